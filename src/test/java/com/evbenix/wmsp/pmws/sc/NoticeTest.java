/*
 * Drives the notice administration pages through a signed-in Browser, checking the message codes
 * in each reply, the rows read back with WebTestSupport.value, and the files on disk. An
 * attachment goes first to the upload temp folder, whose location comes back in dd elements;
 * register receives that location and moves the file into a folder for the notice under
 * target/data/webroot. Notices are found again by title, so each test uses its own title. Start
 * and end dates are worked out from today, so each notice is current or ended on whatever day the
 * tests run.
 */
package com.evbenix.wmsp.pmws.sc;

import static com.evbenix.wmsp.WebTestSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport;
import com.evbenix.wmsp.WebTestSupport.Browser;

import java.io.File;
import java.net.http.HttpResponse;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** Notices: an attachment uploaded to the temp folder, register moves it; search, view, modify, attachment delete, delete. */
public class NoticeTest {

    /**
     * Returns the text of the dd element with the given id, or null when there is none; the
     * element must hold no nested tags. The id goes into the pattern as it is, so it must not
     * contain regex special characters.
     */
    private static String dd(String body, String id) {
        Matcher m = Pattern.compile("<dd id=\"" + id + "\">([^<]*)</dd>").matcher(body);
        return m.find() ? m.group(1) : null;
    }

    /**
     * Formats today plus offset days as yyyyMMdd in the default time zone; for example, day(-1) is
     * yesterday. The L suffix makes the multiplication long, so large offsets do not overflow int.
     */
    private static String day(int offset) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    @Test
    public void registerWithAttachmentSearchViewModifyDelete() throws Exception {
        Browser admin = new Browser().login();
        assertTrue(admin.get("/config/nt/RegisterForm").body().contains("name=\"attachfile\""));
        // Uploads a five-byte text file as a multipart field, with data_idx 0.
        HttpResponse<String> r = admin.upload("/config/nt/AttachUpload", "attachfile", "notice.txt", "hello", "data_idx", "0");
        assertTrue(r.body(), r.body().contains("SC000AFS"));
        String fileExt = dd(r.body(), "fileExt"), filePath = dd(r.body(), "filePath");
        // In the temp folder the file is named by the fileExt value inside filePath.
        assertTrue(new File(filePath, fileExt).isFile());

        // The file fields send back exactly what the upload reported, which tells register which
        // temp file to take.
        r = admin.post("/config/nt/Register", "title", "점검 안내", "descript", "서버 점검", "targetMenu", "0",
                "startDt", day(-1), "endDt", day(5), "statusFlg", "Y", "regUsrId", "admin",
                "nfNo", "0", "fileNm", "notice.txt", "filePath", filePath, "fileExt", fileExt);
        assertTrue(r.body(), r.body().contains("SC0000RS"));
        String seqNo = value("SELECT SEQ_NO FROM SC_NOTICE_TB WHERE TITLE=?", "점검 안내");
        String path = value("SELECT FILE_PATH FROM SC_NOTICE_FILE_TB WHERE SEQ_NO=?", seqNo);
        // The stored path is relative: a separator, notice, the notice's sequence number, then a
        // separator; it resolves under target/data/webroot.
        assertTrue(path, path.startsWith(File.separator + "notice" + File.separator + seqNo + File.separator));
        assertTrue(new File("target/data/webroot" + path, "notice.txt").isFile());
        // The temp copy no longer exists, so register moved the file instead of copying it.
        assertFalse(new File(filePath, fileExt).exists());

        r = admin.get("/config/nt/Search?statusFlg=Y&srchType=T&srchWord=%EC%A0%90%EA%B2%80");
        assertTrue(r.body(), r.body().contains("seqNo=" + seqNo + "\">"));
        r = admin.get("/config/nt/View?seqNo=" + seqNo);
        assertTrue(r.body(), r.body().contains("value=\"점검 안내\""));
        assertTrue(r.body().contains(">notice.txt</a>"));
        // The download path uses forward slashes whatever the local separator is, and the content
        // must be the uploaded "hello".
        assertEquals("hello", new String(WebTestSupport.download(path.replace(File.separatorChar, '/') + "/notice.txt"), "UTF-8"));

        // the modify form as it opens, only the title changed, keeps the target menus
        admin.post("/config/nt/Modify", PermissionTest.formOf(r.body(), "/config/nt/Modify", "title", "점검"));
        // TARGET_MENU is a 32-character flag string; menu 0 sets only the first character to 1.
        assertEquals("점검|10000000000000000000000000000000", value("SELECT TITLE||'|'||TARGET_MENU FROM SC_NOTICE_TB WHERE SEQ_NO=?", seqNo));

        r = admin.post("/config/nt/Modify", "seqNo", seqNo, "title", "점검 완료", "descript", "끝", "targetMenu", "0,3",
                "startDt", day(-1), "endDt", day(5), "statusFlg", "Y", "modUsrId", "admin");
        assertTrue(r.body(), r.body().contains("SC0000MS"));
        // targetMenu "0,3" sets the characters at positions 0 and 3, giving 1001 followed by 28
        // zeros.
        assertEquals("10010000000000000000000000000000",
                value("SELECT TARGET_MENU FROM SC_NOTICE_TB WHERE SEQ_NO=?", seqNo));
        assertEquals("점검 완료", value("SELECT TITLE FROM SC_NOTICE_TB WHERE SEQ_NO=?", seqNo));

        String nfNo = value("SELECT NF_NO FROM SC_NOTICE_FILE_TB WHERE SEQ_NO=?", seqNo);
        // Deleting by nfNo removes the file row while the notice itself remains.
        r = admin.post("/config/nt/AttachDelete", "nfNo", nfNo);
        assertTrue(r.body(), r.body().contains("SC000ADS"));
        assertNull(value("SELECT NF_NO FROM SC_NOTICE_FILE_TB WHERE SEQ_NO=?", seqNo));

        r = admin.post("/config/nt/Delete", "seqNo", seqNo);
        assertTrue(r.body(), r.body().contains("SC0000DS"));
        assertNull(value("SELECT SEQ_NO FROM SC_NOTICE_TB WHERE SEQ_NO=?", seqNo));
    }

    /**
     * Register and modify move an attachment only from the upload temp folder: a file entry naming a
     * file elsewhere leaves that file where it is. The notice records the signed-in user, not the
     * regUsrId/modUsrId sent.
     */
    @Test
    public void aFileOutsideTheTempFolderStaysAndTheSignedInUserIsRecorded() throws Exception {
        Browser admin = new Browser().login();
        // A folder outside the upload temp folder; the file in it must still be there after
        // register and modify.
        File dir = new File("target/notice-elsewhere");
        dir.mkdirs();
        File file = new File(dir, "report.txt");
        java.nio.file.Files.write(file.toPath(), "kept".getBytes("UTF-8"));

        HttpResponse<String> r = admin.post("/config/nt/Register", "title", "다른 곳 파일", "descript", "d", "targetMenu", "0",
                "startDt", day(-1), "endDt", day(5), "statusFlg", "Y", "regUsrId", "demolabel",
                "nfNo", "0", "fileNm", "report.txt", "filePath", dir.getAbsolutePath(), "fileExt", "report.txt");
        assertTrue(r.body(), r.body().contains("SC0000RS"));
        String seqNo = value("SELECT SEQ_NO FROM SC_NOTICE_TB WHERE TITLE=?", "다른 곳 파일");
        assertTrue(file.isFile());
        assertEquals("admin", value("SELECT REG_USR_ID FROM SC_NOTICE_TB WHERE SEQ_NO=?", seqNo));

        // Counted before the modify, so the check below can show the modify added no file row.
        String files = value("SELECT COUNT(*) FROM SC_NOTICE_FILE_TB WHERE SEQ_NO=?", seqNo);
        r = admin.post("/config/nt/Modify", "seqNo", seqNo, "title", "다른 곳 파일", "descript", "d", "targetMenu", "0",
                "startDt", day(-1), "endDt", day(5), "statusFlg", "Y", "modUsrId", "demolabel",
                "nfNo", "0", "fileNm", "report.txt", "filePath", dir.getAbsolutePath(), "fileExt", "report.txt");
        assertTrue(r.body(), r.body().contains("SC0000MS"));
        assertTrue(file.isFile());
        assertEquals(files, value("SELECT COUNT(*) FROM SC_NOTICE_FILE_TB WHERE SEQ_NO=?", seqNo));
        assertEquals("admin", value("SELECT MOD_USR_ID FROM SC_NOTICE_TB WHERE SEQ_NO=?", seqNo));
        // Removes the notice so the title is free for the next run.
        admin.post("/config/nt/Delete", "seqNo", seqNo);
    }

    @Test
    public void searchMarksEndedNoticesE() throws Exception {
        Browser admin = new Browser().login();
        // Registered with status Y but already ended two days ago.
        admin.post("/config/nt/Register", "title", "지난 공지", "targetMenu", "0", "startDt", day(-5), "endDt", day(-2),
                "statusFlg", "Y", "regUsrId", "admin");
        HttpResponse<String> r = admin.get("/config/nt/Search?statusFlg=E");
        assertTrue(r.body(), r.body().contains("지난 공지"));
        // The stored status is E after the search, so searching is what updates notices that have
        // ended.
        assertEquals("E", value("SELECT STATUS_FLG FROM SC_NOTICE_TB WHERE TITLE=?", "지난 공지"));
        assertFalse(admin.get("/config/nt/Search?statusFlg=Y").body().contains("지난 공지"));
        admin.post("/config/nt/Delete", "seqNo", value("SELECT SEQ_NO FROM SC_NOTICE_TB WHERE TITLE=?", "지난 공지"));
    }
}
