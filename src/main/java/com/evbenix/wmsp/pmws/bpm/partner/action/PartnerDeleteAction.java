/*
 * Deletes one partner by the raw partnerID request parameter through PartnerManager. It forwards
 * to the success page with a success message, or to the error page with the exception text.
 */
package com.evbenix.wmsp.pmws.bpm.partner.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

public class PartnerDeleteAction extends PartnerAction{

	public PartnerDeleteAction(){	
		super();
	}
	
	public PartnerDeleteAction(String commandCode){
		super(commandCode);
	}
	
	public PartnerDeleteAction(String commandCode, String successPage){
		super(commandCode, successPage);
	}
	
	public PartnerDeleteAction(String commandCode, String successPage, String errorPage){
		super(commandCode, successPage, errorPage);
	}

	protected ResponseSender execute() throws Exception {
		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		
		nextPage = successPage;
		
		try{
			partnerManager.deletePartner(hsRequest.getParameter("partnerID"));
			// Only reached if deletePartner returned normally, so on the error path the page gets
			// no actionCode attribute.
			hsRequest.setAttribute("actionCode", this.getActionCommandCode());
			jspMessage.setMessage("Message of success");
		}catch(Exception e){
			e.printStackTrace();
			jspMessage.setMessage(e.toString());
			nextPage = errorPage;
		}
		// bpType is echoed back on both paths.
		hsRequest.setAttribute("bpType", hsRequest.getParameter("bpType"));
		hsRequest.setAttribute("message", jspMessage);
		
		return new PageResponseSender(nextPage);
	}
}
