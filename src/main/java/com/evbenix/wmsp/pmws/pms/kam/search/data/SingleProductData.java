package com.evbenix.wmsp.pmws.pms.kam.search.data;

//** 일반 상품 Service Data */
public final class SingleProductData {

	/**
	 * Plain holder of one product's search and service values, with no checks and no derived
	 * fields. The class is final, so it cannot be subclassed. Every int field defaults to 0 and
	 * every String field defaults to null until a setter or constructor assigns it, so readers
	 * must treat 0 and null as "not filled".
	 */
	private int prodID;
	private String prodTypeCD;
	private String prodTypeNM;	
	/**
	 * Pairs with prodConfNM. Nothing here keeps the ID and the name in step; each is set on its
	 * own.
	 */
	private int prodConfID; 
	private String prodConfNM;
	private String grpTypeCD; // 유료/무료
	private String prodNM;
	/**
	 * svcSiteCD and svcSiteNM are separate fields. Changing the code does not update the name.
	 */
	private String svcSiteCD;
	private String svcSiteNM;	
	private int trackID;
	private String trackNM;
	private int albumID; 
	private String albumNM;	
	private int artistID; 
	private String artistNM;
	/**
	 * Price is held as text, not as a number. No parsing or range check happens here, so a
	 * non-numeric or empty value passes through unchanged to whoever reads it.
	 */
	private String price; 
	private String billCD; 
	/**
	 * Sale dates are plain strings with no format enforced. The class never checks that
	 * saleStartDT comes before saleEndDT.
	 */
	private String saleStartDT;
	private String saleEndDT; 
	/**
	 * Flags are free-form strings. No allowed set of values is enforced in this class.
	 */
	private String saleFlg;	
	private String dcFlg; 
	/**
	 * dcPrice and dcRate are both independent text fields. Neither is computed from price or from
	 * the other, so all three can disagree unless the caller keeps them consistent.
	 */
	private String dcPrice; 
	private String dcRate; 
	private String dcBillCD; 
	/**
	 * Like the sale dates, the discount window is unvalidated text, and start and end order is not
	 * checked.
	 */
	private String dcStartDT;
	private String dcEndDT;
	/**
	 * Kept apart from dcStartDT and dcEndDT. Setting one pair never touches the other, so callers
	 * must pick which pair they read.
	 */
	private String dcStartDTInput;
	private String dcEndDTInput;
	private String statusCD;
	private String statusNM;	
	private String regUsrID;
	private String modUsrID;
	private String regDT;
	private String modDT;
	private String prodDesc; // description 유무 구분
	/**
	 * cpID, labelID and cpNM are set separately. The class links none of them.
	 */
	private int cpID;
	private int labelID; 
	private String cpNM;
	private String batchFlg; // 벨소리 배치작업 여부 flag
	private String sourceTypeFlg;
	private String svcTypeCD; // 서비스 유형 코드
	private String svcChnlCD; // 서비스 채널 코드
	private String rightGroupNM; // 저작권 그룹명
	
	/**
	 * 기본 생성자 
	 */
	public SingleProductData() {
	}
	
	/**
	 * 생성자 
	 * @param prdId
	 * @param prdNm 
	 */
	public SingleProductData(final int prdId, final String prdNm) {
	    // Only prodID and prodNM are assigned. All other fields keep their defaults: 0 for ints,
	    // null for Strings.
	    this.prodID = prdId;
	    this.prodNM = prdNm;
	}	
		
	/**
	 * @return the albumID
	 */
	public int getAlbumID() {
		return albumID;
	}

	/**
	 * @param albumID the albumID to set
	 */
	public void setAlbumID(final int albumID) {
		this.albumID = albumID;
	}

	/**
	 * @return the albumNM
	 */
	public String getAlbumNM() {
		return albumNM;
	}

	/**
	 * @param albumNM the albumNM to set
	 */
	public void setAlbumNM(final String albumNM) {
		this.albumNM = albumNM;
	}

	/**
	 * @return the artistID
	 */
	public int getArtistID() {
		return artistID;
	}

	/**
	 * @param artistID the artistID to set
	 */
	public void setArtistID(final int artistID) {
		this.artistID = artistID;
	}

	/**
	 * @return the artistNM
	 */
	public String getArtistNM() {
		return artistNM;
	}

	/**
	 * @param artistNM the artistNM to set
	 */
	public void setArtistNM(final String artistNM) {
		this.artistNM = artistNM;
	}

	/**
	 * @return the batchFlg
	 */
	public String getBatchFlg() {
		return batchFlg;
	}

	/**
	 * @param batchFlg the batchFlg to set
	 */
	public void setBatchFlg(final String batchFlg) {
		this.batchFlg = batchFlg;
	}

	/**
	 * @return the billCD
	 */
	public String getBillCD() {
		return billCD;
	}

	/**
	 * @param billCD the billCD to set
	 */
	public void setBillCD(final String billCD) {
		this.billCD = billCD;
	}

	/**
	 * @return the cpID
	 */
	public int getCpID() {
		return cpID;
	}

	/**
	 * @param cpID the cpID to set
	 */
	public void setCpID(final int cpID) {
		this.cpID = cpID;
	}

	/**
	 * @return the cpNM
	 */
	public String getCpNM() {
		return cpNM;
	}

	/**
	 * @param cpNM the cpNM to set
	 */
	public void setCpNM(final String cpNM) {
		this.cpNM = cpNM;
	}

	/**
	 * @return the dcBillCD
	 */
	public String getDcBillCD() {
		return dcBillCD;
	}

	/**
	 * @param dcBillCD the dcBillCD to set
	 */
	public void setDcBillCD(final String dcBillCD) {
		this.dcBillCD = dcBillCD;
	}

	/**
	 * @return the dcEndDT
	 */
	public String getDcEndDT() {
		return dcEndDT;
	}

	/**
	 * @param dcEndDT the dcEndDT to set
	 */
	public void setDcEndDT(final String dcEndDT) {
		this.dcEndDT = dcEndDT;
	}

	/**
	 * @return the dcFlg
	 */
	public String getDcFlg() {
		return dcFlg;
	}

	/**
	 * @param dcFlg the dcFlg to set
	 */
	public void setDcFlg(final String dcFlg) {
		this.dcFlg = dcFlg;
	}

	/**
	 * @return the dcPrice
	 */
	public String getDcPrice() {
		return dcPrice;
	}

	/**
	 * @param dcPrice the dcPrice to set
	 */
	public void setDcPrice(final String dcPrice) {
		this.dcPrice = dcPrice;
	}

	/**
	 * @return the dcRate
	 */
	public String getDcRate() {
		return dcRate;
	}

	/**
	 * @param dcRate the dcRate to set
	 */
	public void setDcRate(final String dcRate) {
		this.dcRate = dcRate;
	}

	/**
	 * @return the dcStartDT
	 */
	public String getDcStartDT() {
		return dcStartDT;
	}

	/**
	 * @param dcStartDT the dcStartDT to set
	 */
	public void setDcStartDT(final String dcStartDT) {
		this.dcStartDT = dcStartDT;
	}

	/**
	 * @return the grpTypeCD
	 */
	public String getGrpTypeCD() {
		return grpTypeCD;
	}

	/**
	 * @param grpTypeCD the grpTypeCD to set
	 */
	public void setGrpTypeCD(final String grpTypeCD) {
		this.grpTypeCD = grpTypeCD;
	}

	/**
	 * @return the labelID
	 */
	public int getLabelID() {
		return labelID;
	}

	/**
	 * @param labelID the labelID to set
	 */
	public void setLabelID(final int labelID) {
		this.labelID = labelID;
	}

	/**
	 * @return the modDT
	 */
	public String getModDT() {
		return modDT;
	}

	/**
	 * @param modDT the modDT to set
	 */
	public void setModDT(final String modDT) {
		this.modDT = modDT;
	}

	/**
	 * @return the modUsrID
	 */
	public String getModUsrID() {
		return modUsrID;
	}

	/**
	 * @param modUsrID the modUsrID to set
	 */
	public void setModUsrID(final String modUsrID) {
		this.modUsrID = modUsrID;
	}

	/**
	 * @return the price
	 */
	public String getPrice() {
		return price;
	}

	/**
	 * @param price the price to set
	 */
	public void setPrice(final String price) {
		this.price = price;
	}

	/**
	 * @return the prodConfID
	 */
	public int getProdConfID() {
		return prodConfID;
	}

	/**
	 * @param prodConfID the prodConfID to set
	 */
	public void setProdConfID(final int prodConfID) {
		this.prodConfID = prodConfID;
	}

	/**
	 * @return the prodConfNM
	 */
	public String getProdConfNM() {
		return prodConfNM;
	}

	/**
	 * @param prodConfNM the prodConfNM to set
	 */
	public void setProdConfNM(final String prodConfNM) {
		this.prodConfNM = prodConfNM;
	}

	/**
	 * @return the prodDesc
	 */
	public String getProdDesc() {
		return prodDesc;
	}

	/**
	 * @param prodDesc the prodDesc to set
	 */
	public void setProdDesc(final String prodDesc) {
		this.prodDesc = prodDesc;
	}

	/**
	 * @return the prodID
	 */
	public int getProdID() {
		return prodID;
	}

	/**
	 * @param prodID the prodID to set
	 */
	public void setProdID(final int prodID) {
		// No check on the value. 0 or a negative ID is stored as given.
		this.prodID = prodID;
	}

	/**
	 * @return the prodNM
	 */
	public String getProdNM() {
		return prodNM;
	}

	/**
	 * @param prodNM the prodNM to set
	 */
	public void setProdNM(final String prodNM) {
		this.prodNM = prodNM;
	}

	/**
	 * @return the prodTypeCD
	 */
	public String getProdTypeCD() {
		return prodTypeCD;
	}

	/**
	 * @param prodTypeCD the prodTypeCD to set
	 */
	public void setProdTypeCD(final String prodTypeCD) {
		this.prodTypeCD = prodTypeCD;
	}

	/**
	 * @return the regDT
	 */
	public String getRegDT() {
		return regDT;
	}

	/**
	 * @param regDT the regDT to set
	 */
	public void setRegDT(final String regDT) {
		this.regDT = regDT;
	}

	/**
	 * @return the regUsrId
	 */
	public String getRegUsrID() {
		return regUsrID;
	}

	/**
	 * @param regUsrId the regUsrId to set
	 */
	public void setRegUsrID(final String regUsrId) {
		// The parameter spelling differs from the field but still assigns regUsrID.
		this.regUsrID = regUsrId;
	}

	/**
	 * @return the saleEndDT
	 */
	public String getSaleEndDT() {
		return saleEndDT;
	}

	/**
	 * @param saleEndDT the saleEndDT to set
	 */
	public void setSaleEndDT(final String saleEndDT) {
		this.saleEndDT = saleEndDT;
	}

	/**
	 * @return the saleFlg
	 */
	public String getSaleFlg() {
		return saleFlg;
	}

	/**
	 * @param saleFlg the saleFlg to set
	 */
	public void setSaleFlg(final String saleFlg) {
		this.saleFlg = saleFlg;
	}

	/**
	 * @return the saleStartDT
	 */
	public String getSaleStartDT() {
		return saleStartDT;
	}

	/**
	 * @param saleStartDT the saleStartDT to set
	 */
	public void setSaleStartDT(final String saleStartDT) {
		this.saleStartDT = saleStartDT;
	}

	/**
	 * @return the statusCD
	 */
	public String getStatusCD() {
		return statusCD;
	}

	/**
	 * @param statusCD the statusCD to set
	 */
	public void setStatusCD(final String statusCD) {
		this.statusCD = statusCD;
	}

	/**
	 * @return the statusNM
	 */
	public String getStatusNM() {
		return statusNM;
	}

	/**
	 * @param statusNM the statusNM to set
	 */
	public void setStatusNM(final String statusNM) {
		this.statusNM = statusNM;
	}

	/**
	 * @return the svcSiteCD
	 */
	public String getSvcSiteCD() {
		return svcSiteCD;
	}

	/**
	 * @param svcSiteCD the svcSiteCD to set
	 */
	public void setSvcSiteCD(final String svcSiteCD) {
		this.svcSiteCD = svcSiteCD;
	}

	/**
	 * @return the trackID
	 */
	public int getTrackID() {
		return trackID;
	}

	/**
	 * @param trackID the trackID to set
	 */
	public void setTrackID(final int trackID) {
		this.trackID = trackID;
	}

	/**
	 * @return the trackNM
	 */
	public String getTrackNM() {
		return trackNM;
	}

	/**
	 * @param trackNM the trackNM to set
	 */
	public void setTrackNM(final String trackNM) {
		this.trackNM = trackNM;
	}

	/**
	 * @return the svcSiteNM
	 */
	public String getSvcSiteNM() {
		return svcSiteNM;
	}

	/**
	 * @param svcSiteNM the svcSiteNM to set
	 */
	public void setSvcSiteNM(final String svcSiteNM) {
		this.svcSiteNM = svcSiteNM;
	}

	/**
	 * @return the prodTypeNM
	 */
	public String getProdTypeNM() {
		return prodTypeNM;
	}

	/**
	 * @param prodTypeNM the prodTypeNM to set
	 */
	public void setProdTypeNM(final String prodTypeNM) {
		this.prodTypeNM = prodTypeNM;
	}

	/**
	 * @return the sourceTypeFlg
	 */
	public String getSourceTypeFlg() {
		return sourceTypeFlg;
	}

	/**
	 * @param sourceTypeFlg the sourceTypeFlg to set
	 */
	public void setSourceTypeFlg(final String sourceTypeFlg) {
		this.sourceTypeFlg = sourceTypeFlg;
	}

	/**
	 * @return the svcChnlCD
	 */
	public String getSvcChnlCD() {
		return svcChnlCD;
	}

	/**
	 * @param svcChnlCD the svcChnlCD to set
	 */
	public void setSvcChnlCD(final String svcChnlCD) {
		this.svcChnlCD = svcChnlCD;
	}

	/**
	 * @return the svcTypeCD
	 */
	public String getSvcTypeCD() {
		return svcTypeCD;
	}

	/**
	 * @param svcTypeCD the svcTypeCD to set
	 */
	public void setSvcTypeCD(final String svcTypeCD) {
		this.svcTypeCD = svcTypeCD;
	}

	/**
	 * @return the rightGroupNM
	 */
	public String getRightGroupNM() {
		return rightGroupNM;
	}

	/**
	 * @param rightGroupNM the rightGroupNM to set
	 */
	public void setRightGroupNM(String rightGroupNM) {
		this.rightGroupNM = rightGroupNM;
	}

	/**
	 * These two accessors, like the rest, store and return the reference as passed, with no
	 * trimming or null handling.
	 */
	public String getDcEndDTInput() {
		return dcEndDTInput;
	}

	public void setDcEndDTInput(final String dcEndDTInput) {
		this.dcEndDTInput = dcEndDTInput;
	}

	public String getDcStartDTInput() {
		return dcStartDTInput;
	}

	public void setDcStartDTInput(final String dcStartDTInput) {
		this.dcStartDTInput = dcStartDTInput;
	}
}
