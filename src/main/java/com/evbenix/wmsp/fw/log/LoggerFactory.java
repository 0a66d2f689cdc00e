package com.evbenix.wmsp.fw.log;

import java.util.HashMap;

/**
 * Loggers of one context by name; a null or unknown name gives the default logger.
 */
public class LoggerFactory {

	private String defaultName = null;
	private HashMap loggers = new HashMap();

	public LoggerFactory(String defaultName) {
		this.defaultName = defaultName;
	}

	public synchronized Logger getLogger(String name) {
		// A blank name counts as no name. Each logger is made once and cached for the life of the
		// factory.
		if (name == null || name.trim().equals("")) {
			name = defaultName;
		}
		Logger logger = (Logger) loggers.get(name);
		if (logger == null) {
			logger = new Logger(name);
			loggers.put(name, logger);
		}
		return logger;
	}
}
