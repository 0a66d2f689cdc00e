/*
 * Loads the single right named by the selectedRight parameter through RightManager.oneRightSearch
 * and exposes it as RightList for the edit page, or forwards to the error page if the lookup
 * throws.
 */
package com.evbenix.wmsp.pmws.rm.right.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.rm.right.data.RightData;

public class RightElementModifyAction extends RightAction {

	public RightElementModifyAction() {
	}

	public RightElementModifyAction(String commandCode) {
		super(commandCode);
	}

	public RightElementModifyAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public RightElementModifyAction(String commandCode, String successPage,
			String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {
		String nextPage = null;

		String selectedRight = null;
		selectedRight = hsRequest.getParameter("selectedRight");

		try {
			RightData rightdata = rightManager.oneRightSearch(selectedRight);

			hsRequest.setAttribute("RightList", rightdata);

			nextPage = successPage;
		} catch (Exception e) {
			// RightList is left unset on this path, and the exception is discarded.
			nextPage = errorPage;
		}
		return new PageResponseSender(nextPage);
	}
}
