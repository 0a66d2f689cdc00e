package com.evbenix.wmsp.pmws.pms.group.register.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.ArrayList;

/**
 * Product Configuration Combination Screen Business processing Process : Sets
 * component to send JSP file which would be "queried" by input from
 * HttpServletRequest and manage logic for processing queried information and
 * route to generate outputs with responsible JSP.
 */

public class GroupReg2_1Action extends GroupRegAction {

	public GroupReg2_1Action() {
		super();
	}

	/**
	 * Constructor
	 * 
	 * @param commandCode A command code identifying Role
	 */
	public GroupReg2_1Action(String commandCode) {
		super(commandCode);
	}

	public GroupReg2_1Action(String commandCode,
			String successPage) {
		super(commandCode, successPage);
	}

	/**
	 * Constructor
	 * 
	 * @param commandCode A command code identifying Role
	 * @param successPage A JSP PATH or JSP FILENAME when request handling is
	 *            successful
	 * @param errorPage A JSP PATH or JSP FILENAME when request handling is
	 *            not successful
	 */
	public GroupReg2_1Action(String commandCode,
			String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	/**
	 * Extracts available data from HttpServletRequest and Manage logic to
	 * record transferred data to HttpServletResponse
	 * 
	 */
	protected ResponseSender execute() throws Exception {
		String nextPage = null; // JSP PATH or JSP FILENAME which will be next
								// executed by route when no error occurs
		JspMessage jspMessage = new JspMessage(); // JspMessage object to be
												  // used for error handling
		nextPage = this.successPage;
		String srchSelect = null;
		String srchTxt = null;
		String selectedProduct = null;
		String CpID = null;
		String selectedConfType = null;
		String availDTFrom = null;
		String availDTTo = null;
		int pageNumber = 10; // Number of Page information obtained from client
							 // DEFAULT==1
		int blockSize = 10; // Number of Block information obtained from client
							// DEFAULT==10
		// DATA PROCESSING & ERROR HANDLING REQUESTED BY FRONT VIEWER
		srchSelect = hsRequest.getParameter("srchSelect");
		srchTxt = hsRequest.getParameter("srchTxt");
		if (srchTxt == null) {
			srchTxt = "";
		}
		srchTxt = srchTxt.replaceAll("/", "//").replaceAll("_", "/_").replaceAll("%", "/%")
				.toUpperCase();
		availDTFrom = hsRequest.getParameter("availDTFrom");
		availDTTo = hsRequest.getParameter("availDTTo");
		selectedConfType = hsRequest.getParameter("selectedConfType");
		selectedProduct = hsRequest.getParameter("selectedProduct");
		CpID = new CommonManager().getCpId(hsRequest);
		// A missing or empty pNum means page 1; a non-numeric value throws before the try block
		// and is not routed to the error page.
		pageNumber = (hsRequest.getParameter("pNum") != null && !hsRequest.getParameter(
				"pNum").equals(""))? Integer.parseInt(hsRequest.getParameter("pNum")): 1;
				
		// A missing or empty bSize falls back to 10 rows per block.
		blockSize = (hsRequest.getParameter("bSize") != null && !hsRequest.getParameter(
				"bSize").equals(""))? Integer.parseInt(hsRequest.getParameter("bSize"))
				: 10;
		try {
			// The selected configuration type is passed in the position where GroupReg2Action
			// passes the group type code.
			ArrayList productSearchArray = groupRegManager
					.productSearchNoSplit(srchSelect, srchTxt, availDTFrom,
							availDTTo, selectedConfType, selectedProduct, CpID,
							pageNumber, blockSize);
			hsRequest.setAttribute("ProdList", productSearchArray); // Product
																	// Arrangement listed on Screen
			jspMessage.setMessage("Message of success");
		}

		catch (Exception e) {
			e.printStackTrace();
			jspMessage.setMessage("Message of fail");
			nextPage = this.errorPage;
		}

		hsRequest.setAttribute("srchSelect", hsRequest
				.getParameter("srchSelect"));
		hsRequest.setAttribute("srchTxt", hsRequest.getParameter("srchTxt"));
		hsRequest
				.setAttribute("availDTFrom", hsRequest
						.getParameter("availDTFrom"));
		hsRequest
				.setAttribute("availDTTo", hsRequest.getParameter("availDTTo"));

		hsRequest.setAttribute("selectedConfID", hsRequest // Product
														   // Configuration ID
														   // text box
				.getParameter("selectedConfID"));
		hsRequest.setAttribute("selectedProduct", hsRequest
				.getParameter("selectedProduct"));
		// Echoes the raw CpID parameter, not the CP value resolved and used for the search.
		hsRequest.setAttribute("CpID", hsRequest.getParameter("CpID")); // CP
		hsRequest.setAttribute("bSize", hsRequest.getParameter("bSize"));
		hsRequest.setAttribute("pNum", hsRequest.getParameter("pNum"));
		hsRequest.setAttribute("message", jspMessage); // Message object for JSP
		// Return PageResponseSender when no error occurs after objects are set
		return new PageResponseSender(nextPage);
	}
}
