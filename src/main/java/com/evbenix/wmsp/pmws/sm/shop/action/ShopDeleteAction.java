/*
 * Deletes either shops or a policy, chosen by the SUB_COMMAND request parameter, through the
 * inherited shopManager. Form fields come from the multipart request as a parameter map and are
 * packed into a ShopListData for DS or a ShopData for DP. Each handled branch fills a ResponseData
 * and a JspMessage, stores both as request attributes, and forwards to successPage, or to
 * errorPage if the delete throws. On a WMSPException the shop list is also searched again and
 * stored as menu_arr.
 */
package com.evbenix.wmsp.pmws.sm.shop.action;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sm.board.action.helper.ShopStrPrint;
import com.evbenix.wmsp.pmws.sm.main.data.ResponseData;
import com.evbenix.wmsp.pmws.sm.shop.action.helper.ShopDataPacker;
import com.evbenix.wmsp.pmws.sm.shop.action.helper.ShopListDataPacker;
import com.evbenix.wmsp.pmws.sm.shop.data.ShopData;
import com.evbenix.wmsp.pmws.sm.shop.data.ShopListData;

import java.util.Map;

public class ShopDeleteAction extends ShopAction {

	public ShopDeleteAction() {
	}

	public ShopDeleteAction(String commandCode) {
		super(commandCode);
	}

	public ShopDeleteAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public ShopDeleteAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	/**
	 * Only nextPage is returned; the outcome reaches the page through the responseData and message
	 * request attributes set near the end.
	 */
	protected ResponseSender execute() throws Exception {
		MultipartRequestHelper multipartRequestHelper = null;
		Map parameterMap = null;
		String subCommand = null;
		String nextPage = null;
		ShopListData resultShopListData = null;
		
		JspMessage jspMessage = new JspMessage();
		ResponseData responseData = new ResponseData();
		
		multipartRequestHelper = new MultipartRequestHelper();
		parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
		
		// SUB_COMMAND is read from hsRequest directly, while every other field comes from the
		// multipart parameterMap.
		subCommand = hsRequest.getParameter("SUB_COMMAND");

		// Stays successPage unless a catch block below switches it to errorPage.
		nextPage = this.successPage;
		if("DS".equals(subCommand)) {
			try {
				ShopListData shopListData = this.packShopListDataFromRequest(parameterMap);
				ShopStrPrint.shopPrint(parameterMap);
				
				// The whole packed list goes to deleteShop in one call.
				shopManager.deleteShop(shopListData);
				
				jspMessage.setMessage("Message of success");
				
				responseData.setResponseMsg("Selected shop are successfully deleted.");
				responseData.setActFlag("Y");
				responseData.setNextPage("/Shop/Shop/ShopMain");
			} catch(WMSPException e) {
				e.printStackTrace();
				jspMessage.setMessage(e.getMessage());
				nextPage = this.errorPage;
				
				// The search runs with a new, unfilled ShopListData, not the request's values; an
				// exception thrown here leaves execute before any attribute is stored.
				ShopListData shopListData = new ShopListData();
				resultShopListData = shopManager.searchShop(shopListData);
				hsRequest.setAttribute("menu_arr", resultShopListData);
				
				responseData.setResponseMsg("Sorry, your request is failed.");
				responseData.setExtMsg("The child shop or policy exists.");
				responseData.setActFlag("Y");
				responseData.setNextPage("/Shop/Shop/ShopMain");
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage(e.getMessage());
				nextPage = this.errorPage;
				
				responseData.setResponseMsg("Sorry, your request is failed.");
				responseData.setExtMsg("The child shop or policy exists.");
				responseData.setActFlag("Y");
				responseData.setNextPage("/Shop/Shop/ShopMain");
			}
		} else if("DP".equals(subCommand)) {
			try {
				ShopData shopData = this.packShopDataFromRequest(parameterMap);
				
				// DP packs a single ShopData rather than a list.
				shopManager.deletePolicy(shopData); 
				
				jspMessage.setMessage("Message of success");
				
				responseData.setResponseMsg("Selected policy are successfully deleted.");
				responseData.setActFlag("Y");
				responseData.setNextPage("/Shop/Shop/ShopInfo?SUB_COMMAND=INFO");
			} catch(WMSPException e) {
				e.printStackTrace();
				jspMessage.setMessage(e.getMessage());
				nextPage = this.errorPage;
				
				ShopListData shopListData = new ShopListData();
				resultShopListData = shopManager.searchShop(shopListData);
				hsRequest.setAttribute("menu_arr", resultShopListData);
				
				responseData.setResponseMsg("Sorry, your request is failed.");
				// In DP the extra message carries the exception text, whereas DS uses fixed text.
				responseData.setExtMsg(e.getMessage());
				responseData.setActFlag("Y");
				responseData.setNextPage("/Shop/Shop/ShopInfo?SUB_COMMAND=INFO"); 
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage(e.getMessage());
				nextPage = this.errorPage;
				
				responseData.setResponseMsg("Sorry, your request is failed.");
				responseData.setExtMsg(e.getMessage());
				responseData.setActFlag("Y");
				responseData.setNextPage("/Shop/Shop/ShopInfo?SUB_COMMAND=INFO");
			}
		} else {
			// Any SUB_COMMAND other than DS or DP, including a missing one, ends here before the
			// request attributes are set.
			throw new Exception("", new Exception());
		}
		
		// Runs after both the success and the failure paths of DS and DP.
		hsRequest.setAttribute("responseData", responseData);
		hsRequest.setAttribute("message", jspMessage.getMessage());

		return new PageResponseSender(nextPage);
	}

	/**
	 * Packs a ShopData from the parameter map and, when it has a shop type code, sets prodTbName
	 * from packShopData applied to the trimmed code. Exceptions are printed and not rethrown, so
	 * the result is null if pack throws.
	 */
	private ShopData packShopDataFromRequest(Map parameterMap) {
		ShopDataPacker shopDataPacker = new ShopDataPacker();
		ShopData shopData = null;
		try {
			shopData = shopDataPacker.pack(parameterMap);
			// The null check comes before trim, so a missing type code leaves prodTbName as pack
			// set it.
			if(shopData.getShopTypeCode() != null)
				shopData.setProdTbName(shopDataPacker.packShopData(shopData.getShopTypeCode().trim()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shopData;
	}

	/**
	 * Exceptions from pack are printed and swallowed; the result is then null.
	 */
	private ShopListData packShopListDataFromRequest(Map parameterMap) {
		ShopListDataPacker shopListDataPacker = new ShopListDataPacker();
		ShopListData shopListData = null;
		try {
			shopListData = shopListDataPacker.pack(parameterMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shopListData;
	}
}
