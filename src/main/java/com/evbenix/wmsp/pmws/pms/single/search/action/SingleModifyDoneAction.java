/*
 * Applies a product modification from the single-product edit form: request parameters and the
 * authenticated user id pass to singleManager.productModify, and its result map is stored as the
 * ResultMap attribute. On success it forwards to successPage with a success message; any exception
 * from productModify sends it to errorPage with a fail message. Either way selectedProduct and
 * statusCD are echoed back as attributes.
 */
package com.evbenix.wmsp.pmws.pms.single.search.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.HashMap;

public class SingleModifyDoneAction extends SingleAction{

	public SingleModifyDoneAction() {
		super();
	}
	public SingleModifyDoneAction(String commandCode) {
		super(commandCode); 
	}
	public SingleModifyDoneAction(String commandCode, String successPage) {
		super(commandCode, successPage);  
	}
	public SingleModifyDoneAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);  
	}

	protected ResponseSender execute() throws Exception {
		
		HashMap            resultmap        = new HashMap();

		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		
		nextPage = successPage;

		String selectedProduct  = hsRequest.getParameter("selectedProduct");
		String statusCD         = hsRequest.getParameter("statusCD");
		String prodNM           = hsRequest.getParameter("prodNM");
		String billCd           = hsRequest.getParameter("billCd");
		String dcFlg            = hsRequest.getParameter("dcFlg");
		String dcRate           = hsRequest.getParameter("dcRate");
		String dcBillCd         = hsRequest.getParameter("dcBillCd");
		String dcDTFrom         = hsRequest.getParameter("dcDTFrom");
		String dcDTTo           = hsRequest.getParameter("dcDTTo");
		
		String usrId   = ((com.evbenix.wmsp.pmws.sc.security.Authenticator) hsRequest.getAttribute("_WMSP_AUTHENTICATOR_")).getUsrId();
		// A missing or empty user id falls back to "sample.user".
		if(usrId == null || usrId.equals("")) usrId = "sample.user";
		
		new CommonManager().getCpId(hsRequest);
		
		try{
			// Parameters go through without validation, so absent fields arrive as null; the
			// returned map replaces the empty one created above.
			resultmap = singleManager.productModify(selectedProduct, statusCD, prodNM, billCd, dcFlg, dcRate, dcBillCd, dcDTFrom, dcDTTo, usrId);
			
			hsRequest.setAttribute("ResultMap", resultmap);
			jspMessage.setMessage("Message of success");
		}catch (Exception e) {
			e.printStackTrace();
			jspMessage.setMessage("Message of fail");
			nextPage = errorPage;
		}

		// These two parameters are set after the try, so they are present on both the success and
		// the error page.
		hsRequest.setAttribute("selectedProduct", hsRequest.getParameter("selectedProduct"));
		hsRequest.setAttribute("statusCD", hsRequest.getParameter("statusCD"));

		hsRequest.setAttribute("message", jspMessage);
		return new PageResponseSender(nextPage);
	}
}
