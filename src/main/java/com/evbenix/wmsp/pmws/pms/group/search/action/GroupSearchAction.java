/*
 * Handles a group search request by reading filter and paging parameters, then either changing the
 * status of the selected products or running a paged search through groupManager. The status
 * change stores its result list as ResultList and forwards to a fixed completion page. The search
 * stores the page rows as SearchList, along with a total count. The raw parameters are copied back
 * as attributes so the next page can redisplay the form. An exception from the manager calls
 * switches to errorPage with a failure message.
 */
package com.evbenix.wmsp.pmws.pms.group.search.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.ArrayList;

/**
 * <p>
 * GroupSearch Action
 * </p>
 * 
 */

public class GroupSearchAction extends GroupAction {

	/** Creates a new instance of GroupSearchAction */

	public GroupSearchAction() {
		super();
	}

	public GroupSearchAction(String commandCode) {
		super(commandCode);
	}

	public GroupSearchAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public GroupSearchAction(String commandCode, String successPage,
			String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	protected ResponseSender execute()
	        throws Exception {
		String nextPage = null;
		JspMessage jspMessage = new JspMessage();

		nextPage = successPage;

		// UserId
		String usrId = null;
		int pageNumber 		= 1;
		int blockSize		= 10;
		int totalCount		= 0;

		String srchSelect	= hsRequest.getParameter("srchSelect");
		String srchTxt		= hsRequest.getParameter("srchTxt");
		if( srchTxt == null ) srchTxt = "";
		// escape LIKE wildcards with '/', escaping the escape character first
		srchTxt = srchTxt.replaceAll("/", "//").replaceAll("_", "/_").replaceAll("%", "/%").toUpperCase();
		
		String statusCD		= hsRequest.getParameter("statusCD");
		// CpID is resolved by CommonManager from the request rather than read from a parameter.
		String CpID			= new CommonManager().getCpId(hsRequest);
		String labelID		= hsRequest.getParameter("labelID");
		String grpTypeCD	= hsRequest.getParameter("grpTypeCD");
		
		String selectedProduct	= hsRequest.getParameter("selectedProduct");
		String chgStatus		= hsRequest.getParameter("chgStatus");
		String reasonCode		= hsRequest.getParameter("reasonCode");
		
		// A missing or empty pNum or bSize falls back to page 1 with 10 rows, so pNum "3" and no
		// bSize asks for the third block of 10. A non-numeric value throws here, outside the try
		// block, so it does not reach errorPage.
		pageNumber	= hsRequest.getParameter("pNum") == null || hsRequest.getParameter("pNum").equals("") ? 1 : Integer.parseInt(hsRequest.getParameter("pNum"));
		blockSize	= hsRequest.getParameter("bSize") == null || hsRequest.getParameter("bSize").equals("") ? 10 : Integer.parseInt(hsRequest.getParameter("bSize"));
		// The cast expects the authenticator attribute to be present; a null user id from it is
		// replaced by the default below.
		usrId = ((com.evbenix.wmsp.pmws.sc.security.Authenticator) hsRequest.getAttribute("_WMSP_AUTHENTICATOR_")).getUsrId();
		if( usrId == null ) usrId = "sample.user";

		try {
			// A non-empty selectedProduct selects the status-change branch, and the search is
			// skipped entirely.
			if (selectedProduct != null && selectedProduct.length() > 0) {
				//selectedProduct is ProdCD which passed from hsRequest
				ArrayList resultMessageArray = groupManager.changeStatus(selectedProduct, statusCD, chgStatus, CpID, reasonCode, usrId);
				hsRequest.setAttribute("ResultList", resultMessageArray);
				nextPage = "#/pms/group/grpSrchChgDone.jsp";
			} else {
			    ArrayList groupSearchArray = groupManager.groupSearch(srchSelect,
					    srchTxt, statusCD, CpID, labelID, grpTypeCD, pageNumber, blockSize);
					hsRequest.setAttribute("SearchList", groupSearchArray);
					// The count query runs only when the page returned rows; an empty page reports
					// 0.
					if(groupSearchArray.size() != 0) {
						totalCount = groupManager.groupSearchTotalCount(srchSelect,
							    srchTxt, statusCD, CpID, labelID, grpTypeCD);
					}
					else {
						totalCount = 0;
					}
					hsRequest.setAttribute("totalCount", new Integer(totalCount));
			}
			jspMessage.setMessage("Message of success");
		} catch (Exception e) {
			e.printStackTrace();
			jspMessage.setMessage("Message of fail");
			nextPage = errorPage;
		}
		// These use the raw parameters, so srchTxt is echoed as typed, without the escaping and
		// upper-casing applied for the query.
		hsRequest.setAttribute("srchSelect", hsRequest.getParameter("srchSelect"));
		hsRequest.setAttribute("srchTxt", hsRequest.getParameter("srchTxt"));
		hsRequest.setAttribute("statusCD", hsRequest.getParameter("statusCD"));
		// This echoes the CpID request parameter, not the value resolved by CommonManager.
		hsRequest.setAttribute("CpID", hsRequest.getParameter("CpID"));
		hsRequest.setAttribute("labelID", hsRequest.getParameter("labelID"));
		hsRequest.setAttribute("grpTypeCD", hsRequest.getParameter("grpTypeCD"));
		hsRequest.setAttribute("bSize", hsRequest.getParameter("bSize"));
		hsRequest.setAttribute("pNum", hsRequest.getParameter("pNum"));
		hsRequest.setAttribute("chgStatus", hsRequest.getParameter("chgStatus"));
		hsRequest.setAttribute("message", jspMessage);
		// PageResponseSender creation
		return new PageResponseSender(nextPage);
	}

}
