/*
 * Has the same shape as the billing list wrapper: a raw ArrayList plus caller-supplied total and
 * current counts, neither checked against the list's size.
 */
package com.evbenix.wmsp.pmws.bpm.partner.data;

import java.util.ArrayList;

/**
 * 파트너 관련 비지니스 객체
 */

public class PartnerDataList {

    private int totalElementCnt;
    private int curElementCnt;
    private ArrayList elementsInThisList;

    public PartnerDataList(int count, ArrayList arrLst, int curCount) {
        totalElementCnt = count;
        elementsInThisList = arrLst;
        curElementCnt = curCount;
    }

    /**
     * Leaves the current count at 0, and stores the list reference without copying it.
     */
    public PartnerDataList(int count, ArrayList arrLst) {
        totalElementCnt = count;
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
