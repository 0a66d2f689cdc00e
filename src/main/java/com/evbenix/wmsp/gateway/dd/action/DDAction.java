/*
 * Base for the download-descriptor actions: each subclass instance gets its own DDManager, created
 * when the action is constructed.
 */
package com.evbenix.wmsp.gateway.dd.action;

import com.evbenix.wmsp.gateway.common.action.ActionForJsp;
import com.evbenix.wmsp.gateway.dd.action.manager.DDManager;

public abstract class DDAction extends ActionForJsp {

    protected DDManager ddManager = new DDManager();
    
    protected DDAction() {
        super();
    }
    
    protected DDAction(String commandCode) {
        super(commandCode);
    }
    
}
