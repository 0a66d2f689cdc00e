/*
 * Serves the board post entry page and its submission, switching on the SUB_COMMAND request
 * parameter. With "BI", the multipart request is parsed, packed into a BoardData and stored
 * through insertBoardInfo. Any other or missing value only prepares an empty success response for
 * showing the form. Either way, responseData and a message are set as request attributes, and the
 * action forwards to successPage, or to errorPage after a failed insert.
 */
package com.evbenix.wmsp.pmws.sm.board.action;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sm.board.action.helper.BoardDataPacker;
import com.evbenix.wmsp.pmws.sm.board.action.helper.ShopStrPrint;
import com.evbenix.wmsp.pmws.sm.board.data.BoardData;
import com.evbenix.wmsp.pmws.sm.main.data.ResponseData;

import java.util.Map;

public class BoardRegisterAction extends BoardAction {

    public BoardRegisterAction() {
        super();

    }


    public BoardRegisterAction(String commandCode) {

        super(commandCode);
    }


    public BoardRegisterAction(String commandCode, String successPage) {

        super(commandCode, successPage);
    }


    public BoardRegisterAction(String commandCode, String successPage, String errorPage) {

        super(commandCode, successPage, errorPage);
    }


    @Override
    protected ResponseSender execute() throws Exception {

        MultipartRequestHelper multipartRequestHelper = null;
        Map parameterMap = null;
        String subCommand = null;
        String nextPage = null;

        JspMessage jspMessage = new JspMessage();
        ResponseData	responseData	= new ResponseData();

        // The multipart body is parsed only inside the "BI" branch and within its try, so showing
        // the form never reads it, and parse errors become a failure response.
        subCommand = hsRequest.getParameter("SUB_COMMAND");

        nextPage = successPage;

        if ("BI".equals(subCommand)) {

            try {
                multipartRequestHelper = new MultipartRequestHelper();
                parameterMap = multipartRequestHelper.getParameterMap(hsRequest);

                // debug
                ShopStrPrint.shopPrint(parameterMap);

                BoardData boardData = packBoardDataFromRequest(parameterMap);

                // The insert returns nothing used here, so the success text, act flag Y and list
                // page target are set locally.
                boardManager.insertBoardInfo(boardData);

            	jspMessage.setMessage("Message of success");

    			responseData.setResponseMsg("The form is successfully submitted.");
    			responseData.setActFlag("Y");
    			responseData.setNextPage("/Shop/Usage/BoardList");

            } catch (WMSPException e) {

            	jspMessage.setMessage("Message of fail");

                nextPage = errorPage;

				responseData.setResponseMsg("The submission is failed.");
				// The exception text goes to ExtMsg alongside the generic failure message; both
				// catch blocks are the same.
				responseData.setExtMsg(e.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Usage/BoardList");

            } catch (Exception e) {

            	jspMessage.setMessage("Message of fail");

                nextPage = errorPage;

				responseData.setResponseMsg("The submission is failed.");
				responseData.setExtMsg(e.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Usage/BoardList");
            }

        } else {

            try {
            	// No request data or manager call is involved here, so this branch just gives the
            	// form page an empty response message.
            	jspMessage.setMessage("Message of success");
    			responseData.setResponseMsg("");

            } catch (Exception e) {

            	jspMessage.setMessage("Message of fail");

                nextPage = errorPage;
                // On this path the exception text is appended to the response message itself, e.g.
                // an exception message "x" yields "Board Info. Register Result : x".
                responseData.setResponseMsg("Board Info. Register Result : " + e.getMessage());
            }

        }


		hsRequest.setAttribute("responseData", responseData);
        hsRequest.setAttribute("message", jspMessage.getMessage());

        return new PageResponseSender(nextPage);
    }


    /**
     * Returns null when pack throws, because the exception is swallowed; insertBoardInfo then
     * receives that null.
     */
    private BoardData packBoardDataFromRequest(Map parameterMap) {

        BoardDataPacker boardDataPacker = new BoardDataPacker();
        BoardData boardData = null;

        try {
            boardData = boardDataPacker.pack(parameterMap);

        } catch (Exception e) {
        }

        return boardData;
    }
}
