package com.evbenix.wmsp.pmws.cm.meta.pp.action;

import com.evbenix.wmsp.pmws.cm.meta.pp.action.manager.PPManager;
import com.evbenix.wmsp.pmws.cm.meta.pp.data.TransData;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

/**
 * 파일 상태정보를 변환하여 업데이트 한다.<br>
 * <br>
 */
public class TransCancelAction extends PPAction {

	protected PPManager ppManager = new PPManager();

	public TransCancelAction() {
		super();
	}

	/**
	 * @param commandCode
	 */
	public TransCancelAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * @param commandCode
	 * @param successPage
	 */
	public TransCancelAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	/**
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
	 */
	public TransCancelAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	/**
	 * Business Logic을 수행한다.<br>
	 * <br>
	 * @return	com.evbenix.wmsp.pmws.common.msg.ResponseSender
	 */
	protected ResponseSender execute() throws Exception {

		// local variable 선언
		String nextPage = null;

		// 장애점검 test
		java.util.Date startDate = new java.util.Date();
		long startTime = startDate.getTime();

		// 거래 ID (Management No) 정보
		String trID = hsRequest.getParameter("tr_id");
		
		// 사용자 ID 정보
		String userID = hsRequest.getParameter("user_id");
		
		// 현재 상태 정보
		String statusCD = hsRequest.getParameter("status_cd");
		
		// A missing tr_id or user_id is passed on as an empty string. statusCD gets no default and
		// may reach updateCancel as null.
		if(trID == null) {
			trID = "";
		}
		
		if(userID == null)	{
			userID = "";
		}

		try { 

			ppManager.updateCancel(trID,userID,statusCD, "AN000035");
			// 성공 페이지로 이동
			nextPage = successPage;
			
		} catch (Exception e) {
			// trans_cancel_arr is set only when the update fails.
			hsRequest.setAttribute("trans_cancel_arr", new TransData());
			// 시스템 장애 발생시 에러 페이지를 보여준다.
			nextPage = errorPage;
			
		}
		
		// This echoes the raw parameter, which is null when absent, not the defaulted value.
		hsRequest.setAttribute("tr_id", hsRequest.getParameter("tr_id"));
		// The next status is derived from the request, not read back: LP000001 becomes LP000002
		// and LP000002 becomes LP000005. Any other status sets neither status_cd nor action_cd.
		// This runs whether or not the update succeeded.
		if("LP000001".equals(statusCD)) {
			hsRequest.setAttribute("status_cd", "LP000002");
			hsRequest.setAttribute("action_cd", "AN000035");
		} else if("LP000002".equals(statusCD)) {
			hsRequest.setAttribute("status_cd", "LP000005");
			hsRequest.setAttribute("action_cd", "AN000035");
		}
		
		// 장애점검 test
		java.util.Date endDate = new java.util.Date();
		long endTime = endDate.getTime();
		System.out.println("Running Time = " + (endTime - startTime) + "ms");

		// 결과페이지로 데이터 전송
		return new PageResponseSender(nextPage);
	}

}
