/*
 * Reads the channel, the MDN and paired TID and CID lists from the request, turns the ID lists
 * into int arrays and has the DDManager write the multiple-item download descriptor as XML to the
 * response.
 */
package com.evbenix.wmsp.gateway.dd.action;

import java.util.Date;

public class MultipleDDAction extends DDAction {

    public MultipleDDAction() {
        super();
    }
    
    public MultipleDDAction(String commandCode) {
        super(commandCode);
    }

    @Override
    protected void execute() throws Exception {
        int channel = -1;
        String mdn = null;
        
        String[] sPurchaseIDs = null;
        String[] sSourceIDs = null;
        
        int[] purchaseIDs = new int[0];
        int[] sourceIDs = new int[0];
        
        Date startDate = new Date();
        long startTime = startDate.getTime();

        // get parameters
        try {
            // A missing or non-numeric CHN leaves channel at -1, which the manager rejects as an
            // invalid parameter.
            channel = Integer.parseInt(hsRequest.getParameter("CHN"));
        } catch (NumberFormatException e) {
        }
        mdn = hsRequest.getParameter("MDN");
        sPurchaseIDs = hsRequest.getParameterValues("TID");
        sSourceIDs = hsRequest.getParameterValues("CID");
        try {
            // The array takes the full list length first, so a bad entry stops the loop and leaves
            // that slot and every later one at 0: TID values 3, x, 9 give 3, 0, 0.
            purchaseIDs = new int[sPurchaseIDs.length];
            for (int i = 0; i < sPurchaseIDs.length; i++) {
                purchaseIDs[i] = Integer.parseInt(sPurchaseIDs[i]);
            }
        } catch (NumberFormatException e) {
        }
        try {
            sourceIDs = new int[sSourceIDs.length];
            for (int i = 0; i < sourceIDs.length; i++) {
                sourceIDs[i] = Integer.parseInt(sSourceIDs[i]);
            }
        } catch (NumberFormatException e) {
        }
        
        hsResponse.setContentType("text/xml");
        ddManager.responseMultipleDD(hsResponse.getOutputStream(), channel, mdn, purchaseIDs, sourceIDs);

        Date endDate = new Date();
        long endTime = endDate.getTime();
    }

}
