/*
 * Serves lookups for the link screen, choosing one of five paths from SUB_COMMAND. "BDR", "PREV"
 * and "NEXT" pack a LinkData from the multipart request and call LinkManager.getLinkInfo with
 * null, "PREV" or "NEXT" as the second argument. "FL" packs a LinkListData from the request and
 * calls getLinkListInfo. Any other value, including null, calls getLinkListInfo on a LinkListData
 * built from fixed arguments. The manager's result is stored on the request as linkData or
 * linkListData. A caught exception switches nextPage to errorPage and records a prefixed message
 * in the ResponseData, which is set on the request on every path.
 */
package com.evbenix.wmsp.pmws.sm.main.action;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sm.board.action.helper.ShopStrPrint;
import com.evbenix.wmsp.pmws.sm.main.action.helper.LinkDataPacker;
import com.evbenix.wmsp.pmws.sm.main.action.helper.LinkListDataPacker;
import com.evbenix.wmsp.pmws.sm.main.action.manager.LinkManager;
import com.evbenix.wmsp.pmws.sm.main.data.LinkData;
import com.evbenix.wmsp.pmws.sm.main.data.LinkListData;
import com.evbenix.wmsp.pmws.sm.main.data.ResponseData;

import java.util.Map;

/**
 * Action Controller for link management screen.
 */
public class LinkSearchAction extends ShopMainAction {
	
	/* Default Constructor */
	public LinkSearchAction() {	
		
	}
	
	/**
	 * @param commandCode
	 */
	public LinkSearchAction(String commandCode) {
		super(commandCode);		
	}
		
	/**
	 * @param commandCode
	 * @param successPage
	 */
	public LinkSearchAction(String commandCode, String successPage) {
		super(commandCode, successPage);		
	}
	
	/**
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
	 */
	public LinkSearchAction(String commandCode, String successPage,
			String errorPage) {
		super(commandCode, successPage, errorPage);		
	}
	
	/** 
	 * Action execution.
	 */  
	@Override
	protected ResponseSender execute() throws Exception {
		
		MultipartRequestHelper multipartRequestHelper = null;
    	// linkManager is an inherited field, replaced with a new instance on each request.
    	linkManager = new LinkManager();
    	Map parameterMap = null;
    	String subCommand = null;
    	String nextPage = null;
    	
    	JspMessage jspMessage = new JspMessage();
    	ResponseData responseData = new ResponseData();
    	
    	// The literal-first comparisons below let a missing SUB_COMMAND fall through to the final
    	// else.
    	subCommand = hsRequest.getParameter("SUB_COMMAND");
        nextPage = successPage;
        
        // Single lookup: the second argument to getLinkInfo is null here, unlike the PREV and NEXT
        // branches.
        if("BDR".equals(subCommand)) {
        	try{        		     	        		
		    	multipartRequestHelper = new MultipartRequestHelper();
		    	parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
		    	ShopStrPrint.shopPrint(parameterMap);
		    	
		    	// Packing failures are swallowed inside packLinkDataFromRequest, which returns
		    	// null instead of throwing.
		    	LinkData linkData = packLinkDataFromRequest(parameterMap);  
		    	// The request-built LinkData is replaced by the manager's result, and that result
		    	// is what the page receives.
		    	linkData = linkManager.getLinkInfo(linkData, null);		    	
		    	// An empty response message marks success; the failure branches fill it with the
		    	// exception text.
		    	responseData.setResponseMsg("");
		    	hsRequest.setAttribute("linkData", linkData);
		        jspMessage.setMessage("Message of success");        		        		        		        		        
        	} catch(WMSPException e) {
        		e.printStackTrace();
		        jspMessage.setMessage("Message of fail");
		        nextPage = errorPage;
		        responseData.setResponseMsg("Link Search Fail:" + e.getMessage());		        
		    } catch (Exception e) {
		    	e.printStackTrace();
		        jspMessage.setMessage("Message of fail");
		        nextPage = errorPage;		        
		        responseData.setResponseMsg("Link Delete Fail:" + e.getMessage());		       
		    }
        } else if("PREV".equals(subCommand)) {
        	try{        		     	        		
		    	multipartRequestHelper = new MultipartRequestHelper();
		    	parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
		    	ShopStrPrint.shopPrint(parameterMap);
		    	
		    	LinkData linkData = packLinkDataFromRequest(parameterMap);
		    	linkData = linkManager.getLinkInfo(linkData, "PREV");		    	
		    	responseData.setResponseMsg("");
		    	hsRequest.setAttribute("linkData", linkData);
		        jspMessage.setMessage("Message of success");        		        		        		        		        
        	} catch(WMSPException e) {
        		e.printStackTrace();
		        jspMessage.setMessage("Message of fail");
		        nextPage = errorPage;
		        responseData.setResponseMsg("Link Search Fail:" + e.getMessage());		        
		    } catch (Exception e) {
		    	e.printStackTrace();
		        jspMessage.setMessage("Message of fail");
		        nextPage = errorPage;		        
		        responseData.setResponseMsg("Link Delete Fail:" + e.getMessage());		       
		    }
        } else if("NEXT".equals(subCommand)) {
        	try{        		     	        		
		    	multipartRequestHelper = new MultipartRequestHelper();
		    	parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
		    	ShopStrPrint.shopPrint(parameterMap);
		    	
		    	LinkData linkData = packLinkDataFromRequest(parameterMap);
		    	linkData = linkManager.getLinkInfo(linkData, "NEXT");		    	
		    	responseData.setResponseMsg("");
		    	hsRequest.setAttribute("linkData", linkData);
		        jspMessage.setMessage("Message of success");        		        		        		        		        
        	} catch(WMSPException e) {
        		e.printStackTrace();
		        jspMessage.setMessage("Message of fail");
		        nextPage = errorPage;
		        responseData.setResponseMsg("Link Search Fail:" + e.getMessage());		        
		    } catch (Exception e) {
		    	e.printStackTrace();
		        jspMessage.setMessage("Message of fail");
		        nextPage = errorPage;		        
		        responseData.setResponseMsg("Link Delete Fail:" + e.getMessage());		       
		    }
        } else if("FL".equals(subCommand)) {
        	try{        		     	        		
		    	multipartRequestHelper = new MultipartRequestHelper();
		    	parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
		    	ShopStrPrint.shopPrint(parameterMap);
		    	
		    	LinkListData linkListData = packLinkListDataFromRequest(parameterMap);
		    	// The packed object is replaced by the manager's result before being stored as
		    	// linkListData.
		    	linkListData = linkManager.getLinkListInfo(linkListData);		    	
		    	responseData.setResponseMsg("");
		    	hsRequest.setAttribute("linkListData", linkListData);
		        jspMessage.setMessage("Message of success");        		        		        		        		        
        	} catch(WMSPException e) {
        		e.printStackTrace();
		        jspMessage.setMessage("Message of fail");
		        nextPage = errorPage;
		        responseData.setResponseMsg("Link Search Fail:" + e.getMessage());		        
		    } catch (Exception e) {
		    	e.printStackTrace();
		        jspMessage.setMessage("Message of fail");
		        nextPage = errorPage;		        
		        responseData.setResponseMsg("Link Search Fail:" + e.getMessage());		       
		    }
        } else {
        	
        	// The default path never parses the multipart request, so it works even without form
        	// parameters.
        	try {
        		        		
        		// The fixed constructor arguments 1, 10 and "L" are used in place of request
        		// values.
        		LinkListData linkListData = new LinkListData(1, 10, "L");
        		linkListData = linkManager.getLinkListInfo(linkListData);        		
        		responseData.setResponseMsg("");
        		hsRequest.setAttribute("linkListData", linkListData);      		
        		jspMessage.setMessage("Message of success");
        		
			} catch(WMSPException e) {
				e.printStackTrace();
		        jspMessage.setMessage("Message of fail");
		        nextPage = errorPage;
		        responseData.setResponseMsg("Link Search Fail:" + e.getMessage());		        
		     } catch (Exception e) {
		    	e.printStackTrace();
		        jspMessage.setMessage("Message of fail");
		        nextPage = errorPage;		        
		        responseData.setResponseMsg("Link Search Fail:" + e.getMessage());		       
		     }
			
		}   
        
        // Only responseData is placed on the request here; no message attribute is set, unlike the
        // register action.
        hsRequest.setAttribute("responseData", responseData);
        
        return new PageResponseSender(nextPage);
	}
	
	/**
     * Packs the request parameters into link list data.
     *
     * @param parameterMap
     * @return the packed link list data, or null if packing failed
     */
    private LinkListData packLinkListDataFromRequest(Map parameterMap) {
    	// Exceptions from pack are printed and swallowed, so null reaches getLinkListInfo when
    	// packing fails.
    	LinkListDataPacker linkListDataPacker = new LinkListDataPacker();
    	LinkListData linkListData = null;
		try {
			linkListData = linkListDataPacker.pack(parameterMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return linkListData;
	}
	
    /**
     * Packs the request parameters into link data.
     *
     * @param parameterMap
     * @return the packed link data, or null if packing failed
     */
    private LinkData packLinkDataFromRequest(Map parameterMap) {
    	// The same null-on-failure rule applies to the LinkData used by the BDR, PREV and NEXT
    	// branches.
    	LinkDataPacker linkDataPacker = new LinkDataPacker();
    	LinkData linkData = null;
		try {
			linkData = linkDataPacker.pack(parameterMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return linkData;
	}	
}
