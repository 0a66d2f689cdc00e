/*
 * Loads one permission and the menu list for a detail page. The request is packed three times:
 * into a lookup object whose permId selects the record, into a separate PermissionData exposed as
 * PARAM_DATA, and into paging data. The lookup object is then replaced by the record returned from
 * permManager.getData, and everything is placed on the request for the next page.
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
 * @Class Name 	: PermissionViewAction.java
 * @Description	: 서비스 권한 상세정보를 보여주기 위한 Action class
 */
public class PermissionViewAction extends PermissionAction {
	
	/**
	 * 생성자
	 */
	public PermissionViewAction() {
		super();
	}

	/**
	 * 생성자
	 * @param commandCode
	 */
	public PermissionViewAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * 생성자
	 * @param commandCode
	 * @param successPage
	 */
	public PermissionViewAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	/**
	 * 생성자
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
	 */
	public PermissionViewAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	/*
	 * (non-Javadoc)
	 * @see com.evbenix.wmsp.pmws.common.action.ActionForJsp#execute()
	 */
	protected ResponseSender execute() throws Exception {
		// data first carries the requested permId and is then reassigned to the loaded record.
		PermissionData data = new PermissionData();
		PermissionData paramData = new PermissionData();
		PagingParameterData pagingData = new PagingParameterData();
		JspMessage jspMsg = new JspMessage();
		
		String nextPage = null;
		// Stays null when either the record load or the menu load fails.
		MenuListData menuList = null;
		
		try {
			// packing parameter data
			EntityDataPacker.pack(hsRequest, data);
			EntityDataPacker.pack(hsRequest, paramData);
			EntityDataPacker.pack(hsRequest, pagingData);
					
			// If getData throws, data keeps the request-packed values and is still set as
			// VIEW_DATA; if only the menu load fails afterwards, VIEW_DATA holds the loaded
			// record.
			data = permManager.getData(data.getPermId());
			MenuManager menuManager = new MenuManager();
			menuList = menuManager.getListData();
			
			nextPage = successPage;
			jspMsg.setMessage("Permission registration is successfully completed.");
		} catch (Exception e){
			e.printStackTrace();
			nextPage = errorPage;
			jspMsg.setType("SC0000VF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("Permission view is failed.");
		}
		
		// Set data
		hsRequest.setAttribute("MENU_LIST_DATA", menuList);
		hsRequest.setAttribute("VIEW_DATA", data);
		hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
		hsRequest.setAttribute("MESSAGE", jspMsg);
		// All five attributes are set on every path, so the page always finds each key, possibly
		// holding partial data.
		hsRequest.setAttribute("PARAM_DATA", paramData);

		return new PageResponseSender(nextPage);
	}
}
