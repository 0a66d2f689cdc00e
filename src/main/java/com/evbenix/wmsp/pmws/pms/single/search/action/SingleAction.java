/*
 * Shared base for the single-product search actions. It gives every subclass its own SingleManager
 * and SingleRegManager, and passes each constructor form unchanged to ActionForJsp, which holds
 * the command and the success and error pages.
 */
package com.evbenix.wmsp.pmws.pms.single.search.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.pms.single.register.action.manager.SingleRegManager;
import com.evbenix.wmsp.pmws.pms.single.search.action.manager.SingleManager;

public abstract class SingleAction extends ActionForJsp {

	/**
	 * Both managers are field initializers, so a new pair is created for each action instance,
	 * whichever constructor runs.
	 */
	protected SingleManager singleManager = new SingleManager();
	protected SingleRegManager singleRegManager = new SingleRegManager();
	
	protected SingleAction() {
		super();
	}
	/**
	 * The constructors differ only in which of command, successPage and errorPage they supply to
	 * ActionForJsp.
	 */
	protected SingleAction(ActionCommand actionCommand) {
		super(actionCommand);
	}
	protected SingleAction(ActionCommand actionCommand, String successPage) {
		super(actionCommand, successPage);
	}
	protected SingleAction(ActionCommand actionCommand, String successPage, String errorPage) {
		super(actionCommand, successPage, errorPage);
	}
	protected SingleAction(String commandCode) {
		super(commandCode);
	}
	protected SingleAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}
	protected SingleAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
}
