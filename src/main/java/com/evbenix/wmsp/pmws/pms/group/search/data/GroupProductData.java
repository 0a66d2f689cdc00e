/*
 * Mutable bean that carries one product record: names, codes, flags, dates and amounts are kept as
 * Strings, while identifiers are primitive ints. Each field has a getter and setter with no checks
 * or conversion, so callers can fill it in any order and read back exactly what they set. Many
 * field names match columns of the PM_PROD_SNG_TB insert built by ContentQuery.insProductsql, but
 * this class never builds or runs SQL itself.
 */
package com.evbenix.wmsp.pmws.pms.group.search.data;

public class GroupProductData {

    /**
     * This is a primitive int, so it reads 0 until setArtistID is called, and a real ID of 0
     * cannot be told apart from an unset one. The same holds for albumID, prodConfID, trackID,
     * cpID, prodID and labelID.
     */
    private int artistID;
    
    private String artistNM;
    
    private int albumID;
    
    private String albumNM;
    
    private int prodConfID;
    
    private String prodConfNM;
    
    /**
     * Codes such as this one, svcSiteCD, billCD, prodTypeCD and statusCD are stored as given, and
     * the class never checks them against any code list.
     */
    private String grpTypeCD;
    
    private int trackID;
    
    private String trackNM;
    
    private String svcSiteCD;
    
    private String prodDesc;
    
    private String batchFlg;
    
    private String billCD;
    
    private int cpID;
    
    private String cpNM;
    
    private String prodTypeCD;
    
    /**
     * Dates are plain Strings with no format enforced here, so any parsing or comparison is left
     * to the caller, and a null stays null.
     */
    private String saleStartDT;
    
    private String dcFlg;
    
    /**
     * Like price and dcRate, this is text, so it is not rounded or range-checked, and it is not
     * linked to the other fields: setting dcPrice leaves dcRate and dcFlg unchanged.
     */
    private String dcPrice;
    
    private String dcRate;
    
    private String dcBillCD;
    
    private String dcStartDT;
    
    private String dcEndDT;
    
    /**
     * statusCD and statusNM are separate fields, so setting one does not refresh the other.
     */
    private String statusCD;
    
    private String statusNM;
    
    private String regUsrID;
    
    private String regDT;
    
    private String modDT;
    
    private String modUsrID;
    
    private int prodID;
    
    private String prodNM;

    /**
     * Because the price is text rather than a number, a blank or non-numeric value is accepted
     * here, and any failure only shows up where the value is converted.
     */
    private String price;
    
    private String saleEndDT;
    
    /**
     * Flag fields hold free text, and nothing here limits them to a fixed set of values.
     */
    private String saleFlg;
    
    private int labelID;

    public int getAlbumID() {
        return albumID;
    }

    /**
     * Every setter in this class assigns its argument directly with no validation, so a value can
     * be overwritten any number of times, and the last write wins.
     */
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
}
