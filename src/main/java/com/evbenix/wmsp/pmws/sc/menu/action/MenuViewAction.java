/*
 * Looks up one menu by id and puts it on the request for a page to show. A MenuData is packed from
 * the request only to obtain the menu id, then replaced by the object that menuManager.getData
 * returns. That object, the paging data and a JspMessage become request attributes.
 */
package com.evbenix.wmsp.pmws.sc.menu.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.menu.data.MenuData;

public class MenuViewAction extends MenuAction {

    /**
     * Constructor
     */
    public MenuViewAction() {
        super();
    }

    /**
     * Constructor
     *
     * @param commandCode String
     */
    public MenuViewAction(String commandCode) {
        super(commandCode);
    }

    /**
     * Constructor
     *
     * @param commandCode String
     * @param sPage String
     */
    public MenuViewAction(String commandCode, String sPage) {
        super(commandCode, sPage);
    }

    /**
     * Constructor
     *
     * @param commandCode String
     * @param sPage String
     * @param ePage String
     */
    public MenuViewAction(String commandCode, String sPage, String ePage) {
        super(commandCode, sPage, ePage);
    }

    /**
     * Perform business logic
     *
     * @return ResponseSender
     * @throws Exception error will occur during execution
     */
    protected ResponseSender execute() throws Exception {
    	MenuData data = new MenuData();
        PagingParameterData pagingData = new PagingParameterData();
        JspMessage jspMsg = new JspMessage();
        String nextPage = null;

        try {
        	EntityDataPacker.pack(hsRequest, data);
            EntityDataPacker.pack(hsRequest, pagingData);

            // data is reassigned here, so VIEW_DATA holds the manager's result rather than the
            // packed request values. If pack or getData throws first, the MenuData created for the
            // request is stored instead.
            data = menuManager.getData(data.getMenuId());

            nextPage = successPage;
            
            jspMsg.setMessage("Menu registration is successfully completed.");
        } catch (Exception e) {
            // Errors are printed and swallowed, nextPage becomes errorPage, and the attributes are
            // still set.
            e.printStackTrace();

            nextPage = errorPage;
            jspMsg.setMessage("Menu registration is failed.");
        }

        hsRequest.setAttribute("VIEW_DATA", data);
        hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
        hsRequest.setAttribute("MESSAGE", jspMsg);
        return new PageResponseSender(nextPage);
    }
}
