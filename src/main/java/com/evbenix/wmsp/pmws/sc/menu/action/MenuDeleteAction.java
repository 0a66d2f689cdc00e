/*
 * Deletes one menu by its id and reports the outcome on a page. The request is packed into a
 * MenuData and a PagingParameterData, and the MenuData's menu id is passed to the shared
 * menuManager's delete. The chosen page and a JspMessage are then stored as request attributes.
 */
package com.evbenix.wmsp.pmws.sc.menu.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.menu.data.MenuData;

public class MenuDeleteAction extends MenuAction {

    /**
     * Constructor
     */
    public MenuDeleteAction() {
        super();
    }

    /**
     * Constructor
     *
     * @param commandCode String
     */
    public MenuDeleteAction(String commandCode) {
        super(commandCode);
    }

    /**
     * Constructor
     *
     * @param commandCode String
     * @param sPage String
     */
    public MenuDeleteAction(String commandCode, String sPage) {
        super(commandCode, sPage);
    }

    /**
     * Constructor
     *
     * @param commandCode String
     * @param sPage String
     * @param ePage String
     */
    public MenuDeleteAction(String commandCode, String sPage, String ePage) {
        super(commandCode, sPage, ePage);
    }

    /**
     * Perform business logic
     *
     * @return ResponseSender
     * @throws Exception error will occur during execution
     */
    protected ResponseSender execute() throws Exception {
    	MenuData paramData = new MenuData();
        PagingParameterData pagingData = new PagingParameterData();
        JspMessage jspMsg = new JspMessage();
        String nextPage = null;

        try {
            // paramData is packed first, so getMenuId below reads whatever pack set. In this
            // method the paging data is used only when it is stored back on the request.
            EntityDataPacker.pack(hsRequest, paramData);
            EntityDataPacker.pack(hsRequest, pagingData);

            menuManager.delete(paramData.getMenuId());
            
            nextPage = successPage;
            
            jspMsg.setMessage("Menu deletion is successfully completed.");
        } catch (Exception e) {
            // Any exception from packing or delete switches to errorPage. The stack trace is
            // printed and not rethrown, so the caller still gets a normal response.
            e.printStackTrace();

            nextPage = errorPage;

            jspMsg.setMessage("Menu deletion is failed.");
        }

        hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
        hsRequest.setAttribute("MESSAGE", jspMsg);
        return new PageResponseSender(nextPage);
    }
}
