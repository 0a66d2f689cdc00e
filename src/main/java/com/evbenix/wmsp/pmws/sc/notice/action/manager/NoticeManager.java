/*
 * Reads and writes notice records and their attachment rows over JDBC. It takes SQL text from
 * NoticeQuery and maps rows with EntityDataPacker. Most operations come in layers: an overload
 * without a Connection opens one through WebToolKit.getConnection, may commit or roll back, and
 * closes it, while the Connection overload does the work so that several calls can share one
 * transaction. Listing binds only the filters that are non-empty, then loads attachments for all
 * returned notices with a second query. Insert stores a newly fetched sequence number into the
 * caller's NoticeData, and attachment inserts on that object then bind it.
 */
package com.evbenix.wmsp.pmws.sc.notice.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.sc.notice.data.NoticeData;
import com.evbenix.wmsp.pmws.sc.notice.data.NoticeFileData;
import com.evbenix.wmsp.pmws.sc.notice.data.NoticeListData;
import com.evbenix.wmsp.pmws.sc.sql.NoticeQuery;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

/**
 * Has no fields. Every statement and result set is created and closed inside a single method, and
 * the Connection overloads never close a connection handed in by the caller, so the caller keeps
 * ownership of it and of its transaction.
 */
public class NoticeManager {

    /**
     * 
     * シーケンス番号で指定された情報を戻すメソッド
     * 
     * 
     * @param seqNo シーケンス番号
     * @return NoticeData 取得結果
     * @throws Exception DB不具合の時の例外
     */
    public NoticeData getData(long seqNo) throws Exception {

        // Stays null when no row matches, because the Connection overload leaves its result null
        // in that case and this value is returned as is.
        NoticeData data = null;

        Connection conn = null;
        try {
            // The manager passes itself to WebToolKit.getConnection. The connection opened here is
            // used for the single read and closed in the finally block on success and on failure
            // alike.
            conn = WebToolKit.getConnection(this);
            data = this.getData(conn, seqNo);
        } catch (WMSPException apge) {
            // A WMSPException from the inner call already carries its message code, so it passes
            // through unchanged. Only a SQLException is wrapped as DB0000CE, and any other
            // exception as COM00NDE.
            throw apge;
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            // An exception thrown from this finally block replaces, by Java rules, any exception
            // already leaving the try block, and it also stops the return below from running.
            try {
                if (conn != null)
                    conn.close();
            } catch (SQLException e) {
                throw new WMSPException("DB0000CE", e);
            } catch (Exception e) {
                throw new WMSPException("COM00NDE", e);
            }
        }
        return data;
    }

    /**
     * シーケンス番号で指定された情報を戻すメソッド
     * 
     * 
     * @param conn データベースのコネクション
     * @param seqNo シーケンス番号
     * @return NoticeData 取得結果
     * @throws Exception DB不具合の時の例外
     */
    public NoticeData getData(Connection conn, long seqNo) throws Exception {

        // プリペアのステートメント
        PreparedStatement pstmt = null;
        // リザルトセット
        ResultSet rs = null;
        // 取得結果
        NoticeData data = null;

        try {

            // A null connection is rejected with DB000GCE before any statement is prepared. The
            // throw is caught by the WMSPException clause below and leaves unchanged.
            if (conn == null) {
                throw new WMSPException("DB000GCE");
            }

            // Sequence numbers are expected to be positive. Zero or a negative key fails with
            // COM00KPE without touching the database.
            if (seqNo <= 0) {
                throw new WMSPException("COM00KPE");
            }
            // DB処理
            pstmt = conn.prepareStatement(NoticeQuery.getRecord());

            // バインド変数にのパラメーター登録
            pstmt.setLong(1, seqNo);
            // Only placeholder 1 is bound, with the sequence number, before the record query runs.
            rs = pstmt.executeQuery();

            // Only the first row is read and packed into a new NoticeData. When there is no row,
            // data stays null and the fetch size is logged as 0 instead of 1.
            if (rs.next()) {
                data = new NoticeData();
                // EntityDataPackerのrs情報をEntityDataPackのdataに入れる
                EntityDataPacker.pack(rs, data, true);
                MsgLog.log(this, "getData", "COM000SI", "Fetch size: 1");
            } else {
                MsgLog.log(this, "getData", "COM000SI", "Fetch size: 0");
            }

        } catch (WMSPException apge) {
            throw apge;
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            // Each close runs in its own try so that a failure closing the result set still lets
            // the statement close. If both closes fail, the statement's exception is recorded last
            // and is the one that gets wrapped.
            Exception te = null;
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception e) {
                te = e;
            }
            try {
                if (pstmt != null)
                    pstmt.close();
            } catch (Exception e) {
                te = e;
            }
            // Any close failure surfaces as DB0000CE, even after the read itself succeeded.
            if (te != null) {
                throw new WMSPException("DB0000CE", te);
            }
        }
        // Null here means no record has that sequence number; errors never reach this line because
        // they throw.
        return data;
    }

    /**
     * 
     * 全情報のカウントを戻すメソッド
     * 
     * 
     * @throws Exception DB不具合の時の例外
     * @return int　件数
     */
    public int getCount() throws Exception {

        // Passing null for all six filters skips every bind step in the Connection overload, so
        // the count query is built and run without any filter values.
        return getCount(null, null, null, null, null, null);
    }

    /**
     * 
     * 条件に適合する全情報のカウントを戻すメソッド
     * 
     * 
     * 
     * @param 　targetMenu 対象画面
     * @param 　startDt 掲載開始日時
     * @param 　endDt 掲載終了日時
     * @param 　statusFlg 公開／非公開フラグ
     * @param 　title メッセージタイトル
     * @param 　descript メッセージの内容
     * @return int 件数
     * @throws Exception DB不具合の時の例外
     */
    public int getCount(String targetMenu, String startDt, String endDt, String statusFlg, String title, String descript) throws Exception {

        // 結果　
        int rslt = 0;

        Connection conn = null;
        try {
            conn = WebToolKit.getConnection(this);
            // The count is taken on a connection opened just for this call. It uses the same
            // wrapping codes and the same close-in-finally handling as getData.
            rslt = this.getCount(conn, targetMenu, startDt, endDt, statusFlg, title, descript);
        } catch (WMSPException apge) {
            throw apge;
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            try {
                if (conn != null)
                    conn.close();
            } catch (SQLException e) {
                throw new WMSPException("DB0000CE", e);
            } catch (Exception e) {
                throw new WMSPException("COM00NDE", e);
            }
        }
        return rslt;
    }

    /**
     * 
     * 条件に適合する全情報のカウントを戻すメソッド
     * 
     * 
     * @param　conn コネクション
     * @param 　targetMenu 対象画面
     * @param 　startDt 掲載開始日時
     * @param 　endDt 掲載終了日時
     * @param 　statusFlg 公開／非公開フラグ
     * @param 　title メッセージタイトル
     * @param 　descript メッセージの内容
     * @return int 件数
     * @throws Exception DB不具合の時の例外
     */
    public int getCount(Connection conn, String targetMenu, String startDt, String endDt, String statusFlg, String title, String descript) throws Exception {

        // 結果　
        int rslt = 0;
        // プリペアのステートメント
        PreparedStatement pstmt = null;
        // リザルトセット
        ResultSet rs = null;

        try {

            // A null connection fails with DB000GCE before the count query is built.
            if (conn == null) {
                throw new WMSPException("DB000GCE");
            }

            // DB処理
            pstmt = conn.prepareStatement(NoticeQuery.getCount(targetMenu, startDt, endDt, statusFlg, title, descript));

            // バインド変数にのパラメーター登録
            int idx = 0;
            // idx counts the placeholders already bound, so each non-empty filter takes the next
            // position. The order startDt, endDt, statusFlg, title, descript must match the order
            // in which NoticeQuery.getCount emits placeholders for the same arguments. targetMenu
            // goes only to the SQL builder and is never bound. Example: startDt empty, endDt and
            // statusFlg set, title null and descript set give endDt at 1, statusFlg at 2 and
            // descript at 3.
            if (startDt != null && !startDt.equals("")) {
                idx += 1;
                pstmt.setString(idx, startDt);
            }
            if (endDt != null && !endDt.equals("")) {
                idx += 1;
                pstmt.setString(idx, endDt);
            }
            if (statusFlg != null && !statusFlg.equals("")) {
                idx += 1;
                pstmt.setString(idx, statusFlg);
            }
            if (title != null && !title.equals("")) {
                idx += 1;
                // The title is upper-cased and wrapped in % characters, so "abc" is bound as
                // "%ABC%".
                pstmt.setString(idx, "%" + title.toUpperCase() + "%");
            }
            if (descript != null && !descript.equals("")) {
                idx += 1;
                // The description is wrapped in % characters but keeps its case, so "Abc" is bound
                // as "%Abc%".
                pstmt.setString(idx, "%" + descript + "%");
            }

            rs = pstmt.executeQuery();
            // The count is read by the column name TOT_CNT, so the count query must label its
            // result that way. With no row, rslt stays 0 and 0 is logged and returned.
            if (rs.next()) {
                rslt = rs.getInt("TOT_CNT");
            }
            MsgLog.log(this, "getCount", "COM000SI", "Count: " + rslt);

        } catch (WMSPException apge) {
            throw apge;
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            Exception te = null;
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception e) {
                te = e;
            }

            try {
                if (pstmt != null)
                    pstmt.close();
            } catch (Exception e) {
                te = e;
            }

            if (te != null) {
                throw new WMSPException("DB0000CE", te);
            }
        }
        return rslt;
    }

    /**
     * 
     * 全情報を戻すメソッド
     * 
     * ページング機能なし
     * 
     * @param 　targetMenu 対象画面
     * @param 　startDt 掲載開始日時
     * @param 　endDt 掲載終了日時
     * @param 　statusFlg 公開／非公開フラグ
     * @param 　title メッセージタイトル
     * @param 　descript メッセージの内容
     * @return NoticeListData
     * @throws Exception DB不具合の時の例外
     */
    public NoticeListData getListData(String targetMenu, String startDt, String endDt, String statusFlg, String title, String descript) throws Exception {

        // An offset of -1 selects the unpaged query in getOffsetListData. The size of 0 is then
        // never bound, because the range values are bound only for a non-negative offset.
        return getOffsetListData(targetMenu, startDt, endDt, statusFlg, title, descript, -1, 0);
    }

    /**
     * 
     * 全情報を戻すメソッド
     * 
     * ページング機能なし
     * 
     * @param conn コネクション
     * @param 　targetMenu 対象画面
     * @param 　startDt 掲載開始日時
     * @param 　endDt 掲載終了日時
     * @param 　statusFlg 公開／非公開フラグ
     * @param 　title メッセージタイトル
     * @param 　descript メッセージの内容
     * @return NoticeListData
     * @throws Exception DB不具合の時の例外
     */

    public NoticeListData getListData(Connection conn, String targetMenu, String startDt, String endDt, String statusFlg, String title, String descript) throws Exception {

        // This does the same unpaged listing on the caller's connection, which stays open
        // afterwards.
        return getOffsetListData(conn, targetMenu, startDt, endDt, statusFlg, title, descript, -1, 0);
    }

    /**
     * 
     * 全情報を戻すメソッド
     * 
     * ページング機能あり
     * 
     * @param conn コネクション
     * @param 　targetMenu 対象画面
     * @param 　startDt 掲載開始日時
     * @param 　endDt 掲載終了日時
     * @param 　statusFlg 公開／非公開フラグ
     * @param 　title メッセージタイトル
     * @param 　descript メッセージの内容
     * @param page ページ番号１～n Page Noが負の場合は、PagingしないでSelect List
     * @param size ページサイズ
     * @return NoticeListData
     * @throws Exception DB不具合の時の例外
     */
    public NoticeListData getListData(Connection conn, String targetMenu, String startDt, String endDt, String statusFlg, String title, String descript, int page, int size) throws Exception {

        // Turns a 1-based page into a 0-based row offset: page 3 with size 20 gives 20*(3-1)=40.
        // Any negative page gives -1, which means no paging. Page 0 gives 20*(0-1)=-20, which is
        // clamped to 0, so page 0 returns the same rows as page 1.
        int offset = (page < 0) ? -1 : (size * (page - 1) >= 0) ? size * (page - 1) : 0;
        return getOffsetListData(conn, targetMenu, startDt, endDt, statusFlg, title, descript, offset, size);
    }

    /**
     * 
     * 全情報を戻すメソッド
     * 
     * ページング機能あり
     * 
     * @param 　targetMenu 対象画面
     * @param 　startDt 掲載開始日時
     * @param 　endDt 掲載終了日時
     * @param 　statusFlg 公開／非公開フラグ
     * @param 　title メッセージタイトル
     * @param 　descript メッセージの内容
     * @param page ページ番号１～n Page Noが負の場合は、PagingしないでSelect List
     * @param size ページサイズ
     * @return NoticeListData
     * @throws Exception DB不具合の時の例外
     */
    public NoticeListData getListData(String targetMenu, String startDt, String endDt, String statusFlg, String title, String descript, int page, int size) throws Exception {

        // This applies the same page-to-offset rule as the Connection overload: with size 10, page
        // 1 gives offset 0, page 2 gives 10 and page -1 gives -1 (unpaged).
        int offset = (page < 0) ? -1 : (size * (page - 1) >= 0) ? size * (page - 1) : 0;
        return getOffsetListData(targetMenu, startDt, endDt, statusFlg, title, descript, offset, size);
    }

    /**
     * 
     * 全情報を戻すメソッド
     * 
     * ページング機能あり
     * 
     * @param 　targetMenu 対象画面
     * @param 　startDt 掲載開始日時
     * @param 　endDt 掲載終了日時
     * @param 　statusFlg 公開／非公開フラグ
     * @param 　title メッセージタイトル
     * @param 　descript メッセージの内容
     * @param offset Start Index
     * @param size ページサイズ
     * @return NoticeListData
     * @throws Exception DB不具合の時の例外
     */
    public NoticeListData getOffsetListData(String targetMenu, String startDt, String endDt, String statusFlg, String title, String descript, int offset, int size) throws Exception {

        NoticeListData listData = null;

        Connection conn = null;
        try {
            // The connection opened here is handed to the inner method. Both the notice query and
            // the attachment query run on it before it is closed in finally.
            conn = WebToolKit.getConnection(this);
            listData = this.getOffsetListData(conn, targetMenu, startDt, endDt, statusFlg, title, descript, offset, size);
        } catch (WMSPException apge) {
            throw apge;
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            try {
                if (conn != null)
                    conn.close();
            } catch (SQLException e) {
                throw new WMSPException("DB0000CE", e);
            } catch (Exception e) {
                throw new WMSPException("COM00NDE", e);
            }
        }
        return listData;
    }

    /**
     * 
     * 全情報を戻すメソッド
     * 
     * ページング機能あり
     * 
     * @param conn コネクション
     * @param 　targetMenu 対象画面
     * @param 　startDt 掲載開始日時
     * @param 　endDt 掲載終了日時
     * @param 　statusFlg 公開／非公開フラグ
     * @param 　title メッセージタイトル
     * @param 　descript メッセージの内容
     * @param offset 0スタート
     * @param size ページサイズ
     * @return NoticeListData
     * @throws Exception DB不具合の時の例外
     */
    public NoticeListData getOffsetListData(Connection conn, String targetMenu, String startDt, String endDt, String statusFlg, String title, String descript, int offset, int size) throws Exception {

        // A new NoticeListData is returned even when nothing matches. Its list is then empty and
        // its attachment list is null.
        NoticeListData listData = new NoticeListData();
        NoticeData data = new NoticeData();
        NoticeFileData fData = new NoticeFileData();

        // start and end are computed even when the listing is unpaged. end = offset + size, so
        // offset 40 with size 20 gives start 40 and end 60, and both are bound only when offset is
        // zero or more.
        int start = offset;
        int end = (offset + size);
        ArrayList list = new ArrayList();

        // プリペアのステートメント
        PreparedStatement pstmt = null;
        // リザルトセット
        ResultSet rs = null;

        try {

            if (conn == null) {
                throw new WMSPException("DB000GCE");
            }

            String sql;
            // Clause SQL
            if (offset < 0) {
                sql = NoticeQuery.getList(targetMenu, startDt, endDt, statusFlg, title, descript);
            } else {
                sql = NoticeQuery.getOffsetList(targetMenu, startDt, endDt, statusFlg, title, descript);
            }

            // DB処理
            pstmt = conn.prepareStatement(sql);

            // バインド変数にのパラメーター登録
            int idx = 0;
            // Both dates are converted with WebToolKit.inDateString before binding. The other
            // filters take positions by presence, as in getCount: the title is upper-cased inside
            // % and the description is wrapped in % as is.
            if (startDt != null && !startDt.equals("")) {
                idx += 1;
                pstmt.setString(idx, WebToolKit.inDateString(startDt));
            }
            if (endDt != null && !endDt.equals("")) {
                idx += 1;
                pstmt.setString(idx, WebToolKit.inDateString(endDt));
            }
            if (statusFlg != null && !statusFlg.equals("")) {
                idx += 1;
                pstmt.setString(idx, statusFlg);
            }
            if (title != null && !title.equals("")) {
                idx += 1;
                pstmt.setString(idx, "%" + title.toUpperCase() + "%");
            }
            if (descript != null && !descript.equals("")) {
                idx += 1;
                pstmt.setString(idx, "%" + descript + "%");
            }

            // The range goes after every filter value, end first and start second. With two
            // filters set, offset 40 and size 20, position 3 gets 60 and position 4 gets 40. This
            // order must match the placeholders that getOffsetList produces.
            if (offset >= 0) {
                idx += 1;
                pstmt.setInt(idx, end);

                idx += 1;
                pstmt.setInt(idx, start);
            }

            // EntityDataPacker.pack fills list from the result set, with data passed along to it.
            // The loop below casts every list entry to NoticeData.
            rs = pstmt.executeQuery();

            // EntityDataPackerのrs情報をEntityDataPackのdataに入れる
            EntityDataPacker.pack(rs, data, list);
            MsgLog.log(this, "getOffsetListData", "COM000SI", "Fetch size:" + list.size());

            // 添付ファイルの情報を読む
            ArrayList fList = null;
            // The sequence numbers of the fetched notices are joined with commas, for example
            // 12,15,20, so that all their attachments come back from one query instead of one
            // query per notice. Entries that are null or have a sequence number of zero or less
            // are left out of the string.
            StringBuffer seqNos = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                NoticeData nd = (NoticeData) list.get(i);
                if (nd != null && nd.getSeqNo() > 0) {
                    if (i > 0) {
                        seqNos.append(',');
                    }
                    seqNos.append(nd.getSeqNo());
                }
            }
            // When no usable sequence number was collected, the attachment query is not run, fList
            // stays null, and setAttachList receives null.
            if (seqNos.length() > 0) {
                fList = this.getAttachList(conn, seqNos.toString());
            }

            // Notices and attachments are stored as two flat lists side by side; nothing here
            // groups the attachments under their notice.
            listData.setList(list);
            listData.setAttachList(fList);

        } catch (WMSPException apge) {
            throw apge;
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            Exception te = null;
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception e) {
                te = e;
            }

            try {
                if (pstmt != null)
                    pstmt.close();
            } catch (Exception e) {
                te = e;
            }

            if (te != null) {
                throw new WMSPException("DB0000CE", te);
            }
        }
        return listData;
    }

    /**
     * 
     * 添付ファイル情報を戻すメソッド
     * 
     * 
     * @param seqNos カンマ区切りのシーケンス番号
     * @return ArrayList 添付ファイル情報
     * @throws Exception DB不具合の時の例外
     */
    public ArrayList getAttachList(String seqNos) throws Exception {
        ArrayList listData = null;

        Connection conn = null;
        try {
            conn = WebToolKit.getConnection(this);
            // This runs the attachment query on a connection opened just for this call. A
            // WMSPException passes through unchanged, and other failures are wrapped as DB0000CE
            // or COM00NDE.
            listData = this.getAttachList(conn, seqNos);
        } catch (WMSPException apge) {
            throw apge;
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            try {
                if (conn != null)
                    conn.close();
            } catch (SQLException e) {
                throw new WMSPException("DB0000CE", e);
            } catch (Exception e) {
                throw new WMSPException("COM00NDE", e);
            }
        }
        return listData;
    }

    /**
     * 
     * 添付ファイル情報を戻すメソッド
     * 
     * 
     * @param conn データベースのコネクション
     * @param seqNos カンマ区切りのシーケンス番号
     * @return ArrayList 添付ファイル情報
     * @throws Exception DB不具合の時の例外
     */
    public ArrayList getAttachList(Connection conn, String seqNos) throws Exception {

        ArrayList list = null;
        NoticeFileData fData = new NoticeFileData();

        // プリペアのステートメント
        PreparedStatement pstmt = null;
        // リザルトセット
        ResultSet rs = null;

        try {

            if (conn == null) {
                throw new WMSPException("DB000GCE");
            }

            // seqNos must not be null. It is handed to NoticeQuery.getListAttach to build the
            // statement text, and no parameters are bound afterwards.
            if (seqNos == null) {
                throw new WMSPException("COM00KPE");
            }

            // Clause SQL
            String sql = NoticeQuery.getListAttach(seqNos);

            // DB処理
            pstmt = conn.prepareStatement(sql);

            rs = pstmt.executeQuery();

            // The list is created only after the query has executed, so an empty result gives an
            // empty list rather than null.
            list = new ArrayList();

            // EntityDataPackerのrs情報をEntityDataPackのdataに入れる
            EntityDataPacker.pack(rs, fData, list);
            MsgLog.log(this, "getAttachList", "COM000SI", "Fetch size:" + list.size());

        } catch (WMSPException apge) {
            throw apge;
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            // Close failures here are rethrown as they are, without being wrapped in
            // WMSPException.
            try {
                if (rs != null)
                    rs.close();
                if (pstmt != null)
                    pstmt.close();
            } catch (Exception e) {
                throw e;
            }
        }
        return list;
    }

    /**
     * 
     * 添付情報を追加するメソッド
     * 
     * @param data 本体情報
     * @param fData 添付エンティティのデータ
     * @throws Exception DB不具合の時の例外
     */
    public void insertAttach(NoticeData data, NoticeFileData fData) throws Exception {

        // Defaults commitAfter to true, so the attachment row is committed on the connection
        // opened for this call.
        insertAttach(data, fData, true);
    }

    /**
     * 
     * 添付情報を追加するメソッド
     * 
     * @param data 本体情報
     * @param fDdata 添付エンティティのデータ
     * @param commitAfter トランザクション Flag
     * @throws Exception DB不具合の時の例外
     */
    public void insertAttach(NoticeData data, NoticeFileData fDdata, boolean commitAfter) throws Exception {

        Connection conn = null;
        try {
            conn = WebToolKit.getConnection(this);
            this.insertAttach(conn, data, fDdata);
            // With commitAfter false, this method neither commits nor rolls back before it closes
            // the connection.
            if (commitAfter) {
                conn.commit();
            }
        } catch (WMSPException wmspe) {
            // A WMSPException is rethrown as is. Other exceptions, such as a failing commit, are
            // rolled back when commitAfter is true and rethrown unwrapped.
            throw wmspe;
        } catch (Exception e) {
            if (commitAfter) {
                conn.rollback();
            }
            throw e;
        } finally {
            try {
                if (conn != null)
                    conn.close();
            } catch (SQLException e) {
                throw new WMSPException("DB0000CE", e);
            } catch (Exception e) {
                throw new WMSPException("COM00NDE", e);
            }
        }
    }

    /**
     * 
     * 添付情報を追加するメソッド
     * 
     * @param conn データを追加するデータベースのコネクション
     * @param data 本体情報
     * @param fData 添付エンティティのデータ
     * @throws Exception DB不具合の時の例外
     */
    public void insertAttach(Connection conn, NoticeData data, NoticeFileData fData) throws Exception {

        // プリペアのステートメント
        PreparedStatement pstmt = null;
        // リザルトセット
        ResultSet rs = null;

        try {

            if (conn == null) {
                throw new WMSPException("DB000GCE");
            }

            // Both entities are required. The notice contributes only its sequence number, which
            // is bound at position 1.
            if (data == null || fData == null) {
                throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");
            }

            // DB処理
            pstmt = conn.prepareStatement(NoticeQuery.getInsertAttach());

            // バインド変数にのパラメーター登録
            pstmt.setLong(1, data.getSeqNo());
            // Text fields that are null or blank after trimming are bound as SQL NULL of type
            // VARCHAR. Non-blank values are bound untrimmed, so " a.pdf " keeps its spaces.
            if (fData.getFileNm() != null && !fData.getFileNm().trim().equals(""))
                pstmt.setString(2, fData.getFileNm());
            else
                pstmt.setNull(2, Types.VARCHAR);
            if (fData.getFilePath() != null && !fData.getFilePath().trim().equals(""))
                pstmt.setString(3, fData.getFilePath());
            else
                pstmt.setNull(3, Types.VARCHAR);
            if (fData.getFileExt() != null && !fData.getFileExt().trim().equals(""))
                pstmt.setString(4, fData.getFileExt());
            else
                pstmt.setNull(4, Types.VARCHAR);
            // The file size is bound as is at position 5, with no check on its value.
            pstmt.setLong(5, fData.getFileSize());

            // SQLを実行
            int rslt = pstmt.executeUpdate();

            // Fewer than one inserted row is treated as failure with SC0000RF. On success, code
            // SC0000RS is logged.
            if (rslt < 1) {
                throw new WMSPException("SC0000RF");
            }
            MsgLog.log(this, "insertAttach", "SC0000RS");

        } catch (WMSPException wmspe) {
            throw wmspe;
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            Exception te = null;
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception e) {
                te = e;
            }
            try {
                if (pstmt != null)
                    pstmt.close();
            } catch (Exception e) {
                te = e;
            }
            if (te != null) {
                throw new WMSPException("DB0000CE", te);
            }
        }
    }

    /**
     * 
     * 添付情報を追加するメソッド
     * 
     * 
     * @param data 本体情報
     * @param noticeFileListData 添付エンティティのデータ
     * @throws Exception DB不具合の時の例外
     */
    public void insertAttach(NoticeData data, ArrayList noticeFileListData) throws Exception {

        insertAttach(data, noticeFileListData, true);
    }

    /**
     * 
     * 添付情報を追加するメソッド
     * 
     * 
     * @param data 本体情報
     * @param noticeFileListData 添付エンティティのデータ
     * @param commitAfter Transaction flag
     * @throws Exception DB不具合の時の例外
     */
    public void insertAttach(NoticeData data, ArrayList noticeFileListData, boolean commitAfter) throws Exception {

        // A null list is rejected with COM00MPE before any connection is opened.
        if (noticeFileListData == null) {
            throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");
        }

        Connection conn = null;
        try {
            conn = WebToolKit.getConnection(this);
            // Auto-commit is switched off so that the inserts made by the loop wait for the single
            // commit below instead of being committed one by one.
            conn.setAutoCommit(false);
            this.insertAttach(conn, data, noticeFileListData);
            if (commitAfter) {
                conn.commit();
            }
        } catch (WMSPException apge) {
            throw apge;
        } catch (Exception e) {
            // Failures other than WMSPException are rolled back when commitAfter is set, then
            // wrapped as COM00NDE.
            if (conn != null && commitAfter) {
                conn.rollback();
            }
            throw new WMSPException("COM00NDE", e);
        } finally {
            try {
                if (conn != null)
                    conn.close();
            } catch (Exception e) {
                // If closing fails, a rollback is attempted on the same connection before DB0000CE
                // is thrown.
                if (conn != null && commitAfter) {
                    conn.rollback();
                }
                throw new WMSPException("DB0000CE", e);
            }
        }
    }

    /**
     * 
     * 添付情報を追加するメソッド
     * 
     * 
     * @param conn データを追加するデータベースのコネクション
     * @param data 本体情報
     * @param noticeFileListData 添付エンティティのデータ
     * @throws Exception DB不具合の時の例外
     */
    public void insertAttach(Connection conn, NoticeData data, ArrayList noticeFileListData) throws Exception {

        if (conn == null) {
            throw new WMSPException("DB000GCE");
        }

        if (noticeFileListData == null) {
            throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");
        }

        try {

            int num = noticeFileListData.size();
            NoticeFileData fData;
            for (int i = 0; i < num; i++) {
                fData = (NoticeFileData) (NoticeFileData) noticeFileListData.get(i);
                // Entries that are null or have a null or empty file name or path are skipped
                // silently. The rest are inserted in list order on the same connection, each bound
                // to data's sequence number. An empty list inserts nothing and succeeds.
                if (fData != null && fData.getFileNm() != null && !fData.getFileNm().equals("") && fData.getFilePath() != null && !fData.getFilePath().equals("")) {
                    this.insertAttach(conn, data, fData);
                }
            }
        } catch (WMSPException wmspe) {
            throw wmspe;
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        }
    }

    /**
     * 
     * 情報を追加するメソッド
     * 
     * 
     * @param data 追加情報
     * @throws Exception DB不具合の時の例外
     */
    public void insert(NoticeData data) throws Exception {

        // Defaults commitAfter to true, so the new notice is committed before the method returns.
        insert(data, true);
    }

    /**
     * 
     * 情報を追加するメソッド
     * 
     * 
     * @param data 追加情報
     * @param commitAfter Transaction Flag
     * @throws Exception DB不具合の時の例外
     */
    public void insert(NoticeData data, boolean commitAfter) throws Exception {
        Connection conn = null;
        try {
            conn = WebToolKit.getConnection(this);
            // After this call returns, data holds the sequence number that was just assigned, even
            // if the commit that follows fails.
            this.insert(conn, data);
            if (commitAfter) {
                conn.commit();
            }
        } catch (WMSPException apge) {
            throw apge;
        } catch (Exception e) {
            if (commitAfter) {
                conn.rollback();
            }
            throw e;
        } finally {
            try {
                if (conn != null)
                    conn.close();
            } catch (SQLException e) {
                throw new WMSPException("DB0000CE", e);
            } catch (Exception e) {
                throw new WMSPException("COM00NDE", e);
            }
        }
    }

    /**
     * 
     * 情報を追加するメソッド
     * 
     * 
     * @param conn データを追加するデータベースのコネクション
     * @param data 追加情報
     * @throws Exception DB不具合の時の例外
     */
    public void insert(Connection conn, NoticeData data) throws Exception {

        // 結果シーケンス番号を戻すStatement
        PreparedStatement pstmt1 = null;
        // プリペアのステートメント
        PreparedStatement pstmt2 = null;
        // リザルトセット
        ResultSet rs = null;

        try {

            if (conn == null) {
                throw new WMSPException("DB000GCE");
            }

            if (data == null) {
                throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");
            }

            // DB処理
            pstmt1 = conn.prepareStatement(NoticeQuery.getNextSeqNo());
            // The next sequence number is read from the first column of the first row of
            // NoticeQuery.getNextSeqNo's result. If there is no row, or the value is below 1, the
            // method aborts with a plain Exception, which the catch below wraps as COM00NDE.
            rs = pstmt1.executeQuery();
            long seqNo = 0;
            if (rs.next()) {
                seqNo = rs.getLong(1);
            } else {
                throw new Exception("Can not fetch Next Sequencial Number!");
            }

            if (seqNo < 1) {
                throw new Exception("Can not fetch Next Sequencial Number!");
            }
            // The number is written into the caller's NoticeData before the insert runs. After a
            // successful call, insertAttach(conn, data, ...) on the same connection can therefore
            // bind it for the attachments. If the insert fails, data still keeps that number.
            data.setSeqNo(seqNo);
            pstmt2 = conn.prepareStatement(NoticeQuery.getInsert());

            // バインド変数にのパラメーター登録
            pstmt2.setLong(1, seqNo);
            // Positions 2 to 8 take the text fields. Each field that is null or blank after
            // trimming is bound as VARCHAR NULL, except statusFlg.
            if (data.getTitle() != null && !data.getTitle().trim().equals(""))
                pstmt2.setString(2, data.getTitle());
            else
                pstmt2.setNull(2, Types.VARCHAR);
            if (data.getDescript() != null && !data.getDescript().trim().equals(""))
                pstmt2.setString(3, data.getDescript());
            else
                pstmt2.setNull(3, Types.VARCHAR);
            if (data.getTargetMenu() != null && !data.getTargetMenu().trim().equals(""))
                pstmt2.setString(4, data.getTargetMenu());
            else
                pstmt2.setNull(4, Types.VARCHAR);
            // Dates pass through WebToolKit.inDateString and then get six more digits: the start
            // is padded with 000000 and the end with 235959, the earliest and latest six-digit
            // time of day.
            if (data.getStartDt() != null && !data.getStartDt().trim().equals(""))
                pstmt2.setString(5, WebToolKit.inDateString(data.getStartDt()) + "000000");
            else
                pstmt2.setNull(5, Types.VARCHAR);
            if (data.getEndDt() != null && !data.getEndDt().trim().equals(""))
                pstmt2.setString(6, WebToolKit.inDateString(data.getEndDt()) + "235959");
            else
                pstmt2.setNull(6, Types.VARCHAR);
            // A blank statusFlg is stored as "Y" rather than as NULL.
            if (data.getStatusFlg() != null && !data.getStatusFlg().trim().equals(""))
                pstmt2.setString(7, data.getStatusFlg());
            else
                pstmt2.setString(7, "Y");
            // regUsrId is bound at position 8. The update path binds modUsrId at the matching
            // field position instead.
            if (data.getRegUsrId() != null && !data.getRegUsrId().trim().equals(""))
                pstmt2.setString(8, data.getRegUsrId());
            else
                pstmt2.setNull(8, Types.VARCHAR);

            // SQLを実行
            int rslt = pstmt2.executeUpdate();

            // Fewer than one inserted row fails with SC0000RF, which the WMSPException clause
            // passes on unchanged.
            if (rslt < 1) {
                throw new WMSPException("SC0000RF");
            }
            MsgLog.log(this, "insert", "SC0000RS");

        } catch (WMSPException apge) {
            throw apge;
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            // The result set and both statements are closed each in its own try, so one failing
            // close does not stop the others. The last failure recorded is the one wrapped as
            // DB0000CE.
            Exception te = null;
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception e) {
                te = e;
            }
            try {
                if (pstmt1 != null)
                    pstmt1.close();
            } catch (Exception e) {
                te = e;
            }
            try {
                if (pstmt2 != null)
                    pstmt2.close();
            } catch (Exception e) {
                te = e;
            }
            if (te != null) {
                throw new WMSPException("DB0000CE", te);
            }
        }
    }

    /**
     * 
     * 一括の情報を追加するメソッド
     * 
     * 
     * @param noticeListData リスト情報
     * @throws Exception DB不具合の時の例外
     */
    public void insert(ArrayList noticeListData) throws Exception {

        insert(noticeListData, true);
    }

    /**
     * 
     * 一括の情報を追加するメソッド
     * 
     * 
     * @param noticeListData リスト情報
     * @param commitAfter トランザクション FLAG
     * @throws Exception DB不具合の時の例外
     */
    public void insert(ArrayList noticeListData, boolean commitAfter) throws Exception {

        if (noticeListData == null) {
            throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");
        }

        Connection conn = null;
        try {
            conn = WebToolKit.getConnection(this);
            // Auto-commit is switched off so that every notice in the list waits for the single
            // commit below.
            conn.setAutoCommit(false);
            this.insert(conn, noticeListData);
            if (commitAfter) {
                conn.commit();
            }
        } catch (WMSPException apge) {
            // Here a WMSPException also triggers a rollback when commitAfter is set, so a failure
            // on any entry undoes the entries inserted before it. The earlier NoticeData objects
            // still keep the sequence numbers assigned to them.
            if (conn != null && commitAfter) {
                conn.rollback();
            }
            throw apge;
        } catch (Exception e) {
            if (conn != null && commitAfter) {
                conn.rollback();
            }
            throw new WMSPException("COM00NDE", e);
        } finally {
            try {
                if (conn != null)
                    conn.close();
            } catch (Exception e) {
                if (conn != null && commitAfter) {
                    conn.rollback();
                }
                throw new WMSPException("DB0000CE", e);
            }
        }
    }

    /**
     * 
     * 一括の情報を追加するメソッド
     * 
     * 
     * @param conn データを追加するデータベースのコネクション
     * @param noticeListData リスト情報
     * @throws Exception DB不具合の時の例外
     */
    public void insert(Connection conn, ArrayList noticeListData) throws Exception {

        if (conn == null) {
            throw new WMSPException("DB000GCE");
        }

        if (noticeListData == null) {
            throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");
        }

        try {

            NoticeData data;
            int num = noticeListData.size();
            // Entries are inserted in list order, and each fetches its own sequence number. A null
            // entry makes insert(conn, null) throw COM00MPE, which stops the loop. An empty list
            // inserts nothing.
            for (int i = 0; i < num; i++) {

                data = (NoticeData) (NoticeData) noticeListData.get(i);
                this.insert(conn, data);
            }
        } catch (WMSPException apge) {
            throw apge;
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        }
    }

    /**
     * 
     * 添付情報を更新するメソッド
     * 
     * 
     * @param data 添付エンティティのデータ
     * @throws Exception DB不具合の時の例外
     */
    public void updateAttach(NoticeFileData data) throws Exception {

        // Defaults commitAfter to true, so the attachment change is committed on its own
        // connection.
        updateAttach(data, true);
    }

    /**
     * 
     * 添付情報を更新するメソッド
     * 
     * 
     * @param data 添付エンティティのデータ
     * @param commitAfter Transaction Flag
     * @throws Exception DB不具合の時の例外
     */
    public void updateAttach(NoticeFileData data, boolean commitAfter) throws Exception {
        Connection conn = null;
        try {
            conn = WebToolKit.getConnection(this);
            updateAttach(conn, data);
            // With commitAfter false, the update is neither committed nor rolled back before the
            // connection closes.
            if (commitAfter) {
                conn.commit();
            }
        } catch (WMSPException wmspe) {
            throw wmspe;
        } catch (Exception e) {
            if (commitAfter) {
                conn.rollback();
            }
            throw e;
        } finally {
            try {
                if (conn != null)
                    conn.close();
            } catch (SQLException e) {
                throw new WMSPException("DB0000CE", e);
            } catch (Exception e) {
                throw new WMSPException("COM00NDE", e);
            }
        }

    }

    /**
     * 
     * 添付情報を更新するメソッド
     * 
     * 
     * @param conn データベースのコネクション
     * @param data 添付エンティティのデータ
     * @throws Exception DB不具合の時の例外
     */
    public void updateAttach(Connection conn, NoticeFileData data) throws Exception {
        // プリペアのステートメント
        PreparedStatement pstmt = null;
        // リザルトセット
        ResultSet rs = null;

        try {

            if (conn == null) {
                throw new WMSPException("DB000GCE");
            }

            if (data == null) {
                throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");
            }
            // DB処理
            pstmt = conn.prepareStatement(NoticeQuery.getUpdateAttach());
            // バインド変数にのパラメーター登録
            if (data.getFileNm() != null && !data.getFileNm().trim().equals(""))
                pstmt.setString(1, data.getFileNm());
            else
                pstmt.setNull(1, Types.VARCHAR);
            if (data.getFilePath() != null && !data.getFilePath().trim().equals(""))
                pstmt.setString(2, data.getFilePath());
            else
                pstmt.setNull(2, Types.VARCHAR);
            if (data.getFileExt() != null && !data.getFileExt().trim().equals(""))
                pstmt.setString(3, data.getFileExt());
            else
                pstmt.setNull(3, Types.VARCHAR);
            // The positions start with the file name: name at 1, path at 2, extension at 3 and
            // size at 4, with the attachment's own sequence number last at 5. Blank text is bound
            // as VARCHAR NULL.
            pstmt.setLong(4, data.getFileSize());
            pstmt.setLong(5, data.getSeqNo());
            // SQLを実行
            int rslt = pstmt.executeUpdate();

            // An update that affects no row counts as failure and raises SC0000MF.
            if (rslt < 1) {
                throw new WMSPException("SC0000MF");
            }
            MsgLog.log(this, "updateAttach", "SC0000MS");

        } catch (WMSPException wmspe) {
            throw wmspe;
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            Exception te = null;
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception e) {
                te = e;
            }
            try {
                if (pstmt != null)
                    pstmt.close();
            } catch (Exception e) {
                te = e;
            }
            if (te != null) {
                throw new WMSPException("DB0000CE", te);
            }
        }
    }

    /**
     * 
     * 一括の添付情報を更新するメソッド
     * 
     * 
     * @param noticeFileListData 添付リスト エンティティのデータ
     * @throws Exception DB不具合の時の例外
     */
    public void updateAttach(ArrayList noticeFileListData) throws Exception {
        updateAttach(noticeFileListData, true);
    }

    /**
     * 
     * 一括の添付情報を更新するメソッド
     * 
     * 
     * @param noticeFileListData 添付リスト エンティティのデータ
     * @param commitAfter Transaction flag
     * @throws Exception DB不具合の時の例外
     */
    public void updateAttach(ArrayList noticeFileListData, boolean commitAfter) throws Exception {

        if (noticeFileListData == null) {
            throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");
        }

        Connection conn = null;

        try {

            conn = WebToolKit.getConnection(this);
            // Auto-commit is switched off so that all attachment updates from the list wait for
            // one commit.
            conn.setAutoCommit(false);

            this.updateAttach(conn, noticeFileListData);

            if (commitAfter) {
                conn.commit();
            }
        } catch (WMSPException apge) {
            throw apge;
        } catch (Exception e) {
            if (conn != null && commitAfter) {
                conn.rollback();
            }
            throw new WMSPException("COM00NDE", e);
        } finally {
            try {
                if (conn != null)
                    conn.close();
            } catch (Exception e) {
                if (conn != null && commitAfter) {
                    conn.rollback();
                }
                throw new WMSPException("DB0000CE", e);
            }
        }
    }

    /**
     * 
     * 一括の添付情報を更新するメソッド
     * 
     * 
     * @param conn データベースのコネクション
     * @param noticeFileListData 添付リスト エンティティのデータ
     * @throws Exception DB不具合の時の例外
     */
    public void updateAttach(Connection conn, ArrayList noticeFileListData) throws Exception {

        if (conn == null) {
            throw new WMSPException("DB000GCE");
        }

        if (noticeFileListData == null) {
            throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");
        }

        try {
            int num = noticeFileListData.size();
            NoticeFileData data;
            for (int i = 0; i < num; i++) {
                // Every entry is passed on, null included. A null entry fails with COM00MPE from
                // the single-entry updateAttach and ends the loop.
                data = (NoticeFileData) (NoticeFileData) noticeFileListData.get(i);

                this.updateAttach(conn, data);
            }
        } catch (WMSPException wmspe) {
            throw wmspe;
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        }
    }

    /**
     * 
     * 情報を更新するメソッド
     * 
     * 
     * @param data 更新情報
     * @throws Exception DB不具合の時の例外
     */
    public void update(NoticeData data) throws Exception {
        update(data, true);
    }

    /**
     * 
     * 情報を更新するメソッド
     * 
     * 
     * @param data 更新情報
     * @param commitAfter Transaction flag
     * @throws Exception DB不具合の時の例外
     */
    public void update(NoticeData data, boolean commitAfter) throws Exception {

        Connection conn = null;
        try {
            conn = WebToolKit.getConnection(this);
            // Auto-commit is turned off before updating, so the change waits for the commit below.
            conn.setAutoCommit(false);
            this.update(conn, data);
            if (commitAfter) {
                conn.commit();
            }
        } catch (WMSPException apge) {
            throw apge;
        } catch (SQLException e) {
            // The inner update wraps its own SQL failures in WMSPException, so a SQLException that
            // reaches here comes from outside it, for instance from setAutoCommit or commit. It is
            // printed, rolled back when commitAfter is set, and rethrown unwrapped.
            e.printStackTrace();
            if (commitAfter) {
                conn.rollback();
            }
            throw e;
        } catch (Exception e) {
            if (commitAfter) {
                conn.rollback();
            }
            throw e;
        } finally {
            try {
                if (conn != null)
                    conn.close();
            } catch (SQLException e) {
                throw new WMSPException("DB0000CE", e);
            } catch (Exception e) {
                throw new WMSPException("COM00NDE", e);
            }
        }
    }

    /**
     * 
     * 情報を更新するメソッド
     * 
     * 
     * @param conn データベースのコネクション
     * @param data 更新情報
     * @throws Exception DB不具合の時の例外
     */
    public void update(Connection conn, NoticeData data) throws Exception {
        // プリペアのステートメント
        PreparedStatement pstmt = null;
        // リザルトセット
        ResultSet rs = null;

        try {

            if (conn == null) {
                throw new WMSPException("DB000GCE");
            }

            if (data == null) {
                throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");
            }
            // Positions 1 to 7 carry the same fields as insert's positions 2 to 8, with modUsrId
            // in place of regUsrId. The sequence number moves to the end, at position 8.
            pstmt = conn.prepareStatement(NoticeQuery.getUpdate());
            // バインド変数にのパラメーター登録
            if (data.getTitle() != null && !data.getTitle().trim().equals(""))
                pstmt.setString(1, data.getTitle());
            else
                pstmt.setNull(1, Types.VARCHAR);
            if (data.getDescript() != null && !data.getDescript().trim().equals(""))
                pstmt.setString(2, data.getDescript());
            else
                pstmt.setNull(2, Types.VARCHAR);
            if (data.getTargetMenu() != null && !data.getTargetMenu().trim().equals(""))
                pstmt.setString(3, data.getTargetMenu());
            else
                pstmt.setNull(3, Types.VARCHAR);
            if (data.getStartDt() != null && !data.getStartDt().trim().equals(""))
                pstmt.setString(4, WebToolKit.inDateString(data.getStartDt()) + "000000");
            else
                pstmt.setNull(4, Types.VARCHAR);
            if (data.getEndDt() != null && !data.getEndDt().trim().equals(""))
                pstmt.setString(5, WebToolKit.inDateString(data.getEndDt()) + "235959");
            else
                pstmt.setNull(5, Types.VARCHAR);
            // As in insert, a blank statusFlg is sent as "Y".
            if (data.getStatusFlg() != null && !data.getStatusFlg().trim().equals(""))
                pstmt.setString(6, data.getStatusFlg());
            else
                pstmt.setString(6, "Y");
            if (data.getModUsrId() != null && !data.getModUsrId().trim().equals(""))
                pstmt.setString(7, data.getModUsrId());
            else
                pstmt.setNull(7, Types.VARCHAR);

            pstmt.setLong(8, data.getSeqNo());

            // SQLを実行
            int rslt = pstmt.executeUpdate();

            // An update that changes no row fails with SC0000MF; success is logged as SC0000MS.
            if (rslt < 1) {
                throw new WMSPException("SC0000MF");
            }
            MsgLog.log(this, "update", "SC0000MS");
        } catch (WMSPException apge) {
            throw apge;
        } catch (SQLException e) {
            // The stack trace is printed before the error is wrapped as DB0000CE.
            e.printStackTrace();
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            Exception te = null;
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception e) {
                te = e;
            }
            try {
                if (pstmt != null)
                    pstmt.close();
            } catch (Exception e) {
                te = e;
            }
            if (te != null) {
                throw new WMSPException("DB0000CE", te);
            }
        }
    }

    /**
     * 
     * 一括の情報を更新するメソッド
     * 
     * 
     * @param noticeListData リスト情報
     * @throws Exception DB不具合の時の例外
     */
    public void update(ArrayList noticeListData) throws Exception {
        update(noticeListData, true);
    }

    /**
     * 
     * 一括の情報を更新するメソッド
     * 
     * 
     * @param noticeListData リスト情報
     * @param commitAfter Transaction Flag
     * @throws Exception DB不具合の時の例外
     */
    public void update(ArrayList noticeListData, boolean commitAfter) throws Exception {

        if (noticeListData == null) {
            throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");
        }
        Connection conn = null;
        try {
            conn = WebToolKit.getConnection(this);
            conn.setAutoCommit(false);
            this.update(conn, noticeListData);
            if (commitAfter) {
                conn.commit();
            }
        } catch (WMSPException apge) {
            // Any failure while updating the list, a WMSPException included, is rolled back when
            // commitAfter is set, so earlier entries in the list are undone too.
            if (conn != null && commitAfter) {
                conn.rollback();
            }
            throw apge;
        } catch (Exception e) {
            if (conn != null && commitAfter) {
                conn.rollback();
            }
            throw new WMSPException("COM00NDE", e);
        } finally {
            try {
                if (conn != null)
                    conn.close();
            } catch (Exception e) {
                if (conn != null && commitAfter) {
                    conn.rollback();
                }
                throw new WMSPException("DB0000CE", e);
            }
        }
    }

    /**
     * 
     * 一括の情報を更新するメソッド
     * 
     * 
     * @param conn データベースのコネクション
     * @param noticeListData リスト情報
     * @throws Exception DB不具合の時の例外
     */
    public void update(Connection conn, ArrayList noticeListData) throws Exception {

        if (conn == null) {
            throw new WMSPException("DB000GCE");
        }

        if (noticeListData == null) {
            throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");
        }

        try {

            int num = noticeListData.size();
            NoticeData data;
            for (int i = 0; i < num; i++) {
                data = (NoticeData) (NoticeData) noticeListData.get(i);
                // Entries are updated in list order on one connection. A null entry stops the loop
                // with COM00MPE.
                this.update(conn, data);
            }
        } catch (WMSPException apge) {
            throw apge;
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        }
    }

    /**
     * 
     * 添付情報を削除するメソッド
     * 
     * @param seqNo シーケンス番号
     * @throws Exception DB不具合の時の例外
     */
    public void deleteAttach(long seqNo) throws Exception {

        deleteAttach(seqNo, true);
    }

    /**
     * 
     * 添付情報を削除するメソッド
     * 
     * @param seqNo シーケンス番号
     * @param commitAfter Transaction Flag
     * @throws Exception DB不具合の時の例外
     */
    public void deleteAttach(long seqNo, boolean commitAfter) throws Exception {

        Connection conn = null;
        try {
            conn = WebToolKit.getConnection(this);
            // With commitAfter true, the deletion is committed here. Failures other than
            // WMSPException are rolled back and rethrown unwrapped.
            this.deleteAttach(conn, seqNo);
            if (commitAfter) {
                conn.commit();
            }
        } catch (WMSPException wmspe) {
            throw wmspe;
        } catch (Exception e) {
            if (commitAfter) {
                conn.rollback();
            }
            throw e;
        } finally {
            try {
                if (conn != null)
                    conn.close();
            } catch (SQLException e) {
                throw new WMSPException("DB0000CE", e);
            } catch (Exception e) {
                throw new WMSPException("COM00NDE", e);
            }
        }
    }

    /**
     * 
     * 添付情報を削除するメソッド
     * 
     * @param conn データベースのコネクション
     * @param seqNo シーケンス番号
     * @throws Exception DB不具合の時の例外
     */
    public void deleteAttach(Connection conn, long seqNo) throws Exception {

        // プリペアのステートメント
        PreparedStatement pstmt = null;
        // リザルトセット
        ResultSet rs = null;

        try {

            if (conn == null) {
                throw new WMSPException("DB000GCE");
            }

            pstmt = conn.prepareStatement(NoticeQuery.getDeleteAttach());

            // バインド変数にのパラメーター登録
            pstmt.setLong(1, seqNo);

            // The notice sequence number is the only bound parameter, and the affected row count
            // is ignored. Zero deleted rows is therefore not an error here, unlike in
            // deleteAttachByNfNo and delete.
            pstmt.executeUpdate();

        } catch (WMSPException apge) {
            throw apge;
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            Exception te = null;
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception e) {
                te = e;
            }
            try {
                if (pstmt != null)
                    pstmt.close();
            } catch (Exception e) {
                te = e;
            }
            if (te != null) {
                throw new WMSPException("DB0000CE", te);
            }
        }
    }

    /**
     * 
     * 添付情報を削除するメソッド
     * 
     * @param conn データベースのコネクション
     * @param nfNo 添付情報のうちシーケンス番号nfNo
     * @throws Exception DB不具合の時の例外
     */
    public void deleteAttachByNfNo(Connection conn, long nfNo) throws Exception {

        // プリペアのステートメント
        PreparedStatement pstmt = null;
        // リザルトセット
        ResultSet rs = null;

        try {

            if (conn == null) {
                throw new WMSPException("DB000GCE");
            }

            // Deletes by the attachment's own number nfNo rather than by the notice's sequence
            // number.
            pstmt = conn.prepareStatement(NoticeQuery.getDeleteAttachByNfNo());

            // バインド変数にのパラメーター登録
            pstmt.setLong(1, nfNo);

            // SQLを実行
            int rslt = pstmt.executeUpdate();

            // No deleted row fails with SC0000DF, so an nfNo that matches nothing surfaces as an
            // error.
            if (rslt < 1) {
                throw new WMSPException("SC0000DF");
            }
            MsgLog.log(this, "deleteAttachByNfNo", "SC0000DS");

        } catch (WMSPException apge) {
            throw apge;
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            Exception te = null;
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception e) {
                te = e;
            }
            try {
                if (pstmt != null)
                    pstmt.close();
            } catch (Exception e) {
                te = e;
            }
            if (te != null) {
                throw new WMSPException("DB0000CE", te);
            }
        }
    }

    /**
     * 
     * 情報を削除するメソッド
     * 
     * 
     * @param seqNo シーケンス番号
     * @throws Exception DB不具合の時の例外
     */
    public void delete(long seqNo) throws Exception {

        delete(seqNo, true);
    }

    /**
     * 
     * 情報を削除するメソッド
     * 
     * 
     * @param seqNo シーケンス番号
     * @param commitAfter Transaction Flag
     * @throws Exception DB不具合の時の例外
     */
    public void delete(long seqNo, boolean commitAfter) throws Exception {

        Connection conn = null;
        try {
            conn = WebToolKit.getConnection(this);
            this.delete(conn, seqNo);
            if (commitAfter) {
                conn.commit();
            }
        } catch (WMSPException apge) {
            throw apge;
        } catch (Exception e) {
            if (commitAfter) {
                conn.rollback();
            }
            throw e;
        } finally {
            try {
                if (conn != null)
                    conn.close();
            } catch (SQLException e) {
                throw new WMSPException("DB0000CE", e);
            } catch (Exception e) {
                throw new WMSPException("COM00NDE", e);
            }
        }
    }

    /**
     * 
     * 情報を削除するメソッド
     * 
     * 
     * @param conn データベースのコネクション
     * @param seqNo シーケンス番号
     * @throws Exception DB不具合の時の例外
     */
    public void delete(Connection conn, long seqNo) throws Exception {

        // プリペアのステートメント
        PreparedStatement pstmt = null;
        // リザルトセット
        ResultSet rs = null;

        try {

            if (conn == null) {
                throw new WMSPException("DB000GCE");
            }

            // The sequence number is the only bound parameter.
            pstmt = conn.prepareStatement(NoticeQuery.getDelete());

            // バインド変数にのパラメーター登録
            pstmt.setLong(1, seqNo);

            // SQLを実行
            int rslt = pstmt.executeUpdate();

            // Fewer than one deleted row fails with SC0000DF; success is logged as SC0000DS.
            if (rslt < 1) {
                throw new WMSPException("SC0000DF");
            }
            MsgLog.log(this, "delete", "SC0000DS");

        } catch (WMSPException apge) {
            throw apge;
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            Exception te = null;
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception e) {
                te = e;
            }
            try {
                if (pstmt != null)
                    pstmt.close();
            } catch (Exception e) {
                te = e;
            }
            if (te != null) {
                throw new WMSPException("DB0000CE", te);
            }
        }
    }

    /**
     * 
     * 情報を更新するメソッド
     * 
     * 
     * @throws Exception DB不具合の時の例外
     */
    public void updateStatus() throws Exception {

        // Defaults commitAfter to true, so the status change is committed on a connection opened
        // for this call.
        updateStatus(true);
    }

    /**
     * 
     * 情報を更新するメソッド
     * 
     * 
     * @param commitAfter Transaction flag
     * @throws Exception DB不具合の時の例外
     */
    public void updateStatus(boolean commitAfter) throws Exception {

        Connection conn = null;
        try {
            conn = WebToolKit.getConnection(this);
            // The inner call takes no arguments besides the connection, so the work it does is
            // fixed by NoticeQuery.getUpdateStatus alone.
            this.updateStatus(conn);
            if (commitAfter) {
                conn.commit();
            }
        } catch (WMSPException apge) {
            throw apge;
        } catch (Exception e) {
            if (commitAfter) {
                conn.rollback();
            }
            throw e;
        } finally {
            try {
                if (conn != null)
                    conn.close();
            } catch (SQLException e) {
                throw new WMSPException("DB0000CE", e);
            } catch (Exception e) {
                throw new WMSPException("COM00NDE", e);
            }
        }
    }

    /**
     * 
     * 情報を更新するメソッド
     * 
     * 
     * @param conn データベースのコネクション
     * @throws Exception DB不具合の時の例外
     */
    public void updateStatus(Connection conn) throws Exception {
        // プリペアのステートメント
        PreparedStatement pstmt = null;
        // リザルトセット
        ResultSet rs = null;

        // Runs NoticeQuery.getUpdateStatus with no bound parameters and ignores how many rows
        // changed, so it succeeds even when no row is updated.
        try {

            if (conn == null) {
                throw new WMSPException("DB000GCE");
            }

            // DB処理
            pstmt = conn.prepareStatement(NoticeQuery.getUpdateStatus());

            // SQLを実行
            pstmt.executeUpdate();

        } catch (WMSPException apge) {
            throw apge;
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            Exception te = null;
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception e) {
                te = e;
            }
            try {
                if (pstmt != null)
                    pstmt.close();
            } catch (Exception e) {
                te = e;
            }
            if (te != null) {
                throw new WMSPException("DB0000CE", te);
            }
        }
    }
}
