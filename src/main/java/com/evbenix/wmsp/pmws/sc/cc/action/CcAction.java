/*
 * Base class for the common-code page actions. Each of its seven constructors passes its arguments
 * unchanged to the matching ActionForJsp constructor and then creates a new CcManager, so every
 * action instance gets its own manager for its execute method to use.
 */
package com.evbenix.wmsp.pmws.sc.cc.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.sc.cc.action.manager.CcManager;

public abstract class CcAction extends ActionForJsp {
	/**
	 * Assigned in every constructor after super returns, so subclasses can use it in execute
	 * without a null check.
	 */
	protected CcManager ccManager = null;
	
	protected CcAction() {
		this.ccManager = new CcManager();
	}

	protected CcAction(String commandClassName) {
		super(commandClassName);
		this.ccManager = new CcManager();
	}
	
	protected CcAction(String commandClassName, String successPage) {
		super(commandClassName, successPage);
		this.ccManager = new CcManager();
	}
	
	protected CcAction(String commandClassName, String successPage, String errorPage) {
		super(commandClassName, successPage, errorPage);
		this.ccManager = new CcManager();
	}

	protected CcAction(ActionCommand actionCommand) {
		super(actionCommand);
		this.ccManager = new CcManager();
	}

	protected CcAction(ActionCommand actionCommand, String successPage) {
		super(actionCommand, successPage);
		this.ccManager = new CcManager();
	}
	
	protected CcAction(ActionCommand actionCommand, String successPage, String errorPage) {
		super(actionCommand, successPage, errorPage);
		this.ccManager = new CcManager();
	}
}
