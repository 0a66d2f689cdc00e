/*
 * Pairs a total count with an ArrayList of entries. The two are set independently, so nothing
 * keeps the count equal to the list's size.
 */
package com.evbenix.wmsp.pmws.cm.source.mod.data;

import java.util.ArrayList;

public class ModDataList {

	private int listTotalCount;
	private ArrayList modDataArr;

	/**
	 * Leaves the count at 0 and the list null.
	 */
	public ModDataList() {
	}

	public ModDataList(int listTotalCount, ArrayList modDataArr) {
		this.listTotalCount = listTotalCount;
		this.modDataArr = modDataArr;
	}

	public int getListTotalCount() {
		return this.listTotalCount;
	}

	public void setListTotalCount(int listTotalCount) {
		this.listTotalCount = listTotalCount;
	}

	public ArrayList getModDataArr() {
		return this.modDataArr;
	}

	public void setModDataArr(ArrayList modDataArr) {
		this.modDataArr = modDataArr;
	}
}
