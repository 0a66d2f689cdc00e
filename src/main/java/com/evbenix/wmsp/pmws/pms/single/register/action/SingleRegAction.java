/*
 * Base for the single-register page actions: it gives each subclass its own SingleRegManager
 * instance, created with the action, to run register queries. Its constructors add no logic and
 * pass the command, success page and error page straight to ActionForJsp.
 */
package com.evbenix.wmsp.pmws.pms.single.register.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.pms.single.register.action.manager.SingleRegManager;

/**
 * Base-class of actions associated with a single register domain
 * 
 */
public abstract class SingleRegAction extends ActionForJsp {
	/**
	 * Manager handling the single register operations
	 */
	protected SingleRegManager singleRegManager = new SingleRegManager();

	/**
	 * Constructor
	 */
	protected SingleRegAction() {
		super();
	}

	protected SingleRegAction(ActionCommand command) {
		super(command);
	}

	protected SingleRegAction(ActionCommand command, String successPage) {
		super(command, successPage);
	}

	protected SingleRegAction(ActionCommand command, String successPage,
			String errorPage) {
		super(command, successPage, errorPage);
	}

	/**
	 * These String-command overloads match the ActionCommand ones above, and all of them forward
	 * their arguments to the superclass unchanged.
	 */
	protected SingleRegAction(String command) {
		super(command);
	}

	protected SingleRegAction(String command, String successPage) {
		super(command, successPage);
	}

	protected SingleRegAction(String command, String successPage,
			String errorPage) {
		super(command, successPage, errorPage);
	}

}
