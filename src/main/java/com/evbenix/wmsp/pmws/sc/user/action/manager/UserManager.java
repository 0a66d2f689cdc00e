/*
 * Reads and writes user rows over JDBC, taking every SQL text from UserQuery and turning result
 * rows into UserData through EntityDataPacker. Most operations come in pairs. One form borrows a
 * connection from WebToolKit, delegates, and closes the connection in a finally block. The other
 * form takes a caller's Connection, so several calls can share one transaction. Write forms switch
 * auto-commit off and commit only when commitAfter is true. Caught errors are rethrown as
 * WMSPException: existing ones unchanged, SQLException as DB0000CE and anything else as COM00NDE.
 */
package com.evbenix.wmsp.pmws.sc.user.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.sc.sql.UserQuery;
import com.evbenix.wmsp.pmws.sc.user.data.UserData;
import com.evbenix.wmsp.pmws.sc.user.data.UserListData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Keeps no state between calls; each call works only on the connection it gets or is given and on
 * the statement it prepares itself.
 */
public class UserManager {

	public UserManager() {
	}

	// ------------------------------------------------------------------------
	// SelectAPI
	// ------------------------------------------------------------------------
	/**
	 * 사용자 ID로 사용자 정보를 조회한다.
	 * @param usrId
	 * @return UserData
	 * @exception WMSPException
	 */
	public UserData getData(String usrId) throws Exception {
		// Looks up one user by id on a connection borrowed from WebToolKit and returns null when
		// no row matches; the connection is closed in the finally block on success and failure
		// alike.
		UserData data = null;
		Connection conn = null;
		try {
			try {
				// Get the Database Connection
				conn = WebToolKit.getConnection(this);

				// Select Data				
				data = getData(conn, usrId);
			} catch (WMSPException e) {

				// A WMSPException from the delegate already carries its code, so it is rethrown as
				// is instead of being wrapped again as COM00NDE by the generic catch below.
				throw e;
			} catch (SQLException e) {
				throw new WMSPException("DB0000CE", e);
			} catch (Exception e) {
				throw new WMSPException("COM00NDE", e);
			}
		} finally {
			// A failure while closing throws from finally, which replaces any exception already
			// leaving the try block, so the caller then sees DB0000CE or COM00NDE instead of the
			// original error.
			try {
				if (conn != null)
					conn.close(); // Return Connection
			} catch (SQLException e) {
				throw new WMSPException("DB0000CE", e);
			} catch (Exception e) {
				throw new WMSPException("COM00NDE", e);
			}
		}
		return data;
	}
	/**
	 * Uses the caller's connection and leaves it open; only the statement and result set created
	 * here are closed. A null connection is rejected as DB000GCE before anything is prepared.
	 */
	public UserData getData(Connection conn, String usrId)
		throws Exception {
		UserData data = null;
		PreparedStatement pstmt	= null;
		ResultSet rs			= null;
		try {
			if (conn == null)
				// conn object가 null 이면 Exception
				throw new WMSPException("DB000GCE");

			// The record query takes the user id as its single bind marker.
			pstmt = conn.prepareStatement(UserQuery.getRecord());
			int idx = 0;

			pstmt.setString(++idx, usrId);
	
			rs = pstmt.executeQuery();

			// Only the first row is read and any further rows are ignored; data stays null when
			// the query returns nothing, and the log line records 1 or 0 accordingly.
			if (rs.next()) {
				// execute은 cursor를 움직이고 next는 다음 row로 
				
				data = new UserData();
				EntityDataPacker.pack(rs, data, true);
								
				MsgLog.log(this, "getData", "COM000SI", "Fetch size: 1");
			} else {
				MsgLog.log(this, "getData", "COM000SI", "Fetch size: 0");
			}
		} catch (WMSPException e) {
			throw e;
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			// Both closes are attempted even if the first one fails. te keeps the last failure, so
			// when both throw, the statement's error is the one reported as DB0000CE, and throwing
			// here replaces any exception from the try block.
			Exception te = null;
			try {
				if (rs != null)
					rs.close();
			} catch (Exception e) {
				te = e;
			}
			try {
				if (pstmt != null)
					pstmt.close();
			} catch (Exception e) {
				te = e;
			}
			if (te != null)
				throw new WMSPException("DB0000CE", te);
		}
		return data;
	}

	/**
	 * Same connection handling as the single-id lookup, but matches on id and password together,
	 * so a null result means no row matched that pair.
	 */
	public UserData getData(String usrId, String passwd) throws Exception {
		UserData data = null;
		Connection conn = null;
		try {
			try {
				// Get the Database Connection
				conn = WebToolKit.getConnection(this);

				// Select Data				
				data = getData(conn, usrId, passwd);
				
			} catch (WMSPException e) {

				throw e;
			} catch (SQLException e) {
				throw new WMSPException("DB0000CE", e);
			} catch (Exception e) {
				throw new WMSPException("COM00NDE", e);
			}
		} finally {
			try {
				if (conn != null)
					conn.close(); // Return Connection
			} catch (SQLException e) {
				throw new WMSPException("DB0000CE", e);
			} catch (Exception e) {
				throw new WMSPException("COM00NDE", e);
			}
		}
		return data;
	}
	
	/**
	 * Behaves like the id lookup on the caller's connection except that it runs the authentication
	 * query and logs no fetch size.
	 */
	public UserData getData(Connection conn, String usrId, String passwd)
		throws Exception {
		UserData data = null;
		PreparedStatement pstmt	= null;
		ResultSet rs			= null;
		try {
			if (conn == null)
				// conn object가 null 이면 Exception
				throw new WMSPException("DB000GCE");

			// The authentication query must have exactly three markers, in the order id, password,
			// id; the user id is bound twice.
			pstmt = conn.prepareStatement(UserQuery.getRecordForAuthentication());
						
			pstmt.setString(1, usrId);
			pstmt.setString(2, passwd);
			pstmt.setString(3, usrId);
	
			rs = pstmt.executeQuery();

			if (rs.next()) {
				// execute은 cursor를 움직이고 next는 다음 row로 
				
				data = new UserData();
				EntityDataPacker.pack(rs, data, true);
								
			}
		} catch (WMSPException e) {
			throw e;
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			Exception te = null;
			try {
				if (rs != null)
					rs.close();
			} catch (Exception e) {
				te = e;
			}
			try {
				if (pstmt != null)
					pstmt.close();
			} catch (Exception e) {
				te = e;
			}
			if (te != null)
				throw new WMSPException("DB0000CE", te);
		}
		return data;
	}
	// ------------------------------------------------------------------------
	// CountAPI
	// ------------------------------------------------------------------------
	/**
	 * @return int
	 * @exception WMSPException
	 */
	public int getCount() throws Exception {
		// Passing null for every filter means none of them passes the non-empty tests, so no
		// filter value is bound in the connection form.
		return getCount(null, null, null, null, null, null, null);
	}	
	
	/**
	 * Borrows a connection, delegates to the connection form and closes the connection in finally,
	 * with the same error mapping as the lookups.
	 */
	public int getCount(String usrId, String usrGrpId, String usrNm, String usrGrpNm, String statusFlg, String grpTypeCd, String svcSiteCd)
		throws Exception {
		int rslt = 0;
		Connection conn = null;
		try {
			try {
				// Get the Database Connection
				conn = WebToolKit.getConnection(this);

				// Select Data				
				rslt = getCount(conn, usrId, usrGrpId, usrNm, usrGrpNm, statusFlg, grpTypeCd, svcSiteCd);

			} catch (WMSPException e) {
				throw e;
			} catch (SQLException e) {
				throw new WMSPException("DB0000CE", e);
			} catch (Exception e) {
				throw new WMSPException("COM00NDE", e);
			}
		} finally {
			try {
				if (conn != null)
					conn.close(); // Return Connection
			} catch (SQLException e) {
				throw new WMSPException("DB0000CE", e);
			} catch (Exception e) {
				throw new WMSPException("COM00NDE", e);
			}
		}
		return rslt;
	}
	public int getCount(Connection conn, String usrId, String usrGrpId, String usrNm, String usrGrpNm, String statusFlg, String grpTypeCd, String svcSiteCd) throws Exception {
		int rslt = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			if (conn == null)
				// conn object가 null 이면 Exception
				throw new WMSPException("DB000GCE");

			// UserQuery builds the SQL from the same seven arguments. Its markers and the bindings
			// below must therefore follow the same presence tests and order, or values land on the
			// wrong markers.
			pstmt = conn.prepareStatement(UserQuery.getCount(usrId, usrGrpId, usrNm, usrGrpNm, statusFlg, grpTypeCd, svcSiteCd));
			
			int idx = 0;
			
			// A filter is bound only when it is non-null and non-empty. The test does not trim, so
			// a value made only of spaces is still bound.
			if(usrId != null && !usrId.equals("")) {
				pstmt.setString(++idx, usrId);
			}
			if(usrGrpId != null && !usrGrpId.equals("")) {
				pstmt.setString(++idx, usrGrpId);
			}
			if(usrNm != null && !usrNm.equals("")) {
				// Name filters are upper-cased and wrapped in percent signs for a LIKE-style
				// match; for example usrNm "kim" is bound as "%KIM%".
				pstmt.setString(++idx, "%" + usrNm.toUpperCase() + "%");
			}
			if(usrGrpNm != null && !usrGrpNm.equals("")) {
				pstmt.setString(++idx, "%" + usrGrpNm.toUpperCase() + "%");
			}
			if(statusFlg != null && !statusFlg.equals("")) {
				pstmt.setString(++idx, statusFlg);
			}
			if(grpTypeCd != null && !grpTypeCd.equals("")) {
				pstmt.setString(++idx, grpTypeCd);
			}
			// svcSiteCd goes only to the query builder; no value for it is bound in this method.
			rs = pstmt.executeQuery();

			if (rs.next()) {
				// The count is the first column of the first row; with no row the method returns
				// 0.
				rslt = rs.getInt(1);
			}
		} catch (WMSPException e) {
			throw e;
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			Exception te = null;
			try {
				if (rs != null)
					rs.close();
			} catch (Exception e) {
				te = e;
			}
			try {
				if (pstmt != null)
					pstmt.close();
			} catch (Exception e) {
				te = e;
			}
			if (te != null)
				throw new WMSPException("DB0000CE", te);
		}
		return rslt;
	}

	// ------------------------------------------------------------------------
	// SelectAPI(List)
	// ------------------------------------------------------------------------
	/**
	 * @return UserListData
	 * @exception WMSPException
	 */

	public UserListData getListData() throws Exception {
		// No filters and, through offset -1 further down, no paging.
		return getListData(null, null, null, null, null, null, null);
	}
	
	public UserListData getListData(Connection conn) throws Exception {
		return getListData(conn, null, null, null, null, null, null, null);
	}

	/**
	 * Offset -1 selects the unpaged list query, so the size of 0 is never used.
	 */
	public UserListData getListData(String usrId, String usrGrpId, String usrNm, String usrGrpNm, String statusFlg, String grpTypeCd, String svcSiteCd) throws Exception {
		return getOffsetListData(usrId, usrGrpId, usrNm, usrGrpNm, statusFlg, grpTypeCd, svcSiteCd, -1, 0);
	}
	
	public UserListData getListData(Connection conn, String usrId, String usrGrpId, String usrNm, String usrGrpNm, String statusFlg, String grpTypeCd, String svcSiteCd) throws Exception {
		return getOffsetListData(conn, usrId, usrGrpId, usrNm, usrGrpNm, statusFlg, grpTypeCd, svcSiteCd, -1, 0);
	}

	/**
	 * 가변적인 페이지 사이즈를 지원한다.
	 * @param usrId
	 * @param usrNm
	 * @param statusFlg
	 * @param page
	 * @param size
	 * @return UserListData
	 * @throws Exception
	 */
	public UserListData getListData(String usrId, String usrGrpId, String usrNm, String usrGrpNm, String statusFlg, String grpTypeCd, String svcSiteCd, int page, int size) throws Exception {
		// A negative page asks for no paging (offset -1). Otherwise the offset is size*(page-1),
		// clamped at 0. For page 3 and size 10 the offset is 20. For page 0 it is 10*-1 = -10,
		// clamped to 0, the same as page 1.
		int offset = page < 0 ? -1 : (size * (page - 1)) < 0 ? 0 : (size * (page - 1));
		return getOffsetListData(usrId, usrGrpId, usrNm, usrGrpNm, statusFlg, grpTypeCd, svcSiteCd, offset, size);
	}
	
	/**
	 * Borrows a connection for the connection form and closes it in finally, with the same error
	 * mapping as the other wrappers.
	 */
	public UserListData getOffsetListData(String usrId, String usrGrpId, String usrNm, String usrGrpNm, String statusFlg, String grpTypeCd, String svcSiteCd, int offset, int size)
		throws Exception {
		UserListData usrList = null;
		Connection conn = null;
		try {
			try {
				// Get the Database Connection
				conn = WebToolKit.getConnection(this);
				usrList = getOffsetListData(conn, usrId, usrGrpId, usrNm, usrGrpNm, statusFlg, grpTypeCd, svcSiteCd, offset, size);
			} catch (WMSPException e) {
				throw e;
			} catch (SQLException e) {
				throw new WMSPException("DB0000CE", e);
			} catch (Exception e) {
				throw new WMSPException("COM00NDE", e);
			}
		} finally {
			try {
				if (conn != null)
					conn.close(); // Return Connection
			} catch (SQLException e) {
				throw new WMSPException("DB0000CE", e);
			} catch (Exception e) {
				throw new WMSPException("COM00NDE", e);
			}
		}
		return usrList;
	}
	
	/**
	 * Returns a UserListData created at the start and filled with the fetched list, so a call that
	 * gets through without error yields an object, not null.
	 */
	public UserListData getOffsetListData(Connection conn, String usrId, String usrGrpId, String usrNm, String usrGrpNm, String statusFlg, String grpTypeCd, String svcSiteCd, int offset, int size)
		throws Exception 
	{
		UserListData usrList			= new UserListData();
		UserData data					= new UserData();
		int start						= offset;
		// end is one page past start: for offset 20 and size 10, start is 20 and end is 30. When
		// offset is -1, both are computed but never bound.
		int end							= offset + size;
		ArrayList list					= new ArrayList();
		PreparedStatement pstmt	= null;
		ResultSet		rs				= null;
		try {
			if (conn == null)
				// conn object가 null 이면 Exception
				throw new WMSPException("DB000GCE");
	
			String sql;
			// A negative offset chooses the plain list query. Zero or more chooses the paged
			// query, which takes two extra markers after the filters.
			if(offset < 0) 
				sql = UserQuery.getList(usrId, usrGrpId, usrNm, usrGrpNm, statusFlg, grpTypeCd, svcSiteCd);
			else
				sql = UserQuery.getOffsetList(usrId, usrGrpId, usrNm, usrGrpNm, statusFlg, grpTypeCd, svcSiteCd);
			
			pstmt = conn.prepareStatement(sql);
			
			int idx = 0;
			
			// These bindings repeat the order and non-empty tests used in getCount, so a change to
			// one filter needs the same change there and in UserQuery.
			if(usrId != null && !usrId.equals("")) {
				pstmt.setString(++idx, usrId);
			}
			if(usrGrpId != null && !usrGrpId.equals("")) {
				pstmt.setString(++idx, usrGrpId);
			}
			if(usrNm != null && !usrNm.equals("")) {
				pstmt.setString(++idx, "%" + usrNm.toUpperCase() + "%");
			}
			if(usrGrpNm != null && !usrGrpNm.equals("")) {
				pstmt.setString(++idx, "%" + usrGrpNm.toUpperCase() + "%");
			}
			if(statusFlg != null && !statusFlg.equals("")) {
				pstmt.setString(++idx, statusFlg);
			}
			if(grpTypeCd != null && !grpTypeCd.equals("")) {
				pstmt.setString(++idx, grpTypeCd);
			}
			// The paging pair is bound last, so its positions shift with the number of filters
			// present; with only usrId given, end goes to marker 2 and start to marker 3.
			if(offset >= 0) {
				// 페이징 범위: 끝 row, 시작 row 순서로 설정한다.
				pstmt.setInt(++idx, end);
				pstmt.setInt(++idx, start);
			}
	
			rs = pstmt.executeQuery();
			// EntityDataPacker reads the result set into list, with a new UserData passed
			// alongside; the list's size is logged and the list is then set on the returned
			// object.
			EntityDataPacker.pack(rs, data, list);
			
            MsgLog.log(this, "getOffsetListData", "COM000SI", "Fetch size:" + list.size());
			
			usrList.setList(list);
			
		} catch (WMSPException e) {
			throw e;
 		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			Exception te = null;
			try {
				if (rs != null)
					rs.close();
			} catch (Exception e) {
				te = e;
			}
			try {
				if (pstmt != null)
					pstmt.close();
			} catch (Exception e) {
				te = e;
			}
			if (te != null)
				throw new WMSPException("DB0000CE", te);
		}
		return usrList;
	}

	// ------------------------------------------------------------------------
	// Insert API
	// ------------------------------------------------------------------------
	/**
	 * @param data
	 * @exception WMSPException
	 */
	public void insert(UserData data) throws Exception {
		// Commits on its own connection as soon as the row is inserted.
		insert(data, true);
	}

	/**
	 * @param data
	 * @param commitAfter
	 * @exception WMSPException
	 */
	public void insert(UserData data, boolean commitAfter) throws Exception {
		// Null data is rejected before any connection is taken; the field checks happen later, in
		// the connection form.
		if (data == null)
			throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

		Connection conn = null;
		try {
			try {
				// Get the Database Connection
				conn = WebToolKit.getConnection(this);
				// With auto-commit off, the insert becomes permanent only through the commit
				// below. When commitAfter is false, this method issues neither a commit nor a
				// rollback.
				conn.setAutoCommit(false);

				// Add row data
				insert(conn, data);

				if (commitAfter) {
					conn.commit();
				}
			} catch (WMSPException e) {
				// A WMSPException, such as a validation failure or SC0000RF, leaves without a
				// rollback; only other exceptions roll back, and only when commitAfter is true.
				throw e;
			} catch (Exception e) {
				if (conn != null && commitAfter)
					conn.rollback();
				throw new WMSPException("COM00NDE", e);
			}
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				// If closing fails, a rollback is tried on the same connection before DB0000CE is
				// raised.
				if (conn != null && commitAfter)
					conn.rollback();
				throw new WMSPException("DB0000CE", e);
			}
		}
	}

	/**
	 * @param conn
	 * @param data
	 * @exception WMSPException
	 */
	public void insert(Connection conn, UserData data) throws Exception {
		// Checks the required inputs in a fixed order and reports only the first failure:
		// connection, data, usrId, usrGrpId, usrNm, then passwd. Each text field is rejected when
		// null or blank after trimming.
		PreparedStatement pstmt	= null;
		ResultSet rs			= null;
		try {
			// -------------------------------------------------------------------
			// Check the Input Parameter
			// -------------------------------------------------------------------
			if (conn == null)
				// conn object가 null 이면 Exception
				throw new WMSPException("DB000GCE");
			else if (data == null)
				throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");
			else if (data.getUsrId() == null || data.getUsrId().trim().equals(""))
				throw new WMSPException("COM00MPE", null, "Parameter-USR_ID is null or null string");
			else if (data.getUsrGrpId() == null || data.getUsrGrpId().trim().equals(""))
				throw new WMSPException("COM00MPE", null, "Parameter-USR_GRP_ID is null or null string");
			else if (data.getUsrNm() == null || data.getUsrNm().trim().equals(""))
				throw new WMSPException("COM00MPE", null, "Parameter-USR_NM is null or null string");
			else if (data.getPasswd() == null || data.getPasswd().trim().equals(""))
				throw new WMSPException("COM00MPE", null, "Parameter-PASSWD is null or null string");
			// -------------------------------------------------------------------
			// Insert RowData
			// -------------------------------------------------------------------
			pstmt = conn.prepareStatement(UserQuery.getInsert());
			// Eighteen markers are bound in sequence, so the insert SQL must list its columns in
			// this order; the user id fills both the first and the fourth position.
			int idx = 0;
			pstmt.setString(++idx, data.getUsrId());	// USR_ID
			pstmt.setString(++idx, data.getUsrGrpId());	// USR_GRP_ID
			pstmt.setString(++idx, data.getUsrNm());	// USR_NM
			pstmt.setString(++idx, data.getUsrId());
			pstmt.setString(++idx, data.getPasswd());	// PASSWD

			// A null or blank status is stored as "Y"; any other value is bound as given.
			if (data.getStatusFlg() == null || data.getStatusFlg().trim().equals("")) {
				pstmt.setString(++idx, "Y");
			}else {
				pstmt.setString(++idx, data.getStatusFlg());	// STATUS_FLG
			}
			
			// Each optional text field becomes SQL NULL when it is null or blank after trimming. A
			// non-blank value is bound untrimmed, so " kim " keeps its spaces.
			if (data.getUsrNicknm() == null || data.getUsrNicknm().trim().equals(""))
				pstmt.setNull(++idx, java.sql.Types.VARCHAR);		// USR_NICKNM
			else
				pstmt.setString(++idx, data.getUsrNicknm());

			if (data.getUsrEmail1() == null || data.getUsrEmail1().trim().equals(""))
				pstmt.setNull(++idx, java.sql.Types.VARCHAR);		// USR_EMAIL1
			else
				pstmt.setString(++idx, data.getUsrEmail1());

			if (data.getUsrEmail2() == null || data.getUsrEmail2().trim().equals(""))
				pstmt.setNull(++idx, java.sql.Types.VARCHAR);		// USR_EMAIL2
			else
				pstmt.setString(++idx, data.getUsrEmail2());

			if (data.getDeptNm() == null || data.getDeptNm().trim().equals(""))
				pstmt.setNull(++idx, java.sql.Types.VARCHAR);		// DEPT_NM
			else
				pstmt.setString(++idx, data.getDeptNm());

			if (data.getZipCd() == null || data.getZipCd().trim().equals(""))
				pstmt.setNull(++idx, java.sql.Types.VARCHAR);		// ZIP_CD
			else
				pstmt.setString(++idx, data.getZipCd());

			if (data.getAddr1() == null || data.getAddr1().trim().equals(""))
				pstmt.setNull(++idx, java.sql.Types.VARCHAR);		// ADDR1
			else
				pstmt.setString(++idx, data.getAddr1());

			if (data.getAddr2() == null || data.getAddr2().trim().equals(""))
				pstmt.setNull(++idx, java.sql.Types.VARCHAR);		// ADDR2
			else
				pstmt.setString(++idx, data.getAddr2());

			if (data.getPhoneNo() == null || data.getPhoneNo().trim().equals(""))
				pstmt.setNull(++idx, java.sql.Types.VARCHAR);		// PHONE_NO
			else
				pstmt.setString(++idx, data.getPhoneNo());

			if (data.getMobileNo() == null || data.getMobileNo().trim().equals(""))
				pstmt.setNull(++idx, java.sql.Types.VARCHAR);		// MOBILE_NO
			else
				pstmt.setString(++idx, data.getMobileNo());

			if (data.getFaxNo() == null || data.getFaxNo().trim().equals(""))
				pstmt.setNull(++idx, java.sql.Types.VARCHAR);		// FAX_NO
			else
				pstmt.setString(++idx, data.getFaxNo());

			if (data.getPosition() == null || data.getPosition().trim().equals(""))
				pstmt.setNull(++idx, java.sql.Types.VARCHAR);		// POSITION
			else
				pstmt.setString(++idx, data.getPosition());

			if (data.getRegUsrId() == null || data.getRegUsrId().trim().equals(""))
				pstmt.setNull(++idx, java.sql.Types.VARCHAR);		// REG_USR_ID
			else
				pstmt.setString(++idx, data.getRegUsrId());

			// -------------------------------------------------------------------
			// Check the Result
			// -------------------------------------------------------------------
			int rslt = pstmt.executeUpdate();

			// An insert that reports no affected row fails with SC0000RF instead of passing
			// silently.
			if (rslt < 1) {
				throw new WMSPException("SC0000RF");
			}else {
				MsgLog.log(this, "insert", "SC0000RS");
			}
			
		} catch (WMSPException e) {
			throw e;
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			Exception te = null;
			try {
				if (rs != null)
					rs.close();
			} catch (Exception e) {
				te = e;
			}
			try {
				if (pstmt != null)
					pstmt.close();
			} catch (Exception e) {
				te = e;
			}
			if (te != null)
				throw new WMSPException("DB0000CE", te);
		}
	}

	/**
	 * @param usrListData
	 * @param commitAfter
	 * @exception WMSPException
	 */
	public void insert(ArrayList usrListData, boolean commitAfter) throws Exception {
		// Inserts every element in one transaction on one connection; null is rejected before the
		// connection is taken.
		if (usrListData == null)
			throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

		Connection conn = null;
		try {
			try {
				// Get the Database Connection
				conn = WebToolKit.getConnection(this);
				conn.setAutoCommit(false);

				// Add row data
				insert(conn, usrListData);

				if (commitAfter) {
					conn.commit();
				}
			} catch (WMSPException e) {
				// Unlike the single-row form, a WMSPException also rolls back here when
				// commitAfter is true, so a failure on any element undoes the rows already
				// inserted in this call.
				if (conn != null && commitAfter)
					conn.rollback();
				throw e;
			} catch (Exception e) {
				if (conn != null && commitAfter)
					conn.rollback();
				throw new WMSPException("COM00NDE", e);
			}
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				if (conn != null && commitAfter)
					conn.rollback();
				throw new WMSPException("DB0000CE", e);
			}
		}
	}

	/**
	 * @param conn
	 * @param usrListData
	 * @exception WMSPException
	 */
	public void insert(Connection conn, ArrayList usrListData) throws Exception {
		// -------------------------------------------------------------------
		// Check the Input Parameter
		// -------------------------------------------------------------------
		if (conn == null)
			// conn object가 null 이면 Exception
			throw new WMSPException("DB000GCE");
		else if (usrListData == null)
			throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

		// Elements are inserted in list order, and the loop stops at the first failure; an empty
		// list does nothing. Each element must be a UserData, or the cast fails and surfaces as
		// COM00NDE.
		try {
			UserData	data	= null;
			int			num		= usrListData.size();

			for (int i = 0; i < num; i++) {
				data = (UserData) usrListData.get(i);
				insert(conn, data);
			}
		} catch (WMSPException e) {
			throw e;
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		}
	}

	// ------------------------------------------------------------------------
	// Update API
	// ------------------------------------------------------------------------
	/**
	 * @param data
	 * @exception WMSPException
	 */
	public void update(UserData data) throws Exception {
		// Commits on its own connection as soon as the row is updated.
		update(data, true);
	}

	/**
	 * @param data
	 * @param commitAfter
	 * @exception WMSPException
	 */
	public void update(UserData data, boolean commitAfter) throws Exception {
		if (data == null)
			throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

		Connection conn = null;
		try {
			try {
				// Get the Database Connection
				conn = WebToolKit.getConnection(this);
				// As with insert, the update becomes permanent only through the commit below, and
				// only when commitAfter is true.
				conn.setAutoCommit(false);

				// Update row data
				update(conn, data);

				if (commitAfter) {
					conn.commit();
				}
			} catch (WMSPException e) {
				// Validation and no-row failures arrive as WMSPException and leave without a
				// rollback; other exceptions roll back when commitAfter is true.
				throw e;
			} catch (Exception e) {
				if (conn != null && commitAfter)
					conn.rollback();
				throw new WMSPException("COM00NDE", e);
			}
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				if (conn != null && commitAfter)
					conn.rollback();
				throw new WMSPException("DB0000CE", e);
			}
		}
	}

	/**
	 * @param conn
	 * @param data
	 * @exception WMSPException
	 */
	public void update(Connection conn, UserData data) throws Exception {
		// Requires usrId, usrGrpId and usrNm but not a password. Which of three statements runs
		// depends on the two password fields, and the bindings follow that choice.
		PreparedStatement pstmt	= null;
		ResultSet rs			= null;
		try {
			// -------------------------------------------------------------------
			// Check the Input Parameter
			// -------------------------------------------------------------------
			if (conn == null)
				// conn object가 null 이면 Exception
				throw new WMSPException("DB000GCE");
			else if (data == null)
				throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");
			else if (data.getUsrId() == null || data.getUsrId().trim().equals(""))
				throw new WMSPException("COM00MPE", null, "Parameter-USR_ID is null or null string");
			else if (data.getUsrGrpId() == null || data.getUsrGrpId().trim().equals(""))
				throw new WMSPException("COM00MPE", null, "Parameter-USR_GRP_ID is null or null string");
			else if (data.getUsrNm() == null || data.getUsrNm().trim().equals(""))
				throw new WMSPException("COM00MPE", null, "Parameter-USR_NM is null or null string");

			// -------------------------------------------------------------------
			// Update RowData
			// -------------------------------------------------------------------
			String sql;
			
			// A non-empty newPasswd selects the password-change statement. Otherwise a non-empty
			// passwd selects the second password statement, and otherwise the plain update runs.
			// These tests do not trim, and equalsIgnoreCase against an empty string behaves the
			// same as equals.
			if(data.getNewPasswd() != null && !data.getNewPasswd().equalsIgnoreCase(""))
				sql = UserQuery.getUpdatePasswd();
			else if(data.getPasswd() != null && !data.getPasswd().equals(""))
				sql = UserQuery.getUpdatePasswd2();
			else
				sql = UserQuery.getUpdate();
			
			pstmt = conn.prepareStatement(sql);
			
			int idx = 0;

			// The first fifteen markers are shared by all three statements: group, name, status,
			// the eleven optional fields and modUsrId. Status and the optional fields use the same
			// defaults and NULL rules as insert.
			pstmt.setString(++idx, data.getUsrGrpId());	// USR_GRP_ID
			pstmt.setString(++idx, data.getUsrNm());	// USR_NM
			
			if (data.getStatusFlg() == null || data.getStatusFlg().trim().equals("")) {
				pstmt.setString(++idx, "Y");
			}else {
				pstmt.setString(++idx, data.getStatusFlg());	// STATUS_FLG
			}
			
			if (data.getUsrNicknm() == null || data.getUsrNicknm().trim().equals(""))
				pstmt.setNull(++idx, java.sql.Types.VARCHAR);		// USR_NICKNM
			else
				pstmt.setString(++idx, data.getUsrNicknm());

			if (data.getUsrEmail1() == null || data.getUsrEmail1().trim().equals(""))
				pstmt.setNull(++idx, java.sql.Types.VARCHAR);		// USR_EMAIL1
			else
				pstmt.setString(++idx, data.getUsrEmail1());

			if (data.getUsrEmail2() == null || data.getUsrEmail2().trim().equals(""))
				pstmt.setNull(++idx, java.sql.Types.VARCHAR);		// USR_EMAIL2
			else
				pstmt.setString(++idx, data.getUsrEmail2());

			if (data.getDeptNm() == null || data.getDeptNm().trim().equals(""))
				pstmt.setNull(++idx, java.sql.Types.VARCHAR);		// DEPT_NM
			else
				pstmt.setString(++idx, data.getDeptNm());

			if (data.getZipCd() == null || data.getZipCd().trim().equals(""))
				pstmt.setNull(++idx, java.sql.Types.VARCHAR);		// ZIP_CD
			else
				pstmt.setString(++idx, data.getZipCd());

			if (data.getAddr1() == null || data.getAddr1().trim().equals(""))
				pstmt.setNull(++idx, java.sql.Types.VARCHAR);		// ADDR1
			else
				pstmt.setString(++idx, data.getAddr1());

			if (data.getAddr2() == null || data.getAddr2().trim().equals(""))
				pstmt.setNull(++idx, java.sql.Types.VARCHAR);		// ADDR2
			else
				pstmt.setString(++idx, data.getAddr2());

			if (data.getPhoneNo() == null || data.getPhoneNo().trim().equals(""))
				pstmt.setNull(++idx, java.sql.Types.VARCHAR);		// PHONE_NO
			else
				pstmt.setString(++idx, data.getPhoneNo());

			if (data.getMobileNo() == null || data.getMobileNo().trim().equals(""))
				pstmt.setNull(++idx, java.sql.Types.VARCHAR);		// MOBILE_NO
			else
				pstmt.setString(++idx, data.getMobileNo());

			if (data.getFaxNo() == null || data.getFaxNo().trim().equals(""))
				pstmt.setNull(++idx, java.sql.Types.VARCHAR);		// FAX_NO
			else
				pstmt.setString(++idx, data.getFaxNo());

			if (data.getPosition() == null || data.getPosition().trim().equals(""))
				pstmt.setNull(++idx, java.sql.Types.VARCHAR);		// POSITION
			else
				pstmt.setString(++idx, data.getPosition());

			if (data.getModUsrId() == null || data.getModUsrId().trim().equals(""))
				pstmt.setNull(++idx, java.sql.Types.VARCHAR);		// MOD_USR_ID
			else
				pstmt.setString(++idx, data.getModUsrId());
			
			// The tail must follow the same tests that chose the SQL. The password-change case
			// binds five more values (20 in all), the passwd-only case binds three (18), and the
			// plain case binds only the user id (16).
			if(data.getNewPasswd() != null && !data.getNewPasswd().equalsIgnoreCase("")) {
				// 패스워드를 변경하는 경우
				pstmt.setString(++idx, data.getUsrId());
				pstmt.setString(++idx, data.getNewPasswd());
				pstmt.setString(++idx, data.getUsrId());
				pstmt.setString(++idx, data.getUsrId());
				pstmt.setString(++idx, data.getPasswd());
			}
			else if(data.getPasswd() != null && !data.getPasswd().equals("")) {
				// 패스워드를 변경하지 않지만 입력된 경우
				pstmt.setString(++idx, data.getUsrId());
				pstmt.setString(++idx, data.getPasswd());
				pstmt.setString(++idx, data.getUsrId());
			}
			else {
				// 패스워드를 변경하지 않고 입력도 없는 경우
				pstmt.setString(++idx, data.getUsrId());
			}
			
			// -------------------------------------------------------------------
			// Check the Result
			// -------------------------------------------------------------------
			int rslt = pstmt.executeUpdate();

			// When no row is affected, the password-change case reports SC000WPE and the other
			// cases report SC0000MF; the test repeats the one that chose the SQL.
			if (rslt < 1) {
				if(data.getNewPasswd() != null && !data.getNewPasswd().equalsIgnoreCase(""))
					throw new WMSPException("SC000WPE");
				else
					throw new WMSPException("SC0000MF"); 
			}else {
				MsgLog.log(this, "update", "SC0000MS");
			}
			
		} catch (WMSPException e) {
			throw e;
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			Exception te = null;
			try {
				if (rs != null)
					rs.close();
			} catch (Exception e) {
				te = e;
			}
			try {
				if (pstmt != null)
					pstmt.close();
			} catch (Exception e) {
				te = e;
			}
			if (te != null)
				throw new WMSPException("DB0000CE", te);
		}
	}

	/**
	 * @param usrListData
	 * @param commitAfter
	 * @exception WMSPException
	 */
	public void update(ArrayList usrListData, boolean commitAfter) throws Exception {
		// Updates every element in one transaction on one connection; null is rejected before the
		// connection is taken.
		if (usrListData == null)
			throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

		Connection conn = null;
		try {
			try {
				// Get the Database Connection
				conn = WebToolKit.getConnection(this);
				conn.setAutoCommit(false);

				// Update row data
				update(conn, usrListData);

				if (commitAfter) {
					conn.commit();
				}
			} catch (WMSPException e) {
				// A WMSPException here also rolls back when commitAfter is true, so a failure on
				// any element undoes the updates already made in this call.
				if (conn != null && commitAfter)
					conn.rollback();
				throw e;
			} catch (Exception e) {
				if (conn != null && commitAfter)
					conn.rollback();
				throw new WMSPException("COM00NDE", e);
			}
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				if (conn != null && commitAfter)
					conn.rollback();
				throw new WMSPException("DB0000CE", e);
			}
		}
	}

	/**
	 * @param conn
	 * @param usrListData
	 * @exception WMSPException
	 */
	public void update(Connection conn, ArrayList usrListData) throws Exception {
		// -------------------------------------------------------------------
		// Check the Input Parameter
		// -------------------------------------------------------------------
		if (conn == null)
			// conn object가 null 이면 Exception
			throw new WMSPException("DB000GCE");
		else if (usrListData == null)
			throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

		// Updates run in list order and stop at the first failure. This method neither commits nor
		// rolls back, so earlier updates stay on the caller's connection.
		try {
			UserData	data	= null;
			int			num		= usrListData.size();

			for (int i = 0; i < num; i++) {
				data = (UserData) usrListData.get(i);

				update(conn, data);
			}
		} catch (WMSPException e) {
			throw e;
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		}
	}

	// ------------------------------------------------------------------------
	// Delete API
	// ------------------------------------------------------------------------
	/**
	 * @param usrId
	 * @exception WMSPException
	 */
	public void delete(String usrId) throws Exception {
		// Commits on its own connection as soon as the row is deleted.
		delete(usrId, true);
	}

	/**
	 * @param usrId
	 * @param commitAfter
	 * @exception WMSPException
	 */
	public void delete(String usrId, boolean commitAfter) throws Exception {
		// Only null is rejected here. A blank id passes and is rejected as COM00KPE by the
		// connection form after a connection has been taken.
		if (usrId == null)
			throw new WMSPException("COM00KPE");

		Connection conn = null;
		try {
			try {
				// Get the Database Connection
				conn = WebToolKit.getConnection(this);
				conn.setAutoCommit(false);

				// Delete row data
				delete(conn, usrId);

				if (commitAfter) {
					conn.commit();
				}
			} catch (WMSPException e) {
				throw e;
			} catch (Exception e) {
				if (conn != null && commitAfter)
					conn.rollback();
				throw new WMSPException("COM00NDE", e);
			}
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				if (conn != null && commitAfter)
					conn.rollback();
				throw new WMSPException("DB0000CE", e);
			}
		}
	}

	/**
	 * @param conn
	 * @param usrId
	 * @exception WMSPException
	 */
	public void delete(Connection conn, String usrId) throws Exception {
		PreparedStatement pstmt	= null;
		ResultSet rs			= null;
		try {
			// -------------------------------------------------------------------
			// Check the Input Parameter
			// -------------------------------------------------------------------
			if (conn == null)
				// conn object가 null 이면 Exception
				throw new WMSPException("DB000GCE");
			else if (usrId == null || usrId.trim().equals(""))
				throw new WMSPException("COM00KPE");
			// -------------------------------------------------------------------
			// Delete RowData
			// -------------------------------------------------------------------
			pstmt = conn.prepareStatement(UserQuery.getDelete());
			int idx = 0;
			// The user id is the delete statement's only marker.
			pstmt.setString(++idx, usrId);	// USR_ID
			int rslt = pstmt.executeUpdate();

			// -------------------------------------------------------------------
			// Check the Result
			// -------------------------------------------------------------------
			if (rslt < 1) {
				// Deleting an id that matches no row fails with SC0000DF instead of passing
				// silently.
				throw new WMSPException("SC0000DF");
			}else {
				MsgLog.log(this, "delete", "SC0000DS");
			}
			
		} catch (WMSPException e) {
			throw e;
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			Exception te = null;
			try {
				if (rs != null)
					rs.close();
			} catch (Exception e) {
				te = e;
			}
			try {
				if (pstmt != null)
					pstmt.close();
			} catch (Exception e) {
				te = e;
			}
			if (te != null)
				throw new WMSPException("DB0000CE", te);
		}
	}
}
