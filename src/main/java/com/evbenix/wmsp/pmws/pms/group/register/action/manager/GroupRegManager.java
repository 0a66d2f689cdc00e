package com.evbenix.wmsp.pmws.pms.group.register.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.ResourceImpl;
import com.evbenix.wmsp.pmws.pms.group.GroupQuery;
import com.evbenix.wmsp.pmws.pms.group.register.data.PriceData;
import com.evbenix.wmsp.pmws.pms.group.register.data.ProductData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class GroupRegManager extends ResourceImpl {

	GroupQuery groupQuery = new GroupQuery();

	ArrayList resultMessageArray = new ArrayList();

	ArrayList successProductArray = new ArrayList();

	HashMap statusMap = null;
	
	
	/**
	 * 
	 * [상품]검색 메소드
	 * @param srchSelect : 검색옵션(가수명, ID, 그룹상품SynonymID 등)
	 * @param srchTxt : 검색어
	 * @param availDTFrom : 판매기간
	 * @param availDTTo : 판매기간
	 * @param selectedGrpTypeCD : 그룹상품 TYPE 코드
	 * @param selectedProduct : 선택된 상품
	 * @param CpID : CP SEQ.
	 * @param pageNumber : 페이지 번호
	 * @param blockSize : 페이지사이즈
	 * @return productSearchArray : 결과 값
	 * @throws Exception
	 */
	public ArrayList productSearch(String srchSelect, String srchTxt,String availDTFrom,String availDTTo,String selectedGrpTypeCD,
			                       String selectedProduct,String CpID,int pageNumber,int blockSize) throws Exception {

		ProductData resultGroupData = null;
		Connection conn = null;
		String query = null;
		ArrayList productSearchArray = new ArrayList();
		SQLRows sqlRows = null;
		SQLColumns sqlColumns = null;
		
		availDTFrom = WebToolKit.inDateString(availDTFrom); // 변환된 시작일자
		availDTTo = WebToolKit.inDateString(availDTTo); // 변환된 종료일자

		query = GroupQuery.getProductSearch(srchSelect, selectedGrpTypeCD, selectedProduct, availDTFrom, availDTTo, CpID);
			
		
		try {
			
			conn = WebToolKit.getConnection(this);
			sqlColumns = new SQLColumns();      
			
			// bind variables
			if (availDTFrom != null && availDTFrom.length() == 8)
			{
				// A date is bound only when inDateString produced exactly 8 characters. The query
				// builder receives the same converted value, so both sides must agree on this
				// length rule or a placeholder goes unbound.
				sqlColumns.addColumn("AVAILITFROM",availDTFrom);
			}
			if (availDTTo != null && availDTTo.length() == 8)
			{
				sqlColumns.addColumn("AVAILITTO",availDTTo);
			}
			// The CP filter is bound only for a non-empty CpID, matching the same null-or-empty
			// test on the query side.
			if (CpID != null && !CpID.equals("")) { // 파라미터의 CPID가 null이거나 빈값이면 statement에 포함시키지 않음
				sqlColumns.addColumn("CP_ID",CpID);
			}
			// Only these four srchSelect values bind srchTxt. Any other option binds no search
			// text, so the query must then contain no search placeholder.
			if ("ARTIST_ID".equals(srchSelect))
			{
				sqlColumns.addColumn("ARTIST_ID",srchTxt);
			}
			else if ("ARTIST_NM".equals(srchSelect))
			{
				sqlColumns.addColumn("ARTIST_NM",srchTxt);
			}
			else if ("ALBUM_ID".equals(srchSelect))
			{
				sqlColumns.addColumn("ALBUM_ID",srchTxt);
			}
			else if ("ALBUM_NM".equals(srchSelect))
			{
				sqlColumns.addColumn("ALBUM_NM",srchTxt);
			}
			SQLExecutor sqlExecutor = new SQLExecutor(conn);
			// getSplitRows returns only the page selected by pageNumber and blockSize.
			// productSearchTotalCount is the matching count query for building page links.
			sqlRows = sqlExecutor.getSplitRows(new StringBuffer(query),sqlColumns,blockSize,pageNumber);     

			if (sqlRows != null) { // 쿼리 실행결과가 null이 아니면

				while (sqlRows.next()) {   // 데이터가 있으면
					resultGroupData = new ProductData();

					// getInt returns 0 when the column is SQL NULL, so a missing ID becomes 0 here
					// rather than null.
					resultGroupData.setProdID(sqlRows.getInt("PROD_ID"));
					resultGroupData.setProdNM(sqlRows.getString("PROD_NM"));
					resultGroupData.setProdTypeCD(sqlRows.getString("PROD_TYPE_CD"));
					resultGroupData.setArtistID(sqlRows.getInt("ARTIST_ID"));
					resultGroupData.setArtistNM(sqlRows.getString("ARTIST_NM"));
					resultGroupData.setAlbumID(sqlRows.getInt("ALBUM_ID"));
					resultGroupData.setAlbumNM(sqlRows.getString("ALBUM_NM"));
					// Stored dates are converted back to display form, the reverse of inDateString
					// above.
					resultGroupData.setSaleStartDT(WebToolKit.outDateString(sqlRows.getString("SALE_START_DT")));
					resultGroupData.setSaleEndDT(WebToolKit.outDateString(sqlRows.getString("SALE_END_DT")));
					resultGroupData.setSaleFlg(sqlRows.getString("SALE_FLG"));
					resultGroupData.setPrice(sqlRows.getString("PRICE"));
					resultGroupData.setCpID(sqlRows.getInt("CP_ID"));

					productSearchArray.add(resultGroupData);
				}

				MsgLog.log(this, "productSearch()", "PMS000SS");
			} else { // 결과가 null이면
				MsgLog.log(this, "productSearch()", "PMS000SF");
			}

		} catch (SQLException e) {

			// Every SQL failure is wrapped in WMSPException with the same code, and the cause is
			// kept.
			throw new WMSPException("DB0000CE", e);

		} finally {

			try {

				// The connection is closed on every path, including after an exception is thrown
				// above.
				if (conn != null) { // connection close
					conn.close();
				}

			} catch (SQLException e) {
				throw new WMSPException("DB0000CE", e);
			}
		}
		return productSearchArray;
	}
	
	/**
	 * 
	 * [상품]검색 - Total count 메소드
	 * @param srchSelect : 검색옵션(가수명, ID, 그룹상품SynonymID 등)
	 * @param srchTxt : 검색어
	 * @param availDTFrom : 판매기간
	 * @param availDTTo : 판매기간
	 * @param selectedGrpTypeCD : 그룹상품 TYPE 코드
	 * @param selectedProduct : 선택된 상품
	 * @param CpID : CP SEQ.
	 * @return int : totalCount Value
	 * @throws Exception
	 */
	public int productSearchTotalCount(String srchSelect, String srchTxt, String availDTFrom, String availDTTo, String selectedGrpTypeCD, String selectedProduct, String CpID) throws Exception {

		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		ResultSet result = null;
		int totalCount = 0;	
		
		try {   
			availDTFrom = WebToolKit.inDateString(availDTFrom); // 변환된 시작일자
			availDTTo = WebToolKit.inDateString(availDTTo); // 변환된 종료일자

			// This count must use the same filters as productSearch, or the total will not match
			// the pages it returns.
			query = GroupQuery.getProductSearchTotal(srchSelect, selectedGrpTypeCD, selectedProduct, availDTFrom, availDTTo, CpID);

			paramArray = new ArrayList();
			conn = WebToolKit.getConnection(this);

			// bind variables
			if (availDTFrom != null && availDTFrom.length() == 8) {
				paramArray.add(availDTFrom);
			}			
			if (availDTTo != null && availDTTo.length() == 8) {
				paramArray.add(availDTTo);
			}
			if (CpID != null && !CpID.equals("")) { // 파라미터의 CPID가 null이거나 빈값이면 statement에 포함시키지 않음
				paramArray.add(CpID);
			}
			if ("ARTIST_ID".equals(srchSelect)) {
				paramArray.add(srchTxt);
			}else if ("ARTIST_NM".equals(srchSelect)) {
				paramArray.add(srchTxt);
			}else if ("ALBUM_ID".equals(srchSelect)) {
				paramArray.add(srchTxt);
			}else if ("ALBUM_NM".equals(srchSelect)) {
				paramArray.add(srchTxt);
			}
			


			pstmt = conn.prepareStatement(query);
			// getPstmt binds paramArray in list order onto the statement.
			pstmt = DBUtil.getPstmt(pstmt, paramArray);  // 쿼리에 입력되는 값의 바인딩
			result = pstmt.executeQuery();

			if (result != null) { // 쿼리 실행결과가 null이 아니면
				// The count is read from the first column of the first row only. If no row is
				// returned, the total stays 0.
				if(result.next()){   // 데이터가 있으면 카운트
					totalCount = result.getInt(1);	
				}else{ // 데이터 없으면 전체 카운트 0 으로 리턴
					totalCount = 0;	
				}
			}else{ // 쿼리결과가 없으면 전체카운트 0 으로리턴
				totalCount = 0;
			}

		}catch (SQLException e) { // DB 에러발생
			throw new WMSPException("DB0000CE", e);
		} finally {
			try {
				if (result != null) { // result set close
					result.close();
				}
				if (pstmt != null) { // prepared statement close				
					pstmt.close();
				}				 
				if (conn != null) { // connection close
					conn.close();
				}
			} catch (SQLException e) { // db error 발생시
				throw new WMSPException("DB0000CE", e);
			}      		    	  
		} 	
		return totalCount;
	}	
	
	/**
	 * 
	 * [상품]검색 메소드(페이징 처리 안함)
	 * @param srchSelect : 검색옵션(가수명, ID, 그룹상품SynonymID 등)
	 * @param srchTxt : 검색어
	 * @param availDTFrom : 판매기간
	 * @param availDTTo : 판매기간
	 * @param selectedGrpTypeCD : 그룹상품 TYPE 코드
	 * @param selectedProduct : 선택된 상품
	 * @param CpID : CP SEQ.
	 * @param pageNumber : 페이지 번호(페이징 처리 안하므로 사실상 쓰이지 않는 변수)
	 * @param blockSize : 페이지사이즈(페이징 처리 안하므로 사실상 쓰이지 않는 변수)
	 * @return productSearchArray : 결과 값
	 * @throws Exception
	 */
	public ArrayList productSearchNoSplit(String srchSelect, String srchTxt,
			String availDTFrom, String availDTTo, String selectedGrpTypeCD,
			String selectedProduct, String CpID, int pageNumber, int blockSize)
	throws Exception {

		ProductData resultGroupData = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		ResultSet result = null;
		// The positional binds here follow the same order as in productSearch: dates, CP, then
		// search text.
		paramArray = new ArrayList();
		ArrayList productSearchArray = new ArrayList();

		try {   
			availDTFrom = WebToolKit.inDateString(availDTFrom); // 변환된 시작일자
			availDTTo = WebToolKit.inDateString(availDTTo); // 변환된 종료일자

			// This uses the same query as productSearch but fetches every matching row, because it
			// is not run through getSplitRows.
			query = GroupQuery.getProductSearch(srchSelect, selectedGrpTypeCD, selectedProduct, availDTFrom, availDTTo, CpID);

			conn = WebToolKit.getConnection(this);

			// bind variables
			if (availDTFrom != null && availDTFrom.length() == 8) {				
				paramArray.add(availDTFrom);
			}			
			if (availDTTo != null && availDTTo.length() == 8) {
				paramArray.add(availDTTo);
			}			
			if (CpID != null && !CpID.equals("")) { // 파라미터의 CPID가 null이거나 빈값이면 statement에 포함시키지 않음		
				paramArray.add(CpID);
			}
			if ("ARTIST_ID".equals(srchSelect)) {
				paramArray.add(srchTxt);
			}else if ("ARTIST_NM".equals(srchSelect)) {
				paramArray.add(srchTxt);
			}else if ("ALBUM_ID".equals(srchSelect)) {
				paramArray.add(srchTxt);								
			}else if ("ALBUM_NM".equals(srchSelect)) {
				paramArray.add(srchTxt);
			}

			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);  // 쿼리에 입력되는 값의 바인딩
			result = pstmt.executeQuery();

			if (result != null) { // 쿼리 실행결과가 null이 아니면

				// Each row becomes a new ProductData. An empty result gives an empty list, never
				// null.
				while (result.next()) {   // 데이터가 있으면
					resultGroupData = new ProductData();

					resultGroupData.setProdID(result.getInt("PROD_ID"));
					resultGroupData.setProdNM(result.getString("PROD_NM"));
					resultGroupData.setProdTypeCD(result.getString("PROD_TYPE_CD"));
					resultGroupData.setArtistID(result.getInt("ARTIST_ID"));
					resultGroupData.setArtistNM(result.getString("ARTIST_NM"));
					resultGroupData.setAlbumID(result.getInt("ALBUM_ID"));
					resultGroupData.setAlbumNM(result.getString("ALBUM_NM"));
					resultGroupData.setSaleStartDT(WebToolKit.outDateString(result.getString("SALE_START_DT")));
					resultGroupData.setSaleEndDT(WebToolKit.outDateString(result.getString("SALE_END_DT")));
					resultGroupData.setSaleFlg(result.getString("SALE_FLG"));					
					resultGroupData.setPrice(result.getString("PRICE"));
					resultGroupData.setCpID(result.getInt("CP_ID"));					

					productSearchArray.add(resultGroupData);					

				}

				MsgLog.log(this, "productSearchNoSplit()", "PMS000SS");
			} else { // 결과가 null이면
				MsgLog.log(this, "productSearchNoSplit()", "PMS000SF");
			}
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} finally {
			try {  
				if (result != null) { // resultset close
					result.close();
				}
				if (pstmt != null) { // prepared statement close				
					pstmt.close();
				}				
				if (conn != null) { // connection close
					conn.close();
				}
			} catch (SQLException e) {
				throw new WMSPException("DB0000CE", e);
			}
		}
		return productSearchArray;
	}	

	/**
	 *  
	 * [가격]검색 메소드(결과 : 상품타입, 상품가격, 빌링코드, 연관테이블의 코드테이블값 등)
	 * @param CpID : CP SEQ.
	 * @return pricearr : 결과값
	 * @throws Exception
	 */
	public ArrayList priceByCP(String CpID)
	throws Exception {

		PriceData resultpricedata = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		ArrayList pricearr = new ArrayList();
		ResultSet result = null;
		paramArray = new ArrayList();

		try {   

			// The query builder receives CpID as well, so the decision to bind it below must match
			// the query's own null-or-empty test.
			query = GroupQuery.getPriceByCP(CpID);

			conn = WebToolKit.getConnection(this);

			// bind variables

			if (CpID != null && !CpID.equals("")) { // 파라미터의 CPID가 null이거나 빈값이면 statement에 포함시키지 않음		
				paramArray.add(CpID);
			}

			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);  // 쿼리에 입력되는 값의 바인딩
			result = pstmt.executeQuery();

			if (result != null) { // 쿼리 실행결과가 null이 아니면

				while (result.next()) {   // 데이터가 있으면
					resultpricedata = new PriceData();

					resultpricedata.setBillCd(result.getString("BILL_CD"));
					resultpricedata.setBpId(result.getInt("BP_ID"));
					resultpricedata.setBillCdNm(result.getString("BILL_CD_NM"));
					resultpricedata.setProdTypeCd(result.getString("PROD_TYPE_CD"));
					resultpricedata.setProdTypeNm(result.getString("PROD_TYPE_NM"));
					resultpricedata.setPrice(result.getString("BILL_PRICE"));
					pricearr.add(resultpricedata);					
				}
				MsgLog.log(this, "priceByCP()", "PMS000SS");
			} else { // 결과가 null이면
				MsgLog.log(this, "priceByCP()", "PMS000SF");
			}
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} finally {
			try {
				if (result != null) { // resultset close
					result.close();
				}
				if (pstmt != null) { // prepared statement close				
					pstmt.close();
				}				 
				if (conn != null) { // connection close
					conn.close();
				}
			} catch (SQLException e) {
				throw new WMSPException("DB0000CE", e);
			}
		}
		return pricearr;
	}		

	
	/**
	 * 
	 * [서비스 사용여부]가져오는 메소드
	 * @return servicesitearr : 결과값
	 * @throws Exception
	 * @description SQL :
	 * SELECT FULL_CC_CD, DTL_NM  FROM CC_DTL_TB WHERE CC_CD = 'SV'
	 */
	public ArrayList serviceSiteList()
	throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		ArrayList servicesitearr = new ArrayList();
		ResultSet result = null;
		paramArray = new ArrayList();
		HashMap servicesitemap = new HashMap();

		try {   

			// The query has no placeholders, so the empty paramArray leaves nothing to bind.
			query = "SELECT FULL_CC_CD, DTL_NM  FROM CC_DTL_TB WHERE CC_CD = 'SV'";

			conn = WebToolKit.getConnection(this);

			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);  // 쿼리에 입력되는 값의 바인딩
			result = pstmt.executeQuery();

			if (result != null) { // 쿼리 실행결과가 null이 아니면

				while (result.next()) {   // 데이터가 있으면
					// A new map is created per row so that the list entries do not share one
					// instance. BP_ID is read as a string in contentProviderList for the same
					// reason: the values are stored as map entries, not typed fields.
					servicesitemap = new HashMap();					
					servicesitemap.put("FULL_CC_CD",result.getString("FULL_CC_CD"));
					servicesitemap.put("DTL_NM", result.getString("DTL_NM"));
					servicesitearr.add(servicesitemap);					
				}
				MsgLog.log(this, "serviceSiteList()", "PMS000SS");
			} else { // 결과가 null이면
				MsgLog.log(this, "serviceSiteList()", "PMS000SF");
			}
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} finally {
			try {
				if (result != null) { // resultset close
					result.close();
				}
				if (pstmt != null) { // prepared statement close				
					pstmt.close();
				}				 
				if (conn != null) { // connection close
					conn.close();
				}
			} catch (SQLException e) {
				throw new WMSPException("DB0000CE", e);
			}       		    	  
		}	     

		return servicesitearr;
	}

	/**
	 * 
	 * [ContentProvider 리스트] 가져오는 메소드 
	 * @return cparr : 결과값
	 * @throws Exception
	 * @description SQL :
	 * SELECT BP_ID, BP_NM FROM BPM_BP_TB WHERE BP_TYPE_CD = 'BP000002'
	 */
	public ArrayList contentProviderList()
	throws Exception {
	
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		ArrayList cparr = new ArrayList();
		ResultSet result = null;
		paramArray = new ArrayList();
		HashMap cpmap = new HashMap();

		try {   

			query = "SELECT BP_ID, BP_NM FROM BPM_BP_TB WHERE BP_TYPE_CD = 'BP000002'";

			conn = WebToolKit.getConnection(this);

			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);  // 쿼리에 입력되는 값의 바인딩
			result = pstmt.executeQuery();


			if (result != null) { // 쿼리 실행결과가 null이 아니면

				while (result.next()) {   // 데이터가 있으면
					// A fresh map is needed per row; reusing one map would make every list entry
					// show the last row.
					cpmap = new HashMap();				

					cpmap.put("BP_ID",result.getString("BP_ID"));
					cpmap.put("BP_NM", result.getString("BP_NM"));

					cparr.add(cpmap);					
				}

				MsgLog.log(this, "contentProviderList()", "PMS000SS");

			} else { // 결과가 null이면

				MsgLog.log(this, "contentProviderList()", "PMS000SF");		
			}
		} catch (SQLException e) {

			throw new WMSPException("DB0000CE", e);

		} finally {

			try {

				if (result != null) { // resultset close
					result.close();
				}
				if (pstmt != null) { // prepared statement close				
					pstmt.close();
				}				 
				if (conn != null) { // connection close

					conn.close();
				}

			} catch (SQLException e) {

				throw new WMSPException("DB0000CE", e);
			}       		    	  
		}	     

		return cparr;
	}


	/**
	 * 
	 * [리스트의 내용을 ,로 처리하여 불러오는 메소드)
	 * ,앞의 중복된 토큰은 한 번만 추가하고 마지막 토큰은 항상 추가
	 * @param ori : 분할할 문자열
	 * @return arr : 결과값
	 */
	public ArrayList getTokenedArray(String ori){
		ArrayList arr = new ArrayList();
		String tokenedID = new String();
		// Both indexOf and substring rescan the remaining text on each pass; ori shrinks by one
		// token and its comma per iteration until no comma is left.
		while(ori.indexOf(",")>-1){
			tokenedID = ori.substring(0,ori.indexOf(","));
			ori = ori.substring(ori.indexOf(",")+1);
			if(arr.size()==0)arr.add(tokenedID);
			else{for(int i=0;i<arr.size();i++){if(tokenedID.equals((String)arr.get(i))) break;if(i+1==arr.size()){arr.add(tokenedID);break;}}}
		}
		// The text after the last comma is always added, with no duplicate check, so "a,b,a,c"
		// gives [a, b, c] but "a,a" gives [a, a]. A trailing comma adds an empty string ("a,"
		// gives [a, ""]), and input without commas gives a one-element list. A null argument
		// throws NullPointerException at indexOf.
		arr.add(ori);
		return arr;		
	}


}
