/*
 * STAND-IN for the PVS packaging service, for running and testing here: not part of the product.
 *
 * The service's protocol is not in the tree. pvsSend does its work on the local folder that
 * stands for the NAS (stubs.nas.NasFolder): for each track asked for, every CM_SOURCE_TB row of
 * that album and track with an original (ORG_SRC_PATH: the file, or the folder holding it under
 * the name of the source path) and a source path (SOURCE_PATH) gets its original packaged, that
 * is copied, into its source path. The track answers 200; 404 when an
 * original is missing and the source path holds no file either, or the track has no such row;
 * 500 when a copy fails.
 */
package com.lanrenia.proxy.content.pvs.action;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import com.evbenix.wmsp.fw.WebToolKit;
import com.lanrenia.proxy.content.pvs.data.PvsResData;
import com.lanrenia.proxy.content.pvs.data.PvsResTrackData;

import stubs.nas.NasFolder;

public class PvsAction {

    public static final long RES_OK = 200L;
    public static final long RES_NOT_FOUND = 404L;
    public static final long RES_ERROR = 500L;

    private static final String SOURCE_SQL =
        "SELECT SOURCE_ID, ORG_SRC_PATH, SOURCE_PATH FROM CM_SOURCE_TB"
        + " WHERE ALBUM_ID = ? AND TRACK_ID = ? AND ORG_SRC_PATH IS NOT NULL AND SOURCE_PATH IS NOT NULL"
        + " ORDER BY SOURCE_ID";

    public PvsAction() {}

    /** Packages the tracks, reading their sources on a connection of the default pool. */
    public PvsResData pvsSend(String albumID, String[] trackIDs) throws SQLException {
        Connection conn = WebToolKit.getConnection(this);
        try {
            return pvsSend(conn, albumID, trackIDs);
        } finally {
            conn.close();
        }
    }

    /** Packages the tracks, reading their sources on conn (left open). */
    public PvsResData pvsSend(Connection conn, String albumID, String[] trackIDs) throws SQLException {
        PvsResData res = new PvsResData(albumID);
        for (int i = 0; i < trackIDs.length; i++) {
            res.getTrackData().add(packageTrack(conn, albumID, trackIDs[i].trim()));
        }
        return res;
    }

    private PvsResTrackData packageTrack(Connection conn, String albumID, String trackID) throws SQLException {
        long trackId = Long.parseLong(trackID);
        int count = 0;
        PreparedStatement pstmt = conn.prepareStatement(SOURCE_SQL);
        try {
            pstmt.setLong(1, Long.parseLong(albumID.trim()));
            pstmt.setLong(2, trackId);
            ResultSet rs = pstmt.executeQuery();
            while (rs.next()) {
                count++;
                String org = rs.getString("ORG_SRC_PATH");
                String dest = rs.getString("SOURCE_PATH");
                File destFile = NasFolder.file(dest);
                File orgFile = NasFolder.file(org);
                // ORG_SRC_PATH names the folder the original was sent to (ModManager: the file
                // keeps the name of its source path there), or the original file itself
                if (orgFile.isDirectory()) orgFile = new File(orgFile, destFile.getName());
                if (!orgFile.isFile()) {
                    if (destFile.isFile()) continue;
                    return new PvsResTrackData(trackId, RES_NOT_FOUND, "NOT FOUND",
                            "original file missing: " + org + " (source " + rs.getLong("SOURCE_ID") + ")");
                }
                try {
                    NasFolder.copy(orgFile, destFile);
                } catch (IOException e) {
                    return new PvsResTrackData(trackId, RES_ERROR, "ERROR",
                            "packaging failed: " + org + " -> " + dest + " (" + e.getMessage() + ")");
                }
            }
            rs.close();
        } finally {
            pstmt.close();
        }
        if (count == 0) {
            return new PvsResTrackData(trackId, RES_NOT_FOUND, "NOT FOUND", "no source with an original for track " + trackID);
        }
        return new PvsResTrackData(trackId, RES_OK, "OK", "packaged " + count + " source(s)");
    }
}
