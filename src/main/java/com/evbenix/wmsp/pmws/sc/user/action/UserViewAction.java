/*
 * Shows one user's details. The request parameters are packed into three objects, and data is then
 * replaced by the stored user looked up by its usrId. The submitted values stay available as
 * PARAM_DATA next to the fetched VIEW_DATA, and the paging and filter values are passed through
 * for the next page. Navigation and failure handling follow the same pattern as the search action.
 */
package com.evbenix.wmsp.pmws.sc.user.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.user.data.UserData;

public class UserViewAction extends UserAction {
		
	public UserViewAction() { 
		super();
	}
	public UserViewAction(String commandCode) {
		super(commandCode);
	}
	public UserViewAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}
	public UserViewAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	protected ResponseSender execute() throws Exception {
		UserData data = new UserData();
		UserData paramData = new UserData();	
		PagingParameterData pagingData = new PagingParameterData();
		JspMessage jspMsg = new JspMessage();
		String nextPage = null;
		String nextJsp = this.hsRequest.getParameter("nextJsp") != null ? this.hsRequest.getParameter("nextJsp") : "";
		String svcSiteCd = this.hsRequest.getParameter("svcSiteCd") != null ? this.hsRequest.getParameter("svcSiteCd") : "";
		String grpTypeCd = this.hsRequest.getParameter("grpTypeCd") != null ? this.hsRequest.getParameter("grpTypeCd") : "";
		try {
			EntityDataPacker.pack(this.hsRequest, data);
			// A separate copy is packed so the submitted values survive after data is overwritten
			// below.
			EntityDataPacker.pack(this.hsRequest, paramData);
			EntityDataPacker.pack(this.hsRequest, pagingData);
			// Only usrId is read from the packed request data. If getData throws, data still holds
			// the packed request values.
			data = userManager.getData(data.getUsrId());
			if (nextJsp != null && !nextJsp.equals("")) {
				nextPage = nextJspPage(nextJsp);
			} else {
				nextPage = this.successPage;
			}
			jspMsg.setMessage("User registration is successfully completed.");
		} catch (Exception e) {
			e.printStackTrace();
			nextPage = this.errorPage;
			jspMsg.setType("SC0000VF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("User View is failed.");
		}
		// Set after the try/catch, so the error page also receives these attributes.
		this.hsRequest.setAttribute("PARAM_DATA", paramData);
		this.hsRequest.setAttribute("VIEW_DATA", data);
		this.hsRequest.setAttribute("PAGE_PARAMETER", pagingData); //page attribute
		this.hsRequest.setAttribute("MESSAGE", jspMsg);
		this.hsRequest.setAttribute("SVC_SITE_CD", svcSiteCd);
		this.hsRequest.setAttribute("GRP_TYPE_CD", grpTypeCd);
		
		return new PageResponseSender(nextPage);
	}
}
