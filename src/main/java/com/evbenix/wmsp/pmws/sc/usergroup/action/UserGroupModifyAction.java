/*
 * Updates an existing user group and replaces its service-site and permission links in one
 * transaction. Request parameters fill a UserGroupData, and the repeated svcSiteCd and permId
 * parameters give the new link sets. All five manager calls share one connection with auto-commit
 * off, so they commit or roll back together, and the results go on the request for the success or
 * error page.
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
 * Modify UserGroup Action Class
 */
public class UserGroupModifyAction extends UserGroupAction {

    /**
     * Constructor
     */
    public UserGroupModifyAction() {
        super();
    }

    /**
     * Constructor
     * 
     * @param commandCode
     */
    public UserGroupModifyAction(String commandCode) {
        super(commandCode);
    }

    /**
     * Constructor
     * 
     * @param commandCode
     * @param successPage
     */
    public UserGroupModifyAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    /**
     * @param commandCode
     * @param successPage
     * @param errorPage
     */
    public UserGroupModifyAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    @Override
    protected ResponseSender execute() throws Exception {

        //         1. request data(parameter) -> paramData
        //         2. modify UserGroup
        //         3. save result-data on hsRequest
        //         4. setting next-page url

        UserGroupData paramData = new UserGroupData();
        PagingParameterData pagingData = new PagingParameterData();
        JspMessage jspMsg = new JspMessage();
		jspMsg.setDesc("User Group");

        String nextPage = null;
        Connection conn = null          ;

        try {
            EntityDataPacker.pack(hsRequest, paramData);
            EntityDataPacker.pack(hsRequest, pagingData);
            
			// getParameterValues returns every value sent under the name, or null when the
			// parameter is absent; for example two checked sites give a two-element array.
			String[] svcSiteCds = hsRequest.getParameterValues("svcSiteCd");
			String[] permIds = hsRequest.getParameterValues("permId");

            // The connection is obtained here and passed to each manager call; turning auto-commit
            // off lets every later step be undone if any one of them fails.
            conn = WebToolKit.getConnection(this);
            conn.setAutoCommit(false);

            // update
            userGroupManager.update(conn, paramData);

			// delete grp-site
			userGroupManager.deleteSite(conn, paramData.getUsrGrpId());

			// insert grp-site
			userGroupManager.insertSite(conn, paramData.getUsrGrpId(), svcSiteCds);

			// delete grp-perm
			userGroupManager.deletePerm(conn, paramData.getUsrGrpId());

			// insert grp-perm
			userGroupManager.insertPerm(conn, paramData.getUsrGrpId(), permIds);


            // Because the old links are deleted and the submitted ones inserted before this single
            // commit, the submitted arrays become the group's complete site and permission sets.
            conn.commit();

            nextPage = successPage;
            jspMsg.setType("SC0000MS");
            jspMsg.setNextUrl("#/config/usrgrp/Search");
            jspMsg.setMessage("User Group modification is successfully completed.");

        } catch (Exception e) {
			e.printStackTrace();

            // Rollback has its own try so that a rollback failure is only printed and the error
            // page and failure message are still set.
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }

			nextPage = errorPage;
			jspMsg.setType("SC0000MF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("User Group modification is failed.");
        } finally {
            // Closing happens in finally on both paths; a failure to close is ignored so it cannot
            // replace the page chosen above.
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
            }
        }

        // Setting
        hsRequest.setAttribute("PARAM_DATA", paramData);
        hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
        hsRequest.setAttribute("MESSAGE", jspMsg);

        return new PageResponseSender(nextPage);
    }

}
