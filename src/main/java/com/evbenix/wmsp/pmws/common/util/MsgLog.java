/*
 * Collects log text and writes it through a logger chosen by realm, context and logger name. An
 * instance gathers text from the write and writeln overloads into one buffer. Flush stamps that
 * buffer with start and end times, sends it through the full static log method, then empties it
 * and restarts the clock. The static overloads fill omitted arguments with null and all reach the
 * eight-argument log. That method checks a logging switch, looks up a message by code, builds one
 * line and picks the logger level.
 */
package com.evbenix.wmsp.pmws.common.util;

import com.evbenix.wmsp.fw.CDFContextFactory;
import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.log.Logger;
import com.evbenix.wmsp.fw.msg.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MsgLog {

	private StringBuffer msgBuf;

	private String realm;

	private String contextName;

	private String loggerName;

	private Object invoker;

	private String methodName;

	/**
	 * Time of construction or of the last flush, written as the opening timestamp of the next
	 * flush.
	 */
	private Date startDate;

	public MsgLog() {
		this(null, null, null, null, null);
	}

	public MsgLog(Object invoker) {
		this(null, null, null, invoker, null);
	}

	public MsgLog(Object invoker, String methodName) {
		this(null, null, null, invoker, methodName);
	}

	public MsgLog(String realm, Object invoker) {
		this(realm, null, null, invoker, null);
	}

	public MsgLog(String realm, Object invoker, String methodName) {
		this(realm, null, null, invoker, methodName);
	}

	public MsgLog(String realm, String loggerName, Object invoker, String methodName) {
		this(realm, null, loggerName, invoker, methodName);
	}

	/**
	 * Every other constructor delegates here with null for the values it omits. The values kept
	 * here are reused on each flush.
	 */
	public MsgLog(String realm, String contextName, String loggerName, Object invoker, String methodName) {
		this.realm = realm;
		this.contextName = contextName;
		this.loggerName = loggerName;
		this.msgBuf = new StringBuffer();
		this.startDate = new Date();
		this.invoker = invoker;
		this.methodName = methodName;
	}

	public void write(String s) {
		msgBuf.append(s);
	}

	public void write(char c) {
		msgBuf.append(c);
	}

	public void write(boolean b) {
		msgBuf.append(b);
	}

	public void write(int i) {
		msgBuf.append(i);
	}

	public void write(long l) {
		msgBuf.append(l);
	}

	public void write(double d) {
		msgBuf.append(d);
	}

	public void write(float f) {
		msgBuf.append(f);
	}

	public void write(Object o) {
		msgBuf.append(o);
	}

	public void write(StringBuffer sb) {
		msgBuf.append(sb);
	}

	/**
	 * Appends only the top-frame summary, which already ends in a newline, so writeln(Throwable)
	 * leaves a blank line after it. A null throwable appends nothing.
	 */
	public void write(Throwable throwable) {
		msgBuf.append(getThrowableMsg(throwable));
	}

	public void writeln(String s) {
		msgBuf.append(s);
		msgBuf.append("\n");
	}

	public void writeln(char c) {
		msgBuf.append(c);
		msgBuf.append("\n");
	}

	public void writeln(boolean b) {
		msgBuf.append(b);
		msgBuf.append("\n");
	}

	public void writeln(int i) {
		msgBuf.append(i);
		msgBuf.append("\n");
	}

	public void writeln(long l) {
		msgBuf.append(l);
		msgBuf.append("\n");
	}

	public void writeln(double d) {
		msgBuf.append(d);
		msgBuf.append("\n");
	}

	public void writeln(float f) {
		msgBuf.append(f);
		msgBuf.append("\n");
	}

	public void writeln(Object o) {
		msgBuf.append(o);
		msgBuf.append("\n");
	}

	public void writeln(StringBuffer sb) {
		msgBuf.append(sb);
		msgBuf.append("\n");
	}

	public void writeln(Throwable throwable) {
		msgBuf.append(getThrowableMsg(throwable));
		msgBuf.append("\n");
	}

	public void flush() {
		// The single S prints milliseconds unpadded, so 5 ms shows as .5 and 250 ms as .250. The
		// buffer ends up as [start]text[end].
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
		try {
			String startDt = sdf.format(startDate);
			msgBuf.insert(0, "[" + startDt + "]");
		} catch (Exception e) {
		}
		try {
			String endDt = sdf.format(new Date());
			msgBuf.append("[" + endDt + "]");
		} catch (Exception e) {
		}

		// Code and throwable go as null and the buffered text goes as extMsg. The text therefore
		// ends the line, after the code bracket and, unless a found message is of type ERROR,
		// after the invoker and method names.
		log(realm, contextName, loggerName, invoker, methodName, null, null, msgBuf.toString());
		// Clearing the buffer and resetting the start time make each flush cover only text written
		// after the previous one.
		msgBuf.setLength(0);
		startDate = new Date();
	}

	/**
	 * Each overload passes null for the arguments it lacks and delegates to the eight-argument
	 * log, so all share its switch, lookup and level rules.
	 */
	public static void log(String code) {
		log(null, null, null, null, null, code, null, null);
	}

	public static void log(String code, Throwable throwable) {
		log(null, null, null, null, null, code, throwable, null);
	}

	public static void log(String realm, String code, Throwable throwable) {
		log(realm, null, null, null, null, code, throwable, null);
	}

	public static void log(String realm, String loggerName, String code, Throwable throwable) {
		log(realm, null, loggerName, null, null, code, throwable, null);
	}

	public static void log(String realm, String contextName, String loggerName, String code, Throwable throwable) {
		log(realm, contextName, loggerName, null, null, code, throwable, null);
	}

	public static void log(Object invoker, String methodName, String code) {
		log(null, null, null, invoker, methodName, code, null, null);
	}

	public static void log(String realm, Object invoker, String methodName, String code) {
		log(realm, null, null, invoker, methodName, code, null, null);
	}

	public static void log(String realm, String loggerName, Object invoker, String methodName, String code) {
		log(realm, null, loggerName, invoker, methodName, code, null, null);
	}

	public static void log(Object invoker, String methodName, String code, String extMsg) {
		log(null, null, null, invoker, methodName, code, null, extMsg);
	}

	public static void log(String realm, Object invoker, String methodName, String code, String extMsg) {
		log(realm, null, null, invoker, methodName, code, null, extMsg);
	}

	public static void log(String realm, String loggerName, Object invoker, String methodName, String code, String extMsg) {
		log(realm, null, loggerName, invoker, methodName, code, null, extMsg);
	}

	public static void log(Object invoker, String methodName, String code, Throwable throwable) {
		log(null, null, null, invoker, methodName, code, throwable, null);
	}

	public static void log(String realm, Object invoker, String methodName, String code, Throwable throwable) {
		log(realm, null, null, invoker, methodName, code, throwable, null);
	}

	public static void log(String realm, String loggerName, Object invoker, String methodName, String code, Throwable throwable) {
		log(realm, null, loggerName, invoker, methodName, code, throwable, null);
	}

	public static void log(Object invoker, String methodName, Throwable throwable, String extMsg) {
		log(null, null, null, invoker, methodName, null, throwable, extMsg);
	}

	public static void log(String realm, Object invoker, String methodName, Throwable throwable, String extMsg) {
		log(realm, null, null, invoker, methodName, null, throwable, extMsg);
	}

	public static void log(String realm, String loggerName, Object invoker, String methodName, Throwable throwable, String extMsg) {
		log(realm, null, loggerName, invoker, methodName, null, throwable, extMsg);
	}

	public static void log(Object invoker, String methodName, String code, Throwable throwable, String extMsg) {
		log(null, null, null, invoker, methodName, code, throwable, extMsg);
	}

	public static void log(String realm, Object invoker, String methodName, String code, Throwable throwable, String extMsg) {
		log(realm, null, null, invoker, methodName, code, throwable, extMsg);
	}

	public static void log(String realm, String loggerName, Object invoker, String methodName, String code, Throwable throwable, String extMsg) {
		log(realm, null, loggerName, invoker, methodName, code, throwable, extMsg);
	}

	public static void log(String realm, String contextName, String loggerName, Object invoker, String methodName, String code, Throwable throwable, String extMsg) {
		String isLogging = null;
		// The switch comes from SysToolKit configuration only for realm "SYS" in any case. Every
		// other realm, null included, reads it from WebToolKit.
		if ("SYS".equalsIgnoreCase(realm)) {
			isLogging = SysToolKit.getConfig("pmws_conf").get("COMMON.MESSAGE.LOGGING");
		}
		else {
			isLogging = WebToolKit.getConfig("pmws_conf").get("COMMON.MESSAGE.LOGGING");
		}
		// Any value but "TRUE" in any case, including a missing one, returns before any lookup or
		// output.
		if (!"TRUE".equalsIgnoreCase(isLogging))
			return;

		Message msg = null;
		// A failed lookup is swallowed and leaves msg null, so the line falls back to the raw
		// code.
		try {
			msg = CDFContextFactory.getFactory(realm).getContext(contextName).getMessage(code);
		}
		catch (Exception e) {
		}

		StringBuffer msgSb = new StringBuffer();
		if (msg != null) {
			msgSb.append("[" + msg.getCode() + "]");
			msgSb.append(" ");
			msgSb.append("[" + msg.getSubject() + "]");
		}
		else {
			// With no message found only the code appears, and a null code gives "[]".
			msgSb.append("[" + ((code != null) ? code : "") + "]");
		}

		// For an unknown code, or a message whose type is not ERROR, the invoker's class name and
		// the method name come before the throwable summary. An ERROR message carries the summary
		// alone.
		if (msg == null || !"ERROR".equalsIgnoreCase(msg.getType())) {
			if (invoker != null) {
				msgSb.append(" ");
				msgSb.append(invoker.getClass().getName());
			}

			if (methodName != null) {
				msgSb.append(" ");
				msgSb.append(methodName);
			}

			StringBuffer extSb = getThrowableMsg(throwable);
			if (extSb.length() > 0) {
				msgSb.append(" ");
				msgSb.append(extSb);
			}
		}
		else {
			// message type ERROR: exception info only
			StringBuffer extSb = getThrowableMsg(throwable);
			if (extSb.length() > 0) {
				msgSb.append(" ");
				msgSb.append(extSb);
			}
		}

		if (extMsg != null) {
			msgSb.append(" ");
			msgSb.append(extMsg);
		}

		// Reassigning the parameter affects only this call. The default name, like the default
		// level below, is read from WebToolKit configuration whatever the realm.
		if (loggerName == null || "".equals(loggerName))
			loggerName = WebToolKit.getConfig("pmws_conf").get("COMMON.MESSAGE.LOGGER.NAME");

		// Unlike the message lookup, this call is not inside a try, so an exception here reaches
		// the caller.
		Logger logger = CDFContextFactory.getFactory(realm).getContext(contextName).getLogger(loggerName);
		String loggerLevel = null;
		// A found message's own level takes precedence over the configured default.
		if (msg != null) {
			loggerLevel = msg.getLevel();
		}
		if (loggerLevel == null) {
			loggerLevel = WebToolKit.getConfig("pmws_conf").get("COMMON.MESSAGE.LOGGER.LEVEL");
		}

		if (logger != null) {
			// Level names match in any case but must be the full words shown. For example "INFO",
			// "WARN" or a null level matches none and is logged at debug.
			if ("DEBUG".equalsIgnoreCase(loggerLevel)) {
				logger.debug(msgSb.toString());
			}
			else if ("ERROR".equalsIgnoreCase(loggerLevel)) {
				logger.error(msgSb.toString());
			}
			else if ("FATAL".equalsIgnoreCase(loggerLevel)) {
				logger.fatal(msgSb.toString());
			}
			else if ("INFORMATION".equalsIgnoreCase(loggerLevel)) {
				logger.info(msgSb.toString());
			}
			else if ("WARNING".equalsIgnoreCase(loggerLevel)) {
				logger.warn(msgSb.toString());
			}
			else {
				logger.debug(msgSb.toString());
			}
		}
		else {
			// With no logger the line goes to standard output instead.
			System.out.println(msgSb);
		}
	}

	private final static StringBuffer getThrowableMsg(Throwable throwable) {
		StringBuffer extSb = new StringBuffer();

		if (throwable != null) {
			StackTraceElement stackElement[] = throwable.getStackTrace();
			if (stackElement != null && stackElement.length > 0) {
				extSb.append(stackElement[0].getClassName());
				extSb.append(" ");
				extSb.append(stackElement[0].getMethodName());
				extSb.append(" ");
				extSb.append(throwable.getClass().getName());
				extSb.append(" in ");
				extSb.append(stackElement[0].getFileName());
				extSb.append(" at line ");
				extSb.append(stackElement[0].getLineNumber());
				extSb.append("\n");
			}
		}

		return extSb;
	}

}
