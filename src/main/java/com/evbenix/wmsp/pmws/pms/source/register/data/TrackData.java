/*
 * Carries one track record, together with its album link, disk number, codec value and product
 * configuration, as plain fields with a getter and setter each. Nothing is checked or computed:
 * ids, order, disk and codec are primitive ints that default to 0, and all other values, dates and
 * flags included, are Strings stored exactly as given.
 */
package com.evbenix.wmsp.pmws.pms.source.register.data;

public class TrackData {
	/**
	 * Unlike SourceData, these names use upper-case ID, NM, CD and DT suffixes, so the bean
	 * property names differ too, for example getTrackID here against getTrackId there.
	 */
	private int trackID;
	private String trackTitle;
	private String trackOtherTitle;
	/**
	 * trackOrder and diskNO are ints with no range check; 0 or negative values are stored
	 * unchanged.
	 */
	private int trackOrder;
	private String trackKeywd;
	private String trackVersion;
	private int trackArtistID;
	private String trackArtistNM;
	/**
	 * ISRC, PLine and CLine start with capitals, so their accessors are getISRC, getPLine and
	 * getCLine.
	 */
	private String ISRC;
	/**
	 * Play time is a String, not a number, so no unit or format is enforced here.
	 */
	private String playTime;
	private String gnrCD;
	private String subGnrCD;
	private String catCD;
	private String PLine;
	private String CLine;
	/**
	 * Both flags are Strings rather than booleans; any value is accepted, including null.
	 */
	private String adultFLG;
	private String hitTrackFlg;
	private String regDT;
	private String regUsrID;
	private String modDT;
	private String modUsrID;
	private int albumID;
	private int diskNO;
	/**
	 * An int here, while SourceData holds codecTypeCd as a String; converting between the two is
	 * left to callers.
	 */
	private int codecTypeVal;
	/**
	 * albumTitle sits beside albumID, but nothing here keeps the two consistent.
	 */
	private String albumTitle;
	private String prodConfID;
	private String prodConfNM;

	public String getAdultFLG() {
		return adultFLG;
	}

	public void setAdultFLG(String adultFLG) {
		this.adultFLG = adultFLG;
	}

	public int getAlbumID() {
		return albumID;
	}

	public void setAlbumID(int albumID) {
		this.albumID = albumID;
	}

	public String getAlbumTitle() {
		return albumTitle;
	}

	public void setAlbumTitle(String albumTitle) {
		this.albumTitle = albumTitle;
	}

	public String getCatCD() {
		return catCD;
	}

	public void setCatCD(String catCD) {
		this.catCD = catCD;
	}

	public String getCLine() {
		return CLine;
	}

	/**
	 * The parameter is named line, so the field is assigned without this.; setPLine works the same
	 * way.
	 */
	public void setCLine(String line) {
		CLine = line;
	}

	public int getCodecTypeVal() {
		return codecTypeVal;
	}

	public void setCodecTypeVal(int codecTypeVal) {
		this.codecTypeVal = codecTypeVal;
	}

	public int getDiskNO() {
		return diskNO;
	}

	public void setDiskNO(int diskNO) {
		this.diskNO = diskNO;
	}

	public String getGnrCD() {
		return gnrCD;
	}

	public void setGnrCD(String gnrCD) {
		this.gnrCD = gnrCD;
	}

	public String getHitTrackFlg() {
		return hitTrackFlg;
	}

	public void setHitTrackFlg(String hitTrackFlg) {
		this.hitTrackFlg = hitTrackFlg;
	}

	public String getISRC() {
		return ISRC;
	}

	/**
	 * The parameter isrc is lower case and differs from the field ISRC, so the plain assignment
	 * reaches the field.
	 */
	public void setISRC(String isrc) {
		ISRC = isrc;
	}

	public String getModDT() {
		return modDT;
	}

	public void setModDT(String modDT) {
		this.modDT = modDT;
	}

	public String getModUsrID() {
		return modUsrID;
	}

	public void setModUsrID(String modUsrID) {
		this.modUsrID = modUsrID;
	}

	public String getPlayTime() {
		return playTime;
	}

	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}

	public String getPLine() {
		return PLine;
	}

	public void setPLine(String line) {
		PLine = line;
	}

	public String getProdConfID() {
		return prodConfID;
	}

	public void setProdConfID(String prodConfID) {
		this.prodConfID = prodConfID;
	}

	public String getProdConfNM() {
		return prodConfNM;
	}

	public void setProdConfNM(String prodConfNM) {
		this.prodConfNM = prodConfNM;
	}

	public String getRegDT() {
		return regDT;
	}

	public void setRegDT(String regDT) {
		this.regDT = regDT;
	}

	public String getRegUsrID() {
		return regUsrID;
	}

	public void setRegUsrID(String regUsrID) {
		this.regUsrID = regUsrID;
	}

	public String getSubGnrCD() {
		return subGnrCD;
	}

	public void setSubGnrCD(String subGnrCD) {
		this.subGnrCD = subGnrCD;
	}

	public int getTrackArtistID() {
		return trackArtistID;
	}

	public void setTrackArtistID(int trackArtistID) {
		this.trackArtistID = trackArtistID;
	}

	public String getTrackArtistNM() {
		return trackArtistNM;
	}

	public void setTrackArtistNM(String trackArtistNM) {
		this.trackArtistNM = trackArtistNM;
	}

	public int getTrackID() {
		return trackID;
	}

	public void setTrackID(int trackID) {
		this.trackID = trackID;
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

	public void setTrackVersion(String trackVersion) {
		this.trackVersion = trackVersion;
	}
}
