/*
 * Prepares the configuration registration form by placing the drmSearch result in DRMList and
 * echoing the drmSysId request parameter back as an attribute; a failing lookup sends the user to
 * the error page instead, with neither attribute set.
 */
package com.evbenix.wmsp.pmws.rm.right.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.rm.right.action.manager.RightManager;

import java.util.ArrayList;

public class RightConfRegisterAction extends RightAction {

	/**
	 * Hides the inherited rightManager field; execute here uses this one.
	 */
	protected RightManager rightManager = new RightManager();

	public RightConfRegisterAction() {
	}

	public RightConfRegisterAction(String commandCode) {
		super(commandCode);
	}

	public RightConfRegisterAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public RightConfRegisterAction(String commandCode, String successPage,
			String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {
		String nextPage = null;
		try {
			ArrayList drmarr = rightManager.drmSearch();
			hsRequest.setAttribute("DRMList", drmarr);
			hsRequest
					.setAttribute("drmSysId", hsRequest.getParameter("drmSysId"));
			nextPage = successPage;

		} catch (Exception e) {
			nextPage = errorPage;

		}

		return new PageResponseSender(nextPage);

	}

}
