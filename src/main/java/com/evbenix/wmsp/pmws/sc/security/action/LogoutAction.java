/*
 * Ends the session through Authenticator.logout with the current request and response, then
 * forwards to successPage. An exception from logout is not caught here and propagates out of
 * execute.
 */
package com.evbenix.wmsp.pmws.sc.security.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.security.Authenticator;

/**
 * 사용자 Logout Action Class
 * <p>
 */
public class LogoutAction extends AuthenticationAction {
    public LogoutAction() {
        super();
    }

    public LogoutAction(String commandCode) {
        super(commandCode);
    }

    public LogoutAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    public LogoutAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    protected ResponseSender execute() throws Exception {
        Authenticator.logout(hsRequest, hsResponse);
        return new PageResponseSender(successPage);
    }
}
