package com.evbenix.wmsp.pmws.pms.group.register.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.util.ArrayList;

/**
 * Product Basic Information Screen
 * Business processing Process : Sets component to send JSP file 
 * which would be "queried" by input from HttpServletRequest
 * and manage logic for processing queried information and route to generate outputs
 * with responsible JSP. 
 */

public class GroupReg3Action extends GroupRegAction {

  public GroupReg3Action() {
    super();
  }
  
  /**
   * Constructor 
   * @param commandCode A command code identifying Role
   */ 
  public GroupReg3Action(String commandCode) {
    super(commandCode);
  }

  public GroupReg3Action(String commandCode, String successPage) {
    super(commandCode, successPage);
  }
  
  /**
   * Constructor 
   * @param commandCode A command code identifying Role
   * @param successPage A JSP PATH or JSP FILENAME when request handling is successful
   * @param errorPage A JSP PATH or JSP FILENAME when request handling is not successful
   */ 
  public GroupReg3Action(String commandCode, String successPage, String errorPage) {
    super(commandCode, successPage, errorPage);
  }

  /**
   * Extracts available data from HttpServletRequest and
   * Manage logic to record transferred data to HttpServletResponse
   * 
   */
  protected ResponseSender execute() throws Exception {
    ArrayList pricearr = new ArrayList();
    ArrayList servicesitearr = new ArrayList();
    String nextPage = null; // JSP PATH or JSP FILENAME which will be next executed by route when no error occurs
    JspMessage jspMessage = new JspMessage(); // JspMessage object to be used for error handling
    nextPage = this.successPage;
    String CpID = null;
  	String RepCpId = null;
  
	RepCpId = hsRequest.getParameter("RepCpId");
	CpID = new CommonManager().getCpId(hsRequest);
	// A null CP or "-1" is searched as CP "0", so the price lookup never receives null.
	if(CpID == null || CpID.equals("-1")) CpID = "0";
	System.out.println("RepCpId:"+RepCpId);
    try {
    	// The empty-string prefix turns CpID into a String; it is already one, so the value passed
    	// is unchanged.
    	pricearr = groupRegManager.priceByCP("" + CpID);
        hsRequest.setAttribute("PriceList", pricearr); // Price list of the CP
        // Runs only if the price lookup succeeded; a failure there leaves both lists empty and
        // goes to the error page.
        servicesitearr = groupRegManager.serviceSiteList();
        hsRequest.setAttribute("SiteList", servicesitearr); // Service site list
        jspMessage.setMessage("Message of success");
    }

    catch (Exception e) {
      e.printStackTrace();
      jspMessage.setMessage("Message of fail");
      nextPage = this.errorPage;
    }    
      
    hsRequest.setAttribute("selectedGrpTypeCD", hsRequest.getParameter("selectedGrpTypeCD")); // Product Group Type
    hsRequest.setAttribute("selectedProduct", hsRequest.getParameter("selectedProduct"));
    // RepCpId and CpID are passed through from the request as received, not the normalized CpID
    // used above.
    hsRequest.setAttribute("RepCpId", hsRequest.getParameter("RepCpId")); // Representative CP
    hsRequest.setAttribute("CpID", hsRequest.getParameter("CpID"));
   
    hsRequest.setAttribute("message", jspMessage); // Message object for JSP
    
    // Return PageResponseSender when no error occurs after objects are set
    return new PageResponseSender(nextPage);
  }
}
