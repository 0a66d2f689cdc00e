/*
 * Carries one promotion request's form values between GenericPromotionManager.init, which fills
 * them from request parameters, and the actions, which put the object on the request as "Entity"
 * for the page. Every field starts null, and each accessor reads or writes one field with no
 * checks or conversion.
 */
package com.evbenix.wmsp.pmws.pms.promotion;

public class PromotionEntity {

	/**
	 * init always sets this to "admin" rather than reading it from the request.
	 */
	private String usrId = null;
	private String condTmpId = null;
	private String actTmpId = null;
	private String sDate = null;
	private String shh = null;
	private String smi = null;
	private String eDate = null;
	private String ehh =null;
	private String emi = null;
	/**
	 * Holds every value of the multi-valued condActId parameter. The setter stores the given array
	 * itself, and the servlet API gives null when the parameter is absent.
	 */
	private String[] condActIdArray = null;
	private String statusCd = null;

	public String getEDate() {
		return eDate;
	}

	public void setEDate(String date) {
		eDate = date;
	}

	public String getEhh() {
		return ehh;
	}

	public void setEhh(String ehh) {
		this.ehh = ehh;
	}

	public String getEmi() {
		return emi;
	}

	public void setEmi(String emi) {
		this.emi = emi;
	}

	public String getSDate() {
		return sDate;
	}

	public void setSDate(String date) {
		sDate = date;
	}

	public String getShh() {
		return shh;
	}

	public void setShh(String shh) {
		this.shh = shh;
	}

	public String getSmi() {
		return smi;
	}

	public void setSmi(String smi) {
		this.smi = smi;
	}

	public String getUsrId() {
		return usrId;
	}

	public void setUsrId(String usrId) {
		this.usrId = usrId;
	}

	public String getActTmpId() {
		return actTmpId;
	}

	public void setActTmpId(String actTmpId) {
		this.actTmpId = actTmpId;
	}

	public String getCondTmpId() {
		return condTmpId;
	}

	public void setCondTmpId(String condTmpId) {
		this.condTmpId = condTmpId;
	}

	public String[] getCondActIdArray() {
		return this.condActIdArray;
	}

	public void setCondActIdArray(String[] condActIdArray) {
		this.condActIdArray = condActIdArray;
	}

	public String getStatusCd() {
		return statusCd;
	}

	public void setStatusCd(String statusCd) {
		this.statusCd = statusCd;
	}
	
}
