/*
 * Applies a modification to an MV source submitted as a multipart form. It parses the form and
 * packs SourceData and MvData from it; packing MvData also records the current user on the
 * manager. It then copies an uploaded source file and prelisten file to the NAS base, under names
 * built from the codec code and source id. Finally it hands everything, with the "imagePath"
 * upload and the "imageDelete" flag, to the manager's modifyMv. A failed file copy is logged and
 * added to the success message instead of aborting; any other exception selects the error page.
 * Uploaded temp files are deleted in the finally block whatever the outcome.
 */
package com.evbenix.wmsp.pmws.cm.source.mv.action;

import com.oreilly.servlet.MultipartRequest;
import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.fw.util.FileUtil;
import com.evbenix.wmsp.pmws.cm.source.data.SourceData;
import com.evbenix.wmsp.pmws.cm.source.mv.data.MvData;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Map;

public class MvModifyAction extends MvAction {

	//constructor
	public MvModifyAction() {
		super();
	}

	public MvModifyAction(String commandCode) {
		super(commandCode);
	}

	public MvModifyAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public MvModifyAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	//override
	@Override
	protected ResponseSender execute() {

		//----------------------------------------
		//declare variable
		//----------------------------------------

		SourceData resultSourceData = null;
		SourceData sourceData = null;
		MvData mvData = null;
		MultipartRequestHelper multipartRequestHelper = null;
		MultipartRequest multipartRequest = null;
		Map parameterMap = null;
		String nextPage = null;

		//----------------------------------------------------------------
		//declare JspMessage
		//----------------------------------------------------------------
		JspMessage jspMessage = new JspMessage();

		//----------------------------------------------------------------
		//declare file copy variables
		//----------------------------------------------------------------

		String msg = "";
		Enumeration fileNamesEnum = null;
		ArrayList fileNamesArr = null;
		String fileSystemName = null;
		String fileSystemNameExt = null;
		String prelistenFileSystemName = null;
		String prelistenFileSystemNameExt = null;
		// Read outside the try, so an exception here escapes execute instead of choosing the error
		// page.
		Config conf = WebToolKit.getConfig("pmws_conf");

		//----------------------------------------
		//populate
		//----------------------------------------
		try {

			//1. get parameter which user input
			multipartRequestHelper = new MultipartRequestHelper();
			parameterMap = multipartRequestHelper.getParameterMap(hsRequest);

			multipartRequest = multipartRequestHelper.getMultipartRequest();

			//2-1. pack data from request
			sourceData = packSourceDataFromRequest(parameterMap);
			// Also stores the user id on mvManager, which has to happen before modifyMv is called
			// below.
			mvData = packMvDataFromRequest(parameterMap);

			//2-2. copy source file to nas
			//get file names and select which we need to copy.
			fileNamesEnum = multipartRequest.getFileNames();
			fileNamesArr = new ArrayList();
			while (fileNamesEnum.hasMoreElements()) {
				fileNamesArr.add(fileNamesEnum.nextElement());
			}

			//source copy
			fileSystemName = multipartRequestHelper.getMultipartRequest().getFilesystemName(sourceData.getCodecTypeCd() + "File");
			if (fileSystemName != null && fileSystemName.trim().length() > 0) {
				// Takes the text after the last dot: "a.b.mp4" gives "mp4". A name without a dot
				// gives the whole name, since lastIndexOf returns -1.
				fileSystemNameExt = fileSystemName.substring(fileSystemName.lastIndexOf('.') + 1);

				File tempFile = new File(multipartRequestHelper.getSrcFileName(sourceData.getCodecTypeCd() + "File"));
				mvData.setSourceFileSize(Long.toString(tempFile.length()));

				try {
					// The stored name is the source id, a dot and the extension; e.g. id 15 and
					// "mp4" give "15.mp4".
					String sourcePath = StringUtil.getContentPath("MOD", sourceData.getCodecTypeCd() + "File", sourceData.getSourceID() + "." + fileSystemNameExt);
					// Refuses a target that normalises to a place outside the NAS base; the thrown
					// IOException lands in the catch below.
					if (!isInsideBase(conf.get("NAS.PATH"), sourcePath)) {
						throw new IOException("Source file error.");
					}
					// The path is set before the copy, so it stays set even when the copy then
					// fails.
					sourceData.setSourcePath(sourcePath);
					FileUtil.copyTo(multipartRequestHelper.getSrcFileName(sourceData.getCodecTypeCd() + "File"), conf.get("NAS.PATH") + sourceData.getSourcePath());
					sourceData.setSourceFileSize(String.valueOf(new File(conf.get("NAS.PATH") + sourceData.getSourcePath()).length()));
				} catch (Exception e) {
					MsgLog.log(this, "MvModifyAction.execute", "CMS001ME", "Source file error.");
					msg += "Source file error.";
				}
			} else {
				sourceData.setSourceFileSize("0");
			}

			//prelisten copy
			prelistenFileSystemName = multipartRequestHelper.getMultipartRequest().getFilesystemName(sourceData.getCodecTypeCd() + "Pre");

			// Only null is tested here, so an empty name still attempts a copy. No size is
			// recorded for the prelisten file.
			if (prelistenFileSystemName != null) {
				prelistenFileSystemNameExt = prelistenFileSystemName.substring(prelistenFileSystemName.lastIndexOf('.') + 1);

				try {
					String prelistenPath = StringUtil.getContentPath("MOD", sourceData.getCodecTypeCd() + "Pre", sourceData.getSourceID() + "." + prelistenFileSystemNameExt);
					if (!isInsideBase(conf.get("NAS.PATH"), prelistenPath)) {
						throw new IOException("Prelisten file error.");
					}
					sourceData.setPrelistenPath(prelistenPath);
					FileUtil.copyTo(multipartRequestHelper.getSrcFileName(sourceData.getCodecTypeCd() + "Pre"), conf.get("NAS.PATH") + sourceData.getPrelistenPath());
				} catch (Exception e) {
					MsgLog.log(this, "MvModifyAction.execute", "CMS001ME", "Prelisten file error.");
					msg += "Prelisten file error.";
				}
			}

			//3. call manager and repository
			resultSourceData = mvManager.modifyMv(sourceData, mvData, multipartRequestHelper.getSrcFileName("imagePath"), multipartRequest.getFilesystemName("imagePath"),
					multipartRequest.getParameter("imageDelete"));

			//4. set data to hsRequest
			hsRequest.setAttribute("source_data", resultSourceData);

			// msg is empty when both copies succeeded; otherwise it lists each failure after the
			// <br />.
			nextPage = successPage;
			jspMessage.setMessage("Mod source modification is successfully completed.<br />" + msg);

		} catch (Exception e) {
			e.printStackTrace();
			// The WMSPException is created but not thrown.
			new WMSPException("CMS001MF", e);
			nextPage = errorPage;
			jspMessage.setMessage("Mod source modification is failed.");
		} finally {
			//remove uploaded temp files
			try {

				// Runs on every path; if parsing failed multipartRequest is null and nothing is
				// removed.
				if (multipartRequest != null) {
					// Each uploaded field's stored name is deleted from the helper's temp
					// directory. An IOException ends the loop and leaves the remaining files in
					// place.
					fileNamesEnum = multipartRequest.getFileNames();
					fileNamesArr = new ArrayList();
					while (fileNamesEnum.hasMoreElements()) {
						FileUtil.delete(multipartRequestHelper.getTempPath() + "/" + multipartRequestHelper.getMultipartRequest().getFilesystemName((String) fileNamesEnum.nextElement()));
					}
				}
			} catch (IOException ioe) {
				MsgLog.log(this, "ModModifyAction.execute", "CMS001ME", "File cleansing error:" + ioe.toString());
			}
		}

		hsRequest.setAttribute("message", jspMessage);

		return new PageResponseSender(nextPage);

	}

	/**
	 * Joins base and path by plain concatenation, normalises the result, and checks that it starts
	 * with the base directory, comparing whole path components. With base "/nas", "/mod/15.mp4"
	 * gives "/nas/mod/15.mp4" and passes, while "/../etc/x" normalises to "/etc/x" and fails.
	 * "x/a" also fails, because "/nasx" is not the component "/nas". A null base becomes the text
	 * "null". With an empty base, an absolute path is compared against its own root and always
	 * passes.
	 */
	private static boolean isInsideBase(String base, String path) {
		String prefix = String.valueOf(base);
		Path full = Paths.get(prefix + path);
		Path baseDir = (prefix.length() == 0 && full.isAbsolute()) ? full.getRoot() : Paths.get(prefix).toAbsolutePath().normalize();
		return full.toAbsolutePath().normalize().startsWith(baseDir);
	}
}
