/*
 * Exercises the shop catalogue pages under /Shop/Shop on the seeded tree, checking the HTML and
 * the shop, policy and product tables through ShopBrowser.one and a direct JDBC connection from
 * WebToolKit. register creates a shop under a given parent and returns its id; fields and the ACT
 * scrape read the forms a page renders; set prints one product table's rows for shop 11 in display
 * order. Each test that works on shop 11's products starts with DPSET, and where that result is
 * checked it is the same three rows. removeTheShopsMade runs once after the tests and deletes
 * every shop with an id of 100 or more, with its rows.
 */
package com.evbenix.wmsp.pmws.sm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.http.HttpResponse;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.Test;

/** The shop catalogue on the seeded tree: Web(1) > Music(10) > New singles(11), Wap(2), Other(3). */
public class ShopTest {

    /** The shops these tests made (ids from SM_SHOP_SQ, 100 on) go again, so the seeded tree is what later runs see. */
    @AfterClass
    public static void removeTheShopsMade() throws Exception {
        // Deletes rows with SHOP_ID of 100 or more from each listed table in turn, with SM_SHOP_TB
        // last so the per-shop product and policy rows go before the shop rows; the seeded shops
        // below 100 are left in place.
        try (java.sql.Connection c = com.evbenix.wmsp.fw.WebToolKit.getConnection(ShopTest.class);
             java.sql.Statement st = c.createStatement()) {
            for (String t : new String[] { "SM_POLICY_ELEMENT_TB", "TP_SHOP_PROD_TB", "SM_GR_SHOP_PROD_TB", "SM_AS_SHOP_PROD_TB",
                    "SM_DT_SHOP_PROD_TB", "SM_RK_SHOP_PROD_TB", "SM_ML_SHOP_PROD_TB", "SM_SHOP_TB" })
                st.executeUpdate("DELETE FROM " + t + " WHERE SHOP_ID >= 100");
        }
    }

    /**
     * Registers a shop under the given parent with constant settings (product type PT000001,
     * display Y, period 20000101 to 29991231, deploy day 1, time 3, cond RP) and returns
     * MAX(SHOP_ID) for the name, which is the newest shop of that name.
     */
    private static String register(ShopBrowser b, String parent, String name, String type) throws Exception {
        HttpResponse<String> r = b.post("/Shop/Shop/ShopReg?SUB_COMMAND=SI", "parentID", parent, "chnlTypeFlag", "1",
                "regUsrID", "admin", "shopName", name, "shopDesc", "About " + name, "shopTypeCode", type, "prodType", "PT000001",
                "svcTypeCd", "B", "displayFlag", "Y", "startDate", "20000101", "endDate", "29991231", "periodTypeFlag", "D",
                "deployDay", "1", "deployTime", "3", "deployCondFlag", "RP");
        assertEquals(r.body(), 200, r.statusCode());
        return ShopBrowser.one("SELECT MAX(SHOP_ID) FROM SM_SHOP_TB WHERE SHOP_NM = ?", name);
    }

    /** The tree lists each shop under its parent (CONNECT BY from the roots, by DISPLAY_NO). */
    @Test
    public void shopTreeInDisplayOrder() throws Exception {
        HttpResponse<String> r = new ShopBrowser().post("/Shop/Shop/ShopMain", "curPage", "1");
        assertEquals(r.body(), 200, r.statusCode());
        String body = r.body();
        // indexOf gives -1 for a missing cell; requiring web > 0 and each later name after the one
        // before proves all four appear, in tree order, with New singles after its parent Music
        // and before Wap.
        int web = body.indexOf("<td>Web</td>"), music = body.indexOf("<td>Music</td>"), singles = body.indexOf("<td>New singles</td>"),
                wap = body.indexOf("<td>Wap</td>");
        assertTrue(body, web > 0 && web < music && music < singles && singles < wap);

        // A search over all sites lists the PT000002 Album row together with the shops.
        r = new ShopBrowser().post("/Shop/Shop/ShopMain?SUB_COMMAND=SR", "svcSiteCD", "all");
        assertTrue(r.body(), r.body().contains("<td>PT000002</td><td>Album</td>") && r.body().contains("<td>Music</td>"));
    }

    /** A search for one service site lists only that site's shops. */
    @Test
    public void searchBySiteListsOnlyThatSite() throws Exception {
        // Music is not listed for site SV000002, which shows the site filter applies.
        String body = new ShopBrowser().post("/Shop/Shop/ShopMain?SUB_COMMAND=SR", "svcSiteCD", "SV000002").body();
        assertTrue(body, !body.contains("<td>Music</td>"));
    }

    /** A shop registered under a seeded one is listed under it (the seeds carry the CP_ID -1 that register writes). */
    @Test
    public void registeredShopListedUnderItsParent() throws Exception {
        ShopBrowser b = new ShopBrowser();
        // Jazz singles is registered under Music (10) and must land between Music and Wap in the
        // listed tree.
        register(b, "10", "Jazz singles", "SM000001");
        String body = b.post("/Shop/Shop/ShopMain?SUB_COMMAND=SR", "svcSiteCD", "all").body();
        int music = body.indexOf("<td>Music</td>"), jazz = body.indexOf("<td>Jazz singles</td>"), wap = body.indexOf("<td>Wap</td>");
        assertTrue(body, music > 0 && music < jazz && jazz < wap);
    }

    /** The names of the fields of the shop page's form that posts to action. */
    private static String fields(String page, String action) {
        // Takes the text from action" to the first </form> after it, across lines, and collects
        // each name attribute followed by a space; contains("curPage bSize ") thus checks that
        // both names are adjacent and in that order, and the trailing space keeps a longer name
        // such as shopIDChk from matching shopID.
        Matcher form = Pattern.compile(Pattern.quote(action) + "\">(.*?)</form>", Pattern.DOTALL).matcher(page);
        assertTrue(action, form.find());
        StringBuilder sb = new StringBuilder();
        for (Matcher m = Pattern.compile("name=\"(\\w+)\"").matcher(form.group(1)); m.find();) sb.append(m.group(1)).append(' ');
        return sb.toString();
    }

    /** The page's forms send what their actions read: the registering user, the product list, paging, the policy delete. */
    @Test
    public void pageFormsSendWhatTheActionsRead() throws Exception {
        String page = new ShopBrowser().post("/Shop/Shop/ShopMain", "curPage", "1").body();
        // The register and copy forms must send regUsrID; the policy, paging, delete and product
        // list forms must send their fields in the order given.
        assertTrue(fields(page, "ShopReg?SUB_COMMAND=SI").contains("regUsrID "));
        assertTrue(fields(page, "ShopCopy?SUB_COMMAND=CP").contains("regUsrID "));
        assertTrue(fields(page, "ShopReg?SUB_COMMAND=PIE").contains("curPage bSize "));
        assertTrue(fields(page, "ShopMod?SUB_COMMAND=DPSETO").contains("curPage bSize "));
        assertTrue(fields(page, "ShopDel?SUB_COMMAND=DP").contains("shopID prodTbName "));
        assertTrue(fields(page, "ProdActSet?SUB_COMMAND=SPSRL").contains("ordering shopID curPage bSize "));
    }

    @Test
    public void registerViewModifyAndDelete() throws Exception {
        ShopBrowser b = new ShopBrowser();
        // With type SM000001 the server sets the product table to SM_GR_SHOP_PROD_TB, and
        // REG_USR_ID is stored from regUsrID.
        String id = register(b, "10", "Pop singles", "SM000001");
        assertEquals("10", ShopBrowser.one("SELECT PARENT_ID FROM SM_SHOP_TB WHERE SHOP_ID = ?", id));
        assertEquals("SM_GR_SHOP_PROD_TB", ShopBrowser.one("SELECT PROD_TB_NM FROM SM_SHOP_TB WHERE SHOP_ID = ?", id));
        assertEquals("admin", ShopBrowser.one("SELECT REG_USR_ID FROM SM_SHOP_TB WHERE SHOP_ID = ?", id));

        HttpResponse<String> r = b.post("/Shop/Shop/ShopInfo?SUB_COMMAND=INFO", "shopID", id);
        assertTrue(r.body(), r.body().contains("About Pop singles"));

        // the modify form of the view page as it opens, only the name changed: the rest of the shop is kept
        r = b.post("/Shop/Shop/ShopMod?SUB_COMMAND=SM", ShopBrowser.form(r.body(), "ShopMod?SUB_COMMAND=SM", "shopName", "Pop"));
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("Pop|About Pop singles|SM000001|PT000001|B|Y|D|1|3|RP|20000101|29991231|admin", ShopBrowser.one("SELECT SHOP_NM||'|'||SHOP_DESC"
                + "||'|'||SHOP_TYPE_CD||'|'||PROD_TYPE_CD||'|'||SVC_TYPE_CD||'|'||DISPLAY_FLG||'|'||PERIOD_TYPE_FLG||'|'||DPLY_DAY||'|'||DPLY_TIME"
                + "||'|'||DPLY_COND_FLG||'|'||TO_CHAR(START_DT,'YYYYMMDD')||'|'||TO_CHAR(END_DT,'YYYYMMDD')||'|'||MOD_USR_ID FROM SM_SHOP_TB WHERE SHOP_ID = ?", id));

        r = b.post("/Shop/Shop/ShopDel?SUB_COMMAND=DS", "shopID", id);
        assertEquals(r.body(), 200, r.statusCode());
        // DS deletes the shop row itself.
        assertNull(ShopBrowser.one("SELECT SHOP_ID FROM SM_SHOP_TB WHERE SHOP_ID = ?", id));
    }

    @Test
    public void policyRegisterAndPreview() throws Exception {
        ShopBrowser b = new ShopBrowser();
        String id = register(b, "10", "Pop picks", "SM000001");
        // PIE stores the policy, and genreValue lands as the SP000001 row.
        HttpResponse<String> r = b.post("/Shop/Shop/ShopReg?SUB_COMMAND=PIE", "shopID", id, "productType", "PT000001",
                "productSubType", "ALL", "genreValue", "GR000001", "label", "ALL", "serviceType", "ALL", "prodStatComp", "ALL",
                "orderingKey", "PROD_NM", "orderingValue", "ASC");
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("GR000001", ShopBrowser.one("SELECT POLICY_VAL FROM SM_POLICY_ELEMENT_TB WHERE SHOP_ID = ? AND POLICY_KEY = 'SP000001'", id));

        // The preview with genre GR000001 ordered by PROD_NM ascending lists Morning Song before
        // Night Song, and neither Noon Song nor Unreleased Song.
        r = b.post("/Shop/Shop/PolicyModReq?SUB_COMMAND=PREV", "shopID", id, "curPage", "1", "bSize", "10");
        assertEquals(r.body(), 200, r.statusCode());
        String body = r.body();
        assertTrue(body, body.indexOf("<td>Morning Song</td>") > 0 && body.indexOf("<td>Morning Song</td>") < body.indexOf("<td>Night Song</td>"));
        assertTrue(body, !body.contains("Noon Song") && !body.contains("Unreleased Song"));

        // the policy page as it opens (a changed policy, the shop's own id as parentID), only the genre changed: the ordering is kept
        r = b.post("/Shop/Shop/PolicyModReq?SUB_COMMAND=PM", "shopID", id);
        // The PM form is posted as it opens with only genreValue changed: SP000001 becomes
        // GR000002 while SP000009 keeps PROD_NM ASC as its value and sub-value.
        r = b.post("/Shop/Shop/ShopMod?SUB_COMMAND=PM", ShopBrowser.form(r.body(), "ShopMod?SUB_COMMAND=PM", "genreValue", "GR000002"));
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("GR000002", ShopBrowser.one("SELECT POLICY_VAL FROM SM_POLICY_ELEMENT_TB WHERE SHOP_ID = ? AND POLICY_KEY = 'SP000001'", id));
        assertEquals("PROD_NM ASC", ShopBrowser.one("SELECT POLICY_VAL||' '||POLICY_SUB_VAL FROM SM_POLICY_ELEMENT_TB WHERE SHOP_ID = ? AND POLICY_KEY = 'SP000009'", id));
        r = b.post("/Shop/Shop/PolicyModReq?SUB_COMMAND=PREV", "shopID", id, "curPage", "1", "bSize", "10");
        // The new genre changes the preview: Noon Song is in and Morning Song is out.
        assertTrue(r.body(), r.body().contains("<td>Noon Song</td>") && !r.body().contains("Morning Song"));
        // reopened, only the ordering changed: the genre is kept
        r = b.post("/Shop/Shop/PolicyModReq?SUB_COMMAND=PM", "shopID", id);
        // Changing only orderingValue leaves SP000001 at GR000002, so reopening the form carries
        // the genre through.
        r = b.post("/Shop/Shop/ShopMod?SUB_COMMAND=PM", ShopBrowser.form(r.body(), "ShopMod?SUB_COMMAND=PM", "orderingValue", "DESC"));
        assertEquals("GR000002", ShopBrowser.one("SELECT POLICY_VAL FROM SM_POLICY_ELEMENT_TB WHERE SHOP_ID = ? AND POLICY_KEY = 'SP000001'", id));
    }

    /** A policy whose display count is left blank is saved, the count unset. */
    @Test
    public void policyWithABlankDisplayCountIsSaved() throws Exception {
        ShopBrowser b = new ShopBrowser();
        String id = register(b, "10", "Blank count", "SM000001");
        HttpResponse<String> r = b.post("/Shop/Shop/ShopReg?SUB_COMMAND=PIE", "shopID", id, "productType", "PT000001",
                "productSubType", "ALL", "genreValue", "GR000001", "label", "ALL", "serviceType", "ALL", "prodStatComp", "ALL",
                "displayCount", "", "orderingKey", "PROD_NM", "orderingValue", "ASC");
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("GR000001", ShopBrowser.one("SELECT POLICY_VAL FROM SM_POLICY_ELEMENT_TB WHERE SHOP_ID = ? AND POLICY_KEY = 'SP000001'", id));
    }

    /** An artist shop's policy from the policy form as it opens, the artist typed; reopened and saved, it keeps its artist. */
    @Test
    public void artistPolicyFromTheForm() throws Exception {
        ShopBrowser b = new ShopBrowser();
        String id = register(b, "10", "Bo Kim songs", "SM000002");
        // PR opens the form for a new policy, which is posted with only the artist typed.
        HttpResponse<String> r = b.post("/Shop/Shop/PolicyRegReq?SUB_COMMAND=PR", "shopID", id);
        r = b.post("/Shop/Shop/ShopReg?SUB_COMMAND=PIE", ShopBrowser.form(r.body(), "ShopReg?SUB_COMMAND=PIE", "artist", "2"));
        assertEquals(r.body(), 200, r.statusCode());
        r = b.post("/Shop/Shop/PolicyModReq?SUB_COMMAND=PM", "shopID", id);
        // After reopening with PM and saving with orderingKey set, SP000002 still holds the artist
        // value 2.
        r = b.post("/Shop/Shop/ShopMod?SUB_COMMAND=PM", ShopBrowser.form(r.body(), "ShopMod?SUB_COMMAND=PM", "orderingKey", "PROD_NM"));
        assertEquals("2", ShopBrowser.one("SELECT POLICY_VAL FROM SM_POLICY_ELEMENT_TB WHERE SHOP_ID = ? AND POLICY_KEY = 'SP000002'", id));
        r = b.post("/Shop/Shop/PolicyModReq?SUB_COMMAND=PREV", "shopID", id, "curPage", "1", "bSize", "10");
        // The preview for this artist lists Noon Song and not Night Song.
        assertTrue(r.body(), r.body().contains("<td>Noon Song</td>") && !r.body().contains("<td>Night Song</td>"));
    }

    /** The TP display set of shop 11 as "prodId:displayNo:fixFlg" in display order. */
    private static String set(String table) throws Exception {
        // Joins each row of the given table for shop 11 as prodId:displayNo:fixFlg, separated by
        // spaces and ordered by DISPLAY_NO then PROD_ID; an empty table gives an empty string.
        StringBuilder sb = new StringBuilder();
        try (java.sql.Connection c = com.evbenix.wmsp.fw.WebToolKit.getConnection(ShopTest.class);
             java.sql.ResultSet rs = c.createStatement().executeQuery("SELECT PROD_ID, DISPLAY_NO, FIX_FLG FROM " + table
                     + " WHERE SHOP_ID = 11 ORDER BY DISPLAY_NO, PROD_ID")) {
            while (rs.next()) sb.append(sb.length() > 0 ? " " : "").append(rs.getLong(1)).append(':').append(rs.getLong(2)).append(':').append(rs.getString(3));
        }
        return sb.toString();
    }

    /** Shop 11 (singles by release date, newest first): build the set from its policy, order, add, delete, apply. */
    @Test
    public void displayProductSet() throws Exception {
        ShopBrowser b = new ShopBrowser();
        // DPSET builds the TP set from shop 11's policy: 903, 902 and 901 numbered 1 to 3, all
        // with FIX_FLG N.
        HttpResponse<String> r = b.post("/Shop/Shop/ShopReg?SUB_COMMAND=DPSET", "shopID", "11");
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("903:1:N 902:2:N 901:3:N", set("TP_SHOP_PROD_TB"));
        assertTrue(r.body(), r.body().indexOf("<td>Night Song</td>") > 0);

        // DPSETO reorders the set by PROD_NM ascending and renumbers it: 901 becomes 1, 903
        // becomes 2 and 902 becomes 3.
        r = b.post("/Shop/Shop/ShopMod?SUB_COMMAND=DPSETO", "shopID", "11", "searchKey", "PROD_NM", "searchVal", "ASC");
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("901:1:N 903:2:N 902:3:N", set("TP_SHOP_PROD_TB"));

        // ADD with upFlag N puts 904 at 1 and pushes the rest down one place: 901 goes from 1 to
        // 2, 903 from 2 to 3 and 902 from 3 to 4.
        r = b.post("/Shop/Shop/ShopMod?SUB_COMMAND=ADD", "shopID", "11", "upFlag", "N", "prodIDChk", "904", "startDTChkVal", "20000101",
                "endDTChkVal", "29991231");
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("904:1:N 901:2:N 903:3:N 902:4:N", set("TP_SHOP_PROD_TB"));

        // DEL of 901 at place 2 closes the gap: 903 and 902 move up to 2 and 3, with no number
        // skipped.
        r = b.post("/Shop/Shop/ShopMod?SUB_COMMAND=DEL", "shopID", "11", "upFlag", "N", "prodIDChk", "901");
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("904:1:N 903:2:N 902:3:N", set("TP_SHOP_PROD_TB"));

        // The listed set shows Night Song before Noon Song.
        r = b.post("/Shop/Shop/SearchDPSet?SUB_COMMAND=DPSET", "shopID", "11", "curPage", "1", "bSize", "10");
        assertTrue(r.body(), r.body().indexOf("Night Song") > 0 && r.body().indexOf("Night Song") < r.body().indexOf("Noon Song"));
        // the page's display set form pages the set: page 2 of one a page is its second listed product alone
        r = b.post("/Shop/Shop/SearchDPSet?SUB_COMMAND=DPSETL", ShopBrowser.form(r.body(), "SearchDPSet?SUB_COMMAND=DPSETL", "shopID", "11",
                "curPage", "2", "bSize", "1"));
        assertTrue(r.body(), r.body().contains("<td>Noon Song</td>") && !r.body().contains("<td>Night Song</td>"));

        // DPSETR copies the TP set into SM_DT_SHOP_PROD_TB with the same numbers and flags.
        r = b.post("/Shop/Shop/ShopReg?SUB_COMMAND=DPSETR", "shopID", "11", "prodTbName", "SM_DT_SHOP_PROD_TB");
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("904:1:N 903:2:N 902:3:N", set("SM_DT_SHOP_PROD_TB"));
    }

    /** Fix flags (AF/KF) and moving a product up (UP, upCnt) keep the display numbers without gaps or doubles. */
    @Test
    public void displayFlagsAndMoves() throws Exception {
        ShopBrowser b = new ShopBrowser();
        b.post("/Shop/Shop/ShopReg?SUB_COMMAND=DPSET", "shopID", "11");
        assertEquals("903:1:N 902:2:N 901:3:N", set("TP_SHOP_PROD_TB"));

        // UP with upCnt 2 moves 901 from 3 to 1, pushing 903 and 902 down one place; fixFlagChkVal
        // is a caret-separated id list, so both 901 and 902 get FIX_FLG Y.
        HttpResponse<String> r = b.post("/Shop/Shop/ShopMod?SUB_COMMAND=DPSETM", "shopID", "11", "upFlag", "UP", "upCnt", "2",
                "prodIDChk", "901", "fixFlagChkVal", "901^902");
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("901:1:Y 903:2:N 902:3:Y", set("TP_SHOP_PROD_TB"));

        // DN with upCnt 1 moves 901 from 1 to 2, putting 903 back at 1; fixFlagUnChkVal clears the
        // Y on 902 and 901.
        r = b.post("/Shop/Shop/ShopMod?SUB_COMMAND=DPSETM", "shopID", "11", "upFlag", "DN", "upCnt", "1",
                "prodIDChk", "901", "fixFlagUnChkVal", "902^901");
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("903:1:N 901:2:N 902:3:N", set("TP_SHOP_PROD_TB"));
    }

    @Test
    public void copyAndMove() throws Exception {
        ShopBrowser b = new ShopBrowser();
        // Shop 11's set is rebuilt and copied into SM_DT_SHOP_PROD_TB, so the copy made below has
        // products to take.
        b.post("/Shop/Shop/ShopReg?SUB_COMMAND=DPSET", "shopID", "11");
        b.post("/Shop/Shop/ShopReg?SUB_COMMAND=DPSETR", "shopID", "11", "prodTbName", "SM_DT_SHOP_PROD_TB");
        // the copy form of the shop's view page as it opens (its product table), the parent typed: policy and products copied
        HttpResponse<String> r = b.post("/Shop/Shop/ShopInfo?SUB_COMMAND=INFO", "shopID", "11");
        // The copy form of shop 11's view is posted with parentID typed as 10; the copy keeps the
        // name and gets 3 policy rows, 3 products and REG_USR_ID admin.
        r = b.post("/Shop/Shop/ShopCopy?SUB_COMMAND=CP", ShopBrowser.form(r.body(), "ShopCopy?SUB_COMMAND=CP", "parentID", "10"));
        assertEquals(r.body(), 200, r.statusCode());
        // SHOP_ID <> 11 keeps the original out of the lookup, and MAX takes the newest copy.
        String copy = ShopBrowser.one("SELECT MAX(SHOP_ID) FROM SM_SHOP_TB WHERE SHOP_NM = 'New singles' AND PARENT_ID = 10 AND SHOP_ID <> 11");
        assertTrue(r.body(), copy != null);
        assertEquals("3", ShopBrowser.one("SELECT COUNT(*) FROM SM_POLICY_ELEMENT_TB WHERE SHOP_ID = ?", copy));
        assertEquals("3", ShopBrowser.one("SELECT COUNT(*) FROM SM_DT_SHOP_PROD_TB WHERE SHOP_ID = ?", copy));
        assertEquals("admin", ShopBrowser.one("SELECT REG_USR_ID FROM SM_SHOP_TB WHERE SHOP_ID = ?", copy));

        // A shop of type SM000006 is registered under root 1, and its copy to parent 10 is also
        // created.
        String genres = register(b, "1", "Genres", "SM000006");
        // a category names the product table NON_TB
        r = b.post("/Shop/Shop/ShopInfo?SUB_COMMAND=INFO", "shopID", genres);
        r = b.post("/Shop/Shop/ShopCopy?SUB_COMMAND=CP", ShopBrowser.form(r.body(), "ShopCopy?SUB_COMMAND=CP", "parentID", "10"));
        assertTrue(r.body(), ShopBrowser.one("SELECT MAX(SHOP_ID) FROM SM_SHOP_TB WHERE SHOP_NM = 'Genres' AND PARENT_ID = 10") != null);
        String moved = register(b, "10", "Rock singles", "SM000001");
        // MV reparents Rock singles under Genres, and its DISPLAY_NO becomes one past Genres' own:
        // if Genres is at 5, the moved shop is at 6.
        r = b.post("/Shop/Shop/ShopMove?SUB_COMMAND=MV", "shopID", moved, "parentID", genres);
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals(genres, ShopBrowser.one("SELECT PARENT_ID FROM SM_SHOP_TB WHERE SHOP_ID = ?", moved));
        int at = Integer.parseInt(ShopBrowser.one("SELECT DISPLAY_NO FROM SM_SHOP_TB WHERE SHOP_ID = ?", genres));
        assertEquals(String.valueOf(at + 1), ShopBrowser.one("SELECT DISPLAY_NO FROM SM_SHOP_TB WHERE SHOP_ID = ?", moved));
    }

    /** Hiding one product of a shop (ACT) fixes it there; dates (DT) change its period; All shows the whole shop again. */
    @Test
    public void productActivationAndDates() throws Exception {
        ShopBrowser b = new ShopBrowser();
        b.post("/Shop/Shop/ShopReg?SUB_COMMAND=DPSET", "shopID", "11");
        b.post("/Shop/Shop/ShopReg?SUB_COMMAND=DPSETR", "shopID", "11", "prodTbName", "SM_DT_SHOP_PROD_TB");
        // the page's product list form pages the list: page 2 of two a page is the shop's third product
        String page = b.post("/Shop/Shop/ShopMain", "curPage", "1").body();
        // The page's SPSRL form is posted for shop 11, page 2, two rows a page: Morning Song shows
        // and Night Song does not.
        page = b.post("/Shop/Shop/ProdActSet?SUB_COMMAND=SPSRL", ShopBrowser.form(page, "ProdActSet?SUB_COMMAND=SPSRL", "shopID", "11",
                "curPage", "2", "bSize", "2")).body();
        assertTrue(page, page.contains("<td>Morning Song</td>") && !page.contains("<td>Night Song</td>"));
        // ACT with actFlag N on product 902 only sets its DISPLAY_FLG to N and its FIX_FLG to Y,
        // while 903 stays displayed.
        HttpResponse<String> r = b.post("/Shop/Shop/ProdActSet?SUB_COMMAND=ACT", "actCode", "LIST", "allFlg", "N", "actFlag", "N",
                "shopIDChk", "11", "prodIDChk", "902", "shopID", "11", "ordering", "PROD_ID");
        assertTrue(r.body(), r.body().contains("<td>Noon Song</td>"));
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("N", ShopBrowser.one("SELECT DISPLAY_FLG FROM SM_DT_SHOP_PROD_TB WHERE SHOP_ID = 11 AND PROD_ID = 902"));
        assertEquals("Y", ShopBrowser.one("SELECT FIX_FLG FROM SM_DT_SHOP_PROD_TB WHERE SHOP_ID = 11 AND PROD_ID = 902"));
        assertEquals("Y", ShopBrowser.one("SELECT DISPLAY_FLG FROM SM_DT_SHOP_PROD_TB WHERE SHOP_ID = 11 AND PROD_ID = 903"));

        // DATE sets the period of product 903 alone, and its END_DT reads back as 20201231.
        r = b.post("/Shop/Shop/ProdActSet?SUB_COMMAND=DATE", "actCode", "LIST", "allFlg", "N", "startDT", "20200101",
                "endDT", "20201231", "shopIDChk", "11", "prodIDChk", "903", "shopID", "11", "ordering", "PROD_ID");
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("20201231", ShopBrowser.one("SELECT TO_CHAR(END_DT,'YYYYMMDD') FROM SM_DT_SHOP_PROD_TB WHERE SHOP_ID = 11 AND PROD_ID = 903"));

        // All = yes from the activation form as it opens on the shop's product list shows every product again.
        page = b.post("/Shop/Shop/ProdActSet?SUB_COMMAND=SPSR", "shopID", "11", "ordering", "PROD_ID").body();
        // Scrapes every name and value from the ACT form of the SPSR page and posts them after
        // allFlg ALL and actFlag Y; afterwards no product of shop 11 has a DISPLAY_FLG other than
        // Y.
        Matcher form = Pattern.compile("SUB_COMMAND=ACT\">(.*?)</form>", Pattern.DOTALL).matcher(page);
        assertTrue(page, form.find());
        java.util.List<String> post = new java.util.ArrayList<>(java.util.Arrays.asList("allFlg", "ALL", "actFlag", "Y"));
        for (Matcher m = Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(form.group(1)); m.find();) {
            post.add(m.group(1));
            post.add(m.group(2));
        }
        r = b.post("/Shop/Shop/ProdActSet?SUB_COMMAND=ACT", post.toArray(new String[0]));
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("0", ShopBrowser.one("SELECT COUNT(*) FROM SM_DT_SHOP_PROD_TB WHERE SHOP_ID = 11 AND DISPLAY_FLG <> 'Y'"));
    }

    @Test
    public void excelDownloadListsTheShops() throws Exception {
        HttpResponse<String> r = new ShopBrowser().get("/Shop/Shop/ExcelDownload");
        assertEquals(r.body(), 200, r.statusCode());
        // The download is served with an Excel content type, and its body is table cells naming
        // the shops; get() throws if the header is absent.
        assertTrue(r.headers().firstValue("Content-Type").get().startsWith("application/vnd.ms-excel"));
        assertTrue(r.body(), r.body().contains("<td>New singles</td>"));
    }
}
