/*
 * Pairs a raw ArrayList of rows with a long total count that is set separately and is never
 * derived from the list's size.
 */
package com.evbenix.wmsp.pmws.sc.cc.data;

import java.util.ArrayList;

public class CcListData {

	private long	totCnt;

	@SuppressWarnings("rawtypes")
	private ArrayList	list;

	@SuppressWarnings("rawtypes")
	public final ArrayList getList() {
		return list;
	}

	@SuppressWarnings("rawtypes")
	public final void setList(ArrayList p_list) {
		list = p_list;
	}

	public final long getTotCnt() {
		return totCnt;
	}

	public final void setTotCnt(long p_totCnt) {
		totCnt = p_totCnt;
	}
}
