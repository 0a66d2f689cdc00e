/*
 * Holds the state for one page of a list: page number, page size, total count, two filter Strings
 * and an untyped ArrayList of entries, each exposed through plain get/set pairs.
 */
package com.evbenix.wmsp.pmws.sm.main.data;

import java.util.ArrayList;

public class MainFlashListData {

    private int bSize;
    private int curPage;
    private int totCnt;

    private String category;
    private String fileTypeFlag;

    /**
     * This is a raw ArrayList, so any element type is accepted and readers must cast. It stays
     * null until setFlashInfo is called.
     */
    private ArrayList flashInfo;

    /**
     * Both ints come page first, size second, so swapped arguments still compile. For example, new
     * MainFlashListData(3, 15, f) sets curPage 3 and bSize 15, and leaves totCnt 0 and category
     * and flashInfo null.
     */
    public MainFlashListData(int curPage, int bSize, String fileTypeFlag) {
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

    public ArrayList getFlashInfo() {
        return flashInfo;
    }

    public void setFlashInfo(ArrayList flashInfo) {
        this.flashInfo = flashInfo;
    }

  
    public int getTotCnt() {
        return totCnt;
    }

    public void setTotCnt(int totCnt) {
        this.totCnt = totCnt;
    }

    
}
