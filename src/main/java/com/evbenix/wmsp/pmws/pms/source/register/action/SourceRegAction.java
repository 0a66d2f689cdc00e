/*
 * Abstract base for the source registration actions. Each action object gets its own
 * SourceRegManager for its subclass to use, and every constructor form passes its command code,
 * success page and error page straight to ActionForJsp.
 */
package com.evbenix.wmsp.pmws.pms.source.register.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.pms.source.register.action.manager.SourceRegManager;

/**
 * <pre>
 * Description :pms 소스 등록을 위한 Action
 * </pre>
 */
public abstract class SourceRegAction extends ActionForJsp {

	/**
	 * sourceRegManager를 생성한다.
	 */

	protected SourceRegManager sourceRegManager = new SourceRegManager();

	/**
	 * Each constructor only delegates to the matching ActionForJsp constructor. The manager field
	 * is initialised after super returns, so it is ready before any subclass execute runs.
	 */
	protected SourceRegAction() {
		super();
	}

	protected SourceRegAction(String commandCode) {
		super(commandCode);
	}

	protected SourceRegAction(ActionCommand actionCommand) {
		super(actionCommand);
	}

	protected SourceRegAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	protected SourceRegAction(ActionCommand actionCommand, String successPage) {
		super(actionCommand, successPage);
	}

	protected SourceRegAction(String commandCode, String successPage,
			String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	protected SourceRegAction(ActionCommand actionCommand, String successPage,
			String errorPage) {
		super(actionCommand, successPage, errorPage);
	}

}
