/*
 * Carries one album product record as a flat, mutable bean: product, configuration, track, album,
 * artist, pricing, discount, sale window, status and audit values sit side by side. Each public
 * get/set pair reads or replaces one private field with no checks, conversion or copying. Callers
 * fill an instance through the setters and read it back through the getters. No other state is
 * kept and no order of calls is required, so any getter may be called before its setter.
 */
package com.evbenix.wmsp.pmws.pms.album.register.data;

public class AlbumData {
	/**
	 * The int identifiers here (PROD_ID, PROD_CONF_ID, TRACK_ID, ALBUM_ID, ARTIST_ID, CP_ID,
	 * LABEL_ID) start at 0 and the String fields start at null, so an id that was never set cannot
	 * be told apart from an id of 0.
	 */
	private int PROD_ID;
	private String PROD_TYPE_CD;
	private int PROD_CONF_ID;
	private String PROD_CONF_NM;
	private String GRP_TYPE_CD;
	private String PROD_NM;
	private String SVC_SITE_CD;
	private int TRACK_ID;
	private String TRACK_NM;
	private int ALBUM_ID;
	private String ALBUM_NM;
	private int ARTIST_ID;
	private String ARTIST_NM;
	/**
	 * Price, discount price, discount rate and every date are held as Strings exactly as set;
	 * nothing here parses them, so format and numeric range are left to the caller.
	 */
	private String PRICE;
	private String BILL_CD;
	private String SALE_START_DT;
	private String SALE_END_DT;
	private String SALE_FLG;
	private String DC_FLG;
	private String DC_PRICE;
	private String DC_RATE;
	private String DC_BILL_CD;
	private String DC_START_DT;
	private String DC_END_DT;
	private String STATUS_CD;
	private String REG_USR_ID;
	private String MOD_USR_ID;
	private String REG_DT;
	private String MOD_DT;
	private String PROD_DESC;
	private int CP_ID;
	private int LABEL_ID;
	private String CP_NM;
	private String BATCH_FLG;
	/**
	 * TOTAL_TRACK_CNT is a String here, while AlbumMetaData keeps its track count as an int, so
	 * moving a count between the two needs an explicit conversion.
	 */
	private String TOTAL_TRACK_CNT;
	private String RELEASE_DT;
	private String ALBUM_TYPE;
	private String ALBUM_TYPE_NM;
	/**
	 * Accessor names do not match field names: under JavaBeans introspection getAlbumID exposes a
	 * property named albumID, not ALBUM_ID, so anything bound by property name must use the
	 * accessor form.
	 */
	public int getAlbumID() {
		return ALBUM_ID;
	}
	public void setAlbumID(int ALBUM_ID) {
		this.ALBUM_ID = ALBUM_ID;
	}
	public String getAlbumNM() {
		return ALBUM_NM;
	}
	public void setAlbumNM(String ALBUM_NM) {
		this.ALBUM_NM = ALBUM_NM;
	}
	public String getAlbumType() {
		return ALBUM_TYPE;
	}
	public void setAlbumType(String ALBUM_TYPE) {
		this.ALBUM_TYPE = ALBUM_TYPE;
	}
	public String getAlbumTypeNM() {
		return ALBUM_TYPE_NM;
	}
	public void setAlbumTypeNM(String ALBUM_TYPE_NM) {
		this.ALBUM_TYPE_NM = ALBUM_TYPE_NM;
	}
	public int getArtistID() {
		return ARTIST_ID;
	}
	public void setArtistID(int ARTIST_ID) {
		this.ARTIST_ID = ARTIST_ID;
	}
	public String getArtistNM() {
		return ARTIST_NM;
	}
	public void setArtistNM(String ARTIST_NM) {
		this.ARTIST_NM = ARTIST_NM;
	}
	public String getBatchFlg() {
		return BATCH_FLG;
	}
	public void setBatchFlg(String BATCH_FLG) {
		this.BATCH_FLG = BATCH_FLG;
	}
	public String getBillCD() {
		return BILL_CD;
	}
	public void setBillCD(String BILL_CD) {
		this.BILL_CD = BILL_CD;
	}
	public int getCpID() {
		return CP_ID;
	}
	public void setCpID(int CP_ID) {
		this.CP_ID = CP_ID;
	}
	public String getCpNM() {
		return CP_NM;
	}
	public void setCpNM(String CP_NM) {
		this.CP_NM = CP_NM;
	}
	public String getDcBillCD() {
		return DC_BILL_CD;
	}
	public void setDcBillCD(String DC_BILL_CD) {
		this.DC_BILL_CD = DC_BILL_CD;
	}
	public String getDcEndDT() {
		return DC_END_DT;
	}
	public void setDcEndDT(String DC_END_DT) {
		this.DC_END_DT = DC_END_DT;
	}
	/**
	 * The DC_ fields form one discount group, but flag, price, rate, bill code and start and end
	 * dates are stored independently, and no setter keeps them consistent with each other or with
	 * the regular price and bill code.
	 */
	public String getDcFlg() {
		return DC_FLG;
	}
	public void setDcFlg(String DC_FLG) {
		this.DC_FLG = DC_FLG;
	}
	public String getDcPrice() {
		return DC_PRICE;
	}
	public void setDcPrice(String DC_PRICE) {
		this.DC_PRICE = DC_PRICE;
	}
	public String getDcRate() {
		return DC_RATE;
	}
	public void setDcRate(String DC_RATE) {
		this.DC_RATE = DC_RATE;
	}
	public String getDcStartDT() {
		return DC_START_DT;
	}
	public void setDcStartDT(String DC_START_DT) {
		this.DC_START_DT = DC_START_DT;
	}
	public String getGrpTypeCD() {
		return GRP_TYPE_CD;
	}
	public void setGrpTypeCD(String GRP_TYPE_CD) {
		this.GRP_TYPE_CD = GRP_TYPE_CD;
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
	public String getPrice() {
		return PRICE;
	}
	public void setPrice(String PRICE) {
		this.PRICE = PRICE;
	}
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
	public String getProdDesc() {
		return PROD_DESC;
	}
	public void setProdDesc(String PROD_DESC) {
		this.PROD_DESC = PROD_DESC;
	}
	public int getProdID() {
		return PROD_ID;
	}
	public void setProdID(int PROD_ID) {
		this.PROD_ID = PROD_ID;
	}
	public String getProdNM() {
		return PROD_NM;
	}
	public void setProdNM(String PROD_NM) {
		this.PROD_NM = PROD_NM;
	}
	public String getProdTypeCD() {
		return PROD_TYPE_CD;
	}
	public void setProdTypeCD(String PROD_TYPE_CD) {
		this.PROD_TYPE_CD = PROD_TYPE_CD;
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
	public String getSaleEndDT() {
		return SALE_END_DT;
	}
	public void setSaleEndDT(String SALE_END_DT) {
		this.SALE_END_DT = SALE_END_DT;
	}
	/**
	 * The sale flag and the sale start and end dates are likewise independent; setting one never
	 * clears or checks the others.
	 */
	public String getSaleFlg() {
		return SALE_FLG;
	}
	public void setSaleFlg(String SALE_FLG) {
		this.SALE_FLG = SALE_FLG;
	}
	public String getSaleStartDT() {
		return SALE_START_DT;
	}
	public void setSaleStartDT(String SALE_START_DT) {
		this.SALE_START_DT = SALE_START_DT;
	}
	public String getStatusCD() {
		return STATUS_CD;
	}
	public void setStatusCD(String STATUS_CD) {
		this.STATUS_CD = STATUS_CD;
	}
	public String getSvcSiteCD() {
		return SVC_SITE_CD;
	}
	public void setSvcSiteCD(String SVC_SITE_CD) {
		this.SVC_SITE_CD = SVC_SITE_CD;
	}
	/**
	 * Returns the count as stored text, such as "12", or null if it was never set; it is not
	 * worked out from any track data.
	 */
	public String getTotalTrackCnt() {
		return TOTAL_TRACK_CNT;
	}
	public void setTotalTrackCnt(String TOTAL_TRACK_CNT) {
		this.TOTAL_TRACK_CNT = TOTAL_TRACK_CNT;
	}
	/**
	 * Track id and name are single values, so one instance holds at most one track, not a list.
	 */
	public int getTrackID() {
		return TRACK_ID;
	}
	public void setTrackID(int TRACK_ID) {
		this.TRACK_ID = TRACK_ID;
	}
	public String getTrackNM() {
		return TRACK_NM;
	}
	public void setTrackNM(String TRACK_NM) {
		this.TRACK_NM = TRACK_NM;
	}
}
