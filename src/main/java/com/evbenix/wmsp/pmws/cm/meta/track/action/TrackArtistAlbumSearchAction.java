/*
 * Searches albums by artist and album keywords for a lookup screen, following the same steps as
 * the track lookup but producing an AlbumDataList under album_data_arr. Only sub_cmd LIST calls
 * trackManager.searchTrackArtistAlbum; any other value stores an empty AlbumDataList. The criteria
 * and paging parameters are copied back into request attributes on every path for redisplay.
 */
package com.evbenix.wmsp.pmws.cm.meta.track.action;

import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.cm.meta.album.data.AlbumDataList;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

/**
 *  등록된 오디오의 제작앨범과 피쳐링 아티스트 정보를 검색하는 Action Class이다.
 */
public class TrackArtistAlbumSearchAction extends TrackAction {
    public TrackArtistAlbumSearchAction(){ super(); }
    public TrackArtistAlbumSearchAction(String commandCode){ super(commandCode); }
    public TrackArtistAlbumSearchAction(String commandCode, String successPage){ super(commandCode, successPage); }
    public TrackArtistAlbumSearchAction(String commandCode, String successPage, String errorPage){ super(commandCode, successPage, errorPage); }

    /**
     * Forwards to successPage after a search or an empty result. When the search throws, it
     * forwards to errorPage with the exception text as the message.
     */
    protected ResponseSender execute() throws Exception {
        AlbumDataList albumDataList = null;
        String nextPage = null;

        String subCmd = null;                   // 요청에 대한 동작을 결정하는 서브명령.
        String actionScript = null;             // 요청에 대한 현재 화면을 결정하는 서브명령.
        String artistSearchType = null;               // 자유 검색(단어)시 검색 필드 구분
        String artistSearchKeyword = null;            // 자유 검색(단어)시 검색 조건단어
        String albumSearchType = null;
        String albumSearchKeyword = null;
        int pageNumber = 1;                     // 검색 결과에 대한 페이지 리스트 단위
        int blockSize = 10;                     // 페이지 리스트를 구성하는 row개수


        subCmd = hsRequest.getParameter("sub_cmd");                 //요청에 대한 동작 구분
        actionScript = hsRequest.getParameter("action_script");    //요청에 대한 페이지 구분
        // Keywords are taken as sent; a missing one stays null rather than becoming an empty
        // string.
        artistSearchType = hsRequest.getParameter("artist_search_type");
        artistSearchKeyword = hsRequest.getParameter("artist_search_keyword");
        albumSearchType = hsRequest.getParameter("album_search_type");
        albumSearchKeyword = hsRequest.getParameter("album_search_keyword");

        // The paging defaults of page 1 and 10 rows survive a missing or non-numeric parameter;
        // for example, page_number=x keeps 1.
        try{ pageNumber = Integer.parseInt(hsRequest.getParameter("page_number")); }catch(Exception e){}
        try{ blockSize = Integer.parseInt(hsRequest.getParameter("block_size")); }catch(Exception e){}

        // 클라이언트의 동작 요구에 따른 Action Command 결정
        try{
            // AlbumDataList 검색 요청.
            if ("LIST".equals(subCmd)) {
                // Both keywords are escaped for a LIKE search with '/', replacing '/' before '_'
                // and '%': a/b_c becomes a//b/_c.
                albumDataList = trackManager.searchTrackArtistAlbum(artistSearchType,
                                                                       StringUtil.replace(StringUtil.replace(StringUtil.replace(artistSearchKeyword,"/","//"),"_","/_"),"%", "/%"),
                                                                       albumSearchType,
                                                                       StringUtil.replace(StringUtil.replace(StringUtil.replace(albumSearchKeyword,"/","//"),"_","/_"),"%", "/%"),
                                                                       pageNumber,
                                                                       blockSize);
                hsRequest.setAttribute("album_data_arr", albumDataList);
            }else{ hsRequest.setAttribute("album_data_arr", new AlbumDataList()); }
            nextPage = successPage;
        }catch(Exception e){
            // Errors show the error page with the failure instead of the success page.
            new WMSPException("CMS002SE", e);
            nextPage = errorPage;
            // Resets album_data_arr so the error page gets an empty list rather than none.
            hsRequest.setAttribute("album_data_arr", new AlbumDataList());
            hsRequest.setAttribute("message", e.toString());
        }

        // The attributes echo the raw request values, so keywords go back unescaped, and
        // block_size and page_size stay null when they were not sent.
        hsRequest.setAttribute("sub_cmd", subCmd);
        hsRequest.setAttribute("action_script", actionScript);
        hsRequest.setAttribute("block_size", hsRequest.getParameter("block_size"));
        hsRequest.setAttribute("page_size", hsRequest.getParameter("page_size"));
        hsRequest.setAttribute("artist_search_type", hsRequest.getParameter("artist_search_type"));
        hsRequest.setAttribute("artist_search_keyword", hsRequest.getParameter("artist_search_keyword"));
        hsRequest.setAttribute("album_search_type", hsRequest.getParameter("album_search_type"));
        hsRequest.setAttribute("album_search_keyword", hsRequest.getParameter("album_search_keyword"));

        return new PageResponseSender(nextPage);
    }
}
