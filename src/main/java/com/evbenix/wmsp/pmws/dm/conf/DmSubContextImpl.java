/*
 * Variant of the context base that reads ./dm.properties from the working directory, takes its
 * logger and configuration from SysToolKit, and stops the JVM if any setup step fails. Its
 * logWriter handles only the plain daily CURR_ file under dm.log.logDir, building year/month
 * directories and moving the file into dm.log.logBackDir once it reaches dm.log.limitFileSize
 * bytes. lineChecker reads the date, path and backup fields that logWriter has just set, so it
 * depends on being called from there.
 */
package com.evbenix.wmsp.pmws.dm.conf;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.fw.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.TimerTask;

public abstract class DmSubContextImpl extends TimerTask implements DmContextWrapper, Runnable {
  private InputStream in = null;
  private Properties props = null;
  private Date dNow;
  private SimpleDateFormat dateformat;
  private String fullFilePath = null;
  /**
   * Byte limit for the daily file; -1 when the property is missing or not numeric, which makes
   * every non-empty file count as over the limit.
   */
  private int LIMIT_FILESIZE = 0;
  private String RETURN = "\n";
  String logDir = "";
  String backDir = "";
  private Logger logger;
  protected Config conf;
  /**
   * Overwritten in the constructor from dm.log.name and dm.conf.name; a missing key yields null.
   */
  private String logName = "wmsp_main_sys";
  private String confName = "pmws_conf";
  private String propName = "./dm.properties";
  
  /**
   * Any failure, including a missing properties file, is printed and then ends the process with
   * exit status 0, so no caller ever gets a half-built instance. Properties load before the limit
   * and names are read, and the logger exists before setConfig.
   */
  public DmSubContextImpl(){
    try{
      in = new FileInputStream(propName);
      props = new Properties();
      props.load(in);
      LIMIT_FILESIZE     = getPropInt("dm.log.limitFileSize");
      logName = getPropString("dm.log.name");
      confName = getPropString("dm.conf.name");
      createLogger();
      setConfig(confName);
    }catch(Exception e){
      System.out.println("[DmSubContextImpl] Creator() Exception : " + e);
      logWriter("[DmSubContextImpl] Creator() Exception : " + e);
      System.exit(0);
    }
  }
  
  public void createLogger() {
    logger = SysToolKit.getLogger(logName);
  }
  
  public void setConfig(String newConfName) {
    conf = SysToolKit.getConfig(newConfName);
  }
  
  public Object getConfig(String name) {
    return conf.get(name);
  }
  
  public abstract void run();
  
  /**
   * Priority names match case-insensitively, unknown names are logged at debug, and without a
   * logger the message goes to standard error.
   */
  public void log(String priority, String msg) {
    if (logger == null) {
      System.err.println(msg);
    } else if (logger == null) {
      System.err.println(msg);
    } else if (priority.equalsIgnoreCase("debug")) {
      logger.debug(msg);
    } else if (priority.equalsIgnoreCase("info")) {
      logger.info(msg);
    } else if ((priority.equalsIgnoreCase("warn"))) {
      logger.warn(msg);
    } else if ((priority.equalsIgnoreCase("error"))) {
      logger.error(msg);
    } else if ((priority.equalsIgnoreCase("fatal"))) {
      logger.fatal(msg);
    } else {
      logger.debug(msg);
    }
  }
  
  public void logWriter(String message) {
    logWriter(message, null);
  }

  /**
   * Builds logDir and backDir from the current year and month, creates the log directory, opens
   * CURR_ plus yyyyMMdd.log read-write (creating it), and passes a non-empty file to lineChecker.
   */
  public void logWriter(String message, String gabage) {
    dNow = new Date();
    // The stamp is fixed-width, so year is 0–4, month 4–6, hour 8–10, minute 10–12, second 12–14
    // and milliseconds 14 onwards.
    dateformat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    String year = dateformat.format(dNow).toString().substring(0,4);  
    String month = dateformat.format(dNow).toString().substring(4,6); 

    String hh = dateformat.format(dNow).toString().substring(8,10); 
    String mm = dateformat.format(dNow).toString().substring(10,12); 
    String ss = dateformat.format(dNow).toString().substring(12,14);   
    String sss =  dateformat.format(dNow).toString().substring(14);   

    logDir = getPropString("dm.log.logDir") + File.separator+year+File.separator+month;
    backDir = getPropString("dm.log.logBackDir") + "/"+year+"/"+month;  

    File hFile = new File(logDir);
    if(!hFile.isDirectory()){
      hFile.mkdirs();   
    }

    RandomAccessFile accessFile = null;
    RandomAccessFile reAccessFile = null;
    
    try{
      String fname = hFile.getAbsolutePath();      
      fullFilePath  = fname +  "/" + "CURR_" + dateformat.format(dNow).toString().substring(0,8) + ".log";

      accessFile = new RandomAccessFile(fullFilePath,"rw");
      // An empty file is never moved.
      if(accessFile.length() > 0){
        reAccessFile = lineChecker(accessFile);
      }else{
        reAccessFile = accessFile;
      }

      reAccessFile.seek(accessFile.length());
      
    }catch(Exception e){
      // A failure here is reported to the console and the logger.
      System.out.println("[DmSubContextImpl] M:logWriter(String) Exception : " + e);
      log("error", "[DmSubContextImpl] M:logWriter(String) Exception : " + e);
    }finally{
      try{
        if(accessFile != null)  accessFile.close();
        if(reAccessFile != null) reAccessFile.close();
      }catch(Exception e){
      }
    }
  }

  // Moves the current log file into the backup directory once it reaches the size limit
  private RandomAccessFile lineChecker(RandomAccessFile raFile) throws IOException {
    RandomAccessFile tmpRaFile = null;
    BufferedReader buffer = null;
    boolean overLimit = false;
    String line = null;
    String res = "";
    int count = 0;
    // Equal length already counts as over the limit.
    if(raFile.length() >= LIMIT_FILESIZE){
      overLimit = true;
    }else{
      overLimit = false;
    }
    tmpRaFile = raFile;
    if(overLimit){
      File tmpFile = new File(fullFilePath);
      File tmpBackDir = new File(backDir);
      if(!tmpBackDir.isDirectory()){
        tmpBackDir.mkdirs();
      }
      // Backup name is yyyyMMdd, an underscore and HHmmssSSS from the same moment, placed in the
      // backDir that logWriter just computed.
      File saveFile = new File(backDir+File.separator+dateformat.format(dNow).toString().substring(0,8)+ "_"         
                               +dateformat.format(dNow).toString().substring(8)+".log" );
      tmpFile.renameTo(saveFile);   
    }
    // The caller's handle comes back unchanged whether or not the file was moved.
    return tmpRaFile;
  }

  /**
   * Returns null for a missing key; an exception goes to the logger rather than to the log file.
   */
  public String getPropString(String key){
    String retData = null;
    try{
      retData = props.getProperty(key);
    }catch(Exception e){
      log("error", "[DmSubContextImpl] M:getPropString() EXC : " + e);
    }
    return retData;
  }

  /**
   * Returns -1 for a missing or non-numeric value, after reporting the failure through logWriter.
   */
  public int getPropInt(String key){
    int retData = -1;
    try{
      retData = Integer.parseInt(props.getProperty(key));
    }catch(Exception e){
      logWriter("[DmSubContextImpl] M:getPropInt() EXC : " + e);
    }
    return retData;
  }

}
