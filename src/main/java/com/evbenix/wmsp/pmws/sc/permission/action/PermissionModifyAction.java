/*
 * Updates an existing permission from request parameters and forwards to a result page. The packed
 * permission and service-type values are rewritten into code strings by Permission.getPermCode and
 * Permission.getSvcCode, each called with the base "NNNNNNNN", before permManager.update stores
 * the record. No connection is opened here; the update is a single manager call. The paging data
 * and a JspMessage describing success or failure are placed on the request for the next page.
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
 * @Class Name 	: PermissionModifyAction.java
 * @Description	: 서비스 권한 수정을 위한 Action class
 */
public class PermissionModifyAction extends PermissionAction {
	/**
	 * 생성자
	 */
	public PermissionModifyAction() {
		super();
	}
	
	/**
	 * 생성자
	 * @param commandCode
	 */
	public PermissionModifyAction(String commandCode) {
		super(commandCode);
	}
	
	/**
	 * 생성자
	 * @param commandCode
	 * @param successPage
	 */
	public PermissionModifyAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}
	
	/**
	 * 생성자
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
	 */
	public PermissionModifyAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.evbenix.wmsp.pmws.common.action.ActionForJsp#execute()
	 */
	protected ResponseSender execute() throws Exception {
		PermissionData paramData = new PermissionData();
		PagingParameterData pagingData = new PagingParameterData();
		JspMessage jspMsg = new JspMessage();
		// The description is set before the try, so it is present on both the success and the
		// failure message.
		jspMsg.setDesc("Permission");
		
		String nextPage = null;
		
		try {
			// packing parameter data
			EntityDataPacker.pack(hsRequest, paramData);	
			EntityDataPacker.pack(hsRequest, pagingData);
			// A null or empty permission skips conversion and stores the base "NNNNNNNN" directly,
			// so the update never receives an empty permission value from the request.
			if(paramData.getPermission() != null && !paramData.getPermission().equals("")){
				paramData.setPermission(Permission.getPermCode("NNNNNNNN", paramData.getPermission()));
			}else{
				paramData.setPermission("NNNNNNNN");
			}
			
			// The service type follows the same rule: a present value is converted against
			// "NNNNNNNN", an absent one becomes "NNNNNNNN" itself.
			if(paramData.getSvcType() != null && !paramData.getSvcType().equals("")){
				paramData.setSvcType(Permission.getSvcCode("NNNNNNNN", paramData.getSvcType()));
			}else{
				paramData.setSvcType("NNNNNNNN");
			}
			
			permManager.update(paramData);

			nextPage = successPage;
			jspMsg.setType("SC0000MS");
			jspMsg.setNextUrl("#/config/perm/Search");
			jspMsg.setMessage("Permission modification is successfully completed.");
		}catch (Exception e) {
			e.printStackTrace();
			nextPage = errorPage;
			jspMsg.setType("SC0000MF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("Permission modification is failed.");
		}

		// Set Page Parameter
		hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
		hsRequest.setAttribute("MESSAGE", jspMsg);
		
		return new PageResponseSender(nextPage);
	}
}
