/*
 * Base for the source page actions. Each instance holds its own SourceManager and reads the user
 * and group reference from the authenticator stored in the request attribute
 * "_WMSP_AUTHENTICATOR_". Subclasses call these helpers before using the manager, so it has the
 * user and bp IDs. packSourceDataFromRequest also packs request parameters into a SourceData
 * stamped with the user ID. packUserData and getBpId both give the manager a bp ID and substitute
 * a default when the authenticator reports a negative one.
 */
package com.evbenix.wmsp.pmws.cm.source.action;

import com.evbenix.wmsp.pmws.cm.source.action.helper.SourceDataPacker;
import com.evbenix.wmsp.pmws.cm.source.action.manager.SourceManager;
import com.evbenix.wmsp.pmws.cm.source.data.SourceData;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.sc.security.Authenticator;

import java.util.Map;

public abstract class SourceAction extends ActionForJsp  {
	protected SourceManager sourceManager = new SourceManager();
    /**
     * Sent to the manager when the authenticator's group reference is below zero. For example, -1
     * becomes bp ID 6.
     */
    private final static long DEFAULT_CP_ID = 6;
    public String userID = null;
	/**
	 * Stays -1 until one of the methods below reads the authenticator.
	 */
	public long bpID = -1;
	/**
	 * Empty Constructor
	 *
	 */
	protected SourceAction() {
		super();
	}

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

	/**
	 * Any failure, including a missing authenticator attribute, becomes a RuntimeException
	 * wrapping a WMSPException with code CMS0000CE. Unlike packUserData, this does not set the
	 * manager's bp ID.
	 */
	protected SourceData packSourceDataFromRequest(Map parameterMap) {
		SourceDataPacker modDataArrPacker = new SourceDataPacker();
		SourceData source_data = null;

		try {
			Authenticator authenticator = null;
			authenticator = (Authenticator)hsRequest.getAttribute("_WMSP_AUTHENTICATOR_");
			userID = authenticator.getUsrId();
			bpID = authenticator.getGrpRefId();			

			sourceManager.setUserID(userID);

			source_data = modDataArrPacker.pack(parameterMap);
            source_data.setUserID(userID);
		} catch (Exception e) {
			throw new RuntimeException(new WMSPException("CMS0000CE", e));
		}
		
		return source_data;

	}

	/**
	 * Failures are not rethrown. A WMSPException is created and the method returns normally,
	 * leaving the fields as they were.
	 */
	protected void packUserData() {
		try {
			Authenticator authenticator = null;
            authenticator = (Authenticator)hsRequest.getAttribute("_WMSP_AUTHENTICATOR_");
			userID = authenticator.getUsrId();
			bpID = authenticator.getGrpRefId();

			sourceManager.setUserID(userID);
			if (bpID > -1){
				sourceManager.setBpID(bpID);
			} else {
				sourceManager.setBpID(DEFAULT_CP_ID);
			}
		} catch (Exception e) {
			new WMSPException("CMS0000CE", e);
		}

	}

	/**
	 * Has no try block, so a missing authenticator makes this throw. It returns the raw value, so
	 * a caller can get -1 even though the manager received the default 6.
	 */
	public long getBpId(){
		Authenticator authenticator = null;
		authenticator = (Authenticator)hsRequest.getAttribute("_WMSP_AUTHENTICATOR_");
			
		bpID = authenticator.getGrpRefId();
		
		if (bpID > -1){
			sourceManager.setBpID(bpID);
		} else {
			sourceManager.setBpID(DEFAULT_CP_ID);
		}

		return bpID;
	}

}
