/*
 * Prepares the right registration form by loading the drmSearch result into DRMList and forwarding
 * to the success page; if the lookup throws, the error page is used and DRMList stays unset.
 */
package com.evbenix.wmsp.pmws.rm.right.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;

public class RightElementRegisterAction extends RightAction {
	public RightElementRegisterAction() {

	}

	public RightElementRegisterAction(String commandCode) {
		super(commandCode);
	}

	public RightElementRegisterAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public RightElementRegisterAction(String commandCode, String successPage,
			String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {

		String nextPage = null;

		try {

			ArrayList drmarr = rightManager.drmSearch();

			hsRequest.setAttribute("DRMList", drmarr);

			nextPage = successPage;

		} catch (Exception e) {
			// The exception itself is not logged or kept.
			nextPage = errorPage;

		}

		return new PageResponseSender(nextPage);

	}

}
