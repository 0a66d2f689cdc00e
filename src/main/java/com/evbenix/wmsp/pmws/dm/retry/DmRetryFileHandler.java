/*
 * Replays the transfers recorded in failed-transfer log files that were moved under the
 * dm.log.failbackup.dir directory, then removes those files and their emptied directories. It is
 * given a comma-separated list of paths. run() reads each file line by line and turns each line
 * into the eight arguments of a DmTransferMgr, which runs on the current thread. The first path
 * segment below the backup directory is the per-scan directory.
 */
package com.evbenix.wmsp.pmws.dm.retry;

import com.evbenix.wmsp.pmws.dm.conf.DmContextImpl;
import com.evbenix.wmsp.pmws.dm.mgr.DmTransferMgr;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.StringTokenizer;

public class DmRetryFileHandler implements Runnable{
	
	DmContextImpl context = null;
	
	String  transferFileLists = null;
	StringTokenizer token =  null;
	
	BufferedReader	 buffer = null;
	DmTransferMgr 	 multi = null;
	
	public DmRetryFileHandler(){
		
	}
	
	public DmRetryFileHandler(String fileLists, Object ctx){
		this.transferFileLists = fileLists;
		this.context = (DmContextImpl)ctx;
	}
	
	public void run(){
		String tmpFilepath = null;
		String  tmpLocalDir =  null; 
		// The first pass replays every listed file and the second deletes them; a file whose
		// replay failed has gone back to the fail dir by then, for the next scan.
		if(transferFileLists.length()>0){
			token = new StringTokenizer(transferFileLists, ",");
			while( token.hasMoreTokens() ){
				tmpFilepath = token.nextToken();
				try {
					readLineInFile(tmpFilepath);
				} catch(Exception e) {
					context.logWriter("[DmRetryFileHandler.run()] EXC : "+e,"RETRY");
					// For a backup dir of /b and a path of /b/r/x/y.log, tmpLocalDir becomes
					// r/x/y.log. Dropping its first segment moves the file to <fail dir>/x/y.log.
					tmpLocalDir = tmpFilepath.substring(tmpFilepath.indexOf(context.getPropString("dm.log.failbackup.dir"))+context.getPropString("dm.log.failbackup.dir").length()+1);
					new File(tmpFilepath).renameTo(new File(context.getPropString("dm.log.fail.dir") + tmpLocalDir.substring(tmpLocalDir.indexOf("/"))));
				}
			}
			
			token = new StringTokenizer(transferFileLists, ",");
			while( token.hasMoreTokens() ){
				 tmpFilepath = token.nextToken();
				 tmpLocalDir = tmpFilepath.substring(tmpFilepath.indexOf(context.getPropString("dm.log.failbackup.dir"))+context.getPropString("dm.log.failbackup.dir").length()+1);
				 File tmpFile = new File(tmpFilepath);
	        	 
	        	 if(tmpFile.exists()) tmpFile.delete();
	        	 
	        	 deleteRandomDir(tmpLocalDir, context.getPropString("dm.log.failbackup.dir"));
	
			}
		}
      
	}
	
	/**
	 * Walks upward from the file's parent to the per-scan directory, one level per call. For
	 * r/x/y.log it tries <randomDir>/r/x, then <randomDir>/r, and stops when the remaining path
	 * has no slash. File.delete removes only empty directories, so a level that still holds files
	 * stays.
	 */
	protected void deleteRandomDir(String localSubDir, String randomDir){
	    if(localSubDir.lastIndexOf("/") > 0){
	    	localSubDir = randomDir+ "/" + localSubDir;
	    	localSubDir = localSubDir.substring(0,localSubDir.lastIndexOf("/"));
	    	File tmpFile = new File(localSubDir);
	    	
	    	if(tmpFile.exists()) tmpFile.delete();
	    	localSubDir = localSubDir.substring(localSubDir.indexOf(randomDir) + randomDir.length() + 1);
	    	
	    	deleteRandomDir(localSubDir,randomDir);
	    }
    }
	
	private void readLineInFile(String tmpFilepath) throws Exception{
		HashMap mapdata = null;
		buffer = readFileBuffer(tmpFilepath);
	
		// readFileBuffer returns null when the file can't be opened. Returning normally here means
		// run() does not move the file back.
		if(buffer == null) {
			context.logWriter("[DmRetryFileHandler.readLineInFile()] FILE DATA IS NULL '"+tmpFilepath+"'","RETRY");
			return;
		}
			
		try{
			String line = buffer.readLine();
			int incnt = 0;	
			while(line != null){
				mapdata = lineParser(line);
				
				// Transfers run one after another on this thread. A line with fewer than eight
				// fields leaves a key absent, and one with more than ten makes lineParser return
				// null. Either way a NullPointerException escapes to run(), which moves the file
				// back.
				new DmTransferMgr(((String)mapdata.get("REMOTE_IP")).trim(), 
										   ((String)mapdata.get("REMOTE_PORT")).trim(), 
										   ((String)mapdata.get("USER_ID")).trim(),
										   ((String)mapdata.get("USER_PASSWD")).trim(),
										   ((String)mapdata.get("PROP_SAVE_PATHNAME")).trim(),
										   ((String)mapdata.get("FILEPATH")).trim(),
										   ((String)mapdata.get("ACTOR")).trim(),
										   ((String)mapdata.get("SRC_ROOT_PATH")).trim()
				).run();
				line = buffer.readLine();
			}
			if(buffer != null) buffer.close();
		} catch(IOException ioe){
			context.logWriter("[DmRetryFileHandler.readLineInFile()] EXC : "+ioe,"RETRY"); 
		}
	}
	
	/**
	 * Maps comma-separated fields by position to fixed keys, and the ninth and later fields to
	 * DUMMYn. A field that contains its key loses the key and the three characters after it, so
	 * REMOTE_PORT:=:21 gives 21. Other fields are stored as they are. StringTokenizer skips empty
	 * fields, so a,,b counts as two fields and shifts the later keys.
	 */
	private HashMap lineParser(String logText){
		StringTokenizer token = new StringTokenizer(logText, ",");
		HashMap tempInfo = new HashMap();
		String key = "";
		String tempStr;
		int count = 0;
		while( token.hasMoreTokens() ){
			count++;
			if (count == 1) {
				key = "REMOTE_IP";
			} else if (count == 2) {
				key = "REMOTE_PORT";
			} else if (count == 3) {
				key = "USER_ID";
			} else if (count == 4) {
				key = "USER_PASSWD";
			} else if (count == 5) {
				key = "PROP_SAVE_PATHNAME";
			} else if (count == 6) {
				key = "FILEPATH";
			} else if (count == 7) {
				key = "ACTOR";
			} else if (count == 8) {
				key = "SRC_ROOT_PATH";
			} else if (count >= 9) {
				key = "DUMMY" + Integer.toString(count);
			}
			
			tempStr = token.nextToken();
			
			if(tempStr.indexOf(key) >= 0){
				int startIdx = tempStr.indexOf(key) + key.length();
				tempStr = tempStr.substring(startIdx+":=:".length());
			} 
			// prevent from NullPointerException
			if (tempStr == null) tempStr = "";
			tempInfo.put(key, tempStr);
		}
		if(count > 10) return null;
		return tempInfo;
	}
	
	private BufferedReader readFileBuffer(String fullLogPath){
		FileReader  inFile = null;
		BufferedReader	 buffer = null;
		try{
				inFile = new FileReader(fullLogPath);
				buffer = new BufferedReader(inFile);
		} catch(IOException ioe){
				context.logWriter("[DmRetryFileHandler.readFileBuffer()] EXC : "+ioe,"RETRY"); 
		}
		return buffer;
	}
}
