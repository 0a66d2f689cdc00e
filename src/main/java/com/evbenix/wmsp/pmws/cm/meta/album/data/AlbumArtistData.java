/*
 * Plain holder for one link between an album and an artist: albumArtistID identifies the link row,
 * albumID and artistID point at the album and the artist, and artistOrder places the artist among
 * that album's artists.
 */
package com.evbenix.wmsp.pmws.cm.meta.album.data;
/**
 * One row of CM_ALBUM_ARTIST_TB: an artist of an album in its display order.
 */
public class AlbumArtistData {
	private int albumArtistID;
	private int albumID;
	private int artistID;
	/**
	 * Position of this artist in the album's artist list; being an int, it is 0 until set.
	 */
	private int artistOrder;

	public int getAlbumArtistID() {
		return albumArtistID;
	}

	public void setAlbumArtistID(int albumArtistID) {
		this.albumArtistID = albumArtistID;
	}

	public int getAlbumID() {
		return albumID;
	}

	public void setAlbumID(int albumID) {
		this.albumID = albumID;
	}

	public int getArtistID() {
		return artistID;
	}

	public void setArtistID(int artistID) {
		this.artistID = artistID;
	}

	public int getArtistOrder() {
		return artistOrder;
	}

	public void setArtistOrder(int artistOrder) {
		this.artistOrder = artistOrder;
	}
}
