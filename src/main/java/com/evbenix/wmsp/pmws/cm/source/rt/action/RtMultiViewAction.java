/*
 * Prepares a page that shows several Rt sources together with the code lists its form needs. Four
 * numeric IDs and a source type select the data through rtManager.getMultipleRtSourceData, whose
 * "SOURCE" and "RT" entries become request attributes alongside the lookup lists. Every outcome
 * goes to the success page, failures included. A failure puts an empty SourceDataList under
 * mod_data_arr and a failure message instead. bpId, sourceType and message are set on every path.
 */
package com.evbenix.wmsp.pmws.cm.source.rt.action;

import com.evbenix.wmsp.pmws.cm.source.data.SourceDataList;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;
import java.util.HashMap;

public class RtMultiViewAction extends RtAction {

	public RtMultiViewAction() {
		super();
	}

	public RtMultiViewAction(String $commandCode) {
		super($commandCode);
	}

	public RtMultiViewAction(String $commandCode, String $surl) {
		super($commandCode, $surl);
	}

	public RtMultiViewAction(String $commandCode, String $surl, String $eurl) {
		super($commandCode, $surl, $eurl);
	}

	protected ResponseSender execute() throws Exception {
		HashMap rtSourceDataMap = null;
		String nextPage = null;
		JspMessage msg = new JspMessage();
        ArrayList fileExtList = null;
        ArrayList codecTypeList = null;
        ArrayList lifeCycleList = null;
        ArrayList cpList = null;
        ArrayList categoryList = null;
        ArrayList groupCdList = null;
        
        int artistID = 0;
        int albumID = 0;
        int trackID = 0;
        int sourceID = 0;
        // Defaults to "B" through StringUtil.nvl. It is read outside the try, so the sourceType
        // attribute set at the end is still filled when the IDs fail to parse.
        String sourceType = StringUtil.nvl(hsRequest.getParameter("sourceType"), "B");
		
		try {
			// All four IDs are required: a missing or non-numeric one throws NumberFormatException
			// before any manager call.
			artistID = Integer.parseInt(hsRequest.getParameter("artistID"));
			albumID = Integer.parseInt(hsRequest.getParameter("albumID"));
			trackID = Integer.parseInt(hsRequest.getParameter("trackID"));
			sourceID = Integer.parseInt(hsRequest.getParameter("sourceID"));

			rtSourceDataMap = rtManager.getMultipleRtSourceData(artistID, albumID, trackID, sourceType, sourceID);
	        // Only the extension and codec lists are filtered by sourceType. The other lists come
	        // from fixed code groups, and cpList comes from the inherited sourceManager.
	        fileExtList = rtManager.getExtCodeList("FE", sourceType);
	        codecTypeList = rtManager.getCodecCodeList("CT", sourceType);
	        lifeCycleList = rtManager.getCodeList("LC");
	        cpList = sourceManager.getCpIdList();
	        categoryList = rtManager.getCodeList("RC");
	        groupCdList = rtManager.getCodeList("SG");
			hsRequest.setAttribute("file_ext_list", fileExtList);
			hsRequest.setAttribute("codec_type_list", codecTypeList);
			hsRequest.setAttribute("life_cycle_list", lifeCycleList);
			hsRequest.setAttribute("source_data_arr", rtSourceDataMap.get("SOURCE"));
			hsRequest.setAttribute("rt_data_arr", rtSourceDataMap.get("RT"));
			hsRequest.setAttribute("cp_list", cpList);
			hsRequest.setAttribute("category_list", categoryList);
			hsRequest.setAttribute("group_cd_list", groupCdList);
			// Passes the raw sourceID string on to the page as given.
			hsRequest.setAttribute("sourceID", hsRequest.getParameter("sourceID"));
			
			nextPage = this.successPage;

			msg.setMessage("Rt multi view is successfully completed.");
		}
		catch(NumberFormatException nfe) {
			new WMSPException("CMS001VF", nfe);
			nextPage = this.successPage;
			hsRequest.setAttribute("mod_data_arr", new SourceDataList());
			msg.setMessage("Invalid meta.");
		}
		catch (Exception e) {
			new WMSPException("CMS001VF", e);
			nextPage = this.successPage;
			hsRequest.setAttribute("mod_data_arr", new SourceDataList());
			msg.setMessage("Mod multi view is failed.");
		}

		hsRequest.setAttribute("bpId", getBpId());
		hsRequest.setAttribute("sourceType", sourceType);
		hsRequest.setAttribute("message", msg);
		return new PageResponseSender(nextPage);
		
	}

}
