/*
 * Gives the shop main actions a common base on top of ActionForJsp: it holds the managers they use
 * and forwards every constructor form to the parent unchanged.
 */
package com.evbenix.wmsp.pmws.sm.main.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.sm.main.action.manager.BannerManager;
import com.evbenix.wmsp.pmws.sm.main.action.manager.LinkManager;
import com.evbenix.wmsp.pmws.sm.main.action.manager.MainFlashManager;
import com.evbenix.wmsp.pmws.sm.main.action.manager.ShopMainManager;

public abstract class ShopMainAction extends ActionForJsp {
	/**
	 * Each manager stays null until a subclass's execute assigns it; the flash actions create
	 * mainFlashManager and the main-page actions create shopMainManager on every call.
	 */
	protected ShopMainManager    shopMainManager   = null;
	protected MainFlashManager    mainFlashManager   = null;
	protected BannerManager    bannerManager   = null;
	protected LinkManager    linkManager   = null;
	
	
	
	protected ShopMainAction(){
	}
	
	protected ShopMainAction(ActionCommand actionCommand) {
		super(actionCommand);
	}
	
	protected ShopMainAction(ActionCommand actionCommand, String successPage) {
		super(actionCommand, successPage);
	}
	
	protected ShopMainAction(ActionCommand actionCommand, String successPage, String errorPage) {
		super(actionCommand, successPage, errorPage);
	}
	
	protected ShopMainAction(String commandCode) {
		super(commandCode);
	}
	
	protected ShopMainAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}
	
	protected ShopMainAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
}
