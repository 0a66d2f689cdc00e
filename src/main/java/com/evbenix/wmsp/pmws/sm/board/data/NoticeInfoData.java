/*
 * Plain holder for a board ID, board name, file count and raw filter list, with getters and
 * setters that do no checking.
 */
package com.evbenix.wmsp.pmws.sm.board.data;

import java.util.ArrayList;

public class NoticeInfoData {
	private long	  boardID;
	private String    boardNM;
	/**
	 * Defaults to 0 until it is set.
	 */
	private int       fileCnt;
	private ArrayList filterList;
	public long getBoardID() {
		return boardID;
	}
	public void setBoardID(long boardID) {
		this.boardID = boardID;
	}
	public String getBoardNM() {
		return boardNM;
	}
	public void setBoardNM(String boardNM) {
		this.boardNM = boardNM;
	}
	public int getFileCnt() {
		return fileCnt;
	}
	public void setFileCnt(int fileCnt) {
		this.fileCnt = fileCnt;
	}
	public ArrayList getFilterList() {
		return filterList;
	}
	public void setFilterList(ArrayList filterList) {
		this.filterList = filterList;
	}
}
