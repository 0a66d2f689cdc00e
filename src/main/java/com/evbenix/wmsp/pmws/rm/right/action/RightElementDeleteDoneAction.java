/*
 * Deletes the selected right through RightManager.rightDelete, passing the selectedRight and
 * selectedRightNm parameters, and puts its return value in DeleteResultList.
 */
package com.evbenix.wmsp.pmws.rm.right.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

public class RightElementDeleteDoneAction extends RightAction {

	public RightElementDeleteDoneAction() {
	}

	public RightElementDeleteDoneAction(String commandCode) {
		super(commandCode);
	}

	public RightElementDeleteDoneAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public RightElementDeleteDoneAction(String commandCode,
			String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {
		String nextPage = null;

		String selectedRight = null;
		String selectedRightNm = null;

		selectedRight = hsRequest.getParameter("selectedRight");
		selectedRightNm = hsRequest.getParameter("selectedRightNm");

		try {
			// Set before the call so it stands on success; the catch replaces it with errorPage
			// when rightDelete throws.
			nextPage = successPage;
			hsRequest.setAttribute("DeleteResultList", rightManager
					.rightDelete(selectedRight, selectedRightNm));
		} catch (Exception e) {
			nextPage = errorPage;
		}

		// Echoed after the try on both paths, so the next page can keep the search filter, page
		// size and page number the user came from.
		hsRequest.setAttribute("srchSelect", hsRequest
				.getParameter("srchSelect"));
		hsRequest.setAttribute("bSize", hsRequest.getParameter("bSize"));
		hsRequest.setAttribute("pNum", hsRequest.getParameter("pNum"));

		return new PageResponseSender(nextPage);
	}
}
