/*
 * Holds one single-product row as a final, mutable bean. Values go in through the setters or the
 * two-argument constructor and come out through the getters unchanged. Nothing here checks,
 * converts or links fields. Any relation between them, such as between a discount flag and its
 * price, rate and dates, or between a code and its name, is kept by the code that fills and reads
 * the object.
 */
package com.evbenix.wmsp.pmws.pms.single.search.data;

/**
 * Declared final, so the class cannot be subclassed, while every field stays changeable through
 * its setter.
 */
public final class SingleProductData {

    /**
     * prodID, prodConfID, trackID, albumID, artistID, cpID and labelID are ints that read as 0
     * until set. Every String field reads as null until set.
     */
    private int    prodID;
    private String prodTypeCD;
    private String prodTypeNM;
    private int    prodConfID;
    private String prodConfNM;
    private String grpTypeCD;
    private String prodNM;
    private String svcSiteCD;
    private String svcSiteNM;
    private int    trackID;
    private String trackNM;
    private int    albumID;
    private String albumNM;
    private int    artistID;
    private String artistNM;
    /**
     * Prices, the discount rate and all dates are Strings, so no format is enforced here.
     * Comparing or sorting them goes by text, not by value.
     */
    private String price;
    private String billCD;
    private String saleStartDT;
    private String saleEndDT;
    private String saleFlg;
    private String dcFlg;
    private String dcPrice;
    private String dcRate;
    private String dcBillCD;
    private String dcStartDT;
    private String dcEndDT;
    /**
     * dcStartDTInput and dcEndDTInput are separate from dcStartDT and dcEndDT. Setting one pair
     * never updates the other, so a caller that keeps both forms must set both.
     */
    private String dcStartDTInput;
    private String dcEndDTInput;
    /**
     * statusCD and statusNM are stored independently, so setStatusCD leaves statusNM as it was.
     * The same holds for cpID and cpNM and for the other code and name pairs.
     */
    private String statusCD;
    private String statusNM;
    private String regUsrID;
    private String modUsrID;
    private String regDT;
    private String modDT;
    private String prodDesc;
    private int    cpID;
    private int    labelID;
    private String cpNM;
    private String batchFlg;
    private String sourceTypeFlg;
    private String svcTypeCD;
    private String svcChnlCD;
    private String rightGroupNM;

    /**
     * Leaves every field at its default, which suits filling the object through setters.
     */
    public SingleProductData() {
        super();
    }

    /**
     * Sets only prodID and prodNM, and every other field keeps its default. An object built as new
     * SingleProductData(7, name) returns 0 from getAlbumID and null from getPrice until those are
     * set.
     */
    public SingleProductData(int prodID, String prodNM) {
        super();

        this.prodID = prodID;
        this.prodNM = prodNM;
    }

    /**
     * Accessor names keep the field names' upper-case endings. JavaBeans introspection therefore
     * sees properties such as albumID, cpNM and dcEndDTInput with the same spelling as the fields.
     */
    public int getAlbumID() {
        return albumID;
    }

    public void setAlbumID(int albumID) {
        this.albumID = albumID;
    }

    public String getAlbumNM() {
        return albumNM;
    }

    public void setAlbumNM(String albumNM) {
        this.albumNM = albumNM;
    }

    public int getArtistID() {
        return artistID;
    }

    public void setArtistID(int artistID) {
        this.artistID = artistID;
    }

    public String getArtistNM() {
        return artistNM;
    }

    public void setArtistNM(String artistNM) {
        this.artistNM = artistNM;
    }

    public String getBatchFlg() {
        return batchFlg;
    }

    public void setBatchFlg(String batchFlg) {
        this.batchFlg = batchFlg;
    }

    public String getBillCD() {
        return billCD;
    }

    public void setBillCD(String billCD) {
        this.billCD = billCD;
    }

    public int getCpID() {
        return cpID;
    }

    public void setCpID(int cpID) {
        this.cpID = cpID;
    }

    public String getCpNM() {
        return cpNM;
    }

    public void setCpNM(String cpNM) {
        this.cpNM = cpNM;
    }

    public String getDcBillCD() {
        return dcBillCD;
    }

    public void setDcBillCD(String dcBillCD) {
        this.dcBillCD = dcBillCD;
    }

    public String getDcEndDT() {
        return dcEndDT;
    }

    public void setDcEndDT(String dcEndDT) {
        this.dcEndDT = dcEndDT;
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

    public String getDcStartDT() {
        return dcStartDT;
    }

    public void setDcStartDT(String dcStartDT) {
        this.dcStartDT = dcStartDT;
    }

    public String getGrpTypeCD() {
        return grpTypeCD;
    }

    public void setGrpTypeCD(String grpTypeCD) {
        this.grpTypeCD = grpTypeCD;
    }

    public int getLabelID() {
        return labelID;
    }

    public void setLabelID(int labelID) {
        this.labelID = labelID;
    }

    public String getModDT() {
        return modDT;
    }

    public void setModDT(String modDT) {
        this.modDT = modDT;
    }

    public String getModUsrID() {
        return modUsrID;
    }

    public void setModUsrID(String modUsrID) {
        this.modUsrID = modUsrID;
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

    public String getProdDesc() {
        return prodDesc;
    }

    public void setProdDesc(String prodDesc) {
        this.prodDesc = prodDesc;
    }

    public int getProdID() {
        return prodID;
    }

    public void setProdID(int prodID) {
        this.prodID = prodID;
    }

    public String getProdNM() {
        return prodNM;
    }

    public void setProdNM(String prodNM) {
        this.prodNM = prodNM;
    }

    public String getProdTypeCD() {
        return prodTypeCD;
    }

    public void setProdTypeCD(String prodTypeCD) {
        this.prodTypeCD = prodTypeCD;
    }

    public String getRegDT() {
        return regDT;
    }

    public void setRegDT(String regDT) {
        this.regDT = regDT;
    }

    public String getRegUsrID() {
        return regUsrID;
    }

    public void setRegUsrID(String regUsrID) {
        this.regUsrID = regUsrID;
    }

    public String getSaleEndDT() {
        return saleEndDT;
    }

    public void setSaleEndDT(String saleEndDT) {
        this.saleEndDT = saleEndDT;
    }

    public String getSaleFlg() {
        return saleFlg;
    }

    public void setSaleFlg(String saleFlg) {
        this.saleFlg = saleFlg;
    }

    public String getSaleStartDT() {
        return saleStartDT;
    }

    public void setSaleStartDT(String saleStartDT) {
        this.saleStartDT = saleStartDT;
    }

    public String getStatusCD() {
        return statusCD;
    }

    public void setStatusCD(String statusCD) {
        this.statusCD = statusCD;
    }

    public String getStatusNM() {
        return statusNM;
    }

    public void setStatusNM(String statusNM) {
        this.statusNM = statusNM;
    }

    public String getSvcSiteCD() {
        return svcSiteCD;
    }

    public void setSvcSiteCD(String svcSiteCD) {
        this.svcSiteCD = svcSiteCD;
    }

    public int getTrackID() {
        return trackID;
    }

    public void setTrackID(int trackID) {
        this.trackID = trackID;
    }

    public String getTrackNM() {
        return trackNM;
    }

    public void setTrackNM(String trackNM) {
        this.trackNM = trackNM;
    }

    public String getSvcSiteNM() {
        return svcSiteNM;
    }

    public void setSvcSiteNM(String svcSiteNM) {
        this.svcSiteNM = svcSiteNM;
    }

    public String getProdTypeNM() {
        return prodTypeNM;
    }

    public void setProdTypeNM(String prodTypeNM) {
        this.prodTypeNM = prodTypeNM;
    }

    public String getSourceTypeFlg() {
        return sourceTypeFlg;
    }

    public void setSourceTypeFlg(String sourceTypeFlg) {
        this.sourceTypeFlg = sourceTypeFlg;
    }

    public String getSvcChnlCD() {
        return svcChnlCD;
    }

    public void setSvcChnlCD(String svcChnlCD) {
        this.svcChnlCD = svcChnlCD;
    }

    public String getSvcTypeCD() {
        return svcTypeCD;
    }

    public void setSvcTypeCD(String svcTypeCD) {
        this.svcTypeCD = svcTypeCD;
    }

    /**
     * rightGroupNM has no ID field beside it in this class, unlike the track, album, artist and
     * product configuration names.
     */
    public String getRightGroupNM() {
        return rightGroupNM;
    }

    public void setRightGroupNM(String rightGroupNM) {
        this.rightGroupNM = rightGroupNM;
    }

    /**
     * The date-input accessors behave like the others, returning whatever was last set, or null if
     * nothing was.
     */
    public String getDcEndDTInput() {
        return dcEndDTInput;
    }

    public void setDcEndDTInput(String dcEndDTInput) {
        this.dcEndDTInput = dcEndDTInput;
    }

    public String getDcStartDTInput() {
        return dcStartDTInput;
    }

    public void setDcStartDTInput(String dcStartDTInput) {
        this.dcStartDTInput = dcStartDTInput;
    }
}
