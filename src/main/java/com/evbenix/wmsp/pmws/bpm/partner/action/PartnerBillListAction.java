/*
 * Lists the bills of one partner. Execute parses the partnerID request parameter and asks the
 * PartnerManager for that partner's bills. It then stores them, with the id and name echoed back,
 * as request attributes for the success page. Any failure goes to the error page with the
 * exception text as the message.
 */
package com.evbenix.wmsp.pmws.bpm.partner.action;

import com.evbenix.wmsp.pmws.bpm.partner.data.BillDataList;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

public class PartnerBillListAction extends PartnerAction{

	public PartnerBillListAction(){	
		super();
	}
	
	public PartnerBillListAction(String commandCode){
		super(commandCode);
	}
	
	public PartnerBillListAction(String commandCode, String successPage){
		super(commandCode, successPage);
	}
	
	public PartnerBillListAction(String commandCode, String successPage, String errorPage){
		super(commandCode, successPage, errorPage);
	}

	protected ResponseSender execute() throws Exception {
		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		
		nextPage = successPage;
		
		StringUtil strUtil = null;
		
		try{
			// A missing or non-numeric partnerID makes parseInt throw, which lands in the catch
			// and selects errorPage.
			int partnerID = Integer.parseInt(hsRequest.getParameter("partnerID"));
			
			BillDataList dataList = partnerManager.listPartnerBill(partnerID);
			
			hsRequest.setAttribute("partnerID", hsRequest.getParameter("partnerID"));
			hsRequest.setAttribute("partnerName", hsRequest.getParameter("partnerName"));
			hsRequest.setAttribute("partnerList", dataList);
			
		}catch(Exception e){
			e.printStackTrace();
			jspMessage.setMessage(e.toString());
			nextPage = errorPage;
		}
		// Set on both the success and error paths, so the JSP always finds actionCode and message.
		hsRequest.setAttribute("actionCode", this.getActionCommandCode());
		hsRequest.setAttribute("message", jspMessage);
		
		return new PageResponseSender(nextPage);
	}
}
