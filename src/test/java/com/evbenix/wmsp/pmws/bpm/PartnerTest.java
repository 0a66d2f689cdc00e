/*
 * Drives the partner screens over HTTP as one signed-in admin and checks both the returned HTML
 * and the rows left in the partner, contact, bill code and master change tables. The helpers one,
 * exec and count open a new JDBC connection per call and bind their varargs as positional
 * parameters. partner seeds a partner and its contact straight into the tables, so a test can set
 * up data without going through the screens. fields and with build the flat name, value, name,
 * value arrays sent as form posts. All tests share one session and one database, so each seeds
 * partners under its own names and looks rows up by name or id instead of assuming empty tables.
 */
package com.evbenix.wmsp.pmws.bpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport.Browser;
import com.evbenix.wmsp.fw.WebToolKit;

import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.BeforeClass;
import org.junit.Test;

/** The business partner jobs, run signed in through the /partner/* controller. */
public class PartnerTest {

    /**
     * One session for every test, built once by signIn before the first test runs.
     */
    private static Browser admin;

    @BeforeClass
    public static void signIn() throws Exception {
        admin = new Browser().login();
    }

    /**
     * Returns the first column of the first row, or null when the query yields no row; any further
     * rows are ignored. Arguments are bound in order from index 1, as JDBC numbers parameters, and
     * try-with-resources closes the statement and connection even when the query throws.
     */
    static Object one(String sql, Object... args) throws Exception {
        try (Connection c = WebToolKit.getConnection(PartnerTest.class); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getObject(1) : null;
            }
        }
    }

    /**
     * Binds parameters the same way as one; the affected row count from executeUpdate is dropped.
     */
    static void exec(String sql, Object... args) throws Exception {
        try (Connection c = WebToolKit.getConnection(PartnerTest.class); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            ps.executeUpdate();
        }
    }

    /**
     * Meant for a single numeric column such as COUNT(*); if the query returns no row, one gives
     * null and longValue throws a NullPointerException.
     */
    static long count(String sql, Object... args) throws Exception {
        return ((Number) one(sql, args)).longValue();
    }

    /** A partner with its contact, straight into the tables; returns its id. */
    static String partner(String name, String type) throws Exception {
        // The id comes from the sequence and the period is fixed at 20240101 to 20241231, so a
        // later register or modify with fields() can be told apart by its end date 20251231.
        exec("INSERT INTO BPM_BP_TB (BP_ID, BP_TYPE_CD, BP_NM, START_CDT, END_CDT, REG_DT, REG_USR_ID) "
                + "VALUES (BPM_BP_SQ.NEXTVAL, ?, ?, '20240101', '20241231', SYSDATE, 'admin')", type, name);
        // The id is read back by name, so the name must be unique; with two partners of that name,
        // one returns whichever row comes first, and each test therefore picks its own names.
        String id = one("SELECT BP_ID FROM BPM_BP_TB WHERE BP_NM = ?", name).toString();
        // The seeded contact is Kim, while fields() posts Lee, so a contact name of Lee after a
        // post shows that the screen replaced the contact.
        exec("INSERT INTO BPM_BP_CONTACT_TB (CONTACT_ID, CONTACT_NM, EMAIL, BP_ID) VALUES (BPM_BP_CONTACT_SQ.NEXTVAL, 'Kim', 'kim@example.com', ?)", id);
        return id;
    }

    /**
     * Alternating names and values, e.g. partnerName then the given name, ready to be posted as a
     * form.
     */
    static String[] fields(String name) {
        return new String[] {"partnerName", name, "URL", "http://example.com", "zipCode", "12345", "address", "Seoul",
                "phoneNum", "02-1111", "faxNum", "02-2222", "startDate", "20240101", "endDate", "20251231",
                "description", "d", "contName", "Lee", "contPosition", "Manager", "contPhoneNum", "010-1", "contEmail", "lee@example.com"};
    }

    /**
     * Appends b after a, e.g. with({"a", "1"}, "b", "2") gives {"a", "1", "b", "2"}; it adds
     * bpType, userID or partnerID to the common fields.
     */
    static String[] with(String[] a, String... b) {
        String[] r = new String[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    @Test
    public void partnerTypesAreTheCodesOfGroupBp() throws Exception {
        // A detail code added to group BP with full code BP000009 answers SC0000RS, then shows up
        // as an option on the register form and as the selected option on a search for that type.
        assertTrue(admin.post("/config/dtlcd/Register", "ccCd", "BP", "dtlCd", "000009", "fullCcCd", "BP000009",
                "dtlNm", "Distributor", "regUsrId", "admin").body().contains("SC0000RS"));
        assertTrue(admin.get("/partner/RegisterForm?isFrm=Y").body().contains("<option value=\"BP000009\">Distributor</option>"));
        assertTrue(admin.get("/partner/Search?bpType=BP000009").body().contains("<option value=\"BP000009\" selected>Distributor"));
    }

    @Test
    public void fromTheMenuRegisterFormRegisterAndView() throws Exception {
        // The page after login links to the partner search, so the menu leads into these screens.
        assertTrue(admin.get("/config/login/LoginAfter").body().contains("/partner/Search\">Partners</a>"));
        HttpResponse<String> r = admin.get("/partner/RegisterForm?isFrm=Y");
        assertTrue(r.body(), r.body().contains("name=\"partnerName\""));

        // A full register post; the checks below compare the stored row with the posted type,
        // start date, user and contact.
        r = admin.post("/partner/Register", with(fields("New Label"), "bpType", "BP000002", "userID", "admin"));
        assertTrue(r.body(), r.body().contains("The partner New Label was registered"));
        // The new id is read from the table by name and must match the id shown on the result
        // page.
        Object id = one("SELECT BP_ID FROM BPM_BP_TB WHERE BP_NM = 'New Label'");
        assertTrue(r.body().contains("<span id=\"partnerID\">" + id + "</span>"));
        assertEquals("BP000002", one("SELECT BP_TYPE_CD FROM BPM_BP_TB WHERE BP_ID = ?", id));
        assertEquals("20240101", one("SELECT START_CDT FROM BPM_BP_TB WHERE BP_ID = ?", id));
        assertEquals("admin", one("SELECT REG_USR_ID FROM BPM_BP_TB WHERE BP_ID = ?", id));
        assertEquals("Lee", one("SELECT CONTACT_NM FROM BPM_BP_CONTACT_TB WHERE BP_ID = ?", id));

        r = admin.get("/partner/View?partnerID=" + id);
        // The view shows the contact as name followed by position in parentheses, here Lee
        // (Manager).
        assertTrue(r.body(), r.body().contains("<dd>New Label</dd>") && r.body().contains("Lee (Manager)"));
        // A freshly registered partner has no bill code, so the view marks it deletable and offers
        // the Delete button.
        assertTrue(r.body().contains("<dd id=\"canDelete\">Y</dd>") && r.body().contains("value=\"Delete\""));
    }

    @Test
    public void aTakenNameIsReportedAndNotRegistered() throws Exception {
        // WMSP already exists in the table, so the check reports it as used while an unused name
        // is reported as free.
        assertTrue(admin.post("/partner/NameCheck", "partnerName", "WMSP").body().contains("is already used"));
        assertTrue(admin.post("/partner/NameCheck", "partnerName", "Nobody Yet").body().contains("can be used"));
        // Registering the taken name fails on the page and leaves exactly one WMSP row.
        HttpResponse<String> r = admin.post("/partner/Register", with(fields("WMSP"), "bpType", "BP000001", "userID", "admin"));
        assertTrue(r.body(), r.body().contains("The partner was not registered.") && r.body().contains("already used"));
        assertEquals(1L, count("SELECT COUNT(*) FROM BPM_BP_TB WHERE BP_NM = 'WMSP'"));
    }

    @Test
    public void searchByNameOrIdInPagesAndExcelDownload() throws Exception {
        // Three BP000001 partners and one BP000002 partner whose names all contain srch; with
        // rowCnt 2 the three of type BP000001 spread over two pages.
        partner("Srch One", "BP000001");
        String two = partner("Srch Two", "BP000001");
        partner("Srch Three", "BP000001");
        partner("Srch Label", "BP000002");

        // The keyword srch finds names spelled Srch, and the first page holds the two partners
        // inserted last, so One falls to page 2.
        HttpResponse<String> r = admin.get("/partner/Search?bpType=BP000001&searchOption=LABEL_NAME&searchText=srch&rowCnt=2");
        // totalCount covers all matches on all pages and leaves out the BP000002 partner.
        assertTrue(r.body(), r.body().contains("<span id=\"totalCount\">3</span>"));
        assertTrue(r.body().contains(">Srch Three</a>") && r.body().contains(">Srch Two</a>") && !r.body().contains(">Srch One</a>"));
        r = admin.get("/partner/Search?bpType=BP000001&searchOption=LABEL_NAME&searchText=srch&rowCnt=2&pg=2");
        assertTrue(r.body().contains(">Srch One</a>") && !r.body().contains(">Srch Two</a>"));
        // LABEL_ID searches by the partner id instead of the name and finds just that one partner.
        r = admin.get("/partner/Search?bpType=BP000001&searchOption=LABEL_ID&searchText=" + two);
        assertTrue(r.body().contains("<span id=\"totalCount\">1</span>") && r.body().contains(">Srch Two</a>"));

        // The Excel download takes its filter as schOption and schText, not searchOption and
        // searchText, and keeps the type filter, so Srch Label stays out.
        r = admin.get("/partner/ExcelDown?schOption=LABEL_NAME&schText=srch&bpType=BP000001");
        assertTrue(r.headers().firstValue("Content-Type").get().startsWith("application/vnd.ms-excel"));
        assertTrue(r.body(), r.body().contains("<td>Srch One</td>") && !r.body().contains("Srch Label"));
    }

    @Test
    public void listAllOrByType() throws Exception {
        partner("Listed Label", "BP000002");
        HttpResponse<String> r = admin.get("/partner/List");
        assertTrue(r.body(), r.body().contains(">WMSP</a>") && r.body().contains(">Listed Label</a>"));
        // Filtering by BP000002 leaves WMSP out, so WMSP is of another type.
        r = admin.get("/partner/List?partnerType=BP000002");
        assertTrue(r.body().contains(">Listed Label</a>") && !r.body().contains(">WMSP</a>"));
        assertTrue(admin.get("/partner/List?isAll=true").body().contains(">WMSP</a>"));
    }

    @Test
    public void modifyUpdatesPartnerAndContactAndQueuesTheMasterChange() throws Exception {
        String id = partner("Mod Me", "BP000001");
        // The modify form is filled from the seeded rows, partner name and contact email alike.
        HttpResponse<String> r = admin.get("/partner/ModifyForm?partnerID=" + id + "&bpType=BP000001");
        assertTrue(r.body(), r.body().contains("value=\"Mod Me\"") && r.body().contains("value=\"kim@example.com\""));

        r = admin.post("/partner/Modify", with(fields("Mod Done"), "partnerID", id, "bpType", "BP000001", "userID", "admin"));
        assertTrue(r.body(), r.body().contains("The partner Mod Done (ID " + id + ") was modified."));
        assertEquals("Mod Done", one("SELECT BP_NM FROM BPM_BP_TB WHERE BP_ID = ?", id));
        assertEquals("admin", one("SELECT MOD_USR_ID FROM BPM_BP_TB WHERE BP_ID = ?", id));
        // The contact posted as Lee replaces the seeded Kim.
        assertEquals("Lee", one("SELECT CONTACT_NM FROM BPM_BP_CONTACT_TB WHERE BP_ID = ?", id));
        // Exactly one master change row with TB_FLG L, ACT_FLG U and KEY_NO the partner id is
        // expected after a modify.
        assertEquals(1L, count("SELECT COUNT(*) FROM PM_MSTR_TB_ACT_TB WHERE TB_FLG = 'L' AND KEY_NO = ? AND ACT_FLG = 'U'", id));
    }

    @Test
    public void deleteRemovesAnUnusedPartnerOnly() throws Exception {
        String id = partner("Del Me", "BP000001");
        HttpResponse<String> r = admin.post("/partner/Delete", "partnerID", id, "bpType", "BP000001");
        assertTrue(r.body(), r.body().contains("The partner was deleted."));
        // Both the partner and its contact rows are gone, so delete removes the contact too.
        assertEquals(0L, count("SELECT COUNT(*) FROM BPM_BP_TB WHERE BP_ID = ?", id));
        assertEquals(0L, count("SELECT COUNT(*) FROM BPM_BP_CONTACT_TB WHERE BP_ID = ?", id));

        // the platform's own partners (BP_ID below 5) and partners in use offer no delete
        r = admin.get("/partner/View?partnerID=1");
        assertTrue(r.body(), r.body().contains("<dd id=\"canDelete\">N</dd>") && !r.body().contains("value=\"Delete\""));
        // A bill code pointing at a partner puts it in use, so its view offers no delete even
        // though it was just seeded.
        String used = partner("Used Label", "BP000001");
        exec("INSERT INTO PM_BILL_CD_TB (BILL_CD, BP_ID, SVC_TYPE_CD, BILL_PRICE) VALUES ('BUSED', ?, 'SV000001', 500)", used);
        assertTrue(admin.get("/partner/View?partnerID=" + used).body().contains("<dd id=\"canDelete\">N</dd>"));
    }

    @Test
    public void billCodesOfAPartner() throws Exception {
        String id = partner("Billed", "BP000001");
        // A bill code of service type SV000001 at price 1000 with source flag M.
        exec("INSERT INTO PM_BILL_CD_TB (BILL_CD, BP_ID, SVC_TYPE_CD, BILL_PRICE, SOURCE_TYPE_FLG) VALUES ('B1000', ?, 'SV000001', 1000, 'M')", id);
        HttpResponse<String> r = admin.get("/partner/BillList?partnerID=" + id + "&partnerName=Billed");
        // The row shows the service type name for SV000001, then code, price and source flag.
        assertTrue(r.body(), r.body().contains("<td>Music portal</td><td>B1000</td><td>1000</td><td>M</td>"));
        // Only this partner's codes are listed; BUSED belongs to another partner if that test has
        // run.
        assertFalse(r.body().contains("BUSED"));
    }
}
