/*
 * Shows one notice. The request is packed into a lookup object, a separate parameter object and
 * paging data. The lookup object is then replaced by the stored notice found by its sequence
 * number, and that notice's attachments and the menu list are loaded. All results go on the
 * request as attributes after the try block, so both the success and the error page receive them.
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

import java.util.ArrayList;

/**
 * WMSP기본플랫폼 - 공지사항 조회 관련 액션 정의
 */
public class NoticeViewAction extends NoticeAction {

	public NoticeViewAction() { super(); }
	public NoticeViewAction(String commandCode) { super(commandCode); }
	public NoticeViewAction(String commandCode, String successPage) { super(commandCode, successPage); }
	public NoticeViewAction(String commandCode, String successPage, String errorPage) { super(commandCode, successPage, errorPage); }

	/**
	 * main function
	 * @return ResponseSender
	 * @throws Exception
     */
	@Override
	protected ResponseSender execute() throws Exception {
		
		//declare
		NoticeData data = new NoticeData();
		NoticeData paramData =  new NoticeData();
		ArrayList attachListData = null;
		PagingParameterData pagingData = new PagingParameterData();
		JspMessage jspMsg = new JspMessage();
		String nextPage = null;

		MenuListData menuList = null;
		try {
			EntityDataPacker.pack(this.hsRequest, data);
			EntityDataPacker.pack(this.hsRequest, paramData);
			EntityDataPacker.pack(hsRequest, pagingData);		 

			// get individual data
			data = noticeManager.getData(data.getSeqNo());
			// The attachment lookup takes the loaded notice's sequence number converted to text by
			// string concatenation, not the number from the request.
			attachListData = noticeManager.getAttachList(data.getSeqNo()+"");

			// 메뉴리스트를 화면에 보여주기 위함
			MenuManager menuManager = new MenuManager();
			// 메뉴리스트전체를 가져옴.
			menuList = menuManager.getListData();

			// success
			nextPage = this.successPage;			
			jspMsg.setMessage("User registration is successfully completed.");
		} catch (Exception e) {
		
			// failed
			e.printStackTrace();
			nextPage = this.errorPage;
			jspMsg.setType("SC0000VF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("User registration is failed.");
		}

		// set request attributes
		hsRequest.setAttribute("MENU_LIST_DATA", menuList);
		
		// paramData is never touched by the lookup, so PARAM_DATA keeps the request's own values
		// while VIEW_DATA holds the loaded notice.
		hsRequest.setAttribute("VIEW_DATA", data);
		hsRequest.setAttribute("ATTACH_LIST_DATA", attachListData);
		hsRequest.setAttribute("MESSAGE", jspMsg);
		hsRequest.setAttribute("PAGE_PARAMETER", pagingData);		
		hsRequest.setAttribute("PARAM_DATA", paramData);

		return new PageResponseSender(nextPage);
	}
}
