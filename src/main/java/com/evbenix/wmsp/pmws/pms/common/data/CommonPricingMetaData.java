/*
 * Mutable record of pricing attributes, including ids, bill codes, channel, product type, genre,
 * wholesale and retail prices, a play time range, counts, a status flag and registration data.
 * Setters and getters copy fields in and out without checks. toString renders most fields as one
 * line of text for inspection.
 */
package com.evbenix.wmsp.pmws.pms.common.data;

public class CommonPricingMetaData {

    private int trackId;
    private int albumId;
    private int prodConfId;
    /**
     * The field is capitalized as PlayTime, but its accessors are getPlayTime and setPlayTime, so
     * the bean property is named playTime.
     */
    private String PlayTime;
    private int pricingRuleId;
    private String billCd;
    private String bpBillCd;
    private int bpId;
    private String billCdNm;
    private String svcChnlCd;
    private String prodTypeCd;
    private String gnrCd;
    /**
     * wholesale and retail are Strings, so comparing them or deriving a difference needs parsing
     * by the caller.
     */
    private String wholesale;
    private String retail;
    /**
     * ptBtwStart and ptBtwEnd are separate Strings. Nothing checks that one precedes the other or
     * that PlayTime falls between them.
     */
    private String ptBtwStart;
    private String ptBtwEnd;
    private int totTrackCnt;
    private int totDiskCnt;
    private String statusFlg;
    private String regDt;
    private String regUsrId;
    private String albumOnlyFlg;
    private String priceCd;
    
    public String getPriceCd() {
		return priceCd;
	}

	public void setPriceCd(String priceCd) {
		this.priceCd = priceCd;
	}

	public String getAlbumOnlyFlg() {
		return albumOnlyFlg;
	}

	public void setAlbumOnlyFlg(String albumOnlyFlg) {
		this.albumOnlyFlg = albumOnlyFlg;
	}

	public int getAlbumId() {
		return albumId;
	}

	public void setAlbumId(int albumId) {
		this.albumId = albumId;
	}

	public String getBillCd() {
		return billCd;
	}

	public void setBillCd(String billCd) {
		this.billCd = billCd;
	}

	public String getBillCdNm() {
		return billCdNm;
	}

	public void setBillCdNm(String billCdNm) {
		this.billCdNm = billCdNm;
	}

	public String getBpBillCd() {
		return bpBillCd;
	}

	public void setBpBillCd(String bpBillCd) {
		this.bpBillCd = bpBillCd;
	}

	public int getBpId() {
		return bpId;
	}

	public void setBpId(int bpId) {
		this.bpId = bpId;
	}

	public String getGnrCd() {
		return gnrCd;
	}

	public void setGnrCd(String gnrCd) {
		this.gnrCd = gnrCd;
	}

	public String getPlayTime() {
		return PlayTime;
	}

	public void setPlayTime(String playTime) {
		PlayTime = playTime;
	}

	public int getPricingRuleId() {
		return pricingRuleId;
	}

	public void setPricingRuleId(int pricingRuleId) {
		this.pricingRuleId = pricingRuleId;
	}

	public int getProdConfId() {
		return prodConfId;
	}

	public void setProdConfId(int prodConfId) {
		this.prodConfId = prodConfId;
	}

	public String getProdTypeCd() {
		return prodTypeCd;
	}

	public void setProdTypeCd(String prodTypeCd) {
		this.prodTypeCd = prodTypeCd;
	}

	public String getPtBtwEnd() {
		return ptBtwEnd;
	}

	public void setPtBtwEnd(String ptBtwEnd) {
		this.ptBtwEnd = ptBtwEnd;
	}

	public String getPtBtwStart() {
		return ptBtwStart;
	}

	public void setPtBtwStart(String ptBtwStart) {
		this.ptBtwStart = ptBtwStart;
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

	public String getRetail() {
		return retail;
	}

	public void setRetail(String retail) {
		this.retail = retail;
	}

	public String getStatusFlg() {
		return statusFlg;
	}

	public void setStatusFlg(String statusFlg) {
		this.statusFlg = statusFlg;
	}

	public String getSvcChnlCd() {
		return svcChnlCd;
	}

	public void setSvcChnlCd(String svcChnlCd) {
		this.svcChnlCd = svcChnlCd;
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

	public String getWholesale() {
		return wholesale;
	}

	public void setWholesale(String wholesale) {
		this.wholesale = wholesale;
	}

 
	/**
	 * Builds the text by appending each listed field as a comma, its name, an equals sign and its
	 * value in single quotes, in a fixed order right after the class name and brace. For trackId
	 * 12 and albumId 3, the text begins CommonPricingMetaData{,trackId='12',albumId='3'. PlayTime,
	 * albumOnlyFlg and priceCd are not appended, so changes to them do not show in this output.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("CommonPricingMetaData{");
		sb.append(",trackId='").append(trackId)
			.append("'");
		sb.append(",albumId='").append(albumId)
			.append("'");
		sb.append(",prodConfId='").append(prodConfId)
			.append("'");
		sb.append(",pricingRuleId='").append(pricingRuleId)
			.append("'");
		// StringBuilder appends a null String as the four letters null, so an unset billCd prints
		// as billCd='null', the same as the literal text null.
		sb.append(",billCd='").append(billCd)
			.append("'");
		sb.append(",bpBillCd='").append(bpBillCd)
			.append("'");
		sb.append(",bpId='").append(bpId)
			.append("'");
		sb.append(",billCdNm='").append(billCdNm)
			.append("'");
		sb.append(",svcChnlCd='").append(svcChnlCd)
			.append("'");
		sb.append(",prodTypeCd='").append(prodTypeCd)
			.append("'");
		sb.append(",gnrCd='").append(gnrCd)
			.append("'");
		sb.append(",wholesale='").append(wholesale)
			.append("'");
		sb.append(",retail='").append(retail)
			.append("'");
		sb.append(",ptBtwStart='").append(ptBtwStart)
			.append("'");
		sb.append(",ptBtwEnd='").append(ptBtwEnd)
			.append("'");
		// Int fields print as their decimal digits inside quotes, and an unset count prints as
		// '0'.
		sb.append(",totTrackCnt='").append(totTrackCnt)
			.append("'");
		sb.append(",totDiskCnt='").append(totDiskCnt)
			.append("'");
		sb.append(",statusFlg='").append(statusFlg)
			.append("'");
		sb.append(",regDt='").append(regDt)
			.append("'");
		sb.append(",regUsrId='").append(regUsrId)
			.append("'");
		
		return sb.toString();
	}
}
