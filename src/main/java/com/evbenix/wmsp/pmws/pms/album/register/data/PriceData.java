/*
 * Holds one pricing entry as a mutable bean: a bill code with its name, a product type code and
 * name, a price, a service channel code and name, and a bp id with its own bill code and price,
 * each set and read through plain accessors.
 */
package com.evbenix.wmsp.pmws.pms.album.register.data;

public class PriceData {
	private String billCd;
	private int bpId;
	private String billCdNm;
	private String prodTypeCd;
	private String prodTypeNm;
	private String price;
	private String bpBillCd;
	private String svcChnlNm;
	private String svcChnlCd;
	/**
	 * The bp price and bill code are kept apart from price and billCd, so setting one pair never
	 * changes the other, and both prices stay unparsed Strings.
	 */
	private String bpPrice;
	public String getBpBillCd() {
		return this.bpBillCd;
	}
	public void setBpBillCd(String bpBillCd) {
		this.bpBillCd = bpBillCd;
	}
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
