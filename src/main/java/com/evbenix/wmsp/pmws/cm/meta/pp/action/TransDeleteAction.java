package com.evbenix.wmsp.pmws.cm.meta.pp.action;

import com.evbenix.wmsp.pmws.cm.meta.pp.action.manager.PPManager;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

/**
 * 행기본정보를 삭제한다.(사용자가 미확인 상태로 삭제)<br>
 * <br>
 */
public class TransDeleteAction extends PPAction {

	protected PPManager ppManager = new PPManager();

	public TransDeleteAction() {
		super();
	}

	/**
	 * @param commandCode
	 */
	public TransDeleteAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * @param commandCode
	 * @param successPage
	 */
	public TransDeleteAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	/**
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
	 */
	public TransDeleteAction(String commandCode, String successPage, String errorPage) {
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
		String userD = hsRequest.getParameter("user_id");
		
		// A missing tr_id or user_id is passed to the manager as an empty string.
		if(trID == null) {
			trID = "";
		}
		
		if(userD == null)	{
			userD = "";
		}

		try { 

			// This is the same manager call as the confirm action, differing only in status
			// LP000007 and action AN000039. action_cd below repeats AN000039.
			ppManager.updateTransInfo(trID,userD,"LP000007","AN000039");

			// 성공 페이지로 이동
			nextPage = successPage;
			
		} catch (Exception e) {
			
			// 시스템 장애 발생시 에러 페이지를 보여준다.
			nextPage = errorPage;
			
		}
		
		// These echo the raw parameters, null when absent, on both paths. The status_cd shown is
		// the incoming one, not LP000007.
		hsRequest.setAttribute("tr_id", hsRequest.getParameter("tr_id"));
		hsRequest.setAttribute("user_id", hsRequest.getParameter("user_id"));
		hsRequest.setAttribute("status_cd", hsRequest.getParameter("status_cd"));
		hsRequest.setAttribute("action_cd", "AN000039");
		
		// 장애점검 test
		java.util.Date endDate = new java.util.Date();
		long endTime = endDate.getTime();
		System.out.println("Running Time = " + (endTime - startTime) + "ms");

		// 결과페이지로 데이터 전송
		return new PageResponseSender(nextPage);
	}

}
