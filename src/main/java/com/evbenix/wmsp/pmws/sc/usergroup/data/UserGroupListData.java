/*
 * Carries a user group result set, made of a total count plus two row lists, with plain getters
 * and setters.
 */
package com.evbenix.wmsp.pmws.sc.usergroup.data;

import java.util.ArrayList;

public class UserGroupListData {
	
	/**
	 * Set separately from list, so it need not equal that list's size.
	 */
	private long totCnt;
	private ArrayList list;
	private ArrayList siteList; 
	
	public final long getTotCnt() {
		return totCnt;
	}
	public final void setTotCnt(long totCnt) {
		this.totCnt = totCnt;
	}
	public final ArrayList getList() {
		return list;
	}
	public final void setList(ArrayList list) {
		this.list = list;
	}
	public final ArrayList getSiteList() {
		return siteList;
	}
	public final void setSiteList(ArrayList siteList) {
		this.siteList = siteList;
	}	
}
