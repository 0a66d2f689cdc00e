package com.evbenix.wmsp.pmws.sc.menu.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.sc.menu.action.manager.MenuManager;

/**
 * Each constructor creates its own MenuManager after the parent constructor, so every subclass can
 * use menuManager in execute without a null check.
 */
public abstract class MenuAction extends ActionForJsp {
    protected MenuManager menuManager;
    
    /**
     * Constructor
     */
    protected MenuAction() {
        super();
        
        menuManager = new MenuManager();
    }

    /**
     * Constructor
     *
     * @param actionCommand ActionCommand
     */
    protected MenuAction(ActionCommand actionCommand) {
        super(actionCommand);
        
        menuManager = new MenuManager();
    }

    /**
     * Constructor
     *
     * @param commandCode String
     */
    protected MenuAction(String commandCode) {
        super(commandCode);
        
        menuManager = new MenuManager();
    }

    /**
     * Constructor
     *
     * @param actionCommand ActionCommand
     * @param sPage String
     */
    protected MenuAction(ActionCommand actionCommand, String sPage) {
        super(actionCommand, sPage);
        
        menuManager = new MenuManager();
    }

    /**
     * Constructor
     *
     * @param commandCode String
     * @param sPage String
     */
    protected MenuAction(String commandCode, String sPage) {
        super(commandCode, sPage);
        
        menuManager = new MenuManager();
    }

    /**
     * Constructor
     *
     * @param actionCommand ActionCommand
     * @param sPage String
     * @param ePage String
     */
    protected MenuAction(ActionCommand actionCommand, String sPage, String ePage) {
        super(actionCommand, sPage, ePage);
        
        menuManager = new MenuManager();
    }

    /**
     * Constructor
     *
     * @param commandCode String
     * @param sPage String
     * @param ePage String
     */
    protected MenuAction(String commandCode, String sPage, String ePage) {
        super(commandCode, sPage, ePage);
        
        menuManager = new MenuManager();
    }
}
