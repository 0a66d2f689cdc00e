/*
 * Receives one multipart file upload into the temporary directory, or into a prefixDir
 * subdirectory of it, after first deleting stale files there. The original name, stored name,
 * directory and data_idx index go into NoticeFileData, which reaches the result page as
 * ATTACH_FILE_DATA together with a MESSAGE attribute.
 */
package com.evbenix.wmsp.pmws.sc.notice.action;

import com.oreilly.servlet.MultipartRequest;
import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.notice.data.NoticeFileData;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class NoticeAttachUploadAction extends NoticeAction {

	public NoticeAttachUploadAction() { }

	public NoticeAttachUploadAction(String cmd) {
		super(cmd);
	}

	public NoticeAttachUploadAction(String cmd, String sPage) {
		super(cmd, sPage);
	}

	public NoticeAttachUploadAction(String cmd, String sPage, String ePage) {
		super(cmd, sPage, ePage);
	}

	protected ResponseSender execute() throws Exception {

		JspMessage jspMsg = new JspMessage();
		String nextPage = null;
		
		MultipartRequestHelper helper = null;
		String prefixDir = hsRequest.getParameter("prefixDir");
		
		NoticeFileData data = new NoticeFileData();

		try {
			
			Config conf = WebToolKit.getConfig("pmws_conf");
			
			String tempPath = conf.get("FU.DIR.TMPPATH");
			String baseTempPath = tempPath;
			// The raw prefixDir is appended here and only checked after it is resolved below.
			if ( prefixDir != null ) tempPath += File.separator +prefixDir;
			
			File tmpDir = new File(tempPath);
			// A prefix such as "../etc" resolves outside the base and aborts with an IOException;
			// an empty or "." prefix resolves to the base itself and is allowed.
			if ( prefixDir != null && !isWithin(new File(baseTempPath), tmpDir) )
				throw new IOException("Invalid attachment directory.");
			// The mkdirs result is not checked; a failure shows up later when the upload is
			// written.
			if ( !tmpDir.exists() ) tmpDir.mkdirs();

			// remove temporary files older than 100 minutes
			File[] garbage = tmpDir.listFiles();
			long last;

		    if (garbage != null && garbage.length > 0) {
		      for (int i = 0; i < garbage.length; i++) {
		        last = garbage[i].lastModified();
		        // 6,000,000 ms is 100 minutes; only files are removed, subdirectories of other
		        // prefixes stay.
		        if ( garbage[i].isFile() && System.currentTimeMillis() - last >= 6000000L ) 
		        	garbage[i].delete();
		      }
		    }
			
			// The canonical form is both the upload target and the path stored in the result data.
			tempPath = tmpDir.getCanonicalPath();
			
			// A missing or empty FU.POSTSIZE becomes 0; a non-numeric value throws
			// NumberFormatException, which the general catch reports as a failed attachment.
			int maxPostSize = Integer.parseInt(conf.get("FU.POSTSIZE") != null && !"".equals(conf.get("FU.POSTSIZE")) ?
									conf.get("FU.POSTSIZE") : "0") ;
			String encoding = conf.get("FU.ENCODING");
			
			helper = new MultipartRequestHelper(tempPath, maxPostSize, encoding);
			
			HashMap param = (HashMap)helper.getParameterMap(hsRequest);
			
			MultipartRequest multiPart = helper.getMultipartRequest();
			
			
			data.setFileNm(multiPart.getOriginalFileName("attachfile"));
			// fileExt receives the name the file was saved under, not an extension; it can differ
			// from the original name if the upload was renamed on save.
			data.setFileExt(multiPart.getFilesystemName("attachfile"));
			data.setFilePath(tempPath);
			
			String idx = multiPart.getParameter("data_idx");

			long idxNo = 0;
			
			// A missing or non-numeric data_idx leaves the index at 0.
			try { idxNo = Long.parseLong(idx); } catch ( Exception e ) { }
			
			data.setSeqNo(idxNo);
			
			nextPage = this.successPage;
			jspMsg.setType("SC000AFS");
			jspMsg.setMessage("File Attachment is successfully completed.");

		} catch ( IOException e ) {
			nextPage = this.errorPage;
			jspMsg.setType("SC000AFF");
			jspMsg.setMessage( e.getMessage() != null ? e.getMessage() : "File Attachment is failed.");

		} catch (Exception e) {

			e.printStackTrace();
			nextPage = this.errorPage;

			jspMsg.setType("SC000AFF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("File Attachment is failed.");
			
		}

		// Set on failure too, so the page may get partly filled data.
		hsRequest.setAttribute("ATTACH_FILE_DATA", data);
		hsRequest.setAttribute("MESSAGE", jspMsg);
		
		return new PageResponseSender(nextPage);
	}

	/**
	 * Unlike the check in the delete action, the base directory itself counts as within.
	 */
	private static boolean isWithin(File baseDir, File target) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		if ( targetPath.equals(basePath) ) return true;
		if ( !basePath.endsWith(File.separator) ) basePath += File.separator;
		return targetPath.startsWith(basePath);
	}

}
