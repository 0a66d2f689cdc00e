/*
 * Handles the shop editing screens by reading the multipart parameters once and choosing a branch
 * from the SUB_COMMAND request parameter. Each branch turns the parameter map into data objects
 * through the private pack helpers and calls shopManager. It then reloads the shop and places it,
 * with any product or menu lists, on hsRequest as attributes. nextPage starts as successPage and
 * each catch block switches it to errorPage. Some branches rethrow a plain Exception instead of
 * returning, and an unknown sub-command throws at once. Each pack helper prints its own exception
 * and returns null.
 */
package com.evbenix.wmsp.pmws.sm.shop.action;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sm.board.action.helper.ShopStrPrint;
import com.evbenix.wmsp.pmws.sm.main.data.ResponseData;
import com.evbenix.wmsp.pmws.sm.shop.action.helper.DispalyProdDataPacker;
import com.evbenix.wmsp.pmws.sm.shop.action.helper.PolicyDataPacker;
import com.evbenix.wmsp.pmws.sm.shop.action.helper.PolicyElementsDataPacker;
import com.evbenix.wmsp.pmws.sm.shop.action.helper.PreviewProdDataPacker;
import com.evbenix.wmsp.pmws.sm.shop.action.helper.ShopDataPacker;
import com.evbenix.wmsp.pmws.sm.shop.action.helper.ShopListDataPacker;
import com.evbenix.wmsp.pmws.sm.shop.data.DisplayProdData;
import com.evbenix.wmsp.pmws.sm.shop.data.PolicyElementData;
import com.evbenix.wmsp.pmws.sm.shop.data.PreviewProdData;
import com.evbenix.wmsp.pmws.sm.shop.data.ShopData;
import com.evbenix.wmsp.pmws.sm.shop.data.ShopListData;

import java.util.ArrayList;
import java.util.Map;

/**
 * A request action for shop editing; the constructors only forward the command code and the
 * success and error pages to ShopAction.
 */
public class ShopModifyAction extends ShopAction {
	public ShopModifyAction(){
	}

	public ShopModifyAction(String commandCode){
		super(commandCode);
	}

	public ShopModifyAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public ShopModifyAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	/**
	 * Branches that end normally fall through to the shared attribute setting at the end,
	 * including those whose catch blocks only record the failure. The PREV, DPSETMR, DPSETML and
	 * DPSETO branches rethrow on failure, so for them the message, responseData and response
	 * attributes are never set.
	 */
	protected ResponseSender execute() throws Exception {
		MultipartRequestHelper multipartRequestHelper = null;
		PolicyElementsDataPacker policyElementsDataPacker = null;
		Map parameterMap = null;
		String subCommand = null;
		String nextPage = null;
        ShopListData resultShopListData = null;
		PolicyElementData resultPolicyData = null;
		JspMessage jspMessage = new JspMessage();
		ResponseData responseData = new ResponseData();
		String response = "";
		multipartRequestHelper = new MultipartRequestHelper();
		// All packing below reads this map, but the sub-command itself comes from
		// hsRequest.getParameter and not from the map.
		parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
		ShopStrPrint.shopPrint(parameterMap);

		subCommand = hsRequest.getParameter("SUB_COMMAND");
		// This default is kept on success; every catch block reassigns nextPage to errorPage.
		nextPage = super.successPage;

		if("SM".equals(subCommand)) { // 샵 수정
			try{
				// A null from a helper is not checked here; a later dereference throws and lands
				// in this branch's catch.
				ShopData shopData = packShopDataFromRequest(parameterMap);
				ShopListData shopListData = packShopListDataFromRequest(parameterMap);
				policyElementsDataPacker = new PolicyElementsDataPacker();

				// The shop is written first and then read back by the ID from the list data, so
				// the attribute holds the stored state rather than the submitted form.
				shopManager.modifyShop(shopData);
				shopData = shopManager.searchShopData(shopListData.getShopID());

                hsRequest.setAttribute("shopData", shopData);
				jspMessage.setMessage("Message of success");
				responseData.setResponseMsg("Entered shop information is successfully modified.");
				responseData.setActFlag("Y");

				// For the ShopModify command the flow continues to policy editing
				// (SUB_COMMAND=PM); any other command returns to the shop info page.
				if(actionCommand.getCode().equals("ShopModify")) {
					responseData.setNextPage("/Shop/Shop/PolicyModReq?SUB_COMMAND=PM");
				} else {
					responseData.setNextPage("/Shop/Shop/ShopInfo?SUB_COMMAND=INFO");
				}
			} catch (WMSPException e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = super.errorPage;
				responseData.setResponseMsg("Sorry, your modify request is failed.");
				responseData.setExtMsg(e.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Shop/ShopInfo?SUB_COMMAND=INFO");
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = super.errorPage;
				responseData.setResponseMsg("Sorry, your modify request is failed.");
				responseData.setExtMsg(e.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Shop/ShopInfo?SUB_COMMAND=INFO");
			}
		}else if("PM".equals(subCommand)) { // 정책 수정
			try{
				ArrayList policyVal = null;
				policyElementsDataPacker = new PolicyElementsDataPacker();
				ShopData shopData = packShopDataFromRequest(parameterMap);
				PolicyElementData policyElementData = packPolicyDataFromRequest(parameterMap);
				ShopListData shopListData = packShopListDataFromRequest(parameterMap);
				ArrayList commonUsage = new ArrayList();

				// elementsPack returns a list whose first three entries are themselves lists; they
				// are passed to insertPolicy in that order.
				policyVal = policyElementsDataPacker.elementsPack(policyElementData);

				// The policy is replaced, not merged: every policy row for the shop is deleted
				// before the new rows are inserted under the submitted parent ID.
				shopManager.deletePolicy(shopData.getShopID());
				shopManager.insertPolicy((ArrayList)policyVal.get(0), (ArrayList)policyVal.get(1), (ArrayList)policyVal.get(2),
									 policyElementData, shopData.getParentID());

				shopData = shopManager.searchShopData(shopListData.getShopID());
				// The stored policy is read back and rebuilt from its policy infos by
				// setElementPack, so the page shows what was saved.
				resultPolicyData = shopManager.searchPoliicyData(shopData.getShopID());
				resultPolicyData = policyElementsDataPacker.setElementPack(resultPolicyData.getPolicyInfos());
				// Replaces the empty list made above with the shop's common usage, exposed to the
				// page as comm_arr.
				commonUsage = shopManager.searchCommonUsage(shopData.getShopID());

				hsRequest.setAttribute("shopData", shopData);
				hsRequest.setAttribute("policyData", resultPolicyData);
				hsRequest.setAttribute("comm_arr", commonUsage);
				jspMessage.setMessage("Message of success");
				responseData.setResponseMsg("Entered shop information is successfully modified.");
				responseData.setActFlag("Y");
				responseData.setNextPage("/Shop/Shop/ShopInfo?SUB_COMMAND=INFO");
			} catch (WMSPException e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = super.errorPage;
				responseData.setResponseMsg("Sorry, your modify request is failed.");
				responseData.setExtMsg(e.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Shop/ShopInfo?SUB_COMMAND=INFO");
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = super.errorPage;
				responseData.setResponseMsg("Sorry, your modify request is failed.");
				responseData.setExtMsg(e.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Shop/ShopInfo?SUB_COMMAND=INFO");
			}
		}else if("PREV".equals(subCommand)) { // 미리보기
			try{
				ArrayList policyVal = null;
				policyElementsDataPacker = new PolicyElementsDataPacker();
				ShopData shopData = packShopDataFromRequest(parameterMap);
				PolicyElementData policyElementData = packPolicyDataFromRequest(parameterMap);
				PreviewProdData previewProdData = packPreviewProdDataFromRequest(parameterMap);

				policyVal = policyElementsDataPacker.elementsPack(policyElementData);

				// A preview also saves the policy (delete and then insert, as in PM) before
				// products are fetched, so the preview reflects the stored rules.
				shopManager.deletePolicy(shopData.getShopID());
				shopManager.insertPolicy((ArrayList)policyVal.get(0), (ArrayList)policyVal.get(1), (ArrayList)policyVal.get(2),
									 policyElementData, shopData.getParentID());

				shopData = shopManager.searchShopData(shopData.getShopID());
				// The reloaded shop's type code picks the product query. Both calls take the
				// packed preview criteria, the shop ID, the product type and the service type
				// code.
				if(shopData.getShopTypeCode().equals("SM000004")) {
					previewProdData = shopManager.getProdDataRk(previewProdData, shopData.getShopID(), shopData.getProdType(), shopData.getSvcTypeCd());
				} else {
					previewProdData = shopManager.getProdData(previewProdData, shopData.getShopID(), shopData.getProdType(), shopData.getSvcTypeCd());
				}

				hsRequest.setAttribute("shopData", shopData);
				hsRequest.setAttribute("prodData", previewProdData);
				jspMessage.setMessage("Message of success");
			} catch (WMSPException e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = super.errorPage;
				// The rethrown Exception carries only the message, with a new empty Exception as
				// its cause, so the original exception object is not attached.
				throw new Exception(e.getMessage(), new Exception());
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = super.errorPage;
				throw new Exception(e.getMessage(), new Exception());
			}
		}else if("MM".equals(subCommand)) { // 샵 생성, 완료 버튼 누루면
			try{
				ShopData shopData = packShopDataFromRequest(parameterMap);
				ShopListData shopListData = packShopListDataFromRequest(parameterMap);
				policyElementsDataPacker = new PolicyElementsDataPacker();

				// This is the same write and reload as SM, but success leads to display settings
				// (DPSET) and failure leads to ShopMain.
				shopManager.modifyShop(shopData);
				shopData = shopManager.searchShopData(shopListData.getShopID());

                hsRequest.setAttribute("shopData", shopData);
				jspMessage.setMessage("Message of success");
				responseData.setResponseMsg("The form is successfully submitted.");
				responseData.setActFlag("Y");
				responseData.setNextPage("/Shop/Shop/SearchDPSet?SUB_COMMAND=DPSET");
			} catch (WMSPException e) {
				e.printStackTrace();
				jspMessage.setMessage("Shop  Fail"+e.getMessage());
				nextPage = super.errorPage;
				responseData.setResponseMsg("The submission is failed.");
				responseData.setExtMsg(e.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Shop/ShopMain");
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = super.errorPage;
				// This overwrites the message set two lines above, so the page receives "Shop
				// Making Fail" followed by the exception message.
				jspMessage.setMessage("Shop Making Fail"+e.getMessage());
				responseData.setResponseMsg("The submission is failed.");
				responseData.setExtMsg(e.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Shop/ShopMain");
			}
		}else if("DPSET".equals(subCommand)) { // 진열설정
			try{
				policyElementsDataPacker = new PolicyElementsDataPacker();
				ShopData shopData = packShopDataFromRequest(parameterMap);
				// The list data is packed here and used both for the menu search and to reload the
				// shop below.
				ShopListData shopListData = packShopListDataFromRequest(parameterMap);
				// To initialize data
				shopManager.insertProd(shopData.getShopID(), "TP_SHOP_PROD_TB");
				// 진열정보
				resultShopListData = shopManager.searchShop(shopListData);
				PreviewProdData previewProdData = new PreviewProdData();
				// Products are read after insertProd, so the list includes whatever that call
				// added.
				previewProdData = shopManager.getProducts(previewProdData, shopData.getShopID());
				shopData = shopManager.searchShopData(shopListData.getShopID());
				// packed data save on request
				hsRequest.setAttribute("shopData", shopData);
				hsRequest.setAttribute("prodData", previewProdData);
				hsRequest.setAttribute("menu_arr", resultShopListData);
				jspMessage.setMessage("Message of success");
			} catch (WMSPException e) {
				e.printStackTrace();
				jspMessage.setMessage("DisplaySet Fail"+e.getMessage());
				nextPage = super.errorPage;
				// Failures here are reported through the plain response string, not through
				// responseData.
				response = "The submission is failed."+e.getMessage();
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				response = "The submission is failed."+e.getMessage();
				nextPage = super.errorPage;
			}
		}else if("DPSETMR".equals(subCommand)) { // 진열설정 다음
			try{
				PreviewProdData previewProdData = new PreviewProdData();
				ShopData shopData = packShopDataFromRequest(parameterMap);
				ShopListData shopListData = packShopListDataFromRequest(parameterMap);
				// Calls the boolean overload with false against the shop's derived product table;
				// DPSETM calls it with true when the flag is GO.
				shopManager.insertProd(false, shopData.getShopID(), shopData.getProdTbName());
				resultShopListData = shopManager.searchShop(shopListData);
				shopData = shopManager.searchShopData(shopListData.getShopID());
				previewProdData = shopManager.getProducts(previewProdData, shopData.getShopID());

				hsRequest.setAttribute("shopData", shopData);
				hsRequest.setAttribute("prodData", previewProdData);
				hsRequest.setAttribute("menu_arr", resultShopListData);
				jspMessage.setMessage("Message of success");
			} catch (WMSPException e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = super.errorPage;
				throw new Exception(e.getMessage(), new Exception());
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = super.errorPage;
				throw new Exception(e.getMessage(), new Exception());
			}
		} else if("DPSETML".equals(subCommand)) { // 상품 목록
			try{
				// Unlike DPSETMR, the criteria come from the request, so the product list follows
				// the submitted search fields.
				PreviewProdData previewProdData = packPreviewProdDataFromRequest(parameterMap);
				ShopData shopData = packShopDataFromRequest(parameterMap);
				ShopListData shopListData = packShopListDataFromRequest(parameterMap);
				resultShopListData = shopManager.searchShop(shopListData);
				previewProdData = shopManager.getProducts(previewProdData, shopData.getShopID());
				shopData = shopManager.searchShopData(shopListData.getShopID());
				// packed data save on request
				hsRequest.setAttribute("shopData", shopData);
				hsRequest.setAttribute("prodData", previewProdData);
				hsRequest.setAttribute("menu_arr", resultShopListData);
				jspMessage.setMessage("Message of success");
			} catch (WMSPException e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = super.errorPage;
				throw new Exception(e.getMessage(), new Exception());
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = super.errorPage;
				throw new Exception(e.getMessage(), new Exception());
			}
		} else if("DPSETO".equals(subCommand)) { // 순서 설정
			try{
				PreviewProdData previewProdData = new PreviewProdData();
				ShopData shopData = packShopDataFromRequest(parameterMap);
				ShopListData shopListData = packShopListDataFromRequest(parameterMap);
				previewProdData = packPreviewProdDataFromRequest(parameterMap);
				// The order argument joins the search key and value with one space, for example
				// key "A" and value "B" give "A B". A null part becomes the text "null" through
				// string concatenation.
				shopManager.updateOrderProd(shopData.getShopID(),previewProdData.getSearchKey() +" "+previewProdData.getSearchVal());
				resultShopListData = shopManager.searchShop(shopListData);
				// The products are fetched with the request criteria after the reorder, so the
				// page sees the new order.
				previewProdData = shopManager.getProducts(previewProdData, shopData.getShopID());
				shopData = shopManager.searchShopData(shopListData.getShopID());

				hsRequest.setAttribute("shopData", shopData);
				hsRequest.setAttribute("prodData", previewProdData);
				hsRequest.setAttribute("menu_arr", resultShopListData);
				jspMessage.setMessage("Message of success");
			} catch (WMSPException e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = super.errorPage;
				throw new Exception(e.getMessage(), new Exception());
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = super.errorPage;
				throw new Exception(e.getMessage(), new Exception());
			}
		} else if("DPSETM".equals(subCommand)) { // 진열설정, 수정 버튼 클릭
			try{
				ShopData shopData = packShopDataFromRequest(parameterMap);
				ShopListData shopListData = packShopListDataFromRequest(parameterMap);
				// The product ID, date and fix-flag arrays in this object come from the split done
				// in packDisplayProdData.
				DisplayProdData displayProdData = packDisplayProdData(parameterMap);
				PreviewProdData previewProdData = packPreviewProdDataFromRequest(parameterMap);

				String prodID = null;

				// 상품 정보의 갱신
				if(displayProdData.getProdIDChk() != null && displayProdData.getProdIDChk().length() > 0) {
					// 1) 상품의 순서 변경
					String[] prodIDArr = new String[displayProdData.getProdID().length];
					prodIDArr =  displayProdData.getProdID();
					// DN walks the IDs from last to first and UP from first to last. Any other
					// flag, such as GO, skips reordering.
					if(displayProdData.getUpFlag().equals("DN")) {
						for(int i = prodIDArr.length - 1; i >= 0; i--) {
							prodID = prodIDArr[i];
							// "KP" is applied only when "AP" returns true; a false return
							// increments the fail count instead.
							if(shopManager.updateProd("AP", prodID, null, null, displayProdData, shopData.getProdTbName())) {
								shopManager.updateProd("KP", prodID, null, null, displayProdData, shopData.getProdTbName());
							} else {
								displayProdData.setFailProdCnt(displayProdData.getFailProdCnt() + 1);
							}
							// The success count is incremented for every ID, including those also
							// counted as failures. For example, three IDs where one "AP" call
							// returns false give 3 successes and 1 failure.
							displayProdData.setSucProdCnt(displayProdData.getSucProdCnt() + 1);
						}
					} else if(displayProdData.getUpFlag().equals("UP")){
						for(int i = 0; i < prodIDArr.length; i++) {
							prodID = prodIDArr[i];
							if(shopManager.updateProd("AP", prodID, null, null, displayProdData, shopData.getProdTbName())) {
								shopManager.updateProd("KP", prodID, null, null, displayProdData, shopData.getProdTbName());
							} else {
								displayProdData.setFailProdCnt(displayProdData.getFailProdCnt() + 1);
							}
							displayProdData.setSucProdCnt(displayProdData.getSucProdCnt() + 1);
						}
					}
				}
				// 2) 진열 종류 고정( 체크 박스에 체크)한 것 반영하기
				if(displayProdData.getFixFlagChk() != null && displayProdData.getFixFlagChk().length > 0) {
					// Passes no product ID, so "AF" acts on the fix-flag arrays inside
					// displayProdData. "KF" below does the same for the unchecked array.
					shopManager.updateProd("AF", null, null, null, displayProdData, shopData.getProdTbName());
				}
				// 3) 진열 종류 고정( 체크되지 않은 것)해지한 것 반영하기
				if(displayProdData.getFixFlagUnChk() != null && displayProdData.getFixFlagUnChk().length > 0) {
					shopManager.updateProd("KF", null, null, null, displayProdData, shopData.getProdTbName());
				}
				// 진열 생성
				if(displayProdData.getUpFlag().equals("GO")) {
					// Runs after the reorder and fix-flag updates, and only for the GO flag.
					shopManager.insertProd(true, shopData.getShopID(), shopData.getProdTbName());
				}
				resultShopListData = shopManager.searchShop(shopListData);
				previewProdData = shopManager.getProducts(previewProdData, shopData.getShopID());
				shopData = shopManager.searchShopData(shopListData.getShopID());
				// packed data save on request
				hsRequest.setAttribute("shopData", shopData);
				hsRequest.setAttribute("prodData", previewProdData);
				hsRequest.setAttribute("menu_arr", resultShopListData);
				// The counts are stored as strings on the request; ADD and DEL put them in
				// responseData instead.
				hsRequest.setAttribute("successCnt", String.valueOf(displayProdData.getSucProdCnt()));
				hsRequest.setAttribute("failCnt", String.valueOf(displayProdData.getFailProdCnt()));
				jspMessage.setMessage("Message of success");
				response = "Entered shop information is successfully modified.";
			} catch (WMSPException e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = super.errorPage;
				response = "Sorry, your modify request is failed."+e.getMessage();
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = super.errorPage;
				response = "Sorry, your modify request is failed."+e.getMessage();
			}
		} else if("ADD".equals(subCommand)) { // 상품 추가, 상품 목록 추가 버튼
			try{
				ShopData shopData = packShopDataFromRequest(parameterMap);
				StringBuffer resMsg = new StringBuffer();
				ShopListData shopListData = packShopListDataFromRequest(parameterMap);
				DisplayProdData displayProdData = packDisplayProdData(parameterMap);
				PreviewProdData previewProdData = packPreviewProdDataFromRequest(parameterMap);
				String prodID = null;
				String startDT = null;
				String endDT = null;
				// The three arrays are matched by index, so the start and end date arrays must be
				// at least as long as the ID array. Otherwise an ArrayIndexOutOfBoundsException
				// reaches the generic catch.
				String[] prodIDArr = new String[displayProdData.getProdID().length];
		    prodIDArr =  displayProdData.getProdID();
		    String[] startDTArr = new String[displayProdData.getStartDT().length];
		    startDTArr =  displayProdData.getStartDT();
		    String[] endDTArr = new String[displayProdData.getEndDT().length];
		    endDTArr =  displayProdData.getEndDT();
		    for(int i = 0; i < prodIDArr.length; i++) {
		    	prodID = prodIDArr[i];
		    	// Both dates go through WebToolKit.inDateString before being passed to updateProd.
		    	startDT = WebToolKit.inDateString(startDTArr[i]);
		    	endDT = WebToolKit.inDateString(endDTArr[i]);

		    	// "DPADD" runs only when "DPNU" returns true. A false return counts a failure and
		    	// adds one line to the message.
		    	if(shopManager.updateProd("DPNU", prodID, startDT, endDT, displayProdData, shopData.getProdTbName())) {	// 1) 중복 여부 확인
		    		shopManager.updateProd("DPADD", prodID, startDT, endDT, displayProdData, shopData.getProdTbName());	// 2) Insert
		    		displayProdData.setSucProdCnt(displayProdData.getSucProdCnt() + 1);
		    	} else {
		    		displayProdData.setFailProdCnt(displayProdData.getFailProdCnt() + 1);
		    		// For example, IDs P1 and P2 where P2 is rejected give 1 success, 1 failure
		    		// and an extMsg of "P2: This product exists already in the shop.</BR>".
		    		resMsg.append(prodID+": This product exists already in the shop.</BR>");
		    	}
		    }

		    resultShopListData = shopManager.searchShop(shopListData);

		    previewProdData = shopManager.getProducts(previewProdData, shopData.getShopID());

		    shopData = shopManager.searchShopData(shopListData.getShopID());
		    // packed data save on request
		    hsRequest.setAttribute("shopData", shopData);
		    hsRequest.setAttribute("prodData", previewProdData);
		    // Only ADD exposes displayProdData itself, so the page can read the submitted arrays
		    // and both counts.
		    hsRequest.setAttribute("displayProdData", displayProdData);
		    hsRequest.setAttribute("menu_arr", resultShopListData);

		    jspMessage.setMessage("Message of success");
    		// No next page or act flag is set here, unlike SM, PM and MM; only the message, the
    		// counts and the rejected-product text are filled in.
    		responseData.setResponseMsg("Entered shop information is successfully modified.");
    		responseData.setSuccessCnt(displayProdData.getSucProdCnt());
    		responseData.setFailCnt(displayProdData.getFailProdCnt());
    		responseData.setExtMsg(resMsg.toString());
			} catch (WMSPException e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = super.errorPage;
				response = "Sorry, your modify request is failed."+e.getMessage();
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = super.errorPage;
				response = "Sorry, your modify request is failed."+e.getMessage();
			}
		} else if("DEL".equals(subCommand)) { // 상품 삭제, 상품 목록 삭제 버튼
			try{
				ShopData shopData = packShopDataFromRequest(parameterMap);
				StringBuffer resMsg = new StringBuffer();
				ShopListData shopListData = packShopListDataFromRequest(parameterMap);
				DisplayProdData displayProdData = packDisplayProdData(parameterMap);
				PreviewProdData previewProdData = packPreviewProdDataFromRequest(parameterMap);

				String prodID = null;

				String[] prodIDArr = new String[displayProdData.getProdID().length];
				prodIDArr =  displayProdData.getProdID();

				for(int i = 0; i < prodIDArr.length; i++) {
					prodID = prodIDArr[i];
					// "DPDEL" runs only when "DPDN" returns true; otherwise the ID is counted as a
					// failure with its own message line.
					if(shopManager.updateProd("DPDN", prodID, null, null, displayProdData, shopData.getProdTbName())) { // 1)값이 존재하는지 체크
						shopManager.updateProd("DPDEL", prodID, null, null, displayProdData, shopData.getProdTbName());	// 2)삭제
						displayProdData.setSucProdCnt(displayProdData.getSucProdCnt() + 1);
					} else {
						displayProdData.setFailProdCnt(displayProdData.getFailProdCnt() + 1);
						resMsg.append(prodID+": Sorry, your modify request is failed.</BR>");
					}
				}
				// The menu, products and shop are all reread after the deletes, so the page shows
				// the remaining products.
				resultShopListData = shopManager.searchShop(shopListData);
				previewProdData = shopManager.getProducts(previewProdData, shopData.getShopID());
				shopData = shopManager.searchShopData(shopListData.getShopID());
				// packed data save on request
				hsRequest.setAttribute("shopData", shopData);
				hsRequest.setAttribute("prodData", previewProdData);
				hsRequest.setAttribute("menu_arr", resultShopListData);
				jspMessage.setMessage("Message of success");
				responseData.setResponseMsg("Entered shop information is successfully modified.");
				responseData.setSuccessCnt(displayProdData.getSucProdCnt());
				responseData.setFailCnt(displayProdData.getFailProdCnt());
				responseData.setExtMsg(resMsg.toString());
			} catch (WMSPException e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = super.errorPage;
				response = "Sorry, your modify request is failed."+e.getMessage();
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = super.errorPage;
				response = "Sorry, your modify request is failed."+e.getMessage();
			}
		} else {
			// A missing or unrecognised SUB_COMMAND throws with an empty message, so no page or
			// attributes are produced.
			throw new Exception("", new Exception());
		}

		// Reached only when no branch rethrew; responseData and response may still hold their
		// empty defaults, depending on the branch taken.
		hsRequest.setAttribute("message",  jspMessage.getMessage());
		hsRequest.setAttribute("responseData", responseData);
		hsRequest.setAttribute("response", response);

		// The page is whichever of successPage or errorPage the branch left in nextPage.
		return new PageResponseSender(nextPage);
	}

	/**
	 * Builds the preview criteria from the parameter map; if packing throws, the stack trace is
	 * printed and null is returned.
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

	/**
	 * After the base packing, each delimited check string that is non-null and non-empty is split
	 * by packArray into its matching array field. Otherwise that array stays as pack left it. Any
	 * exception is printed and yields null.
	 */
	private DisplayProdData packDisplayProdData(Map parameterMap) {
		DispalyProdDataPacker displayProdDataPacker = new DispalyProdDataPacker();
		DisplayProdData displayProdData = null;

		try {
			displayProdData = (DisplayProdData) displayProdDataPacker.pack(parameterMap);

			// The split product IDs feed the ordering loops in DPSETM and the add and delete
			// loops.
			if(displayProdData.getProdIDChk() != null && displayProdData.getProdIDChk().length() > 0 ) {
				displayProdData.setProdID(displayProdDataPacker.packArray(displayProdData.getProdIDChk()));
			}

			if(displayProdData.getStartDTChkVal() != null && displayProdData.getStartDTChkVal().length() > 0 ) {
				displayProdData.setStartDT(displayProdDataPacker.packArray(displayProdData.getStartDTChkVal()));
			}

			if(displayProdData.getEndDTChkVal() != null && displayProdData.getEndDTChkVal().length() > 0 ) {
				displayProdData.setEndDT(displayProdDataPacker.packArray(displayProdData.getEndDTChkVal()));
			}

			// The checked and unchecked fix-flag strings fill the two arrays tested in DPSETM
			// before the "AF" and "KF" updates.
			if(displayProdData.getFixFlagChkVal() != null && displayProdData.getFixFlagChkVal().length() > 0 ) {
				displayProdData.setFixFlagChk(displayProdDataPacker.packArray(displayProdData.getFixFlagChkVal()));
			}

			if(displayProdData.getFixFlagUnChkVal() != null && displayProdData.getFixFlagUnChkVal().length() > 0 ) {
				displayProdData.setFixFlagUnChk(displayProdDataPacker.packArray(displayProdData.getFixFlagUnChkVal()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return displayProdData;
	}

	/**
	 * Packs the shop, then derives the product table name from the trimmed shop type code. A null
	 * type code leaves the name unset, and a packing failure returns null.
	 */
	private ShopData packShopDataFromRequest(Map parameterMap) {
		ShopDataPacker shopDataPacker = new ShopDataPacker();
		ShopData shopData = null;

		try {
			shopData = (ShopData) shopDataPacker.pack(parameterMap);

			if(shopData.getShopTypeCode() != null) {
				// Trimming means surrounding spaces in the submitted type code do not change the
				// derived table name.
				shopData.setProdTbName(shopDataPacker.packShopData(shopData.getShopTypeCode().trim()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shopData;
	}

	/**
	 * Used only by PM and PREV; on failure it prints the exception and returns null, so
	 * elementsPack receives null.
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
	 * Every branch relies on this object for the shop ID used to reload the shop; on failure it
	 * prints the exception and returns null.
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
