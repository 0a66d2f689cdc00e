package com.evbenix.wmsp.pmws.cm.meta.pp.action;

import com.evbenix.wmsp.pmws.cm.meta.pp.action.manager.PPManager;
import com.evbenix.wmsp.pmws.cm.meta.pp.data.TransDataList;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

/**
 * 행기본정보를 검색한다. 
<br>
 */
public class TransSearchAction extends PPAction {

	protected PPManager ppManager = new PPManager();

	public TransSearchAction() {
		super();
	}

	/**
	 * @param commandCode
	 */
	public TransSearchAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * @param commandCode
	 * @param successPage
	 */
	public TransSearchAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	/**
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
	 */
	public TransSearchAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	/**
	 * Business Logic을 수행한다.<br>
	 * <br>
	 * @return	com.evbenix.wmsp.pmws.common.msg.ResponseSender
	 */
	protected ResponseSender execute() throws Exception {

		// local variable 선언
		TransDataList transDataList = null;
		String nextPage = null;
		// These defaults stay when the parameter is missing or not numeric. Neither value is
		// range-checked, so zero or negative numbers reach searchFileData.
		int nPageNum = 1;		// 현재 페이지 번호
		int nBlockSize = 10;	// 페이지 당 rows 수	
		
		// 장애점검 test
		java.util.Date startDate = new java.util.Date();
		long startTime = startDate.getTime();

		String statusCD = hsRequest.getParameter("status_cd");
		String labelID = hsRequest.getParameter("label_id");
		String actionFlg = hsRequest.getParameter("action_flg");
		
		if(labelID == null) {
			
			labelID = "";
			
		}
		
		if(actionFlg == null)	{
			
			actionFlg = "";
			
		}
		
		// A missing or empty status searches with LP999999. The status_cd attribute below still
		// echoes the raw parameter.
		if(statusCD == null || "".equals(statusCD))	{
			
			statusCD = "LP999999";
			
		}

		try {
			
			// parseInt throws NumberFormatException on null as well as on bad text. The catch
			// keeps the default of 1.
			nPageNum = Integer.parseInt(hsRequest.getParameter("nPageNum"));
			
		} catch (Exception e) {
			
			// 장애상황 없음! 넘어온 값이 없을 때 기본 값 1을 사용한다.
			
		}

		try {
			
			// Same handling as the page number. The default of 10 stays when parsing fails.
			nBlockSize = Integer.parseInt(hsRequest.getParameter("nBlockSize"));
			
		} catch (Exception e) {
			
			// 장애상황 없음! 넘어온 값이 없을 때 기본 값 10을 사용한다.
			
		}
		
		

		try { 
			// label_arr is set only on success. On failure the page gets an empty TransDataList
			// and no label_arr.
			transDataList = ppManager.searchFileData(statusCD,labelID,actionFlg,nPageNum,nBlockSize);
			hsRequest.setAttribute("trans_data_arr", transDataList);
			hsRequest.setAttribute("label_arr", ppManager.searchLabelName());
			// 성공 페이지로 이동
			nextPage = successPage;
			
		} catch (Exception e) {
			
			e.printStackTrace();
			// 시스템 장애 발생시 에러 페이지를 보여준다.
			hsRequest.setAttribute("trans_data_arr", new TransDataList());
			
			nextPage = errorPage;
			
		}
		
		
		// These echo the raw parameters, null when absent, not the defaults used for the search.
		// For example, with no nPageNum the search uses page 1 but the attribute is null.
		hsRequest.setAttribute("label_id", hsRequest.getParameter("label_id"));
		hsRequest.setAttribute("action_flg", hsRequest.getParameter("action_flg"));
		hsRequest.setAttribute("status_cd", hsRequest.getParameter("status_cd"));
		hsRequest.setAttribute("nPageNum", hsRequest.getParameter("nPageNum"));
		hsRequest.setAttribute("nBlockSize", hsRequest.getParameter("nBlockSize"));
		hsRequest.setAttribute("re_flag", hsRequest.getParameter("re_flag"));		
		
		// 장애점검 test
		java.util.Date endDate = new java.util.Date();
		long endTime = endDate.getTime();
		System.out.println("Running Time = " + (endTime - startTime) + "ms");

		// 결과페이지로 데이터 전송
		return new PageResponseSender(nextPage);
	}

}
