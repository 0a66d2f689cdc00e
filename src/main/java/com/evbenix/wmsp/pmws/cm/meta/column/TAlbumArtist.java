/*
 * Names the album-artist link table, its sequence and four columns that pair an ALBUM_ID with an
 * ARTIST_ID at an ARTIST_ORDER position.
 */
package com.evbenix.wmsp.pmws.cm.meta.column;

public class TAlbumArtist {
	
	public static final String CM_ALBUM_ARTIST_TB = "CM_ALBUM_ARTIST_TB";
	public static final String CM_ALBUM_ARTIST_SQ = "CM_ALBUM_ARTIST_SQ";
	
	public static final String ALBUM_ARTIST_ID = "ALBUM_ARTIST_ID";
	public static final String ALBUM_ID = "ALBUM_ID";
	public static final String ARTIST_ID = "ARTIST_ID";
	public static final String ARTIST_ORDER = "ARTIST_ORDER";
	
}
