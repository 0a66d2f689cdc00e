/*
 * Handles the advanced track search screen: it reads the filter parameters, runs either a paged
 * search or a spreadsheet export through the inherited trackManager, and forwards to a page. A
 * search runs only when sub_cmd is LIST and at least one filter is non-empty; otherwise only the
 * initial-screen message is set. Both modes store their results under the same track_data_arr
 * attribute, though the export stores an SQLRows and the paged search a TrackDataList. Genre,
 * sub-genre and category code lists are loaded after either branch.
 */
package com.evbenix.wmsp.pmws.cm.meta.track.action;

import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.cm.meta.track.data.TrackDataList;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;

import java.util.ArrayList;

/**
 *  오디오 정보 검색 기능을 수행하는 Action Class이다.
 */
public class TrackAdvancedSearchAction extends TrackAction {
    public TrackAdvancedSearchAction() { super(); }
    public TrackAdvancedSearchAction(String commandCode){ super(commandCode); }
    public TrackAdvancedSearchAction(String commandCode, String successPage){ super(commandCode, successPage); }
    public TrackAdvancedSearchAction(String commandCode, String successPage, String errorPage){ super(commandCode, successPage, errorPage); }

    /**
     * Returns a page sender. Export mode goes to the fixed TrackExcel.jsp, and every other path
     * goes to successPage, even when the search fails.
     */
    protected ResponseSender execute() throws Exception {
        TrackDataList trackDataList = null;
        SQLRows excelDownDataArr = null;
        String nextPage = null;
        JspMessage message = new JspMessage();

        String subCmd = null;                   // 요청에 대한 동작을 결정하는 서브명령.
        String searchType = null;               // 자유 검색(단어)시 검색 필드 구분
        String searchKeyword = null;            // 자유 검색(단어)시 검색 조건단어 
        String artistID = null;
        String artistName = null;
        String albumID = null;
        String albumName = null;
        String genre = null;
        String subGenre = null;
        String category = null;
        String sReleaseDate = null;
        String eReleaseDate = null;
        // Defaults are page 1 and 10 rows per page; each stays at its default when its parameter
        // is missing or not an integer.
        int pageNumber = 1;                     // 검색 결과에 대한 페이지 리스트 단위
        int blockSize = 10;                     // 페이지 리스트를 구성하는 row개수
        boolean isExcelDownload = false;
        ArrayList genreArr = null;              // 장르 리스트
        ArrayList subGenreArr = null;           // 소장르 분류
        ArrayList categoryArr = null;           // 카테고리 분류

        subCmd = hsRequest.getParameter("sub_cmd");                 //요청에 대한 동작 구분
        searchType = StringUtil.null2Space(hsRequest.getParameter("search_type"));
        searchKeyword = StringUtil.null2Space(hsRequest.getParameter("search_keyword"));
        artistID = StringUtil.null2Space(hsRequest.getParameter("artistID"));
        // Names are LIKE-escaped as they are read, unlike the IDs and codes. Escaping cannot turn
        // an empty value into a non-empty one, so the emptiness test below is unaffected.
        artistName = StringUtil.replace(StringUtil.replace(StringUtil.replace(StringUtil.null2Space(hsRequest.getParameter("artistName")),"/","//"),"_","/_"),"%", "/%");
        albumID = StringUtil.null2Space(hsRequest.getParameter("albumID"));
        albumName = StringUtil.replace(StringUtil.replace(StringUtil.replace(StringUtil.null2Space(hsRequest.getParameter("albumName")),"/","//"),"_","/_"),"%", "/%");
        genre = StringUtil.null2Space(hsRequest.getParameter("genre"));
        subGenre = StringUtil.null2Space(hsRequest.getParameter("subGenre"));
        category = StringUtil.null2Space(hsRequest.getParameter("category"));
        sReleaseDate = StringUtil.null2Space(hsRequest.getParameter("sReleaseDate"));
        eReleaseDate = StringUtil.null2Space(hsRequest.getParameter("eReleaseDate"));

        // TrackDataList 검색
        if ( (subCmd != null) && "LIST".equals(subCmd)
                && (!"".equals(searchType) || !"".equals(searchKeyword)
                || !"".equals(artistID) || !"".equals(albumID)
                || !"".equals(artistName) || !"".equals(albumName) || !"".equals(genre)
                || !"".equals(subGenre)|| !"".equals(category)|| !"".equals(sReleaseDate)
                || !"".equals(eReleaseDate)) ) {
            // Reached only with sub_cmd LIST and at least one non-blank filter. For example, LIST
            // with only genre set runs a search, while LIST with every field blank shows the
            // initial screen. Boolean.valueOf gives true only for the text true in any case, so a
            // missing excel_flag means a paged search.
            try{ isExcelDownload = Boolean.valueOf(hsRequest.getParameter("excel_flag")).booleanValue(); }catch (Exception e){}
            try{ pageNumber = Integer.parseInt(hsRequest.getParameter("page_number")); }catch(Exception e){}
            try{ blockSize = Integer.parseInt(hsRequest.getParameter("block_size")); }catch(Exception e){}
            try{
                // Export mode passes blockSize together with the excelStartPage and excelEndPage
                // texts instead of pageNumber.
                if (isExcelDownload) {
                    // The keyword is escaped with '/' for a LIKE pattern, as the names were where read,
                    // and '/' is replaced first so the escapes added next are not doubled;
                    // for example "a_b%" becomes "a/_b/%". The excel page range defaults to "1" to "1".
                    excelDownDataArr = trackManager.advancedSearchTrackDataExcel(searchType,
                            StringUtil.replace(StringUtil.replace(StringUtil.replace(searchKeyword,"/","//"),"_","/_"),"%", "/%"),
                                                                              artistID,albumID,
                            artistName,
                            albumName,
                                                                              genre, subGenre, category, sReleaseDate, eReleaseDate,
                                                                              blockSize,
                                                                              StringUtil.nvl(hsRequest.getParameter("excelStartPage"),"1"),
                                                                              StringUtil.nvl(hsRequest.getParameter("excelEndPage"),"1")
                                                                              );
                    hsRequest.setAttribute("track_data_arr", excelDownDataArr);
                    try {
                        // If the export returned null, size() throws and the catch logs a count of
                        // 0 instead; the same pattern guards the search log below.
                        MsgLog.log(this, "TrackAdvancedSearchAction.execute", "CMS001SI", "Excel download:" + excelDownDataArr.size());
                    } catch (Exception e) {
                        MsgLog.log(this, "TrackAdvancedSearchAction.execute", "CMS001SI", "Excel download:0");
                    }
                }
                else{
                    trackDataList = trackManager.advancedSearchTrack(searchType,
                            StringUtil.replace(StringUtil.replace(StringUtil.replace(searchKeyword,"/","//"),"_","/_"),"%", "/%"),
                            artistID,albumID,
                            artistName,
                            albumName,
                            genre, subGenre, category, sReleaseDate, eReleaseDate,
                            pageNumber, blockSize
                            );
                    hsRequest.setAttribute("track_data_arr", trackDataList);
                    try {
                        MsgLog.log(this, "TrackAdvancedSearchAction.execute", "CMS001SI", "Track advanced search:" + trackDataList.getTrackDataArr().size());
                    } catch (Exception e) {
                        MsgLog.log(this, "TrackAdvancedSearchAction.execute", "CMS001SI", "Track advanced search:0");
                    }
                }
                nextPage = successPage;
                message.setMessage("Track search is successfully completed.");
            }catch(Exception e){
                // On failure the page still gets an empty TrackDataList and a failure message, and
                // the flow continues to successPage rather than errorPage.
                new WMSPException("CMS001SE", e);
                nextPage = successPage;
                hsRequest.setAttribute("track_data_arr", new TrackDataList());
                message.setMessage("Track search is failed.");
            }

            // The raw request parameters are echoed back, not the escaped values, so the form
            // shows what the user typed; block_size is null when it was not sent.
            hsRequest.setAttribute("block_size", hsRequest.getParameter("block_size"));
            hsRequest.setAttribute("page_size", hsRequest.getParameter("page_size"));
            hsRequest.setAttribute("search_type", hsRequest.getParameter("search_type"));
            hsRequest.setAttribute("search_keyword", hsRequest.getParameter("search_keyword"));
            hsRequest.setAttribute("sub_cmd", hsRequest.getParameter("sub_cmd"));
            hsRequest.setAttribute("message", message);
        // Track 검색 초기화면 호출.
        } else {
            // Initial screen: no search runs, and only the message is set.
            try{
                nextPage = successPage;
                message.setMessage("Track search is successfully completed.");
            }catch(Exception e){
                new WMSPException("CMS001SE", e);
                nextPage = successPage;
                message.setMessage("Track advanced search is failed.");
            }
            hsRequest.setAttribute("message", message);
        }

        // 코드 정보 가져오기
        genreArr = trackManager.getGenreCodeList("GR");         // 장르 리스트 '검색'
        // These lookups sit outside any try, so a failure here propagates out of execute instead
        // of becoming a message. They run with the fixed codes GR and CA on both branches.
        subGenreArr = trackManager.getSubCodeList("GR");        // 소장르 분류 '검색'
        categoryArr = trackManager.getCodeList("CA");           // 카테고리 분류 '검색'
        hsRequest.setAttribute("genre_arr", genreArr);
        hsRequest.setAttribute("sub_genre_arr", subGenreArr);
        hsRequest.setAttribute("category_arr", categoryArr);

        // Export takes priority over nextPage. isExcelDownload stays false on the initial-screen
        // path because excel_flag is read only inside the search branch.
        if (isExcelDownload) { return new PageResponseSender("#/cms/track/TrackExcel.jsp"); }
        return new PageResponseSender(nextPage);
    }
}
