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

import java.net.ServerSocket;
import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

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

    static int port;

    @BeforeClass
    public static void startManager() throws Exception {
        WebTestSupport.start();
        port = freePort();
        for (PropertyConfig conf : new PropertyConfig[] {
                (PropertyConfig) SysToolKit.getConfig("pmws_conf"), (PropertyConfig) WebToolKit.getConfig("pmws_conf") }) {
            conf.set("BATCH.MANAGER.PMS.MASTER.CONTROLLER.PORT", Integer.toString(port));
            conf.set("BATCH.MANAGER.PMS.MASTER.FIRST_TIME", "200");
            // a period of 0 falls back to the default instead of failing the start
            conf.set("BATCH.MANAGER.PMS.MASTER.PERIOD", "0");
        }
        sql("INSERT INTO PM_MSTR_TB_ACT_TB (TB_FLG, KEY_NO, ACT_FLG, REG_DT) VALUES ('A', 7001, 'U', SYSDATE)");
        PMMasterBatchManager.main(new String[0]);
    }

    @Test
    public void jobRunsAndControllerAnswersTaskCount() throws Exception {
        for (int i = 0; i < 100 && !"S".equals(rsltFlg(7001)); i++) Thread.sleep(100);
        assertEquals("S", rsltFlg(7001));
        assertEquals(Integer.valueOf(1), BatchInfoHelper.getDataObject("127.0.0.1", port, "gettaskcount"));
        // a command whose method returns nothing answers an empty reply, not a broken stream
        assertEquals("", BatchInfoHelper.getDataObject("127.0.0.1", port, "addJob 7002 B U"));
    }

    @Test
    public void theConsoleListsManagersAndSendsCommands() throws Exception {
        Browser admin = new Browser().login();
        HttpResponse<String> r = admin.get("/batch/BatchList");
        assertEquals(r.body(), 200, r.statusCode());
        String body = r.body();
        assertTrue(body, body.matches("(?s).*<td>PMS_MASTER</td>.*<td>running</td>\\s*<td>1</td>.*"));
        assertTrue(body, body.matches("(?s).*<td>SM_RULE</td>.*<td>down</td>.*"));
        assertFalse(body, body.contains("LOGGER"));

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
        r = admin.get("/batch/BatchCmd?keyStr=BATCH.MANAGER.SM&cmd=discardall");
        assertTrue(r.body(), r.body().contains("discardall failed"));
        r = admin.get("/batch/BatchCmd?keyStr=BATCH.MANAGER.PMS.MASTER&cmd=discard&name=PMS");
        assertTrue(r.body(), r.body().contains("discard done"));
        assertEquals(Integer.valueOf(0), BatchInfoHelper.getDataObject("127.0.0.1", port, "gettaskcount"));
    }

    static String rsltFlg(long keyNo) throws Exception {
        return query("SELECT RSLT_FLG FROM PM_MSTR_TB_ACT_TB WHERE KEY_NO = " + keyNo);
    }

    static String query(String sql) throws Exception {
        try (Connection c = SysToolKit.getConnection(new Object()); Statement st = c.createStatement();
             ResultSet rs = st.executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    static void sql(String sql) throws Exception {
        try (Connection c = SysToolKit.getConnection(new Object()); Statement st = c.createStatement()) {
            st.executeUpdate(sql);
            if (!c.getAutoCommit()) c.commit();
        }
    }

    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }
}
