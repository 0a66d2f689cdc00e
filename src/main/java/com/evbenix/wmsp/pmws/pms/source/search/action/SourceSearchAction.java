/*
 * Serves two requests from one form. When selectedProduct is non-empty, execute asks the inherited
 * sourceManager to change that product's status and forwards to a fixed result page; otherwise it
 * runs a paged search plus a total-count query. Parameters are read and normalized first, and the
 * manager calls sit in a try block that switches to errorPage on any exception. Afterwards the raw
 * parameters and a JspMessage are written back as request attributes so the page can redisplay the
 * form.
 */
package com.evbenix.wmsp.pmws.pms.source.search.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.ArrayList;

public class SourceSearchAction extends SourceAction {

	public SourceSearchAction() {

	}

	public SourceSearchAction(String commandCode) {
		super(commandCode);
	}

	public SourceSearchAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public SourceSearchAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);	
	}
	

	protected ResponseSender execute() throws Exception {
		
		String nextPage = null;
				
		JspMessage jspMessage = new JspMessage();
		nextPage = this.successPage;
		
		int totalCount = 0;			
		String srchSelect =null;	     
		String srchTxt = null;		      
		String statusCD = null;			     
		String CpID = null;		      
		String labelID = null;		     
		String prodConfID = null; 

		String selectedProduct =null;
		String selectedAlbum = null;
		String chgStatus = null;
		String isDefSourceSiblingFlg = null;
		String isDefAlbumSiblingFlg = null;
		String isDefGroupSiblingFlg = null;
		String reasonCode = null;
		String usrId = null;
		
		int pageNumber = 1;
		int blockSize = 10;
		
		
		srchSelect = this.hsRequest.getParameter("srchSelect");
		srchTxt = this.hsRequest.getParameter("srchTxt");
		
		if ( srchTxt == null ) srchTxt = "";
		// LIKE 검색용 이스케이프 처리 ('/' 를 먼저 이스케이프)
		srchTxt = srchTxt.replaceAll("/", "//").replaceAll("_", "/_").replaceAll("%", "/%").toUpperCase();
		
		statusCD = this.hsRequest.getParameter("statusCD");	
		CpID = new CommonManager().getCpId(this.hsRequest);		
		labelID = this.hsRequest.getParameter("labelID"); 	
		prodConfID = this.hsRequest.getParameter("prodConfID");
		selectedProduct = this.hsRequest.getParameter("selectedProduct");
		selectedAlbum = this.hsRequest.getParameter("selectedAlbum");
		chgStatus = this.hsRequest.getParameter("chgStatus");
		isDefSourceSiblingFlg = this.hsRequest.getParameter("isDefSourceSiblingFlg");
		isDefAlbumSiblingFlg = this.hsRequest.getParameter("isDefAlbumSiblingFlg");
		isDefGroupSiblingFlg = this.hsRequest.getParameter("isDefGroupSiblingFlg");
		reasonCode = this.hsRequest.getParameter("reasonCode");		
		usrId = ((com.evbenix.wmsp.pmws.sc.security.Authenticator) hsRequest.getAttribute("_WMSP_AUTHENTICATOR_")).getUsrId();
		
		// A missing or empty user id falls back to the fixed id sample.user before it is passed to
		// changeStatus.
		if (usrId == null || usrId.equals("") ){
			usrId = "sample.user";
		}
		
		// A null or empty pNum gives page 1, and a null or empty bSize gives 10. Parsing runs
		// before the try block, so non-numeric text throws out of execute instead of selecting
		// errorPage.
		pageNumber = this.hsRequest.getParameter("pNum") != null && !this.hsRequest.getParameter("pNum").equals("") ? Integer.parseInt( this.hsRequest.getParameter("pNum"))    : 1 ;
		blockSize = this.hsRequest.getParameter("bSize") != null && !this.hsRequest.getParameter("bSize").equals("") ? Integer.parseInt( this.hsRequest.getParameter("bSize"))  : 10 ;
		
		try {
			
			if(selectedProduct != null && selectedProduct.length() > 0) {
				ArrayList resultMessageArray = sourceManager.changeStatus(selectedProduct, selectedAlbum, statusCD, chgStatus, CpID, isDefSourceSiblingFlg, isDefAlbumSiblingFlg, isDefGroupSiblingFlg, reasonCode, usrId);
				this.hsRequest.setAttribute("ResultList", resultMessageArray);
				// This fixed page replaces successPage for the status-change branch.
				nextPage="#/pms/source/srcSrchChgDone.jsp";
			} else {
				ArrayList sourceSearchArray = sourceManager.sourceSearch(srchSelect, srchTxt, statusCD, CpID, labelID, prodConfID, pageNumber, blockSize);
				this.hsRequest.setAttribute("SearchList", sourceSearchArray);
				
				// The count query runs only when the returned page has rows; an empty page,
				// including one past the last, reports 0.
				if(sourceSearchArray.size() != 0)
					totalCount = sourceManager.sourceSearchTotalCount(srchSelect, srchTxt, statusCD, CpID, labelID, prodConfID);
				else
					totalCount = 0;

				this.hsRequest.setAttribute("totalCount", new Integer(totalCount));	
				// ConfList is always an empty list here.
				ArrayList sourceConfArray = new ArrayList();
				this.hsRequest.setAttribute("ConfList", sourceConfArray);					
			}
			
			jspMessage.setMessage("Message of success");
		} catch (Exception e) {
			e.printStackTrace(); 
			jspMessage.setMessage("Message of fail");
			nextPage = this.errorPage;
		}
		
		// The echoes use the raw parameters, so srchTxt is shown unescaped and CpID is the request
		// parameter rather than the value returned by getCpId.
		this.hsRequest.setAttribute("srchSelect", this.hsRequest.getParameter("srchSelect"));
		this.hsRequest.setAttribute("srchTxt", this.hsRequest.getParameter("srchTxt"));
		this.hsRequest.setAttribute("statusCD", this.hsRequest.getParameter("statusCD"));
		this.hsRequest.setAttribute("CpID", this.hsRequest.getParameter("CpID"));
		this.hsRequest.setAttribute("labelID", this.hsRequest.getParameter("labelID"));
		this.hsRequest.setAttribute("prodConfID", this.hsRequest.getParameter("prodConfID"));
		this.hsRequest.setAttribute("bSize", this.hsRequest.getParameter("bSize"));
		this.hsRequest.setAttribute("pNum", this.hsRequest.getParameter("pNum"));
		this.hsRequest.setAttribute("chgStatus", this.hsRequest.getParameter("chgStatus"));
		this.hsRequest.setAttribute("message", jspMessage);
				
		return new PageResponseSender(nextPage);
	}
}
