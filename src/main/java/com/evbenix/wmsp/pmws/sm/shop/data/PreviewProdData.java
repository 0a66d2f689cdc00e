package com.evbenix.wmsp.pmws.sm.shop.data;

import java.util.ArrayList;

/**
 * Search criteria and paging for the product preview; each row of prodData is a list of the
 * product columns. The no-argument constructor leaves curPage and bSize at 0.
 */
public class PreviewProdData {

    private String searchVal;
    private String searchKey;
    /**
     * Stays 0 until setTotCnt is called; it is never counted from prodData.
     */
    private int totCnt;
    private int curPage;
    private int bSize;
    /**
     * null until setProdData is called. The getter returns this same list, so a change made
     * through it shows here.
     */
    private ArrayList prodData;

    public PreviewProdData() {}

    /**
     * Paging constructor; the search fields, totCnt and prodData keep their defaults.
     */
    public PreviewProdData(int curPage, int bSize) {
        this.curPage = curPage ;
        this.bSize = bSize ;
    }

    public int getBSize() {
        return bSize;
    }

    /**
     * Sets bSize despite the parameter name.
     */
    public void setBSize(int size) {
        bSize = size;
    }

    public ArrayList getProdData() {
        return prodData;
    }

    public void setProdData(ArrayList prodData) {
        this.prodData = prodData;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getSearchVal() {
        return searchVal;
    }

    public void setSearchVal(String searchVal) {
        this.searchVal = searchVal;
    }

    public int getTotCnt() {
        return totCnt;
    }

    public void setTotCnt(int totCnt) {
        this.totCnt = totCnt;
    }
}
