/*
 * STAND-IN for Oracle, for running and testing here: not part of the product.
 * Dynamic proxies over H2's Connection / Statement / PreparedStatement / CallableStatement:
 *  - every SQL string goes through OracleSql.rewrite first (with the indexes of this database);
 *  - setXxx(index, ...) is sent to the '?' positions the rewrite moved that bind to;
 *  - prepareCall of "{call P(...)}", "{? = call F(...)}", "CALL P(...)" or "begin P(...); end;"
 *    runs "CALL P(<IN args>)" on H2 and hands the function's result to the OUT parameters
 *    (see stubs.oracle.fn.CommonFunctions for the convention).
 */
package stubs.oracle;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.h2.tools.SimpleResultSet;

/**
 * Runs Oracle-style JDBC on H2 through proxies. Each connection call rewrites its SQL with
 * OracleSql before it reaches H2, and wraps the statements and result sets it returns in turn.
 * prepareCall of a procedure call or begin block instead gives a Call proxy, which evaluates the
 * IN binds on H2 and serves OUT values from a one-row result set.
 */
final class Wrappers {

    private Wrappers() {}

    static Connection connection(Connection h2) {
        OracleSql.Indexes ix = indexes(h2);
        Connection[] self = new Connection[1];
        self[0] = (Connection) Proxy.newProxyInstance(Wrappers.class.getClassLoader(), new Class<?>[] {Connection.class},
                (proxy, m, args) -> {
                    String n = m.getName();
                    if (n.equals("prepareCall")) {
                        CallableStatement c = Call.create((String) args[0], h2, self[0]);
                        if (c != null) return c;
                    }
                    if ((n.equals("prepareStatement") || n.equals("prepareCall")) && args[0] instanceof String) {
                        OracleSql.Rewritten r = OracleSql.rewrite((String) args[0], ix);
                        args[0] = r.sql;
                        Object st = invoke(m, h2, args);
                        return statement(st, m.getReturnType(), self[0], r.identity() ? null : r.params, ix);
                    }
                    if (n.equals("nativeSQL")) return OracleSql.rewrite((String) args[0], ix).sql;
                    if (n.equals("createStatement")) return statement(invoke(m, h2, args), Statement.class, self[0], null, ix);
                    // unwrap gives the raw H2 connection, which skips all SQL rewriting.
                    if (n.equals("unwrap") && ((Class<?>) args[0]).isInstance(h2)) return h2;
                    if (n.equals("isWrapperFor")) return ((Class<?>) args[0]).isInstance(h2);
                    return invoke(m, h2, args);
                });
        return self[0];
    }

    /** The columns of an index, or of the index of a primary key / unique constraint, of the H2 database. */
    static OracleSql.Indexes indexes(Connection h2) {
        return (table, index) -> {
            List<String> cols = new ArrayList<>();
            try (PreparedStatement ps = h2.prepareStatement("SELECT COLUMN_NAME, ORDERING_SPECIFICATION"
                    + " FROM INFORMATION_SCHEMA.INDEX_COLUMNS WHERE TABLE_SCHEMA = SCHEMA() AND TABLE_NAME = ?"
                    + " AND INDEX_NAME IN (?, (SELECT INDEX_NAME FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS"
                    + " WHERE CONSTRAINT_SCHEMA = SCHEMA() AND TABLE_NAME = ? AND CONSTRAINT_NAME = ?))"
                    + " ORDER BY ORDINAL_POSITION")) {
                ps.setString(1, table);
                ps.setString(2, index);
                ps.setString(3, table);
                ps.setString(4, index);
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) cols.add(rs.getString(1) + ("DESC".equals(rs.getString(2)) ? " DESC" : ""));
                }
            } catch (SQLException e) {
                return null;
            }
            return cols;
        };
    }

    static Object statement(Object st, Class<?> type, Connection conn, int[] map, OracleSql.Indexes ix) {
        return Proxy.newProxyInstance(Wrappers.class.getClassLoader(), new Class<?>[] {type}, (proxy, m, args) -> {
            String n = m.getName();
            if (n.equals("getConnection")) return conn;
            if (args != null && args.length > 0 && args[0] instanceof String
                    && (n.startsWith("execute") || n.equals("addBatch"))) {
                args[0] = OracleSql.rewrite((String) args[0], ix).sql;
            }
            if (map != null && isParamSetter(m)) {
                int orig = (Integer) args[0];
                for (int j = 0; j < map.length; j++) {
                    if (map[j] == orig) {
                        Object[] a = args.clone();
                        a[0] = j + 1;
                        invoke(m, st, a);
                    }
                }
                // A setter whose index matches no moved position is silently dropped here, where a
                // JDBC driver reports an invalid parameter index.
                return null;
            }
            Object r = invoke(m, st, args);
            return r instanceof ResultSet ? resultSet((ResultSet) r, proxy) : r;
        });
    }

    /** Oracle gives a NUMBER as plain text ("100", not H2's "1E+2" for an unsized NUMBER). */
    static ResultSet resultSet(ResultSet rs, Object statement) {
        return (ResultSet) Proxy.newProxyInstance(Wrappers.class.getClassLoader(), new Class<?>[] {ResultSet.class}, (proxy, m, args) -> {
            if (m.getName().equals("getStatement")) return statement;
            if (m.getName().equals("getString") && args != null && args.length == 1) {
                Object v = args[0] instanceof Integer ? rs.getObject((Integer) args[0]) : rs.getObject((String) args[0]);
                if (v instanceof java.math.BigDecimal) {
                    java.math.BigDecimal d = ((java.math.BigDecimal) v).stripTrailingZeros();
                    return (d.scale() < 0 ? d.setScale(0) : d).toPlainString();
                }
            }
            return invoke(m, rs, args);
        });
    }

    static boolean isParamSetter(Method m) {
        return m.getName().startsWith("set") && m.getParameterCount() > 0 && m.getParameterTypes()[0] == int.class
                && (m.getDeclaringClass() == PreparedStatement.class || m.getDeclaringClass() == CallableStatement.class);
    }

    static Object invoke(Method m, Object target, Object[] args) throws Throwable {
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** A procedure or function call made through prepareCall. */
    static final class Call implements InvocationHandler {
        private static final Pattern CALL = Pattern.compile(
                "(?is)\\s*\\{?\\s*(\\?\\s*=\\s*)?call\\s+([\\w$#.]+)\\s*(?:\\((.*)\\))?\\s*}?\\s*;?\\s*");
        private static final Pattern BLOCK = Pattern.compile(
                "(?is)\\s*begin\\s+(\\?\\s*:=\\s*)?([\\w$#.]+)\\s*(?:\\((.*)\\))?\\s*;\\s*end\\s*;?\\s*");

        private final String name;
        private final boolean returns;           // "? = call F(...)": bind 1 is the result
        private final List<String> args;         // as written; "?" is a bind
        private final Connection h2, conn;
        private final Map<Integer, Object[]> sets = new HashMap<>();   // bind -> {Method, args}
        private final TreeSet<Integer> outs = new TreeSet<>();
        private ResultSet outValues;
        private PreparedStatement last;

        static CallableStatement create(String sql, Connection h2, Connection conn) {
            Matcher mt = CALL.matcher(sql);
            if (!mt.matches()) {
                mt = BLOCK.matcher(sql);
                if (!mt.matches()) return null;
            }
            Call c = new Call(mt.group(2), mt.group(1) != null, splitArgs(mt.group(3)), h2, conn);
            return (CallableStatement) Proxy.newProxyInstance(Wrappers.class.getClassLoader(),
                    new Class<?>[] {CallableStatement.class}, c);
        }

        private Call(String name, boolean returns, List<String> args, Connection h2, Connection conn) {
            this.name = name;
            this.returns = returns;
            this.args = args;
            this.h2 = h2;
            this.conn = conn;
        }

        static List<String> splitArgs(String s) {
            List<String> out = new ArrayList<>();
            if (s == null || s.trim().isEmpty()) return out;
            int depth = 0, from = 0;
            boolean q = false;
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == '\'') q = !q;
                else if (!q && c == '(') depth++;
                else if (!q && c == ')') depth--;
                else if (!q && c == ',' && depth == 0) { out.add(s.substring(from, i).trim()); from = i + 1; }
            }
            out.add(s.substring(from).trim());
            return out;
        }

        @Override
        public Object invoke(Object proxy, Method m, Object[] a) throws Throwable {
            String n = m.getName();
            if (n.equals("registerOutParameter")) {
                if (a[0] instanceof Integer) outs.add((Integer) a[0]);
                return null;
            }
            if (isParamSetter(m)) { sets.put((Integer) a[0], new Object[] {m, a}); return null; }
            if (n.equals("clearParameters")) { sets.clear(); return null; }
            if (n.startsWith("execute") && (a == null || a.length == 0)) {
                run();
                if (n.equals("executeQuery")) return last.getResultSet();
                // Here execute always reports false and executeUpdate always 0, whatever the call
                // did.
                return n.equals("execute") ? (Object) false : (Object) 0;
            }
            if (n.startsWith("get") && m.getDeclaringClass() == CallableStatement.class
                    && a != null && a[0] instanceof Integer) {
                if (outValues == null) throw new SQLException("the call has not run");
                Object[] b = a.clone();
                b[0] = outs.headSet((Integer) a[0]).size() + 1;
                return Wrappers.invoke(ResultSet.class.getMethod(n, m.getParameterTypes()), outValues, b);
            }
            if (n.equals("wasNull")) return outValues != null && outValues.wasNull();
            if (n.equals("getConnection")) return conn;
            if (n.equals("close")) { if (last != null) last.close(); return null; }
            if (n.equals("isClosed")) return last != null && last.isClosed();
            if (n.equals("getUpdateCount")) return -1;
            // isWrapperFor throws here, where JDBC has it return false for a class it does not
            // wrap.
            if (n.equals("unwrap") || n.equals("isWrapperFor")) throw new SQLException("not a wrapper");
            Class<?> r = m.getReturnType();
            // Other methods do nothing. Void ones are ignored, and boolean, int and long ones
            // answer false or zero, so setQueryTimeout, for example, has no effect.
            if (r == void.class) return null;                       // setQueryTimeout, clearWarnings, ...
            if (r == boolean.class) return false;
            if (r == int.class || r == long.class) return r == int.class ? (Object) 0 : (Object) 0L;
            if (!r.isPrimitive() && !n.startsWith("get")) throw new SQLException(n + " is not supported on a stand-in call");
            return null;
        }

        private void run() throws Throwable {
            List<String> in = new ArrayList<>();           // the IN arguments as written
            List<Integer> binds = new ArrayList<>();       // original index of each '?' sent to H2
            int idx = returns ? 1 : 0;
            for (String arg : args) {
                if (arg.equals("?")) {
                    // A bind registered as OUT is never sent as input, so an IN OUT parameter gets
                    // no IN value here, unlike Oracle.
                    if (outs.contains(++idx)) continue;
                    binds.add(idx);
                } else {
                    for (char c : arg.toCharArray()) if (c == '?') binds.add(++idx);
                }
                in.add(arg);
            }
            // a method of stubs.oracle.fn is called here (H2 only evaluates the IN values);
            // anything else is left to H2's CALL
            Class<?> impl = OracleStandInDriver.FUNCTIONS.get(name.toUpperCase(java.util.Locale.ROOT));
            String sql = impl != null ? "SELECT " + (in.isEmpty() ? "1" : String.join(", ", in))
                    : "CALL " + name + "(" + String.join(", ", in) + ")";
            if (last != null) last.close();
            last = h2.prepareStatement(sql);
            for (int i = 0; i < binds.size(); i++) {
                Object[] s = sets.get(binds.get(i));
                // An unset bind is sent as NULL, where Oracle's JDBC driver reports a missing IN
                // or OUT parameter.
                if (s == null) { last.setNull(i + 1, Types.VARCHAR); continue; }
                Object[] b = ((Object[]) s[1]).clone();
                b[0] = i + 1;
                Wrappers.invoke((Method) s[0], last, b);
            }
            Object result = null;
            if (impl != null) {
                result = callJava(impl, last, in.size());
            } else if (last.execute()) {
                try (ResultSet rs = last.getResultSet()) {
                    if (rs.next()) result = rs.getObject(1);
                }
            }
            Object[] values;
            if (result instanceof java.sql.Array) values = (Object[]) ((java.sql.Array) result).getArray();
            else if (result instanceof Object[]) values = (Object[]) result;
            else values = new Object[] {result};
            SimpleResultSet rs = new SimpleResultSet();
            Object[] row = new Object[outs.size()];
            for (int i = 0; i < row.length; i++) {
                rs.addColumn("OUT" + (i + 1), Types.JAVA_OBJECT, 0, 0);
                row[i] = i < values.length ? values[i] : null;
            }
            rs.addRow(row);
            rs.next();
            outValues = rs;
        }

        /** Calls the static method NAME (any case) of impl taking [Connection,] one value per IN argument. */
        private Object callJava(Class<?> impl, PreparedStatement in, int count) throws Throwable {
            try (ResultSet rs = in.executeQuery()) {
                rs.next();
                for (Method m : impl.getMethods()) {
                    if (!m.getName().equalsIgnoreCase(name) || !java.lang.reflect.Modifier.isStatic(m.getModifiers())) continue;
                    Class<?>[] types = m.getParameterTypes();
                    int skip = types.length > 0 && types[0] == Connection.class ? 1 : 0;
                    if (types.length - skip != count) continue;
                    Object[] a = new Object[types.length];
                    if (skip == 1) a[0] = h2;
                    for (int i = skip; i < types.length; i++) {
                        a[i] = rs.getObject(i - skip + 1, box(types[i]));
                        if (a[i] == null && types[i].isPrimitive()) a[i] = java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(types[i], 1), 0);
                    }
                    return Wrappers.invoke(m, null, a);
                }
            }
            throw new SQLException("no method " + impl.getName() + "." + name + " with " + count + " IN parameters");
        }

        private static Class<?> box(Class<?> t) {
            if (!t.isPrimitive()) return t;
            if (t == int.class) return Integer.class;
            if (t == long.class) return Long.class;
            if (t == double.class) return Double.class;
            if (t == boolean.class) return Boolean.class;
            return t == float.class ? Float.class : t == short.class ? Short.class : Byte.class;
        }
    }
}
