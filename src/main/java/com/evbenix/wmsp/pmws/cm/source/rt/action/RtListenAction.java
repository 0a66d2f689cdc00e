/*
 * Loads one Rt source by the sourceID request parameter and exposes it to the next page. rtManager
 * returns a map whose "SOURCE" and "MOD" entries become the source_data and rt_data attributes.
 * Any exception, including a missing or non-numeric sourceID, selects the error page with the
 * exception text as the message. The message attribute is set on both paths.
 */
package com.evbenix.wmsp.pmws.cm.source.rt.action;

import com.evbenix.wmsp.pmws.cm.source.data.SourceData;
import com.evbenix.wmsp.pmws.cm.source.rt.data.RtData;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.HashMap;

public class RtListenAction extends RtAction {

	public RtListenAction() {
		super();
	}

	public RtListenAction(String $commandCode) {
		super($commandCode);
	}

	public RtListenAction(String $commandCode, String $surl) {
		super($commandCode, $surl);
	}

	public RtListenAction(String $commandCode, String $surl, String $eurl) {
		super($commandCode, $surl, $eurl);
	}

	protected ResponseSender execute() throws Exception {
		SourceData sourceData = null;
		RtData rtData = null;
		HashMap hashMap = null;
		
		String nextPage = null;
		JspMessage msg = new JspMessage();
		try {
			
			// Integer.parseInt throws NumberFormatException for a null or non-numeric parameter,
			// and the catch below handles it.
			hashMap = rtManager.getRtSourceData(Integer.parseInt(hsRequest.getParameter("sourceID")));

			sourceData = (SourceData)hashMap.get("SOURCE");
			rtData = (RtData)hashMap.get("MOD");
			
			hsRequest.setAttribute("source_data", sourceData);
			hsRequest.setAttribute("rt_data", rtData);
			nextPage = this.successPage;

			msg.setMessage("Mod source listen is successfully completed.");

		}
		catch (Exception e) {
			new WMSPException("CMS001VF", e);
			nextPage = this.errorPage;
			msg.setMessage(e.toString());
		}

		hsRequest.setAttribute("message", msg);
		return new PageResponseSender(nextPage);
	}

}
