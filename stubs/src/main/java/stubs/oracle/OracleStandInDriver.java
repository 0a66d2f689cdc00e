/*
 * STAND-IN for Oracle, for running and testing here: not part of the product.
 *
 * JDBC driver for URLs  jdbc:wmsp-oracle:<h2 database>[;<more H2 settings>]
 *   jdbc:wmsp-oracle:./target/db/wmsp   (a file database; a relative path is taken from the
 *                                        working directory, one process at a time)
 *   jdbc:wmsp-oracle:mem:x              (in memory, kept until the JVM ends)
 * It opens H2 in Oracle mode, as user "sa" whatever user/password the caller gives, and returns a
 * connection whose statements pass every SQL string through OracleSql before H2 sees it.
 * On each new database it registers the stored functions (package stubs.oracle.fn, see
 * CommonFunctions) and runs the *.sql files of the folder named by the system property
 * wmsp.ddl.dir (default src/main/sql) in file-name order, then makes the view PM_PROD_TB writable
 * (ProductPartitions).
 */
package stubs.oracle;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Logger;

public class OracleStandInDriver implements Driver {

    public static final String PREFIX = "jdbc:wmsp-oracle:";
    public static final String FN_PACKAGE = "stubs.oracle.fn";

    private static final Set<String> READY = Collections.synchronizedSet(new HashSet<>());
    /** Alias name -> the class whose methods of that name (any case) implement it. */
    static final java.util.Map<String, Class<?>> FUNCTIONS = new java.util.concurrent.ConcurrentHashMap<>();

    static {
        try {
            // a file database is shared by the webapp and the batch programs (AUTO_SERVER), over
            // this machine's loopback only
            if (System.getProperty("h2.bindAddress") == null) System.setProperty("h2.bindAddress", "127.0.0.1");
            DriverManager.registerDriver(new OracleStandInDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The H2 URL behind one of our URLs. */
    public static String h2Url(String url) {
        String rest = url.substring(PREFIX.length());
        String db = rest, extra = "";
        int semi = rest.indexOf(';');
        if (semi >= 0) { db = rest.substring(0, semi); extra = rest.substring(semi); }
        boolean mem = db.startsWith("mem:");
        if (!mem && !db.startsWith("./") && !db.startsWith("~") && !db.startsWith("file:")
                && !db.startsWith("tcp:") && !new File(db).isAbsolute()) {
            db = "./" + db;
        }
        return "jdbc:h2:" + db + ";MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH"
                + (mem ? ";DB_CLOSE_DELAY=-1" : ";AUTO_SERVER=TRUE") + extra;
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) return null;
        String h2 = h2Url(url);
        Properties p = new Properties();
        // Oracle's driver logs in as the user given and refuses a wrong password; this stub
        // ignores both and always connects as "sa" with an empty password.
        p.setProperty("user", "sa");
        p.setProperty("password", "");
        Connection raw = new org.h2.Driver().connect(h2, p);
        try {
            prepare(h2, raw);
        } catch (SQLException | RuntimeException e) {
            raw.close();
            throw e;
        }
        return wrap(raw);
    }

    /** A connection that rewrites Oracle SQL, over any H2 connection (also the one H2 hands to a function). */
    public static Connection wrap(Connection h2) {
        return Wrappers.connection(h2);
    }

    private static synchronized void prepare(String h2, Connection raw) throws SQLException {
        boolean fresh;
        try (Statement st = raw.createStatement();
             ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'PUBLIC'")) {
            rs.next();
            fresh = rs.getInt(1) == 0;
        }
        if (!fresh && READY.contains(h2)) return;
        registerFunctions(raw);
        if (fresh) {
            loadDdl(raw);
            ProductPartitions.register(raw);
        }
        READY.add(h2);
        // the NAS stand-in gets the files the seed rows of the shared file database name
        if (!h2.startsWith("jdbc:h2:mem:")) stubs.nas.NasFolder.root();
    }

    // ---------------------------------------------------------------- functions

    /** CREATE ALIAS <METHOD NAME> for each public static method of each class in stubs.oracle.fn. */
    static void registerFunctions(Connection raw) throws SQLException {
        Set<String> done = new HashSet<>();
        try (Statement st = raw.createStatement()) {
            for (String cn : fnClasses()) {
                Class<?> c;
                try {
                    c = Class.forName(cn, true, OracleStandInDriver.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    continue;
                }
                for (java.lang.reflect.Method m : c.getMethods()) {
                    int mod = m.getModifiers();
                    if (!java.lang.reflect.Modifier.isStatic(mod) || m.getDeclaringClass() != c || m.isSynthetic()) continue;
                    String alias = m.getName().toUpperCase(Locale.ROOT);
                    if (!done.add(alias)) continue; // overloads: one alias covers them all
                    FUNCTIONS.put(alias, c);
                    st.execute("DROP ALIAS IF EXISTS " + alias);
                    st.execute("CREATE ALIAS " + alias + " FOR \"" + cn + "." + m.getName() + "\"");
                }
            }
        }
    }

    /** Names of the top-level classes of package stubs.oracle.fn on the class path (folders and jars). */
    static List<String> fnClasses() {
        String path = FN_PACKAGE.replace('.', '/');
        Set<String> names = new TreeSet<>();
        try {
            Enumeration<URL> urls = OracleStandInDriver.class.getClassLoader().getResources(path);
            while (urls.hasMoreElements()) {
                URL u = urls.nextElement();
                if ("file".equals(u.getProtocol())) {
                    File[] fs = new File(URLDecoder.decode(u.getPath(), "UTF-8")).listFiles();
                    if (fs == null) continue;
                    for (File f : fs) {
                        String n = f.getName();
                        if (n.endsWith(".class") && !n.contains("$")) names.add(FN_PACKAGE + "." + n.substring(0, n.length() - 6));
                    }
                } else if ("jar".equals(u.getProtocol())) {
                    JarURLConnection jc = (JarURLConnection) u.openConnection();
                    jc.setUseCaches(false);
                    try (JarFile jar = jc.getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String n = e.nextElement().getName();
                            if (n.startsWith(path + "/") && n.endsWith(".class") && !n.contains("$")
                                    && n.indexOf('/', path.length() + 1) < 0) {
                                names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot list " + FN_PACKAGE, e);
        }
        return new ArrayList<>(names);
    }

    // ---------------------------------------------------------------- DDL

    static void loadDdl(Connection raw) throws SQLException {
        File dir = new File(System.getProperty("wmsp.ddl.dir", "src/main/sql"));
        File[] files = dir.listFiles((d, n) -> n.toLowerCase(Locale.ROOT).endsWith(".sql"));
        if (files == null) return;
        Arrays.sort(files);
        Connection c = wrap(raw);
        for (File f : files) {
            String text;
            try {
                text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new SQLException("cannot read " + f, e);
            }
            for (String sql : statements(text)) {
                try (Statement st = c.createStatement()) {
                    st.execute(sql);
                } catch (SQLException e) {
                    try (Statement st = raw.createStatement()) {
                        st.execute("DROP ALL OBJECTS"); // so the next connection starts over
                    }
                    throw new SQLException(f.getName() + ": " + e.getMessage() + "\n  in: " + sql, e.getSQLState(), e);
                }
            }
        }
    }

    /** Statements of a script: '--' comments dropped, split on ';' at the end of a line, '/' lines skipped. */
    static List<String> statements(String text) {
        List<String> out = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        for (String line : text.split("\r?\n")) {
            boolean q = false;
            int cut = line.length();
            for (int i = 0; i < line.length(); i++) {
                char ch = line.charAt(i);
                if (ch == '\'') q = !q;
                else if (!q && ch == '-' && i + 1 < line.length() && line.charAt(i + 1) == '-') { cut = i; break; }
            }
            String l = line.substring(0, cut);
            if (l.trim().equals("/")) continue;
            String t = l.replaceAll("\\s+$", "");
            if (t.endsWith(";")) {
                cur.append(t, 0, t.length() - 1);
                if (cur.toString().trim().length() > 0) out.add(cur.toString().trim());
                cur.setLength(0);
            } else {
                cur.append(l).append('\n');
            }
        }
        if (cur.toString().trim().length() > 0) out.add(cur.toString().trim());
        return out;
    }

    // ---------------------------------------------------------------- Driver

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() { return 1; }

    @Override
    public int getMinorVersion() { return 0; }

    @Override
    public boolean jdbcCompliant() { return false; }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
