/*
 * Handles a request for one product's detail page. It reads the selected product and an optional
 * status change from request parameters, applies the change when one is given, then loads the
 * product, track-and-album, related-product and reason data into request attributes for the page.
 * A failure in any step switches the target to errorPage, and the raw parameters plus a message
 * are always put back on the request.
 */
package com.evbenix.wmsp.pmws.pms.source.search.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;
import com.evbenix.wmsp.pmws.pms.common.data.ActionData;
import com.evbenix.wmsp.pmws.pms.source.search.data.SourceProductData;
import com.evbenix.wmsp.pmws.pms.source.search.data.TrackAlbumData;

import java.util.ArrayList;

public class SourceDetailAction extends SourceAction {

	/**
	 * Sets no command or pages itself; successPage and errorPage keep the superclass defaults.
	 */
	public SourceDetailAction() {
		
		
	}

	public SourceDetailAction(String command) {
		super(command);
		
	}

	public SourceDetailAction(String command, String successPage) {
		super(command, successPage);
	}

	public SourceDetailAction(String command, String successPage, String errorPage) {
		super(command, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {
		SourceProductData sourceproductdata = new SourceProductData();
		TrackAlbumData trackalbumdata = new TrackAlbumData();
		ActionData actiondata = new ActionData();
		ArrayList relatedproductarr = new ArrayList();
		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		nextPage = successPage;
		// 요청으로부터 가져오는 파라미터들.
	    String selectedProduct	= null ;
	    String statusCD 		= null ;
	    String chgStatus 		= null ;
	    String reasonCode 		= null ;
	    String usrId			= null ;
	    
	    // 요청으로부터 파라미터를 가져온다.
	    selectedProduct = hsRequest.getParameter("selectedProduct");
	    statusCD =  hsRequest.getParameter("statusCD");
	    chgStatus = hsRequest.getParameter("chgStatus");
	    reasonCode = hsRequest.getParameter("reasonCode");	    
	    // A missing or empty reason code falls back to this fixed code, so the status change below
	    // always gets a non-empty reason.
	    if(reasonCode ==null || reasonCode.equals("")) reasonCode = "AR000100";  //지우지말것
	    new CommonManager().getCpId(hsRequest);
	    // This runs before the try block, so if the authenticator attribute is absent or of
	    // another type, execute throws rather than routing to errorPage.
	    usrId =  ((com.evbenix.wmsp.pmws.sc.security.Authenticator) hsRequest.getAttribute("_WMSP_AUTHENTICATOR_")).getUsrId();
	    // An empty or null user id falls back to a fixed id, so the status change always records
	    // some user.
	    if(usrId==null || usrId.equals("")) {
	    	usrId ="demo.user";
	    }
	    try{	    	

			// The change runs only when chgStatus is exactly 8 characters; for example "AB123456"
			// triggers it, while "AB12" or an empty value skips it with no message.
			if (chgStatus != null && !chgStatus.equals("") && chgStatus.length() == 8) {
				sourceManager.oneChangeStatus(selectedProduct, statusCD, chgStatus, "", reasonCode, usrId);
				// ResultList is set only when a change was attempted, so the page sees it only in
				// that case.
				hsRequest.setAttribute("ResultList", sourceManager.getStatusMap());
			}	
			
			// Detail loads come after any status change in this request, so they read data after
			// that change.
			sourceproductdata = sourceManager.productDetail(selectedProduct);
			hsRequest.setAttribute("ProdList", sourceproductdata);
			
			trackalbumdata = sourceManager.trackAlbumDetail(selectedProduct);
			hsRequest.setAttribute("TrackAlbumList", trackalbumdata);
			
			relatedproductarr = sourceManager.relatedProductDetail(selectedProduct);
			hsRequest.setAttribute("RelatedList", relatedproductarr);
			
			actiondata = new CommonManager().reasonTop(selectedProduct);
			hsRequest.setAttribute("ActionList", actiondata);
	 		//메시지 생성
	 		jspMessage.setMessage("Message of success");						
		}catch (Exception e) {
	    	e.printStackTrace();
	    	jspMessage.setMessage("Message of fail");	     
	    	nextPage=errorPage;
	    }
	    
	    //전달된 모든값들을 다시 리턴해준다.	
		hsRequest.setAttribute("selectedProduct", hsRequest.getParameter("selectedProduct"));				
		hsRequest.setAttribute("statusCD", hsRequest.getParameter("statusCD"));
		hsRequest.setAttribute("chgStatus", hsRequest.getParameter("chgStatus"));
		//매세지 셋팅
		hsRequest.setAttribute("message", jspMessage);
		// Forwards to successPage, or to errorPage if the try block failed.
		return new PageResponseSender(nextPage);

	}

}
