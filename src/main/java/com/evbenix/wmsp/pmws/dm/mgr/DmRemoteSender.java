/*
 * Uploads each listed local file over an already connected FTP session into a remote directory
 * named by a configuration property, mirroring the file's sub-directories on the server. Before
 * each upload it decides between resuming and a fresh put, and afterwards it checks the remote
 * listing to confirm the file arrived. For the PM and SOURCE actors each outcome is reported
 * through URLConnector with a Y or N flag. On any failure the source is copied to the configured
 * fail directory, the emptied local directories are removed, a FAIL record is logged and the whole
 * call ends with WMSPException. The static isRetry flag is set at the start of each send call and
 * tags the log lines of every method "RETRY".
 */
package com.evbenix.wmsp.pmws.dm.mgr;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.dm.conf.DmContextImpl;
import com.evbenix.wmsp.pmws.dm.net.URLConnector;
import com.evbenix.wmsp.pmws.dm.rfc959.FTPClient;
import com.evbenix.wmsp.pmws.dm.rfc959.FTPException;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

public class DmRemoteSender {
  //The Variable for Checking Saved Folder Type(Retry or New)
  static boolean isRetry					= false;
    //FTP-Client Object 
    private FTPClient ftp;
    
    //ImageType Variable
    private String imageExt[] = {"JPG","GIF","JPEG","BMP","HTML","WMA","AAC","3GP"};
    //URL-Connector Call Result
    private String urlCallResult = "";
    
	/**
	 * Remote 서버로 File을 전송한다.
	 * @param ftp
	 * @param localFileName
	 * @param fileCount
	 * @param obj
	 * @param ACTOR 
	 */
    public boolean send(FTPClient ftp, 
    								String randomRootDir, 
    								String propSavePathNamePlusIndex,
    								String[] localFileName, 
    								int fileCount, 
						                                  Object obj,
                                                          String REMOTE_IP,
                                                          String REMOTE_PORT,
                                                          String USER_ID,
                                                          String USER_PASSWD,
                                                          String srcRootPath,
                                                          String ACTOR) 
    																											throws Exception {
    	// retBool stays true when fileCount is zero or every entry is blank, so such a call
    	// returns true.
    	boolean retBool = true;
    	this.ftp = ftp;
    	int count =0;
    	int innerCnt = 0;
    	String initPath = "";
   String localSubDir = ""; 
   if(ACTOR == null){
   	  ACTOR = "";
   }
      
   // The call counts as a retry when the source root is the fail directory that moveSource copies
   // into.
   if(randomRootDir.equals(((DmContextImpl)obj).getPropString("dm.move.fail.dir"))){
   	  isRetry = true;
   }else{
   	  isRetry = false;
   }
   String remoteSubDir = "";
   // propSavePathNamePlusIndex is a property key, and its value is the remote target directory.
   remoteSubDir = ((DmContextImpl)obj).getPropString(propSavePathNamePlusIndex);
   int i=0;
   for(i=0;i<fileCount;i++){
           String key_id = "0";
           try{
            	if (localFileName[i] == null || "".equals(localFileName[i]) || "".equals(localFileName[i].trim())) continue;
           	// key_id is the file name without directory or extension, e.g. "/w/rnd/j/v_12.3gp"
           	// gives "v_12". A name with no dot throws here and takes the failure path.
           	key_id = localFileName[i].substring(localFileName[i].lastIndexOf("/")+1);
           	key_id = key_id.substring(0, key_id.lastIndexOf("."));
		// The test is on the whole upper-cased path, so any "3GP" in it keeps only the part after
		// the last underscore: "v_12" becomes "12".
		if (localFileName[i].toUpperCase().indexOf("3GP")>= 0){
		    key_id = key_id.substring(key_id.lastIndexOf("_")+1);
		}
           	((DmContextImpl)obj).logWriter("[DmTransferMgr.DmRemoteSender] KEY_ID : " + key_id, 
						                    		   (isRetry ? "RETRY" : null));
            	
	    		((DmContextImpl)obj).logWriter("[DmTransferMgr.DmRemoteSender] Trans-Info >> Filename : '" + localFileName[i] + "'", 
	    															   			(isRetry ? "RETRY" : null));
    	
	    	// The first non-skipped file records the starting directory, and each later file
	    	// returns to it so remote paths resolve from the same place.
	    	if(innerCnt++==0){
	    		initPath = ftp.pwd();
	    	}else{
	    		ftp.chdir(initPath);
	    	}
	    	// A nested path is rebuilt by createDir even when chdir succeeded, so the session
	    	// always ends inside remoteSubDir.
	    	if ( !ftp.chdir( remoteSubDir ) || remoteSubDir.indexOf("/")>0) {
	    		ftp.chdir(initPath);
	    		count = createDir(remoteSubDir, obj, ftp);    
	    	}// end if 
	    	if(localFileName[i].indexOf("/")>=0){
	    		// Drops randomRootDir and the first folder below it: "/w/rnd/job1/img/a.jpg" with
	    		// root "/w/rnd" gives "img/a.jpg". createRemoteDir then creates or enters "img".
	    		// When the name has no slash, the previous file's value is kept.
	    		localSubDir = localFileName[i].substring(localFileName[i].indexOf(randomRootDir) + randomRootDir.length()+ 1);
	    		if(localSubDir.indexOf("/")>=0){
	    			localSubDir = localSubDir.substring(localSubDir.indexOf("/")+1);
	    		}
		    createRemoteDir(localSubDir);
		    }
	    	String localFullFilePath = randomRootDir + "/" + localFileName[i].substring(localFileName[i].indexOf(randomRootDir)+ randomRootDir.length()+ 1);
	    	// When localSubDir is nested, the session is already inside its folders, so only the
	    	// last part, such as "a.jpg", is the remote name.
	    	if(localSubDir.indexOf("/")>0){
			((DmContextImpl)obj).logWriter("[DmTransferMgr.DmRemoteSender] Trans-Info >> Local : " + localFullFilePath + " --> Remote : " + ftp.pwd() + "/" + localSubDir.substring(localSubDir.lastIndexOf("/")+1), 
	    														  (isRetry ? "RETRY" : null));
			((DmContextImpl)obj).logWriter("[DmTransferMgr.DmRemoteSender] Trans-Info >> Local : " + localFullFilePath + " --> Remote : " + ftp.pwd() + "/" + localSubDir.substring(localSubDir.lastIndexOf("/")+1), 
                                                                                                                           "SUCCESS");
			((DmContextImpl)obj).logWriter("SENDED_FILENAME:=:" + localFullFilePath, 
					   "FULL");
			// Resume or fresh put must be chosen before put runs.
			checkResume(ftp, i, localSubDir, obj);
	    		ftp.put(localFullFilePath, localSubDir.substring(localSubDir.lastIndexOf("/")+1));
	    	}else{
			((DmContextImpl)obj).logWriter("[DmTransferMgr.DmRemoteSender] Trans-Info >> Local : " + localFullFilePath + " --> Remote : " + ftp.pwd() + "/" + localSubDir, 
	    															  (isRetry ? "RETRY" : null));
			((DmContextImpl)obj).logWriter("[DmTransferMgr.DmRemoteSender] Trans-Info >> Local : " + localFullFilePath + " --> Remote : " + ftp.pwd() + "/" + localSubDir, 
                                                                                                                           "SUCCESS");
			((DmContextImpl)obj).logWriter("SENDED_FILENAME:=:" + localFullFilePath, 
					   "FULL");
			checkResume(ftp, i, localSubDir, obj);
	    		ftp.put(localFullFilePath, localSubDir);
	    	}
	    	// The upload counts as done only if listing the remote name returns entries and none
	    	// of them reads "No such file or directory". Otherwise the exception goes to the catch
	    	// below.
	    	String[] listings = ftp.dir(localSubDir.substring(localSubDir.lastIndexOf("/")+1), true ); 
	    	if ( listings.length <= 0){
	    		retBool = false;
	    		throw new Exception("Remote File is not found");
	    	} else {
	        	int j=0;
	    		for( j=0; j<listings.length; j++) {
	    			if ( listings[j].indexOf("No such file or directory") >= 0 ) {
	    				retBool = false;
	    				throw new Exception("Remote File is not found");
	    			} else {
		    			retBool = true;
	    			}
	    		}
    			// Only PM and SOURCE get a URL notification. The target path is srcRootPath plus
    			// localSubDir.
    			if( "PM".equals(ACTOR) || "SOURCE".equals(ACTOR)) {
    				if(retBool){
    					urlCallResult = new URLConnector().getUrlConnection(ACTOR, key_id, "Y", srcRootPath, srcRootPath + "/" + localSubDir, REMOTE_IP, REMOTE_PORT, USER_ID, USER_PASSWD, obj);
    				}else{
    					urlCallResult = new URLConnector().getUrlConnection(ACTOR, key_id, "N", srcRootPath, srcRootPath + "/" + localSubDir, REMOTE_IP, REMOTE_PORT, USER_ID, USER_PASSWD, obj);
    				}
    				((DmContextImpl)obj).logWriter("[DmTransferMgr.DmRemoteSender] URL-Call Result : " + urlCallResult, 
							   (isRetry ? "RETRY" : null));
                            ((DmContextImpl)obj).log("debug", "[DmTransferMgr.DmRemoteSender] URL-Call Result Normal : " + urlCallResult);
    			}
    			if( !retBool ) {
    				return retBool;
    			}
	    	}
     }catch(Exception e){
		((DmContextImpl)obj).logWriter("[DmTransferMgr.DmRemoteSender] Trans-Info >> File Transmission FAIL!!! " + e, 
						  (isRetry ? "RETRY" : null));
		String destFullPath = "";
            // With "" passed in, destFullPath is filled only when the path contains randomRootDir,
            // and that value goes into the FAIL record.
            destFullPath = moveSource(i, destFullPath, localFileName, randomRootDir, obj);
    	((DmContextImpl)obj).logWriter("REMOTE_IP:=:" + REMOTE_IP + 
    	            ",REMOTE_PORT:=:" + REMOTE_PORT + 
    	            ",USER_ID:=:" + USER_ID + 
    	            ",USER_PASSWD:=:" + 
    	            ",PROP_SAVE_PATHNAME:=:" + propSavePathNamePlusIndex+ 
    	            ",FILEPATH:=:" + destFullPath +
    	            ",ACTOR:=:" + (ACTOR == null ? "" : ACTOR) + 
    	            ",SRC_ROOT_PATH:=:" + (srcRootPath == null ? "" : srcRootPath), 
		            "FAIL");
        // The failure path always reports "N", even when the URL call on the success path was
        // itself what threw.
        if( "PM".equals(ACTOR) || "SOURCE".equals(ACTOR)) {
        	urlCallResult = new URLConnector().getUrlConnection(ACTOR, key_id, "N", srcRootPath, srcRootPath + "/" + localSubDir, REMOTE_IP, REMOTE_PORT, USER_ID, USER_PASSWD, obj);
            ((DmContextImpl)obj).logWriter("[DmTransferMgr.DmRemoteSender] URL-Call Result : " + urlCallResult, 
                               (isRetry ? "RETRY" : null));
            ((DmContextImpl)obj).log("error", "[DmTransferMgr.DmRemoteSender] URL-Call Result Exception : " + urlCallResult);
        }
		// One failed file stops the loop, so later files are not sent in this call.
		throw new WMSPException("DM000SCE", e);
	}
    }
    return retBool;
  }//end of send()

  /**
   * Remote 전송 실패 시 Config에 정의된 디렉토리로 소스를 복사한다.
   * @param k
   * @param destFullPath
   * @param localFileName
   * @param randomDir
   * @param obj
   * @return
   * @throws Exception
   */
  private String moveSource(int k, String destFullPath, String localFileName[], String randomDir, Object obj)throws Exception {
  	// The path is cut by randomDir's length, which assumes it starts with randomDir:
  	// "/w/rnd/job1/a.jpg" with fail dir "/w/fail" gives "/w/fail/job1/a.jpg". createDir makes its
  	// parent folders.
  	if(localFileName[k].indexOf(randomDir)>=0){
  		destFullPath = ((DmContextImpl)obj).getPropString("dm.move.fail.dir")+"/"+ localFileName[k].substring(randomDir.length()+1);
  		createDir(destFullPath);
  	}
  	Process process = null;
 	 // cmd is only for the log. The real copy passes arguments without a shell, and "--" keeps
 	 // names starting with "-" from being read as options.
 	 String cmd = "cp " + localFileName[k] + " " + destFullPath;
  	try{
  		//Wait for the fileMove process finished
  		process = Runtime.getRuntime().exec(new String[] {"cp", "--", localFileName[k], destFullPath});
  		// a retry sends the fail copy itself, which cp does not copy onto itself
  		if (process.waitFor() != 0 && !destFullPath.equals(localFileName[k])) {
  			throw new IOException("File copy failed: " + localFileName[k]);
  		}
  		((DmContextImpl)obj).logWriter("[DmTransferMgr.DmRemoteSender] COMMAND(Because of Connection Failure) : MOVE SOURCE --> " + cmd , 
						   (isRetry ? "RETRY" : null));
  	}catch(Exception execEx){
		((DmContextImpl)obj).logWriter("[DmTransferMgr.DmRemoteSender] COMMAND(Because of Connection Failure) : MOVE FAIL!! --> " + cmd , 
						   (isRetry ? "RETRY" : null));
		// The finally block still runs, so the random directories are cleaned up even when the
		// copy fails.
		throw new WMSPException("DM000MFP", execEx);
  	}finally{
  		//Process destroy & random dir deletion
  		if(process != null){
  			process.destroy();
  		}
  		// Removes the now-empty directories between randomDir and the file. The root itself is
  		// kept.
  		if(localFileName[k].indexOf(randomDir)>=0){
  			deleteRandomDir(localFileName[k].substring(randomDir.length()+1), randomDir);
  		}
  	}
	return destFullPath;
  }

  /**
   * Random Dir를 삭제한다.
   * @param localSubDir
   * @param rootDir
   */
  protected void deleteRandomDir(String localSubDir, String rootDir){
  	// Each pass removes the deepest directory, then recurses on the shorter path. For
  	// "job1/img/a.jpg" under "/w/rnd" it deletes "/w/rnd/job1/img", then "/w/rnd/job1", and stops
  	// at "job1". File.delete removes a directory only when it is empty.
  	if(localSubDir.lastIndexOf("/") > 0){
  		localSubDir = rootDir + "/" + localSubDir;
      localSubDir = localSubDir.substring( 0, localSubDir.lastIndexOf("/"));
      File tmpFile = new File(localSubDir);
      if( tmpFile.exists() ) {
       	    tmpFile.delete();
      }
      localSubDir = localSubDir.substring( localSubDir.indexOf(rootDir) + rootDir.length()+ 1);
      deleteRandomDir( localSubDir, rootDir );
    }
  }


	    private static void createDir(String fullPath) {
	    	// Creates only the parent folders of fullPath, never the file itself.
	    	String saveFullPath = fullPath.substring(0, fullPath.lastIndexOf("/"));
		File tmpFile = new File(saveFullPath);
		if( !tmpFile.exists()) {
			tmpFile.mkdirs();
		}
	    }
	//FTP-Resume Check (Resume or Put)
	private void checkResume(FTPClient ftp, int i, String localSubDir, Object obj) throws IOException, FTPException, WMSPException{
		// Lists the current remote directory, which is the upload target because send has already
		// entered it.
		String[] tmpArray = ftp.dir();
	    boolean isExist = false;
	    try{
	    	for(int k=0;k<tmpArray.length;k++){
	    		//LocalFileName[i] : ListFileName[k]
	    		if(tmpArray[k].equals( localSubDir.substring(localSubDir.lastIndexOf("/")+1) ) ){
			   	  // isExist ends true only when the name is already on the server and its
			   	  // extension matches none in imageExt. For example, an existing "a.jpg" gets a
			   	  // fresh put, while an existing "a.mp4" is resumed.
			   	  for(int m=0;m<imageExt.length;m++){
	    			if(imageExt[m].toUpperCase().equals( 
	    					localSubDir.substring(localSubDir.lastIndexOf(".")+1).toUpperCase()) ){
	    				isExist = false;
	    				break;
	    			}else{
	    				isExist = true;
	    			}
			   	  }
	    		}
	    	}
	    }catch(Exception e){
			((DmContextImpl)obj).logWriter("[DmTransferMgr.DmRemoteSender] RESUME CHECK ERROR : " + e , 
							 (isRetry ? "RETRY" : null));
	    }
	    // Calls resume() or cancelResume() so the client is set for the coming put. Errors from
	    // either call do not stop the upload.
	    if(isExist){
			try{
		  		ftp.resume();
			}catch(Exception e){
				new WMSPException("DM000IFP", e);
			}
	    	((DmContextImpl)obj).logWriter("[DmTransferMgr.DmRemoteSender] RESUMING..", 
	    																	(isRetry ? "RETRY" : null));
	    }else{
			try{
		  		ftp.cancelResume();
			}catch(Exception e){
				new WMSPException("DM000IFP", e);
			}
	    	((DmContextImpl)obj).logWriter("[DmTransferMgr.DmRemoteSender] PUT..", 
	    																	(isRetry ? "RETRY" : null));
	    }
	  }

    /**
     * Make a Remote Directory
     * @param remoteSubDir
     * @param obj
     * @param ftp
     * @return number of created directories
     * @throws IOException
     * @throws FTPException
     */
     private static int createDir(String remoteSubDir, Object obj, FTPClient ftp ) throws IOException, FTPException {
     int count=0; 
     String[] dirStack=(String[])null; 

     // Makes the path relative to the current directory: with pwd "/home/u", "/home/u/in/img"
     // becomes "in/img".
     if(!"/".equals(ftp.pwd()) && remoteSubDir.indexOf(ftp.pwd())>=0){
       remoteSubDir = remoteSubDir.substring(remoteSubDir.indexOf(ftp.pwd())+ftp.pwd().length()+1);
     }
     // StringTokenizer skips empty parts, so leading, trailing or doubled slashes add no steps.
     StringTokenizer dirToken = new StringTokenizer(remoteSubDir,"/"); 

     int dircount = 0; 
     dirStack = new String[ dirToken.countTokens() ]; 
     while( dirToken.hasMoreTokens() ) {
         dirStack[dircount++] = new String( dirToken.nextToken() );
     }

     String dirPath="";
     String initPath="";
     try {
	        for ( int i=0; i<dirStack.length; i++ ) {
                // Walks the path one level at a time, creating only the missing folders, and ends
                // inside the deepest one. count holds how many were made.
                if ( !ftp.chdir(dirStack[i]) ) {
                   ftp.mkdir(dirStack[i]);
                   ftp.chdir(dirStack[i]);
                   count++;
                }
        	}
     } catch (Exception e) {
		((DmContextImpl)obj).logWriter("[DmTransferMgr.DmRemoteSender] M:createDir() EXC : " + e, 
							 (isRetry ? "RETRY" : null));
		// Errors are logged and not rethrown, so the session may be left part-way down the path.
		count = 0;
     }
     return count;
   }

   /**
    * Makes a sequential dir on ftp server for subDirectory that present in localSubDir
    * @param localSubDir
    * @throws Exception
    */
   private void createRemoteDir(String localSubDir) throws Exception{
    String tmpDir = "";
    try {
       	 // Creates or enters only the first folder, then recurses while the rest still has a
       	 // slash. The last part, the file name, is never made into a directory.
       	 if(localSubDir.indexOf("/")>0){
              String tmpLocalSubDir = new String(localSubDir);
              tmpDir = tmpLocalSubDir.substring(0, tmpLocalSubDir.indexOf("/"));
              if(!ftp.chdir(tmpDir)){
                ftp.mkdir(tmpDir);
                ftp.chdir(tmpDir);
              }
              tmpDir = tmpLocalSubDir.substring(tmpLocalSubDir.indexOf("/")+1);
              if(tmpDir.indexOf("/")>0){
               createRemoteDir(tmpDir);
              }
          }
       } catch( Exception e ) {
           throw new WMSPException("DM000SCE", e);
       }
     }
}
