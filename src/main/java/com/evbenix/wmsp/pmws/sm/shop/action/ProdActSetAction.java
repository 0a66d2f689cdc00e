/*
 * Handles the product activation pages of the Shop menu, choosing a branch by the SUB_COMMAND
 * request parameter. Most branches parse the multipart form into a parameter map and pack it
 * through the private helpers into activation, preview or policy objects. They then call
 * ShopManager to query or update and store the results as request attributes. Most branches also
 * store the shop list under menu_arr, on success and on failure. Each branch catches its own
 * exceptions and switches to the error page, and the method then writes the response text and
 * message for the page to read.
 */
package com.evbenix.wmsp.pmws.sm.shop.action;

import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;
import com.evbenix.wmsp.pmws.sm.board.action.helper.ShopStrPrint;
import com.evbenix.wmsp.pmws.sm.shop.action.helper.ActivationSetListDataPacker;
import com.evbenix.wmsp.pmws.sm.shop.action.helper.PolicyDataPacker;
import com.evbenix.wmsp.pmws.sm.shop.action.helper.PreviewProdDataPacker;
import com.evbenix.wmsp.pmws.sm.shop.data.ActivationSetListData;
import com.evbenix.wmsp.pmws.sm.shop.data.PolicyElementData;
import com.evbenix.wmsp.pmws.sm.shop.data.PreviewProdData;
import com.evbenix.wmsp.pmws.sm.shop.data.ShopListData;

import java.util.ArrayList;
import java.util.Map;

/**
 * 
 * <Description> Handle parameters of jsp file then pack it into specified data objects. <br>
 * 
 * @see com.evbenix.wmsp.pmws.sm.shop.action.ShopAction
 */
public class ProdActSetAction extends ShopAction {
	public ProdActSetAction() {
	}

	public ProdActSetAction(String commandCode) {
		super(commandCode);
	}

	public ProdActSetAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public ProdActSetAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	protected ResponseSender execute() throws Exception {
		MultipartRequestHelper multipartRequestHelper = null;
		Map parameterMap = null;
		String subCommand = null;
		String nextPage = null;
		JspMessage jspMessage = new JspMessage();

		// Starts empty so the response attribute is set even when a branch succeeds without a
		// message.
		String response = "";
		subCommand = hsRequest.getParameter("SUB_COMMAND");
		nextPage = successPage;

		// Normalizes the caller's CP id: a value below 1, an unparsable string or null becomes -1.
		// For example 0 and abc both give -1, while 42 stays 42. Only the PSPR branch passes it
		// on.
		String authId = new CommonManager().getCpId(hsRequest);
		try {
			if (Long.parseLong(authId) < 1L) {
				authId = "-1";
			}
		} catch (Exception ee) {
			authId = "-1";
		}

		// PS: parses and prints the form, then loads the full shop list into menu_arr.
		if ("PS".equals(subCommand)) {
			try {
				multipartRequestHelper = new MultipartRequestHelper();
				parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
				ShopStrPrint.shopPrint(parameterMap);

				ShopListData shopListData = new ShopListData();

				shopListData = shopManager.searchShop(shopListData);

				hsRequest.setAttribute("menu_arr", shopListData);
				jspMessage.setMessage("Message of success");
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				response = e.getMessage();

				// The failure path reloads the shop list so the error page still has menu_arr. If
				// this second query throws, the exception leaves execute and the attributes at the
				// end are not written.
				ShopListData shopListData = new ShopListData();
				shopListData = shopManager.searchShop(shopListData);
				hsRequest.setAttribute("menu_arr", shopListData);
			}

		} else if ("PSP".equals(subCommand)) {
			try {
				ArrayList commArr = new ArrayList();
				// PSP: loads the common usage list for key 0 into comm_arr, without parsing the
				// form.
				commArr = shopManager.searchCommonUsage(0L);

				hsRequest.setAttribute("comm_arr", commArr);
				jspMessage.setMessage("Message of success");
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				response = e.getMessage();
			}
		} else if ("PSPR".equals(subCommand)) {
			try {
				multipartRequestHelper = new MultipartRequestHelper();
				parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
				ShopStrPrint.shopPrint(parameterMap);
				// The pack helpers print errors and return null rather than throwing, so a failed
				// pack reaches getProdData as a null argument.
				PreviewProdData previewProdData = this.packPreviewProdDataFromRequest(parameterMap);
				PolicyElementData policyElementData = this.packPolicyDataFromRequest(parameterMap);
				ArrayList commArr = new ArrayList();
				commArr = shopManager.searchCommonUsage(0L);

				// The packed preview is replaced by what getProdData returns for these policy
				// elements and the normalized authId.
				previewProdData = shopManager.getProdData(previewProdData, policyElementData, authId);

				hsRequest.setAttribute("policyElementData", policyElementData);
				hsRequest.setAttribute("prodData", previewProdData);
				hsRequest.setAttribute("comm_arr", commArr);

				jspMessage.setMessage("Message of success");
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				response = e.getMessage();
			}
		} else if ("PSR".equals(subCommand)) {
			try {
				multipartRequestHelper = new MultipartRequestHelper();
				parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
				ShopStrPrint.shopPrint(parameterMap);

				ShopListData shopListData = new ShopListData();
				// PSR: searches with getActSearchProdList using the criteria packed from the form.
				ActivationSetListData activationSetListData = this.packActivationSetListDataFromRequest(parameterMap);

				activationSetListData = shopManager.getActSearchProdList(activationSetListData);
				// Page size 100 is set after the query has run, so it only changes the object
				// stored in listData, not the search.
				activationSetListData.setBSize(100);

				shopListData = shopManager.searchShop(shopListData);

				hsRequest.setAttribute("listData", activationSetListData);
				hsRequest.setAttribute("menu_arr", shopListData);

				jspMessage.setMessage("Message of success");
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				response = e.getMessage();

				ShopListData shopListData = new ShopListData();
				shopListData = shopManager.searchShop(shopListData);
				hsRequest.setAttribute("menu_arr", shopListData);
			}
		} else if ("SPSR".equals(subCommand)) {
			// List Print
			try {
				// SPSR: packs the criteria and resets them to page 1 with 10 rows before the LIST
				// query. It then copies the returned rows and total count into the criteria object
				// placed in listData.
				multipartRequestHelper = new MultipartRequestHelper();
				parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
				ShopStrPrint.shopPrint(parameterMap);
				ActivationSetListData activationSetListData = new ActivationSetListData();
				activationSetListData = this.packActivationSetListDataFromRequest(parameterMap);
				activationSetListData.setCurPage(1);
				activationSetListData.setBSize(10);

				ActivationSetListData resActData = shopManager.getActvationProdList("LIST", activationSetListData);
				activationSetListData.setProdList(resActData.getProdList());
				activationSetListData.setTotCnt(resActData.getTotCnt());
				activationSetListData.setBSize(10);

				ShopListData shopListData = new ShopListData();
				shopListData = shopManager.searchShop(shopListData);

				hsRequest.setAttribute("listData", activationSetListData);
				hsRequest.setAttribute("menu_arr", shopListData);

				jspMessage.setMessage("Message of success");
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				response = e.getMessage();

				ShopListData shopListData = new ShopListData();
				shopListData = shopManager.searchShop(shopListData);
				hsRequest.setAttribute("menu_arr", shopListData);
			}
		} else if ("SPSRL".equals(subCommand)) {
			// List Print
			try {
				// SPSRL: unlike SPSR, it does not reset the current page or size before the LIST
				// query. Size 10 is set only afterwards, on the stored object.
				multipartRequestHelper = new MultipartRequestHelper();
				parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
				ShopStrPrint.shopPrint(parameterMap);
				ActivationSetListData activationSetListData = new ActivationSetListData();
				activationSetListData = this.packActivationSetListDataFromRequest(parameterMap);

				ActivationSetListData resActData = shopManager.getActvationProdList("LIST", activationSetListData);
				activationSetListData.setProdList(resActData.getProdList());
				activationSetListData.setTotCnt(resActData.getTotCnt());

				activationSetListData.setBSize(10);

				ShopListData shopListData = new ShopListData();
				shopListData = shopManager.searchShop(shopListData);

				hsRequest.setAttribute("listData", activationSetListData);
				hsRequest.setAttribute("menu_arr", shopListData);

				jspMessage.setMessage("Message of success");
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				response = e.getMessage();

				ShopListData shopListData = new ShopListData();
				shopListData = shopManager.searchShop(shopListData);
				hsRequest.setAttribute("menu_arr", shopListData);
			}
		} else if ("ACT".equals(subCommand)) {
			try {
				// ACT: applies an activation update, then reloads the product list so the page
				// shows the updated rows.
				multipartRequestHelper = new MultipartRequestHelper();
				parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
				ShopStrPrint.shopPrint(parameterMap);

				ActivationSetListData activationSetListData = new ActivationSetListData();
				activationSetListData = this.packActivationSetListDataFromRequest(parameterMap);

				ActivationSetListData resActData = null;

				// SPROD updates with type ACT and re-reads through getActSearchProdList. Any other
				// code picks ACTALL when the all-flag is ALL, otherwise ACT, and re-reads through
				// the LIST query. A null action code or all-flag throws here and lands in the
				// catch.
				if (activationSetListData.getActCode().equals("SPROD")) {
					shopManager.updateActivation("ACT", activationSetListData);
					resActData = shopManager.getActSearchProdList(activationSetListData);
				} else {
					if (activationSetListData.getAllFlg().equals("ALL")) {
						shopManager.updateActivation("ACTALL", activationSetListData);
					} else {
						shopManager.updateActivation("ACT", activationSetListData);
					}
					resActData = shopManager.getActvationProdList("LIST", activationSetListData);
				}

				activationSetListData.setProdList(resActData.getProdList());
				activationSetListData.setTotCnt(resActData.getTotCnt());

				// Clears the all-flag on the object put into listData, so the stored criteria no
				// longer carry ALL.
				activationSetListData.setAllFlg("");

				ShopListData shopListData = new ShopListData();
				shopListData = shopManager.searchShop(shopListData);

				hsRequest.setAttribute("listData", activationSetListData);
				hsRequest.setAttribute("menu_arr", shopListData);

				jspMessage.setMessage("Message of success");
				// Only ACT and DATE set a user-facing response on success. On failure they prefix
				// the exception message with a fixed failure text.
				response = "Entered product(s) information is successfully modified.";
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				response = "Sorry, your modify request is failed." + e.getMessage();

				ShopListData shopListData = new ShopListData();
				shopListData = shopManager.searchShop(shopListData);
				hsRequest.setAttribute("menu_arr", shopListData);
			}

		} else if ("DATE".equals(subCommand)) {
			try {
				// DATE: follows the same steps as ACT, with update types DT and DTALL in place of
				// ACT and ACTALL.
				multipartRequestHelper = new MultipartRequestHelper();
				parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
				ShopStrPrint.shopPrint(parameterMap);

				ActivationSetListData activationSetListData = new ActivationSetListData();
				activationSetListData = this.packActivationSetListDataFromRequest(parameterMap);

				ActivationSetListData resActData = null;

				if (activationSetListData.getActCode().equals("SPROD")) {
					shopManager.updateActivation("DT", activationSetListData);
					resActData = shopManager.getActSearchProdList(activationSetListData);
				} else {
					if (activationSetListData.getAllFlg().equals("ALL")) {
						shopManager.updateActivation("DTALL", activationSetListData);
					} else {
						shopManager.updateActivation("DT", activationSetListData);
					}

					resActData = shopManager.getActvationProdList("LIST", activationSetListData);

				}

				activationSetListData.setProdList(resActData.getProdList());
				activationSetListData.setTotCnt(resActData.getTotCnt());

				activationSetListData.setAllFlg("");

				ShopListData shopListData = new ShopListData();
				shopListData = shopManager.searchShop(shopListData);

				hsRequest.setAttribute("listData", activationSetListData);
				hsRequest.setAttribute("menu_arr", shopListData);

				jspMessage.setMessage("Message of success");
				response = "Entered product(s) information is successfully modified.";
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				response = "Sorry, your modify request is failed." + e.getMessage();

				ShopListData shopListData = new ShopListData();
				shopListData = shopManager.searchShop(shopListData);
				hsRequest.setAttribute("menu_arr", shopListData);
			}
		} else {
			try {
				// Any other or missing SUB_COMMAND only loads the shop list.
				ShopListData shopListData = new ShopListData();

				shopListData = shopManager.searchShop(shopListData);

				hsRequest.setAttribute("menu_arr", shopListData);
				jspMessage.setMessage("Message of success");
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;

				ShopListData shopListData = new ShopListData();
				shopListData = shopManager.searchShop(shopListData);
				hsRequest.setAttribute("menu_arr", shopListData);
				response = e.getMessage();
			}

		}

		// Reached after every branch, including failures, because each catch handles its own
		// exception instead of rethrowing. Only a throwing fallback searchShop skips these lines.
		hsRequest.setAttribute("response", response);
		hsRequest.setAttribute("message", jspMessage.getMessage());

		return new PageResponseSender(nextPage);
	}

	/**
	 * Packs the form into activation criteria. When the product or shop checkbox string is
	 * present, packArray turns its trimmed value into an array. Errors are printed, not thrown: a
	 * failed pack returns null, and a failed packArray returns a partly filled object.
	 */
	private ActivationSetListData packActivationSetListDataFromRequest(Map parameterMap) {
		ActivationSetListDataPacker activationSetListDataPacker = new ActivationSetListDataPacker();
		ActivationSetListData activationSetListData = null;
		try {
			activationSetListData = (ActivationSetListData) activationSetListDataPacker.pack(parameterMap);
			if (activationSetListData.getProdIDChk() != null) {
				activationSetListData.setProdID(activationSetListDataPacker.packArray(activationSetListData
						.getProdIDChk().trim()));
			}
			if (activationSetListData.getShopIDChk() != null) {
				activationSetListData.setShopId(activationSetListDataPacker.packArray(activationSetListData
						.getShopIDChk().trim()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return activationSetListData;
	}

	/**
	 * Returns null when packing throws, since the exception is only printed.
	 */
	private PolicyElementData packPolicyDataFromRequest(Map parameterMap) {
		PolicyDataPacker policyDataPacker = new PolicyDataPacker();
		PolicyElementData policyElementData = null;
		try {
			policyElementData = (PolicyElementData) policyDataPacker.pack(parameterMap);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return policyElementData;
	}

	/**
	 * Returns null when packing throws, since the exception is only printed.
	 */
	private PreviewProdData packPreviewProdDataFromRequest(Map parameterMap) {
		PreviewProdDataPacker previewProdDataPacker = new PreviewProdDataPacker();
		PreviewProdData previewProdData = null;
		try {
			previewProdData = (PreviewProdData) previewProdDataPacker.pack(parameterMap);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return previewProdData;
	}

}
