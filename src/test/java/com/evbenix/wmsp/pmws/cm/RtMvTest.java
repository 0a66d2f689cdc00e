/*
 * Registers, views, plays and modifies ring-tone and music-video sources over HTTP. Each test
 * builds on a mod source that SourceTest.modSource makes for a new album and track. register()
 * builds the shared multipart form, chooses the rt or mv pages by kind and reads the new source id
 * back. The tests then check the kind-specific tables CM_RT_SOURCE_TB and CM_MV_SOURCE_TB.
 */
package com.evbenix.wmsp.pmws.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.http.HttpResponse;

import org.junit.Test;

public class RtMvTest {

    /**
     * Kind "B" posts to the rt pages and any other kind to the mv pages. The codec names the two
     * upload fields, codec + "File" and codec + "Pre", and both get the same audio file. The
     * source type and status pairs come from the page through pageFields, and extra name/value
     * pairs are appended at the end.
     */
    static String register(CmTestSupport.Client user, String kind, String codec, String trackID, String albumID, String... extra) throws Exception {
        String file = SourceTest.audio().getPath();
        String[] page = SourceTest.pageFields(user, "/content/" + ("B".equals(kind) ? "rt" : "mv") + "/Register");
        String[] base = {"sourceNm", kind + " source", page[0], page[1], page[2], page[3], "albumID", albumID,
                "trackID", trackID, "artistID", "0", "artistNm", "Artist", "albumNm", "Album", "trackNm", "Track", "startDt", "20240101",
                "endDt", "20991231", "cpID", "0", "codecType", codec, "codecTypeIndex", "0", codec + "File", "@" + file, codec + "Pre", "@" + file};
        // Concatenates base and extra into one array of alternating names and values.
        String[] form = new String[base.length + extra.length];
        System.arraycopy(base, 0, form, 0, base.length);
        System.arraycopy(extra, 0, form, base.length, extra.length);
        HttpResponse<String> r = user.multipart("/content/" + ("B".equals(kind) ? "rt" : "mv") + "/Register", form);
        assertEquals(r.body(), 200, r.statusCode());
        // MAX picks the newest source of this track and codec.
        String id = CmTestSupport.value("SELECT MAX(SOURCE_ID) FROM CM_SOURCE_TB WHERE TRACK_ID = ? AND CODEC_TYPE_CD = ?", trackID, codec);
        assertNotNull(r.body(), id);
        return id;
    }

    @Test
    public void ringToneRegisterViewListenModify() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        // modSource returns {albumID, trackID, sourceID}, so register gets s[1] as the track and
        // s[0] as the album.
        String[] s = SourceTest.modSource(user, "8800000000127", "KRC000000061");
        String id = register(user, "B", "CTB00001", s[1], s[0], "catCd", "RC000001");
        assertEquals("RC000001", CmTestSupport.value("SELECT CAT_CD FROM CM_RT_SOURCE_TB WHERE SOURCE_ID = ?", id));
        String path = CmTestSupport.value("SELECT SOURCE_PATH FROM CM_SOURCE_TB WHERE SOURCE_ID = ?", id);
        System.out.println("RT PATH " + path);

        HttpResponse<String> r = user.get("/content/rt/View?sourceID=" + id + "&sourceType=B");
        assertTrue(r.body(), r.body().contains("RC000001"));
        r = user.get("/content/rt/Listen?sourceID=" + id);
        assertEquals(r.body(), 200, r.statusCode());
        r = user.get("/content/rt/MultiView?sourceType=B&artistID=0&trackID=" + s[1] + "&albumID=" + s[0] + "&sourceID=" + id);
        // Keeps only the text between id="rt_data_arr" and the next </table>, so the category code
        // must appear in that table and not elsewhere on the page.
        assertTrue(r.body(), r.body().replaceAll("(?s).*id=\"rt_data_arr\"(.*?)</table>.*", "$1").contains("RC000001"));   // the RT's row

        // The stored source path is posted back unchanged, and only the category changes, to
        // RC000002.
        r = user.multipart("/content/rt/Modify", "sourceID", id, "sourceNm", "Bell", "sourceTypeFlg", "B", "statusCd", "LC000010", "albumID", s[0],
                "trackID", s[1], "codecTypeCd", "CTB00001", "sourcePath", path, "startDt", "20240101", "endDt", "20991231", "cpID", "0", "catCd", "RC000002");
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("RC000002", CmTestSupport.value("SELECT CAT_CD FROM CM_RT_SOURCE_TB WHERE SOURCE_ID = ?", id));

        // The multi modify sets the category back to RC000001 through the codec-row fields.
        r = user.multipart("/content/rt/MultiModify", "sourceNm", "Bell", "sourceTypeFlg", "B", "statusCd", "LC000010", "albumID", s[0],
                "trackID", s[1], "artistID", "0", "startDt", "20240101", "endDt", "20991231", "cpID", "0",
                "sourceID", id, "catCd", "RC000001", "codecType", "CTB00001", "codecTypeIndex", "0");
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("RC000001", CmTestSupport.value("SELECT CAT_CD FROM CM_RT_SOURCE_TB WHERE SOURCE_ID = ?", id));
    }

    @Test
    public void theMusicVideoRegisterFormListsItsFileExtensionsAndCodecs() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        String body = user.get("/content/mv/Register").body();
        assertTrue(body, body.contains("id=\"file_ext_list\"") && body.contains("id=\"codec_type_list\""));
        // The codec code must appear inside the codec_type_list table, not just anywhere on the
        // page.
        assertTrue(body, body.replaceAll("(?s).*id=\"codec_type_list\"(.*?)</table>.*", "$1").contains("CTV00001"));
    }

    @Test
    public void musicVideoRegisterViewListenModify() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        String[] s = SourceTest.modSource(user, "8800000000134", "KRC000000071");
        String id = register(user, "V", "CTV00001", s[1], s[0], "catCd", "RC000003", "directorNm", "Director", "studioNm", "Studio",
                "issueDt", "20240101", "staff", "Staff", "review", "Review");
        assertEquals("Director", CmTestSupport.value("SELECT DIRECTOR_NM FROM CM_MV_SOURCE_TB WHERE SOURCE_ID = ?", id));
        // The type flag and status are joined so one comparison checks both.
        assertEquals("V/LC000010", CmTestSupport.value("SELECT SOURCE_TYPE_FLG || '/' || STATUS_CD FROM CM_SOURCE_TB WHERE SOURCE_ID = ?", id));

        HttpResponse<String> r = user.get("/content/mv/View?sourceID=" + id + "&sourceType=V");
        assertTrue(r.body(), r.body().contains("Director"));
        r = user.get("/content/mv/Listen?sourceID=" + id);
        assertEquals(r.body(), 200, r.statusCode());

        String path = CmTestSupport.value("SELECT SOURCE_PATH FROM CM_SOURCE_TB WHERE SOURCE_ID = ?", id);
        // This modify also uploads a new cover image, and the director change is the field checked
        // afterwards.
        r = user.multipart("/content/mv/Modify", "sourceID", id, "sourceNm", "Clip", "sourceTypeFlg", "V", "statusCd", "LC000010", "albumID", s[0],
                "trackID", s[1], "codecTypeCd", "CTV00001", "sourcePath", path, "startDt", "20240101", "endDt", "20991231", "cpID", "0",
                "catCd", "RC000003", "directorNm", "Other Director", "studioNm", "Studio", "issueDt", "20240101", "imagePath", "@" + AlbumTest.cover().getPath());
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("Other Director", CmTestSupport.value("SELECT DIRECTOR_NM FROM CM_MV_SOURCE_TB WHERE SOURCE_ID = ?", id));
    }
}
