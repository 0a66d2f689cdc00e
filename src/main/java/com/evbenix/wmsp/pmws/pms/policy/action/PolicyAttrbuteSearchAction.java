/*
 * Loads the data for the policy attribute screen. A new PolicyManager wraps a fresh PolicyEntity,
 * is initialised from the request, and then fetches the PT code list, the DRM list and the
 * attribute rows. The manager is released whether or not these calls succeed. The results are then
 * placed in request attributes for the success or error page.
 */
package com.evbenix.wmsp.pmws.pms.policy.action;

import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.policy.PolicyEntity;
import com.evbenix.wmsp.pmws.pms.policy.action.manager.PolicyManager;

import java.util.Map;

/**
 * <PRE>
 * <b>PolicyAttrbuteSearchAction</b>
 *	send Entity to Policy Manager, validate and process,
 *  set result to response and forward to Policy jsp page.
 * </PRE>
 *
 */
public class PolicyAttrbuteSearchAction extends PolicyAction {

	PolicyEntity entity = null;
	
	public PolicyAttrbuteSearchAction() {
		super();
	}

	public PolicyAttrbuteSearchAction(String commandCode) {
		super(commandCode);
	}

	public PolicyAttrbuteSearchAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public PolicyAttrbuteSearchAction(String commandCode, String successPage,String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	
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
			
			// A failure here or in a later lookup skips the remaining calls, so their request
			// attributes stay null while the page still gets the entity and the message.
			rows = manager.getCodeLists("PT");
			
			drmList = manager.getDrmList();
			
			attrRows = manager.getAttrData();
			
			nextPage = this.successPage;
			
		} catch (Exception e) {
			dispMgs = e.toString();
			nextPage = this.errorPage; 
			MsgLog.log(this, "execute()", "PMS000SE",e.toString()); 
		}finally{
			// This runs on both the success and the failure path, and the released manager object
			// is still handed to the page below.
			manager.release();
		}		
		
		hsRequest.setAttribute("Entity", manager.getEntity());
		hsRequest.setAttribute("Manager", manager);
		hsRequest.setAttribute("SvcList",rows);
		hsRequest.setAttribute("DrmList",drmList);
		hsRequest.setAttribute("AttrList",attrRows);
		hsRequest.setAttribute("msg",dispMgs);
		
		return new PageResponseSender(nextPage);		
	}
	
}
