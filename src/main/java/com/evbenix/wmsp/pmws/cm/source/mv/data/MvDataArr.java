/*
 * Carries music video attributes column-wise: each field is a raw List for one attribute,
 * mirroring MvData except that there is no file size list. Setters keep the caller's List
 * reference and getters hand that same reference back, so changes made through either side are
 * shared. Nothing here checks that the lists have the same length or order.
 */
package com.evbenix.wmsp.pmws.cm.source.mv.data;

import java.util.List;

/**
 * <pre>
 * 뮤직비디오 작업관리에서 사용되는 뮤직비디오 데이터 배열 Data Object
 * </pre>
 * 
 */

public class MvDataArr {
     /**
      * Raw List, so the element type is not checked at compile time.
      */
     private List sourceID;
     private List catCd;
     private List directorNm;
    private List studioNm;
     private List issueDt;
     private List staff;
     private List stillImgPath;
     private List review;
     

     public List getSourceID() {
         return sourceID;
     }

     public void setSourceID(List sourceID) {
         this.sourceID = sourceID;
     }

     public List getCatCd() {
         return catCd;
     }

     public void setCatCd(List catCd) {
         this.catCd = catCd;
     }

     public List getDirectorNm() {
         return directorNm;
     }

     public void setDirectorNm(List directorNm) {
         this.directorNm = directorNm;
     }

     public List getIssueDt() {
         return issueDt;
     }

     public void setIssueDt(List issueDt) {
         this.issueDt = issueDt;
     }

     public List getReview() {
         return review;
     }

     public void setReview(List review) {
         this.review = review;
     }

     public List getStaff() {
         return staff;
     }

     public void setStaff(List staff) {
         this.staff = staff;
     }

     public List getStillImgPath() {
         return stillImgPath;
     }

     public void setStillImgPath(List stillImgPath) {
         this.stillImgPath = stillImgPath;
     }

    /**
     * @return studioNm
     */
    public List getStudioNm() {
        return studioNm;
    }

    /**
     * @param studioNm
     *          설정할 studioNm
     */
    public void setStudioNm(List studioNm) {
        this.studioNm = studioNm;
    }

    /**
     * Builds one line in field order, using each List's own toString; for example sourceID [1, 2]
     * and a null catCd print as sourceID=[1, 2], catCd=null.
     */
    public String toString() {
         StringBuffer sb = new StringBuffer();
         sb.append("MvDataArr{")
           .append("sourceID=").append(sourceID).append(", ")
           .append("catCd=").append(catCd).append(", ")
           .append("directorNm=").append(directorNm).append(", ")
          .append("studioNm=").append(studioNm).append(", ")
           .append("issueDt=").append(issueDt).append(", ") 
           .append("staff=").append(staff).append(", ")
           .append("stillImgPath=").append(stillImgPath).append(", ")
           .append("review=").append(review) 
           .append("}");

         return sb.toString();
     }
}
