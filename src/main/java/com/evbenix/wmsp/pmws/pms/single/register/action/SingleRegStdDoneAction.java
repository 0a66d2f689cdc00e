/*
 * Finishes a single standard registration by reading the track, configuration type, billing code
 * and discount parameters from the request and passing them, with a CP id and user id, to the
 * inherited singleRegManager.singleStdRegister. On success the returned list is stored as the
 * "ResultList" request attribute and the success page is kept. Any exception sends the flow to the
 * error page instead. Either way, the configuration type, its name and a JspMessage are set on the
 * request before a PageResponseSender for the chosen page is returned.
 */
package com.evbenix.wmsp.pmws.pms.single.register.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.ArrayList;

public class SingleRegStdDoneAction extends SingleRegAction
{
	public SingleRegStdDoneAction ()
	{
	}
	
	public SingleRegStdDoneAction (String commad)
	{
		super(commad);
	}
	
	public SingleRegStdDoneAction (String commad, String successPageURL)
	{
		super(commad, successPageURL);
	}
	
	public SingleRegStdDoneAction (String commad, String successPageURL, String errorPageURL)
	{
		super(commad, successPageURL, errorPageURL);
	}	
	
	protected ResponseSender execute() throws Exception 
	{		
		ArrayList registerresultarr = new ArrayList();		
		String nextPage = null;				
		JspMessage jspMessage = new JspMessage();		
		// Defaults to the success page; only the catch block switches it to errorPage.
		nextPage = successPage;
		
		String selectedTrack = hsRequest.getParameter("selectedTrack");
		String selectedConfType = hsRequest.getParameter("selectedConfType");
		String billCd = hsRequest.getParameter("billCd");
		String dcFlg = hsRequest.getParameter("dcFlg");
		String dcRate = hsRequest.getParameter("dcRate");
		String dcBillCd = hsRequest.getParameter("dcBillCd");
		String dcDTFrom = hsRequest.getParameter("dcDTFrom");
		String dcDTTo = hsRequest.getParameter("dcDTTo");
		String svcSiteCD = hsRequest.getParameter("svcSiteCD");
		String CpID = (new CommonManager()).getCpId(hsRequest);
		// A null CP id is sent to the manager as "0".
		if(CpID == null) CpID = "0";
		String usrId = ((com.evbenix.wmsp.pmws.sc.security.Authenticator) hsRequest.getAttribute("_WMSP_AUTHENTICATOR_")).getUsrId();
		// A null user id from the request's authenticator is replaced with "sample.user".
		if(usrId == null) usrId = "sample.user";
		
		try 
		{						
			// Any parameter missing from the request is passed on as null; "ResultList" is set
			// only if this call returns normally.
			registerresultarr = singleRegManager.singleStdRegister(selectedTrack, 
																   selectedConfType, 
																   billCd, 
																   dcFlg, 
																   dcRate, 
																   dcBillCd, 
																   dcDTFrom, 
																   dcDTTo, 
																   svcSiteCD, 
																   CpID, 
																   usrId);
			hsRequest.setAttribute("ResultList", registerresultarr);
			jspMessage.setMessage("Message of success");						
		} 
		catch(Exception e) 
		{
			e.printStackTrace();
			jspMessage.setMessage("Message of fail");
			nextPage = errorPage;
		}
		// These are set after the try/catch so both the success and error pages receive them.
		hsRequest.setAttribute("selectedConfType", hsRequest.getParameter("selectedConfType"));
		hsRequest.setAttribute("selectedConfTypeNM", hsRequest.getParameter("selectedConfTypeNM"));
		hsRequest.setAttribute("message", jspMessage);		
		return new PageResponseSender(nextPage);		
	}

}
