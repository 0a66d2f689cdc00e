/*
 * Names the track table, its sequence and its columns as string constants. Most values match their
 * constant names, but SUB_LABEL_NM does not. Several names repeat strings from the album and disk
 * holders.
 */
package com.evbenix.wmsp.pmws.cm.meta.column;

public class TTrack {
	
	public static final String CM_TRACK_TB = "CM_TRACK_TB";
	public static final String CM_TRACK_SQ = "CM_TRACK_SQ";
	
	public static final String TRACK_ID = "TRACK_ID";
	public static final String TRACK_TITLE = "TRACK_TITLE";
  public static final String TRACK_OTHER_TITLE = "TRACK_OTHER_TITLE";
	public static final String TRACK_ORDER = "TRACK_ORDER";
	public static final String TRACK_KEYWD = "TRACK_KEYWD";
	public static final String TRACK_VERSION = "TRACK_VERSION";
	public static final String TRACK_ARTIST_ID = "TRACK_ARTIST_ID";
  public static final String TRACK_ARTIST_NM = "TRACK_ARTIST_NM";
  public static final String ISRC = "ISRC";
  public static final String PLAY_TIME = "PLAY_TIME";
	public static final String GNR_CD = "GNR_CD";
	public static final String SUB_GNR_CD = "SUB_GNR_CD";
	public static final String CAT_CD = "CAT_CD";
	/**
	 * SUB_LABEL_NM maps to TRACK_SUB_LABEL_NM, whereas TAlbum.SUB_LABEL_NM maps to SUB_LABEL_NM.
	 */
	public static final String SUB_LABEL_NM = "TRACK_SUB_LABEL_NM";
	public static final String P_LINE = "P_LINE";
	public static final String C_LINE = "C_LINE";
	public static final String ADULT_FLG = "ADULT_FLG";
	public static final String HIT_TRACK_FLG = "HIT_TRACK_FLG";
	public static final String REG_DT = "REG_DT";
	public static final String REG_USR_ID = "REG_USR_ID";
  public static final String MOD_DT = "MOD_DT";
  public static final String MOD_USR_ID = "MOD_USR_ID";
  /**
   * ALBUM_ID and DISK_NO use the same strings as TAlbum.ALBUM_ID and TDisk.DISK_NUM.
   */
  public static final String ALBUM_ID = "ALBUM_ID";
  public static final String DISK_NO = "DISK_NO";
  public static final String CODEC_TYPE_VAL = "CODEC_TYPE_VAL";
  public static final String ALBUM_ONLY_FLG = "ALBUM_ONLY_FLG";
  public static final String EXPIRE_DT = "EXPIRE_DT";
  public static final String ALBUM_TITLE = "ALBUM_TITLE";
}
