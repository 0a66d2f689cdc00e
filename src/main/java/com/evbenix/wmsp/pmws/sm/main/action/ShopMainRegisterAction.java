/*
 * Registers a new online store main page. execute reads storage and URL settings from "pmws_conf"
 * and builds a page name from the current time. It packs the multipart form into ShopMainData and
 * stamps that data with the HTTP base path and the page name. ShopMainManager.insertShopMainPage
 * then creates the page, and the action puts responseData and the message on the request and
 * forwards to the success or error page.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class ShopMainRegisterAction extends ShopMainAction {
	/**
	 * Set from configuration on each execute call; saveDir, saveDirValue and mainUrl are all
	 * passed to insertShopMainPage.
	 */
	String tempDir;
	String saveDir;
	String saveDirValue;
	String mainUrl;
	
	public ShopMainRegisterAction() {
		super();
	}
	public ShopMainRegisterAction(String commandCode) {
		super(commandCode);
	}

	public ShopMainRegisterAction(String commandCode, String successPage) {
		super(commandCode,successPage);
	}

	public ShopMainRegisterAction(String commandCode, String successPage, String errorPage) {
		super(commandCode,successPage,errorPage);
	}
	
	protected ResponseSender execute() throws Exception {
		MultipartRequestHelper multipartRequestHelper = null;
		Map parameterMap                                       	= null;
		String nextPage											= null;
		shopMainManager = new ShopMainManager();
		Config conf = null;
		// Configuration failures are not caught here and leave execute as exceptions.
		conf = WebToolKit.getConfig("pmws_conf");
		
		
		tempDir = conf.get("FU.DIR.TMPPATH");
		saveDir  = conf.get("SHOP.NAS.MAINPAGE");
		saveDirValue = conf.get("SHOP.MAINPAGE.HTTP");
		mainUrl = conf.get("SHOP.OS.URL");
		 
		// The name is "SM" plus 15 formatted characters, for example "SM" + "240315103012345",
		// down to the millisecond. Two calls that format the same way get the same name.
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmssSSS");
		String today = sdf.format(new Date());  //String으로 형변환
		// fileNM is computed before the request is parsed and used both on shopMainData and as the
		// first argument to insertShopMainPage, so the stored name and the name on the page data
		// match.
		String fileNM = "SM"+today;
		
		JspMessage   jspMessage                = new JspMessage();
		nextPage = successPage;
		ResponseData responseData 			 = new ResponseData();
		try {
			multipartRequestHelper = new MultipartRequestHelper();
			parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
			ShopStrPrint.shopPrint(parameterMap);
			// If packing fails the helper returns null, and the setFilePath call below then throws
			// a NullPointerException, which the generic catch turns into the error page.
			ShopMainData shopMainData = packShopMainDataFromRequest(parameterMap);
			shopMainData.setFilePath(saveDirValue);
			shopMainData.setPageNM(fileNM);
			// Only the generated name, the configured paths and URL, and the user ID from the form
			// are passed; the rest of the form data reaches the page through the shopMainData
			// attribute.
			shopMainManager.insertShopMainPage(fileNM,saveDir,mainUrl,shopMainData.getUsrID(),saveDirValue);
			hsRequest.setAttribute("shopMainData", shopMainData);   // main information data request add setAttribute
			jspMessage.setMessage("Online Store Main-Page Register Success");
			responseData.setResponseMsg("The form is successfully submitted.");   
			responseData.setActFlag("Y");
			// Success sends the user back to the main-page list.
			responseData.setNextPage("/Shop/Main/MainList");
		} 
		catch (WMSPException e) {
			e.printStackTrace();
			jspMessage.setMessage(e.getMessage());
			nextPage = errorPage;
			responseData.setResponseMsg("The submission is failed.");   
			responseData.setExtMsg("Sorry, your request is failed. Please try again or consult with system administrator");
			responseData.setActFlag("Y");  
			responseData.setNextPage("/Shop/Main/MainList");
			
		} catch (Exception e) {
			e.printStackTrace();
			jspMessage.setMessage(e.getMessage());
			nextPage = errorPage;
			responseData.setResponseMsg("The submission is failed.");   
			responseData.setExtMsg("Sorry, your request is failed. Please try again or consult with system administrator");
			responseData.setActFlag("Y");  		
			responseData.setNextPage("/Shop/Main/MainList");
		}
		// Set on every path, so the target page can always read responseData and message.
		hsRequest.setAttribute("responseData", responseData);
		hsRequest.setAttribute("message", jspMessage.getMessage());
		return new PageResponseSender(nextPage);
	}

	/**
	 * Returns the packed data, or null when the packer throws; the exception is printed, not
	 * rethrown.
	 */
	private ShopMainData packShopMainDataFromRequest(Map parameterMap) {
		ShopMainDataPacker shopMainDataPacker = new ShopMainDataPacker();
		ShopMainData shopMainData = null;

		try {
			shopMainData = shopMainDataPacker.pack(parameterMap);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return shopMainData;
	}

}
