/*
 * STAND-IN for Oracle, for running and testing here: not part of the product.
 *
 * The stored procedures the batch managers call (see CommonFunctions for the convention).
 */
package stubs.oracle.fn;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class BatchDmFunctions {

    private BatchDmFunctions() {}

    /** The product master tables the shop screens read (SmFunctions.masterTable picks one). */
    private static final String[] MASTERS = { "PM_PROD_SNG_MASTER_TB", "PM_PROD_ALB_MASTER_TB", "PM_PROD_GRP_MASTER_TB",
            "PM_PROD_SRC_MASTER_TB", "PM_PROD_MV_MASTER_TB", "PM_PROD_RBT_MASTER_TB" };

    /**
     * PROD_MASTER_ACT_PRC(tbFlg, keyNo, actFlg, OUT result): carries out the master table action
     * (TB_FLG, KEY_NO, ACT_FLG) of PM_MSTR_TB_ACT_TB on the product master tables:
     *  - P (I or U), product keyNo: its master row is written anew from its product row
     *    (PM_PROD_TB) and its contents (track, album, source, artist, label and CP, genre name),
     *    into the master table of its type (a source by its SOURCE_TYPE_FLG: V MV, R RBT, else
     *    SRC); status and sale flag are carried over. A product no longer there loses its row.
     *  - A or M (U), artist keyNo: ARTIST_NM from CM_ARTIST_TB in the rows of that artist; M (the
     *    sync after a merge) also points the rows of the tracks, albums and sources that now name
     *    the artist at it.
     *  - B (U), album keyNo: ALBUM_NM and RELEASE_DT from CM_ALBUM_TB in the rows of that album.
     *  - T (U), track keyNo: TRACK_NM and ALBUM_ONLY_FLG from CM_TRACK_TB in the rows of that track.
     *  - L (U), partner keyNo: LABEL_NM and CP_NM from BPM_BP_TB in the rows of that label or CP.
     * Any other action changes no master row. The pending queue rows of the action (RSLT_FLG null,
     * '' or 'F') then get RSLT_FLG 'S' and RSLT_DT. Returns "S <queue rows>": "S 0" when none was
     * pending (an action sent to the manager's controller without a queue row).
     */
    public static String PROD_MASTER_ACT_PRC(Connection c, String tbFlg, String keyNo, String actFlg) throws SQLException {
        long key = keyNo == null || keyNo.trim().length() == 0 ? 0 : Long.parseLong(keyNo.trim());
        if ("P".equals(tbFlg) && ("I".equals(actFlg) || "U".equals(actFlg))) {
            product(c, key);
        } else if (("A".equals(tbFlg) || "M".equals(tbFlg)) && "U".equals(actFlg)) {
            if ("M".equals(tbFlg)) {
                for (String t : MASTERS) {
                    update(c, "UPDATE " + t + " SET ARTIST_ID = ? WHERE PROD_ID IN (SELECT P.PROD_ID FROM PM_PROD_TB P"
                            + " LEFT JOIN CM_TRACK_TB T ON T.TRACK_ID = P.TRACK_ID LEFT JOIN CM_ALBUM_TB AL ON AL.ALBUM_ID = P.ALBUM_ID"
                            + " LEFT JOIN CM_SOURCE_TB S ON S.SOURCE_ID = P.SOURCE_ID WHERE CASE P.PROD_TYPE_CD WHEN 'PT000001' THEN"
                            + " T.TRACK_ARTIST_ID WHEN 'PT000002' THEN AL.ALBUM_ARTIST_ID WHEN 'PT000004' THEN S.ARTIST_ID END = ?)"
                            + " AND EXISTS (SELECT 1 FROM CM_ARTIST_TB WHERE ARTIST_ID = ?)", key, key, key);
                }
            }
            names(c, "ARTIST_NM = (SELECT ARTIST_NM FROM CM_ARTIST_TB WHERE ARTIST_ID = ?)", "ARTIST_ID",
                    "SELECT 1 FROM CM_ARTIST_TB WHERE ARTIST_ID = ?", key, MASTERS);
        } else if ("B".equals(tbFlg) && "U".equals(actFlg)) {
            names(c, "ALBUM_NM = (SELECT ALBUM_TITLE FROM CM_ALBUM_TB WHERE ALBUM_ID = ?), RELEASE_DT = (SELECT RELEASE_DT"
                    + " FROM CM_ALBUM_TB WHERE ALBUM_ID = ?)", "ALBUM_ID", "SELECT 1 FROM CM_ALBUM_TB WHERE ALBUM_ID = ?", key,
                    "PM_PROD_SNG_MASTER_TB", "PM_PROD_ALB_MASTER_TB", "PM_PROD_GRP_MASTER_TB");
        } else if ("T".equals(tbFlg) && "U".equals(actFlg)) {
            names(c, "TRACK_NM = (SELECT TRACK_TITLE FROM CM_TRACK_TB WHERE TRACK_ID = ?), ALBUM_ONLY_FLG = (SELECT ALBUM_ONLY_FLG"
                    + " FROM CM_TRACK_TB WHERE TRACK_ID = ?)", "TRACK_ID", "SELECT 1 FROM CM_TRACK_TB WHERE TRACK_ID = ?", key,
                    "PM_PROD_SNG_MASTER_TB", "PM_PROD_ALB_MASTER_TB");
        } else if ("L".equals(tbFlg) && "U".equals(actFlg)) {
            names(c, "LABEL_NM = (SELECT BP_NM FROM BPM_BP_TB WHERE BP_ID = ?)", "LABEL_ID", "SELECT 1 FROM BPM_BP_TB WHERE BP_ID = ?",
                    key, MASTERS);
            names(c, "CP_NM = (SELECT BP_NM FROM BPM_BP_TB WHERE BP_ID = ?)", "CP_ID", "SELECT 1 FROM BPM_BP_TB WHERE BP_ID = ?",
                    key, MASTERS);
        }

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

    /** Writes product prodId's master row anew (or none, when the product is gone). */
    private static void product(Connection c, long prodId) throws SQLException {
        for (String t : MASTERS) update(c, "DELETE FROM " + t + " WHERE PROD_ID = ?", prodId);
        String table = null;
        try (PreparedStatement ps = c.prepareStatement("SELECT P.PROD_TYPE_CD, COALESCE(P.SOURCE_TYPE_FLG, F.SOURCE_TYPE_FLG)"
                + " FROM PM_PROD_TB P LEFT JOIN PM_PROD_CONF_TB F ON F.PROD_CONF_ID = P.PROD_CONF_ID WHERE P.PROD_ID = ?")) {
            ps.setLong(1, prodId);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) table = SmFunctions.masterTable(rs.getString(1), rs.getString(2));
            }
        }
        if (table == null) return;
        boolean album = !table.startsWith("PM_PROD_SRC") && !table.startsWith("PM_PROD_MV") && !table.startsWith("PM_PROD_RBT");
        boolean track = table.startsWith("PM_PROD_SNG") || table.startsWith("PM_PROD_ALB");
        String artistId = "COALESCE(CASE P.PROD_TYPE_CD WHEN 'PT000001' THEN T.TRACK_ARTIST_ID WHEN 'PT000002' THEN AL.ALBUM_ARTIST_ID"
                + " WHEN 'PT000004' THEN S.ARTIST_ID END, P.ARTIST_ID)";
        String gnrCd = "COALESCE(P.GNR_CD, T.GNR_CD, AL.GNR_CD, S.TRACK_GENRE)";
        update(c, "INSERT INTO " + table + " (PROD_ID, PROD_NM, PROD_TYPE_CD, PROD_CONF_ID, PROD_CONF_NM, SOURCE_TYPE_FLG, SALE_FLG,"
                + " SALE_START_DT, SALE_END_DT, STATUS_CD, CP_ID, CP_NM, LABEL_ID, LABEL_NM, GNR_CD, GNR_NM, ARTIST_ID, ARTIST_NM,"
                + " RELEASE_DT, CAT_CD" + (album ? ", ALBUM_ID, ALBUM_NM" : "") + (track ? ", TRACK_ID, TRACK_NM, ALBUM_ONLY_FLG" : "") + ")"
                + " SELECT P.PROD_ID, P.PROD_NM, P.PROD_TYPE_CD, P.PROD_CONF_ID, P.PROD_CONF_NM, COALESCE(P.SOURCE_TYPE_FLG, F.SOURCE_TYPE_FLG),"
                + " P.SALE_FLG, P.SALE_START_DT, P.SALE_END_DT, P.STATUS_CD, P.CP_ID, COALESCE(CB.BP_NM, P.CP_NM), P.LABEL_ID,"
                + " COALESCE(LB.BP_NM, P.LABEL_NM), " + gnrCd + ", (SELECT DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD = " + gnrCd + "), "
                + artistId + ", COALESCE((SELECT ARTIST_NM FROM CM_ARTIST_TB WHERE ARTIST_ID = " + artistId + "), P.ARTIST_NM),"
                + " COALESCE(AL.RELEASE_DT, MV.ISSUE_DT), COALESCE(RT.CAT_CD, MV.CAT_CD, T.CAT_CD, AL.CAT_CD)"
                + (album ? ", COALESCE(P.ALBUM_ID, AL.ALBUM_ID), COALESCE(AL.ALBUM_TITLE, P.ALBUM_NM)" : "")
                + (track ? ", P.TRACK_ID, COALESCE(T.TRACK_TITLE, P.TRACK_NM), COALESCE(T.ALBUM_ONLY_FLG, 'N')" : "")
                + " FROM PM_PROD_TB P LEFT JOIN PM_PROD_CONF_TB F ON F.PROD_CONF_ID = P.PROD_CONF_ID"
                + " LEFT JOIN CM_TRACK_TB T ON T.TRACK_ID = P.TRACK_ID LEFT JOIN CM_SOURCE_TB S ON S.SOURCE_ID = P.SOURCE_ID"
                + " LEFT JOIN CM_ALBUM_TB AL ON AL.ALBUM_ID = COALESCE(P.ALBUM_ID, T.ALBUM_ID, S.ALBUM_ID)"
                + " LEFT JOIN CM_MV_SOURCE_TB MV ON MV.SOURCE_ID = P.SOURCE_ID LEFT JOIN CM_RT_SOURCE_TB RT ON RT.SOURCE_ID = P.SOURCE_ID"
                + " LEFT JOIN BPM_BP_TB LB ON LB.BP_ID = P.LABEL_ID LEFT JOIN BPM_BP_TB CB ON CB.BP_ID = P.CP_ID WHERE P.PROD_ID = ?", prodId);
    }

    /** SET <set> (one ? per subquery, all keyNo) in the rows of tables whose <idColumn> is keyNo, when <exists> finds keyNo. */
    private static void names(Connection c, String set, String idColumn, String exists, long keyNo, String... tables) throws SQLException {
        int marks = set.split("\\?", -1).length - 1;
        for (String t : tables) {
            Object[] args = new Object[marks + 2];
            java.util.Arrays.fill(args, keyNo);
            update(c, "UPDATE " + t + " SET " + set + " WHERE " + idColumn + " = ? AND EXISTS (" + exists + ")", args);
        }
    }

    private static int update(Connection c, String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            return ps.executeUpdate();
        }
    }
}
