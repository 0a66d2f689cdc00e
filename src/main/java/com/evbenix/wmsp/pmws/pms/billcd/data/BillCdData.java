/*
 * Carries one bill code row between the database and callers: the stored columns of PM_BILL_CD_TB
 * plus display names that the select queries join in from BPM_BP_TB and CC_DTL_TB. It has no logic
 * beyond getters and setters, and its only default is the bpId of -1 set by the constructor.
 */
package com.evbenix.wmsp.pmws.pms.billcd.data;

import com.evbenix.wmsp.pmws.common.EntityData;

public class BillCdData implements EntityData {
	
	/**
	 * Update and getRecordExt pick a row by billCd together with bpId, svcChnlCd, svcSiteCd and
	 * prodTypeCd, while delete and getRecord match on billCd alone.
	 */
	private String billCd;
	/**
	 * BillCdQuery's clause builder leaves out the BP_ID filter for any negative value, such as the
	 * -1 the constructor sets, and filters on 0 and above.
	 */
	private long   bpId;
	/**
	 * The select queries fill this from BPM_BP_TB.BP_NM, and the insert and update statements
	 * never write it. The same holds for every other name field except billCdNm.
	 */
	private String bpNm;
	private String billCdNm;
	private String svcTypeCd;
	private String svcTypeNm;
	private String sourceTypeFlg;
	private String prodTypeCd;
	private String prodTypeNm;
	private String svcSiteCd;
	private String svcSiteNm;
	private double billPrice;
	private String statusFlg;
	/**
	 * The select queries read this back as text in YYYY-MM-DD form through TO_CHAR. On insert the
	 * database sets REG_DT to SYSDATE, so this value is never bound.
	 */
	private String regDt;
	private String regUsrId;
	
	private String svcChnlCd;
	/**
	 * This is stored in BP_PRICE beside BILL_PRICE, and insert and update bind the two prices as
	 * separate values.
	 */
	private double bpPrice;
	private String bpBillCd;
	private String svcChnlNm;
	

	public String getSvcChnlNm() {
		return svcChnlNm;
	}

	public void setSvcChnlNm(String svcChnlNm) {
		this.svcChnlNm = svcChnlNm;
	}

	public String getBpBillCd() {
		return bpBillCd;
	}

	public void setBpBillCd(String bpBillCd) {
		this.bpBillCd = bpBillCd;
	}

	public double getBpPrice() {
		return bpPrice;
	}

	public void setBpPrice(double bpPrice) {
		this.bpPrice = bpPrice;
	}

	public String getSvcChnlCd() {
		return svcChnlCd;
	}

	public void setSvcChnlCd(String svcChnlCd) {
		this.svcChnlCd = svcChnlCd;
	}

	public BillCdData() {
		bpId = -1;
	}
	
	public final String getBillCd() {
		return this.billCd;
	}
	
	public final void setBillCd(final String billCd) {
		this.billCd = billCd;
	}
	
	public final String getBillCdNm() {
		return this.billCdNm;
	}
	
	public final void setBillCdNm(final String billCdNm) {
		this.billCdNm = billCdNm;
	}
	
	public final double getBillPrice() {
		return this.billPrice;
	}
	
	public final void setBillPrice(final double billPrice) {
		this.billPrice = billPrice;
	}
	
	public final long getBpId() {
		return this.bpId;
	}
	
	public final void setBpId(final long bpId) {
		this.bpId = bpId;
	}
	
	public final String getBpNm() {
		return this.bpNm;
	}
	
	public final void setBpNm(final String bpNm) {
		this.bpNm = bpNm;
	}
	
	public final String getProdTypeCd() {
		return this.prodTypeCd;
	}
	
	public final void setProdTypeCd(final String prodTypeCd) {
		this.prodTypeCd = prodTypeCd;
	}

	public final String getProdTypeNm() {
		return this.prodTypeNm;
	}
	
	public final void setProdTypeNm(final String prodTypeNm) {
		this.prodTypeNm = prodTypeNm;
	}
	
	public final String getRegDt() {
		return this.regDt;
	}
	
	public final void setRegDt(final String regDt) {
		this.regDt = regDt;
	}
	
	public final String getRegUsrId() {
		return this.regUsrId;
	}
	
	public final void setRegUsrId(final String regUsrId) {
		this.regUsrId = regUsrId;
	}
	
	public final String getSourceTypeFlg() {
		return this.sourceTypeFlg;
	}
	
	public final void setSourceTypeFlg(final String sourceTypeFlg) {
		this.sourceTypeFlg = sourceTypeFlg;
	}
	
	public final String getStatusFlg() {
		return this.statusFlg;
	}
	
	public final void setStatusFlg(final String statusFlg) {
		this.statusFlg = statusFlg;
	}
	
	public final String getSvcSiteCd() {
		return this.svcSiteCd;
	}
	
	public final void setSvcSiteCd(final String svcSiteCd) {
		this.svcSiteCd = svcSiteCd;
	}
	
	public final String getSvcSiteNm() {
		return this.svcSiteNm;
	}
	
	public final void setSvcSiteNm(final String svcSiteNm) {
		this.svcSiteNm = svcSiteNm;
	}
	
	public final String getSvcTypeCd() {
		return this.svcTypeCd;
	}
	
	public final void setSvcTypeCd(final String svcTypeCd) {
		this.svcTypeCd = svcTypeCd;
	}
	
	public final String getSvcTypeNm() {
		return this.svcTypeNm;
	}
	
	public final void setSvcTypeNm(final String svcTypeNm) {
		this.svcTypeNm = svcTypeNm;
	}

}
