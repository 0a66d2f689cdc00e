/*
 * Carries one product configuration record as a mutable bean. Its getters and setters pass values
 * through unchanged, with no checks, defaults or derived fields, so any link between fields is
 * kept by the code that fills and reads it.
 */
package com.evbenix.wmsp.pmws.pms.single.search.data;

public class ProductConfigData {

     /**
      * The fields are capitalized while the accessors use camel case. JavaBeans introspection
      * therefore exposes properties such as prodConfId and billCd through the getters and setters,
      * not through the field names.
      */
     private int     ProdConfId;
     private String  ProdConfNm;
     private String  ProdTypeCd;
     private String  ProdTypeNm;
     private String  SvcSiteCd;
     private String  SvcSiteNm;
     /**
      * Price and BitRate are held as text, so no numeric format is enforced here.
      */
     private String  Price;
     private String  ProdDfltFlg;
     private String  BillCd;
     private int     CpId;
     private String  CpNm;
     /**
      * SourceTypeFlg and SourceTypeFlg2 are independent fields with their own accessors, so
      * setting one never changes the other.
      */
     private String  SourceTypeFlg;
     private String  ProdConfDesc;
     private int     RefConfId;
     private int     ProdConfAttrId;
     private String  SvcChnlCd;
     private String  SvcChnlNm;
     private int     DrmSysId;
     private String  DrmSysNm;
     /**
      * SvcTypeCd, CodecTypeCd and BillCd have no name field beside them. ProdType, SvcSite,
      * SvcChnl, DrmSys, RightGrp, Cp and ProdConf each pair a code or ID with a name that is set
      * separately.
      */
     private String  SvcTypeCd;
     private int     RightGrpId;
     private String  RightGrpNm;
     private String  CodecTypeCd;
     private String  BitRate;
     private String  SourceTypeFlg2;

    public String getBillCd() {
        return BillCd;
    }

    /**
     * Each setter takes a lower-case parameter and assigns it to the capitalized field. The names
     * differ only in case, so the two never collide.
     */
    public void setBillCd(String billCd) {
        this.BillCd = billCd;
    }

    public String getBitRate() {
        return BitRate;
    }

    public void setBitRate(String bitRate) {
        this.BitRate = bitRate;
    }

    public String getCodecTypeCd() {
        return CodecTypeCd;
    }

    public void setCodecTypeCd(String codecTypeCd) {
        this.CodecTypeCd = codecTypeCd;
    }

    public int getCpId() {
        return CpId;
    }

    public void setCpId(int cpId) {
        this.CpId = cpId;
    }

    public String getCpNm() {
        return CpNm;
    }

    public void setCpNm(String cpNm) {
        this.CpNm = cpNm;
    }

    public int getDrmSysId() {
        return DrmSysId;
    }

    public void setDrmSysId(int drmSysId) {
        this.DrmSysId = drmSysId;
    }

    public String getDrmSysNm() {
        return DrmSysNm;
    }

    public void setDrmSysNm(String drmSysNm) {
        this.DrmSysNm = drmSysNm;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        this.Price = price;
    }

    public int getProdConfAttrId() {
        return ProdConfAttrId;
    }

    public void setProdConfAttrId(int prodConfAttrId) {
        this.ProdConfAttrId = prodConfAttrId;
    }

    public String getProdConfDesc() {
        return ProdConfDesc;
    }

    public void setProdConfDesc(String prodConfDesc) {
        this.ProdConfDesc = prodConfDesc;
    }

    public int getProdConfId() {
        return ProdConfId;
    }

    public void setProdConfId(int prodConfId) {
        this.ProdConfId = prodConfId;
    }

    public String getProdConfNm() {
        return ProdConfNm;
    }

    public void setProdConfNm(String prodConfNm) {
        this.ProdConfNm = prodConfNm;
    }

    public String getProdDfltFlg() {
        return ProdDfltFlg;
    }

    public void setProdDfltFlg(String prodDfltFlg) {
        this.ProdDfltFlg = prodDfltFlg;
    }

    public String getProdTypeCd() {
        return ProdTypeCd;
    }

    public void setProdTypeCd(String prodTypeCd) {
        this.ProdTypeCd = prodTypeCd;
    }

    public String getProdTypeNm() {
        return ProdTypeNm;
    }

    public void setProdTypeNm(String prodTypeNm) {
        this.ProdTypeNm = prodTypeNm;
    }

    public int getRefConfId() {
        return RefConfId;
    }

    public void setRefConfId(int refConfId) {
        this.RefConfId = refConfId;
    }

    public int getRightGrpId() {
        return RightGrpId;
    }

    public void setRightGrpId(int rightGrpId) {
        this.RightGrpId = rightGrpId;
    }

    public String getRightGrpNm() {
        return RightGrpNm;
    }

    public void setRightGrpNm(String rightGrpNm) {
        this.RightGrpNm = rightGrpNm;
    }

    public String getSourceTypeFlg() {
        return SourceTypeFlg;
    }

    public void setSourceTypeFlg(String sourceTypeFlg) {
        this.SourceTypeFlg = sourceTypeFlg;
    }

    public String getSourceTypeFlg2() {
        return SourceTypeFlg2;
    }

    public void setSourceTypeFlg2(String sourceTypeFlg2) {
        this.SourceTypeFlg2 = sourceTypeFlg2;
    }

    public String getSvcChnlCd() {
        return SvcChnlCd;
    }

    public void setSvcChnlCd(String svcChnlCd) {
        this.SvcChnlCd = svcChnlCd;
    }

    public String getSvcChnlNm() {
        return SvcChnlNm;
    }

    public void setSvcChnlNm(String svcChnlNm) {
        this.SvcChnlNm = svcChnlNm;
    }

    public String getSvcSiteCd() {
        return SvcSiteCd;
    }

    public void setSvcSiteCd(String svcSiteCd) {
        this.SvcSiteCd = svcSiteCd;
    }

    public String getSvcSiteNm() {
        return SvcSiteNm;
    }

    public void setSvcSiteNm(String svcSiteNm) {
        this.SvcSiteNm = svcSiteNm;
    }

    /**
     * SvcTypeCd is the last property and behaves like the rest, returning whatever was last set,
     * or null.
     */
    public String getSvcTypeCd() {
        return SvcTypeCd;
    }

    public void setSvcTypeCd(String svcTypeCd) {
        this.SvcTypeCd = svcTypeCd;
    }

}
