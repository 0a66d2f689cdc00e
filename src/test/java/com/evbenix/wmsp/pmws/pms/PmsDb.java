package com.evbenix.wmsp.pmws.pms;

import com.evbenix.wmsp.WebTestSupport;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/** Reads and writes the stand-in database the running webapp uses. */
public class PmsDb {

    public static Connection connect() throws Exception {
        WebTestSupport.start();
        Class.forName("stubs.oracle.OracleStandInDriver");
        return DriverManager.getConnection("jdbc:wmsp-oracle:./target/db/wmsp", "wmsp", "wmsp");
    }

    /** The first column of every row. */
    public static List<String> column(String sql, Object... args) throws Exception {
        List<String> out = new ArrayList<String>();
        try (Connection c = connect(); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) out.add(rs.getString(1));
            }
        }
        return out;
    }

    /** The first column of the first row, or null. */
    public static String one(String sql, Object... args) throws Exception {
        List<String> l = column(sql, args);
        return l.isEmpty() ? null : l.get(0);
    }

    public static int update(String sql, Object... args) throws Exception {
        try (Connection c = connect(); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            return ps.executeUpdate();
        }
    }

    /**
     * A new configuration of the given product type copied from a seeded one (1 single, 102
     * album), so that a test registers products no other test touches.
     */
    public static void copyConf(int from, int id) throws Exception {
        update("INSERT INTO PM_PROD_CONF_TB (PROD_CONF_ID, PROD_CONF_NM, PROD_TYPE_CD, SVC_SITE_CD, PRICE, BILL_CD, PROD_DFLT_FLG, SOURCE_TYPE_FLG, PROD_CONF_DESC)"
                + " SELECT ?, 'TEST' || ?, PROD_TYPE_CD, SVC_SITE_CD, PRICE, BILL_CD, 'N', SOURCE_TYPE_FLG, PROD_CONF_DESC FROM PM_PROD_CONF_TB WHERE PROD_CONF_ID = ?", id, id, from);
        update("INSERT INTO PM_PROD_CONF_ATTR_TB (PROD_CONF_ATTR_ID, PROD_CONF_ID, SVC_CHNL_CD, DRM_SYS_ID, SVC_TYPE_CD, RIGHT_GRP_ID, CODEC_TYPE_CD, SOURCE_TYPE_FLG)"
                + " SELECT PROD_CONF_ATTR_ID + ?, ?, SVC_CHNL_CD, DRM_SYS_ID, SVC_TYPE_CD, RIGHT_GRP_ID, CODEC_TYPE_CD, SOURCE_TYPE_FLG FROM PM_PROD_CONF_ATTR_TB WHERE PROD_CONF_ID = ?", id * 100, id, from);
    }
}
