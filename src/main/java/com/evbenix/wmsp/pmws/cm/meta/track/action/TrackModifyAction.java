/*
 * Updates one track from a submitted form. The request parameters are collected into a map and
 * turned into a TrackData by the inherited packTrackDataFromRequest, and that TrackData is passed
 * to trackManager.modifyTrack. The returned track is stored as the "track_data" request attribute
 * and the success page is chosen; any exception selects the error page instead. On either path a
 * JspMessage is attached as "message", and a PageResponseSender forwards to the chosen page.
 */
package com.evbenix.wmsp.pmws.cm.meta.track.action;

import com.evbenix.wmsp.pmws.cm.meta.track.data.TrackData;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.GeneralRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.Map;

public class TrackModifyAction extends TrackAction {

    public TrackModifyAction() {
        super();
    }
    
    public TrackModifyAction(String cmd) {
        super(cmd);
    }
        
    public TrackModifyAction(String cmd, String next) {
        super(cmd, next);
    }
    
    public TrackModifyAction(String cmd, String next, String curr) {
        super(cmd, next, curr);
    }
    
    protected ResponseSender execute() {
        
        TrackData resultTrackData = null;
        TrackData trackData = null;
        GeneralRequestHelper genrealRequestHelper = null;
        Map parameterMap = null;
        String nextPage = null;
        JspMessage jspMessage = new JspMessage();
        
        try {
            
            genrealRequestHelper = new GeneralRequestHelper();
            parameterMap = genrealRequestHelper.getParameterMap(hsRequest);
            
            trackData = packTrackDataFromRequest(parameterMap);
            resultTrackData = trackManager.modifyTrack(trackData);
            hsRequest.setAttribute("track_data", resultTrackData);
            
            nextPage = successPage;
            jspMessage.setMessage("Track modification is successfully completed.");
            
        } catch (Exception e) {
            new WMSPException("CMS001MF", e);
            nextPage = errorPage;
            jspMessage.setMessage("Track modification is failed.");
        }
        
        hsRequest.setAttribute("message", jspMessage);
        
        return new PageResponseSender(nextPage);
    }
    
}
