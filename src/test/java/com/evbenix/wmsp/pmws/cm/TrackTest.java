/*
 * Tests the track pages of the content service over HTTP through a CmTestSupport client, then
 * checks the results against database values read back with CmTestSupport.value. Tracks are added
 * through rows, which flattens value arrays into the name and value pairs of the multi track form,
 * and registerTwo, which puts two checked tracks on an album made with the AlbumTest helpers. Each
 * test builds its own client, and the first test runs register, view, modify, search, multi view,
 * multi modify and delete in a fixed order, where later steps use track IDs looked up after
 * earlier ones.
 */
package com.evbenix.wmsp.pmws.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.http.HttpResponse;

import org.junit.Test;

public class TrackTest {

    /**
     * Each value array passed to rows must follow this order of 20 field names, since value i is
     * posted under name ROW[i].
     */
    static final String[] ROW = {"trackTitle", "trackOtherTitle", "trackOrder", "trackKeywd", "trackVersion", "trackArtistID", "trackArtistNm", "isrc", "playTime",
                "gnrCd", "subGnrCd", "catCd", "pline", "cline", "adultFlg", "hitTrackFlg", "albumID", "diskNo", "expireDt", "albumTitle"};

    /** The multi track form: rows of ROW values (with trackID first when given), then the checked rows. */
    static String[] rows(String[][] values, String... checked) {
        java.util.List<String> form = new java.util.ArrayList<String>();
        for (String[] v : values) {
            // A row of 21 values gets off 1, so its first value is posted as trackID and the rest
            // shift one place; a row of exactly 20 values gets off 0 and posts no trackID.
            int off = v.length - ROW.length;
            if (off == 1) { form.add("trackID"); form.add(v[0]); }
            for (int i = 0; i < ROW.length; i++) { form.add(ROW[i]); form.add(v[off + i]); }
        }
        // The checked entries name rows by position, so "0" and "1" select the first and second
        // rows; they are appended once, after every row.
        for (String c : checked) { form.add("track_check"); form.add(c); }
        // The result alternates name and value, the pair order that post takes.
        return form.toArray(new String[0]);
    }

    /** Two tracks of the album, row 0 and 1 of the multi register form, both checked. */
    static void registerTwo(CmTestSupport.Client user, String albumID, String artistID, String isrc1, String isrc2) throws Exception {
        String[][] values = {
            {"Morning", "", "1", "", "", artistID, "Track Artist", isrc1, "03:10", "GR010000", "GR010100", "CA000001", "", "", "N", "Y", albumID, "1", "", "Track Album"},
            {"Evening", "", "2", "", "", artistID, "Track Artist", isrc2, "04:20", "GR010000", "GR010100", "CA000001", "", "", "N", "N", albumID, "1", "", "Track Album"}};
        // Both rows are checked, so both tracks are registered; the body is the failure message if
        // the status is not 200.
        HttpResponse<String> r = user.post("/content/track/Register", rows(values, "0", "1"));
        assertEquals(r.body(), 200, r.statusCode());
    }

    @Test
    public void registerViewSearchModifyMultiAndDelete() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        String artistID = AlbumTest.artist(user, "Track Artist");
        String albumID = AlbumTest.register(user, "Track Album", "8800000000042", artistID);

        HttpResponse<String> r = user.get("/content/track/MultiRegisterForm?albumID=" + albumID);
        // The multi register page must carry disk_data_arr and post to the Register action that
        // registerTwo uses.
        assertTrue(r.body(), r.body().contains("disk_data_arr") && r.body().contains("action=\"/content/track/Register\""));
        registerTwo(user, albumID, artistID, "KRC000000001", "KRC000000002");
        // Track IDs are not known in advance, so each track is found by its unique ISRC.
        String morning = CmTestSupport.value("SELECT TRACK_ID FROM CM_TRACK_TB WHERE ISRC = 'KRC000000001'");
        assertNotNull(morning);
        // The track's artist is stored in the separate track artist table, keyed by the new track
        // ID.
        assertEquals(artistID, CmTestSupport.value("SELECT ARTIST_ID FROM CM_TRACK_ARTIST_TB WHERE TRACK_ID = ?", morning));

        r = user.get("/content/track/View?trackID=" + morning);
        assertTrue(r.body(), r.body().contains("Morning") && r.body().contains("KRC000000001"));
        // the view page's modify form opens with the stored track: posted as it opens with a new title, it keeps the rest
        String kept = "SELECT ISRC || '|' || PLAY_TIME || '|' || GNR_CD || '|' || SUB_GNR_CD || '|' || CAT_CD || '|' || DISK_NO FROM CM_TRACK_TB WHERE TRACK_ID = ?";
        String stored = CmTestSupport.value(kept, morning);
        r = user.post("/content/track/Modify", SourceTest.formOf(r.body(), "track/Modify", "trackTitle", "Morning Light"));
        assertEquals("Morning Light", CmTestSupport.value("SELECT TRACK_TITLE FROM CM_TRACK_TB WHERE TRACK_ID = ?", morning));
        // The six columns are joined into one string, so a change to any of them fails this
        // comparison.
        assertEquals(stored, CmTestSupport.value(kept, morning));
        r = user.get("/content/track/Search?search_type=1&search_keyword=even");
        // Only Evening matches "even", and the absence of Morning's ISRC shows that Morning Light
        // is not listed.
        assertTrue(r.body(), r.body().contains("Evening") && !r.body().contains("KRC000000001"));
        // one row a page, newest first: page 2 holds the second track found (Morning Light), not the first again
        r = user.get("/content/track/Search?search_type=1&search_keyword=ning&page_number=2&block_size=1");
        // "ning" matches both Morning Light and Evening, so with one row a page, page 1 holds
        // Evening and page 2 holds Morning Light.
        assertTrue(r.body(), r.body().contains("<td>Morning Light</td>") && !r.body().contains("<td>Evening</td>"));
        r = user.get("/content/track/MultiView?albumID=" + albumID + "&trackID=" + morning + "&diskNo=1&trackOrder=1");
        assertTrue(r.body(), r.body().contains("Morning") && r.body().contains("Evening"));

        // A Modify post built by hand, with fields named directly instead of read from the view
        // page.
        r = user.post("/content/track/Modify", "trackID", morning, "trackTitle", "Early Morning", "trackOrder", "1", "trackArtistID", artistID,
                "trackArtistNm", "Track Artist", "isrc", "KRC000000001", "gnrCd", "GR010000", "albumID", albumID, "diskNo", "1",
                "albumOnlyFlg", "N", "hitTrackFlg", "Y", "adultFlg", "N", "expireDt", "", "albumTitle", "Track Album");
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("Early Morning", CmTestSupport.value("SELECT TRACK_TITLE FROM CM_TRACK_TB WHERE TRACK_ID = ?", morning));

        String evening = CmTestSupport.value("SELECT TRACK_ID FROM CM_TRACK_TB WHERE ISRC = 'KRC000000002'");
        // Both rows carry their trackID first, but only row "1" is checked, so only Evening is
        // changed to Late Evening.
        r = user.post("/content/track/MultiModify", rows(new String[][] {
            {morning, "Early Morning", "", "1", "", "", artistID, "Track Artist", "KRC000000001", "03:10", "GR010000", "GR010100", "CA000001", "", "", "N", "Y", albumID, "1", "", "Track Album"},
            {evening, "Late Evening", "", "2", "", "", artistID, "Track Artist", "KRC000000002", "04:20", "GR010000", "GR010100", "CA000001", "", "", "N", "N", albumID, "1", "", "Track Album"}}, "1"));
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("Late Evening", CmTestSupport.value("SELECT TRACK_TITLE FROM CM_TRACK_TB WHERE TRACK_ID = ?", evening));

        r = user.post("/content/track/Delete", "trackID", morning);
        assertEquals(r.body(), 200, r.statusCode());
        // After deletion the lookup by ID finds no row and returns null.
        assertNull(CmTestSupport.value("SELECT TRACK_ID FROM CM_TRACK_TB WHERE TRACK_ID = ?", morning));
    }

    @Test
    public void searchExcelRangeHoldsTheRowsOfItsPages() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        // Twenty rows titled Paged Track are inserted directly, bypassing the register pages.
        AlbumTest.twenty("INSERT INTO CM_TRACK_TB (TRACK_ID, TRACK_TITLE) VALUES (CM_TRACK_SQ.NEXTVAL, ?)", "Paged Track");
        HttpResponse<String> r = user.get("/content/track/Search?search_type=1&search_keyword=paged+track&block_size=5&excel_flag=true&excelStartPage=2&excelEndPage=3");
        // With five rows a page and newest first, page 1 holds the labels 20 to 16, page 2 holds
        // 15 to 11 and page 3 holds 10 to 06, so the export of pages 2 to 3 lists these ten.
        assertEquals("15 14 13 12 11 10 09 08 07 06", AlbumTest.listed(r, "Paged Track"));
    }

    @Test
    public void advancedSearchWithOnlyAnArtistOrAlbumNameListsAndExportsThatNamesTracks() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        // the seeded tracks: Last Train Home by Mira Stone on Night Trains, Harbour Lights by The Lanterns on Blue Harbour
        for (String excel : new String[] {"false", "true"}) {
            String body = user.get("/content/track/AdvancedSearch?sub_cmd=LIST&artistName=mira&excel_flag=" + excel).body();
            // Searching by the artist name alone must list only that artist's track.
            assertTrue(body, body.contains("<td>Last Train Home</td>") && !body.contains("<td>Harbour Lights</td>"));
            body = user.get("/content/track/AdvancedSearch?sub_cmd=LIST&albumName=blue+harbour&excel_flag=" + excel).body();
            assertTrue(body, body.contains("<td>Harbour Lights</td>") && !body.contains("<td>Last Train Home</td>"));
        }
    }

    @Test
    public void isrcInUseIsNotUsableAndATrackWithSourcesStays() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        String artistID = AlbumTest.artist(user, "Isrc Artist");
        String albumID = AlbumTest.register(user, "Isrc Album", "8800000000059", artistID);
        registerTwo(user, albumID, artistID, "KRC000000011", "KRC000000012");
        // IsrcCheck answers false for an ISRC already held by a track and true for one no track
        // uses.
        assertTrue(user.get("/content/track/IsrcCheck?isrc=KRC000000011").body().contains(">false<"));
        assertTrue(user.get("/content/track/IsrcCheck?isrc=KRC000000099").body().contains(">true<"));

        String trackID = CmTestSupport.value("SELECT TRACK_ID FROM CM_TRACK_TB WHERE ISRC = 'KRC000000011'");
        // A source row now refers to the track, so Delete must answer fail_track_id and leave the
        // track row in place.
        CmTestSupport.update("INSERT INTO CM_SOURCE_TB (SOURCE_ID, TRACK_ID, ALBUM_ID, STATUS_CD) VALUES (CM_SOURCE_SQ.NEXTVAL, ?, ?, 'LC000010')", trackID, albumID);
        HttpResponse<String> r = user.post("/content/track/Delete", "trackID", trackID);
        assertTrue(r.body(), r.body().contains("fail_track_id"));
        assertEquals(trackID, CmTestSupport.value("SELECT TRACK_ID FROM CM_TRACK_TB WHERE TRACK_ID = ?", trackID));
    }
}
