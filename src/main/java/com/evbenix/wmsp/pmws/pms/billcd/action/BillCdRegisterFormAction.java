/*
 * Prepares the registration form and saves nothing. It binds request values into a blank
 * billing-code object and into paging data, loads four code lists through CcDtlManager and a
 * partner list through PartnerManager, and places them all in the request for the form page. A
 * failure in any load is caught and selects the error page, and any list not yet reached stays
 * null.
 */
package com.evbenix.wmsp.pmws.pms.billcd.action;

import com.evbenix.wmsp.pmws.bpm.partner.action.manager.PartnerManager;
import com.evbenix.wmsp.pmws.bpm.partner.data.PartnerDataList;
import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.billcd.data.BillCdData;
import com.evbenix.wmsp.pmws.sc.dtlcd.action.manager.CcDtlManager;
import com.evbenix.wmsp.pmws.sc.dtlcd.data.CcDtlListData;

public class BillCdRegisterFormAction extends BillCdAction {
    public BillCdRegisterFormAction() {
        super();
    }

    public BillCdRegisterFormAction(String commandCode) {
        super(commandCode);
    }

    public BillCdRegisterFormAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    public BillCdRegisterFormAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    protected ResponseSender execute() throws Exception {
        PagingParameterData pagingData = new PagingParameterData();
        BillCdData paramData = new BillCdData();
        JspMessage jspMsg = new JspMessage();
        String nextPage = null;
        // Declared before the try so the attributes set after the catch can still refer to them;
        // any list not loaded stays null.
        CcDtlListData prodTypeListData = null, svcSiteListData = null, svcTypeListData = null,
                        svcChnlListData = null;
        PartnerDataList partnerList = null;

        try {
            EntityDataPacker.pack(hsRequest, paramData);
            EntityDataPacker.pack(hsRequest, pagingData);

            // The four calls differ only in the group code passed as the second argument, and the
            // other arguments are null.
            CcDtlManager ccDtlManager = new CcDtlManager();
            prodTypeListData = ccDtlManager.getListData(null, "PT", null, null);
            svcSiteListData = ccDtlManager.getListData(null, "SV", null, null);
            svcTypeListData = ccDtlManager.getListData(null, "ST", null, null);
            svcChnlListData = ccDtlManager.getListData(null, "SC", null, null);

            // BILLING PARTNER 리스트 조회
            PartnerManager partnerManager = new PartnerManager();
            // The arguments are fixed, so this query does not depend on anything in the request.
            partnerList = partnerManager.searchPartner("", "", 1, 1000);

            nextPage = successPage;
            // Only the message text is set on success; the message type stays as the new
            // JspMessage left it.
            jspMsg.setMessage("Billing Code registration is successfully completed.");

        } catch (Exception e) {
            e.printStackTrace();
            nextPage = errorPage;
            jspMsg.setType("SC000RFF");
            jspMsg.setThrowable(e);
            jspMsg.setMessage("Loading Billing Code registration form is failed.");
        }

        hsRequest.setAttribute("PROD_TYPE_LIST_DATA", prodTypeListData);
        hsRequest.setAttribute("SVC_TYPE_LIST_DATA", svcTypeListData);
        hsRequest.setAttribute("SVC_SITE_LIST_DATA", svcSiteListData);
        hsRequest.setAttribute("SVC_CHNL_LIST_DATA", svcChnlListData);
        hsRequest.setAttribute("BP_LIST_DATA", partnerList);

        // The bound input goes back to the page, so the page can read what the request carried.
        hsRequest.setAttribute("PARAM_DATA", paramData);
        hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
        hsRequest.setAttribute("MESSAGE", jspMsg);

        return new PageResponseSender(nextPage);
    }

}
