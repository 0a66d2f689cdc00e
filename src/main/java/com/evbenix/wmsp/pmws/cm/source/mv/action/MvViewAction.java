/*
 * Loads one MV source record by the sourceID request parameter, together with the code lists a
 * view page needs, and forwards to the success page or, on any exception, to the error page. The
 * records and lists reach the page as request attributes, and bpId and a JspMessage are set on
 * both paths.
 */
package com.evbenix.wmsp.pmws.cm.source.mv.action;

import com.evbenix.wmsp.pmws.cm.source.data.SourceData;
import com.evbenix.wmsp.pmws.cm.source.mv.data.MvData;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;
import java.util.HashMap;

public class MvViewAction extends MvAction
{
	public MvViewAction()
	{
		super();
	}

	public MvViewAction(String a_CommandCode)
	{
		super(a_CommandCode);
	}

	public MvViewAction(String a_CommandCode, String a_SuccessPage)
	{
		super(a_CommandCode, a_SuccessPage);
	}

	public MvViewAction(String a_CommandCode, String a_SuccessPage, String a_ErrorPage)
	{
		super(a_CommandCode, a_SuccessPage, a_ErrorPage);
	}

	protected ResponseSender execute() throws Exception{

		//=== LOCAL VARIABLES =====================
		
		SourceData    tempSourceData   = null;
		MvData        tempMvData = null;
		HashMap       tempHashMap      = null;
		String        tempNextPage     = null;
		JspMessage    tempMessage      = new JspMessage();
		String        tempSummary      = "Mod";
		ArrayList		tempFileExt			= null;	
		ArrayList		tempCodecType 		= null;
		ArrayList		tempLifeCycle 		= null;
		ArrayList		tempCategory		= null;
		// sourceType picks which extension and codec code lists are loaded below; "V" is the nvl
		// fallback when the parameter is absent.
		String			sourceType			= StringUtil.nvl(hsRequest.getParameter("sourceType"), "V");

		try {
			// A missing or non-numeric sourceID makes parseInt throw NumberFormatException, which
			// the catch below turns into the error page. The returned map carries the source
			// record under "SOURCE" and the MV record under "MV".
			tempHashMap = mvManager.getMvSourceData(Integer.parseInt(hsRequest.getParameter("sourceID")));
			tempSourceData = (SourceData)tempHashMap.get("SOURCE");
			tempMvData = (MvData)tempHashMap.get("MV");
			
			
			tempFileExt = mvManager.getExtCodeList("FE", sourceType);
			tempCodecType = mvManager.getCodecCodeList("CT", sourceType);
           tempLifeCycle = mvManager.getCodeList("LC");    
           tempCategory = mvManager.getCodeList("RC");
		   
			hsRequest.setAttribute("file_ext_list",  tempFileExt);
			hsRequest.setAttribute("codec_type_list", tempCodecType);
           hsRequest.setAttribute("life_cycle_list",tempLifeCycle);
           hsRequest.setAttribute("category_list", tempCategory);
			hsRequest.setAttribute("source_data",tempSourceData);
			hsRequest.setAttribute("mv_data",tempMvData);
           
			tempNextPage = successPage;
			// Builds "Mod source view is successfully completed." from the summary prefix.
			tempMessage.setMessage(tempSummary+" source view is successfully completed.");
		} catch(Exception e) {
			e.printStackTrace();
			new WMSPException("CMS001VF", e);
			tempNextPage = errorPage;
			// On failure the page shows the exception's toString text instead of the success text.
			tempMessage.setMessage(e.toString());
		}

		//===== SET ATTRIBUTES ========

		hsRequest.setAttribute("bpId", this.getBpId());
		// These run after the try on both paths, so the success and error pages alike receive bpId
		// and message.
		hsRequest.setAttribute("message", tempMessage);

		return new PageResponseSender(tempNextPage);

	}	// END-execute


}	// END-MvViewAction
