package com.evbenix.wmsp.pmws.pms.group.register.data;

/**
 * Plain mutable bean with no validation: unset int ids read as 0, unset Strings as null. Prices,
 * rates, dates and flags are held as Strings and never parsed here, so their format is whatever
 * the caller stores.
 */
public class ProductData {

	/**
	 * Bean property names follow the accessors exactly, e.g. prodID, prodTypeCD and billCD. JSP or
	 * mapping code must use this casing, which differs from PriceData's prodTypeCd and billCd.
	 */
	private int prodID;
	private String prodTypeCD;
	private int prodConfID;    
	private String prodConfNM;
	private String grpTypeCD;
	private String prodNM;
	private String svcSiteCD ;
	private int trackID;
	private String trackNM;
	private int albumID;
	private String albumNM;
	private int artistID;
	private String artistNM;
	private String price;
	private String billCD;
	/**
	 * No ordering between saleStartDT and saleEndDT is checked here.
	 */
	private String saleStartDT;
	private String saleEndDT;
	/**
	 * saleFlg, dcFlg and batchFlg are free Strings; no allowed values are enforced here.
	 */
	private String saleFlg;
	private String dcFlg;
	/**
	 * dcPrice and dcRate are stored separately; nothing here derives one from the other or from
	 * price.
	 */
	private String dcPrice;
	private String dcRate;
	private String dcBillCD;
	private String dcStartDT;
	private String dcEndDT;
	private String statusCD;
	private String statusNM;
	private String regUsrID;
	private String modUsrID;
	/**
	 * regDT and modDT are plain properties; nothing here fills them in automatically.
	 */
	private String regDT;
	private String modDT;
	
	private String prodDesc;
	/**
	 * cpID and labelID are ints, so an absent id cannot be told apart from 0.
	 */
	private int cpID;
	private int labelID;
	private String cpNM;
	private String batchFlg;

	/**
	 * @return Returns the batchFlg.
	 */
	public String getBatchFlg() {
		return batchFlg;
	}
	/**
	 * @param batchFlg The batchFlg to set.
	 */
	public void setBatchFlg(String batchFlg) {
		this.batchFlg = batchFlg;
	}
	/**
	 * @return Returns the albumID.
	 */
	public int getAlbumID() {
		return albumID;
	}
	/**
	 * @param albumID The albumID to set.
	 */
	public void setAlbumID(int albumID) {
		this.albumID = albumID;
	}
	/**
	 * @return Returns the albumNM.
	 */
	public String getAlbumNM() {
		return albumNM;
	}
	/**
	 * @param albumNM The albumNM to set.
	 */
	public void setAlbumNM(String albumNM) {
		this.albumNM = albumNM;
	}
	/**
	 * @return Returns the artistID.
	 */
	public int getArtistID() {
		return artistID;
	}
	/**
	 * @param artistID The artistID to set.
	 */
	public void setArtistID(int artistID) {
		this.artistID = artistID;
	}
	/**
	 * @return Returns the artistNM.
	 */
	public String getArtistNM() {
		return artistNM;
	}
	/**
	 * @param artistNM The artistNM to set.
	 */
	public void setArtistNM(String artistNM) {
		this.artistNM = artistNM;
	}
	/**
	 * @return Returns the billCD.
	 */
	public String getBillCD() {
		return billCD;
	}
	/**
	 * @param billCD The billCD to set.
	 */
	public void setBillCD(String billCD) {
		this.billCD = billCD;
	}
	/**
	 * @return Returns the cpID.
	 */
	public int getCpID() {
		return cpID;
	}
	/**
	 * @param cpID The cpID to set.
	 */
	public void setCpID(int cpID) {
		this.cpID = cpID;
	}
	/**
	 * @return Returns the cpNM.
	 */
	public String getCpNM() {
		return cpNM;
	}
	/**
	 * @param cpNM The cpNM to set.
	 */
	public void setCpNM(String cpNM) {
		this.cpNM = cpNM;
	}
	/**
	 * @return Returns the dcBillCD.
	 */
	public String getDcBillCD() {
		return dcBillCD;
	}
	/**
	 * @param dcBillCD The dcBillCD to set.
	 */
	public void setDcBillCD(String dcBillCD) {
		this.dcBillCD = dcBillCD;
	}
	/**
	 * @return Returns the dcEndDT.
	 */
	public String getDcEndDT() {
		return dcEndDT;
	}
	/**
	 * @param dcEndDT The dcEndDT to set.
	 */
	public void setDcEndDT(String dcEndDT) {
		this.dcEndDT = dcEndDT;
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
	 * @return Returns the dcPrice.
	 */
	public String getDcPrice() {
		return dcPrice;
	}
	/**
	 * @param dcPrice The dcPrice to set.
	 */
	public void setDcPrice(String dcPrice) {
		this.dcPrice = dcPrice;
	}
	/**
	 * @return Returns the dcRate.
	 */
	public String getDcRate() {
		return dcRate;
	}
	/**
	 * @param dcRate The dcRate to set.
	 */
	public void setDcRate(String dcRate) {
		this.dcRate = dcRate;
	}
	/**
	 * @return Returns the dcStartDT.
	 */
	public String getDcStartDT() {
		return dcStartDT;
	}
	/**
	 * @param dcStartDT The dcStartDT to set.
	 */
	public void setDcStartDT(String dcStartDT) {
		this.dcStartDT = dcStartDT;
	}
	/**
	 * @return Returns the grpTypeCD.
	 */
	public String getGrpTypeCD() {
		return grpTypeCD;
	}
	/**
	 * @param grpTypeCD The grpTypeCD to set.
	 */
	public void setGrpTypeCD(String grpTypeCD) {
		this.grpTypeCD = grpTypeCD;
	}
	/**
	 * @return Returns the labelID.
	 */
	public int getLabelID() {
		return labelID;
	}
	/**
	 * @param labelID The labelID to set.
	 */
	public void setLabelID(int labelID) {
		this.labelID = labelID;
	}
	/**
	 * @return Returns the modDT.
	 */
	public String getModDT() {
		return modDT;
	}
	/**
	 * @param modDT The modDT to set.
	 */
	public void setModDT(String modDT) {
		this.modDT = modDT;
	}
	/**
	 * @return Returns the modUsrID.
	 */
	public String getModUsrID() {
		return modUsrID;
	}
	/**
	 * @param modUsrID The modUsrID to set.
	 */
	public void setModUsrID(String modUsrID) {
		this.modUsrID = modUsrID;
	}
	/**
	 * @return Returns the price.
	 */
	public String getPrice() {
		return price;
	}
	/**
	 * @param price The price to set.
	 */
	public void setPrice(String price) {
		this.price = price;
	}
	/**
	 * @return Returns the prodConfID.
	 */
	public int getProdConfID() {
		return prodConfID;
	}
	/**
	 * @param prodConfID The prodConfID to set.
	 */
	public void setProdConfID(int prodConfID) {
		this.prodConfID = prodConfID;
	}
	/**
	 * @return Returns the prodConfNM.
	 */
	public String getProdConfNM() {
		return prodConfNM;
	}
	/**
	 * @param prodConfNM The prodConfNM to set.
	 */
	public void setProdConfNM(String prodConfNM) {
		this.prodConfNM = prodConfNM;
	}
	/**
	 * @return Returns the prodDesc.
	 */
	public String getProdDesc() {
		return prodDesc;
	}
	/**
	 * @param prodDesc The prodDesc to set.
	 */
	public void setProdDesc(String prodDesc) {
		this.prodDesc = prodDesc;
	}
	/**
	 * @return Returns the prodID.
	 */
	public int getProdID() {
		return prodID;
	}
	/**
	 * @param prodID The prodID to set.
	 */
	public void setProdID(int prodID) {
		this.prodID = prodID;
	}
	/**
	 * @return Returns the prodNM.
	 */
	public String getProdNM() {
		return prodNM;
	}
	/**
	 * @param prodNM The prodNM to set.
	 */
	public void setProdNM(String prodNM) {
		this.prodNM = prodNM;
	}
	/**
	 * @return Returns the prodTypeCD.
	 */
	public String getProdTypeCD() {
		return prodTypeCD;
	}
	/**
	 * @param prodTypeCD The prodTypeCD to set.
	 */
	public void setProdTypeCD(String prodTypeCD) {
		this.prodTypeCD = prodTypeCD;
	}
	/**
	 * @return Returns the regDT.
	 */
	public String getRegDT() {
		return regDT;
	}
	/**
	 * @param regDT The regDT to set.
	 */
	public void setRegDT(String regDT) {
		this.regDT = regDT;
	}
	/**
	 * @return Returns the regUsrID.
	 */
	public String getRegUsrID() {
		return regUsrID;
	}
	/**
	 * @param regUsrID The regUsrID to set.
	 */
	public void setRegUsrID(String regUsrID) {
		this.regUsrID = regUsrID;
	}
	/**
	 * @return Returns the saleEndDT.
	 */
	public String getSaleEndDT() {
		return saleEndDT;
	}
	/**
	 * @param saleEndDT The saleEndDT to set.
	 */
	public void setSaleEndDT(String saleEndDT) {
		this.saleEndDT = saleEndDT;
	}
	/**
	 * @return Returns the saleFlg.
	 */
	public String getSaleFlg() {
		return saleFlg;
	}
	/**
	 * @param saleFlg The saleFlg to set.
	 */
	public void setSaleFlg(String saleFlg) {
		this.saleFlg = saleFlg;
	}
	/**
	 * @return Returns the saleStartDT.
	 */
	public String getSaleStartDT() {
		return saleStartDT;
	}
	/**
	 * @param saleStartDT The saleStartDT to set.
	 */
	public void setSaleStartDT(String saleStartDT) {
		this.saleStartDT = saleStartDT;
	}
	/**
	 * @return Returns the statusCD.
	 */
	public String getStatusCD() {
		return statusCD;
	}
	/**
	 * @param statusCD The statusCD to set.
	 */
	public void setStatusCD(String statusCD) {
		this.statusCD = statusCD;
	}
	/**
	 * @return Returns the statusNM.
	 */
	public String getStatusNM() {
		return statusNM;
	}
	/**
	 * @param statusNM The statusNM to set.
	 */
	public void setStatusNM(String statusNM) {
		this.statusNM = statusNM;
	}
	/**
	 * @return Returns the svcSiteCD.
	 */
	public String getSvcSiteCD() {
		return svcSiteCD;
	}
	/**
	 * @param svcSiteCD The svcSiteCD to set.
	 */
	public void setSvcSiteCD(String svcSiteCD) {
		this.svcSiteCD = svcSiteCD;
	}
	/**
	 * @return Returns the trackID.
	 */
	public int getTrackID() {
		return trackID;
	}
	/**
	 * @param trackID The trackID to set.
	 */
	public void setTrackID(int trackID) {
		this.trackID = trackID;
	}
	/**
	 * @return Returns the trackNM.
	 */
	public String getTrackNM() {
		return trackNM;
	}
	/**
	 * @param trackNM The trackNM to set.
	 */
	public void setTrackNM(String trackNM) {
		this.trackNM = trackNM;
	}
	
}
