/*
 * Searches, loads, creates, updates, merges and deletes artist records over JDBC connections from
 * WebToolKit, with SQL text supplied by ArtistQuery. Each public database method takes its own
 * connection and closes it in finally. The private helpers take the caller's connection and never
 * close it, so they run inside the caller's transaction. Most write paths turn auto-commit off,
 * call their helpers in a fixed order and then commit or roll back, wrapping failures in
 * WMSPException codes such as DB0000CE or CMS002IE. Image handling copies one source file to three
 * artist image paths under a configured management root, before the row is written.
 */
package com.evbenix.wmsp.pmws.cm.meta.artist.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.fw.servlet.FileUploader;
import com.evbenix.wmsp.pmws.cm.common.ImageManager;
import com.evbenix.wmsp.pmws.cm.meta.ArtistQuery;
import com.evbenix.wmsp.pmws.cm.meta.artist.data.ArtistData;
import com.evbenix.wmsp.pmws.cm.meta.artist.data.ArtistDataList;
import com.evbenix.wmsp.pmws.cm.meta.artist.data.ArtistSearchData;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.PropertyMgr;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.NewThumbnail;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.helper.FileCmdAction;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.mstr.action.manager.MasterTbManager;
import com.evbenix.wmsp.pmws.sc.dtlcd.action.manager.CcDtlManager;
import com.evbenix.wmsp.pmws.sc.dtlcd.data.CcDtlData;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 아티스트 정보를 처리한다.
 */
public class ArtistManager{

	/**
	 * Size keys passed to StringUtil.getImagePath to build the three image paths of an artist; the
	 * first key is the literal text NULL. makeThumbnail pairs the other two with the sizes 316 by
	 * 75 and 236 by 75.
	 */
	public static final String ARTIST_IMAGE_ORIGINAL = "NULL";
	public static final String ARTIST_IMAGE_316 = "316*75";
	public static final String ARTIST_IMAGE_236 = "236*75";
	
	private String userID = null;
	/**
	 * Set once in the constructor from FileCmdAction.getCmdAction. manageArtistImage uses its
	 * copyTo for every image copy.
	 */
	private FileCmdAction cmd = null;
	protected FileUploader fileUploader;

     /**
      * 생성자.
      */
     public ArtistManager() {
     	cmd = FileCmdAction.getCmdAction();
     }

     /**
      * 주어진 검색 조건으로 아티스트 정보를 검색한다.
      * @param       searchOption      검색 조건
      * @param       searchText              검색어
      * @param       pg                페이지 번호
      * @param       rowSize           페이지당 건수
      * @return      검색된 아티스트 목록과 전체 건수를 담은 객체.
      * @exception   WMSPException 처리 오류.
      */
     public ArtistDataList searchArtist(String searchOption, String searchText, int pg, int rowSize) throws Exception
     {
          // Runs one page of a simple search, then a separate count with the same condition on the
          // same connection, and returns both in an ArtistDataList. searchOption picks the one
          // column that is matched: ARTIST_ID as an integer, ARTIST_NAME as an escaped upper-case
          // pattern, or no search column at all, in which case only the paging bounds are passed
          // and the count query gets no parameters.
          Connection         conn = null;
          String             query = null;
          ArtistData         artistData = null;
          ArrayList          resultLst = null;
          SQLColumns         sqlColumns = null;
          SQLRows			 sqlRows = null;
		  int			     totCnt = 0;
		  CcDtlManager ccDtlManager = null;
		  CcDtlData     ccDtlData = null;
		  String						activeYear = null;
		  String                ActiveYearName = null;
          String                ActiveYearID = null;
          String[]					arrYear = null;

          resultLst = new ArrayList();

          try
          {					
			  
			  // ARTIST_ID needs a numeric searchText. A value such as "12a" makes Integer.parseInt
			  // throw NumberFormatException, which the catch below turns into CMS002SE before any
			  // connection is opened.
			  if("ARTIST_ID".equals( searchOption ) )
			  {
				  sqlColumns = new SQLColumns();
	              sqlColumns.addColumn("ARTIST_ID", Integer.parseInt(searchText));
			  }else if("ARTIST_NAME".equals(searchOption)) 
			  {
              	sqlColumns = new SQLColumns();
                // Doubles every slash first, then puts a slash before each % and _, so "a_b%"
                // becomes "A/_B/%" and "x/y" becomes "X//Y". The slashes must be doubled first, or
                // the slashes inserted by the later replacements would be doubled too. A null
                // searchText throws here and ends as CMS002SE.
                sqlColumns.addColumn("ARTIST_NM", searchText.replaceAll("/", "//").replaceAll("%", "/%").replaceAll("_", "/_").toUpperCase());
              }else{
              	sqlColumns = new SQLColumns();
			  } 
			  
             // Row window for the requested page: pg 3 with rowSize 20 gives START_IDX 40 and
             // END_IDX 60. pg is expected to start at 1, since pg 0 yields a negative start, and
             // very large products overflow int.
             int startNum = rowSize*(pg-1);
             int endNum = rowSize*pg;
              
             sqlColumns.addColumn("END_IDX", endNum); 
             sqlColumns.addColumn("START_IDX", startNum);

               //DB Connetion POOL로 부터 Connection 객체를 얻어옴.
               conn = WebToolKit.getConnection(this);
               // A null connection is reported as DB000GCE. This method rethrows WMSPException
               // unchanged, so the caller sees that code directly.
               if(conn == null){
                    throw new WMSPException("DB000GCE");
               }
               
               
               query = ArtistQuery.searchArtistPage(searchOption);
               
               //검색된 데이터 저장 객체
               SQLExecutor sqlExecutor = new SQLExecutor(conn);
               // getSplitRows runs the paged query built for this searchOption with the columns
               // collected above. A null result is treated as an empty page, but the count still
               // runs.
               sqlRows = sqlExecutor.getSplitRows( new StringBuffer(query), sqlColumns ); 
			   
			   if(sqlRows != null){
					while (sqlRows.next()) 
					{              
						  artistData    = new ArtistData();
						  artistData.setArtistID    (sqlRows.getInt    ("ARTIST_ID"));
						  artistData.setArtistName (StringUtil.nvl(sqlRows.getString ("ARTIST_NM"), ""));
						  artistData.setGender        (StringUtil.nvl(sqlRows.getString ("GENDER_FLG"), ""));
                          // ACTIVE_YEAR holds comma-separated detail codes. Each code is looked up
                          // through CcDtlManager.getData on the same open connection, and the
                          // names are joined in the same order, so "A1,A2" yields the ID "A1,A2"
                          // and the name "name of A1,name of A2". The emptiness test uses the
                          // trimmed value, but the split below uses the raw column, so the tokens
                          // keep any spaces.
                          activeYear = StringUtil.nvl(sqlRows.getString("ACTIVE_YEAR"), "").trim();
						  
						  if(!"".equals(activeYear)){
                              arrYear = sqlRows.getString("ACTIVE_YEAR").toString().split("[,]");
                              ccDtlManager = new CcDtlManager();
                              for(int j=0; j < arrYear.length; j++){
                                     ccDtlData = ccDtlManager.getData(conn, arrYear[j]);
                                     // The first code starts both strings and later codes are
                                     // appended. Both are reset here or in the else branch, so
                                     // values from the previous row never carry over to the next
                                     // artist.
                                     if(j == 0){
                                            ActiveYearName = ccDtlData.getDtlNm();
                                            ActiveYearID = arrYear[j];
                                     }else{
                                            ActiveYearName += "," + ccDtlData.getDtlNm();
                                            ActiveYearID += "," + arrYear[j];
                                     }
                              }
                         }else{
                              ActiveYearName = "";
                              ActiveYearID = "";
                         }
						  artistData.setActiveYearName(ActiveYearName); 
						  artistData.setActiveYearID(ActiveYearID); 
						  artistData.setNationality (StringUtil.nvl(sqlRows.getString ("NATIONALITY_CD"), ""));
						  
						  // AMG_FLG is stored as read and can be null. The other text fields are
						  // mapped to an empty string by nvl.
						  artistData.setAmgFlg (sqlRows.getString ("AMG_FLG"));
							
						  
						  
						  resultLst.add(artistData);
					}
			   }				
				// The count runs after the page loop on the still-open connection, so it has to
				// stay before the finally block that closes conn. It counts every match, not only
				// the rows of this page.
				totCnt = searchArtistCnt(conn,  searchOption, searchText);
          }
          catch (NumberFormatException e)
          {
               // A non-numeric ARTIST_ID arrives here and becomes CMS002SE. WMSPExceptions such as
               // DB000GCE, or those thrown by searchArtistCnt, pass through the catch above
               // without being wrapped.
               throw new WMSPException("CMS002SE", e);
          }
          catch (WMSPException e)
          {
               throw e;
          }
		  catch (SQLException sqle)
          {
               throw new WMSPException("DB0000CE", sqle);
          }
          catch (Exception e)
          {
               throw  new WMSPException("CMS002SE", e);
          }
          finally
          {
               // A close failure is reported as DB000RWE. A throw from finally discards any
               // exception already propagating, so this code can replace the original error.
               if(conn != null)
               {
                    try
                    {
                         conn.close();                
                    }
                    catch (SQLException e)
                    {
                         throw new WMSPException("DB000RWE", e);
                    }
               }
          }
          // totCnt stays 0 when the count query returns no row.
          return new ArtistDataList(totCnt,resultLst);
     }
    /**
     * 검색된 아티스트의 전체 건수를 반환한다.
     * @param       conn           Connection 객체.
     * @param       searchOption   검색 조건.
     * @param       searchText     검색어.
     * @return      검색된 결과인 아티스트의 개수.
     * @exception   WMSPException 처리 오류.
     */
     private int searchArtistCnt(Connection conn, String searchOption, String searchText ) throws Exception
     {
          // Counts all artists that match the condition of the paged search. It uses the caller's
          // connection and closes only its own statement and result set, so the caller keeps
          // ownership of conn. The parameter list holds one integer, one escaped name, or nothing,
          // and must match the placeholders of ArtistQuery.searchArtistCnt(searchOption).
          PreparedStatement pstmt = null;
          ResultSet         rs = null;
          String            query = null;
          ArrayList         paramArray = null;
		  int	cnt = 0;
          
          paramArray = new ArrayList();

          query = ArtistQuery.searchArtistCnt(searchOption);
          try
          {
               if("ARTIST_ID".equals( searchOption ) )
               {
               	// new Integer parses the same way as Integer.parseInt, so a non-numeric searchText
               	// fails here as CMS002SE.
               	paramArray.add(new Integer(searchText));
               }else if("ARTIST_NAME".equals(searchOption)) 
               {
               	// Uses the same escaping as the paged search, so the page and the count match the
               	// same pattern.
               	paramArray.add(searchText.replaceAll("/", "//").replaceAll("%", "/%").replaceAll("_", "/_").toUpperCase());
               }
			   
               pstmt = conn.prepareStatement(query);
               // DBUtil.getPstmt receives the parameters in list order, and the statement it
               // returns is the one executed below.
               pstmt = DBUtil.getPstmt(pstmt, paramArray);
               rs = pstmt.executeQuery();
			   if( rs.next() ) 
			   {               
                    // Only the CNT column of the first row is read. An empty result leaves cnt at
                    // 0.
                    cnt = rs.getInt("CNT");          
			   }
          }
          catch (NumberFormatException e)
          {
               throw new WMSPException("CMS002SE", e);
          }
		  catch (SQLException sqle) 
          {
              throw new WMSPException("DB0000CE", sqle);
          }
          catch (Exception e) 
          {
               throw new WMSPException("CMS002SE", e);
          }
          finally
          {
               if( rs != null )
               {
                    try
                    {
                         rs.close();
                    }
                    catch ( SQLException e )
                    {
                         throw new WMSPException( "DB000RWE", e );
                    }
               }
               
               if( pstmt != null )
               {
                    try
                    {
                         pstmt.close();
                    }
                    catch ( SQLException e )
                    {
                         throw new WMSPException( "DB000RWE", e );
                    }
               }
          }
          return cnt;
     }

       /**
      * 주어진 검색 조건으로 아티스트 정보를 검색한다.
      * @param       searchOption      검색 조건
      * @param       searchText              검색어
      * @return      검색된 아티스트 목록을 담은 객체.
      * @exception   WMSPException 처리 오류.
      */
     public ArtistDataList searchArtist(String searchOption, String searchText) throws Exception
     {
          // Returns every matching artist without paging or a total count, building one ArtistData
          // per row with the same field mapping as the paged search. It binds through a
          // PreparedStatement instead of SQLColumns, and closes the result set, the statement and
          // the connection in that order.
          ArtistData         artistData = null;
          PreparedStatement  pstmt = null;
          Connection         conn = null;
          String             query = null;
          ResultSet          rs = null;
          ArrayList          paramArray = null;
          ArrayList          resultLst = null;
          paramArray = new ArrayList();

          resultLst = new ArrayList();
          
          String[] arrYear = null;
          CcDtlManager ccDtlManager = null;
          CcDtlData     ccDtlData = null;
          String						activeYear = null;
				String                ActiveYearName = null;
          		String                ActiveYearID = null;

          try
          {					
			  		
              // Uses the same option handling as the paged form. For any other option paramArray
              // stays empty, so the query from ArtistQuery.searchArtist gets no parameters.
              if("ARTIST_ID".equals( searchOption ) )
              {
                    paramArray.add(new Integer(searchText));
              }else if("ARTIST_NAME".equals(searchOption)) 
              {
                    paramArray.add(searchText.replaceAll("/", "//").replaceAll("%", "/%").replaceAll("_", "/_").toUpperCase());
              } 
			  
			  
               //DB Connetion POOL로 부터 Connection 객체를 얻어옴.
               conn = WebToolKit.getConnection(this);
               // Unlike the paged search, this method wraps WMSPException again, so a null
               // connection surfaces as CMS002SE with DB000GCE inside it.
               if(conn == null){
                    throw new WMSPException("DB000GCE");
               }
               
               query = ArtistQuery.searchArtist(searchOption);
              
               pstmt=conn.prepareStatement (query);

               pstmt = DBUtil.getPstmt( pstmt, paramArray );
                    
               //검색된 데이터 저장 객체
               rs=pstmt.executeQuery();
               
               while (rs.next()) 
               {              
                    artistData    = new ArtistData();
                    artistData.setArtistID    (rs.getInt    ("ARTIST_ID"));
                    artistData.setArtistName (StringUtil.nvl(rs.getString ("ARTIST_NM"), ""));
                    artistData.setGender        (StringUtil.nvl(rs.getString ("GENDER_FLG"), ""));
                   	// ACTIVE_YEAR is not trimmed before the emptiness test here. A value made only
                   	// of spaces is therefore split, and each piece is looked up as a code.
                   	activeYear = StringUtil.nvl(rs.getString("ACTIVE_YEAR"), "");
						  
											if(!"".equals(activeYear)){
												arrYear = rs.getString("ACTIVE_YEAR").toString().split("[,]");
												ccDtlManager = new CcDtlManager();
												for(int j=0; j < arrYear.length; j++){
													ccDtlData = ccDtlManager.getData(conn, arrYear[j]);
													if(j == 0){
														ActiveYearName = ccDtlData.getDtlNm();
														ActiveYearID = arrYear[j];
													}else{
														ActiveYearName += "," + ccDtlData.getDtlNm();
														ActiveYearID += "," + arrYear[j];
													}
												}
											}else{
												ActiveYearName = "";
												ActiveYearID = "";
											}
					artistData.setActiveYearName(ActiveYearName); 
					artistData.setActiveYearID(ActiveYearID); 				
                    artistData.setNationality (StringUtil.nvl(rs.getString ("NATIONALITY_CD"), ""));
                    artistData.setAmgFlg (rs.getString ("AMG_FLG"));

                    resultLst.add(artistData);
               }                
          }
          catch (NumberFormatException e)
          {
               throw new WMSPException("CMS002SE", e);
          }
		  catch (WMSPException e) 
          {
               throw new WMSPException("CMS002SE", e);
          }

          catch (SQLException sqle)
          {
               throw new WMSPException("DB0000CE", sqle);
          }
          catch (Exception e) 
          {
               throw  new WMSPException("CMS002SE", e);
          }
          finally
          {
               if( rs != null )
               {
                    try
                    {
                         rs.close();
                    }
                    catch ( SQLException e )
                    {
                         throw new WMSPException( "DB000RWE", e );
                    }
               }
               
               if( pstmt != null )
               {
                    try
                    {
                         pstmt.close();
                    }
                    catch ( SQLException e )
                    {
                         throw new WMSPException( "DB000RWE", e );
                    }
               }
               
               if(conn != null)
               {
                    try
                    {
                         conn.close();                
                    }
                    catch (SQLException e)
                    {
                         throw new WMSPException("DB000RWE", e);
                    }
               }
          }
		  
          // The ArtistDataList is built without a total count.
          return new ArtistDataList(resultLst);
     }
     
     
     /**
      * 고급 검색을 이용한 아티스트 전체 정보를 retrun 한다.
      * @param       searchData
      * @return      searchedarray
      * @exception   WMSPException error.
      */
     public ArtistDataList searchAdvArtist( ArtistSearchData searchData, int pg, int rowSize ) throws Exception {
          // Advanced paged search. When an artist ID is given, it is the only search column.
          // Otherwise the name, each gender value, each non-empty artist type and the registration
          // dates are added as columns. These are passed with the query built from the same
          // searchData, and searchAdvArtistCnt binds the same values in the same order for its
          // count.
          Connection      conn = null;
          String          query = null;
          ArtistData      artistData=null;
          ArrayList       paramArray=null;
          ArrayList       resultLst=null;
          SQLColumns      sqlColumns = null;
          SQLRows		 sqlRows = null;
          String[]        arrYear = null;
          CcDtlManager ccDtlManager = null;
          CcDtlData     ccDtlData = null;
          String        activeYear = null;
          String        ActiveYearName = null;
          String        ActiveYearID = null;
          int			     totCnt = 0;
          String[] arrArtistType = null;
          paramArray=new ArrayList();
          resultLst = new ArrayList();
          
         
          // The query is built outside the try, so an exception from ArtistQuery.searchAdvArtist
          // is not wrapped by the catches below.
          query=ArtistQuery.searchAdvArtist(searchData);

          try{
          	// An empty ID string selects the filter branch. A null ID is not equal to "", so it
          	// takes the ID branch, where parseInt throws NumberFormatException and the call ends
          	// as CMS002SE.
          	if( "".equals(searchData.getArtistID()) ){
          		sqlColumns = new SQLColumns();
                
				if( !"".equals(searchData.getArtistName()) ){
	              	sqlColumns.addColumn("ARTIST_NM", searchData.getArtistName().replaceAll("/", "//").replaceAll("%", "/%").replaceAll("_", "/_").toUpperCase());
	            } 
				// Each selected gender adds its own GENDER_FLG column, so two genders add the
				// column twice.
				if( searchData.getGender() != null ){
					for(int i=0; i<searchData.getGender().length; i++){
						sqlColumns.addColumn("GENDER_FLG", searchData.getGender()[i]);
					}
				}
				// Artist types arrive as one '|'-separated string: "A||B" splits into A, an empty
				// token and B, and only A and B are added. A null type string throws when toString
				// is called and ends as CMS002SE.
				arrArtistType   = searchData.getArtistType().toString().split("[|]");
				for(int i=0; i<arrArtistType.length; i++){
					if( !"".equals(StringUtil.nvl(arrArtistType[i], "")) ){
						sqlColumns.addColumn("ARTIST_TYPE_CD", arrArtistType[i]);
					}
				}          
				
                // When the start and end dates are equal and not empty, the raw start date is
                // added once, without inDateString. Otherwise each non-empty bound is converted by
                // WebToolKit.inDateString and added, so a range adds two REG_DT columns, the start
                // date first.
                if( !"".equals(searchData.getStartDate()) && !"".equals(searchData.getEndDate()) && searchData.getStartDate().equals(searchData.getEndDate()) ){
                    sqlColumns.addColumn("REG_DT", searchData.getStartDate());
                }else{
                 	 if( !"".equals( searchData.getStartDate()) ){
		               	 sqlColumns.addColumn("REG_DT",WebToolKit.inDateString(searchData.getStartDate()));
		             }
                	 if( !"".equals( searchData.getEndDate()) ){
		               	 sqlColumns.addColumn("REG_DT",WebToolKit.inDateString(searchData.getEndDate()));
		             }
                	
                }
					            
          	}else{
            	sqlColumns = new SQLColumns();
            	sqlColumns.addColumn("ARTIST_ID", Integer.parseInt(searchData.getArtistID()));
          	}

             	// Paging applies to both branches. pg 2 with rowSize 50 gives START_IDX 50 and
             	// END_IDX 100.
             	int startNum = rowSize*(pg-1);
	            int endNum = rowSize*pg;
	             
	            sqlColumns.addColumn("END_IDX", endNum); 
	            sqlColumns.addColumn("START_IDX", startNum);

               //DB Connetion POOL로 부터 Connection 객체를 얻어옴.
               conn = WebToolKit.getConnection(this);

               if(conn == null){
                    throw new WMSPException("DB000GCE");
               }
               
           	  SQLExecutor sqlExecutor = new SQLExecutor(conn);
              // A null SQLRows leaves the result list empty, but the count below still runs.
              sqlRows = sqlExecutor.getSplitRows( new StringBuffer(query), sqlColumns ); 
               
               if(sqlRows != null){
                    while (sqlRows.next()){         
                         artistData=new ArtistData();
                         artistData.setArtistID(sqlRows.getInt("ARTIST_ID"));
                         artistData.setArtistName(StringUtil.nvl(sqlRows.getString("ARTIST_NM"), ""));
                         artistData.setGender(StringUtil.nvl(sqlRows.getString("GENDER_FLG"), ""));
                         
                         // Expands ACTIVE_YEAR the same way as the other searches, with one
                         // CcDtlManager.getData lookup per comma-separated code on this
                         // connection.
                         activeYear = StringUtil.nvl(sqlRows.getString("ACTIVE_YEAR"), "");
                         
                         if(!"".equals(activeYear)){
                              arrYear = sqlRows.getString("ACTIVE_YEAR").toString().split("[,]");
                              ccDtlManager = new CcDtlManager();
                              for(int j=0; j < arrYear.length; j++){
                                     ccDtlData = ccDtlManager.getData(conn, arrYear[j]);
                                     if(j == 0){
                                            ActiveYearName = ccDtlData.getDtlNm();
                                            ActiveYearID = arrYear[j];
                                     }else{
                                            ActiveYearName += "," + ccDtlData.getDtlNm();
                                            ActiveYearID += "," + arrYear[j];                                    		  
                                     }
                              }
                         }else{
                              ActiveYearName = "";
                              ActiveYearID = "";
                         }
                         artistData.setActiveYearName(ActiveYearName); 
                         artistData.setActiveYearID(ActiveYearID);
                         artistData.setNationality(StringUtil.nvl(sqlRows.getString("NATIONALITY_CD"), ""));                         
                         artistData.setAmgFlg(sqlRows.getString("AMG_FLG"));                         
                         resultLst.add(artistData);
                    }                    
               }
               // The count is taken on the same connection before it is closed. Its parameters are
               // rebuilt from searchData in the same order as the columns above.
               totCnt = searchAdvArtistCnt(conn, searchData);
          }
          catch (NumberFormatException e){
               throw new WMSPException("CMS002SE", e);
          }  
          catch (WMSPException e){
               // Every WMSPException, including DB000GCE and a failed count, is wrapped as
               // CMS002SE here.
               throw new WMSPException("CMS002SE", e);
          }         
          catch (SQLException sqle){
               throw new WMSPException("DB0000CE", sqle);
          }
          catch (Exception e){
               throw  new WMSPException("CMS002SE", e);
          }
          finally{
               if(conn != null){
                    try{
                         conn.close();
                    }
                    catch(SQLException e){
                         throw new WMSPException("DB000RWE", e);
                    }
               }
          }
          
          return new ArtistDataList(totCnt,resultLst);
     } 
     
	 /**
      * 고급 검색을 이용한 총 Return Count
      * @param       conn
      * @param       searchData
      * @return      int.
      * @exception   WMSPException 처리 오류.
      */
	  private int searchAdvArtistCnt(Connection conn, ArtistSearchData searchData ) throws Exception
	     {
	          // Builds a positional parameter list for ArtistQuery.searchAdvArtistCnt from
	          // searchData, in the same order as the columns of searchAdvArtist: name, genders,
	          // artist types, then dates, or only the artist ID. It uses the caller's connection,
	          // which it checks but never closes.
	          PreparedStatement pstmt = null;
	          ResultSet         rs = null;
	          String            query = null;
	          ArrayList         paramArray = null;
	          String[]          arrArtistType = null;
			  int	cnt = 0;
	          
	          paramArray = new ArrayList();
	          query = ArtistQuery.searchAdvArtistCnt(searchData);
	          
	          try
	          {
	          	if( conn == null )
	          	{
	          		// A null connection raises DB000GCE, which the generic catch below wraps as
	          		// CMS002SE.
	          		throw new WMSPException("DB000GCE");
	          	}
	          	
	          	if( "".equals(searchData.getArtistID()) )
	          	{
	          		if( !"".equals(searchData.getArtistName()) )
	          		{
	          			// Escaped the same way as the search column, so the count matches the
	          			// page.
	          			paramArray.add(searchData.getArtistName().replaceAll("/", "//").replaceAll("%", "/%").replaceAll("_", "/_").toUpperCase());
	          		}

	          		// Gender values are bound after the name and before the types. Their position
	          		// has to follow ArtistQuery.searchAdvArtistCnt.
	          		if( searchData.getGender() != null )
	          		{
	          			for( int i=0;i<searchData.getGender().length;i++ )
	          			{
	          				paramArray.add(searchData.getGender()[i]);
	          			}
	          		}
	          		// Empty type tokens are skipped, as in searchAdvArtist, so the same number of
	          		// type values is bound.
	          		arrArtistType   = searchData.getArtistType().toString().split("[|]");
	          		
	          		for(int i=0; i<arrArtistType.length; i++){
	          			if( !"".equals(StringUtil.nvl(arrArtistType[i], "")) ){
	          				paramArray.add(arrArtistType[i]);
	          			}
	          		}
	          		
	          		
	              // Follows the same date rule as the search: equal non-empty dates bind the raw
	              // value once, and otherwise each non-empty bound is converted with
	              // WebToolKit.inDateString.
	              if( !"".equals(searchData.getStartDate()) && !"".equals(searchData.getEndDate()) && searchData.getStartDate().equals(searchData.getEndDate()) ){
	              	paramArray.add(searchData.getStartDate());
	              }else{
	               	 if( !"".equals( searchData.getStartDate()) ){
		               	 paramArray.add(WebToolKit.inDateString(searchData.getStartDate()));
		             }
	              	 if( !"".equals( searchData.getEndDate()) ){
		               	 paramArray.add(WebToolKit.inDateString(searchData.getEndDate()));
		             }
	              }
	          	}else{
	          		// A non-numeric ID fails here with NumberFormatException and is reported as
	          		// CMS002SE.
	          		paramArray.add(new Integer(searchData.getArtistID()));
	          	}
	          	
	               pstmt = conn.prepareStatement(query);
	               pstmt =  DBUtil.getPstmt(pstmt, paramArray);
	               rs = pstmt.executeQuery();

	               if( rs.next() ) 
	               {               
	                    cnt = rs.getInt("CNT");          
	               }
	          }
	          catch (NumberFormatException e)
	          {
	               throw new WMSPException("CMS002SE", e);
	          }
			  catch (SQLException sqle) 
	          {
	              throw new WMSPException("DB0000CE", sqle);
	          }
	          catch (Exception e) 
	          {
	               throw new WMSPException("CMS002SE", e);
	          }
	          finally
	          {
	               if( rs != null )
	               {
	                    try
	                    {
	                         rs.close();
	                    }
	                    catch ( SQLException e )
	                    {
	                         throw new WMSPException( "DB000RWE", e );
	                    }
	               }
	               
	               if( pstmt != null )
	               {
	                    try
	                    {
	                         pstmt.close();
	                    }
	                    catch ( SQLException e )
	                    {
	                         throw new WMSPException( "DB000RWE", e );
	                    }
	               }
	          }
	          return cnt;
	     }

     /**
      * 고급 검색을 excel function으로 넘긴다.
      * @param       searchData
      * @return      searchedarray
      * @exception   WMSPException error.
      */
     public SQLRows searchArtistForExcel(ArtistSearchData searchData, int rowSize, int pg) throws Exception {
          // Builds the row set for an export from the advanced search fields and returns the
          // SQLRows from SQLExecutor.getRows. Unlike searchAdvArtist, the artist ID and the name
          // are both added when present instead of one excluding the other, and gender is not
          // used. The row window comes from the block size and page range in searchData, not from
          // pg and rowSize.
          Connection      conn = null;
          String          query = null;
          SQLColumns      sqlColumns = null;
          SQLRows 		 sqlRows = null;
          String[] arrArtistType = null;
          
          query=ArtistQuery.searchArtistForExcel(searchData);
          
          try{
              	sqlColumns = new SQLColumns();

              	if( !"".equals(searchData.getArtistID()) ){
	              	sqlColumns.addColumn("ARTIST_ID", Integer.parseInt(searchData.getArtistID()));
	            }
				
				if( !"".equals(searchData.getArtistName()) ){
	              	// The % and _ replacements run in the opposite order to the other methods.
	              	// Each one only inserts a slash, so the result is the same, as long as slashes
	              	// are doubled first.
	              	sqlColumns.addColumn("ARTIST_NM", searchData.getArtistName().replaceAll("/", "//").replaceAll("_", "/_").replaceAll("%", "/%").toUpperCase());
	            } 
				arrArtistType   = searchData.getArtistType().toString().split("[|]");
				for(int i=0; i<arrArtistType.length; i++){
					if( !"".equals(StringUtil.nvl(arrArtistType[i], "")) ){
						sqlColumns.addColumn("ARTIST_TYPE_CD", arrArtistType[i]);
					}
				}          
				
                if( !"".equals(searchData.getStartDate()) && !"".equals(searchData.getEndDate()) && searchData.getStartDate().equals(searchData.getEndDate()) ){
                    sqlColumns.addColumn("REG_DT", searchData.getStartDate());
                }else{
                 	 if( !"".equals( searchData.getStartDate()) ){
		               	 sqlColumns.addColumn("REG_DT",WebToolKit.inDateString(searchData.getStartDate()));
		             }
                	 if( !"".equals( searchData.getEndDate()) ){
		               	 sqlColumns.addColumn("REG_DT",WebToolKit.inDateString(searchData.getEndDate()));
		             }					            	                
		        }                	
				
                // The window spans whole blocks: a block size of 100 with start page 2 and end
                // page 3 gives START_NUM 100 and END_NUM 300. A null or non-numeric value in any
                // of the three fields throws NumberFormatException and ends as CMS002SE.
                int start   = Integer.parseInt( searchData.getBlockSize() ) * ( Integer.parseInt( searchData.getStartPage() ) - 1 );
                int end     = Integer.parseInt( searchData.getBlockSize() ) * Integer.parseInt( searchData.getEndPage() );

				
				// END_NUM is added before START_NUM, after all the filter columns.
				sqlColumns.addColumn("END_NUM", end); 
				sqlColumns.addColumn("START_NUM", start);
               //DB Connetion POOL로 부터 Connection 객체를 얻어옴.
               conn = WebToolKit.getConnection(this);
               
               if(conn == null){
                    throw new WMSPException("DB000GCE");
               }
               
           	   SQLExecutor sqlExecutor = new SQLExecutor(conn);
               sqlRows = sqlExecutor.getRows( new StringBuffer(query), sqlColumns );              
				// The return value is fixed before the finally block closes the connection.
				return sqlRows;
          }
          catch (NumberFormatException e){
               throw new WMSPException("CMS002SE", e);
          }
          catch (WMSPException e){
               throw new WMSPException("CMS002SE", e);
          }         
          catch (SQLException sqle) 
          {
               throw new WMSPException("DB0000CE", sqle);
          }
          catch (Exception e){
               throw  new WMSPException("CMS002SE", e);
          }
          finally{
               if(conn != null){
                    try{
                         conn.close();
                    }
                    catch (SQLException e){
					 // A close failure here is reported as DB0000CE, not as DB000RWE like in the
					 // other searches.
					 throw new WMSPException("DB0000CE", e);     
				}
               }
          }              
     }       

    /**
     * 주어진 아티스트 데이터를 이용하여 DB로 부터 Artist를 삭제한다.
     * 연관된 그룹 관련 DB도 삭제한다.
     * 단, 앨범이 연결된 아티스트는 삭제하지 않고 실패 목록에 담는다.
     * @param       arrArtistIDs      Artist ID들
     * @return      삭제에 실패한 아티스트 ID와 사유 목록
     * @exception   WMSPException 처리 오류.
     */
    public ArrayList deleteArtist(String[] arrArtistIDs) throws Exception{          
        // Deletes each ID in its own transaction on one shared connection. An ID whose usage count
        // from isDelible is above zero is not deleted and is reported with a fixed message. An ID
        // whose helper throws a WMSPException is rolled back and reported with the exception text.
        // Both kinds of failure are maps with the keys fail_id and fail_desc in the returned list,
        // which is empty when every ID is deleted.
        Connection conn = null;
		ArrayList resultArr = null;
		HashMap failMap = null;
		
        try{
             //DB Connetion POOL로 부터 Connection 객체를 얻어옴.
             conn = WebToolKit.getConnection(this);

             if(conn == null){
                  throw new WMSPException("DB000GCE");
             }

             // Auto-commit is turned off so that the rollback in the inner catch can undo the
             // group delete and the artist delete of one ID together.
             conn.setAutoCommit(false);
			 resultArr = new ArrayList();
             for(int i = 0; i < arrArtistIDs.length; i++){
             	try{
	                  // isDelible returns a usage count despite its name. 0 lets the delete go
	                  // ahead, and any positive count puts the ID on the failure list.
	                  if(isDelible(conn, arrArtistIDs[i]) > 0)	{
	                  	failMap = new HashMap();
	                  	failMap.put("fail_id", arrArtistIDs[i]);
						failMap.put("fail_desc", "An artist cannot be deleted without first deleting all the albums that belong to that artist.");
						resultArr.add(failMap);
	                  }else{                  	
		                  // Group rows go first. deleteGroupInfo removes them only when the stored
		                  // category is G, and it has to read that category while the artist row
		                  // still exists.
		                  deleteGroupInfo(conn, arrArtistIDs[i]);
		                  deleteArtistInfo(conn, arrArtistIDs[i]);
	                  }
	                  // The commit also runs for a refused ID, where no statement has changed
	                  // anything.
	                  conn.commit();
	             }catch(WMSPException e){
					// The helpers wrap every error, including a non-numeric ID rejected by new
					// Integer, in a WMSPException. Such an ID is therefore recorded here, and the
					// loop moves on to the next ID.
					failMap = new HashMap();
					failMap.put("fail_id", arrArtistIDs[i]);
					failMap.put("fail_desc", e.toString());
					resultArr.add(failMap);
					// If the rollback itself throws SQLException, control leaves the loop for the
					// outer SQLException handler, which rolls back again and throws DB0000CE.
					conn.rollback();
	             }
             }
             // Auto-commit is restored only after every ID, so the group and artist deletes of
             // each ID are committed or rolled back together.
             conn.setAutoCommit(true);
                
        }catch(WMSPException e){
            // This path is reached by a null connection (DB000GCE, rethrown as CMS002DE) or by a
            // failing setAutoCommit or commit. IDs already committed stay deleted.
            if(conn != null){
		          try{
		               conn.rollback();
		          }catch(SQLException sqle){
		               throw new WMSPException("DB0000CE", sqle);
		          }
          	}
			throw new WMSPException("CMS002DE", e);

        }catch(SQLException sqle){
            if(conn != null){
		          try{
		               conn.rollback();
		          }catch(SQLException sqle1){
		               throw new WMSPException("DB0000CE", sqle1);
		          }
          	}
          throw new WMSPException("DB0000CE", sqle);
        }catch (Exception e){
            if(conn != null){
		          try{
		               conn.rollback();
		          }catch(SQLException sqle){
		               throw new WMSPException("DB0000CE", sqle);
		          }
          	}
          throw new WMSPException("CMS002DE", e);
        }
        finally{
			if(conn != null){
				try{
					conn.close();
				}
				catch(SQLException e){
					throw new WMSPException("DB000RWE", e);
				}
			}
        }
		 return resultArr;
     }
	 /**
     * 주어진 아티스트ID을 이용하여 DB로 부터 Artis를 삭제한다.
     * @param       conn                Connection 객체.
     * @param       artistID            삭제하고자 하는 아티스트를 결정하는 아티스트 ID
     * @exception   WMSPException 처리 오류.
     */
	  private void deleteArtistInfo(Connection conn, String artistID) throws Exception{
		  // Deletes the artist row for one ID with ArtistQuery.deleteArtist on the caller's
		  // connection, and the caller commits. The ID is parsed with new Integer, so "7" binds 7
		  // and "x" fails as CMS002DE. The update count is not checked, so an ID with no row
		  // passes without error.
		  PreparedStatement pstmt = null;
		  String query = null;
		  ArrayList paramArray = null;
		  
		  paramArray = new ArrayList();
		  
		  try{
			   if(conn == null){
					throw new WMSPException("DB000GCE");
			   }

			   Integer iArtistID = new Integer(artistID);

			   paramArray.add(iArtistID); 
		   
			   query = ArtistQuery.deleteArtist();
		  
			   pstmt = conn.prepareStatement(query);
			   pstmt = DBUtil.getPstmt(pstmt, paramArray);
			   
			   pstmt.executeUpdate();
		  }catch(SQLException sqle){
			   throw new WMSPException("DB0000CE", sqle);
		  }catch (Exception e){
			   throw new WMSPException("CMS002DE", e);
		  }
		  finally{
			   if(pstmt != null){
					try{
						 pstmt.close();
					}catch(SQLException e){
						 throw new WMSPException("DB0000CE", e);
					}
			   }
		  }
        
     }
     
     /**
     * 주어진 아티스트ID을 이용하여 DB로 부터 해당 그룹 정보를 삭제한다.
     * 아티스트 카테고리가 그룹(G)인 경우에만 삭제한다.
     * @param       conn                Connection 객체.
     * @param       artistID            삭제하고자 하는 아티스트를 결정하는 아티스트 ID
     * @exception   WMSPException 처리 오류.
     */
     private void deleteGroupInfo(Connection conn, String artistID) throws Exception{
        // Removes the group rows of an artist, but only when getArtistCategory reports G. For any
        // other category, or for a null category when no artist row exists, nothing is executed
        // and pstmt stays null. Failures inside getArtistCategory arrive as WMSPException and are
        // wrapped again as CMS002DE by the generic catch.
        PreparedStatement pstmt = null;
        String            query = null;
        ArrayList         paramArray = null;
        String artistCat = null;
        
        paramArray = new ArrayList();

        query = ArtistQuery.deleteGroup();
        
        try{
             if(conn == null){
                  throw new WMSPException("DB000GCE");
             }
             
              artistCat = getArtistCategory(conn, artistID);
             
             if("G".equals(artistCat)){
	             Integer iArtistID = new Integer(artistID);

	             paramArray.add(iArtistID); 
	       
	             pstmt = conn.prepareStatement(query);
	             pstmt = DBUtil.getPstmt(pstmt, paramArray);
	             
	             pstmt.executeUpdate();
            }

        }catch(SQLException sqle){
             throw new WMSPException("DB0000CE", sqle);
        }catch (Exception e) {
             throw new WMSPException("CMS002DE", e);
        }
        finally{
             if(pstmt != null){
                  try{
                       pstmt.close();
                  }catch(SQLException e){
                       throw new WMSPException("DB0000CE", e);
                  }
             }
        }
        
     }
    /**
     * 주어진 아티스트ID을 이용하여 DB로 부터 Artis Category정보를 가져온다.
     * 그룹 정보를 삭제할지 여부를 판단하는데 사용한다.
     * @param       conn                Connection 객체.
     * @param       artistID            정보를 원하는 아티스트의 아티스트 ID
     * @exception   WMSPException 처리 오류.
     */     
     private String getArtistCategory(Connection conn, String artistID) throws Exception{
        // Reads ARTIST_CAT_FLG for one artist on the caller's connection. It returns null when no
        // row matches, and deleteGroupInfo treats that the same as a non-group artist.
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String  query = null;
        String artistCat = null;
        ArrayList paramArray;

        
        paramArray = new ArrayList();

        query=ArtistQuery.getArtistCategory(artistID);
        
        try{
             if(conn == null){
                  throw new WMSPException("DB000GCE");
             }
             Integer iArtistID = new Integer(artistID);

             paramArray.add(iArtistID); 
                    
             pstmt=conn.prepareStatement (query);
             pstmt = DBUtil.getPstmt(pstmt, paramArray);
             rs=pstmt.executeQuery();

             if(rs.next()) artistCat = rs.getString("ARTIST_CAT_FLG");          
        }catch(SQLException sqle){
             throw new WMSPException("DB0000CE", sqle);
        }catch(Exception e){
             throw new WMSPException("CMS002CE", e);
        }
        finally{
             if( rs != null )
             {
                  try
                  {
                       rs.close();
                  }
                  catch ( SQLException e )
                  {
                       throw new WMSPException( "DB000RWE", e );
                  }
             }
             
             if( pstmt != null )
             {
                  try
                  {
                       pstmt.close();
                  }
                  catch ( SQLException e )
                  {
                       throw new WMSPException( "DB000RWE", e );
                  }
             }
        }
              
        return artistCat;
     }
     
     /**
     * 주어진 아티스트ID을 이용하여 DB로 부터 데이터 삭제여부를 판단한다.
     * 사용 건수가 0보다 크면 삭제하지 않는다.
     * @param       conn                Connection 객체.
     * @param       artistID            삭제하고자 하는 아티스트를 결정하는 아티스트 ID
     * @return      아티스트 사용 건수
     * @exception   WMSPException 처리 오류.
     */      
     private int isDelible(Connection conn, String artistID) throws Exception{
        // Returns the CNT value of ArtistQuery.getArtistUseCount for one artist, or 0 when the
        // query returns no row. deleteArtist refuses the delete when the count is positive, and
        // its message says the artist's albums must be deleted first.
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String  query = null;
        ArrayList paramArray = null;
        int cnt = 0;
        
        query = ArtistQuery.getArtistUseCount(artistID);
        
        paramArray = new ArrayList();
        
        try{
             if(conn == null){
                  throw new WMSPException("DB000GCE");
             }

             Integer iArtistID = new Integer(artistID);

             paramArray.add(iArtistID); 

             pstmt = conn.prepareStatement(query);

             pstmt = DBUtil.getPstmt(pstmt, paramArray);
        
             //검색된 데이터 저장 객체.
             rs = pstmt.executeQuery();
             
             if(rs.next()) cnt = rs.getInt("CNT");
        }catch(SQLException sqle){
             throw new WMSPException("DB0000CE", sqle);
        }catch(Exception e) {
             throw new WMSPException("CMS002CE", e);
        }
        finally{
             if( rs != null )
             {
                  try
                  {
                       rs.close();
                  }
                  catch ( SQLException e )
                  {
                       throw new WMSPException( "DB000RWE", e );
                  }
             }
             
             if( pstmt != null )
             {
                  try
                  {
                       pstmt.close();
                  }
                  catch ( SQLException e )
                  {
                       throw new WMSPException( "DB000RWE", e );
                  }
             }
        }
        return cnt;
    }       

    /**
     * 새로 추가하는 아티스트 데이터에 쓸 아티스트 ID를 얻어온다.
     * @param       conn                Connection 객체.
     * @exception   WMSPException 처리 오류.
     */    
     private int getArtistID(Connection conn) throws Exception{
        // Fetches the ID for a new artist row from ArtistQuery.getArtistID with no bound
        // parameters, reading the ARTIST_ID column. It returns 0 if no row comes back. Each insert
        // path calls it after turning auto-commit off and binds the result as the first insert
        // value.
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String  query = null;
        ArrayList paramArray = null;
        int artistID = 0;
        
        paramArray = new ArrayList();

        query=ArtistQuery.getArtistID();
        
        try{
             if(conn == null){
                  throw new WMSPException("DB000GCE");
             }

             pstmt = conn.prepareStatement(query);

             pstmt = DBUtil.getPstmt(pstmt, paramArray);
        
             //검색된 데이터 저장 객체.
             rs = pstmt.executeQuery();
             
             if(rs.next()) artistID = rs.getInt("ARTIST_ID");
        }catch(SQLException sqle){
             throw new WMSPException("DB0000CE", sqle);
        }catch(Exception e) {
             throw new WMSPException("CMS002CE", e);
        }
        finally{
             if( rs != null )
             {
                  try
                  {
                       rs.close();
                  }
                  catch ( SQLException e )
                  {
                       throw new WMSPException( "DB000RWE", e );
                  }
             }
             
             if( pstmt != null )
             {
                  try
                  {
                       pstmt.close();
                  }
                  catch ( SQLException e )
                  {
                       throw new WMSPException( "DB000RWE", e );
                  }
             }
        }
        return artistID;
    }

    /**
     * 주어진 전용 아티스트 데이터를 이용하여 DB에 전용 아티스트를 추가한다.
     * @param       artistName          Artist Name
     * @param       userID          User ID
     * @return      artistID            Newly Inserted Artist ID
     * @exception   WMSPException 처리 오류.
     */
    public int insertArtist(String artistName, String userID) throws Exception{
        // Inserts a minimal artist row with only the ID, name and user, using the three-argument
        // ArtistQuery.insertArtist, in its own transaction, and returns the generated ID. Any
        // failure rolls back and is thrown as DB0000CE for SQL errors or CMS002IE for the rest.
        Connection         conn = null;
        PreparedStatement pstmt = null;
        ArrayList paramArray = null;
        Integer iArtistID = null;
		String query = null;
		int artistID = 0;
		
        try{
            //DB Connetion POOL로 부터 Connection 객체를 얻어옴.
            conn = WebToolKit.getConnection(this);
            if(conn == null){
                 throw new WMSPException("DB000GCE");
            }

            conn.setAutoCommit(false);

            // The ID is fetched inside the transaction and given both to the query builder on the
            // next line and to the bound parameters.
            artistID = getArtistID(conn);
			query = ArtistQuery.insertArtist(artistID, artistName, userID);
            paramArray = new ArrayList();
            iArtistID = new Integer(artistID);

            // Values are bound in the order ID, name, user ID, which has to match the placeholders
            // of the query built above.
            paramArray.add(iArtistID);
            paramArray.add(artistName);
            paramArray.add(userID);             

			pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);

            pstmt.executeUpdate();
			conn.commit();
            conn.setAutoCommit(true);
        }catch(SQLException sqle){
			if(conn != null){
                try{
                     conn.rollback();
                }
                catch (SQLException sqle1){
                     throw new WMSPException("DB0000CE", sqle1);
                }
			}
            throw new WMSPException("DB0000CE", sqle);
        }catch (Exception e) {
            if(conn != null){
                try{
                     conn.rollback();
                }
                catch (SQLException sqle){
                     throw new WMSPException("DB0000CE", sqle);
                }
            }
            throw new WMSPException("CMS002IE", e);
        }

        finally{
             if( pstmt != null )
             {
                  try
                  {     
                       pstmt.close();
                  }
                  catch (SQLException e)
                  {
                       throw new WMSPException("DB0000CE", e);
                  }
             }

             if(conn != null)
             {
                  try
                  {     
                       conn.close();
                  }
                  catch (SQLException e)
                  {
                       throw new WMSPException("DB0000CE", e);
                  }
             }
        }
        return artistID;
    }

    /**
     * 주어진 아티스트 ID를 이용하여 DB에서 아티스트 상세 정보 획득.
     * @param       artistID
     * @return      Data of selected artist.
     * @exception   WMSPException 처리 오류.
     */
     public ArtistData viewArtist(int artistID) throws Exception
    {
        // Loads the detail row of one artist and its group members on a single connection. If no
        // artist row exists, getArtistInfo returns null, and the setGroupMember call that follows
        // throws NullPointerException, reported as CMS002VE.
        Connection         conn = null;
        ArtistData         resultData = null;
        
        try{
             //DB Connetion POOL로 부터 Connection 객체를 얻어옴.
             conn = WebToolKit.getConnection(this);

             if(conn == null){
                  throw new WMSPException("DB000GCE");
             }

             resultData = getArtistInfo(conn, artistID);
             resultData.setGroupMember(getGrpMemberInfo(conn, artistID));
         }  catch (WMSPException e) {
			 // WMSPExceptions from the helpers keep their own codes, such as DB0000CE or CMS002VE.
			 throw e;
         }catch(SQLException sqle){
             throw new WMSPException("DB0000CE", sqle);
        }catch (Exception e) {
             throw new WMSPException("CMS002VE", e);
        }
        finally{
             if(conn != null){
                  try{
                       conn.close();
                  }catch(SQLException e){
                       throw new WMSPException("DB0000CE", e);
                  }
             }
        }

        return resultData;
    }
    
    /**
     * 주어진 아티스트ID 이용하여 DB로 부터 아티스트 기본 정보 획득
     * @param       conn            conn 객체.
     * @param       artistID        정보를 원하는 아티스트의 아티스트 ID
     * @exception   WMSPException 처리 오류.
     */
    private ArtistData getArtistInfo(Connection conn, int artistID) throws Exception{
        // Maps the single detail row for artistID to an ArtistData, or returns null when there is
        // none. Text columns pass through StringUtil.nvl to empty strings and dates pass through
        // WebToolKit.outDateString, while BIO stays a Blob and AMG_FLG stays as read. The ID is
        // set from the argument, not from a column.
        PreparedStatement pstmt = null;
        ResultSet                          rs = null;
        String                             query = null;
        ArrayList                          paramArray = null;
        ArtistData artistData = null;
		String[] arrYear = null;
								CcDtlManager ccDtlManager = null;
								CcDtlData     ccDtlData = null;
								String						activeYear = null;
								String                ActiveYearID = null;
								String                ActiveYearName = null;

        paramArray = new ArrayList();

        try{
             if(conn == null){
                  throw new WMSPException("DB000GCE");
             }

             query = ArtistQuery.getArtistInfo(artistID);            

             Integer iArtistID = new Integer(artistID);

             paramArray.add(iArtistID);

             pstmt = conn.prepareStatement(query);
             pstmt = DBUtil.getPstmt(pstmt, paramArray);
             
					   rs = pstmt.executeQuery();
                
             if (rs.next())
						{
                  artistData=new ArtistData();

                  artistData.setArtistID(artistID);             	  
                  artistData.setArtistName(StringUtil.nvl(rs.getString("ARTIST_NM"), ""));
                  artistData.setArtistOtherName(StringUtil.nvl(rs.getString("ARTIST_OTHER_NM"), ""));
                  artistData.setArtistCat(StringUtil.nvl(rs.getString("ARTIST_CAT_FLG"), ""));
                  artistData.setArtistType(StringUtil.nvl(rs.getString("ARTIST_TYPE_CD"), ""));
                  artistData.setGenre(StringUtil.nvl(rs.getString("GNR_CD"), ""));
                  artistData.setGenreRefNo(StringUtil.nvl(rs.getString("REF_NO"), ""));
                  artistData.setGender(StringUtil.nvl(rs.getString("GENDER_FLG"), ""));
                  artistData.setDebutDate(StringUtil.nvl(WebToolKit.outDateString(rs.getString("DEBUT_CDT")),""));
                  artistData.setDebutTitle(StringUtil.nvl(rs.getString("DEBUT_TITLE"), ""));
									activeYear = StringUtil.nvl(rs.getString("ACTIVE_YEAR"), "");
									// The null check and the trimmed-length test make a value of
									// only spaces count as empty here. The split still uses the
									// untrimmed column.
									if(activeYear != null && !(activeYear.trim().length()==0)){
										arrYear = rs.getString("ACTIVE_YEAR").toString().split("[,]");
										ccDtlManager = new CcDtlManager();
										for(int j=0; j < arrYear.length; j++){
											ccDtlData = ccDtlManager.getData(conn, arrYear[j]);
											if(j == 0){
												ActiveYearName = ccDtlData.getDtlNm();
												ActiveYearID = arrYear[j];
											}else{
												ActiveYearName += "," + ccDtlData.getDtlNm();
												ActiveYearID += "," + arrYear[j];
											}
										}
									}else{
										ActiveYearName = "";
										ActiveYearID = "";
									}
                  artistData.setActiveYearName(ActiveYearName); 
                   artistData.setActiveYearID(ActiveYearID); 
                  artistData.setNationality(StringUtil.nvl(rs.getString("NATIONALITY_CD"), ""));
                  artistData.setImgPath(StringUtil.nvl(rs.getString("ARTIST_IMG_PATH1"), ""));
                  artistData.setReview(StringUtil.nvl(rs.getString("REVIEW"), ""));
                  artistData.setProfile(StringUtil.nvl(rs.getString("PROFILE"), ""));
				  artistData.setAKA(StringUtil.nvl(rs.getString("AKA"), ""));
				  artistData.setBirthDate(StringUtil.nvl(WebToolKit.outDateString(rs.getString("BIRTHDAY_CDT")),""));
                  artistData.setDeceaseDate(StringUtil.nvl(WebToolKit.outDateString(rs.getString("DECEASE_CDT")),""));
                  artistData.setRegDate(StringUtil.nvl(WebToolKit.outDateString(rs.getString("REG_DATE")), ""));
                  artistData.setRegUser(StringUtil.nvl(rs.getString("REG_USR_ID"), ""));
                  artistData.setModDate(StringUtil.nvl(WebToolKit.outDateString(rs.getString("MOD_DT")), ""));
                  artistData.setModUser(StringUtil.nvl(rs.getString("MOD_USR_ID"), ""));
				  artistData.setBio(rs.getBlob("BIO"));
				  
				  artistData.setAmgFlg(rs.getString("AMG_FLG"));
                  
						}                         
        }catch(SQLException sqle){
             throw new WMSPException("DB0000CE", sqle);
        }catch (Exception e){
             throw new WMSPException("CMS002VE", e);
        }
        finally{
             if(rs != null){
                  try{
                       rs.close();
                  }catch (SQLException e){
                       throw new WMSPException("DB0000CE", e);
                  }
             }
             if(pstmt != null){
                  try{
                       pstmt.close();
                  }catch (SQLException e){
                       throw new WMSPException("DB0000CE", e);
                  }
             }
        }
        return artistData;
    }
    
     /**
     * 주어진 아티스트ID 이용하여 DB로 부터 아티스트 그룹 정보 획득
     * @param       conn            connetion 객체.
     * @param       artistID        정보를 원하는 아티스트의 아티스트 ID
     * @exception   WMSPException 처리 오류.
     */
     private List getGrpMemberInfo(Connection conn, int artistID) throws Exception{
          // Groups the member rows of a group artist into one map per group, each holding Order,
          // ID and Name, with the IDs and names comma-joined in row order. The rows are expected
          // to arrive grouped by GRP_ORDER, since a map is closed whenever a row's order differs
          // from the current one.
          ArrayList                          arrList = null;
          HashMap member = null;
          PreparedStatement pstmt = null;
          ResultSet                          rs = null;
          String                             query = null;
          ArrayList                          paramArray = null;

          String sArtistName = null;
          String sArtistID = null;

          paramArray = new ArrayList();

          //Group member가 여러명일 경우 처리를 위한 변수들
          int i = 1;
          // i is the running group counter used as the Order value, j counts the groups closed
          // inside the loop, and k counts all rows. The final check uses them to decide whether a
          // last map is added.
          int j = 0;
          int k = 0;
          boolean isFirst = true;

          try{
               if(conn == null){
                    throw new WMSPException("DB000GCE");
               }

               Integer iArtistID = new Integer(artistID);

               query = ArtistQuery.getGrpMemberInfo(artistID);            

               paramArray.add(iArtistID);

               pstmt = conn.prepareStatement(query);

               pstmt = DBUtil.getPstmt(pstmt, paramArray);
        
               //검색된 데이터 저장 객체.
               rs = pstmt.executeQuery();

               if( rs != null ){
                    //return할 Object list
                    arrList = new ArrayList();

                    while(rs.next()){
                         k=k+1;

                         // Rows whose GRP_ORDER equals i join the current group. For the rows
                         // (1,10,A), (1,11,B), (2,12,C), the first two give ID "10,11" and Name
                         // "A,B". The third closes Order 1 and starts "12" and "C" as Order 2,
                         // which the final check adds.
                         if(rs.getInt("GRP_ORDER") == i){
                              if(isFirst){
                                   sArtistID = rs.getInt("MEMBER_ARTIST_ID") + "";
                                   sArtistName = rs.getString("ARTIST_NM");

                                   isFirst = false;
                              }else{                                   
                                   sArtistID += "," + rs.getInt("MEMBER_ARTIST_ID") + "";
                                   sArtistName += "," + rs.getString("ARTIST_NM");
                              }                         
                         }else{
                              // Closes the current group under Order i, then starts the next group
                              // with this row. Order is the counter, not the row's GRP_ORDER, so
                              // single rows with orders 1 and 3 come out as Order 1 and 2. A first
                              // row whose order is not 1 produces a first map with a null ID and
                              // Name.
                              member = new HashMap();
                              member.put("Order", new Integer(i));
                              member.put("ID", sArtistID);
                              member.put("Name", sArtistName);
                              arrList.add(member);

                              sArtistID = null;
                              sArtistName = null;

                              isFirst = true;

                              if(isFirst){
                                   sArtistID = rs.getInt("MEMBER_ARTIST_ID") + "";
                                   sArtistName = rs.getString("ARTIST_NM");

                                   isFirst = false;                                   
                              }else{
                                   sArtistID += "," + rs.getInt("MEMBER_ARTIST_ID") + "";
                                   sArtistName += "," + rs.getString("ARTIST_NM");
                              }
                              i=i+1;
                              j=j+1;
                         }                                            
                    }

                    // Adds the last open group whenever at least one row was read. j is non-zero
                    // exactly when i has grown past 1, so the test reduces to k != 0, and no rows
                    // give an empty list.
                    if((k != 0) && ((i == 1) || (j != 0))){
                         member = new HashMap();
                         member.put("Order", new Integer(i));
                         member.put("ID", sArtistID);
                         member.put("Name", sArtistName);
                         arrList.add(member);
                    }
               }else{
                    arrList = null;
               }     
          }catch(SQLException sqle){
               throw new WMSPException("DB0000CE", sqle);
          }catch (Exception e){
               throw new WMSPException("CMS002VE", e);
          }
          finally{
               if(rs != null){
                    try{
                         rs.close();
                    }catch (SQLException e){
                         throw new WMSPException("DB0000CE", e);
                    }
               }
               if(pstmt != null){
                    try{
                         pstmt.close();
                    }catch (SQLException e){
                         throw new WMSPException("DB0000CE", e);
                    }
               }
          }
          return arrList;
     }

    /**
     * 주어진 아티스트 데이터를 이용하여 DB로 부터 Artist를 추가한다.
     * @param       artistData      Artist Data Value Object
     * @exception   WMSPException 처리 오류.
     */
    public ArtistData insertArtist(ArtistData artistData, String srcFilename, String fileSysname) throws Exception{		
		// Creates an artist with its image and group members in one transaction. Returns
		// artistData with its new ID and, when copying succeeded, its three image paths. The order
		// is: new ID, image copy, artist row, one group row per member ID, then commit. The
		// properties are read before the try, so a PropertyMgr failure is neither wrapped nor
		// followed by a rollback.
		PropertyMgr pm = new PropertyMgr();
        String mgmtRoot = pm.getProp("MGMT.PATH");
        String ftpRoot = pm.getProp("FTP.PATH");        

    	Connection conn = null;
        ArrayList artist_paramArray;
        ArrayList group_paramArray;
        List grpMember = null;
        int artistID = 0;
        HashMap member = null;
		String imgPath = null;
           
        artist_paramArray = new ArrayList();
        group_paramArray = new ArrayList();

        try{
             //DB Connetion POOL로 부터 Connection 객체를 얻어옴.
             conn = WebToolKit.getConnection(this);
             
             if(conn == null){
                  throw new WMSPException("DB000GCE");
             }

             conn.setAutoCommit(false);
             
             artistID = getArtistID(conn);
             
             Integer iArtistID = new Integer(artistID);
             //Insert할 artist 정보를 paramArray에 넣어준다.
             artist_paramArray.add(new Integer(artistID));
             // This list is bound by position to ArtistQuery.insertArtist(): ID, name, other name,
             // category, type, genre, gender, debut date, debut title, active year IDs,
             // nationality, profile, AKA, birth date, decease date, registering user, modifying
             // user, the three image paths and the AMG flag, 21 values in all. The other two
             // insert paths build the same list.
             artist_paramArray.add(artistData.getArtistName());
             artist_paramArray.add(artistData.getArtistOtherName());
             artist_paramArray.add(artistData.getArtistCat());
             artist_paramArray.add(artistData.getArtistType());
             artist_paramArray.add(artistData.getGenre()); 
             artist_paramArray.add(artistData.getGender()); 
             // Dates are converted with WebToolKit.inDateString before binding. The biography is
             // not part of the insert and is written separately by updateArtistBio.
             artist_paramArray.add(WebToolKit.inDateString(artistData.getDebutDate())); 
             artist_paramArray.add(artistData.getDebutTitle()); 
             artist_paramArray.add(artistData.getActiveYearID()); 
             artist_paramArray.add(artistData.getNationality()); 
             artist_paramArray.add(artistData.getProfile()); 
             artist_paramArray.add(artistData.getAKA()); 
             artist_paramArray.add(WebToolKit.inDateString(artistData.getBirthDate()));         	 
             artist_paramArray.add(WebToolKit.inDateString(artistData.getDeceaseDate()));             
             artist_paramArray.add(artistData.getRegUser());
             artist_paramArray.add(artistData.getModUser());
             
            // The three stored paths are the FTP root plus a path that StringUtil.getImagePath
            // builds from the ARTIST kind, a size key and "<id>.jpg". The files themselves are
            // copied below the management root.
            String imgArtistPath = ftpRoot + StringUtil.getImagePath("ARTIST", ARTIST_IMAGE_ORIGINAL, iArtistID+".jpg");
            String imgArtistPath1 = ftpRoot + StringUtil.getImagePath("ARTIST", ARTIST_IMAGE_316, iArtistID+".jpg");
            String imgArtistPath2 = ftpRoot + StringUtil.getImagePath("ARTIST", ARTIST_IMAGE_236, iArtistID+".jpg");
             
            boolean result = false;
            // An uploaded file comes first. Without one, an existing image path on artistData
            // triggers a copy of the image that ImageManager.getHelioImagePath finds by artist
            // name. A null srcFilename is not equal to "", so it reaches manageArtistImage, which
            // returns false for null.
            if(!"".equals(srcFilename)){
				result = manageArtistImage(srcFilename, mgmtRoot, imgArtistPath, imgArtistPath1, imgArtistPath2);
            }else if(!"".equals(artistData.getImgPath())){
				//HELIO 이미지
				imgPath = ImageManager.getHelioImagePath(artistData.getArtistName());     
				result = manageArtistImage(imgPath, mgmtRoot, imgArtistPath, imgArtistPath1, imgArtistPath2);
            }
             
            // The paths are replaced only when all three copies succeed. Otherwise the paths
            // already on artistData are inserted as they are. Files copied here stay on disk if
            // the transaction later rolls back.
            if(result){
                 artistData.setImgPath(imgArtistPath);
                 artistData.setImgPath1(imgArtistPath1);
                 artistData.setImgPath2(imgArtistPath2);
             }
             
             artist_paramArray.add(artistData.getImgPath());
             artist_paramArray.add(artistData.getImgPath1());
             artist_paramArray.add(artistData.getImgPath2());
			 
			 /**
			  * AMG Flag : 빈 값으로 넣는다.
			  */
             artist_paramArray.add("");
             
             //Insert할 Artist Data 실제 DB에 insert.
             insertArtistInfo(conn, artist_paramArray);            

             // Each member map carries comma-separated ID and ORDER strings, and maps whose ID is
             // blank are skipped. getMemCount only sizes the initial arrays, which the split calls
             // replace.
             grpMember = artistData.getGroupMember();
             //복수 그룹 멤버를 처리하기 위한 order-1 index 설정.
             String[] arrOrder = new String[artistData.getMemCount()];
             //복수 그룹 멤버를 처리하기 위한 MemberArtist ID index 저장.
             String[] arrMember = new String[artistData.getMemCount()];
             
             if(grpMember != null){
	              for(int i=0; i < grpMember.size(); i++){
	            	  member = (HashMap)grpMember.get(i); 

	                  // A map without an ID or ORDER entry throws NullPointerException here, and
	                  // the whole insert rolls back as CMS002IE.
	                  if(!"".equals(member.get("ID").toString().trim())){
	                       arrOrder = member.get("ORDER").toString().split("[,]");
	                       arrMember = member.get("ID").toString().split("[,]");

	                       // This loops over the member IDs and pairs arrMember[j] with
	                       // arrOrder[j] by index. "ORDER"="1,2" with "ID"="10,11" inserts (1,
	                       // artist, 10) and (2, artist, 11). When ORDER has fewer items, the
	                       // remaining IDs take its last order, so "ORDER"="2" with "ID"="10,11"
	                       // inserts (2, artist, 10) and (2, artist, 11).
	                       for(int j=0; j < arrMember.length; j++){
	                            group_paramArray.add(new Integer(arrOrder[Math.min(j, arrOrder.length - 1)]));
	                            group_paramArray.add(new Integer(artistID));
	                            group_paramArray.add(new Integer(arrMember[j]));

	                            // Each member row is a separate insert with three values: order,
	                            // new artist ID, member ID. Clearing the list afterwards keeps the
	                            // next insert at exactly three values.
	                            insertGroupInfo(conn, group_paramArray);

	                            group_paramArray.clear();
	                       }
	                  }
	              }
             }
             
             // The new ID is set only after all rows have been inserted.
             artistData.setArtistID(iArtistID);

             conn.commit();     
             conn.setAutoCommit(true);

        }catch(WMSPException e){
            // A WMSPException from any helper rolls back the artist and group rows and is rethrown
            // as CMS002IE.
            if(conn != null){
                try{
                     conn.rollback();
                }
                catch (SQLException sqle){
                     throw new WMSPException("DB0000CE", sqle);
                }
            }
			throw new WMSPException("CMS002IE", e);
        }catch(SQLException sqle){
            if(conn != null){
                try{
                     conn.rollback();
                }
                catch (SQLException sqle1){
                     throw new WMSPException("DB0000CE", sqle1);
                }
            }
          throw new WMSPException("DB0000CE", sqle);
        }catch (Exception e) {
			e.printStackTrace();
            if(conn != null){
                try{
                     conn.rollback();
                }
                catch (SQLException sqle){
                     throw new WMSPException("DB0000CE", sqle);
                }
            }
          throw new WMSPException("CMS002IE", e);
        }
        finally{             
             if(conn != null){
                try{
                     conn.close();
                }catch(SQLException e){
                     throw new WMSPException("DB0000CE", e);
                }
             }       
        }
        
        return artistData;
    }
	
	/**
	 * 아티스트 바이오그래피가 있으면 DB에 저장한다.
	 */
	public void updateArtistBio(ArtistData artistData) throws Exception{	
		// Writes the biography text as a binary stream onto an existing artist row, and does
		// nothing when the text is null or blank. The bytes come from String.getBytes with the
		// platform default charset. available on a fresh ByteArrayInputStream equals the full byte
		// length, so the whole text is sent. Parameter 1 is the content and parameter 2 the artist
		// ID. No commit is issued, so the write depends on the connection's auto-commit setting.
		if(artistData.getBiography() == null || artistData.getBiography().trim().length() == 0) return;
		Connection conn = null;
		PreparedStatement pstmt = null;
		
		try{
			//DB Connetion POOL로 부터 Connection 객체를 얻어옴.
			conn = WebToolKit.getConnection(this);
			
			if(conn == null){
				throw new WMSPException("DB000GCE");
			}
			pstmt = conn.prepareStatement(ArtistQuery.updateArtistBio());
			
			ByteArrayInputStream code2 = new ByteArrayInputStream(artistData.getBiography().getBytes());
			pstmt.setBinaryStream(1,code2,code2.available());
			pstmt.setInt(2, artistData.getArtistID());
			
			pstmt.executeUpdate();	
		}catch(SQLException sqle){
			sqle.printStackTrace();
			throw new WMSPException("DB0000CE", sqle);
		}catch (Exception e) {
			throw new WMSPException("CMS002IE", e);
		}
		finally{
			if(pstmt != null){
				try{
					pstmt.close();
				}catch(SQLException e){
					throw new WMSPException("DB0000CE", e);
				}
			}
			
			if(conn != null) 
			{
				try{
					conn.close();
				}catch (Exception e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
	}
    
   public ArtistData insertArtist(ArtistData artitData) throws Exception{
    	// Inserts an artist row from artitData in its own transaction, without copying images or
    	// adding group members, and stores the image paths already on the object. Unlike the
    	// three-argument insertArtist, it does not write the generated ID back to artitData, so
    	// callers cannot read it from the returned object.
    	Connection conn = null;
        ArrayList artist_paramArray;
        int artistID = 0;
           
        artist_paramArray = new ArrayList();      

        try{
             //DB Connetion POOL로 부터 Connection 객체를 얻어옴.
             conn = WebToolKit.getConnection(this);
             
             if(conn == null){
                  throw new WMSPException("DB000GCE");
             }

             conn.setAutoCommit(false);
             
             artistID = getArtistID(conn);
             
             //Insert할 artist 정보를 paramArray에 넣어준다.
             artist_paramArray.add(new Integer(artistID));
             // This list follows the bind order of the other insert methods, since it is passed to
             // the same ArtistQuery.insertArtist() statement.
             artist_paramArray.add(artitData.getArtistName());
             artist_paramArray.add(artitData.getArtistOtherName());
             artist_paramArray.add(artitData.getArtistCat());
             artist_paramArray.add(artitData.getArtistType());
             artist_paramArray.add(artitData.getGenre()); 
             artist_paramArray.add(artitData.getGender()); 
             artist_paramArray.add(WebToolKit.inDateString(artitData.getDebutDate())); 
             artist_paramArray.add(artitData.getDebutTitle()); 
             artist_paramArray.add(artitData.getActiveYearID()); 
             artist_paramArray.add(artitData.getNationality()); 
             artist_paramArray.add(artitData.getProfile()); 
             artist_paramArray.add(artitData.getAKA()); 
             artist_paramArray.add(WebToolKit.inDateString(artitData.getBirthDate()));         	 
             artist_paramArray.add(WebToolKit.inDateString(artitData.getDeceaseDate()));             
             artist_paramArray.add(artitData.getRegUser());
             artist_paramArray.add(artitData.getModUser());
             artist_paramArray.add(artitData.getImgPath());
             artist_paramArray.add(artitData.getImgPath1());
             artist_paramArray.add(artitData.getImgPath2());
             // Empty AMG flag, as in the other insert paths.
             artist_paramArray.add("");
             
             
             //Insert할 Artist Data 실제 DB에 insert.
             insertArtistInfo(conn, artist_paramArray); 

             conn.commit();     
             conn.setAutoCommit(true);

        }catch(WMSPException e){
            if(conn != null){
                try{
                     conn.rollback();
                }
                catch (SQLException sqle){
                     throw new WMSPException("DB0000CE", sqle);
                }
            }
			throw new WMSPException("CMS002IE", e);
        }catch(SQLException sqle){
            if(conn != null){
                try{
                     conn.rollback();
                }
                catch (SQLException sqle1){
                     throw new WMSPException("DB0000CE", sqle1);
                }
            }
          throw new WMSPException("DB0000CE", sqle);
        }catch (Exception e) {
            if(conn != null){
                try{
                     conn.rollback();
                }
                catch (SQLException sqle){
                     throw new WMSPException("DB0000CE", sqle);
                }
            }
          throw new WMSPException("CMS002IE", e);
        }
        finally{             
             if(conn != null){
                try{
                     conn.close();
                }catch(SQLException e){
                     throw new WMSPException("DB0000CE", e);
                }
             }       
        }
        
        return artitData;
   } 

    /**
     * 주어진 Artist 데이터를 이용하여 DB로 부터 전용 Artist를 추가한다.
     * @param       conn                conn 객체.
     * @param       arrList              추가할 데이터
     * @exception   WMSPException 처리 오류.
     */
    private void insertArtistInfo(Connection conn, ArrayList arrList) throws Exception{
        PreparedStatement pstmt = null;
        String query = null;
        int rlst = 0;
           
        try{   
			if(conn == null){
				throw new WMSPException("DB000GCE");
			}
			query = ArtistQuery.insertArtist();

			pstmt = conn.prepareStatement( query );
			pstmt = DBUtil.getPstmt( pstmt, arrList );
        
			rlst = pstmt.executeUpdate();
        }catch(SQLException sqle){
              throw new WMSPException("DB0000CE", sqle);
        }catch (Exception e) {
			throw new WMSPException("CMS002IE", e);
        }
        finally{
             if( pstmt != null ){
                  try{
                       pstmt.close();
                  }catch(SQLException e){
                       throw new WMSPException("DB0000CE", e);
                  }
             }
        }
    }

    /** Artist 통합 메소드
     * 주어진 Artist 데이터와 통합 대상 ArtistID String을 이용하여 DB로 부터 아티스트를 통합한다.
     * @param       artistData      Artist Data Value Object
     * @param       artistIDs            통합 대상 Artist ID들 ('|' 구분)
     * @exception   WMSPException 처리 오류.
     */
     public ArtistData integrationArtist(ArtistData artistData, String artistIDs) throws Exception{		
        
		// Merges several existing artists into a new one in one transaction. It inserts the new
		// artist row, calls CM_ARTIST_UPD_PROC once per source ID, then runs the artist sync step.
		// If any source's procedure result is not SUCCESS, the whole merge rolls back with
		// CMS002IT. The returned artistData carries the new ID.
		Connection conn = null;
        ArrayList artist_paramArray = null;
        int artistID = 0;
		String[] arrIDs = null;
		int commitCnt = 0;
		CallableStatement cstmt = null;

        artist_paramArray = new ArrayList();      
 		
        try{
             //DB Connetion POOL로 부터 Connection 객체를 얻어옴.
             conn = WebToolKit.getConnection(this);
             
             if(conn == null){
                  throw new WMSPException("DB000GCE");
             }

             conn.setAutoCommit(false);
             
             // The new ID is taken before the insert and is the target of every procedure call
             // below.
             artistID = getArtistID(conn);
             
             //Insert할 artist 정보를 paramArray에 넣어준다.
             artist_paramArray.add(new Integer(artistID));
             artist_paramArray.add(artistData.getArtistName());
             artist_paramArray.add(artistData.getArtistOtherName());
             artist_paramArray.add(artistData.getArtistCat());
             artist_paramArray.add(artistData.getArtistType());
             artist_paramArray.add(artistData.getGenre());
             artist_paramArray.add(artistData.getGender()); 
             artist_paramArray.add(WebToolKit.inDateString(artistData.getDebutDate())); 
             artist_paramArray.add(artistData.getDebutTitle()); 
             artist_paramArray.add(artistData.getActiveYearID()); 
             artist_paramArray.add(artistData.getNationality()); 
             artist_paramArray.add(artistData.getProfile()); 
             artist_paramArray.add(artistData.getAKA()); 
             artist_paramArray.add(WebToolKit.inDateString(artistData.getBirthDate()));         	 
             artist_paramArray.add(WebToolKit.inDateString(artistData.getDeceaseDate()));             
             artist_paramArray.add(artistData.getRegUser());
             artist_paramArray.add(artistData.getModUser());
             
             artist_paramArray.add(artistData.getImgPath());
             artist_paramArray.add(artistData.getImgPath1());
             artist_paramArray.add(artistData.getImgPath2());
 			 
 			 /**
 			  * AMG Flag : 빈 값으로 넣는다.
 			  */
             artist_paramArray.add("");
                          
            //Insert할 Artist Data 실제 DB에 insert.
            insertArtistInfo(conn, artist_paramArray);
            
            //통합 대상 Artist ID를 String 배열로 가공.
		 	arrIDs = artistIDs.split("[|]");
            // Source IDs are '|'-separated, so "101|102" gives two calls, each passing the source
            // ID, the new ID, the name and a VARCHAR out parameter. One CallableStatement is
            // reused, and its parameters are set again on each pass. A non-numeric ID throws
            // NumberFormatException, which leads to a rollback and CMS002IT.
            cstmt = conn.prepareCall("{ Call CM_ARTIST_UPD_PROC(?,?,?,?) }");

			for( int i=0; i<arrIDs.length; i++ ){
            cstmt.setInt(1,Integer.parseInt(arrIDs[i]));
            cstmt.setInt(2,artistID);
            cstmt.setString(3,artistData.getArtistName());
            cstmt.registerOutParameter(4, java.sql.Types.VARCHAR );
            cstmt.executeUpdate();
            // A null out value throws on trim and is handled like any other failure. The loop
            // counts non-SUCCESS results instead of stopping, so every source is tried before the
            // check below.
            String rtnVal = cstmt.getString(4).trim();
            
			if(!rtnVal.trim().equals("SUCCESS")){
					commitCnt++;
				}
			}
			
			if(commitCnt != 0){
				// A plain Exception is enough here, because the outer catch rolls back the insert
				// and all procedure calls and throws CMS002IT.
				throw new Exception();
			}			

			int sync_result = 0;

			// Exceptions from the sync step are printed. Before the commit they are passed on, so
			// the outer handler rolls back the new artist row and the merge procedure calls and
			// throws CMS002IT. A failure of the sync run after the commit is dropped.
			try{
				// artistData takes the artistID just taken for the inserted row, and the sync is
				// keyed by it.
				artistData.setArtistID(artistID);
				// A result below 1 from setArtistSyncAction rolls back everything and throws. A
				// result of 1 or more commits, then starts runSyncUpdatedArtist outside the
				// transaction.
				sync_result = MasterTbManager.setArtistSyncAction(conn, artistData.getArtistID());

				if(sync_result < 1) {
					conn.rollback();
					throw new Exception();
				}else{
					conn.commit();     
					conn.setAutoCommit(true);

					MasterTbManager.runSyncUpdatedArtist(artistData.getArtistID());
				}
			}catch(Exception e){
				e.printStackTrace();
				if(!conn.getAutoCommit()) throw e;
			}								
        }catch(WMSPException e){
            if(conn != null){
                try{
                     conn.rollback();
                }
                catch (SQLException sqle){
                     throw new WMSPException("DB0000CE", sqle);
                }
            }
			throw new WMSPException("CMS002IT", e);
        }catch(SQLException sqle){
            if(conn != null){
                try{
                     conn.rollback();
                }
                catch (SQLException sqle1){
                     throw new WMSPException("DB0000CE", sqle1);
                }
            }
          throw new WMSPException("DB0000CE", sqle);
        }catch (Exception e) {
            if(conn != null){
                try{
                     conn.rollback();
                }
                catch (SQLException sqle){
                     throw new WMSPException("DB0000CE", sqle);
                }
            }          
          throw new WMSPException("CMS002IT", e);
        }
        finally{
			if(cstmt != null){
				try{
					cstmt.close();
				}catch (SQLException e){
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
        
        return artistData;
    }  
	
	 /**
     * 아티스트 그룹 테이블에 데이터를 추가한다.
     * @param       conn                conn 객체.
     * @param       arrList              추가할 데이터
     * @exception   WMSPException 처리 오류.
     */
     private void insertGroupInfo(Connection conn, ArrayList arrList) throws Exception{
        // Inserts one group membership row with ArtistQuery.insertGroup on the caller's
        // connection. Callers pass exactly three values, in the order group order, group artist
        // ID, member artist ID, and clear the list between calls.
        PreparedStatement pstmt = null;
        String query = null;
           
        try{
             if(conn == null){
                  throw new WMSPException("DB000GCE");
             }
             query = ArtistQuery.insertGroup();
          
             pstmt = conn.prepareStatement(query);
             pstmt = DBUtil.getPstmt(pstmt, arrList);
        
             pstmt.executeUpdate();
        }catch(SQLException sqle){
            throw new WMSPException("DB0000CE", sqle);
        }catch (Exception e){
            throw new WMSPException("CMS002IE", e);
        }
        finally{
             if( pstmt != null ){
                  try{
                       pstmt.close();
                  }catch(SQLException e){
                       throw new WMSPException("DB0000CE", e);
                  }
             }
        }
    }

    /**
     * 주어진 아티스트 데이터를 이용하여 DB의 아티스트 정보와 이미지, 그룹 멤버를 수정한다.
     * @param       artistData     수정할 Artist Data Value Object
     * @param       srcFilename    업로드된 이미지 파일명
     * @param       isDelete       이미지 삭제 여부 (Y)
     * @exception   WMSPException 처리 오류.
     */
     public ArtistData updateArtist(ArtistData artistData, String srcFilename, String fileSysname, String isDelete) throws Exception{
          // Updates an artist's fields, image paths and group members in one transaction, then
          // runs the sync step, which decides between commit and rollback. The steps run in this
          // order: field update, image handling, deletion of existing group rows, reinsertion of
          // members when the category is G, then setArtistUpdateAction. The properties are read
          // before the try, so their failure is neither wrapped nor rolled back.
          Connection      conn = null;
          ArrayList     artist_paramArray;
          ArrayList     group_paramArray;
          ArrayList     filepath_paramArray;
          List          grpMember = null;

          int           artistID = 0;
          String        artistId = null;
		  String        artistName = null;
          HashMap		member = null;
		  String imgPath = null;

          artist_paramArray = new ArrayList();
          group_paramArray = new ArrayList();
          filepath_paramArray = new ArrayList();

      	  PropertyMgr pm = new PropertyMgr();
          String mgmtRoot = pm.getProp("MGMT.PATH");
          String ftpRoot = pm.getProp("FTP.PATH");           
          
          try{
               //DB Connetion POOL로 부터 Connection 객체를 얻어옴.
               conn = WebToolKit.getConnection(this);

               if(conn == null){
                    throw new WMSPException("DB000GCE");
               }

               conn.setAutoCommit(false);
               
               //Update할 artist 정보를 paramArray에 넣어준다.
               artist_paramArray.add(artistData.getArtistName());
               // Bound by position to ArtistQuery.updateArtist(): 17 values, ending with the
               // modifying user and the artist ID as the key. Compared with the insert list, there
               // is no leading ID, one extra text value follows nationality, and the registering
               // user, image paths and AMG flag are left out.
               artist_paramArray.add(artistData.getArtistOtherName());
               artist_paramArray.add(artistData.getArtistCat());
               artist_paramArray.add(artistData.getArtistType());
               artist_paramArray.add(artistData.getGenre()); 
               artist_paramArray.add(artistData.getGender());
               artist_paramArray.add(WebToolKit.inDateString(artistData.getDebutDate())); 
               artist_paramArray.add(artistData.getDebutTitle()); 
               artist_paramArray.add(artistData.getActiveYearID()); 
               artist_paramArray.add(artistData.getNationality());
			   artist_paramArray.add(artistData.getReview());
               artist_paramArray.add(artistData.getProfile()); 
               artist_paramArray.add(artistData.getAKA());
               artist_paramArray.add(WebToolKit.inDateString(artistData.getBirthDate()));		
               artist_paramArray.add(WebToolKit.inDateString(artistData.getDeceaseDate()));         
               artist_paramArray.add(artistData.getModUser());
               artist_paramArray.add(new Integer(artistData.getArtistID()));

               //Update할 Artist Data 실제 DB에 update.
               updateArtistInfo(conn, artist_paramArray, artistData.getBiography());

               //이미지 파일명에 쓸 아티스트 ID 문자열
               artistId = artistData.getArtistID() + "";

            	//delete이면서 이미지파일이 없을 경우 이미지 경로를 비운다.
					if("Y".equals(isDelete) && (artistData.getImgPath()==null || "".equals(artistData.getImgPath()) ) ){
                    // Clearing binds four empty strings, for the three image paths and a fourth
                    // value, then the ID as an Integer, which is the five-value order
                    // updateFilePath expects.
                    filepath_paramArray.add("");
                    filepath_paramArray.add("");
                    filepath_paramArray.add("");
					filepath_paramArray.add("");
                    filepath_paramArray.add(new Integer(artistData.getArtistID()));

                    updateFilePath(conn, filepath_paramArray);
                //delete인데 파일이 있거나 업데이트일 경우.    	
               }else{
                   	// Otherwise the target paths are rebuilt from the artist ID. An upload is
                   	// copied when present. Without one, an empty image path makes it try the image
                   	// found by artist name through ImageManager.getHelioImagePath. When the artist
                   	// already has a path and nothing was uploaded, no copy is made and the stored
                   	// paths stay. isDelete "Y" with a path present also lands here.
                   	String imgArtistPath = ftpRoot + StringUtil.getImagePath("ARTIST", ARTIST_IMAGE_ORIGINAL, artistId+".jpg");
                   	String imgArtistPath1 = ftpRoot + StringUtil.getImagePath("ARTIST", ARTIST_IMAGE_316, artistId+".jpg");
                   	String imgArtistPath2 = ftpRoot + StringUtil.getImagePath("ARTIST", ARTIST_IMAGE_236, artistId+".jpg");
                   	boolean result = false;
					if(!"".equals(srcFilename)){
						result = manageArtistImage(srcFilename, mgmtRoot, imgArtistPath, imgArtistPath1, imgArtistPath2);
					}else if(artistData.getImgPath()==null || "".equals(artistData.getImgPath())) {
						imgPath = ImageManager.getHelioImagePath(artistData.getArtistName());
						result = manageArtistImage(imgPath, mgmtRoot, imgArtistPath, imgArtistPath1, imgArtistPath2);
					}
                   	// The stored paths change only when all three copies succeed. This branch
                   	// binds the ID as a String, while the clearing branch binds an Integer.
                   	if(result){
                   		filepath_paramArray.add(imgArtistPath);
                   		filepath_paramArray.add(imgArtistPath1);
                   		filepath_paramArray.add(imgArtistPath2);
						filepath_paramArray.add("");

                   		filepath_paramArray.add(artistId);

                   		updateFilePath(conn, filepath_paramArray);
                   	}
               }
          	
            //기존 DB로부터 그룹 멤버를 삭제한다.
            deleteGroupInfo(conn, artistData.getArtistID()+"");
         
            // The existing members were removed just above by deleteGroupInfo, which reads the
            // stored category inside this transaction, after the field update.
            grpMember = artistData.getGroupMember();
            
			//복수 그룹 멤버를 처리하기 위한 order-1 index 설정.
            String[] arrOrder = new String[artistData.getMemCount()];
            //복수 그룹 멤버를 처리하기 위한 MemberArtist ID index 저장.
            String[] arrMember = new String[artistData.getMemCount()];

			// Members are reinserted only when the submitted category is G, with the same per-ID
			// inserts as insertArtist. Here the whole ORDER string is parsed as one integer for
			// every ID, so ORDER must hold a single number. "1,2" throws NumberFormatException and
			// rolls back the update as CMS002ME.
			if("G".equals(artistData.getArtistCat())){
        	    if(grpMember != null){
					for(int i=0; i < grpMember.size(); i++)
					{
							member = (HashMap)grpMember.get(i);

						  	if(!"".equals(member.get("ID").toString().trim())){
								arrOrder = member.get("ORDER").toString().split("[,]");
								arrMember = member.get("ID").toString().split("[,]");

								for(int j=0; j < arrMember.length; j++){
									group_paramArray.add(new Integer(member.get("ORDER").toString()));
	            	                group_paramArray.add(new Integer(artistData.getArtistID()));
									group_paramArray.add(new Integer(arrMember[j]));

									insertGroupInfo(conn, group_paramArray);

		                            group_paramArray.clear();
								}
							}
					}
				}
			}

               //공통 트랜잭션
              int sync_result;

				// Only the sync step decides between commit and rollback. An exception before the
				// commit, including the CMS002SC thrown just below, is passed on to the outer
				// handlers. A failure of the sync run after the commit is dropped.
				try{
					new MasterTbManager();
					// A result below 1 rolls back and throws CMS002SC, which the outer handler
					// rethrows as CMS002ME. Otherwise the update is committed before
					// runSyncUpdatedArtist starts.
					sync_result = MasterTbManager.setArtistUpdateAction(conn, artistData.getArtistID());
					
					if(sync_result < 1) {
						conn.rollback();
						throw new WMSPException("CMS002SC");
					}else{
						conn.commit();
						conn.setAutoCommit(true);

						MasterTbManager.runSyncUpdatedArtist(artistData.getArtistID());
					}
				}catch(Exception e){
					if(!conn.getAutoCommit()) throw e;
				}
          }catch(WMSPException e){
			  e.printStackTrace();
				if(conn != null){
					try {
						conn.rollback();
					}catch(SQLException sqle){
						throw new WMSPException("DB0000CE", sqle);
					}
				}
				throw new WMSPException("CMS002ME", e);
          }catch(SQLException sqle){
				if(conn != null){
					try {
						conn.rollback();
					}
					catch (SQLException sqle1){
						 throw new WMSPException("DB0000CE", sqle1);
					}
				}
				throw new WMSPException("DB0000CE", sqle);
          }catch (Exception e) {
				if(conn != null){
					 try {
						 conn.rollback();
					}catch(SQLException sqle){
						 throw new WMSPException("DB0000CE", sqle);
					}
				}
				throw new WMSPException("CMS002ME", e);
          }
          finally{
			  // In JDBC, turning auto-commit back on during an open transaction commits it. Any
			  // work not already committed or rolled back above is committed here before the
			  // connection closes.
			  if(conn != null){
				try{
					conn.setAutoCommit(true);
					conn.close();
				}catch(SQLException e){
					throw new WMSPException("DB0000CE", e);
				}
			  }
          }
          return artistData;
     }

    /**
     * FilePath 를 저장한다.
     * @param       conn                conn 객체.
     * @param       arrList              데이터
     * @exception   WMSPException 처리 오류.
     */
     private void updateFilePath(Connection conn, ArrayList arrList) throws Exception{
        // Runs ArtistQuery.updateFilePath on the caller's connection with the five values prepared
        // by updateArtist: three image paths, a fourth value that both call sites set to an empty
        // string, and the artist ID.
        PreparedStatement pstmt = null;
        String query = null;
        
        try{
             if(conn == null){
                  throw new WMSPException("DB000GCE");
             }

             query = ArtistQuery.updateFilePath();
			 
			 pstmt = conn.prepareStatement(query);
			 pstmt = DBUtil.getPstmt(pstmt, arrList);
             pstmt.executeUpdate();
        }catch(SQLException sqle){
            throw new WMSPException("DB0000CE", sqle);
        }catch (Exception e) {
			throw new WMSPException("CMS002CE", e);
        }
        finally{
             if(pstmt != null) {
                  try{
                       pstmt.close();
                  }catch(SQLException e){
                       throw new WMSPException("DB0000CE", e);
                  }
             }
        }
    }

    /**
     * 아티스트 정보를 수정한다.
     * @param       conn                conn 객체.
     * @param       arrList              데이터
     * @exception   WMSPException 처리 오류.
     */
	  private void updateArtistInfo(Connection conn, ArrayList arrList, String biography) throws Exception{
        // Executes ArtistQuery.updateArtist with the 17 values from updateArtist on the caller's
        // connection, and leaves the commit to the caller. The update count is not checked, so an
        // unknown artist ID updates nothing and raises no error.
        PreparedStatement pstmt = null;
        String query = null;
        
        try{
             if(conn == null){
                  throw new WMSPException("DB000GCE");
             }

             query = ArtistQuery.updateArtist();
			 
			 pstmt = conn.prepareStatement(query);
			 pstmt = DBUtil.getPstmt(pstmt, arrList);
			 
             pstmt.executeUpdate();
			 
        }catch(SQLException sqle){
            throw new WMSPException("DB0000CE", sqle);
        }catch (Exception e) {
			e.printStackTrace();
			throw new WMSPException("CMS002ME", e);
        }
        finally{ 
			if(pstmt != null){
				try{
					pstmt.close();
				}catch(SQLException e){
					throw new WMSPException("DB0000CE", e);
				}
			}          
        }
        
    }

	  /**
	    * 아티스트 정보 동기화 프로시저를 호출한다.
	    */
	   private void syncArtistInfo(Connection conn, int TtargetArtistID, String tagetArtistName, int sourceArtistID) throws Exception{

	       // Calls CM_ARTIST_UPD_PROC for one target and source pair, and throws CMS002ME when the
	       // returned text is FAIL. SQL errors become DB0000CE.
	       int 						    commitCnt   = 0;
	       String[]                contentId = null;
	       CallableStatement       cstmt = null;
	       
	        try
	        {
	            cstmt = conn.prepareCall("{ Call CM_ARTIST_UPD_PROC(?,?,?) }");
	            
	            cstmt.setInt(1, TtargetArtistID);            
	            cstmt.setString(2, tagetArtistName);
	            cstmt.setInt(3, sourceArtistID);
	            cstmt.registerOutParameter(4, java.sql.Types.VARCHAR );
	            cstmt.executeUpdate();

	            String rtnVal = cstmt.getString(3).trim();
	            
				if(rtnVal.trim().equals("FAIL"))
	            { 							
					throw new Exception(); 			
				}
	        }catch( SQLException sqle ){
	            throw new WMSPException( "DB0000CE", sqle );
	        }
	        catch( Exception e )
	        {
	            throw new WMSPException("CMS002ME", e);
	        }
	        finally{
	             if(cstmt != null){
					try{
						cstmt.close();
	                }catch(SQLException e){
	                     throw new WMSPException("DB0000CE", e);
	                }
	             } 
	        }
	    }
	   
	   private boolean makeThumbnail(String srcFileName, String savePath, int artistID) throws Exception {
		   
		   // Writes two scaled copies of srcFileName, at 316 by 75 and 236 by 75, through
		   // NewThumbnail.make, creating parent directories first. It returns true on success and
		   // throws CMS002CE on any failure, so it never returns false.
		   boolean makeResult = false; 
		   NewThumbnail thumbnail = null;
		   
			thumbnail = new NewThumbnail();
			
		      try {
		    	 String imgArtistPath1 = savePath + StringUtil.getImagePath("ARTIST", ARTIST_IMAGE_316, artistID+".jpg");
		         String imgArtistPath2 = savePath + StringUtil.getImagePath("ARTIST", ARTIST_IMAGE_236, artistID+".jpg");
		         
		         File parentDir = new File((new File(savePath + imgArtistPath1)).getParent());
		         if(!parentDir.exists()) {
		        	parentDir.mkdirs(); 
		         }
		         
		         parentDir = new File((new File(savePath + imgArtistPath2)).getParent());
		         if(!parentDir.exists()) {
		        	parentDir.mkdirs(); 
		         }
		         
		         thumbnail.make(srcFileName, imgArtistPath1, 316, 75);
		         thumbnail.make(srcFileName, imgArtistPath2, 236, 75);
		         
		         makeResult = true;
		      }catch(Exception e) {
		    	  throw new WMSPException("CMS002CE", e);
		      }
		      
		      return makeResult;
	   }
     
    // 아티스트 이미지를 원본, 316, 236 경로로 카피
	public boolean manageArtistImage(String imgPath, String mgmtRoot, String imgArtistPath, String imgArtistPath1, String imgArtistPath2) {
            // Copies one source image unchanged to three destinations, each being mgmtRoot joined
            // with one of the three paths, and creates parent directories that do not exist. Every
            // copy is tried even after an earlier one fails, and the result is true only when all
            // three copyTo calls return true. A null or empty imgPath copies nothing and returns
            // false. Callers pass paths that already start with the FTP root, so the files land
            // under mgmtRoot followed by that root.
            boolean result = false, totResult = true;
			File parentDir = null;
			// The source path and each copy result are written to standard error, and the results
			// also to MsgLog.
			System.err.println(imgPath);
			if(!(imgPath == null || imgPath.length() <= 0)){
				
				parentDir = new File( (new File( mgmtRoot + imgArtistPath)).getParent() );
				
				if(!parentDir.exists()) {
				 parentDir.mkdirs(); 
				}
							
				result = cmd.copyTo(imgPath, mgmtRoot + imgArtistPath);           	
				MsgLog.log("ArtistManager.manageArtistImage.copyTo = from "
						+ imgPath + " to " + mgmtRoot + imgArtistPath + ", result ="
						+ result);
				System.err.println("ArtistManager.manageArtistImage.copyTo = from "
						+ imgPath + " to " + mgmtRoot + imgArtistPath + ", result ="
						+ result);
				// totResult is ANDed after each copy, so one false result sticks: the results
				// true, false, true give false.
				totResult = totResult && result;
				
				parentDir = new File( (new File( mgmtRoot + imgArtistPath1)).getParent() );
				if(!parentDir.exists()) {
					parentDir.mkdirs(); 
				}

				result = cmd.copyTo(imgPath,	mgmtRoot + imgArtistPath1);
				MsgLog.log("ArtistManager.manageArtistImage.copyTo = from "
						+ imgPath + " to " + mgmtRoot + imgArtistPath1 + ", result ="
						+ result);
				System.err.println("ArtistManager.manageArtistImage.copyTo = from "
						+ imgPath + " to " + mgmtRoot + imgArtistPath1 + ", result ="
						+ result);
				totResult = totResult && result;
                        
				parentDir = new File( (new File( mgmtRoot + imgArtistPath2)).getParent() );
				if(!parentDir.exists()) parentDir.mkdirs();

				result = cmd.copyTo(imgPath,	mgmtRoot + imgArtistPath2);
				MsgLog.log("ArtistManager.manageArtistImage.copyTo = from "
						+ imgPath + " to " + mgmtRoot + imgArtistPath2 + ", result ="
						+ result);
				System.err.println("ArtistManager.manageArtistImage.copyTo = from "
						+ imgPath + " to " + mgmtRoot + imgArtistPath2	+ ", result ="
						+ result);
				totResult = totResult && result;
			}else{
				totResult = false;
			}

	        return totResult;
	}

    /**
    * set user id
    */
	 public void setUserID(String userID)
    {
        this.userID = userID;
    }
}
