/*
 * Registers a product group from the request. execute builds a fresh GroupEntity, wraps it in a
 * GroupManagerWrapper, has initMulti fill it from hsRequest, then calls regGrpProduct; a zero
 * result counts as failure and routes to errorPage. The wrapper is released before it, its entity
 * and the message are set on the request for the JSP.
 */
package com.evbenix.wmsp.pmws.pms.group.register.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.group.GroupEntity;
import com.evbenix.wmsp.pmws.pms.group.search.action.GroupAction;
import com.evbenix.wmsp.pmws.pms.group.search.action.manager.GroupManagerWrapper;

public class GroupRegDoneAction extends GroupAction {
	
	/**
	 * Replaced at the start of every execute call.
	 */
	GroupEntity entity = null;
	GroupManagerWrapper manager =null;
	
	public GroupRegDoneAction() {
	    super();
	  }
	  
	  public GroupRegDoneAction(String commandCode) {
	    super(commandCode);
	  }

	  public GroupRegDoneAction(String commandCode, String successPage) {
	    super(commandCode, successPage);
	  }
	 
	  public GroupRegDoneAction(String commandCode, String successPage, String errorPage) {
	    super(commandCode, successPage, errorPage);
	  }
	  
	protected ResponseSender execute() throws Exception {
		entity = new GroupEntity();
		manager = new  GroupManagerWrapper(entity);
		
		String nextPage = null;
		String dispMgs  = "";
		int    registFlg  = 0;

		try {
			//MULTI : MAKING DATA,REGISTRATION
			manager.initMulti(hsRequest);

			System.out.println("CpId:"+manager.getEntity().getCpId());
			System.out.println("RepCpId:"+manager.getEntity().getRepCpId());
			
			registFlg = manager.regGrpProduct();
			// A zero count is thrown so the catch picks errorPage; dispMgs then becomes
			// e.toString(), e.g. "java.lang.Exception: Caution : modification count is zero".
			if (registFlg == 0) {
				dispMgs = "Caution : modification count is zero";
		  		throw new Exception("Caution : modification count is zero");
			}
			nextPage = successPage;
		}catch (Exception e) {
		    dispMgs = e.toString();
			nextPage = errorPage;
			manager.log("error","GroupModifyAction.execute() : "+e);
		}
		finally {
			// Runs on success and failure alike, before the attributes are set.
			manager.release();
		}

		hsRequest.setAttribute("Manager",manager);
		hsRequest.setAttribute("Entity",manager.getEntity());
		hsRequest.setAttribute("msg",dispMgs);

		return new PageResponseSender(nextPage);
	}
}
