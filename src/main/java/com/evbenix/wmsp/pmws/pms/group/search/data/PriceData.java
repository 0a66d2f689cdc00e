/*
 * Mutable bean that pairs a bill code and a product type, each with its name, with a bpId and a
 * price; getters and setters return and assign the fields directly with no checks.
 */
package com.evbenix.wmsp.pmws.pms.group.search.data;

public class PriceData {
    private String billCd;
    
    /**
     * This is a primitive int, so it reads 0 until setBpId is called.
     */
    private int bpId;
    
    private String billCdNm;
    
    private String prodTypeCd;
    
    private String prodTypeNm;
    
    /**
     * The price stays a String, so no numeric parsing, rounding or validation happens in this
     * class.
     */
    private String price;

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
    
    
}
