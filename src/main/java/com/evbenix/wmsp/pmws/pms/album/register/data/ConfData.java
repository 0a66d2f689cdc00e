/*
 * Describes one product configuration as a mutable bean: its id, name, product type, service site,
 * price, default flag, bill code, CP id and name, and a source type flag, each read or replaced
 * through a plain get/set pair.
 */
package com.evbenix.wmsp.pmws.pms.album.register.data;

public class ConfData {
	private int PROD_CONF_ID;
	private String PROD_CONF_NM;
	private String PROD_TYPE_CD;
	private String SVC_SITE_CD;
	private String PRICE;
	private String PROD_DFLT_FLG;
	private String BILL_CD;
	private int CpID;
	private String CpNM;
	private String sourceTypeFlg;
	
	public String getBillCD() {
		return BILL_CD;
	}
	public void setBillCD(String BILL_CD) {
		this.BILL_CD = BILL_CD;
	}
	public int getCpID() {
		return CpID;
	}
	/**
	 * The parameter cpID differs from the field CpID only by case, so the plain assignment reaches
	 * the field without this; renaming either side to match would make it assign the parameter to
	 * itself.
	 */
	public void setCpID(int cpID) {
		CpID = cpID;
	}
	public String getCpNM() {
		return CpNM;
	}
	public void setCpNM(String cpNM) {
		CpNM = cpNM;
	}
	public String getPrice() {
		return PRICE;
	}
	public void setPrice(String PRICE) {
		this.PRICE = PRICE;
	}
	public int getProdConfID() {
		return PROD_CONF_ID;
	}
	public void setProdConfID(int PROD_CONF_ID) {
		this.PROD_CONF_ID = PROD_CONF_ID;
	}
	public String getProdConfNM() {
		return PROD_CONF_NM;
	}
	public void setProdConfNM(String PROD_CONF_NM) {
		this.PROD_CONF_NM = PROD_CONF_NM;
	}
	public String getProdDfltFlg() {
		return PROD_DFLT_FLG;
	}
	public void setProdDfltFlg(String PROD_DFLT_FLG) {
		this.PROD_DFLT_FLG = PROD_DFLT_FLG;
	}
	public String getProdTypeCD() {
		return PROD_TYPE_CD;
	}
	public void setProdTypeCD(String PROD_TYPE_CD) {
		this.PROD_TYPE_CD = PROD_TYPE_CD;
	}
	public String getSourceTypeFlg() {
		return sourceTypeFlg;
	}
	public void setSourceTypeFlg(String sourceTypeFlg) {
		this.sourceTypeFlg = sourceTypeFlg;
	}
	public String getSvcSiteCD() {
		return SVC_SITE_CD;
	}
	public void setSvcSiteCD(String SVC_SITE_CD) {
		this.SVC_SITE_CD = SVC_SITE_CD;
	}

}
