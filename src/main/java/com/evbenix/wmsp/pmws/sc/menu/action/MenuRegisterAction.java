/*
 * Takes menu fields from the request and passes them to menuManager.insert, then sends the user to
 * a result page. MenuData and PagingParameterData are packed from the request in that order. After
 * the try, whether it succeeded or not, the paging data and a JspMessage are stored as request
 * attributes for the page.
 */
package com.evbenix.wmsp.pmws.sc.menu.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.menu.data.MenuData;

/**
 * Registers a new menu
 */
public class MenuRegisterAction extends MenuAction {

    /**
     * Constructor
     */
    public MenuRegisterAction() {
        super();
    }

    /**
     * Constructor
     *
     * @param commandCode String
     */
    public MenuRegisterAction(String commandCode) {
        super(commandCode);
    }

    /**
     * Constructor
     *
     * @param commandCode String
     * @param sPage String
     */
    public MenuRegisterAction(String commandCode, String sPage) {
        super(commandCode, sPage);
    }

    /**
     * Constructor
     *
     * @param commandCode String
     * @param sPage String
     * @param ePage String
     */
    public MenuRegisterAction(String commandCode, String sPage, String ePage) {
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

            // insert receives the MenuData exactly as pack filled it; no field is checked or
            // defaulted in this method.
            menuManager.insert(paramData);

            nextPage = successPage;
            jspMsg.setMessage("Menu registration is successfully completed.");
        } catch (Exception e) {
            // Any exception from packing or insert is printed and not rethrown. The method still
            // returns a PageResponseSender, pointing at errorPage and carrying the failure
            // message.
            e.printStackTrace();

            nextPage = errorPage;
            jspMsg.setMessage("Menu registration is failed.");
        }

        hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
        hsRequest.setAttribute("MESSAGE", jspMsg);
        return new PageResponseSender(nextPage);
    }
}
