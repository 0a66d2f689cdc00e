/*
 * Registers a video source (sourceType "V") from an upload form, or loads the data needed to show
 * that form. If the request parses as multipart, the form parameters are packed into source and Mv
 * data, the upload field names are collected, and mvManager.createMv receives them along with the
 * codec arrays. If parsing throws, the file extension, codec and CP id lists are loaded instead.
 * After a multipart request the finally block deletes the uploaded temp files, and then common
 * attributes are set before forwarding.
 */
package com.evbenix.wmsp.pmws.cm.source.mv.action;

import com.oreilly.servlet.MultipartRequest;
import com.evbenix.wmsp.fw.util.FileUtil;
import com.evbenix.wmsp.pmws.cm.source.data.SourceData;
import com.evbenix.wmsp.pmws.cm.source.mv.data.MvDataArr;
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

public class MvRegisterAction extends MvAction
{
	public MvRegisterAction()
	{
		super();
	}

	public MvRegisterAction(String a_CommandCode)
	{
		super(a_CommandCode);
	}

	public MvRegisterAction(String a_CommandCode, String a_SuccessPage)
	{
		super(a_CommandCode, a_SuccessPage);
	}

	public MvRegisterAction(String a_CommandCode, String a_SuccessPage, String a_ErrorPage)
	{
		super(a_CommandCode, a_SuccessPage, a_ErrorPage);
	}

	/**
	 * Both branches pick successPage; only an exception switches to errorPage, with the exception
	 * text as the message.
	 */
	protected ResponseSender execute() {

	 	//=== LOCAL VARIABLES ===========================================================================================

		MultipartRequestHelper  tempHelper            = null;
		MultipartRequest        tempRequest           = null;
		Map                     parameterMap          = null;
		String                  tempNextPage          = null;
		JspMessage              tempMessage           = new JspMessage();
		String                  tempSummary           = "Mod";
		// Starts true and is cleared only when building the parameter map throws, so this one flag
		// chooses the branch and also controls temp-file cleanup.
		boolean					isMultipart			  = true;
		SourceData				tempSourceData		  = null;
		MvDataArr				tempMvData			  = null;
		Enumeration				tempFileNamesEnum     = null;
		ArrayList 				tempFileNames         = null;
		ArrayList				tempFileExt           = null;
		ArrayList				tempCodecType		  = null;
		ArrayList				tempCpId			  = null;
		String[]				codecType             = null;
		String[]				codecTypeIndex        = null;
		String					sourceType            = "V";

	   //=== BODY =======================================================================================================

		try {
			try {
				tempHelper = new MultipartRequestHelper();
				// Any exception here, not only a non-multipart request, sends control to the
				// form-loading branch below.
				parameterMap = tempHelper.getParameterMap(hsRequest);
               
			} catch (Exception e) {
               isMultipart =false;
			}

			if(isMultipart){
				tempRequest =  tempHelper.getMultipartRequest();  
				tempSourceData = this.packSourceDataFromRequest(parameterMap);
	
				tempMvData = this.packMvDataArrFromRequest(parameterMap);
				
				codecType = (String[])parameterMap.get("codecType");
				codecTypeIndex = (String[])parameterMap.get("codecTypeIndex");
				
	            // Mod 정보 등록
	            tempFileNamesEnum = tempRequest.getFileNames();
	            // The enumeration is copied into a list because createMv takes the field names as
	            // an ArrayList.
	            tempFileNames = new ArrayList();
	
	            while(tempFileNamesEnum.hasMoreElements()) {
	                tempFileNames.add(tempFileNamesEnum.nextElement());
	            }
				// tempMvData is replaced by what createMv returns, and that returned object is
				// what the result page receives as "source_data".
				tempMvData = mvManager.createMv(tempSourceData, tempMvData, tempHelper, tempFileNames, codecType, codecTypeIndex);
	
				hsRequest.setAttribute("source_data", tempMvData);
	
				tempNextPage = successPage;
				tempMessage.setMessage(tempSummary+" source registration is completed.");
			
			} else{
	           
				// These lists are loaded only when the request was not multipart, so the
				// registration form has its extension, codec and CP choices.
				tempFileExt      = mvManager.getExtCodeList("FE", sourceType);
				tempCodecType    = mvManager.getCodecCodeList("CT", sourceType);
				tempCpId         = sourceManager.getCpIdList();
				hsRequest.setAttribute("file_ext_list",  tempFileExt);
				hsRequest.setAttribute("codec_type_list", tempCodecType);
				hsRequest.setAttribute("cp_list", tempCpId);
                tempNextPage = successPage;
                tempMessage.setMessage(tempSummary+" registration form loaded.");
            }
		} catch(Exception e) {
		   e.printStackTrace();
			new WMSPException("CMS001RF", e);
			tempNextPage = errorPage;
			tempMessage.setMessage(e.toString());

		} finally {
         
            // Temp Dir에 생성된 파일 삭제시작
            if(isMultipart) {
                try {

                // Names are fetched again because the enumeration read in the try block is already
                // used up.
                tempFileNamesEnum = tempRequest.getFileNames();
                tempFileNames = new ArrayList();

                while(tempFileNamesEnum.hasMoreElements()) {                    
                    // Each upload's temp file sits at the helper's temp path plus "/" plus the
                    // name it was saved under on disk.
                    FileUtil.delete(tempHelper.getTempPath()+"/"+tempHelper.getMultipartRequest().getFilesystemName((String)tempFileNamesEnum.nextElement()));
                }
               
                } catch(IOException ioe) {
                    // A cleanup failure is only logged, and the page and message already chosen
                    // are kept.
                    MsgLog.log(this, "ModMultiModifyAction.execute", "CMS001RE", "File cleansing error:"+ioe.toString());
                }   
            }           
        }   // Temp Dir에 생성된 파일 삭제 끝

		//=== SET ATTRIBUTES ==========================================================================================

        hsRequest.setAttribute("sourceType", sourceType);
		// These are set after the try/finally, so both the success and error pages receive them.
		hsRequest.setAttribute("bpId",    this.getBpId());
		hsRequest.setAttribute("message", tempMessage);

		return new PageResponseSender(tempNextPage);

	}	// END-execute


}	// END-MvRegisterAction
