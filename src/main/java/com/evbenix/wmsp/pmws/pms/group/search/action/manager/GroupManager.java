/*
 * Runs the searches, row counts, status changes and price lookups for group products against the
 * database. Each query comes from GroupQuery and gets its bind values from a list that holds only
 * the filters that are non-empty. The list methods and count methods come in pairs: groupSearch or
 * groupAdvSearch return one page of GroupProductData, and the matching TotalCount method, given
 * the same filters, returns a row count. changeStatus splits a comma-separated ID string with
 * getTokenedArray, then calls groupSelfChange once per ID on one non-auto-commit connection,
 * committing only after every ID succeeds. Status-change results pass back through the instance
 * fields resultMessageArray and succesProductArray rather than through arguments.
 */
package com.evbenix.wmsp.pmws.pms.group.search.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.ResourceImpl;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;
import com.evbenix.wmsp.pmws.pms.group.GroupQuery;
import com.evbenix.wmsp.pmws.pms.group.search.data.GroupProductData;
import com.evbenix.wmsp.pmws.pms.group.search.data.PriceData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * ムング編成信越Manager
 */
public class GroupManager extends ResourceImpl{

    GroupQuery groupQuery = new GroupQuery();
    /**
     * Rebuilt at the start of each changeStatus call and filled by groupSelfChange with one map
     * per product; changeStatus returns this same list.
     */
    ArrayList resultMessageArray = new ArrayList(); // 処理結果を格納するリスト
    /**
     * Gets each product ID after its groupSelfChange returns without throwing, and is emptied
     * again if the batch rolls back, so after a failure it holds nothing.
     */
    ArrayList succesProductArray = new ArrayList(); // 正常処理となったグループを格納するリスト
    /**
     * Holds only the map most recently added by groupSelfChange; each call replaces it with a new
     * map.
     */
    HashMap statusMap = null;
    /**
     * 
     * ムング編成検索.リスト
     * 
     * @throws Exception
     *
     */
    public ArrayList groupSearch(String srchSelect, String srchTxt, String statusCD, String CpID, String labelID, String grpTypeCD,
                            int pageNumber, int blockSize) throws Exception {
        // Builds the list query from the filter arguments, binds the matching values, and maps
        // each row to a GroupProductData; an empty list comes back if no row matches. srchTxt is
        // used only when srchSelect is PROD_ID or PROD_NM.
        GroupProductData resultGroupData = null;
        Connection                  conn      = null;
        PreparedStatement           pstmt     = null;
        ResultSet                   result    = null;
        String                      query     = null;
        ArrayList                   groupSearchArray = new ArrayList();
        ArrayList                   paramArray = null;
        // 検索クエリ生成
        query = GroupQuery.getGroupSearch(srchSelect, statusCD, CpID, labelID, grpTypeCD);
        try {
            // WMPSに接続
            conn = WebToolKit.getConnection(this);
            paramArray = new ArrayList();
            // バインド値追加
            if(statusCD != null && !statusCD.equals(""))    paramArray.add(statusCD);
            if(CpID != null && !CpID.equals(""))    paramArray.add(CpID);
            if(labelID != null && !labelID.equals(""))    paramArray.add(labelID);
            if(grpTypeCD != null && !grpTypeCD.equals(""))    paramArray.add(grpTypeCD);
            // PROD_ID and PROD_NM bind srchTxt the same way; any other srchSelect, including null,
            // binds no search text.
            if("PROD_ID".equals(srchSelect))
            {
                paramArray.add(srchTxt);
            }
            else if("PROD_NM".equals(srchSelect))
            {
                paramArray.add(srchTxt);
            }
            // 開始頁数追加
            paramArray.add(new Integer(pageNumber));
            
            // The filter values are appended a second time after the page number, so the list
            // holds two copies of them. Example: statusCD "S", CpID "", labelID null, grpTypeCD
            // "G", srchSelect "PROD_NM", srchTxt "abc", pageNumber 1 and blockSize 10 give [S, G,
            // abc, 1, S, G, abc, 10].
            if(statusCD != null && !statusCD.equals(""))    paramArray.add(statusCD);
            if(CpID != null && !CpID.equals(""))    paramArray.add(CpID);
            if(labelID != null && !labelID.equals(""))    paramArray.add(labelID);
            if(grpTypeCD != null && !grpTypeCD.equals(""))    paramArray.add(grpTypeCD);
            if("PROD_ID".equals(srchSelect))
            {
                paramArray.add(srchTxt);
            }
            else if("PROD_NM".equals(srchSelect))
            {
                paramArray.add(srchTxt);
            }
            // 終了頁数追加
            paramArray.add(new Integer(blockSize));
            // ステートメント設定
            pstmt = conn.prepareStatement(query);
            // DBUtil.getPstmt gets the statement and the list, and its return value replaces
            // pstmt, so execution and closing use the statement it hands back.
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            // 実行
            result = pstmt.executeQuery();
            if(result != null) {
                while(result.next()) {
                    resultGroupData = new GroupProductData();
                    resultGroupData.setProdID(result.getInt("PROD_ID"));
                    resultGroupData.setProdNM(result.getString("PROD_NM"));
                    // Dates pass through WebToolKit.outDateString before storage, so
                    // GroupProductData holds converted strings, not raw column values.
                    resultGroupData.setSaleStartDT(WebToolKit.outDateString(result.getString("SALE_START_DT")));
                    resultGroupData.setSaleEndDT(WebToolKit.outDateString(result.getString("SALE_END_DT")));
                    resultGroupData.setSaleFlg(result.getString("SALE_FLG"));
                    resultGroupData.setPrice(result.getString("PRICE"));
                    resultGroupData.setGrpTypeCD(result.getString("GRP_TYPE_CD"));
                    resultGroupData.setStatusCD(result.getString("STATUS_CD")); 
                    groupSearchArray.add(resultGroupData);
                }
            }
            else {
                // The early return still runs the finally block, so the result set, statement and
                // connection are closed before the empty list reaches the caller.
                MsgLog.log(this, "groupSearch()", "PMS000SF");
                return groupSearchArray;
            }
            MsgLog.log(this, "groupSearch()", "PMS000SS");
        }
        catch(SQLException e) {
            // SQL errors reach the caller wrapped with code DB0000CE, and no list is returned in
            // that case.
            throw new WMSPException("DB0000CE", e);
        }
        finally {
            // Resources close in reverse order of opening: result set, statement, then connection.
            if(result != null) {
                try {
                    result.close();
                }
                catch(SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            if(pstmt != null) {
                try {
                    pstmt.close();
                }
                catch(SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            if(conn != null) {
                try {
                    conn.close();
                }
                catch(SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return groupSearchArray;
    }   
    
    /**
     * 
     * ムング編成検索.総ページ数
     * 
     * @throws Exception
     *
     */
    public int groupSearchTotalCount(String srchSelect, String srchTxt, String statusCD, String CpID, String labelID, String grpTypeCD) throws Exception {
        Connection  conn  = null;
        PreparedStatement pstmt = null;
        String query                = null;
        ArrayList paramArray     = null;
        ResultSet result        = null;
        // 検索クエリ生成
        query = GroupQuery.getGroupSearchTotal(srchSelect, statusCD, CpID, labelID, grpTypeCD);
        // Binds the filter values once, without the second copy and the page values that
        // groupSearch adds.
        paramArray = new ArrayList();
        int totalCount = 0;
        try {      
            // WMPSに接続
            conn = WebToolKit.getConnection(this);           
            // バインド値追加
            if(statusCD != null && !statusCD.equals(""))    paramArray.add(statusCD);
            if(CpID != null && !CpID.equals(""))    paramArray.add(CpID);
            if(labelID != null && !labelID.equals(""))    paramArray.add(labelID);
            if(grpTypeCD != null && !grpTypeCD.equals(""))    paramArray.add(grpTypeCD);
            if("PROD_ID".equals(srchSelect))
            {
                paramArray.add(srchTxt);
            }
            else if("PROD_NM".equals(srchSelect))
            {
                paramArray.add(srchTxt);
            }
            // ステートメント設定
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            // 実行
            result = pstmt.executeQuery();
            
            if(result != null) {
                if (result.next()) {
                    // Reads the first column of the first row; with no row the count stays 0.
                    totalCount = result.getInt(1);
                } else {
                    totalCount = 0;
                }
            } else {
                totalCount = 0;
            }
            
        }
        catch(SQLException e) {
            throw new WMSPException("DB0000CE", e);
        }
        finally {
            if(result != null) {
                try {
                    result.close();
                }
                catch(SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            if(pstmt != null) {
                try {
                    pstmt.close();
                }
                catch(SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            if(conn != null) {
                try {
                    conn.close();
                }
                catch(SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return totalCount;
    }
    
    /**
     * 
     * ムング編成高度な検索.リスト
     * 
     * @throws Exception
     *
     */
    public ArrayList groupAdvSearch(String prodNM, String price, String saleDTFrom, String saleDTTo, String statusCD,  String CpID, String labelID, String grpTypeCD,
                            int pageNumber, int blockSize) throws Exception {
        // Adds four more optional filters (product name, price, sale start and end) to the four
        // shared with groupSearch, each bound only when non-null and non-empty.
        GroupProductData resultGroupData = null;
        
        Connection                  conn      = null;
        PreparedStatement           pstmt     = null;
        ResultSet                   result    = null;
        String                      query     = null;
        ArrayList                   groupSearchArray = new ArrayList();
        ArrayList                   paramArray = null;
        
        // The sale dates are converted with inDateString before GroupQuery and the bind checks see
        // them, so the query text and the bind list both work from the converted values.
        saleDTFrom = WebToolKit.inDateString(saleDTFrom);
        saleDTTo = WebToolKit.inDateString(saleDTTo);
        // 検索クエリ生成
        query = GroupQuery.getGroupAdvSearch(prodNM, price, saleDTFrom, saleDTTo, statusCD, CpID, labelID, grpTypeCD);
        try {
            // WMPSに接続
            conn = WebToolKit.getConnection(this);
            paramArray = new ArrayList();
            // バインド値追加
            if(prodNM != null && !prodNM.equals("")) paramArray.add(prodNM);
            if(price != null && !price.equals(""))paramArray.add(price);
            if(saleDTFrom != null && !saleDTFrom.equals(""))paramArray.add(saleDTFrom);
            if(saleDTTo != null && !saleDTTo.equals(""))paramArray.add(saleDTTo);
            if(statusCD != null && !statusCD.equals(""))    paramArray.add(statusCD);
            if(CpID != null && !CpID.equals(""))    paramArray.add(CpID);
            if(labelID != null && !labelID.equals(""))    paramArray.add(labelID);
            if(grpTypeCD != null && !grpTypeCD.equals(""))    paramArray.add(grpTypeCD);
            // 開始ページ数設定
            paramArray.add(new Integer(pageNumber));
            // The eight optional filters are bound again after the page number in the same order,
            // so with all eight set the list holds 18 values: 8 filters, pageNumber, 8 filters,
            // blockSize.
            if(prodNM != null && !prodNM.equals("")) paramArray.add(prodNM);
            if(price != null && !price.equals("")) paramArray.add(price);
            if(saleDTFrom != null && !saleDTFrom.equals(""))paramArray.add(saleDTFrom);
            if(saleDTTo != null && !saleDTTo.equals(""))paramArray.add(saleDTTo);
            if(statusCD != null && !statusCD.equals(""))    paramArray.add(statusCD);
            if(CpID != null && !CpID.equals(""))    paramArray.add(CpID);
            if(labelID != null && !labelID.equals(""))    paramArray.add(labelID);
            if(grpTypeCD != null && !grpTypeCD.equals(""))    paramArray.add(grpTypeCD);
            // 終了ページ数設定
            paramArray.add(new Integer(blockSize));
            // ステートメント設定
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            // 実行
            result = pstmt.executeQuery();
            if(result != null) {
                while(result.next()) {
                    resultGroupData = new GroupProductData();
                    resultGroupData.setProdID(result.getInt("PROD_ID"));
                    resultGroupData.setProdNM(result.getString("PROD_NM"));
                    resultGroupData.setSaleStartDT(WebToolKit.outDateString(result.getString("SALE_START_DT")));
                    resultGroupData.setSaleEndDT(WebToolKit.outDateString(result.getString("SALE_END_DT")));
                    resultGroupData.setSaleFlg(result.getString("SALE_FLG"));
                    resultGroupData.setPrice(result.getString("PRICE"));
                    resultGroupData.setStatusCD(result.getString("STATUS_CD"));
                    // Only this search reads DTL_NM, stored as the status name; groupSearch leaves
                    // it unset.
                    resultGroupData.setStatusNM(result.getString("DTL_NM"));
                    resultGroupData.setGrpTypeCD(result.getString("GRP_TYPE_CD"));
                    groupSearchArray.add(resultGroupData);
                }
            }
            else {
                MsgLog.log(this, "groupAdvSearch()", "PMS000SF");
                return groupSearchArray;
            }
            MsgLog.log(this, "groupAdvSearch()", "PMS000SS");
        }
        catch(SQLException e) {
            throw new WMSPException("DB0000CE", e);
        }
        finally {
            if(result != null) {
                try {
                    result.close();
                }
                catch(SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            if(pstmt != null) {
                try {
                    pstmt.close();
                }
                catch(SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            if(conn != null) {
                try {
                    conn.close();
                }
                catch(SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return groupSearchArray;
    }
    
    /**
     * 
     * ムング編成高度な検索.総ページ数
     * 
     * @throws Exception
     *
     */
    public int groupAdvSearchTotalCount(String prodNM, String price, String saleDTFrom, String saleDTTo, String statusCD, String CpID, String labelID,String grpTypeCD) throws Exception {
        Connection  conn  = null;
        PreparedStatement pstmt = null;
        String query                = null;
        ArrayList paramArray     = null;
        ResultSet result        = null;
        
        // Same conversion as groupAdvSearch, so with the same raw dates both methods test the same
        // converted values.
        saleDTFrom = WebToolKit.inDateString(saleDTFrom);
        saleDTTo = WebToolKit.inDateString(saleDTTo);
        
        // 検索クエリ生成
        query = GroupQuery.getGroupAdvSearchTotal(prodNM, price, saleDTFrom, saleDTTo, statusCD, CpID, labelID, grpTypeCD);
        paramArray = new ArrayList();
        int totalCount = 0;
        try {      
            // WMPSに接続
            conn = WebToolKit.getConnection(this);           
            // バインド値追加
            if(prodNM != null && !prodNM.equals(""))    paramArray.add(prodNM);
            if(price != null && !price.equals(""))    paramArray.add(price);
            if(saleDTFrom != null && !saleDTFrom.equals(""))    paramArray.add(saleDTFrom);
            if(saleDTTo != null && !saleDTTo.equals(""))    paramArray.add(saleDTTo);
            if(statusCD != null && !statusCD.equals(""))    paramArray.add(statusCD);
            if(CpID != null && !CpID.equals(""))    paramArray.add(CpID);
            if(labelID != null && !labelID.equals(""))    paramArray.add(labelID);
            if(grpTypeCD != null && !grpTypeCD.equals(""))    paramArray.add(grpTypeCD);
            // ステートメント設定
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            // 実行
            result = pstmt.executeQuery();
            
            if(result != null) {
                if (result.next()) {
                    // First column of the first row is the count; with no row it stays 0.
                    totalCount = result.getInt(1);
                } else {
                    totalCount = 0;
                }
            } else {
                totalCount = 0;
            }
        }
        catch(SQLException e) {
            throw new WMSPException("DB0000CE", e);
        }
        finally {
            if(result != null) {
                try {
                    result.close();
                }
                catch(SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            if(pstmt != null) {
                try {
                    pstmt.close();
                }
                catch(SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            if(conn != null) {
                try {
                    conn.close();
                }
                catch(SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return totalCount;
    } 
    
    /**
     * 
     * ムング編成自社状態変更
     * 
     * @throws Exception
     *
     */
    public ArrayList changeStatus(String selectedProduct, String statusCD, String chgStatus, String CpID, String reasonCode, String usrId) throws Exception {
        // Updates the status of every distinct product ID in selectedProduct within one
        // transaction: each ID goes through groupSelfChange on the shared connection, and a single
        // commit follows the loop.
        Connection conn     = null;
        resultMessageArray    = new ArrayList();        // 自社状態変更後のメッセージ格納用
        ArrayList productArray = null;
        // Duplicates are dropped here, so an ID listed twice is updated once; "7,8,7" runs two
        // updates.
        productArray = this.getTokenedArray(selectedProduct);    // トークン済みの配列を取得
        try {
            // トランザクションオブジェクト生成
            conn = WebToolKit.getConnection(this);
            // Auto-commit is off so every product's update, action log and queue rows stay
            // uncommitted until the single commit below; without it each statement would commit
            // alone and a later failure could not undo earlier products.
            conn.setAutoCommit(false);
            // 配列生成
            resultMessageArray = new ArrayList();
            succesProductArray = new ArrayList();
            for(int i = 0; i < productArray.size(); i++) {
                // 自社状態変更
                groupSelfChange(conn, (String)productArray.get(i), statusCD, chgStatus, CpID, reasonCode, usrId);
                // Reached only when groupSelfChange returns normally, including when it updated
                // zero rows.
                succesProductArray.add((String)productArray.get(i));
            }
            try {
                // MMSP DBコミット
                conn.commit();
            } catch (SQLException e2) {
                // A failed commit is wrapped with code DB000CWE.
                throw new WMSPException("DB000CWE", e2);
            }
        } catch (SQLException sqle) {
            try {
                // MMSP DBロールバック
                conn.rollback();                
            } catch (SQLException e2) {
                // If the rollback itself fails, that error is thrown as DB000RWE in place of the
                // original exception.
                throw new WMSPException("DB000RWE", e2);
            }
            // Emptied so callers reading it after a failure see no product as succeeded, since the
            // rollback undid them all.
            succesProductArray = new ArrayList();
            throw new WMSPException("DB0000CE", sqle);
        } catch (Exception e) {
            try {
                // MMSP DBロールバック
                conn.rollback();                
            } catch (SQLException e2) {
                throw new WMSPException("DB000RWE", e2);
            }
            succesProductArray = new ArrayList();
            // Any other exception also rolls back every product in the batch and is rewrapped with
            // DB0000CE.
            throw new WMSPException("DB0000CE", e);
        } finally {
            // The connection is closed here whether the batch committed or rolled back.
            if(conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) {
                    throw new WMSPException("DB0000CE", sqle);
                }
            }
        }
        // One map per processed ID, in token order; a product whose update matched no row still
        // has a map, with updCnt "0".
        return resultMessageArray;
    }
    
    /**
     * 
     * ムング編成自社状態変更
     * 
     * @throws Exception
     *
     */    
    public void groupSelfChange(Connection conn, String productID, String statusCD, String chgStatus, String CpID, String reasonCode, String usrID) throws Exception {
        // Changes one product's status on the caller's connection and, when at least one row
        // changes, writes the follow-up records on the same connection. It never commits, rolls
        // back or closes conn; those stay with changeStatus.
        PreparedStatement   pstmt      = null;
        String                query        = null;
        ArrayList            paramArray     = null;      
        int                    updInt         = 0;
        try {
            paramArray = new ArrayList();
            // バインド値追加
            paramArray.add(chgStatus);
            paramArray.add(usrID);
            if(statusCD != null && !"".equals(statusCD)) paramArray.add(statusCD);
            paramArray.add(productID);
            if(CpID != null && !"".equals(CpID)) paramArray.add(CpID);
            // クエリ取得
            query = GroupQuery.getGroupSelf(statusCD, CpID, "N");
            // ステートメント設定
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            // 実行
            updInt = pstmt.executeUpdate();
            
            // A new map is created for each product so entries already in resultMessageArray are
            // not overwritten. updCnt can be 0 when no row matched the current status or CpID
            // filter, and that is still reported without an exception; nothing is then logged or
            // queued.
            statusMap = new HashMap();
            // All three count entries carry the same updated-row number; success_desc puts it in
            // text, so 2 rows give "2 Update Success.".
            statusMap.put("success_sibling_group_product_master", String.valueOf(updInt));
            statusMap.put("success_desc", String.valueOf(updInt) + " Update Success.");
            statusMap.put("productID", productID);
            statusMap.put("updCnt", String.valueOf(updInt));
            resultMessageArray.add(statusMap);
            if(updInt == 0) return;
            
            //共通処理呼出
            new CommonManager().insertActionLog(conn, productID, "AN000012", reasonCode, "", usrID);
            // 対象の状態へ変更した場合はバッチキューに登録
            if(chgStatus !=null && (chgStatus.equals("LC000030") || chgStatus.equals("LC000050") || chgStatus.equals("LC000060")|| chgStatus.equals("LC000070"))){
                // Each of the four listed target statuses queues the product with MODIFY; any
                // other target adds no queue row.
                new CommonManager().insertBatchQue(conn, productID, "MODIFY");
            }

            // LC000030への変更時は販売可能状態を更新
            if(chgStatus !=null && chgStatus.equals("LC000030")){
                // LC000030 is the only target that gets both the queue row above and this
                // sale-possible update, in that order.
                new CommonManager().productSalePossible(conn, productID, "PT000003");
            }
                        
            MsgLog.log(this,"groupSelfChange()", "PMS000MS");
        }
        catch(SQLException se) {
            // SQL errors are wrapped as DB0000CE, and changeStatus then rolls back the whole
            // batch, not just this product.
            throw new WMSPException("DB0000CE", se);
        } finally {
            // Only the statement is closed here; the connection belongs to the caller.
            if(pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            }
        }
    }
      
    /**
     * 
     * CP別の価格リストを取得
     * 
     * @param CpID
     * @return ArrayList
     * @throws Exception
     */
    public ArrayList priceByCP(String CpID) throws Exception {
        // Lists the price entries for a CP: each row becomes a PriceData with bill code, BP ID,
        // names, product type and BILL_PRICE kept as a string.
        PriceData resultpricedata = null; 
        
        Connection              conn        = null;
        PreparedStatement       pstmt       = null;
        String                  query       = null;
        ArrayList               paramArray  = null;
        ArrayList               pricearr    = new ArrayList();
        ResultSet               result      = null;
        
        paramArray = new ArrayList();
        try {
            query = GroupQuery.getPriceByCP(CpID);
            // WMPSに接続
            conn = WebToolKit.getConnection(this);
            // CpID is bound only when non-empty, so with null or empty CpID the list has no
            // values; getPriceByCP got the same CpID to build the query text.
            if(CpID != null && !CpID.equals("")) paramArray.add(CpID);
            // ステートメント設定
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            // 実行
            result = pstmt.executeQuery();
            if(result != null) {
                while (result.next()) {
                    resultpricedata = new PriceData();
                    resultpricedata.setBillCd(result.getString("BILL_CD"));
                    resultpricedata.setBpId(result.getInt("BP_ID"));
                    resultpricedata.setBillCdNm(result.getString("BILL_CD_NM"));
                    resultpricedata.setProdTypeCd(result.getString("PROD_TYPE_CD"));
                    resultpricedata.setProdTypeNm(result.getString("PROD_TYPE_NM"));
                    resultpricedata.setPrice(result.getString("BILL_PRICE"));
                    pricearr.add(resultpricedata);
                }
            }
            else {
                MsgLog.log(this, "priceByCP()", "PMS000SF");
                return pricearr;
            }
            MsgLog.log(this, "priceByCP()", "PMS000SS");
        }
        catch(SQLException e) {
            // SQL errors are wrapped with DB0000CE; the finally block still closes what was
            // opened.
            throw new WMSPException("DB0000CE", e);
        }
        finally {
            if(result != null) {
                try {
                  result.close();
                }
                catch(SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            if(pstmt != null) {
                try {
                    pstmt.close();
                }
                catch(SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            if(conn != null) {
                try {
                    conn.close();
                }
                catch(SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return pricearr;
    }
    
    /**
     * 
     * ムングIDトークン済みのコレクションを取得
     * 
     * @return ArrayList : トークン済みの配列
     *
     */
    public ArrayList getTokenedArray(String ori) {
        // Splits ori at commas and keeps the first occurrence of each ID in input order. Trace for
        // "10,20,10,30": 10 goes into the empty list, 20 is compared with 10 and added, the second
        // 10 matches index 0 and is skipped, and the loop ends with ori "30", which the final step
        // adds, giving [10, 20, 30].
        ArrayList arr = new ArrayList();
        String  StrID = new String();
        // Each pass cuts the text before the first comma into StrID and keeps the rest in ori, so
        // the loop ends once ori holds no comma; a null ori throws NullPointerException here.
        while(ori.indexOf(",") > -1) {
            StrID = ori.substring(0, ori.indexOf(","));        // ","直前までのIDを取得
            ori = ori.substring(ori.indexOf(",") + 1);    // ","以降の文字列を取得
            // Empty tokens are kept: "10,,20" gives [10, "", 20], and a trailing comma in "10,"
            // gives [10, ""].
            if(0 == arr.size()) {
                arr.add(StrID);
            } else if(0 < arr.size()) {
                // A match breaks without adding; reaching the last index with no match adds StrID,
                // so the list grows only after a full scan.
                for(int i = 0; i < arr.size(); i++) {
                    if(StrID.equals((String)arr.get(i))) {        // 重複IDを発見した時
                        break;
                    } 
                    if(i + 1 == arr.size()) {                // 重複IDがなかった時
                        arr.add(StrID);
                        break;
                    }
                }
            }            
        }
        // The text after the last comma is appended unless it is already listed.
        if(!arr.contains(ori)) arr.add(ori);
        return arr;
    }
    
}
