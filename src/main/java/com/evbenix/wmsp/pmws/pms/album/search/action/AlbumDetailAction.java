/*
 * Loads everything about one album product for the detail page and can first apply a status change
 * to it. execute reads the request parameters, asks the shared AlbumManager for product, album
 * metadata, track and related-product data, and stores each result as a request attribute for the
 * JSP. A failure in any lookup sends the request to the error page, and the attributes stored
 * before the failure stay set.
 */
package com.evbenix.wmsp.pmws.pms.album.search.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.album.search.data.AlbumMetaData;
import com.evbenix.wmsp.pmws.pms.album.search.data.AlbumProductData;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;
import com.evbenix.wmsp.pmws.pms.common.data.ActionData;

import java.util.ArrayList;

public class AlbumDetailAction extends AlbumAction {
	public AlbumDetailAction() {
	}

	public AlbumDetailAction(String commandCode) {
		super(commandCode);
	}

	public AlbumDetailAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public AlbumDetailAction(String commandCode, String successPage,
			String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	/**
	 * Runs in a fixed order: optional status change, then the lookups, then the echoed attributes.
	 * Because the change runs first, the detail data loaded afterwards already shows the new
	 * status.
	 */
	protected ResponseSender execute() throws Exception {

		//에러 방지용 
		AlbumProductData albumproductdata        = new AlbumProductData();
		AlbumMetaData    albummetadata           = new AlbumMetaData();
		ActionData       actiondata              = new ActionData();
		ArrayList        relatedproductarr       = new ArrayList();	
		ArrayList        albumtrackarr      		 = new ArrayList();
		
		// nextPage 초기화
		String nextPage = null;

		//Message 설정
		JspMessage jspMessage = new JspMessage();

		nextPage = this.successPage;
		String selectedProduct    = null;
		String statusCD           = null;
		
		String CpID               = null;		
		String chgStatus          = null;
		String reasonCode         = null;		
		String usrId      = null;

		selectedProduct = hsRequest.getParameter("selectedProduct");
		statusCD        = hsRequest.getParameter("statusCD");
		chgStatus       = hsRequest.getParameter("chgStatus");
		reasonCode      = hsRequest.getParameter("reasonCode");
		// A missing or empty reason code defaults to AR000100, so the status change always
		// receives a reason.
		if (reasonCode ==  null || reasonCode.equals("")) reasonCode = "AR000100";
		// The user id comes from the authenticator object that the security layer stores on the
		// request. This call runs before the try block, so anything it throws is not turned into
		// the error page.
		usrId      = ((com.evbenix.wmsp.pmws.sc.security.Authenticator) hsRequest.getAttribute("_WMSP_AUTHENTICATOR_")).getUsrId();
		if (usrId == null)  usrId = "sample.user";
			
		
		
				
		CommonManager commonmanager = new CommonManager();	   
	   
		CpID = commonmanager.getCpId(hsRequest);	
	   
		try {

			// A status change runs only when chgStatus is exactly 8 characters long; for example,
			// a 7-character value skips the change and the page simply shows the details.
			if (chgStatus !=null && !chgStatus.equals("") && chgStatus.length()==8){								
				
				albumManager.oneChangeStatus(selectedProduct,statusCD,  chgStatus, "", reasonCode, usrId);					
				// The result of the change is read from the manager right after oneChangeStatus
				// returns, so these two calls must stay together and in this order.
				hsRequest.setAttribute("ResultList",albumManager.getStatusMap());					
			}
			
		
			 albumproductdata = albumManager.productDetail(selectedProduct);
			 hsRequest.setAttribute("ProdList",albumproductdata);
			
			 albummetadata = albumManager.albumMetaDetail(selectedProduct);
			 hsRequest.setAttribute("AlbumList",albummetadata);
			
			 albumtrackarr = albumManager.albumTrackList(selectedProduct);
			 hsRequest.setAttribute("TrackMetaList",albumtrackarr);
			
			 relatedproductarr = albumManager.relatedProductDetail(selectedProduct);
			 hsRequest.setAttribute("RelatedList",relatedproductarr);
			
			 actiondata = new CommonManager().reasonTop(selectedProduct);
			 hsRequest.setAttribute("ActionList",actiondata);
			
						
			jspMessage.setMessage("Message of success");
			
		} catch (Exception e) {
			// Any exception from the change or the lookups replaces the success page with
			// errorPage and sets a failure message.
			e.printStackTrace();
			jspMessage.setMessage("Message of fail");
			nextPage = errorPage;
		}

		// Echoes the raw request values so the JSP can rebuild its links and forms whether the
		// lookups succeeded or failed.
		hsRequest.setAttribute("selectedProduct",hsRequest.getParameter("selectedProduct"));	
		hsRequest.setAttribute("statusCD",hsRequest.getParameter("statusCD"));		
		hsRequest.setAttribute("message", jspMessage);
		
		
		//호출하는 페이지로 응답
		return new PageResponseSender(nextPage);

	}
}
