/*
 * STAND-IN for Oracle, for running and testing here: not part of the product.
 *
 * The stored functions and procedures the content screens (pmws/cm) call, as Java methods
 * registered in H2 (convention: see CommonFunctions).
 */
package stubs.oracle.fn;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class CmFunctions {

    private CmFunctions() {}

    /** EMPTY_BLOB(): Oracle's empty LOB, which ArtistQuery writes into BIO before the biography. */
    public static byte[] EMPTY_BLOB() {
        return new byte[0];
    }

    /** GET_REF_NO(code): the REF_NO of a full common code (a genre: 1 domestic, 2 foreign), or NULL. */
    public static String GET_REF_NO(Connection c, String code) throws SQLException {
        if (code == null) return null;
        return one(c, "SELECT REF_NO FROM CC_DTL_TB WHERE FULL_CC_CD = ?", code);
    }

    /** GET_ARTIST_NM(artistId): the artist's name, or NULL. */
    public static String GET_ARTIST_NM(Connection c, Long artistId) throws SQLException {
        if (artistId == null) return null;
        return one(c, "SELECT ARTIST_NM FROM CM_ARTIST_TB WHERE ARTIST_ID = ?", artistId);
    }

    /**
     * GET_ARTIST_USE_CNT(artistId): how many albums, album artists, tracks, track artists and
     * groups name the artist (0 = the artist is used nowhere).
     */
    public static Long GET_ARTIST_USE_CNT(Connection c, Long artistId) throws SQLException {
        if (artistId == null) return 0L;
        String sql = "SELECT (SELECT COUNT(*) FROM CM_ALBUM_TB WHERE ALBUM_ARTIST_ID = ?)"
                + " + (SELECT COUNT(*) FROM CM_ALBUM_ARTIST_TB WHERE ARTIST_ID = ?)"
                + " + (SELECT COUNT(*) FROM CM_TRACK_TB WHERE TRACK_ARTIST_ID = ?)"
                + " + (SELECT COUNT(*) FROM CM_TRACK_ARTIST_TB WHERE ARTIST_ID = ?)"
                + " + (SELECT COUNT(*) FROM CM_GRP_MEMBER_TB WHERE ARTIST_ID = ? OR MEMBER_ARTIST_ID = ?) FROM DUAL";
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 1; i <= 6; i++) ps.setLong(i, artistId);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getLong(1) : 0L;
            }
        }
    }

    /**
     * CM_ARTIST_UPD_PROC(sourceId, targetId, targetName, OUT result): merges the source artist into
     * the target: albums, tracks, their artist rows and group memberships that name the source
     * are pointed at the target (with its name), then the source artist is deleted. Returns
     * "SUCCESS", or "FAIL: <reason>" when the source artist does not exist.
     */
    public static String CM_ARTIST_UPD_PROC(Connection c, Long sourceId, Long targetId, String targetName) throws SQLException {
        if (sourceId == null || targetId == null) return "FAIL: no artist id";
        if (count(c, "SELECT COUNT(*) FROM CM_ARTIST_TB WHERE ARTIST_ID = ?", sourceId) == 0) {
            return "FAIL: artist " + sourceId + " not found";
        }
        update(c, "UPDATE CM_ALBUM_TB SET ALBUM_ARTIST_ID = ?, ALBUM_ARTIST_NM = ? WHERE ALBUM_ARTIST_ID = ?", targetId, targetName, sourceId);
        update(c, "UPDATE CM_TRACK_TB SET TRACK_ARTIST_ID = ?, TRACK_ARTIST_NM = ? WHERE TRACK_ARTIST_ID = ?", targetId, targetName, sourceId);
        update(c, "UPDATE CM_ALBUM_ARTIST_TB SET ARTIST_ID = ? WHERE ARTIST_ID = ?", targetId, sourceId);
        update(c, "UPDATE CM_TRACK_ARTIST_TB SET ARTIST_ID = ? WHERE ARTIST_ID = ?", targetId, sourceId);
        update(c, "DELETE FROM CM_GRP_MEMBER_TB WHERE MEMBER_ARTIST_ID = ? AND ARTIST_ID IN"
                + " (SELECT ARTIST_ID FROM CM_GRP_MEMBER_TB WHERE MEMBER_ARTIST_ID = ?)", sourceId, targetId);
        update(c, "UPDATE CM_GRP_MEMBER_TB SET MEMBER_ARTIST_ID = ? WHERE MEMBER_ARTIST_ID = ?", targetId, sourceId);
        update(c, "DELETE FROM CM_GRP_MEMBER_TB WHERE ARTIST_ID = ?", sourceId);
        update(c, "UPDATE CM_SOURCE_TB SET ARTIST_ID = ?, ARTIST_NM = ? WHERE ARTIST_ID = ?", targetId, targetName, sourceId);
        update(c, "DELETE FROM CM_ARTIST_TB WHERE ARTIST_ID = ?", sourceId);
        return "SUCCESS";
    }

    private static String one(Connection c, String sql, Object arg) throws SQLException {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            ps.setObject(1, arg);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    private static long count(Connection c, String sql, Object arg) throws SQLException {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            ps.setObject(1, arg);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getLong(1) : 0L;
            }
        }
    }

    private static void update(Connection c, String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            ps.executeUpdate();
        }
    }
}
