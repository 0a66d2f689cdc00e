/*
 * Mutable bean for one board: its ID, name, description, file limit, active flag and validity
 * period. It also holds registration and modification times and user IDs, plus array and list
 * fields for multi-value input. Each field has a plain getter and setter, with no validation.
 */
package com.evbenix.wmsp.pmws.sm.board.data;

import java.util.ArrayList;

public class BoardData {
    /**
     * Defaults to 0 until it is set.
     */
    private long boardID;					/* BoardID */
    private String boardNM; 				/* 게시판명 */
    private String boardDesc;				/* 게시판설명 */
    /**
     * Defaults to 0, and the setter does not check its range.
     */
    private int  fileLimitCnt;				/* 파일제한 갯수 */
	/**
	 * Stored as given; no Y or N check is made.
	 */
	private String boardActFlg;				/* 사용여부(Y or N) */
	/**
	 * Date fields are plain strings, and the setters do not check their format.
	 */
	private String startDT;					/* 시작일시 */
	private String endDT;					/* 종료일시 */
	private String regDT;                   /* 등록일시 */
	private String modDT;                   /* 수정일시 */
    private String usrID;					/* 서비스 사용자 ID */

    private String regUsrID;                /* 등록한 사용자 ID */
    private String modUsrID;                /* 수정한 사용자 ID */

    /**
     * Raw ArrayList whose element type is not fixed here; it is the only collection field that
     * toString prints.
     */
    private ArrayList filterVal;
    private String[] filter;				// 필터카운트 check

    /**
     * Array field set as a whole; no splitting happens in this class.
     */
    private String[] boardList;
	/**
	 * Free-form string with no parsing in this class.
	 */
	private String boardIDChk;

	public String getModUsrID() {
		return modUsrID;
	}
	public void setModUsrID(String modUsrID) {
		this.modUsrID = modUsrID;
	}
	public String getRegUsrID() {
		return regUsrID;
	}
	public void setRegUsrID(String regUsrID) {
		this.regUsrID = regUsrID;
	}
	public String[] getFilter() {
		return filter;
	}
	/**
	 * Stores the caller's array reference, so later changes to that array show through.
	 */
	public void setFilter(String[] filter) {
		this.filter = filter;
	}
	public String getBoardIDChk() {
		return boardIDChk;
	}
	public void setBoardIDChk(String boardIDChk) {
		this.boardIDChk = boardIDChk;
	}
	public String[] getBoardList() {
		return boardList;
	}
	/**
	 * Stores the caller's array reference.
	 */
	public void setBoardList(String[] boardList) {
		this.boardList = boardList;
	}
	/**
	 * Leaves every field at its Java default: null for objects and 0 for numbers.
	 */
	public BoardData() {
	}
	/**
	 * The int argument is widened into the long field.
	 */
	public BoardData(int boardID) {
		this.boardID = boardID;
	}
	public String getBoardActFlg() {
		return boardActFlg;
	}
	public void setBoardActFlg(String boardActFlg) {
		this.boardActFlg = boardActFlg;
	}
	public String getBoardDesc() {
		return boardDesc;
	}
	public void setBoardDesc(String boardDesc) {
		this.boardDesc = boardDesc;
	}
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
	public String getEndDT() {
		return endDT;
	}
	public void setEndDT(String endDT) {
		this.endDT = endDT;
	}
	public int getFileLimitCnt() {
		return fileLimitCnt;
	}
	public void setFileLimitCnt(int fileLimitCnt) {
		this.fileLimitCnt = fileLimitCnt;
	}
	public ArrayList getFilterVal() {
		return filterVal;
	}
	/**
	 * Stores the caller's list reference.
	 */
	public void setFilterVal(ArrayList filterVal) {
		this.filterVal = filterVal;
	}
	public String getModDT() {
		return modDT;
	}
	public void setModDT(String modDT) {
		this.modDT = modDT;
	}
	public String getRegDT() {
		return regDT;
	}
	public void setRegDT(String regDT) {
		this.regDT = regDT;
	}
	public String getStartDT() {
		return startDT;
	}
	public void setStartDT(String startDT) {
		this.startDT = startDT;
	}
	public String getUsrID() {
		return usrID;
	}
	public void setUsrID(String usrID) {
		this.usrID = usrID;
	}
	/**
	 * Prints one field per line, each ending with a quote and a newline. filter, boardList,
	 * boardIDChk, regUsrID and modUsrID are not printed.
	 */
	public String toString() {
		return  new StringBuilder("BoardData{")
	    .append("boardID=").append(boardID).append("'\n")
	    .append("boardNM='").append(boardNM).append("'\n")
	    .append("boardDesc='").append(boardDesc).append("'\n")
	    .append("fileLimitCnt='").append(fileLimitCnt).append("'\n")
	    .append("boardActFlg='").append(boardActFlg).append("'\n")
	    .append("startDT='").append(startDT).append("'\n")
	    .append("endDT='").append(endDT).append("'\n")
	    .append("regDT='").append(regDT).append("'\n")
	    .append("modDT='").append(modDT).append("'\n")
	    .append("usrID='").append(usrID).append("'\n")
	    .append("filterVal='").append(filterVal).append("'")
	    .append("}").toString();
	}
}
