/*
 * Holds the state for one page of a list: page number, page size, total count, a URL String and an
 * untyped ArrayList, all behind get/set pairs.
 */
package com.evbenix.wmsp.pmws.sm.main.data;

import java.util.ArrayList;

public class ShopMainListData {
	
    private int bSize;
    private int curPage;
    private int totCnt;
    private String mainUrl;
    /**
     * This is a raw ArrayList: it takes any element type and stays null until setMainList runs.
     */
    private ArrayList mainList;
    
    
	/**
	 * Sets only page and size, in that order, so new ShopMainListData(1, 10) leaves totCnt 0 and
	 * mainUrl and mainList null.
	 */
	public ShopMainListData(int curPage, int bSize){
        this.curPage = curPage;
        this.bSize = bSize;
	}
	
	public String getMainUrl() {
		return mainUrl;
	}
	public void setMainUrl(String mainUrl) {
		this.mainUrl = mainUrl;
	}
  
	public int getBSize() {
		return bSize;
	}
	public void setBSize(int size) {
		bSize = size;
	}
	public int getCurPage() {
		return curPage;
	}
	public void setCurPage(int curPage) {
		this.curPage = curPage;
	}
	public ArrayList getMainList() {
		return mainList;
	}
	public void setMainList(ArrayList mainList) {
		this.mainList = mainList;
	}
	public int getTotCnt() {
		return totCnt;
	}
	public void setTotCnt(int totCnt) {
		this.totCnt = totCnt;
	}
	
    
}
