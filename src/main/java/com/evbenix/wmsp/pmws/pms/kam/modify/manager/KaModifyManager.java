/*
 * Loads one content item's artist, album, track and source details and applies edits or status
 * changes to them, all keyed by a source ID and run through SQL from KaContentQuery. getModifyData
 * opens one connection and passes it to private readers, which each run a query and fill one data
 * object, then adds lookup lists and the product ID. updateContentInfos reads the request and
 * hands it to updateMetaInfos, which runs the artist, album, track and source updates, queue
 * inserts and activity logs in one transaction, committing at the end or rolling back on any
 * failure. updateContentStatus changes the status of several source IDs in one statement and then
 * writes one activity log row per ID for three status codes.
 */
package com.evbenix.wmsp.pmws.pms.kam.modify.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.pmws.cm.source.data.SourceData;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.filter.ParameterWrapper;
import com.evbenix.wmsp.pmws.pms.kam.KaContentQuery;
import com.evbenix.wmsp.pmws.pms.kam.common.manager.KaCommonManager;
import com.evbenix.wmsp.pmws.pms.kam.modify.data.AlbumData;
import com.evbenix.wmsp.pmws.pms.kam.modify.data.ArtistData;
import com.evbenix.wmsp.pmws.pms.kam.modify.data.KaContentData;
import com.evbenix.wmsp.pmws.pms.kam.modify.data.TrackData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/*
 * 	System 			: WMSP
 *  Module 		 	: KaModifyManager
 *  Description 	: ka content modify manager
 */
public class KaModifyManager {
	/*
	 * 컨텐츠 상세 정보 select 
	 * @param sourceID - 선택 된  content sourceID
	 * @return KaContentData
	 */
	public KaContentData getModifyData(String sourceID) throws WMSPException{
		// Created before the try so the method can return it once the readers below have filled
		// it.
		KaContentData kaContentData  			= new KaContentData();		
		Connection conn 						= null;
		KaCommonManager kaCommonManager 		= new KaCommonManager();
		
		try{
			
			// initConfig, as shown, always returns true, so this block always runs.
			if( initConfig() ){
				
				conn	= WebToolKit.getConnection(this);
				
				// A missing connection becomes an SQLException so it leaves through the same
				// WMSPException path as a database error.
				if( conn == null )
					throw new SQLException();

				// The four readers share this connection. Each one prints and absorbs its own
				// exceptions and returns an object with only defaults set. A missing row or a
				// failed query therefore leaves that section empty instead of failing the whole
				// load.
				kaContentData.setArtistData(getArtistData(conn, sourceID));
				kaContentData.setAlbumData(getAlbumData(conn, sourceID));
				kaContentData.setTrackData(getTrackData(conn, sourceID));
				kaContentData.setSourceData(getSourceData(conn, sourceID));

				// Lookup lists come from KaCommonManager on the same connection, and the group
				// keys and level arguments are passed as they stand. These calls are not guarded,
				// so their exceptions go to the catch blocks below.
				kaContentData.setMainGenreArr(kaCommonManager.getGrCodeData(conn, "GR", 1));
				kaContentData.setSubGenreArr(kaCommonManager.getGrCodeData(conn, "GR", 2));
				kaContentData.setAlbumTypeArr(kaCommonManager.getGrCodeData(conn, "AT", -1));
				kaContentData.setPricecdArr(kaCommonManager.getPriceData(conn, "7"));

				kaContentData.setProdID(getProductID(conn, sourceID));
			}

		} catch (SQLException e) {
			
			// Both catch branches wrap the cause with the same code, so callers see one error code
			// for any failure during the load.
			throw new WMSPException("DB0000CE", e);
			
		} catch (Exception e) {
			
			throw new WMSPException("DB0000CE", e);
			
		} finally {

			// The connection is closed on every path, and a close failure is only printed, so it
			// never replaces the returned data or the thrown WMSPException.
			if (conn != null) {

				try {
					
					conn.close();
					
				} catch (SQLException e) {
					
					e.printStackTrace();
				}
			}

		}
		
		return kaContentData;		
		
	}
	
	/**
	 * Returns PROD_ID from the first matching row, or null when there is no row or the query
	 * fails. Errors are printed and not rethrown.
	 */
	private String getProductID(Connection conn, String sourceID){
		
		PreparedStatement pstmt = null;
		ResultSet rs 			= null;
		String productID		= null;
		
		try{
			pstmt	= conn.prepareStatement(KaContentQuery.getKaProductID());
			pstmt.setString(1, sourceID);
			rs = pstmt.executeQuery();
			
			if(rs.next()){
				productID = rs.getString("PROD_ID");
			}
			
		}  catch (SQLException e) {
			
			e.printStackTrace();
			
		} catch (Exception e) {
		
		e.printStackTrace();
			
		} finally {

			if (rs != null) {

				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			if (pstmt != null) {

				try {
					pstmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

		}
		
		return productID;
	}	

	/**
	 * Returns true unconditionally, so every check on its result passes.
	 */
	private boolean initConfig() {
		return true;
	}

	/*
	 * 컨텐츠 정보 중 SOURCE 부분을 Select 
	 * @param sourceID - 선택 된  content sourceID
	 * @return SourceData
	 */
	private SourceData getSourceData(Connection conn, String sourceID){
		
		PreparedStatement pstmt = null;
		ResultSet rs 			= null;
		// Returned even when nothing matches, with both paths left unset, so callers never receive
		// null from this method.
		SourceData sourceData 		= new SourceData();
		
		try{
			pstmt	= conn.prepareStatement(KaContentQuery.getKaSourceInfo());
			pstmt.setString(1, sourceID);
			rs = pstmt.executeQuery();
						
			
			// Only the first row is read. Any further rows for the same source ID are ignored.
			if(rs.next()){
				sourceData.setSourcePath(rs.getString("SOURCE_PATH"));
				sourceData.setPrelistenPath(rs.getString("PRELISTEN_PATH"));
			}
			
		}  catch (SQLException e) {
			
			e.printStackTrace();

		} catch (Exception e) {
		
			e.printStackTrace();
			
		} finally {

			if (rs != null) {

				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			if (pstmt != null) {

				try {
					pstmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

		}
		
		return sourceData;
	}	
	
	/*
	 * 컨텐츠 정보 중 Track 부분을 Select 
	 * @param sourceID - 선택 된  content sourceID
	 * @return TrackData
	 */
	private TrackData getTrackData(Connection conn, String sourceID){
		PreparedStatement pstmt = null;
		ResultSet rs 			= null;
		// Always returned non-null. When no row matches or the query fails, it holds only the
		// default values.
		TrackData trackData 		= new TrackData();
		
		try{
			pstmt	= conn.prepareStatement(KaContentQuery.getKaTrackInfo());
			pstmt.setString(1, sourceID);
			rs = pstmt.executeQuery();
						
			// Only the first row is used. Under JDBC, getLong returns 0 for SQL NULL, so a missing
			// TRACK_ID, TRACK_ORDER or DISK_NO shows as 0 and not as absent.
			if(rs.next()){
				
				trackData.setTrackID(rs.getLong("TRACK_ID"));
				trackData.setTrackTitle(rs.getString("TRACK_TITLE"));
				trackData.setTrackOrder(rs.getLong("TRACK_ORDER"));
				trackData.setDiskNo(rs.getLong("DISK_NO"));
				trackData.setIsrc(rs.getString("ISRC"));
				trackData.setGnrCd(rs.getString("GNR_CD"));
				trackData.setSubGnrCd(rs.getString("SUB_GNR_CD"));
				trackData.setPlayMin(rs.getString("PLAY_MIN"));
				trackData.setPlaySec(rs.getString("PLAY_SEC"));
				// Date columns go through WebToolKit.outDateString before they are stored. The
				// update methods pass incoming dates through WebToolKit.inDateString.
				trackData.setExpireDt(WebToolKit.outDateString(rs.getString("EXPIRE_DT")));
				trackData.setTrackVersion(rs.getString("TRACK_VERSION"));
				trackData.setAdultFlg(rs.getString("ADULT_FLG"));
				trackData.setTrackKeywd(rs.getString("TRACK_KEYWD"));
				trackData.setHitTrackFlg(rs.getString("HIT_TRACK_FLG"));
				trackData.setPline(rs.getString("P_LINE"));
				trackData.setCline(rs.getString("C_LINE"));
				trackData.setAlbumOnlyFlg(rs.getString("ALBUM_ONLY_FLG"));
				trackData.setDownloadFlg(rs.getString("DL_AVAIL_FLG"));
				trackData.setSubscriptionFlg(rs.getString("SUBSRB_AVAIL_FLG"));
				trackData.setRegUsrID(rs.getString("REG_USR_ID"));
				trackData.setRegDt(WebToolKit.outDateString(rs.getString("REG_DT")));
				trackData.setModUsrID(rs.getString("MOD_USR_ID"));
				trackData.setModDt(WebToolKit.outDateString(rs.getString("MOD_DT")));
				trackData.setTrackPriceCd(rs.getString("TRACK_PRICE_CD"));
				trackData.setTrackPrice(rs.getString("TRACK_PRICE"));
				
				
			}
			
		}  catch (SQLException e) {
			
			e.printStackTrace();

		} catch (Exception e) {
		
			e.printStackTrace();
			
		} finally {

			if (rs != null) {

				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			if (pstmt != null) {

				try {
					pstmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

		}
		
		return trackData;
	}
	
	/*
	 * 컨텐츠 정보 중 ALBUM 부분을 Select 
	 * @param sourceID - 선택 된  content sourceID
	 * @return AlbumData
	 */
	private AlbumData getAlbumData(Connection conn, String sourceID){
		
		PreparedStatement pstmt = null;
		ResultSet rs 			= null;
		AlbumData albumData 		= new AlbumData();
		// Stays null until getAlbumDiskInfo returns. That method always returns a list, either
		// empty or holding exactly two inner lists.
		ArrayList<List> diskInfo		= null;
		
		try{
			pstmt	= conn.prepareStatement(KaContentQuery.getKaAlbumInfo());
			pstmt.setString(1, sourceID);
			rs = pstmt.executeQuery();			
			
			if(rs.next()){
				
				albumData.setAlbumID(rs.getLong("ALBUM_ID"));
				albumData.setAlbumTitle(rs.getString("ALBUM_TITLE"));
				albumData.setUpc(rs.getString("UPC"));
				albumData.setAlbumOtherTitle(rs.getString("ALBUM_OTHER_TITLE"));
				albumData.setKeyword(rs.getString("ALBUM_KEYWD"));
				albumData.setAlbumType(rs.getString("ALBUM_TYPE_CD"));
				albumData.setReleaseDate(WebToolKit.outDateString(rs.getString("RELEASE_DT")));
				albumData.setGenre(rs.getString("GNR_CD"));
				albumData.setSubGenre(rs.getString("SUB_GNR_CD"));
				albumData.setTotalDiskCount(rs.getLong("TOT_DISK_CNT"));
				albumData.setTotalTrackCount(rs.getLong("TOT_TRACK_CNT"));
				albumData.setPline(rs.getString("P_LINE"));
				albumData.setCline(rs.getString("C_LINE"));
				albumData.setImgPath(rs.getString("IMG_PATH"));
				albumData.setAlbumVersion(rs.getString("ALBUM_VERSION"));
				albumData.setAdultLevel(rs.getString("ADULT_FLG"));
				albumData.setRegUser(rs.getString("REG_USR_ID"));
				albumData.setRegDate(WebToolKit.outDateString(rs.getString("REG_DT")));
				albumData.setModUser(rs.getString("MOD_USR_ID"));
				albumData.setModDate(WebToolKit.outDateString(rs.getString("MOD_DT")));

			}			
			// Disk info is fetched even when the album query found no row, because it runs its own
			// query keyed by the same source ID.
			diskInfo = getAlbumDiskInfo(conn, sourceID);
			// The size is either 0, when the disk query failed before its lists were added, or 2.
			// Index 0 holds the disk numbers and index 1 holds the matching track counts. An empty
			// pair is set in the failure case so the album data never carries null disk lists.
			if(diskInfo.size() > 0){
				albumData.setDiskNum(diskInfo.get(0));
				albumData.setDiskTrackCount(diskInfo.get(1));	
			}else{
				albumData.setDiskNum(new ArrayList());
				albumData.setDiskTrackCount(new ArrayList());
			}
			
		}  catch (SQLException e) {
			
			e.printStackTrace();

		} catch (Exception e) {
		
			e.printStackTrace();
			
		} finally {

			if (rs != null) {

				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			if (pstmt != null) {

				try {
					pstmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

		}
		
		return albumData;
	}	
	
	
	/*
	 * 앨범의 디스크 번호 목록과 디스크별 트랙 수 목록을 Select
	 * @param sourceID - 선택 된  content sourceID
	 * @return ArrayList - [디스크 번호 목록, 트랙 수 목록]
	 */
	private ArrayList<List> getAlbumDiskInfo(Connection conn, String sourceID){
		PreparedStatement pstmt = null;
		ResultSet rs 			= null;
		// The outer list holds two parallel inner lists. Position i in disk pairs with position i
		// in track.
		ArrayList<List> diskInfo		= new ArrayList<List>();
		List disk				= new ArrayList();
		List track				= new ArrayList();
		
		try{
			pstmt	= conn.prepareStatement(KaContentQuery.getKaAlbumDiskInfo());
			pstmt.setString(1, sourceID);
			rs = pstmt.executeQuery();			
			
			// Each row adds one entry to both lists, so they always have equal length. Both values
			// are kept as strings, even TOT_TRACK_CNT.
			while(rs.next()){
				disk.add(rs.getString("DISK_NO"));
				track.add(rs.getString("TOT_TRACK_CNT"));
			}
			// The inner lists are added only after the loop finishes. If the query throws,
			// diskInfo stays empty, and getAlbumData then falls back to empty lists.
			diskInfo.add(disk);
			diskInfo.add(track);
			
		} catch (SQLException e) {
			
			e.printStackTrace();

		} catch (Exception e) {
		
			e.printStackTrace();
			
		} finally {

			if (rs != null) {

				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			if (pstmt != null) {

				try {
					pstmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

		}
		
		return diskInfo;
	}
	
	/*
	 * 컨텐츠 정보 중 ARTIST 부분을 Select 
	 * @param sourceID - 선택 된  content sourceID
	 * @return ArtistData
	 */
	private ArtistData getArtistData(Connection conn, String sourceID){
		
		PreparedStatement pstmt = null;
		ResultSet rs  	        = null;
		ArtistData artistData   = new ArtistData();
		
		try{
			pstmt	= conn.prepareStatement(KaContentQuery.getKaArtistInfo());
			pstmt.setString(1, sourceID);
			rs = pstmt.executeQuery();
						
			// Only the first matching row is read. On no row or on error, the returned object
			// keeps its defaults.
			if(rs.next()){
				
				artistData.setArtistID(rs.getLong("ARTIST_ID"));
				artistData.setArtistName(rs.getString("ARTIST_NM"));
				artistData.setArtistOtherName(rs.getString("ARTIST_OTHER_NM"));
				artistData.setArtistType(rs.getString("ARTIST_TYPE_CD"));
				artistData.setAKA(rs.getString("AKA"));
				artistData.setGender(rs.getString("GENDER_FLG"));
				artistData.setArtistCat(rs.getString("ARTIST_CAT_FLG"));
				artistData.setGenre(rs.getString("GNR_CD"));
				artistData.setNationality(rs.getString("NATIONALITY_CD"));
				artistData.setActiveYearID(rs.getString("ACTIVE_YEAR"));
				artistData.setActiveYearName(rs.getString("ACTIVE_YEAR_NM"));
				// The debut, birth and decease dates all go through WebToolKit.outDateString, just
				// like the registration and modification dates.
				artistData.setDebutDate(WebToolKit.outDateString(rs.getString("DEBUT_CDT")));
				artistData.setDebutTitle(rs.getString("DEBUT_TITLE"));
				artistData.setBirthDate(WebToolKit.outDateString(rs.getString("BIRTHDAY_CDT")));
				artistData.setDeceaseDate(WebToolKit.outDateString(rs.getString("DECEASE_CDT")));
				artistData.setProfile(rs.getString("PROFILE"));
				artistData.setRegUser(rs.getString("REG_USR_ID"));
				artistData.setRegDate(WebToolKit.outDateString(rs.getString("REG_DT")));
				artistData.setModUser(rs.getString("MOD_USR_ID"));
				artistData.setModDate(WebToolKit.outDateString(rs.getString("MOD_DT")));
		
			}
			
		}  catch (SQLException e) {
			
			e.printStackTrace();
			
		} catch (Exception e) {
		
			e.printStackTrace();
			
		} finally {

			if (rs != null) {

				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			if (pstmt != null) {

				try {
					pstmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

		}
		
		return artistData;	
	}
	
		
	/*
	 * 컨텐츠 정보 수정
	 * @param request 
	 * @return String - ReturnCode
	 */
	public String updateContentInfos(final HttpServletRequest request){
		
		// The result is ignored here, and initConfig always returns true as shown.
		initConfig();
		
		// The return value is either "Success" or "fail". Any exception from the update is caught
		// below and turned into "fail".
		String rslt							= "Success";
		String sourceID						= null;
		
		ParameterWrapper paramwrapper        = new ParameterWrapper(request);
		sourceID = paramwrapper.getParameter("sourceID");
		
		// Without a sourceID parameter the method returns "fail" and opens no connection.
		if( sourceID != null ){
			
			try{
				if( !updateMetaInfos(paramwrapper, sourceID) ){
					
					rslt = "fail";
				}
					
			}catch(Exception e){
				
				e.printStackTrace();
				rslt = "fail";
				
			}
			
		}else{
			
			rslt = "fail";
			
		}
				
		return rslt;
	}	
	
	/*
	 * 컨텐츠 메타 정보 수정
	 * @param paramwrapper 
	 * @param sourceID - 선택 된  content sourceID 
	 * @return boolean - 수행 여부
	 */
	private boolean updateMetaInfos(ParameterWrapper paramwrapper, String sourceID){
		
		// Stays false unless every step runs and the code reaches the line just before commit.
		boolean rslt 		= false;
		ArrayList paramArr	= null;
		Connection conn 	= null;
		
		try{
			
			conn = WebToolKit.getConnection(this);
			
			if(conn == null)
				throw new Exception();
			
			// Autocommit is turned off so every update, queue insert and log insert below belongs
			// to one transaction that commits or rolls back as a whole.
			conn.setAutoCommit(false);
			
			// Each update method returns false instead of throwing on a database error. The false
			// result is turned into an SQLException so control reaches the rollback. Order:
			// artist, album, track, then source.
			if(!updateArtistInfo(conn, paramwrapper)){
				throw new SQLException();	
			}
						
			if(!updateAlbumInfo(conn, paramwrapper)){
				throw new SQLException();	
			}
			
			if(!updateTrackInfo(conn, paramwrapper)){
				throw new SQLException();
			}
			
			if(!updateSourceInfo(conn, paramwrapper, sourceID)){
				throw new SQLException();
			}
			
			// One queue row is added for each of artist, album and track, each tagged "U" with its
			// ID from the request. exceteUpdate rethrows SQL errors as RuntimeException, which the
			// general catch below rolls back.
			paramArr = new ArrayList();
			paramArr.add("A");
			paramArr.add(paramwrapper.getParameter("artistID"));
			paramArr.add("U");
			exceteUpdate(conn, KaContentQuery.insertMstrQue(), paramArr);
			
			paramArr = new ArrayList();
			paramArr.add("B");
			paramArr.add(paramwrapper.getParameter("albumID"));
			paramArr.add("U");
			exceteUpdate(conn, KaContentQuery.insertMstrQue(), paramArr);
			
			paramArr = new ArrayList();
			paramArr.add("T");
			paramArr.add(paramwrapper.getParameter("trackID"));
			paramArr.add("U");
			exceteUpdate(conn, KaContentQuery.insertMstrQue(), paramArr);
			
			//Settlement Queue Insert
			KaCommonManager kaCommonManager       = new KaCommonManager();
			//StateCode U
			kaCommonManager.insertSettlementQueue(conn, sourceID, "U");
			
			//1. Modify for the disable
			insertCMActLog(conn, KaContentQuery.insertCMActLog(), "AN000025", paramwrapper.getParameter("usrID")
					, "AR001006", "Modify for the disable", sourceID);
			//2. Modify
			insertCMActLog(conn, KaContentQuery.insertCMActLog(), "AN000012", paramwrapper.getParameter("usrID")
					, null, "Modify", sourceID);
			//3. Modify
			insertCMActLog(conn, KaContentQuery.insertCMActLog(), "AN000022", paramwrapper.getParameter("usrID")
					, "AN000012", "Modify", sourceID);
			//4. Modified
			insertCMActLog(conn, KaContentQuery.insertCMActLog(), "AN000023", paramwrapper.getParameter("usrID")
					, "AN000012", "Modified", sourceID);			
			//Transation 결과값 OK
			rslt = true;
			
			// rslt is set to true before commit. If commit throws, the catch blocks reset it to
			// false and roll back.
			conn.commit();
			
		}catch(SQLException e){
			e.printStackTrace();
			rslt = false;
			
			// Errors during rollback are deliberately swallowed so the original failure decides
			// the result.
			if(conn != null){
				try{
					conn.rollback();
				}catch(Exception ex){
					
				}
			}
		}catch( Exception ex ){
			ex.printStackTrace();
			rslt = false;
			
			if(conn != null){
				try{
					conn.rollback();
				}catch(Exception e){
					
				}
			}
		}finally{
			// The connection is closed on success, on failure and after a rollback.
			if(conn != null){
				try{
					conn.close();
				}catch(SQLException ex){
					ex.printStackTrace();
				}
			}
		}
		
		
		return rslt;
	}
	
	/**
	 * Binds five values in this order: code1, id, code2, desc, sourceID. It goes through
	 * exceteUpdate, so an SQL error surfaces as a RuntimeException to the caller's transaction.
	 */
	private void insertCMActLog(Connection conn, String query, String code1, String id, String code2, String desc, String sourceID){
		ArrayList paramArr = new ArrayList();
		paramArr.add(code1);paramArr.add(id);paramArr.add(code2);paramArr.add(desc);paramArr.add(sourceID);
		exceteUpdate(conn, query, paramArr);
	}	
	
	/**
	 * Collects sixteen request values in the order handed to DBUtil.getPstmt with
	 * updateKaArtistInfo. Inserting, removing or reordering an entry shifts every later value onto
	 * a different placeholder. Returns false on any exception so updateMetaInfos can roll back.
	 */
	private boolean updateArtistInfo(Connection conn, ParameterWrapper paramwrapper){
		PreparedStatement pstmt	    = null;
		ArrayList paramArray 	    = new ArrayList();
		
		paramArray.add(paramwrapper.getParameter("artistName")); 
		paramArray.add(paramwrapper.getParameter("otherName"));
		paramArray.add(paramwrapper.getParameter("artistType"));
		paramArray.add(paramwrapper.getParameter("AKA")); 
		paramArray.add(paramwrapper.getParameter("gender")); 
		paramArray.add(paramwrapper.getParameter("artistCat")); 
		paramArray.add(paramwrapper.getParameter("artistgenre"));
		paramArray.add(paramwrapper.getParameter("nationality")); 
		paramArray.add(paramwrapper.getParameter("activeYearID")); 
		// Incoming dates pass through WebToolKit.inDateString, the write-side counterpart of the
		// outDateString calls used when loading.
		paramArray.add(WebToolKit.inDateString(paramwrapper.getParameter("debutDate"))); 
		paramArray.add(paramwrapper.getParameter("debutTitle")); 
		paramArray.add(WebToolKit.inDateString(paramwrapper.getParameter("birthDate")));
		paramArray.add(WebToolKit.inDateString(paramwrapper.getParameter("deceaseDate")));
		paramArray.add(paramwrapper.getParameter("profile"));
		paramArray.add(paramwrapper.getParameter("usrID"));  
		// artistID is the last value, after usrID.
		paramArray.add(paramwrapper.getParameter("artistID")); 
		
		try{
			
			pstmt = conn.prepareStatement(KaContentQuery.updateKaArtistInfo());
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			pstmt.executeUpdate();
		
		} catch (SQLException e) {
			
			e.printStackTrace();
			
			return false;
		
		} catch (Exception e) {
			
			e.printStackTrace();
			
			return false;
			
		} finally {
			
			if (pstmt != null) {
				
				try {
					
					pstmt.close();
					
				} catch (SQLException e) {
					
					e.printStackTrace();
				}
				
			}
			
		}
		
		return true;
	}
	
	/**
	 * Replaces the album's disk rows with the submitted ones, then updates the album row using a
	 * track total recomputed from the submitted per-disk counts.
	 */
	private boolean updateAlbumInfo(Connection conn, ParameterWrapper paramwrapper){
		PreparedStatement pstmt	    = null;
		ArrayList paramArray 	    = null;
		int tottrackcnt             = 0;
		
		// These two arrays are read in parallel by index. diskNum[i] is the disk whose track count
		// is diskTrackCount[i].
		String disktrackcount[] = paramwrapper.getParameterValues("diskTrackCount");
		String disknum[]   = paramwrapper.getParameterValues("diskNum");
		
		ArrayList diskArr  = new ArrayList();
		
		// Existing disk rows for the album are deleted only when at least one count was submitted.
		// An empty submission leaves the stored disk rows untouched.
		if(disktrackcount.length > 0){
			diskArr.add(paramwrapper.getParameter("albumID"));
			exceteUpdate(conn, KaContentQuery.deleteDiskInfos(), diskArr);
		}
		
		for(int i = 0; i < disktrackcount.length; i++){
			// Parsing and inserting happen outside the try. A non-numeric count
			// (NumberFormatException) or fewer diskNum values than counts
			// (ArrayIndexOutOfBoundsException) leaves this method as an exception, and
			// updateMetaInfos catches it and rolls back. Example: counts "10" and "5" insert two
			// disk rows and give a total of 15.
			tottrackcnt += Integer.parseInt(disktrackcount[i]);
			diskArr  = new ArrayList();
			diskArr.add(disknum[i]);
			diskArr.add(paramwrapper.getParameter("albumID"));
			diskArr.add(disktrackcount[i]);
			exceteUpdate(conn, KaContentQuery.insertDiskInfos(), diskArr);
		}
		
		paramArray = new ArrayList();
			
		paramArray.add(paramwrapper.getParameter("albumTitle")); 
		paramArray.add(paramwrapper.getParameter("upc")); 
		paramArray.add(paramwrapper.getParameter("albumOtherTitle")); 
		paramArray.add(paramwrapper.getParameter("albumkeyword")); 
		paramArray.add(paramwrapper.getParameter("albumType"));
		paramArray.add(WebToolKit.inDateString(paramwrapper.getParameter("releaseDate")));
		
		paramArray.add(paramwrapper.getParameter("albumgenre"));
		paramArray.add(paramwrapper.getParameter("albumsubGnrCd"));
		// The disk count is taken from the request as given, while the track count right below
		// comes from the summed values and not from a form field.
		paramArray.add(paramwrapper.getParameter("totalDiskCount")); 
		
		// Added as an Integer, the only non-string value in this list.
		paramArray.add(tottrackcnt);
		
		paramArray.add(paramwrapper.getParameter("albumpline"));
		paramArray.add(paramwrapper.getParameter("albumcline"));
		paramArray.add(paramwrapper.getParameter("albumVersion")); 
		paramArray.add(paramwrapper.getParameter("albumadultFlg"));
		// artistName and a second copy of upc are bound after the album fields, so the order must
		// match that query's placeholders.
		paramArray.add(paramwrapper.getParameter("artistName"));
		paramArray.add(paramwrapper.getParameter("upc"));
		paramArray.add(paramwrapper.getParameter("usrID"));
		paramArray.add(paramwrapper.getParameter("albumID"));
	
		
		try{
			pstmt = conn.prepareStatement(KaContentQuery.updateKaAlbumInfo());
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			pstmt.executeUpdate();
		
		} catch (SQLException e) {
			
			e.printStackTrace();
			
			return false;
		
		} catch (Exception e) {
			
			e.printStackTrace();
			
			return false;
			
		} finally {
			
			if (pstmt != null) {
				
				try {
					
					pstmt.close();
					
				} catch (SQLException e) {
					
					e.printStackTrace();
				}
				
			}
			
		}
		
		return true;
	}
	
	/**
	 * An SQLException is printed and rethrown as a RuntimeException. Because of this, callers with
	 * no boolean result, such as insertCMActLog, the queue inserts and the disk loop, still cause
	 * updateMetaInfos to roll back.
	 */
	private void exceteUpdate(Connection conn, String query, ArrayList data){
		PreparedStatement pstmt		= null;
		
		try{
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, data);
			pstmt.executeUpdate();
		}catch(SQLException e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(pstmt != null){
				try{
					pstmt.close();
				}catch(SQLException e){
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Collects twenty-one values in the binding order for updateKaTrackInfo, including artistName,
	 * albumTitle and a second isrc. Database errors return false. Exceptions thrown while building
	 * the list happen before the try and propagate.
	 */
	private boolean updateTrackInfo(Connection conn, ParameterWrapper paramwrapper){
		PreparedStatement pstmt	    = null;
		ArrayList paramArray = new ArrayList();
		
		paramArray.add(paramwrapper.getParameter("trackTitle"));
		paramArray.add(paramwrapper.getParameter("trackOrder")); 
		paramArray.add(paramwrapper.getParameter("artistName")); 
		paramArray.add(paramwrapper.getParameter("isrc")); 
		// Play time is built as a string with a fixed "00" hour part. For example, play_min "3"
		// and play_sec "45" give "00:3:45", and no padding is added.
		paramArray.add("00:" + paramwrapper.getParameter("play_min") + ":" + paramwrapper.getParameter("play_sec")); 
		paramArray.add(paramwrapper.getParameter("trackgenre")); 
		paramArray.add(paramwrapper.getParameter("tracksubGnrCd")); 
		paramArray.add(paramwrapper.getParameter("trackpline")); 
		paramArray.add(paramwrapper.getParameter("trackcline")); 
		paramArray.add(paramwrapper.getParameter("diskNo")); 
		paramArray.add(paramwrapper.getParameter("albumTitle")); 
		paramArray.add(paramwrapper.getParameter("trackadultFlg"));
		// The flag inputs are passed to StringUtil.nvl with "N" as the fallback, as is hit_track
		// below.
		paramArray.add(StringUtil.nvl(paramwrapper.getParameter("isAlbumOnly"), "N")); 
		paramArray.add(StringUtil.nvl(paramwrapper.getParameter("isDownload"), "N")); 
		paramArray.add(StringUtil.nvl(paramwrapper.getParameter("isSubscription"), "N")); 
		// Keeps the part of trackprice before the first ";". For example, "A;B" gives "A". A value
		// with no ";" makes indexOf return -1, substring throws, and the transaction rolls back,
		// because this runs outside the try.
		paramArray.add(paramwrapper.getParameter("trackprice").substring(0,paramwrapper.getParameter("trackprice").indexOf(";")));
		paramArray.add(paramwrapper.getParameter("isrc")); 
		paramArray.add(StringUtil.nvl(paramwrapper.getParameter("hit_track"), "N")); 
		paramArray.add(WebToolKit.inDateString(paramwrapper.getParameter("expireDt")));
		paramArray.add(paramwrapper.getParameter("usrID"));
		paramArray.add(paramwrapper.getParameter("trackID"));
		
		try{
			pstmt = conn.prepareStatement(KaContentQuery.updateKaTrackInfo());
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			pstmt.executeUpdate();
		
		} catch (SQLException e) {
			
			e.printStackTrace();
			
			return false;
		
		} catch (Exception e) {
			
			e.printStackTrace();
			
			return false;
			
		} finally {
			
			if (pstmt != null) {
				
				try {
					
					pstmt.close();
					
				} catch (SQLException e) {
					
					e.printStackTrace();
				}
				
			}
			
		}
		
		return true;
	}
	
	/**
	 * Updates the source row for sourceID. Database errors return false, which updateMetaInfos
	 * turns into a rollback.
	 */
	private boolean updateSourceInfo(Connection conn, ParameterWrapper paramwrapper, String sourceID) throws Exception{
		PreparedStatement pstmt	    = null;
		ArrayList paramArray 	    = new ArrayList();
		
		// trackTitle and the converted expireDt each fill two positions in the list, and sourceID
		// comes last.
		paramArray.add(paramwrapper.getParameter("trackTitle")); 
		paramArray.add(paramwrapper.getParameter("artistName")); 
		paramArray.add(paramwrapper.getParameter("albumTitle")); 
		paramArray.add(paramwrapper.getParameter("trackTitle")); 
		paramArray.add(WebToolKit.inDateString(paramwrapper.getParameter("expireDt")));
		paramArray.add(WebToolKit.inDateString(paramwrapper.getParameter("expireDt")));
		paramArray.add(paramwrapper.getParameter("usrID"));
		paramArray.add(sourceID);
		
		try{
			pstmt = conn.prepareStatement(KaContentQuery.updateKaSourceInfo());
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			pstmt.executeUpdate();
		
		} catch (SQLException e) {
			
			e.printStackTrace();
			
			return false;
		
		} catch (Exception e) {
			
			e.printStackTrace();
			
			return false;
			
		} finally {
			
			if (pstmt != null) {
				
				try {
					
					pstmt.close();
					
				} catch (SQLException e) {
					
					e.printStackTrace();
				}
				
			}
			
		}
		
		return true;
	}

	/*
	 * 상태 수정
	 * @param statusCD - 변경할 상태 코드
	 * @param sourceID - 선택 된  content sourceID 
	 * @param usrID
	 * @return String - ReturnCode
	 */
	public String updateContentStatus(String statusCD, String[] sourceID,  String usrID){
		// Stays null when any exception is thrown. Callers therefore see "Success", "fail" (no
		// connection) or null.
		String rslt					= null;
		// Position 1 holds the status code, so the first ++index binds the first ID at position 2.
		// Three IDs, for example, bind to positions 2, 3 and 4.
		int index					= 1;
		Connection conn 			= null;
		PreparedStatement pstmt 	= null;
		
		try{
			
			conn = WebToolKit.getConnection(this);
			
			if( conn == null ){
				
				return "fail";
			}
			
			// The query text is built for exactly as many ID placeholders as there are elements in
			// sourceID.
			pstmt = conn.prepareStatement(KaContentQuery.updateContentStatus(sourceID.length));
				
			pstmt.setString(1, statusCD);
			
			for( String id: sourceID ){
				
				pstmt.setString(++index, id);
			}
			
			pstmt.executeUpdate();
			
			// One activity log row is written per ID, only for the three status codes checked
			// here. Each code uses its own log codes, and any other status writes no log.
			for( String srcID: sourceID ){
				if(statusCD.equals("LC000050")){
					insertCMActLog(conn, KaContentQuery.insertCMActLog(), "AN000025", usrID
							, "AR001006", "Modify for the disable", srcID);
				}else if(statusCD.equals("LC000060")){
					insertCMActLog(conn, KaContentQuery.insertCMActLog(), "AN000026", usrID
							, "AN000012", "Modify", srcID);
				}else if(statusCD.equals("LC000030")){
					insertCMActLog(conn, KaContentQuery.insertCMActLog(), "AN000023", usrID
							, "AR000100", "Modified", srcID);
				}
			}	
	
			// Reached only after the update and every log insert succeed. A log failure throws
			// from exceteUpdate, is caught below, and leaves the result null.
			rslt = "Success";
			
		}catch(SQLException e){
			e.printStackTrace();
			
		} catch (Exception e) {
			e.printStackTrace();
			
		}finally{
			
			if(pstmt != null){
				
				try {
					pstmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			
			if(conn != null){
				
				try {
					conn.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		
		return rslt;	
	}
	
	
}
