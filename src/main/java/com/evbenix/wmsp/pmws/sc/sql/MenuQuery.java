/*
 * Builds the SQL text for menus and their access URIs, partly as fixed strings and partly as list
 * and count queries whose WHERE part depends on whether a name filter is given. getCount and
 * getList both build on getWhere, so they carry the same optional placeholder, and only getList
 * adds the ORDER BY. getOffsetList passes the list text to the inherited getOffsetQuery. No values
 * are written into the SQL; callers bind them in placeholder order.
 */
package com.evbenix.wmsp.pmws.sc.sql;

public class MenuQuery extends GenericQuery {
	private static final String record 
	   = "SELECT /*+ SC:MenuManager.java +*/ "
	   + " MENU_ID,"
	   + " MENU_NM,"
	   + " REF_ORDER,"
	   + " DFLT_URL,"
	   + " MENU_DESC " 
	   + "FROM SC_MENUINFO_TB "
	   + "WHERE MENU_ID=?";
	
	private static final String recordUri 
	   = "SELECT /*+ SC:MenuManager.java +*/ "
	   + " ACCESS_URI,"
	   + " MENU_ID,"
	   + " ACTION_FLG,"
	   + " SVC_TYPE " 
	   + "FROM SC_MENUURI_TB "
	   + "WHERE ACCESS_URI=?";
	
	private static final String list 
	   = "SELECT /*+SC:MenuManager.java+*/  "
	   + " MENU_ID,"
	   + " MENU_NM,"
	   + " REF_ORDER,"
	   + " DFLT_URL,"
	   + " MENU_DESC " 
	   + "FROM SC_MENUINFO_TB";
	private static final String listUri
	   = "SELECT /*+ SC:MenuManager.java +*/ "
	   + " ACCESS_URI,"
	   + " MENU_ID,"
	   + " ACTION_FLG,"
	   + " SVC_TYPE " 
	   + "FROM SC_MENUURI_TB";
	/**
	 * Takes one bind, the user group id. The CT table yields index numbers 1 to 6 from ROWNUM, and
	 * each permission row is paired with every index. Positions 1 to 5 of PERMISSION become R, W,
	 * M, D or E unless that character is 'N', and index 6 always gives S. A NULL flag from the
	 * CASE never equals T2.ACTION_FLG, so those pairs drop out. Example: PERMISSION 'YNYNN' keeps
	 * R, M and S, and the query returns that menu's URIs with those flags.
	 */
	private static final String listUriByUsrGrp
	   = "SELECT"
	   + " T2.ACCESS_URI,"
	   + " T2.MENU_ID,"
	   + " T2.ACTION_FLG"
	   + " FROM"
	   + " SC_MENUURI_TB T2,"
	   + " ("
	   + " SELECT"
	   + " T1.MENU_ID,"
	   + " ( CASE"
	   + " WHEN CT.IDX=1 AND SUBSTR(T1.PERMISSION,CT.IDX,1)<> 'N' THEN 'R'"
	   + " WHEN CT.IDX=2 AND SUBSTR(T1.PERMISSION,CT.IDX,1)<> 'N' THEN 'W'"
	   + " WHEN CT.IDX=3 AND SUBSTR(T1.PERMISSION,CT.IDX,1)<> 'N' THEN 'M'"
	   + " WHEN CT.IDX=4 AND SUBSTR(T1.PERMISSION,CT.IDX,1)<> 'N' THEN 'D'"
	   + " WHEN CT.IDX=5 AND SUBSTR(T1.PERMISSION,CT.IDX,1)<> 'N' THEN 'E'"
	   + " WHEN CT.IDX=6 THEN 'S'"
	   + " END"
	   + " ) ACTION_FLG"
	   + " FROM"
	   + " ("
	   + " SELECT"
	   + " A.MENU_ID,"
	   + " A.PERMISSION"
	   + " FROM"
	   + " SC_PERMISSION_TB A,"
	   + " SC_USRGRPPERM_TB B"
	   + " WHERE"
	   + " B.USR_GRP_ID=?"
	   + " AND A.PERM_ID=B.PERM_ID"
	   + " ) T1,"
	   + " ("
	   + " SELECT"
	   + " ROWNUM IDX"
	   + " FROM"
	   + " TAB"
	   + " WHERE ROWNUM < 7"
	   + " ) CT"
	   + " ) T3"
	   + " WHERE"
	   + " T2.MENU_ID=T3.MENU_ID"
	   + " AND T2.ACTION_FLG=T3.ACTION_FLG";
	private static final String count 
	   = "SELECT /*+ SC:MenuManager.java +*/ COUNT(MENU_ID) TOT_CNT "
	   + "FROM SC_MENUINFO_TB";
	private static final String insert
	   = "INSERT INTO SC_MENUINFO_TB(  MENU_ID, MENU_NM, REF_ORDER, DFLT_URL, MENU_DESC) "
	   + "VALUES (  ?, ?, ?, ?, ?)";
	/**
	 * Binds the four new values first and MENU_ID last, whereas the insert binds MENU_ID first.
	 */
	private static final String update
	   = "UPDATE SC_MENUINFO_TB SET  MENU_NM=?, REF_ORDER=?, DFLT_URL=?, MENU_DESC=? "
	   + "WHERE MENU_ID=?";
	private static final String delete 
	   = "DELETE FROM SC_MENUINFO_TB "
	   + " WHERE "
	   + "MENU_ID=?";
	
	/**
	 * The COUNT query takes the WHERE part of the list query without its ORDER BY.
	 */
	public static final String getCount(String menuNm) {
		StringBuffer sql = getWhere(menuNm);
		sql.insert(0, count);
		return sql.toString();
	}
	
	public static final String getDelete() {
		return delete;
	}
	
	public static final String getInsert() {
		return insert;
	}

	public static final String getListUri() {
		return listUri;
	}
	
	public static final String getListUriByUsrGrp() {
		return listUriByUsrGrp;
	}

	/**
	 * Example: a null or blank menuNm gives the list text followed by ' ORDER BY REF_ORDER' with
	 * no placeholder, while 'abc' gives ' WHERE MENU_NM LIKE ? ORDER BY REF_ORDER' and needs one
	 * bind.
	 */
	public static final String getList(String menuNm) {
		StringBuffer sql = getClause(menuNm);
		sql.insert(0, list);
		return sql.toString();
	}
	
	public static final String getOffsetList(String menuNm) {
		return getOffsetQuery(getList(menuNm));
	}

	public static final String getRecord() {
		return record;
	}

	public static final String getRecordUri() {
		return recordUri;
	}
	
	public static final String getUpdate() {
		return update;
	}
	
	private static final StringBuffer getClause(String menuNm) {
		StringBuffer wh = getWhere(menuNm);
		wh.append(" ORDER BY REF_ORDER");
		return wh;
	}

	// The name filter matches a part of the name: the manager binds "%" + menuNm + "%".
	private static final StringBuffer getWhere(String menuNm) {
		StringBuffer wh = new StringBuffer();
		
		// A null, empty or all-blank name leaves the buffer empty, so no placeholder is added. The
		// name only decides whether the placeholder appears and is never put into the SQL itself.
		if (menuNm != null && !menuNm.trim().equals("")) {
			wh.append(" WHERE MENU_NM LIKE ?");
		}
		return wh;
	}
}
