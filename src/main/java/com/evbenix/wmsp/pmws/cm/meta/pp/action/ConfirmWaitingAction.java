/*
 * Builds the page that lists albums waiting in one transaction, together with that transaction's
 * details and, for a chosen album, its detail and track list. It reads tr_id, album_id and the
 * paging values, then runs four PPManager queries in order inside one try block. Each result
 * becomes a request attribute only after all four succeed. If any query throws, none of those
 * attributes are set, album_list_arr gets an empty AlbumDataList, and the response goes to
 * errorPage.
 */
package com.evbenix.wmsp.pmws.cm.meta.pp.action;

import com.evbenix.wmsp.pmws.cm.meta.pp.action.manager.PPManager;
import com.evbenix.wmsp.pmws.cm.meta.pp.data.AlbumData;
import com.evbenix.wmsp.pmws.cm.meta.pp.data.AlbumDataList;
import com.evbenix.wmsp.pmws.cm.meta.pp.data.TransData;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;
import java.util.Date;

public class ConfirmWaitingAction extends PPAction {
	
	protected PPManager ppManager = new PPManager();
	
	public ConfirmWaitingAction() {
		super();
	}
	
	public ConfirmWaitingAction(String commandCode) {
		super(commandCode);
	}
	
	public ConfirmWaitingAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}
	
	public ConfirmWaitingAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	/**
	 * 메인 실행 로직 진입 메소드.
	 */
	@Override
	protected ResponseSender execute() throws Exception {
		AlbumDataList albumDataList = null;
		AlbumData albumData = null;
		TransData transData = null;
		ArrayList trackDataList = null;
		String nextPage = null;
		int nPageNum = 1;
		int nBlockSize = 10;
		
		Date startDate = new Date();
	  long startTime = startDate.getTime();
		/**
		* Parameter Check
		*/
    String trID = hsRequest.getParameter("tr_id");     
    if (trID == null) trID = "";
    String albumID = hsRequest.getParameter("album_id"); 
    // A missing album_id becomes empty like tr_id, and the album detail and track queries still
    // run with it.
    if (albumID == null) albumID = "";
		try {
		  // A missing or non-numeric paging value leaves the defaults of 1 and 10 in place through
		  // the empty catch blocks.
		  nPageNum = Integer.parseInt(hsRequest.getParameter("nPageNum"));
		} catch (Exception e) {
		}
		try {
		  nBlockSize = Integer.parseInt(hsRequest.getParameter("nBlockSize"));
		} catch (Exception e) {
		}		
    
		try {
			
		  // Only the album list is paged; the track list for albumID is fetched without page
		  // arguments.
		  albumDataList = ppManager.searchWaitingAlbum(trID, nPageNum, nBlockSize); 
		  transData = ppManager.getTransDetail(trID);
		  albumData = ppManager.getAlbumDetail(albumID);
		  trackDataList = ppManager.searchTrackList(albumID);
		  
		  hsRequest.setAttribute("album_list_arr", albumDataList);
		  hsRequest.setAttribute("trans_data", transData);
		  hsRequest.setAttribute("album_data", albumData);
		  hsRequest.setAttribute("track_list_arr", trackDataList);
		  // tr_id and album_id are set from the raw parameters, so they are null when absent even
		  // though the queries used empty strings.
		  hsRequest.setAttribute("tr_id", hsRequest.getParameter("tr_id"));
		  hsRequest.setAttribute("album_id", hsRequest.getParameter("album_id"));
    
			nextPage = successPage;
			
		} catch(Exception e) {
			hsRequest.setAttribute("album_list_arr", new AlbumDataList());
			nextPage = errorPage;
		} 
		//end try~catch
		hsRequest.setAttribute("label_id", hsRequest.getParameter("label_id"));
		// These are set on both paths and copy raw parameters; label_id is only copied back and is
		// not used in any query.
		hsRequest.setAttribute("status_cd", hsRequest.getParameter("status_cd"));
		hsRequest.setAttribute("nPageNum", hsRequest.getParameter("nPageNum"));
		hsRequest.setAttribute("nBlockSize", hsRequest.getParameter("nBlockSize"));
		
		Date endDate = new Date();
		long endTime = endDate.getTime();
		System.out.println("ConfirmWaitingAction Running Time = " + (endTime - startTime) + "ms" );
		
		return new PageResponseSender(nextPage);
	} //end execute
	
} //end class
