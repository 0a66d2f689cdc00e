/*
 * Serves the single-product screens: paged simple and advanced product searches with matching
 * count queries, detail lookups for a product, its track and album, related products, product
 * configurations and their attributes, price entries by CPID, genre and reason-code lists, and two
 * write paths that change product status or modify name, billing and discount fields. Each read
 * gets its SQL from a static SingleQuery builder, appends bind values to an ArrayList only for
 * filters that are non-empty, binds them with DBUtil.getPstmt, and copies rows into data objects
 * or maps or returns a count. Status changes go through singleSelfChange on a connection the
 * caller owns with auto-commit off; it updates the row and then writes action logs, settlement
 * queue and batch queue entries chosen by the old and new status codes. The instance fields
 * resultMessageArray, successProductArray and statusMap carry outcomes between calls on the same
 * object.
 */
package com.evbenix.wmsp.pmws.pms.single.search.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.ResourceImpl;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;
import com.evbenix.wmsp.pmws.pms.single.SingleQuery;
import com.evbenix.wmsp.pmws.pms.single.search.data.PriceData;
import com.evbenix.wmsp.pmws.pms.single.search.data.ProductConfigData;
import com.evbenix.wmsp.pmws.pms.single.search.data.SingleProductData;
import com.evbenix.wmsp.pmws.pms.single.search.data.TrackAlbumData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each public method that reads or writes on its own opens a connection with
 * WebToolKit.getConnection(this) and closes it before returning. singleSelfChange and getAlbumID
 * instead work on the connection passed in and leave commit, rollback and close to the caller,
 * which is what lets changeStatus group many products into one transaction.
 */
public class SingleManager extends ResourceImpl {

    SingleQuery singleQuery = new SingleQuery();
    /**
     * Receives one status map per singleSelfChange call. changeStatus, oneChangeStatus and
     * productModify replace it with a new list before doing any work, and the first two return it,
     * so its contents only ever describe the latest write call on this instance.
     */
    ArrayList resultMessageArray = new ArrayList();
    /**
     * Holds the product IDs from changeStatus whose singleSelfChange call returned without
     * throwing, in processing order. The rollback paths in changeStatus and productModify reset it
     * to an empty list before rethrowing; if the rollback itself fails the DB000RWE exception is
     * thrown first and the list keeps its entries.
     */
    ArrayList successProductArray = new ArrayList();
    /**
     * Replaced by a fresh map at the start of every singleSelfChange call, so getStatusMap sees
     * only the latest product's map. It stays null until the first status change on this instance.
     */
    private HashMap statusMap = null;

    /**
     * 
     * @param srchselect 
     * @param srchtxt 
     * @param statuscd 
     * @param cpId 
     * @param labelId 
     * @param prodconfid 
     * @param pageNumber 
     * @param blockSize 
     * @return Single Product Search 
     * @throws Exception
     */
    public ArrayList singleSearch(String srchselect, String srchtxt, String statuscd, String cpId, String labelId,
            String prodconfid, int pageNumber, int blockSize) throws Exception {
        // Returns one page of products that match one chosen search field plus optional status,
        // CP, label and configuration filters. The result list is created up front, so a search
        // with no matches returns an empty list rather than null.
        SingleProductData resultSingleData = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet result = null;
        String query = null;
        // 값을 담을 어레이.
        ArrayList singleSearchArray = new ArrayList();
        // Query에 들어갈 파라메터값을 담을 어레이 (DBUtil.getPstmt에서 세팅).
        ArrayList paramArray = null;

        // Query 생성.
        query = SingleQuery.getSingleSearch(srchselect, statuscd, cpId, labelId, prodconfid);

        try {
            conn = WebToolKit.getConnection(this);
            // Bind values are added in two identical groups, first for the inner subquery the
            // existing comment names and then for the outer query, with pageNumber between the
            // groups and blockSize last. Example: statuscd "A", cpId "", labelId null, prodconfid
            // "P", srchselect "PROD_NM", srchtxt "abc", page 2, block 20 gives [A, P, abc, 2, A,
            // P, abc, 20]. An empty or null filter is left out of both groups.
            paramArray = new ArrayList();

            // 하단 쿼리 내부에있는 미리 만들어진 서브쿼리 안에있는 파라메터 세팅.
            if (statuscd != null && !statuscd.equals("")) {
                paramArray.add(statuscd);
            }
            if (cpId != null && !cpId.equals("")) {
                paramArray.add(cpId);
            }
            if (labelId != null && !labelId.equals("")) {
                paramArray.add(labelId);
            }
            if (prodconfid != null && !prodconfid.equals("")) {
                paramArray.add(prodconfid);
            }

            // All eight recognised field names append the same srchtxt, so the chain only decides
            // whether the text is bound at all. Any other srchselect, including null, binds no
            // search text, while a matching name binds srchtxt even when it is empty or null.
            if ("PROD_ID".equals(srchselect)) {
                paramArray.add(srchtxt);
            } else if ("PROD_NM".equals(srchselect)) {
                paramArray.add(srchtxt);
            } else if ("TRACK_ID".equals(srchselect)) {
                paramArray.add(srchtxt);
            } else if ("TRACK_NM".equals(srchselect)) {
                paramArray.add(srchtxt);
            } else if ("ARTIST_ID".equals(srchselect)) {
                paramArray.add(srchtxt);
            } else if ("ARTIST_NM".equals(srchselect)) {
                paramArray.add(srchtxt);
            } else if ("ALBUM_ID".equals(srchselect)) {
                paramArray.add(srchtxt);
            } else if ("ALBUM_NM".equals(srchselect)) {
                paramArray.add(srchtxt);
            }

            // The statement takes its parameters by position, so pageNumber must stay exactly
            // between the two groups; moving it would shift every value after it. It is boxed
            // because the list holds objects for DBUtil.getPstmt.
            paramArray.add(new Integer(pageNumber));

            //밑에 쿼리 내부에 있는 패러메터 세팅.
            if (statuscd != null && !statuscd.equals("")) {
                paramArray.add(statuscd);
            }
            if (cpId != null && !cpId.equals("")) {
                paramArray.add(cpId);
            }
            if (labelId != null && !labelId.equals("")) {
                paramArray.add(labelId);
            }
            if (prodconfid != null && !prodconfid.equals("")) {
                paramArray.add(prodconfid);
            }

            // This second group repeats the tests of the first one exactly. Adding, removing or
            // reordering a filter in only one group would misalign every later value against the
            // query.
            if ("PROD_ID".equals(srchselect)) {
                paramArray.add(srchtxt);
            } else if ("PROD_NM".equals(srchselect)) {
                paramArray.add(srchtxt);
            } else if ("TRACK_ID".equals(srchselect)) {
                paramArray.add(srchtxt);
            } else if ("TRACK_NM".equals(srchselect)) {
                paramArray.add(srchtxt);
            } else if ("ARTIST_ID".equals(srchselect)) {
                paramArray.add(srchtxt);
            } else if ("ARTIST_NM".equals(srchselect)) {
                paramArray.add(srchtxt);
            } else if ("ALBUM_ID".equals(srchselect)) {
                paramArray.add(srchtxt);
            } else if ("ALBUM_NM".equals(srchselect)) {
                paramArray.add(srchtxt);
            }

            // blockSize is always the last value bound, whichever filters were present.
            paramArray.add(new Integer(blockSize));

            // 쿼리스테이먼트 실행.
            pstmt = conn.prepareStatement(query);
            // getPstmt returns the statement to execute and that reference replaces pstmt, so the
            // finally block closes the same object that ran the query.
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            result = pstmt.executeQuery();

            if (result != null) {
                // Vo 컨테이널화.
                while (result.next()) {
                    resultSingleData = new SingleProductData();
                    // Numeric IDs are read with getInt, which yields 0 for SQL NULL, and the two
                    // sale dates pass through WebToolKit.outDateString before being stored.
                    resultSingleData.setProdID(result.getInt("PROD_ID"));
                    resultSingleData.setProdNM(result.getString("PROD_NM"));
                    resultSingleData.setTrackID(result.getInt("TRACK_ID"));
                    resultSingleData.setTrackNM(result.getString("TRACK_NM"));
                    resultSingleData.setArtistID(result.getInt("ARTIST_ID"));
                    resultSingleData.setArtistNM(result.getString("ARTIST_NM"));
                    resultSingleData.setAlbumID(result.getInt("ALBUM_ID"));
                    resultSingleData.setAlbumNM(result.getString("ALBUM_NM"));
                    resultSingleData.setSaleStartDT(WebToolKit.outDateString(result.getString("SALE_START_DT")));
                    resultSingleData.setSaleEndDT(WebToolKit.outDateString(result.getString("SALE_END_DT")));
                    resultSingleData.setProdConfID(result.getInt("PROD_CONF_ID"));
                    resultSingleData.setProdConfNM(result.getString("PROD_CONF_NM"));
                    resultSingleData.setSaleFlg(result.getString("SALE_FLG"));
                    resultSingleData.setPrice(result.getString("PRICE"));
                    resultSingleData.setStatusCD(result.getString("STATUS_CD"));

                    singleSearchArray.add(resultSingleData);
                }

                // The success code is logged after the loop, so it is written for an empty page as
                // well as a full one.
                MsgLog.log(this, "singleSearch()", "PMS000SS");
            } else {
                MsgLog.log(this, "singleSearch()", "PMS000SF");
            }
        } catch (SQLException e) {
            // Any SQLException from connecting, preparing, binding or reading is rethrown as
            // WMSPException with code DB0000CE, the same code used for close failures below.
            throw new WMSPException("DB0000CE", e);
        } finally {
            // Resources close in reverse order of opening: result set, statement, then connection.
            // Each one is skipped when it is still null because an earlier step failed before it
            // was created.
            if (result != null) {
                try {
                    result.close();
                } catch (SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return singleSearchArray;
    }

    /**
     * 
     * @param srchselect 
     * @param srchtxt 
     * @param statuscd 
     * @param cpId 
     * @param labelId 
     * @param prodconfid 
     * @return Total Count 
     * @throws Exception
     */
    public int singleSearchTotalCount(String srchselect, String srchtxt, String statuscd, String cpId, String labelId,
            String prodconfid) throws Exception {
        // Counts the rows singleSearch pages through. It uses the same filter tests but only one
        // group of bind values and no page numbers, so the singleSearch example binds [A, P, abc]
        // here.
        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;
        ResultSet result = null;

        //싱글 토탈 카운트 쿼리 받기.
        query = SingleQuery.getSingleSearchTotal(srchselect, statuscd, cpId, labelId, prodconfid);
        // Unlike singleSearch, the parameter list is created before the try, so it exists even if
        // getConnection throws.
        paramArray = new ArrayList();

        int totalCount = 0;
        try {
            conn = WebToolKit.getConnection(this);
            if (statuscd != null && !statuscd.equals("")) {
                paramArray.add(statuscd);
            }
            if (cpId != null && !cpId.equals("")) {
                paramArray.add(cpId);
            }
            if (labelId != null && !labelId.equals("")) {
                paramArray.add(labelId);
            }
            if (prodconfid != null && !prodconfid.equals("")) {
                paramArray.add(prodconfid);
            }

            if ("PROD_ID".equals(srchselect)) {
                paramArray.add(srchtxt);
            } else if ("PROD_NM".equals(srchselect)) {
                paramArray.add(srchtxt);
            } else if ("TRACK_ID".equals(srchselect)) {
                paramArray.add(srchtxt);
            } else if ("TRACK_NM".equals(srchselect)) {
                paramArray.add(srchtxt);
            } else if ("ARTIST_ID".equals(srchselect)) {
                paramArray.add(srchtxt);
            } else if ("ARTIST_NM".equals(srchselect)) {
                paramArray.add(srchtxt);
            } else if ("ALBUM_ID".equals(srchselect)) {
                paramArray.add(srchtxt);
            } else if ("ALBUM_NM".equals(srchselect)) {
                paramArray.add(srchtxt);
            }

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);

            // The count query is read like a search; its first column of the first row is taken as
            // the total.
            result = pstmt.executeQuery();
            if (result != null) {
                // No row gives a total of 0; when a row exists the first column is read with
                // getInt, which also gives 0 for SQL NULL.
                if (result.next()) {
                    totalCount = result.getInt(1);
                } else {
                    totalCount = 0;
                }
            } else {
                totalCount = 0;
            }
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } finally {
            if (result != null) {
                try {
                    result.close();
                } catch (SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
            }

            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return totalCount;
    }

    /**
     * 
     * @param prodNM 
     * @param artistID 
     * @param albumID 
     * @param genreCD 
     * @param price 
     * @param saleDTFrom 
     * @param saleDTTo 
     * @param statuscd 
     * @param cpId 
     * @param labelId 
     * @param prodconfid 
     * @param pageNumber 
     * @param blockSize 
     * @return Single Advance Search
     * @throws Exception
     */
    public ArrayList singleAdvSearch(String prodNM, String artistID, String albumID, String genreCD, String price,
            String saleDTFrom, String saleDTTo, String statuscd, String cpId, String labelId, String prodconfid,
            int pageNumber, int blockSize) throws Exception {

        // Advanced search over eleven optional filters. Every non-empty filter narrows the result,
        // rows carry the status name from DTL_NM in addition to the fields singleSearch maps, and
        // an empty match returns an empty list.
        SingleProductData resultSingleData = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet result = null;
        String query = null;
        ArrayList paramArray = null;
        ArrayList singleSearchArray = new ArrayList();
        // Both sale dates are converted with WebToolKit.inDateString before the query is built, so
        // the builder and the non-empty checks below both see the converted values.
        saleDTFrom = WebToolKit.inDateString(saleDTFrom);
        saleDTTo = WebToolKit.inDateString(saleDTTo);

        query = SingleQuery.getSingleAdvSearch(prodNM, artistID, albumID, genreCD, price, saleDTFrom, saleDTTo, statuscd,
                cpId, labelId, prodconfid);

        try {
            conn = WebToolKit.getConnection(this);
            // Bind order is prodNM, artistID, albumID, genreCD, price, saleDTFrom, saleDTTo,
            // statuscd, cpId, labelId, prodconfid, each only when non-empty, then pageNumber, the
            // same group again, then blockSize. Example: prodNM "x", price "500", every other
            // filter null, page 1, block 10 gives [x, 500, 1, x, 500, 10].
            paramArray = new ArrayList();

            if (prodNM != null && !prodNM.equals("")) {
                paramArray.add(prodNM);
            }
            if (artistID != null && !artistID.equals("")) {
                paramArray.add(artistID);
            }
            if (albumID != null && !albumID.equals("")) {
                paramArray.add(albumID);
            }
            if (genreCD != null && !genreCD.equals("")) {
                paramArray.add(genreCD);
            }
            if (price != null && !price.equals("")) {
                paramArray.add(price);
            }

            if (saleDTFrom != null && !saleDTFrom.equals("")) {
                paramArray.add(saleDTFrom);
            }

            if (saleDTTo != null && !saleDTTo.equals("")) {
                paramArray.add(saleDTTo);
            }
            if (statuscd != null && !statuscd.equals("")) {
                paramArray.add(statuscd);
            }
            if (cpId != null && !cpId.equals("")) {
                paramArray.add(cpId);
            }
            if (labelId != null && !labelId.equals("")) {
                paramArray.add(labelId);
            }
            if (prodconfid != null && !prodconfid.equals("")) {
                paramArray.add(prodconfid);
            }

            paramArray.add(new Integer(pageNumber));

            // Second group for the outer query; it must mirror the first group's tests and order
            // exactly or the later values, blockSize included, land in the wrong positions.
            if (prodNM != null && !prodNM.equals("")) {
                paramArray.add(prodNM);
            }
            if (artistID != null && !artistID.equals("")) {
                paramArray.add(artistID);
            }
            if (albumID != null && !albumID.equals("")) {
                paramArray.add(albumID);
            }
            if (genreCD != null && !genreCD.equals("")) {
                paramArray.add(genreCD);
            }
            if (price != null && !price.equals("")) {
                paramArray.add(price);
            }

            if (saleDTFrom != null && !saleDTFrom.equals("")) {
                paramArray.add(saleDTFrom);
            }

            if (saleDTTo != null && !saleDTTo.equals("")) {
                paramArray.add(saleDTTo);
            }
            if (statuscd != null && !statuscd.equals("")) {
                paramArray.add(statuscd);
            }
            if (cpId != null && !cpId.equals("")) {
                paramArray.add(cpId);
            }
            if (labelId != null && !labelId.equals("")) {
                paramArray.add(labelId);
            }
            if (prodconfid != null && !prodconfid.equals("")) {
                paramArray.add(prodconfid);
            }

            paramArray.add(new Integer(blockSize));

            // Preparation and binding follow the same pattern as singleSearch, with getPstmt's
            // returned statement replacing pstmt.
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            result = pstmt.executeQuery();

            if (result != null) {
                while (result.next()) {

                    resultSingleData = new SingleProductData();
                    resultSingleData.setProdID(result.getInt("PROD_ID"));
                    resultSingleData.setProdNM(result.getString("PROD_NM"));
                    resultSingleData.setTrackID(result.getInt("TRACK_ID"));
                    resultSingleData.setTrackNM(result.getString("TRACK_NM"));
                    resultSingleData.setArtistID(result.getInt("ARTIST_ID"));
                    resultSingleData.setArtistNM(result.getString("ARTIST_NM"));
                    resultSingleData.setAlbumID(result.getInt("ALBUM_ID"));
                    resultSingleData.setAlbumNM(result.getString("ALBUM_NM"));
                    resultSingleData.setSaleStartDT(WebToolKit.outDateString(result.getString("SALE_START_DT")));
                    resultSingleData.setSaleEndDT(WebToolKit.outDateString(result.getString("SALE_END_DT")));
                    resultSingleData.setProdConfID(result.getInt("PROD_CONF_ID"));
                    resultSingleData.setProdConfNM(result.getString("PROD_CONF_NM"));
                    resultSingleData.setSaleFlg(result.getString("SALE_FLG"));
                    resultSingleData.setPrice(result.getString("PRICE"));
                    resultSingleData.setStatusCD(result.getString("STATUS_CD"));
                    // DTL_NM goes into statusNM only in this search; singleSearch leaves statusNM
                    // unset on its rows.
                    resultSingleData.setStatusNM(result.getString("DTL_NM"));
                    singleSearchArray.add(resultSingleData);

                }
                MsgLog.log(this, "singleAdvSearch()", "PMS000SS");
            } else {
                MsgLog.log(this, "singleAdvSearch()", "PMS000SF");
            }

        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } finally {
            if (result != null) {
                try {
                    result.close();
                } catch (SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return singleSearchArray;
    }

    /**
     * 
     * @param prodNM 
     * @param artistID 
     * @param albumID 
     * @param genreCD 
     * @param price 
     * @param saleDTFrom 
     * @param saleDTTo 
     * @param statuscd 
     * @param cpId 
     * @param labelId 
     * @param prodconfid 
     * @return Total Count 
     * @throws Exception
     */
    public int singleAdvSearchTotalCount(String prodNM, String artistID, String albumID, String genreCD, String price,
            String saleDTFrom, String saleDTTo, String statuscd, String cpId, String labelId, String prodconfid)
            throws Exception {
        // Counts rows for singleAdvSearch with the same date conversion and one group of the
        // eleven filter values and no page numbers, so the singleAdvSearch example binds [x, 500]
        // here.
        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;
        ResultSet result = null;
        saleDTFrom = WebToolKit.inDateString(saleDTFrom);
        saleDTTo = WebToolKit.inDateString(saleDTTo);
        query = SingleQuery.getSingleAdvSearchTotal(prodNM, artistID, albumID, genreCD, price, saleDTFrom, saleDTTo,
                statuscd, cpId, labelId, prodconfid);
        paramArray = new ArrayList();
        int totalCount = 0;
        try {
            conn = WebToolKit.getConnection(this);
            if (prodNM != null && !prodNM.equals("")) {
                paramArray.add(prodNM);
            }
            if (artistID != null && !artistID.equals("")) {
                paramArray.add(artistID);
            }
            if (albumID != null && !albumID.equals("")) {
                paramArray.add(albumID);
            }
            if (genreCD != null && !genreCD.equals("")) {
                paramArray.add(genreCD);
            }
            if (price != null && !price.equals("")) {
                paramArray.add(price);
            }

            if (saleDTFrom != null && !saleDTFrom.equals("")) {
                paramArray.add(saleDTFrom);
            }

            if (saleDTTo != null && !saleDTTo.equals("")) {
                paramArray.add(saleDTTo);
            }
            if (statuscd != null && !statuscd.equals("")) {
                paramArray.add(statuscd);
            }
            if (cpId != null && !cpId.equals("")) {
                paramArray.add(cpId);
            }
            if (labelId != null && !labelId.equals("")) {
                paramArray.add(labelId);
            }
            if (prodconfid != null && !prodconfid.equals("")) {
                paramArray.add(prodconfid);
            }

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);

            result = pstmt.executeQuery();

            if (result != null) {
                // Same total rule as singleSearchTotalCount: the first column of the first row, or
                // 0 when the query returns no row.
                if (result.next()) {
                    totalCount = result.getInt(1);
                } else {
                    totalCount = 0;
                }
            } else {
                totalCount = 0;
            }

        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } finally {
            if (result != null) {
                try {
                    result.close();
                } catch (SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
            }

            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return totalCount;
    }

    /**
     * 
     * @param selectedProduct 
     * @param selectedAlbum 
     * @param statuscd 
     * @param chgStatus 
     * @param cpId 
     * @param isDefSingleFlg 
     * @param isDefAlbumFlg 
     * @param isDefSiblingFlg 
     * @param reasoncode
     * @param usrId 
     * @return Change Status
     * @throws Exception
     */
    public ArrayList changeStatus(String selectedProduct, String selectedAlbum, String statuscd, String chgStatus,
            String cpId, String isDefSingleFlg, String isDefAlbumFlg, String isDefSiblingFlg, String reasoncode,
            String usrId) throws Exception {
        // Changes the status of every product listed in the comma-separated selectedProduct inside
        // one transaction, so if any product's update or follow-up write throws, the changes for
        // all of them are rolled back together. The returned list holds the status maps
        // singleSelfChange appended.
        Connection conn = null;
        resultMessageArray = new ArrayList();

        ArrayList productArray = null;

        // Duplicate IDs in the comma list are collapsed by getTokenedArray, so "5,6,5" updates
        // product 5 once.
        productArray = getTokenedArray(selectedProduct);

        // A missing reason code falls back to AR000100 before any product is processed;
        // oneChangeStatus does not apply this default.
        if (reasoncode == null || reasoncode.equals("")) {
            reasoncode = "AR000100";
        }

        try {
            conn = WebToolKit.getConnection(this);
            // With auto-commit off, each product's update and its log and queue writes stay
            // uncommitted until the single commit after the loop.
            conn.setAutoCommit(false);

            /*****CHG**********************************************************/
            /*+                                                               */
            /*+    productID별 상태 변경                                       */
            /*+                                                               */
            /*****************************************************************/

            resultMessageArray = new ArrayList();
            successProductArray = new ArrayList();

            // Products are processed in list order. successProductArray gains an ID only after its
            // singleSelfChange returns, which includes products where no row matched the update.
            for (int i = 0; i < productArray.size(); i++) {
                /* [1] Single 변경 */
                singleSelfChange(conn, (String) productArray.get(i), statuscd, chgStatus, cpId, reasoncode, usrId);
                successProductArray.add((String) productArray.get(i));
            }

            try {
                // Commit runs once, after every product has been processed; a commit failure is
                // wrapped with code DB000CWE.
                conn.commit();
            } catch (SQLException e2) {
                throw new WMSPException("DB000CWE", e2);
            }

        } catch (SQLException sqle) {

            try {
                // Rolls back every product's changes from this call and empties
                // successProductArray before rethrowing as DB0000CE. If the rollback itself fails,
                // DB000RWE is thrown instead and successProductArray is not reset.
                conn.rollback();
            } catch (SQLException e2) {
                throw new WMSPException("DB000RWE", e2);
            }
            successProductArray = new ArrayList();
            throw new WMSPException("DB0000CE", sqle);

        } catch (Exception e) {

            try {
                conn.rollback();
            } catch (SQLException e2) {
                throw new WMSPException("DB000RWE", e2);
            }
            successProductArray = new ArrayList();
            throw new WMSPException("DB0000CE", e);

        } finally {
            // The connection is closed here on every path, which is why singleSelfChange must
            // leave it open.
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) {
                    throw new WMSPException("DB0000CE", sqle);
                }
            }
        }

        // One status map per processed product, in the order the products were given.
        return resultMessageArray;
    }

    /**
     * Looks up album IDs for a list of product ID strings on the caller's connection, which this
     * method neither commits nor closes. The IDs are handed to SingleQuery.getAlbumByList as one
     * comma-joined string rather than bound, so the parameter list stays empty.
     */
    public ArrayList getAlbumID(Connection conn, ArrayList succesProductArray) throws Exception {

        PreparedStatement pstmt = null;
        String query = null;
        String productList = "";
        ArrayList paramArray = null;
        ArrayList albumIDArray = null;
        ResultSet result = null;

        try {

            // 상품 ID를 콤마로 연결
            for (int i = 0; i < succesProductArray.size(); i++) {
                // Each entry is trimmed, parsed as a long and written back, so " 012" becomes "12"
                // and only digits and an optional minus sign reach the list string. A non-numeric
                // entry throws NumberFormatException, wrapped below as DB0000CE.
                String productID = String.valueOf(Long.parseLong(((String) succesProductArray.get(i)).trim()));
                // The first ID goes in bare and later ones get a leading comma, so [" 012", "7"]
                // becomes "12,7". An empty input list leaves productList empty.
                productList += i == 0 ? productID : ("," + productID);
            }

            query = SingleQuery.getAlbumByList(productList);
            paramArray = new ArrayList();

            albumIDArray = new ArrayList();

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            result = pstmt.executeQuery();

            if (result != null) {
                while (result.next()) {
                    // Album IDs come back as strings; a SQL NULL becomes "0" because getInt
                    // returns 0 for it.
                    albumIDArray.add(result.getInt(1) + "");
                }
                MsgLog.log(this, "getAlbumID()", "PMS000VS");
            }
        } catch (NumberFormatException nfe) {
            throw new WMSPException("DB0000CE", nfe);
        } catch (SQLException se) {
            throw new WMSPException("DB0000CE", se);
        } finally {
            if (result != null) {
                try {
                    result.close();
                } catch (SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            }
            // Only the result set and statement are closed; the connection belongs to the caller.
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            }
        }

        return albumIDArray;

    }

    /**
     * Single-product form of changeStatus. selectedProduct is passed through without tokenising,
     * reasoncode is used exactly as given without the AR000100 default, and successProductArray is
     * left untouched. On success the returned list holds the one status map singleSelfChange
     * appended.
     */
    public ArrayList oneChangeStatus(String selectedProduct, String statuscd, String chgStatus, String cpId,
            String reasoncode, String usrId) throws Exception {
        Connection conn = null;
        resultMessageArray = new ArrayList();

        try {
            conn = WebToolKit.getConnection(this);
            conn.setAutoCommit(false);

            // Runs in its own transaction on this connection; the update and any follow-up writes
            // commit together below.
            singleSelfChange(conn, selectedProduct, statuscd, chgStatus, cpId, reasoncode, usrId);

            try {
                conn.commit();
            } catch (SQLException e2) {
                throw new WMSPException("DB000CWE", e2);
            }

        } catch (SQLException sqle) {

            // Any failure rolls back the update and its follow-up writes, then rethrows as
            // DB0000CE; a rollback failure is thrown as DB000RWE instead.
            try {
                conn.rollback();
            } catch (SQLException e2) {
                throw new WMSPException("DB000RWE", e2);
            }
            throw new WMSPException("DB0000CE", sqle);

        } catch (Exception e) {

            try {
                conn.rollback();
            } catch (SQLException e2) {
                throw new WMSPException("DB000RWE", e2);
            }

            throw new WMSPException("DB0000CE", e);

        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) {
                    throw new WMSPException("DB0000CE", sqle);
                }
            }
        }

        return resultMessageArray;

    }

    /**
     * 
     *@param  conn 
     *@param  productID 
     *@param  statuscd 
     *@param  chgStatus 
     *@param  cpId 
     *@param  reasoncode 
     *@param  usrID 
     */
    private void singleSelfChange(Connection conn, String productID, String statuscd, String chgStatus, String cpId,
            String reasoncode, String usrID) throws Exception {
        // Delegates with batchFlg "N", which SingleQuery.getSingleSelf receives together with
        // statuscd and cpId when building the update.
        singleSelfChange(conn, productID, statuscd, chgStatus, cpId, reasoncode, usrID, "N");
    }

    /**
     * Returns the map from the latest singleSelfChange on this instance, or null if none has run.
     * After a changeStatus batch it is the last product's map only; the full set is in the list
     * changeStatus returns.
     */
    public HashMap getStatusMap() {
        return statusMap;
    }

    /**
     * 
     *@param  conn 
     *@param  productID 
     *@param  statuscd 
     *@param  chgStatus 
     *@param  cpId 
     *@param  reasoncode 
     *@param  usrID 
     *@param  batchFlg 
     */
    public void singleSelfChange(Connection conn, String productID, String statuscd, String chgStatus, String cpId,
            String reasoncode, String usrID, String batchFlg) throws Exception {
        // Updates one product's status on the caller's connection without committing or closing
        // it, then writes follow-up entries through CommonManager on that same connection. The
        // status map is recorded even when no row changed, and every follow-up write is skipped in
        // that case.
        PreparedStatement pstmt = null;
        String query = null;

        ArrayList paramArray = null;
        int updInt = 0;
        try {
            // Bind order is chgStatus, usrID, statuscd if non-empty, productID, then cpId if
            // non-empty; statuscd and cpId are also passed to getSingleSelf. Example: chgStatus
            // "LC000030", usrID "u1", statuscd "", productID "5", cpId "9" gives [LC000030, u1, 5,
            // 9].
            paramArray = new ArrayList();
            paramArray.add(chgStatus);
            paramArray.add(usrID);

            if (statuscd != null && !"".equals(statuscd)) {
                paramArray.add(statuscd);
            }

            paramArray.add(productID);

            if (cpId != null && !"".equals(cpId)) {
                paramArray.add(cpId);
            }

            // A new map for every call: the field is overwritten, while resultMessageArray keeps
            // each product's map.
            statusMap = new HashMap();

            query = SingleQuery.getSingleSelf(statuscd, cpId, batchFlg);
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            updInt = pstmt.executeUpdate();

            // updInt is the executeUpdate row count. Zero is still reported as "0 Update
            // Success."; no exception is raised when nothing matched, and nothing is logged or queued.
            statusMap.put("success_sibling_single_product_master", new StringBuilder(String.valueOf(updInt)).toString());
            statusMap.put("success_desc", new StringBuilder(String.valueOf(updInt)).append(" Update Success.")
                    .toString());
            statusMap.put("productID", productID);
            statusMap.put("updCnt", new StringBuilder(String.valueOf(updInt)).toString());

            // The map is appended before the zero check, so the caller's list has an entry for
            // every product processed, matched or not.
            resultMessageArray.add(statusMap);
            if (updInt == 0) return;

            // The chain logs one action per recognised new status. LC000020 logs AN000021 and
            // queues settlement "C" when the old status is LC000010, and otherwise logs AN000022;
            // LC000030 logs AN000023. Those two use the fixed reason AR000100, while LC000040 to
            // LC000070 log AN000024 to AN000027 with the caller's reasoncode. Any other chgStatus
            // logs nothing.
            if (chgStatus != null && (chgStatus.equals("LC000020"))) { // 삭제

                if (statuscd != null && (statuscd.equals("LC000010"))) { // 삭제 대기면 강제삭제
                    new CommonManager().insertActionLog(conn, productID, "AN000021", "AR000100", "", usrID);

                    new CommonManager().insertSettlementQueue(conn, productID, "C");
                } else {
                    new CommonManager().insertActionLog(conn, productID, "AN000022", "AR000100", "", usrID);
                }

            } else if (chgStatus != null && (chgStatus.equals("LC000030"))) { // 판매일시중지
                new CommonManager().insertActionLog(conn, productID, "AN000023", "AR000100", "", usrID);

            } else if (chgStatus != null && (chgStatus.equals("LC000040"))) { // 판매허가
                new CommonManager().insertActionLog(conn, productID, "AN000024", reasoncode, "", usrID);

            } else if (chgStatus != null && (chgStatus.equals("LC000050"))) { // 판매불허

                new CommonManager().insertActionLog(conn, productID, "AN000025", reasoncode, "", usrID);

            } else if (chgStatus != null && (chgStatus.equals("LC000060"))) { // 판매중지
                new CommonManager().insertActionLog(conn, productID, "AN000026", reasoncode, "", usrID);

            } else if (chgStatus != null && (chgStatus.equals("LC000070"))) { // 판매종료
                new CommonManager().insertActionLog(conn, productID, "AN000027", reasoncode, "", usrID);

                // LC000070 also queues settlement "D" here, and can queue settlement "U" further
                // down when the old status is LC000030.
                new CommonManager().insertSettlementQueue(conn, productID, "D");
            }

            // The batch queue gets a MODIFY entry for LC000030, LC000050, LC000060 and LC000070,
            // but not for LC000020 or LC000040.
            if (chgStatus != null
                    && (chgStatus.equals("LC000030") || chgStatus.equals("LC000050") || chgStatus.equals("LC000060") || chgStatus
                            .equals("LC000070"))) {

                new CommonManager().insertBatchQue(conn, productID, "MODIFY");
            }

            // Only a change to LC000030 calls productSalePossible with PT000001. It then queues
            // settlement "U" unless the old status is LC000020; a null statuscd queues nothing
            // here.
            if (chgStatus != null && chgStatus.equals("LC000030")) { // 판매일시중지
                new CommonManager().productSalePossible(conn, productID, "PT000001");

                if (statuscd != null && (!statuscd.equals("LC000020"))) { // 삭제제외
                    new CommonManager().insertSettlementQueue(conn, productID, "U");
                }
            }

            // Trace: moving from LC000030 to LC000070 writes action log AN000027, settlement "D",
            // batch MODIFY, then settlement "U", in that order, all on the caller's uncommitted
            // transaction.
            if (statuscd != null && (statuscd.equals("LC000030"))) { // 판매일시중지

                if (chgStatus != null && !chgStatus.equals("LC000030")) { // 이전상태가 판매일시중지 제외
                    if (chgStatus != null && chgStatus.equals("LC000070")) { // 판매종료
                        new CommonManager().insertSettlementQueue(conn, productID, "U");
                    }
                }
            }

            // Logged only when at least one row was updated, because the zero case returned
            // earlier.
            MsgLog.log(this, "singleSelfChange()", "PMS000MS");

        } catch (SQLException se) {
            throw new WMSPException("DB0000CE", se);
        } finally {
            // Only the statement is closed. The CommonManager writes above share the caller's
            // connection, so the caller's commit or rollback covers them too.
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            }
        }

    }

    /**
     * Splits on a comma; the two-argument form handles duplicates, empty tokens and the remainder
     * after the last separator.
     */
    public ArrayList getTokenedArray(String ori) {
        return getTokenedArray(ori, ",");
    }

    /**
     * 
     *@param  ori 
     *@param  SeparatorSymbol 
     */
    public ArrayList getTokenedArray(String ori, String SeparatorSymbol) {
        // Input "1,2,1,3" yields [1,2,3]. Input "1,2,1" yields [1,2], because the trailing token
        // after the last separator gets the same duplicate check. A null ori throws
        // NullPointerException, and "" yields a list holding one empty string.
        ArrayList arr = new ArrayList();
        String tokenedID = new String();

        // Each pass cuts the text before the first separator and drops it plus the separator,
        // measured by the separator's length, so multi-character separators also work. Tokens are
        // not trimmed, so "1, 1" yields "1" and " 1" as two distinct entries.
        while (ori.indexOf(SeparatorSymbol) > -1) {

            tokenedID = ori.substring(0, ori.indexOf(SeparatorSymbol));
            ori = ori.substring(ori.indexOf(SeparatorSymbol) + SeparatorSymbol.length());

            // The first token is added without a scan because there is nothing to compare it
            // against yet.
            if (arr.size() == 0) {
                arr.add(tokenedID);
            } else {
                // 중복되지 않은 토큰만 추가
                for (int i = 0; i < arr.size(); i++) {

                    // A match ends the scan without adding; only reaching the last index with no
                    // match appends, so first-seen order is kept. Example: "b,a,b,c" gives [b, a,
                    // c].
                    if (tokenedID.equals((String) arr.get(i))) {
                        break;
                    }

                    if ((i + 1) == arr.size()) {
                        arr.add(tokenedID);
                        break;
                    }
                }
            }
        }
        // The remainder after the last separator is added unless it is a duplicate, even when it
        // is empty, for example "1,2," gives [1,2,""].
        if (!arr.contains(ori)) {
            arr.add(ori);
        }
        return arr;
    }

    /**
     * 
     * @return 장르 검색
     * @throws Exception
     */
    public ArrayList genreSearch() throws Exception {
        // Loads the genre list with no bind values. Each row becomes a map keyed DTL_NM and
        // FULL_CC_CD, in the order the query returns them, and no rows gives an empty list.
        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;
        ArrayList genreArray = null;
        HashMap genreMap = null;
        ResultSet result = null;

        query = SingleQuery.getGenreSearchQuery();
        paramArray = new ArrayList();

        try {
            conn = WebToolKit.getConnection(this);
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            result = pstmt.executeQuery();

            genreArray = new ArrayList();

            if (result != null) {
                while (result.next()) {
                    genreMap = new HashMap();
                    genreMap.put("DTL_NM", result.getString("DTL_NM"));
                    genreMap.put("FULL_CC_CD", result.getString("FULL_CC_CD"));
                    genreArray.add(genreMap);
                }
            }

            MsgLog.log(this, "genreSearch()", "PMS000SS");
        } catch (SQLException se) {
            throw new WMSPException("DB0000CE", se);
        } finally {
            if (result != null) {
                try {
                    result.close();
                } catch (SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            }

            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }

        return genreArray;
    }

    /**
     * 
     * @param selectedProduct 
     * @return Product Detail 
     * @throws Exception
     */
    public SingleProductData productDetail(String selectedProduct) throws Exception {
        // Loads one product by ID. When no row matches, the returned object is a new, empty
        // SingleProductData rather than null, because it is created before result.next() is
        // checked; productConfigDetail behaves differently and returns null on a miss.
        SingleProductData resultSingleData = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;
        ResultSet result = null;

        paramArray = new ArrayList();
        try {
            query = SingleQuery.getProductDetail();
            conn = WebToolKit.getConnection(this);
            paramArray.add(selectedProduct);

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            result = pstmt.executeQuery();

            if (result != null) {
                resultSingleData = new SingleProductData();

                // Only the first row is read; any further rows the query returns are ignored.
                if (result.next()) {
                    resultSingleData.setProdID(result.getInt("PROD_ID"));
                    resultSingleData.setProdNM(result.getString("PROD_NM"));
                    resultSingleData.setTrackID(result.getInt("TRACK_ID"));
                    resultSingleData.setTrackNM(result.getString("TRACK_NM"));
                    resultSingleData.setArtistID(result.getInt("ARTIST_ID"));
                    resultSingleData.setArtistNM(result.getString("ARTIST_NM"));
                    resultSingleData.setAlbumID(result.getInt("ALBUM_ID"));
                    resultSingleData.setAlbumNM(result.getString("ALBUM_NM"));
                    resultSingleData.setSvcSiteCD(result.getString("SVC_SITE_CD"));
                    resultSingleData.setSvcSiteNM(result.getString("SVC_SITE_NM"));
                    resultSingleData.setSaleStartDT(WebToolKit.outDateString(result.getString("SALE_START_DT")));
                    resultSingleData.setSaleEndDT(WebToolKit.outDateString(result.getString("SALE_END_DT")));
                    resultSingleData.setProdConfID(result.getInt("PROD_CONF_ID"));
                    resultSingleData.setProdConfNM(result.getString("PROD_CONF_NM"));
                    resultSingleData.setSaleFlg(result.getString("SALE_FLG"));
                    resultSingleData.setPrice(result.getString("PRICE"));
                    resultSingleData.setBillCD(result.getString("BILL_CD"));
                    resultSingleData.setDcFlg(result.getString("DC_FLG"));
                    resultSingleData.setDcPrice(result.getString("DC_PRICE"));
                    resultSingleData.setDcRate(result.getString("DC_RATE"));
                    resultSingleData.setDcBillCD(result.getString("DC_BILL_CD"));
                    // The discount dates are read twice, from DC_START_DT and DC_END_DT and from
                    // the _INPUT columns, each formatted with outDateString into its own field.
                    resultSingleData.setDcStartDT(WebToolKit.outDateString(result.getString("DC_START_DT")));
                    resultSingleData.setDcEndDT(WebToolKit.outDateString(result.getString("DC_END_DT")));
                    resultSingleData.setDcStartDTInput(WebToolKit.outDateString(result.getString("DC_START_DT_INPUT")));
                    resultSingleData.setDcEndDTInput(WebToolKit.outDateString(result.getString("DC_END_DT_INPUT")));
                    resultSingleData.setSourceTypeFlg(result.getString("SOURCE_TYPE_FLG"));
                    resultSingleData.setSvcTypeCD(result.getString("SVC_TYPE_CD"));
                    resultSingleData.setSvcChnlCD(result.getString("SVC_CHNL_CD"));
                    resultSingleData.setRightGroupNM(result.getString("RIGHT_GROUP_NM"));
                    resultSingleData.setStatusCD(result.getString("STATUS_CD"));
                    resultSingleData.setCpID(result.getInt("CP_ID"));
                    resultSingleData.setRegUsrID(result.getString("REG_USR_ID"));
                    resultSingleData.setModUsrID(result.getString("MOD_USR_ID"));
                    resultSingleData.setRegDT(WebToolKit.outDateString(result.getString("REG_DT")));
                    resultSingleData.setModDT(WebToolKit.outDateString(result.getString("MOD_DT")));
                }
                MsgLog.log(this, "productDetail()", "PMS000VS");
            } else {
                MsgLog.log(this, "productDetail()", "PMS000VF");
            }
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } finally {
            if (result != null) {
                try {
                    result.close();
                } catch (SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return resultSingleData;
    }

    /**
     * 
     * @param selectedProduct 
     * @return Track&Album Detail 
     * @throws Exception
     */
    public TrackAlbumData trackAlbumDetail(String selectedProduct) throws Exception {
        // Same pattern as productDetail for a product's track and album: at most one row is read,
        // and a miss returns an empty TrackAlbumData rather than null.
        TrackAlbumData resultSingleData = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;
        ResultSet result = null;
        paramArray = new ArrayList();

        try {
            query = SingleQuery.getTrackAlbumDetail();
            conn = WebToolKit.getConnection(this);
            paramArray.add(selectedProduct);

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            result = pstmt.executeQuery();

            if (result != null) {
                resultSingleData = new TrackAlbumData();
                if (result.next()) {
                    resultSingleData.setTrackID(result.getInt("TRACK_ID"));
                    resultSingleData.setTrackTitle(result.getString("TRACK_TITLE"));
                    resultSingleData.setTrackOtherTitle(result.getString("TRACK_OTHER_TITLE"));
                    resultSingleData.setTrackOrder(result.getInt("TRACK_ORDER"));
                    resultSingleData.setTrackKeywd(result.getString("TRACK_KEYWD"));
                    resultSingleData.setTrackVersion(result.getString("TRACK_VERSION"));
                    resultSingleData.setTrackArtistID(result.getInt("TRACK_ARTIST_ID"));
                    resultSingleData.setTrackArtistNM(result.getString("TRACK_ARTIST_NM"));
                    resultSingleData.setISRC(result.getString("ISRC"));
                    resultSingleData.setPlayTime(result.getString("PLAY_TIME"));
                    resultSingleData.setGnrCD(result.getString("GNR_CD"));
                    resultSingleData.setGnrNM(result.getString("GNR_NM"));
                    resultSingleData.setSubGnrCD(result.getString("SUB_GNR_CD"));
                    resultSingleData.setSubGnrNM(result.getString("SUB_GNR_NM"));
                    resultSingleData.setPLine(result.getString("P_LINE"));
                    resultSingleData.setCLine(result.getString("C_LINE"));
                    resultSingleData.setAdultFlg(result.getString("ADULT_FLG"));
                    resultSingleData.setHitTrackFlg(result.getString("HIT_TRACK_FLG"));
                    resultSingleData.setRegDT(WebToolKit.outDateString(result.getString("REG_DT")));
                    resultSingleData.setRegUsrID(result.getString("REG_USR_ID"));
                    resultSingleData.setModDT(WebToolKit.outDateString(result.getString("MOD_DT")));
                    resultSingleData.setModUsrID(result.getString("MOD_USR_ID"));
                    resultSingleData.setDiskNO(result.getInt("DISK_NO"));
                    resultSingleData.setAlbumID(result.getInt("ALBUM_ID"));
                    resultSingleData.setAlbumTitle(result.getString("ALBUM_TITLE"));
                    resultSingleData.setAlbumOtherTitle(result.getString("ALBUM_OTHER_TITLE"));
                    resultSingleData.setAlbumTypeCd(result.getString("ALBUM_TYPE_CD"));
                    resultSingleData.setAlbumVersion(result.getString("ALBUM_VERSION"));
                    resultSingleData.setTotDiskCnt(result.getInt("TOT_DISK_CNT"));
                    resultSingleData.setTotTrackCnt(result.getInt("TOT_TRACK_CNT"));
                    resultSingleData.setUpc(result.getString("UPC"));
                    resultSingleData.setReleaseDT(WebToolKit.outDateString(result.getString("RELEASE_DT")));
                }
                MsgLog.log(this, "trackAlbumDetail()", "PMS000VS");
            } else {
                MsgLog.log(this, "trackAlbumDetail()", "PMS000VF");
            }
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } finally {
            if (result != null) {
                try {
                    result.close();
                } catch (SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
            }

            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return resultSingleData;
    }

    /**
     * 
     * @param selectedProduct 
     * @return 연관 상품 검색
     * @throws Exception
     */
    public ArrayList relatedProductDetail(String selectedProduct) throws Exception {
        SingleProductData resultSingleData = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;
        ArrayList relatedproductarr = new ArrayList();
        ResultSet result = null;
        paramArray = new ArrayList();

        try {
            query = SingleQuery.getRelatedProductDetail();
            conn = WebToolKit.getConnection(this);
            // The same product ID is bound four times; since all four values are equal their order
            // cannot go wrong, but the count must match the number of parameters in the
            // related-product query.
            paramArray.add(selectedProduct);
            paramArray.add(selectedProduct);
            paramArray.add(selectedProduct);
            paramArray.add(selectedProduct);

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            result = pstmt.executeQuery();

            if (result != null) {
                while (result.next()) {
                    resultSingleData = new SingleProductData();
                    // Each related row fills only the product, type, configuration, price and
                    // status fields of a SingleProductData; its other fields stay unset.
                    resultSingleData.setProdID(result.getInt("PROD_ID"));
                    resultSingleData.setProdNM(result.getString("PROD_NM"));
                    resultSingleData.setProdTypeCD(result.getString("PROD_TYPE_CD"));
                    resultSingleData.setProdTypeNM(result.getString("PROD_TYPE_NM"));
                    resultSingleData.setProdConfID(result.getInt("PROD_CONF_ID"));
                    resultSingleData.setProdConfNM(result.getString("PROD_CONF_NM"));
                    resultSingleData.setPrice(result.getString("PRICE"));
                    resultSingleData.setStatusCD(result.getString("STATUS_CD"));
                    resultSingleData.setStatusNM(result.getString("STATUS_NM"));
                    relatedproductarr.add(resultSingleData);
                }
                MsgLog.log(this, "relatedProductDetail()", "PMS000VS");
            } else {
                MsgLog.log(this, "relatedProductDetail()", "PMS000VF");
            }
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } finally {
            if (result != null) {
                try {
                    result.close();
                } catch (SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
            }

            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return relatedproductarr;
    }

    /**
     * 
     * @param prodConfID 
     * @return 상품 구성의 기본 정보
     * @throws Exception
     */
    public ProductConfigData productConfigDetail(String prodConfID) throws Exception {
        // Returns null when no configuration row matches, because the data object is created only
        // after result.next() succeeds; callers must handle that case, unlike with productDetail.
        ProductConfigData resultproductconfigdata = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;
        ResultSet result = null;
        paramArray = new ArrayList();

        try {
            query = SingleQuery.getProductConfigDetail();
            conn = WebToolKit.getConnection(this);

            paramArray.add(prodConfID);

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            result = pstmt.executeQuery();

            if (result != null) {
                if (result.next()) {
                    resultproductconfigdata = new ProductConfigData();

                    resultproductconfigdata.setProdConfId(result.getInt("PROD_CONF_ID"));
                    resultproductconfigdata.setProdConfNm(result.getString("PROD_CONF_NM"));
                    resultproductconfigdata.setProdTypeCd(result.getString("PROD_TYPE_CD"));
                    resultproductconfigdata.setSvcSiteCd(result.getString("SVC_SITE_CD"));
                    resultproductconfigdata.setSvcSiteNm(result.getString("SVC_SITE_NM"));
                    resultproductconfigdata.setPrice(result.getString("PRICE"));
                    resultproductconfigdata.setProdDfltFlg(result.getString("PROD_DFLT_FLG"));
                    resultproductconfigdata.setBillCd(result.getString("BILL_CD"));
                    resultproductconfigdata.setCpId(result.getInt("CP_ID"));
                    resultproductconfigdata.setCpNm(result.getString("CP_NM"));
                    resultproductconfigdata.setSourceTypeFlg(result.getString("SOURCE_TYPE_FLG"));
                }
                MsgLog.log(this, "productConfigDetail()", "PMS000VS");
            } else {
                MsgLog.log(this, "productConfigDetail()", "PMS000VF");
            }
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } finally {
            if (result != null) {
                try {
                    result.close();
                } catch (SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return resultproductconfigdata;
    }

    /**
     * 
     * @param prodConfID 
     * @return 상품 구성의 속성
     * @throws Exception
     */
    public ArrayList productConfigAttrDetail(String prodConfID) throws Exception {
        // Returns one ProductConfigData per attribute row of the configuration, each holding only
        // channel, DRM system, service type, rights group, codec and source type fields; no rows
        // gives an empty list.
        ProductConfigData resultproductconfigdata = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;
        ArrayList productdconfattrarr = new ArrayList();
        ResultSet result = null;
        paramArray = new ArrayList();

        try {
            query = SingleQuery.getProductConfigAttrDetail();
            conn = WebToolKit.getConnection(this);
            paramArray.add(prodConfID);

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            result = pstmt.executeQuery();

            if (result != null) {
                while (result.next()) {
                    resultproductconfigdata = new ProductConfigData();

                    resultproductconfigdata.setSvcChnlCd(result.getString("SVC_CHNL_CD"));
                    resultproductconfigdata.setSvcChnlNm(result.getString("SVC_CHNL_NM"));
                    resultproductconfigdata.setDrmSysId(result.getInt("DRM_SYS_ID"));
                    resultproductconfigdata.setDrmSysNm(result.getString("DRM_SYS_NM"));
                    resultproductconfigdata.setSvcTypeCd(result.getString("SVC_TYPE_CD"));
                    resultproductconfigdata.setRightGrpId(result.getInt("RIGHT_GRP_ID"));
                    resultproductconfigdata.setRightGrpNm(result.getString("RIGHT_GRP_NM"));
                    resultproductconfigdata.setCodecTypeCd(result.getString("CODEC_TYPE_CD"));
                    // SOURCE_TYPE_FLG goes into setSourceTypeFlg2 here, while productConfigDetail
                    // puts the same column into setSourceTypeFlg, so objects from the two methods
                    // keep it in different fields.
                    resultproductconfigdata.setSourceTypeFlg2(result.getString("SOURCE_TYPE_FLG"));
                    productdconfattrarr.add(resultproductconfigdata);
                }
                MsgLog.log(this, "productConfigAttrDetail()", "PMS000VS");
            } else {
                MsgLog.log(this, "productConfigAttrDetail()", "PMS000VF");
            }
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } finally {
            if (result != null) {
                try {
                    result.close();
                } catch (SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return productdconfattrarr;
    }

    /**
     * 
     * @param CPID 
     * @return 가격정책 조회
     * @throws Exception
     */
    public ArrayList priceByCP(String CPID) throws Exception {
        // Lists price entries, optionally narrowed to one CPID. The ID is given to the query
        // builder and bound only when non-empty, so a null or empty CPID binds nothing.
        PriceData resultpricedata = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;
        ArrayList pricearr = new ArrayList();
        ResultSet result = null;
        paramArray = new ArrayList();

        try {
            query = SingleQuery.getPriceByCP(CPID);
            conn = WebToolKit.getConnection(this);

            if (CPID != null && !CPID.equals("")) {
                paramArray.add(CPID);
            }

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            result = pstmt.executeQuery();

            if (result != null) {
                while (result.next()) {
                    resultpricedata = new PriceData();
                    resultpricedata.setBillCd(result.getString("BILL_CD"));
                    resultpricedata.setBpId(result.getInt("BP_ID"));
                    resultpricedata.setBillCdNm(result.getString("BILL_CD_NM"));
                    resultpricedata.setProdTypeCd(result.getString("PROD_TYPE_CD"));
                    resultpricedata.setProdTypeNm(result.getString("PROD_TYPE_NM"));
                    // BILL_PRICE is stored as the price, next to the separate BP_BILL_CD and
                    // BP_PRICE values.
                    resultpricedata.setPrice(result.getString("BILL_PRICE"));
                    resultpricedata.setBpBillCd(result.getString("BP_BILL_CD"));
                    resultpricedata.setBpPrice(result.getString("BP_PRICE"));
                    resultpricedata.setSvcChnlCd(result.getString("SVC_CHNL_CD"));
                    resultpricedata.setSvcChnlNm(result.getString("SVC_CHNL_NM"));
                    pricearr.add(resultpricedata);
                }
                MsgLog.log(this, "priceByCP()", "PMS000SS");
            } else {
                MsgLog.log(this, "priceByCP()", "PMS000SF");
            }
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } finally {
            if (result != null) {
                try {
                    result.close();
                } catch (SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return pricearr;
    }

    /**
     * 
     *@param  selectedProduct 
     *@param  statuscd 
     *@param  prodNm 
     *@param  billCd 
     *@param  dcFlg 
     *@param  dcRate 
     *@param  dcBillCd 
     *@param  dcStartDT 
     *@param  dcEndDT 
     *@param  usrId 
     */
    public HashMap productModify(String selectedProduct, String statuscd, String prodNm, String billCd, String dcFlg,
            String dcRate, String dcBillCd, String dcStartDT, String dcEndDT, String usrId) throws Exception {
        // Updates one product's name, billing code and, when dcFlg is "Y", its discount fields, in
        // its own transaction. The returned map reports MODIFY, ACTION_LOG and BATCH_QUE as
        // SUCCESS or FAIL; on any exception the work is rolled back and rethrown as DB000RWE, so
        // the caller gets no map.
        Connection conn = null;
        resultMessageArray = new ArrayList();

        PreparedStatement pstmt = null;
        ArrayList paramArray = null;
        HashMap resulthm = new HashMap();
        String query = new String();
        int updInt = 0;

        try {
            conn = WebToolKit.getConnection(this);
            conn.setAutoCommit(false);

            query = SingleQuery.getProductModify(dcFlg);

            paramArray = new ArrayList();

            // billCd and, on the discount path, dcBillCd are each bound twice. Example: dcFlg "N"
            // gives [prodNm, billCd, billCd, N, usrId, selectedProduct], six values; dcFlg "Y"
            // inserts dcRate, dcBillCd twice and the two dates before usrId, eleven values.
            paramArray.add(prodNm);
            paramArray.add(billCd);
            paramArray.add(billCd);
            paramArray.add(dcFlg);

            // The discount values are added only for "Y", the same dcFlg that getProductModify
            // receives, so any other flag value, null included, binds the shorter list.
            if (dcFlg != null && "Y".equals(dcFlg)) {
                paramArray.add(dcRate);
                paramArray.add(dcBillCd);
                paramArray.add(dcBillCd);
                // Discount dates are converted with inDateString before binding, as the advanced
                // search does with its sale dates.
                paramArray.add(WebToolKit.inDateString(dcStartDT));
                paramArray.add(WebToolKit.inDateString(dcEndDT));
            }

            paramArray.add(usrId);
            paramArray.add(selectedProduct);

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            updInt = pstmt.executeUpdate();

            // When the update touched a row, the action log AN000012 with reason AR000100 and the
            // batch MODIFY entry are written in the same transaction. A false result from either
            // is recorded as FAIL in the map but does not stop the commit below.
            if (updInt > 0) {
                resulthm.put("MODIFY", "SUCCESS");

                if (new CommonManager().insertActionLog(conn, selectedProduct, "AN000012", "AR000100", "", usrId)) {
                    resulthm.put("ACTION_LOG", "SUCCESS");
                } else {
                    resulthm.put("ACTION_LOG", "FAIL");
                }

                if (new CommonManager().insertBatchQue(conn, selectedProduct, "MODIFY")) {
                    resulthm.put("BATCH_QUE", "SUCCESS");
                } else {
                    resulthm.put("BATCH_QUE", "FAIL");
                }

                MsgLog.log(this, "productModify()", "PMS000MS");
            } else {

                try {
                    // No row matched: all three results are set to FAIL after a rollback, and the
                    // commit below still runs on the now empty transaction.
                    conn.rollback();
                } catch (SQLException e2) {
                    throw new WMSPException("DB000RWE", e2);
                }
                resulthm.put("MODIFY", "FAIL");
                resulthm.put("ACTION_LOG", "FAIL");
                resulthm.put("BATCH_QUE", "FAIL");
                MsgLog.log(this, "productModify()", "PMS000MF");
            }

            try {
                // Commit runs on both branches above; a commit failure is wrapped with code
                // DB000CWE.
                conn.commit();
            } catch (SQLException e2) {
                throw new WMSPException("DB000CWE", e2);
            }
        } catch (SQLException e) {
            try {
                conn.rollback();
            } catch (SQLException e2) {
                throw new WMSPException("DB000RWE", e2);
            }
            resulthm.put("MODIFY", "FAIL");
            resulthm.put("ACTION_LOG", "FAIL");
            resulthm.put("BATCH_QUE", "FAIL");
            successProductArray = new ArrayList();

            throw new WMSPException("DB000RWE", e);
        } catch (Exception e) {
            try {
                conn.rollback();
            } catch (SQLException e2) {
                throw new WMSPException("DB000RWE", e2);
            }
            resulthm.put("MODIFY", "FAIL");
            resulthm.put("ACTION_LOG", "FAIL");
            resulthm.put("BATCH_QUE", "FAIL");
            successProductArray = new ArrayList();

            throw new WMSPException("DB000RWE", e);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) {
                    throw new WMSPException("DB0000CE", sqle);
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) {
                    throw new WMSPException("DB0000CE", sqle);
                }
            }
        }

        return resulthm;
    }

    /**
     * 
     * @param srchselect 
     * @param srchtxt 
     * @param pageNumber 
     * @param blockSize 
     * @return 사유코드 조회
     * @throws Exception
     */
    public ArrayList reasonCodeSearch(String srchselect, String srchtxt, int pageNumber, int blockSize)
            throws Exception {
        // Pages reason codes through SQLExecutor.getSplitRows, which takes the query, the named
        // columns, blockSize and pageNumber, rather than binding page numbers itself as the
        // product searches do. Rows become maps with CODE from FULL_CC_CD and NAME from DTL_NM,
        // and an empty match gives an empty list.
        HashMap reasoncodehm = null;
        Connection conn = null;
        String query = null;
        ArrayList reasoncodearr = new ArrayList();
        SQLRows sqlRows = null;
        SQLColumns sqlColumns = null;

        query = SingleQuery.getReasonCodeSearch(srchselect, srchtxt);

        try {
            conn = WebToolKit.getConnection(this);
            sqlColumns = new SQLColumns();

            // The search text is bound under "ADD_PARAM" only when it is non-empty and srchselect
            // is NAME or CODE, the same test getReasonCodeSearch uses to add its placeholder.
            if (srchtxt != null && !srchtxt.equals("") && ("NAME".equals(srchselect) || "CODE".equals(srchselect))) {
                sqlColumns.addColumn("ADD_PARAM", srchtxt);
            }

            SQLExecutor sqlExecutor = new SQLExecutor(conn);
            // getSplitRows receives blockSize before pageNumber, the reverse of this method's own
            // parameter order.
            sqlRows = sqlExecutor.getSplitRows(new StringBuffer(query), sqlColumns, blockSize, pageNumber);

            if (sqlRows != null) {
                while (sqlRows.next()) {
                    reasoncodehm = new HashMap();
                    reasoncodehm.put("CODE", sqlRows.getString("FULL_CC_CD"));
                    reasoncodehm.put("NAME", sqlRows.getString("DTL_NM"));
                    reasoncodearr.add(reasoncodehm);
                }
                MsgLog.log(this, "reasonCodeSearch()", "PMS000SS");
            } else {
                MsgLog.log(this, "reasonCodeSearch()", "PMS000SF");
            }

        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } finally {

            // Only the connection is closed here; this method holds no statement or result set of
            // its own.
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return reasoncodearr;
    }

    /**
     * 
     * @param srchselect 
     * @param srchtxt 
     * @return 사유코드 조회 총 카운트
     * @throws Exception
     */
    public int reasonCodeSearchTotalCount(String srchselect, String srchtxt) throws Exception {
        // Counts reason codes for the same search. The query builder receives only srchselect, and
        // srchtxt is bound whenever srchselect is CODE or NAME, even when the text is empty or
        // null.
        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;
        ResultSet result = null;
        query = SingleQuery.getReasonCodeSearchTotalCount(srchselect);
        paramArray = new ArrayList();
        int totalCount = 0;
        try {
            conn = WebToolKit.getConnection(this);

            if ("CODE".equals(srchselect)) {
                paramArray.add(srchtxt);
            } else if ("NAME".equals(srchselect)) {
                paramArray.add(srchtxt);
            }

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            result = pstmt.executeQuery();

            if (result != null) {
                // The first column of the first row is the total; no row gives 0.
                if (result.next()) {
                    totalCount = result.getInt(1);
                } else {
                    totalCount = 0;
                }
            } else {
                totalCount = 0;
            }

        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } finally {
            if (result != null) {
                try {
                    result.close();
                } catch (SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
            }

            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return totalCount;
    }
}
