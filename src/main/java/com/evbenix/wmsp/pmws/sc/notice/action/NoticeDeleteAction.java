/*
 * Deletes a notice by sequence number, removing its attachments before the notice itself through
 * NoticeManager, then forwards with the request's paging parameters.
 */
package com.evbenix.wmsp.pmws.sc.notice.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.notice.data.NoticeData;

public class NoticeDeleteAction extends NoticeAction {

	public NoticeDeleteAction() { }

	public NoticeDeleteAction(String cmd) {
		super(cmd);
	}

	public NoticeDeleteAction(String cmd, String sPage) {
		super(cmd, sPage);
	}

	public NoticeDeleteAction(String cmd, String sPage, String ePage) {
		super(cmd, sPage, ePage);
	}

	protected ResponseSender execute() throws Exception {

		NoticeData paramData = new NoticeData();
		
		PagingParameterData pagingData = new PagingParameterData();
		
		JspMessage jspMsg = new JspMessage();

		String nextPage = null;
		
		try {
			EntityDataPacker.pack(hsRequest, paramData);
			EntityDataPacker.pack(hsRequest, pagingData);

			// Attachments go first, so a failed notice delete can leave the notice without its
			// attachments.
			noticeManager.deleteAttach(paramData.getSeqNo());
			noticeManager.delete(paramData.getSeqNo());
			

			nextPage = this.successPage;
			jspMsg.setType("SC0000DS");
			// The page uses this hash route to return to the notice search list.
			jspMsg.setNextUrl("#/config/nt/Search");
			jspMsg.setMessage("User deletion is successfully completed.");

		} catch (Exception e) {

			e.printStackTrace();
			nextPage = this.errorPage;

			jspMsg.setType("SC0000DF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("User deletion is failed.");
			
		}

		// Paging data is set whichever branch ran, including when packing failed partway.
		hsRequest.setAttribute("PAGE_PARAMETER", pagingData);

		hsRequest.setAttribute("MESSAGE", jspMsg);
		
		return new PageResponseSender(nextPage);
	}

}
