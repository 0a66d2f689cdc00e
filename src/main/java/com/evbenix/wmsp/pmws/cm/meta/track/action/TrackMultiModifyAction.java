/*
 * Saves edits to several tracks in one request. The parameter map is packed into a TrackDataArr,
 * and the "track_check" values select which tracks trackManager.modifyMultiTrack applies it to.
 * The result is stored as "track_data" for the success page. Any exception sends the user to the
 * error page with the exception text as the message, and the message attribute is set on both
 * paths.
 */
package com.evbenix.wmsp.pmws.cm.meta.track.action;

import com.evbenix.wmsp.pmws.cm.meta.track.data.TrackDataArr;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.GeneralRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;

import java.util.Arrays;
import java.util.Map;

public class TrackMultiModifyAction extends TrackAction {

    public TrackMultiModifyAction() {
        super();
    }
    
    public  TrackMultiModifyAction(String cmd) {
        super(cmd);
    }
    
    public  TrackMultiModifyAction(String cmd, String next) {
        super(cmd, next);
    }
    
    public  TrackMultiModifyAction(String cmd, String next, String curr) {
        super(cmd, next, curr);
    }
    
    protected ResponseSender execute() {
     
        TrackDataArr resultTrackDataArr = null;
        TrackDataArr trackDataArr = null;
        GeneralRequestHelper generalRequestHelper = null;
        Map parameterMap = null;
        String nextPage = null;
        JspMessage jspMessage = new JspMessage();
        String[] checkedTracks = null;
        
        try {
            generalRequestHelper = new GeneralRequestHelper();
            parameterMap = generalRequestHelper.getParameterMap(hsRequest);
            
            trackDataArr = packTrackDataArrFromRequest(parameterMap);
            
            // "track_check" holds the ticked checkbox values and is null when none arrive. That
            // case is logged separately so Arrays.asList never receives a null array, but the null
            // array is still passed on to modifyMultiTrack.
            checkedTracks = (String[]) parameterMap.get("track_check");
            if (checkedTracks == null) {
                MsgLog.log(this, "TrackMutiModifyAction.execute", "CMS001MI", "Checked tracks is null.");
            } else {
                MsgLog.log(this, "TrackMutiModifyAction.execute", "CMS001MI", "Checked tracks:"
                        + Arrays.asList(checkedTracks));
            }
            resultTrackDataArr = trackManager.modifyMultiTrack(trackDataArr, checkedTracks);
            
            hsRequest.setAttribute("track_data", resultTrackDataArr);
            
            nextPage = successPage;
            jspMessage.setMessage("Track multiple modify is successfully completed.");
            
        } catch(Exception e) {
            new WMSPException("CMS001MF", e);
            nextPage = errorPage;
            // Unlike the single-track modify, the message shows e.toString(), which is the
            // exception class name followed by its detail text.
            jspMessage.setMessage(e.toString());
        }
        
        hsRequest.setAttribute("message", jspMessage);
        
        return new PageResponseSender(nextPage);
    }
    
}
