/*
 * Updates one common code detail from request values, then forwards to the success or error page.
 * execute packs the request into a CcDtlData and paging data, and passes the whole CcDtlData to
 * the manager's update. The JspMessage and the paging data are stored on the request on both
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
 * <p>Common Code Detail Modify Action Class</p>
 */
public class CcDtlModifyAction extends CcDtlAction {

	public CcDtlModifyAction() {
		super();
	}
	 public CcDtlModifyAction(String pCommandCode, String pSuccessPage, String pErrorPage) {
		 super(pCommandCode, pSuccessPage, pErrorPage); // super를 부른다. 부모입장에서 초기화 해주는 역할.
	 }
	
	public CcDtlModifyAction(String pCommandCode, String pSuccessPage) {
		super(pCommandCode, pSuccessPage);
	}

	public CcDtlModifyAction(String pCommandCode) {
		super(pCommandCode);
	}

	@Override
	protected ResponseSender execute() throws Exception {
		CcDtlData paramData = new CcDtlData();
		PagingParameterData pagingData = new PagingParameterData();
		JspMessage jspMsg = new JspMessage();
		// Set before the try so the description is on the message whether the update succeeds or
		// fails.
		jspMsg.setDesc("Common Code");
		String nextPage = null;

		try {
			EntityDataPacker.pack(hsRequest, paramData);
			EntityDataPacker.pack(hsRequest, pagingData);
			
			ccDtlManager.update(paramData);

			nextPage = successPage;
			
			jspMsg.setType("SC0000MS");
			jspMsg.setNextUrl("#/config/cc/Search");
			jspMsg.setMessage("CommonCode modification is successfully completed.");
		} catch (Exception e) {
			e.printStackTrace();
			
			nextPage = errorPage;
			jspMsg.setType("SC0000MF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("CommonCode modification is failed.");
			
			
		}
		
		hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
		hsRequest.setAttribute("MESSAGE", jspMsg);

		return new PageResponseSender(nextPage);
	}
}
