/*
 * Answers a permission search request by reading the paging and search parameters from the
 * request, querying the permission manager and loading the full menu list. The search type picks
 * which single criterion carries the search word, or switches to a lookup by user group. Results,
 * paging input and a status message are stored as request attributes, and the response forwards to
 * a chosen page, or to the error page on any exception.
 */
package com.evbenix.wmsp.pmws.sc.permission.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.menu.action.manager.MenuManager;
import com.evbenix.wmsp.pmws.sc.menu.data.MenuListData;
import com.evbenix.wmsp.pmws.sc.permission.data.PermissionListData;

/**
 * @Class Name 	: PermissionSearchAction.java
 * @Description	: 서비스 권한 리스트를 보여주기 위한 Action Class
 */
public class PermissionSearchAction extends PermissionAction {
	/**
	 * 생성자
	 */
	public PermissionSearchAction() {
		super();
	}

	/**
	 * 생성자
	 * @param commandCode
	 */
	public PermissionSearchAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * 생성자
	 * @param commandCode
	 * @param successPage
	 */
	public PermissionSearchAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	/**
	 * 생성자
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
	 */
	public PermissionSearchAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	/*
	 * (non-Javadoc)
	 * @see com.evbenix.wmsp.pmws.common.action.ActionForJsp#execute()
	 */
	protected ResponseSender execute() throws Exception {
		// Declared outside the try so the attributes set after the catch still compile; any value
		// not reached before an exception stays null.
		PermissionListData listData = null;
		PagingParameterData pagingData = null;
		JspMessage jspMsg = null;

		String nextPage = null;
		MenuListData menuList = null;

		try {
			// packing parameter data
			jspMsg = new JspMessage();
			pagingData = new PagingParameterData();
			
			EntityDataPacker.pack(hsRequest, pagingData);
			String permNm = null;
			String permId = null;
			String menuId = null;
			
			// A missing parameter becomes an empty string, so only a non-empty value selects a
			// custom page.
			String nextJsp = (hsRequest.getParameter("nextJsp") != null) ? hsRequest.getParameter("nextJsp") : "";
			if(nextJsp != null && !nextJsp.equals("")){
				nextPage = nextJspPage(nextJsp);
			}
			// The type is trimmed and compared ignoring case, so " n " with word "admin" sets
			// permNm to "admin" and leaves the other criteria null.
			if(pagingData.getSrchType() != null && pagingData.getSrchType().trim().equalsIgnoreCase("P")){
				permId = pagingData.getSrchWord();
			}
			if(pagingData.getSrchType() != null && pagingData.getSrchType().trim().equalsIgnoreCase("N")){
				permNm = pagingData.getSrchWord();
			}
			if(pagingData.getSrchType() != null && pagingData.getSrchType().trim().equalsIgnoreCase("M")){
				menuId = pagingData.getSrchWord();
			}
			if(pagingData.getSrchType() != null && pagingData.getSrchType().trim().equalsIgnoreCase("G")){
				// The group lookup takes no page or row size and sets no total count.
				listData = permManager.getListDataByUsrGrp(pagingData.getSrchWord());
			}else{
				// An unrecognized or null type leaves all three criteria null; the count uses the
				// same criteria as the page.
				listData = permManager.getListData(permId, permNm, menuId, pagingData.getPg(), pagingData.getRowSize());
				listData.setTotCnt(permManager.getCount(permId, permNm, menuId));
			}
			
			MenuManager menuManager = new MenuManager();
			menuList = menuManager.getListData();
			
			if(nextJsp != null && !nextJsp.equals("")){
				nextPage = nextJspPage(nextJsp);
			}else{
				nextPage = successPage;
			}
			jspMsg.setMessage("Permission search is successfully completed.");
		}catch (Exception e) {
			e.printStackTrace();
			nextPage = this.errorPage;
			jspMsg.setType("SC0000SF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("Permission search is failed");
		}
		
		// Set Page Parameter
		hsRequest.setAttribute("MENU_LIST_DATA", menuList);
		// Set on both paths, so on failure the page receives null for data not yet loaded.
		hsRequest.setAttribute("LIST_DATA", listData);
		hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
		hsRequest.setAttribute("MESSAGE", jspMsg);
		
		return new PageResponseSender(nextPage);
	}
}
