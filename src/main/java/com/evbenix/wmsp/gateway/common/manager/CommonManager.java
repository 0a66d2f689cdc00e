/*
 * Base for gateway managers that look up purchased songs and build download and notification
 * addresses. It gets a connection, loads song metadata by source ID into PurchasedSong, and
 * derives a local file name from that metadata. The URI builders join the base addresses held in
 * protected fields with query parameters named by ParamData keys. Connections are passed in by
 * callers, who also close them.
 */
package com.evbenix.wmsp.gateway.common.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.gateway.common.data.ParamData;
import com.evbenix.wmsp.gateway.common.data.PurchasedSong;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class CommonManager {
		/**
		 * Chooses the connection source in getConnection: true uses the JNDI DataSource, false
		 * delegates to WebToolKit.
		 */
		private boolean CUSTOM_POOL = false;
    private static final String NAME_SEPERATOR = " - ";
    protected String xmlns;
    protected String mediaFormat;
    protected String objectURI;
    protected String objectInstallNotifyURI;
    protected String licenseObjectURI;
    protected String installNotifyURI;
    
    protected int channel;
    protected String mdn;
    
    protected int purchaseID;
    protected int sourceID;
    
    /**
     * Parallel arrays: position i of purchaseIDs belongs to position i of sourceIDs.
     */
    protected int [] purchaseIDs;
    protected int [] sourceIDs;

    protected Connection getConnection(Object obj) throws NamingException, SQLException {
    		Connection conn = null;
    		
	   	if(CUSTOM_POOL) {
	   		Context ic = new InitialContext();
	   		DataSource ds = (DataSource)ic.lookup("java:comp/env/mypool");
	      	conn = ds.getConnection();
    	} else {
    		conn = WebToolKit.getConnection(obj);
    	}
    	return conn;

    		
    }
    
    /**
     * Joins the source, mod-source and track tables on the source ID and uses only the first row.
     * Returns null when no row matches or when an SQLException occurs, which is printed. LPAD pads
     * the track order to two digits, e.g. 3 becomes "03".
     */
    protected PurchasedSong getPurchasedProduct(Connection conn, int sourceID, int channelType, String mdn, int purchaseID) {
        PurchasedSong purchasedSong = null;
        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String query = null;
        
        try {
            query = "SELECT A.SOURCE_NM, A.SOURCE_PATH, A.ARTIST_NM, A.ALBUM_NM, A.TRACK_NM, B.SOURCE_BIT_RATE, A.SOURCE_FILE_SIZE, LPAD(C.TRACK_ORDER, 2, '0') TRACK_ORDER \n"
                + "FROM CM_SOURCE_TB A, CM_MOD_SOURCE_TB B, CM_TRACK_TB C \n"
                + "WHERE A.SOURCE_ID = ? \n"
                + "AND A.SOURCE_ID = B.SOURCE_ID \n"
                + "AND A.TRACK_ID = C.TRACK_ID";
            
            pstmt = conn.prepareStatement(query);
            pstmt.setInt(1, sourceID);
            
            rs = pstmt.executeQuery();
            if (rs != null && rs.next()) {
                purchasedSong = new PurchasedSong();
                
                purchasedSong.setSourceName(rs.getString("SOURCE_NM"));
                purchasedSong.setSourcePath(rs.getString("SOURCE_PATH"));
                purchasedSong.setArtistName(rs.getString("ARTIST_NM"));
                purchasedSong.setAlbumName(rs.getString("ALBUM_NM"));
                purchasedSong.setTrackName(rs.getString("TRACK_NM"));
                purchasedSong.setBitRate(rs.getString("SOURCE_BIT_RATE"));
                purchasedSong.setSize(rs.getInt("SOURCE_FILE_SIZE"));
                purchasedSong.setTrackOrder(rs.getString("TRACK_ORDER"));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // Result set and statement are closed with close errors ignored; the connection is
            // left open for the caller.
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e) {
                }
            }
        }
        return purchasedSong;
    }

    /**
     * Two passes: the first counts positive source IDs to size the array, the second fills it in
     * order. For sourceIDs {5, 0, 7} the result has two entries, looked up with purchaseIDs[0] and
     * purchaseIDs[2]. An entry is null when its lookup finds nothing.
     */
    protected PurchasedSong[] getPurchasedProduct(Connection conn, int[] sourceIDs, int channel, String mdn, int[] purchaseIDs) {
    	PurchasedSong [] purchasedSongs = (PurchasedSong[])null;
    	
        int validSongLength = 0;
        for(int i = 0; i < sourceIDs.length; i++) {
            if(sourceIDs[i] > 0) {
            	validSongLength++;
            }
        }
        
        purchasedSongs = new PurchasedSong[validSongLength];
        
		int j=0;
        for(int i = 0; i < sourceIDs.length; i++) {
            if(sourceIDs[i] > 0) {
                purchasedSongs[j++] = getPurchasedProduct(conn, sourceIDs[i], channel, mdn, purchaseIDs[i]);
            }
        }
        
        return purchasedSongs;
    }
    
    /**
     * 트랙 순서, 트랙 이름, 원본 파일 확장자로 LocalFileName을 만든다.
     * ex) 01.song1.mp3
     */
    protected String getLocalFileName(PurchasedSong purchasedSong) throws Exception {
        StringBuffer localFileName = new StringBuffer();
        
        String fileExt = null;
        
        // Takes the text after the last dot, e.g. "a/b/song.mp3" gives "mp3"; with no dot,
        // lastIndexOf returns -1 and the whole path is used.
        fileExt = purchasedSong.getSourcePath().substring(purchasedSong.getSourcePath().lastIndexOf(".") + 1);
        
        // E.g. order "03", name "Song" and extension "mp3" give "03.Song.mp3".
        localFileName.append(purchasedSong.getTrackOrder()).append(".");
        localFileName.append(purchasedSong.getTrackName()).append(".").append(fileExt);
        
        return localFileName.toString();
    }

    protected String getObjectURI(String sourcePath) {
        StringBuffer result = new StringBuffer();
        
        // Plain concatenation with no separator added, so objectURI must already end the way
        // sourcePath expects.
        result.append(objectURI).append(sourcePath);
        
        return result.toString();
    }
    
    /**
     * Produces "base?CHN=1&TID=10&CID=20" for channel 1, purchase 10 and source 20; the values are
     * ints, so no encoding is needed.
     */
    protected String getObjectInstallNotifyURI(int channel, int purchaseID, int sourceID) {
        StringBuffer result = new StringBuffer();
        result.append(objectInstallNotifyURI).append("?");
        result.append(ParamData.
        		CHANNEL).append("=").append(channel).append("&");
        result.append(ParamData.
        		PURCHASE_ID).append("=").append(purchaseID).append("&");
        result.append(ParamData.
        		SOURCE_ID).append("=").append(sourceID);
        
        return result.toString();
    }

    /**
     * Same query layout as the install notification address, built on licenseObjectURI.
     */
    protected String getLicenseObjectURI(int channel, int purchaseID, int sourceID) {
        StringBuffer result = new StringBuffer();
        
        result.append(licenseObjectURI).append("?");
        result.append(ParamData.
        		CHANNEL).append("=").append(channel).append("&");
        result.append(ParamData.PURCHASE_ID).append("=").append(purchaseID).append("&");
        result.append(ParamData.SOURCE_ID).append("=").append(sourceID);
        
        return result.toString();
    }

    /**
     * Uses installNotifyURI, a separate field from objectInstallNotifyURI, with the same query
     * layout.
     */
    protected String getInstallNotifyURI(int channel, int purchaseID, int sourceID) {
        StringBuffer result = new StringBuffer();
        
        result.append(installNotifyURI).append("?");
        result.append(ParamData.
        		CHANNEL).append("=").append(channel).append("&");
        result.append(ParamData.PURCHASE_ID).append("=").append(purchaseID).append("&");
        result.append(ParamData.SOURCE_ID).append("=").append(sourceID);
        
        return result.toString();
    }
}
