/*
 * Holds eight String values, each with a get/set pair and no checks, so every field is null until
 * its setter runs and returns exactly what was stored.
 */
package com.evbenix.wmsp.pmws.sm.main.data;

public class ShopMainData {
	
    private String pageNM;
    private String regDT;
    private String regUsrID;
    private String filePath;
    /**
     * Accepts any String, with no restriction to particular flag values.
     */
    private String mainActFlg;
    /**
     * The lowercase "t" here, unlike regDT, makes the accessors getAppDt/setAppDt, so any
     * name-based binding must use that spelling.
     */
    private String appDt;
    private String appUsrID;
    private String usrID;
    
	public String getUsrID() {
		return usrID;
	}
	public void setUsrID(String usrID) {
		this.usrID = usrID;
	}
	public String getAppDt() {
		return appDt;
	}
	public void setAppDt(String appDt) {
		this.appDt = appDt;
	}
	public String getAppUsrID() {
		return appUsrID;
	}
	public void setAppUsrID(String appUsrID) {
		this.appUsrID = appUsrID;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public String getMainActFlg() {
		return mainActFlg;
	}
	public void setMainActFlg(String mainActFlg) {
		this.mainActFlg = mainActFlg;
	}
	public String getPageNM() {
		return pageNM;
	}
	public void setPageNM(String pageNM) {
		this.pageNM = pageNM;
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
	
    
    
}
