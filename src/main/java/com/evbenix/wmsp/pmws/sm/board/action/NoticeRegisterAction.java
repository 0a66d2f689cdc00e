/*
 * Handles the notice registration screen. SUB_COMMAND "NI" stores a new notice together with its
 * uploaded files, and any other value prepares the registration form with the board's settings.
 * execute reads the temp, save, HTTP and NAS directory settings from "pmws_conf", parses the
 * multipart request, and runs one branch. It then stores ResponseData and the message text as
 * request attributes and returns a PageResponseSender for successPage or errorPage. Branch
 * failures become a failure response with ActFlag "N" instead of propagating.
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
import com.evbenix.wmsp.pmws.sm.board.action.helper.ShopStrPrint;
import com.evbenix.wmsp.pmws.sm.board.action.helper.UploadFilePacker;
import com.evbenix.wmsp.pmws.sm.board.data.NoticeData;
import com.evbenix.wmsp.pmws.sm.board.data.NoticeInfoData;
import com.evbenix.wmsp.pmws.sm.main.data.ResponseData;

import java.util.Map;

public class NoticeRegisterAction extends BoardAction{

	/**
	 * These fields are reset from configuration on each execute call. saveDir and saveDirValue
	 * then receive the board subdirectory in place.
	 */
	String tempDir;
	String saveDir ;
	String saveDirValue;
	int fileSize ;
	String nasDir;
	
	public NoticeRegisterAction() {
		super();
	}
	
	public NoticeRegisterAction(String commandCode) {
		super(commandCode);
	}
	
	public NoticeRegisterAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}
	
	public NoticeRegisterAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	protected ResponseSender execute() throws Exception{
		
		MultipartRequestHelper multipartRequestHelper = null;
		UploadFilePacker uploadFilePacker = null;
		Map parameterMap = null;
		String subCommand = null;
		String nextPage = null;
		Config conf = null;
		
		//환경설정 정보 읽음
		try
		{
			// Missing configuration aborts the request with a WMSPException before the request
			// body is read. Failures to read the individual keys get a separate code.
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
		parameterMap =  multipartRequestHelper.getParameterMap(hsRequest);
		ShopStrPrint.shopPrint(parameterMap);
		// SUB_COMMAND comes from the plain request parameter. Null or any value other than "NI"
		// shows the form.
		subCommand = hsRequest.getParameter("SUB_COMMAND");
		nextPage = successPage;

		if("NI".equals(subCommand)) {
	
			try { 

				uploadFilePacker = new UploadFilePacker();
				NoticeData noticeData = packNoticeDataFromRequest(parameterMap);
						
				// Only the board ID forms the subdirectory, and the path keeps a trailing slash:
				// for board 3, saveDir becomes saveDir + "/3/". pathSegment rejects an ID that is
				// not a single directory name, and its IllegalArgumentException lands in the
				// generic catch.
				String boardDir = pathSegment("" + noticeData.getBoardID());
				saveDir = saveDir+"/"+boardDir+"/";
				saveDirValue = saveDirValue+"/"+boardDir+"/";
				
				// File information is attached before insertNoticeInfo, so the notice and its
				// attachments are passed together with the NAS path.
				noticeData.setFileInfos(
						uploadFilePacker.pack(tempDir,saveDir,saveDirValue,multipartRequestHelper));

				boardManager.insertNoticeInfo(noticeData,nasDir);
								
				jspMessage.setMessage("Message of success");	
				responseData.setResponseMsg("The form is successfully submitted.");
				responseData.setActFlag("Y");
				responseData.setBoardID(noticeData.getBoardID());
				responseData.setNextPage("/Shop/Usage/NoticeList");
				
			}
			catch(WMSPException e1) {
				// Both handlers build the same failure response, with the exception message in
				// ExtMsg and errorPage as the target.
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				
				responseData.setResponseMsg("The submission is failed.");
				responseData.setExtMsg(e1.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Usage/NoticeList");
				
			}
			catch(Exception e2) {
				
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				
				responseData.setResponseMsg("The submission is failed.");
				responseData.setExtMsg(e2.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Usage/NoticeList");
				
			}
		}
		
		else {
			
			try { 
				
				// Nothing is read from storage for the notice here. The packed request data only
				// supplies the board ID, which is used to load the board settings for the form.
				NoticeData noticeData = packNoticeDataFromRequest(parameterMap);
				NoticeInfoData noticeInfoData = boardManager.getNoticeInfoData(noticeData.getBoardID());
				
				hsRequest.setAttribute("noticeData", noticeData);
				hsRequest.setAttribute("noticeInfoData",noticeInfoData);				
				jspMessage.setMessage("Message of success");
				responseData.setResponseMsg("");
				
			}
			catch(Exception e2) {
				jspMessage.setMessage("Message of fail");
				nextPage = errorPage;
				
				responseData.setResponseMsg("Notice Info. Register fail : "+e2.getMessage());
				responseData.setActFlag("N");
				responseData.setNextPage("/Shop/Usage/NoticeList");
				
			}
			
						
		}
		hsRequest.setAttribute("responseData", responseData);
		hsRequest.setAttribute("message", jspMessage.getMessage());
		return new PageResponseSender(nextPage);
	
	}

	/**
	 * Rejects ".", "..", and any text containing '/', '\\' or a NUL character with
	 * IllegalArgumentException, so each ID yields exactly one directory level.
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
	 * Returns null if NoticeDataPacker throws, because the exception is dropped. The caller's
	 * getBoardID call then fails inside its try block.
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
