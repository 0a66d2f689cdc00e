/*
 * Handles one request for a paged track search. It reads the search, date-range, type, track and
 * paging parameters, escapes the search text, and asks singleRegManager for one page of matching
 * tracks, stored as TrackList. When no track is selected it also stores the total match count. It
 * sets a success or failure JspMessage, echoes the raw parameters, and forwards to successPage, or
 * to errorPage if a manager call throws.
 */
package com.evbenix.wmsp.pmws.pms.single.register.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.ArrayList;

/**
 * 선택된 Track정보를 넘겨받아서 
 */
public class SingleRegStd2Action extends SingleRegAction {
	public SingleRegStd2Action() {
		super();
	}

	public SingleRegStd2Action(String command) {
		super(command);
	}

	public SingleRegStd2Action(String command, String successPage) {
		super(command, successPage);
	}

	public SingleRegStd2Action(String command, String successPage,
			String errorPage) {
		super(command, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {
		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		nextPage = successPage;
		int totalCount = 0;

		String srchSelect = null;
		String srchTxt = null;
		String selectedTrack = null;
		String CpID = null;
		String selectedConfType = null;
		String availDTFrom = null;
		String availDTTo = null;
		int pageNumber = 1;
		int blockSize = 10;

		srchSelect = this.hsRequest.getParameter("srchSelect");
		srchTxt = this.hsRequest.getParameter("srchTxt");
		// A missing srchTxt becomes empty so the escaping below never sees null. For example,
		// "50%_off" becomes "50/%/_OFF", which keeps the LIKE wildcards literal and makes the text
		// upper-case.
		if (srchTxt == null) {
			srchTxt = "";
		}
		srchTxt = srchTxt.replaceAll("/", "//").replaceAll("_", "/_").replaceAll("%", "/%").toUpperCase();
		availDTFrom = this.hsRequest.getParameter("availDTFrom");
		availDTTo = this.hsRequest.getParameter("availDTTo");
		selectedConfType = this.hsRequest.getParameter("selectedConfType");
		selectedTrack = this.hsRequest.getParameter("selectedTrack");
		
		CommonManager objCommon = new CommonManager();
		CpID = objCommon.getCpId(this.hsRequest);
		
		// An absent or empty pNum defaults to page 1 and bSize defaults to 10. Non-numeric values
		// throw NumberFormatException here, before the try, so errorPage is not chosen for them.
		pageNumber = (this.hsRequest.getParameter("pNum") != null && !this.hsRequest.getParameter("pNum").equals(""))?
				Integer.parseInt(this.hsRequest.getParameter("pNum"))
				: 1;
		blockSize = (this.hsRequest.getParameter("bSize") != null && !this.hsRequest.getParameter("bSize").equals(""))?
				Integer.parseInt(this.hsRequest.getParameter("bSize"))
				: 10;

		try {

			// trackSearch receives the escaped text, the CpID from CommonManager, and the page
			// number and block size.
			ArrayList trackSearchArray = this.singleRegManager.trackSearch(srchSelect, srchTxt,
					availDTFrom, availDTTo, selectedConfType, selectedTrack,
					CpID, pageNumber, blockSize);
			this.hsRequest.setAttribute("TrackList", trackSearchArray);

			// The count query runs only when selectedTrack is null or empty. Otherwise no
			// totalCount attribute is set.
			if(selectedTrack==null || selectedTrack.equals("")){
				totalCount = this.singleRegManager.trackSearchTotalCount(srchSelect, srchTxt,
					availDTFrom, availDTTo, selectedConfType, selectedTrack,
					CpID);
				this.hsRequest.setAttribute("totalCount", new Integer(totalCount));
			}

			jspMessage.setMessage("Message of success");

		} catch (Exception e) {
			// A failure in either query is printed and reported as "Message of fail", and it
			// switches the response to errorPage. TrackList is absent if trackSearch itself threw.
			e.printStackTrace();
			jspMessage.setMessage("Message of fail");
			
			nextPage = errorPage;
		}

		// These attributes echo the unescaped request parameters on both the success and failure
		// paths, not the local values computed above.
		this.hsRequest.setAttribute("srchSelect", this.hsRequest.getParameter("srchSelect"));
		this.hsRequest.setAttribute("srchTxt", this.hsRequest.getParameter("srchTxt"));
		this.hsRequest.setAttribute("availDTFrom", this.hsRequest.getParameter("availDTFrom"));
		this.hsRequest.setAttribute("availDTTo", this.hsRequest.getParameter("availDTTo"));
		this.hsRequest.setAttribute("selectedConfID", this.hsRequest.getParameter("selectedConfID"));
		this.hsRequest.setAttribute("selectedConfTypeNM", this.hsRequest.getParameter("selectedConfTypeNM"));
		this.hsRequest.setAttribute("selectedTrack", this.hsRequest.getParameter("selectedTrack"));
		this.hsRequest.setAttribute("CpID", this.hsRequest.getParameter("CpID"));
		this.hsRequest.setAttribute("bSize", this.hsRequest.getParameter("bSize"));
		this.hsRequest.setAttribute("pNum", this.hsRequest.getParameter("pNum"));
		
		this.hsRequest.setAttribute("message", jspMessage);

		return new PageResponseSender(nextPage);
	}
}
