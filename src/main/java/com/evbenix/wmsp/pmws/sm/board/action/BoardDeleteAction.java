/*
 * Deletes the board posts chosen on the list page. execute parses the multipart request into a
 * parameter map, packBoardDataFromRequest turns that map into a BoardData carrying the selected
 * IDs, and BoardManager.deleteBoardInfo performs the delete and supplies the ResponseData. On
 * success or failure, responseData and a message are left on the request. The action then forwards
 * to successPage or errorPage, with the board list page as the follow-up target.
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

public class BoardDeleteAction extends BoardAction {

    public BoardDeleteAction() {
        super();

    }


    public BoardDeleteAction(String commandCode) {

        super(commandCode);
    }


    public BoardDeleteAction(String commandCode, String successPage) {

        super(commandCode, successPage);
    }


    public BoardDeleteAction(String commandCode, String successPage, String errorPage) {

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
        // Parsing happens outside the try, so a failure here exits execute by exception instead of
        // producing the failure response below.
        parameterMap = multipartRequestHelper.getParameterMap(hsRequest);

        // debug
        ShopStrPrint.shopPrint(parameterMap);

        nextPage = successPage;


        try {

        	BoardData boardData = packBoardDataFromRequest(parameterMap);

        	// The manager's ResponseData replaces the local one, so on success the response
        	// message comes from the manager. If the call throws, the catch blocks keep working on
        	// the blank instance created above.
        	responseData		= boardManager.deleteBoardInfo(boardData);
        	responseData.setActFlag("Y");
        	responseData.setNextPage("/Shop/Usage/BoardList");

            jspMessage.setMessage("Message of success");

        } catch (WMSPException e) {

            // Both catch blocks build the same failure response, with the exception text as the
            // JSP message.
            jspMessage.setMessage(e.getMessage());

            nextPage = errorPage;

            responseData.setResponseMsg("Selected items are not deleted.");
            responseData.setActFlag("N");
            responseData.setNextPage("/Shop/Usage/BoardList");

        } catch (Exception e) {

        	jspMessage.setMessage(e.getMessage());

            nextPage = errorPage;

			responseData.setResponseMsg("Selected items are not deleted.");
			responseData.setActFlag("N");
			responseData.setNextPage("/Shop/Usage/BoardList");

        }

		hsRequest.setAttribute("responseData", responseData);
        hsRequest.setAttribute("message", jspMessage.getMessage());

        return new PageResponseSender(nextPage);
    }


    /**
     * Because exceptions are swallowed here, this returns null if pack throws, and a BoardData
     * without a list if only packArray throws. The selected ID string is trimmed before packArray
     * turns it into the board list.
     */
    private BoardData packBoardDataFromRequest(Map parameterMap) {

        BoardDataPacker boardDataPacker = new BoardDataPacker();
        BoardData boardData = null;

        try {
        	boardData = boardDataPacker.pack(parameterMap);
        	if(boardData.getBoardIDChk() != null)
            	boardData.setBoardList(boardDataPacker.packArray(boardData.getBoardIDChk().trim()));

        } catch (Exception e) {
        }

        return boardData;
    }
}
