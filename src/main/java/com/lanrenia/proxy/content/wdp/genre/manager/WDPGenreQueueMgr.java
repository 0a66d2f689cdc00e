package com.lanrenia.proxy.content.wdp.genre.manager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Queues a genre code change for the WDP sync, in the caller's transaction, as the track and
 * product changes are queued in CM_WDP_ACT_TB and PM_WDP_ACT_TB.
 */
public class WDPGenreQueueMgr {

    private static final String INSERT_QUEUE =
        "INSERT INTO CC_WDP_ACT_TB(FULL_CC_CD, REG_DT, ACT_FLG) VALUES (?, SYSDATE, ?)";

    /**
     * @param actFlg "C" for a new genre, "U" for a changed one
     */
    public void insertQueueGenre(Connection conn, String fullCcCd, String actFlg) throws SQLException {
        // Neither commits nor closes conn. The row stays in the caller's transaction and is rolled
        // back with it.
        PreparedStatement pstmt = conn.prepareStatement(INSERT_QUEUE);
        try {
            pstmt.setString(1, fullCcCd);
            pstmt.setString(2, actFlg);
            pstmt.executeUpdate();
        } finally {
            // Closed even when the insert throws, so a failed insert leaves no open statement on
            // the caller's connection.
            pstmt.close();
        }
    }
}
