package com.evbenix.wmsp.pmws.cm.source.mv.data;

/**
 * Single music-video record for one source. sourceID is an int, so an unset ID reads as 0. Every
 * other field is a plain String, including issueDt and sourceFileSize, so no date or number format
 * is enforced here.
 */
public class MvData {
    private int sourceID;
    private String catCd;
    private String directorNm;
    private String studioNm;
    private String issueDt;
    private String staff;
    private String stillImgPath;
    private String review;
    /**
     * Kept as a String. A caller that needs arithmetic must parse it, and null is possible when
     * the field was never set.
     */
    private String sourceFileSize;
    

     public int getSourceID() {
         return sourceID;
     }

    /**
     * No range check. Any int, including 0 or a negative value, is stored as given.
     */
    public void setSourceID(int sourceID) {
         this.sourceID = sourceID;
     }

    /**
     * @return catCd
     */
    public String getCatCd() {
        return catCd;
    }

    /**
     * @param catCd
     *          설정할 catCd
     */
    public void setCatCd(String catCd) {
        this.catCd = catCd;
    }

    /**
     * @return directorNm
     */
    public String getDirectorNm() {
        return directorNm;
    }

    /**
     * @param directorNm
     *          설정할 directorNm
     */
    public void setDirectorNm(String directorNm) {
        this.directorNm = directorNm;
    }

    /**
     * @return issueDt
     */
    public String getIssueDt() {
        return issueDt;
    }

    /**
     * @param issueDt
     *          설정할 issueDt
     */
    public void setIssueDt(String issueDt) {
        this.issueDt = issueDt;
    }

    /**
     * @return review
     */
    public String getReview() {
        return review;
    }

    /**
     * @param review
     *          설정할 review
     */
    public void setReview(String review) {
        this.review = review;
    }

    /**
     * @return staff
     */
    public String getStaff() {
        return staff;
    }

    /**
     * @param staff
     *          설정할 staff
     */
    public void setStaff(String staff) {
        this.staff = staff;
    }

    /**
     * @return stillImgPath
     */
    public String getStillImgPath() {
        return stillImgPath;
    }

    /**
     * @param stillImgPath
     *          설정할 stillImgPath
     */
    public void setStillImgPath(String stillImgPath) {
        this.stillImgPath = stillImgPath;
    }

    /**
     * @return studioNm
     */
    public String getStudioNm() {
        return studioNm;
    }

    /**
     * @param studioNm
     *          설정할 studioNm
     */
    public void setStudioNm(String studioNm) {
        this.studioNm = studioNm;
    }

    
    /**
     * @return sourceFileSize
     */
    public String getSourceFileSize() {
        return sourceFileSize;
    }

    /**
     * @param sourceFileSize
     *          설정할 sourceFileSize
     */
    public void setSourceFileSize(String sourceFileSize) {
        this.sourceFileSize = sourceFileSize;
    }
}
