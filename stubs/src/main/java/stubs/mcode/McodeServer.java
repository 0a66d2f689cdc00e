/*
 * STAND-IN for the MCODE registration service (pmws_conf MLB.MCODE.URL), for running and testing
 * here: not part of the product.
 *
 * RegisterManager.KAMcode posts PARTNER_ID, SERVICE_CODE, CARRIER_CODE, MUSIC_CODE, CONTENT_PRICE,
 * CONTENT_NAME, CONTENT_NUM, PID and SUB_CODE and reads the result from the reply's line
 * <input type="text" name="result" value="N" ...>; 0 or 5 mean registered. This stand-in answers
 * 0 (registered) when every parameter has a value, 5 (already registered) for a MUSIC_CODE it has
 * registered before, and 2 (refused) when a parameter is missing. It listens on 127.0.0.1 at the
 * port of MLB.MCODE.URL.
 *
 * Start: mvn -q exec:java -Dexec.mainClass=stubs.mcode.McodeServer
 */
package stubs.mcode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.evbenix.wmsp.fw.SysToolKit;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class McodeServer {

    static final String[] PARAMS = {"PARTNER_ID", "SERVICE_CODE", "CARRIER_CODE", "MUSIC_CODE",
        "CONTENT_PRICE", "CONTENT_NAME", "CONTENT_NUM", "PID", "SUB_CODE"};

    private static HttpServer server = null;
    private static final Set<String> registered = new HashSet<String>();
    /** The registrations answered 0, in order (their parameters). */
    public static final List<Map<String, String>> REGISTRATIONS = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private McodeServer() {}

    /** Starts the service at the URL of MLB.MCODE.URL, once per JVM. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        URI url = URI.create(SysToolKit.getConfig("pmws_conf").get("MLB.MCODE.URL"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        server.createContext(url.getPath(), McodeServer::answer);
        server.start();
    }

    private static void answer(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1;) buf.write(b, 0, n);
        String body = buf.toString("UTF-8");
        if (ex.getRequestURI().getRawQuery() != null) body = ex.getRequestURI().getRawQuery() + "&" + body;

        Map<String, String> params = new LinkedHashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String result = "0";
        for (String p : PARAMS) {
            String v = params.get(p);
            if (v == null || v.trim().length() == 0) result = "2";
        }
        if ("0".equals(result)) {
            synchronized (registered) {
                if (!registered.add(params.get("MUSIC_CODE"))) result = "5";
            }
            if ("0".equals(result)) REGISTRATIONS.add(params);
        }

        String html = "<html>\n<body>\n<form>\n"
            + "<input type=\"text\" name=\"result\" value=\"" + result + "\" size = \"2\" maxlength =\"2\"/></br>\n"
            + "</form>\n</body>\n</html>\n";
        byte[] out = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("MCODE stand-in at " + SysToolKit.getConfig("pmws_conf").get("MLB.MCODE.URL"));
        Thread.currentThread().join();
    }
}
