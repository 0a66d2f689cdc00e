package com.evbenix.wmsp.pmws.pms.policy;

/**
 * Carries one policy's form and search values between the request, the manager and the JSP. Nearly
 * every field is a String, even the flags, counts and price, so any parsing or checking happens
 * outside this class.
 */
public class PolicyEntity {
	
	/**
	 * Holds the text "false" rather than a boolean, and unlike the other fields it starts
	 * non-null, so getIsUpdate never returns null unless a caller sets it.
	 */
	private String isUpdate 		= "false";
	
	private String drmName			= "";
	
	private String attrSelect		= "";
		
	/**
	 * Search and selection keys start as null. Their getters turn null into "", so callers can
	 * compare them with "".equals without a null check.
	 */
	private String siteCd			= null;
	private String prodTypeCd		= null;
	private String sourceTypeFlg	= null;
	private String srchCmd			= null;
	
	
	/**
	 * Only prodConfId's getter maps null to "". The name, default flag, description and price
	 * getters return null as stored.
	 */
	private String prodConfId		= null;
	private String prodConfNm		= null;
	private String prodDfltFlg		= null;
	private String prodConfDesc		= null;
	private String price			= null;

	private String dlWebRightGrpId	= null;
	private String dlWapRightGrpId	= null;
	private String stRightGrpId		= null;

	private String dlWebContType	= null;
	private String dlWapContType	= null;
	private String	stContType		= null;

	/**
	 * These arrays are stored and returned as the same reference, not copies, so changing an
	 * element also changes the caller's array. They stay null until set.
	 */
	private String[] dlWebRightGrpIdArray	= null;
	private String[] dlWapRightGrpIdArray	= null;
	private String[] stRightGrpIdArray		= null;

	private String[] dlWebContTypeArray		= null;
	private String[] dlWapContTypeArray		= null;
	private String[] stContTypeArray		= null;
	
	private String regFlg			= null;
	private String delFlg			= null; 
	
	/**
	 * None of the getters for this group map null, so callers must handle null themselves.
	 */
	private String condTypeCd		= null;  
	private String dcFlg			= null;  
	private String prodCnt			= null;  
	private String actionFlg		= null;
	private String dcBillCd			= null;
	private String bonusProdTypeCd	= null;
	private String bonusProdNo		= null;

    private String condTmpId		= null;
    private String actTmpId			= null;

    private String[] condTmpIdArray		= null;
    private String[] actTmpIdArray		= null;
    
	/**
	 * @return Returns the isUpdate.
	 */
	public String getIsUpdate() {
		return isUpdate;
	}

	/**
	 * @param isUpdate The isUpdate to set.
	 */
	public void setIsUpdate(String isUpdate) {
		this.isUpdate = isUpdate;
	}
	
	
	 /**
	 * @return Returns the attrSelect.
	 */
	public String getAttrSelect() {
		// Returns "" for null so the page can print the value directly. A setter called with null
		// does not change this result.
		return attrSelect== null ? "" : attrSelect;
	}
	/**
	 * @param attrSelect The attrSelect to set.
	 */
	public void setAttrSelect(String attrSelect) {
		this.attrSelect = attrSelect;
	}
	
	
	/**
	 * @return Returns the drmName.
	 */
	public String getDrmName() {
		return drmName== null ? "" : drmName;
	}

	/**
	 * @param drmName The drmName to set.
	 */
	public void setDrmName(String drmName) {
		this.drmName = drmName;
	}
	/**
	 * @return Returns the prodTypeCd.
	 */
	public String getProdTypeCd() {
		return prodTypeCd== null ? "" : prodTypeCd;
	}
	/**
	 * @param prodTypeCd The prodTypeCd to set.
	 */
	public void setProdTypeCd(String prodTypeCd) {
		this.prodTypeCd = prodTypeCd;
	}
	/**
	 * @return Returns the siteCd.
	 */
	public String getSiteCd() {
		// The extra empty-string check gives the same result as the plain null check: either way
		// the getter returns "" for null or empty.
		return (siteCd == null || "".equals(siteCd))? "" : siteCd;
	}
	/**
	 * @param siteCd The siteCd to set.
	 */
	public void setSiteCd(String siteCd) {
		this.siteCd = siteCd;
	}
	/**
	 * @return Returns the sourceTypeFlg.
	 */
	public String getSourceTypeFlg() {
		return sourceTypeFlg== null ? "" : sourceTypeFlg;
	}
	/**
	 * @param sourceTypeFlg The sourceTypeFlg to set.
	 */
	public void setSourceTypeFlg(String sourceTypeFlg) {
		this.sourceTypeFlg = sourceTypeFlg;
	}
	/**
	 * @return Returns the srchCmd.
	 */
	public String getSrchCmd() {
		return srchCmd== null ? "" : srchCmd;
	}
	/**
	 * @param srchCmd The srchCmd to set.
	 */
	public void setSrchCmd(String srchCmd) {
		this.srchCmd = srchCmd;
	}
	/**
	 * @return Returns the dlWapContType.
	 */
	public String getDlWapContType() {
		return dlWapContType== null ? "" : dlWapContType;
	}
	/**
	 * @param dlWapContType The dlWapContType to set.
	 */
	public void setDlWapContType(String dlWapContType) {
		this.dlWapContType = dlWapContType;
	}
	/**
	 * @return Returns the dlWapRightGrpId.
	 */
	public String getDlWapRightGrpId() {
		return dlWapRightGrpId== null ? "" : dlWapRightGrpId;
	}
	/**
	 * @param dlWapRightGrpId The dlWapRightGrpId to set.
	 */
	public void setDlWapRightGrpId(String dlWapRightGrpId) {
		this.dlWapRightGrpId = dlWapRightGrpId;
	}
	/**
	 * @return Returns the dlWebContType.
	 */
	public String getDlWebContType() {
		return dlWebContType== null ? "" : dlWebContType;
	}
	/**
	 * @param dlWebContType The dlWebContType to set.
	 */
	public void setDlWebContType(String dlWebContType) {
		this.dlWebContType = dlWebContType;
	}
	/**
	 * @return Returns the dlWebRightGrpId.
	 */
	public String getDlWebRightGrpId() {
		return dlWebRightGrpId== null ? "" : dlWebRightGrpId;
	}
	/**
	 * @param dlWebRightGrpId The dlWebRightGrpId to set.
	 */
	public void setDlWebRightGrpId(String dlWebRightGrpId) {
		this.dlWebRightGrpId = dlWebRightGrpId;
	}
	/**
	 * @return Returns the price.
	 */
	public String getPrice() {
		// Returns null when no price was set. PolicyDetailSearchAction copies PRICE from the
		// result row unchanged.
		return price;
	}
	/**
	 * @param price The price to set.
	 */
	public void setPrice(String price) {
		this.price = price;
	}
	/**
	 * @return Returns the prodConfNm.
	 */
	public String getProdConfNm() {
		return prodConfNm;
	}
	/**
	 * @param prodConfNm The prodConfNm to set.
	 */
	public void setProdConfNm(String prodConfNm) {
		this.prodConfNm = prodConfNm;
	}
	/**
	 * @return Returns the prodDfltFlg.
	 */
	public String getProdDfltFlg() {
		return prodDfltFlg;
	}
	/**
	 * @param prodDfltFlg The prodDfltFlg to set.
	 */
	public void setProdDfltFlg(String prodDfltFlg) {
		this.prodDfltFlg = prodDfltFlg;
	}
	/**
	 * @return Returns the stContType.
	 */
	public String getStContType() {
		return stContType== null ? "" : stContType;
	}
	/**
	 * @param stContType The stContType to set.
	 */
	public void setStContType(String stContType) {
		this.stContType = stContType;
	}
	/**
	 * @return Returns the stRightGrpId.
	 */
	public String getStRightGrpId() {
		return stRightGrpId== null ? "" : stRightGrpId;
	}
	/**
	 * @param stRightGrpId The stRightGrpId to set.
	 */
	public void setStRightGrpId(String stRightGrpId) {
		this.stRightGrpId = stRightGrpId;
	}
	/**
	 * @return Returns the prodConfDesc.
	 */
	public String getProdConfDesc() {
		return prodConfDesc;
	}
	/**
	 * @param prodConfDesc The prodConfDesc to set.
	 */
	public void setProdConfDesc(String prodConfDesc) {
		this.prodConfDesc = prodConfDesc;
	}
	/**
	 * @return Returns the dlWapContTypeArray.
	 */
	public String[] getDlWapContTypeArray() {
		return dlWapContTypeArray;
	}
	/**
	 * @param dlWapContTypeArray The dlWapContTypeArray to set.
	 */
	public void setDlWapContTypeArray(String[] dlWapContTypeArray) {
		this.dlWapContTypeArray = dlWapContTypeArray;
	}
	/**
	 * @return Returns the stContTypeArray.
	 */
	public String[] getStContTypeArray() {
		return stContTypeArray;
	}
	/**
	 * @param stContTypeArray The stContTypeArray to set.
	 */
	public void setStContTypeArray(String[] stContTypeArray) {
		this.stContTypeArray = stContTypeArray;
	}
	/**
	 * @return Returns the dlWebContTypeArray.
	 */
	public String[] getDlWebContTypeArray() {
		return dlWebContTypeArray;
	}
	/**
	 * @param dlWebContTypeArray The dlWebContTypeArray to set.
	 */
	public void setDlWebContTypeArray(String[] dlWebContTypeArray) {
		this.dlWebContTypeArray = dlWebContTypeArray;
	}
	/**
	 * @return Returns the dlWapRightGrpIdArray.
	 */
	public String[] getDlWapRightGrpIdArray() {
		return dlWapRightGrpIdArray;
	}
	/**
	 * @param dlWapRightGrpIdArray The dlWapRightGrpIdArray to set.
	 */
	public void setDlWapRightGrpIdArray(String[] dlWapRightGrpIdArray) {
		this.dlWapRightGrpIdArray = dlWapRightGrpIdArray;
	}
	/**
	 * @return Returns the dlWebRightGrpIdArray.
	 */
	public String[] getDlWebRightGrpIdArray() {
		return dlWebRightGrpIdArray;
	}
	/**
	 * @param dlWebRightGrpIdArray The dlWebRightGrpIdArray to set.
	 */
	public void setDlWebRightGrpIdArray(String[] dlWebRightGrpIdArray) {
		this.dlWebRightGrpIdArray = dlWebRightGrpIdArray;
	}
	/**
	 * @return Returns the stRightGrpIdArray.
	 */
	public String[] getStRightGrpIdArray() {
		return stRightGrpIdArray;
	}
	/**
	 * @param stRightGrpIdArray The stRightGrpIdArray to set.
	 */
	public void setStRightGrpIdArray(String[] stRightGrpIdArray) {
		this.stRightGrpIdArray = stRightGrpIdArray;
	}
	/**
	 * @return Returns the prodConfId.
	 */
	public String getProdConfId() {
		// PolicyDetailSearchAction checks for "" here to decide whether to load an existing
		// record, so this getter must never return null.
		return prodConfId== null ? "" : prodConfId;
	}
	/**
	 * @param prodConfId The prodConfId to set.
	 */
	public void setProdConfId(String prodConfId) {
		this.prodConfId = prodConfId;
	}
	/**
	 * @return Returns the actionFlg.
	 */
	public String getActionFlg() {
		return actionFlg;
	}
	/**
	 * @param actionFlg The actionFlg to set.
	 */
	public void setActionFlg(String actionFlg) {
		this.actionFlg = actionFlg;
	}
	/**
	 * @return Returns the bonusProdNo.
	 */
	public String getBonusProdNo() {
		return bonusProdNo;
	}
	/**
	 * @param bonusProdNo The bonusProdNo to set.
	 */
	public void setBonusProdNo(String bonusProdNo) {
		this.bonusProdNo = bonusProdNo;
	}
	/**
	 * @return Returns the bonusProdTypeCd.
	 */
	public String getBonusProdTypeCd() {
		return bonusProdTypeCd;
	}
	/**
	 * @param bonusProdTypeCd The bonusProdTypeCd to set.
	 */
	public void setBonusProdTypeCd(String bonusProdTypeCd) {
		this.bonusProdTypeCd = bonusProdTypeCd;
	}
	/**
	 * @return Returns the dcBillCd.
	 */
	public String getDcBillCd() {
		return dcBillCd;
	}
	/**
	 * @param dcBillCd The dcBillCd to set.
	 */
	public void setDcBillCd(String dcBillCd) {
		this.dcBillCd = dcBillCd;
	}
	/**
	 * @return Returns the dcFlg.
	 */
	public String getDcFlg() {
		return dcFlg;
	}
	/**
	 * @param dcFlg The dcFlg to set.
	 */
	public void setDcFlg(String dcFlg) {
		this.dcFlg = dcFlg;
	}
	/**
	 * @return Returns the prodCnt.
	 */
	public String getProdCnt() {
		return prodCnt;
	}
	/**
	 * @param prodCnt The prodCnt to set.
	 */
	public void setProdCnt(String prodCnt) {
		this.prodCnt = prodCnt;
	}
	/**
	 * @return Returns the regFlg.
	 */
	public String getRegFlg() {
		return regFlg;
	}
	/**
	 * @param regFlg The regFlg to set.
	 */
	public void setRegFlg(String regFlg) {
		this.regFlg = regFlg;
	}
	/**
	 * @return Returns the condTypeCd.
	 */
	public String getCondTypeCd() {
		return condTypeCd;
	}
	/**
	 * @param condTypeCd The condTypeCd to set.
	 */
	public void setCondTypeCd(String condTypeCd) {
		this.condTypeCd = condTypeCd;
	}
	/**
	 * @return Returns the delFlg.
	 */
	public String getDelFlg() {
		return delFlg;
	}
	/**
	 * @param delFlg The delFlg to set.
	 */
	public void setDelFlg(String delFlg) {
		this.delFlg = delFlg;
	}
	/**
	 * @return Returns the actTmpId.
	 */
	public String getActTmpId() {
		return actTmpId== null ? "" : actTmpId;
	}
	/**
	 * @param actTmpId The actTmpId to set.
	 */
	public void setActTmpId(String actTmpId) {
		this.actTmpId = actTmpId;
	}
	/**
	 * @return Returns the actTmpIdArray.
	 */
	public String[] getActTmpIdArray() {
		return actTmpIdArray;
	}
	/**
	 * @param actTmpIdArray The actTmpIdArray to set.
	 */
	public void setActTmpIdArray(String[] actTmpIdArray) {
		this.actTmpIdArray = actTmpIdArray;
	}
	/**
	 * @return Returns the condTmpId.
	 */
	public String getCondTmpId() {
		return condTmpId== null ? "" : condTmpId;
	}
	/**
	 * @param condTmpId The condTmpId to set.
	 */
	public void setCondTmpId(String condTmpId) {
		this.condTmpId = condTmpId;
	}
	/**
	 * @return Returns the condTmpIdArray.
	 */
	public String[] getCondTmpIdArray() {
		return condTmpIdArray;
	}
	/**
	 * @param condTmpIdArray The condTmpIdArray to set.
	 */
	public void setCondTmpIdArray(String[] condTmpIdArray) {
		this.condTmpIdArray = condTmpIdArray;
	}
}
