/*
 * Reads one channel, MDN, TID and CID from the request and has the DDManager write the single-item
 * download descriptor as XML to the response.
 */
package com.evbenix.wmsp.gateway.dd.action;

import java.util.Date;

public class SingleDDAction extends DDAction {

    public SingleDDAction() {
        super();
    }
    
    public SingleDDAction(String commandCode) {
        super(commandCode);
    }

    @Override
    protected void execute() throws Exception {
        int channel = -1;
        String mdn = null;
        int purchaseID = -1;
        int sourceID = -1;

        Date startDate = new Date();
        long startTime = startDate.getTime();

        // get parameters
        try {
            // Integer.parseInt throws NumberFormatException for a missing parameter as well as a
            // non-numeric one, so either case leaves the value at -1; the manager turns -1 in any
            // of the three numbers into an invalid-parameter reply.
            channel = Integer.parseInt(hsRequest.getParameter("CHN"));
        } catch (NumberFormatException e) {
        }
        mdn = hsRequest.getParameter("MDN");
        try {
            purchaseID = Integer.parseInt(hsRequest.getParameter("TID"));
        } catch (NumberFormatException e) {
        }
        try {
            sourceID = Integer.parseInt(hsRequest.getParameter("CID"));
        } catch (NumberFormatException e) {
        }
        
        hsResponse.setContentType("text/xml");
        ddManager.responseSingleDD(hsResponse.getOutputStream(), channel, mdn, purchaseID, sourceID);

        Date endDate = new Date();
        long endTime = endDate.getTime();
    }

}
