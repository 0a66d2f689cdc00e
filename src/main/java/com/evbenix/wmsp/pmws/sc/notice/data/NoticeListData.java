package com.evbenix.wmsp.pmws.sc.notice.data;

import java.util.ArrayList;

/**
 * @Class Name 	: NoticeListData.java
 * @Description	: 게시판 조회결과에 대한 리스트 data class
 */
public class NoticeListData {
	/**
	 * Set on its own, apart from list, so it need not equal list.size().
	 */
	private long totCnt;			/** 전체 건수 */
	/**
	 * Raw ArrayList, so nothing checks the element type. The getters hand back this same list, not
	 * a copy.
	 */
	private ArrayList list;			/** 게시판 리스트 */
	private ArrayList attachList;	/** 게시판 항목별 첨부파일 리스트 */
	
	/**
	 * @return attachList을 반환합니다.
	 */
	public final ArrayList getAttachList() {
		return attachList;
	}
	/**
	 * @param attachList 설정할 attachList.
	 */
	public final void setAttachList(ArrayList attachList) {
		this.attachList = attachList;
	}
	/**
	 * @return list을 반환합니다.
	 */
	public final ArrayList getList() {
		return list;
	}
	/**
	 * @param list 설정할 list.
	 */
	public final void setList(ArrayList list) {
		this.list = list;
	}
	/**
	 * @return totCnt을 반환합니다.
	 */
	public final long getTotCnt() {
		return totCnt;
	}
	/**
	 * @param totCnt 설정할 totCnt.
	 */
	public final void setTotCnt(long totCnt) {
		this.totCnt = totCnt;
	}
}
