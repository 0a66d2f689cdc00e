/*
 * Runs the advanced source search. A SearchData is filled from request parameters, and the search
 * runs only when schCmd is "Y". The result list, action code and bitrate maps, echoed paging
 * parameters and several code lists are put into request attributes for the page. The success page
 * is chosen on every path. A search failure changes only the message and substitutes an empty
 * list.
 */
package com.evbenix.wmsp.pmws.cm.source.action;

import com.evbenix.wmsp.pmws.cm.source.data.SearchData;
import com.evbenix.wmsp.pmws.cm.source.data.SourceDataList;
import com.evbenix.wmsp.pmws.cm.source.mod.action.manager.ModManager;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.HashMap;

/**
 * Searches with advanced condition input by user.
 */
public class SourceAdvancedSearchAction extends SourceAction{

	public SourceAdvancedSearchAction() {
		super();

	}

	public SourceAdvancedSearchAction(String command) {
		super(command);

	}

	public SourceAdvancedSearchAction(String command, String successPage) {
		super(command, successPage);

	}

	public SourceAdvancedSearchAction(String command, String successPage, String errorPage) {
		super(command, successPage, errorPage);

	}

	protected ResponseSender execute() throws Exception {
		SourceDataList sourceDataList = null;
		
		SearchData source_search_data = new SearchData();		// search condition
		String nextPage = null;
		JspMessage msg = new JspMessage();
		ModManager modMgr = new ModManager();
		
		// Paging defaults. They are kept when pg or rowCnt is missing or not a number.
		int page = 1;
		int size = 10;
		
		// 현재 search되는 media type
		String sourceType = StringUtil.nvl(hsRequest.getParameter("sourceType"), "M");

		String schOption = StringUtil.nvl(hsRequest.getParameter("searchOption"), "");
		String schText = StringUtil.nvl(hsRequest.getParameter("searchText"), "");

		String schCmd = StringUtil.nvl(hsRequest.getParameter("schCmd"), "");

		HashMap actionCodeMap = null;
		HashMap bitRateMap = null;
		
		// searchOption decides which field receives the single searchText. Any other value,
		// including an empty one, leaves both the ID and the name empty.
		if( "SOURCE_ID".equals(schOption) ){	// Source ID
			source_search_data.setSourceID(schText);
			source_search_data.setSourceName("");			

		} else if("SOURCE_NM".equals(schOption) ){	// Source Name
			source_search_data.setSourceID("");
			source_search_data.setSourceName(schText);						
		} else{
			source_search_data.setSourceID("");
			source_search_data.setSourceName("");
		}
	
		source_search_data.setSourceType(sourceType);
		source_search_data.setStatus(StringUtil.nvl(hsRequest.getParameter("status"), ""));

		source_search_data.setAlbumID(StringUtil.nvl(hsRequest.getParameter("albumID"), ""));
		source_search_data.setAlbumName(StringUtil.nvl(hsRequest.getParameter("albumName"), ""));
		// Puts a / before each /, _ and %. The slash is replaced first so the slashes added for _
		// and % are not doubled again. For example, "a_b%" becomes "a/_b/%" and "x/y" becomes
		// "x//y". Track and artist names below get the same treatment.
		source_search_data.setAlbumName(StringUtil.replace(StringUtil.replace(StringUtil.replace(source_search_data.getAlbumName(), "/", "//"), "_", "/_"), "%", "/%"));
		source_search_data.setAlbumGenre(StringUtil.nvl(hsRequest.getParameter("albumGenre"), ""));
		source_search_data.setTrackID(StringUtil.nvl(hsRequest.getParameter("trackID"), ""));
		source_search_data.setTrackName(StringUtil.nvl(hsRequest.getParameter("trackName"), ""));
		source_search_data.setTrackName(StringUtil.replace(StringUtil.replace(StringUtil.replace(source_search_data.getTrackName(), "/", "//"), "_", "/_"), "%", "/%"));

		source_search_data.setArtistID(StringUtil.nvl(hsRequest.getParameter("artistID"), ""));
		source_search_data.setArtistName(StringUtil.nvl(hsRequest.getParameter("artistName"), ""));				
		source_search_data.setArtistName(StringUtil.replace(StringUtil.replace(StringUtil.replace(source_search_data.getArtistName(), "/", "//"), "_", "/_"), "%", "/%"));

		source_search_data.setTrackGenre(StringUtil.nvl(hsRequest.getParameter("trackGenre"), ""));
		source_search_data.setStartDate(StringUtil.nvl(hsRequest.getParameter("startDate"), ""));
		source_search_data.setEndDate(StringUtil.nvl(hsRequest.getParameter("endDate"), ""));
		source_search_data.setCategory(StringUtil.nvl(hsRequest.getParameter("category"), ""));
		source_search_data.setPoly(StringUtil.nvl(hsRequest.getParameter("poly"), ""));
		source_search_data.setCpId(StringUtil.nvl(hsRequest.getParameter("cpId"), ""));
		
		// invalid or missing paging parameters keep the defaults
		try {
			
			// parseInt throws on a null or non-numeric value and the empty catch keeps the
			// default. A zero or negative number is accepted as given.
			page = Integer.parseInt(hsRequest.getParameter("pg"));
			
		} catch (Exception e) {
		} 
		
		try {
			
			size = Integer.parseInt(hsRequest.getParameter("rowCnt"));
			
		} catch (Exception e) {
		}

		try {
			// Only "Y" runs the search. Otherwise mod_data_arr is set to the still-null list.
			if (schCmd.equals("Y")) {
				// source data search
				sourceDataList = sourceManager.searchAdvSource(source_search_data, page, size);
				hsRequest.setAttribute("mod_data_arr", sourceDataList);

				// The action code and bitrate maps are fetched only when there are results. With a
				// total of zero, both attributes below are set to null.
				if(sourceDataList.getListTotalCount() > 0){				
					// name 교체 - action code
					actionCodeMap = sourceManager.getActionCodeList(sourceDataList);
					bitRateMap = modMgr.getBitrateList(sourceDataList);
				}
				
				hsRequest.setAttribute("action_code_list", actionCodeMap);
				hsRequest.setAttribute("bitrate_list", bitRateMap);
				
				nextPage = this.successPage;
				msg.setMessage("Source search is successfully completed.");		
				
			} else {
				hsRequest.setAttribute("mod_data_arr", sourceDataList);

				nextPage = this.successPage;	
				msg.setMessage("Source search is successfully completed.");		
			}
		} catch (Exception e) {
			// The exception is wrapped but not rethrown. The page still gets the success page,
			// with an empty list to render and a failure message.
			new WMSPException("CMS001SF", e);
			nextPage = this.successPage;			
			hsRequest.setAttribute("mod_data_arr", new SourceDataList());	
			msg.setMessage("Source search is failed.");	
		}

		// These are copied from the raw parameters and may be null; they are not the defaulted
		// values used for the search.
		hsRequest.setAttribute("sourceType", hsRequest.getParameter("sourceType"));
		hsRequest.setAttribute("block_size", hsRequest.getParameter("block_size"));
		hsRequest.setAttribute("page_size", hsRequest.getParameter("page_size"));		
		hsRequest.setAttribute("search_type", hsRequest.getParameter("search_type"));
		hsRequest.setAttribute("search_keyword", hsRequest.getParameter("search_keyword"));
		// The code list lookups that follow are outside the try. An exception there leaves
		// execute, rather than producing the failure message.
		hsRequest.setAttribute("message", msg);
		
		// get track genre code list
		hsRequest.setAttribute("track_genre_arr", sourceManager.getGenreCodeList("GR"));
		// get album genre code list
		hsRequest.setAttribute("album_genre_arr", sourceManager.getGenreCodeList("GR"));		
		// get category code list
		hsRequest.setAttribute("category_arr", sourceManager.getCodeList("RC"));
		// get poly code list
		hsRequest.setAttribute("poly_arr", sourceManager.getPolyCodeList());
		// get cp id list
		hsRequest.setAttribute("cp_id_arr", sourceManager.getCpIdList());

		return new PageResponseSender(nextPage);
	}
}
