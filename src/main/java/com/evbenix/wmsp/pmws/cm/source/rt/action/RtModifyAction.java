/*
 * Handles a multipart modify request for an Rt source. It packs SourceData and RtData from the
 * form, copies any uploaded source and prelisten files to the NAS under names built from the
 * source ID, then passes everything to rtManager.modifyRt. A failed copy is logged and added to
 * the success message instead of stopping the update. Any other failure selects the error page,
 * and the finally block deletes the uploaded temp files whatever the outcome.
 */
package com.evbenix.wmsp.pmws.cm.source.rt.action;

import com.oreilly.servlet.MultipartRequest;
import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.fw.util.FileUtil;
import com.evbenix.wmsp.pmws.cm.source.data.SourceData;
import com.evbenix.wmsp.pmws.cm.source.rt.data.RtData;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Map;

public class RtModifyAction extends RtAction {
	
	public RtModifyAction() {
		super();
	}
	
	public RtModifyAction(String $commandCode) {
	    super($commandCode);
	}
	
	public RtModifyAction(String $commandCode, String $surl) {
	    super($commandCode, $surl);
	}
	
	public RtModifyAction(String $commandCode, String $surl, String $eurl) {
	    super($commandCode, $surl, $eurl);
	}
	
	protected ResponseSender execute() {
		SourceData resultSourceData = null;
		SourceData sourceData = null;
        RtData rtData = null;
        MultipartRequestHelper multipartRequestHelper = null;
		MultipartRequest multipartRequest = null;
		Map parameterMap = null;
		String nextPage = null;
    	JspMessage msg = new JspMessage();
    	String message = "";
    	Enumeration fileNamesEnum = null;
    	ArrayList fileNamesArr = null;
    	
    	String sourceSysFileName = null;
    	String sourceSysFileNameExt = null;
    	String prelistenSysFileName = null;
    	String prelistenSysFileNameExt = null;
    	
    	Config conf = WebToolKit.getConfig("pmws_conf");
    	
		try {
			multipartRequestHelper = new MultipartRequestHelper();
			// Only getParameterMap receives hsRequest, so it runs before the helper's multipart
			// request is read.
			parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
			multipartRequest = multipartRequestHelper.getMultipartRequest();
			
			sourceData = this.packSourceDataFromRequest(parameterMap);
			// This call also records the user ID on rtManager before modifyRt runs.
			rtData = this.packRtDataFromRequest(parameterMap);
			
			// The form field names are copied into a list because the Enumeration can be walked
			// only once; the list is later handed to modifyRt.
			fileNamesEnum = multipartRequest.getFileNames();
			fileNamesArr = new ArrayList();
			while(fileNamesEnum.hasMoreElements()) {
				fileNamesArr.add(fileNamesEnum.nextElement());
			}
			
        	// Upload fields are named after the codec type code plus "File" or "Pre"; for a code
        	// ABC the fields are ABCFile and ABCPre.
        	sourceSysFileName = multipartRequestHelper.getMultipartRequest().getFilesystemName(sourceData.getCodecTypeCd() + "File");
        	if(sourceSysFileName != null && sourceSysFileName.trim().length() > 0) {
        		// Takes the text after the last dot: "clip.v2.mp4" gives "mp4", and a name with no
        		// dot gives the whole name because lastIndexOf returns -1.
        		sourceSysFileNameExt = sourceSysFileName.substring(sourceSysFileName.lastIndexOf('.')+1);

        		File tempFile = new File(multipartRequestHelper.getSrcFileName(sourceData.getCodecTypeCd() + "File"));
        		// The size first comes from the temp upload. It is replaced by the size of the NAS
        		// copy only if the copy succeeds.
        		sourceData.setSourceFileSize(Long.toString(tempFile.length()));
        		
        		try {
        			// The path is set before copying, so a failed copy still leaves the new path
        			// on sourceData for modifyRt. For source ID 42 and extension mp4 the file name
        			// part is 42.mp4.
        			sourceData.setSourcePath(StringUtil.getContentPath("MOD", sourceData.getCodecTypeCd() + "File", sourceData.getSourceID() + "." + sourceSysFileNameExt));
        			FileUtil.copyTo(multipartRequestHelper.getSrcFileName(sourceData.getCodecTypeCd() + "File"), conf.get("NAS.PATH") + sourceData.getSourcePath());
        			sourceData.setSourceFileSize(String.valueOf(new File(conf.get("NAS.PATH") + sourceData.getSourcePath()).length()));
        		}
        		catch(Exception e) {
        			MsgLog.log(this, "RtModifyAction.execute", "CMS001ME", "Source file error.");
        			// No separator is added, so two failures read "Source file error.Prelisten
        			// file error."
        			message = message + "Source file error.";
        		}
        		
        	}
        	
        	prelistenSysFileName = multipartRequestHelper.getMultipartRequest().getFilesystemName(sourceData.getCodecTypeCd() + "Pre");
        	// Runs for any non-null name, and a prelisten upload leaves the file size unchanged.
        	if(prelistenSysFileName != null) {
        		prelistenSysFileNameExt = prelistenSysFileName.substring(prelistenSysFileName.lastIndexOf('.')+1);
        		
        		try {
        			sourceData.setPrelistenPath(StringUtil.getContentPath("MOD", sourceData.getCodecTypeCd() + "Pre", sourceData.getSourceID() + "." + prelistenSysFileNameExt));
        			FileUtil.copyTo(multipartRequestHelper.getSrcFileName(sourceData.getCodecTypeCd() + "Pre"), conf.get("NAS.PATH") + sourceData.getPrelistenPath());
        		}
        		catch(Exception e) {
        			MsgLog.log(this, "RtModifyAction.execute", "CMS001ME", "Prelisten file error.");
        			message = message + "Prelisten file error.";
        		}
        		
        	}

			// Reached even when a copy above failed, because those failures are caught inside
			// their own blocks.
			resultSourceData = rtManager.modifyRt(sourceData, rtData, multipartRequestHelper, fileNamesArr);
			hsRequest.setAttribute("source_data", resultSourceData);
			
			nextPage = successPage;
			msg.setMessage("Mod source modification is successfully completed.<br />" + message);
		}
		catch(Exception e) {
			e.printStackTrace();
			// Any failure before modifyRt returns ends here, packing errors included, and sends
			// the error page.
			new WMSPException("CMS001MF", e);
			nextPage = this.errorPage;
			msg.setMessage("Mod source modification is failed.");
		}
		finally {
			// Remove the uploaded temp files
			try {
				// Gets the file names again because the earlier enumeration is used up. If
				// multipartRequest is still null because parsing failed, there is nothing to remove.
				if(multipartRequest != null) {
				fileNamesEnum = multipartRequest.getFileNames();
				fileNamesArr = new ArrayList();
				while(fileNamesEnum.hasMoreElements()) {
					// Each temp file path is the helper's temp directory, a slash, and the stored
					// file-system name for that field.
					FileUtil.delete(multipartRequestHelper.getTempPath() + "/" + multipartRequestHelper.getMultipartRequest().getFilesystemName((String)fileNamesEnum.nextElement()));
				}
				}
			}
			catch(IOException ioe) {
	    		MsgLog.log(this, "RtModifyAction.execute", "CMS001ME", "File cleansing error:" + ioe.toString());
	    	}
		}

        // Set after the finally block, so the message reaches the page on both success and error.
        hsRequest.setAttribute("message", msg);
        return new PageResponseSender(nextPage);
		
	}
    
    
}
