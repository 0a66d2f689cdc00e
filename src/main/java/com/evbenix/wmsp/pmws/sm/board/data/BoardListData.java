/*
 * Paging holder for a board list. It starts on page 1 with 10 rows per page, and it carries the
 * total row count and the row list for that page. No bounds are checked.
 */
package com.evbenix.wmsp.pmws.sm.board.data;

import java.util.ArrayList;

public class BoardListData {
	private int curPage = 1;				// 현재 페이지
	private int bSize = 10;					// 보여지는 row 수
	private int totCnt;						// 총 row수
	/**
	 * Raw ArrayList of rows for the current page.
	 */
	private ArrayList boardList;

	public ArrayList getBoardList() {
		return boardList;
	}
	public void setBoardList(ArrayList boardList) {
		this.boardList = boardList;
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
	 * Prints the paging fields and the row list under the prefix "BoardData{".
	 */
	public String toString() {
		return  new StringBuilder("BoardData{")
	    .append("curPage='").append(curPage).append("'\n")
	    .append("bSize='").append(bSize).append("'\n")
	    .append("totCnt='").append(totCnt).append("'\n")
	    .append("boardList='").append(boardList).append("'")
	    .append("}").toString();
	}
}
