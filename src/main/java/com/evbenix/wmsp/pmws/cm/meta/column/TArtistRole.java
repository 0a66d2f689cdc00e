/*
 * Names the artist-role table and its three columns; TRACK_ARTIST_ID is the same string as the key
 * column in TTrackArtist.
 */
package com.evbenix.wmsp.pmws.cm.meta.column;

public class TArtistRole {
	
	public static final String CM_ARTIST_ROLE_TB = "CM_ARTIST_ROLE_TB";
	
	public static final String ARTIST_ROLE_CD = "ARTIST_ROLE_CD";
	public static final String TRACK_ARTIST_ID = "TRACK_ARTIST_ID";
	public static final String ARTIST_ROLE_NM = "ARTIST_ROLE_NM";
	
}
