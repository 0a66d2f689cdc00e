/*
 * Builds multipart request bodies by hand, wraps them in a proxy request, and drives FileUploader
 * through upload, parameter and size lookups and moves into the FU.DIR.SAVEPATH directory of
 * pmws_conf. HttpRequestWrapper is read over the same kind of proxy, with a map of parameters and
 * an empty body. Each test makes its own request, so nothing passes between them except files on
 * disk.
 */
package com.evbenix.wmsp.fw.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.fw.WebToolKit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/**
 * A multipart upload stored through FileUploader with the FU.* settings of pmws_conf, and request
 * parameters read through HttpRequestWrapper with the servlet settings of cdf.properties.
 */
public class FileUploaderTest {

    /**
     * The proxy reports this boundary in its content type, and multipart writes it as every
     * delimiter; if the two differed, the parser would find no parts.
     */
    private static final String BOUNDARY = "----wmspBoundary";

    /** A request as the container hands it over: method, parameters and the raw body. */
    private static HttpServletRequest request(String method, Map<String, String> params, byte[] body) {
        // The body can be read only once; getInputStream answers this same stream every time, so a
        // second reader sees only the bytes that are left.
        ByteArrayInputStream in = new ByteArrayInputStream(body);
        ServletInputStream sin = new ServletInputStream() {
            public int read() { return in.read(); }
            public int read(byte[] b, int off, int len) { return in.read(b, off, len); }
            // Finished once every byte has been read. Reads never block, so isReady is always true
            // and a read listener is ignored.
            public boolean isFinished() { return in.available() == 0; }
            public boolean isReady() { return true; }
            public void setReadListener(ReadListener l) { }
        };
        // Only the methods named in the switch answer. Every other request method returns null, so
        // the code under test gets null for headers, the session and attributes.
        return (HttpServletRequest) Proxy.newProxyInstance(FileUploaderTest.class.getClassLoader(),
                new Class[] {HttpServletRequest.class}, (proxy, m, args) -> {
                    switch (m.getName()) {
                    case "getMethod": return method;
                    case "getContentType": return "multipart/form-data; boundary=" + BOUNDARY;
                    case "getContentLength": return body.length;
                    case "getInputStream": return sin;
                    case "getParameter": return params.get(args[0]);
                    // A parameter that was sent gives a one-element array; a missing one gives
                    // null, as the wrapper test expects.
                    case "getParameterValues": return params.containsKey(args[0]) ? new String[] {params.get(args[0])} : null;
                    case "getParameterNames": return Collections.enumeration(params.keySet());
                    default: return null;
                    }
                });
    }

    /**
     * Writes each form field and then each file as a part opened by "--" and the boundary, with
     * CRLF line ends, and closes the body with the boundary followed by "--". A file row holds the
     * field name, the file name and the content, sent as text/plain.
     */
    private static byte[] multipart(String[][] fields, String[][] files) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String[] f : fields) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"\r\n\r\n" + f[1] + "\r\n").getBytes("UTF-8"));
        }
        for (String[] f : files) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"; filename=\"" + f[1]
                    + "\"\r\nContent-Type: text/plain\r\n\r\n" + f[2] + "\r\n").getBytes("UTF-8"));
        }
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }

    @Test
    public void storesAnUploadAndMovesItUnderItsNewName() throws Exception {
        String save = WebToolKit.getConfig("pmws_conf").get("FU.DIR.SAVEPATH");
        File moved = new File(save, "track0001.txt");
        // Deleted first, so the content read after the move comes from this run and not an earlier
        // one.
        moved.delete();
        // The Korean title checks that field values are decoded as UTF-8, the charset the parts
        // were written in.
        byte[] body = multipart(new String[][] {{"title", "봄날 앨범"}},
                new String[][] {{"lyric", "lyric.txt", "hello"}, {"cover", "cover.txt", "abc"}});

        FileUploader uploader = new FileUploader(request("POST", new HashMap<String, String>(), body));
        uploader.fileUpload();
        assertEquals("봄날 앨범", uploader.getParameter("title"));
        // A field that was not sent reads as an empty string, not null.
        assertEquals("", uploader.getParameter("missing"));
        assertEquals("lyric.txt", uploader.getOriginalFileName("lyric"));
        // Sizes are looked up by original file name: "hello" is 5 bytes, and adding the 3 bytes of
        // "abc" gives the total of 8.
        assertEquals(5, uploader.getFileSize("lyric.txt"));
        assertEquals(8, uploader.getFileSize());          // all the files together
        // The upload first lands in the temp path under a system name, and fileMove later takes it
        // from there.
        assertTrue(new File(uploader.getTempPath(), uploader.getFilesystemName("lyric")).exists());

        uploader.fileMove(uploader, "lyric", "track0001.txt");
        assertEquals("hello", new String(Files.readAllBytes(moved.toPath()), "UTF-8"));
        // The move leaves no copy behind in the temp path.
        assertFalse(new File(uploader.getTempPath(), uploader.getFilesystemName("lyric")).exists());
    }

    @Test(expected = java.io.IOException.class)
    public void aMoveThatFailsIsReported() throws Exception {
        // Moves the same part to two names in turn; the second move finds no temp file left.
        byte[] body = multipart(new String[0][], new String[][] {{"lyric", "lyric.txt", "hello"}});
        FileUploader uploader = new FileUploader(request("POST", new HashMap<String, String>(), body));
        uploader.fileUpload();
        uploader.fileMove(uploader, "lyric", "track0002.txt");
        uploader.fileMove(uploader, "lyric", "track0003.txt");   // already moved: mv fails
    }

    @Test(expected = Exception.class)
    public void anEmptyFileIsRefused() throws Exception {
        // A file part with no content makes fileUpload throw instead of storing a zero-byte file.
        byte[] body = multipart(new String[0][], new String[][] {{"lyric", "empty.txt", ""}});
        new FileUploader(request("POST", new HashMap<String, String>(), body)).fileUpload();
    }

    @Test
    public void wrapperReadsParametersAsTheContainerDecodedThem() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        // Values go in already decoded, as the container would hand them over, and the assertions
        // expect them back unchanged, percent sign included.
        params.put("name", "홍길동 100%");
        params.put("count", "1,200");
        HttpRequestWrapper req = new HttpRequestWrapper(request("POST", params, new byte[0]));
        assertEquals("홍길동 100%", req.getParameter("name"));
        assertEquals("", req.getParameter("missing"));
        assertNull(req.getParameterValues("missing"));
        // "1,200" reads as 1200 with the comma dropped, and a missing parameter reads as 0.
        assertEquals(1200, req.getInt("count"));
        assertEquals(0, req.getInt("missing"));
    }
}
