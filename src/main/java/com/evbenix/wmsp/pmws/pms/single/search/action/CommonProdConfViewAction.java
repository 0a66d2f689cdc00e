/*
 * Shows one product configuration. It reads prodConfID from the request and loads that
 * configuration's attribute list and its detail record through the inherited singleManager. Both
 * results are stored as request attributes for the page named by successPage, and any exception
 * from either load sends the response to errorPage.
 */
package com.evbenix.wmsp.pmws.pms.single.search.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.single.search.data.ProductConfigData;

import java.util.ArrayList;

public class CommonProdConfViewAction extends SingleAction{

	public CommonProdConfViewAction() {
		super();
	}
	public CommonProdConfViewAction(String commandCode) {
		super(commandCode); 
	}
	public CommonProdConfViewAction(String commandCode, String successPage) {
		super(commandCode, successPage);  
	}
	public CommonProdConfViewAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);  
	}

	/**
	 * Both loads share one try block, so if the detail load fails, the attribute list may already
	 * be set while the target is still switched to errorPage.
	 */
	protected ResponseSender execute() throws Exception {

		ArrayList confattrarr = new ArrayList();
		ProductConfigData confdata = new ProductConfigData();

		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		
		nextPage = successPage;

		String prodConfID   = hsRequest.getParameter("prodConfID");

		try{
			confattrarr = singleManager.productConfigAttrDetail(prodConfID);
			hsRequest.setAttribute("ConfAttrList", confattrarr);
			
			confdata = singleManager.productConfigDetail(prodConfID);
			hsRequest.setAttribute("ConfList", confdata);
			
			jspMessage.setMessage("Message of success");
		}catch (Exception e) {
			e.printStackTrace();
			jspMessage.setMessage("Message of fail");
			nextPage = errorPage;
		}

		// The raw prodConfID parameter is echoed back on both the success and the failure path, so
		// the next page can resubmit it.
		hsRequest.setAttribute("prodConfID", hsRequest.getParameter("prodConfID"));
		
		return new PageResponseSender(nextPage);
	}
}
