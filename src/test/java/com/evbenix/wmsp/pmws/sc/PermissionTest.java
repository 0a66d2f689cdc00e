package com.evbenix.wmsp.pmws.sc;

import static com.evbenix.wmsp.WebTestSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport.Browser;

import java.net.http.HttpResponse;

import org.junit.Test;

/** Permissions: register (8-character codes from the typed actions and services), search, view, modify, delete. */
public class PermissionTest {

    @Test
    public void registerSearchViewModifyDelete() throws Exception {
        Browser admin = new Browser().login();
        assertTrue(admin.get("/config/perm/RegisterForm").body().contains("name=\"permission\""));
        HttpResponse<String> r = admin.post("/config/perm/Register", "permId", "P_TEST", "menuId", "CONTENT",
                "permNm", "콘텐츠 조회", "permission", "r_every,w_own", "svcType", "MOD,MV", "regUsrId", "admin");
        assertTrue(r.body(), r.body().contains("SC0000RS"));
        assertEquals("EONNNNNN", value("SELECT PERMISSION FROM SC_PERMISSION_TB WHERE PERM_ID=?", "P_TEST"));
        assertEquals("ENENNNNN", value("SELECT SVC_TYPE FROM SC_PERMISSION_TB WHERE PERM_ID=?", "P_TEST"));

        r = admin.get("/config/perm/Search?srchType=N&srchWord=%EC%BD%98%ED%85%90%EC%B8%A0");
        assertTrue(r.body(), r.body().contains("permId=P_TEST\">P_TEST</a>"));
        r = admin.get("/config/perm/Search?srchType=G&srchWord=ADMIN");
        assertTrue(r.body(), r.body().contains("permId=P_CONFIG\">"));
        r = admin.get("/config/perm/View?permId=P_TEST");
        assertTrue(r.body(), r.body().contains("value=\"콘텐츠 조회\""));

        r = admin.post("/config/perm/Modify", "permId", "P_TEST", "menuId", "CONTENT", "permNm", "콘텐츠 관리",
                "permission", "r_every,d_group", "svcType", "RT", "modUsrId", "admin");
        assertTrue(r.body(), r.body().contains("SC0000MS"));
        assertEquals("ENNGNNNN", value("SELECT PERMISSION FROM SC_PERMISSION_TB WHERE PERM_ID=?", "P_TEST"));
        assertEquals("콘텐츠 관리", value("SELECT PERM_NM FROM SC_PERMISSION_TB WHERE PERM_ID=?", "P_TEST"));

        r = admin.post("/config/perm/Delete", "permId", "P_TEST");
        assertTrue(r.body(), r.body().contains("SC0000DS"));
        assertNull(value("SELECT PERM_ID FROM SC_PERMISSION_TB WHERE PERM_ID=?", "P_TEST"));
    }

    @Test
    public void failedSearchShowsTheErrorPage() throws Exception {
        // search by group with no group id: the manager refuses the empty key
        HttpResponse<String> r = new Browser().login().get("/config/perm/Search?srchType=G&srchWord=");
        assertEquals(200, r.statusCode());
        assertTrue(r.body(), r.body().contains("SC0000SF"));
        assertTrue(r.body().contains("COM00KPE"));
    }
}
