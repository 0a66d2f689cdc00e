/*
 * Handles a new notice request inside one JDBC transaction: packs request parameters into notice,
 * paging and attachment-list beans, stamps the registering user from the request's authenticator,
 * inserts the notice, then moves each uploaded file that passes the checks from the upload temp
 * folder into a per-notice directory under the web docroot. Moved entries are rewritten in place
 * and the whole fileList is handed to insertAttach. Commit on success, rollback on any exception;
 * either way the paging bean and a JspMessage are set on the request and the success or error page
 * is returned.
 */
package com.evbenix.wmsp.pmws.sc.notice.action;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.helper.FileCmdAction;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.menu.data.MenuData;
import com.evbenix.wmsp.pmws.sc.notice.data.NoticeData;
import com.evbenix.wmsp.pmws.sc.notice.data.NoticeFileData;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;

/**
 * WMSP기본플랫폼 - 공지사항 등록 관련 액션 정의
 */
public class NoticeRegisterAction extends NoticeAction {

	public NoticeRegisterAction() { super(); }
	public NoticeRegisterAction(String commandCode) { super(commandCode); }
	public NoticeRegisterAction(String commandCode, String successPage) { super(commandCode, successPage); }
	public NoticeRegisterAction(String commandCode, String successPage, String errorPage) { super(commandCode, successPage, errorPage); }

	/**
	 * main function
	 * @return ResponseSender
	 * @throws Exception
     */
	@Override
	protected ResponseSender execute() throws Exception {

		//declare
		NoticeData paramData = new NoticeData();
		NoticeFileData fData = new NoticeFileData();
		PagingParameterData pagingData = new PagingParameterData();
		ArrayList fileList = new ArrayList();

		JspMessage jspMsg = new JspMessage();

		String nextPage = null;
		Connection conn = null;

		try {
			conn = WebToolKit.getConnection(this);
			// Auto-commit is disabled so the notice insert and attachment insert share one commit
			// or one rollback.
			conn.setAutoCommit(false);

			EntityDataPacker.pack(hsRequest, paramData);
			EntityDataPacker.pack(hsRequest, pagingData);
			// This overload fills fileList, whose entries the loop casts to NoticeFileData.
			EntityDataPacker.pack(hsRequest, fData, fileList);
			// If the authenticator attribute is absent, getUsrId throws and the request ends on
			// the error page.
			paramData.setRegUsrId(((com.evbenix.wmsp.pmws.sc.security.Authenticator) hsRequest.getAttribute("_WMSP_AUTHENTICATOR_")).getUsrId());

			// targetMenu가 존재하는 경우 메뉴코드로 변환함.
			if( paramData.getTargetMenu() != null){
				paramData.setTargetMenu(MenuData.getMenuCode(paramData.getTargetMenu()));
			}
						
			// insert main data: notice master table
			noticeManager.insert(conn, paramData);

			// move uploaded files to web server
			Config conf = WebToolKit.getConfig("pmws_conf");
			String destPath = conf.get("FU.DIR.SAVEPATH.SC_NOTICE");		 // path
			String docRootPath = conf.get("FU.DIR.WEB.DOCROOT");  // docroot
			// The separator appended to the canonical temp path keeps the startsWith test from
			// accepting a sibling folder sharing the same prefix.
			String tmpPath = new File(conf.get("FU.DIR.TMPPATH")).getCanonicalPath() + File.separator; // upload temp folder: the only source

			String fullDestPath = docRootPath + File.separator + destPath;
			File destDir = new File (fullDestPath);
			FileCmdAction cmd = FileCmdAction.getCmdAction();

			for(int i=0; i < fileList.size(); i++ ){
				NoticeFileData flData = (NoticeFileData)fileList.get(i);
				// Accepts an entry only with non-empty fileNm, filePath and fileExt and with
				// filePath/fileExt resolving under tmpPath; other entries are not moved and keep
				// their values.
				if(flData != null && flData.getFileNm() != null && !flData.getFileNm().equals("")
					 && flData.getFilePath() != null && !flData.getFilePath().equals("") 
					 && flData.getFileExt() != null && !flData.getFileExt().equals("")
					 && new File(flData.getFilePath(), flData.getFileExt()).getCanonicalPath().startsWith(tmpPath)) {

					// build destination directory
					String srcPath = flData.getFilePath();
					// fileExt carries the temp file's name; it is captured here because it is
					// cleared before the move.
					String srcFileName = flData.getFileExt();

					File destFile = new File(destDir, paramData.getSeqNo()+"");
					// seqNo is read after noticeManager.insert; the path becomes
					// <docroot>/<savepath>/<seqNo>/<8-char uniqueDir name>.
					destFile = new File(destFile, uniqueDir(8));

					// strip docRootPath ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
					String destFilePath = destFile.getAbsolutePath();
					int pos = destFilePath.indexOf(docRootPath);
					if(pos >= 0){
						// Keeps only the part after docroot: /srv/doc/nt/7/0XY12AB becomes
						// /nt/7/0XY12AB when docroot is /srv/doc.
						flData.setFilePath(destFilePath.substring(pos + docRootPath.length()));
					}else{
						flData.setFilePath(destFilePath);
					}
					// After the move the entry records the directory in filePath and the file name
					// in fileNm.
					flData.setFileExt(null);

					// now move
					destFile = fileIn(destFile, flData.getFileNm());
					destFilePath = destFile.getCanonicalPath();

					File srcFile = new File(srcPath, srcFileName);
					cmd.moveTo(srcFile, destFilePath, true, true);
				}
			}


			//insert attach data	
			  noticeManager.insertAttach(conn, paramData, fileList);

			conn.commit();

			// success
			nextPage = this.successPage;
			jspMsg.setType("SC0000RS");
			jspMsg.setNextUrl("#/config/nt/Search");
			jspMsg.setMessage("User registration is successfully completed.");
		} catch (Exception e) {
			if(conn != null){
				conn.rollback();
			}

			// failed
			e.printStackTrace();
			nextPage = this.errorPage;
			jspMsg.setType("SC0000RF");
			jspMsg.setThrowable(e);
			jspMsg.setMessage("User registration is failed.");
		} finally {

			try{
				// Errors while closing are ignored to keep the result already chosen.
				if(conn != null) conn.close();
			}catch(Exception e2){}
		}

		hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
		hsRequest.setAttribute("MESSAGE", jspMsg);
		return new PageResponseSender(nextPage);
	}

	/**
	 * Joins name to dir and throws IOException unless the canonical result starts with dir's
	 * canonical path and a separator, for example rejecting ../../etc.
	 */
	private static File fileIn(File dir, String name) throws IOException {
		File file = new File(dir, name);
		String base = dir.getCanonicalPath() + File.separator;
		if (!file.getCanonicalPath().startsWith(base)) {
			throw new IOException("Invalid file name: " + name);
		}
		return file;
	}

	/**
	 * 첨부파일 디렉토리명 생성: 현재시각(밀리초)을 기반으로 생성
	 * @param len number of digit
	 * @return String : len자리 값(숫자와 영문 대문자로 구성됨, 앞자리는 '0'으로 채움)
	 */
	private String uniqueDir(int len){
		String result = null;
		int digit = 0;
		String digitStr = "";
		String currentMillis = System.currentTimeMillis()+"";
		int curLen = currentMillis.length();
		// Chunks are two digits, rounded up, from the millisecond count; len below that count
		// leaves a negative start index.
		int multiple = (curLen/2) + ((curLen%2==0) ? 0 : 1);
		byte[] res = new byte[len];
		int pos = 1;
		for (int i = len-multiple; i<len; i++){
			if((pos*2) > curLen){
				// An odd-length count leaves a one-digit final chunk.
				digitStr = currentMillis.substring((2*(pos-1)));
			}else{
				digitStr = currentMillis.substring((2*(pos-1)), (2*pos));
			}
			digit = Integer.parseInt(digitStr);
			// A chunk n becomes n%41+49, range 49..89, and 58..64 are replaced by 48: chunk 40
			// gives 89, chunk 10 gives 59 then 48.
			digit = (digit%41)+49;
			if(digit > 57 && digit < 65){
				digit = 48;
			}
			res[i] = (byte) digit;
			pos++;
		}
		for (int i = 0; i< len-multiple; i++){
			// Leading positions not filled from the clock are set to 48.
			res[i] = 48;
		}
		result = new String(res);
		return result;
	}
}
