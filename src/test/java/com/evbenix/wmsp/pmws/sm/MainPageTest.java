package com.evbenix.wmsp.pmws.sm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport;
import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.PropertyConfig;
import com.evbenix.wmsp.pmws.sm.main.action.manager.ShopMainBatchManager;

import java.io.File;
import java.lang.reflect.Field;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Map;

import org.junit.Test;

/** Online store main pages: made from SHOP.OS.URL (here the test server's own start page). */
public class MainPageTest {

    private static final String DIR = "target/data/nas/shop/main";

    /**
     * Points SHOP.OS.URL at the test server's login form, through the private property map. The
     * change stays for every later use of pmws_conf in this JVM.
     */
    private static ShopBrowser browser() throws Exception {
        ShopBrowser b = new ShopBrowser();
        Field map = PropertyConfig.class.getDeclaredField("map");
        map.setAccessible(true);
        ((Map) map.get(WebToolKit.getConfig("pmws_conf"))).put("SHOP.OS.URL", WebTestSupport.start() + "/config/login/LoginForm");
        return b;
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void registerListRestoreAndView() throws Exception {
        ShopBrowser b = browser();
        HttpResponse<String> r = b.post("/Shop/Main/MainReg", "usrID", "admin");
        assertEquals(r.body(), 200, r.statusCode());
        // Only one page is active at a time.
        String first = ShopBrowser.one("SELECT PAGE_NM FROM SM_MAIN_TB WHERE MAIN_ACT_FLG = 'Y'");
        // The page's folder is named by the page name up to its first '.'.
        String dir = first.substring(0, first.indexOf('.'));
        assertTrue(read(DIR + "/" + dir + "/" + first).contains("name=\"usrId\""));
        // The active page is also copied to Main.html.
        assertEquals(read(DIR + "/" + dir + "/" + first), read(DIR + "/Main.html"));

        // A short pause before the second register, since the next lines require a different page
        // name.
        Thread.sleep(20);
        r = b.post("/Shop/Main/MainReg", "usrID", "admin");
        String second = ShopBrowser.one("SELECT PAGE_NM FROM SM_MAIN_TB WHERE MAIN_ACT_FLG = 'Y'");
        assertTrue(!first.equals(second));
        // Registering a new page deactivates the previous one.
        assertEquals("N", ShopBrowser.one("SELECT MAIN_ACT_FLG FROM SM_MAIN_TB WHERE PAGE_NM = ?", first));

        r = b.post("/Shop/Main/MainList?SUB_COMMAND=SML", "curPage", "1", "bSize", "10");
        assertTrue(r.body(), r.body().contains(first) && r.body().contains(second));

        // Main.html is removed so the restore has to write it again.
        new File(DIR + "/Main.html").delete();
        r = b.post("/Shop/Main/MainRestore", "usrID", "admin", "pageNM", first);
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("Y", ShopBrowser.one("SELECT MAIN_ACT_FLG FROM SM_MAIN_TB WHERE PAGE_NM = ?", first));
        assertEquals("N", ShopBrowser.one("SELECT MAIN_ACT_FLG FROM SM_MAIN_TB WHERE PAGE_NM = ?", second));
        assertTrue(new File(DIR + "/Main.html").isFile());

        // NEW shows the page built from SHOP.OS.URL.
        r = b.post("/Shop/Main/MainView", "filePath", "NEW");
        assertTrue(r.body(), r.body().contains("/config/login/LoginForm"));
    }

    /** The 7-day cleanup finds the folder of a 14-character page name as well as of a 15-character one. */
    @Test
    public void cleanupRemovesOldInactivePagesOfEitherNameLength() throws Exception {
        browser();
        // One page name has 14 characters and the other 15.
        String[] names = { "SM240101120057", "SM2401011200573" };
        try (Connection c = WebToolKit.getConnection(this); Statement st = c.createStatement()) {
            for (String n : names) {
                new File(DIR + "/" + n).mkdirs();
                Files.write(new File(DIR + "/" + n + "/" + n + ".html").toPath(), "old".getBytes());
                // Inactive pages registered 8 days ago are past the 7-day limit.
                st.executeUpdate("INSERT INTO SM_MAIN_TB (PAGE_NM, REG_DT, REG_USR_ID, FILE_PATH, MAIN_ACT_FLG) VALUES ('"
                        + n + ".html', SYSDATE-8, 'admin', 'x', 'N')");
            }
        }
        // Cleanup removes both the files and the rows of these pages.
        new ShopMainBatchManager().deleteShopMainPage(DIR);
        for (String n : names) {
            assertTrue(!new File(DIR + "/" + n + "/" + n + ".html").exists());
            assertNull(ShopBrowser.one("SELECT PAGE_NM FROM SM_MAIN_TB WHERE PAGE_NM = ?", n + ".html"));
        }
    }
}
