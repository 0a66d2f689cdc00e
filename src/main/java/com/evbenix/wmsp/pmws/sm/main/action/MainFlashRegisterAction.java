/*
 * Handles the shop main flash form: with SUB_COMMAND "FI" it stores an uploaded flash file and its
 * form data, otherwise it prepares the entry form. execute first loads directory settings from the
 * "pmws_conf" configuration into instance fields. It then parses the multipart body and packs the
 * form fields into a MainFlashData. That data either goes to MainFlashManager together with the
 * file details from UploadFilePacker, or is shown next to the "SF" category list. Both paths end
 * by putting responseData and the message on the request and forwarding to the success or error
 * page.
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
import com.evbenix.wmsp.pmws.sm.main.action.helper.MainFlashDataPacker;
import com.evbenix.wmsp.pmws.sm.main.action.helper.UploadFilePacker;
import com.evbenix.wmsp.pmws.sm.main.action.manager.MainFlashManager;
import com.evbenix.wmsp.pmws.sm.main.data.MainFileInfoData;
import com.evbenix.wmsp.pmws.sm.main.data.MainFlashData;
import com.evbenix.wmsp.pmws.sm.main.data.ResponseData;

import java.util.Map;

public class MainFlashRegisterAction extends ShopMainAction {
	/**
	 * The temporary upload directory, the final save directory, the HTTP base for saved files and
	 * the NAS path are all read from configuration at the start of each execute call.
	 */
	String tempDir;
	String saveDir;
	String saveDirValue;
	/**
	 * Set in execute to 5 * 1024 * 1024 = 5,242,880 bytes.
	 */
	int fileSize;
	String nasDir;
	public MainFlashRegisterAction() {
		super();
	}

	public MainFlashRegisterAction(String commandCode) {
		super(commandCode);
	}

	public MainFlashRegisterAction(String commandCode, String successPage) {
		super(commandCode,successPage);
	}

	public MainFlashRegisterAction(String commandCode, String successPage, String errorPage) {
		super(commandCode,successPage,errorPage);
	}


	protected ResponseSender execute() throws Exception {
		MultipartRequestHelper multipartRequestHelper = null;
		UploadFilePacker uploadFilePacker 						= null;
		Map parameterMap                                       	= null;
		String subCommand 									    = null;
		String nextPage											= null;
		// Assigns the manager field inherited from ShopMainAction, so each execute call works with
		// a fresh MainFlashManager.
		mainFlashManager									    = new MainFlashManager();
		
		Config conf = null;
		// A missing configuration and a failed key lookup raise WMSPException with different
		// codes, so the two failures can be told apart in logs.
		try{
			conf = WebToolKit.getConfig("pmws_conf");
		} catch(Exception e){
			throw new WMSPException("SHMFCOF", e);
		}    
		
		try{
			this.tempDir = conf.get("FU.DIR.TMPPATH");
			this.saveDir = conf.get("FU.DIR.SAVEPATH.SM_FLASH");
			this.saveDirValue = conf.get("SHOP.FLASH.HTTP");
			this.nasDir  = conf.get("NAS.PATH");
		} catch (Exception e){
			throw new WMSPException("SHMFCRF", e);
		}	
		
		this.fileSize = 5 *1024*1024;
		JspMessage   jspMessage                = new JspMessage();
		ResponseData responseData 			 = new ResponseData();
		
		// SUB_COMMAND is read from the plain request parameters, not from the parsed multipart
		// map. It selects the branch below; any value other than "FI", including none, shows the
		// form.
		subCommand = hsRequest.getParameter("SUB_COMMAND");
		nextPage = successPage;
		
		multipartRequestHelper = new MultipartRequestHelper();
		// The parsed map feeds the packer, and multipartRequestHelper is kept because flashPack is
		// handed the same helper for the upload.
		parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
		
		ShopStrPrint.shopPrint(parameterMap);
		if ("FI".equals(subCommand)) {
			try {
				uploadFilePacker = new UploadFilePacker();
				MainFlashData mainFlashData                = packMainFlashDataFromRequest(parameterMap);  
				// flashPack receives the temp and save directories, the HTTP base and the parsed
				// request, and its result goes with the form data to insertFlashInfo, so the
				// upload is packed before the record is stored.
				MainFileInfoData mainFileinfoData                   =  uploadFilePacker.flashPack(tempDir, saveDir, saveDirValue, multipartRequestHelper);
				mainFlashManager.insertFlashInfo(mainFlashData,mainFileinfoData,nasDir);
				responseData.setResponseMsg("The form is successfully submitted.");   
				responseData.setActFlag("Y");
				// The next page on responseData is the flash list on success and on failure alike;
				// only the act flag (Y or N) and the messages differ.
				responseData.setNextPage("/Shop/Main/FlashList");
				hsRequest.setAttribute("mainFlashData", mainFlashData);   // main information data request add setAttribute
				jspMessage.setMessage("Message of success");
			} catch (WMSPException e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				responseData.setResponseMsg("The submission is failed.");   
				responseData.setExtMsg("The attachment of files is not properly completed.</br>Please try again or consult with system administrator.");
				responseData.setActFlag("N");  
				responseData.setNextPage("/Shop/Main/FlashList");
				
			} catch (Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				responseData.setResponseMsg("The submission is failed.");   
				responseData.setExtMsg("The attachment of files is not properly completed.</br>Please try again or consult with system administrator");
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Main/FlashList");
				
			}
		} else {
		   	try {
		   		MainFlashData mainFlashData                = packMainFlashDataFromRequest(parameterMap);  
		   		hsRequest.setAttribute("mainFlashData", mainFlashData);   // main information data request add setAttribute
				// initial create & category ready
		   		hsRequest.setAttribute("categoryList", mainFlashManager.getCategoryList("SF"));	
				jspMessage.setMessage("Message of success");
				responseData.setResponseMsg("");   
				
		   	} catch (Exception e) {
		   		e.printStackTrace();
		   		jspMessage.setMessage("Message of fail");
		   		nextPage = errorPage;
				responseData.setResponseMsg("Flash Delete fail:"+e.getMessage());  
			}
		}
		// These two attributes are set on every path, so the target page can always read them.
		hsRequest.setAttribute("responseData", responseData);
		hsRequest.setAttribute("message", jspMessage.getMessage());
		return new PageResponseSender(nextPage);
	}
	
	/**
	 * Returns the packed data, or null when the packer throws; the exception is only printed, so
	 * callers receive null rather than an error.
	 */
	private MainFlashData packMainFlashDataFromRequest(Map parameterMap) {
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
