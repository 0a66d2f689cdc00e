package com.evbenix.wmsp.pmws.sc.servlet;

import com.evbenix.wmsp.pmws.common.servlet.PmwsServlet;
import com.evbenix.wmsp.pmws.sc.main.action.MainViewAction;
import com.evbenix.wmsp.pmws.sc.security.action.LoginAction;
import com.evbenix.wmsp.pmws.sc.security.action.LoginAfterFormAction;
import com.evbenix.wmsp.pmws.sc.security.action.LoginFormAction;
import com.evbenix.wmsp.pmws.sc.security.action.LogoutAction;

/**
 * The system config controller, mapped on /config/*.
 */
public class ConfigServlet extends PmwsServlet {

    protected void initAction() throws Exception {
        actionFactory.putAction(new LoginFormAction("login/LoginForm", "#/sc/login/loginForm.jsp", "#/sc/login/loginForm.jsp"));
        actionFactory.putAction(new LoginAction("login/Login", "*/config/login/LoginAfter", "#/sc/login/loginForm.jsp"));
        actionFactory.putAction(new LoginAfterFormAction("login/LoginAfter", "#/sc/login/loginAfter.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new LogoutAction("login/Logout", "*/config/login/LoginForm", "#/common/common_msg.jsp"));
        actionFactory.putAction(new MainViewAction("main/View", "#/sc/main/mainView.jsp", "#/common/common_msg.jsp"));
    }

    protected boolean isOpen(String code) {
        return code.startsWith("login/");
    }
}
