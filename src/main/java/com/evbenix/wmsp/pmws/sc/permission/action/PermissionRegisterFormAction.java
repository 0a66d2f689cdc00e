/*
 * Prepares the permission registration form. The request is packed into paging data and a
 * PermissionData that are echoed back to the form, and the menu list from MenuManager.getListData
 * is attached for the page to render. No permission record is read or written here.
 */
package com.evbenix.wmsp.pmws.sc.permission.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.menu.action.manager.MenuManager;
import com.evbenix.wmsp.pmws.sc.menu.data.MenuListData;
import com.evbenix.wmsp.pmws.sc.permission.data.PermissionData;

/**
 * @Class Name 	: PermissionRegisterFormAction.java
 * @Description	: 서비스 권한 등록 폼을 제공하기 위한 Action class
 */
public class PermissionRegisterFormAction extends PermissionAction {
	/**
	 * 생성자
	 */
	public PermissionRegisterFormAction() {
		super();
	}
	
	/**
	 * 생성자
	 * @param commandCode
	 */
	public PermissionRegisterFormAction(String commandCode) {
		super(commandCode);
	}
	
	/**
	 * 생성자
	 * @param commandCode
	 * @param successPage
	 */
	public PermissionRegisterFormAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}
	
	/**
	 * 생성자
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
	 */
	public PermissionRegisterFormAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	/*
	 * (non-Javadoc)
	 * @see com.evbenix.wmsp.pmws.common.action.ActionForJsp#execute()
	 */
	protected ResponseSender execute() throws Exception {
		PagingParameterData pagingData = new PagingParameterData();
		PermissionData paramData = new PermissionData();
		JspMessage jspMsg = new JspMessage();
		
		String nextPage = null;
		// Stays null if anything in the try fails, and is still set as MENU_LIST_DATA, so the form
		// page must cope with a null menu list.
		MenuListData menuList = null;
		
		try {
			// packing parameter data
			EntityDataPacker.pack(hsRequest, pagingData);	
			EntityDataPacker.pack(hsRequest, paramData);
			
			// A new MenuManager is created for each request; it is not kept as a field like
			// permManager.
			MenuManager menuManager = new MenuManager();
			menuList = menuManager.getListData();
			
			nextPage = successPage;
			// The success path sets only a message and no type, while the failure path sets type,
			// throwable and message.
			jspMsg.setMessage("CommonCode registration is successfully completed.");
		}catch (Exception e) {
			e.printStackTrace();
			nextPage = errorPage;
			jspMsg.setType("SC000RFF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("Loading permission registration form is failed.");
		}
		
		// Set Page parameter
		hsRequest.setAttribute("MENU_LIST_DATA", menuList);
		// PARAM_DATA carries the packed request values so the form can show what the request
		// already held.
		hsRequest.setAttribute("PAGE_PARAMETER", pagingData);		
		hsRequest.setAttribute("PARAM_DATA", paramData);
		hsRequest.setAttribute("MESSAGE", jspMsg);
		
		return new PageResponseSender(nextPage);
	}
}
