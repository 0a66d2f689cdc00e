/*
 * Helpers shared by the content tests. start boots the webapp through WebTestSupport and, on the
 * first call in the JVM, resets the NAS tree under target/data/nas from src/main/nas. Client wraps
 * a java.net.http client with its own cookie store, signs in as admin in its constructor and then
 * sends GET, urlencoded POST and multipart POST requests against the base URL from start. rows,
 * value and update read and change the database over a new connection from WebToolKit. Every
 * public entry calls start first, so any of them may be the first call of a run.
 */
package com.evbenix.wmsp.pmws.cm;

import com.evbenix.wmsp.WebTestSupport;
import com.evbenix.wmsp.fw.WebToolKit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * What the content tests share: the upload and NAS folders the screens write to, a signed-in
 * client that also posts multipart forms, and a look into the stand-in DB.
 */
public class CmTestSupport {

    /**
     * Relative to the working directory; tests build paths under it and compare them with names
     * stored in the database.
     */
    public static final File NAS = new File("target/data/nas");

    /**
     * Read and set only inside the synchronized start, so the reset runs once even if tests call
     * start from several threads.
     */
    private static boolean fresh = false;

    /**
     * Starts the webapp. The first call of a run also gives the NAS folder back its seed state
     * (the DB is new each run, so the files of an earlier run's ids must go).
     */
    public static synchronized String start() throws Exception {
        String base = WebTestSupport.start();
        if (!fresh) {
            fresh = true;
            // Only these ftp folders are cleared before the copy; elsewhere copyTree overwrites
            // file by file, so files the seed lacks survive there.
            for (String d : new String[] {"ftp/mod", "ftp/copied", "ftp/image"}) deleteTree(new File(NAS, d));
            deleteTree(new File(NAS.getPath() + ".removed"));
            copyTree(new File("src/main/nas"), NAS);
        }
        return base;
    }

    /**
     * Children go first because File.delete does not remove a non-empty folder; listFiles is null
     * for a plain file or a missing path, so a file is just deleted and a missing path does
     * nothing.
     */
    static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }

    /**
     * Returns without creating to when from is missing or is not a folder; otherwise mirrors the
     * tree and replaces files that already exist.
     */
    static void copyTree(File from, File to) throws Exception {
        File[] children = from.listFiles();
        if (children == null) return;
        to.mkdirs();
        for (File c : children) {
            File t = new File(to, c.getName());
            if (c.isDirectory()) copyTree(c, t);
            else Files.copy(c.toPath(), t.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** A signed-in browser (cookies kept, no redirects followed). */
    public static class Client {
        /**
         * With redirects off the constructor sees the 302 of the login itself; each Client has its
         * own CookieManager, so two clients hold two separate sessions.
         */
        private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager())
                .followRedirects(HttpClient.Redirect.NEVER).build();

        public Client() throws Exception {
            start();
            // A login that succeeds answers 302; any other status throws with the page body in the
            // message.
            HttpResponse<String> r = post("/config/login/Login", "usrId", WebTestSupport.ADMIN_ID, "passwd", WebTestSupport.ADMIN_PASSWD);
            if (r.statusCode() != 302) throw new IllegalStateException("login failed: " + r.body());
        }

        public HttpResponse<String> get(String path) throws Exception {
            return client.send(HttpRequest.newBuilder(URI.create(start() + path)).GET().build(),
                    HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        }

        /** A urlencoded form: name, value, ... */
        public HttpResponse<String> post(String path, String... fields) throws Exception {
            StringBuilder body = new StringBuilder();
            // Reads names and values two at a time; the i + 1 bound drops a trailing name without
            // a value, e.g. ("a", "1", "b") sends a=1.
            for (int i = 0; i + 1 < fields.length; i += 2) {
                if (body.length() > 0) body.append('&');
                // URLEncoder writes a space as +, so "New Label" goes out as New+Label.
                body.append(java.net.URLEncoder.encode(fields[i], "UTF-8")).append('=').append(java.net.URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            return client.send(HttpRequest.newBuilder(URI.create(start() + path))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build(),
                    HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        }

        /** A multipart form: name, value, ...; a value "@path" sends that file under the name. */
        public HttpResponse<String> multipart(String path, String... fields) throws Exception {
            String boundary = "----cmtest" + System.nanoTime();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i + 1 < fields.length; i += 2) {
                out.write(("--" + boundary + "\r\n").getBytes(StandardCharsets.UTF_8));
                // A value starting with @ is read as a file path from the working directory and
                // sent under its last path element as filename, so plain text starting with @
                // cannot be sent.
                if (fields[i + 1].startsWith("@")) {
                    File f = new File(fields[i + 1].substring(1));
                    out.write(("Content-Disposition: form-data; name=\"" + fields[i] + "\"; filename=\"" + f.getName() + "\"\r\n"
                            + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write(Files.readAllBytes(f.toPath()));
                } else {
                    out.write(("Content-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1]).getBytes(StandardCharsets.UTF_8));
                }
                // Each part ends with CRLF before the next boundary line; the closing boundary
                // carries a trailing --.
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            return client.send(HttpRequest.newBuilder(URI.create(start() + path))
                    .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                    .POST(HttpRequest.BodyPublishers.ofByteArray(out.toByteArray())).build(),
                    HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        }
    }

    /** The rows of a query on the stand-in DB, each row its columns as text. */
    public static List<String[]> rows(String sql, Object... args) throws Exception {
        start();
        List<String[]> rows = new ArrayList<String[]>();
        Connection c = WebToolKit.getConnection(CmTestSupport.class);
        try {
            PreparedStatement ps = c.prepareStatement(sql);
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            ResultSet rs = ps.executeQuery();
            // Every column is read with getString, so numbers come back as text and SQL NULL as
            // null.
            int n = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                String[] row = new String[n];
                for (int i = 0; i < n; i++) row[i] = rs.getString(i + 1);
                rows.add(row);
            }
            rs.close();
            ps.close();
        } finally {
            c.close();
        }
        return rows;
    }

    /** The one value of a query, or null when it has no row. */
    public static String value(String sql, Object... args) throws Exception {
        List<String[]> r = rows(sql, args);
        // Takes the first column of the first row; further rows are ignored.
        return r.isEmpty() ? null : r.get(0)[0];
    }

    /** Runs an update on the stand-in DB (test data). */
    public static int update(String sql, Object... args) throws Exception {
        start();
        Connection c = WebToolKit.getConnection(CmTestSupport.class);
        try {
            // When autocommit is off the update is committed here, so the webapp's own connections
            // see it; the return value is the affected row count.
            boolean auto = c.getAutoCommit();
            PreparedStatement ps = c.prepareStatement(sql);
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            int n = ps.executeUpdate();
            ps.close();
            if (!auto) c.commit();
            return n;
        } finally {
            c.close();
        }
    }
}
