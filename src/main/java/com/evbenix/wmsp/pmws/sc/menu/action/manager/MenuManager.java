/*
 * Reads and writes menu records through JDBC, using SQL text from MenuQuery and copying result
 * rows into MenuData or MenuUriData objects with EntityDataPacker. Most operations come in pairs:
 * an overload without a Connection opens one from WebToolKit, delegates to the matching overload
 * that takes a Connection, and closes it in finally. Callers can therefore share one connection or
 * transaction by calling the Connection overloads directly. Write operations turn off auto-commit
 * and commit or roll back only when commitAfter is true. Two static fields hold the full menu list
 * and the full URI list; each is loaded on first request and then shared by every instance.
 */
package com.evbenix.wmsp.pmws.sc.menu.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.sc.menu.data.MenuData;
import com.evbenix.wmsp.pmws.sc.menu.data.MenuListData;
import com.evbenix.wmsp.pmws.sc.menu.data.MenuUriData;
import com.evbenix.wmsp.pmws.sc.sql.MenuQuery;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

/**
 * 메뉴 매니저.
 */
public class MenuManager {
	/**
	 * Static, so it is shared by all instances. getCachedListData fills it on first call, and
	 * nothing in this class clears it, so later database changes are not seen through it.
	 */
	private static MenuListData cachedMenuListData = null;
	/**
	 * Full URI list with no user-group filter, loaded by getCachedUriList and scanned by
	 * getDataUriFromCache.
	 */
	private static ArrayList cachedMenuUriList=null;
	
	/**
	 * Returns the menu matching menuId, or null when no row matches; the connection is closed even
	 * when the lookup throws.
	 */
	public MenuData getData(String menuId) throws Exception {
		MenuData data = null;
		Connection conn = null;
		try {
			// The two-argument overload never closes the connection it is given, so the finally
			// block below is the only place this one is released.
			conn = WebToolKit.getConnection(this);
			data = getData(conn, menuId);
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				throw e;
			}
		}
		return data;
	}
	
	public MenuData getData(Connection conn, String menuId) throws Exception {
		MenuData data = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try {
			// Every Connection overload checks for null explicitly and throws with a message
			// before any statement is prepared.
			if (conn == null)
				throw new NullPointerException("Trying to access null connection.");			
			pstmt = conn.prepareStatement(MenuQuery.getRecord());			
			pstmt.setString(1, menuId);
			rs = pstmt.executeQuery();			
			// Only the first row is read, and a missing row leaves data null rather than throwing.
			if (rs.next()) {
				data = new MenuData();
				EntityDataPacker.pack(rs, data, true);
			}	
		} catch (Exception e) {
			throw e;
		} finally {
			// Both closes are attempted even if the first fails; the last close failure is kept
			// and thrown once both have run.
			Exception te = null;
			try {
				if (rs != null)
					rs.close();
			} catch (Exception ee) {
				te = ee;
			}			
			try {
				if (pstmt != null)
					pstmt.close();
			} catch (Exception ee) {
				te = ee;
			}
			if (te != null)
				throw te;
		}		
		return data;
	}	
	
	/**
	 * Queries the database on every call, unlike getDataUriFromCache.
	 */
	public MenuUriData getDataUri(String uri) throws Exception {
		MenuUriData data = null;
		Connection conn = null;
		try {
			conn = WebToolKit.getConnection(this);
			data = getDataUri(conn, uri);
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				throw e;
			}
		}
		return data;
	}
	
	/**
	 * 캐쉬된 데이터에서 MenuUriData 얻기, uri로 검색.
	 */
	public MenuUriData getDataUriFromCache(String uri) throws Exception {
		// The first call may hit the database, because the shared list is loaded on first use.
		ArrayList uriList= getCachedUriList();
		if (uriList==null)
			return null;
		// Linear scan with exact, case-sensitive matching: the first entry whose access URI equals
		// uri is returned, and a null uri never matches.
		for (int i = 0; i < uriList.size(); i++) {
			MenuUriData data = (MenuUriData) uriList.get(i);
			if (data.getAccessUri().equals(uri)) {
				return data;
			}						
		}
		return null;
	}
	
	public MenuUriData getDataUri(Connection conn, String uri) throws Exception {
		MenuUriData data = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try {
			if (conn == null)
				throw new NullPointerException("Trying to access null connection.");			
			pstmt = conn.prepareStatement(MenuQuery.getRecordUri());
			pstmt.setString(1, uri);
			rs = pstmt.executeQuery();			
			// As in getData, only the first matching row is used.
			if (rs.next()) {
				data = new MenuUriData();
				EntityDataPacker.pack(rs, data, true);
			}	
		} catch (Exception e) {
			throw e;
		} finally {
			Exception te = null;
			try {
				if (rs != null)
					rs.close();
			} catch (Exception ee) {
				te = ee;
			}			
			try {
				if (pstmt != null)
					pstmt.close();
			} catch (Exception ee) {
				te = ee;
			}	
			if (te != null)
				throw te;
		}		
		return data;
	}	
	
	public int getCount() throws Exception {
		// A null name adds no filter, so this counts all menus.
		return getCount(null);
	}	
	
	public int getCount(String menuNm) throws Exception {
		int rslt = 0;
		Connection conn = null;
		try {
			conn = WebToolKit.getConnection(this);
			rslt = getCount(conn, menuNm);
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				throw e;
			}
		}		
		return rslt;
	}
	
	public int getCount(Connection conn, String menuNm) throws Exception {
		int rslt = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try {
			if (conn == null)
				throw new NullPointerException("Trying to access null connection.");			
			pstmt = conn.prepareStatement(MenuQuery.getCount(menuNm));
			int idx = 0;
			// The name pattern is bound only when menuNm is non-empty, wrapped in % for a contains
			// match, so "user" becomes "%user%". Binding assumes the SQL from
			// MenuQuery.getCount(menuNm) has a placeholder exactly in that case.
			if (menuNm != null && !menuNm.equals("")) {
				pstmt.setString(++idx, "%" + menuNm + "%");
			}
			rs = pstmt.executeQuery();			
			if (rs.next()) {
				// Reads the column named TOT_CNT; if the query yields no row, zero is returned.
				rslt = rs.getInt("TOT_CNT");
			}
		} catch (Exception e) {
			throw e;
		} finally {
			Exception te = null;
			try {
				if (rs != null)
					rs.close();
			} catch (Exception ee) {
				te = ee;
			}			
			try {
				if (pstmt != null)
					pstmt.close();
			} catch (Exception ee) {
				te = ee;
			}
			if (te != null)
				throw te;
		}
		return rslt;
	}	
	
	/**
	 * 메뉴 정보가 캐쉬되어 있으면 캐쉬에서 가져오고, 없으면 얻어온다.
	 */
	public ArrayList getCachedUriList() throws Exception {
		// Loaded once. If loading throws, the field stays null and the next call tries again.
		if (cachedMenuUriList == null) {
			cachedMenuUriList = getListUriData();			
		}
		return cachedMenuUriList;
	}
	
	public ArrayList getListUriData() throws Exception {
		ArrayList list = new ArrayList();
		Connection conn = null;
		try {
			conn = WebToolKit.getConnection(this);
			// A null group id selects the unfiltered URI query.
			list = getListUriData(conn, null);
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				throw e;
			}
		}
		return list;
	}
	
	public ArrayList getListUriData(String usrGrpId) throws Exception {
		ArrayList list = new ArrayList();
		Connection conn = null;
		try {
			conn = WebToolKit.getConnection(this);
			list = getListUriData(conn, usrGrpId);			
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				throw e;
			}
		}
		return list;
	}
		
	/**
	 * usrGrpId가 null이면 전체 URI 목록, 아니면 해당 사용자 그룹의 URI 목록을 얻는다.
	 */
	public ArrayList getListUriData(Connection conn, String usrGrpId) throws Exception {
		MenuUriData data = new MenuUriData();
		ArrayList list = new ArrayList();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try {
			if (conn == null)
				throw new NullPointerException("Trying to access null connection.");	
			
			// A null usrGrpId selects the unfiltered query with no parameters. Any other value,
			// including an empty string, selects the group query and is bound as its only
			// parameter.
			if (usrGrpId == null) {
				pstmt = conn.prepareStatement(MenuQuery.getListUri());
			} else {
				pstmt = conn.prepareStatement(MenuQuery.getListUriByUsrGrp());
				pstmt.setString(1, usrGrpId);
			}
			rs = pstmt.executeQuery();
			// EntityDataPacker adds the rows to list. With no rows the method still returns the
			// empty list created above, not null.
			EntityDataPacker.pack(rs, data, list);
		} catch (Exception e) {
			throw e;
		} finally {
			Exception te = null;
			try {
				if (rs != null)
					rs.close();
			} catch (Exception ee) {
				te = ee;
			}			
			try {
				if (pstmt != null)
					pstmt.close();
			} catch (Exception ee) {
				te = ee;
			}
			if (te != null)
				throw te;
		}
		return list;
	}

	/**
	 * 메뉴 리스트 데이타를 캐쉬에서 가져오고, 없으면 얻어온다.
	 */
	public MenuListData getCachedListData() throws Exception {
		// Only the unfiltered, unpaged list is cached; filtered or paged results are always
		// fetched fresh.
		if (cachedMenuListData == null) {
			cachedMenuListData = getListData();
		}
		return cachedMenuListData;
	}	
	
	public MenuListData getListData() throws Exception {
		return getListData(null);
	}
		
	public MenuListData getListData(String menuNm) throws Exception {
		// An offset of -1 means no paging, and size is then ignored.
		return getOffsetListData(menuNm, -1, 0);
	}	
	
	public MenuListData getListData(Connection conn, String menuNm) throws Exception {
		return getOffsetListData(conn, menuNm, -1, 0);
	}	
	
	public MenuListData getListData(String menuNm, int page, int size) throws Exception {
		// 음수 페이지는 전체 조회(-1), 그 외에는 0 이상의 시작 위치
		int offset = (page < 0) ? -1 : ( (size * (page - 1)) < 0) ? 0 : size * (page - 1);
		return getOffsetListData(menuNm, offset, size);
	}
	
	public MenuListData getOffsetListData(String menuNm, int offset, int size) throws Exception {
		MenuListData menuList = null;
		Connection conn = null;
		try {
			conn = WebToolKit.getConnection(this);
			menuList = getOffsetListData(conn, menuNm, offset, size);			
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				throw e;
			}
		}
		return menuList;
	}
	
	public MenuListData getOffsetListData(Connection conn, String menuNm, int offset, int size) throws Exception {
		MenuListData menuList = new MenuListData();
		MenuData data = new MenuData();
		// start and end describe the window; offset 20 with size 10 gives start 20 and end 30.
		int start = offset;
		int end = offset + size;
		ArrayList list = new ArrayList();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try {
			if (conn == null)
				throw new NullPointerException("Trying to access null connection.");
			String sql = null;
			// A negative offset chooses the unpaged query, so no window parameters are bound
			// below.
			if (offset < 0) {
				sql = MenuQuery.getList(menuNm);				
			} else {
				sql = MenuQuery.getOffsetList(menuNm);				
			}
			pstmt = conn.prepareStatement(sql);

			// Parameters are numbered in order: the optional name pattern first, then end, then
			// start. With a name filter the window goes to positions 2 and 3, otherwise to 1 and
			// 2.
			int idx = 0;
			if (menuNm != null && !menuNm.equals("")) {			
				pstmt.setString(++idx, "%" + menuNm + "%");
			}
			if (offset >= 0) {
				pstmt.setInt(++idx, end);
				pstmt.setInt(++idx, start);
			}
			rs = pstmt.executeQuery();
			EntityDataPacker.pack(rs, data, list);
			// The list is attached only after the query succeeds.
			menuList.setList(list);
		} catch (Exception e) {
			throw e;
		} finally {
			Exception te = null;
			try {
				if (rs != null)
					rs.close();
			} catch (Exception ee) {
				te = ee;
			}			
			try {
				if (pstmt != null)
					pstmt.close();
			} catch (Exception ee) {
				te = ee;
			}
			if (te != null)
				throw te;
		}
		return menuList;
	}	
	
	public void insert(MenuData data) throws Exception {
		this.insert(data, true);
	}	
	
	/**
	 * Opens its own connection with auto-commit off. With commitAfter false, this method neither
	 * commits nor rolls back before the connection is closed.
	 */
	public void insert(MenuData data, boolean commitAfter) throws Exception {
		if (data == null)
			throw new NullPointerException("Trying to insert null MenuData into SC_MENU_TB");
		Connection conn = null;
		try {
			conn = WebToolKit.getConnection(this);
			conn.setAutoCommit(false);
			insert(conn, data);
			if (commitAfter)
				conn.commit();
		} catch (Exception e) {
			// Rollback happens only when this method owns the transaction, and the original
			// exception is rethrown afterwards.
			if (conn != null && commitAfter)
				conn.rollback();
			throw e;
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				if (conn != null && commitAfter)
					conn.rollback();
				throw e;
			}
		}
	}
	
	/**
	 * Validates before touching the database: menuId, menuNm and dfltUrl must be non-blank. Each
	 * failure is reported as NullPointerException, even for a whitespace-only string.
	 */
	public void insert(Connection conn, MenuData data) throws Exception {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try {
			if (conn == null)
				throw new NullPointerException("Trying to access null connection.");
			if (data == null)
				throw new NullPointerException("Trying to insert null MenuData into SC_MENU_TB");
			if (data.getMenuId() == null || data.getMenuId().trim().equals(""))
				throw new NullPointerException("Trying to insert null menuId into SC_MENU_TB.MENU_ID");
			if (data.getMenuNm() == null || data.getMenuNm().trim().equals(""))
				throw new NullPointerException("Trying to insert null menuNm into SC_MENU_TB.MENU_NM");
			if (data.getDfltUrl() == null || data.getDfltUrl().trim().equals(""))
				throw new NullPointerException("Trying to insert null dfltUrl into SC_MENU_TB.DFLT_URL");
			
			pstmt = conn.prepareStatement(MenuQuery.getInsert());
			pstmt.setString(1, data.getMenuId());
			pstmt.setString(2, data.getMenuNm());
			pstmt.setLong(3, data.getRefOrder());			
			pstmt.setString(4, data.getDfltUrl());			
			// A blank description is stored as SQL NULL rather than as an empty or whitespace
			// string.
			if (data.getMenuDesc() == null || data.getMenuDesc().trim().equals("")) {
				pstmt.setNull(5, Types.VARCHAR);
			} else {
				pstmt.setString(5, data.getMenuDesc());
			}			
			int rslt = pstmt.executeUpdate();
			// Zero affected rows counts as failure and raises SQLException.
			if (rslt < 1)
				throw new SQLException("Fail on inserting MenuData into SC_MENU_TB");
		} catch (Exception e) {
			throw e;
		} finally {
			Exception te = null;
			try {
				if (rs != null)
					rs.close();
			} catch (Exception ee) {
				te = ee;
			}			
			try {
				if (pstmt != null)
					pstmt.close();
			} catch (Exception ee) {
				te = ee;
			}
			if (te != null)
				throw te;
		}		
	}
	
	/**
	 * All elements are inserted on one connection, so when commitAfter is true a failure rolls
	 * back the rows already inserted.
	 */
	public void insert(ArrayList menuListData, boolean commitAfter) throws Exception {
		if (menuListData == null)
			throw new NullPointerException("Trying to insert null MenuListData into SC_MENU_TB");
		Connection conn = null;
		try {
			conn = WebToolKit.getConnection(this);
			conn.setAutoCommit(false);
			insert(conn, menuListData);
			if (commitAfter)
				conn.commit();
		} catch (Exception e) {
			if (conn != null && commitAfter)
				conn.rollback();
			throw e;
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				if (conn != null && commitAfter)
					conn.rollback();
				throw e;
			}
		}
	}
	
	public void insert(Connection conn, ArrayList menuListData) throws Exception {		
		if (conn == null)
			throw new NullPointerException("Trying to access null connection.");
		if (menuListData == null)
			throw new NullPointerException("Trying to insert null MenuListData into SC_MENU_TB");
		
		try {
			int num = menuListData.size();
			// Stops at the first failing element. Each element must be a MenuData, or the cast
			// throws ClassCastException.
			for (int i = 0; i < num; i++) {				
				insert(conn, (MenuData) menuListData.get(i));
			}
		} catch (Exception e) {
			throw e;
		}		
	}
	
	public void update(MenuData data) throws Exception {
		this.update(data, true);
	}
	
	public void update(MenuData data, boolean commitAfter) throws Exception {
		if (data == null)
			throw new NullPointerException("Trying to update null MenuData into SC_MENU_TB");
		Connection conn = null;
		try {
			conn = WebToolKit.getConnection(this);
			conn.setAutoCommit(false);
			update(conn, data);
			if (commitAfter)
				conn.commit();
		} catch (Exception e) {
			if (conn != null && commitAfter)
				conn.rollback();
			throw e;
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				if (conn != null && commitAfter)
					conn.rollback();
				throw e;
			}
		}
	}
	
	/**
	 * Applies the same non-blank checks as insert(Connection, MenuData) before preparing the
	 * statement.
	 */
	public void update(Connection conn, MenuData data) throws Exception {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try {
			if (conn == null)
				throw new NullPointerException("Trying to access null connection.");
			if (data == null)
				throw new NullPointerException("Trying to insert null MenuData into SC_MENU_TB");
			if (data.getMenuId() == null || data.getMenuId().trim().equals(""))
				throw new NullPointerException("Trying to insert null menuId into SC_MENU_TB.MENU_ID");
			if (data.getMenuNm() == null || data.getMenuNm().trim().equals(""))
				throw new NullPointerException("Trying to insert null menuNm into SC_MENU_TB.MENU_NM");
			if (data.getDfltUrl() == null || data.getDfltUrl().trim().equals(""))
				throw new NullPointerException("Trying to insert null dfltUrl into SC_MENU_TB.DFLT_URL");
			
			pstmt = conn.prepareStatement(MenuQuery.getUpdate());
			pstmt.setString(1, data.getMenuNm());
			pstmt.setLong(2, data.getRefOrder());			
			pstmt.setString(3, data.getDfltUrl());			
			if (data.getMenuDesc() == null || data.getMenuDesc().trim().equals("")) {
				pstmt.setNull(4, Types.VARCHAR);
			} else {
				pstmt.setString(4, data.getMenuDesc());
			}			
			// menuId is bound last, at position 5. An update count of zero raises SQLException, so
			// updating an absent menu fails.
			pstmt.setString(5, data.getMenuId());			
			int rslt = pstmt.executeUpdate();
			if (rslt < 1)
				throw new SQLException("Fail on updateing MenuData into SC_MENU_TB");
		} catch (Exception e) {
			throw e;
		} finally {
			Exception te = null;
			try {
				if (rs != null)
					rs.close();
			} catch (Exception ee) {
				te = ee;
			}			
			try {
				if (pstmt != null)
					pstmt.close();
			} catch (Exception ee) {
				te = ee;
			}
			if (te != null)
				throw te;
		}		
	}
	
	/**
	 * Updates every element in one transaction, and the whole batch is rolled back on failure when
	 * commitAfter is true.
	 */
	public void update(ArrayList menuListData, boolean commitAfter) throws Exception {
		if (menuListData == null)
			throw new NullPointerException("Trying to update null MenuListData into SC_MENU_TB");
		Connection conn = null;
		try {
			conn = WebToolKit.getConnection(this);
			conn.setAutoCommit(false);
			update(conn, menuListData);
			if (commitAfter)
				conn.commit();
		} catch (Exception e) {
			if (conn != null && commitAfter)
				conn.rollback();
			throw e;
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				if (conn != null && commitAfter)
					conn.rollback();
				throw e;
			}
		}
	}
	
	public void update(Connection conn, ArrayList menuListData) throws Exception {		
		if (conn == null)
			throw new NullPointerException("Trying to access null connection.");
		if (menuListData == null)
			throw new NullPointerException("Trying to update null MenuListData into SC_MENU_TB");
		
		try {
			int num = menuListData.size();
			// Stops at the first failing element; earlier updates remain on the connection until
			// its owner commits or rolls back.
			for (int i = 0; i < num; i++) {				
				update(conn, (MenuData) menuListData.get(i));
			}
		} catch (Exception e) {
			throw e;
		}		
	}	
	
	public void delete(String menuId) throws Exception {
		this.delete(menuId, true);
	}
	
	/**
	 * Only a null id is rejected here. A blank id is passed on to delete(Connection, String),
	 * which rejects it.
	 */
	public void delete(String menuId, boolean commitAfter) throws Exception {
		if (menuId == null)
			throw new NullPointerException("Trying to delete null MenuData into SC_MENU_TB");
		Connection conn = null;
		try {
			conn = WebToolKit.getConnection(this);
			conn.setAutoCommit(false);
			delete(conn, menuId);
			if (commitAfter)
				conn.commit();
		} catch (Exception e) {
			if (conn != null && commitAfter)
				conn.rollback();
			throw e;
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				if (conn != null && commitAfter)
					conn.rollback();
				throw e;
			}
		}
	}
	
	public void delete(Connection conn, String menuId) throws Exception {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try {
			if (conn == null)
				throw new NullPointerException("Trying to access null connection.");
			if (menuId == null || menuId.trim().equals(""))
				throw new NullPointerException("Trying to delete null menuId from SC_MENU_TB");
			
			pstmt = conn.prepareStatement(MenuQuery.getDelete());
			pstmt.setString(1, menuId);
			int rslt = pstmt.executeUpdate();
			// Deleting an id that matches no row throws, which makes the owning overload roll back
			// when commitAfter is true.
			if (rslt < 1)
				throw new SQLException("Fail on deleteing menuId from SC_MENU_TB");
		} catch (Exception e) {
			throw e;
		} finally {
			Exception te = null;
			try {
				if (rs != null)
					rs.close();
			} catch (Exception ee) {
				te = ee;
			}			
			try {
				if (pstmt != null)
					pstmt.close();
			} catch (Exception ee) {
				te = ee;
			}
			if (te != null)
				throw te;
		}		
	}
}
