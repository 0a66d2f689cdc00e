/*
 * Loads the product configuration list for the current content provider and sends the request to a
 * JSP page. execute gets the provider id through CommonManager and asks the inherited
 * albumRegManager for configurations of a fixed product type code. The result is stored as
 * ConfList; any exception switches the target to errorPage.
 */
package com.evbenix.wmsp.pmws.pms.album.register.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.ArrayList;

public class AlbumRegStdAction extends AlbumRegAction {

	public AlbumRegStdAction() {
		super();
	}

	public AlbumRegStdAction(String commandCode) {
		super(commandCode);
	}

	public AlbumRegStdAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public AlbumRegStdAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {
		ArrayList albumconfarr = null;

		String nextPage = null;
		JspMessage jspMessage = new JspMessage();

		nextPage = successPage;

		String CpID = null;

		// No "0" fallback is applied here, so a null id is passed to prodConfigSearch as it is.
		CpID = (new CommonManager()).getCpId(hsRequest);

		try {
			albumconfarr = albumRegManager.prodConfigSearch("PT000002", CpID);
			hsRequest.setAttribute("ConfList", albumconfarr);

			/* *****************************************
			 * Set your success message.
			 * ***************************************** */
			jspMessage.setMessage("Message of success");
		} catch (Exception e) {
			/* *****************************************
			 *  Handle exception for error cases.
			 * ***************************************** */
			e.printStackTrace();

			/* *****************************************
			 * Set your erroe message.
			 * ***************************************** */
			jspMessage.setMessage("Message of fail");

			nextPage = errorPage;
		}

		// Only the chosen page is returned; no request parameters are echoed back as attributes.
		return new PageResponseSender(nextPage);
	}
}
