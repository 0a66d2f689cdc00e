package com.evbenix.wmsp.pmws.cm.meta.pp.data;

import java.util.ArrayList;

/**
 * 오류 조회 결과 목록을 담는 Data Class
 */
public class ErrorDataList {
	
	/**
	 * 전체 rows 개수 
	 */
	private int listTotalCount;
	
	/**
	 * 오류 목록을 담는 Array
	 */
	private ArrayList errorDataArr;
	
	public ErrorDataList() {
		
	}

	/**
	 * The constructor parameter is named albumDataArr, but it becomes errorDataArr. The reference
	 * is kept as passed in, not copied.
	 */
	public ErrorDataList(int listTotalCount, ArrayList albumDataArr) {
		this.listTotalCount = listTotalCount;
		this.errorDataArr = albumDataArr;
	}

	public int getListTotalCount() {
		return listTotalCount;
	}

	public void setListTotalCount(int listTotalCount) {
		this.listTotalCount = listTotalCount;
	}

	/**
	 * This returns the raw, untyped list itself, so callers must cast each element.
	 */
	public ArrayList getErrorDataArr() {
		return errorDataArr;
	}

	/**
	 * This setter is named setTransDataArr, yet it replaces errorDataArr. Bean-style binding will
	 * see a property called transDataArr, not errorDataArr.
	 */
	public void setTransDataArr(ArrayList albumDataArr) {
		this.errorDataArr = albumDataArr;
	}

}
