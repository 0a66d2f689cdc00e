/*
 * Takes a multipart upload request and records its details. execute parses the request with
 * FileUploader, then copies the form fields and the uploaded file's original name into a
 * TransData. It passes both to PPManager.updateUploadInfo with fixed codes. Success goes to the
 * success page and any exception goes to the error page. Both paths then set status and action
 * code attributes and print the elapsed time.
 */
package com.evbenix.wmsp.pmws.cm.meta.pp.action;

import com.evbenix.wmsp.fw.servlet.FileUploader;
import com.evbenix.wmsp.pmws.cm.meta.pp.action.manager.PPManager;
import com.evbenix.wmsp.pmws.cm.meta.pp.data.TransData;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

/**
 * 액셀 파일을 행기본 정보를 등록한다.<br>
 * <br>
 */
public class ExcelUploadAction extends PPAction {

	/**
	 * Hides the ppManager field inherited from PPAction; execute calls go through this one.
	 */
	protected PPManager ppManager = new PPManager();
	/**
	 * Set on each execute call and read again after the try block to fill the status_cd attribute.
	 */
	protected FileUploader fileUploader;

	public ExcelUploadAction() {
		super();
	}

	/**
	 * @param commandCode
	 */
	public ExcelUploadAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * @param commandCode
	 * @param successPage
	 */
	public ExcelUploadAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	/**
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
	 */
	public ExcelUploadAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	/**
	 * Business Logic을 수행한다.<br>
	 * <br>
	 * @return	com.evbenix.wmsp.pmws.common.msg.ResponseSender
	 */
	protected ResponseSender execute() throws Exception {

		// local variable 선언
		TransData transData = null;
		String nextPage = null;

		// 장애점검 test
		java.util.Date startDate = new java.util.Date();
		long startTime = startDate.getTime();

		try { 
			
			// java bean 객체 생성
			transData = new TransData();
				
			fileUploader = new FileUploader(hsRequest);
			fileUploader.fileUpload();

			// A missing or non-numeric tr_id makes Integer.parseInt throw NumberFormatException,
			// which the catch turns into the error page.
			transData.setTrID(Integer.parseInt(fileUploader.getParameter("tr_id")));
			transData.setUploadFileName(fileUploader.getOriginalFileName("upload_file"));
			transData.setUserID(fileUploader.getParameter("user_id"));
			transData.setConfirmFlg(fileUploader.getParameter("confirm_flag"));
			transData.setActionFlg(fileUploader.getParameter("action_flag"));
			transData.setFileName(fileUploader.getParameter("file_name"));
			transData.setUploadCnt(fileUploader.getParameter("upload_cnt"));

			ppManager.updateUploadInfo(transData, fileUploader, "LP000004","AN000034");

			nextPage = successPage;
			
		} catch (Exception e) {
			
			// 시스템 장애 발생시 에러 페이지를 보여준다.
			nextPage = errorPage;
			
		}
		
		// The null check covers fileUploader never having been assigned, as when the FileUploader
		// constructor throws.
		hsRequest.setAttribute("status_cd", fileUploader != null ? fileUploader.getParameter("status_cd") : null);
		hsRequest.setAttribute("action_cd", "AN000034");

		// 장애점검 test
		java.util.Date endDate = new java.util.Date();
		long endTime = endDate.getTime();
		// Prints elapsed milliseconds, e.g. start 1000 and end 1250 give 250ms.
		System.out.println("ExcelUploadAction Running Time = " + (endTime - startTime) + "ms");

		// 결과페이지로 데이터 전송
		return new PageResponseSender(nextPage);
	}

}
