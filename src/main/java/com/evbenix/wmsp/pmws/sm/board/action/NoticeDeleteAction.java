/*
 * Deletes selected notices. execute parses the multipart request, packNoticeDataFromRequest builds
 * a NoticeData with the chosen notice IDs, and BoardManager.deleteNoticeInfo deletes them and
 * returns the ResponseData. The result, flagged Y or N, and a message are stored as request
 * attributes before forwarding to successPage or errorPage, with the notice list as the follow-up
 * target.
 */
package com.evbenix.wmsp.pmws.sm.board.action;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sm.board.action.helper.NoticeDataPacker;
import com.evbenix.wmsp.pmws.sm.board.action.helper.ShopStrPrint;
import com.evbenix.wmsp.pmws.sm.board.data.NoticeData;
import com.evbenix.wmsp.pmws.sm.main.data.ResponseData;

import java.util.Map;

public class NoticeDeleteAction extends BoardAction {

    public NoticeDeleteAction() {
        super();

    }


    public NoticeDeleteAction(String commandCode) {

        super(commandCode);
    }


    public NoticeDeleteAction(String commandCode, String successPage) {

        super(commandCode, successPage);
    }


    public NoticeDeleteAction(String commandCode, String successPage, String errorPage) {

        super(commandCode, successPage, errorPage);
    }


    @Override
    protected ResponseSender execute() throws Exception {

        MultipartRequestHelper multipartRequestHelper = null;
        Map parameterMap = null;
        String nextPage = null;

        JspMessage jspMessage = new JspMessage();
        ResponseData	responseData	= new ResponseData();

        multipartRequestHelper = new MultipartRequestHelper();
        // Parsed outside the try, so a failure here exits execute instead of becoming a failure
        // response.
        parameterMap = multipartRequestHelper.getParameterMap(hsRequest);

        // debug
        ShopStrPrint.shopPrint(parameterMap);

        nextPage = successPage;


        try {

        	NoticeData noticeData = packNoticeDataFromRequest(parameterMap);

        	// The manager's ResponseData replaces the local instance; if this call throws, the
        	// catch blocks fill in the blank one instead.
        	responseData		= boardManager.deleteNoticeInfo(noticeData);
        	responseData.setActFlag("Y");
        	responseData.setNextPage("/Shop/Usage/NoticeList");
        	// The board ID from the request data is copied onto the result so that it reaches the
        	// page with responseData.
        	responseData.setBoardID(noticeData.getBoardID());

            jspMessage.setMessage("Message of success");

        } catch (WMSPException e) {

            // The exception text becomes the JSP message; both catch blocks produce the same
            // failure response.
            jspMessage.setMessage(e.getMessage());

            nextPage = errorPage;

            responseData.setResponseMsg("Selected items are not deleted.");
            responseData.setActFlag("N");
            responseData.setNextPage("/Shop/Usage/NoticeList");

        } catch (Exception e) {

        	jspMessage.setMessage(e.getMessage());

            nextPage = errorPage;

			responseData.setResponseMsg("Selected items are not deleted.");
			responseData.setActFlag("N");
			responseData.setNextPage("/Shop/Usage/NoticeList");

        }

		hsRequest.setAttribute("responseData", responseData);
        hsRequest.setAttribute("message", jspMessage.getMessage());

        return new PageResponseSender(nextPage);
    }


    /**
     * Exceptions are swallowed here: a failing pack returns null, and a failing packArray leaves
     * the notice list unset. The ID string is trimmed before it is passed to packArray.
     */
    private NoticeData packNoticeDataFromRequest(Map parameterMap) {

        NoticeDataPacker bbsDataPacker = new NoticeDataPacker();
        NoticeData noticeData = null;

        try {

            noticeData = bbsDataPacker.pack(parameterMap);
        	if(noticeData.getNoticeIDChk() != null)
            	noticeData.setNoticeList(bbsDataPacker.packArray(noticeData.getNoticeIDChk().trim()));

        } catch (Exception e) {
        }

        return noticeData;
    }
}
