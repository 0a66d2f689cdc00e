/*
 * Base class for the user-group actions: each of its seven constructors passes its arguments
 * unchanged to the matching ActionForJsp constructor and then creates a UserGroupManager.
 * Subclasses supply execute and reach the database through the inherited userGroupManager field,
 * so every action instance carries its own manager rather than sharing one.
 */
package com.evbenix.wmsp.pmws.sc.usergroup.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.sc.usergroup.action.manager.UserGroupManager;

/**
 * User Group module Action
 */
public abstract class UserGroupAction extends ActionForJsp {

    /**
     * Set in every constructor right after the super call, so it is non-null by the time a
     * subclass's execute runs.
     */
    protected UserGroupManager userGroupManager;

    /**
     * The manager is created after super() because Java requires the superclass constructor call
     * to come first in a constructor.
     */
    protected UserGroupAction() {
        super();
        userGroupManager = new UserGroupManager();
    }

    /**
     * @param commandCode
     * @param successPage
     * @param errorPage
     */
    protected UserGroupAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
        userGroupManager = new UserGroupManager();
    }

    /**
     * @param commandCode
     * @param successPage
     */
    protected UserGroupAction(String commandCode, String successPage) {
        super(commandCode, successPage);
        userGroupManager = new UserGroupManager();
    }

    /**
     * @param commandCode
     */
    protected UserGroupAction(String commandCode) {
        super(commandCode);
        userGroupManager = new UserGroupManager();
    }

    /**
     * @param actionCommand
     * @param successPage
     * @param errorPage
     */
    protected UserGroupAction(ActionCommand actionCommand, String successPage, String errorPage) {
        super(actionCommand, successPage, errorPage);
        userGroupManager = new UserGroupManager();
    }

    /**
     * @param actionCommand
     * @param successPage
     */
    protected UserGroupAction(ActionCommand actionCommand, String successPage) {
        super(actionCommand, successPage);
        userGroupManager = new UserGroupManager();
    }

    /**
     * @param actionCommand
     */
    protected UserGroupAction(ActionCommand actionCommand) {
        super(actionCommand);
        userGroupManager = new UserGroupManager();
    }
}
