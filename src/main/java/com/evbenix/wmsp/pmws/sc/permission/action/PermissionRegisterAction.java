/*
 * Creates a new permission from request parameters and forwards to a result page. A missing id is
 * generated, the permission and service-type values are converted to code strings against the base
 * "NNNNNNNN" (or set to that base when empty), and permManager.insert stores the record. The
 * paging data and a JspMessage with the outcome are placed on the request on both the success and
 * the failure path.
 */
package com.evbenix.wmsp.pmws.sc.permission.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.permission.data.PermissionData;
import com.evbenix.wmsp.pmws.sc.security.Permission;

/**
 * @Class Name 	: PermissionRegisterAction.java
 * @Description	: 서비스 권한 등록을 위한 Action class
 */
public class PermissionRegisterAction extends PermissionAction {
	/**
	 * 생성자
	 */
	public PermissionRegisterAction() {
		super();
	}

	/**
	 * 생성자
	 * @param commandCode
	 */
	public PermissionRegisterAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * 생성자
	 * @param commandCode
	 * @param successPage
	 */
	public PermissionRegisterAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	/**
	 * 생성자
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
	 */
	public PermissionRegisterAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	/* (non-Javadoc)
	 * @see com.evbenix.wmsp.pmws.common.action.ActionForJsp#execute()
	 */
	protected ResponseSender execute() throws Exception {
		PermissionData paramData = new PermissionData();
		PagingParameterData pagingData = new PagingParameterData();
		JspMessage jspMsg = new JspMessage();
		
		String nextPage = null;
		
		try {
			// Pack parameter data
			EntityDataPacker.pack(hsRequest, paramData);
			EntityDataPacker.pack(hsRequest, pagingData);
			
			// make PermId
			// If Id is null, make generaly ID
			if(paramData.getPermId() == null || paramData.getPermId().equals("")){
				paramData.setPermId(paramData.makePermId(8));
			}
			
			// Same conversion as the modify action: a present value is passed to getPermCode with
			// "NNNNNNNN" as the base, an absent one is stored as the base itself.
			if(paramData.getPermission() != null && !paramData.getPermission().equals("")){
				paramData.setPermission(Permission.getPermCode("NNNNNNNN", paramData.getPermission()));
			}else{
				paramData.setPermission("NNNNNNNN");
			}
			
			// Service type is handled the same way through getSvcCode.
			if(paramData.getSvcType() != null && !paramData.getSvcType().equals("")){
				paramData.setSvcType(Permission.getSvcCode("NNNNNNNN", paramData.getSvcType()));
			}else{
				paramData.setSvcType("NNNNNNNN");
			}
			
			// Insert runs last, after the id and both code fields have been set; a failure here
			// takes the same error path as any earlier step.
			permManager.insert(paramData);
			
			nextPage = successPage;
			jspMsg.setType("SC0000RS");
			jspMsg.setNextUrl("#/config/perm/Search");
			jspMsg.setMessage("Permission registration is successfully completed.");
		} catch (Exception e){
			e.printStackTrace();
			nextPage = errorPage;
			jspMsg.setType("SC0000RF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("Permission registration is failed.");
		}

		// Set Page Parameter
		hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
		hsRequest.setAttribute("MESSAGE", jspMsg);
		
		return new PageResponseSender(nextPage);
	}
}
