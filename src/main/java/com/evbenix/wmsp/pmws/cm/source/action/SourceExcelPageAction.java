/*
 * Forwards straight to the success page, copying the total_page_count request parameter into a
 * request attribute of the same name so the Excel download grid page can read it; nothing is
 * validated and no manager is called.
 */
package com.evbenix.wmsp.pmws.cm.source.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

public class SourceExcelPageAction extends SourceAction {

  public SourceExcelPageAction() {
  }
  
  public SourceExcelPageAction(String commandCode) {
    super(commandCode);
  }

  public SourceExcelPageAction(String commandCode, String successPage) {
    super(commandCode, successPage);
  }

  public SourceExcelPageAction(String commandCode, String successPage, String errorPage) {
    super(commandCode, successPage, errorPage);
  }

  /**
   * Source excel down grid page.
   */
  protected ResponseSender execute() throws Exception {
    String nextPage = null;

    nextPage = successPage;
    hsRequest.setAttribute("total_page_count", hsRequest.getParameter("total_page_count"));    

    return new PageResponseSender(nextPage);
  }
}
