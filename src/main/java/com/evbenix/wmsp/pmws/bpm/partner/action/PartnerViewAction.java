/*
 * Loads one partner's details through PartnerManager.viewPartner, using the raw partnerID
 * parameter. The details are stored as partnerInfo, with bpType echoed back, for the success page.
 * On any exception it forwards to the error page with the exception text.
 */
package com.evbenix.wmsp.pmws.bpm.partner.action;

import com.evbenix.wmsp.pmws.bpm.partner.data.PartnerData;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

public class PartnerViewAction extends PartnerAction{

	public PartnerViewAction(){	
		super();
	}
	
	public PartnerViewAction(String commandCode){
		super(commandCode);
	}
	
	public PartnerViewAction(String commandCode, String successPage){
		super(commandCode, successPage);
	}
	
	public PartnerViewAction(String commandCode, String successPage, String errorPage){
		super(commandCode, successPage, errorPage);
	}

	protected ResponseSender execute() throws Exception {
		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		
		nextPage = successPage;
		
		try{
			// The id is passed on as a string, with no parsing in this method.
			PartnerData partnerData = partnerManager.viewPartner(hsRequest.getParameter("partnerID"));
			
			// actionCode and bpType are only set when viewPartner returns normally, while message
			// is set on both paths.
			hsRequest.setAttribute("actionCode", this.getActionCommandCode());
			hsRequest.setAttribute("partnerInfo", partnerData);
			hsRequest.setAttribute("bpType", hsRequest.getParameter("bpType"));
			
			nextPage = successPage;
			
		}catch(Exception e){
			e.printStackTrace();
			jspMessage.setMessage(e.toString());
			nextPage = errorPage;
		}
		hsRequest.setAttribute("message", jspMessage);
		
		return new PageResponseSender(nextPage);
	}
}
