/*
 * Holds the album table name, its sequence name and its column names as string constants, so SQL
 * and row lookups elsewhere can refer to them by field. Each constant's value is spelled exactly
 * like its own name. The class is final and has only static members, so it is used only through
 * its fields.
 */
package com.evbenix.wmsp.pmws.cm.meta.column;

public final class TAlbum {
	
	public static final String CM_ALBUM_TB = "CM_ALBUM_TB";
	/**
	 * Name of the database sequence object that goes with the album table.
	 */
	public static final String CM_ALBUM_SQ = "CM_ALBUM_SQ";
	
	public static final String ALBUM_ID = "ALBUM_ID";
	
	public static final String ALBUM_TITLE = "ALBUM_TITLE";
  public static final String ALBUM_OTHER_TITLE = "ALBUM_OTHER_TITLE";
	public static final String ALBUM_TYPE_CD = "ALBUM_TYPE_CD";
	public static final String ALBUM_VERSION = "ALBUM_VERSION";
  /**
   * ALBUM_ARTIST_ID uses the same string as the key column in TAlbumArtist, so the table a query
   * names decides which column it means.
   */
  public static final String ALBUM_ARTIST_ID = "ALBUM_ARTIST_ID";
  public static final String ALBUM_ARTIST_NM = "ALBUM_ARTIST_NM";
	public static final String TOT_DISK_CNT = "TOT_DISK_CNT";
	public static final String TOT_TRACK_CNT = "TOT_TRACK_CNT";
	public static final String GNR_CD = "GNR_CD";
	public static final String SUB_GNR_CD = "SUB_GNR_CD";
  public static final String CAT_CD = "CAT_CD";
  public static final String IMG_PATH = "IMG_PATH";
	public static final String INTRO = "INTRO";
	public static final String REVIEW = "REVIEW";
	public static final String ALBUM_KEYWD = "ALBUM_KEYWD";
	public static final String LABEL_ID = "LABEL_ID";
	public static final String SUB_LABEL_NM = "SUB_LABEL_NM";
	public static final String P_LINE = "P_LINE";
	public static final String C_LINE = "C_LINE";
	public static final String UPC = "UPC";
  public static final String ADULT_FLG = "ADULT_FLG";
  public static final String RELEASE_DT = "RELEASE_DT";
	public static final String REG_DT = "REG_DT";
	public static final String REG_USR_ID = "REG_USR_ID";
	public static final String MOD_DT = "MOD_DT";
  public static final String MOD_USR_ID = "MOD_USR_ID";
  public static final String CODEC_TYPE_VAL = "CODEC_TYPE_VAL";
  /**
   * The three numbered image paths are separate column names next to IMG_PATH, not indexes into
   * one column.
   */
  public static final String IMG_PATH1 = "IMG_PATH1";
  public static final String IMG_PATH2 = "IMG_PATH2";
  public static final String IMG_PATH3 = "IMG_PATH3";
  public static final String GNR_NM = "GNR_NM";
  public static final String GNR_TYPE = "GNR_TYPE";
  public static final String AMG_FLG = "AMG_FLG";

}
