package com.evbenix.wmsp.pmws.sc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport;
import com.evbenix.wmsp.WebTestSupport.Browser;

import java.net.http.HttpResponse;

import org.junit.Test;

/**
 * Signing in and out, failed sign-ins and pages requested without a session.
 */
public class LoginTest {

    @Test
    public void signInSeeMenuAndSignOut() throws Exception {
        Browser user = new Browser();
        HttpResponse<String> r = user.get("/");
        // Without a session, the root redirects instead of serving a page.
        assertEquals(302, r.statusCode());
        r = user.get("/config/login/LoginForm");
        assertTrue(r.body().contains("name=\"usrId\""));

        r = user.post("/config/login/Login", "usrId", "admin", "passwd", "admin1234");
        assertEquals(302, r.statusCode());
        // A successful sign-in redirects to LoginAfter instead of rendering a page itself.
        assertTrue(r.headers().firstValue("Location").get().endsWith("/config/login/LoginAfter"));
        r = user.get("/config/login/LoginAfter");
        assertEquals(200, r.statusCode());
        assertTrue(r.body(), r.body().contains("Welcome Administrator"));
        assertTrue(r.body().contains("/config/main/View\">System config</a>"));

        r = user.get("/config/main/View");
        assertEquals(200, r.statusCode());
        assertTrue(r.body(), r.body().contains("<h3>NOTICE_LIST_DATA</h3>"));

        r = user.get("/config/login/Logout");
        assertEquals(302, r.statusCode());
        r = user.get("/config/login/LoginAfter");
        // After sign-out, LoginAfter shows the not-signed-in code and protected pages answer 403.
        assertTrue(r.body().contains("SCUHVNSI"));
        assertEquals(403, user.get("/config/main/View").statusCode());
    }

    @Test
    public void wrongPasswordAndUnknownIdShowTheirMessages() throws Exception {
        HttpResponse<String> r = new Browser().post("/config/login/Login", "usrId", "admin", "passwd", "wrong");
        assertEquals(200, r.statusCode());
        // A wrong password and an unknown id give the same message code, so the reply does not
        // show which one was wrong.
        assertTrue(r.body().contains("SC00SIPE"));
        r = new Browser().post("/config/login/Login", "usrId", "nobody", "passwd", "admin1234");
        assertTrue(r.body().contains("SC00SIPE"));
    }

    @Test
    public void pageRefusedWithoutTheCookie() throws Exception {
        HttpResponse<String> r = new Browser().get("/config/main/View");
        assertEquals(403, r.statusCode());
        assertTrue(r.body().contains("SCUHVNSI"));
    }
}
