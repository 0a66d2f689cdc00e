/*
 * Searches source records with optional paging, counts the matches, lists prices and service
 * sites, and registers a product for each pair of source ID and source type flag. Every search
 * method asks SourceQuery for SQL text built from its filters, then binds parameters in the same
 * conditional order that the builder used to place them. Each public method opens its own
 * connection and closes it in finally. Registration uses one connection with auto-commit off and
 * commits once after all pairs. The field oneproductprocesshm is shared by sourceSrcRegister and
 * insertOneProductBySrc, so concurrent registrations on one instance would overwrite each other's
 * status map.
 */
package com.evbenix.wmsp.pmws.pms.source.register.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.ResourceImpl;
import com.evbenix.wmsp.pmws.pms.album.AlbumQuery;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;
import com.evbenix.wmsp.pmws.pms.source.SourceQuery;
import com.evbenix.wmsp.pmws.pms.source.register.data.PriceData;
import com.evbenix.wmsp.pmws.pms.source.register.data.SourceData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class SourceRegManager extends ResourceImpl {

	SourceQuery sourceQuery = new SourceQuery();
	/**
	 * Status map for the pair being registered: sourceSrcRegister replaces it for each pair and
	 * fills SOURCE_ID, SOURCE_TYPE_FLG and PROC_COMPLETE, while insertOneProductBySrc adds PROD_ID
	 * to the same object before the caller stores it in the result list.
	 */
	HashMap oneproductprocesshm = new HashMap();
	
	/**
	 * Returns one page of SourceData rows that match the filters. Paging is done by
	 * SQLExecutor.getSplitRows using blockSize and pageNumber. If no row set comes back, the
	 * method logs a failure code and returns an empty list; any SQLException is wrapped in
	 * WMSPException with code DB0000CE.
	 */
	public ArrayList sourceMetaSearch(
			String srchSelect, //검색 항목 지정(ID이냐 NM이냐)
			String srchTxt, //검색 항목 검색어
			String availDTFrom,
			String availDTTo,
			String selectedSourceTypeFlg,
			String selectedSource,
			String CpID,
			int pageNumber, int blockSize) throws Exception {
		
		SourceData resultsourcedata = null;
		Connection conn = null;
		
		String query = null;
		ArrayList sourcesearcharr =new ArrayList();
		SQLRows sqlRows =null;
		SQLColumns sqlColumns = null;
	

		// orcl date format 변경
		availDTFrom = WebToolKit.inDateString(availDTFrom);
		// Both dates are converted before the query is built, because the builder and the binding
		// below each test the converted value for exactly 8 characters; a date is filtered on only
		// when both see that length.
		availDTTo = WebToolKit.inDateString(availDTTo);
		query = SourceQuery.getSourceMetaSearch(srchSelect, selectedSource, availDTFrom, availDTTo, CpID);

		try{
			conn = WebToolKit.getConnection(this);
			sqlColumns = new SQLColumns();
			// The columns are bound in a fixed order: type flag, then CP, dates, selected sources and
			// search text.
			// The search text is bound only for a recognised srchSelect; any other value binds
			// nothing for it.
			sqlColumns.addColumn("SOURCE_TYPE_FLG", selectedSourceTypeFlg);
			if(CpID != null && !CpID.equals("")) sqlColumns.addColumn("CP_ID", CpID);
			if(availDTFrom != null && availDTFrom.length() == 8) sqlColumns.addColumn("AVAILITFROM", availDTFrom);
			if(availDTTo != null && availDTTo.length() == 8) sqlColumns.addColumn("AVAILITTO", availDTTo);
			if(selectedSource != null && !selectedSource.equals("")) {
				// Every item from inItems becomes its own SOURCE_ID column, so the count of bound
				// values must equal the number of placeholders the builder made from the same
				// selectedSource string.
				String[] sources = AlbumQuery.inItems(selectedSource);
				for(int i = 0; i < sources.length; i++) sqlColumns.addColumn("SOURCE_ID", sources[i]);
			}
			if("TRACK_ID".equals(srchSelect)) { sqlColumns.addColumn("TRACK_ID", srchTxt); }
			else if("TRACK_NM".equals(srchSelect)){ sqlColumns.addColumn("TRACK_TITLE", srchTxt); }
			else if("ARTIST_ID".equals(srchSelect)) { sqlColumns.addColumn("TRACK_ARTIST_ID", srchTxt); }
			else if("ARTIST_NM".equals(srchSelect)) { sqlColumns.addColumn("TRACK_ARTIST_NM", srchTxt); }
			else if("ALBUM_ID".equals(srchSelect)) { sqlColumns.addColumn("ALBUM_ID", srchTxt); }
			else if("ALBUM_NM".equals(srchSelect)) { sqlColumns.addColumn("ALBUM_TITLE", srchTxt); }
			else if("SOURCE_ID".equals(srchSelect)) { sqlColumns.addColumn("SOURCE_ID", srchTxt); }
			else if("SOURCE_NM".equals(srchSelect)) { sqlColumns.addColumn("SOURCE_NM", srchTxt); }
			SQLExecutor sqlExecutor = new SQLExecutor(conn);
			// Columns bind in the order they were added, and that order has to match the
			// placeholders in the query text.
			sqlRows = sqlExecutor.getSplitRows(new StringBuffer(query), sqlColumns, blockSize, pageNumber);
			
			if (sqlRows != null) {
				while(sqlRows.next())
				{
					resultsourcedata = new SourceData();
					resultsourcedata.setSourceId(sqlRows.getInt("SOURCE_ID"));
					resultsourcedata.setSourceNm(sqlRows.getString("SOURCE_NM"));
					resultsourcedata.setSourceTypeFlg(sqlRows.getString("SOURCE_TYPE_FLG"));
					resultsourcedata.setArtistId(sqlRows.getInt("ARTIST_ID"));
					resultsourcedata.setArtistNm(sqlRows.getString("ARTIST_NM"));
					resultsourcedata.setAlbumId(sqlRows.getInt("ALBUM_ID"));
					resultsourcedata.setAlbumNm(sqlRows.getString("ALBUM_NM"));	
					resultsourcedata.setTrackId(sqlRows.getInt("TRACK_ID"));
					resultsourcedata.setTrackNm(sqlRows.getString("TRACK_NM"));	
					// Stored dates are turned back into display form with outDateString, the
					// counterpart of the inDateString conversion applied to the input filters.
					resultsourcedata.setStartDt(WebToolKit.outDateString(sqlRows.getString("START_DT")));
					resultsourcedata.setEndDt(WebToolKit.outDateString(sqlRows.getString("END_DT")));
					resultsourcedata.setCodecTypeCd(sqlRows.getString("CODEC_TYPE_CD"));
					sourcesearcharr.add(resultsourcedata);
				}
				MsgLog.log(this,"sourceSearch()","PMS000SS");
				return sourcesearcharr;
			} else {
				MsgLog.log(this,"sourceSearch()","PMS000SF");
			} 
		} catch(SQLException e) {
			throw new WMSPException("DB0000CE",e);
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE",e);
				}
			}
		}
		return sourcesearcharr;
	}

	/**
	 * Counts every row matching the same filters as sourceMetaSearch, using the count query from
	 * getSourceMetaSearchTotal. Parameters go into a plain list in the same order as the search,
	 * so both methods stay in step. The result is the first column of the first row, or 0 when no
	 * row is returned.
	 */
	public int sourceMetaSearchTotalCount(
			String srchSelect, //검색 항목 지정(ID이냐 NM이냐)
			String srchTxt, //검색 항목 검색어
			String availDTFrom,
			String availDTTo,
			String selectedSourceTypeFlg,
			String selectedSource,
			String CpID
			) throws Exception {
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		ResultSet result = null;
		int totalCount = 0;
		
		try {
			availDTFrom = WebToolKit.inDateString(availDTFrom);
			availDTTo = WebToolKit.inDateString(availDTTo);
			query = SourceQuery.getSourceMetaSearchTotal(srchSelect, selectedSource, availDTFrom, availDTTo, CpID);
			paramArray = new ArrayList();
			conn = WebToolKit.getConnection(this);
			paramArray.add(selectedSourceTypeFlg);
			if(CpID != null && !CpID.equals("")) paramArray.add(CpID);
			if(availDTFrom != null && availDTFrom.length() == 8) paramArray.add(availDTFrom);
			if(availDTTo != null && availDTTo.length() == 8) paramArray.add(availDTTo);
			if(selectedSource != null && !selectedSource.equals("")) paramArray.addAll(Arrays.asList(AlbumQuery.inItems(selectedSource)));
			// The search text is bound once, and only when srchSelect is one of these eight
			// values. Any other value adds no parameter, which must agree with the builder leaving
			// out the search condition.
			if("TRACK_ID".equals(srchSelect)) { paramArray.add(srchTxt); }
			else if("TRACK_NM".equals(srchSelect)){ paramArray.add(srchTxt); }
			else if("ARTIST_ID".equals(srchSelect)) { paramArray.add(srchTxt); }
			else if("ARTIST_NM".equals(srchSelect)) { paramArray.add(srchTxt); }
			else if("ALBUM_ID".equals(srchSelect)) { paramArray.add(srchTxt); }
			else if("ALBUM_NM".equals(srchSelect)) { paramArray.add(srchTxt); }
			else if("SOURCE_ID".equals(srchSelect)) { paramArray.add(srchTxt); }
			else if("SOURCE_NM".equals(srchSelect)) { paramArray.add(srchTxt); }
			pstmt = conn.prepareStatement(query);
			// DBUtil.getPstmt binds the list items to the placeholders by position, so the list
			// order is the binding order.
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			result = pstmt.executeQuery();
			
			if(result != null) 
			{
				if(result.next()) totalCount = result.getInt(1);
				else totalCount = 0;
			} 
			else 
			{
				totalCount = 0;
			} 
		
		} catch(SQLException e) {
			throw new WMSPException("DB0000CE",e);
		} finally {
			// Resources close in reverse order of opening. A failure while closing throws from
			// finally, and that exception replaces any exception already leaving the try block.
			if (result != null) {
				try {
					result.close();
				} catch (SQLException e1) {
					throw new WMSPException("DB0000CE",e1);
				}
			}
			
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e1) {
					throw new WMSPException("DB0000CE",e1);
				}
			}
			
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE",e);
				}
			}
		}
		
		return totalCount;
	}
	/**
	 * Runs the same query and bindings as sourceMetaSearch, but through a plain PreparedStatement.
	 * It returns every matching row without paging, mapped to SourceData in the same way.
	 */
	public ArrayList sourceMetaSearchNoSplit(
			String srchSelect, //검색 항목 지정(ID이냐 NM이냐)
			String srchTxt, //검색 항목 검색어
			String availDTFrom,
			String availDTTo,
			String selectedSourceTypeFlg,
			String selectedSource,
			String CpID,
			int pageNumber, int blockSize) throws Exception {
		
		SourceData resultsourcedata = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		ResultSet result = null;
		paramArray =new ArrayList();
		
		
		ArrayList sourcesearcharr =new ArrayList();
		

		try {
			availDTFrom = WebToolKit.inDateString(availDTFrom);
			availDTTo = WebToolKit.inDateString(availDTTo);
			query = SourceQuery.getSourceMetaSearch(srchSelect, selectedSource, availDTFrom, availDTTo, CpID);
			conn = WebToolKit.getConnection(this);
			paramArray.add(selectedSourceTypeFlg);
			if(CpID != null && !CpID.equals("")) paramArray.add(CpID);
			if(availDTFrom != null && availDTFrom.length() == 8) paramArray.add(availDTFrom);
			if(availDTTo != null && availDTTo.length() == 8) paramArray.add(availDTTo);
			// Arrays.asList over inItems adds one parameter per selected source, which matches the
			// one column per source added in sourceMetaSearch.
			if(selectedSource != null && !selectedSource.equals("")) paramArray.addAll(Arrays.asList(AlbumQuery.inItems(selectedSource)));
			if("TRACK_ID".equals(srchSelect)) { paramArray.add(srchTxt); }
			else if("TRACK_NM".equals(srchSelect)){ paramArray.add(srchTxt); }
			else if("ARTIST_ID".equals(srchSelect)) { paramArray.add(srchTxt); }
			else if("ARTIST_NM".equals(srchSelect)) { paramArray.add(srchTxt); }
			else if("ALBUM_ID".equals(srchSelect)) { paramArray.add(srchTxt); }
			else if("ALBUM_NM".equals(srchSelect)) { paramArray.add(srchTxt); }
			else if("SOURCE_ID".equals(srchSelect)) { paramArray.add(srchTxt); }
			else if("SOURCE_NM".equals(srchSelect)) { paramArray.add(srchTxt); }
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			result = pstmt.executeQuery();
			
			if (result != null) {
				while(result.next())
				{
					resultsourcedata = new SourceData();
					resultsourcedata.setSourceId(result.getInt("SOURCE_ID"));
					resultsourcedata.setSourceNm(result.getString("SOURCE_NM"));
					resultsourcedata.setSourceTypeFlg(result.getString("SOURCE_TYPE_FLG"));
					resultsourcedata.setArtistId(result.getInt("ARTIST_ID"));
					resultsourcedata.setArtistNm(result.getString("ARTIST_NM"));
					resultsourcedata.setAlbumId(result.getInt("ALBUM_ID"));
					resultsourcedata.setAlbumNm(result.getString("ALBUM_NM"));	
					resultsourcedata.setTrackId(result.getInt("TRACK_ID"));
					resultsourcedata.setTrackNm(result.getString("TRACK_NM"));	
					resultsourcedata.setStartDt(WebToolKit.outDateString(result.getString("START_DT")));
					resultsourcedata.setEndDt(WebToolKit.outDateString(result.getString("END_DT")));
					resultsourcedata.setCodecTypeCd(result.getString("CODEC_TYPE_CD"));
					sourcesearcharr.add(resultsourcedata);
				}
				MsgLog.log(this,"sourceSearchNoSplit()","PMS000SS");
				return sourcesearcharr;
			} else {
				MsgLog.log(this,"sourceSearchNoSplit()","PMS000SF");
			} 
		} catch(SQLException e) {
			throw new WMSPException("DB0000CE",e);
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (SQLException e1) {
					throw new WMSPException("DB0000CE",e1);
				}
			}
			
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e1) {
					throw new WMSPException("DB0000CE",e1);
				}
			}
			
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE",e);
				}
			}
		}
		return sourcesearcharr;
	}
	
	/**
	 * Registers a product for every pair formed from the comma lists selectedSource and
	 * selectedSourceTypeFlg, processing the outer list first. For example, sources "1,2" and flags
	 * "A,B" give pairs (1,A), (1,B), (2,A), (2,B) and four status maps. A pair that already has a
	 * product is skipped and gets PROC_COMPLETE N. All inserts share one transaction that is
	 * committed after the loop.
	 */
	public ArrayList sourceSrcRegister(String selectedSource,
			String selectedSourceTypeFlg,
			String billCd,
			String dcFlg,
			String dcRate,
			String dcBillCd,
			String dcDTFrom,
			String dcDTTo,
			String svcSiteCD,
			String CpID,
			String UsrID
			) throws Exception {
		
		Connection conn = null;
        ArrayList resultmessagearray = new ArrayList();
        ArrayList sourcearr = null;
        ArrayList sourcetypearr = null;

        try {
        	
        	sourcearr = getTokenedArray(selectedSource);
        	sourcetypearr = getTokenedArray(selectedSourceTypeFlg);
        	conn = WebToolKit.getConnection(this);
        	// With auto-commit off, the inserts and their log and queue rows stay uncommitted
        	// until the single commit below, so a failure on any pair rolls back every pair in
        	// this call.
        	conn.setAutoCommit(false);
        	
        	for(int i =0; i < sourcearr.size(); i++)
        	{
        		for(int j=0; j < sourcetypearr.size(); j++)
        		{
        			// A fresh map is made for each pair, so each list entry is a separate object,
        			// and insertOneProductBySrc writes PROD_ID into the map of the current pair.
        			oneproductprocesshm = new HashMap();
        			//레코드 아이디와 레코드 타입 1Row Set
        			oneproductprocesshm.put("SOURCE_ID", (String)sourcearr.get(i));
        			oneproductprocesshm.put("SOURCE_TYPE_FLG", (String)sourcetypearr.get(j));
        			
        			//중복 회피 처리
        			if ( !sourceProdConfDupCheck(conn,(String)sourcearr.get(i),(String)sourcetypearr.get(j)) ) 
        			{
        				// A false return means the insert changed no row or insertBatchQue
        				// returned false; the loop then goes on to the next pair without rolling
        				// back.
        				if(insertOneProductBySrc(conn, (String)sourcearr.get(i), (String)sourcetypearr.get(j), billCd, dcFlg, dcRate, dcBillCd, dcDTFrom, dcDTTo, svcSiteCD, CpID, UsrID))
        				{
        					oneproductprocesshm.put("PROC_COMPLETE", "Y");
        				}
        				else
        				{
        					oneproductprocesshm.put("PROC_COMPLETE", "N");
        				}
        				MsgLog.log(this,"sourceSrcRegister()","PMS000RS");
        			}
        			else
        			{
        				oneproductprocesshm.put("PROC_COMPLETE", "N");
        				MsgLog.log(this,"sourceSrcRegister()","PMS000RF");
        			}
        			resultmessagearray.add(oneproductprocesshm);
        		}
        	}
        	try {
				conn.commit();
			} catch (SQLException e2) {
				throw new WMSPException("DB000CWE",e2);
			}
	
		} catch(SQLException e) {
			//돌리면서 에러가 한건이라도 발생할 경우 전체 RollBack 처리
			try {
				// The rollback discards every insert of this call, including pairs whose maps
				// already say PROC_COMPLETE Y, and the exception is rethrown, so the caller gets
				// no result list.
				conn.rollback();
			} catch (SQLException e2) {
				throw new WMSPException("DB000RWE",e2);
			}
			//전체 Row Set의 정보 중 하나라도 에러가 났을 경우 전체 데이터 Insert Failed
			oneproductprocesshm.put("PROC_COMPLETE", "N");
			throw new WMSPException("DB0000CE",e);
		} catch(Exception e) {
			try {
				conn.rollback();
			} catch (SQLException e2) {
				throw new WMSPException("DB000RWE",e2);
			}
			oneproductprocesshm.put("PROC_COMPLETE", "N");
			throw new WMSPException("DB0000CE",e);
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE",e);
				}
			}
		}
		return resultmessagearray;
	
	}
	
	/**
	 * Inserts one product on the caller's connection and does not close it, since the caller owns
	 * the transaction. It takes a new PROD_ID from the sequence query and then binds parameters in
	 * an order that must match getOneProductInsertBySrc(dcFlg). After a successful insert it
	 * writes an action log row and a batch queue row on the same connection. The return value is
	 * the result of insertBatchQue.
	 */
	private boolean insertOneProductBySrc(
			Connection conn,
			String sourceID,
			String sourceTypeFlg,
			String billCd,
			String dcFlg,
			String dcRate,
			String dcBillCd,
			String dcDTFrom,
			String dcDTTo,
			String svcSiteCD,
			String CpID,
			String UsrID
			) throws Exception {
		
		PreparedStatement pstmt = null;
		PreparedStatement pstmt_S = null;
		ResultSet result = null;
		ArrayList paramArray = new ArrayList();
		String prodID = new String();
		boolean resultbool = false;
		String query = SourceQuery.getOneProductInsertBySrc(dcFlg);
	
		try {
			pstmt_S = conn.prepareStatement(SourceQuery.getProdSeq());
			// The sequence query takes no parameters, so the list is still empty at this point.
			pstmt_S = DBUtil.getPstmt(pstmt_S, paramArray);
			result = pstmt_S.executeQuery();
			// If the sequence query returns no row, the getString call that follows throws
			// SQLException. That is wrapped and aborts the caller's whole transaction.
			result.next();
			prodID = result.getString("PROD_ID");
			//Hashmap 처리 데이터 업데이트 - prodID
			oneproductprocesshm.put("PROD_ID", prodID);
	
			// A new list is used so that the insert parameters start at position one.
			paramArray = new ArrayList();
	
			paramArray.add(prodID);                  	//prodID
	
			paramArray.add(svcSiteCD);               	//svcSiteCD
			paramArray.add(billCd);                 	//billCd
			paramArray.add(billCd);               		//billCd
			// Only dcFlg equal to "Y" adds the six discount values, and the same dcFlg picked the
			// query text, so the two must agree. Without a discount there are 7 parameters
			// (prodID, svcSiteCD, billCd twice, UsrID, sourceID twice); with one there are 13.
			if(dcFlg != null && dcFlg.equals("Y"))
			{
				//할인관련 데이터 추가
				paramArray.add(dcFlg);
				paramArray.add(dcBillCd);				//dcBillCd
				paramArray.add(dcRate);					//dcRate
				paramArray.add(dcBillCd);               //dcBillCd
				//날짜 처리
				paramArray.add(WebToolKit.inDateString(dcDTFrom));
				paramArray.add(WebToolKit.inDateString(dcDTTo));
			}
	
			paramArray.add(UsrID);                   	//UsrID
	
			paramArray.add(sourceID);                   	//sourceID
			paramArray.add(sourceID);                   	//sourceID
	
			//Arraylist의 Object들을 Query 필드 개수에 맞춰 순서대로 Preparestatement에 넣어주는 함수
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			if (pstmt.executeUpdate() > 0) {
				resultbool = true;
				//Action Log Insert
				new CommonManager().insertActionLog(conn, prodID, "AN000011", "AR000100", "", UsrID);
				//Batch Queue Insert
				resultbool = new CommonManager().insertBatchQue(conn, prodID);
				MsgLog.log(this,"insertOneProductBySrc()","PMS000RS");
				
			} else {
				MsgLog.log(this,"insertOneProductBySrc()","PMS000RF");
			} 
		} catch(SQLException se) {
			resultbool = false;
			throw new WMSPException("DB0000CE", se);	
		} finally {
			// Only this method's statements and result set are closed; the shared connection stays
			// open for the caller's next pair and its commit.
			if (result != null) {
				try {
					result.close();
				} catch (SQLException se) {
					throw new WMSPException("DB0000CE", se);
				}
			}
			if (pstmt_S != null) {
				try {
					pstmt_S.close();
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
		}
		return resultbool;
	}
	
	/**
	 * Returns true when at least one row already exists for the given sourceID and sourceTypeFlg.
	 * It runs on the caller's connection, so rows inserted earlier in the same open transaction
	 * are visible to it. A SQLException is wrapped and rethrown rather than returned as false.
	 */
	private boolean sourceProdConfDupCheck(Connection conn, String sourceID, String sourceTypeFlg) throws Exception{
	
		PreparedStatement pstmt = null;
		ResultSet result = null;
		ArrayList paramArray = new ArrayList();
		boolean resultbool = false;
		String query = SourceQuery.getSourceProdConfDupCheck();
	
		try {
			paramArray.add(sourceID);
			paramArray.add(sourceTypeFlg);
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
	
			result = pstmt.executeQuery();
			if (result.next()) 
			{ 
				resultbool = true;
			}
			MsgLog.log(this,"sourceProdConfDupCheck()","PMS000SS");
		} catch(SQLException se) {
			resultbool = false;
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
		}
		return resultbool;
	}
	
	/**
	 * Returns the price rows as PriceData, filtered by CP and source type only when those
	 * arguments are non-empty. With both empty, no parameter is bound and the builder's query must
	 * then have no placeholders.
	 */
	public ArrayList priceByCP(String CpID,
			String selectedSourceTypeFlg
			) throws Exception {
		
		PriceData resultpricedata = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		ArrayList pricearr =new ArrayList();
		
		
		ResultSet result = null;
		paramArray =new ArrayList();

		try {
			query = SourceQuery.getPriceByCP(CpID, selectedSourceTypeFlg);
			conn = WebToolKit.getConnection(this);
			// CP_ID and the source type flag are each bound only when not empty. This must agree
			// with getPriceByCP, which receives the same values to decide whether to include
			// those conditions.
			if(CpID != null && !CpID.equals("")) paramArray.add(CpID);
			if(selectedSourceTypeFlg != null && !selectedSourceTypeFlg.equals("")) paramArray.add(selectedSourceTypeFlg);
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			result = pstmt.executeQuery();
			
			if (result != null) {
				while(result.next())
				{
					resultpricedata = new PriceData();
					resultpricedata.setBillCd(result.getString("BILL_CD"));
					resultpricedata.setBpId(result.getInt("BP_ID"));
					resultpricedata.setBillCdNm(result.getString("BILL_CD_NM"));
					resultpricedata.setProdTypeCd(result.getString("PROD_TYPE_CD"));
					resultpricedata.setProdTypeNm(result.getString("PROD_TYPE_NM"));
					// The price is kept as the column's string value, with no numeric conversion.
					resultpricedata.setPrice(result.getString("BILL_PRICE"));
					pricearr.add(resultpricedata);
				}
				MsgLog.log(this,"priceByCP()","PMS000SS");
				return pricearr;
			} else {
				MsgLog.log(this,"priceByCP()","PMS000SF");
			} 
		} catch(SQLException e) {
			throw new WMSPException("DB0000CE",e);
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (SQLException e1) {
					throw new WMSPException("DB0000CE",e1);
				}
			}
			
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e1) {
					throw new WMSPException("DB0000CE",e1);
				}
			}
			
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE",e);
				}
			}
		}
		return pricearr;
	}
	
	/**
	 * Returns every service site as a HashMap holding FULL_CC_CD and DTL_NM. The query takes no
	 * parameters, so the empty list binds nothing.
	 */
	public ArrayList serviceSiteList() throws Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		ArrayList servicesitearr = new ArrayList();
		ResultSet result = null;
		paramArray = new ArrayList();
		// This initial map is never added; each row replaces it with a new map, so the list
		// entries are not shared.
		HashMap servicesitemap = new HashMap();
		
		try {
			query = SourceQuery.getServiceSiteList();
			conn = WebToolKit.getConnection(this);
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			result = pstmt.executeQuery();
			if(result != null) 
			{
				while(result.next())
				{
					servicesitemap = new HashMap();
					servicesitemap.put("FULL_CC_CD", result.getString("FULL_CC_CD"));
					servicesitemap.put("DTL_NM", result.getString("DTL_NM"));
					servicesitearr.add(servicesitemap);
				}
				MsgLog.log(this,"serviceSiteList()","PMS000SS");
				return servicesitearr;
			} 
			else 
			{
				MsgLog.log(this,"serviceSiteList()","PMS000SF");
			} 
		} catch(SQLException e) {
			throw new WMSPException("DB0000CE",e);
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (SQLException e1) {
					throw new WMSPException("DB0000CE",e1);
				}
			}
			
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e1) {
					throw new WMSPException("DB0000CE",e1);
				}
			}
			
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE",e);
				}
			}
		}
		return servicesitearr;
	}

	/**
	 * Splits a comma list into its pieces, in order. Pieces found before the last comma are
	 * dropped when they repeat an earlier piece; the text after the last comma is appended without
	 * that check. For example, "3,5,3,7" gives [3, 5, 7]. A string with no comma gives a one-item
	 * list, so "" gives [""], and a null argument throws NullPointerException at the first
	 * indexOf.
	 */
	public ArrayList getTokenedArray(String ori)
	{
		ArrayList arr = new ArrayList();
		String tokenedID = new String();
		
		// Each pass removes one piece and its comma from the front of ori, so the loop ends when
		// no comma is left.
		while(ori.indexOf(",") > -1)
		{
			tokenedID = ori.substring(0, ori.indexOf(","));
			ori = ori.substring(ori.indexOf(",")+1);
			//어레이리스트가 비어있으면 첫건을 전부 넣어준다
			if(arr.size()==0)
			{
				arr.add(tokenedID);
			}
			else
			{
				//아니면 아이디 Loop를 돌면서 중복이 발견되면 나간다. 하나도 일치하지않는ID가 있으면 Array에 포함시켜준다
				for(int i = 0; i<arr.size(); i++){
					// The scan stops at the first equal entry. Otherwise the piece is added once
					// the scan reaches the last index, so it is added only after all existing
					// entries were compared.
					if(tokenedID.equals((String)arr.get(i)))
					{
						break;
					}
					else if( i+1 == arr.size())
					{
						arr.add(tokenedID);
						break;
					}
				}
			}	
		}
		// Whatever is left after the last comma is always appended, which makes the list
		// non-empty.
		arr.add(ori);
		return arr;
	}
}
