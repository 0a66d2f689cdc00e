/*
 * Changes the status of one group product. The wrapper manager reads the request into a new
 * GroupEntity, and then updStatus writes the change. Any exception selects errorPage, puts its
 * text in msg and is logged. The manager is released in finally either way.
 */
package com.evbenix.wmsp.pmws.pms.group.search.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.group.GroupEntity;
import com.evbenix.wmsp.pmws.pms.group.search.action.manager.GroupManagerWrapper;

public class GroupModifyStatusAction extends GroupAction {
	
	GroupEntity entity = null;
	GroupManagerWrapper manager = null;
	
	public GroupModifyStatusAction() {
		super();
	}

	/**
	 * @param commandCode
	 */
	public GroupModifyStatusAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * @param commandCode
	 * @param successPage
	 */
	public GroupModifyStatusAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	/**
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
	 */
	public GroupModifyStatusAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {

		entity  = new GroupEntity();
		manager = new GroupManagerWrapper(entity);
		
		String nextPage = null;
		
		String dispMgs = ""; 
		
		try{
			
			
			manager.init(hsRequest);
	        
			
			// Unlike the modify-done action, no row count is checked here, so only an exception
			// marks failure.
			manager.updStatus();
			  
			nextPage = successPage;
			
		}catch(Exception e) {
			
			  dispMgs  = e.toString();
			  nextPage = errorPage;
			  
			  MsgLog.log(this,"execute()","PMS000VF",""+e.toString());
			  
		}finally{
			
			manager.release();		
			
		}
		
		// Echoes the statusCd parameter, with a lower-case d, back to the page unchanged whatever
		// the outcome.
		hsRequest.setAttribute("statusCd",   hsRequest.getParameter("statusCd"));
		hsRequest.setAttribute("Manager",    manager);
        hsRequest.setAttribute("Entity",     manager.getEntity());
		hsRequest.setAttribute("msg",     dispMgs);
		
		return new PageResponseSender(nextPage);
	}

}
