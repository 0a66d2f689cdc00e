/*
 * STAND-IN for Oracle, for running and testing here: not part of the product.
 *
 * The stored procedures the batch managers call (see CommonFunctions for the convention).
 */
package stubs.oracle.fn;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public final class BatchDmFunctions {

    private BatchDmFunctions() {}

    /**
     * PROD_MASTER_ACT_PRC(tbFlg, keyNo, actFlg, OUT result): carries out the queued master table
     * action (TB_FLG, KEY_NO, ACT_FLG) of PM_MSTR_TB_ACT_TB: its pending rows (RSLT_FLG null, ''
     * or 'F') get RSLT_FLG 'S' and RSLT_DT. Returns "S <rows>": "S 0" when nothing was pending.
     */
    public static String PROD_MASTER_ACT_PRC(Connection c, String tbFlg, String keyNo, String actFlg) throws SQLException {
        String sql = "UPDATE PM_MSTR_TB_ACT_TB SET RSLT_FLG = 'S', RSLT_DT = CURRENT_TIMESTAMP"
                + " WHERE TB_FLG = ? AND KEY_NO = ? AND " + (actFlg == null ? "ACT_FLG IS NULL" : "ACT_FLG = ?")
                + " AND (RSLT_FLG IS NULL OR RSLT_FLG = '' OR RSLT_FLG = 'F')";
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            ps.setString(1, tbFlg);
            ps.setString(2, keyNo);
            if (actFlg != null) ps.setString(3, actFlg);
            return "S " + ps.executeUpdate();
        }
    }
}
