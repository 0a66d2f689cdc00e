/*
 * Base for actions routed from JSP or applet requests: doAction simply runs execute, which
 * subclasses implement, and cloneAction reuses the parent's cloning while giving the upload
 * settings below to every subclass.
 */
package com.evbenix.wmsp.gateway.common.action;

import com.evbenix.wmsp.pmws.common.msg.ActionCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class ActionForJsp extends Action {
	
	protected static final String SUB_COMMAND = "subCmd";
	
	//업로드시 임시 저장 폴더
	protected String tempDir = ""; 

	//파일 사이즈 제한 1M
	protected final int sizeLimit = 1024 * 1024; 
	
	protected ActionForJsp() {
		super();
	}

	protected ActionForJsp(ActionCommand actionCommand) {
		super(actionCommand);
	}

	protected ActionForJsp(String commandCode) {
		super(commandCode);
	}

	public void doAction() throws Exception {
		execute();
	}

	protected abstract void execute() throws Exception;

	/**
	 * 	request 별 쓰레드 공유를 위해 복제해서 단독으로 사용
	 */
	public Action cloneAction(Class actionClass, HttpServletRequest hsRequest, HttpServletResponse hsResponse) {
		// The parent returns null when instantiation fails; casting null is allowed, so null
		// passes straight through.
		ActionForJsp action = (ActionForJsp)super.cloneAction(actionClass, hsRequest, hsResponse);
		
		return action;
	}
}
