/*
 * Base class for notice screen actions: each constructor only passes its command and page
 * arguments on to ActionForJsp. Every subclass instance uses its own NoticeManager through the
 * protected field.
 */
package com.evbenix.wmsp.pmws.sc.notice.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.sc.notice.action.manager.NoticeManager;

public abstract class NoticeAction extends ActionForJsp {

	/**
	 * A new manager for each action instance; no action shares it with another.
	 */
	protected NoticeManager noticeManager = new NoticeManager();
	
	protected NoticeAction() { }

	protected NoticeAction(ActionCommand command) {
		super(command);
	}

	protected NoticeAction(ActionCommand command, String sPage) {
		super(command, sPage);
	}

	protected NoticeAction(ActionCommand command, String sPage, String ePage) {
		super(command, sPage, ePage);
	}

	protected NoticeAction(String commandCode) {
		super(commandCode);
	}

	protected NoticeAction(String cmd, String sPage) {
		super(cmd, sPage);
	}

	protected NoticeAction(String cmd, String sPage, String ePage) {
		super(cmd, sPage, ePage);
	}


}
