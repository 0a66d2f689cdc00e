/*
 * Runs a source search like SourceRegSrc2Action, but calls sourceMetaSearchNoSplit with the
 * escaped, upper-cased search text, date range, type flag, selected source, CP ID and paging
 * values. An absent selected source is sent to the manager as "0". On success the result list is
 * stored as SourceList. Any exception from the manager switches the response to errorPage with a
 * failure message, and the raw request parameters are echoed back as attributes in either case.
 */
package com.evbenix.wmsp.pmws.pms.source.register.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.ArrayList;

public class SourceRegSrc2_1Action extends SourceRegAction {

	public SourceRegSrc2_1Action() {
		super();
	}

	public SourceRegSrc2_1Action(String commandCode) {
		super(commandCode);
	}

	public SourceRegSrc2_1Action(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public SourceRegSrc2_1Action(String commandCode, String successPage,
			String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {

		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		nextPage = successPage;
		
		int totalCount = 0;
		String srchSelect = null;
		String srchTxt = null;
		String selectedSource = null;
		String CpID = null;
		String selectedSourceTypeFlg = null;
		String availDTFrom = null;
		String availDTTo = null;
		int pageNumber = 1;
		int blockSize = 10;
		

		srchSelect = hsRequest.getParameter("srchSelect");
		srchTxt = hsRequest.getParameter("srchTxt");

		// A missing search text becomes empty so the chained replaceAll calls cannot hit null.
		if (srchTxt == null)
			srchTxt = "";

		// Slashes are doubled first so that the slashes added before _ and % are not doubled
		// again. For example, "a_b%" becomes "A/_B/%" and "x/y" becomes "X//Y".
		srchTxt = srchTxt.replaceAll("/", "//").replaceAll("_", "/_").replaceAll("%", "/%").toUpperCase();

		availDTFrom = hsRequest.getParameter("availDTFrom");
		availDTTo = hsRequest.getParameter("availDTTo");
		selectedSourceTypeFlg = hsRequest.getParameter("selectedSourceTypeFlg");
		
		selectedSource = hsRequest.getParameter("selectedSource");
		// A missing or empty selection is replaced with "0" before it reaches the manager.
		if(selectedSource == null || selectedSource.equals("")) selectedSource = "0";
	
		CpID = new CommonManager().getCpId(hsRequest);
		// Missing or empty pNum and bSize take fixed defaults. A non-numeric value makes
		// Integer.parseInt throw outside the try block, so the exception propagates from execute
		// rather than reaching errorPage.
		pageNumber = (hsRequest.getParameter("pNum") != null && !hsRequest
				.getParameter("pNum").equals("")) ? Integer.parseInt(hsRequest
				.getParameter("pNum")) : 10;
		blockSize = (hsRequest.getParameter("bSize") != null && !hsRequest
				.getParameter("bSize").equals("")) ? Integer
				.parseInt(hsRequest.getParameter("bSize")) : 10;

		try {
			// The search result list is stored unchanged as the SourceList attribute.
			ArrayList sourcesearcharr = sourceRegManager
					.sourceMetaSearchNoSplit(srchSelect, srchTxt, availDTFrom,
							availDTTo, selectedSourceTypeFlg, selectedSource,
							CpID, pageNumber, blockSize);

			hsRequest.setAttribute("SourceList", sourcesearcharr);
			
			if ((selectedSource == null) || (selectedSource.equals(""))) {
				totalCount = this.sourceRegManager.sourceMetaSearchTotalCount(
					srchSelect, srchTxt, availDTFrom, availDTTo, 
					selectedSourceTypeFlg, selectedSource, CpID);
				hsRequest.setAttribute("totalCount", new Integer(totalCount));
				System.out.println("totalrow::"+totalCount);
			}
			jspMessage.setMessage("Message of success");
		} catch (Exception e) {
			// Failure keeps the attributes below but swaps the target to errorPage with the
			// failure message.
			e.printStackTrace();
			jspMessage.setMessage("Message of fail");
			nextPage = errorPage;
		}
		hsRequest.setAttribute("srchSelect", hsRequest
				.getParameter("srchSelect"));
		hsRequest.setAttribute("srchTxt", hsRequest.getParameter("srchTxt"));
		hsRequest.setAttribute("availDTFrom", hsRequest
				.getParameter("availDTFrom"));
		hsRequest
				.setAttribute("availDTTo", hsRequest.getParameter("availDTTo"));
		hsRequest.setAttribute("selectedSourceTypeFlg", hsRequest
				.getParameter("selectedSourceTypeFlg"));
		// This echoes the raw selectedSource parameter, so the page sees null or empty rather than
		// the "0" that was sent to the manager.
		hsRequest.setAttribute("selectedSource", hsRequest
				.getParameter("selectedSource"));
		// The CpID attribute is the request parameter, not the value resolved through
		// CommonManager.
		hsRequest.setAttribute("CpID", hsRequest.getParameter("CpID"));
		hsRequest.setAttribute("bSize", hsRequest.getParameter("bSize"));
		hsRequest.setAttribute("pNum", hsRequest.getParameter("pNum"));
		hsRequest.setAttribute("message", jspMessage);

		return new PageResponseSender(nextPage);
	}

}
