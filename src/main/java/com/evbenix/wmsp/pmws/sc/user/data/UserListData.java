package com.evbenix.wmsp.pmws.sc.user.data;

import java.util.ArrayList;

/**
 * User List Data
 */
public class UserListData {

    /**
     * totCnt is kept separately from list.size(), so it can hold the full match count while list
     * holds one page of it. Nothing keeps the two in step.
     */
    private long totCnt;            // total count
    /**
     * This is a raw ArrayList with no element type. The list is stored and returned by reference,
     * not copied, so changes made through getList() show up here.
     */
    private ArrayList list;         // content list

    public UserListData() {
    }

    /**
     * @return Returns the list.
     */
    public final ArrayList getList() {
        return list;
    }

    /**
     * @param list The list to set.
     */
    public final void setList(ArrayList list) {
        this.list = list;
    }

    /**
     * @return Returns the totCnt.
     */
    public final long getTotCnt() {
        return totCnt;
    }

    /**
     * @param totCnt The totCnt to set.
     */
    public final void setTotCnt(long totCnt) {
        this.totCnt = totCnt;
    }

}
