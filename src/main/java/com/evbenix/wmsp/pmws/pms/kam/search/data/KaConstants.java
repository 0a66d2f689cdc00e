/*
 * Collects string keys in one place: PARAM_ names for the parameters of a content search, DB_
 * names for result column labels, and two short CD_ code values. All are public static final
 * String compile-time constants, so Java copies their values into every class that uses them, and
 * a changed value takes effect there only after those classes are recompiled.
 */
package com.evbenix.wmsp.pmws.pms.kam.search.data;

/**
 * ka contents
 */
public class KaConstants {

	//ka content parameter에서 사용하는 변수
	//ka content search에 필요한 파라미터 변수들
	public static final String PARAM_SRCH_KEY = "srchKey";
	/**
	 * The PARAM_ values match the field names of KaContentDataList (srchKey, srchVal, statusCD,
	 * cpID, pNum, totalCnt and bSize), so each key and its holder field share one spelling.
	 */
	public static final String PARAM_SRCH_VAL = "srchVal";
	public static final String PARAM_STATUS_CD = "statusCD";
	public static final String PARAM_CP_ID = "cpID";
	public static final String PARAM_PNUM = "pNum";
	public static final String PARAM_TOTAL_CNT = "totalCnt";
	public static final String PARAM_BSIZE = "bSize";
	 

	//db parameter에서 사용하는 변수 
	//ka contents에서 사용되는 따이블
	public static final String DB_SOURCE_ID = "SOURCE_ID";
	/**
	 * The first ten DB_ constants, from SOURCE_ID to ARTIST_ID, match the fields of KaContentData
	 * one to one and in the same order; the rest name further album, track and artist columns.
	 */
	public static final String DB_SOURCE_NM = "SOURCE_NM";
	public static final String DB_SOURCE_TYPE = "SOURCE_TYPE";
	public static final String DB_ALBUM_NM = "ALBUM_NM";
	public static final String DB_TRACK_NM = "TRACK_NM";
	public static final String DB_ARTIST_NM = "ARTIST_NM"; // album의 aritst, track artist 모두 지칭함
	public static final String DB_STATUS_CD = "STATUS_CD";
	public static final String DB_ALBUM_ID = "ALBUM_ID";
	public static final String DB_TRACK_ID = "TRACK_ID";
	public static final String DB_ARTIST_ID = "ARTIST_ID";
	public static final String DB_CP_ID = "CP_ID";
	public static final String DB_ALBUM_ARTIST_NM = "ALBUM_ARTIST_NM";
	/**
	 * DB_IMG_PATH1 and DB_IMG_PATH further down are different strings, so they name different
	 * columns.
	 */
	public static final String DB_IMG_PATH1 = "IMG_PATH1";
	public static final String DB_ALBUM_TITLE = "ALBUM_TITLE";
	public static final String DB_C_LINE = "C_LINE";
	public static final String DB_GNR_NM = "GNR_NM";
	public static final String DB_P_LINE = "P_LINE";
	public static final String DB_RELEASE_DT = "RELEASE_DT";
	public static final String DB_UPC = "UPC";
	public static final String DB_TRACK_TITLE = "TRACK_TITLE";
	public static final String DB_TRACK_ARTIST_NM = "TRACK_ARTIST_NM";
	public static final String DB_PLAY_TIME = "PLAY_TIME";
	public static final String DB_ISRC = "ISRC";
	public static final String DB_ADULT_FLG = "ADULT_FLG";
	public static final String DB_ALBUM_ONLY_FLG = "ALBUM_ONLY_FLG";
	/**
	 * DB_EXPIRED_DT holds EXPIRE_DT, the same string as DB_EXPIRE_DT below, so both constants
	 * select one column, and changing only one of them would make them point at different columns.
	 */
	public static final String DB_EXPIRED_DT = "EXPIRE_DT";
	public static final String DB_ARTIST_IMG_PATH = "ARTIST_IMG_PATH";
	/**
	 * DB_DEBUT_DT holds DEBUT_CDT, the same string as DB_DEBUT_CDT below, so either constant works
	 * as the key for that column.
	 */
	public static final String DB_DEBUT_DT = "DEBUT_CDT";
	public static final String DB_ARTIST_OTHER_NM = "ARTIST_OTHER_NM";
	public static final String DB_AKA = "AKA";
	public static final String DB_GENDER_FLG = "GENDER_FLG";
	public static final String DB_NATIONALITY_CD = "NATIONALITY_CD";
	public static final String DB_ACTIVE_YEAR = "ACTIVE_YEAR";
	public static final String DB_ACTIVE_YEAR_NM = "ACTIVE_YEAR_NM";
	public static final String DB_DEBUT_CDT = "DEBUT_CDT";
	public static final String DB_DEBUT_TITLE = "DEBUT_TITLE";
	public static final String DB_BIRTHDAY_CDT = "BIRTHDAY_CDT";
	public static final String DB_DECEASE_CDT = "DECEASE_CDT";
	public static final String DB_PROFILE = "PROFILE";
	public static final String DB_REG_USR_ID = "REG_USR_ID";
	public static final String DB_REG_DT = "REG_DT";
	public static final String DB_MOD_USR_ID = "MOD_USR_ID";
	public static final String DB_MOD_DT = "MOD_DT";
	public static final String DB_GNR_CD = "GNR_CD";
	public static final String DB_TRACK_ORDER = "TRACK_ORDER";
	public static final String DB_DISK_NO = "DISK_NO";
	public static final String DB_SUB_GNR_CD = "SUB_GNR_CD";
	public static final String DB_EXPIRE_DT = "EXPIRE_DT";
	public static final String DB_TRACK_VERSION = "TRACK_VERSION";
	public static final String DB_TRACK_KEYWD = "TRACK_KEYWD";
	public static final String DB_HIT_TRACK_FLG = "HIT_TRACK_FLG"; 
	public static final String DB_ALBUM_OTHER_TITLE = "ALBUM_OTHER_TITLE";
	public static final String DB_ALBUM_KEYWD = "ALBUM_KEYWD";
	public static final String DB_ALBUM_TYPE_CD = "ALBUM_TYPE_CD";
	public static final String DB_TOT_DISK_CNT = "TOT_DISK_CNT";
	public static final String DB_TOT_TRACK_CNT = "TOT_TRACK_CNT";
	public static final String DB_IMG_PATH = "IMG_PATH";
	public static final String DB_ALBUM_VERSION = "ALBUM_VERSION";
	public static final String DB_TRACK_PRICE_CD = "TRACK_PRICE_CD";
	public static final String DB_TRACK_PRICE = "TRACK_PRICE";
	public static final String DB_ORG_SRC_PATH = "ORG_SRC_PATH";
	public static final String DB_PRELISTEN_PATH = "PRELISTEN_PATH";
	/**
	 * PLAY_MIN and PLAY_SEC are column names separate from DB_PLAY_TIME above, and this class
	 * defines no relation between their values.
	 */
	public static final String DB_PLAY_MIN = "PLAY_MIN";
	public static final String DB_PLAY_SEC = "PLAY_SEC";
	public static final String DB_ARTIST_TYPE_CD = "ARTIST_TYPE_CD";
	public static final String DB_DL_AVAIL_FLG = "DL_AVAIL_FLG";
	public static final String DB_SUBSRB_AVAIL_FLG = "SUBSRB_AVAIL_FLG";
	public static final String DB_PROD_ID = "PROD_ID";
	public static final String DB_ARTIST_CAT_FLG = "ARTIST_CAT_FLG";
	public static final String DB_SOURCE_PATH = "SOURCE_PATH";
	
	
	/**
	 * The CD_ constants are two-letter code values rather than column labels or parameter keys.
	 */
	public static final String CD_CCCD_GR = "GR";
	public static final String CD_CCCD_AT = "AT";
	
}
