/*
 * Prepares the notice registration form by packing the request parameters into a paging object and
 * a notice object, then loading the full menu list for the form. Success or failure only decides
 * the target page and the message text, because every object is stored as a request attribute
 * after the try block.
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

/**
 * WMSP기본플랫폼 - 공지사항 등록화면 관련 액션 정의
 */
public class NoticeRegisterFormAction extends NoticeAction {

	public NoticeRegisterFormAction() { super(); }
	public NoticeRegisterFormAction(String commandCode) { super(commandCode); }
	public NoticeRegisterFormAction(String commandCode, String successPage) { super(commandCode, successPage); }
	public NoticeRegisterFormAction(String commandCode, String successPage, String errorPage) { super(commandCode, successPage, errorPage); }

	/**
	 * main function
	 * @return ResponseSender
	 * @throws Exception
     */
	@Override
	protected ResponseSender execute() throws Exception{

		PagingParameterData pagingData = new PagingParameterData();
		JspMessage jspMsg =  new JspMessage();
		NoticeData paramData = new NoticeData();
		String nextPage = null;

		MenuListData menuList = null;

		try{
			// hsRequest 의 파라미터를 패킹함
			EntityDataPacker.pack(this.hsRequest, pagingData);
			EntityDataPacker.pack(this.hsRequest, paramData);

			// 메뉴리스트를 등록화면에 보여주기 위함
			MenuManager menuManager = new MenuManager();

			// 메뉴리스트전체를 가져옴.
			menuList = menuManager.getListData();

			// success
			nextPage = this.successPage;
			jspMsg.setMessage("CommonCode registration is successfully completed.");
		} catch( Exception e ) {
		
			// failed
			e.printStackTrace();
			nextPage=this.errorPage;
			// On failure the type code, the throwable and the text all travel in the one
			// JspMessage that is later stored under MESSAGE.
			jspMsg.setType("SC000RFF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("CommonCode registration is failed.");
		} 

		// These attributes are set on both paths; menuList stays null when packing fails before
		// the menu list is fetched.
		hsRequest.setAttribute("MENU_LIST_DATA", menuList);
		hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
		hsRequest.setAttribute("PARAM_DATA", paramData);
		hsRequest.setAttribute("MESSAGE", jspMsg);

		return new PageResponseSender(nextPage);
	}
}
