/*
 * Restores the shop main page from a submitted form and forwards to a result page. execute loads
 * directory and URL settings from the pmws_conf configuration into instance fields and parses the
 * multipart request into a parameter map. It packs that map into a ShopMainData through the
 * private helper, then passes the page name, user ID and those settings to
 * ShopMainManager.restoreShopMainPage. Both success and failure put a ResponseData and a message
 * into the request before returning a PageResponseSender for the chosen page.
 */
package com.evbenix.wmsp.pmws.sm.main.action;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sm.board.action.helper.ShopStrPrint;
import com.evbenix.wmsp.pmws.sm.main.action.helper.ShopMainDataPacker;
import com.evbenix.wmsp.pmws.sm.main.action.manager.ShopMainManager;
import com.evbenix.wmsp.pmws.sm.main.data.ResponseData;
import com.evbenix.wmsp.pmws.sm.main.data.ShopMainData;

import java.util.Map;

/**  
 * 
 * 쇼핑몰의 메인페이지를 Restore하는 액션
 * @FileName ShopMainRestoreAction.java 
 * @"PMWS"
 */ 
public class ShopMainRestoreAction extends ShopMainAction {
	
	/**
	 * These fields are filled from configuration at the start of every execute call, so they hold
	 * whatever the most recent call read.
	 */
	String tempDir;
	String saveDir;
	String saveDirValue;
	String mainUrl;
	
	public ShopMainRestoreAction() {
		
	}

	public ShopMainRestoreAction(String commandCode) {
		super(commandCode); 
	}

	public ShopMainRestoreAction(String commandCode, String successPage) { 
		super(commandCode, successPage);
		 
	}
	
	public ShopMainRestoreAction(String commandCode, String successPage, String errorPage) { 
		super(commandCode, successPage, errorPage); 
	} 
	
	/**
	 * 컨피그로 부터 정보 가져온다.
	 * 메인페이지를 Restore 하고,
	 * 이후 사용할 수 있도록 ShopMainData를 리퀘스트에 담는다.
	 * 예외처리
	 */

	@Override
	protected ResponseSender execute() throws Exception {
		
		MultipartRequestHelper multipartRequestHelper = null;  
		Map parameterMap = null;  
 
		String nextPage = null;
		
		// A new manager is created on each call and stored in the field inherited from the parent
		// action, and the restore below uses it.
		shopMainManager = new ShopMainManager();

		Config conf = WebToolKit.getConfig("pmws_conf");
		tempDir = conf.get("FU.DIR.TMPPATH");
		saveDir = conf.get("SHOP.NAS.MAINPAGE");
		saveDirValue = conf.get("SHOP.MAINPAGE.HTTP");
		mainUrl = conf.get("SHOP.OS.URL");
		

		
		JspMessage jspMessage = new JspMessage();	
		// Starts as the success page, and only the two catch branches switch it to errorPage.
		nextPage = successPage;
		
		ResponseData responseData = new ResponseData();
		
		try { 
//  			Multipart Request  
			multipartRequestHelper = new MultipartRequestHelper();
			parameterMap = multipartRequestHelper.getParameterMap(hsRequest);  
			ShopStrPrint.shopPrint(parameterMap);
			
			// The helper swallows packing errors and returns null, so getPageNM on the next call
			// throws and control reaches the generic Exception branch.
			ShopMainData shopMainData = packShopMainDataFromRequest(parameterMap);
	
//  			파일 복사   
			shopMainManager.restoreShopMainPage(shopMainData.getPageNM(), saveDir, mainUrl, shopMainData.getUsrID(), saveDirValue);
			 			

			hsRequest.setAttribute("shopMainData", shopMainData);
			jspMessage.setMessage("Online Store Main-Page Restore Success");	
					responseData.setResponseMsg("Entered main page information is successfully restored.");
					responseData.setActFlag("Y");
					responseData.setNextPage("/Shop/Main/MainList");		
		} 
		catch (WMSPException e) {
			// WMSPException is caught before the general Exception, but both branches build the
			// same failure response; the exception text goes only into the JSP message.
			e.printStackTrace();		
			jspMessage.setMessage(e.getMessage());			
			nextPage = errorPage;
				responseData.setResponseMsg("Sorry, your restore request is failed.");
				responseData.setExtMsg("Sorry, your request is failed. Please try again or consult with system administrator");
				responseData.setActFlag("Y");
				responseData.setNextPage("/Shop/Main/MainList");		
		}
		catch (Exception e) {
			e.printStackTrace();		
			jspMessage.setMessage(e.getMessage());			
			nextPage = errorPage;
				responseData.setResponseMsg("Sorry, your restore request is failed.");
				responseData.setExtMsg("Sorry, your request is failed. Please try again or consult with system administrator");
				responseData.setActFlag("Y");
				responseData.setNextPage("/Shop/Main/MainList");		
		} 

		// This runs after the try, so the request always carries a ResponseData; ActFlag is Y and
		// the next page is /Shop/Main/MainList in every branch.
		hsRequest.setAttribute("responseData", responseData);
			
		hsRequest.setAttribute("message", jspMessage.getMessage());
		return new PageResponseSender(nextPage);
	}
	

	
	/**
	 * Delegates to ShopMainDataPacker, prints any exception and returns null instead of rethrowing
	 * it.
	 */
	private ShopMainData packShopMainDataFromRequest(Map parameterMap) {
		ShopMainDataPacker shopMainDataPacker = new ShopMainDataPacker();
		ShopMainData shopMainData = null;
		
		try{
			shopMainData = shopMainDataPacker.pack(parameterMap);
		} 
		catch (Exception e){
			e.printStackTrace();
		} 
		return shopMainData;

	 }
}
