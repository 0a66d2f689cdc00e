/*
 * Checks a partner name through PartnerManager.checkPartnerName, passing a partner id that
 * defaults to 0. It stores the resulting count as resultList, along with the name and id echoed
 * back, for the success page.
 */
package com.evbenix.wmsp.pmws.bpm.partner.action;

import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

public class PartnerNameCheckAction extends PartnerAction{

	public PartnerNameCheckAction(){	
		super();
	}
	
	public PartnerNameCheckAction(String commandCode){
		super(commandCode);
	}
	
	public PartnerNameCheckAction(String commandCode, String successPage){
		super(commandCode, successPage);
	}
	
	public PartnerNameCheckAction(String commandCode, String successPage, String errorPage){
		super(commandCode, successPage, errorPage);
	}

	protected ResponseSender execute() throws Exception {
		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		
		nextPage = successPage;
		
		int cnt = 0;
		Integer result = null;
		
		int partnerID = 0;
		
		try{
			String tmpPartnerID = hsRequest.getParameter("partnerID");
			// A blank or whitespace-only partnerID becomes null, so it takes the "0" fallback
			// instead of failing in parseInt. For example, "  " becomes null and then 0, while
			// "12" stays 12.
			tmpPartnerID = (tmpPartnerID != null && tmpPartnerID.trim().length() == 0) ? null : tmpPartnerID;
			partnerID = Integer.parseInt(StringUtil.nvl(tmpPartnerID, "0"));
			
			cnt = partnerManager.checkPartnerName(partnerID, hsRequest.getParameter("partnerName"));
			// The count is boxed so it can be stored as a request attribute.
			result = new Integer(cnt);			
			nextPage = successPage;
			
			hsRequest.setAttribute("actionCode", this.getActionCommandCode());
			hsRequest.setAttribute("resultList", result);
			hsRequest.setAttribute("partnerName", hsRequest.getParameter("partnerName"));
			// partnerID is echoed as it was sent, not as the parsed value, so a blank id stays
			// blank here.
			hsRequest.setAttribute("partnerID", hsRequest.getParameter("partnerID"));
			
		}catch(Exception e){
			e.printStackTrace();
			jspMessage.setMessage(e.toString());
			nextPage = errorPage;
		}
		hsRequest.setAttribute("message", jspMessage);
		
		return new PageResponseSender(nextPage);
	}
}
