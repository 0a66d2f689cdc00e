/*
 * Reads the same parameters as the license notification action, but passes them to
 * INManager.responseLicenseDD, whose descriptor also carries type, size and license URIs when a
 * purchase is found.
 */
package com.evbenix.wmsp.gateway.in.action;

import java.util.Date;

public class ObjectNotifyAction extends INAction {
	public ObjectNotifyAction() {
		super();
	}
	
	public ObjectNotifyAction(String commandCode) {
		super(commandCode);
	}
	
	protected void execute() throws Exception {
		// 1. get variables
		int channel = -1;
		String mdn = null;
		int purchaseID = -1;
		int sourceID = -1;

		// 2. read request parameters; unparsable numbers stay -1
		Date startDate = new Date();
		startDate.getTime();
		try {
			channel = Integer.parseInt(hsRequest.getParameter("CHN"));
		} catch (NumberFormatException e) {
		}

		// MDN is taken as a raw string and may be null when absent, and the manager's parameter
		// check does not look at it before the purchase lookup.
		mdn = hsRequest.getParameter("MDN");
		try {
			purchaseID = Integer.parseInt(hsRequest.getParameter("TID"));
		} catch (NumberFormatException e) {
		}
		try {
			sourceID = Integer.parseInt(hsRequest.getParameter("CID"));
		} catch (NumberFormatException e) {
		}
		
		// 3. response results
		hsResponse.setContentType("text/xml");
		inManager.responseLicenseDD(hsResponse.getOutputStream(), channel, mdn, purchaseID, sourceID);

		Date endDate = new Date();
		endDate.getTime();
	}
}
