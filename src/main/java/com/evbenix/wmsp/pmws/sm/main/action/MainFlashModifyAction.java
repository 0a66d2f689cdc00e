/*
 * Either saves edits to a main flash entry or loads one for editing. The multipart request is
 * parsed once before branching, so both paths use the same parameter map. With SUB_COMMAND "FM",
 * the packed MainFlashData goes to MainFlashManager.updateFlashInfo, and a ResponseData with
 * ActFlag "Y" or "N" pointing at "/Shop/Main/FlashList" is stored. Any other value fetches the
 * entry with getFlashInfo and loads the category list for "SF" to fill the form. responseData and
 * message are set on the request on every path that returns normally.
 */
package com.evbenix.wmsp.pmws.sm.main.action;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sm.board.action.helper.ShopStrPrint;
import com.evbenix.wmsp.pmws.sm.main.action.helper.MainFlashDataPacker;
import com.evbenix.wmsp.pmws.sm.main.action.manager.MainFlashManager;
import com.evbenix.wmsp.pmws.sm.main.data.MainFlashData;
import com.evbenix.wmsp.pmws.sm.main.data.ResponseData;

import java.util.Map;

/**
 * Action Controller for Main flash management screen.
 */
public class MainFlashModifyAction extends ShopMainAction {
	
	/* Default Constructor */
	public MainFlashModifyAction() {	
		
	}
	
	/**
	 * @param commandCode
	 */
	public MainFlashModifyAction(String commandCode) {
		super(commandCode);		
	}
		
	/**
	 * @param commandCode
	 * @param successPage
	 */
	public MainFlashModifyAction(String commandCode, String successPage) {
		super(commandCode, successPage);		
	}
	
	/**
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
	 */
	public MainFlashModifyAction(String commandCode, String successPage,
			String errorPage) {
		super(commandCode, successPage, errorPage);		
	}
	
	/** 
	 * Action execution.
	 */  
	@Override
	protected ResponseSender execute() throws Exception {
		
		MultipartRequestHelper multipartRequestHelper = null;
    	Map parameterMap = null;
    	String subCommand = null;
    	String nextPage = null;
    	// mainFlashManager is inherited and replaced with a new instance on each call.
    	mainFlashManager = new MainFlashManager();
    	
    	JspMessage jspMessage = new JspMessage();
    	ResponseData responseData = new ResponseData();
    	
    	// Parsed outside any try block, so a parsing failure leaves execute as an exception rather
    	// than an error page.
    	multipartRequestHelper = new MultipartRequestHelper();
    	parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
    	ShopStrPrint.shopPrint(parameterMap);
    	
    	// Literal-first comparison: null or any value other than "FM" takes the load branch.
    	subCommand = hsRequest.getParameter("SUB_COMMAND");
        nextPage = successPage;
        
        if("FM".equals(subCommand)) {        	
        	try{        		     	        			    	
		    	MainFlashData mainFlashData = packMainFlashDataFromRequest(parameterMap);  
		    	// The return value of updateFlashInfo is not kept, so the submitted data is what
		    	// gets placed on the request.
		    	mainFlashManager.updateFlashInfo(mainFlashData);
	        	hsRequest.setAttribute("mainFlashData", mainFlashData);
		        jspMessage.setMessage("Message of success");      
	        	responseData.setResponseMsg("Entered flash information is successfully modified.");
	        	responseData.setActFlag("Y");
	        	responseData.setNextPage("/Shop/Main/FlashList");	        
        	} catch(WMSPException e) {
        		e.printStackTrace();
		        jspMessage.setMessage("Message of fail");
		        nextPage = errorPage;
		        responseData.setResponseMsg("Sorry, your modify request is failed.");
		        responseData.setExtMsg(e.getMessage());
	        	responseData.setActFlag("N");
	        	responseData.setNextPage("/Shop/Main/FlashList");	
		    } catch (Exception e) {
		    	e.printStackTrace();
		        jspMessage.setMessage("Message of fail");
		        nextPage = errorPage;
		        responseData.setResponseMsg("Sorry, your modify request is failed.");
		        responseData.setExtMsg(e.getMessage());
	        	responseData.setActFlag("N");
	        	responseData.setNextPage("/Shop/Main/FlashList");	
		    }
        } else {
        	
        	try{        		
        		MainFlashData mainFlashData = packMainFlashDataFromRequest(parameterMap);  
        		// The second argument is null here. The manager's result replaces the packed
        		// request data before it is stored.
        		mainFlashData = mainFlashManager.getFlashInfo(mainFlashData, null);
        		hsRequest.setAttribute("mainFlashData", mainFlashData);
        		// The category list is loaded only on this branch, because the save branch does
        		// not render the form.
        		hsRequest.setAttribute("categoryList", mainFlashManager.getCategoryList("SF"));	 
	        	responseData.setResponseMsg("");
	        	jspMessage.setMessage("Message of success");
        	} catch(Exception e) {
        		
        		e.printStackTrace();
        		jspMessage.setMessage(e.getMessage());
		        nextPage = errorPage;
		        responseData.setResponseMsg("Flash Delete fail:" + e.getMessage());
        	}
        }

        hsRequest.setAttribute("responseData", responseData);
        hsRequest.setAttribute("message", jspMessage.getMessage());
        
        return new PageResponseSender(nextPage);
	} 	 
	
    /**
     * Packs the request parameters into flash data.
     *
     * @param parameterMap
     * @return the packed flash data, or null if packing failed
     */
    private MainFlashData packMainFlashDataFromRequest(Map parameterMap) {
    	// Exceptions from pack are printed and swallowed, so both branches can receive null.
    	MainFlashDataPacker mainFlashDataPacker = new MainFlashDataPacker();
    	MainFlashData mainFlashData = null;
		try {
			mainFlashData = mainFlashDataPacker.pack(parameterMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mainFlashData;
	}	
}
