/*
 * Servlet that registers an object-notify action under "Object" and a license-notify action under
 * "License" in its own ActionFactory, which then picks the action from each request.
 */
package com.evbenix.wmsp.gateway.servlet;

import com.evbenix.wmsp.gateway.common.action.Action;
import com.evbenix.wmsp.gateway.common.action.ActionFactory;
import com.evbenix.wmsp.gateway.in.action.LicenseNotifyAction;
import com.evbenix.wmsp.gateway.in.action.ObjectNotifyAction;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class InstallNotifyServlet extends AdminServlet
{

    public static String SERVLET_NAME = null;
    /**
     * Built at construction, before the container calls init, so initAction can fill it.
     */
    protected ActionFactory actionFactory = new ActionFactory();

    public InstallNotifyServlet()
    {
    }

    public void init(ServletConfig config)
        throws ServletException
    {
        super.init(config);
        // Set after super.init, so initAction does not see this value; being static, it is shared
        // by all instances.
        SERVLET_NAME = "InstallNotifyServlet";
    }

    protected void initAction()
    {
        Action action = null;
        try
        {
            // Registration stops at the first exception, and the catch below neither prints nor
            // rethrows it, so the servlet starts with whatever was registered before the failure.
            action = new ObjectNotifyAction("Object");
            actionFactory.putAction(action);
            action = new LicenseNotifyAction("License");
            actionFactory.putAction(action);
        }
        catch(Exception exception) { }
    }

    protected Action lookUpAction(HttpServletRequest hsRequest, HttpServletResponse hsReponse)
        throws Exception
    {
        return actionFactory.getAction(hsRequest, hsReponse);
    }
}
