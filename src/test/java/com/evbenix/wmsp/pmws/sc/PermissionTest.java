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
        // Each action sets one position to the first letter of its scope, and unlisted positions
        // stay N. For example, r_every gives E at 0 and w_own gives O at 1.
        assertEquals("EONNNNNN", value("SELECT PERMISSION FROM SC_PERMISSION_TB WHERE PERM_ID=?", "P_TEST"));
        // The listed services mark their positions E. Here MOD gives position 0 and MV gives
        // position 2, so the result is ENENNNNN.
        assertEquals("ENENNNNN", value("SELECT SVC_TYPE FROM SC_PERMISSION_TB WHERE PERM_ID=?", "P_TEST"));

        r = admin.get("/config/perm/Search?srchType=N&srchWord=%EC%BD%98%ED%85%90%EC%B8%A0");
        assertTrue(r.body(), r.body().contains("permId=P_TEST\">P_TEST</a>"));
        // srchType G searches by group: ADMIN's permissions include P_CONFIG.
        r = admin.get("/config/perm/Search?srchType=G&srchWord=ADMIN");
        assertTrue(r.body(), r.body().contains("permId=P_CONFIG\">"));
        r = admin.get("/config/perm/View?permId=P_TEST");
        assertTrue(r.body(), r.body().contains("value=\"콘텐츠 조회\""));

        // the modify form as it opens, only the name changed, keeps the codes
        admin.post("/config/perm/Modify", formOf(r.body(), "/config/perm/Modify", "permNm", "콘텐츠"));
        assertEquals("콘텐츠|EONNNNNN|ENENNNNN", value("SELECT PERM_NM||'|'||PERMISSION||'|'||SVC_TYPE FROM SC_PERMISSION_TB WHERE PERM_ID=?", "P_TEST"));

        r = admin.post("/config/perm/Modify", "permId", "P_TEST", "menuId", "CONTENT", "permNm", "콘텐츠 관리",
                "permission", "r_every,d_group", "svcType", "RT", "modUsrId", "admin");
        assertTrue(r.body(), r.body().contains("SC0000MS"));
        // The codes are rebuilt from the new actions: r_every gives E at 0 and d_group gives G at
        // 3. w_own no longer sets position 1.
        assertEquals("ENNGNNNN", value("SELECT PERMISSION FROM SC_PERMISSION_TB WHERE PERM_ID=?", "P_TEST"));
        assertEquals("콘텐츠 관리", value("SELECT PERM_NM FROM SC_PERMISSION_TB WHERE PERM_ID=?", "P_TEST"));

        r = admin.post("/config/perm/Delete", "permId", "P_TEST");
        assertTrue(r.body(), r.body().contains("SC0000DS"));
        assertNull(value("SELECT PERM_ID FROM SC_PERMISSION_TB WHERE PERM_ID=?", "P_TEST"));
    }

    /** The text, hidden and checked fields the form posting to action sends as it opens, then the changes: name, value, ... */
    static String[] formOf(String page, String action, String... changes) {
        // The form starts where the action attribute appears. A page without this action throws
        // StringIndexOutOfBoundsException.
        String form = page.substring(page.indexOf(action + "\""));
        // Attributes must come in the order type, name, value, then '>' or ' checked'. Other input
        // markup is not picked up.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<input type=\"(?:text|hidden|checkbox)\" name=\"([^\"]*)\" value=\"([^\"]*)\"(>| checked)")
                .matcher(form.substring(0, form.indexOf("</form>")));
        java.util.List<String> fields = new java.util.ArrayList<String>();
        while (m.find()) if (!m.group(3).equals(">") || !m.group(0).contains("checkbox")) fields.addAll(java.util.Arrays.asList(m.group(1), m.group(2)));
        // Each change must name a field of the form. Only the first field with that name gets the
        // new value.
        for (int i = 0; i < changes.length; i += 2) fields.set(fields.indexOf(changes[i]) + 1, changes[i + 1]);
        // The result alternates names and values, in page order.
        return fields.toArray(new String[0]);
    }

    @Test
    public void failedSearchShowsTheErrorPage() throws Exception {
        // search by group with no group id: the manager refuses the empty key
        HttpResponse<String> r = new Browser().login().get("/config/perm/Search?srchType=G&srchWord=");
        // The failure comes back as a normal page with status 200, not an HTTP error.
        assertEquals(200, r.statusCode());
        assertTrue(r.body(), r.body().contains("SC0000SF"));
        assertTrue(r.body().contains("COM00KPE"));
    }
}
