/*
 * Runs the product ("source") queries and updates behind the search, detail and status screens,
 * building each SQL text through SourceQuery and binding a matching positional parameter list
 * through DBUtil.getPstmt. Read methods open their own connection, map rows into
 * SourceProductData, TrackAlbumData, PriceData or HashMap objects, and close result set, statement
 * and connection in finally. Status changes and product edits turn autocommit off, so each product
 * update commits or rolls back together with its action log and batch queue entries. The instance
 * fields resultMessageArray, successProductArray and statusMap are rewritten by those write calls,
 * so concurrent calls on one instance would overwrite each other's results.
 */
package com.evbenix.wmsp.pmws.pms.source.search.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.ResourceImpl;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;
import com.evbenix.wmsp.pmws.pms.source.SourceQuery;
import com.evbenix.wmsp.pmws.pms.source.search.data.PriceData;
import com.evbenix.wmsp.pmws.pms.source.search.data.SourceProductData;
import com.evbenix.wmsp.pmws.pms.source.search.data.TrackAlbumData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

///////////////////////////////////////////////
//     소스관리의 메인 Manager             //
/////////////////////////////////////////////// 
public class SourceManager extends ResourceImpl {
	// Source Query 모음 
	SourceQuery sourceQuery = new SourceQuery();
	/**
	 * Collects one status map per product handled by sourceSelfChange; changeStatus,
	 * oneChangeStatus and productModify replace it with a new list before their work, and the
	 * first two return it.
	 */
	ArrayList resultMessageArray = new ArrayList();
	/**
	 * Product ids whose sourceSelfChange call returned during the current changeStatus run, in
	 * input order; it is emptied again when a batch or a product edit fails, so after a throw it
	 * holds nothing.
	 */
	ArrayList successProductArray = new ArrayList();
	
	/**
	 * Result of the most recent sourceSelfChange call; each call puts a fresh map here and appends
	 * that same map to resultMessageArray. It stays null until the first status change.
	 */
	private HashMap statusMap = null;


	///////////////////////////////////////////////
	//    소스검색                     //
	///////////////////////////////////////////////
	public ArrayList sourceSearch(
		String srchSelect , 
		String srchTxt , 
		String statusCD , 
		String CpID , 
		String labelID , 
		String prodConfID ,
		int pageNumber ,
		int blockSize)
		throws Exception { 
	
			// 검색결과 데이터를 저장할 임시 변수들 
		SourceProductData resultSourceData = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet result = null ;      // 검색으로 넘어오는 sqlRow를 담을 객체      
		String query = null ;             // 쿼리를 담을 임시 변수 

		// Created before the query runs, so on success the caller gets a list that is empty when
		// nothing matched.
		ArrayList sourceSearchArray = new ArrayList();
		ArrayList paramArray = null;  // 파라미터 들 담을 ArrayList

		// The SQL text depends on srchSelect and on which of the four filters are non-empty, so
		// the bind list below must be built from the same tests in the same order, or values land
		// in the wrong placeholders.
		query = SourceQuery.getSourceSearch(
			srchSelect , statusCD , CpID , labelID , prodConfID );
			
		//////////////////////////////////////
		//    Query 파라미터 셋팅  //
			//////////////////////////////////////
		try { 
				// The connection is taken before the binds are built, and finally closes it
				// whether the query succeeds or throws.
				conn = WebToolKit.getConnection ( this ) ;
				paramArray = new ArrayList();
				// Non-empty filters are bound first, in the fixed order statusCD, CpID, labelID,
				// prodConfID; a null or empty one adds nothing, which keeps the list aligned with
				// the query built from those same values.
				if(statusCD != null && ! statusCD.equals("")){ 
					paramArray.add ( statusCD ) ; 
				} 
				if(CpID != null && ! CpID.equals("")){ 
					paramArray.add ( CpID ) ; 
				} 
				if(labelID != null && ! labelID.equals("")){ 
					paramArray.add ( labelID ) ; 
				} 
				if(prodConfID != null && ! prodConfID.equals("")){ 
					paramArray.add ( prodConfID ) ; 
				} 
				// Each of the eight recognised search columns binds srchTxt once; any other
				// srchSelect, including null, binds no search text at all. srchTxt itself is not
				// tested for null or empty here.
				if ( "PROD_ID".equals ( srchSelect )) { 
					paramArray.add ( srchTxt ) ; 
				} else if ( "PROD_NM".equals ( srchSelect )) { 
					paramArray.add ( srchTxt ) ; 
				} else if ( "TRACK_ID".equals ( srchSelect )) { 
					paramArray.add ( srchTxt ) ; 
				} else if ( "TRACK_NM".equals ( srchSelect )) { 
					paramArray.add ( srchTxt ) ; 
				} else if ( "ARTIST_ID".equals ( srchSelect )) { 
					paramArray.add ( srchTxt ) ; 
				} else if ( "ARTIST_NM".equals ( srchSelect )) { 
					paramArray.add ( srchTxt ) ; 
				} else if ( "ALBUM_ID".equals ( srchSelect )) { 
					paramArray.add ( srchTxt ) ; 
				} else if ( "ALBUM_NM".equals ( srchSelect )) { 
					paramArray.add ( srchTxt ) ; 
				}
				// The page number sits between two copies of the filter values, and blockSize
				// comes last. Example: statusCD "A", CpID null, labelID "", prodConfID "7",
				// srchSelect "PROD_NM", text "love", page 2, block 20 gives [A, 7, love, 2, A, 7,
				// love, 20].
				paramArray.add( new Integer( pageNumber ));
				// The second pass repeats the same filters and search text in the same order as
				// the first, so the query's second set of placeholders gets the same values.
				if(statusCD != null && ! statusCD.equals("")){ 
					paramArray.add ( statusCD ) ; 
				} 
				if(CpID != null && ! CpID.equals("")){ 
					paramArray.add ( CpID ) ; 
				} 
				if(labelID != null && ! labelID.equals("")){ 
					paramArray.add ( labelID ) ; 
				} 
				if(prodConfID != null && ! prodConfID.equals("")){ 
					paramArray.add ( prodConfID ) ; 
				} 
				if ( "PROD_ID".equals ( srchSelect )) { 
					paramArray.add ( srchTxt ) ; 
				} else if ( "PROD_NM".equals ( srchSelect )) { 
					paramArray.add ( srchTxt ) ; 
				} else if ( "TRACK_ID".equals ( srchSelect )) { 
					paramArray.add ( srchTxt ) ; 
				} else if ( "TRACK_NM".equals ( srchSelect )) { 
					paramArray.add ( srchTxt ) ; 
				} else if ( "ARTIST_ID".equals ( srchSelect )) { 
					paramArray.add ( srchTxt ) ; 
				} else if ( "ARTIST_NM".equals ( srchSelect )) { 
					paramArray.add ( srchTxt ) ; 
				} else if ( "ALBUM_ID".equals ( srchSelect )) { 
					paramArray.add ( srchTxt ) ; 
				} else if ( "ALBUM_NM".equals ( srchSelect )) { 
					paramArray.add ( srchTxt ) ; 
				}
				paramArray.add( new Integer( blockSize ));
				// The statement is prepared from the built text and DBUtil.getPstmt fills it from
				// paramArray; the statement it returns replaces pstmt, so finally closes that one.
				pstmt = conn.prepareStatement(query);           
				pstmt = DBUtil.getPstmt( pstmt , paramArray );
	
			result = pstmt.executeQuery();
			
			//////////////////////////////////////
			//    쿼리 결과값 다시 담기   //
			//////////////////////////////////////
			if ( result != null ) { 
				// Each row becomes a new SourceProductData; numeric ids are read with getInt, so a
				// SQL NULL id reads as 0.
				while ( result.next() ) {
					resultSourceData = new SourceProductData();
					resultSourceData.setProdID ( result.getInt("PROD_ID"));
					resultSourceData.setProdNM ( result.getString( "PROD_NM" ));
					resultSourceData.setTrackID ( result.getInt("TRACK_ID"));
					resultSourceData.setTrackNM ( result.getString( "TRACK_NM" ));
					resultSourceData.setArtistID ( result.getInt("ARTIST_ID"));
					resultSourceData.setArtistNM ( result.getString( "ARTIST_NM" ));
					resultSourceData.setAlbumID ( result.getInt("ALBUM_ID"));
					resultSourceData.setAlbumNM ( result.getString( "ALBUM_NM" ));
					// Sale dates arrive as database strings and are converted for display by
					// outDateString; the reverse conversion, inDateString, is applied to the date
					// filters of the advanced search.
					resultSourceData.setSaleStartDT ( WebToolKit.outDateString( result.getString( "SALE_START_DT" )));
					resultSourceData.setSaleEndDT ( WebToolKit.outDateString(  result.getString( "SALE_END_DT" )));
					resultSourceData.setProdConfID ( result.getInt( "PROD_CONF_ID" ));
					resultSourceData.setProdConfNM ( result.getString( "PROD_CONF_NM" ));
					resultSourceData.setSaleFlg ( result.getString( "SALE_FLG" ));
					resultSourceData.setPrice ( result.getString( "PRICE" ));
					resultSourceData.setStatusCD ( result.getString( "STATUS_CD" ));
					sourceSearchArray.add ( resultSourceData ) ; 
				}
				MsgLog.log ( this , "sourceSearch()" , "PMS000SS" ) ; 
				return sourceSearchArray ; 
			} else {
				MsgLog.log ( this , "sourceSearch()" , "PMS000SF" ) ; 
				return sourceSearchArray; 
			}
	
		} catch ( SQLException e ) {
			// Query and bind failures are rethrown wrapped with code DB0000CE; exceptions of other
			// types pass through unchanged.
			throw new WMSPException ( "DB0000CE" , e ) ; 
		} finally { 
			// Resources close in reverse order of opening: result set, statement, connection. A
			// close failure throws a new WMSPException from finally, which replaces any exception
			// or return value from the try block.
			if ( result != null ) {
				try { 
					result.close() ;
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ; 
				}
			}

			if ( pstmt != null ) {
				try { 
					pstmt.close() ;
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ; 
				}
			}
			if ( conn != null ) {
				try { 
					conn.close() ;
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ; 
				}
			}
		}
	}
	
	///////////////////////////////////////////////
	//    소스검색결과 갯수                //
	///////////////////////////////////////////////
	public int sourceSearchTotalCount(
		String srchSelect , 
		String srchTxt , 
		String statusCD , 
		String CpID , 
		String labelID , 
		String prodConfID ) 
		throws Exception { 
       
		Connection conn = null ; 
		PreparedStatement pstmt = null ; 
		String query = null ; 
		ArrayList paramArray = null ; 
		ResultSet result = null ; 

		// The count SQL is built from the same five inputs as getSourceSearch, and its bind list
		// is the first half of sourceSearch's list: the non-empty filters, then srchTxt, with no
		// paging values.
		query = 
			SourceQuery.getSourceSearchTotal( 
				srchSelect , 
				statusCD , 
				CpID , 
				labelID , 
				prodConfID ) ; 
		paramArray = new ArrayList() ; 
		int totalCount = 0 ; 

		try { 
				conn = WebToolKit.getConnection ( this ) ;
				// Same order and skip rule as in sourceSearch: statusCD, CpID, labelID,
				// prodConfID, each only when non-empty.
				if(statusCD != null && ! statusCD.equals("")){ 
					paramArray.add ( statusCD ) ; 
				} 
				if(CpID != null && ! CpID.equals("")){ 
					paramArray.add ( CpID ) ; 
				} 
				if(labelID != null && ! labelID.equals("")){ 
					paramArray.add ( labelID ) ; 
				} 
				if(prodConfID != null && ! prodConfID.equals("")){ 
					paramArray.add ( prodConfID ) ; 
				} 
				// srchTxt is bound only for the eight recognised srchSelect values, matching the
				// count query built from the same srchSelect.
				if ( "PROD_ID".equals ( srchSelect )) { 
					paramArray.add ( srchTxt ) ; 
				} else if ( "PROD_NM".equals ( srchSelect )) { 
					paramArray.add ( srchTxt ) ; 
				} else if ( "TRACK_ID".equals ( srchSelect )) { 
					paramArray.add ( srchTxt ) ; 
				} else if ( "TRACK_NM".equals ( srchSelect )) { 
					paramArray.add ( srchTxt ) ; 
				} else if ( "ARTIST_ID".equals ( srchSelect )) { 
					paramArray.add ( srchTxt ) ; 
				} else if ( "ARTIST_NM".equals ( srchSelect )) { 
					paramArray.add ( srchTxt ) ; 
				} else if ( "ALBUM_ID".equals ( srchSelect )) { 
					paramArray.add ( srchTxt ) ; 
				} else if ( "ALBUM_NM".equals ( srchSelect )) { 
					paramArray.add ( srchTxt ) ; 
				}
				
				pstmt = conn.prepareStatement( query );           
				pstmt = DBUtil.getPstmt( pstmt , paramArray );
	
				result = pstmt.executeQuery();
			
				//////////////////////////////////////
				//    쿼리 결과값 다시 담기   //
				//////////////////////////////////////
				if ( result != null ) { 
					// Only the first column of the first row is read; when the query returns no
					// row the count stays 0. A single row holding 57 returns 57.
					if ( result.next() ) {
						totalCount = result.getInt(1) ; 
					} else {
						totalCount = 0 ; 
					}
					return totalCount ; 
				} else {
					return totalCount ; 
				}
	
		} catch ( SQLException e ) {
			throw new WMSPException ( "DB0000CE" , e ) ; 
		} finally { 
			if ( result != null ) {
				try { 
					result.close() ; 
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ; 
				}
			}
			if ( pstmt != null ) {
				try { 
					pstmt.close() ; 
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ; 
				}
			}
			if ( conn != null ) {
				try { 
					conn.close() ; 
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ; 
				}
			}
		}
	}


	///////////////////////////////////////////////
	//    소스 고급 검색                   //
	///////////////////////////////////////////////
	public ArrayList sourceAdvSearch (
		String prodNM , 
		String artistID , 
		String albumID , 
		String genreCD , 
		String price , 
		String saleDTFrom , 
		String saleDTTo , 
		String statusCD , 
		String CpID , 
		String labelID , 
		String prodConfID ,
		int pageNumber ,
		int blockSize )
		throws Exception { 
       
		// 검색결과 데이터를 저장할 임시 변수들 
		SourceProductData resultSourceData = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet result = null ;      // 검색으로 넘어오는 sqlRow를 담을 객체      
		String query = null ;             // 쿼리를 담을 임시 변수 
		ArrayList paramArray = null;  // 파라미터 들 담을 ArrayList
		// Returned as is when no rows match, so callers get an empty list rather than null.
		ArrayList sourceSearchArray = new ArrayList();

		// saleDTFrom , saleDTTo를 DB 형식으로 변환한다 .  
		saleDTFrom = WebToolKit.inDateString( saleDTFrom );
		// The conversion happens before the query is built and before the non-empty checks below,
		// so both see converted values; what inDateString gives for null or empty input decides
		// whether the date filters take part.
		saleDTTo = WebToolKit.inDateString( saleDTTo );
		// The SQL is built from eleven filters, and the bind list below has to follow exactly this
		// argument order, from prodNM to prodConfID.
		query = SourceQuery.getSourceAdvSearch(
			prodNM , 
			artistID , 
			albumID , 
			genreCD , 
			price , 
			saleDTFrom , 
			saleDTTo , 
			statusCD , 
			CpID , 
			labelID , 
			prodConfID);
			
		//////////////////////////////////////
		//    Query 파라미터 셋팅  //
		//////////////////////////////////////
		try { 
			conn = WebToolKit.getConnection ( this ) ;
			paramArray = new ArrayList();
			// The first pass binds every non-empty filter in the fixed order prodNM, artistID,
			// albumID, genreCD, price, saleDTFrom, saleDTTo, statusCD, CpID, labelID, prodConfID;
			// empty ones leave no gap.
			if(prodNM != null && ! prodNM.equals("")){ 
				paramArray.add ( prodNM ) ; 
			}
			if(artistID != null && ! artistID.equals("")){ 
				paramArray.add ( artistID ) ; 
			}
			if(albumID != null && ! albumID.equals("")){ 
				paramArray.add ( albumID ) ; 
			}
			if(genreCD != null && ! genreCD.equals("")){ 
				paramArray.add ( genreCD ) ; 
			}
			if(price != null && ! price.equals("")){ 
				paramArray.add ( price ) ; 
			}
			if(saleDTFrom != null && ! saleDTFrom.equals("")){ 
				paramArray.add ( saleDTFrom ) ; 
			}
			if(saleDTTo != null && ! saleDTTo.equals("")){ 
				paramArray.add ( saleDTTo ) ; 
			}
			if(statusCD != null && ! statusCD.equals("")){ 
				paramArray.add ( statusCD ) ; 
			}
			if(CpID != null && ! CpID.equals("")){ 
				paramArray.add ( CpID ) ; 
			}
			if(labelID != null && ! labelID.equals("")){ 
				paramArray.add ( labelID ) ; 
			}
			if(prodConfID != null && ! prodConfID.equals("")){ 
				paramArray.add ( prodConfID ) ; 
			}
			// The page number follows the first pass; the second pass repeats the same non-empty
			// filters and blockSize ends the list. With only artistID "12" and CpID "3" set, page
			// 1 and block 10, the list is [12, 3, 1, 12, 3, 10].
			paramArray.add ( new Integer( pageNumber ));
			if(prodNM != null && ! prodNM.equals("")){ 
				paramArray.add ( prodNM ) ; 
			}
			if(artistID != null && ! artistID.equals("")){ 
				paramArray.add ( artistID ) ; 
			}
			if(albumID != null && ! albumID.equals("")){ 
				paramArray.add ( albumID ) ; 
			}
			if(genreCD != null && ! genreCD.equals("")){ 
				paramArray.add ( genreCD ) ; 
			}
			if(price != null && ! price.equals("")){ 
				paramArray.add ( price ) ; 
			}
			if(saleDTFrom != null && ! saleDTFrom.equals("")){ 
				paramArray.add ( saleDTFrom ) ; 
			}
			if(saleDTTo != null && ! saleDTTo.equals("")){ 
				paramArray.add ( saleDTTo ) ; 
			}
			if(statusCD != null && ! statusCD.equals("")){ 
				paramArray.add ( statusCD ) ; 
			}
			if(CpID != null && ! CpID.equals("")){ 
				paramArray.add ( CpID ) ; 
			}
			if(labelID != null && ! labelID.equals("")){ 
				paramArray.add ( labelID ) ; 
			}
			if(prodConfID != null && ! prodConfID.equals("")){ 
				paramArray.add ( prodConfID ) ; 
			}
			paramArray.add( new Integer( blockSize ));
			pstmt = conn.prepareStatement(query);           
			pstmt = DBUtil.getPstmt( pstmt , paramArray );

			result = pstmt.executeQuery();
			
			//////////////////////////////////////
			//    쿼리 결과값 다시 담기   //
			//////////////////////////////////////
			if ( result != null ) { 
				while ( result.next() ) {
					resultSourceData = new SourceProductData();
					resultSourceData.setProdID ( result.getInt("PROD_ID"));
					resultSourceData.setProdNM ( result.getString( "PROD_NM" ));
					resultSourceData.setTrackID ( result.getInt("TRACK_ID"));
					resultSourceData.setTrackNM ( result.getString( "TRACK_NM" ));
					resultSourceData.setArtistID ( result.getInt("ARTIST_ID"));
					resultSourceData.setArtistNM ( result.getString( "ARTIST_NM" ));
					resultSourceData.setAlbumID ( result.getInt("ALBUM_ID"));
					resultSourceData.setAlbumNM ( result.getString( "ALBUM_NM" ));
					resultSourceData.setSaleStartDT ( WebToolKit.outDateString(result.getString( "SALE_START_DT" )));
					resultSourceData.setSaleEndDT ( WebToolKit.outDateString(result.getString( "SALE_END_DT" )));
					resultSourceData.setProdConfID ( result.getInt( "PROD_CONF_ID" ));
					resultSourceData.setProdConfNM ( result.getString( "PROD_CONF_NM" ));
					resultSourceData.setSaleFlg ( result.getString( "SALE_FLG" ));
					resultSourceData.setPrice ( result.getString( "PRICE" ));
					resultSourceData.setStatusCD ( result.getString( "STATUS_CD" ));
					// Unlike sourceSearch, the advanced result also fills statusNM, taken from the
					// DTL_NM column.
					resultSourceData.setStatusNM ( result.getString( "DTL_NM" ));
					sourceSearchArray.add ( resultSourceData ) ; 
				}
				MsgLog.log ( this , "sourceAdvSearch()" , "PMS000SS" ) ; 
				return sourceSearchArray ; 
			} else {
				MsgLog.log ( this , "sourceAdvSearch()" , "PMS000SF" ) ; 
				return sourceSearchArray; 
			}
	
		} catch ( SQLException e ) {
			throw new WMSPException ( "DB0000CE" , e ) ; 
		} finally { 
			if ( result != null ) {
				try { 
					result.close() ;
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ; 
				}
			}

			if ( pstmt != null ) {
				try { 
					pstmt.close() ;
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ; 
				}
			}
			if ( conn != null ) {
				try { 
					conn.close() ;
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ; 
				}
			}
		}
	}
	
	///////////////////////////////////////////////
	//    소스고급검색 결과 갯수                //
	///////////////////////////////////////////////
	public int sourceAdvSearchTotalCount(
		String prodNM , 
		String artistID , 
		String albumID , 
		String genreCD , 
		String price , 
		String saleDTFrom , 
		String saleDTTo , 
		String statusCD , 
		String CpID , 
		String labelID , 
		String prodConfID ) 
		throws Exception { 
       
		Connection conn = null ; 
		PreparedStatement pstmt = null ; 
		String query = null ; 
		ArrayList paramArray = null ; 
		ResultSet result = null ; 
		// Dates are converted exactly as in sourceAdvSearch, so the count query and its binds
		// match the search for the same inputs.
		saleDTFrom = WebToolKit.inDateString ( saleDTFrom );
		saleDTTo = WebToolKit.inDateString ( saleDTTo );

		query = 
			SourceQuery.getSourceAdvSearchTotal( 
				prodNM , 
				artistID , 
				albumID , 
				genreCD , 
				price , 
				saleDTFrom , 
				saleDTTo , 
				statusCD , 
				CpID , 
				labelID , 
				prodConfID ) ; 
		paramArray = new ArrayList() ; 
		int totalCount = 0 ; 

		try { 
			conn = WebToolKit.getConnection ( this ) ;
			// A single pass over the eleven filters in sourceAdvSearch's order, with no page
			// number or block size.
			if(prodNM != null && ! prodNM.equals("")){ 
				paramArray.add ( prodNM ) ; 
			}
			if(artistID != null && ! artistID.equals("")){ 
				paramArray.add ( artistID ) ; 
			}
			if(albumID != null && ! albumID.equals("")){ 
				paramArray.add ( albumID ) ; 
			}
			if(genreCD != null && ! genreCD.equals("")){ 
				paramArray.add ( genreCD ) ; 
			}
			if(price != null && ! price.equals("")){ 
				paramArray.add ( price ) ; 
			}
			if(saleDTFrom != null && ! saleDTFrom.equals("")){ 
				paramArray.add ( saleDTFrom ) ; 
			}
			if(saleDTTo != null && ! saleDTTo.equals("")){ 
				paramArray.add ( saleDTTo ) ; 
			}
			if(statusCD != null && ! statusCD.equals("")){ 
				paramArray.add ( statusCD ) ; 
			}
			if(CpID != null && ! CpID.equals("")){ 
				paramArray.add ( CpID ) ; 
			}
			if(labelID != null && ! labelID.equals("")){ 
				paramArray.add ( labelID ) ; 
			}
			if(prodConfID != null && ! prodConfID.equals("")){ 
				paramArray.add ( prodConfID ) ; 
			}
			pstmt = conn.prepareStatement( query );           
			pstmt = DBUtil.getPstmt( pstmt , paramArray );

			result = pstmt.executeQuery();
			
			//////////////////////////////////////
			//    쿼리 결과값 다시 담기   //
			//////////////////////////////////////
			if ( result != null ) { 
				// The count comes from column one of the first row, or stays 0 when no row is
				// returned.
				if ( result.next() ) {
					totalCount = result.getInt(1) ; 
				} else {
					totalCount = 0 ; 
				}
				return totalCount ; 
			} else {
				return totalCount ; 
			}
	
		} catch ( SQLException e ) {
			throw new WMSPException ( "DB0000CE" , e ) ; 
		} finally { 
			if ( result != null ) {
				try { 
					result.close() ; 
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ; 
				}
			}
			if ( pstmt != null ) {
				try { 
					pstmt.close() ; 
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ; 
				}
			}
			if ( conn != null ) {
				try { 
					conn.close() ; 
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ; 
				}
			}
		}
	}

	///////////////////////////////////////////////
	//    상품상태 변경                   //
	///////////////////////////////////////////////
	public ArrayList changeStatus(
			String selectedProduct , 
			String selectedAlbum , 
			String statusCD , 
			String chgStatus , 
			String CpID , 
			String isDefSourceSiblingFlg , 
			String isDefAlbumSiblingFlg , 
			String isDefGroupSiblingFlg , 
			String reasonCode , 
			String usrID ) 
			throws Exception { 

		Connection conn = null ; 
		resultMessageArray = new ArrayList() ; 
		ArrayList productArray = null ; 
		// selectedProduct is a comma-separated id list; getTokenedArray splits it and drops
		// repeats, so "5,7,5" updates products 5 and 7 once each. The split runs before any
		// connection is taken, and a null selectedProduct fails here, outside the try block.
		productArray = getTokenedArray( selectedProduct ) ; 
			
		// An empty or missing reason code falls back to AR000100 before it reaches the action log
		// written in sourceSelfChange.
		if ( reasonCode == null || reasonCode.equals("") ) reasonCode = "AR000100" ; 

		try { 
			conn = WebToolKit.getConnection ( this ) ; 
			// With autocommit off, every product's update and its log, queue and sale inserts stay
			// pending until the single commit below, so the whole batch succeeds or is rolled back
			// together.
			conn.setAutoCommit ( false ) ; 
			resultMessageArray = new ArrayList() ; 
			successProductArray = new ArrayList() ; 
				// Products are processed in input order on the shared connection. An id whose
				// update matched no rows is still added to successProductArray, because
				// sourceSelfChange returns normally in that case.
				for (int i = 0 ; i< productArray.size(); i++ ) {
					sourceSelfChange ( 
						conn , 
						(String)productArray.get(i) , 
						statusCD , 
						chgStatus , 
						CpID ,
						reasonCode ,
						usrID ) ;
					successProductArray.add((String)productArray.get(i)) ; 
				}

			try { 
				// The commit runs once, after every product has been processed; a commit failure
				// is raised as DB000CWE.
				conn.commit() ; 
			} catch ( SQLException e2 ) {
					throw new WMSPException ( "DB000CWE" , e2 ) ; 
			}
		} catch (SQLException sqle ) { 
			// Any SQL failure during the loop rolls back every product changed so far and empties
			// successProductArray; the cause is rethrown as DB0000CE, or as DB000RWE if the
			// rollback itself fails.
			try { 
				conn.rollback() ;
			} catch ( SQLException e2 ) {
				throw new WMSPException ( "DB000RWE" , e2 ) ; 
			}
			successProductArray = new ArrayList() ; 
			throw new WMSPException ( "DB0000CE" , sqle ) ; 
		} catch (Exception e ) {
			// Any other exception from the loop takes the same rollback path and is also wrapped
			// as DB0000CE.
			try { 
				conn.rollback() ;
			} catch ( SQLException e2 ) {
				throw new WMSPException ( "DB000RWE" , e2 ) ; 
			}
			successProductArray = new ArrayList() ; 
			throw new WMSPException ( "DB0000CE" , e ) ; 
		} finally {
			// The connection is closed on every path, after the commit or the rollback.
			if ( conn != null ) { 
				try { 
					conn.close() ;
				} catch ( SQLException sqle ) {
					throw new WMSPException ( "DB0000CE" , sqle ) ; 
				}
			}
		}
		// Returns the status maps appended by sourceSelfChange, one per distinct id, in processing
		// order.
		return resultMessageArray ; 
	
	}

	///////////////////////////////////////////////
	//    앨범 아이디 얻기                //
	///////////////////////////////////////////////
	public ArrayList getAlbumID(
			Connection conn , 
			ArrayList succesProductArray) 
			throws Exception { 
		PreparedStatement pstmt = null ; 
		String query = null ; 
		String productList = "" ; 
		ArrayList paramArray = null ; 
		ArrayList albumIDArray = null ; 
		ResultSet result = null ; 
		try { 
			paramArray = new ArrayList() ; 
			// Builds one placeholder per product id for getAlbumByList: three ids give "?,?,?" and
			// three bound values, in the same order.
			for ( int i = 0 ; i < succesProductArray.size() ; i ++ ) {
				productList += ( i == 0 
					? "?"
					: ",?");
				paramArray.add ( (String)succesProductArray.get(i) ) ; 
			}
			query = SourceQuery.getAlbumByList ( productList ) ; 
			albumIDArray = new ArrayList() ; 
			pstmt = conn.prepareStatement(query);           
			pstmt = DBUtil.getPstmt( pstmt , paramArray );
			result = pstmt.executeQuery();
			
			//////////////////////////////////////
			//    쿼리 결과값 다시 담기   //
			//////////////////////////////////////
			if ( result != null ) { 
				while ( result.next() ) {
					// Each album id is read from column one as an int and stored as its decimal
					// string, so 1042 becomes "1042".
					albumIDArray.add( new StringBuilder().append(result.getInt( 1 )).toString() ); 
				}
				MsgLog.log ( this , "getAlbumID()" , "PMS000VS" ) ; 
			}
			return albumIDArray ; 
		} catch ( SQLException se ) { 
			throw new WMSPException ( "DB0000CE" , se ) ; 
		} finally { 
			// Only the result set and statement are closed here; the connection belongs to the
			// caller, who must close it.
			if ( result != null ) {
				try { 
					result.close() ;
				} catch ( SQLException se ) { 
					throw new WMSPException ( "DB0000CE" , se ) ; 
				} 		
			}
			if ( pstmt != null ) {
				try { 
					pstmt.close() ;
				} catch ( SQLException se ) { 
					throw new WMSPException ( "DB0000CE" , se ) ; 
				} 		
			}
		}
	} 
	
	///////////////////////////////////////////////
	//    단건 상태 변경                  //
	///////////////////////////////////////////////
	public ArrayList oneChangeStatus (
		String selectedProduct , 
		String statusCD , 
		String chgStatus , 
		String CpID , 
		String reasonCode ,		
		String usrId ) throws Exception { 
		Connection conn = null ; 
		// A fresh list, so the returned messages hold only this product's status map.
		resultMessageArray = new ArrayList() ; 
		try {
			conn = WebToolKit.getConnection( this ) ; 
			// The single product's update and its follow-up log and queue inserts are committed
			// together or rolled back together.
			conn.setAutoCommit ( false ) ; 
			// selectedProduct is passed as one id without splitting, and unlike changeStatus,
			// reasonCode is passed without the AR000100 fallback.
			sourceSelfChange ( conn , selectedProduct , statusCD , chgStatus , CpID , reasonCode , usrId ) ; 
			try { 
				conn.commit () ;
			} catch ( SQLException e2 ) {
				throw new WMSPException ( "DB000CWE" , e2 ) ; 
			}
		} catch ( SQLException sqle ) {
			// Failures roll back the transaction; the cause is wrapped as DB0000CE, or as DB000RWE
			// when the rollback fails.
			try { 
				conn.rollback() ;
			} catch ( SQLException e2 ) { 
				throw new WMSPException ( "DB000RWE" , e2 ) ; 
			}
			throw new WMSPException ( "DB0000CE" , sqle ) ; 
		} catch ( Exception e ) {
			try { 
				conn.rollback() ;
			} catch ( SQLException e2 ) { 
				throw new WMSPException ( "DB000RWE" , e2 ) ; 
			}
			throw new WMSPException ( "DB0000CE" , e ) ; 
		} finally { 
			if ( conn != null ) {
				try { 
					conn.close() ;
				} catch ( SQLException sqle ) {
					throw new WMSPException ( "DB0000CE" , sqle ) ; 
				}
			}
		}
		// Holds the one status map appended by sourceSelfChange when the update statement ran.
		return resultMessageArray ; 
	}

	///////////////////////////////////////////////
	//  각각의 상품들을 상태변경한다  //
	///////////////////////////////////////////////
	private void sourceSelfChange (
		Connection conn , 
		String productID , 
		String statusCD , 
		String chgStatus , 
		String CpID , 
		String reasonCode ,		
		String usrID ) throws Exception { 
		
		// Fixes batchFlg to "N" for changeStatus and oneChangeStatus; the public overload lets
		// other callers choose the flag, which is used only to build the SQL text in
		// getSourceSelf.
		sourceSelfChange ( conn , productID , statusCD , chgStatus 
			              ,  CpID , reasonCode , usrID , "N" ) ; 
	}
	
	/**
	 * Returns the map written by the latest sourceSelfChange on this instance, or null if none has
	 * run; it is the same object held in resultMessageArray.
	 */
	public HashMap getStatusMap( ) {
		return statusMap;	
	}
	
	/**
	 * Works on the caller's connection and leaves commit, rollback and closing to the caller, so
	 * several products can share one transaction.
	 */
	public void sourceSelfChange (
			Connection conn , 
			String productID , 
			String statusCD , 
			String chgStatus , 
			String CpID , 
			String reasonCode ,		
			String usrID ,
			String batchFlg) throws Exception { 
			
		PreparedStatement pstmt = null ; 
		String query = null ; 
		ArrayList paramArray = null ; 
		int updInt = 0 ; 
		try { 
			paramArray = new ArrayList() ; 
			// Bind order is chgStatus, usrID, statusCD only when non-empty, productID, then CpID
			// only when non-empty, and the list must line up with the SQL built from those same
			// values. With statusCD "S1" and CpID empty the list is [chgStatus, usrID, S1,
			// productID].
			paramArray.add ( chgStatus ) ; 
			paramArray.add ( usrID ) ; 
			if ( statusCD != null  && ! "".equals( statusCD )) { 
				paramArray.add ( statusCD ) ; 
			}
			paramArray.add ( productID ) ; 
			if ( CpID != null && ! "".equals ( CpID )) { 
				paramArray.add ( CpID ) ; 
			}
			
			// A new map for each call, so the result of an earlier product already held in
			// resultMessageArray is not overwritten.
			statusMap = new HashMap ( ) ; 
				
			query = SourceQuery.getSourceSelf ( statusCD , CpID , batchFlg ) ;
			pstmt = conn.prepareStatement ( query ); 	
			pstmt = DBUtil.getPstmt ( pstmt , paramArray);	
			// The update count can be 0, for example when the status guard does not match. That
			// is still reported, but the log and queue steps below then do not run.
			updInt = pstmt.executeUpdate(); 
				
			// The same count is stored three ways: as plain digits under
			// success_sibling_source_product_master and updCnt, and as text such as "2 Update
			// Success." under success_desc.
			statusMap.put( "success_sibling_source_product_master" , 
				new StringBuilder().append( updInt ).toString()) ; 
			statusMap.put( "success_desc" , 
				new StringBuilder().append( updInt ).append ( " Update Success.").toString()) ;
			statusMap.put( "productID" , productID ) ; 
			statusMap.put( "updCnt" , new StringBuilder().append( updInt ).toString()) ; 
			// Appends to the shared list, which is non-null from its field initialiser and from
			// the resets in the calling methods.
			resultMessageArray.add( statusMap ) ; 
			if ( updInt == 0 ) return ; 
					
			// The action log uses action code AN000012 with the caller's reasonCode and an empty
			// fifth argument; it runs on the same connection, so it commits or rolls back with the
			// status update.
			new CommonManager().insertActionLog ( 
				conn , productID , "AN000012" , reasonCode , "" , usrID ) ; 
			////////////////////////
			//  batch_que 등록
			////////////////////////
			if ( chgStatus != null && 
					( chgStatus.equals("LC000030") 
					|| chgStatus.equals("LC000050")
					|| chgStatus.equals("LC000060")
					|| chgStatus.equals("LC000070"))) {
				// Only the four listed target statuses queue a MODIFY batch entry; any other
				// chgStatus, or null, skips the queue.
				new CommonManager().insertBatchQue ( conn , productID , "MODIFY" ) ; 
			}
			// LC000030 alone also calls productSalePossible with PT000001, after its queue entry.
			if ( chgStatus != null && 
					 chgStatus.equals("LC000030") ) 
				new CommonManager().productSalePossible ( conn , productID , "PT000001" ) ; 
			
			MsgLog.log ( this , "sourceSelfChange()" , "PMS000MS" ) ; 
		
		} catch ( SQLException se ) {
			throw new WMSPException ( "DB0000CE" , se ) ; 
		} finally {
			// Only the statement is closed; the connection stays open for the caller's next
			// product and its commit.
			if ( pstmt != null ) {
				try { 
					pstmt.close() ; 
				} catch ( SQLException se ) {
					throw new WMSPException ( "DB0000CE" , se ) ; 
				}
			}
		}
	}

	///////////////////////////////////////////////
	//  selectedProduct 배열로 나누기   //
	///////////////////////////////////////////////
	public ArrayList getTokenedArray(String ori ) { 
		// Splits on a comma, the separator used for selectedProduct.
		return getTokenedArray( ori , "," ) ; 
	}

	///////////////////////////////////////////////
	//  selectedProduct 나누기 실무  //
	///////////////////////////////////////////////
	public ArrayList getTokenedArray(String ori , String SeparatorSymbol ) {
		ArrayList arr = new ArrayList() ; 
		String tokenedID = new String( ) ; 
		// Each pass cuts the text before the first separator and keeps the rest after it; the skip
		// uses the separator's length, so multi-character separators work. ori must not be null.
		while ( ori.indexOf( SeparatorSymbol ) > -1 ) {
			tokenedID = ori.substring(0, ori.indexOf( SeparatorSymbol )); 
			ori = ori.substring( ori.indexOf( SeparatorSymbol ) + SeparatorSymbol.length() );
			if ( arr.size() == 0 ) {
				arr.add ( tokenedID ) ; 
			} else { 
				// 이미 담긴 값이 아닐 때만 추가한다
				for ( int i = 0 ; i < arr.size() && ! tokenedID.equals((String)arr.get(i)) ; i++ ) {
					// A token is added only if no earlier entry equals it: the loop condition
					// stops at a match, and otherwise the token is added on the last index. Trace
					// "a,b,a,c": a is added, b is added at i=0, the second a stops the loop at
					// i=0, and c is left for the tail step, giving [a, b, c].
					if ( i + 1 == arr.size() ) {
						arr.add ( tokenedID ) ; 
						break ; 
					}
				}
			}
		} 
		// The text after the last separator is appended unless already present. A trailing
		// separator leaves an empty tail, so "a,b," yields [a, b, ""]; input with no separator
		// yields a one-element list, and "" yields [""].
		if ( ! arr.contains( ori ) ) arr.add( ori ) ; 
		return arr ; 
	}
	
	///////////////////////////////////////////////
	//    장르검색                   //
	///////////////////////////////////////////////
	public ArrayList genreSearch()
		throws Exception { 
	
		// 검색결과 데이터를 저장할 임시 변수들 
		Connection conn = null ; 
		PreparedStatement pstmt = null ; 
		String query = null ; 
		ArrayList paramArray = null ; 
		ArrayList genreArray = null ; 
		HashMap genreMap = null ;
		ResultSet result = null ; // 검색으로 넘어오는 sqlRow를 담을 객체

		query = SourceQuery.getGenreSearchQuery();
			
		//////////////////////////////////////
		//    Query 파라미터 셋팅   //
		//////////////////////////////////////
		paramArray = new ArrayList() ; 
			
		try { 
			conn = WebToolKit.getConnection( this ) ;
			pstmt = conn.prepareStatement( query );           
			// The genre query takes no parameters, so an empty list is bound.
			pstmt = DBUtil.getPstmt( pstmt , paramArray );

			result = pstmt.executeQuery();
			// The list exists before rows are read, so a query with no rows returns an empty list.
			genreArray = new ArrayList ( ) ; 
			
			//////////////////////////////////////
			//    쿼리 결과값 다시 담기   //
			//////////////////////////////////////
			if ( result != null ) { 
				// Each row becomes a new map with the keys DTL_NM and FULL_CC_CD, read from the
				// columns of the same names.
				while ( result.next() ) {
					genreMap = new HashMap( ) ; 
					genreMap.put ( "DTL_NM" , result.getString ( "DTL_NM" )) ; 
					genreMap.put ( "FULL_CC_CD" , result.getString ( "FULL_CC_CD" )) ; 
					genreArray.add ( genreMap ) ; 
				}
			}
			MsgLog.log ( this , "genreSearch()" , "PMS000SS" ) ; 
		} catch ( SQLException se ) { 
			throw new WMSPException ( "DB0000CE" , se ) ; 
		} finally { 
			if ( result != null ) {
				try { 
					result.close() ; 
				} catch ( SQLException se ) {
					throw new WMSPException ( "DB0000CE" , se ) ; 
				}
			}
			if ( pstmt != null ) {
				try { 
					pstmt.close() ; 
				} catch ( SQLException se ) {
					throw new WMSPException ( "DB0000CE" , se ) ; 
				}
			}
			if ( conn != null ) {
				try { 
					conn.close() ; 
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ;
				}
			}
		}
		
		// Returned only after finally has closed the result set, statement and connection.
		return genreArray;
	}
	///////////////////////////////////////////////
	//  본상품 상세  //
	///////////////////////////////////////////////
	public SourceProductData productDetail( String selectedProduct) 
			throws Exception {

		SourceProductData resultSourceData = null;
		Connection conn = null;
		PreparedStatement pstmt = null;

		String query = null ; 
		ArrayList paramArray = null ; 
		ResultSet result = null ;      // 검색으로 넘어오는 sqlRow를 담을 객체 
		paramArray = new ArrayList();
			
		try {
			query = SourceQuery.getProductDetail(); 
			conn = WebToolKit.getConnection( this );
			// The product id is the query's only bound value.
			paramArray.add( selectedProduct );
			pstmt = conn.prepareStatement( query );           
			pstmt = DBUtil.getPstmt( pstmt , paramArray ); 
			result = pstmt.executeQuery();
			if ( result != null ) { 
				// The object is created before next(), so an unknown id returns an empty
				// SourceProductData rather than null, and only the first row is read.
				resultSourceData = new SourceProductData();
				if ( result.next() ) { 
					resultSourceData.setProdID ( result.getInt("PROD_ID" ) ) ; 
					resultSourceData.setProdNM ( result.getString("PROD_NM" ) ) ; 
					resultSourceData.setTrackID ( result.getInt("TRACK_ID" ) ) ; 
					resultSourceData.setTrackNM ( result.getString("TRACK_NM" ) ) ; 
					resultSourceData.setArtistID ( result.getInt("ARTIST_ID" ) ) ; 
					resultSourceData.setArtistNM ( result.getString("ARTIST_NM" ) ) ; 
					resultSourceData.setAlbumID ( result.getInt("ALBUM_ID" ) ) ; 
					resultSourceData.setAlbumNM ( result.getString("ALBUM_NM" ) ) ; 
					// The detail view reads more than the search does: service site, billing and
					// discount values, source and service types, channel, rights group, CP id and
					// the audit columns.
					resultSourceData.setSvcSiteCD ( result.getString("SVC_SITE_CD" ) ) ; 
					resultSourceData.setSvcSiteNM ( result.getString("SVC_SITE_NM" ) ) ; 
					resultSourceData.setSaleStartDT ( WebToolKit.outDateString(result.getString("SALE_START_DT" ) ) ) ; 
					resultSourceData.setSaleEndDT ( WebToolKit.outDateString(result.getString("SALE_END_DT" ) ) ) ; 
					resultSourceData.setProdConfID ( result.getInt("PROD_CONF_ID" ) ) ; 
					resultSourceData.setProdConfNM ( result.getString("PROD_CONF_NM" ) ) ; 
					resultSourceData.setSaleFlg ( result.getString("SALE_FLG" ) ) ; 
					resultSourceData.setPrice ( result.getString("PRICE" ) ) ; 
					resultSourceData.setBillCD ( result.getString("BILL_CD") ) ; 
					resultSourceData.setDcFlg ( result.getString("DC_FLG" ) ) ; 
					resultSourceData.setDcPrice ( result.getString("DC_PRICE" ) ) ; 
					resultSourceData.setDcRate ( result.getString("DC_RATE" ) ) ; 
					resultSourceData.setDcBillCD ( result.getString("DC_BILL_CD" ) ) ; 
					// Both the discount dates and their separate DC_START_DT_INPUT and
					// DC_END_DT_INPUT columns go through outDateString.
					resultSourceData.setDcStartDT ( WebToolKit.outDateString(result.getString("DC_START_DT" ) )) ; 
					resultSourceData.setDcEndDT ( WebToolKit.outDateString(result.getString("DC_END_DT" ) )) ; 
					resultSourceData.setDcStartDTInput ( WebToolKit.outDateString(result.getString("DC_START_DT_INPUT" ) )) ; 
					resultSourceData.setDcEndDTInput ( WebToolKit.outDateString(result.getString("DC_END_DT_INPUT" ) )) ; 
					resultSourceData.setSourceTypeFlg ( result.getString("SOURCE_TYPE_FLG" ) ) ; 
					resultSourceData.setSvcTypeCD ( result.getString("SVC_TYPE_CD" ) ) ; 
					resultSourceData.setSvcChnlCD ( result.getString("SVC_CHNL_CD" ) ) ; 
					resultSourceData.setRightGroupNM ( result.getString("RIGHT_GROUP_NM" ) ) ; 
					resultSourceData.setStatusCD ( result.getString("STATUS_CD" ) ) ; 
					// CP_ID is read with getInt, so a NULL value becomes 0.
					resultSourceData.setCpID ( result.getInt("CP_ID" ) ) ; 
					resultSourceData.setRegUsrID ( result.getString("REG_USR_ID" ) ) ; 
					resultSourceData.setModUsrID ( result.getString("MOD_USR_ID" ) ) ; 
					resultSourceData.setRegDT ( WebToolKit.outDateString(result.getString("REG_DT" ) )) ; 
					resultSourceData.setModDT ( WebToolKit.outDateString(result.getString("MOD_DT" ) )) ; 
				}
				MsgLog.log ( this , "productDetail()" , "PMS000VS" ) ; 
			}else{ 
				MsgLog.log ( this , "productDetail()" , "PMS000VF" ) ; 
			}
		} catch ( SQLException e ) { 
			throw new WMSPException( "DB0000CE" ,e ) ; 
		} finally { 
			if ( result != null ) {
				try { 
					result.close() ;
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ; 
				}
			}
			if ( pstmt != null ) {
				try { 
					pstmt.close() ; 
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ; 
				}
			}
			if ( conn != null ) { 
				try { 
					conn.close() ; 
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ; 
				}
			}
		}
		return resultSourceData ; 
	}

	///////////////////////////////////////////////
	//  트랙 앨범 상세  //
	///////////////////////////////////////////////
	public TrackAlbumData trackAlbumDetail( String selectedProduct) 
			throws Exception {

		TrackAlbumData resultSourceData = null;
		Connection conn = null;
		PreparedStatement pstmt = null;

		String query = null ; 
		ArrayList paramArray = null ; 
		ResultSet result = null ;      // 검색으로 넘어오는 sqlRow를 담을 객체 
		paramArray = new ArrayList();
			
		try {
			query = SourceQuery.getTrackAlbumDetail(); 
			conn = WebToolKit.getConnection( this );
			// The product id is bound once; the returned row carries both track and album columns
			// for that product.
			paramArray.add( selectedProduct );
			pstmt = conn.prepareStatement( query );           
			pstmt = DBUtil.getPstmt( pstmt , paramArray ); 
			result = pstmt.executeQuery();
			if ( result != null ) { 
				// As in productDetail, an empty TrackAlbumData comes back when no row matches, and
				// only the first row is used.
				resultSourceData = new TrackAlbumData();
				if ( result.next() ) { 
					resultSourceData.setTrackID ( result.getInt("TRACK_ID" ) ) ; 
					resultSourceData.setTrackTitle ( result.getString("TRACK_TITLE" ) ) ; 
					resultSourceData.setTrackOtherTitle ( result.getString("TRACK_OTHER_TITLE" ) ) ; 
					resultSourceData.setTrackOrder ( result.getInt("TRACK_ORDER" ) ) ; 
					resultSourceData.setTrackKeywd ( result.getString("TRACK_KEYWD" ) ) ; 
					resultSourceData.setTrackVersion ( result.getString("TRACK_VERSION" ) ) ; 
					resultSourceData.setTrackArtistID ( result.getInt("TRACK_ARTIST_ID" ) ) ; 
					resultSourceData.setTrackArtistNM ( result.getString("TRACK_ARTIST_NM" ) ) ; 
					resultSourceData.setISRC ( result.getString("ISRC" ) ) ; 
					resultSourceData.setPlayTime ( result.getString("PLAY_TIME" ) ) ; 
					resultSourceData.setGnrCD ( result.getString("GNR_CD" ) ) ; 
					resultSourceData.setGnrNM ( result.getString("GNR_NM" ) ) ; 
					resultSourceData.setSubGnrCD ( result.getString("SUB_GNR_CD" ) ) ; 
					resultSourceData.setSubGnrNM ( result.getString("SUB_GNR_NM" ) ) ; 
					resultSourceData.setPLine ( result.getString("P_LINE" ) ) ; 
					resultSourceData.setCLine ( result.getString("C_LINE" ) ) ; 
					resultSourceData.setAdultFlg ( result.getString("ADULT_FLG" ) ) ; 
					resultSourceData.setHitTrackFlg ( result.getString("HIT_TRACK_FLG" ) ) ; 
					resultSourceData.setRegDT ( WebToolKit.outDateString(result.getString("REG_DT" ) )) ; 
					resultSourceData.setRegUsrID ( result.getString("REG_USR_ID" ) ) ; 
					resultSourceData.setModDT ( WebToolKit.outDateString(result.getString("MOD_DT" ) )) ; 
					resultSourceData.setModUsrID ( result.getString("MOD_USR_ID" ) ) ; 
					// Integer columns such as DISK_NO, TRACK_ORDER, TOT_DISK_CNT and TOT_TRACK_CNT
					// read a NULL as 0.
					resultSourceData.setDiskNO ( result.getInt("DISK_NO" ) ) ; 
					resultSourceData.setAlbumID ( result.getInt("ALBUM_ID" ) ) ; 
					resultSourceData.setAlbumTitle ( result.getString("ALBUM_TITLE" ) ) ; 
					resultSourceData.setAlbumOtherTitle ( result.getString("ALBUM_OTHER_TITLE" ) ) ; 
					resultSourceData.setAlbumTypeCd ( result.getString("ALBUM_TYPE_CD" ) ) ; 
					resultSourceData.setAlbumVersion ( result.getString("ALBUM_VERSION" ) ) ; 
					resultSourceData.setTotDiskCnt ( result.getInt("TOT_DISK_CNT" ) ) ; 
					resultSourceData.setTotTrackCnt ( result.getInt("TOT_TRACK_CNT" ) ) ; 
					resultSourceData.setUpc ( result.getString("UPC" ) ) ; 
					// RELEASE_DT, like REG_DT and MOD_DT, is converted for display by
					// outDateString.
					resultSourceData.setReleaseDT ( WebToolKit.outDateString(result.getString("RELEASE_DT" ) )) ; 
				}
				MsgLog.log ( this , "trackAlbumDetail()" , "PMS000VS" ) ; 
			}else{ 
				MsgLog.log ( this , "trackAlbumDetail()" , "PMS000VF" ) ; 
			}
		} catch ( SQLException e ) { 
			throw new WMSPException( "DB0000CE" ,e ) ; 
		} finally { 
			if ( result != null ) {
				try { 
					result.close() ;
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ; 
				}
			}
			if ( pstmt != null ) {
				try { 
					pstmt.close() ; 
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ; 
				}
			}
			if ( conn != null ) { 
				try { 
					conn.close() ; 
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ; 
				}
			}
		}
		return resultSourceData ; 
	}
	///////////////////////////////////////////////
	//  관련상품 상세  //
	///////////////////////////////////////////////
	public ArrayList relatedProductDetail( String selectedProduct)
			throws Exception {

		SourceProductData resultSourceData = null;
		Connection conn = null;
		PreparedStatement pstmt = null;

		String query = null ; 
		ArrayList paramArray = null ; 
		ArrayList relatedproductarr = new ArrayList();
		ResultSet result = null ;      // 검색으로 넘어오는 sqlRow를 담을 객체 
		paramArray = new ArrayList();
			
		try {
			query = SourceQuery.getRelatedProductDetail(); 
			conn = WebToolKit.getConnection( this );
			// The same product id is bound four times, one value for each placeholder of the
			// related-product query; a change to that query's placeholder count needs a matching
			// change here.
			paramArray.add( selectedProduct );
			paramArray.add( selectedProduct );
			paramArray.add( selectedProduct );
			paramArray.add( selectedProduct );

			pstmt = conn.prepareStatement( query );           
			pstmt = DBUtil.getPstmt( pstmt , paramArray ); 
			result = pstmt.executeQuery();
			if ( result != null ) { 
				// Every row is kept, each as a SourceProductData with type, configuration, price
				// and status names; no rows gives an empty list.
				while( result.next() ) { 
					resultSourceData = new SourceProductData();
					resultSourceData.setProdID ( result.getInt("PROD_ID")) ; 
					resultSourceData.setProdNM ( result.getString("PROD_NM" )) ; 
					resultSourceData.setProdTypeCD ( result.getString("PROD_TYPE_CD" )) ; 
					resultSourceData.setProdTypeNM ( result.getString("PROD_TYPE_NM" )) ; 
					resultSourceData.setProdConfID ( result.getInt("PROD_CONF_ID")) ; 
					resultSourceData.setProdConfNM ( result.getString("PROD_CONF_NM" )) ; 
					resultSourceData.setPrice ( result.getString("PRICE")) ; 
					resultSourceData.setStatusCD ( result.getString("STATUS_CD" )) ; 
					resultSourceData.setStatusNM ( result.getString("STATUS_NM" )) ; 
					relatedproductarr.add( resultSourceData );
				
				}
				MsgLog.log ( this , "relatedProductDetail()" , "PMS000VS" ) ; 
			}else{ 
				MsgLog.log ( this , "relatedProductDetail()" , "PMS000VF" ) ; 
			}

		} catch ( SQLException e ) { 
			throw new WMSPException( "DB0000CE" ,e ) ; 
		} finally { 
			if ( result != null ) {
				try { 
					result.close() ;
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ; 
				}
			}
			if ( pstmt != null ) {
				try { 
					pstmt.close() ; 
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ; 
				}
			}
			if ( conn != null ) { 
				try { 
					conn.close() ; 
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ; 
				}
			}
		}
		return relatedproductarr ;
	}
	///////////////////////////////////////////////
	//  가격정보 조회   //
	///////////////////////////////////////////////
	public ArrayList priceByCP( String CpID )
			throws Exception {

		PriceData resultpricedata = null;
		Connection conn = null;
		PreparedStatement pstmt = null;

		String query = null ; 
		ArrayList paramArray = null ; 
		ArrayList pricearr = new ArrayList();
		ResultSet result = null ;      // 검색으로 넘어오는 sqlRow를 담을 객체 
		paramArray = new ArrayList();
			
		try {
			// The builder gets CpID and an empty second argument; CpID is bound only when
			// non-empty, matching the query built from that same value.
			query = SourceQuery.getPriceByCP( CpID, "" ); 
			conn = WebToolKit.getConnection( this );
			if ( CpID != null && ! CpID.equals("")) {
				paramArray.add( CpID );
			}
			pstmt = conn.prepareStatement( query );           
			pstmt = DBUtil.getPstmt( pstmt , paramArray ); 
			result = pstmt.executeQuery();
			if ( result != null ){
				while ( result.next() ) { 
					resultpricedata = new PriceData();
					resultpricedata.setBillCd ( result.getString("BILL_CD") );
					resultpricedata.setBpId ( result.getInt("BP_ID") );
					resultpricedata.setBillCdNm ( result.getString("BILL_CD_NM") );
					resultpricedata.setProdTypeCd ( result.getString("PROD_TYPE_CD") );
					resultpricedata.setProdTypeNm ( result.getString("PROD_TYPE_NM") );
					// BILL_PRICE is stored as the price string, while BP_ID is read with getInt.
					resultpricedata.setPrice ( result.getString("BILL_PRICE") );
					pricearr.add( resultpricedata );
			
				}
				MsgLog.log ( this , "priceByCP()" , "PMS000SS" ) ; 
			}else{
				MsgLog.log ( this , "priceByCP()" , "PMS000SF" ) ; 
			}

		} catch ( SQLException e ) { 
			throw new WMSPException( "DB0000CE" ,e ) ; 
		} finally { 
			if ( result != null ) {
				try { 
					result.close() ;
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ; 
				}
			}
			if ( pstmt != null ) {
				try { 
					pstmt.close() ; 
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ; 
				}
			}
			if ( conn != null ) { 
				try { 
					conn.close() ; 
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ; 
				}
			}
		}
		return pricearr;
	}
	

	///////////////////////////////////////////////
	//    상품정보수정                //
	///////////////////////////////////////////////
	public HashMap productModify (
		String selectedProduct , 
		String statusCD , 
		String prodNM , 
		String billCd , 
		String dcFlg , 
		String dcRate , 
		String dcBillCd , 
		String dcDTFrom , 
		String dcDTTo , 
		String usrId) throws Exception { 
		Connection conn = null ; 
		// This method reports through resulthm; resultMessageArray is only cleared here.
		resultMessageArray = new ArrayList() ; 	
		PreparedStatement pstmt = null ; 
		PreparedStatement pstmt_A = null ; 
		ArrayList paramArray = null ; 
		// The result map has the keys MODIFY, ACTION_LOG and BATCH_QUE, each set to SUCCESS or
		// FAIL.
		HashMap resulthm = new HashMap() ; 
		String query = new String() ; 

		
		int updInt = 0 ; 
			
		try { 
			conn = WebToolKit.getConnection( this ) ; 
			// The update, action log and batch queue entry share one transaction on this
			// connection.
			conn.setAutoCommit ( false ) ; 
			
			// The SQL depends on dcFlg, and the discount binds below are added only when dcFlg is
			// exactly "Y".
			query = SourceQuery.getProductModify( dcFlg );

			paramArray = new ArrayList() ; 
			// Bind order: prodNM, billCd twice, then for dcFlg "Y" the values dcFlg, dcRate,
			// dcBillCd twice and the two discount dates converted by inDateString, then usrId and
			// selectedProduct. dcFlg "N" gives 5 values and "Y" gives 11.
			paramArray.add ( prodNM ) ; 
			paramArray.add ( billCd ) ; 
			paramArray.add ( billCd ) ; 
			if ( dcFlg != null && "Y".equals( dcFlg ) ) { 
				paramArray.add ( dcFlg ) ; 
				paramArray.add ( dcRate ) ; 
				paramArray.add ( dcBillCd ) ; 
				paramArray.add ( dcBillCd ) ; 
				paramArray.add ( WebToolKit.inDateString( dcDTFrom ) ) ; 
				paramArray.add ( WebToolKit.inDateString( dcDTTo ) ) ; 
			}
			paramArray.add ( usrId ) ; 
			paramArray.add ( selectedProduct ) ;

			pstmt = conn.prepareStatement ( query ); 	
			pstmt = DBUtil.getPstmt ( pstmt , paramArray);	
			updInt = pstmt.executeUpdate(); 
				
			// A positive count means the product row changed; the log and queue inserts then run,
			// and each records its boolean result without undoing the update.
			if ( updInt > 0 ) { 
				resulthm.put( "MODIFY" , "SUCCESS" ) ; 
				// The action log uses code AN000012 with the fixed reason AR000100, not a reason
				// passed in by the caller.
				if ( new CommonManager().insertActionLog ( 	
					conn , selectedProduct , "AN000012" , "AR000100" , "" , usrId )) {
					resulthm.put( "ACTION_LOG" , "SUCCESS" ) ; 
				} else { 	
					resulthm.put( "ACTION_LOG" , "FAIL" ) ; 
				}

				if ( new CommonManager().insertBatchQue ( conn , selectedProduct , "MODIFY" )) {
					resulthm.put( "BATCH_QUE" , "SUCCESS" ) ; 
				} else { 
					resulthm.put( "BATCH_QUE" , "FAIL" ) ; 
				}

				
				MsgLog.log ( this, "productModify()" , "PMS000MS" ) ; 
			} else	{ 
				// When no row matched, the transaction is rolled back and all three keys are set
				// to FAIL; the commit below then runs with nothing pending.
				try { 
					conn.rollback() ;
				} catch ( SQLException e2 ) {
					throw new WMSPException ( "DB000RWE" , e2 ) ; 
				}
				resulthm.put( "MODIFY" , "FAIL" ) ; 
				resulthm.put( "ACTION_LOG" , "FAIL" ) ; 
				resulthm.put( "BATCH_QUE" , "FAIL" ) ; 
				MsgLog.log ( this, "productModify()" , "PMS000MF" ) ; 
			}
			try{ 
				// The commit runs on both branches; its failure is raised as DB000CWE.
				conn.commit() ;
			} catch (SQLException e2 ){
				throw new WMSPException ( "DB000CWE" , e2 ) ; 
			}
		} catch (SQLException e ) {
			// On an SQL failure the work is rolled back, successProductArray is emptied and the
			// cause is rethrown with code DB000RWE.
			try { 
				conn.rollback() ;
			} catch ( SQLException e2 ) {
				throw new WMSPException ( "DB000RWE" , e2 ) ; 
			}
			resulthm.put( "MODIFY" , "FAIL" ) ; 
			resulthm.put( "ACTION_LOG" , "FAIL" ) ; 
			resulthm.put( "BATCH_QUE" , "FAIL" ) ; 
			successProductArray = new ArrayList() ; 
			throw new WMSPException ( "DB000RWE" , e ) ; 
		} catch ( Exception e) { 
			try { 
				conn.rollback() ;
			} catch ( SQLException e2 ) {
				throw new WMSPException ( "DB000RWE" , e2 ) ; 
			}
			resulthm.put( "MODIFY" , "FAIL" ) ; 
			resulthm.put( "ACTION_LOG" , "FAIL" ) ; 
			resulthm.put( "BATCH_QUE" , "FAIL" ) ; 
			successProductArray = new ArrayList() ; 
			throw new WMSPException ( "DB000RWE" , e ) ; 
		} finally { 
			if ( pstmt != null ) { 
				try { 
					pstmt.close() ; 
				} catch ( SQLException sqle ) {
					throw new WMSPException ( "DB0000CE" , sqle ) ; 
				}
			}
			if ( pstmt_A != null ) { 
				try { 
					pstmt_A.close() ; 
				} catch ( SQLException sqle ) {
					throw new WMSPException ( "DB0000CE" , sqle ) ; 
				}
			}
			if ( conn != null ) { 
				try { 
					conn.close() ; 
				} catch ( SQLException sqle ) { 
					throw new WMSPException ( "DB0000CE" , sqle ) ; 
				}
			}
		}
		return resulthm;
	}


	///////////////////////////////////////////////
	//    Reason Code 조회          //
	///////////////////////////////////////////////
	public ArrayList reasonCodeSearch(String srchSelect, String srchTxt, int pageNumber, int blockSize)
       throws Exception { 
       // 변수선언
       HashMap reasoncodehm = null; 
       Connection conn = null ; 
       String query = null ; // 쿼리를 담을 임시 변수

       ArrayList reasoncodearr = new ArrayList();
       SQLRows sqlRows = null;	
       SQLColumns sqlColumns = null; 

       // The query text is built from both srchSelect and srchTxt.
       query = SourceQuery.getReasonCodeSearch( srchSelect, srchTxt ); 

				try {
					conn = WebToolKit.getConnection( this );
					sqlColumns = new SQLColumns();
					// Search text is bound by name as ADD_PARAM, only when it is non-empty and
					// srchSelect is NAME or CODE, as getReasonCodeSearch adds its placeholder.
					if(srchTxt != null && ! srchTxt.equals("") && ("NAME".equals(srchSelect) || "CODE".equals(srchSelect))){ 
						sqlColumns.addColumn( "ADD_PARAM", srchTxt );
					} 

   				// Paging is delegated to SQLExecutor.getSplitRows, which receives blockSize before
   				// pageNumber, the reverse of this method's own parameter order.
   				SQLExecutor sqlExecutor = new SQLExecutor ( conn ) ; 
					sqlRows = sqlExecutor.getSplitRows( new StringBuffer(query), sqlColumns , blockSize , pageNumber); 
					if ( sqlRows != null ) { 
						// Each row becomes a new map holding FULL_CC_CD under CODE and DTL_NM
						// under NAME.
						while( sqlRows.next()) { 
							reasoncodehm = new HashMap();
				
							reasoncodehm.put ( "CODE", sqlRows.getString("FULL_CC_CD") ); // 코드값 
							reasoncodehm.put ( "NAME", sqlRows.getString("DTL_NM") ); //이름값 
				
							reasoncodearr.add ( reasoncodehm);
			
						}
						MsgLog.log ( this , "reasonCodeSearch()" , "PMS000SS" ) ; 
					} else { 
						MsgLog.log ( this , "reasonCodeSearch()" , "PMS000SF" ) ;
					}
				} catch ( SQLException e ) {
					throw new WMSPException ( "DB0000CE" , e ) ; 
				} finally { 
					if ( conn != null ) {
						try { 
							conn.close() ;
						} catch ( SQLException e ) { 
							throw new WMSPException ( "DB0000CE" , e ) ; 
						}
					}   
				}
			// Empty when no rows match or when getSplitRows returns null.
			return reasoncodearr;
		}

	///////////////////////////////////////////////
	//    Reason Code 카운트          //
	///////////////////////////////////////////////
	public int reasonCodeSearchTotalCount(String srchSelect, String srchTxt)
       throws Exception {

       Connection conn = null ; 
       PreparedStatement pstmt = null ;
       String query = null ; // 쿼리를 담을 임시 변수
       ArrayList paramArray = null ; // 파라미터 들 담을 ArrayList 
       ResultSet result = null ; // 검색으로 넘어오는 sqlRow를 담을 객체

       // The count SQL is built from srchSelect only.
       query = SourceQuery.getReasonCodeSearchTotalCount( srchSelect ); 
       paramArray = new ArrayList() ; 
       int totalCount = 0 ; 

       try { 
           conn = WebToolKit.getConnection ( this ) ;
				// srchTxt is bound whenever srchSelect is CODE or NAME, even when srchTxt is
				// empty, whereas reasonCodeSearch binds it only when it is non-empty; other
				// srchSelect values bind nothing.
				if ( "CODE".equals ( srchSelect ) ) {
					paramArray.add ( srchTxt ) ; 
				} else if ( "NAME".equals ( srchSelect ) ) { 
					paramArray.add ( srchTxt ) ; 
				}
				pstmt = conn.prepareStatement( query );           
				pstmt = DBUtil.getPstmt( pstmt , paramArray );

				result = pstmt.executeQuery();
				if ( result != null ) {
					// The first column of the first row is the count; no row gives 0.
					if ( result.next() ) { 
						totalCount = result.getInt( 1 ) ; 
					} else { 
						totalCount = 0 ; 
					}
				} else {
					totalCount = 0 ; 
				}
			} catch ( SQLException e ) { 
				throw new WMSPException ( "DB0000CE" , e ) ; 
			} finally {
				if ( result != null ) {
					try { 
						result.close() ; 
					} catch ( SQLException e ) {
						throw new WMSPException ( "DB0000CE" , e ) ; 
					}
				}
				if ( pstmt != null ) {
					try { 
						pstmt.close() ;
					} catch ( SQLException e ) {
						throw new WMSPException ( "DB0000CE" , e ) ; 
					}
				}
				if ( conn != null ) {
					try { 
						conn.close() ; 
					} catch ( SQLException e ) { 
						throw new WMSPException ( "DB0000CE" , e ) ; 
					}
				}
			}
			return totalCount ; 
		}

		

}
