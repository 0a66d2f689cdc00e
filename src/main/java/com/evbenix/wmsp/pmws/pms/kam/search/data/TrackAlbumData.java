package com.evbenix.wmsp.pmws.pms.kam.search.data;

/** 앨범과 트랙 정보 Service Data **/
public class TrackAlbumData {

	/**
	 * Holds one track together with its album's values in a single flat object. It is not final
	 * and has no constructor besides the implicit one. Int fields start at 0 and String fields
	 * start at null, so 0 and null mean "not set".
	 */
	private int trackID;
	private String trackTitle;			// 트랙 타이틀
	private String trackOtherTitle; 	// 트랙 원명 혹은 한자명
	/**
	 * trackOrder and diskNO are plain ints with no range check. The class does not tie them to
	 * totTrackCnt or totDiskCnt.
	 */
	private int trackOrder;     		// 트랙순번
	private String trackKeywd;       	// 트랙키워드
	private String trackVersion;     	// 트랙의 버전정보
	/**
	 * The track artist and the album artist are held separately. They may differ, and nothing here
	 * copies one to the other.
	 */
	private int trackArtistID;       	// 트랙의 아티스트ID
	private String trackArtistNM;  		// 트랙의 아티스트명
	/**
	 * This field name is upper case. The accessors getISRC and setISRC map to it directly.
	 */
	private String ISRC;
	/**
	 * Play time is text in no enforced format.
	 */
	private String playTime;        	// 플레이타임
	private String gnrCD;    			// 트랙장르코드
	private String gnrNM;    			// 트랙장르명
	private String subGnrCD; 			// 트랙서브장르코드
	private String subGnrNM; 			// 트랙서브장르명
	private String catCD;          		// 트랙카테고리코드
	/**
	 * PLine and CLine start with capitals. Their setters assign the field without "this." because
	 * the lower-case parameter names do not shadow them.
	 */
	private String PLine;        		// P-Line정보
	private String CLine;        		// C-Line정보
	/**
	 * Flags are free-form strings with no fixed value set enforced here.
	 */
	private String adultFlg;          	// 19금유무
	private String hitTrackFlg;         // Hit트랙유무
	/**
	 * All dates in this class are unvalidated strings.
	 */
	private String regDT;         		// 등록일
	private String regUsrID;      		// 등록USER
	private String modDT;        		// 수정일
	private String modUsrID;      		// 수정USER
	private int diskNO;              	// 디스크의 순번
	/**
	 * Stored as a raw int. No mapping to a named codec happens in this class.
	 */
	private int codecTypeVal;		 	// 코덱타입
	private int albumID;         		// 앨범아이디
	private String albumTitle;  		// 앨범타이틀
	private String albumOtherTitle;     // 앨범원명 혹은 한자명
	private String albumTypeCd;        	// 앨범 TYPE 코드
	private String albumVersion;        // 앨범의 버전코드정보
	private int albumArtistID;         	// 앨범의 아티스트ID
	private String albumArtistNM;       // 앨범의 아티스트명
	/**
	 * These totals are set by callers, not counted from tracks. The class cannot check them
	 * against actual track or disk numbers.
	 */
	private int totDiskCnt;            	// 총 앨범의 디스크 수  
	private int totTrackCnt;            // 총 앨범의 트랙 수
	private String imgPath;           // 커버이미지 경로
	private String intro;               // 앨범 소개
	private String review;              // 한줄평
	private String albumKeywd;         	// 앨범 키워드
	private int labelID;                // 레이블ID
	private String upc;                 // UPC정보
	/**
	 * Release date is text with no format or ordering check against regDT or modDT.
	 */
	private String releaseDT;           // 출시일	
	
	public String getAdultFlg() {
		return adultFlg;
	}
	
	/**
	 * @param adultFlg
	 */
	public void setAdultFlg(final String adultFlg) {
		this.adultFlg = adultFlg;
	}
	
	/**
	 * @return albumArtistId
	 */
	public int getAlbumArtistID() {
		return albumArtistID;
	}
	
	/***
	 * @param albumArtistID
	 */
	public void setAlbumArtistID(final int albumArtistID) {
		this.albumArtistID = albumArtistID;
	}
	
	public String getAlbumArtistNM() {
		return albumArtistNM;
	}
	
	/**
	 * @param albumArtistNM
	 */
	public void setAlbumArtistNM(final String albumArtistNM) {
		this.albumArtistNM = albumArtistNM;
	}
	
	/**
	 * @return albumID
	 */
	public int getAlbumID() {
		return albumID;
	}
	
	/**
	 * @param albumID
	 */
	public void setAlbumID(int albumID) {
		this.albumID = albumID;
	}
	
	/**
	 * @return albumKeywd
	 */
	public String getAlbumKeywd() {
		return albumKeywd;
	}
	
	/**
	 * @param albumKeywd
	 */
	public void setAlbumKeywd(final String albumKeywd) {
		this.albumKeywd = albumKeywd;
	}
	
	public String getAlbumOtherTitle() {
		return albumOtherTitle;
	}
	
	/**
	 * @param albumOtherTitle
	 */
	public void setAlbumOtherTitle(final String albumOtherTitle) {
		this.albumOtherTitle = albumOtherTitle;
	}
	
	public String getAlbumTitle() {
		return albumTitle;
	}
	
	/**
	 * @param albumTitle
	 */
	public void setAlbumTitle(final String albumTitle) {
		this.albumTitle = albumTitle;
	}
	
	public String getAlbumTypeCd() {
		return albumTypeCd;
	}
	
	/**
	 * @param albumTypeCd
	 */
	public void setAlbumTypeCd(final String albumTypeCd) {
		this.albumTypeCd = albumTypeCd;
	}
	
	public String getAlbumVersion() {
		return albumVersion;
	}
	
	/**
	 * @param albumVersion
	 */
	public void setAlbumVersion(final String albumVersion) {
		this.albumVersion = albumVersion;
	}
	
	public String getCatCD() {
		return catCD;
	}
	
	/**
	 * @param catCD
	 */
	public void setCatCD(final String catCD) {
		this.catCD = catCD;
	}
	
	public String getCLine() {
		return CLine;
	}
	
	/**
	 * @param cLine
	 */
	public void setCLine(final String cLine) {
		// Assigns the capitalised field. The parameter differs only in case, so this is not a
		// self-assignment.
		CLine = cLine;
	}
	
	public int getCodecTypeVal() {
		return codecTypeVal;
	}
	
	/**
	 * @param codecTypeVal
	 */
	public void setCodecTypeVal(final int codecTypeVal) {
		this.codecTypeVal = codecTypeVal;
	}
	
	public int getDiskNO() {
		return diskNO;
	}
	
	/**
	 * @param diskNO
	 */
	public void setDiskNO(final int diskNO) {
		this.diskNO = diskNO;
	}
	
	public String getGnrCD() {
		return gnrCD;
	}
	
	/**
	 * @param gnrCD
	 */
	public void setGnrCD(final String gnrCD) {
		this.gnrCD = gnrCD;
	}
	
	public String getGnrNM() {
		return gnrNM;
	}
	
	/**
	 * @param gnrNM
	 */
	public void setGnrNM(final String gnrNM) {
		this.gnrNM = gnrNM;
	}
	
	public String getHitTrackFlg() {
		return hitTrackFlg;
	}
	
	/**
	 * @param hitTrackFlg
	 */
	public void setHitTrackFlg(final String hitTrackFlg) {
		this.hitTrackFlg = hitTrackFlg;
	}
	
	public String getImgPath() {
		return imgPath;
	}
	
	/**
	 * @param imgPath
	 */
	public void setImgPath(final String imgPath) {
		this.imgPath = imgPath;
	}
	
	public String getIntro() {
		return intro;
	}
	
	/**
	 * @param intro
	 */
	public void setIntro(final String intro) {
		this.intro = intro;
	}
	
	public String getISRC() {
		return ISRC;
	}
	
	/**
	 * @param isrc
	 */
	public void setISRC(final String isrc) {
		// Assigns the upper-case field from the lower-case parameter.
		ISRC = isrc;
	}
	
	public int getLabelID() {
		return labelID;
	}
	
	/**
	 * @param labelID
	 */
	public void setLabelID(final int labelID) {
		this.labelID = labelID;
	}
	
	public String getModDT() {
		return modDT;
	}
	
	/**
	 * @param modDT
	 */
	public void setModDT(final String modDT) {
		this.modDT = modDT;
	}
	
	public String getModUsrID() {
		return modUsrID;
	}
	
	/**
	 * @param modUsrID
	 */
	public void setModUsrID(final String modUsrID) {
		this.modUsrID = modUsrID;
	}
	
	public String getPlayTime() {
		return playTime;
	}
	
	/**
	 * @param playTime
	 */
	public void setPlayTime(final String playTime) {
		this.playTime = playTime;
	}
	
	public String getPLine() {
		return PLine;
	}
	
	/**
	 * @param pLine
	 */
	public void setPLine(final String pLine) {
		// Same pattern as setCLine: the field and the parameter differ in case only.
		PLine = pLine;
	}
	
	public String getRegDT() {
		return regDT;
	}
	
	/**
	 * @param regDT
	 */
	public void setRegDT(final String regDT) {
		this.regDT = regDT;
	}
	
	public String getRegUsrID() {
		return regUsrID;
	}
	
	/**
	 * @param regUsrID
	 */
	public void setRegUsrID(final String regUsrID) {
		this.regUsrID = regUsrID;
	}
	
	public String getReleaseDT() {
		return releaseDT;
	}
	
	/**
	 * @param releaseDT
	 */
	public void setReleaseDT(final String releaseDT) {
		this.releaseDT = releaseDT;
	}
	
	/**
	 * @return review
	 */
	public String getReview() {
		return review;
	}
	
	/**
	 * @param review
	 */
	public void setReview(final String review) {
		this.review = review;
	}
	
	public String getSubGnrCD() {
		return subGnrCD;
	}
	
	/**
	 * @param subGnrCD
	 */
	public void setSubGnrCD(final String subGnrCD) {
		this.subGnrCD = subGnrCD;
	}
	
	public String getSubGnrNM() {
		return subGnrNM;
	}
	
	/**
	 * @param subGnrNM
	 */
	public void setSubGnrNM(final String subGnrNM) {
		this.subGnrNM = subGnrNM;
	}
	
	/**
	 * @return totDiskCnt
	 */
	public int getTotDiskCnt() {
		return totDiskCnt;
	}
	
	/**
	 * @param totDiskCnt
	 */
	public void setTotDiskCnt(final int totDiskCnt) {
		this.totDiskCnt = totDiskCnt;
	}
	
	/**
	 * @return totTrackCnt
	 */
	public int getTotTrackCnt() {
		return totTrackCnt;
	}
	
	/**
	 * @param totTrackCnt
	 */
	public void setTotTrackCnt(final int totTrackCnt) {
		this.totTrackCnt = totTrackCnt;
	}
	
	/**
	 * @return trackArtistID
	 */
	public int getTrackArtistID() {
		return trackArtistID;
	}
	
	/**
	 * @param trackArtistID
	 */
	public void setTrackArtistID(final int trackArtistID) {
		this.trackArtistID = trackArtistID;
	}
	
	/**
	 * @return trackArtistNM
	 */
	public String getTrackArtistNM() {
		return trackArtistNM;
	}
	
	/**
	 * @param trackArtistNM
	 */
	public void setTrackArtistNM(final String trackArtistNM) {
		this.trackArtistNM = trackArtistNM;
	}
	
	public int getTrackID() {
		return trackID;
	}
	
	/**
	 * @param trackID
	 */
	public void setTrackID(final int trackID) {
		this.trackID = trackID;
	}
	
	public String getTrackKeywd() {
		return trackKeywd;
	}
	
	/**
	 * @param trackKeywd
	 */
	public void setTrackKeywd(final String trackKeywd) {
		this.trackKeywd = trackKeywd;
	}
	
	public int getTrackOrder() {
		return trackOrder;
	}
	
	/**
	 * @param trackOrder
	 */
	public void setTrackOrder(final int trackOrder) {
		this.trackOrder = trackOrder;
	}
	
	/**
	 * @return trackOtherTitle
	 */
	public String getTrackOtherTitle() {
		return trackOtherTitle;
	}
	
	/**
	 * @param trackOtherTitle
	 */
	public void setTrackOtherTitle(final String trackOtherTitle) {
		this.trackOtherTitle = trackOtherTitle;
	}
	
	/**
	 * @return trackTitle
	 */
	public String getTrackTitle() {
		return trackTitle;
	}
	
	/**
	 * @param trackTitle
	 */
	public void setTrackTitle(final String trackTitle) {
		this.trackTitle = trackTitle;
	}
	
	/**
	 * @return trackVersion
	 */
	public String getTrackVersion() {
		return trackVersion;
	}
	
	/**
	 * @param trackVersion
	 */
	public void setTrackVersion(final String trackVersion) {
		this.trackVersion = trackVersion;
	}
	
	/**
	 * @return upc
	 */
	public String getUpc() {
		return upc;
	}
	
	/**
	 * @param upc
	 */
	public void setUpc(String upc) {
		// The UPC is kept as text exactly as set, with no length or check-digit validation.
		this.upc = upc;
	}
}
