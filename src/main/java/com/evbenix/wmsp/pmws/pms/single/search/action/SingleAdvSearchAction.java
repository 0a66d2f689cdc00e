/*
 * Handles the advanced single-product search screen, either applying a status change to selected
 * products or loading lookup lists and running a paged search. Request parameters are read and
 * normalized first, the CP id comes from CommonManager and the user id from the authenticator
 * attribute, and then execute branches on selectedProduct. Results, lookup lists and a JspMessage
 * go into request attributes, the original parameters are copied back as attributes, and a
 * PageResponseSender forwards to the chosen page.
 */
package com.evbenix.wmsp.pmws.pms.single.search.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.ArrayList;

public class SingleAdvSearchAction extends SingleAction{

	public SingleAdvSearchAction() {
		super();
	}
	public SingleAdvSearchAction(String commandCode) {
		super(commandCode); 
	}
	public SingleAdvSearchAction(String commandCode, String successPage) {
		super(commandCode, successPage);  
	}
	public SingleAdvSearchAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);  
	}

	/**
	 * Runs one request: the target page starts as successPage, becomes the change-done page when
	 * products are selected, and becomes errorPage when any manager call throws.
	 */
	protected ResponseSender execute() throws Exception {

		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		
		nextPage = successPage;

		int totalCount = 0;
		
		String prodNM      = null;
		String artistNM    = null;
		String artistID    = null;
		String albumNM     = null;
		String albumID     = null;
		String genreCD     = null;
		String price       = null;
		String saleDTFrom  = null;
		String saleDTTo    = null;
		String statusCD    = null;
		String CpID        = null;
		String labelID     = null;
		String prodConfID  = null;
		String selectedProduct   = null;
		String selectedAlbum     = null;
		String chgStatus   = null;
		String isDefSingleSiblingFlg  = null;
		String isDefAlbumSiblingFlg   = null;
		String isDefGroupSiblingFlg   = null;
		String reasonCode  = null;
		String usrId       = null;
		
		int pageNumber = 1;
		int blockSize = 10;
		
		prodNM = hsRequest.getParameter("prodNM");
		if(prodNM == null) prodNM = "";
		// Slashes are doubled before underscores and percent signs get a slash prefix, so only the
		// original slashes are doubled; e.g. "a_b/c" becomes "a_b//c", then "a/_b//c", then
		// "A/_B//C". An absent parameter becomes the empty string, so prodNM is never null
		// afterwards.
		prodNM = prodNM.replaceAll("/", "//").replaceAll("_", "/_").replaceAll("%", "/%").toUpperCase();
		artistNM = hsRequest.getParameter("artistNM");
		if(artistNM == null) artistNM = "";
		artistNM = artistNM.replaceAll("/", "//").replaceAll("_", "/_").replaceAll("%", "/%").toUpperCase();
		artistID   = hsRequest.getParameter("artistID");
		albumNM = hsRequest.getParameter("albumNM");
		if(albumNM == null) albumNM = "";
		albumNM = albumNM.replaceAll("/", "//").replaceAll("_", "/_").replaceAll("%", "/%").toUpperCase();
		albumID    = hsRequest.getParameter("albumID");
		genreCD    = hsRequest.getParameter("genreCD");
		price      = hsRequest.getParameter("price");
		saleDTFrom = hsRequest.getParameter("saleDTFrom");
		saleDTTo   = hsRequest.getParameter("saleDTTo");
		statusCD   = hsRequest.getParameter("statusCD");
		prodConfID = hsRequest.getParameter("prodConfID");
		selectedProduct  = hsRequest.getParameter("selectedProduct");
		selectedAlbum    = hsRequest.getParameter("selectedAlbum");
		chgStatus  = hsRequest.getParameter("chgStatus");
		isDefSingleSiblingFlg = hsRequest.getParameter("isDefSingleSiblingFlg");
		isDefAlbumSiblingFlg  = hsRequest.getParameter("isDefAlbumSiblingFlg");
		isDefGroupSiblingFlg  = hsRequest.getParameter("isDefGroupSiblingFlg");
		reasonCode = hsRequest.getParameter("reasonCode");

		// The CP id comes from CommonManager rather than a request parameter, and it scopes the
		// price list, the configuration list, the search and the status change.
		CpID = new CommonManager().getCpId(hsRequest);
		labelID    = hsRequest.getParameter("labelID");

		usrId   = ((com.evbenix.wmsp.pmws.sc.security.Authenticator) hsRequest.getAttribute("_WMSP_AUTHENTICATOR_")).getUsrId();
		// A missing or empty user id falls back to "sample.user", so changeStatus receives a
		// non-empty id.
		if(usrId == null || usrId.equals("")) usrId = "sample.user";
		
		// Blank or absent pNum and bSize default to page 1 and 10 rows; a non-numeric value makes
		// Integer.parseInt throw NumberFormatException here, outside the try, so it propagates
		// from execute instead of leading to errorPage.
		pageNumber = (hsRequest.getParameter("pNum") == null || hsRequest.getParameter("pNum").equals("")? 1 : Integer.parseInt(hsRequest.getParameter("pNum")));
		blockSize = (hsRequest.getParameter("bSize") == null || hsRequest.getParameter("bSize").equals("")? 10 : Integer.parseInt(hsRequest.getParameter("bSize")));
		
		try{
			// A non-empty selectedProduct marks a status-change submission: only changeStatus
			// runs, and the lookup lists and the search are skipped.
			if(selectedProduct != null && selectedProduct.length() > 0){
				ArrayList resultMessageArray = singleManager.changeStatus(selectedProduct, selectedAlbum, statusCD, chgStatus
												, CpID    , isDefSingleSiblingFlg, isDefAlbumSiblingFlg, isDefGroupSiblingFlg, reasonCode, usrId );

				hsRequest.setAttribute("ResultList", resultMessageArray);
				
				nextPage = "#/pms/single/sngAdvSrchChgDone.jsp";
			}else{
				// The genre, price and configuration lists load on every search-screen request, so
				// the criteria form can be filled even when no search runs.
				ArrayList genreArray = singleManager.genreSearch();
				hsRequest.setAttribute("GenreList", genreArray);

				ArrayList priceArray = singleManager.priceByCP(CpID);
				hsRequest.setAttribute("PriceList", priceArray);
				
				ArrayList singeConfArray = singleRegManager.prodConfigSearch("PT000001", CpID);
				hsRequest.setAttribute("ConfList", singeConfArray);
				
				// A search runs only if at least one criterion is non-empty; artistNM, albumNM and
				// labelID are not checked, so labelID alone does not trigger a search.
				if((prodNM != null && !prodNM.equals("")) || (artistID != null && !artistID.equals("")) || (albumID != null && !albumID.equals("")) ||
				   (genreCD != null && !genreCD.equals("")) || (price != null && !price.equals("")) || (saleDTFrom != null && !saleDTFrom.equals("")) ||
				   (saleDTTo != null && !saleDTTo.equals("")) || (statusCD != null && !statusCD.equals("")) || (prodConfID != null && !prodConfID.equals(""))
				){
					ArrayList singleSearchArray = singleManager.singleAdvSearch(prodNM, artistID, albumID, genreCD, 
							price, saleDTFrom, saleDTTo, statusCD, 
							CpID, labelID, prodConfID, pageNumber, blockSize);
					
					hsRequest.setAttribute("SearchList", singleSearchArray);

					// The count query is skipped when the returned page is empty, leaving
					// totalCount at 0.
					if(singleSearchArray.size() != 0 ){
						totalCount = singleManager.singleAdvSearchTotalCount(prodNM, artistID, albumID, genreCD, price, 
								saleDTFrom, saleDTTo, statusCD, CpID, labelID, prodConfID);
					}else{ totalCount = 0 ;} 

					hsRequest.setAttribute("totalCount", new Integer(totalCount));
				}else{
					// With no criteria, SearchList is an empty list and totalCount is the String
					// "0", whereas the search branch stores an Integer.
					ArrayList searchData = new ArrayList();
					hsRequest.setAttribute("SearchList", searchData);
					hsRequest.setAttribute("totalCount", "0");
				}
			}
			jspMessage.setMessage("Message of success");
		}catch (Exception e) {
			e.printStackTrace();
			jspMessage.setMessage("Message of fail");
			nextPage = errorPage;
		}

		// The raw, unescaped parameters are echoed back so the page can redisplay them; CpID here
		// is the request parameter, not the value from CommonManager.
		hsRequest.setAttribute("prodNM"      , hsRequest.getParameter("prodNM"));
		hsRequest.setAttribute("artistNM"    , hsRequest.getParameter("artistNM"));
		hsRequest.setAttribute("artistID"    , hsRequest.getParameter("artistID"));
		hsRequest.setAttribute("albumNM"     , hsRequest.getParameter("albumNM"));
		hsRequest.setAttribute("albumID"     , hsRequest.getParameter("albumID"));
		hsRequest.setAttribute("genreCD"     , hsRequest.getParameter("genreCD"));
		hsRequest.setAttribute("price"       , hsRequest.getParameter("price"));
		hsRequest.setAttribute("saleDTFrom"  , hsRequest.getParameter("saleDTFrom"));
		hsRequest.setAttribute("saleDTTo"    , hsRequest.getParameter("saleDTTo"));
		hsRequest.setAttribute("statusCD"    , hsRequest.getParameter("statusCD"));
		hsRequest.setAttribute("CpID"        , hsRequest.getParameter("CpID"));
		hsRequest.setAttribute("labelID"     , hsRequest.getParameter("labelID"));
		hsRequest.setAttribute("prodConfID"  , hsRequest.getParameter("prodConfID"));
		hsRequest.setAttribute("bSize"       , hsRequest.getParameter("bSize"));
		hsRequest.setAttribute("pNum"        , hsRequest.getParameter("pNum"));
		hsRequest.setAttribute("chgStatus"   , hsRequest.getParameter("chgStatus"));
		
		hsRequest.setAttribute("message", jspMessage);
		return new PageResponseSender(nextPage);
	}
}
