/*
 * Deletes sources. A plain sourceID parameter deletes that one source. Otherwise the request is
 * parsed as multipart and every sourceID value in it is deleted. Either path returns a list of
 * failures; a non-empty list goes to the error page. The message attribute is set on every path.
 */
package com.evbenix.wmsp.pmws.cm.source.action;

import com.oreilly.servlet.MultipartRequest;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;

import java.util.ArrayList;
import java.util.Map;

/**
 * Deletes sources.
 *
 */
public class SourceDeleteAction extends SourceAction{
	/**
	 * Constructor.
	 *
	 */
	public SourceDeleteAction() {
		super();

	}

	public SourceDeleteAction(String command, String successPage, String errorPage) {
		super(command, successPage, errorPage);

	}

	public SourceDeleteAction(String command, String successPage) {
		super(command, successPage);

	}

	public SourceDeleteAction(String command) {
		super(command);
	}

	protected ResponseSender execute() throws Exception {
		MultipartRequestHelper multiReqHelper = null;
		MultipartRequest multiReq = null;
		Map parameterMap = null;		
		boolean isMultipartRequest = true;
		ArrayList failModDataArr = null;
		String nextPage = null;
		JspMessage msg = new JspMessage();
		
		try {
			// Runs first so the manager holds the user and bp IDs. A plain sourceID parameter
			// takes precedence over the multipart path.
			packUserData();
			// 하나의 Source 레코드정보만을 삭제하게 될때
			if(hsRequest.getParameter("sourceID") != null) {
				MsgLog.log(this, "SourceDeleteAction.execute", "CMS001DI",
					"Source ID:" + hsRequest.getParameter("sourceID"));
	
				failModDataArr = sourceManager.removeSource(hsRequest.getParameter("sourceID"), false);

			} else {
// MultipartRequest
				try {
					multiReqHelper = new MultipartRequestHelper();
					// If parsing fails, the flag is cleared and nothing is removed. The result
					// then stays null, which the check below treats as success.
					parameterMap = multiReqHelper.getParameterMap(hsRequest);
				} catch (java.lang.Exception e) {
					isMultipartRequest = false;
				}

				if (isMultipartRequest) {
					// Reached only after getParameterMap returned without error.
					multiReq = multiReqHelper.getMultipartRequest();

// Delete
					MsgLog.log(this, "SourceDeleteAction.execute", "CMS001DI", 				
						"Source IDs:" + multiReq.getParameterValues("sourceID"));

					failModDataArr = sourceManager.removeSource(
						multiReq.getParameterValues("sourceID"), false);
				}
			}
			
			// A null or empty result counts as success, as in the other source actions.
			if(failModDataArr != null && failModDataArr.size() > 0) {
				nextPage = this.errorPage;			
				hsRequest.setAttribute("source_data_arr", failModDataArr);
			} else {		// success
			
				nextPage = this.successPage;						
			}

			// Set even on partial failure. The page distinguishes the cases by source_data_arr.
			msg.setMessage("Mod source deletion is successfully completed.");				
		} catch (java.lang.Exception e) {
			// The trace goes to stderr as well as being wrapped. No source_data_arr is set on this
			// path.
			e.printStackTrace();
			new WMSPException("CMS001DF", e);
			nextPage = this.errorPage;			
			msg.setMessage("Mod source deletion is failed.");				
		}
		hsRequest.setAttribute("message", msg);				

		return new PageResponseSender(nextPage);

	}
}
