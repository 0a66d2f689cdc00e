/*
 * Gives each named logger of a context the five log4j levels, each with and without a Throwable,
 * and passes the message unchanged to the log4j method of the same level.
 */
package com.evbenix.wmsp.fw.log;

/**
 * Named logger of a context; hands each call on to log4j.
 */
public class Logger {

	private org.apache.log4j.Logger logger = null;

	public Logger(String name) {
		// log4j returns the same logger for the same name, so two Logger objects of one name share
		// its level and appenders.
		logger = org.apache.log4j.Logger.getLogger(name);
	}

	public void debug(String msg) { logger.debug(msg); }
	public void debug(String msg, Throwable t) { logger.debug(msg, t); }
	public void info(String msg) { logger.info(msg); }
	public void info(String msg, Throwable t) { logger.info(msg, t); }
	public void warn(String msg) { logger.warn(msg); }
	public void warn(String msg, Throwable t) { logger.warn(msg, t); }
	public void error(String msg) { logger.error(msg); }
	public void error(String msg, Throwable t) { logger.error(msg, t); }
	public void fatal(String msg) { logger.fatal(msg); }
	public void fatal(String msg, Throwable t) { logger.fatal(msg, t); }
}
