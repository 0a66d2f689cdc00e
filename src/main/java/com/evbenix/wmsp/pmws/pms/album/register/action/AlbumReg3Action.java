/*
 * Loads the lists a registration form page needs: prices for the current content provider and the
 * service sites. execute gets the provider id, uses "0" when none is available, and then fills the
 * PriceList and SiteList attributes. An exception from either lookup sends the request to
 * errorPage with a failure message. A few selection parameters are echoed back as attributes so
 * the page keeps the earlier choices.
 */
package com.evbenix.wmsp.pmws.pms.album.register.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.ArrayList;

public class AlbumReg3Action extends AlbumRegAction {

	public AlbumReg3Action() {
		super();
	}

	public AlbumReg3Action(String commandCode) {
		super(commandCode);
	}

	public AlbumReg3Action(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public AlbumReg3Action(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {
		// Both lists start empty, but they are only stored as attributes after their lookup
		// succeeds.
		ArrayList pricearr = new ArrayList();		// Price List
		ArrayList servicesitearr = new ArrayList();
		String nextPage = null;
		JspMessage jspMessage = new JspMessage();

		nextPage = successPage;
		String CpID = null;

		CpID = (new CommonManager()).getCpId(hsRequest);
		if(CpID == null) CpID = "0";		// Cp정보를 받을 수 없으면 CpID를 0으로 설정

		try {
			pricearr = (new CommonManager()).priceByCP(""+CpID, "PT000002", "P");
			hsRequest.setAttribute("PriceList", pricearr);
			// The site lookup comes after the price lookup in the same try block, so if priceByCP
			// throws, SiteList is never set.
			servicesitearr = albumRegManager.serviceSiteList();			// Site Information
			hsRequest.setAttribute("SiteList", servicesitearr);	
			
			/* *****************************************
			 * Set your success message.
			 * ***************************************** */
			jspMessage.setMessage("Message of success");
		} catch (Exception e) {
			/* *****************************************
			 *  Handle exception for error cases.
			 * ***************************************** */
			e.printStackTrace();

			/* *****************************************
			 * Set your erroe message.
			 * ***************************************** */
			jspMessage.setMessage("Message of fail");

			nextPage = errorPage;
		}

		hsRequest.setAttribute("selectedConfID", hsRequest.getParameter("selectedConfID"));
		hsRequest.setAttribute("selectedConfTypeNM", hsRequest.getParameter("selectedConfTypeNM"));
		hsRequest.setAttribute("selectedAlbum", hsRequest.getParameter("selectedAlbum"));
		// This echoes the CpID request parameter, which may differ from the id used for the price
		// lookup.
		hsRequest.setAttribute("CpID", hsRequest.getParameter("CpID"));
		hsRequest.setAttribute("message", jspMessage);

		return new PageResponseSender(nextPage);
	}
}
