/*
 * Deletes one permission and its user-group links in a single transaction, then hands the outcome
 * to a JSP page. Request parameters are packed into a PermissionData that supplies the id and into
 * a PagingParameterData that is passed back so the next page keeps its paging. Both delete calls
 * share one connection with auto-commit off, so either both take effect on commit or both are
 * rolled back. Success or failure changes only the next page and the message stored on the
 * request.
 */
package com.evbenix.wmsp.pmws.sc.permission.action;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.permission.data.PermissionData;

import java.sql.Connection;

/**
 * @Class Name 	: PermissionDeleteAction.java
 * @Description	: 서비스 권한 삭제 Action class
 */
public class PermissionDeleteAction extends PermissionAction {
	/**
	 * 생성자
	 */
	public PermissionDeleteAction() {
		super();
	}

	/**
	 * 생성자
	 * @param commandCode
	 */
	public PermissionDeleteAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * 생성자
	 * @param commandCode
	 * @param successPage
	 */
	public PermissionDeleteAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	/**
	 * 생성자
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
	 */
	public PermissionDeleteAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	/*
	 * (non-Javadoc)
	 * @see com.evbenix.wmsp.pmws.common.action.ActionForJsp#execute()
	 */
	protected ResponseSender execute() throws Exception {
		PermissionData paramData = new PermissionData();
		PagingParameterData pagingData = new PagingParameterData();
		JspMessage jspMsg = new JspMessage();
		
		String nextPage = null;
		Connection conn = null;

		try {
			// Packing parameter data
			EntityDataPacker.pack(hsRequest, paramData);
			EntityDataPacker.pack(hsRequest, pagingData);
			
			// Get Conction And Begin Transaction
			conn = WebToolKit.getConnection(this);
			// Auto-commit is turned off so the two deletes below commit together; without it the
			// first delete could stay committed while the second one fails.
			conn.setAutoCommit(false);
			
			// Both calls use the same permId and the same connection: the permission row goes
			// first, then its user-group links.
			permManager.delete(conn, paramData.getPermId());
			permManager.deleteInUsrGrp(conn, paramData.getPermId());
			
			// Commit
			conn.commit();
			
			nextPage = successPage;
			jspMsg.setType("SC0000DS");
			jspMsg.setNextUrl("#/config/perm/Search");
			jspMsg.setMessage("Permission deletion is successfully completed.");
		} catch (Exception e){
			e.printStackTrace();
					
			// Rollback
			try {
				// conn is still null when getConnection itself failed, so there is nothing to roll
				// back; a rollback error is printed and swallowed so the failure message still
				// reaches the page.
				if (conn != null) conn.rollback();
			} catch (Exception ee){
				ee.printStackTrace();
			}
			
			nextPage = errorPage;
			jspMsg.setType("SC0000DF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("Permission deletion is failed.");
		}finally {
			// Runs on success and failure alike to release the connection; errors from close are
			// ignored.
			try { if (conn != null ) { conn.close(); } }
			catch (Exception e) {}
		}

		// Set Page Parameter
		hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
		// Both attributes are set on every path, so the target page always finds PAGE_PARAMETER
		// and MESSAGE; after a failure the paging data holds whatever was packed before the error.
		hsRequest.setAttribute("MESSAGE", jspMsg);
		
		return new PageResponseSender(nextPage);
	}
}
