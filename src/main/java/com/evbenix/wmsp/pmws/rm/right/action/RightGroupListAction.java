/*
 * Builds one page of the right group list. It parses the page number and page size from the
 * request, then asks rightManager for that page of groups filtered by srchSelect and for the total
 * match count. Both results are exposed as request attributes before forwarding. A failure in
 * either manager call sends the request to the error page instead.
 */
package com.evbenix.wmsp.pmws.rm.right.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;

public class RightGroupListAction extends RightAction{

	public RightGroupListAction() {
		super();
	}

	public RightGroupListAction(String commandCode) {
		super(commandCode);
	}

	public RightGroupListAction(String commandCode,
	      String successPage) {
	    super(commandCode, successPage);
	}

  public RightGroupListAction(String commandCode,
        String successPage,
        String errorPage) {
      super(commandCode, successPage, errorPage);
  }  
	
  protected ResponseSender execute() throws Exception {

    String nextPage = null;
    int pageNumber = 1;
	int blockSize = 10;
	int totalCount = 0;
	String srchSelect = null;
	
	srchSelect = hsRequest.getParameter("srchSelect");
	
	// A missing or empty pNum falls back to page 1, and bSize likewise falls back to 10. A
	// non-numeric value makes parseInt throw before the try block, so execute itself throws.
	if( hsRequest.getParameter("pNum") != null && !hsRequest.getParameter("pNum").equals("") )
		pageNumber = Integer.parseInt(hsRequest.getParameter("pNum"));
	else
		pageNumber = 1;
	
	if( hsRequest.getParameter("bSize") != null && !hsRequest.getParameter("bSize").equals("") )
		blockSize = Integer.parseInt(hsRequest.getParameter("bSize"));
	else
		blockSize = 10;
    
    try {
    	ArrayList rightgrouparr =
    		rightManager.rightgroupSearch(srchSelect, pageNumber, blockSize);
    	hsRequest.setAttribute("RightGroupList", rightgrouparr);
      
    	totalCount = rightManager.rightgroupSearchTotalCount(srchSelect);
    	hsRequest.setAttribute("totalCount", new Integer(totalCount));

      nextPage = this.successPage;

    } catch (Exception e) {
      nextPage= this.errorPage;
    }
    
    // The raw parameter strings are echoed, not the parsed values, so a request without pNum
    // leaves the pNum attribute null even though page 1 was used.
    hsRequest.setAttribute("srchSelect", hsRequest.getParameter("srchSelect"));
    hsRequest.setAttribute("bSize", hsRequest.getParameter("bSize"));
    hsRequest.setAttribute("pNum", hsRequest.getParameter("pNum"));

    return new PageResponseSender(nextPage);

  }
		
}
