/*
 * Carries the result of an artist query: the total match count, the list of rows and the current
 * count, or the ID of a newly created artist. Each constructor fills only some fields, and the
 * rest stay 0 or null.
 */
package com.evbenix.wmsp.pmws.cm.meta.artist.data;

import java.util.ArrayList;

public class ArtistDataList {
    private int totalElementCnt;
    private int curElementCnt;
    private ArrayList elementsInThisList;
    private int newArtistID;

    public ArtistDataList(int count, ArrayList arrLst, int curCount) {
        this.totalElementCnt = count;
        this.elementsInThisList = arrLst;
        this.curElementCnt = curCount;
    }

    public ArtistDataList(int count, ArrayList arrLst) {
        this.totalElementCnt = count;
        this.elementsInThisList = arrLst;
    }
    
    /**
     * Used only to return a new ID, so getList() returns null and both counts return 0.
     */
    public ArtistDataList(int newArtistID) {
    	this.newArtistID = newArtistID;
    }
    /**
     * Only the list is set, so getTotalCount() and getCurrentCount() return 0.
     */
    public ArtistDataList(ArrayList arrLst){
    	this.elementsInThisList = arrLst;
    }
    
    public int getTotalCount(){
    	return this.totalElementCnt;
    }

    public ArrayList getList(){
    	return this.elementsInThisList;
    }
    
    public int getCurrentCount() {
    	return this.curElementCnt;
    }
    
    public int getNewArtistID(){
    	return this.newArtistID;
    }
}
