/*
 * Lists one page of common codes. execute packs the paging parameters, turns the search type and
 * word into at most one of three filters, and asks the manager for that page. The list, the paging
 * parameters and a message then go on the request, with the list null if anything failed.
 */
package com.evbenix.wmsp.pmws.sc.cc.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.cc.data.CcListData;

public class CcSearchAction extends CcAction {

	public CcSearchAction() {
		super();
	}
	
	public CcSearchAction(String commandClassName) {
		super(commandClassName);
	}
	
	public CcSearchAction(String commandClassName, String successPage) {
		super(commandClassName, successPage);
	}
	
	public CcSearchAction(String commandClassName, String successPage, String errorPage) {
		super(commandClassName, successPage, errorPage);
	}
	
	protected ResponseSender execute() throws Exception {
		CcListData listData = null;
		PagingParameterData pageParam = null;
		JspMessage message = null;
		String nextPage = null;
		
		try {
			message = new JspMessage();
			pageParam = new PagingParameterData();
			EntityDataPacker.pack(hsRequest, pageParam);

			String ccCd = null;
			String ccNm = null;
			String availFlg = null;

			// The type is trimmed and compared without regard to case: "C" fills the code filter,
			// "N" the name filter and "S" the flag filter. For example, type " n " with word "abc"
			// gives ccNm "abc" and leaves the other two null, while any other type, or a null
			// type, leaves all three null.
			if (pageParam.getSrchType() != null && pageParam.getSrchType().trim().equalsIgnoreCase("C")) {
				ccCd = pageParam.getSrchWord();
			}

			if (pageParam.getSrchType() != null && pageParam.getSrchType().trim().equalsIgnoreCase("N")) {
				ccNm = pageParam.getSrchWord();
			}

			if (pageParam.getSrchType() != null && pageParam.getSrchType().trim().equalsIgnoreCase("S")) {
				availFlg = pageParam.getSrchWord();
			}

			listData = ccManager.getListData(
					ccCd,
					ccNm,
					availFlg,
					pageParam.getPg(),
					pageParam.getRowSize()
			);
			nextPage = this.successPage;			
			message.setMessage("CommonCode search is successfully completed.");			
		} catch(Exception e) {
			e.printStackTrace();
			nextPage = this.errorPage;
			message.setMessage("CommonCode search is failed");
		}

		hsRequest.setAttribute("LIST_DATA", listData);
		hsRequest.setAttribute("PAGE_PARAMETER", pageParam);
		hsRequest.setAttribute("MESSAGE", message);				
		return new PageResponseSender(nextPage);
	}
}
