/*
 * Prepares the detail page for one user group: it binds the request into a lookup key, a copy of
 * the submitted parameters and paging data, then reloads the group through userGroupManager. It
 * gathers the group's own sites and permissions, plus the sites and permissions held by its
 * sub-groups. Unless nextJsp sends the request elsewhere, it also loads the choices the page
 * offers and the full menu list. These choices are the parent group's sites and permissions when a
 * parent exists, and otherwise all permissions and all "SV" site codes. Every result is stored as
 * a request attribute after the try block, so the error page receives them too.
 */
package com.evbenix.wmsp.pmws.sc.usergroup.action;

import com.evbenix.wmsp.pmws.bpm.partner.action.manager.PartnerManager;
import com.evbenix.wmsp.pmws.bpm.partner.data.PartnerDataList;
import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.dtlcd.action.manager.CcDtlManager;
import com.evbenix.wmsp.pmws.sc.dtlcd.data.CcDtlListData;
import com.evbenix.wmsp.pmws.sc.menu.action.manager.MenuManager;
import com.evbenix.wmsp.pmws.sc.menu.data.MenuListData;
import com.evbenix.wmsp.pmws.sc.permission.action.manager.PermissionManager;
import com.evbenix.wmsp.pmws.sc.permission.data.PermissionListData;
import com.evbenix.wmsp.pmws.sc.user.data.UserListData;
import com.evbenix.wmsp.pmws.sc.usergroup.data.UserGroupData;

import java.util.ArrayList;

public class UserGroupViewAction extends UserGroupAction {

	public UserGroupViewAction() {
		super();
	}
	
	public UserGroupViewAction(String commandCode) {
		super(commandCode);
	}
	
	public UserGroupViewAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}
		
	public UserGroupViewAction(String commandCode, String successPage, 
			String errorPage) {
		super(commandCode, successPage, errorPage);
	}
			
	protected ResponseSender execute() throws Exception  {
		// Most holders start as empty objects, so the page gets non-null values for anything left
		// unloaded; allSiteListData and partnerList start null instead.
		UserGroupData data = new UserGroupData();
		UserGroupData paramData = new UserGroupData();
		ArrayList siteListData = new ArrayList();
		
		UserListData userListData = new UserListData();
		MenuListData allMenuListData = new MenuListData();
		
		CcDtlListData dtlListData = new CcDtlListData();
		PermissionListData allPermListData = new PermissionListData();
		PermissionListData permListData = new PermissionListData();
		ArrayList noDelPermListData = new ArrayList();
		ArrayList noDelSiteListData = new ArrayList();
		PagingParameterData pagingData = new PagingParameterData();
		
		ArrayList allSiteListData = null;
		
		PartnerDataList partnerList = null;
		
		JspMessage jspMsg = new JspMessage();
		
		String nextPage = null;
		// This is read outside the try block; an empty value selects the default successPage path
		// below.
		String nextJsp = (hsRequest.getParameter("nextJsp") != null) ? hsRequest.getParameter("nextJsp") : "";		
		
		String svcSiteCd = null;
		
		try{
			EntityDataPacker.pack(hsRequest, data);
			EntityDataPacker.pack(hsRequest, paramData);
			EntityDataPacker.pack(hsRequest, pagingData);		
			
			PermissionManager permManager = new PermissionManager();
			PartnerManager partnerManager = new PartnerManager();
			
			// Only the group id is taken from the bound data. The object is then replaced by the
			// stored group, so later calls use the loaded record's id and parent.
			data = userGroupManager.getData(data.getUsrGrpId());
			
			// Only search type "S" takes the site code from the search word; any other type uses
			// the svcSiteCd request parameter.
			if(pagingData.getSrchType() != null && pagingData.getSrchType().trim().equalsIgnoreCase("S"))	
				svcSiteCd = pagingData.getSrchWord();
			else 
				svcSiteCd = hsRequest.getParameter("svcSiteCd");

			// Partner list
			partnerList = partnerManager.listPartner("BP000002", false);
			
			// Sites and permissions of the current group
			siteListData = userGroupManager.getSiteListByGrp(data.getUsrGrpId());
			permListData = permManager.getListDataByUsrGrp(data.getUsrGrpId());
			noDelSiteListData = userGroupManager.getSiteListBySubGrp(data.getUsrGrpId());
			noDelPermListData = userGroupManager.getPermListBySubGrp(data.getUsrGrpId());
			
			// With nextJsp set, the selectable permission, site and menu lists are not loaded, so
			// their attributes keep the empty defaults and ALL_SITE_LIST_DATA stays null.
			if(nextJsp != null && !nextJsp.equals("")) {
				nextPage = nextJspPage(nextJsp);
			} else {
				nextPage = successPage;
				
				CcDtlManager dtlManager = new CcDtlManager();
				MenuManager menuManager = new MenuManager();
				
				// Selectable permissions and sites: the parent group's, or all when there is no parent
				if(data.getParentGrpId() != null && !data.getParentGrpId().equals("")) {
					allPermListData = permManager.getListDataByUsrGrp(data.getParentGrpId());
					allSiteListData = userGroupManager.getSiteListByGrp(data.getParentGrpId());
				} else {
					allPermListData = permManager.getListData();
					dtlListData = dtlManager.getListData(null, "SV", null, null);
					
					// A null code list falls back to an empty list, so ALL_SITE_LIST_DATA is not
					// null on this path.
					allSiteListData = dtlListData != null ? dtlListData.getList() : new ArrayList();
				}
				
				allMenuListData = menuManager.getListData();
			}
			
			jspMsg.setMessage("User group view is successfully completed.");			
		}catch(Exception e){
			e.printStackTrace();
			
			nextPage = errorPage;
			
			jspMsg.setType("SC0000VF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("User group view is failed.");
		}
		
		hsRequest.setAttribute("VIEW_DATA", data);
		hsRequest.setAttribute("BP_LIST_DATA", partnerList);
		hsRequest.setAttribute("ALL_SITE_LIST_DATA", allSiteListData);
		
		hsRequest.setAttribute("ALL_MENU_LIST_DATA", allMenuListData);
		hsRequest.setAttribute("ALL_PERM_LIST_DATA", allPermListData);
		
		hsRequest.setAttribute("SITE_LIST_DATA", siteListData);
		hsRequest.setAttribute("PERM_LIST_DATA", permListData);
		hsRequest.setAttribute("NODEL_SITE_LIST_DATA", noDelSiteListData);
		hsRequest.setAttribute("NODEL_PERM_LIST_DATA", noDelPermListData);
		
		hsRequest.setAttribute("PARAM_DATA", paramData);
		
		hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
		hsRequest.setAttribute("MESSAGE", jspMsg);
		hsRequest.setAttribute("SVC_SITE_CD", svcSiteCd);
		
		return new PageResponseSender(nextPage);
	}
}
