/*
 * Handles one request for a source search through sourceSearchNoSplit. It reads the search,
 * date-range, type, source and paging parameters, escapes the search text, and stores the returned
 * list as SourceList. It records a success or failure JspMessage and echoes the raw request
 * parameters back as attributes. It then forwards to successPage, or to errorPage when a manager
 * call throws. An empty source selection is sent to the manager as "0".
 */
package com.evbenix.wmsp.pmws.pms.single.register.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.ArrayList;

/**
 * 선택된 Source정보를 넘겨받아서 
 */
public class SingleRegSrc2_1Action extends SingleRegAction {
	public SingleRegSrc2_1Action() {
		super();
	}

	public SingleRegSrc2_1Action(String command) {
		super(command);
	}

	public SingleRegSrc2_1Action(String command, String successPage) {
		super(command, successPage);
	}

	public SingleRegSrc2_1Action(String command, String successPage,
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
		String selectedSource = null;
		String CpID = null;
		String selectedConfType = null;
		String availDTFrom = null;
		String availDTTo = null;
		int pageNumber = 1;
		int blockSize = 10;

		srchSelect = this.hsRequest.getParameter("srchSelect");
		srchTxt = this.hsRequest.getParameter("srchTxt");
		// An absent srchTxt is treated as empty before escaping. For example, "x/y" becomes "x//y"
		// and then "X//Y", so a literal slash is doubled.
		if (srchTxt == null) {
			srchTxt = "";
		}
		srchTxt = srchTxt.replaceAll("/", "//").replaceAll("_", "/_").replaceAll("%", "/%").toUpperCase();
		availDTFrom = this.hsRequest.getParameter("availDTFrom");
		availDTTo = this.hsRequest.getParameter("availDTTo");
		selectedConfType = this.hsRequest.getParameter("selectedConfType");
		selectedSource = this.hsRequest.getParameter("selectedSource");
		// An absent or empty selectedSource is replaced by "0" before the manager calls. The
		// selectedSource attribute echoed below still carries the raw parameter.
		if (selectedSource == null || selectedSource.equals("")){
			selectedSource = "0";
		}

		CommonManager objCommon = new CommonManager();
		CpID = objCommon.getCpId(this.hsRequest);
		
		// Paging values come from pNum and bSize when those parameters are present and not empty,
		// and bSize falls back to 10. Non-numeric input throws NumberFormatException outside the
		// try, so no failure message or errorPage is set for it.
		pageNumber = (this.hsRequest.getParameter("pNum") != null && !this.hsRequest.getParameter("pNum").equals("")) ?
				Integer.parseInt(this.hsRequest.getParameter("pNum"))
				: 10;
				blockSize = (this.hsRequest.getParameter("bSize") != null && !this.hsRequest.getParameter("bSize").equals("")) ? 
				Integer.parseInt(this.hsRequest.getParameter("bSize"))
				: 10;

		try {

			// sourceSearchNoSplit receives the same arguments as the paged search, including
			// pageNumber and blockSize.
			ArrayList sourcesearcharr = this.singleRegManager.sourceSearchNoSplit(srchSelect, srchTxt,
					availDTFrom, availDTTo, selectedConfType, selectedSource,
					CpID, pageNumber, blockSize);

			this.hsRequest.setAttribute("SourceList", sourcesearcharr);
			
			if(selectedSource==null || selectedSource.equals("")){
				totalCount = this.singleRegManager.sourceSearchTotalCount(srchSelect, srchTxt,
					availDTFrom, availDTTo, selectedConfType, selectedSource,
					CpID);
				this.hsRequest.setAttribute("totalCount", new Integer(totalCount));
				System.out.println("totalrow::"+totalCount);
			}
			
			jspMessage.setMessage("Message of success");
		} catch (Exception e) {
			// Any exception from the manager is printed, reported as "Message of fail" and routed
			// to errorPage. If the search call failed, SourceList is not set.
			e.printStackTrace();
			jspMessage.setMessage("Message of fail");
			nextPage = errorPage;
		}

		// These attributes echo raw request parameters on both paths. Unlike the paged source
		// action, this one does not echo selectedConfTypeNM.
		this.hsRequest.setAttribute("srchSelect", this.hsRequest.getParameter("srchSelect"));
		this.hsRequest.setAttribute("srchTxt", this.hsRequest.getParameter("srchTxt"));
		this.hsRequest.setAttribute("availDTFrom", this.hsRequest.getParameter("availDTFrom"));
		this.hsRequest.setAttribute("availDTTo", this.hsRequest.getParameter("availDTTo"));
		this.hsRequest.setAttribute("selectedConfID", this.hsRequest.getParameter("selectedConfID"));
		this.hsRequest.setAttribute("selectedSource", this.hsRequest.getParameter("selectedSource"));
		this.hsRequest.setAttribute("CpID", this.hsRequest.getParameter("CpID"));
		this.hsRequest.setAttribute("bSize", this.hsRequest.getParameter("bSize"));
		this.hsRequest.setAttribute("pNum", this.hsRequest.getParameter("pNum"));
		
		this.hsRequest.setAttribute("message", jspMessage);

		return new PageResponseSender(nextPage);
	}
}
