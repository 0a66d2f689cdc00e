/*
 * Holds one job row in a final class, so it cannot be subclassed, with a getter and setter for
 * each field and no logic beyond storing values. The job identifier, selected label identifier and
 * selected action flag are ints that default to 0. The actionFlg field and all counts, such as the
 * success, failure, remaining and upload totals, are Strings that default to null. Selected label
 * fields sit alongside the row's own label name, so one object can carry both what the row holds
 * and what was chosen.
 */
package com.evbenix.wmsp.pmws.cm.meta.pp.data;

/**
 * 작업 조회 결과 레코드 하나를 담는 Data Class
 */
public final class TransData {

	/** 작업 식별번호 */
	private int trID;

	/** 
	 * 사용자ID 
	 */
	private String userID;
	
	/** 
	 * 레이블명
	 */
	private String labelName;

	/** 
	 * 파일ID
	 */
	private String fielID;

	/** 
	 * 파일명
	 */
	private String fileName;

	/** 
	 * 등록일시 
	 */
	private String regDate;

	/**
	 * 진행상태명 정보
	 * 
	 */
	private String status;

	/**
	 * 진행상태 코드 정보 
	 */
	private String statusCD;

	/** 
	 * 액션
	 */
	private String action;
	
	/**
	 * 확인 flag
	 */
	private String confirmFlg;

	/** 
	 * 업로드 파일명
	 */
	private String uploadFileName;
	
	/** 
	 * 실행일자 
	 */
	private java.lang.String exeDate;	
	
	/**
	 * 업로드 일자
	 */
	private String uploadDate;	

	/**
	 * 앨범 수
	 */
	private String  albumCnt;	
	
	/**
	 * 아티스트 수
	 */
	private String  artistCnt;	
	
	/**
	 * 트랙 수
	 */
	private String  trackCnt;	

	/**
	 * 성공 건수
	 */
	private String  successCnt;	

	/**
	 * 실패 건수
	 */
	private String  failCnt;	

	/**
	 * 남은 건수
	 */
	private String  remainCnt;	

	/**
	 * 업로드 건수
	 */
	private String  uploadCnt;	
	
	/**
	 * 액션 flag
	 */
	private String  actionFlg;	
	
	/**
	 * 선택한 레이블ID
	 */
	private int  selLabelID;	

	/**
	 * 선택한 레이블명
	 */
	private String  selLabelName;

	/**
	 * 선택한 액션 flag
	 */
	private int  selActionFlg;	
	
		
	/**
	 * The action text and the actionFlg string are independent fields; setting one leaves the
	 * other unchanged.
	 */
	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;	
	}	
	
	public String getFileName() {
		return fileName;
	}
	
	/**
	 * The identifier accessors keep the name fielID as declared, so callers and any property
	 * binding must use getFielID and setFielID.
	 */
	public String getFielID() {
		return fielID;
	}

	public void setFielID(String fielID) {
		this.fielID = fielID;
	}
	
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}	
	
	public String getRegDate() {
		return regDate;
	}

	/**
	 * The parameter is named regData but is written to regDate, the registration date field that
	 * getRegDate returns.
	 */
	public void setRegDate(String regData) {
		this.regDate = regData;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getStatusCD() {
		return statusCD;
	}

	public void setStatusCD(String statusCD) {
		this.statusCD = statusCD;
	}

	/**
	 * Returns 0 when no job identifier has been set, since the field is an int.
	 */
	public int getTrID() {
		return trID;
	}

	public void setTrID(int trID) {
		this.trID = trID;
	}
	
	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}	
	
	/**
	 * Zero is returned both for an unset selection and for a selection stored as 0.
	 */
	public int getSelLabelID() {
		return selLabelID;
	}

	public void setSelLabelID(int selLabelID) {
		this.selLabelID = selLabelID;
	}	
	
	public String getSelLabelName() {
		return selLabelName;
	}

	public void setSelLabelName(String selLabelName) {
		this.selLabelName = selLabelName;
	}		
	
	public String getUploadFileName() {
		return uploadFileName;
	}

	public void setUploadFileName(String uploadFileName) {
		this.uploadFileName = uploadFileName;
	}

	public String getConfirmFlg() {
		return confirmFlg;
	}

	public void setConfirmFlg(String confirmFlg) {
		this.confirmFlg = confirmFlg;
	}

	public String getAlbumCnt() {
		return albumCnt;
	}

	public void setAlbumCnt(String albumCnt) {
		this.albumCnt = albumCnt;
	}

	public String getArtistCnt() {
		return artistCnt;
	}

	public void setArtistCnt(String artistCnt) {
		this.artistCnt = artistCnt;
	}

	public String getTrackCnt() {
		return trackCnt;
	}

	public void setTrackCnt(String trackCnt) {
		this.trackCnt = trackCnt;
	}

	public String getUploadDate() {
		return uploadDate;
	}

	public void setUploadDate(String uploadDate) {
		this.uploadDate = uploadDate;
	}

	/**
	 * @return Returns the exeDate.
	 */
	public java.lang.String getExeDate() {
		return exeDate;
	}
	
	/**
	 * @param exeDate The exeDate to set.
	 */
	public void setExeDate(java.lang.String exeDate) {
		this.exeDate = exeDate;
	}	

	/**
	 * Success, failure, remaining and upload counts are independent strings; no code here keeps
	 * remaining equal to uploads minus successes and failures.
	 */
	public String getFailCnt() {
		return failCnt;
	}

	public void setFailCnt(String failCnt) {
		this.failCnt = failCnt;
	}
	
	public String getRemainCnt() {
		return remainCnt;
	}

	public void setRemainCnt(String remainCnt) {
		this.remainCnt = remainCnt;
	}
	
	public String getSuccessCnt() {
		return successCnt;
	}

	public void setSuccessCnt(String successCnt) {
		this.successCnt = successCnt;
	}

	public String getUploadCnt() {
		return uploadCnt;
	}

	public void setUploadCnt(String uploadCnt) {
		this.uploadCnt = uploadCnt;
	}

	public String getActionFlg() {
		return actionFlg;
	}

	public void setActionFlg(String actionFlg) {
		this.actionFlg = actionFlg;
	}
	
	/**
	 * selActionFlg is an int while actionFlg is a String, so comparing them needs a conversion in
	 * the caller.
	 */
	public int getSelActionFlg() {
		return selActionFlg;
	}

	public void setSelActionFlg(int selActionFlg) {
		this.selActionFlg = selActionFlg;
	}		
}
