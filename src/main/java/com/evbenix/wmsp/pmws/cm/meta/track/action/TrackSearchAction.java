/*
 * Searches tracks by type and keyword, then either renders a paged result list or feeds an Excel
 * export page. Paging and export flags come from request parameters with defaults, the keyword is
 * escaped, and then trackManager.searchTrack or searchTrackDataExcel is called. The result is
 * stored as "track_data_arr" in both cases, and the list view also loads the genre, sub-genre and
 * category code lists. Search failures still go to the success page with an empty TrackDataList.
 * The incoming parameters are echoed back as attributes, and an export request forwards to the
 * fixed Excel JSP whatever the outcome.
 */
package com.evbenix.wmsp.pmws.cm.meta.track.action;

import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.cm.meta.track.data.TrackDataList;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;

public class TrackSearchAction extends TrackAction {

    public TrackSearchAction() {
        super();
    }
    
    public TrackSearchAction(String cmd) {
        super(cmd);
    }
    
    public TrackSearchAction(String cmd, String next) {
        super(cmd, next);
    }
    
    public TrackSearchAction(String cmd, String next, String curr) {
        super(cmd, next, curr);
    }
    
    protected ResponseSender execute() throws Exception {
        
        TrackDataList trackDataList = null;
        SQLRows sqlRows = null;
        String nextPage = null;
        JspMessage jspMessage = new JspMessage();
        String searchType = null;
        String searchKeyword = null;
        int pageNumber = 1;
        int blockSize = 10;
        boolean isExcelDownload = false;
        
        ArrayList genreArr = null;
        ArrayList subGenreArr = null;
        ArrayList categoryArr = null;
        
        /* Get query params */
        searchType = hsRequest.getParameter("search_type");
        searchKeyword = hsRequest.getParameter("search_keyword");
        
        /* Set to default or sent value */
        try {
            // Boolean.valueOf does not throw; it yields true only for "true" in any letter case,
            // so a missing or different value means a normal search.
            isExcelDownload = Boolean.valueOf(hsRequest.getParameter("excel_flag")).booleanValue();
        } catch (Exception e) {
            isExcelDownload = false;
        }
        try {
            // A missing or non-numeric value makes parseInt throw, which resets the page to 1, and
            // the block size likewise falls back to 10. Zero or negative values are not rejected
            // here.
            pageNumber = Integer.parseInt(hsRequest.getParameter("page_number"));
        } catch(Exception e) {
            pageNumber = 1;
        }
        try {
            blockSize = Integer.parseInt(hsRequest.getParameter("block_size"));
        } catch(Exception e) {
            blockSize = 10;
        }
        
        try {
            
            if (isExcelDownload) {
                
                // Each '/' is doubled first, then '_' and '%' get a leading '/', so the escapes
                // added by the later passes are not doubled again: "a/b_c%" becomes "a//b/_c/%".
                // The export pages default to "1" when excelStartPage or excelEndPage is absent.
                sqlRows = trackManager.searchTrackDataExcel(searchType, StringUtil.replace(StringUtil.replace(StringUtil
                        .replace(searchKeyword, "/", "//"), "_", "/_"), "%", "/%"), blockSize, StringUtil.nvl(
                        hsRequest.getParameter("excelStartPage"), "1"), StringUtil.nvl(hsRequest
                        .getParameter("excelEndPage"), "1"));
                
                hsRequest.setAttribute("track_data_arr", sqlRows);
                
            } else {
                
                trackDataList = trackManager.searchTrack(searchType, StringUtil.replace(StringUtil.replace(StringUtil
                        .replace(searchKeyword, "/", "//"), "_", "/_"), "%", "/%"), pageNumber, blockSize);
                
                hsRequest.setAttribute("track_data_arr", trackDataList);
                
                /*
                 * Get code lists 1. genre list 2. sub-genre list 3.
                 * category list
                 */
                genreArr = trackManager.getGenreCodeList("GR");
                subGenreArr = trackManager.getSubCodeList("GR");
                categoryArr = trackManager.getCodeList("CA");
                
                /* Set request attributes */
                hsRequest.setAttribute("main_genre_arr", genreArr);
                hsRequest.setAttribute("sub_genre_arr", subGenreArr);
                hsRequest.setAttribute("category_arr", categoryArr);
            }
            
            nextPage = successPage;
            jspMessage.setMessage("Track search is successfully completed.");
            
        } catch (Exception e) {
            new WMSPException("CMS001SF", e);
            // A failed search still shows the search page, with an empty list in place of results
            // and only the failure message to signal the error.
            nextPage = successPage;
            hsRequest.setAttribute("track_data_arr", new TrackDataList()); 
            jspMessage.setMessage("Track search is failed.");
        }
        
        // These attributes echo the raw parameters, not the parsed values, so "block_size" stays
        // null when the default of 10 was used.
        hsRequest.setAttribute("block_size", hsRequest.getParameter("block_size"));
        hsRequest.setAttribute("page_size", hsRequest.getParameter("page_size"));
        hsRequest.setAttribute("search_type", hsRequest.getParameter("search_type"));
        hsRequest.setAttribute("search_keyword", hsRequest.getParameter("search_keyword"));
        hsRequest.setAttribute("message", jspMessage);
        
        if (isExcelDownload) {
            return new PageResponseSender("#/cms/track/TrackExcel.jsp");
        }
        
        return new PageResponseSender(nextPage);
    }
    
}
