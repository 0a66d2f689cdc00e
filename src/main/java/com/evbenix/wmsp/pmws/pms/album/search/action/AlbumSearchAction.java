/*
 * Handles both album search and bulk status changes for the album list page. Which one runs
 * depends on the selectedProduct parameter. A search escapes and uppercases the search text,
 * fetches one page of results and a total count, and loads the product configuration choices. A
 * status change sends the selected items to AlbumManager.changeStatus and forwards to a completion
 * page. In both cases the original parameters are echoed back so the form keeps its state.
 */
package com.evbenix.wmsp.pmws.pms.album.search.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.ArrayList;

public class AlbumSearchAction extends AlbumAction{
	public AlbumSearchAction() {}
	
	public AlbumSearchAction(String commandCode) { super(commandCode); }
	
	public AlbumSearchAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}
	
	public AlbumSearchAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	protected ResponseSender execute() throws Exception {
		String nextPage = null;
		//Message 설정
		JspMessage jspMessage = new JspMessage();			

		nextPage = successPage;		
		String usrId = null;
		int pageNumber = 1;
		int blockSize = 10;
		int totalCount = 0;
		
		String srchSelect = hsRequest.getParameter("srchSelect");
		String srchTxt = hsRequest.getParameter("srchTxt");
		if (srchTxt==null) srchTxt="";
		// Escapes the search text with '/' as the escape character, doubling slashes first so the
		// slashes added for '_' and '%' are not doubled again. For example, a_b%/ becomes a_b%//,
		// then a/_b%//, then a/_b/%//.
		srchTxt = srchTxt.replaceAll("\\/", "\\/\\/");		
		srchTxt = srchTxt.replaceAll("_", "/_");
		srchTxt = srchTxt.replaceAll("%", "\\/%");
		// The text is uppercased after escaping; the '/' escape characters are not changed by
		// this.
		srchTxt = srchTxt.toUpperCase();	
		String statusCD = hsRequest.getParameter("statusCD");
		
		CommonManager commonmanager = new CommonManager();
		String CpID = commonmanager.getCpId(hsRequest);

		
		
		String labelID = hsRequest.getParameter("labelID");
		String prodConfID = hsRequest.getParameter("prodConfID");
		String selectedProduct = hsRequest.getParameter("selectedProduct");
	    String selectedAlbum = hsRequest.getParameter("selectedAlbum");
		String chgStatus = hsRequest.getParameter("chgStatus");
		String reasonCode = hsRequest.getParameter("reasonCode");		
		// pNum and bSize default to 1 and 10 when missing or empty. A non-numeric value makes
		// Integer.parseInt throw here, before the try block, so it is not turned into the error
		// page.
		pageNumber = (hsRequest.getParameter("pNum") != null && !hsRequest.getParameter("pNum").equals("")) ? Integer.parseInt(hsRequest.getParameter("pNum")):1;
		blockSize = (hsRequest.getParameter("bSize") != null && !hsRequest.getParameter("bSize").equals("")) ? Integer.parseInt(hsRequest.getParameter("bSize")):10;
		usrId     = ((com.evbenix.wmsp.pmws.sc.security.Authenticator) hsRequest.getAttribute("_WMSP_AUTHENTICATOR_")).getUsrId();
		if (usrId == null)  usrId = "sample.user";
	
		try {
			//검색조건
			
			if(selectedProduct != null && selectedProduct.length() > 0)
			{
				
				ArrayList  resultMessageArray = albumManager.changeStatus(selectedProduct,selectedAlbum,statusCD, chgStatus, CpID, reasonCode, usrId);
				hsRequest.setAttribute("ResultList",resultMessageArray);
				
				// The completion page replaces successPage, and it is used only when changeStatus
				// returns without throwing.
				nextPage = "#/pms/album/albSrchChgDone.jsp";
				
			}else{
				ArrayList  albumSearchArray = albumManager.albumSearch(srchSelect,srchTxt, statusCD, CpID, labelID, prodConfID, pageNumber, blockSize);
				hsRequest.setAttribute("SearchList",albumSearchArray);
				
					// The count query is skipped when the page is empty. So a request for a page
					// past the end of the results reports a totalCount of 0, even when matching
					// albums exist.
					if (albumSearchArray.size()!=0)
						totalCount = albumManager.albumSearchTotalCount(srchSelect,srchTxt, statusCD, CpID, labelID, prodConfID);
					else totalCount = 0;
				hsRequest.setAttribute("totalCount",new Integer(totalCount));
				
				//심의타잎
				ArrayList  prodConfArray   = singleregmanager.prodConfigSearch("PT000002",CpID);
				hsRequest.setAttribute("ConfList",prodConfArray);
			}
				
			// Message 설정
			jspMessage.setMessage("Message of success");

		} catch (Exception e) {
			e.printStackTrace();
			jspMessage.setMessage("Message of fail");
			nextPage = errorPage;
		}

		hsRequest.setAttribute("srchSelect",  hsRequest.getParameter("srchSelect"));
		// srchTxt is echoed in its original form, without the escaping and uppercasing applied
		// above.
		hsRequest.setAttribute("srchTxt",  hsRequest.getParameter("srchTxt"));
		hsRequest.setAttribute("statusCD",  hsRequest.getParameter("statusCD"));
		// This echoes the raw CpID parameter, not the CpID obtained from CommonManager, so the two
		// values can differ.
		hsRequest.setAttribute("CpID",   hsRequest.getParameter("CpID"));
		hsRequest.setAttribute("labelID",  hsRequest.getParameter("labelID"));
		hsRequest.setAttribute("prodConfID",  hsRequest.getParameter("prodConfID"));
		hsRequest.setAttribute("bSize",   hsRequest.getParameter("bSize"));
		hsRequest.setAttribute("pNum",   hsRequest.getParameter("pNum"));
		hsRequest.setAttribute("chgStatus",   hsRequest.getParameter("chgStatus"));
		
		hsRequest.setAttribute("message", jspMessage);
		
		//호출하는 페이지로 응답
		return new PageResponseSender(nextPage);

	}
}
