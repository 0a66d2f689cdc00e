/*
 * Reads, counts, lists, inserts, updates and deletes bill-code records using SQL text from
 * BillCdQuery, binding parameters by position and turning rows into BillCdData through
 * EntityDataPacker. Most operations come in two forms: one borrows a connection from WebToolKit,
 * delegates and closes it, and the other takes the caller's Connection so several calls can share
 * one transaction. Single-record insert and update write the bill-code row and then its
 * pricing-rule row on one connection with auto-commit off, and commit or roll back only when
 * commitAfter is true. The filtered count and list methods bind only the filters that are set, so
 * BillCdQuery must emit placeholders in the same order for the same arguments. The class holds no
 * fields, so nothing is shared between calls.
 */
package com.evbenix.wmsp.pmws.pms.billcd.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.pms.billcd.data.BillCdData;
import com.evbenix.wmsp.pmws.pms.billcd.data.BillCdListData;
import com.evbenix.wmsp.pmws.pms.billcd.data.BillCdQuery;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/** Manages bill codes in PM_BILL_CD_TB and their pricing rules in PM_PRICING_RULE_TB.
  */
public class BillCdManager{
    /**
     * Opens its own connection from WebToolKit, delegates to getData(Connection, String) and
     * closes the connection in finally whether or not the lookup succeeded; returns null when no
     * row matches.
     */
    public BillCdData getData(String billCd) throws Exception{
        BillCdData data = null;
        Connection conn = null;
        try{
            conn = WebToolKit.getConnection(this);
            data = getData(conn,billCd);
        }
        catch(Exception e){
            throw e;
        }
        finally{
            try{
                // The null guard is needed because getConnection may throw before conn is
                // assigned.
                if(conn != null)
                    conn.close();
            }
            catch(Exception e){
                throw e;
            }
        }//TRY-FINALLY
     return data;
    }
    /**
     * Same borrow, delegate and close pattern as the key-only lookup, for the five-field lookup;
     * all validation happens in the Connection overload.
     */
    public BillCdData getData(String billCd,long bpId, String svcChnlCd, String svcSiteCd, String prodTypeCd) throws Exception{
        BillCdData data = null;
        Connection conn = null;
        try{
            conn = WebToolKit.getConnection(this);
            data = getData(conn,billCd,bpId,svcChnlCd,svcSiteCd,prodTypeCd);
        }
        catch(Exception e){
            throw e;
        }
        finally{
            try{
                if(conn != null)
                    conn.close();
            }
            catch(Exception e){
                throw e;
            }
        }//TRY-FINALLY
     return data;
    }

    /**
     * Looks up a record by bill code with BillCdQuery.getRecord, binding billCd as the only
     * parameter. Only the first row is read; if the query returns none, data stays null, so
     * callers must check for null. A null conn or billCd raises NullPointerException before any
     * statement is prepared.
     */
    public BillCdData getData(Connection conn,String billCd) throws Exception{
        BillCdData data = null;
        PreparedStatement pstmt =null;
        ResultSet rs = null;
        try{
            if(conn == null){
                throw new java.lang.NullPointerException("Trying to access null connection.");
            }
            if(billCd == null){
                throw new java.lang.NullPointerException("trying to fetch data by null key");
            }
            pstmt = conn.prepareStatement(BillCdQuery.getRecord());
            pstmt.setString(1,billCd);
            rs = pstmt.executeQuery();
            if(rs.next()){
                data = new BillCdData();
                EntityDataPacker.pack(rs,data,true);
            }
        }
        catch(Exception e){
            throw e;
        }
        finally{
            // The result set is closed before its statement. A failure from either close is held
            // in te so that the other close is still attempted, and the last failure is rethrown
            // afterwards. For example, if rs.close fails and pstmt.close succeeds, the rs failure
            // is thrown.
            Exception te =null;
            try{
                if(rs != null)
                    rs.close();
            }
            catch(Exception e){
                te = e;
            }
            try{
                if(pstmt != null)
                    pstmt.close();
            }
            catch(Exception e){
                te = e;
            }
            if(te != null)
                throw te;
        }//TRY-FINALLY
       return data;
     }


     /**
      * Five-field lookup through getRecordExt. Unlike the key-only variant, it rejects a negative
      * bpId and null or empty channel, site and product-type codes, and reports each of these
      * value checks as NullPointerException. billCd is checked for null only, so an empty billCd
      * still reaches the query.
      */
     public BillCdData getData(Connection conn,String billCd,long bpId, String svcChnlCd, String svcSiteCd, String prodTypeCd) throws Exception{
         BillCdData data = null;
         PreparedStatement pstmt =null;
         ResultSet rs = null;
         try{
             if(conn == null){
                 throw new java.lang.NullPointerException("Trying to access null connection.");
             }
             if(billCd == null){
                 throw new java.lang.NullPointerException("trying to fetch data by null key");
             }
             if(bpId<0) {
                 throw new NullPointerException("Trying to insert null bpId into PM_BILL_CD_TB.BP_ID");
             }
             if(svcChnlCd==null || svcChnlCd.equals("")){
                 throw new java.lang.NullPointerException("Trying to insert null svcChnlCd into PM_BILL_CD_TB.BILL_CD_NM");
             }
             if(svcSiteCd==null || svcSiteCd.equals("")){
                 throw new java.lang.NullPointerException("Trying to insert null svcSiteCd into PM_BILL_CD_TB.SVC_STIE_CD");
             }
             if(prodTypeCd==null || prodTypeCd.equals("")){
                 throw new java.lang.NullPointerException("Trying to insert null prodTypeCd into PM_BILL_CD_TB.PROD_TYPE_CD");
             }
             // billCd, bpId, svcChnlCd, svcSiteCd and prodTypeCd are bound at positions 1 to 5,
             // and this order must match the placeholders in getRecordExt.
             pstmt = conn.prepareStatement(BillCdQuery.getRecordExt());
             pstmt.setString(1,billCd);
             pstmt.setLong(2,bpId);
             pstmt.setString(3,svcChnlCd);
             pstmt.setString(4,svcSiteCd);
             pstmt.setString(5,prodTypeCd);
             rs = pstmt.executeQuery();
             if(rs.next()){
                 data = new BillCdData();
                 EntityDataPacker.pack(rs,data,true);
             }
         }
         catch(Exception e){
             throw e;
         }
         finally{
             Exception te =null;
             try{
                 if(rs != null)
                     rs.close();
             }
             catch(Exception e){
                 te = e;
             }
             try{
                 if(pstmt != null)
                     pstmt.close();
             }
             catch(Exception e){
                 te = e;
             }
             if(te != null)
                 throw te;
         }//TRY-FINALLY
        return data;
      }

	/**
	 * Delegates with bpId 0 and every text filter null. The binding step treats any bpId of 0 or
	 * more as a filter, so this binds 0 as the bpId value instead of leaving bpId unfiltered; only
	 * a negative bpId turns that filter off.
	 */
	public int getCount() throws Exception {
    	return getCount(0,null,null,null,null,null,null,null);
    }
    /**
     * Borrow, delegate and close wrapper around the Connection overload, which defines how the
     * filters behave.
     */
    public int getCount(long bpId, String bpNm,String billCdNm,String svcSiteCd,
    					String prodTypeCd,String svcTypeCd,String sourceTypeFlg, String svcChnlCd) throws Exception {
    	int rslt =0;
    	Connection conn = null;
    	try {
    		conn = WebToolKit.getConnection(this);
    		rslt =getCount(conn,bpId,bpNm,billCdNm,svcSiteCd,prodTypeCd,svcTypeCd,sourceTypeFlg,svcChnlCd);
    	}
    	catch( Exception e) {
    		throw e;
    	}
    	finally {
 			try {
				if( conn != null)
					conn.close();
			}
    		catch(Exception e) {
    			throw e;
    		}
    	}//TRY-FINALLY
	return rslt;
    }
    /**
     * Counts matching records with SQL built by BillCdQuery.getCount from the same filter
     * arguments, then reads TOT_CNT from the first row and returns 0 when there is no row. Every
     * filter is optional: bpId is skipped when negative, and each string is skipped when it is
     * null or empty.
     */
    public int getCount(Connection conn,long bpId, String bpNm,String billCdNm,String svcSiteCd,
			String prodTypeCd,String svcTypeCd,String sourceTypeFlg, String svcChnlCd) throws Exception {
        int rslt =0;
        PreparedStatement pstmt =null;
        ResultSet rs = null;
        try {
            if(conn == null) {
                throw new java.lang.NullPointerException("Trying to access null connection.");
            }
            pstmt = conn.prepareStatement(BillCdQuery.getCount(bpId,bpNm,billCdNm,svcSiteCd,prodTypeCd,svcTypeCd,sourceTypeFlg,svcChnlCd) );
            // idx counts the parameters bound so far, so each filter that is set takes the next
            // position. The fixed order is bpId, bpNm, billCdNm, svcSiteCd, prodTypeCd, svcTypeCd,
            // sourceTypeFlg, svcChnlCd. For example, bpId -1, bpNm "ABC" and svcSiteCd "S1" bind
            // "%ABC%" at 1 and "S1" at 2.
            int idx =0;
            if( bpId>=0) {
            	pstmt.setLong(++idx,bpId);
            }
            if( bpNm != null && !bpNm.equals("")) {
            	// The two name filters are wrapped in % on both sides, so ABC binds as %ABC%; the
            	// code filters bind their exact values.
            	pstmt.setString(++idx,"%"+bpNm+"%");
            }
            if( billCdNm != null && !billCdNm.equals("")) {
            	pstmt.setString(++idx,"%"+billCdNm+"%");
            }
            if( svcSiteCd != null && !svcSiteCd.equals("")) {
            	pstmt.setString(++idx,svcSiteCd);
            }
            if( prodTypeCd != null && !prodTypeCd.equals("")) {
            	pstmt.setString(++idx,prodTypeCd);
            }
            
            if( svcTypeCd != null && !svcTypeCd.equals("")) {
            	pstmt.setString(++idx,svcTypeCd);
            }
            
            if( sourceTypeFlg != null && !sourceTypeFlg.equals("")) {
            	pstmt.setString(++idx,sourceTypeFlg);
            }
            
            if( svcChnlCd != null && !svcChnlCd.equals("")) {
            	pstmt.setString(++idx,svcChnlCd);
            }
            
            rs = pstmt.executeQuery();
            if(rs.next()){
                // If TOT_CNT is SQL NULL, getInt returns 0, the same as when there is no row.
                rslt = rs.getInt("TOT_CNT");
            }
        }
        catch(Exception e){
            throw e;
        }
        finally{
            Exception te =null;
            try{
                if(rs != null)
                    rs.close();
            }
            catch(Exception e){
                te = e;
            }
            try{
                if(pstmt != null)
                    pstmt.close();
            }
            catch(Exception e){
                te = e;
            }
            if(te != null)
                throw te;
        }//TRY-FINALLY
        return rslt;
    }

    /**
     * Returns the unpaged list (offset -1) with bpId 0; as with getCount(), this still binds bpId
     * 0 as a filter.
     */
    public BillCdListData getListData() throws Exception{
    	return getListData(0,null,null,null,null,null,null,null);
    }
    /**
     * Same defaults as getListData(), but runs on the caller's connection and leaves it open.
     */
    public BillCdListData getListData(Connection conn) throws Exception{
    	return getListData(conn,0,null,null,null,null,null,null,null);
    }
    /**
     * Unpaged: offset -1 selects BillCdQuery.getList, and the page size of 0 is then never used.
     */
    public BillCdListData getListData(long bpId, String bpNm,String billCdNm,String svcSiteCd,
			String prodTypeCd,String svcTypeCd,String sourceTypeFlg, String svcChnlCd) throws Exception{
    	return getOffsetListData(bpId,bpNm,billCdNm,svcSiteCd,prodTypeCd,svcTypeCd,sourceTypeFlg,svcChnlCd,-1,0);
    }
    public BillCdListData getListData(Connection conn,long bpId, String bpNm,String billCdNm,String svcSiteCd,
			String prodTypeCd,String svcTypeCd,String sourceTypeFlg, String svcChnlCd) throws Exception{
    	return getOffsetListData(conn,bpId,bpNm,billCdNm,svcSiteCd,prodTypeCd,svcTypeCd,sourceTypeFlg,svcChnlCd,-1,0);
    }

    /**
     * Converts a 1-based page number into a row offset. A negative pageNo means no paging.
     */
    public BillCdListData getListData(long bpId, String bpNm,String billCdNm,String svcSiteCd,
			String prodTypeCd,String svcTypeCd,String sourceTypeFlg, String svcChnlCd,
    		int pageNo, int pageNoDispCnt) throws Exception{
    	// offset = pageNoDispCnt * (pageNo - 1), clamped to 0 when negative, or -1 for a negative
    	// pageNo. Example: pageNo 3 with 10 per page gives 20; pageNo 0 gives -10, which is
    	// clamped to 0, so it behaves like page 1.
    	int offset = pageNo<0?-1:( (pageNoDispCnt*(pageNo-1))<0?0:(pageNoDispCnt*(pageNo-1)) );
    	return getOffsetListData(bpId,bpNm,billCdNm,svcSiteCd,prodTypeCd,svcTypeCd,sourceTypeFlg,svcChnlCd,offset,pageNoDispCnt);
    }
    /**
     * Same page-to-offset conversion as the overload above, on the caller's connection.
     */
    public BillCdListData getListData(Connection conn,long bpId, String bpNm,String billCdNm,String svcSiteCd,
			String prodTypeCd,String svcTypeCd,String sourceTypeFlg, String svcChnlCd,
    		int pageNo, int pageNoDispCnt) throws Exception{
    	int offset = pageNo<0?-1:((pageNoDispCnt*(pageNo-1))<0?0:(pageNoDispCnt*(pageNo-1)));
    	return getOffsetListData(conn,bpId,bpNm,billCdNm,svcSiteCd,prodTypeCd,svcTypeCd,sourceTypeFlg,svcChnlCd,offset,pageNoDispCnt);
    }
    /**
     * Borrow, delegate and close wrapper; offset and pageDispCnt are passed through unchanged.
     */
    public BillCdListData getOffsetListData(long bpId, String bpNm,String billCdNm,String svcSiteCd,
			String prodTypeCd,String svcTypeCd,String sourceTypeFlg, String svcChnlCd,
    		int offset, int pageDispCnt) throws Exception{
        BillCdListData ccDtlList = null;
        Connection conn = null;
        try{
            conn = WebToolKit.getConnection(this);
            ccDtlList = getOffsetListData(conn,bpId,bpNm,billCdNm,svcSiteCd,prodTypeCd,svcTypeCd,sourceTypeFlg,svcChnlCd,offset,pageDispCnt);
        }
        catch(Exception e){
            throw e;
        }
        finally{
            try{
                if(conn != null)
                    conn.close();
            }
            catch(Exception e){
                throw e;
            }
        }//TRY-FINALLY
     return ccDtlList;
    }
    /**
     * Lists records that match the optional filters, using BillCdQuery.getList for a negative
     * offset and getOffsetList otherwise. Filters are bound exactly as in getCount, and in the
     * paged case two window parameters follow them. The result set is handed to EntityDataPacker
     * with a fresh BillCdData and the list, and that list is set on the returned BillCdListData.
     */
    public BillCdListData getOffsetListData(Connection conn,long bpId, String bpNm,String billCdNm,String svcSiteCd,
			String prodTypeCd,String svcTypeCd,String sourceTypeFlg, String svcChnlCd,
			int offset, int pageDispCnt) throws Exception{
        BillCdListData ccDtlList = new BillCdListData();
        BillCdData data = new BillCdData();
        // start is the offset and end is the offset plus the page size; with offset 20 and 10 per
        // page, end is 30.
        int start = offset;
        int end = offset +pageDispCnt;
        ArrayList list = new ArrayList();
        PreparedStatement pstmt =null;
        ResultSet rs =null;
        try{
            if(conn == null){
                throw new java.lang.NullPointerException("Trying to access null connection.");
            }
            String sql ;
            if(offset<0) { //없을대는 전부 목록을 가져온다.
                sql = BillCdQuery.getList(bpId,bpNm,billCdNm,svcSiteCd,prodTypeCd,svcTypeCd,sourceTypeFlg,svcChnlCd);
            }
            else {
                sql =BillCdQuery.getOffsetList(bpId,bpNm,billCdNm,svcSiteCd,prodTypeCd,svcTypeCd,sourceTypeFlg,svcChnlCd);
            }
            pstmt = conn.prepareStatement(sql);
            int idx =0;
            // The filter bindings must stay in the same order as in getCount, because both follow
            // the argument order BillCdQuery uses.
            if( bpId>=0) {
            	pstmt.setLong(++idx,bpId);
            }
            if( bpNm != null && !bpNm.equals("")) {
            	pstmt.setString(++idx,"%"+bpNm+"%");
            }
            if( billCdNm != null && !billCdNm.equals("")) {
            	pstmt.setString(++idx,"%"+billCdNm+"%");
            }
            if( svcSiteCd != null && !svcSiteCd.equals("")) {
            	pstmt.setString(++idx,svcSiteCd);
            }
            if( prodTypeCd != null && !prodTypeCd.equals("")) {
            	pstmt.setString(++idx,prodTypeCd);
            }
            
            if( svcTypeCd != null && !svcTypeCd.equals("")) {
            	pstmt.setString(++idx,svcTypeCd);
            }
            
            if( sourceTypeFlg != null && !sourceTypeFlg.equals("")) {
            	pstmt.setString(++idx,sourceTypeFlg);
            }
            
            if( svcChnlCd != null && !svcChnlCd.equals("")) {
            	pstmt.setString(++idx,svcChnlCd);
            }
            // The window bounds are bound after all filters, end before start, so getOffsetList
            // must place its end placeholder ahead of its start placeholder. Example: three
            // filters set, offset 20 and page size 10 bind 30 at position 4 and 20 at position 5.
            if(offset>=0) {
                pstmt.setInt(++idx,end);
                pstmt.setInt(++idx,start);
            }
            rs = pstmt.executeQuery();
            EntityDataPacker.pack(rs,data,list);
            ccDtlList.setList(list);
        }
        catch(Exception e){
            throw e;
        }
        finally{
            Exception te =null;
            try{
                if(rs != null)
                    rs.close();
            }
            catch(Exception e){
                te = e;
            }
            try{
                if(pstmt != null)
                    pstmt.close();
            }
            catch(Exception e){
                te = e;
            }
            if(te != null)
                throw te;
        }//TRY-FINALLY
       return ccDtlList;
    }

    /**
     * Uses commitAfter true, so the bill-code row and its pricing-rule row are committed together.
     */
    public void insert(BillCdData data) throws Exception{
        insert(data,true);
    }
    /**
     * Rejects null data before borrowing a connection. With auto-commit off, the bill-code row is
     * written and then the pricing-rule row on the same connection; if either fails and
     * commitAfter is true, both are rolled back. When commitAfter is false, this method issues
     * neither commit nor rollback before closing the connection.
     */
    public void insert(BillCdData data,boolean commitAfter) throws Exception{
        if(data == null)
            throw new NullPointerException("Trying to insert null BillCdData into PM_BILL_CD_TB");

        Connection conn =null;
        try{
            conn = WebToolKit.getConnection(this);
            // Auto-commit must be off so that the two inserts form one transaction; otherwise the
            // bill-code row would stay even if the pricing-rule insert failed.
            conn.setAutoCommit(false);
            insert(conn,data);
            insertPricingRule(conn,data);
            if(commitAfter)
                conn.commit();
        }
        catch(Exception e){
                if(conn != null && commitAfter)
                    conn.rollback();
                throw e;
        }
        finally{
            try{
                if(conn != null)
                    conn.close();
            }
            catch(Exception e){
                // If closing fails and commitAfter is true, a rollback is attempted on the same
                // connection before the close failure is rethrown.
                if(conn != null && commitAfter)
                    conn.rollback();
                throw e;
            }
        }//TRY-FINALLY
    }
    /**
     * Inserts one bill-code row with BillCdQuery.getInsert and leaves commit to the caller. Before
     * that, billCd, bpBillCd, billCdNm, svcChnlCd, svcTypeCd, prodTypeCd and svcSiteCd must be
     * non-blank after trimming, and bpId must not be negative; each failed check is raised as
     * NullPointerException. sourceTypeFlg and the two prices are not checked.
     */
    public void insert(Connection conn, BillCdData data) throws Exception{
        PreparedStatement pstmt =null;
        ResultSet rs =null;
        try{
            if(conn == null){
                throw new NullPointerException("Trying to access null connection.");
            }
            if(data == null){
                throw new NullPointerException("Trying to insert null BillCdData into PM_BILL_CD_TB");
            }
            // trim() makes a value made only of spaces fail the same way as null or empty.
            if(data.getBillCd() == null || data.getBillCd().trim().equals("")){
                throw new NullPointerException("Trying to insert null billCd into PM_BILL_CD_TB.BILL_CD");
            }
            if(data.getBpBillCd() == null || data.getBpBillCd().trim().equals("")){
                throw new NullPointerException("Trying to insert null BP billCd into PM_BILL_CD_TB.BILL_CD");
            }
            if(data.getBpId() < 0){
            	throw new NullPointerException("Trying to insert null bpId into PM_BILL_CD_TB.BP_ID");
            }
            if(data.getBillCdNm() == null || data.getBillCdNm().trim().equals("")){
                throw new NullPointerException("Trying to insert null billCdNm into PM_BILL_CD_TB.BILL_CD_NM");
            }
            if(data.getSvcChnlCd() == null || data.getSvcChnlCd().trim().equals("")){
                throw new NullPointerException("Trying to insert null svcChnlCd into PM_BILL_CD_TB.BILL_CD_NM");
            }
            if(data.getSvcTypeCd() == null || data.getSvcTypeCd().trim().equals("")){
            	throw new NullPointerException("Trying to insert null svcTypeCd into PM_BILL_CD_TB.SVC_TYPE_CD");
            } 
            if(data.getProdTypeCd() == null || data.getProdTypeCd().trim().equals("")){
            	throw new NullPointerException("Trying to insert null prodTypeCd into PM_BILL_CD_TB.PROD_TYPE_CD");
            }
            if(data.getSvcSiteCd() == null || data.getSvcSiteCd().trim().equals("")){
            	throw new NullPointerException("Trying to insert null svcSiteCd into PM_BILL_CD_TB.SVC_STIE_CD");
            }


            // Thirteen parameters are bound by position, and the order must match getInsert:
            // billCd, bpId, billCdNm, svcTypeCd, prodTypeCd, svcSiteCd, billPrice, sourceTypeFlg,
            // svcChnlCd, bpPrice, bpBillCd, status, then the registering user.
            pstmt = conn.prepareStatement(BillCdQuery.getInsert());
            pstmt.setString(1, data.getBillCd());
            pstmt.setLong(2, data.getBpId());
            pstmt.setString(3, data.getBillCdNm());
            pstmt.setString(4, data.getSvcTypeCd());
            pstmt.setString(5, data.getProdTypeCd());
            pstmt.setString(6, data.getSvcSiteCd());
            pstmt.setDouble(7, data.getBillPrice());
            pstmt.setString(8, data.getSourceTypeFlg());
            pstmt.setString(9, data.getSvcChnlCd());
            pstmt.setDouble(10, data.getBpPrice());
            pstmt.setString(11, data.getBpBillCd());
            // A blank or missing statusFlg is stored as "Y", so the status written is never empty.
            if( data.getStatusFlg() != null && !data.getStatusFlg().trim().equals("")) {
            	pstmt.setString(12,data.getStatusFlg());
            }
            else {
            	pstmt.setString(12, "Y");
            }
            if( data.getRegUsrId() != null && !data.getRegUsrId().trim().equals("")) {
            	pstmt.setString(13,data.getRegUsrId());
            }
            else {
            	// A blank or missing regUsrId is written as a VARCHAR SQL NULL instead of an empty
            	// string.
            	pstmt.setNull(13, java.sql.Types.VARCHAR );
            }
            int rslt= pstmt.executeUpdate();
            
            // An insert that reports zero affected rows is turned into SQLException, so the
            // caller's rollback handling treats it as a failure.
            if(rslt<1)
                throw new SQLException("Fail on inserting BillCdData into PM_BILL_CD_TB");
        }
        catch(Exception e){
            throw e;
        }
        finally{
            Exception te =null;
            try{
                if(rs != null)
                    rs.close();
            }
            catch(Exception e){
                te = e;
            }
            try{
                if(pstmt != null)
                    pstmt.close();
            }
            catch(Exception e){
                te = e;
            }
            if(te != null)
                throw te;
        }//TRY-FINALLY
        
    }
    
    /**
     * Inserts the pricing-rule row for a bill code with BillCdQuery.getInsertPricingRule, after
     * the same required-field checks as insert(Connection, BillCdData). insert(BillCdData,
     * boolean) calls it right after the bill-code insert, inside the same transaction.
     */
    public void insertPricingRule(Connection conn, BillCdData data) throws Exception{
        PreparedStatement pstmt =null;
        ResultSet rs =null;
        try{
            if(conn == null){
                throw new NullPointerException("Trying to access null connection.");
            }
            if(data == null){
                throw new NullPointerException("Trying to insert null BillCdData into PM_PRICING_RULE_TB");
            }
            if(data.getBillCd() == null || data.getBillCd().trim().equals("")){
                throw new NullPointerException("Trying to insert null billCd into PM_PRICING_RULE_TB.BP_BILL_CD");
            }
            if(data.getBpBillCd() == null || data.getBpBillCd().trim().equals("")){
                throw new NullPointerException("Trying to insert null BP billCd into PM_PRICING_RULE_TB.BILL_CD");
            }
            if(data.getBpId() < 0){
            	throw new NullPointerException("Trying to insert null bpId into PM_PRICING_RULE_TB.BP_ID");
            }
            if(data.getBillCdNm() == null || data.getBillCdNm().trim().equals("")){
                throw new NullPointerException("Trying to insert null billCdNm into PM_PRICING_RULE_TB.BILL_CD_NM");
            }
            if(data.getSvcChnlCd() == null || data.getSvcChnlCd().trim().equals("")){
                throw new NullPointerException("Trying to insert null svcChnlCd into PM_PRICING_RULE_TB.BILL_CD_NM");
            }
            if(data.getSvcTypeCd() == null || data.getSvcTypeCd().trim().equals("")){
            	throw new NullPointerException("Trying to insert null svcTypeCd into PM_PRICING_RULE_TB.SVC_TYPE_CD");
            } 
            if(data.getProdTypeCd() == null || data.getProdTypeCd().trim().equals("")){
            	throw new NullPointerException("Trying to insert null prodTypeCd into PM_PRICING_RULE_TB.PROD_TYPE_CD");
            }
            if(data.getSvcSiteCd() == null || data.getSvcSiteCd().trim().equals("")){
            	throw new NullPointerException("Trying to insert null svcSiteCd into PM_PRICING_RULE_TB.SVC_STIE_CD");
            }


            // The binding order differs from the bill-code insert: bpBillCd comes before billCd
            // and bpPrice before billPrice. svcTypeCd, svcSiteCd and sourceTypeFlg are not bound,
            // although the first two are still required by the checks above. The order must match
            // getInsertPricingRule.
            pstmt = conn.prepareStatement(BillCdQuery.getInsertPricingRule());
            pstmt.setString(1, data.getBpBillCd());
            pstmt.setString(2, data.getBillCd());
            pstmt.setLong(3, data.getBpId());
            pstmt.setString(4, data.getBillCdNm());
            pstmt.setString(5, data.getSvcChnlCd());
            pstmt.setString(6, data.getProdTypeCd());
            pstmt.setDouble(7, data.getBpPrice());
            pstmt.setDouble(8, data.getBillPrice());
            // Same status default of "Y" and NULL registering user as the bill-code insert, here
            // at positions 9 and 10.
            if( data.getStatusFlg() != null && !data.getStatusFlg().trim().equals("")) {
            	pstmt.setString(9,data.getStatusFlg());
            }
            else {
            	pstmt.setString(9, "Y");
            }
            if( data.getRegUsrId() != null && !data.getRegUsrId().trim().equals("")) {
            	pstmt.setString(10,data.getRegUsrId());
            }
            else {
            	pstmt.setNull(10, java.sql.Types.VARCHAR );
            }
            int rslt= pstmt.executeUpdate();
            if(rslt<1)
                throw new SQLException("Fail on inserting BillCdData into PM_BILL_CD_TB");
        }
        catch(Exception e){
            throw e;
        }
        finally{
            Exception te =null;
            try{
                if(rs != null)
                    rs.close();
            }
            catch(Exception e){
                te = e;
            }
            try{
                if(pstmt != null)
                    pstmt.close();
            }
            catch(Exception e){
                te = e;
            }
            if(te != null)
                throw te;
        }//TRY-FINALLY
        
    }

    /**
     * Inserts every BillCdData in the list on one connection as one transaction. This path goes
     * through insert(Connection, ArrayList), which writes bill-code rows and no pricing-rule rows.
     * An empty list inserts nothing but still commits when commitAfter is true.
     */
    public void insert(ArrayList ccDtlListData,boolean commitAfter) throws Exception{
        if(ccDtlListData == null)
            throw new NullPointerException("Trying to insert null BillCdListData into PM_BILL_CD_TB");

        Connection conn =null;
        try{
            conn = WebToolKit.getConnection(this);
            conn.setAutoCommit(false);
            insert(conn,ccDtlListData);
            if(commitAfter)
                conn.commit();
        }
        catch(Exception e){
                if(conn != null && commitAfter)
                    conn.rollback();
                throw e;
        }
        finally{
            try{
                if(conn != null)
                    conn.close();
            }
            catch(Exception e){
                if(conn != null && commitAfter)
                    conn.rollback();
                throw e;
            }
        }//TRY-FINALLY
    }


    /**
     * Each element is cast to BillCdData, so an element of another type raises ClassCastException,
     * and a null element fails the null-data check in insert(Connection, BillCdData). The first
     * failure stops the loop; rows already inserted are left to the caller's rollback.
     */
    public void insert(Connection conn,ArrayList ccDtlListData) throws Exception{
        if(conn == null){
            throw new NullPointerException("Trying to access null connection.");
        }
        if(ccDtlListData == null){
            throw new NullPointerException("Trying to insert null BillCdListData into PM_BILL_CD_TB");
        }
        try{
            int num =ccDtlListData.size();
            for(int i=0;i<num;i++){
                BillCdData data = (BillCdData) ccDtlListData.get(i);
                insert(conn,data);
            }
        }
        catch(Exception e){
            throw e;
        }
    }

    /**
     * Uses commitAfter true, so the bill-code and pricing-rule updates are committed together.
     */
    public void update(BillCdData data) throws Exception{
        update(data,true);
    }
    /**
     * Works like insert(BillCdData, boolean): the bill-code update and then the pricing-rule
     * update run on one connection with auto-commit off, and are committed or rolled back together
     * only when commitAfter is true.
     */
    public void update(BillCdData data,boolean commitAfter) throws Exception{
        if(data == null)
            throw new NullPointerException("Trying to update null BillCdData into PM_BILL_CD_TB");

        Connection conn =null;
        try{
            conn = WebToolKit.getConnection(this);
            conn.setAutoCommit(false);
            update(conn,data);
            updatePricingRule(conn,data);
            if(commitAfter)
                conn.commit();
        }
        catch(Exception e){
                if(conn != null && commitAfter)
                    conn.rollback();
                throw e;
        }
        finally{
            try{
                if(conn != null)
                    conn.close();
            }
            catch(Exception e){
                if(conn != null && commitAfter)
                    conn.rollback();
                throw e;
            }
        }//TRY-FINALLY
    }
    /**
     * Updates one bill-code row through BillCdQuery.getUpdate. billCd, billCdNm, svcTypeCd,
     * prodTypeCd and svcSiteCd must be non-blank, and bpId must not be negative. Unlike insert,
     * svcChnlCd and bpBillCd are not checked, so a null svcChnlCd is bound as it is.
     */
    public void update(Connection conn, BillCdData data) throws Exception{
        PreparedStatement pstmt =null;
        ResultSet rs =null;
        try{
            if(conn == null){
                throw new NullPointerException("Trying to access null connection.");
            }
            if(data == null){
                throw new NullPointerException("Trying to insert null BillCdData into PM_BILL_CD_TB");
            }
            if(data.getBillCd() == null || data.getBillCd().trim().equals("")){
                throw new NullPointerException("Trying to insert null billCd into PM_BILL_CD_TB.BILL_CD");
            }
            if(data.getBpId() < 0){
            	throw new NullPointerException("Trying to insert null bpId into PM_BILL_CD_TB.BP_ID");
            }
            if(data.getBillCdNm() == null || data.getBillCdNm().trim().equals("")){
                throw new NullPointerException("Trying to insert null billCdNm into PM_BILL_CD_TB.BILL_CD_NM");
            }
            if(data.getSvcTypeCd() == null || data.getSvcTypeCd().trim().equals("")){
            	throw new NullPointerException("Trying to insert null svcTypeCd into PM_BILL_CD_TB.SVC_TYPE_CD");
            } 
            if(data.getProdTypeCd() == null || data.getProdTypeCd().trim().equals("")){
            	throw new NullPointerException("Trying to insert null prodTypeCd into PM_BILL_CD_TB.PROD_TYPE_CD");
            }
            if(data.getSvcSiteCd() == null || data.getSvcSiteCd().trim().equals("")){
            	throw new NullPointerException("Trying to insert null svcSiteCd into PM_BILL_CD_TB.SVC_STIE_CD");
            }


            // Positions 1 to 7 take name, service type, bill price, source type, BP price, BP bill
            // code and status. Positions 8 to 12 take billCd, bpId, svcChnlCd, svcSiteCd and
            // prodTypeCd, the same five fields the extended getData uses.
            pstmt = conn.prepareStatement(BillCdQuery.getUpdate());
            pstmt.setString(1, data.getBillCdNm());
            pstmt.setString(2, data.getSvcTypeCd());
            pstmt.setDouble(3, data.getBillPrice());
            pstmt.setString(4, data.getSourceTypeFlg());
            pstmt.setDouble(5, data.getBpPrice());
            pstmt.setString(6, data.getBpBillCd());
            if( data.getStatusFlg() != null && !data.getStatusFlg().trim().equals("")) {
            	pstmt.setString(7,data.getStatusFlg());
            }
            else {
            	// Status falls back to "Y" as on insert; the registering user is not bound on
            	// update.
            	pstmt.setString(7, "Y");
            }
            pstmt.setString(8, data.getBillCd());
            pstmt.setLong(9, data.getBpId());
            pstmt.setString(10, data.getSvcChnlCd());
            pstmt.setString(11, data.getSvcSiteCd());
            pstmt.setString(12, data.getProdTypeCd());
            int rslt= pstmt.executeUpdate();
            // If the statement affects no row, SQLException is thrown. With commitAfter true,
            // update(BillCdData, boolean) then rolls back, and the pricing-rule update never runs.
            if(rslt<1)
                throw new SQLException("Fail on updateing BillCdData into PM_BILL_CD_TB");
        }
        catch(Exception e){
            throw e;
        }
        finally{
            Exception te =null;
            try{
                if(rs != null)
                    rs.close();
            }
            catch(Exception e){
                te = e;
            }
            try{
                if(pstmt != null)
                    pstmt.close();
            }
            catch(Exception e){
                te = e;
            }
            if(te != null)
                throw te;
        }//TRY-FINALLY
    }






    /**
     * Updates the pricing-rule row through BillCdQuery.getUpdatePricingRule, after the same checks
     * as update(Connection, BillCdData).
     */
    public void updatePricingRule(Connection conn, BillCdData data) throws Exception{
        PreparedStatement pstmt =null;
        ResultSet rs =null;
        try{
            if(conn == null){
                throw new NullPointerException("Trying to access null connection.");
            }
            if(data == null){
                throw new NullPointerException("Trying to insert null BillCdData into PM_PRICING_RULE_TB");
            }
            if(data.getBillCd() == null || data.getBillCd().trim().equals("")){
                throw new NullPointerException("Trying to insert null billCd into PM_PRICING_RULE_TB.BILL_CD");
            }
            if(data.getBpId() < 0){
            	throw new NullPointerException("Trying to insert null bpId into PM_PRICING_RULE_TB.BP_ID");
            }
            if(data.getBillCdNm() == null || data.getBillCdNm().trim().equals("")){
                throw new NullPointerException("Trying to insert null billCdNm into PM_PRICING_RULE_TB.BILL_CD_NM");
            }
            if(data.getSvcTypeCd() == null || data.getSvcTypeCd().trim().equals("")){
            	throw new NullPointerException("Trying to insert null svcTypeCd into PM_PRICING_RULE_TB.SVC_TYPE_CD");
            } 
            if(data.getProdTypeCd() == null || data.getProdTypeCd().trim().equals("")){
            	throw new NullPointerException("Trying to insert null prodTypeCd into PM_PRICING_RULE_TB.PROD_TYPE_CD");
            }
            if(data.getSvcSiteCd() == null || data.getSvcSiteCd().trim().equals("")){
            	throw new NullPointerException("Trying to insert null svcSiteCd into PM_PRICING_RULE_TB.SVC_STIE_CD");
            }


            // Positions 1 to 5 take name, bill price, BP price, BP bill code and status. Positions
            // 6 to 9 take billCd, bpId, svcChnlCd and prodTypeCd. svcSiteCd is absent, so four
            // trailing values are bound here instead of the five in the bill-code update.
            pstmt = conn.prepareStatement(BillCdQuery.getUpdatePricingRule());
            pstmt.setString(1, data.getBillCdNm());
            pstmt.setDouble(2, data.getBillPrice());
            pstmt.setDouble(3, data.getBpPrice());
            pstmt.setString(4, data.getBpBillCd());
            if( data.getStatusFlg() != null && !data.getStatusFlg().trim().equals("")) {
            	pstmt.setString(5,data.getStatusFlg());
            }
            else {
            	pstmt.setString(5, "Y");
            }
            pstmt.setString(6, data.getBillCd());
            pstmt.setLong(7, data.getBpId());
            pstmt.setString(8, data.getSvcChnlCd());
            pstmt.setString(9, data.getProdTypeCd());
            int rslt= pstmt.executeUpdate();
            // Zero affected rows throws SQLException. Under update(BillCdData, true), this also
            // rolls back the bill-code update that already ran.
            if(rslt<1)
                throw new SQLException("Fail on updateing BillCdData into PM_PRICING_RULE_TB");
        }
        catch(Exception e){
            throw e;
        }
        finally{
            Exception te =null;
            try{
                if(rs != null)
                    rs.close();
            }
            catch(Exception e){
                te = e;
            }
            try{
                if(pstmt != null)
                    pstmt.close();
            }
            catch(Exception e){
                te = e;
            }
            if(te != null)
                throw te;
        }//TRY-FINALLY
    }
    
    /**
     * Updates every record in the list on one connection as one transaction through
     * update(Connection, ArrayList), which touches bill-code rows only. An empty list changes
     * nothing but still commits when commitAfter is true.
     */
    public void update(ArrayList ccDtlListData,boolean commitAfter) throws Exception{
        if(ccDtlListData == null)
            throw new NullPointerException("Trying to update null BillCdListData into PM_PRICING_RULE_TB");

        Connection conn =null;
        try{
            conn = WebToolKit.getConnection(this);
            conn.setAutoCommit(false);
            update(conn,ccDtlListData);
            if(commitAfter)
                conn.commit();
        }
        catch(Exception e){
                if(conn != null && commitAfter)
                    conn.rollback();
                throw e;
        }
        finally{
            try{
                if(conn != null)
                    conn.close();
            }
            catch(Exception e){
                if(conn != null && commitAfter)
                    conn.rollback();
                throw e;
            }
        }//TRY-FINALLY

    }

    /**
     * Casts and stops on the first failure as the list insert does. A record that matches no row
     * also stops the loop, through the SQLException from update(Connection, BillCdData).
     */
    public void update(Connection conn, ArrayList ccDtlListData) throws Exception{
        if(conn == null){
            throw new NullPointerException("Trying to access null connection.");
        }
        if(ccDtlListData == null){
            throw new NullPointerException("Trying to update null BillCdListData into PM_BILL_CD_TB");
        }
        try{
            int num =ccDtlListData.size();
            for(int i=0;i<num;i++){
                BillCdData data = (BillCdData) ccDtlListData.get(i);
                update(conn, data);
            }
        }
        catch(Exception e){
            throw e;
        }
    }







    /**
     * Uses commitAfter true.
     */
    public void delete(String billCd) throws Exception{
        delete(billCd,true);
    }
    /**
     * A null billCd is rejected here. A blank one passes this check and is rejected by
     * delete(Connection, String) only after a connection has been opened. This path issues no
     * pricing-rule statement.
     */
    public void delete(String billCd, boolean commitAfter) throws Exception{
        if(billCd == null)
            throw new NullPointerException("Trying to delete null BillCdData into PM_BILL_CD_TB");

        Connection conn =null;
        try{
            conn = WebToolKit.getConnection(this);
            conn.setAutoCommit(false);
            delete(conn,billCd);
            if(commitAfter)
                conn.commit();
        }
        catch(Exception e){
            if(conn != null && commitAfter)
                conn.rollback();
            throw e;
        }
        finally{
            try{
                if(conn != null)
                    conn.close();
            }
            catch(Exception e){
                if(conn != null && commitAfter)
                    conn.rollback();
                throw e;
            }
        }//TRY-FINALLY
    }

    /**
     * Deletes by bill code alone through BillCdQuery.getDelete, binding billCd as the only
     * parameter. Zero affected rows, for example for an unknown code, raise SQLException; how many
     * rows one code removes depends on the SQL in getDelete.
     */
    public void delete(Connection conn, String billCd) throws Exception{
        PreparedStatement pstmt =null;
        ResultSet rs =null;
        try{
            if(conn == null){
                throw new NullPointerException("Trying to access null connection.");
            }
            if(billCd == null || billCd.trim().equals("")){
                throw new NullPointerException("Trying to delete null billCd from PM_BILL_CD_TB");
            }

            pstmt = conn.prepareStatement(BillCdQuery.getDelete());
            pstmt.setString(1, billCd);
            int rslt = pstmt.executeUpdate();
            if(rslt <1)
                throw new SQLException("Fail on deleteing billCd from PM_BILL_CD_TB");
        }
        catch(Exception e){
            throw e;
        }
        finally{
            Exception te =null;
            try{
                if(rs != null)
                    rs.close();
            }
            catch(Exception e){
                te = e;
            }
            try{
                if(pstmt != null)
                    pstmt.close();
            }
            catch(Exception e){
                te = e;
            }
            if(te != null)
                throw te;
        }//TRY-FINALLY
    }
}//BillCdManager
