/*
 * Static helpers that answer framework questions (JDBC connections, loggers, messages, configs,
 * locale settings and date patterns) from the CDFContext that the context factory holds for the
 * realm named in _REALM. Each lookup casts the factory's result to CDFContext and delegates to it.
 * Overloads without a context name pass null and leave the choice of context to the factory.
 * outDateString turns compact digit dates into the context's display pattern, and inDateString
 * turns display dates back into compact digit dates.
 */
package com.evbenix.wmsp.fw;

import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.fw.log.Logger;
import com.evbenix.wmsp.fw.msg.Message;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SysToolKit {
	/**
	 * Every lookup in this class asks the factory for this realm, so reassigning this public
	 * static field redirects all later calls.
	 */
	public static String _REALM = "SYS";
	
	/**
	 * poolName may be null, which CDFContext.getConnection passes straight to the pool manager to
	 * pick its default pool.
	 */
	public static Connection getConnection(String contextName, String poolName, Object caller) {
		return ((CDFContext)CDFContextFactory.getFactory(_REALM).getContext(contextName)).getConnection(poolName, caller);
	}
	
	public static Connection getConnection(String poolName, Object caller) {
		return getConnection(null, poolName, caller);
	}

	public static Connection getConnection(Object caller) {
		return getConnection(null, null, caller);
	}
	
	/**
	 * Goes to the logger factory directly rather than through CDFContext.getLogger, with the same
	 * result.
	 */
	public static Logger getLogger(String contextName, String loggerName) {
		CDFContext con = (CDFContext)CDFContextFactory.getFactory(_REALM).getContext(contextName);
		return con.getLoggerFactory().getLogger(loggerName);
	}
	
	public static Logger getLogger(String loggerName) {
		return getLogger(null, loggerName);
	}
	
	public static Logger getLogger() {
		return getLogger(null, null);
	}
	
	/**
	 * CDFContext.getMessage reloads the message file first if it has changed and reloading is
	 * enabled.
	 */
	public static Message getMessage(String contextName, String msgCode) {
		CDFContext con = (CDFContext)CDFContextFactory.getFactory(_REALM).getContext(contextName);
		return con.getMessage(msgCode);
	}

	public static Message getMessage(String msgCode) {
		return getMessage(null, msgCode);
	}
	
	/**
	 * The returned Config may have just been reloaded from its file, or be null if the name is
	 * unknown or the lookup failed inside CDFContext.
	 */
	public static Config getConfig(String contextName, String configName) {
		CDFContext con = (CDFContext)CDFContextFactory.getFactory(_REALM).getContext(contextName);
		return con.getConfig(configName) ;
	}
	
	public static Config getConfig(String configName){
		return getConfig(null, configName);
	}
	
	public static String getCountry(String contextName) {
		CDFContext con = (CDFContext)CDFContextFactory.getFactory(_REALM).getContext(contextName);
		return con.getCountry();
	}
	
	public static String getCountry() {
		return getCountry(null);
	}
	
	public static String getDefaultCharset(String contextName) {
		CDFContext con = (CDFContext)CDFContextFactory.getFactory(_REALM).getContext(contextName);
		return con.getDefaultCharset();
	}
	
	public static String getDefaultCharset() {
		return getDefaultCharset(null);
	}
	
	public static String getLanguage(String contextName) {
		CDFContext con = (CDFContext)CDFContextFactory.getFactory(_REALM).getContext(contextName);
		return con.getLanguage();
	}

	public static String getLanguage() {
		return getLanguage(null);
	}
	
	public static String getFromCharset(String contextName) {
		CDFContext con = (CDFContext)CDFContextFactory.getFactory(_REALM).getContext(contextName);
		return con.getFromCharset();
	}
	
	public static String getFromCharset() {
		return getFromCharset(null);
	}
	
	public static String getRealm(String contextName) {
		CDFContext con = (CDFContext)CDFContextFactory.getFactory(_REALM).getContext(contextName);
		return con.getRealm();
	}
	
	public static String getRealm() {
		return getRealm(null);
	}
	
	public static String getToCharset(String contextName) {
		CDFContext con = (CDFContext)CDFContextFactory.getFactory(_REALM).getContext(contextName);
		return con.getToCharset();
	}
	
	public static String getToCharset() {
		return getToCharset(null);
	}

	/**
	 * Returns the context's short date pattern, which outDateString and inDateString also use;
	 * there is no overload without a context name.
	 */
	public static String shortDateFormat(String contextName) {
		CDFContext con = (CDFContext)CDFContextFactory.getFactory(_REALM).getContext(contextName);
		return con.getShortDate();
	}

	public static String longDateFormat(String contextName) {
		CDFContext con = (CDFContext)CDFContextFactory.getFactory(_REALM).getContext(contextName);
		return con.getLongDate();
	}

	public static String outDateString(String curDate) {
		return outDateString(curDate, null);
	}

	/**
	 * Accepts only compact digit input: 8 characters (yyyyMMdd) or 14 (yyyyMMddHHmmss). Any other
	 * length, and any parse or format failure, returns the input unchanged.
	 */
	public static String outDateString(String curDate, String contextName){
		String rslt = null;
		String formatter = null;
		String lang = null;
		String nation = null;
		
		String year = "";
		String month = "";
		String day = "";
		String hour = "";
		String minute = "";
		String second = "";

		if(curDate == null){
			return curDate;
		}

		try{
			if(curDate.length() == 8){
				// For example, "20240305" with a short pattern of "dd/MM/yyyy" comes out as
				// "05/03/2024".
				formatter = ((CDFContext)CDFContextFactory.getFactory(_REALM).getContext(contextName)).getShortDate();
			} else if(curDate.length() == 14){
				formatter = ((CDFContext)CDFContextFactory.getFactory(_REALM).getContext(contextName)).getLongDate();
				hour = curDate.substring(8,10);
				minute = curDate.substring(10,12);
				second = curDate.substring(12,14);
			} else {
				return curDate;
			}

			lang = ((CDFContext)CDFContextFactory.getFactory(_REALM).getContext(contextName)).getLang();
			nation = ((CDFContext)CDFContextFactory.getFactory(_REALM).getContext(contextName)).getNation();

			// The same lang and nation locale drives both the calendar and the output formatter,
			// so month and day names follow the context's locale.
			Calendar today = Calendar.getInstance(new Locale(lang, nation, ""));
			year = curDate.substring(0,4);
			month = curDate.substring(4,6);
			day = curDate.substring(6,8);

			if ( curDate.length() == 14 ) {
				// Calendar months are zero-based, so month "03" is set as 2.
				today.set(Integer.parseInt(year), Integer.parseInt(month)-1, Integer.parseInt(day), Integer.parseInt(hour), Integer.parseInt(minute), Integer.parseInt(second));
			} else {
				today.set(Integer.parseInt(year), Integer.parseInt(month)-1, Integer.parseInt(day));
			}

		    Date date = today.getTime();
		    SimpleDateFormat sdf = new SimpleDateFormat(formatter, new Locale(lang, nation, ""));
		    rslt = sdf.format(date);
		}catch(Exception e){
			return curDate;
		}
		return rslt;
	}

	public static String inDateString(String curDate){
		return inDateString(curDate, null);
	}

	/**
	 * Inverse of outDateString. Inputs of 9 to 13 characters are read with the short pattern and
	 * returned as yyyyMMdd. Inputs of 14 to 29 characters are read with the long pattern and
	 * returned as yyyyMMddHHmmss. Other lengths, and any failure, return the input unchanged.
	 */
	public static String inDateString(String curDate, String contextName ){
		String rslt = null;
		String formatter = null;
		String curformat = null;
		String lang = null;
		String nation = null;

		String year = "";
		String month = "";
		String day = "";
		String hour = "";
		String minute = "";
		String second = "";

		if(curDate == null){
			return curDate;
		}

		try
		{
			if(curDate.length() > 8 && curDate.length() < 14){
				curformat = ((CDFContext)CDFContextFactory.getFactory(_REALM).getContext(contextName)).getShortDate();
				formatter = "yyyyMMdd";
			} else if(curDate.length() > 13 && curDate.length() < 30){
				curformat = ((CDFContext)CDFContextFactory.getFactory(_REALM).getContext(contextName)).getLongDate();
				formatter = "yyyyMMddHHmmss";
			} else {
				return curDate;
			}

			lang = ((CDFContext)CDFContextFactory.getFactory(_REALM).getContext(contextName)).getLang();
			nation = ((CDFContext)CDFContextFactory.getFactory(_REALM).getContext(contextName)).getNation();

			Calendar rightNow = Calendar.getInstance(new Locale(lang, nation, ""));

			// Each field is located by finding its letters in the pattern and reading the same
			// positions of the input, so the input must use fixed-width fields aligned with the
			// pattern. For example, with "dd/MM/yyyy", the input "05/03/2024" gives year at 6,
			// month at 3 and day at 0, and yields "20240305".
			int tmp = 0;
			tmp = curformat.indexOf("yyyy");
			// If the pattern has neither "yyyy" nor "yy", the index stays -1, substring throws,
			// and the input comes back unchanged.
			if(tmp < 0){
				// A two-digit year is expanded by the SimpleDateFormat century rule, so "24" becomes 2024.
				tmp = curformat.indexOf("yy");
				year = curDate.substring(tmp,tmp+2);
				Calendar yearCal = Calendar.getInstance();
				yearCal.setTime(new SimpleDateFormat("yy").parse(year));
				year = String.valueOf(yearCal.get(Calendar.YEAR));
			} else {
				year = curDate.substring(tmp,tmp+4);
			}

			// month is kept zero-based, as Calendar expects
			tmp = curformat.indexOf("MMM");
			if ( tmp >= 0 ) {
				month = curDate.substring(tmp,tmp+3);
				SimpleDateFormat sdf2 = new SimpleDateFormat("MMM", new Locale(lang, nation, ""));

				// Formats the first day of each month of 2000 in the context's locale and keeps
				// the index whose abbreviation equals the input text. If none matches, month stays
				// text, the later parseInt throws, and the input is returned as is.
				for ( int i = 0; i < 12; i ++ ) {
					rightNow.set(2000, i, 1);
			    	Date today = rightNow.getTime();
				    String tmpMon = sdf2.format(today);

				    if ( month.equals(tmpMon) ) {
				    	month = String.valueOf(i);
				    }
				}
			} else {
				tmp = curformat.indexOf("MM");
				month = String.valueOf(Integer.parseInt(curDate.substring(tmp,tmp+2)) - 1);
			}

			tmp = curformat.indexOf("dd");
			day = curDate.substring(tmp,tmp+2);

			// Time fields are read only for inputs longer than 12 characters, using the
			// case-sensitive "HH", "mm" and "ss" positions in the pattern.
			if ( curDate.length() > 12 ) {
				tmp = curformat.indexOf("HH");
				hour = curDate.substring(tmp, tmp+2);

				tmp = curformat.indexOf("mm");
				minute = curDate.substring(tmp, tmp+2);

				tmp = curformat.indexOf("ss");
				second = curDate.substring(tmp, tmp+2);

				rightNow.set(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), Integer.parseInt(hour), Integer.parseInt(minute), Integer.parseInt(second));
			} else {
				rightNow.set(Integer.parseInt(year), Integer.parseInt(month) , Integer.parseInt(day));
			}

			Date today = rightNow.getTime();
		    SimpleDateFormat sdf = new SimpleDateFormat(formatter, new Locale(lang, nation, ""));
		    rslt = sdf.format(today);
		}catch(Exception e){
			return curDate;
		}
		return rslt;
	}
	
	/**
	 * Manual check that fetches a connection, a message and the default logger through WebToolKit,
	 * logs the message twice and closes the connection if one was returned.
	 */
	public static void main(String[] args){
		try{
			Connection con = WebToolKit.getConnection(new String("aaa"));
			Message msg = WebToolKit.getMessage("CDF001456");
			
			Logger log = WebToolKit.getLogger();
			log.debug(msg.toString());
			log.warn(msg.toString());
			if(con!=null){
				System.out.println(con);
				con.close();
			}else {
				System.out.println("NULL");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
