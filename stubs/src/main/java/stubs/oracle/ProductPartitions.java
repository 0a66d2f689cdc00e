/*
 * STAND-IN for Oracle, for running and testing here: not part of the product.
 * PM_PROD_TB is, in the code, the table whose partitions are PM_PROD_SNG_TB, PM_PROD_ALB_TB,
 * PM_PROD_SRC_TB and PM_PROD_GRP_TB. Here it is a view over the four (src/main/sql/30_pms.sql), and
 * this INSTEAD OF trigger sends each row written through it to its partition: an UPDATE or DELETE
 * to the table holding that PROD_ID, an INSERT to the table of its PROD_TYPE_CD.
 */
package stubs.oracle;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.h2.api.Trigger;

public class ProductPartitions implements Trigger {

    static final String VIEW = "PM_PROD_TB";
    /** The partition of each product type (PROD_TYPE_CD). */
    static final Map<String, String> PARTITION = new LinkedHashMap<>();
    static {
        PARTITION.put("PT000001", "PM_PROD_SNG_TB");
        PARTITION.put("PT000002", "PM_PROD_ALB_TB");
        PARTITION.put("PT000003", "PM_PROD_GRP_TB");
        PARTITION.put("PT000004", "PM_PROD_SRC_TB");
    }

    private List<String> viewColumns;
    private final Map<String, List<String>> columns = new LinkedHashMap<>();

    /** Puts the trigger on the view, where the database has it. */
    static void register(Connection raw) throws SQLException {
        try (Statement st = raw.createStatement()) {
            ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.VIEWS WHERE TABLE_SCHEMA = SCHEMA()"
                    + " AND TABLE_NAME = '" + VIEW + "'");
            rs.next();
            if (rs.getInt(1) == 0) return;
            st.execute("CREATE TRIGGER IF NOT EXISTS " + VIEW + "_PARTITIONS INSTEAD OF INSERT, UPDATE, DELETE ON " + VIEW
                    + " FOR EACH ROW CALL '" + ProductPartitions.class.getName() + "'");
        }
    }

    static List<String> columnsOf(Connection conn, String table) throws SQLException {
        List<String> out = new ArrayList<>();
        try (PreparedStatement ps = conn.prepareStatement("SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS"
                + " WHERE TABLE_SCHEMA = SCHEMA() AND TABLE_NAME = ? ORDER BY ORDINAL_POSITION")) {
            ps.setString(1, table);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) out.add(rs.getString(1));
            }
        }
        return out;
    }

    @Override
    public void init(Connection conn, String schemaName, String triggerName, String tableName, boolean before, int type)
            throws SQLException {
        viewColumns = columnsOf(conn, tableName);
        for (String p : PARTITION.values()) columns.put(p, columnsOf(conn, p));
    }

    @Override
    public void fire(Connection conn, Object[] oldRow, Object[] newRow) throws SQLException {
        if (oldRow == null) {
            Object type = newRow[viewColumns.indexOf("PROD_TYPE_CD")];
            String p = PARTITION.get(type);
            if (p == null) throw new SQLException("ORA-14400: inserted partition key does not map to any partition", "HY000", 14400);
            List<String> cols = columns.get(p);
            StringBuilder sql = new StringBuilder("INSERT INTO " + p + " (" + String.join(", ", cols) + ") VALUES (");
            for (int i = 0; i < cols.size(); i++) sql.append(i == 0 ? "?" : ", ?");
            run(conn, sql.append(')').toString(), cols, newRow, null);
            return;
        }
        Object id = oldRow[viewColumns.indexOf("PROD_ID")];
        for (Map.Entry<String, List<String>> e : columns.entrySet()) {
            String sql;
            List<String> cols = e.getValue();
            if (newRow == null) {
                sql = "DELETE FROM " + e.getKey() + " WHERE PROD_ID = ?";
                cols = new ArrayList<>();
            } else {
                // An UPDATE that changes PROD_TYPE_CD keeps the row in the table it was in. Oracle
                // instead moves it to the new partition, or fails with ORA-14402 unless row
                // movement is enabled.
                sql = "UPDATE " + e.getKey() + " SET " + String.join(" = ?, ", cols) + " = ? WHERE PROD_ID = ?";
            }
            if (run(conn, sql, cols, newRow, id) > 0) return;
        }
    }

    /** Binds the new row's value of each column, then the key if any. */
    private int run(Connection conn, String sql, List<String> cols, Object[] row, Object key) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            int i = 0;
            for (String c : cols) ps.setObject(++i, row[viewColumns.indexOf(c)]);
            if (key != null) ps.setObject(++i, key);
            return ps.executeUpdate();
        }
    }
}
