/*
 * Serves both steps of editing one banner, chosen by the SUB_COMMAND parameter. "BM" saves the
 * packed form through updateBannerInfo and reports the outcome with an action flag and message.
 * Any other value, including none, loads the stored banner and the "SB" category list for the edit
 * form. Both paths go to successPage unless an exception sends them to errorPage, and results
 * reach the page as request attributes.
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

public class BannerModifyAction extends ShopMainAction {			
	
	public BannerModifyAction( )
	{       
	    super( );
	}
	
	public BannerModifyAction( String commandCode )
	{
	    super( commandCode );                
	}
	
	public BannerModifyAction( String commandCode, String successPage )
	{
	    super( commandCode, successPage );                
	}

	public BannerModifyAction( String commandCode, String successPage, String errorPage )
	{
	    super( commandCode, successPage, errorPage );                
	}
		
	protected ResponseSender execute() throws Exception 
	{
		MultipartRequestHelper multipartRequestHelper 	= null;
		Map parameterMap								= null;
		String subCommand 								= null;
		String nextPage 								= null;	

		bannerManager = new BannerManager();
		JspMessage jspMessage		= new JspMessage();
		ResponseData responseData 	= new ResponseData();
		
		multipartRequestHelper = new MultipartRequestHelper();
		parameterMap = multipartRequestHelper.getParameterMap(hsRequest);			
	    
	    ShopStrPrint.shopPrint(parameterMap);
		
		// Read from the plain request rather than from the parsed multipart map.
		subCommand = hsRequest.getParameter("SUB_COMMAND");  
		
		nextPage = successPage;
		
		// Comparing from the literal avoids a NullPointerException, so a missing parameter simply
		// takes the load branch.
		if("BM".equals(subCommand)) {
			try {											
				BannerData bannerData = this.packBannerDataFromRequest(parameterMap);
				bannerManager.updateBannerInfo(bannerData);					
				hsRequest.setAttribute("bannerData", bannerData);
										
				jspMessage.setMessage("Message of success");
				responseData.setResponseMsg("Entered banner information is successfully modified.");
				responseData.setActFlag("Y");
				responseData.setNextPage("/Shop/Main/BannerList");
										
			}		
			catch(WMSPException e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				responseData.setResponseMsg("Sorry, your modify request is failed.");		
				responseData.setExtMsg(e.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Main/BannerList");
			}
			catch(Exception e) {
				e.printStackTrace();
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				responseData.setResponseMsg("Sorry, your modify request is failed.");
				responseData.setExtMsg(e.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Main/BannerList");					
			}					
		}
		else {
			try {			
				BannerData bannerData = this.packBannerDataFromRequest(parameterMap);
				// The packed form data serves as the lookup key and is replaced by the stored
				// banner. The response message is left empty for the form.
				bannerData = bannerManager.getBannerInfo(bannerData, null);
				
				responseData.setResponseMsg("");
				hsRequest.setAttribute("categoryList", bannerManager.getCategoryList("SB") );
				hsRequest.setAttribute("bannerData", bannerData);
				
				jspMessage.setMessage("Message of success");
			}
			catch(Exception e) {
				e.printStackTrace();
				jspMessage.setMessage(e.getMessage());
				nextPage = errorPage;
				throw new Exception(e.getMessage(), new Exception());
			}
		}
			
		hsRequest.setAttribute("responseData", responseData);			
		hsRequest.setAttribute("message", jspMessage.getMessage());
		
		return new PageResponseSender( nextPage );
		
	}
	/**
	 * Request로부터 입력 받은 Data를 Pack한다.
	 * @param parameterMap
	 */
	private BannerData packBannerDataFromRequest(Map parameterMap)
	{
		// Unlike the delete action's packer, this one does not expand the ticked ids. A failed
		// pack gives null, and the error is only printed.
		BannerDataPacker packer = new BannerDataPacker();
		BannerData bannerData	= null;			
	
		try {
			bannerData = packer.pack(parameterMap);
		}
		catch(Exception e){ 
			e.printStackTrace();	
		}
				
		return bannerData;
	}
	
}
