package com.evbenix.wmsp.pmws.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport;
import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.pmws.dm.mgr.DmTransferMgr;
import com.evbenix.wmsp.pmws.dm.retry.DmRetryFileHandler;
import com.evbenix.wmsp.pmws.dm.retry.DmRetryMgr;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;
import java.util.stream.Stream;

import org.apache.ftpserver.FtpServer;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.ftp.FtpStandIn;

/**
 * The file transfer manager against the FTP stand-in, with dm.properties of the main code moved
 * under target/test-dm (free ports, the result receiver of the running webapp), found through the
 * apps.dir the manager searches first.
 */
public class DmTransferTest {

    static final File DIR = new File("target/test-dm");
    /**
     * The rewritten settings, shared by every test; the tests read the retry observer port from
     * here.
     */
    static Properties dm = new Properties();
    static int ftpPort;

    @BeforeClass
    public static void settings() throws Exception {
        String base = WebTestSupport.start();
        // Cleared each class run, so fail copies and logs from earlier runs are gone.
        deleteTree(DIR);
        DIR.mkdirs();
        try (InputStream in = new FileInputStream("src/main/resources/dm.properties")) {
            dm.load(in);
        }
        for (String key : dm.stringPropertyNames()) {
            // Moves every path under the data folder into DIR, so a value like target/data/dm/x
            // becomes target/test-dm/x.
            dm.setProperty(key, dm.getProperty(key).replace("target/data/dm", DIR.getPath()));
        }
        ftpPort = freePort();
        dm.setProperty("dm.publish.server.port1", Integer.toString(ftpPort));
        dm.setProperty("dm.retry.observer.tcp.port", Integer.toString(freePort()));
        // Transfer results are posted to the running webapp's /dm/result.
        dm.setProperty("DM.RESULT.URL", base + "/dm/result");
        try (OutputStream out = new FileOutputStream(new File(DIR, "dm.properties"))) {
            dm.store(out, null);
        }
        System.setProperty("apps.dir", DIR.getPath());
    }

    @Test
    public void fileReachesServerAndResultSetsDeployFlag() throws Exception {
        // a group product image is named by its product id alone (GroupManagerWrapper); the result
        // sets PM_PROD_TB.DEPLOY_FLG, which is the product's row in its own table
        File src = write("pms/91002.png", "png 91002");
        // A group product and an unrelated single product both start at N; only the group row
        // should turn to Y.
        sql("INSERT INTO PM_PROD_GRP_TB (PROD_ID, PROD_TYPE_CD, PROD_NM, DEPLOY_FLG) VALUES (91002, 'PT000003', 'Demo group', 'N')");
        sql("INSERT INTO PM_PROD_SNG_TB (PROD_ID, PROD_TYPE_CD, PROD_NM, DEPLOY_FLG) VALUES (2, 'PT000001', 'Other', 'N')");
        // User wmsp/wmsp, with files stored under DIR/ftp.
        FtpServer ftp = FtpStandIn.start(ftpPort, "wmsp", "wmsp", new File(DIR, "ftp"));
        try {
            // run() is called directly, so the transfer finishes on this thread before the server
            // stops.
            new DmTransferMgr(src.getPath(), src.getParent(), "PM").run();
        } finally {
            ftp.stop();
        }
        assertEquals("png 91002", read(new File(DIR, "ftp/pub/91002.png")));
        assertEquals("Y", query("SELECT DEPLOY_FLG FROM PM_PROD_GRP_TB WHERE PROD_ID = 91002"));
        assertEquals("N", query("SELECT DEPLOY_FLG FROM PM_PROD_SNG_TB WHERE PROD_ID = 2"));
        // A successful transfer leaves no status row for the key.
        assertEquals("0", query("SELECT COUNT(*) FROM DM_TRANS_STAT_TB WHERE KEY_ID = 91002"));
    }

    @Test
    public void failedTransferIsRetried() throws Exception {
        // the shop main page folder goes to its own remote folder (dm.publish.map.shop/main)
        File src = write("nas/shop/main/SM0001/Main.html", "<html>main</html>");
        // No FTP server is listening here, so the send fails.
        new DmTransferMgr(src.getPath(), new File(DIR, "nas/shop/main").getPath(), "SM").run();
        // onlyChild asserts that fail holds exactly one folder, which holds the kept copy.
        assertEquals("<html>main</html>", read(new File(DIR, "fail/" + onlyChild(new File(DIR, "fail")) + "/SM0001/Main.html")));
        assertTrue(failLogs().contains("/SM0001/Main.html"));
        // The FAIL line must not include the password.
        assertFalse(failLogs().contains("USER_PASSWD:=:wmsp"));

        DmRetryMgr retry = new DmRetryMgr();
        retry.run();
        // After a run with the server still down, the retry observer reports a count of 1 over
        // TCP.
        assertEquals("1", ask(Integer.parseInt(dm.getProperty("dm.retry.observer.tcp.port")), "count"));
        FtpServer ftp = FtpStandIn.start(ftpPort, "wmsp", "wmsp", new File(DIR, "ftp"));
        try {
            retry.run();
            File sent = new File(DIR, "ftp/pub/shop/main/SM0001/Main.html");
            // The replayed send finishes asynchronously. This polls for up to 100 rounds of 100 ms
            // until the file reaches 17 bytes, the length of "<html>main</html>".
            for (int i = 0; i < 100 && sent.length() < 17; i++) Thread.sleep(100);
            assertEquals("<html>main</html>", read(sent));
        } finally {
            ftp.stop();
        }
    }

    @Test
    public void aRefusedPutIsLoggedWithoutThePasswordAndKeptUntilAReplaySendsIt() throws Exception {
        // the server holds a folder where the page goes, so the put fails once logged in
        File src = write("nas/shop/main/SM0002/Main.html", "<html>second</html>");
        File sent = new File(DIR, "ftp/pub/shop/main/SM0002/Main.html");
        // A directory at the target path makes the put fail even after login succeeds.
        sent.mkdirs();
        FtpServer ftp = FtpStandIn.start(ftpPort, "wmsp", "wmsp", new File(DIR, "ftp"));
        try {
            new DmTransferMgr(src.getPath(), new File(DIR, "nas/shop/main").getPath(), "SM").run();
            assertTrue(failLogs().contains("/SM0002/Main.html"));
            assertFalse(failLogs().contains("USER_PASSWD:=:wmsp"));

            // a replay the server still refuses leaves a FAIL line and the copy for the next one
            DmRetryMgr retry = new DmRetryMgr();
            retry.run();
            retry.run();
            for (int i = 0; i < 100 && !failLogs().contains("/SM0002/Main.html"); i++) Thread.sleep(100);
            assertTrue(failLogs().contains("/SM0002/Main.html"));

            // The folder is empty, so delete succeeds and the next replay can write the file.
            sent.delete();
            retry.run();
            retry.run();
            // 19 is the byte length of "<html>second</html>".
            for (int i = 0; i < 100 && sent.length() < 19; i++) Thread.sleep(100);
            assertEquals("<html>second</html>", read(sent));
            // Waits for the fail folder to empty; no assertion follows.
            for (int i = 0; i < 100 && new File(DIR, "fail").list().length > 0; i++) Thread.sleep(100);
        } finally {
            ftp.stop();
        }
    }

    @Test
    public void aFailLogWhoseReplayThrowsGoesBackToTheFailFolder() throws Exception {
        // a file name with commas gives its FAIL line more fields than the replay reads
        String line = "[12:30:00 000] REMOTE_IP:=:127.0.0.1,REMOTE_PORT:=:" + ftpPort + ",USER_ID:=:wmsp,USER_PASSWD:=:,"
                + "PROP_SAVE_PATHNAME:=:dm.publish.server.savepath.default1,FILEPATH:=:" + DIR.getPath()
                + "/fail/1234567/Intro, Verse, Chorus, Outro.mp3,ACTOR:=:SOURCE,SRC_ROOT_PATH:=:" + DIR.getPath() + "/nas\n";
        File replay = write("log/replay/7654321/202401/05/FAIL_202401051230.log", line);
        // The expected destination mirrors the replay file's month and day folders under log/fail.
        File back = new File(DIR, "log/fail/202401/05/FAIL_202401051230.log");
        back.getParentFile().mkdirs();
        try {
            new DmRetryFileHandler(replay.getPath(), new DmRetryMgr()).run();
            // The line must come back byte for byte.
            assertEquals(line, read(back));
        } finally {
            // Removed so later failLogs calls do not read this hand-written line.
            back.delete();
        }
    }

    @Test
    public void aSecondReportOfTheSameSourceAndServerKeepsOneRow() throws Exception {
        WebTestSupport.Browser b = new WebTestSupport.Browser();
        for (int i = 0; i < 2; i++) {
            // The same SOURCE report is posted twice.
            b.post("/dm/result", "actor", "SOURCE", "keyId", "91003", "status", "N", "srcRootPath", "/nas",
                    "srcFullPath", "/nas/91003.mp3", "ip", "127.0.0.1", "port", "21", "loginId", "wmsp",
                    "loginPass", "wmsp", "serverCnt", "1");
        }
        assertEquals("1", query("SELECT COUNT(*) FROM DM_TRANS_STAT_TB WHERE ACTOR = 'SOURCE' AND KEY_ID = 91003"));
    }

    static String onlyChild(File dir) {
        String[] names = dir.list();
        // list returns null for a missing folder, which also fails the assertion.
        assertTrue(names != null && names.length == 1);
        return names[0];
    }

    /** Every FAIL log line written so far. */
    static String failLogs() throws Exception {
        StringBuilder text = new StringBuilder();
        // Walks log/fail recursively and appends every regular file. Files.walk throws if the
        // folder does not exist yet.
        try (Stream<Path> files = Files.walk(new File(DIR, "log/fail").toPath())) {
            for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) text.append(read(p.toFile()));
        }
        return text.toString();
    }

    static String ask(int port, String cmd) throws Exception {
        // Retries the connect every 100 ms until the listener is up, then rethrows once more than
        // 51 attempts have failed. The command is sent as one line and the first reply line is
        // returned.
        for (int i = 0; ; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                s.getOutputStream().write((cmd + "\n").getBytes());
                return new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
            } catch (java.net.ConnectException e) {
                if (i > 50) throw e;
                Thread.sleep(100);
            }
        }
    }

    static File write(String path, String text) throws Exception {
        File f = new File(DIR, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    static String query(String sql) throws Exception {
        try (Connection c = SysToolKit.getConnection(new Object()); Statement st = c.createStatement();
             ResultSet rs = st.executeQuery(sql)) {
            // Returns the first column of the first row, or null when there are no rows.
            return rs.next() ? rs.getString(1) : null;
        }
    }

    static void sql(String sql) throws Exception {
        try (Connection c = SysToolKit.getConnection(new Object()); Statement st = c.createStatement()) {
            st.executeUpdate(sql);
            // Commits only when the connection is not auto-committing.
            if (!c.getAutoCommit()) c.commit();
        }
    }

    static int freePort() throws Exception {
        // Port 0 lets the system pick a free port. The socket closes before the port number is
        // returned, so the caller can bind it.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * Deletes depth first so each folder is empty when it is deleted; a missing path is a no-op.
     */
    static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }
}
