/*
 * Builds Oracle SQL text for product maintenance: reading a product's action log, recomputing the
 * sale flag and sale window of single, album and group products, queuing a product action, and
 * listing bill codes. Each method appends fragments to a new StringBuffer and returns the string.
 * Nothing runs here, so callers prepare the statement and bind the ? markers in the order they
 * appear. The single and album updates each have a wPTT twin that differs only in writing and
 * joining PM_PROD_TB. The group updates read SALE_FLG and dates already stored on member rows, so
 * members must be updated before their group or the group copies stale values.
 */
package com.evbenix.wmsp.pmws.pms.common;

/**
 * Final and without fields, so no state is shared between calls and each call returns freshly
 * built text.
 */
public final class CommonQuery {

	/**
	 * Action Log Data 조회하기 위한 Query
	 *  
	 * @return	
     */	
	public String getReasonTop() {
        // Takes one bind value, the product id. Every fragment ends with a newline so the appended
        // pieces never run into each other.
        StringBuffer query = null;
        query = new StringBuffer();
		// ACT_DT comes back as text with a four-digit year, month and day separated by dots, so
		// callers get a display string rather than a date.
		query.append(" SELECT ACT_ID, ACT_CD, ACT_USR_ID, PROD_ID, TO_CHAR(ACT_DT,'YYYY.MM.DD') ACT_DT, DESC_CD, DESC_NM \n");
		query.append(" FROM PM_ACTION_LOG_TB                                                \n");
		query.append(" WHERE PROD_ID = ?                                                    \n");
		// Excludes log rows with this one description code; all other action kinds for the product
		// are returned.
		query.append("   AND DESC_CD <> 'AR000100'                                          \n");
		// The YYYY.MM.DD text sorts in the same order as the date, so newest days come first
		// whether the sort uses the alias or the column. Rows on the same day have no defined
		// order.
		query.append(" ORDER BY ACT_DT DESC                                                 \n");
        return query.toString();
    } 
	
	/**
	 * 싱글 상품의 판매 가능 여부 Update하기 위한 Query
	 *  
	 * @return	
     */	
    public String getSingleSalePossible(){
        // Takes two bind values: the product id used inside the join, then the id of the
        // PM_PROD_SNG_TB row to update.
        StringBuffer query = null;
        query = new StringBuffer();
		query.append(" UPDATE PM_PROD_SNG_TB SET (SALE_FLG, SALE_START_DT, SALE_END_DT) =      \n");
        query.append(" (SELECT MAX(SALE_FLG), MAX(SALE_START_DT), MAX(SALE_END_DT)                        \n");
        query.append("  FROM (                                                                            \n");
		query.append("  SELECT * FROM                                                                     \n");
		query.append("    (SELECT GET_SALE_FLG(A.TRACK_ID, C.PROD_CONF_ID) SALE_FLG,                      \n");
		// Within each track and configuration group, the window is narrowed to the latest start
		// and the earliest end among the joined source rows.
		query.append("            MAX(A.START_DT) SALE_START_DT, MIN(A.END_DT) SALE_END_DT                \n");
        query.append("     FROM PM_PROD_SNG_TB C, CM_SOURCE_TB A, PM_PROD_CONF_ATTR_TB B                      \n");
		query.append("     WHERE C.PROD_ID = ?                                                            \n");
		query.append("       AND B.CODEC_TYPE_CD = A.CODEC_TYPE_CD                                        \n");
		query.append("       AND A.TRACK_ID = C.TRACK_ID                                                  \n");
		query.append("       AND B.PROD_CONF_ID = C.PROD_CONF_ID                                          \n");
		query.append("       AND A.STATUS_CD = 'LC000030'                                                 \n");
		query.append("       AND A.DEPLOY_FLG = 'Y'                                                       \n");
		query.append("     GROUP BY A.TRACK_ID, C.PROD_CONF_ID                                            \n");
		// The union adds one fixed row of 'N' and null dates, so the outer aggregate always has
		// input. With no deployed sources the row gets 'N' and null dates rather than a null flag.
		// With a grouped 'Y', MAX('Y','N') gives 'Y'.
		query.append("     ) UNION (SELECT 'N' SALE_FLG, NULL SALE_START_DT, NULL SALE_END_DT FROM DUAL)  \n");
		query.append("  ))                                                                                \n");
		// Only this row is written. The outer MAX takes the greatest flag string and the latest
		// start and end across groups.
		query.append(" WHERE PROD_ID = ?                                                   \n");
        return query.toString();
    }
                                                                               
	/**
	 * 싱글정보 판매여부 Update by ProTooling Config Id
	 *  
	 * @return	
     */	
    public String getSingleSalePossiblewPTT(){
        // Same computation as getSingleSalePossible, but it reads and writes PM_PROD_TB, again
        // with two binds: the join product id, then the row to update.
        StringBuffer query = null;
        query = new StringBuffer();
		query.append(" UPDATE PM_PROD_TB SET (SALE_FLG, SALE_START_DT, SALE_END_DT) =      \n");
        query.append(" (SELECT MAX(SALE_FLG), MAX(SALE_START_DT), MAX(SALE_END_DT)                        \n");
        query.append("  FROM (                                                                            \n");
		query.append("  SELECT * FROM                                                                     \n");
		query.append("    (SELECT GET_SALE_FLG(A.TRACK_ID, C.PROD_CONF_ID) SALE_FLG,                      \n");
		query.append("            MAX(A.START_DT) SALE_START_DT, MIN(A.END_DT) SALE_END_DT                \n");
        query.append("     FROM PM_PROD_TB C, CM_SOURCE_TB A, PM_PROD_CONF_ATTR_TB B                      \n");
		query.append("     WHERE C.PROD_ID = ?                                                            \n");
		query.append("       AND B.CODEC_TYPE_CD = A.CODEC_TYPE_CD                                        \n");
		query.append("       AND A.TRACK_ID = C.TRACK_ID                                                  \n");
		query.append("       AND B.PROD_CONF_ID = C.PROD_CONF_ID                                          \n");
		query.append("       AND A.STATUS_CD = 'LC000030'                                                 \n");
		query.append("       AND A.DEPLOY_FLG = 'Y'                                                       \n");
		query.append("     GROUP BY A.TRACK_ID, C.PROD_CONF_ID                                            \n");
		query.append("     ) UNION (SELECT 'N' SALE_FLG, NULL SALE_START_DT, NULL SALE_END_DT FROM DUAL)  \n");
		query.append("  ))                                                                                \n");
		query.append(" WHERE PROD_ID = ?                                                   \n");
        return query.toString();
    }

    /**
     * Album 상품의 판매 가능 여부 Update하기 위한 Query
     *  
     * @return  
     */ 
    public String getAlbumSalePossible(){
        // Takes two binds in the same order as the single update. It joins sources by ALBUM_ID
        // instead of TRACK_ID, so every source row of the album counts, grouped per track.
        StringBuffer query = null;
        query = new StringBuffer();
        query.append(" UPDATE PM_PROD_ALB_TB SET (SALE_FLG, SALE_START_DT, SALE_END_DT) =      \n");
        query.append("   (SELECT MAX(SALE_FLG), MAX(SALE_START_DT), MAX(SALE_END_DT)                         \n");
        query.append("    FROM (                                                                             \n");
        query.append("    SELECT * FROM                                                                      \n");
        query.append("      (SELECT GET_SALE_FLG(A.TRACK_ID, C.PROD_CONF_ID) SALE_FLG,                       \n");
        query.append("              MAX(A.START_DT) SALE_START_DT, MIN(A.END_DT) SALE_END_DT                 \n");
        query.append("       FROM PM_PROD_ALB_TB C, CM_SOURCE_TB A, PM_PROD_CONF_ATTR_TB B                       \n");
        query.append("       WHERE C.PROD_ID = ?                                                             \n");
        query.append("         AND B.CODEC_TYPE_CD = A.CODEC_TYPE_CD                                         \n");
        query.append("         AND A.ALBUM_ID = C.ALBUM_ID                                                   \n");
        query.append("         AND B.PROD_CONF_ID = C.PROD_CONF_ID                                           \n");
        query.append("         AND A.STATUS_CD = 'LC000030'                                                  \n");
        query.append("         AND A.DEPLOY_FLG = 'Y'                                                        \n");
        query.append("       GROUP BY A.TRACK_ID, C.PROD_CONF_ID                                             \n");
        query.append("       ) UNION (SELECT 'N' SALE_FLG, NULL SALE_START_DT, NULL SALE_END_DT FROM DUAL)   \n");
        // These two closing parentheses end the derived table and the scalar subquery that feeds
        // the SET list.
        query.append("    )                                                                                  \n");
        query.append("   )                                                                \n");
        query.append(" WHERE PROD_ID = ?                                                   \n");
        return query.toString();
    }

	/**
     * 앨범정보를 Update하기 위한 Query
	 *  
	 * @return	
     */	
    public String getAlbumSalePossiblewPTT(){
        // Album computation against PM_PROD_TB instead of PM_PROD_ALB_TB, with the same two binds
        // in the same order.
        StringBuffer query = null;
        query = new StringBuffer();
		query.append(" UPDATE PM_PROD_TB SET (SALE_FLG, SALE_START_DT, SALE_END_DT) =      \n");
        query.append("   (SELECT MAX(SALE_FLG), MAX(SALE_START_DT), MAX(SALE_END_DT)                         \n");
        query.append("    FROM (                                                                             \n");
		query.append("    SELECT * FROM                                                                      \n");
		query.append("      (SELECT GET_SALE_FLG(A.TRACK_ID, C.PROD_CONF_ID) SALE_FLG,                       \n");
		query.append("              MAX(A.START_DT) SALE_START_DT, MIN(A.END_DT) SALE_END_DT                 \n");
        query.append("       FROM PM_PROD_TB C, CM_SOURCE_TB A, PM_PROD_CONF_ATTR_TB B                       \n");
		query.append("       WHERE C.PROD_ID = ?                                                             \n");
		query.append("         AND B.CODEC_TYPE_CD = A.CODEC_TYPE_CD                                         \n");
		query.append("         AND A.ALBUM_ID = C.ALBUM_ID                                                   \n");
		query.append("         AND B.PROD_CONF_ID = C.PROD_CONF_ID                                           \n");
		query.append("         AND A.STATUS_CD = 'LC000030'                                                  \n");
		query.append("         AND A.DEPLOY_FLG = 'Y'                                                        \n");
		query.append("       GROUP BY A.TRACK_ID, C.PROD_CONF_ID                                             \n");
		query.append("       ) UNION (SELECT 'N' SALE_FLG, NULL SALE_START_DT, NULL SALE_END_DT FROM DUAL)   \n");
		query.append("    )                                                                                  \n");
		query.append("   )                                                                \n");
		query.append(" WHERE PROD_ID = ?                                                   \n");
        return query.toString();
    }  

    /**
     * Group 상품의 판매 가능 여부 Update하기 위한 Query
     *  
     * @return  
     */ 
    public String getGroupSalePossible(){
        // Takes three binds: the group product id twice, once for each branch of the union, then
        // the id of the PM_PROD_GRP_TB row to update.
        StringBuffer query = null;
        query = new StringBuffer();
        query.append(" UPDATE PM_PROD_GRP_TB SET (SALE_FLG, SALE_START_DT, SALE_END_DT) =      \n");
        query.append("  (                                                                      \n");
        // MIN makes the group take the lowest member flag, so one member at 'N' puts the group at
        // 'N' when the other flags sort above it. With no members, MIN is null and NVL turns it
        // into 'N'. The window is the overlap: latest start and earliest end.
        query.append(" SELECT NVL(MIN(SALE_FLG), 'N'), MAX(SALE_START_DT), MIN(SALE_END_DT)                   \n");
        query.append(" FROM (SELECT SALE_FLG, SALE_START_DT, SALE_END_DT                                      \n");
        query.append("       FROM PM_PROD_SNG_TB                                                              \n");
        query.append("       WHERE PROD_ID IN (SELECT GRP_PROD_ID FROM PM_PROD_GRP_ATTR_TB WHERE PROD_ID = ?) \n");
        // UNION drops member rows with identical flag and dates. That cannot change MIN or MAX.
        query.append("       UNION                                                                            \n");
        query.append("       SELECT SALE_FLG, SALE_START_DT, SALE_END_DT                                      \n");
        query.append("       FROM PM_PROD_ALB_TB                                                              \n");
        query.append("       WHERE PROD_ID IN (SELECT GRP_PROD_ID FROM PM_PROD_GRP_ATTR_TB WHERE PROD_ID = ?) \n");
        query.append("       )                                                                                \n");
        query.append("   )                                                                \n");
        query.append(" WHERE PROD_ID = ?                                                   \n");
        return query.toString();
    }

	/**
     * 그룹 상품의 판매 가능 여부 Update by ProTooling
	 *  
	 * @return	
     */	
    public String getGroupSalePossiblewPTT(){
        // Group computation that reads member flags and dates only from PM_PROD_TB. It takes two
        // binds: the group product id, then the row to update.
        StringBuffer query = null;
        query = new StringBuffer();
		query.append(" UPDATE PM_PROD_TB SET (SALE_FLG, SALE_START_DT, SALE_END_DT) =      \n");
        query.append("  (SELECT NVL(MIN(SALE_FLG), 'N'), MAX(SALE_START_DT), MIN(SALE_END_DT)  \n");
        query.append("   FROM PM_PROD_TB                                                       \n");
        query.append("   WHERE PROD_ID IN (SELECT GRP_PROD_ID                                  \n");
        query.append("                     FROM PM_PROD_GRP_ATTR_TB WHERE PROD_ID = ?)     \n");
        query.append("    )                                                                \n");
        query.append(" WHERE PROD_ID = ?                                                   \n");
        return query.toString();
    }     

    /**
     * Takes two binds, PROD_ID then ACT_FLG. REG_DT is stamped from the database clock, not the
     * caller's.
     */
    public String getInsertQueue(){
        StringBuffer query = new StringBuffer();
        query.append(" INSERT INTO PM_WDP_ACT_TB(PROD_ID, REG_DT, ACT_FLG) \n")
            .append(" VALUES(?,SYSDATE,?) \n");
        return query.toString();
    }

	/**
     * CP의 판매정보를 조회 한다.
	 *  
	 * @return	
     */	
	public String getPriceByCP(String CpID){
		// CpID is never put into the text; it only decides whether a third ? for BP_ID is added.
		// The caller binds PROD_TYPE_CD and STATUS_FLG, then CpID only when it is non-null and
		// non-empty.
		StringBuffer query = null;
        query = new StringBuffer();
		query.append(" SELECT BILL_CD, BP_ID, BILL_CD_NM, PROD_TYPE_CD, \n")
		     .append("        GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM, TO_CHAR(BILL_PRICE,'FM9,990.00') BILL_PRICE, SVC_CHNL_CD, BP_BILL_CD, TO_CHAR(BP_PRICE,'FM9,990.00') BP_PRICE, GET_CODE_NAME(SVC_CHNL_CD) SVC_CHNL_NM  \n")
			 .append(" FROM PM_BILL_CD_TB \n")
			 .append(" WHERE PROD_TYPE_CD = ? \n")
			 .append("    AND STATUS_FLG = ? \n");
        // A null or empty CpID leaves the filter off, so bill codes of every BP_ID for that type
        // and status are listed.
        if ( CpID!=null && !"".equals(CpID) ) query.append("   AND BP_ID = ? \n");			 
		return query.toString();
	}
}
