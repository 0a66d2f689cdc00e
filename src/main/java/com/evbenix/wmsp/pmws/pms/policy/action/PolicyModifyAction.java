/*
 * Updates an existing policy from the request. After init, updPolicy returns a result code. Codes
 * 1, 2 and 3 are thrown as exceptions so that they share the catch path, which selects the error
 * page and logs under PMS000ME. Any other code counts as success.
 */
package com.evbenix.wmsp.pmws.pms.policy.action;

import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.policy.PolicyEntity;
import com.evbenix.wmsp.pmws.pms.policy.action.manager.PolicyManager;

/**
 * <PRE>
 * <b>PolicyModifyAction</b>
 *	send Entity to Policy Manager, validate and process,
 *  set result to response and forward to Policy jsp page.
 * </PRE>
 *
 */
public class PolicyModifyAction extends PolicyAction {

	PolicyEntity entity = null;
	
	public PolicyModifyAction() {
		super();
	}

	public PolicyModifyAction(String commandCode) {
		super(commandCode);
	}

	public PolicyModifyAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public PolicyModifyAction(String commandCode, String successPage,String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	
	protected ResponseSender execute() throws Exception {
		
		this.entity = new PolicyEntity();
		this.manager = new PolicyManager(entity);
		String nextPage = null;
		String dispMgs = "";
		int registFlg = 0;
		
		SQLRows siteRows = null;
		SQLRows prodTypeRows = null;
		
		try {
			
			manager.init(this.hsRequest);
			
			registFlg = manager.updPolicy();
			
			// Only 1, 2 and 3 are treated as failures here; for example, 0 or 4 falls through to
			// the success page.
			if(registFlg == 1){
				dispMgs = "Caution : Exception (reference to log file)";
				throw new Exception("Caution : Exception (reference to log file");
			}else if(registFlg == 2){ 
				dispMgs = "Caution : SQLException (reference to log file)";
				throw new Exception("Caution : SQLException (reference to log file)");
			}else if(registFlg == 3){
				dispMgs = "Attribute duplicated!";
				throw new Exception("Attribute duplicated!");
			}
			
			nextPage = this.successPage;			
			
		} catch (Exception e) {
			// This replaces the text set above, so for code 3 the page shows "java.lang.Exception:
			// Attribute duplicated!" rather than the bare message.
			dispMgs = e.toString();
			nextPage = this.errorPage; 
			MsgLog.log(this, "execute()", "PMS000ME",e.toString()); 
		}finally{
			manager.release();
		}		
		
		hsRequest.setAttribute("Entity", manager.getEntity());
		hsRequest.setAttribute("Manager", manager);
		hsRequest.setAttribute("msg",dispMgs);
		
		return new PageResponseSender(nextPage);	
	}

}
