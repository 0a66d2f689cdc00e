/*
 * Loads one mod source by the sourceID request parameter and exposes it to the next page. The
 * manager returns a map whose SOURCE and MOD entries are placed in the request as source_data and
 * mod_data. The outcome message is set as the message attribute on both paths before forwarding to
 * the success or error page.
 */
package com.evbenix.wmsp.pmws.cm.source.mod.action;

import com.evbenix.wmsp.pmws.cm.source.data.SourceData;
import com.evbenix.wmsp.pmws.cm.source.mod.data.ModData;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.HashMap;

public class ModListenAction extends ModAction {
    /*==========================================================================
     * CONSTRUCTOR
     *==========================================================================*/
    public ModListenAction() {}
    public ModListenAction(String commandCode) { super(commandCode); }
    public ModListenAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }
    public ModListenAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    /*==========================================================================
     * PROTECTED METHOD
     *==========================================================================*/
    @Override
    protected ResponseSender execute() throws Exception {
        SourceData sourceData = null;
        ModData    modData    = null;
        HashMap    hashMap    = null;
        
        String     nextPage   = null;
        
        JspMessage jspMessage = new JspMessage();

        try {
            // A missing or non-numeric sourceID, for example sourceID=abc, makes parseInt throw
            // NumberFormatException, which sends the request to errorPage with the exception text
            // as the message.
            hashMap    = modManager.getModSourceData(Integer.parseInt(hsRequest.getParameter("sourceID")));
            // The casts expect the manager to have stored these types under these keys; a
            // different type throws ClassCastException and takes the same error path.
            sourceData = (SourceData)hashMap.get("SOURCE");
            modData    = (ModData)hashMap.get("MOD");

            hsRequest.setAttribute("source_data", sourceData);
            hsRequest.setAttribute("mod_data",    modData);
            nextPage = successPage;
            
            jspMessage.setMessage("Mod source listen is successfully completed.");
        } catch (Exception e) {
            new WMSPException("CMS001VF", e);
            nextPage = this.errorPage;

            jspMessage.setMessage(e.toString());
        }

        hsRequest.setAttribute("message", jspMessage);        
        return new PageResponseSender(nextPage);
    }
}
