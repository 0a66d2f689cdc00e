/*
 * Runs a notice search. It first asks the notice manager to refresh notice statuses, then packs
 * request parameters into paging and filter objects. It fetches one page of matching notices, then
 * the total match count under the same filters, and then the menu list. The results, filters,
 * paging data and a message are stored as request attributes on both success and failure, and the
 * response forwards to the success or error page accordingly.
 */
package com.evbenix.wmsp.pmws.sc.notice.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.menu.action.manager.MenuManager;
import com.evbenix.wmsp.pmws.sc.menu.data.MenuListData;
import com.evbenix.wmsp.pmws.sc.notice.data.NoticeData;
import com.evbenix.wmsp.pmws.sc.notice.data.NoticeListData;

/**
 * WMSP기본플랫폼 - 공지사항 검색 관련 액션 정의
 */
public class NoticeSearchAction extends NoticeAction {

	public NoticeSearchAction() { super(); }
	public NoticeSearchAction(String commandCode) { super(commandCode); }
	public NoticeSearchAction(String commandCode, String successPage) { super(commandCode, successPage); }
	public NoticeSearchAction(String commandCode, String successPage, String errorPage) { super(commandCode, successPage, errorPage); }

	/**
	 * main function
	 * @return ResponseSender
	 * @throws Exception
     */
	@Override
	protected ResponseSender execute() throws Exception {

		//declare
		NoticeListData listData=null;
		NoticeData paramData = new NoticeData();
		PagingParameterData pagingData = null;
		JspMessage jspMsg = null;
		String nextPage = null;
		MenuListData menuList = null;

		// 공지 상태 갱신
		try{
			// This runs before the query, and any exception it throws is ignored, so a failed
			// status refresh never stops the search.
			noticeManager.updateStatus();
		}catch(Exception e1){
			// 오류나도 일단 인정 SKIP
		}

		try {

			jspMsg = new JspMessage();
			pagingData = new PagingParameterData();
			EntityDataPacker.pack(this.hsRequest, pagingData);
			EntityDataPacker.pack(this.hsRequest, paramData);

			// 검색조건을 담는 변수
			String targetMenu = null;
			String title = null;
			String startDt= null;
			String endDt = null;
			String statusFlg = null;
			String descript = null;

			// The single search word goes to at most one field, chosen by the trimmed,
			// case-insensitive search type. For example, srchType " t " with word "abc" sets title
			// to "abc" and leaves descript null; any type other than T or D leaves both null.
			if(pagingData.getSrchType() != null && pagingData.getSrchType().trim().equalsIgnoreCase("T")){
				title = pagingData.getSrchWord();
			}
			if(pagingData.getSrchType() != null  && pagingData.getSrchType().trim().equalsIgnoreCase("D")){
				descript = pagingData.getSrchWord();
			}


			// get list and total count
			listData = noticeManager.getListData(paramData.getTargetMenu(),	paramData.getStartDt(),
																					paramData.getEndDt(), paramData.getStatusFlg(),
																					title, descript, pagingData.getPg(),
																					pagingData.getRowSize());

			// The count takes the same filters but no paging, so totCnt covers all matches while
			// listData holds only page pg of up to rowSize rows.
			listData.setTotCnt(noticeManager.getCount(paramData.getTargetMenu(),paramData.getStartDt(),
																							paramData.getEndDt(), paramData.getStatusFlg(),
																							title, descript));


			// 메뉴리스트를 화면에 보여주기 위함
			MenuManager menuManager = new MenuManager();

			// 메뉴리스트전체를 가져옴.
			menuList = menuManager.getListData();

			// success
			nextPage = this.successPage;
			jspMsg.setMessage("User search is successfully completed.");
		} catch( Exception e ) {
			
			// failed
			e.printStackTrace();
			nextPage = this.errorPage;
			jspMsg.setType("SC0000SF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("User search is failed");
		}

		// listData and menuList stay null when the failure happened before they were assigned, yet
		// the attributes are still set so the error page receives whatever was built.
		hsRequest.setAttribute("PARAM_DATA", paramData);
		hsRequest.setAttribute("LIST_DATA", listData);
		hsRequest.setAttribute("MENU_LIST_DATA", menuList);
		hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
		hsRequest.setAttribute("MESSAGE", jspMsg);
		return new PageResponseSender(nextPage);
	}
}
