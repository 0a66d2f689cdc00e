/*
 * Serves both the track registration form and its submission, choosing between them by whether the
 * request carries any parameters. With parameters, the form data is packed into a TrackDataArr,
 * trackManager.createTrack is called with it and the "track_check" selection, and the result is
 * stored as "track_data". Without parameters, only the genre, sub-genre and category code lists
 * are loaded for an empty form. Both branches go to the same success page, and any exception goes
 * to the error page with the exception text.
 */
package com.evbenix.wmsp.pmws.cm.meta.track.action;

import com.evbenix.wmsp.pmws.cm.meta.track.data.TrackDataArr;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.GeneralRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class TrackRegisterAction extends TrackAction {

    public TrackRegisterAction() {
        super();
    }
    
    public TrackRegisterAction(String cmd) {
        super(cmd);
    }
    
    public TrackRegisterAction(String cmd, String next) {
        super(cmd, next);
    }
    
    public TrackRegisterAction(String cmd, String next, String curr) {
        super(cmd, next, curr);
    }
    
    protected ResponseSender execute() {
        
        TrackDataArr resultTrackDataArr = null;
        TrackDataArr trackDataArr = null;
        GeneralRequestHelper generalRequestHelper = null;
        Map parameterMap = null;
        String nextPage = null;
        JspMessage jspMessage = new JspMessage();
        
        ArrayList genreArr = null;
        ArrayList subGenreArr = null;
        ArrayList categoryArr = null;
        
        String[] checkedTracks = null;
        
        try {
            
            /* Get request parameters*/
            generalRequestHelper = new GeneralRequestHelper();
            parameterMap = generalRequestHelper.getParameterMap(hsRequest);
            
            /* Check if we need to load form or perform logic */
            if(parameterMap != null && parameterMap.size() > 0) {
                
                trackDataArr = packTrackDataArrFromRequest(parameterMap);
                
                // The checked values are logged and then handed to createTrack together with every
                // packed track, so the selection travels alongside the data rather than filtering
                // it here.
                checkedTracks = (String[]) parameterMap.get("track_check");
                MsgLog.log(this, "TrackRegisterAction.execute", "CMS001MI", "Checked tracks:" +
                        Arrays.asList(checkedTracks));
                resultTrackDataArr = trackManager.createTrack(trackDataArr, checkedTracks);
                
                hsRequest.setAttribute("track_data", resultTrackDataArr);
                nextPage = successPage;
                jspMessage.setMessage("Track registration is successfully completed.");
                
            } else {
                
                /* Get code lists 1. main genre list 2. sub-genre list 3. category list */
                genreArr = trackManager.getGenreCodeList("GR");
                subGenreArr = trackManager.getSubCodeList("GR");
                categoryArr = trackManager.getCodeList("CA");
                
                /* Set request attributes */
                hsRequest.setAttribute("main_genre_arr", genreArr);
                hsRequest.setAttribute("sub_genre_arr", subGenreArr);
                hsRequest.setAttribute("category_arr", categoryArr);
                
                // The form branch reuses successPage, so the same page renders both the empty form
                // and the registration result; only the result path sets "track_data".
                nextPage = successPage;
                jspMessage.setMessage("Track registration form loaded.");
                
            }
            
        } catch(Exception e) { 
            new WMSPException("CMS001RF", e); 
            nextPage = errorPage;
            jspMessage.setMessage(e.toString());
        }
        
        hsRequest.setAttribute("message", jspMessage);
        
        return new PageResponseSender(nextPage);
    }
    
}
