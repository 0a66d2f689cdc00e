/*
 * Reads code and price rows from the database, inserts one settlement-queue row, and lists the
 * files under a path. The two read methods share one connection rule: when the caller passes null
 * they open a connection through WebToolKit and close it in finally; otherwise the caller keeps
 * ownership and the connection stays open. SQL text comes from KaCommonQuery and ProductQuery, and
 * parameters are bound by position, so their order must match the placeholders.
 * insertSettlementQueue needs a live connection and turns every failure into a SourceException,
 * while the read methods return a list instead of throwing.
 */
package com.evbenix.wmsp.pmws.pms.kam.common.manager;

import com.lanrenia.proxy.content.pp.action.PPCommandAction;
import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.pmws.cm.common.data.CodeData;
import com.evbenix.wmsp.pmws.cm.source.SourceException;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.kam.KaCommonQuery;
import com.evbenix.wmsp.pmws.pms.kam.ProductQuery;
import com.evbenix.wmsp.pmws.pms.kam.search.data.PriceData;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class KaCommonManager{

    /**
     * Binds actFlg to placeholder 1 and sourceID to placeholder 2, then returns the executeUpdate
     * count, for example 1 when one queue row is inserted. The connection is never closed here, so
     * the caller decides on commit and close.
     */
    public int insertSettlementQueue(Connection conn, String sourceID, String actFlg) throws SourceException {
        PreparedStatement pstmt = null;
        int rslt=0;
        
        try {
            pstmt = conn.prepareStatement(KaCommonQuery.insertCmsQueue());
            pstmt.setString(1,actFlg);    
            pstmt.setString(2,sourceID);
            rslt = pstmt.executeUpdate();
        }catch (SQLException sqle) {       
            sqle.printStackTrace();
            // SQL errors and all other exceptions both come out as SourceException with the same
            // message, so callers need only one catch.
            throw new SourceException("DB insert batch error(KA-CM-Insert Settlement).",sqle);
        }catch (Exception e) {
           throw new SourceException("DB insert batch error(KA-CM-Insert Settlement).",e);
        } finally {
            // Closing in finally frees the statement whether the insert succeeded or threw.
            if ( pstmt != null ) try { pstmt.close(); } catch ( SQLException sqle ) {new WMSPException("DB0000CE",sqle);}      
        }
        return rslt;
    }
    
    
    /**
     * Builds one CodeData per row for the code group ccCD. Exceptions are caught and not rethrown,
     * so the caller gets the rows read up to that point, which is often an empty list.
     */
    public ArrayList<CodeData> getGrCodeData(Connection conn, String ccCD, int refNO)
    {
        ArrayList<CodeData> codeArr =  new ArrayList<CodeData>();
        CodeData codeData=null;
        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        boolean isConn = false;
        try
        {
            // isConn records that this method owns the connection, so the finally block closes
            // only a connection opened here.
            if (conn == null) { //값이 넘어오지 않으면 새로 conn을 만든다.
                    conn = WebToolKit.getConnection(this);
                    isConn = true;
            }
            
            // Only "GR" uses the builder that takes both ccCD and refNO. A null ccCD throws here,
            // that exception is caught, and the method returns an empty list.
            if(ccCD.equals("GR"))
            	pstmt = conn.prepareStatement(KaCommonQuery.getGrCodeData(ccCD,refNO));
            else
            	pstmt = conn.prepareStatement(KaCommonQuery.getGrCodeData(refNO));
            
            pstmt.setString(1,ccCD);
            
            // A negative refNO, for example -1, leaves placeholder 2 unbound, so the query built
            // for that case may take only ccCD.
            if(refNO>-1) pstmt.setInt(2, refNO);
            
            rs = pstmt.executeQuery();
            
            while(rs.next()) 
            {                    
                // FULL_CC_CD and DTL_NM go into the constructor and the other columns go through
                // setters. REF_NO is read as a string even though refNO is an int.
                codeData = new CodeData( rs.getString("FULL_CC_CD"), rs.getString("DTL_NM"));
                
                codeData.setExtCd(rs.getString("EXT_CD"));
                codeData.setAliasNm(rs.getString("ALIAS_NM"));
                codeData.setRefNo(rs.getString("REF_NO"));
                
                codeArr.add(codeData);
            }

        } catch (SQLException sqle) {
        } catch (Exception e) {
        } finally {          
            if ( rs != null ) try { rs.close(); } catch ( SQLException sqle ) {new WMSPException("DB0000CE",sqle);}
            if ( pstmt != null ) try { pstmt.close(); } catch ( SQLException sqle ) {new WMSPException("DB0000CE",sqle);}
            // Without the isConn check, this would close a connection that belongs to the caller.
            if ( isConn == true && conn != null ) try { conn.close(); } catch ( SQLException sqle ) {new WMSPException("DB0000CE",sqle);}
        }
        return codeArr;
    }
    /**
     * Returns one PriceData per price row for cpID, using the same borrow-or-open connection rule
     * as getGrCodeData. cpID is used both to build the SQL and as placeholder 1.
     */
    public ArrayList<PriceData> getPriceData(Connection conn, String cpID)
    {
        ArrayList<PriceData> priceArr =  new ArrayList<PriceData>();
        PriceData priceData=null;
        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        boolean isConn = false;
        try
        {
            if (conn == null) { //값이 넘어오지 않으면 새로 conn을 만든다.
                    conn = WebToolKit.getConnection(this);
                    isConn = true;
            }
            
            pstmt = conn.prepareStatement(ProductQuery.getPriceByCP(cpID));
            pstmt.setString(1,cpID);
            
            rs = pstmt.executeQuery();
            
            while(rs.next()) 
            {                    
            	priceData =  new PriceData();
		        priceData.setBillCd(rs.getString("BILL_CD"));
		        // BP_ID is read as an int, while both prices come back as strings.
		        priceData.setBpId(rs.getInt("BP_ID"));
		        priceData.setBillCdNm(rs.getString("BILL_CD_NM"));
		        priceData.setProdTypeCd(rs.getString("PROD_TYPE_CD"));
		        priceData.setProdTypeNm(rs.getString("PROD_TYPE_NM"));
		        priceData.setPrice(rs.getString("BILL_PRICE"));
		        priceData.setBpPrice(rs.getString("BP_PRICE"));
		        priceData.setSvcChnlCd(rs.getString("SVC_CHNL_CD"));
		        priceData.setBpBillCd(rs.getString("BP_BILL_CD"));
		        priceData.setSvcChnlNm(rs.getString("SVC_CHNL_NM"));            
		        
                priceArr.add(priceData);
            }
        } catch (SQLException sqle) {
        } catch (Exception e) {
        } finally {          
            if ( rs != null ) try { rs.close(); } catch ( SQLException sqle ) {new WMSPException("DB0000CE",sqle);}
            if ( pstmt != null ) try { pstmt.close(); } catch ( SQLException sqle ) {new WMSPException("DB0000CE",sqle);}
            if ( isConn == true && conn != null ) try { conn.close(); } catch ( SQLException sqle ) {new WMSPException("DB0000CE",sqle);}
        }
        return priceArr;
    }
    
    /**
     * Resolves kaImgPath to an absolute path and hands it to PPCommandAction.getListFiles. If that
     * throws, the error is logged and the empty list created first is returned.
     */
    public ArrayList<String> getNasFileList(String kaImgPath) {
		ArrayList<String> videoFileLst = new ArrayList<String>();
		try {
			// A relative path is resolved against the JVM working directory.
			File contfile = new File(kaImgPath);
			videoFileLst = PPCommandAction.getListFiles(contfile.getAbsolutePath());	
		} catch (Exception e) {
			MsgLog.log(this,"contfile()",e.toString());
		}
        return videoFileLst;
    }

}
