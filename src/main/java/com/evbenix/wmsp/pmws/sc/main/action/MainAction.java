package com.evbenix.wmsp.pmws.sc.main.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;

/**
 * Base action for main page commands
 */
public abstract class MainAction extends ActionForJsp {

    /**
     * Constructor
     */
    protected MainAction() {
        super();
    }

    /**
     * Constructor
     *
     * @param actionCommand ActionCommand
     */
    protected MainAction(ActionCommand actionCommand) {
        super(actionCommand);
    }

    /**
     * Constructor
     *
     * @param commandCode String
     */
    protected MainAction(String commandCode) {
        super(commandCode);
    }

    /**
     * Constructor
     *
     * @param actionCommand ActionCommand
     * @param sPage String
     */
    protected MainAction(ActionCommand actionCommand, String sPage) {
        super(actionCommand, sPage);
    }

    /**
     * Constructor
     *
     * @param commandCode String
     * @param sPage String
     */
    protected MainAction(String commandCode, String sPage) {
        super(commandCode, sPage);
    }

    /**
     * Constructor
     *
     * @param actionCommand ActionCommand
     * @param sPage String
     * @param ePage String
     */
    protected MainAction(ActionCommand actionCommand, String sPage, String ePage) {
        super(actionCommand, sPage, ePage);
    }

    /**
     * Constructor
     *
     * @param commandCode String
     * @param sPage String
     * @param ePage String
     */
    protected MainAction(String commandCode, String sPage, String ePage) {
        super(commandCode, sPage, ePage);
    }
}
