/*
 * Chooses the page for a login-form request. A request whose Authenticator already holds user data
 * is sent to the post-login page, and any other request gets the configured successPage.
 */
package com.evbenix.wmsp.pmws.sc.security.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.security.Authenticator;

/**
 * Login Form을 Display하기 위한 Action Class
 * <p>
 */
public class LoginFormAction extends AuthenticationAction {
    public LoginFormAction() {
        super();
    }

    public LoginFormAction(String commandCode) {
        super(commandCode);
    }

    public LoginFormAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    public LoginFormAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    protected ResponseSender execute() throws Exception {
        Authenticator authenticator = Authenticator.loadAuthorityInfo(hsRequest);
        // Both conditions are required: an Authenticator without user data counts as not signed
        // in, the same test LoginAfterFormAction applies.
        if (authenticator != null && authenticator.getUserData() != null) {// 이미 login이 된 경우
            return new PageResponseSender("#/config/login/LoginAfter");
        } else {
            return new PageResponseSender(successPage);
        }
    }
}
