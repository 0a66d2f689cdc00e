/*
 * Builds the SQL text for permission records, split between fixed statements returned unchanged
 * and list or count queries assembled at call time. getClause turns the optional permission id,
 * name and menu filters into a WHERE fragment. getCount and getList put their base SELECT in front
 * of that fragment, and getOffsetList hands the finished list to the inherited getOffsetQuery. The
 * id and name filters become placeholders, while menu ids are written inline as quoted literals,
 * so callers bind values only for the filters that were non-blank, in id-then-name order.
 */
package com.evbenix.wmsp.pmws.sc.sql;

import java.util.StringTokenizer;

/**
 * Sql for Permission
 * 1. get [count] query
 * 2. get [list] query
 * 3. get [record] query
 * 4. get [insert] query
 * 5. get [update] query
 * 6. get [delete] query
 */
public class PermissionQuery extends GenericQuery
{
    /**
     * Fetches one permission with its menu name, giving dates as 14-digit YYYYMMDDHH24MISS
     * strings, whereas the list queries give 8-digit YYYYMMDD.
     */
    private static final String record  = "" +
	"SELECT /*+ SC:PermissionManager.java +*/ " +
	" A.PERM_ID, " +
	"A.MENU_ID, " +
	"A.PERMISSION, " +
	"A.PERM_NM, " +
	"A.PERM_DESC, " +
	"B.MENU_NM, " +
	"TO_CHAR(A.REG_DT,'YYYYMMDDHH24MISS') REG_DT, " +
	"TO_CHAR(A.MOD_DT,'YYYYMMDDHH24MISS') MOD_DT, " +
	"A.REG_USR_ID, " +
	"A.MOD_USR_ID, " +
    "A.SVC_TYPE " +
	"FROM SC_PERMISSION_TB A, " +
	"SC_MENUINFO_TB B " +
	"WHERE A.PERM_ID=? " +
	"AND A.MENU_ID=B.MENU_ID";

    /**
     * Carries no WHERE, so getList must supply the join to the menu table after any filter clause.
     */
    private static final String list  = ""
        + "SELECT /*+ SC:PermissionManager.java +*/ "
        + " A.PERM_ID, "
        + "A.MENU_ID, "
        + "A.PERMISSION, "
        + "A.PERM_NM, "
        + "A.SVC_TYPE, "
        + "A.PERM_DESC, "
        + "B.MENU_NM, "
        + "TO_CHAR(A.REG_DT,'YYYYMMDD') REG_DT, "
        + "TO_CHAR(A.MOD_DT,'YYYYMMDD') MOD_DT "
        + "FROM SC_PERMISSION_TB A, SC_MENUINFO_TB B";

    /**
     * Already ends in WHERE with the group placeholder first, so getListByUsrGrp can only append
     * AND conditions.
     */
    private static final String listByUsrGrp = ""
	+ "SELECT /*+ SC:PermissionManager.java +*/ "
	+ " A.PERM_ID, "
	+ "A.MENU_ID, "
	+ "A.PERMISSION, "
	+ "A.PERM_NM, "
	+ "A.SVC_TYPE, "
	+ "A.PERM_DESC, "
	+ "B.MENU_NM, "
	+ "TO_CHAR(A.REG_DT,'YYYYMMDD') REG_DT, "
	+ "TO_CHAR(A.MOD_DT,'YYYYMMDD') MOD_DT "
	+ "FROM SC_PERMISSION_TB A, "
	+ "SC_MENUINFO_TB B, "
	+ "SC_USRGRPPERM_TB C "
	+ "WHERE C.USR_GRP_ID=?";

    /**
     * The subquery walks the group tree downward from the bound group, so permissions of that
     * group and every descendant group are listed.
     */
    private static final String listBySubUsrGrp = ""
	+ "SELECT /*+ SC:PermissionManager.java +*/ "
	+ " A.PERM_ID, "
	+ "A.MENU_ID, "
	+ "A.PERMISSION, "
	+ "A.PERM_NM, "
	+ "A.SVC_TYPE, "
	+ "A.PERM_DESC, "
	+ "B.MENU_NM, "
	+ "TO_CHAR(A.REG_DT,'YYYYMMDD') REG_DT, "
	+ "TO_CHAR(A.MOD_DT,'YYYYMMDD') MOD_DT "
	+ "FROM SC_PERMISSION_TB A, "
	+ "SC_MENUINFO_TB B, "
	+ "SC_USRGRPPERM_TB C "
	+ "WHERE C.USR_GRP_ID IN ( "
	+ "SELECT USR_GRP_ID "
	+ "FROM SC_USRGRPINFO_TB "
	+ "CONNECT BY PRIOR USR_GRP_ID=PARENT_GRP_ID "
	+ "START WITH USR_GRP_ID=? )";

    /**
     * Counts only the permission table, which works because every filter from getClause refers to
     * A columns.
     */
    private static final String count = ""
        + "SELECT /*+ SC:PermissionManager.java +*/ "
        + "COUNT(A.PERM_ID) TOT_CNT "
        + "FROM SC_PERMISSION_TB A";

    /**
     * Seven placeholders are bound in order PERM_ID, MENU_ID, PERMISSION, PERM_NM, PERM_DESC,
     * REG_USR_ID, SVC_TYPE, and REG_DT comes from the database clock.
     */
    private static final String insert  = ""
        + "INSERT INTO SC_PERMISSION_TB ("
	+ "  PERM_ID, "
	+ "MENU_ID, "
	+ "PERMISSION, "
	+ "PERM_NM, "
	+ "PERM_DESC, "
	+ "REG_DT, "
	+ "REG_USR_ID, "
    + "SVC_TYPE) "
	+ "VALUES ("
	+ "  ?, "
	+ "?, "
	+ "?, "
	+ "?, "
	+ "?, "
	+ "SYSDATE, "
    + "?, "
	+ "?)";

    /**
     * PERM_ID is the seventh and last placeholder, after the six SET values.
     */
    private static final String update  = ""
	+ "UPDATE SC_PERMISSION_TB SET "
	+ " MENU_ID=?, "
	+ "PERMISSION=?, "
	+ "PERM_NM=?, "
	+ "PERM_DESC=?, "
	+ "MOD_DT=SYSDATE, "
	+ "MOD_USR_ID=?, "
	+ "SVC_TYPE=? "
	+ "WHERE PERM_ID=?";

    private static final String delete  = ""
        + "DELETE FROM SC_PERMISSION_TB "
        + " WHERE PERM_ID=?";

    /**
     * Removes the group links of a permission, a separate step from deleting the permission row
     * itself.
     */
    private static final String deleteInUsrGrp  = ""
	+ "DELETE FROM SC_USRGRPPERM_TB "
	+ " WHERE PERM_ID=?";

    public static final String getCount(String permId, String permNm, String menuId)
    {
        StringBuffer sql = getClause(permId, permNm, menuId);
        // Inserting at position 0 places the filter fragment directly after the FROM clause.
        sql.insert(0, count);

        return sql.toString();
    }

    public static final String getDelete()
    {
        return delete;
    }

    public static final String getDeleteInUsrGrp()
    {
	return deleteInUsrGrp;
    }

    public static final String getInsert()
    {
        return insert;
    }

    public static final String getList(String permId, String permNm, String menuId)
    {
        StringBuffer sql = getClause(permId, permNm, menuId);
	
	// A non-empty fragment already opens with WHERE, so the join joins it with AND; for example, a
	// permId alone gives "FROM ... B WHERE A.PERM_ID=? AND A.MENU_ID=B.MENU_ID".
	if(sql.length()>0) {
            sql.insert(0, list);
            sql.append(" AND A.MENU_ID=B.MENU_ID");
        }
        else {
            sql.insert(0, list);
            sql.append(" WHERE A.MENU_ID=B.MENU_ID");
        }

        // Within each menu, the most recently modified or, if never modified, registered
        // permissions come first.
        sql.append(" ORDER BY B.MENU_NM, A.MENU_ID ASC, DECODE(A.MOD_DT, NULL, A.REG_DT, A.MOD_DT) DESC");

        return sql.toString();
    }

    public static final String getListByUsrGrp(String usrGrpId, String menuId)
    {
	StringBuffer sb = new StringBuffer(listByUsrGrp);

	// Both added placeholders take the same menu id and are bound after the group id.
	if(menuId!=null) {
            sb.append(" AND B.MENU_ID=?");
            sb.append(" AND A.MENU_ID=?");
	}

	sb.append(" AND A.MENU_ID=B.MENU_ID");
	sb.append(" AND A.PERM_ID=C.PERM_ID");
	sb.append(" ORDER BY A.MENU_ID ASC, DECODE(A.MOD_DT, NULL, A.REG_DT, A.MOD_DT) DESC");

	return sb.toString();
    }

    public static final String getListBySubUsrGrp(String usrGrpId, String menuId)
    {
	StringBuffer sb = new StringBuffer(listBySubUsrGrp);

	if(menuId!=null) {
            sb.append(" AND B.MENU_ID=?");
            sb.append(" AND A.MENU_ID=?");
	}

	sb.append(" AND A.MENU_ID=B.MENU_ID");
	sb.append(" AND A.PERM_ID=C.PERM_ID");
	sb.append(" ORDER BY A.MENU_ID ASC, DECODE(A.MOD_DT, NULL, A.REG_DT, A.MOD_DT) DESC");

	return sb.toString();
    }

    public static final String getOffsetList(String permId, String permNm, String menuId)
    {
        return getOffsetQuery(getList(permId, permNm, menuId));
    }

    public static final String getRecord()
    {
        return record;
    }

    public static final String getUpdate()
    {
        return update;
    }

    private static final StringBuffer getClause(String permId, String permNm, String menuId)
    {
        StringBuffer wh = new StringBuffer();

        // Null or whitespace-only values add nothing, so no placeholder is created for them.
        if (permId!=null && !permId.trim().equals("")) {
            wh.append(" WHERE A.PERM_ID=?");
        }

        if (permNm!=null && !permNm.trim().equals("")) {
            if (wh.length() > 0)
                wh.append(" AND");
            else
                wh.append(" WHERE");

            // No wildcards are added here, so the caller decides whether the bound name matches
            // exactly or by pattern.
            wh.append(" A.PERM_NM LIKE ?");
        }

        if (menuId!=null && !menuId.trim().equals("")) {
            if (wh.length() > 0)
                wh.append(" AND");
            else
                wh.append(" WHERE");

            wh.append(" A.MENU_ID IN (");

	    // Tokens are not trimmed and empty tokens are skipped, so "M1,,M2" yields " A.MENU_ID IN
	    // ('M1','M2')".
	    StringTokenizer st = new StringTokenizer(menuId , ",");

	    int i=0;
	    while(st.hasMoreTokens()) {
		if(i>0) wh.append(",");
		// quotes inside a menu id are doubled so the literal cannot be closed early
		wh.append('\''+st.nextToken().replace("'", "''")+'\'');
		i++;
	    }

	    wh.append(")");
        }

        return wh;
    }
}
