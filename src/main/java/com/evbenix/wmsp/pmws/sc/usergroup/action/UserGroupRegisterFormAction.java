/*
 * Prepares the data for the user-group form, which serves both new and existing groups. A
 * non-empty usrGrpId selects the group's current sites and permissions; otherwise all sites from
 * the code-detail list and all permissions are loaded. The menu list, a partner list and the
 * chosen service-site code are added in both modes, and everything is stored on the request even
 * after a failure.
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
import com.evbenix.wmsp.pmws.sc.usergroup.data.UserGroupData;

import java.util.ArrayList;

/**
 * UserGroup management. Register Form Action
 */
public class UserGroupRegisterFormAction extends UserGroupAction {

	/**
	 * Constructor
	 */
	public UserGroupRegisterFormAction() {
		super();
	}

	/**
	 * Constructor
	 * @param commandCode
	 */
	public UserGroupRegisterFormAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * Constructor
	 * @param commandCode
	 * @param successPage
	 */
	public UserGroupRegisterFormAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

    /**
     * Constructor
	 * 
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
     */
	public UserGroupRegisterFormAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
    }


	@Override
	protected ResponseSender execute() throws Exception {

		//         1. request data(parameter) -> paramData
		//         2. display UserGroup Register Form
		//         3. save result-data on hsRequest
		//         4. setting next-page url

		UserGroupData paramData = new UserGroupData();
		PagingParameterData pagingData = new PagingParameterData();
		JspMessage jspMsg = new JspMessage();
		CcDtlListData dtlListData = new CcDtlListData();
		MenuListData menuListData = new MenuListData();
		PermissionListData permListData = new PermissionListData();
		ArrayList siteListData = null;
		PartnerDataList partnerList = null;

		String svcSiteCd = null;

		String nextPage = null;

		try {
			EntityDataPacker.pack(hsRequest, paramData);
			EntityDataPacker.pack(hsRequest, pagingData);

			// Create Manager Instance
			CcDtlManager dtlManager = new CcDtlManager();
			PermissionManager permManager = new PermissionManager();
			MenuManager menuManager = new MenuManager();
			PartnerManager partnerManager = new PartnerManager();

			// Both null and the empty string mean register mode; for example a request without
			// usrGrpId, or with usrGrpId= and no value, loads the full site and permission lists.
			if (paramData.getUsrGrpId() != null && !paramData.getUsrGrpId().equals("")) {
				// modify mode
				siteListData = userGroupManager.getSiteListByGrp(paramData.getUsrGrpId());
				permListData = permManager.getListDataByUsrGrp(paramData.getUsrGrpId());
			} else {
				// register mode
				// get site list from code detail
				dtlListData = dtlManager.getListData(null, "SV", null, null);
				// A null list-data object falls back to an empty ArrayList instead of leaving the
				// site list null.
				siteListData = (dtlListData != null) ? dtlListData.getList() : new ArrayList();
				permListData = permManager.getListData();
			}

			// The search type is trimmed and compared case-insensitively, so " s " or "S" both
			// take the service-site code from srchWord; any other or missing type uses the
			// svcSiteCd request parameter, for which getParameter returns the first value or null.
			if (pagingData.getSrchType() != null && pagingData.getSrchType().trim().equalsIgnoreCase("S")) {
				// svc site code specified
				svcSiteCd = pagingData.getSrchWord();
			} else {
				svcSiteCd = hsRequest.getParameter("svcSiteCd");
			}

			// get permission-menu-list
			menuListData = menuManager.getListData();
			
			// Select Partner
			partnerList = partnerManager.listPartner("BP000001", false);

			nextPage = successPage;
			jspMsg.setMessage("Loading usergroup registration form is successfully completed.");

		} catch (Exception e) {
			e.printStackTrace();

			// The request attributes below are still set after a failure; anything not yet loaded
			// keeps its starting value, for example partnerList stays null if listPartner throws,
			// while menuListData remains the empty object made at the start.
			nextPage = errorPage;
			jspMsg.setType("SC000RFF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("Loading usergroup registration form is failed.");
		}

		// Setting
		hsRequest.setAttribute("BP_LIST_DATA", partnerList);
		hsRequest.setAttribute("MENU_LIST_DATA", menuListData);
		hsRequest.setAttribute("PERM_LIST_DATA", permListData);
		hsRequest.setAttribute("SITE_LIST_DATA", siteListData);
		hsRequest.setAttribute("PARAM_DATA", paramData);
		hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
		hsRequest.setAttribute("MESSAGE", jspMsg);
		// SVC_SITE_CD holds the value chosen above, and is null if the exception occurred before
		// that choice was made.
		hsRequest.setAttribute("SVC_SITE_CD", svcSiteCd);
		
		return new PageResponseSender(nextPage);
	}
}
