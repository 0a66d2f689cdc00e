/*
 * Handles a shop form submission: it reads the multipart parameters into one map, settles the
 * caller's CP ID, then branches on the SUB_COMMAND request parameter to create a shop, replace a
 * shop's policy, or fill and preview a shop's product table. Each branch builds its data objects
 * from the same map through the private packer helpers, calls the inherited shopManager, and puts
 * results into request attributes. A failure caught inside a branch switches the target to
 * errorPage and records failure text. The chosen page is returned wrapped in a PageResponseSender.
 */
package com.evbenix.wmsp.pmws.sm.shop.action;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;
import com.evbenix.wmsp.pmws.sm.board.action.helper.ShopStrPrint;
import com.evbenix.wmsp.pmws.sm.main.data.ResponseData;
import com.evbenix.wmsp.pmws.sm.shop.action.helper.PolicyDataPacker;
import com.evbenix.wmsp.pmws.sm.shop.action.helper.PolicyElementsDataPacker;
import com.evbenix.wmsp.pmws.sm.shop.action.helper.ShopDataPacker;
import com.evbenix.wmsp.pmws.sm.shop.action.helper.ShopListDataPacker;
import com.evbenix.wmsp.pmws.sm.shop.data.PolicyElementData;
import com.evbenix.wmsp.pmws.sm.shop.data.PreviewProdData;
import com.evbenix.wmsp.pmws.sm.shop.data.ShopData;
import com.evbenix.wmsp.pmws.sm.shop.data.ShopListData;

import java.util.ArrayList;
import java.util.Map;

/**
 * 샵 등록, 정책 등록, 디스플레이 설정 요청을 처리하는 Controller class
 */

public class ShopRegisterAction extends ShopAction {
	public ShopRegisterAction() {
		super();
	}

	public ShopRegisterAction(String commandCode) {
		super(commandCode);
	}

	public ShopRegisterAction(String commandCode, String sccPage) {
		super(commandCode, sccPage);

	}

	public ShopRegisterAction(String commandCode, String sccPage, String errPage) {
		super(commandCode, sccPage, errPage);

	}
	
	/**
	 * Entry point for one request. nextPage starts as successPage and is replaced by errorPage
	 * only in a catch block. Every recognised subcommand ends by setting the "response",
	 * "responseData" and "message" attributes, but each branch fills a different subset of them:
	 * shop-creation and PIE branches use responseData, the display branches use response, and PIP
	 * only sets message.
	 */
	protected ResponseSender execute() throws Exception {
		MultipartRequestHelper multi = null;
		PolicyElementsDataPacker pedp = null;
		Map hmap = null;
		
		String subCommand = null;
		String nextPage = null;
		ShopListData resultShopListData = null;
		
		String response = "";
		
		ResponseData responseData = new ResponseData();
		
		JspMessage message =  new JspMessage();
		
		// The multipart body is parsed once here, and the resulting map feeds every packer call
		// below, so all data objects in a branch come from the same parameter set.
		multi = new MultipartRequestHelper();
	    hmap = multi.getParameterMap(hsRequest);
	    
	    ShopStrPrint.shopPrint(hmap);
	    
	    String cpID = new CommonManager().getCpId(hsRequest);

		// 유효하지 않은 CP ID는 -1로 처리
		try {
			if (Long.parseLong(cpID) < 1) {
				cpID = "-1";
			}
		} catch (Exception e) {
			cpID = "-1";
		}

	    // The subcommand is read through hsRequest.getParameter, not from the parsed multipart map
	    // used for every other field.
	    subCommand = hsRequest.getParameter("SUB_COMMAND");
		
	    nextPage = successPage;
	    
	    // SI keeps the ShopData returned by insertShop, so the attribute holds the manager's
	    // result, and on success it points the client to policy registration as the next step.
	    if ("SI".equals(subCommand)){
	    	try {
	    		ShopData shopData = packShopDataFromRequest(hmap);
	    		shopData.setCpID(Long.parseLong(cpID));
				
	    		shopData = shopManager.insertShop(shopData);
				hsRequest.setAttribute("shopData", shopData);
				
				responseData.setResponseMsg("The form is successfully submitted.");
				responseData.setActFlag("Y");
				responseData.setNextPage("/Shop/Shop/PolicyRegReq?SUB_COMMAND=PR");
			}catch (WMSPException e) {
				e.printStackTrace();
				message.setMessage("Shop Making Fail" +e.getMessage());
				nextPage = errorPage;
				responseData.setResponseMsg("The submission is failed.");
				responseData.setExtMsg(e.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Shop/ShopMain");
			} catch (Exception e) {
				e.printStackTrace();
				message.setMessage("Shop Making Fail" +e.getMessage());
				nextPage = errorPage;
				responseData.setResponseMsg("The submission is failed.");
				responseData.setExtMsg(e.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Shop/ShopMain");
			}
	    }else if ("S".equals(subCommand)){
	    	try {
	    		ShopData shopData = packShopDataFromRequest(hmap);
	    		shopData.setCpID(Long.parseLong(cpID));
				shopManager.insertShop(shopData);
				hsRequest.setAttribute("shopData", shopData);
				
				message.setMessage("Message of success");
				responseData.setResponseMsg("The form is successfully submitted.");
				responseData.setActFlag("Y");
				responseData.setNextPage("/Shop/Shop/ShopMain");
				
				
			}catch (WMSPException e) {
				e.printStackTrace();
				message.setMessage("Shop Making Fail" +e.getMessage());
				nextPage = errorPage;
				responseData.setResponseMsg("The submission is failed.");
				responseData.setExtMsg(e.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Shop/ShopMain");
			} catch (Exception e) {
				e.printStackTrace();
				message.setMessage("Message of fail");
				nextPage = errorPage;
				message.setMessage("Shop Making Fail" +e.getMessage());
				responseData.setResponseMsg("The submission is failed.");
				responseData.setExtMsg(e.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Shop/ShopMain");
			}
	    }
	    else if ("MI".equals(subCommand)){
	    	try {
	    		ShopData shopData = packShopDataFromRequest(hmap);
	    		shopData.setCpID(Long.parseLong(cpID));
				shopManager.insertShop(shopData);
				hsRequest.setAttribute("shopData", shopData);
				
				message.setMessage("Message of success");
				responseData.setResponseMsg("The form is successfully submitted.");
				responseData.setActFlag("Y");
				responseData.setNextPage("/Shop/Shop/SearchDPSet?SUB_COMMAND=DPSET");
			}catch (WMSPException e) {
				e.printStackTrace();
				message.setMessage("Shop Making Fail" +e.getMessage());
				nextPage = errorPage;
				responseData.setResponseMsg("The submission is failed.");
				responseData.setExtMsg(e.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Shop/ShopMain");
			} catch (Exception e) {
				e.printStackTrace();
				message.setMessage("Message of fail");
				nextPage = errorPage;
				message.setMessage("Shop Making Fail" +e.getMessage());
				responseData.setResponseMsg("The submission is failed.");
				responseData.setExtMsg(e.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Shop/ShopMain");
			}
	    } else if ("PIE".equals(subCommand)){
	    	try {
	    		ArrayList policyVal = null;
	    		pedp = new PolicyElementsDataPacker();
	    		ShopData shopData = packShopDataFromRequest(hmap);
		    	PolicyElementData policyElementData = packPolicyDataFromRequest(hmap);	    	
		    	
		    	policyVal = pedp.elementsPack(policyElementData);
		    	shopData.setCpID(Long.parseLong(cpID));
		    	shopManager.deletePolicy(shopData.getShopID());
				shopManager.insertPolicy((ArrayList)policyVal.get(0),(ArrayList)policyVal.get(1), (ArrayList)policyVal.get(2), policyElementData, shopData.getShopID());
				hsRequest.setAttribute("shopData", shopData);
				
				message.setMessage("Message of success");
				responseData.setResponseMsg("The form is successfully submitted.");
				responseData.setActFlag("Y");
				responseData.setNextPage("/Shop/Shop/ShopMain");
			}catch (WMSPException e) {
				e.printStackTrace();
				message.setMessage("Policy Create Fail" +e.getMessage());
				nextPage = errorPage;
				responseData.setResponseMsg("The submission is failed.");
				responseData.setExtMsg(e.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Shop/ShopMain");
			} catch (Exception e) {
				e.printStackTrace();
				message.setMessage("Message of fail");
				nextPage = errorPage;
				responseData.setResponseMsg("The submission is failed.");
				responseData.setExtMsg(e.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Shop/ShopMain");
			}
	    } else if ("PIP".equals(subCommand)){
	    	try {
	    		ArrayList policyVal = null;
	    		pedp = new PolicyElementsDataPacker();
	    		ShopData shopData = packShopDataFromRequest(hmap);
		    	PolicyElementData policyElementData = packPolicyDataFromRequest(hmap);
		    	PreviewProdData previewProdData = new PreviewProdData();
		    	
		    	policyVal = pedp.elementsPack(policyElementData);
		    	shopData.setCpID(Long.parseLong(cpID));
		    	
		    	shopManager.deletePolicy(shopData.getShopID());
				// Here the shop ID for insertPolicy comes from the policy data, while the deletion
				// above uses the ID from the shop data; both are read from the same parameter map.
				shopManager.insertPolicy((ArrayList)policyVal.get(0),(ArrayList)policyVal.get(1), (ArrayList)policyVal.get(2), policyElementData, policyElementData.getShopID());
				// The shop is reloaded after the policy change so the type code, product type and
				// service type used below reflect the stored record.
				shopData = shopManager.searchShopData(shopData.getShopID());
				
				// The shop type code selects which manager method loads the preview; a null type
				// code throws NullPointerException here, which the catch turns into errorPage.
				if(!shopData.getShopTypeCode().equals("SM000004"))
					previewProdData = shopManager.getProdData(previewProdData, shopData.getShopID(), shopData.getProdType(), shopData.getSvcTypeCd());
				else
					previewProdData = shopManager.getProdDataRk(previewProdData, shopData.getShopID(), shopData.getProdType(), shopData.getSvcTypeCd());
				
				hsRequest.setAttribute("shopData", shopData);
				hsRequest.setAttribute("prodData", previewProdData);
				
				message.setMessage("Message of success");
			}catch (Exception e) {
				e.printStackTrace();
				message.setMessage("Message of fail");
				nextPage = errorPage;
			}
	    } else if ("DPSET".equals(subCommand)){
	    	try {
	    		pedp = new PolicyElementsDataPacker();
	    		ShopData shopData = packShopDataFromRequest(hmap);
		    	ShopListData shopListData = packShopListDataFromRequest(hmap);	    	
		    	
		    	shopData.setCpID(Long.parseLong(cpID));
		    	shopListData.setCpID(Long.parseLong(cpID));
		    	
				shopManager.insertProd(shopData.getShopID(), "TP_SHOP_PROD_TB");
				resultShopListData = shopManager.searchShop(shopListData);
				
				// The preview object is created with the constructor arguments 1 and 10 before
				// getProducts fills it for the shop.
				PreviewProdData previewProdData = new PreviewProdData(1,10);
				
				previewProdData = shopManager.getProducts(previewProdData, shopData.getShopID());
				// The shop is reloaded by the list data's shop ID rather than the shop data's, so
				// the displayed record follows that parameter.
				shopData = shopManager.searchShopData(shopListData.getShopID());
				
				hsRequest.setAttribute("shopData", shopData);
				hsRequest.setAttribute("prodData", previewProdData);
				
				hsRequest.setAttribute("menu_arr", resultShopListData);
				
				message.setMessage("Message of success");
			}catch (WMSPException e) {
				e.printStackTrace();
				message.setMessage("DisplaySet Fail" +e.getMessage());
				nextPage = errorPage;
				response = "The submission is failed." + e.getMessage();
			} catch (Exception e) {
				e.printStackTrace();
				message.setMessage("Message of fail");
				response = "The submission is failed." + e.getMessage();
				nextPage = errorPage;
			}
	    } 
	    else if ("DPSETR".equals(subCommand)){
	    	try {
	    		ShopData shopData = packShopDataFromRequest(hmap);
		    	ShopListData shopListData = packShopListDataFromRequest(hmap);	    	
		    	
		    	shopData.setCpID(Long.parseLong(cpID));
		    	shopListData.setCpID(Long.parseLong(cpID));
		    	
				shopManager.insertProd(true, shopData.getShopID(), shopData.getProdTbName());
				
				resultShopListData = shopManager.searchShop(shopListData);
				
				PreviewProdData previewProdData = new PreviewProdData(1,10);
				
				previewProdData = shopManager.getProducts(previewProdData, shopData.getShopID());
				shopData = shopManager.searchShopData(shopListData.getShopID());
				
				hsRequest.setAttribute("shopData", shopData);
				hsRequest.setAttribute("prodData", previewProdData);
				
				hsRequest.setAttribute("menu_arr", resultShopListData);
				
				message.setMessage("Message of success");
				response = "The form is successfully submitted.";
			}catch (WMSPException e) {
				e.printStackTrace();
				message.setMessage("DisplaySet Fail" +e.getMessage());
				nextPage = errorPage;
				response = "The submission is failed." + e.getMessage();
			} catch (Exception e) {
				e.printStackTrace();
				message.setMessage("Message of fail");
				nextPage = errorPage;
				response = "The submission is failed." + e.getMessage();
			}
	    } else {
			// A missing or unrecognised SUB_COMMAND ends the request with an exception, so none of
			// the attributes below are set.
			throw new Exception("SUB COMMAND IS NULL!!", new Exception());
		}
	    
	    hsRequest.setAttribute("response", response);
	    hsRequest.setAttribute("responseData", responseData);
		hsRequest.setAttribute("message", message.getMessage());
		
		return new PageResponseSender(nextPage);
	}
	
	/**
	 * 화면에서 입력된 ShopData를 얻어낸다.
	 */
	private ShopData packShopDataFromRequest(Map hmap) {
		// Any exception from packing is printed and swallowed, so this can return null; callers
		// then fail on their next call on the object, which their generic catch turns into
		// errorPage.
		ShopDataPacker adp = new ShopDataPacker();
		ShopData shopData = null;
		try {
			shopData = adp.pack(hmap);
			
			// The product table name is derived only when a shop type code was submitted, leaving
			// it unset otherwise; the DPSETR branch relies on this value.
			if(shopData.getShopTypeCode() != null)
				shopData.setProdTbName(adp.packShopData(shopData.getShopTypeCode().trim()));
		} catch (Exception e){
			e.printStackTrace();
		}
		
		return shopData;
	}
	
	/**
	 * 화면에서 입력된 ShopListData를 얻어낸다.
	 */
	private ShopListData packShopListDataFromRequest(Map hmap) {
		// Returns null if packing throws, which surfaces in the callers as a NullPointerException
		// caught by their generic handler.
		ShopListDataPacker alp = new ShopListDataPacker();
		ShopListData shopListData = null;
		try {
			shopListData = alp.pack(hmap);
		} catch (Exception e){
			e.printStackTrace();
		}
		
		return shopListData;
	}
	
	/**
	 * 화면에서 입력된 PolicyElementData를 얻어낸다.
	 */
	private PolicyElementData packPolicyDataFromRequest(Map hmap) {
		// Returns null if packing throws; PIE and PIP then fail inside elementsPack or on later
		// use, and their catch blocks send the request to errorPage.
		PolicyDataPacker plp = new PolicyDataPacker();
		PolicyElementData policyElementData = null;
		try {
			policyElementData = plp.pack(hmap);
		} catch (Exception e){
			e.printStackTrace();
		}
		
		return policyElementData;
	}

	

}
