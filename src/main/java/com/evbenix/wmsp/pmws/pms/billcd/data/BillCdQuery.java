/*
 * Holds the Oracle SQL text for bill codes in PM_BILL_CD_TB and pricing rules in
 * PM_PRICING_RULE_TB and hands it out through static getters. Fixed statements are constants,
 * while getList and getCount build their WHERE part at call time through getClause. getOffsetList
 * hands getList's text to the inherited getOffsetQuery. Every statement uses ? placeholders, so
 * callers must bind values in the order the text lists them and skip the same blank filters that
 * getClause skipped.
 */
package com.evbenix.wmsp.pmws.pms.billcd.data;

import com.evbenix.wmsp.pmws.sc.sql.GenericQuery;

public class BillCdQuery extends GenericQuery {
	
	/**
	 * Matches on BILL_CD alone, so it returns several rows when that code is stored under more
	 * than one set of the other key columns.
	 */
	private static final String record = "SELECT /*+ SC:BillCdManager.java +*/ "
										+ " A.BILL_CD, A.BP_ID, A.BILL_CD_NM, A.SVC_TYPE_CD, A.PROD_TYPE_CD, A.SVC_SITE_CD, A.BILL_PRICE, "
										+ "A.STATUS_FLG, A.SOURCE_TYPE_FLG, TO_CHAR(A.REG_DT,'YYYY-MM-DD') REG_DT, A.REG_USR_ID, "
										+ "B.BP_NM, C.DTL_NM PROD_TYPE_NM, D.DTL_NM SVC_SITE_NM, E.DTL_NM SVC_TYPE_NM, F.DTL_NM SVC_CHNL_NM, A.SVC_CHNL_CD, A.BP_PRICE, A.BP_BILL_CD "
										+ " FROM PM_BILL_CD_TB A, BPM_BP_TB B, CC_DTL_TB C, CC_DTL_TB D, CC_DTL_TB E, CC_DTL_TB F "
										+ " WHERE A.BILL_CD=?" 
										+ " AND B.BP_ID=A.BP_ID" 
										+ " AND C.FULL_CC_CD=A.PROD_TYPE_CD"
										+ " AND D.FULL_CC_CD=A.SVC_SITE_CD"
										+ " AND E.FULL_CC_CD=A.SVC_TYPE_CD" 
										+ " AND F.FULL_CC_CD=A.SVC_CHNL_CD";

	/**
	 * Ends after the FROM list with no WHERE clause; getList appends the filters and the join
	 * conditions after it.
	 */
	private static final String list = "SELECT /*+ SC:BillCdManager.java+*/ "
										+ "  A.BILL_CD, A.BP_ID, A.BILL_CD_NM, A.SVC_TYPE_CD, A.PROD_TYPE_CD, A.SVC_SITE_CD, A.BILL_PRICE, "
										+ "A.STATUS_FLG, A.SOURCE_TYPE_FLG, TO_CHAR(A.REG_DT,'YYYY-MM-DD') REG_DT, A.REG_USR_ID, "
										+ "B.BP_NM, C.DTL_NM PROD_TYPE_NM, D.DTL_NM SVC_SITE_NM, E.DTL_NM SVC_TYPE_NM, F.DTL_NM SVC_CHNL_NM, A.SVC_CHNL_CD, A.BP_PRICE, A.BP_BILL_CD "
										+ " FROM PM_BILL_CD_TB A, BPM_BP_TB B, CC_DTL_TB C, CC_DTL_TB D, CC_DTL_TB E, CC_DTL_TB F ";
	
	private static final String listByBp = "SELECT /*+ SC:BillCdManager.java+*/ "
		+ "  A.BILL_CD, A.BP_ID, A.BILL_CD_NM, A.SVC_TYPE_CD, A.PROD_TYPE_CD, A.SVC_SITE_CD, A.BILL_PRICE, "
		+ "A.STATUS_FLG, A.SOURCE_TYPE_FLG, TO_CHAR(A.REG_DT,'YYYY-MM-DD') REG_DT, A.REG_USR_ID, "
		+ "B.BP_NM, C.DTL_NM PROD_TYPE_NM, D.DTL_NM SVC_SITE_NM, E.DTL_NM SVC_TYPE_NM, F.DTL_NM SVC_CHNL_NM, A.SVC_CHNL_CD, A.BP_PRICE, A.BP_BILL_CD "
		+ " FROM PM_BILL_CD_TB A, BPM_BP_TB B, CC_DTL_TB C, CC_DTL_TB D, CC_DTL_TB E, CC_DTL_TB F "+
		"WHERE A.BP_ID=? " +"AND B.BP_ID=A.BP_ID" +
		" AND C.FULL_CC_CD=A.PROD_TYPE_CD"+
		" AND D.FULL_CC_CD=A.SVC_SITE_CD"+
		" AND E.FULL_CC_CD=A.SVC_TYPE_CD"+
		" AND E.FULL_CC_CD=A.SVC_CHNL_CD"
		;
	
	
	/**
	 * Joins only BPM_BP_TB, through the condition that getCount appends; the code-name tables are
	 * not part of this statement.
	 */
	private static final String count = "SELECT /*+ SC:BillCdManager.java +*/ COUNT(A.BILL_CD) TOT_CNT "
											+ "FROM PM_BILL_CD_TB A, BPM_BP_TB B";
	
	/**
	 * Takes thirteen binds: the twelve columns from BILL_CD to STATUS_FLG, then REG_USR_ID. REG_DT
	 * takes SYSDATE and has no placeholder.
	 */
	private static final String insert = "INSERT INTO PM_BILL_CD_TB(" 
											+ "  BILL_CD, BP_ID, BILL_CD_NM, SVC_TYPE_CD, PROD_TYPE_CD, SVC_SITE_CD, BILL_PRICE, SOURCE_TYPE_FLG, "
											+ "SVC_CHNL_CD, BP_PRICE, BP_BILL_CD, STATUS_FLG, REG_DT, REG_USR_ID "
											+ ") VALUES ("
											+ "  ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE, ?"
										+ ")";
	
	/**
	 * The new id is the table's current maximum plus one (1 on an empty table), read in the same
	 * statement; two concurrent inserts can read the same maximum, and the second then fails on
	 * the primary key.
	 */
	private static final String insertPricingRule = "INSERT INTO PM_PRICING_RULE_TB ("
		+ " PRICING_RULE_ID,  BILL_CD, BP_BILL_CD, BP_ID,  BILL_CD_NM, SVC_CHNL_CD, PROD_TYPE_CD, WHOLESALE, RETAIL, STATUS_FLG,  REG_DT, REG_USR_ID) "
		+ "  SELECT NVL(MAX(PRICING_RULE_ID),0) + 1 ,  ?,?,?,  ?,?,?,  ?,?,?,  SYSDATE,? FROM PM_PRICING_RULE_TB "
		;
	
	/**
	 * Takes seven SET binds and then five key binds, twelve in all. The key columns BILL_CD,
	 * BP_ID, SVC_CHNL_CD, SVC_SITE_CD and PROD_TYPE_CD cannot be changed through this statement.
	 */
	private static final String update = "UPDATE PM_BILL_CD_TB SET "
											+ "  BILL_CD_NM=?, SVC_TYPE_CD=? , BILL_PRICE=?, SOURCE_TYPE_FLG=? , BP_PRICE = ?, BP_BILL_CD = ? , STATUS_FLG=? "
											+ " WHERE BILL_CD=? AND BP_ID=? AND SVC_CHNL_CD = ? AND SVC_SITE_CD=? AND PROD_TYPE_CD=? "
											;
	
	/**
	 * Takes nine binds. Rows are found by BP_BILL_CD rather than by BILL_CD, which is one of the
	 * values set, and SVC_SITE_CD plays no part.
	 */
	private static final String updatePricingRule = "UPDATE PM_PRICING_RULE_TB SET "
		+ " BILL_CD_NM=?, RETAIL=? , WHOLESALE = ?, BILL_CD=? , STATUS_FLG=? "
		+ " WHERE BP_BILL_CD=? AND BP_ID=? AND SVC_CHNL_CD = ? AND PROD_TYPE_CD=? "
		;
	
	
	/**
	 * Removes every row that carries the BILL_CD, whatever its BP_ID, channel, site or product
	 * type. Update, by contrast, needs all five key columns.
	 */
	private static final String delete = "DELETE FROM PM_BILL_CD_TB "
											+ " WHERE BILL_CD=?";
	
	/**
	 * For example, bpId 7 with only billCdNm given yields the count text followed by WHERE
	 * A.BP_ID=? AND A.BILL_CD_NM LIKE ? AND B.BP_ID=A.BP_ID. The caller binds 7 first and then the
	 * name pattern.
	 */
	public static final String getCount(final long bpId,final String bpNm,final String billCdNm,final String svcSiteCd,final String prodTypeCd,final String svcTypeCd,
			final String sourceTypeFlg,final String svcChnlCd) {
		StringBuffer sql = getClause(bpId, bpNm, billCdNm, svcSiteCd, prodTypeCd, svcTypeCd, sourceTypeFlg, svcChnlCd);

		// An empty clause means no filter applied, so the join condition has to open the WHERE
		// clause itself.
		if (sql.length()> 0) {
			sql.append(" AND");
		} else {
			sql.append(" WHERE");
		}
		sql.append(" B.BP_ID=A.BP_ID");
		
		sql.insert(0, count);
		
		return sql.toString();
	}
	
	public static final String getDelete() {
		return delete;
	}
	
	public static final String getInsert() {
		return insert;
	}
	
	
	/**
	 * Takes ten binds in order: BILL_CD, BP_BILL_CD, BP_ID, BILL_CD_NM, SVC_CHNL_CD, PROD_TYPE_CD,
	 * WHOLESALE, RETAIL, STATUS_FLG, REG_USR_ID. PRICING_RULE_ID and REG_DT need none.
	 */
	public static String getInsertPricingRule() {
		return insertPricingRule;
	}
	
	public static final String getList(final long bpId,final String bpNm,final String billCdNm,final String svcSiteCd,final String prodTypeCd,final String svcTypeCd,
			final String sourceTypeFlg,final String svcChnlCd) {
		StringBuffer sql = getClause(bpId, bpNm, billCdNm, svcSiteCd, prodTypeCd, svcTypeCd, sourceTypeFlg, svcChnlCd);

		if (sql.length()> 0) {
			sql.append(" AND");
		} else {
			sql.append(" WHERE");
		}
		sql.append(" B.BP_ID=A.BP_ID");
		// The code tables are inner-joined, so a bill code whose product type, site, service type
		// or channel code has no CC_DTL_TB row drops out of the list.
		sql.append(" AND C.FULL_CC_CD=A.PROD_TYPE_CD");
		sql.append(" AND D.FULL_CC_CD=A.SVC_SITE_CD");
		sql.append(" AND E.FULL_CC_CD=A.SVC_TYPE_CD");
		sql.append(" AND F.FULL_CC_CD=A.SVC_CHNL_CD");
		
		sql.insert(0, list);
		
		return sql.toString();
	}
	
	/**
	 * The filter binds are the same as for getList and in the same order. Whatever getOffsetQuery
	 * adds around the text comes from GenericQuery.
	 */
	public static final String getOffsetList(final long bpId,final String bpNm,final String billCdNm,final String svcSiteCd,final String prodTypeCd,final String svcTypeCd,
			final String sourceTypeFlg,final String svcChnlCd) {
		return getOffsetQuery(getList(bpId, bpNm, billCdNm, svcSiteCd, prodTypeCd, svcTypeCd, sourceTypeFlg, svcChnlCd));
	}
	
	public static final String getRecord() {
		return record;
	}
	
	/**
	 * Takes five binds in order: BILL_CD, BP_ID, SVC_CHNL_CD, SVC_SITE_CD, PROD_TYPE_CD. This is
	 * the same key as update, so it reads the rows that update would change.
	 */
	public static String getRecordExt() {
		String tmp = "SELECT /*+ SC:BillCdManager.java +*/ "
			+ " A.BILL_CD, A.BP_ID, A.BILL_CD_NM, A.SVC_TYPE_CD, A.PROD_TYPE_CD, A.SVC_SITE_CD, A.BILL_PRICE, "
			+ "A.STATUS_FLG, A.SOURCE_TYPE_FLG, TO_CHAR(A.REG_DT,'YYYY-MM-DD') REG_DT, A.REG_USR_ID, "
			+ "B.BP_NM, C.DTL_NM PROD_TYPE_NM, D.DTL_NM SVC_SITE_NM, E.DTL_NM SVC_TYPE_NM, F.DTL_NM SVC_CHNL_NM, A.SVC_CHNL_CD, A.BP_PRICE, A.BP_BILL_CD "
			+ " FROM PM_BILL_CD_TB A, BPM_BP_TB B, CC_DTL_TB C, CC_DTL_TB D, CC_DTL_TB E, CC_DTL_TB F "
			+ " WHERE A.BILL_CD=?" 
			+ " AND A.BP_ID=?" 
			+ " AND A.SVC_CHNL_CD=?"
			+ " AND A.SVC_SITE_CD=?"
			+ " AND A.PROD_TYPE_CD=?"
			+ " AND B.BP_ID=A.BP_ID" 
			+ " AND C.FULL_CC_CD=A.PROD_TYPE_CD"
			+ " AND D.FULL_CC_CD=A.SVC_SITE_CD"
			+ " AND E.FULL_CC_CD=A.SVC_TYPE_CD" 
			+ " AND F.FULL_CC_CD=A.SVC_CHNL_CD"
			;
		return tmp;
	}
	
	public static final String getUpdate() {
		return update;
	}

	public static final String getUpdatePricingRule() {
		return updatePricingRule;
	}
	
	/**
	 * Builds only the filter part, opening with WHERE on the first filter that applies and AND on
	 * each later one; it returns empty when no filter applies. A text filter applies only when it
	 * is non-null and not blank after trimming, and bpId only when it is 0 or more. The
	 * placeholder order here fixes the bind order for every caller. The LIKE filters carry no
	 * wildcards, so any % must be in the bound value.
	 */
	private static final StringBuffer getClause(final long bpId,String bpNm,String billCdNm,String svcSiteCd,String prodTypeCd,String svcTypeCd,
			String sourceTypeFlg,String svcChnlCd) {

		StringBuffer wh = new StringBuffer();
		if (bpId >= 0) {
			wh.append(" WHERE A.BP_ID=?");
		}
		if (bpNm != null && !bpNm.trim().equals("")) {
			if (wh.length()> 0) {
				wh.append(" AND");
			} else {
				wh.append(" WHERE");
			}
			wh.append(" B.BP_NM LIKE ?");
		}
		if (billCdNm != null && !billCdNm.trim().equals("")) {
			if (wh.length()> 0) {
				wh.append(" AND");
			} else {
				wh.append(" WHERE");
			}
			wh.append(" A.BILL_CD_NM LIKE ?");
		}
		if (svcSiteCd != null && !svcSiteCd.trim().equals("")) {
			if (wh.length()> 0) {
				wh.append(" AND");
			} else {
				wh.append(" WHERE");
			}
			wh.append(" A.SVC_SITE_CD=?");
		}
		if (prodTypeCd != null && !prodTypeCd.trim().equals("")) {
			if (wh.length()> 0) {
				wh.append(" AND");
			} else {
				wh.append(" WHERE");
			}
			wh.append(" A.PROD_TYPE_CD=?");
		}
		if (svcTypeCd != null && !svcTypeCd.trim().equals("")) {
			if (wh.length()> 0) {
				wh.append(" AND");
			} else {
				wh.append(" WHERE");
			}
			wh.append(" A.SVC_TYPE_CD=?");
		}
		if (sourceTypeFlg != null && !sourceTypeFlg.trim().equals("")) {
			if (wh.length()> 0) {
				wh.append(" AND");
			} else {
				wh.append(" WHERE");
			}
			wh.append(" A.SOURCE_TYPE_FLG=?");
		}
		if (svcChnlCd != null && !svcChnlCd.trim().equals("")) {
			if (wh.length()> 0) {
				wh.append(" AND");
			} else {
				wh.append(" WHERE");
			}
			wh.append(" A.SVC_CHNL_CD=?");
		}
		return wh;
		
	}
	
}
