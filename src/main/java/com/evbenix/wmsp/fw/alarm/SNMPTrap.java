/*
 * Serializable holder for one SNMPv1 trap: the enterprise OID, the specific trap code and four
 * values, each paired with the suffix OID under which SNMPTrapSender.sendTrap(SNMPTrap) appends it
 * to the enterprise OID. The setters store values without checks; validation happens only when the
 * trap is sent.
 */
package com.evbenix.wmsp.fw.alarm;

import java.io.Serializable;

public class SNMPTrap implements Serializable {
	private static final long serialVersionUID = 1L;
	
	String oid;
	int specific;
	String processIDOID;
	int processID;
	String identifierOID;
	int identifier;
	String severityOID;
	int severity;
	String detailInfoOID;
	String detailInfo;

	public String getOid() {
		return oid;
	}
	public void setOid(String oid) {
		this.oid = oid;
	}
	public int getSpecific() {
		return specific;
	}
	public void setSpecific(int specific) {
		this.specific = specific;
	}
	public String getDetailInfo() {
		return detailInfo;
	}
	public void setDetailInfo(String detailInfo) {
		this.detailInfo = detailInfo;
	}
	public int getIdentifier() {
		return identifier;
	}
	public void setIdentifier(int identifier) {
		this.identifier = identifier;
	}
	public int getProcessID() {
		return processID;
	}
	public void setProcessID(int processID) {
		this.processID = processID;
	}
	public int getSeverity() {
		return severity;
	}
	public void setSeverity(int severity) {
		this.severity = severity;
	}
	
	public String getDetailInfoOID() {
		return detailInfoOID;
	}
	public void setDetailInfoOID(String detailInfoOID) {
		this.detailInfoOID = detailInfoOID;
	}
	public String getIdentifierOID() {
		return identifierOID;
	}
	public void setIdentifierOID(String identifierOID) {
		this.identifierOID = identifierOID;
	}
	public String getProcessIDOID() {
		return processIDOID;
	}
	public void setProcessIDOID(String processIDOID) {
		this.processIDOID = processIDOID;
	}
	public String getSeverityOID() {
		return severityOID;
	}
	public void setSeverityOID(String severityOID) {
		this.severityOID = severityOID;
	}

	/**
	 * Lists each value after its suffix in brackets, as in {oid=1.2.3, specific=1,
	 * processID[4]=10, ...}, and prints null fields as null.
	 */
	public String toString() {
		StringBuffer sbTemp = new StringBuffer();
		String stDelimiter = ", ";
		sbTemp.append("{");
		sbTemp.append("oid=").append(oid).append(stDelimiter);
		sbTemp.append("specific=").append(specific).append(stDelimiter);
		sbTemp.append("processID[").append(processIDOID).append("]=").append(processID).append(stDelimiter);
		sbTemp.append("identifier[").append(identifierOID).append("]=").append(identifier).append(stDelimiter);
		sbTemp.append("severity[").append(severityOID).append("]=").append(severity).append(stDelimiter);
		sbTemp.append("detailInfo[").append(detailInfoOID).append("]=").append(detailInfo);
		sbTemp.append("}");
		return sbTemp.toString();
	}

}
