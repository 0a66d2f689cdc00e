/*
 * Base class for the album screens' actions that gives each subclass ready-made managers for album
 * search, single registration and album registration. Every constructor only forwards its command,
 * command code and page arguments to ActionForJsp.
 */
package com.evbenix.wmsp.pmws.pms.album.search.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.pms.album.register.action.manager.AlbumRegManager;
import com.evbenix.wmsp.pmws.pms.album.search.action.manager.AlbumManager;
import com.evbenix.wmsp.pmws.pms.single.register.action.manager.SingleRegManager;

public abstract class AlbumAction extends ActionForJsp {
	/**
	 * Each action instance creates its own managers when it is built, so subclasses use these
	 * fields directly without setting them up.
	 */
	protected AlbumManager albumManager = new AlbumManager();
	/**
	 * Used by AlbumSearchAction to load the product configuration list for its search form.
	 */
	protected SingleRegManager singleregmanager = new SingleRegManager();
	protected AlbumRegManager  albumRegManager    = new AlbumRegManager(); 
	
	protected AlbumAction() {
		super();
	}

	protected AlbumAction(ActionCommand command) {
		super(command);
	}

	protected AlbumAction(ActionCommand command, String successPage) {
		super(command, successPage);
	}

	protected AlbumAction(ActionCommand command, String successPage,
			String errorPage) {
		super(command, successPage, errorPage);
	}

	protected AlbumAction(String commandCode) {
		super(commandCode);
	}

	protected AlbumAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	protected AlbumAction(String commandCode, String successPage,
			String errorPage) {
		super(commandCode, successPage, errorPage);
	}

}
