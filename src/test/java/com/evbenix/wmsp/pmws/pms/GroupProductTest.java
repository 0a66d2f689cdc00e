/*
 * Drives the group product screens, where a group bundles existing single and album products. It
 * checks PM_PROD_GRP_TB, its member rows in PM_PROD_GRP_ATTR_TB, the action log and the stored
 * cover images. Each test makes its own configuration with PmsDb.copyConf and its own albums with
 * PmsDb.newAlbum, and registers singles for them through SingleProductTest.registerWith. Their
 * product ids are then posted as a comma-separated selectedProduct list. Registration runs Reg2,
 * Reg2_1, Reg3 and then RegDone, the last as a multipart upload that can carry a cover made by
 * png(). Later steps act on the group id read back by the group's unique name.
 */
package com.evbenix.wmsp.pmws.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.http.HttpResponse;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.Test;

/** Group products (PM_PROD_GRP_TB and its members in PM_PROD_GRP_ATTR_TB). */
public class GroupProductTest {

    /**
     * A new 300 by 300 RGB image has all pixels zero, so this encodes a plain black PNG in memory
     * for use as an uploaded cover.
     */
    static byte[] png() throws Exception {
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    @Test
    public void registerSearchModifyWithImageAndChangeStatus() throws Exception {
        MultipartBrowser user = new MultipartBrowser();
        // Copies the seeded single configuration 1 to 7904, giving this test's singles a
        // configuration of their own.
        PmsDb.copyConf(1, 7904);
        PmsDb.newAlbum(7807, "Harbour Nights", 8907, "Harbour Night Lights", 9907);
        PmsDb.newAlbum(7808, "Train Songs", 8908, "Last Train Home Again", 9908);
        String a = SingleProductTest.registerWith(user, "8907", 7904);
        String b = SingleProductTest.registerWith(user, "8908", 7904);

        // The search step of registration finds products by album name; the lower-case "harbour
        // nights" must list single a.
        HttpResponse<String> r = user.post("/product/group/Reg2", "selectedGrpTypeCD", "GT000001", "srchSelect", "ALBUM_NM", "srchTxt", "harbour nights",
                "pNum", "1", "bSize", "10");
        assertTrue(r.body(), r.body().contains("<td>" + a + "</td>"));
        // Both member ids travel as one comma-separated value; the page must show the second
        // member's track title.
        r = user.post("/product/group/Reg2_1", "selectedProduct", a + "," + b, "selectedGrpTypeCD", "GT000001");
        assertTrue(r.body(), r.body().contains("Last Train Home Again"));
        // Reg3 is the step that offers the group bill codes; GRP1999 must be among them for
        // representative CP 5.
        r = user.post("/product/group/Reg3", "selectedProduct", a + "," + b, "selectedGrpTypeCD", "GT000001", "RepCpId", "5");
        assertTrue(r.body(), r.body().contains("GRP1999"));
        r = user.upload("/product/group/RegDone", "grpImgName", "cover.png", png(), "selectedProduct", a + "," + b, "prodNm", "Night and Harbour",
                "billCd", "GRP1999", "saleStartDt", "20200101", "saleEndDt", "20991231", "dcFlg", "N", "grpTypeCd", "GT000001",
                "svcSiteCd", "SV000001", "RepCpId", "5", "usrId", "admin");
        assertTrue(r.body(), r.body().contains("<h2>Group product registration: done</h2>"));
        String id = PmsDb.one("SELECT PROD_ID FROM PM_PROD_GRP_TB WHERE PROD_NM = 'Night and Harbour'");
        // PT000003 is the product type a group gets, 19.99 the price that comes with GRP1999, and
        // CP 5 with its name Demo Label.
        assertEquals("PT000003|19.99|LC000010|5|Demo Label", PmsDb.one("SELECT PROD_TYPE_CD||'|'||PRICE||'|'||STATUS_CD||'|'||CP_ID||'|'||CP_NM FROM PM_PROD_GRP_TB WHERE PROD_ID = ?", id));
        assertEquals("2", PmsDb.one("SELECT COUNT(*) FROM PM_PROD_GRP_ATTR_TB WHERE PROD_ID = ?", id));
        // The three image paths come back joined by "|". The split needs the escaped pattern
        // "\\|", since a bare "|" is regex alternation and would split between every character.
        String img = PmsDb.one("SELECT IMG_PATH1||'|'||IMG_PATH2||'|'||IMG_PATH3 FROM PM_PROD_GRP_TB WHERE PROD_ID = ?", id);
        for (String p : img.split("\\|")) {
            // Each stored path is relative to target/data/nas/pm, and each must name an existing
            // file, so one uploaded cover yields three files.
            assertTrue(img, new File("target/data/nas/pm" + p).isFile());
        }

        r = user.post("/product/group/Search", "srchSelect", "PROD_NM", "srchTxt", "night and", "pNum", "1", "bSize", "10");
        assertTrue(r.body(), r.body().contains("<td>" + id + "</td>"));
        r = user.post("/product/group/AdvSearch", "prodNM", "night and", "pNum", "1", "bSize", "10");
        assertTrue(r.body(), r.body().contains("<td>" + id + "</td>"));
        // the member total counts both members, though each table gives the same count
        r = user.post("/product/group/Detail", "selectedProduct", id);
        assertTrue(r.body(), r.body().contains("Harbour Night Lights") && r.body().contains("Last Train Home Again"));

        // the label's operator changes only the name on the modify page as it opens: the group keeps the rest, the label as its CP
        MultipartBrowser label = new MultipartBrowser("demolabel", "label1234");
        r = label.post("/product/group/Modify", "selectedProduct", id);
        assertTrue(r.body(), r.body().contains("GRP1999"));
        r = label.upload("/product/group/ModifyDone", "grpImgName", "cover2.png", png(), MultipartBrowser.form(r.body(), "prodNm", "Night and Harbour II"));
        assertTrue(r.body(), r.body().contains("<h2>Group product: modified</h2>"));
        // MOD_USR_ID records the label's operator, while CP_ID and CP_NM stay those set at
        // registration.
        assertEquals("Night and Harbour II|GRP1999|19.99|demolabel|5|Demo Label",
                PmsDb.one("SELECT PROD_NM||'|'||BILL_CD||'|'||PRICE||'|'||MOD_USR_ID||'|'||CP_ID||'|'||CP_NM FROM PM_PROD_GRP_TB WHERE PROD_ID = ?", id));

        r = label.post("/product/group/ModifyStatus", "selectedProduct", id, "statCd", "LC000010", "toStatCd", "LC000020", "reasonCode", "AR000100",
                "svcSiteCd", "SV000001", "usrId", "demolabel");
        assertTrue(r.body(), r.body().contains("<h2>Group product: status changed</h2>"));
        assertEquals("LC000020", PmsDb.one("SELECT STATUS_CD FROM PM_PROD_GRP_TB WHERE PROD_ID = ?", id));
        // a group's status change is logged as a modification
        assertEquals("AN000012", PmsDb.one("SELECT ACT_CD FROM PM_ACTION_LOG_TB WHERE PROD_ID = ? ORDER BY ACT_ID DESC", id));
        // a stale from-status changes nothing, and logs nothing
        String logged = PmsDb.one("SELECT COUNT(*) FROM PM_ACTION_LOG_TB WHERE PROD_ID = ?", id);
        // Posts LC000010 as the from-status, but the group is already at LC000020.
        label.post("/product/group/ModifyStatus", "selectedProduct", id, "statCd", "LC000010", "toStatCd", "LC000030", "reasonCode", "AR000100",
                "svcSiteCd", "SV000001", "usrId", "demolabel");
        // The status is still LC000020 and the log count equals the count read before the stale
        // request.
        assertEquals("LC000020|" + logged, PmsDb.one("SELECT STATUS_CD||'|'||(SELECT COUNT(*) FROM PM_ACTION_LOG_TB WHERE PROD_ID = ?) FROM PM_PROD_GRP_TB WHERE PROD_ID = ?", id, id));
    }

    @Test
    public void theLabelRegistersAGroupThroughThePagesAsTheyOpen() throws Exception {
        PmsDb.copyConf(1, 7912);
        PmsDb.newAlbum(7812, "Label Group Album", 8912, "Label Group Song", 9912);
        // The member single is registered by a default session, not by the label.
        String a = SingleProductTest.registerWith(new MultipartBrowser(), "8912", 7912);
        MultipartBrowser label = new MultipartBrowser("demolabel", "label1234");
        HttpResponse<String> r = label.post("/product/group/Reg2_1", "selectedProduct", a, "selectedGrpTypeCD", "GT000001");
        // Reg3 is posted with the fields of Reg2_1's page as they came, and RegDone below with
        // Reg3's page plus the typed values. No RepCpId or usrId is posted by the test itself.
        r = label.post("/product/group/Reg3", MultipartBrowser.form(r.body()));
        label.upload("/product/group/RegDone", "grpImgName", "cover.png", png(), MultipartBrowser.form(r.body(), "prodNm", "Label Group",
                "billCd", "GRP1999", "saleStartDt", "20200101", "saleEndDt", "20991231", "svcSiteCd", "SV000001"));
        // the group is the label's: its CP is the signed-in label's
        assertEquals("5|Demo Label", PmsDb.one("SELECT CP_ID||'|'||CP_NM FROM PM_PROD_GRP_TB WHERE PROD_NM = 'Label Group'"));
    }

    @Test
    public void memberTotalCountsOneSingleAndOneAlbum() throws Exception {
        MultipartBrowser user = new MultipartBrowser();
        PmsDb.copyConf(1, 7905);
        // Configurations of both types: 7905 from single configuration 1, 7906 from album
        // configuration 102.
        PmsDb.copyConf(102, 7906);
        PmsDb.newAlbum(7806, "Group Album", 8906, "Group Song", 9906);
        String single = SingleProductTest.registerWith(user, "8906", 7905);
        user.post("/product/album/RegDone", "selectedAlbum", "7806", "selectedConfType", "7906", "selectedConfID", "7906",
                "billCd", "ALB0999", "dcFlg", "N", "svcSiteCD", "SV000001", "sngGnt", "N", "usrId", "admin");
        String album = PmsDb.one("SELECT PROD_ID FROM PM_PROD_ALB_TB WHERE ALBUM_ID = 7806 AND PROD_CONF_ID = 7906");
        // An empty file name with no bytes registers the group without a cover.
        user.upload("/product/group/RegDone", "grpImgName", "", new byte[0], "selectedProduct", single + "," + album, "prodNm", "Single and album",
                "billCd", "GRP1999", "saleStartDt", "20200101", "saleEndDt", "20991231", "dcFlg", "N", "grpTypeCd", "GT000001",
                "svcSiteCd", "SV000001", "RepCpId", "5", "usrId", "admin");
        String id = PmsDb.one("SELECT PROD_ID FROM PM_PROD_GRP_TB WHERE PROD_NM = 'Single and album'");
        HttpResponse<String> r = user.post("/product/group/Detail", "selectedProduct", id);
        // one single and one album: two members, though both tables count one
        assertTrue(r.body(), r.body().contains("<dt>totalCount</dt><dd><span class=\"value\">2</span>"));
    }

    @Test
    public void theAdministratorModifiesAndChangesTheStatusOfAGroup() throws Exception {
        MultipartBrowser admin = new MultipartBrowser();
        PmsDb.copyConf(1, 7909);
        PmsDb.newAlbum(7810, "Admin Groups", 8910, "Admin Group Song", 9910);
        String single = SingleProductTest.registerWith(admin, "8910", 7909);
        // A registration form with a 10 percent discount on GRP1999 for a set period; the member
        // list is appended separately by concat().
        String[] form = {"prodNm", "Admin group", "billCd", "GRP1999", "saleStartDt", "20200101", "saleEndDt", "20991231", "dcFlg", "Y",
            "dcRate", "10", "dcBillCd", "GRP1999", "dcStartDt", "20200301", "dcEndDt", "20200331", "grpTypeCd", "GT000001", "svcSiteCd", "SV000001",
            "RepCpId", "5", "usrId", "admin"};
        // Appends the selectedProduct pair to the fixed form, making 26 entries from 24.
        admin.upload("/product/group/RegDone", "grpImgName", "", new byte[0], concat(form, "selectedProduct", single));
        String id = PmsDb.one("SELECT PROD_ID FROM PM_PROD_GRP_TB WHERE PROD_NM = 'Admin group'");
        // the administrator (every CP) modifies from the modify page as it opens: the group keeps its name, bill code, discount, dates and CP
        HttpResponse<String> r = admin.post("/product/group/Modify", "selectedProduct", id);
        // The modify page's form is posted as it opened, with an empty image, so nothing typed can
        // change the stored values checked next.
        r = admin.upload("/product/group/ModifyDone", "grpImgName", "", new byte[0], MultipartBrowser.form(r.body()));
        assertTrue(r.body(), r.body().contains("<h2>Group product: modified</h2>"));
        assertEquals("Admin group|GRP1999|19.99|Y|10|GRP1999|20200301|20200331|5|Demo Label", PmsDb.one("SELECT PROD_NM||'|'||BILL_CD||'|'||PRICE||'|'||DC_FLG"
                + "||'|'||DC_RATE||'|'||DC_BILL_CD||'|'||TO_CHAR(DC_START_DT,'YYYYMMDD')||'|'||TO_CHAR(DC_END_DT,'YYYYMMDD')||'|'||CP_ID||'|'||CP_NM FROM PM_PROD_GRP_TB WHERE PROD_ID = ?", id));
        admin.post("/product/group/ModifyStatus", "selectedProduct", id, "statCd", "LC000010", "toStatCd", "LC000020", "reasonCode", "AR000100",
                "svcSiteCd", "SV000001", "usrId", "admin");
        assertEquals("LC000020", PmsDb.one("SELECT STATUS_CD FROM PM_PROD_GRP_TB WHERE PROD_ID = ?", id));
        // the detail page's status form as it opens: a real target status (its "(all)" set STATUS_CD null and the group left every list)
        r = admin.post("/product/group/Detail", "selectedProduct", id);
        // The detail page's status form, posted as it opened, moves the group back from LC000020
        // to LC000010.
        r = admin.post("/product/group/ModifyStatus", MultipartBrowser.form(r.body()));
        assertTrue(r.body(), r.body().contains("<h2>Group product: status changed</h2>"));
        assertEquals("LC000010", PmsDb.one("SELECT STATUS_CD FROM PM_PROD_GRP_TB WHERE PROD_ID = ?", id));
        // Searching by PROD_ID must list the group again, which it could not do if its status had
        // been set to null.
        r = admin.post("/product/group/Search", "srchSelect", "PROD_ID", "srchTxt", id, "pNum", "1", "bSize", "10");
        assertTrue(r.body(), r.body().contains("<td>" + id + "</td>"));
    }

    /**
     * Builds a longer copy of a and places b's entries after a's; for example, 24 entries plus 2
     * give 26, with b at positions 24 and 25.
     */
    static String[] concat(String[] a, String... b) {
        String[] out = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    @Test
    public void theEleventhPageOfTheDetailListsTheEleventhMember() throws Exception {
        MultipartBrowser user = new MultipartBrowser();
        PmsDb.copyConf(1, 7935);
        // The group id is drawn from the product sequence because the group is inserted directly
        // below, not through RegDone.
        String id = PmsDb.one("SELECT PM_PROD_SQ.NEXTVAL FROM DUAL");
        PmsDb.update("INSERT INTO PM_PROD_GRP_TB (PROD_ID, PROD_TYPE_CD, PROD_CONF_ID, GRP_TYPE_CD, PROD_NM, SVC_SITE_CD, PRICE, BILL_CD, STATUS_CD, CP_ID)"
                + " VALUES (?, 'PT000003', 103, 'GT000001', 'Eleven members', 'SV000001', 19.99, 'GRP1999', 'LC000010', 5)", id);
        // Eleven albums with ids 7836 to 7846, tracks 8936 to 8946 and sources 9980 to 9990; each
        // one's single is attached as a member row by hand.
        for (int i = 0; i < 11; i++) {
            PmsDb.newAlbum(7836 + i, "Member Album " + i, 8936 + i, "Member Song " + i, 9980 + i);
            String single = SingleProductTest.registerWith(user, "" + (8936 + i), 7935);
            PmsDb.update("INSERT INTO PM_PROD_GRP_ATTR_TB (PROD_GRP_ATTR_ID, PROD_ID, GRP_PROD_ID) VALUES (PM_PROD_GRP_ATTR_SQ.NEXTVAL, ?, ?)", id, single);
        }
        // ten pages a group (COMMON.PAGECNT), one member a page: page 11 is the list's eleventh member
        String all = user.post("/product/group/Detail", "selectedProduct", id, "pg", "1", "displayCnt", "11").body();
        Matcher eleventh = Pattern.compile("<tr><td>11</td><td>(\\d+)</td>").matcher(all);
        assertTrue(all, eleventh.find());
        // With one member per page, page 11 must show that same member, still numbered 11 in the
        // whole list.
        HttpResponse<String> r = user.post("/product/group/Detail", "selectedProduct", id, "pg", "11", "displayCnt", "1");
        assertTrue(r.body(), r.body().contains("<tr><td>11</td><td>" + eleventh.group(1) + "</td>"));
    }
}
