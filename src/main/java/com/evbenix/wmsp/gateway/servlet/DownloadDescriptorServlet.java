/*
 * Servlet that registers two download-descriptor actions, under the names "SingleDD" and
 * "MultipleDD", in its own ActionFactory and lets that factory pick one from each request.
 */
package com.evbenix.wmsp.gateway.servlet;

import com.evbenix.wmsp.gateway.common.action.Action;
import com.evbenix.wmsp.gateway.common.action.ActionFactory;
import com.evbenix.wmsp.gateway.dd.action.MultipleDDAction;
import com.evbenix.wmsp.gateway.dd.action.SingleDDAction;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DownloadDescriptorServlet extends AdminServlet {
    public static String SERVLET_NAME = null;
    /**
     * Created at construction, so it already exists when super.init calls initAction.
     */
    protected ActionFactory actionFactory = new ActionFactory();

    public void init(ServletConfig config) throws ServletException
    {
        super.init(config);
        // Static and assigned only after super.init returns, so it is still null during the first
        // initAction run; all instances share it.
        SERVLET_NAME = "DownloadDescriptorServlet";
    }


    protected void initAction()
    {
        Action action = null;
        try{
            action = new SingleDDAction("SingleDD");
            actionFactory.putAction(action);
            action = new MultipleDDAction("MultipleDD");
            actionFactory.putAction(action);
        }
        catch(Exception e){
            // If a constructor or putAction throws, the actions registered before it stay and the
            // rest are skipped.
            e.printStackTrace();
        }
    }

    protected Action lookUpAction(HttpServletRequest hsRequest, HttpServletResponse hsReponse) throws Exception{
        return actionFactory.getAction(hsRequest, hsReponse);
    }
}
