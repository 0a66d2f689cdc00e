/*
 * Loads one right group for editing, keyed by the selectedRight parameter. It fetches the rights
 * belonging to that group and the group's own record, and stores them in the RightList and
 * RightGroupList attributes. If either lookup throws, the request goes to the error page. Unlike
 * the list and delete actions, no search or paging parameters are echoed back.
 */
package com.evbenix.wmsp.pmws.rm.right.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.rm.right.data.RightData;

import java.util.ArrayList;

public class RightGroupModifyAction extends RightAction{

	public RightGroupModifyAction() {
		super();
	}

	public RightGroupModifyAction(String commandCode) {
		super(commandCode);
	}

	public RightGroupModifyAction(String commandCode,
	      String successPage) {
	    super(commandCode, successPage);
	}

  public RightGroupModifyAction(String commandCode,
        String successPage,
        String errorPage) {
      super(commandCode, successPage, errorPage);
  }  
	
  protected ResponseSender execute() throws Exception {

    String nextPage = null;
    
    String selectedRight = null;
    
    selectedRight = hsRequest.getParameter("selectedRight");

    try {
    	ArrayList rightsarr = rightManager.oneRightGrpRightsSearch(selectedRight);
    	hsRequest.setAttribute("RightList", rightsarr);
      
    	RightData rightdata = rightManager.oneRightGrpSearch(selectedRight);
    	hsRequest.setAttribute("RightGroupList", rightdata);

      nextPage = this.successPage;

    } catch (Exception e) {
      nextPage= this.errorPage;
    }

    return new PageResponseSender(nextPage);

  }
		
}
