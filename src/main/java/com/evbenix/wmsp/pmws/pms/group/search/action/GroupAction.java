package com.evbenix.wmsp.pmws.pms.group.search.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.pms.group.search.action.manager.GroupManager;

/**
 * Group Master에 대한 Controller의 Super클래스 이다.<br>
 * Domain 업무 로직를 수행하기 위한 {@link GroupManager} 객체를 추가로 보유한다.<br>
 */

public abstract class GroupAction extends ActionForJsp {
	/**
	 * 업무 관련 로직을 수행하기 위해 {@link GroupManager}객체를 멤버로 추가<br>
	 */
	protected GroupManager groupManager = new GroupManager();

	/**
	 * Every constructor only forwards to ActionForJsp, and each action instance gets its own
	 * groupManager. GroupDetailAction and the modify actions build a GroupManagerWrapper on each
	 * call rather than using groupManager.
	 */
	protected GroupAction() {
		super();
	}

	protected GroupAction(ActionCommand actionCommand) {
		super(actionCommand);
	}

	protected GroupAction(ActionCommand actionCommand, String successPage) {
		super(actionCommand, successPage);
	}

	protected GroupAction(ActionCommand actionCommand, String successPage, String errorPage) {
		super(actionCommand, successPage, errorPage);
	}

	/**
	 * @param commandCode the commandCode to set
	 */
	protected GroupAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * @param commandCode
	 * @param successPage
	 */
	protected GroupAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	/**
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
	 */
	protected GroupAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
}
