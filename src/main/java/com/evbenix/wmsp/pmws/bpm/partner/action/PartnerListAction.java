/*
 * Loads the partner list through PartnerManager.listPartner, filtered by partnerType and an
 * all-flag, and stores it as partnerList for the success page. Failures send the user to the error
 * page with the exception text.
 */
package com.evbenix.wmsp.pmws.bpm.partner.action;

import com.evbenix.wmsp.pmws.bpm.partner.data.PartnerDataList;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

public class PartnerListAction extends PartnerAction{

	public PartnerListAction(){	
		super();
	}
	
	public PartnerListAction(String commandCode){
		super(commandCode);
	}
	
	public PartnerListAction(String commandCode, String successPage){
		super(commandCode, successPage);
	}
	
	public PartnerListAction(String commandCode, String successPage, String errorPage){
		super(commandCode, successPage, errorPage);
	}

	protected ResponseSender execute() throws Exception {
		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		
		nextPage = successPage;
		
		StringUtil strUtil = null;
		
		try{
			// partnerType is passed through StringUtil.nvl with "ALL" as the fallback when the
			// parameter is absent.
			String partnerType = StringUtil.nvl(hsRequest.getParameter("partnerType"),"ALL");
			// Boolean(String) is true only for "true" in any letter case, so a missing or other
			// isAll value gives false. For example, "TRUE" gives true and "yes" gives false.
			boolean isAll = new Boolean(hsRequest.getParameter("isAll")).booleanValue();
			PartnerDataList dataList = partnerManager.listPartner(partnerType, isAll);
			
			hsRequest.setAttribute("actionCode", this.getActionCommandCode());
			hsRequest.setAttribute("partnerList", dataList);
			
		}catch(Exception e){
			e.printStackTrace();
			jspMessage.setMessage(e.toString());
			nextPage = errorPage;
		}
		hsRequest.setAttribute("message", jspMessage);
		
		return new PageResponseSender(nextPage);
	}
}
