/*
 * Loads one RT source for display. It fetches a map holding the SOURCE and RT records for the
 * requested sourceID and adds the file-extension, codec, life-cycle, category and group code lists
 * as request attributes. It then forwards to the success page, or to the error page with the
 * exception text if any step fails.
 */
package com.evbenix.wmsp.pmws.cm.source.rt.action;

import com.evbenix.wmsp.pmws.cm.source.data.SourceData;
import com.evbenix.wmsp.pmws.cm.source.rt.data.RtData;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;
import java.util.HashMap;

public class RtViewAction extends RtAction {
	public RtViewAction() {
		super();
	}

	public RtViewAction(String commandCode) {
		super(commandCode);
	}

	public RtViewAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public RtViewAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	protected ResponseSender execute() throws Exception{
		SourceData sourceData = null;
		RtData rtData = null;

		HashMap hashMap = null;

		String nextPage = null;
		JspMessage jspMessage = new JspMessage();

		ArrayList fileExtList = null;
		ArrayList codecTypeList = null;
		ArrayList lifeCycleList = null;
		ArrayList categoryList = null;
		ArrayList groupCdList = null;
		
		// When the sourceType parameter is absent, B is used, matching the fixed type of the
		// register and modify actions; the extension and codec lists are filtered by this value.
		String sourceType = StringUtil.nvl(hsRequest.getParameter("sourceType"), "B");

		try {
			// A missing or non-numeric sourceID makes parseInt throw NumberFormatException, which
			// the catch below turns into the error page.
			hashMap = this.rtManager.getRtSourceData(Integer.parseInt(hsRequest.getParameter("sourceID")));

			// The two records are read by the keys SOURCE and RT; a missing key gives null, which
			// is passed to the page unchanged.
			sourceData = (SourceData) hashMap.get("SOURCE");
			rtData = (RtData) hashMap.get("RT");

			fileExtList = this.rtManager.getExtCodeList("FE", sourceType);
			codecTypeList = this.rtManager.getCodecCodeList("CT", sourceType);
			lifeCycleList = this.rtManager.getCodeList("LC");
			categoryList = this.rtManager.getCodeList("RC");
			groupCdList = this.rtManager.getCodeList("SG");

			hsRequest.setAttribute("file_ext_list", fileExtList);
			hsRequest.setAttribute("codec_type_list", codecTypeList);
			hsRequest.setAttribute("life_cycle_list", lifeCycleList);
			hsRequest.setAttribute("category_list", categoryList);
			hsRequest.setAttribute("group_cd_list", groupCdList);

			hsRequest.setAttribute("source_data", sourceData);
			hsRequest.setAttribute("rt_data", rtData);

			nextPage = successPage;

			jspMessage.setMessage("Mod source view is successfully completed.");

		} catch (Exception e) {
			e.printStackTrace();
			new WMSPException("CMS001VF", e);
			nextPage = errorPage;
			jspMessage.setMessage(e.toString());
		}

		// bpId and the message are set outside the try, so they reach both the success page and
		// the error page.
		hsRequest.setAttribute("bpId", getBpId());
		hsRequest.setAttribute("message", jspMessage);

		return new PageResponseSender(nextPage);
	}
}
