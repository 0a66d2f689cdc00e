/*
 * Reads and updates album products in the database: paged and counted searches, lookups of one
 * product's details, metadata and tracks, price lists for a CpID, and writes that change status or
 * edit sale and discount fields. Each read builds its SQL with a static AlbumQuery method, gathers
 * bind values in a fixed order, runs them through DBUtil.getPstmt, maps rows into data objects and
 * closes everything in a finally block. Writes turn off autocommit and pass that one connection to
 * albumSelfChange and the CommonManager calls, then commit once or roll back. Status outcomes live
 * in instance fields that each new call replaces.
 */
package com.evbenix.wmsp.pmws.pms.album.search.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.ResourceImpl;
import com.evbenix.wmsp.pmws.pms.album.AlbumQuery;
import com.evbenix.wmsp.pmws.pms.album.search.data.AlbumMetaData;
import com.evbenix.wmsp.pmws.pms.album.search.data.AlbumProductData;
import com.evbenix.wmsp.pmws.pms.album.search.data.PriceData;
import com.evbenix.wmsp.pmws.pms.album.search.data.TrackMetaData;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

	/**
	 * This instance is what every method passes to WebToolKit.getConnection and MsgLog.log. The
	 * fields below are shared by every call on one instance: changeStatus, oneChangeStatus and
	 * productModify replace resultMessageArray at their start, each albumSelfChange run replaces
	 * statusMap and appends it to resultMessageArray, and changeStatus rebuilds
	 * succesProductArray.
	 */
	public class AlbumManager extends ResourceImpl {

		/**
		 * statusMap starts as null, so getStatusMap returns null until albumSelfChange has run on
		 * this instance.
		 */
		AlbumQuery albumQuery = new AlbumQuery();
		// 결과 update Count
		ArrayList resultMessageArray = new ArrayList();
		// 상태변경 시 성공한 상품
		ArrayList succesProductArray = new ArrayList();
		// Status Map
		HashMap statusMap = null;

		/**
		 * 앨범 상품 검색 (페이지 단위)
		 * @return ArrayList
		 */
		public ArrayList albumSearch(String srchSelect, String srchTxt, String statusCD, String CpID, String labelID, String prodConfID, int pageNumber, int blockSize) throws Exception{

			// Returns one page of AlbumProductData, one object per row in result order; the list
			// is empty, not null, when nothing matches.
			AlbumProductData resultAlbumData = null;
			Connection conn = null;
			PreparedStatement pstmt = null;			
			ResultSet result = null;			
			String query = null;
			ArrayList paramArray = null;
			ArrayList albumSearchArray = new ArrayList();
			// The query text is built from the same filter arguments that decide the bind list
			// below, so a change to which filters are passed here needs a matching change there.
			query = AlbumQuery.getAlbumSearch(srchSelect, statusCD, CpID, labelID, prodConfID);

			try {

				conn = WebToolKit.getConnection(this);

				paramArray = new ArrayList();

				// A filter counts as absent when null or empty; each present one adds one value,
				// in the fixed order status, CP, label, product configuration, then the search
				// text.
				if(statusCD != null && !statusCD.equals("")) {
					paramArray.add(statusCD);
				}
				if(CpID != null && !CpID.equals("")) {
					paramArray.add(CpID);
				}
				if(labelID != null && !labelID.equals("")) {
					paramArray.add(labelID);
				}
				if(prodConfID != null && !prodConfID.equals("")) {
					paramArray.add(prodConfID);
				}
				// The search text is added only when srchSelect is one of the six listed keys; any
				// other value, including null, leaves it out even when srchTxt is set. All six
				// branches add the same value, so the key decides only whether it is bound.
				if("PROD_ID".equals(srchSelect)){
					paramArray.add(srchTxt);
				}else if ("PROD_NM".equals(srchSelect)){
					paramArray.add(srchTxt);
				}else if ("ARTIST_ID".equals(srchSelect)){
					paramArray.add(srchTxt);
				}else if ("ARTIST_NM".equals(srchSelect)){
					paramArray.add(srchTxt);
				}else if ("ALBUM_ID".equals(srchSelect)){
					paramArray.add(srchTxt);
				}else if ("ALBUM_NM".equals(srchSelect)){
					paramArray.add(srchTxt);
				}
				
				// The list runs filters, pageNumber, the filters again, then blockSize. Example:
				// statusCD "A", CpID "", labelID null, prodConfID "5", srchSelect "PROD_NM",
				// srchTxt "x", page 2, block 10 gives [A, 5, x, 2, A, 5, x, 10].
				paramArray.add(new Integer(pageNumber));

				// This second pass repeats the first exactly, so both passes have to be edited
				// together to keep the list the same on each side of pageNumber.
				if(statusCD != null && !statusCD.equals("")) {
					paramArray.add(statusCD);
				}
				if(CpID != null && !CpID.equals("")) {
					paramArray.add(CpID);
				}
				if(labelID != null && !labelID.equals("")) {
					paramArray.add(labelID);
				}
				if(prodConfID != null && !prodConfID.equals("")) {
					paramArray.add(prodConfID);
				}
				if("PROD_ID".equals(srchSelect)){
					paramArray.add(srchTxt);
				}else if ("PROD_NM".equals(srchSelect)){
					paramArray.add(srchTxt);
				}else if ("ARTIST_ID".equals(srchSelect)){
					paramArray.add(srchTxt);
				}else if ("ARTIST_NM".equals(srchSelect)){
					paramArray.add(srchTxt);
				}else if ("ALBUM_ID".equals(srchSelect)){
					paramArray.add(srchTxt);
				}else if ("ALBUM_NM".equals(srchSelect)){
					paramArray.add(srchTxt);
				}
				
				// pageNumber and blockSize go in as boxed Integers while every filter is a String;
				// how each is bound is left to DBUtil.getPstmt.
				paramArray.add(new Integer(blockSize));

				pstmt = conn.prepareStatement(query);
				// The statement returned by DBUtil.getPstmt replaces the one just prepared and is
				// the one executed and later closed.
				pstmt = DBUtil.getPstmt(pstmt, paramArray);

				result = pstmt.executeQuery();

				if (result != null) {

					// Each row gets a fresh AlbumProductData; reusing one object would leave every
					// list entry pointing at the last row.
					while (result.next()) {

						resultAlbumData = new AlbumProductData();
						resultAlbumData.setProdID(result.getInt("PROD_ID"));
						resultAlbumData.setProdNM(result.getString("PROD_NM"));
						resultAlbumData.setTrackID(result.getInt("TRACK_ID"));
						resultAlbumData.setTrackNM(result.getString("TRACK_NM"));
						resultAlbumData.setArtistID(result.getInt("ARTIST_ID"));
						resultAlbumData.setArtistNM(result.getString("ARTIST_NM"));
						resultAlbumData.setAlbumID(result.getInt("ALBUM_ID"));
						resultAlbumData.setAlbumNM(result.getString("ALBUM_NM"));
						// The sale start, sale end and release dates pass through
						// WebToolKit.outDateString before storage; other columns are stored as
						// read, and IDs read with getInt become 0 for SQL NULL.
						resultAlbumData.setSaleStartDT(WebToolKit.outDateString(result.getString("SALE_START_DT")));
						resultAlbumData.setSaleEndDT(WebToolKit.outDateString(result.getString("SALE_END_DT")));
						resultAlbumData.setProdConfID(result.getInt("PROD_CONF_ID"));
						resultAlbumData.setProdConfNM(result.getString("PROD_CONF_NM"));
						resultAlbumData.setSaleFlg(result.getString("SALE_FLG"));
						resultAlbumData.setPrice(result.getString("PRICE"));
						resultAlbumData.setTotalTrackCnt(result.getString("TOT_TRACK_CNT"));
						resultAlbumData.setReleaseDT(WebToolKit.outDateString(result.getString("RELEASE_DT")));
						resultAlbumData.setAlbumType(result.getString("ALBUM_TYPE_CD"));
						resultAlbumData.setAlbumTypeNM(result.getString("ALBUM_TYPE_NM"));
						resultAlbumData.setStatusCD(result.getString("STATUS_CD"));
						albumSearchArray.add(resultAlbumData);

					}
					// PMS000SS is logged after a completed read even when no row matched.
					MsgLog.log(this, "albumSearch()", "PMS000SS");
				} else {
					MsgLog.log(this, "albumSearch()", "PMS000SF");
				}
			}catch (SQLException e) {
				throw new WMSPException("DB0000CE", e);
			} catch (Exception e) {
				// 그 외 예외는 무시하고 지금까지 조회된 결과를 반환한다.
			} finally {
				// Closing goes result set, statement, connection, the reverse of opening; a
				// failing close is rethrown as WMSPException with code DB0000CE, which takes the
				// place of any exception already leaving the try block. Every read method below
				// closes the same way.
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
						conn.close();;
					} catch (SQLException e) {
						throw new WMSPException("DB0000CE", e);
					}
				}

			}
			return albumSearchArray;
		}


		/**
		 * 앨범 상품 검색 전체 건수
		 * @return int
		 */
		public int albumSearchTotalCount(String srchSelect, String srchTxt, String statusCD, String CpID, String labelID, String prodConfID) throws Exception{

			// Counts the rows matched by the same filters albumSearch takes, without paging.
			Connection conn = null;
			PreparedStatement pstmt = null;			
			String query = null;
			ArrayList paramArray = null;
			ResultSet result = null;

			//select절
			query = AlbumQuery.getAlbumSearchTotal(srchSelect, statusCD, CpID, labelID, prodConfID);

			//parameter setting
			paramArray = new ArrayList();

			// Stays 0 when the query returns no row.
			int totalCount = 0;

			try {
				conn = WebToolKit.getConnection(this);
				
				// Binds the filters in the same order as the first half of albumSearch's list,
				// with no paging values. Example: statusCD "A", prodConfID "5", srchSelect
				// "ALBUM_ID", srchTxt "7" gives [A, 5, 7].
				if(statusCD != null && !statusCD.equals("")) {
					paramArray.add(statusCD);
				}
				if(CpID != null && !CpID.equals("")) {
					paramArray.add(CpID);
				}
				if(labelID != null && !labelID.equals("")) {
					paramArray.add(labelID);
				}
				if(prodConfID != null && !prodConfID.equals("")) {
					paramArray.add(prodConfID);
				}		
				if("PROD_ID".equals(srchSelect)){
					paramArray.add(srchTxt);
				}else if ("PROD_NM".equals(srchSelect)){
					paramArray.add(srchTxt);
				}else if ("ARTIST_ID".equals(srchSelect)){
					paramArray.add(srchTxt);
				}else if ("ARTIST_NM".equals(srchSelect)){
					paramArray.add(srchTxt);
				}else if ("ALBUM_ID".equals(srchSelect)){
					paramArray.add(srchTxt);
				}else if ("ALBUM_NM".equals(srchSelect)){
					paramArray.add(srchTxt);
				}

				pstmt = conn.prepareStatement(query);
				pstmt = DBUtil.getPstmt(pstmt, paramArray);

				result = pstmt.executeQuery();

				if (result != null) {
					if(result.next()) {
						// The count is read from the first column of the first row; any further
						// rows are not read.
						totalCount = result.getInt(1);
					} else {
						totalCount = 0;
					}
				} else {
					totalCount = 0;
				}
			}catch (SQLException e) {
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
						conn.close();;
					} catch (SQLException e) {
						throw new WMSPException("DB0000CE", e);
					}
				}

			}

			return totalCount;

		}


		/**
		 * 앨범 상품 상세 검색 (페이지 단위)
		 * @return ArrayList
		 */
		public ArrayList albumAdvSearch(String prodNM, String artistID,String albumID, String genreCD, String price, String saleDTFrom, String saleDTTo, String statusCD, String CpID, String labelID, String prodConfID, int pageNumber, int blockSize) throws Exception{

			// Detail search over eleven optional filters; like albumSearch it returns one page,
			// but each row also carries a status name from the DTL_NM column and no track count,
			// release date or album type.
			AlbumProductData resultAlbumData = null;
			Connection conn = null;
			PreparedStatement pstmt = null;			
			ResultSet result = null;			
			String query = null;
			ArrayList albumSearchArray = new ArrayList();
			ArrayList paramArray = null;

			// Both sale dates go through WebToolKit.inDateString before the query is built and
			// before the emptiness checks below, so the converted values are what decide whether
			// each date is bound.
			saleDTFrom = WebToolKit.inDateString(saleDTFrom);
			saleDTTo = WebToolKit.inDateString(saleDTTo);

			query = AlbumQuery.getAlbumAdvSearch(prodNM, artistID, albumID, genreCD, price, saleDTFrom, saleDTTo, statusCD, CpID, labelID, prodConfID);

			try {

				conn = WebToolKit.getConnection(this);

				paramArray = new ArrayList();
				// Each filter is bound only when non-null and non-empty, in the fixed order
				// product name, artist, album, genre, price, sale from, sale to, status, CP,
				// label, product configuration.
				if(prodNM != null && !prodNM.equals("")) {
					paramArray.add(prodNM);
				}
				if(artistID != null && !artistID.equals("")) {
					paramArray.add(artistID);
				}
				if(albumID != null && !albumID.equals("")) {
					paramArray.add(albumID);
				}
				if(genreCD != null && !genreCD.equals("")) {
					paramArray.add(genreCD);
				}
				if(price != null && !price.equals("")) {
					paramArray.add(price);
				}
				if(saleDTFrom != null && !saleDTFrom.equals("")) {
					paramArray.add(saleDTFrom);
				}
				if(saleDTTo != null && !saleDTTo.equals("")) {
					paramArray.add(saleDTTo);
				}				
				if(statusCD != null && !statusCD.equals("")) {
					paramArray.add(statusCD);
				}
				if(CpID != null && !CpID.equals("")) {
					paramArray.add(CpID);
				}
				if(labelID != null && !labelID.equals("")) {
					paramArray.add(labelID);
				}
				if(prodConfID != null && !prodConfID.equals("")) {
					paramArray.add(prodConfID);
				}
				
				// As in albumSearch, the list runs filters, pageNumber, filters again, blockSize.
				// Example: prodNM "a", genreCD "G", all others empty, page 1, block 20 gives [a,
				// G, 1, a, G, 20].
				paramArray.add(new Integer(pageNumber));

				if(prodNM != null && !prodNM.equals("")) {
					paramArray.add(prodNM);
				}
				if(artistID != null && !artistID.equals("")) {
					paramArray.add(artistID);
				}
				if(albumID != null && !albumID.equals("")) {
					paramArray.add(albumID);
				}
				if(genreCD != null && !genreCD.equals("")) {
					paramArray.add(genreCD);
				}
				if(price != null && !price.equals("")) {
					paramArray.add(price);
				}
				if(saleDTFrom != null && !saleDTFrom.equals("")) {
					paramArray.add(saleDTFrom);
				}
				if(saleDTTo != null && !saleDTTo.equals("")) {
					paramArray.add(saleDTTo);
				}				
				if(statusCD != null && !statusCD.equals("")) {
					paramArray.add(statusCD);
				}
				if(CpID != null && !CpID.equals("")) {
					paramArray.add(CpID);
				}
				if(labelID != null && !labelID.equals("")) {
					paramArray.add(labelID);
				}
				if(prodConfID != null && !prodConfID.equals("")) {
					paramArray.add(prodConfID);
				}
				
				paramArray.add(new Integer(blockSize));


				pstmt = conn.prepareStatement(query);
				pstmt = DBUtil.getPstmt(pstmt, paramArray);

				result = pstmt.executeQuery();

				if (result != null) {

					while (result.next()) {

						resultAlbumData = new AlbumProductData();
						resultAlbumData.setProdID(result.getInt("PROD_ID"));
						resultAlbumData.setProdNM(result.getString("PROD_NM"));
						resultAlbumData.setTrackID(result.getInt("TRACK_ID"));
						resultAlbumData.setTrackNM(result.getString("TRACK_NM"));
						resultAlbumData.setArtistID(result.getInt("ARTIST_ID"));
						resultAlbumData.setArtistNM(result.getString("ARTIST_NM"));
						resultAlbumData.setAlbumID(result.getInt("ALBUM_ID"));
						resultAlbumData.setAlbumNM(result.getString("ALBUM_NM"));
						resultAlbumData.setSaleStartDT(WebToolKit.outDateString(result.getString("SALE_START_DT")));
						resultAlbumData.setSaleEndDT(WebToolKit.outDateString(result.getString("SALE_END_DT")));
						resultAlbumData.setProdConfID(result.getInt("PROD_CONF_ID"));
						resultAlbumData.setProdConfNM(result.getString("PROD_CONF_NM"));
						resultAlbumData.setSaleFlg(result.getString("SALE_FLG"));
						resultAlbumData.setPrice(result.getString("PRICE"));
						resultAlbumData.setStatusCD(result.getString("STATUS_CD"));
						resultAlbumData.setStatusNM(result.getString("DTL_NM"));
						albumSearchArray.add(resultAlbumData);

					}

					MsgLog.log(this, "albumAdvSearch()", "PMS000SS");

					// Returning here still runs the finally block, so result set, statement and
					// connection are closed before the caller gets the list.
					return albumSearchArray;

				} else {
					MsgLog.log(this, "albumAdvSearch()", "PMS000SF");
				}
			}catch (SQLException e) {
				// Only SQLException is wrapped; unlike albumSearch, any other exception leaves the
				// method as thrown, after the finally block closes what was opened.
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
						conn.close();;
					} catch (SQLException e) {
						throw new WMSPException("DB0000CE", e);
					}
				}

			}
			return albumSearchArray;
		}


		/**
		 * 앨범 상품 상세 검색 전체 건수
		 * @return int
		 */
		public int albumAdvSearchTotalCount(String prodNM, String artistID,String albumID, String genreCD, String price, String saleDTFrom, String saleDTTo, String statusCD, String CpID, String labelID, String prodConfID ) throws Exception{

			// Counts the rows matched by the same eleven filters albumAdvSearch takes, without
			// paging.
			Connection conn = null;
			PreparedStatement pstmt = null;			
			String query = null;
			ArrayList paramArray = null;
			ResultSet result = null;

			// The dates are converted here as well, so this count and albumAdvSearch see the same
			// values for the same input.
			saleDTFrom = WebToolKit.inDateString(saleDTFrom);
			saleDTTo = WebToolKit.inDateString(saleDTTo);

			//select절
			query = AlbumQuery.getAlbumAdvSearchTotal(prodNM, artistID, albumID, genreCD, price, saleDTFrom, saleDTTo, statusCD, CpID, labelID, prodConfID);

			//parameter setting
			paramArray = new ArrayList();

			int totalCount = 0;

			try {
				conn = WebToolKit.getConnection(this);

				// Same order as the first half of albumAdvSearch's list, with no paging values.
				if(prodNM != null && !prodNM.equals("")) {
					paramArray.add(prodNM);
				}
				if(artistID != null && !artistID.equals("")) {
					paramArray.add(artistID);
				}
				if(albumID != null && !albumID.equals("")) {
					paramArray.add(albumID);
				}
				if(genreCD != null && !genreCD.equals("")) {
					paramArray.add(genreCD);
				}
				if(price != null && !price.equals("")) {
					paramArray.add(price);
				}
				if(saleDTFrom != null && !saleDTFrom.equals("")) {
					paramArray.add(saleDTFrom);
				}
				if(saleDTTo != null && !saleDTTo.equals("")) {
					paramArray.add(saleDTTo);
				}
				if(statusCD != null && !statusCD.equals("")) {
					paramArray.add(statusCD);
				}
				if(CpID != null && !CpID.equals("")) {
					paramArray.add(CpID);
				}
				if(labelID != null && !labelID.equals("")) {
					paramArray.add(labelID);
				}
				if(prodConfID != null && !prodConfID.equals("")) {
					paramArray.add(prodConfID);
				}

				pstmt = conn.prepareStatement(query);
				pstmt = DBUtil.getPstmt(pstmt, paramArray);

				result = pstmt.executeQuery();

				if (result != null) {

					// A missing row yields 0; otherwise the first column of the first row is the
					// count.
					if(result.next()) {
						totalCount = result.getInt(1);

					} else {
						totalCount = 0;
					}

				} else {
					totalCount = 0;

				}
			}catch (SQLException e) {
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
						conn.close();;
					} catch (SQLException e) {
						throw new WMSPException("DB0000CE", e);
					}
				}

			}

			return totalCount;

		}


		/**
		 * 선택된 상품들의 상태를 특정 상태로 변경한다.
		 *
		 * @return ArrayList
		 */
		public ArrayList changeStatus(String selectedProduct, String selectedAlbum, String statusCD, String chgStatus, String CpID, String reasonCode, String usrId) throws Exception{

			// Changes every product named in the comma-separated selectedProduct inside one
			// transaction and returns one statusMap per distinct product, in first-seen order.
			Connection conn = null;
			resultMessageArray = new ArrayList();
			ArrayList productArray = null;

			//tocken
			productArray = getTokenedArray(selectedProduct);
			//트랜잭션 처리

			try {

				// Tokenizing has already run before this point; getTokenedArray drops repeats, so
				// "5,5,6" updates 5 once and 6 once, and a null selectedProduct throws
				// NullPointerException there before any connection exists. Autocommit is then
				// switched off so nothing below is committed until the single commit after the
				// loop.
				conn = WebToolKit.getConnection(this);
				// begin the transaction
				conn.setAutoCommit(false);
				
				// Both result lists are recreated here, so entries from an earlier call on this
				// instance never appear in this call's result.
				resultMessageArray = new ArrayList();
				succesProductArray = new ArrayList();
				for(int i=0; i<productArray.size(); i++) {
					// Every product runs on the same connection with the same status, CP, reason
					// and user; albumSelfChange appends its statusMap to resultMessageArray.
					albumSelfChange(conn, (String)productArray.get(i), statusCD, chgStatus, CpID, reasonCode,usrId);
					// A product is recorded only after its albumSelfChange returns without
					// throwing; a product whose update matched no row still counts, since
					// albumSelfChange returns normally in that case.
					succesProductArray.add((String)productArray.get(i));
				}

				try {
					// One commit covers every product, so a failure at any product rolls back the
					// changes of the products before it as well.
					conn.commit();

				} catch (SQLException e) {
					throw new WMSPException("DB000CWE", e);
				}

			}catch (SQLException sqle) {
				try {
					conn.rollback();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
				// No product's change survives a rollback, so the success list is emptied to
				// match.
				succesProductArray = new ArrayList();

				// The failure leaves as DB000RWE; resultMessageArray may still hold maps for
				// products handled before the failure, but it is not returned on this path.
				throw new WMSPException("DB000RWE", sqle);
			}catch (Exception e) {
				try {
					conn.rollback();
				} catch (SQLException sqle) {
					throw new WMSPException("DB000RWE", sqle);
				}
				succesProductArray = new ArrayList();

				throw new WMSPException("DB000RWE", e);
			}finally {

				if (conn != null) {
					try {
						// Autocommit is set back to true, the JDBC default, before the connection
						// is closed.
						conn.setAutoCommit(true);
						conn.close();
					} catch (SQLException sqle) {
						throw new WMSPException("DB0000CE", sqle);
					}
				}
			}

			return resultMessageArray;
		}
	
	
		/**
		 * 상품 하나의 상태를 특정 상태로 변경한다.
		 *
		 * @return ArrayList
		 */
		public ArrayList oneChangeStatus(String selectedProduct, String statusCD, String chgStatus, String CpID, String reasonCode, String usrId) throws Exception{

			// Same transaction pattern as changeStatus for a single product ID taken as is,
			// without splitting on commas; it does not touch succesProductArray.
			Connection conn = null;
			resultMessageArray = new ArrayList();

			try {

				conn = WebToolKit.getConnection(this);
				// begin the transaction
				conn.setAutoCommit(false);
				
				// The returned list holds exactly the one statusMap this call adds, since
				// resultMessageArray was just recreated.
				albumSelfChange(conn, selectedProduct , statusCD, chgStatus, CpID, reasonCode,usrId);

				try {
					conn.commit();

				} catch (SQLException e) {
					throw new WMSPException("DB000CWE", e);
				}

			}catch (SQLException sqle) {
				try {
					conn.rollback();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
				// Both failure paths roll back and rethrow with code DB0000CE, while a failing
				// rollback itself is reported as DB000RWE.
				throw new WMSPException("DB0000CE", sqle);
			}catch (Exception e) {
				try {
					conn.rollback();
				} catch (SQLException sqle) {
					throw new WMSPException("DB000RWE", sqle);
				}

				throw new WMSPException("DB0000CE", e);
			}finally {

				if (conn != null) {
					try {
						conn.close();
					} catch (SQLException sqle) {
						throw new WMSPException("DB000RWE", sqle);
					}
				}
			}

			return resultMessageArray;
		}	

		
	
		/**
		 * Delegates with batchFlg "N", which reaches AlbumQuery.getAlbumSelf when the update SQL
		 * is chosen.
		 */
		private void albumSelfChange(Connection conn, String productID, String statusCD, String chgStatus, String CpID, String reasonCode, String usrID) throws Exception{
			
			albumSelfChange(conn, productID, statusCD, chgStatus, CpID, reasonCode, usrID, "N");
			
		}
		/**
		 * Returns the map built by the latest albumSelfChange on this instance, or null if none
		 * has run; after changeStatus it describes only the last product processed.
		 */
		public HashMap getStatusMap(){
			return statusMap;
			
		}
		
		/**
		 * 상품의 상태를 특정 상태로 변경한다.
		 */
		public void albumSelfChange(Connection conn, String productID, String statusCD, String chgStatus, String CpID, String reasonCode, String usrID, String batchFlg) throws Exception{

			// Runs one product's status update and its follow-up rows on the caller's connection;
			// it neither commits nor closes conn, so the caller owns the transaction and has to
			// roll back if this throws.
			PreparedStatement pstmt = null;
			//쿼리
			String query = null;
			ArrayList paramArray = null;
			int updInt = 0;

			try {

				// Binding order is chgStatus, usrID, statusCD when set, productID, CpID when set.
				// Example: statusCD "LC000010", CpID "" gives [chgStatus, usrID, LC000010,
				// productID]; with both set the list has five values.
				paramArray = new ArrayList();
				paramArray.add(chgStatus);
				paramArray.add(usrID);

				if(statusCD != null && !"".equals(statusCD)) {
					paramArray.add(statusCD);
				}
				paramArray.add(productID);
				
				if(CpID != null && !"".equals(CpID)){
					paramArray.add(CpID);
				}
				
				// The query text depends on the same two arguments that decide the list above,
				// plus batchFlg.
				query = AlbumQuery.getAlbumSelf(statusCD, CpID, batchFlg);

				pstmt = conn.prepareStatement(query);
				pstmt = DBUtil.getPstmt(pstmt, paramArray);
				
				//업데이트 갯수 리턴.
				updInt = pstmt.executeUpdate();
				
				// A new map per call, so maps already added to resultMessageArray are not altered
				// by later products. The count is stored as a String under two keys, and
				// success_desc reads, for a count of 1, "1 Update Success.".
				statusMap = new HashMap();
				statusMap.put("success_sibling_album_product_master", updInt+"");
				statusMap.put("success_desc", updInt +" Update Success.");
				statusMap.put("productID", productID);
				statusMap.put("updCnt", updInt +"");
				
				// The map is added before the zero check, so a product whose update matched no row
				// still shows up with updCnt "0".
				resultMessageArray.add(statusMap);
				// Nothing is logged or queued when no row changed.
				if(updInt == 0) return;
		 
				// Each target status gets its own action log code; LC000040 through LC000070
				// record the caller's reasonCode, while LC000020 and LC000030 record AR000100. A
				// chgStatus outside the listed codes writes no action log.
				if(chgStatus != null && chgStatus.equals("LC000020")) {
					
					// Moving to LC000020 from LC000010 also queues a settlement row of type C;
					// from any other current status it only logs AN000022.
					if(statusCD != null && statusCD.equals("LC000010")) {
						new CommonManager().insertActionLog(conn, productID, "AN000021", "AR000100", "", usrID);

						//상품의 상태가 대기일 경우 정산 모듈과 연동한다.
						new CommonManager().insertSettlementQueue(conn, productID, "C");
						
					} else {
						new CommonManager().insertActionLog(conn, productID, "AN000022", "AR000100", "", usrID);
					}
				} else if(chgStatus != null && chgStatus.equals("LC000030")) {
					new CommonManager().insertActionLog(conn, productID, "AN000023", "AR000100", "", usrID); 
				} else if(chgStatus != null && chgStatus.equals("LC000040")) {
					new CommonManager().insertActionLog(conn, productID, "AN000024", reasonCode, "", usrID);
				} else if(chgStatus != null && chgStatus.equals("LC000050")) {
					new CommonManager().insertActionLog(conn, productID, "AN000025", reasonCode, "", usrID);
				} else if(chgStatus != null && chgStatus.equals("LC000060")) {
					new CommonManager().insertActionLog(conn, productID, "AN000026", reasonCode, "", usrID);
				} else if(chgStatus != null && chgStatus.equals("LC000070")) {
					// LC000070 also queues a settlement row of type D.
					new CommonManager().insertActionLog(conn, productID, "AN000027", reasonCode, "", usrID);

					//정산 모듈과 연동한다.
					new CommonManager().insertSettlementQueue(conn, productID, "D");
				}
		
				
				//인덱싱 모듈과 연동한다.
				if(chgStatus != null && (chgStatus.equals("LC000030") || chgStatus.equals("LC000050") || chgStatus.equals("LC000060") || chgStatus.equals("LC000070"))){
					// Targets LC000030, LC000050, LC000060 and LC000070 queue a MODIFY batch row;
					// LC000020 and LC000040 do not.
					new CommonManager().insertBatchQue(conn, productID, "MODIFY");
				}
				
				//승인처리 일 경우 상품의 상태를 판매 가능 상태로 업데이트 한다. 
				if(chgStatus != null && chgStatus.equals("LC000030")) {
					// Moving to LC000030 also passes PT000002 to productSalePossible, then queues
					// a settlement U unless the current status is LC000020. A null statusCD fails
					// the check below, so no U is queued in that case.
					new CommonManager().productSalePossible(conn, productID, "PT000002"); 
					if(statusCD!=null && !statusCD.equals("LC000020")){
						new CommonManager().insertSettlementQueue(conn, productID, "U");
					}
				}
				
				//기존의 승인된 상품이 LC000070 상태로 변경될 경우 정산에 반영한다.
				if(statusCD != null && statusCD.equals("LC000030")) {
					// From a current LC000030, only a move to LC000070 queues the extra U row, so
					// that case ends with both a D and a U settlement row; other moves away from
					// LC000030 add nothing here.
					if(!(chgStatus!= null && chgStatus.equals("LC000030"))){
						if((chgStatus!= null && chgStatus.equals("LC000070")))
							new CommonManager().insertSettlementQueue(conn, productID, "U");
					}
				}

				// PMS000MS is logged only when at least one row was updated, since a zero count
				// returned earlier.
				MsgLog.log(this, "albumSelfChange()", "PMS000MS");

			}catch (SQLException se) {
				// Only SQLException is wrapped as DB0000CE; other exceptions reach the caller
				// unchanged after the statement is closed.
				throw new WMSPException("DB0000CE", se);
			} finally {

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
		 * Splits on commas while keeping first-seen order. Every token, including the final one,
		 * is checked against the list. Example: "3,1,3,2" gives
		 * [3,1,2], and "3,1,3" gives [3,1]. A string with no comma gives a one-element list; ""
		 * gives [""].
		 */
		public ArrayList getTokenedArray(String ori){
			
			// Trailing and doubled commas give empty tokens: "a,,b" gives [a, "", b] and "a,"
			// gives [a, ""]. A null argument throws NullPointerException at the first indexOf.
			ArrayList arr = new ArrayList();
			String tokenedID = new String();
			
			// Each pass cuts the text before the first comma off as a token and keeps the rest in
			// ori, so the loop ends when only the last piece, which has no comma, remains.
			while(ori.indexOf(",") > -1){
				tokenedID = ori.substring(0, ori.indexOf(","));
				ori = ori.substring(ori.indexOf(",")+1);
				if(arr.size() == 0) arr.add(tokenedID);
				else {

					// The token is added only when the scan reaches the last element without a
					// match; a match stops the scan without adding. This costs one pass over the
					// list per token.
					for(int i = 0; i<arr.size(); i++){
						if(tokenedID.equals((String)arr.get(i))){
							break;
						} else if((i+1) == arr.size()) {
							arr.add(tokenedID);
							break;							
						}
					}
				}
			}
			// The last piece never passes through the loop, so it is checked on its own here.
			if(!arr.contains(ori)) arr.add(ori);
			
			return arr;
			
		}
		
		/**
		 * 장르 목록 조회
		 *
		 * @return ArrayList
		 */
		public ArrayList genreSearch() throws Exception{

			// Lists genre codes as maps with the keys DTL_NM and FULL_CC_CD, one map per row in
			// result order.
			Connection conn = null;
			PreparedStatement pstmt = null;			
			String query = null;
			ArrayList paramArray = null;
			ArrayList genreArray = null;
			HashMap genreMap = null;
			ResultSet result = null;			

			//select절
			query = AlbumQuery.getGenreSearchQuery();

			//parameter setting
			paramArray = new ArrayList();

			try {

				conn = WebToolKit.getConnection(this);

				pstmt = conn.prepareStatement(query);
				// The query takes no values, so an empty list is passed.
				pstmt = DBUtil.getPstmt(pstmt, paramArray);

				result = pstmt.executeQuery();

				genreArray = new ArrayList();

				if (result != null) {

					while (result.next()) {
						genreMap = new HashMap();
						genreMap.put("DTL_NM",result.getString("DTL_NM"));
						genreMap.put("FULL_CC_CD",result.getString("FULL_CC_CD"));
						genreArray.add(genreMap);
					}

					MsgLog.log(this, "genreSearch()", "PMS000SS");

					return genreArray;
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
						conn.close();;
					} catch (SQLException e) {
						throw new WMSPException("DB0000CE", e);
					}
				}

			}

			return genreArray;
		}


		/**
		 * 해당 프로덕트의 기본 정보 상세
		 *
		 * @return AlbumProductData
		 */
		public AlbumProductData productDetail(String selectedProduct) throws Exception {

			// Reads the base product record for one product ID into a single AlbumProductData,
			// including discount fields and the *_INPUT forms of its dates.
			AlbumProductData resultAlbumData = null;
			Connection conn = null;
			PreparedStatement pstmt = null;
			String query = null;
			ArrayList paramArray = null;
			ResultSet result = null;			

			paramArray = new ArrayList();

			try {

				//select절
				query = AlbumQuery.getProductDetail();
				conn = WebToolKit.getConnection(this);
				
				paramArray.add(selectedProduct);

				pstmt = conn.prepareStatement(query);
				pstmt = DBUtil.getPstmt(pstmt, paramArray);

				result = pstmt.executeQuery();

				if (result != null) {
					resultAlbumData = new AlbumProductData();
					// Only the first row is read. When the ID matches nothing the object is still
					// returned, with default field values, rather than null.
					if (result.next()) {

						resultAlbumData.setProdID(result.getInt("PROD_ID"));
						resultAlbumData.setProdNM(result.getString("PROD_NM"));
						resultAlbumData.setArtistID(result.getInt("ARTIST_ID"));
						resultAlbumData.setArtistNM(result.getString("ARTIST_NM"));
						resultAlbumData.setAlbumID(result.getInt("ALBUM_ID"));
						resultAlbumData.setAlbumNM(result.getString("ALBUM_NM"));
						resultAlbumData.setSvcSiteCD(result.getString("SVC_SITE_CD"));
						resultAlbumData.setSvcSiteNM(result.getString("SVC_SITE_NM"));
						// Every date column, the *_INPUT variants included, passes through
						// WebToolKit.outDateString; other columns are stored as read.
						resultAlbumData.setSaleStartDT(WebToolKit.outDateString(result.getString("SALE_START_DT")));
						resultAlbumData.setSaleEndDT(WebToolKit.outDateString(result.getString("SALE_END_DT")));
						resultAlbumData.setSaleStartDTInput(WebToolKit.outDateString(result.getString("SALE_START_DT_INPUT")));
						resultAlbumData.setSaleEndDTInput(WebToolKit.outDateString(result.getString("SALE_END_DT_INPUT")));
						resultAlbumData.setProdConfID(result.getInt("PROD_CONF_ID"));
						resultAlbumData.setProdConfNM(result.getString("PROD_CONF_NM"));
						resultAlbumData.setSaleFlg(result.getString("SALE_FLG"));
						resultAlbumData.setPrice(result.getString("PRICE"));
						resultAlbumData.setBillCD(result.getString("BILL_CD"));//빌링코드
						resultAlbumData.setDcFlg(result.getString("DC_FLG")); //할인여부
						resultAlbumData.setDcPrice(result.getString("DC_PRICE")); //할인가
						resultAlbumData.setDcRate(result.getString("DC_RATE")); //할인율
						resultAlbumData.setDcBillCD(result.getString("DC_BILL_CD")); //할인빌링코드
						resultAlbumData.setDcStartDT(WebToolKit.outDateString(result.getString("DC_START_DT"))); //할인시작일
						resultAlbumData.setDcEndDT(WebToolKit.outDateString(result.getString("DC_END_DT"))); //할인종료일
						resultAlbumData.setDcStartDTInput(WebToolKit.outDateString(result.getString("DC_START_DT_INPUT")));
						resultAlbumData.setDcEndDTInput(WebToolKit.outDateString(result.getString("DC_END_DT_INPUT")));
						resultAlbumData.setSourceTypeFlg(result.getString("SOURCE_TYPE_FLG")); //상용, 무료여부
						resultAlbumData.setSvcTypeCD(result.getString("SVC_TYPE_CD")); //서비스 유형	
						resultAlbumData.setSvcChnlCD(result.getString("SVC_CHNL_CD"));
						resultAlbumData.setRightGroupNM(result.getString("RIGHT_GROUP_NM")); //권한 그룹명
						resultAlbumData.setStatusCD(result.getString("STATUS_CD"));
						resultAlbumData.setCpID(result.getInt("CP_ID"));
						resultAlbumData.setRegUsrID(result.getString("REG_USR_ID"));
						resultAlbumData.setModUsrID(result.getString("MOD_USR_ID"));
						resultAlbumData.setRegDT(WebToolKit.outDateString(result.getString("REG_DT")));
						resultAlbumData.setModDT(WebToolKit.outDateString(result.getString("MOD_DT")));
					}
					MsgLog.log(this, "productDetail()", "PMS000VS");
				} else {
					MsgLog.log(this, "productDetail()", "PMS000VF");
				}
			}catch (SQLException e) {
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
						conn.close();;
					} catch (SQLException e) {
						throw new WMSPException("DB0000CE", e);
					}
				}

			}
			return resultAlbumData;
		}

		/**
		 * Lists products related to one product ID, each with type, configuration, price and
		 * status name, in result order; empty when nothing matches.
		 */
		public ArrayList relatedProductDetail(String selectedProduct)throws Exception{

			AlbumProductData resultAlbumData = null;
			Connection conn = null;
			PreparedStatement pstmt = null;
			String query = null;
			ArrayList paramArray = null;
			ArrayList relatedproductarr = new ArrayList();
		    ResultSet result = null;

			paramArray = new ArrayList();

			try{

				//select절
				query = AlbumQuery.getRelatedProductDetail();

				conn = WebToolKit.getConnection(this);

				// The query from getRelatedProductDetail is given the same ID four times; the
				// number of added values has to stay at four unless that query changes.
				paramArray.add(selectedProduct);
				paramArray.add(selectedProduct);
				paramArray.add(selectedProduct);
				paramArray.add(selectedProduct);

				pstmt = conn.prepareStatement(query);
				pstmt = DBUtil.getPstmt(pstmt, paramArray);


				result =pstmt.executeQuery();

				if(result != null) {

					while (result.next()){
						resultAlbumData = new AlbumProductData();
						resultAlbumData.setProdID(result.getInt("PROD_ID"));
						resultAlbumData.setProdNM(result.getString("PROD_NM"));
						resultAlbumData.setProdTypeCD(result.getString("PROD_TYPE_CD"));
						resultAlbumData.setProdTypeNM(result.getString("PROD_TYPE_NM"));
						resultAlbumData.setProdConfID(result.getInt("PROD_CONF_ID"));
						resultAlbumData.setProdConfNM(result.getString("PROD_CONF_NM"));
						resultAlbumData.setPrice(result.getString("PRICE"));
						resultAlbumData.setStatusCD(result.getString("STATUS_CD"));
						resultAlbumData.setStatusNM(result.getString("STATUS_NM"));
						relatedproductarr.add(resultAlbumData);
					}

					MsgLog.log(this, "relatedProductDetail()", "PMS000VS");
				}else{
					MsgLog.log(this, "relatedProductDetail()", "PMS000VF");
				}
			}catch (SQLException e){
				throw new WMSPException("DB0000CE", e);
			} finally {
				if (result != null) {
				   try {
					  result.close();
				   } catch (SQLException e){
				   	  throw new WMSPException("DB0000CE", e);
				   }
				}

				if (pstmt != null){
				   try {
					  pstmt.close();
				   } catch (SQLException e){
				      throw new WMSPException("DB0000CE", e);
				   }
				}

				if (conn != null){
				   try {
					  conn.close();
				   } catch (SQLException e){
				      throw new WMSPException("DB0000CE", e);
				   }
				}

			}
			return relatedproductarr;

		}


		/**
		 * Loads album-level metadata for one product ID into an AlbumMetaData, or returns null
		 * when no row comes back.
		 */
		public AlbumMetaData albumMetaDetail(String selectedProduct) throws Exception{

			AlbumMetaData resultalbummetadata = null;
			Connection conn = null;
			PreparedStatement pstmt = null;
			String query = null;
			ArrayList paramArray = null;
		    ResultSet result = null;

			paramArray = new ArrayList();

			try{

				//select절
				query = AlbumQuery.getAlbumMetaDetail();

				conn = WebToolKit.getConnection(this);

				paramArray.add(selectedProduct);

				pstmt = conn.prepareStatement(query);
				pstmt = DBUtil.getPstmt(pstmt, paramArray);


				result =pstmt.executeQuery();

				if(result != null) {

					// Every row replaces the previous object, so with more than one row the last
					// one is returned.
					while (result.next()){

						resultalbummetadata = new AlbumMetaData();

						resultalbummetadata.setAlbumId(result.getInt("ALBUM_ID"));
						resultalbummetadata.setAlbumTitle(result.getString("ALBUM_TITLE"));
						resultalbummetadata.setAlbumOtherTitle(result.getString("ALBUM_OTHER_TITLE"));
						resultalbummetadata.setAlbumTypeCd(result.getString("ALBUM_TYPE_CD"));
						resultalbummetadata.setAlbumTypeNm(result.getString("ALBUM_TYPE_NM"));
						resultalbummetadata.setAlbumVersion(result.getString("ALBUM_VERSION"));
						resultalbummetadata.setAlbumArtistId(result.getInt("ALBUM_ARTIST_ID"));
						resultalbummetadata.setAlbumArtistNm(result.getString("ALBUM_ARTIST_NM"));
						resultalbummetadata.setTotDiskCnt(result.getInt("TOT_DISK_CNT"));
						resultalbummetadata.setTotTrackCnt(result.getInt("TOT_TRACK_CNT"));
						resultalbummetadata.setGnrCd(result.getString("GNR_CD"));
						resultalbummetadata.setGnrNm(result.getString("GNR_NM"));
						resultalbummetadata.setSubGnrCd(result.getString("SUB_GNR_CD"));
						resultalbummetadata.setSubGnrNm(result.getString("SUB_GNR_NM"));
						resultalbummetadata.setImgPath(result.getString("IMG_PATH"));
						resultalbummetadata.setPLine(result.getString("P_LINE"));
						resultalbummetadata.setCLine(result.getString("C_LINE"));
						resultalbummetadata.setUpc(result.getString("UPC"));
						resultalbummetadata.setAdultFlg(result.getString("ADULT_FLG"));
						resultalbummetadata.setReleaseDt(WebToolKit.outDateString(result.getString("RELEASE_DT")));
						resultalbummetadata.setRegDt(WebToolKit.outDateString(result.getString("REG_DT")));
						resultalbummetadata.setRegUsrId(result.getString("REG_USR_ID"));
						resultalbummetadata.setModDt(WebToolKit.outDateString(result.getString("MOD_DT")));
						resultalbummetadata.setModUsrId(result.getString("MOD_USR_ID"));
						resultalbummetadata.setCodecTypeVal(result.getInt("CODEC_TYPE_VAL"));

					}

					MsgLog.log(this, "albumMetaDetail()", "PMS000VS");
				}else{
					MsgLog.log(this, "albumMetaDetail()", "PMS000VF");
				}
			}catch (SQLException e){
				throw new WMSPException("DB0000CE", e);
			} finally {
				if (result != null) {
				   try {
					  result.close();
				   } catch (SQLException e){
				   	  throw new WMSPException("DB0000CE", e);
				   }
				}

				if (pstmt != null){
				   try {
					  pstmt.close();
				   } catch (SQLException e){
				      throw new WMSPException("DB0000CE", e);
				   }
				}

				if (conn != null){
				   try {
					  conn.close();
				   } catch (SQLException e){
				      throw new WMSPException("DB0000CE", e);
				   }
				}

			}

			return resultalbummetadata;

		}


		/**
		 * Loads full track metadata rows for one product ID as TrackMetaData objects, in result
		 * order; the list is empty when nothing matches.
		 */
		public ArrayList trackMetaList(String selectedProduct) throws Exception{

			TrackMetaData resulttrackdata = null;
			ArrayList trackmetaarr = new ArrayList();
			Connection conn = null;
			PreparedStatement pstmt = null;
			String query = null;
			ArrayList paramArray = null;
		    ResultSet result = null;

			paramArray = new ArrayList();

			try{

				//select절
				query = AlbumQuery.getTrackMetaDetail();

				conn = WebToolKit.getConnection(this);

				paramArray.add(selectedProduct);

				pstmt = conn.prepareStatement(query);
				pstmt = DBUtil.getPstmt(pstmt, paramArray);
				result =pstmt.executeQuery();



				if(result != null) {

					while (result.next()){
						resulttrackdata = new TrackMetaData();
						resulttrackdata.setTrackId(result.getInt("TRACK_ID"));
						resulttrackdata.setTrackTitle(result.getString("TRACK_TITLE"));
						resulttrackdata.setTrackOtherTitle(result.getString("TRACK_OTHER_TITLE"));
						resulttrackdata.setTrackOrder(result.getInt("TRACK_ORDER"));
						resulttrackdata.setTrackVersion(result.getString("TRACK_VERSION"));
						resulttrackdata.setTrackArtistId(result.getInt("TRACK_ARTIST_ID"));
						resulttrackdata.setTrackArtistNm(result.getString("TRACK_ARTIST_NM"));
						resulttrackdata.setIsrc(result.getString("ISRC"));
						resulttrackdata.setPlayTime(result.getString("PLAY_TIME"));
						resulttrackdata.setGnrCd(result.getString("GNR_CD"));
						resulttrackdata.setGnrNm(result.getString("GNR_NM"));
						resulttrackdata.setSubGnrCd(result.getString("SUB_GNR_CD"));
						resulttrackdata.setSubGnrNm(result.getString("SUB_GNR_NM"));
						resulttrackdata.setCatCd(result.getString("CAT_CD"));
						resulttrackdata.setPLine(result.getString("P_LINE"));
						resulttrackdata.setCLine(result.getString("C_LINE"));
						resulttrackdata.setAdultFlg(result.getString("ADULT_FLG"));
						resulttrackdata.setHitTrackFlg(result.getString("HIT_TRACK_FLG"));
						resulttrackdata.setRegDt(WebToolKit.outDateString(result.getString("REG_DT")));
						resulttrackdata.setRegUsrId(result.getString("REG_USR_ID"));
						resulttrackdata.setModDt(WebToolKit.outDateString(result.getString("MOD_DT")));
						resulttrackdata.setModUsrId(result.getString("MOD_USR_ID"));
						resulttrackdata.setAlbumId(result.getInt("ALBUM_ID"));
						resulttrackdata.setDiskNo(result.getInt("DISK_NO"));
						resulttrackdata.setCodecTypeVal(result.getInt("CODEC_TYPE_VAL"));
						resulttrackdata.setExpireDt(WebToolKit.outDateString(result.getString("EXPIRE_DT")));
						resulttrackdata.setProdTypeCd(result.getString("PROD_TYPE_CD"));
						trackmetaarr.add(resulttrackdata);
					}

					MsgLog.log(this, "trackMetaList()", "PMS000SS");
				}else{
					MsgLog.log(this, "trackMetaList()", "PMS000SF");
				}
			}catch (SQLException e){
				throw new WMSPException("DB0000CE", e);
			} finally {
				if (result != null) {
				   try {
					  result.close();
				   } catch (SQLException e){
				   	  throw new WMSPException("DB0000CE", e);
				   }
				}

				if (pstmt != null){
				   try {
					  pstmt.close();
				   } catch (SQLException e){
				      throw new WMSPException("DB0000CE", e);
				   }
				}

				if (conn != null){
				   try {
					  conn.close();
				   } catch (SQLException e){
				      throw new WMSPException("DB0000CE", e);
				   }
				}

			}

			return trackmetaarr;

		}

		/**
		 * Lists the tracks for one product ID with their product, configuration and sale-period
		 * fields; only these columns are set, so the other TrackMetaData fields keep their
		 * defaults.
		 */
		public ArrayList albumTrackList(String selectedProduct) throws Exception{

			TrackMetaData resulttrackdata = null;
			ArrayList albumtrackarr = new ArrayList();
			Connection conn = null;
			PreparedStatement pstmt = null;
			String query = null;
			ArrayList paramArray = null;
		    ResultSet result = null;

			paramArray = new ArrayList();

			try{

				//select절
				query = AlbumQuery.getAlbumTrackList();

				conn = WebToolKit.getConnection(this);

				paramArray.add(selectedProduct);

				pstmt = conn.prepareStatement(query);
				pstmt = DBUtil.getPstmt(pstmt, paramArray);
				result =pstmt.executeQuery();



				if(result != null) {

					while (result.next()){

						resulttrackdata = new TrackMetaData();

						resulttrackdata.setProdId(result.getInt("PROD_ID"));
						resulttrackdata.setProdTypeCd(result.getString("PROD_TYPE_CD"));
						resulttrackdata.setProdConfId(result.getInt("PROD_CONF_ID"));
						resulttrackdata.setProdConfNm(result.getString("PROD_CONF_NM"));
						resulttrackdata.setSaleStartDt(WebToolKit.outDateString(result.getString("SALE_START_DT")));
						resulttrackdata.setSaleEndDt(WebToolKit.outDateString(result.getString("SALE_END_DT")));
						resulttrackdata.setTrackId(result.getInt("TRACK_ID"));
						resulttrackdata.setTrackTitle(result.getString("TRACK_TITLE"));
						resulttrackdata.setTrackArtistId(result.getInt("TRACK_ARTIST_ID"));
						resulttrackdata.setTrackArtistNm(result.getString("TRACK_ARTIST_NM"));
						resulttrackdata.setTrackOrder(result.getInt("TRACK_ORDER"));
						resulttrackdata.setDiskNo(result.getInt("DISK_NO"));
						albumtrackarr.add(resulttrackdata);
					}

					MsgLog.log(this, "albumTrackList()", "PMS000SS");
				}else{
					MsgLog.log(this, "albumTrackList()", "PMS000SF");
				}
			}catch (SQLException e){
				throw new WMSPException("DB0000CE", e);
			} finally {
				if (result != null) {
				   try {
					  result.close();
				   } catch (SQLException e){
				   	  throw new WMSPException("DB0000CE", e);
				   }
				}

				if (pstmt != null){
				   try {
					  pstmt.close();
				   } catch (SQLException e){
				      throw new WMSPException("DB0000CE", e);
				   }
				}

				if (conn != null){
				   try {
					  conn.close();
				   } catch (SQLException e){
				      throw new WMSPException("DB0000CE", e);
				   }
				}

			}

			return albumtrackarr;
		}


		/**
		 * Lists billing codes and prices as PriceData; CpID is bound only when non-null and
		 * non-empty, and the query text is built from the same CpID.
		 */
		public ArrayList priceByCP(String CpID) throws Exception{

			PriceData resultpricedata = null;
			Connection conn = null;
			PreparedStatement pstmt = null;
			String query = null;
			ArrayList paramArray = null;
		    ArrayList pricearr = new ArrayList();
		    ResultSet result = null;

			paramArray = new ArrayList();

			try{

				//select절
				query = AlbumQuery.getPriceByCP(CpID);

				conn = WebToolKit.getConnection(this);

				if(CpID != null && !CpID.equals("")) {
					paramArray.add(CpID);

				}

				pstmt = conn.prepareStatement(query);
				pstmt = DBUtil.getPstmt(pstmt, paramArray);
				result =pstmt.executeQuery();



				if(result != null) {

					while (result.next()){

						resultpricedata = new PriceData();

						resultpricedata.setBillCd(result.getString("BILL_CD"));
						resultpricedata.setBpId(result.getInt("BP_ID"));
						resultpricedata.setBillCdNm(result.getString("BILL_CD_NM"));
						resultpricedata.setProdTypeCd(result.getString("PROD_TYPE_CD"));
						resultpricedata.setProdTypeNm(result.getString("PROD_TYPE_NM"));
						// The BILL_PRICE column is what is stored as the price, while BP_PRICE
						// goes to its own field.
						resultpricedata.setPrice(result.getString("BILL_PRICE"));
						resultpricedata.setBpBillCd(result.getString("BP_BILL_CD"));
						resultpricedata.setBpPrice(result.getString("BP_PRICE"));
						resultpricedata.setSvcChnlCd(result.getString("SVC_CHNL_CD"));
						resultpricedata.setSvcChnlNm(result.getString("SVC_CHNL_NM"));
						pricearr.add(resultpricedata);

					}

					MsgLog.log(this, "priceByCP()", "PMS000SS");

				}else{
					MsgLog.log(this, "priceByCP()", "PMS000SF");
				}
			}catch (SQLException e){
				throw new WMSPException("DB0000CE", e);
			} finally {
				if (result != null) {
				   try {
					  result.close();
				   } catch (SQLException e){
				   	  throw new WMSPException("DB0000CE", e);
				   }
				}
				if (pstmt != null){
				   try {
					  pstmt.close();
				   } catch (SQLException e){
				      throw new WMSPException("DB0000CE", e);
				   }
				}
				if (conn != null){
				   try {
					  conn.close();
				   } catch (SQLException e){
				      throw new WMSPException("DB0000CE", e);
				   }
				}

			}
			return pricearr;
		}


		/**
		 * Updates one product's name, billing code, discount flag and, when dcFlg is "Y", its
		 * discount rate, code and period, in one transaction; the returned map's MODIFY,
		 * ACTION_LOG and BATCH_QUE keys read SUCCESS or FAIL.
		 */
		public HashMap productModify(String selectedProduct, String statusCD, String prodNM, String billCd, String dcFlg, String dcRate, String dcBillCd, String dcDTFrom, String dcDTTo, String usrId) throws Exception{

			Connection conn = null;
			resultMessageArray = new ArrayList();
			PreparedStatement pstmt = null;
			PreparedStatement pstmt_A = null;
			ArrayList<Object> paramArray = null;
			HashMap resulthm = new HashMap();
			//쿼리
			String query = new String();
			int updInt = 0;

			try {

				conn = WebToolKit.getConnection(this);
				conn.setAutoCommit(false);
								
				// The query text is chosen by dcFlg, and the bind list below grows or shrinks with
				// the same flag.
				query = AlbumQuery.getProductModify(dcFlg);
				//parameter setting
				paramArray = new ArrayList<Object>();
				// billCd is added twice. Without discount the list is prodNM, billCd, billCd,
				// dcFlg, usrId, selectedProduct, six values; with dcFlg "Y" five discount values
				// come between dcFlg and usrId, eleven in all.
				paramArray.add(prodNM);										//콘텐츠 명
				paramArray.add(billCd);											//빌링코드
				paramArray.add(billCd);
				paramArray.add(dcFlg);  										//할인 여부
				
				// Only the exact uppercase "Y" turns on the discount values; "y" or null leaves
				// them out.
				if(dcFlg != null && "Y".equals(dcFlg)){
					// dcBillCd appears twice because the "Y" form of the query references it in
					// two placeholders.
					paramArray.add(dcRate);											//할인율
					paramArray.add(dcBillCd);										//할인빌링코드
					paramArray.add(dcBillCd);
					// Discount dates are converted with WebToolKit.inDateString here, at bind
					// time, whereas the search methods convert before building their query.
					paramArray.add(WebToolKit.inDateString(dcDTFrom));				//할인기간 - 시작
					paramArray.add(WebToolKit.inDateString(dcDTTo));				//할인기간 - 종료
				}

				paramArray.add(usrId);											//수정자 ID
				paramArray.add(selectedProduct);										//상품 ID
				pstmt = conn.prepareStatement(query);
				pstmt = DBUtil.getPstmt(pstmt, paramArray);

				updInt = pstmt.executeUpdate();

				// A positive count means the product row changed; the action log AN000012 and the
				// MODIFY batch row then follow on the same connection.
				if(updInt > 0){
					//성공
					resulthm.put("MODIFY", "SUCCESS");
					// The boolean each CommonManager call returns is only recorded in the map; a
					// false result does not roll back the product update.
					if(new CommonManager().insertActionLog(conn, selectedProduct, "AN000012","AR000100", "", usrId)) resulthm.put("ACTION_LOG", "SUCCESS");
					else resulthm.put("ACTION_LOG", "FAIL");			
					if(new CommonManager().insertBatchQue(conn, selectedProduct, "MODIFY")) resulthm.put("BATCH_QUE", "SUCCESS");
					else resulthm.put("BATCH_QUE", "FAIL");
					
					MsgLog.log(this, "productModify()", "PMS000MS");
				} else {

					//실패시 데이터 롤백
					try {
						// With no row updated the work is rolled back and the map reports FAIL for
						// all three keys; the method still returns normally rather than throwing.
						conn.rollback();
					} catch (SQLException e) {
						throw new WMSPException("DB000RWE", e);
					}

					resulthm.put("MODIFY", "FAIL");
					resulthm.put("ACTION_LOG", "FAIL");
					resulthm.put("BATCH_QUE", "FAIL");
					
					MsgLog.log(this, "productModify()", "PMS000MF");
				}


				try {
					// Commit runs on both branches; after the rollback above it has nothing left
					// to commit.
					conn.commit();

				} catch (SQLException e) {
					throw new WMSPException("DB000CWE", e);
				}

			}catch (SQLException sqle) {
				try {
					conn.rollback();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
				succesProductArray = new ArrayList();
				// The map filled here is not returned, because the method rethrows just below; an
				// SQLException leaves as DB000CWE and any other exception as DB000RWE.
				resulthm.put("MODIFY", "FAIL");
				resulthm.put("ACTION_LOG", "FAIL");
				resulthm.put("BATCH_QUE", "FAIL");
				
				throw new WMSPException("DB000CWE", sqle);
			}catch (Exception e) {
				try {
					conn.rollback();
				} catch (SQLException sqle) {
					throw new WMSPException("DB000RWE", sqle);
				}
				succesProductArray = new ArrayList();
				resulthm.put("MODIFY", "FAIL");
				resulthm.put("ACTION_LOG", "FAIL");
				resulthm.put("BATCH_QUE", "FAIL");
				
				throw new WMSPException("DB000RWE", e);
			}finally {

				if (pstmt != null) {
					try {
						pstmt.close();
					} catch (SQLException sqle) {
						throw new WMSPException("DB0000CE", sqle);
					}
				}

				if (pstmt_A != null) {
					try {
						pstmt_A.close();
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


	}
