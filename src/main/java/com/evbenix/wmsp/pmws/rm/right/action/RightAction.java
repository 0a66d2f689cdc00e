/*
 * Abstract base for the right-management page actions: it gives each action instance its own
 * RightManager and forwards every constructor to the matching ActionForJsp overload, so subclasses
 * only implement execute against the inherited request and page fields.
 */
package com.evbenix.wmsp.pmws.rm.right.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.rm.right.action.manager.RightManager;

public abstract class RightAction extends ActionForJsp {

	/**
	 * Created once per action instance at construction; subclass execute methods call it for all
	 * data access.
	 */
	protected RightManager rightManager = new RightManager();

	protected RightAction() {
	}

	protected RightAction(ActionCommand actionCommand) {
		super(actionCommand);
	}

	protected RightAction(ActionCommand actionCommand, String successPage) {
		super(actionCommand, successPage);
	}

	protected RightAction(ActionCommand actionCommand, String successPage,
			String errorPage) {
		super(actionCommand, successPage, errorPage);
	}

	protected RightAction(String commandCode) {
		super(commandCode);
	}

	protected RightAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	protected RightAction(String commandCode, String successPage,
			String errorPage) {
		super(commandCode, successPage, errorPage);
	}
}
