/*
 * Groups a raw list of shop entries with a site code, two IDs, the current shop name and a channel
 * flag. All state is set through setters or, for the list, the one-argument constructor, and
 * toString summarises it.
 */
package com.evbenix.wmsp.pmws.sm.shop.data;

import java.util.ArrayList;

public final class ShopListData {	
	
	private String svcSiteCD;
	private long shopID;
	private long cpID;
	private String curShopName;
	private ArrayList shopInfo;
	
	private String chnlTypeFlag;

		
	public ShopListData () {
	}	
	
	/**
	 * Keeps the given list reference without copying; super() only runs Object's constructor, and
	 * shopID and cpID stay 0.
	 */
	public ShopListData (ArrayList shopInfo) {
		super();
		this.shopInfo = shopInfo;
	}	

	public String getChnlTypeFlag() {
		return chnlTypeFlag;
	}

	public void setChnlTypeFlag(String chnlTypeFlag) {
		this.chnlTypeFlag = chnlTypeFlag;
	}

	public long getCpID() {
		return cpID;
	}

	public void setCpID(long cpID) {
		this.cpID = cpID;
	}

	public String getCurShopName() {
		return curShopName;
	}

	public void setCurShopName(String curShopName) {
		this.curShopName = curShopName;
	}

	public long getShopID() {
		return shopID;
	}

	public void setShopID(long shopID) {
		this.shopID = shopID;
	}

	/**
	 * Returns the stored list itself, so callers that add or remove elements change this object.
	 */
	public ArrayList getShopInfo() {
		return shopInfo;
	}

	public void setShopInfo(ArrayList shopInfo) {
		this.shopInfo = shopInfo;
	}

	public String getSvcSiteCD() {
		return svcSiteCD;
	}

	public void setSvcSiteCD(String svcSiteCD) {
		this.svcSiteCD = svcSiteCD;
	}

	/**
	 * cpID is not appended, and shopInfo prints through ArrayList.toString, listing each element's
	 * toString, or null when unset.
	 */
	@Override
	public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ShopListData{");        
        builder.append(", svcSiteCD='").append(svcSiteCD).append("'");
        builder.append(", shopID='").append(shopID).append("'");
        builder.append(", curShopName='").append(curShopName).append("'");
        builder.append(", chnlTypeFlag='").append(chnlTypeFlag).append("'");
        builder.append(", shopInfo='").append(shopInfo).append("'");
        return builder.toString();
    }	
}
