package com.evbenix.wmsp.pmws.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport;
import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.PropertyConfig;
import com.evbenix.wmsp.pmws.batch.action.helper.BatchInfoHelper;
import com.evbenix.wmsp.pmws.batch.data.BatchTaskData;
import com.evbenix.wmsp.pmws.batch.manager.SMBatchMainManager;
import com.evbenix.wmsp.pmws.batch.manager.SMBatchManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The two shop batch managers started as the README does (their mains, on free controller ports):
 * the rule manager keeps one task a shop on the shop's schedule, the main page manager writes the
 * shop main page.
 */
public class SmBatchManagerTest {

    static int rulePort, mainPort;

    @BeforeClass
    public static void startManagers() throws Exception {
        String base = WebTestSupport.start();
        rulePort = BatchManagerTest.freePort();
        mainPort = BatchManagerTest.freePort();
        PropertyConfig conf = (PropertyConfig) SysToolKit.getConfig("pmws_conf");
        conf.set("BATCH.MANAGER.SM.CONTROLLER.PORT", Integer.toString(rulePort));
        // First run after 100 ms, then every 300 ms: the shop reload the rescheduling checks below
        // wait on.
        conf.set("BATCH.MANAGER.SM.FIRST_TIME", "100");
        conf.set("BATCH.MANAGER.SM.PERIOD.UNIT", "ms");
        conf.set("BATCH.MANAGER.SM.PERIOD", "300");
        conf.set("BATCH.MANAGER.SM.MAIN.CONTROLLER.PORT", Integer.toString(mainPort));
        // The main page task runs only when the test asks for it.
        conf.set("BATCH.MANAGER.SM.MAIN.FIRST_TIME", "3600000"); // run by the test's command
        ((PropertyConfig) WebToolKit.getConfig("pmws_conf")).set("SHOP.OS.URL", base + "/index.jsp");
        SMBatchManager.main(new String[0]);
        SMBatchMainManager.main(new String[0]);
    }

    @Test
    public void ruleTaskOfEachShopFollowsItsSchedule() throws Exception {
        BatchTaskData task = shopTask(11);
        assertEquals(Integer.valueOf(1), BatchInfoHelper.getDataObject("127.0.0.1", rulePort, "gettaskcount"));
        // One day: 24 × 60 × 60 × 1000 = 86 400 000 ms.
        assertEquals(24L * 60 * 60 * 1000, task.getPeriod());

        // run now: the rule procedure of the stand-in answers
        BatchInfoHelper.getDataObject("127.0.0.1", rulePort, "executeOnTime ShopId_11");
        String status = "";
        // Polls up to 5 s for the result of the run just requested.
        for (int i = 0; i < 50 && !status.contains("LAST_RSLT:S"); i++) {
            Thread.sleep(100);
            status = (String) BatchInfoHelper.getDataObject("127.0.0.1", rulePort, "getstatus ShopId_11");
        }
        assertTrue(status, status.contains("LAST_RSLT:S"));

        // a changed display time is rescheduled at the manager's next run
        Date first = task.getFirstTime();
        BatchManagerTest.sql("UPDATE SM_SHOP_TB SET DPLY_TIME = '5' WHERE SHOP_ID = 11");
        // Waits up to 5 s for a manager run to pick up the new display time.
        for (int i = 0; i < 50 && first.equals(shopTask(11).getFirstTime()); i++) Thread.sleep(100);
        assertNotEquals(first, shopTask(11).getFirstTime());

        // the manager's reload recomputes the first run from now: one whole period (here a day) on
        // is the same schedule, so the task is kept, not refreshed (the hour 53 is 05 two days on)
        first = shopTask(11).getFirstTime();
        BatchManagerTest.sql("UPDATE SM_SHOP_TB SET DPLY_TIME = '53' WHERE SHOP_ID = 11");
        // 1500 ms spans about five manager runs at 300 ms, so an unchanged first time means the
        // reload really kept the task.
        Thread.sleep(1500);
        assertEquals(first, shopTask(11).getFirstTime());
    }

    @Test
    public void mainPageManagerWritesTheShopMainPage() throws Exception {
        File main = new File("target/data/nas/shop/main/Main.html");
        String page = null;
        // gettaskcount answers null until the controller listens; up to 5 s.
        for (int i = 0; i < 50 && BatchInfoHelper.getDataObject("127.0.0.1", mainPort, "gettaskcount") == null; i++) Thread.sleep(100);
        BatchInfoHelper.getDataObject("127.0.0.1", mainPort, "executeOnTime SM");
        // Up to 30 s (300 × 100 ms) for the page to be written and recorded.
        for (int i = 0; i < 300 && page == null; i++) {
            Thread.sleep(100);
            page = BatchManagerTest.query("SELECT PAGE_NM FROM SM_MAIN_TB WHERE MAIN_ACT_FLG = 'Y' AND REG_USR_ID = 'SYSTEM'");
        }
        assertTrue(page, page != null && page.startsWith("SM"));
        assertTrue(main.isFile());
        assertEquals(Integer.valueOf(1), BatchInfoHelper.getDataObject("127.0.0.1", mainPort, "gettaskcount"));
    }

    /**
     * Asks the rule controller for its tasks until the shop's task shows up; gives up after 50
     * tries, 100 ms apart.
     */
    static BatchTaskData shopTask(long shopId) throws Exception {
        for (int i = 0; i < 50; i++) {
            ArrayList tasks = (ArrayList) BatchInfoHelper.getDataObject("127.0.0.1", rulePort, "getTaskDataList");
            if (tasks != null) for (Object o : tasks) { // null: the controller does not listen yet
                if (("ShopId_" + shopId).equals(((BatchTaskData) o).getName())) return (BatchTaskData) o;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no task of shop " + shopId);
    }
}
