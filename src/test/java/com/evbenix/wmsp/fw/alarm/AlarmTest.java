package com.evbenix.wmsp.fw.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.pmws.common.WMSPException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Traps go to the receiver program at the pmws_conf trap host and port (127.0.0.1:16162), run as
 * the README starts it in a JVM of its own, which prints each trap: StdAlarmNotifier's main,
 * WMSPException's alarm and the filtering of repeats. (westhawk keeps one trap listener per JVM,
 * and any sender in this JVM may already have bound it to port 162.)
 */
public class AlarmTest {

    private static final String OID = "1.3.6.1.4.1.19184.2.3.200";
    private static Process host;
    /**
     * A StringBuffer because the reader thread appends while the tests read.
     */
    private static final StringBuffer printed = new StringBuffer();

    @BeforeClass
    public static void startReceiver() throws Exception {
        // The receiver runs on this JVM's java binary and class path.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        host = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                SimpleSNMPTrapHost.class.getName(), "16162").redirectErrorStream(true).start();
        Thread reader = new Thread(() -> {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(host.getInputStream(), "UTF-8"));
                for (String line; (line = in.readLine()) != null;) printed.append(line).append('\n');
            } catch (Exception e) {
                // the receiver has stopped
            }
        });
        // Daemon so that a receiver that never stops cannot keep the test JVM alive.
        reader.setDaemon(true);
        reader.start();
        // ready once it prints a trap of ours
        long end = System.currentTimeMillis() + 20000;
        // Gives up after 20 s without failing; the tests then fail in received() and print what
        // was captured.
        while (printed.indexOf("ready-check") < 0 && System.currentTimeMillis() < end) {
            // Cleared before each try so the repeat filtering does not drop the next ready-check.
            StdAlarmNotifier.trapHistory.clear();
            new StdAlarmNotifier().sendAlarm(OID, 1, 1, 1, 1, "ready-check");
            Thread.sleep(500);
        }
    }

    @AfterClass
    public static void stopReceiver() {
        host.destroy();
    }

    /** Waits until the receiver has printed a trap containing all the given texts. */
    private static boolean received(String... texts) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            for (String line : printed.toString().split("\n")) {
                // Only trapReceived() lines count, and every text must be on that same line.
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
        // Cleared so that a trap from an earlier test cannot get this one filtered.
        StdAlarmNotifier.trapHistory.clear();
        StdAlarmNotifier.main(new String[0]);
        assertTrue(printed.toString(), received("specific_trap=999", OID + ".1: 999", OID + ".3: 5",
                OID + ".4: Alarm Notifier TEST"));
    }

    @Test
    public void wmspExceptionSendsTheAlarmOfItsCode() throws Exception {
        StdAlarmNotifier.trapHistory.clear();
        // Constructing the exception is what sends the alarm.
        new WMSPException("DB0000CE");
        // omc.xml: alarm 1002, process 1, severity 2
        assertTrue(printed.toString(), received("specific_trap=1002", OID + ".1: 1", OID + ".3: 2", OID + ".4: Database error"));
        // the second exception of the code comes within the filtering interval: not sent again
        StdAlarmNotifier notifier = new StdAlarmNotifier();
        assertEquals(1, notifier.sendAlarm(OID, 1002, 1, 0, 2, "Database error"));
        // A cleared alarm of the same code is not filtered; the receiver prints it with severity
        // 0.
        assertEquals(0, notifier.sendClearedAlarm(1002, 0, "cleared"));
        assertTrue(received("specific_trap=1002", OID + ".3: 0", OID + ".4: cleared"));
    }
}
