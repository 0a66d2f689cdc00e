/*
 * Holds one product configuration row as a mutable bean; each of its eleven private fields has a
 * getter and a setter that pass the value through unchanged, so unset text reads as null and the
 * two int IDs read as 0.
 */
package com.evbenix.wmsp.pmws.pms.kam.search.data;

public class ConfData {

	private int prodConfID;
	private String prodConfNM;
	private String prodTypeCD;
	private String svcSiteCD;
	private String svcSiteNM;
	/**
	 * Price is stored as text; nothing here parses it or checks that it is numeric.
	 */
	private String price;
	private String prodDfltFlg;
	private String billCD;
	/**
	 * CpID and CpNM start with an uppercase letter, so their setters assign them without this;
	 * renaming a parameter to match the field name exactly would make the assignment write the
	 * parameter to itself and leave the field unchanged.
	 */
	private int CpID;
	private String CpNM;
	private String sourceTypeFlg;

	
		
	public String getBillCD() {
		return billCD;
	}

	public void setBillCD(String billCD) {
		this.billCD = billCD;
	}

	public int getCpID() {
		return CpID;
	}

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
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getProdConfID() {
		return prodConfID;
	}

	public void setProdConfID(int prodConfID) {
		this.prodConfID = prodConfID;
	}

	public String getProdConfNM() {
		return prodConfNM;
	}

	public void setProdConfNM(String prodConfNM) {
		this.prodConfNM = prodConfNM;
	}

	public String getProdDfltFlg() {
		return prodDfltFlg;
	}

	public void setProdDfltFlg(String prodDfltFlg) {
		this.prodDfltFlg = prodDfltFlg;
	}

	public String getProdTypeCD() {
		return prodTypeCD;
	}

	public void setProdTypeCD(String prodTypeCD) {
		this.prodTypeCD = prodTypeCD;
	}

	public String getSourceTypeFlg() {
		return sourceTypeFlg;
	}

	public void setSourceTypeFlg(String sourceTypeFlg) {
		this.sourceTypeFlg = sourceTypeFlg;
	}

	public String getSvcSiteCD() {
		return svcSiteCD;
	}

	public void setSvcSiteCD(String svcSiteCD) {
		this.svcSiteCD = svcSiteCD;
	}

	public String getSvcSiteNM() {
		return svcSiteNM;
	}

	public void setSvcSiteNM(String svcSiteNM) {
		this.svcSiteNM = svcSiteNM;
	}
	

}
