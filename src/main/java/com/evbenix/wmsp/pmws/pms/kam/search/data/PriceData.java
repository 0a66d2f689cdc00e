/*
 * Holds one price entry as a mutable bean: code and name pairs for bill code, product type and
 * service channel, a second bill code and price under the bp prefix, and an int bpId. Each
 * accessor stores or returns the value unchanged, and both prices stay text.
 */
package com.evbenix.wmsp.pmws.pms.kam.search.data;

public class PriceData {

	/**
	 * price and bpPrice are independent strings; nothing in this class keeps them equal or parses
	 * either one as a number.
	 */
	private String price;
	private String billCd;
	private String billCdNm;
	/**
	 * bpId reads 0 until it is set, because int fields default to zero.
	 */
	private int bpId;
	private String prodTypeCd;
	private String prodTypeNm;
	private String bpBillCd;
	private String bpPrice;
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
