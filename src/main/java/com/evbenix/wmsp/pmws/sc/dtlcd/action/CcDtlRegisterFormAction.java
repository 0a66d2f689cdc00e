/*
 * Prepares the page for registering a common code detail, and writes nothing. execute packs the
 * request into a CcDtlData and paging data, loads the list of common codes through a new
 * CcManager, and places all of it on the request before forwarding. The packed parameters are
 * echoed back under PARAM_DATA so the form can show them.
 */
package com.evbenix.wmsp.pmws.sc.dtlcd.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.cc.action.manager.CcManager;
import com.evbenix.wmsp.pmws.sc.cc.data.CcListData;
import com.evbenix.wmsp.pmws.sc.dtlcd.data.CcDtlData;

/**
 * <p>Common Code Detail Register Form Action Class</p>
 */
public class CcDtlRegisterFormAction extends CcDtlAction {

	public CcDtlRegisterFormAction() {
		super();
	}
	
	public CcDtlRegisterFormAction(String pCommandCode, String pSuccessPage, String pErrorPage) {
		super(pCommandCode, pSuccessPage, pErrorPage);
	}
	
	public CcDtlRegisterFormAction(String pCommandCode, String pSuccessPage) {
		super(pCommandCode, pSuccessPage);
	}
	
	public CcDtlRegisterFormAction(String pCommandCode) {
		super(pCommandCode);
	}
	
	@Override
	protected ResponseSender execute() throws Exception {
		PagingParameterData pagingData = new PagingParameterData();
		CcDtlData paramData = new CcDtlData();
		JspMessage jspMsg = new JspMessage();
		String nextPage = null;
		CcListData ccListData = null;

		try {
			EntityDataPacker.pack(hsRequest, paramData);
			EntityDataPacker.pack(hsRequest, pagingData);

			// 공통코드 리스트를 가져온다.
			CcManager ccManager = new CcManager();
			// Uses the no-argument getListData, whereas the search action calls the three-argument
			// form with all nulls.
			ccListData = ccManager.getListData();

			nextPage = successPage;
			// No message type is set on success; only the failure path sets one.
			jspMsg.setMessage("CommonCode registration is successfully completed.");
		} catch (Exception e) {
			e.printStackTrace();
			
			nextPage = errorPage;
			jspMsg.setType("SC000RFF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("Loading CommonCode registration form is failed.");
		}
		
		// If packing or the list load fails, ccListData is still null here and CC_LIST_DATA is
		// stored as null.
		hsRequest.setAttribute("CC_LIST_DATA", ccListData);
		hsRequest.setAttribute("PARAM_DATA", paramData);
		hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
		hsRequest.setAttribute("MESSAGE", jspMsg);

		return new PageResponseSender(nextPage);
	}
}
