/*
 * Moves a shop, or loads the shop list, chosen by the SUB_COMMAND request parameter. The multipart
 * parameters are printed and packed into a ShopListData before branching. MV packs a ShopData and
 * calls moveShop, and on failure reloads menu_arr using that request-based list. MVR only searches
 * and stores menu_arr. Both handled branches store the responseData and message attributes and
 * forward to nextPage.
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

public class ShopMoveAction extends ShopAction {

	public ShopMoveAction() {
	}

	public ShopMoveAction(String commandCode) {
		super(commandCode);
	}

	public ShopMoveAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public ShopMoveAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	/**
	 * The returned sender holds only nextPage; results go to the page through request attributes.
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
		
		ShopStrPrint.shopPrint(parameterMap);
		
		// Packed before the branch so the MV catch blocks can reuse it for their search.
		ShopListData shopListData = this.packShopListDataFromRequest(parameterMap);
		subCommand = hsRequest.getParameter("SUB_COMMAND");
		
		// In MV neither catch block changes nextPage, so a failed move still forwards to
		// successPage, with failure text in responseData.
		nextPage = this.successPage;
		if("MV".equals(subCommand)) {
			try {
				ShopData shopData = this.packShopDataFromRequest(parameterMap);
				shopManager.moveShop(shopData);

				// shopData is exposed to the page only when moveShop returns normally.
				hsRequest.setAttribute("shopData", shopData);
				jspMessage.setMessage("Message of success");
				
				responseData.setResponseMsg("Entered shop information is successfully modified.");
				responseData.setActFlag("Y");
				responseData.setNextPage("/Shop/Shop/ShopMain");
			} catch(WMSPException e) {
				// This path sets no jspMessage text, so the message attribute holds whatever
				// JspMessage starts with.
				e.printStackTrace();
				
				responseData.setResponseMsg("Sorry, your modify request is failed.");
				responseData.setExtMsg(e.getMessage());
				responseData.setActFlag("Y");
				responseData.setNextPage("/Shop/Shop/ShopMain");
				
				// Searches with the list packed from this request's parameters; an exception here
				// leaves execute unhandled.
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
		} else if("MVR".equals(subCommand)) {
			try {
				// Repacks from the same map, replacing the list packed above.
				shopListData = this.packShopListDataFromRequest(parameterMap);
				resultShopListData = shopManager.searchShop(shopListData);
				hsRequest.setAttribute("menu_arr", resultShopListData);

				jspMessage.setMessage("Message of success");
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = this.errorPage;
				// Rethrowing means the attributes after the branch are never stored on this path.
				throw new Exception(e.getMessage(), new Exception());
			}
		} else {
			// Any SUB_COMMAND other than MV or MVR, including a missing one, throws before any
			// attribute is set.
			throw new Exception("", new Exception());
		}
		
		hsRequest.setAttribute("responseData", responseData);
		hsRequest.setAttribute("message", jspMessage.getMessage());

		return new PageResponseSender(nextPage);
	}

	/**
	 * Same packing as for a single shop: prodTbName is derived only when a type code is present,
	 * and the result is null if pack throws.
	 */
	private ShopData packShopDataFromRequest(Map parameterMap) {
		ShopDataPacker shopDataPacker = new ShopDataPacker();
		ShopData shopData = null;
		try {
			shopData = shopDataPacker.pack(parameterMap);
			if(shopData.getShopTypeCode() != null)
				shopData.setProdTbName(shopDataPacker.packShopData(shopData.getShopTypeCode().trim()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shopData;
	}

	/**
	 * Returns null when pack throws, since the exception is only printed.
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
