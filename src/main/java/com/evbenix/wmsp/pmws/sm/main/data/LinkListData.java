/*
 * Holds the state for one page of a list: page number, page size, total count, one filter String
 * and an untyped ArrayList of entries, each behind get/set pairs.
 */
package com.evbenix.wmsp.pmws.sm.main.data;

import java.util.ArrayList;

public class LinkListData {

    private int bSize;
    private int curPage;
    private int totCnt;

    private String fileTypeFlag;

    /**
     * This is a raw ArrayList: any element type goes in, readers must cast, and it is null until
     * setLinkInfo runs.
     */
    private ArrayList linkInfo;

    /**
     * Order is page then size, both int, so a swap compiles silently. For example, new
     * LinkListData(1, 20, f) sets curPage 1 and bSize 20, and leaves totCnt 0 and linkInfo null.
     */
    public LinkListData(int curPage, int bSize, String fileTypeFlag) {
        this.curPage = curPage;
        this.bSize = bSize;
        this.fileTypeFlag = fileTypeFlag;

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

   

    public ArrayList getLinkInfo() {
        return linkInfo;
    }

    public void setLinkInfo(ArrayList linkInfo) {
        this.linkInfo = linkInfo;
    }

   

    public int getTotCnt() {
        return totCnt;
    }

    public void setTotCnt(int totCnt) {
        this.totCnt = totCnt;
    }

    
}
