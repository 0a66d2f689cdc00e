/*
 * Prepares the detail view for one product chosen by the selectedProduct request parameter.
 * execute uses the inherited sourceManager and a CommonManager to fetch four things: the product
 * record, its track/album record, the price list for the product's cpID and the reasonTop result.
 * It stores each one as a request attribute, then forwards to successPage, or to errorPage on any
 * exception. The price lookup must follow the product lookup because it reads the cpID carried by
 * the product record.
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

public class SourceModifyAction extends SourceAction {

	public SourceModifyAction() {

	}

	public SourceModifyAction(String commandCode) {
		super(commandCode);
	}

	public SourceModifyAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public SourceModifyAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);	
	}

	protected ResponseSender execute() throws Exception {
		
		SourceProductData sourceproductdata = new SourceProductData();
		TrackAlbumData trackalbumdata = new TrackAlbumData();
		ActionData actiondata = new ActionData();
		
		ArrayList pricearr = new ArrayList();
		
		String nextPage =null;
		JspMessage jspMessage = new JspMessage();
		nextPage = this.successPage;
		
		String selectedProduct  = this.hsRequest.getParameter("selectedProduct");
		
		new CommonManager().getCpId(this.hsRequest);
		
		try {
			
			//Source 상세정보
			sourceproductdata = (SourceProductData)sourceManager.productDetail(selectedProduct);
			this.hsRequest.setAttribute("ProdList", sourceproductdata);
			
			//Source Track/Album 상세정보
			trackalbumdata = (TrackAlbumData)sourceManager.trackAlbumDetail(selectedProduct);
			this.hsRequest.setAttribute("TrackAlbumList", trackalbumdata);
			
			//CP별 가격 정보
			pricearr = sourceManager.priceByCP(sourceproductdata.getCpID()+"");
			this.hsRequest.setAttribute("PriceList", pricearr);
			
			//reasoncode정보
			actiondata = new CommonManager().reasonTop(selectedProduct);
			this.hsRequest.setAttribute("ActionList", actiondata);
			
			jspMessage.setMessage("Message of success");
		} catch (Exception e) {
			e.printStackTrace(); 
			jspMessage.setMessage("Message of fail");
			nextPage = this.errorPage;
		}
		
		// These echoes run whatever the outcome, so both the success and the error page can read
		// the raw parameters.
		this.hsRequest.setAttribute("selectedProduct", this.hsRequest.getParameter("selectedProduct"));
		this.hsRequest.setAttribute("statusCD", this.hsRequest.getParameter("statusCD"));
		
		this.hsRequest.setAttribute("message", jspMessage);
		return new PageResponseSender(nextPage);
	}
}
