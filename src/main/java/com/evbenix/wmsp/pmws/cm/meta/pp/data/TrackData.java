/*
 * Holds one track row as String fields, each with one getter and setter, with no checks or
 * conversion. Disk number, track order, play time, the hit track flag and the source bit rate are
 * all text, and each field is null until set.
 */
package com.evbenix.wmsp.pmws.cm.meta.pp.data;

/**
 * 메타 조회의 트랙 정보 가져오는 쿼리의 레코드 하나를 가져오는 클래스 
 * */
public class TrackData {

	/** 
	 * 디스크 번호
	 */
	private String diskNo;

	/** 
	 * 트랙(곡) 순서
	 */
	private String trackOrder;

	/**
	 * 트랙 명
	 * 
	 */
	private String trackTitle;
	
	/**
	 * 음원 아티스트명
	 */
	private String trackArtistNm;
	
	/**
	 * 재생시간
	 */
	private String playTime;
	
	/**
	 * 장르코드
	 */
	private String genre;

	/**
	 * ISRC 코드
	 */
	private String isrc;
	
	/**
	 * 하위 레이블명
	 */
	private String subLabelName;
	
	/**
	 * P라인
	 */
	private String pLine;

	/**
	 * C라인
	 */
	private String cLine;
	
	/**
	 * 히트 트랙 여부
	 */
	private String hitTrackFlg;	
	
	/**
	 * 트랙 원본비트레이트
	 */
	private String sourceBitRate;	
	
	/**
	 * Disk number and track order are stored as text, so sorting tracks by them as strings puts
	 * "10" before "2"; parse them to get numeric order.
	 */
	public String getDiskNo() {
		return diskNo;
	}

	public void setDiskNo(String diskNo) {
		this.diskNo = diskNo;
	}

	public String getTrackOrder() {
		return trackOrder;
	}

	public void setTrackOrder(String trackOrder) {
		this.trackOrder = trackOrder;
	}

	public String getTrackTitle() {
		return trackTitle;
	}

	public void setTrackTitle(String trackTitle) {
		this.trackTitle = trackTitle;
	}

	public String getTrackArtistNm() {
		return trackArtistNm;
	}

	public void setTrackArtistNm(String trackArtistNm) {
		this.trackArtistNm = trackArtistNm;
	}

	public String getPlayTime() {
		return playTime;
	}

	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public String getIsrc() {
		return isrc;
	}

	public void setIsrc(String isrc) {
		this.isrc = isrc;
	}

	public String getSubLabelName() {
		return subLabelName;
	}

	public void setSubLabelName(String subLabelName) {
		this.subLabelName = subLabelName;
	}

	public String getPLine() {
		return pLine;
	}

	/**
	 * Assigned without this. because the parameter name differs from the field. JavaBeans tools
	 * see the pair as property PLine, and the same holds for CLine below.
	 */
	public void setPLine(String line) {
		pLine = line;
	}
	
	public String getCLine() {
		return cLine;
	}

	public void setCLine(String line) {
		cLine = line;
	}		
	
	public String getHitTrackFlg() {
		return hitTrackFlg;
	}

	public void setHitTrackFlg(String hitTrackFlg) {
		this.hitTrackFlg = hitTrackFlg;
	}		

	/**
	 * The bit rate is kept as the string supplied, with no unit or range check.
	 */
	public String getSourceBitRate() {
		return sourceBitRate;
	}

	public void setSourceBitRate(String sourceBitRate) {
		this.sourceBitRate = sourceBitRate;
	}		
}
