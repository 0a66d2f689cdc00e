/*
 * Holds values as plain int and String fields, each read by a getter that returns the field as
 * stored and written by a setter that overwrites it. No method derives or validates anything, so
 * calls may come in any order. Unset ints read 0 and unset strings read null. The cLine and pLine
 * accessors differ in naming from the rest, which matters to anything that binds fields by bean
 * property name.
 */
package com.evbenix.wmsp.pmws.pms.common.data;

public class CommonTrackMetaData {
	private String adultFlg;
	private int    albumId;
	private String albumTitle;
	private String catCd;
	/**
	 * cLine and pLine start with a lower-case letter followed by a capital; their accessors are
	 * getCLine/setCLine and getPLine/setPLine.
	 */
	private String cLine;
	/**
	 * codecTypeVal, diskNo and trackOrder are ints, so an instance left unset reports 0 for each.
	 */
	private int    codecTypeVal;
	private int    diskNo;
	private String expireDt;
	private String gnrCd;
	/**
	 * gnrCd with gnrNm and subGnrCd with subGnrNm are set separately; changing a Cd field leaves
	 * its Nm partner unchanged.
	 */
	private String gnrNm;
	private String hitTrackFlg;
	private String isrc;
	private String modDt;
	private String modUsrId;
	/**
	 * playTime is stored as text, so no duration arithmetic or format check happens here.
	 */
	private String playTime;
	private String pLine;
	private int    prodConfId;
	private String prodConfNm;
	private int    prodId;
	private String prodTypeCd;
	private String regDt;
	private String regUsrId;
	/**
	 * saleEndDt, saleStartDt and expireDt are independent strings, and the class never checks
	 * their order.
	 */
	private String saleEndDt;
	private String saleStartDt;
	private String subGnrCd;
	private String subGnrNm;
	private int    trackArtistId;
	private String trackArtistNm;
	private int    trackId;
	private String trackKeywd;
	private int    trackOrder;
	private String trackOtherTitle;
	private String trackTitle;
	private String trackVersion;
	
	public String getAdultFlg() {
		return adultFlg;
	}
	public void setAdultFlg(String adultFlg) {
		this.adultFlg = adultFlg;
	}
	public int getAlbumId() {
		return albumId;
	}
	public void setAlbumId(int albumId) {
		this.albumId = albumId;
	}
	public String getAlbumTitle() {
		return albumTitle;
	}
	public void setAlbumTitle(String albumTitle) {
		this.albumTitle = albumTitle;
	}
	public String getCatCd() {
		return catCd;
	}
	public void setCatCd(String catCd) {
		this.catCd = catCd;
	}
	/**
	 * Under the JavaBeans naming rule, a name whose first two letters are capitals keeps its case.
	 * getCLine and setCLine therefore form a property named "CLine", not "cLine", and binders that
	 * match by bean property name must use that spelling.
	 */
	public String getCLine() {
		return cLine;
	}
	/**
	 * The parameter is named line rather than cLine, so the assignment needs no this prefix; the
	 * field still receives the argument unchanged.
	 */
	public void setCLine(String line) {
		cLine = line;
	}
	public int getCodecTypeVal() {
		return codecTypeVal;
	}
	public void setCodecTypeVal(int codecTypeVal) {
		this.codecTypeVal = codecTypeVal;
	}
	public int getDiskNo() {
		return diskNo;
	}
	public void setDiskNo(int diskNo) {
		this.diskNo = diskNo;
	}
	public String getExpireDt() {
		return expireDt;
	}
	public void setExpireDt(String expireDt) {
		this.expireDt = expireDt;
	}
	public String getGnrCd() {
		return gnrCd;
	}
	public void setGnrCd(String gnrCd) {
		this.gnrCd = gnrCd;
	}
	public String getGnrNm() {
		return gnrNm;
	}
	public void setGnrNm(String gnrNm) {
		this.gnrNm = gnrNm;
	}
	public String getHitTrackFlg() {
		return hitTrackFlg;
	}
	public void setHitTrackFlg(String hitTrackFlg) {
		this.hitTrackFlg = hitTrackFlg;
	}
	public String getIsrc() {
		return isrc;
	}
	public void setIsrc(String isrc) {
		this.isrc = isrc;
	}
	public String getModDt() {
		return modDt;
	}
	public void setModDt(String modDt) {
		this.modDt = modDt;
	}
	public String getModUsrId() {
		return modUsrId;
	}
	public void setModUsrId(String modUsrId) {
		this.modUsrId = modUsrId;
	}
	public String getPlayTime() {
		return playTime;
	}
	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}
	public String getPLine() {
		return pLine;
	}
	/**
	 * Stores the argument in pLine with no check, like setCLine.
	 */
	public void setPLine(String line) {
		pLine = line;
	}
	public int getProdConfId() {
		return prodConfId;
	}
	public void setProdConfId(int prodConfId) {
		this.prodConfId = prodConfId;
	}
	public String getProdConfNm() {
		return prodConfNm;
	}
	public void setProdConfNm(String prodConfNm) {
		this.prodConfNm = prodConfNm;
	}
	public int getProdId() {
		return prodId;
	}
	public void setProdId(int prodId) {
		this.prodId = prodId;
	}
	public String getProdTypeCd() {
		return prodTypeCd;
	}
	public void setProdTypeCd(String prodTypeCd) {
		this.prodTypeCd = prodTypeCd;
	}
	public String getRegDt() {
		return regDt;
	}
	public void setRegDt(String regDt) {
		this.regDt = regDt;
	}
	public String getRegUsrId() {
		return regUsrId;
	}
	public void setRegUsrId(String regUsrId) {
		this.regUsrId = regUsrId;
	}
	public String getSaleEndDt() {
		return saleEndDt;
	}
	public void setSaleEndDt(String saleEndDt) {
		this.saleEndDt = saleEndDt;
	}
	public String getSaleStartDt() {
		return saleStartDt;
	}
	public void setSaleStartDt(String saleStartDt) {
		this.saleStartDt = saleStartDt;
	}
	public String getSubGnrCd() {
		return subGnrCd;
	}
	public void setSubGnrCd(String subGnrCd) {
		this.subGnrCd = subGnrCd;
	}
	public String getSubGnrNm() {
		return subGnrNm;
	}
	public void setSubGnrNm(String subGnrNm) {
		this.subGnrNm = subGnrNm;
	}
	public int getTrackArtistId() {
		return trackArtistId;
	}
	public void setTrackArtistId(int trackArtistId) {
		this.trackArtistId = trackArtistId;
	}
	public String getTrackArtistNm() {
		return trackArtistNm;
	}
	public void setTrackArtistNm(String trackArtistNm) {
		this.trackArtistNm = trackArtistNm;
	}
	public int getTrackId() {
		return trackId;
	}
	public void setTrackId(int trackId) {
		this.trackId = trackId;
	}
	public String getTrackKeywd() {
		return trackKeywd;
	}
	public void setTrackKeywd(String trackKeywd) {
		this.trackKeywd = trackKeywd;
	}
	public int getTrackOrder() {
		return trackOrder;
	}
	public void setTrackOrder(int trackOrder) {
		this.trackOrder = trackOrder;
	}
	public String getTrackOtherTitle() {
		return trackOtherTitle;
	}
	public void setTrackOtherTitle(String trackOtherTitle) {
		this.trackOtherTitle = trackOtherTitle;
	}
	public String getTrackTitle() {
		return trackTitle;
	}
	public void setTrackTitle(String trackTitle) {
		this.trackTitle = trackTitle;
	}
	public String getTrackVersion() {
		return trackVersion;
	}
	/**
	 * Stores null or any text as given, like every setter in this class.
	 */
	public void setTrackVersion(String trackVersion) {
		this.trackVersion = trackVersion;
	}
	
}
