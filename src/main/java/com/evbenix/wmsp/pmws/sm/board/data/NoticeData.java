/*
 * Mutable bean for one post in a board. It holds the post's ID, its board, the IDs of the posts
 * before and after it, and its title and body. It also carries flags, its reply position, validity
 * dates, read count, audit fields, attached file info and fields for multi-value input. Each field
 * has a plain getter and setter with no checks.
 */
package com.evbenix.wmsp.pmws.sm.board.data;

import java.util.ArrayList;

public class NoticeData {
	/**
	 * Defaults to 0 until it is set.
	 */
	private long noticeID = 0;
	/**
	 * Defaults to 0, like noticeID.
	 */
	private long boardID = 0;
	/**
	 * Without a set call it stays 0.
	 */
	private long prevID;			// 같은 보드내의 전 게시물 _ID
	private long nextID;			// 같은 보드내의 다음 게시물 _ID    
	/**
	 * Plain text, with no length or null check.
	 */
	private String title;
	private String descript;		/* 게시글 */
	private String editFlag;		// 에디터에 들어간 데이터여부(Y or N)
	/**
	 * Defaults to 0.
	 */
	private long parentSeqNO = 0;	// 부모글ID 
	private int directNode = 0;    	// 레벨 (일단 0)
	private String typeFlag;	    // 공지사 or 일반 (N:일반 , Y:공지)
	/**
	 * A single String here, whereas BoardData keeps filterVal as an ArrayList.
	 */
	private String filterVal;       // FLM에서 해당Board에 대해서
	private String noticeActFlag;	/* 사용여부(Y or N) */  
	private String startDT;			/* 시작일시 */
	private String endDT;			/* 종료일시 */
	/**
	 * Starts at 0. The setter replaces the count and does not add to it.
	 */
	private int readCnt = 0;		/* 조회수 */
	private String regDT;           /* 등록일시 */
	private String modDT;           /* 수정일시 */
    private String usrID;			/* 서비스 사용자 ID */

    private String regUsrID;        /* 등록한 사용자 ID */
    private String modUsrID;        /* 수정한 사용자 ID */

    /**
     * Raw ArrayList whose element type is not fixed here.
     */
    private ArrayList fileInfos;

	/**
	 * Array field set as a whole by its setter.
	 */
	private String[] noticeList;
	/**
	 * Free-form string with no parsing in this class.
	 */
	private String noticeIDChk;

    public long getNextID() {
		return nextID;
	}
	/**
	 * No check is made that the ID belongs to the same board.
	 */
	public void setNextID(long nextID) {
		this.nextID = nextID;
	}
	public long getPrevID() {
		return prevID;
	}
	public void setPrevID(long prevID) {
		this.prevID = prevID;
	}
	public long getBoardID() {
		return boardID;
	}
	public void setBoardID(long boardID) {
		this.boardID = boardID;
	}
	public String getUsrID() {
		return usrID;
	}
	public void setUsrID(String usrID) {
		this.usrID = usrID;
	}
	public String getDescript() {
		return descript;
	}
	public void setDescript(String descript) {
		this.descript = descript;
	}
	public int getDirectNode() {
		return directNode;
	}
	public void setDirectNode(int directNode) {
		this.directNode = directNode;
	}
	public String getEditFlag() {
		return editFlag;
	}
	public void setEditFlag(String editFlag) {
		// Stored as given; no Y or N check is made.
		this.editFlag = editFlag;
	}
	public String getEndDT() {
		return endDT;
	}
	public void setEndDT(String endDT) {
		this.endDT = endDT;
	}
	public ArrayList getFileInfos() {
		return fileInfos;
	}
	public void setFileInfos(ArrayList fileInfos) {
		// Stores the caller's list reference, so later changes to that list show through.
		this.fileInfos = fileInfos;
	}
	public String getFilterVal() {
		return filterVal;
	}
	public void setFilterVal(String filterVal) {
		this.filterVal = filterVal;
	}

	public String getModDT() {
		return modDT;
	}
	public void setModDT(String modDT) {
		this.modDT = modDT;
	}
	public String getModUsrID() {
		return modUsrID;
	}
	public void setModUsrID(String modUsrID) {
		this.modUsrID = modUsrID;
	}
	public String getNoticeActFlag() {
		return noticeActFlag;
	}
	public void setNoticeActFlag(String noticeActFlag) {
		// Stored as given; no Y or N check is made.
		this.noticeActFlag = noticeActFlag;
	}
	public long getNoticeID() {
		return noticeID;
	}
	public void setNoticeID(long noticeID) {
		this.noticeID = noticeID;
	}
	public String getNoticeIDChk() {
		return noticeIDChk;
	}
	public void setNoticeIDChk(String noticeIDChk) {
		this.noticeIDChk = noticeIDChk;
	}
	public String[] getNoticeList() {
		return noticeList;
	}
	public void setNoticeList(String[] noticeList) {
		// Stores the caller's array reference.
		this.noticeList = noticeList;
	}
	public long getParentSeqNO() {
		return parentSeqNO;
	}
	public void setParentSeqNO(long parentSeqNO) {
		// Any long value is accepted, including a post's own ID.
		this.parentSeqNO = parentSeqNO;
	}
	public int getReadCnt() {
		return readCnt;
	}
	public void setReadCnt(int readCnt) {
		// Overwrites the count directly, with no increment logic.
		this.readCnt = readCnt;
	}
	public String getRegDT() {
		return regDT;
	}
	public void setRegDT(String regDT) {
		this.regDT = regDT;
	}
	public String getRegUsrID() {
		return regUsrID;
	}
	public void setRegUsrID(String regUsrID) {
		this.regUsrID = regUsrID;
	}
	public String getStartDT() {
		return startDT;
	}
	public void setStartDT(String startDT) {
		this.startDT = startDT;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTypeFlag() {
		return typeFlag;
	}
	public void setTypeFlag(String typeFlag) {
		// Stored as given; no N or Y check is made.
		this.typeFlag = typeFlag;
	}
	/**
	 * Prints under the prefix "BbsData{", one field per line. prevID, nextID, noticeActFlag,
	 * usrID, noticeList and noticeIDChk are left out, and filterVal is appended at two points.
	 */
	public String toString() {
		return new StringBuilder("BbsData{")
		.append("noticeID='").append(noticeID).append("'\n")
		.append("boardID='").append(boardID).append("'\n")
	    .append("title='").append(title).append("'\n")
	    .append("descript='").append(descript).append("'\n")
	    .append("editFlag='").append(editFlag).append("'\n")
	    .append("parentSeqNO='").append(parentSeqNO).append("'\n")
	    .append("directNode='").append(directNode).append("'\n")
	    .append("typeFlag='").append(typeFlag).append("'\n")
	    .append("filterVal='").append(filterVal).append("'\n")
	    .append("startDT='").append(startDT).append("'\n")
	    .append("endDT='").append(endDT).append("'\n")
	    .append("readCnt='").append(readCnt).append("'\n")
	    .append("filterVal='").append(filterVal).append("'\n")
	    .append("fileInfos='").append(fileInfos).append("'\n")
	    .append("regDT='").append(regDT).append("'\n")
	    .append("modDT='").append(modDT).append("'\n")
	    .append("regUsrID='").append(regUsrID).append("'\n")
	    .append("modUsrID='").append(modUsrID).append("'\n")
	    .append("}").toString();
	}
}
