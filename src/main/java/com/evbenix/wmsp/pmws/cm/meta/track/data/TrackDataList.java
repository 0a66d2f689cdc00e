/*
 * Pairs a total count with a raw ArrayList of entries. The count is stored as given and is not
 * checked against the list size, so a count of 120 can come with 20 elements.
 */
package com.evbenix.wmsp.pmws.cm.meta.track.data;

import java.util.ArrayList;

/**
 * 트랙 데이터 리스트 클래스
 */
public class TrackDataList {
    private int listTotalCount;//리스트 카운트
    private ArrayList trackDataArr;//트랙 데이터 배열

    /**
     * Leaves the count at 0 and the list null until the setters run.
     */
    public TrackDataList(){}
    
    public TrackDataList(int inListTotalCount, ArrayList inTrackDataArr){
        listTotalCount = inListTotalCount;
        // Keeps the caller's list itself.
        trackDataArr = inTrackDataArr;
    }
    
    public int getListTotalCount() {
      return listTotalCount;
    }

    public void setListTotalCount(int listTotalCount) {
      this.listTotalCount = listTotalCount;
    }

    public ArrayList getTrackDataArr() 
    {
        return trackDataArr;
    }

    public void setTrackDataArr(ArrayList trackDataArr) 
    {
        this.trackDataArr = trackDataArr;
    }
}
