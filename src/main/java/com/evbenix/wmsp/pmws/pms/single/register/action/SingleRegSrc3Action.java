/*
 * Prepares a page with the prices for the current CpID and the list of service sites. It resolves
 * CpID through CommonManager, loads both lists from singleRegManager, and stores them as PriceList
 * and SiteList. It echoes the selection parameters back as attributes and forwards to successPage,
 * or to errorPage if a lookup throws.
 */
package com.evbenix.wmsp.pmws.pms.single.register.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.ArrayList;

/**
 * 선택된 Source정보를 넘겨받아서 
 */
public class SingleRegSrc3Action extends SingleRegAction {
	public SingleRegSrc3Action() {
		super();
	}

	public SingleRegSrc3Action(String command) {
		super(command);
	}

	public SingleRegSrc3Action(String command, String successPage) {
		super(command, successPage);
	}

	public SingleRegSrc3Action(String command, String successPage,
			String errorPage) {
		super(command, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {
		ArrayList pricearr = new ArrayList();
		ArrayList servicesitearr = new ArrayList();

		String nextPage = null; 
		JspMessage jspMessage = new JspMessage();
		nextPage = successPage;

		String CpID = null;

		CommonManager objCommon = new CommonManager();
		CpID = objCommon.getCpId(this.hsRequest);

		// A null CpID from CommonManager is replaced by "0", so priceByCP never receives null.
		if (CpID == null) {
			CpID = "0";
		}

		try {

			pricearr = this.singleRegManager.priceByCP(CpID+"");
		
			this.hsRequest.setAttribute("PriceList", pricearr);
			
			// serviceSiteList runs only after priceByCP succeeds. If priceByCP throws, neither
			// PriceList nor SiteList is set.
			servicesitearr = this.singleRegManager.serviceSiteList();
			
			this.hsRequest.setAttribute("SiteList", servicesitearr);
			
			jspMessage.setMessage("Message of success");
			
		} catch (Exception e) {
			e.printStackTrace();
			jspMessage.setMessage("Message of fail");
			nextPage = errorPage;
		}

		// These attributes echo the raw request parameters, including the CpID parameter rather
		// than the resolved CpID, on both the success and failure paths.
		this.hsRequest.setAttribute("selectedConfID", this.hsRequest.getParameter("selectedConfID"));
		this.hsRequest.setAttribute("selectedConfTypeNM", this.hsRequest.getParameter("selectedConfTypeNM"));
		this.hsRequest.setAttribute("selectedSource", this.hsRequest.getParameter("selectedSource"));
		this.hsRequest.setAttribute("CpID", this.hsRequest.getParameter("CpID"));
		
		this.hsRequest.setAttribute("message", jspMessage);

		return new PageResponseSender(nextPage);
	}
}
