-- gateway (download descriptors, install notify, licences) and pmws/pms/kam (KA content admin).
-- The CM_*, PM_* and CC_* tables belong to the content, product and code parts, which create
-- them too: here they are created only when missing (IF NOT EXISTS, Oracle 23ai), with the
-- columns these two parts read and write.

-- purchases: one row a purchased source (gateway LicenseServlet; END_DATE is 'YYYYMMDD' text)
CREATE TABLE IF NOT EXISTS OS_PRCH_PROD_DETAIL_TB (
    PRCH_DETAIL_SEQ  NUMBER(12),
    PRCH_SEQ         NUMBER(12)     NOT NULL,
    PROD_ID          NUMBER(12),
    SOURCE_ID        NUMBER(12),
    RIGHT_GRP_ID     NUMBER(12),
    END_DATE         VARCHAR2(8),
    REG_DATE         DATE           DEFAULT SYSDATE
);

CREATE TABLE IF NOT EXISTS CM_SOURCE_TB (
    SOURCE_ID        NUMBER(12)     NOT NULL PRIMARY KEY,
    SOURCE_NM        VARCHAR2(300),
    SOURCE_TYPE_FLG  VARCHAR2(1),
    SOURCE_PATH      VARCHAR2(500),
    STATUS_CD        VARCHAR2(8),
    ARTIST_NM        VARCHAR2(300),
    ALBUM_NM         VARCHAR2(300),
    TRACK_NM         VARCHAR2(300),
    PRELISTEN_PATH   VARCHAR2(500),
    ALBUM_ID         NUMBER(12),
    TRACK_ID         NUMBER(12),
    ARTIST_ID        NUMBER(12),
    CODEC_TYPE_CD    VARCHAR2(8),
    MOD_ORD          NUMBER(12),
    START_DT         DATE,
    END_DT           DATE,
    CP_ID            NUMBER(12),
    GRP_NM           VARCHAR2(50),
    DEPLOY_FLG       VARCHAR2(1),
    ORG_SRC_PATH     VARCHAR2(500),
    SOURCE_FILE_SIZE NUMBER(12),
    REG_DT           DATE,
    REG_USR_ID       VARCHAR2(20),
    MOD_DT           DATE,
    MOD_USR_ID       VARCHAR2(20)
);

CREATE TABLE IF NOT EXISTS CM_MOD_SOURCE_TB (
    SOURCE_ID          NUMBER(12)   NOT NULL PRIMARY KEY,
    SOURCE_BIT_RATE    VARCHAR2(10),
    SOURCE_SAMPLE_RATE VARCHAR2(10),
    SOURCE_PLAY_TIME   VARCHAR2(10),
    CP_ID              NUMBER(12)
);

CREATE TABLE IF NOT EXISTS CM_TRACK_TB (
    TRACK_ID         NUMBER(12)     NOT NULL PRIMARY KEY,
    TRACK_TITLE      VARCHAR2(300),
    TRACK_ORDER      NUMBER(4),
    DISK_NO          NUMBER(4),
    TRACK_ARTIST_ID  NUMBER(12),
    TRACK_ARTIST_NM  VARCHAR2(300),
    ISRC             VARCHAR2(20),
    PLAY_TIME        VARCHAR2(8),
    GNR_CD           VARCHAR2(8),
    SUB_GNR_CD       VARCHAR2(8),
    P_LINE           VARCHAR2(300),
    C_LINE           VARCHAR2(300),
    ALBUM_ID         NUMBER(12),
    ALBUM_TITLE      VARCHAR2(300),
    LABEL_ID         NUMBER(12),
    ADULT_FLG        VARCHAR2(5),
    ALBUM_ONLY_FLG   VARCHAR2(5),
    DL_AVAIL_FLG     VARCHAR2(5),
    SUBSRB_AVAIL_FLG VARCHAR2(5),
    TRACK_PRICE_CD   VARCHAR2(10),
    REPORTING_ID     VARCHAR2(20),
    HIT_TRACK_FLG    VARCHAR2(5),
    EXPIRE_DT        DATE,
    TRACK_VERSION    VARCHAR2(100),
    TRACK_KEYWD      VARCHAR2(300),
    REG_DT           DATE,
    REG_USR_ID       VARCHAR2(20),
    MOD_DT           DATE,
    MOD_USR_ID       VARCHAR2(20)
);

-- a purchased track to download (the handset flow of the README)
INSERT INTO CM_TRACK_TB (TRACK_ID, TRACK_TITLE, TRACK_ORDER, DISK_NO, TRACK_ARTIST_NM, ALBUM_TITLE, LABEL_ID, REG_DT, REG_USR_ID) VALUES (900001, 'Demo Song', 3, 1, 'Demo Artist', 'Demo Album', 7, SYSDATE, 'kaadmin');
INSERT INTO CM_SOURCE_TB (SOURCE_ID, SOURCE_NM, SOURCE_TYPE_FLG, SOURCE_PATH, STATUS_CD, ARTIST_NM, ALBUM_NM, TRACK_NM, TRACK_ID, CODEC_TYPE_CD, CP_ID, SOURCE_FILE_SIZE, START_DT, END_DT, REG_DT, REG_USR_ID) VALUES (900001, 'Demo Song', 'M', '/mod/KAMusic/ctm00064file/900001.wma', 'LC000030', 'Demo Artist', 'Demo Album', 'Demo Song', 900001, 'CTM00064', 7, 3145728, SYSDATE, ADD_MONTHS(SYSDATE, 1200), SYSDATE, 'kaadmin');
INSERT INTO CM_MOD_SOURCE_TB (SOURCE_ID, SOURCE_BIT_RATE, SOURCE_SAMPLE_RATE, SOURCE_PLAY_TIME, CP_ID) VALUES (900001, '64', '32', '00:03:30', 7);
INSERT INTO OS_PRCH_PROD_DETAIL_TB (PRCH_DETAIL_SEQ, PRCH_SEQ, SOURCE_ID, RIGHT_GRP_ID, END_DATE) VALUES (900001, 900001, 900001, 0, NULL);
