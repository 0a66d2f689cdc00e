/*
 * Paging holder for the posts of one board. It starts on page 1 with 10 rows per page and carries
 * the total count, the board ID and the current page's post list.
 */
package com.evbenix.wmsp.pmws.sm.board.data;

import java.util.ArrayList;

public class NoticeListData {

	public long getBoardID() {
		return boardID;
	}
	public void setBoardID(long boardID) {
		this.boardID = boardID;
	}
	/**
	 * The fields are declared after the boardID accessors; the order has no effect on behaviour.
	 */
	private int curPage = 1;				// 현재 페이지
	private int bSize = 10;					// 보여지는 row 수
	private int totCnt;						// 총 row수
	private long boardID;
	/**
	 * Raw ArrayList of posts for the current page.
	 */
	private ArrayList noticeList;

	public ArrayList getNoticeList() {
		return noticeList;
	}
	public void setNoticeList(ArrayList noticeList) {
		this.noticeList = noticeList;
	}
	public int getBSize() {
		return bSize;
	}
	/**
	 * Accepts any value, including 0 or a negative number.
	 */
	public void setBSize(int size) {
		bSize = size;
	}
	public int getCurPage() {
		return curPage;
	}
	public void setCurPage(int curPage) {
		this.curPage = curPage;
	}
	public int getTotCnt() {
		return totCnt;
	}
	public void setTotCnt(int totCnt) {
		this.totCnt = totCnt;
	}
	/**
	 * Prints the paging fields and the list under the prefix "BoardData{"; boardID is not printed.
	 */
	public String toString() {
		return  new StringBuilder("BoardData{")
	    .append("curPage='").append(curPage).append("'\n")
	    .append("bSize='").append(bSize).append("'\n")
	    .append("totCnt='").append(totCnt).append("'\n")
	    .append("noticeList='").append(noticeList).append("'")
	    .append("}").toString();
	}
}
