/*
 * Searches artists by an option and a text with paging, and puts the resulting ArtistDataList
 * under "artistList". Any failure switches the response to errorPage with the exception text, and
 * "actionCode" and "message" are set either way.
 */
package com.evbenix.wmsp.pmws.cm.meta.artist.action;

import com.evbenix.wmsp.pmws.cm.meta.artist.data.ArtistDataList;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

public class ArtistSearchAction extends ArtistAction {

	public ArtistSearchAction() {
		super();
	}

	public ArtistSearchAction(String commandCode) {
		super(commandCode);
	}

	public ArtistSearchAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public ArtistSearchAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {
		String nextPage = null;
		JspMessage jspMessage = new JspMessage();

		nextPage = successPage;

		StringUtil strUtil = null;
		try {
			String searchOption = hsRequest.getParameter("searchOption");
			String searchText = hsRequest.getParameter("searchText");

			// A missing pg defaults to 1 and a missing rowCnt to 10. A non-numeric value throws
			// NumberFormatException, which the catch below turns into the error page.
			int pg = Integer.parseInt(StringUtil.nvl(hsRequest.getParameter("pg"), "1"));
			int rowCnt = Integer.parseInt(StringUtil.nvl(hsRequest.getParameter("rowCnt"), "10"));

			ArtistDataList dataList = artistManager.searchArtist(searchOption, searchText, pg, rowCnt);

			hsRequest.setAttribute("artistList", dataList);
		} catch (Exception e) {
			e.printStackTrace();
			jspMessage.setMessage(e.toString());
			nextPage = errorPage;
		}

		hsRequest.setAttribute("actionCode", this.getActionCommandCode());
		hsRequest.setAttribute("message", jspMessage);
		return new PageResponseSender(nextPage);
	}
}
