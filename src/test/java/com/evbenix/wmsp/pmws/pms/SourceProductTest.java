/*
 * Tests the source-product screens over HTTP as the signed-in admin: the wizard over ring-tone
 * sources, list and advanced searches, status changes, and modification. Each step is checked in
 * PM_PROD_SRC_TB and the action log. newRingTone copies seeded source 3101 under a new id, and
 * register posts the wizard's last step for it. The other tests find their products by those
 * source ids. Each step of the main test relies on the status left by the step before it:
 * LC000010, then LC000020, then LC000030.
 */
package com.evbenix.wmsp.pmws.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport.Browser;

import java.net.http.HttpResponse;

import org.junit.Test;

/** Source products (PM_PROD_SRC_TB), made from the non-music sources of the catalogue. */
public class SourceProductTest {

    @Test
    public void registerSearchChangeStatusAndModify() throws Exception {
        Browser user = new Browser().login();
        HttpResponse<String> r = user.get("/product/source/RegStd");
        assertEquals(200, r.statusCode());
        // Source type R with its display name restricts the search to sources of that type.
        r = user.post("/product/source/RegSrc2", "selectedSourceTypeFlg", "R", "selectedSourceTypeFlgNM", "Ring tone",
                "srchSelect", "TRACK_NM", "srchTxt", "harbour lights", "pNum", "1", "bSize", "10");
        assertTrue(r.body(), r.body().contains("Harbour Lights (ring tone)"));
        assertTrue(!r.body().contains("MP3 64k"));
        r = user.post("/product/source/RegSrc2_1", "selectedSource", "3101", "selectedSourceTypeFlg", "R");
        assertTrue(r.body(), r.body().contains("Harbour Lights (ring tone)"));
        // For type R, step three offers SRC0049 and not SNG0099. The page is kept so its form can
        // be posted unchanged.
        HttpResponse<String> step3 = user.post("/product/source/RegSrc3", "selectedSource", "3101", "selectedSourceTypeFlg", "R");
        assertTrue(step3.body(), step3.body().contains("SRC0049"));
        assertTrue(!step3.body().contains("SNG0099"));
        // without a source type every bill code is offered
        r = user.post("/product/source/RegSrc3", "selectedSource", "3101", "selectedSourceTypeFlg", "");
        assertTrue(r.body(), r.body().contains("SNG0099"));
        // registered as the page opens: the listed bill code (an empty field gave a product without price)
        r = user.post("/product/source/RegSrcDone", MultipartBrowser.form(step3.body()));
        assertTrue(r.body(), r.body().contains("PROC_COMPLETE"));
        // The other tests here register copied sources with their own ids, so source 3101 yields
        // just this product.
        String id = PmsDb.one("SELECT PROD_ID FROM PM_PROD_SRC_TB WHERE SOURCE_ID = 3101");
        // Read back: type PT000004, the source's name, price 0.49 for SRC0049, status LC000010,
        // flag R and CP 5.
        assertEquals("PT000004|Harbour Lights (ring tone)|0.49|SRC0049|LC000010|R|5",
                PmsDb.one("SELECT PROD_TYPE_CD||'|'||PROD_NM||'|'||PRICE||'|'||BILL_CD||'|'||STATUS_CD||'|'||SOURCE_TYPE_FLG||'|'||CP_ID FROM PM_PROD_SRC_TB WHERE PROD_ID = ?", id));

        r = user.post("/product/source/Search", "srchSelect", "PROD_ID", "srchTxt", id);
        assertTrue(r.body(), r.body().contains("<td>" + id + "</td>"));
        // The posted from-status matches the stored one, so the move to LC000020 goes through.
        r = user.post("/product/source/Search", "selectedProduct", id, "statusCD", "LC000010", "chgStatus", "LC000020",
                "reasonCode", "AR000100", "usrId", "admin");
        assertTrue(r.body(), r.body().contains("<h2>Source products: status changed</h2>"));
        assertEquals("LC000020", PmsDb.one("SELECT STATUS_CD FROM PM_PROD_SRC_TB WHERE PROD_ID = ?", id));
        // a source product's status change is logged as a modification, with the reason given
        assertEquals("AN000012|AR000100", PmsDb.one("SELECT ACT_CD||'|'||DESC_CD FROM PM_ACTION_LOG_TB WHERE PROD_ID = ? ORDER BY ACT_ID DESC", id));

        // Finds the product by part of its name together with its new status.
        r = user.post("/product/source/AdvSearch", "prodNM", "ring tone", "statusCD", "LC000020");
        assertTrue(r.body(), r.body().contains("<td>" + id + "</td>"));
        // The detail page takes the product from LC000020 to LC000030.
        r = user.post("/product/source/Detail", "selectedProduct", id, "statusCD", "LC000020", "chgStatus", "LC000030",
                "reasonCode", "AR000100", "usrId", "admin");
        assertEquals("LC000030", PmsDb.one("SELECT STATUS_CD FROM PM_PROD_SRC_TB WHERE PROD_ID = ?", id));
        r = user.post("/product/source/Modify", "selectedProduct", id, "statusCD", "LC000030");
        assertTrue(r.body(), r.body().contains("Harbour Lights (ring tone)"));
        r = user.post("/product/source/ModifyDone", "selectedProduct", id, "statusCD", "LC000030", "prodNM", "Harbour bell",
                "billCd", "SRC0049", "dcFlg", "N", "usrId", "admin");
        assertEquals("Harbour bell", PmsDb.one("SELECT PROD_NM FROM PM_PROD_SRC_TB WHERE PROD_ID = ?", id));
        // Modification is logged with the same code as a status change here.
        assertEquals("AN000012", PmsDb.one("SELECT ACT_CD FROM PM_ACTION_LOG_TB WHERE PROD_ID = ? ORDER BY ACT_ID DESC", id));
        // the modify page as it opens, only the name changed: the bill code and price are kept
        r = user.post("/product/source/Modify", "selectedProduct", id);
        user.post("/product/source/ModifyDone", MultipartBrowser.form(r.body(), "prodNM", "Harbour chime"));
        assertEquals("Harbour chime|SRC0049|0.49", PmsDb.one("SELECT PROD_NM||'|'||BILL_CD||'|'||PRICE FROM PM_PROD_SRC_TB WHERE PROD_ID = ?", id));
    }

    /** A ring tone of its own (a copy of the seeded one) to make a source product from. */
    static void newRingTone(int sourceId) throws Exception {
        // INSERT … SELECT copies source 3101's columns except these: the id, the name ('Ring '
        // followed by the id), REG_DT (now) and REG_USR_ID (admin). Both placeholders take
        // sourceId.
        PmsDb.update("INSERT INTO CM_SOURCE_TB (SOURCE_ID, SOURCE_NM, SOURCE_TYPE_FLG, SOURCE_PATH, STATUS_CD, ARTIST_NM, ALBUM_NM, TRACK_NM, START_DT, END_DT, CP_ID, REG_DT, REG_USR_ID,"
                + " ALBUM_ID, TRACK_ID, ARTIST_ID, CODEC_TYPE_CD, DEPLOY_FLG, SOURCE_FILE_SIZE) SELECT ?, 'Ring ' || ?, SOURCE_TYPE_FLG, SOURCE_PATH, STATUS_CD, ARTIST_NM, ALBUM_NM, TRACK_NM,"
                + " START_DT, END_DT, CP_ID, SYSDATE, 'admin', ALBUM_ID, TRACK_ID, ARTIST_ID, CODEC_TYPE_CD, DEPLOY_FLG, SOURCE_FILE_SIZE FROM CM_SOURCE_TB WHERE SOURCE_ID = 3101", sourceId, sourceId);
    }

    static void register(Browser user, int sourceId, String usrId) throws Exception {
        // Posts the last wizard step directly with bill code SRC0049. usrId is sent as given, so
        // callers can check which user is stored.
        user.post("/product/source/RegSrcDone", "selectedSource", "" + sourceId, "selectedSourceTypeFlg", "R", "billCd", "SRC0049",
                "dcFlg", "N", "svcSiteCD", "SV000001", "usrId", usrId);
    }

    @Test
    public void aRegistrationIsRecordedUnderTheSignedInUser() throws Exception {
        Browser user = new Browser().login();
        newRingTone(9941);
        register(user, 9941, "demolabel");
        // admin is stored although demolabel was posted.
        assertEquals("admin", PmsDb.one("SELECT REG_USR_ID FROM PM_PROD_SRC_TB WHERE SOURCE_ID = 9941"));
    }

    @Test
    public void aModificationIsRecordedUnderTheSignedInUser() throws Exception {
        Browser user = new Browser().login();
        newRingTone(9942);
        register(user, 9942, "admin");
        String id = PmsDb.one("SELECT PROD_ID FROM PM_PROD_SRC_TB WHERE SOURCE_ID = 9942");
        user.post("/product/source/ModifyDone", "selectedProduct", id, "statusCD", "LC000010", "prodNM", "Ring chime",
                "billCd", "SRC0049", "dcFlg", "N", "usrId", "demolabel");
        // MOD_USR_ID is also the signed-in admin, not the posted usrId.
        assertEquals("Ring chime|admin", PmsDb.one("SELECT PROD_NM||'|'||MOD_USR_ID FROM PM_PROD_SRC_TB WHERE PROD_ID = ?", id));
    }

    @Test
    public void aStatusChangeFromAStaleStatusWritesNoLogNorQueueEntry() throws Exception {
        Browser user = new Browser().login();
        newRingTone(9943);
        register(user, 9943, "admin");
        // The stale request below must leave status LC000010, with one log row and one queue row
        // for the product.
        String id = PmsDb.one("SELECT PROD_ID FROM PM_PROD_SRC_TB WHERE SOURCE_ID = 9943");
        // the product is in LC000010, the request says LC000030
        user.post("/product/source/Search", "selectedProduct", id, "statusCD", "LC000030", "chgStatus", "LC000050",
                "reasonCode", "AR000100", "usrId", "admin");
        // unchanged, and only the registration's log (AN000011) and queue entry (I) are there
        assertEquals("LC000010|1|1", PmsDb.one("SELECT P.STATUS_CD||'|'||(SELECT COUNT(*) FROM PM_ACTION_LOG_TB L WHERE L.PROD_ID = P.PROD_ID)"
                + "||'|'||(SELECT COUNT(*) FROM PM_MSTR_TB_ACT_TB Q WHERE Q.KEY_NO = P.PROD_ID) FROM PM_PROD_SRC_TB P WHERE P.PROD_ID = ?", id));
    }

    @Test
    public void theAdvancedSearchByAnAlbumListsOnlyThatAlbumsSources() throws Exception {
        Browser user = new Browser().login();
        newRingTone(9936);
        newRingTone(9937);
        // the second ring tone is of the other seeded album's track
        PmsDb.update("UPDATE CM_SOURCE_TB SET ALBUM_ID = 1002, ALBUM_NM = 'Night Trains', TRACK_ID = 2004, TRACK_NM = 'Last Train Home' WHERE SOURCE_ID = 9937");
        register(user, 9936, "admin");
        register(user, 9937, "admin");
        String id = PmsDb.one("SELECT PROD_ID FROM PM_PROD_SRC_TB WHERE SOURCE_ID = 9937");
        String page = user.get("/pms/source/srcAdvSrch.jsp").body();
        // the album's name alone: no other album's source product is listed
        HttpResponse<String> r = user.post("/product/source/AdvSearch", MultipartBrowser.form(page, "albumNM", "Night Trains"));
        // Every listed album id must be 1002.
        for (String album : PmsDb.listed(r.body(), "SearchList", "albumID")) assertEquals(r.body(), "1002", album);
        // the album's id alone: its source product and no other
        r = user.post("/product/source/AdvSearch", MultipartBrowser.form(page, "albumID", "1002"));
        // The album-id search must list only the product of source 9937.
        assertEquals(r.body(), id, String.join(",", PmsDb.listed(r.body(), "SearchList", "prodID")));
    }
}
