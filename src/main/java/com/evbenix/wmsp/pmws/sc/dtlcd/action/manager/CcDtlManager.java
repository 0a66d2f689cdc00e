package com.evbenix.wmsp.pmws.sc.dtlcd.action.manager;

import com.lanrenia.proxy.content.wdp.genre.manager.WDPGenreQueueMgr;
import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.sc.dtlcd.data.CcDtlData;
import com.evbenix.wmsp.pmws.sc.dtlcd.data.CcDtlListData;
import com.evbenix.wmsp.pmws.sc.sql.CcDtlQuery;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

/**
 * CcDtl 데이터에 대한 사용자 정의 Manager 클래스입니다.
 * @see java.lang.Object
 * @see CcDtlData
 * @see CcDtlListData
 */
public class CcDtlManager 
{

/** 
 * Primary key 기본 조회 - 1개의 레코드를 반환합니다.
 * @param fullCcCd
 * @return com.evbenix.wmsp.pmws.sc.dtlcd.data.CcDtlData
 * @exception Exception
 */
public CcDtlData getData(String fullCcCd)
								throws Exception
{		
	CcDtlData data = null;
 	Connection conn = null;
	try 
	{
		conn = WebToolKit.getConnection(this);
		data = getData(conn, fullCcCd);
	}
	catch(WMSPException e)
	{
		// WMSPException passes through unchanged, so its code is kept. Other errors are wrapped as
		// DB0000CE (SQL) or COM00NDE.
		throw e;
	}
	catch(SQLException e)
	{
		throw new WMSPException("DB0000CE", e);
	}
	catch(Exception e)
	{
		throw new WMSPException("COM00NDE", e);
	}
 	finally 
 	{
		try
		{
			// The pooled connection is closed here in every case, and a close failure replaces any
			// result.
			if(conn != null) conn.close();
		}
		catch(SQLException e)
		{
			throw new WMSPException("DB0000CE", e);
		}
		catch(Exception e)
		{
			throw new WMSPException("COM00NDE", e);
		}
	}
	return data;
} // end of getData...



/** 
 * Primary key 기본 조회 - Uses Manager Connection
 * @param conn
 * @param fullCcCd
 * @return com.evbenix.wmsp.pmws.sc.dtlcd.data.CcDtlData
 * @exception Exception
 */
public CcDtlData getData(Connection conn, String fullCcCd)
                     throws Exception
{
	CcDtlData data = null;
	// query builder 사용시는 쿼리와 데이터 셋은 각각의 Query 클래스에서 +
	// Data 클래스에서 담당하게 되므로 각각의 클래스를 생성해 둔다.
	PreparedStatement pstmt = null;
	ResultSet rs            = null;
	try 
	{
		if(conn == null) throw new WMSPException("DB000GCE");
		if(fullCcCd == null) throw new WMSPException("COM00KPE");

	  	// A null key throws COM00KPE before any statement is prepared.
	  	pstmt = conn.prepareStatement( CcDtlQuery.getRecord() );
	  	pstmt.setString(1, fullCcCd);
	  	
	  	rs = pstmt.executeQuery();
	  	
	  	// Only the first row is packed. When no row matches, the method returns null instead of
	  	// throwing.
	  	if(rs.next())
	  	{
	  		data = new CcDtlData();
			EntityDataPacker.pack(rs, data, true);      
			MsgLog.log(this, "getData", "COM000SI", "Fetch size: 1");    	
		}
		else
		{
			MsgLog.log(this, "getData", "COM000SI", "Fetch size: 0");    		
		}	  	
	}
	catch(WMSPException e)
	{
		throw e;
	}
	catch(SQLException e)
	{
		throw new WMSPException("DB0000CE", e);
	}
	catch(Exception e)
	{
		throw new WMSPException("COM00NDE", e);
	}	
 	finally 
 	{
		Exception te = null;
		// The result set is closed before the statement. If either close fails, the last failure
		// is kept and rethrown as DB0000CE after both have been tried.
		try { if(rs != null) rs.close(); } catch(Exception e) { te = e; }
		try { if(pstmt != null) pstmt.close(); } catch(Exception e) { te = e; }
		if(te != null) throw new WMSPException("DB0000CE", te);
	}
	return data;	
} // end of getData...


/** 
 * 					COUNT 조회
 * @return int
 * @exception Exception
 */
public int getCount()
			throws Exception
{		  
	// All-null filters bind no parameters and count every row.
	return getCount(null, null, null, null);
} // end of getCount..


/** 
 * 					COUNT 조회
 * @param fullCcCd
 * @param ccCd
 * @param dtlCd
 * @param dtlNm
 * @return int
 * @exception Exception
 */
public int getCount(String fullCcCd, String ccCd, String dtlCd, String dtlNm)
                   throws Exception
{		   
	int rslt = 0;
 	Connection conn = null;
	try 
	{
		conn = WebToolKit.getConnection(this);
		rslt = getCount(conn, fullCcCd, ccCd, dtlCd, dtlNm);
	}
	catch(WMSPException e)
	{
		throw e;
	}
	catch(SQLException e)
	{
		throw new WMSPException("DB0000CE", e);
	}
	catch(Exception e)
	{
		throw new WMSPException("COM00NDE", e);
	}
 	finally 
 	{
		try
		{
			if(conn != null) conn.close();
		}
		catch(SQLException e)
		{
			throw new WMSPException("DB0000CE", e);
		}
		catch(Exception e)
		{
			throw new WMSPException("COM00NDE", e);
		}		
	}
	return rslt;
} // end of getCount...



/** 
 * 					COUNT 조회
 * @param conn
 * @param fullCcCd
 * @param ccCd
 * @param dtlCd
 * @param dtlNm
 * @return int
 * @exception Exception
 */

public int getCount(Connection conn, String fullCcCd, String ccCd, String dtlCd, String dtlNm)
                  throws Exception
{
	int rslt = 0;
	ArrayList list = new ArrayList();
	
	// query builder 사용시는 쿼리와 데이터 셋은 각각의 Query 클래스에서 +
	// Data 클래스에서 담당하게 되므로 각각의 클래스를 생성해 둔다.
	PreparedStatement pstmt = null;
	ResultSet rs            = null;
	try 
	{
		if(conn == null) throw new WMSPException("DB000GCE");

		pstmt = conn.prepareStatement( CcDtlQuery.getCount(fullCcCd, ccCd, dtlCd, dtlNm)); 
		int idx = 0;						
		
		// The same rule applies here as in the list query. Only non-null, non-empty filters are
		// bound, in this fixed order, and this must match the placeholders from
		// CcDtlQuery.getCount.
		if(fullCcCd != null && !fullCcCd.equals("") ) 					{ pstmt.setString( ++idx, fullCcCd); }
		if(ccCd != null && !ccCd.equals("") ) 							{ pstmt.setString( ++idx, ccCd); }
		if(dtlCd != null && !dtlCd.equals("") ) 						{ pstmt.setString( ++idx, dtlCd); }
		// The name filter is bound as "%"+dtlNm+"%", so "ab" becomes "%ab%".
		if(dtlNm != null && !dtlNm.equals("") ) 						{ pstmt.setString( ++idx, "%"+dtlNm+"%"); }
		
	  	rs = pstmt.executeQuery();
	  	if(rs.next())
	  	{
			// The count is read from the TOT_CNT column. When no row comes back, rslt stays 0.
			rslt = rs.getInt("TOT_CNT");
		}
		MsgLog.log(this, "getCount", "COM000SI", "Count: " + rslt);    	
	}
	catch(WMSPException e)
	{
		throw e;
	}
	catch(SQLException e)
	{
		throw new WMSPException("DB0000CE", e);
	}
	catch(Exception e)
	{
		throw new WMSPException("COM00NDE", e);
	}	
 	finally 
 	{
		Exception te = null;
		try { if(rs != null) rs.close(); } catch(Exception e) { te = e; }
		try { if(pstmt != null) pstmt.close(); } catch(Exception e) { te = e; }
		if(te != null) throw new WMSPException("DB0000CE", te);
	}
	return rslt;
} // end of getCount...


	
/** 
 * 					LIST 조회
 * - 전체
 * @return com.evbenix.wmsp.pmws.sc.dtlcd.data.CcDtlListData
 * @exception Exception
 */
public CcDtlListData getListData()
                       throws Exception
{
	// All-null filters add no conditions and bind nothing, so this returns every row without
	// paging.
	return getListData(null, null, null, null);
} // getListData


/** 
 * 					LIST 조회
 * - Uses Manager Connection, 전체
 * @param conn
 * @return com.evbenix.wmsp.pmws.sc.dtlcd.data.CcDtlListData
 */
public CcDtlListData getListData(Connection conn)
                       throws Exception
{
	return getListData(conn, null, null, null, null);
} // getListData



/** 
 * 					LIST 조회
 * - There are query parameters
 * - Uses Pooling Connection
 * @param fullCcCd
 * @param ccCd
 * @param dtlCd
 * @param dtlNm
 * @return com.evbenix.wmsp.pmws.sc.dtlcd.data.CcDtlListData
 */
public CcDtlListData getListData(String fullCcCd, String ccCd, String dtlCd, String dtlNm)
                       throws Exception
{
	// Offset -1 asks for the whole filtered list with no paging, and size is then ignored.
	return getOffsetListData(fullCcCd, ccCd, dtlCd, dtlNm, -1, 0);
} // getListData


/** 
 * 					LIST 조회
 * - There are query parameters 
 * - Uses Manager Connection
 * @param conn
 * @param fullCcCd
 * @param ccCd
 * @param dtlCd
 * @param dtlNm
 * @return com.evbenix.wmsp.pmws.sc.dtlcd.data.CcDtlListData
 */
public CcDtlListData getListData(Connection conn, String fullCcCd, String ccCd, String dtlCd, String dtlNm)
                       throws Exception
{
	// Offset -1 means no paging here too, and the caller's connection is neither committed nor
	// closed.
	return getOffsetListData(conn, fullCcCd, ccCd, dtlCd, dtlNm, -1, 0);
} // getListData



/** 
 * 					LIST 조회
 * - 전체
 * - No connection parameter
 * - For Paging can be used
 * @param fullCcCd
 * @param ccCd
 * @param dtlCd
 * @param dtlNm
 * @param page
 * @param size
 * @return com.evbenix.wmsp.pmws.sc.dtlcd.data.CcDtlListData
 */
public CcDtlListData getListData(String fullCcCd, String ccCd, String dtlCd, String dtlNm, 
                                 int page, int size)
                       throws Exception
{
	// Multi Fetch using Indexed Offset (negative page: no paging, otherwise offset of the page, at least 0)
	int offset = (page < 0) ?
					-1 :
					((size * (page-1)) < 0) ? 0 : ( (size * (page-1)) );
	// Any negative page turns paging off (offset -1). Otherwise offset is size*(page-1) with a
	// floor of 0. Page 3 with size 10 gives offset 20, and pages 0 and 1 both give 0.
	return getOffsetListData(fullCcCd, ccCd, dtlCd, dtlNm, offset, size);
} // getListData


/** 
 * 					LIST 조회
 * - Manager connection, 전체
 * - For Paging can be used
 * @param conn
 * @param fullCcCd
 * @param ccCd
 * @param dtlCd
 * @param dtlNm
 * @param page
 * @param size
 * @return com.evbenix.wmsp.pmws.sc.dtlcd.data.CcDtlListData
 */
public CcDtlListData getListData(Connection conn, String fullCcCd, String ccCd, String dtlCd, String dtlNm, 
                                   int page, int size)
                       throws Exception
{
	// Multi Fetch using Indexed Offset (negative page: no paging, otherwise offset of the page, at least 0)
	int offset = (page < 0) ?
					-1 :
					((size * (page-1)) < 0) ? 0 : ( (size * (page-1)) );
	// This follows the same page-to-offset rule as the pooled overload. Page 3 with size 10 gives
	// offset 20, and a negative page gives -1, which means unpaged.
	return getOffsetListData(conn, fullCcCd, ccCd, dtlCd, dtlNm, offset, size);
} // getListData
									
							
/** 
 * 					LIST 조회
 * - No Connection paremeter
 * - OFfset can be used
 * @param fullCcCd
 * @param ccCd
 * @param dtlCd
 * @param dtlNm
 * @param offset
 * @param size
 * @return com.evbenix.wmsp.pmws.sc.dtlcd.data.CcDtlListData
 */
public CcDtlListData getOffsetListData(String fullCcCd, String ccCd, String dtlCd, String dtlNm,
									   int offset, int size)
                       throws Exception
{
	CcDtlListData ccDtlList = null;
	Connection conn = null;
	try 
	{
		conn = WebToolKit.getConnection(this);
		ccDtlList = getOffsetListData(conn, fullCcCd, ccCd, dtlCd, dtlNm, offset, size);
	}
	catch(WMSPException e)
	{
		throw e;
	}
	catch(SQLException e)
	{
		throw new WMSPException("DB0000CE", e);
	}
	catch(Exception e)
	{
		throw new WMSPException("COM00NDE", e);
	}	
 	finally 
 	{
		try
		{
			// The pooled connection is always closed here, and a failed close is reported as
			// COM00NDE.
			if(conn != null) conn.close();
		}
		catch(Exception e)
		{
			throw new WMSPException("COM00NDE", e);
		}
	}
	return ccDtlList;	
} // getOffsetListData



/** 
 * 					LIST 조회
 * - Manager connection
 * - OFfset can be used
 * @param conn
 * @param fullCcCd
 * @param ccCd
 * @param dtlCd
 * @param dtlNm
 * @param offset
 * @param size
 * @return com.evbenix.wmsp.pmws.sc.dtlcd.data.CcDtlListData
 */
public CcDtlListData getOffsetListData(Connection conn, String fullCcCd, String ccCd, String dtlCd, String dtlNm,
									   int offset, int size)
                       throws Exception
{
	CcDtlListData  ccDtlList = new CcDtlListData();
	CcDtlData data  = new CcDtlData();
	
	int totCnt = 0;	
	
	// Start and end are worked out even when paging is off. With offset -1 and size 0, end is -1,
	// but it is never bound in that case.
	int start = offset;
	int end = offset+size;
	
	// query builder 사용시는 쿼리와 데이터 셋은 각각의 Query 클래스에서 +
	// Data 클래스에서 담당하게 되므로 각각의 클래스를 생성해 둔다.
	PreparedStatement pstmt	= null;	
	ResultSet rs            = null;
	ArrayList list = new ArrayList();
	try 
	{
		if(conn == null) throw new WMSPException("DB000GCE");

		String sql = "";
		// When using Paging need limited fetch
		if(offset < 0)     sql = CcDtlQuery.getList(fullCcCd, ccCd, dtlCd, dtlNm);
		else					sql = CcDtlQuery.getOffsetList(fullCcCd, ccCd, dtlCd, dtlNm);
		pstmt = conn.prepareStatement( sql );
		
		int idx = 0;
		// Each filter is bound only when it is non-null and non-empty, and idx grows only for
		// those. The order must match the placeholders the query builder emits for the same
		// arguments. If only ccCd and dtlNm are given, they go to slots 1 and 2.
		if(fullCcCd != null && !fullCcCd.equals("") ) 					{ pstmt.setString( ++idx, fullCcCd); }
		if(ccCd != null && !ccCd.equals("") ) 							{ pstmt.setString( ++idx, ccCd); }
		if(dtlCd != null && !dtlCd.equals("") ) 						{ pstmt.setString( ++idx, dtlCd); }
		// The name filter is wrapped in % on both sides, so "ab" is bound as "%ab%".
		if(dtlNm != null && !dtlNm.equals("") ) 						{ pstmt.setString( ++idx, "%"+dtlNm+"%"); }
		
		// Paging limits are bound after the filter values, end first and then start, so the
		// query's placeholders must follow that order. For offset 20 and size 10 this binds 30 and
		// then 20. With a negative offset the unpaged query is used and nothing more is bound.
		if(offset >= 0)
		{
			pstmt.setInt ( ++idx, end);
			pstmt.setInt ( ++idx, start);
		}
		
	  	rs = pstmt.executeQuery();
		EntityDataPacker.pack(rs, data, list);	
		MsgLog.log(this, "getOffsetListData", "COM000SI", "Fetch size:" + list.size()); 				
		ccDtlList.setList(list);
	}
	catch(WMSPException e)
	{
		throw e;
	}
	catch(SQLException e)
	{
		throw new WMSPException("DB0000CE", e);
	}
	catch(Exception e)
	{
		throw new WMSPException("COM00NDE", e);
	}	
 	finally 
 	{
		Exception te = null;
		try { if(rs != null) rs.close(); } catch(Exception e) { te = e; }
		try { if(pstmt != null) pstmt.close(); } catch(Exception e) { te = e; }
		if(te != null) throw new WMSPException("DB0000CE", te);
	}
	return ccDtlList;	
} // getOffsetListData														

							
/** 
 * 					레코드 입력
 * - Commit after
 * @param data
 */
public void insert(CcDtlData data)
				throws Exception
{	
	insert(data, true);
}//end of insert()

							
/** 
 * 					레코드 입력
 * - Use pool connection
 * @param data
 * @param commitAfter
 */
public void insert(CcDtlData data, boolean commitAfter)
				throws Exception
{	
	// Only the entity itself is checked here. Key fields are validated inside the
	// connection-taking insert.
	if(data == null) throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

 	Connection conn = null;
	try 
	{
		conn = WebToolKit.getConnection(this);
		// Auto-commit is turned off so the record and any queue row form one unit. When
		// commitAfter is false, nothing here commits before the connection is closed.
		conn.setAutoCommit(false);
		insert(conn, data);
		// wider sync.
		if(data.getCcCd().equals("GR")) {
			WDPGenreQueueMgr mgr = new WDPGenreQueueMgr();
			mgr.insertQueueGenre(conn, data.getFullCcCd(), "C");			
		}
		if(commitAfter) conn.commit();
	}
	catch(WMSPException e)
	{
		rollbackOwned(conn, commitAfter);
		throw e;
	}
	catch(SQLException e)
	{
		rollbackOwned(conn, commitAfter);
		throw new WMSPException("DB0000CE", e);
	}
	catch(Exception e)
	{
		// Rollback runs only when this method owns the commit. When commitAfter is false, the
		// caller's unit of work is left alone.
		if(conn != null && commitAfter) conn.rollback();		
		throw new WMSPException("COM00NDE", e);
	}
 	finally 
 	{
		try
		{
			if(conn != null) conn.close();
		}
		catch(Exception e)
		{
			if(conn != null && commitAfter) conn.rollback();		
			throw new WMSPException("DB0000CE", e);
		}
	}
}//end of insert()

							
/** 
 * 					레코드 입력
 * - Use manager connection 
 * @param conn
 * @param data
 */
public void insert(Connection conn, CcDtlData data)
				throws Exception
{
	// 1. 유효 Connection 상태 검사

	// query builder 사용시는 쿼리와 데이터 셋은 각각의 Query 클래스에서 + 
	// Data 클래스에서 담당하게 되므로 각각의 클래스를 생성해 둔다.
	PreparedStatement pstmt	= null;	
	ResultSet rs            = null;	
	try 
	{
		if(conn == null) throw new WMSPException("DB000GCE");
		if(data == null) throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

		// 2. 데이터 객체 pk 필드 어플리케이션 무결성 검사		
		if(data.getFullCcCd() == null || data.getFullCcCd().trim().equals("") ) throw new WMSPException("COM00MPE", null, "Parameter-FULL_CC_CD is null or null string");							
		if(data.getDtlCd() == null || data.getDtlCd().trim().equals("") ) throw new WMSPException("COM00MPE", null, "Parameter-DTL_CD is null or null string");											
		if(data.getCcCd() == null || data.getCcCd().trim().equals("") ) throw new WMSPException("COM00MPE", null, "Parameter-CC_CD is null or null string");											

	  	pstmt = conn.prepareStatement( CcDtlQuery.getInsert() ); 		  	
	  	pstmt.setString(1,data.getFullCcCd());			
		pstmt.setString(2,data.getDtlCd());				
		pstmt.setString(3,data.getCcCd());				
		// Blank optional text fields are stored as SQL NULL, not as empty strings. The values are
		// trimmed only for this test, and the untrimmed value is what gets stored.
		if(data.getDtlNm() == null || data.getDtlNm().trim().equals("") ) 				{ pstmt.setNull(4, Types.VARCHAR); }  else {  pstmt.setString(4, data.getDtlNm()); }						
		// A blank availability flag defaults to "Y".
		if(data.getAvailFlg() == null || data.getAvailFlg().trim().equals("") ) 		{ pstmt.setString(5, "Y"); }  else {  pstmt.setString(5, data.getAvailFlg()); }						
		if(data.getExtCd() == null || data.getExtCd().trim().equals("") ) 				{ pstmt.setNull(6, Types.VARCHAR); }  else {  pstmt.setString(6, data.getExtCd()); }						
		// refNo is always bound as a number, since no NULL path exists for it.
		pstmt.setLong   (7,data.getRefNo());					 		
		if(data.getDescript() == null || data.getDescript().trim().equals("") ) 		{ pstmt.setNull(8, Types.VARCHAR); }  else {  pstmt.setString(8, data.getDescript()); }						
		if(data.getAliasNm() == null || data.getAliasNm().trim().equals("") ) 			{ pstmt.setNull(9, Types.VARCHAR); }  else {  pstmt.setString(9, data.getAliasNm()); }						
		if(data.getRegUsrId() == null || data.getRegUsrId().trim().equals("") ) 		{ pstmt.setNull(10, Types.VARCHAR); }  else {  pstmt.setString(10, data.getRegUsrId()); }						
		
	  	int rslt = pstmt.executeUpdate();	
		// When no row is affected, this throws SC0000RF rather than returning quietly.
		if(rslt < 1)	throw new WMSPException("SC0000RF");  
		MsgLog.log(this, "insert", "SC0000RS");
	}
	catch(WMSPException e)
	{
		throw e;
	}
	catch(SQLException e)
	{
		throw new WMSPException("DB0000CE", e);
	}	
	catch(Exception e)
	{
		throw new WMSPException("COM00NDE", e);
	}	
 	finally 
 	{
		Exception te = null;
		try { if(rs != null) rs.close(); } catch(Exception e) { te = e; }
		try { if(pstmt != null) pstmt.close(); } catch(Exception e) { te = e; }
		if(te != null) throw new WMSPException("DB0000CE", te);
	}
}//end of insert()

							
/** 
 * 		레코드 멀티 입력
 * - Use pool connection
 * @param ccDtlListData
 * @param commitAfter
 */
public void insert(ArrayList ccDtlListData, boolean commitAfter)
				throws Exception
{
	if(ccDtlListData == null) throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

 	Connection conn = null;
	try 
	{
		conn = WebToolKit.getConnection(this);
		conn.setAutoCommit(false);
		// Only the single-record insert writes genre queue rows. This list path calls the per-row
		// insert, which does not.
		insert(conn, ccDtlListData);
		if(commitAfter) conn.commit();		
	}
	catch(WMSPException e)
	{
		rollbackOwned(conn, commitAfter);
		throw e;
	}
	catch(SQLException e)
	{
		rollbackOwned(conn, commitAfter);
		throw new WMSPException("DB0000CE", e);
	}
	catch(Exception e)
	{
		if(conn != null && commitAfter) conn.rollback();		
		throw new WMSPException("COM00NDE", e);
	}
 	finally 
 	{
		try
		{
			if(conn != null) conn.close();
		}
		catch(Exception e)
		{
			if(conn != null && commitAfter) conn.rollback();		
			throw new WMSPException("DB0000CE", e);
		}
	}
}//end of insert()

							
/** 
 * 					레코드 멀티 입력
 * - Use manager connection	
 * @param conn
 * @param ccDtlListData
 */
public void insert(Connection conn, ArrayList ccDtlListData)
				throws Exception
{
	// 1. 유효 Connection 상태 검사
	if(conn == null) throw new WMSPException("DB000GCE");		
	if(ccDtlListData == null) throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");
	
	try
	{		
		int num = ccDtlListData.size();	
		// Elements are inserted in list order, each on the shared connection. The first failure
		// stops the loop, and rows already written stay pending in that transaction. An element
		// that is not a CcDtlData surfaces as COM00NDE. An empty list inserts nothing.
		for(int i=0; i<num; i++) insert(conn, (CcDtlData)ccDtlListData.get(i));
	}
	catch(WMSPException e)
	{
		throw e;
	}
	catch(SQLException e)
	{
		throw new WMSPException("DB0000CE", e);
	}
	catch(Exception e)
	{
		throw new WMSPException("COM00NDE", e);
	}	
}//end of insert()

							
/** 
 * 					레코드 변경 - ALL
 * @param data
 */
public void update(CcDtlData data)
			throws Exception
{
	update(data, true);
}//end of update()

							
/** 
 * 					레코드 변경 - ALL
 * - Use pool connection	
 * @param data
 * @param commitAfter
 */
public void update(CcDtlData data, boolean commitAfter)
			throws Exception
{
	if(data == null) throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

 	Connection conn = null;
	try 
	{
		conn = WebToolKit.getConnection(this);
		conn.setAutoCommit(false);
		update(conn, data);
		// wider sync.
		if(data.getCcCd().equals("GR")) {
			WDPGenreQueueMgr mgr = new WDPGenreQueueMgr();
			mgr.insertQueueGenre(conn, data.getFullCcCd(), "U");			
		}
		if(commitAfter) conn.commit();
	}
	catch(WMSPException e)
	{
		rollbackOwned(conn, commitAfter);
		throw e;
	}
	catch(SQLException e)
	{
		rollbackOwned(conn, commitAfter);
		throw new WMSPException("DB0000CE", e);
	}
	catch(Exception e)
	{
		if(conn != null && commitAfter) conn.rollback();		
		throw new WMSPException("COM00NDE", e);
	}
 	finally 
 	{
		try
		{
			if(conn != null) conn.close();
		}
		catch(Exception e)
		{
			if(conn != null && commitAfter) conn.rollback();		
			throw new WMSPException("COM00NDE", e);
		}
	}
}//end of update()

							
/** 
 * 			레코드 변경 - All
 * - Use manager connection
 * @param conn
 * @param data
 */
public void update(Connection conn, CcDtlData data)
			throws Exception
{	
	// 1. 유효 Connection 상태 검사
	// query builder 사용시는 쿼리와 데이터 셋은 각각의 Query 클래스에서 + 
	// Data 클래스에서 담당하게 되므로 각각의 클래스를 생성해 둔다.
	PreparedStatement pstmt	= null;
	ResultSet rs            = null;	
	try 
	{
		if(conn == null) throw new WMSPException("DB000GCE");	
		if(data == null) throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

		// 2. 데이터 객체 유효성 검사
		// Primary Key는 필수적
		if(data.getFullCcCd() == null || data.getFullCcCd().trim().equals("") ) throw new WMSPException("COM00MPE", null, "Parameter-FULL_CC_CD is null or null string");
		// These key fields are required even though the statement binds FULL_CC_CD only once, in
		// the last slot.
		if(data.getDtlCd() == null || data.getDtlCd().trim().equals("") )		throw new WMSPException("COM00MPE", null, "Parameter-DTL_CD is null or null string");
		if(data.getCcCd() == null || data.getCcCd().trim().equals("") )			throw new WMSPException("COM00MPE", null, "Parameter-CC_CD is null or null string");

	  	pstmt = conn.prepareStatement( CcDtlQuery.getUpdate() ); 
	  	// 4. 쿼리 바인딩
	  	int i = 1;
	  	
		// The binding order is name, flag, ext code, refNo, description, alias, modifier id and
		// then FULL_CC_CD. The index grows by one per field, so inserting a field shifts every
		// later slot.
		if(data.getDtlNm() == null || data.getDtlNm().trim().equals("") ) 		  { pstmt.setNull(i++, Types.VARCHAR); } else {  pstmt.setString(i++, data.getDtlNm()); }															
		// A blank availability flag is reset to "Y" on update as well, so it is never stored as
		// NULL here.
		if(data.getAvailFlg() == null || data.getAvailFlg().trim().equals("") )   { pstmt.setString(i++, "Y"); } else {  pstmt.setString(i++, data.getAvailFlg()); }															
		if(data.getExtCd() == null || data.getExtCd().trim().equals("") ) 		  { pstmt.setNull(i++, Types.VARCHAR); } else  {  pstmt.setString(i++, data.getExtCd()); }														
		pstmt.setLong   (i++,data.getRefNo());															
		if(data.getDescript() == null || data.getDescript().trim().equals("") )   { pstmt.setNull(i++, Types.VARCHAR); } else  {  pstmt.setString(i++, data.getDescript()); }													
		if(data.getAliasNm() == null || data.getAliasNm().trim().equals("") )     { pstmt.setNull(i++, Types.VARCHAR); } else  {  pstmt.setString(i++, data.getAliasNm()); }													
		if(data.getModUsrId() == null || data.getModUsrId().trim().equals("") )   { pstmt.setNull(i++, Types.VARCHAR); } else  {  pstmt.setString(i++, data.getModUsrId()); }														
		// FULL_CC_CD is bound last as the row key, and it is the only key value passed to the
		// update.
		pstmt.setString(i++, data.getFullCcCd());																
		
	  	int rslt = pstmt.executeUpdate();		  	
		// When no row matched the key, this throws SC0000MF.
		if(rslt < 1)	throw new WMSPException("SC0000MF");  
		MsgLog.log(this, "update", "SC0000MS");
	}
	catch(WMSPException e)
	{
		throw e;
	}
	catch(SQLException e)
	{
		throw new WMSPException("DB0000CE", e);
	}
	catch(Exception e)
	{
		throw new WMSPException("COM00NDE", e);
	}	
 	finally 
 	{
		Exception te = null;
		try { if(rs != null) rs.close(); } catch(Exception e) { te = e; }
		try { if(pstmt != null) pstmt.close(); } catch(Exception e) { te = e; }
		if(te != null) throw new WMSPException("DB0000CE", te);
	}
}//end of update()


							
/** 
 * 					레코드 멀티 변경 - All
 * - Use pool connection
 * @param ccDtlListData
 * @param commitAfter
 */
public void update(ArrayList ccDtlListData, boolean commitAfter)
			throws Exception
{
	if(ccDtlListData == null) throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");
	
 	Connection conn = null;
	try 
	{
		conn = WebToolKit.getConnection(this);
		conn.setAutoCommit(false);
		update(conn, ccDtlListData);
		if(commitAfter) conn.commit();		
	}
	catch(WMSPException e)
	{
		rollbackOwned(conn, commitAfter);
		throw e;
	}
	catch(SQLException e)
	{
		rollbackOwned(conn, commitAfter);
		throw new WMSPException("DB0000CE", e);
	}
	catch(Exception e)
	{
		if(conn != null && commitAfter) conn.rollback();		
		throw new WMSPException("COM00NDE", e);
	}
 	finally 
 	{
		try
		{
			if(conn != null) conn.close();
		}
		catch(Exception e)
		{
			if(conn != null && commitAfter) conn.rollback();		
			throw new WMSPException("COM00NDE", e);
		}
	}	
}//end of update()

							
/** 
 * 					레코드 멀티 변경 - All
 *	- Use manager connection
 * @param conn
 * @param ccDtlListData
 */
public void update(Connection conn, ArrayList ccDtlListData)
			throws Exception
{
	// 1. 유효 Connection 상태 검사
	if(conn == null) throw new WMSPException("DB000GCE");		
	if(ccDtlListData == null) throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");
		
	try
	{
		int num = ccDtlListData.size();	

		// Elements are updated in list order and the first failure stops the loop. The multi-row
		// path queues no genre sync entry.
		for(int i=0; i<num; i++) update(conn, (CcDtlData)ccDtlListData.get(i));
	}
	catch(WMSPException e)
	{
		throw e;
	}
	catch(SQLException e)
	{
		throw new WMSPException("DB0000CE", e);
	}
	catch(Exception e)
	{
		throw new WMSPException("COM00NDE", e);
	}	
}//end of update()


							
/** 
 * 					레코드 삭제 - Primary key value
 * @param fullCcCd
 */
public void delete(String fullCcCd)
			throws Exception
{
	delete(fullCcCd, true);
}//end of delete()

							
/** 
 * 					레코드 삭제 - Primary key value
 * - Use pool connection
 * @param fullCcCd
 * @param commitAfter
 */
public void delete(String fullCcCd, boolean commitAfter)
			throws Exception
{
	if(fullCcCd == null) throw new WMSPException("COM00KPE");

 	Connection conn = null;
	try 
	{
		conn = WebToolKit.getConnection(this);
		conn.setAutoCommit(false);
		delete(conn, fullCcCd);		
		if(commitAfter) conn.commit();
	}
	catch(WMSPException e)
	{
		throw e;
	}
	catch(SQLException e)
	{
		throw new WMSPException("DB0000CE", e);
	}
	catch(Exception e)
	{
		if(conn != null && commitAfter) conn.rollback();		
		throw new WMSPException("COM00NDE", e);
	}
 	finally 
 	{
		try
		{
			if(conn != null) conn.close();
		}
		catch(Exception e)
		{
			if(conn != null && commitAfter) conn.rollback();		
			throw new WMSPException("DB0000CE", e);
		}
	}
}//end of delete()

							
/** 
 * 					레코드 삭제 - Primary key value
 * - Use manager connection
 * @param conn
 * @param fullCcCd
 */
public void delete(Connection conn, String fullCcCd)
			throws Exception
{	
	// query builder 사용시는 쿼리와 데이터 셋은 각각의 Query 클래스에서 + 
	// Data 클래스에서 담당하게 되므로 각각의 클래스를 생성해 둔다.	
	PreparedStatement pstmt	= null;
	ResultSet rs            = null;	
	try 
	{
		if(conn == null) throw new WMSPException("DB000GCE");				
		// A null key is rejected earlier, but a blank key is rejected only here.
		if(fullCcCd == null || fullCcCd.trim().equals("") ) throw new WMSPException("COM00KPE");
		
	  	pstmt = conn.prepareStatement( CcDtlQuery.getDelete() ); 
	  	pstmt.setString(1, fullCcCd);
	  	
	  	int rslt = pstmt.executeUpdate();	
		// When no row was deleted, this throws SC0000DF.
		if(rslt < 1)	throw new WMSPException("SC0000DF");  
		MsgLog.log(this, "delete", "SC0000DS");
	}
	catch(WMSPException e)
	{
		throw e;
	}
	catch(SQLException e)
	{
		throw new WMSPException("DB0000CE", e);
	}
	catch(Exception e)
	{
		throw new WMSPException("COM00NDE", e);
	}	
 	finally 
 	{
		Exception te = null;
		try { if(rs != null) rs.close(); } catch(Exception e) { te = e; }
		try { if(pstmt != null) pstmt.close(); } catch(Exception e) { te = e; }
		if(te != null) throw new WMSPException("DB0000CE", te);
	}
}//end of delete()

							
/** 
 * Rolls back pending work when this manager owns the commit, keeping the original error.
 * @param conn
 * @param commitAfter
 */
private void rollbackOwned(Connection conn, boolean commitAfter)
{
	try { if(conn != null && commitAfter) conn.rollback(); } catch(Exception e) { MsgLog.log(this, "rollbackOwned", "DB0000CE"); }
}

} //end of CcDtlManager
