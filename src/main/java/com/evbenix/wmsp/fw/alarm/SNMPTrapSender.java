/*
 * Builds SNMPv1 enterprise-specific traps from an enterprise OID, a specific code and four values,
 * and sends them through one static SnmpContext shared by every instance. The first constructor to
 * run while that context is null creates it from its own host, port and community; later instances
 * reuse it, so their settings take effect only when a failed send rebuilds the context from the
 * failing instance's fields. destroySnmpContext closes and clears the shared context so that the
 * next constructor opens a fresh one. A send returns 0 on success, -2 for invalid arguments and -1
 * when sending throws.
 */
package com.evbenix.wmsp.fw.alarm;

import com.evbenix.wmsp.pmws.common.util.MsgLog;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Vector;

import uk.co.westhawk.snmp.pdu.OneTrapPduv1;
import uk.co.westhawk.snmp.stack.AsnInteger;
import uk.co.westhawk.snmp.stack.AsnOctets;
import uk.co.westhawk.snmp.stack.SnmpContext;

public class SNMPTrapSender {
	/**
	 * Set when the class loads; trap time ticks are hundredths of a second since then, so a send
	 * 12,345 ms later carries 1234.
	 */
	static long startupTime = System.currentTimeMillis();
	static final String SNMP_DEFAULT_TRAP_HOST = "127.0.0.1";
	static final int SNMP_DAFAULT_TRAP_PORT = 162;
	static final String SNMP_COMMUNITY = "public";
	
	String trapHost;
	int trapPort;
	int filteringInterval;
	String community;
	static SnmpContext context;
	
	public SNMPTrapSender() {
		this(SNMP_DEFAULT_TRAP_HOST, SNMP_DAFAULT_TRAP_PORT, SNMP_COMMUNITY);
	}

	public SNMPTrapSender(String trapHost, int trapPort, String community) {

		this.trapHost = trapHost;
		this.trapPort = trapPort;
		this.community = community;
		// A constructor creates the context only when none exists; if creation throws, the
		// exception is dropped and context stays null.
		if (context == null) {
			try {
				context = new SnmpContext(trapHost, trapPort, "Standard");
				context.setCommunity(community);
			}
			catch (Exception e){}
		}
	}

	public String getCommunity() {
		return community;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	public int getFilteringInterval() {
		return filteringInterval;
	}

	public void setFilteringInterval(int intervalTime) {
		this.filteringInterval = intervalTime;
	}

	public String getTrapHost() {
		return trapHost;
	}

	public void setTrapHost(String trapHost) {
		this.trapHost = trapHost;
	}

	public int getTrapPort() {
		return trapPort;
	}

	public void setTrapPort(int trapPort) {
		this.trapPort = trapPort;
	}

	/**
	 * Package-private core of the public sendTrap(SNMPTrap): it validates the arguments, builds
	 * the PDU, sends it on this thread and logs the outcome.
	 */
	int sendTrap(
		String oid,
		int specificCode,
		String processIDOID,
		int processID,
		String identifierOID,
		int identifier,
		String severityOID,
		int severity,
		String detailInfoOID,
		String detailInfo) {		
		
		// The argument summary is built first so that both the success log and the failure log
		// show the exact call.
		String params = 
			new StringBuilder("sendTrap(").append(oid).append(", ")
			.append(specificCode).append(", ")
			.append(processIDOID).append(", ")
			.append(processID).append(", ")
			.append(identifierOID).append(", ")
			.append(identifier).append(", ")
			.append(severityOID).append(", ")
			.append(severity).append(", ")
			.append(detailInfoOID).append(", ")
			.append(detailInfo).append(")").toString();
		
		// Zero passes the numeric checks; only negative numbers, or a null or empty enterprise
		// OID, are rejected.
		if ( oid == null || oid.length() == 0 || specificCode < 0 || processID < 0 || identifier < 0 || severity < 0 ) {
			MsgLog.log("Trap: invalid parameter(s)");
			return -2; // invalid parameter(s)
		}
		
		// Every suffix OID is required because each one is appended to oid to name a varbind.
		if ( processIDOID == null || processIDOID.length() == 0
			|| identifierOID == null || identifierOID.length() == 0
			|| severityOID == null || severityOID.length() == 0
			|| detailInfoOID == null || detailInfoOID.length() == 0 ) {
			MsgLog.log("Trap: invalid parameter(s)");
			return -2; // invalid parameter(s)
		}
		
		try {
			OneTrapPduv1 pdu = new OneTrapPduv1(context);
			pdu.setIpAddress(InetAddress.getLocalHost().getAddress()); // local host의 ip address 셋팅.
			pdu.setEnterprise(oid);
			pdu.setGenericTrap(6); // enterprise-specific generic trap type
			pdu.setSpecificTrap(specificCode);
			pdu.setTimeTicks((System.currentTimeMillis() - startupTime) / 10);

			// Each varbind OID is oid, a dot and the suffix; the three numbers go as ASN integers
			// and only detailInfo goes as an octet string.
			pdu.addOid ( oid + '.' + processIDOID, new AsnInteger (processID) );
			pdu.addOid ( oid + '.' + identifierOID, new AsnInteger (identifier) );
			pdu.addOid ( oid + '.' + severityOID, new AsnInteger (severity) );
			pdu.addOid ( oid + '.' + detailInfoOID, new AsnOctets (detailInfo) );
			
			// Encoded and sent on this thread: pdu.send() only queues the trap for the context's
			// transmitter thread, and a destroySnmpContext right after (as WMSPException and main
			// do) closes the socket before the trap has left.
			context.sendPacket(context.encodePacket(pdu.getMsgType(), oid, pdu.getIpAddress(), 6,
					specificCode, pdu.getTimeTicks(), new Vector(Arrays.asList(pdu.getRequestVarbinds())).elements()));
			MsgLog.log(new StringBuilder("Trap sending ok [").append(params).append("]").toString());
		}
		catch(Exception ex) {
			MsgLog.log(new StringBuilder("Trap sending failed for [").append(params).append("] : ").append(ex.toString()).toString());
			
			// A failed send discards the shared context and rebuilds it from this instance's host,
			// port and community, so the next send from any instance uses the new context.
			if (context != null) {
				context.destroy();
			}
			
			try {
				context = new SnmpContext(this.trapHost, this.trapPort, "Standard");
				context.setCommunity(community);
			}
			catch (Exception e) {			
				MsgLog.log("Can't re-initialize Trap context.", e);
			}
			
			return -1;
		}
		
		return 0;
	}

	/**
	 * Unpacks the holder field by field; trap must not be null, and a trap with any suffix OID
	 * unset or empty returns -2.
	 */
	public int sendTrap(SNMPTrap trap) {
		return sendTrap(
			trap.getOid(),
			trap.getSpecific(),
			trap.getProcessIDOID(),
			trap.getProcessID(),
			trap.getIdentifierOID(),
			trap.getIdentifier(),
			trap.getSeverityOID(),
			trap.getSeverity(),
			trap.getDetailInfoOID(),
			trap.getDetailInfo() );
	}
	
	/**
	 * The shared context is dropped too, so the next sender builds a new one instead of failing
	 * once on the destroyed context.
	 */
	public void destroySnmpContext() {
		if (context != null) {
			context.destroy();
			context = null;
		}
	}

}
