/*
 * Exercises the bill code screens over HTTP and checks PM_BILL_CD_TB and PM_PRICING_RULE_TB
 * directly through PmsDb. fields() builds the flat array of alternating names and values these
 * posts take, for a code of BP 5. The first test registers TST0069 and then searches, views,
 * modifies and deletes that same code, so its steps depend on running in that order. The other
 * tests read seeded codes, and the last one empties the pricing rule table for its run and
 * restores it in a finally block.
 */
package com.evbenix.wmsp.pmws.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport.Browser;

import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** Bill codes (PM_BILL_CD_TB) with their pricing rules (PM_PRICING_RULE_TB). */
public class BillCodeTest {

    /**
     * Fourteen name/value pairs, 28 entries; the last two pairs are regUsrId and usrId, which the
     * first test drops. Only the code, name, price and partner code vary per call; bpPrice is
     * always 0.50.
     */
    static String[] fields(String billCd, String name, String price, String bpBillCd) {
        return new String[] {"billCd", billCd, "bpId", "5", "billCdNm", name, "svcTypeCd", "ST000001", "prodTypeCd", "PT000001",
            "svcSiteCd", "SV000001", "billPrice", price, "svcChnlCd", "SC000003", "bpPrice", "0.50", "bpBillCd", bpBillCd,
            "sourceTypeFlg", "M", "statusFlg", "Y", "regUsrId", "admin", "usrId", "admin"};
    }

    @Test
    public void registerSearchViewModifyAndDelete() throws Exception {
        Browser user = new Browser().login();
        HttpResponse<String> r = user.get("/product/billcd/RegisterForm");
        // The register form must offer channel SC000003 and the label's name among its choices.
        assertTrue(r.body(), r.body().contains("SC000003") && r.body().contains("Demo Label"));

        // the register form as it opens, the code's fields typed: the signed-in user is its registrant
        String[] typed = fields("TST0069", "Test 0.69", "0.69", "T069");
        // Dropping the last four entries removes the regUsrId and usrId pairs (28 entries become
        // 24), so the registrant can only come from the form as it opened.
        r = user.post("/product/billcd/Register", MultipartBrowser.form(r.body(), java.util.Arrays.copyOf(typed, typed.length - 4)));
        // PMS000RS in the page marks a registration that went through.
        assertTrue(r.body(), r.body().contains("PMS000RS"));
        assertTrue(r.body().contains("/product/billcd/Search\">Next</a>"));
        assertEquals("5|Test 0.69|0.69|SC000003|T069|Y|admin", PmsDb.one("SELECT BP_ID||'|'||BILL_CD_NM||'|'||BILL_PRICE||'|'||SVC_CHNL_CD||'|'||BP_BILL_CD||'|'||STATUS_FLG||'|'||REG_USR_ID FROM PM_BILL_CD_TB WHERE BILL_CD = 'TST0069'"));
        // its pricing rule: the partner's code as BILL_CD, ours as BP_BILL_CD
        assertEquals("T069|5|0.5|0.69", PmsDb.one("SELECT BILL_CD||'|'||BP_ID||'|'||WHOLESALE||'|'||RETAIL FROM PM_PRICING_RULE_TB WHERE BP_BILL_CD = 'TST0069'"));

        r = user.post("/product/billcd/Search", "billCdNm", "Test 0.69", "pg", "1", "rowSize", "10");
        assertTrue(r.body(), r.body().contains("TST0069"));
        // A bill code is identified by five keys together: the code, BP, channel, site and product
        // type. View and Delete both take all of them.
        r = user.post("/product/billcd/View", "billCd", "TST0069", "bpId", "5", "svcChnlCd", "SC000003", "svcSiteCd", "SV000001", "prodTypeCd", "PT000001");
        assertTrue(r.body(), r.body().contains("Test 0.69"));

        // A full post through fields() replaces the name, price and partner code at once.
        r = user.post("/product/billcd/Modify", fields("TST0069", "Test 0.59", "0.59", "T059"));
        assertTrue(r.body(), r.body().contains("/product/billcd/Search\">Next</a>"));
        assertEquals("Test 0.59|0.59|T059", PmsDb.one("SELECT BILL_CD_NM||'|'||BILL_PRICE||'|'||BP_BILL_CD FROM PM_BILL_CD_TB WHERE BILL_CD = 'TST0069'"));
        // the view page's modify form as it opens, only the name changed: price, partner code and status are kept
        r = user.post("/product/billcd/View", "billCd", "TST0069", "bpId", "5", "svcChnlCd", "SC000003", "svcSiteCd", "SV000001", "prodTypeCd", "PT000001");
        user.post("/product/billcd/Modify", MultipartBrowser.form(r.body(), "billCdNm", "Test 0.59 web"));
        // BP_PRICE reads back as 0.5 although 0.50 was posted, since the stored number drops the
        // trailing zero.
        assertEquals("Test 0.59 web|ST000001|0.59|0.5|T059|M|Y", PmsDb.one("SELECT BILL_CD_NM||'|'||SVC_TYPE_CD||'|'||BILL_PRICE||'|'||BP_PRICE||'|'||BP_BILL_CD"
                + "||'|'||SOURCE_TYPE_FLG||'|'||STATUS_FLG FROM PM_BILL_CD_TB WHERE BILL_CD = 'TST0069'"));

        r = user.post("/product/billcd/Delete", "billCd", "TST0069", "bpId", "5", "svcChnlCd", "SC000003", "svcSiteCd", "SV000001", "prodTypeCd", "PT000001");
        assertTrue(r.body(), r.body().contains("/product/billcd/Search\">Next</a>"));
        // A count of 0 shows the row with these five keys is gone.
        assertEquals("0", PmsDb.one("SELECT COUNT(*) FROM PM_BILL_CD_TB WHERE BILL_CD = 'TST0069'"));
    }

    @Test
    public void viewThroughTheFormOfTheSearchPage() throws Exception {
        Browser user = new Browser().login();
        String page = user.get("/product/billcd/Search").body();
        // Cuts the page from the View action up to the end of its form, so only that form's field
        // names are gathered below.
        String form = page.substring(page.indexOf("/product/billcd/View"));
        form = form.substring(0, form.indexOf("</form>"));
        // what the user types into each field the form has
        Map<String, String> typed = Map.of("billCd", "SNG0099", "bpId", "5", "svcChnlCd", "SC000003", "svcSiteCd", "SV000001", "prodTypeCd", "PT000001");
        List<String> fields = new ArrayList<String>();
        Matcher m = Pattern.compile("name=\"([^\"]+)\"").matcher(form);
        // Each name attribute adds a pair: the typed value if the map has one, otherwise an empty
        // string. This way the post carries every field the form has.
        while (m.find()) { fields.add(m.group(1)); fields.add(typed.getOrDefault(m.group(1), "")); }
        HttpResponse<String> r = user.post("/product/billcd/View", fields.toArray(new String[0]));
        assertTrue(r.body(), r.body().contains("Single 0.99"));
    }

    @Test
    public void theKaLabelsCodesAreListedAndOpen() throws Exception {
        Browser user = new Browser().login();
        // Searching by BP 7 must list both of its seeded codes.
        HttpResponse<String> r = user.post("/product/billcd/Search", "bpId", "7", "pg", "1", "rowSize", "10");
        assertTrue(r.body(), r.body().contains("KAS1000") && r.body().contains("KAS0500"));
        // These codes sit on site SV000002, unlike BP 5's SV000001, so View must be given the
        // matching site key.
        r = user.post("/product/billcd/View", "billCd", "KAS1000", "bpId", "7", "svcChnlCd", "SC000003", "svcSiteCd", "SV000002", "prodTypeCd", "PT000001");
        assertTrue(r.body(), r.body().contains("KA single 1000"));
    }

    @Test
    public void theFirstPricingRuleOfAnEmptyTableIsRegistered() throws Exception {
        Browser user = new Browser().login();
        // Keeps a copy of every pricing rule so the table can be emptied for this test and
        // refilled after it.
        PmsDb.update("CREATE TABLE PM_PRICING_RULE_KEPT AS SELECT * FROM PM_PRICING_RULE_TB");
        PmsDb.update("DELETE FROM PM_PRICING_RULE_TB");
        try {
            HttpResponse<String> r = user.post("/product/billcd/Register", fields("TST0039", "Test 0.39", "0.39", "T039"));
            assertTrue(r.body(), r.body().contains("PMS000RS"));
            // With no rule left in the table, the first rule registered gets PRICING_RULE_ID 1.
            assertEquals("1|T039", PmsDb.one("SELECT PRICING_RULE_ID||'|'||BILL_CD FROM PM_PRICING_RULE_TB WHERE BP_BILL_CD = 'TST0039'"));
        } finally {
            // Runs even when an assertion fails: it clears whatever the test added, copies the
            // kept rules back and drops the copy, leaving the table as other tests expect it.
            PmsDb.update("DELETE FROM PM_PRICING_RULE_TB");
            PmsDb.update("INSERT INTO PM_PRICING_RULE_TB SELECT * FROM PM_PRICING_RULE_KEPT");
            PmsDb.update("DROP TABLE PM_PRICING_RULE_KEPT");
        }
    }
}
