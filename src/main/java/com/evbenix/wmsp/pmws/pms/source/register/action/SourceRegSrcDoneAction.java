/*
 * Collects billing, discount and site parameters from the HTTP request, resolves a CP id and user
 * id with fallback values, and passes them all to sourceSrcRegister on the inherited manager. The
 * outcome decides the page: success stores the manager's result list, and failure switches to the
 * error page. Both paths attach a status message and the selected type flags for the page to
 * render.
 */
package com.evbenix.wmsp.pmws.pms.source.register.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.ArrayList;

public class SourceRegSrcDoneAction extends SourceRegAction {

    public SourceRegSrcDoneAction() {
        super();
    }

    public SourceRegSrcDoneAction(String commandCode) {
        super(commandCode);
    }

    public SourceRegSrcDoneAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    public SourceRegSrcDoneAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    @Override
    protected ResponseSender execute() throws Exception {
        // Replaced by the manager's result, and published as ResultList only when the call
        // succeeds.
        ArrayList registerresultarr = new ArrayList();

        String nextPage = null;
        JspMessage jspMessage = new JspMessage();
        // Success is the default; only the catch block switches to errorPage.
        nextPage = this.successPage;

        String selectedSource = this.hsRequest.getParameter("selectedSource");
        String selectedSourceTypeFlg = this.hsRequest.getParameter("selectedSourceTypeFlg");
        String billCd = this.hsRequest.getParameter("billCd");
        String dcFlg = this.hsRequest.getParameter("dcFlg");
        String dcRate = this.hsRequest.getParameter("dcRate");
        String dcBillCd = this.hsRequest.getParameter("dcBillCd");
        String dcDTFrom = this.hsRequest.getParameter("dcDTFrom");
        String dcDTTo = this.hsRequest.getParameter("dcDTTo");
        String svcSiteCD = this.hsRequest.getParameter("svcSiteCD");
        String CpID = new CommonManager().getCpId(this.hsRequest);
        // getCpId can return null, so "0" is passed to the manager instead.
        if (CpID == null)
            CpID = "0";
        String usrId = ((com.evbenix.wmsp.pmws.sc.security.Authenticator) this.hsRequest.getAttribute("_WMSP_AUTHENTICATOR_")).getUsrId();
        if (usrId == null)
            usrId = "sample.user";        
        
        try {
            registerresultarr = this.sourceRegManager.sourceSrcRegister(selectedSource, selectedSourceTypeFlg, billCd, dcFlg, dcRate, dcBillCd, dcDTFrom, dcDTTo, svcSiteCD, CpID,usrId);
            this.hsRequest.setAttribute("ResultList", registerresultarr);
            jspMessage.setMessage("Message of success");
        } catch (Exception e) {
            e.printStackTrace();
            jspMessage.setMessage("Message of fail");
            nextPage = this.errorPage;
        }

        // Set on both paths, copied straight from the request parameters so the next page can show
        // the selected type and its name.
        this.hsRequest.setAttribute("selectedSourceTypeFlg", this.hsRequest.getParameter("selectedSourceTypeFlg"));
        this.hsRequest.setAttribute("selectedSourceTypeFlgNM", this.hsRequest.getParameter("selectedSourceTypeFlgNM"));
        this.hsRequest.setAttribute("message", jspMessage);

        return new PageResponseSender(nextPage);
    }
}
