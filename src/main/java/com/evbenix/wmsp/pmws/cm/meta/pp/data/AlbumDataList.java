package com.evbenix.wmsp.pmws.cm.meta.pp.data;

import java.util.ArrayList;

/**
 * 앨범 조회 결과 목록을 담는 Data Class
 */
public class AlbumDataList {
	
	/**
	 * 전체 rows 개수 
	 */
	private int listTotalCount;
	
	/**
	 * 앨범 목록을 담는 Array
	 */
	private ArrayList albumDataArr;
	
	public AlbumDataList() {
		
	}

	/**
	 * The list reference is kept as passed in, not copied. Later changes the caller makes to it
	 * show up here.
	 */
	public AlbumDataList(int listTotalCount, ArrayList albumDataArr) {
		this.listTotalCount = listTotalCount;
		this.albumDataArr = albumDataArr;
	}

	public int getListTotalCount() {
		return listTotalCount;
	}

	public void setListTotalCount(int listTotalCount) {
		this.listTotalCount = listTotalCount;
	}

	/**
	 * This returns the raw, untyped ArrayList itself. Callers must cast the elements, and any
	 * change they make alters this object's list.
	 */
	public ArrayList getAlbumDataArr() {
		return albumDataArr;
	}

	public void setAlbumDataArr(ArrayList albumDataArr) {
		this.albumDataArr = albumDataArr;
	}

}
