/*
 * Handles the notice edit screen. SUB_COMMAND "NM" saves an edited notice with its uploaded files,
 * "NMD" deletes one attached file and shows the notice again, and any other value loads the notice
 * and its board settings for the edit form. execute first reads directory settings from the
 * "pmws_conf" configuration, then parses the multipart request into a parameter map, then runs one
 * branch. Each branch fills a JspMessage and a ResponseData, which are stored as request
 * attributes before a PageResponseSender for successPage or errorPage is returned. Failures inside
 * a branch become a failure response with ActFlag "N" instead of propagating. Configuration
 * failures escape as WMSPException because they happen before any branch runs.
 */
package com.evbenix.wmsp.pmws.sm.board.action;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sm.board.action.helper.NoticeDataPacker;
import com.evbenix.wmsp.pmws.sm.board.action.helper.ShopFileDataPacker;
import com.evbenix.wmsp.pmws.sm.board.action.helper.ShopStrPrint;
import com.evbenix.wmsp.pmws.sm.board.action.helper.UploadFilePacker;
import com.evbenix.wmsp.pmws.sm.board.data.NoticeData;
import com.evbenix.wmsp.pmws.sm.board.data.NoticeInfoData;
import com.evbenix.wmsp.pmws.sm.board.data.ShopFileData;
import com.evbenix.wmsp.pmws.sm.main.data.ResponseData;

import java.util.Map;

public class NoticeModifyAction extends BoardAction{

	/**
	 * Directory settings are reset from configuration at the start of every execute call. saveDir
	 * and saveDirValue are then extended in place with the board and notice subdirectories, so
	 * they hold the full per-notice path only after a branch has built it.
	 */
	String tempDir;
	String saveDir ;
	String saveDirValue;
	int fileSize ;
	String nasDir; 
	
		
	
	public NoticeModifyAction() {
		super();
	}
	public NoticeModifyAction(String commandCode) {
		super(commandCode);
	}
	
	public NoticeModifyAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}
	
	public NoticeModifyAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	
	protected ResponseSender execute() throws Exception{
		
		MultipartRequestHelper multipartRequestHelper = null;
		UploadFilePacker uploadFilePacker = null;
		Map parameterMap = null;
		String subCommand = null;
		String nextPage = null;
		Config conf = null;

		try
		{
			// A failed configuration lookup aborts the request before the body is parsed. It gets
			// its own error code, separate from a failure to read the individual keys below.
			conf 		= WebToolKit.getConfig("pmws_conf");
		}
		catch(Exception e)
		{
			throw new WMSPException("SHMNCOF", e); 
		}
		try
		{
			tempDir 	= conf.get("FU.DIR.TMPPATH");
			saveDir 	= conf.get("FU.DIR.SAVEPATH.SM_NOTICE");
			saveDirValue 	= conf.get("SHOP.NOTICE.HTTP");
			nasDir 		= conf.get("NAS.PATH");
		}
		catch(Exception e)
		{
			throw new WMSPException("SHMNCRF", e); 
		}

		fileSize		= 20482880;

		
		JspMessage jspMessage = new JspMessage();
		ResponseData responseData = new ResponseData();
		
		multipartRequestHelper = new MultipartRequestHelper();
		// The request is parsed with MultipartRequestHelper, and the same helper instance is later
		// handed to UploadFilePacker in the NM branch.
		parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
		
		ShopStrPrint.shopPrint(parameterMap);
		
		// SUB_COMMAND is read from the plain request parameter, not from the parsed map. Null or
		// any unknown value falls through to the final branch, which loads the edit form.
		subCommand = hsRequest.getParameter("SUB_COMMAND");
		nextPage = successPage;
		
		if("NM".equals(subCommand)) {
	
			try { 

				uploadFilePacker = new UploadFilePacker();
				NoticeData noticeData = packNoticeDataFromRequest(parameterMap);
							
				// Each ID passes through pathSegment before it becomes a directory name. For board
				// 3 and notice 17, both the save path and the HTTP path get the suffix "/3/17". A
				// rejected ID throws IllegalArgumentException, which the generic catch below turns
				// into a failure response.
				String boardDir = pathSegment("" + noticeData.getBoardID());
				String noticeDir = pathSegment("" + noticeData.getNoticeID());
				saveDir = saveDir+"/"+boardDir+"/"+noticeDir;				
				saveDirValue = saveDirValue+"/"+boardDir+"/"+noticeDir;				
								
				// UploadFilePacker gets the temp, save and HTTP paths plus the parsed request. Its
				// result is attached to the notice before the update, so updateNoticeInfo receives
				// the text and the file information together, along with the NAS path.
				noticeData.setFileInfos(
						uploadFilePacker.pack(tempDir,saveDir,saveDirValue,multipartRequestHelper));

				boardManager.updateNoticeInfo(noticeData,nasDir);
				jspMessage.setMessage("Message of success");
				responseData.setResponseMsg("Entered board information is successfully modified.");
				responseData.setActFlag("Y");
				responseData.setBoardID(noticeData.getBoardID());
				responseData.setNextPage("/Shop/Usage/NoticeList");
				
			}
			catch(WMSPException e1) {
				// Both handlers build the same failure response, with the exception message in
				// ExtMsg and the page switched to errorPage.
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				responseData.setResponseMsg("Sorry, your modify request is failed.");
				responseData.setExtMsg(e1.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Usage/NoticeList");
				
			}
			catch(Exception e2) {
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				responseData.setResponseMsg("Sorry, your modify request is failed.");
				responseData.setExtMsg(e2.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Usage/NoticeList");
				
			}
		}
		
		else if("NMD".equals(subCommand)) {
			
			try { 

				ShopFileData shopFileData = packShopFileDataFromRequest(parameterMap);
				NoticeData noticeData = packNoticeDataFromRequest(parameterMap);
				
				//subdirectory 구분
				saveDir = saveDir+"/"+pathSegment("" + noticeData.getBoardID())+"/"+pathSegment("" + noticeData.getNoticeID());
				
				boardManager.deleteFileInfo(saveDir,shopFileData.getSeqNO());
				// After the deletion, the notice is reloaded and its board settings are fetched so
				// the edit form is shown with current data. ActFlag is left unset on this success
				// path.
				noticeData = boardManager.getNoticeInfo(noticeData,null);
				NoticeInfoData noticeInfoData = boardManager.getNoticeInfoData(noticeData.getBoardID());
				
				responseData.setResponseMsg("");
				
				hsRequest.setAttribute("noticeData", noticeData);
				hsRequest.setAttribute("noticeInfoData",noticeInfoData);				
				jspMessage.setMessage("Message of success");
				
			}
			catch(WMSPException e1) {
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				
				responseData.setResponseMsg("Notice Info. Modify Fail : "+e1.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Usage/NoticeList");
				
			}
			catch(Exception e2) {
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				
				responseData.setResponseMsg("Notice Info. Modify Fail : "+e2.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Usage/NoticeList");
				
			}
		}
		else {
			
			try { 
				
				// The default branch loads the stored notice, passing null as the second argument,
				// and then the settings of its board for the edit form.
				NoticeData noticeData = packNoticeDataFromRequest(parameterMap);
				noticeData = boardManager.getNoticeInfo(noticeData,null);
				
				NoticeInfoData noticeInfoData = boardManager.getNoticeInfoData(noticeData.getBoardID());
				
				hsRequest.setAttribute("noticeData", noticeData);
				hsRequest.setAttribute("noticeInfoData",noticeInfoData);				
				jspMessage.setMessage("Message of success");
				responseData.setResponseMsg("");
				
			}
			catch(Exception e2) {
				
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				
				responseData.setResponseMsg("Notice Info. Modify Fail : "+e2.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Usage/NoticeList");
				
			}
						
		}

		hsRequest.setAttribute("responseData", responseData);
		hsRequest.setAttribute("message", jspMessage.getMessage());
		return new PageResponseSender(nextPage);
	
	}

	/**
	 * Returns null when ShopFileDataPacker throws, because the exception is dropped. The NMD
	 * branch then fails at getSeqNO with a NullPointerException, which its generic catch turns
	 * into a failure response.
	 */
	private ShopFileData packShopFileDataFromRequest(Map parameterMap) {
		
		ShopFileDataPacker shopFileDataPacker = new ShopFileDataPacker();
		ShopFileData shopFileData = null;
		
		try {
			shopFileData = shopFileDataPacker.pack(parameterMap);
		}
		catch(Exception e) {}

		return shopFileData;
	}

	/**
	 * Accepts an ID string only if it works as a single directory name. ".", "..", and any text
	 * containing '/', '\\' or a NUL character are rejected with IllegalArgumentException; other
	 * text is returned unchanged.
	 */
	private static String pathSegment(String segment) {
		if (segment.equals(".") || segment.equals("..")
				|| segment.indexOf('/') >= 0 || segment.indexOf('\\') >= 0
				|| segment.indexOf('\0') >= 0) {
			throw new IllegalArgumentException("Invalid directory name: " + segment);
		}
		return segment;
	}

	/**
	 * Follows the same null-on-failure rule as packShopFileDataFromRequest. A packer exception is
	 * dropped, so the callers' first getBoardID call raises the error inside their try blocks.
	 */
	private NoticeData packNoticeDataFromRequest(Map parameterMap) {
		NoticeDataPacker bbsDataPacker = new NoticeDataPacker();
		NoticeData bbsData = null;
		try {
			bbsData = bbsDataPacker.pack(parameterMap);
		}
		catch(Exception e) {
		}
		return bbsData;
	}
}
