/*
 * Reads a right's edited fields from the request, keeps only the default value that matches the
 * chosen type, and passes them with the logged-in user's id to rightManager.rightsUpdate. Whether
 * that call throws decides between the inherited successPage and errorPage, and rightId is copied
 * into a request attribute for either page.
 */
package com.evbenix.wmsp.pmws.rm.right.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

public class RightElementModifyDoneAction extends RightAction {

	public RightElementModifyDoneAction() {

	}

	public RightElementModifyDoneAction(String commandCode) {
		super(commandCode);
	}

	public RightElementModifyDoneAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public RightElementModifyDoneAction(String commandCode,
			String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {
		String nextPage = null;
		String dftVal = null;

		String rightId = hsRequest.getParameter("rightId");
		String drmSysId = hsRequest.getParameter("drmSysId");
		String rightNm = hsRequest.getParameter("rightNm");
		String rightAttr = hsRequest.getParameter("rightAttr");
		String rightType = hsRequest.getParameter("rightType");
		String boolDftVal = hsRequest.getParameter("boolDftVal");
		String integerDftVal = hsRequest.getParameter("integerDftVal");
		String datehourDftVal = hsRequest.getParameter("datehourDftVal");
		String datedayDftVal = hsRequest.getParameter("datedayDftVal");
		String descript = hsRequest.getParameter("descript");
		String modUsrId = ((com.evbenix.wmsp.pmws.sc.security.Authenticator) hsRequest.getAttribute("_WMSP_AUTHENTICATOR_")).getUsrId();

		// Only one of the four per-type default fields is kept. For example, rightType "INTEGER"
		// takes integerDftVal, while a null or unrecognised type stores an empty string.
		if (rightType != null && rightType.equals("BOOLEAN")) {
			dftVal = boolDftVal;
		} else if (rightType != null && rightType.equals("INTEGER")) {
			dftVal = integerDftVal;
		} else if (rightType != null && rightType.equals("DATE(HOUR)")) {
			dftVal = datehourDftVal;
		} else if (rightType != null && rightType.equals("DATE(DAY)")) {
			dftVal = datedayDftVal;
		} else {
			dftVal = "";
		}

		try {
			// The update's return value is turned into a String by concatenation before it is
			// stored as ResultCount.
			hsRequest.setAttribute("ResultCount", ""
					+ rightManager
							.rightsUpdate(rightId, drmSysId, rightNm,
									rightAttr, rightType, dftVal, descript,
									modUsrId));

			nextPage = successPage;
		} catch (Exception e) {
			nextPage = errorPage;
		}
		// This is set after either outcome, so both the success and error pages receive the
		// right's id.
		hsRequest.setAttribute("rightId", hsRequest.getParameter("rightId"));
		return new PageResponseSender(nextPage);
	}
}
