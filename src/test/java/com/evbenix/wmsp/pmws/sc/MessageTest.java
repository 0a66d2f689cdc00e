package com.evbenix.wmsp.pmws.sc;

import static com.evbenix.wmsp.WebTestSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport.Browser;
import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.pmws.sc.msg.action.manager.MsgXMLWriter;

import java.io.File;
import java.net.http.HttpResponse;
import java.nio.file.Files;

import org.junit.Test;

/** Messages: register and modify rewrite the message.xml the settings read; search, view, delete. */
public class MessageTest {

    @Test
    public void registerSearchViewModifyDelete() throws Exception {
        Browser admin = new Browser().login();
        // Register and modify rewrite this classpath file, so its bytes are saved here and
        // restored in finally for the tests that run after.
        File xml = new File(getClass().getClassLoader().getResource("message.xml").toURI());
        byte[] before = Files.readAllBytes(xml.toPath());
        try {
            assertTrue(admin.get("/config/msg/RegisterForm").body().contains("name=\"msgCd\""));
            HttpResponse<String> r = admin.post("/config/msg/Register", "msgCd", "SCTEST01", "msgTypeCd", "MT000001",
                    "msgLevelCd", "ML000001", "msgStatusFlg", "Y", "msgNm", "시험", "msgTitle", "시험 메시지", "regUsrId", "admin");
            assertTrue(r.body(), r.body().contains("SC0000RS"));
            // getMessage must see the new entry at once. Type code MT000001 is read back as ERROR.
            assertEquals("시험 메시지", WebToolKit.getMessage("SCTEST01").getSubject());
            assertEquals("ERROR", WebToolKit.getMessage("SCTEST01").getType());

            r = admin.get("/config/msg/Search?srchType=N&srchWord=%EC%8B%9C%ED%97%98");
            assertTrue(r.body(), r.body().contains("msgCd=SCTEST01\">SCTEST01</a>"));
            assertTrue(admin.get("/config/msg/View?msgCd=SCTEST01").body().contains("value=\"시험 메시지\""));

            r = admin.post("/config/msg/Modify", "msgCd", "SCTEST01", "msgTypeCd", "MT000002", "msgLevelCd", "ML000002",
                    "msgStatusFlg", "Y", "msgNm", "시험", "msgTitle", "고친 메시지", "modUsrId", "admin");
            assertTrue(r.body(), r.body().contains("SC0000MS"));
            assertEquals("고친 메시지", WebToolKit.getMessage("SCTEST01").getSubject());

            r = admin.post("/config/msg/Delete", "msgCd", "SCTEST01");
            assertTrue(r.body(), r.body().contains("SC0000DS"));
            assertNull(value("SELECT MSG_CD FROM SC_MSG_TB WHERE MSG_CD=?", "SCTEST01"));
        } finally {
            // The file is restored even when an assertion fails, so later tests read the original
            // messages.
            Files.write(xml.toPath(), before);
        }
    }

    /** Each register rewrites message.xml keeping the earlier messages' managers; the search by registering user. */
    @Test
    public void threeMessagesKeepTheirManagersAndAreFoundByNameAndByUser() throws Exception {
        Browser admin = new Browser().login();
        File xml = new File(getClass().getClassLoader().getResource("message.xml").toURI());
        byte[] before = Files.readAllBytes(xml.toPath());
        try {
            // Each register rewrites the whole file, so all three managers must survive the later
            // rewrites.
            for (int i = 1; i <= 3; i++) {
                HttpResponse<String> r = admin.post("/config/msg/Register", "msgCd", "SCMANY0" + i, "msgTypeCd", "MT000001",
                        "msgLevelCd", "ML000001", "msgStatusFlg", "Y", "msgNm", "Many" + i, "msgTitle", "Many", "msgMng", "Mgr" + i,
                        "regUsrId", "admin");
                assertTrue(r.body(), r.body().contains("SC0000RS"));
            }
            String text = new String(Files.readAllBytes(xml.toPath()), "UTF-8");
            for (int i = 1; i <= 3; i++) assertTrue(text, text.contains("<manager>Mgr" + i + "</manager>"));
            // The upper-case MANY finds names Many1 to Many3, so the name search ignores case.
            String body = admin.get("/config/msg/Search?srchType=N&srchWord=MANY").body();
            for (int i = 1; i <= 3; i++) assertTrue(body, body.contains("msgCd=SCMANY0" + i + "\">"));
            // Tags become spaces so that totCnt and its number match whatever markup sits between
            // them. (?s) lets the dot match line breaks.
            assertTrue(body, body.replaceAll("<[^>]*>", " ").matches("(?s).*totCnt\\s+3\\s.*"));

            // The expected count is read from the table because messages from other tests also
            // count toward admin.
            String mine = value("SELECT COUNT(*) FROM SC_MSG_TB WHERE REG_USR_ID=?", "admin");
            body = admin.get("/config/msg/Search?srchType=U&srchWord=admin").body();
            assertTrue(body, body.contains("msgCd=SCMANY01\">"));
            assertTrue(body, body.replaceAll("<[^>]*>", " ").matches("(?s).*totCnt\\s+" + mine + "\\s.*"));
            body = admin.get("/config/msg/Search?srchType=U&srchWord=nobody").body();
            assertTrue(body, body.replaceAll("<[^>]*>", " ").matches("(?s).*totCnt\\s+0\\s.*"));
        } finally {
            Files.write(xml.toPath(), before);
        }
    }

    @Test
    public void writerMainWritesToThePathGiven() throws Exception {
        File out = new File("target/msg-main/message.xml");
        out.getParentFile().mkdirs();
        // The first argument is the output path, and the written file must contain the sample
        // entry code-3.
        MsgXMLWriter.main(new String[] { out.getPath() });
        String text = new String(Files.readAllBytes(out.toPath()), "UTF-8");
        assertTrue(text, text.contains("<code>code-3</code>"));
    }
}
