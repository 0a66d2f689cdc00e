/*
 * Prepares a common-code detail view page. Request parameters are packed into a detail object, a
 * second detail object and paging data. The detail is then reloaded by its full code, and the
 * common-code list is fetched. Everything is stored as request attributes for the chosen JSP. A
 * nonempty "nextJsp" parameter selects the page through nextJspPage; otherwise successPage is
 * used, and any exception switches to errorPage with a failure message.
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
 * <p>Common Code Detail View Action Class</p> 
 */
public class CcDtlViewAction extends CcDtlAction {

	public CcDtlViewAction() {
		super();
	}
	 public CcDtlViewAction(String pCommandCode, String pSuccessPage, String pErrorPage) {
		 super(pCommandCode, pSuccessPage, pErrorPage); // super를 부른다. 부모입장에서 초기화 해주는 역할.
	 }
	 public CcDtlViewAction(String pCommandCode, String pSuccessPage) {
			super(pCommandCode, pSuccessPage);
	 }
	 public CcDtlViewAction(String pCommand) {
			super(pCommand);
	 }
	 
	@Override
	protected ResponseSender execute() throws Exception {
		CcDtlData data = new CcDtlData();
		CcDtlData paramData = new CcDtlData();
		CcListData ccListData = null;
		PagingParameterData pagingData = new PagingParameterData();
		JspMessage jspMsg = new JspMessage();
		String nextPage = null;
		String nextJsp = hsRequest.getParameter("nextJsp") != null?
						hsRequest.getParameter("nextJsp"):"";

		try {
			EntityDataPacker.pack(hsRequest, data);
			// A second copy is packed because data is replaced on the next line by the manager's
			// result, while paramData keeps the submitted values for the page.
			EntityDataPacker.pack(hsRequest, paramData);
			EntityDataPacker.pack(hsRequest, pagingData);
			
			data = ccDtlManager.getData(data.getFullCcCd());

			// 공통코드 리스트를 가져온다.
			CcManager ccManager = new CcManager();
			ccListData = ccManager.getListData();
		
			// The empty-string default from above makes a missing parameter fall back to
			// successPage.
			if(nextJsp != null && !nextJsp.equals("")) {
				nextPage = nextJspPage(nextJsp);
			} else {
				nextPage = successPage;
			}
			
			jspMsg.setMessage("CommonCode registration is successfully completed.");
		} catch (Exception e) {
			e.printStackTrace();
			
			nextPage = errorPage;
			jspMsg.setType("SC0000VF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("CommonCode registration is failed.");
		}
		
		// These attributes are set even after a failure, so the error page may see CC_LIST_DATA as
		// null and VIEW_DATA holding only the packed request values.
		hsRequest.setAttribute("VIEW_DATA", data);
		hsRequest.setAttribute("PARAM_DATA", paramData);
		hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
		hsRequest.setAttribute("MESSAGE", jspMsg);
		hsRequest.setAttribute("CC_LIST_DATA", ccListData);

		return new PageResponseSender(nextPage);
	}
}
