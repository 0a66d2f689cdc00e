/*
 * Cancels requests for the sources named by the sourceID parameter values. It loads user data into
 * the manager and calls cancelSource with false. If the returned list is non-empty, that list of
 * failures goes to the error page; otherwise the success page is chosen. The message attribute is
 * set on every path.
 */
package com.evbenix.wmsp.pmws.cm.source.action;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;

import java.util.ArrayList;

public class SourceCancelAction extends SourceAction {
	/**
	 * Constructor.
	 *
	 */
	public SourceCancelAction() {
		super();

	}

	public SourceCancelAction(String command, String successPage, String errorPage) {
		super(command, successPage, errorPage);

	}

	public SourceCancelAction(String command, String successPage) {
		super(command, successPage);

	}

	public SourceCancelAction(String command) {
		super(command);
	}

	protected ResponseSender execute() throws java.lang.Exception {
		ArrayList failModDataArr = null;
		String nextPage = null;
		JspMessage msg = new JspMessage();
		
		try {
			MsgLog.log(this, "SourceCancelAction.execute", "CMS001MI",
				"Source IDs:" + hsRequest.getParameterValues("sourceID"));

			// Must precede cancelSource so the manager holds the user and bp IDs.
			packUserData();
			failModDataArr = sourceManager.cancelSource(hsRequest.getParameterValues("sourceID"), false);

			if (failModDataArr != null && failModDataArr.size() > 0) {
				nextPage = this.errorPage;			
				hsRequest.setAttribute("source_data_arr", failModDataArr);
			} else {		// success
				nextPage = this.successPage;
			}
			
			// The success text is set even when some cancellations failed. The page tells the
			// cases apart by source_data_arr.
			msg.setMessage("Mod source request cancel successfully completed.");				
		} catch (java.lang.Exception e) {
			// Unlike approval and deploy, no source_data_arr is set on an exception.
			new WMSPException("CMS001MF", e);
			nextPage = this.errorPage;			
			msg.setMessage("Mod source request cancel failed.");					
		}
		hsRequest.setAttribute("message", msg);			
		
		return new PageResponseSender(nextPage);

	}

}
