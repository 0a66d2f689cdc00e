/*
 * Reads board data for display, choosing the query from the SUB_COMMAND request parameter. "BDR"
 * fetches one post into the boardData attribute, and "BL" fetches a list filtered by the submitted
 * fields into boardListData. Anything else, including no value, fetches a list using an empty
 * BoardListData. Unlike the other board actions, it sets no responseData or message attributes,
 * and every failure is rethrown instead of being turned into an error response.
 */
package com.evbenix.wmsp.pmws.sm.board.action;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sm.board.action.helper.BoardDataPacker;
import com.evbenix.wmsp.pmws.sm.board.action.helper.BoardListDataPacker;
import com.evbenix.wmsp.pmws.sm.board.action.helper.ShopStrPrint;
import com.evbenix.wmsp.pmws.sm.board.data.BoardData;
import com.evbenix.wmsp.pmws.sm.board.data.BoardListData;

import java.util.Map;

public class BoardSearchAction extends BoardAction {

    public BoardSearchAction() {
        super();

    }


    public BoardSearchAction(String commandCode) {

        super(commandCode);
    }


    public BoardSearchAction(String commandCode, String successPage) {

        super(commandCode, successPage);
    }


    public BoardSearchAction(String commandCode, String successPage, String errorPage) {

        super(commandCode, successPage, errorPage);
    }


    @Override
    protected ResponseSender execute() throws Exception {

        MultipartRequestHelper multipartRequestHelper = null;
        Map parameterMap = null;
        String subCommand = null;
        String nextPage = null;

        subCommand = hsRequest.getParameter("SUB_COMMAND");

        nextPage = successPage;

        if("BDR".equals(subCommand)) {

            try {

                multipartRequestHelper = new MultipartRequestHelper();
                // Each branch that uses request fields parses the multipart body itself inside its
                // try; the default branch never parses it.
                parameterMap = multipartRequestHelper.getParameterMap(hsRequest);

                // debug
                ShopStrPrint.shopPrint(parameterMap);

            	BoardData boardData = packBoardDataFromRequest(parameterMap);
                boardData = boardManager.getBoardInfo(boardData);

                hsRequest.setAttribute("boardData", boardData);

            } catch (Exception e) {

                // Because of the throw right after, execute never returns errorPage. The rethrown
                // exception keeps only the message, with a new empty Exception as its cause in
                // place of e.
                nextPage = errorPage;

				throw new Exception(e.getMessage(), new Exception());
            }

        } else if("BL".equals(subCommand)) {

        	try {

	    		multipartRequestHelper = new MultipartRequestHelper();
	            parameterMap = multipartRequestHelper.getParameterMap(hsRequest);

	            // debug
	            ShopStrPrint.shopPrint(parameterMap);

	        	BoardListData boardListData = packBoardListDataFromRequest(parameterMap);
	        	boardListData = boardManager.getBoardList(boardListData);
	        	hsRequest.setAttribute("boardListData", boardListData);

            } catch (Exception e) {

            	nextPage = errorPage;

                throw new Exception(e.getMessage(), new Exception());
            }

        } else {

        	try {

        		// With no request input, a fresh BoardListData serves as the query for the default
        		// listing, e.g. when SUB_COMMAND is absent.
        		BoardListData boardListData = new BoardListData();
            	boardListData = boardManager.getBoardList(boardListData);
            	hsRequest.setAttribute("boardListData", boardListData);

            } catch (WMSPException e) {

            	nextPage = errorPage;

            	// Both catch blocks rethrow the same way, so the WMSPException case adds no
            	// separate handling.
            	throw new Exception(e.getMessage(), new Exception());

            } catch (Exception e) {

            	nextPage = errorPage;

            	throw new Exception(e.getMessage(), new Exception());
            }
        }

        return new PageResponseSender(nextPage);
    }


    private BoardData packBoardDataFromRequest(Map parameterMap) {

        BoardDataPacker boardDataPacker = new BoardDataPacker();
        BoardData boardData = null;

        try {
        	boardData = boardDataPacker.pack(parameterMap);
        	// Only a non-empty ID string reaches packArray, and it is passed untrimmed, unlike the
        	// delete actions. Exceptions are swallowed, so a failing pack yields null.
        	if(boardData.getBoardIDChk() != null && boardData.getBoardIDChk().length() > 0 )
        		boardData.setBoardList(boardDataPacker.packArray(boardData.getBoardIDChk()));

        } catch (Exception e) {
        }

        return boardData;
    }


    /**
     * As with the board packer, swallowed exceptions make this return null, which getBoardList
     * then receives.
     */
    private BoardListData packBoardListDataFromRequest(Map parameterMap) {

        BoardListDataPacker bbsListDataPacker = new BoardListDataPacker();
        BoardListData boardListData = null;

        try {

        	boardListData = bbsListDataPacker.pack(parameterMap);

        } catch (Exception e) {
        }

        return boardListData;
    }


}
