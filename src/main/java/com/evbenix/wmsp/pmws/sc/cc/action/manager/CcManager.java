/*
 * Reads and writes rows of the CC_CODE_TB code table, where each row holds a code, a name, an
 * availability flag and a description. Most operations come in pairs: one overload takes the
 * caller's Connection and does the JDBC work, and the other opens its own connection from
 * WebToolKit, delegates to it and closes it in finally. Filtered reads bind only the filters that
 * are non-null and non-empty, so the SQL text from CcQuery must hold placeholders for exactly
 * those filters, in the same order. The write wrappers turn off auto-commit so that one item or a
 * whole list runs as a single transaction. That transaction is committed when useAutoCommit is
 * true and rolled back on failure.
 */
package com.evbenix.wmsp.pmws.sc.cc.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.sc.cc.data.CcData;
import com.evbenix.wmsp.pmws.sc.cc.data.CcListData;
import com.evbenix.wmsp.pmws.sc.sql.CcQuery;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

public class CcManager {

	/**
	 * entity data 조회시 사용.
	*/
	public CcData getData(String ccCd)  throws Exception {
		CcData result = null;
		Connection conn = null;
				
		try {
			// The connection is always closed in finally, whether or not the lookup succeeds, so
			// callers never own it.
			conn = WebToolKit.getConnection(this);
			result = getData(conn, ccCd);
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			try {
				// If close fails, that exception is rethrown; when the try block had already
				// thrown, this one replaces it, as Java does for exceptions thrown from finally.
				if (conn != null)
					conn.close();
			}
			catch (Exception se) {
				throw se;
			}
		}
		
		return result;
	}


	/**
	 * entity data 조회시 사용.
	*/
	public CcData getData(Connection conn, String ccCd) throws Exception {
		CcData result = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try {
			// A null connection fails at once with NullPointerException, before any statement is
			// prepared.
			if (conn == null)
				throw new NullPointerException("Trying to access null connection.");
			
			// The text from CcQuery.getRecord is bound with a single parameter, the code.
			pstmt = conn.prepareStatement(CcQuery.getRecord());
			pstmt.setString(1, ccCd);
						
			rs = pstmt.executeQuery();
			
			// Only the first row is read; when no row matches, result stays null and is returned
			// as null, so callers must check for it.
			if (rs.next()) {
				result = new CcData();
				EntityDataPacker.pack(rs, result, true);
			}
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			// te collects close failures so that both the result set and the statement get a close
			// attempt. If both fail, the statement's exception is the one thrown, and it replaces
			// any exception from the query itself.
			Exception te = null;
			try {
				if (rs != null)
					rs.close();
			}
			catch (Exception se) {
				te = se;
			}
			try {
				if (pstmt != null)
					pstmt.close();
			}
			catch (Exception se) {
				te = se;
			}
			if (te != null)
				throw te;
		}
		
		return result;		
	}

	/**
	 * 현재 entity가 총 몇개의 data가 있는지 조회 시 사용.
	*/
	public int getCount() throws Exception {
		// Passing three nulls makes the binding step skip every filter, so no parameters are
		// bound.
		return getCount(null, null, null);
	}

	/**
	 * 특정 조건의 entity data의 개수를 조회시 사용.
	*/
	public int getCount(String ccCd, String ccNm, String availFlg) throws Exception {
		int rslt = 0;
		Connection conn = null;
				
		try {
			conn = WebToolKit.getConnection(this);
			rslt = getCount(conn, ccCd, ccNm, availFlg);
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			try {
				if (conn != null)
					conn.close();
			}
			catch (Exception se) {
				throw se;
			}
		}
		
		return rslt;
	}


	/**
	 * 특정 조건의 entity data의 개수를 조회 시 사용.
	*/
	public int getCount(Connection conn, String ccCd, String ccNm, String availFlg) throws Exception {
		int rslt = 0;
		ArrayList rslt1 = new ArrayList();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try {
			if (conn == null)
				throw new NullPointerException("Trying to access null connection.");
			
			// CcQuery.getCount receives the same three filters, so its placeholder count matches
			// the number of setString calls below.
			pstmt = conn.prepareStatement(CcQuery.getCount(ccCd, ccNm, availFlg));
			
			// idx counts only the filters that are present. With ccCd "", ccNm "ab" and availFlg
			// "Y", the value "%ab%" goes to parameter 1 and "Y" to parameter 2.
			int idx = 0;
			if (ccCd != null && !ccCd.equals("")) {
				idx++;
				pstmt.setString(idx, ccCd);
			}
			if (ccNm != null && !ccNm.equals("")) {
				idx++;
				// The name is wrapped in percent signs, so "ab" is bound as "%ab%".
				pstmt.setString(idx, "%"+ccNm+"%");
			}
			if (availFlg != null && !availFlg.equals("")) {
				idx++;
				pstmt.setString(idx, availFlg);
			}
						
			rs = pstmt.executeQuery();
			
			// The count is read from the TOT_CNT column of the first row; when no row comes back,
			// 0 is returned.
			if (rs.next()) {
				rslt = rs.getInt("TOT_CNT");
			}
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			Exception te = null;
			try {
				if (rs != null)
					rs.close();
			}
			catch (Exception se) {
				te = se;
			}
			try {
				if (pstmt != null)
					pstmt.close();
			}
			catch (Exception se) {
				te = se;
			}
			if (te != null)
				throw te;
		}
		
		return rslt;
	}
	
	
	/**
	 * 특정 조건의 entity data list를 조회 시 사용.
	*/
	public CcListData getListData() throws Exception {
		return getListData(null, null, null);
	}
	
	
	/**
	 * 특정 조건의 entity data list를 조회 시 사용.
	*/
	public CcListData getListData(Connection conn) throws Exception {
		return getListData(conn, null, null, null);
	}


	/**
	 * head Data와 그에 관련된 List를 조회 시 사용.
	*/
	public CcListData getListData(String  ccCd, String  ccNm, String  availFlg) throws Exception {
		// An offset of -1 selects the unpaged CcQuery.getList text, and no row bounds are bound.
		return getOffsetListData(ccCd, ccNm, availFlg, -1, 0);
	}


	/**
	 * 특정 조건에 대한 List를 조회 시 사용.
	*/
	public CcListData getListData(Connection conn, String  ccCd, String  ccNm, String  availFlg) throws Exception {
		return getOffsetListData(conn, ccCd, ccNm, availFlg, -1, 0);
	}


	/**
	 * head Data와 그에 관련된 List를 조회 시 사용.
	*/
	public CcListData getListData(String  ccCd, String  ccNm, String  availFlg, int pageNo, int pageSize) throws Exception {
		// A negative pageNo means no paging, which gives an offset of -1. Otherwise the offset is
		// pageSize*(pageNo-1), clamped at 0: pageNo 3 with pageSize 10 gives 20, and pageNo 0
		// gives -10, which becomes 0.
		int offset = pageNo < 0 ? -1 : ((pageSize * (pageNo-1)) < 0 ? 0 : (pageSize * (pageNo-1)));
		return getOffsetListData(ccCd, ccNm, availFlg, offset, pageSize);
	}


	/**
	 * 특정 조건에 대한 List를 조회 시 사용.
	*/
	public CcListData getOffsetListData(String  ccCd, String  ccNm, String  availFlg, int offset, int pageSize) throws Exception {
		CcListData result = null;
		Connection conn = null;
				
		try {
			conn = WebToolKit.getConnection(this);
			result = getOffsetListData(conn, ccCd, ccNm, availFlg, offset, pageSize);
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			try {
				if (conn != null)
					conn.close();
			}
			catch (Exception se) {
				throw se;
			}
		}
		
		return result;
	}
	
	
	/**
	 * 특정 조건에 대한 List를 조회 시 사용.
	*/
	public CcListData getOffsetListData(Connection conn, String  ccCd, String  ccNm, String  availFlg, int offset, int pageSize) throws Exception {
		// The result is created up front, so a non-null CcListData is returned whenever no
		// exception escapes.
		CcListData result = new CcListData();
		CcData headObj = new CcData();
		int recFrom = 0, recTo = 0;
		int totRecCnt = 0;
		// The bounds are set only for paged calls. Offset 20 with pageSize 10 gives recFrom 20 and
		// recTo 30; a pageSize of 0 makes recTo equal to recFrom.
		if (offset > -1) {
			recFrom = offset;
			recTo = recFrom + pageSize;
		}
		ArrayList list = new ArrayList();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
				
		try {
			if (conn == null)
				throw new NullPointerException("Trying to access null connection.");
			
			String query = null;
			// Any negative offset uses the unpaged query, while 0 and above use the offset query,
			// which takes two extra parameters.
			if (offset < 0) {
				query = CcQuery.getList(ccCd, ccNm, availFlg);
			}
			else {
				query = CcQuery.getOffsetList(ccCd, ccNm, availFlg);
			}
			
			pstmt = conn.prepareStatement(query);
			
			//데이터 유무를 체크하고 싶으면 headObj의 값중 하나를 채워서 넣어주어라.
			//데이터가 없더라도 Data의 조건(bean 설정)이 headObj가 된다.
			int idx = 0;
			if (ccCd != null && !ccCd.equals("")) {
				idx++;
				pstmt.setString(idx, ccCd);
			}
			if (ccNm != null && !ccNm.equals("")) {
				idx++;
				pstmt.setString(idx, "%"+ccNm+"%");
			}
			if (availFlg != null && !availFlg.equals("")) {
				idx++;
				pstmt.setString(idx, availFlg);
			}
			// After the filters, the upper bound recTo is bound before the lower bound recFrom, so
			// the text from getOffsetList must expect them in that order.
			if (offset > -1) {
				idx++;
				pstmt.setInt(idx, recTo);
				
				idx++;
				pstmt.setInt(idx, recFrom);
			}
			
						
			rs = pstmt.executeQuery();
			

			// EntityDataPacker fills list from the result set, using headObj. The list is then
			// attached to result.
			EntityDataPacker.pack(rs, headObj, list);
			result.setList(list);
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			Exception te = null;
			try {
				if (rs != null)
					rs.close();
			}
			catch (Exception se) {
				te = se;
			}
			try {
				if (pstmt != null)
					pstmt.close();
			}
			catch (Exception se) {
				te = se;
			}
			if (te != null)
				throw te;
		}
		
		return result;
	}
	
	/**
	 * objet Data 1개를 넣을 시 사용. 모든 작업은 성공해야하고, 하나라도 실패 시 rollback된다.
	 * Auto Commit
	*/
	public void insert(CcData data)  throws Exception {
		insert(data, true);
	}


	/**
	 * objet Data 1개를 넣을 시 사용. 모든 작업은 성공해야하고, 하나라도 실패 시 rollback된다.
	 * Auto Commit 유무 결정.
	*/
	public void insert(CcData data, boolean useAutoCommit) throws Exception {
		if (data == null)
			throw new NullPointerException("Trying to insert null CcData into CC_CODE_TB");
		
		Connection conn = null;
				
		try {
			conn = WebToolKit.getConnection(this);
			// Auto-commit is turned off so the insert can be committed or rolled back as a unit.
			conn.setAutoCommit(false);
			insert(conn, data);
			// The commit happens only when useAutoCommit is true.
			if (useAutoCommit)
				conn.commit();
		}
		catch (Exception e) {
			// A rollback happens only when a connection was obtained and useAutoCommit is true.
			// The original exception is rethrown either way.
			if (conn != null && useAutoCommit)
				conn.rollback();
				
			throw e;
		}
		finally {
			try {
				if (conn != null)
					conn.close();
			}
			catch (Exception se) {
				if (conn != null && useAutoCommit)
					conn.rollback();
				throw se;
			}
		}
	}
	
	public void insert(Connection conn, CcData data) throws Exception {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try {
			if (conn == null)
				throw new NullPointerException("Trying to access null connection.");
				
			if (data == null)
				throw new NullPointerException("Trying to insert null CcData into CC_CODE_TB");
				
			// A code or name that is null or all whitespace is rejected with NullPointerException
			// before any SQL runs.
			if (data.getCcCd() == null || data.getCcCd().trim().equals(""))
				throw new NullPointerException("Trying to insert null ccCd into CC_CODE_TB.CC_CD");
				
			if (data.getCcNm() == null || data.getCcNm().trim().equals(""))
				throw new NullPointerException("Trying to insert null ccNM into CC_CODE_TB.CC_NM");
				
			pstmt = conn.prepareStatement(CcQuery.getInsert());
			
			// The parameter order is code, name, flag, description, so the text from
			// CcQuery.getInsert must list its placeholders in that order.
			pstmt.setString(1, data.getCcCd());
			
			pstmt.setString(2, data.getCcNm());
			
			// A blank flag defaults to "Y". The default is written back into the caller's data
			// object as well as bound.
			if (data.getAvailFlg() == null || data.getAvailFlg().trim().equals(""))
				data.setAvailFlg("Y");
			pstmt.setString(3, data.getAvailFlg());
			
			// A blank description is stored as SQL NULL of type VARCHAR rather than as an empty
			// string.
			if (data.getDescript() == null || data.getDescript().trim().equals(""))
				pstmt.setNull(4, Types.VARCHAR);
			else
				pstmt.setString(4, data.getDescript());
			
						
			int rslt = pstmt.executeUpdate();
			// If fewer than one row is affected, an SQLException is thrown, and the wrapper then
			// rolls back when useAutoCommit is true.
			if (rslt < 1)
				throw new SQLException("Fail on inserting CcData into CC_CODE_TB");
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			Exception te = null;
			try {
				if (rs != null)
					rs.close();
			}
			catch (Exception se) {
				te = se;
			}
			try {
				if (pstmt != null)
					pstmt.close();
			}
			catch (Exception se) {
				te = se;
			}
			if (te != null)
				throw te;
		}
	}
	
	
	/**
	 * CcListData object를 넣을 시 사용. 모든 작업은 성공해야하고, 하나라도 실패 시 rollback된다.
	 * Auto Commit 유무 결정.
	*/
	public void insert(ArrayList ccListData, boolean useAutoCommit)  throws Exception {
		if (ccListData == null)
			throw new NullPointerException("Trying to insert null CcListData into CC_CODE_TB");
		
		Connection conn = null;
				
		try {
			conn = WebToolKit.getConnection(this);
			conn.setAutoCommit(false);
			// All list elements share one connection with auto-commit off, so they are committed
			// together or rolled back together.
			insert(conn, ccListData);
			if (useAutoCommit)
				conn.commit();
		}
		catch (Exception e) {
			if (conn != null && useAutoCommit)
				conn.rollback();
				
			throw e;
		}
		finally {
			try {
				if (conn != null)
					conn.close();
			}
			catch (Exception se) {
				if (conn != null && useAutoCommit)
					conn.rollback();
				throw se;
			}
		}
	}

	
	/**
	 * CcListData object를 넣을 시 사용.
	*/
	public void insert(Connection conn, ArrayList ccListData) throws Exception {
		if (conn == null)
			throw new NullPointerException("Trying to access null connection.");
			
		if (ccListData == null)
			throw new NullPointerException("Trying to insert null CcListData into CC_CODE_TB");
		
		try {
			int num = ccListData.size();
			// The loop stops at the first failing element. Each element is cast to CcData, so any
			// other type fails with ClassCastException, and an empty list does nothing.
			for (int i = 0; i < num; i++) {
				insert(conn, (CcData)ccListData.get(i));
			}
		}
		catch (Exception e) {
			throw e;
		}
	}
	
	
	/**
	 * CcData object 1개를 update시 사용. 모든 작업은 성공해야하고, 하나라도 실패 시 rollback된다.
	 * Auto Commit
	*/
	public void update(CcData data)  throws Exception {
		update(data, true);
	}
	
	
	/**
	 * CcData object 1개를 update시 사용. 모든 작업은 성공해야하고, 하나라도 실패 시 rollback된다.
	 * Auto Commit 유무 결정.
	*/
	public void update(CcData data, boolean useAutoCommit)  throws Exception {
		if (data == null)
			throw new NullPointerException("Trying to update null CcData into CC_CODE_TB");
		
		Connection conn = null;
				
		try {
			conn = WebToolKit.getConnection(this);
			conn.setAutoCommit(false);
			update(conn, data);
			if (useAutoCommit)
				conn.commit();
		}
		catch (Exception e) {
			if (conn != null && useAutoCommit)
				conn.rollback();
				
			throw e;
		}
		finally {
			try {
				if (conn != null)
					conn.close();
			}
			catch (Exception se) {
				if (conn != null && useAutoCommit)
					conn.rollback();
				throw se;
			}
		}
	}

	
	/**
	 * CcData object 1개를 update시 사용.
	*/
	public void update(Connection conn, CcData data) throws Exception {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
				
		try {
			if (conn == null)
				throw new NullPointerException("Trying to access null connection.");
				
			if (data == null)
				throw new NullPointerException("Trying to update null CcData into CC_CODE_TB");
				
			if (data.getCcCd() == null || data.getCcCd().trim().equals(""))
				throw new NullPointerException("Trying to update null ccCd into CC_CODE_TB.CC_CD");
			
			if (data.getCcNm() == null || data.getCcNm().trim().equals(""))
				throw new NullPointerException("Trying to update null ccNM into CC_CODE_TB.CC_NM");
			
			pstmt = conn.prepareStatement(CcQuery.getUpdate());

			
			// The parameter order is name, flag, description, then the code as the fourth
			// parameter, so getUpdate's text must place the key placeholder after the three set
			// values.
			pstmt.setString(1, data.getCcNm());
			
			// As in insert, a blank flag becomes "Y" and the caller's object is changed.
			if (data.getAvailFlg() == null || data.getAvailFlg().trim().equals(""))
				data.setAvailFlg("Y");
			pstmt.setString(2, data.getAvailFlg());
			
			if (data.getDescript() == null || data.getDescript().trim().equals(""))
				pstmt.setNull(3, Types.VARCHAR);
			else
				pstmt.setString(3, data.getDescript());
			
			pstmt.setString(4, data.getCcCd());
						
			int rslt = pstmt.executeUpdate();
			
			// A code that matches no row affects zero rows and is turned into an SQLException, so
			// updating a missing code counts as a failure.
			if (rslt < 1) {
				throw new SQLException("Fail on updateing CcData into CC_CODE_TB");
			}
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			Exception te = null;
			try {
				if (rs != null)
					rs.close();
			}
			catch (Exception se) {
				te = se;
			}
			try {
				if (pstmt != null)
					pstmt.close();
			}
			catch (Exception se) {
				te = se;
			}
			if (te != null)
				throw te;
		}
	}
	
	
	/**
	 * CcListData object를 update시 사용. 모든 작업은 성공해야하고, 하나라도 실패 시 rollback된다.
	 * Auto Commit 유무 결정.
	*/
	public void update(ArrayList ccListData, boolean useAutoCommit)  throws Exception {
		if (ccListData == null)
			throw new NullPointerException("Trying to update null CcListData into CC_CODE_TB");
		
		Connection conn = null;
				
		try {
			conn = WebToolKit.getConnection(this);
			conn.setAutoCommit(false);
			update(conn, ccListData);
			if (useAutoCommit)
				conn.commit();
		}
		catch (Exception e) {
			if (conn != null && useAutoCommit)
				conn.rollback();
				
			throw e;
		}
		finally {
			try {
				if (conn != null)
					conn.close();
			}
			catch (Exception se) {
				if (conn != null && useAutoCommit)
					conn.rollback();
				throw se;
			}
		}
	}

	
	/**
	 * CcListData object를 update시 사용.
	*/
	public void update(Connection conn, ArrayList ccListData) throws Exception {
		if (conn == null)
			throw new NullPointerException("Trying to access null connection.");
			
		if (ccListData == null)
			throw new NullPointerException("Trying to update null CcListData into CC_CODE_TB");
		
		try {
			int num = ccListData.size();
			for (int i = 0; i < num; i++) {
				// Each element goes through the single-row update, so its validation and zero-row
				// check apply to every element of the list.
				update(conn, (CcData)ccListData.get(i));
			}
		}
		catch (Exception e) {
			throw e;
		}
	}
	
	
	/**
	 * CcData object 1개를 delete시 사용. 모든 작업은 성공해야하고, 하나라도 실패 시 rollback된다.
	 * Auto Commit
	*/
	public void delete(String ccCd)  throws Exception {
		delete(ccCd, true);
	}
	
	
	/**
	 * CcData object 1개를 delete시 사용. 모든 작업은 성공해야하고, 하나라도 실패 시 rollback된다.
	 * Auto Commit 유무 결정.
	*/
	public void delete(String ccCd, boolean useAutoCommit)  throws Exception {
		// Only null is checked here; a blank code is rejected inside delete(conn, ccCd), after a
		// connection has been opened and auto-commit turned off.
		if (ccCd == null)
			throw new NullPointerException("Trying to delete null CcData into CC_CODE_TB");
		
		Connection conn = null;
				
		try {
			conn = WebToolKit.getConnection(this);
			conn.setAutoCommit(false);
			delete(conn, ccCd);
			if (useAutoCommit)
				conn.commit();
		}
		catch (Exception e) {
			if (conn != null && useAutoCommit)
				conn.rollback();
				
			throw e;
		}
		finally {
			try {
				if (conn != null)
					conn.close();
			}
			catch (Exception se) {
				if (conn != null && useAutoCommit)
					conn.rollback();
				throw se;
			}
		}
	}

	
	/**
	 * CcData object 1개를 delete시 사용.
	*/
	public void delete(Connection conn, String ccCd) throws Exception {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try {
			if (conn == null)
				throw new NullPointerException("Trying to access null connection.");
				
			// Codes that are blank after trimming are rejected, so a delete never runs with an
			// empty key.
			if (ccCd == null || ccCd.trim().equals(""))
				throw new NullPointerException("Trying to delete null ccCd from CC_CODE_TB");
				
			pstmt = conn.prepareStatement(CcQuery.getDelete());
			pstmt.setString(1, ccCd);
						
			int rslt = pstmt.executeUpdate();
			// Deleting a code that matches no row throws an SQLException instead of succeeding
			// quietly.
			if (rslt < 1)
				throw new SQLException("Fail on deleteing ccCd from CC_CODE_TB");
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			Exception te = null;
			try {
				if (rs != null)
					rs.close();
			}
			catch (Exception se) {
				te = se;
			}
			try {
				if (pstmt != null)
					pstmt.close();
			}
			catch (Exception se) {
				te = se;
			}
			if (te != null)
				throw te;
		}
	}
}
