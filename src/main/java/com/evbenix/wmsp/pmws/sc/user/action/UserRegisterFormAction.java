/*
 * Prepares the user registration form without calling the manager. It packs the paging and user
 * parameters from the request and exposes them with the service site and group type codes as
 * request attributes, then forwards to the success page, or to the error page if packing fails.
 */
package com.evbenix.wmsp.pmws.sc.user.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.user.data.UserData;

public class UserRegisterFormAction extends UserAction {
	
	public UserRegisterFormAction() { 
		super();
	}
	public UserRegisterFormAction(String commandCode) {
		super(commandCode);
	}
	public UserRegisterFormAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}
	public UserRegisterFormAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	protected ResponseSender execute() throws Exception {
		UserData paramData = new UserData();
		PagingParameterData pagingData = new PagingParameterData();
		JspMessage jspMsg = new JspMessage();
		String nextPage = null;
		// A missing svcSiteCd or grpTypeCd becomes an empty string, so the attributes set below
		// are never null.
		String svcSiteCd = this.hsRequest.getParameter("svcSiteCd") != null ? this.hsRequest.getParameter("svcSiteCd") : "";
		String grpTypeCd = this.hsRequest.getParameter("grpTypeCd") != null ? this.hsRequest.getParameter("grpTypeCd") : "";
		
		try {
			// Only packing happens in the try, so a failure here is the only way this action
			// reaches errorPage.
			EntityDataPacker.pack(this.hsRequest, pagingData);
			EntityDataPacker.pack(this.hsRequest, paramData);
			// On success only the page and a message text are set; no message type is assigned on
			// this path.
			nextPage = this.successPage;
			jspMsg.setMessage("CommonCode registration is successfully completed.");
			
			
		} catch (Exception e) {
			e.printStackTrace();
			nextPage = this.errorPage;
			jspMsg.setType("SC000RFF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("Loading user registration form is failed.");
		}
		// PARAM_DATA hands the packed user values back to the form page and is set on the failure
		// path as well.
		this.hsRequest.setAttribute("PARAM_DATA", paramData);
		this.hsRequest.setAttribute("PAGE_PARAMETER", pagingData); //page attribute
		this.hsRequest.setAttribute("MESSAGE", jspMsg);
		// The two codes come straight from the request parameters, not from the packed UserData.
		this.hsRequest.setAttribute("SVC_SITE_CD", svcSiteCd);
		this.hsRequest.setAttribute("GRP_TYPE_CD", grpTypeCd);
		
		return new PageResponseSender(nextPage);
	}
}
