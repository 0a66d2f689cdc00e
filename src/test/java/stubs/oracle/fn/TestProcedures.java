/* STAND-IN for Oracle, for testing here: a procedure used by OracleStandInTest only. */
package stubs.oracle.fn;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public final class TestProcedures {

    private TestProcedures() {}

    /** TEST_SPLIT_PRC(IN name, OUT first, IN sep, OUT count): also logs the call in T_LOG. */
    public static Object[] TEST_SPLIT_PRC(Connection c, String name, String sep) throws SQLException {
        try (Statement st = c.createStatement()) {
            st.executeUpdate("INSERT INTO T_LOG VALUES ('" + name.replace("'", "''") + "')");
        }
        String[] parts = name.split(java.util.regex.Pattern.quote(sep));
        return new Object[] {parts[0], parts.length};
    }
}
