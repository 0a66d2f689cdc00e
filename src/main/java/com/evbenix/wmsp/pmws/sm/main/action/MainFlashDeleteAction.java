/*
 * Deletes selected main flash entries. execute parses the multipart request, packs a
 * MainFlashData, and turns its checked image ids into a list. It then calls
 * MainFlashManager.deleteFlashInfo, whose returned ResponseData replaces the local one. The packed
 * data, the response and a message go onto the request. nextPage becomes errorPage only when the
 * packing or delete step throws.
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
public class MainFlashDeleteAction extends ShopMainAction {
	
	String tempDir; 
	String saveDir; 
	String saveDirValue;
	
	/* Default Constructor */
	public MainFlashDeleteAction() {	
		
	}
	
	/**
	 * @param commandCode
	 */
	public MainFlashDeleteAction(String commandCode) {
		super(commandCode);		
	}
		
	/**
	 * @param commandCode
	 * @param successPage
	 */
	public MainFlashDeleteAction(String commandCode, String successPage) {
		super(commandCode, successPage);		
	}
	
	/**
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
	 */
	public MainFlashDeleteAction(String commandCode, String successPage,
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
    	String nextPage = null;
    	// mainFlashManager is inherited from ShopMainAction and recreated on every request.
    	mainFlashManager = new MainFlashManager();
    	
    	JspMessage jspMessage = new JspMessage();
    	ResponseData responseData = new ResponseData();
    	
    	// Parsing happens outside the try block, so a failure here propagates out of execute
    	// instead of producing the error response.
    	multipartRequestHelper = new MultipartRequestHelper();
    	parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
    	ShopStrPrint.shopPrint(parameterMap);

        nextPage = successPage;
        
        try{    				    	
	    	MainFlashData mainFlashData = packMainFlashDataFromRequest(parameterMap);  
	    	// The local ResponseData is discarded in favour of the manager's. ActFlag and the next
	    	// page below are therefore set on the returned object.
	    	responseData = mainFlashManager.deleteFlashInfo(mainFlashData);	    	
        	hsRequest.setAttribute("mainFlashData", mainFlashData);
	        jspMessage.setMessage("Message of success");      
        	responseData.setActFlag("Y");
        	responseData.setNextPage("/Shop/Main/FlashList");	        
        } catch(WMSPException e) {
    		e.printStackTrace();
	        // The message attribute carries the exception text here rather than a fixed failure
	        // message.
	        jspMessage.setMessage(e.getMessage());
	        nextPage = errorPage;
	        responseData.setResponseMsg("Selected items are not deleted.");
        	responseData.setActFlag("Y");
        	responseData.setNextPage("/Shop/Main/FlashList");
	    } catch (Exception e) {
	    	e.printStackTrace();
	        jspMessage.setMessage(e.getMessage());
	        nextPage = errorPage;
	        responseData.setResponseMsg("Selected items are not deleted.");
        	responseData.setActFlag("Y");
        	responseData.setNextPage("/Shop/Main/FlashList");
	    }
        
        hsRequest.setAttribute("responseData", responseData);
        hsRequest.setAttribute("message", jspMessage.getMessage());
        
        return new PageResponseSender(nextPage);
	} 	 
	
    /**
     * Packs the request parameters into flash data, including the list of checked image ids.
     *
     * @param parameterMap
     * @return the packed flash data, or null if packing failed
     */
    private MainFlashData packMainFlashDataFromRequest(Map parameterMap) {
    	MainFlashDataPacker mainFlashDataPacker = new MainFlashDataPacker();
    	MainFlashData mainFlashData = null;
		try {
			mainFlashData = mainFlashDataPacker.pack(parameterMap);
			// The image list is built only when checked ids were submitted. The trimmed id string
			// is handed to packArray. If pack throws, the exception is caught below and null is
			// returned.
			if(mainFlashData.getImgIDChk() != null) {
				mainFlashData.setImgList(mainFlashDataPacker.packArray(mainFlashData.getImgIDChk().trim()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mainFlashData;
	}	
}
