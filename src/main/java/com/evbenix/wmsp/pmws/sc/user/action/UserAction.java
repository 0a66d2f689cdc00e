/*
 * Abstract base for the user administration actions: each constructor passes its command and page
 * arguments unchanged to ActionForJsp. Subclasses inherit one UserManager, which the delete,
 * modify and register actions call from their execute methods.
 */
package com.evbenix.wmsp.pmws.sc.user.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.sc.user.action.manager.UserManager;

public abstract class UserAction extends ActionForJsp {
	
	/**
	 * Created by the field initializer, so it is ready before any subclass constructor body runs,
	 * and each action object gets its own instance.
	 */
	protected UserManager userManager = new UserManager();
	
	protected UserAction() { 
		super();
	}

	protected UserAction(ActionCommand actionCommand) {
		super(actionCommand);
	}

	protected UserAction(ActionCommand actionCommand, String successPage) {
		super(actionCommand, successPage);
	}

	protected UserAction(ActionCommand actionCommand, String successPage, String errorPage) {
		super(actionCommand, successPage, errorPage);
	}

	protected UserAction(String commandCode) {
		super(commandCode);
	}

	protected UserAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	protected UserAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

}
