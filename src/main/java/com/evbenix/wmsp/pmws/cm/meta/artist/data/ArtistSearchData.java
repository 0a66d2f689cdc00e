/*
 * Carries the artist search form's conditions as Strings, page and block numbers included, so an
 * unfilled field stays "" and nothing here parses or validates the values.
 */
package com.evbenix.wmsp.pmws.cm.meta.artist.data;
/**
 * Search conditions of the artist advanced search and its Excel download. Text fields start as ""
 * (no condition); gender is null when no box was checked.
 */
public class ArtistSearchData {
	private String artistID = "";
	private String artistName = "";
	private String artistType = "";
	private String startDate = "";
	private String endDate = "";
	private String startPage = "";
	private String endPage = "";
	/**
	 * Held as text like startPage and endPage; turning these into numbers is left to whoever reads
	 * them.
	 */
	private String blockSize = "";
	/**
	 * Is null rather than empty when nothing is checked, so a reader must test for null before
	 * looping over it.
	 */
	private String[] gender;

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

	public String getArtistType() {
		return artistType;
	}

	public void setArtistType(String artistType) {
		this.artistType = artistType;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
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
	 * Returns the stored array itself, so a caller's changes to its elements show up in this
	 * object.
	 */
	public String[] getGender() {
		return gender;
	}

	public void setGender(String[] gender) {
		this.gender = gender;
	}
}
