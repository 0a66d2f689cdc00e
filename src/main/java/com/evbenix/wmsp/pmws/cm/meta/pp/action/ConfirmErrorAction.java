/*
 * Shows the errors of one transaction, either as a paged list with the transaction's details or as
 * a full export for a spreadsheet page. It reads tr_id, excel_flag and the paging values from the
 * request, queries PPManager, stores the results as request attributes and picks the next page.
 * When excel_flag is Y, the response goes to the fixed excel JSP even if the query threw.
 * Otherwise it goes to successPage, or to errorPage after any exception.
 */
package com.evbenix.wmsp.pmws.cm.meta.pp.action;

import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.cm.meta.pp.action.manager.PPManager;
import com.evbenix.wmsp.pmws.cm.meta.pp.data.ErrorDataList;
import com.evbenix.wmsp.pmws.cm.meta.pp.data.TransData;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;
import java.util.Date;

public class ConfirmErrorAction extends PPAction {
	
	protected PPManager ppManager = new PPManager();
	
	public ConfirmErrorAction() {
		super();
	}
	
	public ConfirmErrorAction(String commandCode) {
		super(commandCode);
	}
	
	public ConfirmErrorAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}
	
	public ConfirmErrorAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	/**
	 * 메인 실행 로직 진입 메소드.
	 */
	@Override
	protected ResponseSender execute() throws Exception {
		ErrorDataList errorDataList = null;
		TransData transData = null;
		SQLRows sqlRows = null;
		String nextPage = null;
		int nPageNum = 1;
		int nBlockSize = 10;
		
		Date startDate = new Date();
	  long startTime = startDate.getTime();
		
		/**
		* Parameter Check
		*/
    String trID = hsRequest.getParameter("tr_id");     
    if (trID == null) trID = "";
    String excelFlg = hsRequest.getParameter("excel_flag");     
    if (excelFlg == null) excelFlg = "";
    try {
      // A missing or non-numeric nPageNum makes parseInt throw, and the empty catch keeps the
      // default of 1; nBlockSize falls back to 10 the same way.
      nPageNum = Integer.parseInt(hsRequest.getParameter("nPageNum"));
    } catch (Exception e) {
    }
    try {
      nBlockSize = Integer.parseInt(hsRequest.getParameter("nBlockSize"));
    } catch (Exception e) {
    }   
		
		try {
      
      // Only the exact string Y selects the export branch; any other value, including the empty
      // default, takes the paged branch.
      if("Y".equals(excelFlg)) {
        // This branch stores SQLRows under the same error_list_arr attribute that the paged branch
        // fills with an ErrorDataList, so the page that reads it has to expect the type for its
        // branch.
        sqlRows = ppManager.searchErrDataExcel(trID); 
        hsRequest.setAttribute("error_list_arr", sqlRows);
      } else { 
  		  errorDataList = ppManager.searchErrorList(trID, nPageNum, nBlockSize); 
  		  transData = ppManager.getTransDetail(trID);
  		  
  		  hsRequest.setAttribute("error_list_arr", errorDataList);
  		  hsRequest.setAttribute("trans_data", transData);
  		  hsRequest.setAttribute("tr_id", hsRequest.getParameter("tr_id"));
        
  		} 
      
  		nextPage = successPage;
  		
		} catch(Exception e) {
			// On failure the list attribute becomes an empty ArrayList, so the page still finds a
			// value; trans_data is left unset on this path.
			hsRequest.setAttribute("error_list_arr", new ArrayList());
			hsRequest.setAttribute("tr_id", hsRequest.getParameter("tr_id"));
			nextPage = errorPage;
		} 
		//end try~catch
		hsRequest.setAttribute("tr_id", hsRequest.getParameter("tr_id"));
		// These copy the raw request parameters, not the parsed numbers, so a missing nPageNum
		// stays null here even though 1 was used for the query.
		hsRequest.setAttribute("status_cd", hsRequest.getParameter("status_cd"));
		hsRequest.setAttribute("nPageNum", hsRequest.getParameter("nPageNum"));
		hsRequest.setAttribute("nBlockSize", hsRequest.getParameter("nBlockSize"));
		
		Date endDate = new Date();
		long endTime = endDate.getTime();
		// Prints the wall-clock milliseconds from the Date taken before parameter parsing up to
		// this point to standard output.
		System.out.println("ConfirmErrorAction Running Time = " + (endTime - startTime) + "ms" );
		
    if("Y".equals(excelFlg)) {
      return new PageResponseSender("#/cms/pp/ConfirmErrorExcel.jsp");
    } else {
      return new PageResponseSender(nextPage);
    }
	} //end execute
	
} //end class
