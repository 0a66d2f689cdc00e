/*
 * Deletes one or several tracks through trackManager.removeTrack and forwards to a result page.
 * Any exception, or a non-empty list of failed tracks returned by the manager, sends the request
 * to errorPage; otherwise it goes to successPage.
 */
package com.evbenix.wmsp.pmws.cm.meta.track.action;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 *  등록된 오디오를 삭제하는 Action Class이다.
 */
public class TrackDeleteAction extends TrackAction {
    public TrackDeleteAction(){ super(); }
    public TrackDeleteAction(String commandCode, String successPage, String errorPage){ super(commandCode, successPage, errorPage); }
    public TrackDeleteAction(String commandCode, String successPage){ super(commandCode, successPage); }
    public TrackDeleteAction(String commandCode){ super(commandCode); }

    protected ResponseSender execute() throws Exception {
        String nextPage = null;
        JspMessage message = new JspMessage();

        try{
            // sourceID가 없으면 단건, 있으면 다건 삭제
            String[] trackIdChk = hsRequest.getParameterValues("sourceID");
            ArrayList failTrackDataArr = null;
            // Only the presence of sourceID picks the mode; the IDs removed always come from the
            // trackID parameter, as a single value or as several.
            if (trackIdChk == null) {
                MsgLog.log(this, "TrackDeleteAction.execute", "CMS001DI", "Track ID:" + hsRequest.getParameter("trackID"));
                failTrackDataArr = trackManager.removeTrack(hsRequest.getParameter("trackID"), false);
            } else {
                MsgLog.log(this, "TrackDeleteAction.execute", "CMS001DI", "Track IDs:" + Arrays.asList(hsRequest.getParameterValues("trackID")));
                failTrackDataArr = trackManager.removeTrack(hsRequest.getParameterValues("trackID"), false);
            }
            // Failed tracks returned by the manager are exposed as track_data_arr so the error
            // page can list them; a null or empty list counts as full success.
            if ( (failTrackDataArr != null) && (failTrackDataArr.size() > 0) ) {
                hsRequest.setAttribute("track_data_arr", failTrackDataArr);
                nextPage = errorPage;
            }
            else {
                nextPage = successPage;
            }
            // This message is set whether or not failures came back; only the page choice tells
            // the two cases apart.
            message.setMessage("Track deletion is successfully completed.");
        }catch(Exception e){
            new WMSPException("CMS001DF", e);
            nextPage = errorPage;
            message.setMessage("Track deletion is failed.");
        }
        hsRequest.setAttribute("message", message);

        return new PageResponseSender(nextPage);
    }
}
