package com.evbenix.wmsp.pmws.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.conf.PropertyConfig;
import com.evbenix.wmsp.pmws.batch.action.helper.BatchInfoHelper;
import com.evbenix.wmsp.pmws.batch.manager.PreprocessingBatchManager;
import com.evbenix.wmsp.pmws.pms.common.action.manager.BatchManager;
import com.evbenix.wmsp.pmws.pms.single.search.action.manager.SingleManager;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The product lifecycle batch (pms/common BatchManager): register, request, approval. */
public class ProductBatchTest {

    /**
     * Four columns are joined with '|' so one string compare checks status, batch flag,
     * registering user and sale flag together. Only configuration 1 is read.
     */
    static final String SNG = "SELECT STATUS_CD||'|'||BATCH_FLG||'|'||REG_USR_ID||'|'||SALE_FLG FROM PM_PROD_SNG_TB WHERE TRACK_ID = ? AND PROD_CONF_ID = 1";

    @Test
    public void singlesAndAlbumsAreRegisteredRequestedAndApproved() throws Exception {
        PmsDb.newAlbum(7803, "Batch Album", 8903, "Batch Song", 9903);
        BatchManager batch = new BatchManager();

        // The result is a list of message strings, one per product, so success is checked by exact
        // text, including the track and configuration ids.
        ArrayList result = batch.singleBatchRegister();
        assertTrue(result.toString(), result.contains("auto.pm.single.register.track_id=8903,prod_conf_id=1 success"));
        assertEquals("LC000010|Y|batch_usr|Y", PmsDb.one(SNG, 8903));
        // the label's own default configuration too; nothing twice on a second run
        assertEquals("1", PmsDb.one("SELECT COUNT(*) FROM PM_PROD_SNG_TB WHERE TRACK_ID = 8903 AND PROD_CONF_ID = 2"));
        // A second register run must add nothing: the track keeps exactly two rows, configurations
        // 1 and 2.
        batch.singleBatchRegister();
        assertEquals("2", PmsDb.one("SELECT COUNT(*) FROM PM_PROD_SNG_TB WHERE TRACK_ID = 8903"));

        // The request run reports a count string rather than a list, so only its prefix is fixed.
        assertTrue(batch.singleBatchRequest().startsWith("auto.pm.single.request.cnt="));
        assertEquals("LC000020|Y|batch_usr|Y", PmsDb.one(SNG, 8903));
        String id = PmsDb.one("SELECT PROD_ID FROM PM_PROD_SNG_TB WHERE TRACK_ID = 8903 AND PROD_CONF_ID = 1");
        // Ordering by ACT_ID descending makes one() read the latest action logged for the product.
        assertEquals("AN000021", PmsDb.one("SELECT ACT_CD FROM PM_ACTION_LOG_TB WHERE PROD_ID = ? ORDER BY ACT_ID DESC", id));
        batch.singleBatchApproval();
        assertEquals("LC000030|Y|batch_usr|Y", PmsDb.one(SNG, 8903));

        ArrayList albums = batch.albumBatchRegister();
        assertTrue(albums.toString(), albums.contains("auto.pm.album.register.album_id=7803,prod_conf_id=102 success."));
        String alb = "SELECT STATUS_CD||'|'||BATCH_FLG||'|'||BILL_CD||'|'||PRICE FROM PM_PROD_ALB_TB WHERE ALBUM_ID = 7803 AND PROD_CONF_ID = 102";
        assertEquals("LC000010|Y|ALB0999|9.99", PmsDb.one(alb));
        batch.albumBatchRequest();
        assertEquals("LC000020|Y|ALB0999|9.99", PmsDb.one(alb));
        batch.albumBatchApproval();
        assertEquals("LC000030|Y|ALB0999|9.99", PmsDb.one(alb));
    }

    @Test
    public void albumOnlySinglesAreApprovedOnceTheirAlbumIsRequested() throws Exception {
        PmsDb.newAlbum(7804, "Album Only", 8904, "Album Only Song", 9904);
        PmsDb.update("UPDATE CM_TRACK_TB SET ALBUM_ONLY_FLG = 'Y' WHERE TRACK_ID = 8904");
        BatchManager batch = new BatchManager();
        batch.singleBatchRegister();
        batch.singleBatchRequest();
        batch.singleBatchApproval();
        String id = PmsDb.one("SELECT PROD_ID FROM PM_PROD_SNG_TB WHERE TRACK_ID = 8904 AND PROD_CONF_ID = 1");
        // the contents part refuses the sale of an album-only track's single (reason AR000110)
        try (Connection c = PmsDb.connect()) {
            // The refusal runs on its own connection, closed by the try block, and takes the
            // single straight from LC000030 to LC000050.
            new SingleManager().singleSelfChange(c, id, "LC000030", "LC000050", "", "AR000110", "batch_usr", "Y");
        }
        assertEquals("LC000050", PmsDb.one("SELECT STATUS_CD FROM PM_PROD_SNG_TB WHERE PROD_ID = ?", id));

        // its album is registered but not yet requested: the single stays refused
        batch.albumBatchRegister();
        assertEquals("LC000050", PmsDb.one("SELECT STATUS_CD FROM PM_PROD_SNG_TB WHERE PROD_ID = ?", id));
        batch.albumBatchRequest();
        // This runs only after albumBatchRequest. The assert just above shows that a registered
        // but unrequested album leaves the single at LC000050.
        batch.singleAlbumOnlyApproval();
        assertEquals("LC000030", PmsDb.one("SELECT STATUS_CD FROM PM_PROD_SNG_TB WHERE PROD_ID = ?", id));
        assertEquals("AN000023", PmsDb.one("SELECT ACT_CD FROM PM_ACTION_LOG_TB WHERE PROD_ID = ? ORDER BY ACT_ID DESC", id));
    }

    @Test
    public void thePreprocessingManagerRegistersRequestsAndApprovesInOneRun() throws Exception {
        PmsDb.newAlbum(7809, "Steps Album", 8909, "Steps Song", 9909);
        // the product steps of the README program's process file, a hundred times sooner
        String xml = new String(Files.readAllBytes(new File("src/main/resources/batch/pp_processing.xml").toPath()), StandardCharsets.UTF_8);
        StringBuilder steps = new StringBuilder("<processes>");
        // Lazy, dot-all matching picks out each process block on its own, even when it spans
        // lines.
        Matcher m = Pattern.compile("(?s)<process>.*?</process>").matcher(xml);
        while (m.find()) {
            // Only blocks naming BatchManager are kept. A delay ending in two zeros loses them, so
            // 1500</delay> becomes 15</delay>; other delays stay as they are.
            if (m.group().contains(BatchManager.class.getName())) steps.append(m.group().replaceAll("(\\d+)00</delay>", "$1</delay>"));
        }
        File file = new File("target/test-batch/pms_steps.xml");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), (steps + "</processes>").getBytes(StandardCharsets.UTF_8));
        int port;
        // Port 0 asks the system for a free port, and the socket is closed at once so the batch
        // controller can bind it.
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        PropertyConfig conf = (PropertyConfig) SysToolKit.getConfig("pmws_conf");
        // Both keys are set before main() so the manager reads the trimmed steps file and listens
        // on the chosen port.
        conf.set("BATCH.MANAGER.PP.PROCESSING.CONFIG.XML", file.getPath());
        conf.set("BATCH.MANAGER.PP.CONTROLLER.PORT", Integer.toString(port));
        PreprocessingBatchManager.main(new String[0]);

        String alb = "SELECT STATUS_CD FROM PM_PROD_ALB_TB WHERE ALBUM_ID = 7809 AND PROD_CONF_ID = 102";
        // Polls at most 300 times, 100 ms apart (about 30 seconds), until the album reaches
        // LC000030. The assert below reports the case where it never does.
        for (int i = 0; i < 300 && !"LC000030".equals(PmsDb.one(alb)); i++) Thread.sleep(100);
        // The controller on the chosen port is asked to discard its tasks before the results are
        // checked.
        BatchInfoHelper.getDataObject("127.0.0.1", port, "discardAllTask");
        // the track and the album became products, requested and approved in that one run
        assertEquals("LC000030", PmsDb.one(alb));
        assertEquals("LC000030|Y|batch_usr|Y", PmsDb.one(SNG, 8909));
    }
}
