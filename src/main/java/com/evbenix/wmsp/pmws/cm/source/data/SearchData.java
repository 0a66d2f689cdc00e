/*
 * Collects the source search form's conditions in one mutable bean, covering source, album, artist
 * and track fields along with category, status, paging and a date range. All twenty fields are
 * Strings that start as "", so an empty form yields an object in which every field holds the
 * no-condition value. The setters store their argument unchanged, so passing null replaces that
 * default with null.
 */
package com.evbenix.wmsp.pmws.cm.source.data;
/**
 * Search conditions of the source advanced search and its Excel download. Every text field starts
 * as "", which the queries read as no condition.
 */
public class SearchData {
	/**
	 * IDs are kept as text rather than numbers, so "" can stand for no condition and no parsing
	 * happens here.
	 */
	private String sourceID = "";
	private String sourceName = "";
	private String sourceType = "";
	private String albumID = "";
	private String albumName = "";
	private String albumGenre = "";
	private String artistID = "";
	private String artistName = "";
	private String trackID = "";
	private String trackName = "";
	private String trackGenre = "";
	private String category = "";
	private String cpId = "";
	private String poly = "";
	private String status = "";
	/**
	 * Paging values are also text and are not checked against each other, so an endPage below
	 * startPage is stored as given.
	 */
	private String startPage = "";
	private String endPage = "";
	private String blockSize = "";
	/**
	 * Both dates start as "" and are filled through setStartDate and setEndDate; no format is
	 * checked, so any string is stored.
	 */
	private String startDate = "";
	private String endDate = "";

	public String getSourceID() {
		return sourceID;
	}

	public void setSourceID(String sourceID) {
		this.sourceID = sourceID;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getAlbumID() {
		return albumID;
	}

	public void setAlbumID(String albumID) {
		this.albumID = albumID;
	}

	public String getAlbumName() {
		return albumName;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public String getAlbumGenre() {
		return albumGenre;
	}

	public void setAlbumGenre(String albumGenre) {
		this.albumGenre = albumGenre;
	}

	public String getArtistID() {
		return artistID;
	}

	public void setArtistID(String artistID) {
		this.artistID = artistID;
	}

	public String getArtistName() {
		return artistName;
	}

	public void setArtistName(String artistName) {
		this.artistName = artistName;
	}

	public String getTrackID() {
		return trackID;
	}

	public void setTrackID(String trackID) {
		this.trackID = trackID;
	}

	public String getTrackName() {
		return trackName;
	}

	public void setTrackName(String trackName) {
		this.trackName = trackName;
	}

	public String getTrackGenre() {
		return trackGenre;
	}

	public void setTrackGenre(String trackGenre) {
		this.trackGenre = trackGenre;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCpId() {
		return cpId;
	}

	public void setCpId(String cpId) {
		this.cpId = cpId;
	}

	public String getPoly() {
		return poly;
	}

	public void setPoly(String poly) {
		this.poly = poly;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStartPage() {
		return startPage;
	}

	public void setStartPage(String startPage) {
		this.startPage = startPage;
	}

	public String getEndPage() {
		return endPage;
	}

	public void setEndPage(String endPage) {
		this.endPage = endPage;
	}

	public String getBlockSize() {
		return blockSize;
	}

	public void setBlockSize(String blockSize) {
		this.blockSize = blockSize;
	}

	/**
	 * Stores the text as given; an empty string puts the field back to its no-condition start
	 * value.
	 */
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
