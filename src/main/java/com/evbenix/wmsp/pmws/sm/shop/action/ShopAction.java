/*
 * Base class for the Shop menu actions. It holds a ShopManager that subclasses use from their
 * execute methods. Its constructors only forward to ActionForJsp the command, given as an
 * ActionCommand or a command code string, plus optional success and error pages.
 */
package com.evbenix.wmsp.pmws.sm.shop.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.sm.shop.action.manager.ShopManager;

/**
 * 
 * <Description> Associate other actions that involve `Shop` menu. <br>
 * 
 * @see com.evbenix.wmsp.pmws.common.action.ActionForJsp
 */
public abstract class ShopAction extends ActionForJsp {
	/**
	 * Built when the action object is constructed and reused by every execute call on that object.
	 */
	protected ShopManager shopManager = new ShopManager();

	////////////////////////////////////////////////////////////
	// Constructors
	////////////////////////////////////////////////////////////
	protected ShopAction() {
		super();
	}

	protected ShopAction(ActionCommand actionCommand) {
		super(actionCommand);
	}

	protected ShopAction(ActionCommand actionCommand, String successPage) {
		super(actionCommand, successPage);
	}

	protected ShopAction(ActionCommand actionCommand, String successPage, String errorPage) {
		super(actionCommand, successPage, errorPage);
	}

	protected ShopAction(String commandCode) {
		super(commandCode);
	}

	protected ShopAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	protected ShopAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

}
