/*
 * Each timer tick, finds fail-log files whose size has stopped changing and moves them into a new
 * per-scan subdirectory of the backup directory. It then hands the comma-separated list of moved
 * paths to a DmRetryFileHandler thread. Last-seen sizes persist across ticks in the DmMemMgr
 * singleton, keyed by path. run() calls fileSrch, which calls getFileFullpath, which uses
 * createRandom and generateDir to build the destination tree.
 */
package com.evbenix.wmsp.pmws.dm.retry;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.dm.DmObserver;
import com.evbenix.wmsp.pmws.dm.conf.DmContextImpl;
import com.evbenix.wmsp.pmws.dm.mgr.DmMemMgr;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.SequenceInputStream;
import java.util.Random;
import java.util.Timer;

public class DmRetryMgr extends DmContextImpl {
	
  	String[] fileArray = null;
  	File     srchDir = null;
  	DmMemMgr	 sTone = null;
  	
  	String	 randomDirName = null;
  	int 	 totFileCnt = 0;
  	/**
  	 * The same instance runs on every tick, so this flag stops the DmObserver thread from being
  	 * started more than once.
  	 */
  	private boolean observerStarted = false;
  	
  	public DmRetryMgr() throws Exception{
  		// A failure here is only logged, so construction succeeds and sTone stays null.
  		try{
  			sTone = DmMemMgr.getInstance();
  		}catch(Exception e){
  			logWriter("[DmRetryMgr] Creator Exception : "+e,"RETRY");
  		}
  	}

  	public void run(){

  		// run() executes on the Timer's thread, so this raises that thread's priority for every
  		// later tick too.
  		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
  		
  		String srchDirName = getPropString("dm.log.fail.dir"); 

  		
  		
  		if(!observerStarted && "true".equals(getPropString("dm.memory.control"))){
	  		DmObserver tcpTracer = new DmObserver(sTone,getPropInt("dm.retry.observer.tcp.port"));
			Thread t_tracer = new Thread(tcpTracer);
				t_tracer.start();
				observerStarted = true;
  		}
  		
  		srchDir = new File(srchDirName);
  		fileArray = srchDir.list();
  		
		if(srchDir.exists()){
	    	try {
	    		totFileCnt = 0;
	    		fileSrch(srchDirName);

	    	} catch (Exception e ){
	    		logWriter("[DmRetryMgr] run() : "+e, "RETRY");
	    	}
    	} else {
    		logWriter("[DmRetryMgr] run() : '"+srchDirName+"' path is not exist!!", "RETRY");
    	}
		
  	}

  	private void fileSrch(String srchDirName) throws Exception{ 
  		boolean		retBool = true;
  		String 		propSavePathName = "";
  		String 		transferFileLists = "";

  		try{
	  		transferFileLists = getFileFullpath(srchDirName, fileArray);
	  		
	  		DmRetryFileHandler handler = new DmRetryFileHandler(transferFileLists,this);
	  		// The handler thread is not joined, so the next tick can start while this batch is
	  		// still replaying.
	  		Thread t = new Thread(handler);
	  		t.start();
	  		
		 }catch(Exception e){
			logWriter("[DmRetryMgr] fileSrch() EXC : "+e,"RETRY");
			new WMSPException("DM000IFP", e);
		}
  	}
  
  private String getFileFullpath(String srchDirName, String[] initFileArray) throws Exception{

	String retData = "";
  	String randomdir = "";
  	try{
		  	// Seven characters of a random long printed as a double. They name this scan's
		  	// subdirectory.
		  	randomdir = Double.toString(new Random().nextLong()).substring(3,10);
		  	
		  	Process process = null;
	    	Runtime rumtime = Runtime.getRuntime();
	    	// Runtime.exec(String) splits on whitespace without a shell, so the * reaches find
	    	// literally and matches every name. Standard error is read after standard output, so
	    	// its lines are handled as paths too.
	    	process = rumtime.exec("find " + srchDirName + " -name * -type f -print");

	    	BufferedReader	buffer = new BufferedReader(new InputStreamReader(new SequenceInputStream(process.getInputStream(), process.getErrorStream())));

			if(buffer != null){
				try{
					String line = buffer.readLine();
					String tmpRandomFullName = "";
					File inFile = null;
					
					while(line != null){
						inFile = new File(line);
						// a file is moved only once its size is unchanged since the previous scan
						if(sTone.getFirstObj(line)==null||"".equals(sTone.getFirstObj(line))){
							sTone.setFirstObj(line,Double.toString(inFile.length()));
							
						}else{
							if(Double.toString(inFile.length()).equals(sTone.getFirstObj(line))){
								sTone.removeFirstObj(line);
								Thread.sleep(getPropInt("dm.retry.sleep.time"));
								tmpRandomFullName = createRandom(line, randomdir);
								// totFileCnt is reset in run(), so the first file moved in a tick
								// gets no leading comma.
								retData += ((totFileCnt==0)? tmpRandomFullName: ","+tmpRandomFullName);
								++totFileCnt;
							}else{
								sTone.setFirstObj(line,Double.toString(inFile.length()));
							}
						}
						
						line = buffer.readLine();
					}
					
					if(buffer != null)	buffer.close();
					
				}catch(IOException ioe){
					logWriter("[DmRetryMgr] M:getFileFullpath() IOEXC : "+ioe,"RETRY");
				} finally {
					if(buffer != null)	buffer.close();
				}
			}
			return retData;

	}catch(Exception e){
		logWriter("[DmRetryMgr] M:getFileFullpath() EXC : "+e,"RETRY");
		throw new WMSPException("DM000IFP", e);
	}
  }
  
  /**
   * Moves one file to <backup dir>/<randomdir>/<path below the fail dir> and returns the new path,
   * or an empty string on any exception. mkdir creates only the last level, so the backup
   * directory must already exist.
   */
  private String createRandom(String originFullFileName, String randomdir){
	
	  Process process = null;
	  String[] cmd = null;
	  String retRandomFullFilePath = "";
	  try {	
		  String tmpSubstr = "";
		  String srchDirName = getPropString("dm.log.fail.dir"); 
		  
		  randomDirName = getPropString("dm.log.failbackup.dir")+ "/"+randomdir;
		  File randomDir = new File(randomDirName);

		  if(!randomDir.isDirectory()) randomDir.mkdir();

		  if(originFullFileName.indexOf(srchDirName)>=0){
			  tmpSubstr = originFullFileName.substring(originFullFileName.indexOf(srchDirName)+srchDirName.length()+1);
		  }

		  retRandomFullFilePath = randomDirName + "/" + tmpSubstr;
		  File destFile = new File(retRandomFullFilePath);

		  if( !(destFile.isFile() || destFile.isDirectory()) ) generateDir(destFile.getAbsolutePath(), "/");   
		
		  cmd = new String[] { "/usr/bin/mv", originFullFileName, destFile.getAbsolutePath() };
		  process = Runtime.getRuntime().exec(cmd);  	  
		  process.waitFor();
		  
		  return retRandomFullFilePath;
		  
	  }catch(Exception e ){
		  logWriter("[DmRetryMgr] M:createRandom() EXC : "+e, "RETRY");
		  System.out.println("[DmRetryMgr] M:createRandom() EXC : "+e);  
		  return "";
	  }
  }

  /**
   * Creates each directory of fullPath below currPath, one level per call, but not the last
   * component. For /b/r/x/y.log starting at "/", it makes /b, then /b/r, then /b/r/x. It stops at
   * y.log because no slash follows it.
   */
  protected void generateDir(String fullPath, String currPath){
	  
	  if(fullPath.indexOf("/")>=0){
		  String tmpDivPath1 = "";
		  
		  if(currPath.length() > 1  ){
			  tmpDivPath1 = fullPath.substring(currPath.length()+1); 
		  }else{
			  tmpDivPath1 = fullPath.substring(currPath.length());
		  }
		  
		  if(tmpDivPath1.indexOf("/")>0){
			  String tmpDivPath2 = tmpDivPath1.substring(0,tmpDivPath1.indexOf("/"));		  
			  File tmpFile = new File(currPath+"/"+tmpDivPath2); 
			  
			  if(!tmpFile.isFile()){
				  tmpFile.mkdir();
				  generateDir(fullPath, tmpFile.getAbsolutePath());
			  }
		  }  
	  }  
  }

  /**
   * Scans the FAIL logs every dm.retry.period ms; a log is replayed at the scan that finds its size
   * unchanged since the previous one.
   */
  public static void main(String[] args) throws Exception{
	  DmRetryMgr retryMgr = new DmRetryMgr();
	  // schedule uses fixed-delay timing. The Timer's non-daemon thread keeps the JVM running
	  // after main returns.
	  new Timer().schedule(retryMgr, 0, retryMgr.getPropInt("dm.retry.period"));
  }
}
