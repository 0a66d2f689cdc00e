package com.evbenix.wmsp.pmws.cm.pp_batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.evbenix.wmsp.WebTestSupport;
import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.pmws.cm.common.ImageManager;
import com.evbenix.wmsp.pmws.cm.common.SourceCheck;
import com.evbenix.wmsp.pmws.cm.pp_batch.action.BatchConfirmAction;
import com.evbenix.wmsp.pmws.cm.pp_batch.action.BatchLoaderAction;
import com.evbenix.wmsp.pmws.cm.pp_batch.action.ExecuteParserAction;
import com.evbenix.wmsp.pmws.cm.pp_batch.action.FileCheckerAction;

import stubs.nassftp.NasSftpServer;

/**
 * The PP pipeline on the sample delivery of label 0 (src/test/resources/pp/delivery/WT): each
 * program started by its main, as the README starts it, in pipeline order, checking the rows and
 * files each step writes. The NAS is target/data/nas (MGMT.PATH), served by the SFTP stand-in.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PPBatchChainTest {

    /**
     * Sample UPC, used both as the delivery folder name and as the XML and image file names inside
     * it.
     */
    static final String UPC = "880000000017";
    /**
     * FILE_NM of the sample XML once the file checker has moved it under /ftp/copied, relative to
     * the NAS root.
     */
    static final String XML = "/ftp/copied/WT/" + UPC + "/" + UPC + ".xml";
    static final File NAS = new File("target/data/nas");
    /**
     * Shared by every test: started once in setUp and stopped in tearDown.
     */
    static NasSftpServer sftp;

    @BeforeClass
    public static void setUp() throws Exception {
        WebTestSupport.start(); // a new stand-in database
        // Clears copied, output and upload files left by an earlier run, so step1 finds only the
        // fresh sample delivery.
        deleteTree(new File(NAS, "ftp"));
        // Places the sample under ftp/data/WT/<UPC>; step1 asserts that this folder is gone
        // afterwards.
        copyTree(new File("src/test/resources/pp/delivery/WT/" + UPC), new File(NAS, "ftp/data/WT/" + UPC));
        sftp = NasSftpServer.start();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        // Null when setUp failed before the server started.
        if (sftp != null) sftp.stop();
    }

    @Test
    public void parsersReadASingleEntryFormatOrLabelListAsAListOfOne() throws Exception {
        // a format list configured with one entry (no comma), as UMG_SRC_EXT=wma or EMI_SRC_FORMAT=aac
        assertEquals("[wma]", java.util.Arrays.toString(new com.evbenix.wmsp.pmws.cm.pp_batch.parser.ParserHandlerUMG(0, UPC + ".xml", null).getStringList("wma")));
        assertEquals("[aac]", java.util.Arrays.toString(new com.evbenix.wmsp.pmws.cm.pp_batch.parser.ParserHandler(0).getStringList("aac")));
        // The same single-value rule for the IODA parser, here with a label value.
        assertEquals("[WT]", java.util.Arrays.toString(new com.evbenix.wmsp.pmws.cm.pp_batch.parser.ParserHandlerIODA(0).getStringList("WT")));
    }

    @Test
    public void step1FileCheckerMovesTheDeliveryAndRecordsItsXml() throws Exception {
        // Called with no arguments; the assertions below check the row it writes and the files it
        // moves.
        FileCheckerAction.main(new String[0]);

        // The path is concatenated into the SQL; XML holds no quote characters.
        List<String[]> rows = query("SELECT LABEL_ID, FILE_NM, STATUS_CD FROM CM_PP_XML_INFO_TB WHERE FILE_NM = '" + XML + "'");
        assertEquals(1, rows.size());
        assertEquals("0", rows.get(0)[0]);
        // FS000002 is the status after the file check; step2 expects the parser to advance it to
        // FS000003.
        assertEquals("FS000002", rows.get(0)[2]);
        // moved out of the delivery folder; the XML came down over SFTP whole
        assertFalse(new File(NAS, "ftp/data/WT/" + UPC).exists());
        File xml = new File(NAS, "ftp/copied/WT/" + UPC + "/" + UPC + ".xml");
        // Equal lengths with the source file show the XML arrived whole, not cut short.
        assertEquals(new File("src/test/resources/pp/delivery/WT/" + UPC + "/" + UPC + ".xml").length(), xml.length());
        assertTrue(new File(NAS, "ftp/copied/WT/" + UPC + "/" + UPC + ".jpg").isFile());
    }

    @Test
    public void step2ParserWritesTheWorkbookAndTheTransfer() throws Exception {
        ExecuteParserAction.main(new String[0]);

        // the parsed file is tied to its transfer
        List<String[]> xml = query("SELECT STATUS_CD, TR_ID FROM CM_PP_XML_INFO_TB WHERE FILE_NM = '" + XML + "'");
        assertEquals("FS000003", xml.get(0)[0]);
        // TR_ID from the XML row is the key that links the parsed file to its transfer row.
        List<String[]> tr = query("SELECT TR_ID, LABEL_ID, FILE_NM, STATUS_CD, ACTION_FLG FROM CM_PP_INFO_TB WHERE TR_ID = " + xml.get(0)[1]);
        assertEquals(1, tr.size());
        assertEquals("0", tr.get(0)[1]);
        // The name ends in eight digits and then six, so it differs from run to run; the message
        // argument shows the actual name on failure.
        assertTrue(tr.get(0)[2], tr.get(0)[2].matches("/ftp/output/M_I_WT_0_\\d{8}_\\d{6}\\.xls"));
        // LP000001 is the fresh transfer status; step3's upload takes it to LP000004.
        assertEquals("LP000001", tr.get(0)[3]);
        // "I" follows the INSERT action in the sample XML; step7 expects "U" for an UPDATE
        // delivery.
        assertEquals("I", tr.get(0)[4]);

        // FILE_NM is NAS-relative, so it is resolved against NAS to open the workbook.
        HSSFSheet sheet = new HSSFWorkbook(new POIFSFileSystem(new FileInputStream(new File(NAS, tr.get(0)[2])))).getSheetAt(0);
        assertEquals(3, sheet.getPhysicalNumberOfRows()); // header and one row a track
        // Column 1 holds the UPC. Column 20 holds the track title and column 6 the genre code,
        // checked below.
        assertEquals("UPC", sheet.getRow(0).getCell((short) 1).getStringCellValue());
        assertEquals(UPC, sheet.getRow(1).getCell((short) 1).getStringCellValue());
        // Rows 1 and 2 are the two tracks in delivery order.
        assertEquals("Tidewater", sheet.getRow(1).getCell((short) 20).getStringCellValue());
        assertEquals("Lantern Quay", sheet.getRow(2).getCell((short) 20).getStringCellValue());
        assertEquals("GR010000", sheet.getRow(1).getCell((short) 6).getStringCellValue()); // label genre "Pop"
    }

    @Test
    public void step3LoaderStagesTheUploadedWorkbook() throws Exception {
        // the web upload step: the operator sends the workbook back on the PP screen, no confirm wait
        String[] tr0 = query("SELECT TR_ID, FILE_NM FROM CM_PP_INFO_TB WHERE TR_ID = " + myTr()).get(0);
        // Keeps only the part after the last slash, which the form sends as file_name.
        String fileName = tr0[1].substring(tr0[1].lastIndexOf('/') + 1);
        // Sends the parser's workbook back unchanged. It is posted as the operator would, with
        // confirm_flag 0 so the loader does not wait for a confirm.
        HttpResponse<String> r = upload("/content/pp/ExcelUpload", new File(NAS, tr0[1]),
                "tr_id", tr0[0], "user_id", "admin", "confirm_flag", "0", "action_flag", "I",
                "file_name", fileName, "upload_cnt", "1", "status_cd", "LP000002");
        assertEquals(200, r.statusCode());
        String[] up = query("SELECT STATUS_CD, UPLOAD_FILE_NM FROM CM_PP_INFO_TB WHERE TR_ID = " + tr0[0]).get(0);
        // LP000004 is the status the loader picks up; step8 inserts a row directly at this status.
        assertEquals("LP000004", up[0]);
        // UPLOAD_FILE_NM is the NAS-relative path where the server stored the uploaded copy.
        assertTrue(up[1], new File(NAS, up[1]).isFile());

        BatchLoaderAction.main(new String[0]);

        List<String[]> tr = query("SELECT STATUS_CD, SUCCESS_CNT, FAIL_CNT FROM CM_PP_INFO_TB WHERE TR_ID = " + tr0[0]);
        // LP000008 is a successful load, with 2 successes and no failures for this sample.
        assertEquals("LP000008", tr.get(0)[0]);
        assertEquals("2", tr.get(0)[1]);
        assertEquals("0", tr.get(0)[2]);
        List<String[]> album = query("SELECT UPC, ALBUM_TITLE, TOT_TRACK_CNT, GNR_CD FROM CM_PP_ALBUM_TB WHERE TR_ID = " + tr0[0]);
        assertEquals(1, album.size());
        assertEquals(UPC, album.get(0)[0]);
        assertEquals("Harbour Lights", album.get(0)[1]);
        assertEquals(2, query("SELECT TRACK_ID FROM CM_PP_TRACK_TB WHERE TR_ID = " + tr0[0]).size());
        // Four staged sources across the two tracks, each with a prelisten path set.
        assertEquals(4, query("SELECT S.SOURCE_ID FROM CM_PP_SOURCE_TB S, CM_PP_TRACK_TB T WHERE S.TRACK_ID = T.TRACK_ID"
                + " AND T.TR_ID = " + tr0[0] + " AND S.PRELISTEN_PATH IS NOT NULL").size());
        // The error log TR_ID is compared as a quoted string here, unlike the other tables.
        assertEquals(0, query("SELECT TR_ID FROM CM_PP_ERROR_LOG_TB WHERE TR_ID = '" + tr0[0] + "'").size());
    }

    @Test
    public void step4ConfirmCopiesTheTransferIntoTheCatalogue() throws Exception {
        // the album artist is in the catalogue already: confirm must reuse it
        update("INSERT INTO CM_ARTIST_TB (ARTIST_ID, ARTIST_NM, REG_DT, REG_USR_ID) VALUES (900, 'The Sample Quartet', SYSDATE, 'admin')");

        // Confirm runs only after the artist row above exists, because the assertions expect that
        // artist to be reused.
        BatchConfirmAction.main(new String[0]);

        String tr = myTr();
        // LP000010 is the confirmed status.
        assertEquals("LP000010", query("SELECT STATUS_CD FROM CM_PP_INFO_TB WHERE TR_ID = " + tr).get(0)[0]);
        List<String[]> album = query("SELECT ALBUM_ID, ALBUM_TITLE, ALBUM_ARTIST_ID, IMG_PATH FROM CM_ALBUM_TB WHERE UPC = '" + UPC + "'");
        assertEquals(1, album.size());
        assertEquals("Harbour Lights", album.get(0)[1]);
        // 900 is the artist inserted above, so the album artist was matched by name rather than
        // created.
        assertEquals("900", album.get(0)[2]);
        assertNotNull(album.get(0)[3]);
        // IMG_PATH is NAS-relative and must name an existing file.
        assertTrue(new File(NAS, album.get(0)[3]).isFile());
        String albumId = album.get(0)[0];
        // Still a single row with that name, so confirm did not add a duplicate artist.
        assertEquals(1, query("SELECT ARTIST_ID FROM CM_ARTIST_TB WHERE ARTIST_NM = 'The Sample Quartet'").size());
        // every staged artist row carries the catalogue artist
        assertEquals(3, query("SELECT ARTIST_ID FROM CM_PP_ARTIST_TB WHERE TR_ID = " + tr + " AND META_ARTIST_ID = 900").size());
        List<String[]> tracks = query("SELECT TRACK_TITLE, TRACK_ARTIST_ID FROM CM_TRACK_TB WHERE ALBUM_ID = " + albumId + " ORDER BY TRACK_ORDER");
        assertEquals(2, tracks.size());
        assertEquals("Tidewater", tracks.get(0)[0]);
        assertEquals("900", tracks.get(1)[1]);
        // Both tracks are linked to artist 900 through CM_TRACK_ARTIST_TB.
        assertEquals(2, query("SELECT TRACK_ID FROM CM_TRACK_ARTIST_TB WHERE ARTIST_ID = 900").size());
        List<String[]> sources = query("SELECT SOURCE_PATH, CODEC_TYPE_CD FROM CM_SOURCE_TB WHERE ALBUM_ID = " + albumId + " ORDER BY SOURCE_ID");
        assertEquals(4, sources.size());
        assertEquals(1, query("SELECT ALBUM_ID FROM CM_ALBUM_TR_TB WHERE ALBUM_ID = " + albumId).size());
        // One disk row for the album, carrying the two tracks.
        assertEquals(1, query("SELECT DISK_NO FROM CM_DISK_TB WHERE ALBUM_ID = " + albumId + " AND TOT_TRACK_CNT = 2").size());
    }

    @Test
    public void step5ImageManagerMapsTheHelioImageOfTheArtist() throws Exception {
        // an artist image on the NAS, named after the artist
        File helio = new File(NAS, "image/helio");
        helio.mkdirs();
        // Reuses the sample cover image; the file name matches the ARTIST_NM of artist 900
        // inserted in step4.
        Files.copy(new File("src/test/resources/pp/delivery/WT/" + UPC + "/" + UPC + ".jpg").toPath(),
                new File(helio, "The Sample Quartet.jpg").toPath(), StandardCopyOption.REPLACE_EXISTING);

        ImageManager.main(new String[0]);

        List<String[]> artist = query("SELECT ARTIST_IMG_PATH, ARTIST_IMG_PATH1, ARTIST_IMG_PATH2 FROM CM_ARTIST_TB WHERE ARTIST_ID = 900");
        // The first and third image path columns are checked; ARTIST_IMG_PATH1 is not asserted.
        assertEquals("/image/helio/The Sample Quartet.jpg", artist.get(0)[0]);
        assertEquals("/image/helio/The Sample Quartet.jpg", artist.get(0)[2]);
    }

    @Test
    public void step6SourceCheckListsTheSourcesOfTheVolumes() throws Exception {
        File v1 = new File(NAS, "V1/mod");
        v1.mkdirs();
        // 1234 zero bytes; the size is echoed in the expected output line.
        Files.write(new File(v1, "1.wma").toPath(), new byte[1234]);
        // The original stream is kept so the finally block can restore it for the rest of the run.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Auto-flush is on, so everything printed is in the buffer by the time it is read.
        System.setErr(new PrintStream(out, true));
        try {
            SourceCheck.main(new String[0]);
        } finally {
            System.setErr(err);
        }
        // The expected line shows the path relative to the NAS root, with the size in bytes.
        assertTrue(out.toString(), out.toString().contains("result = true, path = /V1/mod/1.wma size=1234"));
    }

    @Test
    public void step7AnUpdateDeliveryUpdatesTheCatalogueAlbum() throws Exception {
        // the label sends the album again as an update, with a new title
        File delivery = new File(NAS, "ftp/data/WT/" + UPC);
        copyTree(new File("src/test/resources/pp/delivery/WT/" + UPC), delivery);
        File xml = new File(delivery, UPC + ".xml");
        String text = new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8);
        // Plain text replacements. If a tag in the sample is spelled differently, nothing is
        // replaced and the later assertions fail.
        text = text.replace("<action>INSERT</action>", "<action>UPDATE</action>")
                .replace("<track_action>insert</track_action>", "<track_action>update</track_action>")
                .replace("<album_title>Harbour Lights</album_title>", "<album_title>Harbour Lights (Remastered)</album_title>");
        Files.write(xml.toPath(), text.getBytes(StandardCharsets.UTF_8));

        FileCheckerAction.main(new String[0]);
        ExecuteParserAction.main(new String[0]);
        // The XML path is the same as the first delivery's, so myTr picks this transfer through
        // its FILE_ID DESC ordering.
        String[] tr = query("SELECT TR_ID, FILE_NM, ACTION_FLG FROM CM_PP_INFO_TB WHERE TR_ID = " + myTr()).get(0);
        assertEquals("U", tr[2]);
        // The response is not checked here; the loader status below shows whether the upload took
        // effect.
        upload("/content/pp/ExcelUpload", new File(NAS, tr[1]), "tr_id", tr[0], "user_id", "admin",
                "confirm_flag", "0", "action_flag", "U", "file_name", tr[1].substring(tr[1].lastIndexOf('/') + 1),
                "upload_cnt", "1", "status_cd", "LP000002");
        BatchLoaderAction.main(new String[0]);
        assertEquals("LP000008", query("SELECT STATUS_CD FROM CM_PP_INFO_TB WHERE TR_ID = " + tr[0]).get(0)[0]);

        BatchConfirmAction.main(new String[0]);

        assertEquals("LP000010", query("SELECT STATUS_CD FROM CM_PP_INFO_TB WHERE TR_ID = " + tr[0]).get(0)[0]);
        List<String[]> album = query("SELECT ALBUM_TITLE FROM CM_ALBUM_TB WHERE UPC = '" + UPC + "'");
        // Still one album for the UPC, updated in place with the new title.
        assertEquals(1, album.size());
        assertEquals("Harbour Lights (Remastered)", album.get(0)[0]);
        // the staged artists of the update got their catalogue id, so the track artists have one
        assertEquals(0, query("SELECT ARTIST_ID FROM CM_PP_ARTIST_TB WHERE TR_ID = " + tr[0] + " AND META_ARTIST_ID IS NULL").size());
        // No track artist row of this album is left without an artist id.
        assertEquals(0, query("SELECT A.TRACK_ID FROM CM_TRACK_ARTIST_TB A, CM_TRACK_TB T WHERE A.TRACK_ID = T.TRACK_ID"
                + " AND T.ALBUM_ID IN (SELECT ALBUM_ID FROM CM_ALBUM_TB WHERE UPC = '" + UPC + "') AND A.ARTIST_ID IS NULL").size());
    }

    @Test
    public void step8LoaderRefusesAWorkbookWithAnotherHeader() throws Exception {
        // A workbook whose only cell is a header the loader must reject.
        HSSFWorkbook wb = new HSSFWorkbook();
        wb.createSheet("WT").createRow(0).createCell((short) 0).setCellValue("NOT_A_PP_HEADER");
        // No mkdirs here, so ftp/upload/pp must already exist when this test runs.
        File xls = new File(NAS, "ftp/upload/pp/bad-1.xls");
        FileOutputStream out = new FileOutputStream(xls);
        wb.write(out);
        out.close();
        // Takes the next sequence value so the hand-made transfer id cannot clash with parser-made
        // ones.
        String tr = query("SELECT CM_PP_INFO_SQ.NEXTVAL FROM DUAL").get(0)[0];
        // Creates the transfer directly at LP000004, skipping parse and upload, with
        // UPLOAD_FILE_NM pointing at the bad workbook.
        update("INSERT INTO CM_PP_INFO_TB (TR_ID, LABEL_ID, FILE_NM, UPLOAD_FILE_NM, STATUS_CD, ACTION_FLG, CONFIRM_FLG, REG_DT)"
                + " VALUES (" + tr + ", 0, '/ftp/output/bad.xls', '/ftp/upload/pp/bad-1.xls', 'LP000004', 'I', '0', SYSDATE)");

        BatchLoaderAction.main(new String[0]);

        // LP000006 is the refused status, and nothing is staged for the transfer.
        assertEquals("LP000006", query("SELECT STATUS_CD FROM CM_PP_INFO_TB WHERE TR_ID = " + tr).get(0)[0]);
        assertEquals(0, query("SELECT ALBUM_ID FROM CM_PP_ALBUM_TB WHERE TR_ID = " + tr).size());
    }

    @Test
    public void step9ARunWithAnInsertAndAnUpdateTiesEachXmlToItsOwnWorkbook() throws Exception {
        File sample = new File("src/test/resources/pp/delivery/WT/" + UPC);
        String text = new String(Files.readAllBytes(new File(sample, UPC + ".xml").toPath()), StandardCharsets.UTF_8);
        String[] upcs = {"880000000024", "880000000031"};
        for (int i = 0; i < 2; i++) {
            File delivery = new File(NAS, "ftp/data/WT/" + upcs[i]);
            copyTree(sample, delivery);
            // Replaces every occurrence of the sample UPC. The file keeps the sample's name (line
            // below), so each XML is stored as /ftp/copied/WT/<new UPC>/880000000017.xml.
            String xml = text.replace(UPC, upcs[i]);
            // Only the second delivery becomes an UPDATE, so one run holds one insert and one
            // update.
            if (i == 1) xml = xml.replace("<action>INSERT</action>", "<action>UPDATE</action>");
            Files.write(new File(delivery, UPC + ".xml").toPath(), xml.getBytes(StandardCharsets.UTF_8));
        }

        FileCheckerAction.main(new String[0]);
        ExecuteParserAction.main(new String[0]);

        for (int i = 0; i < 2; i++) {
            // Joins each XML row to its transfer; expected "I" for index 0 and "U" for index 1.
            assertEquals(i == 0 ? "I" : "U", query("SELECT P.ACTION_FLG FROM CM_PP_XML_INFO_TB X, CM_PP_INFO_TB P WHERE P.TR_ID = X.TR_ID"
                    + " AND X.FILE_NM = '/ftp/copied/WT/" + upcs[i] + "/" + UPC + ".xml'").get(0)[0]);
        }
    }

    @Test
    public void step9bAFileWithAnInsertAndAnUpdateAlbumGivesEachItsOwnWorkbook() throws Exception {
        File sample = new File("src/test/resources/pp/delivery/WT/" + UPC);
        String text = new String(Files.readAllBytes(new File(sample, UPC + ".xml").toPath()), StandardCharsets.UTF_8);
        // "</album>" is 8 characters, so +9 also takes the one character after the closing tag.
        // The slice runs from the first indented album element through that character.
        String album = text.substring(text.indexOf("  <album>"), text.indexOf("</album>") + 9);
        // A second album built from the first: another UPC, an UPDATE action, and a title whose
        // ampersand is escaped as &amp; for XML.
        String update = album.replace(UPC, "880000000055").replace("<action>INSERT</action>", "<action>UPDATE</action>")
                .replace("<album_title>Harbour Lights</album_title>", "<album_title>Salt &amp; Light</album_title>");
        File delivery = new File(NAS, "ftp/data/WT/880000000048");
        copyTree(sample, delivery);
        // Rewrites the sample UPC to 880000000048, then appends the update album after the closing
        // album tag. The file then holds two albums.
        Files.write(new File(delivery, UPC + ".xml").toPath(),
                text.replace(UPC, "880000000048").replace("</album>\n", "</album>\n" + update).getBytes(StandardCharsets.UTF_8));
        // The highest transfer id before this run; only transfers above it are counted below.
        String lastTr = query("SELECT MAX(TR_ID) FROM CM_PP_INFO_TB").get(0)[0];

        FileCheckerAction.main(new String[0]);
        ExecuteParserAction.main(new String[0]);

        // Ordered by ACTION_FLG, which puts "I" before "U". Each loop pass works out its
        // expectations from the flag, so the order does not matter.
        List<String[]> trs = query("SELECT ACTION_FLG, FILE_NM FROM CM_PP_INFO_TB WHERE TR_ID > " + lastTr + " ORDER BY ACTION_FLG");
        assertEquals(2, trs.size());
        for (String[] tr : trs) {
            HSSFSheet sheet = new HSSFWorkbook(new POIFSFileSystem(new FileInputStream(new File(NAS, tr[1])))).getSheetAt(0);
            // The action flag is the failure message, so it shows which workbook was wrong.
            assertEquals(tr[0], 3, sheet.getPhysicalNumberOfRows()); // header and the two tracks of its album
            boolean isInsert = "I".equals(tr[0]);
            assertEquals(isInsert ? "880000000048" : "880000000055", sheet.getRow(1).getCell((short) 1).getStringCellValue());
            // Column 2 is the album title, and the XML &amp; reads back as a plain "&".
            assertEquals(isInsert ? "Harbour Lights" : "Salt & Light", sheet.getRow(1).getCell((short) 2).getStringCellValue());
        }
    }

    @Test
    public void step9cALoadedAlbumMissingATrackIsLoggedNotCountedAsStored() throws Exception {
        File delivery = new File(NAS, "ftp/data/WT/880000000062");
        copyTree(new File("src/test/resources/pp/delivery/WT/" + UPC), delivery);
        File xmlFile = new File(delivery, UPC + ".xml");
        // Rewrites every occurrence of the sample UPC in the XML to the new one.
        Files.write(xmlFile.toPath(), new String(Files.readAllBytes(xmlFile.toPath()), StandardCharsets.UTF_8)
                .replace(UPC, "880000000062").getBytes(StandardCharsets.UTF_8));
        FileCheckerAction.main(new String[0]);
        ExecuteParserAction.main(new String[0]);
        String[] tr = query("SELECT P.TR_ID, P.FILE_NM FROM CM_PP_XML_INFO_TB X, CM_PP_INFO_TB P WHERE P.TR_ID = X.TR_ID"
                + " AND X.FILE_NM = '/ftp/copied/WT/880000000062/" + UPC + ".xml'").get(0);
        // the operator sends the workbook back without its second track row; TRACK_CNT still says 2
        File xls = new File(NAS, tr[1]);
        HSSFWorkbook wb = new HSSFWorkbook(new POIFSFileSystem(new FileInputStream(xls)));
        // Drops the second track row, leaving the header and one track.
        wb.getSheetAt(0).removeRow(wb.getSheetAt(0).getRow(2));
        // Written beside the original workbook under a prefixed name, so the parser's file stays
        // untouched.
        File oneTrack = new File(xls.getParentFile(), "one-track-" + xls.getName());
        FileOutputStream out = new FileOutputStream(oneTrack);
        wb.write(out);
        out.close();
        upload("/content/pp/ExcelUpload", oneTrack, "tr_id", tr[0], "user_id", "admin", "confirm_flag", "0",
                "action_flag", "I", "file_name", oneTrack.getName(), "upload_cnt", "1", "status_cd", "LP000002");

        BatchLoaderAction.main(new String[0]);

        String[] counts = query("SELECT SUCCESS_CNT, FAIL_CNT FROM CM_PP_INFO_TB WHERE TR_ID = " + tr[0]).get(0);
        // The album missing a track gives 0 successes and 1 failure, logged with error code
        // BE000130.
        assertEquals("0", counts[0]);
        assertEquals("1", counts[1]);
        assertEquals("BE000130", query("SELECT ERR_CD FROM CM_PP_ERROR_LOG_TB WHERE TR_ID = '" + tr[0] + "'").get(0)[0]);
    }

    /** Signs in as the admin and posts a multipart form with the file as "upload_file". */
    static HttpResponse<String> upload(String path, File file, String... fields) throws Exception {
        // Used here for the base URL that both requests are built on.
        String base = WebTestSupport.start();
        // The cookie manager keeps the login session cookie for the upload request. Redirects are
        // not followed, so the login reply is not chased.
        HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager())
                .followRedirects(HttpClient.Redirect.NEVER).build();
        // The values are sent without URL encoding.
        String login = "usrId=" + WebTestSupport.ADMIN_ID + "&passwd=" + WebTestSupport.ADMIN_PASSWD;
        // The login response is not checked; a failed login shows up later in the upload's status.
        client.send(HttpRequest.newBuilder(URI.create(base + "/config/login/Login"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(login)).build(), HttpResponse.BodyHandlers.ofString());
        // A boundary that differs on each call.
        String boundary = "----ppbatch" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Reads fields as name/value pairs; i + 1 < length drops a trailing name that has no
        // value.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n"
                    + fields[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // The file part comes last, under the name upload_file, typed as an Excel workbook.
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"upload_file\"; filename=\""
                + file.getName() + "\"\r\nContent-Type: application/vnd.ms-excel\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(Files.readAllBytes(file.toPath()));
        // The CRLF ends the file data before the closing boundary, which has the trailing "--".
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return client.send(HttpRequest.newBuilder(URI.create(base + path))
                .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                .POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())).build(),
                HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
    }

    /** The transfer the parser made of the latest sample delivery (other tests may have theirs). */
    static String myTr() throws Exception {
        // Step7 delivers the same XML path again, so the newest row by FILE_ID is taken. get(0)
        // throws when no row matches.
        return query("SELECT TR_ID FROM CM_PP_XML_INFO_TB WHERE FILE_NM = '" + XML + "' ORDER BY FILE_ID DESC").get(0)[0];
    }

    /**
     * Runs a SELECT on a new connection and returns every row as an array of column strings. SQL
     * NULL stays null; the connection is closed in the finally block.
     */
    static List<String[]> query(String sql) throws Exception {
        Connection conn = SysToolKit.getConnection(PPBatchChainTest.class);
        try {
            PreparedStatement ps = conn.prepareStatement(sql);
            ResultSet rs = ps.executeQuery();
            List<String[]> rows = new ArrayList<String[]>();
            int n = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                String[] row = new String[n];
                // JDBC columns are 1-based, while the array is 0-based.
                for (int i = 0; i < n; i++) row[i] = rs.getString(i + 1);
                rows.add(row);
            }
            rs.close();
            ps.close();
            return rows;
        } finally {
            conn.close();
        }
    }

    /**
     * Runs one INSERT or UPDATE on its own connection and closes the connection in the finally
     * block.
     */
    static void update(String sql) throws Exception {
        Connection conn = SysToolKit.getConnection(PPBatchChainTest.class);
        try {
            PreparedStatement ps = conn.prepareStatement(sql);
            ps.executeUpdate();
            ps.close();
        } finally {
            conn.close();
        }
    }

    /**
     * Copies a tree recursively and overwrites existing files. from must be an existing directory,
     * or listFiles returns null and the loop throws.
     */
    static void copyTree(File from, File to) throws Exception {
        to.mkdirs();
        for (File f : from.listFiles()) {
            if (f.isDirectory()) copyTree(f, new File(to, f.getName()));
            else Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Deletes depth first so each folder is empty when it is deleted. A missing path has no
     * children and its delete does nothing.
     */
    static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }
}
