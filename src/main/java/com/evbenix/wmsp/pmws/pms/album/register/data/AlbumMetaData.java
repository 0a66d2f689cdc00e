/*
 * Holds the descriptive metadata of one album as a mutable bean: titles, type and version, artist,
 * disc and track totals, genre and category codes, image path, text fields, label and rights
 * lines, release and audit values, plus a codec value and a product configuration. Each get/set
 * pair reads or replaces one private field directly, with no validation or copying, and setters
 * may be called in any order.
 */
package com.evbenix.wmsp.pmws.pms.album.register.data;

public class AlbumMetaData {
	private int ALBUM_ID;
	private String ALBUM_TITLE;
	private String ALBUM_OTHER_TITLE;
	private String ALBUM_TYPE_CD;
	private String ALBUM_VERSION;
	private int ALBUM_ARTIST_ID;
	private String ALBUM_ARTIST_NM;
	/**
	 * Disc and track totals are ints that default to 0, so an album whose counts were never set
	 * reads back as 0 discs and 0 tracks rather than null.
	 */
	private int TOT_DISK_CNT;
	private int TOT_TRACK_CNT;
	private String GNR_CD;
	private String SUB_GNR_CD;
	private String CAT_CD;
	private String IMG_PATH;
	private String INTRO;
	private String REVIEW;
	private String ALBUM_KEYWD;
	private int LABEL_ID;
	private String CP_LINE;
	private String P_LINE;
	private String UPC;
	private String ADULT_FLG;
	private String RELEASE_DT;
	private String REG_DT;
	private String REG_USR_ID;
	private String MOD_DT;
	private String MOD_USR_ID;
	/**
	 * codecTypeVal is the only camelCase field; its accessors follow the same get/set pattern as
	 * the rest.
	 */
	private String codecTypeVal;
	private int PROD_CONF_ID;
	private String PROD_CONF_NM;
	
	
	/**
	 * Returns the adult flag as stored text; no set of allowed values is enforced.
	 */
	public String getAdultFlg() {
		return ADULT_FLG;
	}
	public void setAdultFlg(String ADULT_FLG) {
		this.ADULT_FLG = ADULT_FLG;
	}
	public int getAlbumArtistID() {
		return ALBUM_ARTIST_ID;
	}
	public void setAlbumArtistID(int ALBUM_ARTIST_ID) {
		this.ALBUM_ARTIST_ID = ALBUM_ARTIST_ID;
	}
	public String getAlbumArtistNM() {
		return ALBUM_ARTIST_NM;
	}
	public void setAlbumArtistNM(String ALBUM_ARTIST_NM) {
		this.ALBUM_ARTIST_NM = ALBUM_ARTIST_NM;
	}
	public int getAlbumID() {
		return ALBUM_ID;
	}
	public void setAlbumID(int ALBUM_ID) {
		this.ALBUM_ID = ALBUM_ID;
	}
	public String getAlbumKeywd() {
		return ALBUM_KEYWD;
	}
	public void setAlbumKeywd(String ALBUM_KEYWD) {
		this.ALBUM_KEYWD = ALBUM_KEYWD;
	}
	public String getAlbumOtherTitle() {
		return ALBUM_OTHER_TITLE;
	}
	public void setAlbumOtherTitle(String ALBUM_OTHER_TITLE) {
		this.ALBUM_OTHER_TITLE = ALBUM_OTHER_TITLE;
	}
	public String getAlbumTitle() {
		return ALBUM_TITLE;
	}
	public void setAlbumTitle(String ALBUM_TITLE) {
		this.ALBUM_TITLE = ALBUM_TITLE;
	}
	public String getAlbumTypeCD() {
		return ALBUM_TYPE_CD;
	}
	public void setAlbumTypeCD(String ALBUM_TYPE_CD) {
		this.ALBUM_TYPE_CD = ALBUM_TYPE_CD;
	}
	public String getAlbumVersion() {
		return ALBUM_VERSION;
	}
	public void setAlbumVersion(String ALBUM_VERSION) {
		this.ALBUM_VERSION = ALBUM_VERSION;
	}
	public String getCatCD() {
		return CAT_CD;
	}
	public void setCatCD(String CAT_CD) {
		this.CAT_CD = CAT_CD;
	}
	/**
	 * getCLine and setCLine read and write the CP_LINE field. Under JavaBeans introspection the
	 * property is named CLine, because a name starting with two capitals is kept as is; the same
	 * rule gives PLine for getPLine.
	 */
	public String getCLine() {
		return CP_LINE;
	}
	public void setCLine(String CP_LINE) {
		this.CP_LINE = CP_LINE;
	}
	public String getCodecTypeVal() {
		return codecTypeVal;
	}
	public void setCodecTypeVal(String codecTypeVal) {
		this.codecTypeVal = codecTypeVal;
	}
	public String getGnrCD() {
		return GNR_CD;
	}
	public void setGnrCD(String GNR_CD) {
		this.GNR_CD = GNR_CD;
	}
	/**
	 * The image path is stored as given; nothing checks that it exists or resolves it.
	 */
	public String getImgPath() {
		return IMG_PATH;
	}
	public void setImgPath(String IMG_PATH) {
		this.IMG_PATH = IMG_PATH;
	}
	public String getIntro() {
		return INTRO;
	}
	public void setIntro(String INTRO) {
		this.INTRO = INTRO;
	}
	public int getLabelID() {
		return LABEL_ID;
	}
	public void setLabelID(int LABEL_ID) {
		this.LABEL_ID = LABEL_ID;
	}
	public String getModDT() {
		return MOD_DT;
	}
	public void setModDT(String MOD_DT) {
		this.MOD_DT = MOD_DT;
	}
	public String getModUsrID() {
		return MOD_USR_ID;
	}
	public void setModUsrID(String MOD_USR_ID) {
		this.MOD_USR_ID = MOD_USR_ID;
	}
	public String getPLine() {
		return P_LINE;
	}
	public void setPLine(String P_LINE) {
		this.P_LINE = P_LINE;
	}
	/**
	 * The product configuration id and name repeat the pair kept in AlbumData and ConfData, but
	 * each bean holds its own copy, so changing one does not update the others.
	 */
	public int getProdConfID() {
		return PROD_CONF_ID;
	}
	public void setProdConfID(int PROD_CONF_ID) {
		this.PROD_CONF_ID = PROD_CONF_ID;
	}
	public String getProdConfNM() {
		return PROD_CONF_NM;
	}
	public void setProdConfNM(String PROD_CONF_NM) {
		this.PROD_CONF_NM = PROD_CONF_NM;
	}
	public String getRegDT() {
		return REG_DT;
	}
	public void setRegDT(String REG_DT) {
		this.REG_DT = REG_DT;
	}
	public String getRegUsrID() {
		return REG_USR_ID;
	}
	public void setRegUsrID(String REG_USR_ID) {
		this.REG_USR_ID = REG_USR_ID;
	}
	public String getReleaseDT() {
		return RELEASE_DT;
	}
	public void setReleaseDT(String RELEASE_DT) {
		this.RELEASE_DT = RELEASE_DT;
	}
	public String getReview() {
		return REVIEW;
	}
	public void setReview(String REVIEW) {
		this.REVIEW = REVIEW;
	}
	public String getSubGnrCD() {
		return SUB_GNR_CD;
	}
	public void setSubGnrCD(String SUB_GNR_CD) {
		this.SUB_GNR_CD = SUB_GNR_CD;
	}
	public int getTotDiskCnt() {
		return TOT_DISK_CNT;
	}
	public void setTotDiskCnt(int TOT_DISK_CNT) {
		this.TOT_DISK_CNT = TOT_DISK_CNT;
	}
	public int getTotTrackCnt() {
		return TOT_TRACK_CNT;
	}
	public void setTotTrackCnt(int TOT_TRACK_CNT) {
		this.TOT_TRACK_CNT = TOT_TRACK_CNT;
	}
	/**
	 * UPC is a String, so leading zeros in the code survive; no length or check-digit rule is
	 * applied.
	 */
	public String getUpc() {
		return UPC;
	}
	public void setUpc(String UPC) {
		this.UPC = UPC;
	}

}
