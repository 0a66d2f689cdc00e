/*
 * Carries one content search result as a mutable bean with ten private fields, each with a getter
 * and a setter that store and return the value unchanged. The album, track and artist names sit
 * beside their IDs, which are stored as long, so an unset ID reads as 0 and an unset name or code
 * reads as null.
 */
package com.evbenix.wmsp.pmws.pms.kam.search.data;

/**
 * Ka Contents업무에서 사용되는 데이터
 * 
 * Ka Contents업무에서 필요한 데이터들
 * 
 */
public class KaContentData {

	/**
	 * The fields follow DB_SOURCE_ID through DB_ARTIST_ID in KaConstants in the same order, one
	 * field for each column label.
	 */
	private long sourceID;
	private String sourceNM;
	private String sourceType;
	private String albumNM;
	private String trackNM;
	private String artistNM;
	private String statusCD;
	private long albumID;
	private long trackID;
	private long artistID;
	
	public long getAlbumID() {
		return albumID;
	}
	public void setAlbumID(long albumID) {
		this.albumID = albumID;
	}
	public String getAlbumNM() {
		return albumNM;
	}
	public void setAlbumNM(String albumNM) {
		this.albumNM = albumNM;
	}
	public long getArtistID() {
		return artistID;
	}
	public void setArtistID(long artistID) {
		this.artistID = artistID;
	}
	public String getArtistNM() {
		return artistNM;
	}
	public void setArtistNM(String artistNM) {
		this.artistNM = artistNM;
	}
	public long getSourceID() {
		return sourceID;
	}
	public void setSourceID(long sourceID) {
		this.sourceID = sourceID;
	}
	public String getSourceNM() {
		return sourceNM;
	}
	public void setSourceNM(String sourceNM) {
		this.sourceNM = sourceNM;
	}
	public String getSourceType() {
		return sourceType;
	}
	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}
	public String getStatusCD() {
		return statusCD;
	}
	public void setStatusCD(String statusCD) {
		this.statusCD = statusCD;
	}
	public long getTrackID() {
		return trackID;
	}
	public void setTrackID(long trackID) {
		this.trackID = trackID;
	}
	public String getTrackNM() {
		return trackNM;
	}
	public void setTrackNM(String trackNM) {
		this.trackNM = trackNM;
	}
}
