/*
 * Deletes link entries. The multipart form is packed into a LinkData whose image list is built
 * from its trimmed ImgIDChk value. LinkManager.deleteLinkInfo performs the delete and returns the
 * ResponseData shown to the page. On failure the page switches to errorPage with a fixed "not
 * deleted" message. Both outcomes set action flag "Y" and point the next page at the link list.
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

public class LinkDeleteAction extends ShopMainAction {

    public LinkDeleteAction() {
    }

    public LinkDeleteAction(String commandCode) {
        super(commandCode);
    }

    public LinkDeleteAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    public LinkDeleteAction(String commandCode, String successPage,
            String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    @Override
    protected ResponseSender execute() throws Exception {

        MultipartRequestHelper multipartRequestHelper = null;
        Map parameterMap = null;
        String nextPage = null;

        linkManager = new LinkManager();

        JspMessage jspMessage = new JspMessage();
        ResponseData responseData = new ResponseData();

        multipartRequestHelper = new MultipartRequestHelper();
        // Parsed outside the try, so a failure reading the multipart body leaves execute uncaught.
        parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
        ShopStrPrint.shopPrint(parameterMap);

        // default
        nextPage = successPage;

        try {
            LinkData linkData = packLinkDataFromRequest(parameterMap);
            // The local ResponseData is replaced by the manager's return value, so on success the
            // message comes from deleteLinkInfo, not from this method.
            responseData = linkManager.deleteLinkInfo(linkData);

            hsRequest.setAttribute(
                    "linkData",
                    linkData);
            responseData.setActFlag("Y");
            responseData.setNextPage("/Shop/Main/LinkList");
        } catch (WMSPException e) {
            e.printStackTrace();
            jspMessage.setMessage("Message of fail");
            nextPage = errorPage;
            responseData.setResponseMsg("Selected items are not deleted.");
            responseData.setActFlag("Y");
            responseData.setNextPage("/Shop/Main/LinkList");
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the WMSPException case, the page message here is the exception's own text.
            jspMessage.setMessage(e.getMessage());
            nextPage = errorPage;
            responseData.setResponseMsg("Selected items are not deleted.");
            responseData.setActFlag("Y");
            responseData.setNextPage("/Shop/Main/LinkList");
        }

        hsRequest.setAttribute("responseData", responseData);

        hsRequest.setAttribute("message", jspMessage.getMessage());

        return new PageResponseSender(nextPage);
    }

    private LinkData packLinkDataFromRequest(Map parameterMap) {

        LinkDataPacker linkDataPacker = new LinkDataPacker();

        LinkData linkData = null;
        try {
            linkData = linkDataPacker.pack(parameterMap);

            // Runs only when ImgIDChk is present, and packArray receives the trimmed value.
            // Exceptions from either packer call are printed, and the method returns whatever
            // linkData holds, which is null if pack itself failed.
            if (linkData.getImgIDChk() != null) {
                linkData.setImgList(linkDataPacker.packArray(linkData.getImgIDChk().trim()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return linkData;
    }
}
