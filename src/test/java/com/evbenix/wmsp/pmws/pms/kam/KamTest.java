package com.evbenix.wmsp.pmws.pms.kam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport;
import com.evbenix.wmsp.WebTestSupport.Browser;
import com.evbenix.wmsp.fw.WebToolKit;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.mcode.McodeServer;

/**
 * The KA label's admin pages, on the seeded demo content (source, track, album, artist 900001).
 */
public class KamTest {

    /**
     * One signed-in browser is shared by every test in the class.
     */
    private static Browser admin;

    @BeforeClass
    public static void signIn() throws Exception {
        // The web stack is started before the browser signs in.
        WebTestSupport.start();
        admin = new Browser().login();
    }

    /**
     * Returns the first column of the first row, or null when the query finds no row.
     */
    private static String query(String sql) throws Exception {
        Connection conn = WebToolKit.getConnection(new KamTest());
        try {
            Statement st = conn.createStatement();
            ResultSet rs = st.executeQuery(sql);
            String v = rs.next() ? rs.getString(1) : null;
            st.close();
            return v;
        } finally {
            conn.close();
        }
    }

    /** The fields of a page's post form, as name, value, ...: inputs, and each select's selected or first option. */
    private static String[] form(String html) {
        List<String> fields = new ArrayList<String>();
        // Matches only text or hidden inputs written as type, then name, then value. A missing
        // value becomes "".
        Matcher m = Pattern.compile("<input type=\"(?:text|hidden)\" name=\"([^\"]+)\"(?: value=\"([^\"]*)\")?").matcher(html);
        // &quot; is decoded before &amp;, so "&amp;quot;" decodes once to "&quot;" and not on to a
        // quote.
        while (m.find()) { fields.add(m.group(1)); fields.add(m.group(2) == null ? "" : m.group(2).replace("&quot;", "\"").replace("&amp;", "&")); }
        // DOTALL lets a select's options span lines. Only selects whose sole attribute is name are
        // read.
        Matcher s = Pattern.compile("<select name=\"([^\"]+)\">(.*?)</select>", Pattern.DOTALL).matcher(html);
        while (s.find()) {
            Matcher o = Pattern.compile("<option value=\"([^\"]*)\"( selected)?").matcher(s.group(2));
            String v = null;
            while (o.find()) if (v == null || o.group(2) != null) v = o.group(1);
            // A select with no options adds no field.
            if (v != null) { fields.add(s.group(1)); fields.add(v); }
        }
        return fields.toArray(new String[0]);
    }

    /**
     * Changes come in name, value pairs. An existing name gets its value replaced; otherwise the
     * pair is appended.
     */
    private static String[] set(String[] fields, String... changes) {
        List<String> out = new ArrayList<String>(java.util.Arrays.asList(fields));
        for (int c = 0; c < changes.length; c += 2) {
            int at = out.indexOf(changes[c]);
            // Only the first occurrence is checked. An even index is a name position, so a value
            // that equals the name is not overwritten.
            if (at >= 0 && at % 2 == 0) out.set(at + 1, changes[c + 1]);
            else { out.add(changes[c]); out.add(changes[c + 1]); }
        }
        return out.toArray(new String[0]);
    }

    @Test
    public void contentXmlOfAlbumTrackAndArtist() throws Exception {
        // the album comes from the SQL's own XMLElement / XMLForest, defaults filled in
        HttpResponse<String> r = admin.get("/kam/KaContent?kind=album&id=900001");
        assertEquals(200, r.statusCode());
        assertTrue(r.body(), r.body().contains("<ALBUM_ID>900001</ALBUM_ID>"));
        assertTrue(r.body(), r.body().contains("<ALBUM_NAME>Demo Album</ALBUM_NAME>"));
        assertTrue(r.body(), r.body().contains("<ALBUM_IMAGE>/image/noimage.gif</ALBUM_IMAGE>"));
        assertTrue(r.body(), r.body().contains("<ALBUM_ARTIST>Demo Artist</ALBUM_ARTIST>"));
        assertTrue(r.body(), r.body().contains("<GENRE>K-Pop</GENRE>"));
        assertTrue(r.body(), r.body().contains("<RELEASED_DATE>20260101</RELEASED_DATE>"));
        r = admin.get("/kam/KaContent?kind=track&id=900001");
        assertEquals(200, r.statusCode());
        assertTrue(r.body(), r.body().startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"));
        assertTrue(r.body(), r.body().contains("<TRACK_ID>900001</TRACK_ID>"));
        assertTrue(r.body(), r.body().contains("<ALBUM_TITLE>Demo Album</ALBUM_TITLE>"));
        r = admin.get("/kam/KaContent?kind=artist&id=900001");
        assertTrue(r.body(), r.body().contains("<ARTIST_NM>Demo Artist</ARTIST_NM>"));
        assertTrue(r.body(), r.body().contains("<GNR_NM>K-Pop</GNR_NM>"));
        assertTrue(r.body(), r.body().contains("<DEBUT_CDT>20010101</DEBUT_CDT>"));
        // no such id, or no id: 201 and no body
        r = admin.get("/kam/KaContent?kind=track&id=424242");
        assertEquals(201, r.statusCode());
        assertEquals("", r.body());
        assertEquals(201, admin.get("/kam/KaContent?kind=track").statusCode());
    }

    @Test
    public void listModifyAndStatusChange() throws Exception {
        String menu = admin.get("/config/login/LoginAfter").body();
        assertTrue(menu, menu.contains("/kam/contentList.jsp\">KA contents</a>"));
        String list = admin.get("/kam/contentList.jsp?srchKey=TRACK_NM&srchVal=demo").body();
        assertTrue(list, list.contains("Total: 1"));
        assertTrue(list, list.contains("<td>Demo Song</td><td>wma 64k</td>"));
        // searched by album, the page's search form as it reopens (its next page asked for) keeps the field searched
        list = admin.get("/kam/contentList.jsp?srchKey=ALBUM_NM&srchVal=demo+album").body();
        StringBuilder again = new StringBuilder();
        String[] f = form(list.substring(0, list.indexOf("</form>")));
        // Rebuilds the form as a query string: '?' before the first pair, '&' before the rest,
        // values URL-encoded as UTF-8.
        for (int i = 0; i < f.length; i += 2) again.append(i == 0 ? "?" : "&").append(f[i]).append('=').append(java.net.URLEncoder.encode(f[i + 1], "UTF-8"));
        list = admin.get("/kam/contentList.jsp" + again).body();
        assertTrue(list, list.contains("Total: 1"));

        String page = admin.get("/kam/modifyForm.jsp?sourceID=900001").body();
        assertTrue(page, page.contains("value=\"Demo Album\""));
        // The Korean title checks that non-ASCII text survives; minutes 04 and seconds 05 are
        // stored as 00:04:05.
        HttpResponse<String> r = admin.post("/kam/modify.jsp", set(form(page), "trackTitle", "데모 Song II", "play_min", "04", "play_sec", "05"));
        assertTrue(r.body(), r.body().contains("Success"));
        assertEquals("데모 Song II", query("SELECT TRACK_TITLE FROM CM_TRACK_TB WHERE TRACK_ID = 900001"));
        assertEquals("00:04:05", query("SELECT PLAY_TIME FROM CM_TRACK_TB WHERE TRACK_ID = 900001"));
        // Changing the track title must also rename its source.
        assertEquals("데모 Song II", query("SELECT SOURCE_NM FROM CM_SOURCE_TB WHERE SOURCE_ID = 900001"));
        // The price code comes from the form's selected option and must stay KAS1000.
        assertEquals("KAS1000", query("SELECT TRACK_PRICE_CD FROM CM_TRACK_TB WHERE TRACK_ID = 900001"));

        String logged = "SELECT COUNT(*) FROM CM_ACTION_LOG_TB WHERE SOURCE_ID = 900001 AND ACT_CD = 'AN000025'";
        // The log count is compared before and after, since other tests may already have logged
        // the same code.
        int before = Integer.parseInt(query(logged));
        r = admin.post("/kam/statusChange.jsp", "sourceID", "900001", "statusCD", "LC000050");
        assertTrue(r.body(), r.body().contains("Success"));
        assertEquals("LC000050", query("SELECT STATUS_CD FROM CM_SOURCE_TB WHERE SOURCE_ID = 900001"));
        assertEquals(before + 1, Integer.parseInt(query(logged)));
        // The status is set back to LC000030 because the other tests read the same seeded content.
        admin.post("/kam/statusChange.jsp", "sourceID", "900001", "statusCD", "LC000030");
    }

    @Test
    public void registerANewTrackOfANewAlbum() throws Exception {
        McodeServer.start();
        File nas = new File("target/data/nas/data/KAMmusic");
        new File(nas, "Audio_ori").mkdirs();
        new File(nas, "CoverArt_ori").mkdirs();
        // 4321 bytes here must come back as SOURCE_FILE_SIZE 4321.
        Files.write(new File(nas, "Audio_ori/ka1.wma").toPath(), new byte[4321]);
        Files.write(new File(nas, "Audio_ori/ka1.3g2").toPath(), new byte[99]);
        // A 200x200 cover is written; registration must produce the 96x96 album image checked
        // below.
        ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "jpg", new File(nas, "CoverArt_ori/ka1.jpg"));

        String page = admin.get("/kam/registerForm.jsp?artistKw=demo").body();
        assertTrue(page, page.contains("<td>900001</td><td>Demo Artist</td>"));
        // An option value holds code and price as "KAS1000;1,000.00". The stub's CONTENT_PRICE is
        // compared as 1000 once "," and ".00" are removed.
        assertTrue(page, page.contains("<option value=\"KAS1000;1,000.00\">"));
        // the KA genres
        assertTrue(page, page.contains("<td>GR700000</td><td>KA Pop</td>"));
        // Play time 3 and 7 must be stored as 00:03:07; the release date is posted as "12 Dec,
        // 2026".
        String[] fields = set(form(page), "artistID", "900001", "artistName", "Demo Artist", "albumTitle", "KA First", "upc", "8800000000017",
                "releaseDate", "12 Dec, 2026", "albumgenre", "GR100000", "totalDiskCount", "1", "diskNum", "1", "diskTrackCount", "1",
                "albumImage", "ka1.jpg", "trackTitle", "KA One", "trackOrder", "1", "diskNo", "1", "isrc", "KRA000000001",
                "play_min", "3", "play_sec", "7", "trackgenre", "GR100000", "isDownload", "Y", "expireDt", "",
                "musiccode", "MC0001", "fullcont", "ka1.wma", "precont", "ka1.3g2");
        HttpResponse<String> r = admin.post("/kam/register.jsp", fields);
        assertTrue(r.body(), r.body().contains("success"));

        String sourceID = query("SELECT SOURCE_ID FROM CM_SOURCE_TB WHERE TRACK_NM = 'KA One'");
        assertEquals("4321", query("SELECT SOURCE_FILE_SIZE FROM CM_SOURCE_TB WHERE SOURCE_ID = " + sourceID));
        assertEquals("00:03:07", query("SELECT PLAY_TIME FROM CM_TRACK_TB WHERE TRACK_TITLE = 'KA One'"));
        assertEquals("1", query("SELECT COUNT(*) FROM PM_PROD_SNG_TB P, CM_SOURCE_TB S WHERE P.TRACK_ID = S.TRACK_ID AND S.SOURCE_ID = " + sourceID));
        // SOURCE_PATH is relative to target/data/nas, where the audio file must now exist.
        assertTrue(new File("target/data/nas" + query("SELECT SOURCE_PATH FROM CM_SOURCE_TB WHERE SOURCE_ID = " + sourceID)).isFile());
        String albumID = query("SELECT ALBUM_ID FROM CM_ALBUM_TB WHERE UPC = '8800000000017'");
        assertTrue(new File("target/data/nas/ftp/image/album/96x96/" + albumID + ".jpg").isFile());
        // The stub's latest registration carries the new source id as SUB_CODE.
        assertEquals(sourceID, McodeServer.REGISTRATIONS.get(McodeServer.REGISTRATIONS.size() - 1).get("SUB_CODE"));
        assertEquals("1000", McodeServer.REGISTRATIONS.get(McodeServer.REGISTRATIONS.size() - 1).get("CONTENT_PRICE").replace(",", "").replace(".00", ""));

        // the track is sold as a KA single product
        String products = admin.get("/kam/productSearch.jsp?srchSelect=PROD_NM&srchTxt=KA+One").body();
        assertTrue(products, products.contains("<h3>totalCount</h3><span class=\"value\">1</span>"));
        assertTrue(products, products.contains("KA One"));

        // the same UPC again is refused, and nothing is written
        r = admin.post("/kam/register.jsp", set(fields, "trackTitle", "KA Two"));
        assertTrue(r.body(), r.body().contains("Duplicated UPC."));
        assertEquals("0", query("SELECT COUNT(*) FROM CM_TRACK_TB WHERE TRACK_TITLE = 'KA Two'"));
    }

    @Test
    public void pagesNeedASignedInUser() throws Exception {
        // A fresh browser has not signed in, so both the page and the status change must answer
        // 403.
        assertEquals(403, new Browser().get("/kam/contentList.jsp").statusCode());
        assertEquals(403, new Browser().post("/kam/statusChange.jsp", "sourceID", "900001", "statusCD", "LC000060").statusCode());
    }
}
