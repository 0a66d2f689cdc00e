package com.evbenix.wmsp.pmws.cm.pp_batch.mgr;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.pmws.common.WMSPException;

import java.io.File;
import java.io.RandomAccessFile;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Batch Manager Implementation.<br>
 * BatchMgrImpl provides basic functions for batch process.
 *
 */
public abstract class BatchMgrImpl
{
  /**
   * When true, getConnection ignores its jndiName and options and looks up the fixed pool name
   * instead.
   */
  private boolean CUSTOM_POOL = false;
  private String logPath = null;

	/**
	 * BatchMgrImpl Constructor.<br>
	 * set the property value of logPath[log file path] to member variable.<br>
	 */
	public BatchMgrImpl()
	{
    PropertyMgr pm = new PropertyMgr();
    // The log path is joined to the month with no separator, so the property value must end in a
    // separator to give a monthly subfolder.
    logPath = pm.getProp("cm_pp.log");

		// One log folder per month, e.g. base "logs/" in March 2024 gives "logs/202403"; it is
		// created if it does not exist.
		File logDir = new File(logPath +getThisMonth());
    if(!logDir.isDirectory())
      logDir.mkdirs();

    // Kept absolute so later log file names do not depend on the working directory.
    this.logPath = logDir.getAbsolutePath();
	}

	/**
	 * get DB connection.<br>
	 * @param jndiName : jndi name
	 * @param options : extra connection info, i.e. domain, role, property etc...
	 * @return DB connection
	 * @exception NamingException
	 * @exception SQLException
	 */
	protected Connection getConnection(String jndiName, Object options) throws NamingException, SQLException
	{
		Connection conn = null;
		if(CUSTOM_POOL) {
			Context ic = new InitialContext();
			DataSource ds = (DataSource)ic.lookup("java:comp/env/mypool");
			conn = ds.getConnection();
		} else {
			conn = SysToolKit.getConnection(jndiName,options);
		}
		return conn;
	}

	/**
	 * get DB connection.<br>
	 * @param options : extra connection info, i.e. domain, role, property etc...
	 * @return DB connection
	 * @exception NamingException
	 * @exception SQLException
	 */
	protected Connection getConnection(Object options) throws NamingException, SQLException
	{
		// Passing null for jndiName leaves SysToolKit to pick the connection from options alone.
		return getConnection(null,options);
	}

	/**
	 * get this month.<br>
	 * @return this month
	 */
	public String getThisMonth()
	{
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so 1 is added; a single digit is then zero padded, e.g.
		// March gives "03".
		String stMonth = String.valueOf(cal.get(cal.MONTH)+1);
		if(stMonth.length() == 1)
			stMonth = "0"+stMonth;

		return String.valueOf(cal.get(Calendar.YEAR))+stMonth;
	}

	/**
	 * get day.<br>
	 * @return day
	 */
	public String getToday()
	{
		Calendar cal = Calendar.getInstance();
		String stMonth = String.valueOf(cal.get(cal.MONTH)+1);
		String stDay = String.valueOf(cal.get(cal.DATE));
		if(stDay.length() == 1)
			stDay = "0"+stDay;

		if(stMonth.length() == 1)
			stMonth = "0"+stMonth;

		// Gives YYYYMMDD, e.g. 5 March 2024 gives "20240305"; log files are named by this value.
		return String.valueOf(cal.get(Calendar.YEAR))+stMonth+stDay;
	}

	/**
	 * get now.<br>
	 * @return current time
	 */
	public String getNow()
	{
		Calendar cal = Calendar.getInstance();
		String stHour = String.valueOf(cal.get(cal.HOUR_OF_DAY));
		String stMinute = String.valueOf(cal.get(cal.MINUTE));
		String stSecond = String.valueOf(cal.get(cal.SECOND));

		if(stHour.length() == 1)
			stHour = "0"+stHour;
		if(stMinute.length() == 1)
			stMinute = "0"+stMinute;
		if(stSecond.length() == 1)
			stSecond = "0"+stSecond;

		// Gives HHMISS on a 24 hour clock, e.g. 9:05:07 gives "090507".
		return stHour+stMinute+stSecond;
	}

	/**
	 * get now time.<br>
	 * @return time([HHMISS])
	 */
	public String getHHMI()
	{
		Calendar cal = Calendar.getInstance();
		String stHour = String.valueOf(cal.get(cal.HOUR_OF_DAY));
		String stMinute = String.valueOf(cal.get(cal.MINUTE));
		String stSecond = String.valueOf(cal.get(cal.SECOND));

		if(stHour.length() == 1)
			stHour = "0"+stHour;
		if(stMinute.length() == 1)
			stMinute = "0"+stMinute;
		if(stSecond.length() == 1)
			stSecond = "0"+stSecond;

		// Returns HHMISS with seconds, the same value as getNow, despite the method name.
		return stHour+stMinute+stSecond;
	}

	/**
	 * get full date to YYYY/MM/DD.<br>
	 * @return full date([YYYY/MM/DD])
	 */
	public String getMM_DD_YYYYtoYYYY_MM_DD(String date)
	{
		// Expects MM/DD/YYYY with a one-character separator, e.g. "03/05/2024" gives "2024/03/05";
		// null or input shorter than 10 returns null.
		if (date == null || date.length() < 10)
			return null;

		return date.substring(6, 10)+"/"+date.substring(0, 2)+"/"+date.substring(3, 5);
	}
	public String getYYYYMMDDtoYYYY_MM_DD(String date)
	{

		// A null date throws here; input shorter than 8 characters returns null.
		if (date.length() < 8)
			return null;

		return date.substring(0, 4)+"/"+date.substring(4, 6)+"/"+date.substring(6, 8);
	}
	public String getYYYY_MM_DDtoYYYY_MM_DD(String date)
	{
		if (date.length() < 10)
			return null;

		// Only positions are used, so any separator works, e.g. "2024-03-05" gives "2024/03/05".
		return date.substring(0, 4)+"/"+date.substring(5, 7)+"/"+date.substring(8, 10);
	}
	/**
	 * get date format change to YYYY/MM/DD.<br>
	 * @param date format모양 변경
	 * @return full date([YYYY/MM/DD])
	 */
	public String getDD_MON_YYYYtoYYYY_MM_DD(String date) throws Exception
	{
		String stReturn = "";

		// Month names are parsed in the default locale, e.g. "05-Mar-2024" gives "2024/03/05" only
		// where English month names apply.
		SimpleDateFormat sdf_in =new SimpleDateFormat("dd-MMM-yyyy");
		SimpleDateFormat sdf_out = new SimpleDateFormat("yyyy/MM/dd");

		try {
			Date d = sdf_in.parse(date);
			stReturn = String.valueOf(sdf_out.format(d));

		}catch(Exception e){
			// Any parse failure, including null input, is rethrown under code CM000DFE.
			throw new WMSPException("CM000DFE",e);
		}
		return stReturn;
	}

	/**
	 * get full time to HH24:MI:SS.<br>
	 * @return full date([HH24:MI:SS])
	 */
	public String getHH24MISSDtoHH24_MI_SS(String time)
	{
		if (time.length() < 6)
			return null;

		return time.substring(0, 2)+":"+time.substring(2, 4)+":"+time.substring(4, 6);
	}

  /**
   * Log<br>
   * @param flag : message flag --> [] "[" field
   * @param msg : message text
   */
  public void log(String flag, String msg)
  {
    // An empty function name leaves out the ":function" part of the header.
    log(flag, "", msg);
  }
  /**
   * Log<br>
   * @param flag : message flag --> [] "[" field
   * @param msg : message text
   * @param mode : PP STEP 1.CHECK, 2.PARSER, 3.LOADER, 4.CONFIRM
   */
  public void log(String flag, String msg,int mode)
  {
    log(flag, "", msg, mode);
  }
  /**
   * Log<br>
   * @param flag : message flag --> [log flag:function name]log contents
   * @param function : function name
   * @param msg : message text
   */
  public void log(String flag, String function, String msg)
  {

    StringBuffer logMsg = new StringBuffer();
    // Each entry starts on a new line as "[YYYY/MM/DD HH:MI:SS][flag:function] msg".
    logMsg.append("\n[").append(getYYYYMMDDtoYYYY_MM_DD(getToday()))
    .append(" ").append(getHH24MISSDtoHH24_MI_SS(getNow())).append("][").append(flag);

	if(!"".equals(function))
      logMsg.append(":").append(function);

    logMsg.append("] ").append(msg);

    RandomAccessFile logFileCheck = null;
    RandomAccessFile logFile = null;
    try
    {
      // One file per day, opened in "rw" mode, which creates it if missing.
      logFileCheck = new RandomAccessFile(logPath + File.separator + getToday()+".log", "rw");
      logFile = logFileCheck;
      // Seeking to the end makes each write an append.
      logFile.seek(logFileCheck.length());
      logFile.write(logMsg.toString().getBytes());
    }
    catch(Exception e)
    {
    	// A write failure is reported on standard error, since the log file itself cannot be written.
    	System.err.println("[ERROR:BatchMgrImpl.log] " + e.toString());
		new WMSPException("CM000DFE",e);
    }
    finally
    {
      try
      {
        if(logFileCheck != null) logFileCheck.close();
        if(logFile != null) logFile.close();
      }catch(Exception ee){}
    }

  }
  /**
   * Log<br>
   * @param flag : message flag
   * @param function : function name
   * @param msg : message text
   * @param mode : PP STEP 1.CHECK, 2.PARSER, 3.LOADER, 4.CONFIRM
   */
  public void log(String flag, String function, String msg, int mode)
  {
    StringBuffer logMsg = new StringBuffer();
    String pp_step = "";
    
    // Modes other than 1 to 4 leave pp_step empty, giving a file named like "20240305_.log".
    if(mode == 1)
    	pp_step = "CHECK";        
    else if(mode == 2)
    	pp_step = "PARSER";
    else if(mode == 3)
    	pp_step = "LOADER";
    else if(mode == 4)
    	pp_step = "CONFIRM";
         
    
    logMsg.append("\n[").append(getYYYYMMDDtoYYYY_MM_DD(getToday()))
    .append(" ").append(getHH24MISSDtoHH24_MI_SS(getNow())).append("][").append(flag);

	if(!"".equals(function))
      logMsg.append(":").append(function);

    logMsg.append("] ").append(msg);

    RandomAccessFile logFileCheck = null;
    RandomAccessFile logFile = null;
    try
    {
      // Each pipeline step writes to its own daily file, e.g. "20240305_LOADER.log".
      logFileCheck = new RandomAccessFile(this.logPath + File.separator + getToday()+"_"+pp_step+".log", "rw");
      logFile = logFileCheck;
      logFile.seek(logFileCheck.length());
      logFile.write(logMsg.toString().getBytes());
    }
    catch(Exception e)
    {
    	log("ERROR", "BatchMgrImpl.log", e.toString());
		new WMSPException("CM000DFE",e);
    }
    finally
    {
      try
      {
        if(logFileCheck != null) logFileCheck.close();
        if(logFile != null) logFile.close();
      }catch(Exception ee){}
    }
  }

  public boolean deleteDir( String filePath )
	{
		File fDir = new File( filePath );
		int length = fDir.list().length;
		return false;
	}

  public String[] getLabelList(String labelNames){
  	  
	  
	  // Returns null unless the input holds a comma, so a single label name gives null rather than
	  // a one-element array.
	  String[] labelList = null;
	   if(labelNames.indexOf(",") > -1){ 	  
	 	   labelList = labelNames.split(",");
	 	   
	   }
	   return labelList;
  }
  
}
