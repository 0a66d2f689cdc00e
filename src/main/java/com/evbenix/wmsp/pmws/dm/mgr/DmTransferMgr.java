/*
 * Copies a set of source files into a staging directory and pushes them by FTP to each configured
 * publish server, or resends files kept from an earlier failed push. The three-string constructor
 * calls syncParam, which copies each file under a random subdirectory and picks the save-path
 * property prefix. run then walks server indices 1 to dm.publish.server.cnt, connecting, handing
 * the files to DmRemoteSender and quitting. On a failed connection each file is copied under
 * dm.move.fail.dir and a FAIL line records the values the retry constructor accepts.
 * fileListArray, randomDir, propSavePathName and ftp carry state between these steps, so run must
 * follow construction.
 */
package com.evbenix.wmsp.pmws.dm.mgr;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.dm.conf.DmContextImpl;
import com.evbenix.wmsp.pmws.dm.net.URLConnector;
import com.evbenix.wmsp.pmws.dm.rfc959.FTPClient;
import com.evbenix.wmsp.pmws.dm.rfc959.FTPConnectMode;
import com.evbenix.wmsp.pmws.dm.rfc959.FTPException;
import com.evbenix.wmsp.pmws.dm.rfc959.FTPTransferType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

public class DmTransferMgr extends DmContextImpl implements Runnable {

	/**
	 * Holds a property name prefix, not a path: the first pass appends the server index before
	 * DmRemoteSender reads it, while a retry receives it already suffixed from the FAIL line.
	 */
	String propSavePathName = null;// Property 상에서 읽은 SAVEPATH+SEQ값
	String fileRootPath = null; // File SourceRoot 디렉토리
	String actor = null; // SMS,MMS,WMS,MDM,PROF,SEND,RCV ...
	/**
	 * Files to send: staged copies under the random directory in staging mode, or copies under the
	 * fail directory in retry mode.
	 */
	String[] fileListArray = null; // FULL패스명의 파일 목록
	/**
	 * After run this equals the result of the last server tried, or of the single resend on a
	 * retry.
	 */
	boolean retBool = false; // 전송여부 Return flag
	/**
	 * Base directory that staged or failed files sit under; paths in fileListArray are cut after
	 * it and its slash to get their relative part.
	 */
	String randomDir = null; // Background Task를 위한 임시디렉토리명
	/**
	 * Set by createRandom to dm.log.logRandomDir plus the random subdirectory.
	 */
	String randomDirName = null;
	String[] tmpFileListArray = null; // 임시List Array
	String urlCallResult = ""; // URL-Call 결과값
	String remoteIp = null;
	String remotePort = null;
	String userId = null;
	String userPass = null;
	String localFilePath = null;
	/**
	 * Selects the retry branches in run and tags log lines with "RETRY".
	 */
	boolean isRetry = false; // 재전송


	/**
	 * Replaced by each connectFtp call and closed by closeFtp, so only one server is connected at
	 * a time.
	 */
	FTPClient ftp;


	/**
	 * 기본 Constructor입니다.
	 */
	public DmTransferMgr() throws Exception {
	}

	/**
	 * File Copy (Random Directory) 파일리스트를 생성합니다.
	 * 
	 * @param tmpFileListArray_
	 *            고정길이의 파일 list
	 * @param fileRootPath_
	 *            File SourceRoot 디렉토리
	 * @param actor_
	 *            Send,Rcv.., SMS,MMS,WMS,MDM,PROF,SEND,RCV ...
	 */
	public DmTransferMgr(String tmpFileListArray_, String fileRootPath_,

	String actor_) throws Exception {
		tmpFileListArray = tmpFileListArray_.split(",");
		actor = actor_;
		fileRootPath = fileRootPath_;
		// syncParam reads tmpFileListArray and fileRootPath, so both must be set first; it stages
		// the files and fills fileListArray, randomDir and propSavePathName.
		syncParam();
		isRetry = false;
	}

	/**
	 * Random Directory를 사용하지 않을시의 Constructor입니다.
	 * 
	 * @param fullFileLists_
	 *            FULL패스명의 파일 list
	 * @param propSavePathName_
	 *            Property 상에서 읽은 SAVEPATH+SEQ값
	 * @param actor_
	 *            Send,Rcv.., SMS,MMS,WMS,MDM,PROF,SEND,RCV ...
	 */
	public DmTransferMgr(String fullFileLists_, String propSavePathName_,
			String actor_, String randomDir_) throws Exception {
		// Files are taken as already staged: no copy is made, and a null propSavePathName falls
		// back to the default in sendRemote.
		fileListArray = fullFileLists_.split(",");
		actor = actor_;
		propSavePathName = propSavePathName_;
		randomDir = randomDir_;
		isRetry = false;
	}

	// 실패시 Retry 처리시 호출
	public DmTransferMgr(String remoteIp_, String remotePort_, String userId_,
			String userPass_, String propSavePathname_, String localFilePath_,
			String actor_, String fileRootPath_) throws Exception {
		remoteIp = remoteIp_;
		remotePort = remotePort_;
		userId = userId_;
		userPass = userPass_;
		// FAIL lines carry no password: it is the one of the publish server with this ip, port
		// and user id.
		for ( int i = 1; i <= getPropInt ( "dm.publish.server.cnt" ); i++ ) {
			// If several configured servers match, the last one's password is used; if none match,
			// the passed value stays.
			if ( remoteIp.equals ( getPropString ( "dm.publish.server.ip" + i ) ) && remotePort.equals ( getPropString ( "dm.publish.server.port" + i ) )
					&& userId.equals ( getPropString ( "dm.publish.server.userid" + i ) ) )
				userPass = getPropString ( "dm.publish.server.userpass" + i );
		}
		propSavePathName = propSavePathname_;
		localFilePath = localFilePath_;
		// Each comma-separated path in localFilePath becomes one entry.
		fileListArray = localFilePath.split(",");
		actor = actor_;
		fileRootPath = fileRootPath_;
		// Makes the fail directory the base for path cutting in cleanup and URL calls.
		randomDir = getPropString ( "dm.move.fail.dir" );
		isRetry = true;
	}

	/**
	 * File Copy (FTP)로 전송시킵니다.
	 */
	public void run() {
		
		logWriter(new StringBuilder("[DmTransferMgr] Demon processor Call->" ).append(randomDir).
		append( ", (" ).append(fileListArray.length).append(")").toString(),

		isRetry ? "RETRY" : null);
		String command = "";
		String output = "";
		retBool = true;
		boolean isConnected = true;
		boolean tmpRetBool = true;

		if (!isRetry) {
			// Indices are 1-based to match the numbered properties; an exception on one server is
			// logged and the loop moves on, with tmpRetBool reset so only the last server's result
			// survives.
			for ( int i = 1; i <= getPropInt ( "dm.publish.server.cnt" ); i++ ) {
				isConnected = true; // FTP 접속룰 체크
				tmpRetBool = true;
				try {
					// A failed connect has already copied the files to the fail directory and
					// written FAIL lines; sendRemote then returns false and closeFtp does nothing.
					isConnected = connectFtp ( i, isConnected );
					tmpRetBool = sendRemote ( i, isConnected, tmpRetBool );
					closeFtp ( isConnected );
				} catch (Exception e) {
					logWriter ( new StringBuilder( "[DmTransferMgr] M:run() EXC : " ).append(e).toString(),
			isRetry ? "RETRY" : null);
				}
			}
		} else { // 재전송 호출시

			// stays false when the send throws, so the fail copy is kept for the FAIL line it wrote
			tmpRetBool = false;
			try {
				isConnected = connectFtp ( isConnected );
				tmpRetBool = sendRemote ( isConnected, tmpRetBool );
				closeFtp ( isConnected );
			} catch (Exception e) {
				logWriter(new StringBuilder( "[DmTransferMgr] M:run() EXC : " ).append(e).toString(),
				isRetry ? "RETRY" : null);
			}

		}

		// Example: server 1 succeeds and server 2 fails gives false; server 1 fails and server 2
		// succeeds gives true.
		if (tmpRetBool && retBool) {
			retBool = true;
		} else
			retBool = false;

		 if(isRetry && retBool){ // 재전송 일 경우 Fail파일 모두 삭제
			 String tmpLocalDir = ""; // localFilePath - fileRootPath
			 for ( int fileIndex = 0; fileIndex < fileListArray.length; fileIndex++ ) {
			 // Cuts after the fail directory and its slash, e.g. fail dir /fail and file
			 // /fail/123/a/b.txt give 123/a/b.txt, whose parents are then removed if empty.
			 tmpLocalDir = fileListArray[fileIndex].substring(fileListArray[fileIndex].indexOf
					 ( getPropString ( "dm.move.fail.dir" ) )+ getPropString("dm.move.fail.dir" ).length() + 1 );
			 File tmpFile = new File( fileListArray[fileIndex] );
			 if ( tmpFile.exists() ) {
			 tmpFile.delete();
			 }
			 deleteRandomDir(tmpLocalDir,
			 getPropString ( "dm.move.fail.dir" ) ); // 이하 no dir이면 리턴됨
			 }
			 // Retries stop here because the staging cleanup below does not apply to them.
			 return ;
		 }
		 // Staged copies are removed even if some servers failed, because those servers already
		 // got their own copies under the fail directory.
		 if ( ! isRetry ) { // 정상 전송 후 임시 디렉토리 삭제
			deleteRandomDir ( );
		}
	}

	// 소스 재정리 1 - 결과값에 따른 finally FTP 연결 종료
	private void closeFtp(boolean isConnected) throws Exception {
		// A quit failure is wrapped in WMSPException with code DM000SCE and reaches run's catch,
		// which logs it.
		if (isConnected) {
			try {
				ftp.quit();
				logWriter(
						"[DmTransferMgr] Trans-Info >> Connection Closed OK",
						isRetry ? "RETRY" : null);
			} catch (Exception e) {
				throw new WMSPException("DM000SCE", e);
			}

		}
	}

	// 소스 재정리 2 - 정상적으로 Remote Server connection success 한 경우
	private boolean sendRemote(int i, boolean isConnected, boolean tmpRetBool)
			throws Exception {
		if (isConnected) {
			// The fallback is stored in the field, and the index is still appended, so the key
			// read becomes the default name followed by i.
			if (propSavePathName == null) {
				propSavePathName = "dm.publish.server.savepath.default";
			}
			// Connection values for server i are read again from the numbered properties and
			// passed with the open client.
			tmpRetBool = new DmRemoteSender ().send(ftp, randomDir,
					new StringBuilder ( propSavePathName ).append ( Integer
							.toString ( i ) ).toString (),
							fileListArray, fileListArray.length, this,
							getPropString( new StringBuilder ( "dm.publish.server.ip" )
							.append ( Integer.toString ( i ) ).toString () ),
							getPropString( new StringBuilder ( "dm.publish.server.port" )
							.append ( Integer.toString ( i ) ).toString () ),
							getPropString( new StringBuilder ( "dm.publish.server.userid" )
							.append ( Integer.toString ( i ) ).toString () ),
					getPropString( new StringBuilder ( "dm.publish.server.userpass" )
					.append ( Integer.toString ( i ) ).toString () ),

					fileRootPath, actor );

		} else
			tmpRetBool = false;
		return tmpRetBool;
	}

	// 재전송 호출시
	private boolean sendRemote(boolean isConnected, boolean tmpRetBool)
			throws Exception {
		if (isConnected) {
			// A retry uses the connection values that were stored from the FAIL log fields; the
			// password is the matching server property's (see the retry constructor).
			tmpRetBool = new DmRemoteSender().send(ftp,
					getPropString("dm.move.fail.dir"), propSavePathName,
					fileListArray, fileListArray.length, this, remoteIp,
					remotePort, userId, userPass, fileRootPath, actor);

		} else
			tmpRetBool = false;
		return tmpRetBool;
	}

	// 소스 재정리 3 - FTP 접속/접속관련 값 controling/FAIL log string 작성
	private boolean connectFtp(int i, boolean isConnected) {
		try {

			// Any failure in construction, login or mode setting lands in the catch, which handles
			// every such case alike.
			ftp = new FTPClient ( getPropString( new StringBuilder ( "dm.publish.server.ip" )
			.append ( Integer.toString ( i ) ).toString () ),
			getPropInt( new StringBuilder ( "dm.publish.server.port" )
			.append ( Integer.toString ( i ) ).toString () ) );
			ftp.setTimeout ( 1000 * 60 ); // 1 min
			ftp.debugResponses ( false );

			ftp.login ( getPropString( new StringBuilder ( "dm.publish.server.userid" )
			.append ( Integer.toString ( i ) ).toString () ),
			getPropString( new StringBuilder ( "dm.publish.server.userpass" )
			.append ( Integer.toString ( i ) ).toString () ) );
			ftp.setType ( FTPTransferType.BINARY );
			ftp.setConnectMode ( FTPConnectMode.ACTIVE );

			logWriter(new StringBuilder(
					"[DmTransferMgr] Trans-Info >> Access IP : ").append(getPropString(new StringBuilder("dm.publish.server.ip")
							.append(Integer.toString(i)).toString())).
							append( ", Port : ").append(getPropInt(new StringBuilder("dm.publish.server.port")
							.append(Integer.toString(i)).toString())).toString());
			logWriter("[DmTransferMgr] Trans-Info >> Connection OK (Binary/Active mode : ON)");
		}

		catch (Exception connectError) {
			// Callers read this false to skip the send and the quit.
			isConnected = false;
			logWriter(new StringBuilder("[DmTransferMgr] Trans-Info >> Connection Fail -> AccessIP:").append(getPropString("dm.publish.server.ip" + Integer.toString ( i )
							)).append(", Port:").append(getPropInt("dm.publish.server.port" + Integer.toString ( i )
							)).append(", Caution:").append(connectError).toString());


			// For each file a fail copy is made and one FAIL line written; USER_PASSWD stays empty
			// and PROP_SAVE_PATHNAME gets the index, e.g. prefix P and server 2 give P2.
			for (int k = 0; k < fileListArray.length; k++) {
				String destFullPath = "";
				// 실패 paramstring 을 별도로 작성함
				destFullPath= moveSource(k, destFullPath);
				logWriter(
								new StringBuilder( "REMOTE_IP:=:")
								.append( getPropString("dm.publish.server.ip"
								+ Integer.toString ( i )) )
								.append( ",REMOTE_PORT:=:")
								.append( getPropString ( "dm.publish.server.port" + Integer.toString ( i )) )
								.append( ",USER_ID:=:")
								.append( getPropString ( "dm.publish.server.userid" + Integer.toString ( i ) ) )
								.append( ",USER_PASSWD:=:")
								.append( ",PROP_SAVE_PATHNAME:=:")
								.append( propSavePathName).append ( Integer.toString ( i ) )
								.append( ",FILEPATH:=:")
								.append( destFullPath )
								.append( ",ACTOR:=:")
								.append( actor == null ? "" : actor )
								.append( ",SRC_ROOT_PATH:=:")
								.append( fileRootPath == null ? "" : fileRootPath ).toString(),

						"FAIL");
			}
			// Reports the failure with flag N; only PM and SOURCE actors do anything.
			urlCallForModule ( i, "N" );
		}
		return isConnected;
	}

	// 재전송 - FTP 접속/접속관련 값 controling/FAIL log string 작성
	private boolean connectFtp(boolean isConnected) {
		try {
			// A non-numeric port makes parseInt throw, which is handled like any connection
			// failure.
			ftp = new FTPClient ( remoteIp, Integer.parseInt ( remotePort ) );
			ftp.setTimeout ( 1000 * 60 ); // 1 min
			ftp.debugResponses ( false );
			ftp.login ( userId, userPass );
			ftp.setType ( FTPTransferType.BINARY );
			ftp.setConnectMode ( FTPConnectMode.ACTIVE );
			logWriter(new StringBuilder(
					"[DmTransferMgr] Trans-Info >> Access IP : ").append(remoteIp).append(
					", Port : ").append(remotePort).toString(),
					"RETRY");
			logWriter(
					"[DmTransferMgr] Trans-Info >> Connection OK (Binary/Active mode : ON)",
					"RETRY");
		} catch (Exception connectError) {
			isConnected = false;
			logWriter(
					new StringBuilder("[DmTransferMgr] Trans-Info >> Connection Fail -> AccessIP:").append(remoteIp).append(
							", Port:").append(remotePort).append(
							", Caution:").append(connectError).toString(),
					"RETRY");
			for (int k = 0; k < fileListArray.length; k++) {
				String destFullPath = "";
				// 실패 paramstring 을 별도로 작성함
				destFullPath= moveSource(k, destFullPath);

				// Unlike the first-pass line, PROP_SAVE_PATHNAME is written as stored, since it
				// already carries its server index.
				logWriter(
						new StringBuilder( "REMOTE_IP:=:").append( remoteIp).append( ",REMOTE_PORT:=:").append( remotePort)
				         .append( ",USER_ID:=:").append( userId).append( ",USER_PASSWD:=:")
						 .append( ",PROP_SAVE_PATHNAME:=:").append( propSavePathName)
						 .append( ",FILEPATH:=:").append( destFullPath)
						 .append( ",ACTOR:=:").append( actor == null ? "" : actor)
						 .append( ",SRC_ROOT_PATH:=:").append( fileRootPath == null ? "" : fileRootPath).toString(),

						"FAIL");
			}
			urlCallForModule ( "N" );
		}
		return isConnected;

	}

	
	// 전송 실패 Source File 이동 (백업 디렉토리)
	private String moveSource(int k, String destFullPath) {
		// Keeps the path relative to randomDir: with randomDir /tmp/r and file
		// /tmp/r/1234567/a/b.txt the target is the fail dir plus /1234567/a/b.txt; the substring
		// expects the path to start with randomDir.
		if (fileListArray[k].indexOf(randomDir) >= 0) { // 서버의 Keyword가 정상일 경우 backup Dir에 Copy
			destFullPath = new StringBuilder( getPropString ( "dm.move.fail.dir" )).append( "/").append( fileListArray[k].substring(randomDir.length() + 1)).toString();
			createDir ( destFullPath );
		}
		Process process = null;
		// Used only for the log text.
		String cmd = new StringBuilder( "cp ").append( fileListArray[k]).append( " ").append( destFullPath).toString();
		try {

			// The argument array bypasses shell parsing, and "--" keeps a name starting with a
			// dash from being read as an option.
			process = Runtime.getRuntime().exec(new String[] { "cp", "--", fileListArray[k], destFullPath });
			// Blocks until the copy ends, so the returned path exists when the caller writes it
			// into the FAIL line.
			process.waitFor();
			logWriter(
					new StringBuilder( "[DmTransferMgr] COMMAND(Because of Connection Failure) : MOVE SOURCE --> ").append( cmd).toString());

		} catch (Exception moveError) {
			logWriter(
					new StringBuilder( "[DmTransferMgr] COMMAND(Because of Connection Failure) : MOVE FAIL!! --> ").append( cmd).toString());
		}
		finally{
			if (process != null) {
				process.destroy();
			}
	    }
		return destFullPath;
	}

	// 파일 경로의 상위 디렉토리를 생성하는 메소드
	private static void createDir(String fullPath) {

		// Cuts at the last slash to get the parent; the path must contain a slash, or substring
		// throws.
		String saveFullPath = fullPath.substring(0, fullPath.lastIndexOf("/"));

		File tmpFile = new File(saveFullPath);
		if (!tmpFile.exists()) {
			tmpFile.mkdirs(); // 폴더 생성
		}
	}

	// Background Task(randomDir) 삭제 - 정상적인 경우 파일 Delete호출부
	private void deleteRandomDir() {

		String localSubDir = "";

		for (int i = 0; i < fileListArray.length; i++) {
			// Blank entries, such as one left by a failed createRandom, are skipped.
			if (fileListArray[i] != null
					&& !"".equals(fileListArray[i])
					&& !"".equals(new String(fileListArray[i].trim()))) {

				/** 서버의 파일 삭제 **/
				localSubDir = fileListArray[i].substring(fileListArray[i]
						.indexOf(randomDir)
						+ randomDir.length() + 1);

				File tmpFile = new File(new StringBuilder( randomDir).append( "/").append( localSubDir).toString());
				if (tmpFile.exists()) {
					tmpFile.delete();
				}
				// Removes the parents of the deleted file that are now empty.
				deleteRandomDir(localSubDir, randomDir); // 상위의 디렉토리를 삭제(파일이
															// 없으면)
			}
		}

	}

	// Recursive 하게 Background Task(randomDir) 파일 삭제
	protected void deleteRandomDir(
		String localSubDir,
		String randomDir_) {
		// Walks up one level per call: base /b and sub 123/a/x.txt delete /b/123/a, recurse with
		// 123/a, delete /b/123, then stop at 123 with no slash. File.delete only removes empty
		// directories, so busy ones stay; the base is never deleted.
		if (localSubDir.lastIndexOf("/") > 0) {
			localSubDir = new StringBuilder( randomDir_).append( "/").append( localSubDir).toString();
			localSubDir = localSubDir.substring(0, localSubDir.lastIndexOf("/"));
			File tmpFile = new File(localSubDir);
			if (tmpFile.exists()) {
				tmpFile.delete();
			}

			localSubDir = localSubDir.substring(localSubDir.indexOf(randomDir_)
					+ randomDir_.length() + 1);

			deleteRandomDir( localSubDir, randomDir_);

		}
	}

	// 파일 전송에 필요한 Property Name 정의
	private String getPropSavePathName(String fullFileLists_) {
		// The last key of dm.publish.map.data found past the first character of the list wins;
		// none found or an empty value gives the default key.
		String propSavePathName_ = null;
		String[] tmpMapData = getPropString ( "dm.publish.map.data" )
				.split( "," );
		for ( int i = 0; i < tmpMapData.length; i++ ) {
			if ( fullFileLists_
					.indexOf ( tmpMapData[i] ) > 0 ) {
				propSavePathName_ = getPropString ( new StringBuilder ( "dm.publish.map." )
						.append ( tmpMapData[i] ).toString () );

			}
		}
		if ( propSavePathName_ == null || "".equals ( propSavePathName_ ) )
			propSavePathName_ = "dm.publish.server.savepath.default";
		return propSavePathName_;
	}

	/**
	 * file copy에 필요한 변수를 초기화합니다. (tmpFileListArray, fileRootPath, actor)
	 * 
	 */
	public void syncParam() {

		// Seven characters of the string form of a random long name the per-task subdirectory.
		String randomdir = Double.toString ( new Random ().nextLong () )
				.substring( 3, 10 );

		String retData = "";
		int totFileCnt = 0;

		for ( int i = 0; i < tmpFileListArray.length; i++ ) {
			File inFile = new File ( tmpFileListArray[i] );
			String tmpRandomFullName = createRandom ( inFile
					.getAbsolutePath(), randomdir );

			// Joins staged paths with commas, split back into fileListArray below; a failed copy
			// contributes an empty entry.
			retData = new StringBuilder ( retData ).append  (
					totFileCnt == 0 ? tmpRandomFullName
							: new StringBuilder( ",").append( tmpRandomFullName).toString()).toString();

			totFileCnt++;
		}

		fileListArray = retData.split( "," );
		// Only the base; each staged path includes the random subdirectory after it.
		randomDir = getPropString ( "dm.log.logRandomDir" );

		String[] tmpMapData = getPropString( "dm.publish.map.data"
				).split  ( "," );

		// The last key found anywhere in fileRootPath wins; its dm.publish.map value becomes the
		// save-path prefix.
		for ( int i = 0; i < tmpMapData.length; i++ ) {
			if ( fileRootPath.indexOf ( tmpMapData[i] ) >= 0 ) {
				propSavePathName = getPropString ( new StringBuilder ( "dm.publish.map." )
						.append ( tmpMapData[i] ).toString () );
			}
		}
		if ( propSavePathName == null || "".equals ( propSavePathName ) )
			propSavePathName = "dm.publish.server.savepath.default";
	}

	/**
	 * files가 string 배열로 이루어져 있을 시 randomdir명으로 임시 로컬 디렉토리를 만듭니다.<BR>
	 * randomdir명으로 해당위치에 file을 복사하고 이에 대한 경로와 file명을 반환합니다.
	 * 
	 * @param originFullFileName
	 *            '/'가 들어간 filename
	 * @param randomdir
	 *            임시 로컬 디랙토리명
	 */

	protected String createRandom(String originFullFileName, String randomdir) {
		Process process = null;
		String cmd = null;
		String retRandomFullFilePath = "";

		try {
			String tmpSubstr = "";
			randomDirName = new StringBuilder( getPropString ( "dm.log.logRandomDir" )).append( "/").append( randomdir).toString();
			File randomDir = new File(randomDirName);
			// mkdir creates only the last level, so dm.log.logRandomDir must already exist.
			if ( ! randomDir.isDirectory () )
				randomDir.mkdir ();

			String srchDirName = fileRootPath;

			if ( originFullFileName.indexOf ( srchDirName ) >= 0 )
				tmpSubstr = originFullFileName.substring(originFullFileName
						.indexOf( srchDirName)
						+ srchDirName.length() + 1);

			retRandomFullFilePath = new StringBuilder( randomDirName).append( "/").append( tmpSubstr).toString();
			File destFile = new File( retRandomFullFilePath );

			// 모두 파일이 아닐 경우 디렉토리 생성
			if ( ! destFile.isFile () && ! destFile.isDirectory () )
				generateDir ( destFile.getAbsolutePath(), "/" );

			cmd = new StringBuilder( "/usr/bin/cp ").append( originFullFileName).append( " ").append( destFile.getAbsolutePath()).toString();
			process = Runtime.getRuntime ().exec ( new String[] { "/usr/bin/cp", "--", originFullFileName, destFile.getAbsolutePath() } );
			process.waitFor ();

		} catch ( Exception e ) {
			logWriter( new StringBuilder(
							"[DmTask] M:createRandom() EXC : ").append( e).toString() );

			// An empty path tells syncParam this file was not staged.
			retRandomFullFilePath = "";
		}
		return retRandomFullFilePath;

	}

	// 디렉토리를 생성하면서 파일의 위치를 가지고 오는 메소드
	protected void generateDir(String fullPath, String currPath) {
		// One level per call: fullPath /r/a/b.txt with currPath "/" makes /r, then /r/a, and stops
		// at b.txt with no slash after it. An existing directory just makes mkdir return false; a
		// regular file at a level stops the walk.
		if ( fullPath.indexOf ( "/" ) >= 0 ) {
			String tmpDivPath1 = "";
			if ( currPath.length() > 1 )
				tmpDivPath1 = fullPath.substring( currPath.length() + 1 );

			else
				tmpDivPath1 = fullPath.substring( currPath.length() );

			if ( tmpDivPath1.indexOf ( "/" ) > 0 ) {
				String tmpDivPath2 = tmpDivPath1.substring ( 0, tmpDivPath1
						.indexOf( "/") );
				File tmpFile = new File(new StringBuilder(
						currPath).append("/").append(tmpDivPath2).toString());

				if ( ! tmpFile.isFile () ) {
					tmpFile.mkdir ();
					generateDir( fullPath, tmpFile.getAbsolutePath());
				}
			}
		}
	}

	// 파일복사 재정리 2
	public boolean fileCopy(String srcFilePath, String destFilePath)
			throws Exception {
		boolean isBool = false;
		File file = null;
		InputStream in = null;
		OutputStream outs = null;

		try {
			// The parent is created first; destFilePath must contain a slash.
			File tmpDestDir = new File(
					destFilePath.substring(0, destFilePath.lastIndexOf("/")));
			if (!tmpDestDir.exists() || !tmpDestDir.isDirectory()) {
				tmpDestDir.mkdirs();
			}
			file = new File(srcFilePath);
			in = new FileInputStream(file);

			tmpDestDir = new File(
					destFilePath.substring(0, destFilePath.lastIndexOf("/")));

			outs = new FileOutputStream(destFilePath);

			// The buffer holds the whole file, so memory grows with file size; an empty file gives
			// a zero-length buffer, read returns 0 and nothing is written.
			byte[] buffer = new byte[(int) file.length()];
			int leng = 0;

			while ((leng = in.read(buffer)) > 0) {
				outs.write(buffer, 0, leng);
			}
			isBool = true;
			return isBool;

		} catch (Exception e) {
			logWriter ( new StringBuilder ( "[DmTransferMgr] M:fileCopy() EXC : " )
					.append ( e ).toString () );
			// After logging, the exception reaches the caller; both streams are closed in finally
			// with close errors ignored.
			throw e;

		} finally {
			if ( in != null ) {
				try {
					in.close();
				} catch ( Exception ex ) {
				}
			}
			if ( outs != null ) {
				try {
					outs.close();
				} catch ( Exception ex ) { }
			}
		}
	}

	// FTP 접속
	public boolean connectFtp(String ip, String port, String userid,
			String userpass) {
		// Takes explicit values; unlike the private variants it writes no FAIL lines and makes no
		// URL call, returning false on failure.
		try {

			ftp = new FTPClient ( ip, Integer.parseInt ( port ) );
			ftp.setTimeout ( 1000 * 60 ); // 1 min
			ftp.debugResponses ( false );
			ftp.login ( userid, userpass );
			ftp.setType ( FTPTransferType.BINARY );
			ftp.setConnectMode ( FTPConnectMode.ACTIVE );
			logWriter ( new StringBuilder ( "[DmTransferMgr] Trans-Info >> Access IP : " )
					.append ( ip ).append ( ", Port : " ).append ( port )
					.toString () );
			logWriter ( "[DmTransferMgr] Trans-Info >> Connection OK (Binary/Active mode : ON)" );

		} catch ( Exception connectError ) {

			logWriter ( new StringBuilder ( "[DmTransferMgr] Trans-Info >> Connection Fail -> AccessIP:" )
					.append ( ip ).append ( ", Port:" ).append ( port ).append (
							", Caution:" ).append ( connectError ).toString () );
			return false;
		}
		return true;
	}

	// FTP 접속 종료
	public void closeFtp() throws IOException, FTPException {

		// Needs a prior successful connectFtp, since ftp stays null until one has built a client.
		ftp.quit();
		logWriter( "[DmTransferMgr] Trans-Info >> Connection Closed OK" );
	}

	// actor 값이 PM 또는 SOURCE 인 경우만 호출 (재전송시)
	private void urlCallForModule(String flag) {

		// Only PM and SOURCE actors notify, once per file.
		if ("PM".equals(actor) || "SOURCE".equals(actor)) {
			for (int n = 0; n < fileListArray.length; n++) {
				String key_id = "";
				String localSubDir = "";

				// The key is the file name without its extension, e.g. /fail/123/k1.xml gives k1;
				// a name without a dot makes substring throw.
				key_id = fileListArray[n]
						.substring(fileListArray[n].lastIndexOf("/") + 1);
				key_id = key_id.substring(0, key_id.lastIndexOf("."));

				if (fileListArray[n].indexOf("/") >= 0) {
					// Strips the fail dir and its slash, then the first segment:
					// /fail/123/a/k1.xml gives 123/a/k1.xml, then a/k1.xml, appended to
					// fileRootPath.
					localSubDir = fileListArray[n].substring(fileListArray[n]
							.indexOf(getPropString("dm.move.fail.dir"))
							+ getPropString("dm.move.fail.dir").length() + 1);
					if (localSubDir.indexOf("/") >= 0) {
						localSubDir = localSubDir.substring(localSubDir
								.indexOf("/") + 1);
					}
				}

				// Sends the stored retry connection values, including the password taken from the
				// matching property.
				urlCallResult = new URLConnector().getUrlConnection(actor,
						key_id, flag, fileRootPath,
						fileRootPath + "/" + localSubDir, remoteIp,
						remotePort, userId, userPass, this);

				logWriter("[DmTransferMgr.DmRemoteSender] URL-Call Result : "
						+ urlCallResult, isRetry ? "RETRY" : null);

				log("error",
						"[DmTransferMgr.DmRemoteSender] URL-Call Result Exception : "
								+ urlCallResult);
			}
		}
	}

	// actor 값이 PM 또는 SOURCE 인 경우만 호출
	private void urlCallForModule(int i, String flag) {

		if ("PM".equals(actor) || "SOURCE".equals(actor)) {
			for (int n = 0; n < fileListArray.length; n++) {
				String key_id = "";
				String localSubDir = "";

				key_id = fileListArray[n]
						.substring(fileListArray[n].lastIndexOf("/") + 1);
				key_id = key_id.substring(0, key_id.lastIndexOf("."));

				// Here two leading segments are removed, one more than in the retry variant.
				if (fileListArray[n].indexOf("/") >= 0) {
					localSubDir = fileListArray[n].substring(fileListArray[n]
							.indexOf(getPropString("dm.move.fail.dir"))
							+ getPropString("dm.move.fail.dir").length() + 1);
					if (localSubDir.indexOf("/") >= 0) {
						localSubDir = localSubDir.substring(localSubDir
								.indexOf("/") + 1);
						localSubDir = localSubDir.substring(localSubDir
								.indexOf("/") + 1);
					}
				}

				// Passes server i's values from the numbered properties.
				urlCallResult = new URLConnector().getUrlConnection(actor,
						key_id, flag, fileRootPath,
						fileRootPath + "/" + localSubDir, getPropString(
								"dm.publish.server.ip" + Integer.toString(i)

						), getPropString("dm.publish.server.port"
								+ Integer.toString(i) + "")

						, getPropString("dm.publish.server.userid"
								+ Integer.toString(i) + ""),
						getPropString("dm.publish.server.userpass"
								+ Integer.toString(i) + ""),

						this);

				logWriter("[DmTransferMgr.DmRemoteSender] URL-Call Result : "
						+ urlCallResult, isRetry ? "RETRY" : null);

				log("error",
						"[DmTransferMgr.DmRemoteSender] URL-Call Result Exception : "
								+ urlCallResult);

			}
		}
	}

}
