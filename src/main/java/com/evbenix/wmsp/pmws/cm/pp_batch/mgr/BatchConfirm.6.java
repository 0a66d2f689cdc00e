package com.evbenix.wmsp.pmws.cm.pp_batch.mgr;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.pms.single.search.action.manager.SingleManager;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BatchConfirm extends BatchMgrImpl{

	StringBuffer sql = null;
	
	/**
	 * Three steps, each gated on the previous one changing rows. The action log is written only if
	 * the source update touched at least one row, and products are looked up only if that log
	 * insert added rows. A track with no source rows therefore leaves every table untouched.
	 */
	public void disableTrack(SQLExecutor sqlExecutor, int TrackID) throws SQLException, Exception {
		int commitCnt = 0;
		SQLColumns sqlColumns = null;
		StringBuffer sql = null;
		SQLRows sqlrows = null;
		String prodstr = "";
		boolean first = true;
		
		try {
			sql = new StringBuffer();
			sql.append("\n UPDATE	CM_SOURCE_TB ")
				.append("\n SET STATUS_CD = 'LC000050' ")
				.append("\n WHERE TRACK_ID = ? ");
			 sqlColumns = new SQLColumns();
			sqlColumns.addColumn("TRACK_ID", TrackID);
			commitCnt = sqlExecutor.updateData(sql, sqlColumns);
			
			if(commitCnt>0) {
				sql = new StringBuffer();
				sql.append("\n INSERT INTO CM_ACTION_LOG_TB ( ")
					.append("\n 	ACT_ID, ")
					.append("\n 	ACT_CD, ")
					.append("\n 	ACT_USR_ID, ")
					.append("\n 	ACT_DT, ")
					.append("\n 	DESC_CD, ")
					.append("\n 	SOURCE_ID ")
					.append("\n ) SELECT CM_ACTION_LOG_SQ.NEXTVAL, 'AN000025', 'batch_usr', sysdate, 'AR001006', SOURCE_ID ")
					.append("\n   FROM CM_SOURCE_TB ")
					.append("\n   WHERE TRACK_ID=? "); 
			
				sqlColumns = new SQLColumns();
				sqlColumns.addColumn("TRACK_ID", TrackID);
				
				commitCnt = sqlExecutor.updateData(sql, sqlColumns);				
			}
			
			if(commitCnt >0){
				sql = new StringBuffer();		
				sql.append(" SELECT PROD_ID \n")
					.append(" FROM PM_PROD_SNG_TB \n")
					.append(" WHERE TRACK_ID=? \n");
				
				sqlColumns = new SQLColumns();
				sqlColumns.addColumn("TRACK_ID", TrackID);
				
				sqlrows = sqlExecutor.getRows(sql, sqlColumns);
				
				// Joins the product IDs into one comma-separated string with no trailing comma.
				// For example, rows 101, 102 and 103 give "101,102,103".
				while(sqlrows.next()){
					if(!first)
						prodstr += ",";
					
					prodstr += sqlrows.getString("PROD_ID");
					first = false;
				}
								
				// When the track has no products the string stays empty and the status change is
				// skipped.
				if(prodstr != null && !prodstr.equals("")){
					
					SingleManager singleMgr = new SingleManager();
					singleMgr
					.changeStatus(prodstr, null, null,
							"LC000050", null, null, null,
							null, "AR000107", "batch_usr");
					
				}
			}
			
			
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.disableTrack", sqle.getMessage(), 4);
			throw new WMSPException("DB0000CE", sqle);
		} 		
	}
	
	/**
	 * 가수 정보 조회
	 * 
	 * @param sqlExecutor
	 * @param trID
	 * @return SQLRows
	 * @throws SQLException
	 * @throws Exception
	 */
	public SQLRows getPPArtistList(SQLExecutor sqlExecutor, long trID) throws SQLException, Exception {
		sql = new StringBuffer();
		SQLColumns sqlColumns = new SQLColumns();
		SQLRows sqlRows = new SQLRows();
		
		sql.append("\n SELECT  ARTIST_ID, ARTIST_NM, ALBUM_ID, TRACK_ID, ARTIST_IMG_PATH ")
			.append("\n FROM 	CM_PP_ARTIST_TB ")
			.append("\n WHERE		TR_ID = ? ")
			.append("\n GROUP BY ARTIST_ID, ARTIST_NM, ALBUM_ID, TRACK_ID, ARTIST_IMG_PATH ");
		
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
	 * 다음 가수 id 조회
	 * 
	 * @param sqlExecutor
	 * @return stArtistID
	 * @throws SQLException, Exception
	 */
	public String getArtistIDSeq(SQLExecutor sqlExecutor) throws SQLException, Exception {
		String stArtistID = "";
		
		sql = new StringBuffer();

		SQLColumns sqlColumns = new SQLColumns();

		// Each call consumes a sequence value, even if the caller never inserts the artist.
		sql.append("\n 	SELECT  CM_ARTIST_SQ.NEXTVAL ARTIST_ID")
			.append("\n 	FROM    DUAL ");

		try {
			sqlColumns = sqlExecutor.getRow(sql, sqlColumns);
			
			// An empty string is returned when no row comes back.
			if (sqlColumns != null )
				stArtistID = sqlColumns.getString("ARTIST_ID");
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.getArtistIDSeq", sqle.getMessage(), 4);
			throw new WMSPException("DB0000CE", sqle);
		} 
							
		return stArtistID;
	}
	
	/**
	 * 가수 정보 등록
	 * 
	 * @param sqlExecutor
	 * @param artistID
	 * @param artistName
	 * @return commitCnt
	 * @throws SQLException, Exception
	 */
	public int insertArtist(SQLExecutor sqlExecutor, String artistID, String artistName) throws SQLException, Exception {
		int commitCnt = 0;
		sql = new StringBuffer();
		SQLColumns sqlColumns = new SQLColumns();

		sql.append("\n INSERT INTO CM_ARTIST_TB ")
			.append("\n 		( ARTIST_ID, ARTIST_NM, REG_DT, REG_USR_ID ) ")
			.append("\n VALUES ")
			.append("\n 		( ?, ?, SYSDATE, 'batch_usr' ) ");
		
		try {
			sqlColumns.addColumn("ARTIST_ID", artistID);
			sqlColumns.addColumn("ARTIST_NM", artistName);
			
			sqlExecutor.updateData(sql, sqlColumns);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.insertArtist", sqle.getMessage(), 4);
			throw new WMSPException("DB0000CE", sqle);
		} 
		
		return commitCnt;
	}
	
	/**
	 * PP_ARTIST 정보 수정
	 * 
	 * @param sqlExecutor
	 * @param metaArtistID
	 * @param artistID
	 * @return commitCnt 
	 * @throws SQLException, Exception
	 */
	public int updatePPArtist(SQLExecutor sqlExecutor, String metaArtistID, String artistID) throws SQLException, Exception {
		int commitCnt = 0;
		sql = new StringBuffer();
		SQLColumns sqlColumns = new SQLColumns();

		sql.append("\n UPDATE	CM_PP_ARTIST_TB ")
			.append("\n SET		META_ARTIST_ID = ? ")
			.append("\n WHERE	ARTIST_ID = ? ");
		
		try {
			sqlColumns.addColumn("META_ARTIST_ID", metaArtistID);
			sqlColumns.addColumn("ARTIST_ID", artistID);
			
			commitCnt = sqlExecutor.updateData(sql, sqlColumns);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.updatePPArtist", sqle.getMessage(), 4);
			throw new WMSPException("DB0000CE", sqle);
		} 
		
		return commitCnt;
	}
	
	/**
	 * Unlike the other readers, this opens its own connection from SysToolKit and closes it in the
	 * finally block, on success and on failure.
	 */
	public SQLRows getPPAlbumList(long trID) throws SQLException, Exception {
		Connection conn = null;
		SQLExecutor sqlExecutor = null;
		sql = new StringBuffer();
		SQLColumns sqlColumns = new SQLColumns();
		SQLRows sqlRows = new SQLRows();
		
		sql.append("\n SELECT   A.ALBUM_ID, ")
			.append("\n 		 ALBUM_TITLE, ")
			.append("\n 		 ALBUM_OTHER_TITLE, ")
			.append("\n 		 ALBUM_TYPE_CD, ")
			.append("\n 		 ALBUM_ARTIST_NM, ")
			.append("\n         TOT_DISK_CNT, ")
			.append("\n         TOT_TRACK_CNT, ")
			.append("\n         DECODE(EXT_CD, NULL, FULL_CC_CD, EXT_CD) GNR_CD, ")
			.append("\n         DECODE(EXT_CD, NULL, NULL, FULL_CC_CD) SUB_GNR_CD, ")
			.append("\n         IMG_PATH,  ")
			.append("\n         LABEL_ID, ")
			.append("\n 		 SUB_LABEL_NM, ")
			.append("\n         P_LINE, ")
			.append("\n         C_LINE, ")
			.append("\n         UPC, ")
			.append("\n         TO_CHAR(RELEASE_DT,'YYYY-MM-DD') RELEASE_DT, ")
			.append("\n 		 ALBUM_VERSION, ")
			.append("\n 		 ADULT_FLG, ")
			.append("\n 		 PRICE_CD, ")
			.append("\n 		 REPORTING_ID, ")
			.append("\n 		 DRMFREE_PRICE_CD ")
			.append("\n FROM    CM_PP_ALBUM_TB A, (")
			.append("\n         SELECT FULL_CC_CD, EXT_CD, ALBUM_ID ")
			.append("\n         FROM CC_DTL_TB, CM_PP_ALBUM_TB ")
			.append("\n         WHERE FULL_CC_CD = GNR_CD")
			.append("\n         AND TR_ID = ?) B ")
			.append("\n WHERE   TR_ID = ? AND A.ALBUM_ID = B.ALBUM_ID ")
			.append("\n ORDER BY ALBUM_ID ");
			
		
		try {
			conn = SysToolKit.getConnection(this);
			sqlExecutor = new SQLExecutor(conn);
			
			// The query has two placeholders, the inner and the outer TR_ID, bound in that order,
			// so both are added with the same value.
			sqlColumns.addColumn("TR_ID", trID);
			sqlColumns.addColumn("TR_ID", trID);
			sqlRows = sqlExecutor.getRows(sql, sqlColumns);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.getPPAlbumList", sqle.getMessage(), 4);
			throw new WMSPException("DB0000CE", sqle);
		} finally {
			if(conn != null)
				conn.close();
		}
				
		return sqlRows;
	}
	
	public SQLRows getPPTrackList(SQLExecutor sqlExecutor, int albumID) throws SQLException, Exception {
		sql = new StringBuffer();
		SQLColumns sqlColumns = new SQLColumns();
		SQLRows sqlRows = new SQLRows();
		
		sql.append("\n SELECT  TRACK_ID, ")
			.append("\n 		TRACK_TITLE, ")
			.append("\n 		TRACK_OTHER_TITLE, ")
			.append("\n 		TRACK_ORDER, ")
			.append("\n 		TRACK_VERSION, ")
			.append("\n         TRACK_ARTIST_ID, ")
			.append("\n         TRACK_ARTIST_NM, ")
			.append("\n         ISRC, PLAY_TIME, ")
			.append("\n         DECODE(EXT_CD, NULL, FULL_CC_CD, EXT_CD) GNR_CD, ")
			.append("\n         DECODE(EXT_CD, NULL, NULL, FULL_CC_CD) SUB_GNR_CD, ")
			.append("\n         TRACK_SUB_LABEL_NM, ")
			.append("\n         P_LINE, ")
			.append("\n         C_LINE, ")
			.append("\n         ALBUM_ID, ")
			.append("\n         DISK_NO, ")
			.append("\n         ADULT_FLG, ")
			.append("\n         TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT, ")
			.append("\n         TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT, ")
			.append("\n         ALBUM_ONLY_FLG, ")
			.append("\n         DL_AVAIL_FLG,  ")
			.append("\n         SUBSRB_AVAIL_FLG, ")
			.append("\n         ACTION_FLG, ")
			.append("\n         TRACK_PRICE_CD, ")
			.append("\n         REPORTING_ID, ")
			.append("\n         DRMFREE_TRACK_PRICE_CD, ")
			.append("\n         TO_CHAR(DRMFREE_SALE_START_DT,'YYYYMMDD') DRMFREE_SALE_START_DT, ")
			.append("\n         TO_CHAR(DRMFREE_SALE_END_DT,'YYYYMMDD') DRMFREE_SALE_END_DT ")
			.append("\n FROM    CM_PP_TRACK_TB, ( ")
			.append("\n         SELECT FULL_CC_CD, EXT_CD ")
			.append("\n         FROM CC_DTL_TB, CM_PP_TRACK_TB ")
			.append("\n         WHERE FULL_CC_CD = GNR_CD")
			.append("\n         AND ALBUM_ID = ? ")
			.append("\n         GROUP BY FULL_CC_CD, EXT_CD ) ")
			.append("\n WHERE   ALBUM_ID = ? ");

		try {
			// Two placeholders, inner ALBUM_ID first and outer second, both bound to the same
			// album.
			sqlColumns.addColumn("ALBUM_ID", albumID);
			sqlColumns.addColumn("ALBUM_ID", albumID);
			sqlRows = sqlExecutor.getRows(sql, sqlColumns);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.getPPTrackList", sqle.getMessage(), 4);
			throw new WMSPException("DB0000CE", sqle);
		} 
		
		return sqlRows;
	}
	
	/**
	 * Returns the path of the first matching source row, or "" when there is none. SQL errors are
	 * logged and also give "", not an exception.
	 */
	public String getDestPrelistenPath(Connection conn, int newTrackID, String stCodecTypeCd) throws SQLException, Exception {
		StringBuffer sql = new StringBuffer();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String retval = "";
		
		try{
			sql.append(" SELECT PRELISTEN_PATH \n")
				.append(" FROM CM_SOURCE_TB \n")
				.append(" WHERE TRACK_ID=? AND CODEC_TYPE_CD=? "); 
				
			pstmt = conn.prepareStatement(sql.toString());
			pstmt.clearParameters();
			pstmt.setInt(1, newTrackID);
			pstmt.setString(2, stCodecTypeCd);
			
			rs = pstmt.executeQuery();
			
			if(rs.next())
				retval = rs.getString("PRELISTEN_PATH");
			
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.getDestPrelistenPath", sqle.getMessage(), 4);
		} finally {
			try {
				if(rs != null)
					rs.close();
			} catch (SQLException sqle) {
				WMSPException e = new WMSPException("DB0000CE", sqle);
			} 
			
			try {
				if(pstmt != null)
					pstmt.close();
			} catch (SQLException sqle) {
				WMSPException e = new WMSPException("DB0000CE", sqle);
			} 
		}
		return retval;
	}
	
	/**
	 * Returns the source path of the first matching row, or "" when no row matches or the query
	 * fails; failures are only logged.
	 */
	public String getDestSourcePath(Connection conn, int newTrackID, String stCodecTypeCd) throws SQLException, Exception {
		StringBuffer sql = new StringBuffer();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String retval = "";
		
		try{
			sql.append(" SELECT SOURCE_PATH \n")
				.append(" FROM CM_SOURCE_TB \n")
				.append(" WHERE TRACK_ID=? AND CODEC_TYPE_CD=? "); 
				
			pstmt = conn.prepareStatement(sql.toString());
			pstmt.clearParameters();
			pstmt.setInt(1, newTrackID);
			pstmt.setString(2, stCodecTypeCd);
			
			rs = pstmt.executeQuery();
			
			if(rs.next())
				retval = rs.getString("SOURCE_PATH");
			
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.getDestSourcePath", sqle.getMessage(), 4);
		} finally {
			try {
				if(pstmt != null)
					pstmt.close();
			} catch (SQLException sqle) {
				WMSPException e = new WMSPException("DB0000CE", sqle);
			} 
		}
		return retval;
	}
	
	public void updPrelistenGrpNm(Connection conn, int newTrackID, String stCodecTypeCd) throws SQLException, Exception {
		StringBuffer sql = new StringBuffer();
		PreparedStatement pstmt = null;
		
		try{
			// Oracle treats SUBSTR start position 0 as 1, so this keeps the first four characters
			// and appends 'P1'. For example, "ABCDEF" becomes "ABCDP1".
			sql.append(" UPDATE CM_SOURCE_TB \n")
				.append(" SET GRP_NM=SUBSTR(GRP_NM,0,4)||'P1' \n");
			
			// The codec check decides the placeholder count. For CTM10192 the statement has two
			// placeholders; for any other codec it has one, and the two fixed codec codes are
			// updated instead of the given one. The binding below must follow the same test.
			if(stCodecTypeCd.equals("CTM10192"))
				sql.append(" WHERE TRACK_ID=? AND CODEC_TYPE_CD=? ");
			else
				sql.append(" WHERE TRACK_ID=? AND CODEC_TYPE_CD IN ('CTM01064','CTM00064') ");
				
			pstmt = conn.prepareStatement(sql.toString());
			pstmt.clearParameters();
			pstmt.setInt(1, newTrackID);
			
			if(stCodecTypeCd.equals("CTM10192"))
				pstmt.setString(2, stCodecTypeCd);
			
			pstmt.executeUpdate();
			
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.updPrelistenGrpNm", sqle.getMessage(), 4);
		} finally {
			try {
				if(pstmt != null)
					pstmt.close();
			} catch (SQLException sqle) {
				WMSPException e = new WMSPException("DB0000CE", sqle);
			} 
		}
	}
	
	/**
	 * Errors are logged and swallowed, so the caller cannot tell whether a row was updated.
	 */
	public void updOrgGrpNm(Connection conn, int newTrackID, String stCodecTypeCd) throws SQLException, Exception {
		StringBuffer sql = new StringBuffer();
		PreparedStatement pstmt = null;
		
		try{
			sql.append(" UPDATE CM_SOURCE_TB \n")
				.append(" SET GRP_NM=SUBSTR(GRP_NM,0,2)||'S1'||SUBSTR(GRP_NM,5,2) \n")
				.append(" WHERE TRACK_ID=? AND CODEC_TYPE_CD=? ");
			pstmt = conn.prepareStatement(sql.toString());
			pstmt.clearParameters();
			pstmt.setInt(1, newTrackID);
			pstmt.setString(2, stCodecTypeCd);
			
			pstmt.executeUpdate();
			
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.updOrgGrpNm", sqle.getMessage(), 4);
		} finally {
			try {
				if(pstmt != null)
					pstmt.close();
			} catch (SQLException sqle) {
				WMSPException e = new WMSPException("DB0000CE", sqle);
			} 
		}
	}

}
