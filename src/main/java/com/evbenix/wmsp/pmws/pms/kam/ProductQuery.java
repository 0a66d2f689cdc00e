/*
 * Builds SQL text for single-track products as plain strings: paged and counted searches over
 * PM_PROD_SNG_TB, track lookups for product creation, detail and related-product reads, status and
 * field updates, an insert-from-select, and small code-table lookups. Each public static method
 * fills a StringBuffer and adds an optional predicate only for an argument that is non-null and
 * non-empty, then returns the text without touching a database. The caller prepares the statement
 * and must bind values in exactly the order the placeholders were appended. Paged list queries
 * repeat their filters at two levels and so need them bound twice, while the matching count
 * queries bind each filter once. The private helper toInList turns comma-separated ids into inline
 * IN-list items for the queries that take a list.
 */
package com.evbenix.wmsp.pmws.pms.kam;

public final class ProductQuery {
	

	/**
	 * Single Search SQL Returns Query
	 * @param srchSelect
	 * @param statusCD
	 * @param CpID
	 * @param labelID
	 * @param prodConfID
	 * @return String
	 */	
	public static String getSingleSearch(String srchSelect,String statusCD,String CpID,String labelID,String prodConfID){
		// Returns a page of products in three nested levels: a scalar subquery finds a MOD_ORD
		// bound, the derived table keeps matching rows at or below it and caps the row count, and
		// the outer select formats dates as YYYYMMDD text. Bind order: status, CP, label,
		// configuration and search text where present, then the page value, then the same filters
		// again, then the row cap.
		StringBuffer query = null;
		query = new StringBuffer();
		
		query.append("SELECT /*+ FIRST_ROWS */ \n");
		query.append(" PROD_ID, PROD_NM,   \n");
		query.append(" TRACK_ID, TRACK_NM,   \n");
		query.append(" ARTIST_ID, ARTIST_NM,   \n");
		query.append(" ALBUM_ID, ALBUM_NM,  \n");
		query.append(" TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT, TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT,  \n");
		// FM9,990.00 trims padding and always shows two decimals, so 1234.5 becomes 1,234.50 and
		// 0.5 becomes 0.50; values above 9,999.99 do not fit the mask and come out as '#' signs.
		query.append(" PROD_CONF_ID, PROD_CONF_NM, SALE_FLG, TO_CHAR(PRICE,'FM9,990.00') PRICE, STATUS_CD  \n");
		query.append(" FROM ( ");
		query.append(" SELECT  /*PM: SingleManager.java*/ /*+ INDEX(PM_PROD_SNG_TB IDX_PM_PROD_SNG_MOD_ORD)*/ * \n");
		query.append(" FROM PM_PROD_SNG_TB  \n");
		query.append(" WHERE MOD_ORD > -1  \n");
		// The site code is written as a literal rather than a placeholder, so it takes no bound
		// value here or in the subquery.
		query.append("   AND SVC_SITE_CD = ")
					.append("'SV000002'")
					.append("  \n");
		// The scalar subquery returns the smallest MOD_ORD among the first 10 * (n - 1) + 1
		// matching rows it reads, where n is the bound page value; n = 1 reads one row, n = 3
		// reads 21. The derived table then keeps only rows whose MOD_ORD is at or below that
		// bound.
		query.append("    AND MOD_ORD <= (SELECT /*+ INDEX(PM_PROD_SNG_TB IDX_PM_PROD_SNG_MOD_ORD) */ MIN(MOD_ORD)  \n");
		query.append("                  FROM PM_PROD_SNG_TB    \n");
		query.append("                  WHERE MOD_ORD > -1  \n");
		// With a status given the predicate binds it; with none, rows with status LC000070 are
		// excluded instead and no value is bound. Because <> is never true against NULL, rows
		// without a status are excluded in that case too.
		if(statusCD!=null&&!statusCD.equals("")){
			query.append("                     AND STATUS_CD = ?  \n");
		}else{
			query.append("                     AND STATUS_CD <> 'LC000070' \n");
		}
		query.append("                     AND SVC_SITE_CD = ")
					.append("'SV000002'")
					.append("  \n");
		if(CpID!=null&&!CpID.equals("")){
			query.append("                     AND CP_ID = ?  \n");
		}
		if(labelID!=null&&!labelID.equals("")){
			query.append("                     AND LABEL_ID = ?  \n");
		}
		if(prodConfID!=null&&!prodConfID.equals("")){
			query.append("                     AND PROD_CONF_ID = ?  \n");
		}
		// srchSelect picks at most one search column; any other value, including null, adds no
		// predicate and no placeholder. ID columns match exactly; name columns match
		// case-insensitively as a substring, and under ESCAPE '/' a '%' or '_' in the bound text
		// is taken literally only when preceded by '/'.
		if ("PROD_ID".equals(srchSelect)){
			query.append("                     AND PROD_ID = ?  \n");
		}else if ("PROD_NM".equals(srchSelect)){
			query.append("                     AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");
		}else if ("TRACK_ID".equals(srchSelect)){
			query.append("                     AND TRACK_ID = ?  \n");
		}else if ("TRACK_NM".equals(srchSelect)){
			query.append("                     AND UPPER(TRACK_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
		}else if ("ARTIST_ID".equals(srchSelect)){
			query.append("                     AND ARTIST_ID = ?  \n");
		}else if ("ARTIST_NM".equals(srchSelect)){
			query.append("                     AND UPPER(ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
		}else if ("ALBUM_ID".equals(srchSelect)){
			query.append("                     AND ALBUM_ID = ?  \n");
		}else if ("ALBUM_NM".equals(srchSelect)){
			query.append("                     AND UPPER(ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
		}
		// This parenthesis closes the scalar subquery. The filters that follow repeat those above
		// for the derived table itself, so every optional value must be bound a second time, after
		// the page value.
		query.append("                  AND ROWNUM <= 10 * (? - 1) + 1  )       \n");
		if(statusCD!=null&&!statusCD.equals("")){
			query.append("   AND STATUS_CD = ?  \n");
		}else{
			query.append("   AND STATUS_CD <> 'LC000070' \n");
		}
		if(CpID!=null&&!CpID.equals("")){
			query.append("   AND CP_ID = ?  \n");
		}
		if(labelID!=null&&!labelID.equals("")){
			query.append("   AND LABEL_ID = ?  \n");
		}
		if(prodConfID!=null&&!prodConfID.equals("")){
			query.append("   AND PROD_CONF_ID = ?  \n");
		}
		if ("PROD_ID".equals(srchSelect)){
			query.append("   AND PROD_ID = ?  \n");
		}else if ("PROD_NM".equals(srchSelect)){
			query.append("   AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");
		}else if ("TRACK_ID".equals(srchSelect)){
			query.append("   AND TRACK_ID = ?  \n");
		}else if ("TRACK_NM".equals(srchSelect)){
			query.append("   AND UPPER(TRACK_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
		}else if ("ARTIST_ID".equals(srchSelect)){
			query.append("   AND ARTIST_ID = ?  \n");
		}else if ("ARTIST_NM".equals(srchSelect)){
			query.append("   AND UPPER(ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
		}else if ("ALBUM_ID".equals(srchSelect)){
			query.append("   AND ALBUM_ID = ?  \n");
		}else if ("ALBUM_NM".equals(srchSelect)){
			query.append("   AND UPPER(ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
		}
		// Caps the rows the derived table returns at the bound count; the FIRST_ROWS hint in the
		// outer select asks the optimizer to favour returning these first rows quickly.
		query.append("   AND ROWNUM <= ? \n");
		query.append(")  ");
		
		return query.toString();
	}
	
	/**
	 * Single Search Total Count SQL Returns Query
	 * @param srchSelect
	 * @param statusCD
	 * @param CpID
	 * @param labelID
	 * @param prodConfID
	 * @return String
	 */
	public static String getSingleSearchTotal(String srchSelect,String statusCD,String CpID,String labelID,String prodConfID){
		// Counts rows for the same filters as getSingleSearch in a single pass, without the
		// MOD_ORD bound or any row cap, so its placeholders are status, CP, label, configuration
		// and search text in that order, each only when present. COUNT(PROD_ID) counts only rows
		// whose PROD_ID is not null.
		StringBuffer query = null;
		query = new StringBuffer();
		// INDEX_FFS asks for a fast full scan of the MOD_ORD index instead of the range access
		// hinted in the list query.
		query.append(" SELECT /*PM: SingleManager.java*/ /*+ INDEX_FFS(PM_PROD_SNG_TB IDX_PM_PROD_SNG_MOD_ORD) */  \n");
		query.append(" COUNT(PROD_ID) LL_CNT \n");
		query.append(" FROM PM_PROD_SNG_TB  \n");
		query.append(" WHERE MOD_ORD > -1  \n");
		if(statusCD!=null&&!statusCD.equals("")){
			query.append("   AND STATUS_CD = ?  \n");
		}	else{
			query.append("   AND STATUS_CD <> 'LC000070' /* Deleted */  \n");
		}
		query.append("                     AND SVC_SITE_CD = ")
		.append("'SV000002'")
		.append("  \n");
		if(CpID!=null&&!CpID.equals("")){
			query.append("   AND CP_ID = ?  \n");
		}
		if(labelID!=null&&!labelID.equals("")){
			query.append("   AND LABEL_ID = ?  \n");
		}
		if(prodConfID!=null&&!prodConfID.equals("")){
			query.append("   AND PROD_CONF_ID = ?  \n");
		}
		if ("PROD_ID".equals(srchSelect)){
			query.append("   AND PROD_ID = ?  \n");
		}else if ("PROD_NM".equals(srchSelect)){
			query.append("   AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");
		}else if ("TRACK_ID".equals(srchSelect)){
			query.append("   AND TRACK_ID = ?  \n");
		}else if ("TRACK_NM".equals(srchSelect)){
			query.append("   AND UPPER(TRACK_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
		}else if ("ARTIST_ID".equals(srchSelect)){
			query.append("   AND ARTIST_ID = ?  \n");
		}else if ("ARTIST_NM".equals(srchSelect)){
			query.append("   AND UPPER(ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
		}else if ("ALBUM_ID".equals(srchSelect)){
			query.append("   AND ALBUM_ID = ?  \n");
		}else if ("ALBUM_NM".equals(srchSelect)){
			query.append("   AND UPPER(ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
		}
		
		return query.toString();
	}
	
	/**
	 * Single Advanced Search SQL Returns Query
	 * @param prodNM
	 * @param artistID
	 * @param albumID
	 * @param genreCD
	 * @param price
	 * @param saleDTFrom
	 * @param saleDTTo
	 * @param statusCD
	 * @param CpID
	 * @param labelID
	 * @param prodConfID
	 * @return String
	 */
	public static String getSingleAdvSearch(String prodNM ,String artistID ,String albumID ,String genreCD ,String price ,String saleDTFrom ,String saleDTTo ,String statusCD ,String CpID  ,String labelID ,String prodConfID
			){
		
		// Uses the same three-level paging shape as getSingleSearch, but every filter is an
		// independent optional argument combined with AND, and the outer select adds the status
		// name from GET_CODE_NAME. Bind order within each level: product name, artist, album,
		// genre, price code, sale-from, sale-to, status, CP, label, configuration; the page value
		// follows the first level and the row cap follows the second.
		StringBuffer query = null;
		query = new StringBuffer();
		query.append("SELECT /*+ FIRST_ROWS */ PROD_ID, PROD_NM,   \n");
		query.append(" TRACK_ID, TRACK_NM,   \n");
		query.append(" ARTIST_ID, ARTIST_NM,   \n");
		query.append(" ALBUM_ID, ALBUM_NM,  \n");
		query.append(" TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT, TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT,  \n");
		query.append(" PROD_CONF_ID, PROD_CONF_NM, SALE_FLG, TO_CHAR(PRICE,'FM9,990.00') PRICE, STATUS_CD, GET_CODE_NAME(STATUS_CD) DTL_NM \n");
		query.append(" FROM ( \n");
		query.append(" SELECT /*PM: SingleManager.java*/ /*+ INDEX(PM_PROD_SNG_TB IDX_PM_PROD_SNG_MOD_ORD)*/ * \n");
		query.append(" FROM PM_PROD_SNG_TB  \n");
		query.append(" WHERE MOD_ORD > -1  \n");
		query.append("    AND SVC_SITE_CD = ")
				.append("'SV000002'")
				.append("  \n");
		query.append("    AND MOD_ORD <= (SELECT /*+ INDEX(PM_PROD_SNG_TB IDX_PM_PROD_SNG_MOD_ORD) */ MIN(MOD_ORD)  \n");
		query.append("                    FROM PM_PROD_SNG_TB    \n");
		query.append("                    WHERE MOD_ORD > -1  \n");
		query.append("                     AND SVC_SITE_CD = ")
				.append("'SV000002'")
				.append("  \n");
		
		if(prodNM!=null&&!prodNM.equals("")) { 
			query.append("                       AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
		}
		if(artistID!=null&&!artistID.equals("")) { 
			query.append("                       AND ARTIST_ID = ?  \n");
		}
		if(albumID!=null&&!albumID.equals("")) { 
			query.append("                       AND ALBUM_ID = ?  \n");
		}
		if(genreCD!=null&&!genreCD.equals("")) { 
			query.append("                       AND GNR_CD = ?  \n");
		}
		// The price argument is matched against BILL_CD, so the caller passes a billing code
		// rather than an amount.
		if(price!=null&&!price.equals("")) { 
			query.append("                       AND BILL_CD = ?  \n");
		}
		// Both date bounds compare YYYYMMDD text, which sorts the same way as the dates because
		// the format has a fixed width. A product passes when its sale period overlaps the range:
		// its end is not before saleDTFrom and its start is not after saleDTTo. A period that ends
		// exactly on the from date still passes, and with only one bound given the other side
		// stays open.
		if(saleDTFrom!=null&&!saleDTFrom.equals("")) { 
			query.append("                       AND TO_CHAR(SALE_END_DT,'YYYYMMDD') >= ?  \n");
		}
		if(saleDTTo!=null&&!saleDTTo.equals("")) { 
			query.append("                       AND TO_CHAR(SALE_START_DT,'YYYYMMDD') <= ? \n");
		}
		
		if(statusCD!=null&&!statusCD.equals("")) { 
			query.append("                       AND STATUS_CD = ?  \n");
		}else{
			query.append("                       AND STATUS_CD <> 'LC000070'  \n");
		}
		if(CpID!=null&&!CpID.equals("")) { 
			query.append("                       AND CP_ID = ?  \n");
		}
		if(labelID!=null&&!labelID.equals("")) { 
			query.append("                       AND LABEL_ID = ?  \n");
		}
		if(prodConfID!=null&&!prodConfID.equals("")) { 
			query.append("                       AND PROD_CONF_ID = ?  \n");
		}
		// Closes the scalar subquery with the limit 10 * (n - 1) + 1; for example, n = 2 gives 11.
		// Everything after it repeats the filters for the derived table and needs the same values
		// bound again.
		query.append("                      AND ROWNUM <= 10 * (? - 1) + 1 )       \n");
		
		if(prodNM!=null&&!prodNM.equals("")) { 
			query.append("   AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
		}
		if(artistID!=null&&!artistID.equals("")) { 
			query.append("   AND ARTIST_ID = ?  \n");
		}
		if(albumID!=null&&!albumID.equals("")) { 
			query.append("   AND ALBUM_ID = ?  \n");
		}
		if(genreCD!=null&&!genreCD.equals("")) { 
			query.append("   AND GNR_CD = ?  \n");
		}
		if(price!=null&&!price.equals("")) { 
			query.append("   AND BILL_CD = ?  \n");
		}
		if(saleDTFrom!=null&&!saleDTFrom.equals("")) { 
			query.append("   AND TO_CHAR(SALE_END_DT,'YYYYMMDD') >= ?  \n");
		}
		if(saleDTTo!=null&&!saleDTTo.equals("")) { 
			query.append("   AND TO_CHAR(SALE_START_DT,'YYYYMMDD') <= ? \n");
		}
		
		if(statusCD!=null&&!statusCD.equals("")) { 
			query.append("   AND STATUS_CD = ?  \n");
		}else{
			query.append("   AND STATUS_CD <> 'LC000070'  \n");
		}
		if(CpID!=null&&!CpID.equals("")) { 
			query.append("   AND CP_ID = ?  \n");
		}
		if(labelID!=null&&!labelID.equals("")) { 
			query.append("   AND LABEL_ID = ?  \n");
		}
		if(prodConfID!=null&&!prodConfID.equals("")) { 
			query.append("   AND PROD_CONF_ID = ?  \n");
		}
		// The final placeholder caps the rows returned; it comes after the second copy of the
		// filters.
		query.append("   AND ROWNUM <= ? \n");
		query.append(") ");
	
		return query.toString();
	
	}
	
	/**
	 * Single Advanced Search Total Count SQL Returns Query
	 * @param prodNM
	 * @param artistID
	 * @param albumID
	 * @param genreCD
	 * @param price
	 * @param saleDTFrom
	 * @param saleDTTo
	 * @param statusCD
	 * @param CpID
	 * @param labelID
	 * @param prodConfID
	 * @return String
	 */
	public static String getSingleAdvSearchTotal(String prodNM ,String artistID ,String albumID ,String genreCD ,String price ,String saleDTFrom ,String saleDTTo ,String statusCD ,String CpID  ,String labelID ,String prodConfID
	){
		
		// Counts matching rows in one pass, with the table aliased A. The filters and their bind
		// order match one level of getSingleAdvSearch, with no page value or row cap, and COUNT(1)
		// counts every matching row.
		StringBuffer query = null;
		query = new StringBuffer();
		
		query.append(" SELECT /*PM: SingleManager.java*/ /*+ INDEX(PM_PROD_SNG_TB IDX_PM_PROD_SNG_MOD_ORD)*/ \n");
		query.append(" COUNT(1) LL_CNT \n");
		query.append(" FROM PM_PROD_SNG_TB A \n");
		query.append(" WHERE MOD_ORD > -1  \n");
		query.append("   AND SVC_SITE_CD = ")
				.append("'SV000002'")
				.append("  \n");
		
		if(prodNM!=null&&!prodNM.equals("")) { 
			query.append("   AND UPPER(A.PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
		}
		if(artistID!=null&&!artistID.equals("")) { 
			query.append("   AND A.ARTIST_ID = ?  \n");
		}
		if(albumID!=null&&!albumID.equals("")) { 
			query.append("   AND A.ALBUM_ID = ?  \n");
		}
		if(genreCD!=null&&!genreCD.equals("")) { 
			query.append("   AND A.GNR_CD = ?  \n");
		}
		if(price!=null&&!price.equals("")) { 
			query.append("   AND A.BILL_CD = ?  \n");
		}
		if(saleDTFrom!=null&&!saleDTFrom.equals("")) { 
			query.append("   AND TO_CHAR(A.SALE_END_DT,'YYYYMMDD') >= ?  \n");
		}
		if(saleDTTo!=null&&!saleDTTo.equals("")) { 
			query.append("   AND TO_CHAR(A.SALE_START_DT,'YYYYMMDD') <= ? \n");
		}
		
		if(statusCD!=null&&!statusCD.equals("")) { 
			query.append("   AND A.STATUS_CD = ?  \n");
		}else{
			query.append("   AND A.STATUS_CD <> 'LC000070'  \n");
		}
		if(CpID!=null&&!CpID.equals("")) { 
			query.append("   AND A.CP_ID = ?  \n");
		}
		if(labelID!=null&&!labelID.equals("")) { 
			query.append("   AND A.LABEL_ID = ?  \n");
		}
		if(prodConfID!=null&&!prodConfID.equals("")) { 
			query.append("   AND A.PROD_CONF_ID = ?  \n");
		}
		
		return query.toString();
		
	}
	
	/**
	 * Single Create Track Search SQL Returns Query
	 * @param srchSelect
	 * @param selectedConfType
	 * @param selectedTrack
	 * @param availDTFrom
	 * @param availDTTo
	 * @param CpID
	 * @return String
	 */
	
	public static String getTrackSearch(String srchSelect,String selectedConfType,String selectedTrack,String availDTFrom,String availDTTo,String CpID){
	
		// Lists tracks with their album for use when creating single products. Each row carries
		// the constant configuration id '1' and name 'SNGSTDFRM' instead of values read from a
		// table. Placeholders, each only when its condition holds: registration-from,
		// registration-to, search text, CP. The selectedTrack ids are written into the SQL text by
		// toInList and take no bound value.
		StringBuffer query = null;
		query = new StringBuffer();
		query.append(" SELECT /*PM: SingleManager.java*/ \n");
		query.append("        A.TRACK_ID, A.TRACK_TITLE, A.TRACK_ARTIST_ID, A.TRACK_ARTIST_NM,  \n");
		query.append("        B.ALBUM_ID, B.ALBUM_TITLE, '1' PROD_CONF_ID, 'SNGSTDFRM' PROD_CONF_NM  \n");
		query.append(" FROM CM_TRACK_TB A, CM_ALBUM_TB B  \n");
		query.append(" WHERE B.ALBUM_ID = A.ALBUM_ID  \n");
		// Tracks flagged Y are excluded, and because <> is never true against NULL, tracks with no
		// flag at all are excluded as well.
		query.append("   AND A.ALBUM_ONLY_FLG <>'Y'  \n");
		// toInList writes the ids inline; for example, "101, 102" becomes IN (101,102).
		if(selectedTrack!=null&&!selectedTrack.equals("")){
			query.append(new StringBuilder("   AND A.TRACK_ID IN (").append(toInList(selectedTrack)).append(")").toString());
		}
		// A date bound is used only when it has exactly eight characters, meant as YYYYMMDD; any
		// other length is ignored without error and binds nothing. Comparing TO_CHAR text drops
		// the time of REG_DT, so the whole last day stays in range.
		if(availDTFrom!=null && availDTFrom.length() == 8){ 
			query.append(" AND TO_CHAR(A.REG_DT, 'YYYYMMDD') >= ?   \n");
		}
		if(availDTTo!=null && availDTTo.length() == 8){ 
			query.append(" AND TO_CHAR(A.REG_DT, 'YYYYMMDD') <= ?  \n");
		}
		// srchSelect works as in the product searches but maps to the track and album tables:
		// TRACK_NM to TRACK_TITLE, the ARTIST values to the track artist, and the ALBUM values to
		// the album table. PROD_ID and PROD_NM add nothing here.
		if ("TRACK_ID".equals(srchSelect)){
			query.append("   AND A.TRACK_ID = ?  \n");
		}else if ("TRACK_NM".equals(srchSelect)){
			query.append("   AND UPPER(A.TRACK_TITLE) LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");
		}else if ("ARTIST_ID".equals(srchSelect)){
			query.append("   AND A.TRACK_ARTIST_ID = ?  \n");
		}else if ("ARTIST_NM".equals(srchSelect)){
			query.append("   AND UPPER(A.TRACK_ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");
		}else if ("ALBUM_ID".equals(srchSelect)){
			query.append("   AND B.ALBUM_ID = ?  \n");
		}else if ("ALBUM_NM".equals(srchSelect)){
			query.append("   AND UPPER(B.ALBUM_TITLE) LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");
		}
		// Keeps a track only if some CM_SOURCE_TB row for it has SOURCE_TYPE_FLG 'M' and the bound
		// CP id; EXISTS keeps a track with several such rows from appearing more than once.
		if(CpID!=null&&!CpID.equals("")){
			query.append("   AND EXISTS (SELECT '1' FROM CM_SOURCE_TB C WHERE C.TRACK_ID = A.TRACK_ID AND C.SOURCE_TYPE_FLG = 'M' AND C.CP_ID = ?) ");
		}
		
		return query.toString();
	}
	
	/**
	 * Single Create Track Search Rowcount SQL Returns Query
	 * @param srchSelect
	 * @param selectedConfType
	 * @param selectedTrack
	 * @param availDTFrom
	 * @param availDTTo
	 * @param CpID
	 * @return String
	 */
	public static String getTrackSearchTotal(String srchSelect,String selectedConfType,String selectedTrack,String availDTFrom,String availDTTo,String CpID){
	
		// Counts the rows getTrackSearch would return, with identical conditions and bind order;
		// the two must be changed together, or the count will disagree with the list.
		StringBuffer query = null;
		query = new StringBuffer();
		
		query.append(" SELECT /*PM: SingleManager.java*/ \n");
		query.append("        COUNT(1) LL_CNT  \n");
		query.append(" FROM CM_TRACK_TB A, CM_ALBUM_TB B  \n");
		query.append(" WHERE B.ALBUM_ID = A.ALBUM_ID  \n");
		query.append("   AND A.ALBUM_ONLY_FLG <>'Y'  \n");
		if(selectedTrack!=null&&!selectedTrack.equals("")){
			query.append(new StringBuilder("   AND A.TRACK_ID IN (").append(toInList(selectedTrack)).append(")").toString());
		}
		if(availDTFrom!=null && availDTFrom.length() == 8){ 
			query.append(" AND TO_CHAR(A.REG_DT, 'YYYYMMDD') >= ?   \n");
		}
		if(availDTTo!=null && availDTTo.length() == 8){ 
			query.append(" AND TO_CHAR(A.REG_DT, 'YYYYMMDD') <= ?  \n");
		}
		if ("TRACK_ID".equals(srchSelect)){
			query.append("   AND A.TRACK_ID = ?  \n");
		}else if ("TRACK_NM".equals(srchSelect)){
			query.append("   AND UPPER(A.TRACK_TITLE) LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");
		}else if ("ARTIST_ID".equals(srchSelect)){
			query.append("   AND A.TRACK_ARTIST_ID = ?  \n");
		}else if ("ARTIST_NM".equals(srchSelect)){
			query.append("   AND UPPER(A.TRACK_ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");
		}else if ("ALBUM_ID".equals(srchSelect)){
			query.append("   AND B.ALBUM_ID = ?  \n");
		}else if ("ALBUM_NM".equals(srchSelect)){
			query.append("   AND UPPER(B.ALBUM_TITLE) LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");
		}
		if(CpID!=null&&!CpID.equals("")){
			query.append("   AND EXISTS (SELECT '1' FROM CM_SOURCE_TB C WHERE C.TRACK_ID = A.TRACK_ID AND C.SOURCE_TYPE_FLG = 'M' AND C.CP_ID = ?) ");
		}
		
		return query.toString();
	}
	

	/**
	 * Update Single Product Status SQL Returns Query
	 * @param statusCD
	 * @param CpID
	 * @param batchFlg
	 * @return	String
	 */
	public static String getSingleSelf(String statusCD,String CpID,String batchFlg){
		
		// Sets one single product's status and stamps the modifying user and time. Placeholders:
		// new status, modifying user, then the current status when statusCD is given, the product
		// id, and the CP id when given. Passing statusCD makes the update conditional, so a row
		// that no longer has that status is left alone and the caller sees zero rows updated.
		StringBuffer query = null;
		query = new StringBuffer();
	
		query.append(" UPDATE /*PM: SingleManager.java*/ PM_PROD_SNG_TB  \n");
		// Each update draws a new PM_PROD_ORD_SQ value for MOD_ORD, the column the searches filter
		// and page on, so a changed row gets a new ordering key in those results.
		query.append(" SET STATUS_CD = ? , MOD_USR_ID = ?, MOD_DT = SYSDATE, MOD_ORD = PM_PROD_ORD_SQ.NEXTVAL  \n");
		query.append(" WHERE PROD_TYPE_CD = 'PT000001'  \n");
		if(statusCD!=null && !"".equals(statusCD)) 
			query.append("   AND STATUS_CD = ?  \n");
		query.append("   AND PROD_ID = ?  \n");
		if(CpID!=null && !"".equals(CpID)) 
			query.append("   AND CP_ID = ?  \n");
		// batchFlg adds a literal condition with no placeholder; any value other than "Y",
		// including null, leaves BATCH_FLG unchecked.
		if(batchFlg!=null && batchFlg.equals("Y")) 
			query.append("   AND BATCH_FLG = 'Y'  \n");
		
		return query.toString();
	
	}
	
	/**
	 * Product Config Search SQL Returns Query
	 * @param CpID
	 * @return	String
	 */
	public static String getProdConfigSearchQuery(String CpID){
	
		// Lists the product configurations for site SV000002 and the product type bound to the one
		// placeholder, with the site name and a formatted price, ordered by the default flag and
		// then by name.
		StringBuffer query = null;
		query = new StringBuffer();
		query.append(" SELECT /*PM: SingleManager.java*/ \n");
		query.append("        PROD_CONF_ID, PROD_CONF_NM, PROD_TYPE_CD, SVC_SITE_CD, GET_CODE_NAME(SVC_SITE_CD) SVC_SITE_NM, TO_CHAR(PRICE,'FM9,990.00') PRICE, \n");
		query.append("        PROD_DFLT_FLG, BILL_CD, CP_ID, CP_NM, SOURCE_TYPE_FLG \n");
		query.append(" FROM PM_PROD_CONF_TB \n");
		query.append(" WHERE PROD_TYPE_CD = ? \n");
		query.append("  AND SVC_SITE_CD = ")
				.append("'SV000002'")
				.append("  \n");
		query.append(" ORDER BY PROD_DFLT_FLG, PROD_CONF_NM \n");
	
		return query.toString();
	}
	
	/**
	 * Genre Category Search SQL Returns Query
	 * @return	String
	 */
	public static String getGenreSearchQuery(){
		
		// Takes no arguments and binds nothing; it returns the genre codes of class GR whose
		// AVAIL_FLG is 'K', ordered by detail code.
		StringBuffer query = null;
		query = new StringBuffer();
	
		query.append(" SELECT /*PM: SingleManager.java*/ \n");
		query.append("        DTL_NM, FULL_CC_CD \n");
		query.append(" FROM CC_DTL_TB \n");
		query.append(" WHERE CC_CD ='GR' \n");
		// SUBSTR(DTL_CD, 3, 4) takes characters three to six, so only detail codes with four zeros
		// after their first two characters pass; '0100' in that position fails.
		query.append("   AND SUBSTR(DTL_CD, 3, 4) = '0000' \n");
		query.append("   AND AVAIL_FLG = 'K' \n"); 
		query.append(" ORDER BY DTL_CD \n");
		
		return query.toString();
	}
	
	/**
	 * Single Product Detail SQL Returns Query
	 * @return String
	 */
	public static String getProductDetail(){
	
		// Reads one product by the single PROD_ID placeholder, with every date turned into text:
		// sale and discount dates as YYYYMMDD, and registration and modification times as
		// YYYYMMDDHH24MISS. The discount dates are selected a second time under aliases ending in
		// _INPUT, so a caller can read them under both names. The last four computed values come
		// from database functions applied to the configuration id.
		StringBuffer query = null;
		query = new StringBuffer();
		query.append(" SELECT  /*PM: SingleManager.java*/ \n");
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
		query.append(" FROM PM_PROD_SNG_TB  \n");
		query.append(" WHERE PROD_ID = ?  \n");
	
		return query.toString();
	}

	/**
	 * Product Detail from PM_PROD_TB SQL Returns Query
	 * @return String
	 */
	public static String getProductDetailwPTT(){
	
		// Uses the same column list and aliases as getProductDetail but reads from PM_PROD_TB, so
		// code that reads the result by alias works with either query; a change to one list needs
		// the same change in the other.
		StringBuffer query = null;
		query = new StringBuffer();
		query.append(" SELECT  /*PM: SingleManager.java*/ \n");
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
	 * Track & Album Detail SQL Returns Query
	 * @return	String
	 */
	
	public static String getTrackAlbumDetail(){

		// Joins a track to its album for the one placeholder, which is passed through GET_TRACK_ID
		// before the match. NVL fills in '-' for missing text and 0 for missing order and disk
		// numbers, and the release date falls back to the album's registration date when it is
		// empty.
		StringBuffer query = null;
		query = new StringBuffer();
		
		query.append(" SELECT /*PM: SingleManager.java*/ \n");
		query.append("        A.TRACK_ID, A.TRACK_TITLE, A.TRACK_OTHER_TITLE, NVL(A.TRACK_ORDER,0) TRACK_ORDER, \n");
		query.append("        A.TRACK_KEYWD, NVL(A.TRACK_VERSION,'-') TRACK_VERSION, A.TRACK_ARTIST_ID, A.TRACK_ARTIST_NM, \n");
		query.append("        A.ISRC, A.PLAY_TIME,   \n");
		query.append("        A.GNR_CD, NVL(GET_CODE_NAME(A.GNR_CD),'-') GNR_NM,  A.SUB_GNR_CD, NVL(GET_CODE_NAME(A.SUB_GNR_CD),'-') SUB_GNR_NM, \n");
		query.append("        A.CAT_CD, NVL(A.P_LINE,'-') P_LINE, NVL(A.C_LINE,'-') C_LINE, NVL(A.ADULT_FLG,'-') ADULT_FLG, \n");
		query.append("        A.HIT_TRACK_FLG, TO_CHAR(A.REG_DT,'YYYYMMDDHH24MISS') REG_DT, A.REG_USR_ID, TO_CHAR(A.MOD_DT,'YYYYMMDDHH24MISS') MOD_DT, \n");
		query.append("        A.MOD_USR_ID, A.ALBUM_ID, NVL(A.DISK_NO,0) DISK_NO, A.CODEC_TYPE_VAL, \n");
		query.append("        B.ALBUM_ID, B.ALBUM_TITLE, B.ALBUM_OTHER_TITLE, B.ALBUM_TYPE_CD, \n");
		query.append("        NVL(B.ALBUM_VERSION,'-') ALBUM_VERSION, B.ALBUM_ARTIST_ID, B.ALBUM_ARTIST_NM, B.TOT_DISK_CNT, \n");
		query.append("        B.TOT_TRACK_CNT, B.INTRO, B.REVIEW, B.ALBUM_KEYWD, B.LABEL_ID, \n");
		query.append("        B.UPC, NVL(TO_CHAR(B.RELEASE_DT,'YYYYMMDD'), TO_CHAR(B.REG_DT,'YYYYMMDD')) RELEASE_DT \n");
		query.append(" FROM CM_TRACK_TB A, CM_ALBUM_TB B \n");
		query.append(" WHERE B.ALBUM_ID = A.ALBUM_ID \n");
		query.append("   AND A.TRACK_ID = GET_TRACK_ID(?) \n");
		return query.toString();
	
	}
	
	/**
	 * Related Product SQL Returns Query
	 * @return	String
	 */
	public static String getRelatedProductDetail(){

		// Gathers products related to a single product from three tables with UNION, which also
		// removes duplicate rows. Four placeholders in order: a value passed to GET_ALBUM_ID for
		// album products, a value passed to GET_TRACK_ID for other singles, the product id to
		// leave out, and a group product id. Every branch returns the same nine columns, as UNION
		// requires, and a missing configuration name is shown as 'GROUP'.
		StringBuffer query = null;
		query = new StringBuffer();
		
		query.append(" SELECT * FROM                                                                                    \n");
		query.append(" (                                                                                                \n");
		query.append(" SELECT /*PM: SingleManager.java*/                                                                \n");
		query.append("        PROD_ID, PROD_NM, PROD_TYPE_CD,                                                           \n");
		query.append("        GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM,                                                 \n");
		query.append("        PROD_CONF_ID, NVL(PROD_CONF_NM, 'GROUP') PROD_CONF_NM, TO_CHAR(PRICE,'FM9,990.00') PRICE, \n");
		query.append("        STATUS_CD, GET_CODE_NAME(STATUS_CD) STATUS_NM                                             \n");
		query.append(" FROM PM_PROD_ALB_TB                                                                              \n");
		query.append(" WHERE ALBUM_ID = GET_ALBUM_ID(?) AND PROD_TYPE_CD = 'PT000002'                                   \n");
		query.append(" ) UNION (                                                                                        \n");
		query.append(" SELECT /*PM: SingleManager.java*/                                                                \n");
		query.append("        PROD_ID, PROD_NM, PROD_TYPE_CD,                                                           \n");
		query.append("        GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM,                                                 \n");
		query.append("        PROD_CONF_ID, NVL(PROD_CONF_NM, 'GROUP') PROD_CONF_NM, TO_CHAR(PRICE,'FM9,990.00') PRICE, \n");
		query.append("        STATUS_CD, GET_CODE_NAME(STATUS_CD) STATUS_NM                                             \n");
		query.append(" FROM PM_PROD_SNG_TB                                                                              \n");
		// PROD_ID <> ? removes the product whose id is bound here from the list of singles that
		// share its track.
		query.append(" WHERE TRACK_ID = GET_TRACK_ID(?) AND PROD_TYPE_CD = 'PT000001' AND PROD_ID <> ?                  \n");
		query.append(" ) UNION                                                                                          \n");
		query.append(" (                                                                                                \n");
		query.append(" SELECT /*PM: SingleManager.java*/                                                                \n");
		query.append("        PROD_ID, PROD_NM, PROD_TYPE_CD,                                                           \n");
		query.append("        GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM,                                                 \n");
		query.append("        PROD_CONF_ID, NVL(PROD_CONF_NM, 'GROUP') PROD_CONF_NM, TO_CHAR(PRICE,'FM9,990.00') PRICE, \n");
		query.append("        STATUS_CD, GET_CODE_NAME(STATUS_CD) STATUS_NM                                             \n");
		query.append(" FROM PM_PROD_GRP_TB                                                                              \n");
		// Returns group products whose id appears as PROD_ID in PM_PROD_GRP_ATTR_TB rows whose
		// GRP_PROD_ID equals the fourth bound value.
		query.append(" WHERE PROD_ID IN (SELECT PROD_ID FROM PM_PROD_GRP_ATTR_TB WHERE GRP_PROD_ID = ?                  \n");
		query.append(" ) )                                                                                              \n");
		
		return query.toString();
	}
	
	/**
	 * Product Configuration Detail SQL Returns Query
	 * @return String
	 */
	public static String getProductConfigDetail(){
	
		// Reads one configuration by the single PROD_CONF_ID placeholder, returning the same
		// columns as getProdConfigSearchQuery.
		StringBuffer query = null;
		query = new StringBuffer();
		
		query.append(" SELECT /*PM: SingleManager.java*/ \n");
		query.append("        PROD_CONF_ID, PROD_CONF_NM, PROD_TYPE_CD, SVC_SITE_CD, GET_CODE_NAME(SVC_SITE_CD) SVC_SITE_NM, TO_CHAR(PRICE,'FM9,990.00') PRICE, \n");
		query.append("        PROD_DFLT_FLG, BILL_CD, CP_ID, CP_NM, SOURCE_TYPE_FLG \n");
		query.append(" FROM PM_PROD_CONF_TB \n");
		query.append(" WHERE PROD_CONF_ID = ? \n");
	
		return query.toString();
	
	}
	
	/**
	 * Product Configuration Detail Attribute SQL Returns Query
	 * @return	String
	 */
	public static String getProductConfigAttrDetail(){
	
		// Lists every attribute row of one configuration bound by PROD_CONF_ID, with names
		// resolved through database functions; the ORDER BY fixes the order by DRM system, service
		// type, channel and codec.
		StringBuffer query = null;
		query = new StringBuffer();
	
		query.append(" SELECT /*PM: SingleManager.java*/ SVC_CHNL_CD, GET_CODE_NAME(SVC_CHNL_CD) SVC_CHNL_NM, \n");
		query.append("        DRM_SYS_ID, GET_DRM_SYS_NAME(DRM_SYS_ID) DRM_SYS_NM, SVC_TYPE_CD, RIGHT_GRP_ID, GET_RIGHT_GRP_NAME(RIGHT_GRP_ID) RIGHT_GRP_NM,  \n");
		query.append("        CODEC_TYPE_CD, SOURCE_TYPE_FLG \n");
		query.append(" FROM PM_PROD_CONF_ATTR_TB \n");
		query.append(" WHERE PROD_CONF_ID = ? \n");
		query.append(" ORDER BY DRM_SYS_ID, SVC_TYPE_CD, SVC_CHNL_CD, CODEC_TYPE_CD \n");
	
		return query.toString();
	}
	
	/**
	 * Price Search SQL Returns Query
	 * @param CpID
	 * @return String
	 */

	public static String getPriceByCP(String CpID){
	
		// Lists active billing codes (STATUS_FLG 'Y') for product type PT000001 with both prices
		// formatted. CpID only decides whether a BP_ID placeholder is added and the caller then
		// binds the CP id there, so an empty CpID returns codes for every BP_ID.
		StringBuffer query = null;
		query = new StringBuffer();
		
		query.append(" SELECT /*PM: SingleManager.java*/ BILL_CD, BP_ID, BILL_CD_NM, PROD_TYPE_CD, \n");
		query.append("        GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM, TO_CHAR(BILL_PRICE,'FM9,990.00') BILL_PRICE, TO_CHAR(BP_PRICE,'FM9,990.00') BP_PRICE, SVC_CHNL_CD, BP_BILL_CD, GET_CODE_NAME(SVC_CHNL_CD) SVC_CHNL_NM  \n");
		query.append(" FROM PM_BILL_CD_TB \n");
		query.append(" WHERE PROD_TYPE_CD = 'PT000001' \n");
		query.append("    AND STATUS_FLG = 'Y' \n");
		if(CpID!=null&&!"".equals(CpID)) 
			query.append("   AND BP_ID = ? \n");
	
		return query.toString();
	}
	
	/**
	 * Modify Single Product SQL Returns Query
	 * @param dcFlg
	 * @return String
	 */
	public static String getProductModify(String dcFlg){
	
		// Placeholders in order: name, billing code, the same billing code again for PRICE, and
		// discount flag. When dcFlg is "Y" they are followed by the rate, the discount billing
		// code, that code again for DC_PRICE, and the start and end dates as YYYYMMDD. The
		// modifying user and the product id come last, making 6 values without a discount and 11
		// with one. A price lookup that yields null is stored as 0.
		StringBuffer query = null;
		query = new StringBuffer();
		
		query.append(" UPDATE /*PM: SingleManager.java*/ PM_PROD_SNG_TB SET PROD_NM = ? \n");
		query.append("                     , BILL_CD = ? \n");
		query.append("                     , PRICE = NVL(GET_BILL_CODE_NAME(?),0) \n");
		query.append("                     , DC_FLG = ? \n");
		// Without "Y", the discount rate, code, price and dates keep their stored values; only
		// DC_FLG is overwritten with the bound flag.
		if(dcFlg!=null&&"Y".equals(dcFlg)){	
			query.append("                     , DC_RATE = ? \n");
			query.append("                     , DC_BILL_CD = ? \n");
			query.append("                     , DC_PRICE = NVL(GET_BILL_CODE_NAME(?),0) \n");
			query.append("                     , DC_START_DT = TO_DATE(?,'YYYYMMDD') \n");
			query.append("                     , DC_END_DT = TO_DATE(?,'YYYYMMDD') \n");
		}
		// As in getSingleSelf, a new PM_PROD_ORD_SQ value for MOD_ORD gives the changed row a new
		// ordering key in the searches.
		query.append("                     , MOD_DT = SYSDATE, MOD_USR_ID = ? , MOD_ORD = PM_PROD_ORD_SQ.NEXTVAL \n");
		query.append(" WHERE PROD_ID = ? \n");
	
		return query.toString();
	
	}
	
	/**
	 * Track & Prodconfig Duplicate Check SQL Returns Query
	 * @return	String
	 */

	public static String getTrackProdConfDupCheck(){
	
		// Binds the track id and then the configuration id; any row returned means a single
		// product for that pair already exists.
		StringBuffer query = null;
		query = new StringBuffer();
		
		query.append(" SELECT PROD_ID FROM PM_PROD_SNG_TB WHERE TRACK_ID = ? AND PROD_CONF_ID = ? ");
	
		return query.toString();
	}
	
	/**
	 * Get Product ID Sequence SQL Returns Query
	 * @return	String
	 */	
	public static String getProdSeq(){
	
		// Each execution consumes one PM_PROD_SQ value even if no product is inserted afterwards;
		// getOneProductInsert takes the product id as its first bound value rather than drawing it
		// itself.
		StringBuffer query = null;
		query = new StringBuffer();
		
		query.append("SELECT PM_PROD_SQ.NEXTVAL PROD_ID FROM DUAL");
	
		return query.toString();
	}
	
	/**
	 * Get Service Site List SQL Returns Query
	 * @return String
	 */

	public static String getServiceSiteList(){
	
		// Returns the code and name of every CC_DTL_TB row in class SV, with no placeholders, no
		// ordering and no availability filter.
		StringBuffer query = null;
		query = new StringBuffer();
		
		query.append(" SELECT FULL_CC_CD, DTL_NM  FROM CC_DTL_TB WHERE CC_CD = 'SV' ");
	
		return query.toString();
	}
	
	/**
	 * Get Album List by Product ID array SQL Returns Query
	 * @param productList
	 * @return String
	 */

	public static String getAlbumByList(String productList){
	
		// Writes the product ids into the SQL text through toInList, so nothing is bound, and
		// DISTINCT returns each album once even when several listed products share it. The
		// argument must not be null, because toInList calls split on it.
		StringBuffer query = null;
		query = new StringBuffer();
		
		query.append(new StringBuilder("SELECT DISTINCT ALBUM_ID FROM PM_PROD_SNG_TB WHERE PROD_ID IN (").append(toInList(productList)).append(")").toString());
	
		return query.toString();
	}
	
	/**
	 * Builds the item list of an IN clause from a comma separated list of IDs
	 * @param list
	 * @return String
	 */
	private static String toInList(String list){
		// Splits the list on commas and trims each item. Items made only of digits are written
		// bare; items wrapped in single quotes lose that outer pair, and every other item is then
		// wrapped in quotes with each inner quote doubled, so it stays one SQL string literal.
		// Example: "12, 'A1', B'C" gives 12,'A1','B''C', and a quoted number such as '007' stays
		// quoted as '007'.
		StringBuilder sb = new StringBuilder();
		// String.split drops trailing empty items, so "1,2," yields two items, while an empty item
		// in the middle, as in "1,,2", becomes '' in the output.
		String[] items = list.split(",");
		for(int i = 0; i < items.length; i++){
			String item = items[i].trim();
			if(i > 0) sb.append(",");
			// The length check keeps a lone quote character from being stripped to nothing; it
			// falls through and is written as a doubled quote inside quotes.
			if(item.length() >= 2 && item.startsWith("'") && item.endsWith("'")){
				item = item.substring(1, item.length() - 1);
			}else if(item.matches("\\d+")){
				sb.append(item);
				continue;
			}
			sb.append("'").append(item.replace("'", "''")).append("'");
		}
		return sb.toString();
	}
	
	/**
	 * Search Reason Code SQL Returns Query
	 * @param srchSelect
	 * @param srchTxt
	 * @return	String
	 */
	
	public static String getReasonCodeSearch(String srchSelect, String srchTxt){
	
		// Lists available codes (AVAIL_FLG 'Y') of class AR whose detail code starts with 0001,
		// leaving out 000100 itself. One placeholder is added only when srchTxt is non-empty and
		// srchSelect is NAME or CODE; srchTxt is not written into the SQL, so the caller binds it
		// as the search text.
		StringBuffer query = null;
		query = new StringBuffer();
		query.append("SELECT /*SingleManager.java*/ FULL_CC_CD, DTL_NM \n");
		query.append("FROM CC_DTL_TB \n");
		query.append("WHERE CC_CD = 'AR' \n");
		query.append("  AND DTL_CD LIKE '0001%' \n");
		query.append("  AND DTL_CD <> '000100' \n");
		query.append("  AND AVAIL_FLG = 'Y' \n");
		if(srchTxt!=null&&!srchTxt.equals("")) {
			if ("NAME".equals(srchSelect)){
				query.append("  AND UPPER(DTL_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");
			}else if ("CODE".equals(srchSelect)){
				query.append("  AND UPPER(FULL_CC_CD) LIKE '%'||UPPER(?)||'%' ESCAPE '/' ");
			}
		} 
	
		return query.toString();
	}
	
	/**
	 * Search Reason Code Total Count SQL Returns Query
	 * @param srchSelect
	 * @return	String
	 */
	public static String getReasonCodeSearchTotalCount(String srchSelect){
	
		// Counts the same set of codes. Its placeholder depends on srchSelect alone, so the caller
		// binds the search text whenever srchSelect is NAME or CODE, even where
		// getReasonCodeSearch added none because the text was empty.
		StringBuffer query = null;
		query = new StringBuffer();
		query.append("SELECT /*SingleManager.java*/ COUNT(*) LL_CNT \n");
		query.append("FROM CC_DTL_TB \n");
		query.append("WHERE CC_CD = 'AR' \n");
		query.append("AND DTL_CD LIKE '0001%' \n");
		query.append("AND DTL_CD <> '000100' \n");
		query.append("AND AVAIL_FLG = 'Y' \n");
		if ("NAME".equals(srchSelect)){
			query.append(" AND UPPER(DTL_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/' ");
		}else if ("CODE".equals(srchSelect)){
			query.append(" AND UPPER(FULL_CC_CD) LIKE '%'||UPPER(?)||'%' ESCAPE '/' ");
		}
	 
		return query.toString();
	}
	
	/**
	 * CREATE > INSERT PRODUCT SQL
	 * @param dcFlg
	 * @return	String
	 */
	public static String getOneProductInsert(String dcFlg){

		// Inserts one single product by selecting from track, album and source data, so most
		// columns are copied rather than bound. Placeholders: product id, configuration id,
		// configuration id for its name, site code, track id, billing code and configuration id
		// for the price, billing code, track id and configuration id for the sale flag. With dcFlg
		// "Y" the discount billing code, rate, that code again, start and end follow. Then come
		// the registering user, batch flag, configuration id for the codec filter, and the track
		// id twice: 15 values, or 20 with a discount.
		StringBuffer query = null;
		query = new StringBuffer();
		
		query.append(" INSERT /*PM: SingleManager.java*/ INTO PM_PROD_SNG_TB (                               \n");
		query.append("  PROD_ID, PROD_TYPE_CD, PROD_CONF_ID, PROD_CONF_NM     \n");
		query.append(" ,GRP_TYPE_CD,PROD_NM,SVC_SITE_CD,TRACK_ID              \n");
		query.append(" ,TRACK_NM,ALBUM_ID,ALBUM_NM,ARTIST_ID                  \n");
		query.append(" ,ARTIST_NM,PRICE,BILL_CD,SALE_START_DT                 \n");
		query.append(" ,SALE_END_DT,SALE_FLG,DC_FLG,DC_PRICE                  \n");
		query.append(" ,DC_RATE,DC_BILL_CD,DC_START_DT,DC_END_DT              \n");
		query.append(" ,STATUS_CD,REG_USR_ID,MOD_USR_ID,REG_DT                \n");
		query.append(" ,MOD_DT, MOD_ORD, PROD_DESC,CP_ID,LABEL_ID                       \n");
		query.append(" ,CP_NM,LABEL_NM,BATCH_FLG,GNR_CD                       \n");
		query.append(" )(                                                     \n");
		query.append(" SELECT                                                 \n");
		query.append(" ?                                                      \n"); 
		query.append(" ,'PT000001'                                            \n");
		query.append(" ,?/*:prod_conf_id*/                                    \n");
		query.append(" ,GET_PROD_CONF_NAME(?/*:prod_conf_id*/)                \n");
		query.append(" ,NULL                                                  \n");
		query.append(" ,A.TRACK_TITLE                                         \n");
		query.append(" ,?         /*:svcSiteCD*/                              \n");
		query.append(" ,?   /*:track_id*/                                     \n");
		query.append(" ,A.TRACK_TITLE                                         \n");
		query.append(" ,A.ALBUM_ID                                            \n");
		query.append(" ,B.ALBUM_TITLE                                         \n");
		query.append(" ,A.TRACK_ARTIST_ID                                     \n");
		query.append(" ,A.TRACK_ARTIST_NM                                     \n");
		// GET_BILL_PRICE_BYCHNL derives PRICE from the billing code and configuration, so no
		// amount is bound directly.
		query.append(" ,GET_BILL_PRICE_BYCHNL(?/*:billCd*/,? /*prodConfId*/ ) \n");//BILL_PRICE
		query.append(" ,?         /*:billCd*/                                 \n");
		query.append(" ,C.SALE_START_DT                                       \n");
		query.append(" ,C.SALE_END_DT                                         \n");
		query.append(" ,GET_SALE_FLG(?,?) /*:track_id,prod_conf_id:*/         \n");
		// With "Y", DC_PRICE is looked up from the trimmed discount billing code; otherwise DC_FLG
		// is 'N' and all five other discount columns are NULL.
		if(dcFlg!=null&&"Y".equals(dcFlg)){	
			query.append(" ,'Y'/*:dcFlg*/                                         \n");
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
		// A new product starts with status LC000010, its MOD_USR_ID stays NULL, and both of its
		// timestamps take the database time.
		query.append(" ,'LC000010'                                            \n");
		query.append(" ,?                                                     \n");//REG_USR_ID
		query.append(" ,NULL                                                  \n");
		query.append(" ,sysdate                                               \n");
		query.append(" ,sysdate                                                  \n");
		// Draws a fresh PM_PROD_ORD_SQ value so the new row has a MOD_ORD key for the searches to
		// filter and page on.
		query.append(" ,PM_PROD_ORD_SQ.NEXTVAL                         \n");
		query.append(" ,NULL                                                  \n");
		// CP_ID and the CP name come from the source subquery C rather than from an argument, and
		// they are NULL when no source row matches.
		query.append(" ,C.CP_ID/*:CpID*/                                            \n");
		query.append(" ,B.LABEL_ID                                            \n");
		query.append(" ,GET_BP_NAME(C.CP_ID/*:CpID*/)                               \n");
		query.append(" ,GET_BP_NAME(B.LABEL_ID)                               \n");
		query.append(" ,?  /*batch_flg*/                                       \n");
		query.append(" ,A.GNR_CD                                              \n");
		query.append(" FROM CM_TRACK_TB A, CM_ALBUM_TB B,                     \n");
		// C aggregates the track's CM_SOURCE_TB rows whose codec belongs to the configuration.
		// SALE_START_DT is the latest START_DT and SALE_END_DT the earliest END_DT among rows with
		// DEPLOY_FLG 'Y' and STATUS_CD 'LC000030', so the sale period is the overlap of those
		// windows; DECODE yields NULL for other rows, which MAX and MIN skip. CP_ID is the
		// smallest CP_ID of all matching rows. Because these are aggregates without GROUP BY, C
		// always yields exactly one row, with NULLs when nothing matches.
		query.append("      (SELECT MAX(DECODE(DEPLOY_FLG,'Y',DECODE(STATUS_CD,'LC000030',START_DT,NULL),NULL)) SALE_START_DT,              \n");
		query.append("              MIN(DECODE(DEPLOY_FLG,'Y',DECODE(STATUS_CD,'LC000030',END_DT,NULL),NULL)) SALE_END_DT, MIN(CP_ID) CP_ID \n");
		query.append("       FROM CM_SOURCE_TB                                \n");
		query.append("       WHERE CODEC_TYPE_CD IN (SELECT DISTINCT CODEC_TYPE_CD FROM PM_PROD_CONF_ATTR_TB WHERE PROD_CONF_ID = ?)  \n");
		query.append("         AND TRACK_ID = ?                             \n");
		query.append("         /*AND DEPLOY_FLG = 'Y' AND STATUS_CD = 'LC000030'*/) C                      \n");
		// The inner join to the album means nothing is inserted when the bound track id matches no
		// track that joins to an album, and the caller then sees an update count of zero.
		query.append(" WHERE B.ALBUM_ID = A.ALBUM_ID                          \n");
		query.append("   AND TRACK_ID = ?                                     \n");
		query.append(" )                                                      \n");	
		
		return query.toString();
	}
	
}
