/*
 * Updates an existing partner. Execute copies the address, contact, period and description fields
 * from the request into a new PartnerData and sets the partner id and the modifying user. It
 * passes the record to PartnerManager.updatePartner and stores the returned value as resultData.
 * Any exception, including a bad partnerID, sends the user to the error page with the exception
 * text. actionCode, message and bpType are set on both paths.
 */
package com.evbenix.wmsp.pmws.bpm.partner.action;

import com.evbenix.wmsp.pmws.bpm.partner.data.PartnerData;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

public class PartnerModifyAction extends PartnerAction{

	public PartnerModifyAction(){	
		super();
	}
	
	public PartnerModifyAction(String commandCode){
		super(commandCode);
	}
	
	public PartnerModifyAction(String commandCode, String successPage){
		super(commandCode, successPage);
	}
	
	public PartnerModifyAction(String commandCode, String successPage, String errorPage){
		super(commandCode, successPage, errorPage);
	}

	protected ResponseSender execute() throws Exception {
		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		PartnerData partnerData = null;
		nextPage = successPage;
		
		try{
			
			// Fields are copied as raw strings. The only conversion is partnerID, so a null or
			// non-numeric id is the one parse failure this block raises itself.
			partnerData = new PartnerData();
			partnerData.setAddress(hsRequest.getParameter("address"));
			partnerData.setPhoneNum(hsRequest.getParameter("phoneNum"));
			partnerData.setFaxNum(hsRequest.getParameter("faxNum"));
			partnerData.setZipCode(hsRequest.getParameter("zipCode"));
			partnerData.setURL(hsRequest.getParameter("URL"));
			partnerData.setDescription(hsRequest.getParameter("description"));
			partnerData.setPartnerName(hsRequest.getParameter("partnerName"));
			partnerData.setStartDate(hsRequest.getParameter("startDate"));
			partnerData.setEndDate(hsRequest.getParameter("endDate"));
			
			partnerData.setPartnerID(Integer.parseInt(hsRequest.getParameter("partnerID")));
			// The userID parameter is recorded as the modifying user. No registering user or
			// bpType is set here.
			partnerData.setModUser(hsRequest.getParameter("userID"));
			
			partnerData.setContName(hsRequest.getParameter("contName"));
			partnerData.setContPosition(hsRequest.getParameter("contPosition"));
			partnerData.setContPhoneNum(hsRequest.getParameter("contPhoneNum"));
			partnerData.setContEmail(hsRequest.getParameter("contEmail"));
			
			hsRequest.setAttribute("resultData", partnerManager.updatePartner(partnerData));
			
		}catch(Exception e){
			e.printStackTrace();
			jspMessage.setMessage(e.toString());
			nextPage = errorPage;
		}
		hsRequest.setAttribute("actionCode", this.getActionCommandCode());
		hsRequest.setAttribute("message", jspMessage);
		hsRequest.setAttribute("bpType", hsRequest.getParameter("bpType"));
		return new PageResponseSender(nextPage);
	}
}
