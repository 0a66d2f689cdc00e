/*
 * Dispatches a shop-lookup request on its SUB_COMMAND parameter. It loads shop, menu, policy,
 * product, genre or artist data through the inherited shopManager and exposes the results as
 * request attributes for the next page. Most branches follow one path: parse the multipart
 * parameters, turn them into data objects with the private pack helpers, stamp the caller's
 * content-provider ID on them, query the manager, then set attributes. The provider ID is resolved
 * once at the start of execute and shared by every branch as the string tmpCpid. The method
 * returns a PageResponseSender for successPage, or for errorPage when a branch swallows its
 * failure; most branches rethrow instead.
 */
package com.evbenix.wmsp.pmws.sm.shop.action;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;
import com.evbenix.wmsp.pmws.sm.board.action.helper.ShopStrPrint;
import com.evbenix.wmsp.pmws.sm.shop.action.helper.ArtistSearchDataPacker;
import com.evbenix.wmsp.pmws.sm.shop.action.helper.PolicyDataPacker;
import com.evbenix.wmsp.pmws.sm.shop.action.helper.PolicyElementsDataPacker;
import com.evbenix.wmsp.pmws.sm.shop.action.helper.PreviewProdDataPacker;
import com.evbenix.wmsp.pmws.sm.shop.action.helper.ShopDataPacker;
import com.evbenix.wmsp.pmws.sm.shop.action.helper.ShopListDataPacker;
import com.evbenix.wmsp.pmws.sm.shop.data.ArtistSearchData;
import com.evbenix.wmsp.pmws.sm.shop.data.PolicyElementData;
import com.evbenix.wmsp.pmws.sm.shop.data.PreviewProdData;
import com.evbenix.wmsp.pmws.sm.shop.data.ShopData;
import com.evbenix.wmsp.pmws.sm.shop.data.ShopListData;

import java.util.ArrayList;
import java.util.Map;

/**
 * 상점 조회 관련 SUB_COMMAND 요청을 처리하는 Action class.
 */
public class ShopSearchAction extends ShopAction {

	/**
	 * 기본 생성자
	 */
    public ShopSearchAction() {
        super();
    }
    
    /**
     * Each overload passes its command code and, where given, the success and error pages straight
     * to ShopAction; execute starts from successPage and can fall back to errorPage.
     */
    public ShopSearchAction(String commandCode) {
    		super(commandCode);
    }

    public ShopSearchAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }
    
    public ShopSearchAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

	/**
     * SUB_COMMAND 값에 따라 상점/상품 조회 결과를 request 속성에 담고 다음 페이지를 돌려준다.
     */
    protected ResponseSender execute() throws Exception {
		// helper and pack are declared once for the whole method; each branch that reads
		// parameters creates its own MultipartRequestHelper and re-reads the map.
		MultipartRequestHelper	helper = null;
		PolicyElementsDataPacker pack = null;
		
    	Map  					pmap 	= null;
    	String					cmd 	= null;
    	String					nextPage= null;
    	ArrayList				list 	= null;
    	ShopListData			menuList = null;
    	JspMessage	jspMsg 	= new JspMessage();
 
        // A missing SUB_COMMAND yields null; because every comparison below calls equals on the
        // literal, null matches nothing and reaches the final else branch, which only builds the
        // menu.
        cmd = hsRequest.getParameter("SUB_COMMAND");
    	CommonManager comm = new CommonManager();
    	String tmpCpid = comm.getCpId(hsRequest);    	
        // Normalises the provider ID so every later Long.parseLong(tmpCpid) succeeds: "0" is below
        // 1 and becomes "-1", while "abc" or null throws NumberFormatException and also becomes
        // "-1"; "42" stays "42".
        try {
            long cpid = Long.parseLong(tmpCpid);
            if (cpid < 1){
                tmpCpid = "-1";
            }
        } catch (Exception e) { 
        	tmpCpid = "-1";
        }
        // Default outcome; a branch changes it only inside its catch block.
        nextPage = successPage;
        if ("SR".equals(cmd)) {
        	try {
        	    helper = new MultipartRequestHelper();
        	    pmap = helper.getParameterMap(hsRequest);
        	    ShopStrPrint.shopPrint(pmap);
        	    // If the packer throws, packShopListDataFromRequest returns null and the setCpID
        	    // call below raises NullPointerException, which lands in this branch's catch.
        	    ShopListData sData = packShopListDataFromRequest(pmap);
        	    sData.setCpID(Long.parseLong(tmpCpid));
        		list = new ArrayList();
        		list = shopManager.searchCommonProdType();
				// The filtered shop list is published as menu_arr, the same attribute name used by
				// SM, PR, PM, PLIST, DPSET, DPSETL and the default branch.
				menuList = shopManager.searchShop(sData);
				hsRequest.setAttribute("menu_arr", menuList);
				hsRequest.setAttribute("prodType_arr", list);
        		//	<Success>
                jspMsg.setMessage("Message of success");
            }
            // <Exception>
            catch (Exception e) {
    			// The stack trace is printed here because the rethrown Exception keeps only the
    			// message; its cause is a new empty Exception, not e.
    			e.printStackTrace();
			    jspMsg.setMessage("Message of fail");
			    nextPage = errorPage;
                throw new Exception(e.getMessage(),new Exception());
        	}	        	
        } else if ("SM".equals(cmd)) {
        	try {
        	    helper = new MultipartRequestHelper();
        	    pmap = helper.getParameterMap(hsRequest);
        	    ShopStrPrint.shopPrint(pmap);        	    
        	    // SM takes the shop ID from the list-style packing; sData is then replaced by the
        	    // stored record from searchShopData, so the submitted shop fields do not reach the
        	    // page.
        	    ShopListData shopListData = packShopListDataFromRequest(pmap);        	    
        	    ShopData sData = packShopDataFromRequest(pmap);
        	    sData.setCpID(Long.parseLong(tmpCpid));
        	    shopListData.setCpID(Long.parseLong(tmpCpid));
        	    sData = shopManager.searchShopData(shopListData.getShopID());
        	    menuList = shopManager.searchShop(shopListData);
        	    hsRequest.setAttribute("menu_arr", menuList);
        	    hsRequest.setAttribute("shopData", sData);
        	    jspMsg.setMessage("Message of success");
            } catch (Exception e) {
    			e.printStackTrace();
    			jspMsg.setMessage("Message of fail");
    			nextPage = errorPage;
    			throw new Exception(e.getMessage(),new Exception());
        	}
        	
        } else if ("INFO".equals(cmd)) {
            
            // INFO uses only the shop ID from the request and publishes the stored shop record,
            // with no menu list.
            try {
        	    helper = new MultipartRequestHelper();
        	    pmap = helper.getParameterMap(hsRequest);
        	    ShopStrPrint.shopPrint(pmap);
        	    ShopData sData = packShopDataFromRequest(pmap);
        	    sData.setCpID(Long.parseLong(tmpCpid));
        	    sData = shopManager.searchShopData(sData.getShopID());
        	    hsRequest.setAttribute("shopData", sData);
        	    jspMsg.setMessage("Message of success");
            } catch (Exception e) {
    			e.printStackTrace();
    			jspMsg.setMessage("Message of fail");
    			nextPage = errorPage;
    			throw new Exception(e.getMessage(),new Exception());
        	}
        } else if ("PR".equals(cmd)) {
        	try {        
        	    helper = new MultipartRequestHelper();
        	    pmap = helper.getParameterMap(hsRequest);
        		ShopStrPrint.shopPrint(pmap);
        		ShopData		shopData = packShopDataFromRequest(pmap);
        		ShopListData	sData = packShopListDataFromRequest(pmap);        		
        		ArrayList 		commArr = new ArrayList();
        		        		
        	    shopData.setCpID(Long.parseLong(tmpCpid));
        	    sData.setCpID(Long.parseLong(tmpCpid));
				menuList = shopManager.searchShop(sData);
				shopData = shopManager.searchShopData(sData.getShopID());
				// The usage lookup takes its ID from the shop loaded above, so it must run after
				// searchShopData; if that lookup returns null, this call raises
				// NullPointerException handled by the catch.
				commArr = shopManager.searchCommonUsage(shopData.getShopID());
				hsRequest.setAttribute("menu_arr", menuList);
				hsRequest.setAttribute("shopData", shopData);
				hsRequest.setAttribute("comm_arr", commArr);
                jspMsg.setMessage("Message of success");
            }
        	catch (Exception e) {
        	    e.printStackTrace();
                jspMsg.setMessage("Message of fail");
                nextPage = errorPage;
                throw new Exception(e.getMessage(),new Exception());
            }
        } else if ("PM".equals(cmd)) {
        	try {        	    
        	    helper = new MultipartRequestHelper();
        	    pmap = helper.getParameterMap(hsRequest);
        		ShopStrPrint.shopPrint(pmap);
        		ShopListData	shopListData = packShopListDataFromRequest(pmap);        		
        		ShopData		shopData = packShopDataFromRequest(pmap);
        		PolicyElementData pePack = null;
        		pack = new PolicyElementsDataPacker();
        		ArrayList 		commArr = new ArrayList();
        		
        	    shopData.setCpID(Long.parseLong(tmpCpid));
        	    shopListData.setCpID(Long.parseLong(tmpCpid));
        	    shopData = shopManager.searchShopData(shopListData.getShopID());
				menuList = shopManager.searchShop(shopListData);
				// Only the policy's getPolicyInfos list is kept; setElementPack rebuilds it into
				// the object the page reads as policyData.
				pePack = shopManager.searchPoliicyData(shopListData.getShopID());
				
				pePack = pack.setElementPack(pePack.getPolicyInfos());
				
				commArr = shopManager.searchCommonUsage(shopData.getShopID());
				
				hsRequest.setAttribute("menu_arr", menuList);
				hsRequest.setAttribute("shopData", shopData);
				hsRequest.setAttribute("policyData", pePack);
				hsRequest.setAttribute("comm_arr", commArr);
                jspMsg.setMessage("Message of success");
            }
        	catch (Exception e) {
        	    e.printStackTrace();
                jspMsg.setMessage("Message of fail");
                nextPage = errorPage;
                throw new Exception(e.getMessage(),new Exception());
            }
        } else if ("PSA".equals(cmd)) {
        	// PSA needs no request parameters: it only loads the genre list for the artist search
        	// form.
        	try {
        		list = new ArrayList();
        		list = shopManager.searchCommonGenre();
				hsRequest.setAttribute("genre_arr", list);
                jspMsg.setMessage("Message of success");
            }
        	catch (Exception e) {
        	    e.printStackTrace();
                jspMsg.setMessage("Message of fail");
                nextPage = errorPage;
                throw new Exception(e.getMessage(),new Exception());
            }
        } else if ("PSAR".equals(cmd)) {
        	try {
          	    helper = new MultipartRequestHelper();
        	    pmap = helper.getParameterMap(hsRequest);
                ShopStrPrint.shopPrint(pmap);        		
        		ArtistSearchData asd = packArtistSearchDataRequest(pmap);        		
        		ArtistSearchData tasd = new ArtistSearchData();
        		list = new ArrayList();
				list = shopManager.searchCommonGenre();
				tasd = shopManager.searchArtist(asd);
				// The request-packed criteria object is kept and only the result list and total
				// count are copied onto it, so the page gets the submitted criteria and the
				// matches in one artistInfos attribute.
				asd.setArtistInfos(tasd.getArtistInfos());
				asd.setTotCnt(tasd.getTotCnt());
				// for artist search
				hsRequest.setAttribute("genre_arr", list);
				hsRequest.setAttribute("artistInfos", asd);
                jspMsg.setMessage("Message of success");
            }
        	catch (Exception e) {
        	    e.printStackTrace();
                jspMsg.setMessage("Message of fail");
                nextPage = errorPage;
                throw new Exception(e.getMessage(),new Exception());
            }
        } else if ("PREV".equals(cmd)) {
        	try {
          	    helper = new MultipartRequestHelper();
        	    pmap = helper.getParameterMap(hsRequest);
                ShopStrPrint.shopPrint(pmap);
                pack = new PolicyElementsDataPacker(); 
                ShopData shopData = packShopDataFromRequest(pmap);
                PolicyElementData pe = new PolicyElementData();
                PreviewProdData previewProdData = packPreviewProdDataFromRequest(pmap);
                shopData.setCpID(Long.parseLong(tmpCpid));
                pe = shopManager.searchPoliicyData(shopData.getShopID());
                pe = pack.setElementPack(pe.getPolicyInfos());
                shopData = shopManager.searchShopData(shopData.getShopID());
                
                // The reloaded shop's type code picks the product query: SM000004 uses
                // getProdDataRk, any other code uses getProdData, both given the shop ID, product
                // type and service type; a null type code raises NullPointerException, caught
                // below.
                if (!shopData.getShopTypeCode().equals("SM000004")){
                    previewProdData = shopManager.getProdData(previewProdData, shopData.getShopID(), shopData.getProdType(), shopData.getSvcTypeCd());
                } else {
                    previewProdData = shopManager.getProdDataRk(previewProdData, shopData.getShopID(), shopData.getProdType(), shopData.getSvcTypeCd());
                }
				hsRequest.setAttribute("shopData", shopData);
				hsRequest.setAttribute("prodData", previewProdData);
                jspMsg.setMessage("Message of success");
            }
        	catch (WMSPException e) {
        	    e.printStackTrace();
                jspMsg.setMessage("Message of fail");
                nextPage = errorPage;
                throw new Exception(e.getMessage(),new Exception());
            }
        	catch (Exception e) {
        	    e.printStackTrace();
                jspMsg.setMessage("Message of fail");
                nextPage = errorPage;
                throw new Exception(e.getMessage(),new Exception());
            }
        } else if ("PSP".equals(cmd)) {
        	try {
          	    helper = new MultipartRequestHelper();
        	    pmap = helper.getParameterMap(hsRequest);
                ShopStrPrint.shopPrint(pmap);
                ShopData shopData = packShopDataFromRequest(pmap);
                ArrayList 		commArr = new ArrayList();
                // PSP does not reload the shop: usage data is fetched by the submitted shop ID,
                // and the request-packed ShopData itself is published, with the provider ID set
                // afterwards.
                commArr = shopManager.searchCommonUsage(shopData.getShopID());
                shopData.setCpID(Long.parseLong(tmpCpid));
                hsRequest.setAttribute("comm_arr", commArr);
				hsRequest.setAttribute("shopData", shopData);
                jspMsg.setMessage("Message of success");
            }
        	catch (Exception e) {
        	    e.printStackTrace();
                jspMsg.setMessage("Message of fail");
                nextPage = errorPage;
                throw new Exception(e.getMessage(),new Exception());
            }
        } else if ("PSPR".equals(cmd)) {
        	try {
          	    helper = new MultipartRequestHelper();
        	    pmap = helper.getParameterMap(hsRequest);
                ShopStrPrint.shopPrint(pmap);
                ShopData shopData = packShopDataFromRequest(pmap);
                PreviewProdData prodData = packPreviewProdDataFromRequest(pmap);
                PolicyElementData policyElementData = packPolicyDataFromRequest(pmap);
                ArrayList 		commArr = new ArrayList();
                commArr = shopManager.searchCommonUsage(shopData.getShopID());                
                // This getProdData overload receives the policy elements packed from the submitted
                // form and the provider ID as the normalised string, so the product data is built
                // from the submitted policy values rather than a stored policy.
                prodData = shopManager.getProdData(prodData, policyElementData, tmpCpid); 
				hsRequest.setAttribute("policyElementData", policyElementData);
				hsRequest.setAttribute("prodData", prodData);
                hsRequest.setAttribute("comm_arr", commArr);
                hsRequest.setAttribute("shopData", shopData);
                jspMsg.setMessage("Message of success");
            }
        	catch (Exception e) {
        	    e.printStackTrace();
                jspMsg.setMessage("Message of fail");
                nextPage = errorPage;
                throw new Exception(e.getMessage(),new Exception());
            }
        } else if ("PLIST".equals(cmd)) {
        	try {
        	    // PLIST ignores request parameters: both lookups use whatever shop ID a newly
        	    // constructed ShopListData holds, and only the provider ID is set on it.
        	    ShopListData shopListData = new ShopListData();
        	    ShopData shopData = new ShopData();
        	    shopListData.setCpID(Long.parseLong(tmpCpid));
        	    shopData = shopManager.searchShopData(shopListData.getShopID());
        	    menuList = shopManager.searchShop(shopListData);        	    
				hsRequest.setAttribute("menu_arr", menuList);
				hsRequest.setAttribute("shopData", shopData);
                jspMsg.setMessage("Message of success");
            }
        	catch (Exception e) {
        	    e.printStackTrace();
                jspMsg.setMessage("Message of fail");
                nextPage = errorPage;
                throw new Exception(e.getMessage(),new Exception());
            }
        } else if ("PLISTR".equals(cmd)) {
        	try {
          	    helper = new MultipartRequestHelper();
        	    pmap = helper.getParameterMap(hsRequest);
                ShopStrPrint.shopPrint(pmap);
                ShopData shopData 					= packShopDataFromRequest(pmap);
                PreviewProdData previewProdData 	= packPreviewProdDataFromRequest(pmap);
                ShopListData sData 					= packShopListDataFromRequest(pmap);
                // The shop is reloaded by the list-data shop ID, then the provider ID is set on
                // the loaded record, which getProdListData receives together with the paging data
                // from the request.
                shopData = shopManager.searchShopData(sData.getShopID());
                shopData.setCpID(Long.parseLong(tmpCpid));
                sData.setCpID(Long.parseLong(tmpCpid));                
                previewProdData = shopManager.getProdListData(previewProdData, shopData);
				hsRequest.setAttribute("shopData", shopData);
				hsRequest.setAttribute("prodData", previewProdData);
                jspMsg.setMessage("Message of success");
            }
        	catch (WMSPException e) {
        	    e.printStackTrace();
                jspMsg.setMessage("Message of fail");
                nextPage = errorPage;
                throw new Exception(e.getMessage(),new Exception());
            }
        	catch (Exception e) {
        	    e.printStackTrace();
                jspMsg.setMessage("Message of fail");
                nextPage = errorPage;
                throw new Exception(e.getMessage(),new Exception());
            }
        } else if ("DPSET".equals(cmd)) {
            try {
          	    helper = new MultipartRequestHelper();
        	    pmap = helper.getParameterMap(hsRequest);
                ShopStrPrint.shopPrint(pmap);
                ShopData shopData = packShopDataFromRequest(pmap);
                ShopListData	sData = packShopListDataFromRequest(pmap);
                shopData.setCpID(Long.parseLong(tmpCpid));
                sData.setCpID(Long.parseLong(tmpCpid));                
                // The product list starts from fixed constructor arguments instead of request
                // values, and getProducts uses the submitted shop ID before the shop is reloaded.
                PreviewProdData	previewProdData = new PreviewProdData(1,10);
                previewProdData = shopManager.getProducts(previewProdData, shopData.getShopID());
                sData.setCpID(Long.parseLong(tmpCpid));
				menuList = shopManager.searchShop(sData);
				shopData = shopManager.searchShopData(sData.getShopID());
				hsRequest.setAttribute("shopData", shopData);
				hsRequest.setAttribute("prodData", previewProdData);
				hsRequest.setAttribute("menu_arr", menuList);
                jspMsg.setMessage("Message of success");
            }
        	catch (Exception e) {
        	    e.printStackTrace();
                jspMsg.setMessage("Message of fail");
                nextPage = errorPage;
            }
        } else if ("DPSETL".equals(cmd)) {
            try {
          	    helper = new MultipartRequestHelper();
        	    pmap = helper.getParameterMap(hsRequest);
                ShopStrPrint.shopPrint(pmap);
                ShopData shopData = packShopDataFromRequest(pmap);
                ShopListData	sData = packShopListDataFromRequest(pmap);
                // DPSETL differs from DPSET in that the paging data comes from the request and
                // getProducts takes the reloaded shop's ID, so it must run after searchShopData.
                PreviewProdData previewProdData = packPreviewProdDataFromRequest(pmap);
                shopData.setCpID(Long.parseLong(tmpCpid));
                sData.setCpID(Long.parseLong(tmpCpid));
				menuList = shopManager.searchShop(sData);
				shopData = shopManager.searchShopData(sData.getShopID());
				previewProdData = shopManager.getProducts(previewProdData, shopData.getShopID());
				hsRequest.setAttribute("shopData", shopData);
				hsRequest.setAttribute("prodData", previewProdData);				
				hsRequest.setAttribute("menu_arr", menuList);
                jspMsg.setMessage("Message of success");
            }
        	catch (Exception e) {
        	    e.printStackTrace();
                jspMsg.setMessage("Message of fail");
                nextPage = errorPage;
            }
        }
        else {
        	// set the menu list.
	    	try {
	    		// Also taken for an unknown or missing SUB_COMMAND: the menu is built from a newly
	    		// constructed ShopListData plus the provider ID, and actFlag is set to "act".
	    		ShopListData	sData = new ShopListData();
	    		sData.setCpID(Long.parseLong(tmpCpid));
	    		menuList = shopManager.searchShop(sData);
				hsRequest.setAttribute("menu_arr", menuList);
				hsRequest.setAttribute("actFlag", "act");
                jspMsg.setMessage("Message of success");
            }
        	catch (Exception e) {
        	    e.printStackTrace();
                jspMsg.setMessage("Message of fail");
                nextPage = errorPage;
                throw new Exception(e.getMessage(),new Exception());
            }
        } // end else
        
        // Reached on success in every branch, and after a swallowed failure in DPSET or DPSETL,
        // where nextPage is errorPage.
        return new PageResponseSender(nextPage);
    }
    
    /**
     * Builds ShopData from the parameter map and, when a shop type code is present, sets the
     * product table name that packShopData derives from the trimmed code. Any exception is printed
     * and swallowed: a failing pack returns null, and a failing packShopData returns the packed
     * object without a table name.
     */
    private ShopData packShopDataFromRequest(Map pmap) {
	    ShopDataPacker dataPacker = new ShopDataPacker();
	    ShopData obj = null;

	    try {
	        obj = dataPacker.pack(pmap);
	        if(obj.getShopTypeCode() != null){
	            obj.setProdTbName(dataPacker.packShopData(obj.getShopTypeCode().trim()));
	        }
	    } catch(Exception e) {
	        e.printStackTrace();
	    }

	    return obj;
	}
    
    /**
     * Returns null when the packer throws; callers do not check, so they fail on their next use of
     * the result and report through their own catch.
     */
    private ShopListData packShopListDataFromRequest(Map pmap) {
	    ShopListDataPacker shopListDataPacker = new ShopListDataPacker();
	    ShopListData obj = null;

	    try {
	        obj = shopListDataPacker.pack(pmap);
	    } catch(Exception e) {
	        e.printStackTrace();
	    }

	    return obj;
	}
    
    /**
     * Same null-on-failure rule as the other pack helpers; only PSPR uses it, to read policy
     * elements straight from the submitted form.
     */
    private PolicyElementData packPolicyDataFromRequest(Map pmap) {
	    PolicyDataPacker policyDataPacker = new PolicyDataPacker();
	    PolicyElementData obj = null;

	    try {
	        obj = policyDataPacker.pack(pmap);
	    } catch(Exception e) {
	        e.printStackTrace();
	    }
	    return obj;
	}
    
    /**
     * Product and paging criteria from the request, null on failure; PREV, PSPR, PLISTR and DPSETL
     * pass the result to shopManager as is.
     */
    private PreviewProdData packPreviewProdDataFromRequest(Map pmap) {
	    PreviewProdDataPacker previewProdDataPacker = new PreviewProdDataPacker();
	    PreviewProdData obj = null;

	    try {
	        obj = previewProdDataPacker.pack(pmap);
	    } catch(Exception e) {
	        e.printStackTrace();
	    }
	    return obj;
	}
    
    /**
     * Artist search criteria for PSAR, null on failure; PSAR passes the result to searchArtist
     * without a check.
     */
    private ArtistSearchData packArtistSearchDataRequest(Map pmap) {
	    ArtistSearchDataPacker artistSearchDataPacker = new ArtistSearchDataPacker();
	    ArtistSearchData obj = null;

	    try {
	        obj = artistSearchDataPacker.pack(pmap);
	    } catch(Exception e) {
	        e.printStackTrace();
	    }
	    return obj;
	}
    
}
