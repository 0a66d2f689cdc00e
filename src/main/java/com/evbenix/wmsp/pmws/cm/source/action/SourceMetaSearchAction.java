/*
 * Runs a paged search over track metadata by artist, album and track keywords when sub_cmd is
 * LIST, and stores the result as track_data_arr for the success page. Keywords are escaped for
 * LIKE matching before the search, and paging falls back to page 1 with 10 rows when its
 * parameters don't parse. Any search failure leaves an empty TrackDataList in place. Afterwards
 * the search inputs are copied back onto the request as attributes so the page can redisplay the
 * form.
 */
package com.evbenix.wmsp.pmws.cm.source.action;

import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.cm.meta.track.data.TrackDataList;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;

public class SourceMetaSearchAction extends SourceAction {

  public SourceMetaSearchAction() {
  }

  public SourceMetaSearchAction(String commandCode) {
    super(commandCode);
  }

  public SourceMetaSearchAction(String commandCode, String successPage) {
    super(commandCode, successPage);
  }

  public SourceMetaSearchAction(String commandCode, String successPage, String errorPage) {
    super(commandCode, successPage, errorPage);
  }

  /**
   * source meta search
   */
  protected ResponseSender execute() throws Exception {

    TrackDataList trackDataList = null;
    String nextPage = successPage;
	String sourceType = null;
	String grpCd = null;
	String cpID = null;
	String subCmd = null;
	String artistSearchType = null;
	String artistSearchKeyword = null;
	String albumSearchType = null;
	String albumSearchKeyword = null;
	String trackSearchType = null;
	String trackSearchKeyword = null;

    int pageNumber = 1;
    int blockSize = 10;
    
    // cpID defaults to the string -1 and is parsed to a long only inside the LIST search, so a
    // non-numeric cpID fails the search there rather than here.
    sourceType = StringUtil.nvl(hsRequest.getParameter("sourceType"), "M");
    grpCd = StringUtil.nvl(hsRequest.getParameter("grpCd"), "");
    cpID = StringUtil.nvl(hsRequest.getParameter("cpID"), "-1");
    subCmd = hsRequest.getParameter("sub_cmd");

    artistSearchType = hsRequest.getParameter("artist_search_type");
    artistSearchKeyword = hsRequest.getParameter("artist_search_keyword");
    // Escapes "/", "%" and "_" with "/" so they are searched as literal characters in a LIKE
    // pattern; e.g. "50%" becomes "50/%".
    artistSearchKeyword = StringUtil.replace(artistSearchKeyword, "/", "//");
    // The slash must be doubled before the other two are escaped; in that order "a_%" becomes
    // "a/_/%", whereas doubling slashes last would turn it into "a//_//%".
    artistSearchKeyword = StringUtil.replace(artistSearchKeyword, "%", "/%");
    artistSearchKeyword = StringUtil.replace(artistSearchKeyword, "_", "/_");

    // Album and track keywords get the same three escapes in the same order.
    albumSearchType = hsRequest.getParameter("album_search_type");
    albumSearchKeyword = hsRequest.getParameter("album_search_keyword");
    albumSearchKeyword = StringUtil.replace(albumSearchKeyword, "/", "//");
    albumSearchKeyword = StringUtil.replace(albumSearchKeyword, "%", "/%");
    albumSearchKeyword = StringUtil.replace(albumSearchKeyword, "_", "/_");

    trackSearchType = hsRequest.getParameter("track_search_type");
    trackSearchKeyword = hsRequest.getParameter("track_search_keyword");
    trackSearchKeyword = StringUtil.replace(trackSearchKeyword, "/", "//");
    trackSearchKeyword = StringUtil.replace(trackSearchKeyword, "%", "/%");
    trackSearchKeyword = StringUtil.replace(trackSearchKeyword, "_", "/_");

    try {
      // A missing or non-numeric page_number or block_size throws here and is ignored, keeping the
      // defaults of 1 and 10.
      pageNumber = Integer.parseInt(hsRequest.getParameter("page_number"));
    } catch(Exception e) {}
    try {
      blockSize = Integer.parseInt(hsRequest.getParameter("block_size"));
    } catch(Exception e) {}
    
    try {
        // Any other sub_cmd, including a missing one, skips the search and gives the page an empty
        // TrackDataList.
        if("LIST".equals(subCmd)) {
          trackDataList = sourceManager.searchMeta(artistSearchType,
                                                   artistSearchKeyword,
                                                   albumSearchType,
                                                   albumSearchKeyword,
                                                   trackSearchType,
                                                   trackSearchKeyword,
                                                   pageNumber,
                                                   blockSize,
												   sourceType,
												   Long.parseLong(cpID),
												   grpCd);
		// The count is only for the log; if the result or its track array is null, the size call
		// throws and 0 is logged instead, without affecting the attribute set below.
		try {
          MsgLog.log(this, "SourceMetaSearchAction.execute", "CMS001SI", "Mod meta search:"+trackDataList.getTrackDataArr().size());
		} catch(Exception e) {
          MsgLog.log(this, "SourceMetaSearchAction.execute", "CMS001SI", "Mod meta search:0");
		}
          hsRequest.setAttribute("track_data_arr", trackDataList);
        } else {
          hsRequest.setAttribute("track_data_arr", new TrackDataList());
        }
      // The success page is chosen on every path, including the catch, where nextPage keeps its
      // initial successPage.
      nextPage = successPage;
    } catch (Exception e) {
      hsRequest.setAttribute("track_data_arr", new TrackDataList());
      e.printStackTrace();
      new WMSPException("CMS001SF", e);
    }

    hsRequest.setAttribute("sub_cmd", subCmd);
	hsRequest.setAttribute("sourceType", sourceType);
	hsRequest.setAttribute("grpCd", grpCd);
	hsRequest.setAttribute("cpID", cpID);
    // These echo the raw request parameters, so keywords appear unescaped and block_size appears
    // as sent, not as the parsed or defaulted value.
    hsRequest.setAttribute("block_size", hsRequest.getParameter("block_size"));
    hsRequest.setAttribute("page_size", hsRequest.getParameter("page_size"));    
    hsRequest.setAttribute("artist_search_type", hsRequest.getParameter("artist_search_type"));
    hsRequest.setAttribute("artist_search_keyword", hsRequest.getParameter("artist_search_keyword"));
    hsRequest.setAttribute("album_search_type", hsRequest.getParameter("album_search_type"));
    hsRequest.setAttribute("album_search_keyword", hsRequest.getParameter("album_search_keyword"));

    return new PageResponseSender(nextPage);
  }
}
