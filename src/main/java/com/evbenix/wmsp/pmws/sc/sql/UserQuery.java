/*
 * Supplies the SQL text for user accounts joined with their user group and, for most reads, the
 * code-detail row naming the group type, through static getters. The single-record,
 * authentication, update, insert and delete statements are fixed strings returned as they are. The
 * list and count queries are built per call: getClause turns the non-blank filters into a WHERE
 * clause, and the join conditions are then added with WHERE or AND depending on whether that
 * clause came back empty. Callers must bind parameters in placeholder order, and for list and
 * count that order depends on which filters were supplied.
 */
package com.evbenix.wmsp.pmws.sc.sql;

import java.util.StringTokenizer;

public class UserQuery extends GenericQuery {

    /**
     * Takes one bind parameter, the USR_ID, and formats dates to the second as 14-digit text. The
     * joins are inner joins, so a user whose group or group type code has no matching row returns
     * nothing.
     */
    private static final String record = 
    		"SELECT /*+ SC:UserManager.java +*/ " + 
			" A.USR_ID" +
			", A.USR_GRP_ID" +
			", A.USR_NM" +
            ", A.PASSWD" +
            ", A.STATUS_FLG" +
    		", A.USR_NICKNM" +
    		", A.USR_EMAIL1" +
    		", A.USR_EMAIL2" +
    		", A.DEPT_NM" +
    		", A.ZIP_CD" +
    		", A.ADDR1" +
    		", A.ADDR2" +
    		", A.PHONE_NO" +
    		", A.MOBILE_NO" +
    		", A.FAX_NO" +
    		", A.POSITION" +
    		", A.REG_USR_ID" +
    		", A.MOD_USR_ID" + 
            ", TO_CHAR(A.REG_DT,'YYYYMMDDHH24MISS') REG_DT" +
            ", TO_CHAR(A.MOD_DT,'YYYYMMDDHH24MISS') MOD_DT" + 
            ", B.USR_GRP_NM" + 
            ", B.GRP_TYPE_CD" + 
            ", B.DFLT_URL" + 
            ", B.PARENT_GRP_ID" + 
            ", B.REF_ID" + 
            ", C.DTL_NM GRP_TYPE_NM" +
            " FROM SC_USERINFO_TB A, SC_USRGRPINFO_TB B, CC_DTL_TB C" + 
            " WHERE A.USR_ID=?" + 
            " AND B.USR_GRP_ID=A.USR_GRP_ID" + 
            " AND B.GRP_TYPE_CD=C.FULL_CC_CD" +
            " ORDER BY A.USR_ID";
    
    /**
     * Takes three bind parameters: the two DES_ENCODE arguments come first because that expression
     * precedes the WHERE clause, then USR_ID. The stored PASSWD and ENC_PASSWD come back side by
     * side, and the query itself does not compare them. A null REF_ID is returned as -1.
     */
    private static final String recordForAuthentication =
    		"SELECT /*+ SC:UserManager.java +*/ " +
            " A.USR_ID" + 
            ", A.USR_GRP_ID" + 
            ", A.USR_NM" + 
            ", A.PASSWD" + 
            ", A.STATUS_FLG" + 
            ", A.USR_NICKNM" + 
            ", A.USR_EMAIL1" + 
            ", A.USR_EMAIL2" + 
            ", A.DEPT_NM" + 
            ", A.ZIP_CD" + 
            ", A.ADDR1" + 
            ", A.ADDR2" + 
            ", A.PHONE_NO" + 
            ", A.MOBILE_NO" + 
            ", A.FAX_NO" + 
            ", A.POSITION" + 
            ", A.REG_USR_ID" + 
            ", A.MOD_USR_ID" +  
            ", TO_CHAR(A.REG_DT,'YYYYMMDDHH24MISS') REG_DT" + 
            ", TO_CHAR(A.MOD_DT,'YYYYMMDDHH24MISS') MOD_DT" +  
            ", B.USR_GRP_NM" +  
            ", B.GRP_TYPE_CD" +  
            ", B.DFLT_URL" +  
            ", B.PARENT_GRP_ID" +  
            ", NVL(B.REF_ID, -1) REF_ID" +  
            ", C.DTL_NM GRP_TYPE_NM" + 
            ", DES_ENCODE(?,?) ENC_PASSWD" + 
            " FROM SC_USERINFO_TB A, SC_USRGRPINFO_TB B, CC_DTL_TB C" +  
            " WHERE A.USR_ID=?" +  
            " AND B.USR_GRP_ID=A.USR_GRP_ID" +  
            " AND B.GRP_TYPE_CD=C.FULL_CC_CD";
    
    /**
     * Has no WHERE clause of its own; getList appends the filters and both join conditions. Dates
     * are cut to the day (YYYYMMDD), unlike record. There is no ORDER BY, only the ascending index
     * hint on SC_USERINFO_PK.
     */
    private static final String list = 
			"SELECT /*+ INDEX_ASC(A SC_USERINFO_PK) SC:UserManager.java+*/ " +
    		" A.USR_ID" +
			", A.USR_GRP_ID" +
			", A.USR_NM" +
            ", A.PASSWD" +
            ", A.STATUS_FLG" +
    		", A.USR_NICKNM" +
    		", A.USR_EMAIL1" +
    		", A.USR_EMAIL2" +
    		", A.DEPT_NM" +
    		", A.ZIP_CD" +
    		", A.ADDR1" +
    		", A.ADDR2" +
    		", A.PHONE_NO" +
    		", A.MOBILE_NO" +
    		", A.FAX_NO" +
    		", A.POSITION" +
    		", A.REG_USR_ID" +
    		", A.MOD_USR_ID" + 
            ", TO_CHAR(A.REG_DT,'YYYYMMDD') REG_DT" +
            ", TO_CHAR(A.MOD_DT,'YYYYMMDD') MOD_DT" + 
            ", B.USR_GRP_NM" + 
            ", B.GRP_TYPE_CD" + 
            ", B.DFLT_URL" + 
            ", B.PARENT_GRP_ID" +
            ", B.REF_ID" +
            ", C.DTL_NM GRP_TYPE_NM" +
            " FROM SC_USERINFO_TB A, SC_USRGRPINFO_TB B, CC_DTL_TB C";

    /**
     * Joins only A and B, with no CC_DTL_TB. A user whose GRP_TYPE_CD has no code-detail row is
     * therefore counted here but missing from getList.
     */
    private static final String count = 
    		"SELECT /*+ SC:UserManager.java +*/ " +
            "COUNT(A.USR_ID) TOT_CNT" + 
            " FROM SC_USERINFO_TB A, SC_USRGRPINFO_TB B";
            
    /**
     * Takes 16 parameters: the 15 SET values in column order, then USR_ID. MOD_DT is set by the
     * database, and PASSWD and the REG_ columns are left untouched.
     */
    private static final String update = 
    		"UPDATE SC_USERINFO_TB" +
    		" SET" +
    		"  USR_GRP_ID=?" +
    		", USR_NM=?" +
    		", STATUS_FLG=?" +
    		", USR_NICKNM=?" +
    		", USR_EMAIL1=?" +
    		", USR_EMAIL2=?" +
    		", DEPT_NM=?" +
    		", ZIP_CD=?" +
    		", ADDR1=?" +
    		", ADDR2=?" +
    		", PHONE_NO=?" +
    		", MOBILE_NO=?" +
    		", FAX_NO=?" +
    		", POSITION=?" +
    		", MOD_USR_ID=?, MOD_DT=SYSDATE" +
    		" WHERE USR_ID=?";
    
    /**
     * Takes 20 parameters: the 15 SET values, two for the new DES_ENCODE password, USR_ID, and two
     * more for the current password. When the current password does not encode to the stored
     * PASSWD, no row matches and the update count is 0.
     */
    private static final String updatePasswd =
    		"UPDATE SC_USERINFO_TB" + 
    		" SET" +
    		"  USR_GRP_ID=?" +
    		", USR_NM=?" +
    		", STATUS_FLG=?" +
    		", USR_NICKNM=?" +
    		", USR_EMAIL1=?" +
    		", USR_EMAIL2=?" +
    		", DEPT_NM=?" +
    		", ZIP_CD=?" +
    		", ADDR1=?" +
    		", ADDR2=?" +
    		", PHONE_NO=?" +
    		", MOBILE_NO=?" +
    		", FAX_NO=?" +
    		", POSITION=?" +
    		", MOD_USR_ID=?, MOD_DT=SYSDATE" +
    		", PASSWD=DES_ENCODE(?,?)" +
    		" WHERE USR_ID=?" +
    		" AND PASSWD=DES_ENCODE(?,?)";

    /**
     * Takes 18 parameters, the same as updatePasswd without the trailing current-password pair.
     * The password is replaced without any check of the old value.
     */
    private static final String updatePasswd2 =
    		"UPDATE SC_USERINFO_TB" + 
    		" SET" +
    		"  USR_GRP_ID=?" +
    		", USR_NM=?" +
    		", STATUS_FLG=?" +
    		", USR_NICKNM=?" +
    		", USR_EMAIL1=?" +
    		", USR_EMAIL2=?" +
    		", DEPT_NM=?" +
    		", ZIP_CD=?" +
    		", ADDR1=?" +
    		", ADDR2=?" +
    		", PHONE_NO=?" +
    		", MOBILE_NO=?" +
    		", FAX_NO=?" +
    		", POSITION=?" +
    		", MOD_USR_ID=?, MOD_DT=SYSDATE" +
    		", PASSWD=DES_ENCODE(?,?)" +
    		" WHERE USR_ID=?";

    /**
     * Takes 18 parameters: USR_ID, USR_GRP_ID, USR_NM, the two DES_ENCODE arguments, then 13
     * values from STATUS_FLG through REG_USR_ID. REG_DT is SYSDATE, and the MOD_ columns are not
     * set.
     */
    private static final String insert = 
    		"INSERT INTO SC_USERINFO_TB (" +
    		"  USR_ID" +
			", USR_GRP_ID" +
			", USR_NM" +
			", PASSWD" +
			", STATUS_FLG" +
			", USR_NICKNM" +
			", USR_EMAIL1" +
			", USR_EMAIL2" +
			", DEPT_NM" +
			", ZIP_CD" +
			", ADDR1" +
			", ADDR2" +
			", PHONE_NO" +
			", MOBILE_NO" +
			", FAX_NO" +
			", POSITION" +
    		", REG_USR_ID" + 
			", REG_DT" +
    		") VALUES (" +
    		"  ?" +
			", ?" +
			", ?" +
			", DES_ENCODE(?,?)" +
			", ?" +
			", ?" +
			", ?" +
			", ?" +
			", ?" +
			", ?" +
			", ?" +
			", ?" +
			", ?" +
			", ?" +
			", ?" +
			", ?" +
			", ?" +
			", SYSDATE)";
    
    /**
     * Takes one parameter, USR_ID, and removes only the SC_USERINFO_TB row.
     */
    private static final String delete =
    		"DELETE FROM SC_USERINFO_TB " +
    		" WHERE USR_ID=?";
	
    /**
     * With only statusFlg set, this yields count + " WHERE A.STATUS_FLG=? AND
     * B.USR_GRP_ID=A.USR_GRP_ID". The branches differ only in the keyword that joins the condition
     * to the clause.
     */
    public static final String getCount(String usrId, String usrGrpId, String usrNm, String usrGrpNm, String statusFlg, String grpTypeCd, String svcSiteCd) { 
    	StringBuffer sql = getClause(usrId, usrGrpId, usrNm, usrGrpNm, statusFlg, grpTypeCd, svcSiteCd);
    	if ( sql.length() > 0 ) {
    		sql.insert(0, UserQuery.count);
    		sql.append(" AND B.USR_GRP_ID=A.USR_GRP_ID");
    	} else {
    		sql.insert(0, UserQuery.count);
    		sql.append(" WHERE B.USR_GRP_ID=A.USR_GRP_ID");
    	}
        return sql.toString();
    }

    public static final String getDelete() {
    	return delete;
    }
    
    public static final String getInsert() {
    	return insert;
    }
    
    /**
     * With no filters set, this yields list + " WHERE B.USR_GRP_ID=A.USR_GRP_ID AND
     * B.GRP_TYPE_CD=C.FULL_CC_CD". The filter placeholders stay ahead of the join conditions, so
     * the bind order follows getClause.
     */
    public static final String getList(String usrId, String usrGrpId, String usrNm, String usrGrpNm, String statusFlg, String grpTypeCd, String svcSiteCd) {
    	StringBuffer sql = getClause(usrId, usrGrpId, usrNm, usrGrpNm, statusFlg, grpTypeCd, svcSiteCd);
    	if ( sql.length() > 0 ) {
    		sql.insert(0, UserQuery.list);
    		sql.append(" AND B.USR_GRP_ID=A.USR_GRP_ID");
        	sql.append(" AND B.GRP_TYPE_CD=C.FULL_CC_CD");
    	} else {
    		sql.insert(0, UserQuery.list);
    		sql.append(" WHERE B.USR_GRP_ID=A.USR_GRP_ID");
        	sql.append(" AND B.GRP_TYPE_CD=C.FULL_CC_CD");
        }
        return sql.toString();
    }
    
    /**
     * Passes the finished getList SQL to getOffsetQuery, so the filter placeholders it contains
     * are those of getList.
     */
    public static final String getOffsetList(String usrId, String usrGrpId, String usrNm, String usrGrpNm, String statusFlg, String grpTypeCd, String svcSiteCd) { 
		return getOffsetQuery(getList(usrId, usrGrpId, usrNm, usrGrpNm, statusFlg, grpTypeCd, svcSiteCd));
	}
    
    public static final String getRecord() {
    	return record;
    }
    
    public static final String getRecordForAuthentication() {
    	return recordForAuthentication;
    }
    
    public static final String getUpdate() {
    	return update;
    }

    public static final String getUpdatePasswd() {
    	return updatePasswd;
    }

    public static final String getUpdatePasswd2() {
    	return updatePasswd2;
    }

    
    /**
     * Returns an empty buffer when every filter is null or whitespace; otherwise the text starts
     * with " WHERE". Placeholders follow the fixed order usrId, usrGrpId, usrNm, usrGrpNm,
     * statusFlg, grpTypeCd, and svcSiteCd adds none. For example, usrNm plus grpTypeCd gives "
     * WHERE UPPER(A.USR_NM) LIKE ? AND B.GRP_TYPE_CD=?", with two values bound in that order.
     */
    private static final StringBuffer getClause(String usrId, String usrGrpId, String usrNm, String usrGrpNm, String statusFlg, String grpTypeCd, String svcSiteCd) {
    	StringBuffer wh = new StringBuffer();
        
        // As the first filter, it needs no AND check.
        if ( usrId != null && !usrId.trim().equals("") ) {
        	wh.append(" WHERE A.USR_ID= ?");
        }

        if ( usrGrpId != null && !usrGrpId.trim().equals("") ) {
        	if ( wh.length() > 0 ) {
                wh.append(" AND");
            } else {
                wh.append(" WHERE");
            }
        	wh.append(" A.USR_GRP_ID=?");
        }
        
        // Only the column is uppercased; the bound value goes in as given, so any wildcards and
        // upper-casing of the pattern are up to the caller.
        if ( usrNm != null && !usrNm.trim().equals("") ) {
        	if ( wh.length() > 0 ) {
                wh.append(" AND");
            } else {
                wh.append(" WHERE");
            }
        	wh.append(" UPPER(A.USR_NM) LIKE ?");
        }
        // Filters on B, which depends on the A-B join that getList and getCount append afterwards.
        if ( usrGrpNm != null && !usrGrpNm.trim().equals("") ) {
        	if ( wh.length() > 0 ) {
                wh.append(" AND");
            } else {
                wh.append(" WHERE");
            }
        	wh.append(" UPPER(B.USR_GRP_NM) LIKE ?");
        }

        if ( statusFlg != null && !statusFlg.trim().equals("") ) {
        	if ( wh.length() > 0 ) {
                wh.append(" AND");
            } else {
                wh.append(" WHERE");
            }
        	wh.append(" A.STATUS_FLG=?");
        }
        
        if ( grpTypeCd != null && !grpTypeCd.trim().equals("") ) {
        	if ( wh.length() > 0 ) {
                wh.append(" AND");
            } else {
                wh.append(" WHERE");
            }
        	wh.append(" B.GRP_TYPE_CD=?");
        }

        // Site codes are written into the SQL instead of bound, so they do not shift the parameter
        // order. For example, "S1,S2" gives " B.USR_GRP_ID IN ( SELECT USR_GRP_ID FROM
        // SC_USRGRPSITE_TB WHERE SVC_SITE_CD IN ('S1','S2'))".
        if ( svcSiteCd != null && !svcSiteCd.trim().equals("") ) {
        	if ( wh.length() > 0 ) {
                wh.append(" AND");
            } else {
                wh.append(" WHERE");
            }
        	wh.append(" B.USR_GRP_ID IN (");
        	wh.append(" SELECT USR_GRP_ID FROM SC_USRGRPSITE_TB");
        	wh.append(" WHERE SVC_SITE_CD IN (");
        	// StringTokenizer skips empty tokens, so "S1,,S2" gives the same list as "S1,S2".
        	// Tokens are not trimmed, so "S1, S2" produces ' S2'.
        	StringTokenizer st = new StringTokenizer(svcSiteCd, ",");
            // Counts the literals already written, so commas go only between them.
            int i = 0;
            while (st.hasMoreTokens()) { 
            	if ( i>0 ) wh.append(","); 
            	// site codes are inlined as SQL literals, so quotes are doubled
            	wh.append("'").append(st.nextToken().replace("'", "''")).append("'");
                i++;
            }
            // This closes the site-code list, and the next append closes the subquery.
            wh.append(")");
            wh.append(")");
        }
    	
        return wh;
    }

}
