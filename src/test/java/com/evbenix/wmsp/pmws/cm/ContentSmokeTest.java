/*
 * Smoke tests for the content screens: each test signs in, seeds its own catalogue through the
 * helpers of AlbumTest, TrackTest or SourceTest, then loads a list of pages through page. A page
 * passes when it answers 200, carries the expected title and contains one expected fragment, such
 * as a seeded name or id. The Excel variants are told apart from their list pages by titles like
 * Albums (Excel).
 */
package com.evbenix.wmsp.pmws.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.http.HttpResponse;

import org.junit.Test;

/** The searches, popups, Excel pages and forms: each answers its own page (not the message page). */
public class ContentSmokeTest {

    /**
     * The three checks run in order and each failure message starts with the uri and the body; uri
     * is taken relative to /content/.
     */
    static void page(CmTestSupport.Client user, String uri, String title, String expect) throws Exception {
        HttpResponse<String> r = user.get("/content/" + uri);
        assertEquals(uri + "\n" + r.body(), 200, r.statusCode());
        assertTrue(uri + "\n" + r.body(), r.body().contains("<title>" + title + "</title>"));
        assertTrue(uri + "\n" + r.body(), r.body().contains(expect));
    }

    @Test
    public void searchesPopupsAndExcelPagesOfTheCatalogue() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        // The ids come back as text to be put into query strings.
        String artistID = AlbumTest.artist(user, "Smoke Artist");
        String albumID = AlbumTest.register(user, "Smoke Album", "8800000000141", artistID);
        // The later checks expect tracks titled Morning and Evening; the Excel track search for
        // even finds the ISRC KRC000000082.
        TrackTest.registerTwo(user, albumID, artistID, "KRC000000081", "KRC000000082");

        // The lower-case keyword smoke finds Smoke Album, and the release date range spans 2024.
        page(user, "album/AdvancedSearch?sub_cmd=LIST&search_type=1&search_keyword=smoke&genre=GR010000&sReleaseDate=20240101&eReleaseDate=20241231", "album/AdvancedSearch", "Smoke Album");
        page(user, "album/Search?search_type=1&search_keyword=smoke&excel_flag=true", "Albums (Excel)", "Smoke Album");
        page(user, "album/AdvancedSearch?sub_cmd=LIST&search_type=1&search_keyword=smoke&excel_flag=true", "Albums (Excel)", "Smoke Album");
        page(user, "album/ArtistSearch?sub_cmd=LIST&search_type=1&search_keyword=smoke", "album/ArtistSearch", "Smoke Artist");
        // The upper-case SMOKE also finds Smoke Artist.
        page(user, "artist/AdvSearch?artistName=SMOKE&eArtistType=&startDate=&endDate=", "artist/AdvSearch", "Smoke Artist");
        page(user, "artist/ExcelDown?schOption=ARTIST_NAME&schText=SMOKE&eArtistType=", "Artists (Excel)", "Smoke Artist");
        page(user, "artist/GrpMemQuickSearch?searchOption=ARTIST_NAME&searchText=SMOKE&order=1", "artist/GrpMemQuickSearch", "Smoke Artist");
        page(user, "track/AdvancedSearch?sub_cmd=LIST&search_type=1&search_keyword=morn&albumID=" + albumID, "track/AdvancedSearch", "Morning");
        page(user, "track/Search?search_type=1&search_keyword=even&excel_flag=true", "Tracks (Excel)", "KRC000000082");
        // artist_search_type A0 searches by artist id, while the album and track parts search by
        // keyword.
        page(user, "track/AlbumArtistSearch?sub_cmd=LIST&artist_search_type=A0&artist_search_keyword=" + artistID + "&album_search_type=B1&album_search_keyword=track&track_search_type=C1&track_search_keyword=even",
                "track/AlbumArtistSearch", "Evening");
        page(user, "track/ArtistAlbumSearch?sub_cmd=LIST&artist_search_type=A1&artist_search_keyword=album&album_search_type=B0&album_search_keyword=" + albumID,
                "track/ArtistAlbumSearch", "Smoke Album");
        page(user, "track/MultiView?albumID=" + albumID + "&trackID=0&diskNo=1&trackOrder=1", "track/MultiView", "Evening");
    }

    @Test
    public void sourceSearchesAndForms() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        // The returned array holds the album id, track id and source id in that order, as the
        // mod/MultiView query below uses them.
        String[] s = SourceTest.modSource(user, "8800000000158", "KRC000000091");
        page(user, "source/AdvancedSearch?schCmd=Y&sourceType=M&trackID=" + s[1], "source/AdvancedSearch", "<td>" + s[2] + "</td>");
        page(user, "source/ExcelDown?isAdv=Y&sourceType=M&statusCode=ALL&albumName=Source+Album+8800000000158", "source/ExcelDown", "<td>" + s[2] + "</td>");
        // The Excel paging page echoes its total_page_count parameter.
        page(user, "source/ExcelPage?total_page_count=3", "source/ExcelPage", "total_page_count");
        page(user, "source/MetaSearch?sub_cmd=LIST&sourceType=M&track_search_type=C0&track_search_keyword=" + s[1], "source/MetaSearch", "Morning");
        page(user, "source/Reason?mode=AN000024", "source/Reason", "Bad audio quality");
        page(user, "mod/MultiView?sourceType=M&artistID=0&albumID=" + s[0] + "&trackID=" + s[1] + "&sourceID=" + s[2], "mod/MultiView", s[2]);
        // Each register form is checked by a field or list name it renders.
        page(user, "mod/Register", "mod/Register", "CTM00064File");
        page(user, "rt/Register", "rt/Register", "CTB00001File");
        page(user, "mv/Register", "mv/Register", "CTV00001File");
        page(user, "album/Register", "album/Register", "bp_list_arr");
        page(user, "artist/Register?isFrm=form", "artist/Register", "domesticGnrList");
    }
}
