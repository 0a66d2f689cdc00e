/*
 * Abstract base for the promotion actions. It adds only a shared manager field to ActionForJsp,
 * and each constructor hands its arguments unchanged to the ActionForJsp constructor of the same
 * shape.
 */
package com.evbenix.wmsp.pmws.pms.promotion.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.pms.promotion.action.manager.PromotionManager;

	/**
	 * Title : PromotionAction
	 * Description : PromotionAction Class
	 */
public abstract class PromotionAction extends ActionForJsp  {
	/**
	 * Null until a subclass's execute assigns a new PromotionManager. Each execute in this package
	 * does that at its start, so one manager serves one call.
	 */
	protected PromotionManager manager = null;
	
	public PromotionAction() {
		super();
	}
	
	protected PromotionAction(ActionCommand actionCommand) {
		super(actionCommand);
	}

	protected PromotionAction(ActionCommand actionCommand, String successPage) {
		super(actionCommand, successPage);
	}

	protected PromotionAction(ActionCommand actionCommand, String successPage, String errorPage) {
		super(actionCommand, successPage, errorPage);
	}

	protected PromotionAction(String commandCode) {
		super(commandCode);
	}

	protected PromotionAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	protected PromotionAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

}
