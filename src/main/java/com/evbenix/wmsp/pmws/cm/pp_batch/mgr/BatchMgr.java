/*
 * Reads and writes the staging tables that a metadata import batch works from. There are two
 * families of album and track tables: one keyed by PROD_ID, whose tracks link to their album
 * through REF_ID, and one keyed by UPC. Alongside them sit the transfer-status table CM_PP_INFO_TB
 * and lookups for genre and artist. The per-record methods take a map of field values and a
 * connection owned by the caller, check whether the row already exists, then update, delete or
 * insert it according to the record's action flag. Explicit tracks also mark their album as adult.
 * Paging methods count albums and return album-and-track rows for a ROWNUM window, while three
 * per-instance key lists collect flag-prefixed keys that the batch delete methods consume later.
 */
package com.evbenix.wmsp.pmws.cm.pp_batch.mgr;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.WMSPException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * getConnection(this) and log come from the superclass. Each instance carries its own three key
 * lists, so one instance is meant to collect keys during a run and then hand them to the delete
 * methods. The lists are plain ArrayLists with no synchronisation.
 */
public class BatchMgr extends BatchMgrImpl {
	////////////////////////////////////////////////////////////////////////////
	//	Private Field Area
	////////////////////////////////////////////////////////////////////////////
	private ArrayList<String> albumIDList = new ArrayList();
	/**
	 * Track keys queued for deletion from the PROD_ID-keyed track table. Each entry is the
	 * one-character action flag followed by the track's PROD_ID, and the delete that takes a
	 * connection splits it back apart.
	 */
	private ArrayList<String> trackIDList = new ArrayList();
	/**
	 * UPC keys queued for the UPC-keyed delete. Each entry is the one-character action flag
	 * followed by the UPC, for example 'U0123' for UPC '0123' under flag U.
	 */
	private ArrayList<String> upcList = new ArrayList();

	////////////////////////////////////////////////////////////////////////////
	//	Implement Method Area
	////////////////////////////////////////////////////////////////////////////
	public void run() {
	}


	/**
	 * Maps a label's own genre name to a genre code through CM_PP_GENRE_TB, opening and closing
	 * its own connection. It returns the matched GNR_CD, or the fixed default code when no row
	 * matches. When the query throws SQLException, the error is logged and the method returns an
	 * empty string. Only a failure while closing resources surfaces to the caller, as
	 * WMSPException.
	 */
	public String getLabelGenre(int labelID, String labelGenre) throws SQLException, Exception{

		PreparedStatement pstmt	= null;
		ResultSet rs 			= null;
		Connection conn			= null;
		String stGenre			= "";


		StringBuffer sql = new StringBuffer();
		// Spaces are stripped and case is folded only on the stored name. The argument is merely
		// upper-cased, so it must already be free of spaces. A stored 'Hip Hop' becomes 'HIPHOP'
		// and matches the argument 'hiphop' but not 'hip hop'.
		sql.append("\n \tSELECT  GNR_CD ")		
		   .append("\n \tFROM    CM_PP_GENRE_TB ")
		   .append("\n\tWHERE   LABEL_ID = ? ")
		   .append("\n\tAND		UPPER(REPLACE(LABEL_GNR_NM, ' ', '')) = UPPER(?) ")
		   ;
		try{
			conn	=	getConnection(this);
			
			pstmt	=	conn.prepareStatement(sql.toString());
			
			if(pstmt != null){
				pstmt.clearParameters();
				
				pstmt.setInt(1, labelID);	//	label_id
				pstmt.setString(2, labelGenre);	//	label genre name
	
				rs	=	pstmt.executeQuery();
	
				// When several rows match, the first row returned wins; no ORDER BY fixes which
				// row that is.
				if(rs.next()){
					stGenre	=	rs.getString("GNR_CD");
				}else{	// default genre code when no mapping exists
					stGenre	=	"GR200000";
				}
			}
		}catch(SQLException sqle){
			sqle.printStackTrace();
			log("ERROR", "BatchMgr.getLabelGenre", sqle.toString());
		} finally{
			// Each close runs only if its object was created. So a SQLException thrown by
			// getConnection or prepareStatement still ends in the empty-string return rather than
			// a NullPointerException here.
			try{
				if(rs != null) rs.close();
				if(pstmt != null) pstmt.close();
				if(conn != null) conn.close();
			}catch(Exception e){
				throw new WMSPException("DB0000CE", e);
			}
		}
		return stGenre;
	} // end of getLabelGenre
	
	/**
	 * label_id, gnr_cd를 통한  label_gnr_nm 값 가져오기
	 */
	public String getLabelGenreName(int labelID, String gnr_cd) throws SQLException, Exception{

		// Does the reverse of the code lookup: it queries the same table by GNR_CD. ROWNUM=1 takes
		// one arbitrary name when several label names map to the same code. No match yields a
		// fixed default name, and a SQLException is logged and yields an empty string. As in the
		// code lookup, only a failure while closing resources is thrown.
		PreparedStatement pstmt	= null;
		ResultSet rs 			= null;
		Connection conn			= null;
		String stGenre			= "";


		StringBuffer sql = new StringBuffer();
		sql.append("\n \tSELECT  LABEL_GNR_NM ")		
		   .append("\n \tFROM    CM_PP_GENRE_TB ")
		   .append("\n\tWHERE   LABEL_ID = ? ")
		   .append("\n\tAND		GNR_CD=? ")
		   .append("\n\tAND		ROWNUM=1 ")
		   ;
		try{
			conn	=	getConnection(this);
			
			pstmt	=	conn.prepareStatement(sql.toString());
			
			if(pstmt != null){
				pstmt.clearParameters();
				
				pstmt.setInt(1, labelID);	//	label_id
				pstmt.setString(2, gnr_cd);	//	gnr_cd
	
				rs	=	pstmt.executeQuery();
	
				if(rs.next()){
					stGenre	=	rs.getString("LABEL_GNR_NM");
				}else{	// default genre name when no mapping exists
					stGenre	=	"HELIO OTHER GENRE";
				}
			}
		}catch(SQLException sqle){
			sqle.printStackTrace();
			log("ERROR", "BatchMgr.getLabelGenreName", sqle.toString());
		} finally{
			try{
				if(rs != null) rs.close();
				if(pstmt != null) pstmt.close();
				if(conn != null) conn.close();
			}catch(Exception e){
				throw new WMSPException("DB0000CE", e);
			}
		}
		return stGenre;
	} // end of getLabelGenreName
	
/*****************************************************************
ARTIST ID
*****************************************************************/
	public String getArtistID(String artistName){
		// Resolves an artist name to ARTIST_ID only when exactly one artist matches. Zero matches
		// and several matches both return an empty string. Any exception during the query is
		// logged rather than thrown, and the method again returns an empty string.
		PreparedStatement  pstmt	=	null;
		ResultSet  rs	=	null;
		Connection conn	=	null;

		String stArtistID		= "";	//	artist_id

		
		
		StringBuffer sql = new StringBuffer();
		// Before comparing, ARTIST_NM is stripped of spaces and of & , ' - / ( ) . and is then
		// lower-cased and trimmed. The parameter is compared exactly as given, so callers must
		// normalise it the same way. A stored 'Mary-Ann & Co.' is reduced to 'maryannco', and only
		// that exact argument finds it.
		sql.append("\n		SELECT  ARTIST_ID ")
			.append("\n	FROM    CM_ARTIST_TB ")
			.append("\n	WHERE   TRIM(LOWER(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(")
			.append("ARTIST_NM, ' ', ''), '&', ''), ',', ''), '''', ''), '-',''), '/', ''), ')', ''), '(', ''), '.', ''))) =  ? ");


		try{
		
			conn	=	getConnection(this);
		
			pstmt	=	conn.prepareStatement(sql.toString());

			if(pstmt != null){
				pstmt.clearParameters();
			
				pstmt.setString(1, artistName);
			
				rs	=	pstmt.executeQuery();
				
			
				// Only the first two rows are ever read: the first sets the ID, and the presence
				// of a second clears it again. How many further rows exist does not matter.
				if(rs.next()){
					
					stArtistID		=	rs.getString("ARTIST_ID");
					
					// 동명이인때문에 하나 더 조회
					if(rs.next()) {
						stArtistID =	"";
					}
						
				}
				
			}
		
		}catch(SQLException sqle){
			log("ERROR", "BatchMgr.getArtistID", sqle.getMessage());
		}catch(Exception sqle){
			log("ERROR", "BatchMgr.getArtistID", sqle.getMessage());
		}finally{
			try{
				if(rs != null) rs.close();
				if(pstmt != null) pstmt.close();
				if(conn != null) conn.close();
			}catch(Exception e){
				 new WMSPException("DB0000CE", e);
			}
		}
		
		return stArtistID;
	}	//	end of getArtistID
	
	/**
	 * Counts distinct album PROD_IDs that have at least one track row linked by REF_ID, regardless
	 * of action flag. Albums without any track are not counted. The method uses its own connection
	 * and rethrows SQL failures as WMSPException.
	 */
	public int getSonyAlbumCount() throws SQLException, Exception{
		Connection conn 		= null;
		PreparedStatement pstmt	= null;
		ResultSet rs			= null;
		StringBuffer sql		= new StringBuffer();
		int nSonyAlbumCnt		= 0;

		// COUNT(UNIQUE ...) is Oracle's synonym for COUNT(DISTINCT ...). It is needed here because
		// the join yields one row per track, so an album with 10 tracks would otherwise add 10.
		sql.append("\n SELECT  COUNT(UNIQUE AL.PROD_ID) ALBUM_CNT ")
		   .append(" \n FROM    CM_PP_SONY_ALBUM_TB AL, CM_PP_SONY_TRACK_TB TR ")
		   .append("\n WHERE   AL.PROD_ID = TR.REF_ID ");

		   
		try{	
			conn	=	getConnection(this);
			pstmt	=	conn.prepareStatement(sql.toString());
			if(pstmt != null){
				pstmt.clearParameters();

				rs	=	pstmt.executeQuery();
				if(rs.next()){
					nSonyAlbumCnt	=	rs.getInt("ALBUM_CNT");
				}
			}
		}catch(SQLException sqle){
			log("ERROR", "BatchMgr.getSonyAlbumCount", sqle.toString());
			throw new WMSPException("DB0000CE",sqle);
		}finally{
			try{
				if(rs != null) rs.close();
				if(pstmt != null) pstmt.close();
				if(conn != null) conn.close();
			}catch(Exception e){
				throw new WMSPException("DB0000CE",e);
			}
		}
		return nSonyAlbumCnt;
	}


	/**************************************************
	 ** 감지된 Template에 대한 컨펌 입력시
	 ** TR 정보 추출
	 **	STATUS = 'LP000008'
	 **************************************************/
	public ResultSet getExecuteConfirmList(Connection conn) throws SQLException, Exception{
		// Returns the still-open result set of transfers in status LP000008 that have at least one
		// successful record. When a result set is returned its statement also stays open, so the
		// caller must close both the result set and its statement. The connection belongs to the
		// caller and is never closed here.
		PreparedStatement pstmt	= null;
		ResultSet rs 			= null;
		StringBuffer sql		= new StringBuffer();

		
		sql.append("\n SELECT 	 TR_ID, ")
		   .append("\n 		 UPLOAD_FILE_NM, ")
		   .append("\n 		 LABEL_ID ")
		   .append(" \n FROM    CM_PP_INFO_TB ")
		   .append(" \n WHERE   STATUS_CD = 'LP000008' ")
		   .append(" \n AND		 SUCCESS_CNT > 0 "); 
		
		try{
			pstmt	=	conn.prepareStatement(sql.toString());
			if(pstmt != null){
				pstmt.clearParameters();
				
				rs	=	pstmt.executeQuery(); 
			}
		}catch(SQLException sqle){
			log("ERROR", "BatchMgr.getExecuteConfirmList", sqle.toString());
			throw new WMSPException("DB0000CE",sqle);
		}finally{
			try{
				// The statement is closed only when no result set was produced. Under JDBC,
				// closing a statement also closes its result set, which would make the returned
				// value unusable.
				if(rs == null && pstmt != null) pstmt.close();
			}catch(Exception e){
				throw new WMSPException("DB0000CE",e);
			} 
		} 

		return rs;
	}	// end of getExecuteConfirmList
	

	/**************************************************
	 ** TR의 상태 변경
	 **************************************************/
	public boolean updateTrStatus(Connection conn, long trID, String statusCD) throws SQLException, Exception{
		// Sets STATUS_CD for one TR_ID on the caller's connection without committing, so the
		// change joins the caller's transaction. It returns true whenever no exception is thrown,
		// even when no row has that TR_ID, because the update count is ignored.
		StringBuffer sql		= new StringBuffer();
		PreparedStatement pstmt	= null;

		sql.append("\n UPDATE	CM_PP_INFO_TB ")
		   .append("\n SET	STATUS_CD = ? ")
		   .append("\n WHERE 	TR_ID = ? "); 

		try{
			pstmt	=	conn.prepareStatement(sql.toString());
			if(pstmt != null){
				pstmt.clearParameters();

				pstmt.setString(1, statusCD);
				pstmt.setLong(2, trID);
				
				pstmt.executeUpdate();
			}
		}catch(SQLException sqle){
			log("ERROR", "BatchMgr.updateTrStatus", sqle.toString());
			throw new WMSPException("DB0000CE",sqle);
		}finally{
			try{
				if(pstmt != null) pstmt.close();
			}catch(Exception e){
				throw new WMSPException("DB0000CE",e);
			}
		}
		return true;
	}

	/**
	 * Standalone form of the status update. It obtains its own connection, trying SysToolKit first
	 * and WebToolKit when that yields null, and runs the update as its own committed transaction.
	 * Every failure, including a missing connection, is reported as WMSPException.
	 */
	public void updateTrStatus(long tr_id, String statusCD) throws WMSPException{
		StringBuffer sql		= new StringBuffer();
		Connection conn 		= null; 
		PreparedStatement pstmt	= null;
		 
		sql.append("\n UPDATE	CM_PP_INFO_TB ")
		   .append("\n SET	STATUS_CD = ? ")
		   .append("\n WHERE 	TR_ID = ? "); 

		try{
			conn = SysToolKit.getConnection(this);
			
			if(conn == null ){
				conn = WebToolKit.getConnection(this);
			}
			
			// When both sources return null, the call ends here before any statement is prepared.
			// The finally block then finds nothing to close.
			if (conn == null) throw new WMSPException("DB0000CE", "Connection is null!!");
			
			// With auto-commit off, the update becomes visible only at the explicit commit below.
			// The finally block turns auto-commit back on before closing the connection.
			conn.setAutoCommit(false);
			
			pstmt	=	conn.prepareStatement(sql.toString());
			if(pstmt != null){
				pstmt.clearParameters();

				pstmt.setString(1, statusCD);
				pstmt.setLong(2, tr_id);
				
				pstmt.executeUpdate();
				
			}
			conn.commit();
		}catch(SQLException sqle){
			log("ERROR", "BatchMgr.updateTrStatus", sqle.toString());
			throw new WMSPException("DB0000CE",sqle);
		}finally{
			try{
				if(pstmt != null) pstmt.close();
			}catch(Exception e){
				throw new WMSPException("DB0000CE",e);
			}
			try{
				if (conn != null){
					conn.setAutoCommit(true);
					conn.close();
				}
			}catch(Exception e){
				throw new WMSPException("DB0000CE",e);
			}
		}
	}
	

	/**************************************************
	 ** Sony Album Info를 insert
	 **************************************************/
	public void insertSonyAlbumInfo(HashMap hmAlbum, Connection conn) throws SQLException, Exception{
		// Applies one album record from the PROD_ID-keyed feed to its album table on the caller's
		// connection. Afterwards it sets the album's ADULT_FLG to 'Y' when any stored track of
		// that album is explicit. ACTION_FLG must be non-null, since it is compared with equals
		// before any query runs. No commit is issued here.
		StringBuffer sql		= new StringBuffer();
		PreparedStatement pstmt	= null;
		ResultSet rs            = null;
        boolean isExists		= false;
 
        // Only U and D records look for an existing row; any other flag leaves isExists false and
        // goes straight to the insert. A U or D record whose PROD_ID is not stored also falls
        // through to the insert, which then saves that U or D in ACTION_FLG.
        if(((String)hmAlbum.get("ACTION_FLG")).equals("U") || ((String)hmAlbum.get("ACTION_FLG")).equals("D")) {

	        sql = new StringBuffer();
	        // ROWNUM = 1 stops the scan at the first matching row, so CNT is only ever 0 or 1. It
	        // signals existence, not how many rows there are.
	        sql.append(" SELECT COUNT(1) CNT \n")
	        		.append(" FROM CM_PP_SONY_ALBUM_TB \n")
	        		.append(" WHERE PROD_ID=? \n")
	        		.append(" AND ROWNUM = 1");
			try{
		        pstmt = conn.prepareStatement(sql.toString());
				if(pstmt != null){
					pstmt.clearParameters();
					pstmt.setString(1, (String)hmAlbum.get("PROD_ID"));
					rs = pstmt.executeQuery();
					if(rs.next() && rs.getInt("CNT")>0) {
						isExists = true;
					}
				}
			}catch(SQLException sqle){
				log("ERROR", "BatchMgr.insertSonyAlbumInfo", sqle.toString(),2);
				throw new WMSPException("DB0000CE",sqle);
			}finally{
				try{
					if(rs != null) rs.close();
				}catch(Exception e){
					throw new WMSPException("DB0000CE",e);
				}
				try{
					if(pstmt != null) pstmt.close();
				}catch(Exception e){
					throw new WMSPException("DB0000CE",e);
				}
			}
        }
        
        if(isExists) { // prod_id 존재시 업데이트/삭제
        	// isExists can become true only for U or D, so exactly one of the two branches below
        	// runs whenever this block is entered.
        	if(((String)hmAlbum.get("ACTION_FLG")).equals("U")) {
				try{
					sql = new StringBuffer();
		 			// Rewrites every column from the map, including PROD_ID with its own value,
		 			// but leaves ACTION_FLG as it was first stored. ADULT_FLG falls back to 'N'
		 			// when the map has no explicit flag.
		 			sql.append("\n UPDATE CM_PP_SONY_ALBUM_TB  ")
		 					.append("\n SET PROD_ID=?, ")
		 					.append("\n \t IMG_PATH=?, ")
		 					.append("\n \t ALBUM_TITLE=?, ")
		 					.append("\n \t ALBUM_ARTIST_ID=?, ")
		 					.append("\n \t ALBUM_ARTIST_NM=?, ")
		 					.append("\n \t C_LINE=?, ")
		 					.append("\n \t P_LINE=?, ")
		 					.append("\n \t GENRE=?, ")
		 					.append("\n \t UPC=?, ")
		 					.append("\n \t DISK_CNT=?, ")
		 					.append("\n \t TRACK_CNT=?, ")
		 					.append("\n \t RELEASE_DATE=?, ")
		 					.append("\n \t ORDER_ID=?, ")
		 					.append("\n \t LABEL_PRICE_CD=?, ")
		 					.append("\n \t ADULT_FLG=NVL(?,'N'), ")
		 					.append("\n \t REPORTING_ID=?, ")
		 					.append("\n \t ALBUM_ONLY_FLG=? ")
					.append("\n WHERE PROD_ID=?");
			 		
			        pstmt = conn.prepareStatement(sql.toString());
			
					if(pstmt != null){
						pstmt.clearParameters();
						
						pstmt.setString(1, (String)hmAlbum.get("PROD_ID"));
						pstmt.setString(2, (String)hmAlbum.get("IMG_PATH"));
						pstmt.setString(3, (String)hmAlbum.get("ALBUM_TITLE"));
						pstmt.setString(4, (String)hmAlbum.get("ALBUM_ARTIST_ID"));
						pstmt.setString(5, (String)hmAlbum.get("ALBUM_ARTIST_NM"));
						pstmt.setString(6, (String)hmAlbum.get("C_LINE"));
						pstmt.setString(7, (String)hmAlbum.get("P_LINE"));
						pstmt.setString(8, (String)hmAlbum.get("GENRE"));
						pstmt.setString(9, (String)hmAlbum.get("UPC"));
						pstmt.setString(10, (String)hmAlbum.get("DISK_CNT"));
						pstmt.setString(11, (String)hmAlbum.get("TRACK_CNT"));
						pstmt.setString(12, (String)hmAlbum.get("RELEASE_DATE"));
						pstmt.setString(13, (String)hmAlbum.get("ORDER_ID"));
						// The map keys ALBUM_PRICE_CD and ALBUM_EXPLICIT_FLAG feed the columns
						// LABEL_PRICE_CD and ADULT_FLG. Keys and columns differ in name, so only
						// the parameter position ties them together.
						pstmt.setString(14, (String)hmAlbum.get("ALBUM_PRICE_CD"));
						pstmt.setString(15, (String)hmAlbum.get("ALBUM_EXPLICIT_FLAG"));
						pstmt.setString(16, (String)hmAlbum.get("REPORTING_ID"));
						pstmt.setString(17, (String)hmAlbum.get("ALBUM_ONLY_CHK_FLG"));
						// Position 18 is the WHERE key and carries the same PROD_ID as position 1.
						pstmt.setString(18, (String)hmAlbum.get("PROD_ID"));
						
						pstmt.executeUpdate();
					}
				}catch(SQLException sqle){
					log("ERROR", "BatchMgr.insertSonyAlbumInfo", sqle.toString(),2);
					throw new WMSPException("DB0000CE",sqle);
				} finally{
					try{
						if(pstmt != null) pstmt.close();
					}catch(Exception e){
						throw new WMSPException("DB0000CE",e);
					}
				}
        	} else if(((String)hmAlbum.get("ACTION_FLG")).equals("D")) {
        			try{
		 					sql = new StringBuffer();
		 					// Deleting the album row leaves its tracks in place. Those are removed
		 					// per track by the track method or in bulk by the delete that consumes
		 					// the track key list.
		 					sql.append("\n DELETE CM_PP_SONY_ALBUM_TB  ")
		 					.append("\n WHERE PROD_ID=? ");
			 		
			        pstmt = conn.prepareStatement(sql.toString());
			
					if(pstmt != null){
						pstmt.clearParameters();
						
						pstmt.setString(1, (String)hmAlbum.get("PROD_ID") );
						
						pstmt.executeUpdate();
					}
				}catch(SQLException sqle){
					log("ERROR", "BatchMgr.insertSonyAlbumInfo", sqle.toString(),2);
					throw new WMSPException("DB0000CE",sqle);
				}  finally{
					try{
						if(pstmt != null) pstmt.close();
					}catch(Exception e){
						throw new WMSPException("DB0000CE",e);
					}
				}
        	}
        	 		
        }else {	// prod_id 존재하지 않을시 insert	
			sql = new StringBuffer();
			// Eighteen columns against eighteen placeholders. The sixteenth placeholder is wrapped
			// in NVL, so a missing explicit flag is stored as 'N' in ADULT_FLG.
			sql.append("\n INSERT INTO CM_PP_SONY_ALBUM_TB ( ")
				.append("\n \t\t\tPROD_ID, ")
				.append("\n \t\t\tIMG_PATH, ")
				.append("\n \t\t\tALBUM_TITLE, ")
				.append("\n \t\t\tALBUM_ARTIST_ID, ")
				.append("\n \t\t\tALBUM_ARTIST_NM, ")
				.append("\n \t\t\tC_LINE, ")
				.append("\n \t\t\tP_LINE, ")
				.append("\n \t\t\tGENRE, ")
				.append("\n \t\t\tUPC, ")
				.append("\n \t\t\tDISK_CNT, ")
				.append("\n \t\t\tTRACK_CNT, ")
				.append("\n \t\t\tRELEASE_DATE, ")
				.append("\n \t\t\tACTION_FLG, ")
				.append("\n \t\t\tORDER_ID, ")
				.append("\n \t\t\tLABEL_PRICE_CD, ")
				.append("\n \t\t\tADULT_FLG, ")
				.append("\n \t\t\tREPORTING_ID, ")
				.append("\n \t\t\tALBUM_ONLY_FLG ")
				.append("\n ) VALUES ( ")
				.append("\n \t\t\t?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ")
				.append("NVL(?,'N'), ?, ? ")				
				.append("\n ) ");
				
			try{
				pstmt = conn.prepareStatement(sql.toString());
		
				if(pstmt != null){
					pstmt.clearParameters();
					
					pstmt.setString(1, (String)hmAlbum.get("PROD_ID"));
					pstmt.setString(2, (String)hmAlbum.get("IMG_PATH"));
					pstmt.setString(3, (String)hmAlbum.get("ALBUM_TITLE"));
					pstmt.setString(4, (String)hmAlbum.get("ALBUM_ARTIST_ID"));
					pstmt.setString(5, (String)hmAlbum.get("ALBUM_ARTIST_NM"));
					pstmt.setString(6, (String)hmAlbum.get("C_LINE"));
					pstmt.setString(7, (String)hmAlbum.get("P_LINE"));
					pstmt.setString(8, (String)hmAlbum.get("GENRE"));
					pstmt.setString(9, (String)hmAlbum.get("UPC"));
					pstmt.setString(10, (String)hmAlbum.get("DISK_CNT"));
					pstmt.setString(11, (String)hmAlbum.get("TRACK_CNT"));
					pstmt.setString(12, (String)hmAlbum.get("RELEASE_DATE"));
					// Unlike the update, the insert records the incoming ACTION_FLG, which the
					// count and paging queries later filter on.
					pstmt.setString(13, (String)hmAlbum.get("ACTION_FLG"));
					pstmt.setString(14, (String)hmAlbum.get("ORDER_ID"));	
					pstmt.setString(15, (String)hmAlbum.get("ALBUM_PRICE_CD"));//ALBUM_PRICE_CD
					pstmt.setString(16, (String)hmAlbum.get("ALBUM_EXPLICIT_FLAG"));//ALBUM_EXPLICIT_FLAG
					pstmt.setString(17, (String)hmAlbum.get("REPORTING_ID"));//ALBUM_GRID
					pstmt.setString(18, (String)hmAlbum.get("ALBUM_ONLY_CHK_FLG"));//ALBUM_ONLY_CHK_FLG
						
					pstmt.executeUpdate();
				}
			}catch(SQLException sqle){
				log("ERROR", "BatchMgr.insertSonyAlbumInfo", sqle.toString());
				throw new WMSPException("DB0000CE",sqle);
			} finally{
				try{
					if(pstmt != null) pstmt.close();
				}catch(Exception e){
					throw new WMSPException("DB0000CE",e);
				}
			}
        }
        
        
        /******* Track 정보를 이용하여 앨범의 adult_flg를 'Y'로 갱신 시작	*******/
        String album_adult_flg = "N";
		// Runs after every path above, including a delete. Together with the album update in the
		// track method, this leaves the album flagged adult whichever of album and tracks is
		// stored first. After a delete the UPDATE simply matches no row.
		try{
			sql = new StringBuffer();
			// Tracks point to their album through REF_ID, so REF_ID is compared with the album's
			// PROD_ID. ROWNUM = 1 again limits CNT to 0 or 1.
			sql.append(" SELECT COUNT(1) CNT \n")
	     		.append(" FROM CM_PP_SONY_TRACK_TB \n")
	     		.append(" WHERE REF_ID=? \n")
	     		.append(" AND ADULT_FLG='Y' \n")
	     		.append(" AND ROWNUM = 1");
	        pstmt = conn.prepareStatement(sql.toString());

			if(pstmt != null){
				pstmt.clearParameters();
				pstmt.setString(1, (String)hmAlbum.get("PROD_ID"));
				rs = pstmt.executeQuery();
				if(rs.next() && rs.getInt("CNT")>0) {
					album_adult_flg = "Y";
				}
			}
			// Both are closed here because pstmt is reassigned for the UPDATE. The finally block
			// closes them again, which JDBC treats as a no-op on an already closed object.
			rs.close();
			pstmt.close();
	        
	        if(album_adult_flg.equals("Y")) {
				sql = new StringBuffer();
	 			sql.append(" UPDATE CM_PP_SONY_ALBUM_TB \n")
	 				.append(" SET ADULT_FLG='Y' \n")
	 				.append(" WHERE PROD_ID=? \n");
		 		
		        pstmt = conn.prepareStatement(sql.toString());
		
				if(pstmt != null){
					pstmt.clearParameters();
					
					pstmt.setString(1, (String)hmAlbum.get("PROD_ID"));
					
					pstmt.executeUpdate();
				}
	        }
		}catch(SQLException sqle){
			log("ERROR", "BatchMgr.insertSonyAlbumInfo", sqle.toString());
			throw new WMSPException("DB0000CE",sqle);
		}finally{
			try{
				if(rs != null) rs.close();
			}catch(Exception e){
				throw new WMSPException("DB0000CE",e);
			}
			try{
				if(pstmt != null) pstmt.close();
			}catch(Exception e){
				throw new WMSPException("DB0000CE",e);
			}
		}				
	}	//	end of insertSonyAlbumInfo


	/**************************************************
	 ** Sony Track Info를 insert
	 **************************************************/
	public void insertSonyTrackInfo(HashMap hmTrack, Connection conn) throws SQLException, Exception{
		// Applies one track record on the caller's connection, keyed by PROD_ID and REF_ID, where
		// REF_ID holds the album's PROD_ID. TRACK_ACTION_FLAG must be non-null because it is
		// compared with equals. No commit is issued here.
		StringBuffer sql		= new StringBuffer();
		PreparedStatement pstmt	= null;
		
		ResultSet rs            = null;
        boolean isExists		= false;
        
        // An explicit track marks its album adult before the track itself is written. If the album
        // row does not exist yet, the UPDATE changes nothing, and the album method's own track
        // check sets the flag later instead.
        String track_explicit_flag = (String)hmTrack.get("TRACK_EXPLICIT_FLAG");

        
   		if(track_explicit_flag != null && track_explicit_flag.equals("Y")){
   			sql = new StringBuffer();
 			sql.append("\n UPDATE CM_PP_SONY_ALBUM_TB ")
 				.append("\n SET ADULT_FLG='Y' ")
 				.append("\n WHERE PROD_ID=? ");

	        try {
				pstmt = conn.prepareStatement(sql.toString());
	
				if(pstmt != null) {
					pstmt.clearParameters();
					pstmt.setString(1, (String)hmTrack.get("REF_ID"));
					pstmt.executeUpdate();
				}
	        }catch(SQLException sqle){
				log("ERROR", "BatchMgr.insertSonyTrackInfo", sqle.toString());
				throw new WMSPException("DB0000CE",sqle);
			} finally{
				try{
					if(pstmt != null) pstmt.close();
				}catch(Exception e){
					throw new WMSPException("DB0000CE",e);
				}
			}
   		}	//	adult_flg 업데이트 끝
       
	        
   		//	정보 insert 시작
        if(((String)hmTrack.get("TRACK_ACTION_FLAG")).equals("U") || ((String)hmTrack.get("TRACK_ACTION_FLAG")).equals("D")) {
	        // The existence check runs only for U and D. As with albums, U or D on an unknown
	        // track falls through to the insert, which stores that flag.
	        sql = new StringBuffer();
	        sql.append(" SELECT COUNT(1) CNT \n")
	        		.append(" FROM CM_PP_SONY_TRACK_TB \n")
	        		.append(" WHERE PROD_ID=? AND REF_ID=? \n")
	        		.append(" AND ROWNUM = 1");
			try{
		        pstmt = conn.prepareStatement(sql.toString());
				if(pstmt != null){
					pstmt.clearParameters();
	
					pstmt.setString(1, (String)hmTrack.get("PROD_ID"));
					pstmt.setString(2, (String)hmTrack.get("REF_ID"));
					
					rs = pstmt.executeQuery();
					
					if(rs.next() && rs.getInt("CNT")>0) {
						isExists = true;
					}
				}
			}catch(SQLException sqle){
				log("ERROR", "BatchMgr.insertSonyTrackInfo", sqle.toString());
				throw new WMSPException("DB0000CE",sqle);
			}finally{
				try{
					if(rs != null) rs.close();
				}catch(Exception e){
					throw new WMSPException("DB0000CE",e);
				}
				try{
					if(pstmt != null) pstmt.close();
				}catch(Exception e){
					throw new WMSPException("DB0000CE",e);
				}
			}
        }
  
 		
        if(isExists) { //	Track 정보 존재할 경우
        	if(((String)hmTrack.get("TRACK_ACTION_FLAG")).equals("U")) {
				sql = new StringBuffer();
	 			// SET rewrites the key columns with the same values and every other column from
	 			// the map, but ACTION_FLG is not updated. When the map value is null, NVL supplies
	 			// adult 'N', album-only 'Y', download 'Y' and subscription 'N'.
	 			sql.append("\n UPDATE CM_PP_SONY_TRACK_TB ")
	 					.append("\n SET PROD_ID=?, ")
	 					.append("\n \t REF_ID=?, ")
	 					.append("\n \t TRK_ID=?, ")
	 					.append("\n \t DISK_NUM=?, ")
	 					.append("\n \t TRACK_ORDER=?, ")
	 					.append("\n \t TRACK_TITLE=?, ")
	 					.append("\n \t TRACK_VERSION=?, ")
	 					.append("\n \t TRACK_ARTIST_ID=?, ")
	 					.append("\n \t TRACK_ARTIST_NM=?, ")
	 					.append("\n \t ISRC=?, ")
	 					.append("\n \t PLAY_TIME=?, ")
	 					.append("\n \t TRACK_C_LINE=?, ")
	 					.append("\n \t TRACK_P_LINE=?, ")
	 					.append("\n \t TRACK_GENRE=?, ")
	 					.append("\n \t SOURCE=?, ")
	 					.append("\n \t PRE_LISTEN=?, ")
	 					.append("\n \t SALE_START_DT=TO_DATE(?,'YYYYMMDD'), ")
	 					.append("\n \t SALE_END_DT=TO_DATE(?,'YYYYMMDD'), ")
	 					.append("\n \t ADULT_FLG=NVL(?, 'N'), ")
	 					.append("\n \t ALBUM_ONLY_FLG=NVL(?, 'Y'), ")
	 					.append("\n \t DL_AVAIL_FLG=NVL(?, 'Y'), ")
	 					.append("\n \t SUBSRB_AVAIL_FLG=NVL(?, 'N'), ")
	 					.append("\n \t ORDER_ID=?, ")
	 					.append("\n \t LABEL_PRICE_CD=?, ")
	 					.append("\n \t REPORTING_ID=? ")
				.append("\n WHERE PROD_ID=? AND REF_ID=? ");
		 		
		        try {
					pstmt = conn.prepareStatement(sql.toString());
		        
					if(pstmt != null) {
						pstmt.clearParameters();
						pstmt.setString(1, (String)hmTrack.get("PROD_ID"));
						pstmt.setString(2, (String)hmTrack.get("REF_ID"));
						pstmt.setString(3, (String)hmTrack.get("TRK_ID"));
						pstmt.setString(4, (String)hmTrack.get("DISK_NUM"));
						pstmt.setString(5, (String)hmTrack.get("TRACK_ORDER"));
						pstmt.setString(6, (String)hmTrack.get("TRACK_TITLE"));
						pstmt.setString(7, (String)hmTrack.get("TRACK_VERSION"));
						pstmt.setString(8, (String)hmTrack.get("TRACK_ARTIST_ID"));
						pstmt.setString(9, (String)hmTrack.get("TRACK_ARTIST_NM"));
						pstmt.setString(10, (String)hmTrack.get("ISRC"));
						pstmt.setString(11, (String)hmTrack.get("PLAY_TIME"));
						pstmt.setString(12, (String)hmTrack.get("TRACK_C_LINE"));
						pstmt.setString(13, (String)hmTrack.get("TRACK_P_LINE"));
						pstmt.setString(14, (String)hmTrack.get("TRACK_GENRE"));
						pstmt.setString(15, (String)hmTrack.get("SOURCE"));
						pstmt.setString(16, (String)hmTrack.get("PRE_LISTEN"));
						// Sale dates are bound as text and parsed by TO_DATE with pattern
						// YYYYMMDD. They must therefore be eight digits in year-month-day order
						// with no separators. A slash-separated value makes the statement fail,
						// and that failure surfaces as WMSPException.
						pstmt.setString(17, (String)hmTrack.get("SALE_START_DATE"));
						pstmt.setString(18, (String)hmTrack.get("SALE_END_DATE"));
						pstmt.setString(19, (String)hmTrack.get("TRACK_EXPLICIT_FLAG"));
						pstmt.setString(20, (String)hmTrack.get("ALBUM_ONLY_FLAG"));
						pstmt.setString(21, (String)hmTrack.get("DOWNLOAD_AVAILABLE_FLAG"));
						pstmt.setString(22, (String)hmTrack.get("SUBSCRIBE_AVAILABLE_FLAG"));
						pstmt.setString(23, (String)hmTrack.get("ORDER_ID"));
						// TRACK_PRICE_CD fills LABEL_PRICE_CD. Positions 26 and 27 repeat PROD_ID
						// and REF_ID for the WHERE clause.
						pstmt.setString(24, (String)hmTrack.get("TRACK_PRICE_CD"));
						pstmt.setString(25, (String)hmTrack.get("REPORTING_ID"));
						pstmt.setString(26, (String)hmTrack.get("PROD_ID"));
						pstmt.setString(27, (String)hmTrack.get("REF_ID"));
						
						pstmt.executeUpdate();
					}
				}catch(SQLException sqle){
					log("ERROR", "BatchMgr.insertSonyTrackInfo", sqle.toString());
					throw new WMSPException("DB0000CE",sqle);
				} finally{
					try{
						if(pstmt != null) pstmt.close();
					}catch(Exception e){
						throw new WMSPException("DB0000CE",e);
					}
				}
        	} else if(((String)hmTrack.get("TRACK_ACTION_FLAG")).equals("D")) {
				sql = new StringBuffer();
	 			// Removes only the one track that matches both keys; the album row stays.
	 			sql.append("\n DELETE CM_PP_SONY_TRACK_TB ")
	 					.append("\n WHERE PROD_ID=? AND REF_ID=? ");
 		
		        try {
					pstmt = conn.prepareStatement(sql.toString());
		        
					if(pstmt != null) {
						pstmt.clearParameters();
						pstmt.setString(1, (String)hmTrack.get("PROD_ID"));
						pstmt.setString(2, (String)hmTrack.get("REF_ID"));
						pstmt.executeUpdate();
					}
				}catch(SQLException sqle){
					log("ERROR", "BatchMgr.insertSonyTrackInfo", sqle.toString());
					throw new WMSPException("DB0000CE",sqle);
				}  finally{
					try{
						if(pstmt != null) pstmt.close();
					}catch(Exception e){
						throw new WMSPException("DB0000CE",e);
					}
				}	
        	}
        } else { // Track 정보 존재하지 않을 경우 	
			sql = new StringBuffer();
			// Twenty-six columns against twenty-six placeholders. The two sale dates go through
			// TO_DATE with the same eight-digit pattern, and the four flag columns get the same
			// NVL defaults as in the update.
			sql.append("\n INSERT INTO CM_PP_SONY_TRACK_TB ( ")
				.append("\n \t\t\tPROD_ID, ")
				.append("\n \t\t\tREF_ID, ")
				.append("\n \t\t\tTRK_ID, ")
				.append("\n \t\t\tDISK_NUM, ")
				.append("\n \t\t\tTRACK_ORDER, ")
				.append("\n \t\t\tTRACK_TITLE, ")
				.append("\n \t\t\tTRACK_VERSION, ")
				.append("\n \t\t\tTRACK_ARTIST_ID, ")
				.append("\n \t\t\tTRACK_ARTIST_NM, ")
				.append("\n \t\t\tISRC, ")
				.append("\n \t\t\tPLAY_TIME, ")
				.append("\n \t\t\tTRACK_C_LINE, ")
				.append("\n \t\t\tTRACK_P_LINE, ")
				.append("\n \t\t\tTRACK_GENRE, ")
				.append("\n \t\t\tSOURCE, ")
				.append("\n \t\t\tPRE_LISTEN, ")
				.append("\n \t\t\tSALE_START_DT, ")
				.append("\n \t\t\tSALE_END_DT, ")
				.append("\n \t\t\tADULT_FLG, ")
				.append("\n \t\t\tALBUM_ONLY_FLG, ")
				.append("\n \t\t\tDL_AVAIL_FLG, ")
				.append("\n \t\t\tSUBSRB_AVAIL_FLG, ")
				.append("\n \t\t\tACTION_FLG, ")
				.append("\n \t\t\tORDER_ID, ")
				.append("\n \t\t\tLABEL_PRICE_CD, ")
				.append("\n \t\t\tREPORTING_ID ")
				.append("\n ) VALUES ( ")
				.append("\n \t\t\t?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ")
				.append("TO_DATE(?,'YYYYMMDD'), TO_DATE(?,'YYYYMMDD'), ")
				.append(" NVL(?, 'N'), ")
				.append(" NVL(?, 'Y'), ")
				.append(" NVL(?, 'Y'), ")
				.append("NVL(?, 'N'), ?, ?, ?, ? ")

				.append("\n ) ");
				
			try {
					
				pstmt = conn.prepareStatement(sql.toString());
		
				if(pstmt != null) {
					pstmt.clearParameters();
					pstmt.setString(1, (String)hmTrack.get("PROD_ID"));
					pstmt.setString(2, (String)hmTrack.get("REF_ID"));
					pstmt.setString(3, (String)hmTrack.get("TRK_ID"));
					pstmt.setString(4, (String)hmTrack.get("DISK_NUM"));
					pstmt.setString(5, (String)hmTrack.get("TRACK_ORDER"));
					pstmt.setString(6, (String)hmTrack.get("TRACK_TITLE"));
					pstmt.setString(7, (String)hmTrack.get("TRACK_VERSION"));
					pstmt.setString(8, (String)hmTrack.get("TRACK_ARTIST_ID"));
					pstmt.setString(9, (String)hmTrack.get("TRACK_ARTIST_NM"));
					pstmt.setString(10, (String)hmTrack.get("ISRC"));
					pstmt.setString(11, (String)hmTrack.get("PLAY_TIME"));
					pstmt.setString(12, (String)hmTrack.get("TRACK_C_LINE"));
					pstmt.setString(13, (String)hmTrack.get("TRACK_P_LINE"));
					pstmt.setString(14, (String)hmTrack.get("TRACK_GENRE"));
					pstmt.setString(15, (String)hmTrack.get("SOURCE"));
					pstmt.setString(16, (String)hmTrack.get("PRE_LISTEN"));
					pstmt.setString(17, (String)hmTrack.get("SALE_START_DATE"));
					pstmt.setString(18, (String)hmTrack.get("SALE_END_DATE"));
					pstmt.setString(19, (String)hmTrack.get("TRACK_EXPLICIT_FLAG"));
					pstmt.setString(20, (String)hmTrack.get("ALBUM_ONLY_FLAG"));
					pstmt.setString(21, (String)hmTrack.get("DOWNLOAD_AVAILABLE_FLAG"));
					pstmt.setString(22, (String)hmTrack.get("SUBSCRIBE_AVAILABLE_FLAG"));
					// The insert is the only place where the track's ACTION_FLG is written, at
					// position 23.
					pstmt.setString(23, (String)hmTrack.get("TRACK_ACTION_FLAG"));
					pstmt.setString(24, (String)hmTrack.get("ORDER_ID"));
					pstmt.setString(25, (String)hmTrack.get("TRACK_PRICE_CD"));
					pstmt.setString(26, (String)hmTrack.get("REPORTING_ID"));
			
					pstmt.executeUpdate();
				}
			}catch(SQLException sqle){
				sqle.printStackTrace();
				// The log tag includes the track's PROD_ID, so the failing record can be
				// identified from the log alone.
				log("ERROR", "BatchMgr.insertSonyTrackInfo,"+(String)hmTrack.get("PROD_ID"), sqle.getMessage());
				throw new WMSPException("DB0000CE",sqle);
			}finally{
				try{
					if(pstmt != null) pstmt.close();
				}catch(Exception e){
					throw new WMSPException("DB0000CE",e);
				}
			}
        }
	}	//	insertSonyTrackInfo 끝

	/**************************************************
	 ** UMG 앨범 UPC List를 추출
	 **************************************************/
    public ArrayList getUMGUPCList(Connection conn, String actionFlg)  throws SQLException, Exception{
    	// Lists distinct UPCs of UPC-keyed albums that have at least one track with the same UPC
    	// and the same action flag as actionFlg. Both branches prepare the same query with the
    	// same single parameter. actionFlg must be non-null. SQL failures are rethrown as
    	// WMSPException after the result set and statement are closed.
    	PropertyMgr myProperty = new PropertyMgr();
		
		ResultSet rs            = null;
		StringBuffer sql		= new StringBuffer();
		ArrayList<String> upcList = new ArrayList();
		PreparedStatement pstmt	= null;
		try{
			if(!actionFlg.equals("U") && !actionFlg.equals("D") ){
				sql = new StringBuffer();
				// Joining on both UPC and ACTION_FLG drops albums whose tracks arrived under a
				// different flag. DISTINCT folds the one-row-per-track join back to one row per
				// UPC.
				sql.append("\n \tSELECT DISTINCT A.UPC ")
				   .append("\n \tFROM CM_PP_UMG_ALBUM_TB A, CM_PP_UMG_TRACK_TB B ")
				   .append("\n \tWHERE A.ACTION_FLG=? ")
				   .append("\n \tAND A.ACTION_FLG=B.ACTION_FLG ")
				   .append("\n \tAND A.UPC=B.UPC ")
				   ;
				
		        pstmt = conn.prepareStatement(sql.toString());
				if(pstmt != null){
					pstmt.clearParameters();
					pstmt.setString(1, actionFlg);
					rs = pstmt.executeQuery();
					
					while(rs.next()){
						String upc	=	rs.getString("UPC");
						
						if(upc == null && upc.trim().length() == 0)
							continue;
						
						upcList.add(upc);
					}
				}  
			}else {
				sql = new StringBuffer();
				sql.append("\n \tSELECT DISTINCT A.UPC ")
				   .append("\n \tFROM CM_PP_UMG_ALBUM_TB A, CM_PP_UMG_TRACK_TB B ")
				   .append("\n \tWHERE A.ACTION_FLG=? ")
				   .append("\n \tAND A.ACTION_FLG=B.ACTION_FLG ")
				   .append("\n \tAND A.UPC=B.UPC ")
				   ;
				
		        pstmt = conn.prepareStatement(sql.toString());
				if(pstmt != null){
					pstmt.clearParameters();
					pstmt.setString(1, actionFlg);
					rs = pstmt.executeQuery();
					
					while(rs.next()){
						upcList.add(rs.getString("UPC"));
					}
				}
			} 
		}catch(SQLException sqle){
			log("ERROR", "BatchMgr.getAlbumCount", sqle.getMessage());
			throw new WMSPException("DB0000CE",sqle);
		}finally{
			try{
				if(rs != null) rs.close();
			}catch(Exception e){
				throw new WMSPException("DB0000CE",e);
			} 
			try{
				if(pstmt != null) pstmt.close();
			}catch(Exception e){
				throw new WMSPException("DB0000CE",e);
			}
		}
    	return upcList;
    }
	
	/**************************************************
	 ** Sony Album Count 추출
	 **************************************************/
    public int getSonyAlbumCount(Connection conn, String actionFlg)  throws SQLException, Exception{
		// Counts the albums available for paging under one action flag. For flags other than U and
		// D, only albums whose stored track rows equal TRACK_CNT are counted. For U and D, the
		// result is the number of albums found through the PROD_ID-keyed album table plus those
		// found only through CM_PP_ALBUM_TB. actionFlg must be non-null.
		ResultSet rs            = null;
		StringBuffer sql		= new StringBuffer();
		int nAlbumCnt			= 0;
		PreparedStatement pstmt	= null;

		ArrayList al_pp_sony = new ArrayList();
		ArrayList al_pp_album = new ArrayList();
		String not_in = "";
		boolean first = true;
		
		try{
			if(!actionFlg.equals("U") && !actionFlg.equals("D") ){
				// 트랙 수가 앨범의 TRACK_CNT와 일치하는 앨범만 집계
				sql = new StringBuffer();
				// Track rows are grouped per REF_ID across all flags and compared with the album's
				// declared TRACK_CNT. An album declaring 12 tracks with 11 stored rows is left out
				// until its last track arrives.
				sql.append("\n SELECT COUNT(1) CNT FROM ( ")
				   .append("\n SELECT REF_ID, COUNT(1) CNT FROM CM_PP_SONY_TRACK_TB GROUP BY REF_ID ")
				   .append("\n ) A, CM_PP_SONY_ALBUM_TB B ")
				   .append("\n WHERE A.REF_ID = B.PROD_ID ")
				   .append("\n AND A.CNT = B.TRACK_CNT ")
				   .append("\n AND B.ACTION_FLG = ?")
				   ;
		        pstmt = conn.prepareStatement(sql.toString());
				if(pstmt != null){
					pstmt.clearParameters();
					pstmt.setString(1, actionFlg);
					rs = pstmt.executeQuery();
					if(rs.next()){
						nAlbumCnt = rs.getInt("CNT");
					}
				}
			}else {
				sql = new StringBuffer();
				// First pass: the distinct REF_IDs of tracks with this flag whose album is in the
				// PROD_ID-keyed album table under the same flag.
				sql.append("\n \tSELECT DISTINCT(A.REF_ID) ")
				   .append("\n \tFROM CM_PP_SONY_TRACK_TB A, CM_PP_SONY_ALBUM_TB B ")
				   .append("\n \tWHERE A.ACTION_FLG=? ")
				   .append("\n \tAND A.ACTION_FLG=B.ACTION_FLG ")
				   .append("\n \tAND A.REF_ID=B.PROD_ID ")
				   ;
				pstmt = conn.prepareStatement(sql.toString());
				if(pstmt != null){
					pstmt.clearParameters();
					pstmt.setString(1, actionFlg);
					rs = pstmt.executeQuery();
					while(rs.next()){
						al_pp_sony.add(rs.getString("REF_ID"));
						// Builds one placeholder per collected REF_ID for the later NOT IN. Three
						// IDs give '?,?,?'.
						if(first) {
							not_in = "?";
							first = false;
						} else {
							not_in += ",?";
						}

					}
				}
				// Closed before the second query reuses rs and pstmt. The finally block would
				// otherwise close only the last pair.
				rs.close();
				pstmt.close();

				sql = new StringBuffer();
				// Second pass: tracks with this flag whose REF_ID matches a LABEL_UNIQUE_ID in
				// CM_PP_ALBUM_TB. It does not require those albums to exist in the PROD_ID-keyed
				// album table.
				sql.append("\n \tSELECT DISTINCT(A.REF_ID) ")
				   .append("\n \tFROM CM_PP_SONY_TRACK_TB A, CM_PP_ALBUM_TB B ")
				   .append("\n \tWHERE A.ACTION_FLG=? ")
				   .append("\n \tAND A.REF_ID=B.LABEL_UNIQUE_ID ")
				   ;
				// The NOT IN clause is added only when the first pass found IDs, because an empty
				// IN list is not valid SQL. It stops an album found by both passes from being
				// counted twice.
				if(al_pp_sony.size() > 0) {
					sql.append("\n \tAND A.REF_ID NOT IN ( ").append(not_in).append(" ) ");
				}
				
				pstmt = conn.prepareStatement(sql.toString());
				if(pstmt != null){
					pstmt.clearParameters();
					pstmt.setString(1, actionFlg);
					// Parameter 1 is the flag, so the REF_IDs take positions 2 onward. With three
					// IDs they fill positions 2, 3 and 4.
					for(int i = 0; i < al_pp_sony.size(); i++) {
						pstmt.setString(i + 2, (String)al_pp_sony.get(i));
					}
					rs = pstmt.executeQuery();
					while(rs.next()){
						al_pp_album.add(rs.getString("REF_ID"));
					}
				}

				// Each list is distinct within itself and disjoint from the other, so the sum
				// counts distinct albums. Example: 3 IDs from the first pass and 2 more from the
				// second give 5.
				nAlbumCnt = al_pp_sony.size()+al_pp_album.size();
			}
		}catch(SQLException sqle){
			log("ERROR", "BatchMgr.getAlbumCount", sqle.getMessage());
			throw new WMSPException("DB0000CE",sqle);
		}finally{
			try{
				if(rs != null) rs.close();
			}catch(Exception e){
				throw new WMSPException("DB0000CE",e);
			} 
			try{
				if(pstmt != null) pstmt.close();
			}catch(Exception e){
				throw new WMSPException("DB0000CE",e);
			}
		}
    	return nAlbumCnt;
    }	//	end of getSonyAlbumCount(Connection conn, String actionFlg)
	
	/**************************************************
	 ** Sony Album 앨범에대한 정보 List를 추출
	 **************************************************/
    public SQLRows getSonyMetaList(Connection conn, int startIdx, int endIdx, String actionFlg)  throws SQLException, Exception{
		// Returns one page of album-and-track rows: one row per track, with the album columns
		// repeated, ordered by album, disc number and track order. Pages are ROWNUM windows over
		// albums, not tracks. startIdx and endIdx are therefore 1-based album positions, both
		// inclusive. SQL failures are logged and rethrown as WMSPException.
		StringBuffer sql      = new StringBuffer();
		SQLExecutor sqlExecute   = new SQLExecutor(conn);
		SQLColumns columns    = null;
		SQLRows rows_pp_sony =	new SQLRows();
		SQLRows rows_pp_album =	new SQLRows();
		SQLRows rows 		 =	new SQLRows();
		ResultSet rs = null;
		PreparedStatement pstmt	= null;
		
		ArrayList al_pp_sony = new ArrayList();
		boolean first = true;
		String not_in = "";
		
		try{
			if(!actionFlg.equals("U") && !actionFlg.equals("D") ){
				sql = new StringBuffer();
				// The hints only influence the execution plan, not the rows returned. The column
				// aliases give this query and the two below the same names, so callers read every
				// page alike. The empty-string columns keep ALBUM_VERSION and TOTAL_DURATION
				// present even though they carry no value.
				sql.append("\n SELECT  /*+ INDEX (TR CM_PP_SONY_TRACK_PK)  */ ").append("\n ")
					.append("      ROWNUM ALBUM_NUM, AL.PROD_ID LABEL_UNIQUE_ID, AL.PROD_ID ALBUM_PROD_ID, AL.ALBUM_TITLE, ").append("\n ")
					.append("      AL.ALBUM_ARTIST_ID, AL.ALBUM_ARTIST_NM, '' ALBUM_VERSION, ").append("\n ")
					.append("      AL.GENRE, AL.C_LINE,AL.P_LINE, AL.UPC, AL.RELEASE_DATE, ").append("\n ")
					.append("      AL.IMG_PATH, AL.DISK_CNT, AL.TRACK_CNT, '' TOTAL_DURATION, ").append("\n ")
					.append("      AL.ADULT_FLG ALBUM_EXPLICIT_FLAG, AL.LABEL_PRICE_CD ALBUM_PRICE_CD, ").append("\n ")
					.append("      AL.REPORTING_ID ALBUM_GRID, TR.PROD_ID TRACK_PROD_ID, TR.TRACK_TITLE, ").append("\n ")
					.append("      TR.TRACK_ARTIST_ID, TR.TRACK_ARTIST_NM, TR.DISK_NUM, TR.TRACK_ORDER, ").append("\n ")
					.append("      TR.TRACK_GENRE, TR.ISRC, TR.PLAY_TIME, TR.TRACK_C_LINE, TR.TRACK_P_LINE, ").append("\n ")
					.append("      TR.TRACK_VERSION, TO_CHAR(TR.SALE_START_DT,'YYYY/MM/DD') SALE_START_DATE, ").append("\n ")
					.append("      TO_CHAR(TR.SALE_END_DT,'YYYY/MM/DD') SALE_END_DATE, TR.LABEL_PRICE_CD TRACK_PRICE_CD, ").append("\n ")
					.append("      TR.REPORTING_ID TRACK_GRID, TR.ADULT_FLG TRACK_EXPLICIT_FLAG, ").append("\n ")
					.append("      AL.ALBUM_ONLY_FLG ALBUM_ONLY_CHK_FLAG, TR.ALBUM_ONLY_FLG ALBUM_ONLY_FLAG, ").append("\n ")
					.append("      TR.DL_AVAIL_FLG DOWNLOAD_AVAILABLE_FLAG, TR.SUBSRB_AVAIL_FLG SUBSCRIBE_AVAILABLE_FLAG,").append("\n ")
					.append("      TR.SOURCE,TR.PRE_LISTEN, TR.ACTION_FLG TRACK_ACTION_FLAG ").append("\n ")
					.append("FROM   CM_PP_SONY_ALBUM_TB AL, CM_PP_SONY_TRACK_TB TR ").append("\n ")
					.append("WHERE  AL.PROD_ID = TR.REF_ID ").append("\n ")
					.append("AND 	  AL.ACTION_FLG = ? ").append("\n ")
					.append("AND 	  AL.ACTION_FLG = TR.ACTION_FLG ").append("\n ")
					.append("AND    AL.PROD_ID IN ( ").append("\n ")
					.append("      SELECT PROD_ID ").append("\n ")
				    .append("      FROM ( ").append("\n ")
					.append("           SELECT /*+ INDEX (B1 CM_PP_SONY_ALBUM_PK) */ B1.PROD_ID ,ROWNUM RN ").append("\n ")
					.append("           FROM ( ").append("\n ")
					.append("                SELECT REF_ID, COUNT(1) CNT ").append("\n ")
					.append("                FROM CM_PP_SONY_TRACK_TB ").append("\n ")
					.append("                WHERE ACTION_FLG = ? ").append("\n ")
					.append("                GROUP BY REF_ID ").append("\n ")
					.append("                ) A1, CM_PP_SONY_ALBUM_TB B1 ").append("\n ")
					.append("           WHERE A1.REF_ID = B1.PROD_ID ").append("\n ")
					.append("           AND A1.CNT = B1.TRACK_CNT ").append("\n ")
					.append("           AND B1.ACTION_FLG= ? ").append("\n ")
					.append("      ) ").append("\n ")
					.append("      WHERE RN BETWEEN ? AND ? ").append("\n ")
				    .append("      ) ").append("\n ")
				    .append("ORDER BY AL.PROD_ID, TO_NUMBER(TR.DISK_NUM), TO_NUMBER(TR.TRACK_ORDER) ")
				    ;
				// Values are added in placeholder order: the flag for the outer filter, then for
				// the grouped track subquery, then for the album filter, followed by the window
				// bounds. Here the per-album track count includes only tracks under this flag.
				// Example: startIdx 1 and endIdx 50 return every track of the first 50 qualifying
				// albums.
				columns = new SQLColumns();
	 			columns.addColumn("ACTION_FLG", actionFlg);
	 			columns.addColumn("ACTION_FLG", actionFlg);
	 			columns.addColumn("ACTION_FLG", actionFlg);
	 			columns.addColumn("START_IDX", startIdx);
	 			columns.addColumn("END_IDX", endIdx);

				rows = sqlExecute.getRows(sql, columns);
			}else {
				sql = new StringBuffer();
				// For U and D, the page is built from two sources. This first query only collects
				// the REF_IDs already covered by the PROD_ID-keyed album table, so that the second
				// source can exclude them.
				sql.append("\n SELECT DISTINCT A.REF_ID ")
				   .append("\n FROM CM_PP_SONY_TRACK_TB A, CM_PP_SONY_ALBUM_TB B ")
				   .append("\n WHERE A.ACTION_FLG=? ")
				   .append("\n AND A.ACTION_FLG=B.ACTION_FLG ")
				   .append("\n AND A.REF_ID=B.PROD_ID ")
				   ;
				pstmt = conn.prepareStatement(sql.toString());
				if(pstmt != null){
					pstmt.clearParameters();
					pstmt.setString(1, actionFlg);
					rs = pstmt.executeQuery();
					while(rs.next()){
						al_pp_sony.add(rs.getString("REF_ID"));
						// One '?' is added per collected REF_ID, in the same order the IDs are
						// stored in al_pp_sony.
						if(first) {
							not_in = "?";
							first = false;
						} else {
							not_in += ",?";
						}
					}
				}
				// Closed here because the two getRows calls below run through SQLExecutor and do
				// not use rs or pstmt.
				rs.close();
				pstmt.close();

				sql = new StringBuffer();
				// Page from the PROD_ID-keyed album table. Albums are numbered over those having a
				// track with this flag, without the track-count condition used for other flags.
				sql.append("\n SELECT ROWNUM ALBUM_NUM, AL.PROD_ID LABEL_UNIQUE_ID, AL.PROD_ID ALBUM_PROD_ID, AL.ALBUM_TITLE, ").append("\n ")
				   .append("        AL.ALBUM_ARTIST_ID, AL.ALBUM_ARTIST_NM, '' ALBUM_VERSION, ").append("\n ")
				   .append("        AL.GENRE, AL.C_LINE,AL.P_LINE, AL.UPC, AL.RELEASE_DATE, ").append("\n ")
				   .append("        AL.IMG_PATH, AL.DISK_CNT, AL.TRACK_CNT, '' TOTAL_DURATION, ").append("\n ")
				   .append("        AL.ADULT_FLG ALBUM_EXPLICIT_FLAG, AL.LABEL_PRICE_CD ALBUM_PRICE_CD, ").append("\n ")
				   .append("        AL.REPORTING_ID ALBUM_GRID, TR.PROD_ID TRACK_PROD_ID, TR.TRACK_TITLE, ").append("\n ")
				   .append("        TR.TRACK_ARTIST_ID, TR.TRACK_ARTIST_NM, TR.DISK_NUM, TR.TRACK_ORDER, ").append("\n ")
				   .append("        TR.TRACK_GENRE, TR.ISRC, TR.PLAY_TIME, TR.TRACK_C_LINE, TR.TRACK_P_LINE, ").append("\n ")
				   .append("        TR.TRACK_VERSION, TO_CHAR(TR.SALE_START_DT,'YYYY/MM/DD') SALE_START_DATE, ").append("\n ")
				   .append("        TO_CHAR(TR.SALE_END_DT,'YYYY/MM/DD') SALE_END_DATE, TR.LABEL_PRICE_CD TRACK_PRICE_CD, ").append("\n ")
				   .append("        TR.REPORTING_ID TRACK_GRID, TR.ADULT_FLG TRACK_EXPLICIT_FLAG, ").append("\n ")
				   .append("        AL.ALBUM_ONLY_FLG ALBUM_ONLY_CHK_FLAG, TR.ALBUM_ONLY_FLG ALBUM_ONLY_FLAG, ").append("\n ")
				   .append("        TR.DL_AVAIL_FLG DOWNLOAD_AVAILABLE_FLAG, TR.SUBSRB_AVAIL_FLG SUBSCRIBE_AVAILABLE_FLAG,  ").append("\n ")
				   .append("        TR.SOURCE,TR.PRE_LISTEN, TR.ACTION_FLG TRACK_ACTION_FLAG   ").append("\n ")
				   .append("FROM   CM_PP_SONY_ALBUM_TB AL, CM_PP_SONY_TRACK_TB TR ").append("\n ")
				   .append("WHERE  AL.PROD_ID = TR.REF_ID ").append("\n ")
				   .append("AND 	  AL.ACTION_FLG = ? ").append("\n ")
				   .append("AND 	  AL.ACTION_FLG = TR.ACTION_FLG ").append("\n ")
				   .append("AND    AL.PROD_ID IN ( ").append("\n ")
				   .append("            SELECT PROD_ID ").append("\n ")
				   .append("            FROM ( ").append("\n ")
				   .append("                 SELECT ROWNUM RN, PROD_ID ").append("\n ")
				   .append("                 FROM ( ").append("\n ")
				   .append("                      SELECT DISTINCT(A.PROD_ID) ").append("\n ")
				   .append("                      FROM CM_PP_SONY_ALBUM_TB A, CM_PP_SONY_TRACK_TB B ").append("\n ")
				   .append("                      WHERE A.PROD_ID=B.REF_ID ").append("\n ")
				   .append("                      AND B.ACTION_FLG=? ").append("\n ")
				   .append("                      AND A.ACTION_FLG=? ").append("\n ")
				   .append("                      GROUP BY A.PROD_ID ").append("\n ")
				   .append("                 ) ").append("\n ")
				   .append("            ) ").append("\n ")
				   .append("            WHERE RN BETWEEN ? AND ?  ").append("\n ")
				   .append("        )	")
	    		   .append("ORDER BY AL.PROD_ID, TO_NUMBER(TR.DISK_NUM), TO_NUMBER(TR.TRACK_ORDER) ")
				   ;
				
				// The three flag values bind, in order, the outer AL.ACTION_FLG, the subquery's
				// B.ACTION_FLG and its A.ACTION_FLG. The window bounds follow them.
				columns = new SQLColumns();
				columns.addColumn("ACTION_FLG", actionFlg);
				columns.addColumn("ACTION_FLG", actionFlg);
				columns.addColumn("ACTION_FLG", actionFlg);
				columns.addColumn("START_IDX", startIdx);
				columns.addColumn("END_IDX", endIdx);
				rows_pp_sony = sqlExecute.getRows(sql, columns);

				sql = new StringBuffer();
				// Page from CM_PP_ALBUM_TB for albums reached through LABEL_UNIQUE_ID. Its columns
				// are renamed to the shared aliases: GNR_CD as GENRE, TOT_TRACK_CNT as TRACK_CNT,
				// and RELEASE_DT formatted as RELEASE_DATE. Rows from this source carry no
				// ALBUM_ONLY_CHK_FLAG column.
				sql.append("\n SELECT ROWNUM ALBUM_NUM, AL.LABEL_UNIQUE_ID LABEL_UNIQUE_ID, AL.LABEL_UNIQUE_ID ALBUM_PROD_ID, AL.ALBUM_TITLE, ").append("\n ")
				   .append("        AL.ALBUM_ARTIST_ID,AL.ALBUM_ARTIST_NM,AL.ALBUM_VERSION, ").append("\n ")
				   .append("        AL.GNR_CD GENRE,AL.C_LINE,AL.P_LINE,AL.UPC,TO_CHAR(AL.RELEASE_DT,'YYYY/MM/DD') RELEASE_DATE, ").append("\n ")
				   .append("        AL.IMG_PATH,AL.TOT_DISK_CNT DISK_CNT,AL.TOT_TRACK_CNT TRACK_CNT,'' TOTAL_DURATION, ").append("\n ")
				   .append("        AL.ADULT_FLG ALBUM_EXPLICIT_FLAG,AL.PRICE_CD ALBUM_PRICE_CD, ").append("\n ")
				   .append("        AL.REPORTING_ID ALBUM_GRID,TR.PROD_ID TRACK_PROD_ID,TR.TRACK_TITLE, ").append("\n ")
				   .append("        TR.TRACK_ARTIST_ID,TR.TRACK_ARTIST_NM,TR.DISK_NUM,TR.TRACK_ORDER, ").append("\n ")
				   .append("        TR.TRACK_GENRE,TR.ISRC,TR.PLAY_TIME,TR.TRACK_C_LINE,TR.TRACK_P_LINE, ").append("\n ")
				   .append("        TR.TRACK_VERSION,TO_CHAR(TR.SALE_START_DT,'YYYY/MM/DD') SALE_START_DATE, ").append("\n ")
				   .append("        TO_CHAR(TR.SALE_END_DT,'YYYY/MM/DD') SALE_END_DATE,TR.LABEL_PRICE_CD TRACK_PRICE_CD, ").append("\n ")
				   .append("        TR.REPORTING_ID TRACK_GRID,TR.ADULT_FLG TRACK_EXPLICIT_FLAG, ").append("\n ")
				   .append("        TR.ALBUM_ONLY_FLG ALBUM_ONLY_FLAG, ").append("\n ")
				   .append("        TR.DL_AVAIL_FLG DOWNLOAD_AVAILABLE_FLAG,TR.SUBSRB_AVAIL_FLG SUBSCRIBE_AVAILABLE_FLAG,  ").append("\n ")
				   .append("        TR.SOURCE,TR.PRE_LISTEN,TR.ACTION_FLG TRACK_ACTION_FLAG   ").append("\n ")
				   .append("FROM   CM_PP_ALBUM_TB AL, CM_PP_SONY_TRACK_TB TR ").append("\n ")
				   .append("WHERE  AL.LABEL_UNIQUE_ID = TR.REF_ID ").append("\n ")
				   .append("AND    AL.LABEL_UNIQUE_ID IN ( ").append("\n ")
				   .append("            SELECT LABEL_UNIQUE_ID ").append("\n ")
				   .append("            FROM ( ").append("\n ")
				   .append("                 SELECT ROWNUM RN, LABEL_UNIQUE_ID ").append("\n ")
				   .append("                 FROM ( ").append("\n ")
				   .append("                      SELECT DISTINCT(A.LABEL_UNIQUE_ID) ").append("\n ")
				   .append("                      FROM CM_PP_ALBUM_TB A, CM_PP_SONY_TRACK_TB B ").append("\n ")
				   .append("                      WHERE A.LABEL_UNIQUE_ID IS NOT NULL ").append("\n ")
				   .append("                      AND A.LABEL_UNIQUE_ID=B.REF_ID ").append("\n ")
				   .append("                      AND B.ACTION_FLG=? ").append("\n ")
				   ;
				// The NOT IN clause comes right after the B.ACTION_FLG placeholder. That is why
				// the REF_ID values are bound between the flag and the window bounds.
				if(al_pp_sony.size() > 0) {
					sql.append("\n \tAND B.REF_ID NOT IN ( ").append(not_in).append(" ) ");
				}
				// Numbering considers only the row with the highest ALBUM_ID for each
				// LABEL_UNIQUE_ID, so an album stored several times takes one position in the
				// window.
				sql
				   .append("                      AND A.ALBUM_ID IN (SELECT MAX(ALBUM_ID) FROM CM_PP_ALBUM_TB GROUP BY LABEL_UNIQUE_ID) ").append("\n ")
				   .append("                      GROUP BY A.LABEL_UNIQUE_ID ").append("\n ")
				   .append("                 ) ").append("\n ")
				   .append("            ) ").append("\n ")
				   .append("        WHERE RN BETWEEN ? AND ?  ").append("\n ")
				   .append("        )	")
	    		   .append("ORDER BY AL.LABEL_UNIQUE_ID, TO_NUMBER(TR.DISK_NUM), TO_NUMBER(TR.TRACK_ORDER) ")
				   ;
				
				columns = new SQLColumns();
				columns.addColumn("ACTION_FLG", actionFlg);
				// Each REF_ID is added in the same order as the placeholders it fills. With two
				// IDs, the bind order is flag, ID, ID, start, end.
				for(int i = 0; i < al_pp_sony.size(); i++) {
					columns.addColumn("REF_ID", (String)al_pp_sony.get(i));
				}
				columns.addColumn("START_IDX", startIdx);
				columns.addColumn("END_IDX", endIdx);
				rows_pp_album = sqlExecute.getRows(sql, columns);

				// Both sources are paged with the same window independently, so one call can
				// return up to twice as many albums as the window holds. With bounds 1 and 50,
				// each source can supply 50. Rows from the first source come first, and ALBUM_NUM
				// restarts at 1 in the second.
				if(rows_pp_sony.size() > 0){
					while(rows_pp_sony.next()) {
						rows.add(rows_pp_sony.getRow());
					}
				}
				if(rows_pp_album.size() > 0){
					while(rows_pp_album.next()) {
						rows.add(rows_pp_album.getRow());
					}
				}
			}
		}catch(SQLException sqle){
			log("ERROR", "BatchMgr.getSonyMetaList", sqle.getMessage());
			throw new WMSPException("DB0000CE",sqle);
		}
		return rows;
    }

    

	/**
	 * Returns one page of UPC-keyed album-and-track rows for an action flag, paging over distinct
	 * UPCs whose album and tracks share that flag. The U/D branch and the other branch build the
	 * same query and bind the same four values. The flag therefore changes only which rows match,
	 * not how they are selected. actionFlg must be non-null.
	 */
	public SQLRows getUMGMetaList(Connection conn, int startIdx, int endIdx, String actionFlg)  throws SQLException, Exception{

		PropertyMgr myProperty = new PropertyMgr();
		StringBuffer sql      = new StringBuffer();
		SQLExecutor sqlExecute   = new SQLExecutor(conn);
		SQLColumns columns    = null;
		SQLRows rows 		 =	null;
		
		try{
			if(!actionFlg.equals("U") && !actionFlg.equals("D") ){
				sql = new StringBuffer();
				// Rows carry no LABEL_UNIQUE_ID or PROD_ID column: the album is identified by UPC.
				// The other columns use the same aliases as the PROD_ID-keyed page.
				sql.append("\n SELECT ROWNUM ALBUM_NUM, UA.ALBUM_TITLE, UA.ALBUM_ARTIST_ID, UA.ALBUM_ARTIST_NM, ").append("\n ")
				   .append("        '' ALBUM_VERSION, UA.GENRE, UA.C_LINE, UA.P_LINE, UA.UPC, UA.RELEASE_DATE, ").append("\n ")
				   .append("        UA.IMG_PATH, UA.DISK_CNT, UA.TRACK_CNT, '' TOTAL_DURATION, ").append("\n ")
				   .append("        UA.ADULT_FLG ALBUM_EXPLICIT_FLAG, UA.LABEL_PRICE_CD ALBUM_PRICE_CD, ").append("\n ")
				   .append("        UA.REPORTING_ID ALBUM_GRID, UB.TRACK_TITLE, UB.TRACK_ARTIST_ID, UB.TRACK_ARTIST_NM, ").append("\n ")
				   .append("        UB.DISK_NUM, UB.TRACK_ORDER, UB.TRACK_GENRE, UB.ISRC, ").append("\n ")
				   .append("        UB.PLAY_TIME, UB.TRACK_P_LINE, UB.TRACK_C_LINE, UB.TRACK_VERSION, ").append("\n ")
				   .append("        TO_CHAR(UB.SALE_START_DT,'YYYY/MM/DD') SALE_START_DATE, ").append("\n ")
				   .append("        TO_CHAR(UB.SALE_END_DT,'YYYY/MM/DD') SALE_END_DATE, UB.LABEL_PRICE_CD TRACK_PRICE_CD, ").append("\n ")
				   .append("        UB.REPORTING_ID TRACK_GRID, UB.ADULT_FLG TRACK_EXPLICIT_FLAG, ").append("\n ")
				   .append("        UA.ALBUM_ONLY_FLG ALBUM_ONLY_CHK_FLAG, UB.ALBUM_ONLY_FLG ALBUM_ONLY_FLAG, ").append("\n ")
				   .append("        UB.DL_AVAIL_FLG DOWNLOAD_AVAILABLE_FLAG, UB.SUBSRB_AVAIL_FLG SUBSCRIBE_AVAILABLE_FLAG, ").append("\n ")
				   .append("        UB.SOURCE, UB.PRE_LISTEN, UB.ACTION_FLG TRACK_ACTION_FLAG ").append("\n ")
				   .append("FROM CM_PP_UMG_ALBUM_TB UA, CM_PP_UMG_TRACK_TB UB ").append("\n ")
				   .append("WHERE UA.UPC=UB.UPC ").append("\n ")
				   .append("AND UA.ACTION_FLG=? ").append("\n ")
				   .append("AND UA.ACTION_FLG=UB.ACTION_FLG ").append("\n ")
				   .append("AND UA.UPC IN ( ").append("\n ")
				   .append("    SELECT UPC ").append("\n ")
				   .append("    FROM ( ").append("\n ")
				   .append("        SELECT ROWNUM RN, UPC ").append("\n ")
				   .append("        FROM ( ").append("\n ")
				   .append("        	SELECT DISTINCT A.UPC ").append("\n ")
				   .append("        	FROM CM_PP_UMG_ALBUM_TB A, CM_PP_UMG_TRACK_TB B ").append("\n ")
				   .append("        	WHERE A.ACTION_FLG=? ").append("\n ")
				   .append("        	AND A.ACTION_FLG=B.ACTION_FLG ").append("\n ")
				   .append("        	AND A.UPC=B.UPC ").append("\n ")
				   .append("        ) ").append("\n ")
				   .append("    ) ").append("\n ")
				   .append("    WHERE RN BETWEEN ? AND ? ").append("\n ")
				   .append(") ").append("\n ")
				   .append("ORDER BY UA.UPC, TO_NUMBER(UA.DISK_CNT), TO_NUMBER(UB.TRACK_ORDER) ")
				   ;
				sqlExecute = new SQLExecutor(conn);

				// Two flag values, for the outer filter and for the numbering subquery, followed
				// by the 1-based inclusive window. Example: bounds 51 and 100 give the tracks of
				// the 51st to 100th distinct UPC in the subquery's order.
				columns = new SQLColumns();
	 			columns.addColumn("ACTION_FLG", actionFlg);
	 			columns.addColumn("ACTION_FLG", actionFlg);
	 			columns.addColumn("START_IDX", startIdx);
	 			columns.addColumn("END_IDX", endIdx);
				rows = sqlExecute.getRows(sql, columns);
				
			}else {
				sql = new StringBuffer();
				sql.append("\n SELECT ROWNUM ALBUM_NUM, UA.ALBUM_TITLE, UA.ALBUM_ARTIST_ID, UA.ALBUM_ARTIST_NM, ").append("\n ")
				   .append("        '' ALBUM_VERSION, UA.GENRE, UA.C_LINE, UA.P_LINE, UA.UPC, UA.RELEASE_DATE, ").append("\n ")
				   .append("        UA.IMG_PATH, UA.DISK_CNT, UA.TRACK_CNT, '' TOTAL_DURATION, ").append("\n ")
				   .append("        UA.ADULT_FLG ALBUM_EXPLICIT_FLAG, UA.LABEL_PRICE_CD ALBUM_PRICE_CD, ").append("\n ")
				   .append("        UA.REPORTING_ID ALBUM_GRID, UB.TRACK_TITLE, UB.TRACK_ARTIST_ID, UB.TRACK_ARTIST_NM, ").append("\n ")
				   .append("        UB.DISK_NUM, UB.TRACK_ORDER, UB.TRACK_GENRE, UB.ISRC, ").append("\n ")
				   .append("        UB.PLAY_TIME, UB.TRACK_P_LINE, UB.TRACK_C_LINE, UB.TRACK_VERSION, ").append("\n ")
				   .append("        TO_CHAR(UB.SALE_START_DT,'YYYY/MM/DD') SALE_START_DATE, ").append("\n ")
				   .append("        TO_CHAR(UB.SALE_END_DT,'YYYY/MM/DD') SALE_END_DATE, UB.LABEL_PRICE_CD TRACK_PRICE_CD, ").append("\n ")
				   .append("        UB.REPORTING_ID TRACK_GRID, UB.ADULT_FLG TRACK_EXPLICIT_FLAG, ").append("\n ")
				   .append("        UA.ALBUM_ONLY_FLG ALBUM_ONLY_CHK_FLAG, UB.ALBUM_ONLY_FLG ALBUM_ONLY_FLAG, ").append("\n ")
				   .append("        UB.DL_AVAIL_FLG DOWNLOAD_AVAILABLE_FLAG, UB.SUBSRB_AVAIL_FLG SUBSCRIBE_AVAILABLE_FLAG, ").append("\n ")
				   .append("        UB.SOURCE, UB.PRE_LISTEN, UB.ACTION_FLG TRACK_ACTION_FLAG ").append("\n ")
				   .append("FROM CM_PP_UMG_ALBUM_TB UA, CM_PP_UMG_TRACK_TB UB ").append("\n ")
				   .append("WHERE UA.UPC=UB.UPC ").append("\n ")
				   .append("AND UA.ACTION_FLG=? ").append("\n ")
				   .append("AND UA.ACTION_FLG=UB.ACTION_FLG ").append("\n ")
				   .append("AND UA.UPC IN ( ").append("\n ")
				   .append("    SELECT UPC ").append("\n ")
				   .append("    FROM ( ").append("\n ")
				   .append("        SELECT ROWNUM RN, UPC ").append("\n ")
				   .append("        FROM ( ").append("\n ")
				   .append("        	SELECT DISTINCT A.UPC ").append("\n ")
				   .append("        	FROM CM_PP_UMG_ALBUM_TB A, CM_PP_UMG_TRACK_TB B ").append("\n ")
				   .append("        	WHERE A.ACTION_FLG=? ").append("\n ")
				   .append("        	AND A.ACTION_FLG=B.ACTION_FLG ").append("\n ")
				   .append("        	AND A.UPC=B.UPC ").append("\n ")
				   .append("        ) ").append("\n ")
				   .append("    ) ").append("\n ")
				   .append("    WHERE RN BETWEEN ? AND ? ").append("\n ")
				   .append(") ").append("\n ")
				   .append("ORDER BY UA.UPC, TO_NUMBER(UA.DISK_CNT), TO_NUMBER(UB.TRACK_ORDER) ")
				   ;
				
				columns = new SQLColumns();
	 			columns.addColumn("ACTION_FLG", actionFlg);
	 			columns.addColumn("ACTION_FLG", actionFlg);
	 			columns.addColumn("START_IDX", startIdx);
	 			columns.addColumn("END_IDX", endIdx);
				rows = sqlExecute.getRows(sql, columns);
			}
		}catch(SQLException sqle){
			log("ERROR", "BatchMgr.getUMGMetaList", sqle.getMessage(),2);
			throw new WMSPException("DB0000CE",sqle);
		}
		return rows;
	}


	/**************************************************
	 ** Sony 앨범, Track정보 삭제(연결부분)
	 **************************************************/
	public void deleteSonyMeta() throws SQLException, Exception{
		// Empties both PROD_ID-keyed staging tables completely on a connection of its own: tracks
		// first, then albums. No commit or auto-commit change is made here, so the connection's
		// default setting decides when the deletes become permanent.
		Connection conn = null;
		StringBuffer sql		= new StringBuffer();
		PreparedStatement pstmt	= null;
		
		sql.append("\n DELETE	CM_PP_SONY_TRACK_TB ");
		   
		try{	
			conn	=	getConnection(this);
			
			pstmt	=	conn.prepareStatement(sql.toString());

			if(pstmt != null){
				pstmt.clearParameters();
	
				pstmt.execute();
			}
			  
			//	Album 정보 삭제 
			sql = new StringBuffer();
			sql.append("\n DELETE	CM_PP_SONY_ALBUM_TB ");

			pstmt	=	conn.prepareStatement(sql.toString());
			
			if(pstmt != null){
				pstmt.clearParameters();
	
				pstmt.execute();
			}
		}catch(SQLException sqle){
			log("ERROR", "BatchMgr.deleteSonyMeta", sqle.getMessage());
			throw new WMSPException("DB0000CE",sqle);
		}finally{
			try{
				if(pstmt != null) pstmt.close();
				if(conn != null) conn.close();
			}catch(Exception e){
				throw new WMSPException("DB0000CE",e);
			}
		}
	}
	/**************************************************
	 ** Sony 앨범, Track정보 삭제
	 **************************************************/
	public void deleteSonyMeta(Connection conn) throws SQLException, Exception{
		// Deletes the album and track rows recorded in this instance's key lists, with one JDBC
		// batch per table. Each row is matched on PROD_ID and ACTION_FLG, so a row stored under
		// another flag survives. Runs on the caller's connection without committing.
		StringBuffer sql		= new StringBuffer();
		PreparedStatement pstmt	= null;
		ArrayList albumIDList	= getAlbumIDList();
		ArrayList trackIDList	= getTrackIDList();
		
//Album 삭제
		try{
			
			// An empty list skips that table entirely, so no statement is prepared and no batch is
			// executed.
			if( albumIDList.size() > 0){
				sql.append(" \n DELETE CM_PP_SONY_ALBUM_TB WHERE PROD_ID = ? AND ACTION_FLG = ? ");

				pstmt = conn.prepareStatement(sql.toString());

				String prodID;
				String action;
				Iterator iter = albumIDList.iterator();
	
				// 각 항목의 첫 글자는 ACTION_FLG, 나머지는 PROD_ID
				while(iter.hasNext())
				{
					prodID = (String)iter.next();
					// Example: the entry 'DP0012' deletes the row with PROD_ID 'P0012' and
					// ACTION_FLG 'D'. An empty entry makes charAt throw
					// StringIndexOutOfBoundsException, which is not a SQLException and so leaves
					// the method unwrapped.
					action	= Character.toString(prodID.charAt(0));
					prodID = prodID.substring(1);
					pstmt.setString(1, prodID);
					pstmt.setString(2, action);
					pstmt.addBatch();
				}
				if(pstmt != null){
					pstmt.executeBatch();
					pstmt.close();
				}
			}
			sql = new StringBuffer();
			
			//	Track 삭제
			if( trackIDList.size() > 0){
				// Track rows are matched on their own PROD_ID, not on REF_ID. Each track must
				// therefore have been queued on its own through addTrackProdID; queuing the album
				// does not remove its tracks.
				sql.append(" \n DELETE CM_PP_SONY_TRACK_TB WHERE PROD_ID = ? AND ACTION_FLG = ? ");
				pstmt	= conn.prepareStatement(sql.toString());
				
				String prodID;
				String action;
				Iterator iter = trackIDList.iterator();

				while(iter.hasNext())
				{
					prodID = (String)iter.next();
					action	= Character.toString(prodID.charAt(0)); 
					prodID = prodID.substring(1);
					pstmt.setString(1, prodID);
					pstmt.setString(2, action);
					pstmt.addBatch();
				}
				if(pstmt != null){
					pstmt.executeBatch();
					pstmt.close(); 
				}
			}
		}catch(SQLException sqle){
			log("ERROR", "BatchMgr.deleteSonyMeta", sqle.toString());
			throw new WMSPException("DB0000CE",sqle);
		}finally{
			try{
				if(pstmt != null) pstmt.close();
			}catch(Exception e){
				throw new WMSPException("DB0000CE",e);
			}
		}
	}
	
	/**************************************************
	 ** UMG 앨범, Track정보 삭제
	 **************************************************/
	public void deleteUMGMeta(Connection conn) throws SQLException, Exception{
		// Deletes the album, track and source rows listed in upcList as one transaction on the
		// caller's connection. Auto-commit is switched off, the three batches run in order, and
		// the commit is issued only when the list is non-empty.
		StringBuffer sql		= new StringBuffer();
		PreparedStatement pstmt	= null;
		ArrayList upcList 		= getUpcList();
		
		// This runs before the try block. An empty list therefore returns with no statement
		// executed and auto-commit switched back on at the end. After an exception, the rollback
		// runs and the WMSPException skips the final reset, so auto-commit stays off.
		conn.setAutoCommit(false);
		try{
			if(upcList.size() > 0){
				
				sql.append( " \n DELETE CM_PP_UMG_ALBUM_TB WHERE UPC = ? AND ACTION_FLG = ? ");
				pstmt 	= conn.prepareStatement(sql.toString());
				
				String upc 		= "";
				String action 	= "";
				Iterator iter 	= upcList.iterator();

				// 각 항목의 첫 글자는 ACTION_FLG, 나머지는 UPC
				while(iter.hasNext())
				{
					upc = (String)iter.next();
					// Example: 'U0123' deletes the album and track rows with UPC '0123' and
					// ACTION_FLG 'U'.
					action	= Character.toString(upc.charAt(0)); 
					upc = upc.substring(1);
					pstmt.setString(1, upc);
					pstmt.setString(2, action);
					pstmt.addBatch();
				} 
				if(pstmt != null){
					pstmt.executeBatch();
					pstmt.close();
				}

				sql = new StringBuffer();
				sql.append( " \n DELETE CM_PP_UMG_TRACK_TB WHERE UPC = ? AND ACTION_FLG = ? ");
				
				pstmt 	= conn.prepareStatement(sql.toString());
				
				// A fresh iterator is taken for each table, because the previous one is already
				// exhausted.
				iter 	= upcList.iterator();

				while(iter.hasNext())
				{
					upc = (String)iter.next();
					action	= Character.toString(upc.charAt(0)); 
					upc = upc.substring(1);
					pstmt.setString(1, upc);
					pstmt.setString(2, action);
					pstmt.addBatch();
				}

				if(pstmt != null){
					pstmt.executeBatch();
					pstmt.close();
				}
				
				sql = new StringBuffer();
				sql.append( " \n DELETE CM_PP_UMG_SOURCE_TB WHERE UPC = ? ");
				pstmt 	= conn.prepareStatement(sql.toString());
				
				iter 	= upcList.iterator();

				while(iter.hasNext())
				{
					upc = (String)iter.next();
					action	= Character.toString(upc.charAt(0)); 
					upc = upc.substring(1);
					pstmt.setString(1, upc);
					if(action.equals("I")) pstmt.addBatch();
				}
				if(pstmt != null){
					pstmt.executeBatch();
					pstmt.close();
				}
				// Commits all three tables together. A failure in any batch before this point is
				// rolled back in the catch block below instead.
				conn.commit(); 
			}
		}catch(Exception sqle){
			// Every exception is caught, not just SQLException, so malformed list entries are
			// rolled back too. An error from the rollback itself is ignored, so the original cause
			// is the one that gets logged and wrapped.
			try{
				if(conn != null) conn.rollback();
			}catch(Exception ex){}
			log("ERROR", "BatchMgr.deleteUMGMeta", sqle.toString());
			throw new WMSPException("DB0000CE",sqle);
		}finally{
			try{
				if(pstmt != null) pstmt.close();
			}catch(Exception e){
				throw new WMSPException("DB0000CE",e);
			}
		}
		conn.setAutoCommit(true);
	}

	
	
	/**
	 * @return upcList를 반환합니다.
	 */
	public ArrayList<String> getUpcList() {
		// Returns the live list rather than a copy, so changes made through the returned list
		// affect what the UPC delete processes.
		return upcList;
	}


	/**
	 * @param upcList upcList를 설정합니다.
	 */
	public void setUpcList(ArrayList<String> upcList) {
		// Replaces the list outright. The caller's list object is then shared with this instance,
		// and later add calls modify it.
		this.upcList = upcList;
	}


	public void addUPC(String upc) {
		// Duplicates are skipped with a linear contains check, so each flag-prefixed UPC is
		// deleted at most once. The same UPC under two flags, such as 'I0123' and 'U0123', counts
		// as two entries.
		if(!upcList.contains(upc))
			upcList.add(upc);
	}
	/**
	 * @return albumIDList를 반환합니다.
	 */
	public ArrayList getAlbumIDList() {
		// Returns the live album key list, the same object the connection-taking PROD_ID delete
		// reads.
		return albumIDList;
	}


	/**
	 * @param albumIDList 설정합니다.
	 */
	public void setAlbumIDList(ArrayList<String> albumIDList) {
		// Replaces the album key list. This is needed after initProdIDList before new keys can be
		// added.
		this.albumIDList = albumIDList;
	}


	public void addAlbumProdID(String prodID) {	
		// Skips exact duplicates. The caller must put the action flag first, because the batch
		// delete takes the first character as ACTION_FLG and the rest as PROD_ID.
		if(!albumIDList.contains(prodID))
			albumIDList.add(prodID);
	}
	/**
	 * @return trackIDList를 반환합니다.
	 */
	public ArrayList getTrackIDList() {
		// Returns the live track key list, the same object the connection-taking PROD_ID delete
		// reads.
		return trackIDList;
	}


	/**
	 * @param trackIDList trackIDList를 설정합니다.
	 */
	public void setTrackIDList(ArrayList<String> trackIDList) {
		// Replaces the track key list. This is needed after initProdIDList before new keys can be
		// added.
		this.trackIDList = trackIDList;
	}

	public void addTrackProdID(String prodID) {
		// Same dedup and flag-prefix rule as for albums. The PROD_ID here is the track's own
		// PROD_ID.
		if(!trackIDList.contains(prodID))
			trackIDList.add(prodID);
	}
	
	/**
	 * Drops both PROD_ID key lists by setting them to null and leaves upcList untouched. Until
	 * setAlbumIDList and setTrackIDList supply new lists, the add methods and the
	 * connection-taking PROD_ID delete fail with NullPointerException.
	 */
	public void initProdIDList() {
		
		if(trackIDList != null) trackIDList = null;
		if(albumIDList != null) albumIDList = null;
	}
	
	/**
	 * 각각의 필드 데이터를 비교하여 해당 데이터가 있는지 확인하여 추가 수정으로 구분짓는다.
	 */
	 
	public void insertUMGAlbumInfo(HashMap hmAlbum, Connection conn) throws SQLException, Exception{
		// Applies one UPC-keyed album record on the caller's connection, choosing update, delete
		// or insert by ALBUM_ACTION_FLAG, which must be non-null. Update and delete failures are
		// rethrown as WMSPException. An insert failure is only logged, so the caller carries on.
		// No commit is issued here.
		PreparedStatement pstmt	= null;
		ResultSet rs			= null;
		StringBuffer sql= null;
		boolean isExists = false;
		
        // As with the PROD_ID-keyed album, only U and D look for an existing row. Any other flag,
        // and U or D for an unknown UPC, go to the insert.
        if(((String)hmAlbum.get("ALBUM_ACTION_FLAG")).equals("U") || ((String)hmAlbum.get("ALBUM_ACTION_FLAG")).equals("D")) {
	        sql = new StringBuffer();
	        sql.append(" SELECT COUNT(1) CNT \n")
	        		.append(" FROM CM_PP_UMG_ALBUM_TB \n")
	        		.append(" WHERE UPC=? ")
	        		.append(" AND ROWNUM = 1");
			try{
		        pstmt = conn.prepareStatement(sql.toString());
				if(pstmt != null){
					pstmt.clearParameters();
					pstmt.setString(1, (String)hmAlbum.get("UPC"));
					rs = pstmt.executeQuery();
					if(rs.next() && rs.getInt("CNT")>0) {
						isExists = true;
					}
				}
			}catch(SQLException sqle){
				log("ERROR", "BatchMgr.insertUMGAlbumInfo", sqle.toString(),2);
				throw new WMSPException("DB0000CE",sqle);
			}finally{
				try{
					if(rs != null) rs.close();
				}catch(Exception e){
					throw new WMSPException("DB0000CE",e);
				}
				try{
					if(pstmt != null) pstmt.close();
				}catch(Exception e){
					throw new WMSPException("DB0000CE",e);
				}
			}
        }
        
        if(isExists) { // upc 존재시 업데이트
        	if(((String)hmAlbum.get("ALBUM_ACTION_FLAG")).equals("U")) {
				try{
					sql = new StringBuffer();
		 			// Fourteen SET values plus the WHERE UPC make fifteen placeholders. ACTION_FLG
		 			// is not updated, and ADULT_FLG defaults to 'N' when no explicit flag is
		 			// given.
		 			sql.append("\n UPDATE CM_PP_UMG_ALBUM_TB  ")
		 					.append("\n SET UPC=?, ")
		 					.append("\n \t IMG_PATH=?, ")
		 					.append("\n \t ALBUM_TITLE=?, ")
		 					.append("\n \t ALBUM_ARTIST_ID=?, ")
		 					.append("\n \t ALBUM_ARTIST_NM=?, ")
		 					.append("\n \t C_LINE=?, ")
		 					.append("\n \t P_LINE=?, ")
		 					.append("\n \t GENRE=?, ")
		 					
		 					.append("\n \t DISK_CNT=?, ")
		 					.append("\n \t TRACK_CNT=?, ")
		 					.append("\n \t RELEASE_DATE=?, ")
		 					.append("\n \t LABEL_PRICE_CD=?, ")
		 					.append("\n \t ADULT_FLG=NVL(?,'N'), ")
		 					.append("\n \t REPORTING_ID=? ")
		 					
					.append("\n WHERE UPC=?");
			 		
			        pstmt = conn.prepareStatement(sql.toString());
			
					if(pstmt != null){
						pstmt.clearParameters();
						
						
						pstmt.setString(1, (String)hmAlbum.get("UPC"));
						pstmt.setString(2, (String)hmAlbum.get("IMG_PATH"));
						pstmt.setString(3, (String)hmAlbum.get("ALBUM_TITLE"));
						pstmt.setString(4, (String)hmAlbum.get("ALBUM_ARTIST_ID"));
						pstmt.setString(5, (String)hmAlbum.get("ALBUM_ARTIST_NM"));
						pstmt.setString(6, (String)hmAlbum.get("C_LINE"));
						pstmt.setString(7, (String)hmAlbum.get("P_LINE"));
						pstmt.setString(8, (String)hmAlbum.get("GENRE"));
						
						pstmt.setString(9, (String)hmAlbum.get("DISK_CNT"));
						pstmt.setString(10, (String)hmAlbum.get("TRACK_CNT"));
						pstmt.setString(11, (String)hmAlbum.get("RELEASE_DATE"));
						pstmt.setString(12, (String)hmAlbum.get("ALBUM_PRICE_CD"));
						pstmt.setString(13, (String)hmAlbum.get("ALBUM_EXPLICIT_FLAG"));
						pstmt.setString(14, (String)hmAlbum.get("UPC"));
						
						pstmt.setString(15, (String)hmAlbum.get("UPC"));
						
						pstmt.executeUpdate();
					}
				}catch(SQLException sqle){
					log("ERROR", "BatchMgr.insertUMGAlbumInfo", sqle.toString(),2);
					throw new WMSPException("DB0000CE",sqle);
				} finally{
					try{
						if(pstmt != null) pstmt.close();
					}catch(Exception e){
						throw new WMSPException("DB0000CE",e);
					}
				}
        	} else if(((String)hmAlbum.get("ALBUM_ACTION_FLAG")).equals("D")) {
        			try{
		 					sql = new StringBuffer();
		 					// Removes the album row only. Its tracks are deleted per track by the
		 					// track method or through the UPC key list.
		 					sql.append("\n DELETE CM_PP_UMG_ALBUM_TB  ")
		 					.append("\n WHERE UPC=? ");
			 		
			        pstmt = conn.prepareStatement(sql.toString());
			
					if(pstmt != null){
						pstmt.clearParameters();
						
						pstmt.setString(1, (String)hmAlbum.get("UPC") );
						
						pstmt.executeUpdate();
					}
				}catch(SQLException sqle){
					log("ERROR", "BatchMgr.insertUMGAlbumInfo", sqle.toString(),2);
					throw new WMSPException("DB0000CE",sqle);
				}  finally{
					try{
						if(pstmt != null) pstmt.close();
					}catch(Exception e){
						throw new WMSPException("DB0000CE",e);
					}
				}
        	}
        	 		
        }else {	// upc 존재하지 않을시 insert	
			try{
				sql = new StringBuffer();
				// Fifteen columns against fifteen plain placeholders. Unlike the update, ADULT_FLG
				// has no NVL default here, and the incoming ALBUM_ACTION_FLAG is stored in
				// ACTION_FLG.
				sql.append("\n INSERT INTO CM_PP_UMG_ALBUM_TB (")
					.append("\n UPC, IMG_PATH, ALBUM_TITLE, ALBUM_ARTIST_ID, ALBUM_ARTIST_NM, C_LINE, P_LINE, ")
					.append("\n GENRE, DISK_CNT, TRACK_CNT, RELEASE_DATE, LABEL_PRICE_CD, ACTION_FLG, ADULT_FLG, REPORTING_ID )")
					.append("\n VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )");
				
				pstmt = conn.prepareStatement(sql.toString());
		
				pstmt.clearParameters();
				
				pstmt.setString(1, (String)hmAlbum.get("UPC"));
				pstmt.setString(2, (String)hmAlbum.get("IMG_PATH"));
				pstmt.setString(3, (String)hmAlbum.get("ALBUM_TITLE"));
				pstmt.setString(4, (String)hmAlbum.get("ALBUM_ARTIST_ID"));
				pstmt.setString(5, (String)hmAlbum.get("ALBUM_ARTIST_NM"));
				pstmt.setString(6, (String)hmAlbum.get("C_LINE"));
				pstmt.setString(7, (String)hmAlbum.get("P_LINE"));
				pstmt.setString(8, (String)hmAlbum.get("GENRE"));
			
				pstmt.setString(9, (String)hmAlbum.get("DISK_CNT"));
				pstmt.setString(10, (String)hmAlbum.get("TRACK_CNT"));
				pstmt.setString(11, (String)hmAlbum.get("RELEASE_DATE"));
				pstmt.setString(12, (String)hmAlbum.get("ALBUM_PRICE_CD"));
				pstmt.setString(13, (String)hmAlbum.get("ALBUM_ACTION_FLAG"));
				pstmt.setString(14, (String)hmAlbum.get("ALBUM_EXPLICIT_FLAG"));
				pstmt.setString(15, (String)hmAlbum.get("UPC"));
				
				pstmt.executeUpdate(); 
				
			}catch(Exception e){
				// Every exception, SQL or otherwise, stops at this catch: it is logged with the
				// UPC, printed, and the method then returns normally.
				log("INFO","Parsing(UMG).insertUMGAlbumInfo : "+(String)hmAlbum.get("UPC")+" : "+e.toString(),2);
				e.printStackTrace();
			} finally{ 
				try { if(pstmt  != null ) pstmt.close(); } catch(Exception ex){}
			}
        }        
	}	// end of insertUMGAlbumInfo
		
		
	
	
	
	/**************************************************
	 ** UMG Track Info를 insert
	 **************************************************/
	public void insertUMGTrackInfo(ArrayList alTrackMeta, Connection conn) throws SQLException, Exception{
		// Applies a list of UPC-keyed track records on the caller's connection, identifying a
		// track by UPC, DISK_NUM and TRACK_ORDER. After the loop, the album is marked adult once
		// if any track in the list was explicit. An empty list does nothing at all. No commit is
		// issued here.
		StringBuffer sql		= new StringBuffer();
		PreparedStatement pstmt	= null;		
		ResultSet rs            = null;
        boolean isExists		= false;
        HashMap hmTrack			= null;
        boolean trackExists		= false;
        // Once set, this stays true, so a single explicit track anywhere in the list flags the
        // album.
        boolean adult_flg		= false;
        Iterator iter 			= alTrackMeta.iterator();
        
		
    	while(iter.hasNext())
    	{
			// Reset for every track so that one track's existence result cannot leak into the
			// next. trackExists is reset inside its own branch.
			isExists	= false;
			hmTrack = (HashMap)iter.next();

			if((String)hmTrack.get("TRACK_EXPLICIT_FLAG") != null && ((String)hmTrack.get("TRACK_EXPLICIT_FLAG")).equals("Y")){
				adult_flg = true;
   			}
       
	        
	        // U and D first look for the track under any flag. TRACK_ACTION_FLAG must be non-null
	        // for each map in the list.
	        if(((String)hmTrack.get("TRACK_ACTION_FLAG")).equals("U") || ((String)hmTrack.get("TRACK_ACTION_FLAG")).equals("D")) {
		        sql = new StringBuffer();
		        sql.append(" SELECT COUNT(1) CNT \n")
		        		.append(" FROM CM_PP_UMG_TRACK_TB \n")
		        		.append(" WHERE UPC=? AND DISK_NUM=? AND TRACK_ORDER=? \n")
		        		.append(" AND ROWNUM = 1");
				try{
			        pstmt = conn.prepareStatement(sql.toString());
					if(pstmt != null){
						pstmt.clearParameters();
		
						pstmt.setString(1, (String)hmTrack.get("UPC"));
						pstmt.setString(2, (String)hmTrack.get("DISK_NUM"));
						pstmt.setString(3, (String)hmTrack.get("TRACK_ORDER"));
						
						rs = pstmt.executeQuery();
						
						if(rs.next() && rs.getInt("CNT")>0) {
							isExists = true;
						}
					}
				}catch(SQLException sqle){
					log("ERROR", "BatchMgr.insertUMGTrackInfo", sqle.toString(),2);
					throw new WMSPException("DB0000CE",sqle);
				}finally{
					try{
						if(rs != null) rs.close();
					}catch(Exception e){
						throw new WMSPException("DB0000CE",e);
					}
					try{
						if(pstmt != null) pstmt.close();
					}catch(Exception e){
						throw new WMSPException("DB0000CE",e);
					}
				}
	        }
	  
	 		
	        if(isExists) { //	Track 정보 존재할 경우
	        	if(((String)hmTrack.get("TRACK_ACTION_FLAG")).equals("U")) {
					sql = new StringBuffer();
		 			// Updates all columns from the map. When values are missing, NVL supplies
		 			// LABEL_PRICE_CD 'TSP', adult 'N', album-only 'Y', download 'Y' and
		 			// subscription 'N'. Sale dates use pattern YYYY/MM/DD here, not the
		 			// eight-digit pattern of the PROD_ID-keyed feed.
		 			sql.append("\n UPDATE CM_PP_UMG_TRACK_TB ")
		 					.append("\n SET UPC=?, ")
		 					.append("\n \t TRACK_ORDER=?, ")
		 					.append("\n \t TRACK_TITLE=?, ")
		 					.append("\n \t TRACK_VERSION=?, ")
		 					.append("\n \t TRACK_ARTIST_ID=?, ")
		 					.append("\n \t TRACK_ARTIST_NM=?, ")
		 					.append("\n \t ISRC=?, ")
		 					.append("\n \t PLAY_TIME=?, ")
		 					.append("\n \t TRACK_C_LINE=?, ")
		 					.append("\n \t TRACK_P_LINE=?, ")
		 					.append("\n \t TRACK_GENRE=?, ")
		 					.append("\n \t SOURCE=?, ")
		 					.append("\n \t PRE_LISTEN=?, ")
		 					.append("\n \t LABEL_PRICE_CD=NVL(?, 'TSP'), ")
		 					.append("\n \t ADULT_FLG=NVL(?, 'N'), ")
		 					.append("\n \t ALBUM_ONLY_FLG=NVL(?, 'Y'), ")
		 					.append("\n \t DL_AVAIL_FLG=NVL(?, 'Y'), ")
		 					.append("\n \t SUBSRB_AVAIL_FLG=NVL(?, 'N'), ")
		 					.append("\n \t SALE_START_DT=TO_DATE(?,'YYYY/MM/DD'), ")
		 					.append("\n \t SALE_END_DT=TO_DATE(?,'YYYY/MM/DD'), ")
		 					.append("\n \t DISK_NUM=?, ")
		 					.append("\n \t REPORTING_ID=? ")
					.append("\n WHERE UPC=? AND DISK_NUM=? AND TRACK_ORDER=? ");
			 		
			        try {
			        	pstmt = conn.prepareStatement(sql.toString());
			        
						if(pstmt != null) {
							pstmt.clearParameters();
							pstmt.setString(1, (String)hmTrack.get("UPC"));
							pstmt.setString(2, (String)hmTrack.get("TRACK_ORDER"));
							pstmt.setString(3, (String)hmTrack.get("TRACK_TITLE"));
							pstmt.setString(4, (String)hmTrack.get("TRACK_VERSION"));
							pstmt.setString(5, (String)hmTrack.get("TRACK_ARTIST_ID"));
							pstmt.setString(6, (String)hmTrack.get("TRACK_ARTIST_NM"));
							pstmt.setString(7, (String)hmTrack.get("ISRC"));
							pstmt.setString(8, (String)hmTrack.get("PLAY_TIME"));
							pstmt.setString(9, (String)hmTrack.get("TRACK_C_LINE"));
							pstmt.setString(10, (String)hmTrack.get("TRACK_P_LINE"));
							pstmt.setString(11, (String)hmTrack.get("TRACK_GENRE"));
							pstmt.setString(12, (String)hmTrack.get("SOURCE"));
							pstmt.setString(13, (String)hmTrack.get("PRE_LISTEN"));
							pstmt.setString(14, (String)hmTrack.get("TRACK_PRICE_CD"));
							pstmt.setString(15, (String)hmTrack.get("TRACK_EXPLICIT_FLAG"));
							pstmt.setString(16, (String)hmTrack.get("ALBUM_ONLY_FLAG"));
							pstmt.setString(17, (String)hmTrack.get("DOWNLOAD_AVAILABLE_FLAG"));
							pstmt.setString(18, (String)hmTrack.get("SUBSCRIBE_AVAILABLE_FLAG"));
							pstmt.setString(19, (String)hmTrack.get("SALE_START_DATE"));
							pstmt.setString(20, (String)hmTrack.get("SALE_END_DATE"));
							pstmt.setString(21, (String)hmTrack.get("DISK_NUM"));
							pstmt.setString(22, (String)hmTrack.get("ISRC"));
							
							// The last three positions repeat the key from the map for the WHERE
							// clause, so the track is located by the values it already has.
							pstmt.setString(23, (String)hmTrack.get("UPC"));
							pstmt.setString(24, (String)hmTrack.get("DISK_NUM"));
							pstmt.setString(25, (String)hmTrack.get("TRACK_ORDER"));
							
							pstmt.executeUpdate();
						}
					}catch(SQLException sqle){
						log("ERROR", "BatchMgr.insertUMGTrackInfo", sqle.toString(),2);
						throw new WMSPException("DB0000CE",sqle);
					} finally{
						try{
							if(pstmt != null) pstmt.close();
						}catch(Exception e){
							throw new WMSPException("DB0000CE",e);
						}
					}
	        	} else if(((String)hmTrack.get("TRACK_ACTION_FLAG")).equals("D")) {
					sql = new StringBuffer();
		 			sql.append("\n DELETE CM_PP_UMG_TRACK_TB ")
		 					.append("\n WHERE UPC=? AND DISK_NUM=? AND TRACK_ORDER=? ");
	 		
			        try {
			        	pstmt = conn.prepareStatement(sql.toString());
			        
						if(pstmt != null) {
							pstmt.clearParameters();
							pstmt.setString(1, (String)hmTrack.get("UPC"));
							pstmt.setString(2, (String)hmTrack.get("DISK_NUM"));
							pstmt.setString(3, (String)hmTrack.get("TRACK_ORDER"));
							
							pstmt.executeUpdate();
						}
					}catch(SQLException sqle){
						log("ERROR", "BatchMgr.insertUMGTrackInfo", sqle.toString(),2);
						throw new WMSPException("DB0000CE",sqle);
					}  finally{
						try{
							if(pstmt != null) pstmt.close();
						}catch(Exception e){
							throw new WMSPException("DB0000CE",e);
						}
					}	
	        	}
	        } else { // Track 정보 존재하지 않을 경우
	        	trackExists = false;
				sql = new StringBuffer();
				sql.append("\n SELECT COUNT(1) CNT ")
					.append("\n FROM CM_PP_UMG_TRACK_TB ")
					.append("\n WHERE ACTION_FLG=? ")
					.append("\n AND UPC=? AND DISK_NUM=? AND TRACK_ORDER=? ")
					.append("\n AND ROWNUM=1 ");
	
				try{
			        pstmt = conn.prepareStatement(sql.toString());
					if(pstmt != null){
						pstmt.clearParameters();
		
						pstmt.setString(1, (String)hmTrack.get("TRACK_ACTION_FLAG"));
						pstmt.setString(2, (String)hmTrack.get("UPC"));
						pstmt.setString(3, (String)hmTrack.get("DISK_NUM"));
						pstmt.setString(4, (String)hmTrack.get("TRACK_ORDER"));
						
						rs = pstmt.executeQuery();
		
						if(rs.next() && rs.getInt("CNT")>0) {
							trackExists = true;
						}
					}  
				}catch(SQLException sqle){
					log("ERROR", "BatchMgr.insertUMGTrackInfo", sqle.toString(),2);
					throw new WMSPException("DB0000CE",sqle);
				}finally{
					try{
						if(rs != null) rs.close();
					}catch(Exception e){
						throw new WMSPException("DB0000CE",e);
					}
					try{
						if(pstmt != null) pstmt.close();
					}catch(Exception e){
						throw new WMSPException("DB0000CE",e);
					}
				}
	        	
				if(!trackExists){
					sql = new StringBuffer();
					// Twenty-three columns. Only LABEL_PRICE_CD ('TSP') and SUBSRB_AVAIL_FLG ('N')
					// get NVL defaults, so the adult, album-only and download flags are stored as
					// given, nulls included.
					sql.append("\n INSERT INTO CM_PP_UMG_TRACK_TB (")
							.append("\n UPC, TRACK_ORDER, TRACK_TITLE, TRACK_VERSION, TRACK_ARTIST_ID, TRACK_ARTIST_NM, ")
							.append("\n ISRC, PLAY_TIME, TRACK_C_LINE, TRACK_P_LINE, TRACK_GENRE, SOURCE, PRE_LISTEN, LABEL_PRICE_CD, ")
							.append("\n ADULT_FLG, ALBUM_ONLY_FLG, DL_AVAIL_FLG, SUBSRB_AVAIL_FLG, SALE_START_DT, SALE_END_DT, ")
							.append("\n ACTION_FLG, DISK_NUM, REPORTING_ID ) ")
							.append("\n VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, NVL(?, 'TSP'), ?, ?, ?, NVL(?, 'N'), ")
							.append("\n TO_DATE(?, 'YYYY/MM/DD'), TO_DATE(?, 'YYYY/MM/DD'), ?, ?, ? ) ");
	
					try{
						pstmt = conn.prepareStatement(sql.toString());
				
						if(pstmt != null) {
							pstmt.clearParameters();
							pstmt.setString(1, (String)hmTrack.get("UPC"));
							pstmt.setString(2, (String)hmTrack.get("TRACK_ORDER"));
							pstmt.setString(3, (String)hmTrack.get("TRACK_TITLE"));
							pstmt.setString(4, (String)hmTrack.get("TRACK_VERSION"));
							pstmt.setString(5, (String)hmTrack.get("TRACK_ARTIST_ID"));
							pstmt.setString(6, (String)hmTrack.get("TRACK_ARTIST_NM"));
							pstmt.setString(7, (String)hmTrack.get("ISRC"));
							pstmt.setString(8, (String)hmTrack.get("PLAY_TIME"));
							pstmt.setString(9, (String)hmTrack.get("TRACK_C_LINE"));
							pstmt.setString(10, (String)hmTrack.get("TRACK_P_LINE"));
							pstmt.setString(11, (String)hmTrack.get("TRACK_GENRE"));
							pstmt.setString(12, (String)hmTrack.get("SOURCE"));
							pstmt.setString(13, (String)hmTrack.get("PRE_LISTEN"));
							pstmt.setString(14, (String)hmTrack.get("TRACK_PRICE_CD"));
							pstmt.setString(15, (String)hmTrack.get("TRACK_EXPLICIT_FLAG"));
							pstmt.setString(16, (String)hmTrack.get("ALBUM_ONLY_FLAG"));
							pstmt.setString(17, (String)hmTrack.get("DOWNLOAD_AVAILABLE_FLAG"));
							pstmt.setString(18, (String)hmTrack.get("SUBSCRIBE_AVAILABLE_FLAG"));
							pstmt.setString(19, (String)hmTrack.get("SALE_START_DATE"));
							pstmt.setString(20, (String)hmTrack.get("SALE_END_DATE"));
							pstmt.setString(21, (String)hmTrack.get("TRACK_ACTION_FLAG"));
							pstmt.setString(22, (String)hmTrack.get("DISK_NUM"));
							pstmt.setString(23, (String)hmTrack.get("ISRC"));
							
							pstmt.executeUpdate();
						}
					}catch(SQLException sqle){
						log("ERROR", "BatchMgr.insertUMGTrackInfo", sqle.toString(),2);
						throw new WMSPException("DB0000CE",sqle);
					} finally{ 
						try{
							if(pstmt != null) pstmt.close();
						}catch(Exception e){
							throw new WMSPException("DB0000CE",e);
						}
					} 
				}
			}
    	}
		// The UPC comes from the last map in the list, so the update targets only that track's
		// album. The list is therefore expected to hold the tracks of a single album. This block
		// runs only after at least one map was read, so hmTrack is not null here.
		if(adult_flg) {
			
			sql = new StringBuffer();
 			sql.append(" UPDATE CM_PP_UMG_ALBUM_TB \n")
 				.append(" SET ADULT_FLG='Y' \n")
 				.append(" WHERE UPC=? \n");
	 		
	        try {
				pstmt = conn.prepareStatement(sql.toString());
	
				if(pstmt != null) {
					pstmt.clearParameters();
					pstmt.setString(1, (String)hmTrack.get("UPC"));
					pstmt.executeUpdate();
				}
	        }catch(SQLException sqle){
				log("ERROR", "BatchMgr.insertUMGTrackInfo", sqle.toString(),2);
				throw new WMSPException("DB0000CE",sqle);
			} finally{
				try{
					if(pstmt != null) pstmt.close();
				}catch(Exception e){
					throw new WMSPException("DB0000CE",e);
				}
			}
		}
	}	//	insertUMGTrackInfo 끝
	
}	// end of class BatchMgr
