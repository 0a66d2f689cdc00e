/*
 * Collects the data for the album modify form. It loads the same product, album metadata, track
 * and related-product data as the detail page and adds a provided-price list. execute stores each
 * result as a request attribute for the JSP. An exception in any step switches to the error page
 * with a failure message, and the attributes stored before it stay set.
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

public class AlbumModifyAction extends AlbumAction {
	public AlbumModifyAction() {
	}

	public AlbumModifyAction(String commandCode) {
		super(commandCode);
	}

	public AlbumModifyAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public AlbumModifyAction(String commandCode, String successPage,
			String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	/**
	 * Unlike the detail action, it never changes status. It only reads data and passes it to the
	 * form.
	 */
	protected ResponseSender execute() throws Exception {

		//에러 방지용 		
		
		AlbumProductData albumproductdata        = new AlbumProductData();
		AlbumMetaData    albummetadata           = new AlbumMetaData();
		ActionData       actiondata              = new ActionData();
		ArrayList        relatedproductarr       = new ArrayList();		
		ArrayList        albumtrackarr      		 = new ArrayList();
	 	ArrayList        pricearr      		 = new ArrayList();
		
		// nextPage 초기화
		String nextPage = null;		
		JspMessage jspMessage = new JspMessage();		
		nextPage = successPage;
		String selectedProduct    = null;
		String CpID               = null;		

		selectedProduct = hsRequest.getParameter("selectedProduct");
		
		CommonManager commonmanager = new CommonManager();	   
	   
		CpID = commonmanager.getCpId(hsRequest);	
	   
		try {					
		
			 // This lookup must come first, because the price query below takes its CP id from the
			 // product it returns.
			 albumproductdata = albumManager.productDetail(selectedProduct);
			 hsRequest.setAttribute("ProdList",albumproductdata);
			
			 albummetadata = albumManager.albumMetaDetail(selectedProduct);
			 hsRequest.setAttribute("AlbumList",albummetadata);
			
			 albumtrackarr = albumManager.albumTrackList(selectedProduct);
			 hsRequest.setAttribute("TrackMetaList",albumtrackarr);
			
			 relatedproductarr = albumManager.relatedProductDetail(selectedProduct);
			 hsRequest.setAttribute("RelatedList",relatedproductarr);
			 
			 
			 //제공가격
			 pricearr = new CommonManager().priceByCP(""+albumproductdata.getCpID(), "PT000002","P");
			 hsRequest.setAttribute("PriceList",pricearr);

			 
			 actiondata = new CommonManager().reasonTop(selectedProduct);
			 hsRequest.setAttribute("ActionList",actiondata);
			
						
			jspMessage.setMessage("Message of success");
			
		} catch (Exception e) {
			// Any exception in a lookup replaces the success page with errorPage and sets a
			// failure message.
			e.printStackTrace();
			jspMessage.setMessage("Message of fail");
			nextPage = errorPage;
		}

		// Passes the raw parameters back so the form can keep its selection after the request.
		hsRequest.setAttribute("selectedProduct",hsRequest.getParameter("selectedProduct"));	
		hsRequest.setAttribute("statusCD",hsRequest.getParameter("statusCD"));		
		hsRequest.setAttribute("message", jspMessage);
		
		
		//호출하는 페이지로 응답
		return new PageResponseSender(nextPage);

	}
}
