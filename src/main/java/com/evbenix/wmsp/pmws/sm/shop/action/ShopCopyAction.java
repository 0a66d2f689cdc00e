/*
 * Copies a shop together with its policy elements, or reloads the shop list, depending on
 * SUB_COMMAND. The multipart form is parsed and packed into a ShopListData before any branch runs,
 * outside any try, so a parse failure leaves execute at once. The CP branch reads the source
 * shop's policy data and repacks it into a comparison list for ShopManager.copyShop. Results reach
 * the page through the responseData and message request attributes.
 */
package com.evbenix.wmsp.pmws.sm.shop.action;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sm.board.action.helper.ShopStrPrint;
import com.evbenix.wmsp.pmws.sm.main.data.ResponseData;
import com.evbenix.wmsp.pmws.sm.shop.action.helper.PolicyElementsDataPacker;
import com.evbenix.wmsp.pmws.sm.shop.action.helper.ShopDataPacker;
import com.evbenix.wmsp.pmws.sm.shop.action.helper.ShopListDataPacker;
import com.evbenix.wmsp.pmws.sm.shop.data.PolicyElementData;
import com.evbenix.wmsp.pmws.sm.shop.data.ShopData;
import com.evbenix.wmsp.pmws.sm.shop.data.ShopListData;

import java.util.ArrayList;
import java.util.Map;

/**
 * 
 * <Description> Handle parameters of jsp file then pack it into specified data objects. <br>
 * 
 * @see com.evbenix.wmsp.pmws.sm.shop.action.ShopAction
 */
public class ShopCopyAction extends ShopAction {
	public ShopCopyAction() {
	}

	public ShopCopyAction(String commandCode) {
		super(commandCode);
	}

	public ShopCopyAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public ShopCopyAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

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
		ShopStrPrint.shopPrint(parameterMap);
		ShopListData shopListData = this.packShopListDataFromRequest(parameterMap);

		subCommand = hsRequest.getParameter("SUB_COMMAND");
		nextPage = successPage;
		// CP keeps nextPage at the success page even when the copy fails. The outcome is reported
		// through responseData, whose next page is /Shop/Shop/ShopMain in every case.
		if ("CP".equals(subCommand)) {
			try {
				ArrayList compareVal = null;

				PolicyElementsDataPacker policyElementsDataPacker = new PolicyElementsDataPacker();
				PolicyElementData policyElementData = new PolicyElementData();
				ShopData shopData = this.packShopDataFromRequest(parameterMap);
				// Policy data is looked up by the source shop's ID. setElementPack then rebuilds
				// it from its policy infos, and elementsPack turns the result into the list passed
				// to copyShop. If the shop could not be packed, shopData is null and the call
				// throws into the catch below.
				policyElementData = shopManager.searchPoliicyData(shopData.getShopID());

				policyElementData = policyElementsDataPacker.setElementPack(policyElementData.getPolicyInfos());
				compareVal = policyElementsDataPacker.elementsPack(policyElementData);

				shopManager.copyShop(shopData, compareVal);

				jspMessage.setMessage("Message of success");
				responseData.setResponseMsg("Entered shop information is successfully modified.");
				responseData.setActFlag("Y");
				responseData.setNextPage("/Shop/Shop/ShopMain");
			} catch (WMSPException we) {
				we.printStackTrace();
				responseData.setResponseMsg("Sorry, your modify request is failed.");
				responseData.setExtMsg(we.getMessage());
				responseData.setActFlag("Y");
				responseData.setNextPage("/Shop/Shop/ShopMain");

				resultShopListData = shopManager.searchShop(shopListData);
				hsRequest.setAttribute("menu_arr", resultShopListData);

			} catch (Exception e) {
				e.printStackTrace();
				responseData.setResponseMsg("Sorry, your modify request is failed.");
				responseData.setExtMsg(e.getMessage());
				responseData.setActFlag("Y");
				responseData.setNextPage("/Shop/Shop/ShopMain");

				resultShopListData = shopManager.searchShop(shopListData);
				hsRequest.setAttribute("menu_arr", resultShopListData);
			}
		} else if ("CPR".equals(subCommand)) {
			try {
				// CPR: lists shops. A failure is rethrown with the original message, so no
				// attributes are set on the request.
				resultShopListData = shopManager.searchShop(shopListData);

				hsRequest.setAttribute("menu_arr", resultShopListData);

				jspMessage.setMessage("Message of success");
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");

				nextPage = errorPage;
				throw new Exception(e.getMessage(), new Exception());
			}
		} else {
			// Any other sub-command, including none, fails the request with an exception.
			throw new Exception("", new Exception());
		}

		hsRequest.setAttribute("responseData", responseData);
		hsRequest.setAttribute("message", jspMessage.getMessage());

		return new PageResponseSender(nextPage);
	}

	/**
	 * Returns null when packing throws. When a shop type code is present, its trimmed value is
	 * mapped to the product table name through packShopData.
	 */
	private ShopData packShopDataFromRequest(Map parameterMap) {
		ShopDataPacker shopDataPacker = new ShopDataPacker();

		ShopData shopData = null;
		try {
			shopData = (ShopData) shopDataPacker.pack(parameterMap);
			if (shopData.getShopTypeCode() != null) {
				shopData.setProdTbName(shopDataPacker.packShopData(shopData.getShopTypeCode().trim()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return shopData;
	}

	/**
	 * Returns null when packing throws, and that null is then what searchShop receives.
	 */
	private ShopListData packShopListDataFromRequest(Map parameterMap) {
		ShopListDataPacker shopListDataPacker = new ShopListDataPacker();

		ShopListData shopListData = null;
		try {
			shopListData = (ShopListData) shopListDataPacker.pack(parameterMap);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return shopListData;
	}
}
