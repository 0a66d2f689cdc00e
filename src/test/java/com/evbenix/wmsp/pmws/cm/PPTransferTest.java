/*
 * Exercises the transfer screens under /content/pp. transfer inserts a CM_PP_INFO_TB row in status
 * LP000001 directly; the tests then post the screens' actions and read back the row's STATUS_CD
 * and the newest ACT_CD in CM_PP_TR_ACTION_TB. The main path is download (LP000002, AN000032),
 * upload (LP000004, AN000034) and confirm (LP000008, AN000037). Delete, cancel, the error and
 * waiting screens and the re-upload of an error sheet as a new transfer are covered by separate
 * tests. Where possible forms are taken from the detail page with SourceTest.formOf, so the test
 * sends what the page sends.
 */
package com.evbenix.wmsp.pmws.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.http.HttpResponse;
import java.nio.file.Files;

import org.junit.Test;

public class PPTransferTest {

    /** A transfer as the parser leaves it (LP000001); returns its TR_ID. */
    static String transfer(String file) throws Exception {
        // The sequence value is read first so the same id goes into the insert and back to the
        // caller.
        String tr = CmTestSupport.value("SELECT CM_PP_INFO_SQ.NEXTVAL FROM DUAL");
        // LABEL_ID is 0, ACTION_FLG is I, and the file is named under /ftp/output/.
        CmTestSupport.update("INSERT INTO CM_PP_INFO_TB (TR_ID, LABEL_ID, FILE_NM, STATUS_CD, ACTION_FLG, REG_DT) VALUES (?, 0, ?, 'LP000001', 'I', SYSDATE)",
                tr, "/ftp/output/" + file);
        return tr;
    }

    static String status(String tr) throws Exception {
        return CmTestSupport.value("SELECT STATUS_CD FROM CM_PP_INFO_TB WHERE TR_ID = ?", tr);
    }

    static String lastAction(String tr) throws Exception {
        // Newest first by ACT_ID, and value takes the first row, so this is the last action
        // written.
        return CmTestSupport.value("SELECT ACT_CD FROM CM_PP_TR_ACTION_TB WHERE TR_ID = ? ORDER BY ACT_ID DESC", tr);
    }

    static File workbook() throws Exception {
        // Named like the transfer's workbook and filled with 512 zero bytes; the checks look only
        // at the stored name and that the file exists.
        File f = new File("target/data/test/M_I_0_1.xls");
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[512]);
        return f;
    }

    @Test
    public void searchDownloadUploadAndConfirm() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        CmTestSupport.deleteTree(new File(CmTestSupport.NAS, "ftp/upload"));   // a new NAS has no upload folder yet
        String tr = transfer("M_I_0_1.xls");

        HttpResponse<String> r = user.get("/content/pp/TransSearch?status_cd=&label_id=&action_flg=");
        assertTrue(r.body(), r.body().contains("M_I_0_1.xls") && r.body().contains("WT"));
        r = user.get("/content/pp/TransDetailView?tr_id=" + tr);
        assertTrue(r.body(), r.body().contains("M_I_0_1.xls"));

        // the detail page's forms, posted as they open, send the signed-in user and the transfer's workbook name and action
        user.post("/content/pp/ExcelDownload", SourceTest.formOf(r.body(), "pp/ExcelDownload"));
        // A download sets status LP000002, logs AN000032 and records the signed-in admin as
        // downloader.
        assertEquals("LP000002", status(tr));
        assertEquals("AN000032", lastAction(tr));
        assertEquals("admin", CmTestSupport.value("SELECT DWN_USER_ID FROM CM_PP_INFO_TB WHERE TR_ID = ?", tr));

        // The page's upload form with confirm_flag 1, copied into a list so the file field can be
        // appended.
        java.util.List<String> form = new java.util.ArrayList<String>(java.util.Arrays.asList(SourceTest.formOf(r.body(), "pp/ExcelUpload", "confirm_flag", "1")));
        // The @ prefix makes Client.multipart send the workbook as a file part.
        form.addAll(java.util.Arrays.asList("upload_file", "@" + workbook().getPath()));
        r = user.multipart("/content/pp/ExcelUpload", form.toArray(new String[0]));
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("LP000004", status(tr));
        assertEquals("AN000034", lastAction(tr));
        // The stored upload name gets a -1 suffix, M_I_0_1.xls becoming M_I_0_1-1.xls; the SQL
        // keeps the text after the last slash and joins it to the action flag.
        assertEquals("I|M_I_0_1-1.xls", CmTestSupport.value("SELECT ACTION_FLG || '|' || SUBSTR(UPLOAD_FILE_NM, INSTR(UPLOAD_FILE_NM, '/', -1) + 1) FROM CM_PP_INFO_TB WHERE TR_ID = ?", tr));
        String up = CmTestSupport.value("SELECT UPLOAD_FILE_NM FROM CM_PP_INFO_TB WHERE TR_ID = ?", tr);
        // UPLOAD_FILE_NM holds a path relative to the NAS root.
        assertTrue(up, new File(CmTestSupport.NAS, up).isFile());

        user.post("/content/pp/TransConfirm", "tr_id", tr, "user_id", "admin");
        assertEquals("LP000008", status(tr));
        assertEquals("AN000037", lastAction(tr));
    }

    @Test
    public void deleteCancelAndTheErrorScreens() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        String tr = transfer("M_I_0_2.xls");
        // A delete sets status LP000007 and logs AN000039.
        user.post("/content/pp/TransDelete", "tr_id", tr, "user_id", "admin");
        assertEquals("LP000007", status(tr));
        assertEquals("AN000039", lastAction(tr));

        String tr2 = transfer("M_I_0_3.xls");
        // Set to LP000005 with CONFIRM_FLG 1 before the cancel; only the logged action is checked
        // afterwards.
        CmTestSupport.update("UPDATE CM_PP_INFO_TB SET STATUS_CD = 'LP000005', CONFIRM_FLG = '1' WHERE TR_ID = ?", tr2);
        user.post("/content/pp/TransCancel", "tr_id", tr2, "user_id", "admin");
        assertEquals("AN000035", lastAction(tr2));

        // An error log row for this transfer makes its album title appear on the error screen.
        CmTestSupport.update("INSERT INTO CM_PP_ERROR_LOG_TB (TR_ID, ERR_CD, UPC, ALBUM_TITLE, TRACK_TITLE) VALUES (?, 'BE000001', '8800000000103', 'Broken Album', 'Broken Track')", tr2);
        HttpResponse<String> r = user.get("/content/pp/ConfirmError?tr_id=" + tr2);
        assertTrue(r.body(), r.body().contains("Broken Album"));
        CmTestSupport.update("INSERT INTO CM_PP_ALBUM_TB (ALBUM_ID, TR_ID, ALBUM_TITLE, UPC, LABEL_ID) VALUES (900001, ?, 'Waiting Album', '8800000000110', 0)", tr2);
        r = user.get("/content/pp/ConfirmWaiting?tr_id=" + tr2 + "&label_id=0");
        assertTrue(r.body(), r.body().contains("Waiting Album"));
        r = user.get("/content/pp/ConfirmErrorDetail?error_code=BE000001");
        assertTrue(r.body(), r.body().contains("<title>pp/ConfirmErrorDetail</title>"));

        // after a partial load (some rows in, some in error) the corrected error sheet comes back as
        // a new transfer
        CmTestSupport.update("UPDATE CM_PP_INFO_TB SET SUCCESS_CNT = 1, FAIL_CNT = 1, STATUS_CD = 'LP000006' WHERE TR_ID = ?", tr2);
        // The upload carries the transfer id, action flag, file name and upload count as plain
        // fields beside the workbook.
        r = user.multipart("/content/pp/ErrorExcelUpload", "tr_id", tr2, "user_id", "admin", "confirm_flag", "1", "action_flag", "I",
                "file_name", "M_I_0_3.xls", "upload_cnt", "1", "upload_file", "@" + workbook().getPath());
        assertEquals(r.body(), 200, r.statusCode());
        // The new transfer points back at tr2 through ORG_TR_ID; value takes the first row should
        // there be several.
        String tr3 = CmTestSupport.value("SELECT TR_ID FROM CM_PP_INFO_TB WHERE ORG_TR_ID = ?", tr2);
        assertNotNull(r.body(), tr3);
        assertEquals("LP000004", status(tr3));
    }

    /** The cancel posted from the detail page as it opens puts an uploaded transfer back to downloaded, still listed. */
    @Test
    public void cancelFromTheDetailPageGoesBackToDownloaded() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        String tr = transfer("M_I_0_4.xls");
        // Puts the row into the state an upload leaves: LP000004, a downloader and an upload date.
        CmTestSupport.update("UPDATE CM_PP_INFO_TB SET STATUS_CD = 'LP000004', DWN_USER_ID = 'admin', UPLOAD_DT = SYSDATE WHERE TR_ID = ?", tr);
        user.post("/content/pp/TransCancel", SourceTest.formOf(user.get("/content/pp/TransDetailView?tr_id=" + tr).body(), "pp/TransCancel"));
        assertEquals("LP000002", status(tr));
        assertEquals("AN000035", lastAction(tr));
        // The list row shows LP000002, an empty cell and then the transfer id.
        assertTrue(user.get("/content/pp/TransSearch?status_cd=&label_id=&action_flg=").body().contains("<td>LP000002</td><td></td><td>" + tr + "</td>"));
    }

    @Test
    public void errorDetailNamesACodeTheLoaderWrites() throws Exception {
        // BE000020 is a code whose detail page must show the ISRC length message.
        HttpResponse<String> r = new CmTestSupport.Client().get("/content/pp/ConfirmErrorDetail?error_code=BE000020");
        assertTrue(r.body(), r.body().contains("ISRC not 12 letters and digits"));
    }
}
