/*
 * Handles a request to reject a batch of sources: the sourceID values are logged, packUserData is
 * called, and the desc_cd reason code and descript text go with the IDs to the source manager's
 * rejectSource. A non-empty list of failed items is stored as source_data_arr and selects the
 * error page; a null or empty list selects the success page.
 */
package com.evbenix.wmsp.pmws.cm.source.action;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;

import java.util.ArrayList;
import java.util.Arrays;

public class SourceRejectAction extends SourceAction {

  public SourceRejectAction() {
  }

  public SourceRejectAction(String commandCode, String successPage, String errorPage) {
    super(commandCode, successPage, errorPage);
  }

  public SourceRejectAction(String commandCode, String successPage) {
    super(commandCode, successPage);
  }

  public SourceRejectAction(String commandCode) {
    super(commandCode);
  }

  /**
   * Source Reject(Mod source reject).
   */
  protected ResponseSender execute() throws Exception {
    String nextPage = null;

    JspMessage jspMessage = new JspMessage();
    
    String descCd = null;
    String descript = null;
    
    try {
      MsgLog.log(this, "SourceRejectAction.execute", "CMS001MI", "Source IDs:"+Arrays.toString(hsRequest.getParameterValues("sourceID")));
      packUserData();
      descCd = hsRequest.getParameter("desc_cd");
      descript = hsRequest.getParameter("descript");
      // Unlike the disable and expire calls, this one takes an extra argument after the IDs,
      // passed here as null.
      ArrayList failModDataArr = sourceManager.rejectSource(hsRequest.getParameterValues("sourceID"), null, descCd, descript, false);
      if((failModDataArr != null) && (failModDataArr.size() > 0)) {
        hsRequest.setAttribute("source_data_arr", failModDataArr);
        nextPage = errorPage;
      } else {
        nextPage = successPage;
      }
      jspMessage.setMessage("Mod source reject successfully completed.");
    } catch (Exception e) {
      // Any exception above also picks the error page, with the failure message instead of the
      // success one.
      new WMSPException("CMS001MF", e);
      nextPage = errorPage;
      jspMessage.setMessage("Mod source reject failed.");
    }
    hsRequest.setAttribute("message", jspMessage);

    return new PageResponseSender(nextPage);
  }
}
