/*
 * Handles modifying several mod sources in one request, in two modes. A non-multipart request
 * renders the edit form by loading file-extension and codec code lists for the source type. A
 * multipart upload is split into source data, mod data, checked codecs, uploaded file field names
 * and the cpID label, then handed to modManager.modifyMultiMod. Any exception switches to the
 * error page with the exception text as the message. Uploaded temp files are deleted in finally,
 * and the chosen page is returned as a PageResponseSender.
 */
package com.evbenix.wmsp.pmws.cm.source.mod.action;

import com.oreilly.servlet.MultipartRequest;
import com.evbenix.wmsp.fw.util.FileUtil;
import com.evbenix.wmsp.pmws.cm.source.data.SourceData;
import com.evbenix.wmsp.pmws.cm.source.mod.data.ModDataArr;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Map;


public class ModMutlModifyAction extends ModAction {

	public ModMutlModifyAction() {
		super();
	}


	public ModMutlModifyAction(String commandCode) {
		super(commandCode);
	}


	public ModMutlModifyAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}


	public ModMutlModifyAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}



	protected ResponseSender execute() {

		MultipartRequestHelper multipartRequestHelper = null;
		MultipartRequest multipartRequest = null;
		Map parameterMap = null;
		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		String msg = "";
		// Starts true and is cleared only when the multipart helper fails, so it picks the branch
		// below and also gates the temp-file cleanup in finally.
		boolean isMultipart = true;
		SourceData sourceData = null;
		ModDataArr modDataArr = null;
		Enumeration fileNamesEnum = null;
		ArrayList fileNamesArr = null;
		ArrayList fileExtList = null;
		ArrayList codecTypeList = null;
		String[] checkedCodecs = null;
		String[] checkedCodecIndex = null;
		int labelID = -1;

		// Read from the plain servlet request with "M" as the fallback; only the form-loading
		// branch uses it.
		String sourceType = StringUtil.nvl(hsRequest.getParameter("sourceType"),"M");


		try {
			try {
				multipartRequestHelper = new MultipartRequestHelper();
				// Any exception here, from building the helper or from reading the parameters,
				// sends the request to the form branch.
				parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
			} catch (Exception e) {
				// Not a multipart request: only the form data is loaded
				isMultipart = false;
			}

			if (isMultipart) {


				// Fetched only after getParameterMap succeeded; the file names and cpID come from
				// this object, the other fields from parameterMap.
				multipartRequest = multipartRequestHelper.getMultipartRequest();

				sourceData = packSourceDataFromRequest(parameterMap);


				modDataArr = packModDataArrFromRequest(parameterMap);


				// Cast to String[] because parameterMap holds multi-valued fields; Map.get gives
				// null when the form sent no such field.
				checkedCodecs = (String[]) parameterMap.get("codecType");

				checkedCodecIndex = (String[]) parameterMap.get("codecTypeIndex");

				// Drained into a list for the log and the manager, which leaves this enumeration
				// used up.
				fileNamesEnum = multipartRequest.getFileNames();
				fileNamesArr = new ArrayList();
				while (fileNamesEnum.hasMoreElements()) {
					fileNamesArr.add(fileNamesEnum.nextElement());
				}
				MsgLog.log(this,"ModMultiModifyAction.execute","CMS001MI","File names:"+fileNamesArr);

				String[] values =  multipartRequest.getParameterValues("cpID");
				// Only the first cpID value becomes the label ID; a non-numeric value throws
				// NumberFormatException and the outer catch shows the error page.
				labelID = Integer.parseInt(values[0]);
				// The manager's returned array replaces the one built from the form and is what
				// the success page gets as source_data.
				modDataArr = modManager.modifyMultiMod(sourceData, modDataArr, multipartRequestHelper, fileNamesArr, checkedCodecs, checkedCodecIndex,labelID);


				hsRequest.setAttribute("source_data",modDataArr);
				nextPage = successPage;
				jspMessage.setMessage("Mod source multiple modify is completed." + msg);

			} else {
				// Form load: code lists "FE" and "CT" filtered by sourceType, e.g. the default
				// "M", supply the extension and codec choices.
				fileExtList = modManager.getExtCodeList("FE",sourceType);
				codecTypeList = modManager.getCodecCodeList("CT",sourceType);

				hsRequest.setAttribute("file_ext_list", fileExtList);
				hsRequest.setAttribute("codec_type_list", codecTypeList);

				nextPage = successPage;
				jspMessage.setMessage("Mod multiple modify form loaded.");
			}

		} catch (Exception e) {
			// The WMSPException carries code CMS001MF and the cause, while the page shows
			// e.toString() as its message.
			e.printStackTrace();
			new WMSPException ("CMS001MF", e);
			nextPage = errorPage;
			jspMessage.setMessage(e.toString());
		} finally {
			 // Remove the uploaded files from the temporary directory
			 if (isMultipart) {
			 	 try {
			 	 		// A fresh enumeration is taken because the one in the try block is used
			 	 		// up; each stored file name is joined to the helper's temp path with "/"
			 	 		// and deleted, after success and failure alike.
			 	 		fileNamesEnum = multipartRequest.getFileNames();

						while (fileNamesEnum.hasMoreElements()) {
							FileUtil.delete(multipartRequestHelper.getTempPath() + "/" + multipartRequestHelper.getMultipartRequest().getFilesystemName(((String) fileNamesEnum.nextElement())));
						}
				 } catch (IOException ioe) {
				 	MsgLog.log(this, "ModMultiModifyAction.execute", "CMS001ME", "File cleansing error:" + ioe.toString());
				 }
			 }
		}

		// Set after finally so the success, form and error paths all reach the page with a
		// message.
		hsRequest.setAttribute("message", jspMessage);

		return (new PageResponseSender(nextPage));
	}

}
