/*
 * Abstract base for batch actions that adds nothing to ActionForJsp: every constructor passes its
 * arguments straight to the matching superclass constructor.
 */
package com.evbenix.wmsp.pmws.batch.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;

public abstract class BatchAction extends ActionForJsp {

    /**
     * Lets subclasses construct without a command or pages, relying on the ActionForJsp
     * no-argument constructor.
     */
    protected BatchAction() { }

    public BatchAction(ActionCommand actionCommand) {
        super(actionCommand);
    }

    public BatchAction(ActionCommand actionCommand, String successPage) {
        super(actionCommand, successPage);
    }

    public BatchAction(ActionCommand actionCommand, String successPage,
            String errorPage) {
        super(actionCommand, successPage, errorPage);
    }

    /**
     * These overloads take a plain command code string instead of an ActionCommand, optionally
     * with success and error page names.
     */
    public BatchAction(String commandCode) {
        super(commandCode);
    }

    public BatchAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    public BatchAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

}
