/*
 * Carries one shop record as a mutable set of fields with getters and setters and no checks
 * between them. Identifiers, counts and day or time values are primitives, so unset ones read as
 * 0, while codes, flags, names and dates are Strings that stay null until set. toString writes
 * most fields in declaration order, one per line.
 */
package com.evbenix.wmsp.pmws.sm.shop.data;

/**
 * Final, so it cannot be subclassed and the two constructors here are the only ways to create an
 * instance.
 */
public final class ShopData {

    /**
     * Declared long while the two-argument constructor takes an int; IDs above Integer.MAX_VALUE
     * (2147483647) can only be stored through setShopID.
     */
    private long shopID;            
    private String shopName;        
    private String shopDesc;        
    private String prodTbName;      
    private String svcSiteCD;       
    /**
     * Held as a plain long whose default is 0; nothing here keeps it in step with parentName.
     */
    private long parentID;          
    private String chnlTypeFlag;          
    private String shopTypeCode;    
    private String displayFlag;     
    /**
     * startDate, endDate, regDate and modDate are Strings stored as given, with no parsing or
     * ordering check.
     */
    private String startDate;       
    private String endDate;         
    /**
     * prodCnt and displayCnt are longs that default to 0 and are not derived from anything else in
     * the object.
     */
    private long prodCnt;           
    private int displayNO;          
    private String shopDplyFlag;    
    private String periodTypeFlag;  
    /**
     * deployDay and deployTime are ints stored without range checks, so any int, negatives
     * included, is accepted.
     */
    private int deployDay;          
    private int deployTime;         
    private String deployCondFlag;  
    private String cntCondFlag;     
    private long displayCnt;        
    private String regDate;         
    private String modDate;         
    private String regUsrID;        
    private String modUsrID;        
    private String parentName;	
    
    
    /**
     * prodType and usrID have getters and setters but are left out of toString, so they never show
     * in its output.
     */
    private String prodType;		
    private String usrID;	
    private String svcTypeCd;
    
    /**
     * Defaults to 0 until setCpID is called; toString prints it as the final entry.
     */
    private long cpID;

    public ShopData() {
    }
    
    /**
     * The int shopID widens to long on assignment; every other field keeps its default, so new
     * ShopData(7, "A") leaves parentID at 0 and shopDesc null.
     */
    public ShopData(int shopID, String shopName) {
    	
    	this.shopID = shopID;
        this.shopName = shopName;        
    }
    


	public String getChnlTypeFlag() {
		return chnlTypeFlag;
	}

	public void setChnlTypeFlag(String chnlTypeFlag) {
		this.chnlTypeFlag = chnlTypeFlag;
	}

	public String getSvcTypeCd() {
		return svcTypeCd;
	}

	public void setSvcTypeCd(String svcTypeCd) {
		this.svcTypeCd = svcTypeCd;
	}

	public long getCpID() {
		return cpID;
	}

	public void setCpID(long cpID) {
		this.cpID = cpID;
	}

	public String getCntCondFlag() {
		return cntCondFlag;
	}

	public void setCntCondFlag(String cntCondFlag) {
		this.cntCondFlag = cntCondFlag;
	}

	public String getDeployCondFlag() {
		return deployCondFlag;
	}

	public void setDeployCondFlag(String deployCondFlag) {
		this.deployCondFlag = deployCondFlag;
	}

	public int getDeployDay() {
		return deployDay;
	}

	public void setDeployDay(int deployDay) {
		this.deployDay = deployDay;
	}

	public int getDeployTime() {
		return deployTime;
	}

	public void setDeployTime(int deployTime) {
		this.deployTime = deployTime;
	}

	public long getDisplayCnt() {
		return displayCnt;
	}

	public void setDisplayCnt(long displayCnt) {
		this.displayCnt = displayCnt;
	}

	public String getDisplayFlag() {
		return displayFlag;
	}

	public void setDisplayFlag(String displayFlag) {
		this.displayFlag = displayFlag;
	}

	public int getDisplayNO() {
		return displayNO;
	}

	public void setDisplayNO(int displayNO) {
		this.displayNO = displayNO;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getModDate() {
		return modDate;
	}

	public void setModDate(String modDate) {
		this.modDate = modDate;
	}

	public String getModUsrID() {
		return modUsrID;
	}

	public void setModUsrID(String modUsrID) {
		this.modUsrID = modUsrID;
	}

	public long getParentID() {
		return parentID;
	}

	public void setParentID(long parentID) {
		this.parentID = parentID;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String getPeriodTypeFlag() {
		return periodTypeFlag;
	}

	public void setPeriodTypeFlag(String periodTypeFlag) {
		this.periodTypeFlag = periodTypeFlag;
	}

	public long getProdCnt() {
		return prodCnt;
	}

	public void setProdCnt(long prodCnt) {
		this.prodCnt = prodCnt;
	}

	public String getProdTbName() {
		return prodTbName;
	}

	public void setProdTbName(String prodTbName) {
		this.prodTbName = prodTbName;
	}

	public String getProdType() {
		return prodType;
	}

	public void setProdType(String prodType) {
		this.prodType = prodType;
	}

	public String getRegDate() {
		return regDate;
	}

	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}

	public String getRegUsrID() {
		return regUsrID;
	}

	public void setRegUsrID(String regUsrID) {
		this.regUsrID = regUsrID;
	}

	public String getShopDesc() {
		return shopDesc;
	}

	public void setShopDesc(String shopDesc) {
		this.shopDesc = shopDesc;
	}

	public String getShopDplyFlag() {
		return shopDplyFlag;
	}

	public void setShopDplyFlag(String shopDplyFlag) {
		this.shopDplyFlag = shopDplyFlag;
	}

	public long getShopID() {
		return shopID;
	}

	public void setShopID(long shopID) {
		this.shopID = shopID;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopTypeCode() {
		return shopTypeCode;
	}

	public void setShopTypeCode(String shopTypeCode) {
		this.shopTypeCode = shopTypeCode;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getSvcSiteCD() {
		return svcSiteCD;
	}

	public void setSvcSiteCD(String svcSiteCD) {
		this.svcSiteCD = svcSiteCD;
	}

	public String getUsrID() {
		return usrID;
	}

	public void setUsrID(String usrID) {
		this.usrID = usrID;
	}

	/**
	 * Each entry except the last ends with a newline after its closing quote, so the next ",
	 * name=" starts a new line; cpID has no newline, keeping the closing brace on its line. With
	 * shopID 7 and no name, the output begins ShopData{shopID='7' and the next line reads ,
	 * shopName='null'.
	 */
	@Override
	public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ShopData{");
        builder.append("shopID='").append(shopID).append("'\n");
        builder.append(", shopName='").append(shopName).append("'\n");
        builder.append(", shopDesc='").append(shopDesc).append("'\n");
        builder.append(", prodTbName='").append(prodTbName).append("'\n");
        builder.append(", svcSiteCD='").append(svcSiteCD).append("'\n");
        builder.append(", parentID='").append(parentID).append("'\n");
        builder.append(", chnlTypeFlag='").append(chnlTypeFlag).append("'\n");
        builder.append(", shopTypeCode='").append(shopTypeCode).append("'\n");
        builder.append(", displayFlag='").append(displayFlag).append("'\n");
        builder.append(", startDate='").append(startDate).append("'\n");
        builder.append(", endDate='").append(endDate).append("'\n");
        builder.append(", prodCnt='").append(prodCnt).append("'\n");
        builder.append(", displayNO='").append(displayNO).append("'\n");
        builder.append(", shopDplyFlag='").append(shopDplyFlag).append("'\n");
        builder.append(", periodTypeFlag='").append(periodTypeFlag).append("'\n");
        builder.append(", deployDay='").append(deployDay).append("'\n");
        builder.append(", deployTime='").append(deployTime).append("'\n");
        builder.append(", deployCondFlag='").append(deployCondFlag).append("'\n");
        builder.append(", cntCondFlag='").append(cntCondFlag).append("'\n");
        builder.append(", displayCnt='").append(displayCnt).append("'\n");
        builder.append(", regDate='").append(regDate).append("'\n");
        builder.append(", modDate='").append(modDate).append("'\n");
        builder.append(", regUsrID='").append(regUsrID).append("'\n");
        builder.append(", modUsrID='").append(modUsrID).append("'\n");
        builder.append(", parentName='").append(parentName).append("'\n");
        builder.append(", svcTypeCd='").append(svcTypeCd).append("'\n");
        builder.append(", cpID='").append(cpID).append("'");
        builder.append("}");
        return builder.toString();
    }
}
