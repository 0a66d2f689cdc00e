/*
 * Prepares the right group registration form by loading every right from rightManager.rightsSearch
 * into RightList. It then forwards to the success page, or to the error page if that call throws.
 */
package com.evbenix.wmsp.pmws.rm.right.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;

public class RightGroupRegisterAction extends RightAction{

	public RightGroupRegisterAction() {
		super();
	}

	public RightGroupRegisterAction(String commandCode) {
		super(commandCode);
	}

	public RightGroupRegisterAction(String commandCode,
	      String successPage) {
	    super(commandCode, successPage);
	}

  public RightGroupRegisterAction(String commandCode,
        String successPage,
        String errorPage) {
      super(commandCode, successPage, errorPage);
  }  
	
  protected ResponseSender execute() throws Exception {

    String nextPage = null;
    
    try {
    	ArrayList rightarr = rightManager.rightsSearch();
    	hsRequest.setAttribute("RightList", rightarr);
      
      nextPage = this.successPage;

    } catch (Exception e) {
      nextPage= this.errorPage;
    }
    
    // The group name, status flag and description from the request are echoed back whatever the
    // outcome, so a redisplayed form can be refilled with the values already entered.
    hsRequest.setAttribute("rightGrpNm",
                           hsRequest.getParameter("rightGrpNm"));
    hsRequest.setAttribute("statusFlg", hsRequest.getParameter("statusFlg"));
    hsRequest.setAttribute("rightGrpDescript",
                           hsRequest.getParameter("rightGrpDescript"));
    
    return new PageResponseSender(nextPage);

  }
		
}
