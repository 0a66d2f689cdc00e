/*
 * Abstract base for the partner page actions. Each constructor passes its command and page
 * arguments unchanged to ActionForJsp, and every instance carries a PartnerManager that the
 * subclasses' execute methods call to read or change partner data.
 */
package com.evbenix.wmsp.pmws.bpm.partner.action;

import com.evbenix.wmsp.pmws.bpm.partner.action.manager.PartnerManager;
import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;

public abstract class PartnerAction extends ActionForJsp{

	/**
	 * Created for each action instance before any constructor body runs, so it is ready by the
	 * time execute is called.
	 */
	protected PartnerManager partnerManager = new PartnerManager();
	
	protected PartnerAction(){	
		
	}
	
	protected PartnerAction(ActionCommand actionCommand){
		super(actionCommand);
	}
	
	protected PartnerAction(ActionCommand actionCommand, String successPage) {
		super(actionCommand, successPage);
	}
	
	protected PartnerAction(ActionCommand actionCommand, String successPage, String errorPage){
		super(actionCommand, successPage, errorPage);
	}
	
	protected PartnerAction(String commandCode){
		super(commandCode);
	}
	
	protected PartnerAction(String commandCode, String successPage){
		super(commandCode, successPage);
	}
	
	protected PartnerAction(String commandCode, String successPage, String errorPage){
		super(commandCode, successPage, errorPage);
	}
	
}
