/*
 * Updates one common code per request. execute packs the request into a CcData and paging
 * parameters, hands the whole CcData to the manager's update, and chooses the success or error
 * page with a matching message.
 */
package com.evbenix.wmsp.pmws.sc.cc.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.cc.data.CcData;

public class CcModifyAction extends CcAction {

	public CcModifyAction() {
		super();
	}
	
	public CcModifyAction(String commandClassName) {
		super(commandClassName);
	}
	
	public CcModifyAction(String commandClassName, String successPage) {
		super(commandClassName, successPage);
	}
	
	public CcModifyAction(String commandClassName, String successPage, String errorPage) {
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
			
			// The whole packed object is passed, not just the code, so every field goes to update
			// with whatever value packing gave it.
			ccManager.update(param);
			nextPage = this.successPage;
			message.setMessage("CommonCode modification is successfully completed.");			
		} catch(Exception e) {
			e.printStackTrace();
			nextPage = this.errorPage;
			message.setMessage("CommonCode modification is failed.");
		}
		
		// Set after the try so both outcomes carry them; if packing failed, the paging object may
		// be only partly filled.
		hsRequest.setAttribute("PAGE_PARAMETER", pageParam);			
		hsRequest.setAttribute("MESSAGE", message);										
		return new PageResponseSender(nextPage);
	}
}
