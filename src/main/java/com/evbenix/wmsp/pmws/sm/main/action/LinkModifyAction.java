/*
 * Updates or displays one link. With SUB_COMMAND "BM", the packed LinkData is saved through
 * LinkManager.updateLinkInfo, and a ResponseData reports success or failure with the link list as
 * the next page. With any other value, the link is loaded through getLinkInfo and placed on the
 * request for display. The form is parsed before either branch runs.
 */
package com.evbenix.wmsp.pmws.sm.main.action;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sm.board.action.helper.ShopStrPrint;
import com.evbenix.wmsp.pmws.sm.main.action.helper.LinkDataPacker;
import com.evbenix.wmsp.pmws.sm.main.action.manager.LinkManager;
import com.evbenix.wmsp.pmws.sm.main.data.LinkData;
import com.evbenix.wmsp.pmws.sm.main.data.ResponseData;

import java.util.Map;

public class LinkModifyAction extends ShopMainAction {

    public LinkModifyAction() {
    }

    public LinkModifyAction(String commandCode) {
        super(commandCode);
    }

    public LinkModifyAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    public LinkModifyAction(String commandCode, String successPage,
            String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    @Override
    protected ResponseSender execute() throws Exception {

        MultipartRequestHelper multipartRequestHelper = null;
        Map parameterMap = null;
        String subCommand = null;
        String nextPage = null;

        linkManager = new LinkManager();

        JspMessage jspMessage = new JspMessage();
        ResponseData responseData = new ResponseData();

        multipartRequestHelper = new MultipartRequestHelper();
        // Outside any try, so parse failures propagate to the caller.
        parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
        ShopStrPrint.shopPrint(parameterMap);

        // Read from the raw request, not from parameterMap.
        subCommand = hsRequest.getParameter("SUB_COMMAND");

        // default
        nextPage = successPage;

        if ("BM".equals(subCommand)) {
            try {
                LinkData linkData = packLinkDataFromRequest(parameterMap);
                // linkData is not reassigned here, so the request receives the submitted values
                // rather than anything returned by the manager.
                linkManager.updateLinkInfo(linkData);

                hsRequest.setAttribute(
                        "linkData",
                        linkData);
                jspMessage.setMessage("Message of success");
                responseData.setResponseMsg("Entered link information is successfully modified.");
                responseData.setActFlag("Y");
                responseData.setNextPage("/Shop/Main/LinkList");
            } catch (WMSPException wme) {
                wme.printStackTrace();
                jspMessage.setMessage("Message of fail");
                nextPage = errorPage;
                responseData.setResponseMsg("Sorry, your modify request is failed.");
                // Failures put the exception text in the extra message and set flag "N". The two
                // catch blocks differ only in the exception type they catch.
                responseData.setExtMsg(wme.getMessage());
                responseData.setActFlag("N");
                responseData.setNextPage("/Shop/Main/LinkList");
            } catch (Exception e) {
                e.printStackTrace();
                jspMessage.setMessage("Message of fail");
                nextPage = errorPage;
                responseData.setResponseMsg("Sorry, your modify request is failed.");
                responseData.setExtMsg(e.getMessage());
                responseData.setActFlag("N");
                responseData.setNextPage("/Shop/Main/LinkList");
            }
        } else {
            try {
                LinkData linkData = packLinkDataFromRequest(parameterMap);
                // Passes null as the second argument, and the returned LinkData replaces the
                // packed key.
                linkData = linkManager.getLinkInfo(linkData, null);
                responseData.setResponseMsg("");

                hsRequest.setAttribute(
                        "linkData",
                        linkData);

                jspMessage.setMessage("Message of success");
            } catch (Exception e) {
                e.printStackTrace();
                jspMessage.setMessage(e.getMessage());
                nextPage = errorPage;
                throw new Exception(e.getMessage(), new Exception());
            }
        }

        hsRequest.setAttribute("responseData", responseData);

        hsRequest.setAttribute("message", jspMessage.getMessage());

        return new PageResponseSender(nextPage);
    }

    /**
     * Unlike the delete action's version, no image list is built here. Packer failures are printed
     * and null is returned.
     */
    private LinkData packLinkDataFromRequest(Map parameterMap) {

        LinkDataPacker linkDataPacker = new LinkDataPacker();

        LinkData linkData = null;
        try {
            linkData = linkDataPacker.pack(parameterMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return linkData;
    }
}
