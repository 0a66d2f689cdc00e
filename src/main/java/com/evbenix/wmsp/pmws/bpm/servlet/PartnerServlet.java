/*
 * Builds the partner screens' action table when initAction runs. It registers eleven actions in
 * the inherited actionFactory, each with a command name, the JSP shown on success and the shared
 * error page.
 */
package com.evbenix.wmsp.pmws.bpm.servlet;

import com.evbenix.wmsp.pmws.bpm.partner.action.PartnerBillListAction;
import com.evbenix.wmsp.pmws.bpm.partner.action.PartnerDeleteAction;
import com.evbenix.wmsp.pmws.bpm.partner.action.PartnerExcelDownAction;
import com.evbenix.wmsp.pmws.bpm.partner.action.PartnerListAction;
import com.evbenix.wmsp.pmws.bpm.partner.action.PartnerModifyAction;
import com.evbenix.wmsp.pmws.bpm.partner.action.PartnerNameCheckAction;
import com.evbenix.wmsp.pmws.bpm.partner.action.PartnerRegisterAction;
import com.evbenix.wmsp.pmws.bpm.partner.action.PartnerSearchAction;
import com.evbenix.wmsp.pmws.bpm.partner.action.PartnerViewAction;
import com.evbenix.wmsp.pmws.common.servlet.PmwsServlet;

/**
 * The business partners controller, mapped on /partner/*.
 */
public class PartnerServlet extends PmwsServlet {

    /**
     * Every action below gets this error page, so changing it changes the error view for all
     * eleven commands.
     */
    private static final String ERROR = "#/bpm/bpmError.jsp";

    protected void initAction() throws Exception {
        // Each action is built with its name first, then its success page, then the error page.
        actionFactory.putAction(new PartnerSearchAction("Search", "#/bpm/partner/partnerSearch.jsp", ERROR));
        actionFactory.putAction(new PartnerListAction("List", "#/bpm/partner/partnerList.jsp", ERROR));
        actionFactory.putAction(new PartnerViewAction("View", "#/bpm/partner/partnerView.jsp", ERROR));
        // the register form is the register action called with isFrm=Y
        actionFactory.putAction(new PartnerRegisterAction("RegisterForm", "#/bpm/partner/partnerRegFrm.jsp", ERROR));
        // Register and RegisterForm are separate instances of the same class that differ only in
        // name and success page.
        actionFactory.putAction(new PartnerRegisterAction("Register", "#/bpm/partner/partnerRegDone.jsp", ERROR));
        actionFactory.putAction(new PartnerNameCheckAction("NameCheck", "#/bpm/partner/partnerNameCheck.jsp", ERROR));
        // the modify form is the view action on the form page
        actionFactory.putAction(new PartnerViewAction("ModifyForm", "#/bpm/partner/partnerModFrm.jsp", ERROR));
        // Modify saves the changes and shows the done page, which is separate from ModifyForm
        // above.
        actionFactory.putAction(new PartnerModifyAction("Modify", "#/bpm/partner/partnerModDone.jsp", ERROR));
        actionFactory.putAction(new PartnerDeleteAction("Delete", "#/bpm/partner/partnerDelDone.jsp", ERROR));
        actionFactory.putAction(new PartnerBillListAction("BillList", "#/bpm/partner/partnerBillList.jsp", ERROR));
        // ExcelDown also ends on a JSP page, like the list actions.
        actionFactory.putAction(new PartnerExcelDownAction("ExcelDown", "#/bpm/partner/partnerExcel.jsp", ERROR));
    }
}
