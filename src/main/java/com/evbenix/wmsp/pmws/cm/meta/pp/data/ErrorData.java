/*
 * Carries one error record that puts album-level values, track-level values and an error code in a
 * single flat object, each reached through its own getter and setter. Every field is a String, so
 * counts, disk and track numbers, durations and the preview flag are all kept as text with no
 * parsing or validation here. Album and track each have their own P line, C line, artist
 * identifier and artist name, held in separate fields. A new instance has null in every field
 * until its setter is called.
 */
package com.evbenix.wmsp.pmws.cm.meta.pp.data;

/**
 * 메타 오류 정보 레코드 하나를 담는 클래스 
 * */
public class ErrorData {

	/** 
	 * 오류코드
	 */
	private String errCD;

	/** 
	 * 앨범번호
	 */
	private String albumNum;

	/** 
	 * 앨범명
	 */
	private String albumTitle;

	/**
	 * 음원아티스트식별번호
	 */
	private String albumArtistID;
	
	/**
	 * 음원아티스트명
	 */
	private String albumArtist;
	
	/**
	 * 음반유형코드
	 */
	private String albumType;

	/**
	 * 장르코드
	 */
	private String albumGenre;

	/**
	 * 앨범 P라인
	 */
	private String albumPLine;

	/**
	 * 앨범 C라인
	 */
	private String albumCLine;

	/**
	 * 음반식별 코드
	 */
	private String upc;
	
	/**
	 * 발매일자
	 */
	private String releaseDate;			

	/**
	 * 이미지경로
	 */
	private String imagePath;
	
	/**
	 * 전체 디스크 수 
	 */
	private String diskCnt;
	
	/**
	 * 전체 트랙 수
	 */
	private String trackCnt;

	/**
	 * 전체 재생시간
	 */
	private String totalDuration;	
	
	/**
	 * 트랙명
	 */
	private String trackTitle;
	
	/**
	 * 아티스트ID
	 */
	private String trackArtistID;
	
	/**
	 * 아티스트명
	 */
	private String trackArtist;
	
	/**
	 * 디스크 번호
	 */
	private String diskNum;	

	/**
	 * 트랙(곡) 순서
	 */
	private String trackOrder;	
	
	/**
	 * ISRC Code
	 */
	private String isrc;
	
	/**
	 * 곡 재생시간
	 */
	private String playTime;
	
	/**
	 * 트랙 P라인
	 */
	private String trackPLine;	
	
	/**
	 * 트랙 C라인
	 */
	private String trackCLine;

	/**
	 * 트랙 버전
	 */
	private String trackVersion;	
	
	/**
	 * 원본
	 */
	private String source;	
	
	/**
	 * 미리듣기 여부
	 */
	private String preListen;	
	
	/**
	 * Album artist name; the matching identifier is held apart in albumArtistID, and the
	 * track-level pair is kept in trackArtist and trackArtistID.
	 */
	public String getAlbumArtist() {
		return albumArtist;
	}

	public void setAlbumArtist(String albumArtist) {
		this.albumArtist = albumArtist;
	}

	public String getAlbumArtistID() {
		return albumArtistID;
	}

	public void setAlbumArtistID(String albumArtistID) {
		this.albumArtistID = albumArtistID;
	}

	/**
	 * Album-level C line; trackCLine keeps the track value separately, so setting one never
	 * changes the other.
	 */
	public String getAlbumCLine() {
		return albumCLine;
	}

	public void setAlbumCLine(String albumCLine) {
		this.albumCLine = albumCLine;
	}

	public String getAlbumGenre() {
		return albumGenre;
	}

	public void setAlbumGenre(String albumGenre) {
		this.albumGenre = albumGenre;
	}

	/**
	 * The album number is text, so it keeps any leading zeros or non-digit characters exactly as
	 * set.
	 */
	public String getAlbumNum() {
		return albumNum;
	}

	public void setAlbumNum(String albumNum) {
		this.albumNum = albumNum;
	}

	public String getAlbumPLine() {
		return albumPLine;
	}

	public void setAlbumPLine(String albumPLine) {
		this.albumPLine = albumPLine;
	}

	public String getAlbumTitle() {
		return albumTitle;
	}

	public void setAlbumTitle(String albumTitle) {
		this.albumTitle = albumTitle;
	}

	public String getAlbumType() {
		return albumType;
	}

	public void setAlbumType(String albumType) {
		this.albumType = albumType;
	}

	/**
	 * Disk and track counts and the disk number are strings, so arithmetic on them needs parsing
	 * and a plan for null.
	 */
	public String getDiskCnt() {
		return diskCnt;
	}

	public void setDiskCnt(String diskCnt) {
		this.diskCnt = diskCnt;
	}

	public String getDiskNum() {
		return diskNum;
	}

	public void setDiskNum(String diskNum) {
		this.diskNum = diskNum;
	}

	/**
	 * The error code is stored as given; nothing here checks it against a list of known codes.
	 */
	public String getErrCD() {
		return errCD;
	}

	public void setErrCD(String errCD) {
		this.errCD = errCD;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getIsrc() {
		return isrc;
	}

	public void setIsrc(String isrc) {
		this.isrc = isrc;
	}

	public String getPlayTime() {
		return playTime;
	}

	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}

	/**
	 * The preview flag is a String rather than a boolean, so its meaning depends on the values
	 * callers store in it.
	 */
	public String getPreListen() {
		return preListen;
	}

	public void setPreListen(String preListen) {
		this.preListen = preListen;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * The album total duration and the per-track playTime are separate text fields; nothing here
	 * sums track times into the total.
	 */
	public String getTotalDuration() {
		return totalDuration;
	}

	public void setTotalDuration(String totalDuration) {
		this.totalDuration = totalDuration;
	}	
	public String getTrackArtist() {
		return trackArtist;
	}

	public void setTrackArtist(String trackArtist) {
		this.trackArtist = trackArtist;
	}
	
	public String getTrackArtistID() {
		return trackArtistID;
	}

	public void setTrackArtistID(String trackArtistID) {
		this.trackArtistID = trackArtistID;
	}

	public String getTrackCLine() {
		return trackCLine;
	}

	public void setTrackCLine(String trackCLine) {
		this.trackCLine = trackCLine;
	}

	public String getTrackCnt() {
		return trackCnt;
	}

	public void setTrackCnt(String trackCnt) {
		this.trackCnt = trackCnt;
	}

	/**
	 * Track order together with diskNum places a track within the album. Both are free text, so
	 * sorting them as strings can differ from numeric order; for example "10" sorts before "9".
	 */
	public String getTrackOrder() {
		return trackOrder;
	}

	public void setTrackOrder(String trackOrder) {
		this.trackOrder = trackOrder;
	}

	public String getTrackPLine() {
		return trackPLine;
	}

	public void setTrackPLine(String trackPLine) {
		this.trackPLine = trackPLine;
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
