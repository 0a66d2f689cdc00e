/*
 * Loads dm.properties from the first resource directory that holds it, uses its keys to pick a
 * framework logger and configuration, and gives subclasses a schedulable task base with a database
 * connection, logging and a shell-command helper. logWriter builds a dated directory and file name
 * on each call, moves some daily files into a backup directory once they reach
 * dm.log.limitFileSize bytes, and appends one time-stamped line. Each logWriter call stores its
 * date, directories and file path in fields that lineChecker then reads, so lineChecker depends on
 * being called from logWriter. getConnection must run before conn or sqlExecutor are used, and
 * release closes the connection afterwards.
 */
package com.evbenix.wmsp.pmws.dm.conf;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.log.Logger;
import com.evbenix.wmsp.pmws.common.WMSPException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.SequenceInputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimerTask;

/**
 * Subclasses supply run(); as a TimerTask an instance can be scheduled on a java.util.Timer, and
 * as a Runnable it can be handed to a thread.
 */
public abstract class DmContextImpl extends TimerTask implements DmContextWrapper, Runnable {
  /**
   * Static, so one lock is shared by every instance, while the resDirs value it guards is cached
   * per instance.
   */
  private static final Object lock = new Object();
  private String resDirs = null;
  private InputStream in = null;
  private Properties props = null;
  private Date dNow;
  private SimpleDateFormat dateformat;
  private String fullFilePath = null;
  /**
   * Byte limit compared with the file length in lineChecker; a missing or non-numeric property
   * leaves it at -1, so any non-empty checked file counts as over the limit.
   */
  private int LIMIT_FILESIZE = 0;
  private String RETURN = "\n";
  /**
   * Set by each logWriter call; backDir changes only for the plain and SUCCESS logs, so the other
   * flags keep the backDir from the last call that set it.
   */
  String logDir = "";
  String backDir = "";
  private Logger logger;
  protected Config conf;
  /**
   * These defaults are overwritten in the constructor from dm.log.name and dm.conf.name; a missing
   * key yields null.
   */
  private String logName = "pmws_main_sys";
  private String confName = "pmws_conf";
  private String propName = "dm.properties";
  StringBuffer sql = null;
  SQLColumns sqlColumns = null;
  protected Connection conn = null;
  protected SQLExecutor sqlExecutor;

  /**
   * Order matters: properties load before the size limit and names are read, and the logger exists
   * before setConfig. When no resource directory holds dm.properties, getSystemProps returns null
   * and new FileInputStream(null) throws NullPointerException, which becomes DM000MFP; a
   * FileNotFoundException becomes DM000CDE and anything else DM000IFP.
   */
  public DmContextImpl() throws Exception{
    try{
      in = new FileInputStream(getSystemProps(propName));
      props = new Properties();
      props.load(in);
      LIMIT_FILESIZE = getPropInt("dm.log.limitFileSize");
      logName = getPropString("dm.log.name");
      confName = getPropString("dm.conf.name");
      createLogger();
      setConfig(confName);
    }catch (FileNotFoundException fe){
      throw new WMSPException("DM000CDE", fe);
    }catch (NullPointerException ne){
      throw new WMSPException("DM000MFP", ne);
    }catch (Exception e){
      e.printStackTrace();
      System.out.println("[DmContextImpl] Creator() Exception : " + e);
      logWriter("[DmContextImpl] Creator() Exception : " + e);
      throw new WMSPException("DM000IFP", e);
    }
  }
  
  public void createLogger() {
    logger = WebToolKit.getLogger(logName);
  }
  
  public void setConfig(String newConfName) {
    conf = WebToolKit.getConfig(newConfName);
  }
  
  public Object getConfig(String name) {
    return conf.get(name);
  }
  
  public abstract void run();
  
  /**
   * Failures are logged, not thrown, so conn and sqlExecutor keep their previous values (null
   * before the first success) and callers must check them before use. Both outcomes go to the
   * plain log file and to the logger at error priority.
   */
  public void getConnection() throws Exception{
    try{
      conn = WebToolKit.getConnection(this);
      sqlExecutor = new SQLExecutor(conn);
      logWriter("DmContextImpl.getConnection() [CONNECTED]");
      log("error", "DmContextImpl.getConnection() [CONNECTED]");
    }catch(Exception e){
      logWriter("DmContextImpl.getConnection() [DB IS NOT CONNECTED!!!] : "+e);
      log("error", "DmContextImpl.getConnection() [DB IS NOT CONNECTED!!!] : "+e);
    }
  }
  
  /**
   * Only SQLException is caught; with no connection the close is skipped and the release is still
   * reported.
   */
  public void release() throws Exception{
    try{
      if(conn != null){
        conn.close();
      }
      logWriter("DmContextImpl.release() [CONNECTION WAS RELEASED]");
      log("error", "DmContextImpl.release() [CONNECTION WAS RELEASED]");
    }catch(SQLException e){
      logWriter("DmContextImpl.release() [CONNECTION IS NOT RELEASED!!!] : "+e);
      log("error", "DmContextImpl.release() [CONNECTION IS NOT RELEASED!!!] : "+e);
    }    
  }
  
  /**
   * Priority names match case-insensitively and any other name falls back to debug; without a
   * logger the message goes to standard error. A null priority with a logger present throws
   * NullPointerException.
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
   * ALL writes the same message to the plain, SUCCESS, FAIL and FULL logs in that order, leaving
   * out RETRY; any other flag, including null, goes straight to the three-argument form.
   */
  public void logWriter(String message, String flag) {
    if("ALL".equals(flag)) {
      logWriter(message, null, null);
      logWriter(message, "SUCCESS", null);
      logWriter(message, "FAIL", null);
      logWriter(message, "FULL", null);
    } else {
      logWriter(message, flag, null);
    }
  }

  /**
   * Picks the directory and file from the flag, opens the file read-write (creating it), lets
   * lineChecker move it when allowed, then appends one line stamped with hour, minute, second and
   * millisecond. The plain, SUCCESS and RETRY logs use base/year/month with one file per day
   * (CURR_, SUCC_, RETRY_ plus yyyyMMdd); FAIL and FULL use base/yyyyMM/day with one file per
   * minute (yyyyMMddHHmm).
   */
  public void logWriter(String message, String flag, String gabage) {
    dNow = new Date();
    // Every value below is a fixed-width slice of the 17-character yyyyMMddHHmmssSSS stamp of the
    // same moment: 0–4 year, 4–6 month, 6–8 day, 8–10 hour, 10–12 minute, 12–14 second, 14–17
    // milliseconds.
    dateformat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    String year = dateformat.format(dNow).toString().substring(0,4);  
    String month = dateformat.format(dNow).toString().substring(4,6); 
    String day = dateformat.format(dNow).toString().substring(6,8); 

    String hh = dateformat.format(dNow).toString().substring(8,10); 
    String mm = dateformat.format(dNow).toString().substring(10,12); 
    String ss = dateformat.format(dNow).toString().substring(12,14);   
    String sss =  dateformat.format(dNow).toString().substring(14);   

    if (flag != null && !"".equals(flag)){
      if("SUCCESS".equals(flag)) {
        logDir = getPropString("dm.log.success.dir") + "/"+year+"/"+month;    
        backDir = getPropString("dm.log.success.backup.dir") + "/"+year+"/"+month; 
      } else if("FAIL".equals(flag)) {
        logDir = getPropString("dm.log.fail.dir") + "/"+year+month+"/"+day;    
      } else if("FULL".equals(flag)) {
        logDir = getPropString("dm.log.full.dir") + "/"+year+month+"/"+day;    
      } else if("RETRY".equals(flag)) {
        logDir = getPropString("dm.log.retry.dir") + "/"+year+"/"+month;      
      }
    } else {
      logDir = getPropString("dm.log.logDir") + File.separator+year+File.separator+month;
      backDir = getPropString("dm.log.logBackDir") + "/"+year+"/"+month;  
    }

    File hFile = new File(logDir);
    // mkdirs creates every missing parent; its result is not checked, so a failure shows up when
    // the file is opened below.
    if (!hFile.isDirectory()) {
      hFile.mkdirs();
    }

    RandomAccessFile accessFile = null;
    RandomAccessFile reAccessFile = null;
    
    try {
      String fname = hFile.getAbsolutePath();
      if (flag != null && !"".equals(flag)) {
        if("SUCCESS".equals(flag)) {
          fullFilePath = fname + "/" + "SUCC_"
              + dateformat.format(dNow).toString().substring(0,8) + ".log";          
        } else if("FAIL".equals(flag)) {
          fullFilePath = fname + "/" + "FAIL_"
              + dateformat.format(dNow).toString().substring(0,12) + ".log";
        } else if("FULL".equals(flag)) {
          fullFilePath = fname + "/" + "FULL_"
              + dateformat.format(dNow).toString().substring(0,12) + ".log";
        } else if("RETRY".equals(flag)) {
          fullFilePath = fname + "/" + "RETRY_"
              + dateformat.format(dNow).toString().substring(0,8) + ".log";          
        }
      } else {
        fullFilePath = fname + "/" + "CURR_"
            + dateformat.format(dNow).toString().substring(0,8) + ".log";
      }

      accessFile = new RandomAccessFile(fullFilePath, "rw");
      // Only the plain, SUCCESS and RETRY daily files are size-checked; FAIL and FULL files change
      // name every minute instead. An empty file is never passed to lineChecker.
      if (flag != null && !"".equals(flag) && !"SUCCESS".equals(flag) && !"RETRY".equals(flag)) {
        reAccessFile = accessFile;
      } else {
        if (accessFile.length() > 0) {
          reAccessFile = lineChecker(accessFile);
        } else {
          reAccessFile = accessFile;
        }
      }

      // Seeking to the current length makes the write an append rather than an overwrite; getBytes
      // encodes with the platform default charset.
      reAccessFile.seek(accessFile.length());
      if (flag != null && !"".equals(flag)) {
        if("SUCCESS".equals(flag)) {
          reAccessFile.write(("["+hh+":"+mm+":"+ss+ " " + sss + "] "
                             + message + RETURN).getBytes());            
        } else if("FAIL".equals(flag)) {
          reAccessFile.write(("["+hh+":"+mm+":"+ss+ " " + sss + "] "
                             + message + RETURN).getBytes());
        } else if("FULL".equals(flag)) {
          reAccessFile.write(("["+hh+":"+mm+":"+ss+ " " + sss + "] "
                             + message + RETURN).getBytes());
        } else if("RETRY".equals(flag)) {
          reAccessFile.write(("["+hh+":"+mm+":"+ss+ " " + sss + "] "
                             + message + RETURN).getBytes());          
        }
      } else {
        reAccessFile.write(("["+hh+":"+mm+":"+ss+ " " + sss + "] "
                             + message + RETURN).getBytes());        
      }

    } catch (Exception e) {
      // A failure in a flagged log is reported to the plain log; a failure in the plain log
      // itself goes only to the logger.
      if (flag != null && !"".equals(flag)) {
        logWriter("[DmContextImpl] M:logWriter(String) Exception : " + e);
      }
      log("error", "[DmContextImpl] M:logWriter(String) Exception : " + e);
    } finally {
      try {
        if (accessFile != null) {
          accessFile.close();
        }
        if (reAccessFile != null) {
          reAccessFile.close();
        }
      } catch (Exception e){}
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
    if(raFile.length() >= LIMIT_FILESIZE) {
      overLimit = true;
    } else {
      overLimit = false;
    }

    tmpRaFile = raFile;

    if (overLimit) {
      File tmpFile = new File(fullFilePath);
      File tmpBackDir = new File(backDir);

      if (!tmpBackDir.isDirectory()) {
        tmpBackDir.mkdirs();
      }

      // Backup name is the day stamp, an underscore and the rest of the stamp down to milliseconds
      // (yyyyMMdd_HHmmssSSS.log), inside the backDir set by the current logWriter call.
      File saveFile = new File(backDir + File.separator
                               + dateformat.format(dNow).toString().substring(0,8)
                               + "_"         
                               + dateformat.format(dNow).toString().substring(8)
                               + ".log");

      tmpFile.renameTo(saveFile);
    }

    // The caller's handle comes back unchanged whether or not the file was moved.
    return tmpRaFile;
  }
  
  /**
   * Returns null rather than throwing when no location holds the file, because findResourceURL
   * signals absence with null; only an exception from the search becomes DM000CDE.
   */
  protected String getSystemProps(String confFilename) throws Exception {
    String fullPath = "";
    try {
      fullPath = findResourceURL(confFilename);
    } catch (Exception e) {
      System.out.println();
      throw new WMSPException("DM000CDE", e);
    }
    return fullPath;
  }

  /**
   * Returns the first matching path in search order, then the file on the class path of this
   * class (java.ext.dirs is gone, and java.class.path holds only the launcher under a servlet
   * container or mvn exec:java), or null if no directory has the file.
   */
  public String findResourceURL(String fileName) {
    String fileUrl = null;
    String classPath = null;
    // Directories are tried in getResourceDirs order and the first one holding the file wins;
    // StringTokenizer skips the empty entries left by unset properties.
    StringTokenizer st = new StringTokenizer(getResourceDirs(), System.getProperty("path.separator", ":"));
    while (st.hasMoreTokens()) {
      classPath = st.nextToken().trim();
      try {
        File f = new File(classPath, fileName);
        if (f.exists()) {
          fileUrl = f.toString();
          break;
        }
      } catch (Throwable ttt) {
        // A failure on one directory sets the result to empty text, which is non-null, so the
        // class-loader fallback is skipped unless a later directory matches and overwrites it.
        fileUrl = "";
      }
    }
    if (fileUrl == null) {
      try {
        java.net.URL url = getClass().getClassLoader().getResource(fileName);
        // Only file: URLs become a path; a resource inside a jar leaves the result null.
        if (url != null && "file".equals(url.getProtocol())) {
          fileUrl = new File(url.toURI()).toString();
        }
      } catch (Exception e) {}
    }
    return fileUrl;
  }

  
  /**
   * Built once per instance and then cached; backslashes become forward slashes so Windows paths
   * resolve like Unix ones, and unset properties add empty entries between separators.
   */
  public String getResourceDirs() {
    if (resDirs == null) {
      synchronized (lock) {
        String ps = System.getProperty("path.separator", ":");
        resDirs = System.getProperty("apps.dir", "")+ ps
                  +System.getProperty("user.dir", "")+ ps
                  +System.getProperty("user.home", "")+ ps
                  +System.getProperty("java.ext.dirs", "")+ ps
                  +System.getProperty("apps.class.path", "")+ ps
                  +System.getProperty("java.class.path", "");
        resDirs = resDirs.replace('\\', '/');
      }
    }
    return resDirs;
  }

  /**
   * Returns null for a missing key.
   */
  public String getPropString(String key) {
    String retData = null;
    try {
      retData = props.getProperty(key);
    } catch(Exception e) {
      logWriter("[DmContextImpl] M:getPropString() EXC : " + e);
    }
    return retData;
  }

  /**
   * Returns -1 when the key is missing or not an integer, after writing the failure to the plain
   * log.
   */
  public int getPropInt(String key) {
    int retData = -1;
    try{
      retData = Integer.parseInt(props.getProperty(key));
    }catch(Exception e){
      logWriter("[DmContextImpl] M:getPropInt() EXC : " + e);
    }
    return retData;
  }
  
  /**
   * The process is destroyed only when the reader could not be created; stdout is fully read
   * before stderr.
   */
  protected BufferedReader exec(String cmd) throws Exception{
    // Returns null when the process cannot be started; otherwise the caller owns the reader and
    // must drain and close it. Runtime.exec splits the command on whitespace, so quoted arguments
    // are not kept together.
    BufferedReader buffer = null;
    Process process = null;
    Runtime rumtime = Runtime.getRuntime();

    try{
      process = rumtime.exec(cmd);
      buffer = new BufferedReader(new InputStreamReader(new SequenceInputStream(process.getInputStream(), process.getErrorStream())));
    }catch(Exception e2){
      logWriter("[DmContextImpl] M:exec() EXC : " + e2);
    }finally{
      if(process != null && buffer == null){
        process.destroy();
      }
    }
    return buffer;
  }

  /**
   * Turns text whose characters each hold one byte, as from decoding UTF-8 bytes as ISO-8859-1,
   * back into proper UTF-8 text; characters above U+00FF first become '?' bytes.
   */
  public String decodeUtf8(String data) throws IOException {
    String retStr;
    retStr = new String(data.getBytes("iso-8859-1"), "utf-8");
    return retStr;
  }

}
