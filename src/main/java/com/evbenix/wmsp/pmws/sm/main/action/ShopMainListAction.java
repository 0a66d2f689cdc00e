/*
 * Shows the list of online store main pages. execute reads directory and URL settings from the
 * "pmws_conf" configuration. When SUB_COMMAND is "SML" it parses the multipart body into
 * ShopMainListData; otherwise it starts from a default ShopMainListData. Either way the data is
 * filled through ShopMainManager.getMainListInfo and put on the request as "shopMainListData"
 * before forwarding.
 */
package com.evbenix.wmsp.pmws.sm.main.action;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sm.board.action.helper.ShopStrPrint;
import com.evbenix.wmsp.pmws.sm.main.action.helper.ShopMainListDataPacker;
import com.evbenix.wmsp.pmws.sm.main.action.manager.ShopMainManager;
import com.evbenix.wmsp.pmws.sm.main.data.ShopMainListData;

import java.util.Map;

public class ShopMainListAction extends ShopMainAction {
	/**
	 * These are set from configuration at the start of each execute call; mainUrl is copied onto
	 * the list result in the SML branch.
	 */
	String tempDir;
	String saveDir;
	String saveDirValue;
	String mainUrl;
	public ShopMainListAction() {
		super();
	}

	public ShopMainListAction(String commandCode) {
		super(commandCode);
	}

	public ShopMainListAction(String commandCode, String successPage) {
		super(commandCode,successPage);
	}

	public ShopMainListAction(String commandCode, String successPage, String errorPage) {
		super(commandCode,successPage,errorPage);
	}
	
	protected ResponseSender execute() throws Exception {
		shopMainManager = new ShopMainManager();

		Config conf = null;
		// Unlike the flash register action, configuration errors here are not caught, so they
		// leave execute as exceptions instead of reaching errorPage.
		conf = WebToolKit.getConfig("pmws_conf");
		
		
		tempDir = conf.get("FU.DIR.TMPPATH");
		saveDir  = conf.get("SHOP.NAS.MAINPAGE");
		saveDirValue = conf.get("SHOP.MAINPAGE.HTTP");
		mainUrl = conf.get("SHOP.OS.URL");

		MultipartRequestHelper multipartRequestHelper = null;
		Map parameterMap                                       	= null;
		String subCommand 									    = null;
		String nextPage											= null;
		JspMessage   jspMessage                = new JspMessage();
		nextPage = successPage;
		subCommand = hsRequest.getParameter("SUB_COMMAND");
		// In the SML branch the list criteria come from the submitted form; any other SUB_COMMAND
		// value, including none, uses the default list below.
		if ("SML".equals(subCommand)) {
			try {
				multipartRequestHelper = new MultipartRequestHelper();
				parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
				ShopStrPrint.shopPrint(parameterMap);
				ShopMainListData shopMainListData = packShopMainListDataFromRequest(parameterMap);

				shopMainListData = shopMainManager.getMainListInfo(shopMainListData);
				// The main URL is set on the object returned by the manager, not on the packed
				// input, so the attribute below carries it.
				shopMainListData.setMainUrl(mainUrl);
				hsRequest.setAttribute("shopMainListData", shopMainListData);   // main information data request add setAttribute
				jspMessage.setMessage("");
			} catch (Exception e) {
				e.printStackTrace();
				// Failures leave the message empty and only switch the page to errorPage; no error
				// text is put on the request.
				jspMessage.setMessage("");
				nextPage = errorPage;
			}
		} else {
			try {
				// The default list starts from fixed constructor arguments 1 and 10 instead of
				// request values.
				ShopMainListData shopMainListData = new ShopMainListData(1, 10);
				shopMainListData = shopMainManager.getMainListInfo(shopMainListData);
				hsRequest.setAttribute("shopMainListData", shopMainListData);   // main information data request add setAttribute
				jspMessage.setMessage("");
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("");
				nextPage = errorPage;
			}
		}
		return new PageResponseSender(nextPage);
	}

	/**
	 * Returns the packed data, or null if the packer throws; the exception is printed, not
	 * rethrown.
	 */
	private ShopMainListData packShopMainListDataFromRequest(Map parameterMap) {
		ShopMainListDataPacker shopMainListDataPacker = new ShopMainListDataPacker();
		ShopMainListData shopMainListData = null;

		try {
			shopMainListData = shopMainListDataPacker.pack(parameterMap);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return shopMainListData;
	}
}
