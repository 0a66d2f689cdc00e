/*
 * Runs a paged, filtered search of reason codes. Request parameters give a column selector, search
 * text, a page number and a page size, with defaults of page 1 and size 5. The page of rows and
 * the total count of matches both come from singleManager and are stored as request attributes.
 * Any failure in either call switches the target to errorPage. The original form parameters are
 * echoed back so the page can rebuild its search form.
 */
package com.evbenix.wmsp.pmws.pms.single.search.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;

public class CommonReasonViewAction extends SingleAction{

	public CommonReasonViewAction() {
		super();
	}
	public CommonReasonViewAction(String commandCode) {
		super(commandCode); 
	}
	public CommonReasonViewAction(String commandCode, String successPage) {
		super(commandCode, successPage);  
	}
	public CommonReasonViewAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);  
	}

	protected ResponseSender execute() throws Exception {

		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		
		nextPage = successPage;

		String srchSelect = null;
		String srchTxt = null;
		
		int pageNumber = 1;
		int blockSize = 5;
		int totalCount = 0;
		
		srchSelect = hsRequest.getParameter("srchSelect");
		srchTxt = hsRequest.getParameter("srchTxt");
		// A missing text becomes empty so the escape chain below cannot hit null. Slashes are
		// doubled first so the slashes added before _ and % are not doubled again; for example,
		// "a_b%" becomes "A/_B/%".
		if(srchTxt == null) srchTxt = "";
		// escape LIKE wildcards with '/'
		srchTxt = srchTxt.replaceAll("/", "//").replaceAll("_", "/_").replaceAll("%", "/%").toUpperCase();
		
		// A missing or empty pNum gives 1, and "3" gives 3. A non-numeric value throws
		// NumberFormatException here, before the try, so it propagates out of execute instead of
		// reaching errorPage; bSize behaves the same way with a default of 5.
		pageNumber = (hsRequest.getParameter("pNum") == null || hsRequest.getParameter("pNum").equals("")? 1 : Integer.parseInt(hsRequest.getParameter("pNum")));
		blockSize = (hsRequest.getParameter("bSize") == null || hsRequest.getParameter("bSize").equals("")? 5 : Integer.parseInt(hsRequest.getParameter("bSize")));
		
		try{
			ArrayList reasonarr = singleManager.reasonCodeSearch(srchSelect,srchTxt,pageNumber,blockSize);
			hsRequest.setAttribute("SearchList", reasonarr);

			// The count uses the same escaped filter but no paging, so it covers every match and
			// not just the current block.
			totalCount = singleManager.reasonCodeSearchTotalCount(srchSelect,srchTxt);
			hsRequest.setAttribute("totalCount", new Integer(totalCount));
			
			jspMessage.setMessage("Message of success");
		}catch (Exception e) {
			e.printStackTrace();
			jspMessage.setMessage("Message of fail");
			nextPage = errorPage;
		}

		// These are the raw parameters, not the computed values: srchTxt is unescaped, and pNum
		// and bSize may be null even though defaults were used above.
		hsRequest.setAttribute("srchSelect", hsRequest.getParameter("srchSelect"));
		hsRequest.setAttribute("srchTxt", hsRequest.getParameter("srchTxt"));
		hsRequest.setAttribute("statusCD", hsRequest.getParameter("statusCD"));
		hsRequest.setAttribute("chgStatus", hsRequest.getParameter("chgStatus"));
		hsRequest.setAttribute("bSize", hsRequest.getParameter("bSize"));
		hsRequest.setAttribute("pNum", hsRequest.getParameter("pNum"));
		hsRequest.setAttribute("elmName", hsRequest.getParameter("elmName"));
		hsRequest.setAttribute("submitForm", hsRequest.getParameter("submitForm"));
		
		// The message records success or failure for the JSP, while nextPage chooses which page
		// renders it.
		hsRequest.setAttribute("message", jspMessage);
		return new PageResponseSender(nextPage);
	}
}
