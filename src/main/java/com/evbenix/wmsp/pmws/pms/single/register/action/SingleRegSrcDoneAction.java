/*
 * Confirms the final registration data: reads the source, billing, discount and service-site
 * parameters from the request, adds the CP id and user id, and passes them all to the manager's
 * single-source registration. The returned list and a JspMessage are stored as request attributes
 * for the next page. That page is successPage, or errorPage when registration throws.
 */
package com.evbenix.wmsp.pmws.pms.single.register.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.ArrayList;

/**
 * 최종 데이터를 컨펌해서 관련테이블에 등록처리하는 클래스
 */
public class SingleRegSrcDoneAction extends SingleRegAction {
	public SingleRegSrcDoneAction() {
		super();
	}

	public SingleRegSrcDoneAction(String command) {
		super(command);
	}

	public SingleRegSrcDoneAction(String command, String successPage) {
		super(command, successPage);
	}

	public SingleRegSrcDoneAction(String command, String successPage,
			String errorPage) {
		super(command, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {
		/** 리스트 */
		ArrayList registerresultarr = new ArrayList();

		/** - 다음 JSP 페이지 Include 용 */
		String nextPage = null;
		/** JSP 에 결과를 전달하기 위한 객체 생성 */
		JspMessage jspMessage = new JspMessage();

		// Starts on the success page; only the catch block below switches it to errorPage.
		nextPage = successPage;

		String selectedSource = null;
		String selectedConfType = null;
		String billCd = null;
		String dcFlg = null;
		String dcRate = null;
		String dcBillCd = null;
		String dcDTFrom = null;
		String dcDTTo = null;
		String svcSiteCD = null;
		String CpID = null;
		String usrId = null;

		selectedSource = this.hsRequest.getParameter("selectedSource");
		selectedConfType = this.hsRequest.getParameter("selectedConfType");
		billCd = this.hsRequest.getParameter("billCd");
		dcFlg = this.hsRequest.getParameter("dcFlg");
		dcRate = this.hsRequest.getParameter("dcRate");
		dcBillCd = this.hsRequest.getParameter("dcBillCd");
		dcDTFrom = this.hsRequest.getParameter("dcDTFrom");
		dcDTTo = this.hsRequest.getParameter("dcDTTo");
		svcSiteCD = this.hsRequest.getParameter("svcSiteCD");

		CommonManager objCommon = new CommonManager();
		CpID = objCommon.getCpId(this.hsRequest);
		// Falls back to "0" so the manager always gets a non-null CP id.
		if (CpID == null) {
			CpID = "0";
		}

		// Expects an Authenticator stored under this attribute by earlier request handling. This
		// runs outside the try, so a failure here never selects errorPage.
		usrId = ((com.evbenix.wmsp.pmws.sc.security.Authenticator) this.hsRequest.getAttribute("_WMSP_AUTHENTICATOR_")).getUsrId();
		if (usrId == null) {
			usrId = "sample.user";
		}

		try {
			registerresultarr = this.singleRegManager.singleSrcRegister(selectedSource, selectedConfType, billCd, dcFlg,
					dcRate, dcBillCd, dcDTFrom, dcDTTo, svcSiteCD,
					CpID, usrId);

			this.hsRequest.setAttribute("ResultList", registerresultarr);
			jspMessage.setMessage("Message of success");

		} catch (Exception e) {
			// The exception is not rethrown, so ResultList stays unset and the error page gets
			// only the fail message.
			e.printStackTrace();
			jspMessage.setMessage("Message of fail");

			nextPage = errorPage;
		}

		// Both conf-type values are copied back on success and on failure.
		this.hsRequest.setAttribute("selectedConfType", 
				this.hsRequest.getParameter("selectedConfType"));
		this.hsRequest.setAttribute("selectedConfTypeNM", 
				this.hsRequest.getParameter("selectedConfTypeNM"));


		// Set on both paths.
		this.hsRequest.setAttribute("message", jspMessage);

		return new PageResponseSender(nextPage);
	}
}
