/*
 * Deletes one common code per request. execute fills a CcData and the paging parameters from the
 * request, passes only the code value to the manager's delete, then picks the success or error
 * page and sets a matching message. The paging parameters and the message go back on the request
 * for the next page.
 */
package com.evbenix.wmsp.pmws.sc.cc.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.cc.data.CcData;

public class CcDeleteAction extends CcAction {
	
	public CcDeleteAction() {
		super();
	}

	public CcDeleteAction(String commandClassName) {
		super(commandClassName);
	}

	public CcDeleteAction(String commandClassName, String successPage) {
		super(commandClassName, successPage);
	}

	public CcDeleteAction(String commandClassName, String successPage, String errorPage) {
		super(commandClassName, successPage, errorPage);
	}

	protected ResponseSender execute() throws Exception {
		CcData ccData = new CcData();
		PagingParameterData pagingParameterData = new PagingParameterData();
		JspMessage message = new JspMessage();
		String nextPage = null;
		
		try {
			EntityDataPacker.pack(hsRequest, ccData);			
			EntityDataPacker.pack(hsRequest, pagingParameterData);

			ccManager.delete(ccData.getCcCd());
			nextPage = this.successPage;
			message.setMessage("CommonCode deletion is successfully completed.");			
		} catch(Exception e) {
			// Any exception, from packing or from the delete, is caught here, so the error page is
			// shown instead of the exception leaving execute.
			e.printStackTrace();
			nextPage = this.errorPage;
			message.setMessage("CommonCode deletion is failed.");
		}

		
		hsRequest.setAttribute("PAGE_PARAMETER", pagingParameterData);			
		hsRequest.setAttribute("MESSAGE", message);		
		return new PageResponseSender(nextPage);
	}

}
