/*
 * Holds one search result row that joins a track with the album it appears on, as a plain mutable
 * bean. The first block of fields describes the track and the second block describes the album,
 * and each field is reached only through its own getter and setter. Nothing is validated or
 * derived: setters store what they are given, int fields read as 0 and String fields as null until
 * set, and dates, flags, codes and play time stay as the raw strings supplied.
 */
package com.evbenix.wmsp.pmws.pms.source.search.data;

public class TrackAlbumData {

	/**
	 * The track fields include trackArtistID and trackArtistNM for the track's own artist, kept
	 * apart from albumArtistID and albumArtistNM, so one row can hold a different artist for the
	 * track and for the album.
	 */
	private int trackID;			//트랙ID
	private String trackTitle;		//트랙 타이틀
	private String trackOtherTitle;	//트랙 타이틀
	/**
	 * This position counts only within one disc, so placing a track in a multi-disc album needs
	 * diskNO together with this value.
	 */
	private int trackOrder;			//디스크 내부 수록순서.
	private String trackKeywd;		//트랙키워드
	private String trackVersion;	//트랙버전
	private int trackArtistID;		//아티스트 ID
	private String trackArtistNM;	//아티스트 이름.
	private String ISRC;
	private String playTime;
	/**
	 * Genre and sub-genre each come as a code plus a display name, set separately and never
	 * checked against each other.
	 */
	private String gnrCD;			//트랙장르
	private String gnrNM;			//트랙장르 이름
	private String subGnrCD;		//서브장르
	private String subGnrNM;		//서브장르 이름
	private String catCD;			//카테고리	
	private String PLine;
	private String CLine;
	/**
	 * The flags are strings, not booleans, and hold whatever value the caller stores.
	 */
	private String adultFlg;
	private String hitTrackFlg;
	/**
	 * The registration and modification stamps stay as text, and nothing here parses them.
	 */
	private String regDT;
	private String regUsrID;
	private String modDT;
	private String modUsrID;
	private int diskNO;				//디스크 번호.
	/**
	 * This is a primitive int, so an unset codec type cannot be told apart from 0.
	 */
	private int codecTypeVal;

	/**
	 * The album-level fields start here, and albumID is the value shared between this row's track
	 * and its album.
	 */
	private int albumID;			//앨범ID
	private String albumTitle;		//앨범타이틀
	private String albumOtherTitle;	//앨범대표타이틀.
	private String albumTypeCd;		//앨범 타입 CD
	private String albumVersion;
	private int albumArtistID;		//앨범아티스트.
	private String albumArtistNM;	//아티스트 이름.
	/**
	 * The album totals are stored as given and are not checked against diskNO or trackOrder.
	 */
	private int totDiskCnt;
	private int totTrackCnt;
	private String imgPath;
	private String intro;
	private String review;
	private String albumKeywd;
	private int labelID;
	private String upc;
	/**
	 * The release date is kept as text, like the other date fields.
	 */
	private String releaseDT;


	public String getAdultFlg() {
		return adultFlg;
	}
	public void setAdultFlg(String adultFlg) {
		this.adultFlg = adultFlg;
	}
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
	 * The parameter is named line, so the field is assigned without this; setPLine and setISRC
	 * follow the same pattern.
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
	public String getGnrNM() {
		return gnrNM;
	}
	public void setGnrNM(String gnrNM) {
		this.gnrNM = gnrNM;
	}
	public String getHitTrackFlg() {
		return hitTrackFlg;
	}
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
	public void setUpc(String upc) {
		this.upc = upc;
	}




}
