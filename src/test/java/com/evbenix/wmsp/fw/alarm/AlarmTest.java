package com.evbenix.wmsp.fw.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.pmws.common.WMSPException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Traps go to the receiver at the pmws_conf trap host and port (127.0.0.1:16162), which prints
 * each one: StdAlarmNotifier's main, WMSPException's alarm and the filtering of repeats.
 */
public class AlarmTest {

    private static final String OID = "1.3.6.1.4.1.19184.2.3.200";
    private static SimpleSNMPTrapHost host;
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static PrintStream stdout;

    @BeforeClass
    public static void startReceiver() {
        stdout = System.out;
        System.setOut(new PrintStream(printed, true) {
            public void println(String x) { super.println(x); stdout.println(x); }
        });
        host = new SimpleSNMPTrapHost(16162);
        host.init();
    }

    @AfterClass
    public static void stopReceiver() {
        System.setOut(stdout);
        host.destroy();
    }

    /** Waits until the receiver has printed a trap containing all the given texts. */
    private static boolean received(String... texts) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            for (String line : printed.toString("UTF-8").split("\n")) {
                boolean all = line.startsWith("trapReceived()");
                for (String t : texts) all &= line.contains(t);
                if (all) return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    public void mainSendsATestTrap() throws Exception {
        StdAlarmNotifier.trapHistory.clear();
        StdAlarmNotifier.main(new String[0]);
        assertTrue(received("specific_trap=999", OID + ".1: 999", OID + ".3: 5", OID + ".4: Alarm Notifier TEST", "community=public"));
    }

    @Test
    public void wmspExceptionSendsTheAlarmOfItsCode() throws Exception {
        StdAlarmNotifier.trapHistory.clear();
        new WMSPException("DB0000CE");
        // omc.xml: alarm 1002, process 1, severity 2
        assertTrue(received("specific_trap=1002", OID + ".1: 1", OID + ".3: 2", OID + ".4: Database error"));
        // the second exception of the code comes within the filtering interval: not sent again
        StdAlarmNotifier notifier = new StdAlarmNotifier();
        assertEquals(1, notifier.sendAlarm(OID, 1002, 1, 0, 2, "Database error"));
        assertEquals(0, notifier.sendClearedAlarm(1002, 0, "cleared"));
        assertTrue(received("specific_trap=1002", OID + ".3: 0", "cleared"));
    }
}
