/*
 * Reads and writes album product records over JDBC: lookups of product configurations, prices and
 * service sites, a paged album search with a matching total count, an unpaged album search, and a
 * batch registration routine. albumRegister splits comma-separated album and configuration IDs,
 * opens one connection with auto-commit off, and for every album/configuration pair not yet
 * present calls insertOneProduct. When asked, it also registers each of the album's tracks under
 * single configurations through albumSingleRegister. The duplicate checks and inserts all receive
 * that one connection, so the whole batch commits once or rolls back together. The search and
 * lookup methods each open and close their own connection.
 */
package com.evbenix.wmsp.pmws.pms.album.register.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.ResourceImpl;
import com.evbenix.wmsp.pmws.pms.album.AlbumQuery;
import com.evbenix.wmsp.pmws.pms.album.register.data.AlbumMetaData;
import com.evbenix.wmsp.pmws.pms.album.register.data.ConfData;
import com.evbenix.wmsp.pmws.pms.album.register.data.PriceData;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;
import com.evbenix.wmsp.pmws.pms.common.action.manager.PricingManager;
import com.evbenix.wmsp.pmws.pms.common.data.CommonPricingMetaData;
import com.evbenix.wmsp.pmws.pms.single.SingleQuery;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class AlbumRegManager extends ResourceImpl {

	AlbumQuery albumQuery = new AlbumQuery();
	/**
	 * Outcome map for the album/configuration pair being processed; albumRegister swaps in a fresh
	 * map per pair, and insertOneProduct writes PROD_ID into whichever map is current, so the two
	 * methods communicate through this instance state.
	 */
	HashMap oneproductprocesshm = new HashMap();
	
	/**
	 * Returns one ConfData per configuration row for the given product type; CpID is passed only
	 * to the query builder, and ProdTypeCD is the single bound parameter.
	 */
	public ArrayList prodConfigSearch(String ProdTypeCD, String CpID) throws Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		ArrayList confArray = null;
		ResultSet result = null;

		ConfData resultAlbumData = null;

		try{
			query = AlbumQuery.getProdConfigSearchQuery(CpID);
			paramArray = new ArrayList();
			paramArray.add(ProdTypeCD);

			conn = WebToolKit.getConnection(this);
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt,paramArray);
			result = pstmt.executeQuery();

			confArray = new ArrayList();
			if(result != null){
				while(result.next()){
					resultAlbumData = new ConfData();
					// getInt yields 0 when the column is SQL NULL, so a missing ID shows up as 0
					// rather than null.
					resultAlbumData.setProdConfID(result.getInt("PROD_CONF_ID"));
					resultAlbumData.setProdConfNM(result.getString("PROD_CONF_NM"));
					resultAlbumData.setProdTypeCD(result.getString("PROD_TYPE_CD"));
					resultAlbumData.setSvcSiteCD(result.getString("SVC_SITE_CD"));
					resultAlbumData.setPrice(result.getString("PRICE"));
					resultAlbumData.setProdDfltFlg(result.getString("PROD_DFLT_FLG"));
					resultAlbumData.setBillCD(result.getString("BILL_CD"));
					resultAlbumData.setCpID(result.getInt("CP_ID"));
					resultAlbumData.setCpNM(result.getString("CP_NM"));
					resultAlbumData.setSourceTypeFlg(result.getString("SOURCE_TYPE_FLG"));

					confArray.add(resultAlbumData);
				}

				MsgLog.log(this, "prodConfigSearch()", "PMS000SS");
			} else {
				MsgLog.log(this, "prodConfigSearch()", "PMS000SF");
			}

		} catch (SQLException se) {
			throw new WMSPException("DB0000CE", se);
		}finally{
			if(result != null){
				try{
					result.close();
				}catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
			if(pstmt != null){
				try{
					pstmt.close();
				}catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
			if(conn != null){
				try{
					conn.close();
				}catch(SQLException e){
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
		return confArray;
	}

	/**
	 * Returns one page of album rows; filters are handed to SQLExecutor as named columns, and
	 * getSplitRows slices the result by blockSize and pageNumber.
	 */
	public ArrayList albumMetaSearch (String srchSelect, String srchTxt, String availDTFrom, String availDTTo, String selectedConfType, String selectedAlbum, String CpID, String prodConfID, int pageNumber, int blockSize) throws Exception{
		AlbumMetaData resultAlbumData = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList albumSearchArray = new ArrayList();
		SQLRows sqlRows = null;
		SQLColumns sqlColumns = null;

		// Dates are converted before the query is built, so AlbumQuery and the binding checks
		// below both see the converted values.
		availDTFrom = WebToolKit.inDateString(availDTFrom);
		availDTTo = WebToolKit.inDateString(availDTTo);
		
		query = AlbumQuery.getAlbumMetaSearch(srchSelect, selectedConfType, selectedAlbum, availDTFrom, availDTTo, CpID, prodConfID);

		try{
			conn = WebToolKit.getConnection(this);
			sqlColumns = new SQLColumns();
			
			// A date is bound only when the converted value is exactly 8 characters long; an empty
			// or shorter value adds no column.
			if(availDTFrom != null && availDTFrom.length() == 8){
				sqlColumns.addColumn("AVAILITFROM", availDTFrom);
			}
			if(availDTTo != null && availDTTo.length() == 8){
				sqlColumns.addColumn("AVAILITTO", availDTTo);
			}
			
			// srchSelect picks the column that srchTxt is bound under; any other value, including
			// null, binds no search text.
			if("ARTIST_ID".equals(srchSelect)){
				sqlColumns.addColumn("TRACK_ARTIST_ID", srchTxt); 
			}else if("ARTIST_NM".equals(srchSelect)){
				sqlColumns.addColumn("TRACK_ARTIST_NM", srchTxt); 
			}else if("ALBUM_ID".equals(srchSelect)){
				sqlColumns.addColumn("ALBUM_ID", srchTxt); 
			}else if("ALBUM_NM".equals(srchSelect)){
				sqlColumns.addColumn("ALBUM_TITLE", srchTxt); 
			}
			// inItems splits the selection and each item is added as its own ALBUM_ID column, so
			// three selected albums give three ALBUM_ID entries.
			if(selectedAlbum != null && !selectedAlbum.equals("")){
				String[] albums = AlbumQuery.inItems(selectedAlbum);
				for(int i = 0; i < albums.length; i++) sqlColumns.addColumn("ALBUM_ID", albums[i]);
			}
			if(CpID != null && !CpID.equals("")){
				sqlColumns.addColumn("CP_ID", CpID); 
			}
			if(selectedConfType != null && !selectedConfType.equals("")){
				String[] confs = AlbumQuery.inItems(selectedConfType);
				for(int i = 0; i < confs.length; i++) sqlColumns.addColumn("PROD_CONF_ID", confs[i]);
			}
			if(prodConfID != null && !prodConfID.equals("")){
				sqlColumns.addColumn("PROD_CONF_ID", prodConfID); 
			}

			SQLExecutor sqlExecutor = new SQLExecutor(conn);
			// The query goes in as a StringBuffer together with the columns, and only the
			// requested page comes back.
			sqlRows = sqlExecutor.getSplitRows(new StringBuffer(query), sqlColumns, blockSize, pageNumber);

			if(sqlRows != null){
				while(sqlRows.next()){
					resultAlbumData = new AlbumMetaData();
					resultAlbumData.setAlbumID(sqlRows.getInt("ALBUM_ID"));
					resultAlbumData.setAlbumTitle(sqlRows.getString("ALBUM_TITLE"));
					resultAlbumData.setAlbumArtistID(sqlRows.getInt("ALBUM_ARTIST_ID"));
					resultAlbumData.setAlbumArtistNM(sqlRows.getString("ALBUM_ARTIST_NM"));
					resultAlbumData.setTotDiskCnt(sqlRows.getInt("TOT_DISK_CNT"));
					resultAlbumData.setProdConfNM(sqlRows.getString("PROD_CONF_NM"));

					albumSearchArray.add(resultAlbumData);
				}

				MsgLog.log(this, "albumMetaSearch()", "PMS000SS");
			} else {
				MsgLog.log(this, "albumMetaSearch()", "PMS000SF");
			}

		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		}finally{
			if(pstmt != null){
				try{
					pstmt.close();
				}catch (SQLException e1) {
					throw new WMSPException("DB0000CE", e1);
				}
			}
			if(conn != null){
				try{
					conn.close();
				}catch(SQLException e){
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
		return albumSearchArray;
	}

	/**
	 * Counts the rows albumMetaSearch would page over, using positional parameters added under the
	 * same conditions and in the same order as the columns there.
	 */
	public int albumMetaSearchTotalCount (String srchSelect, String srchTxt, String availDTFrom, String availDTTo, String selectedConfType, String selectedAlbum, String CpID, String prodConfID) throws Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		ResultSet result = null;
		int totalCount = 0;

		try{
			availDTFrom = WebToolKit.inDateString(availDTFrom);
			availDTTo = WebToolKit.inDateString(availDTTo);
			
			query = AlbumQuery.getAlbumMetaSearchTotal(srchSelect, selectedConfType, selectedAlbum, availDTFrom, availDTTo, CpID, prodConfID);
			paramArray = new ArrayList();

			conn = WebToolKit.getConnection(this);
			
			// Prepared statements bind by position, so this order (dates, search text, albums,
			// CpID, configurations, prodConfID) has to line up with the placeholders AlbumQuery
			// emits for the same arguments.
			if(availDTFrom != null && availDTFrom.length() == 8){
				paramArray.add(availDTFrom); 
			}
			if(availDTTo != null && availDTTo.length() == 8){
				paramArray.add(availDTTo); 
			}
			// All four branches add the same value; the branch only decides whether srchTxt is
			// bound at all.
			if("ARTIST_ID".equals(srchSelect)){
				paramArray.add(srchTxt); 
			}else if("ARTIST_NM".equals(srchSelect)){
				paramArray.add(srchTxt); 
			}else if("ALBUM_ID".equals(srchSelect)){
				paramArray.add(srchTxt); 
			}else if("ALBUM_NM".equals(srchSelect)){
				paramArray.add(srchTxt); 
			}
			if(selectedAlbum != null && !selectedAlbum.equals("")){
				paramArray.addAll(Arrays.asList(AlbumQuery.inItems(selectedAlbum)));
			}
			if(CpID != null && !CpID.equals("")){
				paramArray.add(CpID); 
			}
			if(selectedConfType != null && !selectedConfType.equals("")){
				paramArray.addAll(Arrays.asList(AlbumQuery.inItems(selectedConfType)));
			}
			if(prodConfID != null && !prodConfID.equals("")){
				paramArray.add(prodConfID); 
			}
			
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			result = pstmt.executeQuery();

			if(result != null){
				// The count is read from the first column of the first row; no row gives 0.
				if(result.next()){
					totalCount = result.getInt(1);
				}else{
					totalCount = 0;
				}
			}else{
				totalCount = 0;
			}
			
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		}finally{
			if(result != null){
				try{
					result.close();
				}catch (SQLException e1) {
					throw new WMSPException("DB0000CE", e1);
				}
			}
			if(pstmt != null){
				try{
					pstmt.close();
				}catch (SQLException e1) {
					throw new WMSPException("DB0000CE", e1);
				}
			}
			if(conn != null){
				try{
					conn.close();
				}catch(SQLException e){
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
		return totalCount;
	}
	
	/**
	 * Returns every matching album in one list with no paging, binding dates, search text, albums
	 * and CpID in that order.
	 */
	public ArrayList albumSearchNoSplit (String srchSelect, String srchTxt, String availDTFrom, String availDTTo, String selectedConfType, String selectedAlbum, String CpID, String prodConfID, int pageNumber, int blockSize) throws Exception{
		AlbumMetaData resultAlbumData = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		ResultSet result = null;
		paramArray = new ArrayList();
		ArrayList albumSearchArray = new ArrayList();

		try{
			availDTFrom = WebToolKit.inDateString(availDTFrom);
			availDTTo = WebToolKit.inDateString(availDTTo);
			query = AlbumQuery.getAlbumMetaSearchNoSplit(srchSelect, selectedConfType, selectedAlbum, availDTFrom, availDTTo, CpID, prodConfID);

			conn = WebToolKit.getConnection(this);
			
			// As in the count query, each value is added only when its condition holds, so the
			// number of bound parameters varies with the inputs.
			if(availDTFrom != null && availDTFrom.length() == 8){
				paramArray.add(availDTFrom); 
			}
			if(availDTTo != null && availDTTo.length() == 8){
				paramArray.add(availDTTo); 
			}
			if("ARTIST_ID".equals(srchSelect)){
				paramArray.add(srchTxt); 
			}else if("ARTIST_NM".equals(srchSelect)){
				paramArray.add(srchTxt); 
			}else if("ALBUM_ID".equals(srchSelect)){
				paramArray.add(srchTxt); 
			}else if("ALBUM_NM".equals(srchSelect)){
				paramArray.add(srchTxt); 
			}
			if(selectedAlbum != null && !selectedAlbum.equals("")){
				paramArray.addAll(Arrays.asList(AlbumQuery.inItems(selectedAlbum)));
			}
			if(CpID != null && !CpID.equals("")){
				paramArray.add(CpID); 
			}
			
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			result = pstmt.executeQuery();

			if(result != null){
				while(result.next()){
					resultAlbumData = new AlbumMetaData();
					resultAlbumData.setAlbumID(result.getInt("ALBUM_ID"));
					resultAlbumData.setAlbumTitle(result.getString("ALBUM_TITLE"));
					resultAlbumData.setAlbumArtistID(result.getInt("ALBUM_ARTIST_ID"));
					resultAlbumData.setAlbumArtistNM(result.getString("ALBUM_ARTIST_NM"));
					resultAlbumData.setTotDiskCnt(result.getInt("TOT_DISK_CNT"));
					resultAlbumData.setProdConfNM(result.getString("PROD_CONF_NM"));
					albumSearchArray.add(resultAlbumData);
				}

				MsgLog.log(this, "albumSearchNoSplit()", "PMS000SS");
			} else {
				MsgLog.log(this, "albumSearchNoSplit()", "PMS000SF");
			}

		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		}finally{
			if(result != null){
				try{
					result.close();
				}catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
			if(pstmt != null){
				try{
					pstmt.close();
				}catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
			if(conn != null){
				try{
					conn.close();
				}catch(SQLException e){
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
		return albumSearchArray;
	}
	
	/**
	 * Registers every album in selectedAlbum under every configuration in selectedConfType inside
	 * one transaction and returns one outcome map per pair, holding ALBUM_ID, PROD_CONF_ID,
	 * PROC_COMPLETE ("Y" or "N") and, when an insert was attempted, PROD_ID.
	 */
	public ArrayList albumRegister(String selectedAlbum, String selectedConfType, String billCd, String dcFlg, String dcRate, String dcBillCd, String dcDTFrom, String dcDTTo, String svcSiteCD, String CpID, String UsrID, String sngGnt) throws Exception{

		Connection conn = null;
		ArrayList resultmessagearray = new ArrayList();
		ArrayList albumarr = null;
		ArrayList configarr = null;
		ArrayList trackconfarr = new ArrayList();

		try{
			// Both lists come from getTokenedArray; for example "10,20" and "3,4,5" give 2 × 3 = 6
			// outcome maps.
			albumarr = getTokenedArray(selectedAlbum);
			configarr = getTokenedArray(selectedConfType);

			conn = WebToolKit.getConnection(this);
			// Auto-commit is off so that products, action logs, batch queue rows and single
			// registrations for all pairs become visible together at the commit below.
			conn.setAutoCommit(false);

			// The single configurations are fetched once here and reused for every album in the
			// loop.
			if(sngGnt.equals("Y")){
				trackconfarr = singleConfigSelect(conn, selectedConfType, CpID);
			}

			for(int i=0; i<albumarr.size(); i++){

				for(int j=0; j<configarr.size(); j++){

					// A fresh map per pair; insertOneProduct adds PROD_ID to this same map through
					// the field.
					oneproductprocesshm = new HashMap();
					oneproductprocesshm.put("ALBUM_ID",(String)albumarr.get(i));
					oneproductprocesshm.put("PROD_CONF_ID",(String)configarr.get(j));

					// An existing album/configuration row marks the pair "N" without attempting an
					// insert.
					if(!albumProdConfDupCheck(conn, (String)albumarr.get(i), (String)configarr.get(j))){
						// A false result, for instance when no pricing bill code is found, also
						// marks the pair "N".
						if(insertOneProduct(conn, (String)albumarr.get(i), (String)configarr.get(j), billCd, dcFlg, dcRate, dcBillCd, dcDTFrom, dcDTTo, svcSiteCD, CpID, UsrID)){
							oneproductprocesshm.put("PROC_COMPLETE","Y");
						}else{
							oneproductprocesshm.put("PROC_COMPLETE","N");
						}
					}else{
						oneproductprocesshm.put("PROC_COMPLETE","N");
					}
					resultmessagearray.add(oneproductprocesshm);
				}
				// After the inner loop the field holds the map of the album's last configuration,
				// so SINGLE_REGISTER_CNT is recorded only there; with configurations "3,4,5" it
				// lands on the map for 5.
				if(sngGnt.equals("Y")){
					oneproductprocesshm.put("SINGLE_REGISTER_CNT", String.valueOf(albumSingleRegister(conn, (String)albumarr.get(i), selectedConfType, svcSiteCD, CpID, UsrID, trackconfarr)));
				}else{
					oneproductprocesshm.put("SINGLE_REGISTER_CNT", "0");
				}
			}
			try{
				// A single commit covers every pair and every single registration of the call.
				conn.commit();
			}catch(SQLException se){
				throw new WMSPException("DB000CWE", se);
			}

		}catch(SQLException sqle){
			try{
				// Any SQLException undoes all work of this call, including pairs already marked
				// "Y" in earlier iterations.
				conn.rollback();
			}catch(SQLException se){
				throw new WMSPException("DB000RWE", se);
			}
			oneproductprocesshm.put("PROC_COMPLETE","N");
			throw new WMSPException("DB0000CE", sqle);
		}catch(Exception e){
			try{
				conn.rollback();
			}catch(SQLException se){
				throw new WMSPException("DB000RWE", se);
			}
			oneproductprocesshm.put("PROC_COMPLETE","N");
			// Other exceptions, including those thrown by the helper methods, are rolled back and
			// rethrown wrapped.
			throw new WMSPException("DB000RWE", e);

		}finally{
			if(conn != null){
				try{
					// Auto-commit is restored before closing so the connection leaves in its
					// default mode.
					conn.setAutoCommit(true);
					conn.close();
				}catch(SQLException sqle){
					throw new WMSPException("DB0000CE", sqle);
				}
			}
		}
		return resultmessagearray;
	}

	/**
	 * Registers each track of the album under each single configuration, skipping pairs that
	 * already exist, and returns how many inserts succeeded; for example 12 tracks × 2
	 * configurations with 3 existing pairs allows at most 21.
	 */
	private int albumSingleRegister(Connection conn, String albumID, String selectedConfType, String svcSiteCD, String CpID, String UsrID, ArrayList trackconfarr) throws Exception{
		ArrayList trackarr = new ArrayList();
		HashMap trackconfhm = new HashMap();
		int successCnt = 0;

		// Track IDs come back as strings and are bound as such.
		trackarr = trackForSingleReg(conn, albumID);

		for(int i=0; i<trackarr.size(); i++){

			for(int j=0; j<trackconfarr.size(); j++){

				trackconfhm = (HashMap)trackconfarr.get(j);

				if(!trackProdConfDupCheck(conn,(String)trackarr.get(i), (String)trackconfhm.get("PROD_CONF_ID"))){

					// dcFlg "N" with empty dc values means the insert binds no dc parameters, and
					// the bill code is taken from the configuration row rather than from the
					// caller.
					if(insertOneSingleProduct(conn, (String)trackarr.get(i), (String)trackconfhm.get("PROD_CONF_ID"), (String)trackconfhm.get("BILL_CD"), "N", "", "", "", "", svcSiteCD, CpID, UsrID)){
						successCnt++;
					}
				}
			}
		}
		return successCnt;
	}

	/**
	 * Inserts one track product under a new ID taken from the product sequence query, then writes
	 * an action log and a batch queue entry on the caller's connection without committing.
	 */
	private boolean insertOneSingleProduct(Connection conn, String trackID, String prodConfID, String billCd, String dcFlg, String dcRate, String dcBillCd, String dcDTFrom, String dcDTTo, String svcSiteCD, String CpID, String UsrID) throws Exception {
		PreparedStatement pstmt = null;
		PreparedStatement pstmt_S = null;
		ResultSet result = null;
		ArrayList paramArray = new ArrayList();
		String prodID = new String();
		boolean resultbool = false;
		String query = SingleQuery.getOneProductInsert(dcFlg);

		try{
			// The product ID is read first so the same value can be bound into the insert, the
			// action log and the batch queue.
			pstmt_S = conn.prepareStatement(AlbumQuery.getProdSeq());

			pstmt_S = DBUtil.getPstmt(pstmt_S, paramArray);
			result = pstmt_S.executeQuery();

			// The next() result is not checked; if the sequence query returned no row, getString
			// throws an SQLException, which is rethrown wrapped.
			result.next();
			prodID = result.getString("PROD_ID");

			// The order of SingleQuery.getOneProductInsert, as SingleRegManager binds it.
			paramArray = new ArrayList();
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
			// With dcFlg "Y" five extra values are spliced into the middle, giving 20 parameters
			// instead of 15.
			if(dcFlg != null && dcFlg.equals("Y")){
				paramArray.add(dcBillCd); // 할인 빌링코드
				paramArray.add(dcRate); // 할인율
				paramArray.add(dcBillCd); // 할인 빌링코드
				paramArray.add(WebToolKit.inDateString(dcDTFrom)); // 할인시작일자
				paramArray.add(WebToolKit.inDateString(dcDTTo)); // 할인종료일자
			}
			paramArray.add(UsrID);
			// The batch flag is fixed to "N" for track products.
			paramArray.add("N");
			paramArray.add(prodConfID);
			paramArray.add(trackID);
			paramArray.add(trackID);

			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);

			// When a row was inserted, the action log is written and the returned value becomes
			// whatever insertBatchQue reports, so a failed queue insert makes the method return
			// false even though the product row exists.
			if(pstmt.executeUpdate() > 0){
				resultbool = true;
				new CommonManager().insertActionLog(conn, prodID, "AN000011", "AR000100", "", UsrID);
				resultbool = new CommonManager().insertBatchQue(conn, prodID);
				MsgLog.log(this, "insertOneSingleProduct()", "PMS000RS");
			}else{
				MsgLog.log(this, "insertOneSingleProduct()", "PMS000RF");
			}

		}catch (SQLException se) {
			resultbool = false;
			throw new WMSPException("DB0000CE", se);
		}finally{

			if(result != null){
				try{
					result.close();
				}catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
			if(pstmt_S != null){
				try{
					pstmt_S.close();
				}catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
			if(pstmt != null){
				try{
					pstmt.close();
				}catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
		}
		return resultbool;
	}

	/**
	 * Returns true when any row exists for the track and configuration; the query text comes from
	 * AlbumQuery with the two IDs bound in that order.
	 */
	private boolean trackProdConfDupCheck(Connection conn, String trackID, String prodConfID) throws Exception{
		PreparedStatement pstmt = null;
		ResultSet result = null;
		ArrayList paramArray = new ArrayList();
		boolean resultbool = false;
		String query = AlbumQuery.getTrackProdConfDupCheck();

		try{
			paramArray.add(trackID);
			paramArray.add(prodConfID);

			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);

			result = pstmt.executeQuery();

			if(result.next()){
				resultbool = true;
			}
			MsgLog.log(this, "trackProdConfDupCheck()", "PMS000SS");

		}catch(SQLException se){
			resultbool = false;
			throw new WMSPException("DB0000CE", se);
		}finally{

			if(result != null){
				try{
					result.close();
				}catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
			if(pstmt != null){
				try{
					pstmt.close();
				}catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
		}
		return resultbool;
	}

	/**
	 * Lists the track IDs of one album that the single registration should cover; the result is
	 * read in full before the statement closes.
	 */
	private ArrayList trackForSingleReg(Connection conn, String albumID) throws Exception{
		PreparedStatement pstmt = null;
		ResultSet result = null;
		ArrayList paramArray = new ArrayList();
		ArrayList resultarr = new ArrayList();
		String query = AlbumQuery.getTrackForSingleReg();

		try{
			paramArray.add(albumID);

			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);

			result = pstmt.executeQuery();

			while(result.next()){
				resultarr.add(result.getString("TRACK_ID"));
			}
			MsgLog.log(this, "trackForSingleReg()", "PMS000SS");

			return resultarr;

		}catch(SQLException se){
			throw new WMSPException("DB0000CE", se);
		}finally{

			if(result != null){
				try{
					result.close();
				}catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
			if(pstmt != null){
				try{
					pstmt.close();
				}catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
		}

	}

	/***************  TRACK SINGLE 연동 관련 소스  ******************/

	private ArrayList singleConfigSelect(Connection conn, String selectedConfType, String CpID) throws Exception{
		PreparedStatement pstmt = null;
		ResultSet result = null;
		ArrayList paramArray = new ArrayList();
		ArrayList resultarr = new ArrayList();
		HashMap resulthm = new HashMap();
		// Collects the single configurations matching the selected configuration IDs, and CpID
		// when given, as maps of PROD_CONF_ID and BILL_CD.
		String query = AlbumQuery.getSingleConfigSelect(selectedConfType, CpID);

		try{
			// Configuration IDs are bound first and CpID last, and only when non-empty, matching
			// the query built from the same two arguments.
			paramArray.addAll(Arrays.asList(AlbumQuery.inItems(selectedConfType)));
			if(CpID != null && !CpID.equals("")) paramArray.add(CpID);

			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);

			result = pstmt.executeQuery();

			while(result.next()){
				resulthm = new HashMap();
				// The int ID is stored as a String so it can be passed straight to the
				// String-typed dup check and insert.
				resulthm.put("PROD_CONF_ID", String.valueOf(result.getInt("PROD_CONF_ID")));
				resulthm.put("BILL_CD", result.getString("BILL_CD"));
				resultarr.add(resulthm);
			}
			MsgLog.log(this, "singleConfigSelect()", "PMS000SS");

			return resultarr;

		}catch(SQLException se){
			throw new WMSPException("DB0000CE", se);
		}finally{
			if(result != null){
				try{
					result.close();
				}catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
			if(pstmt != null){
				try{
					pstmt.close();
				}catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
		}
	}
	
	/***************  TRACK SINGLE 연동 관련 소스 끝 ******************/

	public boolean insertOneProduct(Connection conn, String albumID, String prodConfID, String billCd, String dcFlg, String dcRate, String dcBillCd, String dcDTFrom, String dcDTTo, String svcSiteCD, String CpID, String UsrID) throws Exception {
		// Same insert with batchFlg defaulted to "N"; albumRegister uses this form.
		return insertOneProduct(conn, albumID, prodConfID, billCd, dcFlg, dcRate, dcBillCd, dcDTFrom, dcDTTo, svcSiteCD, CpID, UsrID, "N");
	}
	
	/**
	 * Inserts one album product on the caller's connection without committing; returns false
	 * before touching the database when the pricing lookup yields no bill code.
	 */
	public boolean insertOneProduct(Connection conn, String albumID, String prodConfID, String billCd, String dcFlg, String dcRate, String dcBillCd, String dcDTFrom, String dcDTTo, String svcSiteCD, String CpID, String UsrID, String batchFlg) throws Exception {
		PreparedStatement pstmt = null;
		PreparedStatement pstmt_S = null;
		ResultSet result = null;
		ArrayList paramArray = new ArrayList();
		String prodID = new String();
		boolean resultbool = false;
		String query = AlbumQuery.getOneProductInsert(dcFlg);
		
		// The pricing lookup is made without passing conn, and its bill code, not the billCd
		// argument, is what gets bound below.
		CommonPricingMetaData cpmd = new PricingManager().getAlbumPricingCode(albumID, prodConfID);
		MsgLog.log("INFO:insertOneProduct:albumID="+albumID+", prodConfID="+prodConfID+", CommonPricingMetaData="+cpmd.getBpBillCd());
		// A null or empty bill code returns false before a product ID is drawn from the sequence.
		if(cpmd.getBpBillCd() == null || cpmd.getBpBillCd().equals("")){
			return false;
		}
		try{
			pstmt_S = conn.prepareStatement(AlbumQuery.getProdSeq());

			pstmt_S = DBUtil.getPstmt(pstmt_S, paramArray);
			result = pstmt_S.executeQuery();

			result.next();
			prodID = result.getString("PROD_ID");
			// Recording PROD_ID here lets albumRegister report it in the pair's outcome map.
			oneproductprocesshm.put("PROD_ID",prodID);

			// Nine leading values, five more when dcFlg is "Y", and five trailing ones: 14 or 19
			// parameters in total, in the order the query from getOneProductInsert expects.
			paramArray = new ArrayList();
			paramArray.add(prodID);
			paramArray.add(prodConfID);
			paramArray.add(prodConfID);
			paramArray.add(svcSiteCD);
			paramArray.add(cpmd.getBpBillCd());
			paramArray.add(prodConfID);
			paramArray.add(cpmd.getBpBillCd());
			paramArray.add(albumID);
			paramArray.add(prodConfID);

			if(dcFlg != null && dcFlg.equals("Y")){
				paramArray.add(dcBillCd);
				paramArray.add(dcRate);
				paramArray.add(dcBillCd);
				paramArray.add(WebToolKit.inDateString(dcDTFrom));
				paramArray.add(WebToolKit.inDateString(dcDTTo));
			}
			paramArray.add(UsrID);
			// batchFlg is the only bound value that differs between the two overloads.
			paramArray.add(batchFlg);
			paramArray.add(prodConfID);
			paramArray.add(albumID);
			paramArray.add(albumID);
			
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);

			// As with track products, success is finally decided by insertBatchQue after the
			// action log is written.
			if(pstmt.executeUpdate() > 0){
				resultbool = true;
				new CommonManager().insertActionLog(conn, prodID, "AN000011", "AR000100", "", UsrID);
				resultbool = new CommonManager().insertBatchQue(conn, prodID);
				MsgLog.log(this, "insertOneProduct()", "PMS000RS");
			}else{
				MsgLog.log(this, "insertOneProduct()", "PMS000RF");
			}

		}catch (SQLException se) {
			resultbool = false;
			throw new WMSPException("DB0000CE", se);
		}finally{

			if(result != null){
				try{
					result.close();
				}catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
			if(pstmt_S != null){
				try{
					pstmt_S.close();
				}catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
			if(pstmt != null){
				try{
					pstmt.close();
				}catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
		}
		return resultbool;
	}

	/**
	 * Returns true when the album already has a product under this configuration; albumRegister
	 * uses it to skip the insert.
	 */
	private boolean albumProdConfDupCheck(Connection conn, String albumID, String prodConfID) throws Exception{
		PreparedStatement pstmt = null;
		ResultSet result = null;
		ArrayList paramArray = new ArrayList();
		boolean resultbool = false;
		String query = AlbumQuery.getAlbumProdConfDupCheck();

		try{
			paramArray.add(albumID);
			paramArray.add(prodConfID);

			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);

			result = pstmt.executeQuery();

			if(result.next()){
				resultbool = true;
			}
			MsgLog.log(this, "albumProdConfDupCheck()", "PMS000SS");

		}catch(SQLException se){
			resultbool = false;
			throw new WMSPException("DB0000CE", se);
		}finally{

			if(result != null){
				try{
					result.close();
				}catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
			if(pstmt != null){
				try{
					pstmt.close();
				}catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
		}
		return resultbool;
	}

	/**
	 * Lists billing prices as PriceData; the CP filter is bound only when CpID is non-empty,
	 * matching the query AlbumQuery builds for it.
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
			query = AlbumQuery.getPriceByCP(CpID);

			conn = WebToolKit.getConnection(this);
			
			if(CpID != null && !CpID.equals("")){
				paramArray.add(CpID); 
			}
			
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			result = pstmt.executeQuery();

			if(result != null){
				while(result.next()){
					resultpricedata = new PriceData();
					resultpricedata.setBillCd(result.getString("BILL_CD"));
					resultpricedata.setBpId(result.getInt("BP_ID"));
					resultpricedata.setBillCdNm(result.getString("BILL_CD_NM"));
					resultpricedata.setProdTypeCd(result.getString("PROD_TYPE_CD"));
					resultpricedata.setProdTypeNm(result.getString("PROD_TYPE_NM"));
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
		}finally{
			if(result != null){
				try{
					result.close();
				}catch (SQLException e1) {
					throw new WMSPException("DB0000CE", e1);
				}
			}
			if(pstmt != null){
				try{
					pstmt.close();
				}catch (SQLException e1) {
					throw new WMSPException("DB0000CE", e1);
				}
			}
			if(conn != null){
				try{
					conn.close();
				}catch(SQLException e){
					throw new WMSPException("DB0000CE", e);
				}
			}
		}

		return pricearr;
	}

	/**
	 * Lists service sites as maps with FULL_CC_CD and DTL_NM; the query takes no parameters.
	 */
	public ArrayList serviceSiteList() throws Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		ArrayList servicesitearr = new ArrayList();
		ResultSet result = null;
		paramArray = new ArrayList();
		HashMap servicesitemap = new HashMap();
		try{
			query = AlbumQuery.getServiceSiteList();

			conn = WebToolKit.getConnection(this);
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			result = pstmt.executeQuery();

			if(result != null){
				while(result.next()){
					servicesitemap = new HashMap();
					servicesitemap.put("FULL_CC_CD", result.getString("FULL_CC_CD"));
					servicesitemap.put("DTL_NM", result.getString("DTL_NM"));
					servicesitearr.add(servicesitemap);
				}

				MsgLog.log(this, "serviceSiteList()", "PMS000SS");
			} else {
				MsgLog.log(this, "serviceSiteList()", "PMS000SF");
			}

		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		}finally{
			if(result != null){
				try{
					result.close();
				}catch (SQLException e1) {
					throw new WMSPException("DB0000CE", e1);
				}
			}
			if(pstmt != null){
				try{
					pstmt.close();
				}catch (SQLException e1) {
					throw new WMSPException("DB0000CE", e1);
				}
			}
			if(conn != null){
				try{
					conn.close();
				}catch(SQLException e){
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
		return servicesitearr;
	}

	// Splits a comma-separated list; tokens before the last one are added only once.
	public ArrayList getTokenedArray(String ori){
		ArrayList arr = new ArrayList();
		String tokenedID = new String();

		// Trace for "7,8,7,9": 7 is added, 8 differs from every entry and is added, 7 matches at
		// index 0 and is skipped, and the remainder 9 is appended after the loop, giving [7, 8,
		// 9].
		while(ori.indexOf(",")>-1){
			tokenedID = ori.substring(0,ori.indexOf(","));
			ori = ori.substring(ori.indexOf(",")+1);

			if(arr.size() == 0){
				arr.add(tokenedID);
			}else{
				// A token is added only when the loop reaches the last entry without a match; a
				// match at any index breaks out without adding.
				for(int i=0;i<arr.size();i++){
					if(!tokenedID.equals((String)arr.get(i))){
						if(i+1 == arr.size()){
							arr.add(tokenedID);
							break;
						}
					}else{
						break;
					}
				}
			}
		}
		// Whatever follows the last comma is always appended: "7,7" gives [7, 7], "5," gives [5,
		// ""] and an input with no comma gives a one-element list.
		arr.add(ori);

		return arr;
	}
}
