/*
 * Forwards to a page without reading or changing any menu; the menuManager set up by the parent
 * constructor is never called. Only the paging data is packed from the request, and it is stored
 * together with a JspMessage for the page.
 */
package com.evbenix.wmsp.pmws.sc.menu.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

public class MenuRegisterFormAction extends MenuAction {

    /**
     * Constructor
     */
    public MenuRegisterFormAction() {
        super();
    }

    /**
     * Constructor
     *
     * @param commandCode String
     */
    public MenuRegisterFormAction(String commandCode) {
        super(commandCode);
    }

    /**
     * Constructor
     *
     * @param commandCode String
     * @param sPage String
     */
    public MenuRegisterFormAction(String commandCode, String sPage) {
        super(commandCode, sPage);
    }

    /**
     * Constructor
     *
     * @param commandCode String
     * @param sPage String
     * @param ePage String
     */
    public MenuRegisterFormAction(String commandCode, String sPage, String ePage) {
        super(commandCode, sPage, ePage);
    }

    /**
     * Perform business logic
     *
     * @return ResponseSender
     * @throws Exception error will occur during execution
     */
    protected ResponseSender execute() throws Exception {
        PagingParameterData pagingData = new PagingParameterData();
        JspMessage jspMsg = new JspMessage();
        String nextPage = null;

        try {
            // Packing is the only step in the try, so it alone decides whether nextPage is
            // successPage or errorPage.
            EntityDataPacker.pack(hsRequest, pagingData);
            
            nextPage = successPage;
            jspMsg.setMessage("CommonCode registration is successfully completed.");
        } catch (Exception e) {
            e.printStackTrace();

            nextPage = errorPage;
            jspMsg.setMessage("CommonCode registration is failed.");
        }

        // LIST_DATA is always given null here, so a page reading that attribute gets no list from
        // this action.
        hsRequest.setAttribute("LIST_DATA", null);
        hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
        hsRequest.setAttribute("MESSAGE", jspMsg);
        // Both branches assign nextPage, so the response never gets a null page name.
        return new PageResponseSender(nextPage);
    }
}
