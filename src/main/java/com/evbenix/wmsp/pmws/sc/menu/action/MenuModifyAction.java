/*
 * Updates an existing menu from request values and reports the outcome on a page. A MenuData and a
 * PagingParameterData are packed from the request, and the whole MenuData is passed to
 * menuManager.update. The page choice and a JspMessage are then stored as request attributes.
 */
package com.evbenix.wmsp.pmws.sc.menu.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.menu.data.MenuData;

public class MenuModifyAction extends MenuAction {

    /**
     * Constructor
     */
    public MenuModifyAction() {
        super();
    }

    /**
     * Constructor
     *
     * @param commandCode String
     */
    public MenuModifyAction(String commandCode) {
        super(commandCode);
    }

    /**
     * Constructor
     *
     * @param commandCode String
     * @param sPage String
     */
    public MenuModifyAction(String commandCode, String sPage) {
        super(commandCode, sPage);
    }

    /**
     * Constructor
     *
     * @param commandCode String
     * @param sPage String
     * @param ePage String
     */
    public MenuModifyAction(String commandCode, String sPage, String ePage) {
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
            EntityDataPacker.pack(hsRequest, paramData);
            EntityDataPacker.pack(hsRequest, pagingData);

            // The full paramData object is passed rather than just an id, so every field that pack
            // set on it reaches update.
            menuManager.update(paramData);

            nextPage = successPage;
            jspMsg.setMessage("Menu modification is successfully completed.");

        } catch (Exception e) {
            // A failure in packing or update is printed and swallowed, and nextPage becomes
            // errorPage. pagingData is still stored below, in whatever state pack left it.
            e.printStackTrace();

            nextPage = errorPage;
            jspMsg.setMessage("Menu modification is failed.");
        }

        hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
        hsRequest.setAttribute("MESSAGE", jspMsg);
        return new PageResponseSender(nextPage);
    }
}
