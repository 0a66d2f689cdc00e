/*
 * Forwards straight to the success page without calling RightManager, only copying the
 * total_page_count request parameter into a request attribute of the same name.
 */
package com.evbenix.wmsp.pmws.rm.right.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

public class RightExcelPageAction extends RightAction {
	public RightExcelPageAction() {

	}

	public RightExcelPageAction(String commandCode) {
		super(commandCode);
	}

	public RightExcelPageAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public RightExcelPageAction(String commandCode, String successPage,
			String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {
		String nextPage = null;

		// No failure path exists here, so errorPage is never chosen by this action.
		nextPage = successPage;

		hsRequest.setAttribute("total_page_count", hsRequest
				.getParameter("total_page_count"));

		return new PageResponseSender(nextPage);
	}
}
