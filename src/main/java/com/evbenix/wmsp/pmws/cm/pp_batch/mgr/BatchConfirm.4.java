package com.evbenix.wmsp.pmws.cm.pp_batch.mgr;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.pms.mstr.action.manager.MasterTbManager;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Copies a staged album and its tracks and sources into the master tables in one transaction.
 * Per-call state is kept in fields, so a single instance must not run two confirmations at once.
 */
public class BatchConfirm extends BatchMgrImpl
{
	StringBuffer sql = null;
	private String[] labelName;

	private boolean isAlbumImage = false;
	private boolean[] isSource = null;
	private int[] srcID = null;

	/**
	 * 앨범정보를 갱신함
	 * @param sqlRowsAlbum SQLRows
	 * @param trID long
	 * @param labelID int
	 * @return boolean
	 */
	private boolean updateAlbum( SQLRows sqlRowsAlbum, long trID, int labelID )
	{
		// Reset at the start of each call because the field outlives the call.
		isAlbumImage = false;

		Connection conn = null;
		SQLExecutor sqlExecutor = null;
		SQLRows sqlRowsAlbumID = null;
		SQLRows sqlRowsTrack = null;
		SQLRows sqlRowsTrackID = null;
		SQLRows sqlRowsSource = null;
		SQLColumns sqlColumns = null;
		PropertyMgr pm = new PropertyMgr();

		// The label list is reloaded from properties on every call.
		this.labelName = getLabelList( pm.getProp( "LABEL_NAME" ) );

		int commitCnt = 0;
		String old_album_only_flg="N";

		boolean rslt = false;

		try
		{
			conn = SysToolKit.getConnection( this );

			// Everything below is one transaction. It is committed only after every track is
			// processed and rolled back on any exception, so a failure leaves the master tables
			// untouched.
			conn.setAutoCommit( false );

			sqlExecutor = new SQLExecutor( conn );

			// The master album is looked up by the staging row's UPC. If none exists, nothing is
			// written, nothing is committed and the method still returns true.
			sqlRowsAlbumID = getAlbumID( sqlExecutor, sqlRowsAlbum.getString( "UPC" ) );

			if( sqlRowsAlbumID.next() )
			{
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

				// The later steps run even if this update changed no rows. Only the image refresh
				// depends on the count.
				commitCnt = sqlExecutor.updateData( sql, sqlColumns );

				MasterTbManager.setAlbumUpdateAction( conn, newAlbumID );
				UpdateSettlementQueue(conn, newAlbumID, "A", "", "");
				// The image is refreshed only when the album row was actually updated and an image
				// path is present.
				if( commitCnt > 0 && !(stImgPath == null || stImgPath.equals("")) )
				{
					// When labelID is 9, REPORTING_ID is passed as the image key instead of the
					// UPC. The same choice is repeated for every source path call below.
					UpdExistAlbumImage( conn, newAlbumID, stImgPath, labelID, ( (labelID == 9) ? iodaReportId : stUPC ) );
				}

				sqlRowsTrack = getPPTrackList( sqlExecutor, nAlbumID );

				while( sqlRowsTrack.next() )
				{
					// Reset for every track so that only a "U" track can pass a non-"N" old flag
					// to the settlement queue.
					old_album_only_flg="N";
					int nTrackID = sqlRowsTrack.getInt( "TRACK_ID" );
					String stTrackArtistID = getTrackArtistID( sqlExecutor, nTrackID );
					String stTrackTitle = sqlRowsTrack.getString( "TRACK_TITLE" );
					String stTrackArtistNm = sqlRowsTrack.getString( "TRACK_ARTIST_NM" );
					String stPlayTime = sqlRowsTrack.getString( "PLAY_TIME" );
					String stStartDt = sqlRowsTrack.getString( "SALE_START_DT" );
					String stEndDt = sqlRowsTrack.getString( "SALE_END_DT" );
					String DrmfreestStartDt = sqlRowsTrack.getString( "DRMFREE_SALE_START_DT" );
					String DrmfreestEndDt = sqlRowsTrack.getString( "DRMFREE_SALE_END_DT" );
					String trackActionFlg = sqlRowsTrack.getString( "ACTION_FLG" );

					// ACTION_FLG chooses the work: "I" inserts a new master track, "U" updates
					// matching master tracks, "D" disables sources. A null or any other value
					// skips the track.
					if( trackActionFlg != null && trackActionFlg.equals( "I" ) )
					{
						// The new track ID comes from a sequence. The staging ID nTrackID is still
						// needed afterwards to read the staged artists and sources.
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

						// Artists, sources and status logs are created only when the track insert
						// added a row.
						if( commitCnt > 0 )     // 앨범에 추가된 신규 음원에대해서만 아티스트 연결
						{
							sql = new StringBuffer();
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
							// The SELECT reads artist rows by the staging track ID (second "?")
							// and writes them under the new master track ID (first "?"). Swapping
							// the two adds would copy the wrong rows or none. A main artist gets
							// ARTIST_ORDER 0 and every other artist gets 1.
							sqlColumns = new SQLColumns();
							sqlColumns.addColumn( "TRACK_ID", newTrackID );
							sqlColumns.addColumn( "TRACK_ID", nTrackID );
							sqlExecutor.updateData( sql, sqlColumns );


    						sqlRowsSource = getPPSourceList( sqlExecutor, nTrackID );
    						// Three flags start true and three IDs are allocated fresh for each
    						// inserted track.
    						isSource = new boolean[ 3 ];
    						srcID = new int[ 3 ];

    						for( int i=0; i<isSource.length; i++ )
    						{
    							isSource[i] = true;
    						}

    						while( sqlRowsSource.next() )
    						{
    							// Every staged source gets a new master ID from a sequence.
    							// MOD_ORD takes the next CM_SOURCE_ORD_SQ value inside the insert
    							// itself.
    							int newSourceID = getSourceIDSeq( sqlExecutor );
    							int nSourceID = sqlRowsSource.getInt( "SOURCE_ID" );
    							String stSourcePath = sqlRowsSource.getString( "SOURCE_PATH" );
    							String stPrelistenPath = sqlRowsSource.getString( "PRELISTEN_PATH" );
    							// An empty codec type skips the file path setup below, though the
    							// source row and its rates are still inserted.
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

    							// Every placeholder used inside a DECODE appears twice in the SQL,
    							// once as the test and once inside TO_DATE, so each date is added
    							// twice. Columns bind by position, so this order must track the
    							// order of the "?" marks exactly. Reordering or dropping one
    							// duplicate shifts every later value.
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
    								// The bit and sample rates come from the staging source row,
    								// with NULL stored as 0. Play time is taken from the track,
    								// not the source. The bind order is new ID, play time, then
    								// the staging ID in the WHERE.
    								sqlColumns = new SQLColumns();
    								sqlColumns.addColumn( "SOURCE_ID", newSourceID );
    								sqlColumns.addColumn( "SOURCE_PLAY_TIME", stPlayTime );
    								sqlColumns.addColumn( "SOURCE_ID", nSourceID );

    								commitCnt = sqlExecutor.updateData( sql, sqlColumns );

    								if( !"".equals( stCodecTypeCd ) )
    								{
    									setSourcePath( conn, newSourceID, stSourcePath, stPrelistenPath, stCodecTypeCd, labelID, ( (labelID == 9) ? iodaReportId : stUPC ) );
    								}
    							}
    						}

    						// Order matters here: the registration log is written first, then the
    						// status is set, then a reject log is written only if checkStatus
    						// reports true for the status just set. The reject reason is updated
    						// last.
    						insertRegistActionLog( conn, newTrackID );
    						updateStatus( conn, newTrackID );

    						if( checkStatus( conn, newTrackID ) )
    						{
    							insertRejectActionLog( conn, newTrackID );
    						}

    						updateRejectReason( conn, newTrackID );
					   }
    	               log( "INFO", "CONFIRM_SUCCESS_FOR_TRACK_ID : " + newTrackID, 4);
					}
					else if( trackActionFlg != null && trackActionFlg.equals( "U" ) )
					{
						// A master track matches when its ISRC, disk number and track order all
						// equal the staging row's within the matched album. Every match is
						// updated; if none match, nothing is done for this track.
						sqlRowsTrackID = getTrackID( sqlExecutor, sqlRowsTrack.getString( "ISRC" ), sqlRowsTrack.getInt( "DISK_NO" ), sqlRowsTrack.getInt( "TRACK_ORDER" ), newAlbumID );

						while( sqlRowsTrackID.next() )
						{
							int newTrackID = sqlRowsTrackID.getInt( "TRACK_ID" );
							// This is read before the UPDATE below overwrites the flag, so the
							// settlement queue receives the old value. The new value comes from
							// the staging row.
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

							commitCnt = sqlExecutor.updateData( sql, sqlColumns );

							// Source names and dates are refreshed only when the track row was
							// updated. The same condition gates the path, master update action and
							// settlement queue steps.
							if( commitCnt > 0 )
							{
    		            		log( "INFO", "UPDATE TRACK ID : " + newTrackID, 4 );
    							// Sources are listed by the master track ID, so only sources
    							// already linked to this track are renamed and re-dated.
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
   									// Each date is bound twice here for the same reason as in the
   									// insert: the DECODE reads the value as its test and again
   									// inside TO_DATE.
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

    							// Both IDs are passed: the master track to update and the staging
    							// track to read paths from.
    							setUpdSourcePath( conn, newTrackID, nTrackID, labelID, ( (labelID == 9) ? iodaReportId : stUPC ) );
    							MasterTbManager.setTrackUpdateAction( conn, newTrackID );
    							UpdateSettlementQueue(conn, newTrackID, "T", old_album_only_flg, sqlRowsTrack.getString("ALBUM_ONLY_FLG"));

        		            	log( "INFO", "CONFIRM_SUCCESS_FOR_TRACK_ID : " + newTrackID, 4);
							}
						}
					}
					else if( trackActionFlg != null && trackActionFlg.equals( "D" ) )
					{
						int sourceID = 0;
						// Sources are listed by trID, the batch ID passed to this method, not by a
						// track ID from this row.
						sqlRowsSource = getSourceList (sqlExecutor,trID);
						while (sqlRowsSource.next() )
						{
							sourceID = sqlRowsSource.getInt("SOURCE_ID");
							disableSource (sqlExecutor, sourceID);
						}
					}
				}

				// The album-wide source status is set after every track is handled and before the
				// single commit.
				updSourceStatus_album( conn, newAlbumID );

				// The commit is reached only when an album matched. If no album matched, the
				// finally block closes the connection without committing.
				conn.commit();
			}

			rslt = true;
		}
		catch( SQLException e )
		{
			e.printStackTrace();
			log( "ERROR", "ERROR_SQL : " + e.toString(), 4);

			// Rollback is attempted only when a connection was obtained. A failure while rolling
			// back is printed and swallowed, so the method still returns false.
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
					// Autocommit is restored before closing so the connection is released in its
					// default mode. A failure here is printed and does not change the result.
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

}
