/*
 * Reads business partner records from the database into PartnerData objects and wraps them in a
 * PartnerDataList. searchPartner filters by id or by escaped upper-case name and fetches one page
 * through SQLExecutor. It then calls searchPartnerCnt on the same open connection for the total
 * before closing it. listPartner runs a separate list query, optionally bound to a partner type
 * and a row limit. Both map null string columns to empty strings through the shared StringUtil and
 * report failures as WMSPException codes.
 */
package com.evbenix.wmsp.pmws.common.bpm.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.bpm.PartnerQuery;
import com.evbenix.wmsp.pmws.common.bpm.data.PartnerData;
import com.evbenix.wmsp.pmws.common.bpm.data.PartnerDataList;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class PartnerManager {
	/**
	 * Created once per manager and used for every nvl call that turns a null column into "".
	 */
	StringUtil strUtil = null;

	public PartnerManager() {
		strUtil = new StringUtil();
	}

	public PartnerDataList searchPartner(String searchOption, String searchText
								, int pg, int rowSize)
							throws WMSPException,Exception {
		PartnerData partnerData = null;
		Connection conn = null;
		String query = null;
		ArrayList paramArray = null;
		ArrayList resultLst = null;
		SQLColumns sqlColumns = null;
		SQLRows sqlRows = null;
		SQLExecutor sqlExecutor	= null;
		int retCnt = 0;
		int totCnt = 0;
		paramArray = new ArrayList();
		resultLst = new ArrayList();

		try {
			if("LABEL_ID".equals(searchOption)) {
				sqlColumns = new SQLColumns();
				// Non-numeric text makes parseInt throw NumberFormatException, which the generic
				// catch below reports as BPM001DE.
				sqlColumns.addColumn("BP_ID", Integer.parseInt(searchText));
			} else if("LABEL_NAME".equals(searchOption)) {
				// Slashes are doubled before the wildcards are escaped so that the inserted escape
				// slashes are not doubled again; for example "50%_a/b" becomes "50/%/_A//B".
				sqlColumns = new SQLColumns();
				// escape LIKE wildcards with '/' as the escape character
				sqlColumns.addColumn("BP_NM",
											searchText.replaceAll("/", "//").replaceAll("_", "/_").replaceAll("%", "/%").toUpperCase());
			} else {
				// Any other option binds no columns, and PartnerQuery picks the query from the
				// option alone.
				sqlColumns = new SQLColumns();
			}

			conn = WebToolKit.getConnection(this);
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}

			sqlExecutor	= new SQLExecutor(conn);
			query = PartnerQuery.searchPartner(searchOption);
			// The page number and row size go to getSplitRows, and a null result leaves the list
			// empty.
			sqlRows = sqlExecutor.getSplitRows(new StringBuffer(query),
																								sqlColumns, rowSize, pg);

			if(sqlRows != null) {
				while(sqlRows.next()) {

					partnerData = new PartnerData();
					partnerData
											.setAddress(strUtil.nvl(sqlRows.getString("ADDR"), ""));
					partnerData.setDescription(strUtil.nvl(sqlRows.getString("DESCRIPT"), ""));
					partnerData.setFaxNum(strUtil.nvl(sqlRows.getString("FAX_NO"), ""));
					partnerData.setEndDate(strUtil.nvl(sqlRows.getString("END_CDT"), ""));
					partnerData.setStartDate(strUtil.nvl(sqlRows.getString("START_CDT"), ""));
					// BP_ID is read as an int, so unlike the string columns it is not passed
					// through nvl.
					partnerData.setPartnerID(sqlRows.getInt("BP_ID"));
					partnerData.setPartnerName(strUtil.nvl(sqlRows.getString("BP_NM"), ""));
					partnerData.setPhoneNum(strUtil.nvl(sqlRows.getString("PHONE_NO"), ""));
					partnerData.setZipCode(strUtil.nvl(sqlRows.getString("ZIP_CD"), ""));
					partnerData.setURL(strUtil.nvl(sqlRows.getString("BP_URL"), ""));
					partnerData.setContEmail(strUtil.nvl(sqlRows.getString("EMAIL"), ""));
					partnerData.setRegDate(strUtil.nvl(sqlRows.getString("REG_DATE"), ""));
					resultLst.add(partnerData);

				}
			}

			// The count runs on the still-open connection, so it must come before the finally
			// block closes it.
			totCnt = searchPartnerCnt(conn, searchOption, searchText);

		} catch(WMSPException e) {
			// Listed before the generic catch so an existing code such as DB000GCE, or one raised
			// by searchPartnerCnt, is not rewrapped as BPM001DE.
			throw e;
		} catch(SQLException sqle) {
			throw new WMSPException("DB0000CE",sqle);
		} catch(Exception e) {
			throw new WMSPException("BPM001DE",e);
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					// A close failure is raised as DB000RWE and replaces any exception already
					// leaving the try block.
					throw new WMSPException("DB000RWE",e);
				}
			}
		}
		return new PartnerDataList(totCnt, resultLst, retCnt);
	}

	/**
	 * Uses the caller's connection and closes only its own result set and statement, leaving the
	 * connection to the caller.
	 */
	private int searchPartnerCnt(Connection conn, String searchOption, String searchText)
							throws WMSPException,Exception {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		ArrayList paramArray = null;
		int cnt = 0;
		paramArray = new ArrayList();

		try {
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}

			if("LABEL_ID".equals(searchOption)) {
				// The id is bound here as the raw string, while searchPartner parses it to an int.
				paramArray.add(searchText);
			} else if("LABEL_NAME".equals(searchOption)) {
				// escape LIKE wildcards with '/' as the escape character
				paramArray.add(searchText.replaceAll("/", "//").replaceAll("_", "/_").replaceAll("%", "/%").toUpperCase());
			}

			query = PartnerQuery.searchPartnerCnt(searchOption, searchText);

			pstmt = conn.prepareStatement(query);
			// The statement returned by getPstmt, not the one just prepared, is the one executed.
			pstmt = DBUtil.getPstmt(pstmt, paramArray);

			rs = pstmt.executeQuery();

			// When the query returns no row the count stays 0.
			if(rs.next()) {
				cnt = rs.getInt("CNT");
			}
		} catch(SQLException sqle) {
			throw new WMSPException("DB0000CE",sqle);
		} catch(Exception e) {
			throw new WMSPException("BPM001SE",e);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE",e);
				}
			}

			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE",e);
				}
			}
		}
		return cnt;
	}

	/**
	 * Lists partners; when isAll is false, the type (unless it is "ALL") and a row limit of 5 are
	 * bound in that order.
	 */
	public PartnerDataList listPartner(String partnerType, boolean isAll)
							throws WMSPException,Exception {
		PartnerData partnerData = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ResultSet rs = null;
		ArrayList paramArray = null;
		ArrayList resultLst = null;
		// Sent as the last bind value and also returned as the total count, whatever the number
		// of rows read.
		int totCnt = 5;
		paramArray = new ArrayList();
		resultLst = new ArrayList();

		try {
			conn = WebToolKit.getConnection(this);

			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}

			// The full list query is prepared with no bind values, so no row limit is passed from
			// here.
			if (isAll) {
				query = PartnerQuery.listPartnerAll();
			} else {
				query = PartnerQuery.listPartner(partnerType);

				// With type "ALL" only the row limit is bound.
				if(!"ALL".equals(partnerType)) {
					paramArray.add(partnerType);
				}
				paramArray.add(new Integer(totCnt));
			}

			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);

			rs = pstmt.executeQuery();

			// Every returned row is mapped; with isAll false the bound limit of 5 is what keeps
			// the list short.
			while(rs.next()) {

				partnerData = new PartnerData();

				partnerData.setPartnerName(strUtil.nvl(rs.getString("BP_NM"), ""));

				partnerData
											.setAddress(strUtil.nvl(rs.getString("ADDR"), ""));
				partnerData.setDescription(strUtil.nvl(rs.getString("DESCRIPT"), ""));
				partnerData.setFaxNum(strUtil.nvl(rs.getString("FAX_NO"), ""));
				partnerData.setEndDate(strUtil.nvl(rs.getString("END_CDT"), ""));
				partnerData.setStartDate(strUtil.nvl(rs.getString("START_CDT"), ""));
				partnerData.setPartnerID(rs.getInt("BP_ID"));
				partnerData.setPhoneNum(strUtil.nvl(rs.getString("PHONE_NO"), ""));
				partnerData.setZipCode(strUtil.nvl(rs.getString("ZIP_CD"), ""));
				partnerData.setURL(strUtil.nvl(rs.getString("BP_URL"), ""));
				partnerData.setContEmail(strUtil.nvl(rs.getString("EMAIL"), ""));
				partnerData.setRegDate(strUtil.nvl(rs.getString("REG_DATE"), ""));

				resultLst.add(partnerData);
			}

		} catch(SQLException sqle) {
			throw new WMSPException("DB0000CE",sqle);
		} catch(Exception e) {
			throw new WMSPException("BPM001SE",e);
		} finally {
			// Resources are closed in reverse order of opening: result set, statement, then
			// connection.
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE",e);
				}
			}

			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE",e);
				}
			}

			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE",e);
				}
			}

		}
		// The two-argument constructor leaves the current count at 0.
		return new PartnerDataList(totCnt, resultLst);
	}
}
