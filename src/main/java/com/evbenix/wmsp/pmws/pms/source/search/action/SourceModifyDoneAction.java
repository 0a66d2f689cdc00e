/*
 * Handles a submitted change to a product: reads the product key, status, name, billing code and
 * discount settings from request parameters, takes the user id from the authenticator attribute,
 * and passes them to sourceManager.productModify. The resulting map and a success or fail message
 * go on the request, and the response forwards to successPage, or to errorPage if the update
 * throws.
 */
package com.evbenix.wmsp.pmws.pms.source.search.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.HashMap;

public class SourceModifyDoneAction extends SourceAction {
	
	public SourceModifyDoneAction() {

	}

	public SourceModifyDoneAction(String commandCode) {
		super(commandCode);
	}

	public SourceModifyDoneAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public SourceModifyDoneAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);	
	}
	
	/**
	 * Failures inside productModify are caught here, so they choose the error page rather than
	 * propagating to the caller.
	 */
	protected ResponseSender execute() throws Exception {
		
		HashMap resultmap = new HashMap();
		
		String nextPage =null;
		
		JspMessage jspMessage = new JspMessage();
		nextPage = this.successPage;
		
		String selectedProduct  = this.hsRequest.getParameter("selectedProduct");
		String statusCD 	= this.hsRequest.getParameter("statusCD");			
		String prodNM 	= this.hsRequest.getParameter("prodNM");
		String billCd 	= this.hsRequest.getParameter("billCd");	
		String dcFlg 	= this.hsRequest.getParameter("dcFlg");
		String dcRate 	= this.hsRequest.getParameter("dcRate");
		String dcBillCd 	= this.hsRequest.getParameter("dcBillCd");	
		String dcDTFrom 	= this.hsRequest.getParameter("dcDTFrom");		
		String dcDTTo 	= this.hsRequest.getParameter("dcDTTo");
		String usrId 	= ((com.evbenix.wmsp.pmws.sc.security.Authenticator) this.hsRequest.getAttribute("_WMSP_AUTHENTICATOR_")).getUsrId();
		
		// A null or empty id becomes a fixed default, so productModify always receives a non-empty
		// user.
		if (usrId == null || usrId.equals("") ){
			usrId = "sample.user";
		}
		
		new CommonManager().getCpId(this.hsRequest);
		
		try {
			
			//Source 수정
			resultmap = sourceManager.productModify(selectedProduct, statusCD, prodNM, billCd, dcFlg, dcRate, dcBillCd, dcDTFrom, dcDTTo, usrId);
			this.hsRequest.setAttribute("ResultMap", resultmap);		
			
			jspMessage.setMessage("Message of success");
		} catch (Exception e) {
			e.printStackTrace(); 
			jspMessage.setMessage("Message of fail");
			nextPage = this.errorPage;
		}
		
		// Set on both paths so the target page can show which product and status were submitted.
		this.hsRequest.setAttribute("selectedProduct", this.hsRequest.getParameter("selectedProduct"));
		this.hsRequest.setAttribute("statusCD", this.hsRequest.getParameter("statusCD"));
		
		this.hsRequest.setAttribute("message", jspMessage);
		return new PageResponseSender(nextPage);
	}
}
