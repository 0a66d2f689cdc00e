/*
 * Runs an album search through albumSearchNoSplit for the current content provider and passes the
 * resulting list to a JSP page. execute reads the filters and paging values from the request,
 * escapes the search text for a LIKE match, and replaces a missing selectedAlbum with "0" before
 * the query. The manager call is made inside a try block, and any exception sends the request to
 * errorPage with a failure message. Afterwards the original request parameters are copied back as
 * attributes for the page, and a sender for the chosen page is returned.
 */
package com.evbenix.wmsp.pmws.pms.album.register.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.ArrayList;

public class AlbumReg2_1Action extends AlbumRegAction {

	public AlbumReg2_1Action() {
		super();
	}

	public AlbumReg2_1Action(String commandCode) {
		super(commandCode);
	}

	public AlbumReg2_1Action(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public AlbumReg2_1Action(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {
		ArrayList albumsearcharr = null;

		String nextPage = null;
		JspMessage jspMessage = new JspMessage();

		nextPage = successPage;
		int totalCount = 0;

		String srchSelect = null;
		String srchTxt = null;
		String availDTFrom = null;
		String availDTTo = null;
		String selectedConfType = null;
		String selectedAlbum = null;		// selectedAlbum가 있으면 하나의 앨범상품만 조회함
		String CpID = null;
		String prodConfID = null;
		int pageNumber = 1;		// defalut Value만 잡아 놓음
		int blockSize = 10;			// defalut Value만 잡아 놓음

		// ######################## Search parameter ########################
		srchSelect = hsRequest.getParameter("srchSelect");
		srchTxt = hsRequest.getParameter("srchTxt");
		// An absent search term is treated as empty, so the replace calls below always have a
		// string.
		if(srchTxt == null) srchTxt = "";
		// With / as the escape character, / is doubled first so an existing slash is not read as
		// an escape; for example, ab_c becomes AB/_C and 10% becomes 10/%.
		srchTxt = srchTxt.replaceAll("/", "//").replaceAll("_", "/_").replaceAll("%", "/%").toUpperCase();
		availDTFrom = hsRequest.getParameter("availDTFrom");
		availDTTo = hsRequest.getParameter("availDTTo");
		selectedConfType = hsRequest.getParameter("selectedConfType");
		prodConfID = hsRequest.getParameter("prodConfID");
		selectedAlbum = hsRequest.getParameter("selectedAlbum");


		// selectedAlbum 값이 없으면 0으로 매핑
		if(selectedAlbum == null || selectedAlbum.equals("")) {
			selectedAlbum = "0";
		}

		// The provider id is obtained through CommonManager from the request rather than read from
		// the CpID parameter.
		CpID = (new CommonManager()).getCpId(hsRequest);

		// Either value falls back to 10 when missing or empty; a non-numeric value throws
		// NumberFormatException here, before the try block, so it leaves execute instead of
		// reaching errorPage.
		pageNumber = (hsRequest.getParameter("pNum") == null || hsRequest.getParameter("pNum").equals(""))? 10 : Integer.parseInt(hsRequest.getParameter("pNum"));
		blockSize = (hsRequest.getParameter("bSize") == null || hsRequest.getParameter("bSize").equals(""))? 10 : Integer.parseInt(hsRequest.getParameter("bSize"));

		try {
			// The query receives the escaped, upper-cased search text and the possibly substituted
			// selectedAlbum value.
			albumsearcharr = albumRegManager.albumSearchNoSplit(srchSelect, srchTxt, availDTFrom, availDTTo, selectedConfType, selectedAlbum, CpID, prodConfID, pageNumber, blockSize);
			hsRequest.setAttribute("AlbumList", albumsearcharr);

			// 한 건 조회하는 경우 전체 카운트를 알지 못하므로 리스트 size까지만 표현함
			if(selectedAlbum == null || selectedAlbum.equals("")) {
				totalCount = albumRegManager.albumMetaSearchTotalCount(srchSelect, srchTxt, availDTFrom, availDTTo, selectedConfType, selectedAlbum, CpID, prodConfID);
				hsRequest.setAttribute("totalCount", new Integer(totalCount));
			}


			/* *****************************************
			 * Set your success message.
			 * ***************************************** */
			jspMessage.setMessage("Message of success");
		} catch (Exception e) {
			/* *****************************************
			 *  Handle exception for error cases.
			 * ***************************************** */
			e.printStackTrace();

			/* *****************************************
			 * Set your erroe message.
			 * ***************************************** */
			jspMessage.setMessage("Message of fail");

			// On failure only the message and the target page change; the attribute copying below
			// still runs.
			nextPage = errorPage;
		}

		// These are the raw parameters, not the processed values, so the page sees the text as
		// typed.
		hsRequest.setAttribute("srchSelect", hsRequest.getParameter("srchSelect"));
		hsRequest.setAttribute("srchTxt", hsRequest.getParameter("srchTxt"));
		hsRequest.setAttribute("availDTFrom", hsRequest.getParameter("availDTFrom"));
		hsRequest.setAttribute("availDTTo", hsRequest.getParameter("availDTTo"));
		hsRequest.setAttribute("selectedConfID", hsRequest.getParameter("selectedConfID"));
		// This stores the raw parameter, so the page gets null or empty rather than the "0" used
		// in the query.
		hsRequest.setAttribute("selectedAlbum", hsRequest.getParameter("selectedAlbum"));
		hsRequest.setAttribute("prodConfID", hsRequest.getParameter("prodConfID"));
		hsRequest.setAttribute("CpID", hsRequest.getParameter("CpID"));
		hsRequest.setAttribute("bSize", hsRequest.getParameter("bSize"));
		hsRequest.setAttribute("pNum", hsRequest.getParameter("pNum"));
		hsRequest.setAttribute("message", jspMessage);

		return new PageResponseSender(nextPage);
	}
}
