/*
 * Names the track-artist link table, its sequence and columns that pair a TRACK_ID with an
 * ARTIST_ID at an ARTIST_ORDER position.
 */
package com.evbenix.wmsp.pmws.cm.meta.column;

public class TTrackArtist {
	
	public static final String CM_TRACK_ARTIST_TB = "CM_TRACK_ARTIST_TB";
	public static final String CM_TRACK_ARTIST_SQ = "CM_TRACK_ARTIST_SQ";
	
	public static final String TRACK_ARTIST_ID = "TRACK_ARTIST_ID";
	public static final String TRACK_ID = "TRACK_ID";
  public static final String ARTIST_ORDER = "ARTIST_ORDER";
  public static final String ARTIST_ID = "ARTIST_ID";
  
}
