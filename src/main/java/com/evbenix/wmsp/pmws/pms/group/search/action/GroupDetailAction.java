/*
 * Loads one group product for the detail page. A wrapper manager built on a fresh GroupEntity
 * reads the request, then fetches the product row, its attribute rows and their total count. The
 * manager is released in finally. The manager, entity, rows and any error text are stored as
 * request attributes for the chosen page.
 */
package com.evbenix.wmsp.pmws.pms.group.search.action;

import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;
import com.evbenix.wmsp.pmws.pms.group.GroupEntity;
import com.evbenix.wmsp.pmws.pms.group.search.action.manager.GroupManagerWrapper;

public class GroupDetailAction extends GroupAction {
	
	/**
	 * Replaced on every execute call; the JSP reaches the same objects through the Manager and
	 * Entity attributes.
	 */
	GroupEntity entity = null;
	GroupManagerWrapper manager = null;
	
	public GroupDetailAction() {
		super();
	}

	/**
	 * @param commandCode
	 */
	public GroupDetailAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * @param commandCode
	 * @param successPage
	 */
	public GroupDetailAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	/**
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
	 */
	public GroupDetailAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	@Override
	protected ResponseSender execute() throws Exception {

		entity  = new GroupEntity();
		manager = new GroupManagerWrapper(entity);
		
		String nextPage = null;
		
		String dispMgs = ""; 
		
		SQLColumns prodInfo   = null;
		SQLRows attrProdRows  = null;
		
		try{
			
			// The getters below take no arguments, so they rely on what init reads from the
			// request.
			manager.init(hsRequest);
	        
			prodInfo   = manager.getProdInfo();
			
			attrProdRows  = manager.getAttrProdRows();
			
			// The count arrives as the TOTCNT column string and is handed to the manager without
			// parsing.
			manager.setTotalCount(manager.getAttrProdTotCnt().getString("TOTCNT"));
			
			nextPage = successPage;
			
		}catch(Exception e) {
			
			  dispMgs  = e.toString();
			  nextPage = errorPage;
			  
			  MsgLog.log(this,"execute()","PMS000VF",""+e.toString());
			  
		}finally{
			
			manager.release();		
			
		}
		
		// This runs after release and outside the try, so it also executes on failure, using
		// whatever selected product the entity holds then.
		hsRequest.setAttribute("ActionList",new CommonManager().reasonTop(manager.getEntity().getSelectedProduct()));
		
		hsRequest.setAttribute("Manager",    manager);
        hsRequest.setAttribute("Entity",     manager.getEntity());
        hsRequest.setAttribute("ProdInfo",   prodInfo);
        hsRequest.setAttribute("AttrProdRows", attrProdRows);
		hsRequest.setAttribute("msg",     dispMgs);
		
		return new PageResponseSender(nextPage);
	}
}
