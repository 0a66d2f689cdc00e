/*
 * Starts the webapp once, lazily, and gives tests ways to reach it. start boots embedded Jetty on
 * a port the system picks and caches the base URL in static fields; every other helper calls start
 * first, so helpers can be used in any order. value queries the webapp's database, and download
 * fetches a page without a session. form turns page html into the name and value pairs a browser
 * would submit, and Browser sends them with a cookie store that keeps its session between
 * requests.
 */
package com.evbenix.wmsp;

import com.evbenix.wmsp.fw.WebToolKit;

import java.io.File;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The webapp as a user meets it: started once per test run in embedded Jetty on a free port, on a
 * new stand-in database (target/db is removed first), with one browser-like client per session.
 */
public class WebTestSupport {

    /**
     * login posts these; it only succeeds when the webapp's database holds this account.
     */
    public static final String ADMIN_ID = "admin";
    public static final String ADMIN_PASSWD = "admin1234";

    /**
     * Only start writes these, under the class lock, so the server is built at most once per run
     * and base does not change afterwards.
     */
    private static Server server = null;
    private static String base = null;

    public static synchronized String start() throws Exception {
        if (server == null) {
            // Removed before the server starts, so no rows from an earlier run remain in
            // target/db.
            deleteTree(new File("target/db"));
            // Port 0 asks the operating system for any free port; the port it chose is read back
            // from the connector only after start.
            server = new Server(0);
            WebAppContext ctx = new WebAppContext();
            ctx.setContextPath("/");
            ctx.setResourceBase("src/main/webapp");
            ctx.setDescriptor("src/main/webapp/WEB-INF/web.xml");
            // Parent-first class loading: the webapp uses the classes on the test classpath.
            ctx.setParentLoaderPriority(true);
            // The Jasper initializer, together with the InstanceManager below, lets the context
            // compile and run the JSPs.
            ctx.setAttribute("org.eclipse.jetty.containerInitializers",
                    Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
            ctx.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
            ctx.setTempDirectory(new File("target/jetty-test"));
            server.setHandler(ctx);
            server.start();
            // Built from the actual port, so the paths from / that tests pass become absolute
            // URLs.
            base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        }
        return base;
    }

    /** The first column of the first row a query gives on the webapp's database; null when no row. */
    public static String value(String sql, Object... params) throws Exception {
        start();
        Connection conn = WebToolKit.getConnection(WebTestSupport.class);
        try {
            PreparedStatement ps = conn.prepareStatement(sql);
            for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
            ResultSet rs = ps.executeQuery();
            // Only the first row is read; a column holding NULL also gives null, the same result
            // as no row.
            return rs.next() ? rs.getString(1) : null;
        } finally {
            conn.close();
        }
    }

    /** The bytes a link of the started webapp serves (path from "/"). */
    public static byte[] download(String path) throws Exception {
        // A new client with no cookie store sends no session, so the page comes back as a
        // signed-out visitor gets it.
        HttpResponse<byte[]> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(start() + path)).GET().build(),
                HttpResponse.BodyHandlers.ofByteArray());
        // Any status but 200 throws, redirects included, because this client does not follow them.
        if (r.statusCode() != 200) throw new IllegalStateException(path + ": " + r.statusCode());
        return r.body();
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        // Children go first because File.delete removes only empty folders; listFiles gives null
        // for a plain file or a missing path, which ends the recursion.
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }

    /**
     * The fields a browser sends from a form's html as the page opens it, as name, value, ...: each
     * named input but a submit (a file input as fileValue, left out where that is null), textarea
     * and select (its selected or first option); typed (name, value, ...) changes the first field of
     * each name.
     */
    public static String[] form(String formHtml, String fileValue, String... typed) {
        List<String> fields = new ArrayList<String>();
        // Group 1 holds an input's attributes, groups 2 and 3 a textarea's name and body, and
        // groups 4 and 5 a select's name and body. A textarea or select matches only when
        // name="..." is its single attribute.
        Matcher m = Pattern.compile("<input ([^>]*)>|<textarea name=\"(\\w+)\">(.*?)</textarea>|<select name=\"(\\w+)\">(.*?)</select>", Pattern.DOTALL)
                .matcher(formHtml);
        while (m.find()) {
            if (m.group(2) != null) { fields.add(m.group(2)); fields.add(text(m.group(3))); continue; }
            if (m.group(4) != null) {
                // The first option is kept unless a selected option replaces it, and an option
                // without a value attribute gives its text. For <option value="A">a<option
                // value="B" selected>b this gives B; without selected it gives A.
                Matcher o = Pattern.compile("<option(?: value=\"([^\"]*)\")?( selected)?>([^<]*)").matcher(m.group(5));
                String v = null;
                while (o.find()) if (v == null || o.group(2) != null) v = o.group(1) != null ? o.group(1) : o.group(3);
                // A select without options leaves v null, which text turns into an empty string.
                fields.add(m.group(4)); fields.add(text(v));
                continue;
            }
            String type = attr(m.group(1), "type"), name = attr(m.group(1), "name");
            if (name == null || "submit".equals(type) || ("file".equals(type) && fileValue == null)) continue;
            fields.add(name); fields.add("file".equals(type) ? fileValue : text(attr(m.group(1), "value")));
        }
        for (int t = 0; t + 1 < typed.length; t += 2) {
            int at = fields.indexOf(typed[t]);
            // fields alternates names and values, so a match at an odd index was found as a value,
            // not as a name, and counts as missing.
            if (at < 0 || at % 2 != 0) throw new IllegalArgumentException("no field " + typed[t] + " on the form");
            fields.set(at + 1, typed[t + 1]);
        }
        return fields.toArray(new String[0]);
    }

    private static String attr(String tag, String name) {
        // \b keeps name from matching the end of a longer attribute, such as type inside datatype;
        // when there are several matches, the first one is used.
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(tag);
        return m.find() ? m.group(1) : null;
    }

    private static String text(String html) {
        // &amp; is decoded last so an escaped entity is undone only once: &amp;lt; becomes &lt;,
        // not <.
        return html == null ? "" : html.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    /** One user's browser: keeps cookies, does not follow redirects. */
    public static class Browser {
        /**
         * The cookie store carries the session cookie between requests of one Browser. Redirects
         * come back as they are, so a test sees the 302.
         */
        private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager())
                .followRedirects(HttpClient.Redirect.NEVER).build();

        public HttpResponse<String> get(String path) throws Exception {
            return client.send(HttpRequest.newBuilder(URI.create(start() + path)).GET().build(),
                    HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        }

        /** Posts a form: name, value, name, value, ... */
        public HttpResponse<String> post(String path, String... fields) throws Exception {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < fields.length; i += 2) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(fields[i], "UTF-8")).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            return client.send(HttpRequest.newBuilder(URI.create(start() + path))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build(),
                    HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        }

        /** Posts a multipart form with one file field: name, file name, file text, then name, value, ... */
        public HttpResponse<String> upload(String path, String fileField, String fileName, String text, String... fields) throws Exception {
            // nanoTime makes it unlikely that the boundary appears inside field values or file
            // text, which are written unescaped.
            String b = "----wmsp" + System.nanoTime();
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < fields.length; i += 2)
                body.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"").append(fields[i])
                    .append("\"\r\n\r\n").append(fields[i + 1]).append("\r\n");
            // The file part follows all other fields and is followed by the closing boundary,
            // which ends with --.
            body.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"").append(fileField)
                .append("\"; filename=\"").append(fileName).append("\"\r\nContent-Type: text/plain\r\n\r\n")
                .append(text).append("\r\n--").append(b).append("--\r\n");
            return client.send(HttpRequest.newBuilder(URI.create(start() + path))
                    .header("Content-Type", "multipart/form-data; boundary=" + b)
                    .POST(HttpRequest.BodyPublishers.ofString(body.toString(), StandardCharsets.UTF_8)).build(),
                    HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        }

        /** Signs in as the seeded admin; returns this browser. */
        public Browser login() throws Exception {
            HttpResponse<String> r = post("/config/login/Login", "usrId", ADMIN_ID, "passwd", ADMIN_PASSWD);
            // Only a 302 counts as a successful sign-in; any other status throws with the body the
            // server returned.
            if (r.statusCode() != 302) throw new IllegalStateException("login failed: " + r.body());
            return this;
        }
    }
}
