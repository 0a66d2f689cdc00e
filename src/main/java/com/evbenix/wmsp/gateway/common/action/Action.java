/*
 * Holds one command handler's command and its servlet request/response pair, with subclasses
 * supplying the work in doAction. cloneAction makes a fresh instance of a given class through its
 * no-argument constructor, binds the request and response to it and gives it its own new
 * ActionCommand built from this instance's code. A registered instance can therefore act as a
 * prototype without being mutated per request.
 */
package com.evbenix.wmsp.gateway.common.action;

import com.evbenix.wmsp.pmws.common.msg.ActionCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class Action {
	protected ActionCommand actionCommand;
	
	protected HttpServletRequest hsRequest;
	protected HttpServletResponse hsResponse;
	
	protected Action() {
		
	}
	
	protected Action(ActionCommand actionCommand) {
		this.actionCommand = actionCommand;
	}

	protected Action(String commandCode) {
		this.actionCommand = new ActionCommand(commandCode);
	}

	/**
	 * Returns null after printing the stack trace when the class cannot be instantiated or its
	 * constructor is not accessible, so callers get null rather than an exception.
	 */
	protected Action cloneAction(Class actionClass, HttpServletRequest hsRequest, HttpServletResponse hsResponse) {
		Action action = null;
		
		try {
			action = (Action)actionClass.newInstance();
			action.setHsRequest(hsRequest);
			action.setHsResponse(hsResponse);	
			// Only the code is carried over, so the clone never shares the prototype's command
			// object and no other command fields are copied.
			action.setActionCommand(new ActionCommand(actionCommand.getCode()));
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return action;
	}

	public ActionCommand getActionCommand() {
		return actionCommand;
	}

	public void setActionCommand(ActionCommand actionCommand) {
		this.actionCommand = actionCommand;
	}

	public HttpServletRequest getHsRequest() {
		return hsRequest;
	}

	public void setHsRequest(HttpServletRequest hsRequest) {
		this.hsRequest = hsRequest;
	}

	public HttpServletResponse getHsResponse() {
		return hsResponse;
	}

	public void setHsResponse(HttpServletResponse hsResponse) {
		this.hsResponse = hsResponse;
	}

	
	public abstract void doAction() throws Exception;

	/**
	 * With the no-argument constructor the command stays null until setActionCommand is called;
	 * this method and cloneAction both dereference it.
	 */
	public String getActionCommandCode() {
		return actionCommand.getCode();
	}
	
}
