package com.evbenix.wmsp.pmws.sc.permission.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.sc.permission.data.PermissionData;
import com.evbenix.wmsp.pmws.sc.permission.data.PermissionListData;
import com.evbenix.wmsp.pmws.sc.sql.PermissionQuery;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Reads and writes permission rows. Each operation has two forms. The form taking a Connection
 * leaves that connection, and its transaction, to the caller and closes only its own statement and
 * result set. The other form opens a connection through WebToolKit and always closes it.
 * WMSPException passes through unchanged, SQLException becomes DB0000CE, and anything else becomes
 * COM00NDE.
 */
public class PermissionManager {

	/**
	 * Get PermissionData.
	 * @param permId PERM ID
	 * @return PermissionData
	 * @throws Exception
	 */
	public PermissionData getData(String permId) throws Exception {
		PermissionData data = null;
		Connection conn = null;
		try {
			conn = WebToolKit.getConnection(this);
			data = this.getData(conn, permId);
		} catch (WMSPException e1) {
			throw e1;
		} catch (SQLException e2){
			throw new WMSPException("DB0000CE", e2);
		} catch (Exception e3) {
			throw new WMSPException("COM00NDE", e3);
		} finally {
			// The connection is opened per call and closed here. A close failure thrown from this
			// finally replaces any exception the call was already throwing.
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e2){
				throw new WMSPException("DB0000CE", e2);
			} catch (Exception e3) {
				throw new WMSPException("COM00NDE", e3);
			}
		}
		return data;
	}

	/**
	 * Get PermissionData.
	 * @param conn DB Connection
	 * @param permId PERM ID
	 * @return PermissionData
	 * @throws Exception
	 */
	public PermissionData getData(Connection conn, String permId) throws Exception {
		PermissionData data = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = null;
		try {
			// Validate parameter
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}
			// The id is trimmed, so a whitespace-only id is rejected with COM00KPE before any
			// query runs.
			if (permId == null || permId.trim().equals("")) {
				throw new WMSPException("COM00KPE");
			}

			// Query
			sql = PermissionQuery.getRecord();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, permId);
			rs = pstmt.executeQuery();
			// Only the first row is read. With no row, the method returns null, not an empty
			// object.
			if (rs.next()) {
				data = new PermissionData();
				EntityDataPacker.pack(rs, data, true);
				MsgLog.log(this,"getData","COM000SI","Fetch size: 1");
			} else {
				MsgLog.log(this,"getData","COM000SI","Fetch size: 0");
			}
		} catch (WMSPException e1) {
			throw e1;
		} catch (SQLException e2){
			throw new WMSPException("DB0000CE", e2);
		} catch (Exception e3) {
			throw new WMSPException("COM00NDE", e3);
		} finally {
			// Each close has its own try, so a failing rs.close still lets pstmt.close run. Only
			// the last close failure is kept and wrapped as DB0000CE. A throw from this finally
			// replaces any exception already leaving the try block.
			Exception te = null;
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				te = e;
			}
			try {
				if (pstmt != null) {
					pstmt.close();
				}
			} catch (Exception e) {
				te = e;
			}
			if (te != null) {
				throw new WMSPException("DB0000CE", te);
			}
		}
		return data;
	}

	/**
	 * Get PermissionListData by UserGroup Id.
	 * @param usrGrpId USER_GRP_ID
	 * @return PermissionListData
	 * @throws Exception
	 */
	public PermissionListData getListDataByUsrGrp(String usrGrpId) throws Exception {
		// A null menuId leaves slots 2 and 3 unbound and picks the query without a menu condition.
		return this.getListDataByUsrGrp(usrGrpId, null);
	}
	
	/**
	 * Get PermissionListData by UserGroup Id and Menu Id.
	 * @param usrGrpId USER_GRP_ID
	 * @param menuId MENU_ID
	 * @return PermissionListData
	 * @throws Exception
	 */
	public PermissionListData getListDataByUsrGrp(String usrGrpId, String menuId) throws Exception {
		PermissionListData permList = null;
		Connection conn = null;
		try {
			conn = WebToolKit.getConnection(this);
			permList = this.getListDataByUsrGrp(conn, usrGrpId, menuId);
		} catch (WMSPException e1) {
			throw e1;
		} catch (SQLException e2){
			throw new WMSPException("DB0000CE", e2);
		} catch (Exception e3) {
			throw new WMSPException("COM00NDE", e3);
		} finally {
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e2){
				throw new WMSPException("DB0000CE", e2);
			} catch (Exception e3) {
				throw new WMSPException("COM00NDE", e3);
			}
		}
		return permList;
	}
	
	/**
	 * Get PermissionListData by UserGroup Id.
	 * @param conn DB Connection
	 * @param usrGrpId USER_GRP_ID
	 * @return PermissionListData
	 * @throws Exception
	 */
	public PermissionListData getListDataByUsrGrp(Connection conn, String usrGrpId) throws Exception {
		return this.getListDataByUsrGrp(conn, usrGrpId, null);
	}
	
	/**
	 * Get PermissionListData by UserGroup Id and Menu Id.
	 * @param conn DB Connection
	 * @param usrGrpId USER_GRP_ID
	 * @param menuId MENU_ID
	 * @return PermissionListData
	 * @throws Exception
	 */
	public PermissionListData getListDataByUsrGrp(Connection conn, String usrGrpId, String menuId) throws Exception {
		PermissionListData permList = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = null;
		try {
			// Validate parameter
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}
			if (usrGrpId == null || usrGrpId.trim().equals("")) {
				throw new WMSPException("COM00KPE");
			}

			// Query
			sql = PermissionQuery.getListByUsrGrp(usrGrpId, menuId);
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, usrGrpId);
			// Slots 2 and 3 both take menuId and are bound only when it is not null. The text from
			// getListByUsrGrp is built from the same menuId, so it must hold exactly these two
			// slots then. An empty menuId is still bound, not skipped.
			if (menuId != null) {
				pstmt.setString(2, menuId);
				pstmt.setString(3, menuId);
			}
			rs = pstmt.executeQuery();
			ArrayList list = new ArrayList();
			PermissionData data = new PermissionData();
			EntityDataPacker.pack(rs, data, list);
			MsgLog.log(this,"getListDataByUsrGrp","COM000SI","Fetch size:"+list.size());
			permList = new PermissionListData();
			permList.setList(list);
			// TotCnt equals the rows fetched, since these lists are never paged.
			permList.setTotCnt(list.size());
			
		} catch (WMSPException e1) {
			throw e1;
		} catch (SQLException e2){
			throw new WMSPException("DB0000CE", e2);
		} catch (Exception e3) {
			throw new WMSPException("COM00NDE", e3);
		} finally {
			Exception te = null;
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				te = e;
			}
			try {
				if (pstmt != null) {
					pstmt.close();
				}
			} catch (Exception e) {
				te = e;
			}
			if (te != null) {
				throw new WMSPException("DB0000CE", te);
			}
		}
		return permList;
	}
	
	/**
	 * Get PermissionListData by UserGroup Id including Sub Group.
	 * @param usrGrpId USER_GRP_ID
	 * @return PermissionListData
	 * @throws Exception
	 */
	public PermissionListData getListDataBySubUsrGrp(String usrGrpId) throws Exception {
		return this.getListDataBySubUsrGrp(usrGrpId, null);
	}
	
	/**
	 * Get PermissionListData by UserGroup Id and Menu Id including Sub Group.
	 * @param usrGrpId USER_GRP_ID
	 * @param menuId MENU_ID
	 * @return PermissionListData
	 * @throws Exception
	 */
	public PermissionListData getListDataBySubUsrGrp(String usrGrpId, String menuId) throws Exception {
		PermissionListData permList = null;
		Connection conn = null;
		try {
			conn = WebToolKit.getConnection(this);
			permList = this.getListDataBySubUsrGrp(conn, usrGrpId, menuId);
		} catch (WMSPException e1) {
			throw e1;
		} catch (SQLException e2){
			throw new WMSPException("DB0000CE", e2);
		} catch (Exception e3) {
			throw new WMSPException("COM00NDE", e3);
		} finally {
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e2){
				throw new WMSPException("DB0000CE", e2);
			} catch (Exception e3) {
				throw new WMSPException("COM00NDE", e3);
			}
		}
		return permList;
	}
	
	/**
	 * Get PermissionListData by UserGroup Id including Sub Group.
	 * @param conn DB Connection
	 * @param usrGrpId USER_GRP_ID
	 * @return PermissionListData
	 * @throws Exception
	 */
	public PermissionListData getListDataBySubUsrGrp(Connection conn, String usrGrpId) throws Exception {
		return this.getListDataBySubUsrGrp(conn, usrGrpId, null);
	}
	
	/**
	 * Get PermissionListData by UserGroup Id and Menu Id including Sub Group.
	 * @param conn DB Connection
	 * @param usrGrpId USER_GRP_ID
	 * @param menuId MENU_ID
	 * @return PermissionListData
	 * @throws Exception
	 */
	public PermissionListData getListDataBySubUsrGrp(Connection conn, String usrGrpId, String menuId) throws Exception {
		PermissionListData permList = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = null;
		try {
			// Validate parameter
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}
			if (usrGrpId == null || usrGrpId.trim().equals("")) {
				throw new WMSPException("COM00KPE");
			}

			// Query
			sql = PermissionQuery.getListBySubUsrGrp(usrGrpId, menuId);
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, usrGrpId);
			// Same rule as the by-group query: menuId fills slots 2 and 3 only when it is not
			// null. getListBySubUsrGrp must emit them under the same condition.
			if (menuId != null) {
				pstmt.setString(2, menuId);
				pstmt.setString(3, menuId);
			}
			rs = pstmt.executeQuery();
			ArrayList list = new ArrayList();
			PermissionData data = new PermissionData();
			EntityDataPacker.pack(rs, data, list);
			MsgLog.log(this,"getListDataBySubUsrGrp","COM000SI","Fetch size:"+list.size());
			permList = new PermissionListData();
			permList.setList(list);
			permList.setTotCnt(list.size());
			
		} catch (WMSPException e1) {
			throw e1;
		} catch (SQLException e2){
			throw new WMSPException("DB0000CE", e2);
		} catch (Exception e3) {
			throw new WMSPException("COM00NDE", e3);
		} finally {
			Exception te = null;
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				te = e;
			}
			try {
				if (pstmt != null) {
					pstmt.close();
				}
			} catch (Exception e) {
				te = e;
			}
			if (te != null) {
				throw new WMSPException("DB0000CE", te);
			}
		}
		return permList;
	}
	
	/**
	 * Get count of Permission table.
	 * @return count
	 * @throws Exception
	 */
	public int getCount() throws Exception {
		// With every filter null, no parameter is bound.
		return this.getCount(null, null, null);
	}

	/**
	 * Get count of Permission table with condition.
	 * @param permId PERM ID
	 * @param permNm PERM NAME
	 * @param menuId MENU ID
	 * @return count
	 * @throws Exception
	 */
	public int getCount(String permId, String permNm, String menuId) throws Exception {
		int rslt = 0;
		Connection conn = null;
		try {
			conn = WebToolKit.getConnection(this);
			rslt = this.getCount(conn, permId, permNm, menuId);
		} catch (WMSPException e1) {
			throw e1;
		} catch (SQLException e2){
			throw new WMSPException("DB0000CE", e2);
		} catch (Exception e3) {
			throw new WMSPException("COM00NDE", e3);
		} finally {
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e2){
				throw new WMSPException("DB0000CE", e2);
			} catch (Exception e3) {
				throw new WMSPException("COM00NDE", e3);
			}
		}
		return rslt;
	}
	
	/**
	 * Get count of Permission table with condition.
	 * @param conn Connection
	 * @param permId PERM ID
	 * @param permNm PERM NAME
	 * @param menuId MENU ID
	 * @return count
	 * @throws Exception
	 */
	public int getCount(Connection conn, String permId, String permNm, String menuId) throws Exception {
		int rslt = 0;
		ArrayList list = new ArrayList();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = null;
		try {
			// Validate parameter
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}

			// Query
			sql = PermissionQuery.getCount(permId, permNm, menuId);
			pstmt = conn.prepareStatement(sql);
			int idx = 0;
			// The same rule as the list query applies: the index advances only for filters that
			// are set. These tests must agree with the text PermissionQuery.getCount builds.
			if (permId != null && !permId.equals("")) {
				pstmt.setString(++idx, permId);
			}
			if (permNm != null && !permNm.equals("")) {
				// Like the list query, "adm" is bound as "%adm%".
				pstmt.setString(++idx, "%"+permNm+"%");
			}
			rs = pstmt.executeQuery();
			if (rs.next()) {
				// The query must name its count column TOT_CNT. With no row, the count stays 0.
				rslt = rs.getInt("TOT_CNT");
			}
			MsgLog.log(this,"getCount","COM000SI","Count: "+rslt);
			
		} catch (WMSPException e1) {
			throw e1;
		} catch (SQLException e2){
			throw new WMSPException("DB0000CE", e2);
		} catch (Exception e3) {
			throw new WMSPException("COM00NDE", e3);
		} finally {
			Exception te = null;
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				te = e;
			}
			try {
				if (pstmt != null) {
					pstmt.close();
				}
			} catch (Exception e) {
				te = e;
			}
			if (te != null) {
				throw new WMSPException("DB0000CE", te);
			}
		}
		return rslt;
	}

	/**
	 * Get all PermissionListData of Permission table.
	 * @return PermissionListData
	 * @throws Exception
	 */
	public PermissionListData getListData() throws Exception {
		return this.getListData(null, null, null);
	}

	/**
	 * Get PermissionListData of Permission table with condition.
	 * @param permId PERM ID
	 * @param permNm PERM NAME
	 * @param menuId MENU ID
	 * @return PermissionListData
	 * @throws Exception
	 */
	public PermissionListData getListData(String permId, String permNm, String menuId) throws Exception {
		// An offset of -1 selects the unpaged query, so the size of 0 is never used.
		return this.getOffsetListData(permId, permNm, menuId, -1, 0);
	}

	/**
	 * Get PermissionListData of Permission table with condition.
	 * @param conn Connection
	 * @param permId PERM ID
	 * @param permNm PERM NAME
	 * @param menuId MENU ID
	 * @return PermissionListData
	 * @throws Exception
	 */
	public PermissionListData getListData(Connection conn, String permId, String permNm, String menuId) throws Exception {
		return this.getOffsetListData(conn, permId, permNm, menuId, -1, 0);
	}
	
	/**
	 * Get paged PermissionListData of Permission table with condition.
	 * @param permId PERM ID
	 * @param permNm PERM NAME
	 * @param menuId MENU ID
	 * @param page page number
	 * @param size page size
	 * @return PermissionListData
	 * @throws Exception
	 */
	public PermissionListData getListData(String permId, String permNm, String menuId, int page, int size) throws Exception {
		// Turns a 1-based page into a 0-based row offset. A negative page gives -1, which later
		// selects the unpaged query. Page 0 and page 1 both give offset 0, because a negative
		// product is clamped to 0. Example: page 3, size 20 gives 20 * 2 = offset 40.
		int offset = page < 0 ? -1 : ( (size * (page - 1)) < 0 ? 0 : (size * (page - 1)));
		return this.getOffsetListData(permId, permNm, menuId, offset, size);
	}

	/**
	 * Get offset PermissionListData of Permission table with condition.
	 * @param permId PERM ID
	 * @param permNm PERM NAME
	 * @param menuId MENU ID
	 * @param offset page offset(start from zero)
	 * @param size page size
	 * @return PermissionListData
	 * @throws Exception
	 */
	public PermissionListData getOffsetListData(String permId, String permNm, String menuId, int offset, int size) throws Exception {
		PermissionListData permList = null;
		Connection conn = null;
		try {
			conn = WebToolKit.getConnection(this);
			permList = this.getOffsetListData(conn, permId, permNm, menuId, offset, size);
		} catch (WMSPException e1) {
			throw e1;
		} catch (SQLException e2){
			throw new WMSPException("DB0000CE", e2);
		} catch (Exception e3) {
			throw new WMSPException("COM00NDE", e3);
		} finally {
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e2){
				throw new WMSPException("DB0000CE", e2);
			} catch (Exception e3) {
				throw new WMSPException("COM00NDE", e3);
			}
		}
		return permList;
	}

	/**
	 * Get offset PermissionListData of Permission table with condition.
	 * @param conn Connection
	 * @param permId PERM ID
	 * @param permNm PERM NAME
	 * @param menuId MENU ID
	 * @param offset page offset(start from zero)
	 * @param size page size
	 * @return PermissionListData
	 * @throws Exception
	 */
	public PermissionListData getOffsetListData(Connection conn, String permId, String permNm, String menuId, int offset, int size) throws Exception {
		PermissionListData permList = new PermissionListData();
		PermissionData data = new PermissionData();
		// Example: offset 40, size 20 gives start 40 and end 60. Both are bound only when offset
		// is 0 or more.
		int start = offset;
		int end = offset + size;
		ArrayList list = new ArrayList();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = null;
		try {
			// Validate parameter
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}

			// Query
			if (offset < 0) {
				sql = PermissionQuery.getList(permId, permNm, menuId);
			} else {
				sql = PermissionQuery.getOffsetList(permId, permNm, menuId);
			}
			pstmt = conn.prepareStatement(sql);
			// Placeholders exist only for filters that are set, so the index counts up as each one
			// is bound. These null/empty tests must match the placeholders PermissionQuery builds
			// from the same arguments, or values land on the wrong placeholder. permId is not
			// trimmed here, so a whitespace-only id is still bound.
			int idx = 0;
			if (permId != null && !permId.equals("")) {
				pstmt.setString(++idx, permId);
			}
			if (permNm != null && !permNm.equals("")) {
				// The name is wrapped in % wildcards, so "adm" is bound as "%adm%" and matches any
				// name containing it.
				pstmt.setString(++idx, "%"+permNm+"%");
			}
			if (offset >= 0) {
				// end is bound before start, so this order must match the placeholder order in
				// PermissionQuery.getOffsetList. Swapping these two lines swaps the window bounds.
				pstmt.setInt(++idx, end);
				pstmt.setInt(++idx, start);
			}
			rs = pstmt.executeQuery();
			EntityDataPacker.pack(rs, data, list);
			MsgLog.log(this,"getOffsetListData","COM000SI","Fetch size:"+list.size());
			// TotCnt is not set here. getCount with the same filters gives the total for paging.
			permList.setList(list);
			
		} catch (WMSPException e1) {
			throw e1;
		} catch (SQLException e2){
			throw new WMSPException("DB0000CE", e2);
		} catch (Exception e3) {
			throw new WMSPException("COM00NDE", e3);
		} finally {
			Exception te = null;
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				te = e;
			}
			try {
				if (pstmt != null) {
					pstmt.close();
				}
			} catch (Exception e) {
				te = e;
			}
			if (te != null) {
				throw new WMSPException("DB0000CE", te);
			}
		}
		return permList;
	}

	/**
	 * Insert Permission table.
	 * @param data PermissionData
	 * @throws Exception
	 */
	public void insert(PermissionData data) throws Exception {
		this.insert(data, true);
	}
	
	/**
	 * Insert Permission table.
	 * @param data PermissionData
	 * @param commitAfter flag for commit
	 * @throws Exception
	 */
	public void insert(PermissionData data, boolean commitAfter) throws Exception {
		// Checked before a connection is taken, so null data never opens one.
		if (data == null) {
			throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");
		}
		Connection conn = null;
		try {
			conn = WebToolKit.getConnection(this);
			// Auto-commit is turned off first, so the commit or rollback below decides the
			// outcome. With commitAfter false, nothing here commits or rolls back, and the
			// connection is closed with the work still pending.
			conn.setAutoCommit(false);
			this.insert(conn, data);
			if (commitAfter) {
				conn.commit();
			}
		} catch (WMSPException e1) {
			throw e1;
		} catch (Exception e) {
			if (conn != null) {
				if (commitAfter) {
					conn.rollback();
				}
			}
			throw new WMSPException("COM00NDE", e);
		} finally {
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (Exception e) {
				if (conn != null) {
					if (commitAfter) {
						conn.rollback();
					}
				}
				throw new WMSPException("DB0000CE", e);
			}
		}
	}

	/**
	 * Insert Permission table.
	 * @param conn Connection
	 * @param data PermissionData
	 * @throws Exception
	 */
	public void insert(Connection conn, PermissionData data) throws Exception {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = null;
		try {
			// Validate parameter
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}
			if (data == null) {
				throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");
			}
			// PERM_ID, MENU_ID and the permission value are required, and blank counts as missing.
			if (data.getPermId() == null || data.getPermId().trim().equals("")) {
				throw new WMSPException("COM00MPE", null, "Parameter-PERM_ID is null or null string");
			}
			if (data.getMenuId() == null || data.getMenuId().trim().equals("")) {
				throw new WMSPException("COM00MPE", null, "Parameter-MENU_ID is null or null string");
			}
			if (data.getPermission() == null || data.getPermission().trim().equals("")) {
				throw new WMSPException("COM00MPE", null, "Parameter-CC_CD is null or null string");
			}

			// Insert Data and set parameter
			sql = PermissionQuery.getInsert();
			pstmt = conn.prepareStatement(sql);
			// Bind order 1 to 7 must follow the column order in PermissionQuery.getInsert.
			pstmt.setString(1, data.getPermId());
			pstmt.setString(2, data.getMenuId());
			pstmt.setString(3, data.getPermission());
			// For the optional columns, null or blank values are stored as SQL NULL, so "  " is
			// never written as text.
			if (data.getPermNm() != null && !data.getPermNm().trim().equals("")) {
				pstmt.setString(4, data.getPermNm());
			} else {
				pstmt.setNull(4, java.sql.Types.VARCHAR);
			}
			if (data.getPermDesc() != null && !data.getPermDesc().trim().equals("")) {
				pstmt.setString(5, data.getPermDesc());
			} else {
				pstmt.setNull(5, java.sql.Types.VARCHAR);
			}
			if (data.getRegUsrId() != null && !data.getRegUsrId().trim().equals("")) {
				pstmt.setString(6, data.getRegUsrId());
			} else {
				pstmt.setNull(6, java.sql.Types.VARCHAR);
			}
			if (data.getSvcType() != null && !data.getSvcType().trim().equals("")) {
				pstmt.setString(7, data.getSvcType());
			} else {
				pstmt.setNull(7, java.sql.Types.VARCHAR);
			}
			int rslt = pstmt.executeUpdate();
			// Zero affected rows is reported as SC0000RF rather than passing silently.
			if (rslt < 1) {
				throw new WMSPException("SC0000RF");
			}

			MsgLog.log(this,"insert","SC0000RS");
		} catch (WMSPException e1) {
			throw e1;
		} catch (SQLException e2){
			throw new WMSPException("DB0000CE", e2);
		} catch (Exception e3) {
			throw new WMSPException("COM00NDE", e3);
		} finally {
			Exception te = null;
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				te = e;
			}
			try {
				if (pstmt != null) {
					pstmt.close();
				}
			} catch (Exception e) {
				te = e;
			}
			if (te != null) {
				throw new WMSPException("DB0000CE", te);
			}
		}
	}

	/**
	 * Insert arrayed Permission table.
	 * @param permListData ArrayList
	 * @param commitAfter flag for commit
	 * @throws Exception
	 */
	public void insert(ArrayList permListData, boolean commitAfter) throws Exception {
		if (permListData == null) {
			throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");
		}
		Connection conn = null;
		try {
			conn = WebToolKit.getConnection(this);
			conn.setAutoCommit(false);
			this.insert(conn, permListData);
			if (commitAfter) {
				conn.commit();
			}
		} catch (WMSPException e1) {
			// Rolled back on any failure when this method owns the commit, so a partly inserted
			// list is never committed.
			if (conn != null && commitAfter) {
				conn.rollback();
			}
			throw e1;
		} catch (Exception e) {
			if (conn != null && commitAfter) {
				conn.rollback();
			}
			throw new WMSPException("COM00NDE", e);
		} finally {
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (Exception e) {
				if (conn != null && commitAfter) {
					conn.rollback();
				}
				throw new WMSPException("DB0000CE", e);
			}
		}
	}

	/**
	 * Insert arrayed Permission table.
	 * @param conn Connection
	 * @param permListData ArrayList
	 * @throws Exception
	 */
	public void insert(Connection conn, ArrayList permListData) throws Exception {
		// Validate parameter
		if (conn == null) {
			throw new WMSPException("DB000GCE");
		}
		if (permListData == null) {
			throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");
		}

		try {
			int num = permListData.size();
			// Items are inserted in list order on one connection. The first failure stops the
			// loop, and rows already inserted stay in the transaction. An empty list inserts
			// nothing. A null item fails with COM00MPE. An item that is not PermissionData fails
			// the cast and becomes COM00NDE.
			for (int i = 0 ; i< num; i++) {
				this.insert(conn, (PermissionData)permListData.get(i));
			}
		} catch (WMSPException e1) {
			throw e1;
		} catch (SQLException e2){
			throw new WMSPException("DB0000CE", e2);
		} catch (Exception e3) {
			throw new WMSPException("COM00NDE", e3);
		}
	}

	/**
	 * Update Permission table.
	 * @param data PermissionData
	 * @throws Exception
	 */
	public void update(PermissionData data) throws Exception {
		this.update(data, true);
	}

	/**
	 * Update Permission table.
	 * @param data PermissionData
	 * @param commitAfter flag for commit
	 * @throws Exception
	 */
	public void update(PermissionData data, boolean commitAfter) throws Exception {
		if (data == null) {
			throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");
		}
		Connection conn = null;
		try {
			conn = WebToolKit.getConnection(this);
			conn.setAutoCommit(false);
			this.update(conn, data);
			if (commitAfter) {
				conn.commit();
			}
		} catch (WMSPException e1) {
			throw e1;
		} catch (Exception e) {
			if (conn != null && commitAfter) {
				conn.rollback();
			}
			throw new WMSPException("COM00NDE", e);
		} finally {
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (Exception e) {
				if (conn != null && commitAfter) {
					conn.rollback();
				}
				throw new WMSPException("DB0000CE", e);
			}
		}
	}

	/**
	 * Update Permission table.
	 * @param conn Connection
	 * @param data PermissionData
	 * @throws Exception
	 */
	public void update(Connection conn, PermissionData data) throws Exception {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = null;
		try {
			// Validate parameter
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}
			if (data == null) {
				throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");
			}
			if (data.getPermId() == null || data.getPermId().trim().equals("")) {
				throw new WMSPException("COM00MPE", null, "Parameter-PERM_ID is null or null string");
			}
			if (data.getMenuId() == null || data.getMenuId().trim().equals("")) {
				throw new WMSPException("COM00MPE", null, "Parameter-MENU_ID is null or null string");
			}
			if (data.getPermission() == null || data.getPermission().trim().equals("")) {
				throw new WMSPException("COM00MPE", null, "Parameter-CC_CD is null or null string");
			}

			// Update Data and set parameter
			sql = PermissionQuery.getUpdate();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, data.getMenuId());
			pstmt.setString(2, data.getPermission());
			if (data.getPermNm() != null && !data.getPermNm().trim().equals("")) {
				pstmt.setString(3, data.getPermNm());
			} else {
				pstmt.setNull(3, java.sql.Types.VARCHAR);
			}
			if (data.getPermDesc() != null && !data.getPermDesc().trim().equals("")) {
				pstmt.setString(4, data.getPermDesc());
			} else {
				pstmt.setNull(4, java.sql.Types.VARCHAR);
			}
			// The modifying user is bound here, where insert binds the registering user.
			if (data.getModUsrId() != null && !data.getModUsrId().trim().equals("")) {
				pstmt.setString(5, data.getModUsrId());
			} else {
				pstmt.setNull(5, java.sql.Types.VARCHAR);
			}
			if (data.getSvcType() != null && !data.getSvcType().trim().equals("")) {
				pstmt.setString(6, data.getSvcType());
			} else {
				pstmt.setNull(6, java.sql.Types.VARCHAR);
			}
			// PERM_ID is bound last, after the six values being set, and it selects the row. It is
			// not itself changed.
			pstmt.setString(7, data.getPermId());
			int rslt = pstmt.executeUpdate();
			// Zero rows means no row has this PERM_ID, which is reported as SC0000MF.
			if (rslt < 1) {
				throw new WMSPException("SC0000MF");
			}

			MsgLog.log(this,"update","SC0000MS");
		} catch (WMSPException e1) {
			throw e1;
		} catch (SQLException e2){
			throw new WMSPException("DB0000CE", e2);
		} catch (Exception e3) {
			throw new WMSPException("COM00NDE", e3);
		} finally {
			Exception te = null;
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				te = e;
			}
			try {
				if (pstmt != null) {
					pstmt.close();
				}
			} catch (Exception e) {
				te = e;
			}
			if (te != null) {
				throw new WMSPException("DB0000CE", te);
			}
		}
	}

	/**
	 * Update arrayed Permission table.
	 * @param permListData ArrayList
	 * @param commitAfter flag for commit
	 * @throws Exception
	 */
	public void update(ArrayList permListData, boolean commitAfter) throws Exception {
		if (permListData == null) {
			throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");
		}
		Connection conn = null;
		try {
			conn = WebToolKit.getConnection(this);
			conn.setAutoCommit(false);
			this.update(conn, permListData);
			if (commitAfter) {
				conn.commit();
			}
		} catch (WMSPException e1) {
			// As with the list insert, a partly applied list is rolled back when this method owns
			// the commit.
			if (conn != null && commitAfter) {
				conn.rollback();
			}
			throw e1;
		} catch (Exception e) {
			if (conn != null && commitAfter) {
				conn.rollback();
			}
			throw new WMSPException("COM00NDE", e);
		} finally {
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (Exception e) {
				if (conn != null && commitAfter) {
					conn.rollback();
				}
				throw new WMSPException("DB0000CE", e);
			}
		}
	}

	/**
	 * Update arrayed Permission table.
	 * @param conn Connection
	 * @param permListData ArrayList
	 * @throws Exception
	 */
	public void update(Connection conn, ArrayList permListData) throws Exception {
		// Validate parameter
		if (conn == null) {
			throw new WMSPException("DB000GCE");
		}
		if (permListData == null) {
			throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");
		}

		try {
			int num = permListData.size();
			// Updates run in list order and stop at the first failure. Earlier updates stay in the
			// transaction. An item whose PERM_ID matches no row stops the loop with SC0000MF.
			for (int i = 0 ; i< num; i++) {
				this.update(conn, (PermissionData)permListData.get(i));
			}
		} catch (WMSPException e1) {
			throw e1;
		} catch (SQLException e2){
			throw new WMSPException("DB0000CE", e2);
		} catch (Exception e3) {
			throw new WMSPException("COM00NDE", e3);
		}
	}

	/**
	 * Delete from Permission table.
	 * @param permId PERM ID
	 * @throws Exception
	 */
	public void delete(String permId) throws Exception {
		// This commits at once. Use the commitAfter form to group it with other work.
		this.delete(permId, true);
	}

	/**
	 * Delete from Permission table.
	 * @param permId PERM ID
	 * @param commitAfter flag for commit
	 * @throws Exception
	 */
	public void delete(String permId, boolean commitAfter) throws Exception {
		// Only null is checked before connecting. A blank id still opens a connection and fails
		// with COM00KPE in the inner delete.
		if (permId == null) {
			throw new WMSPException("COM00KPE");
		}
		Connection conn = null;
		try {
			conn = WebToolKit.getConnection(this);
			conn.setAutoCommit(false);
			this.delete(conn, permId);
			if (commitAfter) {
				conn.commit();
			}
		} catch (WMSPException e1) {
			throw e1;
		} catch (Exception e) {
			if (conn != null && commitAfter) {
				conn.rollback();
			}
			throw new WMSPException("COM00NDE", e);
		} finally {
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (Exception e) {
				if (conn != null && commitAfter) {
					conn.rollback();
				}
				throw new WMSPException("DB0000CE", e);
			}
		}
	}

	/**
	 * Delete from Permission table.
	 * @param conn Connection
	 * @param permId PERM ID
	 * @throws Exception
	 */
	public void delete(Connection conn, String permId) throws Exception {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = null;
		try {
			// Validate parameter
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}
			if (permId == null || permId.trim().equals("")) {
				throw new WMSPException("COM00KPE");
			}

			// Delete Data and set parameter
			sql = PermissionQuery.getDelete();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, permId);
			int rslt = pstmt.executeUpdate();
			// Zero rows deleted, for example an unknown id, is reported as SC0000DF.
			if (rslt < 1) {
				throw new WMSPException("SC0000DF");
			}

			MsgLog.log(this,"delete","SC0000DS");
		} catch (WMSPException e1) {
			throw e1;
		} catch (SQLException e2){
			throw new WMSPException("DB0000CE", e2);
		} catch (Exception e3) {
			throw new WMSPException("COM00NDE", e3);
		} finally {
			Exception te = null;
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				te = e;
			}
			try {
				if (pstmt != null) {
					pstmt.close();
				}
			} catch (Exception e) {
				te = e;
			}
			if (te != null) {
				throw new WMSPException("DB0000CE", te);
			}
		}
	}

	/**
	 * Delete from Permission in UserGroup.
	 * @param permId PERM ID
	 * @throws Exception
	 */
	public void deleteInUsrGrp(String permId) throws Exception {
		// Runs in its own transaction. To remove group links and the permission together, pass one
		// connection to both Connection forms.
		this.deleteInUsrGrp(permId, true);
	}

	/**
	 * Delete from Permission in UserGroup.
	 * @param permId PERM ID 
	 * @param commitAfter flag for commit
	 * @throws Exception
	 */
	public void deleteInUsrGrp(String permId, boolean commitAfter) throws Exception {
		// As in delete, a blank id passes this check and is rejected by the inner method.
		if (permId == null) {
			throw new WMSPException("COM00KPE");
		}
		Connection conn = null;
		try {
			conn = WebToolKit.getConnection(this);
			conn.setAutoCommit(false);
			this.deleteInUsrGrp(conn, permId);
			if (commitAfter) {
				conn.commit();
			}
		} catch (WMSPException e1) {
			throw e1;
		} catch (Exception e) {
			if (conn != null && commitAfter) {
				conn.rollback();
			}
			throw new WMSPException("COM00NDE", e);
		} finally {
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (Exception e) {
				if (conn != null && commitAfter) {
					conn.rollback();
				}
				throw new WMSPException("DB0000CE", e);
			}
		}
	}

	/**
	 * Delete from Permission in UserGroup.
	 * @param conn Connection
	 * @param permId PERM ID 
	 * @throws Exception
	 */
	public void deleteInUsrGrp(Connection conn, String permId) throws Exception {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = null;
		try {
			// Validate parameter
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}
			if (permId == null || permId.trim().equals("")) {
				throw new WMSPException("COM00KPE");
			}

			// Delete Data and set parameter
			sql = PermissionQuery.getDeleteInUsrGrp();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, permId);
			// a permission no group holds has no rows here: that is no failure
			pstmt.executeUpdate();

			MsgLog.log(this,"deleteInUsrGrp","SC0000DS");
		} catch (WMSPException e1) {
			throw e1;
		} catch (SQLException e2){
			throw new WMSPException("DB0000CE", e2);
		} catch (Exception e3) {
			throw new WMSPException("COM00NDE", e3);
		} finally {
			Exception te = null;
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				te = e;
			}
			try {
				if (pstmt != null) {
					pstmt.close();
				}
			} catch (Exception e) {
				te = e;
			}
			if (te != null) {
				throw new WMSPException("DB0000CE", te);
			}
		}
	}

}
