/*
 * Registers a new common code per request. execute packs the request into a CcData and paging
 * parameters, passes the CcData to the manager's insert, and then chooses the success or error
 * page with a matching message.
 */
package com.evbenix.wmsp.pmws.sc.cc.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.cc.data.CcData;

public class CcRegisterAction extends CcAction {

	public CcRegisterAction() {
		super();
	}
	
	public CcRegisterAction(String commandClassName) {
		super(commandClassName);
	}
	
	public CcRegisterAction(String commandClassName, String successPage) {
		super(commandClassName, successPage);
	}
	
	public CcRegisterAction(String commandClassName, String successPage, String errorPage) {
		super(commandClassName, successPage, errorPage);
	}
	
	protected ResponseSender execute() throws Exception {
		CcData param = new CcData();
		PagingParameterData pageParam = new PagingParameterData();
		JspMessage message = new JspMessage();
		String nextPage = null;
		
		try {
			EntityDataPacker.pack(hsRequest, param);			
			EntityDataPacker.pack(hsRequest, pageParam);			

			ccManager.insert(param);
			nextPage = this.successPage;		
			message.setMessage("CommonCode registration is successfully completed.");
		} catch(Exception e) {
			// A failed pack or insert ends here; the exception is printed, not rethrown, and the
			// error page is returned like a normal result.
			e.printStackTrace();
			nextPage = this.errorPage;
			message.setMessage("CommonCode registration is failed.");
		}
		
		// The paging parameters go back on both paths, so the next page receives the same search
		// and page values.
		hsRequest.setAttribute("PAGE_PARAMETER", pageParam);			
		hsRequest.setAttribute("MESSAGE", message);										
		return new PageResponseSender(nextPage);
	}
}
