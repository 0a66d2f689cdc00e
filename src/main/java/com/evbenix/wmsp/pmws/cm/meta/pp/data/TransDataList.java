package com.evbenix.wmsp.pmws.cm.meta.pp.data;

import java.util.ArrayList;

/**
 * 작업 조회 결과 목록을 담는 Data Class
 */
public class TransDataList {
	
	/**
	 * 전체 rows 개수 
	 */
	private int listTotalCount;
	
	/**
	 * 작업 목록을 담는 Array
	 */
	private ArrayList transDataArr;
	
	public TransDataList() {
		
	}

	/**
	 * The list reference is kept as passed in, not copied. listTotalCount is independent of its
	 * size.
	 */
	public TransDataList(int listTotalCount, ArrayList transDataArr) {
		this.listTotalCount = listTotalCount;
		this.transDataArr = transDataArr;
	}

	public int getListTotalCount() {
		return listTotalCount;
	}

	public void setListTotalCount(int listTotalCount) {
		this.listTotalCount = listTotalCount;
	}

	/**
	 * This returns the raw, untyped list itself, so callers cast each element and share any
	 * changes.
	 */
	public ArrayList getTransDataArr() {
		return transDataArr;
	}

	/**
	 * The parameter is named albumDataArr, but it replaces transDataArr.
	 */
	public void setTransDataArr(ArrayList albumDataArr) {
		this.transDataArr = albumDataArr;
	}

}
