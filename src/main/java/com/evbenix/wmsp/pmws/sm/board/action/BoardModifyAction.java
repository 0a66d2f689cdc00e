/*
 * Handles editing a board post in two steps chosen by the SUB_COMMAND request parameter. Any value
 * other than "BM", including a missing one, loads the existing post through getBoardInfo and
 * exposes it as the boardData request attribute for the edit form. "BM" packs the submitted fields
 * into a BoardData and saves them with updateBoardData. Both paths place responseData and a
 * message on the request and forward to successPage, or to errorPage after an exception.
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

public class BoardModifyAction extends BoardAction {

    public BoardModifyAction() {
        super();

    }


    public BoardModifyAction(String commandCode) {

        super(commandCode);
    }


    public BoardModifyAction(String commandCode, String successPage) {

        super(commandCode, successPage);
    }


    public BoardModifyAction(String commandCode, String successPage, String errorPage) {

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

        multipartRequestHelper = new MultipartRequestHelper();
        // The body is parsed before the branch and outside any try, so a parsing failure
        // propagates out of execute on either path.
        parameterMap = multipartRequestHelper.getParameterMap(hsRequest);

        // debug
        ShopStrPrint.shopPrint(parameterMap);

        // Read from the request directly rather than from parameterMap. The constant-first equals
        // below sends a null value to the load branch instead of throwing.
        subCommand = hsRequest.getParameter("SUB_COMMAND");

        nextPage = successPage;

        if("BM".equals(subCommand)) {

            try {

            	BoardData boardData = packBoardDataFromRequest(parameterMap);

            	// The update returns nothing, so the success text, flag and list target are set
            	// here rather than taken from the manager.
            	boardManager.updateBoardData(boardData);

                jspMessage.setMessage("Message of success");

    			responseData.setResponseMsg("Entered board information is successfully modified.");
    			responseData.setActFlag("Y");
    			responseData.setNextPage("/Shop/Usage/BoardList");

            } catch (WMSPException e) {

            	jspMessage.setMessage("Message of fail");

                nextPage = errorPage;

                responseData.setResponseMsg("Sorry, your modify request is failed.");
                // ExtMsg carries the exception text to the page while the response message stays
                // generic; the two catch blocks are identical.
                responseData.setExtMsg(e.getMessage());
                responseData.setActFlag("N");
			    responseData.setNextPage("/Shop/Usage/BoardList");

            } catch (Exception e) {

            	jspMessage.setMessage("Message of fail");

                nextPage = errorPage;

                responseData.setResponseMsg("Sorry, your modify request is failed.");
                responseData.setExtMsg(e.getMessage());
                responseData.setActFlag("N");
			    responseData.setNextPage("/Shop/Usage/BoardList");
            }


        } else {

            try {

            	BoardData boardData = packBoardDataFromRequest(parameterMap);
            	// The packed request data is handed to the manager as the query and replaced by
            	// the record it returns.
            	boardData = boardManager.getBoardInfo(boardData);

            	hsRequest.setAttribute("boardData", boardData);

                jspMessage.setMessage("Message of success");

    			// On a plain load the form receives an empty response message, with no act flag or
    			// next page.
    			responseData.setResponseMsg("");

            } catch (WMSPException e) {

            	jspMessage.setMessage("Message of fail");

                nextPage = errorPage;

                // A failed load sets only the response message; the act flag, next page and
                // boardData attribute stay unset.
                responseData.setResponseMsg("Sorry, your (modify) request is failed.");

            } catch (Exception e) {

            	jspMessage.setMessage("Message of fail");

                nextPage = errorPage;

                responseData.setResponseMsg("Sorry, your (modify) request is failed.");
            }
        }

		hsRequest.setAttribute("responseData", responseData);
        hsRequest.setAttribute("message", jspMessage.getMessage());

        return new PageResponseSender(nextPage);
    }


    /**
     * Returns null if the packer throws, since the exception is swallowed; the caller then passes
     * that null on to the manager.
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
