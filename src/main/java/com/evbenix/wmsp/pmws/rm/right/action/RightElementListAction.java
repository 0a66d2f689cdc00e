/*
 * Serves one page of the rights list: it reads the search filter and paging parameters, puts that
 * page from rightsSearch in RightsList, the matching total from rightsSearchTotalCount in
 * totalCount and the drmSearch result in DRMList, then echoes the raw request parameters back for
 * the page.
 */
package com.evbenix.wmsp.pmws.rm.right.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;

public class RightElementListAction extends RightAction {
	public RightElementListAction() {

	}

	public RightElementListAction(String commandCode) {
		super(commandCode);
	}

	public RightElementListAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public RightElementListAction(String commandCode, String successPage,
			String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {
		String nextPage = null;

		int pageNumber = 1;
		int blockSize = 10;
		int totalCount = 0;
		String srchSelect = null;

		srchSelect = hsRequest.getParameter("srchSelect");
		// Missing or empty pNum and bSize fall back to 1 and 10; for example pNum absent with
		// bSize 20 requests page 1 of 20 rows. A non-numeric value throws NumberFormatException
		// before the try.
		pageNumber = (hsRequest.getParameter("pNum") != null && !hsRequest
				.getParameter("pNum").equals("")) ? Integer
				.parseInt(hsRequest.getParameter("pNum")) : 1;
		blockSize = (hsRequest.getParameter("bSize") != null && !hsRequest
				.getParameter("bSize").equals("")) ? Integer
				.parseInt(hsRequest.getParameter("bSize")) : 10;

		try {
			ArrayList rightsarr = rightManager.rightsSearch(srchSelect,
					pageNumber, blockSize);

			hsRequest.setAttribute("RightsList", rightsarr);

			totalCount = rightManager.rightsSearchTotalCount(srchSelect);
			hsRequest.setAttribute("totalCount", new Integer(totalCount));

			ArrayList drmarr = rightManager.drmSearch();

			hsRequest.setAttribute("DRMList", drmarr);

			nextPage = successPage;
		} catch (Exception e) {
			nextPage = errorPage;
		}

		// These echo the unparsed parameters, so a defaulted page number stays null here rather
		// than 1.
		hsRequest.setAttribute("srchSelect", hsRequest
				.getParameter("srchSelect"));
		hsRequest.setAttribute("isDelete", hsRequest.getParameter("isDelete"));
		hsRequest.setAttribute("bSize", hsRequest.getParameter("bSize"));
		hsRequest.setAttribute("pNum", hsRequest.getParameter("pNum"));

		return new PageResponseSender(nextPage);
	}
}
