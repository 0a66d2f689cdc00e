package com.evbenix.wmsp.pmws.sc.user.data;

import com.evbenix.wmsp.pmws.common.EntityData;

/**
 * User Entity Class
 */
public class UserData implements EntityData {

    private String usrId;       // user id
    private String usrNm;       // user name
    private String passwd;      // password
    /**
     * This value is stored only. Nothing in this class checks it or compares it with passwd.
     */
    private String newPasswd;   // CC_NEW_PASSWD
    /**
     * This is kept apart from passwd. The class never derives one from the other, so whoever fills
     * this object has to set each of them.
     */
    private String encPasswd;   // password (encrypted)
    private String statusFlg;   // user status
    private String usrNicknm;   // user nick name
    private String usrEmail1;   // user e-mail 1
    private String usrEmail2;   // user e-mail 2
    private String deptNm;      // department name
    private String position;    // user's position
    private String zipCd;       // zip code
    private String addr1;       // address 1
    private String addr2;       // address 2
    private String phoneNo;     // phone number
    private String mobileNo;    // mobile number
    private String faxNo;       // fax number
    private String regUsrId;    // registration user
    private String modUsrId;    // modification user
    private String regDt;       // registration date
    private String modDt;       // modification date

	// cc_usr_grp_ids
	private String usrGrpNm;		// user group name
	private String usrGrpId;		// user group id

	// CC_GRP_TYPE
	private String grpTypeCd;		// user group type code
	private String grpTypeNm;		// user group type name

	// CC_DFLT_URL
	private String dfltUrl;			// default URL

	// CC_PARENT_GRP_ID
	private String parentGrpId;		// parent group id

	// CC_REF_ID
	private long refId;				// group reference id

    /**
     * All fields start as null, except refId, which starts at 0. Values arrive through the
     * setters, for example from a request packer that matches parameter names to them.
     */
    public UserData() {
    }

    public final String getAddr1() {
        return addr1;
    }

    public final void setAddr1(String addr1) {
        this.addr1 = addr1;
    }

    public final String getAddr2() {
        return addr2;
    }

    public final void setAddr2(String addr2) {
        this.addr2 = addr2;
    }

    public final String getDeptNm() {
        return deptNm;
    }

    public final void setDeptNm(String deptNm) {
        this.deptNm = deptNm;
    }

    /**
     * @return Returns the dfltUrl.
     */
    public final String getDfltUrl() {
        return dfltUrl;
    }

    /**
     * @param dfltUrl The dfltUrl to set.
     */
    public final void setDfltUrl(String dfltUrl) {
        this.dfltUrl = dfltUrl;
    }

    public final String getEncPasswd() {
        return encPasswd;
    }

    public final void setEncPasswd(String encPasswd) {
        this.encPasswd = encPasswd;
    }

    public final String getFaxNo() {
        return faxNo;
    }

    public final void setFaxNo(String faxNo) {
        this.faxNo = faxNo;
    }

    /**
     * @return Returns the grpTypeCd.
     */
    public final String getGrpTypeCd() {
        return grpTypeCd;
    }

    /**
     * @param grpTypeCd The grpTypeCd to set.
     */
    public final void setGrpTypeCd(String grpTypeCd) {
        this.grpTypeCd = grpTypeCd;
    }

    /**
     * @return Returns the grpTypeNm.
     */
    public final String getGrpTypeNm() {
        return grpTypeNm;
    }

    /**
     * @param grpTypeNm The grpTypeNm to set.
     */
    public final void setGrpTypeNm(String grpTypeNm) {
        this.grpTypeNm = grpTypeNm;
    }

    public final String getMobileNo() {
        return mobileNo;
    }

    public final void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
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

    /**
     * @return Returns the newPasswd.
     */
    public final String getNewPasswd() {
        return newPasswd;
    }

    /**
     * @param newPasswd The newPasswd to set.
     */
    public final void setNewPasswd(String newPasswd) {
        this.newPasswd = newPasswd;
    }

    /**
     * @return Returns the parentGrpId.
     */
    public final String getParentGrpId() {
        return parentGrpId;
    }

    /**
     * @param parentGrpId The parentGrpId to set.
     */
    public final void setParentGrpId(String parentGrpId) {
        this.parentGrpId = parentGrpId;
    }

    public final String getPasswd() {
        return passwd;
    }

    public final void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public final String getPhoneNo() {
        return phoneNo;
    }

    public final void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public final String getPosition() {
        return position;
    }

    public final void setPosition(String position) {
        this.position = position;
    }

    /**
     * @return Returns the refId.
     */
    public final long getRefId() {
        return refId;
    }

    /**
     * @param refId The refId to set.
     */
    public final void setRefId(long refId) {
        this.refId = refId;
    }

    public final String getRegDt() {
        return regDt;
    }

    public final void setRegDt(String regDt) {
        this.regDt = regDt;
    }

    public final String getRegUsrId() {
        return regUsrId;
    }

    public final void setRegUsrId(String regUsrId) {
        this.regUsrId = regUsrId;
    }

    public final String getStatusFlg() {
        return statusFlg;
    }

    public final void setStatusFlg(String statusFlg) {
        this.statusFlg = statusFlg;
    }

    public final String getUsrEmail1() {
        return usrEmail1;
    }

    public final void setUsrEmail1(String usrEmail1) {
        this.usrEmail1 = usrEmail1;
    }

    public final String getUsrEmail2() {
        return usrEmail2;
    }

    public final void setUsrEmail2(String usrEmail2) {
        this.usrEmail2 = usrEmail2;
    }

    /**
     * @return Returns the usrGrpId.
     */
    public final String getUsrGrpId() {
        return usrGrpId;
    }

    /**
     * @param usrGrpId The usrGrpId to set.
     */
    public final void setUsrGrpId(String usrGrpId) {
        this.usrGrpId = usrGrpId;
    }

    /**
     * @return Returns the usrGrpNm.
     */
    public final String getUsrGrpNm() {
        return usrGrpNm;
    }

    /**
     * @param usrGrpNm The usrGrpNm to set.
     */
    public final void setUsrGrpNm(String usrGrpNm) {
        this.usrGrpNm = usrGrpNm;
    }

    public final String getUsrId() {
        return usrId;
    }

    public final void setUsrId(String usrId) {
        this.usrId = usrId;
    }

    public final String getUsrNicknm() {
        return usrNicknm;
    }

    public final void setUsrNicknm(String usrNicknm) {
        this.usrNicknm = usrNicknm;
    }

    public final String getUsrNm() {
        return usrNm;
    }

    public final void setUsrNm(String usrNm) {
        this.usrNm = usrNm;
    }

    public final String getZipCd() {
        return zipCd;
    }

    public final void setZipCd(String zipCd) {
        this.zipCd = zipCd;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // The dump always holds one line per field in the form "[name=value]" ending with a
        // newline, and a null field prints as "null". Only the fields listed here appear, so
        // encPasswd, newPasswd, faxNo, the group type fields, dfltUrl, parentGrpId and refId never
        // show.
        StringBuffer sb = new StringBuffer();
        sb.append("[usrId=");
        sb.append(usrId);
        sb.append("]\n");
        sb.append("[usrNm=");
        sb.append(usrNm);
        sb.append("]\n");
        // The passwd value is masked here; only whether it is set shows in the output.
        sb.append("[passwd=");
        sb.append(passwd == null ? "null" : "****");
        sb.append("]\n");
        sb.append("[statusFlg=");
        sb.append(statusFlg);
        sb.append("]\n");
        sb.append("[usrNicknm=");
        sb.append(usrNicknm);
        sb.append("]\n");
        sb.append("[usrEmail1=");
        sb.append(usrEmail1);
        sb.append("]\n");
        sb.append("[usrEmail2=");
        sb.append(usrEmail2);
        sb.append("]\n");
        sb.append("[deptNm=");
        sb.append(deptNm);
        sb.append("]\n");
        sb.append("[position=");
        sb.append(position);
        sb.append("]\n");
        sb.append("[zipCd=");
        sb.append(zipCd);
        sb.append("]\n");
        sb.append("[addr1=");
        sb.append(addr1);
        sb.append("]\n");
        sb.append("[addr2=");
        sb.append(addr2);
        sb.append("]\n");
        sb.append("[phoneNo=");
        sb.append(phoneNo);
        sb.append("]\n");
        sb.append("[mobileNo=");
        sb.append(mobileNo);
        sb.append("]\n");
        sb.append("[regUsrId=");
        sb.append(regUsrId);
        sb.append("]\n");
        sb.append("[modUsrId=");
        sb.append(modUsrId);
        sb.append("]\n");
        sb.append("[regDt=");
        sb.append(regDt);
        sb.append("]\n");
        sb.append("[modDt=");
        sb.append(modDt);
        sb.append("]\n");
        sb.append("[usrGrpId=");
        sb.append(usrGrpId);
        sb.append("]\n");
        return sb.toString();
    }
}
