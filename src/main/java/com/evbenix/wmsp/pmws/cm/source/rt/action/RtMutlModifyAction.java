/*
 * Handles a multi-item edit request for RT sources. When the request parses as a multipart upload,
 * it packs the submitted source and RT fields and collects the uploaded file field names. It
 * passes these, with the checked codec choices, to rtManager.modifyMultiRt and exposes the
 * returned array as source_data. Otherwise it loads the file-extension and codec code lists for
 * the edit form. In both cases temp files from a parsed upload are deleted in the finally block,
 * and the JspMessage is stored as the message attribute before the chosen page is returned.
 */
package com.evbenix.wmsp.pmws.cm.source.rt.action;

import com.oreilly.servlet.MultipartRequest;
import com.evbenix.wmsp.fw.util.FileUtil;
import com.evbenix.wmsp.pmws.cm.source.data.SourceData;
import com.evbenix.wmsp.pmws.cm.source.rt.data.RtDataArr;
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

public class RtMutlModifyAction extends RtAction {
	public RtMutlModifyAction() {
		super();
	}

	public RtMutlModifyAction(String commandCode) {
		super(commandCode);
	}

	public RtMutlModifyAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public RtMutlModifyAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	protected ResponseSender execute() {
		MultipartRequestHelper multipartRequestHelper = null;
		MultipartRequest multipartRequest = null;

		Map parameterMap = null;

		String nextPage = null;
		JspMessage jspMessage = new JspMessage();

		String msg = "";

		boolean isMultipart = true;

		SourceData sourceData = null;
		RtDataArr rtDataArr = null;

		Enumeration fileNamesEnum = null;
		ArrayList fileNamesArr = null;

		ArrayList fileExtList = null;
		ArrayList codecTypeList = null;

		String[] checkedCodecs = null;
		String[] checkedCodecIndex = null;

		// Source type is fixed to B here, so both the manager update and the code-list lookups
		// work on that type only.
		String sourceType = "B";

		try {

			// Any exception while parsing the request, whatever its cause, sends the request down
			// the form-loading branch instead of the update.
			try {
				multipartRequestHelper = new MultipartRequestHelper();
				parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
			} catch (Exception e) {
				isMultipart = false;
			}

			if (isMultipart) {
				multipartRequest = multipartRequestHelper.getMultipartRequest();

				sourceData = packSourceDataFromRequest(parameterMap);
				rtDataArr = packRtDataArrFromRequest(parameterMap);

				// Both arrays come straight from the parameter map and are passed to the manager
				// as they are, including null when the field was not submitted.
				checkedCodecs = (String[]) parameterMap.get("codecType");
				checkedCodecIndex = (String[]) parameterMap.get("codecTypeIndex");

				fileNamesEnum = multipartRequest.getFileNames();
				fileNamesArr = new ArrayList();

				// An Enumeration can be walked only once, so the names are copied into a list that
				// is logged and handed to the manager; the cleanup below asks the request for a
				// fresh enumeration.
				while (fileNamesEnum.hasMoreElements()) {
					fileNamesArr.add(fileNamesEnum.nextElement());
				}

				MsgLog.log(this, "ModMultiModifyAction.execute", "CMS001MI", "File names:" + fileNamesArr);

				rtDataArr = this.rtManager.modifyMultiRt(sourceData, rtDataArr, multipartRequestHelper, fileNamesArr,
						checkedCodecs, checkedCodecIndex, sourceType);

				hsRequest.setAttribute("source_data", rtDataArr);

				nextPage = successPage;

				jspMessage.setMessage("Mod source multiple modify is completed." + msg);

			} else {
				fileExtList = this.rtManager.getExtCodeList("FE", sourceType);
				codecTypeList = this.rtManager.getCodecCodeList("CT", sourceType);

				hsRequest.setAttribute("file_ext_list", fileExtList);
				hsRequest.setAttribute("codec_type_list", codecTypeList);

				nextPage = successPage;

				jspMessage.setMessage("Mod multiple modify form loaded.");
			}

		} catch (Exception e) {
			e.printStackTrace();
			new WMSPException("CMS001MF", e);
			// On any failure the error page is shown with the exception text as the message.
			nextPage = errorPage;
			jspMessage.setMessage(e.toString());
		} finally {
			// delete temp. uploaded file
			try {
				// Cleanup runs only when parsing succeeded, because only then does the helper hold
				// uploaded temp files; each file path is the helper's temp path joined with the
				// name the file was stored under.
				if (isMultipart) {
					fileNamesEnum = multipartRequest.getFileNames();

					while (fileNamesEnum.hasMoreElements()) {
						FileUtil.delete(multipartRequestHelper.getTempPath() + "/" + multipartRequestHelper.getMultipartRequest().getFilesystemName((String) fileNamesEnum.nextElement()));
					}
				}
			} catch (IOException ioe) {
				// A cleanup IOException is only logged, so it does not replace the page already
				// chosen.
				MsgLog.log(this, "ModMultiModifyAction.execute", "CMS001ME", "File cleansing error:" + ioe.toString());
			}
		}

		// This is set after the finally block, so the message reaches the page on success, on
		// error and on form load alike.
		hsRequest.setAttribute("message", jspMessage);

		return new PageResponseSender(nextPage);
	}
}
