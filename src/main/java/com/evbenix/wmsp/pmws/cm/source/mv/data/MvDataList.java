/*
 * Pairs a total row count with an ArrayList of rows. The count is stored as given and is not
 * derived from the list's size, so the two can differ, for example a count of 120 with an
 * ArrayList of 20 entries.
 */
package com.evbenix.wmsp.pmws.cm.source.mv.data;

import java.util.ArrayList;

/**
 * <pre>
 * 뮤직비디오 작업관리에서 사용되는 뮤직비디오 데이터 List Data Object
 * </pre>
 *
 */

public class MvDataList {
 	private int listTotalCount;
 	private ArrayList modDataArr;
 	
    public MvDataList() {}

 	public MvDataList(
 		int $listTotalCount, 
 		ArrayList $modDataArr) {
        this.listTotalCount = $listTotalCount;
        this.modDataArr = $modDataArr;
    }

 	public int getListTotalCount() {
 		return listTotalCount;
 	}

 	public void setListTotalCount(int listTotalCount) {
 		this.listTotalCount = listTotalCount;
 	}

 	public ArrayList getModDataArr() {
 		return modDataArr;
 	}

 	public void setModDataArr(ArrayList modDataArr) {
 		this.modDataArr = modDataArr;
 	}

}
