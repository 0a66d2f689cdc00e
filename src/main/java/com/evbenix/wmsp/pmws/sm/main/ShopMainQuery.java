/*
 * Builds Oracle SQL text for the shop main screen: generated main pages in SM_MAIN_TB, images in
 * SM_IMG_TB and category codes in CC_DTL_TB. Each static method returns one statement. Read and
 * delete statements put their arguments straight into the text, while inserts and updates leave ?
 * placeholders that the caller must bind in the order the columns appear. Quoted text passes
 * through escapeLiteral and string image ids through toImgId. Where a method takes isTot, true
 * gives a COUNT(*) over the same FROM and WHERE with no ORDER BY.
 */
package com.evbenix.wmsp.pmws.sm.main;

public final class ShopMainQuery {	
	public static String getShopMainInfo(boolean isTot) {
		StringBuffer query = new StringBuffer();
			
		if(isTot) {			
			query.append("SELECT COUNT(*) FROM " + "\n");			
		}
		else {			
			query.append("SELECT PAGE_NM, TO_CHAR(REG_DT,'YYYYMMDD') REG_DT " + "\n");
			query.append(", REG_USR_ID, FILE_PATH, MAIN_ACT_FLG, APP_USR_ID " + "\n");
			query.append(", TO_CHAR(APP_DT, 'YYYYMMDD') APP_DT FROM " + "\n");
		}				
		
		// The SELECT text above ends with FROM, so the table name must follow; only rows
		// registered in the last seven days are read, in both the count and the list form; only
		// the list is ordered.
		query.append(" SM_MAIN_TB WHERE REG_DT BETWEEN SYSDATE-7 AND SYSDATE " + "\n");
		if(!isTot) query.append(" ORDER BY PAGE_NM DESC " + "\n");
				
		return query.toString();
	}
	
	/**
	 * With list true, returns every image of one FILE_TYPE_FLG, narrowed to one CATEGORY when
	 * category is not null. With list false, returns one image plus PREV_ID (the largest smaller
	 * id) and NEXT_ID (the smallest larger id) of the same type, for stepping through images. code
	 * picks the anchor: "PREV" uses prevID, "NEXT" uses nextID, and anything else uses imgID.
	 * Example: ids 3, 5 and 9, code "NEXT", nextID 5 gives row 5 with PREV_ID 3 and NEXT_ID 9. At
	 * either end, MAX or MIN yields null.
	 */
	public static String getImgInfo(boolean isTot, boolean list, String code, long imgID, long prevID, long nextID, String fileTypeFlag, String category) {
		StringBuffer query = new StringBuffer();
				
		if(isTot) {			
			query.append("SELECT COUNT(*)  " + "\n");
		}
		else {
			query.append("SELECT IMG_ID, FILE_NM, FILE_PATH " + "\n");			
			query.append(", FILE_EXT, FILE_LINK, FILE_TYPE_FLG " + "\n");
			query.append(", DISPLAY_FLG, TO_CHAR(START_DT,'YYYYMMDD')START_DT ");
			query.append(", TO_CHAR(END_DT,'YYYYMMDD')END_DT " + "\n");
			query.append(", TO_CHAR(REG_DT,'YYYYMMDDHH24MISS')REG_DT " + "\n");
			query.append(", TO_CHAR(MOD_DT,'YYYYMMDDHH24MISS')MOD_DT " + "\n");
			query.append(", REG_USR_ID, MOD_USR_ID, DESCRIPT " + "\n");
			query.append(", (SELECT DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD = SIT.CATEGORY) CATEGORY  " + "\n");
			
			if(!list) {				
				query.append( ", (SELECT MAX(IMG_ID) IMG_ID FROM SM_IMG_TB " + "\n" );
				query.append("\tWHERE FILE_TYPE_FLG = '" + escapeLiteral(fileTypeFlag) + "'" + "\n");
				if("PREV".equals(code))
				{
					query.append("\tAND IMG_ID < " + prevID + ") PREV_ID" + "\n");
					query.append( ", (SELECT MIN(IMG_ID) IMG_ID FROM SM_IMG_TB  " + "\n" );
					query.append("\tWHERE FILE_TYPE_FLG = '" + escapeLiteral(fileTypeFlag) + "'" + "\n");
					query.append("\tAND IMG_ID > " + prevID + ") NEXT_ID " + "\n");
				}
				else if("NEXT".equals(code))
				{
					query.append("\tAND IMG_ID < " + nextID + ") PREV_ID " + "\n");
					query.append( ", (SELECT MIN(IMG_ID) IMG_ID FROM SM_IMG_TB  " + "\n" );
					query.append("\tWHERE FILE_TYPE_FLG = '" + escapeLiteral(fileTypeFlag) + "'" + "\n");
					query.append("\tAND IMG_ID > " + nextID + ") NEXT_ID " + "\n");	
				}
				else
				{
					query.append("\tAND IMG_ID < " + imgID + ")PREV_ID " + "\n");                             
					query.append( ", (SELECT MIN(IMG_ID) IMG_ID FROM SM_IMG_TB  " + "\n" );
					query.append("\tWHERE FILE_TYPE_FLG = '" + escapeLiteral(fileTypeFlag) + "'" + "\n");
					query.append("\tAND IMG_ID > " + imgID + ") NEXT_ID " + "\n");
				}
			}			
		}
		
		query.append(" FROM SM_IMG_TB SIT WHERE FILE_TYPE_FLG = '" + escapeLiteral(fileTypeFlag) + "' " + "\n");
										
		// Picks the anchor id the same way as the PREV_ID/NEXT_ID subqueries above, so the
		// neighbours belong to the row that is returned.
		if(!list) {
			if("PREV".equals(code))		
				query.append("AND IMG_ID = " + prevID + "\n");			
			else if("NEXT".equals(code))			
				query.append("AND IMG_ID = " + nextID + "\n");
			else				
				query.append("AND IMG_ID = " + imgID + "\n");
		}
		else if(category != null) query.append("AND CATEGORY = '" + escapeLiteral(category) + "'\n");
						
		if(!isTot) query.append(" ORDER BY IMG_ID DESC");
						
		return query.toString();		
	}
	
	/**
	 * Twelve placeholders, bound IMG_ID through CATEGORY in column order, skipping REG_DT, which
	 * is SYSDATE. START_DT and END_DT are YYYYMMDD strings.
	 */
	public static String insertImgInfo() {
		StringBuffer query = new StringBuffer();
		
		query.append("INSERT INTO SM_IMG_TB " + "\n");
		query.append("(IMG_ID, FILE_NM, FILE_PATH, FILE_EXT, FILE_LINK " + "\n");
		query.append(", FILE_TYPE_FLG, DISPLAY_FLG, START_DT, END_DT " + "\n");
		query.append(", REG_USR_ID, REG_DT, DESCRIPT, CATEGORY) " + "\n");
		query.append("VALUES (?,?,?,?,?,?,? " + "\n");
		query.append(", TO_DATE(?,'YYYYMMDD'), TO_DATE(?,'YYYYMMDD'), ?, SYSDATE, ?, ? )");		
		
		return query.toString();
	}
	
	/**
	 * Bind order is DISPLAY_FLG, START_DT and END_DT (YYYYMMDD), MOD_USR_ID, DESCRIPT, CATEGORY,
	 * then FILE_NM only when mode is "T", then FILE_LINK and IMG_ID. That makes 9 or 8
	 * placeholders. mode must not be null.
	 */
	public static String updateImgInfo(String mode) {
		StringBuffer query = new StringBuffer();
		
		query.append("UPDATE SM_IMG_TB " + "\n");
		query.append("SET DISPLAY_FLG = ? " + " \n");
		query.append(", START_DT = TO_DATE(?,'YYYYMMDD') " + " \n");
		query.append(", END_DT = TO_DATE(?,'YYYYMMDD') " + " \n");
		query.append(", MOD_USR_ID = ? " + " \n");
		query.append(", MOD_DT = SYSDATE " + " \n");		
		query.append(", DESCRIPT = ? " + " \n");
		query.append(", CATEGORY = ? " + " \n");
		
		
		if(mode.equals("T"))
				query.append(", FILE_NM = ? " + " \n");
		
		query.append(", FILE_LINK = ? " + " \n");
		query.append("WHERE IMG_ID = ? " + "\n");
		
		return query.toString();
		
	}
	
	/**
	 * The id is parsed before any text is built, so input such as "12a" throws
	 * NumberFormatException.
	 */
	public static String deleteImgInfo(String imgID) {
		StringBuffer query = new StringBuffer();
		
		query.append("DELETE FROM SM_IMG_TB " + "\n");
		query.append("WHERE IMG_ID = " + toImgId(imgID) + "\n");
		
		return query.toString();
	}
	
	public static String getFileName(String imgID) {
		StringBuffer query = new StringBuffer();
		
		// Yields a relative path: IMG_ID 42 with FILE_NM "top" and FILE_EXT "jpg" gives
		// "/42/top.jpg".
		query.append("SELECT '/'||IMG_ID||'/'||FILE_NM||'.'||FILE_EXT FILE_NM FROM SM_IMG_TB " + "\n");
		query.append("WHERE IMG_ID = " + toImgId(imgID) + "\n");
		
		return query.toString();
	}
	
	/**
	 * The sequence name goes into the text as given, with no quoting.
	 */
	public static String getSequenceNo(String sequence) {
		StringBuffer query = new StringBuffer();
		
		query.append("SELECT " + sequence + ".NEXTVAL FROM DUAL " + "\n");
		
		return query.toString();
	}
	
	/**
	 * Four placeholders: PAGE_NM, REG_USR_ID, FILE_PATH, APP_USR_ID. The page is stored already
	 * active, with REG_DT and APP_DT both set to now.
	 */
	public static String getInsertShopMainPage() {
		StringBuffer query = new StringBuffer();
		
		query.append("INSERT INTO SM_MAIN_TB " + "\n");
		query.append("(PAGE_NM, REG_DT, REG_USR_ID, FILE_PATH, MAIN_ACT_FLG, APP_DT, APP_USR_ID) " + "\n");
		query.append("VALUES (?, sysdate, ?, ?, 'Y', sysdate, ?)");
		
		return query.toString();
	}
	
	/**
	 * The = subquery needs at most one row with MAIN_ACT_FLG 'Y'. With none, no row changes; with
	 * two or more, Oracle raises a single-row subquery error.
	 */
	public static String getUpdateAct() {
		StringBuffer query = new StringBuffer();
		
		query.append("UPDATE SM_MAIN_TB " + "\n");
		query.append("SET MAIN_ACT_FLG = 'N' " + "\n");
		query.append("WHERE PAGE_NM = (SELECT PAGE_NM FROM SM_MAIN_TB WHERE MAIN_ACT_FLG = 'Y')");
						
		return query.toString();
	}
	
	/**
	 * Two placeholders: APP_USR_ID, then the PAGE_NM to activate. Other active rows are left as
	 * they are.
	 */
	public static String getUpdateShopMainPage() {
		StringBuffer query = new StringBuffer();
		
		query.append("UPDATE SM_MAIN_TB " + "\n");
		query.append("SET MAIN_ACT_FLG = 'Y' " + "\n");		
		query.append(", APP_DT = sysdate " + "\n");
		query.append(", APP_USR_ID = ? " + "\n");
		query.append("WHERE PAGE_NM = ?");
						
		return query.toString();
	}
		
	
	/**
	 * 삭제해야될 page명과 full file path를 가져온다.
	 */
	public static String getDeleteShopMainPageInfo() {
		// Oracle reads SUBSTR start 0 as 1. For "mainpage0.html", INSTR gives 10, 9 characters are
		// kept, and the result is "mainpage0/mainpage0.html".
		StringBuffer query = new StringBuffer();
		
		// The page name without ".html" is its directory, giving dir/PAGE_NM (names are 14, 15 or 17
		// characters long). The filter must match the one in getDeleteShopMainPage.
		query.append("SELECT SUBSTR(PAGE_NM,0,INSTR(PAGE_NM,'.')-1)||'/'||PAGE_NM PAGE_NM FROM " + "\n");
		query.append("SM_MAIN_TB WHERE REG_DT < SYSDATE-7 " + "\n");
		query.append("AND MAIN_ACT_FLG = 'N' ");
				
		return query.toString();
	}
	
	/**
	 * 7일이 지난 비활성 page를 삭제한다.
	 */
	public static String getDeleteShopMainPage() {
		StringBuffer query = new StringBuffer();
		
		// Shares its filter with getDeleteShopMainPageInfo, so that query must run first; once
		// this delete has run, it finds no rows.
		query.append("DELETE FROM SM_MAIN_TB WHERE PAGE_NM IN ( " + "\n");
		query.append("SELECT PAGE_NM FROM " + "\n");
		query.append("SM_MAIN_TB WHERE REG_DT < SYSDATE-7 " + "\n");
		query.append("AND MAIN_ACT_FLG = 'N') ");
				
		return query.toString();
	}
		
	
	/**
	 * Returns the FULL_CC_CD and DTL_NM pairs of one code group; the group code is escaped and
	 * quoted.
	 */
	public static String getCcCode(String type) {
		StringBuffer query = new StringBuffer();
		
		query.append("SELECT FULL_CC_CD, DTL_NM " + "\n");
		query.append("FROM CC_DTL_TB " + "\n");
		query.append("WHERE CC_CD = '").append(escapeLiteral(type)).append("'").append("\n");
		
		return query.toString();
	} 
	
	/**
	 * SQL 문자열 literal 안의 작은따옴표를 escape한다.
	 */
	private static String escapeLiteral(String value) {
		// Doubles each single quote so the value stays one literal, turning it's into it''s. null
		// is returned as null.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * IMG_ID 값을 숫자로 변환한다.
	 */
	private static long toImgId(String imgID) {
		// Surrounding blanks are trimmed, so " 42 " gives 42. Null input throws
		// NullPointerException, and non-numeric text throws NumberFormatException.
		return Long.parseLong(imgID.trim());
	}
	
}
