-- Batch managers and the file transfer manager (pmws/batch, pmws/dm).
-- Plain Oracle DDL with the seed rows the batch console needs. PM_MSTR_TB_ACT_TB (written by pms
-- and cm) and PM_PROD_TB (pms, 30_pms.sql: DmManager sets its DEPLOY_FLG) are read and written here too.

-- transfer results of each file on each publish server (DmManager, from the DM.RESULT.URL call)
CREATE TABLE DM_TRANS_STAT_TB (
  ACTOR          VARCHAR2(20)   NOT NULL,
  KEY_ID         NUMBER(12)     NOT NULL,
  STATUS         VARCHAR2(1),
  SRC_ROOT_PATH  VARCHAR2(1000),
  SRC_FULL_PATH  VARCHAR2(1000),
  IP             VARCHAR2(50),
  PORT           VARCHAR2(10),
  LOGIN_ID       VARCHAR2(50),
  LOGIN_PASS     VARCHAR2(50),
  SERVER_CNT     NUMBER(3),
  REG_DATE       DATE           DEFAULT SYSDATE,
  SEQ            NUMBER(10)
);

CREATE INDEX IDX_DM_TRANS_STAT ON DM_TRANS_STAT_TB (ACTOR, KEY_ID);

CREATE SEQUENCE DM_TRANS_STAT_SEQ START WITH 1 INCREMENT BY 1;

-- the batch console (/batch/*) on the BATCH menu
UPDATE SC_MENUINFO_TB SET DFLT_URL = '/batch/BatchList' WHERE MENU_ID = 'BATCH';
INSERT INTO SC_MENUURI_TB (ACCESS_URI, MENU_ID, ACTION_FLG, SVC_TYPE) VALUES ('/batch/BatchList', 'BATCH', 'R', 'EEENNNNN');
INSERT INTO SC_MENUURI_TB (ACCESS_URI, MENU_ID, ACTION_FLG, SVC_TYPE) VALUES ('/batch/TaskList', 'BATCH', 'R', 'EEENNNNN');
INSERT INTO SC_MENUURI_TB (ACCESS_URI, MENU_ID, ACTION_FLG, SVC_TYPE) VALUES ('/batch/BatchCmd', 'BATCH', 'E', 'EEENNNNN');
