/*
 * Pairs a list of artists in artistDataArr with a separately supplied listTotalCount. Nothing here
 * keeps the count equal to the list's size.
 */
package com.evbenix.wmsp.pmws.cm.meta.album.data;

import java.util.ArrayList;

public class ArtistDataList {

    private int    listTotalCount;
    private ArrayList artistDataArr;

    public ArtistDataList() {}

    public ArtistDataList(int listTotalCount, ArrayList albumDataArr) {
        this.listTotalCount = listTotalCount;
        // The second constructor argument, named albumDataArr, becomes artistDataArr and is kept
        // by reference, not copied.
        this.artistDataArr = albumDataArr;
    }

    public int getListTotalCount() {
        return listTotalCount;
    }

    public void setListTotalCount(int listTotalCount) {
        this.listTotalCount = listTotalCount;
    }

    public ArrayList getArtistDataArr() {
        return artistDataArr;
    }

    public void setArtistDataArr(ArrayList artistDataArr) {
        this.artistDataArr = artistDataArr;
    }

}
