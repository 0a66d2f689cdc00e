/*
 * Loads the product configurations for the current CP id into the "ConfList" request attribute and
 * forwards to successPage. If the search throws, it forwards to errorPage instead.
 */
package com.evbenix.wmsp.pmws.pms.single.register.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.ArrayList;

public class SingleRegStdAction extends SingleRegAction
{
	public SingleRegStdAction ()
	{
	}
	
	public SingleRegStdAction (String commad)
	{
		super(commad);
	}
	
	public SingleRegStdAction (String commad, String successPageURL)
	{
		super(commad, successPageURL);
	}
	
	public SingleRegStdAction (String commad, String successPageURL, String errorPageURL)
	{
		super(commad, successPageURL, errorPageURL);
	}	
	
	protected ResponseSender execute() throws Exception 
	{		
		String nextPage = null;		
		JspMessage jspMessage = new JspMessage();
		nextPage = successPage;
		String CpID = null;
		// Unlike SingleRegStd3Action, there is no "0" fallback here, so a null CP id is passed to
		// prodConfigSearch unchanged.
		CpID = (new CommonManager()).getCpId(hsRequest);		
		try 
		{						
			ArrayList singeConfArray = singleRegManager.prodConfigSearch("PT000001", CpID);
			hsRequest.setAttribute("ConfList", singeConfArray);
			jspMessage.setMessage("Message of success");
		} 
		catch(Exception e) 
		{
			e.printStackTrace();
			jspMessage.setMessage("Message of fail");
			// On failure, ConfList is never set, so the error page gets no configuration list.
			nextPage = errorPage;
		}
		return new PageResponseSender(nextPage);		
	}
}
