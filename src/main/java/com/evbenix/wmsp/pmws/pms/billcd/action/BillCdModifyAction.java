/*
 * Updates a billing code from the request's fields and reports the outcome. On success it selects
 * the success page, with a message whose next URL points back to the search screen. Any exception
 * is caught and turned into the error page, with the throwable attached to the message. Either
 * way, the paging parameters and the message are placed in the request.
 */
package com.evbenix.wmsp.pmws.pms.billcd.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.billcd.data.BillCdData;

public class BillCdModifyAction extends BillCdAction {
    public BillCdModifyAction() {
        super();
    }

    public BillCdModifyAction(String commandCode) {
        super(commandCode);
    }

    public BillCdModifyAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    public BillCdModifyAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    protected ResponseSender execute() throws Exception {
        BillCdData paramData = new BillCdData();
        PagingParameterData pagingData = new PagingParameterData();
        JspMessage jspMsg = new JspMessage();
        String nextPage = null;

        try {
            EntityDataPacker.pack(hsRequest, paramData);
            EntityDataPacker.pack(hsRequest, pagingData);

            // The whole bound object goes to update, so every field bound from the request reaches
            // the manager.
            billCdManager.update(paramData);

            nextPage = successPage;
            jspMsg.setType("PMS000MS");
            jspMsg.setNextUrl("#/product/billcd/Search");
            jspMsg.setMessage("Billing Code modification is successfully completed.");

        } catch (Exception e) {
            e.printStackTrace();
            nextPage = errorPage;
            jspMsg.setType("PMS000MF");
            // The caught exception is stored on the message next to the failure text, not
            // rethrown.
            jspMsg.setThrowable(e);
            jspMsg.setMessage("Billing Code modification is failed.");
        }

        // Reached on both paths, because the catch never rethrows.
        hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
        hsRequest.setAttribute("MESSAGE", jspMsg);

        return new PageResponseSender(nextPage);
    }

}
