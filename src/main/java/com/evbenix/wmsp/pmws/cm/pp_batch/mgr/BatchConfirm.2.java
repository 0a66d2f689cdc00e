package com.evbenix.wmsp.pmws.cm.pp_batch.mgr;

import com.lanrenia.proxy.content.pp.action.PPCommandAction;
import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class BatchConfirm extends BatchMgrImpl {
	
	StringBuffer sql = null;
	private String[] labelName;
	private boolean isAlbumImage = false;
	
	private boolean[] isSource = null;
	private int[] srcID = null;
	private String[] prelisten = null;
	
	private boolean insertAlbum( SQLRows sqlRowsAlbum, long trID, int labelID, HashMap hmArtist )
	{
		// This is reset for each album because the source loop passes it to updateIsFiles.
		isAlbumImage = false;
		
		Connection conn = null;
		SQLExecutor	sqlExecutor	= null;
		SQLRows sqlRowsTrack =  null;
		SQLRows sqlRowsSource =  null;
		SQLColumns sqlColumns =	null;
		PropertyMgr pm = new PropertyMgr();
		// The label list is reloaded from properties on every call.
		labelName = getLabelList(pm.getProp("LABEL_NAME"));
		
		int commitCnt = 0;
		boolean rslt = false;
		
		try
		{	
			conn = SysToolKit.getConnection( this );
			
			String stUPC = sqlRowsAlbum.getString( "UPC" );
			String iodaReportId = sqlRowsAlbum.getString( "REPORTING_ID" );
			// A UPC already in the catalogue skips every insert, yet the method still returns
			// true, so callers cannot tell a skipped duplicate from a completed import.
			boolean duplicate = isUPC( conn, stUPC );
			
			if( !duplicate )
			{
				// Auto-commit is turned off so the album, disks, artists, tracks and sources are
				// committed together at the single commit below, or rolled back together on an
				// SQLException.
				conn.setAutoCommit( false );
				sqlExecutor =  new SQLExecutor( conn );
				String tmpSrcPath = null;
				
				int newAlbumID = getAlbumIDSeq( sqlExecutor );
				int nAlbumID = sqlRowsAlbum.getInt( "ALBUM_ID" );
				String stImgPath = sqlRowsAlbum.getString( "IMG_PATH" );
				String stAlbumArtistID = (String) hmArtist.get( sqlRowsAlbum.getString( "ALBUM_ARTIST_NM" ) );
				String stAlbumArtistNm = sqlRowsAlbum.getString( "ALBUM_ARTIST_NM" );
				String stAlbumTitle = sqlRowsAlbum.getString( "ALBUM_TITLE" );
				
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
				sqlColumns.addColumn( "RELEASE_DT", sqlRowsAlbum.getString( "RELEASE_DT" ) );
				sqlColumns.addColumn( "ADULT_FLG", sqlRowsAlbum.getString( "ADULT_FLG" ) );
				sqlColumns.addColumn( "PRICE_CD", sqlRowsAlbum.getString( "PRICE_CD" ) );
				sqlColumns.addColumn( "REPORTING_ID", sqlRowsAlbum.getString( "REPORTING_ID" ) );
				sqlColumns.addColumn( "DRMFREE_PRICE_CD", sqlRowsAlbum.getString( "DRMFREE_PRICE_CD" ) );
				
				commitCnt = sqlExecutor.updateData( sql, sqlColumns );
				// Disk, artist, track and source rows are written only when the album insert
				// reported at least one affected row.
				if( commitCnt > 0 )
				{
					if(stImgPath != null && !stImgPath.equals("") )
						setAlbumImg( conn, newAlbumID, stImgPath, labelID, labelID == 9 ? iodaReportId : stUPC );
					
					sql = new StringBuffer();
					sql.append( "\n INSERT INTO CM_DISK_TB ( " )
					   .append( "\n 	DISK_NO, " )
					   .append( "\n 	ALBUM_ID, " )
					   .append( "\n 	TOT_TRACK_CNT " )
					   .append( "\n ) " )
					   .append( "\n 	SELECT	DISK_NO, ?, COUNT( TRACK_ID ) " )
					   .append( "\n 	FROM	CM_PP_TRACK_TB " )
					   .append( "\n 	WHERE	ALBUM_ID = ? " )
					   .append( "\n 	GROUP BY ?, DISK_NO " );
					
					// Bind values are positional. The order here is the new album id, the PP album
					// id for the WHERE clause, then the new album id again for GROUP BY, matching
					// the three placeholders.
					sqlColumns = new SQLColumns();
					sqlColumns.addColumn( "ALBUM_ID", newAlbumID );
					sqlColumns.addColumn( "ALBUM_ID", nAlbumID );
					sqlColumns.addColumn( "ALBUM_ID", newAlbumID );
					
					sqlExecutor.updateData( sql, sqlColumns );
				
					sql = new StringBuffer();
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
	
					// One album-artist row is produced per PP artist row joined to the album, and
					// each gets a fresh sequence value. All of them carry the same album-level
					// artist id.
					sqlColumns = new SQLColumns();
					sqlColumns.addColumn( "ALBUM_ID", newAlbumID );
					sqlColumns.addColumn( "ARTIST_ID", stAlbumArtistID );
					sqlColumns.addColumn( "ALBUM_ID", nAlbumID );
						
					sqlExecutor.updateData( sql, sqlColumns );
				
					sql = new StringBuffer();
					sql.append( "\n INSERT INTO CM_ALBUM_TR_TB ( " )
					   .append( "\n 	TR_ID, " )
					   .append( "\n 	ALBUM_ID, " )
					   .append( "\n 	PP_ALBUM_ID " )
					   .append( "\n ) " )
					   .append( "\n VALUES (?, ?, ? ) ");
					
					// This links the transfer id to both the new catalogue album id and the PP
					// album id it was copied from.
					sqlColumns = new SQLColumns();
					sqlColumns.addColumn( "TR_ID", trID);
					sqlColumns.addColumn( "ALBUM_ID", newAlbumID );
					sqlColumns.addColumn( "PP_ALBUM_ID", nAlbumID );
						
					sqlExecutor.updateData( sql, sqlColumns );
					
					sqlRowsTrack = getPPTrackList( sqlExecutor, nAlbumID );
					
					boolean adultFlg = false;
					
					while ( sqlRowsTrack.next() )
					{
						int newTrackID = getTrackIDSeq( sqlExecutor );
						int nTrackID = sqlRowsTrack.getInt( "TRACK_ID" );
						String stTrackTitle = sqlRowsTrack.getString( "TRACK_TITLE" );
						
						String stTrackArtistNm = sqlRowsTrack.getString( "TRACK_ARTIST_NM" );
						String stTrackArtistID = (String) hmArtist.get( stTrackArtistNm );
						// A track artist name missing from hmArtist falls back to the album
						// artist's name and id, so TRACK_ARTIST_ID and the source's
						// ARTIST_NM/ARTIST_ID never stay null for that reason.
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
						// The sub-genre is taken from the album row, not the track row.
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
						
						String tmpFlg = sqlRowsTrack.getString( "ADULT_FLG" );
						// Once any track is flagged "Y", adultFlg stays true for the rest of the
						// album.
						if ( tmpFlg.equals("Y") ) {
							adultFlg = true;
						}
						
						// Track artists, sources and the status and log steps run only when the
						// track row was inserted.
						if( commitCnt > 0 )
						{
							sql = new StringBuffer();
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
							
							sqlRowsSource = getPPSourceList( sqlExecutor, nTrackID );

							// These arrays are rebuilt for each track with three slots, and every
							// isSource entry starts as true.
							isSource = new boolean [3];
							srcID = new int[3];
							prelisten = new String[3];
							
							int i = 0;
							while ( i < this.isSource.length ){
								this.isSource[i++] =  true;
							}

							while ( sqlRowsSource.next() )
							{
								int newSourceID = getSourceIDSeq( sqlExecutor );
								int nSourceID = sqlRowsSource.getInt( "SOURCE_ID" );
								String stSourcePath = sqlRowsSource.getString( "SOURCE_PATH" );
								String stPrelistenPath = sqlRowsSource.getString( "PRELISTEN_PATH" );
								String stCodecTypeCd = getCodecType( sqlRowsSource.getString( "SOURCE_PATH" ), sqlRowsSource.getString( "SOURCE_BIT_RATE" ) );
								
								// Every prelisten path is collected, but a source path is
								// collected only when its codec equals the CM.PP.3G2.64 property.
								// The list is handed to deleOrgSource after the commit.
								sourcePath.add(stPrelistenPath);
								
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
								// The doubled addColumn calls below feed the paired placeholders
								// of each DECODE, in start, end, CP_ID, DRM-free start, DRM-free
								// end order.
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
									
									// File placement runs only for sources whose codec type
									// resolved to a non-empty code.
									if (!"".equals(stCodecTypeCd)) {
										setSourcePath( conn, newSourceID, stSourcePath, stPrelistenPath, stCodecTypeCd, labelID, labelID == 9 ? iodaReportId : stUPC );
									}
								}
								
								// Only the first source path of the album is kept.
								if( tmpSrcPath == null )
									tmpSrcPath = stSourcePath;
							}	

							// Each of the three slots is processed whether or not that many
							// sources existed for the track.
							for ( i = 0; i < srcID.length; i++ )
							{
								boolean isPrelisten = PPCommandAction.getExists( prelisten[i]  );
								updateIsFiles( conn, srcID[i], isAlbumImage, isPrelisten, isSource[i] );
							}

							// The regist log and the status update come before checkStatus, so the
							// reject check sees the updated status.
							this.insertRegistActionLog( conn, newTrackID );
							this.updateStatus( conn, newTrackID );
							if(this.checkStatus( conn, newTrackID ) )
							{
								this.insertRejectActionLog( conn, newTrackID );
							}
							this.updateRejectReason( conn, newTrackID );
						}
							
						// This runs after every track with the running flag, so the album's final
						// adult flag reflects all tracks read so far.
						this.updateAdultFlg(conn, adultFlg, newAlbumID);
						
						log( "INFO", "CONFIRM_SUCCESS_FOR_TRACK_ID : " + newTrackID, 4 );
					}
				}
				
				// Original files are deleted only after the data is committed, so a rollback never
				// leaves rows pointing at removed files.
				conn.commit();
				this.deleOrgSource( labelID == 9 ? iodaReportId : stUPC, labelID, sourcePath );
				
				// Auto-commit is restored only on the success path; the connection is closed in
				// finally either way.
				conn.setAutoCommit( true );
			}
			rslt = true;
		}
		catch ( SQLException e )
		{
			e.printStackTrace();
			log( "ERROR", "ERROR_SQL : " + e.toString(), 4 );
			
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
			e.printStackTrace();
			log( "ERROR", "ERROR : " + e.toString(), 4 );
		}
		finally
		{
			// The connection is closed on every path, including for duplicates and failures.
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
}
