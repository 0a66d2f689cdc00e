/*
 * Shows one MV source. It reads the sourceID request parameter, asks the manager for that source's
 * data, and exposes the map entries "SOURCE" and "MOD" as the request attributes "source_data" and
 * "mv_data". On success the success page is chosen. Any exception, including a missing or
 * non-numeric sourceID, selects the error page and uses the exception's text as the message. The
 * message attribute is set on both paths before forwarding.
 */
package com.evbenix.wmsp.pmws.cm.source.mv.action;

import com.evbenix.wmsp.pmws.cm.source.data.SourceData;
import com.evbenix.wmsp.pmws.cm.source.mv.data.MvData;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.HashMap;

public class MvListenAction extends MvAction {

	//constructor
	public MvListenAction() {
		super();
	}

	public MvListenAction(String commandCode) {
		super(commandCode);
	}

	public MvListenAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public MvListenAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	//override
	@Override
	protected ResponseSender execute() throws Exception {

		//----------------------------------------
		//declare variable
		//----------------------------------------

		SourceData sourceData = null;
		MvData mvData = null;
		HashMap hashMap = null;
		String nextPage = null;

		//----------------------------------------------------------------
		//declare JspMessage
		//----------------------------------------------------------------
		JspMessage jspMessage = new JspMessage();

		//----------------------------------------
		//populate
		//----------------------------------------
		try {
			//1. get data from manager and repository
			hashMap = mvManager.getMvSourceData(Integer.parseInt(this.hsRequest.getParameter("sourceID")));

			// A key absent from the map yields a null attribute rather than an error; a null map
			// throws and leads to the error page.
			sourceData = (SourceData) hashMap.get("SOURCE");
			mvData = (MvData) hashMap.get("MOD");

			//2. set data to hsRequest
			hsRequest.setAttribute("source_data", sourceData);
			hsRequest.setAttribute("mv_data", mvData);

			nextPage = successPage;
			jspMessage.setMessage("Mod source listen is successfully completed.");

		} catch (Exception e) {
			// The exception object is created but not thrown, so control carries on to the error
			// page.
			new WMSPException("CMS001VF", e);
			nextPage = errorPage;
			jspMessage.setMessage(e.toString());
		}

		hsRequest.setAttribute("message", jspMessage);

		return new PageResponseSender(nextPage);

	}
}
