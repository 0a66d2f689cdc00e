/*
 * Handles a promotion update request: execute builds a fresh entity and manager, lets the manager
 * read the request and run updPromotion, then picks the success or error page from the result.
 * Result codes 1 and 2 are turned into exceptions so they share the catch path with thrown
 * failures, and any other code counts as success.
 */
package com.evbenix.wmsp.pmws.pms.promotion.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.promotion.PromotionEntity;
import com.evbenix.wmsp.pmws.pms.promotion.action.manager.PromotionManager;

		/**
		 * Title : PromotionModifyAction
		 * Description : PromotionModifyAction Class
		 */
public class PromotionModifyAction extends PromotionAction {

	PromotionEntity entity = null;

	public PromotionModifyAction() {
		super();
	}
	
	public PromotionModifyAction(String commandCode) {
		super(commandCode);
	}

	public PromotionModifyAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public PromotionModifyAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	
	protected ResponseSender execute() throws Exception {
		entity = new PromotionEntity();
		manager = new PromotionManager(entity);

		String nextPage = null;
		String dispMgs = "";
		int registFlg= 0;

		try {
			manager.init(hsRequest);
			registFlg = manager.updPromotion();
			if(registFlg == 1){
				dispMgs = "Caution : Exception (reference to log file)";
				throw new Exception(dispMgs);
			}
			if(registFlg == 2){
				dispMgs = "Caution : SQLException (reference to log file)";
				throw new Exception(dispMgs);
			}
   			nextPage = successPage;
		} catch (Exception e) {
			// The page sees e.toString(), so code 2 gives "java.lang.Exception: Caution :
			// SQLException (reference to log file)".
			dispMgs = e.toString();
			nextPage = errorPage;
			MsgLog.log(this, "execute()", "PMS000ME", e.toString());

		} finally {
			// Runs on success and failure alike, so the manager's connection is released before
			// the page attributes are set.
			manager.release();
		}

		hsRequest.setAttribute("Entity", manager.getEntity());
		hsRequest.setAttribute("Manager", manager);
		hsRequest.setAttribute("msg", dispMgs);

		return new PageResponseSender(nextPage);
	}

}
