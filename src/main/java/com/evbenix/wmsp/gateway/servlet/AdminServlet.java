/*
 * Base servlet that sends every request to an Action chosen by the subclass: init stores the
 * container config and then calls initAction once, and service asks lookUpAction for an Action on
 * each request and runs it. Any exception from lookup or the action is printed and rethrown
 * wrapped in a ServletException.
 */
package com.evbenix.wmsp.gateway.servlet;

import com.evbenix.wmsp.gateway.common.action.Action;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AdminServlet extends HttpServlet {

    /* (non-Javadoc)
     * @see javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)
     */
    public void init(ServletConfig config) throws ServletException
    {
        // Must run before initAction so the subclass can already read the servlet config.
        super.init(config);
        initAction();
    }

    public final void service(HttpServletRequest hsRequest, HttpServletResponse hsResponse) throws ServletException, IOException
    {
        try {
            Action action = lookUpAction(hsRequest, hsResponse);
            // When no action matches, nothing is done and nothing is written to the response.
            if(action != null)
                action.doAction();
        } catch(Exception e) {
            e.printStackTrace();
            throw new ServletException(e.getMessage(),e);
        }
    }

    protected abstract void initAction();
    protected abstract Action lookUpAction(HttpServletRequest hsRequest, HttpServletResponse hsResponse) throws Exception;
}
