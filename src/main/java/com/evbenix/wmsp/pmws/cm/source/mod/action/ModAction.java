/*
 * Base class for mod-source request actions. Each action instance gets its own ModManager, plus
 * two helpers that turn a request parameter map into mod data: a single ModData or a ModDataArr,
 * each built by its matching packer. Any failure inside either helper is rethrown as an unchecked
 * RuntimeException wrapping a WMSPException with code CMS0000CE, so subclass execute methods can
 * let it propagate without declaring it. The single-record helper first reads the authenticated
 * user from the inherited hsRequest, so it depends on that request carrying the authenticator
 * attribute.
 */
package com.evbenix.wmsp.pmws.cm.source.mod.action;

import com.evbenix.wmsp.pmws.cm.source.action.SourceAction;
import com.evbenix.wmsp.pmws.cm.source.mod.action.helper.ModDataArrPacker;
import com.evbenix.wmsp.pmws.cm.source.mod.action.helper.ModDataPacker;
import com.evbenix.wmsp.pmws.cm.source.mod.action.manager.ModManager;
import com.evbenix.wmsp.pmws.cm.source.mod.data.ModData;
import com.evbenix.wmsp.pmws.cm.source.mod.data.ModDataArr;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.sc.security.Authenticator;

import java.util.Map;

public abstract class ModAction extends SourceAction {
    /*==========================================================================
     * MEMBER
     *==========================================================================*/
    protected ModManager  modManager = new ModManager();
    
    /*==========================================================================
     * CONSTRUCTOR
     *==========================================================================*/
    protected ModAction() {}
    protected ModAction(ActionCommand actionCommand) { super(actionCommand); }
    protected ModAction(ActionCommand actionCommand, String successPage) {
        super(actionCommand, successPage);
    }
    protected ModAction(ActionCommand actionCommand, String successPage, String errorPage) {
        super(actionCommand, successPage, errorPage);
    }
    protected ModAction(String commandCode) { super(commandCode); }
    protected ModAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }
    protected ModAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    /*==========================================================================
     * PROTECTED METHOD
     *==========================================================================*/
    protected ModDataArr packModDataArrFromRequest(Map parameterMap) {
        ModDataArrPacker modDataArrPacker = new ModDataArrPacker();
        ModDataArr modDataArr = null;
        
        try {
            modDataArr = modDataArrPacker.pack(parameterMap);
        } catch (Exception e) {
            throw new RuntimeException(new WMSPException("CMS0000CE", e));
        }
        
        return modDataArr;
    }

    protected ModData packModDataFromRequest(Map parameterMap) {
        ModDataPacker modDataPacker = new ModDataPacker();
        ModData modData = null;
        
        try {
        	Authenticator       auth           = null;
        	// If the authenticator attribute is absent, auth is null and getUsrId throws
        	// NullPointerException, which the catch below wraps like any packing error.
        	auth = (Authenticator)hsRequest.getAttribute("_WMSP_AUTHENTICATOR_");
        	userID = auth.getUsrId();
        	// The user ID is stored in the inherited userID field and on modManager before
        	// packing, so both are set even if pack then fails.
        	modManager.setUserID(userID);
        	
            modData = modDataPacker.pack(parameterMap);
        } catch (Exception e) {                                            
            throw new RuntimeException(new WMSPException("CMS0000CE", e));
        }
        
        return modData;
    }
}
