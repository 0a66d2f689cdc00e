/*
 * Holds the state for one page of a list: page number, page size, a total count, two filter
 * Strings and an untyped ArrayList of entries, each behind a plain get/set pair.
 */
package com.evbenix.wmsp.pmws.sm.main.data;

import java.util.ArrayList;

public class BannerListData {

    private int bSize;
    private int curPage;
    private int totCnt;

    private String category;
    private String fileTypeFlag;

    /**
     * This is a raw ArrayList, so elements of any type are accepted and readers must cast them. It
     * stays null until setBannerInfo is called.
     */
    private ArrayList bannerInfo;

    /**
     * Page comes first and size second, and both are int, so swapped arguments still compile. For
     * example, new BannerListData(2, 10, f) gives curPage 2 and bSize 10, while totCnt stays 0 and
     * category and bannerInfo stay null.
     */
    public BannerListData(int curPage, int bSize, String fileTypeFlag) {
        this.curPage = curPage;
        this.bSize = bSize;
        this.fileTypeFlag = fileTypeFlag;

    }    
    
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getBSize() {
        return this.bSize;
    }

    public void setBSize(int size) {
        this.bSize = size;
    }

    public int getCurPage() {
        return this.curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public String getFileTypeFlag() {
        return fileTypeFlag;
    }

    public void setFileTypeFlag(String fileTypeFlag) {
        this.fileTypeFlag = fileTypeFlag;
    }

    public ArrayList getBannerInfo() {
        return bannerInfo;
    }

    public void setBannerInfo(ArrayList bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    public int getTotCnt() {
        return totCnt;
    }

    public void setTotCnt(int totCnt) {
        this.totCnt = totCnt;
    }
}
