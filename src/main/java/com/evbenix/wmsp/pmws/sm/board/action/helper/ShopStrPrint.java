/*
 * Formats request parameters into one multi-line log message and writes it through a logger. The
 * logger's name and level come from the pmws_conf configuration. shopPrint builds the text and
 * hands it to logging, which UploadFilePacker also calls directly.
 */
package com.evbenix.wmsp.pmws.sm.board.action.helper;

import com.evbenix.wmsp.fw.WebToolKit;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ShopStrPrint {

	/**
	 * Each entry becomes "\n\t{key: [v1,v2]}". Every value must be a non-empty String[], or the
	 * indexing below throws.
	 */
	public static void shopPrint(Map parameterMap){
		Set keySet = null;
		Iterator iter = null;
		String tempKey= null;
		String[] tempValues = null;
		String tempValue = null;
		StringBuffer logMsg = new StringBuffer();
		
		keySet = parameterMap.keySet();
		iter = keySet.iterator();
		
		while(iter.hasNext()){
			tempKey = (String)iter.next();
			tempValues = (String[])parameterMap.get(tempKey);
			if(tempValues.length >=2){
				tempValue = tempValues[0];
				for(int i = 1; i < tempValues.length; i++){
					tempValue += new StringBuilder(",").append(tempValues[i]).toString();
				}
			}else{
				tempValue = tempValues[0];
			}
				
			logMsg.append(new StringBuilder("\n\t{").append(tempKey).append(": [").append(tempValue).append("]}").toString());			
		}
		
		// An empty map leaves the buffer empty, so nothing is logged.
		if(logMsg.toString() != null && logMsg.toString().length() > 1){
			logging(logMsg);
		}		

	}


	/**
	 * Reads both configuration keys on every call and picks the logger method whose name matches
	 * the configured level, ignoring case.
	 */
	public static void logging(StringBuffer log){
		
		String loggerName = WebToolKit.getConfig("pmws_conf").get("COMMON.REQUEST.ACTION.LOGGER.NAME");
		String loggerLevel =  WebToolKit.getConfig("pmws_conf").get("COMMON.REQUEST.ACTION.LOGGER.LEVEL");
		
		// A blank name is turned into null before it is passed to getLogger.
		if(loggerName == null || "".equals(loggerName)){
			loggerName = null;
		}
		
		//logging
		if("INFO".equalsIgnoreCase(loggerLevel)){
		    WebToolKit.getLogger(loggerName).info(log.toString());
		}else if("DEBUG".equalsIgnoreCase(loggerLevel)) {
			WebToolKit.getLogger(loggerName).debug(log.toString());
		}else if("WARN".equalsIgnoreCase(loggerLevel)) {
			WebToolKit.getLogger(loggerName).warn(log.toString());
		}else if("ERROR".equalsIgnoreCase(loggerLevel)) {
			WebToolKit.getLogger(loggerName).error(log.toString());
		}else if("FATAL".equalsIgnoreCase(loggerLevel)) {
			WebToolKit.getLogger(loggerName).fatal(log.toString());
		}else{
			// A missing or unrecognised level falls back to debug.
			WebToolKit.getLogger(loggerName).debug(log.toString());
		}
	}

}
