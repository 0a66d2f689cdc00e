/*
 * Loads the list of reason codes for the action named by the mode parameter from the source
 * manager and exposes it to the page as reason_code_arr.
 */
package com.evbenix.wmsp.pmws.cm.source.action;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;

public class SourceReasonAction extends SourceAction {

  public SourceReasonAction() {
  }

  public SourceReasonAction(String commandCode, String successPage, String errorPage) {
    super(commandCode, successPage, errorPage);
  }

  public SourceReasonAction(String commandCode, String successPage) {
    super(commandCode, successPage);
  }

  public SourceReasonAction(String commandCode) {
    super(commandCode);
  }

  /**
   * Source Reason(Mod reason code list).
   */
  protected ResponseSender execute() throws Exception {
    String nextPage = null;

    JspMessage jspMessage = new JspMessage();
    
    ArrayList reasonCodeArr = null;
    
    String actionCode = null;
    
    try {
      actionCode = hsRequest.getParameter("mode");
      reasonCodeArr = sourceManager.getReasonCodeList(actionCode);
      // The attribute is only set for a non-empty list, so an empty or null result leaves
      // reason_code_arr unset; either way the success page is used.
      if((reasonCodeArr != null) && (reasonCodeArr.size() > 0)) {
        hsRequest.setAttribute("reason_code_arr", reasonCodeArr);
        nextPage = successPage;
      } else {
        nextPage = successPage;
      }
      jspMessage.setMessage("Mod reason code.");
    } catch (Exception e) {
      // Only an exception from the lookup reaches this branch and the error page.
      new WMSPException("CMS001SF", e);
      nextPage = errorPage;
      jspMessage.setMessage("Mod reason code failed.");
    }
    hsRequest.setAttribute("message", jspMessage);

    return new PageResponseSender(nextPage);
  }
}
