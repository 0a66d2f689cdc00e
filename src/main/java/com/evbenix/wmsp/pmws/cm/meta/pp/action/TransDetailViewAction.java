package com.evbenix.wmsp.pmws.cm.meta.pp.action;

import com.evbenix.wmsp.pmws.cm.meta.pp.action.manager.PPManager;
import com.evbenix.wmsp.pmws.cm.meta.pp.data.TransData;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

/**
 * 테이블 ID 별 행기본 정보를 조회한다.<br>
 * <br>
 */
public class TransDetailViewAction extends PPAction {

	protected PPManager ppManager = new PPManager();

	public TransDetailViewAction() {
		super();
	}

	/**
	 * @param commandCode
	 */
	public TransDetailViewAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * @param commandCode
	 * @param successPage
	 */
	public TransDetailViewAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	/**
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
	 */
	public TransDetailViewAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	/**
	 * Business Logic을 수행한다.<br>
	 * <br>
	 * @return	com.evbenix.wmsp.pmws.common.msg.ResponseSender
	 */
	protected ResponseSender execute() throws Exception {

		// local variable 선언
		TransData transData = null;
		String nextPage = null;
		
		// 장애점검 test
		java.util.Date startDate = new java.util.Date();
		long startTime = startDate.getTime();

		// Unlike the other actions, tr_id gets no empty-string default and may reach
		// getTransDetail as null.
		String trID = hsRequest.getParameter("tr_id");

		try { 
			// trans_data is set only after getTransDetail returns. On failure an empty TransData
			// is set instead, so the page always finds the attribute.
			transData = ppManager.getTransDetail(trID);
			// 성공 페이지로 이동
			hsRequest.setAttribute("trans_data", transData);
			
			nextPage = successPage;
			
		} catch (Exception e) {
			
			// 시스템 장애 발생시 에러 페이지를 보여준다.
			hsRequest.setAttribute("trans_data", new TransData());
			nextPage = errorPage;
			
		}
		
		// These echo the raw parameters, null when absent, whichever page is chosen.
		hsRequest.setAttribute("tr_id", hsRequest.getParameter("tr_id"));
		hsRequest.setAttribute("status_cd", hsRequest.getParameter("status_cd"));

		// 장애점검 test
		java.util.Date endDate = new java.util.Date();
		long endTime = endDate.getTime();
		System.out.println("Running Time = " + (endTime - startTime) + "ms");
		
		// 결과페이지로 데이터 전송
		return new PageResponseSender(nextPage);
	}

}
