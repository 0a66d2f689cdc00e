/*
 * Holds one detail-code record as plain string fields plus a numeric refNo, with a getter and
 * setter for each field and a multi-line toString. Each setter stores its argument unchanged and
 * each getter returns the stored value, so nothing is validated, trimmed or defaulted here. String
 * fields that are never set stay null, and refNo stays 0.
 */
package com.evbenix.wmsp.pmws.sc.dtlcd.data;

import com.evbenix.wmsp.pmws.common.EntityData;

public class CcDtlData implements EntityData {
    private String aliasNm;
    private String availFlg;
    private String ccCd;
    private String descript;
    private String dtlCd;
    private String dtlNm;
    private String extCd;
    private String fullCcCd;
    private String modDt;
    private String modUsrId;
    private String regDt;
    private String regUsrId;
    /**
     * This is the only primitive field, so it starts at 0 rather than null, and toString prints 0
     * when it was never set.
     */
    private long refNo;

    /**
     * The aliasNm, modDt, modUsrId and regUsrId accessors are final, unlike the others here, so
     * subclasses cannot override them.
     */
    public final String getAliasNm() {
        return aliasNm;
    }

    public final void setAliasNm(String aliasNm) {
        this.aliasNm = aliasNm;
    }

    public String getAvailFlg() {
        return availFlg;
    }

    public void setAvailFlg(String availFlg) {
        this.availFlg = availFlg;
    }

    public String getCcCd() {
        return ccCd;
    }

    public void setCcCd(String ccCd) {
        this.ccCd = ccCd;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getDtlCd() {
        return dtlCd;
    }

    public void setDtlCd(String dtlCd) {
        this.dtlCd = dtlCd;
    }

    public String getDtlNm() {
        return dtlNm;
    }

    public void setDtlNm(String dtlNm) {
        this.dtlNm = dtlNm;
    }

    public String getExtCd() {
        return extCd;
    }

    public void setExtCd(String extCd) {
        this.extCd = extCd;
    }

    public String getFullCcCd() {
        return fullCcCd;
    }

    public void setFullCcCd(String fullCcCd) {
        this.fullCcCd = fullCcCd;
    }

    public long getRefNo() {
        return refNo;
    }

    public void setRefNo(long refNo) {
        this.refNo = refNo;
    }

    public String getRegDt() {
        return regDt;
    }

    public void setRegDt(String regDt) {
        this.regDt = regDt;
    }
    
    public final String getModDt() {
        return modDt;
    }

    public final void setModDt(String modDt) {
        this.modDt = modDt;
    }

    public final String getModUsrId() {
        return modUsrId;
    }

    public final void setModUsrId(String modUsrId) {
        this.modUsrId = modUsrId;
    }

    public final String getRegUsrId() {
        return regUsrId;
    }

    public final void setRegUsrId(String regUsrId) {
        this.regUsrId = regUsrId;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Builds one bracketed line per field, each ended by a newline. A null String field is
        // appended as the text null, so an empty record starts with [dtlCd=null]. Only the nine
        // fields below are printed; aliasNm, modDt, modUsrId and regUsrId never appear.
        StringBuffer sb = new StringBuffer();

        sb.append("[dtlCd=");sb.append(dtlCd);sb.append("]\n");
        sb.append("[dtlNm=");sb.append(dtlNm);sb.append("]\n");
        sb.append("[availFlg=");sb.append(availFlg);sb.append("]\n");
        sb.append("[descript=");sb.append(descript);sb.append("]\n");
        sb.append("[fullCcCd=");sb.append(fullCcCd);sb.append("]\n");
        sb.append("[extCd=");sb.append(extCd);sb.append("]\n");
        sb.append("[refNo=");sb.append(refNo);sb.append("]\n");
        sb.append("[regDt=");sb.append(regDt);sb.append("]\n");
        sb.append("[ccCd=");sb.append(ccCd);sb.append("]\n");
        return sb.toString();
    }
}
