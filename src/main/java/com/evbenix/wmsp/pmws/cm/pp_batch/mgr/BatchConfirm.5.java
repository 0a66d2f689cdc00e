package com.evbenix.wmsp.pmws.cm.pp_batch.mgr;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.cm.source.SourceException;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.pms.single.search.action.manager.SingleManager;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BatchConfirm extends BatchMgrImpl {
	/** SQL query statement */
	StringBuffer sql = null;
	
	/**
	 * Applies the settlement changes for one item. With mode "T", contid is a track ID; with mode
	 * "A", it is an album ID; any other mode does nothing. A null mode or null flag throws a
	 * NullPointerException, which is caught and logged below. Every failure is logged and never
	 * rethrown, so the caller cannot tell whether anything was written.
	 */
	public void UpdateSettlementQueue( Connection conn,int contid,String mode,String old_album_only_flg,String new_album_only_flg ) throws SourceException {
        PreparedStatement pstmt     = null;
	    String  query  = null;
		ResultSet rs               = null;
		String song_prod_id = null;

		try {
		    if( mode.equals("T") ) {
			    // Inserts a "U" row for the track only when a "C" row already exists for it under
			    // the same product type. DISTINCT keeps this to one new row per track, however
			    // many "C" rows match.
			    query = " INSERT INTO CM_WDP_ACT_TB (TRACK_ID, REG_DT, ACT_FLG, PROD_TYPE_CD) " +
			    		" SELECT DISTINCT TRACK_ID, SYSDATE, ?, ? " +
			    		" FROM CM_WDP_ACT_TB " +
			    		" WHERE ACT_FLG=? " +
			    		" AND PROD_TYPE_CD=? " +
			    		" AND TRACK_ID=? ";
				
		    	pstmt = conn.prepareStatement(query);
			    pstmt.setString(1, "U");
			    pstmt.setString(2, "PT000001");
			    pstmt.setString(3, "C");
			    pstmt.setString(4, "PT000001");
			    pstmt.setInt(5, contid);
			    
			    pstmt.executeUpdate();
			    pstmt.close();
		    	
			    // Marks with "U" only the song products of this track that already carry a "C" row
			    // in PM_WDP_ACT_TB.
			    query = " INSERT INTO PM_WDP_ACT_TB (PROD_ID, REG_DT, ACT_FLG, PROD_TYPE_CD) " +
			    		" SELECT DISTINCT A.PROD_ID, SYSDATE, ?, ? " +
			    		" FROM PM_PROD_SNG_TB A, CM_TRACK_TB B, PM_WDP_ACT_TB C " +
			    		" WHERE C.ACT_FLG=? " +
			    		" AND C.PROD_TYPE_CD=? " +
			    		" AND B.TRACK_ID=? " +
			    		" AND A.TRACK_ID=B.TRACK_ID " +
			    		" AND A.PROD_ID=C.PROD_ID " ;

		    	pstmt = conn.prepareStatement(query);
			    pstmt.setString(1, "U");
			    pstmt.setString(2, "PT000001");
			    pstmt.setString(3, "C");
			    pstmt.setString(4, "PT000001");
			    pstmt.setInt(5, contid);
			    
			    pstmt.executeUpdate();
			    pstmt.close();
			    
			    // When the track stops being album-only ("Y" to "N"), each song product still in
			    // LC000030 is moved to LC000050 through SingleManager, on the same connection.
			    if( old_album_only_flg.equals("Y") && new_album_only_flg.equals("N") ) {
				    query = " SELECT PROD_ID " +
				    		" FROM PM_PROD_SNG_TB " +
				    		" WHERE STATUS_CD=? " +
				    		" AND TRACK_ID=? " ;

			    	pstmt = conn.prepareStatement(query);
				    pstmt.setString(1, "LC000030");
				    pstmt.setInt(2, contid);
			     	rs = pstmt.executeQuery();

			     	while(rs.next()) {  
			     		song_prod_id = rs.getString("PROD_ID");
			     		SingleManager singleManager = new SingleManager();
			     		singleManager.singleSelfChange( conn, song_prod_id, "LC000030", "LC000050", "", "AR000110", "batch_usr", "Y");
			     	}
		    	}

		    }else if( mode.equals("A") ) {
			    // Same pattern as the track branch, but under product type PT000002, with contid
			    // read as an album ID.
			    query = " INSERT INTO CM_WDP_ACT_TB (TRACK_ID, REG_DT, ACT_FLG, PROD_TYPE_CD) " +
			    		" SELECT DISTINCT TRACK_ID, SYSDATE, ?, ? " +
			    		" FROM CM_WDP_ACT_TB " +
			    		" WHERE ACT_FLG=? " +
			    		" AND PROD_TYPE_CD=? " +
			    		" AND TRACK_ID=? ";
				
		    	pstmt = conn.prepareStatement(query);
			    pstmt.setString(1, "U");
			    pstmt.setString(2, "PT000002");
			    pstmt.setString(3, "C");
			    pstmt.setString(4, "PT000002");
			    pstmt.setInt(5, contid);
			    
			    pstmt.executeUpdate();
			    pstmt.close();
		    	
			    // Only album products whose PROD_CONF_ID is 102 are marked.
			    query = " INSERT INTO PM_WDP_ACT_TB (PROD_ID, REG_DT, ACT_FLG, PROD_TYPE_CD) " +
			    		" SELECT DISTINCT A.PROD_ID, SYSDATE, ?, ? " +
			    		" FROM PM_PROD_ALB_TB A, CM_ALBUM_TB B, PM_WDP_ACT_TB C " +
			    		" WHERE C.ACT_FLG=? " +
			    		" AND C.PROD_TYPE_CD=? " +
			    		" AND B.ALBUM_ID=? " +
			    		" AND A.ALBUM_ID=B.ALBUM_ID " +
			    		" AND A.PROD_ID=C.PROD_ID " +
			    		" AND A.PROD_CONF_ID=?";

		    	pstmt = conn.prepareStatement(query);
			    pstmt.setString(1, "U");
			    pstmt.setString(2, "PT000002");
			    pstmt.setString(3, "C");
			    pstmt.setString(4, "PT000002");
			    pstmt.setInt(5, contid);
			    pstmt.setInt(6, 102);
			    
			    pstmt.executeUpdate();
		    }
			
		} catch (SQLException sqle) {
			log("ERROR", "ERROR : "+sqle.toString(), 4);
		} catch (Exception e) {
			log("ERROR", "ERROR : "+e.toString(), 4);
		} finally {
			try{
				if( rs != null ) rs.close();
				if( pstmt != null ) pstmt.close();
			}catch (SQLException sqle){
				log("ERROR", "ERROR : "+sqle.toString(), 4);
			}
		}//finally
	}
	
	/**
	 * @param trID
	 * @param labelID
	 * @return result of updating the album list of the transaction
	 * @throws SQLException
	 * @throws Exception
	 */
	public boolean updateMeta(long trID, int labelID) 
		throws SQLException,
			Exception {
		boolean rslt = false;

		try {
			// Passes the staged album list of the transaction straight into updateAlbumArr.
			rslt = updateAlbumArr(getPPAlbumList(trID), trID, labelID);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			log("ERROR", "BATCH_CONFIRM_ERROR : "+trID, 4);
			new WMSPException("DB0000CE", sqle);
		}
		return rslt;
	}

	/**
	 * Looks up the album ID for a UPC.
	 * 
	 * @param sqlExecutor
	 * @param stUPC
	 * @return rows holding ALBUM_ID
	 */
	public SQLRows getAlbumID(SQLExecutor sqlExecutor,
		String stUPC)
		throws SQLException,
			Exception {

		sql = new StringBuffer();

		SQLColumns sqlColumns = new SQLColumns();
		SQLRows sqlRows = new SQLRows();


		sql.append("\n SELECT  ALBUM_ID ")
			.append("\n FROM    CM_ALBUM_TB ")
			.append("\n WHERE   UPC = ? ");

		try {
			sqlColumns.addColumn("UPC", stUPC);
		
			
			sqlRows = sqlExecutor.getRows(sql, sqlColumns);

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.getAlbumID", sqle.getMessage(), 4);
			throw new WMSPException("DB0000CE", sqle);
		}

		return sqlRows;
	}
	
	/**
	 * Looks up the track of an album by ISRC, disk number and track order.
	 * 
	 * @param sqlExecutor
	 * @param stISRC
	 * @param diskNO
	 * @param trackORDER
	 * @param albumID
	 * @return rows holding TRACK_ID and ALBUM_ONLY_FLG
	 */
	public SQLRows getTrackID(SQLExecutor sqlExecutor,
		String stISRC,
		int diskNO,
		int trackORDER,
		int albumID)
		throws SQLException,
			Exception {

		// A track matches only when ISRC, album, disk number and track order all agree.
		sql = new StringBuffer();

		SQLColumns sqlColumns = new SQLColumns();
		SQLRows sqlRows = new SQLRows();


		sql.append("\n SELECT  TRACK_ID, ALBUM_ONLY_FLG ")
			.append("\n FROM   CM_TRACK_TB ")
			.append("\n WHERE  ISRC = ? ")
			.append("\n AND\tALBUM_ID = ? ")
			.append("\n AND\tDISK_NO = ? ")
			.append("\n AND\tTRACK_ORDER = ? ");

		try {

			sqlColumns.addColumn("ISRC", stISRC);
			sqlColumns.addColumn("ALBUM_ID", albumID);
			sqlColumns.addColumn("DISK_NO", diskNO);
			sqlColumns.addColumn("TRACK_ORDER", trackORDER);

			sqlRows = sqlExecutor.getRows(sql, sqlColumns);

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.getAlbumID", sqle.getMessage(), 4);
			throw new WMSPException("DB0000CE", sqle);
		}

		return sqlRows;
	}
	/**
	 * @param trID
	 * @param labelID
	 * @return true when the tracks were disabled
	 * @throws SQLException
	 * @throws Exception
	 */
	public boolean deleteMeta(long trID, int labelID) 
		throws SQLException,
			Exception {
		boolean rslt = false;
		Connection conn = null;
		SQLExecutor sqlExecutor = null;
		SQLRows sqlRowsTrack = null;
		StringBuffer TrackList = new StringBuffer();
		boolean first = true;
		int TrackID = 0;
		
		try {

			// This method opens its own connection and closes it in the finally block, so it does
			// not share a transaction with the caller.
			conn = SysToolKit.getConnection(this);
			sqlExecutor = new SQLExecutor(conn);

			sqlRowsTrack = getTrackList(sqlExecutor, trID);
			// disable each track and collect the IDs as a comma separated list
			while(sqlRowsTrack.next()) {
				TrackID = sqlRowsTrack.getInt("TRACK_ID");
				disableTrack(sqlExecutor, TrackID);
				if(first){
					TrackList.append(String.valueOf(TrackID));
					first=false;
				}
				else
					TrackList.append(","+String.valueOf(TrackID));
			}
			// Skips disableAlbum when no track matched, because an empty list would produce "IN
			// ()" in its SQL.
			if(TrackList!= null && TrackList.length() != 0)
				disableAlbum(conn, TrackList);
			
			rslt = true;

		} catch (SQLException sqle) {
			log("ERROR", "BATCH_CONFIRM_DELETE_ERROR ] deleteMeta : "+trID, 4);
			new WMSPException("DB0000CE", sqle);
		} finally {
			if (conn != null) conn.close();
		}
		return rslt;
	}
	
	/**
	 * track all disable하는 경우 해당 album을 disable 하도록 함. 해당 albumID가 tracklist와 관련되어 있는 Soure에 모두가
	 * 관련되어 있는 source인지 check 하고. 그렇다면 해당 product도 disable하도록 처리...
	 * tracklist는 해당 pp가 가진 trackList
	 * @param conn
	 * @param tracklist
	 */
	public void disableAlbum(Connection conn, StringBuffer tracklist){
		// tracklist must be a non-empty, comma-separated list of numeric IDs, because it is pasted
		// directly into the IN clauses.
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer album_id = new StringBuffer();
		boolean first = true;
		int result = 0;
		try{
			StringBuffer sql = new StringBuffer();
			// Keeps an album only if no source of that album is on a track outside the list with a
			// status other than LC000050 or LC000060. In other words, the album is disabled only
			// when the listed tracks were its last live sources. Example: tracks 1 and 2 on album
			// 7 are listed, and track 3 on album 7 still has a live source, so album 7 is removed
			// by the MINUS.
			sql.append("\n SELECT DISTINCT ALBUM_ID ")
				.append("\n FROM ( " )
				.append("\n     SELECT ALBUM_ID ")
				.append("\n     FROM CM_TRACK_TB ")
				.append("\n     WHERE TRACK_ID IN ("+tracklist.toString()+") ")
				.append("\n     MINUS ")
				.append("\n     SELECT A.ALBUM_ID ")
				.append("\n     FROM CM_TRACK_TB A ")
				.append("\n     WHERE A.TRACK_ID IN ("+tracklist.toString()+") ")
				.append("\n     AND EXISTS (SELECT 'X'  " )
				.append("\n                 FROM CM_SOURCE_TB B  ")
				.append("\n                 WHERE A.ALBUM_ID=B.ALBUM_ID ")
				.append("\n                 AND B.STATUS_CD NOT IN ('LC000050','LC000060') ")
				.append("\n                 AND B.TRACK_ID NOT IN ("+tracklist.toString()+") ")
				.append("\n                 ) ")
				.append("\n      ) " );
			ps = conn.prepareStatement(sql.toString());
			rs = ps.executeQuery();
			while(rs.next()){
				if (first){
					// The album IDs are joined with commas in the same way and reused as literal
					// IN lists below.
					album_id.append(rs.getString("ALBUM_ID"));
					first=false;
				}
				else
					album_id.append(","+rs.getString("ALBUM_ID"));
			}
			rs.close();
			ps.close();
			if(album_id != null && album_id.length()!=0){
				sql = new StringBuffer();
				sql.append("\n UPDATE PM_PROD_ALB_TB ")
					.append("\n SET STATUS_CD='LC000050' ")
					.append("\n WHERE ALBUM_ID IN ("+album_id.toString()+") ");
				ps = conn.prepareStatement(sql.toString());
				result = ps.executeUpdate();
			}
			ps.close();
			
			// result stays 0 when no album qualified or the update touched no rows, so the action
			// rows are written only after at least one product was set to LC000050.
			if(result>0){
				sql = new StringBuffer();
				// Writes one "P"/"U" action row for each product of the disabled albums.
				sql.append("\n INSERT INTO PM_MSTR_TB_ACT_TB (TB_FLG,KEY_NO,ACT_FLG, REG_DT) ")
					.append("\n SELECT ?, PROD_ID, ?, SYSDATE FROM PM_PROD_ALB_TB WHERE ALBUM_ID IN ("+album_id.toString()+") ");
				ps = conn.prepareStatement(sql.toString());
				ps.setString(1, "P");
				ps.setString(2, "U");
				ps.executeUpdate();
				
			}
		
		
		}catch(Exception e){
			log("ERROR", "BATCH_CONFIRM_DELETE_ERROR ] disableAlbum : "+e.toString(), 4);
		}finally{
			try{
				// Setting the handles to null after closing keeps a later close from touching them
				// again.
				if(rs!=null) rs.close();	rs=null;
				if(ps!=null) ps.close();	ps=null;
			}catch(Exception e){
				log("ERROR", "BATCH_CONFIRM_DELETE_ERROR ] disableAlbum : "+e.toString(), 4);
			}
		}
	}

	/**
	 * Fetches the source IDs of the tracks of the transaction.
	 * @param sqlExecutor
	 * @param trID
	 * @return rows holding SOURCE_ID
	 */
	public SQLRows getSourceList(SQLExecutor sqlExecutor, long trID) 
		throws SQLException, Exception {

		sql = new StringBuffer();

		SQLColumns sqlColumns = new SQLColumns();
		SQLRows sqlRows = new SQLRows();

		// Staged rows are matched to the catalog by UPC and ISRC only, so a track whose ISRC
		// appears at several disk or track positions on the album returns the sources of every
		// such position.
		sql.append("\n SELECT  SOURCE_ID ")
			.append("\n FROM    CM_ALBUM_TB A, ")
			.append("\n         CM_TRACK_TB B, ")
			.append("\n         CM_SOURCE_TB C, ")
			.append("\n         (   SELECT  UPC, ISRC ")
			.append("\n             FROM    CM_PP_ALBUM_TB A, ")
			.append("\n                     CM_PP_TRACK_TB B ")
			.append("\n             WHERE   A.ALBUM_ID = B.ALBUM_ID ")
			.append("\n             AND     A.TR_ID = ? ")
			.append("\n         ) D ")
			.append("\n WHERE   A.ALBUM_ID = B.ALBUM_ID ")
			.append("\n AND     B.TRACK_ID = C.TRACK_ID ")
			.append("\n AND     A.UPC = D.UPC ")
			.append("\n AND     B.ISRC = D.ISRC ");
		
		try {

			sqlColumns.addColumn("TR_ID", trID);

			sqlRows = sqlExecutor.getRows(sql, sqlColumns);			
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.getPPArtistList", sqle.getMessage(), 4);
			throw new WMSPException("DB0000CE", sqle);
		}
		return sqlRows;
	}
	/**
	 * CM_Track_tb가 delete 될 track list를 가져오는 sql 문
	 * @param sqlExecutor
	 * @param trID
	 * @return rows holding TRACK_ID
	 */
	public SQLRows getTrackList(SQLExecutor sqlExecutor, long trID) 
		throws SQLException, Exception {
		StringBuffer sql;
		sql = new StringBuffer();

		SQLColumns sqlColumns = new SQLColumns();
		SQLRows sqlRows = new SQLRows();

		// Staged tracks of the transaction are matched to catalog tracks by UPC, ISRC, disk number
		// and track order, the same keys getTrackID uses.
		sql.append("\n SELECT D.TRACK_ID ")
			.append("\n FROM CM_ALBUM_TB C, CM_TRACK_TB D, ( ")
			.append("\n      SELECT A.UPC, B.ISRC, B.DISK_NO, B.TRACK_ORDER ")
			.append("\n      FROM CM_PP_ALBUM_TB A, CM_PP_TRACK_TB B ")
			.append("\n      WHERE A.TR_ID=? ")
			.append("\n      AND A.ALBUM_ID=B.ALBUM_ID ") 
			.append("\n      ) E ")
			.append("\n WHERE C.UPC=E.UPC ")
			.append("\n AND D.ISRC=E.ISRC ") 
			.append("\n AND D.DISK_NO=E.DISK_NO ")
			.append("\n AND D.TRACK_ORDER=E.TRACK_ORDER ")
			.append("\n AND C.ALBUM_ID=D.ALBUM_ID ");
		
		try {
			sqlColumns.addColumn("TR_ID", trID);

			sqlRows = sqlExecutor.getRows(sql, sqlColumns);			
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.getTrackList", sqle.getMessage(), 4);
			throw new WMSPException("DB0000CE", sqle);
		}
		return sqlRows;
	}

	/**
	 * Sets the source to LC000050 and logs the action. An unknown sourceID updates nothing and
	 * writes no log row.
	 */
	public void disableSource(SQLExecutor sqlExecutor, int sourceID) 
	throws SQLException, Exception{
		int commitCnt = 0;
		SQLColumns sqlColumns = null;
		sql = new StringBuffer();
			
		sql.append("\n UPDATE\tCM_SOURCE_TB ")
			.append("\n SET STATUS_CD = 'LC000050' ")
			.append("\n WHERE SOURCE_ID = ? ");
		try{
			sqlColumns = new SQLColumns();
			sqlColumns.addColumn("SOURCE_ID", sourceID);
			commitCnt = sqlExecutor.updateData(sql, sqlColumns);
			
			// The action log row is written only when the status update changed a row.
			if(commitCnt > 0) {
				sql = new StringBuffer();
				sql
				.append("\n INSERT INTO CM_ACTION_LOG_TB ( ")
				.append("\n \tACT_ID, ")
				.append("\n \tACT_CD, ")
				.append("\n \tACT_USR_ID, ")
				.append("\n \tACT_DT, ")
				.append("\n \tDESC_CD, ")
				.append("\n \tSOURCE_ID ")
				.append("\n ) VALUES ( ")
				.append("\n \tCM_ACTION_LOG_SQ.NEXTVAL, 'AN000025', 'batch_usr', sysdate, 'AR001006', ? ) ");
				sqlColumns = new SQLColumns();
				sqlColumns.addColumn("SOURCE_ID", sourceID);
				commitCnt = sqlExecutor.updateData(sql, sqlColumns);
				
			}
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.disableSource", sqle.getMessage(), 4);
			throw new WMSPException("DB0000CE", sqle);
		}
	}
}// end public class BatchConfirm
