package com.evbenix.wmsp.pmws.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport;
import com.evbenix.wmsp.WebTestSupport.Browser;
import com.evbenix.wmsp.fw.WebToolKit;

import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rights (DRM admin) jobs, run signed in through the /right/* controller. */
public class RightTest {

    /**
     * Shared by every test in the class; it is set once by signIn before the first test runs.
     */
    private static Browser admin;

    @BeforeClass
    public static void signIn() throws Exception {
        // login() returns the Browser itself, so the signed-in session can be stored in one step.
        admin = new Browser().login();
    }

    /**
     * Returns column 1 of the first row, or null when the query finds no row, so callers that call
     * toString on the result need the row to exist. The Java type of the value depends on the
     * driver, which is why counts are cast to Number before longValue is compared.
     */
    static Object one(String sql, Object... args) throws Exception {
        try (Connection c = WebToolKit.getConnection(RightTest.class); PreparedStatement ps = c.prepareStatement(sql)) {
            // JDBC parameters start at 1, so args[0] binds to the first question mark.
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getObject(1) : null;
            }
        }
    }

    /**
     * Runs an INSERT or UPDATE for seeding and ignores the row count.
     */
    static void exec(String sql, Object... args) throws Exception {
        try (Connection c = WebToolKit.getConnection(RightTest.class); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            ps.executeUpdate();
        }
    }

    /**
     * Seeds an INTEGER right in DRM system 1 with defaults '1' and '1', taking its id from the
     * sequence. It then reads the id back by name, so a name that was already used could return
     * the other row.
     */
    static String rightId(String name) throws Exception {
        exec("INSERT INTO RM_RIGHT_TB (RIGHT_ID, DRM_SYS_ID, RIGHT_NM, RIGHT_TYPE, DFT_VAL1, DFT_VAL2, REG_DT, REG_USR_ID) "
                + "VALUES (RM_RIGHT_SQ.NEXTVAL, 1, ?, 'INTEGER', '1', '1', SYSDATE, 'admin')", name);
        return one("SELECT RIGHT_ID FROM RM_RIGHT_TB WHERE RIGHT_NM = ?", name).toString();
    }

    /**
     * Seeds an active group (status 'Y') and links each given right in DRM system 1 with values
     * '2' and '2'. With no rightIds, the group has no links.
     */
    static String groupId(String name, String... rightIds) throws Exception {
        exec("INSERT INTO RM_RIGHT_GRP_TB (RIGHT_GRP_ID, RIGHT_GRP_NM, STATUS_FLG, REG_DT) VALUES (RM_RIGHT_GRP_SQ.NEXTVAL, ?, 'Y', SYSDATE)", name);
        String id = one("SELECT RIGHT_GRP_ID FROM RM_RIGHT_GRP_TB WHERE RIGHT_GRP_NM = ?", name).toString();
        for (String r : rightIds)
            exec("INSERT INTO RM_RIGHT_RIGHTGRP_TB (RIGHT_GRP_ID, RIGHT_ID, DRM_SYS_ID, RIGHT_VAL1, RIGHT_VAL2) VALUES (?, ?, 1, '2', '2')", id, r);
        return id;
    }

    /**
     * Sends a default for every type at once (BOOLEAN FALSE, INTEGER 7, hour 24, day 30). The
     * server keeps only the value that matches rightType, as
     * registerKeepsTheDefaultOfTheChosenType shows. The form also sends user_id as admin, the same
     * user that is signed in.
     */
    static HttpResponse<String> registerElement(String name, String type) throws Exception {
        return admin.post("/right/element/Register", "drmSysId", "1", "rightNm", name, "rightAttr", "attr", "rightType", type,
                "boolDftVal", "FALSE", "integerDftVal", "7", "datehourDftVal", "24", "datedayDftVal", "30",
                "descript", "d", "user_id", "admin");
    }

    @Test
    public void elementsFromTheMenuRegisterFormRegisterAndList() throws Exception {
        // After sign-in, the landing page must carry the menu link to the element list.
        assertTrue(admin.get("/config/login/LoginAfter").body().contains("/right/element/List\">Rights</a>"));
        HttpResponse<String> r = admin.get("/right/element/RegisterForm");
        assertTrue(r.body(), r.body().contains("WMSP DRM") && r.body().contains("name=\"rightNm\""));

        r = registerElement("PlayCount", "INTEGER");
        assertTrue(r.body(), r.body().contains("The right element was registered."));
        // An INTEGER element stores integerDftVal 7 as its first default.
        assertEquals("7", one("SELECT DFT_VAL1 FROM RM_RIGHT_TB WHERE RIGHT_NM = 'PlayCount'"));
        assertEquals("admin", one("SELECT REG_USR_ID FROM RM_RIGHT_TB WHERE RIGHT_NM = 'PlayCount'"));

        r = admin.get("/right/element/List?srchSelect=1&bSize=50");
        assertEquals(200, r.statusCode());
        assertTrue(r.body().contains(">PlayCount</a>"));
    }

    @Test
    public void registerKeepsTheDefaultOfTheChosenType() throws Exception {
        // Three elements, one per type, with the same form values each time, so the stored default
        // shows which field the server picked for that type.
        registerElement("TypeBool", "BOOLEAN");
        registerElement("TypeHour", "DATE(HOUR)");
        registerElement("TypeDay", "DATE(DAY)");
        // A BOOLEAN default lands in DFT_VAL2, while both date types store theirs in DFT_VAL1.
        assertEquals("FALSE", one("SELECT DFT_VAL2 FROM RM_RIGHT_TB WHERE RIGHT_NM = 'TypeBool'"));
        assertEquals("24", one("SELECT DFT_VAL1 FROM RM_RIGHT_TB WHERE RIGHT_NM = 'TypeHour'"));
        assertEquals("30", one("SELECT DFT_VAL1 FROM RM_RIGHT_TB WHERE RIGHT_NM = 'TypeDay'"));
    }

    @Test
    public void nameCheckFindsTheDuplicateInItsDrmSystemOnly() throws Exception {
        // Adds a second DRM system so that the same name can be checked against a system that does
        // not hold it.
        exec("INSERT INTO DRM_SYSTEM_TB (DRM_SYS_ID, DRM_SYS_NM) VALUES (2, 'Other DRM')");
        rightId("Taken");
        // "Taken" exists only in system 1, so the check reports it used there and free in system
        // 2.
        assertTrue(admin.post("/right/element/NameCheck", "drmSysId", "1", "rightNm", "Taken").body().contains("is already used"));
        assertTrue(admin.post("/right/element/NameCheck", "drmSysId", "2", "rightNm", "Taken").body().contains("can be used"));
    }

    @Test
    public void elementModifyFormAndModify() throws Exception {
        String id = rightId("ModMe");
        // The modify form takes the element id as selectedRight and prefills the current name.
        HttpResponse<String> r = admin.get("/right/element/ModifyForm?selectedRight=" + id);
        assertTrue(r.body(), r.body().contains("value=\"ModMe\""));

        // With rightType DATE(DAY), only datedayDftVal 9 matters; the empty integer and hour
        // fields are ignored, and 9 ends up in DFT_VAL1.
        r = admin.post("/right/element/Modify", "rightId", id, "drmSysId", "1", "rightNm", "Modified", "rightAttr", "a",
                "rightType", "DATE(DAY)", "boolDftVal", "TRUE", "integerDftVal", "", "datehourDftVal", "", "datedayDftVal", "9",
                "descript", "changed", "user_id", "admin");
        assertTrue(r.body(), r.body().contains("The right element was modified."));
        assertEquals("Modified", one("SELECT RIGHT_NM FROM RM_RIGHT_TB WHERE RIGHT_ID = ?", id));
        assertEquals("9", one("SELECT DFT_VAL1 FROM RM_RIGHT_TB WHERE RIGHT_ID = ?", id));
        assertEquals("admin", one("SELECT MOD_USR_ID FROM RM_RIGHT_TB WHERE RIGHT_ID = ?", id));
    }

    /** The register and modify forms send user_id; the rows record the signed-in user whatever it says. */
    @Test
    public void elementsAndGroupsRecordTheSignedInUserNotTheUserIdSent() throws Exception {
        // user_id names a different user here; REG_USR_ID must still be admin.
        admin.post("/right/element/Register", "drmSysId", "1", "rightNm", "ByAdmin", "rightAttr", "a", "rightType", "INTEGER",
                "integerDftVal", "1", "descript", "d", "user_id", "demolabel");
        String id = one("SELECT RIGHT_ID FROM RM_RIGHT_TB WHERE RIGHT_NM = 'ByAdmin'").toString();
        assertEquals("admin", one("SELECT REG_USR_ID FROM RM_RIGHT_TB WHERE RIGHT_ID = ?", id));
        admin.post("/right/element/Modify", "rightId", id, "drmSysId", "1", "rightNm", "ByAdmin", "rightAttr", "a",
                "rightType", "INTEGER", "integerDftVal", "2", "descript", "d", "user_id", "demolabel");
        // Oracle's || joins both columns into one value, so one() checks the new default and the
        // modifier in a single query, for example "2|admin".
        assertEquals("2|admin", one("SELECT DFT_VAL1||'|'||MOD_USR_ID FROM RM_RIGHT_TB WHERE RIGHT_ID = ?", id));

        // The group form sends parallel lists; with one entry each, right id gets values 3 and 3
        // in DRM system 1.
        admin.post("/right/group/Register", "rightGrpNm", "ByAdminGrp", "statusFlg", "Y", "rightGrpDescript", "",
                "selectedDrmSysId", "1", "selectedRight", id, "selectedDftVal1", "3", "selectedDftVal2", "3", "user_id", "demolabel");
        Object grp = one("SELECT RIGHT_GRP_ID FROM RM_RIGHT_GRP_TB WHERE RIGHT_GRP_NM = 'ByAdminGrp'");
        assertEquals("admin", one("SELECT REG_USR_ID FROM RM_RIGHT_GRP_TB WHERE RIGHT_GRP_ID = ?", grp));
        admin.post("/right/group/Modify", "rightGrpId", grp.toString(), "rightGrpNm", "ByAdminGrp", "statusFlg", "N", "rightGrpDescript", "",
                "selectedDrmSysId", "1", "selectedRight", id, "selectedDftVal1", "4", "selectedDftVal2", "4", "user_id", "demolabel");
        // The status change to N proves the modify ran, and the modifier is still admin.
        assertEquals("N|admin", one("SELECT STATUS_FLG||'|'||MOD_USR_ID FROM RM_RIGHT_GRP_TB WHERE RIGHT_GRP_ID = ?", grp));
    }

    @Test
    public void deleteReportsEachElementAndKeepsOneAGroupHolds() throws Exception {
        // Two seeded elements; only DelHeld is then linked to a group.
        String free = rightId("DelFree");
        String held = rightId("DelHeld");
        groupId("HoldsDelHeld", held);
        // Ids and names go as comma-joined lists in the same order, so the report row for each id
        // shows the matching name.
        HttpResponse<String> r = admin.post("/right/element/Delete", "selectedRight", free + "," + held,
                "selectedRightNm", "DelFree,DelHeld");
        // The check matches the report's exact markup, including the newline and four spaces
        // between cells, so any change to that whitespace in the page breaks it.
        assertTrue(r.body(), r.body().contains("<td>DelFree</td>\n    <td>deleted</td>"));
        assertTrue(r.body().contains("<td>DelHeld</td>\n    <td>not deleted"));
        // COUNT(*) of 0 shows the free element's row is gone; 1 shows the held one stayed.
        assertEquals(0L, ((Number) one("SELECT COUNT(*) FROM RM_RIGHT_TB WHERE RIGHT_ID = ?", free)).longValue());
        assertEquals(1L, ((Number) one("SELECT COUNT(*) FROM RM_RIGHT_TB WHERE RIGHT_ID = ?", held)).longValue());
    }

    @Test
    public void groupRegisterFormRegisterWithValuesAndList() throws Exception {
        String r1 = rightId("GrpR1");
        String r2 = rightId("GrpR2");
        // The group form lists the rights that can be picked, including the one just seeded.
        assertTrue(admin.get("/right/group/RegisterForm").body().contains("GrpR1"));

        // Index i of each list describes one right: r1 gets DRM system 1 with values 3 and 4, and
        // r2 gets DRM system 1 with TRUE and TRUE.
        HttpResponse<String> r = admin.post("/right/group/Register", "rightGrpNm", "Basic", "statusFlg", "Y",
                "rightGrpDescript", "basic rights", "selectedDrmSysId", "1,1", "selectedRight", r1 + "," + r2,
                "selectedDftVal1", "3,TRUE", "selectedDftVal2", "4,TRUE", "user_id", "admin");
        assertTrue(r.body(), r.body().contains("was registered"));
        Object grp = one("SELECT RIGHT_GRP_ID FROM RM_RIGHT_GRP_TB WHERE RIGHT_GRP_NM = 'Basic'");
        assertNotNull(grp);
        assertEquals("3", one("SELECT RIGHT_VAL1 FROM RM_RIGHT_RIGHTGRP_TB WHERE RIGHT_GRP_ID = ? AND RIGHT_ID = ?", grp, r1));
        assertEquals("4", one("SELECT RIGHT_VAL2 FROM RM_RIGHT_RIGHTGRP_TB WHERE RIGHT_GRP_ID = ? AND RIGHT_ID = ?", grp, r1));

        // The list must show the new group when searched with srchSelect=Y.
        r = admin.get("/right/group/List?srchSelect=Y&bSize=100");
        assertTrue(r.body().contains(">Basic</a>"));
    }

    @Test
    public void groupModifyFormAndModifyReplacesItsRights() throws Exception {
        String r1 = rightId("ModGrpR1");
        String r2 = rightId("ModGrpR2");
        String grp = groupId("ModGrp", r1);
        // The group id goes as selectedRight; the form must mark r1, the right the group holds, as
        // checked with its DRM system in data-drm.
        HttpResponse<String> r = admin.get("/right/group/ModifyForm?selectedRight=" + grp);
        assertTrue(r.body(), r.body().contains("value=\"ModGrp\"") && r.body().contains("value=\"" + r1 + "\" data-drm=\"1\" checked"));

        // The modify sends only r2, so the old link to r1 must be gone afterwards.
        r = admin.post("/right/group/Modify", "rightGrpId", grp, "rightGrpNm", "ModGrp2", "statusFlg", "N", "rightGrpDescript", "",
                "selectedDrmSysId", "1", "selectedRight", r2, "selectedDftVal1", "5", "selectedDftVal2", "5", "user_id", "admin");
        assertTrue(r.body(), r.body().contains("The right group was modified."));
        assertEquals("ModGrp2", one("SELECT RIGHT_GRP_NM FROM RM_RIGHT_GRP_TB WHERE RIGHT_GRP_ID = ?", grp));
        assertEquals("admin", one("SELECT MOD_USR_ID FROM RM_RIGHT_GRP_TB WHERE RIGHT_GRP_ID = ?", grp));
        // A link count of 1, together with this row being r2, shows the set of rights was replaced
        // and not added to.
        assertEquals(r2, one("SELECT RIGHT_ID FROM RM_RIGHT_RIGHTGRP_TB WHERE RIGHT_GRP_ID = ?", grp).toString());
        assertEquals(1L, ((Number) one("SELECT COUNT(*) FROM RM_RIGHT_RIGHTGRP_TB WHERE RIGHT_GRP_ID = ?", grp)).longValue());
    }

    @Test
    public void aGroupAProductConfigurationUsesIsKept() throws Exception {
        String used = groupId("UsedGrp", rightId("UsedGrpR"));
        String free = groupId("FreeGrp", rightId("FreeGrpR"));
        // A product configuration attribute that points at UsedGrp is what blocks its deletion.
        exec("INSERT INTO PM_PROD_CONF_TB (PROD_CONF_ID, PROD_CONF_NM) VALUES (901, 'Conf')");
        exec("INSERT INTO PM_PROD_CONF_ATTR_TB (PROD_CONF_ATTR_ID, PROD_CONF_ID, DRM_SYS_ID, RIGHT_GRP_ID) VALUES (901, 901, 1, ?)", used);

        // Deleting both groups in one request gives one report row each: the used group is kept
        // with a reason, and the free group is deleted.
        HttpResponse<String> r = admin.post("/right/group/Delete", "selectedRight", used + "," + free, "selectedRightNm", "UsedGrp,FreeGrp");
        assertTrue(r.body(), r.body().contains("<td>UsedGrp</td>\n    <td>kept: a product configuration uses it</td>"));
        assertTrue(r.body().contains("<td>FreeGrp</td>\n    <td>deleted</td>"));
        assertEquals(1L, ((Number) one("SELECT COUNT(*) FROM RM_RIGHT_GRP_TB WHERE RIGHT_GRP_ID = ?", used)).longValue());
        assertEquals(0L, ((Number) one("SELECT COUNT(*) FROM RM_RIGHT_GRP_TB WHERE RIGHT_GRP_ID = ?", free)).longValue());
        // Deleting the free group also removes its links to rights.
        assertEquals(0L, ((Number) one("SELECT COUNT(*) FROM RM_RIGHT_RIGHTGRP_TB WHERE RIGHT_GRP_ID = ?", free)).longValue());
    }

    @Test
    public void licenceLogByMdnOrGroupAndDatesWithExcelExport() throws Exception {
        // Two purchases in the same channel whose mobile numbers both contain 9999, so the MDN
        // search alone matches both.
        exec("INSERT INTO OS_PRCH_TB (PRCH_SEQ, MEM_MOBILE_NUM, CHNL_FLG) VALUES (9001, '01099990001', 'SV000001')");
        exec("INSERT INTO OS_PRCH_TB (PRCH_SEQ, MEM_MOBILE_NUM, CHNL_FLG) VALUES (9002, '01099990002', 'SV000001')");
        // The licence detail for purchase 9001 is dated 5 January and the one for 9002 is dated 1
        // March, so the January window below keeps only 9101.
        exec("INSERT INTO OS_PRCH_PROD_DETAIL_TB (PRCH_DETAIL_SEQ, PRCH_SEQ, PROD_ID, RIGHT_GRP_ID, REG_DATE) "
                + "VALUES (9101, 9001, 55, 77, TO_DATE('20240105', 'YYYYMMDD'))");
        exec("INSERT INTO OS_PRCH_PROD_DETAIL_TB (PRCH_DETAIL_SEQ, PRCH_SEQ, PROD_ID, RIGHT_GRP_ID, REG_DATE) "
                + "VALUES (9102, 9002, 56, 78, TO_DATE('20240301', 'YYYYMMDD'))");
        // The range 20240101 to 20240131 covers 20240105 but not 20240301.
        String dates = "&issueDtFrom=20240101&issueDtTo=20240131";

        HttpResponse<String> r = admin.get("/right/license/List?srchSelect=MDN&srchTxt=9999" + dates);
        // The total count of 1 proves the date filter removed 9102.
        assertTrue(r.body(), r.body().contains("<span id=\"totalCount\">1</span>"));
        assertTrue(r.body().contains("<td>9101</td><td>01099990001</td>") && r.body().contains("Music portal"));
        assertFalse(r.body().contains("01099990002"));
        // the licence seeded for the gateway's handset purchase is listed with its purchase
        assertTrue(admin.get("/right/license/List?srchSelect=MDN&srchTxt=").body().contains("<td>900001</td><td>01000900001</td>"));
        // Searching by right group 78 without dates finds only the March licence, which is
        // purchase 9002.
        r = admin.get("/right/license/List?srchSelect=RIGHT_GRP_ID&srchTxt=78");
        assertTrue(r.body().contains("01099990002") && !r.body().contains("01099990001"));

        // With one page of results, the export page offers a single range from row 1 to row 1000.
        r = admin.get("/right/license/ExcelPage?total_page_count=1&srchSelect=MDN&srchTxt=9999" + dates);
        assertTrue(r.body(), r.body().contains("excelStartIdx=1&amp;excelEndIdx=1000"));
        // With excelFlg=Y the same list comes back as an Excel download, filtered exactly like the
        // page.
        r = admin.get("/right/license/List?excelFlg=Y&excelStartIdx=1&excelEndIdx=1000&srchSelect=MDN&srchTxt=9999" + dates);
        assertTrue(r.headers().firstValue("Content-Type").get().startsWith("application/vnd.ms-excel"));
        assertTrue(r.body(), r.body().contains("<td>01099990001</td>") && !r.body().contains("01099990002"));
    }

    @Test
    public void drmConfigurationListRegisterAndModifyOneSystem() throws Exception {
        // A third DRM system with no configuration yet.
        exec("INSERT INTO DRM_SYSTEM_TB (DRM_SYS_ID, DRM_SYS_NM) VALUES (3, 'Third DRM')");
        assertTrue(admin.get("/right/conf/List").body().contains("Third DRM"));
        // The register form preselects the system named in drmSysId.
        assertTrue(admin.get("/right/conf/RegisterForm?drmSysId=3").body().contains("<option value=\"3\" selected>Third DRM"));

        // The system id goes both as drmSysId and drm_sys_id; Modify below sends only drm_sys_id.
        HttpResponse<String> r = admin.post("/right/conf/Register", "drmSysId", "3", "drm_sys_id", "3", "seed_key", "SEED3",
                "private_key", "PRIV3", "public_key", "PUB3", "license_acq_url", "http://127.0.0.1/lic3",
                "license_acq_url_brew", "http://127.0.0.1/brew3", "devide_version", "2.0");
        assertTrue(r.body(), r.body().contains("The configuration was registered."));
        r = admin.get("/right/conf/ModifyForm?drm_sys_id=3");
        // The seed key set at register time shows on the modify form as text in the seedKey span.
        assertTrue(r.body(), r.body().contains("<span id=\"seedKey\">SEED3</span>") && r.body().contains("Third DRM"));

        // The modify sends no keys, only the URLs and version.
        r = admin.post("/right/conf/Modify", "drm_sys_id", "3", "license_acq_url", "http://127.0.0.1/new3",
                "license_acq_url_brew", "http://127.0.0.1/brew3", "devide_version", "2.1");
        assertTrue(r.body(), r.body().contains("The configuration was modified."));
        assertEquals("http://127.0.0.1/new3", one("SELECT LICENSE_ACQ_URL FROM DRM_CONFIGURATION_1 WHERE DRM_SYS_ID = 3"));
        // System 1 keeps its original URL, so the modify touched only the row for system 3.
        assertEquals("http://127.0.0.1:8080/lc/License", one("SELECT LICENSE_ACQ_URL FROM DRM_CONFIGURATION_1 WHERE DRM_SYS_ID = 1"));
    }

    /** One configuration per DRM system: a second register for system 1 ends on the error page and the first stays. */
    @Test
    public void aSecondConfigurationOfASystemIsRefused() throws Exception {
        HttpResponse<String> r = admin.post("/right/conf/Register", "drmSysId", "1", "drm_sys_id", "1", "seed_key", "SEED1",
                "private_key", "PRIV1", "public_key", "PUB1", "license_acq_url", "http://127.0.0.1/again", "license_acq_url_brew", "", "devide_version", "9");
        assertTrue(r.body(), r.body().contains("The request could not be processed"));
        // A count of 1 and the original URL as MAX show the refused register neither added a row
        // nor overwrote the existing one.
        assertEquals("1|http://127.0.0.1:8080/lc/License", one("SELECT COUNT(*)||'|'||MAX(LICENSE_ACQ_URL) FROM DRM_CONFIGURATION_1 WHERE DRM_SYS_ID = 1"));
    }
}
