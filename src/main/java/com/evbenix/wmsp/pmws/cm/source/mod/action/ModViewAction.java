/*
 * Shows one mod source: it loads the source and mod records for the sourceID parameter, their
 * reject reasons, and the extension, codec and life-cycle code lists, and stores them as request
 * attributes for the success page. Any failure switches to the error page with the exception text
 * as the message.
 */
package com.evbenix.wmsp.pmws.cm.source.mod.action;

import com.evbenix.wmsp.pmws.cm.source.data.SourceData;
import com.evbenix.wmsp.pmws.cm.source.mod.data.ModData;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;
import java.util.HashMap;


public class ModViewAction extends ModAction {


	public ModViewAction() {
		super();
	}


	public ModViewAction(String commandCode) {
		super(commandCode);
	}


	public ModViewAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}


	public ModViewAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}



	protected ResponseSender execute() throws Exception {

		SourceData sourceData = null;
		ModData modData = null;
		HashMap hashMap = null;
		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		ArrayList fileExtList = null;
		ArrayList codecTypeList = null;
		ArrayList lifeCycleList = null;
		// Defaults to "M" when the request has no sourceType; it filters only the extension and
		// codec lists.
		String sourceType = StringUtil.nvl(hsRequest.getParameter("sourceType"),"M");

		try {


			// A missing or non-numeric sourceID throws NumberFormatException, which the catch
			// below turns into the error page.
			hashMap = modManager.getModSourceData(Integer.parseInt(hsRequest.getParameter("sourceID")));
			// The map returned by the manager holds the source under "SOURCE" and the mod details
			// under "MOD".
			sourceData = (SourceData) hashMap.get("SOURCE");

			// Reasons are looked up by the loaded record's ID, so a map without "SOURCE" gives a
			// NullPointerException and the error page.
			String[] reason = modManager.getRejectReason(sourceData.getSourceID());
			hsRequest.setAttribute("reject_reason",reason);
			modData = (ModData) hashMap.get("MOD");


			fileExtList = modManager.getExtCodeList("FE",sourceType);
			codecTypeList = modManager.getCodecCodeList("CT",sourceType);
			// The life-cycle list takes no source type, unlike the two lists above.
			lifeCycleList = modManager.getCodeList("LC");

			hsRequest.setAttribute("file_ext_list", fileExtList);
			hsRequest.setAttribute("codec_type_list", codecTypeList);
			hsRequest.setAttribute("life_cycle_list", lifeCycleList);

			hsRequest.setAttribute("source_data",sourceData);
			hsRequest.setAttribute("mod_data",modData);
			nextPage = successPage;
			jspMessage.setMessage("Mod source view is successfully completed.");

		} catch (Exception e) {
			e.printStackTrace();
			new WMSPException ("CMS001VF", e);
			nextPage = errorPage;
			jspMessage.setMessage(e.toString());
		}


		// Placed after the try so bpId and the message reach both the success and error pages.
		hsRequest.setAttribute("bpId",getBpId());
		hsRequest.setAttribute("message", jspMessage);

		return (new PageResponseSender(nextPage));
	}

}
