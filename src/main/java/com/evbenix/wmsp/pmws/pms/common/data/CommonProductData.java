/*
 * Carries one record of values between callers as plain fields. Identifiers are ints, and codes,
 * names, dates, amounts, flags and paths are Strings. Each method either returns its field as
 * stored or overwrites it, so no call order matters and no field is computed from another. equals
 * and hashCode are not overridden, so two instances holding identical values are still unequal
 * under equals and act as different keys in a hash map.
 */
package com.evbenix.wmsp.pmws.pms.common.data;

/**
 * No constructor is declared, so instances come only from Java's default no-argument constructor
 * and start with every int at 0 and every String at null.
 */
public class CommonProductData {
	
    /**
     * Nothing records whether a setter ran, so a cpId, artistId or albumId of 0 reads the same as
     * one that was never set.
     */
    private int cpId;
	private String cpNm;
	private int artistId;
	private String artistNm;
	private int albumId;
	private String albumNm;
	private int labelId;
	private String labelNm;
	private String albumType;
	private String gnrCd;
	/**
	 * totalTrackCnt is a String, so a count such as "12" is kept exactly as given; the class never
	 * parses it or checks it against any track field.
	 */
	private String totalTrackCnt;
	/**
	 * releaseDt and the other date fields below are plain strings with no format check, so any
	 * text or null is stored as given.
	 */
	private String releaseDt;
	/**
	 * imgPath1, imgPath2 and imgPath3 are separate slots; setting one leaves the others unchanged,
	 * and an unset slot reads back as null.
	 */
	private String imgPath1;
	private String imgPath2;
	private String imgPath3;
	private String rightGroupNm;
	private int trackId;
	private String trackNm;
	/**
	 * prodId and prodConfId are ints like the ids above, so each reads 0 until set.
	 */
	private int prodId;
	private int prodConfId;
	private String prodNm;
    
    private String svcTypeCd;
    private String svcSiteCd;
    private String svcSiteNm;
    private String prodDesc;
    private String prodTypeCd;
    private String grpTypeCd;
    private String sourceTypeFlg;
    /**
     * sourceId is a String here but an int in CommonSourceData, so copying it between the two
     * classes needs a conversion. Integer.parseInt throws NumberFormatException for text that is
     * not a whole number.
     */
    private String sourceId;
    private String saleStartDt;
    private String saleEndDt;
    private String svcChnlCd;
    private String billCd;
    /**
     * price and the other amount and rate fields are strings, so String.compareTo orders them by
     * character: "900" sorts after "1000". Parse them before comparing amounts.
     */
    private String price;
    private String dcBillCd;
    /**
     * dcRate, dcPrice and price are not tied together. Changing price or dcRate leaves dcPrice at
     * whatever was last set, because each setter writes only its own field.
     */
    private String dcRate;
    private String dcPrice;
    private String dcStartDt;
    private String dcEndDt;
    private String statusCd;
    /**
     * The Flg fields are strings rather than booleans; the class accepts any value and attaches no
     * meaning to it.
     */
    private String deployFlg;
    private String batchFlg;
    private String saleFlg;
    private String dcFlg;
    /**
     * regUsrId, regDt, modUsrId and modDt change only when a caller sets them; no other setter
     * updates them.
     */
    private String regUsrId;
    private String regDt;
    private String modUsrId;
    private String modDt;
	/**
	 * prodConfNm, statusNm, prodTypeNm and albumTypeNm sit beside prodConfId, statusCd, prodTypeCd
	 * and albumType, but they are never looked up from them. A caller that changes one of a pair
	 * must also set its partner if both are read later.
	 */
	private String prodConfNm;
	private String statusNm;
	private String prodTypeNm;
	private String albumTypeNm;
	
    /**
     * Getters return the field directly, so a String field that was never set returns null; check
     * for null before calling methods on the result.
     */
    public int getAlbumId() {
		return albumId;
	}
	/**
	 * Setters assign without validation, so negative ids, null strings and any text are accepted.
	 */
	public void setAlbumId(int albumId) {
		this.albumId = albumId;
	}
	public String getAlbumNm() {
		return albumNm;
	}
	public void setAlbumNm(String albumNm) {
		this.albumNm = albumNm;
	}
	public String getAlbumType() {
		return albumType;
	}
	public void setAlbumType(String albumType) {
		this.albumType = albumType;
	}
	public String getAlbumTypeNm() {
		return albumTypeNm;
	}
	public void setAlbumTypeNm(String albumTypeNm) {
		this.albumTypeNm = albumTypeNm;
	}
	public int getArtistId() {
		return artistId;
	}
	public void setArtistId(int artistId) {
		this.artistId = artistId;
	}
	public String getArtistNm() {
		return artistNm;
	}
	public void setArtistNm(String artistNm) {
		this.artistNm = artistNm;
	}
	public String getBatchFlg() {
		return batchFlg;
	}
	public void setBatchFlg(String batchFlg) {
		this.batchFlg = batchFlg;
	}
	public String getBillCd() {
		return billCd;
	}
	public void setBillCd(String billCd) {
		this.billCd = billCd;
	}
	/**
	 * Returns 0 for an instance on which setCpId was never called.
	 */
	public int getCpId() {
		return cpId;
	}
	public void setCpId(int cpId) {
		this.cpId = cpId;
	}
	public String getCpNm() {
		return cpNm;
	}
	public void setCpNm(String cpNm) {
		this.cpNm = cpNm;
	}
	public String getDcBillCd() {
		return dcBillCd;
	}
	public void setDcBillCd(String dcBillCd) {
		this.dcBillCd = dcBillCd;
	}
	public String getDcEndDt() {
		return dcEndDt;
	}
	public void setDcEndDt(String dcEndDt) {
		this.dcEndDt = dcEndDt;
	}
	public String getDcFlg() {
		return dcFlg;
	}
	public void setDcFlg(String dcFlg) {
		this.dcFlg = dcFlg;
	}
	public String getDcPrice() {
		return dcPrice;
	}
	public void setDcPrice(String dcPrice) {
		this.dcPrice = dcPrice;
	}
	public String getDcRate() {
		return dcRate;
	}
	public void setDcRate(String dcRate) {
		this.dcRate = dcRate;
	}
	public String getDcStartDt() {
		return dcStartDt;
	}
	public void setDcStartDt(String dcStartDt) {
		this.dcStartDt = dcStartDt;
	}
	public String getDeployFlg() {
		return deployFlg;
	}
	public void setDeployFlg(String deployFlg) {
		this.deployFlg = deployFlg;
	}
	public String getGnrCd() {
		return gnrCd;
	}
	public void setGnrCd(String gnrCd) {
		this.gnrCd = gnrCd;
	}
	public String getGrpTypeCd() {
		return grpTypeCd;
	}
	public void setGrpTypeCd(String grpTypeCd) {
		this.grpTypeCd = grpTypeCd;
	}
	public String getImgPath1() {
		return imgPath1;
	}
	public void setImgPath1(String imgPath1) {
		this.imgPath1 = imgPath1;
	}
	public String getImgPath2() {
		return imgPath2;
	}
	public void setImgPath2(String imgPath2) {
		this.imgPath2 = imgPath2;
	}
	public String getImgPath3() {
		return imgPath3;
	}
	public void setImgPath3(String imgPath3) {
		this.imgPath3 = imgPath3;
	}
	public int getLabelId() {
		return labelId;
	}
	public void setLabelId(int labelId) {
		this.labelId = labelId;
	}
	public String getLabelNm() {
		return labelNm;
	}
	public void setLabelNm(String labelNm) {
		this.labelNm = labelNm;
	}
	public String getModDt() {
		return modDt;
	}
	public void setModDt(String modDt) {
		this.modDt = modDt;
	}
	public String getModUsrId() {
		return modUsrId;
	}
	public void setModUsrId(String modUsrId) {
		this.modUsrId = modUsrId;
	}
	/**
	 * Returns the price text as stored, or null if setPrice was never called; no numeric form is
	 * applied.
	 */
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public int getProdConfId() {
		return prodConfId;
	}
	public void setProdConfId(int prodConfId) {
		this.prodConfId = prodConfId;
	}
	public String getProdConfNm() {
		return prodConfNm;
	}
	public void setProdConfNm(String prodConfNm) {
		this.prodConfNm = prodConfNm;
	}
	public String getProdDesc() {
		return prodDesc;
	}
	public void setProdDesc(String prodDesc) {
		this.prodDesc = prodDesc;
	}
	public int getProdId() {
		return prodId;
	}
	public void setProdId(int prodId) {
		this.prodId = prodId;
	}
	public String getProdNm() {
		return prodNm;
	}
	public void setProdNm(String prodNm) {
		this.prodNm = prodNm;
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
	public String getRegDt() {
		return regDt;
	}
	public void setRegDt(String regDt) {
		this.regDt = regDt;
	}
	public String getRegUsrId() {
		return regUsrId;
	}
	public void setRegUsrId(String regUsrId) {
		this.regUsrId = regUsrId;
	}
	public String getReleaseDt() {
		return releaseDt;
	}
	public void setReleaseDt(String releaseDt) {
		this.releaseDt = releaseDt;
	}
	public String getRightGroupNm() {
		return rightGroupNm;
	}
	public void setRightGroupNm(String rightGroupNm) {
		this.rightGroupNm = rightGroupNm;
	}
	public String getSaleEndDt() {
		return saleEndDt;
	}
	public void setSaleEndDt(String saleEndDt) {
		this.saleEndDt = saleEndDt;
	}
	public String getSaleFlg() {
		return saleFlg;
	}
	public void setSaleFlg(String saleFlg) {
		this.saleFlg = saleFlg;
	}
	public String getSaleStartDt() {
		return saleStartDt;
	}
	public void setSaleStartDt(String saleStartDt) {
		this.saleStartDt = saleStartDt;
	}
	public String getSourceId() {
		return sourceId;
	}
	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}
	public String getSourceTypeFlg() {
		return sourceTypeFlg;
	}
	public void setSourceTypeFlg(String sourceTypeFlg) {
		this.sourceTypeFlg = sourceTypeFlg;
	}
	public String getStatusCd() {
		return statusCd;
	}
	public void setStatusCd(String statusCd) {
		this.statusCd = statusCd;
	}
	public String getStatusNm() {
		return statusNm;
	}
	public void setStatusNm(String statusNm) {
		this.statusNm = statusNm;
	}
	public String getSvcChnlCd() {
		return svcChnlCd;
	}
	public void setSvcChnlCd(String svcChnlCd) {
		this.svcChnlCd = svcChnlCd;
	}
	public String getSvcSiteCd() {
		return svcSiteCd;
	}
	public void setSvcSiteCd(String svcSiteCd) {
		this.svcSiteCd = svcSiteCd;
	}
	public String getSvcSiteNm() {
		return svcSiteNm;
	}
	public void setSvcSiteNm(String svcSiteNm) {
		this.svcSiteNm = svcSiteNm;
	}
	public String getSvcTypeCd() {
		return svcTypeCd;
	}
	public void setSvcTypeCd(String svcTypeCd) {
		this.svcTypeCd = svcTypeCd;
	}
	/**
	 * Returns the stored text; this class offers no int form of the count.
	 */
	public String getTotalTrackCnt() {
		return totalTrackCnt;
	}
	public void setTotalTrackCnt(String totalTrackCnt) {
		this.totalTrackCnt = totalTrackCnt;
	}
	public int getTrackId() {
		return trackId;
	}
	public void setTrackId(int trackId) {
		this.trackId = trackId;
	}
	public String getTrackNm() {
		return trackNm;
	}
	/**
	 * Stores null or any text as given, like every other setter here.
	 */
	public void setTrackNm(String trackNm) {
		this.trackNm = trackNm;
	}
}
