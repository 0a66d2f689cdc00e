/*
 * Creates a new user group together with its service-site and permission links. The group row and
 * both link sets are written through one connection with auto-commit off and committed once, so a
 * failure in any insert rolls back all three. The packed group, paging data and a JspMessage for
 * the outcome are put on the request for the success or error page.
 */
package com.evbenix.wmsp.pmws.sc.usergroup.action;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.usergroup.data.UserGroupData;

import java.sql.Connection;

/**
 * Register UserGroup Action
 */
public class UserGroupRegisterAction extends UserGroupAction {

    /**
     * Constructor
     */
    public UserGroupRegisterAction() {
        super();
    }

    /**
     * Constructor
     * @param commandCode
     */
    public UserGroupRegisterAction(String commandCode) {
        super(commandCode);
    }

    /**
     * Constructor
     * @param commandCode
     * @param successPage
     */
    public UserGroupRegisterAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }


	/**
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
	 */
	public UserGroupRegisterAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {

		//            1. request data(parameter) -> paramData
		//            2. create UserGroup
		//            3. save result-data on hsRequest
		//            4. setting next-page url

		UserGroupData paramData = new UserGroupData();
		PagingParameterData pagingData = new PagingParameterData();
		JspMessage jspMsg = new JspMessage();

		String nextPage = null;
		Connection conn = null;

		try {
			EntityDataPacker.pack(hsRequest, paramData);
			EntityDataPacker.pack(hsRequest, pagingData);

			// Each array holds all submitted values for the name, or null if the form sent none.
			String[] svcSiteCds = hsRequest.getParameterValues("svcSiteCd");
			String[] permIds = hsRequest.getParameterValues("permId");

			conn = WebToolKit.getConnection(this);
			conn.setAutoCommit(false);

			// insert
			userGroupManager.insert(conn, paramData);

			// insert grp-site
			userGroupManager.insertSite(conn, paramData.getUsrGrpId(), svcSiteCds);

			// insert grp-perm
			userGroupManager.insertPerm(conn, paramData.getUsrGrpId(), permIds);

			// Commit runs only after the group and both link sets were written; until then all
			// three writes can still be rolled back together.
			conn.commit();

			nextPage = successPage;
			jspMsg.setType("SC0000RS");
			jspMsg.setNextUrl("#/config/usrgrp/Search");
			jspMsg.setMessage("UserGroup Group registration is successfully completed.");

		} catch (Exception e) {
			e.printStackTrace();

			// Rollback errors are caught separately so the error page and failure message below
			// are still set.
			try {
				if (conn != null) {
					conn.rollback();
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}

			nextPage = errorPage;
			jspMsg.setType("SC0000RF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("User Group registration is failed.");

		} finally {
			// The connection is closed on both paths, and a close error is dropped so it cannot
			// change the result.
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (Exception e) {
			}
		}

		hsRequest.setAttribute("PARAM_DATA", paramData);
		hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
		hsRequest.setAttribute("MESSAGE", jspMsg);

		return new PageResponseSender(nextPage);
	}
}
