/*
 * Names the artist table and its columns as string constants, with each value spelled like its
 * constant. Unlike the album and track holders, it defines no sequence name.
 */
package com.evbenix.wmsp.pmws.cm.meta.column;

public class TArtist {
	
	public static final String CM_ARTIST_TB = "CM_ARTIST_TB";
	
	public static final String ARTIST_ID = "ARTIST_ID";
	public static final String ARTIST_NM = "ARTIST_NM";
  public static final String ARTIST_OTHER_NM = "ARTIST_OTHER_NM";
	public static final String ARTIST_CAT_CD = "ARTIST_CAT_CD";
	public static final String ARTIST_TYPE_CD = "ARTIST_TYPE_CD";
	public static final String GNR_CD = "GNR_CD";
	public static final String GENDER_FLG = "GENDER_FLG";
  public static final String DEBUT_DT = "DEBUT_DT";
  public static final String DEBUT_TITLE = "DEBUT_TITLE";	
  public static final String ACTIVE_YEAR = "ACTIVE_YEAR";	
	public static final String NATIONALITY_CD = "NATIONALITY_CD";
  public static final String ARTIST_IMG_PATH = "ARTIST_IMG_PATH";
  public static final String REVIEW = "REVIEW";
  public static final String PROFILE = "PROFILE";
  public static final String AKA = "AKA";
  /**
   * BIRTHDAY_CDT and DECEASE_CDT end in CDT rather than the DT used by REG_DT and MOD_DT, so
   * queries must use these exact spellings.
   */
  public static final String BIRTHDAY_CDT = "BIRTHDAY_CDT";
  public static final String DECEASE_CDT = "DECEASE_CDT";
	public static final String REG_DT = "REG_DT";
	public static final String REG_USR_ID = "REG_USR_ID";
  public static final String MOD_DT = "MOD_DT";
  public static final String MOD_USR_ID = "MOD_USR_ID";

}
