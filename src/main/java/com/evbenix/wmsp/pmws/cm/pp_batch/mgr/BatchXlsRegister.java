/*
 * Loads spreadsheet-derived music metadata rows into staging tables for albums, tracks, artists
 * and audio sources, and records rows that cannot be loaded in an error-log table. insertMetaDB
 * walks the row list, validates each row with checkMetaError, groups consecutive rows that share a
 * UPC and passes each group to insertAlbum. insertAlbum either writes album, album artist, track,
 * track artist and source rows, or writes every row of the group to the error log. All those
 * writes use the caller's connection inside one transaction that insertMetaDB commits at the end
 * or rolls back on any exception. isDuplicateUPC, isExistAlbum and setActionFlgTR instead open
 * their own connection through SysToolKit, and the error counters are fields kept across calls on
 * one instance.
 */
package com.evbenix.wmsp.pmws.cm.pp_batch.mgr;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Batch manager whose only working state is the set of per-category validation counters; the row
 * maps passed in use upper-case keys such as UPC, TRACK_CNT and TRACK_ACTION_FLAG, and their
 * values are read as Strings throughout.
 */
public class BatchXlsRegister extends BatchMgrImpl {

    PropertyMgr pm = null;
    HashMap hmAlbum = null;
    HashMap hmTrack = null;
    HashMap hmSource = null;
    HashMap hmArtist = null;

    int ALBUM = 0;
    int TRACK = 1;
    int SOURCE = 2;

    /**
     * Incremented by checkMetaError, one counter per failing row, in the category of the code it
     * returns; nDataLengthCnt is shared by the genre-length code and the missing-album-for-update
     * code. Nothing in this class resets them, so they keep growing across insertMetaDB calls on
     * the same instance.
     */
    int nUpcErrCnt = 0;
    int nIsrcErrCnt = 0;
    int nDataEntryCnt = 0;
    int nArtistErrCnt = 0;
    int nAlbumErrCnt = 0;
    int nTrackErrCnt = 0;
    int nCompanyErrCnt = 0;
    int nDateFormatCnt = 0;
    int nTimeFormatCnt = 0;
    int nDataLengthCnt = 0;
    int nPriceErrCnt = 0;

    /**
     * 생성자
     */
    public BatchXlsRegister() {
        this.pm = new PropertyMgr();

    }
    /**
     * Empty body, so calling run does no work; loading happens through insertMetaDB.
     */
    public void run() {
    }

    /**
     * Returns {success track count, failed row count, 1} after a commit, or {0, 0, 0} after a
     * rollback, because the first two slots are filled only just before the successful return; a
     * failed rollback throws WMSPException instead. Rows are grouped by runs of equal UPC, so the
     * order of alMetaList matters: UPCs A, A, B, A give three groups, and the second A run is
     * loaded as a separate album. A group is flushed when the next UPC appears and at the last
     * index.
     */
    public int[] insertMetaDB( Connection conn, String trID, String labelID, ArrayList alMetaList ) throws Exception {

        int[] resultCnt = new int[3];
        int nErrorCnt = 0;
        int nSuccessCnt = 0;
        int totTrackCnt = 0;
        String newUPC = "";
        String oldUPC = "";
        ArrayList<HashMap> trackMeta = null;
        ArrayList<HashMap> errTrackMeta = null;
        // Set when any accepted row is an update, which makes setActionFlgTR mark the whole
        // transfer after the loop.
        boolean Update_Flg = false;

        try {
            // With auto-commit off, every insert from insertAlbum and its helpers, for all albums,
            // belongs to one transaction, so one failure anywhere undoes the whole file; the
            // finally block turns auto-commit back on.
            conn.setAutoCommit( false );
            String errCd = null;
            // Keeps the first UPC change from flushing a group that does not exist yet; trackMeta
            // and errTrackMeta stay null until then.
            boolean isFirst = true;
            String albumNum = null;
            if( alMetaList.size() > 0 ) {
                for( int i = 0; i < alMetaList.size(); i++ ) {
                    HashMap hmMeta = (HashMap)alMetaList.get( i );
                    // Rows with a null or empty TRACK_CNT are skipped entirely: not validated, not
                    // grouped, not counted and not written to the error log.
                    if( (String)hmMeta.get( "TRACK_CNT" ) != null && !((String)hmMeta.get( "TRACK_CNT" )).equals( "" ) ) {
                        if( "U".equals( (String)hmMeta.get( "TRACK_ACTION_FLAG" ) ) ) {
                            Update_Flg = true;
                        }
                        // Returns "" for a valid row and an error code otherwise; for UPC checks
                        // it may query the database on separate connections.
                        String stErrCode = checkMetaError( hmMeta );

                        // A missing UPC is treated as the empty string for grouping.
                        newUPC = (String)hmMeta.get( "UPC" ) == null ? "" : (String)hmMeta.get( "UPC" );

                        // A new UPC starts a new album: flush the tracks collected for the previous one
                        if( !oldUPC.equals( newUPC ) ) {
                            oldUPC = newUPC;

                            // The finished group is written before the new one starts, so its
                            // counts land in the totals here.
                            if( !isFirst ) {
                                boolean isSuccess = insertAlbum( conn, errCd, totTrackCnt, trID, trackMeta, errTrackMeta,
                                        labelID, albumNum );
                                // Only valid rows count as successes; on failure every row of the
                                // group, valid or not, counts as an error, so a group of 9 valid
                                // rows and 1 invalid row adds 10 to nErrorCnt.
                                if( isSuccess )
                                    nSuccessCnt += trackMeta.size();
                                else
                                    nErrorCnt += (trackMeta.size() + errTrackMeta.size());
                            }

                            // TRACK_CNT and ALBUM_NUM come from the first row of the group only; a
                            // non-numeric TRACK_CNT throws NumberFormatException here, which the
                            // catch below turns into a rollback of the whole batch.
                            totTrackCnt = Integer.parseInt( (String)hmMeta.get( "TRACK_CNT" ) );
                            albumNum = (String)hmMeta.get( "ALBUM_NUM" );
                            trackMeta = new ArrayList<HashMap>();
                            errTrackMeta = new ArrayList<HashMap>();
                            isFirst = false;
                            // Reset per group so an error code never carries over to the next
                            // album.
                            errCd = null;
                        }

                        // The first error code seen in a group wins and is later applied to every
                        // row of the group: codes BE000040 then BE000060 leave errCd at BE000040.
                        if( ( stErrCode != null && stErrCode.length() > 0 ) && errCd == null )
                            errCd = stErrCode;

                        // checkMetaError never returns null, so each row goes to exactly one of
                        // the two lists.
                        if( "".equals( stErrCode ) )
                            trackMeta.add( hmMeta );
                        else
                            errTrackMeta.add( hmMeta );
                    }

                        // This check sits outside the TRACK_CNT test, so the open group is still
                        // flushed when the final row itself was skipped.
                        if( i == (alMetaList.size() - 1) && !isFirst ) {
                            boolean isSuccess = insertAlbum( conn, errCd, totTrackCnt, trID, trackMeta, errTrackMeta,
                                    labelID, albumNum );
                            if( isSuccess )
                                nSuccessCnt += trackMeta.size();
                            else
                                nErrorCnt += (trackMeta.size() + errTrackMeta.size());
                        }

                }
            }

            // setActionFlgTR runs on a connection it obtains itself, not on conn.
            if( Update_Flg ) {
                setActionFlgTR( trID );
            }

            // Single commit point for every album written in this call.
            conn.commit();

            resultCnt[0] = nSuccessCnt;
            resultCnt[1] = nErrorCnt;
            // Slot 2 tells the caller whether the commit happened.
            resultCnt[2] = 1;

            return resultCnt;
        } catch( Exception e ) {
            e.printStackTrace();

            try {
                // If the rollback itself fails, the method throws instead of returning a result.
                conn.rollback();
            } catch( Exception ee ) {
                log( "ERROR", "EXCEL_REGISTER_ROLLBACK_ERROR_FOR_THIS_TR_ID : " + trID, 3 );
                throw new WMSPException( "DB0000CE", ee );
            }

            log( "ERROR", "EXCEL_FILE_LOAD_FAIL_FOR_THIS_TR_ID : " + trID + e.toString(), 3 );
            resultCnt[2] = 0;

            return resultCnt;
        } finally {
            // Restores auto-commit on both paths; a failure while doing so is ignored so it cannot
            // replace the result or the original exception.
            try {
                if( conn != null ) {
                    conn.setAutoCommit( true );
                }
            } catch( Exception e ) {
            }
        }
    }

    /**
     * Writes one album group and returns true only when the album insert and every track insert
     * affected a row. The write path needs no invalid rows plus either an insert group whose valid
     * row count equals TRACK_CNT, or an update or delete group of any size. Anything else sends
     * every row of both lists to setError and returns false.
     */
    private boolean insertAlbum( Connection conn, String errCd, int totTrackCnt, String trID, ArrayList trackMeta,
            ArrayList errTrackMeta, String labelID, String albumNum ) throws Exception {
        boolean result = true;
        HashMap alMeta = null;

        String trackMetaAction = "";
        String errMetaAction = "";

        if( trackMeta.size() > 0 )
            trackMetaAction = ((HashMap)trackMeta.get( 0 )).get( "TRACK_ACTION_FLAG" ) == null ? "I"
                    : (String)((HashMap)trackMeta.get( 0 )).get( "TRACK_ACTION_FLAG" );

        if( errTrackMeta.size() > 0 )
            errMetaAction = ((HashMap)errTrackMeta.get( 0 )).get( "TRACK_ACTION_FLAG" ) == null ? "I"
                    : (String)((HashMap)errTrackMeta.get( 0 )).get( "TRACK_ACTION_FLAG" );

        // For an insert album of TRACK_CNT 10, ten valid rows pass this test; nine valid rows fail
        // it and are logged by the error branch below as BE000130.
        if( errTrackMeta.size() == 0
                && ( (trackMeta.size() > 0 && trackMetaAction.equals( "I" ) && trackMeta.size() == totTrackCnt) || (trackMeta
                        .size() > 0 && (trackMetaAction.equals( "U" ) || trackMetaAction.equals( "D" ) )) ) ) {
            int nCommitCnt = 0;
            // The album ID is drawn from the sequence before the insert so the tracks can carry
            // it.
            int nAlbumID = getAlbumID( conn );
            // Album-level columns come from the first valid row; album columns of later rows in
            // the group are not used.
            alMeta = (HashMap)trackMeta.get( 0 );
            nCommitCnt = setAlbum( conn, trID, labelID, nAlbumID, alMeta );
            // Zero affected rows logs only the first row under BE999999, and no tracks are
            // written.
            if( nCommitCnt > 0 ) {
                for( int j = 0; j < trackMeta.size(); j++ ) {
                    HashMap meta = (HashMap)trackMeta.get( j );
                    // Each track takes its own sequence value, used for the track row, its artist
                    // rows, its source rows and the ISRC placeholder.
                    int nTrackID = getTrackID( conn );
                    int commitCnt = setTrack( conn, trID, nAlbumID, nTrackID, meta );
                    // Sources are written only for a track row that was inserted; a failed track
                    // is logged as BE888888 and the loop goes on, so the other tracks stay in the
                    // transaction and are committed with it.
                    if( commitCnt > 0 ) {
                        setSource( conn, trID, nTrackID, meta );
                    } else {
                        setError( conn, trID, "BE888888", meta );
                        result = false;
                    }
                }
            } else {
                setError( conn, trID, "BE999999", alMeta );
                result = false;
            }
        } else {
            // For groups with insert rows, a mismatch between the group's total row count and
            // TRACK_CNT replaces the row-level code with BE000130: with TRACK_CNT 10, ten rows of
            // which one is invalid keep that row's code, while nine rows get BE000130.
            if( (trackMeta.size() > 0 && trackMetaAction.equals( "I" ) )
                    || (errTrackMeta.size() > 0 && errMetaAction.equals( "I" )) ) {
                if( ((trackMeta.size() + errTrackMeta.size()) != totTrackCnt) ) {
                    errCd = "BE000130";
                }
            }

            // Valid and invalid rows are logged with the same group code, since the album is
            // rejected as a whole.
            Iterator iter = trackMeta.iterator();

            while( iter.hasNext() ) {
                HashMap meta = (HashMap)iter.next();
                // errCd is still null when no row had an error and no count mismatch applied, for
                // example a group whose flag is neither I, U nor D; setError then stores BE999999.
                setError( conn, trID, errCd, meta );
            }

            iter = errTrackMeta.iterator();
            while( iter.hasNext() ) {
                HashMap meta = (HashMap)iter.next();
                setError( conn, trID, errCd, meta );

            }
            result = false;
        }

        if( result ) {
            log( "INFO", "EXCEL_LOADING_SUCCESS_FOR_ALBUM_NUMBER : " + albumNum, 3 );
        } else {
            log( "INFO", "EXCEL_LOADING_FAIL_FOR_ALBUM_NUMBER : " + albumNum, 3 );
        }

        return result;
    }

    /**
     * Runs the checks in a fixed order and returns the code of the first failing category, or ""
     * when all pass, so each row gets at most one code and bumps one counter. Every check helper
     * returns true for invalid input. A row with both a blank artist and a bad UPC, for instance,
     * is reported only as BE000040.
     */
    public String checkMetaError( HashMap hmMeta ) {

        String stErrCode = "";

        // 1. ALBUM ARTIST NAME(ALBUM_ARTIST_NM)--------------------------------------------------------------------

        if( (true == checkData( (String)hmMeta.get( "ALBUM_ARTIST_NM" ) ))
                || ( true == checkData( (String)hmMeta.get( "TRACK_ARTIST_NM" ) ))
                || ( true == checkLength( (String)hmMeta.get( "ALBUM_ARTIST_NM" ), 128 ) )
                || ( true == checkLength( (String)hmMeta.get( "TRACK_ARTIST_NM" ), 128 ) ) ) {
            // Album and track artist names are both required and limited to 128 characters after
            // trimming.
            stErrCode = "BE000040";
            nArtistErrCnt++;

        }

        // 2. ALBUM INFORMATION -------------------------------------------------------------------------------------------

        else if( (true == checkData( (String)hmMeta.get( "ALBUM_TITLE" ) ))
                || ( true == checkData( (String)hmMeta.get( "GENRE" ) ))
                || ( true == checkData( (String)hmMeta.get( "DISK_CNT" ) ))
                || ( true == checkData( (String)hmMeta.get( "TRACK_CNT" ) ))
                || ( true == checkLength( (String)hmMeta.get( "DISK_CNT" ), 5 ) )
                || ( true == checkLength( (String)hmMeta.get( "TRACK_CNT" ), 5 ) )
                || ( true == checkLength( (String)hmMeta.get( "ALBUM_TITLE" ), 128 )) ) {

            // Title, genre, disk count and track count are required; the counts are limited to 5
            // characters and the title to 128.
            stErrCode = "BE000050";
            nAlbumErrCnt++;

        }

        // 3. TRACK INFORMATION -------------------------------------------------------------------------------------------

        else if( ( true == checkData( (String)hmMeta.get( "TRACK_TITLE" ) )
                || ( true == checkData( (String)hmMeta.get( "DISK_NUM" ) )
                || ( true == checkData( (String)hmMeta.get( "TRACK_ORDER" ) )
                || ( true == checkLength( (String)hmMeta.get( "TRACK_TITLE" ), 128 ) ) ) ) ) ) {

            // Track title, disk number and track order are required, and the title is limited to
            // 128 characters.
            stErrCode = "BE000060";
            nTrackErrCnt++;

        }

        // LABEL or LINE------------------------------------------------------------------------------------------------

        else if( ( (true == checkData( (String)hmMeta.get( "P_LINE" ) ))
                || ( true == checkData( (String)hmMeta.get( "C_LINE" ) ))
                || ( true == checkData( (String)hmMeta.get( "TRACK_P_LINE" ) ))
                || ( true == checkData( (String)hmMeta.get( "TRACK_C_LINE" ) ))
                || ( true == checkLength( (String)hmMeta.get( "TRACK_P_LINE" ), 256 ) )
                || ( true == checkLength( (String)hmMeta.get( "TRACK_C_LINE" ), 256 ) )
                || ( true == checkLength( (String)hmMeta.get( "C_LINE" ), 256 )))
                || ( true == checkLength( (String)hmMeta.get( "P_LINE" ), 256 )) ) {

            // All four P and C line fields, album and track level, are required and limited to 256
            // characters.
            stErrCode = "BE000070";
            nCompanyErrCnt++;
        }

        // UPC----------------------------------------------------------------------------------------------------------
        // 8. UPC (UNIVERSAL PRODUCT CODE)---------------------------------------------------------------------------------

        else if( ((String)hmMeta.get( "TRACK_ACTION_FLAG" ) == null || ((String)hmMeta.get( "TRACK_ACTION_FLAG" ))
                .equals( "I" ) == true) && (isDuplicateUPC( (String)hmMeta.get( "UPC" ) ) == true) ) {
            // Insert rows, with a flag of null or I, are rejected when the main album table
            // already holds the UPC; this query runs before the UPC format check below and opens a
            // connection for each row.
            stErrCode = "BE000011";
            nUpcErrCnt++;

        }

        else if( (checkData( (String)hmMeta.get( "UPC" ) ) == true)
                || (true == checkChar( (String)hmMeta.get( "UPC" ) ))
                || (true == checkLength( (String)hmMeta.get( "UPC" ), 20 )) ) {
            // UPC is required, letters and digits only, at most 20 characters.
            stErrCode = "BE000010";
            nUpcErrCnt++;

        }

        // 12. ISRC-----------------------------------------------------------------------------------------------------------------------------------------

        else if( (true == checkFormatLength( (String)hmMeta.get( "ISRC" ), 12 ))
                || ( true == checkChar( (String)hmMeta.get( "ISRC" ) ) ) ) {

            // ISRC may be blank; otherwise it must be exactly 12 letters or digits, and a blank
            // one later receives a generated value from getISRC.
            stErrCode = "BE000020";
            nIsrcErrCnt++;

        } else if( (true == checkDateFormat( (String)hmMeta.get( "RELEASE_DATE" ) ))
                || ( true == checkDateFormat( (String)hmMeta.get( "SALE_START_DATE" ) ) )
                || ( true == checkDateFormat( (String)hmMeta.get( "SALE_END_DATE" ) ) ) ) {

            // All three dates are required, because checkDateFormat treats null as invalid, and
            // each must parse with the yyyy/MM/dd pattern that the TO_DATE calls also use.
            stErrCode = "BE000110";
            nDateFormatCnt++;

        }

        else if( checkTimeFormat( (String)hmMeta.get( "PLAY_TIME" ) ) == true ) {
            // Play time is required in a three-part colon form with digits only.
            stErrCode = "BE000120";
            nTimeFormatCnt++;

        } else if( ( true == checkFormatLength( (String)hmMeta.get( "GENRE" ), 8 ) ) ||
                ( true == checkFormatLength( (String)hmMeta.get( "TRACK_GENRE" ), 8 ) )
        ) {

            // Genre codes, when present, must be exactly 8 characters; GENRE itself was already
            // required above.
            stErrCode = "BE000080";
            nDataLengthCnt++;
        } else if( true == "U".equals( (String)hmMeta.get( "TRACK_ACTION_FLAG" ) ) ) {
            // An update row needs an album with the same UPC in the staging or the main album
            // table.
            if( false == isExistAlbum( (String)hmMeta.get( "UPC" ) ) ) {
                stErrCode = "BE000150";
                nDataLengthCnt++;
            }

        }

        return stErrCode;
    }

    /**
     * Returns the next value of the album sequence, read through DUAL; the result stays 0 only if
     * the query yields no row.
     */
    public int getAlbumID( Connection conn ) throws Exception {
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        StringBuffer query = new StringBuffer();
        int nAlbumID = 0;

        query.append( "\n SELECT" + "\tCM_PP_ALBUM_SQ.NEXTVAL ALBUM_ID " ).append( "\n FROM DUAL " );

        try {
            pstmt = conn.prepareStatement( query.toString() );
            if( pstmt != null ) {
                pstmt.clearParameters(); // Parameter 초기화
                rs = pstmt.executeQuery();
                // 쿼리 실행 후 데이터 입력
                while( rs.next() ) {
                    nAlbumID = rs.getInt( "ALBUM_ID" );
                }
            }
        } catch( Exception e ) {
            log( "ERROR", "BatchXlsRegister.getAlbumID", e.toString(), 3 );
            throw new WMSPException( "DB0000CE", e );
        } finally {
            try {
                if( rs != null )
                    rs.close();
                if( pstmt != null )
                    pstmt.close();
            } catch( Exception e ) {
                throw new WMSPException( "DB0000CE", e );
            }
        }

        return nAlbumID;

    }

    /**
     * Inserts one staging album row from the group's first row and, when that insert affects a
     * row, its album artist row; returns the affected-row count. Any failure is logged and
     * rethrown as WMSPException DB0000CE, which makes insertMetaDB roll back.
     */
    public int setAlbum( Connection conn, String trID, String labelID, int nAlbumID, HashMap hmAlbum ) throws Exception {
        StringBuffer query = new StringBuffer();
        int nCommitCnt = 0;
        PreparedStatement pstmt = null;

        query
                .append( "\n INSERT INTO CM_PP_ALBUM_TB "
                        + "\n             ( ALBUM_ID, TR_ID, ALBUM_TITLE, ALBUM_OTHER_TITLE, ALBUM_TYPE_CD, ALBUM_ARTIST_ID, ALBUM_ARTIST_NM,  "
                        + "\n               TOT_DISK_CNT, TOT_TRACK_CNT, GNR_CD, IMG_PATH, LABEL_ID, P_LINE, C_LINE, UPC, RELEASE_DT, PRICE_CD, "
                        + "\n               ADULT_FLG, REPORTING_ID, ACTION_FLG, LABEL_UNIQUE_ID, DRMFREE_PRICE_CD, ALBUM_VERSION ) "
                        + "\n VALUES "
                        + "\n             ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, TO_DATE( ?, 'YYYY/MM/DD' ), ?, ?, ?, ?, ?, ?, ? ) " );

        try {

            pstmt = conn.prepareStatement( query.toString() );
            if( pstmt != null ) {

                pstmt.clearParameters(); // Parameter 초기화

                pstmt.setInt( 1, nAlbumID );
                pstmt.setString( 2, trID );
                pstmt.setString( 3, (String)hmAlbum.get( "ALBUM_TITLE" ) );
                pstmt.setString( 4, (String)hmAlbum.get( "ALBUM_OTHER_TITLE" ) );
                pstmt.setString( 5, (String)hmAlbum.get( "ALBUM_TYPE" ) );
                pstmt.setString( 6, (String)hmAlbum.get( "ALBUM_ARTIST_ID" ) );
                pstmt.setString( 7, (String)hmAlbum.get( "ALBUM_ARTIST_NM" ) );
                pstmt.setString( 8, (String)hmAlbum.get( "DISK_CNT" ) );
                pstmt.setString( 9, (String)hmAlbum.get( "TRACK_CNT" ) );
                pstmt.setString( 10, (String)hmAlbum.get( "GENRE" ) );
                pstmt.setString( 11, (String)hmAlbum.get( "IMG_PATH" ) );
                pstmt.setString( 12, labelID );
                pstmt.setString( 13, (String)hmAlbum.get( "P_LINE" ) );
                pstmt.setString( 14, (String)hmAlbum.get( "C_LINE" ) );
                pstmt.setString( 15, (String)hmAlbum.get( "UPC" ) );
                // Bound as text and converted by TO_DATE with YYYY/MM/DD, the same layout
                // checkMetaError accepts.
                pstmt.setString( 16, (String)hmAlbum.get( "RELEASE_DATE" ) );
                pstmt.setString( 17, (String)hmAlbum.get( "ALBUM_PRICE_CD" ) );
                pstmt.setString( 18, (String)hmAlbum.get( "ALBUM_EXPLICIT_FLAG" ) );
                pstmt.setString( 19, (String)hmAlbum.get( "ALBUM_GRID" ) );
                // The row's action flag is stored as the album's ACTION_FLG as given, so a null
                // flag stays null here, unlike the track insert which defaults it.
                pstmt.setString( 20, (String)hmAlbum.get( "TRACK_ACTION_FLAG" ));
                pstmt.setString( 21, (String)hmAlbum.get( "LABEL_UNIQUE_ID" ));
                pstmt.setString( 22, (String)hmAlbum.get( "DRMFREE_ALBUM_PRICE_CD" ));
                pstmt.setString( 23, (String)hmAlbum.get( "ALBUM_VERSION" ));

                nCommitCnt = pstmt.executeUpdate();

                // The artist row is written only after the album row whose ID it carries.
                if( nCommitCnt > 0 ) {
                    setAlbumArtist( conn, trID, nAlbumID, (String)hmAlbum.get( "ALBUM_ARTIST_ID" ),
                            (String)hmAlbum.get( "ALBUM_ARTIST_NM" ) );
                }

            }
        } catch( Exception e ) {
            log( "ERROR", "BatchXlsRegister.setAlbum", e.toString(), 3 );
            throw new WMSPException( "DB0000CE", e );
        } finally {
            try {
                if( pstmt != null )
                    pstmt.close();
            } catch( Exception e ) {
            }
        }

        return nCommitCnt;
    }

    /**
     * Inserts one artist row tied to the album by ALBUM_ID, taking its own ID from the artist
     * sequence inside the statement; the name is bound before the external artist ID, following
     * the column list.
     */
    public int setAlbumArtist( Connection conn, String trID, int nAlbumID, String albumArtistID, String albumArtist )
            throws Exception {
        StringBuffer query = new StringBuffer();
        int nCommitCnt = 0;
        PreparedStatement pstmt = null;

        query.append( "\n INSERT INTO CM_PP_ARTIST_TB " + "\n ( ARTIST_ID, ARTIST_NM, META_ARTIST_ID, ALBUM_ID, TR_ID ) "
                + "\n VALUES " + "\n ( CM_PP_ARTIST_SQ.NEXTVAL, ?, ?, ?, ? ) " );

        try {
            pstmt = conn.prepareStatement( query.toString() );
            if( pstmt != null ) {
                pstmt.clearParameters(); // Parameter 초기화

                pstmt.setString( 1, albumArtist );
                pstmt.setString( 2, albumArtistID );
                pstmt.setInt( 3, nAlbumID );
                pstmt.setString( 4, trID );

                nCommitCnt = pstmt.executeUpdate();
            }
        } catch( Exception e ) {
            log( "ERROR", "BatchXlsRegister.setAlbumArtist", e.toString(), 3 );
            throw new WMSPException( "DB0000CE", e );
        } finally {
            try {
                if( pstmt != null )
                    pstmt.close();
            } catch( Exception e ) {
                throw new WMSPException( "DB0000CE", e );
            }
        }

        return nCommitCnt;
    }

    /**
     * Same pattern as getAlbumID, for the track sequence.
     */
    public int getTrackID( Connection conn ) throws Exception {
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        StringBuffer query = new StringBuffer();
        int nTrackID = 0;

        query.append( "\n SELECT" + "\tCM_PP_TRACK_SQ.NEXTVAL TRACK_ID " ).append( "\n FROM DUAL " );

        try {
            pstmt = conn.prepareStatement( query.toString() );
            if( pstmt != null ) {
                pstmt.clearParameters(); // Parameter 초기화
                rs = pstmt.executeQuery();
                // 쿼리 실행 후 데이터 입력
                while( rs.next() ) {
                    nTrackID = rs.getInt( "TRACK_ID" );
                }
            }
        } catch( Exception e ) {
        	e.printStackTrace();
            log( "ERROR", "BatchXlsRegister.getTrackID", e.toString(), 3 );
            throw new WMSPException( "DB0000CE", e );
        } finally {
            try {
                if( rs != null )
                    rs.close();
                if( pstmt != null )
                    pstmt.close();
            } catch( Exception e ) {
                throw new WMSPException( "DB0000CE", e );
            }
        }

        return nTrackID;

    }

    /**
     * Inserts the track, then its artist rows through setTrackArtist, then writes the resolved
     * main artist name back onto the track; the return value is the affected-row count of the
     * first insert only.
     */
    public int setTrack( Connection conn, String trID, int nAlbumID, int nTrackID, HashMap hmTrack ) throws Exception {
        StringBuffer query = new StringBuffer();
        int nCommitCnt = 0;
        PreparedStatement pstmt = null;

        query.append( "\n INSERT INTO CM_PP_TRACK_TB "
                + "\n\t( TRACK_ID, TR_ID, TRACK_TITLE, TRACK_OTHER_TITLE, DISK_NO, TRACK_ORDER, ISRC, "
                + "\n\tPLAY_TIME, GNR_CD, P_LINE, C_LINE, HIT_TRACK_FLG, ALBUM_ID, TRACK_ARTIST_ID, TRACK_ARTIST_NM, "
                + "\n\tADULT_FLG, SALE_START_DT, SALE_END_DT, ALBUM_ONLY_FLG, "
                + "\n    DL_AVAIL_FLG, SUBSRB_AVAIL_FLG, ACTION_FLG, TRACK_SUB_LABEL_NM, TRACK_PRICE_CD, "
                + "\n    REPORTING_ID, LABEL_REF_VALUE, DRMFREE_TRACK_PRICE_CD, DRMFREE_SALE_START_DT, DRMFREE_SALE_END_DT, TRACK_VERSION ) "
                + "\n VALUES "
                + "\n\t( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, NVL(?,'N'), TO_DATE( ?, 'YYYY/MM/DD' ), TO_DATE( ?, 'YYYY/MM/DD' ), "
                + "\n      NVL(?,'N'), NVL(?,'Y'), NVL(?,'N'), NVL(?,'I'), ?, ?, ?, ?, ?, TO_DATE( ?, 'YYYY/MM/DD' ), TO_DATE( ?, 'YYYY/MM/DD' ), ? ) " );

        try {

            pstmt = conn.prepareStatement( query.toString() );
            if( pstmt != null ) {
                pstmt.clearParameters();
                pstmt.setInt( 1, nTrackID );
                // trID is bound as a number here while the album and artist inserts bind it as
                // text, so a non-numeric ID fails this insert with NumberFormatException, wrapped
                // below.
                pstmt.setInt( 2, Integer.parseInt( trID ) );
                pstmt.setString( 3, (String)hmTrack.get( "TRACK_TITLE" ) );
                pstmt.setString( 4, (String)hmTrack.get( "TRACK_OTHER_TITLE" ) );
                pstmt.setString( 5, (String)hmTrack.get( "DISK_NUM" ) );
                pstmt.setString( 6, (String)hmTrack.get( "TRACK_ORDER" ) );
                // A missing or wrongly sized ISRC is replaced by a placeholder built from
                // nTrackID.
                pstmt.setString( 7, getISRC( (String)hmTrack.get( "ISRC" ), nTrackID ) );
                pstmt.setString( 8, (String)hmTrack.get( "PLAY_TIME" ) );
                pstmt.setString( 9, (String)hmTrack.get( "GENRE" ) );
                pstmt.setString( 10, (String)hmTrack.get( "P_LINE" ) );
                pstmt.setString( 11, (String)hmTrack.get( "C_LINE" ) );
                pstmt.setString( 12, (String)hmTrack.get( "HIT_TRACK_FLG" ) );
                pstmt.setInt( 13, nAlbumID );
                pstmt.setString( 14, (String)hmTrack.get( "TRACK_ARTIST_ID" ) );
                // Inserted empty and filled by the update below once setTrackArtist has picked the
                // main name.
                pstmt.setString( 15, "" );
                // The NVL calls in the statement give defaults when a flag is null: ADULT_FLG N,
                // ALBUM_ONLY_FLG N, DL_AVAIL_FLG Y, SUBSRB_AVAIL_FLG N and ACTION_FLG I; Oracle
                // treats a bound empty string as null, so it gets the same default.
                pstmt.setString( 16, (String)hmTrack.get( "TRACK_EXPLICIT_FLAG" ) );
                pstmt.setString( 17, (String)hmTrack.get( "SALE_START_DATE" ) );
                pstmt.setString( 18, (String)hmTrack.get( "SALE_END_DATE" ) );
                pstmt.setString( 19, (String)hmTrack.get( "ALBUM_ONLY_FLAG" ) );
                pstmt.setString( 20, (String)hmTrack.get( "DOWNLOAD_AVAILABLE_FLAG" ) );
                pstmt.setString( 21, (String)hmTrack.get( "SUBSCRIBE_AVAILABLE_FLAG" ) );
                pstmt.setString( 22, (String)hmTrack.get( "TRACK_ACTION_FLAG" ) );
                pstmt.setString( 23, (String)hmTrack.get( "TRACK_SUB_LABEL_NM" ) );
                pstmt.setString( 24, (String)hmTrack.get( "TRACK_PRICE_CD" ) );
                pstmt.setString( 25, (String)hmTrack.get( "TRACK_GRID" ) );
                pstmt.setString( 26, (String)hmTrack.get( "LABEL_UNIQUE_ID" ) );
                pstmt.setString( 27, (String)hmTrack.get( "DRMFREE_TRACK_PRICE_CD" ) );
                pstmt.setString( 28, (String)hmTrack.get( "DRMFREE_SALE_START_DATE" ) );
                pstmt.setString( 29, (String)hmTrack.get( "DRMFREE_SALE_END_DATE" ) );
                pstmt.setString( 30, (String)hmTrack.get( "TRACK_VERSION" ) );
                
                nCommitCnt = pstmt.executeUpdate();
                // The first statement is closed here because pstmt is reassigned for the update;
                // the finally block closes only the second.
                pstmt.close();
            }

            // Returns "" when TRACK_ARTIST_NM is null, in which case no artist row is written and
            // the name column is set empty.
            String stTrackArtistName = setTrackArtist( conn, trID, nTrackID, (String)hmTrack.get( "TRACK_ARTIST_NM" ),
                    (String)hmTrack.get( "TRACK_ARTIST_ID" ) );

            // Store the resolved main artist name on the track row
            query = new StringBuffer();
            query.append( "\n UPDATE \tCM_PP_TRACK_TB " + "\n SET \tTRACK_ARTIST_NM = ? "
                    + "\n WHERE\tTRACK_ID = ? " );

            pstmt = conn.prepareStatement( query.toString() );
            if( pstmt != null ) {
                pstmt.clearParameters();
                pstmt.setString( 1, stTrackArtistName );
                pstmt.setInt( 2, nTrackID );
                pstmt.executeUpdate();
            }

        } catch( Exception e ) {
            log( "ERROR", "BatchXlsRegister.setTrack", e.toString(), 3 );
            e.printStackTrace();
            throw new WMSPException( "DB0000CE", e );
        } finally {
            try {
                if( pstmt != null )
                    pstmt.close();
            } catch( Exception e ) {
                throw new WMSPException( "DB0000CE", e );
            }
        }

        return nCommitCnt;
    }

    /**
     * Writes one artist row per artist entry and returns the name chosen as main. A value
     * containing '|' is split into entries of comma-separated fields: the first is the main flag,
     * the second the name and the last the role. An entry flagged Y sets the main name, a later Y
     * overriding an earlier one, and without any Y the first entry's name is used;
     * "N,B,guest|Y,A,vocal" writes two rows and returns A.
     */
    public String setTrackArtist( Connection conn, String trID, int nTrackID, String trackArtist, String trackArtistID )
            throws Exception {

        String stTrackArtistName = "";
        // A null artist string writes nothing and returns "".
        if( trackArtist != null ) {
            try {
                // Multiple artists are given as "flag,name,...,role" entries separated by '|'
                if( trackArtist.indexOf( "|" ) > -1 ) {
                    // StringTokenizer skips empty tokens, so "||" produces no blank entry.
                    StringTokenizer tokenArtist = new StringTokenizer( trackArtist, "|" );

                    while( tokenArtist.hasMoreElements() ) {
                        String stArtist = (String)tokenArtist.nextElement();
                        // An entry with fewer than two comma fields throws
                        // ArrayIndexOutOfBoundsException, which is wrapped as WMSPException below.
                        String[] saArtist = stArtist.split( "," );

                        String stMainArtistFlag = saArtist[0];
                        String stArtistName = saArtist[1];
                        String stArtistRole = saArtist[saArtist.length - 1];

                        if( "Y".equals( stMainArtistFlag ) )
                            stTrackArtistName = stArtistName;
                        else if( "".equals( stTrackArtistName ) )
                            stTrackArtistName = stArtistName;

                        insertTrackArtist( conn, trID, nTrackID, stMainArtistFlag, stArtistName, stArtistRole, trackArtistID );
                    }

                } else {
                    // Without '|', the whole string, commas included, becomes one main artist with
                    // no role.
                    insertTrackArtist( conn, trID, nTrackID, "Y", trackArtist, null, trackArtistID );
                    stTrackArtistName = trackArtist;
                }

            } catch( Exception e ) {
                log( "ERROR", "BatchXlsRegister.setTrackArtist", e.toString(), 3 );
                throw new WMSPException( "DB0000CE", e );
            }
        }

        return stTrackArtistName;
    }

    /**
     * Inserts a track artist row keyed by TRACK_ID with an ID from the artist sequence; a null
     * artist ID is bound as the empty string.
     */
    public int insertTrackArtist( Connection conn, String trID, int nTrackID, String mainArtistFlag, String stArtistName,
            String stArtistRole, String stArtistID ) throws Exception {
        StringBuffer query = new StringBuffer();
        int nCommitCnt = 0;
        PreparedStatement pstmt = null;

        query.append( "\n INSERT INTO CM_PP_ARTIST_TB "
                + "\n ( ARTIST_ID, ARTIST_NM, META_ARTIST_ID, MAIN_ARTIST_FLG, ARTIST_ROLE_NAME, TRACK_ID, TR_ID ) "
                + "\n VALUES " + "\n ( CM_PP_ARTIST_SQ.NEXTVAL, ?, ?, ?, ?, ?, ? ) " );

        try {
            pstmt = conn.prepareStatement( query.toString() );
            if( pstmt != null ) {
                pstmt.clearParameters(); // Parameter 초기화
                pstmt.setString( 1, stArtistName );
                pstmt.setString( 2, (null == stArtistID ? "" : stArtistID) );
                pstmt.setString( 3, mainArtistFlag );
                pstmt.setString( 4, stArtistRole );
                pstmt.setInt( 5, nTrackID );
                pstmt.setString( 6, trID );
                nCommitCnt = pstmt.executeUpdate();
            }
        } catch( Exception e ) {
            log( "ERROR", "BatchXlsRegister.insertTrackArtist", e.toString(), 3 );
            throw new WMSPException( "DB0000CE", e );
        } finally {
            try {
                if( pstmt != null )
                    pstmt.close();
            } catch( Exception e ) {
                throw new WMSPException( "DB0000CE", e );
            }
        }

        return nCommitCnt;
    }

    /**
     * Writes one source row per '|' entry of SOURCE, each entry being comma fields whose first is
     * the file name and third the bit rate, and attaches a matching pre-listen file from
     * PRE_LISTEN. Returns the affected count of the last insert only, or 0 when SOURCE is null.
     */
    public int setSource( Connection conn, String trID, int nTrackID, HashMap hmMeta ) throws Exception {
        StringBuffer query = null;
        int nCommitCnt = 0;
        PreparedStatement pstmt = null;
        String stSource = (String)hmMeta.get( "SOURCE" );
        String stPreListen = (String)hmMeta.get( "PRE_LISTEN" );

        try {
            if( stSource != null ) {
                StringTokenizer tokenSource = new StringTokenizer( stSource, "|" );
                // The '|' is escaped because split takes a regular expression; unlike
                // StringTokenizer, this keeps empty entries, which the loop below skips.
                String[] preListen = stPreListen.split( "\\|" );
                String preBitRate = "";

                while( tokenSource.hasMoreElements() ) {
                    String stTokenSource = (String)tokenSource.nextElement();
                    String[] saSource = stTokenSource.split( "," );

                    String stSourceName = saSource[0];
                    String stSourceBitRate = saSource[2];

                    // Bit rate 192 pairs with pre-listen rate 48 and 64 with 32; the paired rate
                    // is stored as SOURCE_SAMPLE_RATE, and any other bit rate stores "" and gets
                    // no pre-listen file.
                    if( stSourceBitRate.equals( "192" ) )
                        preBitRate = "48";
                    else if( stSourceBitRate.equals( "64" ) )
                        preBitRate = "32";
                    else
                        preBitRate = "";

                    // Pick the first unused pre-listen file matching the source bit rate
                    String stPreListenName = "";
                    // Matched entries are blanked so two sources with the same rate take different
                    // files: SOURCE "a,x,192|b,x,64" with PRE_LISTEN "p,x,32|q,x,48" gives a the
                    // file q and b the file p.
                    for( int i = 0; i < preListen.length; i++ ) {

                        if( preListen[i].trim().length() == 0 ) {

                        } else {
                            String[] prelistenData = preListen[i].split( "," );

                            if( stSourceBitRate.equals( "192" ) && prelistenData[2].equals( "48" ) ) {
                                stPreListenName = prelistenData[0];
                                preListen[i] = "";
                                break;
                            } else if( stSourceBitRate.equals( "64" ) && prelistenData[2].equals( "32" ) ) {
                                stPreListenName = prelistenData[0];
                                preListen[i] = "";
                                break;
                            }
                        }

                    }

                    query = new StringBuffer();
                    query
                            .append( "\n INSERT INTO CM_PP_SOURCE_TB "
                                    + "\n             ( SOURCE_ID, SOURCE_NM, SOURCE_PATH, ARTIST_NM, ALBUM_NM, TRACK_NM, "
                                    + "\n                 SOURCE_BIT_RATE, SOURCE_SAMPLE_RATE, PRELISTEN_PATH, TRACK_ID ) "
                                    + "\n VALUES "
                                    + "\n             ( CM_PP_SOURCE_SQ.NEXTVAL, ?, ?, ?, ?, ?, ?, ?, ?, ?  ) " );

                    pstmt = conn.prepareStatement( query.toString() );
                    if( pstmt != null ) {
                        pstmt.clearParameters();
                        // The file name is stored both as the source name and as its path.
                        pstmt.setString( 1, stSourceName );
                        pstmt.setString( 2, stSourceName );
                        pstmt.setString( 3, (String)hmMeta.get( "ALBUM_ARTIST" ) );
                        pstmt.setString( 4, (String)hmMeta.get( "ALBUM_TITLE" ) );
                        pstmt.setString( 5, (String)hmMeta.get( "TRACK_TITLE" ) );
                        pstmt.setString( 6, stSourceBitRate );
                        pstmt.setString( 7, preBitRate );
                        pstmt.setString( 8, stPreListenName );
                        pstmt.setInt( 9, nTrackID );
                        nCommitCnt = pstmt.executeUpdate();
                        pstmt.close();
                    }

                }
            }

        } catch( Exception e ) {
            log( "ERROR", "BatchXlsRegister.setSource", e.toString(), 3 );
            throw new WMSPException( "DB0000CE", e );
        } finally {
            try {
                if( pstmt != null )
                    pstmt.close();
            } catch( Exception e ) {
                throw new WMSPException( "DB0000CE", e );
            }
        }

        return nCommitCnt;
    }

    /**
     * Writes one error-log row holding the row's fields and the error code, using BE999999 when
     * errCD is null. Long text fields are cut to their limits, 128 characters for titles and
     * artist names and 256 for P and C lines, the same limits checkMetaError enforces, so rows
     * rejected for length can still be logged.
     */
    public void setError( Connection conn, String trID, String errCD, HashMap hmMeta ) throws Exception {
        StringBuffer query = new StringBuffer();
        PreparedStatement pstmt = null;
        if( errCD == null )
            errCD = "BE999999";
        query.append( "\n INSERT INTO CM_PP_ERROR_LOG_TB ( "
                + "\n \t\t\tTR_ID, ERR_CD, ALBUM_NUM, ALBUM_TITLE, ALBUM_ARTIST_ID, "
                + "\n \t\t\tALBUM_ARTIST_NM, ALBUM_TYPE, GENRE, SUB_LABEL_NM, P_LINE, C_LINE, "
                + "\n \t\t\tUPC, RELEASE_DATE, IMG_PATH, DISK_CNT, TRACK_CNT, "
                + "\n \t\t\tTOTAL_DURATION, ALBUM_PRICE_CD, ALBUM_GRID, ALBUM_EXPLICIT_FLAG, "
                + "\n            TRACK_TITLE, TRACK_ARTIST_ID, TRACK_ARTIST_NM, DISK_NUM, "
                + "\n \t\t\tTRACK_ORDER, TRACK_GENRE, ISRC, PLAY_TIME, TRACK_SUB_LABEL_NM, "
                + "\n            TRACK_P_LINE, TRACK_C_LINE, TRACK_VERSION, SALE_START_DT, SALE_END_DT, "
                + "\n            ADULT_FLG, ALBUM_ONLY_FLG, DL_AVAIL_FLG, SUBSRB_AVAIL_FLG, SOURCE, "
                + "\n            PRE_LISTEN, TRACK_PRICE_CD, ACTION_FLG, TRACK_GRID, LABEL_UNIQUE_ID, "
                + "\n            DRMFREE_ALBUM_PRICE_CD, DRMFREE_TRACK_PRICE_CD, DRMFREE_SALE_START_DT, DRMFREE_SALE_END_DT "
                + "\n ) VALUES " + "\n ( ?, ?, ?, ?, ?," + "\n   ?, ?, ?, ?, ?, ?,"
                + "\n   ?, ?, ?, ?, ?," + "\n   ?, ?, ?, ?," + "\n   ?, ?, ?, ?,"
                + "\n   ?, ?, ?, ?, ?,"
                + "\n   ?, ?, ?, TO_DATE(?,'YYYY/MM/DD'), TO_DATE(?,'YYYY/MM/DD')," + "\n   ?, ?, ?, ?, ?,"
                + "\n   ?, ?, ?, ?, ?," + "\n   ?, ?, TO_DATE(?,'YYYY/MM/DD'), TO_DATE(?,'YYYY/MM/DD')) " );

        try {
            pstmt = conn.prepareStatement( query.toString() );

            if( pstmt != null ) {
                pstmt.clearParameters();
                // trID and errCD are trimmed, so trID must be non-null here.
                pstmt.setString( 1, trID.trim() );
                pstmt.setString( 2, errCD.trim() );
                pstmt.setString( 3, StringUtil.null2Space( (String)hmMeta.get( "ALBUM_NUM" ) ) );
                String tmp = (String)hmMeta.get( "ALBUM_TITLE" );
                tmp = ((tmp != null && tmp.length() > 128) ? tmp.substring( 0, 128 ) : tmp);
                pstmt.setString( 4, StringUtil.null2Space( tmp ) );
                pstmt.setString( 5, StringUtil.null2Space( (String)hmMeta.get( "ALBUM_ARTIST_ID" ) ) );

                tmp = (String)hmMeta.get( "ALBUM_ARTIST_NM" );
                tmp = ((tmp != null && tmp.length() > 128) ? tmp.substring( 0, 128 ) : tmp);
                pstmt.setString( 6, StringUtil.null2Space( tmp ) );
                pstmt.setString( 7, StringUtil.null2Space( (String)hmMeta.get( "ALBUM_TYPE" ) ) );
                pstmt.setString( 8, StringUtil.null2Space( (String)hmMeta.get( "GENRE" ) ) );
                pstmt.setString( 9, StringUtil.null2Space( (String)hmMeta.get( "SUB_LABEL" ) ) );

                tmp = (String)hmMeta.get( "P_LINE" );
                tmp = ((tmp != null && tmp.length() > 256) ? tmp.substring( 0, 256 ) : tmp);
                pstmt.setString( 10, StringUtil.null2Space( tmp ) );

                tmp = (String)hmMeta.get( "C_LINE" );
                tmp = ((tmp != null && tmp.length() > 256) ? tmp.substring( 0, 256 ) : tmp);
                pstmt.setString( 11, StringUtil.null2Space( tmp ) );

                pstmt.setString( 12, StringUtil.null2Space( (String)hmMeta.get( "UPC" ) ) );
                pstmt.setString( 13, StringUtil.null2Space( (String)hmMeta.get( "RELEASE_DATE" ) ) );
                pstmt.setString( 14, StringUtil.null2Space( (String)hmMeta.get( "IMG_PATH" ) ) );
                pstmt.setString( 15, StringUtil.null2Space( (String)hmMeta.get( "DISK_CNT" ) ) );
                pstmt.setString( 16, StringUtil.null2Space( (String)hmMeta.get( "TRACK_CNT" ) ) );
                pstmt.setString( 17, StringUtil.null2Space( (String)hmMeta.get( "TOTAL_DURATION" ) ) );
                pstmt.setString( 18, StringUtil.null2Space( (String)hmMeta.get( "ALBUM_PRICE_CD" ) ) );
                pstmt.setString( 19, StringUtil.null2Space( (String)hmMeta.get( "ALBUM_GRID" ) ) );
                pstmt.setString( 20, StringUtil.null2Space( (String)hmMeta.get( "ALBUM_EXPLICIT_FLAG" ) ) );

                tmp = (String)hmMeta.get( "TRACK_TITLE" );
                tmp = ((tmp != null && tmp.length() > 128) ? tmp.substring( 0, 128 ) : tmp);
                pstmt.setString( 21, StringUtil.null2Space( tmp ) );

                pstmt.setString( 22, StringUtil.null2Space( (String)hmMeta.get( "TRACK_ARTIST_ID" ) ) );

                tmp = (String)hmMeta.get( "TRACK_ARTIST_NM" );
                tmp = ((tmp != null && tmp.length() > 128) ? tmp.substring( 0, 128 ) : tmp);
                pstmt.setString( 23, StringUtil.null2Space( tmp ) );

                pstmt.setString( 24, StringUtil.null2Space( (String)hmMeta.get( "DISK_NUM" ) ) );
                pstmt.setString( 25, StringUtil.null2Space( (String)hmMeta.get( "TRACK_ORDER" ) ) );
                pstmt.setString( 26, StringUtil.null2Space( (String)hmMeta.get( "TRACK_GENRE" ) ) );
                pstmt.setString( 27, StringUtil.null2Space( (String)hmMeta.get( "ISRC" ) ) );
                pstmt.setString( 28, StringUtil.null2Space( (String)hmMeta.get( "PLAY_TIME" ) ) );
                pstmt.setString( 29, StringUtil.null2Space( (String)hmMeta.get( "TRACK_SUB_LABEL" ) ) );

                tmp = (String)hmMeta.get( "TRACK_P_LINE" );
                tmp = ((tmp != null && tmp.length() > 256) ? tmp.substring( 0, 256 ) : tmp);
                pstmt.setString( 30, StringUtil.null2Space( tmp ) );


                tmp = (String)hmMeta.get( "TRACK_C_LINE" );
                tmp = ((tmp != null && tmp.length() > 256) ? tmp.substring( 0, 256 ) : tmp);
                pstmt.setString( 31, StringUtil.null2Space( tmp ) );

                pstmt.setString( 32, StringUtil.null2Space( (String)hmMeta.get( "TRACK_VERSION" ) ) );
                pstmt.setString( 33, StringUtil.null2Space( (String)hmMeta.get( "SALE_START_DATE" ) ) );
                pstmt.setString( 34, StringUtil.null2Space( (String)hmMeta.get( "SALE_END_DATE" ) ) );
                // The track explicit flag goes to ADULT_FLG, as in setTrack.
                pstmt.setString( 35, StringUtil.null2Space( (String)hmMeta.get( "TRACK_EXPLICIT_FLAG" ) ) );
                pstmt.setString( 36, StringUtil.null2Space( (String)hmMeta.get( "ALBUM_ONLY_FLAG" ) ) );
                pstmt.setString( 37, StringUtil.null2Space( (String)hmMeta.get( "DOWNLOAD_AVAILABLE_FLAG" ) ) );
                pstmt.setString( 38, StringUtil.null2Space( (String)hmMeta.get( "SUBSCRIBE_AVAILABLE_FLAG" ) ) );
                pstmt.setString( 39, StringUtil.null2Space( (String)hmMeta.get( "SOURCE" ) ) );
                pstmt.setString( 40, StringUtil.null2Space( (String)hmMeta.get( "PRE_LISTEN" ) ) );
                pstmt.setString( 41, StringUtil.null2Space( (String)hmMeta.get( "TRACK_PRICE_CD" ) ) );
                pstmt.setString( 42, StringUtil.null2Space( (String)hmMeta.get( "TRACK_ACTION_FLAG" ) ) );
                pstmt.setString( 43, StringUtil.null2Space( (String)hmMeta.get( "TRACK_GRID" ) ) );
                pstmt.setString( 44, StringUtil.null2Space( (String)hmMeta.get( "LABEL_UNIQUE_ID" ) ) );
                pstmt.setString( 45, StringUtil.null2Space( (String)hmMeta.get( "DRMFREE_ALBUM_PRICE_CD" ) ) );
                pstmt.setString( 46, StringUtil.null2Space( (String)hmMeta.get( "DRMFREE_TRACK_PRICE_CD" ) ) );
                pstmt.setString( 47, StringUtil.null2Space( (String)hmMeta.get( "DRMFREE_SALE_START_DATE" ) ) );
                pstmt.setString( 48, StringUtil.null2Space( (String)hmMeta.get( "DRMFREE_SALE_END_DATE" ) ) );                        

                pstmt.executeUpdate();
            }

        } catch( Exception e ) {
            log( "ERROR", "BatchXlsRegister.setError", e.toString(), 3 );
            throw new WMSPException( "DB0000CE", e );
        } finally {
            try {
                if( pstmt != null )
                    pstmt.close();
            } catch( Exception e ) {
                throw new WMSPException( "DB0000CE", e );
            }
        }
    }

    /**
     * Returns true when the value is missing, meaning null or whitespace only.
     */
    public boolean checkData( String data ) {
        if( data == null || data.trim().length() == 0 ) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when the date is null or does not parse as yyyy/MM/dd after trimming; an empty
     * string fails the parse and so counts as invalid. The format keeps SimpleDateFormat's default
     * lenient mode, so the check is on parseable layout rather than calendar range.
     */
    public boolean checkDateFormat( String date ) {

        if( date == null ) {
            return true;
        }

        DateFormat df = new SimpleDateFormat( "yyyy/MM/dd" );

        try {
            df.parse( date.trim() );
        } catch( Exception e ) {
            return true;
        }

        return false;

    }

    /**
     * Returns true when the value contains a character that Character judges neither a letter nor
     * a digit, which also lets non-ASCII letters pass; blank input returns false, so presence is
     * checked separately.
     */
    public boolean checkChar( String data ) {
        if( data == null || data.trim().length() == 0 ) {
            return false;
        }

        for( int i = 0; i < data.trim().length(); i++ ) {
            if( !Character.isDigit( data.charAt( i ) ) && !Character.isLetter( data.charAt( i ) ) ) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true unless the trimmed value is exactly Y or N; null counts as invalid.
     */
    public boolean checkFlag( String flag ) {

        if( flag == null ) {
            return true;
        }

        if( flag.trim().equals( "N" ) || flag.trim().equals( "Y" ) ) {
            return false;
        } else
            return true;

    }

    /**
     * Returns true only when the trimmed value is longer than the limit, so a 129-character title
     * fails against 128; blank input passes, leaving presence to checkData.
     */
    public boolean checkLength( String code, int length ) {

        if( code == null || code.trim().length() == 0 ) {
            return false;
        }
        if( code.trim().length() > length ) {

            return true;
        }

        return false;
    }

    /**
     * Returns true when a non-blank value's trimmed length differs from the required length; blank
     * passes, which is what makes ISRC and track genre optional.
     */
    public boolean checkFormatLength( String code, int length ) {

        if( code == null || code.trim().length() == 0 ) {
            return false;
        }
        return !(code.trim().length() == length);
    }

    /**
     * Returns true for null, for anything that does not split into exactly three parts on ':', or
     * for any non-digit character; only the part count and the characters are tested, so 1:2:3 is
     * accepted as well as 00:03:25.
     */
    public boolean checkTimeFormat( String time ) {

        if( time == null )
            return true;

        String[] tmp = time.split( ":" );

        if( tmp.length != 3 )
            return true;

        time = time.replace( ":", "" );

        for( int i = 0; i < time.length(); i++ ) {
            if( !Character.isDigit( time.charAt( i ) ) ) {
                return true;
            }
        }

        return false;
    }

    /**
     * Keeps an ISRC of exactly 12 characters and otherwise returns "VISRC" followed by the track
     * ID zero-padded to 7 digits: track ID 1234 gives VISRC0001234, and an ID longer than 7 digits
     * keeps its first 7, so 123456789 gives VISRC1234567.
     */
    public String getISRC( String isrc, int trackID ) {
        // Invalid ISRCs are replaced by a placeholder built from the track ID
        if( isrc == null || isrc.length() != 12 ) {
            String idStr = Integer.toString( trackID );
            if( idStr.length() > 7 ) {
                idStr = idStr.substring( 0, 7 );
            }
            isrc = "VISRC" + ("0000000".substring( 0, (7 - idStr.length()) )) + idStr;
        }

        return isrc;
    }

    /**
     * Reports whether the main album table holds this UPC, using a connection it opens and closes
     * itself. ROWNUM = 1 caps the count at 1 and cnt starts at -1, so the result is true only when
     * the query returns a count of 1.
     */
    public boolean isDuplicateUPC( String upc ) {

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Connection conn = null;
        StringBuffer sql = new StringBuffer();
        int cnt = -1;
        sql.append( " SELECT COUNT(1) CNT FROM CM_ALBUM_TB \n" ).append( " WHERE UPC = ? \n" )
                .append( " AND ROWNUM=1 \n" );
        try {
            conn = SysToolKit.getConnection( this );
            pstmt = conn.prepareStatement( sql.toString() );
            if( pstmt != null ) {
                pstmt.clearParameters();
                pstmt.setString( 1, upc );
                rs = pstmt.executeQuery();

                if( rs.next() ) {
                    cnt = rs.getInt( "CNT" );
                }
            }
        } catch( SQLException sqle ) {
            log( "ERROR", "BatchMgr.isDuplicateUPC[" + upc + "]", sqle.toString(), 3 );
            new WMSPException( "DB0000CE", sqle );
        } finally {
            try {
                if( rs != null )
                    rs.close();
                if( pstmt != null )
                    pstmt.close();
                if( conn != null )
                    conn.close();
            } catch( Exception e ) {
                new WMSPException( "DB0000CE", e );
            }
        }
        if( cnt == 1 )
            return true;

        return false;
    }

    /**
     * Looks for the UPC first in the staging album table, then, only if absent there, in the main
     * album table on the same connection; true when either holds it, with ROWNUM = 1 limiting each
     * count to 0 or 1.
     */
    public boolean isExistAlbum( String upc ) {

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Connection conn = null;
        StringBuffer sql = new StringBuffer();
        boolean retbool = false;

        sql.append( "\n SELECT COUNT(1) CNT " ).append( "\n FROM CM_PP_ALBUM_TB " ).append( "\n WHERE UPC = ? " )
                .append( "\n AND ROWNUM = 1 " );

        try {
            conn = SysToolKit.getConnection( this );
            pstmt = conn.prepareStatement( sql.toString() );
            if( pstmt != null ) {
                pstmt.clearParameters();
                pstmt.setString( 1, upc );
                rs = pstmt.executeQuery();

                if( rs.next() ) {
                    if( rs.getInt( "CNT" ) == 1 )
                        retbool = true;
                }
            }

            // The first statement and result set are closed before the variables are reused for
            // the second query.
            rs.close();
            pstmt.close();

            if( !retbool ) {
                sql = new StringBuffer();
                sql.append( "\n SELECT COUNT(1) CNT " ).append( "\n FROM CM_ALBUM_TB " ).append( "\n WHERE UPC = ? " )
                        .append( "\n AND ROWNUM = 1 " );

                pstmt = conn.prepareStatement( sql.toString() );
                if( pstmt != null ) {
                    pstmt.clearParameters();
                    pstmt.setString( 1, upc );
                    rs = pstmt.executeQuery();

                    if( rs.next() ) {
                        if( rs.getInt( "CNT" ) == 1 )
                            retbool = true;
                    }
                }
            }

        } catch( SQLException sqle ) {
            log( "ERROR", "BatchMgr.isExistAlbum[" + upc + "]", sqle.toString(), 3 );
            new WMSPException( "DB0000CE", sqle );
        } finally {
            try {
                if( rs != null )
                    rs.close();
                if( pstmt != null )
                    pstmt.close();
                if( conn != null )
                    conn.close();
            } catch( Exception e ) {
                new WMSPException( "DB0000CE", e );
            }
        }

        return retbool;
    }

    /**
     * Sets the transfer record's ACTION_FLG to U, with trID trimmed and bound as a number, on a
     * connection it opens and closes itself; insertMetaDB calls it once per run that saw an update
     * row.
     */
    public void setActionFlgTR( String trID ) {
        PreparedStatement pstmt = null;
        Connection conn = null;
        StringBuffer sql = new StringBuffer();
        sql.append( " UPDATE CM_PP_INFO_TB \n" ).append( " SET ACTION_FLG='U' \n" ).append( " WHERE TR_ID=? " );
        try {
            conn = SysToolKit.getConnection( this );
            pstmt = conn.prepareStatement( sql.toString() );
            if( pstmt != null ) {
                pstmt.clearParameters();

                pstmt.setInt( 1, Integer.parseInt( trID.trim() ) );
                pstmt.executeUpdate();
            }

        } catch( SQLException sqle ) {
            log( "ERROR", "BatchMgr.setActionFlgTR[" + "" + "]", sqle.toString(), 3 );
            new WMSPException( "DB0000CE", sqle );
        } finally {
            try {
                if( pstmt != null )
                    pstmt.close();
                if( conn != null )
                    conn.close();
            } catch( Exception e ) {
                new WMSPException( "DB0000CE", e );
            }
        }
    }

}
