/*
 * Loads a multi-track view for the album named by the "albumID" parameter. The track and disk
 * lists from trackManager.getMultipleTrackData are exposed as request attributes first. The genre,
 * sub-genre and category code lists follow, then the incoming track, album, disk and order
 * parameters, and then the success page is chosen. On any exception the error page is chosen with
 * the exception text as the message.
 */
package com.evbenix.wmsp.pmws.cm.meta.track.action;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;
import java.util.HashMap;

public class TrackMultiViewAction extends TrackAction {

    public TrackMultiViewAction() {
        super();
    }

    public TrackMultiViewAction(String cmd) {
        super(cmd);
    }

    public TrackMultiViewAction(String cmd, String next) {
        super(cmd, next);
    }

    public TrackMultiViewAction(String cmd, String next, String curr) {
        super(cmd, next, curr);
    }

    protected ResponseSender execute() throws Exception {

        HashMap trackDataMap = null;
        String trackID = null;
        String albumID = null;
        String albumTitle = null;
        String diskNo = null;
        String trackOrder = null;
        String nextPage = null;
        JspMessage jspMessage = new JspMessage();

        ArrayList genreArr = null;
        ArrayList subGenreArr = null;
        ArrayList categoryArr = null;

        try {

            /* Get multiple view parameters */
            trackID = hsRequest.getParameter("trackID");
            // Only albumID is parsed, so trackID, diskNo and trackOrder pass through as strings
            // and may be null without failing. The "albumName" parameter is republished under the
            // attribute name "albumTitle".
            albumID = hsRequest.getParameter("albumID");
            albumTitle = hsRequest.getParameter("albumName");
            diskNo = hsRequest.getParameter("diskNo");
            trackOrder = hsRequest.getParameter("trackOrder");

            /* Get track data of the album */
            trackDataMap = trackManager.getMultipleTrackData(Integer.parseInt(albumID));
            // These attributes are set before the code lists load, so if a code lookup throws they
            // are already on the request when the error page renders.
            hsRequest.setAttribute("track_data_arr", trackDataMap.get("TRACK"));
            hsRequest.setAttribute("disk_data_arr", trackDataMap.get("DISK"));

            /*
             * Get code lists 1. genre list 2. sub-genre list 3.
             * category list
             */
            genreArr = trackManager.getGenreCodeList("GR");
            // This follows the same pattern as the register form: two "GR" lookups for genre and
            // sub-genre, and one "CA" lookup for categories.
            subGenreArr = trackManager.getSubCodeList("GR");
            categoryArr = trackManager.getCodeList("CA");

            /* Set request attributes */
            hsRequest.setAttribute("main_genre_arr", genreArr);
            hsRequest.setAttribute("sub_genre_arr", subGenreArr);
            hsRequest.setAttribute("category_arr", categoryArr);

            hsRequest.setAttribute("trackID", trackID);
            hsRequest.setAttribute("albumID", albumID);
            hsRequest.setAttribute("albumTitle", albumTitle);
            hsRequest.setAttribute("diskNo", diskNo);
            hsRequest.setAttribute("trackOrder", trackOrder);

            nextPage = successPage;
            jspMessage.setMessage("Track multiple view form loaded.");

        } catch (Exception e) {
            new WMSPException("CMS001VF", e);
            nextPage = errorPage;
            jspMessage.setMessage(e.toString());
        }

        hsRequest.setAttribute("message", jspMessage);

        return new PageResponseSender(nextPage);
    }
}
