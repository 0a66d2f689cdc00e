/*
 * Builds Oracle SQL text for managing music content: a filtered, paged listing over CM_SOURCE_TB,
 * plus lookups, updates, deletes and inserts for artist, album, track, disk, product, queue and
 * action-log tables. Every method is static and returns a new string. Only getContentData and
 * updateContentStatus change their output with arguments; the rest are fixed statements whose ?
 * placeholders the caller binds in order. Calling getContentData with isTot true and then false,
 * with the same filters, gives a row count and a page taken from the same filtered rows.
 */
package com.evbenix.wmsp.pmws.pms.kam;

import com.evbenix.wmsp.fw.util.StringUtil;

public class KaContentQuery {
	/**
	 * The innermost query reads CM_SOURCE_TB with the filters, the middle one formats SOURCE_TYPE,
	 * and the outer one either counts rows or returns one page of them. The condition starts as
	 * WHERE and becomes AND after the first filter is added, so later filters join correctly
	 * whichever ones are present.
	 */
	public static String getContentData(boolean isTot, String srchKey, String srchVal, String statusCD, long cpID, long pNum, long bSize){
		StringBuffer sb = new StringBuffer();
		String condition = "WHERE";

		if (isTot) {
			sb.append("SELECT COUNT(*) \n");
		} else {
			sb.append("SELECT SOURCE_ID, SOURCE_NM, SOURCE_TYPE \n");
			sb.append(", ALBUM_NM, TRACK_NM, ARTIST_NM, STATUS_CD, ALBUM_ID, TRACK_ID, ARTIST_ID \n");
		}
		sb.append("FROM ( \n");
		// DECODE turns the codec '3g2' into 'aac+' and keeps any other codec, then appends the bit
		// rate and 'k'; codec 'mp3' with bit rate 128 gives 'mp3 128k'.
		sb.append("	SELECT SOURCE_ID, SOURCE_NM, DECODE(CODEC,'3g2','aac+',CODEC)||' '||BIT_RATE||'k' SOURCE_TYPE \n");
		sb.append("	, ALBUM_NM, TRACK_NM, ARTIST_NM, STATUS_CD, ALBUM_ID, TRACK_ID, ARTIST_ID, RNUM \n");
		sb.append("	FROM ( \n");
		sb.append("		SELECT SOURCE_ID, SOURCE_NM \n");
		// The start position LENGTH-2 takes the last three characters; for '/a/b.mp3' (length 8)
		// it starts at 6 and gives 'mp3'. The oversized length argument just runs to the end of
		// the string.
		sb.append("		, SUBSTR(SOURCE_PATH,LENGTH(SOURCE_PATH)-2,LENGTH(SOURCE_PATH)) CODEC \n");
		// Takes the last three characters of CODEC_TYPE_CD as a number; TO_NUMBER raises an error
		// if they are not numeric.
		sb.append("		, TO_NUMBER(SUBSTR(CODEC_TYPE_CD,LENGTH(CODEC_TYPE_CD)-2,LENGTH(CODEC_TYPE_CD))) BIT_RATE \n");
		// ROWNUM is assigned as rows pass the WHERE filters appended below, so RNUM counts only
		// matching rows and the outer paging works on them.
		sb.append("		,ALBUM_NM, TRACK_NM, ARTIST_NM, STATUS_CD, ALBUM_ID, TRACK_ID, ARTIST_ID, ROWNUM RNUM \n");
		sb.append("		FROM CM_SOURCE_TB \n");
		// the search key is a column name and cannot be bound, so only plain identifiers are accepted
		if (srchKey != null && srchKey.length() > 0 && srchKey.matches("\\w+") && srchVal != null && srchVal.length() > 0) {
			// Slashes are doubled first, so the slashes added later before '_' and '%' are not
			// doubled again. For example, 50%_a/b becomes 50/%/_a//b, which matches with ESCAPE
			// '/'.
			srchVal = StringUtil.replace(srchVal, "/", "//");
			srchVal = StringUtil.replace(srchVal, "'", "''");
			srchVal = StringUtil.replace(srchVal, "_", "/_");
			srchVal = StringUtil.replace(srchVal, "%", "/%");
			// Keys containing the uppercase text ID get an exact match. Any other key gets a
			// case-insensitive contains match.
			if(srchKey.indexOf("ID") > -1) sb.append(condition + " " + srchKey + " = '" + srchVal + "' \n");
			else  sb.append(condition + " UPPER(" + srchKey + ") like UPPER('%" + srchVal + "%') ESCAPE '/' \n");
			condition = "AND";
		}
		if (statusCD != null && statusCD.length() > 0) {
			// Status is compared exactly, so only apostrophes need doubling here; no LIKE escapes
			// apply.
			sb.append(condition + " " + "STATUS_CD" + " = '" + StringUtil.replace(statusCD, "'", "''") + "' \n");
			condition = "AND";
		}
		// Any cpID of -1 or less skips the CP filter; 0 still filters on CP_ID = 0.
		if (cpID > -1) {
			sb.append(condition + " " + "CP_ID" + " = " + cpID + " \n");
			condition = "AND";
		}
		sb.append("    ) \n");
		sb.append(") \n");

		if (!isTot) {
			// A pNum below 1 counts as 1. The window keeps RNUM from (p-1)*b+1 to p*b; pNum 3 with
			// bSize 10 gives 20 < RNUM < 31, which is rows 21 to 30.
			sb.append("WHERE " + ((pNum < 1 ? 1: pNum) - 1) * bSize + " < RNUM  \n");
			sb.append("AND RNUM  < " + ((pNum < 1 ? 1: pNum) * bSize + 1) + " \n");
		}
		return sb.toString();
	}

	/**
	 * Returns a single XML column ALBUM_INFO for one bound album id. XMLForest leaves out elements
	 * whose value is null, so the NVL defaults make the image, genre, P_LINE and C_LINE elements
	 * always appear.
	 */
	public static String getAldumInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT \n");
		sb.append("XMLElement(\"ALBUM_INFO\",\n");
		sb.append("    XMLForest(ALBUM_ID AS \"ALBUM_ID\"\n");
		sb.append("        , ALBUM_TITLE AS \"ALBUM_NAME\"\n");
		sb.append("        , NVL(IMG_PATH1,'/image/noimage.gif') AS \"ALBUM_IMAGE\"\n");
		sb.append("        , ALBUM_ARTIST_NM AS \"ALBUM_ARTIST\"\n");
		sb.append("        , NVL(GET_CODE_NAME(GNR_CD),'Dose not defined') AS \"GENRE\"\n");
		sb.append("        , TO_CHAR(RELEASE_DT,'YYYYMMDD') AS \"RELEASED_DATE\"\n");
		sb.append("        , UPC AS \"UPC\"\n");
		sb.append("        , NVL(P_LINE,'WMSP') AS \"P_LINE\"\n");
		sb.append("        , NVL(C_LINE,'WMSP') AS \"C_LINE\"\n");
		sb.append("    )) ALBUM_INFO \n");
		sb.append("FROM CM_ALBUM_TB \n");
		sb.append("WHERE ALBUM_ID = ? \n");
		return sb.toString();
	}

	/**
	 * Takes one bound track id. NVL fills nullable columns with defaults, and a null EXPIRE_DT
	 * comes back as the current date.
	 */
	public static String getTrackInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT TRACK_ID, TRACK_TITLE, TRACK_ARTIST_NM, NVL(ISRC,'WIDERMUSIC') ISRC, NVL(PLAY_TIME,'00:00') PLAY_TIME \n");
		sb.append(", NVL(GET_CODE_NAME(GNR_CD),'dose not Defined') GNR_NM, NVL(C_LINE,'WMSP') C_LINE, NVL(P_LINE,'WMSP') P_LINE, NVL(ADULT_FLG,'FALSE') ADULT_FLG \n");
		sb.append(", ALBUM_TITLE, NVL(ALBUM_ONLY_FLG,'FALSE') ALBUM_ONLY_FLG, TO_CHAR(NVL(EXPIRE_DT,SYSDATE),'YYYYMMDD') EXPIRE_DT \n");
		sb.append("FROM CM_TRACK_TB \n");
		sb.append("WHERE TRACK_ID = ? \n");
		return sb.toString();
	}

	/**
	 * Takes one bound artist id and fills a missing image, genre or debut date with defaults.
	 */
	public static String getArtistInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT ARTIST_ID, ARTIST_NM, NVL(ARTIST_IMG_PATH,'/image/noimage.gif') ARTIST_IMG_PATH \n");
		sb.append(", NVL(GET_CODE_NAME(GNR_CD),'dose not Defined') GNR_NM, NVL(DEBUT_CDT,'00000000') DEBUT_CDT \n");
		sb.append("FROM CM_ARTIST_TB \n");
		sb.append("WHERE ARTIST_ID = ? \n");		
		return sb.toString();
	}

	/**
	 * Like the other getKa methods, this takes a SOURCE_ID and finds the row through a
	 * CM_SOURCE_TB subquery. If that subquery finds no source, the result is empty; if it finds
	 * more than one row, the '=' comparison raises an error.
	 */
	public static String getKaArtistInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT ARTIST_ID, ARTIST_NM, ARTIST_OTHER_NM, ARTIST_CAT_FLG \n");
		sb.append(", ARTIST_TYPE_CD, GNR_CD, GENDER_FLG, DEBUT_TITLE, DEBUT_CDT \n");
		// Strips every 'PY00' substring from ACTIVE_YEAR for the display column, while the raw
		// value is also returned.
		sb.append(", ACTIVE_YEAR, REPLACE(ACTIVE_YEAR,'PY00','') ACTIVE_YEAR_NM \n");
		sb.append(", NATIONALITY_CD, PROFILE, AKA, BIRTHDAY_CDT, DECEASE_CDT   \n");
		sb.append(", TO_CHAR(REG_DT,'YYYYMMDD') REG_DT, REG_USR_ID \n");
		sb.append(", TO_CHAR(MOD_DT,'YYYYMMDD') MOD_DT, MOD_USR_ID \n");
		sb.append("FROM CM_ARTIST_TB \n");
		sb.append("WHERE ARTIST_ID = (SELECT ARTIST_ID FROM CM_SOURCE_TB WHERE SOURCE_ID = ?) \n");
		return sb.toString();
	}

	public static String getKaAlbumInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT ALBUM_ID, ALBUM_TITLE, UPC, ALBUM_OTHER_TITLE, ALBUM_KEYWD \n");
		sb.append(", ALBUM_TYPE_CD, TO_CHAR(RELEASE_DT,'YYYYMMDD') RELEASE_DT \n");
		sb.append(", GNR_CD, SUB_GNR_CD ,TOT_DISK_CNT, TOT_TRACK_CNT, P_LINE \n");
		sb.append(", C_LINE, IMG_PATH, ALBUM_VERSION, ADULT_FLG \n");
		sb.append(", TO_CHAR(REG_DT,'YYYYMMDD') REG_DT, REG_USR_ID \n");
		sb.append(", TO_CHAR(MOD_DT,'YYYYMMDD') MOD_DT, MOD_USR_ID \n");
		sb.append("FROM CM_ALBUM_TB \n");
		sb.append("WHERE ALBUM_ID = (SELECT ALBUM_ID FROM CM_SOURCE_TB WHERE SOURCE_ID = ?) \n");
		return sb.toString();
	}

	public static String getKaTrackInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT CTT.TRACK_ID, TRACK_TITLE, TRACK_ORDER, DISK_NO \n");
		sb.append(", ISRC, GNR_CD, SUB_GNR_CD \n");
		// Characters 4–5 and 7–8 of PLAY_TIME are the minutes and seconds of text shaped like
		// '00:03:45', giving '03' and '45'.
		sb.append(", SUBSTR(PLAY_TIME,4,2) PLAY_MIN \n");
		sb.append(", SUBSTR(PLAY_TIME,7,2) PLAY_SEC \n");
		sb.append(", TO_CHAR(EXPIRE_DT,'YYYYMMDD') EXPIRE_DT, SUBSRB_AVAIL_FLG \n");
		sb.append(", TRACK_VERSION, ADULT_FLG, TRACK_KEYWD, HIT_TRACK_FLG \n");
		sb.append(", P_LINE, C_LINE, ALBUM_ONLY_FLG, DL_AVAIL_FLG, CTT.REG_USR_ID\t \n");
		sb.append(", TO_CHAR(CTT.REG_DT,'YYYYMMDD') REG_DT, CTT.MOD_USR_ID \n");
		sb.append(", TO_CHAR(CTT.MOD_DT,'YYYYMMDD') MOD_DT, TRACK_PRICE_CD \n");
		sb.append(", (SELECT BILL_PRICE  \n");
		sb.append("   FROM PM_BILL_CD_TB  \n");
		sb.append("   WHERE BILL_CD = CTT.TRACK_PRICE_CD  \n");
		// The price channel depends on the fourth character of the source's CODEC_TYPE_CD: 1
		// selects SC000003, and anything else selects SC000005.
		sb.append("   AND SVC_CHNL_CD = DECODE(SUBSTR(CST.CODEC_TYPE_CD,4,1),1,'SC000003','SC000005') \n");
		sb.append("  ) TRACK_PRICE \n");
		sb.append("FROM CM_TRACK_TB CTT, CM_SOURCE_TB CST \n");
		sb.append("WHERE CTT.TRACK_ID = CST.TRACK_ID \n");
		sb.append("AND SOURCE_ID = ? \n");
		return sb.toString();
	}
	
	/**
	 * Same track lookup by SOURCE_ID as getKaTrackInfo, but with no join or price, no download or
	 * subscription flags, and PLAY_TIME returned whole.
	 */
	public static String getKaProductInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT TRACK_ID, TRACK_TITLE, TRACK_ORDER, DISK_NO \n");
		sb.append(", ISRC, GNR_CD, SUB_GNR_CD, PLAY_TIME \n");
		sb.append(", TO_CHAR(EXPIRE_DT,'YYYYMMDD') EXPIRE_DT \n");
		sb.append(", TRACK_VERSION, ADULT_FLG, TRACK_KEYWD, HIT_TRACK_FLG \n");
		sb.append(", P_LINE, C_LINE, ALBUM_ONLY_FLG, REG_USR_ID\t \n");
		sb.append(", TO_CHAR(REG_DT,'YYYYMMDD') REG_DT, MOD_USR_ID \n");
		sb.append(", TO_CHAR(MOD_DT,'YYYYMMDD') MOD_DT\t \n");
		sb.append("FROM CM_TRACK_TB \n");
		sb.append("WHERE TRACK_ID = (SELECT TRACK_ID FROM CM_SOURCE_TB WHERE SOURCE_ID = ?) \n");
		return sb.toString();
	}
	
	public static String getKaSourceInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT SOURCE_PATH, PRELISTEN_PATH \n");
		sb.append("FROM CM_SOURCE_TB \n");
		sb.append("WHERE SOURCE_ID = ? \n");
		return sb.toString();
	}
	
	/**
	 * Returns every disk row of the album that the bound source belongs to.
	 */
	public static String getKaAlbumDiskInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT DISK_NO, TOT_TRACK_CNT FROM CM_DISK_TB \n");
		sb.append("WHERE ALBUM_ID = (SELECT ALBUM_ID  \n");
		sb.append("                  FROM CM_SOURCE_TB  \n");
		sb.append("                  WHERE SOURCE_ID = ?) \n");
		return sb.toString();
	}
	
	/**
	 * Can return several PROD_ID rows if the source's track has more than one product.
	 */
	public static String getKaProductID() {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT PROD_ID \n");
		sb.append("FROM PM_PROD_SNG_TB \n");
		sb.append("WHERE TRACK_ID =  \n");
		sb.append("    (SELECT TRACK_ID  \n");
		sb.append("     FROM CM_SOURCE_TB  \n");
		sb.append("     WHERE SOURCE_ID = ?) \n");
		return sb.toString();
	}
	
	public static String updateKaSourceInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("UPDATE CM_SOURCE_TB \n");
		sb.append("SET  \n");
		sb.append("SOURCE_NM = ? \n");
		sb.append(", ARTIST_NM = ? \n");
		sb.append(", ALBUM_NM = ? \n");
		sb.append(", TRACK_NM = ? \n");
		// The same date string is bound twice, as placeholders 5 and 6. Oracle treats '' as NULL
		// and DECODE matches NULL to NULL, so an empty value sets END_DT 1200 months ahead;
		// otherwise the value is parsed as YYYYMMDD. There are eight placeholders in total.
		sb.append(", END_DT = DECODE(?,'',ADD_MONTHS(SYSDATE, 1200),TO_DATE(?,'YYYYMMDD') ) \n");
		sb.append(", MOD_USR_ID = ? \n");
		sb.append(", MOD_DT = SYSDATE \n");
		sb.append("WHERE SOURCE_ID = ? \n");
		return sb.toString();
	}
	
	/**
	 * Twenty-one placeholders, bound in SET order, with TRACK_ID last. EXPIRE_DT must be YYYYMMDD
	 * text.
	 */
	public static String updateKaTrackInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("UPDATE CM_TRACK_TB \n");
		sb.append("SET  \n");
		sb.append("TRACK_TITLE = ? \n");
		sb.append(", TRACK_ORDER = ? \n");
		sb.append(", TRACK_ARTIST_NM = ? \n");
		sb.append(", ISRC = ? \n");
		sb.append(", PLAY_TIME = ? \n");
		sb.append(", GNR_CD = ? \n");
		sb.append(", SUB_GNR_CD = ? \n");
		sb.append(", P_LINE = ? \n");
		sb.append(", C_LINE = ? \n");
		sb.append(", DISK_NO = ? \n");
		sb.append(", ALBUM_TITLE = ? \n");
		sb.append(", ADULT_FLG = ? \n");
		sb.append(", ALBUM_ONLY_FLG = ? \n");
		sb.append(", DL_AVAIL_FLG = ? \n");
		sb.append(", SUBSRB_AVAIL_FLG = ? \n");
		sb.append(", TRACK_PRICE_CD = ? \n");
		sb.append(", REPORTING_ID = ? \n");
		sb.append(", HIT_TRACK_FLG = ? \n");
		sb.append(", EXPIRE_DT = TO_DATE(?,'YYYYMMDD') \n");
		sb.append(", MOD_USR_ID = ? \n");
		sb.append(", MOD_DT = SYSDATE \n");
		sb.append("WHERE TRACK_ID = ? \n");
		return sb.toString();
	}
	
	/**
	 * Eighteen placeholders, bound in SET order, with ALBUM_ID last. RELEASE_DT must be YYYYMMDD
	 * text.
	 */
	public static String updateKaAlbumInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("UPDATE CM_ALBUM_TB \n");
		sb.append("SET  \n");
		sb.append("ALBUM_TITLE = ? \n");
		sb.append(", UPC = ? \n");
		sb.append(", ALBUM_OTHER_TITLE = ? \n");
		sb.append(", ALBUM_KEYWD = ? \n");
		sb.append(", ALBUM_TYPE_CD = ? \n");
		sb.append(", RELEASE_DT = TO_DATE(?,'YYYYMMDD') \n");
		sb.append(", GNR_CD = ? \n");
		sb.append(", SUB_GNR_CD = ? \n");
		sb.append(", TOT_DISK_CNT = ? \n");
		sb.append(", TOT_TRACK_CNT = ? \n");
		sb.append(", P_LINE = ? \n");
		sb.append(", C_LINE = ? \n");
		sb.append(", ALBUM_VERSION = ? \n");
		sb.append(", ADULT_FLG = ? \n");
		sb.append(", ALBUM_ARTIST_NM = ? \n");
		sb.append(", REPORTING_ID = ? \n");
		sb.append(", MOD_USR_ID = ? \n");
		sb.append(", MOD_DT = SYSDATE \n");
		sb.append("WHERE ALBUM_ID = ? \n");
		return sb.toString();
	}
	
	/**
	 * Removes every disk row of one album. Running it before insertDiskInfos replaces the album's
	 * disk list instead of adding to it.
	 */
	public static String deleteDiskInfos() {
		StringBuffer sb = new StringBuffer();
		sb.append("DELETE FROM CM_DISK_TB \n");
		sb.append("WHERE ALBUM_ID = ? \n");
		return sb.toString();
	}
	
	/**
	 * Binds disk number, album id and track count, in that order.
	 */
	public static String insertDiskInfos() {
		StringBuffer sb = new StringBuffer();
		sb.append(" INSERT INTO CM_DISK_TB \n");
		sb.append(" ( DISK_NO, ALBUM_ID, TOT_TRACK_CNT ) \n");
		sb.append(" VALUES (?, ?, ?) \n");
		return sb.toString();
	}	 

	/**
	 * Sixteen placeholders, bound in SET order, with ARTIST_ID last.
	 */
	public static String updateKaArtistInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("UPDATE CM_ARTIST_TB \n");
		sb.append("SET  \n");
		sb.append("ARTIST_NM = ? \n");
		sb.append(", ARTIST_OTHER_NM = ? \n");
		sb.append(", ARTIST_TYPE_CD = ? \n");
		sb.append(", AKA = ? \n");
		sb.append(", GENDER_FLG = ? \n");
		sb.append(", ARTIST_CAT_FLG = ? \n");
		sb.append(", GNR_CD = ? \n");
		sb.append(", NATIONALITY_CD = ? \n");
		sb.append(", ACTIVE_YEAR = ? \n");
		sb.append(", DEBUT_CDT = ? \n");
		sb.append(", DEBUT_TITLE = ? \n");
		sb.append(", BIRTHDAY_CDT = ? \n");
		sb.append(", DECEASE_CDT = ? \n");
		sb.append(", PROFILE = ? \n");
		sb.append(", MOD_USR_ID = ? \n");
		sb.append(", MOD_DT = SYSDATE \n");
		sb.append("WHERE ARTIST_ID = ? \n");
		return sb.toString();
	}
	
	/**
	 * The caller binds three values; REG_DT is set by the database.
	 */
	public static String insertMstrQue() {
		StringBuffer sb = new StringBuffer();
		sb.append(" INSERT INTO PM_MSTR_TB_ACT_TB \n");
		sb.append(" ( TB_FLG, KEY_NO, ACT_FLG, REG_DT ) \n");
		sb.append(" VALUES (?, ?, ?, SYSDATE) \n");
		return sb.toString();
	}
	
	/**
	 * ACT_ID comes from CM_ACTION_LOG_SQ. The caller binds action code, user, description code,
	 * description and source id, in that order.
	 */
	public static String insertCMActLog() {
		StringBuffer sb = new StringBuffer();
		sb.append("INSERT INTO CM_ACTION_LOG_TB \n");
		sb.append("( ACT_ID, ACT_CD, ACT_USR_ID, ACT_DT, DESC_CD, DESCRIPT, SOURCE_ID) \n");
		sb.append("VALUES (CM_ACTION_LOG_SQ.NEXTVAL, ?, ?, SYSDATE, ?, ?, ?) \n");
		return sb.toString();
	}
	
	/**
	 * The first placeholder is the new status; source ids follow at positions 2 through length+1.
	 * A length of 3 gives IN ( ?,?,?). A length of 0 leaves the parentheses empty, so length must
	 * be at least 1.
	 */
	public static String updateContentStatus(int length) {
		StringBuffer sb = new StringBuffer();
		sb.append("UPDATE CM_SOURCE_TB \n");
		sb.append("SET STATUS_CD = ? \n");
		sb.append("WHERE SOURCE_ID IN ( ");
		for (int i = 1; i <= length; i++) {			
			sb.append("?");
			if (i < length){
				sb.append(",");
			}
		}		  
		sb.append(")");
		
		return sb.toString();
	}
}
