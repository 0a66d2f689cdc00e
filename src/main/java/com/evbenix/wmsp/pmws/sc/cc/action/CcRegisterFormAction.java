/*
 * Prepares the page for entering a new common code. No manager call is made: execute only packs
 * the paging parameters, picks the success page, or the error page if packing throws, and sets the
 * request attributes.
 */
package com.evbenix.wmsp.pmws.sc.cc.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

public class CcRegisterFormAction extends CcAction {

	public CcRegisterFormAction() {
		super();
	}
	
	public CcRegisterFormAction(String commandClassName) {
		super(commandClassName);
	}
	
	public CcRegisterFormAction(String commandClassName, String successPage) {
		super(commandClassName, successPage);
	}
	
	public CcRegisterFormAction(String commandClassName, String successPage, String errorPage) {
		super(commandClassName, successPage, errorPage);
	}

	protected ResponseSender execute() throws Exception {
		PagingParameterData pageParam = new PagingParameterData();
		JspMessage message = new JspMessage();
		String nextPage = null;
				
		try {
			EntityDataPacker.pack(hsRequest, pageParam);		
			
			// Reaching this line means packing succeeded; there is no other work to do.
			nextPage = this.successPage;
			message.setMessage("CommonCode registrationform is successfully completed.");			
		} catch(Exception e) {
			e.printStackTrace();
			nextPage = this.errorPage;
			message.setMessage("CommonCode registrationform is failed.");
		}
				
		// VIEW_DATA is stored as null here, while CcViewAction stores the loaded record under the
		// same name.
		hsRequest.setAttribute("VIEW_DATA", null);
		hsRequest.setAttribute("PAGE_PARAMETER", pageParam);			
		hsRequest.setAttribute("MESSAGE", message);					
		return new PageResponseSender(nextPage);
	}
}
