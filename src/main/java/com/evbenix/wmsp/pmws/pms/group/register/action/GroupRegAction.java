package com.evbenix.wmsp.pmws.pms.group.register.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.pms.group.register.action.manager.GroupRegManager;

/**
 * This Business Layer component manages Product Composition information which 
 * needs to be retrieved or changed based on user requests through input JSP / servlet. 
 * <br><br>
 * 
 * This Business Layer component also contains the common behavior doing the same role
 * being used by sub-classes. 
 * 
 */

public abstract class GroupRegAction extends ActionForJsp {
 
  /**
   * Each action instance creates its own manager when constructed, and subclasses reach it through
   * this protected field.
   */
  protected GroupRegManager groupRegManager = new GroupRegManager();

  /**
   * The constructors only pass their arguments to ActionForJsp, which holds the command and the
   * success and error pages read by subclasses.
   */
  protected GroupRegAction() {
    super();
  }
  
  protected GroupRegAction(ActionCommand p_command) {
    super(p_command);
  }
  
  protected GroupRegAction(ActionCommand p_command, String p_successPage) {
    super(p_command, p_successPage);
  }
  
  protected GroupRegAction(ActionCommand p_command, String p_successPage, String p_errorPage) {
    super(p_command, p_successPage, p_errorPage);
  }
  
  protected GroupRegAction(String p_commandCode) {
    super(p_commandCode);
  }
  
  protected GroupRegAction(String p_commandCode, String p_successPage) {
    super(p_commandCode, p_successPage);
  }
  
  protected GroupRegAction(String p_commandCode, String p_successPage, String p_errorPage) {
    super(p_commandCode, p_successPage, p_errorPage);
  }

}
