/*
 * STAND-IN for Oracle, for running and testing here: not part of the product.
 *
 * The stored functions the product screens (pmws/pms) call, as Java methods (the convention is at
 * the top of CommonFunctions). Each looks its answer up in the tables the product code keeps.
 */
package stubs.oracle.fn;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class PmsFunctions {

    private PmsFunctions() {}

    /** The first column of the first row of sql run with args, or NULL. */
    private static Object one(Connection c, String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getObject(1) : null;
            }
        }
    }

    /** The values of the first column of every row, distinct, joined by ','; NULL for none. */
    private static String joined(Connection c, String sql, Object... args) throws SQLException {
        StringBuilder sb = new StringBuilder();
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    String v = rs.getString(1);
                    if (v == null) continue;
                    if (sb.length() > 0) sb.append(',');
                    sb.append(v);
                }
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    private static String str(Object o) {
        return o == null ? null : o.toString();
    }

    /** GET_CODE_CD(name): the full common code whose name is name (e.g. 'WEB' -> 'SC000003'). */
    public static String GET_CODE_CD(Connection c, String name) throws SQLException {
        if (name == null) return null;
        return str(one(c, "SELECT MIN(FULL_CC_CD) FROM CC_DTL_TB WHERE DTL_NM = ?", name));
    }

    /** GET_BILL_CODE_NAME(billCd): the price of a bill code (the callers store it as PRICE). */
    public static BigDecimal GET_BILL_CODE_NAME(Connection c, String billCd) throws SQLException {
        return GET_BILL_PRICE(c, billCd);
    }

    /** GET_BILL_PRICE(billCd): the price of a bill code. */
    public static BigDecimal GET_BILL_PRICE(Connection c, String billCd) throws SQLException {
        if (billCd == null) return null;
        return (BigDecimal) one(c, "SELECT BILL_PRICE FROM PM_BILL_CD_TB WHERE BILL_CD = ?", billCd.trim());
    }

    /**
     * GET_BILL_PRICE_BYCHNL(billCd, prodConfId): the price of the bill code on a channel of the
     * configuration; the bill code's own price when it names no channel of it.
     */
    public static BigDecimal GET_BILL_PRICE_BYCHNL(Connection c, String billCd, String prodConfId) throws SQLException {
        if (billCd == null) return null;
        BigDecimal p = (BigDecimal) one(c, "SELECT MAX(BILL_PRICE) FROM PM_BILL_CD_TB WHERE BILL_CD = ?"
                + " AND SVC_CHNL_CD IN (SELECT SVC_CHNL_CD FROM PM_PROD_CONF_ATTR_TB WHERE PROD_CONF_ID = ?)",
                billCd.trim(), prodConfId);
        return p != null ? p : GET_BILL_PRICE(c, billCd);
    }

    /** GET_BP_NAME(bpId): the business partner's name. */
    public static String GET_BP_NAME(Connection c, String bpId) throws SQLException {
        if (bpId == null || bpId.trim().length() == 0) return null;
        return str(one(c, "SELECT BP_NM FROM BPM_BP_TB WHERE BP_ID = ?", bpId.trim()));
    }

    /** GET_CP_NAME(cpId): the content provider's name (a business partner). */
    public static String GET_CP_NAME(Connection c, String cpId) throws SQLException {
        return GET_BP_NAME(c, cpId);
    }

    /** GET_PROD_CONF_NAME(prodConfId): the product configuration's name. */
    public static String GET_PROD_CONF_NAME(Connection c, String prodConfId) throws SQLException {
        if (prodConfId == null) return null;
        return str(one(c, "SELECT PROD_CONF_NM FROM PM_PROD_CONF_TB WHERE PROD_CONF_ID = ?", prodConfId));
    }

    /** 'Y' when a deployed, approved source now in its period exists for the rows sourceWhere picks. */
    private static String saleFlg(Connection c, String sourceWhere, Object id, String prodConfId) throws SQLException {
        Object n = one(c, "SELECT COUNT(*) FROM CM_SOURCE_TB WHERE " + sourceWhere
                + " AND STATUS_CD = 'LC000030' AND DEPLOY_FLG = 'Y'"
                + " AND (START_DT IS NULL OR START_DT <= SYSDATE) AND (END_DT IS NULL OR END_DT >= SYSDATE)"
                + " AND CODEC_TYPE_CD IN (SELECT CODEC_TYPE_CD FROM PM_PROD_CONF_ATTR_TB WHERE PROD_CONF_ID = ?)",
                id, prodConfId);
        return ((Number) n).intValue() > 0 ? "Y" : "N";
    }

    /**
     * GET_SALE_FLG(trackId, prodConfId): 'Y' when the track has a deployed source in sale
     * (LC000030) of a codec of the configuration, within its period; else 'N'.
     */
    public static String GET_SALE_FLG(Connection c, String trackId, String prodConfId) throws SQLException {
        if (trackId == null || prodConfId == null) return "N";
        return saleFlg(c, "TRACK_ID = ?", trackId, prodConfId);
    }

    /** GET_ALBUM_SALE_FLG(albumId, prodConfId): the same for any source of the album. */
    public static String GET_ALBUM_SALE_FLG(Connection c, String albumId, String prodConfId) throws SQLException {
        if (albumId == null || prodConfId == null) return "N";
        return saleFlg(c, "ALBUM_ID = ?", albumId, prodConfId);
    }

    /** GET_GRP_ADULT_FLG(prodId): 'Y' when a track of a member of the group product is adult. */
    public static String GET_GRP_ADULT_FLG(Connection c, String prodId) throws SQLException {
        if (prodId == null) return "N";
        Object n = one(c, "SELECT COUNT(*) FROM PM_PROD_GRP_ATTR_TB G, PM_PROD_SNG_TB P, CM_TRACK_TB T"
                + " WHERE G.PROD_ID = ? AND P.PROD_ID = G.GRP_PROD_ID AND T.TRACK_ID = P.TRACK_ID AND T.ADULT_FLG = 'Y'", prodId);
        Object m = one(c, "SELECT COUNT(*) FROM PM_PROD_GRP_ATTR_TB G, PM_PROD_ALB_TB P, CM_TRACK_TB T"
                + " WHERE G.PROD_ID = ? AND P.PROD_ID = G.GRP_PROD_ID AND T.ALBUM_ID = P.ALBUM_ID AND T.ADULT_FLG = 'Y'", prodId);
        return ((Number) n).intValue() + ((Number) m).intValue() > 0 ? "Y" : "N";
    }

    /** GET_ALBUM_ID(prodId): the album of a product (any product table). */
    public static Long GET_ALBUM_ID(Connection c, String prodId) throws SQLException {
        return productColumn(c, "ALBUM_ID", prodId);
    }

    /** GET_TRACK_ID(prodId): the track of a product (any product table). */
    public static Long GET_TRACK_ID(Connection c, String prodId) throws SQLException {
        return productColumn(c, "TRACK_ID", prodId);
    }

    private static Long productColumn(Connection c, String column, String prodId) throws SQLException {
        if (prodId == null || prodId.trim().length() == 0) return null;
        for (String t : new String[] {"PM_PROD_SNG_TB", "PM_PROD_ALB_TB", "PM_PROD_SRC_TB", "PM_PROD_GRP_TB"}) {
            Object v = one(c, "SELECT " + column + " FROM " + t + " WHERE PROD_ID = ?", prodId.trim());
            if (v != null) return ((Number) v).longValue();
        }
        return null;
    }

    /** GET_PRODTYPE_ID(trackId): 'PT000001' when the track has a single product, else NULL. */
    public static String GET_PRODTYPE_ID(Connection c, String trackId) throws SQLException {
        if (trackId == null) return null;
        return str(one(c, "SELECT MIN(PROD_TYPE_CD) FROM PM_PROD_SNG_TB WHERE TRACK_ID = ? AND STATUS_CD <> 'LC000070'", trackId));
    }

    /** GET_DRM_SYS_CD(name): the id of the DRM system of that name. */
    public static Long GET_DRM_SYS_CD(Connection c, String name) throws SQLException {
        if (name == null) return null;
        Object v = one(c, "SELECT MIN(DRM_SYS_ID) FROM DRM_SYSTEM_TB WHERE DRM_SYS_NM = ?", name.trim());
        return v == null ? null : ((Number) v).longValue();
    }

    /** GET_DRM_SYS_NAME(drmSysId): the DRM system's name. */
    public static String GET_DRM_SYS_NAME(Connection c, String drmSysId) throws SQLException {
        if (drmSysId == null) return null;
        return str(one(c, "SELECT DRM_SYS_NM FROM DRM_SYSTEM_TB WHERE DRM_SYS_ID = ?", drmSysId));
    }

    /** GET_RIGHT_GRP_NAME(rightGrpId): the right group's name. */
    public static String GET_RIGHT_GRP_NAME(Connection c, String rightGrpId) throws SQLException {
        if (rightGrpId == null) return null;
        return str(one(c, "SELECT RIGHT_GRP_NM FROM RM_RIGHT_GRP_TB WHERE RIGHT_GRP_ID = ?", rightGrpId));
    }

    /** GET_REP_RGID_NAME(prodConfId): the name of the configuration's first right group. */
    public static String GET_REP_RGID_NAME(Connection c, String prodConfId) throws SQLException {
        if (prodConfId == null) return null;
        return str(one(c, "SELECT G.RIGHT_GRP_NM FROM RM_RIGHT_GRP_TB G WHERE G.RIGHT_GRP_ID ="
                + " (SELECT MIN(RIGHT_GRP_ID) FROM PM_PROD_CONF_ATTR_TB WHERE PROD_CONF_ID = ?)", prodConfId));
    }

    /** GET_DLST_ID(prodConfId): the service types (download/streaming) of the configuration. */
    public static String GET_DLST_ID(Connection c, String prodConfId) throws SQLException {
        if (prodConfId == null) return null;
        return joined(c, "SELECT DISTINCT SVC_TYPE_CD FROM PM_PROD_CONF_ATTR_TB WHERE PROD_CONF_ID = ? ORDER BY 1", prodConfId);
    }

    /** GET_WEBWAP_ID(prodConfId): the service channels (web/wap) of the configuration. */
    public static String GET_WEBWAP_ID(Connection c, String prodConfId) throws SQLException {
        if (prodConfId == null) return null;
        return joined(c, "SELECT DISTINCT SVC_CHNL_CD FROM PM_PROD_CONF_ATTR_TB WHERE PROD_CONF_ID = ? ORDER BY 1", prodConfId);
    }

    /** GET_SRCTYPE_NAME(prodConfId): the source type flag of the configuration. */
    public static String GET_SRCTYPE_NAME(Connection c, String prodConfId) throws SQLException {
        if (prodConfId == null) return null;
        return str(one(c, "SELECT SOURCE_TYPE_FLG FROM PM_PROD_CONF_TB WHERE PROD_CONF_ID = ?", prodConfId));
    }
}
