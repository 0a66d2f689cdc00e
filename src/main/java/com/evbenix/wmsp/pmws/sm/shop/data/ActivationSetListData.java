/*
 * Carries shop, product, date range, ordering and code filters together with paging state and a
 * result list. Each is a bean property whose getter and setter only read and write one field.
 * Paging starts at page 1 with 10 rows per page unless a setter changes it.
 */
package com.evbenix.wmsp.pmws.sm.shop.data;

import java.util.ArrayList;

public class ActivationSetListData
{
    /**
     * shopID (a long) and shopId (a String array) are separate properties that differ only in
     * case, reached through getShopID and getShopId.
     */
    private long shopID;
    private String shopNM;
    private String prodTypeCD;
    /**
     * Array setters store the caller's array itself, so later changes to that array show through
     * the getter.
     */
    private String[] prodID;
    private String prodIDChk;
    private String [] shopId;
    private String shopIDChk;

    private String ordering;
    private String startDT;
    private String endDT;

    private String actFlag;

    /**
     * The fields read here are declared further down the class, which Java allows for instance
     * fields.
     */
    public String getArtistNM() {
        return artistNM;
    }

    public void setArtistNM(String artistNM) {
        this.artistNM = artistNM;
    }

    public String getSvcTypeCd() {
        return svcTypeCd;
    }

    public void setSvcTypeCd(String svcTypeCd) {
        this.svcTypeCd = svcTypeCd;
    }

    public String getShopNM() {
        return shopNM;
    }

    public void setShopNM(String shopNM) {
        this.shopNM = shopNM;
    }

    public String getAllFlg() {
        return allFlg;
    }

    public void setAllFlg(String allFlg) {
        this.allFlg = allFlg;
    }

    public String getActSubCode() {
        return actSubCode;
    }

    public void setActSubCode(String actSubCode) {
        this.actSubCode = actSubCode;
    }

    public String[] getShopId() {
        return shopId;
    }

    public void setShopId(String[] shopId) {
        this.shopId = shopId;
    }

    public String getShopIDChk() {
        return shopIDChk;
    }

    public void setShopIDChk(String shopIDChk) {
        this.shopIDChk = shopIDChk;
    }

    public String getProdTypeCD() {
        return prodTypeCD;
    }

    public void setProdTypeCD(String prodTypeCD) {
        this.prodTypeCD = prodTypeCD;
    }

    public String getActCode() {
        return actCode;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    //현재 페이지
    private int curPage = 1;
    //전체 Row 수;
    private int totCnt;
    //한화면당 출력될 row 수
    private int bSize = 10;
    //실제 출력될 상품 정보
    private ArrayList ProdList;
    //액션코드
    private String actCode;
    //액션서브코드
    private String actSubCode;
    private String allFlg;

    private String svcTypeCd;
    private String artistNM;

    public String getActFlag()
    {
        return actFlag;
    }

    public void setActFlag(String actFlag)
    {
        this.actFlag = actFlag;
    }

    public int getBSize()
    {
        return bSize;
    }

    /**
     * The property is BSize through getBSize and setBSize; the value replaces the default of 10
     * with no range check.
     */
    public void setBSize(int size)
    {
        bSize = size;
    }

    public int getCurPage()
    {
        return curPage;
    }

    /**
     * No lower bound is enforced, so a zero or negative page number is stored as given.
     */
    public void setCurPage(int curPage)
    {
        this.curPage = curPage;
    }

    public String getEndDT()
    {
        return endDT;
    }

    public void setEndDT(String endDT)
    {
        this.endDT = endDT;
    }

    public String getOrdering()
    {
        return ordering;
    }

    public void setOrdering(String ordering)
    {
        this.ordering = ordering;
    }

    public String[] getProdID()
    {
        return prodID;
    }

    public void setProdID(String[] prodID)
    {
        this.prodID = prodID;
    }

    public String getProdIDChk()
    {
        return prodIDChk;
    }

    public void setProdIDChk(String prodIDChk)
    {
        this.prodIDChk = prodIDChk;
    }

    public ArrayList getProdList()
    {
        return ProdList;
    }

    /**
     * The field is named ProdList with a capital P, but the bean property is prodList through
     * getProdList and setProdList.
     */
    public void setProdList(ArrayList prodList)
    {
        ProdList = prodList;
    }

    public long getShopID()
    {
        return shopID;
    }

    public void setShopID(long shopID)
    {
        this.shopID = shopID;
    }

    public String getStartDT()
    {
        return startDT;
    }

    public void setStartDT(String startDT)
    {
        this.startDT = startDT;
    }

    public int getTotCnt()
    {
        return totCnt;
    }

    /**
     * Stays 0 until set; nothing here derives it from the result list.
     */
    public void setTotCnt(int totCnt)
    {
        this.totCnt = totCnt;
    }
}
