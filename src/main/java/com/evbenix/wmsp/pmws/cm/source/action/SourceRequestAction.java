/*
 * Submits sources through the source manager's requestSource in two ways. execute serves a page
 * request with sourceID parameters, storing any failed items as source_data_arr and choosing the
 * error page when there are some. executeForAuto takes numeric IDs from code and only logs. Unlike
 * the disable, expire and reject actions, no reason code or description is read.
 */
package com.evbenix.wmsp.pmws.cm.source.action;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;

import java.util.ArrayList;
import java.util.Arrays;

public class SourceRequestAction extends SourceAction {
  public SourceRequestAction() {
  }

  public SourceRequestAction(String commandCode, String successPage, String errorPage) {
    super(commandCode, successPage, errorPage);
  }

  public SourceRequestAction(String commandCode, String successPage) {
    super(commandCode, successPage);
  }

  public SourceRequestAction(String commandCode) {
    super(commandCode);
  }

  /**
   * Source Request(Mod source request).
   */
  protected ResponseSender execute() throws Exception {
    String nextPage = null;

    JspMessage jspMessage = new JspMessage();
    
    try {
      MsgLog.log(this, "SourceRequestAction.execute", "CMS001MI", "Source IDs:"+Arrays.toString(hsRequest.getParameterValues("sourceID")));
      packUserData();
      ArrayList failModDataArr = sourceManager.requestSource(hsRequest.getParameterValues("sourceID"), false);
      if((failModDataArr != null) && (failModDataArr.size() > 0)) {
        hsRequest.setAttribute("source_data_arr", failModDataArr);
        nextPage = errorPage;
      } else {
        nextPage = successPage;
      }
      jspMessage.setMessage("Mod source request successfully completed.");
    } catch (Exception e) {
      e.printStackTrace();
      new WMSPException("CMS001MF", e);
      nextPage = errorPage;
      jspMessage.setMessage("Mod source request failed.");
    }
    hsRequest.setAttribute("message", jspMessage);

    return new PageResponseSender(nextPage);
  }

  /**
   * Source Request(Auto Mod source request).
   */
  public void executeForAuto(long[] sourceIDs) {
    ArrayList failModDataArr = null;
    String sourceIDValues[] = null;
    
    try {
      // An empty array returns before the manager is called; a null array throws here and ends in
      // the catch, so it also does nothing further.
      if(sourceIDs.length > 0) {
        sourceIDValues = new String[sourceIDs.length];
        // Each long becomes its decimal string, e.g. 1024 becomes "1024", matching the String[]
        // form execute gets from the request.
        for(int i = 0 ; i < sourceIDs.length ; i++) {
          sourceIDValues[i] = String.valueOf(sourceIDs[i]);
        }
      } else return;
      failModDataArr = sourceManager.requestSource(sourceIDValues, false);
      if((failModDataArr != null) && (failModDataArr.size() > 0)) {
        // The log lists all IDs passed in, not only the failed ones.
        MsgLog.log(this, "SourceRequestAction.executeForAuto", "CMS001MI", "Source IDs:"+Arrays.asList(sourceIDValues));
      }
    } catch (Exception e) {
      new WMSPException("Sys", "CMS001MF", e);
    }
  }
}
