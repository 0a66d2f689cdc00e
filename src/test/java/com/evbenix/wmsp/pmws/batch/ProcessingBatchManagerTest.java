package com.evbenix.wmsp.pmws.batch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport;
import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.conf.PropertyConfig;
import com.evbenix.wmsp.pmws.batch.action.helper.BatchInfoHelper;
import com.evbenix.wmsp.pmws.batch.manager.AutoProcessingBatchManager;
import com.evbenix.wmsp.pmws.batch.manager.PreprocessingBatchManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The auto-processing and preprocessing managers started as the README does (their mains, on free
 * controller ports), with process files of their own that call Recorder.
 */
public class ProcessingBatchManagerTest {

    /** The class the test processes call. */
    public static class Recorder {
        static volatile long[] taken;
        static volatile int steps;

        public void take(long[] sourceIds) {
            taken = sourceIds;
        }

        public String step() {
            return "step " + (++steps);
        }
    }

    static int autoPort, ppPort;

    @BeforeClass
    public static void startManagers() throws Exception {
        WebTestSupport.start();
        File dir = new File("target/test-batch");
        dir.mkdirs();
        String recorder = Recorder.class.getName();
        File auto = write(new File(dir, "auto.xml"), "<processes><process><name>TAKE</name>"
                + "<period format=\"snd\">60</period><delay format=\"ms\">100</delay><execlass>" + recorder + "</execlass>"
                + "<exemethod>take</exemethod><reftablenm>CM_SOURCE_TB</reftablenm><refkeycolumn>SOURCE_ID</refkeycolumn>"
                + "<refstatuscolumn>STATUS_CD</refstatuscolumn><refstatuscd>LC000030</refstatuscd><autoflag>Y</autoflag>"
                + "</process></processes>");
        File pp = write(new File(dir, "pp.xml"), "<processes><process><name>STEP</name>"
                + "<period format=\"snd\">60</period><delay format=\"ms\">100</delay><execlass>" + recorder + "</execlass>"
                + "<exemethod>step</exemethod></process></processes>");
        autoPort = BatchManagerTest.freePort();
        ppPort = BatchManagerTest.freePort();
        PropertyConfig conf = (PropertyConfig) SysToolKit.getConfig("pmws_conf");
        conf.set("BATCH.MANAGER.AUTO.PROCESSING.CONFIG.XML", auto.getPath());
        conf.set("BATCH.MANAGER.AUTO.PROCESSING.CONTROLLER.PORT", Integer.toString(autoPort));
        conf.set("BATCH.MANAGER.PP.PROCESSING.CONFIG.XML", pp.getPath());
        conf.set("BATCH.MANAGER.PP.CONTROLLER.PORT", Integer.toString(ppPort));
        AutoProcessingBatchManager.main(new String[0]);
        PreprocessingBatchManager.main(new String[0]);
    }

    @Test
    public void autoProcessingPassesTheWaitingKeys() throws Exception {
        for (int i = 0; i < 50 && Recorder.taken == null; i++) Thread.sleep(100);
        assertArrayEquals(new long[] { 900001L }, Recorder.taken);
        assertEquals(Integer.valueOf(1), BatchInfoHelper.getDataObject("127.0.0.1", autoPort, "gettaskcount"));
    }

    @Test
    public void preprocessingRunsItsSteps() throws Exception {
        for (int i = 0; i < 50 && Recorder.steps == 0; i++) Thread.sleep(100);
        assertEquals(1, Recorder.steps);
        String status = (String) BatchInfoHelper.getDataObject("127.0.0.1", ppPort, "getstatus STEP");
        assertTrue(status, status.contains("LAST_RSLT:step 1"));
    }

    static File write(File f, String text) throws Exception {
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }
}
