/*
 * Updates the transaction info for tr_id and user_id through PPManager with two fixed code
 * strings. It then forwards to successPage, or to errorPage if the update throws. tr_id, file_name
 * and status_cd are copied from the request and action_cd is set, so the next page gets these
 * attributes on either path.
 */
package com.evbenix.wmsp.pmws.cm.meta.pp.action;

import com.evbenix.wmsp.pmws.cm.meta.pp.action.manager.PPManager;
import com.evbenix.wmsp.pmws.cm.meta.pp.data.TransData;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.Date;

public class ExcelDownloadAction extends PPAction {
	
	protected PPManager ppManager = new PPManager();
	
	public ExcelDownloadAction() {
		super();
	}
	
	public ExcelDownloadAction(String commandCode) {
		super(commandCode);
	}
	
	public ExcelDownloadAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}
	
	public ExcelDownloadAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	/**
	 * 메인 실행 로직 진입 메소드.
	 */
	@Override
	protected ResponseSender execute() throws Exception {
		String nextPage = null;
		
		Date startDate = new Date();
	  long startTime = startDate.getTime();
	  
		/**
		* Parameter Check
		*/
		String trID = hsRequest.getParameter("tr_id");
		String userID = hsRequest.getParameter("user_id");
    // Missing tr_id or user_id become empty strings only for the update call; the attributes below
    // copy the raw parameters, which can be null.
    if (trID == null) trID = "";
    if (userID == null) userID = "";
    
		try {
			ppManager.updateTransInfo(trID, userID, "LP000002", "AN000032");
			nextPage = successPage;
			
		} catch(Exception e) {
			// Only the failure path sets excel_download_arr, and it sets it to an empty TransData.
			hsRequest.setAttribute("excel_download_arr", new TransData());
			nextPage = errorPage;
		} 
		//end try~catch
    hsRequest.setAttribute("tr_id", hsRequest.getParameter("tr_id"));    
		hsRequest.setAttribute("file_name", hsRequest.getParameter("file_name"));
		hsRequest.setAttribute("status_cd", hsRequest.getParameter("status_cd"));
		// action_cd is the same code passed to updateTransInfo.
		hsRequest.setAttribute("action_cd", "AN000032");
    

		Date endDate = new Date();
		long endTime = endDate.getTime();
		System.out.println("ExcelDownloadAction Running Time = " + (endTime - startTime) + "ms" );
		
		return new PageResponseSender(nextPage);
	} //end execute
	
} //end class
