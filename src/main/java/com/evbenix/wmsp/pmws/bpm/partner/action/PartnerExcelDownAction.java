/*
 * Gathers partner rows for a spreadsheet download. Execute reads the search option, search text
 * and bpType from the request and asks PartnerManager.searchPartnerForExcel for the matching rows
 * as SQLRows. The rows are stored as partnerList for the success page. On any exception it
 * forwards to the error page with the exception text.
 */
package com.evbenix.wmsp.pmws.bpm.partner.action;

import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

public class PartnerExcelDownAction extends PartnerAction{

	public PartnerExcelDownAction(){	
		super();
	}
	
	public PartnerExcelDownAction(String commandCode){
		super(commandCode);
	}
	
	public PartnerExcelDownAction(String commandCode, String successPage){
		super(commandCode, successPage);
	}
	
	public PartnerExcelDownAction(String commandCode, String successPage, String errorPage){
		super(commandCode, successPage, errorPage);
	}

	protected ResponseSender execute() throws Exception {
		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		
		nextPage = successPage;
		
		StringUtil strUtil = null;
		
		SQLRows sqlRows = null;
		
		try{
			// The parameter names here are schOption and schText, unlike searchOption and
			// searchText in PartnerSearchAction.
			String searchOption = hsRequest.getParameter("schOption");
			String searchText = hsRequest.getParameter("schText");
			int pg = Integer.parseInt(StringUtil.nvl(hsRequest.getParameter("pg"),"1"));
			int rowCnt = Integer.parseInt(StringUtil.nvl(hsRequest.getParameter("rowCnt"),"10"));
			String bpType = hsRequest.getParameter("bpType");
			// A null or empty bpType falls back to "BP000001", the same default that
			// PartnerSearchAction uses.
			if(bpType==null || "".equals(bpType)) bpType = "BP000001";
			
			sqlRows = partnerManager.searchPartnerForExcel(searchOption, searchText, bpType);
			
			hsRequest.setAttribute("actionCode", this.getActionCommandCode());
			hsRequest.setAttribute("partnerList", sqlRows);
			
		}catch(Exception e){
			e.printStackTrace();
			jspMessage.setMessage(e.toString());
			nextPage = errorPage;
		}
		// message is set on both paths, while actionCode is only set on success.
		hsRequest.setAttribute("message", jspMessage);
		
		return new PageResponseSender(nextPage);
	}
}
