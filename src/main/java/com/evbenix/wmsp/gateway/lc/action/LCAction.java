/*
 * Base for the LC-package actions; each instance creates its own LCManager at construction for use
 * in subclasses' execute.
 */
package com.evbenix.wmsp.gateway.lc.action;

import com.evbenix.wmsp.gateway.common.action.ActionForJsp;
import com.evbenix.wmsp.gateway.lc.action.manager.LCManager;

public abstract class LCAction extends ActionForJsp {
	
	protected LCManager lcManager;
	
	protected LCAction() {
		lcManager= new LCManager();
	}
	
	protected LCAction(String commandCode) {
		super(commandCode);
		lcManager= new LCManager();
	}
}
