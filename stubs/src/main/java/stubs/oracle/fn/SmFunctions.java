/*
 * STAND-IN for Oracle, for running and testing here: not part of the product.
 *
 * The stored code of the shop catalogue (see CommonFunctions for the convention):
 *   GET_SM_RULE_SQL(shopId, '', '')       the SELECT of the products a shop's display policy picks
 *   GET_SM_TP_ORDER_SQL(shopId, 'KEY DIR') the SELECT of a shop's temporary display set, renumbered
 *   SM_RULE_PRC(shopId, OUT result)       refreshes the shop's display product table from its rule
 *   SM_SHOP_DEL_PROC(shopId)              deletes a shop with its policy and product rows
 */
package stubs.oracle.fn;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class SmFunctions {

    private SmFunctions() {}

    /** Product master table of a shop's product type (PT000004 by its service type B/V/R). */
    static String masterTable(String prodType, String svcType) {
        String svc = svcType == null ? "" : svcType.trim();
        if ("PT000001".equals(prodType)) return "PM_PROD_SNG_MASTER_TB";
        if ("PT000002".equals(prodType)) return "PM_PROD_ALB_MASTER_TB";
        if ("PT000003".equals(prodType)) return "PM_PROD_GRP_MASTER_TB";
        if ("PT000004".equals(prodType)) {
            if ("V".equals(svc)) return "PM_PROD_MV_MASTER_TB";
            if ("R".equals(svc)) return "PM_PROD_RBT_MASTER_TB";
            return "PM_PROD_SRC_MASTER_TB";
        }
        return null;
    }

    private static String lit(String v) {
        return "'" + v.replace("'", "''") + "'";
    }

    private static boolean given(String v) {
        return v != null && v.trim().length() > 0 && !"ALL".equalsIgnoreCase(v.trim());
    }

    private static boolean isName(String v) {
        return v != null && v.matches("[A-Za-z_][A-Za-z0-9_]*");
    }

    /** SHOP_ID's PROD_TYPE_CD, SVC_TYPE_CD, CP_ID, DISPLAY_CNT, PROD_TB_NM, DISPLAY_FLG, START_DT, END_DT; null when unknown. */
    private static Object[] shop(Connection c, long shopId) throws SQLException {
        try (PreparedStatement ps = c.prepareStatement("SELECT PROD_TYPE_CD, SVC_TYPE_CD, CP_ID, DISPLAY_CNT, PROD_TB_NM,"
                + " DISPLAY_FLG, START_DT, END_DT FROM SM_SHOP_TB WHERE SHOP_ID = ?")) {
            ps.setLong(1, shopId);
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) return null;
                return new Object[] { rs.getString(1), rs.getString(2), rs.getObject(3), rs.getObject(4), rs.getString(5),
                        rs.getString(6), rs.getTimestamp(7), rs.getTimestamp(8) };
            }
        }
    }

    /**
     * GET_SM_RULE_SQL(shopId, a, b): the SELECT (PROD_ID, PROD_NM, PROD_TYPE_CD, PROD_CONF_NM,
     * SOURCE_TYPE_FLG, SALE_START_DT, SALE_END_DT, GNR_NM, ARTIST_NM, CAT_CD) of the released
     * products (STATUS_CD LC000030) of the shop's master table that its policy elements
     * (SM_POLICY_ELEMENT_TB) admit: genres (SP000001), artists (SP000002), product configuration
     * (SP000003 sub value), sale flag (SP000004), service type (SP000007), label (SP000008),
     * release dates (SP000010), RT category (SP000012); the shop's CP; ordered by SP000009 and cut
     * to the shop's DISPLAY_CNT when it is set. NULL for an unknown shop or one without products.
     */
    public static String GET_SM_RULE_SQL(Connection c, long shopId, String a, String b) throws SQLException {
        Object[] shop = shop(c, shopId);
        if (shop == null) return null;
        String prodType = (String) shop[0];
        String table = masterTable(prodType, (String) shop[1]);
        if (table == null) return null;

        List<String> genres = new ArrayList<String>();
        List<String> artists = new ArrayList<String>();
        StringBuilder where = new StringBuilder("WHERE PPMT.STATUS_CD = 'LC000030'");
        String order = null;
        if (shop[2] != null && ((Number) shop[2]).longValue() > 0) where.append(" AND PPMT.CP_ID = ").append(((Number) shop[2]).longValue());
        try (PreparedStatement ps = c.prepareStatement("SELECT POLICY_KEY, POLICY_VAL, POLICY_SUB_VAL FROM SM_POLICY_ELEMENT_TB"
                + " WHERE SHOP_ID = ? ORDER BY SEQ_NO")) {
            ps.setLong(1, shopId);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    String key = rs.getString(1), val = rs.getString(2), sub = rs.getString(3);
                    if (val != null) val = val.trim();
                    if (sub != null) sub = sub.trim();
                    if ("SP000001".equals(key)) {
                        if (given(sub) && sub.length() == 8) genres.add(sub);
                        else if (given(val)) genres.add(val);
                    } else if ("SP000002".equals(key)) {
                        if (given(val)) artists.add(val);
                    } else if ("SP000003".equals(key)) {
                        if (given(sub) && !"PT000003".equals(prodType)) where.append(" AND PPMT.PROD_CONF_ID = ").append(lit(sub));
                    } else if ("SP000004".equals(key)) {
                        if (given(val) && !"PT000002".equals(prodType)) where.append(" AND PPMT.SALE_FLG = ").append(lit(val));
                    } else if ("SP000007".equals(key)) {
                        if (given(val) && !"PT000002".equals(prodType)) where.append(" AND PPMT.SOURCE_TYPE_FLG = ").append(lit(val));
                    } else if ("SP000008".equals(key)) {
                        if (given(val)) where.append(" AND PPMT.LABEL_ID = ").append(lit(val));
                    } else if ("SP000010".equals(key)) {
                        if (val != null && sub != null && val.length() == 8 && sub.length() == 8)
                            where.append(" AND PPMT.RELEASE_DT BETWEEN TO_DATE(").append(lit(val)).append(",'YYYYMMDD') AND TO_DATE(")
                                 .append(lit(sub)).append(",'YYYYMMDD')");
                    } else if ("SP000012".equals(key)) {
                        if (given(val)) where.append(" AND PPMT.CAT_CD = ").append(lit(val));
                    } else if ("SP000009".equals(key)) {
                        if (isName(val)) order = "PPMT." + val + ("DESC".equalsIgnoreCase(sub) ? " DESC" : " ASC");
                    }
                }
            }
        }
        if (!genres.isEmpty()) where.append(" AND PPMT.GNR_CD IN (").append(join(genres)).append(")");
        if (!artists.isEmpty()) where.append(" AND TO_CHAR(PPMT.ARTIST_ID) IN (").append(join(artists)).append(")");

        String sql = "SELECT PPMT.PROD_ID, PPMT.PROD_NM, PPMT.PROD_TYPE_CD, PPMT.PROD_CONF_NM, PPMT.SOURCE_TYPE_FLG,"
                + " PPMT.SALE_START_DT, PPMT.SALE_END_DT, PPMT.GNR_NM, PPMT.ARTIST_NM, PPMT.CAT_CD FROM " + table + " PPMT "
                + where + " ORDER BY " + (order == null ? "PPMT.PROD_ID" : order);
        if (shop[3] != null && ((Number) shop[3]).longValue() > 0)
            sql = "SELECT * FROM (" + sql + ") WHERE ROWNUM <= " + ((Number) shop[3]).longValue();
        return sql;
    }

    private static String join(List<String> values) {
        StringBuilder sb = new StringBuilder();
        for (String v : values) sb.append(sb.length() > 0 ? "," : "").append(lit(v));
        return sb.toString();
    }

    /**
     * GET_SM_TP_ORDER_SQL(shopId, 'KEY DIR'): the SELECT (SHOP_ID, PROD_ID, DISPLAY_NO, FIX_FLG,
     * DISPLAY_FLG, START_DT, END_DT as YYYYMMDD) of the shop's rows in TP_SHOP_PROD_TB with
     * DISPLAY_NO renumbered 1.. in the order of the master table column KEY (ASC or DESC); an
     * unknown key keeps the present order.
     */
    public static String GET_SM_TP_ORDER_SQL(Connection c, long shopId, String orderVal) throws SQLException {
        Object[] shop = shop(c, shopId);
        String table = shop == null ? null : masterTable((String) shop[0], (String) shop[1]);
        String key = null, dir = "ASC";
        if (orderVal != null) {
            String[] parts = orderVal.trim().split("\\s+");
            if (parts.length > 0 && isName(parts[0]) && !"null".equals(parts[0])) key = parts[0].toUpperCase();
            if (parts.length > 1 && "DESC".equalsIgnoreCase(parts[1])) dir = "DESC";
        }
        String orderBy;
        if (key == null || table == null || "DISPLAY_NO".equals(key)) orderBy = "T.DISPLAY_NO " + dir;
        else if ("PROD_ID".equals(key)) orderBy = "T.PROD_ID " + dir;
        else orderBy = "M." + key + " " + dir + ", T.DISPLAY_NO";
        return "SELECT T.SHOP_ID, T.PROD_ID, ROW_NUMBER() OVER (ORDER BY " + orderBy + ") DISPLAY_NO, T.FIX_FLG, T.DISPLAY_FLG,"
                + " TO_CHAR(T.START_DT,'YYYYMMDD') START_DT, TO_CHAR(T.END_DT,'YYYYMMDD') END_DT FROM TP_SHOP_PROD_TB T"
                + (table == null ? "" : " LEFT JOIN " + table + " M ON M.PROD_ID = T.PROD_ID")
                + " WHERE T.SHOP_ID = " + shopId + " ORDER BY " + orderBy;
    }

    /**
     * SM_RULE_PRC(shopId, OUT result): rebuilds the shop's rows in its product table
     * (SM_SHOP_TB.PROD_TB_NM) from GET_SM_RULE_SQL: the rows not fixed (FIX_FLG 'Y') are removed,
     * the rule's products not yet there are added after the fixed ones (DISPLAY_FLG, START_DT and
     * END_DT of the shop, FIX_FLG 'N'), and PROD_CNT is updated. Returns "S <rows added>", or
     * "F <reason>" for a shop without a rule or a product table.
     */
    public static String SM_RULE_PRC(Connection c, long shopId) throws SQLException {
        Object[] shop = shop(c, shopId);
        if (shop == null) return "F no shop " + shopId;
        String tb = (String) shop[4];
        if (!isName(tb) || !tb.toUpperCase().endsWith("_SHOP_PROD_TB")) return "F no product table";
        String rule = GET_SM_RULE_SQL(c, shopId, null, null);
        if (rule == null) return "F no rule";

        try (PreparedStatement ps = c.prepareStatement("DELETE FROM " + tb + " WHERE SHOP_ID = ? AND NVL(FIX_FLG,'N') <> 'Y'")) {
            ps.setLong(1, shopId);
            ps.executeUpdate();
        }
        long next = 0;
        List<Long> present = new ArrayList<Long>();
        try (PreparedStatement ps = c.prepareStatement("SELECT PROD_ID, DISPLAY_NO FROM " + tb + " WHERE SHOP_ID = ?")) {
            ps.setLong(1, shopId);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    present.add(rs.getLong(1));
                    next = Math.max(next, rs.getLong(2));
                }
            }
        }
        int added = 0;
        try (PreparedStatement q = c.prepareStatement(rule);
             ResultSet rs = q.executeQuery();
             PreparedStatement ins = c.prepareStatement("INSERT INTO " + tb
                     + " (SHOP_ID, PROD_ID, DISPLAY_NO, DISPLAY_FLG, START_DT, END_DT, FIX_FLG) VALUES (?,?,?,?,?,?,'N')")) {
            while (rs.next()) {
                long prodId = rs.getLong(1);
                if (present.contains(prodId)) continue;
                present.add(prodId);
                ins.setLong(1, shopId);
                ins.setLong(2, prodId);
                ins.setLong(3, ++next);
                ins.setString(4, (String) shop[5]);
                ins.setTimestamp(5, (java.sql.Timestamp) shop[6]);
                ins.setTimestamp(6, (java.sql.Timestamp) shop[7]);
                ins.executeUpdate();
                added++;
            }
        }
        try (PreparedStatement ps = c.prepareStatement("UPDATE SM_SHOP_TB SET PROD_CNT = (SELECT COUNT(*) FROM " + tb
                + " WHERE SHOP_ID = ?) WHERE SHOP_ID = ?")) {
            ps.setLong(1, shopId);
            ps.setLong(2, shopId);
            ps.executeUpdate();
        }
        return "S " + added;
    }

    /**
     * SM_SHOP_DEL_PROC(shopId): deletes the shop row, its policy elements and its rows in its
     * product table and in TP_SHOP_PROD_TB.
     */
    public static void SM_SHOP_DEL_PROC(Connection c, long shopId) throws SQLException {
        Object[] shop = shop(c, shopId);
        List<String> sqls = new ArrayList<String>();
        sqls.add("DELETE FROM SM_POLICY_ELEMENT_TB WHERE SHOP_ID = ?");
        sqls.add("DELETE FROM TP_SHOP_PROD_TB WHERE SHOP_ID = ?");
        if (shop != null && isName((String) shop[4]) && ((String) shop[4]).toUpperCase().endsWith("_SHOP_PROD_TB")
                && !"TP_SHOP_PROD_TB".equalsIgnoreCase((String) shop[4]))
            sqls.add("DELETE FROM " + shop[4] + " WHERE SHOP_ID = ?");
        sqls.add("DELETE FROM SM_SHOP_TB WHERE SHOP_ID = ?");
        for (String sql : sqls) {
            try (PreparedStatement ps = c.prepareStatement(sql)) {
                ps.setLong(1, shopId);
                ps.executeUpdate();
            }
        }
    }
}
