/*
 * Builds SQL text in the Oracle dialect (ROWNUM, optimizer hints, NVL, DUAL, sequences) for
 * searching, counting, reading, updating and inserting product rows tied to tracks and sources;
 * nothing here runs a statement. Each builder starts from a fixed statement and appends optional
 * predicates only for arguments that are non-null and non-empty, so the number and order of '?'
 * placeholders depend on the arguments, and the caller must bind values in exactly that order.
 * Most queries come in a pair: a row query and a Total query that append the same filter clauses
 * in the same order. Methods ending in wPTT read or write PM_PROD_TB (often its PM_PROD_SRC_TB
 * partition) instead of PM_PROD_SRC_TB. The class holds no state, and no call order is required
 * between methods.
 */
package com.evbenix.wmsp.pmws.pms.source;

import com.evbenix.wmsp.pmws.pms.album.AlbumQuery;

/**
 * Only static builders that return SQL strings; each call starts its own StringBuffer, so there is
 * nothing shared to guard between threads.
 */
public final class SourceQuery{
	
	
	/**
	 * Paged quick search over PM_PROD_SRC_TB. Placeholders follow the order of the appended
	 * clauses: inner filters (status, CP, label, product configuration, search text), then the
	 * page value, then the same filters again, then the row limit. Example: statusCD "X", CpID
	 * set, labelID and prodConfID empty, srchSelect "PROD_NM" give status, cp, name, page, status,
	 * cp, name, limit, which is eight placeholders in that order.
	 */
	public static String getSourceSearch(String srchSelect, String statusCD, String CpID, String labelID, String prodConfID){
		StringBuffer query = null; 
		query = new StringBuffer();
		
		// Dates come back as YYYYMMDD text and PRICE as text in the 'FM9,990.00' format, where FM
		// removes padding, so 1200 becomes "1,200.00" and 0.5 becomes "0.50".
		query.append("SELECT /*+ FIRST_ROWS */ \n");
		
		query.append(" PROD_ID, PROD_NM,   \n");
		query.append(" TRACK_ID, TRACK_NM,   \n");
		query.append(" ARTIST_ID, ARTIST_NM,   \n");
		query.append(" ALBUM_ID, ALBUM_NM,  \n");
		query.append(" TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT, TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT,  \n");
		query.append(" PROD_CONF_ID, PROD_CONF_NM, SALE_FLG, TO_CHAR(PRICE,'FM9,990.00') PRICE, STATUS_CD  \n");
		query.append(" FROM ( ");
		query.append(" SELECT  /*PM: SourceManager.java*/ /*+ INDEX(PM_PROD_SRC_TB IDX_PM_PROD_SRC_MOD_ORD)*/ * \n");
		query.append(" FROM PM_PROD_SRC_TB  \n");
		// Rows with MOD_ORD of -1 or below are never returned by any search or count built here,
		// because each one starts from this lower bound.
		query.append(" WHERE MOD_ORD > -1  \n");
		// The scalar subquery finds an upper bound for MOD_ORD. ROWNUM stops it after a set number
		// of matching rows, taken in whatever order the index-hinted access returns them, and MIN
		// is computed over only those rows, not over the whole table.
		query.append("    AND MOD_ORD <= (SELECT /*+ INDEX(PM_PROD_SRC_TB IDX_PM_PROD_SRC_MOD_ORD) */ MIN(MOD_ORD)  \n");
		query.append("                  FROM PM_PROD_SRC_TB    \n");
		query.append("                  WHERE MOD_ORD > -1  \n");

		// Status handling has two branches. A given status adds a bound equality. An empty or null
		// status adds a fixed exclusion of 'LC000070' with no placeholder, so rows with that code
		// are left out unless a caller asks for that code directly.
		if(statusCD != null && !statusCD.equals("")){
			query.append("                     AND STATUS_CD = ?  \n");
		}else{
			query.append("                     AND STATUS_CD <> 'LC000070' \n");
		}

		// Like the label and configuration filters below, this adds a clause and a placeholder
		// only when the value is non-null and non-empty. An empty string behaves the same as null.
		if(CpID != null && !CpID.equals("")){
			query.append("                     AND CP_ID = ?  \n");
		}

		if(labelID != null && !labelID.equals("")){
			query.append("                     AND LABEL_ID = ?  \n");
		}
		
		if(prodConfID != null && !prodConfID.equals("")){
			query.append("                     AND PROD_CONF_ID = ?  \n");
		}
		
		// At most one search column is applied. The _ID choices use exact equality. The _NM
		// choices wrap the bound text in '%' and upper-case both sides, so it matches anywhere in
		// the name regardless of case, and '/' in the text acts as the escape character for '%'
		// and '_'. A null or unknown srchSelect adds no clause and no placeholder.
		if("PROD_ID".equals(srchSelect)){
			query.append("                     AND PROD_ID = ?  \n");
		}else if("PROD_NM".equals(srchSelect)){
			query.append("                     AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");	
		}else if("TRACK_ID".equals(srchSelect)){
			query.append("                     AND TRACK_ID = ?  \n");
		}else if("TRACK_NM".equals(srchSelect)){
			query.append("                     AND UPPER(TRACK_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");		
		}else if("ARTIST_ID".equals(srchSelect)){
			query.append("                     AND ARTIST_ID = ?  \n");
		}else if("ARTIST_NM".equals(srchSelect)){
			query.append("                     AND UPPER(ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");		
		}else if("ALBUM_ID".equals(srchSelect)){
			query.append("                     AND ALBUM_ID = ?  \n");
		}else if("ALBUM_NM".equals(srchSelect)){
			query.append("                     AND UPPER(ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");					
		}		
		// The bound placeholder is the page value p, and the subquery examines at most 10*(p-1)+1
		// rows. For p = 1 it reads 1 row, and for p = 3 it reads 10*2+1 = 21 rows. This bracket
		// also closes the scalar subquery.
		query.append("                  AND ROWNUM <= 10 * (? - 1) + 1  )       \n");
		
		// The outer predicates repeat the inner ones because the subquery only supplies a MOD_ORD
		// bound. Without them the outer scan would return rows that fail the user's filters, so
		// the caller binds each filter value a second time here.
		if(statusCD != null && !statusCD.equals("")){
			query.append("   AND STATUS_CD = ?  \n");
		}else{
			query.append("   AND STATUS_CD <> 'LC000070' \n");
		}
		
		if(CpID != null && !CpID.equals("")){
			query.append("   AND CP_ID = ?  \n");
		}

		if(labelID != null && !labelID.equals("")){
			query.append("   AND LABEL_ID = ?  \n");
		}
		
		if(prodConfID != null && !prodConfID.equals("")){
			query.append("   AND PROD_CONF_ID = ?  \n");
		}
		
		if("PROD_ID".equals(srchSelect)){
			query.append("   AND PROD_ID = ?  \n");
		}else if("PROD_NM".equals(srchSelect)){
			query.append("   AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");	
		}else if("TRACK_ID".equals(srchSelect)){
			query.append("   AND TRACK_ID = ?  \n");
		}else if("TRACK_NM".equals(srchSelect)){
			query.append("   AND UPPER(TRACK_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");		
		}else if("ARTIST_ID".equals(srchSelect)){
			query.append("   AND ARTIST_ID = ?  \n");
		}else if("ARTIST_NM".equals(srchSelect)){
			query.append("   AND UPPER(ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");		
		}else if("ALBUM_ID".equals(srchSelect)){
			query.append("   AND ALBUM_ID = ?  \n");
		}else if("ALBUM_NM".equals(srchSelect)){
			query.append("   AND UPPER(ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");					
		}		
		// Final cap on returned rows; the caller binds the number of rows wanted. There is no
		// ORDER BY, so the order of rows within that cap depends on the access path the database
		// uses.
		query.append("   AND ROWNUM <= ? \n");
		query.append(")  ");

		return query.toString();
	}
	
	/**
	 * Same statement and the same placeholder order as getSourceSearch. It differs only in the
	 * rows it reads: the PM_PROD_SRC_TB partition of PM_PROD_TB, with hints naming that table's
	 * index. A caller can switch between the two without changing its binding code.
	 */
	public static String getSourceSearchwPTT(String srchSelect, String statusCD, String CpID, String labelID, String prodConfID){
		StringBuffer query = null; 
		query = new StringBuffer();
		
		query.append("SELECT /*+ FIRST_ROWS */ \n");
		
		query.append(" PROD_ID, PROD_NM,   \n");
		query.append(" TRACK_ID, TRACK_NM,   \n");
		query.append(" ARTIST_ID, ARTIST_NM,   \n");
		query.append(" ALBUM_ID, ALBUM_NM,  \n");
		query.append(" TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT, TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT,  \n");
		query.append(" PROD_CONF_ID, PROD_CONF_NM, SALE_FLG, TO_CHAR(PRICE,'FM9,990.00') PRICE, STATUS_CD  \n");
		query.append(" FROM ( ");
		query.append(" SELECT  /*PM: SourceManager.java*/ /*+ INDEX(PM_PROD_TB IDX_PM_PROD_MOD_ORD)*/ * \n");
		// The PARTITION clause limits both this scan and the bound subquery below to the named
		// partition of PM_PROD_TB, not the whole table.
		query.append(" FROM PM_PROD_TB PARTITION(PM_PROD_SRC_TB)  \n");
		query.append(" WHERE MOD_ORD > -1  \n");
		query.append("    AND MOD_ORD <= (SELECT /*+ INDEX(PM_PROD_TB IDX_PM_PROD_MOD_ORD) */ MIN(MOD_ORD)  \n");
		query.append("                  FROM PM_PROD_TB PARTITION(PM_PROD_SRC_TB)    \n");
		query.append("                  WHERE MOD_ORD > -1  \n");

		if(statusCD != null && !statusCD.equals("")){
			query.append("                     AND STATUS_CD = ?  \n");
		}else{
			query.append("                     AND STATUS_CD <> 'LC000070' \n");
		}

		if(CpID != null && !CpID.equals("")){
			query.append("                     AND CP_ID = ?  \n");
		}

		if(labelID != null && !labelID.equals("")){
			query.append("                     AND LABEL_ID = ?  \n");
		}
		
		if(prodConfID != null && !prodConfID.equals("")){
			query.append("                     AND PROD_CONF_ID = ?  \n");
		}
		
		if("PROD_ID".equals(srchSelect)){
			query.append("                     AND PROD_ID = ?  \n");
		}else if("PROD_NM".equals(srchSelect)){
			query.append("                     AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");	
		}else if("TRACK_ID".equals(srchSelect)){
			query.append("                     AND TRACK_ID = ?  \n");
		}else if("TRACK_NM".equals(srchSelect)){
			query.append("                     AND UPPER(TRACK_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");		
		}else if("ARTIST_ID".equals(srchSelect)){
			query.append("                     AND ARTIST_ID = ?  \n");
		}else if("ARTIST_NM".equals(srchSelect)){
			query.append("                     AND UPPER(ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");		
		}else if("ALBUM_ID".equals(srchSelect)){
			query.append("                     AND ALBUM_ID = ?  \n");
		}else if("ALBUM_NM".equals(srchSelect)){
			query.append("                     AND UPPER(ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");					
		}		
		query.append("                  AND ROWNUM <= 10 * (? - 1) + 1  )       \n");
		
		if(statusCD != null && !statusCD.equals("")){
			query.append("   AND STATUS_CD = ?  \n");
		}else{
			query.append("   AND STATUS_CD <> 'LC000070' \n");
		}
		
		if(CpID != null && !CpID.equals("")){
			query.append("   AND CP_ID = ?  \n");
		}

		if(labelID != null && !labelID.equals("")){
			query.append("   AND LABEL_ID = ?  \n");
		}
		
		if(prodConfID != null && !prodConfID.equals("")){
			query.append("   AND PROD_CONF_ID = ?  \n");
		}
		
		if("PROD_ID".equals(srchSelect)){
			query.append("   AND PROD_ID = ?  \n");
		}else if("PROD_NM".equals(srchSelect)){
			query.append("   AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");	
		}else if("TRACK_ID".equals(srchSelect)){
			query.append("   AND TRACK_ID = ?  \n");
		}else if("TRACK_NM".equals(srchSelect)){
			query.append("   AND UPPER(TRACK_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");		
		}else if("ARTIST_ID".equals(srchSelect)){
			query.append("   AND ARTIST_ID = ?  \n");
		}else if("ARTIST_NM".equals(srchSelect)){
			query.append("   AND UPPER(ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");		
		}else if("ALBUM_ID".equals(srchSelect)){
			query.append("   AND ALBUM_ID = ?  \n");
		}else if("ALBUM_NM".equals(srchSelect)){
			query.append("   AND UPPER(ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");					
		}		
		query.append("   AND ROWNUM <= ? \n");
		query.append(")  ");

		return query.toString();
	}
	
	/**
	 * Count for the quick search. The filter clauses and their order match getSourceSearch's inner
	 * block, so the binding sequence is the same with the page value and row limit dropped. The
	 * single result column is LL_CNT.
	 */
	public static String getSourceSearchTotal(String srchSelect, String statusCD, String CpID, String labelID, String prodConfID){
		StringBuffer query = null; 
		query = new StringBuffer();
		
		// COUNT(PROD_ID) counts rows whose PROD_ID is not null. The hint asks for a fast full scan
		// of the MOD_ORD index.
		query.append(" SELECT /*PM: SourceManager.java*/ /*+ INDEX_FFS(PM_PROD_SRC_TB IDX_PM_PROD_SRC_MOD_ORD) */  \n");
		query.append(" COUNT(PROD_ID) LL_CNT \n");
		query.append(" FROM PM_PROD_SRC_TB  \n");
		query.append(" WHERE MOD_ORD > -1  \n");

		// Same either-or status rule as the paged search, so a count and its list always agree on
		// which status codes are included.
		if(statusCD != null && !statusCD.equals("")){
			query.append("   AND STATUS_CD = ?  \n");
		}else{
			query.append("   AND STATUS_CD <> 'LC000070' /* Deleted */  \n");
		}
		
		if(CpID != null && !CpID.equals("")){
			query.append("   AND CP_ID = ?  \n");
		}

		if(labelID != null && !labelID.equals("")){
			query.append("   AND LABEL_ID = ?  \n");
		}
		
		if(prodConfID != null && !prodConfID.equals("")){
			query.append("   AND PROD_CONF_ID = ?  \n");
		}
		
		// The search-column chain repeats the one in getSourceSearch clause for clause. If a
		// choice is added there, it must be added here too, or counts and pages will disagree.
		if("PROD_ID".equals(srchSelect)){
			query.append("   AND PROD_ID = ?  \n");
		}else if("PROD_NM".equals(srchSelect)){
			query.append("   AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");	
		}else if("TRACK_ID".equals(srchSelect)){
			query.append("   AND TRACK_ID = ?  \n");
		}else if("TRACK_NM".equals(srchSelect)){
			query.append("   AND UPPER(TRACK_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");		
		}else if("ARTIST_ID".equals(srchSelect)){
			query.append("   AND ARTIST_ID = ?  \n");
		}else if("ARTIST_NM".equals(srchSelect)){
			query.append("   AND UPPER(ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");		
		}else if("ALBUM_ID".equals(srchSelect)){
			query.append("   AND ALBUM_ID = ?  \n");
		}else if("ALBUM_NM".equals(srchSelect)){
			query.append("   AND UPPER(ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");					
		}		
		return query.toString();
	}
	
	/**
	 * Count that matches getSourceSearchwPTT. It counts within the PM_PROD_SRC_TB partition of
	 * PM_PROD_TB and binds the same sequence as getSourceSearchTotal.
	 */
	public static String getSourceSearchTotalwPTT(String srchSelect, String statusCD, String CpID, String labelID, String prodConfID){
		StringBuffer query = null; 
		query = new StringBuffer();
		
		query.append(" SELECT /*PM: SourceManager.java*/ /*+ INDEX_FFS(PM_PROD_TB IDX_PM_PROD_MOD_ORD) */  \n");
		query.append(" COUNT(PROD_ID) LL_CNT \n");
		query.append(" FROM PM_PROD_TB PARTITION(PM_PROD_SRC_TB)  \n");
		query.append(" WHERE MOD_ORD > -1  \n");

		if(statusCD != null && !statusCD.equals("")){
			query.append("   AND STATUS_CD = ?  \n");
		}else{
			query.append("   AND STATUS_CD <> 'LC000070' /* Deleted */  \n");
		}
		
		if(CpID != null && !CpID.equals("")){
			query.append("   AND CP_ID = ?  \n");
		}

		if(labelID != null && !labelID.equals("")){
			query.append("   AND LABEL_ID = ?  \n");
		}
		
		if(prodConfID != null && !prodConfID.equals("")){
			query.append("   AND PROD_CONF_ID = ?  \n");
		}
		
		if("PROD_ID".equals(srchSelect)){
			query.append("   AND PROD_ID = ?  \n");
		}else if("PROD_NM".equals(srchSelect)){
			query.append("   AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");	
		}else if("TRACK_ID".equals(srchSelect)){
			query.append("   AND TRACK_ID = ?  \n");
		}else if("TRACK_NM".equals(srchSelect)){
			query.append("   AND UPPER(TRACK_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");		
		}else if("ARTIST_ID".equals(srchSelect)){
			query.append("   AND ARTIST_ID = ?  \n");
		}else if("ARTIST_NM".equals(srchSelect)){
			query.append("   AND UPPER(ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");		
		}else if("ALBUM_ID".equals(srchSelect)){
			query.append("   AND ALBUM_ID = ?  \n");
		}else if("ALBUM_NM".equals(srchSelect)){
			query.append("   AND UPPER(ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");					
		}		
		return query.toString();
	}
	
	/**
	 * Paged advanced search with several filters at once. Placeholders run through name, artist,
	 * album, genre, price code, sale-from, sale-to, status, CP, label and configuration, skipping
	 * any that are empty, then the page value, then the same list again, then the row limit. With
	 * all eleven set that is 11 + 1 + 11 + 1 = 24 placeholders; an empty statusCD makes it 22.
	 */
	public static String getSourceAdvSearch(String prodNM, String artistID, String albumID, String genreCD, String price, 
											  String saleDTFrom, String saleDTTo, 
											  String statusCD, String CpID, String labelID, String prodConfID){
		StringBuffer query = null; 
		query = new StringBuffer();
	
		query.append("SELECT /*+ FIRST_ROWS */ PROD_ID, PROD_NM,   \n");
		query.append(" TRACK_ID, TRACK_NM,   \n");
		query.append(" ARTIST_ID, ARTIST_NM,   \n");
		query.append(" ALBUM_ID, ALBUM_NM,  \n");
		query.append(" TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT, TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT,  \n");
		// Adds DTL_NM, a display name for STATUS_CD from the database function GET_CODE_NAME. The
		// quick search does not return this column.
		query.append(" PROD_CONF_ID, PROD_CONF_NM, SALE_FLG, TO_CHAR(PRICE,'FM9,990.00') PRICE, STATUS_CD, GET_CODE_NAME(STATUS_CD) DTL_NM \n");
		query.append(" FROM ( \n");
		query.append(" SELECT /*PM: SourceManager.java*/ /*+ INDEX(PM_PROD_SRC_TB IDX_PM_PROD_SRC_MOD_ORD)*/ * \n");
		query.append(" FROM PM_PROD_SRC_TB  \n");
		query.append(" WHERE MOD_ORD > -1  \n");
		query.append("    AND MOD_ORD <= (SELECT /*+ INDEX(PM_PROD_SRC_TB IDX_PM_PROD_SRC_MOD_ORD) */ MIN(MOD_ORD)  \n");
		query.append("                    FROM PM_PROD_SRC_TB    \n");
		query.append("                    WHERE MOD_ORD > -1  \n");
		
		// Name text is matched as a case-insensitive substring, with '/' as the LIKE escape
		// character.
		if(prodNM != null && !prodNM.equals("")){
			query.append("                       AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
		}
		
		if(artistID != null && !artistID.equals("")){
			query.append("                       AND ARTIST_ID = ?  \n");
		}
		
		if(albumID != null && !albumID.equals("")){
			query.append("                       AND ALBUM_ID = ?  \n");
		}
		
		if(genreCD != null && !genreCD.equals("")){
			query.append("                       AND GNR_CD = ?  \n");
		}
		
		// The price argument is compared with BILL_CD, not with the PRICE column, so the caller
		// passes a billing code here.
		if(price != null && !price.equals("")){
			query.append("                       AND BILL_CD = ?  \n");
		}
		
		// The two date filters test for an overlap: a product matches when its sale period ends on
		// or after the from-date and starts on or before the to-date. Both sides are YYYYMMDD
		// text, which sorts in date order only because the width is fixed, so the bound values
		// must use that same 8-digit form.
		if(saleDTFrom != null && !saleDTFrom.equals("")){
			query.append("                       AND TO_CHAR(SALE_END_DT,'YYYYMMDD') >= ?  \n");
		}
		
		if(saleDTTo != null && !saleDTTo.equals("")){
			query.append("                       AND TO_CHAR(SALE_START_DT,'YYYYMMDD') <= ? \n"); 
		}
		
		// The status rule is the same as in the quick search: either a bound equality or the fixed
		// 'LC000070' exclusion with no placeholder.
		if(statusCD != null && !statusCD.equals("")){
			query.append("                       AND STATUS_CD = ?  \n");
		}else{
			query.append("                       AND STATUS_CD <> 'LC000070'  \n");
		}
		
		if(CpID != null && !CpID.equals("")){
			query.append("                       AND CP_ID = ?  \n");
		}
		
		if(labelID != null && !labelID.equals("")){
			query.append("                       AND LABEL_ID = ?  \n");
		}

		if(prodConfID != null && !prodConfID.equals("")){
			query.append("                       AND PROD_CONF_ID = ?  \n");
		}

		
		// Same page bound as the quick search: the subquery reads at most 10*(p-1)+1 matching rows
		// before MIN(MOD_ORD) is taken.
		query.append("                      AND ROWNUM <= 10 * (? - 1) + 1 )       \n");
	
		
		// The outer filters repeat the inner ones in the same order, so the caller binds every
		// filter value a second time after the page value.
		if(prodNM != null && !prodNM.equals("")){
			query.append("   AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
		}
		
		if(artistID != null && !artistID.equals("")){
			query.append("   AND ARTIST_ID = ?  \n");
		}
		
		if(albumID != null && !albumID.equals("")){
			query.append("   AND ALBUM_ID = ?  \n");
		}
		
		if(genreCD != null && !genreCD.equals("")){
			query.append("   AND GNR_CD = ?  \n");
		}
		
		if(price != null && !price.equals("")){
			query.append("   AND BILL_CD = ?  \n");
		}
		
		if(saleDTFrom != null && !saleDTFrom.equals("")){
			query.append("   AND TO_CHAR(SALE_END_DT,'YYYYMMDD') >= ?  \n");
		}
		
		if(saleDTTo != null && !saleDTTo.equals("")){
			query.append("   AND TO_CHAR(SALE_START_DT,'YYYYMMDD') <= ? \n"); 
		}
		
		if(statusCD != null && !statusCD.equals("")){
			query.append("   AND STATUS_CD = ?  \n");
		}else{
			query.append("   AND STATUS_CD <> 'LC000070'  \n");
		}
		
		if(CpID != null && !CpID.equals("")){
			query.append("   AND CP_ID = ?  \n");
		}

		if(labelID != null && !labelID.equals("")){
			query.append("   AND LABEL_ID = ?  \n");
		}
		
		if(prodConfID != null && !prodConfID.equals("")){
			query.append("   AND PROD_CONF_ID = ?  \n");
		}
		
		// Row limit for the page; it has no ORDER BY, like the quick search.
		query.append("   AND ROWNUM <= ? \n");
		query.append(") ");
	
		return query.toString();
	}
	
	/**
	 * Same statement and the same placeholder order as getSourceAdvSearch, but it reads the
	 * PM_PROD_SRC_TB partition of PM_PROD_TB.
	 */
	public static String getSourceAdvSearchwPTT(String prodNM, String artistID, String albumID, String genreCD, String price, 
											  String saleDTFrom, String saleDTTo, 
											  String statusCD, String CpID, String labelID, String prodConfID){
		StringBuffer query = null; 
		query = new StringBuffer();
	
		query.append("SELECT /*+ FIRST_ROWS */ PROD_ID, PROD_NM,   \n");
		query.append(" TRACK_ID, TRACK_NM,   \n");
		query.append(" ARTIST_ID, ARTIST_NM,   \n");
		query.append(" ALBUM_ID, ALBUM_NM,  \n");
		query.append(" TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT, TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT,  \n");
		query.append(" PROD_CONF_ID, PROD_CONF_NM, SALE_FLG, TO_CHAR(PRICE,'FM9,990.00') PRICE, STATUS_CD, GET_CODE_NAME(STATUS_CD) DTL_NM \n");
		query.append(" FROM ( \n");
		query.append(" SELECT /*PM: SourceManager.java*/ /*+ INDEX(PM_PROD_TB IDX_PM_PROD_MOD_ORD)*/ * \n");
		query.append(" FROM PM_PROD_TB PARTITION(PM_PROD_SRC_TB)  \n");
		query.append(" WHERE MOD_ORD > -1  \n");
		query.append("    AND MOD_ORD <= (SELECT /*+ INDEX(PM_PROD_TB IDX_PM_PROD_MOD_ORD) */ MIN(MOD_ORD)  \n");
		query.append("                    FROM PM_PROD_TB PARTITION(PM_PROD_SRC_TB)    \n");
		query.append("                    WHERE MOD_ORD > -1  \n");
		
		if(prodNM != null && !prodNM.equals("")){
			query.append("                       AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
		}
		
		if(artistID != null && !artistID.equals("")){
			query.append("                       AND ARTIST_ID = ?  \n");
		}
		
		if(albumID != null && !albumID.equals("")){
			query.append("                       AND ALBUM_ID = ?  \n");
		}
		
		if(genreCD != null && !genreCD.equals("")){
			query.append("                       AND GNR_CD = ?  \n");
		}
		
		if(price != null && !price.equals("")){
			query.append("                       AND BILL_CD = ?  \n");
		}
		
		if(saleDTFrom != null && !saleDTFrom.equals("")){
			query.append("                       AND TO_CHAR(SALE_END_DT,'YYYYMMDD') >= ?  \n");
		}
		
		if(saleDTTo != null && !saleDTTo.equals("")){
			query.append("                       AND TO_CHAR(SALE_START_DT,'YYYYMMDD') <= ? \n"); 
		}
		
		if(statusCD != null && !statusCD.equals("")){
			query.append("                       AND STATUS_CD = ?  \n");
		}else{
			query.append("                       AND STATUS_CD <> 'LC000070'  \n");
		}
		
		if(CpID != null && !CpID.equals("")){
			query.append("                       AND CP_ID = ?  \n");
		}
		
		if(labelID != null && !labelID.equals("")){
			query.append("                       AND LABEL_ID = ?  \n");
		}

		if(prodConfID != null && !prodConfID.equals("")){
			query.append("                       AND PROD_CONF_ID = ?  \n");
		}

		
		query.append("                      AND ROWNUM <= 10 * (? - 1) + 1 )       \n");
	
		
		if(prodNM != null && !prodNM.equals("")){
			query.append("   AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
		}
		
		if(artistID != null && !artistID.equals("")){
			query.append("   AND ARTIST_ID = ?  \n");
		}
		
		if(albumID != null && !albumID.equals("")){
			query.append("   AND ALBUM_ID = ?  \n");
		}
		
		if(genreCD != null && !genreCD.equals("")){
			query.append("   AND GNR_CD = ?  \n");
		}
		
		if(price != null && !price.equals("")){
			query.append("   AND BILL_CD = ?  \n");
		}
		
		if(saleDTFrom != null && !saleDTFrom.equals("")){
			query.append("   AND TO_CHAR(SALE_END_DT,'YYYYMMDD') >= ?  \n");
		}
		
		if(saleDTTo != null && !saleDTTo.equals("")){
			query.append("   AND TO_CHAR(SALE_START_DT,'YYYYMMDD') <= ? \n"); 
		}
		
		if(statusCD != null && !statusCD.equals("")){
			query.append("   AND STATUS_CD = ?  \n");
		}else{
			query.append("   AND STATUS_CD <> 'LC000070'  \n");
		}
		
		if(CpID != null && !CpID.equals("")){
			query.append("   AND CP_ID = ?  \n");
		}

		if(labelID != null && !labelID.equals("")){
			query.append("   AND LABEL_ID = ?  \n");
		}
		
		if(prodConfID != null && !prodConfID.equals("")){
			query.append("   AND PROD_CONF_ID = ?  \n");
		}
		
		query.append("   AND ROWNUM <= ? \n");
		query.append(") ");
	
		return query.toString();
	}
	
	/**
	 * Count that matches the advanced search. The filter clauses come in the same order as one
	 * block of getSourceAdvSearch, so the caller binds that block once with no page value or row
	 * limit. The table alias A only qualifies column names.
	 */
	public static String getSourceAdvSearchTotal(String prodNM, String artistID, String albumID, String genreCD, String price, 
			  String saleDTFrom, String saleDTTo, 
			  String statusCD, String CpID, String labelID, String prodConfID){
		StringBuffer query = null; 
		query = new StringBuffer();
		query.append(" SELECT /*PM: SourceManager.java*/ /*+ INDEX(PM_PROD_SRC_TB IDX_PM_PROD_SRC_MOD_ORD)*/ \n");
		query.append(" COUNT(1) LL_CNT \n");
		query.append(" FROM PM_PROD_SRC_TB A \n");
		query.append(" WHERE MOD_ORD > -1  \n");

		// Each optional clause mirrors the paged query's clause of the same name. Keep them in
		// step so the count matches what the pages can show.
		if(prodNM != null && !prodNM.equals("")){
			query.append("   AND UPPER(A.PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
		}
		
		if(artistID != null && !artistID.equals("")){
			query.append("   AND A.ARTIST_ID = ?  \n");
		}
		
		if(albumID != null && !albumID.equals("")){
			query.append("   AND A.ALBUM_ID = ?  \n");
		}
		
		if(genreCD != null && !genreCD.equals("")){
			query.append("   AND A.GNR_CD = ?  \n");
		}
		
		if(price != null && !price.equals("")){
			query.append("   AND A.BILL_CD = ?  \n");
		}
		
		if(saleDTFrom != null && !saleDTFrom.equals("")){
			query.append("   AND TO_CHAR(A.SALE_END_DT,'YYYYMMDD') >= ?  \n");
		}
		
		if(saleDTTo != null && !saleDTTo.equals("")){
			query.append("   AND TO_CHAR(A.SALE_START_DT,'YYYYMMDD') <= ? \n"); 
		}
		
		if(statusCD != null && !statusCD.equals("")){
			query.append("   AND A.STATUS_CD = ?  \n");
		}else{
			query.append("   AND A.STATUS_CD <> 'LC000070'  \n");
		}
		
		if(CpID != null && !CpID.equals("")){
			query.append("   AND A.CP_ID = ?  \n");
		}

		if(labelID != null && !labelID.equals("")){
			query.append("   AND A.LABEL_ID = ?  \n");
		}
		
		if(prodConfID != null && !prodConfID.equals("")){
			query.append("   AND A.PROD_CONF_ID = ?  \n");
		}
		return query.toString();
	}
	
	/**
	 * Advanced-search count over the PM_PROD_SRC_TB partition of PM_PROD_TB, binding the same
	 * sequence as getSourceAdvSearchTotal.
	 */
	public static String getSourceAdvSearchTotalwPTT(String prodNM, String artistID, String albumID, String genreCD, String price, 
			  String saleDTFrom, String saleDTTo, 
			  String statusCD, String CpID, String labelID, String prodConfID){
		StringBuffer query = null; 
		query = new StringBuffer();
		query.append(" SELECT /*PM: SourceManager.java*/ /*+ INDEX(PM_PROD_TB IDX_PM_PROD_MOD_ORD)*/ \n");
		query.append(" COUNT(1) LL_CNT \n");
		query.append(" FROM PM_PROD_TB PARTITION(PM_PROD_SRC_TB) A \n");
		query.append(" WHERE MOD_ORD > -1  \n");

		if(prodNM != null && !prodNM.equals("")){
			query.append("   AND UPPER(A.PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
		}
		
		if(artistID != null && !artistID.equals("")){
			query.append("   AND A.ARTIST_ID = ?  \n");
		}
		
		if(albumID != null && !albumID.equals("")){
			query.append("   AND A.ALBUM_ID = ?  \n");
		}
		
		if(genreCD != null && !genreCD.equals("")){
			query.append("   AND A.GNR_CD = ?  \n");
		}
		
		if(price != null && !price.equals("")){
			query.append("   AND A.BILL_CD = ?  \n");
		}
		
		if(saleDTFrom != null && !saleDTFrom.equals("")){
			query.append("   AND TO_CHAR(A.SALE_END_DT,'YYYYMMDD') >= ?  \n");
		}
		
		if(saleDTTo != null && !saleDTTo.equals("")){
			query.append("   AND TO_CHAR(A.SALE_START_DT,'YYYYMMDD') <= ? \n"); 
		}
		
		if(statusCD != null && !statusCD.equals("")){
			query.append("   AND A.STATUS_CD = ?  \n");
		}else{
			query.append("   AND A.STATUS_CD <> 'LC000070'  \n");
		}
		
		if(CpID != null && !CpID.equals("")){
			query.append("   AND A.CP_ID = ?  \n");
		}

		if(labelID != null && !labelID.equals("")){
			query.append("   AND A.LABEL_ID = ?  \n");
		}
		
		if(prodConfID != null && !prodConfID.equals("")){
			query.append("   AND A.PROD_CONF_ID = ?  \n");
		}
		return query.toString();
	}
	
	
	/**
	 * Track search joining tracks to their albums. Placeholders, in order: availDTFrom, availDTTo,
	 * the srchSelect value, CpID, each present only under its condition. selectedTrack is not
	 * bound; its text goes straight into the statement. selectedConfType does not affect the SQL.
	 */
	public static String getTrackSearch(String srchSelect, String selectedConfType, String selectedTrack, String availDTFrom, String availDTTo, String CpID){
		StringBuffer query = null; 
		query = new StringBuffer();
		
		query.append(" SELECT /*PM: SourceManager.java*/ \n");
		query.append("        A.TRACK_ID, A.TRACK_TITLE, A.TRACK_ARTIST_ID, A.TRACK_ARTIST_NM,  \n");
		// PROD_CONF_ID and PROD_CONF_NM are constants here, '1' and 'SRCSTDFRM', so every returned
		// row carries the same values.
		query.append("        B.ALBUM_ID, B.ALBUM_TITLE, '1' PROD_CONF_ID, 'SRCSTDFRM' PROD_CONF_NM  \n");
		query.append(" FROM CM_TRACK_TB A, CM_ALBUM_TB B  \n");
		query.append(" WHERE B.ALBUM_ID = A.ALBUM_ID  \n");

		// selectedTrack is inserted as given, so it must already be a comma-separated list that is
		// valid inside an SQL IN clause. An empty list adds no clause rather than an empty IN.
		if(selectedTrack != null && !selectedTrack.equals("")){
			query.append("   AND A.TRACK_ID IN (" + selectedTrack +")" );
		}
		
		// A date bound is used only when it is exactly 8 characters. Any other length is ignored
		// and adds no placeholder, so a 6-character value widens the search instead of failing.
		// REG_DT is compared as YYYYMMDD text.
		if(availDTFrom != null && availDTFrom.length() == 8){
			query.append(" AND TO_CHAR(A.REG_DT, 'YYYYMMDD') >= ?   \n");
		}

		if(availDTTo != null && availDTTo.length() == 8){
			query.append(" AND TO_CHAR(A.REG_DT, 'YYYYMMDD') <= ?  \n");
		}
		
		// The search choices here cover tracks, artists and albums only; a product choice such as
		// "PROD_ID" adds nothing. Name choices are case-insensitive substring matches with '/' as
		// the escape character.
		if("TRACK_ID".equals(srchSelect)){
			query.append("   AND A.TRACK_ID = ?  \n");
		}else if("TRACK_NM".equals(srchSelect)){
			query.append("   AND UPPER(A.TRACK_TITLE) LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");		
		}else if("ARTIST_ID".equals(srchSelect)){
			query.append("   AND A.TRACK_ARTIST_ID = ?  \n");
		}else if("ARTIST_NM".equals(srchSelect)){
			query.append("   AND UPPER(A.TRACK_ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");		
		}else if("ALBUM_ID".equals(srchSelect)){
			query.append("   AND B.ALBUM_ID = ?  \n");
		}else if("ALBUM_NM".equals(srchSelect)){
			query.append("   AND UPPER(B.ALBUM_TITLE) LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");					
		}
		
		// CP filtering keeps a track only when at least one CM_SOURCE_TB row for it has
		// SOURCE_TYPE_FLG 'M' and the bound CP_ID; how many such rows exist does not change the
		// result.
		if(CpID != null && !CpID.equals("")){
			query.append("   AND EXISTS (SELECT '1' FROM CM_SOURCE_TB C WHERE C.TRACK_ID = A.TRACK_ID AND C.SOURCE_TYPE_FLG = 'M' AND C.CP_ID = ?) ");
		}
		return query.toString();
	}
	
	/**
	 * Count that matches getTrackSearch. It has the same clauses and binding order, and it inserts
	 * selectedTrack as given in the same way.
	 */
	public static String getTrackSearchTotal(String srchSelect, String selectedConfType, String selectedTrack, String availDTFrom, String availDTTo, String CpID){
		StringBuffer query = null; 
		query = new StringBuffer();
		
		query.append(" SELECT /*PM: SourceManager.java*/ \n");
		query.append("        COUNT(1) LL_CNT  \n");
		query.append(" FROM CM_TRACK_TB A, CM_ALBUM_TB B  \n");
		query.append(" WHERE B.ALBUM_ID = A.ALBUM_ID  \n");

		if(selectedTrack != null && !selectedTrack.equals("")){
			query.append("   AND A.TRACK_ID IN (" + selectedTrack +")" );
		}
		
		if(availDTFrom != null && availDTFrom.length() == 8){
			query.append(" AND TO_CHAR(A.REG_DT, 'YYYYMMDD') >= ?   \n");
		}

		if(availDTTo != null && availDTTo.length() == 8){
			query.append(" AND TO_CHAR(A.REG_DT, 'YYYYMMDD') <= ?  \n");
		}

		if("TRACK_ID".equals(srchSelect)){
			query.append("   AND A.TRACK_ID = ?  \n");
		}else if("TRACK_NM".equals(srchSelect)){
			query.append("   AND UPPER(A.TRACK_TITLE) LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");		
		}else if("ARTIST_ID".equals(srchSelect)){
			query.append("   AND A.TRACK_ARTIST_ID = ?  \n");
		}else if("ARTIST_NM".equals(srchSelect)){
			query.append("   AND UPPER(A.TRACK_ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");		
		}else if("ALBUM_ID".equals(srchSelect)){
			query.append("   AND B.ALBUM_ID = ?  \n");
		}else if("ALBUM_NM".equals(srchSelect)){
			query.append("   AND UPPER(B.ALBUM_TITLE) LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");					
		}
		
		if(CpID != null && !CpID.equals("")){
			query.append("   AND EXISTS (SELECT '1' FROM CM_SOURCE_TB C WHERE C.TRACK_ID = A.TRACK_ID AND C.SOURCE_TYPE_FLG = 'M' AND C.CP_ID = ?) ");
		}
		return query.toString();
	}
	
	/**
	 * Status change for one product. Placeholders, in order: new status, modifying user id,
	 * current status (only when statusCD is given), PROD_ID, CP_ID (only when CpID is given),
	 * which is three to five in total. The current-status test makes the update affect zero rows
	 * if the row has moved on, and the caller can read that from the update count.
	 */
	public static String getSourceSelf(String statusCD, String CpID, String batchFlg){
		StringBuffer query = null; 
		query = new StringBuffer();
		
		query.append(" UPDATE /*PM: SourceManager.java*/ PM_PROD_SRC_TB  \n");
		// MOD_ORD gets a fresh value from PM_PROD_ORD_SQ, the column the paged searches use to set
		// their row range.
		query.append(" SET STATUS_CD = ? , MOD_USR_ID = ?, MOD_DT = SYSDATE, MOD_ORD = PM_PROD_ORD_SQ.NEXTVAL  \n");
		// 'PT000004' is the product type that getOneProductInsertBySrc writes, so this update only
		// touches rows of that type.
		query.append(" WHERE PROD_TYPE_CD = 'PT000004'  \n");
		
		if(statusCD != null && !"".equals(statusCD)){
			query.append("   AND STATUS_CD = ?  \n");		
		}
		query.append("   AND PROD_ID = ?  \n");
		if(CpID != null && !"".equals(CpID)){
			query.append("   AND CP_ID = ?  \n");
		}
		
		// Only the exact value "Y" adds the batch test. Any other value, including lower-case "y",
		// leaves it out; the test is a literal and adds no placeholder.
		if(batchFlg != null && batchFlg.equals("Y")){
			query.append("   AND BATCH_FLG = 'Y'  \n");		
		}
		
		return query.toString();
	}
	
	/**
	 * Same statement and the same placeholders as getSourceSelf, but it updates PM_PROD_TB without
	 * a PARTITION clause, relying on PROD_TYPE_CD 'PT000004' and PROD_ID to pick the row.
	 */
	public static String getSourceSelfwPTT(String statusCD, String CpID, String batchFlg){
		StringBuffer query = null; 
		query = new StringBuffer();
		
		query.append(" UPDATE /*PM: SourceManager.java*/ PM_PROD_TB  \n");
		query.append(" SET STATUS_CD = ? , MOD_USR_ID = ?, MOD_DT = SYSDATE, MOD_ORD = PM_PROD_ORD_SQ.NEXTVAL  \n");
		query.append(" WHERE PROD_TYPE_CD = 'PT000004'  \n");
		
		if(statusCD != null && !"".equals(statusCD)){
			query.append("   AND STATUS_CD = ?  \n");		
		}
		query.append("   AND PROD_ID = ?  \n");
		if(CpID != null && !"".equals(CpID)){
			query.append("   AND CP_ID = ?  \n");
		}
		
		if(batchFlg != null && batchFlg.equals("Y")){
			query.append("   AND BATCH_FLG = 'Y'  \n");		
		}
		
		return query.toString();
	}
	
	
	/**
	 * Genre list with no placeholders, ordered by DTL_CD. Only rows of code group 'GR' that are
	 * marked available are returned.
	 */
	public static String getGenreSearchQuery(){
		StringBuffer query = null; 
		query = new StringBuffer();
		
		query.append(" SELECT /*PM: SourceManager.java*/ \n");
		query.append("        DTL_NM, FULL_CC_CD \n");
		query.append(" FROM CC_DTL_TB \n");

		query.append(" WHERE CC_CD ='GR' \n");												
		// SUBSTR(DTL_CD, 3, 4) takes characters three to six. Only codes whose four characters in
		// that place are all '0' pass.
		query.append("   AND SUBSTR(DTL_CD, 3, 4) = '0000' \n");
		query.append("   AND AVAIL_FLG = 'Y' \n");
		query.append(" ORDER BY DTL_CD \n");
		
		return query.toString();
	}
	
	
	/**
	 * Full detail of one product read from PM_PROD_SRC_TB; the single placeholder is PROD_ID.
	 * Plain dates come back as YYYYMMDD text, while REG_DT and MOD_DT keep the time as
	 * YYYYMMDDHH24MISS.
	 */
	public static String getProductDetail(){
		StringBuffer query = null; 
		query = new StringBuffer();
		query.append(" SELECT  /*PM: SourceManager.java*/ \n");
		
		query.append("        PROD_ID, PROD_NM,   \n");
		query.append("        TRACK_ID, TRACK_NM,   \n");
		query.append("        ARTIST_ID, ARTIST_NM,   \n");
		query.append("        ALBUM_ID, ALBUM_NM, STATUS_CD, \n");
		query.append("        SVC_SITE_CD, GET_CODE_NAME(SVC_SITE_CD) SVC_SITE_NM,  \n");
		query.append("        TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT,  \n");
		query.append("        TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT,  \n");
		query.append("        PROD_CONF_ID, PROD_CONF_NM, SALE_FLG, TO_CHAR(PRICE,'FM9,990.00') PRICE, BILL_CD, \n");
		query.append("        DC_FLG, DC_PRICE, DC_RATE, DC_BILL_CD,  \n");
		query.append("        REG_USR_ID, MOD_USR_ID,  \n");
		query.append("        TO_CHAR(REG_DT,'YYYYMMDDHH24MISS') REG_DT,  \n");
		query.append("        TO_CHAR(MOD_DT,'YYYYMMDDHH24MISS') MOD_DT,  \n");
		query.append("        TO_CHAR(DC_START_DT,'YYYYMMDD') DC_START_DT,  \n");
		query.append("        TO_CHAR(DC_END_DT,'YYYYMMDD') DC_END_DT,   \n");		
		// The discount dates are selected a second time under the _INPUT aliases, so the caller
		// receives the same value under two column names.
		query.append("        TO_CHAR(DC_START_DT,'YYYYMMDD') DC_START_DT_INPUT,  \n");
		query.append("        TO_CHAR(DC_END_DT,'YYYYMMDD') DC_END_DT_INPUT,   \n");
		// Source type, service type, channel and right-group values are not stored in this table;
		// database functions derive them from PROD_CONF_ID for each row.
		query.append("        GET_SRCTYPE_NAME(PROD_CONF_ID) SOURCE_TYPE_FLG,  \n");		
		query.append("        GET_DLST_ID(PROD_CONF_ID) SVC_TYPE_CD,   \n");
		query.append("        GET_WEBWAP_ID(PROD_CONF_ID) SVC_CHNL_CD,   \n");
		query.append("        GET_REP_RGID_NAME(PROD_CONF_ID) RIGHT_GROUP_NM, CP_ID   \n");		
		query.append(" FROM PM_PROD_SRC_TB  \n");
		query.append(" WHERE PROD_ID = ?  \n");		
		return query.toString();
	}
	
	/**
	 * Same detail query as getProductDetail with the same single PROD_ID placeholder, but it reads
	 * PM_PROD_TB as a whole, with no partition named.
	 */
	public static String getProductDetailwPTT(){
		StringBuffer query = null; 
		query = new StringBuffer();
		query.append(" SELECT  /*PM: SourceManager.java*/ \n");
		
		query.append("        PROD_ID, PROD_NM,   \n");
		query.append("        TRACK_ID, TRACK_NM,   \n");
		query.append("        ARTIST_ID, ARTIST_NM,   \n");
		query.append("        ALBUM_ID, ALBUM_NM, STATUS_CD, \n");
		query.append("        SVC_SITE_CD, GET_CODE_NAME(SVC_SITE_CD) SVC_SITE_NM,  \n");
		query.append("        TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT,  \n");
		query.append("        TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT,  \n");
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
	 * Track and album detail for one track. The single bound value goes through the database
	 * function GET_TRACK_ID, so the caller passes whatever that function accepts, not necessarily
	 * a raw TRACK_ID.
	 */
	public static String getTrackAlbumDetail(){
		StringBuffer query = null; 
		query = new StringBuffer();
		
		
		query.append(" SELECT /*PM: SourceManager.java*/ \n");
		// NVL fills empty columns with 0 for numbers and '-' for text, so the caller gets a
		// display value instead of null for these columns.
		query.append("        A.TRACK_ID, A.TRACK_TITLE, A.TRACK_OTHER_TITLE, NVL(A.TRACK_ORDER,0) TRACK_ORDER, \n");
		query.append("        A.TRACK_KEYWD, NVL(A.TRACK_VERSION,'-') TRACK_VERSION, A.TRACK_ARTIST_ID, A.TRACK_ARTIST_NM, \n");
		query.append("        A.ISRC, A.PLAY_TIME,   \n");
		query.append("        A.GNR_CD, NVL(GET_CODE_NAME(A.GNR_CD),'-') GNR_NM,  A.SUB_GNR_CD, NVL(GET_CODE_NAME(A.SUB_GNR_CD),'-') SUB_GNR_NM, \n");
		query.append("        A.CAT_CD, NVL(A.P_LINE,'-') P_LINE, NVL(A.C_LINE,'-') C_LINE, NVL(A.ADULT_FLG,'-') ADULT_FLG, \n");
		query.append("        A.HIT_TRACK_FLG, TO_CHAR(A.REG_DT,'YYYYMMDDHH24MISS') REG_DT, A.REG_USR_ID, TO_CHAR(A.MOD_DT,'YYYYMMDDHH24MISS') MOD_DT, \n");
		query.append("        A.MOD_USR_ID, A.ALBUM_ID, NVL(A.DISK_NO,0) DISK_NO, A.CODEC_TYPE_VAL, \n");

		// ALBUM_ID is selected from both tables; the join makes the two equal, so a caller reading
		// by name gets the same value either way.
		query.append("        B.ALBUM_ID, B.ALBUM_TITLE, B.ALBUM_OTHER_TITLE, B.ALBUM_TYPE_CD, \n");
		query.append("        NVL(B.ALBUM_VERSION,'-') ALBUM_VERSION, B.ALBUM_ARTIST_ID, B.ALBUM_ARTIST_NM, B.TOT_DISK_CNT, \n");
		query.append("        B.TOT_TRACK_CNT, B.INTRO, B.REVIEW, B.ALBUM_KEYWD, B.LABEL_ID, \n");
		// RELEASE_DT falls back to the album's REG_DT when no release date is stored, so the
		// column is only null when both dates are null.
		query.append("        B.UPC, NVL(TO_CHAR(B.RELEASE_DT,'YYYYMMDD'), TO_CHAR(B.REG_DT,'YYYYMMDD')) RELEASE_DT \n");
		query.append(" FROM CM_TRACK_TB A, CM_ALBUM_TB B \n");
		query.append(" WHERE B.ALBUM_ID = A.ALBUM_ID \n");		
		query.append("   AND A.TRACK_ID = GET_TRACK_ID(?) \n");
		return query.toString();
	}

	/**
	 * Products related to one item, gathered from three tables. There are four placeholders, in
	 * order: the value for GET_ALBUM_ID, the value for GET_TRACK_ID, the PROD_ID to leave out, and
	 * the GRP_PROD_ID whose member products are wanted. UNION removes rows that are identical
	 * across the branches.
	 */
	public static String getRelatedProductDetail(){
		StringBuffer query = null; 
		query = new StringBuffer();
		
		query.append(" SELECT * FROM                                                                                    \n");
		query.append(" (                                                                                                \n"); 
		query.append(" SELECT /*PM: SourceManager.java*/                                                                \n");
		query.append("        PROD_ID, PROD_NM, PROD_TYPE_CD,                                                           \n");
		query.append("        GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM,                                                 \n");
		// NVL shows 'GROUP' when PROD_CONF_NM is null. Each branch formats PRICE with the same
		// 'FM9,990.00' pattern so the UNION columns line up.
		query.append("        PROD_CONF_ID, NVL(PROD_CONF_NM, 'GROUP') PROD_CONF_NM, TO_CHAR(PRICE,'FM9,990.00') PRICE, \n");
		query.append("        STATUS_CD, GET_CODE_NAME(STATUS_CD) STATUS_NM                                             \n");
		query.append(" FROM PM_PROD_ALB_TB                                                                              \n");
		// Album branch: it returns only products of type 'PT000002' for the album resolved from
		// the first bound value.
		query.append(" WHERE ALBUM_ID = GET_ALBUM_ID(?) AND PROD_TYPE_CD = 'PT000002'                                   \n");
		query.append(" ) UNION (                                                                                        \n");
		query.append(" SELECT /*PM: SourceManager.java*/                                                                \n");
		query.append("        PROD_ID, PROD_NM, PROD_TYPE_CD,                                                           \n");
		query.append("        GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM,                                                 \n");
		query.append("        PROD_CONF_ID, NVL(PROD_CONF_NM, 'GROUP') PROD_CONF_NM, TO_CHAR(PRICE,'FM9,990.00') PRICE, \n");
		query.append("        STATUS_CD, GET_CODE_NAME(STATUS_CD) STATUS_NM                                             \n");
		query.append(" FROM PM_PROD_SRC_TB                                                                              \n");
		// Track branch: it returns products of type 'PT000001' for the resolved track, except the
		// PROD_ID bound third, so the product being viewed does not appear in its own related
		// list.
		query.append(" WHERE TRACK_ID = GET_TRACK_ID(?) AND PROD_TYPE_CD = 'PT000001' AND PROD_ID <> ?                  \n");
		query.append(" ) UNION                                                                                          \n");
		query.append(" (                                                                                                \n");
		query.append(" SELECT /*PM: SourceManager.java*/                                                                \n");
		query.append("        PROD_ID, PROD_NM, PROD_TYPE_CD,                                                           \n");
		query.append("        GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM,                                                 \n");
		query.append("        PROD_CONF_ID, NVL(PROD_CONF_NM, 'GROUP') PROD_CONF_NM, TO_CHAR(PRICE,'FM9,990.00') PRICE, \n");
		query.append("        STATUS_CD, GET_CODE_NAME(STATUS_CD) STATUS_NM                                             \n");
		query.append(" FROM PM_PROD_GRP_TB                                                                              \n");
		// Group branch: it returns rows from PM_PROD_GRP_TB whose PROD_ID is listed in
		// PM_PROD_GRP_ATTR_TB under the bound GRP_PROD_ID. The two closing brackets end the IN
		// list and the branch.
		query.append(" WHERE PROD_ID IN (SELECT PROD_ID FROM PM_PROD_GRP_ATTR_TB WHERE GRP_PROD_ID = ?                  \n");
		query.append(" ) )                                                                                              \n");
	              		
		return query.toString();
	}
	
	/**
	 * Related products read only from PM_PROD_TB. It binds the same four values in the same order
	 * as getRelatedProductDetail: album input, track input, excluded PROD_ID, GRP_PROD_ID.
	 */
	public static String getRelatedProductDetailwPTT(){
		StringBuffer query = null; 
		query = new StringBuffer();
		
		query.append(" SELECT * FROM                                                                                    \n");
		query.append(" (                                                                                                \n"); 
		query.append(" SELECT /*PM: SourceManager.java*/                                                                \n");
		query.append("        PROD_ID, PROD_NM, PROD_TYPE_CD,                                                           \n");
		query.append("        GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM,                                                 \n");
		query.append("        PROD_CONF_ID, NVL(PROD_CONF_NM, 'GROUP') PROD_CONF_NM, TO_CHAR(PRICE,'FM9,990.00') PRICE, \n");
		query.append("        STATUS_CD, GET_CODE_NAME(STATUS_CD) STATUS_NM                                             \n");
		query.append(" FROM PM_PROD_TB                                                                                  \n");
		// The album and track conditions are combined with OR in one scan, so a row matching
		// either one appears once, and the PROD_ID exclusion applies only to the track condition.
		query.append(" WHERE (ALBUM_ID = GET_ALBUM_ID(?) AND PROD_TYPE_CD = 'PT000002')                                 \n");
		query.append("    OR (TRACK_ID = GET_TRACK_ID(?) AND PROD_TYPE_CD = 'PT000001' AND PROD_ID <> ?)                \n");
		query.append(" ) UNION                                                                                          \n");
		query.append(" (                                                                                                \n");
		query.append(" SELECT /*PM: SourceManager.java*/                                                                \n");
		query.append("        PROD_ID, PROD_NM, PROD_TYPE_CD,                                                           \n");
		query.append("        GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM,                                                 \n");
		query.append("        PROD_CONF_ID, NVL(PROD_CONF_NM, 'GROUP') PROD_CONF_NM, TO_CHAR(PRICE,'FM9,990.00') PRICE, \n");
		query.append("        STATUS_CD, GET_CODE_NAME(STATUS_CD) STATUS_NM                                             \n");
		query.append(" FROM PM_PROD_TB                                                                                  \n");
		// Group members are read from PM_PROD_TB here, not from PM_PROD_GRP_TB as in the non-wPTT
		// version.
		query.append(" WHERE (PROD_ID IN (SELECT PROD_ID FROM PM_PROD_GRP_ATTR_TB WHERE GRP_PROD_ID = ?))               \n");
		query.append(" )                                                                                                \n");
	              		
		return query.toString();
	}
	
	/**
	 * Active billing codes (STATUS_FLG 'Y'), with the price formatted as text. Placeholders, in
	 * order: CpID, matched against BP_ID, then sourceTypeFlg, each only when given.
	 */
	public static String getPriceByCP(String CpID, String sourceTypeFlg){
		StringBuffer query = null; 
		query = new StringBuffer();
		
		query.append(" SELECT /*PM: SourceManager.java*/ BILL_CD, BP_ID, BILL_CD_NM, PROD_TYPE_CD, \n"); 
		query.append("        GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM, TO_CHAR(BILL_PRICE,'FM9,990.00') BILL_PRICE \n"); 
		query.append(" FROM PM_BILL_CD_TB \n");
		query.append(" WHERE STATUS_FLG = 'Y' \n");
		
		if(CpID != null && !"".equals(CpID)){
			query.append("   AND BP_ID = ? \n" );
		}
		
		// Both operands of '&' are evaluated, which is harmless here: "".equals(null) returns
		// false, and a null sourceTypeFlg fails the left test, so no clause is added.
		if(sourceTypeFlg != null & !"".equals(sourceTypeFlg)){
			query.append("    AND SOURCE_TYPE_FLG = ? ");
		}

		return query.toString();
	}
	
	
	/**
	 * Edit of one product's name, price and optional discount. Placeholders, in order: name,
	 * BILL_CD, the value passed to GET_BILL_CODE_NAME, then (only when dcFlg is "Y") DC_FLG,
	 * DC_RATE, DC_BILL_CD, the value for the discount price lookup, start date, end date, then the
	 * modifying user id and PROD_ID. That is 5 placeholders, or 11 with a discount.
	 */
	public static String getProductModify(String dcFlg){
		StringBuffer query = null; 
		query = new StringBuffer();

		query.append(" UPDATE /*PM: SourceManager.java*/ PM_PROD_SRC_TB SET PROD_NM = ? \n");
		query.append("                     , BILL_CD = ? \n");
		// PRICE is not bound directly; it is stored as whatever GET_BILL_CODE_NAME returns for the
		// third bound value.
		query.append("                     , PRICE = GET_BILL_CODE_NAME(?) \n");
		
		// When dcFlg is not "Y", the discount columns are left out of the SET list, so their
		// stored values stay as they were instead of being cleared. Discount dates must be
		// YYYYMMDD text for TO_DATE.
		if(dcFlg != null && "Y".equals(dcFlg) ){
			query.append("                     , DC_FLG = ? \n");
			query.append("                     , DC_RATE = ? \n");
			query.append("                     , DC_BILL_CD = ? \n");
			query.append("                     , DC_PRICE = GET_BILL_CODE_NAME(?) \n");
			query.append("                     , DC_START_DT = TO_DATE(?,'YYYYMMDD') \n");
			query.append("                     , DC_END_DT = TO_DATE(?,'YYYYMMDD') \n");
		}
		
		// A new MOD_ORD from the sequence is written on every edit, along with the modify time and
		// user.
		query.append("                     , MOD_DT = SYSDATE, MOD_USR_ID = ? , MOD_ORD = PM_PROD_ORD_SQ.NEXTVAL \n");
		query.append(" WHERE PROD_ID = ? \n");
		
		return query.toString();
	}
	
	/**
	 * Same update and the same placeholder order as getProductModify, applied to PM_PROD_TB.
	 */
	public static String getProductModifywPTT(String dcFlg){
		StringBuffer query = null; 
		query = new StringBuffer();

		query.append(" UPDATE /*PM: SourceManager.java*/ PM_PROD_TB SET PROD_NM = ? \n");
		query.append("                     , BILL_CD = ? \n");
		query.append("                     , PRICE = GET_BILL_CODE_NAME(?) \n");
		
		if(dcFlg != null && "Y".equals(dcFlg) ){
			query.append("                     , DC_FLG = ? \n");
			query.append("                     , DC_RATE = ? \n");
			query.append("                     , DC_BILL_CD = ? \n");
			query.append("                     , DC_PRICE = GET_BILL_CODE_NAME(?) \n");
			query.append("                     , DC_START_DT = TO_DATE(?,'YYYYMMDD') \n");
			query.append("                     , DC_END_DT = TO_DATE(?,'YYYYMMDD') \n");
		}
		
		query.append("                     , MOD_DT = SYSDATE, MOD_USR_ID = ? , MOD_ORD = PM_PROD_ORD_SQ.NEXTVAL \n");
		query.append(" WHERE PROD_ID = ? \n");
		
		return query.toString();
	}
	
	
	/**
	 * Search for sources that have no product yet. Placeholders, in order: SOURCE_TYPE_FLG, CpID,
	 * availDTFrom, availDTTo, any placeholders in the text from
	 * AlbumQuery.inMarks(selectedSource), then the search value; all but the first are optional.
	 * Results are ordered newest MOD_DT first.
	 */
	public static String getSourceMetaSearch(String srchSelect, String selectedSource, String availDTFrom, String availDTTo, String CpID){
		StringBuffer query = null; 
		query = new StringBuffer();
		
		query.append(" SELECT /*PM: SourceManager.java*/                                   \n");
		query.append("       A.SOURCE_ID, A.SOURCE_NM, A.SOURCE_TYPE_FLG, A.SOURCE_PATH    \n");
		query.append("       , A.STATUS_CD, A.ARTIST_NM, A.ALBUM_NM, A.TRACK_NM            \n");
		query.append("       , TO_CHAR(A.START_DT,'YYYYMMDD') START_DT                   \n");
		query.append("       , TO_CHAR(A.END_DT, 'YYYYMMDD') END_DT                      \n");
		query.append("       , A.CP_ID, A.PRELISTEN_PATH, A.REG_DT, A.REG_USR_ID           \n");
		query.append("       , A.MOD_DT, A.MOD_USR_ID, A.ALBUM_ID, A.TRACK_ID              \n");
		query.append("       , A.ARTIST_ID, A.CODEC_TYPE_CD                                \n");
		query.append(" FROM CM_SOURCE_TB A                                                 \n");
		// The source type is bound and must also differ from 'M'; binding 'M' gives no rows.
		query.append(" WHERE A.SOURCE_TYPE_FLG <> 'M'                                      \n");
		query.append("  AND A.SOURCE_TYPE_FLG = ? ");
		// Only sources whose STATUS_CD is the fixed code 'LC000030' are considered.
		query.append("   AND A.STATUS_CD = 'LC000030'                                      \n");
		
		if(CpID != null && !CpID.equals("")){
			query.append("   AND A.CP_ID = ?  \n");
		}
		
		// Date bounds are used only when exactly 8 characters long. They test for an overlap: the
		// source's period ends on or after the from-date and starts on or before the to-date, with
		// the values parsed as YYYYMMDD by TO_DATE.
		if(availDTFrom != null && availDTFrom.length() == 8){
			query.append("   AND A.END_DT >= TO_DATE(?,'YYYYMMDD')                             \n");
		}
		
		if(availDTTo != null && availDTTo.length() == 8){
			query.append("   AND A.START_DT <= TO_DATE(?,'YYYYMMDD')                           \n");
		}
		
		// The IN list text is produced by AlbumQuery.inMarks from selectedSource; whatever
		// placeholders it contains sit between the date values and the search value in the binding
		// order.
		if(selectedSource != null && !selectedSource.equals("")){
			query.append("   AND A.SOURCE_ID IN (" + AlbumQuery.inMarks(selectedSource) +")" );
		}
		
		// The search choices include SOURCE_ID and SOURCE_NM as well as the track, artist and
		// album ones. Name choices are case-insensitive substring matches with '/' as the escape
		// character, and an unknown choice adds nothing.
		if("TRACK_ID".equals(srchSelect)){
			query.append("   AND A.TRACK_ID = ?  \n");
		}else if("TRACK_NM".equals(srchSelect)){
			query.append("   AND UPPER(A.TRACK_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");		
		}else if("ARTIST_ID".equals(srchSelect)){
			query.append("   AND A.ARTIST_ID = ?  \n");
		}else if("ARTIST_NM".equals(srchSelect)){
			query.append("   AND UPPER(A.ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");		
		}else if("ALBUM_ID".equals(srchSelect)){
			query.append("   AND A.ALBUM_ID = ?  \n");
		}else if("ALBUM_NM".equals(srchSelect)){
			query.append("   AND UPPER(A.ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");		
		}else if("SOURCE_ID".equals(srchSelect)){
			query.append("   AND A.SOURCE_ID = ?  \n");
		}else if("SOURCE_NM".equals(srchSelect)){
			query.append("   AND UPPER(A.SOURCE_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");		
		}
		// Leaves out any source already referenced by a PM_PROD_SRC_TB row, so a source drops off
		// this list once a product is made from it.
		query.append("    AND NOT EXISTS (SELECT '1' FROM PM_PROD_SRC_TB B WHERE B.SOURCE_ID = A.SOURCE_ID) ");
		// SOURCE_ID DESC breaks ties between rows with the same MOD_DT, which keeps the order
		// stable from one call to the next.
		query.append(" ORDER BY A.MOD_DT DESC, A.SOURCE_ID DESC                            \n");
		
		return query.toString();
	}
	
	
	/**
	 * Count that matches getSourceMetaSearch: the same clauses and binding order, without the
	 * ORDER BY.
	 */
	public static String getSourceMetaSearchTotal(String srchSelect, String selectedSource, String availDTFrom, String availDTTo, String CpID){
		StringBuffer query = null; 
		query = new StringBuffer();
		
		query.append(" SELECT /*PM: SourceManager.java*/ \n");
		query.append("        COUNT(1) LL_CNT  \n");
		query.append(" FROM CM_SOURCE_TB A                                                 \n");
		query.append(" WHERE A.SOURCE_TYPE_FLG <> 'M'                                      \n");
		query.append("   AND A.SOURCE_TYPE_FLG = ?                                         \n");
		query.append("   AND A.STATUS_CD = 'LC000030'                                      \n");
		
		if(CpID != null && !CpID.equals("")){
			query.append("   AND A.CP_ID = ?  \n");
		}
		
		if(availDTFrom != null && availDTFrom.length() == 8){
			query.append("   AND A.END_DT >= TO_DATE(?,'YYYYMMDD')                             \n");
		}
		
		if(availDTTo != null && availDTTo.length() == 8){
			query.append("   AND A.START_DT <= TO_DATE(?,'YYYYMMDD')                           \n");
		}
		
		if(selectedSource != null && !selectedSource.equals("")){
			query.append("   AND A.SOURCE_ID IN (" + AlbumQuery.inMarks(selectedSource) +")" );
		}
		
		if("TRACK_ID".equals(srchSelect)){
			query.append("   AND A.TRACK_ID = ?  \n");
		}else if("TRACK_NM".equals(srchSelect)){
			query.append("   AND UPPER(A.TRACK_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");		
		}else if("ARTIST_ID".equals(srchSelect)){
			query.append("   AND A.ARTIST_ID = ?  \n");
		}else if("ARTIST_NM".equals(srchSelect)){
			query.append("   AND UPPER(A.ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");		
		}else if("ALBUM_ID".equals(srchSelect)){
			query.append("   AND A.ALBUM_ID = ?  \n");
		}else if("ALBUM_NM".equals(srchSelect)){
			query.append("   AND UPPER(A.ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");		
		}else if("SOURCE_ID".equals(srchSelect)){
			query.append("   AND A.SOURCE_ID = ?  \n");
		}else if("SOURCE_NM".equals(srchSelect)){
			query.append("   AND UPPER(A.SOURCE_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");		
		}
		query.append("    AND NOT EXISTS (SELECT '1' FROM PM_PROD_SRC_TB B WHERE B.SOURCE_ID = A.SOURCE_ID) ");
		
		return query.toString();
	}
	
	
	/**
	 * Creates one product row from a CM_SOURCE_TB row through INSERT ... SELECT. Placeholders, in
	 * order: new PROD_ID, service site code, the bill code for the price lookup, BILL_CD, then six
	 * discount values only when dcFlg is "Y", then the registering user id, the SOURCE_ID to
	 * store, and the SOURCE_ID that selects the source. That is 7 placeholders, or 13 with a
	 * discount. If no source matches, nothing is inserted.
	 */
	public static String getOneProductInsertBySrc(String dcFlg){
		StringBuffer query = null; 
		query = new StringBuffer();

		query.append(" INSERT /*PM: SourceManager.java*/ INTO PM_PROD_SRC_TB (    \n");
		query.append("  PROD_ID, PROD_TYPE_CD                                 \n");
		query.append(" ,GRP_TYPE_CD,PROD_NM,SVC_SITE_CD,TRACK_ID              \n");
		query.append(" ,TRACK_NM,ALBUM_ID,ALBUM_NM,ARTIST_ID                  \n");
		query.append(" ,ARTIST_NM,PRICE,BILL_CD,SALE_START_DT                 \n");
		query.append(" ,SALE_END_DT,SALE_FLG,DC_FLG,DC_PRICE                  \n");
		query.append(" ,DC_RATE,DC_BILL_CD,DC_START_DT,DC_END_DT              \n");
		query.append(" ,STATUS_CD,REG_USR_ID,MOD_USR_ID,REG_DT                \n");
		query.append(" ,MOD_DT, MOD_ORD, PROD_DESC,CP_ID,LABEL_ID             \n");
		query.append(" ,CP_NM,LABEL_NM,BATCH_FLG,GNR_CD, SOURCE_ID            \n");	
		query.append(" ,SOURCE_TYPE_FLG\t\t\t\t\t\t\t\t          \n");
		query.append(" )(                                                     \n");
		// The select list lines up with the 37 columns above by position. Adding or removing a
		// column means changing both lists at the same place, or values land in the wrong columns.
		query.append(" SELECT                                                 \n");
		query.append(" ? /*prodID*/                                           \n");
		query.append(" ,'PT000004'                                            \n");
		query.append(" ,NULL                                                  \n");
		query.append(" ,A.SOURCE_NM                                            \n");
		query.append(" ,?         /*:svcSiteCD*/                              \n");
		query.append(" ,A.TRACK_ID   /*:track_id*/                                     \n");
		query.append(" ,A.TRACK_NM                                            \n");
		query.append(" ,A.ALBUM_ID                                            \n");
		query.append(" ,A.ALBUM_NM                                            \n");
		query.append(" ,A.ARTIST_ID                                           \n");
		query.append(" ,A.ARTIST_NM                                           \n");
		// PRICE is filled from GET_BILL_CODE_NAME of the bound value, and BILL_CD from the next
		// placeholder.
		query.append(" ,GET_BILL_CODE_NAME(? /*:billCd*/)                     \n");
		query.append(" ,?         /*:billCd*/                                 \n");
		query.append(" ,A.START_DT                                            \n");
		query.append(" ,A.END_DT                                              \n");
		query.append(" ,'Y'                                                   \n");
		
		// With a discount, the six values fill DC_FLG, DC_PRICE (from the trimmed bill code),
		// DC_RATE, DC_BILL_CD, DC_START_DT and DC_END_DT in that order. That differs from
		// getProductModify, where the rate is bound before the bill code. Without a discount,
		// DC_FLG is 'N' and the rest are NULL, with no placeholders.
		if(dcFlg != null && "Y".equals(dcFlg)){
			query.append(" ,? /*:dcFlg*/                                          \n");
			query.append(" ,GET_BILL_CODE_NAME(TRIM(?) /*:dcBillCd*/)             \n");
			query.append(" ,?   /*:dcRate*/                                       \n");
			query.append(" ,?   /*:dcBillCd*/                                     \n");
			query.append(" ,TO_DATE(?,'YYYYMMDD')   /*:dcDTFrom*/               \n");
			query.append(" ,TO_DATE(?,'YYYYMMDD')   /*:dcDTTo*/                 \n");
		}else{
			query.append(" ,'N'/*:dcFlg*/                                         \n");
			query.append(" ,NULL /*:dcBillCd*/                                    \n");
			query.append(" ,NULL /*:dcRate*/                                      \n");
			query.append(" ,NULL /*:dcBillCd*/                                    \n");
			query.append(" ,NULL /*:dcDTFrom*/                                    \n");
			query.append(" ,NULL /*:dcDTTo*/                                      \n");
		}
		
		// New rows start with STATUS_CD 'LC000010'. MOD_USR_ID stays NULL until the row is first
		// edited, while REG_DT and MOD_DT both get the current time.
		query.append(" ,'LC000010'                                            \n");
		query.append(" ,?   /*usrId*/                                         \n");
		query.append(" ,NULL                                                  \n");
		query.append(" ,sysdate                                               \n");
		query.append(" ,sysdate                                               \n");
		// MOD_ORD takes the next value of PM_PROD_ORD_SQ, which places the new row within the
		// range the paged searches read.
		query.append(" ,PM_PROD_ORD_SQ.NEXTVAL                      \n");
		query.append(" ,NULL                                                  \n");
		query.append(" ,A.CP_ID /*:CpID*/                                            \n");
		query.append(" ,NULL                                                  \n");
		// CP_ID is copied from the source, and CP_NM is looked up from it by GET_BP_NAME;
		// LABEL_ID, LABEL_NM and GNR_CD stay NULL.
		query.append(" ,GET_BP_NAME(A.CP_ID /*:CpID*/)                        \n");
		query.append(" ,NULL                                                  \n");
		query.append(" ,'N'                                                   \n");
		query.append(" ,NULL                                                  \n");
		// SOURCE_ID is bound here and again in the WHERE clause. The caller passes the same id
		// twice; otherwise the stored SOURCE_ID would differ from the source the row was built
		// from.
		query.append(" ,?/*:sourceID*/                                        \n");
		query.append(" ,A.SOURCE_TYPE_FLG                                  \n");		
		query.append(" FROM CM_SOURCE_TB A                                    \n");		
		query.append(" WHERE SOURCE_ID = ?                                    \n");
		query.append(" )                                                      \n");
	
		return query.toString();
	}
	
	/**
	 * Same INSERT ... SELECT and the same placeholder order as getOneProductInsertBySrc, writing
	 * to PM_PROD_TB.
	 */
	public static String getOneProductInsertBySrcwPTT(String dcFlg){
		StringBuffer query = null; 
		query = new StringBuffer();

		query.append(" INSERT /*PM: SourceManager.java*/ INTO PM_PROD_TB (                               \n");
		query.append("  PROD_ID, PROD_TYPE_CD                                 \n");
		query.append(" ,GRP_TYPE_CD,PROD_NM,SVC_SITE_CD,TRACK_ID              \n");
		query.append(" ,TRACK_NM,ALBUM_ID,ALBUM_NM,ARTIST_ID                  \n");
		query.append(" ,ARTIST_NM,PRICE,BILL_CD,SALE_START_DT                 \n");
		query.append(" ,SALE_END_DT,SALE_FLG,DC_FLG,DC_PRICE                  \n");
		query.append(" ,DC_RATE,DC_BILL_CD,DC_START_DT,DC_END_DT              \n");
		query.append(" ,STATUS_CD,REG_USR_ID,MOD_USR_ID,REG_DT                \n");
		query.append(" ,MOD_DT, MOD_ORD, PROD_DESC,CP_ID,LABEL_ID             \n");
		query.append(" ,CP_NM,LABEL_NM,BATCH_FLG,GNR_CD, SOURCE_ID            \n");	
		query.append(" ,SOURCE_TYPE_FLG\t\t\t\t\t\t\t              \n");
		query.append(" )(                                                     \n");
		query.append(" SELECT                                                 \n");
		query.append(" ? /*prodID*/                                           \n");
		query.append(" ,'PT000004'                                            \n");
		query.append(" ,NULL                                                  \n");
		query.append(" ,A.SOURCE_NM                                            \n");
		query.append(" ,?         /*:svcSiteCD*/                              \n");
		query.append(" ,A.TRACK_ID   /*:track_id*/                                     \n");
		query.append(" ,A.TRACK_NM                                            \n");
		query.append(" ,A.ALBUM_ID                                            \n");
		query.append(" ,A.ALBUM_NM                                            \n");
		query.append(" ,A.ARTIST_ID                                           \n");
		query.append(" ,A.ARTIST_NM                                           \n");
		query.append(" ,GET_BILL_CODE_NAME(? /*:billCd*/)                     \n");
		query.append(" ,?         /*:billCd*/                                 \n");
		query.append(" ,A.START_DT                                            \n");
		query.append(" ,A.END_DT                                              \n");
		query.append(" ,'Y'                                                   \n");
		
		if(dcFlg != null && "Y".equals(dcFlg)){
			query.append(" ,? /*:dcFlg*/                                          \n");
			query.append(" ,GET_BILL_CODE_NAME(TRIM(?) /*:dcBillCd*/)             \n");
			query.append(" ,?   /*:dcRate*/                                       \n");
			query.append(" ,?   /*:dcBillCd*/                                     \n");
			query.append(" ,TO_DATE(?,'YYYYMMDD')   /*:dcDTFrom*/               \n");
			query.append(" ,TO_DATE(?,'YYYYMMDD')   /*:dcDTTo*/                 \n");
		}else{
			query.append(" ,'N'/*:dcFlg*/                                         \n");
			query.append(" ,NULL /*:dcBillCd*/                                    \n");
			query.append(" ,NULL /*:dcRate*/                                      \n");
			query.append(" ,NULL /*:dcBillCd*/                                    \n");
			query.append(" ,NULL /*:dcDTFrom*/                                    \n");
			query.append(" ,NULL /*:dcDTTo*/                                      \n");
		}
		
		query.append(" ,'LC000010'                                            \n");
		query.append(" ,?   /*usrId*/                                         \n");
		query.append(" ,NULL                                                  \n");
		query.append(" ,sysdate                                               \n");
		query.append(" ,sysdate                                               \n");
		query.append(" ,PM_PROD_ORD_SQ.NEXTVAL                      \n");
		query.append(" ,NULL                                                  \n");
		query.append(" ,A.CP_ID /*:CpID*/                                            \n");
		query.append(" ,NULL                                                  \n");
		query.append(" ,GET_BP_NAME(A.CP_ID /*:CpID*/)                               \n");
		query.append(" ,NULL                                                  \n");
		query.append(" ,'N'                                                   \n");
		query.append(" ,NULL                                                  \n");
		query.append(" ,?/*:sourceID*/                                        \n");
		query.append(" ,A.SOURCE_TYPE_FLG                                     \n");		
		query.append(" FROM CM_SOURCE_TB A                                    \n");		
		query.append(" WHERE SOURCE_ID = ?                                    \n");
		query.append(" )                                                      \n");
	
		return query.toString();
	}
	
	
	/**
	 * Returns the PROD_IDs in PM_PROD_SRC_TB built from a given source of a given type.
	 * Placeholders: SOURCE_ID, then SOURCE_TYPE_FLG. An empty result means no product exists yet,
	 * and a bound type of 'M' always gives an empty result.
	 */
	public static String getSourceProdConfDupCheck(){
		StringBuffer query = null; 
		query = new StringBuffer();
		
		query.append(" SELECT A.PROD_ID FROM PM_PROD_SRC_TB A WHERE EXISTS " +
						"(SELECT '1' FROM CM_SOURCE_TB B " +
						"WHERE B.SOURCE_ID = A.SOURCE_ID " +
						"AND B.SOURCE_ID = ? " +
						"AND B.SOURCE_TYPE_FLG <> 'M' " + 
						"AND B.SOURCE_TYPE_FLG = ? ) ");
		
		return query.toString();
	}
	
	
	/**
	 * Fetches the next value of PM_PROD_SQ as PROD_ID. Each execution uses up one value, whether
	 * or not the insert that follows succeeds.
	 */
	public static String getProdSeq(){
		StringBuffer query = null; 
		query = new StringBuffer();
		query.append("SELECT PM_PROD_SQ.NEXTVAL PROD_ID FROM DUAL");
		return query.toString();
	}

	/**
	 * Service sites from code group 'SV'. It has no availability test and no ORDER BY, so rows
	 * come back in no fixed order.
	 */
	public static String getServiceSiteList(){
		StringBuffer query = null; 
		query = new StringBuffer();
		query.append(" SELECT FULL_CC_CD, DTL_NM  FROM CC_DTL_TB WHERE CC_CD = 'SV' ");
		return query.toString();
	}
	
	
	/**
	 * Distinct album ids for the given products. productList is inserted as given, so it must
	 * already be a comma-separated list valid inside an SQL IN clause; DISTINCT collapses products
	 * that share an album.
	 */
	public static String getAlbumByList(String productList){
		StringBuffer query = null; 
		query = new StringBuffer();
		query.append("SELECT DISTINCT ALBUM_ID FROM PM_PROD_SRC_TB WHERE PROD_ID IN (" + productList + ")");
		return query.toString();
	}
	
	/**
	 * Same lookup against PM_PROD_TB, with productList inserted the same way.
	 */
	public static String getAlbumByListwPTT(String productList){
		StringBuffer query = null; 
		query = new StringBuffer();
		query.append("SELECT DISTINCT ALBUM_ID FROM PM_PROD_TB WHERE PROD_ID IN (" + productList + ")");
		return query.toString();
	}
	
	
	/**
	 * Available reason codes in group 'AR' whose DTL_CD starts with '0001', except '000100'
	 * itself.
	 */
	public static String getReasonCodeSearch(final String srchSelect, final String srchTxt){
		final StringBuffer query = new StringBuffer();
		
		query.append("SELECT /*SourceManager.java*/ FULL_CC_CD, DTL_NM \n");
		query.append("FROM CC_DTL_TB \n");
		query.append("WHERE CC_CD = 'AR' \n");
		query.append("  AND DTL_CD LIKE '0001%' \n");
		query.append("  AND DTL_CD <> '000100' \n");
		query.append("  AND AVAIL_FLG = 'Y' \n");
		
		// A placeholder is added only when srchTxt is non-empty and srchSelect is "NAME" or
		// "CODE". Either way the match is a case-insensitive substring with '/' as the escape
		// character; any other srchSelect adds nothing.
		if(srchTxt != null && !srchTxt.equals("")){
			if("NAME".equals(srchSelect)){
		        query.append("  AND UPPER(DTL_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");	
			}else if("CODE".equals(srchSelect)){
				query.append("  AND UPPER(FULL_CC_CD) LIKE '%'||UPPER(?)||'%' ESCAPE '/' ");
			}
		}		
		return query.toString();
	}
	
	/**
	 * Count of reason codes in the same group with the same fixed exclusions.
	 */
	public static String getReasonCodeSearchTotalCount(final String srchSelect){
		final StringBuffer query = new StringBuffer();
		
		query.append("SELECT /*SourceManager.java*/ COUNT(*) LL_CNT \n");
		query.append("FROM CC_DTL_TB \n");
		query.append("WHERE CC_CD = 'AR' \n");
	  	query.append("AND DTL_CD LIKE '0001%' \n");
	  	query.append("AND DTL_CD <> '000100' \n");
		query.append("AND AVAIL_FLG = 'Y' \n");
		
		// The placeholder depends only on srchSelect: "NAME" or "CODE" always adds one, even when
		// the caller has no search text, so the caller must still bind a value in that case.
		if("NAME".equals(srchSelect)){
			query.append(" AND DTL_NM LIKE '%'||UPPER(?)||'%' ESCAPE '/' ");	
		}else if("CODE".equals(srchSelect)){
			query.append(" AND FULL_CC_CD LIKE '%'||UPPER(?)||'%' ESCAPE '/' ");
		}	
		return query.toString();
	}
	
}
