package com.evbenix.wmsp.pmws.cm.pp_batch.action;

import com.lanrenia.proxy.common.net.SFtpConnector;
import com.lanrenia.proxy.content.pp.action.PPCommandAction;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.cm.pp_batch.column.PPData;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.BatchConfirm;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.BatchMgrImpl;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.PropertyMgr;
import com.evbenix.wmsp.pmws.common.NewThumbnail;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.helper.FileCmdAction;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;
import java.util.Scanner;

/**
 * Keeps per-run state in instance fields, and doFileCheck's recursion shares those same fields
 * across every folder level.
 */
public class FileCheckerAction extends BatchMgrImpl{

	/**
	 * Statement text for insertXmlInfo(Connection, String, ...), rebuilt on each call; the list
	 * overload builds its own local buffer instead.
	 */
	private StringBuffer sql=null;
	
	/** 업로드 라벨명 */
	private String[] labelName = null;

	/**
	 * Label IDs from the LABEL_ID property, read in parallel with labelName, so both lists need
	 * the same order and labelID needs at least as many entries as labelName.
	 */
	private String[] labelID = null;

	/** FTP NAS명령실행*/
	private PPCommandAction cmdAction = null;
    
    /** 명령실행 결과 MAP. */
    private Properties result = null;
    
    /** 매니지먼트 루트 폴더. */
    private String mgmtRoot = null;
    
    /** 파일전송 루트 폴더. */
    private String ftpRoot = null;
    
    /**
     * Byte size of the largest JPG recorded so far in the folder being processed; reset to 0 at
     * each 'D' entry and compared strictly, so a later image of equal size does not replace the
     * earlier one.
     */
    private long imageSize;
    
    /**
     * Cover image move: [0] is the path under ftpRoot, [1] the matching path under mgmtRoot; both
     * stay null until a JPG with a readable size is seen.
     */
    private String[] imageMVCmd = null;
    /**
     * XML move in the same layout; [0] stays null when no XML move succeeded, which makes the
     * directory branch skip both the download and the image copy.
     */
    private String[] xmlMVCmd = null;
    
    boolean usedDir = true;
    
    /**
     * Cap on XML files handled per run, overwritten from cm_pp.limit_file_size in doFileChecker.
     */
    private int albumMaxCount = 1000;
    
    /**
     * Count of XML files handled so far; it is not reset in this class, so once it reaches
     * albumMaxCount every later doFileCheck call returns at its first entry, for all remaining
     * labels too.
     */
    private int albumCount = 0;

    /** BatchConfirm */
    public BatchConfirm confirm=null;
    
    /**
     * Helper whose moveTo is used by reprocessImage; inside doFileCheck a local StringBuffer named
     * cmd hides this field.
     */
    public FileCmdAction cmd;
    
    /**
     * SFTP host and credentials, filled from NAS_FTP_IP, NAS_USER and NAS_PWD before any
     * connection is opened.
     */
    private String NAS_FTP_IP = "";
	private String NAS_USER = "";
	private String NAS_PWD = "";
	
	/**
	 * Opened per label in doFileChecker and read by doFileCheck for XML downloads, so it must be
	 * open before doFileCheck runs.
	 */
	SFtpConnector ftpconn;
    
	public FileCheckerAction(){
		// Obtains the FileCmdAction through its static accessor; only reprocessImage uses it.
		cmd = FileCmdAction.getCmdAction();
	}

	/**
	 * <pre>
	 * 1. doFileChecker
	 * #Description : 파일체크 후 FTP_ROOT/payload_file -> MGMT_ROOT/payload_file
	 * 				  DB 데이터 입력
	 * </pre>
	 */
	public void doFileChecker(){
		
		Connection conn=null;
		PropertyMgr pm = new PropertyMgr();
		// A fresh PPCommandAction per run; every instance sendCommand call in doFileCheck, deldir
		// and the UMG helpers goes through it.
		cmdAction = new PPCommandAction();
		mgmtRoot = pm.getProp("MGMT.PATH");		
		ftpRoot =pm.getProp("FTP.PATH");
		String cnt = pm.getProp("cm_pp.limit_file_size");
		
		// Runs before the try block, so a non-numeric value throws NumberFormatException out of
		// the method; a missing key falls back to 1000 and spaces are trimmed, so ' 500 ' gives
		// 500.
		albumMaxCount = Integer.parseInt(cnt!=null?cnt.trim() : "1000");
		
		// Relative folder placed between ftpRoot and each label name, as in ftpRoot + dataPath +
		// labelName[i].
		String dataPath = pm.getProp("data_path"); 
		labelName = getLabelList(pm.getProp("LABEL_NAME"));
		labelID = getLabelList(pm.getProp("LABEL_ID"));
		
		log("INFO", "FILE_CHECK_START", 1);
		
		NAS_FTP_IP = pm.getProp("NAS_FTP_IP");
		NAS_USER = pm.getProp("NAS_USER");
		NAS_PWD = pm.getProp("NAS_PWD");

		try{		
			// One database connection serves every label and is closed in the finally block.
			conn=getConnection(this);
			
			// Labels are handled one after another; an exception for one label jumps to the catch
			// below and skips all labels after it.
			for(int i=0; i<labelName.length; i++){
				boolean docheck = false;				
				File rootDir = new File(ftpRoot + dataPath + labelName[i]);
				int labelId = Integer.parseInt(labelID[i]);

				//Sony 라벨만 complete.txt를 따로 체크해야 하므로 분기 처리함
				if(labelId==PPData.LABEL_SONY){
					//1. manifest 파일이 존재하는지 확인
					ArrayList fileList = PPCommandAction.getListFiles(rootDir.getAbsolutePath());
					// Scans every entry of the label root: complete.txt inside any entry sets
					// existComp, and the last entry whose name contains 'manifest' in any case
					// becomes maniFile.
					Iterator iter = fileList.iterator();
					String fNm = null;
					boolean existComp = false;
					String maniFile = null;
					
					while(iter.hasNext()){
						fNm = (String)iter.next();										
						// Entries carry a one-character type prefix, so substring(1) gives the
						// bare name; for the entry 'DORD1' this checks rootDir/ORD1/complete.txt.
						String c1 = rootDir + "/" + fNm.substring(1) + "/complete.txt";
						//2. complete.txt 가 있는지 확인한다.
						if(PPCommandAction.getExists(c1))
							existComp = true;
						
						if(fNm.toLowerCase().indexOf("manifest") > -1){
							maniFile = rootDir + "/" +fNm.substring(1);							
						}
					}
					
					// The label is processed only when both a completed order and a manifest
					// exist, and the delivery log is written before any file is moved.
					if(existComp && maniFile != null){
						docheck = true;						
						makeSonyDeliveryLog((new File(maniFile)).getAbsolutePath());
					}else{
						docheck = false;
					}		
				}else{
					docheck = true;
				}
				
				if(docheck){
					// The connection must be open before doFileCheck, whose directory branch
					// downloads XML files through the ftpconn field.
					ftpconn = new SFtpConnector(NAS_FTP_IP);
					ftpconn.setConnection(NAS_USER, NAS_PWD);
					ftpconn.setEncryption(0, 2, 0);
					ftpconn.open();
					// Always passes 'xml' as fileExt, which doFileCheck only hands on to its
					// recursive calls.
					doFileCheck(conn, rootDir, labelId, "xml");
					ftpconn.disconnect();
					
					// Other labels get their marker-only leftover folders removed here; LABEL_SONY
					// folders are removed inside doFileCheck once their order completes.
					if(labelId != PPData.LABEL_SONY)
						deldir(rootDir, labelId, "xml");	
				}
			}
			
			log("INFO", "FILE_CHECK_END", 1);
		}catch(Exception e){
			log("ERROR","FileChecker.doFileCheck",e.toString(), 1);
			new WMSPException("CMS000PP", e);
		}finally{
			// Covers the case where an exception left the current label's connection open.
			if(ftpconn != null)
				ftpconn.disconnect();
			
			if(conn!=null) try { conn.close(); } catch( SQLException sqle ) { new WMSPException("DB0000CE", sqle); } 
		}
	}
	
	/**
	 * <pre>
	 * 1. doFileCheck
	 * #Description : 파일체크 및 DB 수정 진행
	 * </pre>
	 * @param conn
	 * @param dir
	 * @param labelId
	 * @throws Exception
	 */
	private void doFileCheck(Connection conn, File dir, int labelId, String fileExt)throws Exception{
		String fileNm = null, ext = null;
		StringBuffer cmd = new StringBuffer();
		
		//하위 디렉토리 조회 
		if(dir == null || !PPCommandAction.getCanRead(dir.getAbsolutePath()))	return;
		
		//ftpRoot + dataPath + 라벨명 하위 디렉토리 or 파일명으로 조회
		ArrayList fileList = PPCommandAction.getListFiles(dir.getAbsolutePath());
		// Each entry begins with 'D' for a directory or 'F' for a file; entries with any other
		// prefix are ignored.
		Iterator iter = fileList.iterator();
		
		// insertXmlPath holds the destination from moveContents, relative to ftpRoot, and is
		// reused by a later JPG entry of the same listing.
		String insertXmlPath = null, childrenname = null;
		
		while(iter.hasNext()){
			fileNm = (String)iter.next();
			
			if(fileNm == null) continue;

			// Checked before every entry, so the limit can stop a listing midway; with a limit of
			// 2 the entry after the second XML ends this call, and each enclosing call finishes
			// its current entry and returns at its next check.
			if(this.albumCount >= this.albumMaxCount){
				return;
			}
			
			//하위 파일 / 디렉토리 명
			File children = new File(dir.getAbsolutePath() + "/" + fileNm.substring(1));
			
			if(fileNm.charAt(0) == 'D'){
				fileNm = fileNm.substring(1);
				
				//초기화
				imageSize = 0;
				// These are instance fields, so the recursive call below fills them from the files
				// inside children and the code after the call acts on them; a deeper subfolder
				// handled within that call resets them again.
				imageMVCmd =new String[2];
				xmlMVCmd =new String[2];

				// A folder without a finished-transfer marker is skipped together with its whole
				// subtree.
				if (!(checkTransferEnd(children, labelId))){
					continue;
				}
				
				doFileCheck(conn, children, labelId, fileExt);
				
				// Runs after the recursion, so the folder's contents have already been handled
				// before it is deleted.
				if (labelId==PPData.LABEL_SONY ){
					File parentFile = new File(children.getParent());
					// Only an order folder sitting directly under the label root qualifies; deeper
					// folders fall through. labelName is indexed by label ID here, so the
					// LABEL_SONY value must be a valid index into it.
					if(parentFile.getName().equals(labelName[labelId])&&PPCommandAction.getExists(children.getAbsolutePath()+"/complete.txt")){
						//작업이 끝났다면 rand 디렉토리를 삭제.
						String cmdStr = "rm -rf "+ shellQuote(children.getAbsolutePath()+"/");
						Properties prop = cmdAction.sendCommand(cmdStr);
						resultCheck(cmdStr, prop);
						
						//작업이 끝났다면 parent 디렉토리의 manifest 파일 삭제.
						cmdStr = "rm "+ shellQuote(parentFile.getAbsolutePath())+"/manifest*.txt";
						prop = cmdAction.sendCommand(cmdStr);
						resultCheck(cmdStr, prop);
					}
				}
				
				// No successful XML move was recorded for this folder, so there is nothing to
				// download or copy.
				if(xmlMVCmd[0] == null)	continue;
					
				//Xml 파일 이동
				boolean rslt = false;
				try{
					
					// Passes the bare file name, the directory part of the management target and
					// the directory part of the FTP source, and counts a return of 0 as success;
					// for '/ftp/c/L/A/a.xml' the name is 'a.xml' and the source directory
					// '/ftp/c/L/A'.
					int downResult = ftpconn.getDownload(xmlMVCmd[0].substring(xmlMVCmd[0].lastIndexOf("/")+1), xmlMVCmd[1].substring(0,xmlMVCmd[1].lastIndexOf("/")), xmlMVCmd[0].substring(0,xmlMVCmd[0].lastIndexOf("/")));
					if(downResult == 0)
						rslt = true;
					cmd = new StringBuffer();
					cmd.append("result[getNasFile] = ")			 
					.append(rslt)
					.append("\n cmd[getNasFile] = ")					
					.append(xmlMVCmd[0])
					.append(" ")		 
					.append(xmlMVCmd[1])
					.append("\n");											 
					log("INFO",cmd.toString(), 1);		
					
					//라벨 3은 이미지 파일명에서 마지막 '_' 이후 부분을 제거
					if(labelId ==PPData.LABEL_UMG){
						// Renames the file on disk first, then rewrites imageMVCmd[0] to the same
						// name so the copy below finds it: '/p/cover_600.jpg' becomes
						// '/p/cover.jpg'.
						cmd = new StringBuffer();
						cmd.append("mv ").append(shellQuote(imageMVCmd[0]))
										 .append(" ").append(shellQuote(imageMVCmd[0].substring(0, imageMVCmd[0].lastIndexOf("_")) + imageMVCmd[0].substring(imageMVCmd[0].lastIndexOf("."))));
						cmdAction.sendCommand(cmd.toString());
						
						imageMVCmd[0] = imageMVCmd[0].substring(0, imageMVCmd[0].lastIndexOf("_")) + imageMVCmd[0].substring(imageMVCmd[0].lastIndexOf("."));												
					}
					//코드, 커버 이미지 복사
					//Image 파일 서버 복사					
					boolean rslt2 = false;
					rslt2 = PPCommandAction.getNasFile(imageMVCmd[0], imageMVCmd[1]);
					cmd = new StringBuffer();
					cmd.append("result[getNasFile] = ")			 
					.append(rslt2)
					.append("\n cmd[getNasFile] = ")					
					.append(imageMVCmd[0])
					.append(" ")		 
					.append(imageMVCmd[1])
					.append("\n");											 
					
					// Xml 파일 이동 및 Image 파일 이동 성공시 xml 이동 정보 초기화
					if(rslt && rslt2){						
						xmlMVCmd[0] = null;				
					}
					log("INFO",cmd.toString(), 1);		
					
				}catch(Exception e){
					// A failure in the download or the copy is printed and the loop moves on to
					// the next entry.
					e.printStackTrace();
					
				}

			}else if(fileNm.charAt(0) == 'F'){
				fileNm = fileNm.substring(1);
				
				// A file passes if it is readable or if 'jpg' appears in its name after the first
				// character.
				if (children != null && 
						(PPCommandAction.getCanRead(children.getAbsolutePath()) || fileNm.toLowerCase().indexOf("jpg")>0)) {
					
					// Names without a dot are skipped; the extension is everything after the last
					// dot, so 'a.b.XML' gives 'XML', compared without case.
					int pos = fileNm.lastIndexOf(".");
					if (pos < 0)	continue;
					 
					ext = fileNm.substring(pos + 1);
					
					if ("xml".equalsIgnoreCase(ext)){
						// CM_PP_XML_INFO_TB에 경로&이름 insert, status 'FS000002': 파일수신 완료
						insertXmlPath = moveContents(children, labelId);
						
						// Label 2 replaces any existing destination with a fresh move. Other
						// labels move the folder only when the destination is missing; otherwise
						// they copy its contents with an unquoted glob and, if the copy succeeds,
						// delete the source folder.
						File contentsDir = new File(ftpRoot + insertXmlPath);
						// Creating only the parent lets the mv below create the destination folder
						// itself by renaming the source folder.
						if(!PPCommandAction.getExists(contentsDir.getParent())){
							PPCommandAction.getMkdirs(contentsDir.getParent());
						}else if (labelId==PPData.LABEL_SONY ){
							//기존 소스들을 삭제하고 새 버전 소스를 복사함.
							result = cmdAction.sendCommand("rm -rf "+ shellQuote(contentsDir.getAbsolutePath()));
						}
						

						cmd = new StringBuffer();
						
						//컨텐츠 패스에 수신받은 파일들 이동시킴. cmd로 함
						if (labelId==PPData.LABEL_SONY){
							// Moves the whole folder holding the XML; after any mv here, later
							// entries of this listing no longer exist at their old path, which the
							// JPG branch allows for.
							cmd.append("mv ").append(shellQuote(PPCommandAction.getParent(children.getAbsolutePath())))
									 .append(" ").append(shellQuote(ftpRoot + insertXmlPath));
							result = cmdAction.sendCommand(cmd.toString());
						}else if(!PPCommandAction.getExists(contentsDir.getAbsolutePath())){
							cmd.append("mv ").append(shellQuote(PPCommandAction.getParent(children.getAbsolutePath())))
									 .append(" ").append(shellQuote(ftpRoot + insertXmlPath));
							result = cmdAction.sendCommand(cmd.toString());
						}else{
							cmd.append("cp ").append(shellQuote(PPCommandAction.getParent(children.getAbsolutePath()))).append(File.separator)
									 			.append("*").append(" ").append(shellQuote(ftpRoot + insertXmlPath));
							result = cmdAction.sendCommand(cmd.toString());
							
							log("INFO","cmd="+cmd, 1);
							
							//기존 파일들은 삭제함.
							if(resultCheck(cmd.toString(), result)){
								cmd = new StringBuffer();
								cmd.append("rm -rf ")
								.append(shellQuote(PPCommandAction.getParent(children.getAbsolutePath())));
								result = cmdAction.sendCommand(cmd.toString());
							}
						}
						
						// Only the result of the last command is checked, which for the cp branch
						// is the rm, or the cp if it failed. The DB row and the move targets are recorded only on success,
						// but albumCount increases either way.
						if(resultCheck(cmd.toString(), result)){
							// CM_PP_XML_INFO_TB에 경로&이름 insert, status 'FS000002': 파일수신 완료
							insertXmlInfo(conn, ftpRoot + insertXmlPath+ File.separator + fileNm, labelId, "FS000002"); 
							
							// The management folder mirrors the FTP destination with mgmtRoot in
							// front and is created here so the later download has a target.
							File mvFile = new File(mgmtRoot + ftpRoot + insertXmlPath);
							if(!mvFile.exists())
							mvFile.mkdirs();
							
							// children.getName() is the XML file name, now inside its moved
							// folder; these paths drive the download once control returns to the
							// enclosing directory branch.
							xmlMVCmd[0] = ftpRoot + insertXmlPath + File.separator + children.getName();
							xmlMVCmd[1] = mvFile.getAbsolutePath() + File.separator + children.getName();
						}	
							
						albumCount++;
					}else if ("jpg".equalsIgnoreCase(ext)){
						// Target name for the image copy; for LABEL_UMG the part from the last '_'
						// to the extension is dropped, so 'cover_600.jpg' becomes 'cover.jpg'.
						childrenname = children.getName();
						
						if(labelId==PPData.LABEL_UMG ){
							// A LABEL_UMG image name without '_' or '.' makes substring throw;
							// nothing in this method catches it, so it reaches doFileChecker's
							// catch and ends the whole label loop.
							childrenname = childrenname.substring(0, childrenname.lastIndexOf("_")) + childrenname.substring(childrenname.lastIndexOf("."));
						}
						
						// 커버이미지인 경우 이미지 Path정보 가져옴. NAS로 전송시 필요
						insertXmlPath = moveContents(children, labelId);
						
						String imagePath = children.getAbsolutePath();
						
						// If an earlier XML entry already moved this folder, the image is looked
						// up at its new location instead.
						if(!PPCommandAction.getExists(imagePath)){
							imagePath = ftpRoot + insertXmlPath + "/" +children.getName();
						}
						
						cmd = new StringBuffer();											
						// The fifth column of ls -l is the byte size, which comes back in resMsg.
						cmd.append("ls -l ").append(shellQuote(imagePath)).append(" | awk \'{print $5}\'");						
						Properties prop = cmdAction.sendCommand(cmd.toString());
						String srcSize =prop.getProperty("resMsg");
						boolean b =resultCheck(cmd.toString(), prop);
						if(b){
							long size=0;
							try{
								// An unparsable size counts as 0, and because the comparison below
								// is strict such an image is never chosen.
								size = Long.parseLong(srcSize);	
							}catch(Exception e){
								e.printStackTrace();
								size=0;
							}
							
							//가장 큰 이미지를 이동 대상으로 선택
							if(imageSize < size){
								// The FTP-side path keeps the original name while the management
								// side uses childrenname, so LABEL_UMG copies arrive already
								// renamed.
								File mvFile = new File(mgmtRoot + ftpRoot + insertXmlPath);
								if(!mvFile.exists())
								mvFile.mkdirs();
								
								imageMVCmd[0] = ftpRoot + insertXmlPath + File.separator + children.getName();
								imageMVCmd[1] = mvFile.getAbsolutePath() + File.separator + childrenname;
								
								imageSize = size;
							}							
						}
					}
				}
			}
		}
	}

	
	/**
	 * <pre>
	 * 1. deldir
	 * #Description : complete.txt만 남은 하위 디렉토리 삭제
	 * </pre>
	 * @param dir
	 * @param labelId
	 * @throws Exception
	 */
	private void deldir(File dir, int labelId, String fileExt)throws Exception{
				
		String fileNm = null;
		ArrayList dellist = null;
		
		if(dir == null || !PPCommandAction.getCanRead(dir.getAbsolutePath()))	return;
		
		//ftpRoot + dataPath + 라벨명 하위 디렉토리 or 파일명으로 조회
		ArrayList fileList = PPCommandAction.getListFiles(dir.getAbsolutePath());
		Iterator iter = fileList.iterator();
		
		while(iter.hasNext()){
			fileNm = (String)iter.next();
			if(fileNm == null) continue;
			//하위 파일 / 디렉토리 명
			File children = new File(dir.getAbsolutePath() + "/" + fileNm.substring(1));
			// Lists each entry's contents; a folder whose single remaining entry is complete.txt
			// has had everything else moved out and is removed with rm -rf.
			dellist = PPCommandAction.getListFiles(children.getAbsolutePath());
			log("====== ", String.valueOf(dellist.size()), 1);
			if (dellist!=null &&dellist.size() ==1){
				File tempfile = new File(children.getAbsolutePath() + File.separator + ((String)dellist.get(0)).substring(1));
				if (tempfile.getAbsolutePath().indexOf("complete.txt") > 0){
					String cmdStr = "rm -rf "+ shellQuote(children.getAbsolutePath());				
					Properties prop = cmdAction.sendCommand(cmdStr);
					resultCheck(cmdStr, prop);
				}
			}
		}
	}

	
	/**
	 * <pre>
	 * 1. setUMGFiles
	 * #Description : UMG 이미지, 음원, XML 파일 처리 및 커버 이미지 재처리
	 * </pre>
	 * @param conn
	 */
	private void setUMGFiles(Connection conn){
		
		/** 재처리 대상 결과. */
		SQLRows CoverRows=null;
		
		PropertyMgr pm = new PropertyMgr();
		
		// Each source root is ftpRoot plus a property value; remained_dir collects audio folders
		// once their files have been moved.
		String updatePath = ftpRoot +pm.getProp("UMG_MetadataUpdate");
		String imagePath =ftpRoot +pm.getProp("UMG_CoverArt");
		String audioPath =ftpRoot +pm.getProp("UMG_Audio");
		String unzipPath =ftpRoot +pm.getProp("UMG_Unzip");
		String remained_dir =ftpRoot + pm.getProp("data_path")+ "UMG_REMAINED" +File.separator + "Audio";
		
		
		
		// Both work folders are created up front because the unzip and move commands write into
		// them.
		if(!PPCommandAction.getExists(remained_dir))
			PPCommandAction.getMkdirs(remained_dir);
		
		if(!PPCommandAction.getExists(unzipPath))
			PPCommandAction.getMkdirs(unzipPath);
		
		File rootfile = null, children = null;
		ArrayList fileList = null, childList = null;
		Iterator iter = null;
		String fileNm = "";
		StringBuffer cmd = null;
		
		try{
			//0.이미지파일 체크
			rootfile = new File(imagePath);
			// Passes label 3 to checkTransferEnd, so the image root is processed only when that
			// completion check succeeds.
			if(checkTransferEnd(rootfile, 3)){
				
				log ("INFO]", " <UMG> START JPG modules ....................", 1);
				
				//0.JPG파일 체크
				fileList =  PPCommandAction.getListFiles(rootfile.getAbsolutePath());
				iter = fileList.iterator();
				while(iter.hasNext()){
					fileNm = (String)iter.next();
					if(fileNm == null) continue;
					//DDELIVERY_MESSAGES  파일은 삭제
					if (fileNm.toLowerCase().equals("ddelivery_messages")){
						// Entries keep their type prefix, so the test above matches only a
						// directory entry: 'D' followed by 'delivery_messages' in any case; that
						// folder is deleted and skipped.
						cmd = new StringBuffer();
						cmd.append("rm -rf ").append(shellQuote(rootfile.getAbsolutePath() + File.separator + fileNm.substring(1))); 
						cmdAction.sendCommand(cmd.toString());
						continue;
					}		
					children = new File(rootfile.getAbsolutePath() + File.separator + fileNm.substring(1));
					childList = PPCommandAction.getListFiles(children.getAbsolutePath());
					// Every readable .zip in the folder is extracted into unzipPath, which the
					// image and XML phases share.
					fileUnzip(childList, children, unzipPath);
					
					cmd = new StringBuffer();
					// The source folder is removed whatever the unzip results were.
					cmd.append("rm -rf ").append(shellQuote(children.getAbsolutePath())); 
					cmdAction.sendCommand(cmd.toString());				
				}
				
				//0. 이미지 파일 이동
				rootfile = new File(unzipPath);
				fileList =  PPCommandAction.getListFiles(rootfile.getAbsolutePath());
				iter = fileList.iterator();
				while(iter.hasNext()){
					fileNm = (String)iter.next();
					// Only entries with an extension are considered; the prefix is stripped before
					// moveUMGContents files each JPG under its UPC folder.
					if(fileNm == null || fileNm.lastIndexOf(".") < 0) continue;
					if("jpg".equalsIgnoreCase(fileNm.substring(fileNm.lastIndexOf(".") + 1))){
						moveUMGContents(rootfile.getAbsolutePath(), fileNm.substring(1), fileNm.substring(fileNm.lastIndexOf(".") + 1));
					}					
				}		
					
				log ("INFO]", " <UMG> END JPG modules ....................", 1);
			}
			
			
			
			//Audio 시작
			//0. Audio 파일 체크
			rootfile = new File(audioPath);
			// Audio folders are not unzipped; their .wma and .3g2 files are moved one by one.
			if(checkTransferEnd(rootfile, 3)){
				
				log ("INFO]", " <UMG> START AUDIO modules ....................", 1);
				
							
				fileList =  PPCommandAction.getListFiles(rootfile.getAbsolutePath());
				iter = fileList.iterator();			
				String insertaudiFile = "";
				Iterator childiter =null;
				ArrayList<String> audioinsert = null; 
							
				while(iter.hasNext()){	
					audioinsert =new ArrayList<String>();
					fileNm = (String)iter.next();
					if(fileNm == null) continue;				
					//DDELIVERY_MESSAGES  파일은 삭제
					if (fileNm.toLowerCase().equals("ddelivery_messages")){
						cmd = new StringBuffer();
						cmd.append("rm -rf ").append(shellQuote(rootfile.getAbsolutePath() + File.separator + fileNm.substring(1))); 
						cmdAction.sendCommand(cmd.toString());
						continue;
					}				
						
					children = new File(rootfile.getAbsolutePath() + File.separator + fileNm.substring(1));
					childList = PPCommandAction.getListFiles(children.getAbsolutePath());
					
					//파일 복사
					childiter = childList.iterator();
					while(childiter.hasNext()){	
						fileNm = (String)childiter.next();
						if(fileNm == null) continue;
						
						// A name without a dot compares the whole entry as its extension, so it
						// does not match.
						if("wma".equalsIgnoreCase(fileNm.substring(fileNm.lastIndexOf(".") + 1)) || "3g2".equalsIgnoreCase(fileNm.substring(fileNm.lastIndexOf(".") + 1))){
							// moveUMGContents returns the bare audio file name, which
							// insertAudioInfo(String) splits into UPC, disc, track and code,
							// inserting one row per moved file.
							insertaudiFile = moveUMGContents(children.getAbsolutePath(), fileNm.substring(1), fileNm.substring(fileNm.lastIndexOf(".") + 1));
							if (insertaudiFile !=null){
								insertAudioInfo(conn, insertaudiFile);
							}
						}
					}
					
					//mv remained dir
					cmd = new StringBuffer();
					// After its audio files are moved, the folder with whatever is left in it goes
					// to remained_dir.
					cmd.append("mv ").append(shellQuote(children.getAbsolutePath())).append(" ").append(shellQuote(remained_dir));
					cmdAction.sendCommand(cmd.toString());
				}
				
				log ("INFO]", " <UMG> END AUDIO modules ....................", 1);
			}
			
			
			
			
			//Xml 시작
			//0. Xml 파일 체크
			rootfile = new File(updatePath);
			if(checkTransferEnd(rootfile, 3)){
				
				log ("INFO]", " <UMG> START XML modules ....................", 1);
							
				fileList =  PPCommandAction.getListFiles(rootfile.getAbsolutePath());
				iter = fileList.iterator();
				
				
				ArrayList insertXMLFile = new ArrayList();
				String insertXmlPath = "";
				
				while(iter.hasNext()){	
					
					fileNm = (String)iter.next();
					if(fileNm == null) continue;				
					
					//DDELIVERY_MESSAGES  파일은 삭제
					if (fileNm.toLowerCase().equals("ddelivery_messages")){
						cmd = new StringBuffer();
						cmd.append("rm -rf ").append(shellQuote(rootfile.getAbsolutePath() + File.separator + fileNm.substring(1))); 
						cmdAction.sendCommand(cmd.toString());
						continue;
					}			
						
					children = new File(rootfile.getAbsolutePath() + File.separator + fileNm.substring(1));
					childList = PPCommandAction.getListFiles(children.getAbsolutePath());
					// XML archives are extracted into the same unzipPath used by the image phase.
					fileUnzip(childList, children, unzipPath);
					
					cmd = new StringBuffer();
					cmd.append("rm -rf ").append(shellQuote(children.getAbsolutePath())); 
					cmdAction.sendCommand(cmd.toString());				
				}
				
				rootfile = new File(unzipPath);
				fileList =  PPCommandAction.getListFiles(rootfile.getAbsolutePath());
				iter = fileList.iterator();
				
				while(iter.hasNext()){
					fileNm = (String)iter.next();					
					if(fileNm == null || fileNm.lastIndexOf(".") < 0) continue;
								
					//XML 파일은 이동 후 DB 등록
					if ( 	"xml".equalsIgnoreCase(fileNm.substring(fileNm.lastIndexOf(".") + 1))){
						// Returns the XML's new full path under copied_path, which is then
						// registered for label 3.
						insertXmlPath =moveUMGContents(rootfile.getAbsolutePath(), fileNm.substring(1), fileNm.substring(fileNm.lastIndexOf(".") + 1));
					}
					
					if(insertXmlPath !=null){
						insertXmlInfo(conn, insertXmlPath , 3, "FS000002" );
					}
				}			
				
				
				log ("INFO]", " <UMG> END XML modules ....................", 1);
			}
			
		
			
		
			// 1.쿼리를 수행한다.  앨범 커버 이미지 안들어온 정보 구함.
			CoverRows = getNotExistsCover(conn); 
			int successcnt =0;
			// 2.재처리 대상이 없다면 Method를 종료한다.
			if(CoverRows==null || CoverRows.size()==0)
				return;
			// Covers are looked for under ftpRoot + copied_path + the LABEL_UMG name + UPC, the
			// same layout moveUMGContents writes.
			String checkDir = pm.getProp("copied_path") + PPData.LABEL_NAMES[PPData.LABEL_UMG];
			
			log("INFO"," <UMG> START Reprocess Cover Images => "+CoverRows.size()+" .......", 1); 
			// 3. Row가 존재한다면  Row Count수만큼 반복한다.
			while( CoverRows.next()){				
				// Albums whose cover file has not arrived are left for a later run; only existing
				// images are reprocessed.
				if(PPCommandAction.getExists(ftpRoot + checkDir + File.separator +CoverRows.getString("UPC")+ File.separator + CoverRows.getString("IMG_PATH"))){
					if(reprocessImage(conn,CoverRows.getInt("ALBUM_ID"), CoverRows.getString("IMG_PATH"), CoverRows.getString("UPC"))){
						successcnt++;					
					}
				}
			}	
			
			// REMAINED counts every row not reprocessed, including those skipped because the image
			// was missing.
			log("INFO"," <UMG> END Reprocess Cover Images => (SUCCESS) "+successcnt+" (REMAINED) "+(CoverRows.size()-successcnt)+" ......", 1); 
		}catch(Exception e){
			log("ERROR]", e.toString(), 1);
			e.printStackTrace();
		}
	}
	
	
	/** 
	 * <pre>
	 * 1. reprocessImage 
	 * #Description : 이미지를 서버에 복사한다.
	 * </pre>
	 * @param conn
	 * @param albumID
	 * @param ImageName
	 * @param upc
	 * @return
	 * @throws Exception
	 */
	public boolean reprocessImage(Connection conn, int albumID, String ImageName, String upc)throws Exception{
		
		PropertyMgr pm = new PropertyMgr();
		String copiedpath = pm.getProp("copied_path");
		String imgPath="";  //원본 이미지 Path
		String imgPath1="";// 96*96 이미지 Path
		PPCommandAction ppCmd = null;
		Properties prop;
		
		boolean result1 = false;
		boolean result2 = false;
		boolean retbool = false;
		// Remote folder of the album's copied images; nasImgPath is the same path under mgmtRoot.
		// For upc '0001' this is ftpRoot + copied_path + label name + '/0001/'.
		String copiedImgPath = ftpRoot + copiedpath + PPData.LABEL_NAMES[PPData.LABEL_UMG] + File.separator+upc+File.separator;
		String nasImgPath = mgmtRoot+ copiedImgPath;
		try{
			/**
			 * 1. Nas파일의 복사 경로 생성
			 */
			File copiedFile = new File(nasImgPath + ImageName);
			log("INFO",
					"copiedPath = " + copiedImgPath
					+ ImageName
					+ ", nasCopiedPath="
					+ nasImgPath
					+ ImageName
					+ ", isFile="+copiedFile.isFile(), 1);
			// Nothing changes unless the local copy exists; otherwise result1 and result2 stay
			// false and the method returns false.
			if(copiedFile.isFile()){
				
				/**
				 * 2. 이전에 이미지 파일이 존재할 경우 삭제 한다.
				 */
				//2_0 큰이미지	
				imgPath = ftpRoot + (StringUtil.getImagePath("ALBUM", "NULL", albumID+".jpg"));
				
				//2_1 작은이미지 96*96
				imgPath1 = ftpRoot + (StringUtil.getImagePath("ALBUM", "96*96", albumID+".jpg"));
				
				//2_2 nas에 썸네일 설정.
				boolean ts = makeAlbumThumbnail(nasImgPath+ImageName, mgmtRoot +ftpRoot, albumID);
				
				// The thumbnail was written to mgmtRoot + ftpRoot + the 96*96 image path, which
				// equals mgmtRoot + imgPath1, the source later sent to imgPath1.
				if(ts){
					ppCmd = new PPCommandAction();
					
					//2_3 큰이미지
					if(PPCommandAction.getExists(imgPath)){
					
						// An old remote image is removed before it is replaced; when none exists
						// its parent folder is created so the mv below has a target.
						prop = ppCmd.sendCommand("rm "+shellQuote(imgPath));//이미지 파일 삭제.
						log("INFO","[FileCheckerAction."
				                + "reprocessImage"
								+ ".delete(HelioNAS) original img = rm "+imgPath+", result="+prop.getProperty("resCD"), 1);
					}else{
						File parentDir = new File((new File(imgPath)).getParent());	
						if(!PPCommandAction.getExists(parentDir.getAbsolutePath())){
							PPCommandAction.getMkdirs(parentDir.getAbsolutePath());
						}
					}
					
					//2_4 작은이미지
					if(PPCommandAction.getExists(imgPath1)){
						prop = ppCmd.sendCommand("rm "+shellQuote(imgPath1));//이미지 파일 삭제.
						log("INFO","[FileCheckerAction."
				                + "reprocessImage"
								+ ".delete(HelioNAS) 96*96 img = rm "+imgPath1+", result="+prop.getProperty("resCD"), 1);
					}else{
						File parentDir = new File((new File(imgPath1)).getParent());	
						if(!PPCommandAction.getExists(parentDir.getAbsolutePath())){
							PPCommandAction.getMkdirs(parentDir.getAbsolutePath());
						}
					}
				
					// The local full-size image is placed at mgmtRoot + imgPath, mirroring the
					// remote layout.
					File parentDir = new File((new File(mgmtRoot + imgPath)).getParent());	
					if(!parentDir.exists()){
						parentDir.mkdirs();
					}
					 result1 = cmd.moveTo(nasImgPath+ImageName, mgmtRoot+imgPath);
					 
					 log("INFO","[FileCheckerAction."
				                + "reprocessImage"
								+ ".moveTo = from "+nasImgPath+ImageName
								+", to "+mgmtRoot+imgPath
								+", result="+result1, 1);
					 // The remote copy is moved separately and its outcome is only logged; the
					 // method's success depends on result1 and result2 alone.
					 prop = ppCmd.sendCommand("mv " + shellQuote(copiedImgPath +ImageName)+ " "+ shellQuote(imgPath));				
					log("INFO","cmd(ImageMV) = mv " + copiedImgPath +ImageName+ " "+ imgPath+"resMsg="+prop.getProperty("resMsg")+", resCD="+prop.getProperty("resCD"), 1);
					
							
					// 2_6 작은이미지
					result2 =PPCommandAction.sendFile(imgPath1,mgmtRoot+imgPath1);									
					log("INFO","sendImage from "+mgmtRoot+imgPath1+" to "+ imgPath1+", result = "+ result2, 1);
				}
				
			}
			/**
			* 3. DB 업데이트
			*/
			//3_1 DB Update
			if(result1&&result2){
				// The database is touched only after both the local move and the thumbnail send
				// succeed.
				boolean result4 =updImageDB(conn,albumID,imgPath, imgPath1);
				if(result4){				
					retbool = true;
				}
			}
			
		}catch(Exception e){
			// Any exception is printed and logged, and false is returned.
			e.printStackTrace();
			log("ERROR", "FileCheckerAction.reprocessImage", e.getMessage(), 1);
		}
		return retbool;
	}
	
	
	/** 
	 * <pre>
	 * 1. updImageDB 
	 * #Description : 이미지 DB갱신
	 * </pre>
	 * @param conn
	 * @param albumID
	 * @param imgPath
	 * @param imgPath1
	 * @return
	 */
	public boolean updImageDB(Connection conn, int albumID, String imgPath, String imgPath1){
		
		PreparedStatement pstmt = null;
		StringBuffer sql = null;
		boolean retbool = false;
		
		try{
			// Auto-commit is off so both updates commit together; the finally block turns it back
			// on for the shared connection.
			conn.setAutoCommit(false);
			
			sql = new StringBuffer();
			
			// Replaces the first two characters of GRP_NM with 'A1', so 'A0xyz' becomes 'A1xyz',
			// and moves matching sources from LC000040 to LC000010.
			sql.append("\n UPDATE CM_SOURCE_TB ")
				 .append("\n SET GRP_NM = 'A1'||SUBSTR(GRP_NM,3,LENGTH(GRP_NM)), STATUS_CD='LC000010' ")
				 .append("\n WHERE ALBUM_ID=? ")
				 .append("\n AND STATUS_CD='LC000040' ");
			
			pstmt = conn.prepareStatement(sql.toString());
			pstmt.clearParameters();

			pstmt.setInt(1, albumID);
			
			// Zero updated rows means no source was in LC000040; the album paths are then left
			// alone and false is returned, though the commit still runs.
			int result = pstmt.executeUpdate();
			pstmt.close();
			
			// 음원 상태가 갱신된 경우에만 앨범 이미지 경로를 변경함
			if(result > 0){
				sql = new StringBuffer();
				sql.append("\n UPDATE CM_ALBUM_TB ")
					 .append("\n SET IMG_PATH=?, IMG_PATH1=? ")
					 .append("\n WHERE ALBUM_ID=? ");
					
							
				pstmt = conn.prepareStatement(sql.toString());
				pstmt.clearParameters();
				pstmt.setString(1, imgPath);
				pstmt.setString(2, imgPath1);
				pstmt.setInt(3,albumID);
				pstmt.executeUpdate();
				retbool = true;
			}
			conn.commit();
			
		}catch(SQLException sqle){
			log("ERROR","FileCheckerAction.updImageDB",sqle.toString(), 1);
			// A failure rolls back both statements; errors raised by the rollback itself are
			// ignored.
			try { conn.rollback(); } catch (Exception e) { }
		}catch(Exception e){
			log("ERROR","FileCheckerAction.updImageDB",e.toString(), 1);
			try { conn.rollback(); } catch (Exception e1) { }
		}finally{
			try{
				if(pstmt != null){
					pstmt.close();
				}
				
				conn.setAutoCommit(true);
			}catch (Exception e) { }
		}

		return retbool;
	}

	/** 
	 * <pre>
	 * 1. makeAlbumThumbnail 
	 * #Description : 서버 미리보기 이미지를 만들기위함.(NAS의 복사경로)
	 * </pre>
	 * @param srcFileName
	 * @param savePath
	 * @param albumID
	 * @return
	 */
	public boolean makeAlbumThumbnail(String srcFileName, String savePath, int albumID){
		boolean makeResult = false;
		NewThumbnail thumbnail = new NewThumbnail();
		String imgPath = null;
		
		try{
			// The thumbnail path is savePath plus the 96*96 image path for albumID.jpg.
			imgPath = savePath + (StringUtil.getImagePath("ALBUM", "96*96", albumID+".jpg"));
			
			//썸네일 이미지의 부모 디렉토리 생성
			File parentDir = new File((new File(imgPath)).getParent());
			
			if(!parentDir.exists()){
				parentDir.mkdirs();
			}
			
			// Success means only that make returned without throwing; any exception is printed,
			// logged and reported as false.
			thumbnail.make(srcFileName, imgPath, 96, 96);
			
			makeResult = true;
			
		}catch(Exception e){
			e.printStackTrace();
			log("ERROR", "FileCheckerAction.makeThumbnail", e.getMessage(), 1);
		}
		
		return makeResult;
	}
	
	/** 
	 * <pre>
	 * 1. getNotExistsCover 
	 * #Description : 커버 이미지가 전송되지 않은 음원 album 정보 추출
	 * </pre>
	 * @param conn
	 * @return
	 */
	public SQLRows getNotExistsCover(Connection conn){
		
		SQLExecutor sqlExecute = new SQLExecutor(conn);
		
		SQLColumns columns = null;
		SQLRows rows = new SQLRows();
		
		StringBuffer sb = new StringBuffer();
		
		try{
			// Selects each album with a source in LC000040 whose GRP_NM contains 'A0' anywhere,
			// for CP_ID 3, ordered by UPC; DISTINCT collapses albums that have several such
			// sources.
			sb.append("\n SELECT DISTINCT A.ALBUM_ID, B.UPC, B.IMG_PATH ")
				 .append("\n FROM CM_SOURCE_TB A, CM_ALBUM_TB B ")
				 .append("\n WHERE A.STATUS_CD=? ")
				 .append("\n AND INSTR(A.GRP_NM,'A0') > 0 ")
				 .append("\n AND A.CP_ID=? ")
				 .append("\n AND A.ALBUM_ID=B.ALBUM_ID ")
				 .append("\n ORDER BY B.UPC ");
			
			columns = new SQLColumns();
			
			columns.addColumn("STATUS_CD", "LC000040");
			columns.addColumn("CP_ID", 3);
			
			rows = sqlExecute.getRows(sb, columns);
			
		}catch(SQLException sqle){
			log("ERROR","FileCheckerAction.getNotExistsCover",sqle.toString(), 1);
		}catch(Exception e){
			log("ERROR","FileCheckerAction.getNotExistsCover",e.toString(), 1);
		}
		
		// On failure the SQLRows object created at the start is returned, so an error is not
		// reported as null.
		return rows;
	}
		
	/**
	 * Extracts each readable .zip entry of zipList, whose names carry the one-character type
	 * prefix, into unzipPath with -o so existing files are overwritten; unreadable entries are
	 * logged and skipped, and an exception stops the loop and is only logged.
	 */
	public void fileUnzip(ArrayList zipList, File children, String unzipPath){
		String zipfile ="";
		int pos = 0;
		StringBuffer cmd =null;
		try{
			for (int i=0;i<zipList.size();i++){
				zipfile = (String)zipList.get(i);
				zipfile = zipfile.substring(1);				
				if(!(PPCommandAction.getCanRead(children.getAbsolutePath() + "/" + zipfile)))	{
					log("INFO",children.getAbsolutePath() + "/" + zipfile + "= Not Readable\n", 1);	
					continue;
				}else{	
					pos = zipfile.lastIndexOf(".");
					if (pos >= 0 && "zip".equalsIgnoreCase(zipfile.substring(pos + 1))) {
						cmd = new StringBuffer();		
						cmd.append("unzip -o ").append(shellQuote(children.getAbsolutePath() + "/" + zipfile)).append(" -d ").append(shellQuote(unzipPath)).append(" > /dev/null ");
						result = cmdAction.sendCommand(cmd.toString());
						log("INFO", cmd.toString() + "=" + result + "\n", 1);
					}
				}
			}
		}catch(Exception e){
			log("INFO","FileCheckerAction : fileUnzip "+e.toString(), 1);
		}		
		
	}
	
	/**
	 * <pre>
	 * 1. checkTransferEnd
	 * #Description : 수신파일 전송 완료 체크
	 * </pre>
	 * @param sourceDir
	 * @return
	 */
	private boolean checkTransferEnd(File sourceDir, int labelId){
		
		boolean isComplete = false;
		PropertyMgr pm = new PropertyMgr();
		String completeFile = "";
		File fCompleteFile = null;	
		File parent = new File(sourceDir.getParent());
		
		// COMPLETE_TXT names the marker in both branches; only where it is looked for differs.
		if(labelId == PPData.LABEL_SONY){
			completeFile = pm.getProp("COMPLETE_TXT");
			
			String path = sourceDir.getAbsolutePath();
			//OrderID
			String orderID = getOrderID(path);
			
			// When sourceDir sits directly under the label root it is an order folder, and its DTD
			// file is copied into the management content folder as a side effect of the check.
			if(parent.getName().equals(labelName[labelId])){
				copySonyDTD(orderID);
			}
			
			// The marker is looked for in the order folder rather than in sourceDir: with label
			// name 'abcd' and path '/f/abcd/O1/R1', the prefix is '/f/abcd', getOrderID gives
			// 'O1', and the file is '/f/abcd/O1/' + COMPLETE_TXT.
			fCompleteFile = new File((path.substring(0, path.indexOf(labelName[labelId]) + 4))
												+ "/" + orderID + "/" +completeFile);
			isComplete = PPCommandAction.getExists(fCompleteFile.getAbsolutePath());
			
		}else{
			completeFile = pm.getProp("COMPLETE_TXT");
			// Other labels keep the marker directly inside sourceDir.
			fCompleteFile = new File(sourceDir.getAbsoluteFile() + "/" + completeFile);
			isComplete = PPCommandAction.getExists(fCompleteFile.getAbsolutePath());
		}
		
		return isComplete;
	}

	/**
	 * <pre>
	 * 1. getOrderID
	 * #Description : Sony OrderID 추출
	 * </pre>
	 * @param path
	 * @return
	 */
	private String getOrderID(String path) {
		//OrderID
		String orderID = path.substring(path.indexOf(labelName[2]) + 5);
		
		// Takes the text starting five characters after labelName[2] begins, up to the next '/':
		// '/f/abcd/O1/R1' with name 'abcd' gives 'O1', and with no further '/' the rest is
		// returned whole. Index 2 is used whatever label is being processed.
		if(orderID != null && orderID.indexOf("/") > 0){
			orderID = orderID.substring(0, orderID.indexOf("/"));
		}
		
		return orderID;
	}
	
	/**
	 * <pre>
	 * 1. moveContents
	 * #Description : CopyLabel
	 * </pre>
	 * @param srcDir
	 * @param labelId
	 * @return
	 */
	private String moveContents(File srcDir, int labelId){
		String destDir = null;
		String orderID = "";
		
		try{
			// The destination is based on the folder that holds srcDir, not on srcDir itself.
			File parent = new File(PPCommandAction.getParent(srcDir.getAbsolutePath()));
			String path = parent.getName();
			PropertyMgr pm = new PropertyMgr();
			
			/*
			 * Sony 라벨일 경우만 OrderID에 따라 copied디렉토리 분기함. 가변 디렉토리.
			 */
			if(labelId == PPData.LABEL_SONY){
				// Keeps the path from five characters past the label name, then splits off the
				// order ID prefix and puts it back, so '/f/abcd/O1/R1' yields 'O1/R1'; if the
				// holding folder is the order folder itself, the substring throws and null is
				// returned.
				path = parent.getAbsolutePath().substring(parent.getAbsolutePath().indexOf(labelName[labelId]) + 5);
				
				orderID =  getOrderID(parent.getAbsolutePath()) + "/";
					
				path = path.substring(orderID.length());
				path = orderID + path;
			}
			
			// For other labels only the holding folder's name is kept: '/f/data/L/ALB1' gives
			// copied_path + labelName + '/ALB1'.
			destDir = pm.getProp("copied_path") + labelName[labelId] + "/" + path;
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return destDir;
	}
	
	
	/**
	 * Moves one file from srcDir into ftpRoot + copied_path + labelName[3] + '/' + UPC, creating
	 * that folder, where the UPC is a '_'-separated field chosen by extension. XML and JPG files
	 * are also copied to the matching folder under mgmtRoot. Returns the new full path for XML,
	 * the bare name for audio and null for JPG or any other extension.
	 */
	private String moveUMGContents(String srcDir, String fileNm, String ext){
		PropertyMgr pm = new PropertyMgr();
		String destDir = null;
		String localnasDir = null;
		String movedFile = null;
		String[] filename;
		String[] filesplit;
		
		String UPC = null;
		
		StringBuffer cmd = null;
		File tmpfile = null;
		
		destDir = ftpRoot + pm.getProp("copied_path") + labelName[3];
		localnasDir = mgmtRoot + ftpRoot + pm.getProp("copied_path") + labelName[3];
		
		if(ext.toLowerCase().equals("xml")){
			filename = fileNm.split("_");
			// The UPC is the sixth '_' field: 'a_b_c_d_e_0001_f.xml' gives '0001'; fewer fields
			// throw ArrayIndexOutOfBoundsException, which ends the current setUMGFiles run through
			// its catch.
			UPC = filename[5];
			
			destDir = destDir + File.separator + UPC;
			
			if(!PPCommandAction.getExists(destDir))
				PPCommandAction.getMkdirs(destDir);
			
			cmd = new StringBuffer();
			cmd.append("mv ").append(shellQuote(srcDir + File.separator + fileNm)).append(" ").append(shellQuote(destDir)); 
			result = cmdAction.sendCommand(cmd.toString());
			
			log("INFO", cmd.toString() + "=" + result + "\n", 1);
			
			localnasDir = localnasDir + File.separator + UPC;
			tmpfile = new File(localnasDir);
			if(!tmpfile.exists())
				tmpfile.mkdirs();
			
			PPCommandAction.getNasFile(destDir + File.separator + fileNm, localnasDir + File.separator + fileNm);
			
			movedFile = ftpRoot + pm.getProp("copied_path") + labelName[3] + File.separator + UPC + File.separator + fileNm;
			
		}else if(ext.toLowerCase().equals("jpg")){
			filename = fileNm.split("_");
			// For images the UPC is the third field: 'x_y_0001_600.jpg' gives '0001'.
			UPC = filename[2];
			
			destDir = destDir + File.separator + UPC;
			
			if(!PPCommandAction.getExists(destDir))
				PPCommandAction.getMkdirs(destDir);
			
			cmd = new StringBuffer();
			cmd.append("mv ").append(shellQuote(srcDir + File.separator + fileNm)).append(" ").append(shellQuote(destDir)); 
			result = cmdAction.sendCommand(cmd.toString());
			
			log("INFO", cmd.toString() + "=" + result + "\n", 1);
			
			localnasDir = localnasDir + File.separator + UPC;
			tmpfile = new File(localnasDir);
			if(!tmpfile.exists())
				tmpfile.mkdirs();
			
			PPCommandAction.getNasFile(destDir + File.separator + fileNm, localnasDir + File.separator + fileNm);
			
			
		}else if(ext.toLowerCase().equals("wma") || ext.toLowerCase().equals("3g2")){
			filesplit = fileNm.split("_");
			// Audio also uses the third field, matching index 2 read by insertAudioInfo(String).
			UPC = filesplit[2];
			
			destDir = destDir + File.separator + UPC;
			
			if(!PPCommandAction.getExists(destDir))
				PPCommandAction.getMkdirs(destDir);
			
			cmd = new StringBuffer();
			cmd.append("mv ").append(shellQuote(srcDir + File.separator + fileNm)).append(" ").append(shellQuote(destDir)); 
			result = cmdAction.sendCommand(cmd.toString());
			
			log("INFO", cmd.toString() + "=" + result + "\n", 1);
			
			// Only the bare name is returned, for insertAudioInfo(String) to parse.
			movedFile = fileNm;
		}
		
		
		
		return movedFile;
	}
	
	/**
	 * Extracts a UPC by fileType: 1 and 2 take the first 14 characters, 3 takes the text between
	 * the first and second '_' ('x_0001_y' gives '0001'), and any other type gives null. A name
	 * too short or lacking those underscores has its exception printed and yields null.
	 */
	private String getUPC(String fileName, int fileType){
		String upc = null;
		
		try{
			if(fileType == 1){
				upc = fileName.substring(0, 14);
			}else if(fileType == 2){
				upc = fileName.substring(0, 14);
			}else if(fileType == 3){
				// 첫 번째 '_'와 두 번째 '_' 사이의 값
				int startIdx = fileName.indexOf("_");
				String tmpName = fileName.substring(startIdx + 1);
				upc = tmpName.substring(0, tmpName.indexOf("_"));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return upc;
	}
	
	/**
	 * <pre>
	 * 1. insertXmlInfo
	 * #Description : CM_PP_XML_INFO_TB insert
	 * </pre>
	 * @param conn
	 * @param fullPath
	 * @param label
	 * @throws Exception
	 */
	public void insertXmlInfo(Connection conn, String fullPath, int label, String status)throws Exception{
		PreparedStatement pstmt = null;
		
		sql = new StringBuffer();
		
		// FILE_ID is computed in the same statement as the current maximum plus one, so an empty
		// table gives 1 and a maximum of 41 gives 42.
		sql.append("\n INSERT INTO CM_PP_XML_INFO_TB ")
			 .append("\n ( FILE_ID, LABEL_ID, FILE_NM, STATUS_CD, REG_DT ) ")
			 .append("\n SELECT NVL(MAX(FILE_ID),0) + 1, ?, ?, ?, SYSDATE ")
			 .append("\n FROM CM_PP_XML_INFO_TB ");
		try{
			pstmt = conn.prepareStatement(sql.toString());
            
			if(pstmt != null){
				pstmt.clearParameters();

				pstmt.setInt(1, label);
				pstmt.setString(2, fullPath.trim());
				pstmt.setString(3, status);
				pstmt.executeUpdate();
			}   
            
        }catch(SQLException sqle){
        	log("ERROR", "FileProcessTask.insertXmlInfo", sqle.toString(), 1);
        	// SQL errors are logged and rethrown as WMSPException to the caller.
        	throw new WMSPException("DB0000CE", sqle);
        }finally{
            if(pstmt != null) pstmt.close();
        }
	}
	
	
	/**
	 * <pre>
	 * 1. insertXmlInfo
	 * #Description : CM_PP_XML_INFO_TB insert
	 * </pre>
	 * @param conn xmlPathlist label
	 * @throws Exception
	 * 	
	 * FILE_ID, LABEL_ID, FILE_NM, STATUS_CD, REG_DT
	 */
	public void insertXmlInfo(Connection conn, ArrayList xmllist, int label, String status)throws Exception{
		PreparedStatement pstmt = null;
		String xmlpath = "";
		StringBuffer sql = new StringBuffer();
		
		sql.append("\n INSERT INTO CM_PP_XML_INFO_TB ")
			 .append("\n ( FILE_ID, LABEL_ID, FILE_NM, STATUS_CD, REG_DT ) ")
			 .append("\n SELECT NVL(MAX(FILE_ID),0) + 1, ?, ?, ?, SYSDATE ")
			 .append("\n FROM CM_PP_XML_INFO_TB ");
		try{
			pstmt = conn.prepareStatement(sql.toString());
            
			// Each path is trimmed and bound with the same label and status, and the whole list
			// runs as one batch.
			Iterator iter = xmllist.iterator();
			while(iter.hasNext()){
				xmlpath = (String) iter.next();
				pstmt.setInt(1, label);
				pstmt.setString(2, xmlpath.trim());
				pstmt.setString(3, status);
				pstmt.addBatch();				
			}
        
			if(pstmt != null){
				pstmt.executeBatch();
			}  
            
        }catch(SQLException sqle){
        	log("ERROR", "FileProcessTask.insertXmlInfo", sqle.toString(), 1);
        	throw new WMSPException("DB0000CE", sqle);
        }finally{
            if(pstmt != null) pstmt.close();
        }
	}

	
	/**
	 * <pre>
	 * 1. insertAudioInfo
	 * #Description : CM_PP_UMG_SOURCE_TB insert
	 * </pre>
	 * @param conn xmlPathlist label
	 * @throws Exception
	 * 	
	 * UPC, DISK_NO, TRACK_ORDER, FILE_NAME, CODE, CLIP_YN
	 */
	public void insertAudioInfo(Connection conn, ArrayList audioinsert)throws Exception{
		PreparedStatement pstmt = null;
		String audiofile = "";
		String[] filesplit=null;

		String UPC = null, disk_no=null, track_order=null, code=null, clipyn="N";
		StringBuffer sql = new StringBuffer();
		
		sql.append("\n INSERT INTO CM_PP_UMG_SOURCE_TB ")
			 .append("\n ( UPC, DISK_NO, TRACK_ORDER, FILE_NAME, CODE, CLIP_YN ) ")
			 .append("\n VALUES (?, ?, ?, ?, ?, ?) ");
		try{
			pstmt = conn.prepareStatement(sql.toString());
            
			Iterator iter = audioinsert.iterator();
			while(iter.hasNext()){
				audiofile = (String) iter.next();
				// Expects at least five '_' fields with an extension on the fifth:
				// 'a_0001_1_2_5clip.wma' gives UPC '0001', disc 1, track 2 and code '5clip', which
				// the check below turns into code 5 with CLIP_YN 'Y'.
				filesplit = audiofile.split("_");
				UPC =filesplit[1];
				disk_no = filesplit[2];
				track_order = filesplit[3];
				
				code = filesplit[4].substring(0, filesplit[4].lastIndexOf("."));
				clipyn = "N";
				
				// 'clip' at the very start of the code is not matched, since its index must be
				// greater than 0; a non-numeric field throws NumberFormatException, which is not
				// caught here.
				if(code.indexOf("clip")>0){
					code = code.substring(0, code.indexOf("clip"));
					clipyn ="Y";
				}
				
				
				pstmt.setString(1, UPC);
				pstmt.setInt(2, Integer.parseInt(disk_no));
				pstmt.setInt(3, Integer.parseInt(track_order));
				pstmt.setString(4, audiofile);
				pstmt.setInt(5, Integer.parseInt(code));
				pstmt.setString(6, clipyn);
				pstmt.addBatch();				
			}
        
			if(pstmt != null){
				pstmt.executeBatch();
			}  
            
        }catch(SQLException sqle){
        	log("ERROR", "FileProcessTask.insertAudioInfo", sqle.toString(), 1);
        	throw new WMSPException("DB0000CE", sqle);
        }finally{
            if(pstmt != null) pstmt.close();
        }
	}
	
	
	
	/**
	 * <pre>
	 * 1. insertAudioInfo
	 * #Description : CM_PP_UMG_SOURCE_TB insert (파일 하나당 한번씩 등록)
	 * </pre>
	 * @param conn xmlPathlist label
	 * @throws Exception
	 * 	
	 * UPC, DISK_NO, TRACK_ORDER, FILE_NAME, CODE, CLIP_YN
	 */
	public void insertAudioInfo(Connection conn, String audioinsert)throws Exception{
		PreparedStatement pstmt = null;
		String audiofile = "";
		String[] filesplit=null;

		String UPC = null, disk_no=null, track_order=null, code=null, clipyn="N";
		StringBuffer sql = new StringBuffer();
		
		sql.append("\n INSERT INTO CM_PP_UMG_SOURCE_TB ")
			 .append("\n ( UPC, DISK_NO, TRACK_ORDER, FILE_NAME, CODE, CLIP_YN ) ")
			 .append("\n VALUES (?, ?, ?, ?, ?, ?) ");
		try{
			pstmt = conn.prepareStatement(sql.toString());
			
				// 파일명 '_' 구분: [1] 클립/트랙 구분, [2] UPC, [3] 디스크번호, [4] 트랙번호, [5] 코드.확장자
				filesplit = audioinsert.split("_");
				// 'x_audtrk_0001_1_2_5.wma' gives UPC '0001', disc 1, track 2, code 5 and CLIP_YN
				// 'N'; any kind other than audclp or audtrk in field [1] keeps the initial 'N'.
				UPC =filesplit[2];
				disk_no = filesplit[3];
				track_order = filesplit[4];
				
				code = filesplit[5].substring(0, filesplit[5].lastIndexOf("."));
				
				if(filesplit[1].equals("audclp")){
					clipyn ="Y";
				}else if(filesplit[1].equals("audtrk")){
					clipyn ="N";
				}
				
				pstmt.setString(1, UPC);
				pstmt.setInt(2, Integer.parseInt(disk_no));
				pstmt.setInt(3, Integer.parseInt(track_order));
				pstmt.setString(4, audioinsert);
				pstmt.setInt(5, Integer.parseInt(code));
				pstmt.setString(6, clipyn);				
				if(pstmt != null){
					pstmt.executeUpdate();
				}
				// Commits each row on its own; SQL errors are only logged so setUMGFiles carries
				// on with the next file, while a NumberFormatException or a name with too few
				// fields propagates out.
				conn.commit();
				
			        
		}catch(SQLException sqle){
        	log("ERROR", "FileProcessTask.insertAudioInfo", sqle.toString(), 1);
        }finally{
            if(pstmt != null) pstmt.close();
        }
	}
	
	/**
	 * Copies the manifest into SONY_CONTENT_DIR under mgmtRoot + ftpRoot, then writes one 'name
	 * date size' line per whitespace-separated manifest token, where size is the remote byte size
	 * of that name beside the manifest. The log is sent to SONY_LOG_DIR, and the original manifest
	 * is deleted only when the send succeeds.
	 */
	public void makeSonyDeliveryLog(String path){
		PropertyMgr pm = new PropertyMgr();
		// Month abbreviation, day, year, 12-hour time and zone, taken at the moment each line is
		// written.
		DateFormat df = new SimpleDateFormat("MMM dd, yyyy hh:mm z");
		// Groups digits in thousands: 1234567 prints as '1,234,567'.
		DecimalFormat dff =new DecimalFormat("#,###,###,###,###,###");
		PPCommandAction ppCmd = new PPCommandAction();
		String destDir = pm.getProp("SONY_CONTENT_DIR");
		File labelpath = new File(mgmtRoot + ftpRoot + destDir);
		if(!labelpath.exists())
			labelpath.mkdirs();
		
		File manifest = new File(path);
		File parent = new File(manifest.getParent());
		Date startDate = new Date();
		long startTime = startDate.getTime();
		log("INFO", "makeSonyDeliveryLog start Time : "+df.format(startDate), 1);
		PPCommandAction.getNasFile(path, mgmtRoot + ftpRoot + destDir + manifest.getName()) ;	 		
		try{
			Scanner scn = new Scanner(new File(mgmtRoot + ftpRoot + destDir + manifest.getName()));
		    StringBuffer sb = new StringBuffer();
			while(scn.hasNext()){
				String size = "";
				String content = scn.next();
				String cmdStr = new StringBuilder().append("ls -l ").append(shellQuote(parent.getAbsolutePath()
												+ "/" + content)).append(" | awk '{print $5}'").toString();
				Properties prop =ppCmd.sendCommand(cmdStr);
				try{
					// A nonzero resCD leaves size empty, while a non-numeric resMsg or a missing
					// resCD gives '0'.
					if(prop.getProperty("resCD").equals("0")){
						long v = Long.parseLong(prop.getProperty("resMsg"));
						size = dff.format(v);
						
					}
				}catch(Exception ne){
					size = "0";
				}
				String date = df.format(new Date());
				sb.append(content).append(" ").append(date).append(" ").append(size).append("\n");
			}
			// Every occurrence of 'manifest' in the name is replaced, so 'manifest_01.txt' becomes
			// 'log_01.txt'.
			String fileName = mgmtRoot + ftpRoot + destDir + manifest.getName().replace("manifest", "log");
			File tmp = new File(fileName);
			if(!tmp.exists())
				tmp.createNewFile();
			// FileWriter truncates an existing log, so running again for the same manifest
			// rewrites it.
			BufferedWriter w = new BufferedWriter(new FileWriter(tmp));
			w.write(sb.toString());
			w.close();
			// The first argument is the remote target, as the log line below reports.
			boolean result = PPCommandAction.sendFile(pm.getProp("SONY_LOG_DIR") + tmp.getName(), tmp.getAbsolutePath());
			log("INFO", "send file to "+pm.getProp("SONY_LOG_DIR") + tmp.getName()+" from "+tmp.getAbsolutePath()+", result="+result, 1);
			if (result){
				manifest.delete();
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		Date endDate = new Date();
		long endTime = endDate.getTime();
		log("INFO", "makeSonyDeliveryLog end Time : "+df.format(endDate), 1);
		log("INFO", "makeSonyDelivery execute Time : "+(endTime - startTime)+"ms", 1);
	}

	
	/**
	 * Copies the file named by SONY_DTD from the folder obtained by swapping 'label_copied_source'
	 * for 'label_org_source' in SONY_CONTENT_DIR into that order's folder under mgmtRoot + ftpRoot
	 * + SONY_CONTENT_DIR; any failure is only logged.
	 */
	private void copySonyDTD(String orderID){
		PropertyMgr pm = new PropertyMgr();
		
		try{
			String destDir = pm.getProp("SONY_CONTENT_DIR");
			
			String srcDir = destDir.replace("label_copied_source", "label_org_source") ;
			
			File file = new File(mgmtRoot + ftpRoot + destDir+orderID);
			boolean result=false;
			// The per-order folder is created first so the copy has a target.
			if(!file.exists())
				file.mkdirs();
			
			result = PPCommandAction.getNasFile(ftpRoot + srcDir + pm.getProp("SONY_DTD"), mgmtRoot + ftpRoot + destDir +orderID + "/" + pm.getProp("SONY_DTD"));
			log("INFO", "getNasFile cmd = from "+ftpRoot + srcDir + pm.getProp("SONY_DTD")+" to "+mgmtRoot + ftpRoot+destDir+orderID+"/"+pm.getProp("SONY_DTD")+" result="+result);
		}catch(Exception e){
			log("ERROR", "FileProcessTask.moveSonyDTD", e.toString(), 1);
		}
	}
	
	/**
	 * Wraps arg in single quotes so the shell takes it literally, turning each embedded quote into
	 * '\'' (close, escaped quote, reopen), so it's becomes 'it'\''s'; text appended after the
	 * closing quote, such as a glob, is still expanded.
	 */
	private static String shellQuote(String arg){
		return "'" + arg.replace("'", "'\\''") + "'";
	}
	
	/**
	 * Logs the command with its code, adding resMsg on failure, and returns true only when resCD
	 * is exactly '0'; a reply without resCD throws NullPointerException.
	 */
	public boolean resultCheck(String cmd, Properties prop){
		String resCD = prop.getProperty("resCD");
		if(resCD.equals("0")){
			log("INFO", "cmd="+cmd+", resCD="+resCD, 1);
		}else
			log("INFO", "cmd="+cmd+", resMsg="+prop.getProperty("resMsg")+", resCD="+resCD, 1);
		return (resCD.equals("0"))?true:false;
	}
	
    /**
     * <pre>
     * 1. main
     * #Description : FileCheckerAction의 main 원시.
     * </pre>
     * @param args
     */
    public static void main(String[] args) {
    	// Runs one full doFileChecker pass with configuration read from PropertyMgr.
    	FileCheckerAction fca = new FileCheckerAction();
    	fca.doFileChecker();
    }
}
