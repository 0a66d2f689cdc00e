/*
 * Sends alarms as SNMP traps using settings from the "pmws_conf" configuration, and suppresses
 * repeats of the same alarm within a filtering window. Each constructor loads the settings once.
 * If trap mode is off or loading fails, every send returns -9 and nothing is transmitted. All
 * sendAlarm overloads and severity shortcuts lead into the six-argument sendAlarm. That method
 * builds an SNMPTrap, asks isFilterable whether an identical trap went out recently, and otherwise
 * hands it to a fresh SNMPTrapSender. The send history is a static table shared by all instances.
 */
package com.evbenix.wmsp.fw.alarm;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.pmws.common.util.MsgLog;

import java.util.Date;
import java.util.Hashtable;

public class StdAlarmNotifier implements AlarmNotifier {

	/**
	 * Maps "oid:alarmCode:processID:identifier:severity" to the Date that trap was last let
	 * through. Being static, filtering spans every notifier in the JVM.
	 */
	static final Hashtable trapHistory = new Hashtable();
	static final int SNMP_DEFAULT_TRAP_FILTERING_INTERVAL = 600;
	private static String confName = "pmws_conf";

	String trapHost;
	int trapPort;
	int filteringInterval;
	String community;
	String applicationTrapOID;
	int processID;
	String oidSiffixPID;
	String oidSuffixID;
	String oidSuffixSeverity;
	String oidSuffixData;
	int severityCritical;
	int severityMajor;
	int severityMinor;
	int severityCleared;

	/**
	 * True only when the configuration enables traps and every SNMP setting parsed. sendAlarm
	 * checks it before filtering or sending.
	 */
	boolean isSNMPTRapEnabled;

	public StdAlarmNotifier() {
		try {
			getConfiguration("alarm");
		} catch (Exception ex) {
			MsgLog.log("Got exception while loading configuration file1", ex);
		}
	}

	public StdAlarmNotifier(String cfgItemName) {
		try {
			getConfiguration(cfgItemName);
		} catch (Exception ex) {
			MsgLog.log("Got exception while loading configuration file2", ex);
		}
	}

	/**
	 * The settings come from the config named by confName, whatever cfgItemName holds.
	 */
	void getConfiguration(String cfgItemName) {
		try {

			Config alarmConf = SysToolKit.getConfig(confName);

			// new Boolean(String) yields true only for "true" in any letter case. A missing value
			// or any other text disables traps and skips the remaining keys.
			isSNMPTRapEnabled = new Boolean(alarmConf.get("NOTIFICATION.MODE.SNMPTRAP")).booleanValue();

			if (isSNMPTRapEnabled) {
				trapHost = alarmConf.get("NOTIFICATITON.SNMP.TRAPHOST");
				// A missing key or non-numeric value throws here, and the catch below then turns
				// traps off.
				trapPort = Integer.parseInt(alarmConf.get("NOTIFICATITON.SNMP.TRAPPORT"));
				filteringInterval = Integer.parseInt(alarmConf.get("NOTIFICATITON.SNMP.FILTERINGINTERVAL"));
				community = alarmConf.get("NOTIFICATITON.SNMP.COMMUNITY").trim();
				applicationTrapOID = alarmConf.get("NOTIFICATITON.SNMP.TRAPOID").trim();
				processID = Integer.parseInt(alarmConf.get("NOTIFICATITON.SNMP.PID"));

				oidSiffixPID = alarmConf.get("NOTIFICATITON.SNMP.OBJECTOID.PID").trim();
				oidSuffixID = alarmConf.get("NOTIFICATITON.SNMP.OBJECTOID.ID").trim();
				oidSuffixSeverity = alarmConf.get("NOTIFICATITON.SNMP.OBJECTOID.SEVERITY").trim();
				oidSuffixData = alarmConf.get("NOTIFICATITON.SNMP.OBJECTOID.DATA").trim();

				severityCritical = Integer.parseInt(alarmConf.get("NOTIFICATITON.SNMP.SEVERITY.CRITICAL"));
				severityMajor = Integer.parseInt(alarmConf.get("NOTIFICATITON.SNMP.SEVERITY.MAJOR"));
				severityMinor = Integer.parseInt(alarmConf.get("NOTIFICATITON.SNMP.SEVERITY.MINOR"));
				severityCleared = Integer.parseInt(alarmConf.get("NOTIFICATITON.SNMP.SEVERITY.CLEARED"));
			}
		} catch (Exception ex) {
			isSNMPTRapEnabled = false;
			MsgLog.log("Got exception while loading configuration", ex);
		}
	}

	/**
	 * Uses the configured application trap OID.
	 */
	public int sendAlarm(int alarmCode, int processID, int identifier, int severity, String detailInfo) {
		return sendAlarm(applicationTrapOID, alarmCode, processID, identifier, severity, detailInfo);
	}

	/**
	 * Uses the process ID read from configuration.
	 */
	public int sendAlarm(int alarmCode, int identifier, int severity, String detailInfo) {
		return sendAlarm(alarmCode, processID, identifier, severity, detailInfo);
	}

	public int sendAlarm(String oid, int alarmCode, int processID, int identifier, int severity,
			String detailInfo) {
		SNMPTrap snmpTrap = new SNMPTrap();
		snmpTrap.setOid(oid);
		snmpTrap.setSpecific(alarmCode);
		snmpTrap.setProcessIDOID(oidSiffixPID);
		snmpTrap.setProcessID(processID);
		snmpTrap.setIdentifierOID(oidSuffixID);
		snmpTrap.setIdentifier(identifier);
		snmpTrap.setSeverityOID(oidSuffixSeverity);
		snmpTrap.setSeverity(severity);
		snmpTrap.setDetailInfoOID(oidSuffixData);
		// A null detail is sent as empty text, and anything longer than 512 characters is cut to
		// its first 512.
		if (detailInfo == null)
			detailInfo = "";
		if (detailInfo.length() > 512) {
			detailInfo = detailInfo.substring(0, 512);
		}
		snmpTrap.setDetailInfo(detailInfo);

		// The returned code is -9 when traps are disabled and 1 when filtered. Otherwise it is
		// whatever sendTrap returns, with 0 logged as success and other values as failure.
		int ret = -9;
		if (isSNMPTRapEnabled) {

			// When isFilterable returns false it has already recorded this trap as sent, before
			// the sender runs and whether or not sending succeeds.
			if (isFilterable(oid, alarmCode, processID, identifier, severity)) {
				ret = 1;// FILTERED.
			} else {
				// A new sender is built for every trap, from the configured host, port and
				// community.
				SNMPTrapSender snmpTrapSender = new SNMPTrapSender(trapHost, trapPort, community);
				ret = snmpTrapSender.sendTrap(snmpTrap);
				if (severity == severityCleared) {
					MsgLog.log(snmpTrap.toString());
				} else {
					MsgLog.log(snmpTrap.toString());
				}
			}
		}
		if (ret == 1) {
			MsgLog.log("SNMP Trap filtered out for " + snmpTrap.toString());
			System.out.println("SNMP Trap filtered out for " + snmpTrap.toString());
		} else if (ret == 0) {
			MsgLog.log("SNMP Trap OK for " + snmpTrap.toString());
			System.out.println("SNMP Trap OK for " + snmpTrap.toString());
		} else if (ret == -9) {
			System.out.println("SNMP Trap function is disable in configuration. ");
			System.out.println("Trap canceled for " + snmpTrap.toString());
			MsgLog.log("SNMP Trap function is disable in configuration. Trap canceled for "
					+ snmpTrap.toString());
		} else {
			System.out.println("SNMP Trap failed(" + ret + ") for " + snmpTrap.toString());
			MsgLog.log("SNMP Trap failed(" + ret + ") for " + snmpTrap.toString());
		}
		return ret;
	}

	/**
	 * The four shortcuts send with the configured OID and process ID and the configured severity
	 * code their names refer to.
	 */
	public int sendClearedAlarm(int alarmCode, int identifier, String detailInfo) {
		return sendAlarm(applicationTrapOID, alarmCode, processID, identifier, severityCleared, detailInfo);
	}

	public int sendCriticalAlarm(int alarmCode, int identifier, String detailInfo) {
		return sendAlarm(applicationTrapOID, alarmCode, processID, identifier, severityCritical, detailInfo);
	}

	public int sendMajorAlarm(int alarmCode, int identifier, String detailInfo) {
		return sendAlarm(applicationTrapOID, alarmCode, processID, identifier, severityMajor, detailInfo);
	}

	public int sendMinorAlarm(int alarmCode, int identifier, String detailInfo) {
		return sendAlarm(applicationTrapOID, alarmCode, processID, identifier, severityMinor, detailInfo);
	}

	// True means can be filtered.
	public boolean isFilterable(String oid, int alarmCode, int processID, int identifier, int severity) {
		// Severity is appended to this prefix to form the full key, e.g. "X:7:3:2:5" for alarm 7,
		// process 3, identifier 2, severity 5.
		String trapHistoryKeyPrefix = oid + ":" + alarmCode + ":" + processID + ":" + identifier;
		// remove relative histories when new alarm is cleared!
		if (severity == severityCleared) {
			// A clear forgets the raised severities of the same alarm, so its next raise goes out
			// at once. A raise likewise forgets the last clear.
			trapHistory.remove(trapHistoryKeyPrefix + ":" + severityCritical);
			trapHistory.remove(trapHistoryKeyPrefix + ":" + severityMajor);
			trapHistory.remove(trapHistoryKeyPrefix + ":" + severityMinor);
		} else {
			trapHistory.remove(trapHistoryKeyPrefix + ":" + severityCleared);
		}

		Date lastSentDate = (Date) trapHistory.get(trapHistoryKeyPrefix + ":" + severity);

		// With filteringInterval 600, a repeat at 600 s or less after the last send is filtered,
		// and one at 601 s is sent. Filtered repeats leave the timestamp unchanged, so the window
		// counts from the last send.
		if (lastSentDate != null
				&& System.currentTimeMillis() - lastSentDate.getTime() <= filteringInterval * 1000L) {
			return true;
		}

		addTrapHistory(trapHistoryKeyPrefix + ":" + severity);
		return false;
	}

	/**
	 * Stores the current time under the key, replacing any earlier entry.
	 */
	synchronized static void addTrapHistory(String key) {
		trapHistory.put(key, new Date(System.currentTimeMillis()));
	}

	/**
	 * Builds a sender with the same settings only to release the SNMP context. It does nothing
	 * when traps are disabled.
	 */
	public void destroySnmpContext() {
		if (isSNMPTRapEnabled) {
			SNMPTrapSender snmpTrapSender = new SNMPTrapSender(trapHost, trapPort, community);
			snmpTrapSender.destroySnmpContext();
		}
	}

	/**
	 * Sends one test alarm with the default configuration, then releases the SNMP context.
	 */
	public static void main(String[] argv) {
		AlarmNotifier alarmNotifier = new StdAlarmNotifier();
		alarmNotifier.sendAlarm("1.3.6.1.4.1.19184.2.3.200", 999, 999, 999, 5,
				"Alarm Notifier TEST");
		alarmNotifier.destroySnmpContext();
	}

}
