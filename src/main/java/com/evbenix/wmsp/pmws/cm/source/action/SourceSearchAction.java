/*
 * Runs a paged source search. It reads filter and paging parameters from the request with defaults
 * and escapes the keyword for a LIKE match. It asks the source manager for a SourceDataList,
 * passing the authenticated user's group reference ID as bpID. It then looks up action codes
 * through the source manager and bitrates through a new ModManager for the same result list.
 * Results, lookup maps, a message and the block markers go into request attributes, and the
 * success page is the next page even when the search fails.
 */
package com.evbenix.wmsp.pmws.cm.source.action;

import com.evbenix.wmsp.pmws.cm.source.data.SourceDataList;
import com.evbenix.wmsp.pmws.cm.source.mod.action.manager.ModManager;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.sc.security.Authenticator;

import java.util.HashMap;

public class SourceSearchAction extends SourceAction{

	public SourceSearchAction() {
    }

	public SourceSearchAction(String cmdCD) {
        super(cmdCD);
    }

    public SourceSearchAction(String cmdCD, String successPage) {
        super(cmdCD, successPage);
    }

    public SourceSearchAction(String cmdCD, String successPage, String errorPage) {
        super(cmdCD, successPage, errorPage);
    }

    /**
     * Execute source search.
     *
     * @return ResponseSender
     * @throws Exception
     */
    @Override
    protected ResponseSender execute() throws Exception {
        //1.Page forwarding.
    	SourceDataList sData = null;
		String nextPage = null;

		JspMessage jsMsg = new JspMessage();//Message SET
		ModManager modManager = new ModManager();

		//get request parameter

		//source type
		String sourceType = null;
		//Search Type and key word
		String searchType = null;
		String searchKeyword = null;
		//status code
		String statusCode = null;
		//paging information

		int pageNumber = 1;
		int blockSize  = 10;

		int totCnt     = 0;

        String prevBlock = null;
        String currBlock = null;
        String nextBlock = null;



		HashMap actionCodeMap = null;
		HashMap bitrateMap    = null;

		// Missing parameters fall back to defaults: source type "M", and empty strings for status,
		// search option and keyword.
		sourceType     = StringUtil.nvl(hsRequest.getParameter("sourceType"), "M");
		statusCode     = StringUtil.nvl(hsRequest.getParameter("statusCode"), "");
		searchType     = StringUtil.nvl(hsRequest.getParameter("searchOption"), "");
		searchKeyword  = StringUtil.nvl(hsRequest.getParameter("searchText"), "");
		// The authenticator is read from a request attribute, so it must be set before this action
		// runs, or the getGrpRefId call throws NullPointerException.
		Authenticator _authenticator = (Authenticator)hsRequest.getAttribute("_WMSP_AUTHENTICATOR_");
        long bpID    = _authenticator.getGrpRefId();

		// When pg, rowCnt or totCnt is missing or not an integer, the empty catch blocks keep the
		// defaults set above: page 1, 10 rows and total 0.
		try{
				pageNumber = Integer.parseInt(hsRequest.getParameter("pg"));
			} catch(Exception ex) {
		}
		try{
		   blockSize = Integer.parseInt(hsRequest.getParameter("rowCnt"));
		} catch(Exception ex) {
		}
		try{
		   totCnt = Integer.parseInt(hsRequest.getParameter("totCnt"));
		} catch(Exception ex) {
		}


		// Block markers are not parsed; only currBlock is passed to the search, and all three are
		// echoed back as attributes at the end.
		prevBlock = hsRequest.getParameter("prevBlock");
		currBlock = hsRequest.getParameter("currBlock");
		nextBlock = hsRequest.getParameter("nextBlock");

		// Order of the replacements matters: '/' is doubled first so the escapes added for '_' and
		// '%' are not doubled again. For example, the keyword a_b%/ becomes a_b%//, then a/_b%//,
		// then a/_b/%//.
		try{

			// escape LIKE wildcards with '/' before searching
        	sData = sourceManager.searchSource(sourceType, statusCode, searchType
                    , StringUtil.replace (StringUtil.replace(StringUtil.replace(searchKeyword, "/", "//"), "_", "/_"), "%", "/%")
                    , pageNumber, blockSize, currBlock, bpID ,totCnt);

			// Counting the result is wrapped on its own, so a null result list only changes the
			// log line to 0 instead of aborting the search.
			try{
				MsgLog.log(this,"SourceSearchAction.execute","CMS001SI","Mod source search:" + sData.getSourceDataArr().size());
			}catch(Exception ex){
				MsgLog.log(this,"SourceSearchAction.execute","CMS001SI","Mod source search:0");
			}
			hsRequest.setAttribute("mod_data_arr", sData);

			// Both lookups take the whole result object, so they run only after searchSource has
			// returned.
			actionCodeMap = sourceManager.getActionCodeList(sData);
			bitrateMap    = modManager.getBitrateList(sData);

			hsRequest.setAttribute("action_code_list", actionCodeMap);
			hsRequest.setAttribute("bitrate_list", bitrateMap);

			nextPage = successPage;

			jsMsg.setMessage("Source search is successfully completed.");

    	}catch (Exception ex) {
    		// On failure an empty SourceDataList replaces the result, so the page still finds
    		// mod_data_arr, while the success page is kept.
    		new WMSPException("CMS001SF", ex);
			nextPage = successPage;
			hsRequest.setAttribute("mod_data_arr", new SourceDataList());
			jsMsg.setMessage("Source search is failed.");
    	}

    	// These echo attributes copy the raw parameters block_size, page_size, search_type and
    	// search_keyword, not the values parsed above from rowCnt, searchOption and searchText.
    	hsRequest.setAttribute("sourceType", sourceType);
    	hsRequest.setAttribute("block_size", hsRequest.getParameter("block_size"));
    	hsRequest.setAttribute("page_size", hsRequest.getParameter("page_size"));
    	hsRequest.setAttribute("search_type", hsRequest.getParameter("search_type"));
    	hsRequest.setAttribute("search_keyword", hsRequest.getParameter("search_keyword"));

		hsRequest.setAttribute("message",jsMsg);

		hsRequest.setAttribute( "prevBlock",        prevBlock                      );
		hsRequest.setAttribute( "currBlock",        currBlock                    );
		hsRequest.setAttribute( "nextBlock",        nextBlock                    );

        return new PageResponseSender(nextPage);
    }

}
