/*
 * Registers a new policy from the request. After init, regPolicy returns a result code, and codes
 * 1 to 4 are thrown as exceptions so they reach the catch block. That block selects the error
 * page, logs under PMS000RE, and keeps the prepared message for those codes. Any other code leads
 * to the success page.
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
 * <b>PolicyRegisterAction</b>
 *	send Entity to Policy Manager, validate and process,
 *  set result to response and forward to Policy jsp page.
 * </PRE>
 *
 */
public class PolicyRegisterAction extends PolicyAction {

	PolicyEntity entity = null;
	
	public PolicyRegisterAction() {
		super();
	}

	public PolicyRegisterAction(String commandCode) {
		super(commandCode);
	}

	public PolicyRegisterAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public PolicyRegisterAction(String commandCode, String successPage,String errorPage) {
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
			
			// Code 4, a duplicated conf name, is checked only in this action; the modify action
			// handles codes 1 to 3.
			registFlg = manager.regPolicy();
			
			if(registFlg == 1){
				dispMgs = "Caution : Exception (reference to log file)";
				throw new Exception("Caution : Exception (reference to log file)");
			}else if(registFlg == 2){ 
				dispMgs = "Caution : SQLException (reference to log file)";
				throw new Exception("Caution : SQLException (reference to log file)");
			}else if(registFlg == 3){
				dispMgs = "Attribute duplicated!";
				throw new Exception("Attribute duplicated!");
			}else if(registFlg == 4){
				dispMgs = "Conf-name is duplicated!";
				throw new Exception("Conf-name is duplicated!");
			}
			
			nextPage = this.successPage;			
			
		} catch (Exception e) {
			// keep the message already set for known result codes
			if(e.toString().indexOf("reference")>0 || e.toString().indexOf("duplicated")>0){
				
			}else{
				// This line runs only when neither "reference" nor "duplicated" appears past index
				// 0 of the exception text. For code 4 the text is "java.lang.Exception: Conf-name
				// is duplicated!", so the earlier "Conf-name is duplicated!" stays the message.
				dispMgs = e.toString();	
			}			
			nextPage = this.errorPage; 
			MsgLog.log(this, "execute()", "PMS000RE",e.toString()); 
		}finally{
			manager.release();
		}		
		
		hsRequest.setAttribute("Entity", manager.getEntity());
		hsRequest.setAttribute("Manager", manager);
		hsRequest.setAttribute("msg",dispMgs);
		
		return new PageResponseSender(nextPage);	
	}

	
}
