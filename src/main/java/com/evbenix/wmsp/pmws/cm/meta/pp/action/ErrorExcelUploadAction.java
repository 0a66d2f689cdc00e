/*
 * Takes a multipart upload of an error spreadsheet for a transaction and records it through
 * PPManager. FileUploader parses the request, and its form values fill a new TransData. The
 * transaction insert receives that TransData, the same uploader and two fixed code strings. Form
 * values are read from the uploader, not from hsRequest. Any exception sends the response to
 * errorPage, and action_cd is set to a fixed code on both paths.
 */
package com.evbenix.wmsp.pmws.cm.meta.pp.action;

import com.evbenix.wmsp.fw.servlet.FileUploader;
import com.evbenix.wmsp.pmws.cm.meta.pp.action.manager.PPManager;
import com.evbenix.wmsp.pmws.cm.meta.pp.data.TransData;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.Date;

public class ErrorExcelUploadAction extends PPAction {
	
	protected PPManager ppManager = new PPManager();
	/**
	 * A new uploader is created on each execute call; the catch block and the code after it read
	 * status_cd from it.
	 */
	protected FileUploader fileUploader;
	
	public ErrorExcelUploadAction() {
		super();
	}
	
	public ErrorExcelUploadAction(String commandCode) {
		super(commandCode);
	}
	
	public ErrorExcelUploadAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}
	
	public ErrorExcelUploadAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	/**
	 * 메인 실행 로직 진입 메소드.
	 */
	@Override
	protected ResponseSender execute() throws Exception {
		TransData transData = null;
		String nextPage = null;
		
		Date startDate = new Date();
	  long startTime = startDate.getTime();
		/**
		* Parameter Check
		*/
		try {
			transData = new TransData();
			fileUploader = new FileUploader(hsRequest);
      
      /** 파일업로드 **/
      fileUploader.fileUpload();
      
      // parseInt makes a missing or non-numeric tr_id throw, which skips the insert and sends the
      // request to errorPage.
      transData.setTrID(Integer.parseInt(fileUploader.getParameter("tr_id")));
      // The original file name comes from the upload_file field, while file_name below is read as
      // a separate form field.
      transData.setUploadFileName(fileUploader.getOriginalFileName("upload_file"));
      transData.setUserID(fileUploader.getParameter("user_id")); 
      transData.setConfirmFlg(fileUploader.getParameter("confirm_flag"));
      transData.setActionFlg(fileUploader.getParameter("action_flag"));
      transData.setFileName(fileUploader.getParameter("file_name"));
      transData.setUploadCnt(fileUploader.getParameter("upload_cnt"));
      
		  // The code strings are passed unchanged, and the uploader goes along with the TransData
		  // built from it.
		  ppManager.insertTransaction(transData, fileUploader, "LP000004", "AN000033");
			
			hsRequest.setAttribute("status_cd", fileUploader.getParameter("status_cd"));
			nextPage = successPage;
			
		} catch(Exception e) {
			
			hsRequest.setAttribute("status_cd", fileUploader.getParameter("status_cd"));
			nextPage = errorPage;
		
		} //end try~catch
		
		// status_cd is read from the uploader and set again after whichever branch ran, so it ends
		// with the same value on both paths.
		hsRequest.setAttribute("status_cd", fileUploader.getParameter("status_cd"));
		// This action_cd differs from the code passed to insertTransaction above.
		hsRequest.setAttribute("action_cd", "AN000034");

		Date endDate = new Date();
		long endTime = endDate.getTime();
		System.out.println("ErrorExcelUploadingAction Running Time = " + (endTime - startTime) + "ms" );
		
		return new PageResponseSender(nextPage);
	} //end execute
	
} //end class
