/*
 * Handles an album advanced-search request. It reads and escapes the search inputs, then either
 * applies a status change to the selected products or runs a paged search. For a search it first
 * loads the genre, price and configuration lists for the form, and queries only when at least one
 * filter is filled. Results, the raw inputs and a JspMessage go into request attributes, and the
 * method forwards to successPage, the change-done page, or errorPage when a manager call throws.
 */
package com.evbenix.wmsp.pmws.pms.album.search.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.ArrayList;

public class AlbumAdvSearchAction extends AlbumAction{

	public AlbumAdvSearchAction() {}
	
	public AlbumAdvSearchAction(String commandCode) { super(commandCode); }
	
	public AlbumAdvSearchAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}
	
	public AlbumAdvSearchAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	protected ResponseSender execute() throws Exception {
		String nextPage = null;
		//Message 설정
		JspMessage jspMessage = new JspMessage();			

		nextPage = successPage;		
		int totalCount	  = 0;
		String prodNM     = null;
		String artistNM   = null;
		String artistID   = null;
		String albumNM    = null;
		String albumID    = null;
		String genreCD    = null;
		String price      = null;
		String saleDTFrom = null;
		String saleDTTo   = null;
		String statusCD   = null;
		String CpID       = null;
		String labelID    = null;
		String prodConfID = null;
		String selectedProduct = null;
		String selectedAlbum = null;
		String chgStatus = null;
		String reasonCode = null;		
		String usrId      = null;
		int pageNumber = 1;
		int blockSize = 10;
		
		//  string format 처리
		prodNM = hsRequest.getParameter("prodNM");
		if (prodNM==null) prodNM="";		
		// A missing name becomes empty first, so the escaping never sees null. The slashes are
		// doubled before "_" and "%" get their "/" prefix, so those added slashes are not doubled
		// again. Trace: "a_b%/c" becomes "a_b%//c", then "a/_b%//c", then "a/_b/%//c", and finally
		// "A/_B/%//C". The same steps are applied to artistNM and albumNM.
		prodNM = prodNM.replaceAll("\\/", "\\/\\/");
		prodNM = prodNM.replaceAll("_", "/_");
		prodNM = prodNM.replaceAll("%", "\\/%");
		prodNM = prodNM.toUpperCase();	

		artistNM = hsRequest.getParameter("artistNM");
		if (artistNM==null) artistNM="";	
		artistNM = artistNM.replaceAll("\\/", "\\/\\/");		
		artistNM = artistNM.replaceAll("_", "/_");
		artistNM = artistNM.replaceAll("%", "\\/%");
		artistNM = artistNM.toUpperCase();	

		artistID   = hsRequest.getParameter("artistID");
		albumNM    = hsRequest.getParameter("albumNM");
		if (albumNM==null) albumNM="";	
		albumNM =albumNM.replaceAll("\\/", "\\/\\/");			
		albumNM =albumNM.replaceAll("_", "/_");
		albumNM =albumNM.replaceAll("%", "\\/%");	
		albumNM =albumNM.toUpperCase();
		
		albumID    = hsRequest.getParameter("albumID");
		genreCD    = hsRequest.getParameter("genreCD");
		price      = hsRequest.getParameter("price");
		
		saleDTFrom = hsRequest.getParameter("saleDTFrom");
		saleDTTo   = hsRequest.getParameter("saleDTTo");
		statusCD   = hsRequest.getParameter("statusCD");
		prodConfID = hsRequest.getParameter("prodConfID");
		selectedProduct = hsRequest.getParameter("selectedProduct");
		selectedAlbum = hsRequest.getParameter("selectedAlbum");
		chgStatus = hsRequest.getParameter("chgStatus");
		reasonCode = hsRequest.getParameter("reasonCode");	
		
		
		CommonManager commonmanager = new CommonManager();
		// The CP id comes from CommonManager, not from a request parameter, and it scopes the
		// price list, the configuration list, the search and the status change.
		CpID = commonmanager.getCpId(hsRequest);
		
		labelID = hsRequest.getParameter("labelID");
		// pNum and bSize default to 1 and 10 when absent or empty. A non-numeric value makes
		// Integer.parseInt throw here, outside the try, so the exception leaves execute instead of
		// selecting errorPage.
		pageNumber = (hsRequest.getParameter("pNum") != null && !hsRequest.getParameter("pNum").equals(""))?Integer.parseInt(hsRequest.getParameter("pNum")):1;
		blockSize = (hsRequest.getParameter("bSize") != null && !hsRequest.getParameter("bSize").equals(""))?Integer.parseInt(hsRequest.getParameter("bSize")):10;
		usrId     = ((com.evbenix.wmsp.pmws.sc.security.Authenticator) hsRequest.getAttribute("_WMSP_AUTHENTICATOR_")).getUsrId();
		// A null user id from the authenticator falls back to "sample.user".
		if (usrId == null)  usrId = "sample.user";
	
		

		try {
			//검색조건
			
			if(selectedProduct != null && selectedProduct.length() > 0)
			{
				// A non-empty selectedProduct turns the request into a status change, and its
				// result list is shown on the change-done page. In that case no form lists are
				// loaded and no search runs.
				ArrayList  resultMessageArray = albumManager.changeStatus(selectedProduct,selectedAlbum,statusCD, chgStatus, CpID, reasonCode, usrId);
				hsRequest.setAttribute("ResultList",resultMessageArray);
				nextPage = "#/pms/album/albAdvSrchChgDone.jsp";
			}else{
	
				ArrayList dataArray = null;
				
				// 장르		
				dataArray = albumManager.genreSearch();
				hsRequest.setAttribute("GenreList",dataArray);
				
				// 제공가격
				dataArray = albumManager.priceByCP(CpID);
				hsRequest.setAttribute("PriceList",dataArray);
				
				// 적용심의
				dataArray = albumRegManager.prodConfigSearch("PT000002",CpID);
				hsRequest.setAttribute("ConfList",dataArray);
				
				// 검색체크
				if (
						(prodNM  == null || prodNM.equals(""))
					&&  (artistID  == null || artistID.equals(""))
					&&  (albumID  == null || albumID.equals(""))
					&&  (genreCD  == null || genreCD.equals(""))
					&&  (price   == null || price.equals(""))
					&&  (saleDTFrom   == null || saleDTFrom.equals(""))	
					&&  (saleDTTo   == null || saleDTTo.equals(""))
					&&  (statusCD   == null || statusCD.equals(""))
					&&  (prodConfID == null || prodConfID.equals(""))											
				){
					// With every checked filter blank, no query runs, and the page gets an empty
					// list and the string "0". labelID is not checked, so a request with only
					// labelID set is treated as empty.
					ArrayList  searchArray = new ArrayList();
					hsRequest.setAttribute("SearchList",searchArray);
					totalCount = 0;					
					hsRequest.setAttribute("totalCount",("" + totalCount));
					
				}else{
				   ArrayList  searchArray =  albumManager.albumAdvSearch(prodNM, artistID, albumID, genreCD,price,saleDTFrom, saleDTTo,statusCD,CpID,labelID,prodConfID, pageNumber, blockSize);
				   hsRequest.setAttribute("SearchList",searchArray);					
															
					// The count query runs only when the returned page is non-empty; an empty page
					// gives totalCount 0 without a second query.
					if (searchArray.size()!=0)			
						totalCount = albumManager.albumAdvSearchTotalCount(prodNM, artistID, albumID, genreCD,price,saleDTFrom, saleDTTo,statusCD,CpID,labelID,prodConfID); 					 						
					else totalCount = 0;
					hsRequest.setAttribute("totalCount",new Integer(totalCount));
				}
				
			}            
	
			// Message 설정
			jspMessage.setMessage("Message of success");

		} catch (Exception e) {
			// After any failure the echo below still runs, so the error page sees the submitted
			// values.
			e.printStackTrace();
			jspMessage.setMessage("Message of fail");
			nextPage = errorPage;
		}

		// The raw parameters are echoed, not the escaped ones. CpID here is the request parameter,
		// not the id resolved by CommonManager.
		hsRequest.setAttribute("prodNM",  hsRequest.getParameter("prodNM"));		
		hsRequest.setAttribute("artistNM",  hsRequest.getParameter("artistNM"));
		hsRequest.setAttribute("artistID",  hsRequest.getParameter("artistID"));
		hsRequest.setAttribute("albumNM",  hsRequest.getParameter("albumNM"));
		hsRequest.setAttribute("albumID",  hsRequest.getParameter("albumID"));
		hsRequest.setAttribute("genreCD",  hsRequest.getParameter("genreCD"));
		hsRequest.setAttribute("price",  hsRequest.getParameter("price"));		
		hsRequest.setAttribute("saleDTFrom",   hsRequest.getParameter("saleDTFrom"));
		hsRequest.setAttribute("saleDTTo",  hsRequest.getParameter("saleDTTo"));
		hsRequest.setAttribute("statusCD",  hsRequest.getParameter("statusCD"));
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
