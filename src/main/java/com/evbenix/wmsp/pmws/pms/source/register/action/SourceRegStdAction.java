/*
 * Opens the standard source registration page by storing an empty list as the ConfList attribute
 * and forwarding to successPage.
 */
package com.evbenix.wmsp.pmws.pms.source.register.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.ArrayList;

public class SourceRegStdAction extends SourceRegAction {

    public SourceRegStdAction() {
        super();
    }

    public SourceRegStdAction(String commandCode) {
        super(commandCode);
    }

    public SourceRegStdAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    public SourceRegStdAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    @Override
    protected ResponseSender execute() throws Exception {
        String nextPage = null;
        JspMessage jspMessage = new JspMessage();
        nextPage = this.successPage;

        String CpID = null;
        CpID = new CommonManager().getCpId(this.hsRequest);

        try {
            // ConfList is a new empty list here, so the page receives a non-null list with no
            // rows.
            ArrayList singeConfArray = new ArrayList();
            this.hsRequest.setAttribute("ConfList", singeConfArray);
            jspMessage.setMessage("Message of success");
        } catch (Exception e) {
            e.printStackTrace();
            jspMessage.setMessage("Message of fail");
            nextPage = this.errorPage;
        }

        // Unlike the search actions in this package, this one echoes no request parameters back as
        // attributes before forwarding.
        return new PageResponseSender(nextPage);
    }
}
