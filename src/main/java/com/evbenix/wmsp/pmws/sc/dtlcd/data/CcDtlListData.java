/*
 * Pairs a raw list of rows with a separate total count. setList keeps the reference it is given
 * and getList returns that same reference, while totCnt is set independently of the list's size.
 */
package com.evbenix.wmsp.pmws.sc.dtlcd.data;

import java.util.ArrayList;

/**
 * Data object to keep code list data
 */
public class CcDtlListData {
    private ArrayList list;
    private long totCnt;

    /**
     * Constructor
     */
    public CcDtlListData() {}

    public final ArrayList getList() {
        return list;
    }

    public final void setList(ArrayList list) {
        this.list = list;
    }

    public final long getTotCnt() {
        return totCnt;
    }

    public final void setTotCnt(long totCnt) {
        this.totCnt = totCnt;
    }
}
