/*
 * Shows notices. SUB_COMMAND "BDR" loads one notice, while "PREV" and "NEXT" pass those words as
 * the second argument of getNoticeInfo where BDR passes null. "SEARCH" lists notices using the
 * search form's criteria, and any other value lists them without criteria. Each branch packs its
 * input from the parsed multipart parameters, asks boardManager for the data and the board's
 * settings, and stores them as request attributes for successPage. Unlike the register and modify
 * actions, failures are not turned into a response: every branch rethrows a new Exception carrying
 * only the message, so errors leave execute.
 */
package com.evbenix.wmsp.pmws.sm.board.action;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sm.board.action.helper.NoticeDataPacker;
import com.evbenix.wmsp.pmws.sm.board.action.helper.NoticeListDataPacker;
import com.evbenix.wmsp.pmws.sm.board.action.helper.NoticeSearchDataPacker;
import com.evbenix.wmsp.pmws.sm.board.action.helper.ResponseDataPacker;
import com.evbenix.wmsp.pmws.sm.board.action.helper.ShopStrPrint;
import com.evbenix.wmsp.pmws.sm.board.data.NoticeData;
import com.evbenix.wmsp.pmws.sm.board.data.NoticeInfoData;
import com.evbenix.wmsp.pmws.sm.board.data.NoticeListData;
import com.evbenix.wmsp.pmws.sm.board.data.NoticeSearchData;
import com.evbenix.wmsp.pmws.sm.main.data.ResponseData;

import java.util.Map;

public class NoticeSearchAction extends BoardAction{
	
	public NoticeSearchAction() {
		
		super();
	}
	
	public NoticeSearchAction(String commandCode) {
		super(commandCode);
	}
	
	public NoticeSearchAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}
	
	public NoticeSearchAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	protected ResponseSender execute() throws Exception{
		
		MultipartRequestHelper multipartRequestHelper = null;
		Map parameterMap = null;
		String subCommand = null;
		String nextPage = null;
		ResponseData responseData = new ResponseData();
		
		JspMessage jspMessage = new JspMessage();

		// SUB_COMMAND is read from the plain request parameter, before the multipart body is
		// parsed.
		subCommand = hsRequest.getParameter("SUB_COMMAND");
		
		multipartRequestHelper = new MultipartRequestHelper();
		parameterMap =  multipartRequestHelper.getParameterMap(hsRequest);
		ShopStrPrint.shopPrint(parameterMap);
		nextPage = successPage;

		if("BDR".equals(subCommand)) {
			
			try {

			NoticeData noticeData = packNoticeDataFromRequest(parameterMap);		

			// The returned notice replaces the packed one. Its board ID then selects the board
			// settings loaded on the next line.
			noticeData = boardManager.getNoticeInfo(noticeData,null);
			NoticeInfoData noticeInfoData = boardManager.getNoticeInfoData(noticeData.getBoardID());

			hsRequest.setAttribute("noticeInfoData",noticeInfoData);
			hsRequest.setAttribute("noticeData", noticeData);			
			jspMessage.setMessage("Message of success");

			}
			catch(WMSPException e1) {
				
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				// The rethrown Exception carries only the message, with a new empty Exception as
				// its cause, so the original exception is not attached.
				throw new Exception(e1.getMessage(),new Exception());
			}
			catch(Exception e2) {
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				throw new Exception(e2.getMessage(),new Exception());
			}
				
		}
		else if("PREV".equals(subCommand)) {
			
			try {
				NoticeData noticeData = packNoticeDataFromRequest(parameterMap);		
				
				noticeData = boardManager.getNoticeInfo(noticeData,"PREV");
			
				NoticeInfoData noticeInfoData = boardManager.getNoticeInfoData(noticeData.getBoardID());

				hsRequest.setAttribute("noticeInfoData",noticeInfoData);
				hsRequest.setAttribute("noticeData", noticeData);			
				jspMessage.setMessage("Message of success");

			}
			catch(WMSPException e1) {
				
				// Printing here keeps the original stack trace on standard error, since the
				// rethrown Exception does not reference it.
				e1.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				throw new Exception(e1.getMessage(),new Exception());
			}
			catch(Exception e2) {

				e2.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				throw new Exception(e2.getMessage(),new Exception());

			}
		}
		else if("NEXT".equals(subCommand)) {
			
			try {
				NoticeData noticeData = packNoticeDataFromRequest(parameterMap);		
				
				noticeData = boardManager.getNoticeInfo(noticeData,"NEXT");
				NoticeInfoData noticeInfoData = boardManager.getNoticeInfoData(noticeData.getBoardID());

				hsRequest.setAttribute("noticeInfoData",noticeInfoData);
				hsRequest.setAttribute("noticeData", noticeData);			
				jspMessage.setMessage("Message of success");

			}
			catch(WMSPException e1) {
				
				e1.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				throw new Exception(e1.getMessage(),new Exception());
			}
			catch(Exception e2) {

				e2.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				throw new Exception(e2.getMessage(),new Exception());
			}
		}
		else if("SEARCH".equals(subCommand)) {
			
			try {
				// The list data and the search criteria are both packed from the same parameters.
				// Board settings are looked up with the packed list's board ID before
				// getNoticeList replaces the list with the result. The criteria are then exposed
				// alongside the results.
				NoticeListData noticeListData = packNoticeListDataFromRequest(parameterMap);
				NoticeSearchData noticeSearchData = packNoticeSearchDataFromRequest(parameterMap);
				NoticeInfoData noticeInfoData = boardManager.getNoticeInfoData(noticeListData.getBoardID());
				noticeListData = boardManager.getNoticeList(noticeListData,noticeSearchData);				
				
				hsRequest.setAttribute("noticeListData", noticeListData);
				hsRequest.setAttribute("noticeInfoData",noticeInfoData);
				hsRequest.setAttribute("noticeSearchData", noticeSearchData);
				jspMessage.setMessage("Message of success");
				
			}
			catch(WMSPException e1) {
				e1.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				
				throw new Exception(e1.getMessage(),new Exception());
				
			}
			catch(Exception e2) {
				e2.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				
				throw new Exception(e2.getMessage(),new Exception());
				
			}

		}
		else { // subcomand 가 초기화면 호출인경우

			try {
				NoticeListData noticeListData = packNoticeListDataFromRequest(parameterMap);
				// This branch replaces responseData with data packed from the request and exposes
				// only its message as "responseMsg". If the packer returns null, getResponseMsg
				// throws, and the generic catch rethrows it.
				responseData = packResponseDataFromRequest(parameterMap);				
				NoticeInfoData noticeInfoData = boardManager.getNoticeInfoData(noticeListData.getBoardID());
				// Passing null instead of NoticeSearchData requests the list without search
				// criteria.
				noticeListData = boardManager.getNoticeList(noticeListData,null);
				
				hsRequest.setAttribute("noticeListData", noticeListData);
				hsRequest.setAttribute("noticeInfoData",noticeInfoData);
				hsRequest.setAttribute("responseMsg",responseData.getResponseMsg());
				jspMessage.setMessage("Message of success");
				
			}
			catch(WMSPException e1) {
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				
				throw new Exception(e1.getMessage(),new Exception());
				
			}
			catch(Exception e2) {
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				throw new Exception(e2.getMessage(),new Exception());
				
			}
		}

		// Every catch above throws, so reaching this line means the branch succeeded and nextPage
		// is still successPage.
		return new PageResponseSender(nextPage);
	
	}

	/**
	 * Returns null when ResponseDataPacker throws, because the exception is dropped. The same rule
	 * holds for the three pack helpers below.
	 */
	private ResponseData packResponseDataFromRequest(Map parameterMap) {

		ResponseDataPacker responseDataPacker = new ResponseDataPacker();
		ResponseData responseData = null;
				
		try {
			responseData = responseDataPacker.pack(parameterMap);
		}
		catch(Exception e) 
		{		
			
		}
		
		return responseData;
	}

	/**
	 * On failure this returns null, and the caller's getBoardID call throws inside its try block.
	 */
	private NoticeListData packNoticeListDataFromRequest(Map parameterMap) {
		NoticeListDataPacker bbsListDataPacker = new NoticeListDataPacker();
		NoticeListData bbsListData = null;
		try {
			bbsListData = bbsListDataPacker.pack(parameterMap);
		}
		catch(Exception e) {}
		return bbsListData;
	}

	/**
	 * On failure this returns null, so getNoticeInfo receives null unless the packer succeeded.
	 */
	private NoticeData packNoticeDataFromRequest(Map parameterMap) {
		
		NoticeDataPacker bbsDataPacker = new NoticeDataPacker();
		NoticeData bbsData = null;
		
		try {
			bbsData = bbsDataPacker.pack(parameterMap);
		}
		catch(Exception e) {}
		
		return bbsData;
	}

	/**
	 * On failure this returns null, which getNoticeList then receives as the search data, as in
	 * the default branch.
	 */
	private NoticeSearchData packNoticeSearchDataFromRequest(Map parameterMap) {

		NoticeSearchDataPacker noticeSearchDataPacker = new NoticeSearchDataPacker();
		NoticeSearchData noticeSearchData = null;
		
		try {
			noticeSearchData = noticeSearchDataPacker.pack(parameterMap);
		}
		catch(Exception e) {}

		return noticeSearchData;
	}
}
