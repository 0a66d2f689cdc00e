/*
 * Runs the database reads and writes behind registering delivered tracks one by one. It lists
 * product configurations, searches tracks and source recordings (one page at a time through
 * SQLExecutor.getSplitRows, or all at once), counts their matches, and lists prices and service
 * sites. It also creates products for every chosen item and configuration pair. Each search, count
 * and list method opens its own connection from WebToolKit, binds values in an order that has to
 * match the SQL text SingleQuery builds from the same arguments, maps rows into data objects or
 * maps, and closes everything in finally. The two register methods split comma-separated ID
 * strings with getTokenedArray, then run a duplicate check and an insert for each pair on one
 * connection with auto-commit off. They commit once at the end or roll the whole batch back, and
 * they share the field oneproductprocesshm with the insert helpers.
 */
package com.evbenix.wmsp.pmws.pms.single.register.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.ResourceImpl;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;
import com.evbenix.wmsp.pmws.pms.common.action.manager.PricingManager;
import com.evbenix.wmsp.pmws.pms.common.data.CommonPricingMetaData;
import com.evbenix.wmsp.pmws.pms.single.SingleQuery;
import com.evbenix.wmsp.pmws.pms.single.register.data.ConfData;
import com.evbenix.wmsp.pmws.pms.single.register.data.PriceData;
import com.evbenix.wmsp.pmws.pms.single.register.data.SourceData;
import com.evbenix.wmsp.pmws.pms.single.register.data.TrackData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 配信楽曲個別登録にて使用するDBアクセスを司るクラス.
 */
public class SingleRegManager extends ResourceImpl {
	
	SingleQuery singleQuery = new SingleQuery();
	/**
	 * Holds the result map of the track or source and configuration pair being registered.
	 * singleStdRegister and singleSrcRegister put a new map here before each pair, and
	 * insertOneProduct and insertOneProductBySrc write PROD_ID into it. Those helpers therefore
	 * fill whichever map is current when they run.
	 */
	HashMap oneproductprocesshm = new HashMap();
	
	/**
	 * 商品構成から商品詳細を検索する.
	 * 
	 * @param ProdTypeCD String
	 * @param CpID String
	 * @return ArrayList  ArrayList of the ConfData Instance
	 * @exception Exception
	 */
	public ArrayList prodConfigSearch(String ProdTypeCD, String CpID) throws Exception{
		
		// DBコネクション
		Connection conn = null;
		// SQL行.
		PreparedStatement pstmt = null;
		// SQL文
		String query = null;
		// パラメータ
		ArrayList paramArray = null;
		// 選択したデータ
		ArrayList confArray = null;
		// SQL実行結果のresultSet
		ResultSet result = null;
		// 検索結果を格納するConfDataクラスインスタンス
		ConfData resultSingleData = null;
		
		// Only ProdTypeCD is bound as a parameter. CpID only shapes the SQL text through
		// SingleQuery.getProdConfigSearchQuery, so that builder alone decides how the content
		// provider narrows the result.
		try{
			
			// クエリ文
			query = SingleQuery.getProdConfigSearchQuery(CpID);
			// パラメータ
			paramArray = new ArrayList();
			paramArray.add(ProdTypeCD);
			// connection生成
			conn = WebToolKit.getConnection(this);
			// 行を受け取る
			pstmt   = conn.prepareStatement(query);
			//パラメータをセット
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			// 実行
			result  = pstmt.executeQuery();
			
			// 商品構成リスト
			confArray = new ArrayList();
			
			// The success code is logged whenever a result set exists, even if it has no rows; in
			// that case an empty list, not null, is returned.
			if(result != null){
				// Each row becomes one ConfData, kept in query order; PROD_CONF_ID and CP_ID are
				// read as ints and every other column, PRICE included, as a string.
				while(result.next()){
					
					// パラメータクラスインスタンス
					resultSingleData = new ConfData();
					
					// パラメータとして設定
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
			} else{
				MsgLog.log(this, "prodConfigSearch()", "PMS000SF");
			}
			
		} catch(SQLException se){
			// Only SQLException is wrapped here, as a WMSPException with code DB0000CE; any other
			// exception from the helpers passes through unchanged.
			throw new WMSPException("DB0000CE", se);
		} finally{
			// Closes the result set, the statement and the connection in that order. A close
			// failure throws from inside finally, and in Java that replaces any exception already
			// leaving the try block.
			if(null != result){
				try{
					result.close();
				} catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
			if(null != pstmt){
				try{
					pstmt.close();
				} catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
			if(null != conn){
				try {	
					conn.close();
				} catch(SQLException e){
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
		return confArray;
	}
	
	/**
	 * 楽曲を検索する.
	 * 
	 * @param srchSelect String
	 * @param srchTxt String
	 * @param availDTFrom String
	 * @param availDTTo String
	 * @param selectedConfType String
	 * @param selectedTrack String
	 * @param CpID String
	 * @param pageNumber int
	 * @param blockSize int
	 * @return ArrayList ArrayList of the TrackData Instance
	 * @exception Exception
	 */
	public ArrayList trackSearch(String srchSelect, String srchTxt, String availDTFrom,
								 String availDTTo, String selectedConfType, String selectedTrack, String CpID,
								 int pageNumber, int blockSize ) throws Exception {
		
		// 検索結果を格納するTrackDataクラスインスタンス
		TrackData resultSingleData = null;
		
		// DBコネクション
		Connection conn = null;
		// SQL文
		String query = null;
		// 選択したデータ
		ArrayList trackSearchArray = new ArrayList();
		// SQL実行結果の集合
		SQLRows sqlRows = null;
		// SQLColumnsクラスインスタンス
		SQLColumns sqlColumns = null;
		
		// Date→StringへConvert
		availDTFrom = WebToolKit.inDateString(availDTFrom);
		// Both dates are converted with WebToolKit.inDateString before the query is built, so
		// SingleQuery and the named columns below see the same converted values.
		availDTTo = WebToolKit.inDateString(availDTTo);
		
		// クエリ文
		query = SingleQuery.getTrackSearch(srchSelect, selectedConfType, selectedTrack, availDTFrom, availDTTo, CpID); 
		
		try{
			
			// connection生成
			conn = WebToolKit.getConnection(this);
			
			// SQLColumnsクラスへのカラム情報設定
			sqlColumns = new SQLColumns();
			
			// A date is used only when its converted form is exactly eight characters. Null or any
			// other length adds no column, so the presence of this condition has to agree with
			// what getTrackSearch put into the SQL from the same value.
			if(availDTFrom != null && availDTFrom.length() == 8) {
				sqlColumns.addColumn("AVAILITFROM", availDTFrom);
			}
			if(availDTTo != null && availDTTo.length() == 8) {
				sqlColumns.addColumn("AVAILITTO", availDTTo);
			}
			// srchSelect picks the column that srchTxt is bound under: TRACK_NM goes to
			// TRACK_TITLE, ARTIST_ID to TRACK_ARTIST_ID, and so on. A null or unknown key binds no
			// search text at all.
			if ("TRACK_ID".equals(srchSelect)) { 
                sqlColumns.addColumn("TRACK_ID", srchTxt); 
	        } else if ("TRACK_NM".equals(srchSelect)) { 
                sqlColumns.addColumn("TRACK_TITLE", srchTxt); 
            } else if ("ARTIST_ID".equals(srchSelect)) { 
                sqlColumns.addColumn("TRACK_ARTIST_ID", srchTxt); 
            } else if ("ARTIST_NM".equals(srchSelect)) { 
                sqlColumns.addColumn("TRACK_ARTIST_NM", srchTxt); 
            } else if ("ALBUM_ID".equals(srchSelect)) { 
                sqlColumns.addColumn("ALBUM_ID", srchTxt); 
            } else if ("ALBUM_NM".equals(srchSelect)) { 
                sqlColumns.addColumn("ALBUM_TITLE", srchTxt); 
            }
			// CP_ID is named only for a non-null, non-empty CpID, the same CpID that was handed to
			// getTrackSearch above.
			if(CpID != null && !CpID.equals("")) {
				sqlColumns.addColumn("CP_ID", CpID);
			}
            
            // SQLExecutorクラスのDBアクセスメソッド実行
            SQLExecutor sqlExecutor = new SQLExecutor(conn);
            // getSplitRows receives the query text, the named columns, blockSize and pageNumber,
            // and returns the rows for that page. trackSearchTotalCount builds its SQL from the
            // same filter arguments, so its count covers the rows that this paged search walks
            // through.
            sqlRows = sqlExecutor.getSplitRows(new StringBuffer(query),
            								   sqlColumns, blockSize, pageNumber);
			
			// 結果があるかどうか
			if(sqlRows != null){
				// Rows are read through SQLRows rather than a ResultSet. PROD_CONF_ID is kept as a
				// string here, while prodConfigSearch reads it as an int.
				while(sqlRows.next()){
					
					// パラメータクラスインスタンス
					resultSingleData = new TrackData();
					
					// パラメータとして設定
					resultSingleData.setTrackID(sqlRows.getInt("TRACK_ID"));
					resultSingleData.setTrackTitle(sqlRows.getString("TRACK_TITLE"));
					resultSingleData.setTrackArtistID(sqlRows.getInt("TRACK_ARTIST_ID"));
					resultSingleData.setTrackArtistNM(sqlRows.getString("TRACK_ARTIST_NM"));
					resultSingleData.setAlbumID(sqlRows.getInt("ALBUM_ID"));
					resultSingleData.setAlbumTitle(sqlRows.getString("ALBUM_TITLE"));
					resultSingleData.setProdConfID(sqlRows.getString("PROD_CONF_ID"));
					resultSingleData.setProdConfNM(sqlRows.getString("PROD_CONF_NM"));
					
					trackSearchArray.add(resultSingleData);
					
				}
				MsgLog.log(this, "trackSearch()", "PMS000SS");
			} else{
				MsgLog.log(this, "trackSearch()", "PMS000SF");
			}
		} catch(SQLException e){
			throw new WMSPException("DB0000CE", e);
		} finally{
			// This method opens no statement or result set of its own, so the connection is the
			// only resource it closes.
			if(null != conn){
				try {	
					conn.close();
				} catch(SQLException e){
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
		return trackSearchArray;
		
	}
	
	/**
	 * 楽曲検索結果の件数を取得する
	 * 
	 * @param srchSelect String
	 * @param srchTxt String
	 * @param availDTFrom String
	 * @param availDTTo String
	 * @param selectedConfType String
	 * @param selectedTrack String
	 * @param CpID String
	 * @return int totalCount
	 * @exception Exception
	 */
	public int trackSearchTotalCount(String srchSelect, String srchTxt, String availDTFrom,
											String availDTTo, String selectedConfType, String selectedTrack, String CpID) throws Exception{    
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		ResultSet result = null;
		int totalCount = 0;
		
		// Takes the same filters as trackSearch and builds its SQL with getTrackSearchTotal.
		// Values are bound by position in the order trackSearch names its columns: from date, to
		// date, search text, then CP_ID.
		try{
			
			// Date→StringへConvert
			availDTFrom = WebToolKit.inDateString(availDTFrom);
			availDTTo = WebToolKit.inDateString(availDTTo);
			
			// クエリ文
			query = SingleQuery.getTrackSearchTotal(srchSelect, selectedConfType, selectedTrack, availDTFrom, availDTTo, CpID);
			
			paramArray = new ArrayList();
			
			// connection生成
			conn = WebToolKit.getConnection(this);
			
			// Same eight-character rule as trackSearch. A skipped date moves every later value up
			// one position, so the binding only lines up if the SQL text left that placeholder out
			// as well.
			if(availDTFrom != null && availDTFrom.length() == 8) {
				paramArray.add(availDTFrom);
			}
			if(availDTTo != null && availDTTo.length() == 8) {
				paramArray.add(availDTTo);
			}
            // Every recognised srchSelect binds the same srchTxt; the branches differ only in
            // which keys they accept, and any other key binds no text.
            if ("TRACK_ID".equals(srchSelect)) { 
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
            if(CpID != null && !CpID.equals("")){
          	  paramArray.add(CpID);
            }
			
			pstmt   = conn.prepareStatement(query);
			//パラメータをセット
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			// 実行
			result  = pstmt.executeQuery();
			
			// The count is the first column of the first row. A missing result set and a result
			// set with no rows both give 0.
			if(result != null){
				if(result.next()){
					totalCount = result.getInt(1);	
				}else{
					totalCount = 0;
				}
			}else{
				totalCount = 0;
			}
		} catch(SQLException e){
			throw new WMSPException("DB0000CE", e);
		} finally{
			if(null != result){
				try{
					result.close();
				} catch(SQLException e1){
					throw new WMSPException("DB0000CE", e1);
				}
			}
			if(null != pstmt){
				try{
					pstmt.close();
				} catch(SQLException e1){
					throw new WMSPException("DB0000CE", e1);
				}
			}
			if(null != conn){
				try {	
					conn.close();
				} catch(SQLException e){
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
		
		return totalCount;
		
	}
	
	/**
	 * NonPageScrollにて楽曲を検索する.
	 * 
	 * @param srchSelect String
	 * @param srchTxt String
	 * @param availDTFrom String
	 * @param availDTTo String
	 * @param selectedConfType String
	 * @param selectedTrack String
	 * @param CpID String
	 * @param pageNumber int
	 * @param blockSize int
	 * @return ArrayList
	 * @exception Exception
	 */
	public ArrayList trackSearchNoSplit(String srchSelect, String srchTxt, String availDTFrom,
								 String availDTTo, String selectedConfType, String selectedTrack, String CpID, int pageNumber, int blockSize ) throws Exception {
		
		// 検索結果を格納するTrackDataクラスインスタンス
		TrackData resultSingleData = null;
		
		// DBコネクション
		Connection conn = null;
		// SQL行
		PreparedStatement pstmt = null;
		// SQL文
		String query = null;
		// パラメータ
		ArrayList paramArray = null;
		// SQL実行結果のresultSet
		ResultSet result = null;
		// パラメータ格納
		paramArray = new ArrayList();
		// 選択したデータ
		ArrayList trackSearchArray = new ArrayList();
		
		// Runs the same getTrackSearch SQL as trackSearch, but through a plain PreparedStatement,
		// so every matching row comes back in one list.
		try{
			
			// Date→StringへConvert
			availDTFrom = WebToolKit.inDateString(availDTFrom);
			availDTTo = WebToolKit.inDateString(availDTTo);
			// クエリー
			query = SingleQuery.getTrackSearch(srchSelect, selectedConfType, selectedTrack, availDTFrom, availDTTo, CpID); 
			
			// connection生成
			conn = WebToolKit.getConnection(this);
			// パラメータセット
			if(availDTFrom != null && availDTFrom.length() == 8) {
				// Parameters are added in the same order and under the same conditions as
				// trackSearch's columns: from date, to date, search text, CP_ID.
				paramArray.add(availDTFrom);
			}
			if(availDTTo != null && availDTTo.length() == 8) {
				paramArray.add(availDTTo);
			}
            if ("TRACK_ID".equals(srchSelect)) { 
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
            if(CpID != null && !CpID.equals("")){
          	  paramArray.add(CpID);
            }
			// 行を受け取る
			pstmt   = conn.prepareStatement(query);
			//パラメータをセット
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			// 実行
			result  = pstmt.executeQuery();
			
			// The row mapping matches trackSearch field for field, but reads from the ResultSet
			// instead of SQLRows.
			if(result != null){
				while(result.next()){
					
					// パラメータクラスインスタンス
					resultSingleData = new TrackData();
					
					// パラメータとして設定
					resultSingleData.setTrackID(result.getInt("TRACK_ID"));
					resultSingleData.setTrackTitle(result.getString("TRACK_TITLE"));
					resultSingleData.setTrackArtistID(result.getInt("TRACK_ARTIST_ID"));
					resultSingleData.setTrackArtistNM(result.getString("TRACK_ARTIST_NM"));
					resultSingleData.setAlbumID(result.getInt("ALBUM_ID"));
					resultSingleData.setAlbumTitle(result.getString("ALBUM_TITLE"));
					resultSingleData.setProdConfID(result.getString("PROD_CONF_ID"));
					resultSingleData.setProdConfNM(result.getString("PROD_CONF_NM"));
					
					trackSearchArray.add(resultSingleData);
					
				}
				MsgLog.log(this, "trackSearchNoSplit()", "PMS000SS");
			} else{
				MsgLog.log(this, "trackSearchNoSplit()", "PMS000SF");
			}
		} catch (SQLException e){
			throw new WMSPException("DB0000CE", e);
		} finally{
			// Closes the result set, the statement and the connection in that order; a failing
			// close throws from finally.
			if(null != result){
				try{
					result.close();
				} catch(SQLException e1){
					throw new WMSPException("DB0000CE", e1);
				}
			}
			if(null != pstmt){
				try{
					pstmt.close();
				} catch(SQLException e1){
					throw new WMSPException("DB0000CE", e1);
				}
			}
			if(null != conn){
				try {
					conn.close();
				} catch(SQLException e){
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
		
		return trackSearchArray;
		
	}
	
	/**
	 * 個別楽曲登録
	 * 
	 * @param selectedTrack String
	 * @param selectedConfType String
	 * @param billCd String
	 * @param dcFlg String
	 * @param dcRate String
	 * @param dcBillCd String
	 * @param dcDTFrom String
	 * @param dcDTTo String
	 * @param svcSiteCD String
	 * @param CpID String
	 * @param UsrID String
	 * @return ArrayList
	 * @exception Exception
	 */
	public ArrayList singleStdRegister(String selectedTrack, String selectedConfType,
								String billCd, String dcFlg, String dcRate, String dcBillCd, 
								String dcDTFrom, String dcDTTo, String svcSiteCD, String CpID, String UsrID) throws Exception {
		
		// DBコネクション
		Connection conn = null;
		// 登録処理の結果メッセージ
		ArrayList resultmessagearray = new ArrayList();
		// 楽曲IDをトークナイズしたもの
		ArrayList trackarr = null;
		// 商品CDをトークナイズしたもの
		ArrayList configarr = null;
		
		// Registers every combination of the comma-separated track IDs and configuration IDs. For
		// example, "101,102" with "5,6,7" gives six pairs, handled track by track, and the
		// returned list holds one map per pair in that order.
		try{
			
			trackarr = getTokenedArray(selectedTrack);
			configarr = getTokenedArray(selectedConfType);
			conn = WebToolKit.getConnection(this);
			
			// Auto-commit is off so that all pair inserts, their action logs and their queue
			// entries commit together at the end, or are all rolled back.
			conn.setAutoCommit(false);
			
			for(int i=0; i<trackarr.size(); i++){
				for(int j=0; j<configarr.size(); j++){
					
					// A new map is stored in the shared field before the pair is handled, so
					// insertOneProduct writes this pair's PROD_ID into it and not into the
					// previous pair's map.
					oneproductprocesshm = new HashMap();
					
					oneproductprocesshm.put("TRACK_ID", (String) trackarr.get(i));
					oneproductprocesshm.put("PROD_CONF_ID", (String) configarr.get(j));
					
					// A pair that already exists is not inserted and is marked N. A new pair is
					// marked Y only when insertOneProduct returns true; false covers a missing
					// price code, an insert that changed no row, and a queue step that returned
					// false.
					if(!trackProdConfDupCheck(conn,(String) trackarr.get(i), (String) configarr.get(j))){
						if(insertOneProduct(conn,(String) trackarr.get(i), (String) configarr.get(j), billCd, dcFlg, dcRate, dcBillCd, dcDTFrom, dcDTTo, svcSiteCD, CpID, UsrID))
							oneproductprocesshm.put("PROC_COMPLETE", "Y");
						else{
							oneproductprocesshm.put("PROC_COMPLETE", "N");
						}
						
					} else{
						oneproductprocesshm.put("PROC_COMPLETE", "N");
					}
					// This log call runs for every pair, whether it was inserted, skipped as a
					// duplicate or refused.
					MsgLog.log(this, "singleStdRegister()", "PMS000RS");
					
					resultmessagearray.add(oneproductprocesshm);
				}
			}
			try{
				// Commit runs only after every pair has been processed, so a returned list means
				// each Y in it has been committed.
				conn.commit();
				return resultmessagearray;
			} catch(SQLException e2){
				throw new WMSPException("DB000CWE", e2);
			}
		} catch(SQLException sqle){
			// A SQL failure rolls back every pair of the batch, not only the one in progress. The
			// current map is marked N and the exception is rethrown as DB0000CE, so the caller
			// receives no result list.
			try{
				conn.rollback();
			} catch(SQLException e2){
				throw new WMSPException("DB000RWE", e2);
			}
			oneproductprocesshm.put("PROC_COMPLETE", "N");
			throw new WMSPException("DB0000CE", sqle);
		} catch(Exception e){
			// Non-SQL failures, including a WMSPException from a helper, get the same rollback and
			// are wrapped again as DB0000CE.
			try{
				conn.rollback();
			} catch(SQLException e2){
				throw new WMSPException("DB000RWE", e2);
			}
			oneproductprocesshm.put("PROC_COMPLETE", "N");
			throw new WMSPException("DB0000CE", e);
		} finally{
			// The connection is closed in every case, after the commit or the rollback.
			if(null != conn){
				try{
					conn.close();
				} catch(SQLException sqle){
					throw new WMSPException("DB0000CE", sqle);
				}
			}
		}
	}
	
	/**
	 * 商品登録
	 *
	 * @param conn Connection
	 * @param trackID String
	 * @param prodConfID String
	 * @param dcFlg String
	 * @param dcRate String
	 * @param dcBillCd String
	 * @param dcDTFrom String
     * @param dcDTTo String
	 * @exception Exception
	 * @return boolean
	 */
	public boolean insertOneProduct(Connection conn, String trackID, String prodConfID,
								String billCd, String dcFlg, String dcRate, String dcBillCd, 
								String dcDTFrom, String dcDTTo, String svcSiteCD, String CpID, String UsrID) throws Exception {
        // The twelve-argument form always passes batchFlg "N" to the full version.
        return this.insertOneProduct(conn,trackID,prodConfID,billCd,dcFlg,dcRate,dcBillCd,dcDTFrom,dcDTTo,svcSiteCD,CpID, UsrID,"N");
    }
        
    /**
     * Creates one product row for a track and configuration on the caller's connection. It returns
     * true only when the insert changed a row and CommonManager.insertBatchQue also returned true.
     * The bill code it binds is the BP bill code from PricingManager.getTrackPricingCode.
     */
    public boolean insertOneProduct(Connection conn, String trackID, String prodConfID,
                                String billCd, String dcFlg, String dcRate, String dcBillCd, 
                                String dcDTFrom, String dcDTTo, String svcSiteCD, String CpID, String UsrID, String batchFlg) throws Exception {
		
		PreparedStatement pstmt = null;
		PreparedStatement pstmt_S = null;
		ResultSet result = null;
		ArrayList paramArray = new ArrayList();
		String prodID = new String();
		boolean resultbool = false;
		// dcFlg selects the SQL variant from SingleQuery.getOneProductInsert, and the same flag
		// decides below whether discount values are bound.
		String query = SingleQuery.getOneProductInsert(dcFlg);
		
		// 価格コードマスター参照
		CommonPricingMetaData cpmd = 
					new PricingManager().getTrackPricingCode(trackID, prodConfID);
		// This log is written before the check below, so a pair with a missing price code still
		// leaves a log entry with its track and configuration.
		MsgLog.log("INFO:insertOneProduct:trackID="+trackID+", prodConfID="+
					prodConfID+", CommonPricingMetaData="+cpmd.getBpBillCd());
		
		// 無効値を除外
		if (cpmd.getBpBillCd() == null || cpmd.getBpBillCd().equals("")) {
			// Without a BP bill code nothing is written and no product ID is drawn from the
			// sequence; the register loop then records the pair as N.
			return false;
		}
		
		try{
			
			// The sequence query takes no parameters; the empty paramArray is still passed through
			// DBUtil.getPstmt like every other statement.
			pstmt_S = conn.prepareStatement(SingleQuery.getProdSeq());
			pstmt_S = DBUtil.getPstmt(pstmt_S, paramArray);
			result  = pstmt_S.executeQuery();
			
			result.next();
			
			// Only the first row is read. Its PROD_ID becomes the key of the new product, its
			// action log and its queue entry, and it is also put into the current shared result
			// map.
			prodID = result.getString("PROD_ID");
			
			// 商品IDを格納
			oneproductprocesshm.put("PROD_ID", prodID);
			
			paramArray = new ArrayList();
			
			// Positional values for the insert. Without a discount there are 15: ten leading
			// values, then UsrID, batchFlg, prodConfID and trackID twice. With dcFlg "Y", five
			// discount values follow the tenth, for 20 in all.
			paramArray.add(prodID);
			paramArray.add(prodConfID);
			paramArray.add(prodConfID);
			paramArray.add(svcSiteCD);
            paramArray.add(trackID);
            paramArray.add(cpmd.getBpBillCd());
            paramArray.add(prodConfID);
			paramArray.add(cpmd.getBpBillCd());
            paramArray.add(trackID);
			paramArray.add(prodConfID);
			// Only the exact string "Y" adds the discount values; null or any other flag leaves
			// them out.
			if(dcFlg != null && dcFlg.equals("Y")){
				paramArray.add(dcBillCd);
				paramArray.add(dcRate);
				paramArray.add(dcBillCd);
				// Discount dates go through WebToolKit.inDateString, the same conversion the
				// searches apply to their date filters.
				paramArray.add(WebToolKit.inDateString(dcDTFrom));
				paramArray.add(WebToolKit.inDateString(dcDTTo));
			}
			paramArray.add(UsrID);
		    
            paramArray.add(batchFlg);
            
            paramArray.add(prodConfID);
            paramArray.add(trackID);
            paramArray.add(trackID);
            
			// 行を受け取る
			pstmt   = conn.prepareStatement(query);
			//パラメータをセット
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			// 実行
			if(pstmt.executeUpdate() > 0){
				// After a successful insert, the action log and the batch queue entry are written
				// on the same connection, so they fall inside the caller's transaction. resultbool
				// is first set true and then replaced by insertBatchQue's return value.
				resultbool = true;
				new CommonManager().insertActionLog(conn, prodID, "AN000011", "AR000100", "", UsrID);
				resultbool = new CommonManager().insertBatchQue(conn, prodID);	
				MsgLog.log(this, "insertOneProduct()", "PMS000RS");
			} else{
				MsgLog.log(this, "insertOneProduct()", "PMS000RF");
			}
			
		} catch(SQLException se){
			// An insert failure surfaces as a WMSPException, which makes the register loop roll
			// back the whole batch.
			resultbool = false;
			throw new WMSPException("DB0000CE", se);
		} finally{
			// Closes the sequence result, the sequence statement and the insert statement; the
			// connection belongs to the caller and stays open.
			if(null != result){
				try{
					result.close();
				} catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
			if(null != pstmt_S){
				try{
					pstmt_S.close();
				} catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
			if(null != pstmt){
				try{
					pstmt.close();
				} catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
		}
		return resultbool;
	}
	
	/**
	 * 楽曲商品登録時の重複をチェック
	 * 
	 * @param conn Connection
	 * @param trackID String
	 * @param prodConfID String
	 * @exception Exception
	 * @return boolean
	 */
	private boolean trackProdConfDupCheck(Connection conn, String trackID, String prodConfID) throws Exception {
		
		PreparedStatement pstmt = null;
		ResultSet result = null;
		ArrayList paramArray = new ArrayList();
		boolean resultbool = false;
		// Reports a duplicate when the check query returns at least one row, binding trackID
		// before prodConfID. It runs on the register connection, so rows inserted earlier in the
		// same open transaction are visible to it.
		String query = SingleQuery.getTrackProdConfDupCheck();
		
		try{
			paramArray.add(trackID);
			paramArray.add(prodConfID);
			
			// 行を受け取る
			pstmt   = conn.prepareStatement(query);
			//パラメータをセット
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			result = pstmt.executeQuery();
			
			if(result.next()){
				resultbool = true;
			}
			MsgLog.log(this, "trackProdConfDupCheck()", "PMS000SS");
		} catch(SQLException se){
			resultbool = false;
			throw new WMSPException("DB0000CE", se);
		} finally{
			if(null != result){
				try{
					result.close();
				} catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
			if(null != pstmt){
				try{
					pstmt.close();
				} catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
		}
		return resultbool;
	}
	
	/**
	 * 原盤を検索
	 * 
	 * @param srchSelect String
	 * @param srchTxt String
	 * @param availDTFrom String
	 * @param availDTTo String
	 * @param selectedConfType String
	 * @param selectedSource String
	 * @param CpID String
	 * @param pageNumber int
	 * @param blockSize int
	 * @return ArrayList
	 * @exception Exception
	 */
	public ArrayList sourceSearch(String srchSelect, String srchTxt, String availDTFrom,
								 String availDTTo, String selectedConfType, String selectedSource, String CpID, int pageNumber, int blockSize ) throws Exception {
		
		// 検索結果を格納するSourceDataクラスインスタンス
		SourceData resultsingledata = null;
		
		// DBコネクション
		Connection conn = null;
		// SQL文
		String query = null;
		// 選択したデータ
		ArrayList sourcesearcharr = new ArrayList();
		// SQL実行結果の集合
		SQLRows sqlRows = null;
		// SQLColumnsクラスインスタンス
		SQLColumns sqlColumns = null;
		
		// Date→StringへConvert
		availDTFrom = WebToolKit.inDateString(availDTFrom);
		// Dates are converted before getSourceSearch builds the SQL, so the query text and the
		// named columns see the same values.
		availDTTo = WebToolKit.inDateString(availDTTo);
		
		// クエリー
		query = SingleQuery.getSourceSearch(srchSelect, selectedConfType, selectedSource, availDTFrom, availDTTo, CpID); 
		
		// Unlike trackSearch, CP_ID is named first, then the dates, then the search text. The
		// search keys also include SOURCE_ID and SOURCE_NM.
		try{
			
			// connection生成
			conn = WebToolKit.getConnection(this);
			
			// SQLColumnsクラスへのカラム情報設定
			sqlColumns = new SQLColumns();
			// SQLExecutorにパラメータ追加
			if(CpID != null && !CpID.equals("")) {
				sqlColumns.addColumn("CP_ID", CpID);
			}
			// A date is named only when its converted form is exactly eight characters; null or
			// any other length adds no column.
			if(availDTFrom != null && availDTFrom.length() == 8) {
				sqlColumns.addColumn("AVAILITFROM", availDTFrom);
			}
			if(availDTTo != null && availDTTo.length() == 8) {
				sqlColumns.addColumn("AVAILITTO", availDTTo);
			}
			
			// The track, artist and album keys map to the same column names as in trackSearch,
			// while SOURCE_ID and SOURCE_NM bind under their own names. An unmatched key binds no
			// text.
			if ("TRACK_ID".equals(srchSelect)) { 
                sqlColumns.addColumn("TRACK_ID", srchTxt); 
	        } else if ("TRACK_NM".equals(srchSelect)) { 
                sqlColumns.addColumn("TRACK_TITLE", srchTxt); 
            } else if ("ARTIST_ID".equals(srchSelect)) { 
                sqlColumns.addColumn("TRACK_ARTIST_ID", srchTxt); 
            } else if ("ARTIST_NM".equals(srchSelect)) { 
                sqlColumns.addColumn("TRACK_ARTIST_NM", srchTxt); 
            } else if ("ALBUM_ID".equals(srchSelect)) { 
                sqlColumns.addColumn("ALBUM_ID", srchTxt); 
            } else if ("ALBUM_NM".equals(srchSelect)) { 
                sqlColumns.addColumn("ALBUM_TITLE", srchTxt); 
            } else if ("SOURCE_ID".equals(srchSelect)) { 
                sqlColumns.addColumn("SOURCE_ID", srchTxt); 
            } else if ("SOURCE_NM".equals(srchSelect)) { 
                sqlColumns.addColumn("SOURCE_NM", srchTxt); 
            }
            
            // SQLExecutorクラスのDBアクセスメソッド実行
            SQLExecutor sqlExecutor = new SQLExecutor(conn);
            // Returns the rows for the page chosen by blockSize and pageNumber;
            // sourceSearchTotalCount builds its SQL from the same filter arguments.
            sqlRows = sqlExecutor.getSplitRows(new StringBuffer(query),
                                               sqlColumns, blockSize, pageNumber);
			
			if(sqlRows != null){
				while(sqlRows.next()){
					
					// パラメータクラスインスタンス
					resultsingledata = new SourceData();
					
					// パラメータとして設定
					resultsingledata.setSourceId(sqlRows.getInt("SOURCE_ID"));
					resultsingledata.setSourceNm(sqlRows.getString("SOURCE_NM"));
					resultsingledata.setSourceTypeFlg(sqlRows.getString("SOURCE_TYPE_FLG"));
					resultsingledata.setArtistId(sqlRows.getInt("ARTIST_ID"));
					resultsingledata.setArtistNm(sqlRows.getString("ARTIST_NM"));
					resultsingledata.setAlbumId(sqlRows.getInt("ALBUM_ID"));
					resultsingledata.setAlbumNm(sqlRows.getString("ALBUM_NM"));
					resultsingledata.setTrackId(sqlRows.getInt("TRACK_ID"));
					resultsingledata.setTrackNm(sqlRows.getString("TRACK_NM"));
					// START_DT and END_DT pass through WebToolKit.outDateString before they are
					// stored, while the other columns are copied as read.
					resultsingledata.setStartDt(WebToolKit.outDateString(sqlRows.getString("START_DT")));
					resultsingledata.setEndDt(WebToolKit.outDateString(sqlRows.getString("END_DT")));
					resultsingledata.setCodecTypeCd(sqlRows.getString("CODEC_TYPE_CD"));
					
					sourcesearcharr.add(resultsingledata);
					
				}
				MsgLog.log(this, "sourceSearch()", "PMS000SS");
			} else{
				MsgLog.log(this, "sourceSearch()", "PMS000SF");
			}
		} catch(SQLException e){
			throw new WMSPException("DB0000CE", e);
		} finally{
			// This method opens no statement or result set of its own, so only the connection is
			// closed.
			if(null != conn){
				try {	
					conn.close();
				} catch(SQLException e){
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
		return sourcesearcharr;
		
	}
	
	/**
	 * 原盤検索結果件数取得
	 * 
	 * @param srchSelect String
	 * @param srchTxt String
	 * @param availDTFrom String
	 * @param availDTTo String
	 * @param selectedConfType String
	 * @param selectedSource String
	 * @param CpID String
	 * @return int
	 * @exception Exception
	 */
	public int sourceSearchTotalCount(String srchSelect, String srchTxt, String availDTFrom,
											String availDTTo, String selectedConfType, String selectedSource, String CpID) throws Exception{
		
		// DBコネクション
		Connection conn = null;
		// SQL行
		PreparedStatement pstmt = null;
		// SQL文
		String query = null;
		// パラメータ
		ArrayList paramArray = null;
		// SQL実行結果のresultSet
		ResultSet result = null;
		// 検索結果件数
		int totalCount = 0;
		
		// Counts matches with SQL from getSourceSearchTotal, built from the same arguments as
		// sourceSearch. Values are bound by position: CP_ID, from date, to date, then search text.
		try{
			
			// Date→StringへConvert
			availDTFrom = WebToolKit.inDateString(availDTFrom);
			availDTTo = WebToolKit.inDateString(availDTTo);
			
			// クエリ文
			query = SingleQuery.getSourceSearchTotal(srchSelect, selectedConfType, selectedSource, availDTFrom, availDTTo, CpID);
			
			paramArray = new ArrayList();
			
			// connection生成
			conn = WebToolKit.getConnection(this);
			
			// CP_ID is bound first here, while the track count binds it last; each count method
			// follows the column order of its own search.
			if(CpID != null && !CpID.equals("")) {
				paramArray.add(CpID);
			}
			
			if(availDTFrom != null && availDTFrom.length() == 8) {
				paramArray.add(availDTFrom);
			}
			if(availDTTo != null && availDTTo.length() == 8) {
				paramArray.add(availDTTo);
			}
            // Each of the eight recognised keys binds srchTxt once; any other key binds nothing.
            if ("TRACK_ID".equals(srchSelect)) { 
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
            } else if ("SOURCE_ID".equals(srchSelect)) { 
                paramArray.add(srchTxt);
            } else if ("SOURCE_NM".equals(srchSelect)) { 
                paramArray.add(srchTxt);
            }
            
			pstmt   = conn.prepareStatement(query);
			//パラメータをセット
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			// 実行
			result  = pstmt.executeQuery();
			
			// The count is the first column of the first row; a missing or empty result gives 0.
			if(result != null){
				if(result.next()){
					totalCount = result.getInt(1);	
				}else{
					totalCount = 0;
				}
			}else{
				totalCount = 0;
			}
		} catch(SQLException e){
			throw new WMSPException("DB0000CE", e);
		} finally{
			if(null != result){
				try{
					result.close();
				} catch(SQLException e1){
					throw new WMSPException("DB0000CE", e1);
				}
			}
			if(null != pstmt){
				try{
					pstmt.close();
				} catch(SQLException e1){
					throw new WMSPException("DB0000CE", e1);
				}
			}
			if(null != conn){
				try {	
					conn.close();
				} catch(SQLException e){
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
		
		return totalCount;
		
	}
	
	/**
	 * NonPageScrollにて原盤を検索
	 * 
	 * @param srchSelect String
	 * @param srchTxt String
	 * @param availDTFrom String
	 * @param availDTTo String
	 * @param selectedConfType String
	 * @param selectedSource String
	 * @param CpID String
	 * @param pageNumber int
	 * @param blockSize int
	 * @return ArrayList
	 * @exception Exception
	 */
	public ArrayList sourceSearchNoSplit(String srchSelect, String srchTxt, String availDTFrom,
								 String availDTTo, String selectedConfType, String selectedSource, String CpID, int pageNumber, int blockSize ) throws Exception {
		
		// 検索結果を格納するSourceDataクラスインスタンス
		SourceData resultsingledata = null;
		
		// DBコネクション
		Connection conn = null;
		// SQL行
		PreparedStatement pstmt = null;
		// SQL文
		String query = null;
		// パラメータ
		ArrayList paramArray = null;
		// SQL実行結果のresultSet
		ResultSet result = null;
		// パラメータ格納
		paramArray = new ArrayList();
		// 選択したデータ
		ArrayList sourcesearcharr = new ArrayList();
		
		// Uses the same getSourceSearch SQL as sourceSearch, but reads every matching row through
		// a plain PreparedStatement instead of one page.
		try{
			
			// Date→StringへConvert
			availDTFrom = WebToolKit.inDateString(availDTFrom);
			availDTTo = WebToolKit.inDateString(availDTTo);
	
			query = SingleQuery.getSourceSearch(srchSelect, selectedConfType, selectedSource, availDTFrom, availDTTo, CpID);
			
			// connection生成
			conn = WebToolKit.getConnection(this);
			
			// パラメータセット
			if(CpID != null && !CpID.equals("")) {
				// Parameters follow sourceSearch's column order and conditions: CP_ID, from date,
				// to date, search text.
				paramArray.add(CpID);
			}
			if(availDTFrom != null && availDTFrom.length() == 8) {
				paramArray.add(availDTFrom);
			}
			if(availDTTo != null && availDTTo.length() == 8) {
				paramArray.add(availDTTo);
			}
            if ("TRACK_ID".equals(srchSelect)) { 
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
            } else if ("SOURCE_ID".equals(srchSelect)) { 
                paramArray.add(srchTxt);
            } else if ("SOURCE_NM".equals(srchSelect)) { 
                paramArray.add(srchTxt);
            }
			
			// 行を受け取る
			pstmt   = conn.prepareStatement(query);
			//パラメータをセット
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			// 実行
			result  = pstmt.executeQuery();
			
			if(result != null){
				// The row mapping matches sourceSearch, but reads from the ResultSet.
				while(result.next()){
					
					// パラメータクラスインスタンス
					resultsingledata = new SourceData();
					
					// パラメータとして設定
					resultsingledata.setSourceId(result.getInt("SOURCE_ID"));
					resultsingledata.setSourceNm(result.getString("SOURCE_NM"));
					resultsingledata.setSourceTypeFlg(result.getString("SOURCE_TYPE_FLG"));
					resultsingledata.setArtistId(result.getInt("ARTIST_ID"));
					resultsingledata.setArtistNm(result.getString("ARTIST_NM"));
					resultsingledata.setAlbumId(result.getInt("ALBUM_ID"));
					resultsingledata.setAlbumNm(result.getString("ALBUM_NM"));
					resultsingledata.setTrackId(result.getInt("TRACK_ID"));
					resultsingledata.setTrackNm(result.getString("TRACK_NM"));
					// The dates go through WebToolKit.outDateString, as in sourceSearch.
					resultsingledata.setStartDt(WebToolKit.outDateString(result.getString("START_DT")));
					resultsingledata.setEndDt(WebToolKit.outDateString(result.getString("END_DT")));
					resultsingledata.setCodecTypeCd(result.getString("CODEC_TYPE_CD"));
					
					sourcesearcharr.add(resultsingledata);
					
				}
				MsgLog.log(this, "sourceSearchNoSplit()", "PMS000SS");
			} else{
				MsgLog.log(this, "sourceSearchNoSplit()", "PMS000SF");
			}
		} catch (SQLException e){
			throw new WMSPException("DB0000CE", e);
		} finally{
			if(null != result){
				try{
					result.close();
				} catch(SQLException e1){
					throw new WMSPException("DB0000CE", e1);
				}
			}
			if(null != pstmt){
				try{
					pstmt.close();
				} catch(SQLException e1){
					throw new WMSPException("DB0000CE", e1);
				}
			}
			if(null != conn){
				try {
					conn.close();
				} catch(SQLException e){
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
		
		return sourcesearcharr;
		
	}
	
	/**
	 * 商品登録
	 * 
	 * @param selectedSource String
	 * @param selectedConfType String 
	 * @param billCd String 
	 * @param dcFlg String
	 * @param dcRate String 
	 * @param dcBillCd String
	 * @param dcDTFrom String
	 * @param dcDTTo String 
	 * @param svcSiteCD String 
	 * @param CpID String
	 * @param UsrID String 
	 * @return ArrayList
	 * @exception Exception
	 */
	public ArrayList singleSrcRegister(String selectedSource, String selectedConfType, String billCd, String dcFlg, String dcRate, String dcBillCd, String dcDTFrom, String dcDTTo, String svcSiteCD, String CpID, String UsrID) throws Exception {
		
		// DBコネクション
		Connection conn = null;
		// 登録処理の結果メッセージ
		ArrayList resultmessagearray = new ArrayList();
		// 原盤IDをトークナイズしたもの
		ArrayList sourcearr = null;
		// 商品CDをトークナイズしたもの
		ArrayList configarr = null;
		
		// Same pair loop and single transaction as singleStdRegister, but keyed by source ID. Each
		// pair's map gets SOURCE_ID, PROD_CONF_ID and PROC_COMPLETE, plus PROD_ID once a sequence
		// value has been drawn.
		try{
			
			sourcearr = getTokenedArray(selectedSource);
			configarr = getTokenedArray(selectedConfType);
			conn = WebToolKit.getConnection(this);
			
			// Auto-commit is off so that every pair in the batch commits or rolls back together.
			conn.setAutoCommit(false);
			
			for(int i=0; i<sourcearr.size(); i++){
				for(int j=0; j<configarr.size(); j++){
					
					// A new map goes into the shared field first, so insertOneProductBySrc writes
					// this pair's PROD_ID into it.
					oneproductprocesshm = new HashMap();
					
					oneproductprocesshm.put("SOURCE_ID", (String) sourcearr.get(i));
					oneproductprocesshm.put("PROD_CONF_ID", (String) configarr.get(j));
					
					
					// A duplicate pair is marked N and logged with the failure code. Otherwise the
					// pair is Y only when insertOneProductBySrc returns true, and the success code
					// is logged either way.
					if(!sourceProdConfDupCheck(conn,(String) sourcearr.get(i), (String) configarr.get(j))){
						if(insertOneProductBySrc(conn,(String) sourcearr.get(i), (String) configarr.get(j), billCd, dcFlg, dcRate, dcBillCd, dcDTFrom, dcDTTo, svcSiteCD, CpID, UsrID))
							oneproductprocesshm.put("PROC_COMPLETE", "Y");
						else{
							oneproductprocesshm.put("PROC_COMPLETE", "N");
						}
						MsgLog.log(this, "singleSrcRegister()", "PMS000RS");
					} else{
						oneproductprocesshm.put("PROC_COMPLETE", "N");
						MsgLog.log(this, "singleSrcRegister()", "PMS000RF");
					}
					
					resultmessagearray.add(oneproductprocesshm);
				}
			}
			try{
				// Commit runs once, after all pairs; a returned list therefore reflects committed
				// work.
				conn.commit();
				return resultmessagearray;
			} catch(SQLException e2){
				throw new WMSPException("DB000CWE", e2);
			}
		} catch(SQLException sqle){
			// A SQL failure rolls back the whole batch, marks the current map N and rethrows as
			// DB0000CE.
			try{
				conn.rollback();
			} catch(SQLException e2){
				throw new WMSPException("DB000RWE", e2);
			}
			oneproductprocesshm.put("PROC_COMPLETE", "N");
			throw new WMSPException("DB0000CE", sqle);
		} catch(Exception e){
			// Any other exception gets the same rollback and is wrapped as DB0000CE.
			try{
				conn.rollback();
			} catch(SQLException e2){
				throw new WMSPException("DB000RWE", e2);
			}
			oneproductprocesshm.put("PROC_COMPLETE", "N");
			throw new WMSPException("DB0000CE", e);
		} finally{
			if(null != conn){
				try{
					conn.close();
				} catch(SQLException sqle){
					throw new WMSPException("DB0000CE", sqle);
				}
			}
		}
	}
	
	/**
	 * 商品登録
	 *
	 * @param conn Connection
	 * @param sourceID String
	 * @param prodConfID String
	 * @param dcFlg String
	 * @param dcRate String
	 * @param dcBillCd String
	 * @param dcDTFrom String
	 * @param dcDTTo String 
	 * @param svcSiteCD String 
	 * @param CpID String 
	 * @param UsrID String  
	 * @exception Exception
	 * @return boolean
	 */
	private boolean insertOneProductBySrc(Connection conn, String sourceID, String prodConfID, String billCd, String dcFlg, String dcRate, String dcBillCd, String dcDTFrom, String dcDTTo, String svcSiteCD, String CpID, String UsrID) throws Exception {
		
		// Creates a product from a source recording. Unlike insertOneProduct, it binds the billCd
		// handed in by the caller and does no price-master lookup before drawing an ID.
		PreparedStatement pstmt = null;
		PreparedStatement pstmt_S = null;
		ResultSet result = null;
		ArrayList paramArray = new ArrayList();
		String prodID = new String();
		boolean resultbool = false;
		// クエリ
		String query = SingleQuery.getOneProductInsertBySrc(dcFlg);
		
		try{
			
			// The sequence query binds no values; its first row supplies the new product ID.
			pstmt_S = conn.prepareStatement(SingleQuery.getProdSeq());
			pstmt_S = DBUtil.getPstmt(pstmt_S, paramArray);
			result  = pstmt_S.executeQuery();
			
			result.next();
			
			// PROD_ID also goes into the current shared result map, giving the caller's entry for
			// this pair its ID.
			prodID = result.getString("PROD_ID");
			// 商品IDを格納
			oneproductprocesshm.put("PROD_ID", prodID);
			
			paramArray = new ArrayList();
			// Without a discount the insert gets 9 values: prodID, prodConfID twice, svcSiteCD,
			// billCd twice, UsrID and sourceID twice. With dcFlg "Y", six more, starting with
			// dcFlg itself, sit after the second billCd, for 15 in all.
			paramArray.add(prodID);
			paramArray.add(prodConfID);
			paramArray.add(prodConfID);
			paramArray.add(svcSiteCD);
			paramArray.add(billCd);
			paramArray.add(billCd);
			if(dcFlg != null && dcFlg.equals("Y")){
				paramArray.add(dcFlg);
				paramArray.add(dcBillCd);
				paramArray.add(dcRate);
				paramArray.add(dcBillCd);
				// Discount dates are converted with WebToolKit.inDateString, as in
				// insertOneProduct.
				paramArray.add(WebToolKit.inDateString(dcDTFrom));
				paramArray.add(WebToolKit.inDateString(dcDTTo));
			}
			paramArray.add(UsrID);
		    paramArray.add(sourceID);
		    paramArray.add(sourceID);
			
			// 行を受け取る
			pstmt   = conn.prepareStatement(query);
			//パラメータをセット
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			// 実行
			if(pstmt.executeUpdate() > 0){
				// As in insertOneProduct, the action log and the queue entry use the caller's
				// connection, and the result becomes insertBatchQue's return value.
				resultbool = true;
				new CommonManager().insertActionLog(conn, prodID, "AN000011", "AR000100", "", UsrID);
				resultbool = new CommonManager().insertBatchQue(conn, prodID);				
				MsgLog.log(this, "insertOneProductBySrc()", "PMS000RS");
			} else{
				MsgLog.log(this, "insertOneProductBySrc()", "PMS000RF");
			}
			
		} catch(SQLException se){
			// Failure is rethrown so that the register loop rolls back the batch.
			resultbool = false;
			throw new WMSPException("DB0000CE", se);
		} finally{
			if(null != result){
				try{
					result.close();
				} catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
			if(null != pstmt_S){
				try{
					pstmt_S.close();
				} catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
			if(null != pstmt){
				try{
					pstmt.close();
				} catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
		}
		return resultbool;
	}
	
	/**
	 * 原盤登録時の重複をチェック
	 * 
	 * @param conn Connection
	 * @param sourceID String
	 * @param prodConfID String
	 * @exception Exception
	 * @return boolean
	 */
	private boolean sourceProdConfDupCheck(Connection conn, String sourceID, String prodConfID) throws Exception {
		
		PreparedStatement pstmt = null;
		ResultSet result = null;
		ArrayList paramArray = new ArrayList();
		// A returned row for the source and configuration pair means the pair is already
		// registered; sourceID is bound before prodConfID.
		boolean resultbool = false;
		// クエリ
		String query = SingleQuery.getSourceProdConfDupCheck();
		
		try{
			paramArray.add(sourceID);
			paramArray.add(prodConfID);
			
			// 行を受け取る
			pstmt   = conn.prepareStatement(query);
			//パラメータをセット
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			result = pstmt.executeQuery();
			
			if(result.next()){
				resultbool = true;
			}
			MsgLog.log(this, "sourceProdConfDupCheck()", "PMS000SS");
		} catch(SQLException se){
			resultbool = false;
			throw new WMSPException("DB0000CE", se);
		} finally{
			if(null != result){
				try{
					result.close();
				} catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
			if(null != pstmt){
				try{
					pstmt.close();
				} catch(SQLException se){
					throw new WMSPException("DB0000CE", se);
				}
			}
		}
		return resultbool;
	}
	
	/**
	 * 配信用価格を取得
	 *
	 * @param CpID String
	 * @exception Exception
	 * @return ArrayList
	 */
	public ArrayList priceByCP(String CpID) throws Exception {
		
		// 検索結果を格納するPriceDataクラスインスタンス
		PriceData resultpricedata = null;
		
		// DBコネクション
		Connection conn = null;
		// SQL行
		PreparedStatement pstmt = null;
		// SQL文
		String query = null;
		// パラメータ
		ArrayList paramArray = null;
		// 選択したデータ
		ArrayList pricearr = new ArrayList();
		// SQL実行結果のresultSet
		ResultSet result = null;
		
		paramArray = new ArrayList();
		
		// CpID shapes the SQL in getPriceByCP and, when it is non-empty, is the only value bound;
		// a null or empty CpID binds nothing.
		try{
			// クエリ
			query = SingleQuery.getPriceByCP(CpID);
			// connection生成
			conn = WebToolKit.getConnection(this);
			
			if(CpID != null && !CpID.equals("")) {
				paramArray.add(CpID);
			}
			
			// 行を受け取る
			pstmt   = conn.prepareStatement(query);
			//パラメータをセット
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			// 実行
			result  = pstmt.executeQuery();
		
			if(result != null){
				// Each row becomes a PriceData holding the bill code and price, the BP bill code
				// and BP price, and the product type and service channel codes and names.
				while(result.next()){
					
					// パラメータクラスインスタンス
					resultpricedata = new PriceData();
					
					// パラメータとして設定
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
			} else{
				MsgLog.log(this, "priceByCP()", "PMS000SF");
			}
			
		} catch(SQLException e){
			throw new WMSPException("DB0000CE", e);
		} finally{
			if(null != result){
				try{
					result.close();
				} catch(SQLException e1){
					throw new WMSPException("DB0000CE", e1);
				}
			}
			if(null != pstmt){
				try{
					pstmt.close();
				} catch(SQLException e1){
					throw new WMSPException("DB0000CE", e1);
				}
			}
			if(null != conn){
				try {	
					conn.close();
				} catch(SQLException e){
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
		return pricearr;
	}
	
	/**
	 * サービスサイトリストを取得
	 * 
	 * @exception Exception
	 * @return ArrayList
	 */
	public ArrayList serviceSiteList() throws Exception {
		
		// DBコネクション
		Connection conn = null;
		// SQL行
		PreparedStatement pstmt = null;
		// SQL文
		String query = null;
		// パラメータ
		ArrayList paramArray = null;
		// サービスサイトリスト
		ArrayList servicesitearr = new ArrayList();
		// SQL実行結果のresultSet
		ResultSet result = null;
		// パラメータリスト
		paramArray = new ArrayList();
		// マップに格納
		HashMap servicesitemap = new HashMap();
		
		// Takes no arguments and binds no values; the result is a list with one map per row.
		try{
			
			query = SingleQuery.getServiceSiteList();
			conn = WebToolKit.getConnection(this);
			// 行を受け取る
			pstmt   = conn.prepareStatement(query);
			//パラメータをセット
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			result  = pstmt.executeQuery();
			
			if(result != null){
				while(result.next()){
					
					// A new map is needed for each row because the list keeps references; reusing
					// one map would leave every entry showing the last row.
					servicesitemap = new HashMap();
					
					servicesitemap.put("FULL_CC_CD", result.getString("FULL_CC_CD"));
					servicesitemap.put("DTL_NM", result.getString("DTL_NM"));
					
					servicesitearr.add(servicesitemap);
					
				}
				MsgLog.log(this, "serviceSiteList()", "PMS000SS");
			} else{
				MsgLog.log(this, "serviceSiteList()", "PMS000SF");
			}
		} catch(SQLException e){
			throw new WMSPException("DB0000CE", e);
		} finally{
			if(null != result){
				try{
					result.close();
				} catch(SQLException e1){
					throw new WMSPException("DB0000CE", e1);
				}
			}
			if(null != pstmt){
				try{
					pstmt.close();
				} catch(SQLException e1){
					throw new WMSPException("DB0000CE", e1);
				}
			}
			if(null != conn){
				try {
					conn.close();
				} catch(SQLException e){
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
		return servicesitearr;
	}
	
	/**
	 * トークナイズして返す
	 * 
	 * @param ori String
	 * @return ArrayList
	 */
	public ArrayList getTokenedArray(String ori){
		
		// Splits on commas and keeps first-seen order. For "a,a,b", the first "a" is added, the
		// second equals it and is dropped, and "b" is appended after the loop, giving [a, b]. A
		// string without commas comes back as a one-element list, and ori must not be null, since
		// indexOf is called on it.
		ArrayList arr = new ArrayList();
		
		String tokenedID = new String();
		
		
		// Each pass cuts off the text before the first comma and keeps the remainder in ori, so
		// the loop ends once no comma is left.
		while(ori.indexOf(",") > -1){
			tokenedID = ori.substring(0, ori.indexOf(","));
			ori = ori.substring(ori.indexOf(",") + 1);
			
			if(arr.size() == 0){
				arr.add(tokenedID);
			} else{
				// 未登録のIDのみ追加
				for(int i=0; i<arr.size(); i++){
					// The scan stops at the first equal entry. Only after the last element has
					// been compared without a match, when i + 1 equals the size, is the token
					// appended.
					if(tokenedID.equals((String)arr.get(i))){
						break;
					}
					if(i + 1 == arr.size()){
						arr.add(tokenedID);
						break;
					}
				}
			}
			
		}
		
		// The text after the last comma, or the whole string when there was no comma, is appended
		// as the final element.
		arr.add(ori);
		return arr;
	}
	
}
