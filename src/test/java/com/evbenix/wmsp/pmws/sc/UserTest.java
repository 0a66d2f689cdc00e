/*
 * Drives the user pages under /config/usr with one logged-in admin Browser, and checks each step
 * in the returned HTML and in SC_USERINFO_TB through value(). The first test is one ordered
 * scenario on user kim: register, search, page, view, a refused and then an accepted password
 * change, a login with the new password, and delete. Each step there relies on the rows the
 * earlier steps left. The other two tests stand alone and read only the seeded admin user.
 */
package com.evbenix.wmsp.pmws.sc;

import static com.evbenix.wmsp.WebTestSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport.Browser;

import java.net.http.HttpResponse;

import org.junit.Test;

/** Users: register, search, view, modify (password change), delete, through /config/usr/*. */
public class UserTest {

    @Test
    public void registerSearchViewModifyDelete() throws Exception {
        Browser admin = new Browser().login();
        // The admin's main view must link to the user search, and the register form must carry the
        // usrId field that the register post below sends.
        assertTrue(admin.get("/config/main/View").body().contains("/config/usr/Search\">Users</a>"));
        assertTrue(admin.get("/config/usr/RegisterForm").body().contains("name=\"usrId\""));

        HttpResponse<String> r = admin.post("/config/usr/Register", "usrId", "kim", "usrGrpId", "ADMIN",
                "usrNm", "김철수", "passwd", "pw1", "deptNm", "음악팀", "regUsrId", "admin");
        // The body is passed as the assertion message so a failure prints the page; registration
        // answers SC0000RS and stores kim with STATUS_FLG Y.
        assertTrue(r.body(), r.body().contains("SC0000RS"));
        assertEquals("김철수", value("SELECT USR_NM FROM SC_USERINFO_TB WHERE USR_ID=?", "kim"));
        assertEquals("Y", value("SELECT STATUS_FLG FROM SC_USERINFO_TB WHERE USR_ID=?", "kim"));

        // The srchWord is percent-encoded; the reopened form echoes it as 김, and the name search
        // finds kim together with a link to kim's view.
        r = admin.get("/config/usr/Search?srchType=UN&srchWord=%EA%B9%80&pg=1&rowSize=10&grpTypeCd=GT000001");
        assertTrue(r.body(), r.body().contains("/config/usr/View?usrId=kim\">kim</a>"));
        assertTrue(r.body().contains("김철수"));
        // the form reopens with the search run, so a next page typed into it stays that search
        assertTrue(r.body().contains("<option value=\"UN\" selected>") && r.body().contains("name=\"srchWord\" value=\"김\"")
                && r.body().contains("name=\"grpTypeCd\" value=\"GT000001\""));

        // paging: one row a page, the count of every user
        r = admin.get("/config/usr/Search?pg=2&rowSize=1");
        // Splitting on the view link gives one more piece than there are links, so minus one
        // counts the user rows: with rowSize 1, page 2 holds exactly one row.
        assertEquals(r.body(), 1, r.body().split("/config/usr/View\\?usrId=").length - 1);
        // totCnt is the count of every row in SC_USERINFO_TB, not just the one row shown on this
        // page.
        assertTrue(r.body().contains("<dt>totCnt</dt><dd><span class=\"value\">"
                + value("SELECT COUNT(*) FROM SC_USERINFO_TB") + "</span>"));

        r = admin.get("/config/usr/View?usrId=kim");
        assertTrue(r.body(), r.body().contains("value=\"음악팀\""));

        // a password change needs the old password
        r = admin.post("/config/usr/Modify", "usrId", "kim", "usrGrpId", "ADMIN", "usrNm", "김영희",
                "passwd", "wrong", "newPasswd", "pw2", "modUsrId", "admin");
        // With a wrong old password the change is refused with SC000WPE, and the name stays 김철수,
        // so nothing from that post is saved.
        assertTrue(r.body(), r.body().contains("SC000WPE"));
        assertEquals("김철수", value("SELECT USR_NM FROM SC_USERINFO_TB WHERE USR_ID=?", "kim"));
        r = admin.post("/config/usr/Modify", "usrId", "kim", "usrGrpId", "ADMIN", "usrNm", "김영희",
                "passwd", "pw1", "newPasswd", "pw2", "modUsrId", "admin");
        // With the right old password the same post answers SC0000MS and the new name is stored.
        assertTrue(r.body(), r.body().contains("SC0000MS"));
        assertEquals("김영희", value("SELECT USR_NM FROM SC_USERINFO_TB WHERE USR_ID=?", "kim"));
        // A fresh session that has not logged in posts kim with pw2 and gets 302, which shows the
        // new password was stored.
        assertEquals(302, new Browser().post("/config/login/Login", "usrId", "kim", "passwd", "pw2").statusCode());

        r = admin.post("/config/usr/Delete", "usrId", "kim");
        assertTrue(r.body(), r.body().contains("SC0000DS"));
        // Delete removes the row outright, so the lookup returns null instead of a changed status.
        assertNull(value("SELECT USR_ID FROM SC_USERINFO_TB WHERE USR_ID=?", "kim"));
    }

    @Test
    public void aNextPageOutsideTheUserPagesShowsTheUserView() throws Exception {
        // Even with nextJsp aimed outside the user pages, the rendered page is admin's user view
        // with the name Administrator.
        HttpResponse<String> r = new Browser().login().get("/config/usr/View?usrId=admin&nextJsp=%23/common/common_msg.jsp");
        assertTrue(r.body(), r.body().contains("value=\"Administrator\""));
    }

    @Test
    public void duplicateIdIsRefused() throws Exception {
        HttpResponse<String> r = new Browser().login().post("/config/usr/Register", "usrId", "admin",
                "usrGrpId", "ADMIN", "usrNm", "Other", "passwd", "x");
        // Registering the seeded id admin a second time answers SC0000RF and leaves the existing
        // name Administrator unchanged.
        assertTrue(r.body(), r.body().contains("SC0000RF"));
        assertEquals("Administrator", value("SELECT USR_NM FROM SC_USERINFO_TB WHERE USR_ID=?", "admin"));
    }
}
