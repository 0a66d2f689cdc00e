/*
 * Deletes one user identified by usrId and sends the outcome to a JSP page. Request parameters are
 * packed into a UserData and a PagingParameterData, the manager deletes by id, and a JspMessage
 * with a type, text and next URL is stored on the request together with the paging data.
 */
package com.evbenix.wmsp.pmws.sc.user.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.user.data.UserData;

public class UserDeleteAction extends UserAction {
		
	public UserDeleteAction() { 
		super();
	}
	public UserDeleteAction(String commandCode) {
		super(commandCode);
	}
	public UserDeleteAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}
	public UserDeleteAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	/**
	 * Exceptions from packing or deleting are caught here, so this method still returns a response
	 * that points at errorPage instead of throwing.
	 */
	protected ResponseSender execute() throws Exception {
		UserData paramData = new UserData();
		PagingParameterData pagingData = new PagingParameterData();
		JspMessage jspMsg = new JspMessage();
		String nextPage = null;
		try {
			EntityDataPacker.pack(this.hsRequest, paramData);
			EntityDataPacker.pack(this.hsRequest, pagingData);
			userManager.delete(paramData.getUsrId());		
			nextPage = this.successPage;
			jspMsg.setType("SC0000DS");
			jspMsg.setNextUrl("#/config/usr/Search");
			jspMsg.setMessage("User deletion is successfully completed.");
		} catch (Exception e) {
			// On failure the type is SC0000DF and the exception is attached to the message, so the
			// error page receives the cause.
			e.printStackTrace();
			nextPage = this.errorPage;
			jspMsg.setType("SC0000DF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("User deletion is failed.");			
		}
		// Set after the try on both paths, so the success page and the error page both receive the
		// paging values and the message.
		this.hsRequest.setAttribute("PAGE_PARAMETER", pagingData); //page attribute
		this.hsRequest.setAttribute("MESSAGE", jspMsg);
		
		return new PageResponseSender(nextPage);
	}
}
