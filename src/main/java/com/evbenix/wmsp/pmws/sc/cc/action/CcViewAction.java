/*
 * Shows one common code. execute packs the request into a CcData only to read its code, replaces
 * that object with the record the manager returns for the code, and sets the view data, paging
 * parameters and a message on the request.
 */
package com.evbenix.wmsp.pmws.sc.cc.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.cc.data.CcData;

public class CcViewAction extends CcAction {
	
	public CcViewAction() {
		super();
	}

	public CcViewAction(String commandClassName) {
		super(commandClassName);
	}

	public CcViewAction(String commandClassName, String successPage) {
		super(commandClassName, successPage);
	}

	public CcViewAction(String commandClassName, String successPage, String errorPage) {
		super(commandClassName, successPage, errorPage);
	}

	protected ResponseSender execute() throws Exception {
		CcData data = new CcData();
		PagingParameterData pageParam = new PagingParameterData();
		JspMessage message = new JspMessage();
		String nextPage = null;
		
		try {
			EntityDataPacker.pack(hsRequest, data);
			EntityDataPacker.pack(hsRequest, pageParam);
			
			// If getData throws, data keeps the object packed from the request, so VIEW_DATA then
			// holds the request's values rather than a stored record.
			data = ccManager.getData(data.getCcCd());
			nextPage = this.successPage;
			message.setMessage("CommonCode registration is successfully completed.");			
		} catch(Exception e) {
			e.printStackTrace();
			nextPage = this.errorPage;
			message.setMessage("CommonCode registration is failed.");
		}

		hsRequest.setAttribute("VIEW_DATA", data);
		hsRequest.setAttribute("PAGE_PARAMETER", pageParam);			
		hsRequest.setAttribute("MESSAGE", message);				 						
		return new PageResponseSender(nextPage);
	}
}
