/*
 * Shared base for the board and notice actions. It passes each constructor form unchanged to
 * ActionForJsp. It also gives every subclass instance its own BoardManager, which the subclasses'
 * execute methods call to load, list, insert, update and delete.
 */
package com.evbenix.wmsp.pmws.sm.board.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.sm.board.action.manager.BoardManager;

public abstract class BoardAction extends ActionForJsp {

	/**
	 * Initialized together with the instance, so the manager is ready whenever a subclass's
	 * execute runs.
	 */
	protected BoardManager boardManager = new BoardManager();


    protected BoardAction() {
        super();

    }


    protected BoardAction(ActionCommand actionCommand) {

        super(actionCommand);
    }


    protected BoardAction(ActionCommand actionCommand, String successPage) {

        super(actionCommand, successPage);
    }


    protected BoardAction(ActionCommand actionCommand, String successPage, String errorPage) {

        super(actionCommand, successPage, errorPage);
    }


    protected BoardAction(String commandCode) {

        super(commandCode);
    }


    protected BoardAction(String commandCode, String successPage) {

        super(commandCode, successPage);
    }


    protected BoardAction(String commandCode, String successPage, String errorPage) {

        super(commandCode, successPage, errorPage);
    }

}
