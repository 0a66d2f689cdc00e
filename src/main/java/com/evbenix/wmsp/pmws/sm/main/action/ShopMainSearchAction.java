/*
 * Builds a ShopMainData from the submitted multipart form and places it in the request for the
 * success page. execute reads the shop URL from pmws_conf, parses the request and packs the
 * parameters. A file path that begins with NEW is replaced by that URL before forwarding.
 */
package com.evbenix.wmsp.pmws.sm.main.action;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sm.board.action.helper.ShopStrPrint;
import com.evbenix.wmsp.pmws.sm.main.action.helper.ShopMainDataPacker;
import com.evbenix.wmsp.pmws.sm.main.data.ShopMainData;

import java.util.Map;

/**  
 * 
 * 쇼핑몰의 메인페이지 정보를 조회하는 액션
 * @FileName ShopMainSearchAction.java 
 * @"PMWS"
 */ 
public class ShopMainSearchAction extends ShopMainAction {

	String mainUrl;
	 
	public ShopMainSearchAction() {
		
	}

	public ShopMainSearchAction(String commandCode) {
		super(commandCode); 
	}

	public ShopMainSearchAction(String commandCode, String successPage) { 
		super(commandCode, successPage);
	}
	
	public ShopMainSearchAction(String commandCode, String successPage, String errorPage) { 
		super(commandCode, successPage, errorPage); 
	} 
	
	/**
	 * 파라미터로 ShopMainData를 만들어 리퀘스트에 넣는다.
	 */
	@Override
	protected ResponseSender execute() throws Exception {
		Config conf = WebToolKit.getConfig("pmws_conf");
		mainUrl = conf.get("SHOP.OS.URL");
		
		MultipartRequestHelper multipartRequestHelper = null;
		Map parameterMap = null;  
 
		String nextPage = null;
		 
		
		JspMessage jspMessage = new JspMessage();
		
		nextPage = successPage;

//		Multipart Request  
		multipartRequestHelper = new MultipartRequestHelper();
		parameterMap = multipartRequestHelper.getParameterMap(hsRequest); 
		ShopStrPrint.shopPrint(parameterMap);
		
		try {
			   
			// The packer returns null if packing fails, and a null result or a null file path
			// makes the startsWith check throw, which the catch then rethrows.
			ShopMainData shopMainData = packShopMainDataFromRequest(parameterMap);
			// 파일 경로가 NEW로 시작하면 메인 URL을 사용
			if( shopMainData.getFilePath().startsWith("NEW")){
				// For example, a file path of NEW_A becomes the configured shop URL, while any
				// path not starting with NEW is kept as sent.
				shopMainData.setFilePath(mainUrl);
			} 
			  
			hsRequest.setAttribute("shopMainData", shopMainData);
			jspMessage.setMessage("Message of success");
			 
			
		} 
		catch (Exception e) {
			e.printStackTrace();

			jspMessage.setMessage("Message of fail");
			nextPage = errorPage;
			
			// Failures do not forward to an error page. A new Exception carrying only the original
			// message is thrown with an empty Exception as its cause, so the original stack trace
			// survives only in the printed output.
			throw new Exception(e.getMessage(), new Exception());
		}
		
		 

		return new PageResponseSender(nextPage);
	}
	
	
	
	
	
	/**
	 * This is the same packing helper as in the restore action: exceptions are printed and null is
	 * returned.
	 */
	private ShopMainData packShopMainDataFromRequest(Map parameterMap) {
		ShopMainDataPacker shopMainDataPacker = new ShopMainDataPacker();
		ShopMainData shopMainData = null;
		
		try{
			shopMainData = shopMainDataPacker.pack(parameterMap);
		} 
		catch (Exception e){
			e.printStackTrace();
		} 
		return shopMainData;

	 }

}
