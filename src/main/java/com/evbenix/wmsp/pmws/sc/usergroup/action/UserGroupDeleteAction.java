/*
 * Deletes one user group chosen by the usrGrpId request parameter and forwards to the success or
 * error page. Unlike the modify and register actions it opens no connection itself; the single
 * userGroupManager.delete call is given only the id. Either way, the paging parameters and a
 * JspMessage describing the outcome are stored on the request for the next page.
 */
package com.evbenix.wmsp.pmws.sc.usergroup.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.usergroup.data.UserGroupData;

/**
 * Delete User Group
 */
public class UserGroupDeleteAction extends UserGroupAction {

	/**
	 * Constructor
	 */
	public UserGroupDeleteAction() {
		super();
	}

	/**
	 * Constructor
	 * 
	 * @param commandCode
	 */
	public UserGroupDeleteAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * Constructor
	 * 
	 * @param commandCode
	 * @param successPage
	 */
	public UserGroupDeleteAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	/**
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
	 */
	public UserGroupDeleteAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {

		UserGroupData paramData = new UserGroupData();
		PagingParameterData pagingData = new PagingParameterData();
		JspMessage jspMsg = new JspMessage();

		String nextPage = null;

		try {

			// 1. request data(parameter) -> paramData
			EntityDataPacker.pack(hsRequest, paramData);
			// The paging parameters are packed too, so they can be handed back on the request as
			// PAGE_PARAMETER for whichever page follows.
			EntityDataPacker.pack(hsRequest, pagingData);

			// 2. delete
			userGroupManager.delete(paramData.getUsrGrpId());

			nextPage = successPage;
			jspMsg.setType("SC0000DS");
			jspMsg.setNextUrl("#/config/usrgrp/Search");
			jspMsg.setMessage("UserGroup deletion is successfully completed.");

		} catch (Exception e) {
			// Any failure, including one from packing the request, is caught here, so execute
			// returns the error page instead of throwing.
			e.printStackTrace();

			nextPage = errorPage;
			jspMsg.setType("SC0000DF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("UserGroup deletion is failed.");
		}

		// Setting
		hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
		hsRequest.setAttribute("MESSAGE", jspMsg);

		return new PageResponseSender(nextPage);
	}

}
