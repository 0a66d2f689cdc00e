/*
 * Handles a right group delete request. It passes the selectedRight and selectedRightNm parameters
 * to rightManager.rightGroupDelete and stores the returned list as DeleteResultList. It then
 * forwards to the success page, or to the error page if the delete throws. Either way, the search
 * and paging parameters are copied back into request attributes so the next page can restore its
 * list view.
 */
package com.evbenix.wmsp.pmws.rm.right.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;

public class RightGroupDeleteDoneAction extends RightAction{

	public RightGroupDeleteDoneAction() {
		super();
	}

	public RightGroupDeleteDoneAction(String commandCode) {
		super(commandCode);
	}

	public RightGroupDeleteDoneAction(String commandCode,
	      String successPage) {
	    super(commandCode, successPage);
	}

  public RightGroupDeleteDoneAction(String commandCode,
        String successPage,
        String errorPage) {
      super(commandCode, successPage, errorPage);
  }  
	
  protected ResponseSender execute() throws Exception {

    String nextPage = null;
    
    String selectedRight = null;
    String selectedRightNm = null;
    
    selectedRight = hsRequest.getParameter("selectedRight");
    selectedRightNm = hsRequest.getParameter("selectedRightNm");
    
    // Any exception from the manager is swallowed here, so the choice of page is the only sign
    // that the delete failed.
    try {
    	ArrayList DeleteResultList =
    		rightManager.rightGroupDelete(selectedRight, selectedRightNm);

    	hsRequest.setAttribute("DeleteResultList", DeleteResultList);

      nextPage = this.successPage;

    } catch (Exception e) {
      nextPage= this.errorPage;
    }
    
    hsRequest.setAttribute("srchSelect", hsRequest.getParameter("srchSelect"));
    hsRequest.setAttribute("bSize", hsRequest.getParameter("bSize"));
    hsRequest.setAttribute("pNum", hsRequest.getParameter("pNum"));

    return new PageResponseSender(nextPage);

  }
		
}
