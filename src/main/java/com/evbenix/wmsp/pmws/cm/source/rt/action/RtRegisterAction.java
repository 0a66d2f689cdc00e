/*
 * Registers new RT sources from a multipart form, or prepares the empty registration form. A
 * request that parses as multipart is packed into SourceData and RtDataArr, and its uploaded file
 * field names and checked codec choices go to rtManager.createRt. The result is stored as
 * source_data. A request that fails to parse instead gets the file-extension, codec, CP, category
 * and group code lists as request attributes. Temp upload files are deleted in the finally block,
 * and the fixed source type, bpId and message are then set before the page is returned.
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

public class RtRegisterAction extends RtAction {
	public RtRegisterAction() {
		super();
	}

	public RtRegisterAction(String commandCode) {
		super(commandCode);
	}

	public RtRegisterAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public RtRegisterAction(String commandCode, String successPage, String errorPage) {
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
		ArrayList cpList = null;
		ArrayList categoryList = null;
		ArrayList groupCdList = null;

		String[] checkedCodecs = null;
		String[] checkedCodecIndex = null;

		String sourceType = "B";

		try {
			// multipart request process
			try {
				multipartRequestHelper = new MultipartRequestHelper();
				// Any exception here, whatever its cause, marks the request as non-multipart and
				// leads to the form-loading branch rather than to an error page.
				parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
			} catch (Exception e) {
				isMultipart = false;
			}

			if (isMultipart) {
				multipartRequest = multipartRequestHelper.getMultipartRequest();

				sourceData = packSourceDataFromRequest(parameterMap);
				rtDataArr = packRtDataArrFromRequest(parameterMap);

				checkedCodecs = (String[]) parameterMap.get("codecType");
				checkedCodecIndex = (String[]) parameterMap.get("codecTypeIndex");

				// The names are copied out because an Enumeration is consumed once; the finally
				// block fetches a new one to find the files to delete.
				fileNamesEnum = multipartRequest.getFileNames();
				fileNamesArr = new ArrayList();

				while (fileNamesEnum.hasMoreElements()) {
					fileNamesArr.add(fileNamesEnum.nextElement());
				}

				// Unlike the multi-modify action, no sourceType is passed; createRt receives only
				// the packed data, the upload helper, the file names and the codec arrays.
				rtDataArr = this.rtManager.createRt(sourceData, rtDataArr, multipartRequestHelper, fileNamesArr,
						checkedCodecs, checkedCodecIndex);

				hsRequest.setAttribute("source_data", rtDataArr);

				nextPage = successPage;

				jspMessage.setMessage("Rt source registration is completed." + msg);

			} else {
				fileExtList = this.rtManager.getExtCodeList("FE", sourceType);
				codecTypeList = this.rtManager.getCodecCodeList("CT", sourceType);
				// The CP list comes from sourceManager while the other lists come from rtManager;
				// the RC and SG codes fill the category and group lists.
				cpList = this.sourceManager.getCpIdList();
				categoryList = this.rtManager.getCodeList("RC");
				groupCdList = this.rtManager.getCodeList("SG");

				hsRequest.setAttribute("file_ext_list", fileExtList);
				hsRequest.setAttribute("codec_type_list", codecTypeList);
				hsRequest.setAttribute("cp_list", cpList);
				hsRequest.setAttribute("category_list", categoryList);
				hsRequest.setAttribute("group_cd_list", groupCdList);

				nextPage = successPage;

				jspMessage.setMessage("Rt registration form loaded.");
			}
		} catch (Exception e) {
			new WMSPException("CMS001RF", e);
			// Any failure in the multipart branch or the form branch, including inside createRt,
			// switches to the error page and shows the exception text.
			nextPage = errorPage;
			jspMessage.setMessage(e.toString());
		} finally {
			// delete temp. uploaded file
			try {
				// This is skipped for non-multipart requests, where no upload was parsed and
				// multipartRequest is still null.
				if (isMultipart) {
					fileNamesEnum = multipartRequest.getFileNames();
					fileNamesArr = new ArrayList();

					while (fileNamesEnum.hasMoreElements()) {
						FileUtil.delete(multipartRequestHelper.getTempPath() + "/" + multipartRequestHelper.getMultipartRequest().getFilesystemName((String) fileNamesEnum.nextElement()));
					}
				}
			} catch (IOException ioe) {
				MsgLog.log(this, "ModMultiModifyAction.execute", "CMS001RE", "File cleansing error:" + ioe.toString());
			}
		}

		// These attributes are set after the finally block, so the page gets them whichever branch
		// ran and whether or not it failed.
		hsRequest.setAttribute("sourceType", sourceType);
		hsRequest.setAttribute("bpId", getBpId());
		hsRequest.setAttribute("message", jspMessage);

		return new PageResponseSender(nextPage);
	}
}
