package com.evbenix.wmsp.pmws.rm.right.data;

/**
 *  권리 정보 엔티티
 */
public class RightData {
    
    // DRM System 정보
    private int drmSysId;
    /**
     * Every field here is a plain value with no validation or defaulting; unset Strings stay null
     * and unset ints stay zero, so callers must treat zero IDs as possibly unset.
     */
    private String drmSysNm;
    private String drmSysDescript;
    
    // 권리 정보
    private int rightId;
    private String rightAttr;
    private String rightNm;
    private String rightType;
    private String rightDescript;
    
    // 권리 그룹 정보
    private int rightGrpId;
    private String rightGrpNm;
    private String statusFlg;
    private String rightGrpDescript;
    
    /**
     * The boolean is named isExistPrd, but the accessors are isExistPrd and setExistPrd.
     * Bean-style tools therefore expose it as the property "existPrd", not "isExistPrd". Keep that
     * pairing if request-to-bean packing or JSP expressions use the property name.
     */
    private boolean isExistPrd;
    
    /**
     * rightVal1 and rightVal2 sit beside dftVal1 and dftVal2 with no link in this class; nothing
     * here copies a default into a value when the value is null.
     */
    private String rightVal1;
    private String rightVal2;
    
    private String dftVal1;
    private String dftVal2;
    
    /**
     * Registration and modification stamps are Strings set by callers; this class never fills them
     * in automatically.
     */
    private String regDt;
    private String regUsrId;
    private String modDt;
    private String modUsrId;
    
    /**
     * @return the drmSysDescript
     */
    public String getDrmSysDescript() {
        return drmSysDescript;
    }
    /**
     * @param drmSysDescript the drmSysDescript to set
     */
    public void setDrmSysDescript(String drmSysDescript) {
        this.drmSysDescript = drmSysDescript;
    }
    /**
     * @return the drmSysId
     */
    public int getDrmSysId() {
        return drmSysId;
    }
    /**
     * @param drmSysId the drmSysId to set
     */
    public void setDrmSysId(int drmSysId) {
        this.drmSysId = drmSysId;
    }
    /**
     * @return the drmSysNm
     */
    public String getDrmSysNm() {
        return drmSysNm;
    }
    /**
     * @param drmSysNm the drmSysNm to set
     */
    public void setDrmSysNm(String drmSysNm) {
        this.drmSysNm = drmSysNm;
    }
    /**
     * @return the rightAttr
     */
    public String getRightAttr() {
        return rightAttr;
    }
    /**
     * @param rightAttr the rightAttr to set
     */
    public void setRightAttr(String rightAttr) {
        this.rightAttr = rightAttr;
    }
    /**
     * @return the rightDescript
     */
    public String getRightDescript() {
        return rightDescript;
    }
    /**
     * @param rightDescript the rightDescript to set
     */
    public void setRightDescript(String rightDescript) {
        this.rightDescript = rightDescript;
    }
    /**
     * @return the rightGrpDescript
     */
    public String getRightGrpDescript() {
        return rightGrpDescript;
    }
    /**
     * @param rightGrpDescript the rightGrpDescript to set
     */
    public void setRightGrpDescript(String rightGrpDescript) {
        this.rightGrpDescript = rightGrpDescript;
    }
    /**
     * @return the rightGrpId
     */
    public int getRightGrpId() {
        return rightGrpId;
    }
    /**
     * @param rightGrpId the rightGrpId to set
     */
    public void setRightGrpId(int rightGrpId) {
        this.rightGrpId = rightGrpId;
    }
    /**
     * @return the rightGrpNm
     */
    public String getRightGrpNm() {
        return rightGrpNm;
    }
    /**
     * @param rightGrpNm the rightGrpNm to set
     */
    public void setRightGrpNm(String rightGrpNm) {
        this.rightGrpNm = rightGrpNm;
    }
    /**
     * @return the rightId
     */
    public int getRightId() {
        return rightId;
    }
    /**
     * @param rightId the rightId to set
     */
    public void setRightId(int rightId) {
        this.rightId = rightId;
    }
    /**
     * @return the rightNm
     */
    public String getRightNm() {
        return rightNm;
    }
    /**
     * @param rightNm the rightNm to set
     */
    public void setRightNm(String rightNm) {
        this.rightNm = rightNm;
    }
    /**
     * @return the rightType
     */
    public String getRightType() {
        return rightType;
    }
    /**
     * @param rightType the rightType to set
     */
    public void setRightType(String rightType) {
        this.rightType = rightType;
    }
    /**
     * @return the rightVal1
     */
    public String getRightVal1() {
        return rightVal1;
    }
    /**
     * @param rightVal1 the rightVal1 to set
     */
    public void setRightVal1(String rightVal1) {
        this.rightVal1 = rightVal1;
    }
    /**
     * @return the rightVal2
     */
    public String getRightVal2() {
        return rightVal2;
    }
    /**
     * @param rightVal2 the rightVal2 to set
     */
    public void setRightVal2(String rightVal2) {
        this.rightVal2 = rightVal2;
    }
    /**
     * @return the statusFlg
     */
    public String getStatusFlg() {
        return statusFlg;
    }
    /**
     * @param statusFlg the statusFlg to set
     */
    public void setStatusFlg(String statusFlg) {
        this.statusFlg = statusFlg;
    }
    /**
     * @return the dftVal1
     */
    public String getDftVal1() {
        return dftVal1;
    }
    /**
     * @param dftVal1 the dftVal1 to set
     */
    public void setDftVal1(String dftVal1) {
        this.dftVal1 = dftVal1;
    }
    /**
     * @return the dftVal2
     */
    public String getDftVal2() {
        return dftVal2;
    }
    /**
     * @param dftVal2 the dftVal2 to set
     */
    public void setDftVal2(String dftVal2) {
        this.dftVal2 = dftVal2;
    }
    /**
     * @return the modDt
     */
    public String getModDt() {
        return modDt;
    }
    /**
     * @param modDt the modDt to set
     */
    public void setModDt(String modDt) {
        this.modDt = modDt;
    }
    /**
     * @return the modUsrId
     */
    public String getModUsrId() {
        return modUsrId;
    }
    /**
     * @param modUsrId the modUsrId to set
     */
    public void setModUsrId(String modUsrId) {
        this.modUsrId = modUsrId;
    }
    /**
     * @return the regDt
     */
    public String getRegDt() {
        return regDt;
    }
    /**
     * @param regDt the regDt to set
     */
    public void setRegDt(String regDt) {
        this.regDt = regDt;
    }
    /**
     * @return the regUsrId
     */
    public String getRegUsrId() {
        return regUsrId;
    }
    /**
     * @param regUsrId the regUsrId to set
     */
    public void setRegUsrId(String regUsrId) {
        this.regUsrId = regUsrId;
    }
    /**
     * @return the isExistPrd
     */
    public boolean isExistPrd() {
        return isExistPrd;
    }
    /**
     * @param isExistPrd the isExistPrd to set
     */
    public void setExistPrd(boolean isExistPrd) {
        this.isExistPrd = isExistPrd;
    }
}
