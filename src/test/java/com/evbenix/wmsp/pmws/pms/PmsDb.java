package com.evbenix.wmsp.pmws.pms;

import com.evbenix.wmsp.WebTestSupport;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    /**
     * A new album of the seeded label (BP 5) with one track and its deployed MP3 source, so that
     * a test's products are made from rows no other test (nor the product batch) has used.
     */
    public static void newAlbum(int albumId, String title, int trackId, String trackTitle, int sourceId) throws Exception {
        update("INSERT INTO CM_ALBUM_TB (ALBUM_ID, ALBUM_TITLE, ALBUM_ARTIST_ID, ALBUM_ARTIST_NM, LABEL_ID, TOT_DISK_CNT, TOT_TRACK_CNT, PRICE_CD, REG_DT, REG_USR_ID)"
                + " VALUES (?, ?, 509, 'Test Artist', 5, 1, 1, 'ALB0999', SYSDATE, 'admin')", albumId, title);
        update("INSERT INTO CM_TRACK_TB (TRACK_ID, TRACK_TITLE, TRACK_ORDER, TRACK_ARTIST_ID, TRACK_ARTIST_NM, PLAY_TIME, ADULT_FLG, REG_DT, REG_USR_ID, ALBUM_ID, DISK_NO, ALBUM_ONLY_FLG, TRACK_PRICE_CD)"
                + " VALUES (?, ?, 1, 509, 'Test Artist', '3:00', 'N', SYSDATE, 'admin', ?, 1, 'N', 'SNG0099')", trackId, trackTitle, albumId);
        update("INSERT INTO CM_SOURCE_TB (SOURCE_ID, SOURCE_NM, SOURCE_TYPE_FLG, STATUS_CD, ARTIST_NM, ALBUM_NM, TRACK_NM, START_DT, END_DT, CP_ID, REG_DT, REG_USR_ID, ALBUM_ID, TRACK_ID, ARTIST_ID, CODEC_TYPE_CD, DEPLOY_FLG)"
                + " VALUES (?, ?, 'M', 'LC000030', 'Test Artist', ?, ?, TO_DATE('20200101','YYYYMMDD'), TO_DATE('20991231','YYYYMMDD'), 5, SYSDATE, 'admin', ?, ?, 509, 'CTM00064', 'Y')",
                sourceId, trackTitle, title, trackTitle, albumId, trackId);
    }

    /** One column of a list an action left in the request, as common/attributes.jsp shows it (a table, a row a bean). */
    public static List<String> listed(String html, String list, String column) {
        String table = html.substring(html.indexOf("id=\"" + list + "\""));
        String[] rows = table.substring(0, table.indexOf("</table>")).split("<tr>");
        int at = cells(rows[1]).indexOf(column);
        List<String> out = new ArrayList<String>();
        for (int i = 2; i < rows.length; i++) out.add(cells(rows[i]).get(at));
        return out;
    }

    private static List<String> cells(String row) {
        List<String> out = new ArrayList<String>();
        Matcher m = Pattern.compile("<t[hd]>([^<]*)</t[hd]>").matcher(row);
        while (m.find()) out.add(m.group(1));
        return out;
    }
}
