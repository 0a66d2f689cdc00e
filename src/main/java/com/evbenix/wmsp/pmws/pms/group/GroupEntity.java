package com.evbenix.wmsp.pmws.pms.group;

/**
 * This Business Layer component holds Grouping information which needs to be
 * retrieved or changed based on user requests through input JSP / servlet.
 */
public class GroupEntity {

	/**
	 * Every field starts as null and stays null until its setter runs; only getCpId and getUsrId
	 * replace a missing value on read, so callers of the other getters must handle null
	 * themselves.
	 */
	private String usrId = null; // B2B User ID
	private String prodIdSeq = null; //Pkone Product Identification
	private String prodConfID = null; // Product Configuration ID
	private String selectedProduct = null; // Selected Product Combination
	/**
	 * The array reference is stored and returned exactly as given, so changing an element through
	 * either side changes what the other side sees.
	 */
	private String[] selectedProductArray = null; // Event Vector of selected Products
	private String prodNm = null; // Product Name
	private String grpImgName = null; // Product Group Image Name
	/**
	 * Billing codes, dates, rates and flags are all kept as plain strings, so this class checks no
	 * format, range or order between start and end dates.
	 */
	private String billCd = null; // Billing Cycle
	private String saleStartDt = null; // Whole Sales Start Date
	private String saleEndDt = null; // Whole Sales End Date
	/**
	 * The discount fields are independent of one another here; nothing ties dcRate or the dc dates
	 * to the value of dcFlg.
	 */
	private String dcFlg = null; // OPITON : Additional Discount Flag
	private String dcRate = null; // OPITON : Additional Discount Rate
	private String dcBillCd = null; // OPITON : Additional Discount Billing Cycle
	private String dcStartDt = null; // OPITON : Additional Discount Start Date
	private String dcEndDt = null; // OPITON : Additional Discount End Date
	private String statCd = null; // Current Product Group Status
	private String toStatCd = null; // Target Product Group Status
	/**
	 * Held as given by setCpId, and read back through getCpId, which turns null into "0"; the
	 * administrator's empty CP stays empty.
	 */
	private String cpId = null; // CP
	/**
	 * Unlike cpId, a missing representative CP is returned as null, not as "0".
	 */
	private String repCpId = null; // Representative CP
	private String reasonCode = null; //Reason Code
	private String grpTypeCd = null; // Product Group Type
	private String saleFlg = null; // Grouping Enabled?
	private String svcSiteCd = null; // Service Site


	/**
	 * Returns Product Configuration ID.
	 * 
	 * @return String
	 */
	public String getProdConfID() {
		return prodConfID;
	}

	/**
	 * Sets Product Configuration ID.
	 * 
	 * @param prodConfID Product Configuration ID
	 */
	public void setProdConfID(String prodConfID) {
		this.prodConfID = prodConfID;
	}

	/**
	 * Returns Product Configuration ID combination(merge Product Configuration ID new).
	 * 
	 * @return String
	 */
	public String getSelectedProduct() {
		return selectedProduct;
	}

	/**
	 * Sets Product Configuration ID combination(merge Product Configuration ID new).
	 * 
	 * @param selectedProduct Product Configuration ID combination(merge Product Configuration ID new)
	 */
	public void setSelectedProduct(String selectedProduct) {
		this.selectedProduct = selectedProduct;
	}

	/**
	 * Returns Billing Cycle.
	 * 
	 * @return String
	 */
	public String getBillCd() {
		return billCd;
	}

	/**
	 * Sets Billing Cycle.
	 * 
	 * @param billCd Billing Cycle
	 */
	public void setBillCd(String billCd) {
		this.billCd = billCd;
	}

	/**
	 * Returns OPITON : Additional Discount Billing Cycle.
	 * 
	 * @return String
	 */
	public String getDcBillCd() {
		return dcBillCd;
	}

	/**
	 * Sets OPITON : Additional Discount Billing Cycle.
	 * 
	 * @param dcBillCd OPITON : Additional Discount Billing Cycle
	 */
	public void setDcBillCd(String dcBillCd) {
		this.dcBillCd = dcBillCd;
	}

	/**
	 * Returns OPITON : Additional Discount End Date.
	 * 
	 * @return String
	 */
	public String getDcEndDt() {
		return dcEndDt;
	}

	/**
	 * Sets OPITON : Additional Discount End Date.
	 * 
	 * @param dcEndDt OPITON : Additional Discount End Date
	 */
	public void setDcEndDt(String dcEndDt) {
		this.dcEndDt = dcEndDt;
	}

	/**
	 * Returns OPITON : Additional Discount Flag.
	 * 
	 * @return String
	 */
	public String getDcFlg() {
		return dcFlg;
	}

	/**
	 * Sets OPITON : Additional Discount Flag.
	 * 
	 * @param dcFlg OPITON : Additional Discount Flag
	 */
	public void setDcFlg(String dcFlg) {
		this.dcFlg = dcFlg;
	}

	/**
	 * Returns OPITON : Additional Discount Rate.
	 * 
	 * @return String
	 */
	public String getDcRate() {
		return dcRate;
	}

	/**
	 * Sets OPITON : Additional Discount Rate.
	 * 
	 * @param dcRate OPITON : Additional Discount Rate
	 */
	public void setDcRate(String dcRate) {
		this.dcRate = dcRate;
	}

	/**
	 * Returns OPITON : Additional Discount Start Date.
	 * 
	 * @return String
	 */
	public String getDcStartDt() {
		return dcStartDt;
	}

	/**
	 * Sets OPITON : Additional Discount Start Date.
	 * 
	 * @param dcStartDt OPITON : Additional Discount Start Date
	 */
	public void setDcStartDt(String dcStartDt) {
		this.dcStartDt = dcStartDt;
	}

	/**
	 * Returns Product Group Image Name.
	 * 
	 * @return String
	 */
	public String getGrpImgName() {
		return grpImgName;
	}

	/**
	 * Sets Product Group Image Name.
	 * 
	 * @param grpImgName Product Group Image Name
	 */
	public void setGrpImgName(String grpImgName) {
		this.grpImgName = grpImgName;
	}

	/**
	 * Returns Product Name.
	 * 
	 * @return String
	 */
	public String getProdNm() {
		return prodNm;
	}

	/**
	 * Sets Product Name.
	 * 
	 * @param prodNm Product Name
	 */
	public void setProdNm(String prodNm) {
		this.prodNm = prodNm;
	}

	/**
	 * Returns Whole Sales End Date.
	 * 
	 * @return String
	 */
	public String getSaleEndDt() {
		return saleEndDt;
	}

	/**
	 * Sets Whole Sales End Date.
	 * 
	 * @param saleEndDt Whole Sales End Date
	 */
	public void setSaleEndDt(String saleEndDt) {
		this.saleEndDt = saleEndDt;
	}

	/**
	 * Returns Whole Sales Start Date.
	 * 
	 * @return String
	 */
	public String getSaleStartDt() {
		return saleStartDt;
	}

	/**
	 * Sets Whole Sales Start Date.
	 * 
	 * @param saleStartDt Whole Sales Start Date
	 */
	public void setSaleStartDt(String saleStartDt) {
		this.saleStartDt = saleStartDt;
	}

	/**
	 * Returns Current Product Group Status.
	 * 
	 * @return String
	 */
	public String getStatCd() {
		return statCd;
	}

	/**
	 * Sets Current Product Group Status.
	 * 
	 * @param statCd Current Product Group Status
	 */
	public void setStatCd(String statCd) {
		this.statCd = statCd;
	}

	/**
	 * Returns Target Product Group Status.
	 * 
	 * @return String
	 */
	public String getToStatCd() {
		return toStatCd;
	}

	/**
	 * Sets Target Product Group Status.
	 * 
	 * @param toStatCd Target Product Group Status
	 */
	public void setToStatCd(String toStatCd) {
		this.toStatCd = toStatCd;
	}

	/**
	 * Returns CP ID, or "0" when none is set ("" for the administrator: every CP).
	 * 
	 * @return String
	 */
	public String getCpId() {
    if(cpId == null) return "0";
		return cpId;
	}

	/**
	 * Sets CP ID.
	 * 
	 * @param cpId CP ID
	 */
	public void setCpId(String cpId) {
		this.cpId = cpId;
	}

	/**
	 * Returns Reason Code.
	 * 
	 * @return String
	 */
	public String getReasonCode() {
		return reasonCode;
	}

	/**
	 * Sets Reason Code.
	 * 
	 * @param reasonCode Reason Code
	 */
	public void setReasonCode(String reasonCode) {
		this.reasonCode = reasonCode;
	}
	/**
	 * Returns Product Group Type.
	 * 
	 * @return String
	 */
	public String getGrpTypeCd() {
		return grpTypeCd;
	}

	/**
	 * Sets Product Group Type.
	 * 
	 * @param grpTypeCd Product Group Type
	 */
	public void setGrpTypeCd(String grpTypeCd) {
		this.grpTypeCd = grpTypeCd;
	}

	/**
	 * Returns Event Vector of selected Products.
	 * 
	 * @return String[]
	 */
	public String[] getSelectedProductArray() {
		return selectedProductArray;
	}

	/**
	 * Sets Event Vector of selected Products.
	 * 
	 * @param selectedProductArray Event Vector of selected Products
	 */
	public void setSelectedProductArray(String[] selectedProductArray) {
		this.selectedProductArray = selectedProductArray;
	}
	/**
	 * Returns Pkone Product Identification.
	 * 
	 * @return String
	 */
	public String getProdIdSeq() {
		return prodIdSeq;
	}

	/**
	 * Sets Pkone Product Identification.
	 * 
	 * @param prodIdSeq Pkone Product Identification
	 */
	public void setProdIdSeq(String prodIdSeq) {
		this.prodIdSeq = prodIdSeq;
	}
	/**
	 * Returns the sale flag (Grouping Enabled?).
	 * 
	 * @return String
	 */
	public String getSaleFlg() {
		return saleFlg;
	}

	/**
	 * Sets the sale flag (Grouping Enabled?).
	 * 
	 * @param saleFlg sale flag
	 */
	public void setSaleFlg(String saleFlg) {
		this.saleFlg = saleFlg;
	}
	/**
	 * Returns B2b User Identification, or "" when none is set.
	 * 
	 * @return String
	 */
	public String getUsrId() {
		// Null is returned as "", so callers can concatenate or compare without a null check; an
		// explicitly empty ID looks the same as an unset one.
		return usrId == null ? "" : usrId;
	}
	
	/**
	 * Sets B2b User Identification.
	 * 
	 * @param usrId B2b User Identification
	 */
	public void setUsrId(String usrId) {
		this.usrId = usrId;
	}
	
	/**
	 * @return Returns the svcSiteCd.
	 */
	public String getSvcSiteCd() {
		return svcSiteCd;
	}
	/**
	 * @param svcSiteCd The svcSiteCd to set.
	 */
	public void setSvcSiteCd(String svcSiteCd) {
		this.svcSiteCd = svcSiteCd;
	}
	/**
	 * @return Returns the repCpId.
	 */
	public String getRepCpId() {
		return repCpId;
	}
	/**
	 * @param repCpId The repCpId to set.
	 */
	public void setRepCpId(String repCpId) {
		this.repCpId = repCpId;
	}
}
