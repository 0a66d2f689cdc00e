/*
 * Holds a list of partner records together with the total number of matches and a current count.
 * The two-argument constructor leaves the current count at its default of 0.
 */
package com.evbenix.wmsp.pmws.common.bpm.data;

import java.util.ArrayList;

public class PartnerDataList {
    private int totalElementCnt;
    private int curElementCnt;
    private ArrayList elementsInThisList;

    public PartnerDataList( int cnt , ArrayList arrLst , int curCnt ) {
        totalElementCnt = cnt;
        elementsInThisList = arrLst;
        curElementCnt = curCnt;
    }

    public PartnerDataList( int cnt , ArrayList arrLst ) {
        totalElementCnt = cnt;
        elementsInThisList = arrLst;
    }

    public int getTotalCount() { return totalElementCnt; }
    public ArrayList getList() { return elementsInThisList; }
    public int getCurrentCount() { return curElementCnt; }
}
