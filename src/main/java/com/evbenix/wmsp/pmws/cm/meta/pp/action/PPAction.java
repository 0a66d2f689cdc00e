/*
 * Abstract base for the pp actions, adding a PPManager to ActionForJsp; each constructor hands its
 * arguments unchanged to the matching ActionForJsp constructor, taking an ActionCommand or command
 * code plus optional success and error pages.
 */
package com.evbenix.wmsp.pmws.cm.meta.pp.action;

import com.evbenix.wmsp.pmws.cm.meta.pp.action.manager.PPManager;
import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;

public abstract class PPAction extends ActionForJsp {

	/**
	 * Each instance gets its own PPManager; subclasses declaring a field of the same name hide
	 * this one.
	 */
	protected PPManager ppManager = new PPManager();
	
    protected PPAction() {
        super();
    }

    protected PPAction(ActionCommand actionCommand) {
        super(actionCommand);
    }

    protected PPAction(ActionCommand actionCommand, String successPage) {
        super(actionCommand, successPage);
    }

    protected PPAction(ActionCommand actionCommand, String successPage, String errorPage) {
        super(actionCommand, successPage, errorPage);
    }

    protected PPAction(String commandCode) {
        super(commandCode);
    }

    protected PPAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    protected PPAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

}
