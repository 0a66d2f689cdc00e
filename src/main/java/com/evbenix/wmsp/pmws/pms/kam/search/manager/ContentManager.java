/*
 * Serves content search for a web request and XML detail for a single album, track or artist. The
 * request overload reads search and paging parameters and the caller's group id, then passes them
 * to the value overload. That overload runs a count query and, when the count is positive, a page
 * query built by KaContentQuery, mapping each row to a KaContentData. getContentInfo looks up one
 * row by kind and id, turns it into a JAXB bean and marshals it to an XML fragment. The search
 * methods print errors and return what they have, while getContentInfo lets errors propagate after
 * closing its resources.
 */
package com.evbenix.wmsp.pmws.pms.kam.search.manager;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.pmws.pms.kam.KaContentQuery;
import com.evbenix.wmsp.pmws.pms.kam.search.data.KaContentData;
import com.evbenix.wmsp.pmws.pms.kam.search.data.KaContentDataList;
import com.evbenix.wmsp.pmws.pms.kam.search.data.xml.album.ALBUMINFO;
import com.evbenix.wmsp.pmws.pms.kam.search.data.xml.artist.ARTISTINFO;
import com.evbenix.wmsp.pmws.pms.kam.search.data.xml.track.TRACKINFO;
import com.evbenix.wmsp.pmws.sc.security.Authenticator;

import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

public class ContentManager {
	
	/**
	 * The defaults are page 1, ten rows per page and a total of 0, and a total of 0 makes the
	 * value overload run the count query. The srchVal argument is only a fallback, replaced by a
	 * non-empty srchVal request parameter.
	 */
	public KaContentDataList getContentData(HttpServletRequest req, String srchVal) {
		Enumeration elem = null;
		Authenticator _authenticator = null;
		String srchKey   = null;
		String statusCD = null;
		long   cpID     = -1;
		long   pNum     = 1;
		long   totalCnt = 0;
		long   bSize    = 10;		
		
		try {
			elem = req.getParameterNames();			

			// The group id comes from the authenticator stored as a request attribute. With no
			// authenticator it is 7, and if reading it throws it is -1; either value is passed on
			// to the query builder as it is.
			try {
				_authenticator = (Authenticator)req.getAttribute("_WMSP_AUTHENTICATOR_");
				if (_authenticator != null) cpID = _authenticator.getGrpRefId();
				else cpID = 7;
			} catch(Exception e) {
				e.printStackTrace();
				cpID = -1;
			}			
			
			while (elem.hasMoreElements()) {
				String tmpParamName = null;
				String tmpParamValue = null;

				tmpParamName = (String)elem.nextElement();

				// Names of zero or one character are skipped before any comparison, and an empty
				// parameter value leaves the current default in place.
				if (tmpParamName==null || tmpParamName.length() <= 1) continue;
				
				if (tmpParamName.equals("srchKey")) {
					tmpParamValue = req.getParameter(tmpParamName);
					if (tmpParamValue!=null && tmpParamValue.length() > 0) srchKey = tmpParamValue;
					continue;
				}
				if (tmpParamName.equals("srchVal")) {
					tmpParamValue = req.getParameter(tmpParamName);
					if (tmpParamValue!=null && tmpParamValue.length() > 0) srchVal = tmpParamValue;
					continue;
				}
				if (tmpParamName.equals("statusCD")) {
					tmpParamValue = req.getParameter(tmpParamName);
					if (tmpParamValue!=null && tmpParamValue.length() > 0) statusCD = tmpParamValue;
					continue;
				}
				if (tmpParamName.equals("pNum")) {
					tmpParamValue = req.getParameter(tmpParamName);
					// A non-numeric paging value throws out of the loop to the outer catch, so
					// parameters after it are not read, but the values already set and the
					// remaining defaults are still used for the query.
					if (tmpParamValue!=null && tmpParamValue.length() > 0) pNum = Long.parseLong(tmpParamValue);
					continue;
				}
				if (tmpParamName.equals("totalCnt")) {
					tmpParamValue = req.getParameter(tmpParamName);
					if (tmpParamValue!=null && tmpParamValue.length() > 0) totalCnt = Long.parseLong(tmpParamValue);
					continue;
				}
				if (tmpParamName.equals("bSize")) {
					tmpParamValue = req.getParameter(tmpParamName);
					if (tmpParamValue!=null && tmpParamValue.length() > 0) bSize = Long.parseLong(tmpParamValue);
					continue;
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return this.getContentData(srchKey,srchVal,statusCD,cpID,pNum,bSize,totalCnt);
	}
	
	/**
	 * Takes the connection from WebToolKit, falls back to SysToolKit, and closes it in every case.
	 * With totalCnt 0 it runs the count query, say returning 37, and then fetches the page; when
	 * the caller passes 37 back, the count query is skipped. Any failure is printed, and the
	 * partly filled list is returned.
	 */
	public KaContentDataList getContentData(String srchKey, String srchVal, String statusCD, long cpID, long pNum, long bSize, long totalCnt) {
		KaContentDataList rsltData = new KaContentDataList();
		Connection conn = null;

		try {
			conn = WebToolKit.getConnection(this);
			if (conn == null) {
				conn = SysToolKit.getConnection(this);
				if (conn == null) throw new Exception();
			}

			// run the count query only when the caller has no total yet
			if (totalCnt < 1) rsltData.setTotalCnt(executeLong(conn,KaContentQuery.getContentData(true,srchKey,srchVal,statusCD,cpID,pNum,bSize)));
			else              rsltData.setTotalCnt(totalCnt);
			
			// The page query is skipped when the total is 0, which leaves the content list unset.
			if (rsltData.getTotalCnt() > 0) rsltData.setContentData(getContentDataList(conn,KaContentQuery.getContentData(false,srchKey,srchVal,statusCD,cpID,pNum,bSize)));
		} catch(SQLException e) {
			e.printStackTrace();
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch(SQLException e) {
					e.printStackTrace();
				}
			}
		}
		
		return rsltData;
	}
	
	/**
	 * Returns the first column of the first row as a long, or 0 when there is no row or the query
	 * fails. The statement and result set are closed here, and the connection is left to the
	 * caller.
	 */
	private long executeLong(Connection conn, String query) {
		long rslt = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			pstmt = conn.prepareStatement(query);
			rs = pstmt.executeQuery();
			if (rs.next()) rslt = rs.getLong(1);
		} catch(SQLException e) {
			e.printStackTrace();
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch(SQLException e) {
					e.printStackTrace();
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch(SQLException e) {
					e.printStackTrace();
				}
			}
		}
		
		return rslt;
	}
	
	/**
	 * Returns the rows read so far: an empty list when none match, and a partial list if reading
	 * fails midway.
	 */
	private ArrayList<KaContentData> getContentDataList(Connection conn, String query) {
		ArrayList<KaContentData> rsltArr = new ArrayList<KaContentData>();
		// One object is filled per row and replaced right after it is added, so each list entry is
		// a distinct instance; reusing one object would make every entry show the last row.
		KaContentData data = new KaContentData();
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			pstmt = conn.prepareStatement(query);
			rs = pstmt.executeQuery();
			
			while(rs.next()) {
				data.setSourceID(rs.getLong("SOURCE_ID"));
				data.setSourceNM(rs.getString("SOURCE_NM"));
				data.setSourceType(rs.getString("SOURCE_TYPE"));
				data.setAlbumNM(rs.getString("ALBUM_NM"));
				data.setTrackNM(rs.getString("TRACK_NM"));
				data.setArtistNM(rs.getString("ARTIST_NM"));
				data.setStatusCD(rs.getString("STATUS_CD"));				
				data.setAlbumID(rs.getLong("ALBUM_ID"));
				data.setTrackID(rs.getLong("TRACK_ID"));
				data.setArtistID(rs.getLong("ARTIST_ID"));
				
				rsltArr.add(data);
				data = new KaContentData();
			}
		} catch(SQLException e) {
			e.printStackTrace();
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch(SQLException e) {
					e.printStackTrace();
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch(SQLException e) {
					e.printStackTrace();
				}
			}
		}
		
		return rsltArr;
	}

	/**
	 * KaContentServlet: the XML (without declaration) of the album, track or artist id, by kind
	 * "album", "track" or "artist"; null when there is no such row or kind.
	 */
	public String getContentInfo(String kind, long id) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Object info = null;

		// Every error here reaches the caller, but the finally block still closes the result set,
		// statement and connection. A kind that matches none of the three names leaves info null,
		// so the method returns null.
		try {
			conn = WebToolKit.getConnection(this);
			if ("album".equalsIgnoreCase(kind)) {
				pstmt = conn.prepareStatement(KaContentQuery.getAldumInfo());
				pstmt.setLong(1, id);
				rs = pstmt.executeQuery();
				// the row is the ALBUM_INFO element itself
				if (rs.next()) info = JAXBContext.newInstance(ALBUMINFO.class).createUnmarshaller().unmarshal(new StringReader(rs.getString("ALBUM_INFO")));
			} else if ("track".equalsIgnoreCase(kind)) {
				pstmt = conn.prepareStatement(KaContentQuery.getTrackInfo());
				pstmt.setLong(1, id);
				rs = pstmt.executeQuery();
				// Track and artist beans are copied column by column as strings, so if a column is
				// missing from the query, getString throws and the call fails.
				if (rs.next()) {
					TRACKINFO track = new TRACKINFO();
					track.setTRACKID(rs.getString("TRACK_ID"));
					track.setTRACKTITLE(rs.getString("TRACK_TITLE"));
					track.setTRACKARTISTNM(rs.getString("TRACK_ARTIST_NM"));
					track.setISRC(rs.getString("ISRC"));
					track.setPLAYTIME(rs.getString("PLAY_TIME"));
					track.setGNRNM(rs.getString("GNR_NM"));
					track.setCLINE(rs.getString("C_LINE"));
					track.setPLINE(rs.getString("P_LINE"));
					track.setADULTFLG(rs.getString("ADULT_FLG"));
					track.setALBUMTITLE(rs.getString("ALBUM_TITLE"));
					track.setALBUMONLYFLG(rs.getString("ALBUM_ONLY_FLG"));
					track.setEXPIREDT(rs.getString("EXPIRE_DT"));
					info = track;
				}
			} else if ("artist".equalsIgnoreCase(kind)) {
				pstmt = conn.prepareStatement(KaContentQuery.getArtistInfo());
				pstmt.setLong(1, id);
				rs = pstmt.executeQuery();
				if (rs.next()) {
					ARTISTINFO artist = new ARTISTINFO();
					artist.setARTISTID(rs.getString("ARTIST_ID"));
					artist.setARTISTNM(rs.getString("ARTIST_NM"));
					artist.setARTISTIMGPATH(rs.getString("ARTIST_IMG_PATH"));
					artist.setGNRNM(rs.getString("GNR_NM"));
					artist.setDEBUTCDT(rs.getString("DEBUT_CDT"));
					info = artist;
				}
			}
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch(SQLException e) {
					e.printStackTrace();
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch(SQLException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch(SQLException e) {
					e.printStackTrace();
				}
			}
		}
		if (info == null) return null;

		StringWriter xml = new StringWriter();
		// The context is built for the runtime class of info, so one path serves all three bean
		// types, each written under its own root element name; formatted output adds line breaks
		// and indentation.
		Marshaller marshaller = JAXBContext.newInstance(info.getClass()).createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		marshaller.marshal(info, xml);
		return xml.toString();
	}
}
