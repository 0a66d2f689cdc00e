/*
 * Serves the shop main flash read views, chosen by the SUB_COMMAND request parameter: "FDR" loads
 * one flash record, "PREV" and "NEXT" call the same lookup with a direction, "FL" loads a list
 * from form criteria, and any other value loads a default list. The record branches parse the
 * multipart body, pack it into MainFlashData and pass it to MainFlashManager.getFlashInfo. The
 * list branches call getFlashListInfo and also add the "SF" category list. Results reach the page
 * as request attributes, and every failure forwards to the error page.
 */
package com.evbenix.wmsp.pmws.sm.main.action;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sm.board.action.helper.ShopStrPrint;
import com.evbenix.wmsp.pmws.sm.main.action.helper.MainFlashDataPacker;
import com.evbenix.wmsp.pmws.sm.main.action.helper.MainFlashListDataPacker;
import com.evbenix.wmsp.pmws.sm.main.action.manager.MainFlashManager;
import com.evbenix.wmsp.pmws.sm.main.data.MainFlashData;
import com.evbenix.wmsp.pmws.sm.main.data.MainFlashListData;
import com.evbenix.wmsp.pmws.sm.main.data.ResponseData;

import java.util.Map;

public class MainFlashSearchAction extends ShopMainAction {

	public MainFlashSearchAction() {
		super();
	}

	public MainFlashSearchAction(String commandCode) {
		super(commandCode);
	}

	public MainFlashSearchAction(String commandCode, String successPage) {
		super(commandCode,successPage);
	}

	public MainFlashSearchAction(String commandCode, String successPage, String errorPage) {
		super(commandCode,successPage,errorPage);
	}


	protected ResponseSender execute() throws Exception {
		MultipartRequestHelper multipartRequestHelper = null;
		// Replaces the inherited manager field on each call.
		mainFlashManager									    = new MainFlashManager();
		Map parameterMap                                       	= null;
		String subCommand 									    = null;
		String nextPage											= null;
		JspMessage   jspMessage                = new JspMessage();
		// responseData and jspMessage are filled in each branch but are not put on the request in
		// this action; only the data attributes reach the page.
		ResponseData responseData 			 = new ResponseData();
		subCommand = hsRequest.getParameter("SUB_COMMAND");
		nextPage = successPage;
		// Parsing happens inside each branch, so the default branch never reads the multipart
		// body.
		if ("FDR".equals(subCommand)) {
			try {
				multipartRequestHelper = new MultipartRequestHelper();
				parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
				ShopStrPrint.shopPrint(parameterMap);
				MainFlashData mainFlashData                = packMainFlashDataFromRequest(parameterMap);
				// The second argument is null here and "PREV" or "NEXT" in the next two branches;
				// that value is the only difference between the three record branches.
				mainFlashData= mainFlashManager.getFlashInfo(mainFlashData,null);
				hsRequest.setAttribute("mainFlashData", mainFlashData);   // main information data request add setAttribute
				responseData.setResponseMsg("");   
				jspMessage.setMessage("Message of success");
			} catch (WMSPException e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				responseData.setResponseMsg("Flash Search fail:"+e.getMessage());  
				
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				responseData.setResponseMsg("Flash Search fail:"+e.getMessage());   
				
			}
		} else if ("PREV".equals(subCommand)) {
			try {
				multipartRequestHelper = new MultipartRequestHelper();
				parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
				ShopStrPrint.shopPrint(parameterMap);
				MainFlashData mainFlashData                = packMainFlashDataFromRequest(parameterMap);
				// The returned record replaces the packed one and is stored under the same
				// "mainFlashData" attribute the FDR branch uses.
				mainFlashData= mainFlashManager.getFlashInfo(mainFlashData,"PREV");
				hsRequest.setAttribute("mainFlashData", mainFlashData);   // main information data request add setAttribute
				responseData.setResponseMsg("");   
				jspMessage.setMessage("Message of success");
			} catch (WMSPException e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				responseData.setResponseMsg("Flash Search fail:"+e.getMessage());  
				
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				responseData.setResponseMsg("Flash Search fail:"+e.getMessage());   
				
			}
		} else if ("NEXT".equals(subCommand)) {
			try {
				multipartRequestHelper = new MultipartRequestHelper();
				parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
				ShopStrPrint.shopPrint(parameterMap);
				MainFlashData mainFlashData                = packMainFlashDataFromRequest(parameterMap);
				// Same steps as PREV with "NEXT" as the direction, so the page reads either result
				// from one attribute name.
				mainFlashData= mainFlashManager.getFlashInfo(mainFlashData,"NEXT");
				hsRequest.setAttribute("mainFlashData", mainFlashData);   // main information data request add setAttribute
				responseData.setResponseMsg("");   
				jspMessage.setMessage("Message of success");
			} catch (WMSPException e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				responseData.setResponseMsg("Flash Search fail:"+e.getMessage());  
				
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				responseData.setResponseMsg("Flash Search fail:"+e.getMessage());   
				
			}
		} else if ("FL".equals(subCommand)) {
			try {
				multipartRequestHelper = new MultipartRequestHelper();
				parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
				ShopStrPrint.shopPrint(parameterMap);
				// Here the list criteria come from the submitted form fields, unlike the default
				// branch below.
				MainFlashListData mainFlashListData                = packMainFlashListDataFromRequest(parameterMap);
				mainFlashListData= mainFlashManager.getFlashListInfo(mainFlashListData);
				// Both list branches add the same "SF" categories, so the list page gets them
				// whichever list branch ran.
				hsRequest.setAttribute("categoryList", mainFlashManager.getCategoryList("SF"));	
				hsRequest.setAttribute("mainFlashListData", mainFlashListData);   // main information data request add setAttribute
				responseData.setResponseMsg("");   
				jspMessage.setMessage("Message of success");
			} catch (WMSPException e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				responseData.setResponseMsg("Flash Search fail:"+e.getMessage());   
				
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				responseData.setResponseMsg("Flash Search fail:"+e.getMessage()); 
				
			}
		} else {
			try {
				// With no recognised SUB_COMMAND the list is built from fixed constructor
				// arguments 1, 10 and "F" instead of request parameters, so a first visit needs no
				// form data.
				MainFlashListData mainFlashListData		 = new MainFlashListData(1, 10,"F");
				mainFlashListData = mainFlashManager.getFlashListInfo(mainFlashListData);
				hsRequest.setAttribute("categoryList", mainFlashManager.getCategoryList("SF"));	
				hsRequest.setAttribute("mainFlashListData", mainFlashListData);   // main information data request add setAttribute
				responseData.setResponseMsg("");   
				jspMessage.setMessage("Message of success");
			} catch (WMSPException e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				responseData.setResponseMsg("Flash Search fail:"+e.getMessage());  
				
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				responseData.setResponseMsg("Flash Search fail:"+e.getMessage());   
				
			}
		}
		// nextPage stays successPage unless a catch block replaced it with errorPage.
		return new PageResponseSender(nextPage);
	}
	
	/**
	 * Returns the packed list criteria, or null when the packer throws; the exception is printed,
	 * not passed on.
	 */
	private MainFlashListData packMainFlashListDataFromRequest(Map parameterMap) {
		MainFlashListDataPacker mainFlashListDataPacker = new MainFlashListDataPacker();
		MainFlashListData mainFlashListData = null;

		try {
			mainFlashListData = mainFlashListDataPacker.pack(parameterMap);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return mainFlashListData;
	}

	/**
	 * Returns the packed MainFlashData, or null if packing fails; the exception is printed, not
	 * rethrown.
	 */
	private MainFlashData packMainFlashDataFromRequest(Map parameterMap) {
		MainFlashDataPacker mainFlashDataPacker = new MainFlashDataPacker();
		MainFlashData mainFlashData = null;

		try {
			mainFlashData = mainFlashDataPacker.pack(parameterMap);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return mainFlashData;
	}

}
