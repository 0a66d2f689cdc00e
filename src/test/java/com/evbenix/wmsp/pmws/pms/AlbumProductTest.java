/*
 * Drives the album product screens over HTTP against the running webapp and checks the rows they
 * write through PmsDb. Each test first seeds its own album, track and source with PmsDb.newAlbum,
 * and where needed its own configuration with PmsDb.copyConf, so its assertions can select rows by
 * those ids alone. Registration walks RegStd, Reg2, Reg2_1, Reg3 and RegDone in that order, and
 * each step after the search carries the same selected album and configuration ids. Search, status
 * change, detail and modify then act on the product id read back from PM_PROD_ALB_TB. Sessions
 * come from label(), signed in as the label's operator, or from Browser.login(), whose requests
 * pass usrId admin.
 */
package com.evbenix.wmsp.pmws.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport.Browser;

import java.net.http.HttpResponse;

import org.junit.Test;

/** Album products (PM_PROD_ALB_TB) through the product controller. */
public class AlbumProductTest {

    /** The label's operator, a content provider user. */
    static Browser label() throws Exception {
        Browser b = new Browser();
        HttpResponse<String> r = b.post("/config/login/Login", "usrId", "demolabel", "passwd", "label1234");
        // A successful login answers with a 302 redirect; the body is the assertion message, so a
        // failed login shows the page it got instead.
        assertEquals(r.body(), 302, r.statusCode());
        return b;
    }

    @Test
    public void registerWithTheSinglesOfEachTrack() throws Exception {
        Browser user = label();
        // Album 7802, track 8902 and source 9902 are seeded by no other test here, so the product
        // rows below can be found by ALBUM_ID and TRACK_ID alone.
        PmsDb.newAlbum(7802, "Paper Moons", 8902, "Paper Moon", 9902);
        HttpResponse<String> r = user.get("/product/album/RegStd");
        assertTrue(r.body(), r.body().contains("ALBSTDFRM"));
        // The lower-case filter "paper" must find "Paper Moons" and must leave out an album whose
        // name lacks it, so the name search matches a part of the name regardless of case.
        r = user.post("/product/album/Reg2", "selectedConfType", "102", "selectedConfTypeNM", "ALBSTDFRM", "srchSelect", "ALBUM_NM", "srchTxt", "paper", "pNum", "1", "bSize", "10");
        assertTrue(r.body(), r.body().contains("Paper Moons"));
        assertTrue(!r.body().contains("Blue Harbour"));
        r = user.post("/product/album/Reg2_1", "selectedAlbum", "7802", "selectedConfType", "102", "selectedConfID", "102");
        assertTrue(r.body(), r.body().contains("Paper Moons"));
        // Reg3 is the step that offers the bill codes; ALBP999 must be among them.
        r = user.post("/product/album/Reg3", "selectedAlbum", "7802", "selectedConfType", "102", "selectedConfID", "102");
        assertTrue(r.body(), r.body().contains("ALBP999"));
        // sngGnt Y asks RegDone to also make a single for each of the album's tracks, and the
        // result page reports how many it made under SINGLE_REGISTER_CNT.
        r = user.post("/product/album/RegDone", "selectedAlbum", "7802", "selectedConfType", "102", "selectedConfID", "102",
                "billCd", "ALB0999", "dcFlg", "N", "svcSiteCD", "SV000001", "sngGnt", "Y", "usrId", "demolabel");
        assertTrue(r.body(), r.body().contains("SINGLE_REGISTER_CNT"));

        String id = PmsDb.one("SELECT PROD_ID FROM PM_PROD_ALB_TB WHERE ALBUM_ID = 7802 AND PROD_CONF_ID = 102");
        // PRICE 9.99 comes with bill code ALB0999, STATUS_CD starts at LC000010, and CP_ID 5 is
        // the label newAlbum seeds the album under.
        assertEquals("Paper Moons|ALB0999|9.99|LC000010|5|Y",
                PmsDb.one("SELECT PROD_NM||'|'||BILL_CD||'|'||PRICE||'|'||STATUS_CD||'|'||CP_ID||'|'||SALE_FLG FROM PM_PROD_ALB_TB WHERE PROD_ID = ?", id));
        // the result row keeps the album's own product id
        assertTrue(r.body(), r.body().contains("<td>" + id + "</td>"));
        // the single of the album's track, in the label's single configuration, with its values in place
        assertEquals("Paper Moon|8902|SNG0099|0.99|Y|LC000010|5",
                PmsDb.one("SELECT PROD_NM||'|'||TRACK_ID||'|'||BILL_CD||'|'||PRICE||'|'||SALE_FLG||'|'||STATUS_CD||'|'||CP_ID FROM PM_PROD_SNG_TB WHERE TRACK_ID = 8902 AND PROD_CONF_ID = 2"));
    }

    @Test
    public void searchChangeStatusAndModifyWithDiscount() throws Exception {
        Browser user = new Browser().login();
        // Copying configuration 102 to 7902 gives this test an album configuration of its own, so
        // searches filtered by prodConfID 7902 list only its products.
        PmsDb.copyConf(102, 7902);
        PmsDb.newAlbum(7805, "Blue Lanterns", 8905, "Lantern Song", 9905);
        user.post("/product/album/RegDone", "selectedAlbum", "7805", "selectedConfType", "7902", "selectedConfID", "7902",
                "billCd", "ALB0999", "dcFlg", "N", "svcSiteCD", "SV000001", "sngGnt", "N", "usrId", "admin");
        String id = PmsDb.one("SELECT PROD_ID FROM PM_PROD_ALB_TB WHERE ALBUM_ID = 7805 AND PROD_CONF_ID = 7902");
        // without singles (sngGnt=N): no single made for the album's track
        assertEquals("0", PmsDb.one("SELECT COUNT(*) FROM PM_PROD_SNG_TB WHERE ALBUM_ID = 7805"));

        // "blue lan" is a lower-case part of "Blue Lanterns", so this search matches by part of
        // the album name within configuration 7902.
        HttpResponse<String> r = user.post("/product/album/Search", "srchSelect", "ALBUM_NM", "srchTxt", "blue lan", "prodConfID", "7902");
        assertTrue(r.body(), r.body().contains("<td>" + id + "</td>"));
        r = user.post("/product/album/AdvSearch", "prodNM", "lanterns", "prodConfID", "7902");
        assertTrue(r.body(), r.body().contains("<td>" + id + "</td>"));
        // by album from the advanced search page, its id and name typed
        String adv = user.get("/pms/album/albAdvSrch.jsp").body();
        r = user.post("/product/album/AdvSearch", MultipartBrowser.form(adv, "albumID", "7805", "albumNM", "Blue Lanterns"));
        assertTrue(r.body(), r.body().contains("<td>" + id + "</td>"));

        // The same Search action changes a status when a selected product, its current status and
        // a target status are posted, moving the product from LC000010 to LC000020 with a reason
        // code.
        r = user.post("/product/album/Search", "selectedProduct", id, "statusCD", "LC000010", "chgStatus", "LC000020",
                "reasonCode", "AR000100", "usrId", "admin");
        assertTrue(r.body(), r.body().contains("<h2>Album products: status changed</h2>"));
        assertEquals("LC000020", PmsDb.one("SELECT STATUS_CD FROM PM_PROD_ALB_TB WHERE PROD_ID = ?", id));
        // Ordered by ACT_ID descending and read through one(), this takes the newest log row of
        // the product, the one the change just wrote.
        assertEquals("AN000021", PmsDb.one("SELECT ACT_CD FROM PM_ACTION_LOG_TB WHERE PROD_ID = ? ORDER BY ACT_ID DESC", id));
        // a stale from-status changes nothing, and logs nothing
        user.post("/product/album/Search", "selectedProduct", id, "statusCD", "LC000010", "chgStatus", "LC000070",
                "reasonCode", "AR000120", "usrId", "admin");
        // The join lists the product's status beside each of its log rows, newest first; one()
        // keeps the first row, so the current status and the newest action code are checked
        // together.
        assertEquals("LC000020|AN000021", PmsDb.one("SELECT P.STATUS_CD||'|'||L.ACT_CD FROM PM_PROD_ALB_TB P, PM_ACTION_LOG_TB L"
                + " WHERE P.PROD_ID = ? AND L.PROD_ID = P.PROD_ID ORDER BY L.ACT_ID DESC", id));

        r = user.post("/product/album/Detail", "selectedProduct", id, "statusCD", "LC000020");
        assertTrue(r.body(), r.body().contains("Lantern Song"));
        r = user.post("/product/album/Modify", "selectedProduct", id, "statusCD", "LC000020");
        assertTrue(r.body(), r.body().contains("ALBP999"));
        // Discount fields: dcFlg Y with a rate of 20, a discount bill code ALB0799 and a period;
        // PRICE itself stays that of ALB0999.
        r = user.post("/product/album/ModifyDone", "selectedProduct", id, "statusCD", "LC000020", "prodNM", "Blue Lanterns (deluxe)",
                "billCd", "ALB0999", "dcFlg", "Y", "dcRate", "20", "dcBillCd", "ALB0799", "dcDTFrom", "20200101", "dcDTTo", "20991231", "usrId", "admin");
        assertTrue(r.body(), r.body().contains("SUCCESS"));
        // DC_PRICE is 7.99 beside DC_RATE 20 and DC_BILL_CD ALB0799, while PRICE remains 9.99.
        assertEquals("Blue Lanterns (deluxe)|9.99|Y|7.99|20|ALB0799|20991231",
                PmsDb.one("SELECT PROD_NM||'|'||PRICE||'|'||DC_FLG||'|'||DC_PRICE||'|'||DC_RATE||'|'||DC_BILL_CD||'|'||TO_CHAR(DC_END_DT,'YYYYMMDD') FROM PM_PROD_ALB_TB WHERE PROD_ID = ?", id));
        // the modify page as it opens, only the name changed: the rest is kept
        r = user.post("/product/album/Modify", "selectedProduct", id);
        user.post("/product/album/ModifyDone", MultipartBrowser.form(r.body(), "prodNM", "Blue Lanterns"));
        // Unlike the check above, this one also reads DC_START_DT, proving the discount start date
        // survives a form post that only renamed the product.
        assertEquals("Blue Lanterns|ALB0999|9.99|Y|7.99|20|ALB0799|20200101|20991231", PmsDb.one("SELECT PROD_NM||'|'||BILL_CD||'|'||PRICE||'|'||DC_FLG||'|'||DC_PRICE"
                + "||'|'||DC_RATE||'|'||DC_BILL_CD||'|'||TO_CHAR(DC_START_DT,'YYYYMMDD')||'|'||TO_CHAR(DC_END_DT,'YYYYMMDD') FROM PM_PROD_ALB_TB WHERE PROD_ID = ?", id));
    }

    @Test
    public void theAdministratorRegistersWithTheSinglesOfEachTrack() throws Exception {
        Browser admin = new Browser().login();
        PmsDb.newAlbum(7811, "Admin Singles", 8911, "Admin Single", 9911);
        // The same registration the label's operator does in the first test, made here by the
        // administrator with singles requested.
        admin.post("/product/album/RegDone", "selectedAlbum", "7811", "selectedConfType", "102", "selectedConfID", "102",
                "billCd", "ALB0999", "dcFlg", "N", "svcSiteCD", "SV000001", "sngGnt", "Y", "usrId", "admin");
        // every CP's default single configurations: the platform's and the label's
        assertEquals("1|2", String.join("|", PmsDb.column("SELECT PROD_CONF_ID FROM PM_PROD_SNG_TB WHERE TRACK_ID = 8911 ORDER BY PROD_CONF_ID")));
    }

    @Test
    public void theAdvancedSearchByAnAlbumListsOnlyThatAlbumsProducts() throws Exception {
        Browser user = new Browser().login();
        PmsDb.newAlbum(7814, "Quiet Fields", 8914, "Quiet Field", 9914);
        PmsDb.newAlbum(7815, "Loud Rivers", 8915, "Loud River", 9915);
        // Both albums go into configuration 102 without singles, and no usrId is posted, so the
        // session's user is the registrant.
        for (String album : new String[] {"7814", "7815"}) {
            user.post("/product/album/RegDone", "selectedAlbum", album, "selectedConfType", "102", "selectedConfID", "102",
                    "billCd", "ALB0999", "dcFlg", "N", "svcSiteCD", "SV000001", "sngGnt", "N");
        }
        String id = PmsDb.one("SELECT PROD_ID FROM PM_PROD_ALB_TB WHERE ALBUM_ID = 7814");
        String adv = user.get("/pms/album/albAdvSrch.jsp").body();
        // the album's name alone: no other album's product is listed
        HttpResponse<String> r = user.post("/product/album/AdvSearch", MultipartBrowser.form(adv, "albumNM", "Quiet Fields"));
        // Reads the albumID column of the SearchList table row by row; every listed row must
        // belong to album 7814.
        for (String album : PmsDb.listed(r.body(), "SearchList", "albumID")) assertEquals(r.body(), "7814", album);
        // the album's id alone: its product and no other
        r = user.post("/product/album/AdvSearch", MultipartBrowser.form(adv, "albumID", "7814"));
        // The prodID column is joined with commas and compared whole, so a missing product or an
        // extra one fails the check.
        assertEquals(r.body(), id, String.join(",", PmsDb.listed(r.body(), "SearchList", "prodID")));
    }
}
