/*
 * Handles the advanced group search page in one request. When products are selected, it applies a
 * batch status change to them. Otherwise it loads the CP's price list and, if at least one search
 * criterion is filled, a page of matching groups and their total count. Results go into request
 * attributes for the JSP, and the submitted criteria are echoed back afterwards. Any exception
 * from the manager calls sends the request to errorPage with a failure message instead of
 * successPage.
 */
package com.evbenix.wmsp.pmws.pms.group.search.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.ArrayList;

public class GroupAdvSearchAction extends GroupAction {
	public GroupAdvSearchAction() {
		super();
	}

	/**
	 * @param commandCode
	 */
	public GroupAdvSearchAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * @param commandCode
	 * @param successPage
	 */
	public GroupAdvSearchAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	/**
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
	 */
	public GroupAdvSearchAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	@Override
	protected ResponseSender execute() throws Exception {

		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		nextPage = successPage;
		
		int totalCount = 0;
		String usrId = null;
		
		//default setting values
		int pageNumber = 1;
		int blockSize  = 10;
		
		// Search Conditions
		String prodNM = hsRequest.getParameter("prodNM");
		// A missing name becomes empty so the escaping cannot hit null. The slash is doubled first
		// so the slashes added before _ and % are not doubled again; e.g. "a_b%/" becomes
		// "a_b%//", then "a/_b/%//", then "A/_B/%//".
		if(prodNM==null)prodNM="";
		// escape LIKE wildcards with '/'
		prodNM = prodNM.replaceAll("/", "//").replaceAll("_", "/_").replaceAll("%", "/%").toUpperCase();
		
		String price = hsRequest.getParameter("price");
		String saleDTFrom = hsRequest.getParameter("saleDTFrom");
		String saleDTTo = hsRequest.getParameter("saleDTTo");
		String statusCD = hsRequest.getParameter("statusCD");
		String selectedProduct = hsRequest.getParameter("selectedProduct");
		String grpTypeCD = hsRequest.getParameter("grpTypeCD");
		String chgStatus = hsRequest.getParameter("chgStatus");
		String reasonCode = hsRequest.getParameter("reasonCode");
		// The CP id is resolved by CommonManager from the request. The price list, the search and
		// the status change all use this value, not the CpID parameter.
		String CpID = new CommonManager().getCpId(hsRequest);
		String labelID = hsRequest.getParameter("labelID");
		
		// 조회될 page의 번호 현재 보여지는 page의 번호
		pageNumber = (hsRequest.getParameter("pNum") != null && !hsRequest
				.getParameter("pNum").equals("")) ? Integer
				.parseInt(hsRequest.getParameter("pNum")) : 1;

		// block당 record count 설정
		// 페이지당 바뀔 row의 갯수를 변경할수 있다
		blockSize = (hsRequest.getParameter("bSize") != null && !hsRequest
				.getParameter("bSize").equals("")) ? Integer
				.parseInt(hsRequest.getParameter("bSize")) : 10;

		// The authenticator attribute is cast and read directly. A null user id falls back to the
		// fixed name sample.user, which is what changeStatus receives.
		usrId = ((com.evbenix.wmsp.pmws.sc.security.Authenticator) hsRequest.getAttribute("_WMSP_AUTHENTICATOR_")).getUsrId();
		if (usrId == null) {
			usrId = "sample.user";
		}

		try {
			// 변경 신청 리스트가 있는 경우 즉, 변경하기 버튼을 누룬경으우
			if (selectedProduct != null && selectedProduct.length() > 0) {
				
				// A non-empty selectedProduct means a status change was submitted. changeStatus
				// gets the current statusCD filter, the target chgStatus, the CP id, the reason
				// and the user. Its result list goes to a fixed done page rather than successPage.
				ArrayList resultMessageArray = groupManager.changeStatus(selectedProduct,statusCD,chgStatus,CpID,reasonCode,usrId);
				
				hsRequest.setAttribute("ResultList", resultMessageArray);
				nextPage = "#/pms/group/grpAdvSrchChgDone.jsp";
			} else {
				
				// Without a status change the CP's price list is always loaded, even when no
				// search runs.
				ArrayList priceArray = groupManager.priceByCP(CpID);
				hsRequest.setAttribute("PriceList", priceArray);
				
				// Only these six fields trigger a search; labelID or CpID alone never does. prodNM
				// was escaped and uppercased, but it is empty here only when the parameter was
				// empty or missing.
				if ((prodNM != null && !prodNM.equals("")) 		|| 
					(grpTypeCD != null && !grpTypeCD.equals("")) 	|| 
					(price != null && !price.equals(""))     	|| 
					(saleDTFrom != null && !saleDTFrom.equals(""))	||
					(saleDTTo != null && !saleDTTo.equals("")) 		|| 
					(statusCD != null && !statusCD.equals("")) 		 ) {
					
					ArrayList groupSearchArray = groupManager.groupAdvSearch(prodNM,price,saleDTFrom,saleDTTo,statusCD,CpID,labelID,grpTypeCD,pageNumber,blockSize);
					hsRequest.setAttribute("SearchList", groupSearchArray);
					// The count query runs only when the page has rows, so an empty page, e.g. a
					// pNum past the last page, reports a total of 0.
					if (groupSearchArray.size() != 0) {
						totalCount = groupManager.groupAdvSearchTotalCount(prodNM,price,saleDTFrom,saleDTTo,statusCD,CpID,labelID,grpTypeCD);
						
					} else {
						totalCount = 0;
					}
					hsRequest.setAttribute("totalCount", new Integer(totalCount));
				} else {
					// With no criteria the list is empty and totalCount is stored as the String
					// "0", whereas the search branch stores an Integer.
					hsRequest.setAttribute("SearchList", new java.util.ArrayList());
					hsRequest.setAttribute("totalCount", "0");
				}
			}
			     
			// 수행에 성공하면......
			jspMessage.setMessage("Message of success");
		} catch (Exception e) {

			e.printStackTrace();

			jspMessage.setMessage("Message of fail");
			// Failure keeps any attributes already set, and execution still reaches the echo
			// below.
			nextPage = errorPage;
            
		}

		// The raw parameters are echoed, so the page sees the name as typed rather than its
		// escaped uppercase form. CpID here is the request parameter, not the value from
		// CommonManager.
		hsRequest.setAttribute("prodNM", hsRequest.getParameter("prodNM"));
		hsRequest.setAttribute("price", hsRequest.getParameter("price"));
		hsRequest.setAttribute("saleDTFrom", hsRequest.getParameter("saleDTFrom"));
		hsRequest.setAttribute("saleDTTo", hsRequest.getParameter("saleDTTo"));
		hsRequest.setAttribute("statusCD", hsRequest.getParameter("statusCD"));
		hsRequest.setAttribute("CpID", hsRequest.getParameter("CpID"));
		hsRequest.setAttribute("labelID", hsRequest.getParameter("labelID"));
		hsRequest.setAttribute("grpTypeCD", hsRequest.getParameter("grpTypeCD"));
		hsRequest.setAttribute("bSize", hsRequest.getParameter("bSize"));
		hsRequest.setAttribute("pNum", hsRequest.getParameter("pNum"));
		hsRequest.setAttribute("chgStatus", hsRequest.getParameter("chgStatus"));

		hsRequest.setAttribute("message", jspMessage);
		
		return new PageResponseSender(nextPage);
	}

}
