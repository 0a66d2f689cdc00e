/*
 * Holds the SQL for message records and builds filtered count and list queries over messages
 * joined twice to CC_DTL_TB, once for the level name and once for the type name. getClause
 * produces the shared WHERE text from up to six optional filters. getCount prefixes it with the
 * count select, while getList prefixes the list select and appends ORDER BY A.MSG_CD, and
 * getOffsetList hands that list to the inherited getOffsetQuery. Callers bind values only for the
 * non-blank filters, in the order type, level, status, name, title, user.
 */
package com.evbenix.wmsp.pmws.sc.sql;

public class MsgQuery extends GenericQuery {
	/**
	 * Takes one bind, MSG_CD. Because B and C are inner joins, a message whose level or type code
	 * has no CC_DTL_TB row returns nothing. Dates here are formatted to the second, while the list
	 * formats them to the day.
	 */
	private static final String record =
		"SELECT /*+ SC:MsgManager.java +*/ "
	    + " A.MSG_CD,"
	    + " A.MSG_TYPE_CD,"
	    + " C.DTL_NM MSG_TYPE_NM,"
	    + " A.MSG_LEVEL_CD,"
	    + " B.DTL_NM MSG_LEVEL_NM,"
	    + " A.MSG_STATUS_FLG,"
	    + " A.MSG_NM,"
	    + " A.MSG_TITLE,"
	    + " A.MSG_DESC,"
	    + " A.MSG_CAUSE,"
	    + " A.MSG_SOLUTION,"
	    + " A.MSG_MNG,"
	    + " A.REG_USR_ID,"
		+ " TO_CHAR(A.REG_DT,'YYYYMMDDHH24MISS') REG_DT,"
	    + " A.MOD_USR_ID,"
		+ " TO_CHAR(A.MOD_DT,'YYYYMMDDHH24MISS') MOD_DT "
	    + "FROM"
		+ " SC_MSG_TB A,"
		+ " CC_DTL_TB B,"
		+ " CC_DTL_TB C "
		+ "WHERE"
	    + " A.MSG_CD=?"
		+ " AND B.FULL_CC_CD=A.MSG_LEVEL_CD"
		+ " AND C.FULL_CC_CD=A.MSG_TYPE_CD";
	private static final String list 
	   = "SELECT /*+ INDEX_ASC(A SC_MSG_PK) SC:MsgManager.java+*/  "
	   + " A.MSG_CD,"
	   + " A.MSG_TYPE_CD,"
	   + " C.DTL_NM MSG_TYPE_NM,"
	   + " A.MSG_LEVEL_CD,"
	   + " B.DTL_NM MSG_LEVEL_NM,"
	   + " A.MSG_STATUS_FLG,"
	   + " A.MSG_NM,"
	   + " A.MSG_TITLE,"
	   + " A.MSG_DESC,"
	   + " A.MSG_CAUSE,"
	   + " A.MSG_SOLUTION,"
	   + " A.MSG_MNG,"
	   + " A.REG_USR_ID,"
	   + " TO_CHAR(A.REG_DT,'YYYYMMDD') REG_DT,"
	   + " A.MOD_USR_ID,"
	   + " TO_CHAR(A.MOD_DT,'YYYYMMDD') MOD_DT " 
	   + "FROM"
	   + " SC_MSG_TB A,"
	   + " CC_DTL_TB B,"
	   + " CC_DTL_TB C"; 
	private static final String count 
	   = "SELECT /*+ SC:MsgManager.java +*/ COUNT(A.MSG_CD) TOT_CNT "
	   + "FROM"
	   + " SC_MSG_TB A,"
	   + " CC_DTL_TB B,"
	   + " CC_DTL_TB C";
	/**
	 * Takes eleven binds in column order. REG_DT is set from SYSDATE, and MOD_USR_ID and MOD_DT
	 * are not set.
	 */
	private static final String insert
	   = "INSERT INTO SC_MSG_TB( "
	   + " MSG_CD,"
       + " MSG_TYPE_CD,"
       + " MSG_LEVEL_CD,"
       + " MSG_STATUS_FLG,"
       + " MSG_NM,"
       + " MSG_TITLE,"
       + " MSG_DESC,"
       + " MSG_CAUSE,"
       + " MSG_SOLUTION,"
       + " MSG_MNG,"
       + " REG_USR_ID,"
       + " REG_DT) "
	   + "VALUES ( "
	   + " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
	   + " SYSDATE"
	   + ")";
	/**
	 * Takes ten value binds, then MSG_CD as the eleventh. MOD_DT is stamped with SYSDATE.
	 */
	private static final String update
	   = "UPDATE SC_MSG_TB SET "
	   + " MSG_TYPE_CD=?,"
       + " MSG_LEVEL_CD=?,"
       + " MSG_STATUS_FLG=?,"
       + " MSG_NM=?,"
       + " MSG_TITLE=?,"
       + " MSG_DESC=?,"
       + " MSG_CAUSE=?,"
       + " MSG_SOLUTION=?,"
       + " MSG_MNG=?,"
       + " MOD_USR_ID=?,"
       + " MOD_DT=SYSDATE "
	   + "WHERE "
	   + "MSG_CD=?";
	private static final String delete 
	   = "DELETE FROM SC_MSG_TB "
	   + " WHERE "
	   + "MSG_CD=?";
	
	/**
	 * The count and list queries use the same clause, so both take the same binds in the same
	 * order; only the list adds ORDER BY.
	 */
	public static final String getCount(String msgTypeCd, String msgLevelCd, String msgStatusCd, String msgNm, String msgTitle, String msgUsrId) {
		StringBuffer sql = getClause(msgTypeCd, msgLevelCd, msgStatusCd, msgNm, msgTitle, msgUsrId);
		sql.insert(0, count);
		return sql.toString();
	}
	
	public static final String getDelete() {
		return delete;
	}
	
	public static final String getInsert() {
		return insert;
	}
	
	public static final String getList(String msgTypeCd, String msgLevelCd, String msgStatusCd, String msgNm, String msgTitle, String msgUsrId) {
		StringBuffer sql = getClause(msgTypeCd, msgLevelCd, msgStatusCd, msgNm, msgTitle, msgUsrId);
		sql.insert(0, list);
		sql.append(" ORDER BY A.MSG_CD ");
		return sql.toString();
	}
	
	public static final String getOffsetList(String msgTypeCd, String msgLevelCd, String msgStatusCd, String msgNm, String msgTitle, String msgUsrId) {
		return getOffsetQuery(getList(msgTypeCd, msgLevelCd, msgStatusCd, msgNm, msgTitle, msgUsrId));
	}
	
	public static final String getRecord() {
		return record;
	}
	
	public static final String getUpdate() {
		return update;
	}
	
	private static final StringBuffer getClause(String msgTypeCd, String msgLevelCd, String msgStatusCd, String msgNm, String msgTitle, String msgUsrId) {
		StringBuffer wh = new StringBuffer();
		
		// Each filter adds a placeholder only when its value is non-blank. Whether the buffer is
		// still empty decides the joiner: the first filter present opens with WHERE and the rest
		// join with AND.
		if (msgTypeCd != null && !msgTypeCd.trim().equals("")) {
			wh.append(" WHERE MSG_TYPE_CD=?");
		}
		if (msgLevelCd != null && !msgLevelCd.trim().equals("")) {
			if (wh.length() > 0) {
				wh.append(" AND");
			} else {
				wh.append(" WHERE");
			}
			wh.append(" MSG_LEVEL_CD=?");
		}
		if (msgStatusCd != null && !msgStatusCd.trim().equals("")) {
			if (wh.length() > 0) {
				wh.append(" AND");
			} else {
				wh.append(" WHERE");
			}
			wh.append(" MSG_STATUS_FLG=?");
		}
		if (msgNm != null && !msgNm.trim().equals("")) {
			if (wh.length() > 0) {
				wh.append(" AND");
			} else {
				wh.append(" WHERE");
			}
			// The column is upper-cased before LIKE, so a pattern matches only if its letters are
			// upper case.
			wh.append(" UPPER(MSG_NM) LIKE ?");
		}
		if (msgTitle != null && !msgTitle.trim().equals("")) {
			if (wh.length() > 0) {
				wh.append(" AND");
			} else {
				wh.append(" WHERE");
			}
			wh.append(" UPPER(MSG_TITLE) LIKE ?");
		}
		if (msgUsrId != null && !msgUsrId.trim().equals("")) {
			if (wh.length() > 0) {
				wh.append(" AND");
			} else {
				wh.append(" WHERE");
			}
			wh.append(" A.REG_USR_ID=?");
		}
		// The join conditions are appended in both branches, so the result always has a WHERE.
		// Example: with only msgLevelCd and msgNm given, the result is ' WHERE MSG_LEVEL_CD=? AND
		// UPPER(MSG_NM) LIKE ? AND B.FULL_CC_CD=A.MSG_LEVEL_CD AND C.FULL_CC_CD=A.MSG_TYPE_CD',
		// which needs two binds.
		if (wh.length() > 0) {
			wh.append(" AND B.FULL_CC_CD=A.MSG_LEVEL_CD");
			wh.append(" AND C.FULL_CC_CD=A.MSG_TYPE_CD");
		} else {
			wh.append(" WHERE B.FULL_CC_CD=A.MSG_LEVEL_CD");
			wh.append(" AND C.FULL_CC_CD=A.MSG_TYPE_CD");
		}
		return wh;
	}
}
