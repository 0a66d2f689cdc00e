/*
 * Gathers the values for registering one product: source, track, artist, album and product IDs as
 * Strings, the image, source and prelisten values, the content code, price, name and number, and
 * two boolean flags. Each accessor stores or returns its field unchanged.
 */
package com.evbenix.wmsp.pmws.pms.kam.register.data;

public class RegisterData {
	/**
	 * IDs are Strings here, while TrackData holds trackID and albumID as longs, so passing values
	 * between the two classes needs an explicit conversion.
	 */
	private String sourceID;
	private String trackID;
	private String artistID;
	private String albumID;
	
	private String productID;
	private String image;			// 이미지
	private String source;
	private String prelisten;
	private String musiccode;
	/**
	 * A String, so no numeric check or rounding happens here; the value set is returned as given.
	 */
	private String contentprice;
	private String contentname;
	private String contentnum;
	/**
	 * False until setRetbool runs. Boolean accessors use the is prefix, as in isRetbool and
	 * isSelectedalbum.
	 */
	private boolean retbool;
	
	/**
	 * The explicit false matches Java's default for a boolean field, so removing the initializer
	 * would not change the starting value.
	 */
	private boolean selectedalbum = false;

	public boolean isSelectedalbum() {
		return selectedalbum;
	}

	public void setSelectedalbum(boolean selectedalbum) {
		this.selectedalbum = selectedalbum;
	}

	public String getContentname() {
		return contentname;
	}

	public void setContentname(String contentname) {
		this.contentname = contentname;
	}

	public String getContentnum() {
		return contentnum;
	}

	public void setContentnum(String contentnum) {
		this.contentnum = contentnum;
	}

	public String getContentprice() {
		return contentprice;
	}

	public void setContentprice(String contentprice) {
		this.contentprice = contentprice;
	}

	public String getMusiccode() {
		return musiccode;
	}

	public void setMusiccode(String musiccode) {
		this.musiccode = musiccode;
	}

	public String getPrelisten() {
		return prelisten;
	}

	public void setPrelisten(String prelisten) {
		this.prelisten = prelisten;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public boolean isRetbool() {
		return retbool;
	}

	public void setRetbool(boolean retbool) {
		this.retbool = retbool;
	}

	public String getAlbumID() {
		return albumID;
	}

	public void setAlbumID(String albumID) {
		this.albumID = albumID;
	}

	public String getArtistID() {
		return artistID;
	}

	public void setArtistID(String artistID) {
		this.artistID = artistID;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getSourceID() {
		return sourceID;
	}

	public void setSourceID(String sourceID) {
		this.sourceID = sourceID;
	}

	public String getTrackID() {
		return trackID;
	}

	public void setTrackID(String trackID) {
		this.trackID = trackID;
	}

}
