/*
 * Saves edits from the modify form. The wrapper manager reads multi-valued request input through
 * initMulti, then updGrpProduct writes the changes and returns how many rows were modified. A
 * count of zero is turned into an exception so it takes the same error path as a failed update.
 * The manager is always released before the result page is returned.
 */
package com.evbenix.wmsp.pmws.pms.group.search.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.group.GroupEntity;
import com.evbenix.wmsp.pmws.pms.group.search.action.manager.GroupManagerWrapper;

public class GroupModifyDoneAction extends GroupAction {
	
	GroupEntity entity = null;
	GroupManagerWrapper manager = null;
	
	public GroupModifyDoneAction() {
		super();
	}

	/**
	 * @param commandCode
	 */
	public GroupModifyDoneAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * @param commandCode
	 * @param successPage
	 */
	public GroupModifyDoneAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	/**
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
	 */
	public GroupModifyDoneAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {

		entity  = new GroupEntity();
		manager = new GroupManagerWrapper(entity);
		
		String nextPage = null;
		
		String dispMgs = ""; 
		
		// modified count, 0:error
		int registFlg = 0;
		
		try{
			
			// initMulti, not init, prepares the entity for the multi-row update below.
			manager.initMulti(hsRequest);
	        
			// Grp Product update
			registFlg = manager.updGrpProduct();
			
			if(registFlg==0){
				dispMgs = "Caution : modification count is zero";
				// The catch overwrites dispMgs with e.toString(), so the page shows
				// "java.lang.Exception: Caution : modification count is zero" rather than the text
				// set just above.
				throw new Exception("Caution : modification count is zero");
			}
			  
			nextPage = successPage;
			
		}catch(Exception e) {
			
			  dispMgs  = e.toString();
			  nextPage = errorPage;
			  
			  MsgLog.log(this,"execute()","PMS000VF",""+e.toString());
			  
		}finally{
			
			manager.release();		
			
		}
		
		// No product rows are reloaded; the page receives only the manager, the entity and the
		// message.
		hsRequest.setAttribute("Manager",    manager);
        hsRequest.setAttribute("Entity",     manager.getEntity());
		hsRequest.setAttribute("msg",     dispMgs);
		
		return new PageResponseSender(nextPage);
	}

}
