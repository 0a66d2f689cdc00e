/*
 * Serializable paging and search settings for a list screen. The defaults are 10 records per page,
 * page 1, and a 10-cell page bar, with null search type and word until they are set. The accessors
 * are final, so subclasses cannot override them.
 */
package com.evbenix.wmsp.pmws.common;

public class PagingParameterData implements EntityData{

	private int pagingCnt = 10;     		// 페이지 당 레코드 수 ( 게시글 수 )
	private int pg = 1;            			// 게시판의 현재페이지
	private int rowSize = 10;      			// 게시판에 보이는 페이지 셀의 길이
	private String srchType = null; 	// 검색구분 값
	private String srchWord = null; 	// 검색어 값

	public final int getPagingCnt() {
		return pagingCnt;
	}
	public final void setPagingCnt(int pagingCnt) {
		this.pagingCnt = pagingCnt;
	}
	public final int getPg() {
		return pg;
	}
	public final void setPg(int pg) {
		this.pg = pg;
	}
	public final int getRowSize() {
		return rowSize;
	}
	public final void setRowSize(int rowSize) {
		this.rowSize = rowSize;
	}
	public final String getSrchType() {
		return srchType;
	}
	public final void setSrchType(String srchType) {
		this.srchType = srchType;
	}
	public final String getSrchWord() {
		return srchWord;
	}
	public final void setSrchWord(String srchWord) {
		this.srchWord = srchWord;
	}
}
