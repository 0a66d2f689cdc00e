/*
 * Handles a submitted right-group edit: it reads the group fields and the selected system, right
 * and default values from request parameters, adds the acting user id from the authenticator
 * request attribute, and passes all nine to rightManager.rightgroupModify. Results go back as
 * request attributes, and the response forwards to successPage if the call returns or errorPage if
 * it throws.
 */
package com.evbenix.wmsp.pmws.rm.right.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

public class RightGroupModifyDoneAction extends RightAction{

	public RightGroupModifyDoneAction() {
		super();
	}

	public RightGroupModifyDoneAction(String commandCode) {
		super(commandCode);
	}

	public RightGroupModifyDoneAction(String commandCode,
	      String successPage) {
	    super(commandCode, successPage);
	}

  public RightGroupModifyDoneAction(String commandCode,
        String successPage,
        String errorPage) {
      super(commandCode, successPage, errorPage);
  }  
	
  protected ResponseSender execute() throws Exception {

    String nextPage = null;
    
    String modUsrId = null;
    
    String rightGrpId = hsRequest.getParameter("rightGrpId");
    String rightGrpNm = hsRequest.getParameter("rightGrpNm");
    String statusFlg = hsRequest.getParameter("statusFlg");
    String rightGrpDescript = hsRequest.getParameter("rightGrpDescript");
    
    String selectedDrmSysId = hsRequest.getParameter("selectedDrmSysId");
    String selectedRight = hsRequest.getParameter("selectedRight");
    
    String selectedDftVal1 = hsRequest.getParameter("selectedDftVal1");
    String selectedDftVal2 = hsRequest.getParameter("selectedDftVal2");
    
    // This runs outside the try, so a missing authenticator or a failing getUsrId propagates out
    // of execute instead of choosing errorPage.
    modUsrId = ((com.evbenix.wmsp.pmws.sc.security.Authenticator) hsRequest.getAttribute("_WMSP_AUTHENTICATOR_")).getUsrId();;

    boolean isSuccess = false;
    
    try {
    	isSuccess = rightManager
    		.rightgroupModify(rightGrpId, rightGrpNm, statusFlg, rightGrpDescript,
    				selectedDrmSysId, selectedRight, selectedDftVal1, selectedDftVal2,
    				modUsrId);

    	// The boolean result is stored as Y or N; SUCCESS stays unset when rightgroupModify
    	// throws.
    	hsRequest.setAttribute("SUCCESS", isSuccess ? "Y":"N");

      nextPage = this.successPage;

    } catch (Exception e) {
      nextPage= this.errorPage;
    }

    // This runs after either branch, so the group id reaches whichever page is forwarded to.
    hsRequest.setAttribute("rightGrpId", hsRequest.getParameter("rightGrpId"));
    
    return new PageResponseSender(nextPage);

  }
		
}
