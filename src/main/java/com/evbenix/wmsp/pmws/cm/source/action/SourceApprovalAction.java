/*
 * Approves sources. execute reads the parallel sourceID, codecType and sourcePath arrays from the
 * request, loads user data into the manager and calls approvalSource with false. A non-empty
 * returned list names the failures and routes to the error page with that list. executeForAuto
 * makes the same manager call for callers holding numeric IDs and reports the outcome as a status
 * string instead of a page.
 */
package com.evbenix.wmsp.pmws.cm.source.action;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;

import java.util.ArrayList;
import java.util.Arrays;

public class SourceApprovalAction extends SourceAction {
	/**
	 * Constructor.
	 *
	 */
	public SourceApprovalAction() {
		super();

	}

	public SourceApprovalAction(String command, String successPage, String errorPage) {
		super(command, successPage, errorPage);

	}

	public SourceApprovalAction(String command, String successPage) {
		super(command, successPage);

	}

	public SourceApprovalAction(String command) {
		super(command);
	}

	protected ResponseSender execute() throws java.lang.Exception {
		ArrayList failModDataArr = null;
		String nextPage = null;
		JspMessage msg = new JspMessage();
		
		try {
			MsgLog.log(this, "SourceApprovalAction.execute", "CMS001MI", 
				"Source IDs:" + hsRequest.getParameterValues("sourceID"));
			MsgLog.log(this, "SourceApprovalAction.execute", "CMS001MI", 				
				"Source codecs:" + hsRequest.getParameterValues("codecType"));

			// Must precede approvalSource so the manager holds the user and bp IDs. Its own
			// failures are swallowed inside packUserData.
			packUserData();

				failModDataArr = sourceManager.approvalSource(
					hsRequest.getParameterValues("sourceID"),
					hsRequest.getParameterValues("codecType"),
					hsRequest.getParameterValues("sourcePath"), false);			

			// A null or empty result counts as full success. On partial failure only the failure
			// list is set, with no message attribute.
			if (failModDataArr != null && failModDataArr.size() > 0) {
				nextPage = this.errorPage;			
				hsRequest.setAttribute("source_data_arr", failModDataArr);
			} else {		// success
				nextPage = this.successPage;
				msg.setMessage("Mod source approval successfully completed.");
				
				hsRequest.setAttribute("message", msg);
			}			
		} catch (java.lang.Exception e) {
			// Any exception routes to the error page with an empty list, so the page still has a
			// list to show.
			new WMSPException("CMS001MF", e);
			nextPage = this.errorPage;			
			hsRequest.setAttribute("source_data_arr", new ArrayList());
			msg.setMessage("Mod source approval failed.");	
			hsRequest.setAttribute("message", msg);						
		}

		return new PageResponseSender(nextPage);

	}

	public String executeForAuto(
		long[] sourceIDArr, String[] codecTypeCdArr, String[] sourcePathArr
	) {
		// -> "Success:<count>", "Fail:<failed count>" or "Exception: <exception>"
		String[] sourceIDStrArr = null;

		String 			resultStr = null;
		
		try {
			// Starts as success with the input count, for example "Success:3" for three IDs. An
			// empty array skips the manager and stays "Success:0". A null array throws inside the
			// try and yields "Exception: java.lang.NullPointerException".
			resultStr = "Success:"+String.valueOf(sourceIDArr.length) ;
			if (sourceIDArr.length > 0) {
				// The numeric IDs are turned into strings because approvalSource takes string
				// arrays, as in execute.
				sourceIDStrArr = new String[sourceIDArr.length];
				for (int i = 0; i < sourceIDArr.length; i++) {
					sourceIDStrArr[i] = String.valueOf(sourceIDArr[i]);
				}
				
				// No packUserData call here, so the manager uses whatever user and bp IDs this
				// instance last set, if any.
				ArrayList failModDataArr = sourceManager.approvalSource(sourceIDStrArr, codecTypeCdArr, sourcePathArr, false);
				
				if (failModDataArr != null && failModDataArr.size() > 0) {				
					// For example, one failure among three IDs gives "Fail:1", and all the
					// submitted IDs are logged.
					resultStr = "Fail:"+String.valueOf(failModDataArr.size());
					MsgLog.log(this, "SourceApprovalAction.executeForAuto", "CMS001MI", 
						"Source IDs:" + Arrays.asList(sourceIDStrArr));
				}
			}
		} catch (java.lang.Exception e) {
			new WMSPException("Sys", "CMS001MF", e);
			resultStr = "Exception: "+e; 
		}
		return resultStr;
	}
}
