/*
 * Starts the PMS master batch manager in-process through its main, on a free port picked during
 * class setup. It then checks the manager's work through the database, through its controller
 * socket via BatchInfoHelper, and through the web console pages. Before main runs, configuration
 * keys are set on both config objects and a queued master action row (key 7001) is inserted, so
 * the first scheduled run has something to process. All tests share the running manager, so their
 * order matters, and the console test ends by discarding its only task.
 */
package com.evbenix.wmsp.pmws.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport;
import com.evbenix.wmsp.WebTestSupport.Browser;
import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.PropertyConfig;
import com.evbenix.wmsp.pmws.batch.action.helper.BatchInfoHelper;
import com.evbenix.wmsp.pmws.batch.manager.PMMasterBatchManager;
import com.evbenix.wmsp.pmws.pms.PmsDb;
import com.evbenix.wmsp.pmws.pms.mstr.action.manager.MasterTbManager;

import java.net.ServerSocket;
import java.net.http.HttpResponse;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * (Methods in name order: the console's last command discards the task.)
 * The PMS master batch manager started as the README does (its main, on a free controller port),
 * and the batch console that asks its controller.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BatchManagerTest {

    /**
     * Controller port of the running manager; set once in setup and read by every test.
     */
    static int port;

    @BeforeClass
    public static void startManager() throws Exception {
        WebTestSupport.start();
        port = freePort();
        // The same keys go into both config objects, the one from SysToolKit and the one from
        // WebToolKit, so the manager and the web console see the same port and timings.
        for (PropertyConfig conf : new PropertyConfig[] {
                (PropertyConfig) SysToolKit.getConfig("pmws_conf"), (PropertyConfig) WebToolKit.getConfig("pmws_conf") }) {
            conf.set("BATCH.MANAGER.PMS.MASTER.CONTROLLER.PORT", Integer.toString(port));
            conf.set("BATCH.MANAGER.PMS.MASTER.FIRST_TIME", "200");
            // a period of 0 falls back to the default instead of failing the start
            conf.set("BATCH.MANAGER.PMS.MASTER.PERIOD", "0");
        }
        // Queued before main, so the manager's first run finds row 7001 waiting.
        sql("INSERT INTO PM_MSTR_TB_ACT_TB (TB_FLG, KEY_NO, ACT_FLG, REG_DT) VALUES ('A', 7001, 'U', SYSDATE)");
        PMMasterBatchManager.main(new String[0]);
    }

    @Test
    public void jobRunsAndControllerAnswersTaskCount() throws Exception {
        // Polls up to 100 times at 100 ms, about 10 s, until the manager marks row 7001 with S.
        for (int i = 0; i < 100 && !"S".equals(rsltFlg(7001)); i++) Thread.sleep(100);
        assertEquals("S", rsltFlg(7001));
        // The controller answers gettaskcount with an Integer: 1 while the PMS task is registered.
        assertEquals(Integer.valueOf(1), BatchInfoHelper.getDataObject("127.0.0.1", port, "gettaskcount"));
        // a command whose method returns nothing answers an empty reply, not a broken stream
        assertEquals("", BatchInfoHelper.getDataObject("127.0.0.1", port, "addJob 7002 B U"));
    }

    /**
     * A single registered and approved on the product screens (queued P/I, P/U) reaches the master
     * table when the manager runs (the console's "run"), and a shop whose rule matches it lists it;
     * an album renamed and synced (runSyncUpdatedAlbum: B/U to the controller) renames it there.
     */
    @Test
    public void masterRowsOfRegisteredProductsAndAlbumRenames() throws Exception {
        // Album 7831 and track 8931 get a fixed release date and genre code; the master row later
        // shows them as 19990505 and Rock.
        PmsDb.copyConf(1, 7931);
        PmsDb.newAlbum(7831, "Master Album", 8931, "Master Song", 9931);
        PmsDb.update("UPDATE CM_ALBUM_TB SET RELEASE_DT = TO_DATE('19990505','YYYYMMDD') WHERE ALBUM_ID = 7831");
        PmsDb.update("UPDATE CM_TRACK_TB SET GNR_CD = 'GR000002' WHERE TRACK_ID = 8931");
        // Registers track 8931 as a single under configuration 7931, then moves the product from
        // LC000010 to LC000020 and on to LC000030 through the search and detail screens.
        Browser user = new Browser().login();
        user.post("/product/single/RegStdDone", "selectedTrack", "8931", "selectedConfType", "7931", "selectedConfID", "7931",
                "billCd", "SNG0099", "dcFlg", "N", "svcSiteCD", "SV000001", "usrId", "admin");
        // The product id only exists once registration has created it, and every later step keys
        // on it.
        String id = PmsDb.one("SELECT PROD_ID FROM PM_PROD_SNG_TB WHERE TRACK_ID = 8931 AND PROD_CONF_ID = 7931");
        user.post("/product/single/Search", "selectedProduct", id, "statusCD", "LC000010", "chgStatus", "LC000020",
                "reasonCode", "AR000100", "usrId", "admin");
        user.post("/product/single/Detail", "selectedProduct", id, "statusCD", "LC000020", "chgStatus", "LC000030",
                "reasonCode", "AR000100", "usrId", "admin");
        // "run" makes the manager process the queue now instead of waiting for its period, and it
        // answers with an empty string.
        assertEquals("", BatchInfoHelper.getDataObject("127.0.0.1", port, "run"));
        assertEquals("Master Song|Rock|Test Artist|Master Album|19990505|LC000030|Y", PmsDb.one("SELECT PROD_NM||'|'||GNR_NM||'|'||ARTIST_NM"
                + "||'|'||ALBUM_NM||'|'||TO_CHAR(RELEASE_DT,'YYYYMMDD')||'|'||STATUS_CD||'|'||SALE_FLG FROM PM_PROD_SNG_MASTER_TB WHERE PROD_ID = ?", id));
        // NVL counts a row with no result yet as not done, so 0 means every queued P action for
        // the product ended in S.
        assertEquals("0", PmsDb.one("SELECT COUNT(*) FROM PM_MSTR_TB_ACT_TB WHERE KEY_NO = ? AND TB_FLG = 'P' AND NVL(RSLT_FLG,'F') <> 'S'", id));

        // a date shop of the singles released on that day
        sql("INSERT INTO SM_SHOP_TB (SHOP_ID, SHOP_NM, PARENT_ID, SVC_SITE_CD, CHNL_TYPE_FLG, SHOP_TYPE_CD, PROD_TB_NM, PROD_TYPE_CD,"
                + " DISPLAY_FLG, START_DT, END_DT, CP_ID, REG_USR_ID) VALUES (7951, 'Master day', 10, 'SV000001', '1', 'SM000003',"
                + " 'SM_DT_SHOP_PROD_TB', 'PT000001', 'Y', SYSDATE, SYSDATE + 1, -1, 'admin')");
        // The policy element carries the release date 19990505 in both value columns, and the
        // single released that day is expected in the shop below.
        sql("INSERT INTO SM_POLICY_ELEMENT_TB (SEQ_NO, SHOP_ID, POLICY_KEY, POLICY_VAL, POLICY_SUB_VAL) VALUES (7951, 7951, 'SP000010', '19990505', '19990505')");
        // Runs the rule procedure for shop 7951 and reads "S 1" back from its out parameter after
        // execute.
        try (Connection c = SysToolKit.getConnection(new Object()); CallableStatement cs = c.prepareCall("CALL SM_RULE_PRC(?,?)")) {
            cs.setLong(1, 7951);
            cs.registerOutParameter(2, Types.VARCHAR);
            cs.execute();
            assertEquals("S 1", cs.getString(2));
        }
        // The rule has put the product into the shop's product table.
        assertEquals(id, query("SELECT PROD_ID FROM SM_DT_SHOP_PROD_TB WHERE SHOP_ID = 7951"));
        // Deletes the shop's product and policy rows before the shop itself, so none of this data
        // reaches later tests.
        for (String t : new String[] { "SM_DT_SHOP_PROD_TB", "SM_POLICY_ELEMENT_TB", "SM_SHOP_TB" }) sql("DELETE FROM " + t + " WHERE SHOP_ID = 7951");

        PmsDb.update("UPDATE CM_ALBUM_TB SET ALBUM_TITLE = 'Master Album (deluxe)' WHERE ALBUM_ID = 7831");
        // Queues the album rename for the manager; the next "run" applies it to the master row.
        MasterTbManager.runSyncUpdatedAlbum(7831);
        assertEquals("", BatchInfoHelper.getDataObject("127.0.0.1", port, "run"));
        assertEquals("Master Album (deluxe)", PmsDb.one("SELECT ALBUM_NM FROM PM_PROD_SNG_MASTER_TB WHERE PROD_ID = ?", id));
    }

    @Test
    public void theConsoleListsManagersAndSendsCommands() throws Exception {
        Browser admin = new Browser().login();
        HttpResponse<String> r = admin.get("/batch/BatchList");
        assertEquals(r.body(), 200, r.statusCode());
        String body = r.body();
        // PMS_MASTER shows as running with one task. SM_RULE, never started here, shows as down,
        // and LOGGER is left off the list.
        assertTrue(body, body.matches("(?s).*<td>PMS_MASTER</td>.*<td>running</td>\\s*<td>1</td>.*"));
        assertTrue(body, body.matches("(?s).*<td>SM_RULE</td>.*<td>down</td>.*"));
        assertFalse(body, body.contains("LOGGER"));

        // keyStr picks the manager by its config key prefix, and the page lists the task classes
        // that manager runs.
        r = admin.get("/batch/TaskList?keyStr=BATCH.MANAGER.PMS.MASTER");
        assertTrue(r.body(), r.body().contains("com.evbenix.wmsp.pmws.batch.task.PMSMasterTbTask"));

        r = admin.get("/batch/BatchCmd?keyStr=BATCH.MANAGER.PMS.MASTER&cmd=status&name=PMS");
        assertTrue(r.body(), r.body().contains("[      NAME:PMS]"));

        r = admin.get("/batch/BatchCmd?keyStr=BATCH.MANAGER.PMS.MASTER&cmd=refreshAll");
        assertTrue(r.body(), r.body().contains("refreshAll done"));
        // an unknown task and a manager that is down are reported as failed
        r = admin.get("/batch/BatchCmd?keyStr=BATCH.MANAGER.PMS.MASTER&cmd=refresh&name=NoSuchTask");
        assertTrue(r.body(), r.body().contains("refresh failed"));
        r = admin.get("/batch/BatchCmd?keyStr=BATCH.MANAGER.PMS.MASTER&cmd=status&name=NoSuchTask");
        assertTrue(r.body(), r.body().contains("status failed"));
        // The SM manager is down, so its command is reported as failed.
        r = admin.get("/batch/BatchCmd?keyStr=BATCH.MANAGER.SM&cmd=discardall");
        assertTrue(r.body(), r.body().contains("discardall failed"));
        // Discarding the PMS task leaves the controller with no tasks, which is why this test must
        // run last.
        r = admin.get("/batch/BatchCmd?keyStr=BATCH.MANAGER.PMS.MASTER&cmd=discard&name=PMS");
        assertTrue(r.body(), r.body().contains("discard done"));
        assertEquals(Integer.valueOf(0), BatchInfoHelper.getDataObject("127.0.0.1", port, "gettaskcount"));
    }

    static String rsltFlg(long keyNo) throws Exception {
        return query("SELECT RSLT_FLG FROM PM_MSTR_TB_ACT_TB WHERE KEY_NO = " + keyNo);
    }

    /**
     * Opens and closes its own connection on each call, and answers the first column of the first
     * row, or null when there is no row.
     */
    static String query(String sql) throws Exception {
        try (Connection c = SysToolKit.getConnection(new Object()); Statement st = c.createStatement();
             ResultSet rs = st.executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    static void sql(String sql) throws Exception {
        try (Connection c = SysToolKit.getConnection(new Object()); Statement st = c.createStatement()) {
            st.executeUpdate(sql);
            // Commits only when auto-commit is off; otherwise the update is already committed.
            if (!c.getAutoCommit()) c.commit();
        }
    }

    /**
     * Binding port 0 lets the system pick a free port. The socket is closed before returning, so
     * the manager can bind the same number.
     */
    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }
}
