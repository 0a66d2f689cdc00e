/*
 * Holds a group member either as a single ID, order and name, or as three parallel String arrays.
 * No setters or getters are shown, so values are fixed at construction.
 */
package com.evbenix.wmsp.pmws.cm.meta.artist.data;

public final class ArtistGrpMemData {
    private int artistID;
    private int order;
    private String artistName;
    
    private String[] arrArtistID;
    private String[] arrOrder;
    private String[] arrArtistName;

    public ArtistGrpMemData() {
    }

    public ArtistGrpMemData(int ArtistID, int order, String artistName) {
        this.artistID = ArtistID;
        this.order = order;
        this.artistName = artistName;
    }
    
    /**
     * The arrays are stored as passed in, not copied.
     */
    public ArtistGrpMemData(String[] arrArtistID, String[] arrOrder, String[] arrArtistName) {
    	this.arrArtistID = arrArtistID;
        this.arrOrder = arrOrder;
        this.arrArtistName = arrArtistName;
    }
    
    /**
     * Prints only order and artistName; artistID and the three arrays are left out.
     */
    public String toString() {
        return "ArtistGrpMemData{" +
                "\torder=" + order +
                ", artistName='" + artistName + "'" +
                '}';
    }
}
