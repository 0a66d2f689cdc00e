/*
 * Looks up the detail text for one error code through PPManager and stores it in the error_detail
 * attribute. Both the normal path and the exception path choose successPage. A failed lookup
 * therefore shows the same page with error_detail unset, while error_code is still copied back.
 */
package com.evbenix.wmsp.pmws.cm.meta.pp.action;

import com.evbenix.wmsp.pmws.cm.meta.pp.action.manager.PPManager;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.Date;

public class ConfirmErrorDetailAction extends PPAction {
	
	protected PPManager ppManager = new PPManager();
	
	public ConfirmErrorDetailAction() {
		super();
	}
	
	public ConfirmErrorDetailAction(String commandCode) {
		super(commandCode);
	}
	
	public ConfirmErrorDetailAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}
	
	public ConfirmErrorDetailAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	/**
	 * 메인 실행 로직 진입 메소드.
	 */
	@Override
	protected ResponseSender execute() throws Exception {		
		String nextPage = null;
		String errorDetail = null;
		
		Date startDate = new Date();
	  long startTime = startDate.getTime();
		/**
		* Parameter Check
		*/
		String errorCode = hsRequest.getParameter("error_code");
		// A missing error_code becomes the empty string, which is both passed to the lookup and
		// set as the error_code attribute.
		if (errorCode == null) errorCode = "";

		try {						
		  errorDetail = ppManager.searchErrDetail(errorCode);
		  hsRequest.setAttribute("error_detail", errorDetail);
			nextPage = successPage;
		} catch(Exception e) {
			nextPage = successPage;
		} 
		//end try~catch
		hsRequest.setAttribute("error_code", errorCode);
		
		Date endDate = new Date();
		long endTime = endDate.getTime();
		// Prints the elapsed milliseconds to standard output.
		System.out.println("ConfirmErrorDetialAction Running Time = " + (endTime - startTime) + "ms" );
		
		return new PageResponseSender(nextPage);
	}
	
}
