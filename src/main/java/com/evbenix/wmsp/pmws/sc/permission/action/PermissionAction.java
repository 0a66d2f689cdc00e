package com.evbenix.wmsp.pmws.sc.permission.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.sc.permission.action.manager.PermissionManager;

/**
 * @Class Name 	: PermissionAction.java
 * @Description	: 서비스 권한에 대한 action class
 */
public abstract class PermissionAction extends ActionForJsp {
	/** Permission 처리를 위한 Manager */
	protected PermissionManager permManager = new PermissionManager();
	
	/**
	 * 생성자
	 */
	protected PermissionAction() {
		// All constructors only forward to ActionForJsp, which keeps the command and page
		// settings.
		super();
	}
	
	/**
	 * 생성자
	 * @param actionCommand
	 */
	protected PermissionAction(ActionCommand actionCommand) {
		super(actionCommand);
	}
	
	/**
	 * 생성자
	 * @param actionCommand
	 * @param successPage
	 */
	protected PermissionAction(ActionCommand actionCommand, String successPage) {
		super(actionCommand, successPage);
	}
	
	/**
	 * 생성자
	 * @param actionCommand
	 * @param successPage
	 * @param errorPage
	 */
	protected PermissionAction(ActionCommand actionCommand, String successPage, String errorPage) {
		super(actionCommand, successPage, errorPage);
	}
	
	/**
	 * 생성자
	 * @param commandCode
	 */
	protected PermissionAction(String commandCode) {
		super(commandCode);
	}
	
	/**
	 * 생성자
	 * @param commandCode
	 * @param successPage
	 */
	protected PermissionAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}
	
	/**
	 * 생성자
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
	 */
	protected PermissionAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
}
