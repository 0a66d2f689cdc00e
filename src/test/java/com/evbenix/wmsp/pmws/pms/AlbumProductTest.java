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
        HttpResponse<String> r = b.post("/config/login/Login", "usrId", "label101", "passwd", "label1234");
        assertEquals(r.body(), 302, r.statusCode());
        return b;
    }

    @Test
    public void registerWithTheSinglesOfEachTrack() throws Exception {
        Browser user = label();
        PmsDb.newAlbum(1902, "Paper Moons", 2902, "Paper Moon", 3902);
        HttpResponse<String> r = user.get("/product/album/RegStd");
        assertTrue(r.body(), r.body().contains("ALBSTDFRM"));
        r = user.post("/product/album/Reg2", "selectedConfType", "102", "selectedConfTypeNM", "ALBSTDFRM", "srchSelect", "ALBUM_NM", "srchTxt", "paper", "pNum", "1", "bSize", "10");
        assertTrue(r.body(), r.body().contains("Paper Moons"));
        assertTrue(!r.body().contains("Blue Harbour"));
        r = user.post("/product/album/Reg2_1", "selectedAlbum", "1902", "selectedConfType", "102", "selectedConfID", "102");
        assertTrue(r.body(), r.body().contains("Paper Moons"));
        r = user.post("/product/album/Reg3", "selectedAlbum", "1902", "selectedConfType", "102", "selectedConfID", "102");
        assertTrue(r.body(), r.body().contains("ALBP999"));
        r = user.post("/product/album/RegDone", "selectedAlbum", "1902", "selectedConfType", "102", "selectedConfID", "102",
                "billCd", "ALB0999", "dcFlg", "N", "svcSiteCD", "SV000001", "sngGnt", "Y", "usrId", "label101");
        assertTrue(r.body(), r.body().contains("SINGLE_REGISTER_CNT"));

        String id = PmsDb.one("SELECT PROD_ID FROM PM_PROD_ALB_TB WHERE ALBUM_ID = 1902 AND PROD_CONF_ID = 102");
        assertEquals("Paper Moons|ALB0999|9.99|LC000010|101|Y",
                PmsDb.one("SELECT PROD_NM||'|'||BILL_CD||'|'||PRICE||'|'||STATUS_CD||'|'||CP_ID||'|'||SALE_FLG FROM PM_PROD_ALB_TB WHERE PROD_ID = ?", id));
        // the result row keeps the album's own product id
        assertTrue(r.body(), r.body().contains("<td>" + id + "</td>"));
        // the single of the album's track, in the label's single configuration, with its values in place
        assertEquals("Paper Moon|2902|SNG0099|0.99|Y|LC000010|101",
                PmsDb.one("SELECT PROD_NM||'|'||TRACK_ID||'|'||BILL_CD||'|'||PRICE||'|'||SALE_FLG||'|'||STATUS_CD||'|'||CP_ID FROM PM_PROD_SNG_TB WHERE TRACK_ID = 2902 AND PROD_CONF_ID = 2"));
    }

    @Test
    public void searchChangeStatusAndModifyWithDiscount() throws Exception {
        Browser user = new Browser().login();
        PmsDb.copyConf(102, 902);
        user.post("/product/album/RegDone", "selectedAlbum", "1001", "selectedConfType", "902", "selectedConfID", "902",
                "billCd", "ALB0999", "dcFlg", "N", "svcSiteCD", "SV000001", "sngGnt", "N", "usrId", "admin");
        String id = PmsDb.one("SELECT PROD_ID FROM PM_PROD_ALB_TB WHERE ALBUM_ID = 1001 AND PROD_CONF_ID = 902");
        // without singles: none made for the album's tracks in configuration 902's singles
        assertEquals("0", PmsDb.one("SELECT COUNT(*) FROM PM_PROD_SNG_TB WHERE ALBUM_ID = 1001 AND PROD_CONF_ID = 2"));

        HttpResponse<String> r = user.post("/product/album/Search", "srchSelect", "ALBUM_NM", "srchTxt", "blue", "prodConfID", "902");
        assertTrue(r.body(), r.body().contains("<td>" + id + "</td>"));
        r = user.post("/product/album/AdvSearch", "prodNM", "harbour", "prodConfID", "902");
        assertTrue(r.body(), r.body().contains("<td>" + id + "</td>"));

        r = user.post("/product/album/Search", "selectedProduct", id, "statusCD", "LC000010", "chgStatus", "LC000020",
                "reasonCode", "AR000100", "usrId", "admin");
        assertTrue(r.body(), r.body().contains("<h2>Album products: status changed</h2>"));
        assertEquals("LC000020", PmsDb.one("SELECT STATUS_CD FROM PM_PROD_ALB_TB WHERE PROD_ID = ?", id));
        assertEquals("AN000021", PmsDb.one("SELECT ACT_CD FROM PM_ACTION_LOG_TB WHERE PROD_ID = ? ORDER BY ACT_ID DESC", id));

        r = user.post("/product/album/Detail", "selectedProduct", id, "statusCD", "LC000020");
        assertTrue(r.body(), r.body().contains("Salt Wind"));
        r = user.post("/product/album/Modify", "selectedProduct", id, "statusCD", "LC000020");
        assertTrue(r.body(), r.body().contains("ALBP999"));
        r = user.post("/product/album/ModifyDone", "selectedProduct", id, "statusCD", "LC000020", "prodNM", "Blue Harbour (deluxe)",
                "billCd", "ALB0999", "dcFlg", "Y", "dcRate", "20", "dcBillCd", "ALB0799", "dcDTFrom", "20200101", "dcDTTo", "20991231", "usrId", "admin");
        assertTrue(r.body(), r.body().contains("SUCCESS"));
        assertEquals("Blue Harbour (deluxe)|9.99|Y|7.99|20|ALB0799|20991231",
                PmsDb.one("SELECT PROD_NM||'|'||PRICE||'|'||DC_FLG||'|'||DC_PRICE||'|'||DC_RATE||'|'||DC_BILL_CD||'|'||TO_CHAR(DC_END_DT,'YYYYMMDD') FROM PM_PROD_ALB_TB WHERE PROD_ID = ?", id));
    }
}
