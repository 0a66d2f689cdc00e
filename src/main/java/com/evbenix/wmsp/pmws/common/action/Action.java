package com.evbenix.wmsp.pmws.common.action;

import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 요청을 처리하고 그 결과를 클라이언트에게 전달하는 <code>ResponseSender</code>를 만든다.
 * <code>Action</code> 객체는 <code>ActionCommand</code> 객체에 의해 명령 코드를 부여 받는다.
 * <code>ActionCommand</code>는 고유의 명령 코드를 가지며 이 명령 코드는 <code>Action</code> 을 구분할 수 있다.
 * <code>ActionFactory</code>는 이 명령 코드로 등록된 <code>Action</code>을 찾는다.
 */
public abstract class Action {
  protected ActionCommand actionCommand;

  protected HttpServletRequest hsRequest;
  protected HttpServletResponse hsResponse;
    
  /**
   * Used by cloneAction through newInstance; actionCommand stays null here until setActionCommand
   * is called.
   */
  protected Action() {
  }
  
  protected Action(ActionCommand actionCommand) {
    this.actionCommand = actionCommand;
  }
  
  protected Action(String commandCode) {
    this.actionCommand = new ActionCommand(commandCode);
  }
  
  /**
   * <code>ActionFactory</code>에 등록한 <code>Action</code>을 요청마다 새로 생성할 때 사용한다.
   * 새 인스턴스에 <code>Request</code>, <code>Response</code>와 같은 명령 코드를 설정한다.
   * 하위 클래스에 추가 변수가 있으면 이 메소드를 오버라이딩하여 값을 할당해야 한다.
   * 인스턴스를 생성하지 못하면 null 을 반환한다.
   */
  protected Action cloneAction(Class actionClass,
                               HttpServletRequest hsRequest,
                               HttpServletResponse hsResponse) {
    Action action = null;   
    try {
      // Needs an accessible no-argument constructor in the concrete subclass. An abstract class or
      // a class without one ends in the catches below, and null is returned.
      action = (Action)actionClass.newInstance();

      action.setHsRequest(hsRequest);
      action.setHsResponse(hsResponse);
      // Each clone gets its own ActionCommand carrying the prototype's code, so clones never share
      // the prototype's command object. The prototype's actionCommand must be set, or this throws
      // NullPointerException, which is not caught here.
      action.setActionCommand(new ActionCommand(this.actionCommand.getCode()));
    }
    catch(InstantiationException e) {
      System.out.println(actionClass.getName() + " not found");
      e.printStackTrace();
    }
    catch(IllegalAccessException e) {
      e.printStackTrace();
    }
    
    return action;
  }

  public ActionCommand getActionCommand() {
    return this.actionCommand;
  }
  
  public void setActionCommand(ActionCommand actionCommand) {
    this.actionCommand = actionCommand;
  }
  
  public HttpServletRequest getHsRequest() {
    return this.hsRequest;
  }

  public void setHsRequest(HttpServletRequest hsRequest) {
    this.hsRequest = hsRequest;
  }

  public HttpServletResponse getHsResponse() {
    return this.hsResponse;
  }

  public void setHsResponse(HttpServletResponse hsResponse) {
    this.hsResponse = hsResponse;
  }

  /**
   * 실제 작업을 수행한다. 상속받아 구현하는
   * 클래스에서 수행 프로세스를 구현한다.
   */
  public abstract ResponseSender doAction() throws Exception;
  
  public String getActionCommandCode() {
    return actionCommand.getCode();
  }
}
