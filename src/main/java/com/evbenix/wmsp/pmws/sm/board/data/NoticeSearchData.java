/*
 * Holds three independent search strings, each with a plain getter and setter and no checks. A
 * field stays null until it is set.
 */
package com.evbenix.wmsp.pmws.sm.board.data;

/**
 * Notice search form: the column searched (searchKey), the filter and the value.
 */
public class NoticeSearchData {

	private String searchKey;
	private String searchFilter;
	private String searchVal;

	public String getSearchKey() {
		return searchKey;
	}
	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}
	public String getSearchFilter() {
		return searchFilter;
	}
	public void setSearchFilter(String searchFilter) {
		this.searchFilter = searchFilter;
	}
	public String getSearchVal() {
		return searchVal;
	}
	public void setSearchVal(String searchVal) {
		this.searchVal = searchVal;
	}
}
