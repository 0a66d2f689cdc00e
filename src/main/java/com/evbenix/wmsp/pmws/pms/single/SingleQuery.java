/*
 * Builds Oracle SQL text for listing, counting, registering and updating single-track products,
 * and for the lookups those screens need. Every method is static and only returns a string;
 * binding and execution are left to the caller. Most builders come in pairs: one targets
 * PM_PROD_SNG_TB, and its wPTT twin targets PM_PROD_TB, either through its PM_PROD_SNG_TB
 * partition or as a whole table. Optional conditions are appended only when their argument is
 * non-null and non-empty, so the number and order of ? placeholders depend on the arguments, and
 * the caller must bind values in the order the conditions are appended. Comma-separated ID lists
 * are the exception: quoteList turns them into quoted literals written into the SQL itself. The
 * self-status, modify and insert statements draw MOD_ORD from PM_PROD_ORD_SQ, and the paged
 * searches filter and cut on that column.
 */
package com.evbenix.wmsp.pmws.pms.single;

/**
 * The class holds no state. Any change to a builder's placeholder order must be matched by the
 * code that binds its parameters.
 */
public final class SingleQuery {

	// **************************************************************
	//  Single - Get Single list
	//  [ 1 ] Query - Get Search List
	// ************************************************************
	public static String  getSingleSearch(String srchSelect, String statusCD, String CpID, String labelID, String prodConfID )
	{
		// Builds one page of the single-product list from PM_PROD_SNG_TB, restricted to the site
		// code literal. Placeholders appear in this order: the inner filters (status if given, CP,
		// label, product configuration, then the search term if srchSelect is recognised), the
		// page value, the same filters again for the outer level, and finally the row limit.
		// Example: with statusCD and CpID set and srchSelect PROD_NM, the binds are status, CP,
		// term, page, status, CP, term and limit, eight in all.
		StringBuffer        query = null;
		query = new StringBuffer();

		// The outer select returns text rather than typed values: dates as YYYYMMDD and PRICE
		// through the FM9,990.00 mask. FM drops padding blanks, so a price of 1234.5 comes back as
		// 1,234.50. A value with more integer digits than the mask allows is shown by Oracle as a
		// run of '#' characters.
		query.append("SELECT /*+ FIRST_ROWS */ 									\n");
		query.append(" PROD_ID, PROD_NM,   									\n");
		query.append(" TRACK_ID, TRACK_NM,   									\n");
		query.append(" ARTIST_ID, ARTIST_NM,   									\n");
		query.append(" ALBUM_ID, ALBUM_NM,  										\n");
		query.append(" TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT, TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT,  \n");
		query.append(" PROD_CONF_ID, PROD_CONF_NM, SALE_FLG, TO_CHAR(PRICE,'FM9,990.00') PRICE, STATUS_CD  									\n");

		query.append(" FROM ( ");

		// The inner block and the nested MIN subquery apply the same site, status and optional
		// filters. Because of this, the bound the subquery returns is the MOD_ORD of a row that
		// the inner block can also return.
		query.append(" SELECT  /*PM: SingleManager.java*/ /*+ INDEX(PM_PROD_SNG_TB IDX_PM_PROD_SNG_MOD_ORD)*/ * 	        \n");
		query.append(" FROM PM_PROD_SNG_TB  																			\n");
		query.append(" WHERE MOD_ORD > -1  																			\n");
		query.append("   AND SVC_SITE_CD = 'SV000001'  																\n");
		// The subquery reads at most 10 * (page - 1) + 1 matching rows and returns the smallest
		// MOD_ORD among them, which becomes the upper bound for this page. Page 1 reads one row
		// and page 3 reads 21. The factor 10 fixes ten rows per page in the arithmetic,
		// independent of the row limit bound at the end. A page value of 0 gives a limit of -9, so
		// no row is read. MIN then returns NULL, the outer comparison is never true, and the page
		// is empty.
		query.append("    AND MOD_ORD <= (SELECT /*+ INDEX(PM_PROD_SNG_TB IDX_PM_PROD_SNG_MOD_ORD) */ MIN(MOD_ORD)  									\n");
		query.append("                  FROM PM_PROD_SNG_TB    													 						\n");
		query.append("                  WHERE MOD_ORD > -1  																		\n");
		query.append("                    AND SVC_SITE_CD = 'SV000001'  																\n");
		// When no status is given, the filter excludes status LC000070 instead of matching a
		// status, so this branch adds no placeholder. The outer level repeats the same rule, and
		// the two must stay in step.
		if(statusCD != null && !statusCD.equals(""))
			query.append("                     AND STATUS_CD = ?  									\n");
		else
			query.append("                     AND STATUS_CD <> 'LC000070' 								\n");
		if(CpID != null && !CpID.equals(""))
			query.append("                     AND CP_ID = ?  									\n");
		if(labelID != null && !labelID.equals(""))
			query.append("                     AND LABEL_ID = ?  									\n");
		if(prodConfID != null && !prodConfID.equals(""))
			query.append("                     AND PROD_CONF_ID = ?  								\n");
		// Only the eight recognised srchSelect values add a condition and a placeholder. Any other
		// value, including null, leaves the search unfiltered, and no term may then be bound. Name
		// columns use a case-insensitive substring LIKE with '/' as the escape character, so a
		// caller who wants a literal % or _ must prefix it with '/'.
		if("PROD_ID".equals(srchSelect))
			query.append("                     AND PROD_ID = ?  										\n");
		else if("PROD_NM".equals(srchSelect))
			query.append("                     AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   												\n");
		else if("TRACK_ID".equals(srchSelect))
			query.append("                     AND TRACK_ID = ?  									\n");
		else if("TRACK_NM".equals(srchSelect))
			query.append("                     AND UPPER(TRACK_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  												\n");
		else if("ARTIST_ID".equals(srchSelect))
			query.append("                     AND ARTIST_ID = ?  									\n");
		else if("ARTIST_NM".equals(srchSelect))
			query.append("                     AND UPPER(ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  											\n");
		else if("ALBUM_ID".equals(srchSelect))
			query.append("                     AND ALBUM_ID = ?  									\n");
		else if("ALBUM_NM".equals(srchSelect))
			query.append("                     AND UPPER(ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  											\n");
		// Closes the MIN subquery. The ? here is the page value, bound after the inner filters and
		// before the outer ones.
		query.append("                  AND ROWNUM <= 10 * (? - 1) + 1  )       	 				\n");


		// The outer filters repeat the inner ones because the MOD_ORD bound alone does not
		// restrict status, CP, label, configuration or search term. Dropping one copy would let
		// rows that do not match into the page.
		if(statusCD != null && !statusCD.equals(""))
			query.append("   AND STATUS_CD = ?  									\n");
		else
			query.append("   AND STATUS_CD <> 'LC000070' 								\n");
		if(CpID != null && !CpID.equals(""))
			query.append("   AND CP_ID = ?  										\n");
		if(labelID != null && !labelID.equals(""))
			query.append("   AND LABEL_ID = ?  									\n");
		if(prodConfID != null && !prodConfID.equals(""))
			query.append("   AND PROD_CONF_ID = ?  								\n");
		if("PROD_ID".equals(srchSelect))
			query.append("   AND PROD_ID = ?  										\n");
		else if("PROD_NM".equals(srchSelect))
			query.append("   AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   												\n");
		else if("TRACK_ID".equals(srchSelect))
			query.append("   AND TRACK_ID = ?  									\n");
		else if("TRACK_NM".equals(srchSelect))
			query.append("   AND UPPER(TRACK_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  												\n");
		else if("ARTIST_ID".equals(srchSelect))
			query.append("   AND ARTIST_ID = ?  									\n");
		else if("ARTIST_NM".equals(srchSelect))
			query.append("   AND UPPER(ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  											\n");
		else if("ALBUM_ID".equals(srchSelect))
			query.append("   AND ALBUM_ID = ?  									\n");
		else if("ALBUM_NM".equals(srchSelect))
			query.append("   AND UPPER(ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  											\n");
		// Caps the rows returned for the page and is always the last placeholder. There is no
		// ORDER BY, so the rows come in whatever order the database reads them.
		query.append("   AND ROWNUM <= ? 												\n");
		// Closes the inline view opened after the select list. The string ends here with no
		// trailing newline.
		query.append(")  									");

		return query.toString();
	}
	
	// **************************************************************
	//  Single - Get Single list
	//  [ 1 ] Query - Get Search List
	// ************************************************************
	public static String  getSingleSearchwPTT(String srchSelect, String statusCD, String CpID, String labelID, String prodConfID )
	{
		// Uses the same paging scheme and placeholder order as getSingleSearch. Rows come from the
		// PM_PROD_SNG_TB partition of PM_PROD_TB, and no site code filter is applied. The bind
		// list is therefore identical for the same arguments, while the row set is not limited to
		// one site.
		StringBuffer        query = null;
		query = new StringBuffer();

		query.append("SELECT /*+ FIRST_ROWS */ 									\n");
		query.append(" PROD_ID, PROD_NM,   									\n");
		query.append(" TRACK_ID, TRACK_NM,   									\n");
		query.append(" ARTIST_ID, ARTIST_NM,   									\n");
		query.append(" ALBUM_ID, ALBUM_NM,  										\n");
		query.append(" TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT, TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT,  \n");
		query.append(" PROD_CONF_ID, PROD_CONF_NM, SALE_FLG, TO_CHAR(PRICE,'FM9,990.00') PRICE, STATUS_CD  									\n");

		query.append(" FROM ( ");

		// The index hint names PM_PROD_TB and its MOD_ORD index. Oracle ignores a hint that names
		// a table absent from the FROM clause, so the table and the hint must change together.
		query.append(" SELECT  /*PM: SingleManager.java*/ /*+ INDEX(PM_PROD_TB IDX_PM_PROD_MOD_ORD)*/ * 	        \n");
		query.append(" FROM PM_PROD_TB PARTITION(PM_PROD_SNG_TB)  																			\n");
		query.append(" WHERE MOD_ORD > -1  																			\n");
		// As in the non-partition version, this subquery reads at most 10 * (page - 1) + 1 rows
		// and keeps their smallest MOD_ORD. It reads the same partition as the outer block, so the
		// bound belongs to a row the outer block can match.
		query.append("    AND MOD_ORD <= (SELECT /*+ INDEX(PM_PROD_TB IDX_PM_PROD_MOD_ORD) */ MIN(MOD_ORD)  									\n");
		query.append("                  FROM PM_PROD_TB PARTITION(PM_PROD_SNG_TB)    													 						\n");
		query.append("                  WHERE MOD_ORD > -1  																		\n");
		if(statusCD != null && !statusCD.equals(""))
			query.append("                     AND STATUS_CD = ?  									\n");
		else
			query.append("                     AND STATUS_CD <> 'LC000070' 								\n");
		if(CpID != null && !CpID.equals(""))
			query.append("                     AND CP_ID = ?  									\n");
		if(labelID != null && !labelID.equals(""))
			query.append("                     AND LABEL_ID = ?  									\n");
		if(prodConfID != null && !prodConfID.equals(""))
			query.append("                     AND PROD_CONF_ID = ?  								\n");
		if("PROD_ID".equals(srchSelect))
			query.append("                     AND PROD_ID = ?  										\n");
		else if("PROD_NM".equals(srchSelect))
			query.append("                     AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   												\n");
		else if("TRACK_ID".equals(srchSelect))
			query.append("                     AND TRACK_ID = ?  									\n");
		else if("TRACK_NM".equals(srchSelect))
			query.append("                     AND UPPER(TRACK_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  												\n");
		else if("ARTIST_ID".equals(srchSelect))
			query.append("                     AND ARTIST_ID = ?  									\n");
		else if("ARTIST_NM".equals(srchSelect))
			query.append("                     AND UPPER(ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  											\n");
		else if("ALBUM_ID".equals(srchSelect))
			query.append("                     AND ALBUM_ID = ?  									\n");
		else if("ALBUM_NM".equals(srchSelect))
			query.append("                     AND UPPER(ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  											\n");
		// The page value placeholder, placed after the inner filters and before their outer
		// copies.
		query.append("                  AND ROWNUM <= 10 * (? - 1) + 1  )       	 				\n");


		// Second copy of the filters, needed for the same reason as in getSingleSearch. A new
		// filter has to be added at both levels and in both the list and the count builders, or
		// pages and totals will disagree.
		if(statusCD != null && !statusCD.equals(""))
			query.append("   AND STATUS_CD = ?  									\n");
		else
			query.append("   AND STATUS_CD <> 'LC000070' 								\n");
		if(CpID != null && !CpID.equals(""))
			query.append("   AND CP_ID = ?  										\n");
		if(labelID != null && !labelID.equals(""))
			query.append("   AND LABEL_ID = ?  									\n");
		if(prodConfID != null && !prodConfID.equals(""))
			query.append("   AND PROD_CONF_ID = ?  								\n");
		if("PROD_ID".equals(srchSelect))
			query.append("   AND PROD_ID = ?  										\n");
		else if("PROD_NM".equals(srchSelect))
			query.append("   AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   												\n");
		else if("TRACK_ID".equals(srchSelect))
			query.append("   AND TRACK_ID = ?  									\n");
		else if("TRACK_NM".equals(srchSelect))
			query.append("   AND UPPER(TRACK_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  												\n");
		else if("ARTIST_ID".equals(srchSelect))
			query.append("   AND ARTIST_ID = ?  									\n");
		else if("ARTIST_NM".equals(srchSelect))
			query.append("   AND UPPER(ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  											\n");
		else if("ALBUM_ID".equals(srchSelect))
			query.append("   AND ALBUM_ID = ?  									\n");
		else if("ALBUM_NM".equals(srchSelect))
			query.append("   AND UPPER(ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  											\n");
		// Final placeholder: the row limit for the page.
		query.append("   AND ROWNUM <= ? 												\n");
		query.append(")  									");

		return query.toString();
	}

	// **************************************************************
	//  Single - Get Single list
	//  [ 2 ] Query - Get Search List Total Count
	// ************************************************************
	public static String  getSingleSearchTotal(String srchSelect, String statusCD, String CpID, String labelID, String prodConfID )
	{
		// Counts the rows that the getSingleSearch filters match across all pages. It uses one
		// copy of the filters and no page or limit binds: status, CP, label, configuration, then
		// the search term. Example: with only labelID set and srchSelect ARTIST_ID, there are two
		// binds, the label and then the artist ID.
		StringBuffer        query = null;
		query = new StringBuffer();

		// INDEX_FFS asks for a fast full scan of the MOD_ORD index. COUNT(PROD_ID) counts only
		// rows with a non-null PROD_ID, whereas the advanced counts use COUNT(1).
		query.append(" SELECT /*PM: SingleManager.java*/ /*+ INDEX_FFS(PM_PROD_SNG_TB IDX_PM_PROD_SNG_MOD_ORD) */  \n");
		query.append(" COUNT(PROD_ID) LL_CNT \n");
		query.append(" FROM PM_PROD_SNG_TB  \n");
		query.append(" WHERE MOD_ORD > -1  \n");
		query.append("   AND SVC_SITE_CD = 'SV000001'  \n");

		// Same status rule as the list: an explicit status is bound; otherwise status LC000070 is
		// excluded with no placeholder. This keeps the count in line with the pages.
		if(statusCD != null && !statusCD.equals(""))
			query.append("   AND STATUS_CD = ?  \n");
		else
			query.append("   AND STATUS_CD <> 'LC000070' /* Deleted */  \n");

		if(CpID != null && !CpID.equals(""))
			query.append("   AND CP_ID = ?  \n");
		if(labelID != null && !labelID.equals(""))
			query.append("   AND LABEL_ID = ?  \n");
		if(prodConfID != null && !prodConfID.equals(""))
			query.append("   AND PROD_CONF_ID = ?  \n");

		// The search branch is identical to the list builder's, so the count and the pages agree.
		// An unrecognised srchSelect adds nothing.
		if("PROD_ID".equals(srchSelect))
			query.append("   AND PROD_ID = ?  \n");
		else if("PROD_NM".equals(srchSelect))
			query.append("   AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   											\n");
		else if("TRACK_ID".equals(srchSelect))
			query.append("   AND TRACK_ID = ?  \n");
		else if("TRACK_NM".equals(srchSelect))
			query.append("   AND UPPER(TRACK_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  											\n");
		else if("ARTIST_ID".equals(srchSelect))
			query.append("   AND ARTIST_ID = ?  \n");
		else if("ARTIST_NM".equals(srchSelect))
			query.append("   AND UPPER(ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  										\n");
		else if("ALBUM_ID".equals(srchSelect))
			query.append("   AND ALBUM_ID = ?  \n");
		else if("ALBUM_NM".equals(srchSelect))
			query.append("   AND UPPER(ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  										\n");

		// The SQL has no ORDER BY and no paging. It yields one row with LL_CNT, which is zero when
		// nothing matches.
		return query.toString();
	}
	
	// **************************************************************
	//  Single - Get Single list
	//  [ 2 ] Query - Get Search List Total Count
	// ************************************************************
	public static String  getSingleSearchTotalwPTT(String srchSelect, String statusCD, String CpID, String labelID, String prodConfID )
	{
		// Partition twin of getSingleSearchTotal. It has the same bind order and no site filter,
		// and it reads the PM_PROD_SNG_TB partition of PM_PROD_TB.
		StringBuffer        query = null;
		query = new StringBuffer();

		query.append(" SELECT /*PM: SingleManager.java*/ /*+ INDEX_FFS(PM_PROD_TB IDX_PM_PROD_MOD_ORD) */  \n");
		query.append(" COUNT(PROD_ID) LL_CNT \n");
		// Naming the partition restricts the count to rows stored in it. The status and optional
		// filters then match getSingleSearchwPTT, so totals and pages agree.
		query.append(" FROM PM_PROD_TB PARTITION(PM_PROD_SNG_TB)  \n");
		query.append(" WHERE MOD_ORD > -1  \n");

		if(statusCD != null && !statusCD.equals(""))
			query.append("   AND STATUS_CD = ?  \n");
		else
			query.append("   AND STATUS_CD <> 'LC000070' /* Deleted */  \n");

		if(CpID != null && !CpID.equals(""))
			query.append("   AND CP_ID = ?  \n");
		if(labelID != null && !labelID.equals(""))
			query.append("   AND LABEL_ID = ?  \n");
		if(prodConfID != null && !prodConfID.equals(""))
			query.append("   AND PROD_CONF_ID = ?  \n");

		if("PROD_ID".equals(srchSelect))
			query.append("   AND PROD_ID = ?  \n");
		else if("PROD_NM".equals(srchSelect))
			query.append("   AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   											\n");
		else if("TRACK_ID".equals(srchSelect))
			query.append("   AND TRACK_ID = ?  \n");
		else if("TRACK_NM".equals(srchSelect))
			query.append("   AND UPPER(TRACK_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  											\n");
		else if("ARTIST_ID".equals(srchSelect))
			query.append("   AND ARTIST_ID = ?  \n");
		else if("ARTIST_NM".equals(srchSelect))
			query.append("   AND UPPER(ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  										\n");
		else if("ALBUM_ID".equals(srchSelect))
			query.append("   AND ALBUM_ID = ?  \n");
		else if("ALBUM_NM".equals(srchSelect))
			query.append("   AND UPPER(ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  										\n");

		return query.toString();
	}

	// **************************************************************
	//  Single - Single Reg
	//  [ 1 ] Query - Advanced Search
	// ************************************************************
	public static String  getSingleAdvSearch(String prodNM, String artistID, String albumID, String genreCD, String price, String saleDTFrom, String saleDTTo, String statusCD, String CpID, String labelID, String prodConfID)
	{

		// Advanced search page. Up to eleven optional filters replace the single srchSelect term;
		// paging works as in getSingleSearch. Placeholder order at each level is name, artist,
		// album, genre, price code, sale-from, sale-to, status, CP, label, configuration. The
		// inner list is followed by the page value, then the outer list, then the row limit.
		// Example: with only prodNM and saleDTTo set, the binds are name, to, page, name, to and
		// limit.
		StringBuffer    query = null;
		query = new StringBuffer();

		// Unlike the basic search, this select list adds DTL_NM, the value GET_CODE_NAME returns
		// for the row's STATUS_CD.
		query.append("SELECT /*+ FIRST_ROWS */ PROD_ID, PROD_NM,   								\n");
		query.append(" TRACK_ID, TRACK_NM,   												\n");
		query.append(" ARTIST_ID, ARTIST_NM,   												\n");
		query.append(" ALBUM_ID, ALBUM_NM,  													\n");
		query.append(" TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT, TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT,  \n");
		query.append(" PROD_CONF_ID, PROD_CONF_NM, SALE_FLG, TO_CHAR(PRICE,'FM9,990.00') PRICE, STATUS_CD, GET_CODE_NAME(STATUS_CD) DTL_NM \n");
		query.append(" FROM ( \n");

		query.append(" SELECT /*PM: SingleManager.java*/ /*+ INDEX(PM_PROD_SNG_TB IDX_PM_PROD_SNG_MOD_ORD)*/ * 				  		\n");
		query.append(" FROM PM_PROD_SNG_TB  																			\n");
		query.append(" WHERE MOD_ORD > -1  																			\n");
		query.append("   AND SVC_SITE_CD = 'SV000001'  																\n");
		query.append("    AND MOD_ORD <= (SELECT /*+ INDEX(PM_PROD_SNG_TB IDX_PM_PROD_SNG_MOD_ORD) */ MIN(MOD_ORD)  										\n");
		query.append("                    FROM PM_PROD_SNG_TB    													 							\n");
		query.append("                    WHERE MOD_ORD > -1  															\n");
		query.append("                      AND SVC_SITE_CD = 'SV000001'  												\n");
		// The name filter is a case-insensitive substring match with '/' as the escape character.
		if(prodNM != null && !prodNM.equals(""))
			query.append("                       AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  										\n");
		if(artistID != null && !artistID.equals(""))
			query.append("                       AND ARTIST_ID = ?  										\n");
		if(albumID != null && !albumID.equals(""))
			query.append("                       AND ALBUM_ID = ?  											\n");
		if(genreCD != null && !genreCD.equals(""))
			query.append("                       AND GNR_CD = ?  											\n");
		// The price argument is compared with BILL_CD, not with PRICE, so callers pass a billing
		// code here.
		if(price != null && !price.equals(""))
			query.append("                       AND BILL_CD = ?  											\n");
		// This is a date-window overlap test: a row qualifies when its sale ends on or after
		// saleDTFrom and starts on or before saleDTTo. Both sides are YYYYMMDD strings, which
		// compare in date order only because they have a fixed width. The arguments must therefore
		// be eight digits in that format.
		if(saleDTFrom != null && !saleDTFrom.equals(""))
			query.append("                       AND TO_CHAR(SALE_END_DT,'YYYYMMDD') >= ?  							\n");
		if(saleDTTo != null && !saleDTTo.equals(""))
			query.append("                       AND TO_CHAR(SALE_START_DT,'YYYYMMDD') <= ? 						\n");
		// Same status rule as the basic search: bind an explicit status, or exclude LC000070 with
		// no placeholder.
		if(statusCD != null && !statusCD.equals(""))
			query.append("                       AND STATUS_CD = ?  												\n");
		else
			query.append("                       AND STATUS_CD <> 'LC000070'  															\n");
		if(CpID != null && !CpID.equals(""))
			query.append("                       AND CP_ID = ?  													\n");
		if(labelID != null && !labelID.equals(""))
			query.append("                       AND LABEL_ID = ?  													\n");
		if(prodConfID != null && !prodConfID.equals(""))
			query.append("                       AND PROD_CONF_ID = ?  												\n");
		// Closes the bound subquery; the ? is the page value. Page 1 reads one row for the bound,
		// and page 2 reads eleven.
		query.append("                      AND ROWNUM <= 10 * (? - 1) + 1 )       	 										\n");


		// Outer copy of every filter, in the same order. The two lists must stay identical, or
		// every later bind position shifts.
		if(prodNM != null && !prodNM.equals(""))
			query.append("   AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  											\n");
		if(artistID != null && !artistID.equals(""))
			query.append("   AND ARTIST_ID = ?  													\n");
		if(albumID != null && !albumID.equals(""))
			query.append("   AND ALBUM_ID = ?  														\n");
		if(genreCD != null && !genreCD.equals(""))
			query.append("   AND GNR_CD = ?  														\n");
		if(price != null && !price.equals(""))
			query.append("   AND BILL_CD = ?  														\n");
		if(saleDTFrom != null && !saleDTFrom.equals(""))
			query.append("   AND TO_CHAR(SALE_END_DT,'YYYYMMDD') >= ?  													\n");
		if(saleDTTo != null && !saleDTTo.equals(""))
			query.append("   AND TO_CHAR(SALE_START_DT,'YYYYMMDD') <= ? 													\n");
		if(statusCD != null && !statusCD.equals(""))
			query.append("   AND STATUS_CD = ?  													\n");
		else
			query.append("   AND STATUS_CD <> 'LC000070'  																	\n");
		if(CpID != null && !CpID.equals(""))
			query.append("   AND CP_ID = ?  														\n");
		if(labelID != null && !labelID.equals(""))
			query.append("   AND LABEL_ID = ?  														\n");
		if(prodConfID != null && !prodConfID.equals(""))
			query.append("   AND PROD_CONF_ID = ?  												\n");
		// The row limit, always the last placeholder.
		query.append("   AND ROWNUM <= ? 														\n");
		query.append(") ");


		return query.toString();
	}
	
	// **************************************************************
	//  Single - Single Reg
	//  [ 1 ] Query - Advanced Search
	// ************************************************************
	public static String  getSingleAdvSearchwPTT(String prodNM, String artistID, String albumID, String genreCD, String price, String saleDTFrom, String saleDTTo, String statusCD, String CpID, String labelID, String prodConfID)
	{

		// Partition twin of getSingleAdvSearch, with no site filter. Its placeholder order and
		// count match getSingleAdvSearch for the same arguments.
		StringBuffer    query = null;
		query = new StringBuffer();

		query.append("SELECT /*+ FIRST_ROWS */ PROD_ID, PROD_NM,   								\n");
		query.append(" TRACK_ID, TRACK_NM,   												\n");
		query.append(" ARTIST_ID, ARTIST_NM,   												\n");
		query.append(" ALBUM_ID, ALBUM_NM,  													\n");
		query.append(" TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT, TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT,  \n");
		query.append(" PROD_CONF_ID, PROD_CONF_NM, SALE_FLG, TO_CHAR(PRICE,'FM9,990.00') PRICE, STATUS_CD, GET_CODE_NAME(STATUS_CD) DTL_NM \n");
		query.append(" FROM ( \n");

		query.append(" SELECT /*PM: SingleManager.java*/ /*+ INDEX(PM_PROD_TB IDX_PM_PROD_MOD_ORD)*/ * 				  		\n");
		// The inner block and the MIN subquery both read the PM_PROD_SNG_TB partition, so the
		// bound comes from the same rows the page is drawn from.
		query.append(" FROM PM_PROD_TB PARTITION(PM_PROD_SNG_TB)  																			\n");
		query.append(" WHERE MOD_ORD > -1  																			\n");
		query.append("    AND MOD_ORD <= (SELECT /*+ INDEX(PM_PROD_TB IDX_PM_PROD_MOD_ORD) */ MIN(MOD_ORD)  										\n");
		query.append("                    FROM PM_PROD_TB PARTITION(PM_PROD_SNG_TB)    													 							\n");
		query.append("                    WHERE MOD_ORD > -1  															\n");
		if(prodNM != null && !prodNM.equals(""))
			query.append("                       AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  										\n");
		if(artistID != null && !artistID.equals(""))
			query.append("                       AND ARTIST_ID = ?  										\n");
		if(albumID != null && !albumID.equals(""))
			query.append("                       AND ALBUM_ID = ?  											\n");
		if(genreCD != null && !genreCD.equals(""))
			query.append("                       AND GNR_CD = ?  											\n");
		if(price != null && !price.equals(""))
			query.append("                       AND BILL_CD = ?  											\n");
		if(saleDTFrom != null && !saleDTFrom.equals(""))
			query.append("                       AND TO_CHAR(SALE_END_DT,'YYYYMMDD') >= ?  							\n");
		if(saleDTTo != null && !saleDTTo.equals(""))
			query.append("                       AND TO_CHAR(SALE_START_DT,'YYYYMMDD') <= ? 						\n");
		if(statusCD != null && !statusCD.equals(""))
			query.append("                       AND STATUS_CD = ?  												\n");
		else
			query.append("                       AND STATUS_CD <> 'LC000070'  															\n");
		if(CpID != null && !CpID.equals(""))
			query.append("                       AND CP_ID = ?  													\n");
		if(labelID != null && !labelID.equals(""))
			query.append("                       AND LABEL_ID = ?  													\n");
		if(prodConfID != null && !prodConfID.equals(""))
			query.append("                       AND PROD_CONF_ID = ?  												\n");
		// Closes the bound subquery; the ? is the page value, between the inner and outer filter
		// lists.
		query.append("                      AND ROWNUM <= 10 * (? - 1) + 1 )       	 										\n");


		// Outer copy of the eleven optional filters, in the same order as the inner list.
		if(prodNM != null && !prodNM.equals(""))
			query.append("   AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  											\n");
		if(artistID != null && !artistID.equals(""))
			query.append("   AND ARTIST_ID = ?  													\n");
		if(albumID != null && !albumID.equals(""))
			query.append("   AND ALBUM_ID = ?  														\n");
		if(genreCD != null && !genreCD.equals(""))
			query.append("   AND GNR_CD = ?  														\n");
		if(price != null && !price.equals(""))
			query.append("   AND BILL_CD = ?  														\n");
		if(saleDTFrom != null && !saleDTFrom.equals(""))
			query.append("   AND TO_CHAR(SALE_END_DT,'YYYYMMDD') >= ?  													\n");
		if(saleDTTo != null && !saleDTTo.equals(""))
			query.append("   AND TO_CHAR(SALE_START_DT,'YYYYMMDD') <= ? 													\n");
		if(statusCD != null && !statusCD.equals(""))
			query.append("   AND STATUS_CD = ?  													\n");
		else
			query.append("   AND STATUS_CD <> 'LC000070'  																	\n");
		if(CpID != null && !CpID.equals(""))
			query.append("   AND CP_ID = ?  														\n");
		if(labelID != null && !labelID.equals(""))
			query.append("   AND LABEL_ID = ?  														\n");
		if(prodConfID != null && !prodConfID.equals(""))
			query.append("   AND PROD_CONF_ID = ?  												\n");
		// The row limit, the final placeholder.
		query.append("   AND ROWNUM <= ? 														\n");
		query.append(") ");


		return query.toString();
	}


	// **************************************************************
	//  Single - Single Reg
	//  [ 1 ] Query - Search Total
	// ************************************************************
	public static String  getSingleAdvSearchTotal(String prodNM, String artistID, String albumID, String genreCD, String price, String saleDTFrom, String saleDTTo, String statusCD, String CpID, String labelID, String prodConfID)
	{

		// Counts matches for the advanced filters across all pages. It uses one copy of the
		// filters, in the same order as one level of getSingleAdvSearch, with no page or limit
		// binds. COUNT(1) counts every matching row.
		StringBuffer    query = null;
		query = new StringBuffer();

		query.append(" SELECT /*PM: SingleManager.java*/ /*+ INDEX(PM_PROD_SNG_TB IDX_PM_PROD_SNG_MOD_ORD)*/ \n");
		query.append(" COUNT(1) LL_CNT \n");
		// Alias A qualifies every filter column. The site code literal keeps the count to the same
		// site as the list.
		query.append(" FROM PM_PROD_SNG_TB A \n");
		query.append(" WHERE MOD_ORD > -1  			        																	\n");
		query.append("   AND SVC_SITE_CD = 'SV000001'  																\n");
		if(prodNM != null && !prodNM.equals(""))
			query.append("   AND UPPER(A.PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  												\n");
		if(artistID != null && !artistID.equals(""))
			query.append("   AND A.ARTIST_ID = ?  														\n");
		if(albumID != null && !albumID.equals(""))
			query.append("   AND A.ALBUM_ID = ?  														\n");
		if(genreCD != null && !genreCD.equals(""))
			query.append("   AND A.GNR_CD = ?  															\n");
		if(price != null && !price.equals(""))
			query.append("   AND A.BILL_CD = ?  														\n");
		// The same overlap rule as the list: the sale ends on or after the from-date and starts on
		// or before the to-date, both compared as YYYYMMDD text.
		if(saleDTFrom != null && !saleDTFrom.equals(""))
			query.append("   AND TO_CHAR(A.SALE_END_DT,'YYYYMMDD') >= ?  													\n");
		if(saleDTTo != null && !saleDTTo.equals(""))
			query.append("   AND TO_CHAR(A.SALE_START_DT,'YYYYMMDD') <= ? 													\n");
		// Same status rule: bind a status, or exclude LC000070 with no placeholder.
		if(statusCD != null && !statusCD.equals(""))
			query.append("   AND A.STATUS_CD = ?  														\n");
		else
			query.append("   AND A.STATUS_CD <> 'LC000070'  																\n");
		if(CpID != null && !CpID.equals(""))
			query.append("   AND A.CP_ID = ?  														\n");
		if(labelID != null && !labelID.equals(""))
			query.append("   AND A.LABEL_ID = ?  													\n");
		if(prodConfID != null && !prodConfID.equals(""))
			query.append("   AND A.PROD_CONF_ID = ?  												\n");


		return query.toString();
	}
	
	// **************************************************************
	//  Single - Single Reg
	//  [ 1 ] Query - Search Total
	// ************************************************************
	public static String  getSingleAdvSearchTotalwPTT(String prodNM, String artistID, String albumID, String genreCD, String price, String saleDTFrom, String saleDTTo, String statusCD, String CpID, String labelID, String prodConfID)
	{

		// Partition twin of getSingleAdvSearchTotal. It has the same binds, reads the
		// PM_PROD_SNG_TB partition of PM_PROD_TB, and applies no site filter.
		StringBuffer    query = null;
		query = new StringBuffer();

		query.append(" SELECT /*PM: SingleManager.java*/ /*+ INDEX(PM_PROD_TB IDX_PM_PROD_MOD_ORD)*/ \n");
		query.append(" COUNT(1) LL_CNT \n");
		// The alias follows the partition clause, as Oracle syntax requires, so A still names
		// PM_PROD_TB.
		query.append(" FROM PM_PROD_TB PARTITION(PM_PROD_SNG_TB) A \n");
		query.append(" WHERE MOD_ORD > -1  																\n");
		if(prodNM != null && !prodNM.equals(""))
			query.append("   AND UPPER(A.PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  												\n");
		if(artistID != null && !artistID.equals(""))
			query.append("   AND A.ARTIST_ID = ?  														\n");
		if(albumID != null && !albumID.equals(""))
			query.append("   AND A.ALBUM_ID = ?  														\n");
		if(genreCD != null && !genreCD.equals(""))
			query.append("   AND A.GNR_CD = ?  															\n");
		if(price != null && !price.equals(""))
			query.append("   AND A.BILL_CD = ?  														\n");
		if(saleDTFrom != null && !saleDTFrom.equals(""))
			query.append("   AND TO_CHAR(A.SALE_END_DT,'YYYYMMDD') >= ?  													\n");
		if(saleDTTo != null && !saleDTTo.equals(""))
			query.append("   AND TO_CHAR(A.SALE_START_DT,'YYYYMMDD') <= ? 													\n");
		if(statusCD != null && !statusCD.equals(""))
			query.append("   AND A.STATUS_CD = ?  														\n");
		else
			query.append("   AND A.STATUS_CD <> 'LC000070'  																\n");
		if(CpID != null && !CpID.equals(""))
			query.append("   AND A.CP_ID = ?  														\n");
		if(labelID != null && !labelID.equals(""))
			query.append("   AND A.LABEL_ID = ?  													\n");
		if(prodConfID != null && !prodConfID.equals(""))
			query.append("   AND A.PROD_CONF_ID = ?  												\n");


		return query.toString();
	}


	// **************************************************************
	//  Single - Single Reg
	//  [ 1 ] Query - Track Search
	// ************************************************************
	public static String  getTrackSearch(String srchSelect, String selectedConfType, String selectedTrack, String availDTFrom, String availDTTo, String CpID)
	{
		// The comma-separated track IDs are quoted into SQL literals and written into the text;
		// they never become placeholders. The bind list is therefore only availDTFrom, availDTTo,
		// the search term and CpID, each when present. Example: with only an eight-character
		// availDTFrom and CpID, there are two binds.
		selectedTrack = quoteList(selectedTrack);

		StringBuffer    query = null;
		query = new StringBuffer();

		// Lists tracks that can be offered as singles. Each track is joined to its album; tracks
		// flagged album-only and albums with LABEL_ID '7' are dropped. Every row carries the
		// constant PROD_CONF_ID '1' and a constant PROD_CONF_NM.
		query.append(" SELECT /*PM: SingleManager.java*/ 											\n");
		query.append("        A.TRACK_ID, A.TRACK_TITLE, A.TRACK_ARTIST_ID, A.TRACK_ARTIST_NM,  	\n");
		query.append("        B.ALBUM_ID, B.ALBUM_TITLE, '1' PROD_CONF_ID, 'SNGSTDFRM' PROD_CONF_NM  	\n");
		query.append(" FROM CM_TRACK_TB A, CM_ALBUM_TB B  											\n");
		query.append(" WHERE B.ALBUM_ID = A.ALBUM_ID  											\n");
		query.append("   AND A.ALBUM_ONLY_FLG <>'Y'  											\n");
		query.append("   AND B.LABEL_ID <> '7'  												\n");

		// The IN list is appended without a trailing newline. The following conditions start with
		// a space, which keeps the tokens apart.
		if(selectedTrack != null && !selectedTrack.equals(""))
			query.append("   AND A.TRACK_ID IN ("+selectedTrack+")");

		// Date bounds are applied only when the argument is exactly eight characters. A shorter or
		// longer value is ignored and must not be bound. The comparison is on REG_DT formatted as
		// YYYYMMDD and is inclusive at both ends.
		if(availDTFrom != null && availDTFrom.length() == 8)
			query.append(" AND TO_CHAR(A.REG_DT, 'YYYYMMDD') >= ?  																	\n");
		if(availDTTo != null && availDTTo.length() == 8)
			query.append(" AND TO_CHAR(A.REG_DT, 'YYYYMMDD') <= ?  																	\n");

		// Six srchSelect values are supported here. PROD_ID and PROD_NM, which the product
		// searches accept, add no condition.
		if("TRACK_ID".equals(srchSelect))
			query.append("   AND A.TRACK_ID = ?  													\n");
		else if("TRACK_NM".equals(srchSelect))
			query.append("   AND UPPER(A.TRACK_TITLE) LIKE '%'||UPPER(?)||'%' ESCAPE '/' 													\n");
		else if("ARTIST_ID".equals(srchSelect))
			query.append("   AND A.TRACK_ARTIST_ID = ?  														\n");
		else if("ARTIST_NM".equals(srchSelect))
			query.append("   AND UPPER(A.TRACK_ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  													\n");
		else if("ALBUM_ID".equals(srchSelect))
			query.append("   AND B.ALBUM_ID = ?  														\n");
		else if("ALBUM_NM".equals(srchSelect))
			query.append("   AND UPPER(B.ALBUM_TITLE) LIKE '%'||UPPER(?)||'%' ESCAPE '/' 													\n");
		
		// CP filter: a track qualifies if any source row for it with SOURCE_TYPE_FLG 'M' belongs
		// to the CP. EXISTS only tests for a match, so several such sources do not multiply the
		// track rows.
		if(CpID != null && !CpID.equals(""))
			query.append("   AND EXISTS (SELECT '1' FROM CM_SOURCE_TB C WHERE C.TRACK_ID = A.TRACK_ID AND C.SOURCE_TYPE_FLG = 'M' AND C.CP_ID = ?) ");

		// No ORDER BY and no paging; the whole list is returned in the database's order.
		return query.toString();
	}

	// **************************************************************
	//  Single - Get Single list
	//  [ 2 ] Query - Get Track Search List Total Count
	// ************************************************************
	public static String  getTrackSearchTotal(String srchSelect, String selectedConfType, String selectedTrack, String availDTFrom, String availDTTo, String CpID)
	{
		// Count twin of getTrackSearch. It uses the same literal IN list and the same bind order:
		// availDTFrom, availDTTo, term, CpID.
		selectedTrack = quoteList(selectedTrack);
		StringBuffer        query = null;
		query = new StringBuffer();

		// COUNT(1) runs over the same join and filters as the list, keeping the two in agreement.
		// A change to any filter must be mirrored in both.
		query.append(" SELECT /*PM: SingleManager.java*/ 											\n");
		query.append("        COUNT(1) LL_CNT  													\n");
		query.append(" FROM CM_TRACK_TB A, CM_ALBUM_TB B  											\n");
		query.append(" WHERE B.ALBUM_ID = A.ALBUM_ID  											\n");
		query.append("   AND A.ALBUM_ONLY_FLG <>'Y'  											\n");
		query.append("   AND B.LABEL_ID <> '7'  												\n");

		if(selectedTrack != null && !selectedTrack.equals(""))
			query.append("   AND A.TRACK_ID IN ("+selectedTrack+")");

		if(availDTFrom != null && availDTFrom.length() == 8)
			query.append(" AND TO_CHAR(A.REG_DT, 'YYYYMMDD') >= ?  																	\n");
		if(availDTTo != null && availDTTo.length() == 8)
			query.append(" AND TO_CHAR(A.REG_DT, 'YYYYMMDD') <= ?  																	\n");

		if("TRACK_ID".equals(srchSelect))
			query.append("   AND A.TRACK_ID = ?  													\n");
		else if("TRACK_NM".equals(srchSelect))
			query.append("   AND UPPER(A.TRACK_TITLE) LIKE '%'||UPPER(?)||'%' ESCAPE '/' 													\n");
		else if("ARTIST_ID".equals(srchSelect))
			query.append("   AND A.TRACK_ARTIST_ID = ?  														\n");
		else if("ARTIST_NM".equals(srchSelect))
			query.append("   AND UPPER(A.TRACK_ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/' 													\n");
		else if("ALBUM_ID".equals(srchSelect))
			query.append("   AND B.ALBUM_ID = ?  														\n");
		else if("ALBUM_NM".equals(srchSelect))
			query.append("   AND UPPER(B.ALBUM_TITLE) LIKE '%'||UPPER(?)||'%' ESCAPE '/' 													\n");
		
		if(CpID != null && !CpID.equals(""))
			query.append("   AND EXISTS (SELECT '1' FROM CM_SOURCE_TB C WHERE C.TRACK_ID = A.TRACK_ID AND C.SOURCE_TYPE_FLG = 'M' AND C.CP_ID = ?) ");

		return query.toString();
	}


	// **************************************************************
	//  Single - Single Update
	//  [ 1 ] Query - Self status update
	// ************************************************************
	public static String  getSingleSelf(String statusCD, String CpID, String batchFlg)
	{
		// Changes one product's status and stamps the modifier. Binds: new status, modifier,
		// current status if statusCD is given, PROD_ID, and CP if given. A batchFlg of 'Y' adds a
		// literal condition with no bind. Example: with statusCD and CpID set there are five
		// binds.
		StringBuffer        query = null;
		query = new StringBuffer();

		query.append(" UPDATE /*PM: SingleManager.java*/ PM_PROD_SNG_TB  												\n");
		// Assigning PM_PROD_ORD_SQ.NEXTVAL to MOD_ORD gives the row a new sequence value on each
		// update. That changes where the MOD_ORD-based paging of the search builders places the
		// row.
		query.append(" SET STATUS_CD = ? , MOD_USR_ID = ?, MOD_DT = SYSDATE, MOD_ORD = PM_PROD_ORD_SQ.NEXTVAL  	\n");
		query.append(" WHERE PROD_TYPE_CD = 'PT000001'  														\n");
		// When given, statusCD guards the current status. If the row has already moved to another
		// status, the WHERE clause fails and zero rows are updated, which shows in the update
		// count.
		if( statusCD != null && !"".equals(statusCD))
			query.append("   AND STATUS_CD = ?  														\n");
		query.append("   AND PROD_ID = ?  														\n");
		if(CpID != null && !"".equals(CpID) )
			query.append("   AND CP_ID = ?  															\n");
		// Only the exact value 'Y' restricts the update to batch-flagged rows. Any other value,
		// including lowercase 'y', leaves BATCH_FLG unchecked.
		if(batchFlg != null && batchFlg.equals("Y") )
			query.append("   AND BATCH_FLG = 'Y'															\n");

		return query.toString();
	}
	
	// **************************************************************
	//  Single - Single Update
	//  [ 1 ] Query - Self status update
	// ************************************************************
	public static String  getSingleSelfwPTT(String statusCD, String CpID, String batchFlg)
	{
		// PM_PROD_TB twin of getSingleSelf, with the same bind order. The table is not narrowed to
		// a partition, so the PROD_TYPE_CD 'PT000001' condition is what keeps the update to this
		// product type.
		StringBuffer        query = null;
		query = new StringBuffer();

		query.append(" UPDATE /*PM: SingleManager.java*/ PM_PROD_TB  												\n");
		query.append(" SET STATUS_CD = ? , MOD_USR_ID = ?, MOD_DT = SYSDATE, MOD_ORD = PM_PROD_ORD_SQ.NEXTVAL  	\n");
		query.append(" WHERE PROD_TYPE_CD = 'PT000001'  														\n");
		if( statusCD != null && !"".equals(statusCD))
			query.append("   AND STATUS_CD = ?  														\n");
		query.append("   AND PROD_ID = ?  														\n");
		if(CpID != null && !"".equals(CpID) )
			query.append("   AND CP_ID = ?  															\n");
		if(batchFlg != null && batchFlg.equals("Y") )
			query.append("   AND BATCH_FLG = 'Y'															\n");

		return query.toString();
	}


	// **************************************************************
	//  Single - Single Update
	//  [ 2 ] Query - Sibling status update
	// ************************************************************
	public static String  getSingleSiblingQuery(String statusCD, String CpID, String isMaster)
	{
		// Sets a new status on every product of an album whose configuration has PROD_DFLT_FLG
		// '1'. An isMaster of 'Y' switches the updated table, but the product IDs always come from
		// PM_PROD_SNG_TB. Binds: new status, album ID, current status if given, CP if given, and
		// CP a second time for the configuration subquery. Example: with CpID set and no statusCD
		// there are four binds.
		StringBuffer        query = null;
		query = new StringBuffer();

		if(isMaster != null && isMaster.equals("Y") )
			query.append(" UPDATE /*PM: SingleManager.java*/ PM_PROD_SNG_MASTER_TB  \n");
		else
			query.append(" UPDATE /*PM: SingleManager.java*/ PM_PROD_SNG_TB  \n");
		query.append(" SET STATUS_CD = ?  \n");
		// DISTINCT in the IN subquery does not change which rows match, since IN already ignores
		// duplicate IDs.
		query.append(" WHERE PROD_ID IN (  \n");
		query.append("                   SELECT DISTINCT PROD_ID  \n");
		query.append("                   FROM PM_PROD_SNG_TB  \n");
		query.append("                   WHERE PROD_TYPE_CD = 'PT000001'  \n");
		query.append("                     AND ALBUM_ID = ?  \n");
		if( statusCD != null && !"".equals(statusCD))
			query.append("                     AND STATUS_CD = ?  \n");
		if(CpID != null && !"".equals(CpID) )
			query.append("                     AND CP_ID = ?  \n");
		query.append("                     AND PROD_CONF_ID IN (SELECT PROD_CONF_ID   \n");
		query.append("                                          FROM PM_PROD_CONF_TB   \n");
		query.append("                                          WHERE PROD_TYPE_CD = 'PT000001'   \n");
		// This second CP condition is appended inside the PM_PROD_CONF_TB subquery, so the CP must
		// own both the product and its configuration.
		if(CpID != null && !"".equals(CpID) )
			query.append("                     AND CP_ID = ?  \n");
		query.append("                                            AND PROD_DFLT_FLG = '1')  \n");
		query.append("                  )  \n");

		return query.toString();
	}

	// **************************************************************
	//  Single - Single Update
	//  [ 6 ] Query - Album Sibling status update
	// ************************************************************
	public static String  getAlbumSiblingQuery(String statusCD, String CpID, String isMaster)
	{
		// Album-product counterpart of getSingleSiblingQuery. It has the same shape and bind
		// order, but works over the album tables, with product type PT000002 in both the product
		// filter and the configuration filter.
		StringBuffer        query = null;
		query = new StringBuffer();

		if(isMaster != null && isMaster.equals("Y") )
			query.append(" UPDATE /*PM: SingleManager.java*/ PM_PROD_ALB_MASTER_TB  \n");
		else
			query.append(" UPDATE /*PM: SingleManager.java*/ PM_PROD_ALB_TB  \n");
		query.append(" SET STATUS_CD = ?  \n");
		query.append(" WHERE PROD_ID IN (  \n");
		query.append("                   SELECT DISTINCT PROD_ID  \n");
		query.append("                   FROM PM_PROD_ALB_TB  \n");
		query.append("                   WHERE PROD_TYPE_CD = 'PT000002'  \n");
		query.append("                     AND ALBUM_ID = ?  \n");
		if( statusCD != null && !"".equals(statusCD))
			query.append("                     AND STATUS_CD = ?  \n");
		if(CpID != null && !"".equals(CpID) )
			query.append("                     AND CP_ID = ?  \n");
		query.append("                     AND PROD_CONF_ID IN (SELECT PROD_CONF_ID   \n");
		query.append("                                          FROM PM_PROD_CONF_TB   \n");
		query.append("                                          WHERE PROD_TYPE_CD = 'PT000002'   \n");
		// As in the single version, a given CP is bound a second time here, inside the
		// configuration subquery.
		if(CpID != null && !"".equals(CpID) )
			query.append("                     AND CP_ID = ?  \n");
		query.append("                                            AND PROD_DFLT_FLG = '1')  \n");
		query.append("                  )  \n");

		return query.toString();
	}

	// **************************************************************
	//  Single - Get Single list
	//  [ 5 ] Query - Get Product Configuration Info Search
	// ************************************************************
	public static String  getProdConfigSearchQuery(String CpID)
	{
		// One bind: the product type code. Rows are ordered by the default flag and then by
		// configuration name, with PRICE formatted by the FM9,990.00 mask.
		StringBuffer        query = null;
		query = new StringBuffer();

		query.append(" SELECT /*PM: SingleManager.java*/ 																		\n");
		query.append("        PROD_CONF_ID, PROD_CONF_NM, PROD_TYPE_CD, SVC_SITE_CD, GET_CODE_NAME(SVC_SITE_CD) SVC_SITE_NM, TO_CHAR(PRICE,'FM9,990.00') PRICE, 	\n");
		query.append("        PROD_DFLT_FLG, BILL_CD, CP_ID, CP_NM, SOURCE_TYPE_FLG 													\n");
		query.append(" FROM PM_PROD_CONF_TB                     																	\n");
		query.append(" WHERE PROD_TYPE_CD = ?                    																	    \n");
		query.append(" ORDER BY PROD_DFLT_FLG, PROD_CONF_NM                                                                						\n");

		return query.toString();
	}

	// **************************
	//  Get genre list
	// **************************
	public static String  getGenreSearchQuery()
	{
		// Genre list with no binds. It returns available rows of code class 'GR' whose DTL_CD
		// characters three to six are '0000', ordered by DTL_CD.
		StringBuffer        query = null;
		query = new StringBuffer();
		query.append(" SELECT /*PM: SingleManager.java*/ 	\n");
		query.append("        DTL_NM, FULL_CC_CD 					\n");
		query.append(" FROM CC_DTL_TB 					\n");
		query.append(" WHERE CC_CD ='GR' 					\n");
		query.append("   AND SUBSTR(DTL_CD, 3, 4) = '0000' 					\n");
		query.append("   AND AVAIL_FLG = 'Y' 					\n");
		query.append(" ORDER BY DTL_CD 					\n");

		return query.toString();
	}

	// **************************************************************
	//  Group Update
	//  [ 2 ] Query - Sibling status update
	// ************************************************************
	public static String  getGroupSiblingQuery(String isMaster)
	{
		// Sets one status on every product listed under a group product. Two binds: the new
		// status, then GRP_PROD_ID. An isMaster of 'Y' switches the target table; the member IDs
		// always come from PM_PROD_GRP_ATTR_TB.
		StringBuffer        query = null;
		query = new StringBuffer();

		if(isMaster != null && isMaster.equals("Y") )
			query.append(" UPDATE /*PM: SingleManager.java*/ PM_PROD_SNG_MASTER_TB  \n");
		else
			query.append(" UPDATE /*PM: SingleManager.java*/ PM_PROD_GRP_TB  \n");
		query.append(" SET STATUS_CD = ?  \n");
		query.append(" WHERE PROD_ID IN (SELECT DISTINCT PROD_ID  \n");
		query.append("                   FROM PM_PROD_GRP_ATTR_TB   \n");
		query.append("                   WHERE GRP_PROD_ID = ?)  \n");

		return query.toString();
	}

	// **************************************************************
	//  Single - Single Modify
	//  [ 1 ] Query - get product detail
	// ************************************************************
	public static String  getProductDetail()
	{
		// Full detail of one single product, with PROD_ID as the only bind. Dates come back as
		// strings: YYYYMMDD for sale and discount dates, and YYYYMMDDHH24MISS for REG_DT and
		// MOD_DT.
		StringBuffer        query = null;
		query = new StringBuffer();

		query.append(" SELECT  /*PM: SingleManager.java*/ 															 	\n");
		query.append("        PROD_ID, PROD_NM,   																\n");
		query.append("        TRACK_ID, TRACK_NM,   															\n");
		query.append("        ARTIST_ID, ARTIST_NM,   															\n");
		query.append("        ALBUM_ID, ALBUM_NM, STATUS_CD, 												\n");
		query.append("        SVC_SITE_CD, GET_CODE_NAME(SVC_SITE_CD) SVC_SITE_NM,  							\n");
		query.append("        TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT,  								\n");
		query.append("        TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT,  									\n");
		query.append("        PROD_CONF_ID, PROD_CONF_NM, SALE_FLG, TO_CHAR(PRICE,'FM9,990.00') PRICE, BILL_CD, \n");
		query.append("        DC_FLG, DC_PRICE, DC_RATE, DC_BILL_CD,  											\n");
		query.append("        REG_USR_ID, MOD_USR_ID,  															\n");
		query.append("        TO_CHAR(REG_DT,'YYYYMMDDHH24MISS') REG_DT,  										\n");
		query.append("        TO_CHAR(MOD_DT,'YYYYMMDDHH24MISS') MOD_DT,  										\n");
		query.append("        TO_CHAR(DC_START_DT,'YYYYMMDD') DC_START_DT,  									\n");
		query.append("        TO_CHAR(DC_END_DT,'YYYYMMDD') DC_END_DT,   										\n");
		// The discount dates are selected a second time under _INPUT aliases, so the same value is
		// available under both names.
		query.append("        TO_CHAR(DC_START_DT,'YYYYMMDD') DC_START_DT_INPUT,  								\n");
		query.append("        TO_CHAR(DC_END_DT,'YYYYMMDD') DC_END_DT_INPUT,   									\n");
		// The last four derived columns come from database functions applied to PROD_CONF_ID.
		// Callers read them by the aliases given here, not by the function names.
		query.append("        GET_SRCTYPE_NAME(PROD_CONF_ID) SOURCE_TYPE_FLG,  									\n");
		query.append("        GET_DLST_ID(PROD_CONF_ID) SVC_TYPE_CD,   											\n");
		query.append("        GET_WEBWAP_ID(PROD_CONF_ID) SVC_CHNL_CD,   										\n");
		query.append("        GET_REP_RGID_NAME(PROD_CONF_ID) RIGHT_GROUP_NM, CP_ID   							\n");
		query.append(" FROM PM_PROD_SNG_TB  													 						\n");
		query.append(" WHERE PROD_ID = ?  														 					\n");

		return query.toString();
	}
	
	// **************************************************************
	//  Single - Single Modify
	//  [ 1 ] Query - get product detail
	// ************************************************************
	public static String  getProductDetailwPTT()
	{
		// Same columns as getProductDetail, read from the whole PM_PROD_TB without a partition or
		// product-type condition. The single bind is again PROD_ID.
		StringBuffer        query = null;
		query = new StringBuffer();

		query.append(" SELECT  /*PM: SingleManager.java*/ 															 	\n");
		query.append("        PROD_ID, PROD_NM,   																\n");
		query.append("        TRACK_ID, TRACK_NM,   															\n");
		query.append("        ARTIST_ID, ARTIST_NM,   															\n");
		query.append("        ALBUM_ID, ALBUM_NM, STATUS_CD, 												\n");
		query.append("        SVC_SITE_CD, GET_CODE_NAME(SVC_SITE_CD) SVC_SITE_NM,  							\n");
		query.append("        TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT,  								\n");
		query.append("        TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT,  									\n");
		query.append("        PROD_CONF_ID, PROD_CONF_NM, SALE_FLG, TO_CHAR(PRICE,'FM9,990.00') PRICE, BILL_CD, \n");
		query.append("        DC_FLG, DC_PRICE, DC_RATE, DC_BILL_CD,  											\n");
		query.append("        REG_USR_ID, MOD_USR_ID,  															\n");
		query.append("        TO_CHAR(REG_DT,'YYYYMMDDHH24MISS') REG_DT,  										\n");
		query.append("        TO_CHAR(MOD_DT,'YYYYMMDDHH24MISS') MOD_DT,  										\n");
		query.append("        TO_CHAR(DC_START_DT,'YYYYMMDD') DC_START_DT,  									\n");
		query.append("        TO_CHAR(DC_END_DT,'YYYYMMDD') DC_END_DT,   										\n");
		query.append("        TO_CHAR(DC_START_DT,'YYYYMMDD') DC_START_DT_INPUT,  								\n");
		query.append("        TO_CHAR(DC_END_DT,'YYYYMMDD') DC_END_DT_INPUT,   									\n");
		query.append("        GET_SRCTYPE_NAME(PROD_CONF_ID) SOURCE_TYPE_FLG,  									\n");
		query.append("        GET_DLST_ID(PROD_CONF_ID) SVC_TYPE_CD,   											\n");
		query.append("        GET_WEBWAP_ID(PROD_CONF_ID) SVC_CHNL_CD,   										\n");
		query.append("        GET_REP_RGID_NAME(PROD_CONF_ID) RIGHT_GROUP_NM, CP_ID   							\n");
		query.append(" FROM PM_PROD_TB  													 						\n");
		query.append(" WHERE PROD_ID = ?  														 					\n");

		return query.toString();
	}

	// **************************************************************
	//  Single - Single Modify
	//  [ 2 ] Query - Track Album Detail
	// ************************************************************
	public static String  getTrackAlbumDetail()
	{
		// Track and album detail for one track. The one bind is passed through GET_TRACK_ID. NVL
		// supplies '-' for missing text fields and 0 for a missing TRACK_ORDER or DISK_NO.
		// RELEASE_DT falls back to the album's REG_DT when it is null.
		StringBuffer        query = null;
		query = new StringBuffer();

		query.append(" SELECT /*PM: SingleManager.java*/ 															\n");
		query.append("        A.TRACK_ID, A.TRACK_TITLE, A.TRACK_OTHER_TITLE, NVL(A.TRACK_ORDER,0) TRACK_ORDER,  	\n");
		query.append("        A.TRACK_KEYWD, NVL(A.TRACK_VERSION,'-') TRACK_VERSION, A.TRACK_ARTIST_ID, A.TRACK_ARTIST_NM,  	\n");
		query.append("        A.ISRC, A.PLAY_TIME,   															\n");
		query.append("        A.GNR_CD, NVL(GET_CODE_NAME(A.GNR_CD),'-') GNR_NM, 	A.SUB_GNR_CD, NVL(GET_CODE_NAME(A.SUB_GNR_CD),'-') SUB_GNR_NM,  	    \n");
		query.append("        A.CAT_CD, NVL(A.P_LINE,'-') P_LINE, NVL(A.C_LINE,'-') C_LINE, NVL(A.ADULT_FLG,'-') ADULT_FLG, 	\n");
		query.append("        A.HIT_TRACK_FLG, TO_CHAR(A.REG_DT,'YYYYMMDDHH24MISS') REG_DT, A.REG_USR_ID, TO_CHAR(A.MOD_DT,'YYYYMMDDHH24MISS') MOD_DT,  	\n");
		query.append("        A.MOD_USR_ID, A.ALBUM_ID, NVL(A.DISK_NO,0) DISK_NO, A.CODEC_TYPE_VAL, 					\n");
		// ALBUM_ID is selected from both tables. The join makes the values equal, but the result
		// has two columns with that name, and a JDBC lookup by label returns the first.
		query.append("        B.ALBUM_ID, B.ALBUM_TITLE, B.ALBUM_OTHER_TITLE, B.ALBUM_TYPE_CD, 						\n");
		query.append("        NVL(B.ALBUM_VERSION,'-') ALBUM_VERSION, B.ALBUM_ARTIST_ID, B.ALBUM_ARTIST_NM, B.TOT_DISK_CNT, 	\n");
		query.append("        B.TOT_TRACK_CNT, B.INTRO, B.REVIEW, B.ALBUM_KEYWD, B.LABEL_ID,  						\n");
		query.append("        B.UPC, NVL(TO_CHAR(B.RELEASE_DT,'YYYYMMDD'), TO_CHAR(B.REG_DT,'YYYYMMDD')) RELEASE_DT \n");
		query.append(" FROM CM_TRACK_TB A, CM_ALBUM_TB B 															\n");
		query.append(" WHERE B.ALBUM_ID = A.ALBUM_ID 															\n");
		query.append("   AND A.TRACK_ID = GET_TRACK_ID(?) 														\n");

		return query.toString();
	}

	// **************************************************************
	//  Single - Single Modify
	//  [ 3 ] Query - Get Related Product Detail
	// ************************************************************
	public static String  getRelatedProductDetail()
	{
		// Lists products related to a single product as the union of three sets: album products of
		// the same album, other single products of the same track, and the members of a group
		// product. Binds, in order: album lookup argument, track lookup argument, PROD_ID to
		// exclude, group product ID, four in all.
		StringBuffer        query = null;
		query = new StringBuffer();

		query.append(" SELECT * FROM                                                                                    \n");
		query.append(" (                                                                                                \n");
		query.append(" SELECT /*PM: SingleManager.java*/                                                                \n");
		query.append("        PROD_ID, PROD_NM, PROD_TYPE_CD,                                                           \n");
		query.append("        GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM,                                                 \n");
		// NVL puts 'GROUP' in PROD_CONF_NM when a row has no configuration name.
		query.append("        PROD_CONF_ID, NVL(PROD_CONF_NM, 'GROUP') PROD_CONF_NM, TO_CHAR(PRICE,'FM9,990.00') PRICE, \n");
		query.append("        STATUS_CD, GET_CODE_NAME(STATUS_CD) STATUS_NM                                             \n");
		query.append(" FROM PM_PROD_ALB_TB                                                                              \n");
		query.append(" WHERE ALBUM_ID = GET_ALBUM_ID(?) AND PROD_TYPE_CD = 'PT000002'                                   \n");
		// UNION, not UNION ALL, removes duplicate rows across the three sets. There is no ORDER
		// BY, so the output order is not fixed.
		query.append(" ) UNION (                                                                                        \n");
		query.append(" SELECT /*PM: SingleManager.java*/                                                                \n");
		query.append("        PROD_ID, PROD_NM, PROD_TYPE_CD,                                                           \n");
		query.append("        GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM,                                                 \n");
		query.append("        PROD_CONF_ID, NVL(PROD_CONF_NM, 'GROUP') PROD_CONF_NM, TO_CHAR(PRICE,'FM9,990.00') PRICE, \n");
		query.append("        STATUS_CD, GET_CODE_NAME(STATUS_CD) STATUS_NM                                             \n");
		query.append(" FROM PM_PROD_SNG_TB                                                                              \n");
		// PROD_ID <> ? keeps the product itself out of the track branch only; the album and group
		// branches have no such exclusion.
		query.append(" WHERE TRACK_ID = GET_TRACK_ID(?) AND PROD_TYPE_CD = 'PT000001' AND PROD_ID <> ?                  \n");
		query.append(" ) UNION                                                                                          \n");
		query.append(" (                                                                                                \n");
		query.append(" SELECT /*PM: SingleManager.java*/                                                                \n");
		query.append("        PROD_ID, PROD_NM, PROD_TYPE_CD,                                                           \n");
		query.append("        GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM,                                                 \n");
		query.append("        PROD_CONF_ID, NVL(PROD_CONF_NM, 'GROUP') PROD_CONF_NM, TO_CHAR(PRICE,'FM9,990.00') PRICE, \n");
		query.append("        STATUS_CD, GET_CODE_NAME(STATUS_CD) STATUS_NM                                             \n");
		query.append(" FROM PM_PROD_GRP_TB                                                                              \n");
		query.append(" WHERE PROD_ID IN (SELECT PROD_ID FROM PM_PROD_GRP_ATTR_TB WHERE GRP_PROD_ID = ?                  \n");
		query.append(" ) )                                                                                              \n");

		return query.toString();
	}

	// **************************************************************
	//  Single - Single Modify
	//  [ 3 ] Query - Get Related Product Detail
	// ************************************************************
	public static String  getRelatedProductDetailwPTT()
	{
		// Partition-table twin of getRelatedProductDetail. The album and track branches become one
		// scan of PM_PROD_TB joined by OR, and the group members also come from PM_PROD_TB. The
		// four binds keep the same order as the non-partition version.
		StringBuffer        query = null;
		query = new StringBuffer();

		query.append(" SELECT * FROM                                                                                    \n");
		query.append(" (                                                                                                \n");
		query.append(" SELECT /*PM: SingleManager.java*/                                                                \n");
		query.append("        PROD_ID, PROD_NM, PROD_TYPE_CD,                                                           \n");
		query.append("        GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM,                                                 \n");
		query.append("        PROD_CONF_ID, NVL(PROD_CONF_NM, 'GROUP') PROD_CONF_NM, TO_CHAR(PRICE,'FM9,990.00') PRICE, \n");
		query.append("        STATUS_CD, GET_CODE_NAME(STATUS_CD) STATUS_NM                                             \n");
		query.append(" FROM PM_PROD_TB                                                                                  \n");		
		// The album lookup argument comes first and the track lookup argument second, matching the
		// branch order of the non-partition version.
		query.append(" WHERE (ALBUM_ID = GET_ALBUM_ID(?) AND PROD_TYPE_CD = 'PT000002')  								\n");
		query.append("    OR (TRACK_ID = GET_TRACK_ID(?) AND PROD_TYPE_CD = 'PT000001' AND PROD_ID <> ?)   			\n");
		query.append(" ) UNION                                                          								\n");
		query.append(" (                                                                                                \n");
		query.append(" SELECT /*PM: SingleManager.java*/                                                                \n");
		query.append("        PROD_ID, PROD_NM, PROD_TYPE_CD,                                                           \n");
		query.append("        GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM,                                                 \n");
		query.append("        PROD_CONF_ID, NVL(PROD_CONF_NM, 'GROUP') PROD_CONF_NM, TO_CHAR(PRICE,'FM9,990.00') PRICE, \n");
		query.append("        STATUS_CD, GET_CODE_NAME(STATUS_CD) STATUS_NM                                             \n");
		query.append(" FROM PM_PROD_TB                                                                              	\n");
		// Group members are read from PM_PROD_TB with no product-type condition, so a member
		// appears whatever its type.
		query.append(" WHERE (PROD_ID IN (SELECT PROD_ID FROM PM_PROD_GRP_ATTR_TB WHERE GRP_PROD_ID = ?))              \n");
		query.append(" )                                                                                                \n");

		return query.toString();
	}


	// **************************************************************
	//  Single - Single Modify
	//  [ 4 ] Query - Get Product Configure Detail Info Search
	// ************************************************************
	public static String  getProductConfigDetail()
	{
		// One bind: PROD_CONF_ID. Returns the same columns as getProdConfigSearchQuery for a
		// single configuration, with PRICE formatted by the same mask.
		StringBuffer        query = null;
		query = new StringBuffer();

		query.append(" SELECT /*PM: SingleManager.java*/ 															\n");
		query.append("        PROD_CONF_ID, PROD_CONF_NM, PROD_TYPE_CD, SVC_SITE_CD, GET_CODE_NAME(SVC_SITE_CD) SVC_SITE_NM, TO_CHAR(PRICE,'FM9,990.00') PRICE, 	\n");
		query.append("        PROD_DFLT_FLG, BILL_CD, CP_ID, CP_NM, SOURCE_TYPE_FLG 													\n");
		query.append(" FROM PM_PROD_CONF_TB                     																	\n");
		query.append(" WHERE PROD_CONF_ID = ?                    																	    \n");

		return query.toString();
	}

	// **************************************************************
	//  Single - Single Modify
	//  [ 5 ] Query - Get Product Configure Attributes Detail Info Search
	// ************************************************************
	public static String  getProductConfigAttrDetail()
	{
		// Attributes of one configuration, with one bind. Rows are sorted by DRM system, service
		// type, channel and then codec, so rows for the same DRM system stay together.
		StringBuffer        query = null;
		query = new StringBuffer();

		query.append(" SELECT /*PM: SingleManager.java*/ SVC_CHNL_CD, GET_CODE_NAME(SVC_CHNL_CD) SVC_CHNL_NM, \n");
		query.append("        DRM_SYS_ID, GET_DRM_SYS_NAME(DRM_SYS_ID) DRM_SYS_NM, SVC_TYPE_CD, RIGHT_GRP_ID, GET_RIGHT_GRP_NAME(RIGHT_GRP_ID) RIGHT_GRP_NM,  \n");
		query.append("        CODEC_TYPE_CD, SOURCE_TYPE_FLG \n");
		query.append(" FROM PM_PROD_CONF_ATTR_TB \n");
		query.append(" WHERE PROD_CONF_ID = ? \n");
		query.append(" ORDER BY DRM_SYS_ID, SVC_TYPE_CD, SVC_CHNL_CD, CODEC_TYPE_CD \n");

		return query.toString();
	}

	// **************************************************************
	//  Single - Single Modify
	//  [ 6 ] Query - Get All Price By CP
	// ************************************************************
	public static String  getPriceByCP(String CpID)
	{
		// Active billing codes for product type PT000001, with prices formatted as text. When CpID
		// is given, one bind filters BP_ID; otherwise every active code of that type is returned
		// and nothing is bound.
		StringBuffer        query = null;
		query = new StringBuffer();

		query.append(" SELECT /*PM: SingleManager.java*/ BILL_CD, BP_ID, BILL_CD_NM, PROD_TYPE_CD, \n");
		query.append("        GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM, TO_CHAR(BILL_PRICE,'FM9,990.00') BILL_PRICE, TO_CHAR(BP_PRICE,'FM9,990.00') BP_PRICE, SVC_CHNL_CD, BP_BILL_CD, GET_CODE_NAME(SVC_CHNL_CD) SVC_CHNL_NM  \n");
		query.append(" FROM PM_BILL_CD_TB \n");
		query.append(" WHERE PROD_TYPE_CD = 'PT000001' \n");
		query.append("    AND STATUS_FLG = 'Y' \n");
		if(CpID != null && !"".equals(CpID)) {
			query.append("   AND BP_ID = ? \n");
		}

		return query.toString();
	}

	// **************************************************************
	//  Product - Product Modify
	//  [ 1- 1 ] Query - Product Modify
	// ************************************************************
	public static String  getProductModify(String dcFlg)
	{
		// Updates one single product's name, billing and discount. Without a discount the binds
		// are name, bill code, bill code again for the PRICE lookup, DC_FLG, modifier and PROD_ID,
		// six in all. With dcFlg 'Y', the discount rate, discount bill code, discount bill code
		// again for DC_PRICE, start date and end date follow DC_FLG, making eleven.
		StringBuffer        query = null;
		query = new StringBuffer();

		query.append(" UPDATE /*PM: SingleManager.java*/ PM_PROD_SNG_TB SET PROD_NM = ? \n");
		query.append("                     , BILL_CD = ? \n");
		// PRICE is recomputed from the bill code through GET_BILL_CODE_NAME. NVL stores 0 when
		// that function gives NULL.
		query.append("                     , PRICE = NVL(GET_BILL_CODE_NAME(?),0) \n");
		query.append("                     , DC_FLG = ? \n");
		// When dcFlg is not 'Y', the discount columns are left as they are. The earlier rate,
		// price and dates stay in the row whatever value is bound to DC_FLG.
		if(dcFlg != null && "Y".equals(dcFlg)) {
			query.append("                     , DC_RATE = ? \n");
			query.append("                     , DC_BILL_CD = ? \n");
			query.append("                     , DC_PRICE = NVL(GET_BILL_CODE_NAME(?),0) \n");
			// Dates are parsed with the YYYYMMDD mask. A value in another format makes the whole
			// update fail with a conversion error.
			query.append("                     , DC_START_DT = TO_DATE(?,'YYYYMMDD') \n");
			query.append("                     , DC_END_DT = TO_DATE(?,'YYYYMMDD') \n");
		}
		// Like the status update, this bumps MOD_ORD from the sequence, which moves the product
		// within the MOD_ORD-ordered search pages.
		query.append("                     , MOD_DT = SYSDATE, MOD_USR_ID = ? , MOD_ORD = PM_PROD_ORD_SQ.NEXTVAL \n");
		query.append(" WHERE PROD_ID = ? \n");

		return query.toString();
	}

	// **************************************************************
	//  Product - Product Modify
	//  [ 1- 1 ] Query - Product Modify
	// ************************************************************
	public static String  getProductModifywPTT(String dcFlg)
	{
		// Partition-table update. Unlike getProductModify, DC_FLG is bound only when dcFlg is "Y".
		// Otherwise the statement has one fewer bind, and DC_FLG is set to 'N'.
		StringBuffer        query = null;
		// Bind order with dcFlg 'Y': name, bill code, bill code, DC_FLG, rate, discount bill code,
		// discount bill code, start, end, modifier, PROD_ID. Otherwise: name, bill code, bill
		// code, modifier, PROD_ID.
		query = new StringBuffer();

		query.append(" UPDATE /*PM: SingleManager.java*/ PM_PROD_TB SET PROD_NM = ? \n");
		query.append("                     , BILL_CD = ? \n");
		query.append("                     , PRICE = NVL(GET_BILL_CODE_NAME(?),0) \n");		
		if(dcFlg != null && "Y".equals(dcFlg)) {
			query.append("                     , DC_FLG = ? \n");
			query.append("                     , DC_RATE = ? \n");
			query.append("                     , DC_BILL_CD = ? \n");
			query.append("                     , DC_PRICE = NVL(GET_BILL_CODE_NAME(?),0) \n");
			query.append("                     , DC_START_DT = TO_DATE(?,'YYYYMMDD') \n");
			query.append("                     , DC_END_DT = TO_DATE(?,'YYYYMMDD') \n");
		} else {
			// Only DC_FLG is reset here; the rate, discount price and dates keep their previous
			// values.
			query.append("                     , DC_FLG = 'N' \n");
		}
		query.append("                     , MOD_DT = SYSDATE, MOD_USR_ID = ? , MOD_ORD = PM_PROD_ORD_SQ.NEXTVAL \n");
		query.append(" WHERE PROD_ID = ? \n");

		return query.toString();
	}

	//  **************************************************************
	//   * Single - Single Reg
	//   *  [ 3 ] Query - 싱글상품등록
	//   * ************************************************************
	public static String    getOneProductInsert(String dcFlg)
	{		
		// Registers one single product for a track with INSERT ... SELECT. Track and album text
		// come from CM_TRACK_TB and CM_ALBUM_TB, and the sale dates and CP come from the track's
		// sources. Without a discount there are fifteen binds: PROD_ID, configuration twice, site,
		// track, bill code, configuration, bill code, track, configuration, registering user,
		// batch flag, configuration, track, track. With dcFlg 'Y', five discount binds follow the
		// GET_SALE_FLG pair, making twenty.
		StringBuffer        query = null;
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
		// PROD_NM and TRACK_NM both take the track title, so a new product starts out named after
		// its track.
		query.append(" ,A.TRACK_TITLE                                         \n");
		query.append(" ,?         /*:svcSiteCD*/                              \n");
		query.append(" ,?   /*:track_id*/                                     \n");
		query.append(" ,A.TRACK_TITLE                                         \n");
		query.append(" ,A.ALBUM_ID                                            \n");
		query.append(" ,B.ALBUM_TITLE                                         \n");
		query.append(" ,A.TRACK_ARTIST_ID                                     \n");
		query.append(" ,A.TRACK_ARTIST_NM                                     \n");
		// PRICE is looked up by GET_BILL_PRICE_BYCHNL from the bill code and configuration. The
		// partition twin instead uses GET_BILL_CODE_NAME with the bill code alone and has one bind
		// fewer here.
		query.append(" ,GET_BILL_PRICE_BYCHNL(?/*:billCd*/,? /*prodConfId*/ ) \n");
		query.append(" ,?         /*:billCd*/                                 \n");
		query.append(" ,C.SALE_START_DT                                       \n");
		query.append(" ,C.SALE_END_DT                                         \n");
		query.append(" ,GET_SALE_FLG(?,?) /*:track_id,prod_conf_id:*/         \n");
		// Discount branch: DC_FLG is the literal 'Y' and DC_PRICE comes from the trimmed discount
		// bill code. Otherwise all six discount columns are written as 'N' or NULL and take no
		// binds.
		if(dcFlg != null && "Y".equals(dcFlg)) {
			query.append(" ,'Y'/*:dcFlg*/                                         \n");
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
		// A new product starts with status LC000010 and with REG_DT and MOD_DT both set from
		// sysdate. MOD_USR_ID and PROD_DESC start NULL.
		query.append(" ,'LC000010'                                            \n");
		query.append(" ,?                                                     \n");
		query.append(" ,NULL                                                  \n");
		query.append(" ,sysdate                                               \n");
		query.append(" ,sysdate                                                  \n");
		// The new row takes the next PM_PROD_ORD_SQ value as MOD_ORD, which places it in the
		// MOD_ORD-based search pages.
		query.append(" ,PM_PROD_ORD_SQ.NEXTVAL                         \n");
		query.append(" ,NULL                                                  \n");
		// CP_ID and CP_NM come from subquery C, not from an argument.
		query.append(" ,C.CP_ID/*:CpID*/                                            \n");
		query.append(" ,B.LABEL_ID                                            \n");
		query.append(" ,GET_BP_NAME(C.CP_ID/*:CpID*/)                               \n");
		query.append(" ,GET_BP_NAME(B.LABEL_ID)                               \n");
		query.append(" ,?  /*batch_flg*/                                       \n");
		query.append(" ,A.GNR_CD                                              \n");
		query.append(" FROM CM_TRACK_TB A, CM_ALBUM_TB B,                     \n");
		// Subquery C aggregates the track's sources whose codec is used by the configuration. Only
		// sources with DEPLOY_FLG 'Y' and status LC000030 feed the dates: the latest START_DT and
		// the earliest END_DT, which is the span all such sources share. MIN(CP_ID) ignores those
		// flags and takes the smallest CP over all matched sources. With no GROUP BY, C yields one
		// row even when no source matches, so the product is then inserted with NULL sale dates
		// and CP.
		query.append("      (SELECT MAX(DECODE(DEPLOY_FLG,'Y',DECODE(STATUS_CD,'LC000030',START_DT,NULL),NULL)) SALE_START_DT,              \n");
		query.append("              MIN(DECODE(DEPLOY_FLG,'Y',DECODE(STATUS_CD,'LC000030',END_DT,NULL),NULL)) SALE_END_DT, MIN(CP_ID) CP_ID \n");
		query.append("       FROM CM_SOURCE_TB                                \n");
		query.append("       WHERE CODEC_TYPE_CD IN (SELECT DISTINCT CODEC_TYPE_CD FROM PM_PROD_CONF_ATTR_TB WHERE PROD_CONF_ID = ?)  \n");
		query.append("         AND TRACK_ID = ?                             \n");
		query.append("         /*AND DEPLOY_FLG = 'Y' AND STATUS_CD = 'LC000030'*/) C                      \n");
		// The track-album join decides how many rows are inserted: one row when the track exists
		// together with its album, and none otherwise.
		query.append(" WHERE B.ALBUM_ID = A.ALBUM_ID                          \n");
		query.append("   AND TRACK_ID = ?                                     \n");
		query.append(" )                                                      \n");

		return query.toString();
	}

	//  **************************************************************
	//   * Single - Single Reg
	//   *  [ 3 ] Query - 싱글상품등록
	//   * ************************************************************
	public static String    getOneProductInsertwPTT(String dcFlg)
	{		
		// Partition-table twin of getOneProductInsert, with two differences in the binds. PRICE
		// uses GET_BILL_CODE_NAME with one bill code, and with dcFlg 'Y' DC_FLG is bound instead
		// of written as 'Y'. That gives fourteen binds without a discount and twenty with one.
		StringBuffer        query = null;
		query = new StringBuffer();

		query.append(" INSERT /*PM: SingleManager.java*/ INTO PM_PROD_TB (                               \n");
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
		// One bill-code bind here, where getOneProductInsert binds the bill code and the
		// configuration.
		query.append(" ,GET_BILL_CODE_NAME(? /*:billCd*/)                     \n");
		query.append(" ,?         /*:billCd*/                                 \n");
		query.append(" ,C.SALE_START_DT                                       \n");
		query.append(" ,C.SALE_END_DT                                         \n");
		query.append(" ,GET_SALE_FLG(?,?) /*:track_id,prod_conf_id:*/         \n");
		if(dcFlg != null && "Y".equals(dcFlg)) {
			// The bound dcFlg becomes DC_FLG, so it is the first of the six discount values the
			// caller passes.
			query.append(" ,? /*:dcFlg*/                                         \n");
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
		query.append(" ,'LC000010'                                            \n");
		query.append(" ,?                                                     \n");
		query.append(" ,NULL                                                  \n");
		query.append(" ,sysdate                                               \n");
		query.append(" ,sysdate                                                  \n");
		query.append(" ,PM_PROD_ORD_SQ.NEXTVAL                         \n");
		query.append(" ,NULL                                                  \n");
		query.append(" ,C.CP_ID /*:CpID*/                                            \n");
		query.append(" ,B.LABEL_ID                                            \n");
		query.append(" ,GET_BP_NAME(C.CP_ID /*:CpID*/)                               \n");
		query.append(" ,GET_BP_NAME(B.LABEL_ID)                               \n");
		query.append(" ,?  /*batch_flg*/                                       \n");
		query.append(" ,A.GNR_CD                                              \n");
		query.append(" FROM CM_TRACK_TB A, CM_ALBUM_TB B,                     \n");
		// Same source aggregation as getOneProductInsert: the shared sale window of deployed
		// LC000030 sources, the smallest CP over all matched sources, and one row even when none
		// match.
		query.append("      (SELECT MAX(DECODE(DEPLOY_FLG,'Y',DECODE(STATUS_CD,'LC000030',START_DT,NULL),NULL)) SALE_START_DT,              \n");
		query.append("              MIN(DECODE(DEPLOY_FLG,'Y',DECODE(STATUS_CD,'LC000030',END_DT,NULL),NULL)) SALE_END_DT, MIN(CP_ID) CP_ID \n");
		query.append("       FROM CM_SOURCE_TB                                \n");
		query.append("       WHERE CODEC_TYPE_CD IN (SELECT DISTINCT CODEC_TYPE_CD FROM PM_PROD_CONF_ATTR_TB WHERE PROD_CONF_ID = ?)  \n");
		query.append("         AND TRACK_ID = ?                             \n");
		query.append("         /*AND DEPLOY_FLG = 'Y' AND STATUS_CD = 'LC000030'*/) C                      \n");
		query.append(" WHERE B.ALBUM_ID = A.ALBUM_ID                          \n");
		query.append("   AND TRACK_ID = ?                                     \n");
		query.append(" )                                                      \n");

		return query.toString();
	}

	// **************************************************************
	//  Source - Source List
	//  [ 1 ] Query - Search List
	// ************************************************************
	public static String  getSourceSearch(String srchSelect, String selectedConfType, String selectedSource, String availDTFrom, String availDTTo, String CpID)
	{
		// Both comma-separated lists are quoted into literals written into the SQL. The only binds
		// are CpID, availDTFrom, availDTTo and the search term, in that order and each when
		// present. Example: with CpID set and srchSelect SOURCE_NM there are two binds.
		selectedConfType = quoteList(selectedConfType);
		selectedSource = quoteList(selectedSource);
		StringBuffer        query = null;
		query = new StringBuffer();

		// Lists usable sources. A source qualifies when its status is LC000030, its
		// SOURCE_TYPE_FLG is anything but 'M', and at least one configuration attribute row has
		// the same source type and codec, optionally only among the selected configurations.
		query.append(" SELECT /*PM: SingleManager.java*/                                   \n");
		query.append("       A.SOURCE_ID, A.SOURCE_NM, A.SOURCE_TYPE_FLG, A.SOURCE_PATH    \n");
		query.append("       , A.STATUS_CD, A.ARTIST_NM, A.ALBUM_NM, A.TRACK_NM            \n");
		query.append("       , TO_CHAR(A.START_DT,'YYYYMMDD') START_DT                   \n");
		query.append("       , TO_CHAR(A.END_DT, 'YYYYMMDD') END_DT                      \n");
		query.append("       , A.CP_ID, A.PRELISTEN_PATH, A.REG_DT, A.REG_USR_ID           \n");
		query.append("       , A.MOD_DT, A.MOD_USR_ID, A.ALBUM_ID, A.TRACK_ID              \n");
		query.append("       , A.ARTIST_ID, A.CODEC_TYPE_CD                                \n");
		query.append(" FROM CM_SOURCE_TB A                                                 \n");
		query.append(" WHERE A.SOURCE_TYPE_FLG <> 'M'                                      \n");
		query.append("   AND A.STATUS_CD = 'LC000030'                                      \n");
		// DISTINCT and the listed columns inside EXISTS do not change the result, since EXISTS
		// only tests whether a row is found.
		query.append("   AND EXISTS (SELECT DISTINCT B.SOURCE_TYPE_FLG, B.CODEC_TYPE_CD    \n");
		query.append("               FROM PM_PROD_CONF_ATTR_TB B                           \n");
		query.append("               WHERE A.SOURCE_TYPE_FLG = B.SOURCE_TYPE_FLG           \n");
		if(selectedConfType != null && !selectedConfType.equals(""))
			query.append("                 AND B.PROD_CONF_ID IN ("+selectedConfType+")        \n");
		query.append("                 AND A.CODEC_TYPE_CD = B.CODEC_TYPE_CD               \n");
		query.append("              )                                                      \n");

		if(CpID != null && !CpID.equals(""))
			query.append("   AND A.CP_ID = ?  \n");

		// Overlap test on the source's availability window: it must end on or after availDTFrom
		// and start on or before availDTTo. Only values exactly eight characters long are applied,
		// parsed as YYYYMMDD.
		if(availDTFrom != null && availDTFrom.length() == 8)
			query.append("   AND A.END_DT >= TO_DATE(?,'YYYYMMDD')                             \n");
		if(availDTTo != null && availDTTo.length() == 8)
			query.append("   AND A.START_DT <= TO_DATE(?,'YYYYMMDD')                           \n");
		// No trailing newline after the IN list; each following condition begins with a space.
		if(selectedSource != null && !selectedSource.equals(""))
			query.append("   AND A.SOURCE_ID IN ("+selectedSource+")");

		// Eight search options are supported here, including SOURCE_ID and SOURCE_NM. PROD_ID and
		// PROD_NM add no condition.
		if("TRACK_ID".equals(srchSelect))
			query.append("   AND A.TRACK_ID = ?  													\n");
		else if("TRACK_NM".equals(srchSelect))
			query.append("   AND UPPER(A.TRACK_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/' 													\n");
		else if("ARTIST_ID".equals(srchSelect))
			query.append("   AND A.ARTIST_ID = ?  														\n");
		else if("ARTIST_NM".equals(srchSelect))
			query.append("   AND UPPER(A.ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/' 													\n");
		else if("ALBUM_ID".equals(srchSelect))
			query.append("   AND A.ALBUM_ID = ?  														\n");
		else if("ALBUM_NM".equals(srchSelect))
			query.append("   AND UPPER(A.ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/' 													\n");
		else if("SOURCE_ID".equals(srchSelect))
			query.append("   AND A.SOURCE_ID = ?  														\n");
		else if("SOURCE_NM".equals(srchSelect))
			query.append("   AND UPPER(A.SOURCE_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/' 													\n");

		// Newest modifications come first. SOURCE_ID gives rows with the same MOD_DT a fixed
		// order.
		query.append(" ORDER BY A.MOD_DT DESC, A.SOURCE_ID DESC                            \n");

		return query.toString();
	}
	
	
	// **************************************************************
	//  Source - Source List
	//  [ 2 ] Query - Get Search List Total Count
	// ************************************************************
	public static String  getSourceSearchTotal(String srchSelect, String selectedConfType, String selectedSource, String availDTFrom, String availDTTo, String CpID)
	{
		// Count twin of getSourceSearch, with the same literal lists, filters and bind order, and
		// no ORDER BY.
		selectedConfType = quoteList(selectedConfType);
		selectedSource = quoteList(selectedSource);
		StringBuffer        query = null;
		query = new StringBuffer();

		// Returns one LL_CNT row, zero when no source matches.
		query.append(" SELECT /*PM: SingleManager.java*/ 																		\n");
		query.append("        COUNT(1) LL_CNT  																						\n");
		query.append(" FROM CM_SOURCE_TB A                                                 \n");
		query.append(" WHERE A.SOURCE_TYPE_FLG <> 'M'                                      \n");
		query.append("   AND A.STATUS_CD = 'LC000030'                                      \n");
		query.append("   AND EXISTS (SELECT DISTINCT B.SOURCE_TYPE_FLG, B.CODEC_TYPE_CD    \n");
		query.append("               FROM PM_PROD_CONF_ATTR_TB B                           \n");
		query.append("               WHERE A.SOURCE_TYPE_FLG = B.SOURCE_TYPE_FLG           \n");
		if(selectedConfType != null && !selectedConfType.equals(""))
			query.append("                 AND B.PROD_CONF_ID IN ("+selectedConfType+")        \n");
		query.append("                 AND A.CODEC_TYPE_CD = B.CODEC_TYPE_CD               \n");
		query.append("              )                                                      \n");

		if(CpID != null && !CpID.equals(""))
			query.append("   AND A.CP_ID = ?  \n");

		if(availDTFrom != null && availDTFrom.length() == 8)
			query.append("   AND A.END_DT >= TO_DATE(?,'YYYYMMDD')                             \n");
		if(availDTTo != null && availDTTo.length() == 8)
			query.append("   AND A.START_DT <= TO_DATE(?,'YYYYMMDD')                           \n");
		if(selectedSource != null && !selectedSource.equals(""))
			query.append("   AND A.SOURCE_ID IN ("+selectedSource+")");

		if("TRACK_ID".equals(srchSelect))
			query.append("   AND A.TRACK_ID = ?  													\n");
		else if("TRACK_NM".equals(srchSelect))
			query.append("   AND UPPER(A.TRACK_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/' 													\n");
		else if("ARTIST_ID".equals(srchSelect))
			query.append("   AND A.ARTIST_ID = ?  														\n");
		else if("ARTIST_NM".equals(srchSelect))
			query.append("   AND UPPER(A.ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/' 													\n");
		else if("ALBUM_ID".equals(srchSelect))
			query.append("   AND A.ALBUM_ID = ?  														\n");
		else if("ALBUM_NM".equals(srchSelect))
			query.append("   AND UPPER(A.ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/' 													\n");
		else if("SOURCE_ID".equals(srchSelect))
			query.append("   AND A.SOURCE_ID = ?  														\n");
		else if("SOURCE_NM".equals(srchSelect))
			query.append("   AND UPPER(A.SOURCE_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/' 													\n");

		return query.toString();
	}


	// **************************************************************
	//  Single - Single Reg
	//  [ 1 ] Query - 소스 싱글 상품등록
	// ************************************************************
	public static String  getOneProductInsertBySrc(String dcFlg)
	{
		// Registers a single product from one source row rather than from a track: text, IDs, CP
		// and sale window are copied from CM_SOURCE_TB. Without a discount the binds are PROD_ID,
		// configuration twice, site, bill code twice, registering user, SOURCE_ID for the column
		// and SOURCE_ID for the WHERE clause, nine in all. With dcFlg 'Y', six discount binds
		// starting with DC_FLG follow the second bill code, making fifteen.
		StringBuffer        query = null;
		query = new StringBuffer();

		query.append(" INSERT /*PM: SingleManager.java*/ INTO PM_PROD_SNG_TB (    \n");
		query.append("  PROD_ID, PROD_TYPE_CD, PROD_CONF_ID, PROD_CONF_NM     \n");
		query.append(" ,GRP_TYPE_CD,PROD_NM,SVC_SITE_CD,TRACK_ID              \n");
		query.append(" ,TRACK_NM,ALBUM_ID,ALBUM_NM,ARTIST_ID                  \n");
		query.append(" ,ARTIST_NM,PRICE,BILL_CD,SALE_START_DT                 \n");
		query.append(" ,SALE_END_DT,SALE_FLG,DC_FLG,DC_PRICE                  \n");
		query.append(" ,DC_RATE,DC_BILL_CD,DC_START_DT,DC_END_DT              \n");
		query.append(" ,STATUS_CD,REG_USR_ID,MOD_USR_ID,REG_DT                \n");
		query.append(" ,MOD_DT, MOD_ORD, PROD_DESC,CP_ID,LABEL_ID                       \n");
		query.append(" ,CP_NM,LABEL_NM,BATCH_FLG,GNR_CD, SOURCE_ID            \n");
		query.append(" )(                                                     \n");
		query.append(" SELECT                                                 \n");
		query.append(" ? /*prodID*/                                           \n");
		query.append(" ,'PT000001'                                            \n");
		query.append(" ,?/*:prod_conf_id*/                                    \n");
		query.append(" ,GET_PROD_CONF_NAME(?/*:prod_conf_id*/)                \n");
		query.append(" ,NULL                                                  \n");
		// PROD_NM takes the source name, while TRACK_NM keeps the source's track name.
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
		// Sale dates are the source's START_DT and END_DT, and SALE_FLG is fixed to 'Y' with no
		// GET_SALE_FLG lookup as in the track-based insert.
		query.append(" ,A.START_DT                                            \n");
		query.append(" ,A.END_DT                                              \n");
		query.append(" ,'Y'                                                   \n");
		if(dcFlg != null && "Y".equals(dcFlg)) {
			// Discount branch: the bound dcFlg comes first, then the discount bill code for
			// DC_PRICE, the rate, the discount bill code again, and the two YYYYMMDD dates.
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
		query.append(" ,'LC000010'                                            \n");
		query.append(" ,?   /*usrId*/                                         \n");
		query.append(" ,NULL                                                  \n");
		query.append(" ,sysdate                                               \n");
		query.append(" ,sysdate                                               \n");
		query.append(" ,PM_PROD_ORD_SQ.NEXTVAL                      \n");
		query.append(" ,NULL                                                  \n");
		// For source-based products, LABEL_ID, LABEL_NM and GNR_CD are NULL and BATCH_FLG is 'N'.
		query.append(" ,A.CP_ID /*:CpID*/                                            \n");
		query.append(" ,NULL                                                  \n");
		query.append(" ,GET_BP_NAME(A.CP_ID /*:CpID*/)                               \n");
		query.append(" ,NULL                                                  \n");
		query.append(" ,'N'                                                   \n");
		query.append(" ,NULL                                                  \n");
		query.append(" ,?/*:sourceID*/                                        \n");
		query.append(" FROM CM_SOURCE_TB A                                    \n");
		// One row is inserted for each CM_SOURCE_TB row with this SOURCE_ID, and none if the ID is
		// absent.
		query.append(" WHERE SOURCE_ID = ?                                    \n");
		query.append(" )                                                      \n");

		return query.toString();
	}
	
	
	// **************************************************************
	//  Single - Single Reg
	//  [ 1 ] Query - 소스 싱글 상품등록
	// ************************************************************
	public static String  getOneProductInsertBySrcwPTT(String dcFlg)
	{
		// Partition-table twin of getOneProductInsertBySrc. The column list, values and bind order
		// are the same; only the target table differs.
		StringBuffer        query = null;
		query = new StringBuffer();

		query.append(" INSERT /*PM: SingleManager.java*/ INTO PM_PROD_TB (                               \n");
		query.append("  PROD_ID, PROD_TYPE_CD, PROD_CONF_ID, PROD_CONF_NM     \n");
		query.append(" ,GRP_TYPE_CD,PROD_NM,SVC_SITE_CD,TRACK_ID              \n");
		query.append(" ,TRACK_NM,ALBUM_ID,ALBUM_NM,ARTIST_ID                  \n");
		query.append(" ,ARTIST_NM,PRICE,BILL_CD,SALE_START_DT                 \n");
		query.append(" ,SALE_END_DT,SALE_FLG,DC_FLG,DC_PRICE                  \n");
		query.append(" ,DC_RATE,DC_BILL_CD,DC_START_DT,DC_END_DT              \n");
		query.append(" ,STATUS_CD,REG_USR_ID,MOD_USR_ID,REG_DT                \n");
		query.append(" ,MOD_DT, MOD_ORD, PROD_DESC,CP_ID,LABEL_ID                       \n");
		query.append(" ,CP_NM,LABEL_NM,BATCH_FLG,GNR_CD, SOURCE_ID            \n");
		query.append(" )(                                                     \n");
		query.append(" SELECT                                                 \n");
		query.append(" ? /*prodID*/                                           \n");
		query.append(" ,'PT000001'                                            \n");
		query.append(" ,?/*:prod_conf_id*/                                    \n");
		query.append(" ,GET_PROD_CONF_NAME(?/*:prod_conf_id*/)                \n");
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
		if(dcFlg != null && "Y".equals(dcFlg)) {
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
		query.append(" FROM CM_SOURCE_TB A                                    \n");
		query.append(" WHERE SOURCE_ID = ?                                    \n");
		query.append(" )                                                      \n");

		return query.toString();
	}

	// ************************************************************
	// **		중복여부체크
	// ************************************************************
	public static String  getTrackProdConfDupCheck()
	{
		// Returns the PROD_ID of any single product already registered for a track and
		// configuration. Binds TRACK_ID, then PROD_CONF_ID. An empty result means no product
		// exists for that pair.
		StringBuffer        query = null;
		query = new StringBuffer();

		query.append(" SELECT PROD_ID FROM PM_PROD_SNG_TB WHERE TRACK_ID = ? AND PROD_CONF_ID = ? ");

		return query.toString();
	}
	
	// ************************************************************
	// **		중복여부체크
	// ************************************************************
	public static String  getTrackProdConfDupCheckwPTT()
	{
		// Same check against PM_PROD_TB. With no partition or product-type condition, it also
		// finds rows of other product types for that pair.
		StringBuffer        query = null;
		query = new StringBuffer();

		query.append(" SELECT PROD_ID FROM PM_PROD_TB WHERE TRACK_ID = ? AND PROD_CONF_ID = ? ");

		return query.toString();
	}

	// ************************************************************
	// **		중복여부체크
	// ************************************************************
	public static String  getSourceProdConfDupCheck()
	{
		// Source-based duplicate check: binds SOURCE_ID, then PROD_CONF_ID. An empty result means
		// no product exists for that source and configuration.
		StringBuffer        query = null;
		query = new StringBuffer();

		query.append(" SELECT PROD_ID FROM PM_PROD_SNG_TB WHERE SOURCE_ID = ? AND PROD_CONF_ID = ? ");

		return query.toString();
	}
	
	// ************************************************************
	// **		중복여부체크
	// ************************************************************
	public static String  getSourceProdConfDupCheckwPTT()
	{
		// Same source check against the whole PM_PROD_TB, with no partition or product-type
		// condition.
		StringBuffer        query = null;
		query = new StringBuffer();

		query.append(" SELECT PROD_ID FROM PM_PROD_TB WHERE SOURCE_ID = ? AND PROD_CONF_ID = ? ");

		return query.toString();
	}


	// **************************************************************
	//  Query - Product Sequence
	// ************************************************************
	public static String  getProdSeq()
	{
		// Draws the next PROD_ID from PM_PROD_SQ. Each execution consumes a value even if the
		// insert that uses it later fails, so IDs can have gaps.
		StringBuffer        query = null;
		query = new StringBuffer();

		query.append("SELECT PM_PROD_SQ.NEXTVAL PROD_ID FROM DUAL");

		return query.toString();
	}
	
	// Turns a comma separated list of IDs into a list of SQL string literals
	private static String quoteList(String list)
	{
		// Null or blank input is returned unchanged, so a caller's empty check still skips its IN
		// clause.
		if(list == null || list.trim().equals(""))
			return list;
		StringBuffer buf = new StringBuffer();
		// split drops trailing empty pieces, so A,B, gives two items. A,,B gives an empty middle
		// item, which becomes ''.
		String[] items = list.split(",");
		for(int i = 0; i < items.length; i++)
		{
			String item = items[i].trim();
			// An item already wrapped in single quotes is unwrapped and its doubled quotes
			// collapsed. Quoting an already-quoted list therefore gives the same result as quoting
			// the raw one.
			if(item.length() >= 2 && item.startsWith("'") && item.endsWith("'"))
				item = item.substring(1, item.length() - 1).replace("''", "'");
			if(i > 0)
				buf.append(",");
			// Every embedded quote is doubled before the item is wrapped. Example: A1, 'B''2' ,C
			// becomes 'A1','B''2','C'. The second item is trimmed, unwrapped to B'2 and escaped
			// back.
			buf.append("'").append(item.replace("'", "''")).append("'");
		}
		return buf.toString();
	}

	public static String  getServiceSiteList()
	{
		// Service site codes: rows of code class 'SV', with no binds and no ORDER BY.
		StringBuffer        query = null;
		query = new StringBuffer();

		query.append(" SELECT FULL_CC_CD, DTL_NM  FROM CC_DTL_TB WHERE CC_CD = 'SV' ");

		return query.toString();
	}
	
	// ************************************************************
	// **		AlbumList
	// ************************************************************
	public static String  getAlbumByList( String productList )
	{
		// Distinct albums of the given single products. The product IDs are inlined through
		// quoteList, so the statement has no binds.
		StringBuffer        query = null;
		query = new StringBuffer();
 
		query.append("SELECT DISTINCT ALBUM_ID FROM PM_PROD_SNG_TB WHERE PROD_ID IN ("+quoteList(productList)+")");
 
		return query.toString();
	}
	
	// ************************************************************
	// **		AlbumList
	// ************************************************************
	public static String  getAlbumByListwPTT( String productList )
	{
		// Same album lookup against PM_PROD_TB, again with the IDs inlined and no binds.
		StringBuffer        query = null;
		query = new StringBuffer();
 
		query.append("SELECT DISTINCT ALBUM_ID FROM PM_PROD_TB WHERE PROD_ID IN ("+quoteList(productList)+")");
 
		return query.toString();
	}
	
	// **************************************************************
	//  getReasonCodeSearch - get reason code list with name or code
	// ************************************************************
	public static String getReasonCodeSearch(String srchSelect, String srchTxt)
	{
		// Reason codes of class 'AR' whose DTL_CD starts with '0001', excluding '000100', that are
		// marked available.
		StringBuffer query = null;
		query = new StringBuffer();
	

		query.append("SELECT /*SingleManager.java*/ FULL_CC_CD, DTL_NM \n" );
		query.append("FROM CC_DTL_TB \n" );
		query.append("WHERE CC_CD = 'AR' \n" );
		query.append("  AND DTL_CD LIKE '0001%' \n" );
		query.append("  AND DTL_CD <> '000100' \n" );
		query.append("  AND AVAIL_FLG = 'Y' \n" );
		
		// A search condition and its single bind are added only when srchTxt is non-empty and
		// srchSelect is NAME or CODE. Both compare as case-insensitive substrings with '/' as the
		// escape character.
		if(srchTxt != null && !srchTxt.equals(""))
		{
			if ("NAME".equals(srchSelect))
				query.append("  AND UPPER(DTL_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/' " + "\n");
			else if ("CODE".equals(srchSelect))
				query.append("  AND UPPER(FULL_CC_CD) LIKE '%'||UPPER(?)||'%' ESCAPE '/' ");
		}
	
		return query.toString();		
	}
	
	// **************************************************************
	//  getReasonCodeSearchTotalCount - count reason codes matching name or code
	// ************************************************************
	public static String getReasonCodeSearchTotalCount( String srchSelect )
	{
		// Count query for reason codes with the same fixed conditions as getReasonCodeSearch,
		// returning one LL_CNT row.
		StringBuffer query = null;
		query = new StringBuffer();
	
		query.append("SELECT /*SingleManager.java*/ COUNT(*) LL_CNT \n" );
		query.append("FROM CC_DTL_TB \n" );
		query.append("WHERE CC_CD = 'AR' \n" );
		query.append("AND DTL_CD LIKE '0001%' \n" );
		query.append("AND DTL_CD <> '000100' \n" );
		query.append("AND AVAIL_FLG = 'Y' \n" );
		
		// Here the condition and its bind depend on srchSelect alone, not on whether search text
		// exists. A NAME or CODE selection always needs one bind; any other value needs none.
		if ("NAME".equals(srchSelect))
			query.append(" AND DTL_NM LIKE '%'||UPPER(?)||'%' ESCAPE '/' ");
		else if ("CODE".equals(srchSelect))
			query.append(" AND FULL_CC_CD LIKE '%'||UPPER(?)||'%' ESCAPE '/' ");
		
		return query.toString();		
	}
}
