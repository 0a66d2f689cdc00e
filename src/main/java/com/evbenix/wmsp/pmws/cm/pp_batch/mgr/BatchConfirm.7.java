package com.evbenix.wmsp.pmws.cm.pp_batch.mgr;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.cm.meta.MetaQuery;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * The shared sql field is overwritten by most methods, so one instance must not run these queries
 * concurrently.
 */
public class BatchConfirm extends BatchMgrImpl {

	StringBuffer  sql = null;
	private String[] labelName;
	private boolean isAlbumImage = false;

	/**
	 * SQL errors are logged and swallowed, so callers cannot tell whether any row was updated.
	 */
	public void updSourceStatus(Connection conn, int newTrackID)  throws SQLException, Exception{
		
		StringBuffer sql = new StringBuffer();
		PreparedStatement pstmt = null ;
		
		try {	
			// Resets status only when no row of the same track has a GRP_NM containing the
			// character '0'; the subquery uses ROWNUM=1 so the count is 0 or 1.
			sql.append(" UPDATE CM_SOURCE_TB \n")
			.append(" SET STATUS_CD='LC000010' \n")
			.append(" WHERE TRACK_ID=? \n")
			.append(" AND STATUS_CD='LC000040' \n")
			.append(" AND (SELECT COUNT(1) \n")
			.append("      FROM CM_SOURCE_TB \n")
			.append("      WHERE TRACK_ID=? \n")
			.append("      AND INSTR(GRP_NM,'0') > 0 \n")
			.append("      AND ROWNUM=1 \n")
			.append("      ) = 0 ");
			
			pstmt = conn.prepareStatement(sql.toString());
			pstmt.clearParameters();
			pstmt.setInt(1, newTrackID);
			pstmt.setInt(2, newTrackID);
			pstmt.executeUpdate();
								
		} catch(SQLException sqle){
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.updOrgGrpNm", sqle.getMessage(), 4);
		}finally{
			if(pstmt != null){
				try {
    				pstmt.close();
    			}catch(SQLException sqle) {
    				// The exception is created but not thrown, so close failures are silently
    				// ignored.
    				new WMSPException("DB0000CE", sqle);
    			}
			}
		}
	}

	/**
	 * Album variant limits the status reset to the single group 'A1S1P1'; errors are logged, not
	 * rethrown.
	 */
	public void updSourceStatus_album(Connection conn, int newAlbumID)  throws SQLException, Exception{

		StringBuffer sql = new StringBuffer();
		PreparedStatement pstmt = null ;

		try {
			sql.append(" UPDATE CM_SOURCE_TB \n")
			.append(" SET STATUS_CD='LC000010' \n")
			.append(" WHERE ALBUM_ID=? \n")
			.append(" AND STATUS_CD='LC000040' \n")
			.append(" AND GRP_NM='A1S1P1' ");

			pstmt = conn.prepareStatement(sql.toString());
			pstmt.clearParameters();
			pstmt.setInt(1, newAlbumID);
			pstmt.executeUpdate();

		} catch(SQLException sqle){
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.updSourceStatus_album", sqle.getMessage(), 4);
		}finally{
			if(pstmt != null){
				try {
					pstmt.close();
				}catch(SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
	}
	
	/**
	 * Returns the sources sharing the track of the given source that have codec 'CTM01064'; an
	 * empty SQLRows when none match.
	 */
	public SQLRows getSourceID(Connection conn, int sourceID)  throws SQLException, Exception{
				
		sql = new StringBuffer();
		SQLRows			sqlRows = new SQLRows();
		SQLExecutor		sqlExecutor 		= null;

		// sourceID is concatenated into the SQL text, which is safe for an int but makes each call
		// a distinct statement.
		sql				
			.append("\n SELECT SOURCE_ID " )
			.append("\n FROM   CM_SOURCE_TB A, (")
			.append("\n        SELECT  TRACK_ID FROM CM_SOURCE_TB ")
			.append("\n        WHERE SOURCE_ID =")
			.append( sourceID )
			.append("\n ) B")
			.append("\n WHERE A.TRACK_ID = B.TRACK_ID AND CODEC_TYPE_CD = 'CTM01064'");	
		
		
		try
		{
			sqlExecutor = new SQLExecutor( conn );
			sqlRows = sqlExecutor.getRows( sql );
		}
		catch( SQLException sqle )
		{
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.updatePPPrelistenPath", sqle.getMessage(), 4);
			throw new WMSPException("DB0000CE", sqle);
		}
		
		return sqlRows;
	}
	
	/**
	 * Sets PRELISTEN_PATH on every 'CTM00064' row of the track owning sourceID; all exceptions are
	 * logged and swallowed.
	 */
	public void updatePrelistenPath(Connection conn, int sourceID , String path){
		
		sql = new StringBuffer();
		PreparedStatement pstmt = null;
		
		// The subquery must return at most one TRACK_ID, so SOURCE_ID is expected to be unique.
		sql				
			.append("\n UPDATE CM_SOURCE_TB ")
			.append("\n SET PRELISTEN_PATH = ?")
			.append("\n WHERE TRACK_ID = ( ")
			.append("\n     SELECT TRACK_ID FROM CM_SOURCE_TB ")
			.append("\n     WHERE SOURCE_ID = ")
			.append(sourceID)
			.append(")")
			.append("\n AND CODEC_TYPE_CD = 'CTM00064'");  
	
		try {
			pstmt = conn.prepareStatement( sql.toString() );
			pstmt.setString(1, path);
			pstmt.executeUpdate();
		} catch( SQLException sqle ){
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.updatePPPrelistenPath", sqle.getMessage(), 4);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if( pstmt != null ) {
				try {
					pstmt.close();
				} catch( SQLException sqle ){
					new WMSPException("DB0000CE", sqle);			
				} 
			} 
		}
	}
	
	public SQLRows getPPSourceList(SQLExecutor sqlExecutor, int trackID)  throws SQLException, Exception{
		
		sql = new StringBuffer();
		SQLColumns sqlColumns = new SQLColumns();
		SQLRows	   sqlRows	 = new SQLRows();
		
		// Rows without a PRELISTEN_PATH fall back to the path of the track's 32 sample-rate row
		// via DECODE; the join to B has no key, so several such rows multiply the result.
		sql							
			.append("\n SELECT	SOURCE_ID, ")
			.append("\n 		SOURCE_PATH, ")
			.append("\n 		ARTIST_NM, ")
			.append("\n 		ALBUM_NM, ")
			.append("\n 		TRACK_NM, ")
			.append("\n 		DECODE(A.PRELISTEN_PATH, NULL, B.PRELISTEN_PATH,A.PRELISTEN_PATH) PRELISTEN_PATH, ")
			.append("\n 		SOURCE_BIT_RATE ")
			.append("\n FROM	CM_PP_SOURCE_TB A, ( ")
			.append("\n        SELECT PRELISTEN_PATH  FROM CM_PP_SOURCE_TB ")
			.append("\n        WHERE TRACK_ID = ?  ")
			.append("\n        AND SOURCE_SAMPLE_RATE = 32 AND PRELISTEN_PATH IS NOT NULL")
			.append("\n ) B ")
			.append("\n WHERE	TRACK_ID = ? ")
			.append("\n ORDER BY A.PRELISTEN_PATH DESC");

		try
		{
			// Both placeholders take trackID in order; the column names are labels only, and the
			// binding follows insertion order.
			sqlColumns.addColumn( "ALBUM_ID",  trackID);
			sqlColumns.addColumn( "ALBUM_ID",  trackID);
			sqlRows = sqlExecutor.getRows( sql, sqlColumns );
		}
		catch( SQLException sqle )
		{
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.getPPSourceList", sqle.getMessage(), 4);
			throw new WMSPException("DB0000CE", sqle);
		}
		
		return sqlRows;
	}
	
	/**
	 * Runs the same query as getPPSourceList.
	 */
	public SQLRows getUpdPPSourceList(SQLExecutor sqlExecutor, int trackID)  throws SQLException, Exception{
		
		sql = new StringBuffer();
		SQLColumns sqlColumns = new SQLColumns();
		SQLRows	   sqlRows	 = new SQLRows();
		
		sql							
			.append("\n SELECT	SOURCE_ID, ")
			.append("\n 		SOURCE_PATH, ")
			.append("\n 		ARTIST_NM, ")
			.append("\n 		ALBUM_NM, ")
			.append("\n 		TRACK_NM, ")
			.append("\n 		DECODE(A.PRELISTEN_PATH, NULL, B.PRELISTEN_PATH,A.PRELISTEN_PATH) PRELISTEN_PATH, ")
			.append("\n 		SOURCE_BIT_RATE ")
			.append("\n FROM	CM_PP_SOURCE_TB A, ( ")
			.append("\n        SELECT PRELISTEN_PATH  FROM CM_PP_SOURCE_TB ")
			.append("\n        WHERE TRACK_ID = ?  ")
			.append("\n        AND SOURCE_SAMPLE_RATE = 32 AND PRELISTEN_PATH IS NOT NULL")
			.append("\n ) B ")
			.append("\n WHERE	TRACK_ID = ? ")
			.append("\n ORDER BY A.PRELISTEN_PATH DESC");

		try
		{
			sqlColumns.addColumn( "ALBUM_ID",  trackID);
			sqlColumns.addColumn( "ALBUM_ID",  trackID);
			sqlRows = sqlExecutor.getRows( sql, sqlColumns );
		}
		catch( SQLException sqle )
		{
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.getPPSourceList", sqle.getMessage(), 4);
			throw new WMSPException("DB0000CE", sqle);
		}
		
		return sqlRows;
	}
	
	/**
	 * Lists the track's rows from CM_SOURCE_TB without prelisten data.
	 */
	public SQLRows getUpdateSourceList(SQLExecutor sqlExecutor, int trackID)  throws SQLException, Exception{
		
		sql = new StringBuffer();
		SQLColumns sqlColumns 	= new SQLColumns();
		SQLRows	   sqlRows	 	= new SQLRows();
		
		sql							
			.append("\n SELECT	SOURCE_ID, ")
			.append("\n 		SOURCE_PATH, ")
			.append("\n 		ARTIST_NM, ")
			.append("\n 		ALBUM_NM, ")
			.append("\n 		TRACK_NM ")
			.append("\n FROM	CM_SOURCE_TB ")
			.append("\n WHERE	TRACK_ID = ? ");

		try
		{
			sqlColumns.addColumn( "TRACK_ID", trackID);
			sqlRows = sqlExecutor.getRows(sql, sqlColumns);
		}
		catch( SQLException sqle )
		{
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.getPPSourceList", sqle.getMessage(), 4);
			throw new WMSPException("DB0000CE", sqle);
		}
		
		return sqlRows;
	}
	
	/**
	 * Each call consumes a sequence value even if it is unused; returns 0 when no row comes back.
	 */
	public int getAlbumIDSeq(SQLExecutor sqlExecutor) throws SQLException, Exception{
		
		int nAlbumID = 0;
		sql				= new StringBuffer();
		SQLColumns sqlColumns 	= new SQLColumns();
		
		sql
		.append("\n \tSELECT  CM_ALBUM_SQ.NEXTVAL ALBUM_ID")
		.append("\n \tFROM    DUAL ");
		
		try
		{
			sqlColumns	= sqlExecutor.getRow( sql, sqlColumns);
			
			if( sqlColumns != null ) 
						nAlbumID = sqlColumns.getInt( "ALBUM_ID" );
		}
		catch( SQLException sqle )
		{
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.getAlbumIDSeq", sqle.getMessage(), 4);
			throw new WMSPException("DB0000CE", sqle);
		}
		return nAlbumID;
	}
	
	public int  getTrackIDSeq(SQLExecutor sqlExecutor) throws SQLException, Exception{
		
		int trackID = 0;
		sql = new StringBuffer();
		SQLColumns sqlColumns 	= new SQLColumns();
		
		sql
		.append("\n \tSELECT  CM_TRACK_SQ.NEXTVAL TRACK_ID")
		.append("\n \tFROM    DUAL ");
	
		try
		{
			sqlColumns	= sqlExecutor.getRow( sql, sqlColumns);
			
			if( sqlColumns != null ) 
				trackID = sqlColumns.getInt( "TRACK_ID" );
		}
		catch( SQLException sqle )
		{
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.getTrackIDSeq", sqle.getMessage(), 4);
			throw new WMSPException("DB0000CE", sqle);
		}
		return trackID;
	}

	public int  getSourceIDSeq(SQLExecutor sqlExecutor) throws SQLException, Exception{
		
		int nSourceID = 0;
		sql		= new StringBuffer();
		SQLColumns sqlColumns 	= new SQLColumns();
		
		sql
		.append("\n \tSELECT  CM_SOURCE_SQ.NEXTVAL SOURCE_ID")
		.append("\n \tFROM    DUAL ");
			
		try
		{
			sqlColumns = sqlExecutor.getRow( sql, sqlColumns);
			
			if( sqlColumns != null ) 
						nSourceID = sqlColumns.getInt( "SOURCE_ID" );
		}
		catch( SQLException sqle )
		{
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.getSourceIDSeq", sqle.getMessage(), 4);
			throw new WMSPException("DB0000CE", sqle);
		}
		return nSourceID;
	}

	/**
	 * Returns "" when no artist row exists for the album; with several rows, getRow decides which
	 * one is used.
	 */
	public String getAlbumArtistID(SQLExecutor sqlExecutor, int albumID) throws SQLException, Exception{
		
		String stArtistID = "";
		sql = new StringBuffer();
		SQLColumns sqlColumns 	= new SQLColumns();
		
		sql							
			.append("\n \tSELECT  META_ARTIST_ID ")
			.append("\n \tFROM    CM_PP_ARTIST_TB ")
			.append("\n \tWHERE	ALBUM_ID = ? ");
	
		try
		{
			sqlColumns.addColumn( "ALBUM_ID",  albumID);
			sqlColumns = sqlExecutor.getRow( sql, sqlColumns );
			if( sqlColumns != null ) 
						stArtistID = sqlColumns.getString( "META_ARTIST_ID" );
		}
		catch( SQLException sqle )
		{
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.getAlbumArtistID", sqle.getMessage(), 4);
			throw new WMSPException("DB0000CE", sqle);
		}
		return stArtistID;
	}

	public String getTrackArtistID(SQLExecutor sqlExecutor, int trackID) throws SQLException, Exception{
		
		String stArtistID = "";
		sql = new StringBuffer();
		SQLColumns sqlColumns 	= new SQLColumns();
		
		sql							
			.append("\n \tSELECT  META_ARTIST_ID ")
			.append("\n \tFROM    CM_PP_ARTIST_TB ")
			.append("\n \tWHERE	TRACK_ID = ? ");

		try
		{
			sqlColumns.addColumn("TRACK_ID", trackID);
			sqlColumns = sqlExecutor.getRow( sql, sqlColumns );
			if( sqlColumns != null ) stArtistID = sqlColumns.getString( "META_ARTIST_ID" );
		}
		catch( SQLException sqle )
		{
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.getTrackArtistID", sqle.getMessage(), 4);
			throw new WMSPException("DB0000CE", sqle);
		}
		return stArtistID;
	}
	
	/**
	 * Builds the absolute source path from MGMT.PATH + FTP.PATH + copied_path + imgPath; the
	 * database is updated only when the file exists and the thumbnail succeeds.
	 */
	public void setArtistImg(Connection conn, int artistID, String imgPath) throws Exception{
		
		PropertyMgr pm = new PropertyMgr();
		String imgDir  	= pm.getProp("copied_path");
		String mgmtRoot	= pm.getProp("MGMT.PATH");
		String ftpRoot	= pm.getProp("FTP.PATH");

		imgPath	= mgmtRoot+ftpRoot+imgDir+imgPath;
		
		File tmpFile = new File(imgPath);
		boolean result;
		if(tmpFile.isFile()) {
			result = makeArtistThumbnail(imgPath, mgmtRoot+ftpRoot, artistID); 
			if(result){
				// Three stored paths: the original and the 316*75 and 236*75 sizes, all named
				// <artistID>.jpg.
				updateArtistImage(conn, artistID, 	
						StringUtil.getImagePath("ARTIST","NULL",artistID+".jpg"),
						StringUtil.getImagePath("ARTIST","316*75",artistID+".jpg"),
						StringUtil.getImagePath("ARTIST","236*75",artistID+".jpg"));
			}
		}
	}	
	
	public void setAlbumImg(Connection conn, int albumID,  
			String mgmtCopiedPath, int labelID, String upc) throws Exception{
		
		PropertyMgr pm = new PropertyMgr();
		String imgDir					= pm.getProp("copied_path");
		String mgmtRoot					= pm.getProp("MGMT.PATH");
		String ftpRoot					= pm.getProp("FTP.PATH");
		String tmpImgPath 				= null;

		if( labelID == 2) {
			// the copied path is "<orderId>/<file>"; the file name's first 20 characters give the nested directories
			String orderId	 = mgmtCopiedPath.split("/")[0];
			mgmtCopiedPath = mgmtCopiedPath.split("/")[1];
			
			// Indexes labelName directly by labelID, so the array must hold an entry at index 2
			// before this runs; other labels resolve their name through getLabelName instead.
			tmpImgPath = imgDir+labelName[labelID]+"/"+orderId+
			"/"+mgmtCopiedPath.substring(0,3)+"/"+mgmtCopiedPath.substring(3,6)+"/"+mgmtCopiedPath.substring(6,9)+"/"+
			mgmtCopiedPath.substring(9,12)+"/"+mgmtCopiedPath.substring(12,15)+"/"+mgmtCopiedPath.substring(15,18)+"/"+
			mgmtCopiedPath.substring(18,20)+"/";
		}
		else { 
			tmpImgPath = imgDir+getLabelName(conn, labelID)+"/"+upc+"/";
			if (labelID == 9)
				log("INFO", "CONFIRM_SUCCESS_FOR_tmpImgPath : "+tmpImgPath, 4);
		}
		
		// The FTP-relative path is kept separately because manageAlbumImage receives both it and
		// the absolute form built by prefixing mgmtRoot.
		String ftpCopiedPath = ftpRoot+tmpImgPath+mgmtCopiedPath;
		mgmtCopiedPath = mgmtRoot+ftpCopiedPath;
		File copiedFile = new File(mgmtCopiedPath);
		boolean result;
		
		log("INFO", "copiedPath = "+ftpCopiedPath+", mgmtCopiedPath="+mgmtCopiedPath+", isFile="+copiedFile.isFile(), 4);
		
		// Without the source file nothing is generated or written and isAlbumImage stays as it
		// was.
		if(copiedFile.isFile()){
			String imgPath	= ftpRoot+
				StringUtil.getImagePath("ALBUM", "NULL", albumID+".jpg");
			String imgPath1	= ftpRoot+
				StringUtil.getImagePath("ALBUM", "96*96", albumID+".jpg");
			// The third and fourth album image paths are stored as empty strings.
			String imgPath2	= "";
			String imgPath3 = "";
	
			result = manageAlbumImage(mgmtCopiedPath, ftpCopiedPath, 
					mgmtRoot, ftpRoot , albumID, 
					imgPath, imgPath1, imgPath2, imgPath3);
			
			// isAlbumImage is set only after a successful image build, and it is never reset here,
			// so once true it stays true for this instance.
			if(result){
				isAlbumImage = true;
				updateAlbumImage(conn, albumID, imgPath, imgPath1, imgPath2, imgPath3);
			}
			else {
				log("INFO", "CONFIRM_FAILED_FOR_IMAGE_GEN_ALBUM in manageAlbumImage : albumID("+albumID+") imgPath("+imgPath+")", 4);
			}
		}
	}

	public void updateArtistImage(Connection conn, int artistID, String imagePath, String imagePath1, String imagePath2) throws SQLException, Exception{

		PreparedStatement pstmt = null;
		String query = null;	
		
		query = MetaQuery.getUpdateArtistImage();
		
		try {			
				pstmt = conn.prepareStatement(query);		
				pstmt.setString(1, imagePath);
				pstmt.setString(2, imagePath1);
				pstmt.setString(3, imagePath2);
				// The fourth column is always written as NULL.
				pstmt.setNull(4, Types.VARCHAR);
				pstmt.setLong(5, artistID);
				
				pstmt.executeUpdate();								
			
		} catch(Exception sqle) {
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.updateArtistImage", sqle.getMessage(), 4);
			throw new WMSPException("DB0000CE", sqle);
		}finally {
		    if( pstmt != null) {
				try {
				    pstmt.close();
				} catch(SQLException sqle) {
				    throw new WMSPException("DB0000CE", sqle);
				}
		    }
		}
	}
	
	public void updateAlbumImage(Connection conn, int albumID, String imagePath,  
			String imagePath1, String imagePath2, String imagePath3) throws SQLException, Exception{
		
		PreparedStatement pstmt = null;
		String query = null;
		
		query = MetaQuery.getUpdateAlbumImage();
		
		try {			
				pstmt = conn.prepareStatement(query);		
				pstmt.setString(1, imagePath);
				pstmt.setString(2, imagePath1);
				pstmt.setString(3, imagePath2);
				pstmt.setString(4, imagePath3);
				pstmt.setLong(5, albumID);
				
				pstmt.executeUpdate();								
			
		} catch(Exception sqle) {
			sqle.printStackTrace();
			log("ERROR", "BatchConfirm.updateAlbumImage", sqle.getMessage(), 4);
			throw new WMSPException("DB0000CE", sqle);
		}finally {
		    if( pstmt != null) {
				try {
				    pstmt.close();
				} catch(SQLException sqle) {
				    throw new WMSPException("DB0000CE", sqle);
				}
		    }
		}
	}	
		
}
