/*
 * Prepares the edit form for one product. It loads the product record and its track and album
 * data, then uses the product's cpID to fetch a price list through CommonManager, and also loads
 * the reason data. Each result becomes a request attribute. Any exception selects errorPage, and
 * the product and status parameters are echoed back.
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

public class SingleModifyAction extends SingleAction{

	public SingleModifyAction() {
		super();
	}
	public SingleModifyAction(String commandCode) {
		super(commandCode); 
	}
	public SingleModifyAction(String commandCode, String successPage) {
		super(commandCode, successPage);  
	}
	public SingleModifyAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);  
	}

	protected ResponseSender execute() throws Exception {
		
		SingleProductData  singleproductdata  = new SingleProductData();
		TrackAlbumData     trackalbumdata     = new TrackAlbumData();
		ActionData         actiondata         = new ActionData();
		ArrayList          pricearr           = new ArrayList();
		
		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		
		nextPage = successPage;

		String selectedProduct  = hsRequest.getParameter("selectedProduct");
		
		// CommonManager is given the request before the loads, as in the detail action; no result
		// is stored.
		new CommonManager().getCpId(hsRequest);
		
		try{
			singleproductdata = singleManager.productDetail(selectedProduct);
			hsRequest.setAttribute("ProdList", singleproductdata);

			trackalbumdata = singleManager.trackAlbumDetail(selectedProduct);
			hsRequest.setAttribute("TrackAlbumList", trackalbumdata);
			
			// This call must follow productDetail, because it needs that record's cpID, which is
			// turned into a String by concatenating it with "". If the product record were null,
			// the resulting exception would be caught and lead to errorPage.
			pricearr = new CommonManager().priceByCP(singleproductdata.getCpID()+"","PT000001","P");
			hsRequest.setAttribute("PriceList", pricearr);
			
			actiondata = new CommonManager().reasonTop(selectedProduct);
			hsRequest.setAttribute("ActionList", actiondata);

			jspMessage.setMessage("Message of success");
		}catch (Exception e) {
			e.printStackTrace();
			jspMessage.setMessage("Message of fail");
			nextPage = errorPage;
		}

		// statusCD is not read by this action; it is only passed through to the page.
		hsRequest.setAttribute("selectedProduct", hsRequest.getParameter("selectedProduct"));
		hsRequest.setAttribute("statusCD", hsRequest.getParameter("statusCD"));

		hsRequest.setAttribute("message", jspMessage);
		return new PageResponseSender(nextPage);
	}
}
