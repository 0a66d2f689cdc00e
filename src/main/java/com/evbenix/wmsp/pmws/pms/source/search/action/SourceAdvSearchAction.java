/*
 * Serves the advanced product search screen and also applies status changes to products selected
 * on that screen. It reads request parameters, then takes one of two paths through the inherited
 * sourceManager: if a product is selected it calls changeStatus and forwards to a completion page,
 * otherwise it loads genre and price lists and runs a paged search plus a total count. Any
 * exception in either path sets a failure message and switches to errorPage. On every path that
 * reaches the end, the raw input parameters and a JspMessage are put back on the request as
 * attributes before a PageResponseSender for the chosen page is returned.
 */
package com.evbenix.wmsp.pmws.pms.source.search.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.ArrayList;

public class SourceAdvSearchAction extends SourceAction {

	/**
	 * Each constructor passes the command and page names to SourceAction, which supplies
	 * successPage, errorPage, hsRequest and sourceManager used below.
	 */
	public SourceAdvSearchAction() {
	}

	public SourceAdvSearchAction(String command) {
		super(command);
	}

	public SourceAdvSearchAction(String command, String successPage) {
		super(command, successPage);
	}

	public SourceAdvSearchAction(String command, String successPage, String errorPage) {
		super(command, successPage, errorPage);
	}

	/**
	 * 요청 파라미터를 처리하는 오페레이션
	 */
	@Override
	protected ResponseSender execute() throws Exception {
		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		// nextPage starts as successPage and is replaced only by the status-change completion page
		// or, on an exception, by errorPage.
		nextPage = successPage;
	
		int totalCount 		=  0 ;

		// 요청으로부터 가져오는 파라미터들.
	    String prodNM 		= null ;
	    String artistNM 	= null ;
	    String artistID 	= null ;
	    String albumNM 		= null ;
	    String albumID 		= null ;
	    String genreCD 		= null ;
	    String price 		= null ;
	    String saleDTFrom 	= null ;
	    String saleDTTo 	= null ;
	    String statusCD 	= null ;
	    String CpID 		= null ;
	    String labelID		= null;
	    String prodConfID 	= null ;
	    
	    // 내부적으로 사용하는 값들.
	    String selectedProduct 		= null ;
	    String selectedAlbum 		= null ;
	    String chgStatus 			= null ;
	    String isDefSourceSiblingFlg = null ;
	    String isDefAlbumSiblingFlg = null ;
	    String isDefGroupSiblingFlg = null ;
	    String reasonCode 			= null ;
	    String usrId				= null ;
	    
	    int pageNumber = 1;
		int blockSize = 10;
		
	    
	    // 요청으로부터 파라미터를 가져온다.
	    prodNM = hsRequest.getParameter("prodNM");
	    if(prodNM ==null) prodNM = "";
	    // A missing name becomes empty, and each '/', '_' and '%' is prefixed with '/', then the
	    // text is upper-cased; "a_b%" becomes "A/_B/%". '/' must be handled first, otherwise the
	    // slashes added before '_' and '%' would be doubled again.
	    prodNM = prodNM.replaceAll("/", "//").replaceAll("_", "/_").replaceAll("%", "/%").toUpperCase();
	    
	    artistNM =  hsRequest.getParameter("artistNM");
	    if(artistNM ==null) artistNM = "";
	    // Same null default, '/'-prefixing and upper-casing as the product name.
	    artistNM = artistNM.replaceAll("/", "//").replaceAll("_", "/_").replaceAll("%", "/%").toUpperCase();
	    artistID =  hsRequest.getParameter("artistID");
	    albumNM =  hsRequest.getParameter("albumNM");
	    if(albumNM ==null) albumNM = "";
	    albumNM = albumNM.replaceAll("/", "//").replaceAll("_", "/_").replaceAll("%", "/%").toUpperCase();
	    albumID =  hsRequest.getParameter("albumID");	    
	    genreCD = hsRequest.getParameter("genreCD");
	    price 	= hsRequest.getParameter("price");
	    saleDTFrom = hsRequest.getParameter("saleDTFrom");
	    saleDTTo = hsRequest.getParameter("saleDTTo");
	    statusCD =  hsRequest.getParameter("statusCD");
	    prodConfID = hsRequest.getParameter("prodConfID");	    
	    // 내부적으로 사용하는 값들.
	    selectedProduct 		= hsRequest.getParameter("selectedProduct");
	    selectedAlbum 			= hsRequest.getParameter("selectedAlbum");
	    chgStatus 				= hsRequest.getParameter("chgStatus");
	    isDefSourceSiblingFlg 	= hsRequest.getParameter("isDefSourceSiblingFlg");
	    isDefAlbumSiblingFlg 	= hsRequest.getParameter("isDefAlbumSiblingFlg");
	    isDefGroupSiblingFlg 	= hsRequest.getParameter("isDefGroupSiblingFlg");
	    reasonCode 				= hsRequest.getParameter("reasonCode");
	    // The CP id comes from CommonManager rather than from a request parameter, and it is used
	    // for both the status change and the search.
	    CpID =  new CommonManager().getCpId(hsRequest);
	    labelID = hsRequest.getParameter("labelID");
	    // If the authenticator returns a null or empty user id, the fixed id below is used
	    // instead.
	    usrId =  ((com.evbenix.wmsp.pmws.sc.security.Authenticator) hsRequest.getAttribute("_WMSP_AUTHENTICATOR_")).getUsrId();
	    if(usrId==null || usrId.equals("")) {
	    	usrId ="demo.user";
	    }
	    // Page number defaults to 1 and block size to 10 when the parameter is absent or empty.
	    // These parses run before the try block, so a non-numeric value throws out of execute
	    // instead of reaching errorPage.
	    pageNumber = (hsRequest.getParameter("pNum") != null && !hsRequest.getParameter("pNum").equals("")) ? Integer.parseInt(hsRequest.getParameter("pNum")) : 1;	  
	    blockSize 	= (hsRequest.getParameter("bSize") != null && !hsRequest.getParameter("bSize").equals("")) ? Integer.parseInt(hsRequest.getParameter("bSize")) : 10;
	    try {
	    	
	    	// 선택된 상품이 있으면 상태변경을 처리한다.
	    	if(selectedProduct != null && selectedProduct.length()>0){
	    		//하위항목이 존재하는 경우에는 해당 값 또한 변경한다.
	    		ArrayList resultMessageArray = sourceManager.changeStatus(selectedProduct, selectedAlbum, statusCD, chgStatus, CpID, isDefSourceSiblingFlg, isDefAlbumSiblingFlg, isDefGroupSiblingFlg, reasonCode, usrId);
	    		hsRequest.setAttribute("ResultList", resultMessageArray);	
	    		//상태변경후에 처리를 위해서 
	    		nextPage = "#/pms/source/srcAdvSrchChgDone.jsp";
	    	// 상태변경조건이 아닌경우의 처리를 한다.
	    	}else{
	    		        		
	        	//장르 검색
	    		ArrayList genreArray = sourceManager.genreSearch();
	    		hsRequest.setAttribute("GenreList", genreArray);	
	    		
	    		ArrayList priceArray = sourceManager.priceByCP(CpID);
	    		hsRequest.setAttribute("PriceList", priceArray);	
	    		
	    		//앨범컨펌은 현재 사용하지 않는다.
	    		ArrayList sourceConfArray = new ArrayList();
	    		hsRequest.setAttribute("ConfList", sourceConfArray);
	    		
	    		//각 항목들에 값이 있는지 체크를 한다.
	    		if(( prodNM 		== null || prodNM.equals(""))

	    			&& 	( artistID 	== null || artistID.equals(""))

	    			&& 	( albumID 	== null || albumID.equals(""))

	    			&& 	( genreCD 	== null || genreCD.equals(""))

	    			&& 	( price 	== null || price.equals(""))

	    	    	&& 	( saleDTFrom 	== null || saleDTFrom.equals(""))

	    	    	&& 	( saleDTTo 	== null || saleDTTo.equals(""))

	    	    	&& 	( statusCD 	== null || statusCD.equals(""))

	    	    	&& 	( prodConfID == null || prodConfID.equals(""))
	    	    	) {
	    	    	// This branch stores totalCount as the String "0", while the search branch
	    	    	// stores an Integer.
	    	    	hsRequest.setAttribute("SearchList", new ArrayList());
	    	    	hsRequest.setAttribute("totalCount", "0");
	    	    	
	    	    }else{
	    	    	//뷰에 보내줄 리스트 생성
		    		ArrayList sourceSearchArray = sourceManager.sourceAdvSearch(prodNM, artistID, albumID, genreCD, price, saleDTFrom, saleDTTo, statusCD, CpID, labelID, prodConfID, pageNumber, blockSize);	
		    		hsRequest.setAttribute("SearchList", sourceSearchArray);	    		
		    		
		    		// The count query runs only when the current page has rows, so a page past the
		    		// last result reports a total of 0.
		    		if(sourceSearchArray.size() != 0){
		    			totalCount = sourceManager.sourceAdvSearchTotalCount(prodNM, artistID, albumID, genreCD, price, saleDTFrom, saleDTTo, statusCD, CpID, labelID, prodConfID);
		    		}else {
		    			totalCount = 0;
		    		}	    		
		    		hsRequest.setAttribute("totalCount", new Integer(totalCount));		
	    	    }
	    	}
	 		//메시지 생성
	 		jspMessage.setMessage("Message of success");						
	      }
		catch (Exception e) {
	    	// Because the exception is caught here, the parameter echo and message attribute below
	    	// are still set before errorPage is returned.
	    	e.printStackTrace();
	    	jspMessage.setMessage("Message of fail");	     
	    	nextPage=errorPage;
	    }
	    //전달된 모든값들을 다시 리턴해준다.
		hsRequest.setAttribute("prodNM", hsRequest.getParameter("prodNM"));
		hsRequest.setAttribute("artistNM", hsRequest.getParameter("artistNM"));
		hsRequest.setAttribute("artistID", hsRequest.getParameter("artistID"));
		hsRequest.setAttribute("albumNM", hsRequest.getParameter("albumNM"));
		hsRequest.setAttribute("albumID", hsRequest.getParameter("albumID"));
		hsRequest.setAttribute("genreCD", hsRequest.getParameter("genreCD"));
		hsRequest.setAttribute("price", hsRequest.getParameter("price"));
		hsRequest.setAttribute("saleDTFrom", hsRequest.getParameter("saleDTFrom"));
		hsRequest.setAttribute("saleDTTo", hsRequest.getParameter("saleDTTo"));
		hsRequest.setAttribute("statusCD", hsRequest.getParameter("statusCD"));
		hsRequest.setAttribute("CpID", hsRequest.getParameter("CpID"));
		hsRequest.setAttribute("labelID", hsRequest.getParameter("labelID"));
		hsRequest.setAttribute("prodConfID", hsRequest.getParameter("prodConfID"));
		hsRequest.setAttribute("bSize", hsRequest.getParameter("bSize"));
		hsRequest.setAttribute("pNum", hsRequest.getParameter("pNum"));
		hsRequest.setAttribute("chgStatus", hsRequest.getParameter("chgStatus"));		
		//매세지 셋팅
		hsRequest.setAttribute("message", jspMessage);
		return new PageResponseSender(nextPage);

	}
	
}
