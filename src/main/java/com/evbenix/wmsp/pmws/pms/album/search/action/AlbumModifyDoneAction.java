/*
 * Applies a product modification. It reads the product, status, name and billing and discount
 * fields from hsRequest, resolves the user id, and passes them all to albumManager.productModify.
 * The returned map is exposed as ResultMap, and selectedProduct and statusCD are echoed back. The
 * method forwards to successPage, or to errorPage when productModify throws.
 */
package com.evbenix.wmsp.pmws.pms.album.search.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.HashMap;

public class AlbumModifyDoneAction extends AlbumAction {
	public AlbumModifyDoneAction() {
	}

	public AlbumModifyDoneAction(String commandCode) {
		super(commandCode);
	}

	public AlbumModifyDoneAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public AlbumModifyDoneAction(String commandCode, String successPage,
			String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	protected ResponseSender execute() throws Exception {

		//에러 방지용  
		
	 	HashMap        resultmap   = new HashMap();
	
		
		// nextPage 초기화
		String nextPage = null;		
		JspMessage jspMessage = new JspMessage();		
		nextPage = successPage;
		
		String selectedProduct    = null;
		String statusCD           = null;
		
		String prodNM             = null;
		String billCd             = null;
		String dcFlg              = null;
		String dcRate             = null;		
		String dcBillCd           = null;		
		
		String   dcDTFrom         = null;		
		String     dcDTTo         = null;		
		String CpID               = null;		
		String usrId              = null;
		
		selectedProduct = hsRequest.getParameter("selectedProduct");
		statusCD        = hsRequest.getParameter("statusCD");
		prodNM          = hsRequest.getParameter("prodNM");
		
		billCd =hsRequest.getParameter("billCd");
		dcFlg  =hsRequest.getParameter("dcFlg");
		dcRate =hsRequest.getParameter("dcRate");
		dcBillCd =hsRequest.getParameter("dcBillCd");
		dcDTFrom  =hsRequest.getParameter("dcDTFrom");
		dcDTTo  =hsRequest.getParameter("dcDTTo");
		
		usrId          = ((com.evbenix.wmsp.pmws.sc.security.Authenticator) hsRequest.getAttribute("_WMSP_AUTHENTICATOR_")).getUsrId();
		// A null user id falls back to "sample.user" before it is passed to productModify.
		if (usrId == null)  usrId = "sample.user";
				
		CommonManager commonmanager = new CommonManager();	   
	   
		CpID = commonmanager.getCpId(hsRequest);	
	   
		try {					
		     
			// No check or parsing happens here, so null values for absent parameters and the
			// unparsed dcRate and dates reach productModify exactly as received.
			resultmap = albumManager.productModify(selectedProduct,statusCD,prodNM,billCd,dcFlg,dcRate,dcBillCd,dcDTFrom,dcDTTo,usrId);
			hsRequest.setAttribute("ResultMap",resultmap);
									
			jspMessage.setMessage("Message of success");
			
		} catch (Exception e) {
			// On failure ResultMap is never set and nextPage switches to errorPage; the echo and
			// message below still run.
			e.printStackTrace();
			jspMessage.setMessage("Message of fail");
			nextPage = errorPage;
		}

		// Only these two inputs are echoed back to the result page, so it gets the product and
		// status of the change.
		hsRequest.setAttribute("selectedProduct",hsRequest.getParameter("selectedProduct"));	
		hsRequest.setAttribute("statusCD",hsRequest.getParameter("statusCD"));		
		hsRequest.setAttribute("message", jspMessage);
		
		
		//호출하는 페이지로 응답
		return new PageResponseSender(nextPage);

	}
}
