/*
 * Base class for the album registration actions. Each action instance gets its own
 * AlbumRegManager, and each constructor passes its command, success page and error page unchanged
 * to ActionForJsp. Subclasses override execute and use the manager through the protected field.
 */
package com.evbenix.wmsp.pmws.pms.album.register.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.pms.album.register.action.manager.AlbumRegManager;

public abstract class AlbumRegAction extends ActionForJsp {

	/**
	 * This is created per action object; field initialization runs only after the ActionForJsp
	 * constructor returns, so the field is still null while that constructor runs.
	 */
	protected AlbumRegManager albumRegManager = new AlbumRegManager();

	protected AlbumRegAction() {
		super();
	}

	protected AlbumRegAction(ActionCommand actionCommand) {
		super(actionCommand);
	}

	protected AlbumRegAction(ActionCommand actionCommand, String successPage) {
		super(actionCommand, successPage);
	}

	protected AlbumRegAction(ActionCommand actionCommand, String successPage, String errorPage) {
		super(actionCommand, successPage, errorPage);
	}

	// ########################  Constructors using command code #########################

	protected AlbumRegAction(String commandCode) {
		super(commandCode);
	}

	protected AlbumRegAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	protected AlbumRegAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

}
