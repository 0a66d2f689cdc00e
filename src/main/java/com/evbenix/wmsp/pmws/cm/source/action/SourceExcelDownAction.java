/*
 * Builds a SearchData filter from request parameters and runs the source manager's Excel search,
 * putting the rows on the request as sourceList for the success page. Every filter field is first
 * reset to an empty string and then filled in one of two modes chosen by isAdv. The simple mode
 * maps a single searchOption/searchText pair onto one field, while the advanced mode reads each
 * field from its own parameter. Any exception sends control to the error page instead.
 */
package com.evbenix.wmsp.pmws.cm.source.action;

import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.cm.source.data.SearchData;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;

public class SourceExcelDownAction extends SourceAction {

  public SourceExcelDownAction() {
  }

  public SourceExcelDownAction(String commandCode, String successPage, String errorPage) {
    super(commandCode, successPage, errorPage);
  }

  public SourceExcelDownAction(String commandCode, String successPage) {
    super(commandCode, successPage);
  }

  public SourceExcelDownAction(String commandCode) {
    super(commandCode);
  }

  /**
   * Source Search(Source search).
   */
  protected ResponseSender execute() throws Exception {
    SearchData searchData = new SearchData();
    String nextPage = null;

    JspMessage jspMessage = new JspMessage();
    SQLRows sqlRows = null;
	// Starts as M and falls back to M again when the sourceType parameter is missing.
	String sourceType = "M";
	String schOption = null;
	String schText = null;
	String status = null;
	String isAdv = null;

    try {
		schOption = StringUtil.nvl(hsRequest.getParameter("searchOption"), "");
		schText = StringUtil.nvl(hsRequest.getParameter("searchText"), "");
		sourceType = StringUtil.nvl(hsRequest.getParameter("sourceType"), "M");
		// Unlike the other parameters, this is read without a default, so it may stay null and is
		// passed as such to setStatus.
		status = hsRequest.getParameter("statusCode");
      	
      // Every field is cleared first so that fields a mode does not set reach the search as empty
      // strings; e.g. a simple search by SOURCE_NM leaves sourceID, trackName and the rest empty.
      searchData.setSourceID("");
      searchData.setSourceName("");
      searchData.setStatus("");
      searchData.setAlbumID("");
      searchData.setAlbumName("");
      searchData.setAlbumGenre("");
      searchData.setTrackID("");
      searchData.setTrackName("");
      searchData.setArtistID("");
      searchData.setArtistName("");
      searchData.setTrackGenre("");
      searchData.setStartDate("");
      searchData.setCategory("");
      searchData.setPoly("");
      searchData.setCpId("");
	  searchData.setSourceType(sourceType);
      searchData.setEndPage("");
      searchData.setBlockSize("");
      searchData.setStatus(status);
      // Any value other than exactly N, including a lowercase n, selects the advanced branch.
      isAdv = StringUtil.nvl(hsRequest.getParameter("isAdv"), "N");
      if("N".equals(isAdv)) {
        // Only one of five option codes applies searchText; an unknown or empty searchOption
        // leaves every name and ID filter empty, so only type and status constrain the search.
        if("SOURCE_ID".equals(schOption)) {
          searchData.setSourceID(schText);
        } else if("SOURCE_NM".equals(schOption)) {
          searchData.setSourceName(schText);
        } else if("TRACK_NM".equals(schOption)) {
          searchData.setTrackName(schText);
        } else if("ALBUM_NM".equals(schOption)) {
          searchData.setAlbumName(schText);
        } else if("ARTIST_NM".equals(schOption)) {
          searchData.setArtistName(schText);
        } 
        // Defaults are 1, 1 and 10 when excelStartPage, excelEndPage or rowCnt is absent; the
        // values stay strings here and are interpreted by the manager.
        searchData.setStartPage(StringUtil.nvl(hsRequest.getParameter("excelStartPage"), "1"));
        searchData.setEndPage(StringUtil.nvl(hsRequest.getParameter("excelEndPage"), "1"));
        searchData.setBlockSize(StringUtil.nvl(hsRequest.getParameter("rowCnt"), "10"));
      } else {
        // In advanced mode searchOption can only target the source ID or name; the track, album
        // and artist filters come from their own parameters below.
        if("SOURCE_ID".equals(schOption)) {
          searchData.setSourceID(schText);
        } else if("SOURCE_NM".equals(schOption)) {
          searchData.setSourceName(schText);
        }
        searchData.setStatus(StringUtil.nvl(hsRequest.getParameter("status"), ""));
        searchData.setAlbumID(StringUtil.nvl(hsRequest.getParameter("albumID"), ""));
        searchData.setAlbumName(StringUtil.nvl(hsRequest.getParameter("albumName"), ""));
        searchData.setAlbumGenre(StringUtil.nvl(hsRequest.getParameter("albumGenre"), ""));
        searchData.setTrackID(StringUtil.nvl(hsRequest.getParameter("trackID"), ""));
        searchData.setTrackName(StringUtil.nvl(hsRequest.getParameter("trackName"), ""));
        searchData.setArtistID(StringUtil.nvl(hsRequest.getParameter("artistID"), ""));
        searchData.setArtistName(StringUtil.nvl(hsRequest.getParameter("artistName"), ""));
        searchData.setTrackGenre(StringUtil.nvl(hsRequest.getParameter("trackGenre"), ""));
        searchData.setCategory(StringUtil.nvl(hsRequest.getParameter("category"), ""));
        searchData.setPoly(StringUtil.nvl(hsRequest.getParameter("poly"), ""));
        searchData.setCpId(StringUtil.nvl(hsRequest.getParameter("cpId"), ""));
        searchData.setStartPage(StringUtil.nvl(hsRequest.getParameter("excelStartPage"), "1"));
        searchData.setEndPage(StringUtil.nvl(hsRequest.getParameter("excelEndPage"), "1"));
        searchData.setBlockSize(StringUtil.nvl(hsRequest.getParameter("rowCnt"), "10"));
        // This is set after the status parameter above, so the statusCode value is the one that
        // reaches the search in this mode too.
        searchData.setStatus(status);
      }
      
      sqlRows = sourceManager.searchSourceForExcel(searchData);
      MsgLog.log(this, "SourceExcelDownAction.execute", "CMS001SI", "Excel download:"+sqlRows.size());
      hsRequest.setAttribute("sourceList", sqlRows);
      nextPage = successPage;
      
      jspMessage.setMessage("Source source deploy successfully completed.");
    } catch (Exception e) {
      e.printStackTrace();
      new WMSPException("CMS001SF", e);
      nextPage = errorPage;
      jspMessage.setMessage("Source source deploy failed.");
    }
    hsRequest.setAttribute("message", jspMessage);

    return new PageResponseSender(nextPage);
  }
}
