/*
 * Deletes the banners ticked on the list screen. The multipart parameters are packed into a
 * BannerData, and its ticked-id string is expanded into an image list. On success, the object
 * returned by deleteBannerInfo becomes the response data and the request goes to successPage. On
 * any exception the request goes to errorPage with a failure message, still naming the banner list
 * as the next screen. Results reach the page as the bannerData, responseData and message request
 * attributes.
 */
package com.evbenix.wmsp.pmws.sm.main.action;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sm.board.action.helper.ShopStrPrint;
import com.evbenix.wmsp.pmws.sm.main.action.helper.BannerDataPacker;
import com.evbenix.wmsp.pmws.sm.main.action.manager.BannerManager;
import com.evbenix.wmsp.pmws.sm.main.data.BannerData;
import com.evbenix.wmsp.pmws.sm.main.data.ResponseData;

import java.util.Map;

public class BannerDeleteAction extends ShopMainAction {			
	
	public BannerDeleteAction( )
	{       
	    super( );
	}
	
	public BannerDeleteAction( String commandCode )
	{
	    super( commandCode );                
	}
	
	public BannerDeleteAction( String commandCode, String successPage )
	{
	    super( commandCode, successPage );                
	}

	public BannerDeleteAction( String commandCode, String successPage, String errorPage )
	{
	    super( commandCode, successPage, errorPage );                
	}
		
	protected ResponseSender execute() throws Exception 
	{
		MultipartRequestHelper multipartRequestHelper 	= null;
		Map parameterMap								= null;
		String nextPage 															= null;	

		bannerManager = new BannerManager();
		JspMessage jspMessage		= new JspMessage();
		ResponseData responseData 	= new ResponseData();		
		multipartRequestHelper = new MultipartRequestHelper();
		parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
		
		ShopStrPrint.shopPrint(parameterMap);			
	
		nextPage = successPage;						
		try
		{											
			BannerData bannerData = this.packBannerDataFromRequest(parameterMap);			
			// On success the response data is whatever the manager returns, so only the action
			// flag and next page are set here, with no message.
			responseData = bannerManager.deleteBannerInfo(bannerData);
										
			hsRequest.setAttribute("bannerData", bannerData);
									
			responseData.setActFlag("Y");
			responseData.setNextPage("/Shop/Main/BannerList");
									
		}		
		catch(WMSPException e)
		{
			// The two catches differ only in the JSP message: fixed text here, the exception's own
			// message below.
			e.printStackTrace();
			jspMessage.setMessage("Message of fail");
			nextPage = errorPage;
			responseData.setResponseMsg("Selected items are not deleted.");			
			responseData.setActFlag("Y");
			responseData.setNextPage("/Shop/Main/BannerList");
		}
		catch(Exception e) 
		{
			e.printStackTrace();
			jspMessage.setMessage(e.getMessage());
			nextPage = errorPage;
			responseData.setResponseMsg("Selected items are not deleted.");			
			responseData.setActFlag("Y");
			responseData.setNextPage("/Shop/Main/BannerList");
		}					
			
		hsRequest.setAttribute("responseData", responseData);			
		hsRequest.setAttribute("message", jspMessage.getMessage());
		
		return new PageResponseSender( nextPage );		
	}
	
	
	/**
	 * Errors are printed, not thrown. If pack fails, or returns null so that getImgIDChk throws,
	 * the result is null. If only packArray fails, the data comes back without an image list.
	 */
	private BannerData packBannerDataFromRequest(Map parameterMap)
	{
		BannerDataPacker packer = new BannerDataPacker();
		BannerData bannerData	= null;			
	
		try
		{
			bannerData = packer.pack(parameterMap);			
			if(bannerData.getImgIDChk() != null) bannerData.setImgList(packer.packArray(bannerData.getImgIDChk().trim()));
		}
		catch(Exception e)
		{ 
			e.printStackTrace();		
		}
				
		return bannerData;
	}
	
}
