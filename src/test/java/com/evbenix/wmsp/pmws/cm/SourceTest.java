/*
 * Exercises the source pages end to end over HTTP: mod register and modify, search, request,
 * approval, deploy, state changes and meta search. Results are checked in CM_SOURCE_TB,
 * CM_ACTION_LOG_TB and the files under CmTestSupport.NAS. audio() writes a test file. modSource()
 * and requestable() make an artist, an album and two tracks, then register one or three codec
 * sources. pageFields() and formOf() copy fields from a page, so posts carry what the page itself
 * sends. status() and lastAction() each turn a source's state into one string, so every step can
 * be compared in a single assertion.
 */
package com.evbenix.wmsp.pmws.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.http.HttpResponse;
import java.nio.file.Files;

import org.junit.Test;

public class SourceTest {

    static File audio() throws Exception {
        File f = new File("target/data/test/song.wma");
        f.getParentFile().mkdirs();
        // The byte cast wraps, so i = 256 gives 0 again and the 2048 bytes repeat 0 to 255 eight
        // times. The same file is rewritten on each call.
        byte[] b = new byte[2048];
        for (int i = 0; i < b.length; i++) b[i] = (byte) i;   // every byte value, CR and LF among them
        Files.write(f.toPath(), b);
        return f;
    }

    /** A mod source of a new track (codec CTM00064, file and prelisten); returns {albumID, trackID, sourceID}. */
    static String[] modSource(CmTestSupport.Client user, String upc, String isrc) throws Exception {
        // Putting the UPC in the artist name keeps artists from different callers apart.
        String artistID = AlbumTest.artist(user, "Source Artist " + upc);
        String albumID = AlbumTest.register(user, "Source Album " + upc, upc, artistID);
        // Two tracks are registered, and the one with the given ISRC is picked as the source's
        // track.
        TrackTest.registerTwo(user, albumID, artistID, isrc, isrc + "X");
        String trackID = CmTestSupport.value("SELECT TRACK_ID FROM CM_TRACK_TB WHERE ISRC = ?", isrc);
        String file = audio().getPath();
        // The page's source type and status pairs go into the form as name, value, name, value.
        String[] page = pageFields(user, "/content/mod/Register");
        HttpResponse<String> r = user.multipart("/content/mod/Register", "sourceNm", "Morning", page[0], page[1], page[2], page[3], "albumID", albumID, "trackID", trackID,
                "artistID", artistID, "artistNm", "Source Artist", "albumNm", "Source Album " + upc, "trackNm", "Morning", "startDt", "20240101",
                "endDt", "20991231", "cpID", "0", "sourceBitRate", "64", "sourceSampleRate", "44", "sourcePlayTime", "03:10", "sourceVersion", "1",
                "codecType", "CTM00064", "codecTypeIndex", "0", "CTM00064File", "@" + file, "CTM00064Pre", "@" + file);
        assertEquals(r.body(), 200, r.statusCode());
        // MAX picks the source just registered, the newest one on this track.
        String sourceID = CmTestSupport.value("SELECT MAX(SOURCE_ID) FROM CM_SOURCE_TB WHERE TRACK_ID = ?", trackID);
        assertNotNull(r.body(), sourceID);
        return new String[] {albumID, trackID, sourceID};
    }

    /** The source type and status the register page sends: {name, value, name, value}. */
    static String[] pageFields(CmTestSupport.Client user, String path) throws Exception {
        String body = user.get(path).body();
        String[] f = new String[4];
        for (int i = 0; i < 2; i++) {
            // The pattern needs the name attribute followed directly by the value attribute. The
            // result is {"sourceTypeFlg", its value, "statusCd", its value}.
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"(" + (i == 0 ? "sourceTypeFlg" : "statusCd") + ")\" value=\"([^\"]*)\"").matcher(body);
            assertTrue(body, m.find());
            f[2 * i] = m.group(1);
            f[2 * i + 1] = m.group(2);
        }
        return f;
    }

    @Test
    public void modRegisterViewListenAndSearch() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        String[] s = modSource(user, "8800000000066", "KRC000000021");
        // A newly registered mod source must start at status LC000010, with AN000011 logged as its
        // action.
        assertEquals("LC000010", CmTestSupport.value("SELECT STATUS_CD FROM CM_SOURCE_TB WHERE SOURCE_ID = ?", s[2]));
        assertEquals("AN000011", CmTestSupport.value("SELECT ACT_CD FROM CM_ACTION_LOG_TB WHERE SOURCE_ID = ?", s[2]));
        String path = CmTestSupport.value("SELECT SOURCE_PATH FROM CM_SOURCE_TB WHERE SOURCE_ID = ?", s[2]);
        System.out.println("SOURCE_PATH " + path + " ORG " + CmTestSupport.value("SELECT ORG_SRC_PATH FROM CM_SOURCE_TB WHERE SOURCE_ID = ?", s[2]));

        HttpResponse<String> r = user.get("/content/mod/View?sourceID=" + s[2]);
        assertTrue(r.body(), r.body().contains("Morning"));
        r = user.get("/content/mod/Listen?sourceID=" + s[2]);
        assertEquals(r.body(), 200, r.statusCode());
        System.out.println(r.body());
        // The album name has spaces, so it is URL-encoded for the query string.
        r = user.get("/content/source/Search?searchOption=ALBUM_NM&searchText=" + java.net.URLEncoder.encode("Source Album 8800000000066", "UTF-8"));
        assertTrue(r.body(), r.body().contains(s[2]));
        // the seeded catalogue's sources are listed too, as many as the search counts
        r = user.get("/content/source/Search?searchOption=ALBUM_NM&searchText=Night%20Trains");
        // listTotalCount must report 3, the seeded sources of that album, and source 3004 must be
        // among the listed rows.
        assertTrue(r.body(), r.body().contains("<td>3004</td>") && r.body().contains("<dt>listTotalCount</dt><dd><span class=\"value\">3</span>"));
    }

    static String status(String sourceID) throws Exception {
        // NVL shows '-' for an unset deploy flag. When the source row is gone, the result is null,
        // as the delete checks rely on.
        return CmTestSupport.value("SELECT STATUS_CD || '/' || NVL(DEPLOY_FLG, '-') FROM CM_SOURCE_TB WHERE SOURCE_ID = ?", sourceID);
    }

    static String lastAction(String sourceID) throws Exception {
        // The descending order puts the newest action first, which is the row read.
        return CmTestSupport.value("SELECT ACT_CD || '/' || NVL(DESC_CD, '-') FROM CM_ACTION_LOG_TB WHERE SOURCE_ID = ? ORDER BY ACT_ID DESC", sourceID);
    }

    /**
     * A track with its three codec sources registered in one form, each with its file and
     * prelisten, so that they pass the request check (album image, source, prelisten: A1S1P1);
     * returns {albumID, trackID, sourceID of the 64k WMA}.
     */
    static String[] requestable(CmTestSupport.Client user, String upc, String isrc) throws Exception {
        String artistID = AlbumTest.artist(user, "Source Artist " + upc);
        String albumID = AlbumTest.register(user, "Source Album " + upc, upc, artistID);
        TrackTest.registerTwo(user, albumID, artistID, isrc, isrc + "X");
        String trackID = CmTestSupport.value("SELECT TRACK_ID FROM CM_TRACK_TB WHERE ISRC = ?", isrc);
        String file = audio().getPath();
        // The type and status are fixed here as M and LC000010 instead of being read with
        // pageFields.
        java.util.List<String> form = new java.util.ArrayList<String>(java.util.Arrays.asList("sourceNm", "Morning", "sourceTypeFlg", "M",
                "statusCd", "LC000010", "albumID", albumID, "trackID", trackID, "artistID", artistID, "artistNm", "Source Artist",
                "albumNm", "Source Album " + upc, "trackNm", "Morning", "startDt", "20240101", "endDt", "20991231", "cpID", "0"));
        // the codec rows of the register page: the codecType values its codecTypeIndex values point into
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"codecType\" value=\"([^\"]*)\"").matcher(user.get("/content/mod/Register").body());
        java.util.List<String> rows = new java.util.ArrayList<String>();
        while (m.find()) rows.add(m.group(1));
        // The register page must offer exactly these three codecs in this order, because the loop
        // pairs index i with codecs[i].
        assertEquals(java.util.Arrays.asList("CTM00064", "CTM01064", "CTM10192"), rows);
        String[] codecs = rows.toArray(new String[0]);
        for (int i = 0; i < codecs.length; i++) {
            // Each codec repeats the per-row fields. Its codecTypeIndex i ties the row to the i-th
            // codecType, and its own File and Pre fields carry the uploads.
            form.addAll(java.util.Arrays.asList("sourceBitRate", "64", "sourceSampleRate", "44", "sourcePlayTime", "03:10", "sourceVersion", "1",
                    "codecType", codecs[i], "codecTypeIndex", Integer.toString(i), codecs[i] + "File", "@" + file, codecs[i] + "Pre", "@" + file));
        }
        HttpResponse<String> r = user.multipart("/content/mod/Register", form.toArray(new String[0]));
        assertEquals(r.body(), 200, r.statusCode());
        String id = CmTestSupport.value("SELECT SOURCE_ID FROM CM_SOURCE_TB WHERE TRACK_ID = ? AND CODEC_TYPE_CD = 'CTM00064'", trackID);
        assertEquals("A1S1P1", CmTestSupport.value("SELECT GRP_NM FROM CM_SOURCE_TB WHERE SOURCE_ID = ?", id));
        return new String[] {albumID, trackID, id};
    }

    @Test
    public void requestPackagesTheOriginalThroughPvs() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        String[] s = requestable(user, "8800000000073", "KRC000000031");
        String path = CmTestSupport.value("SELECT SOURCE_PATH FROM CM_SOURCE_TB WHERE SOURCE_ID = ?", s[2]);
        // Deleting the packaged file first means that its reappearance proves the request wrote
        // it.
        new File(CmTestSupport.NAS, path).delete();
        HttpResponse<String> r = user.post("/content/source/Request", "sourceID", s[2]);
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("LC000020/Y", status(s[2]));
        assertEquals("AN000021/-", lastAction(s[2]));
        assertTrue(path, new File(CmTestSupport.NAS, path).isFile());
    }

    @Test
    public void aMissingOriginalIsRejectedWithThePvsReason() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        String[] s = requestable(user, "8800000000080", "KRC000000041");
        String org = CmTestSupport.value("SELECT ORG_SRC_PATH FROM CM_SOURCE_TB WHERE SOURCE_ID = ?", s[2]);
        // ORG_SRC_PATH names a folder, and emptying it leaves the request no original to package.
        for (File f : new File(CmTestSupport.NAS, org).listFiles()) f.delete();
        user.post("/content/source/Request", "sourceID", s[2]);
        assertEquals("LC000040/N", status(s[2]));
        assertEquals("RJ000020", CmTestSupport.value("SELECT REJECT_CD FROM CM_SOURCE_TB WHERE SOURCE_ID = ?", s[2]));
        // The reason text recorded on the rejection must mention the missing original.
        assertTrue(CmTestSupport.value("SELECT REJECT_DESC FROM CM_SOURCE_TB WHERE SOURCE_ID = ?", s[2]).contains("original file missing"));
    }

    @Test
    public void stateChangesMoveTheStatusAndLogTheAction() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        String id = requestable(user, "8800000000097", "KRC000000051")[2];
        // Each step gives the status to start from, the action page, the expected status/flag, and
        // the expected action/reason. The posted desc_cd comes back as the reason on every step
        // except the cancel, which logs '-'.
        String[][] steps = {
            {"LC000030", "source/Disable", "LC000050/Y", "AN000025/AR001001"},
            {"LC000050", "source/Reuse", "LC000030/Y", "AN000023/AR001001"},
            {"LC000030", "source/Expire", "LC000060/Y", "AN000026/AR001001"},
            {"LC000020", "source/Reject", "LC000040/Y", "AN000024/AR001001"},
            {"LC000011", "source/Cancel", "LC000010/Y", "AN000013/-"}};
        for (String[] st : steps) {
            // Each step's starting status is set directly, so it does not depend on where the
            // previous step left the source.
            CmTestSupport.update("UPDATE CM_SOURCE_TB SET STATUS_CD = ?, DEPLOY_FLG = 'Y' WHERE SOURCE_ID = ?", st[0], id);
            HttpResponse<String> r = user.post("/content/" + st[1], "sourceID", id, "desc_cd", "AR001001", "descript", "why");
            // The action path is the assertion message, so a failure names the step.
            assertEquals(st[1], st[2], status(id));
            assertEquals(st[1], st[3], lastAction(id));
        }
        assertEquals("admin", CmTestSupport.value("SELECT ACT_USR_ID FROM CM_ACTION_LOG_TB WHERE SOURCE_ID = ? AND ACT_CD = 'AN000013'", id));   // the cancel's user
        // The status is set back to LC000010 before the delete is posted.
        CmTestSupport.update("UPDATE CM_SOURCE_TB SET STATUS_CD = 'LC000010' WHERE SOURCE_ID = ?", id);
        user.post("/content/source/Delete", "sourceID", id);
        // A null status means the source row no longer exists.
        assertNull(status(id));
    }

    @Test
    public void modModifyAndMultiModifyAddingACodec() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        String[] s = modSource(user, "8800000000165", "KRA000000101");
        String file = audio().getPath();
        // The single modify changes the name, sample rate and play time, and uploads a new file
        // for the existing codec.
        HttpResponse<String> r = user.multipart("/content/mod/Modify", "sourceID", s[2], "sourceNm", "Morning (edit)", "sourceTypeFlg", "M",
                "statusCd", "LC000010", "albumID", s[0], "trackID", s[1], "artistID", "0", "codecTypeCd", "CTM00064", "startDt", "20240101",
                "endDt", "20991231", "cpID", "0", "sourceBitRate", "64", "sourceSampleRate", "48", "sourcePlayTime", "03:11", "CTM00064File", "@" + file);
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("Morning (edit)", CmTestSupport.value("SELECT SOURCE_NM FROM CM_SOURCE_TB WHERE SOURCE_ID = ?", s[2]));
        assertEquals("03:11", CmTestSupport.value("SELECT SOURCE_PLAY_TIME FROM CM_MOD_SOURCE_TB WHERE SOURCE_ID = ?", s[2]));

        // Repeating field names sends two rows. The row with sourceID -1 is the new CTM10192
        // codec, paired by codecTypeIndex 1, and only that row gets files.
        r = user.multipart("/content/mod/MultiModify", "sourceType", "M", "sourceNm", "Morning", "sourceTypeFlg", "M", "statusCd", "LC000010",
                "albumID", s[0], "trackID", s[1], "artistID", "0", "startDt", "20240101", "endDt", "20991231", "cpID", "0",
                "sourceID", s[2], "sourceBitRate", "64", "sourceSampleRate", "44", "sourcePlayTime", "03:10", "sourceVersion", "1",
                "sourceID", "-1", "sourceBitRate", "192", "sourceSampleRate", "44", "sourcePlayTime", "03:10", "sourceVersion", "1",
                "codecType", "CTM00064", "codecType", "CTM10192", "codecTypeIndex", "0", "codecTypeIndex", "1",
                "CTM10192File", "@" + file, "CTM10192Pre", "@" + file);
        assertEquals(r.body(), 200, r.statusCode());
        assertNotNull(r.body(), CmTestSupport.value("SELECT SOURCE_ID FROM CM_SOURCE_TB WHERE TRACK_ID = ? AND CODEC_TYPE_CD = 'CTM10192'", s[1]));
        // The existing row's play time returns to the 03:10 posted in its row.
        assertEquals("03:10", CmTestSupport.value("SELECT SOURCE_PLAY_TIME FROM CM_MOD_SOURCE_TB WHERE SOURCE_ID = ?", s[2]));
    }

    /** A modify whose file and prelisten cannot be sent to the NAS (a folder in the way of each) says so. */
    @Test
    public void modModifyReportsFilesTheNasDidNotTake() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        String[] s = modSource(user, "8800000000210", "KRA000000151");
        String file = audio().getPath();
        String[] paths = {CmTestSupport.value("SELECT ORG_SRC_PATH FROM CM_SOURCE_TB WHERE SOURCE_ID = ?", s[2]) + "/" + s[2] + ".wma",
                "/mod/BMG/ctm00064prev/" + s[2] + ".wma"};   // where the modify sends them (label 0 is BMG)
        for (String path : paths) {
            // Any earlier file is cleared first, and then a folder with a child is put at each
            // target path, so nothing can be written there.
            CmTestSupport.deleteTree(new File(CmTestSupport.NAS, path));
            assertTrue(path, new File(CmTestSupport.NAS, path + "/in-the-way").mkdirs());
        }
        HttpResponse<String> r = user.multipart("/content/mod/Modify", "sourceID", s[2], "sourceNm", "Morning", "sourceTypeFlg", "M",
                "statusCd", "LC000010", "albumID", s[0], "trackID", s[1], "artistID", "0", "codecTypeCd", "CTM00064", "startDt", "20240101",
                "endDt", "20991231", "cpID", "0", "sourceBitRate", "64", "sourceSampleRate", "44", "sourcePlayTime", "03:10",
                "CTM00064File", "@" + file, "CTM00064Pre", "@" + file);
        // The folders are removed before the assertion, so a failure does not leave them in the
        // way of other tests.
        for (String path : paths) CmTestSupport.deleteTree(new File(CmTestSupport.NAS, path));
        assertTrue(r.body(), r.body().contains("Source file error.") && r.body().contains("Prelisten file error."));
    }

    /** The text and hidden fields the form of a page that posts to /content/{action} sends as it opens, then the changes: name, value, ... */
    static String[] formOf(String page, String action, String... changes) {
        // Starts at the first occurrence of the action URL followed by a quote and stops at the
        // next </form>. Only inputs written as type, name, value in that order, with type text or
        // hidden, are collected. Each change replaces the value after the first field of that
        // name, so fields a,1,b,2 with change (b,9) become a,1,b,9.
        String form = page.substring(page.indexOf("/content/" + action + "\""));
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("type=\"(?:text|hidden)\" name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(form.substring(0, form.indexOf("</form>")));
        java.util.List<String> fields = new java.util.ArrayList<String>();
        while (m.find()) fields.addAll(java.util.Arrays.asList(m.group(1), m.group(2)));
        for (int i = 0; i < changes.length; i += 2) fields.set(fields.indexOf(changes[i]) + 1, changes[i + 1]);
        return fields.toArray(new String[0]);
    }

    /** Modifies sent from the view and multi view pages as they open, changing only the name, keep the stored paths and status. */
    @Test
    public void modifyFromTheOpenedPageKeepsThePathsAndStatus() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        String[] s = modSource(user, "8800000000203", "KRA000000141");
        String sql = "SELECT SOURCE_PATH || '|' || PRELISTEN_PATH || '|' || STATUS_CD FROM CM_SOURCE_TB WHERE SOURCE_ID = ?";
        String stored = CmTestSupport.value(sql, s[2]);
        // The stored row must have two non-empty paths and status LC000010 before anything is
        // changed.
        assertTrue(stored, stored.matches("[^|]+\\|[^|]+\\|LC000010"));
        HttpResponse<String> r = user.multipart("/content/mod/Modify", formOf(user.get("/content/mod/View?sourceID=" + s[2]).body(), "mod/Modify", "sourceNm", "Evening"));
        assertEquals(r.body(), 200, r.statusCode());
        assertTrue(r.body(), r.body().contains("<title>Message</title>"));   // modifyMod gives no source back: the message, not a blank form
        assertEquals("Evening", CmTestSupport.value("SELECT SOURCE_NM FROM CM_SOURCE_TB WHERE SOURCE_ID = ?", s[2]));
        assertEquals(stored, CmTestSupport.value(sql, s[2]));

        String artistID = CmTestSupport.value("SELECT ARTIST_ID FROM CM_SOURCE_TB WHERE SOURCE_ID = ?", s[2]);
        // The multi view is opened for this source's artist, album, track and source, and its form
        // is then posted with only the name changed.
        r = user.get("/content/mod/MultiView?sourceType=M&artistID=" + artistID + "&albumID=" + s[0] + "&trackID=" + s[1] + "&sourceID=" + s[2]);
        r = user.multipart("/content/mod/MultiModify", formOf(r.body(), "mod/MultiModify", "sourceNm", "Night"));
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("Night", CmTestSupport.value("SELECT SOURCE_NM FROM CM_SOURCE_TB WHERE SOURCE_ID = ?", s[2]));
        assertEquals(stored, CmTestSupport.value(sql, s[2]));
    }

    @Test
    public void theSeedSourceIsListenedToAndPackagedFromTheNasSeed() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        CmTestSupport.copyTree(new File("src/main/nas"), CmTestSupport.NAS);   // other tests may have emptied the NAS
        HttpResponse<String> r = user.get("/content/mod/Listen?sourceID=1");
        // The listen page must point at the seed source's prelisten file on the NAS.
        assertTrue(r.body(), r.body().contains("/ftp/mod/BMG/ctm00064prev/1.wav"));
        // Removing the packaged file makes the request recreate it from the seed original.
        new File(CmTestSupport.NAS, "ftp/mod/BMG/ctm00064file/1.wav").delete();
        user.post("/content/source/Request", "sourceID", "1");
        assertEquals("LC000020/Y", status("1"));
        assertTrue(new File(CmTestSupport.NAS, "ftp/mod/BMG/ctm00064file/1.wav").isFile());
        assertTrue(new File(CmTestSupport.NAS, "ftp/mod/BMG/ctm00064prev/1.wav").isFile());
    }

    @Test
    public void approvalWantsEveryTrackOfTheAlbumPriced() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        String[] s = requestable(user, "8800000000172", "KRA000000111");
        user.post("/content/source/Request", "sourceID", s[2]);
        assertEquals("LC000020/Y", status(s[2]));
        String path = CmTestSupport.value("SELECT SOURCE_PATH FROM CM_SOURCE_TB WHERE SOURCE_ID = ?", s[2]);

        // The first approval is expected to be rejected with RJ000060 while the album's tracks
        // have no price code.
        user.post("/content/source/Approval", "sourceID", s[2], "codecType", "CTM00064", "sourcePath", path);
        assertEquals("LC000040", CmTestSupport.value("SELECT STATUS_CD FROM CM_SOURCE_TB WHERE SOURCE_ID = ?", s[2]));
        assertEquals("RJ000060", CmTestSupport.value("SELECT REJECT_CD FROM CM_SOURCE_TB WHERE SOURCE_ID = ?", s[2]));

        // the PP confirm gives the tracks their price codes
        CmTestSupport.update("UPDATE CM_TRACK_TB SET TRACK_PRICE_CD = 'PR000001' WHERE ALBUM_ID = ?", s[0]);
        CmTestSupport.update("UPDATE CM_SOURCE_TB SET STATUS_CD = 'LC000020', REJECT_CD = NULL WHERE TRACK_ID = ?", s[1]);
        user.post("/content/source/Approval", "sourceID", s[2], "codecType", "CTM00064", "sourcePath", path);
        assertEquals("LC000030/Y", status(s[2]));
        assertEquals("AN000023/-", lastAction(s[2]));
    }

    /** The three codec sources of a track, deployed at once into folders the FTP server does not have yet. */
    @Test
    public void deployPublishesEachFileAndTheResultsSetTheDeployFlags() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        String[] s = requestable(user, "8800000000189", "KRA000000121");
        java.util.List<String> form = new java.util.ArrayList<String>();
        // All three codec sources of the track are read, in id order, and their ids are posted
        // together in one request.
        java.util.List<String[]> sources = CmTestSupport.rows("SELECT SOURCE_ID, CODEC_TYPE_CD, SOURCE_PATH FROM CM_SOURCE_TB WHERE TRACK_ID = ? ORDER BY SOURCE_ID", s[1]);
        for (String[] src : sources) form.addAll(java.util.Arrays.asList("sourceID", src[0]));
        user.post("/content/source/Request", form.toArray(new String[0]));   // PVS packages each file to its SOURCE_PATH
        CmTestSupport.update("UPDATE CM_SOURCE_TB SET DEPLOY_FLG = 'N' WHERE TRACK_ID = ?", s[1]);   // not sent yet
        form.clear();
        // Each source is sent to the deploy as an id, codec and path triple.
        for (String[] src : sources) form.addAll(java.util.Arrays.asList("sourceID", src[0], "codecType", src[1], "sourcePath", src[2]));
        // dm.properties of the main code with its folders under target/test-dm-source, a free FTP port
        // and the result receiver of the test webapp, found through apps.dir
        File dir = new File("target/test-dm-source");
        CmTestSupport.deleteTree(dir);
        dir.mkdirs();
        java.util.Properties dm = new java.util.Properties();
        try (java.io.InputStream in = new java.io.FileInputStream("src/main/resources/dm.properties")) {
            dm.load(in);
        }
        // Every value under target/data/dm is moved to the test folder, so the deploy writes
        // nowhere else.
        for (String key : dm.stringPropertyNames()) dm.setProperty(key, dm.getProperty(key).replace("target/data/dm", dir.getPath()));
        int port;
        // Port 0 asks the system for a free port. The socket is closed again before the FTP server
        // binds that port.
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            port = free.getLocalPort();
        }
        dm.setProperty("dm.publish.server.port1", Integer.toString(port));
        // The deploy results are posted to the test webapp's /dm/result.
        dm.setProperty("DM.RESULT.URL", CmTestSupport.start() + "/dm/result");
        try (java.io.OutputStream out = new java.io.FileOutputStream(new File(dir, "dm.properties"))) {
            dm.store(out, null);
        }
        // apps.dir stays set for the rest of the JVM, so later tests in the same run see this
        // folder too.
        System.setProperty("apps.dir", dir.getPath());
        // Starts an FTP server on the chosen port with user wmsp, storing what it receives under
        // the folder's ftp directory.
        org.apache.ftpserver.FtpServer ftp = stubs.ftp.FtpStandIn.start(port, "wmsp", "wmsp", new File(dir, "ftp"));
        try {
            HttpResponse<String> r = user.post("/content/source/Deploy", form.toArray(new String[0]));
            assertEquals(r.body(), 200, r.statusCode());
        } finally {
            // The FTP server is stopped even when the deploy post fails, so the port is freed.
            ftp.stop();
        }
        assertEquals(3, sources.size());
        for (String[] src : sources) {
            assertEquals(src[0], "LC000020/Y", status(src[0]));
            // Each file received under ftp/pub plus its SOURCE_PATH must match the packaged NAS
            // file byte for byte.
            assertTrue(src[2], java.util.Arrays.equals(Files.readAllBytes(new File(CmTestSupport.NAS, src[2]).toPath()),
                    Files.readAllBytes(new File(dir, "ftp/pub" + src[2]).toPath())));
        }
    }

    @Test
    public void theSeededOnSaleSourcesAreDisabledAndReused() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        HttpResponse<String> r = user.get("/content/mod/MultiView?sourceType=M&artistID=501&albumID=1001&trackID=2002&sourceID=3002");
        // The seeded source's multi view must list its mod rows, source 3022 among them, in the
        // mod_data_arr table.
        assertTrue(r.body(), r.body().replaceAll("(?s).*id=\"mod_data_arr\"(.*?)</table>.*", "$1").contains("<td>3022</td>"));   // with their mod rows
        user.post("/content/source/Disable", "sourceID", "3002", "desc_cd", "AR001001", "descript", "why");
        assertEquals("LC000050/Y", status("3002"));
        user.post("/content/source/Reuse", "sourceID", "3002", "desc_cd", "AR001001", "descript", "why");
        assertEquals("LC000030/Y", status("3002"));
    }

    @Test
    public void theMetaSearchPopupListsTheTracksItsFormAsksFor() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        String artistID = AlbumTest.artist(user, "Meta Artist");
        TrackTest.registerTwo(user, AlbumTest.register(user, "Meta Album", "8800000000196", artistID), artistID, "KRA000000131", "KRA000000132");
        // The sub_cmd value is taken from the popup's own form and is not hard-coded.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"sub_cmd\" value=\"([^\"]*)\"").matcher(user.get("/content/source/MetaSearch").body());
        assertTrue(m.find());
        // Only the track keyword is given, and it is expected to find the second registered track,
        // ISRC KRA000000132.
        HttpResponse<String> r = user.post("/content/source/MetaSearch", "sourceType", "", "grpCd", "", "cpID", "", "sub_cmd", m.group(1),
                "artist_search_type", "A1", "artist_search_keyword", "", "album_search_type", "B1", "album_search_keyword", "",
                "track_search_type", "C1", "track_search_keyword", "evening", "page_number", "", "block_size", "", "page_size", "");
        assertTrue(r.body(), r.body().contains("<td>" + CmTestSupport.value("SELECT TRACK_ID FROM CM_TRACK_TB WHERE ISRC = 'KRA000000132'") + "</td>"));
    }

    /** The seeded label's id (its albums' LABEL_ID) as cpID: a mod register on seeded track 2004, a multi modify of source 3011 as its page opens. */
    @Test
    public void theSeededLabelsIdRegistersAndMultiModifiesItsSources() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        // The seeded album's LABEL_ID serves as the cpID, and the new source must store it as its
        // CP_ID.
        String label = CmTestSupport.value("SELECT LABEL_ID FROM CM_ALBUM_TB WHERE ALBUM_ID = 1002");
        String file = audio().getPath();
        HttpResponse<String> r = user.multipart("/content/mod/Register", "sourceNm", "Last Train Home (demo)", "sourceTypeFlg", "M", "statusCd", "LC000010",
                "albumID", "1002", "trackID", "2004", "artistID", "502", "startDt", "20240101", "endDt", "20991231", "cpID", label,
                "sourceBitRate", "64", "sourceSampleRate", "44", "sourcePlayTime", "3:51", "sourceVersion", "1",
                "codecType", "CTM00064", "codecTypeIndex", "0", "CTM00064File", "@" + file, "CTM00064Pre", "@" + file);
        assertTrue(r.body(), r.body().contains("Mod source registration is completed."));
        String id = CmTestSupport.value("SELECT SOURCE_ID FROM CM_SOURCE_TB WHERE TRACK_ID = 2004 AND SOURCE_NM = 'Last Train Home (demo)'");
        assertEquals(label, CmTestSupport.value("SELECT CP_ID FROM CM_SOURCE_TB WHERE SOURCE_ID = ?", id));
        // The source is deleted afterwards, so the seeded track keeps its three sources.
        user.post("/content/source/Delete", "sourceID", id);   // the seeded track keeps its three sources
        assertNull(status(id));

        r = user.get("/content/mod/MultiView?sourceType=M&artistID=501&albumID=1001&trackID=2001&sourceID=3011");
        // The form is posted exactly as the page opens, with no changes.
        r = user.multipart("/content/mod/MultiModify", formOf(r.body(), "mod/MultiModify"));
        assertTrue(r.body(), r.body().contains("Mod source multiple modify is completed."));
        // The seeded source's original path must survive the unchanged multi modify.
        assertEquals("/ftp/copied/CDBaby/880000000001", CmTestSupport.value("SELECT ORG_SRC_PATH FROM CM_SOURCE_TB WHERE SOURCE_ID = 3011"));
    }

    @Test
    public void theMetaSearchByASeededTrackTitleListsItsSources() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        HttpResponse<String> r = user.post("/content/source/MetaSearch", "sourceType", "M", "grpCd", "", "cpID", "", "sub_cmd", "LIST",
                "artist_search_type", "A1", "artist_search_keyword", "", "album_search_type", "B1", "album_search_keyword", "",
                "track_search_type", "C1", "track_search_keyword", "Last Train Home", "page_number", "", "block_size", "", "page_size", "");
        assertTrue(r.body(), r.body().contains("<td>2004</td>") && r.body().contains("<td>3004</td>"));
    }

    @Test
    public void theMetaSearchWithNoFilterListsTracks() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        HttpResponse<String> r = user.post("/content/source/MetaSearch", "sourceType", "M", "grpCd", "", "cpID", "", "sub_cmd", "LIST",
                "artist_search_type", "", "artist_search_keyword", "", "album_search_type", "", "album_search_keyword", "",
                "track_search_type", "", "track_search_keyword", "", "page_number", "", "block_size", "100", "page_size", "");
        assertTrue(r.body(), r.body().contains("<td>2004</td>"));
    }
}
