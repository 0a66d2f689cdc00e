/*
 * Asks RightManager.rightsNameSearchCount for the count matching the drmSysId and rightNm request
 * parameters and exposes it as an Integer in rightNmCount, forwarding to the error page if the
 * query throws.
 */
package com.evbenix.wmsp.pmws.rm.right.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

public class RightElementNameCheckAction extends RightAction {
	public RightElementNameCheckAction() {

	}

	public RightElementNameCheckAction(String commandCode) {
		super(commandCode);
	}

	public RightElementNameCheckAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public RightElementNameCheckAction(String commandCode, String successPage,
			String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	@Override
	protected ResponseSender execute() throws Exception {
		int resultCnt = 0; 
		String nextPage = null;
		
		String drmSysId = hsRequest.getParameter("drmSysId");
		String rightName = hsRequest.getParameter("rightNm");
		
		try {
			resultCnt = rightManager.rightsNameSearchCount(drmSysId, rightName);			
			hsRequest.setAttribute("rightNmCount", new Integer(resultCnt));
			
			nextPage = successPage;
		} catch(Exception e) {
			nextPage = errorPage;
		} 
		
		// Both inputs are echoed after the try on either path, so the result page can show which
		// system and name were checked.
		hsRequest.setAttribute("drmSysId", hsRequest.getParameter("drmSysId"));
		hsRequest.setAttribute("rightNm", hsRequest.getParameter("rightNm"));
		
		return new PageResponseSender(nextPage);
	}

}
