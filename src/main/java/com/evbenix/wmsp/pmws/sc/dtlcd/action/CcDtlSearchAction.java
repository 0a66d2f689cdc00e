/*
 * Lists common code details one page at a time and forwards to the success or error page. execute
 * packs the filters and paging values from the request, fetches one page through the manager, and
 * counts all matching rows with the same four filters. It also loads the common code list, then
 * sets the results, the echoed parameters, the paging data and a JspMessage as request attributes.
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
import com.evbenix.wmsp.pmws.sc.dtlcd.data.CcDtlListData;

/**
 * <p>Common Code Detail Search Action Class</p>
 */
public class CcDtlSearchAction extends CcDtlAction {

	public CcDtlSearchAction() {
		super();
	}
	 public CcDtlSearchAction(String pCommandCode, String pSuccessPage, String pErrorPage) {
		 super(pCommandCode, pSuccessPage, pErrorPage); // super를 부른다. 부모입장에서 초기화 해주는 역할.
	 }
	 public CcDtlSearchAction(String pCommandCode, String pSuccessPage) {
			super(pCommandCode, pSuccessPage);
	 }
	 public CcDtlSearchAction(String pCommand) {
			super(pCommand);
	 }

	@Override
	protected ResponseSender execute() throws Exception {
		// Declared outside the try so the attributes below can still be set after a failure; any
		// that was never assigned is stored as null.
		CcDtlListData listData = null;
		CcDtlData paramData = null;
		CcListData ccListData = null;
		PagingParameterData pagingData = null;
		JspMessage jspMsg = null;
		String nextPage = null;

		try {
			jspMsg = new JspMessage();
			pagingData = new PagingParameterData();
			paramData = new CcDtlData();

			EntityDataPacker.pack(hsRequest, paramData);
			EntityDataPacker.pack(hsRequest, pagingData);

			// 공통코드 상세 리스트를 가져온다.
			listData = ccDtlManager.getListData(paramData.getFullCcCd(),
											paramData.getCcCd(),
											paramData.getDtlCd(),
											paramData.getDtlNm(),
											pagingData.getPg(),
											pagingData.getRowSize());
			// The count takes the same four filters as the page query but no page number or row
			// size, so it covers all pages. For example, with 45 matching rows the list holds only
			// the requested page while totCnt becomes 45.
			int totCnt = ccDtlManager.getCount(paramData.getFullCcCd(),
											paramData.getCcCd(),
											paramData.getDtlCd(),
											paramData.getDtlNm());
			listData.setTotCnt(totCnt);

			// 공통코드 리스트를 가져온다. 
			CcManager ccManager = new CcManager();
			// Passes null for all three arguments, the same call shape the form action avoids by
			// using the no-argument version.
			ccListData = ccManager.getListData(null, null, null);

			nextPage = successPage;
			jspMsg.setMessage("CommonCode search is successfully completed.");
		} catch (Exception e) {
			e.printStackTrace();
			// Reached for a failure at any step. LIST_DATA may then hold a page whose total was
			// never set, or be null.
			nextPage = this.errorPage;
			jspMsg.setType("SC0000SF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("CommonCode search is failed");
		}

		hsRequest.setAttribute("LIST_DATA", listData);
		hsRequest.setAttribute("PARAM_DATA", paramData);
		hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
		hsRequest.setAttribute("MESSAGE", jspMsg);
		hsRequest.setAttribute("CC_LIST_DATA", ccListData);

		// 결과를 데이터와 함게 요청한 화면으로 포워딩한다.
		return new PageResponseSender(nextPage);
	}
}
