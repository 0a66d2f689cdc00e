/*
 * Prepares the price and service-site choices for a source registration page. It resolves the CP
 * ID through CommonManager, falling back to "0" when none is found. It then loads that CP's price
 * list for the requested source type, followed by the service site list. Both lists go into
 * request attributes, and the type flag, its name, the selected source and the CpID parameter are
 * echoed back.
 */
package com.evbenix.wmsp.pmws.pms.source.register.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.ArrayList;

public class SourceRegSrc3Action extends SourceRegAction {

    public SourceRegSrc3Action() {
        super();
    }

    public SourceRegSrc3Action(String commandCode) {
        super(commandCode);
    }

    public SourceRegSrc3Action(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    public SourceRegSrc3Action(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    @Override
    protected ResponseSender execute() throws Exception {
        ArrayList pricearr = new ArrayList();
        ArrayList servicesitearr = new ArrayList();

        String nextPage = null;
        JspMessage jspMessage = new JspMessage();
        nextPage = this.successPage;

        String selectedSourceTypeFlg = null;
        selectedSourceTypeFlg = this.hsRequest.getParameter("selectedSourceTypeFlg");
        String CpID = new CommonManager().getCpId(this.hsRequest);
        // A null CP ID becomes "0", so priceByCP always receives a non-null value.
        if (CpID == null)
            CpID = "0";
        // Prices are loaded before sites. If priceByCP throws, SiteList is never set and the
        // response switches to errorPage with the failure message.
        try {
            pricearr = this.sourceRegManager.priceByCP(CpID, selectedSourceTypeFlg);
            this.hsRequest.setAttribute("PriceList", pricearr);
            servicesitearr = this.sourceRegManager.serviceSiteList();
            this.hsRequest.setAttribute("SiteList", servicesitearr);
            jspMessage.setMessage("Message of success");
        } catch (Exception e) {
            e.printStackTrace();
            jspMessage.setMessage("Message of fail");
            nextPage = this.errorPage;
        }

        this.hsRequest.setAttribute("selectedSourceTypeFlg", this.hsRequest.getParameter("selectedSourceTypeFlg"));
        this.hsRequest.setAttribute("selectedSourceTypeFlgNM", this.hsRequest.getParameter("selectedSourceTypeFlgNM"));
        this.hsRequest.setAttribute("selectedSource", this.hsRequest.getParameter("selectedSource"));
        // This echoes the raw CpID request parameter, not the resolved value that was passed to
        // priceByCP.
        this.hsRequest.setAttribute("CpID", this.hsRequest.getParameter("CpID"));
        this.hsRequest.setAttribute("message", jspMessage);

        return new PageResponseSender(nextPage);
    }
}
