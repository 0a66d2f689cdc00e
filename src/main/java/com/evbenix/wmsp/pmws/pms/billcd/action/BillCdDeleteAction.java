/*
 * Deletes the billing code named in the request, then puts a success or failure message and the
 * paging parameters into the request and forwards to the success or error page. Any exception from
 * binding or deleting is caught, so execute returns a page response rather than throwing.
 */
package com.evbenix.wmsp.pmws.pms.billcd.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.billcd.data.BillCdData;

public class BillCdDeleteAction extends BillCdAction {
    public BillCdDeleteAction() {
        super();
    }

    public BillCdDeleteAction(String commandCode) {
        super(commandCode);
    }

    public BillCdDeleteAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    public BillCdDeleteAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    protected ResponseSender execute() throws Exception {
        BillCdData paramData = new BillCdData();
        PagingParameterData pagingData = new PagingParameterData();
        JspMessage jspMsg = new JspMessage();
        String nextPage = null;

        try {
            EntityDataPacker.pack(hsRequest, paramData);
            // Paging values are bound as well so they can be put back into the request, which lets
            // the next page keep the caller's list position.
            EntityDataPacker.pack(hsRequest, pagingData);

            // Only the code itself is passed, and the other fields bound into paramData are not
            // used here.
            billCdManager.delete(paramData.getBillCd());

            nextPage = successPage;
            jspMsg.setType("PMS000DS");
            jspMsg.setNextUrl("#/product/billcd/Search");
            jspMsg.setMessage("Billing Code deletion is successfully completed.");

        } catch (Exception e) {
            e.printStackTrace();
            nextPage = errorPage;
            jspMsg.setType("PMS000DF");
            jspMsg.setThrowable(e);
            jspMsg.setMessage("Billing Code deletion is failed.");
        }

        // Set after the try block, so both outcomes expose the same two attributes.
        hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
        hsRequest.setAttribute("MESSAGE", jspMsg);

        return new PageResponseSender(nextPage);
    }
}
