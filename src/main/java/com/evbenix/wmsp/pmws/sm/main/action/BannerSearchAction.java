/*
 * Serves banner lookups chosen by SUB_COMMAND. "BDR", "PREV" and "NEXT" pack the multipart form
 * into a BannerData and fetch one banner through getBannerInfo, passing null, "PREV" or "NEXT" as
 * the second argument. "FL" packs a BannerListData from the form and fetches a list plus the "SB"
 * category list. Any other value fetches a list from a fixed BannerListData without parsing the
 * form. Each branch catches its own exceptions and then switches to errorPage with a message built
 * from the exception.
 */
package com.evbenix.wmsp.pmws.sm.main.action;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sm.board.action.helper.ShopStrPrint;
import com.evbenix.wmsp.pmws.sm.main.action.helper.BannerDataPacker;
import com.evbenix.wmsp.pmws.sm.main.action.helper.BannerListDataPacker;
import com.evbenix.wmsp.pmws.sm.main.action.manager.BannerManager;
import com.evbenix.wmsp.pmws.sm.main.data.BannerData;
import com.evbenix.wmsp.pmws.sm.main.data.BannerListData;
import com.evbenix.wmsp.pmws.sm.main.data.ResponseData;

import java.util.Map;

public class BannerSearchAction extends ShopMainAction {

    public BannerSearchAction() {
    }

    public BannerSearchAction(String commandCode) {
        super(commandCode);
    }

    public BannerSearchAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    public BannerSearchAction(String commandCode, String successPage,
            String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    @Override
    protected ResponseSender execute() throws Exception {

        MultipartRequestHelper multipartRequestHelper = null;
        // The inherited bannerManager is replaced on every call.
        bannerManager = new BannerManager();
        Map parameterMap = null;
        String subCommand = null;
        String nextPage = null;

        JspMessage jspMessage = new JspMessage();
        ResponseData responseData = new ResponseData();

        // The literals are compared with equals against this value, so a missing SUB_COMMAND
        // (null) matches no literal and falls to the final else branch.
        subCommand = hsRequest.getParameter("SUB_COMMAND");

        // default
        nextPage = successPage;

        // The single-banner branches store their result as "bannerData", and the list branches as
        // "bannerListData".
        if ("BDR".equals(subCommand)) {
            try {
                multipartRequestHelper = new MultipartRequestHelper();
                parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
                ShopStrPrint.shopPrint(parameterMap);

                BannerData bannerData = packBannerDataFromRequest(parameterMap);
                // The packed BannerData serves as the lookup key and is replaced by the manager's
                // result. The second argument is null here and "PREV" or "NEXT" in the next two
                // branches, which otherwise run the same steps.
                bannerData = bannerManager.getBannerInfo(bannerData, null);

                responseData.setResponseMsg("");

                hsRequest.setAttribute(
                        "bannerData",
                        bannerData);
                jspMessage.setMessage("Message of success");
            } catch (WMSPException e) {
                e.printStackTrace();
                jspMessage.setMessage("Message of fail");
                nextPage = errorPage;
                // The message is the prefix followed by e.getMessage(). When the exception has no
                // message, StringBuilder appends "null", giving "Banner Search Fail:null".
                responseData.setResponseMsg(new StringBuilder("Banner Search Fail:").append(e.getMessage()).toString());
            } catch (Exception e) {
                e.printStackTrace();
                jspMessage.setMessage("Message of fail");
                nextPage = errorPage;
                responseData.setResponseMsg(new StringBuilder("Banner Delete Fail:").append(e.getMessage()).toString());
            }
        } else if (("PREV").equals(subCommand)) {
            try {
                multipartRequestHelper = new MultipartRequestHelper();
                parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
                ShopStrPrint.shopPrint(parameterMap);

                BannerData bannerData = packBannerDataFromRequest(parameterMap);
                bannerData = bannerManager.getBannerInfo(bannerData, "PREV");

                responseData.setResponseMsg("");

                hsRequest.setAttribute(
                        "bannerData",
                        bannerData);
                jspMessage.setMessage("Message of success");
            } catch (WMSPException e) {
                e.printStackTrace();
                jspMessage.setMessage("Message of fail");
                nextPage = errorPage;
                responseData.setResponseMsg(new StringBuilder("Banner Search Fail:").append(e.getMessage()).toString());
            } catch (Exception e) {
                e.printStackTrace();
                jspMessage.setMessage("Message of fail");
                nextPage = errorPage;
                responseData.setResponseMsg(new StringBuilder("Banner Delete Fail:").append(e.getMessage()).toString());
            }
        } else if (("NEXT").equals(subCommand)) {
            try {
                multipartRequestHelper = new MultipartRequestHelper();
                parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
                ShopStrPrint.shopPrint(parameterMap);

                BannerData bannerData = packBannerDataFromRequest(parameterMap);
                bannerData = bannerManager.getBannerInfo(bannerData, "NEXT");

                responseData.setResponseMsg("");

                hsRequest.setAttribute(
                        "bannerData",
                        bannerData);
                jspMessage.setMessage("Message of success");
            } catch (WMSPException e) {
                e.printStackTrace();
                jspMessage.setMessage("Message of fail");
                nextPage = errorPage;
                responseData.setResponseMsg(new StringBuilder("Banner Search Fail:").append(e.getMessage()).toString());
            } catch (Exception e) {
                e.printStackTrace();
                jspMessage.setMessage("Message of fail");
                nextPage = errorPage;
                responseData.setResponseMsg(new StringBuilder("Banner Delete Fail:").append(e.getMessage()).toString());
            }
        } else if ("FL".equals(subCommand)) {

            try {
                multipartRequestHelper = new MultipartRequestHelper();
                parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
                ShopStrPrint.shopPrint(parameterMap);

                // Returns null if BannerListDataPacker throws, and that null is then passed to
                // getBannerListInfo.
                BannerListData bannerListData = packBannerListDataFromRequest(parameterMap);
                bannerListData = bannerManager.getBannerListInfo(bannerListData);
                responseData.setResponseMsg("");

                hsRequest.setAttribute(
                        "bannerListData",
                        bannerListData);
                // The category list is set only in the two list branches. The single-banner
                // branches leave it unset.
                hsRequest.setAttribute("categoryList", bannerManager.getCategoryList("SB"));

                jspMessage.setMessage("Message of success");
            } catch (WMSPException e) {
                e.printStackTrace();
                jspMessage.setMessage("Message of fail");
                nextPage = errorPage;
                responseData.setResponseMsg(new StringBuilder("Banner Search Fail:").append(e.getMessage()).toString());
            } catch (Exception e) {
                e.printStackTrace();
                jspMessage.setMessage("Message of fail");
                nextPage = errorPage;
                responseData.setResponseMsg(new StringBuilder("Banner Search Fail:").append(e.getMessage()).toString());
            }
        } else {
            try {
                // Without a recognised sub-command, the list is built from fixed constructor
                // values 1, 10 and "B" instead of request parameters.
                BannerListData bannerListData = new BannerListData(1, 10, "B");
                bannerListData = bannerManager.getBannerListInfo(bannerListData);
                responseData.setResponseMsg("");
                hsRequest.setAttribute(
                        "bannerListData",
                        bannerListData);
                hsRequest.setAttribute("categoryList", bannerManager.getCategoryList("SB"));

                jspMessage.setMessage("Message of success");
            } catch (WMSPException e) {
                e.printStackTrace();
                jspMessage.setMessage("Message of fail");
                nextPage = errorPage;
                responseData.setResponseMsg(new StringBuilder("Banner Search Fail:").append(e.getMessage()).toString());
            } catch (Exception e) {
                e.printStackTrace();
                jspMessage.setMessage("Message of fail");
                nextPage = errorPage;
                responseData.setResponseMsg(new StringBuilder("Banner Search Fail:").append(e.getMessage()).toString());
            }
        }

        // Set after the branches, so the page receives a ResponseData in every outcome, with an
        // empty message on success.
        hsRequest.setAttribute("responseData", responseData);

        // Only nextPage differs between outcomes. An exception thrown inside a branch is caught
        // there, so only code outside the branches can make execute throw.
        return new PageResponseSender(nextPage);
    }

    /**
     * Packer failures are printed and swallowed, and the caller receives null.
     */
    private BannerListData packBannerListDataFromRequest(Map parameterMap) {

        BannerListDataPacker bannerListDataPacker = new BannerListDataPacker();

        BannerListData bannerListData = null;
        try {
            bannerListData = bannerListDataPacker.pack(parameterMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bannerListData;
    }

    /**
     * Same pattern as the list packer: any exception from BannerDataPacker yields null.
     */
    private BannerData packBannerDataFromRequest(Map parameterMap) {

        BannerDataPacker bannerDataPacker = new BannerDataPacker();

        BannerData bannerData = null;
        try {
            bannerData = bannerDataPacker.pack(parameterMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bannerData;
    }
}
