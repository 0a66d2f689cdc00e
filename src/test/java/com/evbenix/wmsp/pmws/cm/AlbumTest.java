/*
 * Drives the album pages of the content web app over HTTP through CmTestSupport.Client and checks
 * the results in the database with CmTestSupport.value. Its static helpers build fixtures that
 * other test classes reuse: a JPEG cover, an artist made through quick register, a registered
 * album, twenty titled rows, and a reader for the row numbers a listing shows. The tests cover
 * paging and Excel page ranges, the register, view, search, modify and delete path, the advanced
 * search by artist or track name, and the UPC check.
 */
package com.evbenix.wmsp.pmws.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.http.HttpResponse;

import javax.imageio.ImageIO;

import org.junit.Test;

public class AlbumTest {

    /**
     * Writes a 200 by 200 all-black RGB JPEG, overwriting the previous one on each call, so any
     * form can upload a real image.
     */
    static File cover() throws Exception {
        File f = new File("target/data/test/cover.jpg");
        f.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f;
    }

    /** An artist made through the quick register; returns its id. */
    static String artist(CmTestSupport.Client user, String name) throws Exception {
        HttpResponse<String> r = user.post("/content/artist/QuickRegister", "artistName", name);
        assertEquals(r.body(), 200, r.statusCode());
        // The id is read back from the table. MAX picks the newest artist when an earlier test
        // already registered the same name.
        String id = CmTestSupport.value("SELECT MAX(ARTIST_ID) FROM CM_ARTIST_TB WHERE ARTIST_NM = ?", name);
        assertNotNull(r.body(), id);
        return id;
    }

    /** An album registered through the register page's form as it opens, filled in; returns its id. */
    static String register(CmTestSupport.Client user, String title, String upc, String artistID) throws Exception {
        // formOf keeps the text and hidden fields of the register form as the page opens and
        // replaces the values of the named ones with those given here.
        java.util.List<String> form = new java.util.ArrayList<String>(java.util.Arrays.asList(SourceTest.formOf(user.get("/content/album/Register").body(),
                "album/Register", "albumTitle", title, "albumType", "AT000001",
                "albumArtistID", artistID, "albumArtistName", "Album Artist", "totalDiskCount", "1", "totalTrackCount", "2",
                "genre", "GR010000", "subGenre", "GR010100", "category", "CA000001", "labelID", "0", "upc", upc,
                "releaseDate", "20240115", "adultLevel", "N", "reviewStr", "A review",
                "diskNum", "1", "diskTrackCount", "2", "albumArtist", artistID)));
        // formOf collects no file inputs, so the cover is appended afterwards, with the @ prefix
        // the uploads in these tests use.
        form.addAll(java.util.Arrays.asList("imagePath", "@" + cover().getPath()));
        HttpResponse<String> r = user.multipart("/content/album/Register", form.toArray(new String[0]));
        assertEquals(r.body(), 200, r.statusCode());
        // Each caller passes its own UPC, so this lookup finds only the album just registered.
        String id = CmTestSupport.value("SELECT ALBUM_ID FROM CM_ALBUM_TB WHERE UPC = ?", upc);
        assertNotNull(r.body(), id);
        return id;
    }

    /** Twenty rows made by insert (which binds the title), titled name 01 to name 20 in that order. */
    static void twenty(String insert, String name) throws Exception {
        // %02d keeps two digits, so i = 7 gives "Paged Album 07", which matches the two-digit
        // group that listed() reads.
        for (int i = 1; i <= 20; i++) CmTestSupport.update(insert, String.format("%s %02d", name, i));
    }

    /** The numbers of the name's rows a page lists, in its order ("20 19 ..."). */
    static String listed(HttpResponse<String> r, String name) {
        StringBuilder s = new StringBuilder();
        // The name goes into the pattern unescaped, so it must contain no regex metacharacters.
        // Only cells whose whole text is the name, a space and two digits are counted.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<td>" + name + " (\\d\\d)</td>").matcher(r.body());
        while (m.find()) s.append(s.length() > 0 ? " " : "").append(m.group(1));
        return s.toString();
    }

    @Test
    public void searchPagesAndExcelRangeListEachAlbumOnce() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        // The sequence gives each later insert a larger id, so the row numbered 20 is the newest.
        twenty("INSERT INTO CM_ALBUM_TB (ALBUM_ID, ALBUM_TITLE) VALUES (CM_ALBUM_SQ.NEXTVAL, ?)", "Paged Album");
        // The lower-case keyword must match the capitalised titles. block_size=5 is the
        // five-a-page size the expectations below use.
        String search = "/content/album/Search?search_type=1&search_keyword=paged+album&block_size=5";
        // five a page, newest first
        assertEquals("20 19 18 17 16", listed(user.get(search + "&page_number=1"), "Paged Album"));
        assertEquals("15 14 13 12 11", listed(user.get(search + "&page_number=2"), "Paged Album"));
        assertEquals("10 09 08 07 06", listed(user.get(search + "&page_number=3"), "Paged Album"));
        // the Excel of pages 2 to 3 holds the rows of those pages
        assertEquals("15 14 13 12 11 10 09 08 07 06", listed(user.get(search + "&excel_flag=true&excelStartPage=2&excelEndPage=3"), "Paged Album"));
    }

    @Test
    public void registerViewSearchModifyDelete() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        String artistID = artist(user, "Album Test Artist");
        String albumID = register(user, "First Light", "8800000000011", artistID);

        // The form sent totalTrackCount 2 for disk 1, so the disk row must carry it.
        assertEquals("2", CmTestSupport.value("SELECT TOT_TRACK_CNT FROM CM_DISK_TB WHERE ALBUM_ID = ? AND DISK_NO = 1", albumID));
        assertEquals(artistID, CmTestSupport.value("SELECT ARTIST_ID FROM CM_ALBUM_ARTIST_TB WHERE ALBUM_ID = ?", albumID));
        String img = CmTestSupport.value("SELECT IMG_PATH FROM CM_ALBUM_TB WHERE ALBUM_ID = ?", albumID);
        assertNotNull(img);
        // Both image paths are relative to CmTestSupport.NAS, and the uploaded cover and its
        // second image must both exist as files there.
        assertTrue(img, new File(CmTestSupport.NAS, img).isFile());
        String thumb = CmTestSupport.value("SELECT IMG_PATH1 FROM CM_ALBUM_TB WHERE ALBUM_ID = ?", albumID);
        assertTrue(thumb, new File(CmTestSupport.NAS, thumb).isFile());

        HttpResponse<String> r = user.get("/content/album/View?albumID=" + albumID);
        assertTrue(r.body(), r.body().contains("First Light") && r.body().contains("8800000000011"));

        r = user.get("/content/album/Search?search_type=1&search_keyword=first");
        assertTrue(r.body(), r.body().contains("First Light"));

        // the view page's modify form opens with the stored album: posted as it opens with a new title, it keeps the rest
        String kept = "SELECT GNR_CD || '|' || UPC || '|' || RELEASE_DT || '|' || IMG_PATH || '|' || IMG_PATH1 || '|' || (SELECT TOT_TRACK_CNT FROM CM_DISK_TB D WHERE D.ALBUM_ID = A.ALBUM_ID)"
                + " || '|' || (SELECT ARTIST_ID FROM CM_ALBUM_ARTIST_TB R WHERE R.ALBUM_ID = A.ALBUM_ID) FROM CM_ALBUM_TB A WHERE ALBUM_ID = ?";
        String stored = CmTestSupport.value(kept, albumID);
        r = user.multipart("/content/album/Modify", SourceTest.formOf(user.get("/content/album/View?albumID=" + albumID).body(), "album/Modify", "albumTitle", "First Light (Deluxe)"));
        assertEquals("First Light (Deluxe)", CmTestSupport.value("SELECT ALBUM_TITLE FROM CM_ALBUM_TB WHERE ALBUM_ID = ?", albumID));
        assertEquals(stored, CmTestSupport.value(kept, albumID));
        // so does a catalogue album of the seed (it has its disk and artist rows)
        user.multipart("/content/album/Modify", SourceTest.formOf(user.get("/content/album/View?albumID=1001").body(), "album/Modify"));
        // The three-table join gives a row only while the album's disk and artist rows still
        // exist, so a modify that dropped either one would make this value null.
        assertEquals("admin|1|3|501", CmTestSupport.value("SELECT MOD_USR_ID || '|' || D.DISK_NO || '|' || D.TOT_TRACK_CNT || '|' || R.ARTIST_ID FROM CM_ALBUM_TB A, CM_DISK_TB D, CM_ALBUM_ARTIST_TB R WHERE A.ALBUM_ID = 1001 AND D.ALBUM_ID = A.ALBUM_ID AND R.ALBUM_ID = A.ALBUM_ID"));

        // This is a full hand-built form with a new cover, instead of the page's form.
        r = user.multipart("/content/album/Modify", "albumID", albumID, "albumTitle", "First Light (Remastered)", "albumType", "AT000001",
                "albumArtistID", artistID, "albumArtistName", "Album Artist", "totalDiskCount", "1", "totalTrackCount", "2",
                "genre", "GR010000", "subGenre", "GR010100", "category", "CA000001", "labelID", "0", "upc", "8800000000011",
                "releaseDate", "20240115", "diskNum", "1", "diskTrackCount", "2", "albumArtist", artistID, "imagePath", "@" + cover().getPath());
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("First Light (Remastered)", CmTestSupport.value("SELECT ALBUM_TITLE FROM CM_ALBUM_TB WHERE ALBUM_ID = ?", albumID));

        r = user.post("/content/album/Delete", "albumID", albumID);
        assertEquals(r.body(), 200, r.statusCode());
        // value returns null when the query finds no row, which is how the delete is confirmed.
        assertNull(CmTestSupport.value("SELECT ALBUM_ID FROM CM_ALBUM_TB WHERE ALBUM_ID = ?", albumID));
    }

    @Test
    public void advancedSearchWithOnlyAnArtistOrTrackNameListsAndExportsThatNamesAlbums() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        // the seeded albums: Night Trains by Mira Stone (Last Train Home), Blue Harbour by The Lanterns (Salt Wind)
        for (String excel : new String[] {"false", "true"}) {
            String body = user.get("/content/album/AdvancedSearch?sub_cmd=LIST&artistName=mira&excel_flag=" + excel).body();
            assertTrue(body, body.contains("<td>Night Trains</td>") && !body.contains("<td>Blue Harbour</td>"));
            body = user.get("/content/album/AdvancedSearch?sub_cmd=LIST&trackName=salt+wind&excel_flag=" + excel).body();
            assertTrue(body, body.contains("<td>Blue Harbour</td>") && !body.contains("<td>Night Trains</td>"));
        }
    }

    @Test
    public void upcInUseIsNotUsable() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        register(user, "Upc Album", "8800000000028", artist(user, "Upc Artist"));
        // The UPC check answers with true or false as element text: a UPC already in use gives
        // false, and an unused one gives true.
        String used = user.get("/content/album/UpcCheck?upc=8800000000028").body();
        String free = user.get("/content/album/UpcCheck?upc=8800000000099").body();
        assertTrue(used, used.contains(">false<"));
        assertTrue(free, free.contains(">true<"));
    }
}
