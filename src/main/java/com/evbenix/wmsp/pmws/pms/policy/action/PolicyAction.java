/*
 * Abstract base for the policy page actions. It holds the PolicyManager field that each subclass
 * builds inside execute(), and every constructor only passes its command, success page and error
 * page on to ActionForJsp.
 */
package com.evbenix.wmsp.pmws.pms.policy.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.pms.policy.action.manager.PolicyManager;

/**
 * <PRE>
 * <b>PolicyAction</b>
 *	send Entity to Policy Manager, validate and process,
 *  set result to response and forward to Policy jsp page.
 * </PRE>
 *
 */
public abstract class PolicyAction extends ActionForJsp {
	/**
	 * Stays null until a subclass's execute() wraps a fresh PolicyEntity in a new manager; that
	 * manager is then used for init, the work calls and release.
	 */
	protected PolicyManager manager = null;

	protected PolicyAction() {
		super();
	}

	protected PolicyAction(ActionCommand actionCommand) {
		super(actionCommand);
	}

	protected PolicyAction(ActionCommand actionCommand, String successPage) {
		super(actionCommand, successPage);
	}

	protected PolicyAction(ActionCommand actionCommand, String successPage,String errorPage) {
		super(actionCommand, successPage, errorPage);
	}

	protected PolicyAction(String commandCode) {
		super(commandCode);
	}

	protected PolicyAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	protected PolicyAction(String commandCode, String successPage,String errorPage) {
		super(commandCode, successPage, errorPage);
	}
}
