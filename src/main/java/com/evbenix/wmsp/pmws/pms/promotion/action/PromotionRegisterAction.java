/*
 * Handles a promotion registration request: execute creates a fresh entity and manager, has the
 * manager read the request and call regPromotion, and maps its result code to the success or error
 * page. Codes 1 to 4 each become an exception with its own message, so they reach the same catch
 * block as thrown failures, where the message is logged and passed to the page.
 */
package com.evbenix.wmsp.pmws.pms.promotion.action;

import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.promotion.PromotionEntity;
import com.evbenix.wmsp.pmws.pms.promotion.action.manager.PromotionManager;

		/**
		 * Title : PromotionRegisterAction
		 * Description : PromotionRegisterAction Class
		 */
public class PromotionRegisterAction extends PromotionAction {

	PromotionEntity entity = null;

	public PromotionRegisterAction() {
		super();
	}
	
	public PromotionRegisterAction(String commandCode) {
		super(commandCode);
	}

	public PromotionRegisterAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public PromotionRegisterAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	
	protected ResponseSender execute() throws Exception {
		entity = new PromotionEntity();
		manager = new PromotionManager(entity);

		String nextPage = null;
		String dispMgs = "";
		int registFlg= 0;
		SQLRows conditionRows = null;
		SQLRows actionRows = null;
		
		try {
			manager.init(hsRequest);
			registFlg = manager.regPromotion();
			// Any code outside 1 to 4, including 0, leads to successPage.
			if(registFlg == 1){
				dispMgs = "Caution : Exception (reference to log file)";
				throw new Exception(dispMgs);
			}
			if(registFlg == 2){
				dispMgs = "Caution : SQLException (reference to log file)";
				throw new Exception(dispMgs);
			}
			if(registFlg == 3){
				dispMgs = "Attribute duplicated!";
				throw new Exception(dispMgs);
			}
			if(registFlg == 4){
				dispMgs = "Commit count is zero('0')!";
				throw new Exception(dispMgs);
			}
   			nextPage = successPage;

		} catch (Exception e) {
			dispMgs = e.toString();
			nextPage = errorPage;
			MsgLog.log(this, "execute()", "PMS000RE", e.toString());

		} finally {
			// Runs whether or not registration failed, so the manager's connection is closed
			// before the request attributes are set.
			manager.release();
		}

		// Set on both paths. On failure msg holds e.toString(), such as "java.lang.Exception:
		// Attribute duplicated!" for code 3.
		hsRequest.setAttribute("Entity", manager.getEntity());
		hsRequest.setAttribute("Manager", manager);
		hsRequest.setAttribute("msg", dispMgs);

		return new PageResponseSender(nextPage);
	}

}
