/*
 * Provides read, count, list, insert, update and delete operations for message records, each run
 * as parameterised SQL whose text comes from MsgQuery. Most operations come in two forms: one
 * opens its own connection through WebToolKit, delegates and closes it, and one takes a caller's
 * Connection so that several calls can share one transaction. List reads go through
 * getOffsetListData, which runs either the full-list query or the paged query depending on whether
 * the offset is negative. Write operations switch autocommit off and commit only when commitAfter
 * is true. Every failure reaches the caller as a WMSPException carrying an error code.
 */
package com.evbenix.wmsp.pmws.sc.msg.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.sc.msg.data.MsgData;
import com.evbenix.wmsp.pmws.sc.msg.data.MsgListData;
import com.evbenix.wmsp.pmws.sc.sql.MsgQuery;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

public class MsgManager {

    /**
     * Constructor
     */
	public MsgManager() { }

	/**
	 * Get one data record
	 * @param	msgCd	메시지코드
	 * @return	MsgData
	 * @throws Exception
	 */
	public MsgData getData(String msgCd)
    throws Exception {

		// Opens a connection for this one lookup, delegates to the Connection overload and closes
		// the connection in finally. A missing record comes back as null, not as an exception.
		MsgData data = null;
		Connection conn = null;

		try {
			conn = WebToolKit.getConnection(this);
			data = getData(conn, msgCd);
		} catch(WMSPException e) {
			// WMSPException is rethrown unchanged so its code survives; other exceptions are
			// wrapped below. The SQLException clause must come before the Exception clause, or the
			// DB code would never be chosen.
			throw e;
		} catch(SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch(Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			// A failure while closing is wrapped and thrown from finally, and it replaces any
			// exception already leaving the try block.
			try 	{
				if (conn != null) { conn.close(); }
			} catch(SQLException e) {
				throw new WMSPException("DB0000CE", e);
			} catch(Exception e) {
				throw new WMSPException("COM00NDE", e);
			}
		}

		return data;
	}

	/**
	 * Get one data record to use connection object
	 * @param	conn	Connection
	 * @param	msgCd	메시지코드
	 * @return	MsgData
	 * @throws Exception
	 */
	public MsgData getData(Connection conn, String msgCd)
    throws Exception {

		MsgData data = null;
		int i = 1;

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			// The caller owns this connection, so this overload checks it but never closes it.
			// Only the statement and result set opened here are released.
			if (conn == null) throw new WMSPException("DB000GCE");

			pstmt = conn.prepareStatement(MsgQuery.getRecord());
			pstmt.setString(i++, msgCd);

			rs = pstmt.executeQuery();

			// Only the first row is read, so a key that matched several rows would still yield one
			// MsgData. The fetch size of 1 or 0 is logged either way.
			if (rs.next()) {
				data = new MsgData();
				EntityDataPacker.pack(rs, data, true);
				MsgLog.log(this, "getData", "COM000SI", "Fetch size: 1");
			} else {
				MsgLog.log(this, "getData", "COM000SI", "Fetch size: 0");
			}
		} catch(WMSPException e) {
			throw e;
		} catch(SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch(Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			Exception te = null;
			// Both close calls are attempted even if the first one fails. If both fail, te keeps
			// the later exception, and that is the one wrapped.
			try { if (rs != null) { rs.close(); } } catch (Exception e) { te = e; }
			try { if (pstmt != null) { pstmt.close(); } } catch (Exception e) { te = e; }
			if (te != null) { throw new WMSPException("DB0000CE", te); }
		}

		return data;
	}

	/**
	 * Get count of records
	 * @return	int
	 * @throws Exception
	 */
	public int getCount()
    throws Exception {
		// Passing null for every filter means no filter parameter is bound, so the count covers
		// all records that the unfiltered query selects.
		return getCount(null, null, null, null, null, null);
	}

	/**
	 * Get count of records
	 * @param	msgTypeCd	메시지구분
	 * @param	msgLevelCd	메시지레벨
	 * @param	msgStatusFlg	메시지상태
	 * @return	int
	 * @throws Exception
	 */
	public int getCount(String msgTypeCd, String msgLevelCd, String msgStatusFlg, String msgNm, String msgTitle, String msgUsrId)
    throws Exception {

		// Same connection handling as getData(String): acquire, delegate, and close in finally
		// whatever the outcome.
		int rslt = 0;
		Connection conn = null;

		try {
			conn = WebToolKit.getConnection(this);
			rslt = getCount(conn, msgTypeCd, msgLevelCd, msgStatusFlg, msgNm, msgTitle, msgUsrId);
		} catch(WMSPException e) {
			throw e;
		} catch(SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch(Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			try 	{
				if (conn != null) { conn.close(); }
			} catch(SQLException e) {
				throw new WMSPException("DB0000CE", e);
			} catch(Exception e) {
				throw new WMSPException("COM00NDE", e);
			}
		}

		return rslt;
	}

	/**
	 * Get count of records to use connection object
	 * @param	conn	Connection
	 * @param	msgTypeCd	메시지구분
	 * @param	msgLevelCd	메시지레벨
	 * @param	msgStatusFlg	메시지상태
	 * @return	int
	 * @throws Exception
	 */
	public int getCount(Connection conn, String msgTypeCd, String msgLevelCd, String msgStatusFlg, String msgNm, String msgTitle, String msgUsrId)
    throws Exception {

		int rslt = 0;
		int i = 1;

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			if (conn == null) throw new WMSPException("DB000GCE");

			// MsgQuery builds the SQL from the same six filters. The binds below must produce
			// exactly one value per placeholder, in the same order, or the statement fails when it
			// runs.
			pstmt = conn.prepareStatement(MsgQuery.getCount(msgTypeCd, msgLevelCd, msgStatusFlg, msgNm, msgTitle, msgUsrId));

			// A filter is bound only when it is non-null and not blank after trimming, and i
			// advances only for bound values. Example: with only msgLevelCd and msgUsrId set, they
			// become parameters 1 and 2.
			if (msgTypeCd  != null && !msgTypeCd.trim().equals("")) { pstmt.setString(i++, msgTypeCd); }
			if (msgLevelCd != null && !msgLevelCd.trim().equals("")) { pstmt.setString(i++, msgLevelCd); }
			if (msgStatusFlg  != null && !msgStatusFlg.trim().equals("")) { pstmt.setString(i++, msgStatusFlg); }
			// Name and title are upper-cased and wrapped in % wildcards, so "err" is bound as
			// "%ERR%". The type, level, status and user id are bound exactly as given.
			if (msgNm != null && !msgNm.trim().equals("")) { pstmt.setString(i++, "%"+msgNm.toUpperCase()+"%"); }
			if (msgTitle != null && !msgTitle.trim().equals("")) { pstmt.setString(i++, "%"+msgTitle.toUpperCase()+"%"); }
			if (msgUsrId != null && !msgUsrId.trim().equals("")) { pstmt.setString(i++, msgUsrId); }

			rs = pstmt.executeQuery();

			if (rs.next()) {
				// The count is read from the TOT_CNT column of the first row. If no row comes
				// back, the result stays 0.
				rslt = rs.getInt("TOT_CNT");
			}

			MsgLog.log(this, "getCount", "COM000SI", new StringBuilder().append("Count: ").append(rslt).toString());

		} catch(WMSPException e) {
			throw e;
		} catch(SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch(Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			Exception te = null;
			try { if (rs != null) { rs.close(); } } catch (Exception e) { te = e; }
			try { if (pstmt != null) { pstmt.close(); } } catch (Exception e) { te = e; }
			// If closing fails, a WMSPException is thrown from finally even though a count was
			// already computed, so the caller does not get that value.
			if (te != null) { throw new WMSPException("DB0000CE", te); }
		}

		return rslt;
	}

	/**
	 * Get list of records
	 * @return	MsgListData
	 * @throws Exception
	 */
	public MsgListData getListData()
    throws Exception {
		// Unfiltered and unpaged: every filter is null and the offset passed on is -1.
		return getListData(null, null, null, null, null, null);
	}

	/**
	 * Get list of records to use connection object
	 * @param	conn	Connection
	 * @return	MsgListData
	 * @throws Exception
	 */
	public MsgListData getListData(Connection conn)
    throws Exception {
		return getListData(conn, null, null, null, null, null, null);
	}

	/**
	 * Get list of records
	 * @param	msgTypeCd	메시지구분
	 * @param	msgLevelCd	메시지레벨
	 * @param	msgStatusFlg	메시지상태
	 * @return	MsgListData
	 * @throws Exception
	 */
	public MsgListData getListData(String msgTypeCd, String msgLevelCd, String msgStatusFlg, String msgNm, String msgTitle, String msgUsrId)
    throws Exception {
		// An offset of -1 selects the unpaged query in getOffsetListData, and the size of 0 is
		// then ignored.
		return getOffsetListData(msgTypeCd, msgLevelCd, msgStatusFlg, msgNm, msgTitle, msgUsrId, -1, 0);
	}

	/**
	 * Get list of records to use connection object
	 * @param	conn	Connection
	 * @param	msgTypeCd	메시지구분
	 * @param	msgLevelCd	메시지레벨
	 * @param	msgStatusFlg	메시지상태
	 * @return	MsgListData
	 * @throws Exception
	 */
	public MsgListData getListData(Connection conn, String msgTypeCd, String msgLevelCd, String msgStatusFlg, String msgNm, String msgTitle, String msgUsrId)
    throws Exception {
		return getOffsetListData(conn, msgTypeCd, msgLevelCd, msgStatusFlg, msgNm, msgTitle, msgUsrId, -1, 0);
	}

	/**
	 * Get list of records from page
	 * @param	msgTypeCd	메시지구분
	 * @param	msgLevelCd	메시지레벨
	 * @param	msgStatusFlg	메시지상태
	 * @param	page	page 번호
	 * @param	size	페이지 크기
	 * @return	MsgListData
	 * @throws Exception
	 */
	public MsgListData getListData(String msgTypeCd, String msgLevelCd, String msgStatusFlg, String msgNm, String msgTitle, String msgUsrId, int page, int size)
    throws Exception {
		// Converts a 1-based page number to a row offset. A negative page gives -1, meaning no
		// paging. Page 3 with size 20 gives 40. Page 0 gives 20 * -1 = -20, which is clamped to 0.
		// Very large page and size values can overflow int and turn negative, which is also
		// clamped to 0.
		int offset = page < 0 ? -1 : (size * (page-1)) < 0 ? 0 : (size * (page-1));
		return getOffsetListData(msgTypeCd, msgLevelCd, msgStatusFlg, msgNm, msgTitle, msgUsrId, offset, size);
	}

	/**
	 * Get list of records from offset
	 * @param	msgTypeCd	메시지구분
	 * @param	msgLevelCd	메시지레벨
	 * @param	msgStatusFlg	메시지상태
	 * @param	offset	시작 번호
	 * @param	size	페이지 크기
	 * @return	MsgListData
	 * @throws Exception
	 */
	public MsgListData getOffsetListData(String msgTypeCd, String msgLevelCd, String msgStatusFlg, String msgNm, String msgTitle, String msgUsrId, int offset, int size)
    throws Exception {

		MsgListData msgList = null;
		Connection conn = null;

		try {
			// Connection lifetime matches the other self-managed readers: this method opens the
			// connection and always closes it.
			conn = WebToolKit.getConnection(this);
			msgList = getOffsetListData(conn, msgTypeCd, msgLevelCd, msgStatusFlg, msgNm, msgTitle, msgUsrId, offset, size);
		} catch(WMSPException e) {
			throw e;
		} catch(SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch(Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			try 	{
				if (conn != null) { conn.close(); }
			} catch(SQLException e) {
				throw new WMSPException("DB0000CE", e);
			} catch(Exception e) {
				throw new WMSPException("COM00NDE", e);
			}
		}

		return msgList;
	}

	/**
	 * Get list of records from offset to use connection object
	 * @param	conn	Connection
	 * @param	msgTypeCd	메시지구분
	 * @param	msgLevelCd	메시지레벨
	 * @param	msgStatusFlg	메시지상태
	 * @param	offset	시작 번호
	 * @param	size	페이지 크기
	 * @return	MsgListData
	 * @throws Exception
	 */
	public MsgListData getOffsetListData(Connection conn, String msgTypeCd, String msgLevelCd, String msgStatusFlg, String msgNm, String msgTitle, String msgUsrId, int offset, int size)
    throws Exception {

		MsgListData msgList = new MsgListData();
		MsgData data = new MsgData();
		int totCnt = 0;
		// start and end bound the requested window. Offset 40 with size 20 gives start 40 and end
		// 60. When offset is negative they are computed but not used.
		int start = offset;
		int end = offset+size;

		ArrayList list = new ArrayList();
		int i = 1;

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			if (conn == null) throw new WMSPException("DB000GCE");

			String sql;
			// The paging choice depends only on the sign of offset. Any value of 0 or more uses
			// the offset query, which carries two extra placeholders after the filters.
			if (offset < 0) {
				sql = MsgQuery.getList(msgTypeCd, msgLevelCd, msgStatusFlg, msgNm, msgTitle, msgUsrId);
			} else {
				sql = MsgQuery.getOffsetList(msgTypeCd, msgLevelCd, msgStatusFlg, msgNm, msgTitle, msgUsrId);
			}
			pstmt = conn.prepareStatement(sql);

			// These filter binds mirror getCount, so the count and the list see the same filter
			// parameters in the same order.
			if (msgTypeCd  != null && !msgTypeCd.trim().equals("")) { pstmt.setString(i++, msgTypeCd); }
			if (msgLevelCd != null && !msgLevelCd.trim().equals("")) { pstmt.setString(i++, msgLevelCd); }
			if (msgStatusFlg  != null && !msgStatusFlg.trim().equals("")) { pstmt.setString(i++, msgStatusFlg); }
			if (msgNm != null && !msgNm.trim().equals("")) { pstmt.setString(i++, "%"+msgNm.toUpperCase()+"%"); }
			if (msgTitle != null && !msgTitle.trim().equals("")) { pstmt.setString(i++, "%"+msgTitle.toUpperCase()+"%"); }
			if (msgUsrId != null && !msgUsrId.trim().equals("")) { pstmt.setString(i++, msgUsrId); }

			// The paging values follow the filters, end first and then start. The SQL that
			// getOffsetList returns must place its placeholders in that order.
			if (offset >= 0) {
				pstmt.setInt(i++, end);
				pstmt.setInt(i++, start);
			}

			rs = pstmt.executeQuery();
			// EntityDataPacker fills list from the result set, using data alongside it. The list's
			// size is what the log reports as the fetch size.
			EntityDataPacker.pack(rs, data, list);
			MsgLog.log(this, "getOffsetListData", "COM000SI", new StringBuilder().append("Fetch size:").append(list.size()).toString());

			// An empty result still yields a MsgListData holding an empty list, never null.
			msgList.setList(list);

		} catch(WMSPException e) {
			throw e;
		} catch(SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch(Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			Exception te = null;
			try { if (rs != null) { rs.close(); } } catch (Exception e) { te = e; }
			try { if (pstmt != null) { pstmt.close(); } } catch (Exception e) { te = e; }
			if (te != null) { throw new WMSPException("DB0000CE", te); }
		}

		return msgList;
	}

	/**
	 * Insert one data record
	 * @param	data	MsgData
	 * @throws Exception
	 */
	public void insert(MsgData data)
    throws Exception {
		insert(data, true);
	}

	/**
	 * Insert one data record
	 * @param	data	MsgData
	 * @param	commitAfter
	 * @throws Exception
	 */
	public void insert(MsgData data, boolean commitAfter)
    throws Exception {

		// A null record is rejected before any connection is opened, so a bad call costs no
		// database work.
		if (data == null) 	throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

		Connection conn = null;

		try {
			conn = WebToolKit.getConnection(this);
			// Autocommit is turned off so that the insert takes effect only through the explicit
			// commit below.
			conn.setAutoCommit(false);
			insert(conn, data);
			// With commitAfter false, nothing on this connection is committed before it is closed
			// in finally.
			if (commitAfter) conn.commit();
		} catch(WMSPException e) {
			throw e;
		} catch(Exception e) {
			// Rollback runs only for non-WMSPException failures, and only when commitAfter is
			// true.
			if (conn != null && commitAfter) { conn.rollback(); }
			throw new WMSPException("COM00NDE", e);
		} finally {
			try 	{
				if (conn != null) { conn.close(); }
			}
			catch(Exception e) {
				// If close throws, this rollback is attempted on that same connection before the
				// wrapped error is raised.
				if (conn != null && commitAfter) { conn.rollback(); }
				throw new WMSPException("DB0000CE", e);
			}
		}
	}

	/**
	 * Insert one data record to use connection object
	 * @param	conn	Connection
	 * @param	data	MsgData
	 * @throws Exception
	 */
	public void insert(Connection conn, MsgData data)
    throws Exception {

		int i = 1;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			if (conn == null) 	throw new WMSPException("DB000GCE");
			// These checks repeat the outer overload's null test because callers with their own
			// connection reach this method directly.
			if (data == null) 	throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

			// Six fields are mandatory, and whitespace-only values are treated like null. The
			// first empty field found raises COM00MPE with a message naming that column.
			if (data.getMsgCd() == null || data.getMsgCd().trim().equals("")) { throw new WMSPException("COM00MPE", null, "Parameter-MSG_CD is null or null string"); }
			if (data.getMsgTypeCd() == null || data.getMsgTypeCd().trim().equals("")) { throw new WMSPException("COM00MPE", null, "Parameter-MSG_TYPE_CD is null or null string"); }
			if (data.getMsgLevelCd() == null || data.getMsgLevelCd().trim().equals("")) { throw new WMSPException("COM00MPE", null, "Parameter-MSG_LEVEL_CD is null or null string"); }
			if (data.getMsgStatusFlg() == null || data.getMsgStatusFlg().trim().equals("")) { throw new WMSPException("COM00MPE", null, "Parameter-MSG_STATUS_CD is null or null string"); }
			if (data.getMsgNm() == null || data.getMsgNm().trim().equals("")) { throw new WMSPException("COM00MPE", null, "Parameter-MSG_NM is null or null string"); }
			if (data.getMsgTitle() == null || data.getMsgTitle().trim().equals("")) { throw new WMSPException("COM00MPE", null, "Parameter-MSG_TITLE is null or null string"); }

			pstmt = conn.prepareStatement(MsgQuery.getInsert());
			// The bind order here, with msgCd first, defines the column order that
			// MsgQuery.getInsert must follow.
			pstmt.setString(i++, data.getMsgCd());
			pstmt.setString(i++, data.getMsgTypeCd());
			pstmt.setString(i++, data.getMsgLevelCd());
			pstmt.setString(i++, data.getMsgStatusFlg());
			pstmt.setString(i++, data.getMsgNm());
			pstmt.setString(i++, data.getMsgTitle());
			// Optional text fields that are null or blank are stored as SQL NULL rather than as an
			// empty or whitespace string. For example, a description of "   " is written as NULL.
			if (data.getMsgDesc() != null && !data.getMsgDesc().trim().equals("")) { pstmt.setString(i++, data.getMsgDesc()); } else { pstmt.setNull(i++, Types.VARCHAR); }
			if (data.getMsgCause() != null && !data.getMsgCause().trim().equals("")) { pstmt.setString(i++, data.getMsgCause()); } else { pstmt.setNull(i++, Types.VARCHAR); }
			if (data.getMsgSolution() != null && !data.getMsgSolution().trim().equals("")) { pstmt.setString(i++, data.getMsgSolution()); } else { pstmt.setNull(i++, Types.VARCHAR); }
			if (data.getMsgMng() != null && !data.getMsgMng().trim().equals("")) { pstmt.setString(i++, data.getMsgMng()); } else { pstmt.setNull(i++, Types.VARCHAR); }
			if (data.getRegUsrId() != null && !data.getRegUsrId().trim().equals("")) { pstmt.setString(i++, data.getRegUsrId()); } else { pstmt.setNull(i++, Types.VARCHAR); }

			int rslt = pstmt.executeUpdate();

			// An insert that reports no affected rows is treated as a failure with its own code,
			// not as a silent no-op.
			if (rslt < 1) 	throw new WMSPException("SC0000RF");

			MsgLog.log(this, "insert", "SC0000RS");

		} catch(WMSPException e) {
			throw e;
		} catch(SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch(Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			Exception te = null;
			try { if (rs != null) { rs.close(); } } catch (Exception e) { te = e; }
			try { if (pstmt != null) { pstmt.close(); } } catch (Exception e) { te = e; }
			if (te != null) { throw new WMSPException("DB0000CE", te); }
		}
	}

	/**
	 * Insert list of records
	 * @param	msgListData	ArrayList[MsgData]
	 * @param	commitAfter
	 * @throws Exception
	 */
	public void insert(ArrayList msgListData, boolean commitAfter)
    throws Exception {

		// Only a null list is rejected. An empty list opens a connection, inserts nothing and
		// still commits when commitAfter is true.
		if (msgListData == null) 	throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

		Connection conn = null;

		try {
			conn = WebToolKit.getConnection(this);
			conn.setAutoCommit(false);
			insert(conn, msgListData);
			if (commitAfter) conn.commit();
		} catch(WMSPException e) {
			// Unlike the single-record form, the list form also rolls back on WMSPException, so a
			// validation error in any record undoes the records already inserted on this
			// connection.
			if (conn != null && commitAfter) { conn.rollback(); }
			throw e;
		} catch(Exception e) {
			if (conn != null && commitAfter) { conn.rollback(); }
			throw new WMSPException("COM00NDE", e);
		} finally {
			try 	{
				if (conn != null) { conn.close(); }
			}
			catch(Exception e) {
				if (conn != null && commitAfter) { conn.rollback(); }
				throw new WMSPException("DB0000CE", e);
			}
		}
	}

	/**
	 * Insert list of records to use connection object
	 * @param	conn	Connection
	 * @param	msgListData	ArrayList[MsgData]
	 * @throws Exception
	 */
	public void insert(Connection conn, ArrayList msgListData)
    throws Exception {

		if (conn == null) 	throw new WMSPException("DB000GCE");
		if (msgListData == null) 	throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

		try {
			// All records share the caller's connection and are inserted in list order. The first
			// failure stops the loop, and the records before it stay pending in the open
			// transaction.
			int i, num = msgListData.size();
			for (i=0 ; i<num ; i++) 	{
				// Each element must be a MsgData. Any other type raises ClassCastException, which
				// the catch below wraps as COM00NDE.
				insert(conn, (MsgData)msgListData.get(i));
			}
		} catch(WMSPException e) {
			throw e;
		} catch(SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch(Exception e) {
			throw new WMSPException("COM00NDE", e);
		}
	}

	/**
	 * Update one data record
	 * @param	data	MsgData
	 * @throws Exception
	 */
	public void update(MsgData data)
    throws Exception {
		update(data, true);
	}

	/**
	 * Update one data record
	 * @param	data	MsgData
	 * @param	commitAfter
	 * @throws Exception
	 */
	public void update(MsgData data, boolean commitAfter)
    throws Exception {

		// Connection and transaction handling match insert(MsgData, boolean): autocommit off,
		// commit only when commitAfter is true, and close in finally.
		if (data == null) 	throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

		Connection conn = null;

		try {
			conn = WebToolKit.getConnection(this);
			conn.setAutoCommit(false);
			update(conn, data);
			if (commitAfter) conn.commit();

		} catch(WMSPException e) {
			throw e;
		} catch(Exception e) {
			if (conn != null && commitAfter) { conn.rollback(); }
			throw new WMSPException("COM00NDE", e);
		} finally {
			try 	{
				if (conn != null) { conn.close(); }
			}
			catch(Exception e) {
				if (conn != null && commitAfter) { conn.rollback(); }
				throw new WMSPException("DB0000CE", e);
			}
		}
	}

	/**
	 * Update one data record to use connection object
	 * @param	conn	Connection
	 * @param	data	MsgData
	 * @throws Exception
	 */
	public void update(Connection conn, MsgData data)
    throws Exception {

		int i = 1;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			if (conn == null) throw new WMSPException("DB000GCE");
			if (data == null) 	throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

			// The same six mandatory fields as insert are checked, including msgCd, which
			// identifies the row to change.
			if (data.getMsgCd() == null || data.getMsgCd().trim().equals("")) { throw new WMSPException("COM00MPE", null, "Parameter-MSG_CD is null or null string"); }
			if (data.getMsgTypeCd() == null || data.getMsgTypeCd().trim().equals("")) { throw new WMSPException("COM00MPE", null, "Parameter-MSG_TYPE_CD is null or null string"); }
			if (data.getMsgLevelCd() == null || data.getMsgLevelCd().trim().equals("")) { throw new WMSPException("COM00MPE", null, "Parameter-MSG_LEVEL_CD is null or null string"); }
			if (data.getMsgStatusFlg() == null || data.getMsgStatusFlg().trim().equals("")) { throw new WMSPException("COM00MPE", null, "Parameter-MSG_STATUS_CD is null or null string"); }
			if (data.getMsgNm() == null || data.getMsgNm().trim().equals("")) { throw new WMSPException("COM00MPE", null, "Parameter-MSG_NM is null or null string"); }
			if (data.getMsgTitle() == null || data.getMsgTitle().trim().equals("")) { throw new WMSPException("COM00MPE", null, "Parameter-MSG_TITLE is null or null string"); }

			pstmt = conn.prepareStatement(MsgQuery.getUpdate());
			// The changed columns are bound first and msgCd is not among them, so an update never
			// alters a record's code.
			pstmt.setString(i++, data.getMsgTypeCd());
			pstmt.setString(i++, data.getMsgLevelCd());
			pstmt.setString(i++, data.getMsgStatusFlg());
			pstmt.setString(i++, data.getMsgNm());
			pstmt.setString(i++, data.getMsgTitle());
			if (data.getMsgDesc() != null && !data.getMsgDesc().trim().equals("")) { pstmt.setString(i++, data.getMsgDesc()); } else { pstmt.setNull(i++, Types.VARCHAR); }
			if (data.getMsgCause() != null && !data.getMsgCause().trim().equals("")) { pstmt.setString(i++, data.getMsgCause()); } else { pstmt.setNull(i++, Types.VARCHAR); }
			if (data.getMsgSolution() != null && !data.getMsgSolution().trim().equals("")) { pstmt.setString(i++, data.getMsgSolution()); } else { pstmt.setNull(i++, Types.VARCHAR); }
			if (data.getMsgMng() != null && !data.getMsgMng().trim().equals("")) { pstmt.setString(i++, data.getMsgMng()); } else { pstmt.setNull(i++, Types.VARCHAR); }
			// The modifying user id is bound here, where insert binds the registering user id. A
			// blank value is stored as NULL.
			if (data.getModUsrId() != null && !data.getModUsrId().trim().equals("")) { pstmt.setString(i++, data.getModUsrId()); } else { pstmt.setNull(i++, Types.VARCHAR); }

			// msgCd is bound as the final parameter, after all the changed columns.
			pstmt.setString(i++, data.getMsgCd());

			int rslt = pstmt.executeUpdate();

			// Zero affected rows, for example when no record has this msgCd, raises SC0000MF
			// instead of passing silently.
			if (rslt < 1) 	throw new WMSPException("SC0000MF");

			MsgLog.log(this, "update", "SC0000MS");

		} catch(WMSPException e) {
			throw e;
		} catch(SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch(Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			Exception te = null;
			try { if (rs != null) { rs.close(); } } catch (Exception e) { te = e; }
			try { if (pstmt != null) { pstmt.close(); } } catch (Exception e) { te = e; }
			if (te != null) { throw new WMSPException("DB0000CE", te); }
		}
	}

	/**
	 * Update list of records
	 * @param	msgListData	ArrayList[MsgData]
	 * @param	commitAfter
	 * @throws Exception
	 */
	public void update(ArrayList msgListData, boolean commitAfter)
    throws Exception {

		if (msgListData == null) 	throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

		Connection conn = null;

		try {
			conn = WebToolKit.getConnection(this);
			conn.setAutoCommit(false);
			update(conn, msgListData);
			if (commitAfter) conn.commit();

		} catch(WMSPException e) {
			// As with the list insert, any failure rolls back the whole batch when commitAfter is
			// true.
			if (conn != null && commitAfter) { conn.rollback(); }
			throw e;
		} catch(Exception e) {
			if (conn != null && commitAfter) { conn.rollback(); }
			throw new WMSPException("COM00NDE", e);
		} finally {
			try 	{
				if (conn != null) { conn.close(); }
			}
			catch(Exception e) {
				if (conn != null && commitAfter) { conn.rollback(); }
				throw new WMSPException("DB0000CE", e);
			}
		}
	}

	/**
	 * Update list of records to use connection object
	 * @param	conn	Connection
	 * @param	msgListData	ArrayList[MsgData]
	 * @throws Exception
	 */
	public void update(Connection conn, ArrayList msgListData)
    throws Exception {

		if (conn == null) 	throw new WMSPException("DB000GCE");
		if (msgListData == null) 	throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

		try {
			int i, num = msgListData.size();
			// Records are updated one by one in list order on the shared connection. Processing
			// stops at the first record that fails validation or matches no row.
			for (i=0 ; i<num ; i++) {
				update(conn, (MsgData)msgListData.get(i));
			}
		} catch(WMSPException e) {
			throw e;
		} catch(SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch(Exception e) {
			throw new WMSPException("COM00NDE", e);
		}
	}

	/**
	 * Delete one data record
	 * @param	msgCd	메시지코드
	 * @throws Exception
	 */
	public void delete(String msgCd)
    throws Exception {
		delete(msgCd, true);
	}

	/**
	 * Delete one data record
	 * @param	msgCd	메시지코드
	 * @param	commitAfter
	 * @throws Exception
	 */
	public void delete(String msgCd, boolean commitAfter)
    throws Exception {

		// This guard rejects only null. A blank code passes here and is rejected by the Connection
		// overload after a connection has been opened.
		if (msgCd == null) 	throw new WMSPException("COM00KPE");

		Connection conn = null;

		try {
			conn = WebToolKit.getConnection(this);
			conn.setAutoCommit(false);
			delete(conn, msgCd);
			if (commitAfter) conn.commit();

		} catch(WMSPException e) {
			throw e;
		} catch(Exception e) {
			if (conn != null && commitAfter) { conn.rollback(); }
			throw new WMSPException("COM00NDE", e);
		} finally {
			try 	{
				if (conn != null) { conn.close(); }
			}
			catch(Exception e) {
				if (conn != null && commitAfter) { conn.rollback(); }
				throw new WMSPException("DB0000CE", e);
			}
		}
	}

	/**
	 * Delete one data record to use connection object
	 * @param	conn	Connection
	 * @param	msgCd	메시지코드
	 * @throws Exception
	 */
	public void delete(Connection conn, String msgCd)
    throws Exception {

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			if (conn == null) throw new WMSPException("DB000GCE");
			// A code that is blank after trimming is rejected here with the same COM00KPE code as
			// null.
			if (msgCd == null || msgCd.trim().equals("")) 	throw new WMSPException("COM00KPE");

			pstmt = conn.prepareStatement(MsgQuery.getDelete());
			// The single key is bound at a fixed index 1, since the delete statement has no
			// optional parameters.
			pstmt.setString(1, msgCd);

			int rslt = pstmt.executeUpdate();

			// Deleting a code that matches no row raises SC0000DF, so callers can tell a missing
			// record from a successful delete.
			if (rslt < 1)	throw new WMSPException("SC0000DF");

			MsgLog.log(this, "delete", "SC0000DS");

		} catch(WMSPException e) {
			throw e;
		} catch(SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch(Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			Exception te = null;
			try { if (rs != null) { rs.close(); } } catch (Exception e) { te = e; }
			try { if (pstmt != null) { pstmt.close(); } } catch (Exception e) { te = e; }
			if (te != null) { throw new WMSPException("DB0000CE", te); }
		}
	}
	
}
