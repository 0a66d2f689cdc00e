/*
 * Base class for the common code detail actions: each subclass inherits one CcDtlManager and
 * supplies execute. The constructors only forward the command, success page and error page to
 * ActionForJsp.
 */
package com.evbenix.wmsp.pmws.sc.dtlcd.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.sc.dtlcd.action.manager.CcDtlManager;

/**
 * <p>Common Code Detail Action Abstract Class</p>
 */
public abstract class CcDtlAction extends ActionForJsp {

	/**
	 * Built once per action object, so every execute call on the same instance uses this same
	 * manager.
	 */
	protected CcDtlManager ccDtlManager = new CcDtlManager();

	protected CcDtlAction() {
		super();
	}
	protected CcDtlAction(String pCommandCode, String pSuccessPage, String pErrorPage) {
		super(pCommandCode, pSuccessPage, pErrorPage);
	}
	
	protected CcDtlAction(String pCommandCode, String pSuccessPage) {
		super(pCommandCode, pSuccessPage);
	}

	protected CcDtlAction(String pCommandCode) {
		super(pCommandCode);
	}
	protected CcDtlAction(ActionCommand pCommand, String pSuccessPage, String pErrorPage) {
		super(pCommand, pSuccessPage, pErrorPage);
	}
	
	protected CcDtlAction(ActionCommand pCommand, String pSuccessPage) {
		super(pCommand, pSuccessPage);
	}

	protected CcDtlAction(ActionCommand pCommand) {
		super(pCommand);
	}
}
