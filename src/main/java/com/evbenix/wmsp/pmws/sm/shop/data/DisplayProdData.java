/*
 * Holds a shop's product display update: arrays of product ids, fixed-flag choices and start and
 * end dates, single ChkVal strings, an update flag, and success, failure and update counters.
 * Every property is a plain field with a getter and setter. toString gives a one-line dump of most
 * fields for logging.
 */
package com.evbenix.wmsp.pmws.sm.shop.data;

public class DisplayProdData {

    private long shopID;
    private String upFlag;
    /**
     * The counters start at 0 and change only through their setters; nothing here keeps them in
     * step with the arrays.
     */
    private int failProdCnt;
    private int sucProdCnt;
    private int failFixCnt;
    private int sucFixCnt;
    private int upCnt;

    private String prodIDChk;
    /**
     * Array fields keep the references passed to their setters, so the caller and this object
     * share the same arrays.
     */
    private String fixFlagChk [];
    private String fixFlagUnChk [];
    private String fixFlagChkVal;
    private String fixFlagUnChkVal;
    private String prodID [];

    /**
     * Single strings kept beside the startDT and endDT arrays, each with its own getter and
     * setter.
     */
    private String startDTChkVal;
    private String endDTChkVal;

    private String startDT [];
    private String endDT [];

    public String[] getEndDT() {
        return endDT;
    }

    public void setEndDT(String[] endDT) {
        this.endDT = endDT;
    }

    public String getEndDTChkVal() {
        return endDTChkVal;
    }

    public void setEndDTChkVal(String endDTChkVal) {
        this.endDTChkVal = endDTChkVal;
    }

    public String[] getStartDT() {
        return startDT;
    }

    public void setStartDT(String[] startDT) {
        this.startDT = startDT;
    }

    public String getStartDTChkVal() {
        return startDTChkVal;
    }

    public void setStartDTChkVal(String startDTChkVal) {
        this.startDTChkVal = startDTChkVal;
    }

    public int getFailFixCnt() {
        return failFixCnt;
    }

    public void setFailFixCnt(int failFixCnt) {
        this.failFixCnt = failFixCnt;
    }

    public int getFailProdCnt() {
        return failProdCnt;
    }

    public void setFailProdCnt(int failProdCnt) {
        this.failProdCnt = failProdCnt;
    }

    public int getSucFixCnt() {
        return sucFixCnt;
    }

    public void setSucFixCnt(int sucFixCnt) {
        this.sucFixCnt = sucFixCnt;
    }

    public int getSucProdCnt() {
        return sucProdCnt;
    }

    public void setSucProdCnt(int sucProdCnt) {
        this.sucProdCnt = sucProdCnt;
    }

    public String getUpFlag() {
        return upFlag;
    }

    public void setUpFlag(String upFlag) {
        this.upFlag = upFlag;
    }

    public String[] getFixFlagChk() {
        return fixFlagChk;
    }

    public String getFixFlagChkVal() {
        return fixFlagChkVal;
    }

    public void setFixFlagChkVal(String fixFlagChkVal) {
        this.fixFlagChkVal = fixFlagChkVal;
    }

    public String[] getFixFlagUnChk() {
        return fixFlagUnChk;
    }

    public void setFixFlagUnChk(String[] fixFlagUnChk) {
        this.fixFlagUnChk = fixFlagUnChk;
    }

    public String getFixFlagUnChkVal() {
        return fixFlagUnChkVal;
    }

    public void setFixFlagUnChkVal(String fixFlagUnChkVal) {
        this.fixFlagUnChkVal = fixFlagUnChkVal;
    }

    /**
     * Sits apart from getFixFlagChk but still forms the fixFlagChk property with it.
     */
    public void setFixFlagChk(String[] fixFlagChk) {
        this.fixFlagChk = fixFlagChk;
    }

    public String[] getProdID() {
        return prodID;
    }

    public void setProdID(String[] prodID) {
        this.prodID = prodID;
    }

    public String getProdIDChk() {
        return prodIDChk;
    }

    public void setProdIDChk(String prodIDChk) {
        this.prodIDChk = prodIDChk;
    }

    public long getShopID() {
        return shopID;
    }

    public void setShopID(long shopID) {
        this.shopID = shopID;
    }

    public int getUpCnt() {
        return upCnt;
    }

    public void setUpCnt(int upCnt) {
        this.upCnt = upCnt;
    }

    /**
     * Array fields print through Object.toString, giving type and hash code rather than contents;
     * the date fields are not included.
     */
    public String toString() {
        return new StringBuilder("DisplayProdData")
            .append("{, shopID='").append(shopID).append("'")
            .append(", upFlag='").append(upFlag).append("'")
            .append(", failProdCnt='").append(failProdCnt).append("'")
            .append(", sucProdCnt='").append(sucProdCnt).append("'")
            .append(", failFixCnt='").append(failFixCnt).append("'")
            .append(", sucFixCnt='").append(sucFixCnt).append("'")
            .append(", upCnt='").append(upCnt).append("'")
            .append(", prodIDChk='").append(prodIDChk).append("'")
            .append(", prodIDChk='").append(prodIDChk).append("'")
            .append(", fixFlagChk='").append(fixFlagChk).append("'")
            .append(", fixFlagUnChk='").append(fixFlagUnChk).append("'")
            .append(", fixFlagChkVal='").append(fixFlagChkVal).append("'")
            .append(", fixFlagUnChkVal='").append(fixFlagUnChkVal).append("'")
            .append(", prodID='").append(prodID).append("'")
            .toString();
    }

}
