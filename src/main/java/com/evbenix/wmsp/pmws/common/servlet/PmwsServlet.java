/*
 * Front controller for one module: init has the subclass register its actions, and service runs
 * the same pipeline for every request. It loads the caller's authority and stores it as a request
 * attribute, and answers 404 to a missing or bare path. Unless isOpen accepts the code after the
 * leading slash, it checks sign-in and then permission for the URI. It answers 404 when the
 * factory finds no action, and otherwise lets the action's ResponseSender, if any, write the
 * reply. Any exception is printed and rethrown as a ServletException.
 */
package com.evbenix.wmsp.pmws.common.servlet;

import com.evbenix.wmsp.pmws.common.action.Action;
import com.evbenix.wmsp.pmws.common.action.ActionFactory;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.security.Authenticator;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The controller of one pmws module: initAction registers the module's actions in the factory;
 * each request loads the user's authority, is refused when the user may not use its URI (the
 * open codes aside), then runs the action the path names and sends its response.
 */
public abstract class PmwsServlet extends HttpServlet {

    /**
     * Filled once in init through initAction, then only read by the request threads.
     */
    protected ActionFactory actionFactory = new ActionFactory();

    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        try {
            initAction();
        } catch (Exception e) {
            // A failing registration makes init fail, so the container does not put this servlet
            // into service with a half-built action table.
            throw new ServletException(e.getMessage(), e);
        }
    }

    /**
     * Being final, this pipeline cannot be overridden or have its checks skipped by a subclass,
     * and it handles every HTTP method alike.
     */
    public final void service(HttpServletRequest hsRequest, HttpServletResponse hsResponse) throws ServletException, IOException {
        try {
            Authenticator authenticator = Authenticator.loadAuthorityInfo(hsRequest);
            hsRequest.setAttribute(Authenticator._AUTHENTICATOR_NAME, authenticator);

            String path = hsRequest.getPathInfo();
            // A path shorter than two characters, such as "/", names no code; for "/login" the
            // code passed to isOpen is "login".
            if (path == null || path.length() < 2) {
                hsResponse.sendError(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            if (!isOpen(path.substring(1))) {
                if (authenticator == null || authenticator.getUserData() == null) {
                    refuse(hsRequest, hsResponse, "SCUHVNSI", "You have not sign in yet!\nSign In first!");
                    return;
                }
                if (!authenticator.authorize(hsRequest.getRequestURI())) {
                    refuse(hsRequest, hsResponse, "SCUHVNPE", "You have no permission to use this page.");
                    return;
                }
            }

            Action action = actionFactory.getAction(hsRequest, hsResponse);
            if (action == null) {
                hsResponse.sendError(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            ResponseSender responseSender = action.doAction();
            if (responseSender != null)
                responseSender.send(hsRequest, hsResponse);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServletException(e.getMessage(), e);
        }
    }

    private void refuse(HttpServletRequest hsRequest, HttpServletResponse hsResponse, String type, String message) throws Exception {
        JspMessage jspMessage = new JspMessage();
        jspMessage.setType(type);
        jspMessage.setMessage(message);
        jspMessage.setNextUrl("#/");
        // The forward keeps request attributes, so the message page reads this JspMessage under
        // "message", with a 403 status and "#/" as the next page.
        hsRequest.setAttribute("message", jspMessage);
        hsResponse.setStatus(HttpServletResponse.SC_FORBIDDEN);
        hsRequest.getRequestDispatcher("/common/common_msg.jsp").forward(hsRequest, hsResponse);
    }

    /**
     * Registers the module's actions: actionFactory.putAction(new XxxAction("code", "#page", "#errorPage")).
     */
    protected abstract void initAction() throws Exception;

    /**
     * Codes every visitor may use without a permission (the login codes).
     */
    protected boolean isOpen(String code) {
        // By default no code is open, so every path needs a signed-in user with permission for the
        // request URI.
        return false;
    }
}
