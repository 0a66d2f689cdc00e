package com.evbenix.wmsp.pmws.cm.pp_batch.mgr;

import com.lanrenia.proxy.content.pp.action.PPCommandAction;
import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.helper.FileCmdAction;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import com.evbenix.wmsp.fw.db.SQLColumns;
import java.util.ArrayList;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.pms.mstr.action.manager.MasterTbManager;
import com.evbenix.wmsp.pmws.cm.source.SourceException;
import com.evbenix.wmsp.pmws.pms.single.search.action.manager.SingleManager;
import com.evbenix.wmsp.pmws.cm.meta.MetaQuery;
import com.evbenix.wmsp.pmws.common.StringUtil;
import java.io.File;
import java.sql.Types;
import com.evbenix.wmsp.pmws.cm.meta.PPQuery;
import com.evbenix.wmsp.pmws.cm.pp_batch.column.PPData;
import com.evbenix.wmsp.pmws.common.NewThumbnail;
import java.util.Properties;
import com.evbenix.wmsp.pmws.cm.common.ImageManager;
import java.util.Iterator;

/**
 * Each entry point opens its own connection through SysToolKit.getConnection(this). Helpers that
 * take a Connection or SQLExecutor run inside the caller's transaction, so their writes commit or
 * roll back with it.
 */
public class BatchConfirm extends BatchMgrImpl {
    /**
     * Sends shell commands (cp, mv, ls) and returns Properties holding resCD and resMsg; the
     * callers treat a resCD of "0" as success. It is created once per instance, while moveXML,
     * deleOrgSource and manageAlbumImage make their own.
     */
    PPCommandAction ppCmd = null;
    /**
     * Obtained in the constructor and used for the local moveTo in manageAlbumImage and copyTo in
     * manageArtistImage.
     */
    FileCmdAction cmd = null;
    /**
     * Shared statement buffer that almost every query helper replaces with a new StringBuffer. A
     * caller must hand its built statement to the executor before calling any helper that
     * reassigns it. insertAlbum, for example, asks getTrackIDSeq for an id before it starts the
     * track INSERT text, not after.
     */
    StringBuffer sql = null;
    
    
    /**
     * Size keys of the form StringUtil.getImagePath takes; setAlbumImg passes the same literals
     * ("NULL", "96*96").
     */
    public static final String ALBUM_IMAGE_ORIGINAL = "NULL";
    private static final String ALBUM_IMAGE_96 = "96*96";
    private static final String ALBUM_IMAGE_200 = "200*200";
    
    // コーディック種別
    private static final String DEFAULT_CODEC_TYPE = "CTM10192";
    /**
     * Codec type codes. The default one is also the fallback that getCodecType returns when no
     * property matches.
     */
    private static final String PACKAGING_CODEC_TYPE = "CTM00064";
    
    /**
     * Artist image size keys. setArtistImg and makeArtistThumbnail pass the same literals and
     * produce 316x75 and 236x75 thumbnails.
     */
    public static final String ARTIST_IMAGE_ORIGINAL = "NULL";
    public static final String ARTIST_IMAGE_316 = "316*75";
    public static final String ARTIST_IMAGE_236 = "236*75";
    
    // コーディック種別ごとの配列インデックス
    private static final int CTM00064 = 0;
    /**
     * Slots of the three-element arrays isSource, srcID and prelisten. setSourcePath puts CTM00064
     * in slot 0, CTM10192 in slot 2 and every other code in slot 1, so slot 1 holds CTM01064 and
     * any code not listed here.
     */
    private static final int CTM01064 = 1;
    private static final int CTM10192 = 2;
    
    
    /**
     * Label folder names split from the LABEL_NAME property by getLabelList and indexed by
     * labelID. They are reloaded at the start of each album so the path builders in setAlbumImg,
     * setSourcePath, moveXML and deleOrgSource can use them. A labelID outside the array throws.
     */
    private String[] labelName;
    
    /**
     * Reset to false at the start of each album and set true by setAlbumImg once the album image
     * has been handled. It becomes the A digit that updateIsFiles writes into GRP_NM.
     */
    private boolean isAlbumImage = false;
    /**
     * Per-track S flags, one per codec slot. They are set to true before the sources are read and
     * overwritten by setSourcePath with the outcome of updateSourcePath and the copy.
     */
    private boolean[] isSource = null;
    /**
     * Per-track source ids by codec slot; a slot with no source keeps the default 0.
     */
    private int[] srcID = null;
    /**
     * Per-track destination prelisten paths by codec slot, allocated per track in insertAlbum; a
     * slot with no source stays null.
     */
    private String[] prelisten = null;
    
    
    
    /**
     * コンストラクタ
     */
    public BatchConfirm() { 
        // FileCmdAction comes from its static getCmdAction, while ppCmd is a new PPCommandAction
        // for this instance.
        cmd = FileCmdAction.getCmdAction();
        ppCmd = new PPCommandAction();
    }
    
    
    /**
     * Has an empty body, so all work happens through setConfirm and the public helpers.
     */
    public void run() {}
    
    
    /**
     * 処理区分に応じてメタ情報を登録・更新・削除する。
     * @param trID
     * @param labelID
     * @param actionFlg I:新規登録 U:更新 D:削除
     * @return
     * @throws SQLException 
     */
    public boolean setConfirm(long trID, int labelID, String actionFlg)
    throws SQLException, Exception {
    	// Stays false when actionFlg is none of "I", "U" or "D". The comparison is case-sensitive,
    	// so "i" does nothing, and a null flag throws NullPointerException before any work.
    	boolean isSuccess = false;
    	
    	if (actionFlg.equals("I")) {
    		// 新規登録
    		isSuccess = insertMeta(trID, labelID);
    	} else if (actionFlg.equals("U")) {
    		// 更新
    		isSuccess = updateMeta(trID, labelID);
    	} else if (actionFlg.equals("D")) {
    		// 削除
    		isSuccess = deleteMeta(trID, labelID);
    	}
    	
    	// Carries the chosen method's result. insertMeta, updateMeta and deleteMeta catch
    	// SQLException themselves and report it as false.
    	return isSuccess;
    }
    
    
    /**
     *　アーティストをチェックする
     */
    private String checkArtist(Connection conn, String artistName) {
        // Returns null when no row matches, and also when the query fails, because the
        // SQLException is only logged. insertArtist then treats the name as new.
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String artistID = null;
         // Exact match on the name as passed, with no trimming or case folding.
         String sql = " SELECT ARTIST_ID FROM CM_ARTIST_TB WHERE ARTIST_NM =  ? \n";
        try {
            pstmt = conn.prepareStatement(sql);
            if (pstmt != null) {
                pstmt.clearParameters();
                pstmt.setString(1, artistName);
                rs = pstmt.executeQuery();
                // Reads the id from the first row, then probes for a second row to detect a name
                // that is not unique.
                if (rs.next()) { 
                   artistID = rs.getString("ARTIST_ID");   
                   if (rs.next()){
                       // 複数データがあれば正しくない →新しくアーティストIDを発行
                       artistID = "";
                   }
                }
             }
        } catch (SQLException sqle) {
               log("ERROR", "BatchMgr.checkArtist:name=" + artistName + " sql=" + sql, sqle.toString(), 4);
        } finally {
               // Closes the result set before its statement; close errors are only printed.
               try {
                   if(rs != null) {
                       rs.close();
                   }
                   if(pstmt != null) {
                       pstmt.close();
                   }
               } catch(Exception e) {
                   e.printStackTrace();
               }
           }
        return artistID; // 該当なしはnull、複数該当は空文字が戻る
    }
    
    
    /**
     *　アーティストTBを更新する
     *　ここで元のアーティストＩＤをMAP（key=アーティスト名)に格納し、更新時に再利用する
     */
    private HashMap insertArtist(long trID) {
    	// Maps each distinct staged artist name of the transaction to a catalogue artist id. It
    	// reuses an existing artist when exactly one catalogue row has that name and creates one
    	// otherwise. Each staged artist row gets the chosen id in META_ARTIST_ID, and the returned
    	// map is what insertAlbum reads for album and track artist ids.
    	PropertyMgr pm = new PropertyMgr();
    	pm.getProp("MGMT.PATH");
    	pm.getProp("FTP.PATH");
    	Connection conn = null;
    	SQLExecutor sqlExecutor = null;
    	SQLRows sqlRowsArtist = null;
    	String tmpArtistID = "";
    	// Holds only the latest updatePPArtist count and is not returned.
    	int commitCnt = 0;
    	
    	// Name-to-id map for this run. A name that repeats across albums and tracks reaches
    	// checkArtist and the sequence only once.
    	HashMap<String, String> hmArtist = new HashMap<String, String>();
    	try {
    		// Uses its own connection, separate from the per-album connections opened later, so
    		// writes made here are not part of any album's transaction.
    		conn = SysToolKit.getConnection(this);
    		sqlExecutor = new SQLExecutor(conn);
    		
    		// One row per distinct combination of staged artist id, name, album, track and image
    		// path, so the same name usually appears many times.
    		sqlRowsArtist = getPPArtistList(sqlExecutor, trID);
        	
    		
	    	while (sqlRowsArtist.next()) {
				String stArtistID = sqlRowsArtist.getString("ARTIST_ID");
				String stArtistName = sqlRowsArtist.getString("ARTIST_NM");
				String imgPath = sqlRowsArtist.getString("ARTIST_IMG_PATH");
				
				// A name already resolved in this run skips both checkArtist and the insert; only
				// its staged row is updated below.
				tmpArtistID = hmArtist.get(stArtistName);
	    		if (tmpArtistID == null || "".equals(tmpArtistID)) {
	    			// アーチストが一度も出てこない場合
	    			
	    			// アーティストあるかチェックしてなかったら新規登録
					String artistIDStr = checkArtist(conn, stArtistName);
					// Example: "Blue" with exactly one catalogue row, id 120, maps to "120", the
					// staged row gets META_ARTIST_ID 120, and the loop moves on. With zero or two
					// catalogue rows the code falls through and creates a new artist.
					if (artistIDStr != null && artistIDStr.length() != 0) {
						// アーティスト情報あり 取得した値を元にアルバム処理する
		    			hmArtist.put(stArtistName.trim(), artistIDStr);
		    			// An existing artist gets no new row, but its id is still written to the
		    			// staged artist (META_ARTIST_ID) before the next row.
		    			commitCnt = updatePPArtist(sqlExecutor, artistIDStr, stArtistID);
		    			continue;
					}
					
					// 新しく仮でアーティストIDを振る
					tmpArtistID = getArtistIDSeq(sqlExecutor);
					// New id from CM_ARTIST_SQ, kept as a string. It is stored in the map before
					// the insert so later rows with this name reuse it.
					hmArtist.put(stArtistName.trim(), tmpArtistID);
					// アーティスト情報登録
	    			insertArtist(sqlExecutor, tmpArtistID, stArtistName);
	    			// アーティストImg登録
	    			if (imgPath != null && !imgPath.equals("")) {
	    				// The id is parsed back to an int for the image helper. Any exception from
	    				// image handling ends the loop through the generic catch, and the map
	    				// built so far is still returned.
	    				setArtistImg(conn, Integer.parseInt(tmpArtistID), imgPath);
	    			}
	    		}
	    		
	    		// ★１件更新処理
	    		commitCnt = updatePPArtist(sqlExecutor, tmpArtistID, stArtistID);
	    	} 
	     	
			
    	} catch(SQLException e) {
    		// On SQLException the connection is rolled back and the remaining staged artists are
    		// skipped. The partial map is returned, so albums whose artist name is missing from it
    		// get a null artist id.
    		e.printStackTrace();
    		if(conn != null) {
    			try {
					conn.rollback();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
        	}
    	} catch(Exception e) {
    		e.printStackTrace();
    		
    	} finally {
			if(conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
    	}
    	
    	// Never null; empty when there are no staged artists or the first query failed.
    	return hmArtist;
    }
    
/**
 * Inserts every staged album of the transaction and returns true only if every insertAlbum call
 * returned true. insertAlbum runs before the result is combined, so a failed album does not stop
 * later albums.
 */
private boolean insertAlbumArr(SQLRows sqlRowsAlbum, long trID, int labelID) {
        		
        PropertyMgr pm = new PropertyMgr();
        // LABEL_NAME is split by getLabelList into the labelName array indexed by label id.
        String labelNameList = pm.getProp("LABEL_NAME");
        labelName = getLabelList(labelNameList);
        
        // insert artistList
        HashMap hmArtist = insertArtist(trID);
        
        boolean rslt = true;
        
		// The rows are read here after getPPAlbumList has already closed the connection it used to
		// fetch them.
		while(sqlRowsAlbum.next()) {
			boolean rslt2 = insertAlbum(sqlRowsAlbum, trID, labelID, hmArtist);
			rslt = rslt && rslt2;
		}
        
        return rslt;
        
    }


	
	
	
	/**
	 * Copies one staged album, with its disks, artist links, tracks, sources and files, into the
	 * catalogue in one transaction on its own connection. Returns true when the album was
	 * committed or skipped as a duplicate UPC, and false after a logged failure.
	 */
	private boolean insertAlbum( SQLRows sqlRowsAlbum, long trID, int labelID, HashMap hmArtist )
	{
		// Cleared per album so the A digit of GRP_NM reflects only this album's image.
		isAlbumImage = false;
		
		Connection conn = null;
		SQLExecutor	sqlExecutor	= null;
		SQLRows sqlRowsTrack =  null;
		SQLRows sqlRowsSource =  null;
		SQLColumns sqlColumns =	null;
		PropertyMgr pm = new PropertyMgr();
		labelName = getLabelList(pm.getProp("LABEL_NAME"));
		
		int commitCnt = 0;
		boolean rslt = false;
		
		try
		{	
			// A fresh connection per album means each album commits or rolls back independently of
			// the others in the same transaction.
			conn = SysToolKit.getConnection( this );
			
			String stUPC = sqlRowsAlbum.getString( "UPC" );
			String iodaReportId = sqlRowsAlbum.getString( "REPORTING_ID" );
			// isUPC checks CM_ALBUM_TB for this UPC. When it is already there nothing is written
			// and the method still returns true; for example, a second run of the same transaction
			// skips every album it inserted before.
			boolean duplicate = isUPC( conn, stUPC );
			
			if( !duplicate )
			{
				// From here on, the album row, disks, links, tracks and sources become visible
				// only at the commit at the end. Image and file helpers run on this same
				// connection.
				conn.setAutoCommit( false );
				sqlExecutor =  new SQLExecutor( conn );
				String tmpSrcPath = null;
				
				// newAlbumID is the catalogue id from CM_ALBUM_SQ. nAlbumID is the staging id used
				// to find the staged tracks, disks and artists.
				int newAlbumID = getAlbumIDSeq( sqlExecutor );
				int nAlbumID = sqlRowsAlbum.getInt( "ALBUM_ID" );
				String stImgPath = sqlRowsAlbum.getString( "IMG_PATH" );
				// Looked up with the staged name as read; a name missing from the map gives a null
				// ALBUM_ARTIST_ID.
				String stAlbumArtistID = (String) hmArtist.get( sqlRowsAlbum.getString( "ALBUM_ARTIST_NM" ) );
				String stAlbumArtistNm = sqlRowsAlbum.getString( "ALBUM_ARTIST_NM" );
				String stAlbumTitle = sqlRowsAlbum.getString( "ALBUM_TITLE" );
				
				// Collects staged relative file paths to remove after the commit: every source's
				// prelisten path, plus the source path when the codec matches the CM.PP.3G2.64
				// property.
				ArrayList sourcePath = new ArrayList();
			
				sql = new StringBuffer();
				sql.append( "\n INSERT INTO CM_ALBUM_TB " )
				   .append( "\n (   	ALBUM_ID, " )
				   .append( "\n 		ALBUM_TITLE, " )
				   .append( "\n 		ALBUM_OTHER_TITLE, " )
				   .append( "\n 		ALBUM_TYPE_CD, " )
				   .append( "\n 		ALBUM_VERSION, " )
				   .append( "\n 		ALBUM_ARTIST_ID, " )
				   .append( "\n 		ALBUM_ARTIST_NM, " )
				   .append( "\n    	    TOT_DISK_CNT, " )
				   .append( "\n     	TOT_TRACK_CNT, " )
				   .append( "\n     	GNR_CD, " )
				   .append( "\n     	SUB_GNR_CD, " )
				   .append( "\n     	    IMG_PATH, " )
				   .append( "\n     	    LABEL_ID, " )
				   .append( "\n 		    SUB_LABEL_NM, " )
				   .append( "\n     	    P_LINE, " )
				   .append( "\n     	    C_LINE, " )
				   .append( "\n     	    UPC, " )
				   .append( "\n     	    RELEASE_DT, " )
				   .append( "\n     	    REG_DT, " )
				   .append( "\n     	    REG_USR_ID," )
				   .append( "\n     	    ADULT_FLG," )
				   .append( "\n     	    PRICE_CD," )
				   .append( "\n     	    REPORTING_ID," )
				   .append( "\n     	    DRMFREE_PRICE_CD" )
				   .append( "\n ) " )
				   .append( "\n VALUES " )
				   .append( "\n ( 	?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, TO_DATE( ?, 'YYYY-MM-DD' ), SYSDATE, 'batch_usr', ?, ?, ?, ? ) " );
				
				// Values are added in the order of the placeholders, and names may repeat, as in
				// the disk insert below. REG_DT and REG_USR_ID are literals in the SQL and have no
				// entry.
				sqlColumns = new SQLColumns();
				sqlColumns.addColumn( "ALBUM_ID", newAlbumID );
				sqlColumns.addColumn( "ALBUM_TITLE", stAlbumTitle );
				sqlColumns.addColumn( "ALBUM_OTHER_TITLE", sqlRowsAlbum.getString( "ALBUM_OTHER_TITLE" ) );
				sqlColumns.addColumn( "ALBUM_TYPE_CD", sqlRowsAlbum.getString( "ALBUM_TYPE_CD" ) );
				sqlColumns.addColumn( "ALBUM_VERSION", sqlRowsAlbum.getString( "ALBUM_VERSION" ) );
				sqlColumns.addColumn( "ALBUM_ARTIST_ID", stAlbumArtistID );
				sqlColumns.addColumn( "ALBUM_ARTIST_NM", sqlRowsAlbum.getString( "ALBUM_ARTIST_NM" ) );
				sqlColumns.addColumn( "TOT_DISK_CNT", sqlRowsAlbum.getString( "TOT_DISK_CNT" ) );
				sqlColumns.addColumn( "TOT_TRACK_CNT", sqlRowsAlbum.getString( "TOT_TRACK_CNT" ) );
				sqlColumns.addColumn( "GNR_CD", sqlRowsAlbum.getString( "GNR_CD" ) );
				sqlColumns.addColumn( "SUB_GNR_CD", sqlRowsAlbum.getString( "SUB_GNR_CD" ) );
				sqlColumns.addColumn( "IMG_PATH", stImgPath );
				sqlColumns.addColumn( "LABEL_ID", sqlRowsAlbum.getString( "LABEL_ID" ) );
				sqlColumns.addColumn( "SUB_LABEL_NM", sqlRowsAlbum.getString( "SUB_LABEL_NM" ) );
				sqlColumns.addColumn( "P_LINE", sqlRowsAlbum.getString( "P_LINE" ) );
				sqlColumns.addColumn( "C_LINE", sqlRowsAlbum.getString( "C_LINE" ) );
				sqlColumns.addColumn( "UPC", stUPC );
				// The staged date arrives as 'YYYY-MM-DD' text from getPPAlbumList and is parsed
				// back by TO_DATE with the same mask.
				sqlColumns.addColumn( "RELEASE_DT", sqlRowsAlbum.getString( "RELEASE_DT" ) );
				sqlColumns.addColumn( "ADULT_FLG", sqlRowsAlbum.getString( "ADULT_FLG" ) );
				sqlColumns.addColumn( "PRICE_CD", sqlRowsAlbum.getString( "PRICE_CD" ) );
				sqlColumns.addColumn( "REPORTING_ID", sqlRowsAlbum.getString( "REPORTING_ID" ) );
				sqlColumns.addColumn( "DRMFREE_PRICE_CD", sqlRowsAlbum.getString( "DRMFREE_PRICE_CD" ) );
				
				commitCnt = sqlExecutor.updateData( sql, sqlColumns );
				// Everything below depends on the album row having been inserted. With a count of
				// 0 the connection still commits, with nothing else written.
				if( commitCnt > 0 )
				{
					// The image helper gets the REPORTING_ID as folder key for the one label that
					// uses it and the UPC for all others; it may set isAlbumImage.
					if(stImgPath != null && !stImgPath.equals("") )
						setAlbumImg( conn, newAlbumID, stImgPath, labelID, labelID == PPData.LABEL_IODA ? iodaReportId : stUPC );
					
					sql = new StringBuffer();
					// Writes one disk row per staged DISK_NO with its track count. Example: staged
					// tracks 10 on disk 1 and 4 on disk 2 give rows (1, newAlbumID, 10) and (2,
					// newAlbumID, 4).
					sql.append( "\n INSERT INTO CM_DISK_TB ( " )
					   .append( "\n 	DISK_NO, " )
					   .append( "\n 	ALBUM_ID, " )
					   .append( "\n 	TOT_TRACK_CNT " )
					   .append( "\n ) " )
					   .append( "\n 	SELECT	DISK_NO, ?, COUNT( TRACK_ID ) " )
					   .append( "\n 	FROM	CM_PP_TRACK_TB " )
					   .append( "\n 	WHERE	ALBUM_ID = ? " )
					   .append( "\n 	GROUP BY ?, DISK_NO " );
					
					sqlColumns = new SQLColumns();
					sqlColumns.addColumn( "ALBUM_ID", newAlbumID );
					sqlColumns.addColumn( "ALBUM_ID", nAlbumID );
					sqlColumns.addColumn( "ALBUM_ID", newAlbumID );
					
					sqlExecutor.updateData( sql, sqlColumns );
				
					sql = new StringBuffer();
					// Inserts one link row per staged artist row of this album, each carrying the
					// same resolved album artist id; three staged artist rows give three rows.
					sql.append( "\n INSERT INTO	CM_ALBUM_ARTIST_TB ( " )
					   .append( "\n 	ALBUM_ARTIST_ID, " )
					   .append( "\n 	ALBUM_ID, " )
					   .append( "\n 	ARTIST_ID " )
					   .append( "\n ) " )
					   .append( "\n 	SELECT	CM_ALBUM_ARTIST_SQ.NEXTVAL, ?, ? " )
					   .append( "\n 	FROM	CM_PP_ARTIST_TB AR, CM_PP_ALBUM_TB AL " )
					   .append( "\n 	WHERE	AR.ALBUM_ID = AL.ALBUM_ID " )
					   .append( "\n 	AND     AR.ALBUM_ID = ? " )
					   .append( "\n 	AND     AR.TR_ID = AL.TR_ID " );
	
					sqlColumns = new SQLColumns();
					sqlColumns.addColumn( "ALBUM_ID", newAlbumID );
					sqlColumns.addColumn( "ARTIST_ID", stAlbumArtistID );
					sqlColumns.addColumn( "ALBUM_ID", nAlbumID );
						
					sqlExecutor.updateData( sql, sqlColumns );
				
					sql = new StringBuffer();
					// Records which staged album and transaction produced the catalogue album.
					sql.append( "\n INSERT INTO CM_ALBUM_TR_TB ( " )
					   .append( "\n 	TR_ID, " )
					   .append( "\n 	ALBUM_ID, " )
					   .append( "\n 	PP_ALBUM_ID " )
					   .append( "\n ) " )
					   .append( "\n VALUES (?, ?, ? ) ");
					
					sqlColumns = new SQLColumns();
					sqlColumns.addColumn( "TR_ID", trID);
					sqlColumns.addColumn( "ALBUM_ID", newAlbumID );
					sqlColumns.addColumn( "PP_ALBUM_ID", nAlbumID );
						
					sqlExecutor.updateData( sql, sqlColumns );
					
					// Staged tracks are fetched by the staging album id, with their genre mapped
					// as in getPPTrackList.
					sqlRowsTrack = getPPTrackList( sqlExecutor, nAlbumID );
					
					// Becomes true at the first track whose ADULT_FLG is 'Y' and stays true for
					// the rest of the album.
					boolean adultFlg = false;
					
					while ( sqlRowsTrack.next() )
					{
						// Draws a new catalogue track id per staged track, even if the INSERT
						// later affects no row.
						int newTrackID = getTrackIDSeq( sqlExecutor );
						int nTrackID = sqlRowsTrack.getInt( "TRACK_ID" );
						String stTrackTitle = sqlRowsTrack.getString( "TRACK_TITLE" );
						
						String stTrackArtistNm = sqlRowsTrack.getString( "TRACK_ARTIST_NM" );
						// When the track artist name is not in the map, the track takes the album
						// artist's name and id. The name swap reaches only CM_SOURCE_TB's
						// ARTIST_NM, because TRACK_ARTIST_NM below is read again from the staged
						// row.
						String stTrackArtistID = (String) hmArtist.get( stTrackArtistNm );
						if( stTrackArtistID == null ){
							stTrackArtistNm = stAlbumArtistNm;
							stTrackArtistID = stAlbumArtistID;
						}
						String stPlayTime = sqlRowsTrack.getString( "PLAY_TIME" );
						String stStartDt = sqlRowsTrack.getString( "SALE_START_DT" );
						String stEndDt = sqlRowsTrack.getString( "SALE_END_DT" );
						String DrmfreestStartDt = sqlRowsTrack.getString( "DRMFREE_SALE_START_DT" );
						String DrmfreestEndDt = sqlRowsTrack.getString( "DRMFREE_SALE_END_DT" );
						
						sql = new StringBuffer();
						sql.append( "\n INSERT INTO CM_TRACK_TB ( " )
						   .append( "\n 		TRACK_ID, " )
						   .append( "\n 		TRACK_TITLE, " )
						   .append( "\n 		TRACK_OTHER_TITLE, " )
						   .append( "\n 		TRACK_ORDER, " )
						   .append( "\n 		TRACK_VERSION, " )
						   .append( "\n     	TRACK_ARTIST_ID, " )
						   .append( "\n     	TRACK_ARTIST_NM, " )
						   .append( "\n     	ISRC, " )
						   .append( "\n     	PLAY_TIME, " )
						   .append( "\n     	GNR_CD, " )
						   .append( "\n     	SUB_GNR_CD, " )
						   .append( "\n     	TRACK_SUB_LABEL_NM, " )
						   .append( "\n     	P_LINE, " )
						   .append( "\n     	C_LINE, " )
						   .append( "\n     	REG_DT, " )
						   .append( "\n     	ALBUM_ID, " )
						   .append( "\n     	DISK_NO, " )
						   .append( "\n     	REG_USR_ID, " )
						   .append( "\n     	ALBUM_TITLE, " )
						   .append( "\n         ADULT_FLG, " )
						   .append( "\n         ALBUM_ONLY_FLG, " )
						   .append( "\n         DL_AVAIL_FLG,  " )
						   .append( "\n         SUBSRB_AVAIL_FLG, " )
						   .append( "\n         TRACK_PRICE_CD, " )
						   .append( "\n         REPORTING_ID, " )
						   .append( "\n         DRMFREE_TRACK_PRICE_CD " )
						   .append( "\n ) VALUES " )
						   .append( "\n (	?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE, ?, ?, 'batch_usr', ?, ?, ?, ?, ?, ?, ?, ?  ) " );
						
						sqlColumns = new SQLColumns();
						sqlColumns.addColumn( "TRACK_ID", newTrackID );
						sqlColumns.addColumn( "TRACK_TITLE", stTrackTitle );
						sqlColumns.addColumn( "TRACK_OTHER_TITLE", sqlRowsTrack.getString( "TRACK_OTHER_TITLE" ) );
						sqlColumns.addColumn( "TRACK_ORDER", sqlRowsTrack.getString( "TRACK_ORDER" ) );
						sqlColumns.addColumn( "TRACK_VERSION", sqlRowsTrack.getString( "TRACK_VERSION" ) );
						sqlColumns.addColumn( "TRACK_ARTIST_ID", stTrackArtistID );
						sqlColumns.addColumn( "TRACK_ARTIST_NM", sqlRowsTrack.getString( "TRACK_ARTIST_NM" ) );
						sqlColumns.addColumn( "ISRC", sqlRowsTrack.getString( "ISRC" ) );
						sqlColumns.addColumn( "PLAY_TIME", stPlayTime );
						sqlColumns.addColumn( "GNR_CD", sqlRowsTrack.getString( "GNR_CD" ) );
						// SUB_GNR_CD comes from the album row, not the track row.
						sqlColumns.addColumn( "SUB_GNR_CD", sqlRowsAlbum.getString( "SUB_GNR_CD" ) );
						sqlColumns.addColumn( "SUB_LABEL_NM", sqlRowsTrack.getString( "SUB_LABEL_NM" ) );
						sqlColumns.addColumn( "P_LINE", sqlRowsTrack.getString( "P_LINE" ) );
						sqlColumns.addColumn( "C_LINE", sqlRowsTrack.getString( "C_LINE" ) );
						sqlColumns.addColumn( "ALBUM_ID", newAlbumID );
						sqlColumns.addColumn( "DISK_NO", sqlRowsTrack.getString( "DISK_NO" ) );
						sqlColumns.addColumn( "ALBUM_TITLE", stAlbumTitle );
						sqlColumns.addColumn( "ADULT_FLG", sqlRowsTrack.getString( "ADULT_FLG" ) );
						sqlColumns.addColumn( "ALBUM_ONLY_FLG", sqlRowsTrack.getString( "ALBUM_ONLY_FLG" ) );
						sqlColumns.addColumn( "DL_AVAIL_FLG", sqlRowsTrack.getString( "DL_AVAIL_FLG" ) );
						sqlColumns.addColumn( "SUBSRB_AVAIL_FLG", sqlRowsTrack.getString( "SUBSRB_AVAIL_FLG" ) );
						sqlColumns.addColumn( "TRACK_PRICE_CD", sqlRowsTrack.getString( "TRACK_PRICE_CD" ) );
						sqlColumns.addColumn( "REPORTING_ID", sqlRowsTrack.getString( "REPORTING_ID" ) );
						sqlColumns.addColumn( "DRMFREE_TRACK_PRICE_CD", sqlRowsTrack.getString( "DRMFREE_TRACK_PRICE_CD" ) );
						commitCnt = sqlExecutor.updateData( sql, sqlColumns );
						
						// Compared case-sensitively; only an exact 'Y' marks the album as adult.
						String tmpFlg = sqlRowsTrack.getString( "ADULT_FLG" );
						if ( tmpFlg.equals("Y") ) {
							adultFlg = true;
						}
						
						// Artist links, sources, files and status steps run only when the track
						// row was inserted.
						if( commitCnt > 0 )
						{
							sql = new StringBuffer();
							// Writes one link per staged artist row of the track, all with the
							// same resolved artist id. ARTIST_ORDER is 0 for a main artist ('Y')
							// and 1 otherwise.
							sql.append( "\n INSERT INTO CM_TRACK_ARTIST_TB ( " )
							   .append( "\n 	TRACK_ARTIST_ID, " )
							   .append( "\n 	TRACK_ID, " )
							   .append( "\n 	ARTIST_ID, " )
							   .append( "\n 	ARTIST_ORDER " )
							   .append( "\n ) " )
							   .append( "\n 	SELECT	CM_TRACK_ARTIST_SQ.NEXTVAL, ?, ?, DECODE( MAIN_ARTIST_FLG, 'Y', 0, 1 ) " )
							   .append( "\n 	FROM	CM_PP_ARTIST_TB AR, CM_PP_TRACK_TB AT " )
							   .append( "\n 	WHERE	AR.TRACK_ID = AT.TRACK_ID " )
							   .append( "\n 	AND     AR.TRACK_ID = ? " );
			
							sqlColumns = new SQLColumns();
							sqlColumns.addColumn( "TRACK_ID", newTrackID );
							sqlColumns.addColumn( "ARTIST_ID", stTrackArtistID );
							sqlColumns.addColumn( "TRACK_ID", nTrackID);
								
							sqlExecutor.updateData( sql, sqlColumns );
							
							// Reads the staged sources of the track, ordered by their own
							// prelisten path descending; Oracle puts nulls first in a descending
							// sort.
							sqlRowsSource = getPPSourceList( sqlExecutor, nTrackID );

							// Fresh arrays for each track. srcID stays 0 and prelisten stays null
							// until setSourcePath fills a slot, and isSource is set to true just
							// below.
							isSource = new boolean [3];
							srcID = new int[3];
							prelisten = new String[3];
							
							int i = 0;
							while ( i < this.isSource.length ){
								this.isSource[i++] =  true;
							}

							while ( sqlRowsSource.next() )
							{
								// Source ids come from CM_SOURCE_SQ. nSourceID is the staged id
								// used to copy the bit and sample rate.
								int newSourceID = getSourceIDSeq( sqlExecutor );
								int nSourceID = sqlRowsSource.getInt( "SOURCE_ID" );
								String stSourcePath = sqlRowsSource.getString( "SOURCE_PATH" );
								String stPrelistenPath = sqlRowsSource.getString( "PRELISTEN_PATH" );
								// Codec code from the file extension and bit rate, or CTM10192
								// when no property matches.
								String stCodecTypeCd = getCodecType( sqlRowsSource.getString( "SOURCE_PATH" ), sqlRowsSource.getString( "SOURCE_BIT_RATE" ) );
								
								sourcePath.add(stPrelistenPath);
								
								// Only sources whose codec equals the CM.PP.3G2.64 property value
								// have their source file deleted afterwards; for the others only
								// the prelisten file is queued.
								if (stCodecTypeCd.equals(pm.getProp( "CM.PP.3G2.64" ))){
									sourcePath.add(stSourcePath);
								}
								
								sql = new StringBuffer();
								sql.append( "\n INSERT INTO CM_SOURCE_TB ( " )
								   .append( "\n 	SOURCE_ID, " )
								   .append( "\n 	SOURCE_NM, " )
								   .append( "\n 	SOURCE_TYPE_FLG, " )
								   .append( "\n 	SOURCE_PATH, " )
								   .append( "\n 	STATUS_CD, " )
								   .append( "\n 	ARTIST_NM, " )
								   .append( "\n 	ALBUM_NM, " )
								   .append( "\n 	TRACK_NM, " )
								   .append( "\n 	PRELISTEN_PATH, " )
								   .append( "\n 	REG_DT, " )
								   .append( "\n 	ALBUM_ID, " )
								   .append( "\n 	TRACK_ID, " )
								   .append( "\n 	ARTIST_ID, " )
								   .append( "\n 	CODEC_TYPE_CD, " )
								   .append( "\n 	MOD_ORD, " )
								   .append( "\n 	REG_USR_ID, " )
								   .append( "\n 	START_DT, " )
								   .append( "\n 	END_DT, " )
								   .append( "\n 	CP_ID, " ).append( "\n 	DRMFREE_START_DT, " )
								   .append( "\n 	DRMFREE_END_DT " )
								   .append( "\n) VALUES (	?, ?, 'M', ?, 'LC000010', ?, ?, ?, ?, SYSDATE, ?, ?, ?, ?, CM_SOURCE_ORD_SQ.NEXTVAL, " )
								   .append( "\n	'batch_usr', DECODE(?,'',SYSDATE,TO_DATE(?,'YYYYMMDD')), DECODE(?,'',to_date( to_char( SYSDATE,'yyyy') + 100 || to_char(SYSDATE,'mmddhh24miss'),'yyyymmddhh24miss' ),TO_DATE(?,'YYYYMMDD') ), ?,  " )
								   .append( "\n	DECODE(?,'',SYSDATE,TO_DATE(?,'YYYYMMDD')), DECODE(?,'',to_date( to_char( SYSDATE,'yyyy') + 100 || to_char(SYSDATE,'mmddhh24miss'),'yyyymmddhh24miss' ),TO_DATE(?,'YYYYMMDD') )  ) " );
								// Dates are bound twice because each DECODE reads the value twice.
								// An empty or null start date gives SYSDATE, since Oracle's DECODE
								// matches null with '', and otherwise the 'YYYYMMDD' text is
								// parsed. An empty end date gives the current time with the year
								// raised by 100. The DRM-free pair follows the same rule.
								sqlColumns = new SQLColumns();
								sqlColumns.addColumn( "SOURCE_ID", newSourceID );
								sqlColumns.addColumn( "SOURCE_NM", stTrackTitle );
								sqlColumns.addColumn( "SOURCE_PATH", stSourcePath );
								sqlColumns.addColumn( "ARTIST_NM", stTrackArtistNm );
								sqlColumns.addColumn( "ALBUM_NM", stAlbumTitle );
								sqlColumns.addColumn( "TRACK_NM", stTrackTitle );
								sqlColumns.addColumn( "PRELISTEN_PATH", stPrelistenPath );
								sqlColumns.addColumn( "ALBUM_ID", newAlbumID );
								sqlColumns.addColumn( "TRACK_ID", newTrackID);
								sqlColumns.addColumn( "ARTIST_ID", stTrackArtistID );
								sqlColumns.addColumn( "CODEC_TYPE_CD", stCodecTypeCd );
								sqlColumns.addColumn( "START_DT", stStartDt );
								sqlColumns.addColumn( "START_DT", stStartDt );
								sqlColumns.addColumn( "END_DT", stEndDt );
								sqlColumns.addColumn( "END_DT", stEndDt );
								// CP_ID is set to the label id.
								sqlColumns.addColumn( "CP_ID", labelID );
								sqlColumns.addColumn( "DRMFREE_START_DT", DrmfreestStartDt );
								sqlColumns.addColumn( "DRMFREE_START_DT", DrmfreestStartDt );
								sqlColumns.addColumn( "DRMFREE_END_DT", DrmfreestEndDt );
								sqlColumns.addColumn( "DRMFREE_END_DT", DrmfreestEndDt );
									
								commitCnt = sqlExecutor.updateData( sql, sqlColumns );
								
								// The mod-source row copies the bit and sample rate from the
								// staged source, using 0 when null, and takes the track play time.
								if( commitCnt > 0 )
								{
									sql = new StringBuffer();
									sql.append( "\n INSERT INTO CM_MOD_SOURCE_TB ( " )
									   .append( "\n 	SOURCE_ID, SOURCE_BIT_RATE, SOURCE_SAMPLE_RATE, SOURCE_PLAY_TIME " )
									   .append( "\n ) " )
									   .append( "\n 	SELECT ?, NVL( SOURCE_BIT_RATE, 0 ), NVL( SOURCE_SAMPLE_RATE, 0 ), ? " )
									   .append( "\n 	FROM	CM_PP_SOURCE_TB " )
									   .append( "\n 	WHERE	SOURCE_ID = ? " );
											
									sqlColumns = new SQLColumns();
									sqlColumns.addColumn( "SOURCE_ID", newSourceID );
									sqlColumns.addColumn( "SOURCE_PLAY_TIME", stPlayTime);
									sqlColumns.addColumn( "SOURCE_ID", nSourceID);
								
									commitCnt = sqlExecutor.updateData( sql, sqlColumns );
									
									// setSourcePath builds the destination paths, copies files,
									// records the S flag and fills this track's slot in srcID and
									// prelisten.
									if (!"".equals(stCodecTypeCd)) {
										setSourcePath( conn, newSourceID, stSourcePath, stPrelistenPath, stCodecTypeCd, labelID, labelID == PPData.LABEL_IODA ? iodaReportId : stUPC );
									}
								}
								
								if( tmpSrcPath == null )
									tmpSrcPath = stSourcePath;
							}	

							// After all sources, GRP_NM is written as A/S/P digits for each of the
							// three slots. Prelisten existence is checked on the destination path
							// that setSourcePath stored.
							for ( i = 0; i < srcID.length; i++ )
							{
								boolean isPrelisten = PPCommandAction.getExists( prelisten[i]  );
								updateIsFiles( conn, srcID[i], isAlbumImage, isPrelisten, isSource[i] );
							}

							// Order matters: first the registration log, then the PPQuery
							// file-check status update, then a reject log only when checkStatus
							// finds 'LC000040', and finally the reject reason.
							this.insertRegistActionLog( conn, newTrackID );
							this.updateStatus( conn, newTrackID );
							if(this.checkStatus( conn, newTrackID ) )
							{
								this.insertRejectActionLog( conn, newTrackID );
							}
							this.updateRejectReason( conn, newTrackID );
						}
							
						// Runs after every staged track, so the album flag reflects the tracks
						// seen so far. Example: tracks flagged N, Y, N set the album to N, then Y,
						// then Y.
						this.updateAdultFlg(conn, adultFlg, newAlbumID);
						
						// Logged for each staged track, including one whose insert affected no
						// row.
						log( "INFO", "CONFIRM_SUCCESS_FOR_TRACK_ID : " + newTrackID, 4 );
					}
				}
				
				// Commits first and deletes the staged files only afterwards, so a rollback never
				// loses the originals. A failure during deletion is only logged.
				conn.commit();
				this.deleOrgSource( labelID == PPData.LABEL_IODA ? iodaReportId : stUPC, labelID, sourcePath );
				
				// Autocommit is restored only on this path; after an exception the connection is
				// closed with autocommit still off.
				conn.setAutoCommit( true );
			}
			// Also reached for a duplicate UPC, which is why a skipped album counts as success.
			rslt = true;
		}
		catch ( SQLException e )
		{
			e.printStackTrace();
			log( "ERROR", "ERROR_SQL : " + e.toString(), 4 );
			
			// A SQL failure anywhere in the album rolls back all of its rows. Files already copied
			// or moved stay where they are.
			if ( conn != null ) {
				try {
					conn.rollback();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
			
		}
		catch(Exception e)
		{
			// Other exceptions, such as a WMSPException from the file helpers, are logged and
			// leave the result false.
			e.printStackTrace();
			log( "ERROR", "ERROR : " + e.toString(), 4 );
		}
		finally
		{
			if( conn != null )
			{
				try
				{
					conn.close();
				}
				catch( SQLException e )
				{
					e.printStackTrace();
				}
			}
		}
		
		return rslt;
	}

	

	/**
	 * Loads the staged albums of trID on a separate connection and inserts them. A SQLException
	 * while loading is logged and reported as false.
	 */
	public boolean insertMeta(long trID, int labelID) throws SQLException, Exception{
		boolean rslt = false;
		try {
			rslt = insertAlbumArr(getPPAlbumList(trID), trID, labelID);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			log("ERROR", "BATCH_CONFIRM_ERROR : "+trID, 4);
			new WMSPException("DB0000CE", sqle);
		}
		return rslt;
	}
	
	
	/**
	 * Gives every distinct staged artist name a new catalogue artist, with no checkArtist lookup,
	 * so a name already in CM_ARTIST_TB gets another row. Every staged artist row then gets its
	 * META_ARTIST_ID.
	 */
	private int updateArtist(long trID){
		Connection conn = null;
		SQLExecutor sqlExecutor = null;
		SQLRows sqlRowsArtist = null;
		int commitCnt = 0;
		String stArtistName = "";
		String stArtistID   = "";
		String tmpArtistID  = "";
		String imgPath = "";
		// artist name -> artist id assigned during this run
		HashMap<String, String> hmArtist = new HashMap<String, String>();
		try{
			
			conn = SysToolKit.getConnection(this);
			sqlExecutor = new SQLExecutor(conn);
			
			sqlRowsArtist = getPPArtistList(sqlExecutor, trID);
			while(sqlRowsArtist.next()) {
				stArtistID   = sqlRowsArtist.getString("ARTIST_ID");
				stArtistName = sqlRowsArtist.getString("ARTIST_NM");
				imgPath 	 = sqlRowsArtist.getString("ARTIST_IMG_PATH");
				
				tmpArtistID = hmArtist.get(stArtistName);
				
				// The first row with a name creates the artist and its image; later rows with the
				// same name reuse the id.
				if (tmpArtistID == null || "".equals(tmpArtistID)){
					tmpArtistID = getArtistIDSeq(sqlExecutor); 
					hmArtist.put(stArtistName.trim(), tmpArtistID);
					insertArtist(sqlExecutor, tmpArtistID, stArtistName);
					if(imgPath != null && !imgPath.equals("")){
						setArtistImg(conn, Integer.parseInt(tmpArtistID), imgPath);
					}
				}
				
				commitCnt = updatePPArtist(sqlExecutor, tmpArtistID, stArtistID);	
			}
		} catch (SQLException e) {
			e.printStackTrace();
			if (conn != null){
				try { conn.rollback();
				} catch (SQLException e1) { e1.printStackTrace();}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null){
				try { conn.close();
				} catch (SQLException e) { e.printStackTrace();}
			}
		}
		// The count of the last staged-row update; 0 when there were no rows or the run failed
		// early.
		return commitCnt;
	}
	
	/**
	 * Updates every staged album of the transaction and returns true only when all updateAlbum
	 * calls succeeded.
	 */
	private boolean updateAlbumArr(SQLRows sqlRowsAlbum, long trID, int labelID){
		PropertyMgr pm = new PropertyMgr();
		this.labelName = getLabelList(pm.getProp("LABEL_NAME"));
		
		// The staged artists get their catalogue ids (META_ARTIST_ID), which updateAlbum reads.
		updateArtist(trID);
		
		boolean rslt = true;
		while(sqlRowsAlbum.next()) {
			// updateAlbum is called before the result is combined, so every row is processed even
			// after an earlier failure.
			boolean rslt2 = updateAlbum(sqlRowsAlbum, trID, labelID);
			rslt = rslt && rslt2;
		}
		
		return rslt;
	}



	/**
	 * 앨범정보를 갱신함
	 * @param sqlRowsAlbum SQLRows
	 * @param trID long
	 * @param labelID int
	 * @return boolean
	 */
	private boolean updateAlbum( SQLRows sqlRowsAlbum, long trID, int labelID )
	{
		// Cleared per album. UpdExistAlbumImage calls setAlbumImg, which can set it again.
		isAlbumImage = false;

		Connection conn = null;
		SQLExecutor sqlExecutor = null;
		SQLRows sqlRowsAlbumID = null;
		SQLRows sqlRowsTrack = null;
		SQLRows sqlRowsTrackID = null;
		SQLRows sqlRowsSource = null;
		SQLColumns sqlColumns = null;
		PropertyMgr pm = new PropertyMgr();

		this.labelName = getLabelList( pm.getProp( "LABEL_NAME" ) );

		int commitCnt = 0;
		String old_album_only_flg="N";

		boolean rslt = false;

		try
		{
			conn = SysToolKit.getConnection( this );

			// The album update, track changes, settlement rows and source status changes commit
			// together at the end; autocommit is switched back on in finally.
			conn.setAutoCommit( false );

			sqlExecutor = new SQLExecutor( conn );

			// The staged album is matched to the catalogue by UPC. When none exists nothing is
			// written and the method still returns true.
			sqlRowsAlbumID = getAlbumID( sqlExecutor, sqlRowsAlbum.getString( "UPC" ) );

			if( sqlRowsAlbumID.next() )
			{
				// Here newAlbumID is the existing catalogue id, not a new sequence value.
				int newAlbumID = sqlRowsAlbumID.getInt( "ALBUM_ID" );
				int nAlbumID = sqlRowsAlbum.getInt( "ALBUM_ID" );
				String stImgPath = sqlRowsAlbum.getString( "IMG_PATH" );
				String stAlbumTitle = sqlRowsAlbum.getString( "ALBUM_TITLE" );
				String stUPC = sqlRowsAlbum.getString( "UPC" );
				String iodaReportId = sqlRowsAlbum.getString( "REPORTING_ID" );
				String totDiskCnt= sqlRowsAlbum.getString("TOT_DISK_CNT");
				String totTrackCnt= sqlRowsAlbum.getString("TOT_TRACK_CNT");

				sql = new StringBuffer();
				sql.append( "\n UPDATE\tCM_ALBUM_TB " )
				   .append( "\n SET\tALBUM_TITLE = ?, " )
				   .append( "\n \t\tALBUM_OTHER_TITLE = ?, " )
				   .append( "\n \t\tALBUM_TYPE_CD = ?, " )
				   .append( "\n \t\tALBUM_VERSION = ?, " )
				   .append( "\n \t\tTOT_DISK_CNT = ?, " )
				   .append( "\n \t\tTOT_TRACK_CNT = ?, " )
				   .append( "\n \t\tGNR_CD = ?, " )
				   .append( "\n \t\tLABEL_ID = ?, " )
				   .append( "\n \t\tP_LINE = ?, " )
				   .append( "\n \t\tC_LINE = ?, " )
				   .append( "\n \t\tRELEASE_DT = to_date( ?,'YYYY-MM-DD'), " )
				   .append( "\n \t\tMOD_DT = sysdate, " )
				   .append( "\n \t\tMOD_USR_ID = 'batch_usr', " )
				   .append( "\n \t\tPRICE_CD = ?, " )
				   .append( "\n \t\tREPORTING_ID = ?, " )
				   .append( "\n \t\tDRMFREE_PRICE_CD = ? " )
				   .append( "\n WHERE\tALBUM_ID = ? " );
				sqlColumns = new SQLColumns();
				sqlColumns.addColumn( "ALBUM_TITLE", stAlbumTitle );
				sqlColumns.addColumn( "ALBUM_OTHER_TITLE", sqlRowsAlbum.getString( "ALBUM_OTHER_TITLE" ) );
				sqlColumns.addColumn( "ALBUM_TYPE_CD", sqlRowsAlbum.getString( "ALBUM_TYPE_CD" ) );
				sqlColumns.addColumn( "ALBUM_VERSION", sqlRowsAlbum.getString( "ALBUM_VERSION" ) );
				sqlColumns.addColumn( "TOT_DISK_CNT", totDiskCnt );
				sqlColumns.addColumn( "TOT_TRACK_CNT", totTrackCnt );
				sqlColumns.addColumn( "GNR_CD", sqlRowsAlbum.getString( "GNR_CD" ) );
				sqlColumns.addColumn( "LABEL_ID", sqlRowsAlbum.getString( "LABEL_ID" ) );
				sqlColumns.addColumn( "P_LINE", sqlRowsAlbum.getString( "P_LINE" ) );
				sqlColumns.addColumn( "C_LINE", sqlRowsAlbum.getString( "C_LINE" ) );
				sqlColumns.addColumn( "RELEASE_DT", sqlRowsAlbum.getString( "RELEASE_DT" ) );
				sqlColumns.addColumn( "PRICE_CD", sqlRowsAlbum.getString( "PRICE_CD" ) );
				sqlColumns.addColumn( "REPORTING_ID", sqlRowsAlbum.getString( "REPORTING_ID" ) );
				sqlColumns.addColumn( "DRMFREE_PRICE_CD", sqlRowsAlbum.getString( "DRMFREE_PRICE_CD" ));
				sqlColumns.addColumn( "ALBUM_ID", newAlbumID );

				// Album columns are overwritten from staging; the album artist and the UPC are
				// left as they are.
				commitCnt = sqlExecutor.updateData( sql, sqlColumns );

				// Both follow-up calls run whether or not the UPDATE matched a row.
				// UpdateSettlementQueue catches and logs its own errors.
				MasterTbManager.setAlbumUpdateAction( conn, newAlbumID );
				UpdateSettlementQueue(conn, newAlbumID, "A", "", "");
				// The image is refreshed only when the album row was updated and the staged
				// IMG_PATH is not empty.
				if( commitCnt > 0 && !(stImgPath == null || stImgPath.equals("")) )
				{
					UpdExistAlbumImage( conn, newAlbumID, stImgPath, labelID, ( (labelID == PPData.LABEL_IODA) ? iodaReportId : stUPC ) );
				}

				sqlRowsTrack = getPPTrackList( sqlExecutor, nAlbumID );

				while( sqlRowsTrack.next() )
				{
					// Reset per track so the settlement step compares the old and new
					// ALBUM_ONLY_FLG of this track only.
					old_album_only_flg="N";
					int nTrackID = sqlRowsTrack.getInt( "TRACK_ID" );
					// Reads META_ARTIST_ID from the staged artist row of the track, which
					// updateArtist filled; "" when there is none.
					String stTrackArtistID = getTrackArtistID( sqlExecutor, nTrackID );
					String stTrackTitle = sqlRowsTrack.getString( "TRACK_TITLE" );
					String stTrackArtistNm = sqlRowsTrack.getString( "TRACK_ARTIST_NM" );
					String stPlayTime = sqlRowsTrack.getString( "PLAY_TIME" );
					String stStartDt = sqlRowsTrack.getString( "SALE_START_DT" );
					String stEndDt = sqlRowsTrack.getString( "SALE_END_DT" );
					String DrmfreestStartDt = sqlRowsTrack.getString( "DRMFREE_SALE_START_DT" );
					String DrmfreestEndDt = sqlRowsTrack.getString( "DRMFREE_SALE_END_DT" );
					// Each staged track carries its own action: "I" inserts, "U" updates the
					// matching catalogue track and "D" sets source status codes. Any other value,
					// or null, is skipped.
					String trackActionFlg = sqlRowsTrack.getString( "ACTION_FLG" );

					if( trackActionFlg != null && trackActionFlg.equals( "I" ) )
					{
						// Draws a new catalogue track id for a track added to an existing album.
						int newTrackID = getTrackIDSeq( sqlExecutor );

						sql = new StringBuffer();
						sql.append( "\n INSERT INTO CM_TRACK_TB ( " )
						   .append( "\n \t\tTRACK_ID, " )
						   .append( "\n \t\tTRACK_TITLE, " )
						   .append( "\n \t\tTRACK_OTHER_TITLE, " )
						   .append( "\n \t\tTRACK_ORDER, " )
						   .append( "\n \t\tTRACK_VERSION, " )
						   		.append( "\n     \tTRACK_ARTIST_ID, " )
						   		.append( "\n     \tTRACK_ARTIST_NM, " )
						   .append( "\n     \tISRC, " )
						   .append( "\n     \tPLAY_TIME, " )
						   .append( "\n     \tGNR_CD, " )
						   .append( "\n     \tP_LINE, " )
						   .append( "\n     \tC_LINE, " )
						   .append( "\n     \tREG_DT, " )
						   .append( "\n     \tALBUM_ID, " )
						   .append( "\n     \tDISK_NO, " )
						   .append( "\n     \tREG_USR_ID, " )
						   .append( "\n     \tALBUM_TITLE, " )
						   .append( "\n        ADULT_FLG, " )
						   .append( "\n        ALBUM_ONLY_FLG, " )
						   .append( "\n        DL_AVAIL_FLG,  " )
						   .append( "\n        SUBSRB_AVAIL_FLG, " )
						   .append( "\n        TRACK_PRICE_CD, " )
						   .append( "\n        REPORTING_ID, " )
						   .append( "\n        DRMFREE_TRACK_PRICE_CD " )
						   .append( "\n ) VALUES " )
						   .append( "\n (\t?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE, ?, ?, 'batch_usr', ?, ?, ?, ?, ?, ?, ?, ?" )
						   .append( " ) " );

						sqlColumns = new SQLColumns();
						sqlColumns.addColumn( "TRACK_ID", newTrackID );
						sqlColumns.addColumn( "TRACK_TITLE", stTrackTitle );
						sqlColumns.addColumn( "TRACK_OTHER_TITLE", sqlRowsTrack.getString( "TRACK_OTHER_TITLE" ) );
						sqlColumns.addColumn( "TRACK_ORDER", sqlRowsTrack.getString( "TRACK_ORDER" ) );
						sqlColumns.addColumn( "TRACK_VERSION", sqlRowsTrack.getString( "TRACK_VERSION" ) );
						sqlColumns.addColumn( "TRACK_ARTIST_ID", stTrackArtistID );
						sqlColumns.addColumn( "TRACK_ARTIST_NM", sqlRowsTrack.getString( "TRACK_ARTIST_NM" ) );
						sqlColumns.addColumn( "ISRC", sqlRowsTrack.getString( "ISRC" ) );
						sqlColumns.addColumn( "PLAY_TIME", stPlayTime );
						sqlColumns.addColumn( "GNR_CD", sqlRowsTrack.getString( "GNR_CD" ) );
						sqlColumns.addColumn( "P_LINE", sqlRowsTrack.getString( "P_LINE" ) );
						sqlColumns.addColumn( "C_LINE", sqlRowsTrack.getString( "C_LINE" ) );
						sqlColumns.addColumn( "ALBUM_ID", nAlbumID );
						sqlColumns.addColumn( "DISK_NO", sqlRowsTrack.getString( "DISK_NO" ) );
						sqlColumns.addColumn( "ALBUM_TITLE", stAlbumTitle );
						sqlColumns.addColumn( "ADULT_FLG", sqlRowsTrack.getString( "ADULT_FLG" ) );
						sqlColumns.addColumn( "ALBUM_ONLY_FLG", sqlRowsTrack.getString( "ALBUM_ONLY_FLG" ) );
						sqlColumns.addColumn( "DL_AVAIL_FLG", sqlRowsTrack.getString( "DL_AVAIL_FLG" ) );
						sqlColumns.addColumn( "SUBSRB_AVAIL_FLG", sqlRowsTrack.getString( "SUBSRB_AVAIL_FLG" ) );
						sqlColumns.addColumn( "TRACK_PRICE_CD", sqlRowsTrack.getString( "TRACK_PRICE_CD" ) );
						sqlColumns.addColumn( "REPORTING_ID", sqlRowsTrack.getString( "REPORTING_ID" ) );
						sqlColumns.addColumn( "DRMFREE_TRACK_PRICE_CD", sqlRowsTrack.getString( "DRMFREE_TRACK_PRICE_CD" ) );

						commitCnt = sqlExecutor.updateData( sql, sqlColumns );

						if( commitCnt > 0 )     // 앨범에 추가된 신규 음원에대해서만 아티스트 연결
						{
							sql = new StringBuffer();
							// Unlike insertAlbum, the artist id comes from each staged artist
							// row's META_ARTIST_ID, so a track with several artists links to each
							// of them.
							sql.append( "\n INSERT INTO CM_TRACK_ARTIST_TB ( " )
									.append( "\n \tTRACK_ARTIST_ID, " )
									.append( "\n \tTRACK_ID, " )
									.append( "\n \tARTIST_ID, " )
									.append( "\n \tARTIST_ORDER " )
									.append( "\n ) " )
									.append( "\n \tSELECT\tCM_TRACK_ARTIST_SQ.NEXTVAL, ?, META_ARTIST_ID, DECODE( MAIN_ARTIST_FLG, 'Y', 0, 1 ) " )
									.append( "\n \tFROM\tCM_PP_ARTIST_TB AR, CM_PP_TRACK_TB AT " )
									.append( "\n \tWHERE\tAR.TRACK_ID = AT.TRACK_ID " )
									.append( "\n \tAND     AR.TRACK_ID = ? " );
							sqlColumns = new SQLColumns();
							sqlColumns.addColumn( "TRACK_ID", newTrackID );
							sqlColumns.addColumn( "TRACK_ID", nTrackID );
							sqlExecutor.updateData( sql, sqlColumns );


    						// Sources follow the same path as in insertAlbum, but here the GRP_NM
    						// slots are not written and no staged files are queued for deletion.
    						sqlRowsSource = getPPSourceList( sqlExecutor, nTrackID );
    						// Fresh per-track slots; srcID slots default to 0 and isSource is set
    						// to true next.
    						isSource = new boolean[ 3 ];
    						srcID = new int[ 3 ];

    						for( int i=0; i<isSource.length; i++ )
    						{
    							isSource[i] = true;
    						}

    						while( sqlRowsSource.next() )
    						{
    							int newSourceID = getSourceIDSeq( sqlExecutor );
    							int nSourceID = sqlRowsSource.getInt( "SOURCE_ID" );
    							String stSourcePath = sqlRowsSource.getString( "SOURCE_PATH" );
    							String stPrelistenPath = sqlRowsSource.getString( "PRELISTEN_PATH" );
    							String stCodecTypeCd = getCodecType( sqlRowsSource.getString( "SOURCE_PATH" ), sqlRowsSource.getString( "SOURCE_BIT_RATE" ) );

    							sql = new StringBuffer();
    							sql.append( "\n INSERT INTO CM_SOURCE_TB ( " )
    							   .append( "\n \tSOURCE_ID, " )
    							   .append( "\n \tSOURCE_NM, " )
    							   .append( "\n \tSOURCE_TYPE_FLG, " )
    							   .append( "\n \tSOURCE_PATH, " )
    							   .append( "\n \tSTATUS_CD, " )
    							   .append( "\n \tARTIST_NM, " )
    							   .append( "\n \tALBUM_NM, " )
    							   .append( "\n \tTRACK_NM, " )
    							   .append( "\n \tPRELISTEN_PATH, " )
    							   .append( "\n \tREG_DT, " )
    							   .append( "\n \tALBUM_ID, " )
    							   .append( "\n \tTRACK_ID, " )
    							   .append( "\n \tARTIST_ID, " )
    							   .append( "\n \tCODEC_TYPE_CD, " )
    							   .append( "\n \tMOD_ORD, " )
    							   .append( "\n \tREG_USR_ID, " )
    							   .append( "\n \tSTART_DT, " )
    							   .append( "\n \tEND_DT, " )
    							   .append( "\n \tCP_ID, " )
    							   .append( "\n \tDRMFREE_START_DT, " )
    							   .append( "\n \tDRMFREE_END_DT " )
    							   .append( "\n) VALUES (\t?, ?, 'M', ?, 'LC000010', ?, ?, ?, ?, SYSDATE, ?, ?, ?, ?, CM_SOURCE_ORD_SQ.NEXTVAL, " )
    							   .append( "\n\t'batch_usr', DECODE(?,'',SYSDATE,TO_DATE(?,'YYYYMMDD')), DECODE(?,'',to_date( to_char( SYSDATE,'yyyy') + 100 || to_char(SYSDATE,'mmddhh24miss'),'yyyymmddhh24miss' ),TO_DATE(?,'YYYYMMDD') ), ?,  " )
    							   .append( "\n\tDECODE(?,'',SYSDATE,TO_DATE(?,'YYYYMMDD')), DECODE(?,'',to_date( to_char( SYSDATE,'yyyy') + 100 || to_char(SYSDATE,'mmddhh24miss'),'yyyymmddhh24miss' ),TO_DATE(?,'YYYYMMDD') )  ) " );

    							sqlColumns = new SQLColumns();
    							sqlColumns.addColumn( "SOURCE_ID", newSourceID );
    							sqlColumns.addColumn( "SOURCE_NM", stTrackTitle );
    							sqlColumns.addColumn( "SOURCE_PATH", stSourcePath );
    							sqlColumns.addColumn( "ARTIST_NM", stTrackArtistNm );
    							sqlColumns.addColumn( "ALBUM_NM", stAlbumTitle );
    							sqlColumns.addColumn( "TRACK_NM", stTrackTitle );
    							sqlColumns.addColumn( "PRELISTEN_PATH", stPrelistenPath );
    							sqlColumns.addColumn( "ALBUM_ID", nAlbumID );
    							sqlColumns.addColumn( "TRACK_ID", newTrackID );
    							sqlColumns.addColumn( "ARTIST_ID", stTrackArtistID );
    							sqlColumns.addColumn( "CODEC_TYPE_CD", stCodecTypeCd );
    							sqlColumns.addColumn( "START_DT", stStartDt );
    							sqlColumns.addColumn( "START_DT", stStartDt );
    							sqlColumns.addColumn( "END_DT", stEndDt );
    							sqlColumns.addColumn( "END_DT", stEndDt );
    							sqlColumns.addColumn( "CP_ID", labelID );
    							sqlColumns.addColumn( "DRMFREE_START_DT", DrmfreestStartDt );
    							sqlColumns.addColumn( "DRMFREE_START_DT", DrmfreestStartDt );
    							sqlColumns.addColumn( "DRMFREE_END_DT", DrmfreestEndDt );
    							sqlColumns.addColumn( "DRMFREE_END_DT", DrmfreestEndDt );

    							commitCnt = sqlExecutor.updateData( sql, sqlColumns );

    							if( commitCnt > 0 )
    							{
    								sql = new StringBuffer();
    								sql.append( "\n INSERT INTO CM_MOD_SOURCE_TB ( " )
    								   .append( "\n \tSOURCE_ID, SOURCE_BIT_RATE, SOURCE_SAMPLE_RATE, SOURCE_PLAY_TIME " )
    								   .append( "\n ) " )
    								   .append( "\n \tSELECT ?, NVL( SOURCE_BIT_RATE, 0 ), NVL( SOURCE_SAMPLE_RATE, 0 ), ? " )
    								   .append( "\n \tFROM\tCM_PP_SOURCE_TB " )
    								   .append( "\n \tWHERE\tSOURCE_ID = ? " );
    								sqlColumns = new SQLColumns();
    								sqlColumns.addColumn( "SOURCE_ID", newSourceID );
    								sqlColumns.addColumn( "SOURCE_PLAY_TIME", stPlayTime );
    								sqlColumns.addColumn( "SOURCE_ID", nSourceID );

    								commitCnt = sqlExecutor.updateData( sql, sqlColumns );

    								if( !"".equals( stCodecTypeCd ) )
    								{
    									setSourcePath( conn, newSourceID, stSourcePath, stPrelistenPath, stCodecTypeCd, labelID, ( (labelID == PPData.LABEL_IODA) ? iodaReportId : stUPC ) );
    								}
    							}
    						}

    						// Same status sequence as for a new track in insertAlbum.
    						insertRegistActionLog( conn, newTrackID );
    						updateStatus( conn, newTrackID );

    						if( checkStatus( conn, newTrackID ) )
    						{
    							insertRejectActionLog( conn, newTrackID );
    						}

    						updateRejectReason( conn, newTrackID );
					   }
    	               // Logged for every "I" track, including one whose insert affected no row.
    	               log( "INFO", "CONFIRM_SUCCESS_FOR_TRACK_ID : " + newTrackID, 4);
					}
					else if( trackActionFlg != null && trackActionFlg.equals( "U" ) )
					{
						// The catalogue track is found by ISRC, disk number and track order within
						// the matched album. No match means nothing is updated; when several
						// tracks match, each one is updated.
						sqlRowsTrackID = getTrackID( sqlExecutor, sqlRowsTrack.getString( "ISRC" ), sqlRowsTrack.getInt( "DISK_NO" ), sqlRowsTrack.getInt( "TRACK_ORDER" ), newAlbumID );

						while( sqlRowsTrackID.next() )
						{
							int newTrackID = sqlRowsTrackID.getInt( "TRACK_ID" );
							// The album-only flag as it was before the update, passed on so the
							// settlement step can see a change from 'Y' to 'N'.
							old_album_only_flg = sqlRowsTrackID.getString( "ALBUM_ONLY_FLG");
							sql = new StringBuffer();
							sql.append( "\n\tUPDATE \tCM_TRACK_TB " )
							   .append( "\n\tSET \tTRACK_TITLE = ?, " )
							   .append( "\n\t\t\tTRACK_OTHER_TITLE = ?, " )
							   .append( "\n\t\t\tTRACK_ORDER = ?, " )
							   .append( "\n\t\t\tTRACK_VERSION = ?, " )
							   .append( "\n\t\t\tISRC = ?, " )
							   .append( "\n\t\t\tPLAY_TIME = ?, " )
							   .append( "\n\t\t\tGNR_CD = ?, " )
							   .append( "\n\t\t\tP_LINE = ?, " )
							   .append( "\n\t\t\tC_LINE = ?, " )
							   .append( "\n\t\t\tDISK_NO = ?, " )
							   .append( "\n\t\t\tMOD_DT = SYSDATE, " )
							   .append( "\n\t\t\tMOD_USR_ID = 'batch_usr', " )
							   .append( "\n\t\t\tALBUM_TITLE = ?, " )
							   .append( "\n\t\t\tADULT_FLG = ?, " )
							   .append( "\n\t\t\tALBUM_ONLY_FLG = ?, " )
							   .append( "\n\t\t\tDL_AVAIL_FLG = ?, " )
							   .append( "\n\t\t\tSUBSRB_AVAIL_FLG = ?, " )
							   .append( "\n\t\t\tTRACK_PRICE_CD = ?, " )
							   .append( "\n\t\t\tREPORTING_ID = ?, " )
							   .append( "\n\t\t\tDRMFREE_TRACK_PRICE_CD = ? " )
							   .append( "\n\tWHERE\tTRACK_ID = ? " );
							sqlColumns = new SQLColumns();
							sqlColumns.addColumn( "TRACK_TITLE", stTrackTitle );
							sqlColumns.addColumn( "TRACK_OTHER_TITLE", sqlRowsTrack.getString( "TRACK_OTHER_TITLE" ) );
							sqlColumns.addColumn( "TRACK_ORDER", sqlRowsTrack.getString( "TRACK_ORDER" ) );
							sqlColumns.addColumn( "TRACK_VERSION", sqlRowsTrack.getString( "TRACK_VERSION" ) );
							sqlColumns.addColumn( "ISRC", sqlRowsTrack.getString( "ISRC" ) );
							sqlColumns.addColumn( "PLAY_TIME", stPlayTime );
							sqlColumns.addColumn( "GNR_CD", sqlRowsTrack.getString( "GNR_CD" ) );
							sqlColumns.addColumn( "P_LINE", sqlRowsTrack.getString( "P_LINE" ) );
							sqlColumns.addColumn( "C_LINE", sqlRowsTrack.getString( "C_LINE" ) );
							sqlColumns.addColumn( "DISK_NO", sqlRowsTrack.getString( "DISK_NO") );
							sqlColumns.addColumn( "ALBUM_TITLE", stAlbumTitle );
							sqlColumns.addColumn( "ADULT_FLG", sqlRowsTrack.getString( "ADULT_FLG" ) );
							sqlColumns.addColumn( "ALBUM_ONLY_FLG", sqlRowsTrack.getString( "ALBUM_ONLY_FLG" ) );
							sqlColumns.addColumn( "DL_AVAIL_FLG", sqlRowsTrack.getString( "DL_AVAIL_FLG" ) );
							sqlColumns.addColumn( "SUBSRB_AVAIL_FLG", sqlRowsTrack.getString( "SUBSRB_AVAIL_FLG" ) );
							sqlColumns.addColumn( "TRACK_PRICE_CD", sqlRowsTrack.getString( "TRACK_PRICE_CD" ) );
							sqlColumns.addColumn( "REPORTING_ID", sqlRowsTrack.getString( "REPORTING_ID" ) );
							sqlColumns.addColumn( "DRMFREE_TRACK_PRICE_CD", sqlRowsTrack.getString( "DRMFREE_TRACK_PRICE_CD" ) );
							sqlColumns.addColumn( "TRACK_ID", newTrackID );

							// Updates the track's own columns; artist links are not rewritten on
							// update.
							commitCnt = sqlExecutor.updateData( sql, sqlColumns );

							if( commitCnt > 0 )
							{
    		            		log( "INFO", "UPDATE TRACK ID : " + newTrackID, 4 );
    							// The catalogue's existing sources of the track get the new names
    							// and sale dates, using the same DECODE rules as on insert.
    							sqlRowsSource = getUpdateSourceList( sqlExecutor, newTrackID );

    							while( sqlRowsSource.next() )
    							{
    								sql = new StringBuffer();
    								sql.append( "\n UPDATE \tCM_SOURCE_TB " )
    								   .append( "\n SET\tSOURCE_NM = ?, " )
    								   .append( "\n \t\tARTIST_NM = ?, " )
    								   .append( "\n \t\tALBUM_NM = ?, " )
    								   .append( "\n \t\tTRACK_NM = ?, " )
    								   .append( "\n \t\tMOD_DT = SYSDATE, " )
    								   .append( "\n \t\tMOD_USR_ID = 'batch_usr', " )
    								   .append( "\n\t\tSTART_DT = DECODE(?,'',SYSDATE,TO_DATE(?,'YYYYMMDD')), " )
    								   .append( "\n \t\tEND_DT = DECODE(?,'',to_date( to_char( SYSDATE,'yyyy') + 100 || to_char(SYSDATE,'mmddhh24miss'),'yyyymmddhh24miss' ),TO_DATE(?,'YYYYMMDD') ), " )
    								   .append( "\n\t\tDRMFREE_START_DT = DECODE(?,'',SYSDATE,TO_DATE(?,'YYYYMMDD')), " )
    								   .append( "\n \t\tDRMFREE_END_DT = DECODE(?,'',to_date( to_char( SYSDATE,'yyyy') + 100 || to_char(SYSDATE,'mmddhh24miss'),'yyyymmddhh24miss' ),TO_DATE(?,'YYYYMMDD') ) " )
    								   .append( "\n WHERE\tSOURCE_ID = ? " );
    								sqlColumns = new SQLColumns();
    								sqlColumns.addColumn( "SOURCE_NM", stTrackTitle );
    								sqlColumns.addColumn( "ARTIST_NM", stTrackArtistNm );
    								sqlColumns.addColumn( "ALBUM_NM", stAlbumTitle );
    								sqlColumns.addColumn( "TRACK_NM", stTrackTitle );
   									sqlColumns.addColumn( "START_DT", stStartDt );
   									sqlColumns.addColumn( "START_DT", stStartDt );
   									sqlColumns.addColumn( "END_DT", stEndDt );
   									sqlColumns.addColumn( "END_DT", stEndDt );
   									sqlColumns.addColumn( "DRMFREE_START_DT", DrmfreestStartDt );
   									sqlColumns.addColumn( "DRMFREE_START_DT", DrmfreestStartDt );
   									sqlColumns.addColumn( "DRMFREE_END_DT", DrmfreestEndDt );
   									sqlColumns.addColumn( "DRMFREE_END_DT", DrmfreestEndDt );
    								sqlColumns.addColumn( "SOURCE_ID", sqlRowsSource.getInt( "SOURCE_ID" ) );

    								commitCnt = sqlExecutor.updateData( sql, sqlColumns );
    							}

    							// Moves newly staged files onto the destination paths the
    							// catalogue already holds for this track, and sets the GRP_NM
    							// digits for what was moved.
    							setUpdSourcePath( conn, newTrackID, nTrackID, labelID, ( (labelID == PPData.LABEL_IODA) ? iodaReportId : stUPC ) );
    							MasterTbManager.setTrackUpdateAction( conn, newTrackID );
    							// Queues the settlement update for the track, passing the old and
    							// new ALBUM_ONLY_FLG.
    							UpdateSettlementQueue(conn, newTrackID, "T", old_album_only_flg, sqlRowsTrack.getString("ALBUM_ONLY_FLG"));

        		            	log( "INFO", "CONFIRM_SUCCESS_FOR_TRACK_ID : " + newTrackID, 4);
							}
						}
					}
					else if( trackActionFlg != null && trackActionFlg.equals( "D" ) )
					{
						int sourceID = 0;
						// getSourceList covers every catalogue source matching any staged UPC and
						// ISRC of the whole transaction, not only this track. Each "D" track
						// therefore repeats the same status change and adds more log rows.
						sqlRowsSource = getSourceList (sqlExecutor,trID);
						while (sqlRowsSource.next() )
						{
							sourceID = sqlRowsSource.getInt("SOURCE_ID");
							disableSource (sqlExecutor, sourceID);
						}
					}
				}

				// After all tracks, sources of the album waiting in 'LC000040' whose GRP_NM is
				// 'A1S1P1' move to 'LC000010'.
				updSourceStatus_album( conn, newAlbumID );

				conn.commit();
			}

			// Also reached when no catalogue album has the UPC.
			rslt = true;
		}
		catch( SQLException e )
		{
			e.printStackTrace();
			log( "ERROR", "ERROR_SQL : " + e.toString(), 4);

			if( conn != null )
			{
				try
				{
					conn.rollback();
				}
				catch( SQLException se )
				{
					se.printStackTrace();
				}
			}
		}
		catch( Exception e )
		{
			// Unlike insertAlbum, non-SQL exceptions such as file-move failures also roll back the
			// album here.
			if( conn != null )
			{
				try
				{
					conn.rollback();
				}
				catch( SQLException se )
				{
					se.printStackTrace();
				}
			}

			log( "ERROR", "ERROR : " + e.toString(), 4);
		}
		finally
		{
			if( conn != null )
			{
				try
				{
					// Autocommit is switched back on before the connection is closed, on every
					// path.
					conn.setAutoCommit( true );
					conn.close();
				}
				catch( SQLException e )
				{
					e.printStackTrace();
				}
			}
		}

		return rslt;
	}


	/** SQL query statement */
	
	public void UpdateSettlementQueue( Connection conn,int contid,String mode,String old_album_only_flg,String new_album_only_flg ) throws SourceException {
        PreparedStatement pstmt     = null;
	    String  query  = null;
		ResultSet rs               = null;
		String song_prod_id = null;

		try {
		    // Queues settlement update rows. In mode "T" contid is a track id and the product type
		    // is 'PT000001'; in mode "A" it is an album id and the type is 'PT000002'. A 'U' row
		    // is added only for ids that already have a 'C' row of the same type, and only once
		    // because of DISTINCT. Any other mode does nothing.
		    if( mode.equals("T") ) {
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
		    	
			    // Applies the same rule to the single products tied to the track through
			    // PM_PROD_SNG_TB.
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
			    
			    // When a track's album-only flag goes from 'Y' to 'N', each of its single products
			    // in 'LC000030' moves to 'LC000050' through SingleManager.singleSelfChange on this
			    // connection. Any other change, and mode "A", skip this step.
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
		    	
			    // Album products are limited to PROD_CONF_ID 102.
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
			// Failures are logged and not rethrown, so a settlement error never aborts the
			// caller's album transaction.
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
		// Loads the staged albums and updates them. A SQLException while loading becomes false.
		boolean rslt = false;

		try {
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

		// Returns the catalogue albums with this UPC; updateAlbum uses only the first row.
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

		// Returns TRACK_ID and ALBUM_ONLY_FLG of the catalogue tracks that match all four values.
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
		// Calls disableTrack for every catalogue track matched by the transaction's staged UPC,
		// ISRC, disk and order, then passes their ids to disableAlbum. Returns true when it gets
		// through and false after a logged SQLException; other exceptions propagate after the
		// connection is closed.
		boolean rslt = false;
		Connection conn = null;
		SQLExecutor sqlExecutor = null;
		SQLRows sqlRowsTrack = null;
		StringBuffer TrackList = new StringBuffer();
		boolean first = true;
		int TrackID = 0;
		
		try {

			conn = SysToolKit.getConnection(this);
			sqlExecutor = new SQLExecutor(conn);

			sqlRowsTrack = getTrackList(sqlExecutor, trID);
			// disable each track and collect the IDs as a comma separated list
			while(sqlRowsTrack.next()) {
				// Example: matched tracks 11 and 12 build the list "11,12".
				TrackID = sqlRowsTrack.getInt("TRACK_ID");
				disableTrack(sqlExecutor, TrackID);
				if(first){
					TrackList.append(String.valueOf(TrackID));
					first=false;
				}
				else
					TrackList.append(","+String.valueOf(TrackID));
			}
			// When no track matched, the album check is skipped.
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
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer album_id = new StringBuffer();
		boolean first = true;
		int result = 0;
		try{
			StringBuffer sql = new StringBuffer();
			// The id lists are inlined into the SQL text; they hold integers from getInt in
			// deleteMeta and ALBUM_ID values read here.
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
			
			// Action log rows are written only when the status UPDATE changed at least one
			// product. TB_FLG 'P' and ACT_FLG 'U' are fixed values.
			if(result>0){
				sql = new StringBuffer();
				sql.append("\n INSERT INTO PM_MSTR_TB_ACT_TB (TB_FLG,KEY_NO,ACT_FLG, REG_DT) ")
					.append("\n SELECT ?, PROD_ID, ?, SYSDATE FROM PM_PROD_ALB_TB WHERE ALBUM_ID IN ("+album_id.toString()+") ");
				ps = conn.prepareStatement(sql.toString());
				ps.setString(1, "P");
				ps.setString(2, "U");
				ps.executeUpdate();
				
			}
		
		
		}catch(Exception e){
			// Errors are logged only, and deleteMeta still reports success.
			log("ERROR", "BATCH_CONFIRM_DELETE_ERROR ] disableAlbum : "+e.toString(), 4);
		}finally{
			try{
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

		// Returns catalogue sources whose album UPC and track ISRC pair up with a staged album and
		// track of this transaction.
		sql = new StringBuffer();

		SQLColumns sqlColumns = new SQLColumns();
		SQLRows sqlRows = new SQLRows();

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
		// Uses a local buffer, so this helper leaves the shared sql field alone. Matching also
		// requires the same disk number and track order.
		StringBuffer sql;
		sql = new StringBuffer();

		SQLColumns sqlColumns = new SQLColumns();
		SQLRows sqlRows = new SQLRows();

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
	 * Sets one source to 'LC000050' and, when that changed a row, adds an action log row with
	 * codes 'AN000025' and 'AR001006'. Errors are rethrown as WMSPException.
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


	
	/**
	 * Sets all sources of a track to 'LC000050', adds one action log row per source, then changes
	 * the track's single products through SingleManager.changeStatus.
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
			
			// The count checked here is the log insert count, or 0 when the status update matched
			// no source, so a track without sources touches no product.
			if(commitCnt >0){
				sql = new StringBuffer();		
				sql.append(" SELECT PROD_ID \n")
					.append(" FROM PM_PROD_SNG_TB \n")
					.append(" WHERE TRACK_ID=? \n");
				
				sqlColumns = new SQLColumns();
				sqlColumns.addColumn("TRACK_ID", TrackID);
				
				sqlrows = sqlExecutor.getRows(sql, sqlColumns);
				
				while(sqlrows.next()){
					// Builds a comma-separated PROD_ID list, for example "P1,P2", which is passed
					// in a single call.
					if(!first)
						prodstr += ",";
					
					prodstr += sqlrows.getString("PROD_ID");
					first = false;
				}
								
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
		// GROUP BY makes each combination of artist id, name, album, track and image path appear
		// once.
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
		// Returns "" when getRow gives null.
		String stArtistID = "";
		
		sql = new StringBuffer();

		SQLColumns sqlColumns = new SQLColumns();

		sql.append("\n 	SELECT  CM_ARTIST_SQ.NEXTVAL ARTIST_ID")
			.append("\n 	FROM    DUAL ");

		try {
			sqlColumns = sqlExecutor.getRow(sql, sqlColumns);
			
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
		// Inserts the artist with a literal registration user; failures are rethrown as
		// WMSPException.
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
		// Sets META_ARTIST_ID on every staged artist row carrying this staged ARTIST_ID and
		// returns the affected count.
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
	 * Opens and closes its own connection, and the caller reads the rows afterwards. The genre
	 * subquery joins CC_DTL_TB on the album's GNR_CD, so a staged album whose genre code has no
	 * CC_DTL_TB row is not returned at all.
	 */
	public SQLRows getPPAlbumList(long trID) throws SQLException, Exception {
		Connection conn = null;
		SQLExecutor sqlExecutor = null;
		sql = new StringBuffer();
		SQLColumns sqlColumns = new SQLColumns();
		SQLRows sqlRows = new SQLRows();
		
		// Genre mapping: with an EXT_CD, GNR_CD becomes EXT_CD and SUB_GNR_CD the original full
		// code; without one, GNR_CD stays the full code and SUB_GNR_CD is null. Example: full code
		// 'G10' with EXT_CD 'G1' gives GNR_CD 'G1' and SUB_GNR_CD 'G10'.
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
			
			sqlColumns.addColumn("TR_ID", trID);
			// TR_ID is bound twice, once for the subquery and once for the outer filter.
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
		
		// Sale dates are returned as 'YYYYMMDD' text, the form the source DECODE expressions
		// parse. Genre columns come from a subquery over the album's staged tracks, grouped by
		// code and joined to every track row.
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
	 * Returns the first PRELISTEN_PATH of the catalogue track's source with this codec, or "" when
	 * there is none or the query fails.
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
	 * Same lookup for SOURCE_PATH, again returning "" when there is no row or the query fails.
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
	
	/**
	 * Sets the last two characters of GRP_NM to 'P1' and keeps the first four, since Oracle treats
	 * SUBSTR position 0 as 1. Example: 'A1S1P0' becomes 'A1S1P1'.
	 */
	public void updPrelistenGrpNm(Connection conn, int newTrackID, String stCodecTypeCd) throws SQLException, Exception {
		StringBuffer sql = new StringBuffer();
		PreparedStatement pstmt = null;
		
		try{
			sql.append(" UPDATE CM_SOURCE_TB \n")
				.append(" SET GRP_NM=SUBSTR(GRP_NM,0,4)||'P1' \n");
			
			// For CTM10192 only that codec's sources are updated. Any other code updates both the
			// CTM01064 and the CTM00064 sources, which setSourcePath points at one prelisten path.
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
	 * Replaces the middle S pair and keeps the rest: 'A1S0P1' becomes 'A1' + 'S1' + 'P1'.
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




	/**
	 * Moves the track's sources from 'LC000040' to 'LC000010' only when none of them has a '0' in
	 * GRP_NM. Example: GRP_NM values 'A1S1P1' and 'A1S0P1' block the change, while all 'A1S1P1'
	 * allow it.
	 */
	public void updSourceStatus(Connection conn, int newTrackID)  throws SQLException, Exception{
		
		StringBuffer sql = new StringBuffer();
		PreparedStatement pstmt = null ;
		
		try {	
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
    				new WMSPException("DB0000CE", sqle);
    			}
			}
		}
	}

	/**
	 * Album-wide variant: only sources whose GRP_NM is exactly 'A1S1P1' move from 'LC000040' to
	 * 'LC000010', each judged on its own.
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
	 * Returns the CTM01064 sources of the same track as sourceID; setSourcePath uses the first one
	 * to name a CTM00064 prelisten file. The int id is appended to the SQL text.
	 */
	public SQLRows getSourceID(Connection conn, int sourceID)  throws SQLException, Exception{
				
		sql = new StringBuffer();
		SQLRows			sqlRows = new SQLRows();
		SQLExecutor		sqlExecutor 		= null;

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
	 * Writes path as PRELISTEN_PATH of the CTM00064 sources of the same track as sourceID. Errors
	 * are only logged.
	 */
	public void updatePrelistenPath(Connection conn, int sourceID , String path){
		
		sql = new StringBuffer();
		PreparedStatement pstmt = null;
		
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
	
	/**
	 * Reads the staged sources of a track. A source without its own prelisten path gets the one
	 * from the track's source with SOURCE_SAMPLE_RATE 32. Subquery B is joined without a
	 * condition, so the result has one row per pair: with no such rate-32 row nothing comes back,
	 * and with two rows every source appears twice.
	 */
	public SQLRows getPPSourceList(SQLExecutor sqlExecutor, int trackID)  throws SQLException, Exception{
		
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
			// Both placeholders take the track id.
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
	 * Same SQL and binding as getPPSourceList.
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
	 * Returns the existing catalogue sources of a catalogue track, which updateAlbum rewrites with
	 * new titles and dates.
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
	 * Returns the next CM_ALBUM_SQ value, or 0 when getRow returns null.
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
	
	/**
	 * Returns the next CM_TRACK_SQ value, or 0 when getRow returns null.
	 */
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

	/**
	 * Returns the next CM_SOURCE_SQ value, or 0 when getRow returns null.
	 */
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
	 * Returns the first META_ARTIST_ID among the staged artist rows of an album, or "" when there
	 * is no row.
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

	/**
	 * Returns the first META_ARTIST_ID among the staged artist rows of a track, or "" when there
	 * is none; updateAlbum binds it as the track and source artist id.
	 */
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
	 * Builds the full local path of the staged artist image from MGMT.PATH, FTP.PATH and
	 * copied_path. When that file exists, it makes 316x75 and 236x75 thumbnails named
	 * <artistID>.jpg and stores the original, 316 and 236 image paths on the artist. A missing
	 * file changes nothing.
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
				updateArtistImage(conn, artistID, 	
						StringUtil.getImagePath("ARTIST","NULL",artistID+".jpg"),
						StringUtil.getImagePath("ARTIST","316*75",artistID+".jpg"),
						StringUtil.getImagePath("ARTIST","236*75",artistID+".jpg"));
			}
		}
	}	
	
	/**
	 * Locates the copied album image and makes and moves the images through manageAlbumImage. On
	 * success it sets isAlbumImage and stores the paths; a missing file or a failed image step
	 * only logs and leaves the album unchanged.
	 */
	public void setAlbumImg(Connection conn, int albumID,  
			String mgmtCopiedPath, int labelID, String upc) throws Exception{
		
		PropertyMgr pm = new PropertyMgr();
		String imgDir					= pm.getProp("copied_path");
		String mgmtRoot					= pm.getProp("MGMT.PATH");
		String ftpRoot					= pm.getProp("FTP.PATH");
		String tmpImgPath 				= null;

		if( labelID == PPData.LABEL_SONY) {
			// the copied path is "<orderId>/<file>"; the file name's first 20 characters give the nested directories
			String orderId	 = mgmtCopiedPath.split("/")[0];
			// The file name must be at least 20 characters long and is cut into directories of 3,
			// 3, 3, 3, 3, 3 and 2 characters. Example: 'ORD1/ABCDEFGHIJKLMNOPQRSTU.jpg' gives
			// '<copied_path><label>/ORD1/ABC/DEF/GHI/JKL/MNO/PQR/ST/'.
			mgmtCopiedPath = mgmtCopiedPath.split("/")[1];
			
			tmpImgPath = imgDir+labelName[labelID]+"/"+orderId+
			"/"+mgmtCopiedPath.substring(0,3)+"/"+mgmtCopiedPath.substring(3,6)+"/"+mgmtCopiedPath.substring(6,9)+"/"+
			mgmtCopiedPath.substring(9,12)+"/"+mgmtCopiedPath.substring(12,15)+"/"+mgmtCopiedPath.substring(15,18)+"/"+
			mgmtCopiedPath.substring(18,20)+"/";
		}
		else { 
			// Other labels use the partner name BP_NM from BPM_BP_TB as the folder, not the
			// labelName array, keyed by upc (the REPORTING_ID for one label).
			tmpImgPath = imgDir+getLabelName(conn, labelID)+"/"+upc+"/";
			if (labelID == PPData.LABEL_IODA)
				log("INFO", "CONFIRM_SUCCESS_FOR_tmpImgPath : "+tmpImgPath, 4);
		}
		
		// ftpCopiedPath is relative to the FTP side; prefixing MGMT.PATH gives the local path
		// checked below.
		String ftpCopiedPath = ftpRoot+tmpImgPath+mgmtCopiedPath;
		mgmtCopiedPath = mgmtRoot+ftpCopiedPath;
		File copiedFile = new File(mgmtCopiedPath);
		boolean result;
		
		log("INFO", "copiedPath = "+ftpCopiedPath+", mgmtCopiedPath="+mgmtCopiedPath+", isFile="+copiedFile.isFile(), 4);
		
		if(copiedFile.isFile()){
			// Targets are the original-size and 96*96 paths under FTP.PATH; the third and fourth
			// image paths are stored as empty strings.
			String imgPath	= ftpRoot+
				StringUtil.getImagePath("ALBUM", "NULL", albumID+".jpg");
			String imgPath1	= ftpRoot+
				StringUtil.getImagePath("ALBUM", "96*96", albumID+".jpg");
			String imgPath2	= "";
			String imgPath3 = "";
	
			result = manageAlbumImage(mgmtCopiedPath, ftpCopiedPath, 
					mgmtRoot, ftpRoot , albumID, 
					imgPath, imgPath1, imgPath2, imgPath3);
			
			if(result){
				isAlbumImage = true;
				updateAlbumImage(conn, albumID, imgPath, imgPath1, imgPath2, imgPath3);
			}
			else {
				log("INFO", "CONFIRM_FAILED_FOR_IMAGE_GEN_ALBUM in manageAlbumImage : albumID("+albumID+") imgPath("+imgPath+")", 4);
			}
		}
	}

	/**
	 * Runs the MetaQuery artist-image UPDATE with three paths, a null fourth value and the artist
	 * id as the fifth parameter.
	 */
	public void updateArtistImage(Connection conn, int artistID, String imagePath, String imagePath1, String imagePath2) throws SQLException, Exception{

		PreparedStatement pstmt = null;
		String query = null;	
		
		query = MetaQuery.getUpdateArtistImage();
		
		try {			
				pstmt = conn.prepareStatement(query);		
				pstmt.setString(1, imagePath);
				pstmt.setString(2, imagePath1);
				pstmt.setString(3, imagePath2);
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
	
	/**
	 * Runs the MetaQuery album-image UPDATE with four paths and the album id as the fifth
	 * parameter.
	 */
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
		





    /**
     * Returns true or throws. Both thumbnails are written under savePath with the ARTIST size
     * keys.
     */
    public boolean makeArtistThumbnail(String srcFileName, String savePath, int artistID) throws Exception{
        boolean makeResult = false;
        NewThumbnail thumbnail = null;
        thumbnail = new NewThumbnail();
        try{
            thumbnail.make(srcFileName, savePath + StringUtil.getImagePath("ARTIST","316*75",artistID + ".jpg"),316,75 );
            thumbnail.make(srcFileName, savePath + StringUtil.getImagePath("ARTIST","236*75",artistID + ".jpg"),236,75 );
            makeResult = true;
        }catch(Exception e){
            e.printStackTrace();
            log("ERROR", "BatchConfirm.makeThumbnail", e.getMessage(), 4);
            throw new WMSPException("CM000ATM", e);
        }
        return makeResult;
    }

    /**
     * Creates the parent directory of the 96x96 file first. Failures are logged and reported as
     * false instead of thrown.
     */
    public boolean makeAlbumThumbnail(String srcFileName, String savePath, int albumID) {
        boolean makeResult = false;
        NewThumbnail thumbnail = null;
        thumbnail = new NewThumbnail();
        String imgPath ;
        try{

            imgPath = (savePath + StringUtil.getImagePath("ALBUM","96*96",albumID + ".jpg"));
            File imgF = new File(imgPath);
            File parent = new File(imgF.getParent());
            if( !parent.exists() ) {
                parent.mkdirs();
            }

            thumbnail.make(srcFileName, imgPath, 96, 96);
            makeResult = true;
        }catch(Exception e){
            e.printStackTrace();
            log("ERROR", "BatchConfirm.makeThumbnail", e.getMessage(), 4);
            new WMSPException("CM000ATM", e);
        }
        return makeResult;
    }


    /**
     * For one new source, works out where its staged file and prelisten file sit and names the
     * destinations after the source id. It records the paths and size in CM_SOURCE_TB, copies
     * files for some codecs, and fills this track's isSource, srcID and prelisten slot for the
     * codec. Any failure is rethrown as WMSPException "CM000SFN".
     */
    public void setSourcePath(Connection conn,int sourceID,String sourcePath, String prelistenPath, String codecTypeCD, int labelID, String upc) throws Exception{
        log("******" , "sourcePath="+sourcePath+" prelistenPath="+prelistenPath+" codecTypeCD="+codecTypeCD, 4);
        PropertyMgr pm = new PropertyMgr();

        String destSourcePath = null;
        String destPrelistenPath = null;
        String sourceDir = pm.getProp("copied_path");
        String ftpRoot = pm.getProp("FTP.PATH");
        StringBuffer cmdStr = new StringBuffer();

        int srcId = 0;
        int codecTypeIdx = -1;

        try {
            // For CTM00064 the CTM01064 source of the same track is looked up first, so the
            // prelisten file is named after that source. Example: source 500 with a CTM01064
            // sibling 499 gets a prelisten destination named 499 plus the extension.
            if ( codecTypeCD.equals("CTM00064") ) {
                codecTypeIdx = CTM00064;
                SQLRows sqlRowsSource = getSourceID(conn, sourceID);
                if(sqlRowsSource!=null) {
                    if( sqlRowsSource.next() ){
                        srcId = (int)sqlRowsSource.getInt("SOURCE_ID");
                    }
                }
            }

            // A staged source path without a dot writes no paths and copies nothing.
            if(sourcePath.indexOf(".") > -1){

                // source fileType, prelisten filetype
                String fileType = sourcePath.substring(sourcePath.lastIndexOf("."));
                // Both extensions keep their dot, and the prelisten path must contain one as well.
                String preFileType = prelistenPath.substring(prelistenPath.lastIndexOf("."));

                // Same order-id layout as setAlbumImg, applied to both file names, each of which
                // must be '<orderId>/<name>'.
                if(labelID == PPData.LABEL_SONY) {
                    String orderId = sourcePath.split("/")[0];
                    sourcePath = sourcePath.split("/")[1];
                    prelistenPath = prelistenPath.split("/")[1];

                    String tmpSourcePath = sourceDir + this.labelName[labelID] + "/" + orderId + "/" +
                                            sourcePath.substring(0,3) + "/" +
                                            sourcePath.substring(3,6) + "/" +
                                            sourcePath.substring(6,9) + "/" +
                                            sourcePath.substring(9,12) + "/" +
                                            sourcePath.substring(12,15) + "/" +
                                            sourcePath.substring(15,18) + "/" +
                                            sourcePath.substring(18,20) + "/";

                    sourcePath = ftpRoot + tmpSourcePath + sourcePath;
                    prelistenPath = ftpRoot + tmpSourcePath + prelistenPath;
                } else {
                    // Other labels use the FTP root, copied_path, the labelName entry and the UPC
                    // or reporting id as the folder.
                    sourcePath = ftpRoot + sourceDir + this.labelName[labelID] + "/" + upc + "/"+ sourcePath;
                    prelistenPath = ftpRoot + sourceDir + this.labelName[labelID] + "/" + upc + "/"+ prelistenPath;
                }



                if ("".equals(codecTypeCD)) {
                    codecTypeCD = "CTM10192";
                }

                // Maps the codec to its slot; every code other than CTM10192 and CTM00064 takes
                // slot 1.
                if(codecTypeCD.equals("CTM10192")) {
                    codecTypeIdx = CTM10192;
                } else if (codecTypeCD.equals("CTM00064")) {
                    codecTypeIdx = CTM00064;
                } else {
                    codecTypeIdx = 1;
                }

                try{
                    // The destination file is named after the new source id with the staged
                    // extension. If StringUtil.getModPath fails, an empty path is used.
                    destSourcePath = ftpRoot + StringUtil.getModPath("MOD",codecTypeCD+"FILE",sourceID+fileType,PPData.LABEL_NAMES[labelID]);
                }catch(Exception e){
                    e.printStackTrace();
                    destSourcePath = "";
                }

                try{
                    // The prelisten destination uses the CTM01064 sibling id when one was found,
                    // and the source id otherwise.
                    destPrelistenPath = ftpRoot + StringUtil.getModPath("MOD",codecTypeCD+"PREV",(srcId==0?sourceID:srcId)+ preFileType, PPData.LABEL_NAMES[labelID]);
                }catch(Exception e){
                    e.printStackTrace();
                    destPrelistenPath = "";
                }

                File tmpFile = null;
                tmpFile = new File(sourcePath);
                log("-------" , "destSourcePath="+destSourcePath+" destPrelistenPath="+destPrelistenPath+" sourcePath="+sourcePath, 4);

                // prelisten path
                // 컬럼 수정할 때, Source, Prelisten 동시 수정

                isSource[codecTypeIdx] = updateSourcePath(conn, sourceID, destSourcePath, destPrelistenPath, sourcePath);
                // updateSourcePath writes the destination paths and the staged file's size. Its
                // result (a size above 0) becomes this slot's S flag.
                srcID[codecTypeIdx] = sourceID;
                prelisten[codecTypeIdx] = destPrelistenPath;


                // Destination directories are created through PPCommandAction before any copy.
                File srcFile = new File(new File(destSourcePath).getParent());
                File preFile = new File(new File(destPrelistenPath).getParent());

                if(!srcFile.exists()) {
                    PPCommandAction.getMkdirs(srcFile.getAbsolutePath());
                }//~if

                //연동 prelisten
                if(!preFile.exists()) {
                    PPCommandAction.getMkdirs(preFile.getAbsolutePath());
                }//~if

                tmpFile =new File(sourcePath);
                log("INFO", "path = "+tmpFile.getAbsolutePath()+", "+PPCommandAction.getIsFile(tmpFile.getAbsolutePath())+", "+PPCommandAction.getExists(tmpFile.getAbsolutePath()), 4);

                // Only codecs other than CTM10192 and CTM00064 have their source file copied here.
                // A resCD other than "0" turns the S flag off.
                if (PPCommandAction.getIsFile(tmpFile.getAbsolutePath()) && PPCommandAction.getExists(tmpFile.getAbsolutePath())
                        && !codecTypeCD.equals("CTM10192") && !codecTypeCD.equals("CTM00064") ) {
                    // source path
                    cmdStr = new StringBuffer();
                    cmdStr.append("cp ").append(shellQuote(sourcePath)).append(" ").append(shellQuote(destSourcePath)).append("\n");
                    Properties result = ppCmd.sendCommand(cmdStr.toString());
                    log("INFO", "cmd="+cmdStr+", resMsg="+result.getProperty("resMsg")+", resCD="+result.getProperty("resCD"), 4);
                    if (!result.getProperty("resCD").equals("0")) isSource[codecTypeIdx] = false;
                }

                // prelisten path

                tmpFile = new File(prelistenPath);
                log("INFO", "path = "+tmpFile.getAbsolutePath() +", isFile="+PPCommandAction.getIsFile(tmpFile.getAbsolutePath())+", exist="+PPCommandAction.getExists(tmpFile.getAbsolutePath()), 4);

                // The prelisten file is copied for every codec except CTM00064; a failed copy is
                // only logged.
                if (PPCommandAction.getIsFile(tmpFile.getAbsolutePath()) && PPCommandAction.getExists(tmpFile.getAbsolutePath())
                        && !codecTypeCD.equals("CTM00064") ){
                    cmdStr = new StringBuffer();
                    cmdStr.append("cp ").append(shellQuote(prelistenPath)).append(" ").append(shellQuote(destPrelistenPath)).append("\n");
                    Properties result = ppCmd.sendCommand(cmdStr.toString());
                    log("INFO", "cmd="+cmdStr+", resMsg="+result.getProperty("resMsg")+", resCD="+result.getProperty("resCD"), 4);
                }
            }//~if

            // For a slot-1 codec, slot 0 takes the same prelisten destination, and the track's
            // CTM00064 sources are pointed at it in the database.
            if (codecTypeIdx == 1) {
                prelisten[0] = destPrelistenPath;
                updatePrelistenPath(conn, sourceID, destPrelistenPath);
            }

        } catch (Exception e){
            e.printStackTrace();
            log("ERROR", "BatchConfirm.setSourcePath", e.toString(), 4);
            throw new WMSPException("CM000SFN", e);
        }
    }//~ setSourcePath()


    /**
     * For an updated track, reads the staged sources of staging track nTrackID. For each one it
     * moves the staged prelisten file, and for CTM01064 also the source file, onto the destination
     * paths already stored for catalogue track newTrackID with the same codec, then sets the P or
     * S digit of GRP_NM.
     */
    public void setUpdSourcePath(Connection conn,int newTrackID, int nTrackID, int labelID, String upc) throws Exception{
        PropertyMgr pm = new PropertyMgr();

        String sourcePath = null;
        String prelistenPath = null;
        String destSourcePath = null;
        String destPrelistenPath = null;
        String stCodecTypeCd = null;
        String sourceDir = pm.getProp("copied_path");
        String ftpRoot = pm.getProp("FTP.PATH");
        StringBuffer cmdStr = new StringBuffer();

        SQLRows sr = new SQLRows();
        SQLExecutor sqle = new SQLExecutor(conn);
        File tmpFile = null;

        try {
            sr = getPPSourceList(sqle, nTrackID);
            while( sr.next() ){
                sourcePath =  sr.getString("SOURCE_PATH");
                prelistenPath = sr.getString("PRELISTEN_PATH");
                stCodecTypeCd = getCodecType(sr.getString("SOURCE_PATH"),sr.getString("SOURCE_BIT_RATE"));
                if ((sourcePath).indexOf(".") > -1) {
                    // source fileType, prelisten filetype
                    String fileType = sourcePath.substring(sourcePath.lastIndexOf("."));
                    String preFileType = prelistenPath.substring(prelistenPath.lastIndexOf("."));

                    // Same path layout as in setSourcePath.
                    if(labelID == PPData.LABEL_SONY) {
                        String orderId = sourcePath.split("/")[0];
                        sourcePath = sourcePath.split("/")[1];
                        prelistenPath = prelistenPath.split("/")[1];

                        String tmpSourcePath = sourceDir + this.labelName[labelID] + "/" + orderId + "/" +
                                                sourcePath.substring(0,3) + "/" +
                                                sourcePath.substring(3,6) + "/" +
                                                sourcePath.substring(6,9) + "/" +
                                                sourcePath.substring(9,12) + "/" +
                                                sourcePath.substring(12,15) + "/" +
                                                sourcePath.substring(15,18) + "/" +
                                                sourcePath.substring(18,20) + "/";

                        sourcePath = ftpRoot + tmpSourcePath + sourcePath;
                        prelistenPath = ftpRoot + tmpSourcePath + prelistenPath;
                    } else {
                        sourcePath = ftpRoot + sourceDir + this.labelName[labelID] + "/" + upc + "/"+ sourcePath;
                        prelistenPath = ftpRoot + sourceDir + this.labelName[labelID] + "/" + upc + "/"+ prelistenPath;
                    }


                    // prelisten path
                    tmpFile = new File(prelistenPath);

                    log("INFO", "path = "+tmpFile.getAbsolutePath() +", isFile="+PPCommandAction.getIsFile(tmpFile.getAbsolutePath())+", exist="+PPCommandAction.getExists(tmpFile.getAbsolutePath()), 4);

                    // A staged prelisten file is moved only when it exists and the catalogue has a
                    // prelisten path for this codec.
                    if (PPCommandAction.getIsFile(tmpFile.getAbsolutePath()) && PPCommandAction.getExists(tmpFile.getAbsolutePath()) ) {
                        destPrelistenPath = getDestPrelistenPath(conn, newTrackID, stCodecTypeCd);
                        // With no destination the whole source is skipped, including its
                        // source-file step.
                        if (destPrelistenPath == null || destPrelistenPath.equals("")) {
                            continue;
                        }
                        //연동 prelisten
                        File preFile = new File(new File(destPrelistenPath).getParent());
                        if(!PPCommandAction.getExists(preFile.getAbsolutePath()))
                            PPCommandAction.getMkdirs(preFile.getAbsolutePath());

                        cmdStr = new StringBuffer();
                        cmdStr.append("mv ").append(shellQuote(prelistenPath)).append(" ").append(shellQuote(destPrelistenPath)).append("\n");
                        Properties result = ppCmd.sendCommand(cmdStr.toString());
                        log("INFO", "cmd="+cmdStr+", resMsg="+result.getProperty("resMsg")+", resCD="+result.getProperty("resCD"), 4);
                        // Only a resCD of "0" sets the P digit through updPrelistenGrpNm.
                        if (result.getProperty("resCD").equals("0")) {
                            updPrelistenGrpNm(conn, newTrackID, stCodecTypeCd);
                        }
                    }

                    tmpFile =new File(sourcePath);

                    log("INFO", "path = "+tmpFile.getAbsolutePath()+", "+PPCommandAction.getIsFile(tmpFile.getAbsolutePath())+", "+PPCommandAction.getExists(tmpFile.getAbsolutePath()), 4);

                    if (PPCommandAction.getIsFile(tmpFile.getAbsolutePath()) && PPCommandAction.getExists(tmpFile.getAbsolutePath())) {
                        Properties result = null;
                        // Same rule for the source file: no destination path skips the rest of
                        // this source.
                        destSourcePath = getDestSourcePath(conn, newTrackID, stCodecTypeCd);
                        if (destSourcePath == null || destSourcePath.equals("")) {
                            continue;
                        }
                        File srcFile = new File(new File(destSourcePath).getParent());

                        if(!PPCommandAction.getExists(srcFile.getAbsolutePath()))
                            PPCommandAction.getMkdirs(srcFile.getAbsolutePath());

                        // source path
                        if( stCodecTypeCd.equals("CTM01064") ) {
                            // Only CTM01064 source files are moved.
                            cmdStr = new StringBuffer();

                            cmdStr.append("mv ").append(shellQuote(sourcePath)).append(" ").append(shellQuote(destSourcePath)).append("\n");
                            result = ppCmd.sendCommand(cmdStr.toString());
                            log("INFO", "cmd="+cmdStr+", resMsg="+result.getProperty("resMsg")+", resCD="+result.getProperty("resCD"), 4);
                        }

                        // source
                        if((stCodecTypeCd.equals("CTM01064") && result.getProperty("resCD").equals("0")) || (!stCodecTypeCd.equals("CTM01064") && result == null)) {
                            // The S digit is set after a successful CTM01064 move, or for any
                            // other codec when no move was tried, since result then stays null.
                            // Example: a CTM10192 source with an existing staged file and a stored
                            // destination gets S1 without a move.
                            updOrgGrpNm(conn, newTrackID, stCodecTypeCd);
                        }
                    }
                }
            }

        } catch (Exception e){
            e.printStackTrace();
            log("ERROR", "BatchConfirm.setSourcePath", e.toString(), 4);
            // Rolls back the caller's connection before rethrowing, which undoes the album's
            // pending changes.
            conn.rollback();
            throw new WMSPException("CM000SFN", e);
        }
    }//~ setUpdSourcePath()



    // setSourcePath 에서 호출된다.
    public boolean updateSourcePath(Connection conn, int sourceID, String sourcePath, String prelistenPath, String orgSrcPath) throws  SQLException, Exception{
        PreparedStatement pstmt = null;
        String query = null;
        int sourceSize = 0;  //sourceFile Size

        String cmdStr = new StringBuilder("ls -l ").append(shellQuote(orgSrcPath)).append(" | awk '{print $5}'").toString();
        log("*&*&*&*&", "cmdStr="+cmdStr, 4);
        Properties prop = ppCmd.sendCommand(cmdStr);
        String srcSize = prop.getProperty("resMsg");

        try {
            // A non-numeric reply, or a size beyond int range, becomes 0. Example: resMsg
            // '1048576' gives 1048576, and an empty reply gives 0.
            sourceSize = Integer.parseInt(srcSize);
        } catch (Exception e) {
            sourceSize = 0;
        }

        log("INFO", "cmd="+cmdStr+", resMsg="+prop.getProperty("resMsg")+", resCD="+prop.getProperty("resCD"), 4);

        // PPQuery builds the UPDATE for the size: with a size it takes five parameters and without
        // one four, so the binding below must follow the same choice.
        query = PPQuery.getUpdateSourcePath(sourceSize);

        try {

            pstmt = conn.prepareStatement(query);
            pstmt.setString(1, sourcePath);
            pstmt.setString(2, prelistenPath);
            pstmt.setString(3, orgSrcPath);
            if(sourceSize!=0){
                pstmt.setLong(4, sourceSize);
                pstmt.setLong(5, sourceID);
            }else{
                pstmt.setLong(4, sourceID);
            }

            pstmt.executeUpdate();

        }catch (Exception e){
            sourceSize = 0;
            log("ERROR", "BatchConfirm.updateSourcePath", e.toString(), 4);
            throw new WMSPException("DB0000CE", e);
        }finally{
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) {
                    throw new WMSPException("DB0000CE", sqle);
                }
            }
        }
        boolean result = false;
        // True only when a positive size was read, even if the UPDATE matched no row.
        if (sourceSize > 0) {
            result = true;
        }

        return result;
    }//~ updateSourcePath()



    // 소스 파일 확장자와 비트레이트로 설정된 코덱 유형을 조회한다
    public String getCodecType(String sourcePath, String sourceBitRate) {
        // The property key is 'CM.PP.' + upper-cased extension + '.' + bit rate. Example:
        // 'a/b.mp3' with bit rate '192' reads 'CM.PP.MP3.192', and a null bit rate makes the key
        // end in 'null'.
        PropertyMgr pm = new PropertyMgr();

        String stCodecType = null;
        // source file extension
        String stFileExt = null;

        int pos = sourcePath != null? sourcePath.lastIndexOf(".") : -1;

        // A null path, a path with no dot, or a dot at position 0 yields no extension and the
        // default code.
        if (pos > 0) {
            stFileExt = sourcePath.substring(pos+1).toUpperCase();
            stCodecType = pm.getProp("CM.PP."+stFileExt+"."+sourceBitRate);
        }

        if (stCodecType == null) {
            stCodecType = "CTM10192";
        }
        return stCodecType;
     }//~ getCodecType()


    /**
     * Returns BP_NM of the partner with this id, or null when there is none. Errors are rethrown
     * as WMSPException.
     */
    public String getLabelName(Connection conn, long labelID) throws Exception {
        String labelName = null;
        ResultSet				rs			= null;
        PreparedStatement		pstmt		= null;
        StringBuffer			sql			= new StringBuffer();

        sql.append("\n SELECT \t BP_NM ")
        .append(" \n FROM    BPM_BP_TB ")
        .append(" \n WHERE   BP_ID = ? ");

        try {
            pstmt = conn.prepareStatement(sql.toString());
            if (pstmt != null) {
                pstmt.clearParameters();
                pstmt.setLong(1, labelID);
                rs = pstmt.executeQuery();
                if( rs.next() ) {
                    labelName = rs.getString("BP_NM");
                }
            }

        } catch (SQLException sqle) {
            sqle.printStackTrace();
            throw new WMSPException("DB0000CE", sqle);
        } catch (Exception sqle) {
            sqle.printStackTrace();
            throw new WMSPException("DB0000CE", sqle);
        } finally {
            if(rs != null){
                try {
                    rs.close();
                } catch (SQLException sqle) {
                    throw new WMSPException("DB0000CE", sqle);
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) {
                    throw new WMSPException("DB0000CE", sqle);
                }
            }
        }
        return labelName;
    }

    public void updateIsFiles(Connection conn, int sourceID, boolean isAlbumImg, boolean isPrelisten, boolean isSource) throws  SQLException, Exception{
        PreparedStatement pstmt = null;
        String query = null;
        query =" UPDATE CM_SOURCE_TB SET GRP_NM = ? WHERE SOURCE_ID = ? \n";

        StringBuffer value = new StringBuffer();

        // Example: album image handled, source not confirmed and prelisten present give 'A1S0P1'.
        value.append("A").append(isAlbumImg?"1":"0")
        .append("S").append(isSource?"1":"0")
        .append("P").append(isPrelisten?"1":"0");

        try {
            pstmt = conn.prepareStatement(query);
            pstmt.setString(1, value.toString());
            pstmt.setInt(2, sourceID);
            pstmt.executeUpdate();
        }catch (Exception e){
            e.printStackTrace();
            log("ERROR", "BatchConfirm.updateIsFiles", e.toString(), 4);
            throw new WMSPException("DB0000CE", e);
        }finally{
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) {
                    throw new WMSPException("DB0000CE", sqle);
                }
            }
        }

    }//~ updateIsFiles()

    // 셸 명령 인자로 전달할 경로를 작은따옴표로 감싼다
    private static String shellQuote(String s) {
        // A null path becomes an empty quoted string.
        if (s == null) {
            return "''";
        }
        // Wraps the value in single quotes and turns each embedded quote into a close, an escaped
        // quote and a reopen. Example: it's becomes 'it'\''s'.
        return "'" + s.replace("'", "'\\''") + "'";
    }



	

	/**
	 * Sets the album's adult flag to 'Y' or 'N' through PPQuery.getAdultFlg. A SQLException
	 * becomes a SourceException, which insertAlbum's generic catch logs.
	 */
	private void updateAdultFlg(Connection conn, boolean flg, int albumID) throws SourceException {
		
		PreparedStatement pstmt = null;
		String query = null;
        
		try {
			
			query = PPQuery.getAdultFlg();
			pstmt = conn.prepareStatement(query); 
			pstmt.setString(1, flg ? "Y" : "N");
			pstmt.setInt(2, albumID);
			pstmt.executeUpdate();
			
		} catch (SQLException sqle) {
			
			throw new SourceException("Insert action log error(File not found).", sqle);
			
		} finally {
			
			if ( pstmt != null) { 
				
				try { 
					
					pstmt.close(); 
				
				} catch (SQLException sqle) {
					
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
	}
	
	/**
	 * Runs the PPQuery file-check update with the track id bound to all three placeholders. Errors
	 * are rethrown as WMSPException.
	 */
	public void updateStatus(Connection conn, int trackID) throws SQLException, Exception {

		PreparedStatement pstmt = null;
		String query = null;

        try {

        	query = PPQuery.getUpdateFileCheck();
			pstmt = conn.prepareStatement(query);

			pstmt.setInt(1, trackID);
			pstmt.setInt(2, trackID);
			pstmt.setInt(3, trackID);
			pstmt.executeUpdate();

        } catch(Exception e) {

			e.printStackTrace();
			log("ERROR", "BatchConfirm.updateStatus", e.toString(), 4);
            throw new WMSPException("DB0000CE", e);

        } finally {
			
        	if ( pstmt != null) { 
				
				try { 
					
					pstmt.close(); 
				
				} catch (SQLException sqle) {
					
					throw new WMSPException("DB0000CE", sqle);
				}
			}
		}

	}
	
	/**
	 * Inserts the registration action log for the track, with the track id in both placeholders.
	 */
	public void insertRegistActionLog(Connection conn, int trackID) throws SQLException, Exception {
		
		PreparedStatement pstmt = null;
		String query = null;

        try {

        	query = PPQuery.getInsertActionLog();
			pstmt = conn.prepareStatement(query);

			pstmt.setInt(1, trackID);       
			pstmt.setInt(2, trackID);			
			pstmt.executeUpdate();

        } catch(Exception e) {

			e.printStackTrace();
			log("ERROR", "BatchConfirm.insertRegistActionLog", e.toString(), 4);
            throw new WMSPException("DB0000CE", e);

        } finally {
			
        	if ( pstmt != null) { 
				
				try { 
					
					pstmt.close(); 
				
				} catch (SQLException sqle) {
					
					throw new WMSPException("DB0000CE", sqle);
				}
			}
		}
	}
	
	/**
	 * Inserts the reject action log; it is called only when checkStatus returns true.
	 */
	public void insertRejectActionLog(Connection conn, int trackID) throws SQLException, Exception {
		
		PreparedStatement pstmt = null;
		String query = null;

        try {

        	query = PPQuery.getRejectInsertActionLog();
			pstmt = conn.prepareStatement(query);

			pstmt.setInt(1, trackID);       
			pstmt.setInt(2, trackID);			
			pstmt.executeUpdate();

        } catch(Exception e) {

			e.printStackTrace();
			log("ERROR", "BatchConfirm.insertRejectActionLog", e.toString(), 4);
            throw new WMSPException("DB0000CE", e);

        } finally {
			
        	if ( pstmt != null) { 
				
				try { 
					
					pstmt.close(); 
				
				} catch (SQLException sqle) {
					
					throw new WMSPException("DB0000CE", sqle);
				}
			}
		}
	}
	
	/**
	 * True only when the first row of the PPQuery status check has STATUS 'LC000040'; with no row,
	 * str stays "" and the result is false.
	 */
	public boolean checkStatus(Connection conn, int trackID) throws SQLException, Exception {
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		boolean retbool = false;
		String str = "";

		try {
			
			query = PPQuery.getcheckStatus();
			pstmt = conn.prepareStatement(query);
			pstmt.setInt(1, trackID);
			pstmt.setInt(2, trackID);

			rs = pstmt.executeQuery();
			
			if (rs.next()) {
				str = rs.getString("STATUS");
			}
			
			if (str.equals("LC000040")) {
				retbool = true;
			}
				
        } catch(Exception e) {

			e.printStackTrace();
			log("ERROR", "BatchConfirm.insertRegistActionLog", e.toString(), 4);
            throw new WMSPException("DB0000CE", e);

        } finally {
        	
        	if(rs != null){
				
				try{ 
					
					rs.close();
				
				} catch(SQLException sqle1){
				
					throw new WMSPException("DB0000CE", sqle1);
				}
			}
			
			if ( pstmt != null) { 
					
					try { 
						
						pstmt.close(); 
					
					} catch (SQLException sqle) {
						
						throw new WMSPException("DB0000CE", sqle);
					}
			}
		}
		
		return retbool;
	}
	
	/**
	 * Writes the reject reason for the track, with the track id in all three placeholders. A
	 * SQLException becomes a SourceException.
	 */
	private void updateRejectReason(Connection conn, int trackID) throws SourceException {

		PreparedStatement pstmt = null;
		String query = null;

		try {			
			
			query = PPQuery.getRejectReason();
			pstmt = conn.prepareStatement(query);
			pstmt.setInt(1, trackID);
			pstmt.setInt(2, trackID);
			pstmt.setInt(3, trackID);
			pstmt.executeUpdate();

		} catch (SQLException sqle) {

			throw new SourceException("Insert action log error(File not found).", sqle);

		} finally {

			if ( pstmt != null) { 

				try { 

					pstmt.close(); 

				} catch (SQLException sqle) {

					new WMSPException("DB0000CE", sqle);
				}
			}
		}
	}
	
	/**
	 * Moves a label's XML file into '<FTP root>/V7/XML/<label>/<upc>_<action>', creating that
	 * directory first. Errors are logged at INFO level only.
	 */
	public void moveXML(String upc, int labelID, String action, String pathInfo) {
		
		try {// XML move
			PropertyMgr pm = new PropertyMgr();
			String dir = pm.getProp("copied_path");					
			String ftpRoot = pm.getProp("FTP.PATH");						
			String destDir = null;					
			    	
			destDir = ftpRoot+"/V7/XML/"+labelName[labelID]+"/"+upc+"_"+action;
			String path = null;
			
			if (labelID == PPData.LABEL_SONY) {

				// For the order-id label, pathInfo is '<orderId>/<name>-...', and only the part
				// before the first '-' names the file and its directories. Example:
				// 'ORD1/ABCDEFGHIJKLMNOPQRST-x' gives 'ABCDEFGHIJKLMNOPQRST.xml' under
				// .../ORD1/ABC/DEF/GHI/JKL/MNO/PQR/ST/.
				String orderId = pathInfo.split("/")[0];
				pathInfo = pathInfo.split("/")[1];

				//File Name : orderId(Y, X단위 삭제용) + "/" + xmlName + type									
				pathInfo = pathInfo.substring(0, pathInfo.indexOf("-")); 
				String tmpSourcePath = dir + labelName[labelID] + "/" + orderId + 
										"/" + (pathInfo).substring(0,3) + "/" + (pathInfo).substring(3,6) +
										"/" + (pathInfo).substring(6,9) + "/" + (pathInfo).substring(9,12) +
										"/" + (pathInfo).substring(12,15) + "/" + (pathInfo).substring(15,18) + 
										"/" + (pathInfo).substring(18,20) + "/";

				path = ftpRoot + tmpSourcePath + pathInfo +".xml";

			} else {						
				// Other labels keep '<upc>/<upc>.xml' under the label folder.
				path = ftpRoot + dir + labelName[labelID]+"/"+ upc+"/"+ upc+".xml";									
			}
	    	
	    	PPCommandAction cmd = new PPCommandAction();

	    	if (!PPCommandAction.getExists(destDir)) {
				
	    		PPCommandAction.getMkdirs(destDir);
			}
	    		    	
	    	Properties prop = cmd.sendCommand("mv "+path+" "+destDir);

	    	log("INFO", "[XML file move]cmd=mv "+path+" "+destDir+", resMsg="+prop.getProperty("resMsg")+", resCD="+prop.getProperty("resCD"), 4);
		} catch (Exception e) {
			log("INFO", "[XML file move error]labelID="+labelID+", upc="+upc+", action="+action+(labelID == PPData.LABEL_SONY ? "pathInfo="+pathInfo : ""), 4);
		}
	}
	/**
	 * Removes each staged file collected by insertAlbum with an 'rm' command, building paths the
	 * same way as the copy step. The first exception stops the rest of the list and is only
	 * logged.
	 */
	public void deleOrgSource(String upc, int labelID, ArrayList pathList) {
		
		try {
			
	    	PropertyMgr pm = new PropertyMgr();
			String dir = pm.getProp("copied_path");					
			String ftpRoot = pm.getProp("FTP.PATH");						
			String path = null;
			
			String tmpPath = null;
			String orderId = null;
	    	String tmpSourcePath = null;
			
			PPCommandAction cmd = null;

			for(Iterator iter = pathList.iterator();iter.hasNext();) {
				tmpPath = (String)iter.next();
				
				if (labelID == PPData.LABEL_SONY) {
					
					orderId = tmpPath.split("/")[0];
					
					tmpPath = tmpPath.split("/")[1];
						
					//File Name : orderId(Y, X단위 삭제용) + "/" + xmlName + type									
					tmpSourcePath = dir + labelName[labelID]+"/"+ orderId +
											"/" + (tmpPath).substring(0,3) + "/" + (tmpPath).substring(3,6) +
											"/" + (tmpPath).substring(6,9) + "/" + (tmpPath).substring(9,12) +
											"/" + (tmpPath).substring(12,15) + "/" + (tmpPath).substring(15,18) + 
											"/" + (tmpPath).substring(18,20) + "/";

					path = ftpRoot + tmpSourcePath + tmpPath;
					
				} else {						
					path = ftpRoot + dir + labelName[labelID]+"/"+ upc+"/"+ tmpPath;									
				}
				
				cmd = new PPCommandAction();
				Properties prop = cmd.sendCommand("rm "+path);
		    	log("INFO", "[Source file delete]cmd=rm "+path+", resMsg="+prop.getProperty("resMsg")+", resCD="+prop.getProperty("resCD"), 4);
			}
		} catch (Exception e) {
			log("INFO", "[Source file delete error]labelID="+labelID+", upc="+upc, 4);
		}
	}
	
	/**
	 * Duplicate check for a UPC: with ROWNUM = 1 the count is 0 or 1, so the result is true only
	 * when the UPC exists. A failed query leaves cnt at -1 and reports that the UPC is not a
	 * duplicate.
	 */
	public boolean isUPC(Connection conn, String upc) {
    	ResultSet rs = null;
    	PreparedStatement pstmt = null;
    	StringBuffer sql = new StringBuffer();
    	int cnt = -1;

        sql.append("\n SELECT COUNT(1) ")
			.append("\n FROM  CM_ALBUM_TB ")
        	.append("\n WHERE UPC = ? ")
        	.append("\n AND ROWNUM = 1");
 
        try {
            pstmt = conn.prepareStatement(sql.toString());

            if(pstmt != null) {
        		pstmt.clearParameters();
        		pstmt.setString(1, upc);

        		rs = pstmt.executeQuery();
        		if (rs.next()) {
        			cnt = rs.getInt(1); 
        		}
        		log("INFO", "UPC DUPLICATE CHECK:UPC="+upc+", result(cnt)="+cnt, 4);
            }
        } catch(SQLException sqle) {
        	sqle.printStackTrace();
        	log("ERROR", "UPC DUPLICATE CHECK ERROR("+sqle.getMessage()+")", 4);
            new WMSPException("DB0000CE", sqle);
        } catch(Exception sqle) {
        	sqle.printStackTrace();
        	log("ERROR", "UPC DUPLICATE CHECK ERROR("+sqle.getMessage()+")", 4);
            new WMSPException("DB0000CE", sqle);
        } finally {
        	if(rs != null){
				try{ 
					rs.close();
				} catch(SQLException sqle1){
					new WMSPException("DB0000CE", sqle1);
				}
			}

			if(pstmt != null) {
				try {
					pstmt.close(); 
				} catch(SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
        }
        return cnt==1;
    }
	
	/**
	 * Makes the 96x96 thumbnail locally, clears or prepares the remote original and thumbnail
	 * paths, moves the copied image locally and remotely, and sends the thumbnail. Returns false
	 * when the thumbnail fails. Otherwise it returns the AND of the local move and the thumbnail
	 * send; the remote mv result is only logged.
	 */
	public boolean manageAlbumImage(String mgmtCopiedPath, String ftpCopiedPath, String mgmtRoot, String ftpRoot, int albumID, String imgPath, String imgPath1, String imgPath2, String imgPath3) {
		boolean totResult = true;

		if (makeAlbumThumbnail(mgmtCopiedPath, mgmtRoot+ftpRoot, albumID)) {
			PPCommandAction ppCmd = new PPCommandAction();
			
			// An existing remote file is removed first; otherwise its parent directory is created.
			if(PPCommandAction.getExists(imgPath)) {// original image
				Properties prop = ppCmd.sendCommand("rm "+imgPath);
				log("INFO","[BatchConfirm.manageAlbumImg.delete(HelioNAS) original img = rm "+imgPath+", result="+prop.getProperty("resCD"), 4);
			} else{
				File parentDir = new File(new File(imgPath).getParent());
	    		if (!PPCommandAction.getExists(parentDir.getAbsolutePath())) {
					PPCommandAction.getMkdirs(parentDir.getAbsolutePath());		
	    		}
			}
			if(PPCommandAction.getExists(imgPath1)) {// 96*96 image
				Properties prop = ppCmd.sendCommand("rm "+imgPath1);
				log("INFO","[BatchConfirm.manageAlbumImg.delete(HelioNAS) 96*96 img = rm "+imgPath1+", result="+prop.getProperty("resCD"), 4);
			} else {
				File parentDir = new File(new File(imgPath1).getParent());
	    		if (!PPCommandAction.getExists(parentDir.getAbsolutePath())) {
					PPCommandAction.getMkdirs(parentDir.getAbsolutePath());		
				}
				
			}
    		
			// Creates the local parent directory of the original-size path under MGMT.PATH before
			// the move.
			File parentDir = new File(new File(mgmtRoot+imgPath).getParent());
    		if (!parentDir.exists()) {
				parentDir.mkdirs();		
			}
    		boolean result = cmd.moveTo(mgmtCopiedPath, mgmtRoot+imgPath);
    		log("INFO","[BatchConfirm.setAlbumImg.moveTo = from "+mgmtCopiedPath+", to "+mgmtRoot+imgPath+", result="+result, 4);
    		totResult = totResult && result;    		
    		Properties prop = ppCmd.sendCommand("mv "+ftpCopiedPath+" "+imgPath);// 원본이미지전송
	    	log("INFO","cmd(ImageMV) = mv "+ftpCopiedPath+" "+imgPath+"resMsg="+prop.getProperty("resMsg")+", resCD="+prop.getProperty("resCD"), 4);
    		
	    	// Sends the 96x96 thumbnail from its MGMT path to the remote path.
	    	result = PPCommandAction.sendFile(imgPath1, mgmtRoot+imgPath1);// Thumbnail(96*96)이미지전송
    		log("INFO", "sendImage(96) from "+mgmtRoot+imgPath1+" to "+imgPath1+", result = "+result, 4);
    		totResult = totResult && result;
		} else
			totResult = false;
		
		return totResult;
	}
	
/**
 * Copies the image that ImageManager finds for the artist name to three local paths under
 * mgmtRoot, creating each parent directory. Returns true only when all three copies succeed, and
 * false when no image path is found.
 */
public boolean manageArtistImage(String artistName, String mgmtRoot, String imgArtistPath, String imgArtistPath1, String imgArtistPath2) {
		
		boolean totResult = true;			
		String imgPath = ImageManager.getHelioImagePath(artistName);// 아티스트 이미지 fullPath
		
		if (imgPath != null && imgPath.length() > 0) {
		// 아티스트 Thumbnail이미지 사이즈(3종류)별로 copy											
			File parentDir = new File(new File(mgmtRoot+imgArtistPath).getParent());
			if (!parentDir.exists()) {
				parentDir.mkdirs();
			}
			boolean result = cmd.copyTo(mgmtRoot+imgPath, mgmtRoot+imgArtistPath); // with Path info
			log("INFO","BatchConfirm.insertArtist.copyTo = from "+imgPath+" to "+mgmtRoot+imgArtistPath+", result ="+result, 4);
			totResult = totResult && result;
	
			parentDir = new File(new File(mgmtRoot+imgArtistPath1).getParent());
			if (!parentDir.exists()) {
				parentDir.mkdirs();		
			}
			result = cmd.copyTo(mgmtRoot+imgPath, mgmtRoot+imgArtistPath1);
			log("INFO","BatchConfirm.insertArtist.copyTo = from "+imgPath+" to "+mgmtRoot+imgArtistPath1+", result ="+result, 4);
			totResult = totResult && result;
	
			parentDir = new File(new File(mgmtRoot+imgArtistPath2).getParent());
			if (!parentDir.exists()) {
				parentDir.mkdirs();		
			}
			result = cmd.copyTo(mgmtRoot+imgPath, mgmtRoot+imgArtistPath2);
			log("INFO","BatchConfirm.insertArtist.copyTo = from "+imgPath+" to "+mgmtRoot+imgArtistPath2+", result ="+result, 4);
			totResult = totResult && result;   								
		} else
			totResult = false;
		
		return totResult;
	}
	
    /**
     *  Re-registers the album image when the copied source image file exists.
     */
	public void UpdExistAlbumImage(Connection conn, int newAlbumID, String mgmtCopiedPath, int labelID, String stUPC) {
    	// For an existing album, checks that the staged image file exists where setAlbumImg looks,
    	// runs setAlbumImg with the path as received, and then sets the A digit of GRP_NM to 1 for
    	// every source of the album. Errors are logged only.
    	PreparedStatement pstmt = null;
    	StringBuffer sql = new StringBuffer();
    	PropertyMgr pm = new PropertyMgr();			
		String imgDir = pm.getProp("copied_path");
		String mgmtRoot = pm.getProp("MGMT.PATH");
		String ftpRoot = pm.getProp("FTP.PATH");
		String stImgPath, tmpImgPath, ftpCopiedPath, orderId = null; 
	
    	// Keeps the path as received, because setAlbumImg rebuilds the full path itself and
    	// mgmtCopiedPath is rewritten below.
    	stImgPath = mgmtCopiedPath; // with Path info

    	try {
    	    	
        	if (labelID == PPData.LABEL_SONY) {
	
        		// File Name : orderId(Y, X단위 삭제용) + "/" + xmlName + type									
    			orderId = mgmtCopiedPath.split("/")[0];
    			mgmtCopiedPath = mgmtCopiedPath.split("/")[1];
    			tmpImgPath = imgDir + labelName[labelID]+"/"+ orderId +
    											"/" + (mgmtCopiedPath).substring(0,3) + "/" + (mgmtCopiedPath).substring(3,6) +
    											"/" + (mgmtCopiedPath).substring(6,9) + "/" + (mgmtCopiedPath).substring(9,12) +
    											"/" + (mgmtCopiedPath).substring(12,15) + "/" + (mgmtCopiedPath).substring(15,18) + 
    											"/" + (mgmtCopiedPath).substring(18,20) + "/";									
    		} else {
    			tmpImgPath = imgDir+getLabelName(conn, labelID)+"/"+stUPC+"/";									
    		}
    	    	
    		ftpCopiedPath = ftpRoot + tmpImgPath + mgmtCopiedPath; 
    		mgmtCopiedPath = mgmtRoot + ftpCopiedPath; 
	    		    	
    		File copiedFile = new File(mgmtCopiedPath);
    		if (copiedFile.exists() && copiedFile.isFile()) {
	    		setAlbumImg(conn, newAlbumID, stImgPath, labelID, stUPC);

	    		// Keeps everything from the third character on. Example: 'A0S1P1' becomes
	    		// 'A1S1P1'.
	    		sql.append("\n UPDATE CM_SOURCE_TB ")
        				.append("\n SET GRP_NM = 'A1'||SUBSTR(GRP_NM,3,LENGTH(GRP_NM)) ")
        				.append("\n WHERE ALBUM_ID=? ");
	        	
	    		pstmt = conn.prepareStatement(sql.toString());
	            	
	    		if( pstmt != null) {
	
	    			pstmt.clearParameters();
	
	    			pstmt.setInt(1, newAlbumID);
	    			pstmt.executeUpdate();				
	    		}
    		}

    	} catch(SQLException sqle) {
    		sqle.printStackTrace();
        	log("ERROR", "UpdExistAlbumImage("+sqle.getMessage()+")", 4);
        	new WMSPException("DB0000CE", sqle);
    	} catch(Exception sqle) {
    		sqle.printStackTrace();
        	log("ERROR", "UpdExistAlbumImage("+sqle.getMessage()+")", 4);
            new WMSPException("DB0000CE", sqle);
        } finally {
			if(pstmt != null) {
				try {
					pstmt.close(); 
				} catch(SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
        }
    	
    }
}// end public class BatchConfirm
