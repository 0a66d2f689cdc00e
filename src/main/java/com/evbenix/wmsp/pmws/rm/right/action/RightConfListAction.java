/*
 * Loads the result of RightManager.drmSearch into the DRMList request attribute and forwards to
 * the success page, or to the error page if the lookup throws.
 */
package com.evbenix.wmsp.pmws.rm.right.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;

public class RightConfListAction extends RightAction {

	public RightConfListAction() {
	}

	public RightConfListAction(String commandCode) {
		super(commandCode);
	}

	public RightConfListAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public RightConfListAction(String commandCode, String successPage,
			String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {
		String nextPage = null;
		try {
			ArrayList rightconfigurationarr = rightManager.drmSearch();
			hsRequest.setAttribute("DRMList", rightconfigurationarr);
			nextPage = successPage;
		} catch (Exception e) {
			nextPage = errorPage;
		}
		return new PageResponseSender(nextPage);
	}
}
