/*
 * Pairs a total count with an ArrayList of rows. The two are set independently, so nothing here
 * makes listTotalCount equal the list's size.
 */
package com.evbenix.wmsp.pmws.cm.source.rt.data;

import java.util.ArrayList;

public class RtDataList {

	private int listTotalCount;

	/**
	 * The field shares its name with the RtDataArr class and is reached through getRtDataArr and
	 * setRtDataArr.
	 */
	private ArrayList RtDataArr;

	public RtDataList() {
	};

	public RtDataList(int listTotalCount, ArrayList RtDataArr) {
		this.listTotalCount = listTotalCount;
		this.RtDataArr = RtDataArr;
	}

	public int getListTotalCount() {
		return listTotalCount;
	}

	public void setListTotalCount(int listTotalCount) {
		this.listTotalCount = listTotalCount;
	}

	public ArrayList getRtDataArr() {
		return RtDataArr;
	}

	public void setRtDataArr(ArrayList RtDataArr) {
		this.RtDataArr = RtDataArr;
	}
}
