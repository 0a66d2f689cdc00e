/*
 * Loads one track for display. The "trackID" parameter is parsed and passed to
 * trackManager.getTrackData, the result is stored as "track_data", and the genre, sub-genre and
 * category code lists are added for the page's selectors before the success page is chosen. A
 * missing or non-numeric trackID, or any manager failure, sends the user to the error page with
 * the exception text.
 */
package com.evbenix.wmsp.pmws.cm.meta.track.action;

import com.evbenix.wmsp.pmws.cm.meta.track.data.TrackData;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;

public class TrackViewAction extends TrackAction {

    public TrackViewAction() {
        super();
    }
    
    public TrackViewAction(String cmd) {
        super(cmd);
    }
    
    public TrackViewAction(String cmd, String next) {
        super(cmd, next);
    }
    
    public TrackViewAction(String cmd, String next, String curr) {
        super(cmd, next, curr);
    }
    
    protected ResponseSender execute() throws Exception {
        
        TrackData resultTrackData = null;
        String nextPage = null;
        JspMessage jspMessage = new JspMessage();
        
        ArrayList genreArr = null;
        ArrayList subGenreArr = null;
        ArrayList categoryArr = null;
        
        try {
            
            resultTrackData = trackManager.getTrackData(Integer.parseInt(hsRequest.getParameter("trackID")));
            // This attribute is stored before the code lists load, so it is already present if a
            // later lookup throws and the error page is shown.
            hsRequest.setAttribute("track_data", resultTrackData);
            
            /* Get code lists 1. genre list 2. sub-genre list 3. category list */
            genreArr = trackManager.getGenreCodeList("GR");
            subGenreArr = trackManager.getSubCodeList("GR");
            categoryArr = trackManager.getCodeList("CA");
            
            /* Set request attributes */
            hsRequest.setAttribute("main_genre_arr", genreArr);
            hsRequest.setAttribute("sub_genre_arr", subGenreArr);
            hsRequest.setAttribute("category_arr", categoryArr);
            
            nextPage = successPage;
            jspMessage.setMessage("Track view is successfully completed.");
            
        } catch (Exception e) {
            new WMSPException("CMS001VF", e);
            nextPage = errorPage;
            jspMessage.setMessage(e.toString());
        }
        
        // The message is set after the try so that both the success and the error paths carry one.
        hsRequest.setAttribute("message", jspMessage);
        
        return new PageResponseSender(nextPage);
    }
    
}
