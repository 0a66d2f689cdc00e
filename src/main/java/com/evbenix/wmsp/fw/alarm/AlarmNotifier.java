/*
 * Contract for raising alarms that carry a process ID, an identifier, a severity and detail text,
 * either through one method per severity level or through sendAlarm with an explicit severity,
 * specific code and OID; each returns an int status, and destroySnmpContext releases the SNMP
 * context.
 */
package com.evbenix.wmsp.fw.alarm;

public interface AlarmNotifier {

	int sendCriticalAlarm(int processID, int identifier, String detailInfo);

	int sendMajorAlarm(int processID, int identifier, String detailInfo); 
	
	int sendMinorAlarm(int processID, int identifier, String detailInfo);
	
	int sendClearedAlarm(int processID, int identifier, String detailInfo);

	int sendAlarm(
		int processID,
		int identifier,
		int severity,
		String detailInfo );

	int sendAlarm(
		int specific,
		int processID,
		int identifier,
		int severity,
		String detailInfo );
		
	int sendAlarm(
		String oid,
		int specific,
		int processID,
		int identifier,
		int severity,
		String detailInfo );
	
	public void destroySnmpContext();
}
