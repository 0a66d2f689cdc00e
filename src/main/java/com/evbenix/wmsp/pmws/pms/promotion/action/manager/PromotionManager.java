/*
 * Reads and writes promotions that pair a sale-condition template (PM_COND_TMP_TB) with a
 * sale-action template (PM_ACT_TMP_TB) through rows of PM_COND_ACT_TMP_TB. Each method rebuilds
 * the shared sql and sqlColumns fields and passes them to sqlExecutor, so calls on one instance
 * must not overlap. The two list queries and the count skip rows whose status is LC000070.
 * regPromotion checks for an overlapping period before inserting, and updPromotion sets one status
 * on many IDs, both under manual commit on conn. Both write methods return result codes: 0 for
 * success, 1 for a general error and 2 for an SQL error; regPromotion adds 3 for an overlap and 4
 * when no row was inserted.
 */
package com.evbenix.wmsp.pmws.pms.promotion.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.promotion.PromotionEntity;

import java.sql.SQLException;
import java.util.StringTokenizer;

/**
 * 상품 프로모션 관리를 위한 클래스
 *
 */
public class PromotionManager extends GenericPromotionManager {

	public PromotionManager() {
	}

	public PromotionManager(PromotionEntity entity) {
		super(entity);
	}

	/**
	 * 상품프로모션 임시ID 순번
	 * @return int
	 * @throws SQLException
	 * @throws Exception
	 */
	protected int getProdCondActTmpSeqId() throws SQLException, Exception {
		// Takes the next value of an Oracle sequence. regPromotion fetches it before the overlap
		// check, and Oracle does not roll sequence values back, so a value is used up even when
		// nothing is inserted.
		StringBuffer sql = new StringBuffer();
		sql.append(" SELECT PM_COND_ACT_TMP_SQ.NextVal FROM DUAL ");
		return sqlExecutor.getAIntData(sql);
	}

	/**
	 * 판매조건 목록을 검색한다.
	 * @return
	 */
	public SQLRows getSaleConditionRows() throws SQLException {
		// Lists all condition templates, newest ID first, with code names resolved by
		// GET_CODE_NAME. The result is not paged.
		sql = new StringBuffer();
		sql.append("\n SELECT COND_TMP_ID, COND_TYPE_CD, GET_CODE_NAME(COND_TYPE_CD) COND_TYPE_NM, DC_FLG, PROD_TYPE_CD, GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM, PROD_CNT, ");
		sql.append("\n    TO_CHAR(REG_DT,'YYYYMMDD') REG_DT ");
		sql.append("\n FROM PM_COND_TMP_TB ");
		sql.append("\n ORDER BY COND_TMP_ID DESC ");
		return sqlExecutor.getRows(sql);
	}

	/**
	 * 판매행동 목록을 검색한다.
	 * @return
	 */
	public SQLRows getSaleActionRows() throws SQLException {
		// Lists all action templates in the same way as the condition list, newest ID first.
		sql = new StringBuffer();
		sql.append("\n SELECT ACT_TMP_ID, ACT_CD, DC_PRICE, DC_BILL_CD, BONUS_PROD_TYPE_CD, GET_CODE_NAME(BONUS_PROD_TYPE_CD) BONUS_PROD_NM, ");
		sql.append("\n    BONUS_PROD_NO, TO_CHAR(REG_DT,'YYYYMMDD') REG_DT ");
		sql.append("\n FROM PM_ACT_TMP_TB ");
		sql.append("\n ORDER BY ACT_TMP_ID DESC ");
		return sqlExecutor.getRows(sql);
	}

	/**
	 * 프로모션 목록을 검색한다.
	 * @return
	 */
	public SQLRows getPromotionList() throws SQLException {
		sql = new StringBuffer();
		sqlColumns = new SQLColumns();

		// Pages with nested rownum: the inner query sorts by registration time and keeps the first
		// END_IDX rows, and the outer query drops those before START_IDX. With start 11 and end
		// 20, positions 11 to 20 come back, and CNT carries each row's position.
		sql.append("\n SELECT r$o$w$i$d$x CNT, COND_ACT_ID, ");
		sql.append("\n    COND_TYPE_CD, COND_TYPE_NM, DC_FLG, PROD_TYPE_CD, PROD_TYPE_NM, PROD_CNT, ");
		sql.append("\n    ACT_CD, DC_PRICE, DC_BILL_CD, BONUS_PROD_TYPE_CD, BONUS_PROD_NM, BONUS_PROD_NO, ");
		sql.append("\n    PROMO_START_DT, PROMO_END_DT, STATUS_NM, ACT_USR_ID ");
		sql.append("\n FROM ( SELECT rownum r$o$w$i$d$x, t$m$p$t$a$b$l$e.* FROM ( ");
		sql.append("\n    SELECT A.COND_ACT_ID, ");
		sql.append("\n       B.COND_TYPE_CD, GET_CODE_NAME(B.COND_TYPE_CD) COND_TYPE_NM, B.DC_FLG, B.PROD_TYPE_CD, GET_CODE_NAME(B.PROD_TYPE_CD) PROD_TYPE_NM, B.PROD_CNT, ");
		sql.append("\n       C.ACT_CD, C.DC_PRICE, C.DC_BILL_CD, C.BONUS_PROD_TYPE_CD, GET_CODE_NAME(C.BONUS_PROD_TYPE_CD) BONUS_PROD_NM, C.BONUS_PROD_NO, ");
		sql.append("\n       TO_CHAR(PROMO_START_DT,'YYYYMMDDHH24MISS') PROMO_START_DT, TO_CHAR(PROMO_END_DT,'YYYYMMDDHH24MISS') PROMO_END_DT, GET_CODE_NAME(STATUS_CD) STATUS_NM, ACT_USR_ID ");
		sql.append("\n    FROM PM_COND_ACT_TMP_TB A, PM_COND_TMP_TB B, PM_ACT_TMP_TB C ");
		sql.append("\n    WHERE B.COND_TMP_ID=A.COND_TMP_ID ");
		sql.append("\n       AND C.ACT_TMP_ID=A.ACT_TMP_ID ");
		sql.append("\n       AND A.STATUS_CD<>'LC000070' ");
		sql.append("\n    ORDER BY A.REG_DT DESC ");
		sql.append("\n ) t$m$p$t$a$b$l$e    WHERE rownum<=? ) WHERE r$o$w$i$d$x>=? ");
		// END_IDX is added before START_IDX because the rownum<=? placeholder comes first in the
		// text, and binding is by position.
		sqlColumns.addColumn("END_IDX", getEndIdx());
		sqlColumns.addColumn("START_IDX", getStartIdx());

		return sqlExecutor.getRows(sql, sqlColumns);
	}

	/**
	 * 프로모션 목록 총 개수
	 * @return
	 */
	public SQLColumns getPromotionTotCnt() throws SQLException {
		// Uses the same joins and status filter as getPromotionList, so the total matches the rows
		// that the paging walks through.
		sql = new StringBuffer();
		sql.append("\n    SELECT COUNT(1) TOTCNT ");
		sql.append("\n    FROM PM_COND_ACT_TMP_TB A, PM_COND_TMP_TB B, PM_ACT_TMP_TB C ");
		sql.append("\n    WHERE B.COND_TMP_ID=A.COND_TMP_ID ");
		sql.append("\n       AND C.ACT_TMP_ID=A.ACT_TMP_ID ");
		sql.append("\n       AND A.STATUS_CD<>'LC000070' ");

		return sqlExecutor.getRow(sql);
	}

	/**
	 * 상품유투라이징프로모션 등록
	 */
	public int regPromotion() throws Exception, SQLException {

		StringTokenizer token = null;
		String[] attrArray = (String[]) null;
		String drmSysId = "";
		SQLRows drmList = null;
		int registCnt = 0;
		boolean commitFlg = false;

		try {
			// Turns auto-commit off so that the check and the insert end in a single commit or
			// rollback below.
			conn.setAutoCommit(false);
			// 프로모션 조건행동ID
			int sequence = getProdCondActTmpSeqId();

			sql = new StringBuffer();
			sqlColumns = new SQLColumns();
			sql.append("\n SELECT COUNT(1) CNT FROM PM_COND_ACT_TMP_TB ");
			sql.append("\n WHERE  COND_TMP_ID=? AND ACT_TMP_ID=? AND ( ");
			// Counts rows with the same condition and action whose period overlaps the new one,
			// including an existing period that lies wholly inside the new one. The comparison is done on 14-character
			// YYYYMMDDHH24MISS strings, which sort in the same order as the times they hold.
			sql.append("\n    (TO_CHAR(PROMO_START_DT,'YYYYMMDDHH24MISS')<=? AND ?<=TO_CHAR(PROMO_END_DT,'YYYYMMDDHH24MISS')) ");
			sql.append("\n  OR ");
			sql.append("\n    (?<=TO_CHAR(PROMO_END_DT,'YYYYMMDDHH24MISS') AND TO_CHAR(PROMO_START_DT,'YYYYMMDDHH24MISS')<=?) ");
			sql.append("\n ) ");
			sql.append("\n    AND STATUS_CD<>'LC000070' ");
			// Binds are positional: start, start, start, end must follow the order of the
			// placeholders above. The column names are not used for matching.
			sqlColumns.addColumn("COND_TMP_ID"	, entity.getCondTmpId());
			sqlColumns.addColumn("ACT_TMP_ID"	, entity.getActTmpId());
			// Builds a YYYYMMDDHH24MISS value from the date, hour and minute with seconds fixed at
			// 00. This holds when inDateString yields eight digits and the hour and minute are two
			// digits each; otherwise the string comparison above is not chronological.
			sqlColumns.addColumn("PROMO_START_DT", WebToolKit.inDateString(entity.getSDate()) + entity.getShh() + entity.getSmi() + "00");
			sqlColumns.addColumn("PROMO_START_DT", WebToolKit.inDateString(entity.getSDate()) + entity.getShh() + entity.getSmi() + "00");
			sqlColumns.addColumn("PROMO_START_DT", WebToolKit.inDateString(entity.getSDate()) + entity.getShh() + entity.getSmi() + "00");
			// The end time is bound only once, at the last placeholder. The other three
			// placeholders all take the start time.
			sqlColumns.addColumn("PROM_END_DT"	, WebToolKit.inDateString(entity.getEDate()) + entity.getEhh() + entity.getEmi() + "00");
			
			// The executor returns a new column set that replaces the bind set, so CNT is read
			// from the query result.
			sqlColumns = sqlExecutor.getRow(sql, sqlColumns);
			if(sqlColumns.getInt("CNT") >= 1) {
				// 같은 조건+행동이 겹치는 기간에 이미 등록된 경우
				registCnt = 3;
			} else {
				commitFlg = false;
				sql = new StringBuffer();
				sqlColumns = new SQLColumns();
				sql.append("\n INSERT INTO PM_COND_ACT_TMP_TB ( ");
				sql.append("\n    COND_ACT_ID, COND_TMP_ID, ACT_TMP_ID, PROMO_START_DT, PROMO_END_DT, ACT_USR_ID, STATUS_CD, REG_DT) ");
				sql.append("\n VALUES ( ");
				sql.append("\n    ?, ?, ?, TO_DATE(?,'YYYYMMDDHH24MISS'), TO_DATE(?,'YYYYMMDDHH24MISS'), ?, ?, SYSDATE) ");
				log("debug", Integer.toString(sequence));
				log("debug", entity.getCondTmpId());
				log("debug", entity.getActTmpId());
				log("debug", WebToolKit.inDateString(entity.getSDate()) + entity.getShh() + entity.getSmi() + "00");
				log("debug", WebToolKit.inDateString(entity.getEDate()) + entity.getEhh() + entity.getEmi() + "00");
				log("debug", entity.getUsrId());
				log("debug", "LC000010");
				// Binds follow the column order of the INSERT. ACT_USR_ID comes from the entity's
				// user ID, and every new row starts with status LC000010.
				sqlColumns.addColumn("COND_ACT_ID"		, sequence);	
				sqlColumns.addColumn("COND_TMP_ID"	, entity.getCondTmpId());
				sqlColumns.addColumn("ACT_TMP_ID"	, entity.getActTmpId());
				sqlColumns.addColumn("PROMO_START_DT", WebToolKit.inDateString(entity.getSDate()) + entity.getShh() + entity.getSmi() + "00");
				sqlColumns.addColumn("PROM_END_DT"	, WebToolKit.inDateString(entity.getEDate()) + entity.getEhh() + entity.getEmi() + "00");
				sqlColumns.addColumn("ACT_USER_ID"	, entity.getUsrId());
				sqlColumns.addColumn("STATUS_CD"	, "LC000010");  
				registCnt = sqlExecutor.insertData(sql, sqlColumns);

				// Commits only when the executor reports at least one inserted row. A count of 0
				// leaves commitFlg false and leads to rollback.
				if (registCnt > 0) {
					commitFlg = true;
				}
			}

			// COMMIT or ROLLBACK
			if(commitFlg) {
				// 등록 성공시 트랜잭션 커밋(commit)
				try {
					conn.commit();
				} catch(SQLException e2) {
					throw new WMSPException("DB000CWE", e2);
				}
				// On success the caller gets 0, not the number of rows inserted.
				registCnt = 0;
				// 데이터 처리 성공
				MsgLog.log(this, "regPromotion()", "PMS000RS");
			} else {
				// 등록 실패시 트랜잭션 롤백(rollback)
				if(registCnt==3) {
					registCnt = 3;
				} else if(registCnt==0) {
					registCnt = 4;
				}
				try {
					conn.rollback();
				} catch(SQLException e2) {
					throw new WMSPException("DB000RWE", e2);
				}
				// 데이터 처리 실패
				MsgLog.log(this, "regPromotion()", "PMS000RE");
			}

			conn.setAutoCommit(true);

		} catch(SQLException sqle) {
			try {
				conn.rollback();
			} catch(SQLException e2) {
				throw new WMSPException("DB000RWE", e2); // 데이터 처리 실패
			}
			MsgLog.log(this, "regPromotion()", "DB0000CE");
			registCnt = 2;
		} catch (Exception e) {
			try {
				conn.rollback();
			} catch(SQLException e2) {
				throw new WMSPException("DB000RWE", e2);
			}
			MsgLog.log(this, "regPromotion()", "PMS000RE", e.toString());
			registCnt = 1;
		}
		return registCnt;
	}

	/**
	 * 상품유투라이징프로모션 정책적용
	 */
	public int updPromotion() throws Exception, SQLException {

		StringTokenizer token = null;
		String[] attrArray = (String[]) null;
		String drmSysId = "";
		SQLRows drmList = null;
		int registCnt = 0;

		try {
			conn.setAutoCommit(false);


			sql = new StringBuffer();
			sqlColumns = new SQLColumns();
			// The status is bound first because its placeholder comes before the ID list.
			sql.append("\n UPDATE PM_COND_ACT_TMP_TB SET ");
			sql.append("\n    STATUS_CD=? ");
			sql.append("\n WHERE COND_ACT_ID IN (");
			sqlColumns.addColumn("STATUS_CD", entity.getStatusCd());
			// Adds one placeholder per ID, separated by commas, so three IDs give "IN ( ? , ? , ?
			// )" with IDs bound in array order. An empty array leaves "IN ( )", which the database
			// rejects, and that lands in the SQLException branch with code 2.
			for(int i=0; i<entity.getCondActIdArray().length; i++) {
				if(i!=0) {
					sql.append(",");
				}
				sql.append(" ? ");
				sqlColumns.addColumn("COND_ACT_ID", entity.getCondActIdArray()[i]);
			}
			sql.append("\n ) ");
			// The executor's insertData call runs this UPDATE, and the count it returns is only
			// used to reset registCnt.
			registCnt = sqlExecutor.insertData(sql, sqlColumns);
			conn.commit();
			conn.setAutoCommit(true);

			// A positive count becomes 0. A count of 0, when no ID matched, also returns 0, so the
			// caller sees success either way.
			if (registCnt > 0) {
				registCnt = 0;
			}
			// 데이터 처리 성공
			MsgLog.log(this, "updPromotion()", "PMS000MS");

		} catch(SQLException sqle) {
			// As in regPromotion, an SQL failure is rolled back and returns 2, and a failed
			// rollback is thrown as WMSPException.
			try {
				conn.rollback();
			} catch(SQLException e2) {
				throw new WMSPException("DB000RWE", e2); // 데이터 처리 실패
			}
			MsgLog.log(this, "updPromotion()", "DB0000CE");
			registCnt = 2;
		} catch (Exception e) {
			// Other exceptions are rolled back and return 1; for example, a null ID array fails at
			// the loop's length check and ends here.
			try {
				conn.rollback();
			} catch(SQLException e2) {
				throw new WMSPException("DB000RWE", e2);
			}
			log("error", "PromotionManager.updPromotion() : " + e);
			registCnt = 1;
		}
		return registCnt;
	}
}
