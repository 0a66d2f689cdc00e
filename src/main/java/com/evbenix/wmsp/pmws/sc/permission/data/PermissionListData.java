/*
 * Pairs one list of records with a total count, which can be larger than the list. Authenticator
 * casts each element of getList to PermissionData.
 */
package com.evbenix.wmsp.pmws.sc.permission.data;

import java.util.ArrayList;

public class PermissionListData {
    private long totCnt;
    private ArrayList list;
    
    public PermissionListData() {
    }

    public final ArrayList getList() {
        return list;
    }

    public final void setList(final ArrayList list) {
        this.list = list;
    }
    
    public final long getTotCnt() {
        return totCnt;
    }

    public final void setTotCnt(final long totCnt) {
        this.totCnt = totCnt;
    }
}
