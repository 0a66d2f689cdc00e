/*
 * Base class for MV source actions. Its constructors only forward to SourceAction; it adds a
 * per-instance MvManager and two helpers that turn a request parameter map into MvData or
 * MvDataArr through the matching packer. Both helpers turn any exception into a RuntimeException
 * wrapping a WMSPException with code CMS0000CE, so callers need no checked handling.
 * packMvDataFromRequest also reads the current user from the request's authenticator and stores it
 * in the inherited userID field and on mvManager, so hsRequest must be set before it is called.
 */
package com.evbenix.wmsp.pmws.cm.source.mv.action;

import com.evbenix.wmsp.pmws.cm.source.action.SourceAction;
import com.evbenix.wmsp.pmws.cm.source.mv.action.helper.MvDataArrPacker;
import com.evbenix.wmsp.pmws.cm.source.mv.action.helper.MvDataPacker;
import com.evbenix.wmsp.pmws.cm.source.mv.action.manager.MvManager;
import com.evbenix.wmsp.pmws.cm.source.mv.data.MvData;
import com.evbenix.wmsp.pmws.cm.source.mv.data.MvDataArr;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.sc.security.Authenticator;

import java.util.Map;

public abstract class MvAction extends SourceAction {

	/**
	 * Created with each action instance, so the user id stored on it by packMvDataFromRequest
	 * stays with that instance.
	 */
	protected MvManager mvManager = new MvManager();

	//constructor
	protected MvAction() {
	}

	protected MvAction(ActionCommand actionCommand) {
		super(actionCommand);
	}

	protected MvAction(ActionCommand actionCommand, String successPage) {
		super(actionCommand, successPage);
	}

	protected MvAction(ActionCommand actionCommand, String successPage, String errorPage) {
		super(actionCommand, successPage, errorPage);
	}

	protected MvAction(String commandCode) {
		super(commandCode);
	}

	protected MvAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	protected MvAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	protected MvDataArr packMvDataArrFromRequest(Map parameterMap) {

		MvDataArrPacker mvDataArrPacker = new MvDataArrPacker();
		MvDataArr mvDataArr = null;

		try {
			mvDataArr = mvDataArrPacker.pack(parameterMap);
		} catch (Exception e) {
			// A failed pack is rethrown with its cause.
			throw new RuntimeException(new WMSPException("CMS0000CE", e));
		}
		return mvDataArr;
	}

	protected MvData packMvDataFromRequest(Map parameterMap) {

		MvDataPacker mvDataPacker = new MvDataPacker();
		MvData mvData = null;

		try {
			Authenticator authenticator = null;
			// Reads the authenticator stored on the request; when absent, the resulting exception
			// is wrapped and rethrown.
			authenticator = (Authenticator) hsRequest.getAttribute("_WMSP_AUTHENTICATOR_");
			userID = authenticator.getUsrId();
			// This is done before packing, so manager calls made afterwards, such as the modify
			// step in a subclass, see this user.
			mvManager.setUserID(userID);

			mvData = mvDataPacker.pack(parameterMap);
		} catch (Exception e) {
			// Any failure, including a missing authenticator, is rethrown with its cause.
			throw new RuntimeException(new WMSPException("CMS0000CE", e));
		}
		return mvData;
	}

}
