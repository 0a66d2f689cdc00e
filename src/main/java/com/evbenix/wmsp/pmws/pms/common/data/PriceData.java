/*
 * Holds values through plain getters and setters with nothing derived or checked. The fields come
 * mostly in Cd/Nm pairs such as billCd and billCdNm, prodTypeCd and prodTypeNm, and svcChnlCd and
 * svcChnlNm, and setting one never fills its partner. Only bpId is an int, so it alone defaults to
 * 0; the rest default to null.
 */
package com.evbenix.wmsp.pmws.pms.common.data;

public class PriceData {
	
	private String billCd;
	private String billCdNm;
	private String bpBillCd;
	private int    bpId;
	/**
	 * price and bpPrice are strings, so String.compareTo orders them by character ("900" after
	 * "1000"). Parse them before comparing amounts.
	 */
	private String price;
	private String bpPrice;
	private String prodTypeCd;
	private String prodTypeNm;
	private String svcChnlCd;
	private String svcChnlNm;
	
	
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
	public String getBpBillCd() {
		return bpBillCd;
	}
	public void setBpBillCd(String bpBillCd) {
		this.bpBillCd = bpBillCd;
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
