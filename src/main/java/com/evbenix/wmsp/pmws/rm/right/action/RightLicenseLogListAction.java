/*
 * Lists license issue log entries filtered by a search field, search text and an issue date range,
 * in one of two modes chosen by excelFlg. When excelFlg is Y, it fetches the rows between
 * excelStartIdx and excelEndIdx and forwards to a fixed JSP path instead of successPage. Otherwise
 * it fetches one screen page using pNum and bSize, plus the total match count, and forwards to the
 * success page. Both modes store rows in LogList, and any manager failure routes to the error
 * page.
 */
package com.evbenix.wmsp.pmws.rm.right.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;

public class RightLicenseLogListAction extends RightAction{

	public RightLicenseLogListAction() {
		super();
	}

	public RightLicenseLogListAction(String commandCode) {
		super(commandCode);
	}

	public RightLicenseLogListAction(String commandCode,
	      String successPage) {
	    super(commandCode, successPage);
	}

  public RightLicenseLogListAction(String commandCode,
        String successPage,
        String errorPage) {
      super(commandCode, successPage, errorPage);
  }  
	
  protected ResponseSender execute() throws Exception {

    String nextPage = null;
    int totalCount = 0;
    
    String srchSelect = null;
    String srchTxt = null;
    String issueDtFrom = null;
    String issueDtTo = null;
    
    String excelFlg = null;
    
    int pageNumber = 1;
    int blockSize = 10;
    int excelStartIdx = 1;
    int excelEndIdx = 1;
    
    srchSelect = hsRequest.getParameter("srchSelect");
    srchTxt = hsRequest.getParameter("srchTxt");
    issueDtFrom = hsRequest.getParameter("issueDtFrom");
    issueDtTo = hsRequest.getParameter("issueDtTo");
    
    excelFlg = hsRequest.getParameter("excelFlg");
    
    // Each numeric parameter below uses its default only when it is absent or empty. A non-numeric
    // value makes parseInt throw before the try block, so that exception leaves execute unhandled.
    if( hsRequest.getParameter("pNum") != null && !hsRequest.getParameter("pNum").equals("") )
    	pageNumber = Integer.parseInt(hsRequest.getParameter("pNum"));
    else
    	pageNumber = 1;
    
    if( hsRequest.getParameter("bSize") != null && !hsRequest.getParameter("bSize").equals("") )
    	blockSize = Integer.parseInt(hsRequest.getParameter("bSize"));
    else
    	blockSize = 10;
    
    if( hsRequest.getParameter("excelStartIdx") != null && !hsRequest.getParameter("excelStartIdx").equals("") )
    	excelStartIdx = Integer.parseInt(hsRequest.getParameter("excelStartIdx"));
    else
    	excelStartIdx = 10;
    
    if( hsRequest.getParameter("excelEndIdx") != null && !hsRequest.getParameter("excelEndIdx").equals("") )
    	excelEndIdx = Integer.parseInt(hsRequest.getParameter("excelEndIdx"));
    else
    	excelEndIdx = 10;

    try {
    	// The check is null-safe and case-sensitive: only the exact string Y selects the export
    	// path, and anything else, including a missing flag, gives the paged view.
    	if( excelFlg != null && excelFlg.equals("Y") ) {
    		ArrayList licenselogarr = rightManager
    			.licenseIssueSearchXls(srchSelect, srchTxt, issueDtFrom, issueDtTo,
    					excelStartIdx, excelEndIdx);
    		hsRequest.setAttribute("LogList", licenselogarr);
          
    		nextPage = "#/rm/rightlicense/rgtRightLicenseXlsFrm.jsp";
    	}
    	else {
    		ArrayList licenselogarr = rightManager
    			.licenseIssueSearch(srchSelect, srchTxt, issueDtFrom, issueDtTo, pageNumber, blockSize);
			hsRequest.setAttribute("LogList", licenselogarr);
		  
			// totalCount is computed only on the paged path, so the export page never receives a
			// totalCount attribute.
			totalCount = rightManager.licenseIssueSearchTotalCount(srchSelect, srchTxt, issueDtFrom, issueDtTo);
			hsRequest.setAttribute("totalCount", new Integer(totalCount));
			
			nextPage = this.successPage;
    	}

    } catch (Exception e) {
      nextPage= this.errorPage;
    }
    
    // These echoes run after every path, including export and error. The excel index parameters
    // and excelFlg are not echoed, and the raw strings are copied rather than the parsed defaults.
    hsRequest.setAttribute("srchSelect", hsRequest.getParameter("srchSelect"));
    hsRequest.setAttribute("srchTxt", hsRequest.getParameter("srchTxt"));
    hsRequest.setAttribute("issueDtFrom", hsRequest.getParameter("issueDtFrom"));
    hsRequest.setAttribute("issueDtTo", hsRequest.getParameter("issueDtTo"));
    hsRequest.setAttribute("bSize", hsRequest.getParameter("bSize"));
    hsRequest.setAttribute("pNum", hsRequest.getParameter("pNum"));

    return new PageResponseSender(nextPage);

  }
		
}
