/*
 * Builds the multi-record view for one artist, album and track. It fetches the matching mod source
 * records through modManager, plus the file-extension, codec and life-cycle code lists and the CP
 * ID list, and places them in the request for the page. On failure it still forwards to the
 * success page, but with an empty mod_data_arr and a failure message, so the page can render
 * either way. bpId and message are set on every path.
 */
package com.evbenix.wmsp.pmws.cm.source.mod.action;

import com.evbenix.wmsp.pmws.cm.source.data.SourceData;
import com.evbenix.wmsp.pmws.cm.source.data.SourceDataList;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;
import java.util.HashMap;

public class ModMultiViewAction extends ModAction {
    /*==========================================================================
     * CONSTRUCTOR
     *==========================================================================*/
    public ModMultiViewAction() {}
    public ModMultiViewAction(String commandCode) { super(commandCode); }
    public ModMultiViewAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }
    public ModMultiViewAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    /*==========================================================================
     * PROTECTED METHOD
     *==========================================================================*/
    @Override
    protected ResponseSender execute() throws Exception {
        HashMap  modSourceDataMap = null;
        String   nextPage         = null;
        JspMessage jspMessage = new JspMessage();
        ArrayList fileExtList = null;
        ArrayList  codecTypeList = null;
        ArrayList  lifeCycleList = null;
        ArrayList  cpList = null;
        int    artistID, albumID, trackID;
        artistID = albumID = trackID = 0;
              
        // Source type selects which file-extension and codec codes are listed; with no sourceType
        // parameter it falls back to M.
        String strSourceType = StringUtil.nvl(hsRequest.getParameter("sourceType"),"M");
        
        try {
        	// If any of the three IDs is missing or not a number, parseInt throws before any data
        	// is loaded, and the NumberFormatException handler reports Invalid meta.
        	artistID = Integer.parseInt(hsRequest.getParameter("artistID"));
        	albumID = Integer.parseInt(hsRequest.getParameter("albumID"));
        	trackID = Integer.parseInt(hsRequest.getParameter("trackID"));
        	modSourceDataMap = modManager.getMultipleModSourceData(artistID, albumID, trackID);
        	
        	fileExtList = modManager.getExtCodeList("FE",strSourceType);
        	codecTypeList = modManager.getCodecCodeList("CT",strSourceType);
        	// Life-cycle codes are not filtered by source type, unlike the two lists above.
        	lifeCycleList = modManager.getCodeList("LC");
        	
        	//CP List
        	cpList = sourceManager.getCpIdList();
        	
        	// The first SOURCE record drives the reject reason; an empty list throws
        	// IndexOutOfBoundsException here, which falls to the general handler with Mod multi
        	// view is failed.
        	SourceData sourceData = (SourceData)((ArrayList)modSourceDataMap.get("SOURCE")).get(0);
        	System.err.println("sourceData=" + sourceData);
        	
        	// A null first entry skips reject_reason, so the page must handle that attribute being
        	// absent.
        	if(sourceData != null) {
        		String[] arr = modManager.getRejectReason(sourceData.getSourceID());
        		
        		hsRequest.setAttribute("reject_reason", arr);
        	}
        	
        	hsRequest.setAttribute("file_ext_list", fileExtList);
        	hsRequest.setAttribute("codec_type_list", codecTypeList);
        	hsRequest.setAttribute("life_cycle_list", lifeCycleList);
            hsRequest.setAttribute("source_data_arr", modSourceDataMap.get("SOURCE"));
            hsRequest.setAttribute("mod_data_arr", modSourceDataMap.get("MOD"));
            hsRequest.setAttribute("cp_list", cpList);
            // sourceID is echoed back as the raw request string, not parsed or checked.
            hsRequest.setAttribute("sourceID", hsRequest.getParameter("sourceID"));
            
            nextPage = successPage;

            jspMessage.setMessage("Mod multi view is successfully completed.");
        } catch (NumberFormatException nfe){

            nfe.printStackTrace();
            new WMSPException("CMS001VF", nfe);
        	nextPage = successPage;
            hsRequest.setAttribute("mod_data_arr", (new SourceDataList()).getSourceDataArr());

            jspMessage.setMessage("Invalid meta.");
        	
        } catch (Exception e) {
            e.printStackTrace();
            e = new WMSPException("CMS001VF", e);
            nextPage = successPage;
            hsRequest.setAttribute("mod_data_arr", (new SourceDataList()).getSourceDataArr());

            jspMessage.setMessage("Mod multi view is failed.");
        }
        hsRequest.setAttribute("bpId", this.getBpId());
        hsRequest.setAttribute("message", jspMessage);        
        return new PageResponseSender(nextPage);
    }
}
