/*
 * Holds one purchased song's source file name and path, artist, album and track names, bit rate,
 * track order and size as a plain bean, with each field read and written only through its own
 * getter and setter, unchecked.
 */
package com.evbenix.wmsp.gateway.common.data;

/**
 * 구매한 곡의 음원 정보 (CM_SOURCE_TB, CM_MOD_SOURCE_TB, CM_TRACK_TB)
 */
public class PurchasedSong {
	private String sourceName;
	private String sourcePath;
	private String artistName;
	private String albumName;
	private String trackName;
	private String bitRate;
	private String trackOrder;
	/**
	 * The only numeric field: it is a primitive int, so a song whose size was never set reads 0,
	 * not null, while bitRate and trackOrder stay text as given.
	 */
	private int size;

	/**
	 * The no-argument constructor leaves every field unset, so callers fill the song through the
	 * setters one by one.
	 */
	public PurchasedSong() {
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public String getSourcePath() {
		return sourcePath;
	}

	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}

	public String getArtistName() {
		return artistName;
	}

	public void setArtistName(String artistName) {
		this.artistName = artistName;
	}

	public String getAlbumName() {
		return albumName;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public String getTrackName() {
		return trackName;
	}

	public void setTrackName(String trackName) {
		this.trackName = trackName;
	}

	public String getBitRate() {
		return bitRate;
	}

	public void setBitRate(String bitRate) {
		this.bitRate = bitRate;
	}

	public String getTrackOrder() {
		return trackOrder;
	}

	public void setTrackOrder(String trackOrder) {
		this.trackOrder = trackOrder;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}
}
