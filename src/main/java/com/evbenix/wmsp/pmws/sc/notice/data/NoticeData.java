package com.evbenix.wmsp.pmws.sc.notice.data;

import com.evbenix.wmsp.pmws.common.EntityData;

/**
 * @Class Name 	: NoticeData.java
 * @Description	: 게시판 Table에 대한 data class
 */
public class NoticeData implements EntityData {
	/**
	 * Numeric key of the notice. NoticeFileData also has a seqNo field, and this value can be
	 * compared with it.
	 */
	private long seqNo;			/** 일련번호 */
	private String title;		/** 제목*/
	private String descript;	/** 내용*/
	private String targetMenu;	/** 등록메뉴*/
	/**
	 * All four date fields are plain Strings. This class neither parses nor checks them, so it
	 * does not keep startDt before endDt.
	 */
	private String regDt;		/** 등록일자*/
	private String modDt;		/** 수정일자*/	
	private String startDt;		/** 공지 시작 일자 */
	private String endDt;		/** 공지 종료 일자 */	
	private String statusFlg;	/** 상태*/
	/**
	 * A primitive long, so a new instance reads 0 until it is set.
	 */
	private long readCnt;		/** 읽은 횟수*/ 
	private String regUsrId;	/** 등록자 ID*/
	private String modUsrId;	/** 수정자 ID*/ 	
	
	/**
	 * @return descript을 반환합니다.
	 */
	public String getDescript() {
		return descript;
	}
	/**
	 * @param descript 설정할 descript.
	 */
	public void setDescript(String descript) {
		this.descript = descript;
	}
	/**
	 * @return endDt을 반환합니다.
	 */
	public String getEndDt() {
		return endDt;
	}
	/**
	 * @param endDt 설정할 endDt.
	 */
	public void setEndDt(String endDt) {
		this.endDt = endDt;
	}
	/**
	 * @return modDt을 반환합니다.
	 */
	public String getModDt() {
		return modDt;
	}
	/**
	 * @param modDt 설정할 modDt.
	 */
	public void setModDt(String modDt) {
		this.modDt = modDt;
	}
	/**
	 * @return modUsrId을 반환합니다.
	 */
	public String getModUsrId() {
		return modUsrId;
	}
	/**
	 * @param modUsrId 설정할 modUsrId.
	 */
	public void setModUsrId(String modUsrId) {
		this.modUsrId = modUsrId;
	}
	/**
	 * @return readCnt을 반환합니다.
	 */
	public long getReadCnt() {
		return readCnt;
	}
	/**
	 * @param readCnt 설정할 readCnt.
	 */
	public void setReadCnt(long readCnt) {
		this.readCnt = readCnt;
	}
	/**
	 * @return regDt을 반환합니다.
	 */
	public String getRegDt() {
		return regDt;
	}
	/**
	 * @param regDt 설정할 regDt.
	 */
	public void setRegDt(String regDt) {
		this.regDt = regDt;
	}
	/**
	 * @return regUsrId을 반환합니다.
	 */
	public String getRegUsrId() {
		return regUsrId;
	}
	/**
	 * @param regUsrId 설정할 regUsrId.
	 */
	public void setRegUsrId(String regUsrId) {
		this.regUsrId = regUsrId;
	}
	/**
	 * @return seqNo을 반환합니다.
	 */
	public long getSeqNo() {
		return seqNo;
	}
	/**
	 * @param seqNo 설정할 seqNo.
	 */
	public void setSeqNo(long seqNo) {
		this.seqNo = seqNo;
	}
	/**
	 * @return startDt을 반환합니다.
	 */
	public String getStartDt() {
		return startDt;
	}
	/**
	 * @param startDt 설정할 startDt.
	 */
	public void setStartDt(String startDt) {
		this.startDt = startDt;
	}
	/**
	 * @return statusFlg을 반환합니다.
	 */
	public String getStatusFlg() {
		return statusFlg;
	}
	/**
	 * @param statusFlg 설정할 statusFlg.
	 */
	public void setStatusFlg(String statusFlg) {
		this.statusFlg = statusFlg;
	}
	/**
	 * @return targetMenu을 반환합니다.
	 */
	public String getTargetMenu() {
		return targetMenu;
	}
	/**
	 * @param targetMenu 설정할 targetMenu.
	 */
	public void setTargetMenu(String targetMenu) {
		this.targetMenu = targetMenu;
	}
	/**
	 * @return title을 반환합니다.
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @param title 설정할 title.
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Builds one "[name=value]" line per field, each ending in a newline, in field order. A
		// null String prints as "null", and descript prints in full. For example, seqNo 5 and
		// title "A" give "[seqNo=5]\n[title=A]\n..." and so on.
		StringBuffer sb = new StringBuffer();
		
		sb.append("[seqNo="); sb.append(this.seqNo); sb.append("]\n");
		sb.append("[title="); sb.append(this.title); sb.append("]\n");
		sb.append("[descript="); sb.append(this.descript); sb.append("]\n");		
		sb.append("[targetMenu="); sb.append(this.targetMenu); sb.append("]\n");
		sb.append("[regDt="); sb.append(this.regDt); sb.append("]\n");
		sb.append("[modDt="); sb.append(this.modDt); sb.append("]\n");
		sb.append("[startDt="); sb.append(this.startDt); sb.append("]\n");
		sb.append("[endDt="); sb.append(this.endDt); sb.append("]\n");
		sb.append("[statusFlg="); sb.append(this.statusFlg); sb.append("]\n");
		sb.append("[readCnt="); sb.append(this.readCnt); sb.append("]\n");
		sb.append("[regUsrId="); sb.append(this.regUsrId); sb.append("]\n");
		sb.append("[modUsrId="); sb.append(this.modUsrId); sb.append("]\n");
		
		return sb.toString();
	}
}
