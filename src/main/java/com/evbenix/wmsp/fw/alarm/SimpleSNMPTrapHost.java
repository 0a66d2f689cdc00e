package com.evbenix.wmsp.fw.alarm;

import java.util.Observable;
import java.util.Observer;

import uk.co.westhawk.snmp.event.TrapEvent;
import uk.co.westhawk.snmp.event.TrapListener;
import uk.co.westhawk.snmp.stack.DefaultTrapContext;
import uk.co.westhawk.snmp.stack.Pdu;
import uk.co.westhawk.snmp.stack.SnmpContext;
import uk.co.westhawk.snmp.stack.SnmpContextBasisFace;

/**
 * Test receiver that registers for traps on trapPort and prints each trap it receives.
 */
public class SimpleSNMPTrapHost implements TrapListener, Observer{

    SnmpContext context;
    int trapPort;

    public SimpleSNMPTrapHost(){
	trapPort = SNMPTrapSender.SNMP_DAFAULT_TRAP_PORT;
    }

    public SimpleSNMPTrapHost(int trapPort){
	this.trapPort = trapPort;
    }

    public static void main(String[] args) {
    	SimpleSNMPTrapHost   trap  = new SimpleSNMPTrapHost (Integer.parseInt(args[0]));
	trap.init();
    }

    /**
	 Prints the PDU that notified this observer.
	 @param obs the notifying Pdu
	 @param obj unused
    */
    public void update(Observable obs, Object obj) {
	Pdu myPdu = (Pdu)obs;
	System.out.println("ReceiveTrap.update(): "+myPdu.toString());
    }

    public void destroy() {
	if (context !=null) {
	    context.destroy();
	}
    }

    /**
     * Prints each trap received: the decoded PDU, or the sender and version of one not decoded.
     */
    public void trapReceived (TrapEvent te) {
	if (te.isDecoded()) {
	    Pdu myPdu = te.getPdu();
	    SnmpContextBasisFace ctx = myPdu.getContext();
	    System.out.println("trapReceived(): version " + ctx.getVersion()
		+ ", host " + ctx.getHost() + ", reqId " + myPdu.getReqId() + ": " + myPdu);
	} else {
	    System.out.println("trapReceived(): version " + te.getVersion()
		+ " from " + te.getHostAddress() + " (not decoded)");
	}
    }

    public void init() {
	String host = "127.0.0.1";
        String socketType = "Standard";
        String community = "public";

	try {
	    DefaultTrapContext defTrap =
		DefaultTrapContext.getInstance(trapPort, socketType);
	    defTrap.addUnhandledTrapListener(this);

	    context = new SnmpContext (host, 161, socketType);
	    context.setCommunity (community);
	    context.addTrapListener (this);
        } catch (Exception exc) {
            exc.printStackTrace();
            // Exits with status 0 even when setup failed.
            System.exit(0);
        }
    }
}
