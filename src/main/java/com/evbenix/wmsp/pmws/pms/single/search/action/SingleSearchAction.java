/*
 * Handles one request for the single-product search screen. It reads the search, paging and
 * status-change parameters from the request, then either applies a status change to the selected
 * products or runs a paged search. Results reach the page only as request attributes, and the
 * returned PageResponseSender names the page to render. hsRequest, singleManager,
 * singleRegManager, successPage and errorPage are not declared here and are used as inherited from
 * SingleAction.
 */
package com.evbenix.wmsp.pmws.pms.single.search.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.ArrayList;

/**
 * Each constructor only forwards its arguments to the matching SingleAction constructor, so which
 * pages apply depends on the constructor a caller picks.
 */
public class SingleSearchAction extends SingleAction {

    public SingleSearchAction() {
        super();
    }

    public SingleSearchAction(String commandCode) {
        super(commandCode);
    }

    public SingleSearchAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    public SingleSearchAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    /**
     * nextPage starts as successPage. It becomes the change-done page after a status change, or
     * errorPage if either branch throws.
     */
    protected ResponseSender execute() throws Exception {
        String nextPage = null;
        JspMessage jspMessage = new JspMessage();

        nextPage = successPage;

        int totalCount = 0;

        String srchSelect = null;
        String srchTxt = null;
        String statusCD = null;
        String CpID = null;
        String labelID = null;
        String prodConfID = null;
        String selectedProduct = null;
        String selectedAlbum = null;
        String chgStatus = null;
        String isDefSingleSiblingFlg = null;
        String isDefAlbumSiblingFlg = null;
        String isDefGroupSiblingFlg = null;
        String reasonCode = null;
        String usrId = null;

        int pageNumber = 1;
        int blockSize = 10;

        srchSelect = hsRequest.getParameter("srchSelect");
        srchTxt = hsRequest.getParameter("srchTxt");

        // A missing srchTxt becomes empty so the escaping below never runs on null. The slash is
        // doubled first so that the slashes added for '_' and '%' are not doubled again: A_1%/b
        // becomes A_1%//b, then A/_1%//b, then A/_1/%//b, and A/_1/%//B after upper-casing.
        if (srchTxt == null) {
            srchTxt = "";
        }

        // escape LIKE wildcards with '/' as the escape character
        srchTxt = srchTxt.replaceAll("/", "//").replaceAll("_", "/_").replaceAll("%", "/%").toUpperCase();
        statusCD = hsRequest.getParameter("statusCD");

        // CpID is resolved by CommonManager from the request, not read from the CpID parameter
        // that is echoed back further down.
        CpID = new CommonManager().getCpId(hsRequest);
        labelID = hsRequest.getParameter("labelID");
        prodConfID = hsRequest.getParameter("prodConfID");

        selectedProduct = hsRequest.getParameter("selectedProduct");
        selectedAlbum = hsRequest.getParameter("selectedAlbum");

        chgStatus = hsRequest.getParameter("chgStatus");
        isDefSingleSiblingFlg = hsRequest.getParameter("isDefSingleSiblingFlg");
        isDefAlbumSiblingFlg = hsRequest.getParameter("isDefAlbumSiblingFlg");
        isDefGroupSiblingFlg = hsRequest.getParameter("isDefGroupSiblingFlg");
        reasonCode = hsRequest.getParameter("reasonCode");

        usrId = ((com.evbenix.wmsp.pmws.sc.security.Authenticator) hsRequest.getAttribute("_WMSP_AUTHENTICATOR_")).getUsrId();

        // A null or empty user ID falls back to a fixed placeholder, so changeStatus never
        // receives an empty user.
        if (usrId == null || usrId.equals("")) {
            usrId = "sample.user";
        }

        // A missing or empty pNum or bSize falls back to page 1 or 10 rows. A non-numeric value
        // makes Integer.parseInt throw here, before the try block, so the exception leaves execute
        // instead of selecting errorPage.
        pageNumber =
            hsRequest.getParameter("pNum") != null
                && !hsRequest.getParameter("pNum").equals("") ?
                    Integer.parseInt(hsRequest.getParameter("pNum")) :    1;
        blockSize =
            hsRequest.getParameter("bSize") != null
                && !hsRequest.getParameter("bSize").equals("") ?
                    Integer.parseInt(hsRequest.getParameter("bSize")) : 10;

        try {
            // A non-empty selectedProduct switches the request from searching to changing status.
            // selectedAlbum and the flag parameters are passed along unchecked.
            if (selectedProduct != null && selectedProduct.length() > 0) {
                ArrayList resultMessageArray =
                    singleManager.changeStatus(
                        selectedProduct,
                        selectedAlbum,
                        statusCD,
                        chgStatus,
                        CpID,
                        isDefSingleSiblingFlg,
                        isDefAlbumSiblingFlg,
                        isDefGroupSiblingFlg,
                        reasonCode,
                        usrId);
                hsRequest.setAttribute("ResultList", resultMessageArray);
                nextPage = "#/pms/single/sngSrchChgDone.jsp";
            } else {
                ArrayList singleSearchArray =
                    singleManager.singleSearch(srchSelect, srchTxt, statusCD, CpID, labelID, prodConfID, pageNumber, blockSize);

                hsRequest.setAttribute("SearchList", singleSearchArray);

                // The count query runs only when this page has rows, so an empty page reports a
                // total of 0 without a second query.
                if (singleSearchArray.size() != 0) {
                    totalCount =
                        singleManager.singleSearchTotalCount(srchSelect, srchTxt, statusCD, CpID, labelID, prodConfID);
                } else {
                    totalCount = 0;
                }

                hsRequest.setAttribute("totalCount", new Integer(totalCount));

                // The configuration list is loaded with a fixed type code and the resolved CpID,
                // and only the search branch sets it.
                ArrayList singeConfArray = singleRegManager.prodConfigSearch("PT000001", CpID);

                hsRequest.setAttribute("ConfList", singeConfArray);
            }

            jspMessage.setMessage("Message of success");
        } catch (Exception e) {
            e.printStackTrace();
            jspMessage.setMessage("Message of fail");
            nextPage = errorPage;
        }
        // These attributes copy the raw parameters, not the escaped, upper-cased srchTxt or the
        // parsed paging values, so the page redisplays what was submitted. They are set on both
        // success and failure.
        hsRequest.setAttribute("srchSelect", hsRequest.getParameter("srchSelect"));
        hsRequest.setAttribute("srchTxt", hsRequest.getParameter("srchTxt"));
        hsRequest.setAttribute("statusCD", hsRequest.getParameter("statusCD"));
        hsRequest.setAttribute("CpID", hsRequest.getParameter("CpID"));
        hsRequest.setAttribute("labelID", hsRequest.getParameter("labelID"));
        hsRequest.setAttribute("prodConfID", hsRequest.getParameter("prodConfID"));
        hsRequest.setAttribute("bSize", hsRequest.getParameter("bSize"));
        hsRequest.setAttribute("pNum", hsRequest.getParameter("pNum"));
        hsRequest.setAttribute("chgStatus", hsRequest.getParameter("chgStatus"));

        hsRequest.setAttribute("message", jspMessage);
        return new PageResponseSender(nextPage);
    }
}
