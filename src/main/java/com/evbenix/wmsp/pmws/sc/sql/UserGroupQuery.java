/*
 * Builds Oracle SQL text for user groups kept as a tree through PARENT_GRP_ID, plus the statements
 * that maintain each group's site and permission link rows. Fixed statements come back as
 * constants, while getList and getCount put their SELECT head in front of a WHERE and CONNECT BY
 * tail that getClause or getClause2 builds from whichever filters are non-blank. The name, type
 * and start-group filters become placeholders that the caller binds in that order, skipping blank
 * ones. Site and permission codes are written into the text as quoted literals.
 */
package com.evbenix.wmsp.pmws.sc.sql;

import java.util.StringTokenizer;

public class UserGroupQuery extends GenericQuery{

    /**
     * Both placeholders take the same group id: the first limits which users are counted and the
     * second picks the group row. The (+) outer join with NVL yields a count of 0 instead of
     * dropping a group that has no users. Dates come back as 14-digit YYYYMMDDHH24MISS strings.
     */
    private static final String record =
        "SELECT /*+ SC:UserGroupManager.java +*/ "+
        " A.USR_GRP_ID, A.PARENT_GRP_ID, A.DFLT_URL, A.GRP_TYPE_CD, A.USR_GRP_NM, A.REF_ID, A.REF_TB_NM,"+
        " A.REG_USR_ID, A.MOD_USR_ID, TO_CHAR(A.REG_DT,'YYYYMMDDHH24MISS') REG_DT,"+
        " TO_CHAR(A.MOD_DT,'YYYYMMDDHH24MISS') MOD_DT, B.DTL_NM GRP_TYPE_NM, NVL(C.USR_CNT,0) USR_CNT"+
        " FROM SC_USRGRPINFO_TB A, CC_DTL_TB B, (SELECT USR_GRP_ID, COUNT(USR_ID) USR_CNT FROM SC_USERINFO_TB"+
        " WHERE USR_GRP_ID=? GROUP BY USR_GRP_ID) C WHERE A.USR_GRP_ID=?"+
        " AND B.FULL_CC_CD=A.GRP_TYPE_CD"+
        " AND C.USR_GRP_ID(+)=A.USR_GRP_ID";

    /**
     * Head of the tree listing with no WHERE of its own, so getClause must supply the join
     * conditions and the CONNECT BY. LEVEL is 1 for a start row and 2 for its children. Dates here
     * are 8-digit day values, unlike in record.
     */
    private static final String list =
        "SELECT /*+ SC:UserGroupManager.java+*/ "+
        " LEVEL LVL_PADDING, "+
        " A.USR_GRP_ID, A.PARENT_GRP_ID, A.DFLT_URL, A.GRP_TYPE_CD, A.USR_GRP_NM, A.REF_ID, A.REF_TB_NM,"+
        " A.REG_USR_ID, A.MOD_USR_ID, TO_CHAR(A.REG_DT,'YYYYMMDD') REG_DT,"+
        " TO_CHAR(A.MOD_DT,'YYYYMMDD') MOD_DT, B.DTL_NM GRP_TYPE_NM, NVL(C.USR_CNT,0) USR_CNT"+
        " FROM SC_USRGRPINFO_TB A, CC_DTL_TB B,"+
        " (SELECT USR_GRP_ID, COUNT(USR_ID) USR_CNT FROM SC_USERINFO_TB GROUP BY USR_GRP_ID) C";

    /**
     * B is joined without a condition here; getClause2 adds the B.FULL_CC_CD join on both of its
     * branches.
     */
    private static final String count = "SELECT /*+ SC:UserManager.java +*/ COUNT(A.USR_GRP_ID) TOT_CNT FROM SC_USRGRPINFO_TB A, CC_DTL_TB B";

    /**
     * Eight placeholders follow the column order from USR_GRP_ID to REG_USR_ID, and REG_DT comes
     * from the database clock.
     */
    private static final String insert =
        "INSERT INTO SC_USRGRPINFO_TB ( "+
        " USR_GRP_ID,"+
        " PARENT_GRP_ID, DFLT_URL, GRP_TYPE_CD, USR_GRP_NM, REF_ID, REF_TB_NM,"+
        " REG_USR_ID, REG_DT)"+
        " VALUES ( "+
        " ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)";

    /**
     * Each execution links one site code to one group.
     */
    private static final String insertSite =
        "INSERT INTO SC_USRGRPSITE_TB (USR_GRP_ID, SVC_SITE_CD) VALUES (?, ?)";

    private static final String insertPerm =
        "INSERT INTO SC_USRGRPPERM_TB (USR_GRP_ID, PERM_ID) VALUES (?, ?)";

    /**
     * Bind the six descriptive columns, then MOD_USR_ID, with the group id last for the WHERE; the
     * id and the registration columns are not changed.
     */
    private static final String update =
        "UPDATE SC_USRGRPINFO_TB SET "+
        " PARENT_GRP_ID=?, DFLT_URL=?, GRP_TYPE_CD=?, USR_GRP_NM=?, REF_ID=?, REF_TB_NM=?,"+
        " MOD_USR_ID=?, MOD_DT=SYSDATE"+
        " WHERE USR_GRP_ID=?";

    /**
     * Each of these deletes takes the group id as its only placeholder.
     */
    private static final String delete = "DELETE FROM SC_USRGRPINFO_TB WHERE USR_GRP_ID=?";
    private static final String deleteSite = "DELETE FROM SC_USRGRPSITE_TB WHERE USR_GRP_ID=?";
    private static final String deletePerm = "DELETE FROM SC_USRGRPPERM_TB WHERE USR_GRP_ID=?";

    /**
     * Ends at the column name; getListGroupSite appends the IN list and the join to B.
     */
    private static final String listGroupSite =
        "SELECT /*+ SC:UserManager.java +*/ "+
        " A.USR_GRP_ID, A.SVC_SITE_CD, B.DTL_NM SVC_SITE_NM "+
        "FROM SC_USRGRPSITE_TB A, CC_DTL_TB B "+
        "WHERE A.USR_GRP_ID";

    /**
     * Returns site rows for the start group and for every group reached by walking PARENT_GRP_ID
     * down from the single placeholder.
     */
    private static final String listSubGroupSite =
        "SELECT /*+ SC:UserManager.java +*/ "+
        " A.USR_GRP_ID, A.SVC_SITE_CD, B.DTL_NM SVC_SITE_NM "+
        "FROM SC_USRGRPSITE_TB A, CC_DTL_TB B "+
        "WHERE A.USR_GRP_ID IN ("+
        " SELECT USR_GRP_ID FROM SC_USRGRPINFO_TB"+
        " CONNECT BY PRIOR USR_GRP_ID=PARENT_GRP_ID"+
        " START WITH USR_GRP_ID=?)"+
        " AND B.FULL_CC_CD=A.SVC_SITE_CD";

    /**
     * Walks the same subtree as listSubGroupSite and returns each permission's id and name with
     * the group that holds it; the tabs only lay out the text.
     */
    private static final String listSubGroupPerm =
        "SELECT A.PERM_ID, A.PERM_NM, B.USR_GRP_ID FROM SC_PERMISSION_TB A,"+
        " ("+
        " \tSELECT USR_GRP_ID,PERM_ID FROM SC_USRGRPPERM_TB"+
        " \tWHERE USR_GRP_ID IN ("+
        " \t\tSELECT USR_GRP_ID FROM SC_USRGRPINFO_TB"+
        " \t\tCONNECT BY PRIOR USR_GRP_ID=PARENT_GRP_ID"+
        " \t\tSTART WITH USR_GRP_ID=?"+
        " \t)"+
        " ) B WHERE A.PERM_ID=B.PERM_ID";


    public static final String getCount(
        String usrGrpNm, String grpTypeCd, String svcSiteCds, String usrGrpId, String permIds){

        // getClause2 is needed here because count has no C subquery, so getClause's C outer-join
        // predicate would name an unknown alias.
        StringBuffer sql = getClause2(usrGrpNm, grpTypeCd, svcSiteCds, usrGrpId, permIds);

        sql.insert(0, count);

        return sql.toString();
    }

    public static final String getDelete(){
        return delete;
    }

    public static final String getDeletePerm(){
        return deletePerm;
    }

    public static final String getDeleteSite(){
        return deleteSite;
    }

    public static final String getInsert(){
        return insert;
    }

    public static final String getInsertPerm(){
        return insertPerm;
    }

    public static final String getInsertSite(){
        return insertSite;
    }

    public static final String getListGroupSite(String usrGrpIds){
        StringBuffer wh = new StringBuffer();

        // Example: "G1,O'K" gives 'G1','O''K', since doubling the quote keeps it inside the
        // literal; StringTokenizer skips empty tokens, so "G1,,G2" gives two entries.
        StringTokenizer st = new StringTokenizer(usrGrpIds,",");

        int i = 0;
        while(st.hasMoreTokens()){

            // A comma goes before every token except the first.
            if(i>0)
                wh.append(",");

            wh.append("'" + st.nextToken().replace("'", "''") + "'");
            i++;
        }

        String sql = listGroupSite + " IN ("+wh.toString()+")"+" AND B.FULL_CC_CD=A.SVC_SITE_CD";

        return sql;
    }

    public static final String getListSubGroupSite(){
        return listSubGroupSite;
    }

    public static final String getListSubGroupPerm(){
        return listSubGroupPerm;
    }

    public static final String getList(String usrGrpNm, String grpTypeCd, String svcSiteCds, String usrGrpId, String permIds){

        // The tail is built first and list is inserted at offset 0, so the filters land after the
        // FROM clause.
        StringBuffer sql = getClause(usrGrpNm,grpTypeCd,svcSiteCds,usrGrpId,permIds);

        sql.insert(0,list);

        return sql.toString();
    }

    public static final String getOffsetList(String usrGrpNm, String grpTypeCd, String svcSiteCds, String usrGrpId, String permIds){

        // The whole filtered tree statement is passed to the inherited getOffsetQuery.
        return getOffsetQuery(getList(usrGrpNm,grpTypeCd,svcSiteCds,usrGrpId,permIds));
    }

    public static final String getRecord(){
        return record;
    }

    public static final String getUpdate(){
        return update;
    }

    private static final StringBuffer getClause(String usrGrpNm, String grpTypeCd, String svcSiteCds, String usrGrpId, String permIds){

        StringBuffer wh = new StringBuffer();

        // Because the column is upper-cased, the match ignores case only when the bound pattern is
        // upper-case; any wildcards come from the caller.
        if(usrGrpNm !=null && !usrGrpNm.trim().equals(""))
            wh.append(" WHERE UPPER(A.USR_GRP_NM) LIKE ?");
        if(grpTypeCd !=null && !grpTypeCd.trim().equals("")){
            // Each later filter checks whether a WHERE already exists to choose between WHERE and
            // AND, so any subset of filters gives valid syntax.
            if(wh.length()>0)
                wh.append(" AND");
            else
                wh.append(" WHERE");

            wh.append(" A.GRP_TYPE_CD=?");
        }
        if(svcSiteCds !=null && !svcSiteCds.trim().equals("")){
            if(wh.length()>0)
                wh.append(" AND");
            else
                wh.append(" WHERE");

            wh.append(" A.USR_GRP_ID IN (");
            wh.append(" SELECT USR_GRP_ID FROM SC_USRGRPSITE_TB");
            wh.append(" WHERE SVC_SITE_CD IN (");

            // Site codes are quoted the same way as in getListGroupSite, so "S1,S2" becomes IN
            // ('S1','S2') inside the subquery.
            StringTokenizer st = new StringTokenizer(svcSiteCds,",");

            int i = 0;
            while(st.hasMoreTokens()){

                if(i>0)
                    wh.append(",");

                wh.append("'" + st.nextToken().replace("'", "''") + "'");
                i++;
            }

            wh.append(")");
            wh.append(")");
        }
        if(permIds !=null && !permIds.trim().equals("")){
            if(wh.length()>0)
                wh.append(" AND");
            else
                wh.append(" WHERE");

            // A group must hold at least one of the listed permissions, not all of them.
            wh.append(" A.USR_GRP_ID IN (");
            wh.append(" SELECT USR_GRP_ID FROM SC_USRGRPPERM_TB");
            wh.append(" WHERE PERM_ID IN (");

            StringTokenizer st = new StringTokenizer(permIds,",");
            int i = 0;
            while(st.hasMoreTokens()){

                if(i>0)
                    wh.append(",");

                wh.append("'" + st.nextToken().replace("'", "''") + "'");
                i++;
            }

            wh.append(")");
            wh.append(")");
        }

        // In Oracle, join predicates are applied before the CONNECT BY walk and the other WHERE
        // conditions after it. A row that matches the filters therefore still appears when its
        // ancestors are filtered out.
        if(wh.length()>0){
            wh.append(" AND B.FULL_CC_CD=A.GRP_TYPE_CD");
            wh.append(" AND C.USR_GRP_ID(+)=A.USR_GRP_ID");
        }else{
            wh.append(" WHERE B.FULL_CC_CD=A.GRP_TYPE_CD");
            wh.append(" AND C.USR_GRP_ID(+)=A.USR_GRP_ID");
        }

        wh.append(" CONNECT BY PRIOR A.USR_GRP_ID=A.PARENT_GRP_ID");

        // With a group id, the walk starts at that group, and its placeholder is the last one.
        // Otherwise it starts from every group that has no parent.
        if(usrGrpId !=null && !usrGrpId.trim().equals("")){

            wh.append(" START WITH A.USR_GRP_ID=?");
        }else{
            wh.append(" START WITH A.PARENT_GRP_ID IS NULL");
        }
        // Sorts children under each parent by upper-case name while keeping each subtree below its
        // parent.
        wh.append(" ORDER SIBLINGS BY UPPER(A.USR_GRP_NM)");
        return wh;
    }

    // Same filters as getClause, without the user-count join and ordering (for the count query)
    private static final StringBuffer getClause2(String usrGrpNm, String grpTypeCd, String svcSiteCds, String usrGrpId, String permIds){

        StringBuffer wh = new StringBuffer();

        if(usrGrpNm !=null && !usrGrpNm.trim().equals(""))
            wh.append(" WHERE UPPER(A.USR_GRP_NM) LIKE ?");
        if(grpTypeCd !=null && !grpTypeCd.trim().equals("")){
            if(wh.length()>0)
                wh.append(" AND");
            else
                wh.append(" WHERE");

            wh.append(" A.GRP_TYPE_CD=?");
        }
        if(svcSiteCds !=null && !svcSiteCds.trim().equals("")){
            if(wh.length()>0)
                wh.append(" AND");
            else
                wh.append(" WHERE");

            wh.append(" A.USR_GRP_ID IN (");
            wh.append(" SELECT USR_GRP_ID FROM SC_USRGRPSITE_TB");
            wh.append(" WHERE SVC_SITE_CD IN (");

            StringTokenizer st = new StringTokenizer(svcSiteCds,",");

            int i = 0;
            while(st.hasMoreTokens()){

                if(i>0)
                    wh.append(",");

                wh.append("'" + st.nextToken().replace("'", "''") + "'");
                i++;
            }

            wh.append(")");
            wh.append(")");
        }
        if(permIds !=null && !permIds.trim().equals("")){
            if(wh.length()>0)
                wh.append(" AND");
            else
                wh.append(" WHERE");

            wh.append(" A.USR_GRP_ID IN (");
            wh.append(" SELECT USR_GRP_ID FROM SC_USRGRPPERM_TB");
            wh.append(" WHERE PERM_ID IN (");

            StringTokenizer st = new StringTokenizer(permIds,",");

            int i = 0;
            while(st.hasMoreTokens()){

                if(i>0)
                    wh.append(",");

                wh.append("'" + st.nextToken().replace("'", "''") + "'");
                i++;
            }

            wh.append(")");
            wh.append(")");
        }

        // Only the B join is added, since the count head has no C subquery to outer-join.
        if(wh.length()>0){
            wh.append(" AND B.FULL_CC_CD=A.GRP_TYPE_CD");
        }else{
            wh.append(" WHERE B.FULL_CC_CD=A.GRP_TYPE_CD");
        }

        wh.append(" CONNECT BY PRIOR A.USR_GRP_ID=A.PARENT_GRP_ID");

        // The start rule matches getClause, so getCount binds the same values in the same order as
        // getList.
        if(usrGrpId !=null && !usrGrpId.trim().equals("")){

            wh.append(" START WITH A.USR_GRP_ID=?");
        }else{
            wh.append(" START WITH A.PARENT_GRP_ID IS NULL");
        }

        return wh;
    }

}
