/*
 * Loads one billing code record for a view page, along with four detail-code lists and a partner
 * list that the page uses to fill its selectors. execute packs request parameters into the record,
 * a second copy of the request values and the paging data. It then fetches the stored record,
 * either by code alone or by the full key, and picks the next page from the nextJsp parameter or
 * the configured success page. Every result is set as a request attribute on both the success and
 * error paths.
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

public class BillCdViewAction extends BillCdAction {
    public BillCdViewAction() {
        super();
    }

    public BillCdViewAction(String commandCode) {
        super(commandCode);
    }

    public BillCdViewAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    public BillCdViewAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    protected ResponseSender execute() throws Exception {
        BillCdData data = new BillCdData();
        // paramData keeps the raw request values because data is replaced by the lookup result, so
        // the page receives both.
        BillCdData paramData = new BillCdData();
        CcDtlListData prodTypeListData = null, svcSiteListData = null, svcTypeListData = null,
                        svcChnlListData = null;
        PartnerDataList partnerList = null;
        PagingParameterData pagingData = new PagingParameterData();
        JspMessage jspMsg = new JspMessage();
        String nextPage = null;
        // A missing nextJsp becomes an empty string, so the later check falls through to
        // successPage.
        String nextJsp =
            (hsRequest.getParameter("nextJsp") != null) ? hsRequest.getParameter("nextJsp") : "";

        try {
            EntityDataPacker.pack(hsRequest, data);
            EntityDataPacker.pack(hsRequest, paramData);
            EntityDataPacker.pack(hsRequest, pagingData);

            // without a partner id, look up by billing code alone
            if (data.getBpId() < 0)
                data = billCdManager.getData(data.getBillCd());
            else {
                // With a partner id present, the record is looked up by code, partner, service
                // channel, service site and product type together.
                data =
                    billCdManager.getData(data.getBillCd(), data.getBpId(), data.getSvcChnlCd(),
                        data.getSvcSiteCd(), data.getProdTypeCd());
            }

            CcDtlManager ccDtlManager = new CcDtlManager();
            // Each call fetches the detail-code list for one group code, filling the product type,
            // service site, service type and service channel lists in turn.
            prodTypeListData = ccDtlManager.getListData(null, "PT", null, null);
            svcSiteListData = ccDtlManager.getListData(null, "SV", null, null);
            svcTypeListData = ccDtlManager.getListData(null, "ST", null, null);
            svcChnlListData = ccDtlManager.getListData(null, "SC", null, null);

            // BILLING PARTNER 리스트 조회
            PartnerManager partnerManager = new PartnerManager();
            // Called with two empty strings, 1 and 1000; the result fills the billing partner list
            // attribute.
            partnerList = partnerManager.searchPartner("", "", 1, 1000);

            if (nextJsp != null && !nextJsp.equals("")) {
                nextPage = nextJspPage(nextJsp);
            } else {
                nextPage = successPage;
            }
            // This message is reached only after every lookup above has returned without throwing.
            jspMsg.setMessage("Billing Code registration is successfully completed.");
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the error page replaces any page chosen above, and the message carries
            // the exception.
            nextPage = errorPage;
            jspMsg.setType("PMS000VF");
            jspMsg.setThrowable(e);
            jspMsg.setMessage("Billing Code registration is failed.");
        }

        // If the exception came early, data still holds the packed request values, and any list
        // not yet loaded is set as null.
        hsRequest.setAttribute("VIEW_DATA", data);
        hsRequest.setAttribute("PARAM_DATA", paramData);
        hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
        hsRequest.setAttribute("MESSAGE", jspMsg);
        hsRequest.setAttribute("PROD_TYPE_LIST_DATA", prodTypeListData);
        hsRequest.setAttribute("SVC_TYPE_LIST_DATA", svcTypeListData);
        hsRequest.setAttribute("SVC_SITE_LIST_DATA", svcSiteListData);
        hsRequest.setAttribute("SVC_CHNL_LIST_DATA", svcChnlListData);
        hsRequest.setAttribute("BP_LIST_DATA", partnerList);

        return new PageResponseSender(nextPage);
    }

}
