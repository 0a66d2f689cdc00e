/*
 * Carries one track's metadata together with the album it belongs to as a flat bean, so a single
 * object can hold both for one search result. Every field is private, with a plain getter and
 * setter pair and no validation, defaulting or derived values, so each getter returns exactly what
 * was last stored. Numeric IDs, counts and codes are int and read as 0 until set. All text fields
 * stay null until set, including the date-like ones.
 */
package com.evbenix.wmsp.pmws.pms.single.search.data;

/**
 * No constructor is declared, so only the implicit no-argument one exists and callers fill
 * instances through the setters.
 */
public class TrackAlbumData {

	/** 음원ID */
	private int trackID;
	/** 음원명 */
	private String trackTitle;
	/** 원제 */
	private String trackOtherTitle;
	/** 트랙순서 */
	private int trackOrder;
	/** 음원키워드 */
	private String trackKeywd;
	/** 음원버젼 */
	private String trackVersion;
	/** 음원아티스트ID */
	private int trackArtistID;
	/** 음원아티스트명 */
	private String trackArtistNM;
	/**ISRC번호 */
	private String ISRC;
	/** 트랙재생시간 */
	private String playTime;
	/** 대장르코드 */
	private String gnrCD;
	/** 대장르명 */
	private String gnrNM;
	/**  소장르코드 */
	private String subGnrCD;
	/** 소장르명 */
	private String subGnrNM;
	/** 카테코드 */
	private String catCD;
	/**P-LINE */
	private String PLine;
	/**C-LINE */
	private String CLine;
	/**성인구분 음원 여부 [ 0:성인음원아님 / 1:성인음원 ] */
	private String adultFlg;
	/** Hit Track[ Y:Hit / N:No ] */
	private String hitTrackFlg;
	/**등록일시 */
	private String regDT;
	/**등록자ID */
	private String regUsrID;
	/**수정일시 */
	private String modDT;
	/**수정자ID */
	private String modUsrID;
	/**디스크번호 */
	private int diskNO;
	/**코덱타입 */
	private int codecTypeVal;
	/*
	 *  앨범 */
	/**앨범ID */
	private int albumID;
	/**앨범명 */
	private String albumTitle;
	/**원제 */
	private String albumOtherTitle;
	/**앨범타입 */
	private String albumTypeCd;
	/**앨범버젼 */
	private String albumVersion;
	/**앨범아티스트 ID */
	private int albumArtistID;
	/**앨범아티스트명 */
	private String albumArtistNM;
	/**총디스크수 */
	private int totDiskCnt;
	/**총트랙수 */
	private int totTrackCnt;
	/**이미지경로 */
	private String imgPath;
	/**앨범소개글 */
	private String intro;
	/**앨범리뷰글 */
	private String review;
	/**앨범키워드 */
	private String albumKeywd;
	/**음반사ID */
	private int labelID;
	/**UPC번호 */
	private String upc;
	/**출시일시 */
	private String releaseDT;
	
	/**
	 * Returns the adult flag as stored text. Its field note expects "0" or "1", but nothing here
	 * checks that, and the value is null if it was never set.
	 */
	public String getAdultFlg() {
		return adultFlg;
	}
	public void setAdultFlg(String adultFlg) {
		this.adultFlg = adultFlg;
	}
	/**
	 * The album artist is kept apart from trackArtistID, and nothing here keeps the two artists
	 * consistent.
	 */
	public int getAlbumArtistID() {
		return albumArtistID;
	}
	public void setAlbumArtistID(int albumArtistID) {
		this.albumArtistID = albumArtistID;
	}
	public String getAlbumArtistNM() {
		return albumArtistNM;
	}
	public void setAlbumArtistNM(String albumArtistNM) {
		this.albumArtistNM = albumArtistNM;
	}
	/**
	 * Returns 0 when no album ID was set, which callers cannot tell apart from a stored 0.
	 */
	public int getAlbumID() {
		return albumID;
	}
	public void setAlbumID(int albumID) {
		this.albumID = albumID;
	}
	public String getAlbumKeywd() {
		return albumKeywd;
	}
	public void setAlbumKeywd(String albumKeywd) {
		this.albumKeywd = albumKeywd;
	}
	public String getAlbumOtherTitle() {
		return albumOtherTitle;
	}
	public void setAlbumOtherTitle(String albumOtherTitle) {
		this.albumOtherTitle = albumOtherTitle;
	}
	public String getAlbumTitle() {
		return albumTitle;
	}
	public void setAlbumTitle(String albumTitle) {
		this.albumTitle = albumTitle;
	}
	public String getAlbumTypeCd() {
		return albumTypeCd;
	}
	public void setAlbumTypeCd(String albumTypeCd) {
		this.albumTypeCd = albumTypeCd;
	}
	public String getAlbumVersion() {
		return albumVersion;
	}
	public void setAlbumVersion(String albumVersion) {
		this.albumVersion = albumVersion;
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
	 * The parameter is named line, so the field can be assigned without this. A parameter named
	 * CLine would shadow the field, the assignment would then only reassign the parameter, and the
	 * field would stay null.
	 */
	public void setCLine(String line) {
		CLine = line;
	}
	/**
	 * Plain int code; it reads as 0 until a setter call stores something else.
	 */
	public int getCodecTypeVal() {
		return codecTypeVal;
	}
	public void setCodecTypeVal(int codecTypeVal) {
		this.codecTypeVal = codecTypeVal;
	}
	public int getDiskNO() {
		return diskNO;
	}
	/**
	 * Nothing checks the disk number against totDiskCnt, so a number above the total is stored as
	 * given.
	 */
	public void setDiskNO(int diskNO) {
		this.diskNO = diskNO;
	}
	public String getGnrCD() {
		return gnrCD;
	}
	public void setGnrCD(String gnrCD) {
		this.gnrCD = gnrCD;
	}
	public String getGnrNM() {
		return gnrNM;
	}
	public void setGnrNM(String gnrNM) {
		this.gnrNM = gnrNM;
	}
	public String getHitTrackFlg() {
		return hitTrackFlg;
	}
	/**
	 * Stored as given. The field note expects "Y" or "N", but any string, or null, is accepted.
	 */
	public void setHitTrackFlg(String hitTrackFlg) {
		this.hitTrackFlg = hitTrackFlg;
	}
	public String getImgPath() {
		return imgPath;
	}
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public String getISRC() {
		return ISRC;
	}
	/**
	 * The field name is upper case and the parameter is lower case, so the field is assigned
	 * without this.
	 */
	public void setISRC(String isrc) {
		ISRC = isrc;
	}
	public int getLabelID() {
		return labelID;
	}
	public void setLabelID(int labelID) {
		this.labelID = labelID;
	}
	public String getModDT() {
		return modDT;
	}
	/**
	 * The modification time is kept as a String, so no format is parsed or enforced. The same
	 * holds for regDT and releaseDT.
	 */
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
	/**
	 * Same pattern as setCLine: the parameter is named line so that it does not shadow the PLine
	 * field.
	 */
	public void setPLine(String line) {
		PLine = line;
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
	public String getReleaseDT() {
		return releaseDT;
	}
	public void setReleaseDT(String releaseDT) {
		this.releaseDT = releaseDT;
	}
	public String getReview() {
		return review;
	}
	public void setReview(String review) {
		this.review = review;
	}
	public String getSubGnrCD() {
		return subGnrCD;
	}
	/**
	 * Genre codes and genre names are separate fields, and nothing here keeps a code and its name
	 * in step.
	 */
	public void setSubGnrCD(String subGnrCD) {
		this.subGnrCD = subGnrCD;
	}
	public String getSubGnrNM() {
		return subGnrNM;
	}
	public void setSubGnrNM(String subGnrNM) {
		this.subGnrNM = subGnrNM;
	}
	public int getTotDiskCnt() {
		return totDiskCnt;
	}
	public void setTotDiskCnt(int totDiskCnt) {
		this.totDiskCnt = totDiskCnt;
	}
	public int getTotTrackCnt() {
		return totTrackCnt;
	}
	/**
	 * The track count is independent of trackOrder, so nothing checks that a track's order falls
	 * within this total.
	 */
	public void setTotTrackCnt(int totTrackCnt) {
		this.totTrackCnt = totTrackCnt;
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
	/**
	 * Stored without any range check; 0 is also the value an unset order reads as.
	 */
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
	public String getUpc() {
		return upc;
	}
	/**
	 * The UPC is kept as text, so leading zeros and any formatting survive unchanged.
	 */
	public void setUpc(String upc) {
		this.upc = upc;
	}
	
	
	

}
