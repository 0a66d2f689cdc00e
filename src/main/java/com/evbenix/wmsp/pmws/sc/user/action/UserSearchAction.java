/*
 * Handles a user list search by turning the request's paging and search parameters into one page
 * of users and their total count. It then looks up site information for the groups of the users on
 * that page, and it loads the full list of "SV" codes. Every result, the filter values and a
 * status message are put on the request as attributes. The request is then forwarded to the page
 * derived from nextJsp, or to the success page. If anything throws, the request goes to the error
 * page with a failure message, and whatever was loaded before the failure is still exposed.
 */
package com.evbenix.wmsp.pmws.sc.user.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.dtlcd.action.manager.CcDtlManager;
import com.evbenix.wmsp.pmws.sc.dtlcd.data.CcDtlListData;
import com.evbenix.wmsp.pmws.sc.user.data.UserData;
import com.evbenix.wmsp.pmws.sc.user.data.UserListData;
import com.evbenix.wmsp.pmws.sc.usergroup.action.manager.UserGroupManager;

import java.util.ArrayList;

public class UserSearchAction extends UserAction {
	
	public UserSearchAction() { 
		super();
	}
	public UserSearchAction(String commandCode) {
		super(commandCode);
	}
	public UserSearchAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}
	public UserSearchAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	protected ResponseSender execute() throws Exception {
		UserListData listData = null;
		ArrayList siteList = null;
		PagingParameterData pagingData = null;
		CcDtlListData allSiteList = null;
		JspMessage jspMsg = null;
		String nextPage = null;
		// Parameters that are absent become empty strings, so nextJsp, svcSiteCd and grpTypeCd are
		// never null from here on.
		String nextJsp = this.hsRequest.getParameter("nextJsp") != null ? this.hsRequest.getParameter("nextJsp") : "";
		String svcSiteCd = this.hsRequest.getParameter("svcSiteCd") != null ? this.hsRequest.getParameter("svcSiteCd") : "";
		String grpTypeCd = this.hsRequest.getParameter("grpTypeCd") != null ? this.hsRequest.getParameter("grpTypeCd") : "";
		
		try {
			jspMsg = new JspMessage();
			pagingData = new PagingParameterData();		
			// Fills srchType, srchWord, pg and rowSize from the request parameters.
			EntityDataPacker.pack(this.hsRequest, pagingData);	
			String usrId = null;
			String usrGrpId = null;
			String usrNm = null;
			String usrGrpNm = null;
			String statusFlg = null;
			// Only the filter whose code matches srchType (trimmed, case-insensitive) receives the
			// search word, and the other four stay null. For example, srchType " un " sets only
			// usrNm, and an unknown type leaves all five null.
			if (pagingData.getSrchType() != null && pagingData.getSrchType().trim().equalsIgnoreCase("UI")) {
				usrId = pagingData.getSrchWord();
			}
			if (pagingData.getSrchType() != null && pagingData.getSrchType().trim().equalsIgnoreCase("GI")) {
				usrGrpId = pagingData.getSrchWord();
			}
			if (pagingData.getSrchType() != null && pagingData.getSrchType().trim().equalsIgnoreCase("UN")) {
				usrNm = pagingData.getSrchWord();
			}
			if (pagingData.getSrchType() != null && pagingData.getSrchType().trim().equalsIgnoreCase("GN")) {
				usrGrpNm = pagingData.getSrchWord();
			}
			if (pagingData.getSrchType() != null && pagingData.getSrchType().trim().equalsIgnoreCase("S")) {
				statusFlg = pagingData.getSrchWord();
			}
			// grpTypeCd and svcSiteCd filter the results whatever srchType is.
			listData = userManager.getListData(usrId, usrGrpId, usrNm, usrGrpNm, statusFlg,
										grpTypeCd, svcSiteCd,
										pagingData.getPg(), pagingData.getRowSize());
			// The count uses the same filters without paging, so totCnt is the number of all
			// matching users, not just this page.
			listData.setTotCnt(userManager.getCount(usrId, usrGrpId, usrNm, usrGrpNm, statusFlg,
													grpTypeCd, svcSiteCd));
			
			//사용자 리스트의 그룹아이디를 추출해서 특정 사용자의 사이트 정보를 조회
			ArrayList usrList = listData.getList();
			// When the page is empty or null, no site lookup runs and siteList stays null.
			if(usrList != null && usrList.size() > 0){
				StringBuffer sb = new StringBuffer();
				// Group IDs are joined with commas and duplicates are kept. Users in groups G1, G2
				// and G1 give "G1,G2,G1,".
				for(int i=0;i<usrList.size(); i++){
					sb.append(((UserData)usrList.get(i)).getUsrGrpId() + ",");
				}
				// Drops the trailing comma, giving "G1,G2,G1".
				if(sb.length() > 0) sb.setLength(sb.length() -1);
				UserGroupManager ugManager = new UserGroupManager();
				siteList = ugManager.getSiteListByGrp(sb.toString());
			}
			
			//전체 사이트 조회
			CcDtlManager dtlManager = new CcDtlManager();
			// Only the "SV" argument is set and the others are null. This list is loaded whether
			// or not any users matched.
			allSiteList = dtlManager.getListData(null, "SV", null, null);
			
			// A non-empty nextJsp takes precedence over the configured success page.
			if (nextJsp != null && !nextJsp.equals("")) {
				nextPage = nextJspPage(nextJsp);
			} else {
				nextPage = this.successPage;
			}
			jspMsg.setMessage("User search is successfully completed.");
		} catch (Exception e) {
			e.printStackTrace();
			nextPage = this.errorPage;
			jspMsg.setType("SC0000SF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("User search is failed");
		}
		// These attributes are set after the try/catch, so the error page receives them too,
		// possibly with null values.
		this.hsRequest.setAttribute("LIST_DATA", listData);
		this.hsRequest.setAttribute("ALL_SITE_LIST_DATA", allSiteList);
		this.hsRequest.setAttribute("SITE_LIST_DATA", siteList);
		this.hsRequest.setAttribute("SVC_SITE_CD", svcSiteCd);
		this.hsRequest.setAttribute("GRP_TYPE_CD", grpTypeCd);
		this.hsRequest.setAttribute("PAGE_PARAMETER", pagingData); //page attribute
		this.hsRequest.setAttribute("MESSAGE", jspMsg);
		
		return new PageResponseSender(nextPage);
	}
}
