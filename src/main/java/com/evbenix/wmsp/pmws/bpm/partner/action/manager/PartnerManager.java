/*
 * Creates, updates, deletes, reads and searches business partner records and their contact rows
 * over JDBC, taking all SQL text from one shared PartnerQuery. Every public method that touches
 * the database opens its own connection from WebToolKit and closes it in finally. The write
 * methods turn off auto-commit and pass that one connection to private helpers, so the partner
 * row, the contact row and, on update, the master-table sync commit or roll back together. Each
 * helper prepares, binds through DBUtil.getPstmt and runs a single statement. Insert and update
 * first ask checkPartnerName whether the name is taken, and the read methods copy result columns
 * into PartnerData or BillData objects.
 */
package com.evbenix.wmsp.pmws.bpm.partner.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.bpm.partner.PartnerQuery;
import com.evbenix.wmsp.pmws.bpm.partner.data.BillData;
import com.evbenix.wmsp.pmws.bpm.partner.data.BillDataList;
import com.evbenix.wmsp.pmws.bpm.partner.data.PartnerData;
import com.evbenix.wmsp.pmws.bpm.partner.data.PartnerDataList;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.pms.mstr.action.manager.MasterTbManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Manages business partners and their contacts.
 */

public class PartnerManager {

	/**
	 * Source of the SQL text for every statement this class runs; one instance serves all calls on
	 * this manager.
	 */
	PartnerQuery partnerQuery = new PartnerQuery();

	/**
	 * Used only through nvl with an empty-string default, when nullable columns are copied into
	 * data objects.
	 */
	StringUtil strUtil = new StringUtil();

	/**
	 * Creates a partner and its contact in one transaction.
	 * 
	 * @param partnerData
	 * @return
	 * @throws WMSPException
	 */
	public PartnerData insertPartner(PartnerData partnerData) throws Exception {
		PartnerData resultPartnerData = null;
		Connection conn = null;
		ArrayList partner_paramArray = null;
		ArrayList contact_paramArray = null;
		boolean result = true;
		// Fetched before anything is written, so the same ID goes into both the partner row and
		// the contact row.
		int partnerID = 0;
		int duplicate_cnt = 0;

		partner_paramArray = new ArrayList();
		contact_paramArray = new ArrayList();

		try {
			conn = WebToolKit.getConnection(this);
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}
			// With auto-commit off, the two inserts share one transaction: the commit below
			// publishes both, and every catch rolls both back.
			conn.setAutoCommit(false);

			// Runs on conn, inside the transaction; getPartnerID returns 0 if its query gives no
			// row, and that value is used as is.
			partnerID = getPartnerID(conn);
			Integer iPartnerID = new Integer(partnerID);

			// Passing 0 binds only the name. checkPartnerName opens its own connection rather than
			// using conn. A duplicate throws a plain Exception with an HTML message, which the
			// generic catch below rolls back and wraps as BPM000IE.
			duplicate_cnt = checkPartnerName(0, partnerData.getPartnerName());
			if (duplicate_cnt > 0) {
				throw new Exception(
						"<br><font color=red>label name is duplicated<br>Please input another name.</font>");
			}

			// Twelve values in this order: ID, type, name, URL, zip, address, phone, fax, start
			// date, end date, description, registering user. The list order is the order handed to
			// DBUtil.getPstmt, so it has to line up with the placeholders of the insert query.
			partner_paramArray.add(iPartnerID);
			partner_paramArray.add(partnerData.getBpType());
			partner_paramArray.add(partnerData.getPartnerName());
			partner_paramArray.add(partnerData.getURL());
			partner_paramArray.add(partnerData.getZipCode());
			partner_paramArray.add(partnerData.getAddress());
			partner_paramArray.add(partnerData.getPhoneNum());
			partner_paramArray.add(partnerData.getFaxNum());
			partner_paramArray.add(WebToolKit.inDateString(partnerData.getStartDate()));
			partner_paramArray.add(WebToolKit.inDateString(partnerData.getEndDate()));
			partner_paramArray.add(partnerData.getDescription());
			partner_paramArray.add(partnerData.getRegUser());

			// The partner row is written before the contact row, which carries the new partner ID.
			insertPartnerInfo(conn, partner_paramArray);

			// Six contact values, with the partner ID last, bound against the contact insert
			// query.
			contact_paramArray.add(partnerData.getContName());
			contact_paramArray.add(partnerData.getContPosition());
			contact_paramArray.add(partnerData.getContEmail());
			contact_paramArray.add(partnerData.getContPhoneNum());
			contact_paramArray.add(partnerData.getFaxNum());
			contact_paramArray.add(iPartnerID);

			insertContactInfo(conn, contact_paramArray);

			// Auto-commit is restored only after a successful commit, and only then is the ID
			// copied into partnerData, so a caller sees an ID only for a stored row.
			conn.commit();
			conn.setAutoCommit(true);
			partnerData.setPartnerID(partnerID);
			// The caller's own object is returned, now holding the new partner ID.
			resultPartnerData = partnerData;
		} catch (WMSPException e) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sqle) {
					throw new WMSPException("DB0000CE", sqle);
				}
			}
			throw new WMSPException("BPM000IE", e);
		} catch (SQLException sqle) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sqle1) {
					throw new WMSPException("DB0000CE", sqle1);
				}
			}
			throw new WMSPException("DB0000CE", sqle);
		} catch (Exception e) {
			/* Rollback */
			if (conn != null) {
				// Reached by the duplicate-name Exception and any other non-SQL failure; it rolls
				// back before wrapping as BPM000IE.
				try {
					conn.rollback();
				} catch (SQLException sqle) {
					throw new WMSPException("DB0000CE", sqle);
				}
			}
			throw new WMSPException("BPM000IE", e);
		} finally {
			/* Close Connection */
			if (conn != null) {
				try {
					// Runs on every path, success or failure, after the commit or rollback above.
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}
		}
		return resultPartnerData;
	}

	/**
	 * Inserts the partner row.
	 * 
	 * @param conn
	 * @param arrList
	 * @throws WMSPException
	 */
	private void insertPartnerInfo(Connection conn, ArrayList arrList) throws Exception {
		// The caller owns conn and its transaction; this only prepares, binds and executes one
		// insert, then closes its statement in finally.
		PreparedStatement pstmt = null;
		String query = null;

		try {
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}
			query = partnerQuery.insertPartner();
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, arrList);
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			// Only this helper prints the stack trace before wrapping the SQLException as
			// DB0000CE.
			sqle.printStackTrace();
			throw new WMSPException("DB0000CE", sqle);
		} catch (Exception e) {
			throw new WMSPException("BPM000IE", e);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}
		}
	}

	/**
	 * Inserts the contact row of a partner.
	 * 
	 * @param conn
	 * @param arrList
	 * @throws WMSPException
	 */
	private void insertContactInfo(Connection conn, ArrayList arrList) throws Exception {
		// Same pattern as insertPartnerInfo, using the contact insert query; nothing is committed
		// here.
		PreparedStatement pstmt = null;
		String query = null;

		try {
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}
			query = partnerQuery.insertContact();
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, arrList);
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw new WMSPException("DB0000CE", sqle);
		} catch (Exception e) {
			throw new WMSPException("BPM000IE", e);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}
		}
	}

	/**
	 * Updates a partner and its contact, then syncs the master table.
	 * 
	 * @param partnerData
	 * @return
	 * @throws WMSPException
	 */
	public PartnerData updatePartner(PartnerData partnerData) throws Exception {
		PartnerData resultPartnerData = null;
		Connection conn = null;
		ArrayList partner_paramArray = null;
		ArrayList contact_paramArray = null;
		int duplicate_cnt = 0;
		// Taken from partnerData and placed last in both parameter lists, where it picks the
		// partner and contact rows to change.
		Integer iPartnerID = new Integer(partnerData.getPartnerID());

		partner_paramArray = new ArrayList();
		contact_paramArray = new ArrayList();

		try {
			conn = WebToolKit.getConnection(this);
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}
			conn.setAutoCommit(false);

			// With a positive ID, checkPartnerName binds the ID as a second parameter next to the
			// trimmed name. A duplicate is thrown as a plain Exception and ends as BPM000ME after
			// rollback.
			duplicate_cnt = checkPartnerName(partnerData.getPartnerID(),
					partnerData.getPartnerName());
			if (duplicate_cnt > 0) {
				throw new Exception(
						"<br><font color=red>Label Name is duplicated<br>Please input another name.</font>");
			}
			// Eleven values: name, URL, zip, address, phone, fax, start date, end date,
			// description, modifying user, then the ID. The partner type is not among them, so an
			// update leaves it as stored.
			partner_paramArray.add(partnerData.getPartnerName());
			partner_paramArray.add(partnerData.getURL());
			partner_paramArray.add(partnerData.getZipCode());
			partner_paramArray.add(partnerData.getAddress());
			partner_paramArray.add(partnerData.getPhoneNum());
			partner_paramArray.add(partnerData.getFaxNum());
			partner_paramArray.add(WebToolKit.inDateString(partnerData.getStartDate()));
			partner_paramArray.add(WebToolKit.inDateString(partnerData.getEndDate()));
			partner_paramArray.add(partnerData.getDescription());
			partner_paramArray.add(partnerData.getModUser());
			partner_paramArray.add(iPartnerID);

			updatePartnerInfo(conn, partner_paramArray);

			// Six contact values with the partner ID last, in the same order the insert used.
			contact_paramArray.add(partnerData.getContName());
			contact_paramArray.add(partnerData.getContPosition());
			contact_paramArray.add(partnerData.getContEmail());
			contact_paramArray.add(partnerData.getContPhoneNum());
			contact_paramArray.add(partnerData.getFaxNum());
			contact_paramArray.add(iPartnerID);

			updateContactInfo(conn, contact_paramArray);

			// The sync runs on this same connection, so it commits or rolls back with the partner
			// and contact updates. A result below 1 throws a bare Exception, which the generic
			// catch rolls back and wraps as BPM000ME.
			MasterTbManager action = new MasterTbManager();
			int sync_result = action.setBpUpdateAction(conn, partnerData.getPartnerID());
			if (sync_result < 1) {
				throw new Exception();
			}

			// Reached only after the partner, contact and sync steps have all succeeded.
			conn.commit();
			conn.setAutoCommit(true);
			resultPartnerData = partnerData;
		} catch (WMSPException e) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sqle) {
					throw new WMSPException("DB0000CE", sqle);
				}
			}
			throw new WMSPException("BPM000ME", e);
		} catch (SQLException sqle) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sqle1) {
					throw new WMSPException("DB0000CE", sqle1);
				}
			}
			throw new WMSPException("DB0000CE", sqle);
		} catch (Exception e) {
			/* Rollback */
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sqle) {
					throw new WMSPException("DB0000CE", sqle);
				}
			}
			throw new WMSPException("BPM000ME", e);
		} finally {
			/* Close Connection */
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}
		}
		return resultPartnerData;
	}

	/**
	 * Updates the partner row.
	 * 
	 * @param conn
	 * @param arrList
	 * @throws WMSPException
	 */
	private void updatePartnerInfo(Connection conn, ArrayList arrList) throws Exception {
		// A SQLException is wrapped as DB0000CE without a rollback here, leaving it to the caller.
		// Any other failure rolls back the caller's connection first and is wrapped as BPM000ME;
		// the caller then rolls back once more.
		PreparedStatement pstmt = null;
		String query = null;
		try {
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}
			query = partnerQuery.updatePartner();
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, arrList);
			pstmt.executeUpdate();
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			/* Rollback */
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sqle) {
					throw new WMSPException("DB0000CE", sqle);
				}
			}
			throw new WMSPException("BPM000ME", e);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}
		}
	}

	/**
	 * Updates the contact row of a partner.
	 * 
	 * @param conn
	 * @param arrList
	 * @throws WMSPException
	 */
	private void updateContactInfo(Connection conn, ArrayList arrList) throws Exception {
		// Same handling as updatePartnerInfo, using the contact update query on the caller's
		// connection.
		PreparedStatement pstmt = null;
		String query = null;
		try {
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}
			query = partnerQuery.updateContact();
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, arrList);
			pstmt.executeUpdate();
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			/* Rollback */
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sqle) {
					throw new WMSPException("DB0000CE", sqle);
				}
			}
			throw new WMSPException("BPM000ME", e);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}
		}
	}

	/**
	 * Deletes a partner and its contacts in one transaction.
	 * 
	 * @param partnerID
	 * @throws WMSPException
	 */
	public void deletePartner(String partnerID) throws Exception {
		PartnerData resultPartnerData = null;
		Connection conn = null;
		ArrayList partner_paramArray = null;
		ArrayList contact_paramArray = null;
		boolean result = true;
		// Built before the try, so a null or non-numeric partnerID throws NumberFormatException
		// before any connection is opened and nothing needs rolling back.
		Integer iPartnerID = new Integer(partnerID);

		partner_paramArray = new ArrayList();
		contact_paramArray = new ArrayList();

		try {
			conn = WebToolKit.getConnection(this);
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}
			conn.setAutoCommit(false);

			// Contacts are deleted before the partner row they are keyed to, both on this
			// connection, so a failure in either step leaves both tables unchanged after rollback.
			contact_paramArray.add(iPartnerID);
			deleteContactInfo(conn, contact_paramArray);

			partner_paramArray.add(iPartnerID);
			deletePartnerInfo(conn, partner_paramArray);

			// Both deletes become visible only here; any failure before this point is rolled back
			// in the catches below.
			conn.commit();
			conn.setAutoCommit(true);
		} catch (WMSPException e) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sqle) {
					throw new WMSPException("DB0000CE", sqle);
				}
			}
			throw new WMSPException("BPM000DE", e);
		} catch (SQLException sqle) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sqle1) {
					throw new WMSPException("DB0000CE", sqle1);
				}
			}
			throw new WMSPException("DB0000CE", sqle);
		} catch (Exception e) {
			/* Rollback */
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sqle) {
					throw new WMSPException("DB0000CE", sqle);
				}
			}
			throw new WMSPException("BPM000DE", e);
		} finally {
			/* Close Connection */
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}
		}
	}

	/**
	 * Deletes the partner row.
	 * 
	 * @param conn
	 * @param arrList
	 * @throws WMSPException
	 */
	private void deletePartnerInfo(Connection conn, ArrayList arrList) throws Exception {
		// Binds the single partner ID from arrList; a non-SQL failure rolls back the caller's
		// connection before wrapping as BPM000DE.
		PreparedStatement pstmt = null;
		String query = null;
		try {
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}
			query = partnerQuery.deletePartner();
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, arrList);
			pstmt.executeUpdate();
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			/* Rollback */
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sqle) {
					throw new WMSPException("DB0000CE", sqle);
				}
			}
			throw new WMSPException("BPM000DE", e);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}
		}
	}

	/**
	 * Deletes all contacts of a partner.
	 * 
	 * @param conn
	 * @param arrList
	 * @throws WMSPException
	 */
	private void deleteContactInfo(Connection conn, ArrayList arrList) throws Exception {
		PreparedStatement pstmt = null;
		String query = null;
		// Fetched before the try, so a failure while building the query text escapes without being
		// wrapped or rolled back here.
		query = partnerQuery.deleteContact();
		try {
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}

			// Binds the partner ID as the only parameter; every contact row matched by the delete
			// query goes.
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, arrList);
			pstmt.executeUpdate();
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			/* Rollback */
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sqle) {
					throw new WMSPException("DB0000CE", sqle);
				}
			}
			throw new WMSPException("BPM000DE", e);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}
		}
	}

	/**
	 * Returns a partner with its contact, or null if not found.
	 * 
	 * @param partnerID
	 * @return
	 * @throws WMSPException
	 */
	public PartnerData viewPartner(String partnerID) throws Exception {
		// Binds partnerID as the string it was given and reads at most one row; with no row the
		// method returns null, not an empty PartnerData.
		PartnerData partnerData = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ResultSet rs = null;
		ArrayList paramArray = null;
		paramArray = new ArrayList();
		int useCnt = 0;
		try {
			conn = WebToolKit.getConnection(this);
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}
			query = partnerQuery.viewPartner();
			paramArray.add(partnerID);

			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			rs = pstmt.executeQuery();

			// Only the first row is read, so a partner is returned with one contact at most.
			if (rs.next()) {
				partnerData = new PartnerData();
				partnerData.setAddress(strUtil.nvl(rs.getString("ADDR"), ""));
				partnerData.setDescription(strUtil.nvl(rs.getString("DESCRIPT"), ""));
				partnerData.setFaxNum(strUtil.nvl(rs.getString("FAX_NO"), ""));
				partnerData.setEndDate(strUtil.nvl(
						WebToolKit.outDateString(rs.getString("END_CDT")), ""));
				partnerData.setStartDate(strUtil.nvl(WebToolKit.outDateString(rs
						.getString("START_CDT")), ""));
				partnerData.setPartnerID(rs.getInt("BP_ID"));
				partnerData.setPartnerName(strUtil.nvl(rs.getString("BP_NM"), ""));
				partnerData.setPhoneNum(strUtil.nvl(rs.getString("PHONE_NO"), ""));
				partnerData.setZipCode(strUtil.nvl(rs.getString("ZIP_CD"), ""));
				partnerData.setURL(strUtil.nvl(rs.getString("BP_URL"), ""));
				partnerData.setModDate(strUtil.nvl(WebToolKit.outDateString(rs
						.getString("MOD_DATE")), ""));
				partnerData.setRegUser(strUtil.nvl(rs.getString("REG_USR_ID"), ""));
				partnerData.setModUser(strUtil.nvl(rs.getString("MOD_USR_ID"), ""));
				partnerData.setRegDate(strUtil.nvl(WebToolKit.outDateString(rs
						.getString("REG_DATE")), ""));
				// Partners in use or with an ID below 5 cannot be deleted
				if (rs.getInt("USE_CNT") > 0 || rs.getInt("BP_ID") < 5) {
					// For example, BP_ID 3 with USE_CNT 0 gives N, BP_ID 12 with USE_CNT 2 gives
					// N, and BP_ID 12 with USE_CNT 0 gives Y.
					partnerData.setCanDelete("N");
				} else {
					partnerData.setCanDelete("Y");
				}

				// and then..about contact information

				partnerData.setContEmail(strUtil.nvl(rs.getString("EMAIL"), ""));
				// The contact fields come from the same row as the partner fields.
				partnerData.setContFaxNum(strUtil.nvl(rs.getString("C_FAX_NO"), ""));
				partnerData.setContID(rs.getInt("CONTACT_ID"));
				partnerData.setContName(strUtil.nvl(rs.getString("CONTACT_NM"), ""));
				partnerData.setContPhoneNum(strUtil.nvl(rs.getString("C_PHONE_NO"), ""));
				partnerData.setContPosition(strUtil.nvl(rs.getString("CONTACT_POSITOIN"),
						""));
			}
		} catch (WMSPException e) {
			// Each failure, including a missing connection, surfaces as BPM000VE, except SQL
			// errors, which become DB0000CE.
			throw new WMSPException("BPM000VE", e);
		} catch (SQLException sqle) {
			throw new WMSPException("DB0000CE", sqle);
		} catch (Exception e) {
			throw new WMSPException("BPM000VE", e);
		} finally {
			/* Close Connection */
			if (rs != null) {
				// Closed in the order result set, statement, connection, each only if it was
				// opened.
				try {
					rs.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}
		}
		return partnerData;
	}

	// Searches partners of the default type "BP000001"
	public PartnerDataList searchPartner(String searchOption, String searchText, int pg, int rowSize)
			throws Exception {
		// Fixed type code passed through to the five-argument search; callers of this form cannot
		// choose the type.
		String bpType = "BP000001";
		return searchPartner(searchOption, searchText, pg, rowSize, bpType);
	}

	/**
	 * Returns one page of partners of the given type matching the search option.
	 * 
	 * @param searchOption
	 * @param searchText
	 * @param pg
	 * @param rowSize
	 * @param bpType
	 * @return
	 * @throws WMSPException
	 */
	public PartnerDataList searchPartner(String searchOption, String searchText, int pg, int rowSize,
			String bpType) throws Exception {
		// Builds filters as SQLColumns, fetches one page through SQLExecutor, then counts all
		// matches with a second query on the same connection.
		PartnerData partnerData = null;
		Connection conn = null;
		String query = null;
		ArrayList resultLst = null;
		SQLColumns sqlColumns = null;
		SQLRows sqlRows = null;
		int retCnt = 0;
		int totCnt = 0;
		resultLst = new ArrayList();
		try {
			// LABEL_ID filters on BP_ID parsed as an int, so non-numeric text throws
			// NumberFormatException and ends as BPM000SE. Any option other than the two named,
			// null included, adds no search column and only the type filter applies.
			if ("LABEL_ID".equals(searchOption)) {
				sqlColumns = new SQLColumns();
				sqlColumns.addColumn("BP_ID", Integer.parseInt(searchText));
			} else if ("LABEL_NAME".equals(searchOption)) {
				sqlColumns = new SQLColumns();
				// Slash is doubled first, then underscore and percent each get a leading slash, so
				// the added slashes are not doubled again. For example, a/b_c% becomes A//B/_C/%
				// after uppercasing.
				sqlColumns.addColumn("BP_NM", searchText.replaceAll("/", "//").replaceAll("_", "/_")
						.replaceAll("%", "/%").toUpperCase());
			} else {
				sqlColumns = new SQLColumns();
			}

			// The type filter is added for every option, after any search column.
			sqlColumns.addColumn("BP_TYPE_CD", bpType);

			conn = WebToolKit.getConnection(this);
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}
			SQLExecutor sqlExecutor = new SQLExecutor(conn);
			// The query text depends on the option, and the columns added above are passed with it
			// to the executor.
			query = partnerQuery.searchPartner(searchOption);

			// rowSize sets the rows per page and pg the page number handed to getSplitRows.
			sqlRows = sqlExecutor.getSplitRows(new StringBuffer(query), sqlColumns, rowSize, pg);

			// A null result leaves the list empty; the total is still counted below.
			if (sqlRows != null) {

				while (sqlRows.next()) {
					// Search rows fill only partner fields and the contact email, not the other
					// contact fields or the delete flag.
					partnerData = new PartnerData();
					partnerData.setAddress(strUtil.nvl(sqlRows.getString("ADDR"), ""));
					partnerData.setDescription(strUtil.nvl(sqlRows.getString("DESCRIPT"), ""));
					partnerData.setFaxNum(strUtil.nvl(sqlRows.getString("FAX_NO"), ""));
					partnerData.setEndDate(strUtil.nvl(WebToolKit.outDateString(sqlRows
							.getString("END_CDT")), ""));
					partnerData.setStartDate(strUtil.nvl(WebToolKit.outDateString(sqlRows
							.getString("START_CDT")), ""));
					partnerData.setPartnerID(sqlRows.getInt("BP_ID"));
					partnerData.setPartnerName(strUtil.nvl(sqlRows.getString("BP_NM"), ""));
					partnerData.setPhoneNum(strUtil.nvl(sqlRows.getString("PHONE_NO"), ""));
					partnerData.setZipCode(strUtil.nvl(sqlRows.getString("ZIP_CD"), ""));
					partnerData.setURL(strUtil.nvl(sqlRows.getString("BP_URL"), ""));
					partnerData.setContEmail(strUtil.nvl(sqlRows.getString("EMAIL"), ""));
					partnerData.setRegDate(strUtil.nvl(WebToolKit.outDateString(sqlRows
							.getString("REG_DATE")), ""));
					resultLst.add(partnerData);
				}
			}
			// Counted before the finally block closes conn, using positional parameters rather
			// than SQLColumns.
			totCnt = searchPartnerCnt(conn, searchOption, searchText, bpType);
		} catch (WMSPException e) {
			// Rethrown unchanged, unlike the other failures, which are wrapped below.
			throw e;
		} catch (SQLException sqle) {
			throw new WMSPException("DB0000CE", sqle);
		} catch (Exception e) {
			throw new WMSPException("BPM000SE", e);
		} finally {
			/* Close Connection */
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}
		}
		return new PartnerDataList(totCnt, resultLst, retCnt);
	}

	// Returns all matching rows unpaged, for the Excel export
	public SQLRows searchPartnerForExcel(String searchOption, String searchText, String bpType)
			throws Exception {
		// Builds the same filters and query as the paged search but calls getRows instead of
		// getSplitRows, so no page limit is applied; the connection is closed in finally before
		// sqlRows is returned.
		Connection conn = null;
		String query = null;
		SQLColumns sqlColumns = null;
		SQLRows sqlRows = null;
		try {
			if ("LABEL_ID".equals(searchOption)) {
				sqlColumns = new SQLColumns();
				sqlColumns.addColumn("BP_ID", Integer.parseInt(searchText));
			} else if ("LABEL_NAME".equals(searchOption)) {
				sqlColumns = new SQLColumns();
				sqlColumns.addColumn("BP_NM", searchText.replaceAll("/", "//").replaceAll("_", "/_")
						.replaceAll("%", "/%").toUpperCase());
			} else {
				sqlColumns = new SQLColumns();
			}

			sqlColumns.addColumn("BP_TYPE_CD", bpType);

			conn = WebToolKit.getConnection(this);
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}
			SQLExecutor sqlExecutor = new SQLExecutor(conn);
			query = partnerQuery.searchPartner(searchOption);
			sqlRows = sqlExecutor.getRows(new StringBuffer(query), sqlColumns);

		} catch (SQLException sqle) {
			throw new WMSPException("DB0000CE", sqle);
		} catch (Exception e) {
			throw new WMSPException("BPM000SE", e);
		} finally {
			/* Close Connection */
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}
		}
		return sqlRows;
	}

	/**
	 * Fetches the ID for a new partner.
	 * 
	 * @param conn
	 * @return
	 * @throws WMSPException
	 */
	private int getPartnerID(Connection conn) throws Exception {

		// Runs on the caller's connection so the ID is read inside the insert transaction. The
		// query takes no parameters, yet the empty list still goes through DBUtil.getPstmt; if no
		// row comes back the method returns 0.
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		ArrayList paramArray = null;
		int partnerID = 0;
		paramArray = new ArrayList();

		try {
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}
			query = partnerQuery.getPartnerID();
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			rs = pstmt.executeQuery();

			if (rs.next()) {
				partnerID = rs.getInt("BP_ID");
			}
		} catch (SQLException sqle) {
			throw new WMSPException("DB0000CE", sqle);
		} catch (Exception e) {
			throw new WMSPException("BPM000CE", e);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}
		}
		return partnerID;
	}

	/**
	 * Binds the type first and then the search value, whereas the paged query adds the search
	 * column before the type. For LABEL_ID the text is bound as a String, not parsed; for any
	 * other option only the type is bound. The text also goes to partnerQuery.searchPartnerCnt,
	 * which builds the query from it.
	 */
	private int searchPartnerCnt(Connection conn, String searchOption, String searchText,
			String bpType) throws Exception {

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
			paramArray.add(bpType);
			if ("LABEL_ID".equals(searchOption)) {
				paramArray.add(searchText);
			} else if ("LABEL_NAME".equals(searchOption)) {
				// Escaped and uppercased exactly as in the paged search, so the count and the page
				// use the same match value.
				paramArray.add(searchText.replaceAll("/", "//").replaceAll("_", "/_").replaceAll(
						"%", "/%").toUpperCase());
			}

			query = partnerQuery.searchPartnerCnt(searchOption, searchText);
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			rs = pstmt.executeQuery();

			if (rs.next()) {
				// Read from the CNT column; with no row the count stays 0.
				cnt = rs.getInt("CNT");
			}
		} catch (SQLException sqle) {
			throw new WMSPException("DB0000CE", sqle);
		} catch (Exception e) {
			throw new WMSPException("BPM000SE", e);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}

			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}
		}
		return cnt;
	}

	/**
	 * Counts other partners with the same name; partnerID 0 checks against all partners.
	 * 
	 * @param partnerID
	 * @param partnerName
	 * @return
	 * @throws WMSPException
	 */
	public int checkPartnerName(int partnerID, String partnerName) throws Exception {
		// Opens and closes its own connection, so when called from insertPartner or updatePartner
		// it runs outside their transaction.
		String result = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		ArrayList paramArray = null;
		ArrayList retArray = null;
		int cnt = 0;
		paramArray = new ArrayList();

		try {
			conn = WebToolKit.getConnection(this);
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}

			query = partnerQuery.checkPartnerName(partnerID);
			// The name is trimmed, so a null name throws NullPointerException and ends as
			// BPM000DP. For example, updating partner 42 named " ABC " binds ABC then 42, while a
			// new partner binds only ABC.
			paramArray.add(partnerName.trim());
			// Only a positive ID is bound; 0 and negative IDs bind the name alone, matching the
			// query chosen by partnerQuery.checkPartnerName(partnerID).
			if (partnerID > 0) {
				paramArray.add(new Integer(partnerID));
			}
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			rs = pstmt.executeQuery();

			if (rs.next()) {
				cnt = rs.getInt("CNT");
			}
		} catch (SQLException sqle) {
			throw new WMSPException("DB0000CE", sqle);
		} catch (Exception e) {
			throw new WMSPException("BPM000DP", e);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}
		}
		return cnt;
	}

	/**
	 * Lists the billing entries of a partner.
	 * 
	 * @param partnerID
	 * @return
	 * @throws WMSPException
	 */
	public BillDataList listPartnerBill(int partnerID) throws Exception {

		// Reads every billing row for the partner into BillData objects; an empty result gives an
		// empty BillDataList.
		BillData billData = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ResultSet rs = null;
		ArrayList paramArray = null;
		ArrayList resultLst = null;

		paramArray = new ArrayList();
		resultLst = new ArrayList();

		try {
			conn = WebToolKit.getConnection(this);
			if (conn == null) {
				// A missing connection raises NullPointerException here, which the generic catch
				// turns into BPM000BL.
				throw new NullPointerException("Fail to get connection");
			}

			// The ID is passed both to the query builder and as the single bound parameter.
			query = partnerQuery.listPartnerBill(partnerID);
			paramArray.add(new Integer(partnerID));

			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				billData = new BillData();
				billData.setSvcType(strUtil.nvl(rs.getString("SVC_TYPE"), ""));
				billData.setCarrBill(strUtil.nvl(rs.getString("BILL_CD"), ""));
				// The price is read as an int; a null column yields 0 under JDBC getInt.
				billData.setPrice(rs.getInt("BILL_PRICE"));
				billData.setSourceFlg(strUtil.nvl(rs.getString("SOURCE_TYPE_FLG"), ""));
				resultLst.add(billData);
			}
		} catch (SQLException sqle) {
			throw new WMSPException("DB0000CE", sqle);
		} catch (Exception e) {
			throw new WMSPException("BPM000BL", e);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}
		}
		return new BillDataList(resultLst);
	}

	/**
	 * With isAll the all-partners query runs with no parameters and partnerType is ignored.
	 * Otherwise the string ALL skips the type filter but keeps the limit, and any other value is
	 * bound as the type.
	 */
	public PartnerDataList listPartner(String partnerType, boolean isAll) throws Exception {
		PartnerData partnerData = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ResultSet rs = null;
		ArrayList paramArray = null;
		ArrayList resultLst = null;
		// Serves both as the bound row limit and as the total handed to PartnerDataList, whatever
		// the number of rows read.
		int totCnt = 1000;

		paramArray = new ArrayList();
		resultLst = new ArrayList();

		try {
			conn = WebToolKit.getConnection(this);
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}

			// The isAll branch leaves paramArray empty, so nothing is bound.
			if (isAll)
				query = partnerQuery.listPartnerAll();
			else {
				query = partnerQuery.listPartner(partnerType);
				// For "ALL" only the limit of 1000 is bound; otherwise the type and the limit, in
				// that order.
				if (!"ALL".equals(partnerType)) {
					paramArray.add(partnerType);
				}
				paramArray.add(new Integer(totCnt));
			}
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			rs = pstmt.executeQuery();

			// Unlike viewPartner, rows here fill only partner fields and the contact email.
			while (rs.next()) {
				partnerData = new PartnerData();
				partnerData.setPartnerName(strUtil.nvl(rs.getString("BP_NM"), ""));
				partnerData.setAddress(strUtil.nvl(rs.getString("ADDR"), ""));
				partnerData.setDescription(strUtil.nvl(rs.getString("DESCRIPT"), ""));
				partnerData.setFaxNum(strUtil.nvl(rs.getString("FAX_NO"), ""));
				partnerData.setEndDate(strUtil.nvl(
						WebToolKit.outDateString(rs.getString("END_CDT")), ""));
				partnerData.setStartDate(strUtil.nvl(WebToolKit.outDateString(rs
						.getString("START_CDT")), ""));
				partnerData.setPartnerID(rs.getInt("BP_ID"));
				partnerData.setPhoneNum(strUtil.nvl(rs.getString("PHONE_NO"), ""));
				partnerData.setZipCode(strUtil.nvl(rs.getString("ZIP_CD"), ""));
				partnerData.setURL(strUtil.nvl(rs.getString("BP_URL"), ""));
				partnerData.setContEmail(strUtil.nvl(rs.getString("EMAIL"), ""));
				partnerData.setRegDate(strUtil.nvl(WebToolKit.outDateString(rs
						.getString("REG_DATE")), ""));
				resultLst.add(partnerData);
			}
		} catch (SQLException sqle) {
			throw new WMSPException("DB0000CE", sqle);
		} catch (Exception e) {
			throw new WMSPException("BPM000SE", e);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}

			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}

			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB000RWE", e);
				}
			}
		}
		// The two-argument constructor is used here, without the retCnt value that the paged
		// search passes.
		return new PartnerDataList(totCnt, resultLst);

	}

}
