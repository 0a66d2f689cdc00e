/*
 * Finishes album registration: reads album, pricing, discount and site parameters from the
 * request, fills in fallbacks for the CP ID, user ID and single flag, and passes them all to
 * albumRegManager.albumRegister. The returned list is stored as "ResultList" and the page moves to
 * successPage. Any exception from registration switches the page to errorPage instead.
 */
package com.evbenix.wmsp.pmws.pms.album.register.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.ArrayList;

public class AlbumRegDoneAction extends AlbumRegAction {

	public AlbumRegDoneAction() {
		super();
	}

	public AlbumRegDoneAction(String commandCode) {
		super(commandCode);
	}

	public AlbumRegDoneAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public AlbumRegDoneAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {
		ArrayList registerresultarr = new ArrayList();
		String nextPage = null;
		JspMessage jspMessage = new JspMessage();

		nextPage = successPage;

		String selectedAlbum = hsRequest.getParameter("selectedAlbum");
		String selectedConfType = hsRequest.getParameter("selectedConfType");
		String billCd = hsRequest.getParameter("billCd");     					// 상품가격정책(가격정책 코드)
		String dcFlg = hsRequest.getParameter("dcFlg");       					// 할인 여부
		String dcRate = hsRequest.getParameter("dcRate");     					// 할인율
		String dcBillCd = hsRequest.getParameter("dcBillCd");    			// 할인가격정책(가격정책 코드)
		String dcDTFrom = hsRequest.getParameter("dcDTFrom");  				// 할인 시작일
		String dcDTTo = hsRequest.getParameter("dcDTTo");      				// 할인 종료일
		String svcSiteCD = hsRequest.getParameter("svcSiteCD");    		// 서비스 사이트 코드값
		String CpID = (new CommonManager()).getCpId(hsRequest);
		// A null CP ID from CommonManager becomes "0", so the register call always gets a value.
		if(CpID == null) {
			CpID = "0";
		}
		// The user ID comes from the authenticator stored as a request attribute; a null ID is
		// replaced by "test.user".
		String usrId = ((com.evbenix.wmsp.pmws.sc.security.Authenticator) hsRequest.getAttribute("_WMSP_AUTHENTICATOR_")).getUsrId();		// 사용자 ID, 없으면 기본값 사용
		if(usrId == null) usrId = "test.user";
		String sngGnt = hsRequest.getParameter("sngGnt");
		// An absent sngGnt parameter defaults to "N".
		if(sngGnt == null) sngGnt = "N";

		try {
			// If this throws, "ResultList" is never set, and the catch block sets the failure
			// message.
			registerresultarr = albumRegManager.albumRegister(selectedAlbum, selectedConfType, billCd, dcFlg, dcRate, dcBillCd, dcDTFrom, dcDTTo, svcSiteCD, CpID, usrId, sngGnt);
			hsRequest.setAttribute("ResultList", registerresultarr);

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

			nextPage = errorPage;
		}

		// Set after the try block, so both the success and the error page receive the
		// configuration type, its name and the message.
		hsRequest.setAttribute("selectedConfType", hsRequest.getParameter("selectedConfType"));
		hsRequest.setAttribute("selectedConfTypeNM", hsRequest.getParameter("selectedConfTypeNM"));
		hsRequest.setAttribute("message", jspMessage);

		return new PageResponseSender(nextPage);
	}
}
