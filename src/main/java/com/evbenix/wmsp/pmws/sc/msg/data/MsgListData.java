/*
 * Pairs an untyped result list with a separate total count; both are set independently, so nothing
 * keeps the count equal to the list size, and the list is null until set.
 */
package com.evbenix.wmsp.pmws.sc.msg.data;

import java.util.ArrayList;

public class MsgListData {
    private long totCnt;
        
    private ArrayList list;
    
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
