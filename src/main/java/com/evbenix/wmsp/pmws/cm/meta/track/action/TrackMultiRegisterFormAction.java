/*
 * Prepares the form for registering the tracks of one album. The "albumID" parameter is parsed to
 * an int and used to fetch a map of the album's tracks and disks, and the genre, sub-genre and
 * category code lists are loaded for the form's selectors. These become request attributes, along
 * with several search and album parameters copied through unchanged, and then the success page is
 * chosen. A missing or non-numeric albumID, or any manager failure, leads to the error page with
 * the exception text.
 */
package com.evbenix.wmsp.pmws.cm.meta.track.action;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;
import java.util.HashMap;

public class TrackMultiRegisterFormAction extends TrackAction {

    public TrackMultiRegisterFormAction() {
        super();
    }
    
    public TrackMultiRegisterFormAction(String cmd) {
        super(cmd);
    }
    
    public TrackMultiRegisterFormAction(String cmd, String next) {
        super(cmd, next);
    }
    
    public TrackMultiRegisterFormAction(String cmd, String next, String curr) {
        super(cmd, next, curr);
    }
    
    protected ResponseSender execute()
            throws Exception {
        
        HashMap trackDataMap = null;
        String albumID = null;
        String nextPage = null;
        JspMessage jspMessage = new JspMessage();
        
        ArrayList genreArr = null;
        ArrayList subGenreArr = null;
        ArrayList categoryArr = null;
        
        try {
            
            /* Get album parameter */
            albumID = hsRequest.getParameter("albumID");
            
            /* Get track data of the album */
            trackDataMap = trackManager.getMultipleTrackDataFromAlbum(Integer.parseInt(albumID));
            
            /*
             * Get code lists 1. genre list 2. sub-genre list 3.
             * category list
             */
            genreArr = trackManager.getGenreCodeList("GR");
            // Both genre lists use the "GR" code group; sub-genres come from getSubCodeList rather
            // than getGenreCodeList.
            subGenreArr = trackManager.getSubCodeList("GR");
            categoryArr = trackManager.getCodeList("CA");
            
            /* Set request attributes */
            hsRequest.setAttribute("main_genre_arr", genreArr);
            hsRequest.setAttribute("sub_genre_arr", subGenreArr);
            hsRequest.setAttribute("category_arr", categoryArr);
            
            // The raw string is stored here, not the parsed int.
            hsRequest.setAttribute("albumID", albumID);
            hsRequest.setAttribute("searchAlbumName", hsRequest.getParameter("searchAlbumName"));
            hsRequest.setAttribute("searchArtistName", hsRequest.getParameter("searchArtistName"));
            hsRequest.setAttribute("albumName", hsRequest.getParameter("albumName"));
            hsRequest.setAttribute("artistID", hsRequest.getParameter("artistID"));
            hsRequest.setAttribute("artistName", hsRequest.getParameter("artistName"));
            
            // The map returned by getMultipleTrackDataFromAlbum is read under the keys "TRACK" and
            // "DISK"; an absent key yields a null attribute.
            hsRequest.setAttribute("track_data_arr", trackDataMap.get("TRACK"));
            hsRequest.setAttribute("disk_data_arr", trackDataMap.get("DISK"));
            
            nextPage = successPage;
            jspMessage.setMessage("Track multiple view form loaded.");
            
        } catch (Exception e) {
            new WMSPException("CMS001RF", e);
            nextPage = errorPage;
            jspMessage.setMessage(e.toString());
        }
        
        hsRequest.setAttribute("message", jspMessage);
        
        return new PageResponseSender(nextPage);
    }
    
}
