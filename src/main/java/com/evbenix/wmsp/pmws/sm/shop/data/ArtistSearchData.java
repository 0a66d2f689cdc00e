/*
 * Carries an artist search's genre, key and value filters along with paging state and the found
 * list, as plain bean properties. The two-argument constructor presets page and page size; the
 * no-argument one leaves both at 0 and the strings and list null.
 */
package com.evbenix.wmsp.pmws.sm.shop.data;

import java.util.ArrayList;

public class ArtistSearchData {

    private String genreCD;
    private String searchVal;
    private String searchKey;
    private int totCnt;
    private int curPage;
    private int bSize;
    private ArrayList artistInfos;

    public ArtistSearchData() {}

    public ArtistSearchData(int curPage, int bSize) {
        this.curPage = curPage ;
        this.bSize = bSize ;
    }

    public int getBSize() {
        return bSize;
    }

    public void setBSize(int size) {
        bSize = size;
    }

    public ArrayList getArtistInfos() {
        return artistInfos;
    }

    public void setArtistInfos(ArrayList artistInfos) {
        this.artistInfos = artistInfos;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public String getGenreCD() {
        return genreCD;
    }

    public void setGenreCD(String genreCD) {
        this.genreCD = genreCD;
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

    /**
     * Prints the fields in declaration order; the list goes through ArrayList's own toString, so
     * each element appears through its toString.
     */
    public String toString() {
        return new StringBuilder("ArtistSearchData")
        .append("{genreCD=").append(genreCD).append("'")
        .append(", searchVal='").append(searchVal).append("'")
        .append(", searchKey='").append(searchKey).append("'")
        .append(", totCnt='").append(totCnt).append("'")
        .append(", curPage='").append(curPage).append("'")
        .append(", bSize='").append(bSize).append("'")
        .append(", artistInfos='").append(artistInfos).append("'")
        .append("}").toString();
    }
}
