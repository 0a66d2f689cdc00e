/*
 * Drives the policy and promotion screens over HTTP as a signed-in browser, then checks the
 * database rows they leave through PmsDb queries. Forms are posted either field by field or
 * rebuilt with MultipartBrowser.form from a page as it opened. Read-backs join several columns
 * with '|' so that one string comparison covers them all. All tests share one database, so each
 * one finds its rows by a name of its own, by ids it creates, or by MAX over matching templates.
 */
package com.evbenix.wmsp.pmws.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport.Browser;

import java.net.http.HttpResponse;
import java.sql.Timestamp;
import java.util.List;

import org.junit.Test;

/** Policies (product configurations), sale condition/action templates and promotions. */
public class PolicyPromotionTest {

    /**
     * Only the web download content type is filled in, so one attribute row is expected. The price
     * field carries a bill code, and the stored price follows it: SNG0099 is read back as 0.99.
     */
    static HttpResponse<String> register(Browser user, String name) throws Exception {
        return user.post("/product/policy/Register", "prodConfNm", name, "prodTypeCd", "PT000001", "siteCd", "SV000001",
                "price", "SNG0099", "prodDfltFlg", "N", "sourceTypeFlg", "M", "prodConfDesc", "web download",
                "dlWebContType", "DL;WEB;WMSP DRM;x;CTM00064", "dlWebRightGrpId", "", "dlWapContType", "", "dlWapRightGrpId", "",
                "stContType", "", "stRightGrpId", "");
    }

    @Test
    public void registerSearchViewAndModifyAPolicyAndRefuseADuplicateName() throws Exception {
        Browser user = new Browser().login();
        HttpResponse<String> r = register(user, "Web single 128");
        assertTrue(r.body(), r.body().contains("<h2>Policies: done</h2>"));
        // The name belongs to this test alone, so this returns its single policy id, which every
        // later post and query uses.
        String id = PmsDb.one("SELECT PROD_CONF_ID FROM PM_PROD_CONF_TB WHERE PROD_CONF_NM = 'Web single 128'");
        assertEquals("PT000001|0.99|SNG0099|M", PmsDb.one("SELECT PROD_TYPE_CD||'|'||PRICE||'|'||BILL_CD||'|'||SOURCE_TYPE_FLG FROM PM_PROD_CONF_TB WHERE PROD_CONF_ID = ?", id));
        assertEquals("SC000003|1|ST000001|CTM00064", PmsDb.one("SELECT SVC_CHNL_CD||'|'||DRM_SYS_ID||'|'||SVC_TYPE_CD||'|'||CODEC_TYPE_CD FROM PM_PROD_CONF_ATTR_TB WHERE PROD_CONF_ID = ?", id));

        // the same name again: result 4, nothing stored
        r = register(user, "Web single 128");
        assertTrue(r.body(), r.body().contains("Conf-name is duplicated!"));
        assertEquals("1", PmsDb.one("SELECT COUNT(*) FROM PM_PROD_CONF_TB WHERE PROD_CONF_NM = 'Web single 128'"));

        // Lower-case partial text still finds "Web single 128", so the search ignores case and
        // matches part of the name.
        r = user.post("/product/policy/Search", "srchCmd", "web single 1", "prodTypeCd", "PT000001");
        assertTrue(r.body(), r.body().contains("Web single 128"));
        r = user.post("/product/policy/Detail", "prodConfId", id);
        assertTrue(r.body(), r.body().contains("CTM00064"));
        // Everything is resent with a new name and the bill code SNG0079, which the read-back
        // expects as price 0.79.
        r = user.post("/product/policy/Modify", "prodConfId", id, "prodConfNm", "Web single 128 (promo)", "prodTypeCd", "PT000001",
                "siteCd", "SV000001", "price", "SNG0079", "prodDfltFlg", "N", "sourceTypeFlg", "M", "prodConfDesc", "web download",
                "dlWebContType", "DL;WEB;WMSP DRM;x;CTM00064", "dlWebRightGrpId", "", "dlWapContType", "", "dlWapRightGrpId", "",
                "stContType", "", "stRightGrpId", "");
        assertTrue(r.body(), r.body().contains("<h2>Policies: done</h2>"));
        assertEquals("Web single 128 (promo)|0.79|SNG0079", PmsDb.one("SELECT PROD_CONF_NM||'|'||PRICE||'|'||BILL_CD FROM PM_PROD_CONF_TB WHERE PROD_CONF_ID = ?", id));
        // the detail page's modify form as it opens, only the name changed: bill code, price and attributes are kept
        r = user.post("/product/policy/Detail", "prodConfId", id);
        user.post("/product/policy/Modify", MultipartBrowser.form(r.body(), "prodConfNm", "Web single 128"));
        // The policy and its attribute row are joined, so one comparison covers the restored name,
        // the 0.79 price and SNG0079 from the earlier modify, and the unchanged attribute values.
        assertEquals("Web single 128|0.79|SNG0079|N|M|web download|SC000003|1|ST000001|CTM00064", PmsDb.one("SELECT C.PROD_CONF_NM||'|'||C.PRICE||'|'||C.BILL_CD||'|'||C.PROD_DFLT_FLG"
                + "||'|'||C.SOURCE_TYPE_FLG||'|'||C.PROD_CONF_DESC||'|'||A.SVC_CHNL_CD||'|'||A.DRM_SYS_ID||'|'||A.SVC_TYPE_CD||'|'||A.CODEC_TYPE_CD"
                + " FROM PM_PROD_CONF_TB C, PM_PROD_CONF_ATTR_TB A WHERE C.PROD_CONF_ID = ? AND A.PROD_CONF_ID = C.PROD_CONF_ID", id));
    }

    @Test
    public void attributeTemplatesAreReplaced() throws Exception {
        Browser user = new Browser().login();
        // Attribute templates are stored as attribute rows under policy id 0.
        HttpResponse<String> r = user.get("/product/policy/AttrSearch");
        assertTrue(r.body(), r.body().contains("MP3 64k"));
        assertTrue(r.body(), r.body().contains("<td>CTM00064</td>")); // the rows' last column is shown
        // saved as the page opens: the stored templates (web and WAP) are kept
        user.post("/product/policy/AttrModify", MultipartBrowser.form(r.body()));
        // ORDER BY SVC_CHNL_CD fixes the order of the two template rows, so the joined string is
        // stable.
        assertEquals("SC000003|1|CTM00064,SC000005|1|CTM00064", String.join(",", PmsDb.column("SELECT SVC_CHNL_CD||'|'||DRM_SYS_ID||'|'||CODEC_TYPE_CD FROM PM_PROD_CONF_ATTR_TB WHERE PROD_CONF_ID = 0 ORDER BY SVC_CHNL_CD")));
        // Posting one selected template leaves only that row. The stored set is replaced by what
        // is submitted, not merged.
        r = user.post("/product/policy/AttrModify", "attrSelect", "WEBMP3_64WMSP DRM");
        assertTrue(r.body(), r.body().contains("<h2>Policies: done</h2>"));
        assertEquals("SC000003|1|CTM00064", PmsDb.one("SELECT SVC_CHNL_CD||'|'||DRM_SYS_ID||'|'||CODEC_TYPE_CD FROM PM_PROD_CONF_ATTR_TB WHERE PROD_CONF_ID = 0"));
        assertEquals("1", PmsDb.one("SELECT COUNT(*) FROM PM_PROD_CONF_ATTR_TB WHERE PROD_CONF_ID = 0"));
    }

    @Test
    public void saleTemplatesAndPromotions() throws Exception {
        Browser user = new Browser().login();
        // regFlg PC registers a condition template. Product count 2 is what identifies its row
        // below.
        HttpResponse<String> r = user.post("/product/policy/SaleRegister", "regFlg", "PC", "condTypeCd", "CD000002", "dcFlg", "Y",
                "prodTypeCd", "PT000002", "prodCnt", "2");
        // MAX returns one id even when several templates share these values.
        String cond = PmsDb.one("SELECT MAX(COND_TMP_ID) FROM PM_COND_TMP_TB WHERE COND_TYPE_CD = 'CD000002' AND PROD_CNT = 2");
        assertTrue(r.body(), cond != null);
        // regFlg PA registers an action template instead, with discount bill code ALB0799.
        user.post("/product/policy/SaleRegister", "regFlg", "PA", "actCd", "AC000001", "dcBillCd", "ALB0799");
        String act = PmsDb.one("SELECT MAX(ACT_TMP_ID) FROM PM_ACT_TMP_TB WHERE DC_BILL_CD = 'ALB0799'");
        // the discount price is the bill code's
        assertEquals("7.99", PmsDb.one("SELECT DC_PRICE FROM PM_ACT_TMP_TB WHERE ACT_TMP_ID = ?", act));
        r = user.get("/product/policy/SaleSearch");
        assertTrue(r.body(), r.body().contains("CD000002") || r.body().contains("Buy a discounted product"));

        r = user.post("/product/promotion/Register", "condTmpId", cond, "actTmpId", act, "sDate", "20250101", "shh", "09", "smi", "30",
                "eDate", "20251231", "ehh", "18", "emi", "00", "usrId", "admin");
        assertTrue(r.body(), r.body().contains("<h2>Promotions: done</h2>"));
        String promo = PmsDb.one("SELECT COND_ACT_ID FROM PM_COND_ACT_TMP_TB WHERE COND_TMP_ID = ? AND ACT_TMP_ID = ?", cond, act);
        // Date, hour and minute are posted as separate fields. 20250101, 09 and 30 are stored as
        // 20250101093000, and 20251231, 18 and 00 as 20251231180000, with zero seconds. A new
        // promotion gets status LC000010.
        assertEquals("20250101093000|20251231180000|LC000010", PmsDb.one("SELECT TO_CHAR(PROMO_START_DT,'YYYYMMDDHH24MISS')||'|'||TO_CHAR(PROMO_END_DT,'YYYYMMDDHH24MISS')||'|'||STATUS_CD FROM PM_COND_ACT_TMP_TB WHERE COND_ACT_ID = ?", promo));
        r = user.get("/product/promotion/Search");
        assertTrue(r.body(), r.body().contains("20250101") || r.body().contains("2025"));

        // Only the id and the new status are sent, and the status alone is checked.
        r = user.post("/product/promotion/Modify", "condActId", promo, "statusCd", "LC000030");
        assertTrue(r.body(), r.body().contains("<h2>Promotions: done</h2>"));
        assertEquals("LC000030", PmsDb.one("SELECT STATUS_CD FROM PM_COND_ACT_TMP_TB WHERE COND_ACT_ID = ?", promo));

        // a template in use is deleted with the delete form; the condition is gone
        user.post("/product/policy/SaleDelete", "delFlg", "PA", "actTmpId", act);
        assertEquals("0", PmsDb.one("SELECT COUNT(*) FROM PM_ACT_TMP_TB WHERE ACT_TMP_ID = ?", act));
    }

    @Test
    public void aPromotionEnclosingAnotherOfTheSameTemplatesIsRefused() throws Exception {
        Browser user = new Browser().login();
        // Product count 3 keeps this condition template apart from the count-2 one made in the
        // other sale test.
        user.post("/product/policy/SaleRegister", "regFlg", "PC", "condTypeCd", "CD000002", "dcFlg", "Y", "prodTypeCd", "PT000002", "prodCnt", "3");
        String cond = PmsDb.one("SELECT MAX(COND_TMP_ID) FROM PM_COND_TMP_TB WHERE COND_TYPE_CD = 'CD000002' AND PROD_CNT = 3");
        user.post("/product/policy/SaleRegister", "regFlg", "PA", "actCd", "AC000001", "dcBillCd", "ALB0799");
        String act = PmsDb.one("SELECT MAX(ACT_TMP_ID) FROM PM_ACT_TMP_TB WHERE DC_BILL_CD = 'ALB0799'");
        // The first promotion covers March only.
        user.post("/product/promotion/Register", "condTmpId", cond, "actTmpId", act, "sDate", "20250301", "shh", "00", "smi", "00",
                "eDate", "20250331", "ehh", "23", "emi", "59", "usrId", "admin");
        // The second covers all of 2025 with the same two templates, so it encloses the first.
        user.post("/product/promotion/Register", "condTmpId", cond, "actTmpId", act, "sDate", "20250101", "shh", "00", "smi", "00",
                "eDate", "20251231", "ehh", "23", "emi", "59", "usrId", "admin");
        // One row for the pair shows the enclosing promotion was refused.
        assertEquals("1", PmsDb.one("SELECT COUNT(*) FROM PM_COND_ACT_TMP_TB WHERE COND_TMP_ID = ? AND ACT_TMP_ID = ?", cond, act));
    }

    @Test
    public void theEleventhPageListsTheEleventhPolicy() throws Exception {
        Browser user = new Browser().login();
        // ten pages a group (COMMON.PAGECNT), one policy a page: page 11 is the list's eleventh policy
        for (int i = 0; i < 4; i++) PmsDb.copyConf(1, 7941 + i);
        // The expected policy comes from the order the list uses, id descending with template id 0
        // left out. The test therefore holds however many other policies exist. Index 10 is the
        // eleventh.
        List<String> policies = PmsDb.column("SELECT PROD_CONF_ID FROM PM_PROD_CONF_TB WHERE PROD_CONF_ID <> 0 ORDER BY PROD_CONF_ID DESC");
        // With displayCnt 1, page 11 lies in the second group of ten pages.
        HttpResponse<String> r = user.post("/product/policy/Search", "pg", "11", "displayCnt", "1");
        // The first cell is the running row number, 11 on page 11.
        assertTrue(r.body(), r.body().contains("<tr><td>11</td><td>" + policies.get(10) + "</td>"));
    }

    @Test
    public void theEleventhPageListsTheEleventhPromotion() throws Exception {
        Browser user = new Browser().login();
        // eleven promotions newer than any other, 7711 the newest; ten pages a group, one promotion a page
        for (int i = 1; i <= 11; i++) {
            // Each REG_DT lies 100 + i days ahead, at 86,400,000 ms a day. These rows are
            // therefore newer than any other, and 7711 (i = 11, 111 days) is the newest.
            PmsDb.update("INSERT INTO PM_COND_ACT_TMP_TB (COND_ACT_ID, COND_TMP_ID, ACT_TMP_ID, PROMO_START_DT, PROMO_END_DT, ACT_USR_ID, STATUS_CD, REG_DT)"
                    + " VALUES (?, 1, 1, SYSDATE, SYSDATE, 'admin', 'LC000010', ?)", 7700 + i, new Timestamp(System.currentTimeMillis() + (100 + i) * 86400000L));
        }
        try {
            HttpResponse<String> r = user.post("/product/promotion/Search", "pg", "11", "displayCnt", "1");
            // Newest first at one per page, 7711 is on page 1 and 7701 on page 11.
            assertTrue(r.body(), r.body().contains("<tr><td>11</td><td>7701</td>"));
        } finally {
            // The rows are deleted even when the assertion fails; their future dates would
            // otherwise head every later promotion list.
            PmsDb.update("DELETE FROM PM_COND_ACT_TMP_TB WHERE COND_ACT_ID BETWEEN 7701 AND 7711");
        }
    }
}
