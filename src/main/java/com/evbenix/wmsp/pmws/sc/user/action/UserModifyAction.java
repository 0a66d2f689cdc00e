/*
 * Updates a user from the request parameters and sends the result to a JSP page. The user and
 * paging data are packed from the request and passed to the manager's update. On success the next
 * URL is the caller's nextJsp if given, otherwise the user search view.
 */
package com.evbenix.wmsp.pmws.sc.user.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.user.data.UserData;

public class UserModifyAction extends UserAction {
	
	public UserModifyAction() { 
		super();
	}
	public UserModifyAction(String commandCode) {
		super(commandCode);
	}
	public UserModifyAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}
	public UserModifyAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	protected ResponseSender execute() throws Exception {
		UserData paramData = new UserData();
		PagingParameterData pagingData = new PagingParameterData();
		JspMessage jspMsg = new JspMessage();
		jspMsg.setDesc("User");
		String nextPage = null;
		// Read before the try so the optional return target is known whichever path runs.
		String nextJsp = this.hsRequest.getParameter("nextJsp");
		try {
			EntityDataPacker.pack(this.hsRequest, paramData);
			EntityDataPacker.pack(this.hsRequest, pagingData);
			userManager.update(paramData);
			nextPage = this.successPage;
			jspMsg.setType("SC0000MS");
			// A blank value falls back to the default, for example nextJsp of "  " trims to "" and
			// the search URL is used.
			if (nextJsp != null && !nextJsp.trim().equals("")) {
				jspMsg.setNextUrl(nextJsp);
			} else {
				jspMsg.setNextUrl("#/config/usr/Search");
			}
			jspMsg.setMessage("User modification is successfully completed.");
		} catch (Exception e) {
			e.printStackTrace();
			nextPage = this.errorPage;
			// An exception whose message is exactly SC000WPE becomes its own message type with no
			// throwable attached; any other failure gets SC0000MF and carries the exception.
			if(("SC000WPE").equals(e.getMessage())){
				jspMsg.setType("SC000WPE");
			}else{
				jspMsg.setType("SC0000MF");
				jspMsg.setThrowable(e);
			}
			jspMsg.setMessage("User modification is failed.");
		}
		// Both attributes are set on the success and the error path alike.
		this.hsRequest.setAttribute("PAGE_PARAMETER", pagingData); //page attribute
		this.hsRequest.setAttribute("MESSAGE", jspMsg);
		
		return new PageResponseSender(nextPage);
	}
}
