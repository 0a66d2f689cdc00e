/*
 * Backs the pages for uploaded .xls files and the albums, tracks and error rows recorded under
 * each upload transaction. It covers paged searches, single-record detail lookups, and the write
 * paths that change a transaction's status, register a re-upload and move the uploaded file. The
 * public lookups other than searchErrorData and insertTrAction open their own connection from
 * WebToolKit, run query text from PPQuery and map rows into TransData, AlbumData, TrackData or
 * ErrorData. The paged searches count matches first and fetch a page only when the count is
 * positive, passing the same connection to private helpers. Write paths turn autocommit off, pair
 * each status change with a TR_ACTION row through insertTrAction, and those that move a file call
 * fileMove before commit, so a failed move leaves nothing committed. SQL failures are rethrown as
 * WMSPException with code DB0000CE, and file move failures with COM00FMF.
 */
package com.evbenix.wmsp.pmws.cm.meta.pp.action.manager;

import com.lanrenia.proxy.content.pp.action.PPCommandAction;
import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.fw.servlet.FileUploader;
import com.evbenix.wmsp.pmws.cm.meta.PPQuery;
import com.evbenix.wmsp.pmws.cm.meta.pp.data.AlbumData;
import com.evbenix.wmsp.pmws.cm.meta.pp.data.AlbumDataList;
import com.evbenix.wmsp.pmws.cm.meta.pp.data.ErrorData;
import com.evbenix.wmsp.pmws.cm.meta.pp.data.ErrorDataList;
import com.evbenix.wmsp.pmws.cm.meta.pp.data.TrackData;
import com.evbenix.wmsp.pmws.cm.meta.pp.data.TransData;
import com.evbenix.wmsp.pmws.cm.meta.pp.data.TransDataList;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.PropertyMgr;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.util.MsgLog;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 *<pre>
 * 패키지 매니저 파일과 페이지간의 DB 연동 및 파일업로드에 대한 컨텐츠를 관리한다.
 *</pre>
 */
public class PPManager {

    /**
     * <pre>
     * fileSavePath     // 업로드 파일 경로
     * cmd              // PP 커맨드 액션
     * </pre>
     */
    private String      fileSavePath = "";
    PPCommandAction     cmd = new PPCommandAction();

    /**
     * Constructor
    */
    public PPManager() {
        // The upload folder is read once per instance from the pmws_conf configuration under
        // CM.PP.EXCEL.UPLOAD.DIR. It is used later both as the uploader's save path and as the
        // middle part of the file paths written to the database, between FTP.PATH and the file
        // name.
        Config conf = WebToolKit.getConfig("pmws_conf");
        fileSavePath = conf.get("CM.PP.EXCEL.UPLOAD.DIR");
    }

    /**
     * <pre>
     * 엑셀파일 업로드 이력 검색.
     * </pre>
     * @param statusCD
     * @param labelID
     * @param actionFlg
     * @param pageNumber
     * @param blockSize
     * @return TransDataList
     * @throws Exception
     */
    public TransDataList searchFileData(String statusCD, String labelID, String actionFlg, int pageNumber, int blockSize) throws Exception {
        // Counts first, then fetches a page: the total goes back with the rows so the page can
        // draw its paging, and when the total is zero the page query is skipped and the list is
        // built with a null array.
        TransDataList transDataList = null;                 // 검색 결과
        ArrayList transDataArr = null;
        Connection conn = null;                             // DB 연결
        int nTotalCnt = 0;                                  // 전체 카운트

        try {
            // One connection serves both the count and the page query, and the finally block below
            // closes it whether or not they succeed.
            conn = WebToolKit.getConnection(this);
            nTotalCnt = searchTransTotalCount(conn, statusCD, labelID, actionFlg);
            // Example: with nTotalCnt 0, searchTransData is never called and transDataArr stays
            // null inside the returned TransDataList.
            if(nTotalCnt > 0)
                transDataArr = searchTransData(conn, statusCD, labelID, actionFlg, pageNumber, blockSize);

            transDataList = new TransDataList(nTotalCnt, transDataArr);

            MsgLog.log(this, "searchFileData()", "CMS000SS");
        }
        catch(SQLException sqle) {
            throw new WMSPException("DB0000CE", sqle);
        }
        finally {
            if(conn != null) {
                try{ conn.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
        }

        return transDataList;
    }

    /**
     * <pre>
     * 엑셀파일 업로드 : 검색된 전체 갯수
     * </pre>
     * @param statusCD
     * @param labelID
     * @param actionFlg
     * @return int
     * @throws Exception
     */
    private int searchTransTotalCount(Connection conn, String statusCD, String labelID, String actionFlg) throws Exception {
        int nTotalCnt = 0;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String query = null;
        ArrayList<Object> paramArray = null;

        // The query text is built from the same three filters, so the values added below must
        // follow the same conditions as that text: a value is added only when its filter is set.
        query = PPQuery.getTransDataTotalCount(statusCD, labelID, actionFlg);

        try {
            paramArray = new ArrayList<Object>();

            // statusCD is bound only when it is neither empty nor LP999999, so for those two
            // values the count runs with no status parameter. Each filter is tested with equals on
            // a literal, so a null filter counts as set and is added to the list.
            if(!"".equals(statusCD)
                    && !"LP999999".equals(statusCD)){                 // 상태
                paramArray.add(statusCD);
            }
            if(!"".equals(labelID))                      // 라벨
                paramArray.add(labelID);

            if(!"".equals(actionFlg))                    // 처리상태(승인, 미승인)
                paramArray.add(actionFlg);

            // DBUtil.getPstmt takes the prepared statement and the value list and returns the
            // statement that is then executed, so its result replaces pstmt.
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt,paramArray);
            rs = pstmt.executeQuery();

            // Only the first column of the first row is read; with no row the total stays 0.
            if (rs != null) {
                if(rs.next())
                    nTotalCnt = rs.getInt(1);
            }

        }
        catch(SQLException sqle) {
            throw new WMSPException("DB0000CE", sqle);
        }
        finally {
            if(rs != null) {
                try{ rs.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
            if(pstmt != null) {
                try{ pstmt.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
        }
        return nTotalCnt;
    }

    /**
     * <pre>
     * 엑셀파일 업로드 이력
     * </pre>
     * @param conn
     * @param statusCD
     * @param labelID
     * @param actionFlg
     * @param pageNumber
     * @param blockSize
     * @return ArrayList
     * @throws Exception
     */
    private ArrayList searchTransData(Connection conn, String statusCD, String labelID, String actionFlg, int pageNumber, int blockSize) throws Exception {
        ArrayList<TransData> transDataArr = null;
        TransData transData = null;
        String query = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList<Object> paramArray = null;
        int start = 0;
        int end = 0;

        // The filters are applied exactly as in searchTransTotalCount. If the two lists or the two
        // PPQuery texts drift apart, the page and the total no longer describe the same rows.
        query = PPQuery.getTransDataList(statusCD, labelID, actionFlg);
        transDataArr = new ArrayList<TransData>();

        try {
            paramArray = new ArrayList<Object>();

            if(!"".equals(statusCD)
                    && !"LP999999".equals(statusCD)){                 // 상태
                paramArray.add(statusCD);
            }
            if(!"".equals(labelID))                      // 라벨
                paramArray.add(labelID);

            if(!"".equals(actionFlg))                    // 처리상태(승인, 미승인)
                paramArray.add(actionFlg);

            // Page bounds are 1-based and inclusive. Example: pageNumber 3 and blockSize 10 give
            // start 21 and end 30; pageNumber 1 gives 1 to 10.
            start = (blockSize * (pageNumber - 1)) + 1;
            end = (blockSize * pageNumber);

            // end is added before start, so this order has to match the placeholder order in
            // PPQuery.getTransDataList.
            paramArray.add(new Integer(end));            // end
            paramArray.add(new Integer(start));          // start

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt,paramArray);
            rs = pstmt.executeQuery();

            // Each row becomes one TransData, in the order the query returns them.
            if(rs != null) {
                while(rs.next()) {
                    transData = new TransData();
                    transData.setTrID(rs.getInt("TR_ID"));
                    transData.setLabelName(rs.getString("LABEL_NM"));
                    transData.setFileName(rs.getString("FILE_NM"));
                    // Both the status code and its display name are kept: the code for logic on
                    // the page, the name for showing.
                    transData.setStatusCD(rs.getString("STATUS_CD"));       // 코드값
                    transData.setStatus(rs.getString("STATUS_NM"));         // 코드명
                    // Dates pass through WebToolKit.outDateString here, whereas getTransDetail
                    // stores the raw column strings.
                    transData.setRegDate(WebToolKit.outDateString(rs.getString("REG_DT")));
                    transData.setUserID(rs.getString("DWN_USER_ID"));
                    transData.setUploadFileName(rs.getString("UPLOAD_FILE_NM"));
                    transData.setUploadDate(WebToolKit.outDateString(rs.getString("UPLOAD_DT")));
                    transData.setActionFlg(rs.getString("ACTION_FLG"));

                    transDataArr.add(transData);
                }
            }
            else {
                // When the driver hands back no result set, the empty list is returned rather than
                // null.
                return transDataArr;
            }
        }
        catch(SQLException sqle) {
            sqle.printStackTrace();
            throw new WMSPException("DB0000CE", sqle);
        }
        finally {
            if(rs != null) {
                try{ rs.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
            if(pstmt != null) {
                try{ pstmt.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
        }
        return transDataArr;
    }

    /**
     * <pre>
     * 라벨 리스트 콤보에 넣기 위해
     * </pre>
     * @return ArrayList
     * @throws Exception
     */
    public ArrayList searchLabelName() throws Exception {

        Connection conn = null;
        ArrayList<TransData> transDataArr = null;
        TransData transData = null;
        String query = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            // Fills the label drop-down. The query takes no parameters, and each TransData carries
            // only the selectable id and name taken from BP_ID and BP_NM.
            conn = WebToolKit.getConnection(this);
            query = PPQuery.getLabelList();
            transDataArr = new ArrayList<TransData>();

            pstmt = conn.prepareStatement(query);
            rs = pstmt.executeQuery();

            if(rs != null) {
                while(rs.next()) {
                    transData = new TransData();
                    transData.setSelLabelID(rs.getInt("BP_ID"));
                    transData.setSelLabelName(rs.getString("BP_NM"));

                    transDataArr.add(transData);
                }
            }

            MsgLog.log(this, "searchLabelName()", "CMS000SS");
        }
        catch(SQLException sqle) {
            throw new WMSPException("DB0000CE", sqle);
        }
        finally {
            if(rs != null) {
                try{ rs.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
            if(pstmt != null) {
                try{ pstmt.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
            if(conn != null) {
                try{ conn.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
        }

        return transDataArr;
    }

    /**
     * <pre>
     * 데이터 추출 쿼리
     * </pre>
     * @param conn
     * @param query
     * @param param
     * @return String
     * @throws Exception
     */
    private String getExecuteQuery(Connection conn, String query, ArrayList<Object> param) throws Exception {
        // Shared helper for single-value lookups on the caller's connection: it returns column 1
        // of the first row as a string, or null when there is no row. It closes its own statement
        // and result set but never the connection.
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String rslt = null;

        try {
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, param);

            rs = pstmt.executeQuery();

            // Any further rows are ignored.
            if(rs.next()){
                rslt = rs.getString(1);
            }
        }
        catch (SQLException e) {
            e.printStackTrace();
            throw new WMSPException("DB0000CE", e);
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new WMSPException("DB0000CE", e);
        }
        finally {
            if(rs != null) {
                try{ rs.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
            if(pstmt != null) {
                try{ pstmt.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
        }

        return rslt;
    }

    /**
     * <pre>
     * 데이터 변경 쿼리
     * </pre>
     * @param conn
     * @param query
     * @param param
     * @return int
     * @throws Exception
     */
    private int getExecuteUpdate(Connection conn, String query, ArrayList<Object> param) throws Exception {
        // Returns the row count from executeUpdate. The connection stays open and uncommitted, so
        // the change commits or rolls back together with the caller's transaction.
        PreparedStatement pstmt = null;
        int rslt = 0;

        try {
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, param);

            rslt = pstmt.executeUpdate();
        }
        catch (SQLException e) {
            e.printStackTrace();
            throw new WMSPException("DB0000CE", e);
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new WMSPException("DB0000CE", e);
        }
        finally {
            if(pstmt != null) {
                try{ pstmt.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
        }

        return rslt;
    }

    /**
     * <pre>
     * 엑셀파일 업로드 상세
     * </pre>
     * @param trID
     * @return TransData
     * @throws Exception
     */
    public TransData getTransDetail(String trID) throws Exception {
        Connection conn = null;
        // Starts from an empty TransData so the three counts below still have an object to fill
        // when no transaction row matches.
        TransData transData = new TransData();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String query = null;
        ArrayList<Object> paramArray = null;

        try {
            conn = WebToolKit.getConnection(this);
            query = PPQuery.getTransDetail();
            paramArray = new ArrayList<Object>();

            // This list feeds only the three count queries below; the detail query binds trID
            // directly with setString.
            paramArray.add(trID);

            pstmt = conn.prepareStatement(query);
            pstmt.setString(1, trID);

            rs = pstmt.executeQuery();

            if(rs != null) {
                // If more than one row comes back, each one replaces transData, so the last row is
                // the one returned.
                while(rs.next()) {
                    transData = new TransData();
                    transData.setLabelName(rs.getString("LABEL_NM"));
                    transData.setFileName(rs.getString("FILE_NM"));
                    transData.setUploadFileName(rs.getString("UPLOAD_FILE_NM"));
                    // Dates are stored as the raw column strings, without the outDateString
                    // formatting used in the list view.
                    transData.setRegDate(rs.getString("REG_DT"));
                    transData.setUploadDate(rs.getString("UPLOAD_DT"));
                    transData.setExeDate(rs.getString("EXE_DT"));
                    transData.setSuccessCnt(rs.getString("SUCCESS_CNT"));
                    transData.setFailCnt(rs.getString("FAIL_CNT"));
                    transData.setUserID(rs.getString("DWN_USER_ID"));
                    transData.setUploadCnt(rs.getString("UPLOAD_CNT"));
                    transData.setActionFlg(rs.getString("ACTION_FLG"));
                }
            }

            // Each count is a separate getExecuteQuery call on the same connection with the same
            // trID list, stored as a string; a count query that returns no row leaves null in that
            // field.
            query = PPQuery.getTransAlbumCnt();                     // 앨범
            transData.setAlbumCnt(getExecuteQuery(conn, query, paramArray));

            query = PPQuery.getTransTrackCnt();                     // 트랙
            transData.setTrackCnt(getExecuteQuery(conn, query, paramArray));

            query = PPQuery.getTransArtistCnt();                    // 아티스트
            transData.setArtistCnt(getExecuteQuery(conn, query, paramArray));

            MsgLog.log(this, "getTransDetail()", "CMS000SS");
        }
        catch(SQLException sqle) {
            sqle.printStackTrace();
            throw new WMSPException("DB0000CE", sqle);
        }
        finally {
            if(rs != null) {
                try{ rs.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
            if(pstmt != null) {
                try{ pstmt.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
            if(conn != null) {
                try{ conn.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
        }
        return transData;
    }

    /**
     * <pre>
     * 대기앨범 목록 조회
     * </pre>
     * @param trID
     * @param pageNumber
     * @param blockSize
     * @return AlbumDataList
     * @exception Exception
     */
    public AlbumDataList searchWaitingAlbum(String trID, int pageNumber,  int blockSize) throws Exception {
        AlbumDataList albumDataList = null;                     // 검색 결과
        ArrayList albumDataArr = null;
        Connection conn = null;                                 // DB 연결
        int nTotalCnt = 0;                                      // 전체 카운트

        try {
            // The connection is shared by the count and page helpers and closed once in finally.
            conn = WebToolKit.getConnection(this);

            //전체갯수를 알아 온다
            nTotalCnt = searchWaitingTotalCount(conn, trID);
            // With no waiting albums the page query is skipped and the AlbumDataList gets a null
            // array.
            if(nTotalCnt > 0)
                albumDataArr = searchAlbumData(conn, trID, pageNumber, blockSize);

            albumDataList = new AlbumDataList(nTotalCnt, albumDataArr);

            MsgLog.log(this, "searchWaitingAlbum()", "CMS000SS");
        }
        catch(Exception e) {
            throw new WMSPException("DB0000CE", e);
        }
        finally {
            if(conn != null) {
                try{ conn.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
        }
        return albumDataList;
    }

    /**
     * <pre>
     * 대기앨범 : 검색된 전체 갯수
     * </pre>
     * @param conn
     * @param trID
     * @return int
     * @throws Exception
     */
    private int searchWaitingTotalCount(Connection conn, String trID) throws Exception {
        int nTotalCnt = 0;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String query = null;

        // The album count takes trID as its only parameter, bound directly without DBUtil.
        query = PPQuery.getAlbumTotalCount();

        try {
            pstmt = conn.prepareStatement(query);
            pstmt.setString(1, trID);
            rs = pstmt.executeQuery();

            if (rs != null) {
                if(rs.next())
                    nTotalCnt = rs.getInt(1);
            }

        }
        catch(SQLException sqle) {
            throw new WMSPException("DB0000CE", sqle);
        }
        finally {
            if(rs != null) {
                try{ rs.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
            if(pstmt != null) {
                try{ pstmt.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
        }
        return nTotalCnt;
    }

    /**
     * <pre>
     * 대기앨범 조회
     * </pre>
     * @param conn
     * @param trID
     * @return ArrayList
     * @throws Exception
     */
    private ArrayList searchAlbumData(Connection conn, String trID, int pageNumber, int blockSize) throws Exception {
        ArrayList<AlbumData> albumDataArr = null;
        AlbumData albumData = null;
        String query = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList<Object> paramArray = null;
        int start = 0;
        int end = 0;

        query = PPQuery.getAlbumList();
        albumDataArr = new ArrayList<AlbumData>();

        try {
            paramArray = new ArrayList<Object>();

            // Parameter order is trID, then end, then start, matching the list query's
            // placeholders.
            paramArray.add(trID);

            // Example: pageNumber 2 and blockSize 20 give start 21 and end 40.
            start = (blockSize * (pageNumber - 1)) + 1;
            end = (blockSize * pageNumber);

            paramArray.add(new Integer(end));            // end
            paramArray.add(new Integer(start));          // start

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt,paramArray);
            rs = pstmt.executeQuery();

            if(rs != null) {
                while(rs.next()) {
                    albumData = new AlbumData();
                    albumData.setAlbumID(rs.getInt("ALBUM_ID"));                // 앨범ID
                    albumData.setAlbumTitle(rs.getString("ALBUM_TITLE"));       // 앨범명
                    albumData.setUpc(rs.getString("UPC"));                      // UPC
                    albumData.setArtistName(rs.getString("ALBUM_ARTIST_NM"));   // 아티스트
                    // The track total is kept as the string read from the column.
                    albumData.setTotTrackCnt(rs.getString("TOT_TRACK_CNT"));    // 전체트랙수

                    albumDataArr.add(albumData);
                }
            }
            else {
                return albumDataArr;
            }
        }
        catch(SQLException sqle) {
            throw new WMSPException("DB0000CE", sqle);
        }
        finally {
            if(rs != null) {
                try{ rs.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
            if(pstmt != null) {
                try{ pstmt.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
        }
        return albumDataArr;
    }

    /**
     * <pre>
     * 앨범 상세
     * </pre>
     * @param albumID
     * @return AlbumData
     * @throws Exception
     */
    public AlbumData getAlbumDetail(String albumID) throws Exception {
        Connection conn = null;
        // Starts from an empty AlbumData so the caller gets an object with no fields set, not
        // null, when albumID matches nothing.
        AlbumData albumData = new AlbumData();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String query = null;

        try {
            conn = WebToolKit.getConnection(this);
            query = PPQuery.getAlbumDetail();

            pstmt = conn.prepareStatement(query);
            pstmt.setString(1, albumID);
            rs = pstmt.executeQuery();

            if(rs != null) {
                // Each row replaces albumData, so with several rows the last one is returned.
                while(rs.next()) {
                    albumData = new AlbumData();
                    albumData.setAlbumTitle(rs.getString("ALBUM_TITLE"));               // 앨범명
                    albumData.setAlbumOtherTitle(rs.getString("ALBUM_OTHER_TITLE"));    // 부제목
                    albumData.setSubLabelName(rs.getString("SUB_LABEL_NM"));            // Label
                    albumData.setUpc(rs.getString("UPC"));                              // UPC
                    albumData.setReleaseDate(rs.getString("RELEASE_DT"));               // 발매일자
                    albumData.setAlbumArtistID(rs.getString("ALBUM_ARTIST_ID"));        // 아티스트ID
                    albumData.setArtistName(rs.getString("ALBUM_ARTIST_NM"));           // 대표아티스트
                    albumData.setGenre(rs.getString("GENRE"));                          // 장르
                    albumData.setAlbumTypeCD(rs.getString("ALBUM_TYPE_CD"));            // 앨범 형식 CD
                    albumData.setPLine(rs.getString("P_LINE"));                         // P.line
                    albumData.setCLine(rs.getString("C_LINE"));                         // C.line
                    albumData.setTotDiskCnt(rs.getString("TOT_DISK_CNT"));              // 전체 디스크수
                    albumData.setTotTrackCnt(rs.getString("TOT_TRACK_CNT"));            // 전체 트랙수
                }
            }

            MsgLog.log(this, "getAlbumDetail()", "CMS000SS");
        }
        catch(SQLException sqle) {
            throw new WMSPException("DB0000CE", sqle);
        }
        finally {
            if(rs != null) {
                try{ rs.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
            if(pstmt != null) {
                try{ pstmt.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
            if(conn != null) {
                try{ conn.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
        }
        return albumData;
    }

    /**
     * <pre>
     * 선택된 앨범에 대한 트랙리스트 조회
     * </pre>
     * @param albumID               // 선택된 앨범 리스트 중 ALBUM_ID
     * @return ArrayList
     * @throws Exception
     */
    public ArrayList searchTrackList(String albumID) throws Exception {
        ArrayList<TrackData> trackDataArr = null;
        TrackData trackData = null;
        Connection conn = null;
        String query = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList<Object> paramArray = null;

        query = PPQuery.getTrackList();
        // The list is created before the connection is opened, so on success the caller always
        // gets a list, possibly empty.
        trackDataArr = new ArrayList<TrackData>();

        try {
            conn = WebToolKit.getConnection(this);
            paramArray = new ArrayList<Object>();

            // The same albumID fills both parameters of PPQuery.getTrackList, so the list holds it
            // twice.
            paramArray.add(albumID);
            paramArray.add(albumID);

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            rs = pstmt.executeQuery();

            if(rs != null) {
                while(rs.next()) {
                    // One TrackData per row, carrying disc and track position, title and artist,
                    // play time, identifiers, line notices, hit flag and source bit rate.
                    trackData = new TrackData();

                    trackData.setDiskNo(rs.getString("DISK_NO"));
                    trackData.setTrackOrder(rs.getString("TRACK_ORDER"));
                    trackData.setTrackTitle(rs.getString("TRACK_TITLE"));
                    trackData.setTrackArtistNm(rs.getString("TRACK_ARTIST_NM"));
                    trackData.setPlayTime(rs.getString("PLAY_TIME"));
                    trackData.setGenre(rs.getString("GENRE"));
                    trackData.setIsrc(rs.getString("ISRC"));
                    trackData.setSubLabelName(rs.getString("TRACK_SUB_LABEL_NM"));
                    trackData.setPLine(rs.getString("P_LINE"));
                    trackData.setCLine(rs.getString("C_LINE"));
                    trackData.setHitTrackFlg(rs.getString("HIT_TRACK_FLG"));
                    trackData.setSourceBitRate(rs.getString("SOURCE_BIT_RATE"));

                    trackDataArr.add(trackData);
                }
            }

        // The success message is logged only after every row has been mapped.
        MsgLog.log(this, "searchTrackList()", "CMS000SS");
        }
        catch(SQLException sqle) {
            throw new WMSPException("DB0000CE", sqle);
        }
        finally {
            if(rs != null) {
                try{ rs.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
            if(pstmt != null) {
                try{ pstmt.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
            if(conn != null) {
                try{ conn.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
        }
        return trackDataArr;
    }

    /**
     * <pre>
     * 오류리스트 조회
     * </pre>
     * @param trID
     * @param pageNumber
     * @param blockSize
     * @return ErrorDataList
     * @throws Exception
     */
    public ErrorDataList searchErrorList(String trID, int pageNumber, int blockSize) throws Exception {
        ErrorDataList errorDataList = null;
        ArrayList errorDataArr = null;
        Connection conn = null;                                 // DB 연결
        int nTotalCnt = 0;                                      // 전체 카운트

        try {
            // As in searchWaitingAlbum, one connection serves the count and the page and is closed
            // in finally.
            conn = WebToolKit.getConnection(this);

            //전체갯수를 알아 온다
            nTotalCnt = searchErrorTotalCount(conn, trID);
            // With no error rows the page query is skipped and ErrorDataList gets a null array.
            if(nTotalCnt > 0)
                errorDataArr = searchErrorData(conn, trID, pageNumber, blockSize);

            errorDataList = new ErrorDataList(nTotalCnt, errorDataArr);

            MsgLog.log(this, "searchErrorList()", "CMS000SS");
        }
        catch(SQLException sqle) {
            throw new WMSPException("DB0000CE", sqle);
        }
        finally {
            if(conn != null) {
                try{ conn.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
        }

        return errorDataList;
    }

    /**
     * <pre>
     * 오류리스트 : 검색된 전체 갯수
     * </pre>
     * @param conn
     * @param trID
     * @return int
     * @throws Exception
     */
    private int searchErrorTotalCount(Connection conn, String trID) throws Exception {
        int nTotalCnt = 0;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String query = null;

        query = PPQuery.getErrorDataTotalCount();

        try {
            pstmt = conn.prepareStatement(query);
            // trID is bound directly as the only parameter of the error count.
            pstmt.setString(1, trID);

            rs = pstmt.executeQuery();

            if (rs != null) {
                if(rs.next())
                    nTotalCnt = rs.getInt(1);
            }
        }
        catch(SQLException sqle) {
            throw new WMSPException("DB0000CE", sqle);
        }
        finally {
            if(rs != null) {
                try{ rs.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
            if(pstmt != null) {
                try{ pstmt.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
        }
        return nTotalCnt;
    }

    /**
     * <pre>
     * 오류 데이터 조회
     * </pre>
     * @param conn
     * @param trID
     * @return ArrayList
     * @throws Exception
     */
    public ArrayList searchErrorData(Connection conn, String trID, int pageNumber, int blockSize) throws Exception {
        // Public, but works on the caller's connection and never closes it; searchErrorList
        // supplies the connection and closes it afterwards.
        ArrayList<ErrorData> errorDataArr = null;
        ErrorData errorData = null;
        String query = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList<Object> paramArray = null;
        int start = 0;
        int end = 0;

        query = PPQuery.getErrorList();
        errorDataArr = new ArrayList<ErrorData>();

        try {
            paramArray = new ArrayList<Object>();

            // Parameter order is trID, then end, then start, the same order as the other paged
            // queries.
            paramArray.add(trID);

            // Example: pageNumber 1 and blockSize 15 give start 1 and end 15.
            start = (blockSize * (pageNumber - 1)) + 1;
            end = (blockSize * pageNumber);

            paramArray.add(new Integer(end));            // end
            paramArray.add(new Integer(start));          // start

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt,paramArray);
            rs = pstmt.executeQuery();

            if(rs != null) {
                while(rs.next()) {
                    errorData = new ErrorData();

                    errorData.setAlbumTitle(rs.getString("ALBUM_TITLE"));
                    errorData.setTrackOrder(rs.getString("TRACK_ORDER"));
                    errorData.setTrackTitle(rs.getString("TRACK_TITLE"));
                    errorData.setAlbumArtist(rs.getString("ALBUM_ARTIST_NM"));
                    // Only the error code is read here; its description is looked up separately
                    // through searchErrDetail.
                    errorData.setErrCD(rs.getString("ERR_CD"));

                    errorDataArr.add(errorData);
                }
            }
            else {
                return errorDataArr;
            }
        }
        catch(SQLException sqle) {
            sqle.printStackTrace();
            throw new WMSPException("DB0000CE", sqle);
        }
        finally {
            if(rs != null) {
                try{ rs.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
            if(pstmt != null) {
                try{ pstmt.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
        }
        return errorDataArr;
    }

    /**
     * <pre>
     * 오류 엑셀 다운로드 (실패 리스트)
     * </pre>
     * @param trID
     * @return SQLRows
     * @throws Exception
     */
    public SQLRows searchErrDataExcel(String trID) throws Exception {
        Connection conn = null;
        SQLRows sqlRows = null;
        String query = null;
        SQLColumns sqlColumns = null;

        query = PPQuery.getErrorListExcel();

        try {
            conn = WebToolKit.getConnection(this);

            // Uses the framework SQLExecutor instead of a PreparedStatement. trID goes in as an
            // SQLColumns entry under the key trID, and the whole result comes back as SQLRows for
            // the spreadsheet download.
            sqlColumns = new SQLColumns();
            sqlColumns.addColumn("trID", trID);

            SQLExecutor sqlExecutor = new SQLExecutor(conn);
            sqlRows = sqlExecutor.getRows(new StringBuffer(query), sqlColumns);

            MsgLog.log(this, "searchErrDataExcel()", "CMS000SS");
        }
        catch(SQLException sqle) {
            throw new WMSPException("DB0000CE", sqle);
        }
        finally {
            if(conn != null) {
                try{ conn.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
        }

        return sqlRows;
    }

    /**
     * <pre>
     * 오류 리스트 : 상세정보
     * </pre>
     * @param errorCode
     * @return String
     * @throws Exception
     */
    public String searchErrDetail(String errorCode) throws Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String query = null;
        String stErrorDetail = null;

        // Looks up the text for one error code and returns DTL_NM from the first matching row, or
        // null when no row matches.
        query = PPQuery.getErrorDetail();

        try {
            conn = WebToolKit.getConnection(this);
            pstmt = conn.prepareStatement(query);
            pstmt.setString(1, errorCode);
            rs = pstmt.executeQuery();

            if(rs != null) {
                if(rs.next()) {
                    stErrorDetail = rs.getString("DTL_NM");         // 에러코드에 따른 DTL_NM
                }
            }

            MsgLog.log(this, "searchErrDetail()", "CMS000SS");
        }
        catch(SQLException sqle) {
            throw new WMSPException("DB0000CE", sqle);
        }
        finally {
            if(rs != null) {
                try{ rs.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
            if(pstmt != null) {
                try{ pstmt.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
            if(conn != null) {
                try{ conn.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
        }

        return stErrorDetail;
    }

    /**
     * <pre>
     * 엑셀파일 업로드 리스트 상세
     * -> 1. TR_TRANSACTION 상태 변경 (LP000002 인 경우 trID 바인딩 추가)
     * -> 2. 액션 기록
     * </pre>
     * @param trID
     * @param userID
     * @param statusCD
     * @param actionCD
     * @throws Exception
     */
    public void updateTransInfo(String trID, String userID, String statusCD, String actionCD) throws Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList<Object> paramArray = null;                    // binder

        try {
            paramArray = new ArrayList<Object>();

            // Parameter order depends on the status: for LP000002 the list is statusCD, userID,
            // trID, trID; for any other status it is statusCD, userID, trID.
            // PPQuery.updateTransInfo(statusCD) builds the text that has to match this.
            paramArray.add(statusCD);
            paramArray.add(userID);
            if("LP000002".equals(statusCD)) {
                paramArray.add(trID);
            }
            paramArray.add(trID);

            conn = WebToolKit.getConnection(this);
            // The status update and the action row commit together. On an exception, the pending
            // work is rolled back before the connection is closed.
            conn.setAutoCommit(false);

            query = PPQuery.updateTransInfo(statusCD);
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt,paramArray);
            pstmt.executeUpdate();

            // The action row is written on the same connection, so it becomes visible only when
            // the commit below succeeds.
            insertTrAction(conn, trID, userID, actionCD);       // 액션 기록
            conn.commit();

            MsgLog.log(this, "updateTransInfo()", "CMS000MS");
        }
        catch(SQLException sqle) {
            throw new WMSPException("DB0000CE", sqle);
        }
        finally {
            if(pstmt != null) {
                try{ pstmt.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
            if(conn != null) {
                // Rollback only undoes work not yet committed, so after a successful commit it
                // changes nothing. Autocommit is restored before the connection is closed.
                try{if(!conn.getAutoCommit()) conn.rollback();conn.setAutoCommit(true);conn.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
        }
    }


    /**
     * <pre>
     * 엑셀파일 업로드 리스트 상세
     * -> 1. TR_TRANSACTION 업데이트
     * -> 2. TR_ACTION 에 등록
     * -> 3. 업로드 파일 이동
     * </pre>
     * @param transData                   // form에서 넘어온 값들
     * @param fileUploader
     * @param statusCD
     * @param actionCD
     * @throws Exception
     */
    public void updateUploadInfo(TransData transData, FileUploader fileUploader, String statusCD, String actionCD) throws Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        String newFileName = null;              // 기존 저장된 파일명을 파싱하여 만든 새 이름
        ArrayList<Object> paramArray = null;
        // FTP.PATH is put in front of the upload folder in the file paths stored in the database.
        PropertyMgr pm = new PropertyMgr();
        String ftpRoot = pm.getProp("FTP.PATH");


        try {
            // Builds the stored file's base name. Example: fileName label_A-1.xls has a dot past
            // position 0, loses .xls to become label_A-1, then loses the last dash part to become
            // label_A. With uploadCnt 2 the new file is label_A-2.xls. A name without a dash keeps
            // its whole base.
            if(transData.getFileName() != null
                    && transData.getFileName().indexOf(".") > 0) {

                newFileName = transData.getFileName().substring(0, transData.getFileName().lastIndexOf("."));
                if(newFileName.indexOf("-")>-1) {
                    newFileName = newFileName.substring(0, newFileName.lastIndexOf("-"));
                    System.out.println("newFileName: " + newFileName);
                }
            }

            paramArray = new ArrayList<Object>();

            // Parameter order for PPQuery.updateUploadInfo is status, confirm flag, file location,
            // file name, trID, action flag, trID. insertTransaction builds the same list for the
            // same query.
            paramArray.add(statusCD);
            paramArray.add(transData.getConfirmFlg());
            // Location and name are bound with the same full path: FTP.PATH, then the upload
            // folder, then base name, dash, upload count and .xls.
            paramArray.add(ftpRoot+fileSavePath + newFileName +"-"+transData.getUploadCnt() + ".xls");                // 파일 위치
            paramArray.add(ftpRoot+fileSavePath + newFileName +"-"+transData.getUploadCnt() + ".xls");                // 파일명

            // trID and the action flag are bound as strings through String.valueOf.
            paramArray.add(String.valueOf(transData.getTrID()));
            paramArray.add(String.valueOf(transData.getActionFlg()));
            paramArray.add(String.valueOf(transData.getTrID()));

            conn = WebToolKit.getConnection(this);
            // The update, the action row and the file move all run before the single commit below.
            conn.setAutoCommit(false);

            query = PPQuery.updateUploadInfo();
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt,paramArray);

            pstmt.executeUpdate();

            // 2-1. 액션 실행
            insertTrAction(conn, String.valueOf(transData.getTrID()), transData.getUserID(), actionCD);

            // The save path is set on the uploader before fileMove, which builds the target from
            // the uploader's paths.
            fileUploader.setSavePath(fileSavePath);
            // upload_file is the form field holding the uploaded file, and the rename matches the
            // path just written to the database.
            fileMove(fileUploader, "upload_file", newFileName +"-"+transData.getUploadCnt() + ".xls");
            // Commit comes only after the move, so a move that fails throws COM00FMF and the
            // finally block rolls back the update and the action row.
            conn.commit();

            MsgLog.log(this, "updateUploadInfo()", "CMS000MS");
        }
        catch(SQLException sqle) {
            throw new WMSPException("DB0000CE", sqle);
        }
        finally {
            if(pstmt != null) {
                try{ pstmt.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
            if(conn != null) {
                try{if(!conn.getAutoCommit()) conn.rollback();conn.setAutoCommit(true);conn.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
        }
    }



    /**
     * <pre>
     * TR_ACTION 테이블에 히스토리 인서트 쿼리
     * 트랜젝션 처리를 위해 conn 넘겨 받음
     * </pre>
     * @param conn
     * @param trID
     * @param userID
     * @param actionCD
     * @throws Exception
     */
    public void insertTrAction(Connection conn, String trID, String userID, String actionCD) throws Exception {
        // Writes one history row on the caller's connection without committing, so it commits or
        // rolls back with the caller's work.
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList<Object> paramArray = null;

        try {
            paramArray = new ArrayList<Object>();

            // Parameter order is trID, action code, user id.
            paramArray.add(trID);
            paramArray.add(actionCD);
            paramArray.add(userID);

            query = PPQuery.insertTrAction();
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt,paramArray);

            pstmt.executeUpdate();

            MsgLog.log(this, "insertTrAction()", "CMS000RS");
        }
        catch(SQLException sqle) {
            throw new WMSPException("DB0000CE", sqle);
        }
        finally {
            if(pstmt != null) {
                try{ pstmt.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
        }
    }

    /**
     * <pre>
     * 업로드 : 취소
     * -> 1. 현재 트랜젝션 상태 update
     * -> 2. 작업 히스토리 인서트
     * </pre>
     * @param trID
     * @param userID
     * @param statusCD
     * @param actionCD
     * @throws Exception
     */
    public void updateCancel(String trID, String userID, String statusCD, String actionCD) throws Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList<Object> paramArray = null;

        try {
            paramArray = new ArrayList<Object>();

            // Parameter order is statusCD, then trID; the query text comes from
            // PPQuery.updateCancelInfo(statusCD).
            paramArray.add(statusCD);
            paramArray.add(trID);

            conn = WebToolKit.getConnection(this);
            // The cancel update and its history row commit together or not at all.
            conn.setAutoCommit(false);

            query = PPQuery.updateCancelInfo(statusCD);
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt,paramArray);

            pstmt.executeUpdate();
            // 2-1. 액션 실행
            insertTrAction(conn, trID, userID, actionCD);
            conn.commit();

            MsgLog.log(this, "updateCancel()", "CMS000MS");
        }
        catch(SQLException sqle) {
            throw new WMSPException("DB0000CE", sqle);
        }
        finally {
            if(pstmt != null) {
                try{ pstmt.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
            if(conn != null) {
                try{if(!conn.getAutoCommit()) conn.rollback();conn.setAutoCommit(true);conn.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
        }
    }



    /**
     * <pre>
     * 엑셀파일 업로드 insert
     * -> 성공 건수가 없으면 기존 트랜젝션 업데이트 및 오류 삭제
     * -> 성공 건수가 있으면 신규 트랜젝션 등록 후 기존 트랜젝션 상태 변경
     * -> 업로드 파일 이동 및 작업 히스토리 등록
     * </pre>
     * @param transData                   // form에서 넘어온 값들
     * @param fileUploader
     * @param statusCD
     * @param actionCD
     * @throws Exception
     */
    public void insertTransaction(TransData transData, FileUploader fileUploader, String statusCD, String actionCD) throws Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String query = null;
        String newTrID = null;
        ArrayList<Object> paramArray = null;

        try {
            conn = WebToolKit.getConnection(this);
            conn.setAutoCommit(false);

            // The success count is read on the transaction's own connection before any change is
            // made. Its statement and result set stay open until the finally block.
            query = PPQuery.getSuccessCnt();
            pstmt = conn.prepareStatement(query);
            pstmt.setInt(1, transData.getTrID());
            rs = pstmt.executeQuery();

            int nSuccessCnt = 0;
            String newStatusCD = null;
            String newFileName = null;              // 기존 저장된 파일명을 파싱하여 만든 새 이름
            PropertyMgr pm = new PropertyMgr();
            String ftpRoot = pm.getProp("FTP.PATH");

            // With no row the count stays 0, which takes the update branch below.
            if (rs != null && rs.next())
                nSuccessCnt = rs.getInt("SUCCESS_CNT");

            // 파일명 파싱 :: 기존저장
            if(transData.getFileName() != null
                    && transData.getFileName().indexOf(".") > 0) {
                newFileName = transData.getFileName().substring(0, transData.getFileName().lastIndexOf("."));
                if(newFileName.indexOf("-")>-1) {
                    newFileName = newFileName.substring(0, newFileName.lastIndexOf("-"));
                }
            }

            // 1. UPDATE TRANSACTION
            if(nSuccessCnt == 0) {
                // No successful rows: the existing transaction is reused. It gets the caller's
                // status and the new file path through the same query and parameter order as
                // updateUploadInfo, and its error rows are then deleted.
                newStatusCD = statusCD;

                paramArray = new ArrayList<Object>();

                paramArray.add(statusCD);
                paramArray.add(transData.getConfirmFlg());

                paramArray.add(ftpRoot+fileSavePath + newFileName +"-"+transData.getUploadCnt() + ".xls");                // 파일 위치
                paramArray.add(ftpRoot+fileSavePath + newFileName +"-"+transData.getUploadCnt() + ".xls");                // 파일명

                paramArray.add(String.valueOf(transData.getTrID()));
                paramArray.add(String.valueOf(transData.getActionFlg()));
                paramArray.add(String.valueOf(transData.getTrID()));

                getExecuteUpdate(conn, PPQuery.updateUploadInfo(), paramArray);       // 업로드 파일 정보 Update

                paramArray = new ArrayList<Object>();
                // Here trID is bound as an Integer, while the other statements in this method bind
                // it as a string.
                paramArray.add(Integer.valueOf(transData.getTrID()));

                // Runs only on this branch; error rows are kept when a new transaction is created.
                getExecuteUpdate(conn, PPQuery.deleteError(), paramArray);         // 오류 삭제
            }
            else {          // 2. INSERT TRANSACTION ...
                // (1) 기존 트랜젝션에 적용할 상태
                newStatusCD = "LP000008";

                // (2) TR_ID Sequence
                paramArray = new ArrayList<Object>();
                // The sequence query takes no parameters, so an empty list is passed and the new
                // TR_ID comes back as a string.
                newTrID = getExecuteQuery(conn, PPQuery.getTransSeq(), paramArray);

                // (3) 신규 트랜젝션 등록
                paramArray = new ArrayList<Object>();

                // Parameter order for PPQuery.insertTransaction is new trID, file path, status,
                // confirm flag, old trID, file path, old trID.
                paramArray.add(newTrID);

                paramArray.add(ftpRoot+fileSavePath + newFileName +"-"+transData.getUploadCnt() + ".xls");
                paramArray.add(statusCD);
                paramArray.add(transData.getConfirmFlg());
                paramArray.add(String.valueOf(transData.getTrID()));
                paramArray.add(ftpRoot+fileSavePath + newFileName +"-"+transData.getUploadCnt() + ".xls");
                paramArray.add(String.valueOf(transData.getTrID()));

                // (3-1) 트랜젝션 쿼리
                getExecuteUpdate(conn, PPQuery.insertTransaction(), paramArray);

                // (3-2) 작업 히스토리 인서트
                insertTrAction(conn, newTrID, transData.getUserID(), "AN000031");
            }

            // (4) 업로드 파일 이동
            fileUploader.setSavePath(fileSavePath);
            // Both branches move the upload to the same name that was written to the database.
            fileMove(fileUploader, "upload_file", newFileName +"-"+transData.getUploadCnt() + ".xls");

            // The old transaction gets its status change only on the insert branch, and only after
            // the file move. If the move throws, commit is never reached and the closing finally
            // rolls back.
            if(nSuccessCnt != 0 ) {
                // (5) 기존 트랜젝션 상태 update

                paramArray = new ArrayList<Object>();

                // newStatusCD is LP000008 here, so PPQuery.updateTransInfo takes the three-value
                // form: status, trimmed user id, old trID.
                paramArray.add(newStatusCD);
                paramArray.add(transData.getUserID().trim());
                paramArray.add(String.valueOf(transData.getTrID()));                 // 파라미터 값을 String으로 변환 setString으로 세팅

                getExecuteUpdate(conn, PPQuery.updateTransInfo(newStatusCD), paramArray);
            }

            // (6) 기존 트랜젝션에 작업 히스토리 등록
            insertTrAction(conn, String.valueOf(transData.getTrID()), transData.getUserID(), actionCD);
            conn.commit();

            MsgLog.log(this, "insertTransaction()", "CMS000MS");
        }
        catch(SQLException sqle) {
            throw new WMSPException("DB0000CE", sqle);
        }
        finally {
            if(rs != null) {
                try{ rs.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
            if(pstmt != null) {
                try{ pstmt.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
            if(conn != null) {
                // Any change not yet committed, including one left by a failed file move, is
                // rolled back here before autocommit is restored and the connection closed.
                try{if(!conn.getAutoCommit()) conn.rollback();conn.setAutoCommit(true);conn.close();} catch(SQLException sqle) {throw new WMSPException("DB0000CE", sqle); }
            }
        }
    }

    /**
     * <pre>
     * 엑셀파일 업로드 파일 이동
     * </pre>
     * @param fileUploader
     * @param fileName                      // 파일 업로드 요소명
     * @param fileRename                    // 이동 후 파일명
     * @throws Exception
     */
    public void fileMove(FileUploader fileUploader, String fileName, String fileRename) throws Exception {
        PropertyMgr pm = new PropertyMgr();
        Process process = null;

        try {
            // dest is the uploader's destination folder plus the new name. It is only used to
            // build src for the path check and the mv target.
            String dest = fileUploader.getDestPath() + java.io.File.separator + fileRename;

            // tmp is the uploaded file in the uploader's temporary folder, located through the
            // stored file system name of the given form field.
            File tmp = new File(fileUploader.getTempPath()
                    + java.io.File.separator + fileUploader.getFilesystemName(fileName));
            File dir = new File(fileUploader.getDestPath());
            File src = new File(dest);

            // The folder mv moves into is MGMT.PATH, then FTP.PATH, then the absolute destination
            // path joined as plain strings, with no separator added between them.
            boolean chkDir = new File(pm.getProp("MGMT.PATH") + pm.getProp("FTP.PATH") + dir.getAbsolutePath()).isDirectory();

            // The folder the mv below moves into (MGMT.PATH + FTP.PATH + dest path) is created with
            // its parents when missing. The return value of mkdirs is ignored.
            if(chkDir == false) {
                new File(pm.getProp("MGMT.PATH") + pm.getProp("FTP.PATH") + dir.getAbsolutePath()).mkdirs();                   // 상위 디렉토리 포함하여 디렉토리 생성 (mv 의 대상 폴더)
            }

            // Rejects a rename that resolves outside the destination folder. Example: with
            // destination /up and rename ../x.xls, src resolves to /x.xls, which does not start
            // with /up/, so an IOException is thrown and reported as COM00FMF. A trailing
            // separator is added only when the folder path lacks one.
            String dirPath = dir.getCanonicalPath();
            if(!src.getCanonicalPath().startsWith(dirPath.endsWith(java.io.File.separator) ? dirPath : dirPath + java.io.File.separator)) {
                throw new java.io.IOException("Invalid file name: " + fileRename);
            }

            // The command goes to Runtime.exec as an array, so mv runs directly with each path as
            // one argument and no shell parses them. The target is MGMT.PATH, then FTP.PATH, then
            // the absolute path of src.
            String[] cmd = new String[] {"mv", tmp.getAbsolutePath(), pm.getProp("MGMT.PATH") + pm.getProp("FTP.PATH")+src.getAbsolutePath()};
            // The full command is written to standard error before it runs.
            System.err.println("fileMove = " + cmd[0] + " " + cmd[1] + " " + cmd[2]);

            // waitFor blocks the calling thread until mv exits.
            process = Runtime.getRuntime().exec(cmd);
            // A non-zero exit code of mv, like an exception thrown by exec or waitFor, turns into
            // COM00FMF.
            if(process.waitFor() != 0) {        // Process가 종료할때 까지 대기
                throw new java.io.IOException("mv failed: " + fileRename);
            }

            MsgLog.log(this, "fileMove()", "COM00FMS");
        }
        catch(Exception e) {
            // Every failure in this method, including the path check and configuration lookups,
            // ends up as WMSPException COM00FMF. Callers with an open transaction do not catch it,
            // so their finally blocks roll back.
            e.printStackTrace();
            throw new WMSPException("COM00FMF", e);
        }
        finally {
            if(process != null) {
                // The process is destroyed in finally, including after a normal exit or an
                // interrupted wait.
                process.destroy();
            }
        }
    }

}
