/*
 * Covers user group administration through a signed-in Browser, with a unit check of the generator
 * for group ids. Page tests register groups with fixed ids (CP1, CP2) and read rows back with
 * WebTestSupport.value. They check that register needs a site and a permission, and that a group
 * with users cannot be deleted.
 */
package com.evbenix.wmsp.pmws.sc;

import static com.evbenix.wmsp.WebTestSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport.Browser;

import com.evbenix.wmsp.pmws.sc.usergroup.data.UserGroupData;

import java.net.http.HttpResponse;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** User groups: register with sites and permissions, the tree search, view, modify, delete. */
public class UserGroupTest {

    /** Group ids made one after another, as fast as they come, are all different and keep the form: len characters of 0-9, A-Y. */
    @Test
    public void madeGroupIdsAreDistinct() {
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 1000; i++) {
            String id = UserGroupData.makeUsrGrpId(10);
            assertTrue(id, id.matches("[0-9A-Y]{10}"));
            ids.add(id);
        }
        // The set drops repeats, so any duplicate id would leave fewer than 1000 entries.
        assertEquals(1000, ids.size());
    }

    @Test
    public void registerSearchViewModifyDelete() throws Exception {
        Browser admin = new Browser().login();
        // Opening the form under ADMIN fills in the parent and lists site SV000001 and permission
        // P_CONFIG.
        HttpResponse<String> r = admin.get("/config/usrgrp/RegisterForm?usrGrpId=ADMIN");
        assertTrue(r.body(), r.body().contains("name=\"parentGrpId\" value=\"ADMIN\""));
        assertTrue(r.body().contains("name=\"svcSiteCd\" value=\"SV000001\""));
        assertTrue(r.body().contains("name=\"permId\" value=\"P_CONFIG\""));

        // Repeating permId sends two permissions, which become two permission rows.
        r = admin.post("/config/usrgrp/Register", "usrGrpId", "CP1", "parentGrpId", "ADMIN", "usrGrpNm", "음반사",
                "grpTypeCd", "GT000002", "dfltUrl", "/config/main/View", "refId", "7", "svcSiteCd", "SV000001",
                "permId", "P_CONFIG", "permId", "P_PRODUCT", "regUsrId", "admin");
        assertTrue(r.body(), r.body().contains("SC0000RS"));
        assertEquals("음반사", value("SELECT USR_GRP_NM FROM SC_USRGRPINFO_TB WHERE USR_GRP_ID=?", "CP1"));
        assertEquals("2", value("SELECT COUNT(*) FROM SC_USRGRPPERM_TB WHERE USR_GRP_ID=?", "CP1"));

        // the tree from ADMIN lists the new group below it
        r = admin.get("/config/usrgrp/Search?usrGrpId=ADMIN");
        String body = r.body();
        // The ADMIN link must come before the CP1 link. If the CP1 link is missing, indexOf
        // returns -1 and the check fails.
        assertTrue(body, body.indexOf("usrGrpId=ADMIN\">") < body.indexOf("usrGrpId=CP1\">CP1</a>"));
        // srchType N searches group names.
        r = admin.get("/config/usrgrp/Search?srchType=N&srchWord=%EC%9D%8C%EB%B0%98");
        assertTrue(r.body(), r.body().contains("usrGrpId=CP1\">CP1</a>"));

        r = admin.get("/config/usrgrp/View?usrGrpId=CP1");
        // The view checks the permissions the group holds and leaves the others, such as P_SHOP,
        // unchecked.
        assertTrue(r.body(), r.body().contains("name=\"permId\" value=\"P_PRODUCT\" checked"));
        assertTrue(r.body().contains("name=\"permId\" value=\"P_SHOP\">"));

        // The modify sends only P_SHOP, and the permission row read back afterwards must be
        // P_SHOP.
        r = admin.post("/config/usrgrp/Modify", "usrGrpId", "CP1", "parentGrpId", "ADMIN", "usrGrpNm", "레이블",
                "grpTypeCd", "GT000002", "refId", "7", "svcSiteCd", "SV000001", "permId", "P_SHOP", "modUsrId", "admin");
        assertTrue(r.body(), r.body().contains("SC0000MS"));
        assertEquals("레이블", value("SELECT USR_GRP_NM FROM SC_USRGRPINFO_TB WHERE USR_GRP_ID=?", "CP1"));
        assertEquals("P_SHOP", value("SELECT PERM_ID FROM SC_USRGRPPERM_TB WHERE USR_GRP_ID=?", "CP1"));

        r = admin.post("/config/usrgrp/Delete", "usrGrpId", "CP1");
        assertTrue(r.body(), r.body().contains("SC0000DS"));
        assertNull(value("SELECT USR_GRP_ID FROM SC_USRGRPINFO_TB WHERE USR_GRP_ID=?", "CP1"));
    }

    @Test
    public void groupNeedsASiteAndAPermission() throws Exception {
        Browser admin = new Browser().login();
        // No permId, so register fails with SC0000RF and the COM00MPE message.
        HttpResponse<String> r = admin.post("/config/usrgrp/Register", "usrGrpId", "NOPERM", "usrGrpNm", "x",
                "grpTypeCd", "GT000002", "svcSiteCd", "SV000001");
        assertTrue(r.body(), r.body().contains("SC0000RF"));
        assertTrue(r.body().contains("COM00MPE"));
        // This one has a permission but no svcSiteCd, and gets the same message.
        r = admin.post("/config/usrgrp/Register", "usrGrpId", "NOSITE", "usrGrpNm", "x",
                "grpTypeCd", "GT000002", "permId", "P_CONFIG");
        assertTrue(r.body().contains("COM00MPE"));
        // one transaction: nothing of either group stays
        assertNull(value("SELECT USR_GRP_ID FROM SC_USRGRPINFO_TB WHERE USR_GRP_ID IN ('NOPERM', 'NOSITE')"));
        // Even the site row of NOPERM is gone, so the site insert was rolled back along with the
        // group.
        assertNull(value("SELECT USR_GRP_ID FROM SC_USRGRPSITE_TB WHERE USR_GRP_ID='NOPERM'"));
    }

    @Test
    public void groupWithUsersStaysAndItsIdCanBeRegisteredAgain() throws Exception {
        Browser admin = new Browser().login();
        // The same form array is posted again at the end to register the id a second time.
        String[] group = {"usrGrpId", "CP2", "usrGrpNm", "x", "grpTypeCd", "GT000002", "svcSiteCd", "SV000001",
                "permId", "P_CONFIG", "regUsrId", "admin"};
        assertTrue(admin.post("/config/usrgrp/Register", group).body().contains("SC0000RS"));
        // A user placed in CP2 blocks its deletion.
        admin.post("/config/usr/Register", "usrId", "cp2user", "usrGrpId", "CP2", "usrNm", "u", "passwd", "p");

        // a group with users is not deleted (its users would drop out of every list)
        HttpResponse<String> r = admin.post("/config/usrgrp/Delete", "usrGrpId", "CP2");
        // SC0000DF is the failure code, and the user is still listed afterwards.
        assertTrue(r.body(), r.body().contains("SC0000DF"));
        assertTrue(admin.get("/config/usr/Search?srchType=UI&srchWord=cp2user").body().contains("usrId=cp2user\">"));

        // deleted without users, its sites and permissions go with it, so the id registers again
        admin.post("/config/usr/Delete", "usrId", "cp2user");
        // With the user gone, the delete succeeds and removes the permission rows with the group.
        assertTrue(admin.post("/config/usrgrp/Delete", "usrGrpId", "CP2").body().contains("SC0000DS"));
        assertNull(value("SELECT PERM_ID FROM SC_USRGRPPERM_TB WHERE USR_GRP_ID=?", "CP2"));
        r = admin.post("/config/usrgrp/Register", group);
        assertTrue(r.body(), r.body().contains("SC0000RS"));
    }
}
