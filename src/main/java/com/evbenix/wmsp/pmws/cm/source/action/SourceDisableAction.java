/*
 * Handles a request to disable a batch of sources: it logs the sourceID values, calls
 * packUserData, reads the reason code and description, and hands all of these to the source
 * manager's disableSource. Any items the manager returns as failed are put on the request for the
 * error page; otherwise the success page is chosen.
 */
package com.evbenix.wmsp.pmws.cm.source.action;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;

import java.util.ArrayList;
import java.util.Arrays;

public class SourceDisableAction extends SourceAction {

  public SourceDisableAction() {
  }

  public SourceDisableAction(String commandCode, String successPage, String errorPage) {
    super(commandCode, successPage, errorPage);
  }

  public SourceDisableAction(String commandCode, String successPage) {
    super(commandCode, successPage);
  }

  public SourceDisableAction(String commandCode) {
    super(commandCode);
  }

  /**
   * Source Disable(Mod source disable).
   */
  protected ResponseSender execute() throws Exception {
    String nextPage = null;

    JspMessage jspMessage = new JspMessage();
    
    String descCd = null;
    String descript = null;
    
    try {
      MsgLog.log(this, "SourceDisableAction.execute", "CMS001MI", "Source IDs:"+Arrays.toString(hsRequest.getParameterValues("sourceID")));
      packUserData();
      descCd = hsRequest.getParameter("desc_cd");
      descript = hsRequest.getParameter("descript");
      // The sourceID values reach the manager as the raw array from the request, which the servlet
      // API gives as null when no such parameter was sent.
      ArrayList failModDataArr = sourceManager.disableSource(hsRequest.getParameterValues("sourceID"), descCd, descript, false);
      if((failModDataArr != null) && (failModDataArr.size() > 0)) {
        hsRequest.setAttribute("source_data_arr", failModDataArr);
        nextPage = errorPage;
      } else {
        nextPage = successPage;
      }
      // The same text is set on both branches above, so the chosen page, not this message, tells
      // whether some sources failed.
      jspMessage.setMessage("Mod source disable successfully completed.");
    } catch (Exception e) {
      new WMSPException("CMS001MF", e);
      nextPage = errorPage;
      jspMessage.setMessage("Mod source disable failed.");
    }
    hsRequest.setAttribute("message", jspMessage);

    return new PageResponseSender(nextPage);
  }
}
