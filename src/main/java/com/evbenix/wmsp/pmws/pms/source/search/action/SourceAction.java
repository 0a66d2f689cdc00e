/*
 * Gives each source-search action a SourceManager and a SourceRegManager and passes every
 * constructor form straight to ActionForJsp. Subclasses override execute and work through the two
 * managers.
 */
package com.evbenix.wmsp.pmws.pms.source.search.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.pms.source.register.action.manager.SourceRegManager;
import com.evbenix.wmsp.pmws.pms.source.search.action.manager.SourceManager;

public abstract class SourceAction extends ActionForJsp {
	/**
	 * Each action object builds its own pair of managers when constructed; nothing here shares
	 * them between instances.
	 */
	protected SourceManager sourceManager = new SourceManager();
	protected SourceRegManager sourceRegManager = new SourceRegManager();
    /**
     * Leaves command and pages to whatever ActionForJsp's no-argument constructor sets.
     */
    protected SourceAction() {
    }
	
	/**
	 * The ActionCommand overloads mirror the String ones below, one for each superclass
	 * constructor.
	 */
	protected SourceAction(ActionCommand command) {
		super(command);
	}
	
    protected SourceAction(ActionCommand command, String successPage) {
		super(command, successPage);
	}
    
    protected SourceAction(ActionCommand command, String successPage, String errorPage) {
		super(command, successPage, errorPage);
	}
    
    protected SourceAction(String command) {
		super(command);
	}
	
    protected SourceAction(String command, String successPage) {
		super(command, successPage);
	}
    
    protected SourceAction(String command, String successPage, String errorPage) {
		super(command, successPage, errorPage);
	}
}
