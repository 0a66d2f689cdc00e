/*
 * Mutable carrier that holds album, product, pricing, sale and track attributes side by side in
 * one flat object, so one instance can hold a combined row of them. Every setter stores its
 * argument as given and every getter returns the stored field, so no field is derived from another
 * and nothing is validated. Fields that are never set keep Java defaults: 0 for the int ids and
 * counts, null for the Strings. Dates, prices and rates are all Strings, so callers must parse
 * them before comparing or computing with them.
 */
package com.evbenix.wmsp.pmws.pms.common.data;

public class CommonAlbumMetaData
{
    private String adultFlg;
    /**
     * albumArtistId and albumArtistNm are kept apart from the artistId and artistNm declared
     * below. Setting one pair leaves the other unchanged, so the two credits can differ in the
     * same object.
     */
    private int albumArtistId;
    private String albumArtistNm;
    private int albumId;
    private String albumKeywd;
    private String albumOtherTitle;
    private String albumTitle;
    /**
     * albumTypeCd and albumTypeNm are set independently, and setting the code does not fill in the
     * name.
     */
    private String albumTypeCd;
    private String albumVersion;
    private String catCd;
    private String cLine;
    /**
     * codecTypeVal is an int, so an unset value reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int codecTypeVal;
    private String deployFlg;
    /**
     * gnrCd and gnrNm, like subGnrCd and subGnrNm, are separate code and name fields, and neither
     * is looked up from the other.
     */
    private String gnrCd;
    /**
     * imgPath and imgPath1 to imgPath3 are four independent slots, and none is filled from
     * another.
     */
    private String imgPath;
    private String imgPath1;
    private String imgPath2;
    private String imgPath3;
    private String intro;
    private int labelId;
    /**
     * modDt, regDt and releaseDt are Strings stored verbatim, so ordering them as dates depends on
     * the format the caller supplies.
     */
    private String modDt;
    private String modUsrId;
    private String pLine;
    private String regDt;
    private String regUsrId;
    private String releaseDt;
    private String review;
    private String subGnrCd;
    /**
     * totDiskCnt and totTrackCnt are ints that default to 0, while totalTrackCnt further down is a
     * separate String, so updating one count does not update the other.
     */
    private int totDiskCnt;
    private int totTrackCnt;
    private String upc;
    private String albumTypeNm;
    private int artistId;
    private String artistNm;
    private String batchFlg;
    private String billCd;
    /**
     * cpId defaults to 0 when unset, as do the other int ids, so 0 cannot mark a missing id
     * distinctly.
     */
    private int cpId;
    private String cpNm;
    private String dcBillCd;
    private String dcEndDt;
    private String dcFlg;
    /**
     * dcPrice, dcRate and price are independent Strings. If price is set to "1000" and dcRate to
     * "10", dcPrice stays whatever was set or null, because nothing here combines them.
     */
    private String dcPrice;
    private String dcRate;
    /**
     * dcStartDd and dcEndDt are stored as separate Strings, with no check relating one to the
     * other.
     */
    private String dcStartDd;
    private String gnrNm;
    private String grpTypeCd;
    private String price;
    private int prodConfId;
    private String prodConfNm;
    private String prodDesc;
    private int prodId;
    private String prodNm;
    private String prodTypeCd;
    /**
     * saleStartDt and saleEndDt are likewise independent Strings, with no ordering check between
     * them.
     */
    private String saleEndDt;
    private String saleFlg;
    private String saleStartDt;
    private String statusCd;
    private String subGnrNm;
    private String svcSiteCd;
    private String totalTrackCnt;
    /**
     * trackId and trackTitle sit alongside the album-level fields; when never set, trackId stays 0
     * and trackTitle null.
     */
    private int trackId;
    private String trackTitle;
	
	public String getAdultFlg() {
		return adultFlg;
	}
	public void setAdultFlg(String adultFlg) {
		this.adultFlg = adultFlg;
	}
	public int getAlbumArtistId() {
		return albumArtistId;
	}
	public void setAlbumArtistId(int albumArtistId) {
		this.albumArtistId = albumArtistId;
	}
	public String getAlbumArtistNm() {
		return albumArtistNm;
	}
	public void setAlbumArtistNm(String albumArtistNm) {
		this.albumArtistNm = albumArtistNm;
	}
	public int getAlbumId() {
		return albumId;
	}
	public void setAlbumId(int albumId) {
		this.albumId = albumId;
	}
	public String getAlbumKeywd() {
		return albumKeywd;
	}
	public void setAlbumKeywd(String albumKeywd) {
		this.albumKeywd = albumKeywd;
	}
	public String getAlbumOtherTitle() {
		return albumOtherTitle;
	}
	public void setAlbumOtherTitle(String albumOtherTitle) {
		this.albumOtherTitle = albumOtherTitle;
	}
	public String getAlbumTitle() {
		return albumTitle;
	}
	public void setAlbumTitle(String albumTitle) {
		this.albumTitle = albumTitle;
	}
	public String getAlbumTypeCd() {
		return albumTypeCd;
	}
	public void setAlbumTypeCd(String albumTypeCd) {
		this.albumTypeCd = albumTypeCd;
	}
	public String getAlbumTypeNm() {
		return albumTypeNm;
	}
	public void setAlbumTypeNm(String albumTypeNm) {
		this.albumTypeNm = albumTypeNm;
	}
	public String getAlbumVersion() {
		return albumVersion;
	}
	public void setAlbumVersion(String albumVersion) {
		this.albumVersion = albumVersion;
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
	public String getCatCd() {
		return catCd;
	}
	public void setCatCd(String catCd) {
		this.catCd = catCd;
	}
	/**
	 * Under JavaBeans naming rules, getCLine and setCLine expose a property named CLine, because a
	 * name whose first two letters are capitals keeps its case. Tools that bind by property name
	 * must use CLine, not the field name cLine.
	 */
	public String getCLine() {
		return cLine;
	}
	/**
	 * The parameter is named line, so the assignment reaches the field cLine without a this
	 * qualifier.
	 */
	public void setCLine(String line) {
		cLine = line;
	}
	public int getCodecTypeVal() {
		return codecTypeVal;
	}
	public void setCodecTypeVal(int codecTypeVal) {
		this.codecTypeVal = codecTypeVal;
	}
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
	public String getDcStartDd() {
		return dcStartDd;
	}
	public void setDcStartDd(String dcStartDd) {
		this.dcStartDd = dcStartDd;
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
	public String getGnrNm() {
		return gnrNm;
	}
	public void setGnrNm(String gnrNm) {
		this.gnrNm = gnrNm;
	}
	public String getGrpTypeCd() {
		return grpTypeCd;
	}
	public void setGrpTypeCd(String grpTypeCd) {
		this.grpTypeCd = grpTypeCd;
	}
	public String getImgPath() {
		return imgPath;
	}
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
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
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public int getLabelId() {
		return labelId;
	}
	public void setLabelId(int labelId) {
		this.labelId = labelId;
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
	 * getPLine and setPLine follow the same pattern, giving a bean property named PLine for the
	 * field pLine.
	 */
	public String getPLine() {
		return pLine;
	}
	public void setPLine(String line) {
		pLine = line;
	}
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
	public String getReview() {
		return review;
	}
	public void setReview(String review) {
		this.review = review;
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
	public String getStatusCd() {
		return statusCd;
	}
	public void setStatusCd(String statusCd) {
		this.statusCd = statusCd;
	}
	public String getSubGnrCd() {
		return subGnrCd;
	}
	public void setSubGnrCd(String subGnrCd) {
		this.subGnrCd = subGnrCd;
	}
	public String getSubGnrNm() {
		return subGnrNm;
	}
	public void setSubGnrNm(String subGnrNm) {
		this.subGnrNm = subGnrNm;
	}
	public String getSvcSiteCd() {
		return svcSiteCd;
	}
	public void setSvcSiteCd(String svcSiteCd) {
		this.svcSiteCd = svcSiteCd;
	}
	/**
	 * This String count is separate from the int totTrackCnt, so a caller reading one will not see
	 * a value written only to the other.
	 */
	public String getTotalTrackCnt() {
		return totalTrackCnt;
	}
	public void setTotalTrackCnt(String totalTrackCnt) {
		this.totalTrackCnt = totalTrackCnt;
	}
	public int getTotDiskCnt() {
		return totDiskCnt;
	}
	public void setTotDiskCnt(int totDiskCnt) {
		this.totDiskCnt = totDiskCnt;
	}
	public int getTotTrackCnt() {
		return totTrackCnt;
	}
	public void setTotTrackCnt(int totTrackCnt) {
		this.totTrackCnt = totTrackCnt;
	}
	public int getTrackId() {
		return trackId;
	}
	public void setTrackId(int trackId) {
		this.trackId = trackId;
	}
	public String getTrackTitle() {
		return trackTitle;
	}
	public void setTrackTitle(String trackTitle) {
		this.trackTitle = trackTitle;
	}
	public String getUpc() {
		return upc;
	}
	public void setUpc(String upc) {
		this.upc = upc;
	}
}
