/*
 * Base for actions that answer HTML clients: it holds the success and error page paths that
 * subclasses forward to. doAction refuses to run unless at least one page is set, then hands
 * control to the subclass's execute(). cloneAction copies both pages onto the new instance, and
 * nextJspPage limits a client-chosen page to successPage's folder.
 */
package com.evbenix.wmsp.pmws.common.action;

import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Html Client를 상대하는 <code>ActionForJsp</code> 클래스이다.
 */
public abstract class ActionForJsp extends Action {
  /**
   * Key string shared with subclasses; this class never reads it.
   */
  protected static final String SUB_COMMAND = "subCmd";
  
  protected String tempDir = "D:/WMSPSource/webroot/WEB-INF/tmp/";
  /**
   * Only subclasses read tempDir and sizeLimit; 1024*1024 is 1,048,576.
   */
  protected final int sizeLimit = 1024*1024;
  
  /**
   * Either page may stay null when a constructor without it is used; doAction rejects only the
   * case where both are null.
   */
  protected String successPage;
  protected String errorPage;

  protected ActionForJsp() {
  }
  
  protected ActionForJsp(ActionCommand actionCommand) {
    super(actionCommand);
  }
  
  protected ActionForJsp(ActionCommand actionCommand, String successPage) {
    super(actionCommand);
    
    this.successPage = successPage;
  }
  
  protected ActionForJsp(ActionCommand actionCommand,
                        String successPage,
                        String errorPage) {
    super(actionCommand);
                        
    this.successPage = successPage;
    this.errorPage = errorPage;
  }
  
  protected ActionForJsp(String commandCode) {
    super(commandCode);
  }
    
  protected ActionForJsp(String commandCode, String successPage) {
    super(commandCode);
    
    this.successPage = successPage;
  }
    
  protected ActionForJsp(String commandCode,
                        String successPage,
                        String errorPage) {
    super(commandCode);
                        
    this.successPage = successPage;
    this.errorPage = errorPage;                
  }
  
  /**
   * successPage 와 errorPage 가 모두 없으면 예외를 던지고, 아니면 execute() 를 실행한다.
   * @exception Exception
   */
  public ResponseSender doAction() throws Exception {
    // The trace is printed here and the same exception is still thrown to the caller.
    if(successPage == null && errorPage == null) {
      Exception e = new Exception("successPage and errorPage is null");
      e.printStackTrace();

      throw e;
    }

    return execute();
  }
    
  public Action cloneAction (Class actionClass,
                             HttpServletRequest hsRequest,
                             HttpServletResponse hsResponse) {
    // The cast assumes super.cloneAction returns an ActionForJsp; copying the pages makes the
    // clone forward where this instance does.
    ActionForJsp action = (ActionForJsp)super.cloneAction(actionClass, hsRequest, hsResponse);
    
    action.setSuccessPage(successPage);
    action.setErrorPage(errorPage);
    
    return action;    
  }
  
  protected abstract ResponseSender execute() throws Exception;

  /**
   * The page a client names in nextJsp when it lies in successPage's folder, else successPage.
   */
  protected String nextJspPage(String nextJsp) {
    // For "/jsp/order/list.jsp", folder is "/jsp/order/", so "/jsp/order/view.jsp" is kept but
    // "/jsp/order/../x.jsp" falls back to successPage. With no '/', folder is "" and any path
    // without ".." passes; a null successPage or nextJsp throws.
    String folder = successPage.substring(0, successPage.lastIndexOf('/') + 1);
    return nextJsp.startsWith(folder) && nextJsp.indexOf("..") < 0 ? nextJsp : successPage;
  }
  
  public String getSuccessPage() {
    return this.successPage;
  }

  public void setSuccessPage(String successPage) {
    this.successPage = successPage;
  }

  public String getErrorPage() {
    return this.errorPage;
  }

  public void setErrorPage(String errorPage) {
    this.errorPage = errorPage;
  }  
  
}
