/*
 * Static facade over the context that CDFContextFactory returns for the realm in _REALM. Each
 * getter looks up the factory and the named context on every call, then returns that context's
 * connection, logger, message, config, locale strings, charsets or servlet config; the shorter
 * overloads pass null for the context name and any name left out. It also converts dates between
 * the compact yyyyMMdd or yyyyMMddHHmmss form and the context's short or long display pattern,
 * using the context's lang and nation as the locale, and gives the currency code or symbol for
 * that locale.
 */
package com.evbenix.wmsp.fw;

import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.fw.log.Logger;
import com.evbenix.wmsp.fw.msg.Message;
import com.evbenix.wmsp.fw.servlet.ServletConfigEntity;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

public class WebToolKit {
	
	/**
	 * Realm key for every factory lookup in this class; it is public and not final, so reassigning
	 * it sends all later calls of every method to another factory.
	 */
	public static String _REALM = "WEB";
	
	/**
	 * The requester is passed unchanged to the context's getConnection, and a null ctx or dbName
	 * is passed on as is, which the shorter overloads rely on.
	 */
	public static Connection getConnection(String ctx, String dbName, Object requester){
		return CDFContextFactory.getFactory(_REALM).getContext(ctx).getConnection(dbName, requester); 
	}
	public static Connection getConnection(String dbName, Object requester){
		return WebToolKit.getConnection(null, dbName, requester);
	}
	public static Connection getConnection(Object requester){
		return WebToolKit.getConnection(null, null, requester);
	}	
	public static Logger getLogger(String ctx, String logName ){
		return CDFContextFactory.getFactory(_REALM).getContext(ctx).getLoggerFactory().getLogger(logName);
	}
	public static Logger getLogger(String logName ){
		return WebToolKit.getLogger(null, logName);
	}
	public static Logger getLogger( ){
		return WebToolKit.getLogger(null, null);
	}
	public static Message getMessage(String ctx, String name){
		return CDFContextFactory.getFactory(_REALM).getContext(ctx).getMessage(name);
	}
	public static Message getMessage(String name){
		return WebToolKit.getMessage(null, name);
	}
	public static Config getConfig(String ctx, String name){
		return CDFContextFactory.getFactory(_REALM).getContext(ctx).getConfig(name);
	}
	public static Config getConfig(String name){
		return WebToolKit.getConfig(null, name);
	}
	public static String getCountry(String ctx){
		return CDFContextFactory.getFactory(_REALM).getContext(ctx).getCountry();
	}
	public static String getCountry(){
		return WebToolKit.getCountry(null);
	}
	public static String getDefaultCharset(String ctx){
		return CDFContextFactory.getFactory(_REALM).getContext(ctx).getDefaultCharset();
	}
	public static String getDefaultCharset(){
		return WebToolKit.getDefaultCharset(null);
	}
	public static String getLanguage(String ctx){
		return CDFContextFactory.getFactory(_REALM).getContext(ctx).getLanguage();
	}
	public static String getLanguage(){
		return WebToolKit.getLanguage(null);
	}
	public static String getFromCharset(String ctx){
		return CDFContextFactory.getFactory(_REALM).getContext(ctx).getFromCharset();
	}
	public static String getFromCharset(){
		return WebToolKit.getFromCharset(null);
	}
	public static String getRealm(String ctx){
		return CDFContextFactory.getFactory(_REALM).getContext(ctx).getRealm();
	}
	public static String getRealm(){
		return WebToolKit.getRealm(null);
	}
	
	public static String getToCharset(String ctx){
		return CDFContextFactory.getFactory(_REALM).getContext(ctx).getToCharset();
	}
	public static String getToCharset(){
		return WebToolKit.getToCharset(null);
	}
	
	public static ServletConfigEntity getServletConfig(){
		return WebToolKit.getServletConfig(null);
	}
	
	public static ServletConfigEntity getServletConfig(String ctx){
		return CDFContextFactory.getFactory(_REALM).getContext(ctx).getServletConfigEntity();
	}
	
	public static String shortDateFormat(){
		return CDFContextFactory.getFactory(_REALM).getContext(null).getShortDate();
	}
	public static String shortDateFormat(String ctx){
		return CDFContextFactory.getFactory(_REALM).getContext(ctx).getShortDate();
	}
	public static String longDateFormat(){
		return CDFContextFactory.getFactory(_REALM).getContext(null).getLongDate();
	}
	public static String longDateFormat(String ctx){
		return CDFContextFactory.getFactory(_REALM).getContext(ctx).getLongDate();
	}
	public static String outDateString(String curDate){
		return outDateString(curDate, null);
	}
	/**
	 * Turns a compact date into the context's display form: 8 characters are read as yyyyMMdd and
	 * formatted with the short pattern, 14 as yyyyMMddHHmmss with the long pattern; null comes
	 * back as null, and any other length, a non-numeric field or a pattern error returns curDate
	 * unchanged.
	 */
	public static String outDateString(String curDate, String ctx){

		String rslt = null;
		String formatter = null;
		String lang = null;
		String nation = null;
		String year = "";
		String month ="";
		String day = "";
		String hour ="";
		String minute="";
		String second="";

		if (curDate == null) return curDate;
		try {
			if (curDate.length() == 8){
				formatter = CDFContextFactory.getFactory(_REALM).getContext(ctx).getShortDate();
			}
			else if (curDate.length() == 14){
				formatter = CDFContextFactory.getFactory(_REALM).getContext(ctx).getLongDate();
				hour = curDate.substring(8,10);
				minute = curDate.substring(10,12);
				second = curDate.substring(12,14);
			}else{
				return curDate;
			}
			
			lang = CDFContextFactory.getFactory(_REALM).getContext(ctx).getLang();
			nation = CDFContextFactory.getFactory(_REALM).getContext(ctx).getNation();

			// The locale is built from the context's lang and nation with an empty variant, and
			// the same locale drives the SimpleDateFormat below, so month and day names come out
			// in that language.
			Calendar today = Calendar.getInstance(new Locale(lang, nation,""));
			
			year = curDate.substring(0,4);
			month = curDate.substring(4,6);
			day = curDate.substring(6,8);
		
			// Calendar months are zero-based, hence month-1: "20240305" sets year 2024, month 2
			// (March), day 5.
			if (curDate.length() == 14){
				today.set(Integer.parseInt(year),
					Integer.parseInt(month)-1, 
					Integer.parseInt(day),
					Integer.parseInt(hour),
					Integer.parseInt(minute),
					Integer.parseInt(second)
				);
			}else{
				today.set(Integer.parseInt(year),Integer.parseInt(month)-1, Integer.parseInt(day));
			}
			Date date = today.getTime();
			// The context's pattern decides the output, so a short pattern such as dd/MM/yyyy
			// would render "20240305" as "05/03/2024".
			SimpleDateFormat sdf = new SimpleDateFormat(formatter, new Locale(lang, nation, "") );
			rslt = sdf.format(date);
		} catch (Exception e) {
			return curDate;
		}
		return rslt;
	}

	public static String inDateString(String curDate){
		return inDateString(curDate, null);
	}

	/**
	 * Reverse of outDateString: parses text laid out in the context's short pattern (length 9 to
	 * 13) or long pattern (length 14 to 29) and returns yyyyMMdd or yyyyMMddHHmmss; null comes
	 * back as null, other lengths return curDate unchanged, and so does any parse failure, after
	 * its stack trace is printed.
	 */
	public static String inDateString(String curDate, String ctx){
		String rslt = null;
		String formatter = null;
		String curformat = null;
		String lang = null;
		String nation = null;
		String year = "";
		String month ="";
		String day = "";
		String hour ="";
		String minute="";
		String second="";

		if (curDate == null) return curDate;
		try {
			if (curDate.length() > 8 && curDate.length() < 14 ){
				curformat = CDFContextFactory.getFactory(_REALM).getContext(ctx).getShortDate();
				formatter = "yyyyMMdd";
			}
			else if ( curDate.length() > 13 && curDate.length() < 30 ){
				curformat = CDFContextFactory.getFactory(_REALM).getContext(ctx).getLongDate();
				formatter = "yyyyMMddHHmmss";
			}else{
				return curDate;
			}
			
			lang = CDFContextFactory.getFactory(_REALM).getContext(ctx).getLang();
			nation = CDFContextFactory.getFactory(_REALM).getContext(ctx).getNation();

			Calendar rightNow = Calendar.getInstance(new Locale(lang, nation,""));
			
			int tmp = 0;

			// Each field is read at the index where its letters sit in curformat, so the input
			// must match the pattern's layout character for character: with dd/MM/yyyy,
			// "05/03/2024" gives the year at 6, the month at 3 and the day at 0.
			tmp = curformat.indexOf("yyyy");
			// A two-digit year is taken in the current century, so "24" means 2024.
			if (tmp < 0){ 
				tmp = curformat.indexOf("yy");
				year = String.valueOf(rightNow.get(Calendar.YEAR) / 100 * 100 + Integer.parseInt(curDate.substring(tmp, tmp+2)));
			}else{
				year = curDate.substring(tmp, tmp+4);
			}

			// month is kept zero-based for Calendar.set
			tmp = curformat.indexOf("MMM");
			// MMM is searched before MM because MM also matches inside MMM; a three-letter month
			// name is mapped to its index by formatting the first day of each month of 2000 in the
			// context locale and comparing the result.
			if (tmp >= 0){
				month = curDate.substring(tmp, tmp+3);
				
				SimpleDateFormat sdf2 = new SimpleDateFormat("MMM", new Locale(lang, nation, "") );
				for(int i=0; i < 12; i++){

						rightNow.set(2000,i, 1);
						Date today = rightNow.getTime();
						String tmpMon = sdf2.format(today);
						// If no name matches, month keeps the text, so the parseInt below throws
						// and the catch returns curDate unchanged.
						if(month.equals(tmpMon)){
							month = String.valueOf(i);
						}
				}
			}else{

				tmp = curformat.indexOf("MM");
				// A numeric month is made zero-based here, so "03" becomes "2" and is later passed
				// to Calendar.set without a further -1.
				month = String.valueOf(Integer.parseInt(curDate.substring(tmp, tmp+2)) - 1);
			}
			tmp = curformat.indexOf("dd");
			day = curDate.substring(tmp,tmp+2);

			// Only long-format input (length over 13, as in the branch above) takes the time path.
			if(curDate.length() > 13){
				// The lookups are case-sensitive, so "mm" finds minutes and not the month letters
				// "MM".
				tmp = curformat.indexOf("HH");
				hour = curDate.substring(tmp,tmp+2);
				tmp = curformat.indexOf("mm");
				minute = curDate.substring(tmp,tmp+2);
				tmp = curformat.indexOf("ss");
				second = curDate.substring(tmp,tmp+2);

				rightNow.set(
					Integer.parseInt(year),
					Integer.parseInt(month),
					Integer.parseInt(day),
					Integer.parseInt(hour),
					Integer.parseInt(minute),
					Integer.parseInt(second)
				);
			}else{				
				rightNow.set(Integer.parseInt(year),Integer.parseInt(month), Integer.parseInt(day));
			}
			Date today = rightNow.getTime();
			// Date.getYear counts from 1900, so the Calendar's full year is stored back in that
			// form through setYear before formatting.
			if ( today.getYear() != rightNow.get(Calendar.YEAR) ){
				today.setYear(rightNow.get(Calendar.YEAR)-1900);

			}
			// The output layout is the fixed compact one chosen by input length above, whatever
			// the input pattern was.
			SimpleDateFormat sdf = new SimpleDateFormat(formatter, new Locale(lang, nation, "") );
			rslt = sdf.format(today);
		} catch (Exception e) {
			e.printStackTrace();
			return curDate;
		}
		return rslt;
	}

	public static String getCurrency(){
		return getCurrency(null, null);
	}

	public static String getCurrency(String curName){
		return getCurrency(null, curName);
	}

	/**
	 * Uses the currency of the context's lang and nation locale: a type of exactly "SYMBOL"
	 * (case-sensitive) gives the symbol in that locale, and anything else, null included, gives
	 * the ISO 4217 code, so en/US gives "$" or "USD"; Currency.getInstance throws
	 * IllegalArgumentException when the locale's country has no supported currency.
	 */
	public static String getCurrency(String ctx, String type){
		String lang = null;
		String nation = null;
		lang = CDFContextFactory.getFactory(_REALM).getContext(ctx).getLang();
		nation = CDFContextFactory.getFactory(_REALM).getContext(ctx).getNation();


		Currency cc = Currency.getInstance(new Locale(lang,nation));
		if(type==null || !type.equals("SYMBOL")){
			return cc.getCurrencyCode();
		}else{
			return cc.getSymbol(new Locale(lang, nation));
		}
	}

	public static void main(String[] args){
	}


}
