/*
 * Holds one message entry as an immutable value. MessageFactory builds it from a message element,
 * and its fields are set once in the constructor and have no setters. Any text field may be null
 * when its element is absent.
 */
package com.evbenix.wmsp.fw.msg;

import java.io.Serializable;

/**
 * One entry of message.xml: code, name, enabled, type, level, subject, description, cause,
 * solution, comment, manager.
 */
public class Message implements Serializable {

	private String code = null;
	private String name = null;
	/**
	 * MessageFactory passes true only when the enabled element reads "true", in any case.
	 */
	private boolean enabled = false;
	private String type = null;
	private String level = null;
	private String subject = null;
	private String description = null;
	private String cause = null;
	private String solution = null;
	private String comment = null;
	private String manager = null;

	public Message(String code, String name, boolean enabled, String type, String level, String subject,
			String description, String cause, String solution, String comment, String manager) {
		this.code = code;
		this.name = name;
		this.enabled = enabled;
		this.type = type;
		this.level = level;
		this.subject = subject;
		this.description = description;
		this.cause = cause;
		this.solution = solution;
		this.comment = comment;
		this.manager = manager;
	}

	public String getCode() { return code; }
	public String getName() { return name; }
	public boolean getEnabled() { return enabled; }
	public String getType() { return type; }
	public String getLevel() { return level; }
	public String getSubject() { return subject; }
	public String getDescription() { return description; }
	public String getCause() { return cause; }
	public String getSolution() { return solution; }
	public String getComment() { return comment; }
	public String getManager() { return manager; }

	public String toString() {
		// Example: code E001, type ERR, level 3 and subject "Disk full" give "[E001][ERR][3] Disk
		// full"; a null field prints as "null".
		return "[" + code + "][" + type + "][" + level + "] " + subject;
	}
}
