/*
 * Abstract base for the sign-in, sign-out and login-form actions. It adds no behavior of its own:
 * each constructor passes its command (an ActionCommand or a code string) and the optional success
 * and error pages straight to ActionForJsp, which holds them for subclasses' execute methods.
 */
package com.evbenix.wmsp.pmws.sc.security.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;

/**
 * Authentication 관련 Action의 부모 Class
 * <p>
 */
public abstract class AuthenticationAction extends ActionForJsp {
    protected AuthenticationAction() {
        super();
    }

    protected AuthenticationAction(ActionCommand actionCommand) {
        super(actionCommand);
    }

    protected AuthenticationAction(ActionCommand actionCommand, String successPage) {
        super(actionCommand, successPage);
    }

    protected AuthenticationAction(ActionCommand actionCommand, String successPage, String errorPage) {
        super(actionCommand, successPage, errorPage);
    }

    protected AuthenticationAction(String commandCode) {
        super(commandCode);
    }

    protected AuthenticationAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    protected AuthenticationAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }
}
