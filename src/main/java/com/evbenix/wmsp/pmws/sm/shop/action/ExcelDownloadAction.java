/*
 * Loads spreadsheet rows through ShopExcelManager and hands them to the success page as the
 * request attribute excel. Any failure while loading switches to the error page instead.
 */
package com.evbenix.wmsp.pmws.sm.shop.action;

import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sm.shop.action.manager.ShopExcelManager;

/**
 * 
 * <Description> This action executes for download the Product Help Data Sheet(Excel). <br>
 * 
 * @see com.evbenix.wmsp.pmws.sm.shop.action.ShopAction
 */
public class ExcelDownloadAction extends ShopAction {
	public ExcelDownloadAction() {
	}

	public ExcelDownloadAction(String commandCode) {
		super(commandCode);
	}

	public ExcelDownloadAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public ExcelDownloadAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	// ////////////////////////////////////////////////////////////
	// // Protected Methods
	// ////////////////////////////////////////////////////////////
	protected ResponseSender execute() throws Exception {
		String nextPage = null;
		ShopExcelManager shopExcelManager = null;
		JspMessage jspMessage = new JspMessage();
		// Starts at the success page, and only the catch below changes it.
		nextPage = successPage;

		SQLRows sqlrows = null;

		try {
			shopExcelManager = new ShopExcelManager();
			sqlrows = shopExcelManager.getExcel();
			// This is the only attribute set on the request, so on failure the error page receives
			// no excel rows at all.
			hsRequest.setAttribute("excel", sqlrows);

		} catch (Exception e) {
			jspMessage.setMessage(e.toString());
			nextPage = errorPage;
		}

		return new PageResponseSender(nextPage);
	}
}
