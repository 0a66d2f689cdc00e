/*
 * Deletes a notice attachment: request parameters go into NoticeFileData, the database row is
 * removed when nfNo is positive, and the file on disk is removed only when it resolves strictly
 * inside the configured temporary upload directory. The outcome is stored as the MESSAGE,
 * ATTACH_DELETE_RESULT and DELETED_FILE_DATA request attributes before forwarding to the success
 * or error page.
 */
package com.evbenix.wmsp.pmws.sc.notice.action;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.notice.data.NoticeFileData;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;

public class NoticeAttachDeleteAction extends NoticeAction {

	public NoticeAttachDeleteAction() { }

	public NoticeAttachDeleteAction(String cmd) {
		super(cmd);
	}

	public NoticeAttachDeleteAction(String cmd, String sPage) {
		super(cmd, sPage);
	}

	public NoticeAttachDeleteAction(String cmd, String sPage, String ePage) {
		super(cmd, sPage, ePage);
	}

	protected ResponseSender execute() throws Exception {

		NoticeFileData paramData = new NoticeFileData();
		JspMessage jspMsg = new JspMessage();

		String nextPage = null;
		
		File attachFile = null;
		boolean result = false;
		Connection conn = null;
		
		try {

			EntityDataPacker.pack(hsRequest, paramData);

			if ( paramData.getNfNo() > 0 ) {
				
				conn = WebToolKit.getConnection(this);
				// Auto-commit is off so the row delete is committed only after the file step; an
				// exception instead rolls it back.
				conn.setAutoCommit(false);

				noticeManager.deleteAttachByNfNo(conn, paramData.getNfNo());
		
			}
			
			if ( paramData.getFileNm() != null && paramData.getFilePath() != null ) {
				attachFile = new File(paramData.getFilePath());
				attachFile = new File(attachFile, paramData.getFileNm());
				System.out.println(attachFile.getAbsoluteFile());
				
				Config conf = WebToolKit.getConfig("pmws_conf");
				File baseDir = new File(conf.get("FU.DIR.TMPPATH"));
				
				// A file name like "../other.txt" resolves outside FU.DIR.TMPPATH and is not
				// deleted, nor is the base directory itself.
				if ( attachFile.exists() && isInside(baseDir, attachFile) ) {
					try { result = attachFile.delete(); }
					catch ( Exception e ) { result = false; }
				}
			}
			

			// Both branches set result to true, so a normal finish always reports "Y" whatever the
			// file deletion returned.
			if ( paramData.getNfNo() > 0 ) {
				if ( conn != null ) conn.commit();
				result = true;
			} else {
				// A connection is opened only for a positive nfNo, so here conn is null and
				// nothing is rolled back.
				if ( conn != null ) conn.rollback();
				result = true;
			};
			
			nextPage = this.successPage;
			jspMsg.setType("SC000ADS");
			jspMsg.setMessage("Attached file deletion is successfully completed.");

		} catch (Exception e) {

			if ( conn != null ) conn.rollback();

			e.printStackTrace();
			nextPage = this.errorPage;

			jspMsg.setType("SC000ADF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("Attached file deletion is failed.");
			
		} finally {
			// Errors while closing are ignored so that the response is still sent.
			try { if ( conn != null ) conn.close(); } catch ( Exception e ) { }
		}

		hsRequest.setAttribute("MESSAGE", jspMsg);
		hsRequest.setAttribute("ATTACH_DELETE_RESULT", (result ? "Y" : "N"));
		hsRequest.setAttribute("DELETED_FILE_DATA", paramData);
		
		return new PageResponseSender(nextPage);
	}

	/**
	 * Canonical paths resolve ".." and symbolic links before comparing; the separator is added so
	 * that base "/tmp/up" does not match "/tmp/upload2/a.txt".
	 */
	private static boolean isInside(File baseDir, File target) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		if ( targetPath.equals(basePath) ) return false;
		if ( !basePath.endsWith(File.separator) ) basePath += File.separator;
		return targetPath.startsWith(basePath);
	}

}
