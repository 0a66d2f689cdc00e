/*
 * Carries one product row tied to an album, track, artist, label and svcSite, as a final mutable
 * bean that cannot be subclassed. It can be built empty or with only prodID and prodNM, after
 * which every other value arrives through setters that store the argument as given, with no checks
 * or derived values. Prices, rates, counts and dates are all Strings, so no arithmetic, rounding
 * or date parsing happens here. Several values come in parallel forms, such as CD and NM pairs or
 * a date and its Input variant, and nothing keeps those pairs consistent.
 */
package com.evbenix.wmsp.pmws.pms.album.search.data;

public final class AlbumProductData {
    /**
     * Primitive ids such as prodID, trackID, albumID, artistID, cpID and labelID default to 0, so
     * an object made with the no-argument constructor reports 0 for each until it is set.
     */
    private int prodID;
    private String prodTypeCD;
    private String prodTypeNM;
    private int prodConfID;
    private String prodConfNM;
    private String grpTypeCD;
    private String prodNM;
    private String svcSiteCD;
    private String svcSiteNM;
    private int trackID;
    private String trackNM;
    private int albumID;
    private String albumNM;
    private int artistID;
    private String artistNM;
    /**
     * Kept as text rather than a number, so setPrice accepts any String, including one that does
     * not parse as a price, and this class never relates it to dcPrice.
     */
    private String price;
    private String billCD;
    private String saleStartDT;
    private String saleEndDT;
    /**
     * A second pair of sale dates held beside saleStartDT and saleEndDT; each setter writes only
     * its own field, so filling the Input form does not update the plain one, or the reverse.
     */
    private String saleStartDTInput;
    private String saleEndDTInput;
    private String saleFlg;
    /**
     * The dc fields have no rule tying them together: dcFlg, dcPrice and dcRate can be set in any
     * combination, and nothing here computes a price from the rate.
     */
    private String dcFlg;
    private String dcPrice;
    private String dcRate;
    private String dcBillCD;
    private String dcStartDT;
    private String dcEndDT;
    private String dcStartDTInput;
    private String dcEndDTInput;
    private String statusCD;
    private String statusNM;
    private String regUsrID;
    private String modUsrID;
    private String regDT;
    private String modDT;
    private String prodDesc;
    private int cpID;
    private int labelID;
    private String cpNM;
    private String batchFlg;
    /**
     * A String here, whereas AlbumMetaData holds its track count as an int, so copying between the
     * two needs an explicit conversion.
     */
    private String totalTrackCnt;
    private String releaseDT;
    private String albumType;
    private String albumTypeNM;
    private String sourceTypeFlg;
    private String svcTypeCD;
    private String svcChnlCD;
    private String rightGroupNM;
  
        
  // Constructor Method    
    public AlbumProductData() {  
    }
    /**
     * Sets only prodID and prodNM, so every other field, including albumID and price, stays 0 or
     * null until its setter runs; the no-argument constructor leaves prodID and prodNM at 0 and
     * null as well. For example, new AlbumProductData(7, "x") gives getProdID() 7, getProdNM() "x"
     * and getAlbumID() 0.
     */
    public AlbumProductData(int prodID,String prodNM ) {  	
        this.prodID = prodID;
        this.prodNM = prodNM;
    }
    
  // Getter & Setter for Field  
    
    public int getAlbumID() {
        return this.albumID;
    }

    public void setAlbumID(int albumID) {
        this.albumID = albumID;
    }

    public String getAlbumNM() {
        return this.albumNM;
    }

    public void setAlbumNM(String albumNM) {
        this.albumNM = albumNM;
    }

    public String getAlbumType() {
        return this.albumType;
    }

    public void setAlbumType(String albumType) {
        this.albumType = albumType;
    }

    /**
     * albumTypeNM is independent of albumType: setting one does not look up or refresh the other.
     */
    public String getAlbumTypeNM() {
        return this.albumTypeNM;
    }

    public void setAlbumTypeNM(String albumTypeNM) {
        this.albumTypeNM = albumTypeNM;
    }

    public int getArtistID() {
        return this.artistID;
    }

    public void setArtistID(int artistID) {
        this.artistID = artistID;
    }

    public String getArtistNM() {
        return this.artistNM;
    }

    public void setArtistNM(String artistNM) {
        this.artistNM = artistNM;
    }

    public String getBatchFlg() {
        return this.batchFlg;
    }

    public void setBatchFlg(String batchFlg) {
        this.batchFlg = batchFlg;
    }

    public String getBillCD() {
        return this.billCD;
    }

    public void setBillCD(String billCD) {
        this.billCD = billCD;
    }

    public int getCpID() {
        return this.cpID;
    }

    public void setCpID(int cpID) {
        this.cpID = cpID;
    }

    public String getCpNM() {
        return this.cpNM;
    }

    public void setCpNM(String cpNM) {
        this.cpNM = cpNM;
    }

    public String getDcBillCD() {
        return this.dcBillCD;
    }

    public void setDcBillCD(String dcBillCD) {
        this.dcBillCD = dcBillCD;
    }

    public String getDcEndDT() {
        return this.dcEndDT;
    }

    public void setDcEndDT(String dcEndDT) {
        this.dcEndDT = dcEndDT;
    }

    public String getDcFlg() {
        return this.dcFlg;
    }

    public void setDcFlg(String dcFlg) {
        this.dcFlg = dcFlg;
    }

    public String getDcPrice() {
        return this.dcPrice;
    }

    public void setDcPrice(String dcPrice) {
        this.dcPrice = dcPrice;
    }

    public String getDcRate() {
        return this.dcRate;
    }

    public void setDcRate(String dcRate) {
        this.dcRate = dcRate;
    }

    public String getDcStartDT() {
        return this.dcStartDT;
    }

    public void setDcStartDT(String dcStartDT) {
        this.dcStartDT = dcStartDT;
    }

    public String getGrpTypeCD() {
        return this.grpTypeCD;
    }

    public void setGrpTypeCD(String grpTypeCD) {
        this.grpTypeCD = grpTypeCD;
    }

    /**
     * labelID and cpID are ints, so an absent label or cp id reads as 0.
     */
    public int getLabelID() {
        return this.labelID;
    }

    public void setLabelID(int labelID) {
        this.labelID = labelID;
    }

    public String getModDT() {
        return this.modDT;
    }

    public void setModDT(String modDT) {
        this.modDT = modDT;
    }

    public String getModUsrID() {
        return this.modUsrID;
    }

    public void setModUsrID(String modUsrID) {
        this.modUsrID = modUsrID;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getProdConfID() {
        return this.prodConfID;
    }

    public void setProdConfID(int prodConfID) {
        this.prodConfID = prodConfID;
    }

    public String getProdConfNM() {
        return this.prodConfNM;
    }

    public void setProdConfNM(String prodConfNM) {
        this.prodConfNM = prodConfNM;
    }

    public String getProdDesc() {
        return this.prodDesc;
    }

    public void setProdDesc(String prodDesc) {
        this.prodDesc = prodDesc;
    }

    /**
     * Returns whatever setProdID or the two-argument constructor stored last; those are the only
     * two places that write prodID.
     */
    public int getProdID() {
        return this.prodID;
    }

    public void setProdID(int prodID) {
        this.prodID = prodID;
    }

    public String getProdNM() {
        return this.prodNM;
    }

    public void setProdNM(String prodNM) {
        this.prodNM = prodNM;
    }

    public String getProdTypeCD() {
        return this.prodTypeCD;
    }

    public void setProdTypeCD(String prodTypeCD) {
        this.prodTypeCD = prodTypeCD;
    }

    public String getRegDT() {
        return this.regDT;
    }

    public void setRegDT(String regDT) {
        this.regDT = regDT;
    }

    public String getRegUsrID() {
        return this.regUsrID;
    }

    public void setRegUsrID(String regUsrID) {
        this.regUsrID = regUsrID;
    }

    public String getReleaseDT() {
        return this.releaseDT;
    }

    public void setReleaseDT(String releaseDT) {
        this.releaseDT = releaseDT;
    }

    public String getSaleEndDT() {
        return this.saleEndDT;
    }

    public void setSaleEndDT(String saleEndDT) {
        this.saleEndDT = saleEndDT;
    }

    /**
     * saleFlg is a free String with no fixed set of values, and setSaleFlg does not consult the
     * sale dates.
     */
    public String getSaleFlg() {
        return this.saleFlg;
    }

    public void setSaleFlg(String saleFlg) {
        this.saleFlg = saleFlg;
    }

    public String getSaleStartDT() {
        return this.saleStartDT;
    }

    public void setSaleStartDT(String saleStartDT) {
        this.saleStartDT = saleStartDT;
    }

    /**
     * statusCD and statusNM are separate fields, so setStatusCD does not change statusNM.
     */
    public String getStatusCD() {
        return this.statusCD;
    }

    public void setStatusCD(String statusCD) {
        this.statusCD = statusCD;
    }

    public String getStatusNM() {
        return this.statusNM;
    }

    public void setStatusNM(String statusNM) {
        this.statusNM = statusNM;
    }

    public String getSvcSiteCD() {
        return this.svcSiteCD;
    }

    public void setSvcSiteCD(String svcSiteCD) {
        this.svcSiteCD = svcSiteCD;
    }

	    /**
	     * Returns the count as the stored String, so a caller that needs a number must parse it
	     * and handle null or non-numeric text itself.
	     */
	    public String getTotalTrackCnt() {
       return this.totalTrackCnt;
    }

    public void setTotalTrackCnt(String totalTrackCnt) {
        this.totalTrackCnt= totalTrackCnt;
    }

    public int getTrackID() {
        return this.trackID;
    }

    public void setTrackID(int trackID) {
        this.trackID = trackID;
    }

    public String getTrackNM() {
        return this.trackNM;
    }

    public void setTrackNM(String trackNM) {
        this.trackNM = trackNM;
    }

    public String getRightGroupNM() {
        return this.rightGroupNM;
    }

    public void setRightGroupNM(String rightGroupNM) {
        this.rightGroupNM = rightGroupNM;
    }
    
    public String getSourceTypeFlg() {
        return this.sourceTypeFlg;
    }

    public void setSourceTypeFlg(String sourceTypeFlg) {
        this.sourceTypeFlg = sourceTypeFlg;
    }
    
    public String getSvcChnlCD() {
        return this.svcChnlCD;
    }

    public void setSvcChnlCD(String svcChnlCD) {
        this.svcChnlCD = svcChnlCD;
    }

    public String getSvcTypeCD() {
        return this.svcTypeCD;
    }

    public void setSvcTypeCD(String svcTypeCD) {
        this.svcTypeCD = svcTypeCD;
    }
    
	public String getSvcSiteNM() {
		return this.svcSiteNM;
	}
	public void setSvcSiteNM(String svcSiteNM) {
		this.svcSiteNM = svcSiteNM;
	}
	
	public String getProdTypeNM() {
		return this.prodTypeNM;
	}
	public void setProdTypeNM(String prodTypeNM) {
		this.prodTypeNM = prodTypeNM;
	}
	/**
	 * The four Input accessors below only read and write their own field; none of them copies to
	 * or from saleStartDT, saleEndDT, dcStartDT or dcEndDT.
	 */
	public String getSaleEndDTInput() {
		return this.saleEndDTInput;
	}
	public void setSaleEndDTInput(String saleEndDTInput) {
		this.saleEndDTInput = saleEndDTInput;
	}
	public String getSaleStartDTInput() {
		return this.saleStartDTInput;
	}
	public void setSaleStartDTInput(String saleStartDTInput) {
		this.saleStartDTInput = saleStartDTInput;
	}
	public String getDcEndDTInput() {
		return this.dcEndDTInput;
	}
	public void setDcEndDTInput(String dcEndDTInput) {
		this.dcEndDTInput = dcEndDTInput;
	}
	public String getDcStartDTInput() {
		return this.dcStartDTInput;
	}
	public void setDcStartDTInput(String dcStartDTInput) {
		this.dcStartDTInput = dcStartDTInput;
	}     
}
