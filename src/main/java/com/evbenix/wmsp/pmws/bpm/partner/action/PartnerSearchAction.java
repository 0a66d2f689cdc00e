/*
 * Runs a paged partner search. Execute reads searchOption, searchText, page number, page size and
 * bpType from the request and passes them all to PartnerManager.searchPartner. The resulting
 * PartnerDataList is stored as partnerList for the success page. A bad number or any other
 * exception routes to the error page with the exception text.
 */
package com.evbenix.wmsp.pmws.bpm.partner.action;

import com.evbenix.wmsp.pmws.bpm.partner.data.PartnerDataList;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

public class PartnerSearchAction extends PartnerAction{

	public PartnerSearchAction(){	
		super();
	}
	
	public PartnerSearchAction(String commandCode){
		super(commandCode);
	}
	
	public PartnerSearchAction(String commandCode, String successPage){
		super(commandCode, successPage);
	}
	
	public PartnerSearchAction(String commandCode, String successPage, String errorPage){
		super(commandCode, successPage, errorPage);
	}

	protected ResponseSender execute() throws Exception {
		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		
		nextPage = successPage;
		
		try{
			String searchOption = hsRequest.getParameter("searchOption");
			String searchText = hsRequest.getParameter("searchText");
			// A missing pg or rowCnt defaults to page 1 and 10 rows. A non-numeric value throws
			// NumberFormatException and selects errorPage.
			int pg = Integer.parseInt(StringUtil.nvl(hsRequest.getParameter("pg"),"1"));
			int rowCnt = Integer.parseInt(StringUtil.nvl(hsRequest.getParameter("rowCnt"),"10"));
			String bpType = hsRequest.getParameter("bpType");
			// A null or empty bpType defaults to "BP000001".
			if(bpType==null || "".equals(bpType)) bpType = "BP000001";
			
			PartnerDataList dataList = partnerManager.searchPartner(searchOption, searchText, pg, rowCnt, bpType);
			
			hsRequest.setAttribute("actionCode", this.getActionCommandCode());
			hsRequest.setAttribute("partnerList", dataList);
			
		}catch(Exception e){
			e.printStackTrace();
			jspMessage.setMessage(e.toString());
			nextPage = errorPage;
		}
		// message is set on both paths.
		hsRequest.setAttribute("message", jspMessage);
		
		return new PageResponseSender(nextPage);
	}
}
