/*
 * Holds a product configuration as a mutable bean with the same items as ConfData plus ProdTypeNm,
 * ProdConfDesc, RefConfId, ProdConfAttrId, SvcChnl code and name, DrmSys ID and name, SvcTypeCd,
 * RightGrp ID and name, CodecTypeCd, BitRate and SourceTypeFlg2. Each of its 25 private fields has
 * one getter and one setter that pass the value through with no checks. Accessor spellings differ
 * from ConfData, with Cd, Nm and Id where ConfData uses CD, NM and ID, so property names do not
 * line up between the two classes.
 */
package com.evbenix.wmsp.pmws.pms.kam.search.data;

public class ProductConfigData {
	/**
	 * Every field name starts with an uppercase letter and every setter parameter starts
	 * lowercase, so each setter assigns without this; giving a parameter the field's exact name
	 * would make the assignment write the parameter to itself and leave the field unchanged.
	 */
	private int ProdConfId;
	private String ProdConfNm;
	private String ProdTypeCd;
	private String ProdTypeNm;
	private String SvcSiteCd;
	private String SvcSiteNm;
	private String Price;
	private String ProdDfltFlg;
	private String BillCd;
	private int CpId;
	private String CpNm;
	private String SourceTypeFlg;
	private String ProdConfDesc;
	/**
	 * RefConfId and the other int IDs read 0 until they are set, and this class cannot tell that
	 * apart from a real ID of zero.
	 */
	private int RefConfId;
	private int ProdConfAttrId;
	private String SvcChnlCd;
	private String SvcChnlNm;
	private int DrmSysId;
	private String DrmSysNm;
	private String SvcTypeCd;
	private int RightGrpId;
	private String RightGrpNm;
	private String CodecTypeCd;
	/**
	 * BitRate is kept as text; nothing here converts it or checks its range.
	 */
	private String BitRate;
	/**
	 * SourceTypeFlg2 is separate from SourceTypeFlg and has its own accessors, so setting one
	 * leaves the other as it was.
	 */
	private String SourceTypeFlg2;

	public String getBillCd() {
		return BillCd;
	}

	public void setBillCd(String billCd) {
		BillCd = billCd;
	}

	public String getBitRate() {
		return BitRate;
	}

	public void setBitRate(String bitRate) {
		BitRate = bitRate;
	}

	public String getCodecTypeCd() {
		return CodecTypeCd;
	}

	public void setCodecTypeCd(String codecTypeCd) {
		CodecTypeCd = codecTypeCd;
	}

	public int getCpId() {
		return CpId;
	}

	public void setCpId(int cpId) {
		CpId = cpId;
	}

	public String getCpNm() {
		return CpNm;
	}

	public void setCpNm(String cpNm) {
		CpNm = cpNm;
	}

	public int getDrmSysId() {
		return DrmSysId;
	}

	public void setDrmSysId(int drmSysId) {
		DrmSysId = drmSysId;
	}

	public String getDrmSysNm() {
		return DrmSysNm;
	}

	public void setDrmSysNm(String drmSysNm) {
		DrmSysNm = drmSysNm;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public int getProdConfAttrId() {
		return ProdConfAttrId;
	}

	public void setProdConfAttrId(int prodConfAttrId) {
		ProdConfAttrId = prodConfAttrId;
	}

	public String getProdConfDesc() {
		return ProdConfDesc;
	}

	public void setProdConfDesc(String prodConfDesc) {
		ProdConfDesc = prodConfDesc;
	}

	public int getProdConfId() {
		return ProdConfId;
	}

	public void setProdConfId(int prodConfId) {
		ProdConfId = prodConfId;
	}

	public String getProdConfNm() {
		return ProdConfNm;
	}

	public void setProdConfNm(String prodConfNm) {
		ProdConfNm = prodConfNm;
	}

	public String getProdDfltFlg() {
		return ProdDfltFlg;
	}

	public void setProdDfltFlg(String prodDfltFlg) {
		ProdDfltFlg = prodDfltFlg;
	}

	public String getProdTypeCd() {
		return ProdTypeCd;
	}

	public void setProdTypeCd(String prodTypeCd) {
		ProdTypeCd = prodTypeCd;
	}

	public String getProdTypeNm() {
		return ProdTypeNm;
	}

	public void setProdTypeNm(String prodTypeNm) {
		ProdTypeNm = prodTypeNm;
	}

	public int getRefConfId() {
		return RefConfId;
	}

	public void setRefConfId(int refConfId) {
		RefConfId = refConfId;
	}

	public int getRightGrpId() {
		return RightGrpId;
	}

	public void setRightGrpId(int rightGrpId) {
		RightGrpId = rightGrpId;
	}

	public String getRightGrpNm() {
		return RightGrpNm;
	}

	public void setRightGrpNm(String rightGrpNm) {
		RightGrpNm = rightGrpNm;
	}

	public String getSourceTypeFlg() {
		return SourceTypeFlg;
	}

	public void setSourceTypeFlg(String sourceTypeFlg) {
		SourceTypeFlg = sourceTypeFlg;
	}

	public String getSourceTypeFlg2() {
		return SourceTypeFlg2;
	}

	public void setSourceTypeFlg2(String sourceTypeFlg2) {
		SourceTypeFlg2 = sourceTypeFlg2;
	}

	public String getSvcChnlCd() {
		return SvcChnlCd;
	}

	public void setSvcChnlCd(String svcChnlCd) {
		SvcChnlCd = svcChnlCd;
	}

	public String getSvcChnlNm() {
		return SvcChnlNm;
	}

	public void setSvcChnlNm(String svcChnlNm) {
		SvcChnlNm = svcChnlNm;
	}

	public String getSvcSiteCd() {
		return SvcSiteCd;
	}

	public void setSvcSiteCd(String svcSiteCd) {
		SvcSiteCd = svcSiteCd;
	}

	public String getSvcSiteNm() {
		return SvcSiteNm;
	}

	public void setSvcSiteNm(String svcSiteNm) {
		SvcSiteNm = svcSiteNm;
	}

	public String getSvcTypeCd() {
		return SvcTypeCd;
	}

	public void setSvcTypeCd(String svcTypeCd) {
		SvcTypeCd = svcTypeCd;
	}

}
