package com.evbenix.wmsp.pmws.sc;

import static com.evbenix.wmsp.WebTestSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport.Browser;

import java.net.http.HttpResponse;

import org.junit.Test;

/** Menus, common codes and detail codes: register, search, view, modify, delete. */
public class CodeTest {

    @Test
    public void menuRegisterSearchViewModifyDelete() throws Exception {
        Browser admin = new Browser().login();
        assertTrue(admin.get("/config/menu/RegisterForm").body().contains("name=\"refOrder\""));
        // Names are Korean so that encoding through the form, the database and the search is
        // exercised.
        HttpResponse<String> r = admin.post("/config/menu/Register", "menuId", "STATS", "menuNm", "통계 화면",
                "refOrder", "9", "dfltUrl", "/stats/", "menuDesc", "통계");
        assertTrue(r.body(), r.body().contains("Menu registration is successfully completed."));
        // value returns the column as a String, so the number is compared as text.
        assertEquals("9", value("SELECT REF_ORDER FROM SC_MENUINFO_TB WHERE MENU_ID=?", "STATS"));

        // the name filter matches a part of the name, and the count agrees
        r = admin.get("/config/menu/Search?srchType=N&srchWord=%ED%86%B5%EA%B3%84");
        assertTrue(r.body(), r.body().contains("menuId=STATS\">STATS</a>"));
        assertTrue(r.body().contains("<dt>totCnt</dt><dd><span class=\"value\">1</span>"));
        assertTrue(admin.get("/config/menu/View?menuId=STATS").body().contains("value=\"통계 화면\""));

        r = admin.post("/config/menu/Modify", "menuId", "STATS", "menuNm", "통계", "refOrder", "10", "dfltUrl", "/stats/");
        assertTrue(r.body(), r.body().contains("Menu modification is successfully completed."));
        assertEquals("10", value("SELECT REF_ORDER FROM SC_MENUINFO_TB WHERE MENU_ID=?", "STATS"));
        // a menu with a permission stays (the permission would drop out of the permission screens)
        admin.post("/config/perm/Register", "permId", "P_STATS", "menuId", "STATS", "permission", "r_every", "svcType", "MOD");
        // The menu still has P_STATS at this point, so this delete must fail.
        r = admin.post("/config/menu/Delete", "menuId", "STATS");
        assertTrue(r.body(), r.body().contains("Menu deletion is failed."));
        assertTrue(admin.get("/config/perm/Search").body().contains("permId=P_STATS\">"));
        admin.post("/config/perm/Delete", "permId", "P_STATS");
        // Only after its permission is deleted can the menu itself be deleted.
        r = admin.post("/config/menu/Delete", "menuId", "STATS");
        assertNull(value("SELECT MENU_ID FROM SC_MENUINFO_TB WHERE MENU_ID=?", "STATS"));
    }

    @Test
    public void codeAndDetailCodeRegisterSearchViewModifyDelete() throws Exception {
        Browser admin = new Browser().login();
        assertTrue(admin.get("/config/cc/RegisterForm").body().contains("name=\"ccNm\""));
        assertTrue(admin.get("/config/dtlcd/RegisterForm").body().contains("name=\"fullCcCd\""));
        HttpResponse<String> r = admin.post("/config/cc/Register", "ccCd", "TS", "ccNm", "장르", "availFlg", "Y");
        assertTrue(r.body(), r.body().contains("CommonCode registration is successfully completed."));
        assertTrue(admin.get("/config/cc/Search?srchType=N&srchWord=%EC%9E%A5%EB%A5%B4").body().contains("ccCd=TS\">TS</a>"));
        assertTrue(admin.get("/config/cc/View?ccCd=TS").body().contains("value=\"장르\""));
        admin.post("/config/cc/Modify", "ccCd", "TS", "ccNm", "음악 장르", "availFlg", "Y");
        assertEquals("음악 장르", value("SELECT CC_NM FROM CC_CODE_TB WHERE CC_CD=?", "TS"));

        // a genre detail code is queued for the WDP sync on insert and update
        r = admin.post("/config/dtlcd/Register", "ccCd", "GR", "dtlCd", "000901", "fullCcCd", "GR000901",
                "dtlNm", "발라드", "availFlg", "Y", "refNo", "0", "regUsrId", "admin");
        assertTrue(r.body(), r.body().contains("SC0000RS"));
        assertEquals("발라드", value("SELECT DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD=?", "GR000901"));
        r = admin.get("/config/dtlcd/Search?ccCd=GR&dtlCd=000901");
        assertTrue(r.body(), r.body().contains("fullCcCd=GR000901\">GR000901</a>"));
        assertTrue(admin.get("/config/dtlcd/View?fullCcCd=GR000901").body().contains("value=\"발라드\""));
        r = admin.post("/config/dtlcd/Modify", "fullCcCd", "GR000901", "ccCd", "GR", "dtlCd", "000901",
                "dtlNm", "록", "availFlg", "Y", "refNo", "0", "modUsrId", "admin");
        assertTrue(r.body(), r.body().contains("SC0000MS"));
        assertEquals("록", value("SELECT DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD=?", "GR000901"));
        // Two queue rows are expected: one from the register and one from the modify.
        assertEquals("2", value("SELECT COUNT(*) FROM CC_WDP_ACT_TB WHERE FULL_CC_CD=?", "GR000901"));

        // the group type and the site of user groups stay (the groups' users could no longer sign in)
        assertTrue(admin.post("/config/dtlcd/Delete", "fullCcCd", "GT000002").body().contains("SC0000DF"));
        assertTrue(admin.post("/config/dtlcd/Delete", "fullCcCd", "SV000001").body().contains("SC0000DF"));
        // A 302 means the user of those groups can still sign in after both refused deletes.
        assertEquals(302, new Browser().post("/config/login/Login", "usrId", "demolabel", "passwd", "label1234").statusCode());

        r = admin.post("/config/dtlcd/Delete", "fullCcCd", "GR000901");
        assertTrue(r.body(), r.body().contains("SC0000DS"));
        assertNull(value("SELECT FULL_CC_CD FROM CC_DTL_TB WHERE FULL_CC_CD=?", "GR000901"));
        admin.post("/config/cc/Delete", "ccCd", "TS");
        assertNull(value("SELECT CC_CD FROM CC_CODE_TB WHERE CC_CD=?", "TS"));
    }
}
