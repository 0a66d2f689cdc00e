/*
 * STAND-IN for Oracle, for running and testing here: not part of the product.
 *
 * The stored functions the rights (rm) and partners (bpm) parts call, registered in H2 by the
 * convention documented at the top of stubs.oracle.fn.CommonFunctions.
 */
package stubs.oracle.fn;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class RmBpmFunctions {

    private RmBpmFunctions() {}

    /** The tables that name a partner (label / CP / bill owner), with the column that holds its BP_ID. */
    private static final String[][] LABEL_USES = {
        {"CM_ALBUM_TB", "LABEL_ID"},
        {"CM_SOURCE_TB", "CP_ID"},
        {"PM_BILL_CD_TB", "BP_ID"},
    };

    /**
     * GET_LABEL_USE_CNT(bp_id): how many rows use the partner bp_id as an album label, a source's
     * CP or a bill code's owner; 0 for an unused partner (which may then be deleted). A table of a
     * part whose schema is not loaded counts 0. NULL gives 0.
     */
    public static Integer GET_LABEL_USE_CNT(Connection c, Long bpId) throws SQLException {
        if (bpId == null) return 0;
        int cnt = 0;
        DatabaseMetaData md = c.getMetaData();
        for (String[] use : LABEL_USES) {
            try (ResultSet t = md.getTables(null, null, use[0], null)) {
                if (!t.next()) continue;
            }
            try (PreparedStatement ps = c.prepareStatement("SELECT COUNT(*) FROM " + use[0] + " WHERE " + use[1] + " = ?")) {
                ps.setLong(1, bpId);
                try (ResultSet rs = ps.executeQuery()) {
                    if (rs.next()) cnt += rs.getInt(1);
                }
            }
        }
        return cnt;
    }
}
