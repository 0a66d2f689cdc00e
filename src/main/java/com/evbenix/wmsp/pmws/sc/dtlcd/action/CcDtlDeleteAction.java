/*
 * Deletes one common code detail and forwards to the success or error page with a JspMessage
 * describing the result. execute fills a CcDtlData and a PagingParameterData from the request,
 * removes the row matching the full code, and stores the paging data under PAGE_PARAMETER on both
 * paths.
 */
package com.evbenix.wmsp.pmws.sc.dtlcd.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.dtlcd.data.CcDtlData;

/**
 * <p>Common Code delete Action Class</p>
 */
public class CcDtlDeleteAction extends CcDtlAction {

	public CcDtlDeleteAction() {
		super();
	}
	public CcDtlDeleteAction(String pCommandCode,String pSuccessPage,String pErrorPage) {
		super(pCommandCode,pSuccessPage, pErrorPage);
	}
	
	public CcDtlDeleteAction(String pCommandCode, String pSuccessPage) {
		super(pCommandCode, pSuccessPage);
	}

	public CcDtlDeleteAction(String pCommandCode) {
		super(pCommandCode);
	}
	
	@Override
	protected ResponseSender execute() throws Exception {
		CcDtlData paramData = new CcDtlData();
		PagingParameterData pagingData = new PagingParameterData();
		JspMessage jspMsg = new JspMessage();
		String nextPage = null;

		try {
			EntityDataPacker.pack(hsRequest, paramData);
			EntityDataPacker.pack(hsRequest, pagingData);
			
			// Only the full code picks the row to delete; any other fields packed into paramData
			// are not used here.
			ccDtlManager.delete(paramData.getFullCcCd());

			nextPage = successPage;
			
			jspMsg.setType("SC0000DS");
			jspMsg.setNextUrl("#/config/cc/Search");
			jspMsg.setMessage("CommonCode deletion is successfully completed.");
		} catch (Exception e) {
			e.printStackTrace();
			
			nextPage = errorPage;
			jspMsg.setType("SC0000DF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("CommonCode deletion is failed.");
		}
		
		hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
		hsRequest.setAttribute("MESSAGE", jspMsg);

		return new PageResponseSender(nextPage);
	}
}
