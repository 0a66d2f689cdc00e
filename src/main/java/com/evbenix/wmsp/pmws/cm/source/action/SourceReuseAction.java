/*
 * Handles a request to reuse one or more sources. It logs the requested sourceID values and takes
 * the desc_cd and descript parameters. It passes these with the IDs to the source manager's
 * reuseSource, with a false flag. It forwards to the error page when that call returns any entries
 * or throws, and otherwise to the success page, with a JspMessage describing the outcome.
 */
package com.evbenix.wmsp.pmws.cm.source.action;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;

import java.util.ArrayList;
import java.util.Arrays;

public class SourceReuseAction extends SourceAction{

	public SourceReuseAction() {
    }

    public SourceReuseAction(String cmdCD, String successPage, String errorPage) {
        super(cmdCD, successPage, errorPage);
    }

    public SourceReuseAction(String cmdCD, String successPage) {
        super(cmdCD, successPage);
    }

    public SourceReuseAction(String cmdCD) {
        super(cmdCD);
    }

	/**
     * Execute source Reuse.
     *
     * @return ResponseSender
     * @throws Exception
     */
    @Override
    protected ResponseSender execute() throws Exception {
        //1.Page forwarding.
		String nextPage = null;

		JspMessage jsMsg = new JspMessage();//Message SET

		String descCd = null;
		String descript = null;

		try {

			MsgLog.log(this,"SourceReuseAction.execute","CMS001MI","Source IDs:" + Arrays.toString(hsRequest.getParameterValues("sourceID")));

			packUserData();


			//2.Prepare Data
			descCd = hsRequest.getParameter("desc_cd");
			descript = hsRequest.getParameter("descript");

			//3.Query execution

			ArrayList  failModDataArr = sourceManager.reuseSource(hsRequest.getParameterValues("sourceID"),descCd,descript,false);

			// A null or empty result counts as success; any entry sends the user to the error
			// page, with the list stored under source_data_arr for that page to read.
			if(failModDataArr != null && failModDataArr.size() > 0){
				hsRequest.setAttribute("source_data_arr", failModDataArr);
				nextPage = errorPage;
			}else{
				nextPage = successPage;
			}

			jsMsg.setMessage("Mod source reuse successfully completed.");

		} catch (Exception ex) {
			new WMSPException("Sys", "CMS001MF", ex);
			// Any exception from logging, packUserData or reuseSource lands here, so the error
			// page is chosen and the failure text replaces any message set earlier.
			nextPage = errorPage;
			jsMsg.setMessage("Mod source reuse failed.");
		}

		// Set after the try so the page receives a message on both the success and the failure
		// path.
		hsRequest.setAttribute("message",jsMsg);
        //4.Response << JSP.
        return new PageResponseSender(nextPage);
    }

}
