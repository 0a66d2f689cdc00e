/*
 * Pairs an untyped result list with a separate total count. Nothing here keeps totCnt equal to the
 * list's size.
 */
package com.evbenix.wmsp.pmws.pms.billcd.data;

import java.util.ArrayList;

public class BillCdListData {
	
	private ArrayList list;
	private long totCnt;
	
	public final ArrayList getList() {
		return this.list;
	}
	
	public final void setList(final ArrayList list) {
		this.list = list;
	}
	
	public final long getTotCnt() {
		return this.totCnt;
	}
	
	public final void setTotCnt(final long totCnt) {
		this.totCnt = totCnt;
	}
}
