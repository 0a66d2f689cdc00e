/*
 * Registers a new partner. Unless isFrm is "Y", execute builds a PartnerData from the request's
 * address, contact, period, description, bpType and userID parameters. It passes the record to
 * PartnerManager.insertPartner and stores the returned PartnerData as resultData. With isFrm equal
 * to "Y", nothing is inserted and the request goes straight to the success page. Failures forward
 * to the error page with the exception text, and unlike the other partner actions the exception is
 * not printed.
 */
package com.evbenix.wmsp.pmws.bpm.partner.action;

import com.evbenix.wmsp.pmws.bpm.partner.data.PartnerData;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

public class PartnerRegisterAction extends PartnerAction{

	public PartnerRegisterAction(){	
		super();
	}
	
	public PartnerRegisterAction(String commandCode){
		super(commandCode);
	}
	
	public PartnerRegisterAction(String commandCode, String successPage){
		super(commandCode, successPage);
	}
	
	public PartnerRegisterAction(String commandCode, String successPage, String errorPage){
		super(commandCode, successPage, errorPage);
	}

	protected ResponseSender execute() throws Exception {
		String nextPage = null;
		PartnerData resultPartnerData = null;
		JspMessage jspMessage = new JspMessage();
		PartnerData partnerData = null;
		
		nextPage = successPage;
		
		try{
			// Comparing against the literal first means a missing isFrm is simply not equal, so
			// that request takes the insert branch.
			if("Y".equals(hsRequest.getParameter("isFrm"))){
				
			}else{
				partnerData = new PartnerData();
							
				partnerData.setAddress						(hsRequest.getParameter("address"));
				partnerData.setPhoneNum						(hsRequest.getParameter("phoneNum"));
				partnerData.setFaxNum						(hsRequest.getParameter("faxNum"));
				partnerData.setZipCode						(hsRequest.getParameter("zipCode"));
				partnerData.setURL							(hsRequest.getParameter("URL"));
				partnerData.setDescription					(hsRequest.getParameter("description"));
				partnerData.setPartnerName					(hsRequest.getParameter("partnerName"));
				partnerData.setStartDate					(hsRequest.getParameter("startDate"));
				partnerData.setEndDate						(hsRequest.getParameter("endDate"));
				
				// userID is stored as the registering user, and bpType is set on the new record;
				// the modify action sets neither of these.
				partnerData.setRegUser						(hsRequest.getParameter("userID"));
				partnerData.setBpType						(hsRequest.getParameter("bpType"));
				
				partnerData.setContName						(hsRequest.getParameter("contName"));
				partnerData.setContPosition					(hsRequest.getParameter("contPosition"));
				partnerData.setContPhoneNum					(hsRequest.getParameter("contPhoneNum"));
				partnerData.setContEmail					(hsRequest.getParameter("contEmail"));
				
				resultPartnerData = partnerManager.insertPartner(partnerData);
				
				hsRequest.setAttribute("resultData", resultPartnerData);
			}
			
			
		}catch(Exception e){
			jspMessage.setMessage(e.toString());
			nextPage = errorPage;
		}
		// These attributes are set on every path, including the isFrm branch and the error path.
		hsRequest.setAttribute("bpType", hsRequest.getParameter("bpType"));
		hsRequest.setAttribute("actionCode", this.getActionCommandCode());
		hsRequest.setAttribute("message", jspMessage);
		
		return new PageResponseSender(nextPage);
	}
}
