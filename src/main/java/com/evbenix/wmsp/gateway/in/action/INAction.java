/*
 * Base for the IN-package actions: each instance builds its own INManager at construction, so
 * subclasses can call it from execute without further setup.
 */
package com.evbenix.wmsp.gateway.in.action;

import com.evbenix.wmsp.gateway.common.action.ActionForJsp;
import com.evbenix.wmsp.gateway.in.action.manager.INManager;

public abstract class INAction extends ActionForJsp {
	
	protected INManager inManager;
	
	protected INAction() {
		inManager = new INManager();
	}
	
	protected INAction(String commandCode)  {
		super(commandCode);
		inManager = new INManager();
	}
	
}
