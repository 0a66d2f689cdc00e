/*
 * Pairs a raw ArrayList of rows with two counts supplied by the caller, a total and a current
 * count; nothing checks either count against the list's size.
 */
package com.evbenix.wmsp.pmws.bpm.partner.data;

import java.util.ArrayList;

/**
 * 파트너 관련 비지니스 객체
 */

public class BillDataList {

    private int totalElementCnt;
    private int curElementCnt;
    private ArrayList elementsInThisList;

    public BillDataList(int count, ArrayList arrLst, int curCount) {
        totalElementCnt = count;
        elementsInThisList = arrLst;
        curElementCnt = curCount;
    }

    public BillDataList(int count, ArrayList arrLst) {
        totalElementCnt = count;
        elementsInThisList = arrLst;
    }

    /**
     * Both counts stay 0 here, and the list reference is stored as passed, not copied.
     */
    public BillDataList(ArrayList arrLst) {
        elementsInThisList = arrLst;
    }


    public int getTotalCount() {
        return totalElementCnt;
    }

    public ArrayList getList() {
        return elementsInThisList;
    }

    public int getCurrentCount() {
        return curElementCnt;
    }
}
