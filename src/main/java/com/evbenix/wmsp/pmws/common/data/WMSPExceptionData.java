/*
 * Holds the details of an error report: code, object id, alarm code, process id, severity and
 * message. Each field is set and read through its own accessor with no checks.
 */
package com.evbenix.wmsp.pmws.common.data;

public class WMSPExceptionData {
	
	private String wmsp_code;
	private String oid;
	private String alarm_code;
	private String process_id;
	private String severity;
	private String message;
	
	/**
	 * Every field starts null until its setter is called.
	 */
	public WMSPExceptionData() {
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		
		this.message = message;
	}
	
	public String getAlarm_code() {
		return alarm_code;
	}
	
	public void setAlarm_code(String alarm_code) {
		
		this.alarm_code = alarm_code;
	}
	
	public String getOid() {
		return oid;
	}
	
	public void setOid(String oid) {
		
		this.oid = oid;
	}
	
	public String getProcess_id() {
		return process_id;
	}
	
	public void setProcess_id(String process_id) {
		
		this.process_id = process_id;
	}
	
	public String getSeverity() {
		return severity;
	}
	
	public void setSeverity(String severity) {
		this.severity = severity;
	}
	
	public String getWmsp_code() {
		return wmsp_code;
	}
	
	public void setWmsp_code(String wmsp_code) {
		this.wmsp_code = wmsp_code;
	}

}
