/*
 * Bundles content search parameters, each named like a PARAM_ key in KaConstants, with a list of
 * KaContentData rows; every field is a plain property.
 */
package com.evbenix.wmsp.pmws.pms.kam.search.data;

import java.util.ArrayList;

/** 
 * 
 * Ka Contents Service에서 사용하는 데이터들
 * 
 * 
 */
public class KaContentDataList {

	private String srchKey;
	private String srchVal;
	private String statusCD;
	private long cpID;
	private long pNum;
	private long totalCnt;
	private long bSize;
	private ArrayList<KaContentData> contentData;
	
	
	/**
	 * getBSize and getPNum put two capitals after get, so JavaBeans introspection names these
	 * properties BSize and PNum, not bSize and pNum.
	 */
	public long getBSize() {
		return bSize;
	}
	public void setBSize(long size) {
		bSize = size;
	}
	/**
	 * The getter returns, and the setter stores, the caller's list object without copying it, so
	 * changes made through either reference show in both; the field is null until it is set.
	 */
	public ArrayList<KaContentData> getContentData() {
		return contentData;
	}
	public void setContentData(ArrayList<KaContentData> contentData) {
		this.contentData = contentData;
	}
	public long getCpID() {
		return cpID;
	}
	public void setCpID(long cpID) {
		this.cpID = cpID;
	}
	public long getPNum() {
		return pNum;
	}
	public void setPNum(long num) {
		pNum = num;
	}
	public String getSrchKey() {
		return srchKey;
	}
	public void setSrchKey(String srchKey) {
		this.srchKey = srchKey;
	}
	public String getSrchVal() {
		return srchVal;
	}
	public void setSrchVal(String srchVal) {
		this.srchVal = srchVal;
	}
	public String getStatusCD() {
		return statusCD;
	}
	public void setStatusCD(String statusCD) {
		this.statusCD = statusCD;
	}
	public long getTotalCnt() {
		return totalCnt;
	}
	public void setTotalCnt(long totalCnt) {
		this.totalCnt = totalCnt;
	}
}
