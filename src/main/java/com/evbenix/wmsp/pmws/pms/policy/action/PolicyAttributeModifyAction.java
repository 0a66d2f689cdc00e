/*
 * Saves policy attributes from the request. A new PolicyManager around a fresh PolicyEntity is
 * initialised from the request, asked to register the attributes, and then released. Success
 * forwards to the success page, while any exception forwards to the error page with its toString
 * as the message and is logged under PMS000ME.
 */
package com.evbenix.wmsp.pmws.pms.policy.action;

import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.policy.PolicyEntity;
import com.evbenix.wmsp.pmws.pms.policy.action.manager.PolicyManager;

import java.util.Map;

public class PolicyAttributeModifyAction extends PolicyAction {
	
	PolicyEntity entity = null;
	
	public PolicyAttributeModifyAction() {
		super();
	}

	public PolicyAttributeModifyAction(String commandCode) {
		super(commandCode);
	}

	public PolicyAttributeModifyAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public PolicyAttributeModifyAction(String commandCode, String successPage,String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {
		this.entity = new PolicyEntity();
		this.manager = new PolicyManager(entity);
		String nextPage = null;
		String dispMgs = "";
		SQLRows rows = null;
		SQLRows attrRows = null;
		Map drmList = null;	
		
		try {
			
			manager.init(this.hsRequest);
			// Unlike updPolicy and regPolicy, this call returns no result code to check, so only a
			// thrown exception selects the error page.
			manager.regPolicyAttr();
			
			nextPage = this.successPage;
			
		} catch (Exception e) {
			dispMgs = e.toString();
			nextPage = this.errorPage; 
			MsgLog.log(this, "execute()", "PMS000ME",e.toString()); 
		}finally{
			manager.release();
		}		
		
		// These attributes are set on both paths, so the page always receives the entity and the
		// message, even after a failure.
		hsRequest.setAttribute("Entity", manager.getEntity());
		hsRequest.setAttribute("Manager", manager);
		hsRequest.setAttribute("msg",dispMgs);
		
		return new PageResponseSender(nextPage);	
	}

}
