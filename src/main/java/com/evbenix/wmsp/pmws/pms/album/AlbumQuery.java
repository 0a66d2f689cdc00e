/*
 * Builds Oracle SQL text for album products and returns it as strings with ? placeholders for a
 * caller to prepare and bind; no method here opens a connection or runs a statement. Most builders
 * append fixed SQL and then add a condition, with its own placeholder, only for an argument that
 * is non-null and non-empty. The caller must therefore apply the same tests, in the same order, to
 * know which values to bind and where. Methods ending in wPTT build the matching statement against
 * PM_PROD_TB, or its PM_PROD_ALB_TB partition, instead of PM_PROD_ALB_TB. Comma-separated id lists
 * become one placeholder per item through inMarks, and inItems returns the items to bind in those
 * places.
 */
package com.evbenix.wmsp.pmws.pms.album;

/**
 * Holds only static builders and no fields, so each call returns a new string and the methods can
 * be called in any order.
 */
public final class AlbumQuery {
    
    /**
     * Returns a paged list query over album products joined to their album rows. Bind order: the
     * subquery's filters (status if given, CP, label, configuration, search term), then the page
     * number, then the same filters again for the outer level, then the row limit. Example:
     * statusCD "X", prodConfID "C", srchSelect "PROD_NM", CpID and labelID empty gives eight
     * placeholders, bound as X, C, term, page, X, C, term, limit.
     */
    public static String getAlbumSearch(String srchSelect, String statusCD, String CpID, String labelID, String prodConfID) {
        
        StringBuffer query = new StringBuffer();
        query.append("SELECT /*+ FIRST_ROWS */ PROD_ID, PROD_NM, \n");
        query.append(" TRACK_ID, TRACK_NM,  \n");
        query.append(" ARTIST_ID, ARTIST_NM,  \n");
        query.append(" ALBUM_ID, ALBUM_NM,  \n");
        query.append(" TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT, TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT, \n");
        // The outer level only formats what the inner select returns. PRICE goes through
        // 'FM9,990.00', so 1234.5 prints as "1,234.50" and 0 as "0.00", with FM dropping the
        // leading blank; Oracle prints hash signs for an amount wider than four integer digits. A
        // null track count is shown as 0.
        query.append(" PROD_CONF_ID, PROD_CONF_NM, SALE_FLG, TO_CHAR(PRICE,'FM9,990.00') PRICE, NVL(TOT_TRACK_CNT,0) TOT_TRACK_CNT,   \n");
        query.append(" TO_CHAR(RELEASE_DT,'YYYYMMDD') RELEASE_DT,  \n");
        // GET_CODE_NAME is evaluated once for each returned row, after the inner select has
        // already been cut down by its row limit.
        query.append(" ALBUM_TYPE_CD,  STATUS_CD, GET_CODE_NAME(ALBUM_TYPE_CD) ALBUM_TYPE_NM FROM (  \n");
        query.append(" SELECT /*PM: AlbumManager.java*/ /*+ INDEX(B CM_ALBUM_PK) */ \n");
        query.append("  A.PROD_ID, A.PROD_NM, \n");
        query.append("  A.TRACK_ID, A.TRACK_NM, \n");
        query.append("  A.ARTIST_ID, A.ARTIST_NM, \n");
        query.append("  A.ALBUM_ID, A.ALBUM_NM, \n");
        query.append("  A.SALE_START_DT, A.SALE_END_DT, \n");
        query.append("  A.PROD_CONF_ID, A.PROD_CONF_NM, A.SALE_FLG, A.PRICE, B.TOT_TRACK_CNT, \n");
        // An album with no RELEASE_DT shows its REG_DT instead, so the column is null only when
        // both dates are null.
        query.append("  NVL(B.RELEASE_DT, B.REG_DT) RELEASE_DT, \n");
        query.append("  B.ALBUM_TYPE_CD,  A.STATUS_CD \n");
        query.append("  FROM PM_PROD_ALB_TB A, CM_ALBUM_TB B \n");
        // Rows whose MOD_ORD is -1 or lower are never listed; the same test is repeated inside the
        // subquery so the paging bound is taken over the same rows.
        query.append("  WHERE A.MOD_ORD > -1 AND A.ALBUM_ID = B.ALBUM_ID \n");
        query.append("    AND SVC_SITE_CD = 'SV000001'  \n");
        // Pages by MOD_ORD instead of by row offset. The subquery takes the smallest MOD_ORD among
        // at most 10*(page-1)+1 matching rows, and the outer level keeps rows whose MOD_ORD is at
        // or below it. For page 1 that is one row; for page 3 it is 21 rows. Which rows ROWNUM
        // counts follows the order in which Oracle reads them, steered here by the index hint. A
        // page of 0 gives a limit of -9, MIN over no rows is NULL and no row passes.
        query.append("    AND MOD_ORD <= (SELECT /*+ INDEX(PM_PROD_ALB_TB IDX_PM_PROD_ALB_MOD_ORD) */ MIN(MOD_ORD)  \n");
        query.append("                  FROM PM_PROD_ALB_TB    \n");
        query.append("                  WHERE MOD_ORD > -1  \n");
        query.append("                    AND SVC_SITE_CD = 'SV000001'  \n");
        
        // A given status selects exactly that status. An empty or null one excludes 'LC000070'
        // instead and adds no placeholder, so the bind list shrinks by one.
        if ((statusCD != null) && !statusCD.equals("")) {
            query.append("   AND STATUS_CD = ?  \n");
        } else {
            query.append("    AND STATUS_CD <> 'LC000070'  \n");
        }
        if ((CpID != null) && !CpID.equals("")) {
            query.append("   AND CP_ID = ?  \n");
        }
        if ((labelID != null) && !labelID.equals("")) {
            query.append("   AND LABEL_ID = ?  \n");
        }
        if ((prodConfID != null) && !prodConfID.equals("")) {
            query.append("   AND PROD_CONF_ID = ?  \n");
        }
        // srchSelect picks which single column the search term filters. Any other value, null
        // included, adds no term condition and no placeholder. The equals call is made on the
        // literal, so a null srchSelect does not throw.
        if ("PROD_ID".equals(srchSelect)) {
            query.append("   AND PROD_ID = ?  \n");
        } else if ("PROD_NM".equals(srchSelect)) {
            // Case-insensitive substring match: both sides go through UPPER and the term is
            // wrapped in % on both ends. With ESCAPE '/', a term must write /% or /_ to match a
            // literal % or _, and // to match a slash; an unescaped % or _ in the term acts as a
            // wildcard.
            query.append("   AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");
        } else if ("ARTIST_ID".equals(srchSelect)) {
            query.append("   AND ARTIST_ID = ?  \n");
        } else if ("ARTIST_NM".equals(srchSelect)) {
            query.append("   AND UPPER(ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");
        } else if ("ALBUM_ID".equals(srchSelect)) {
            query.append("   AND ALBUM_ID = ?  \n");
        } else if ("ALBUM_NM".equals(srchSelect)) {
            query.append("   AND UPPER(ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");
        }
        // Closes the MIN(MOD_ORD) subquery after its ROWNUM bound. The ? here is the page number,
        // bound after the subquery's filters and before the outer copies.
        query.append("                  AND ROWNUM <= 10 * (? - 1) + 1)       \n");
        // The outer level repeats every filter of the subquery under the A alias, so the rows that
        // set the MOD_ORD bound and the rows returned meet the same conditions; changing one copy
        // without the other changes which rows land on a page.
        if ((statusCD != null) && !statusCD.equals("")) {
            query.append("   AND A.STATUS_CD = ?  \n");
        } else {
            query.append("    AND A.STATUS_CD <> 'LC000070'  \n");
        }
        if ((CpID != null) && !CpID.equals("")) {
            query.append("   AND A.CP_ID = ?  \n");
        }
        if ((labelID != null) && !labelID.equals("")) {
            query.append("   AND A.LABEL_ID = ?  \n");
        }
        if ((prodConfID != null) && !prodConfID.equals("")) {
            query.append("   AND A.PROD_CONF_ID = ?  \n");
        }
        // Same choice of search column as above, now on A. Both copies must stay in step, since
        // the caller binds the term twice.
        if ("PROD_ID".equals(srchSelect)) {
            query.append("   AND A.PROD_ID = ?  \n");
        } else if ("PROD_NM".equals(srchSelect)) {
            query.append("   AND UPPER(A.PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");
        } else if ("ARTIST_ID".equals(srchSelect)) {
            query.append("   AND A.ARTIST_ID = ?  \n");
        } else if ("ARTIST_NM".equals(srchSelect)) {
            query.append("   AND UPPER(A.ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");
        } else if ("ALBUM_ID".equals(srchSelect)) {
            query.append("   AND A.ALBUM_ID = ?  \n");
        } else if ("ALBUM_NM".equals(srchSelect)) {
            query.append("   AND UPPER(A.ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");
        }
        // Caps how many rows the outer level returns; this is always the last placeholder in the
        // statement.
        query.append("   AND ROWNUM <= ? \n");
        // Ends the inner select that the formatting select reads from; the returned text has no
        // trailing newline.
        query.append(") ");
        return query.toString();
    }
    
    
    
    /**
     * Builds the list query with the same placeholders, in the same order, as getAlbumSearch, but
     * reads the PM_PROD_ALB_TB partition of PM_PROD_TB at both levels.
     */
    public static String getAlbumSearchwPTT(String srchSelect, String statusCD, String CpID, String labelID, String prodConfID) {
        
        StringBuffer query = new StringBuffer();
        query.append("SELECT /*+ FIRST_ROWS */ PROD_ID, PROD_NM, \n");
        query.append(" TRACK_ID, TRACK_NM,  \n");
        query.append(" ARTIST_ID, ARTIST_NM,  \n");
        query.append(" ALBUM_ID, ALBUM_NM,  \n");
        query.append(" TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT, TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT, \n");
        query.append(" PROD_CONF_ID, PROD_CONF_NM, SALE_FLG, TO_CHAR(PRICE,'FM9,990.00') PRICE, NVL(TOT_TRACK_CNT,0) TOT_TRACK_CNT,   \n");
        query.append(" TO_CHAR(RELEASE_DT,'YYYYMMDD') RELEASE_DT,  \n");
        query.append(" ALBUM_TYPE_CD,  STATUS_CD, GET_CODE_NAME(ALBUM_TYPE_CD) ALBUM_TYPE_NM FROM (  \n");
        query.append(" SELECT /*PM: AlbumManager.java*/ /*+ INDEX(PM_PROD_TB IDX_PM_PROD_MOD_ORD) */ \n");
        query.append("  A.PROD_ID, A.PROD_NM, \n");
        query.append("  A.TRACK_ID, A.TRACK_NM, \n");
        query.append("  A.ARTIST_ID, A.ARTIST_NM, \n");
        query.append("  A.ALBUM_ID, A.ALBUM_NM, \n");
        query.append("  A.SALE_START_DT, A.SALE_END_DT, \n");
        query.append("  A.PROD_CONF_ID, A.PROD_CONF_NM, A.SALE_FLG, A.PRICE, B.TOT_TRACK_CNT, \n");
        query.append("  NVL(B.RELEASE_DT, B.REG_DT) RELEASE_DT, \n");
        query.append("  B.ALBUM_TYPE_CD,  A.STATUS_CD \n");
        // PARTITION(PM_PROD_ALB_TB) restricts the scan of PM_PROD_TB to that one partition, so
        // rows stored in its other partitions never appear.
        query.append("  FROM PM_PROD_TB PARTITION(PM_PROD_ALB_TB) A, CM_ALBUM_TB B \n");
        query.append("  WHERE A.MOD_ORD > -1 AND A.ALBUM_ID = B.ALBUM_ID \n");
        // The paging subquery reads the same partition, so the MOD_ORD bound comes from the same
        // set of rows as the outer level.
        query.append("    AND MOD_ORD <= (SELECT /*+ INDEX(PM_PROD_TB IDX_PM_PROD_MOD_ORD) */ MIN(MOD_ORD)  \n");
        query.append("                  FROM PM_PROD_TB PARTITION(PM_PROD_ALB_TB)    \n");
        query.append("                  WHERE MOD_ORD > -1  \n");
        
        if ((statusCD != null) && !statusCD.equals("")) {
            query.append("   AND STATUS_CD = ?  \n");
        } else {
            query.append("    AND STATUS_CD <> 'LC000070'  \n");
        }
        if ((CpID != null) && !CpID.equals("")) {
            query.append("   AND CP_ID = ?  \n");
        }
        if ((labelID != null) && !labelID.equals("")) {
            query.append("   AND LABEL_ID = ?  \n");
        }
        if ((prodConfID != null) && !prodConfID.equals("")) {
            query.append("   AND PROD_CONF_ID = ?  \n");
        }
        if ("PROD_ID".equals(srchSelect)) {
            query.append("   AND PROD_ID = ?  \n");
        } else if ("PROD_NM".equals(srchSelect)) {
            query.append("   AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");
        } else if ("ARTIST_ID".equals(srchSelect)) {
            query.append("   AND ARTIST_ID = ?  \n");
        } else if ("ARTIST_NM".equals(srchSelect)) {
            query.append("   AND UPPER(ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");
        } else if ("ALBUM_ID".equals(srchSelect)) {
            query.append("   AND ALBUM_ID = ?  \n");
        } else if ("ALBUM_NM".equals(srchSelect)) {
            query.append("   AND UPPER(ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");
        }
        // Same page formula as getAlbumSearch: for page 2 the subquery looks at most 11 rows deep.
        query.append("                  AND ROWNUM <= 10 * (? - 1) + 1)       \n");
        if ((statusCD != null) && !statusCD.equals("")) {
            query.append("   AND A.STATUS_CD = ?  \n");
        } else {
            query.append("    AND A.STATUS_CD <> 'LC000070'  \n");
        }
        if ((CpID != null) && !CpID.equals("")) {
            query.append("   AND A.CP_ID = ?  \n");
        }
        if ((labelID != null) && !labelID.equals("")) {
            query.append("   AND A.LABEL_ID = ?  \n");
        }
        if ((prodConfID != null) && !prodConfID.equals("")) {
            query.append("   AND A.PROD_CONF_ID = ?  \n");
        }
        if ("PROD_ID".equals(srchSelect)) {
            query.append("   AND A.PROD_ID = ?  \n");
        } else if ("PROD_NM".equals(srchSelect)) {
            query.append("   AND UPPER(A.PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");
        } else if ("ARTIST_ID".equals(srchSelect)) {
            query.append("   AND A.ARTIST_ID = ?  \n");
        } else if ("ARTIST_NM".equals(srchSelect)) {
            query.append("   AND UPPER(A.ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");
        } else if ("ALBUM_ID".equals(srchSelect)) {
            query.append("   AND A.ALBUM_ID = ?  \n");
        } else if ("ALBUM_NM".equals(srchSelect)) {
            query.append("   AND UPPER(A.ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");
        }
        query.append("   AND ROWNUM <= ? \n");
        query.append(") ");
        return query.toString();
    }
    
    /**
     * Returns the count query for the same status, CP, label, configuration and search-term
     * filters as the outer level of getAlbumSearch. It binds them in that order, with no page
     * number and no row limit. COUNT(PROD_ID) skips rows whose PROD_ID is null.
     */
    public static String getAlbumSearchTotal(String srchSelect, String statusCD, String CpID, String labelID, String prodConfID) {
        StringBuffer query = new StringBuffer();
        // The INDEX_FFS hint asks Oracle to answer the count from a fast full scan of the MOD_ORD
        // index instead of the table.
        query.append(" SELECT /*PM: AlbumManager.java*/ /*+ INDEX_FFS(PM_PROD_ALB_TB IDX_PM_PROD_ALB_MOD_ORD) */  COUNT(PROD_ID) LL_CNT \n");
        query.append("  FROM PM_PROD_ALB_TB A \n");
        query.append("  WHERE MOD_ORD > -1  \n");
        
        // As in the list query, an empty status excludes 'LC000070' with no placeholder, so the
        // count and the list agree on status.
        if ((statusCD != null) && !statusCD.equals("")) {
            query.append("   AND A.STATUS_CD = ?  \n");
        } else {
            query.append("    AND A.STATUS_CD <> 'LC000070'  \n");
        }
        if ((CpID != null) && !CpID.equals("")) {
            query.append("   AND A.CP_ID = ?  \n");
        }
        if ((labelID != null) && !labelID.equals("")) {
            query.append("   AND A.LABEL_ID = ?  \n");
        }
        if ((prodConfID != null) && !prodConfID.equals("")) {
            query.append("   AND A.PROD_CONF_ID = ?  \n");
        }
        if ("PROD_ID".equals(srchSelect)) {
            query.append("   AND A.PROD_ID = ?  \n");
        } else if ("PROD_NM".equals(srchSelect)) {
            query.append("   AND UPPER(A.PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");
        } else if ("ARTIST_ID".equals(srchSelect)) {
            query.append("   AND A.ARTIST_ID = ?  \n");
        } else if ("ARTIST_NM".equals(srchSelect)) {
            query.append("   AND UPPER(A.ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");
        } else if ("ALBUM_ID".equals(srchSelect)) {
            query.append("   AND A.ALBUM_ID = ?  \n");
        } else if ("ALBUM_NM".equals(srchSelect)) {
            query.append("   AND UPPER(A.ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");
        }
        return query.toString();
    }
    
    /**
     * Count query with the same placeholders, in the same order, as getAlbumSearchTotal, read from
     * the PM_PROD_ALB_TB partition of PM_PROD_TB.
     */
    public static String getAlbumSearchTotalwPTT(String srchSelect, String statusCD, String CpID, String labelID, String prodConfID) {
        StringBuffer query = new StringBuffer();
        query.append(" SELECT /*PM: AlbumManager.java*/ /*+ INDEX_FFS(PM_PROD_TB IDX_PM_PROD_MOD_ORD) */  COUNT(PROD_ID) LL_CNT \n");
        query.append("  FROM PM_PROD_TB PARTITION(PM_PROD_ALB_TB) A \n");
        query.append("  WHERE MOD_ORD > -1  \n");
        query.append("   AND SVC_SITE_CD = 'SV000001'  \n");

        
        if ((statusCD != null) && !statusCD.equals("")) {
            query.append("   AND A.STATUS_CD = ?  \n");
        } else {
            query.append("    AND A.STATUS_CD <> 'LC000070'  \n");
        }
        if ((CpID != null) && !CpID.equals("")) {
            query.append("   AND A.CP_ID = ?  \n");
        }
        if ((labelID != null) && !labelID.equals("")) {
            query.append("   AND A.LABEL_ID = ?  \n");
        }
        if ((prodConfID != null) && !prodConfID.equals("")) {
            query.append("   AND A.PROD_CONF_ID = ?  \n");
        }
        if ("PROD_ID".equals(srchSelect)) {
            query.append("   AND A.PROD_ID = ?  \n");
        } else if ("PROD_NM".equals(srchSelect)) {
            query.append("   AND UPPER(A.PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");
        } else if ("ARTIST_ID".equals(srchSelect)) {
            query.append("   AND A.ARTIST_ID = ?  \n");
        } else if ("ARTIST_NM".equals(srchSelect)) {
            query.append("   AND UPPER(A.ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");
        } else if ("ALBUM_ID".equals(srchSelect)) {
            query.append("   AND A.ALBUM_ID = ?  \n");
        } else if ("ALBUM_NM".equals(srchSelect)) {
            query.append("   AND UPPER(A.ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");
        }
        return query.toString();
    }
    
    /**
     * Returns a paged list query for the multi-field search. Bind order: prodNM, artistID,
     * albumID, genreCD, price, saleDTFrom, saleDTTo, statusCD, CpID, labelID and prodConfID, each
     * only if non-empty. Then comes the page number, then the same list again, then the row limit.
     * Example: with only prodNM and saleDTTo given, the placeholders are name, to, page, name, to,
     * limit.
     */
    public static String getAlbumAdvSearch(String prodNM, String artistID, String albumID, String genreCD, String price, String saleDTFrom, String saleDTTo,
                                           String statusCD, String CpID, String labelID, String prodConfID) {
        StringBuffer query = new StringBuffer();
        query.append("SELECT /*+ FIRST_ROWS */ PROD_ID, PROD_NM,   \n");
        query.append(" TRACK_ID, TRACK_NM,   \n");
        query.append(" ARTIST_ID, ARTIST_NM,   \n");
        query.append(" ALBUM_ID, ALBUM_NM,  \n");
        query.append(" TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT, TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT,  \n");
        // The outer level picks and formats columns from the inner rows and adds the name of
        // STATUS_CD as DTL_NM.
        query.append(" PROD_CONF_ID, PROD_CONF_NM, SALE_FLG, TO_CHAR(PRICE,'FM9,990.00') PRICE, STATUS_CD, GET_CODE_NAME(STATUS_CD) DTL_NM ");
        query.append(" FROM ( ");
        // SELECT * hands every column of PM_PROD_ALB_TB to the outer level, so the filters there
        // can use any of them without a join.
        query.append(" SELECT /*PM: AlbumManager.java*/ /*+ INDEX(PM_PROD_ALB_TB IDX_PM_PROD_ALB_MOD_ORD)*/ * \n");
        query.append(" FROM PM_PROD_ALB_TB  \n");
        query.append(" WHERE MOD_ORD > -1  \n");
        query.append("   AND SVC_SITE_CD = 'SV000001'  \n");
        // Same MOD_ORD paging as getAlbumSearch: the subquery's MIN over at most 10*(page-1)+1
        // matching rows sets the upper bound for the outer rows.
        query.append("    AND MOD_ORD <= (SELECT /*+ INDEX(PM_PROD_ALB_TB IDX_PM_PROD_ALB_MOD_ORD) */ MIN(MOD_ORD)  \n");
        query.append("                    FROM PM_PROD_ALB_TB    \n");
        query.append("                    WHERE MOD_ORD > -1  \n");
        query.append("                      AND SVC_SITE_CD = 'SV000001'  \n");
        if ((prodNM != null) && !prodNM.equals("")) {
            query.append("                       AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
        }
        if ((artistID != null) && !artistID.equals("")) {
            query.append("                       AND ARTIST_ID = ?  \n");
        }
        if ((albumID != null) && !albumID.equals("")) {            
            query.append("                       AND ALBUM_ID = ?  \n");
        }
        if ((genreCD != null) && !genreCD.equals("")) {                
            query.append("                       AND GNR_CD = ?  \n");
        }
        // The price argument is compared with BILL_CD, so the value bound here must be of the form
        // BILL_CD holds, not an amount.
        if ((price != null) && !price.equals("")) {                
            query.append("                       AND BILL_CD = ?  \n");
        }
        // saleDTFrom is compared with the sale end and saleDTTo with the sale start. With both
        // given, a row passes when its sale period overlaps the requested range, ends included.
        // The test compares YYYYMMDD text, which orders like the dates only when the bound values
        // use the same eight-digit form.
        if ((saleDTFrom != null) && !saleDTFrom.equals("")) {                
            query.append("                       AND TO_CHAR(SALE_END_DT,'YYYYMMDD') >= ?  \n");
        }
        if ((saleDTTo != null) && !saleDTTo.equals("")) {
            query.append("                       AND TO_CHAR(SALE_START_DT,'YYYYMMDD') <= ? \n");
        }
        if ((statusCD != null) && !statusCD.equals("")) {
            query.append("                       AND STATUS_CD = ?  \n");
        } else {
            query.append("                       AND STATUS_CD <> 'LC000070'   \n");
        }
        if ((CpID != null) && !CpID.equals("")) {
            query.append("                       AND CP_ID = ?  \n");
        }
        if ((labelID != null) && !labelID.equals("")) {
            query.append("                       AND LABEL_ID = ?  \n");
        }
        if ((prodConfID != null) && !prodConfID.equals("")) {
            query.append("                       AND PROD_CONF_ID = ?  \n");
        }
        // Closes the subquery; the ? is the page number, bound between the two copies of the
        // filter list.
        query.append("                      AND ROWNUM <= 10 * (? - 1) + 1 )       \n");
        
        // The outer copy of the filters must match the subquery's copy one for one, since the
        // caller binds the same values twice in this order.
        if ((prodNM != null) && !prodNM.equals("")) {
            query.append("   AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
        }
        if ((artistID != null) && !artistID.equals("")) {
            query.append("   AND ARTIST_ID = ?  \n");
        }
        if ((albumID != null) && !albumID.equals("")) {            
            query.append("   AND ALBUM_ID = ?  \n");
        }
        if ((genreCD != null) && !genreCD.equals("")) {                
            query.append("   AND GNR_CD = ?  \n");
        }
        if ((price != null) && !price.equals("")) {                
            query.append("   AND BILL_CD = ?  \n");
        }
        if ((saleDTFrom != null) && !saleDTFrom.equals("")) {                
            query.append("   AND TO_CHAR(SALE_END_DT,'YYYYMMDD') >= ?  \n");
        }
        if ((saleDTTo != null) && !saleDTTo.equals("")) {
            query.append("   AND TO_CHAR(SALE_START_DT,'YYYYMMDD') <= ? \n");
        }
        if ((statusCD != null) && !statusCD.equals("")) {
            query.append("   AND STATUS_CD = ?  \n");
        } else {
            query.append("   AND STATUS_CD <> 'LC000070'   \n");
        }
        if ((CpID != null) && !CpID.equals("")) {
            query.append("   AND CP_ID = ?  \n");
        }
        if ((labelID != null) && !labelID.equals("")) {
            query.append("   AND LABEL_ID = ?  \n");
        }
        if ((prodConfID != null) && !prodConfID.equals("")) {
            query.append("   AND PROD_CONF_ID = ?  \n");
        }
        // Row limit of the outer level, the last placeholder.
        query.append("   AND ROWNUM <= ? \n");
        query.append(") ");
        return query.toString();
    }
    
    /**
     * Builds the multi-field list query with the same placeholders, in the same order, as
     * getAlbumAdvSearch, reading the PM_PROD_ALB_TB partition of PM_PROD_TB at both levels.
     */
    public static String getAlbumAdvSearchwPTT(String prodNM, String artistID, String albumID, String genreCD, String price, String saleDTFrom, String saleDTTo,
            String statusCD, String CpID, String labelID, String prodConfID) {
        StringBuffer query = new StringBuffer();
        query.append("SELECT /*+ FIRST_ROWS */ PROD_ID, PROD_NM,   \n");
        query.append(" TRACK_ID, TRACK_NM,   \n");
        query.append(" ARTIST_ID, ARTIST_NM,   \n");
        query.append(" ALBUM_ID, ALBUM_NM,  \n");
        query.append(" TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT, TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT,  \n");
        query.append(" PROD_CONF_ID, PROD_CONF_NM, SALE_FLG, TO_CHAR(PRICE,'FM9,990.00') PRICE, STATUS_CD, GET_CODE_NAME(STATUS_CD) DTL_NM ");
        query.append(" FROM ( ");
        query.append(" SELECT /*PM: AlbumManager.java*/ /*+ INDEX(PM_PROD_TB IDX_PM_PROD_MOD_ORD)*/ * \n");
        // The partition clause keeps rows of other PM_PROD_TB partitions out of both the list and
        // the MOD_ORD bound.
        query.append(" FROM PM_PROD_TB PARTITION(PM_PROD_ALB_TB)  \n");
        query.append(" WHERE MOD_ORD > -1  \n");
        query.append("    AND MOD_ORD <= (SELECT /*+ INDEX(PM_PROD_TB IDX_PM_PROD_MOD_ORD) */ MIN(MOD_ORD)  \n");
        query.append("                    FROM PM_PROD_TB PARTITION(PM_PROD_ALB_TB)    \n");
        query.append("                    WHERE MOD_ORD > -1  \n");
        if ((prodNM != null) && !prodNM.equals("")) {
            query.append("                       AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
        }
        if ((artistID != null) && !artistID.equals("")) {
            query.append("                       AND ARTIST_ID = ?  \n");
        }
        if ((albumID != null) && !albumID.equals("")) {            
            query.append("                       AND ALBUM_ID = ?  \n");
        }
        if ((genreCD != null) && !genreCD.equals("")) {                
            query.append("                       AND GNR_CD = ?  \n");
        }
        if ((price != null) && !price.equals("")) {                
            query.append("                       AND BILL_CD = ?  \n");
        }
        if ((saleDTFrom != null) && !saleDTFrom.equals("")) {                
            query.append("                       AND TO_CHAR(SALE_END_DT,'YYYYMMDD') >= ?  \n");
        }
        if ((saleDTTo != null) && !saleDTTo.equals("")) {
            query.append("                       AND TO_CHAR(SALE_START_DT,'YYYYMMDD') <= ? \n");
        }
        if ((statusCD != null) && !statusCD.equals("")) {
            query.append("                       AND STATUS_CD = ?  \n");
        } else {
            query.append("                       AND STATUS_CD <> 'LC000070'   \n");
        }
        if ((CpID != null) && !CpID.equals("")) {
            query.append("                       AND CP_ID = ?  \n");
        }
        if ((labelID != null) && !labelID.equals("")) {
            query.append("                       AND LABEL_ID = ?  \n");
        }
        if ((prodConfID != null) && !prodConfID.equals("")) {
            query.append("                       AND PROD_CONF_ID = ?  \n");
        }
        query.append("                      AND ROWNUM <= 10 * (? - 1) + 1 )       \n");
        
        if ((prodNM != null) && !prodNM.equals("")) {
            query.append("   AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
        }
        if ((artistID != null) && !artistID.equals("")) {
            query.append("   AND ARTIST_ID = ?  \n");
        }
        if ((albumID != null) && !albumID.equals("")) {            
            query.append("   AND ALBUM_ID = ?  \n");
        }
        if ((genreCD != null) && !genreCD.equals("")) {                
            query.append("   AND GNR_CD = ?  \n");
        }
        if ((price != null) && !price.equals("")) {                
            query.append("   AND BILL_CD = ?  \n");
        }
        if ((saleDTFrom != null) && !saleDTFrom.equals("")) {                
            query.append("   AND TO_CHAR(SALE_END_DT,'YYYYMMDD') >= ?  \n");
        }
        if ((saleDTTo != null) && !saleDTTo.equals("")) {
            query.append("   AND TO_CHAR(SALE_START_DT,'YYYYMMDD') <= ? \n");
        }
        if ((statusCD != null) && !statusCD.equals("")) {
            query.append("   AND STATUS_CD = ?  \n");
        } else {
            query.append("   AND STATUS_CD <> 'LC000070'   \n");
        }
        if ((CpID != null) && !CpID.equals("")) {
            query.append("   AND CP_ID = ?  \n");
        }
        if ((labelID != null) && !labelID.equals("")) {
            query.append("   AND LABEL_ID = ?  \n");
        }
        if ((prodConfID != null) && !prodConfID.equals("")) {
            query.append("   AND PROD_CONF_ID = ?  \n");
        }
        query.append("   AND ROWNUM <= ? \n");
        query.append(") ");
        return query.toString();
    }
    
    /**
     * Returns the count query for the multi-field search: the same filters as getAlbumAdvSearch,
     * bound in the same order once, with no page or limit placeholders. The 'LC000070' exclusion
     * is written unconditionally, and a given statusCD adds its equality placeholder after
     * saleDTTo.
     */
    public static String getAlbumAdvSearchTotal(String prodNM, String artistID, String albumID, String genreCD, String price,
                                                String saleDTFrom, String saleDTTo, String statusCD, String CpID, String labelID, String prodConfID) {
        StringBuffer query = new StringBuffer();
        // The hint asks for the MOD_ORD index on alias A; COUNT(1) counts every matching row.
        query.append(" SELECT /*PM: AlbumManager.java*/ /*+ INDEX(A IDX_PM_PROD_ALB_MOD_ORD)*/  COUNT(1) LL_CNT \n");
        query.append(" FROM PM_PROD_ALB_TB A  \n");
        query.append(" WHERE MOD_ORD > -1  \n");
        query.append("   AND SVC_SITE_CD = 'SV000001'  \n");
        query.append("   AND A.STATUS_CD <> 'LC000070'   \n");
        if ((prodNM != null) && !prodNM.equals("")) {
            query.append("   AND UPPER(A.PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
        }
        if ((artistID != null) && !artistID.equals("")) {
            query.append("   AND A.ARTIST_ID = ?  \n");
        }
        if ((albumID != null) && !albumID.equals("")) {            
            query.append("   AND A.ALBUM_ID = ?  \n");
        }
        if ((genreCD != null) && !genreCD.equals("")) {                
            query.append("   AND A.GNR_CD = ?  \n");
        }
        if ((price != null) && !price.equals("")) {                
            query.append("   AND A.BILL_CD = ?  \n");
        }
        // Same overlap test as the list query: the sale end must be on or after saleDTFrom,
        // compared as YYYYMMDD text.
        if ((saleDTFrom != null) && !saleDTFrom.equals("")) {                
            query.append("   AND TO_CHAR(A.SALE_END_DT,'YYYYMMDD') >= ?  \n");
        }
        if ((saleDTTo != null) && !saleDTTo.equals("")) {
            query.append("   AND TO_CHAR(A.SALE_START_DT,'YYYYMMDD') <= ? \n");
        }
        if ((statusCD != null) && !statusCD.equals("")) {
            query.append("   AND A.STATUS_CD = ?  \n");
        }
        if ((CpID != null) && !CpID.equals("")) {
            query.append("   AND A.CP_ID = ?  \n");
        }
        if ((labelID != null) && !labelID.equals("")) {
            query.append("   AND A.LABEL_ID = ?  \n");
        }
        if ((prodConfID != null) && !prodConfID.equals("")) {
            query.append("   AND A.PROD_CONF_ID = ?  \n");
        }

        return query.toString();
    }
    
    /**
     * Count query with the same placeholders, in the same order, as getAlbumAdvSearchTotal, read
     * from the PM_PROD_ALB_TB partition of PM_PROD_TB.
     */
    public static String getAlbumAdvSearchTotalwPTT(String prodNM, String artistID, String albumID, String genreCD, String price,
            String saleDTFrom, String saleDTTo, String statusCD, String CpID, String labelID, String prodConfID) {
        StringBuffer query = new StringBuffer();
        query.append(" SELECT /*PM: AlbumManager.java*/ /*+ INDEX(PM_PROD_TB IDX_PM_PROD_MOD_ORD)*/  COUNT(1) LL_CNT \n");
        query.append(" FROM PM_PROD_TB PARTITION(PM_PROD_ALB_TB) A  \n");
        query.append(" WHERE MOD_ORD > -1  \n");
        query.append("   AND A.STATUS_CD <> 'LC000070'   \n");
        if ((prodNM != null) && !prodNM.equals("")) {
            query.append("   AND UPPER(A.PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
        }
        if ((artistID != null) && !artistID.equals("")) {
            query.append("   AND A.ARTIST_ID = ?  \n");
        }
        if ((albumID != null) && !albumID.equals("")) {            
            query.append("   AND A.ALBUM_ID = ?  \n");
        }
        if ((genreCD != null) && !genreCD.equals("")) {                
            query.append("   AND A.GNR_CD = ?  \n");
        }
        if ((price != null) && !price.equals("")) {                
            query.append("   AND A.BILL_CD = ?  \n");
        }
        if ((saleDTFrom != null) && !saleDTFrom.equals("")) {                
            query.append("   AND TO_CHAR(A.SALE_END_DT,'YYYYMMDD') >= ?  \n");
        }
        if ((saleDTTo != null) && !saleDTTo.equals("")) {
            query.append("   AND TO_CHAR(A.SALE_START_DT,'YYYYMMDD') <= ? \n");
        }
        if ((statusCD != null) && !statusCD.equals("")) {
            query.append("   AND A.STATUS_CD = ?  \n");
        }
        if ((CpID != null) && !CpID.equals("")) {
            query.append("   AND A.CP_ID = ?  \n");
        }
        if ((labelID != null) && !labelID.equals("")) {
            query.append("   AND A.LABEL_ID = ?  \n");
        }
        if ((prodConfID != null) && !prodConfID.equals("")) {
            query.append("   AND A.PROD_CONF_ID = ?  \n");
        }

        return query.toString();
    }
    
    /**
     * Returns a query listing albums of CM_ALBUM_TB, each with its album products if it has any.
     * Bind order: availDTFrom, availDTTo, search term, each selectedAlbum item, CpID, each
     * selectedConfType item, then prodConfID, each only when its clause was added. An album with
     * several matching products appears once per product.
     */
    public static String getAlbumMetaSearch(String srchSelect, String selectedConfType, String selectedAlbum, String availDTFrom, String availDTTo, String CpID, String prodConfID) {
        StringBuffer query = new StringBuffer();
        query.append(" SELECT /*PM: AlbumRegManager.java*/ ALBUM_ID, ALBUM_TITLE, ALBUM_ARTIST_ID, ALBUM_ARTIST_NM,  \n");
        query.append("        TOT_DISK_CNT, TOT_TRACK_CNT, TO_CHAR(RELEASE_DT,'YYYYMMDD') RELEASE_DT,  \n");
        query.append("        PROD_CONF_ID, PROD_CONF_NM  \n");
        query.append(" FROM (  \n");
        // The middle level numbers the joined rows with ROWNUM under the alias r$o$w$i$d$x; the
        // outer select lists named columns, so that number is not in the result.
        query.append(" SELECT rownum r$o$w$i$d$x, t$m$p$t$a$b$l$e.* FROM (  \n");
        query.append(" SELECT A.ALBUM_ID, A.ALBUM_TITLE, A.ALBUM_ARTIST_ID, A.ALBUM_ARTIST_NM,  \n");
        query.append("         A.TOT_DISK_CNT, A.TOT_TRACK_CNT,  \n");
        query.append("         NVL(A.RELEASE_DT, A.REG_DT) RELEASE_DT,  \n");
        // For an album with no joined product, PROD_CONF_ID is null and PROD_CONF_NM reads 'NONE'.
        query.append("         B.PROD_CONF_ID, NVL(B.PROD_CONF_NM,'NONE') PROD_CONF_NM  \n");
        query.append("  FROM CM_ALBUM_TB A, PM_PROD_ALB_TB B  \n");
        // The (+) on the B side makes this an Oracle outer join: every album is kept, and B's
        // columns are null where no product matches. The B.SVC_SITE_CD(+) and B.PROD_TYPE_CD(+)
        // conditions carry (+) as well, so they limit which products join instead of dropping
        // albums that have none. Without the (+), they would turn the join into an inner one.
        query.append("  WHERE B.ALBUM_ID(+) = A.ALBUM_ID  \n");
        query.append("    AND B.SVC_SITE_CD(+) = 'SV000001'  \n");
        query.append("    AND B.PROD_TYPE_CD(+) = 'PT000002'  \n");
        
        // A date bound is added only when the value is exactly eight characters; any other length,
        // null included, drops the bound silently and adds no placeholder. TO_DATE gives midnight
        // of that day, so for the upper bound a stored date later on the same day falls outside.
        if ((availDTFrom != null) && (availDTFrom.length() == 8)) {
            query.append("    AND NVL(A.RELEASE_DT, A.REG_DT) >=  TO_DATE( ? ,'YYYYMMDD')  \n");
        }
        if ((availDTTo != null) && (availDTTo.length() == 8)) {
            query.append("    AND NVL(A.RELEASE_DT, A.REG_DT) <= TO_DATE( ? ,'YYYYMMDD')  \n");
        }
       
        // Only four search columns are recognized here. PROD_ID and PROD_NM, which getAlbumSearch
        // accepts, add no clause and no placeholder.
        if ("ARTIST_ID".equals(srchSelect)) {
            query.append("   AND A.ALBUM_ARTIST_ID = ?  \n");
        } else if ("ARTIST_NM".equals(srchSelect)) {
            query.append("   AND UPPER(A.ALBUM_ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
        } else if ("ALBUM_ID".equals(srchSelect)) {
            query.append("   AND A.ALBUM_ID = ?  \n");
        } else if ("ALBUM_NM".equals(srchSelect)) {
            query.append("   AND UPPER(A.ALBUM_TITLE) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
        }
        
        if ((selectedAlbum != null) && !selectedAlbum.equals("")) {
            // One placeholder per item of selectedAlbum; bind inItems(selectedAlbum) in the same
            // order. The fragment ends without a newline, and every fragment that can follow it
            // starts with a space, which keeps the SQL words apart.
            query.append("   AND A.ALBUM_ID IN (" + inMarks(selectedAlbum) + ")"); 
        }
        
        if ((CpID != null) && !CpID.equals("")) {
            // Keeps only albums that have at least one CM_SOURCE_TB row with SOURCE_TYPE_FLG 'M'
            // for the bound CP. EXISTS does not multiply album rows, however many source rows
            // match.
            query.append("   AND EXISTS (SELECT '1' FROM CM_SOURCE_TB C WHERE C.ALBUM_ID = A.ALBUM_ID AND C.SOURCE_TYPE_FLG = 'M' AND C.CP_ID = ?)  \n");
        }
        
        query.append(" ) t$m$p$t$a$b$l$e  \n");
        query.append(" )  \n");
        
        // NOT IN alone would drop albums without a product, because comparing a null PROD_CONF_ID
        // with NOT IN is unknown rather than true. The OR IS NULL keeps them. The condition sits
        // outside the outer join, so it filters joined rows and does not change which products
        // join.
        if ((selectedConfType != null) && !selectedConfType.equals("")) {
           query.append(" WHERE (PROD_CONF_ID NOT IN ( " + inMarks(selectedConfType) + " ) OR PROD_CONF_ID IS NULL)  \n");
        } 
        if ((prodConfID != null) && !prodConfID.equals("")) {
            // The configuration filter opens the WHERE itself unless the selectedConfType clause
            // already did. With both given, a row needs PROD_CONF_ID equal to the bound value and
            // not in the excluded list; an album without a product then fails, since its
            // PROD_CONF_ID is null.
            query.append(((selectedConfType != null) && !selectedConfType.equals("")) ? "   AND PROD_CONF_ID = ?   \n" : " WHERE PROD_CONF_ID = ?   \n");
        } 
        
        return query.toString();
    }
    
    
    
    /**
     * Builds the album query with the same placeholders, in the same order, as getAlbumMetaSearch.
     * It outer-joins PM_PROD_TB as a whole, and only B.PROD_TYPE_CD(+) narrows which of its rows
     * join.
     */
    public static String getAlbumMetaSearchwPTT(String srchSelect, String selectedConfType, String selectedAlbum, String availDTFrom, String availDTTo, String CpID, String prodConfID) {
        StringBuffer query = new StringBuffer();
        query.append(" SELECT /*PM: AlbumRegManager.java*/ ALBUM_ID, ALBUM_TITLE, ALBUM_ARTIST_ID, ALBUM_ARTIST_NM,  \n");
        query.append("        TOT_DISK_CNT, TOT_TRACK_CNT, TO_CHAR(RELEASE_DT,'YYYYMMDD') RELEASE_DT,  \n");
        query.append("        PROD_CONF_ID, PROD_CONF_NM  \n");
        query.append(" FROM (  \n");
        query.append(" SELECT rownum r$o$w$i$d$x, t$m$p$t$a$b$l$e.* FROM (  \n");
        query.append(" SELECT A.ALBUM_ID, A.ALBUM_TITLE, A.ALBUM_ARTIST_ID, A.ALBUM_ARTIST_NM,  \n");
        query.append("         A.TOT_DISK_CNT, A.TOT_TRACK_CNT,  \n");
        query.append("         NVL(A.RELEASE_DT, A.REG_DT) RELEASE_DT,  \n");
        query.append("         B.PROD_CONF_ID, NVL(B.PROD_CONF_NM,'NONE') PROD_CONF_NM  \n");
        // No partition clause here, unlike the other wPTT list queries, so the join condition on
        // PROD_TYPE_CD alone picks which PM_PROD_TB rows can match.
        query.append("  FROM CM_ALBUM_TB A, PM_PROD_TB B  \n");
        query.append("  WHERE B.ALBUM_ID(+) = A.ALBUM_ID  \n");
        query.append("    AND B.PROD_TYPE_CD(+) = 'PT000002'  \n");
        
        if ((availDTFrom != null) && (availDTFrom.length() == 8)) {
            query.append("    AND NVL(A.RELEASE_DT, A.REG_DT) >=  TO_DATE( ? ,'YYYYMMDD')  \n");
        }
        if ((availDTTo != null) && (availDTTo.length() == 8)) {
            query.append("    AND NVL(A.RELEASE_DT, A.REG_DT) <= TO_DATE( ? ,'YYYYMMDD')  \n");
        }
       
        if ("ARTIST_ID".equals(srchSelect)) {
            query.append("   AND A.ALBUM_ARTIST_ID = ?  \n");
        } else if ("ARTIST_NM".equals(srchSelect)) {
            query.append("   AND UPPER(A.ALBUM_ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
        } else if ("ALBUM_ID".equals(srchSelect)) {
            query.append("   AND A.ALBUM_ID = ?  \n");
        } else if ("ALBUM_NM".equals(srchSelect)) {
            query.append("   AND UPPER(A.ALBUM_TITLE) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
        }
        
        if ((selectedAlbum != null) && !selectedAlbum.equals("")) {
            query.append("   AND A.ALBUM_ID IN (" + inMarks(selectedAlbum) + ")"); 
        }
        
        if ((CpID != null) && !CpID.equals("")) {
            query.append("   AND EXISTS (SELECT '1' FROM CM_SOURCE_TB C WHERE C.ALBUM_ID = A.ALBUM_ID AND C.SOURCE_TYPE_FLG = 'M' AND C.CP_ID = ?)  \n");
        }
        
        query.append(" ) t$m$p$t$a$b$l$e  \n");
        query.append(" )  \n");
        
        if ((selectedConfType != null) && !selectedConfType.equals("")) {
           query.append(" WHERE (PROD_CONF_ID NOT IN ( " + inMarks(selectedConfType) + " ) OR PROD_CONF_ID IS NULL)  \n");
        } 
        if ((prodConfID != null) && !prodConfID.equals("")) {
            query.append(((selectedConfType != null) && !selectedConfType.equals("")) ? "   AND PROD_CONF_ID = ?   \n" : " WHERE PROD_CONF_ID = ?   \n");
        } 
        
        return query.toString();
    }
    
    /**
     * Counts the joined rows the matching getAlbumMetaSearch query would return, with the same
     * placeholders in the same order. An album with several matching products is counted once per
     * product, and an album without one counts once.
     */
    public static String getAlbumMetaSearchTotal(String srchSelect, String selectedConfType, String selectedAlbum, String availDTFrom, String availDTTo, String CpID, String prodConfID) {
        StringBuffer query = new StringBuffer();
        query.append(" SELECT /*PM: AlbumRegManager.java*/ COUNT(1) LL_CNT  \n");
        query.append(" FROM (  \n");
        query.append(" SELECT rownum r$o$w$i$d$x, t$m$p$t$a$b$l$e.* FROM (  \n");
        query.append(" SELECT A.ALBUM_ID, A.ALBUM_TITLE, A.ALBUM_ARTIST_ID, A.ALBUM_ARTIST_NM,  \n");
        query.append("         A.TOT_DISK_CNT, A.TOT_TRACK_CNT,  \n");
        query.append("         NVL(A.RELEASE_DT, A.REG_DT) RELEASE_DT,  \n");
        query.append("         B.PROD_CONF_ID, NVL(B.PROD_CONF_NM,'NONE') PROD_CONF_NM  \n");
        query.append("  FROM CM_ALBUM_TB A, PM_PROD_ALB_TB B  \n");
        query.append("  WHERE B.ALBUM_ID(+) = A.ALBUM_ID  \n");
        query.append("    AND B.PROD_TYPE_CD(+) = 'PT000002'  \n");
        query.append("    AND B.SVC_SITE_CD(+) = 'SV000001'  \n");
       
        if ((availDTFrom != null) && (availDTFrom.length() == 8)) {
            query.append("    AND NVL(A.RELEASE_DT, A.REG_DT) >=  TO_DATE( ? ,'YYYYMMDD')  \n");
        }
        if ((availDTTo != null) && (availDTTo.length() == 8)) {
            query.append("    AND NVL(A.RELEASE_DT, A.REG_DT) <= TO_DATE( ? ,'YYYYMMDD')  \n");
        }
        
        if ("ARTIST_ID".equals(srchSelect)) {
            query.append("   AND A.ALBUM_ARTIST_ID = ?  \n");
        } else if ("ARTIST_NM".equals(srchSelect)) {
            query.append("   AND UPPER(A.ALBUM_ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");
        } else if ("ALBUM_ID".equals(srchSelect)) {
            query.append("   AND A.ALBUM_ID = ?  \n");
        } else if ("ALBUM_NM".equals(srchSelect)) {
            query.append("   AND UPPER(A.ALBUM_TITLE) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
        }
        
        if ((selectedAlbum != null) && !selectedAlbum.equals("")) {
            query.append("   AND A.ALBUM_ID IN (" + inMarks(selectedAlbum) + ")"); 
        }
        
        if ((CpID != null) && !CpID.equals("")) {
            query.append("   AND EXISTS (SELECT '1' FROM CM_SOURCE_TB C WHERE C.ALBUM_ID = A.ALBUM_ID AND C.SOURCE_TYPE_FLG = 'M' AND C.CP_ID = ?)  \n");
        }
        
        // The count wraps the same numbered middle level as the list query, so the two stay in
        // step as long as their inner selects match.
        query.append(" ) t$m$p$t$a$b$l$e  \n");
        query.append(" )  \n");
        
        if ((selectedConfType != null) && !selectedConfType.equals("")) {
           query.append(" WHERE (PROD_CONF_ID NOT IN ( " + inMarks(selectedConfType) + " ) OR PROD_CONF_ID IS NULL)  \n");
        } 
        if ((prodConfID != null) && !prodConfID.equals("")) {
            query.append(((selectedConfType != null) && !selectedConfType.equals("")) ? "   AND PROD_CONF_ID = ?   \n" : " WHERE PROD_CONF_ID = ?   \n");
        } 
        
        return query.toString();
    }
    
    /**
     * Count query with the same placeholders, in the same order, as getAlbumMetaSearchwPTT,
     * outer-joining PM_PROD_TB as a whole.
     */
    public static String getAlbumMetaSearchTotalwPTT(String srchSelect, String selectedConfType, String selectedAlbum, String availDTFrom, String availDTTo, String CpID, String prodConfID) {
        StringBuffer query = new StringBuffer();
        query.append(" SELECT /*PM: AlbumRegManager.java*/ COUNT(1) LL_CNT  \n");
        query.append(" FROM (  \n");
        query.append(" SELECT rownum r$o$w$i$d$x, t$m$p$t$a$b$l$e.* FROM (  \n");
        query.append(" SELECT A.ALBUM_ID, A.ALBUM_TITLE, A.ALBUM_ARTIST_ID, A.ALBUM_ARTIST_NM,  \n");
        query.append("         A.TOT_DISK_CNT, A.TOT_TRACK_CNT,  \n");
        query.append("         NVL(A.RELEASE_DT, A.REG_DT) RELEASE_DT,  \n");
        query.append("         B.PROD_CONF_ID, NVL(B.PROD_CONF_NM,'NONE') PROD_CONF_NM  \n");
        query.append("  FROM CM_ALBUM_TB A, PM_PROD_TB B  \n");
        query.append("  WHERE B.ALBUM_ID(+) = A.ALBUM_ID  \n");
        query.append("    AND B.PROD_TYPE_CD(+) = 'PT000002'  \n");
       
        if ((availDTFrom != null) && (availDTFrom.length() == 8)) {
            query.append("    AND NVL(A.RELEASE_DT, A.REG_DT) >=  TO_DATE( ? ,'YYYYMMDD')  \n");
        }
        if ((availDTTo != null) && (availDTTo.length() == 8)) {
            query.append("    AND NVL(A.RELEASE_DT, A.REG_DT) <= TO_DATE( ? ,'YYYYMMDD')  \n");
        }
        
        if ("ARTIST_ID".equals(srchSelect)) {
            query.append("   AND A.ALBUM_ARTIST_ID = ?  \n");
        } else if ("ARTIST_NM".equals(srchSelect)) {
            query.append("   AND UPPER(A.ALBUM_ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");
        } else if ("ALBUM_ID".equals(srchSelect)) {
            query.append("   AND A.ALBUM_ID = ?  \n");
        } else if ("ALBUM_NM".equals(srchSelect)) {
            query.append("   AND UPPER(A.ALBUM_TITLE) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
        }
        
        if ((selectedAlbum != null) && !selectedAlbum.equals("")) {
            query.append("   AND A.ALBUM_ID IN (" + inMarks(selectedAlbum) + ")"); 
        }
        
        if ((CpID != null) && !CpID.equals("")) {
            query.append("   AND EXISTS (SELECT '1' FROM CM_SOURCE_TB C WHERE C.ALBUM_ID = A.ALBUM_ID AND C.SOURCE_TYPE_FLG = 'M' AND C.CP_ID = ?)  \n");
        }
        
        query.append(" ) t$m$p$t$a$b$l$e  \n");
        query.append(" )  \n");
        
        if ((selectedConfType != null) && !selectedConfType.equals("")) {
           query.append(" WHERE (PROD_CONF_ID NOT IN ( " + inMarks(selectedConfType) + " ) OR PROD_CONF_ID IS NULL)  \n");
        } 
        if ((prodConfID != null) && !prodConfID.equals("")) {
            query.append(((selectedConfType != null) && !selectedConfType.equals("")) ? "   AND PROD_CONF_ID = ?   \n" : " WHERE PROD_CONF_ID = ?   \n");
        } 
        
        return query.toString();
    }
    
    /**
     * Returns an album-only query with no product join, so each matching album appears once. It
     * builds no clause from selectedConfType or prodConfID; bind availDTFrom, availDTTo, search
     * term, each selectedAlbum item, then CpID, each only when its clause was added.
     */
    public static String getAlbumMetaSearchNoSplit(String srchSelect, String selectedConfType, String selectedAlbum, String availDTFrom, String availDTTo, String CpID, String prodConfID) {
        StringBuffer query = new StringBuffer();
        query.append(" SELECT /*PM: AlbumRegManager.java*/ ALBUM_ID, ALBUM_TITLE, ALBUM_ARTIST_ID, ALBUM_ARTIST_NM,  \n");
        query.append("        TOT_DISK_CNT, TOT_TRACK_CNT, TO_CHAR(RELEASE_DT,'YYYYMMDD') RELEASE_DT,  \n");
        // Fixed values stand in the two configuration columns so the rows have the same columns as
        // getAlbumMetaSearch.
        query.append("        '-1' PROD_CONF_ID, '-' PROD_CONF_NM  \n");
        query.append(" FROM (  \n");
        query.append(" SELECT rownum r$o$w$i$d$x, t$m$p$t$a$b$l$e.* FROM (  \n");
        query.append(" SELECT A.ALBUM_ID, A.ALBUM_TITLE, A.ALBUM_ARTIST_ID, A.ALBUM_ARTIST_NM,  \n");
        query.append("         A.TOT_DISK_CNT, A.TOT_TRACK_CNT,  \n");
        query.append("         NVL(A.RELEASE_DT, A.REG_DT) RELEASE_DT  \n");
        query.append("  FROM CM_ALBUM_TB A  \n");
        // WHERE 1=1 lets every optional condition below start with AND, whether or not any other
        // condition is added.
        query.append("  WHERE 1=1  \n");
        
        if ((availDTFrom != null) && (availDTFrom.length() == 8)) {
            query.append("    AND NVL(A.RELEASE_DT, A.REG_DT) >=  TO_DATE( ? ,'YYYYMMDD')  \n");
        }
        if ((availDTTo != null) && (availDTTo.length() == 8)) {
            query.append("    AND NVL(A.RELEASE_DT, A.REG_DT) <= TO_DATE( ? ,'YYYYMMDD')  \n");
        }
       
        if ("ARTIST_ID".equals(srchSelect)) {
            query.append("   AND A.ALBUM_ARTIST_ID = ?  \n");
        } else if ("ARTIST_NM".equals(srchSelect)) {
            query.append("   AND UPPER(A.ALBUM_ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
        } else if ("ALBUM_ID".equals(srchSelect)) {
            query.append("   AND A.ALBUM_ID = ?  \n");
        } else if ("ALBUM_NM".equals(srchSelect)) {
            query.append("   AND UPPER(A.ALBUM_TITLE) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
        }
        
        if ((selectedAlbum != null) && !selectedAlbum.equals("")) {
            query.append("   AND A.ALBUM_ID IN (" + inMarks(selectedAlbum) + ")"); 
        }
        
        if ((CpID != null) && !CpID.equals("")) {
            query.append("   AND EXISTS (SELECT '1' FROM CM_SOURCE_TB C WHERE C.ALBUM_ID = A.ALBUM_ID AND C.SOURCE_TYPE_FLG = 'M' AND C.CP_ID = ?)  \n");
        }
        
        query.append(" ) t$m$p$t$a$b$l$e  \n");
        query.append(" )  \n");
        
        return query.toString();
    }
    
    
    
    /**
     * Returns an UPDATE that sets the status of one album product. Bind order: new status,
     * modifying user, current status (only if statusCD is given), product id, then CP id (only if
     * given). A batchFlg of "Y" adds a literal condition with no placeholder; any other value,
     * null included, adds nothing.
     */
    public static String getAlbumSelf(String statusCD, String CpID, String batchFlg) {
        StringBuffer query = new StringBuffer();
        query.append(" UPDATE /*PM: AlbumManager.java*/  PM_PROD_ALB_TB  \n");
        // Each update draws the next value of PM_PROD_ORD_SQ into MOD_ORD, which is the column the
        // list queries page by.
        query.append(" SET STATUS_CD = ?, MOD_USR_ID = ?, MOD_DT = SYSDATE, MOD_ORD = PM_PROD_ORD_SQ.NEXTVAL \n");
        // Only rows with PROD_TYPE_CD 'PT000002' are touched, even if the bound product id belongs
        // to another type.
        query.append(" WHERE PROD_TYPE_CD = 'PT000002'  \n");
        // With statusCD given, the row changes only while its status still equals the bound value.
        // An update count of zero then means the status or another condition did not match.
        if ((statusCD != null) && !"".equals(statusCD)) {
            query.append("   AND STATUS_CD = ?  \n");
        }
        query.append("   AND PROD_ID = ?  \n");
        if ((CpID != null) && !"".equals(CpID)) {
            query.append("   AND CP_ID = ?  \n");
        }
        if ((batchFlg != null) && batchFlg.equals("Y")) {
            query.append("   AND BATCH_FLG = 'Y'  \n");
        }
        return query.toString();
    }
    
    
    
    /**
     * Builds the status UPDATE with the same placeholders, in the same order, as getAlbumSelf,
     * applied to PM_PROD_TB; the PROD_TYPE_CD condition picks the rows.
     */
    public static String getAlbumSelfwPTT(String statusCD, String CpID, String batchFlg) {
        StringBuffer query = new StringBuffer();
        query.append(" UPDATE /*PM: AlbumManager.java*/  PM_PROD_TB  \n");
        query.append(" SET STATUS_CD = ?, MOD_USR_ID = ?, MOD_DT = SYSDATE, MOD_ORD = PM_PROD_ORD_SQ.NEXTVAL \n");
        query.append(" WHERE PROD_TYPE_CD = 'PT000002'  \n");
        if ((statusCD != null) && !"".equals(statusCD)) {
            query.append("   AND STATUS_CD = ?  \n");
        }
        query.append("   AND PROD_ID = ?  \n");
        if ((CpID != null) && !"".equals(CpID)) {
            query.append("   AND CP_ID = ?  \n");
        }
        if ((batchFlg != null) && batchFlg.equals("Y")) {
            query.append("   AND BATCH_FLG = 'Y'  \n");
        }
        return query.toString();
    }
    
    /**
     * Returns the product-configuration list for one product type, the only placeholder. It builds
     * no clause from CpID.
     */
    public static String getProdConfigSearchQuery(String CpID) {
        StringBuffer query = new StringBuffer();
        // PRICE uses the same 'FM9,990.00' text format as the product queries.
        query.append(" SELECT /*PM: AlbumManager.java*/ PROD_CONF_ID, PROD_CONF_NM, PROD_TYPE_CD, SVC_SITE_CD, TO_CHAR(PRICE,'FM9,990.00') PRICE, \n");
        query.append("        PROD_DFLT_FLG, BILL_CD, CP_ID, CP_NM, SOURCE_TYPE_FLG \n"); 
        query.append(" FROM PM_PROD_CONF_TB \n");
        query.append(" WHERE PROD_TYPE_CD = ? \n");
        // Rows are sorted by PROD_DFLT_FLG first, then by configuration name.
        query.append(" ORDER BY PROD_DFLT_FLG, PROD_CONF_NM \n");
           
        
        return query.toString();
    }
    
    /**
     * Returns genre code names and full codes from CC_DTL_TB, with no placeholders.
     */
    public static String getGenreSearchQuery() {
        StringBuffer query = new StringBuffer();
        query.append(" SELECT /*PM: AlbumManager.java*/ DTL_NM, FULL_CC_CD \n");
        query.append(" FROM CC_DTL_TB \n");
        query.append(" WHERE CC_CD ='GR' \n");
        // Keeps only detail codes whose third to sixth characters are all zeros, and only rows
        // with AVAIL_FLG 'Y'.
        query.append("   AND SUBSTR(DTL_CD, 3, 4) = '0000' \n");
        query.append("   AND AVAIL_FLG = 'Y' \n");
        // Sorting by DTL_CD gives a stable order for the list.
        query.append(" ORDER BY DTL_CD \n");   
        
        return query.toString();
    }
    
    /**
     * Returns an UPDATE setting STATUS_CD on every member of one product group. Bind the new
     * status, then the group product id. An isMaster of "Y" targets PM_PROD_ALB_MASTER_TB; any
     * other value, null included, targets PM_PROD_ALB_TB.
     */
    public static String getGroupSiblingQuery(String isMaster) {
                
        StringBuffer query = new StringBuffer();
        if ((isMaster != null) && isMaster.equals("Y")) {
            query.append(" UPDATE /*PM: AlbumManager.java*/ PM_PROD_ALB_MASTER_TB  \n");
        } else {
            query.append(" UPDATE PM_PROD_ALB_TB  \n");
        }
        query.append(" SET STATUS_CD = ?  \n");
        // The members are the PROD_ID values listed in PM_PROD_GRP_ATTR_TB under the bound group
        // id. DISTINCT does not change which rows IN matches, and a group with no listed member
        // updates no row.
        query.append(" WHERE PROD_ID IN (SELECT DISTINCT PROD_ID  \n");
        query.append("                   FROM PM_PROD_GRP_ATTR_TB   \n");
        query.append("                   WHERE GRP_PROD_ID = ?)  \n");     
        return query.toString();
    }
    
    /**
     * Builds the group status UPDATE with the same two placeholders, in the same order, as
     * getGroupSiblingQuery. Its non-master branch targets PM_PROD_TB.
     */
    public static String getGroupSiblingQuerywPTT(String isMaster) {
        StringBuffer query = new StringBuffer();
        if ((isMaster != null) && isMaster.equals("Y")) {
            query.append(" UPDATE /*PM: AlbumManager.java*/ PM_PROD_ALB_MASTER_TB  \n");
        } else {
            query.append(" UPDATE PM_PROD_TB  \n");
        }
        query.append(" SET STATUS_CD = ?  \n");
        query.append(" WHERE PROD_ID IN (SELECT DISTINCT PROD_ID  \n");
        query.append("                   FROM PM_PROD_GRP_ATTR_TB   \n");
        query.append("                   WHERE GRP_PROD_ID = ?)  \n");     
        return query.toString();
    }
    
    /**
     * Returns every detail column of one album product by its PROD_ID, the only placeholder; zero
     * rows means no such product in PM_PROD_ALB_TB.
     */
    public static String getProductDetail() {
        StringBuffer query = null;
        query = new StringBuffer();
        query.append(" SELECT  /*PM: AlbumManager.java*/ \n");
        query.append("        PROD_ID, PROD_NM,   \n");
        query.append("        TRACK_ID, TRACK_NM,   \n");
        query.append("        ARTIST_ID, ARTIST_NM,   \n");
        query.append("        ALBUM_ID, ALBUM_NM, STATUS_CD, \n");
        query.append("        SVC_SITE_CD, GET_CODE_NAME(SVC_SITE_CD) SVC_SITE_NM,  \n");
        query.append("        TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT,  \n");
        query.append("        TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT,  \n");
        // The sale dates are selected twice under two aliases with the same YYYYMMDD values, one
        // set under the _INPUT names.
        query.append("        TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT_INPUT,  \n");
        query.append("        TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT_INPUT,  \n");
        query.append("        PROD_CONF_ID, PROD_CONF_NM, SALE_FLG, TO_CHAR(PRICE,'FM9,990.00') PRICE, BILL_CD, \n");
        query.append("        DC_FLG, DC_PRICE, DC_RATE, DC_BILL_CD,  \n");
        query.append("        REG_USR_ID, MOD_USR_ID,  \n");
        // REG_DT and MOD_DT keep the time of day as 14-character YYYYMMDDHH24MISS text, while the
        // sale and discount dates carry the day only.
        query.append("        TO_CHAR(REG_DT,'YYYYMMDDHH24MISS') REG_DT,  \n");
        query.append("        TO_CHAR(MOD_DT,'YYYYMMDDHH24MISS') MOD_DT,  \n");
        query.append("        TO_CHAR(DC_START_DT,'YYYYMMDD') DC_START_DT,  \n");
        query.append("        TO_CHAR(DC_END_DT,'YYYYMMDD') DC_END_DT,   \n");
        query.append("        TO_CHAR(DC_START_DT,'YYYYMMDD') DC_START_DT_INPUT,  \n");
        query.append("        TO_CHAR(DC_END_DT,'YYYYMMDD') DC_END_DT_INPUT,   \n");
        // Four function calls on PROD_CONF_ID fill the SOURCE_TYPE_FLG, SVC_TYPE_CD, SVC_CHNL_CD
        // and RIGHT_GROUP_NM columns; each runs once per returned row.
        query.append("        GET_SRCTYPE_NAME(PROD_CONF_ID) SOURCE_TYPE_FLG,  \n");
        query.append("        GET_DLST_ID(PROD_CONF_ID) SVC_TYPE_CD,   \n");
        query.append("        GET_WEBWAP_ID(PROD_CONF_ID) SVC_CHNL_CD,   \n");
        query.append("        GET_REP_RGID_NAME(PROD_CONF_ID) RIGHT_GROUP_NM, CP_ID   \n");
        query.append(" FROM PM_PROD_ALB_TB  \n");
        query.append(" WHERE PROD_ID = ?  \n");     
        return query.toString();
    }
    
    /**
     * Returns the same detail columns as getProductDetail, read from PM_PROD_TB by PROD_ID, one
     * placeholder.
     */
    public static String getProductDetailwPTT() {
        StringBuffer query = null;
        query = new StringBuffer();
        query.append(" SELECT  /*PM: AlbumManager.java*/ \n");
        query.append("        PROD_ID, PROD_NM,   \n");
        query.append("        TRACK_ID, TRACK_NM,   \n");
        query.append("        ARTIST_ID, ARTIST_NM,   \n");
        query.append("        ALBUM_ID, ALBUM_NM, STATUS_CD, \n");
        query.append("        SVC_SITE_CD, GET_CODE_NAME(SVC_SITE_CD) SVC_SITE_NM,  \n");
        query.append("        TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT,  \n");
        query.append("        TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT,  \n");
        query.append("        TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT_INPUT,  \n");
        query.append("        TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT_INPUT,  \n");
        query.append("        PROD_CONF_ID, PROD_CONF_NM, SALE_FLG, TO_CHAR(PRICE,'FM9,990.00') PRICE, BILL_CD, \n");
        query.append("        DC_FLG, DC_PRICE, DC_RATE, DC_BILL_CD,  \n");
        query.append("        REG_USR_ID, MOD_USR_ID,  \n");
        query.append("        TO_CHAR(REG_DT,'YYYYMMDDHH24MISS') REG_DT,  \n");
        query.append("        TO_CHAR(MOD_DT,'YYYYMMDDHH24MISS') MOD_DT,  \n");
        query.append("        TO_CHAR(DC_START_DT,'YYYYMMDD') DC_START_DT,  \n");
        query.append("        TO_CHAR(DC_END_DT,'YYYYMMDD') DC_END_DT,   \n");
        query.append("        TO_CHAR(DC_START_DT,'YYYYMMDD') DC_START_DT_INPUT,  \n");
        query.append("        TO_CHAR(DC_END_DT,'YYYYMMDD') DC_END_DT_INPUT,   \n");
        query.append("        GET_SRCTYPE_NAME(PROD_CONF_ID) SOURCE_TYPE_FLG,  \n");
        query.append("        GET_DLST_ID(PROD_CONF_ID) SVC_TYPE_CD,   \n");
        query.append("        GET_WEBWAP_ID(PROD_CONF_ID) SVC_CHNL_CD,   \n");
        query.append("        GET_REP_RGID_NAME(PROD_CONF_ID) RIGHT_GROUP_NM, CP_ID   \n");
        query.append(" FROM PM_PROD_TB  \n");
        query.append(" WHERE PROD_ID = ?  \n");     
        return query.toString();
    }
    
    /**
     * Returns products related to one product from three sources, joined by UNION. Bind order: the
     * value for GET_ALBUM_ID, the product id to leave out, the value for GET_TRACK_ID, then the
     * group product id. UNION drops duplicate rows across the branches, and without ORDER BY the
     * row order is not fixed.
     */
    public static String getRelatedProductDetail() {
        
        StringBuffer query = null;
        query = new StringBuffer();
        // The leading SELECT * wraps only the first parenthesised branch; the UNIONs that follow
        // add the other two.
        query.append(" SELECT * FROM                                                                                    \n");
        query.append(" (                                                                                                \n");
        query.append(" SELECT /*PM: AlbumManager.java*/                                                                \n");
        query.append("        PROD_ID, PROD_NM, PROD_TYPE_CD,                                                           \n");
        query.append("        GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM,                                                 \n");
        // A null configuration name shows as 'GROUP' in all three branches.
        query.append("        PROD_CONF_ID, NVL(PROD_CONF_NM, 'GROUP') PROD_CONF_NM, TO_CHAR(PRICE,'FM9,990.00') PRICE, \n");
        query.append("        STATUS_CD, GET_CODE_NAME(STATUS_CD) STATUS_NM                                             \n");
        query.append(" FROM PM_PROD_ALB_TB                                                                              \n");
        // Album products of the album that GET_ALBUM_ID returns for the first value, minus the
        // product given second, so a product does not list itself.
        query.append(" WHERE ALBUM_ID = GET_ALBUM_ID(?) AND PROD_TYPE_CD = 'PT000002' AND PROD_ID <> ?                                   \n");
        query.append(" ) UNION (                                                                                        \n");
        query.append(" SELECT /*PM: AlbumManager.java*/                                                                \n");
        query.append("        PROD_ID, PROD_NM, PROD_TYPE_CD,                                                           \n");
        query.append("        GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM,                                                 \n");
        query.append("        PROD_CONF_ID, NVL(PROD_CONF_NM, 'GROUP') PROD_CONF_NM, TO_CHAR(PRICE,'FM9,990.00') PRICE, \n");
        query.append("        STATUS_CD, GET_CODE_NAME(STATUS_CD) STATUS_NM                                             \n");
        query.append(" FROM PM_PROD_SNG_TB                                                                              \n");
        // Track products of the track that GET_TRACK_ID returns for the third value, with no
        // exclusion of any product id.
        query.append(" WHERE TRACK_ID = GET_TRACK_ID(?) AND PROD_TYPE_CD = 'PT000001'                                   \n");
        query.append(" ) UNION                                                                                          \n"); 
        query.append(" (                                                                                                \n");
        query.append(" SELECT /*PM: AlbumManager.java*/                                                                \n");
        query.append("        PROD_ID, PROD_NM, PROD_TYPE_CD,                                                           \n");
        query.append("        GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM,                                                 \n");
        query.append("        PROD_CONF_ID, NVL(PROD_CONF_NM, 'GROUP') PROD_CONF_NM, TO_CHAR(PRICE,'FM9,990.00') PRICE, \n");
        query.append("        STATUS_CD, GET_CODE_NAME(STATUS_CD) STATUS_NM                                             \n");
        query.append(" FROM PM_PROD_GRP_TB                                                                              \n");
        // Group products listed under the bound group id in PM_PROD_GRP_ATTR_TB.
        query.append(" WHERE PROD_ID IN (SELECT PROD_ID FROM PM_PROD_GRP_ATTR_TB WHERE GRP_PROD_ID = ?                  \n");
        query.append(" ) )                                                                                              \n");
                
        return query.toString();
        
    }
    
    /**
     * Builds the related-products query with the same four placeholders, in the same order, as
     * getRelatedProductDetail. It reads everything from PM_PROD_TB, with the album and track
     * conditions joined by OR in the first branch.
     */
    public static String getRelatedProductDetailwPTT() {
        StringBuffer query = null;
        query = new StringBuffer();
        query.append(" SELECT * FROM                                                                                      \n");
        query.append(" (                                                                                                  \n");
        query.append(" SELECT /*PM: AlbumManager.java*/                                                                   \n");
        query.append("        PROD_ID, PROD_NM, PROD_TYPE_CD,                                                             \n");
        query.append("        GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM,                                                   \n");
        query.append("        PROD_CONF_ID, NVL(PROD_CONF_NM, 'GROUP') PROD_CONF_NM, TO_CHAR(PRICE,'FM9,990.00') PRICE,   \n");
        query.append("        STATUS_CD, GET_CODE_NAME(STATUS_CD) STATUS_NM                                               \n");
        query.append(" FROM PM_PROD_TB                                                                                    \n");
        // The product id exclusion applies only to the album half of the OR; a track product with
        // that id is still listed.
        query.append(" WHERE (ALBUM_ID = GET_ALBUM_ID(?) AND PROD_TYPE_CD = 'PT000002' AND PROD_ID <> ?)                  \n");             
        query.append("    OR (TRACK_ID = GET_TRACK_ID(?) AND PROD_TYPE_CD = 'PT000001')                                   \n");
        query.append(" ) UNION                                                                                            \n");
        query.append(" (                                                                                                  \n");
        query.append(" SELECT /*PM: AlbumManager.java*/                                                                   \n");
        query.append("        PROD_ID, PROD_NM, PROD_TYPE_CD,                                                             \n");
        query.append("        GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM,                                                   \n");
        query.append("        PROD_CONF_ID, NVL(PROD_CONF_NM, 'GROUP') PROD_CONF_NM, TO_CHAR(PRICE,'FM9,990.00') PRICE,   \n");
        query.append("        STATUS_CD, GET_CODE_NAME(STATUS_CD) STATUS_NM                                               \n");
        query.append(" FROM PM_PROD_TB                                                                                    \n");
        query.append(" WHERE (PROD_ID IN (SELECT PROD_ID FROM PM_PROD_GRP_ATTR_TB WHERE GRP_PROD_ID = ?))                 \n");
        query.append(" )  \n");
                
        return query.toString();

    }
    
    /**
     * Returns the attribute rows of one product configuration, bound as the only placeholder.
     */
    public static String getProductConfigAttrDetail() {
        
        StringBuffer query = null;
        query = new StringBuffer();
        query.append(" SELECT SVC_CHNL_CD, GET_CODE_NAME(SVC_CHNL_CD) SVC_CHNL_NM, \n");
        query.append("        DRM_SYS_ID, GET_DRM_SYS_NAME(DRM_SYS_ID) DRM_SYS_NM, SVC_TYPE_CD, RIGHT_GRP_ID, GET_RIGHT_GRP_NAME(RIGHT_GRP_ID) RIGHT_GRP_NM,  \n");
        query.append("        CODEC_TYPE_CD, SOURCE_TYPE_FLG \n");
        query.append(" FROM PM_PROD_CONF_ATTR_TB \n");
        query.append(" WHERE PROD_CONF_ID = ? \n");
        // The fixed sort by service type, DRM system, channel and codec keeps the rows in a stable
        // order.
        query.append(" ORDER BY SVC_TYPE_CD, DRM_SYS_ID, SVC_CHNL_CD, CODEC_TYPE_CD \n");
        
        return query.toString();
    }
    
    /**
     * Returns the active bill codes for PROD_TYPE_CD 'PT000002'. A non-empty CpID adds a BP_ID
     * placeholder; otherwise there are none.
     */
    public static String getPriceByCP(String CpID) {
        
        StringBuffer query = null;
        query = new StringBuffer();
        query.append(" SELECT BILL_CD, BP_ID, BILL_CD_NM, PROD_TYPE_CD, \n");
        // Both BILL_PRICE and BP_PRICE use the 'FM9,990.00' format, so 1234.5 prints as
        // "1,234.50".
        query.append("        GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM, TO_CHAR(BILL_PRICE,'FM9,990.00') BILL_PRICE, SVC_CHNL_CD, BP_BILL_CD, TO_CHAR(BP_PRICE,'FM9,990.00') BP_PRICE, GET_CODE_NAME(SVC_CHNL_CD) SVC_CHNL_NM  \n"); 
        query.append(" FROM PM_BILL_CD_TB \n");
        query.append(" WHERE PROD_TYPE_CD = 'PT000002' \n");
        query.append("    AND STATUS_FLG = 'Y' \n");
       
        if ((CpID != null) && !"".equals(CpID)) {
            query.append("   AND BP_ID = ? \n");
        }
        
        return query.toString();
    }
    
    /**
     * Returns an UPDATE of one album product's name, bill code, price and discount fields. Bind
     * order: name, bill code, bill code again, discount flag, then (only for dcFlg "Y") discount
     * rate, discount bill code, the same code again, discount start, discount end, then modifying
     * user and product id. That is 7 placeholders, or 12 with the discount part.
     */
    public static String getProductModify(String dcFlg) {
        
        StringBuffer query = null;
        query = new StringBuffer();
        query.append(" UPDATE PM_PROD_ALB_TB SET PROD_NM = ? \n");
        query.append("                     , BILL_CD = ? \n");
        // PRICE is derived from the bill code bound a second time through GET_BILL_CODE_NAME; a
        // null result is stored as 0.
        query.append("                     , PRICE = NVL(GET_BILL_CODE_NAME(?),0) \n");
        // DC_FLG is always bound from its own placeholder, so the stored flag comes from the bound
        // value, not from the dcFlg argument.
        query.append("                     , DC_FLG = ? \n");
        // Without the discount part, the other discount columns keep whatever values they already
        // hold.
        if ((dcFlg != null) && "Y".equals(dcFlg)){
            query.append("                     , DC_RATE = ? \n");
            query.append("                     , DC_BILL_CD = ? \n");
            // DC_PRICE is derived the same way as PRICE, from the discount bill code bound again.
            query.append("                     , DC_PRICE = NVL(GET_BILL_CODE_NAME(?),0) \n");
            // Discount dates are read with TO_DATE in YYYYMMDD form; a value in another form makes
            // Oracle reject the statement.
            query.append("                     , DC_START_DT = TO_DATE(?,'YYYYMMDD') \n");
            query.append("                     , DC_END_DT = TO_DATE(?,'YYYYMMDD') \n");
        }
        // MOD_ORD takes the next sequence value, as in the status updates.
        query.append("                     , MOD_DT = SYSDATE, MOD_USR_ID = ?, MOD_ORD = PM_PROD_ORD_SQ.NEXTVAL \n");
        query.append(" WHERE PROD_ID = ? \n");
        
        return query.toString();
    }
    
    /**
     * Builds the product UPDATE with the same placeholders, in the same order and count (7, or 12
     * with discount), as getProductModify, applied to PM_PROD_TB.
     */
    public static String getProductModifywPTT(String dcFlg) {
        StringBuffer query = null;
        query = new StringBuffer();
        query.append(" UPDATE PM_PROD_TB SET PROD_NM = ? \n");
        query.append("                     , BILL_CD = ? \n");
        query.append("                     , PRICE = NVL(GET_BILL_CODE_NAME(?),0) \n");
        
        query.append("                     , DC_FLG = ? \n");
        if ((dcFlg != null) && "Y".equals(dcFlg)){
            query.append("                     , DC_RATE = ? \n");
            query.append("                     , DC_BILL_CD = ? \n");
            query.append("                     , DC_PRICE = NVL(GET_BILL_CODE_NAME(?),0) \n");
            query.append("                     , DC_START_DT = TO_DATE(?,'YYYYMMDD') \n");
            query.append("                     , DC_END_DT = TO_DATE(?,'YYYYMMDD') \n");
        }
        query.append("                     , MOD_DT = SYSDATE, MOD_USR_ID = ?, MOD_ORD = PM_PROD_ORD_SQ.NEXTVAL \n");
        query.append(" WHERE PROD_ID = ? \n");
        
        return query.toString();
    }
    
    /**
     * Returns the album metadata row whose ALBUM_ID equals GET_ALBUM_ID of the bound value, the
     * only placeholder.
     */
    public static String getAlbumMetaDetail() {
        StringBuffer query = null;
        query = new StringBuffer();
        query.append(" SELECT \n");
        query.append("   ALBUM_ID, ALBUM_TITLE, ALBUM_OTHER_TITLE, ALBUM_TYPE_CD, GET_CODE_NAME(ALBUM_TYPE_CD) ALBUM_TYPE_NM, ALBUM_VERSION \n");
        query.append(" , ALBUM_ARTIST_ID, ALBUM_ARTIST_NM, TOT_DISK_CNT, TOT_TRACK_CNT \n");
        query.append(" , GNR_CD, GET_CODE_NAME(GNR_CD) GNR_NM, SUB_GNR_CD, GET_CODE_NAME(SUB_GNR_CD) SUB_GNR_NM \n");
        query.append(" , CAT_CD, IMG_PATH, INTRO, REVIEW, ALBUM_KEYWD, LABEL_ID \n");
        // RELEASE_DT falls back to REG_DT, as in the list queries, so it is null only when both
        // are.
        query.append(" , P_LINE, C_LINE, UPC, ADULT_FLG, TO_CHAR(NVL(RELEASE_DT, REG_DT),'YYYYMMDD') RELEASE_DT \n");
        query.append(" , TO_CHAR(REG_DT,'YYYYMMDDHH24MISS') REG_DT, REG_USR_ID, TO_CHAR(MOD_DT,'YYYYMMDDHH24MISS') MOD_DT, MOD_USR_ID, CODEC_TYPE_VAL \n");
        query.append(" FROM CM_ALBUM_TB \n");
        query.append(" WHERE ALBUM_ID = GET_ALBUM_ID(?) \n");
        
        return query.toString();
    } 
    
    /**
     * Returns every track of the album given by GET_ALBUM_ID of the bound value, in TRACK_ORDER.
     */
    public static String getTrackMetaDetail() {
        StringBuffer query = null;
        query = new StringBuffer();
        query.append(" SELECT \n");
        query.append("   TRACK_ID, TRACK_TITLE, TRACK_OTHER_TITLE, TRACK_ORDER, TRACK_KEYWD \n");
        query.append(" , TRACK_VERSION, TRACK_ARTIST_ID, TRACK_ARTIST_NM, ISRC, PLAY_TIME \n");
        query.append(" , GNR_CD, GET_CODE_NAME(GNR_CD) GNR_NM, SUB_GNR_CD, GET_CODE_NAME(SUB_GNR_CD) SUB_GNR_NM \n");
        query.append(" , CAT_CD, P_LINE, C_LINE \n");
        query.append(" , ADULT_FLG, HIT_TRACK_FLG, TO_CHAR(REG_DT, 'YYYYMMDD') REG_DT, REG_USR_ID \n");
        // Unlike the album detail, REG_DT and MOD_DT here are day-only YYYYMMDD text.
        query.append(" , TO_CHAR(MOD_DT,'YYYYMMDD') MOD_DT, MOD_USR_ID, ALBUM_ID, DISK_NO \n");
        query.append(" , CODEC_TYPE_VAL, TO_CHAR(EXPIRE_DT,'YYYYMMDD') EXPIRE_DT, GET_PRODTYPE_ID(TRACK_ID) PROD_TYPE_CD \n");
        query.append(" FROM CM_TRACK_TB \n");
        query.append(" WHERE ALBUM_ID = GET_ALBUM_ID(?) \n");
        query.append(" ORDER BY TRACK_ORDER \n");
        
        return query.toString();
    }
    
    /**
     * Returns the tracks of one album with their track products, if any. Bind the value for
     * GET_ALBUM_ID, the only placeholder.
     */
    public static String getAlbumTrackList() {
        
        StringBuffer query = null;
        query = new StringBuffer();
        query.append(" SELECT A.PROD_ID, A.PROD_TYPE_CD, A.PROD_CONF_ID, A.PROD_CONF_NM,  \n");
        query.append("        TO_CHAR(A.SALE_START_DT,'YYYYMMDD') SALE_START_DT,  \n");
        query.append("        TO_CHAR(A.SALE_END_DT,'YYYYMMDD') SALE_END_DT,  \n");
        query.append("        B.TRACK_ID, B.TRACK_TITLE, B.TRACK_ARTIST_ID,  \n");
        query.append("        B.TRACK_ARTIST_NM, B.TRACK_ORDER, B.DISK_NO \n");
        query.append(" FROM PM_PROD_SNG_TB A, CM_TRACK_TB B \n");
        // The (+) on A makes this an outer join from tracks: every track of the album appears,
        // with null product columns when it has none. A track with several products appears once
        // per product.
        query.append(" WHERE B.TRACK_ID = A.TRACK_ID(+) \n");
        query.append("   AND B.ALBUM_ID = GET_ALBUM_ID(?) \n");
        // Sorting by disk first, then track order, keeps tracks of multi-disk albums grouped by
        // disk.
        query.append(" ORDER BY B.DISK_NO, B.TRACK_ORDER \n");
        
        return query.toString();
    }
    
    public static String getAlbumTrackListwPTT() {
        
        StringBuffer query = null;
        query = new StringBuffer();
        query.append(" SELECT A.PROD_ID, A.PROD_TYPE_CD, A.PROD_CONF_ID, A.PROD_CONF_NM,  \n");
        query.append("        TO_CHAR(A.SALE_START_DT,'YYYYMMDD') SALE_START_DT,  \n");
        query.append("        TO_CHAR(A.SALE_END_DT,'YYYYMMDD') SALE_END_DT,  \n");
        query.append("        B.TRACK_ID, B.TRACK_TITLE, B.TRACK_ARTIST_ID,  \n");
        query.append("        B.TRACK_ARTIST_NM, B.TRACK_ORDER, B.DISK_NO \n");
        query.append(" FROM PM_PROD_TB A, CM_TRACK_TB B \n");
        query.append(" WHERE B.TRACK_ID = A.TRACK_ID(+) \n");
        query.append("   AND B.ALBUM_ID = GET_ALBUM_ID(?) \n");
        query.append(" ORDER BY B.DISK_NO, B.TRACK_ORDER \n");
        
        return query.toString();
    }
    
    /**
     * Returns an INSERT ... SELECT that creates one album product from its album row and its
     * sources. Bind order: product id, configuration id twice, service site, bill code,
     * configuration id, bill code, album id, configuration id, then (dcFlg "Y" only) the five
     * discount values, then registering user, batch flag, configuration id, album id, album id.
     * That is 14 placeholders, or 19 with the discount part.
     */
    public static String getOneProductInsert(String dcFlg) {
        
        StringBuffer query = null;
        query = new StringBuffer();
        query.append(" INSERT INTO PM_PROD_ALB_TB (                                  \n");
        query.append("  PROD_ID, PROD_TYPE_CD, PROD_CONF_ID, PROD_CONF_NM        \n");
        query.append(" ,GRP_TYPE_CD,PROD_NM,SVC_SITE_CD,TRACK_ID                 \n");
        query.append(" ,TRACK_NM,ALBUM_ID,ALBUM_NM,ARTIST_ID                     \n");
        query.append(" ,ARTIST_NM,PRICE,BILL_CD,SALE_START_DT                    \n");
        query.append(" ,SALE_END_DT,SALE_FLG,DC_FLG,DC_PRICE                     \n");
        query.append(" ,DC_RATE,DC_BILL_CD,DC_START_DT,DC_END_DT                 \n");
        query.append(" ,STATUS_CD,REG_USR_ID,MOD_USR_ID,REG_DT                   \n");
        query.append(" ,MOD_DT, MOD_ORD, PROD_DESC,CP_ID,LABEL_ID                \n");
        query.append(" ,CP_NM,LABEL_NM,BATCH_FLG,GNR_CD                          \n");
        query.append(" )(                                                        \n");
        query.append(" SELECT                                                    \n");
        query.append(" ? /*:ProdID*/                                             \n");
        query.append(" ,'PT000002'                                               \n");
        query.append(" ,?/*:prod_conf_id*/                                       \n");
        query.append(" ,GET_PROD_CONF_NAME(?/*:prod_conf_id*/)                   \n");
        query.append(" ,NULL                                                     \n");
        query.append(" ,A.ALBUM_TITLE                                            \n");
        query.append(" ,?         /*:svcSiteCD*/                                 \n");
        query.append(" ,NULL                                                     \n");
        query.append(" ,NULL                                                     \n");
        query.append(" ,A.ALBUM_ID                                               \n");
        query.append(" ,A.ALBUM_TITLE                                            \n");
        query.append(" ,A.ALBUM_ARTIST_ID                                        \n");
        query.append(" ,A.ALBUM_ARTIST_NM                                        \n");
        // PRICE comes from GET_BILL_PRICE_BYCHNL with the bill code and the configuration id, two
        // placeholders here.
        query.append(" ,GET_BILL_PRICE_BYCHNL(?/*:billCd*/,? /*prodConfId*/ )                        \n");
        query.append(" ,?         /*:billCd*/                                    \n");
        query.append(" ,B.SALE_START_DT                                          \n");
        query.append(" ,B.SALE_END_DT                                            \n");
        // Bind the album id, then the configuration id, for GET_ALBUM_SALE_FLG.
        query.append(" ,GET_ALBUM_SALE_FLG(?,?) /*:album_id,prod_conf_id:*/      \n");
        // With dcFlg "Y", DC_FLG is the literal 'Y' and five placeholders follow: discount bill
        // code (trimmed before its price lookup), rate, bill code again, start and end as
        // YYYYMMDD. Any other dcFlg writes 'N' and nulls with no placeholders.
        if ((dcFlg != null) && "Y".equals(dcFlg)){
            query.append(" ,'Y'/*:dcFlg*/                                         \n");
            query.append(" ,GET_BILL_CODE_NAME(TRIM(?) /*:dcBillCd*/)             \n");
            query.append(" ,?   /*:dcRate*/                                       \n");
            query.append(" ,?   /*:dcBillCd*/                                     \n");
            query.append(" ,TO_DATE(?,'YYYYMMDD')   /*:dcDTFrom*/               \n");
            query.append(" ,TO_DATE(?,'YYYYMMDD')   /*:dcDTTo*/                 \n");
        } else{
            query.append(" ,'N'/*:dcFlg*/                                         \n");
            query.append(" ,NULL /*:dcBillCd*/                                    \n");
            query.append(" ,NULL /*:dcRate*/                                      \n");
            query.append(" ,NULL /*:dcBillCd*/                                    \n");
            query.append(" ,NULL /*:dcDTFrom*/                                    \n");
            query.append(" ,NULL /*:dcDTTo*/                                      \n");
        }
        // Every new row starts with STATUS_CD 'LC000010', MOD_USR_ID null and both REG_DT and
        // MOD_DT at the database's current time.
        query.append(" ,'LC000010'                                               \n");
        query.append(" ,?                                                        \n");
        query.append(" ,NULL                                                     \n");
        query.append(" ,sysdate                                                  \n");
        query.append(" ,sysdate                                                  \n");
        query.append(" ,PM_PROD_ORD_SQ.NEXTVAL                                   \n");
        query.append(" ,NULL                                                     \n");
        // CP_ID and its name come from the source aggregate B, not from a bound value.
        query.append(" ,B.CP_ID /*:CpID*/                                               \n");
        query.append(" ,A.LABEL_ID                                               \n");
        query.append(" ,GET_BP_NAME(B.CP_ID /*:CpID*/)                                  \n");
        query.append(" ,GET_BP_NAME(A.LABEL_ID)                                  \n");
        query.append(" ,?                                                        \n");
        query.append(" ,A.GNR_CD                                                 \n");
        query.append(" FROM CM_ALBUM_TB A,                                       \n");
        // B reduces the album's source rows to one row. A source counts for the dates only when
        // DEPLOY_FLG is 'Y' and STATUS_CD is 'LC000030'; DECODE turns every other row into NULL,
        // which MAX and MIN skip. The latest start and earliest end give the window common to all
        // such sources. Example: sources running from day 3 to day 20 and from day 5 to day 15
        // give day 5 to day 15.
        query.append("      (SELECT MAX(DECODE(DEPLOY_FLG,'Y',DECODE(STATUS_CD,'LC000030',START_DT,NULL),NULL)) SALE_START_DT,                 \n");
        // MIN(CP_ID) is taken over all matching sources, deployed or not. Because B aggregates
        // without GROUP BY it always returns one row, with nulls when no source matches, so the
        // insert depends only on the album existing.
        query.append("              MIN(DECODE(DEPLOY_FLG,'Y',DECODE(STATUS_CD,'LC000030',END_DT,NULL),NULL)) SALE_END_DT, MIN(CP_ID) CP_ID    \n");
        query.append("       FROM CM_SOURCE_TB A         \n");
        // Only sources whose codec type appears among the bound configuration's attributes are
        // considered.
        query.append("       WHERE CODEC_TYPE_CD IN (SELECT DISTINCT CODEC_TYPE_CD FROM PM_PROD_CONF_ATTR_TB WHERE PROD_CONF_ID = ?)  \n");
        query.append("         AND ALBUM_ID = ?                                \n");
        query.append("         /*AND DEPLOY_FLG = 'Y' AND STATUS_CD = 'LC000030'*/) B                         \n");
        // The last placeholder selects the album row. An unknown album id inserts no row, which
        // the caller can see in the update count.
        query.append(" WHERE A.ALBUM_ID = ?                                      \n");
        query.append(" )                                                         \n");
        
        return query.toString();
        
    }  
    
    /**
     * Builds the album product INSERT for PM_PROD_TB. The order is as in getOneProductInsert, with
     * two differences: PRICE takes one bill-code placeholder instead of two, and the discount part
     * binds DC_FLG too. That gives 13 placeholders, or 19 with the discount part.
     */
    public static String getOneProductInsertwPTT(String dcFlg) {
        StringBuffer query = null;
        query = new StringBuffer();
        query.append(" INSERT INTO PM_PROD_TB (                                  \n");
        query.append("  PROD_ID, PROD_TYPE_CD, PROD_CONF_ID, PROD_CONF_NM        \n");
        query.append(" ,GRP_TYPE_CD,PROD_NM,SVC_SITE_CD,TRACK_ID                 \n");
        query.append(" ,TRACK_NM,ALBUM_ID,ALBUM_NM,ARTIST_ID                     \n");
        query.append(" ,ARTIST_NM,PRICE,BILL_CD,SALE_START_DT                    \n");
        query.append(" ,SALE_END_DT,SALE_FLG,DC_FLG,DC_PRICE                     \n");
        query.append(" ,DC_RATE,DC_BILL_CD,DC_START_DT,DC_END_DT                 \n");
        query.append(" ,STATUS_CD,REG_USR_ID,MOD_USR_ID,REG_DT                   \n");
        query.append(" ,MOD_DT, MOD_ORD, PROD_DESC,CP_ID,LABEL_ID                \n");
        query.append(" ,CP_NM,LABEL_NM,BATCH_FLG,GNR_CD                          \n");
        query.append(" )(                                                        \n");
        query.append(" SELECT                                                    \n");
        query.append(" ? /*:ProdID*/                                             \n");
        query.append(" ,'PT000002'                                               \n");
        query.append(" ,?/*:prod_conf_id*/                                       \n");
        query.append(" ,GET_PROD_CONF_NAME(?/*:prod_conf_id*/)                   \n");
        query.append(" ,NULL                                                     \n");
        query.append(" ,A.ALBUM_TITLE                                            \n");
        query.append(" ,?         /*:svcSiteCD*/                                 \n");
        query.append(" ,NULL                                                     \n");
        query.append(" ,NULL                                                     \n");
        query.append(" ,A.ALBUM_ID                                               \n");
        query.append(" ,A.ALBUM_TITLE                                            \n");
        query.append(" ,A.ALBUM_ARTIST_ID                                        \n");
        query.append(" ,A.ALBUM_ARTIST_NM                                        \n");
        // PRICE here comes from GET_BILL_CODE_NAME of the bill code alone, so one value fewer is
        // bound before the second bill code.
        query.append(" ,GET_BILL_CODE_NAME(? /*:billCd*/)                        \n");
        query.append(" ,?         /*:billCd*/                                    \n");
        query.append(" ,B.SALE_START_DT                                          \n");
        query.append(" ,B.SALE_END_DT                                            \n");
        query.append(" ,GET_ALBUM_SALE_FLG(?,?) /*:album_id,prod_conf_id:*/      \n");
        if ((dcFlg != null) && "Y".equals(dcFlg)){
            // DC_FLG is a placeholder in this branch, so the caller binds the flag value first
            // among the six discount values.
            query.append(" ,? /*:dcFlg*/                                          \n");
            query.append(" ,GET_BILL_CODE_NAME(TRIM(?) /*:dcBillCd*/)             \n");
            query.append(" ,?   /*:dcRate*/                                       \n");
            query.append(" ,?   /*:dcBillCd*/                                     \n");
            query.append(" ,TO_DATE(?,'YYYYMMDD')   /*:dcDTFrom*/               \n");
            query.append(" ,TO_DATE(?,'YYYYMMDD')   /*:dcDTTo*/                 \n");
        } else {
            query.append(" ,'N'/*:dcFlg*/                                         \n");
            query.append(" ,NULL /*:dcBillCd*/                                    \n");
            query.append(" ,NULL /*:dcRate*/                                      \n");
            query.append(" ,NULL /*:dcBillCd*/                                    \n");
            query.append(" ,NULL /*:dcDTFrom*/                                    \n");
            query.append(" ,NULL /*:dcDTTo*/                                      \n");
        }
        query.append(" ,'LC000010'                                               \n");
        query.append(" ,?                                                        \n");
        query.append(" ,NULL                                                     \n");
        query.append(" ,sysdate                                                  \n");
        query.append(" ,sysdate                                                  \n");
        query.append(" ,PM_PROD_ORD_SQ.NEXTVAL                                   \n");
        query.append(" ,NULL                                                     \n");
        query.append(" ,B.CP_ID /*:CpID*/                                               \n");
        query.append(" ,A.LABEL_ID                                               \n");
        query.append(" ,GET_BP_NAME(B.CP_ID /*:CpID*/)                                  \n");
        query.append(" ,GET_BP_NAME(A.LABEL_ID)                                  \n");
        query.append(" ,?                                                        \n");
        query.append(" ,A.GNR_CD                                                 \n");
        query.append(" FROM CM_ALBUM_TB A,                                       \n");
        query.append("      (SELECT MAX(DECODE(DEPLOY_FLG,'Y',DECODE(STATUS_CD,'LC000030',START_DT,NULL),NULL)) SALE_START_DT,                 \n");
        query.append("              MIN(DECODE(DEPLOY_FLG,'Y',DECODE(STATUS_CD,'LC000030',END_DT,NULL),NULL)) SALE_END_DT, MIN(CP_ID) CP_ID    \n");
        query.append("       FROM CM_SOURCE_TB A         \n");
        query.append("       WHERE CODEC_TYPE_CD IN (SELECT DISTINCT CODEC_TYPE_CD FROM PM_PROD_CONF_ATTR_TB WHERE PROD_CONF_ID = ?)  \n");
        query.append("         AND ALBUM_ID = ?                                \n");
        query.append("         /*AND DEPLOY_FLG = 'Y' AND STATUS_CD = 'LC000030'*/) B                         \n");
        query.append(" WHERE A.ALBUM_ID = ?                                      \n");
        query.append(" )                                                         \n");
        return query.toString();
    } 
    
    /**
     * Returns configuration ids and bill codes of PROD_TYPE_CD 'PT000001' with SOURCE_TYPE_FLG
     * 'M'. These are the default ones plus those that the selected configurations name in
     * REF_CONF_ID. Bind each selectedConfType item, then CpID if given.
     */
    public static String getSingleConfigSelect(String selectedConfType, String CpID) {
        
        StringBuffer query = null;
        query = new StringBuffer();
        query.append(" SELECT PROD_CONF_ID, BILL_CD           \n");
        query.append(" FROM PM_PROD_CONF_TB                   \n");
        // The OR inside the parentheses keeps the type, CP and source-flag conditions applying to
        // both kinds of rows.
        query.append(" WHERE (PROD_DFLT_FLG = 'Y'             \n");
        query.append("        OR PROD_CONF_ID IN (            \n");
        query.append("            SELECT REF_CONF_ID          \n");
        query.append("            FROM PM_PROD_CONF_TB        \n");
        // selectedConfType must be non-null, since inItems splits it directly and a null value
        // throws NullPointerException. It must also hold at least one item.
        query.append("            WHERE PROD_CONF_ID IN (" + inMarks(selectedConfType) + ") \n");
        query.append("        ))                              \n");
        query.append("   AND PROD_TYPE_CD = 'PT000001'        \n");
        if(CpID != null && !CpID.equals("")){
            query.append("   AND CP_ID = ?                        \n");
        }
        query.append("   AND SOURCE_TYPE_FLG = 'M'            \n");
        
        return query.toString();
        
    }
    
    /**
     * Returns the ids of album products that already exist for one album and configuration; bind
     * album id, then configuration id. Any row returned means the pair is taken.
     */
    public static String getAlbumProdConfDupCheck() {
        StringBuffer query = null;
        query = new StringBuffer();
        query.append(" SELECT PROD_ID FROM PM_PROD_ALB_TB WHERE ALBUM_ID = ? AND PROD_CONF_ID = ? AND PROD_TYPE_CD = 'PT000002' "); 
        return query.toString();
    }
    
    /**
     * Same duplicate check on PM_PROD_TB, with the same two placeholders.
     */
    public static String getAlbumProdConfDupCheckwPTT() {
        StringBuffer query = null;
        query = new StringBuffer();
        query.append(" SELECT PROD_ID FROM PM_PROD_TB WHERE ALBUM_ID = ? AND PROD_CONF_ID = ? AND PROD_TYPE_CD = 'PT000002' "); 
        return query.toString();
    }
    
    /**
     * Returns the ids of track products that already exist for one track and configuration; bind
     * track id, then configuration id.
     */
    public static String getTrackProdConfDupCheck() {
        StringBuffer query = null;
        query = new StringBuffer();
        query.append(" SELECT PROD_ID FROM PM_PROD_SNG_TB WHERE TRACK_ID = ? AND PROD_CONF_ID = ? "); 
        return query.toString();
    }
    
    /**
     * Same track duplicate check on PM_PROD_TB, with the same two placeholders.
     */
    public static String getTrackProdConfDupCheckwPTT() {
        StringBuffer query = null;
        query = new StringBuffer();
        query.append(" SELECT PROD_ID FROM PM_PROD_TB WHERE TRACK_ID = ? AND PROD_CONF_ID = ? "); 
        return query.toString();
    }
    
    
    /**
     * Returns code and name of every CC_DTL_TB row under CC_CD 'SV', with no placeholders and no
     * fixed order.
     */
    public static String getServiceSiteList() {
        StringBuffer query = null;
        query = new StringBuffer();
        query.append(" SELECT FULL_CC_CD, DTL_NM  FROM CC_DTL_TB WHERE CC_CD = 'SV' "); 
        return query.toString();
    }
    
    /**
     * Returns the track ids of one album, bound as the only placeholder, with no fixed order.
     */
    public static String getTrackForSingleReg() {
        StringBuffer query = null;
        query = new StringBuffer();
        query.append("SELECT TRACK_ID FROM CM_TRACK_TB WHERE ALBUM_ID = ? "); 
        return query.toString();
    }
    
    /**
     * DUAL returns one row, so each execution draws exactly one new value of PM_PROD_SQ as
     * PROD_ID; a value drawn and not used is not returned to the sequence.
     */
    public static String getProdSeq() {
        StringBuffer query = null;
        query = new StringBuffer();
        query.append("SELECT PM_PROD_SQ.NEXTVAL PROD_ID FROM DUAL"); 
        return query.toString();
    }
    
    /**
     * The items of a comma separated id list as the register pages send it (selectedAlbum,
     * selectedConfType, selectedSource), each trimmed and out of its quotes if quoted, to bind one by one in
     * the place of inMarks' placeholders.
     */
    public static String[] inItems(String list) {
        // String.split drops trailing empty strings, so "A,B," gives two items and a list of only
        // commas gives none. An empty item between commas stays, and Oracle binds an empty string
        // as NULL. A comma inside quotes still splits the item.
        String[] items = list.split(",");
        for (int i = 0; i < items.length; i++) {
            // Trimming first lets " 'A' , B" give A and B.
            items[i] = items[i].trim();
            // The length test keeps a lone "'" from reaching substring(1, 0); that single quote is
            // then kept as it stands.
            if ((items[i].length() >= 2) && items[i].startsWith("'") && items[i].endsWith("'")) {
                // A quoted item loses its outer quotes and each doubled quote becomes one, so
                // 'O''X' gives O'X. An unquoted item is kept as it stands after trimming.
                items[i] = items[i].substring(1, items[i].length() - 1).replace("''", "'");
            }
        }
        return items;
    }
    
    /** One ? for each item of the list (inItems). */
    public static String inMarks(String list) {
        // Builds the placeholder list without commas or brackets around it; the callers add the IN
        // ( ) themselves.
        StringBuffer marks = new StringBuffer();
        // Counting through inItems keeps the placeholder count equal to the number of values the
        // caller binds from the same list. Example: "A, B, C" gives "?, ?, ?".
        int count = inItems(list).length;
        for (int i = 0; i < count; i++) {
            // Only the first placeholder has no leading comma, so a one-item list gives "?" and a
            // list with no items gives an empty string.
            marks.append((i == 0) ? "?" : ", ?");
        }
        return marks.toString();
    }
    
}
