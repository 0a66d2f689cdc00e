/*
 * Loads one artist by "artistID", with its group members, and splits the "GR" genre codes into
 * domestic and foreign lists for the view page. The artist goes under "artistInfo" and the two
 * lists under "domesticGnrList" and "foreignGnrList". Any failure sends the request to errorPage
 * with the exception text.
 */
package com.evbenix.wmsp.pmws.cm.meta.artist.action;

import com.evbenix.wmsp.pmws.cm.meta.artist.data.ArtistData;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.dtlcd.action.manager.CcDtlManager;
import com.evbenix.wmsp.pmws.sc.dtlcd.data.CcDtlData;
import com.evbenix.wmsp.pmws.sc.dtlcd.data.CcDtlListData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArtistViewAction extends ArtistAction {

	public ArtistViewAction() {
		super();
	}

	public ArtistViewAction(String commandCode) {
		super(commandCode);
	}

	public ArtistViewAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public ArtistViewAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {
		ArtistData resultData = null;
		String nextPage = null;
		JspMessage jspMessage = new JspMessage();

		HashMap member = null;
		List memberArr = null;
		Integer member_id = null;
		Integer member_order = null;
		ArrayList ccDtlList = null;
		ArrayList domesticGnrList = null;
		ArrayList foreignGnrList = null;
		try {

			// "artistID" is required: a missing or non-numeric value makes Integer.parseInt throw,
			// and the request ends on errorPage.
			resultData = artistManager.viewArtist(Integer.parseInt(hsRequest.getParameter("artistID")));
			memberArr = resultData.getGroupMember();


			CcDtlManager ccDtlManager = new CcDtlManager();
			CcDtlListData listData = ccDtlManager.getListData("", "GR", "", "");
			domesticGnrList = new ArrayList();
			foreignGnrList = new ArrayList();

			if(listData != null) {
				ccDtlList = listData.getList();
				for(int i=0; i < ccDtlList.size(); i++) {
					CcDtlData data = (CcDtlData)ccDtlList.get(i);
					// A refNo of exactly 1 marks a domestic genre, and every other refNo goes to
					// the foreign list. For example, refNos 1, 2 and 1 give two domestic codes and
					// one foreign code.
					if(data.getRefNo() == 1L) {
						domesticGnrList.add(data);
					} else {
						foreignGnrList.add(data);
					}
				}
			}

			hsRequest.setAttribute("artistInfo", resultData);
			hsRequest.setAttribute("domesticGnrList", domesticGnrList);
			hsRequest.setAttribute("foreignGnrList", foreignGnrList);
			// successPage is chosen only after every attribute is set, so a failure at any earlier
			// step leaves the request on errorPage.
			nextPage = successPage;
		} catch(Exception e) {
			nextPage = errorPage;
			jspMessage.setMessage(e.toString());
		}
		hsRequest.setAttribute("actionCode", this.getActionCommandCode());
		hsRequest.setAttribute("message", jspMessage);
		return new PageResponseSender(nextPage);
	}
}
