/*
 * Holds one price entry as a mutable bean with billCd and billCdNm, prodTypeCd and prodTypeNm,
 * svcChnlCd and svcChnlNm, a price, and a parallel set of bp-prefixed values. Each setter stores
 * its argument unchanged, prices stay Strings with no numeric check, and the bp values are never
 * derived from the others.
 */
package com.evbenix.wmsp.pmws.pms.album.search.data;

public class PriceData {
    private String billCd;
    /**
     * Primitive int, so it reads 0 until setBpId is called.
     */
    private int bpId;
    private String billCdNm;
    private String prodTypeCd;
    private String prodTypeNm;
    private String price;
    private String bpBillCd;
    private String svcChnlNm;
    private String svcChnlCd;
    private String bpPrice;

    public String getBpBillCd() {
        return this.bpBillCd;
    }

    public void setBpBillCd(String bpBillCd) {
        this.bpBillCd = bpBillCd;
        
    }
    
    /**
     * bpPrice and price are separate fields, and neither setter touches the other.
     */
    public String getBpPrice() {
        return this.bpPrice;
    }
    public void setBpPrice(String bpPrice) {
        this.bpPrice = bpPrice;
    }

    public String getSvcChnlCd() {
        return this.svcChnlCd;
    }

    public void setSvcChnlCd(String svcChnlCd) {
        this.svcChnlCd = svcChnlCd;
        
    }
    
    public String getSvcChnlNm() {
        return this.svcChnlNm;
    }
    public void setSvcChnlNm(String svcChnlNm) {
        this.svcChnlNm = svcChnlNm;
    }
    
    public String getBillCd() {
        return this.billCd;
    }

	public void setBillCd(String billCd) {
		this.billCd = billCd;
	}

	public String getBillCdNm() {
		return this.billCdNm;
	}

	public void setBillCdNm(String billCdNm) {
		this.billCdNm = billCdNm;
	}
	public int getBpId() {
		return this.bpId;
	}

	public void setBpId(int bpId) {
		this.bpId = bpId;
	}
    
   
	public String getPrice() {
		return this.price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
    
    
	public String getProdTypeCd() {
		return this.prodTypeCd;
	}

	public void setProdTypeCd(String prodTypeCd) {
		this.prodTypeCd = prodTypeCd;
	}
    
	public String getProdTypeNm() {
		return this.prodTypeNm;
	}

	public void setProdTypeNm(String prodTypeNm) {
		this.prodTypeNm = prodTypeNm;
	}


    
}
