/*
 * Covers the artist pages over HTTP. These are registering a group with a member and a biography,
 * viewing, searching, modifying, the gender-filtered advanced search and the Excel export. They
 * also include the Excel search query run straight against the database, and merging and deleting
 * artists. Artists and albums come from AlbumTest's helpers, and results are read back with
 * CmTestSupport.value.
 */
package com.evbenix.wmsp.pmws.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.http.HttpResponse;

import org.junit.Test;

public class ArtistTest {

    @Test
    public void registerGroupWithMembersAndBiographyThenViewSearchModify() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        String member = AlbumTest.artist(user, "Member One");

        // The member travels in the query string as memID1, memName1 and memOrder1, matching
        // memCount 1, while the other fields go in the multipart body.
        HttpResponse<String> r = user.multipart("/content/artist/Register?memID1=" + member + "&memName1=Member%20One&memOrder1=1",
                "artistName", "The Quartet", "artistCat", "G", "artistType", "AK000001", "genre", "GR010000", "gender", "M",
                "debutDate", "20010301", "biography", "Formed in 2001", "memCount", "1", "domesticFlg", "Y");
        assertEquals(r.body(), 200, r.statusCode());
        String id = CmTestSupport.value("SELECT ARTIST_ID FROM CM_ARTIST_TB WHERE ARTIST_NM = 'The Quartet'");
        assertNotNull(r.body(), id);
        assertEquals(member, CmTestSupport.value("SELECT MEMBER_ARTIST_ID FROM CM_GRP_MEMBER_TB WHERE ARTIST_ID = ?", id));

        r = user.get("/content/artist/View?artistID=" + id);
        assertTrue(r.body(), r.body().contains("Formed in 2001") && r.body().contains("Member One"));

        // Upper-case search text must find the mixed-case name, both in the full search and in the
        // quick search.
        r = user.get("/content/artist/Search?searchOption=ARTIST_NAME&searchText=QUARTET");
        assertTrue(r.body(), r.body().contains("The Quartet"));
        r = user.get("/content/artist/QuickSearch?searchOption=ARTIST_NAME&searchText=QUARTET");
        assertTrue(r.body(), r.body().contains("The Quartet"));

        // the view page's modify form opens with the stored artist: posted as it opens with a new name, it keeps the rest
        String kept = "SELECT ARTIST_CAT_FLG || '|' || ARTIST_TYPE_CD || '|' || GNR_CD || '|' || GENDER_FLG || '|' || DEBUT_CDT || '|' || DOMESTIC_FLG FROM CM_ARTIST_TB WHERE ARTIST_ID = ?";
        String stored = CmTestSupport.value(kept, id);
        String page = user.get("/content/artist/View?artistID=" + id).body();
        // The group runs up to the closing quote, so it keeps the action's query string. The same
        // group is both the path posted to and the action formOf looks for.
        java.util.regex.Matcher action = java.util.regex.Pattern.compile("/content/(artist/Modify[^\"]*)\"").matcher(page);   // the stored members ride in its URL
        assertTrue(page, action.find());
        r = user.multipart("/content/" + action.group(1), SourceTest.formOf(page, action.group(1), "artistName", "The Quartet Band"));
        assertEquals("The Quartet Band", CmTestSupport.value("SELECT ARTIST_NM FROM CM_ARTIST_TB WHERE ARTIST_ID = ?", id));
        assertEquals(stored, CmTestSupport.value(kept, id));
        // The member link, which is sent only through that URL, must survive the modify.
        assertEquals(member, CmTestSupport.value("SELECT MEMBER_ARTIST_ID FROM CM_GRP_MEMBER_TB WHERE ARTIST_ID = ?", id));

        // memCount is 0 and no member parameters are sent; only the new name is checked
        // afterwards.
        r = user.multipart("/content/artist/Modify", "artistID", id, "artistName", "The Quintet", "artistCat", "G", "artistType", "AK000001",
                "genre", "GR010000", "gender", "M", "biography", "Formed in 2001, five since 2005", "memCount", "0");
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("The Quintet", CmTestSupport.value("SELECT ARTIST_NM FROM CM_ARTIST_TB WHERE ARTIST_ID = ?", id));
    }

    @Test
    public void advancedSearchByGenderListsOnlyThatGender() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        for (String g : new String[] {"F", "M"}) {
            HttpResponse<String> r = user.multipart("/content/artist/Register", "artistName", "Gendered " + g, "artistCat", "S",
                    "artistType", "AK000001", "genre", "GR010000", "gender", g, "memCount", "0", "domesticFlg", "Y");
            assertEquals(r.body(), 200, r.statusCode());
        }
        // A GET with gender=F must list the F artist and leave out the M one.
        HttpResponse<String> r = user.get("/content/artist/AdvSearch?artistName=gendered&gender=F");
        assertEquals(r.body(), 200, r.statusCode());
        assertTrue(r.body(), r.body().contains("Gendered F") && !r.body().contains("Gendered M"));
        // the search form posted as it opens (no gender box ticked) lists both
        r = user.post("/content/artist/AdvSearch", SourceTest.formOf(user.get("/content/artist/AdvSearch").body(), "artist/AdvSearch", "artistName", "gendered"));
        assertTrue(r.body(), r.body().contains("Gendered F") && r.body().contains("Gendered M"));
    }

    @Test
    public void excelShowsTheBiographyAsTyped() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        HttpResponse<String> r = user.multipart("/content/artist/Register", "artistName", "Biographed", "artistCat", "S",
                "artistType", "AK000001", "genre", "GR010000", "gender", "F", "biography", "Sang since 1999", "memCount", "0",
                "domesticFlg", "Y");
        assertEquals(r.body(), 200, r.statusCode());
        // The export is searched with upper-case text, and the biography must appear in a cell
        // exactly as it was typed.
        r = user.get("/content/artist/ExcelDown?schOption=ARTIST_NAME&schText=BIOGRAPHED");
        assertTrue(r.body(), r.body().contains("<td>Sang since 1999</td>"));
    }

    @Test
    public void theExcelSearchQueryWithNoArtistTypeChosenFindsTheNamedArtist() throws Exception {
        // Runs the query builder directly, without going through the web app.
        com.evbenix.wmsp.pmws.cm.meta.artist.data.ArtistSearchData data = new com.evbenix.wmsp.pmws.cm.meta.artist.data.ArtistSearchData();
        data.setArtistName("MIRA");   // no artist type ticked: the type string stays empty
        // bound as ArtistManager binds its searches: the name, each non-empty type, then rows 10 and offset 0
        java.util.List<String[]> rows = CmTestSupport.rows(com.evbenix.wmsp.pmws.cm.meta.ArtistQuery.searchArtistExcel(data), "MIRA", 10, 0);
        assertEquals(1, rows.size());
        assertEquals("Mira Stone", rows.get(0)[1]);
    }

    @Test
    public void integrationMergesArtistsIntoANewOneAndDeleteRemovesAnUnusedArtist() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        String a = AlbumTest.artist(user, "Spelling One");
        String b = AlbumTest.artist(user, "Spelling Two");
        String album = AlbumTest.register(user, "Merged Album", "8800000000035", b);

        // The artists to merge are sent as one '|'-joined list, and the optional fields are sent
        // empty.
        HttpResponse<String> r = user.post("/content/artist/Integration", "arrArtistId", a + "|" + b, "artistName", "Spelling Right",
                "artistType", "AK000001", "genre", "GR010000", "gender", "M", "nationality", "", "activeYear", "", "otherName", "",
                "birthDate", "", "debutDate", "");
        assertEquals(r.body(), 200, r.statusCode());
        String merged = CmTestSupport.value("SELECT ARTIST_ID FROM CM_ARTIST_TB WHERE ARTIST_NM = 'Spelling Right'");
        assertNotNull(r.body(), merged);
        // The IN query returns null only when neither source artist row remains.
        assertNull(CmTestSupport.value("SELECT ARTIST_ID FROM CM_ARTIST_TB WHERE ARTIST_ID IN (?, ?)", a, b));
        // The album registered under b must now point at the merged artist.
        assertEquals(merged, CmTestSupport.value("SELECT ARTIST_ID FROM CM_ALBUM_ARTIST_TB WHERE ALBUM_ID = ?", album));

        // This artist is made through quick register and is linked to no album.
        String unused = AlbumTest.artist(user, "Nobody Uses Me");
        r = user.post("/content/artist/Delete", SourceTest.formOf(user.get("/content/artist/View?artistID=" + unused).body(), "artist/Delete"));   // as the view page opens
        assertEquals(r.body(), 200, r.statusCode());
        assertNull(CmTestSupport.value("SELECT ARTIST_ID FROM CM_ARTIST_TB WHERE ARTIST_ID = ?", unused));
    }
}
