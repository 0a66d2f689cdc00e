/*
 * Servlet with a single action, registered as "Code", which its ActionFactory selects from each
 * request.
 */
package com.evbenix.wmsp.gateway.servlet;

import com.evbenix.wmsp.gateway.common.action.Action;
import com.evbenix.wmsp.gateway.common.action.ActionFactory;
import com.evbenix.wmsp.gateway.lc.action.LicenseCodeAction;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LicenseServlet extends AdminServlet
{

	public static String SERVLET_NAME = null;
	protected ActionFactory actionFactory = new ActionFactory();
	
	public LicenseServlet()
	{
	}
	
	public void init(ServletConfig config)
		throws ServletException
	{
		super.init(config);
		// Static, so shared across instances, and set only after initAction has already run.
		SERVLET_NAME = "LicenseServlet";
	}
	
	protected void initAction()
	{
		Action action = null;
		try
		{
			// A failure here leaves the factory empty and is discarded without any output.
			action = new LicenseCodeAction("Code");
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
