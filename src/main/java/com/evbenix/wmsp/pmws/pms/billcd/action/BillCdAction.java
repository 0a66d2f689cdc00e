/*
 * Shared base for the billing-code actions: each instance holds its own BillCdManager and hands
 * the command code or ActionCommand, with optional success and error pages, straight to
 * ActionForJsp.
 */
package com.evbenix.wmsp.pmws.pms.billcd.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.pms.billcd.action.manager.BillCdManager;

public abstract class BillCdAction extends ActionForJsp {
    /**
     * Created along with the action, so each subclass's execute does its reads and writes through
     * this one manager instance.
     */
    protected BillCdManager billCdManager = new BillCdManager();

    protected BillCdAction() {
        super();
    }

    protected BillCdAction(ActionCommand actionCommand) {
        super(actionCommand);
    }

    protected BillCdAction(ActionCommand actionCommand, String successPage) {
        super(actionCommand, successPage);
    }

    protected BillCdAction(ActionCommand actionCommand, String successPage, String errorPage) {
        super(actionCommand, successPage, errorPage);
    }

    protected BillCdAction(String commandCode) {
        super(commandCode);
    }

    protected BillCdAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    protected BillCdAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

}
