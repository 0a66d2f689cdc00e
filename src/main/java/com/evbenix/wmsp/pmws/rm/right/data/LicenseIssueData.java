/*
 * Mutable record for one license issue: the product and right group ids, the LID, TID and MDN
 * values, a device type and an issue date, each exposed by a plain getter and setter with no
 * checks.
 */
package com.evbenix.wmsp.pmws.rm.right.data;

/**
 *  라이센스 발급 대상자 엔티티
 */
public class LicenseIssueData {
    
    /**
     * The three int fields read as 0 when unset and can never be null.
     */
    private int LID;
    private int prodId;
    private int rightGrpId;
    private String TID;
    private String MDN;
    private String deviceType;
    /**
     * Kept as a String, so its date format is whatever the caller stored.
     */
    private String issueDt;
    
    public String getDeviceType() {
        return deviceType;
    }
    
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
    
    public String getIssueDt() {
        return issueDt;
    }
    
    public void setIssueDt(String issueDt) {
        this.issueDt = issueDt;
    }
    public int getLID() {
        return LID;
    }
    public void setLID(int lid) {
        LID = lid;
    }
    public String getMDN() {
        return MDN;
    }
    public void setMDN(String mdn) {
        MDN = mdn;
    }
    public int getProdId() {
        return prodId;
    }
    public void setProdId(int prodId) {
        this.prodId = prodId;
    }
    public int getRightGrpId() {
        return rightGrpId;
    }
    public void setRightGrpId(int rightGrpId) {
        this.rightGrpId = rightGrpId;
    }
    public String getTID() {
        return TID;
    }
    public void setTID(String tid) {
        TID = tid;
    }
    
    

}
