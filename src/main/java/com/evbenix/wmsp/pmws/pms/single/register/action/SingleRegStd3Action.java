/*
 * Builds the data for a registration page: it resolves the CP id, puts a price list and a
 * service-site list on the request, and forwards to successPage, or to errorPage if either lookup
 * throws.
 */
package com.evbenix.wmsp.pmws.pms.single.register.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.ArrayList;

public class SingleRegStd3Action extends SingleRegAction
{
	public SingleRegStd3Action ()
	{
	}
	
	public SingleRegStd3Action (String commad)
	{
		super(commad);
	}
	
	public SingleRegStd3Action (String commad, String successPageURL)
	{
		super(commad, successPageURL);
	}
	
	public SingleRegStd3Action (String commad, String successPageURL, String errorPageURL)
	{
		super(commad, successPageURL, errorPageURL);
	}	
	
	protected ResponseSender execute() throws Exception 
	{		
		ArrayList pricearr = new ArrayList();
		ArrayList servicesitearr = new ArrayList();
		String nextPage = null;		
		JspMessage jspMessage = new JspMessage();
		nextPage = successPage;
		String CpID = null;
		CpID = (new CommonManager()).getCpId(hsRequest);
		// A missing CP id falls back to "0", so the price lookup below still gets a non-null id.
		if(CpID == null) CpID = "0";
		
		try 
		{						
			pricearr = (new CommonManager()).priceByCP(CpID+"", "PT000001", "P");
			hsRequest.setAttribute("PriceList", pricearr);
			servicesitearr = singleRegManager.serviceSiteList();
			hsRequest.setAttribute("SiteList", servicesitearr);
			jspMessage.setMessage("Message of success");
		} 
		catch(Exception e) 
		{
			// A failure in either lookup switches to errorPage, and any attribute already set
			// stays on the request.
			e.printStackTrace();
			jspMessage.setMessage("Message of fail");
			nextPage = errorPage;
		}
		// This runs on both paths, so the next page always gets the caller's selections back. The
		// "CpID" attribute is the raw request parameter, not the value resolved above.
		hsRequest.setAttribute("selectedConfID", hsRequest.getParameter("selectedConfID"));
		hsRequest.setAttribute("selectedConfTypeNM", hsRequest.getParameter("selectedConfTypeNM"));
		hsRequest.setAttribute("selectedTrack", hsRequest.getParameter("selectedTrack"));
		hsRequest.setAttribute("CpID", hsRequest.getParameter("CpID"));
		hsRequest.setAttribute("message", jspMessage);		
		return new PageResponseSender(nextPage);		
	}
}
