/*
 * Handles a user group search: it binds request parameters into group filter and paging objects,
 * loads one page of groups plus their total count from userGroupManager, and stores the results as
 * request attributes for the next page. When a nextJsp parameter is given, it forwards there.
 * Otherwise it also loads the sites of the listed groups and the "SV" site code list, then shows
 * successPage. On any exception it switches to errorPage with a failure message, and the
 * attributes are set in both cases.
 */
package com.evbenix.wmsp.pmws.sc.usergroup.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.dtlcd.action.manager.CcDtlManager;
import com.evbenix.wmsp.pmws.sc.dtlcd.data.CcDtlListData;
import com.evbenix.wmsp.pmws.sc.usergroup.data.UserGroupData;
import com.evbenix.wmsp.pmws.sc.usergroup.data.UserGroupListData;

import java.util.ArrayList;

public class UserGroupSearchAction extends UserGroupAction {

	public UserGroupSearchAction() {
		super();
	}
	
	public UserGroupSearchAction(String commandCode) {
		super(commandCode);
	}
	
	public UserGroupSearchAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}
		
	public UserGroupSearchAction(String commandCode, String successPage, 
			String errorPage) {
		super(commandCode, successPage, errorPage);
	}
			
	protected ResponseSender execute() throws Exception  {
		// dto
		UserGroupData paramData = null;
		UserGroupListData listData = null;
		PagingParameterData pagingData = null;
		
		JspMessage jspMsg = null;
		
		String nextPage = null;
		String nextJsp = null;
		
		String usrGrpNm = null;
		String svcSiteCd = null;
		
		try{
			// create data object
			jspMsg = new JspMessage();
			paramData = new UserGroupData();
			pagingData = new PagingParameterData();

			EntityDataPacker.pack(hsRequest, paramData);		
			EntityDataPacker.pack(hsRequest, pagingData);
			
			nextJsp = (hsRequest.getParameter("nextJsp") != null) ? hsRequest.getParameter("nextJsp") : "";
			
			// Search type "N" makes the search word a group name filter. Type "S" makes it the
			// site code filter. In every other case the site code comes from the svcSiteCd request
			// parameter, so with "N" both filters can be active.
			if(pagingData.getSrchType() != null && pagingData.getSrchType().trim().equalsIgnoreCase("N"))	
				usrGrpNm = pagingData.getSrchWord();
				
			if(pagingData.getSrchType() != null && pagingData.getSrchType().trim().equalsIgnoreCase("S"))	
				svcSiteCd = pagingData.getSrchWord();
			else 
				svcSiteCd = hsRequest.getParameter("svcSiteCd");
			
			String usrGrpId = null;
			usrGrpId = paramData.getUsrGrpId();

			// The list and the count take the same five filters, so the total matches the paged
			// rows. The group id comes from the bound request data.
			listData = userGroupManager.getListData(usrGrpNm,  paramData.getGrpTypeCd(), svcSiteCd, usrGrpId, null, pagingData.getPg(), pagingData.getRowSize());
			listData.setTotCnt(userGroupManager.getCount(usrGrpNm, paramData.getGrpTypeCd(),  svcSiteCd, usrGrpId, null));
			
			if(nextJsp != null && !nextJsp.equals("")) {
				nextPage = nextJspPage(nextJsp);
			} else {
				// 사용자그룹 근무처/위치 조회(그룹번호 콤마 구분자 전달)
				if(listData != null) {
					ArrayList grpList = listData.getList();
					
					if(grpList != null && grpList.size() > 0) {
						StringBuffer sb = new StringBuffer();
						// Ids are joined into one comma separated string: ids A, B and C give
						// "A,B,C,", and the trailing comma is then cut to leave "A,B,C".
						for(int i = 0; i < grpList.size(); i++) {
							
							sb.append(((UserGroupData)grpList.get(i)).getUsrGrpId());
							sb.append(",");
						}
						
						if(sb.length() > 0) {
							sb.setLength(sb.length() - 1);
							
							listData.setSiteList(userGroupManager.getSiteListByGrp(sb.toString()));
						}
					}
				}
				
				// 근무처/위치
				CcDtlManager dtlManager = new CcDtlManager();
				CcDtlListData dtlList = dtlManager.getListData(null, "SV", null, null);
				hsRequest.setAttribute("SVC_SITE_LIST_DATA", dtlList);
				
				nextPage = successPage;
			}
						
			jspMsg.setMessage("User search is successfully completed.");			
		}catch(Exception e){
			e.printStackTrace();
			nextPage = this.errorPage;
			jspMsg.setType("SC0000SF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("User search is failed");
		}
		
		// These run after the try block, so the page gets them on failure too, holding whatever
		// was loaded before the exception; listData may be null then.
		hsRequest.setAttribute("SVC_SITE_CD", svcSiteCd);
		hsRequest.setAttribute("PARAM_DATA", paramData);
		hsRequest.setAttribute("LIST_DATA", listData);
		hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
		hsRequest.setAttribute("MESSAGE", jspMsg);
		
		return new PageResponseSender(nextPage);
	}
}
