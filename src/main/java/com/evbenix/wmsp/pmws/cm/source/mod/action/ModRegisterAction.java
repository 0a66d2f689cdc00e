/*
 * Handles registering a new mod source in two modes. A non-multipart request loads the
 * registration form with extension and codec code lists for source type "M" plus the CP list. A
 * multipart upload is split into source data, mod data, checked codecs, file field names and the
 * cpID label, then passed to modManager.createMod, whose result becomes source_data. Failures show
 * the error page with the exception text, temp uploads are removed in finally, and bpId and the
 * message are set on the request for every outcome.
 */
package com.evbenix.wmsp.pmws.cm.source.mod.action;

import com.oreilly.servlet.MultipartRequest;
import com.evbenix.wmsp.fw.util.FileUtil;
import com.evbenix.wmsp.pmws.cm.source.data.SourceData;
import com.evbenix.wmsp.pmws.cm.source.mod.data.ModDataArr;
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


public class ModRegisterAction extends ModAction {


	public ModRegisterAction() {
		super();
	}


	public ModRegisterAction(String commandCode) {
		super(commandCode);
	}


	public ModRegisterAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}


	public ModRegisterAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}



	protected ResponseSender execute() {

		MultipartRequestHelper multipartRequestHelper = null;
		MultipartRequest multipartRequest = null;
		Map parameterMap = null;
		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		String msg = "";
		// Cleared only if the helper throws; it chooses between saving and form loading and
		// decides whether finally deletes uploaded files.
		boolean isMultipart = true;
		SourceData sourceData = null;
		ModDataArr modDataArr = null;
		Enumeration fileNamesEnum = null;
		ArrayList fileNamesArr = null;
		ArrayList fileExtList = null;
		ArrayList codecTypeList = null;
		ArrayList cpList = null;
		String[] checkedCodecs = null;
		String[] checkedCodecIndex = null;
		// Fixed to "M" here, so the registration form always lists the codes for that type.
		String sourceType = "M";
		int labelID = -1;


		try {
			try {
				multipartRequestHelper = new MultipartRequestHelper();
				// Any exception from the helper, not only a plain form post, leads to the
				// form-loading branch.
				parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
			} catch (Exception e) {
				// Not a multipart request: only the form data is loaded
				isMultipart = false;
			}

			if (isMultipart) {


				multipartRequest = multipartRequestHelper.getMultipartRequest();


				sourceData = packSourceDataFromRequest(parameterMap);


				modDataArr = packModDataArrFromRequest(parameterMap);

				// Prints the parsed mod data to standard error on every upload.
				System.err.println("modDataArr = "+modDataArr);


				// Each lookup yields every checked value of the field, or null when none was sent.
				checkedCodecs = (String[]) parameterMap.get("codecType");
				checkedCodecIndex = (String[]) parameterMap.get("codecTypeIndex");

				fileNamesEnum = multipartRequest.getFileNames();
				fileNamesArr = new ArrayList();

				while (fileNamesEnum.hasMoreElements()) {
					fileNamesArr.add(fileNamesEnum.nextElement());
				}
				// The first cpID value is parsed as the label ID; a non-numeric value throws
				// NumberFormatException and ends on the error page.
				String[] values= multipartRequest.getParameterValues("cpID");

				labelID = Integer.parseInt(values[0]);


				// The returned array, not the one parsed from the form, is what the success page
				// receives.
				modDataArr = modManager.createMod(sourceData, modDataArr, multipartRequestHelper, fileNamesArr, checkedCodecs, checkedCodecIndex,labelID);

				hsRequest.setAttribute("source_data",modDataArr);
				nextPage = successPage;
				jspMessage.setMessage("Mod source registration is completed." + msg);

			} else {
				fileExtList = modManager.getExtCodeList("FE",sourceType);
				codecTypeList = modManager.getCodecCodeList("CT",sourceType);
				// The CP list comes from sourceManager, unlike the code lists, which come from
				// modManager.
				cpList = sourceManager.getCpIdList();

				hsRequest.setAttribute("file_ext_list", fileExtList);
				hsRequest.setAttribute("codec_type_list", codecTypeList);
				hsRequest.setAttribute("cp_list", cpList);


				nextPage = successPage;
				jspMessage.setMessage("Mod registration form loaded.");
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Built with code CMS001RF and the cause, while the page shows e.toString() as its
			// message.
			new WMSPException ("CMS001RF", e);
			nextPage = errorPage;
			jspMessage.setMessage(e.toString());
		} finally {
			 // Remove the uploaded files from the temporary directory
			 if (isMultipart) {
			 	 try {
			 	 		// The earlier enumeration is used up, so a new one is fetched; each file's
			 	 		// stored name is appended to the temp path after "/" and deleted, whether
			 	 		// saving succeeded or not.
			 	 		fileNamesEnum = multipartRequest.getFileNames();
						fileNamesArr = new ArrayList();

						while (fileNamesEnum.hasMoreElements()) {
							FileUtil.delete(multipartRequestHelper.getTempPath() + "/" + multipartRequestHelper.getMultipartRequest().getFilesystemName(((String) fileNamesEnum.nextElement())));
						}
				 } catch (IOException ioe) {
				 	MsgLog.log(this, "ModMultiModifyAction.execute", "CMS001RE", "File cleansing error:" + ioe.toString());
				 }
			 }
		}

		// Set outside the try so the form, success and error pages all receive bpId and the
		// message.
		hsRequest.setAttribute("bpId",getBpId());
		hsRequest.setAttribute("message", jspMessage);

		return (new PageResponseSender(nextPage));
	}

}
