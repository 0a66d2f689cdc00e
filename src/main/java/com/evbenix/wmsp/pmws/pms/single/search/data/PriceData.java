/*
 * Holds one price row as a plain mutable bean, where each getter and setter stores and returns its
 * field unchanged, with no validation or conversion.
 */
package com.evbenix.wmsp.pmws.pms.single.search.data;

public class PriceData {

    /**
     * Only bpId is an int, so an unset bpId reads as 0 while every unset String reads as null.
     * price and bpPrice are kept as text, so any formatting or arithmetic is left to the code that
     * reads them.
     */
    private String billCd;
    private int bpId;
    private String billCdNm;
    private String prodTypeCd;
    private String prodTypeNm;
    private String price;
    private String bpBillCd;
    private String svcChnlNm;
    private String svcChnlCd;
    private String bpPrice;

    public String getBillCd() {
        return billCd;
    }

    public void setBillCd(String billCd) {
        this.billCd = billCd;
    }

    public String getBillCdNm() {
        return billCdNm;
    }

    public void setBillCdNm(String billCdNm) {
        this.billCdNm = billCdNm;
    }

    public int getBpId() {
        return bpId;
    }

    public void setBpId(int bpId) {
        this.bpId = bpId;
    }

    /**
     * getPrice and getBpPrice return two separate fields, and setting one never changes the other.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProdTypeCd() {
        return prodTypeCd;
    }

    public void setProdTypeCd(String prodTypeCd) {
        this.prodTypeCd = prodTypeCd;
    }

    public String getProdTypeNm() {
        return prodTypeNm;
    }

    public void setProdTypeNm(String prodTypeNm) {
        this.prodTypeNm = prodTypeNm;
    }

    public String getBpBillCd() {
        return bpBillCd;
    }

    public void setBpBillCd(String bpBillCd) {
        this.bpBillCd = bpBillCd;
    }

    public String getBpPrice() {
        return bpPrice;
    }

    public void setBpPrice(String bpPrice) {
        this.bpPrice = bpPrice;
    }

    public String getSvcChnlCd() {
        return svcChnlCd;
    }

    public void setSvcChnlCd(String svcChnlCd) {
        this.svcChnlCd = svcChnlCd;
    }

    public String getSvcChnlNm() {
        return svcChnlNm;
    }

    public void setSvcChnlNm(String svcChnlNm) {
        this.svcChnlNm = svcChnlNm;
    }
}
