/*
 * Holds one album row as plain fields, each with a getter and setter pair, and does no checking or
 * conversion of its own. Only the album identifier is an int. Every other value, the disk and
 * track totals included, is kept as the String it is given. A new instance therefore reports 0 for
 * the identifier and null for everything else.
 */
package com.evbenix.wmsp.pmws.cm.meta.pp.data;

/**
 * 메타 조회의 앨범 정보 가져오는 쿼리의 레코드 하나를 가져오는 클래스 
 * */
public class AlbumData {

	/** 
	 * 앨범식별번호
	 */
	private int albumID;

	/** 
	 * 앨범명
	 */
	private String albumTitle;

	/**
	 * 앨범부제명
	 * 
	 */
	private String albumOtherTitle;

	/**
	 * 음반식별 코드
	 */
	private String upc;
	
	/**
	 * 발매일자
	 */
	private String releaseDate;
	
	/**
	 * 음원아티스트식별번호
	 */
	private String albumArtistID;
	
	/**
	 * 음원아티스트명
	 */
	private String artistName;
	
	/**
	 * 장르코드
	 */
	private String genre;
	
	/**
	 * 음반유형코드
	 */
	private String albumTypeCD;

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
	 * 전체 디스크 수
	 */
	private String totDiskCnt;

	/**
	 * 전체 트랙 수
	 */
	private String totTrackCnt;
	
	/**
	 * Returns 0 until setAlbumID is called, since an int field cannot be null, so callers cannot
	 * tell an unset identifier from a stored 0.
	 */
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

	public String getAlbumOtherTitle() {
		return albumOtherTitle;
	}

	public void setAlbumOtherTitle(String albumOtherTitle) {
		this.albumOtherTitle = albumOtherTitle;
	}

	public String getUpc() {
		return upc;
	}

	public void setUpc(String upc) {
		this.upc = upc;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public String getAlbumArtistID() {
		return albumArtistID;
	}

	public void setAlbumArtistID(String albumArtistID) {
		this.albumArtistID = albumArtistID;
	}

	public String getArtistName() {
		return artistName;
	}

	public void setArtistName(String artistName) {
		this.artistName = artistName;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public String getAlbumTypeCD() {
		return albumTypeCD;
	}

	public void setAlbumTypeCD(String albumTypeCD) {
		this.albumTypeCD = albumTypeCD;
	}

	public String getSubLabelName() {
		return subLabelName;
	}

	public void setSubLabelName(String subLabelName) {
		this.subLabelName = subLabelName;
	}

	public String getCLine() {
		return cLine;
	}

	public void setCLine(String line) {
		cLine = line;
	}
	
	public String getPLine() {
		return pLine;
	}

	/**
	 * The parameter needs no this. qualifier because its name differs from the field. Under the
	 * JavaBeans naming rule, the getPLine and setPLine pair exposes a property called PLine rather
	 * than pLine, which matters to any tool that binds by property name.
	 */
	public void setPLine(String line) {
		pLine = line;
	}	
	
	/**
	 * The total is stored as text, so a caller that needs a number must parse it and handle null
	 * or non-numeric values itself.
	 */
	public String getTotDiskCnt() {
		return totDiskCnt;
	}

	public void setTotDiskCnt(String totDiskCnt) {
		this.totDiskCnt = totDiskCnt;
	}	

	public String getTotTrackCnt() {
		return totTrackCnt;
	}

	public void setTotTrackCnt(String totTrackCnt) {
		this.totTrackCnt = totTrackCnt;
	}	
	
}
