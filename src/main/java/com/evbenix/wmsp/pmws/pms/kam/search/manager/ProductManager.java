/*
 * Product search, detail lookup, status change, modification and insertion against the database.
 * SQL text comes from ProductQuery, and parameters are bound by position through DBUtil.getPstmt,
 * so the order of each paramArray must match the placeholders in its query. Methods that take no
 * Connection open one with WebToolKit.getConnection and close it in finally. Methods that receive
 * a Connection (getAlbumID, singleSelfChange, goThroughAllRegister, insertOneProduct) neither
 * commit nor close it, which leaves the transaction to the caller. singleSelfChange, changeStatus,
 * oneChangeStatus and productModify share the instance fields, so results read from them after a
 * call reflect only the most recent call.
 */
package com.evbenix.wmsp.pmws.pms.kam.search.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.ResourceImpl;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;
import com.evbenix.wmsp.pmws.pms.kam.ProductQuery;
import com.evbenix.wmsp.pmws.pms.kam.search.data.ConfData;
import com.evbenix.wmsp.pmws.pms.kam.search.data.PriceData;
import com.evbenix.wmsp.pmws.pms.kam.search.data.ProductConfigData;
import com.evbenix.wmsp.pmws.pms.kam.search.data.SingleProductData;
import com.evbenix.wmsp.pmws.pms.kam.search.data.TrackAlbumData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Extends ResourceImpl, and this instance is passed as the resource to WebToolKit.getConnection
 * and as the source to MsgLog.log in every method.
 */
public class ProductManager extends ResourceImpl {
	
	/**
	 * Collects one status map per singleSelfChange call. changeStatus, oneChangeStatus and
	 * productModify replace it with a new list; changeStatus and oneChangeStatus return it.
	 */
	ArrayList<HashMap> resultMessageArray = new ArrayList<HashMap>();
	/**
	 * IDs whose status update finished during changeStatus, in processing order. It is emptied
	 * again when changeStatus or productModify fails.
	 */
	ArrayList<Object> successProductArray = new ArrayList<Object>();
	/**
	 * Replaced by a fresh map at the start of each singleSelfChange update. It stays null until
	 * the first such call, and getStatusMap hands out the latest one.
	 */
	private HashMap<String, Object> statusMap = null;
	
	/**
	 * Returns one page of SingleProductData rows for the simple search. Only non-null, non-empty
	 * filters take part in the query, and the two filter blocks below must follow the same checks
	 * as ProductQuery.getSingleSearch. Example: statusCD "S1", labelID "L1", srchSelect "PROD_NM",
	 * srchTxt "x", pageNumber 2, blockSize 20 binds [S1, L1, x, 2, S1, L1, x, 20].
	 */
	public ArrayList singleSearch(String srchSelect, String srchTxt, String statusCD, String CpID, String labelID,
			String prodConfID, int pageNumber, int blockSize) throws Exception {
		SingleProductData resultSingleData = null;
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet result = null;
		
		String query = null;
		
		ArrayList<SingleProductData> singleSearchArray = new ArrayList<SingleProductData>();
		
		ArrayList<Object> paramArray = null;
		
		// The query is built from the same arguments that decide below which values are bound, so
		// its placeholder count follows the same empty and null tests.
		query = ProductQuery.getSingleSearch(srchSelect, statusCD, CpID, labelID, prodConfID);
		
		try {
			conn = WebToolKit.getConnection(this);
			
			paramArray = new ArrayList<Object>();
			
			// The filter parameters are bound twice: once around the page number and once around the block size
			if (statusCD != null && !statusCD.equals("")) {
				paramArray.add(statusCD); 
			} 

			if (CpID != null && !CpID.equals("")) {
				paramArray.add(CpID);
			}

			if (labelID != null && !labelID.equals("")) {
				paramArray.add(labelID);
			}

			if (prodConfID != null && !prodConfID.equals("")) {
				paramArray.add(prodConfID);
			}

			// srchTxt is bound only when srchSelect is one of these eight column names. For any
			// other value, including null, no search parameter is added, even if srchTxt holds
			// text.
			if ("PROD_ID".equals(srchSelect)) {
				paramArray.add(srchTxt);
			} else if ("PROD_NM".equals(srchSelect)) {
				paramArray.add(srchTxt);
			} else if ("TRACK_ID".equals(srchSelect)) {
				paramArray.add(srchTxt);
			} else if ("TRACK_NM".equals(srchSelect)) {
				paramArray.add(srchTxt);
			} else if ("ARTIST_ID".equals(srchSelect)) {
				paramArray.add(srchTxt);
			} else if ("ARTIST_NM".equals(srchSelect)) {
				paramArray.add(srchTxt);
			} else if ("ALBUM_ID".equals(srchSelect)) {
				paramArray.add(srchTxt);
			} else if ("ALBUM_NM".equals(srchSelect)) {
				paramArray.add(srchTxt);
			}

			// Boxed as Integer so getPstmt receives an Object list. Its position between the two
			// filter blocks fixes where the page number lands in the statement.
			paramArray.add(new Integer(pageNumber));

			// This second block repeats the first in the same order. A new filter has to be added
			// to both blocks and to singleSearchTotalCount, or the placeholders shift.
			if (statusCD != null && !statusCD.equals("")) {
				paramArray.add(statusCD);
			}
			
			if (CpID != null && !CpID.equals("")) {
				paramArray.add(CpID);
			}

			if (labelID != null && !labelID.equals("")) {
				paramArray.add(labelID);
			}

			if (prodConfID != null && !prodConfID.equals("")) {
				paramArray.add(prodConfID);
			}

			if ("PROD_ID".equals(srchSelect)) {
				paramArray.add(srchTxt);
			} else if ("PROD_NM".equals(srchSelect)) {
				paramArray.add(srchTxt);
			} else if ("TRACK_ID".equals(srchSelect)) {
				paramArray.add(srchTxt);
			} else if ("TRACK_NM".equals(srchSelect)) {
				paramArray.add(srchTxt);
			} else if ("ARTIST_ID".equals(srchSelect)) {
				paramArray.add(srchTxt);
			} else if ("ARTIST_NM".equals(srchSelect)) {
				paramArray.add(srchTxt);
			} else if ("ALBUM_ID".equals(srchSelect)) {
				paramArray.add(srchTxt);
			} else if ("ALBUM_NM".equals(srchSelect)) {
				paramArray.add(srchTxt);
			}

			// The block size is the last bound parameter, after the second copy of the filters.
			paramArray.add(new Integer(blockSize));
			
			pstmt = conn.prepareStatement(query);
			
			// getPstmt returns the statement to execute, so its return value replaces the prepared
			// one.
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			result = pstmt.executeQuery();

			if (result != null) {
				// Each row becomes a new SingleProductData. Integer columns go through getInt, so
				// an SQL NULL arrives as 0, and date columns pass through WebToolKit.outDateString
				// before being stored.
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
					
					singleSearchArray.add(resultSingleData);
				}
				
				MsgLog.log(this, "singleSearch()", "PMS000SS");
			} else {
				MsgLog.log(this, "singleSearch()", "PMS000SF");
			}
		} catch (SQLException e) {
			// Only SQLException is wrapped as WMSPException with DB0000CE; other exceptions leave
			// the method unchanged.
			throw new WMSPException("DB0000CE", e);
		} finally {
			// Resources close in reverse order of opening. A failing close throws at once, which
			// skips the remaining closes and replaces any exception already leaving the try block.
			if (result != null) {
				try {
					result.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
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
	 * Counts all matches for the same filters as singleSearch, without paging. The parameters are
	 * one copy of singleSearch's filter block, so both methods must change together.
	 */
	public int singleSearchTotalCount(String srchSelect, String srchTxt, String statusCD, String CpID, String labelID,
			String prodConfID) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList<Object> paramArray = null;
		ResultSet result = null;
		// ProductQuery.getSingleSearchTotal receives the same filter arguments as getSingleSearch,
		// keeping the placeholder set in step with the list built below.
		query = ProductQuery.getSingleSearchTotal(srchSelect, statusCD, CpID, labelID, prodConfID);
		
		paramArray = new ArrayList<Object>();
		int totalCount = 0;
		try {
			conn = WebToolKit.getConnection(this);

			if (statusCD != null && !statusCD.equals("")) {
				paramArray.add(statusCD);
			}

			if (CpID != null && !CpID.equals("")) {
				paramArray.add(CpID);
			}

			if (labelID != null && !labelID.equals("")) {
				paramArray.add(labelID);
			}

			if (prodConfID != null && !prodConfID.equals("")) {
				paramArray.add(prodConfID);
			}

			if ("PROD_ID".equals(srchSelect)) {
				paramArray.add(srchTxt);
			} else if ("PROD_NM".equals(srchSelect)) {
				paramArray.add(srchTxt);
			} else if ("TRACK_ID".equals(srchSelect)) {
				paramArray.add(srchTxt);
			} else if ("TRACK_NM".equals(srchSelect)) {
				paramArray.add(srchTxt);
			} else if ("ARTIST_ID".equals(srchSelect)) {
				paramArray.add(srchTxt);
			} else if ("ARTIST_NM".equals(srchSelect)) {
				paramArray.add(srchTxt);
			} else if ("ALBUM_ID".equals(srchSelect)) {
				paramArray.add(srchTxt);
			} else if ("ALBUM_NM".equals(srchSelect)) {
				paramArray.add(srchTxt);
			}


			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			result = pstmt.executeQuery();

			if (result != null) {
				// The count is the first column of the first row. A result with no rows yields 0.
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
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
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
	 * Advanced search that returns one page of SingleProductData. Each of the eleven filters is
	 * bound only when non-empty, once before pageNumber and once before blockSize. Example: only
	 * prodNM "a" and price "100" set, page 1, size 10, binds [a, 100, 1, a, 100, 10].
	 */
	public ArrayList singleAdvSearch(String prodNM, String artistID, String albumID, String genreCD, String price,
			String saleDTFrom, String saleDTTo, String statusCD, String CpID, String labelID, String prodConfID,
			int pageNumber, int blockSize) throws Exception {
		SingleProductData resultSingleData = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet result = null;
		
		String query = null;
		
		ArrayList<Object> paramArray = null;
		
		ArrayList<SingleProductData> singleSearchArray = new ArrayList<SingleProductData>();
		
		// Dates are converted with WebToolKit.inDateString before the query is built and before
		// the empty checks. Whether a date filter applies therefore depends on the converted
		// value, not on the raw input.
		saleDTFrom = WebToolKit.inDateString(saleDTFrom);
		saleDTTo = WebToolKit.inDateString(saleDTTo);
		
		query = ProductQuery.getSingleAdvSearch(prodNM, artistID, albumID, genreCD, price, saleDTFrom, saleDTTo,
				statusCD, CpID, labelID, prodConfID);
		try {
			conn = WebToolKit.getConnection(this);
			paramArray = new ArrayList<Object>();
			
			// The binding order prodNM, artistID, albumID, genreCD, price, saleDTFrom, saleDTTo,
			// statusCD, CpID, labelID, prodConfID follows the argument order of getSingleAdvSearch
			// and must stay aligned with it.
			if (prodNM != null && !prodNM.equals("")) 	{	paramArray.add(prodNM);}
			if (artistID != null && !artistID.equals("")) 	{	paramArray.add(artistID);}
			if (albumID != null && !albumID.equals("")) 	{	paramArray.add(albumID);}
			if (genreCD != null && !genreCD.equals("")) 	{	paramArray.add(genreCD);}
			if (price != null && !price.equals("")) 		{	paramArray.add(price);}
			if (saleDTFrom != null && !saleDTFrom.equals("")) 	{	paramArray.add(saleDTFrom);	}
			if (saleDTTo != null && !saleDTTo.equals("")) 		{	paramArray.add(saleDTTo);	}
			if (statusCD != null && !statusCD.equals("")) 		{	paramArray.add(statusCD);	}
			if (CpID != null && !CpID.equals("")) 				{	paramArray.add(CpID);		}
			if (labelID != null && !labelID.equals("")) 		{	paramArray.add(labelID);	}
			if (prodConfID != null && !prodConfID.equals("")) 	{	paramArray.add(prodConfID);	}
			paramArray.add(new Integer(pageNumber));
			
			
			// The second pass repeats the first exactly, so an edit to either list must be made to
			// both and to singleAdvSearchTotalCount.
			if (prodNM != null && !prodNM.equals("")) 				{	paramArray.add(prodNM);		}
			if (artistID != null && !artistID.equals("")) 			{	paramArray.add(artistID);	}
			if (albumID != null && !albumID.equals("")) 			{	paramArray.add(albumID);	}
			if (genreCD != null && !genreCD.equals("")) 			{	paramArray.add(genreCD);	}
			if (price != null && !price.equals("")) 				{	paramArray.add(price);		}
			if (saleDTFrom != null && !saleDTFrom.equals("")) 		{	paramArray.add(saleDTFrom);	}
			if (saleDTTo != null && !saleDTTo.equals("")) 			{	paramArray.add(saleDTTo);	}
			if (statusCD != null && !statusCD.equals("")) 			{	paramArray.add(statusCD);	}
			if (CpID != null && !CpID.equals("")) 					{	paramArray.add(CpID);		}
			if (labelID != null && !labelID.equals("")) 			{	paramArray.add(labelID);	}
			if (prodConfID != null && !prodConfID.equals("")) 		{	paramArray.add(prodConfID);	}
			paramArray.add(new Integer(blockSize));
			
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
					// Unlike singleSearch, this variant also fills the status name, taken from the
					// DTL_NM column.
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
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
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
	 * Counts the matches of singleAdvSearch with one copy of its filter parameters and no paging.
	 * It returns 0 when no row comes back.
	 */
	public int singleAdvSearchTotalCount(String prodNM, String artistID, String albumID, String genreCD, String price,
			String saleDTFrom, String saleDTTo, String statusCD, String CpID, String labelID, String prodConfID)
			throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList<Object> paramArray = null;
		ResultSet result = null;
		// The dates are converted as in singleAdvSearch, so both methods test and bind the same
		// date text.
		saleDTFrom = WebToolKit.inDateString(saleDTFrom);
		saleDTTo = WebToolKit.inDateString(saleDTTo);
		query = ProductQuery.getSingleAdvSearchTotal(prodNM, artistID, albumID, genreCD, price, saleDTFrom, saleDTTo,
				statusCD, CpID, labelID, prodConfID);
		
		paramArray = new ArrayList<Object>();
		int totalCount = 0;
		try {
			conn = WebToolKit.getConnection(this);
			
			if (prodNM != null && !prodNM.equals("")) {	paramArray.add(prodNM);	}
			if (artistID != null && !artistID.equals("")) 		{	paramArray.add(artistID);	}
			if (albumID != null && !albumID.equals("")) 		{	paramArray.add(albumID);	}
			if (genreCD != null && !genreCD.equals("")) 		{	paramArray.add(genreCD);	}
			if (price != null && !price.equals("")) 			{	paramArray.add(price);		}
			if (saleDTFrom != null && !saleDTFrom.equals("")) 	{	paramArray.add(saleDTFrom);	}
			if (saleDTTo != null && !saleDTTo.equals("")) 		{	paramArray.add(saleDTTo);	}
			if (statusCD != null && !statusCD.equals("")) 		{	paramArray.add(statusCD);	}
			if (CpID != null && !CpID.equals("")) 				{	paramArray.add(CpID);		}
			if (labelID != null && !labelID.equals("")) 		{	paramArray.add(labelID);	}
			if (prodConfID != null && !prodConfID.equals("")) 	{	paramArray.add(prodConfID);	}

			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			result = pstmt.executeQuery();

			if (result != null) {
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
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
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
	 * Changes the status of every product in the comma-separated selectedProduct within one
	 * transaction, calling singleSelfChange once per distinct ID. It returns resultMessageArray,
	 * which then holds one map per processed product. Any failure rolls back all updates and
	 * side-effect rows written on this connection.
	 */
	public ArrayList changeStatus(String selectedProduct, String selectedAlbum, String statusCD, String chgStatus,
			String CpID, String isDefSingleSiblingFlg, String isDefAlbumSiblingFlg, String isDefGroupSiblingFlg,
			String reasonCode, String usrID) throws Exception {

		Connection conn = null;
		resultMessageArray = new ArrayList<HashMap>();
		
		// Duplicate IDs are dropped by getTokenedArray. For example, "5,7,7" yields [5, 7] and
		// that product is updated once.
		ArrayList productArray = getTokenedArray(selectedProduct);
		
		// A null or empty reason code falls back to AR000100 before any update runs.
		if (reasonCode == null || reasonCode.equals("")) {
			reasonCode = "AR000100";
		}
		
		try {
			conn = WebToolKit.getConnection(this);
			
			// With auto-commit off, every update, action log and queue insert in the loop belongs
			// to a single transaction that is committed below.
			conn.setAutoCommit(false);
			
			resultMessageArray = new ArrayList<HashMap>();
			successProductArray = new ArrayList<Object>();
			
			// Products are processed in the order of their first appearance in the input. An ID
			// joins successProductArray only after its singleSelfChange returns.
			for (int i = 0; i < productArray.size(); i++) {
				singleSelfChange(conn, (String) productArray.get(i), statusCD, chgStatus, CpID, reasonCode, usrID);
				
				successProductArray.add((String) productArray.get(i));
			}

			try {
				// The commit happens once, after all products succeed, so a failure on a later
				// product also discards earlier updates.
				conn.commit();
			} catch (SQLException e2) {
				throw new WMSPException("DB000CWE", e2);
			}

		} catch (SQLException sqle) {
			// On SQL failure the transaction is rolled back and the success list cleared before
			// the exception is wrapped as DB0000CE.
			try {
				conn.rollback();
			} catch (SQLException e2) {
				throw new WMSPException("DB000RWE", e2);
			}

			successProductArray = new ArrayList<Object>();
			throw new WMSPException("DB0000CE", sqle);
		} catch (Exception e) {
			try {
				conn.rollback();
			} catch (SQLException e2) {
				throw new WMSPException("DB000RWE", e2);
			}

			successProductArray = new ArrayList<Object>();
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
	 * Looks up album IDs for the given product IDs on the caller's connection, which stays open.
	 * One placeholder is built per product, so three IDs give "?,?,?" and three bound values. An
	 * empty list gives an empty placeholder string and no parameters.
	 */
	public ArrayList getAlbumID(Connection conn, ArrayList succesProductArray) throws Exception{
		
	    PreparedStatement pstmt     = null;
	    String            query     = null;
	    String 			  productList = "";
	    ArrayList<Object> paramArray   = null;
	    ArrayList<Object> albumIDArray   = null;
	    ResultSet         result      = null;
	    
	    try {
			paramArray = new ArrayList<Object>();
	    	for(int i = 0; i < succesProductArray.size(); i++) {
	    		// The first element gets "?" and each later one ",?", so the list never starts or
	    		// ends with a comma.
	    		productList += ((i == 0) ? "?" : ",?");
	    		paramArray.add((String)succesProductArray.get(i));
	    	}
	    	
			// ProductQuery.getAlbumByList inserts the placeholder text built above into its query.
			query = ProductQuery.getAlbumByList(productList);
	    	
			albumIDArray = new ArrayList<Object>();
	    	pstmt  = conn.prepareStatement(query);
	        pstmt  = DBUtil.getPstmt( pstmt, paramArray );
	        
	        result = pstmt.executeQuery();

	        if(result != null) {
	       	    while(result.next()) {
	        		// The integer in the first column is stored as its decimal text, so the list
	        		// holds Strings.
	        		albumIDArray.add(new StringBuilder(String.valueOf(result.getInt(1))).toString());
	        	}
	        	
	        	MsgLog.log( this, "getAlbumID()", "PMS000VS" );
	        }
	    } catch ( SQLException se ) {
	           throw new WMSPException( "DB0000CE", se );
	    } finally {
	           // Only the result set and statement are closed here; the connection belongs to the
	           // caller.
	           if( result != null ) {
	               try {
						result.close();
	               } catch( SQLException se ) {
	                      throw new WMSPException( "DB0000CE", se );
	               }
	            }
	            if( pstmt != null ) {
	               try {
						pstmt.close();
	               } catch( SQLException se ) {
	                      throw new WMSPException( "DB0000CE", se );
	               }
	            }
	    }
	    return albumIDArray;
	}


	/**
	 * Changes the status of a single product in its own transaction. Unlike changeStatus, it does
	 * not split the input or default an empty reasonCode, and it passes reasonCode on as given.
	 */
	public ArrayList oneChangeStatus(String selectedProduct, String statusCD, String chgStatus, String CpID, String reasonCode,String usrId) throws Exception {

		Connection conn = null;
		resultMessageArray = new ArrayList<HashMap>();
		try {
			conn = WebToolKit.getConnection(this);
			
			conn.setAutoCommit(false);
			
			// singleSelfChange adds its status map to resultMessageArray, which was reset above,
			// so the returned list holds exactly that one map.
			singleSelfChange(conn, selectedProduct, statusCD, chgStatus, CpID, reasonCode,usrId);

			try {
				conn.commit();
			} catch (SQLException e2) {
				throw new WMSPException("DB000CWE", e2);
			}

		} catch (SQLException sqle) {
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
	 * Non-batch form of singleSelfChange that passes batchFlg "N" to the query builder.
	 */
	private void singleSelfChange(Connection conn, String productID, String statusCD, 
			String chgStatus, String CpID, String reasonCode, String usrID) throws Exception {
			singleSelfChange(conn, productID, statusCD, chgStatus, CpID, reasonCode,usrID, "N");	
	}
	
	/**
	 * Returns the map from the most recent singleSelfChange on this instance, or null if none has
	 * run.
	 */
	public HashMap getStatusMap () {
		
		return statusMap;
	}
	/**
	 * Updates one product's status on the caller's connection and then writes the follow-up rows
	 * that the status transition requires. It neither commits nor closes the connection. Parameter
	 * order is chgStatus, usrID, statusCD if non-empty, productID, CpID if non-empty. Example:
	 * statusCD "LC000010" and CpID "" bind [chgStatus, usrID, LC000010, productID].
	 */
	public void singleSelfChange(Connection conn, String productID, String statusCD, 
			String chgStatus, String CpID, String reasonCode, String usrID, String batchFlg) throws Exception {
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList<Object> paramArray = null;
		int updInt = 0;
		
		try {
			paramArray = new ArrayList<Object>();
			
			paramArray.add(chgStatus);
			paramArray.add(usrID);
			// statusCD and CpID are bound only when non-empty, matching the arguments that
			// ProductQuery.getSingleSelf receives.
			if(statusCD != null && !"".equals(statusCD)) {
				paramArray.add(statusCD);
			}     
			paramArray.add(productID);
			if(CpID != null && !"".equals(CpID)) {
				paramArray.add(CpID);
			}     
			
			// A new map is created for every call. The same object is added to resultMessageArray
			// and returned by getStatusMap.
			statusMap = new HashMap<String, Object>();
			
			query = ProductQuery.getSingleSelf(statusCD, CpID, batchFlg);

			pstmt = conn.prepareStatement(query);
			
			pstmt = DBUtil.getPstmt(pstmt, paramArray);	

			// updInt is the affected row count. The follow-up writes below run whatever its value,
			// including 0.
			updInt = pstmt.executeUpdate();
			
			// All four entries derive from updInt and productID; the update count is stored as
			// text under two keys.
			statusMap.put("success_sibling_single_product_master", Integer.toString(updInt));
			statusMap.put("success_desc",Integer.toString(updInt) + " Update Success.");
			statusMap.put("productID", productID);
			statusMap.put("updCnt", Integer.toString(updInt));
			resultMessageArray.add(statusMap);
			
			// For chgStatus LC000020, the action code depends on the previous status. LC000010
			// gives AN000021 plus a settlement queue entry with "C"; any other previous status
			// gives AN000022. Both use reason AR000100.
			if(chgStatus != null && chgStatus.equals("LC000020")) {
				if(statusCD != null && statusCD.equals("LC000010")) {
					new CommonManager().insertActionLog(conn, productID, "AN000021", "AR000100", "", usrID);    
					
					new CommonManager().insertSettlementQueue(conn, productID, "C");
				} else {
					new CommonManager().insertActionLog(conn, productID, "AN000022", "AR000100", "", usrID);
				}

			} else if (chgStatus != null && chgStatus.equals("LC000030")) {
				new CommonManager().insertActionLog(conn, productID, "AN000023", "AR000100", "", usrID); 
			} else if (chgStatus != null && chgStatus.equals("LC000040")) {
				new CommonManager().insertActionLog(conn, productID, "AN000024", reasonCode, "", usrID); 
			} else if (chgStatus != null && chgStatus.equals("LC000050")) {
				new CommonManager().insertActionLog(conn, productID, "AN000025", reasonCode, "", usrID); 
			} else if (chgStatus != null && chgStatus.equals("LC000060")) {
				new CommonManager().insertActionLog(conn, productID, "AN000026", reasonCode, "", usrID); 
			} else if (chgStatus != null && chgStatus.equals("LC000070")) {
				new CommonManager().insertActionLog(conn, productID, "AN000027", reasonCode, "", usrID); 
			}
			
			// A MODIFY batch queue entry is written for LC000030, LC000050, LC000060 and LC000070,
			// but not for LC000020 or LC000040.
			if(chgStatus != null && (chgStatus.equals("LC000030") || chgStatus.equals("LC000050") || chgStatus.equals("LC000060") ||chgStatus.equals("LC000070"))) {
				new CommonManager().insertBatchQue(conn, productID, "MODIFY"); 
			}
			// Moving to LC000030 also calls productSalePossible with PT000001.
			if(chgStatus != null && chgStatus.equals("LC000030")) {
				new CommonManager().productSalePossible(conn, productID, "PT000001");
			}
			// Leaving LC000030 for a different status queues a settlement entry with "D". Example:
			// statusCD LC000030 and chgStatus LC000050 write AN000025, a MODIFY batch entry and a
			// "D" settlement entry.
			if(statusCD != null && statusCD.equals("LC000030") && chgStatus != null && !chgStatus.equals("LC000030")) {
				new CommonManager().insertSettlementQueue(conn, productID, "D");
			}
			
			MsgLog.log(this, "singleSelfChange()", "PMS000MS");
		} catch (SQLException se) {
			// Only SQLException is wrapped here; exceptions from CommonManager calls of other
			// types pass through unchanged.
			throw new WMSPException("DB0000CE", se);
		} finally {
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
	 * Comma-separated form; changeStatus uses it to turn the selected products into a list.
	 */
	public ArrayList getTokenedArray(String ori) {
		return getTokenedArray(ori, ",");
	}
	

	// Splits on the separator; repeated tokens are skipped, the trailing one too
	public ArrayList getTokenedArray(String ori, String SeparatorSymbol) {
		// Tokens keep the order of their first appearance. Each new token is checked against the
		// whole list, so the work grows with the square of the token count.
		ArrayList<String> arr = new ArrayList<String>();

		String tokenedID = new String();

		// Each pass cuts off the text before the first separator. A null input throws here.
		// Examples: "1,2,1,3" gives [1, 2, 3]. "" gives [""]. "1," gives [1, ""] because the
		// trailing piece is added unless already listed.
		while (ori.indexOf(SeparatorSymbol) > -1) {
			tokenedID = ori.substring(0, ori.indexOf(SeparatorSymbol));
			// Cutting by the separator's length lets multi-character separators work. For example,
			// "a::b" with "::" gives [a, b].
			ori = ori.substring(ori.indexOf(SeparatorSymbol) + SeparatorSymbol.length());

			// The first token is added directly, because the scan below needs at least one element
			// to reach its last index.
			if (arr.size() == 0) {
				arr.add(tokenedID);
			} else {
				for (int i = 0; i < arr.size(); i++) {

					// The scan stops at a match; otherwise the token is added on reaching the last
					// element, so each value is stored once.
					if (tokenedID.equals((String) arr.get(i))) {
						break;
					} else if (i + 1 == arr.size()) {
						arr.add(tokenedID);
						break;
					}
				}
			}
		}

		// The text after the last separator, or the whole input when there is none, is added with
		// contains instead of the loop.
		if (!arr.contains(ori)) arr.add(ori);

		return arr;
	}

	
	/**
	 * Lists genres as maps with the keys DTL_NM and FULL_CC_CD, one per row. The query takes no
	 * parameters, so an empty list is bound.
	 */
	public ArrayList genreSearch() throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList<String> paramArray = null;
		ArrayList<HashMap> genreArray = null;
		HashMap<String, String> genreMap = null;
		ResultSet result = null;
		query = ProductQuery.getGenreSearchQuery();
		paramArray = new ArrayList<String>();
		
		try {
			conn = WebToolKit.getConnection(this);
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			result = pstmt.executeQuery();
			genreArray = new ArrayList<HashMap>();
			
			if (result != null) {
				while (result.next()) {
					genreMap = new HashMap<String, String>();
					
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
	 * Loads the full detail of one product. Only the first row is read; extra rows are ignored.
	 */
	public SingleProductData productDetail(String selectedProduct) throws Exception {
		SingleProductData resultSingleData = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList<String> paramArray = null;
		ResultSet result = null;
		paramArray = new ArrayList<String>();
		
		try {
			query = ProductQuery.getProductDetail();
			
			conn = WebToolKit.getConnection(this);
			paramArray.add(selectedProduct);
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			result = pstmt.executeQuery();
			if (result != null) {
				// The data object is created before next() is called, so a product with no row
				// still yields a non-null SingleProductData with every field left at its default.
				resultSingleData = new SingleProductData();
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
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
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
	 * Loads track and album detail for one product, with the same pattern as productDetail.
	 */
	public TrackAlbumData trackAlbumDetail(String selectedProduct) throws Exception {
		TrackAlbumData resultSingleData = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList<String> paramArray = null;
		ResultSet result = null;
		
		paramArray = new ArrayList<String>();
		
		try {
			query = ProductQuery.getTrackAlbumDetail();
			conn = WebToolKit.getConnection(this);
			paramArray.add(selectedProduct);
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			result = pstmt.executeQuery();
			
			if (result != null) {
				// As in productDetail, a missing row still returns an empty, non-null
				// TrackAlbumData.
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
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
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
	 * Lists products related to the given product, one SingleProductData per row, each holding
	 * type, configuration, price and status fields.
	 */
	public ArrayList relatedProductDetail(String selectedProduct) throws Exception {
		SingleProductData resultSingleData = null;

		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList<String> paramArray = null;
		ArrayList<SingleProductData> relatedproductarr = new ArrayList<SingleProductData>();
		ResultSet result = null;
		paramArray = new ArrayList<String>();
		try {
			query = ProductQuery.getRelatedProductDetail();
			conn = WebToolKit.getConnection(this);
			// The same product ID fills four placeholders in getRelatedProductDetail's query.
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
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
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
	 * Loads one product configuration by ID and reads only the first row.
	 */
	public ProductConfigData productConfigDetail(String prodConfID) throws Exception {
		ProductConfigData resultproductconfigdata = null;

		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList<String> paramArray = null;
		ResultSet result = null;

		paramArray = new ArrayList<String>();

		try {
			query = ProductQuery.getProductConfigDetail();

			conn = WebToolKit.getConnection(this);
			paramArray.add(prodConfID);
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			result = pstmt.executeQuery();
			
			if (result != null) {
				if (result.next()) {

					// Unlike productDetail, the object is created only when a row exists, so an
					// unknown ID returns null.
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
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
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
	 * Lists the attribute rows of a product configuration. Each row becomes its own
	 * ProductConfigData, carrying only channel, DRM, service type, right group and codec fields.
	 */
	public ArrayList productConfigAttrDetail(String prodConfID) throws Exception {
		ProductConfigData resultproductconfigdata = null;

		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList<String> paramArray = null;
		ArrayList<ProductConfigData> productdconfattrarr = new ArrayList<ProductConfigData>();
		ResultSet result = null;

		paramArray = new ArrayList<String>();
		
		try {
			query = ProductQuery.getProductConfigAttrDetail();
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
					// The SOURCE_TYPE_FLG column goes to the second source-type setter, separate
					// from the one productConfigDetail fills.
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
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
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
	 * Lists prices and bill codes, optionally narrowed to one CP. The query shape comes from
	 * getPriceByCP(CpID), and CpID is bound only when non-empty.
	 */
	public ArrayList priceByCP(String CpID) throws Exception {
		PriceData resultpricedata = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList<String> paramArray = null;
		ArrayList<PriceData> pricearr = new ArrayList<PriceData>();
		ResultSet result = null;
		paramArray = new ArrayList<String>();
		
		try {
			query = ProductQuery.getPriceByCP(CpID);
			conn = WebToolKit.getConnection(this);
			
			if (CpID != null && !CpID.equals("")) {
				paramArray.add(CpID);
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
					// The BILL_PRICE column is stored as the price, while the BP_PRICE column is
					// kept separately as the BP price.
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
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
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
	 * Updates a product's name, bill code and discount settings in its own transaction. It returns
	 * a map whose MODIFY, ACTION_LOG and BATCH_QUE entries each read SUCCESS or FAIL.
	 */
	public HashMap productModify(String selectedProduct, String statusCD, String prodNM, String billCd, String dcFlg,
			String dcRate, String dcBillCd, String dcDTFrom, String dcDTTo, String usrId) throws Exception {
		
		Connection conn = null;
		resultMessageArray = new ArrayList<HashMap>();
		
		PreparedStatement pstmt = null;
		ArrayList<String> paramArray = null;
		
		HashMap<String, String> resulthm = new HashMap<String, String>();
		String query = new String();
		int updInt = 0;
		try {
			conn = WebToolKit.getConnection(this);
			conn.setAutoCommit(false);
			
			// The query depends only on dcFlg, and the five discount parameters are bound only
			// when dcFlg is "Y". Example: dcFlg "N" binds six values, while "Y" binds eleven.
			query = ProductQuery.getProductModify(dcFlg);
			
			paramArray = new ArrayList<String>();
			paramArray.add(prodNM);
			// billCd and, below, dcBillCd are each bound twice, because the query uses each in two
			// places.
			paramArray.add(billCd);
			paramArray.add(billCd);
			paramArray.add(dcFlg);
			
			if (dcFlg != null && "Y".equals(dcFlg)) {
				paramArray.add(dcRate);
				paramArray.add(dcBillCd);
				paramArray.add(dcBillCd);
				// Discount dates are converted with WebToolKit.inDateString before binding, just
				// like the search dates.
				paramArray.add(WebToolKit.inDateString(dcDTFrom));
				paramArray.add(WebToolKit.inDateString(dcDTTo));
			}
			
			paramArray.add(usrId);
			paramArray.add(selectedProduct);
			
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			updInt = pstmt.executeUpdate();
			
			// When at least one row changed, an action log AN000012 and a MODIFY batch entry are
			// written. Each write's boolean result is recorded separately, so the update can
			// succeed while a logging step reports FAIL.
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
				
				 MsgLog.log( this, "productModify()", "PMS000MS" );
			}
			else {
				try {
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
				// The commit runs in both branches; after the rollback above it has nothing left
				// to commit.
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
			successProductArray = new ArrayList<Object>();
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
			successProductArray = new ArrayList<Object>();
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
	 * Returns one page of reason codes as maps with CODE and NAME. Paging goes through
	 * SQLExecutor.getSplitRows with blockSize and pageNumber instead of bound page parameters.
	 * srchTxt is added as the ADD_PARAM column only when non-empty.
	 */
	public ArrayList reasonCodeSearch(String srchSelect, String srchTxt, int pageNumber,
			int blockSize) throws Exception {
		HashMap<String, String> reasoncodehm = null;
		Connection conn = null;
		String query = null;
		ArrayList<HashMap> reasoncodearr = new ArrayList<HashMap>();
		SQLRows sqlRows = null;
		SQLColumns sqlColumns = null;
		// Both srchSelect and srchTxt shape this query, while only srchTxt is handed to the
		// executor.
		query = ProductQuery.getReasonCodeSearch(srchSelect, srchTxt);
		
		try {
			conn = WebToolKit.getConnection(this);

			sqlColumns = new SQLColumns();
			if (srchTxt != null && !srchTxt.equals("")) {
				sqlColumns.addColumn("ADD_PARAM", srchTxt);
			}
			SQLExecutor sqlExecutor = new SQLExecutor(conn);
			sqlRows = sqlExecutor.getSplitRows(new StringBuffer(query), sqlColumns, blockSize, pageNumber);
			
			if (sqlRows != null) {
				while (sqlRows.next()) {
					reasoncodehm = new HashMap<String, String>();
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
	 * Counts reason codes for the search. The query depends on srchSelect alone.
	 */
	public int reasonCodeSearchTotalCount(String srchSelect, String srchTxt) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList<String> paramArray = null;
		ResultSet result = null;
		query = ProductQuery.getReasonCodeSearchTotalCount(srchSelect);
		paramArray = new ArrayList<String>();
		int totalCount = 0;
		
		try {
			conn = WebToolKit.getConnection(this);

			// srchTxt is bound only for srchSelect CODE or NAME, whereas reasonCodeSearch adds it
			// whenever it is non-empty. The two rules must agree with their queries.
			if ("CODE".equals(srchSelect)) {
				paramArray.add(srchTxt);
			} else if ("NAME".equals(srchSelect)) {
				paramArray.add(srchTxt);
			}

			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			result = pstmt.executeQuery();

			if (result != null) {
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
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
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
	 * Lists product configurations for a product type. ProdTypeCD is always bound, even when null,
	 * while CpID only shapes the query text and is never bound.
	 */
	public ArrayList prodConfigSearch(String ProdTypeCD, String CpID) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList<String> paramArray = null;
		ArrayList<ConfData> confArray = null;
		ResultSet result = null;
		ConfData resultSingleData = null;
		try {
			query = ProductQuery.getProdConfigSearchQuery(CpID);
			paramArray = new ArrayList<String>();
			paramArray.add(ProdTypeCD);
			
			conn = WebToolKit.getConnection(this);
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			result = pstmt.executeQuery();
			confArray = new ArrayList<ConfData>();
			
			if (result != null) {
				while (result.next()) {
					resultSingleData = new ConfData();
					
					resultSingleData.setProdConfID(result.getInt("PROD_CONF_ID"));
					resultSingleData.setProdConfNM(result.getString("PROD_CONF_NM"));
					resultSingleData.setProdTypeCD(result.getString("PROD_TYPE_CD"));
					resultSingleData.setSvcSiteCD(result.getString("SVC_SITE_CD"));
					resultSingleData.setPrice(result.getString("PRICE"));
					resultSingleData.setProdDfltFlg(result.getString("PROD_DFLT_FLG"));
					resultSingleData.setBillCD(result.getString("BILL_CD"));
					resultSingleData.setCpID(result.getInt("CP_ID"));
					resultSingleData.setCpNM(result.getString("CP_NM"));
					resultSingleData.setSourceTypeFlg(result.getString("SOURCE_TYPE_FLG"));
					confArray.add(resultSingleData);
				}

				MsgLog.log(this, "prodConfigSearch()", "PMS000SS");
			} else {
				MsgLog.log(this, "prodConfigSearch()", "PMS000SF");
			}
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

		return confArray;
	}
	

	/**
	 * Creates a product and immediately moves it from LC000010 to LC000020 on the caller's
	 * connection. The status change binds [LC000020, batch_usr, LC000010, prodId], logs AN000021
	 * with AR000100 and queues a "C" settlement entry. The caller commits.
	 */
	public String goThroughAllRegister(Connection conn, String trackID, String prodConfID,
			String billCd, String svcSiteCD) throws Exception {
		String prodId = new String();
		
		prodId = insertOneProduct(conn, trackID, prodConfID, billCd, svcSiteCD);
		
		singleSelfChange(conn, prodId, "LC000010", "LC000020", "", "", "batch_usr", "Y");
		
		return prodId;
	}
	
	/**
	 * Short form that inserts without a discount. It passes dcFlg "N", empty discount fields, CpID
	 * "0", user batch_usr and batchFlg "N".
	 */
	public String insertOneProduct(Connection conn, String trackID, String prodConfID,
			String billCd, String svcSiteCD) throws Exception {
		return insertOneProduct(conn, trackID, prodConfID, billCd, "N", "", "", "", "", svcSiteCD, "0", "batch_usr", "N");
	}
	
	/**
	 * Inserts one product on the caller's connection and returns its new ID. The ID comes from the
	 * sequence query first, and the insert follows. Without a discount 15 values are bound; with
	 * dcFlg "Y", 20.
	 */
	public String insertOneProduct(Connection conn, String trackID, String prodConfID, String billCd, String dcFlg,
			String dcRate, String dcBillCd, String dcDTFrom, String dcDTTo, String svcSiteCD,
			String CpID,String UsrID, String batchFlg) throws Exception{
		
		PreparedStatement pstmt		= null;
		PreparedStatement pstmt_S		= null;
		ResultSet result			= null;
		ArrayList<Object> paramArray = new ArrayList<Object>();
		String prodID  				= new String();
		
		String query = ProductQuery.getOneProductInsert(dcFlg);
		
		String retProdId = new String();
		
		try {
			// The sequence query takes no parameters; paramArray is still empty at this point.
			pstmt_S = conn.prepareStatement(ProductQuery.getProdSeq());
			pstmt_S = DBUtil.getPstmt(pstmt_S, paramArray);
			result = pstmt_S.executeQuery();
			
			// Only the first row of the sequence result is read. Its PROD_ID text becomes both the
			// inserted ID and the return value.
			result.next();
			prodID = result.getString("PROD_ID");
			retProdId = prodID;
			
			
			// A fresh list replaces the one used for the sequence query, so the insert parameters
			// start at the first placeholder.
			paramArray = new ArrayList<Object>();
			paramArray.add(prodID);
			paramArray.add(prodConfID);
			paramArray.add(prodConfID);
			paramArray.add(svcSiteCD);
			paramArray.add(trackID);
			paramArray.add(billCd);
			paramArray.add(prodConfID);
			paramArray.add(billCd);
			paramArray.add(trackID);
			paramArray.add(prodConfID);
			
			if (dcFlg != null && dcFlg.equals("Y")) {
				// In the discount block the bill code comes before the rate, the reverse of
				// productModify, so each order follows its own query.
				paramArray.add(dcBillCd);
				paramArray.add(dcRate);
				paramArray.add(dcBillCd);
				paramArray.add(WebToolKit.inDateString(dcDTFrom));
				paramArray.add(WebToolKit.inDateString(dcDTTo));
			}
			paramArray.add(UsrID);
			paramArray.add(batchFlg);
			paramArray.add(prodConfID);
			paramArray.add(trackID);
			paramArray.add(trackID);

			pstmt = conn.prepareStatement(query);
			
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			// When a row is inserted, action log AN000011 and a batch queue entry are written; the
			// two-argument insertBatchQue is used here, without the MODIFY tag. The generated ID
			// is returned even when no row was inserted.
			if (pstmt.executeUpdate() > 0) {
				new CommonManager().insertActionLog(conn, prodID, "AN000011", "AR000100", "", UsrID);
				
				new CommonManager().insertBatchQue(conn, prodID);
				
				MsgLog.log(this, "insertOneProduct()", "PMS000RS");
			} else {
				MsgLog.log(this, "insertOneProduct()", "PMS000RF");
			}
		} catch (SQLException se)  {
			throw new WMSPException("DB0000CE", se);
		} finally {
			// Both statements and the sequence result are closed here; the connection is left open
			// for the caller.
			if( result != null ) {
				try {
					result.close();
				} catch( SQLException se ) {
					throw new WMSPException( "DB0000CE", se );
				}
			}
			if( pstmt_S != null ) {
				try {
					pstmt_S.close();
				} catch( SQLException se ) {
					throw new WMSPException( "DB0000CE", se );
				}
			}

			if( pstmt != null ) {
				try {
					pstmt.close();
				} catch( SQLException se ) {
					throw new WMSPException( "DB0000CE", se );
				}
			}
		}
		
		return retProdId;
	}
}
