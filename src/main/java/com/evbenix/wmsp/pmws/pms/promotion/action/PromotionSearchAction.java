/*
 * Loads the data for the promotion list page. After the manager reads the request and paging
 * values, execute fetches condition rows, action rows, the promotion list and the total count,
 * then exposes them as request attributes. Any failure sends the user to errorPage with the
 * exception text in msg, and the connection is closed either way.
 */
package com.evbenix.wmsp.pmws.pms.promotion.action;

import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.promotion.PromotionEntity;
import com.evbenix.wmsp.pmws.pms.promotion.action.manager.PromotionManager;

		/**
		 * Title : PromotionSearchAction
		 * Description : PromotionSearchAction Class
		 */
public class PromotionSearchAction extends PromotionAction {

	PromotionEntity entity = null;

	public PromotionSearchAction() {
		super();
	}
	
	public PromotionSearchAction(String commandCode) {
		super(commandCode);
	}

	public PromotionSearchAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public PromotionSearchAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	
	protected ResponseSender execute() throws Exception {
		entity = new PromotionEntity();
		manager = new PromotionManager(entity);

		String nextPage = null;
		String dispMgs = "";
		SQLRows conditionRows = null;
		SQLRows actionRows = null;
		SQLRows promoRows = null;
		try {
			
			manager.init(hsRequest);
			// These calls run in order and stop at the first exception. Row sets fetched before it
			// stay set while later ones remain null, so the page may get ConditionRows and
			// ActionRows but a null PromoRows.
			conditionRows = manager.getSaleConditionRows();
			actionRows = manager.getSaleActionRows();
			promoRows = manager.getPromotionList();
			// The total comes from the TOTCNT column as text and is kept on the manager, which the
			// page receives as "Manager".
			manager.setTotalCount(manager.getPromotionTotCnt().getString("TOTCNT"));
   			nextPage = successPage;

		} catch (Exception e) {
			dispMgs = e.toString();
			nextPage = errorPage;
			MsgLog.log(this, "execute()", "PMS000SE", e.toString());

		} finally {
			manager.release();
		}

		hsRequest.setAttribute("Entity", manager.getEntity());
		hsRequest.setAttribute("Manager", manager);
		hsRequest.setAttribute("ConditionRows", conditionRows);
		hsRequest.setAttribute("ActionRows", actionRows);
		hsRequest.setAttribute("PromoRows", promoRows);
		hsRequest.setAttribute("msg", dispMgs);

		return new PageResponseSender(nextPage);
	}

}
