/*
 * Pairs a list of albums in albumDataArr with a separately supplied listTotalCount. Nothing here
 * keeps the count equal to the list's size, so the count can exceed what the list holds.
 */
package com.evbenix.wmsp.pmws.cm.meta.album.data;

import java.util.ArrayList;

public class AlbumDataList {

    private int    listTotalCount;
    private ArrayList albumDataArr;

    public AlbumDataList() {}

    public AlbumDataList(int listTotalCount, ArrayList albumDataArr) {
        this.listTotalCount = listTotalCount;
        // The list is kept by reference, so later changes to the caller's ArrayList show through
        // getAlbumDataArr.
        this.albumDataArr = albumDataArr;
    }

    public int getListTotalCount() {
        return listTotalCount;
    }

    public void setListTotalCount(int listTotalCount) {
        this.listTotalCount = listTotalCount;
    }

    public ArrayList getAlbumDataArr() {
        return albumDataArr;
    }

    public void setAlbumDataArr(ArrayList albumDataArr) {
        this.albumDataArr = albumDataArr;
    }

}
