/*
 * Creates a new user from the request parameters and sends the outcome to a JSP page. The user and
 * paging data are packed from the request, the manager inserts the user, and a JspMessage with a
 * success or failure type is stored on the request with the paging data.
 */
package com.evbenix.wmsp.pmws.sc.user.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.user.data.UserData;

public class UserRegisterAction extends UserAction {
	
	public UserRegisterAction() { 
		super();
	}
	public UserRegisterAction(String commandCode) {
		super(commandCode);
	}
	public UserRegisterAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}
	public UserRegisterAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	/**
	 * Any exception from packing or inserting is caught, so the method returns a response for
	 * errorPage rather than throwing.
	 */
	protected ResponseSender execute() throws Exception {
		UserData paramData = new UserData();
		PagingParameterData pagingData = new PagingParameterData();
		JspMessage jspMsg = new JspMessage();
		String nextPage = null;
		try {
			EntityDataPacker.pack(this.hsRequest, paramData);
			EntityDataPacker.pack(this.hsRequest, pagingData);
			userManager.insert(paramData);
			// The success page is chosen only after insert returns without an exception.
			nextPage = this.successPage;
			jspMsg.setType("SC0000RS");
			jspMsg.setNextUrl("#/config/usr/Search");
			jspMsg.setMessage("User registration is successfully completed.");
		} catch (Exception e) {
			e.printStackTrace();
			nextPage = this.errorPage;
			jspMsg.setType("SC0000RF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("User registration is failed.");			
		}
		// Set after the try, so both result pages get the paging values and the message.
		this.hsRequest.setAttribute("PAGE_PARAMETER", pagingData); //page attribute
		this.hsRequest.setAttribute("MESSAGE", jspMsg);
		
		return new PageResponseSender(nextPage);
	}
}
