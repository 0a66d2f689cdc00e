/*
 * Two JUnit tests of settings loading. One runs two main methods against the started webapp and
 * searches what they print. The other checks that MessageFactory still holds a message after a
 * refresh reads a file cut off before its closing tag.
 */
package com.evbenix.wmsp.fw;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport;
import com.evbenix.wmsp.fw.conf.PropertyConfig;
import com.evbenix.wmsp.fw.msg.MessageFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The settings smoke runs: SysToolKit's main takes a pooled connection and logs a message of the
 * message store; PropertyConfig's main prints a UTF-8 value of smconf unchanged.
 */
public class SysToolKitTest {

    // batch managers of other tests may print meanwhile
    private static String run(Runnable main) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush plus UTF-8 on both the writing and the reading side, so the non-ASCII smconf
        // value is compared as the characters that were printed.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            main.run();
        } finally {
            // Restored in finally, so a main that throws does not leave System.out captured for
            // later tests.
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    @Test
    public void mainsReadTheSettings() throws Exception {
        // The webapp is started first so the settings and the connection pool that the mains use
        // are in place.
        WebTestSupport.start();
        assertTrue(run(() -> SysToolKit.main(new String[0])).contains("com.evbenix.wmsp.fw.db.ConnectionWrapper@"));
        assertTrue(WebToolKit.getMessage("CDF001456").toString().contains("The framework settings were read."));
        assertTrue(run(() -> PropertyConfig.main(new String[0])).contains("smconf 읽기 확인 (smconf read)"));
    }

    @Test
    public void aHalfWrittenMessageFileKeepsTheMessagesRead() throws Exception {
        File f = new File("target/msg-test/message.xml");
        f.getParentFile().mkdirs();
        String one = "<messagestore><message><code>T1</code><name>T1</name><subject>One</subject></message>";
        Files.write(f.toPath(), (one + "</messagestore>").getBytes("UTF-8"));
        MessageFactory messages = new MessageFactory(f.getPath(), true);
        // The second write drops </messagestore>, so refresh reads an unfinished document; the
        // assertion needs T1, read from the first version, to still be there.
        Files.write(f.toPath(), one.getBytes("UTF-8"));
        messages.refresh();
        assertNotNull(messages.getMessage("T1"));
    }
}
