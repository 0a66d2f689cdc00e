/*
 * Handles a submitted new right group: it gathers the group fields and the selected system, right
 * and default values from request parameters, adds the acting user id from the authenticator
 * attribute, and calls rightManager.rightgroupRegister. The id that call returns is stored for the
 * next page, which is successPage unless the call throws.
 */
package com.evbenix.wmsp.pmws.rm.right.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

public class RightGroupRegisterDoneAction extends RightAction{

	public RightGroupRegisterDoneAction() {
		super();
	}

	public RightGroupRegisterDoneAction(String commandCode) {
		super(commandCode);
	}

	public RightGroupRegisterDoneAction(String commandCode,
	      String successPage) {
	    super(commandCode, successPage);
	}

  public RightGroupRegisterDoneAction(String commandCode,
        String successPage,
        String errorPage) {
      super(commandCode, successPage, errorPage);
  }  
	
  protected ResponseSender execute() throws Exception {

    String nextPage = null;
    
    String regUsrId = null;
    
    String rightGrpNm = hsRequest.getParameter("rightGrpNm");
    String statusFlg = hsRequest.getParameter("statusFlg");
    String rightGrpDescript = hsRequest.getParameter("rightGrpDescript");
    
    String selectedDrmSysId = hsRequest.getParameter("selectedDrmSysId");
    String selectedRight = hsRequest.getParameter("selectedRight");
    
    String selectedDftVal1 = hsRequest.getParameter("selectedDftVal1");
    String selectedDftVal2 = hsRequest.getParameter("selectedDftVal2");
    
    // This is evaluated before the try, so a failure resolving the user propagates from execute
    // rather than leading to errorPage.
    regUsrId = ((com.evbenix.wmsp.pmws.sc.security.Authenticator) hsRequest.getAttribute("_WMSP_AUTHENTICATOR_")).getUsrId();;

    try {
    	// The system id is the first argument here, unlike in the modify call. The attribute is
    	// named RightGrpId with a capital R, and it is left unset when registration throws.
    	hsRequest.setAttribute("RightGrpId", rightManager
    		.rightgroupRegister(selectedDrmSysId, rightGrpNm, statusFlg, rightGrpDescript,
    				selectedRight, selectedDftVal1, selectedDftVal2, regUsrId));

      nextPage = this.successPage;

    } catch (Exception e) {
      nextPage= this.errorPage;
    }

    return new PageResponseSender(nextPage);

  }
		
}
