/*
 * Builds the detail view for one product and can first apply a status change to it. After any
 * change, it loads the product record, its track and album data, its related products and its
 * reason data, and stores each as a request attribute. Any exception inside the try selects
 * errorPage. The product and status parameters are echoed back for the page.
 */
package com.evbenix.wmsp.pmws.pms.single.search.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;
import com.evbenix.wmsp.pmws.pms.common.data.ActionData;
import com.evbenix.wmsp.pmws.pms.single.search.data.SingleProductData;
import com.evbenix.wmsp.pmws.pms.single.search.data.TrackAlbumData;

import java.util.ArrayList;

public class SingleDetailAction extends SingleAction{

	public SingleDetailAction() {
		super();
	}
	public SingleDetailAction(String commandCode) {
		super(commandCode); 
	}
	public SingleDetailAction(String commandCode, String successPage) {
		super(commandCode, successPage);  
	}
	public SingleDetailAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);  
	}

	protected ResponseSender execute() throws Exception {
		
		SingleProductData  singleproductdata = new SingleProductData();
		TrackAlbumData     trackalbumdata = new TrackAlbumData();
		ActionData         actiondata = new ActionData();
		ArrayList          relatedproductarr = new ArrayList();

		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		
		nextPage = successPage;

		String selectedProduct  = hsRequest.getParameter("selectedProduct");
		String statusCD         = hsRequest.getParameter("statusCD");
		String chgStatus        = hsRequest.getParameter("chgStatus");
		String reasonCode       = hsRequest.getParameter("reasonCode");
		// When the form sends no reason code, the fixed code AR000100 is used for the status
		// change.
		if(reasonCode == null || reasonCode.equals("")) reasonCode = "AR000100";

		// CommonManager is given the request before any load runs; nothing it returns is kept
		// here.
		new CommonManager().getCpId(hsRequest);
		
		// The user id comes from the authenticator object stored on the request. If that attribute
		// is absent, the cast result is null and getUsrId throws before the try, so no error page
		// is chosen. An empty id falls back to sample.user.
		String usrId          = ((com.evbenix.wmsp.pmws.sc.security.Authenticator) hsRequest.getAttribute("_WMSP_AUTHENTICATOR_")).getUsrId();
		if(usrId == null || usrId.equals("")) usrId = "sample.user";
		
		try{
			// a status change is requested only with an 8-character status code
			if(chgStatus != null && !chgStatus.equals("") && chgStatus.length() ==8){
				singleManager.oneChangeStatus(selectedProduct, statusCD, chgStatus, "", reasonCode, usrId);
				// ResultList is set only when a change ran, so the page sees it only after a
				// status update.
				hsRequest.setAttribute("ResultList", singleManager.getStatusMap());
			}

			// The loads come after the optional change, so they read the product after any update
			// has been applied.
			singleproductdata = singleManager.productDetail(selectedProduct);
			hsRequest.setAttribute("ProdList", singleproductdata);

			trackalbumdata = singleManager.trackAlbumDetail(selectedProduct);
			hsRequest.setAttribute("TrackAlbumList", trackalbumdata);

			relatedproductarr = singleManager.relatedProductDetail(selectedProduct);
			hsRequest.setAttribute("RelatedList", relatedproductarr);
			
			actiondata = new CommonManager().reasonTop(selectedProduct);
			hsRequest.setAttribute("ActionList", actiondata);

			jspMessage.setMessage("Message of success");
		}catch (Exception e) {
			e.printStackTrace();
			jspMessage.setMessage("Message of fail");
			nextPage = errorPage;
		}

		// Echoes are written outside the try, so the error page also receives the product and
		// status values.
		hsRequest.setAttribute("selectedProduct", hsRequest.getParameter("selectedProduct"));
		hsRequest.setAttribute("statusCD", hsRequest.getParameter("statusCD"));
		hsRequest.setAttribute("chgStatus", hsRequest.getParameter("chgStatus"));

		hsRequest.setAttribute("message", jspMessage);
		return new PageResponseSender(nextPage);
	}
}
