/*
 * Base class for the Rt source actions: it forwards each constructor form to SourceAction and owns
 * one RtManager per action instance. Its two helpers turn a request parameter map into an
 * RtDataArr or an RtData. Each wraps any failure in a WMSPException inside an unchecked
 * RuntimeException, so callers need no checked-exception handling. packRtDataFromRequest also
 * records the logged-in user on the action and on rtManager, so later rtManager calls in that
 * action see the user ID.
 */
package com.evbenix.wmsp.pmws.cm.source.rt.action;

import com.evbenix.wmsp.pmws.cm.source.action.SourceAction;
import com.evbenix.wmsp.pmws.cm.source.rt.action.helper.RtDataArrPacker;
import com.evbenix.wmsp.pmws.cm.source.rt.action.helper.RtDataPacker;
import com.evbenix.wmsp.pmws.cm.source.rt.action.manager.RtManager;
import com.evbenix.wmsp.pmws.cm.source.rt.data.RtData;
import com.evbenix.wmsp.pmws.cm.source.rt.data.RtDataArr;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.sc.security.Authenticator;

import java.util.Map;

public abstract class RtAction extends SourceAction {
	/**
	 * Created with the action, so any user ID set on it lasts as long as this action object.
	 */
	protected RtManager rtManager = new RtManager();
	
	protected RtAction() {
		super();
	}
	protected RtAction(ActionCommand $command) {
		super($command);
	}
	protected RtAction(ActionCommand $command, String $surl) {
		super($command, $surl);
	}
	protected RtAction(ActionCommand $command, String $surl, String $eurl) {
		super($command, $surl, $eurl);
	}
	protected RtAction(String $commandCode) {
		super($commandCode);
	}
	protected RtAction(String $commandCode, String $surl) {
		super($commandCode, $surl);
	}
	protected RtAction(String $commandCode, String $surl, String $eurl) {
		super($commandCode, $surl, $eurl);
	}

	/**
	 * If packing throws, the failure is rethrown with its cause.
	 */
	protected RtDataArr packRtDataArrFromRequest(Map parameterMap) {
		// A new packer on each call, so no packer state is shared between requests.
		RtDataArrPacker packer = new RtDataArrPacker();
		RtDataArr rtDataArr = null;
		
		try {
			rtDataArr = packer.pack(parameterMap);
		}
		catch(Exception e) {
			throw new RuntimeException(new WMSPException("CMS0000CE", e));
		}
		return rtDataArr;
	}	
	protected RtData packRtDataFromRequest(Map parameterMap) {
		RtDataPacker rtDataPacker = new RtDataPacker();
        RtData rtData = null;
        
        try {
        	Authenticator authenticator = null;
        	// Expects the request attribute _WMSP_AUTHENTICATOR_. Without it, getUsrId fails and the
        	// failure is rethrown.
        	authenticator = (Authenticator) hsRequest.getAttribute("_WMSP_AUTHENTICATOR_");
        	// userID and hsRequest are inherited fields. The ID is stored before packing, so it
        	// stays set even if the packing step then fails.
        	this.userID = authenticator.getUsrId();
        	this.rtManager.setUserID(this.userID);
	        rtData = rtDataPacker.pack(parameterMap);
        }
        catch(Exception e)
        {
        	throw new RuntimeException(new WMSPException("CMS0000CE", e));
        }
        
		return rtData;
    }
	
}
