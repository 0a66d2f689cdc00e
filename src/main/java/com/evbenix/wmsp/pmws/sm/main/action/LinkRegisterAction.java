/*
 * Handles a link registration request. execute first reads directory settings from the "pmws_conf"
 * configuration. Only when SUB_COMMAND is "BI" does it parse the multipart request, pack it into a
 * LinkData, build a MainFileInfoData, and store both through LinkManager. The file info comes from
 * an uploaded file when the mode is "F" or from the entered file name when it is "T". Every path
 * puts a ResponseData and a message on the request and forwards to successPage, or to errorPage
 * when a registration step throws.
 */
package com.evbenix.wmsp.pmws.sm.main.action;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sm.board.action.helper.ShopStrPrint;
import com.evbenix.wmsp.pmws.sm.main.action.helper.LinkDataPacker;
import com.evbenix.wmsp.pmws.sm.main.action.helper.UploadFilePacker;
import com.evbenix.wmsp.pmws.sm.main.action.manager.LinkManager;
import com.evbenix.wmsp.pmws.sm.main.data.LinkData;
import com.evbenix.wmsp.pmws.sm.main.data.MainFileInfoData;
import com.evbenix.wmsp.pmws.sm.main.data.ResponseData;

import java.util.Map;

/**
 * Action Controller for link management screen.
 */
public class LinkRegisterAction  extends ShopMainAction {
	
	/**
	 * Reassigned from FU.DIR.TMPPATH on every execute call, so it holds the value read for the
	 * latest request; passed to flashPack.
	 */
	String tempDir; 
	/**
	 * Read from FU.DIR.SAVEPATH.SM_LINK on each call and passed to flashPack together with
	 * saveDirValue.
	 */
	String saveDir;
	String saveDirValue;
	/**
	 * Assigned 5242880 on each execute call, which is 5 * 1024 * 1024 bytes.
	 */
	int fileSize;
	/**
	 * Read from NAS.PATH and passed to insertLinkInfo along with the link and file data.
	 */
	String nasDir;
	
	/* Default Constructor */
	public LinkRegisterAction() {	
		
	}
	
	/**
	 * @param commandCode
	 */
	public LinkRegisterAction(String commandCode) {
		super(commandCode);		
	}
		
	/**
	 * @param commandCode
	 * @param successPage
	 */
	public LinkRegisterAction(String commandCode, String successPage) {
		super(commandCode, successPage);		
	}
	
	/**
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
	 */
	public LinkRegisterAction(String commandCode, String successPage,
			String errorPage) {
		super(commandCode, successPage, errorPage);		
	}
	
	/** 
	 * Action execution.
	 */  
	@Override
	protected ResponseSender execute() throws Exception {
		
		MultipartRequestHelper multipartRequestHelper = null;
    	UploadFilePacker uploadFilePacker = null;
    	Map parameterMap = null;
    	String subCommand = null;
    	String nextPage = null;
    	
    	// linkManager is inherited from ShopMainAction and is replaced with a fresh instance on
    	// every request.
    	linkManager = new LinkManager();
    	
    	/* Read configuration parameters and set up default configurations */
    	Config conf = null;
    	
    	// A failure to obtain the configuration is wrapped with code SHMLCOF, and a failure
    	// reading any key with SHMLCRF. Either one ends execute before the request is touched.
    	try{
    		conf = WebToolKit.getConfig("pmws_conf");
    	} catch(Exception e) {
    		throw new WMSPException("SHMLCOF", e);
    	}
    	try {
    		tempDir = conf.get("FU.DIR.TMPPATH");
	    	saveDir = conf.get("FU.DIR.SAVEPATH.SM_LINK");
	    	saveDirValue = conf.get("SHOP.LINK.HTTP");
	    	nasDir = conf.get("NAS.PATH");
	
    	} catch(Exception e) {
    		throw new WMSPException("SHMLCRF", e);
    	}
    	
    	fileSize = 5242880; 
    	
    	JspMessage jspMessage = new JspMessage();
    	ResponseData responseData = new ResponseData();
    	
    	// Comparing with the literal on the left sends a null SUB_COMMAND to the else branch
    	// instead of throwing.
    	subCommand = hsRequest.getParameter("SUB_COMMAND");
        nextPage = successPage;
        
        if("BI".equals(subCommand)) {   
        	try{        		     	        			    	
		    	multipartRequestHelper = new MultipartRequestHelper();
		    	parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
		    	ShopStrPrint.shopPrint(parameterMap);
		    	uploadFilePacker = new UploadFilePacker();
		    	
		    	// packLinkDataFromRequest returns null when packing throws. The getIMode() call
		    	// below then throws NullPointerException, which the generic catch turns into the
		    	// failure response.
		    	LinkData linkData = packLinkDataFromRequest(parameterMap);  
		    	MainFileInfoData mainFileInfoData = new MainFileInfoData();
		    	
		    	// A mode other than "F" or "T" leaves the empty MainFileInfoData unchanged and
		    	// still passes it to insertLinkInfo.
		    	if(linkData.getIMode().equals("F")) {
		    		// flashPack replaces the empty object, so an exception during the upload skips
		    		// insertLinkInfo entirely.
		    		mainFileInfoData = uploadFilePacker.flashPack(tempDir, saveDir, saveDirValue, multipartRequestHelper);
		    	} else if (linkData.getIMode().equals("T")) {
		    		// In text mode no file is uploaded: the entered file name is recorded with the
		    		// extension "LINK".
		    		mainFileInfoData.setFileName(linkData.getFileNM());
		    		mainFileInfoData.setFileExt("LINK");
		    	}		    	
		    	
		    	linkManager.insertLinkInfo(linkData, mainFileInfoData, nasDir);
		        responseData.setResponseMsg("The form is successfully submitted.");
		        hsRequest.setAttribute("linkData", linkData);
		        jspMessage.setMessage("Message of success");      
	        	responseData.setActFlag("Y");
	        	// Success and failure both point the next page at "/Shop/Main/LinkList"; only
	        	// ActFlag "Y" versus "N" tells them apart.
	        	responseData.setNextPage("/Shop/Main/LinkList");
		        
        	} catch(WMSPException e) {
        		e.printStackTrace();
		        jspMessage.setMessage("Message of fail");
		        nextPage = errorPage;
		        responseData.setResponseMsg("The submission is failed.");
		        responseData.setExtMsg("The attachment of files is not properly completed." +
		        		"</br>Please try again or consult with system administrator.");
	        	responseData.setActFlag("N");
	        	responseData.setNextPage("/Shop/Main/LinkList");
		    } catch (Exception e) {
		    	e.printStackTrace();
		        jspMessage.setMessage("Message of fail");
		        nextPage = errorPage;
		        responseData.setResponseMsg("The submission is failed.");
		        responseData.setExtMsg("The attachment of files is not properly completed." +
		        		"</br>Please try again or consult with system administrator.");
	        	responseData.setActFlag("N");
	        	responseData.setNextPage("/Shop/Main/LinkList");
		    }
        } else {
        	
        	// Any other sub-command registers nothing, leaves responseData empty and keeps
        	// nextPage as successPage.
        	try {
        		        		
        		jspMessage.setMessage("Message of success");        		        		
        		
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");		        
				responseData.setResponseMsg("");
				nextPage = errorPage;		        
				responseData.setResponseMsg("Link Register Fail:" + e.getMessage());			
			}
        }

        // Both attributes are set on every path that returns normally.
        hsRequest.setAttribute("responseData", responseData);
        hsRequest.setAttribute("message", jspMessage.getMessage());
        
        return new PageResponseSender(nextPage);
	} 	 
	
    /**
     * Packs the request parameters into link data.
     *
     * @param parameterMap
     * @return the packed link data, or null if packing failed
     */
    private LinkData packLinkDataFromRequest(Map parameterMap) {
    	
    	// Exceptions from pack are printed and swallowed, so callers must expect null instead of
    	// an exception.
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
