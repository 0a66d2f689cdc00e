/*
 * Exercises the single-product screens over HTTP as the signed-in admin. It covers the
 * registration wizard from tracks and from sources, the list, detail and advanced searches, status
 * changes, modification, and the reason and configuration popups. Each test copies configuration 1
 * or 3 to an id of its own with PmsDb.copyConf. The product a test registers can then be found
 * again by track and configuration id. Results are read back from the product table, the action
 * log and the queue tables.
 */
package com.evbenix.wmsp.pmws.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport.Browser;

import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** Single products (PM_PROD_SNG_TB) through the product controller, signed in as the admin. */
public class SingleProductTest {

    @Test
    public void registerFromTracksThroughTheWizard() throws Exception {
        Browser user = new Browser().login();
        PmsDb.copyConf(1, 7903);
        HttpResponse<String> r = user.get("/product/single/RegStd");
        assertTrue(r.body(), r.body().contains("SNGSTDFRM"));
        // Step two searches tracks by name. The chosen configuration must come back as the hidden
        // field selectedConfID.
        r = user.post("/product/single/RegStd2", "selectedConfType", "7903", "selectedConfTypeNM", "SNGSTDFRM",
                "srchSelect", "TRACK_NM", "srchTxt", "salt wind");
        assertTrue(r.body(), r.body().contains("Salt Wind"));
        assertTrue(r.body().contains("name=\"selectedConfID\" value=\"7903\""));
        // Steps 2_1 and 3 carry track 2002 and configuration 7903 forward. Step three is the page
        // whose form is posted next.
        r = user.post("/product/single/RegStd2_1", "selectedTrack", "2002", "selectedConfType", "7903", "selectedConfID", "7903");
        assertTrue(r.body(), r.body().contains("Salt Wind"));
        r = user.post("/product/single/RegStd3", "selectedTrack", "2002", "selectedConfType", "7903", "selectedConfID", "7903");
        assertTrue(r.body(), r.body().contains("SNGP099"));
        // registered as the page opens: the first listed site (the lists show a site's products)
        r = user.post("/product/single/RegStdDone", MultipartBrowser.form(r.body()));
        assertTrue(r.body(), r.body().contains("PROC_COMPLETE"));

        // Configuration 7903 belongs to this test, so track and configuration together find
        // exactly its product.
        String id = PmsDb.one("SELECT PROD_ID FROM PM_PROD_SNG_TB WHERE TRACK_ID = 2002 AND PROD_CONF_ID = 7903");
        // One string checks the name taken from the track, bill code SNG0099 with price 0.99,
        // status LC000010, CP 5, the sale flag and the site.
        assertEquals("Salt Wind|SNG0099|0.99|LC000010|5|Y|SV000001",
                PmsDb.one("SELECT PROD_NM||'|'||BILL_CD||'|'||PRICE||'|'||STATUS_CD||'|'||CP_ID||'|'||SALE_FLG||'|'||SVC_SITE_CD FROM PM_PROD_SNG_TB WHERE PROD_ID = ?", id));
        assertEquals("AN000011", PmsDb.one("SELECT ACT_CD FROM PM_ACTION_LOG_TB WHERE PROD_ID = ?", id));
        assertEquals("P|I", PmsDb.one("SELECT TB_FLG||'|'||ACT_FLG FROM PM_MSTR_TB_ACT_TB WHERE KEY_NO = ?", id));

        // the same track and configuration again: refused, no second row
        user.post("/product/single/RegStdDone", "selectedTrack", "2002", "selectedConfType", "7903", "billCd", "SNG0099",
                "dcFlg", "N", "svcSiteCD", "SV000001", "usrId", "admin");
        // The second, field-by-field registration of the same pair added no row.
        assertEquals("1", PmsDb.one("SELECT COUNT(*) FROM PM_PROD_SNG_TB WHERE TRACK_ID = 2002 AND PROD_CONF_ID = 7903"));
    }

    /** Registers track x configuration through the wizard's last step; returns the product id. */
    static String register(Browser user, String track, int conf) throws Exception {
        // Skips the wizard's earlier steps and posts the last one directly. The lookup assumes the
        // caller's configuration id is its own, so one row matches.
        user.post("/product/single/RegStdDone", "selectedTrack", track, "selectedConfType", "" + conf, "selectedConfID", "" + conf,
                "billCd", "SNG0099", "dcFlg", "N", "svcSiteCD", "SV000001", "usrId", "admin");
        return PmsDb.one("SELECT PROD_ID FROM PM_PROD_SNG_TB WHERE TRACK_ID = ? AND PROD_CONF_ID = ?", track, conf);
    }

    /**
     * Same post and lookup as register, sent through a MultipartBrowser.
     */
    static String registerWith(MultipartBrowser user, String track, int conf) throws Exception {
        user.post("/product/single/RegStdDone", "selectedTrack", track, "selectedConfType", "" + conf, "selectedConfID", "" + conf,
                "billCd", "SNG0099", "dcFlg", "N", "svcSiteCD", "SV000001", "usrId", "admin");
        return PmsDb.one("SELECT PROD_ID FROM PM_PROD_SNG_TB WHERE TRACK_ID = ? AND PROD_CONF_ID = ?", track, conf);
    }

    @Test
    public void searchPagesTenAPageNewestFirstFromTheForm() throws Exception {
        Browser user = new Browser().login();
        PmsDb.copyConf(1, 7908);
        // Builds "8950,8951,…,8972", so a single post registers all 23 tracks.
        StringBuilder tracks = new StringBuilder();
        for (int i = 0; i < 23; i++) {
            PmsDb.newAlbum(7850 + i, "Paging " + i, 8950 + i, "Paging Song " + i, 9950 + i);
            tracks.append(i == 0 ? "" : ",").append(8950 + i);
        }
        user.post("/product/single/RegStdDone", "selectedTrack", tracks.toString(), "selectedConfType", "7908", "selectedConfID", "7908",
                "billCd", "SNG0099", "dcFlg", "N", "svcSiteCD", "SV000001", "usrId", "admin");
        // MOD_ORD descending is the newest-first order the list must show.
        List<String> newestFirst = PmsDb.column("SELECT PROD_NM FROM PM_PROD_SNG_TB WHERE PROD_CONF_ID = 7908 ORDER BY MOD_ORD DESC");
        assertEquals(23, newestFirst.size());
        // the list form as it opens (its page size), the search typed in: pages 1, 2 and 3 list each product once
        String form = user.get("/pms/single/sngSrch.jsp").body();
        List<String> listed = new ArrayList<String>();
        for (int p = 1; p <= 3; p++) {
            String page = user.post("/product/single/Search", MultipartBrowser.form(form, "srchSelect", "PROD_NM", "srchTxt", "paging song",
                    "prodConfID", "7908", "pNum", "" + p)).body();
            int before = listed.size();
            // Scanning starts at the result table, so nothing above it is matched. Each row, cut
            // at </tr>, contributes its first "Paging Song n".
            for (String row : page.substring(page.indexOf("id=\"SearchList\"")).split("</tr>")) {
                Matcher m = Pattern.compile("Paging Song \\d+").matcher(row);
                if (m.find()) listed.add(m.group());
            }
            // 23 products at ten a page give 10, 10 and 3 rows; the page is the failure message.
            assertEquals(page, p < 3 ? 10 : 3, listed.size() - before);
        }
        // Equal lists prove each product appears exactly once, in newest-first order across the
        // three pages.
        assertEquals(newestFirst, listed);
        // the list form as it opens, no text typed (no search field chosen): the configuration's products, a page of them
        String page = user.post("/product/single/Search", MultipartBrowser.form(form, "prodConfID", "7908")).body();
        // Each row shows the name twice, as product and as track. Ten rows give 20 occurrences,
        // which split into 21 pieces.
        assertEquals(page, 10 * 2 + 1, page.substring(page.indexOf("id=\"SearchList\"")).split("Paging Song").length); // name and track of ten rows
        // the register wizard's track search as it opens lists the tracks
        page = user.post("/product/single/RegStd2", MultipartBrowser.form(user.get("/product/single/RegStd").body(), "selectedConfType", "7908")).body();
        assertTrue(page, page.contains("Paging Song 0"));
    }

    @Test
    public void changeStatusFromThePagesAsTheyOpen() throws Exception {
        Browser user = new Browser().login();
        PmsDb.copyConf(1, 7913);
        String id = register(user, "2004", 7913);
        // The detail page is fetched first, so its form carries the stored status LC000010 as the
        // from-status.
        HttpResponse<String> r = user.post("/product/single/Detail", "selectedProduct", id);
        // the change starts from the stored status (LC000010): a forced deletion, queued for settlement
        user.post("/product/single/Detail", MultipartBrowser.form(r.body(), "chgStatus", "LC000020", "reasonCode", "AR000100"));
        // Product, log and settlement queue are joined; ACT_ID descending puts the newest log row
        // first.
        assertEquals("LC000020|AN000021|C", PmsDb.one("SELECT P.STATUS_CD||'|'||L.ACT_CD||'|'||W.ACT_FLG FROM PM_PROD_SNG_TB P, PM_ACTION_LOG_TB L, PM_WDP_ACT_TB W"
                + " WHERE P.PROD_ID = ? AND L.PROD_ID = P.PROD_ID AND W.PROD_ID = P.PROD_ID ORDER BY L.ACT_ID DESC", id));
        // the advanced search page opened from the menu: its status form records the signed-in user
        String page = user.get("/pms/single/sngAdvSrch.jsp").body();
        // The inner indexOf finds the end of the first form and the outer one the next <form>, so
        // only the status form is rebuilt. No usrId is typed, yet the log must name admin.
        user.post("/product/single/AdvSearch", MultipartBrowser.form(page.substring(page.indexOf("<form", page.indexOf("</form>"))),
                "selectedProduct", id, "statusCD", "LC000020", "chgStatus", "LC000030", "reasonCode", "AR000100"));
        assertEquals("LC000030|AN000023|admin", PmsDb.one("SELECT P.STATUS_CD||'|'||L.ACT_CD||'|'||L.ACT_USR_ID FROM PM_PROD_SNG_TB P, PM_ACTION_LOG_TB L"
                + " WHERE P.PROD_ID = ? AND L.PROD_ID = P.PROD_ID ORDER BY L.ACT_ID DESC", id));
    }

    @Test
    public void aProductListedTwiceChangesOnceUnderTheSignedInUser() throws Exception {
        Browser user = new Browser().login();
        PmsDb.copyConf(1, 7914);
        String id = register(user, "2003", 7914);
        // The same id twice, with no usrId, must produce a single change.
        user.post("/product/single/Search", "selectedProduct", id + "," + id, "statusCD", "LC000010", "chgStatus", "LC000020", "reasonCode", "AR000100");
        // COUNT 1 shows the duplicate id was ignored, and MAX returns that one row's user.
        assertEquals("1|admin", PmsDb.one("SELECT COUNT(*)||'|'||MAX(ACT_USR_ID) FROM PM_ACTION_LOG_TB WHERE PROD_ID = ? AND ACT_CD = 'AN000021'", id));
    }

    @Test
    public void searchChangeStatusFromTheListAndTheDetailAndModifyWithDiscount() throws Exception {
        Browser user = new Browser().login();
        PmsDb.copyConf(1, 7901);
        String id = register(user, "2001", 7901);

        HttpResponse<String> r = user.post("/product/single/Search", "srchSelect", "PROD_ID", "srchTxt", id, "prodConfID", "7901");
        assertTrue(r.body(), r.body().contains("<td>" + id + "</td>"));
        assertTrue(r.body().contains("Harbour Lights"));

        // request from the list: LC000010 -> LC000020, logged as AN000021 and queued for settlement
        r = user.post("/product/single/Search", "selectedProduct", id, "statusCD", "LC000010", "chgStatus", "LC000020",
                "reasonCode", "AR000100", "usrId", "admin");
        // The change applies because the posted from-status LC000010 matches the stored one.
        assertTrue(r.body(), r.body().contains("<h2>Single products: status changed</h2>"));
        assertEquals("LC000020", PmsDb.one("SELECT STATUS_CD FROM PM_PROD_SNG_TB WHERE PROD_ID = ?", id));
        assertEquals("AN000021", PmsDb.one("SELECT ACT_CD FROM PM_ACTION_LOG_TB WHERE PROD_ID = ? ORDER BY ACT_ID DESC", id));
        // The settlement queue holds the product with flag C.
        assertEquals("C", PmsDb.one("SELECT ACT_FLG FROM PM_WDP_ACT_TB WHERE PROD_ID = ?", id));

        // approve from the detail page: LC000020 -> LC000030, AN000023, the sale period recomputed
        r = user.post("/product/single/Detail", "selectedProduct", id, "statusCD", "LC000020", "chgStatus", "LC000030",
                "reasonCode", "AR000100", "usrId", "admin");
        assertTrue(r.body(), r.body().contains("Harbour Lights"));
        // Approval also sets SALE_FLG to Y and the sale start to 20200101.
        assertEquals("LC000030|Y|20200101", PmsDb.one("SELECT STATUS_CD||'|'||SALE_FLG||'|'||TO_CHAR(SALE_START_DT,'YYYYMMDD') FROM PM_PROD_SNG_TB WHERE PROD_ID = ?", id));
        assertEquals("AN000023", PmsDb.one("SELECT ACT_CD FROM PM_ACTION_LOG_TB WHERE PROD_ID = ? ORDER BY ACT_ID DESC", id));

        // a stale from-status changes nothing, and logs nothing
        user.post("/product/single/Search", "selectedProduct", id, "statusCD", "LC000010", "chgStatus", "LC000060",
                "reasonCode", "AR000120", "usrId", "admin");
        // The request names LC000010, but the product is in LC000030. Nothing changes, and the
        // latest log stays AN000023.
        assertEquals("LC000030", PmsDb.one("SELECT STATUS_CD FROM PM_PROD_SNG_TB WHERE PROD_ID = ?", id));
        assertEquals("AN000023", PmsDb.one("SELECT ACT_CD FROM PM_ACTION_LOG_TB WHERE PROD_ID = ? ORDER BY ACT_ID DESC", id));

        r = user.post("/product/single/Modify", "selectedProduct", id, "statusCD", "LC000030");
        assertTrue(r.body(), r.body().contains("SNGP099"));
        // Discount on at rate 20, with discount bill code SNG0079, from 20200101 to 20991231.
        r = user.post("/product/single/ModifyDone", "selectedProduct", id, "statusCD", "LC000030", "prodNM", "Harbour Lights (remaster)",
                "billCd", "SNG0099", "dcFlg", "Y", "dcRate", "20", "dcBillCd", "SNG0079", "dcDTFrom", "20200101", "dcDTTo", "20991231", "usrId", "admin");
        assertTrue(r.body(), r.body().contains("SUCCESS"));
        // The stored discount price 0.79 sits beside bill code SNG0079, and the posted start date
        // is kept.
        assertEquals("Harbour Lights (remaster)|Y|0.79|20|SNG0079|20200101",
                PmsDb.one("SELECT PROD_NM||'|'||DC_FLG||'|'||DC_PRICE||'|'||DC_RATE||'|'||DC_BILL_CD||'|'||TO_CHAR(DC_START_DT,'YYYYMMDD') FROM PM_PROD_SNG_TB WHERE PROD_ID = ?", id));
        // A modification is logged as AN000012.
        assertEquals("AN000012", PmsDb.one("SELECT ACT_CD FROM PM_ACTION_LOG_TB WHERE PROD_ID = ? ORDER BY ACT_ID DESC", id));

        // the modify page as it opens, only the name changed: the bill code, price, discount and its dates are kept
        r = user.post("/product/single/Modify", "selectedProduct", id);
        r = user.post("/product/single/ModifyDone", MultipartBrowser.form(r.body(), "prodNM", "Harbour Lights"));
        assertTrue(r.body(), r.body().contains("SUCCESS"));
        // Both discount dates are read back, showing they survive the round trip through the
        // page's form.
        assertEquals("Harbour Lights|SNG0099|0.99|Y|0.79|20|SNG0079|20200101|20991231", PmsDb.one("SELECT PROD_NM||'|'||BILL_CD||'|'||PRICE||'|'||DC_FLG||'|'||DC_PRICE"
                + "||'|'||DC_RATE||'|'||DC_BILL_CD||'|'||TO_CHAR(DC_START_DT,'YYYYMMDD')||'|'||TO_CHAR(DC_END_DT,'YYYYMMDD') FROM PM_PROD_SNG_TB WHERE PROD_ID = ?", id));

        // the list's change form as it opens, the product typed: a status is chosen (its "(all)" set the status null)
        String list = user.post("/product/single/Search", "srchSelect", "PROD_ID", "srchTxt", id).body();
        // Adding 7, the length of "</form>", starts the text just after the first form. Only the
        // change form that follows is rebuilt, with the product id filled in.
        user.post("/product/single/Search", MultipartBrowser.form(list.substring(list.indexOf("</form>") + 7), "selectedProduct", id));
        // The form's preselected choices move the product from LC000030 back to LC000010.
        assertEquals("LC000010", PmsDb.one("SELECT STATUS_CD FROM PM_PROD_SNG_TB WHERE PROD_ID = ?", id));
    }

    @Test
    public void aRegistrationIsRecordedUnderTheSignedInUser() throws Exception {
        Browser user = new Browser().login();
        PmsDb.copyConf(1, 7921);
        user.post("/product/single/RegStdDone", "selectedTrack", "2001", "selectedConfType", "7921", "selectedConfID", "7921",
                "billCd", "SNG0099", "dcFlg", "N", "svcSiteCD", "SV000001", "usrId", "demolabel");
        // The stored registering user is the signed-in admin, not the usrId demolabel that was
        // posted.
        assertEquals("admin", PmsDb.one("SELECT REG_USR_ID FROM PM_PROD_SNG_TB WHERE TRACK_ID = 2001 AND PROD_CONF_ID = 7921"));
    }

    @Test
    public void aModificationIsRecordedUnderTheSignedInUser() throws Exception {
        Browser user = new Browser().login();
        PmsDb.copyConf(1, 7922);
        String id = register(user, "2001", 7922);
        user.post("/product/single/ModifyDone", "selectedProduct", id, "statusCD", "LC000010", "prodNM", "Harbour Lights (live)",
                "billCd", "SNG0099", "dcFlg", "N", "usrId", "demolabel");
        // Modification follows the same rule: MOD_USR_ID is admin although demolabel was posted.
        assertEquals("Harbour Lights (live)|admin", PmsDb.one("SELECT PROD_NM||'|'||MOD_USR_ID FROM PM_PROD_SNG_TB WHERE PROD_ID = ?", id));
    }

    @Test
    public void reasonCodeAndConfigurationPopups() throws Exception {
        Browser user = new Browser().login();
        // A name search for "album" lists AR000110 but not AR000120.
        HttpResponse<String> r = user.post("/product/single/ReasonView", "srchSelect", "NAME", "srchTxt", "album");
        assertTrue(r.body(), r.body().contains("AR000110"));
        assertTrue(!r.body().contains("AR000120"));
        // a text without a known field searches every reason
        r = user.post("/product/single/ReasonView", "srchSelect", "", "srchTxt", "album");
        // With no field chosen, the same text matches AR000120 as well.
        assertTrue(r.body(), r.body().contains("AR000120"));

        // The configuration popup for id 1 shows SNGSTDFRM and codec CTM00064.
        r = user.post("/product/single/ProdConfView", "prodConfID", "1");
        assertTrue(r.body(), r.body().contains("SNGSTDFRM"));
        assertTrue(r.body().contains("CTM00064"));
    }

    @Test
    public void registerFromSourcesAndFindWithTheAdvancedSearch() throws Exception {
        Browser user = new Browser().login();
        PmsDb.copyConf(3, 7907);
        // The source search lists the ring-tone source and not the "MP3 64k" entry.
        HttpResponse<String> r = user.post("/product/single/RegSrc2", "selectedConfType", "7907", "selectedConfTypeNM", "TEST7907",
                "srchSelect", "TRACK_NM", "srchTxt", "harbour lights", "pNum", "1", "bSize", "10");
        assertTrue(r.body(), r.body().contains("Harbour Lights (ring tone)"));
        assertTrue(!r.body().contains("MP3 64k"));
        r = user.post("/product/single/RegSrc2_1", "selectedSource", "3101", "selectedConfType", "7907", "selectedConfID", "7907");
        assertTrue(r.body(), r.body().contains("Harbour Lights (ring tone)"));
        r = user.post("/product/single/RegSrc3", "selectedSource", "3101", "selectedConfType", "7907", "selectedConfID", "7907");
        assertTrue(r.body(), r.body().contains("SNG0099"));
        r = user.post("/product/single/RegSrcDone", "selectedSource", "3101", "selectedConfType", "7907", "selectedConfID", "7907",
                "billCd", "SNG0099", "dcFlg", "N", "svcSiteCD", "SV000001", "usrId", "admin");
        assertTrue(r.body(), r.body().contains("PROC_COMPLETE"));
        String id = PmsDb.one("SELECT PROD_ID FROM PM_PROD_SNG_TB WHERE SOURCE_ID = 3101 AND PROD_CONF_ID = 7907");
        // The product made from source 3101 takes its track name and track id 2001 from the
        // source.
        assertEquals("Harbour Lights|2001|LC000010|5", PmsDb.one("SELECT TRACK_NM||'|'||TRACK_ID||'|'||STATUS_CD||'|'||CP_ID FROM PM_PROD_SNG_TB WHERE PROD_ID = ?", id));

        // The advanced search matches part of the product name within this test's configuration.
        r = user.post("/product/single/AdvSearch", "prodNM", "ring tone", "prodConfID", "7907");
        assertTrue(r.body(), r.body().contains("<td>" + id + "</td>"));
    }

    @Test
    public void productScreensAreOnTheMenu() throws Exception {
        Browser user = new Browser().login();
        HttpResponse<String> r = user.get("/config/login/LoginAfter");
        // The post-login page links the product index, which in turn links the single-product and
        // bill-code searches.
        assertTrue(r.body(), r.body().contains("/pms/index.jsp\">Products</a>"));
        r = user.get("/pms/index.jsp");
        assertTrue(r.body(), r.body().contains("/product/single/Search") && r.body().contains("/product/billcd/Search"));
    }

    @Test
    public void theAdvancedSearchByAnAlbumListsOnlyThatAlbumsSingles() throws Exception {
        Browser user = new Browser().login();
        PmsDb.copyConf(1, 7930);
        // Creates albums 7832 and 7833 with tracks 8932 and 8933, and both are registered under
        // configuration 7930.
        PmsDb.newAlbum(7832, "Cedar Hills", 8932, "Cedar Hill", 9932);
        PmsDb.newAlbum(7833, "Maple Roads", 8933, "Maple Road", 9933);
        String id = register(user, "8932", 7930);
        register(user, "8933", 7930);
        String page = user.get("/pms/single/sngAdvSrch.jsp").body();
        // the album's name alone: no other album's single is listed
        HttpResponse<String> r = user.post("/product/single/AdvSearch", MultipartBrowser.form(page, "albumNM", "Cedar Hills"));
        // Every album id in the result table must be 7832.
        for (String album : PmsDb.listed(r.body(), "SearchList", "albumID")) assertEquals(r.body(), "7832", album);
        // the album's id alone: its single and no other
        r = user.post("/product/single/AdvSearch", MultipartBrowser.form(page, "albumID", "7832"));
        // The album-id search must list exactly one product: track 8932's single.
        assertEquals(r.body(), id, String.join(",", PmsDb.listed(r.body(), "SearchList", "prodID")));
    }
}
