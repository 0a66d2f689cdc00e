/*
 * Looks up the license for a purchased item and prints it as plain text. responseLicense records
 * the request values on the instance and opens a connection. It confirms the purchase with
 * getPurchasedProduct and only then asks getPurchasedLicense for the string. Without a purchase,
 * or when sourceID is -1, licenseStr stays null and that is what gets printed.
 */
package com.evbenix.wmsp.gateway.lc.action.manager;

import com.evbenix.wmsp.gateway.common.manager.CommonManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;
import javax.servlet.ServletOutputStream;

public class LCManager extends CommonManager {
	public LCManager() {
	}

	/*
	 * response license contents
	 */
	public void responseLicense(ServletOutputStream outputStream, int channel, String mdn, int purchaseID, int sourceID) {
		Connection conn = null;

		String licenseStr = null;

		this.channel = channel;
		this.mdn = mdn;
		this.purchaseID = purchaseID;
		this.sourceID = sourceID;
		
		try {
			// 2.1 get DB connection
			try {
				conn = getConnection(this);
			} catch (NamingException e) {
				e.printStackTrace();
			} catch (SQLException sqle) {
				sqle.printStackTrace();
			}

			// Both branches make the same calls and both require a known sourceID; the second
			// differs only in passing purchaseID as -1.
			if (purchaseID != -1 && sourceID != -1) {
				if (getPurchasedProduct(conn, sourceID, channel, mdn, purchaseID) != null) {
					licenseStr = getPurchasedLicense(conn, sourceID, channel, mdn, purchaseID);
				}
			} else if (purchaseID == -1 && sourceID != -1) {
				if (getPurchasedProduct(conn, sourceID, channel, mdn, purchaseID) != null) {
					licenseStr = getPurchasedLicense(conn, sourceID, channel, mdn, purchaseID);
				}
			}

			outputStream.print(licenseStr);
		} catch (Exception e) {
		} finally {
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e) {
			}
		}
	}

	private String getPurchasedLicense(Connection conn, int sourceID, int channel, String mdn, int purchaseID) {
		String result = null;

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		String query = null;
		// With no END_DATE the result is GroupID= plus the first RIGHT_GRP_ID, with 0 mapped to 1
		// (for example "GroupID=1"). With an END_DATE it is EndDate= plus a matching END_DATE of
		// today or later as YYYYMMDD text, or just "EndDate=" when none matches, since Oracle
		// treats a null in || as empty.
		query = "SELECT DECODE( \n" + 
				"              NVL(END_DATE, '-'), '-', \n" + 
				"                            'GroupID='||(SELECT DECODE(RIGHT_GRP_ID, 0, 1, RIGHT_GRP_ID) FROM OS_PRCH_PROD_DETAIL_TB WHERE PRCH_SEQ = ? AND SOURCE_ID = ? AND ROWNUM = 1), \n" + 
				"                            'EndDate='||(SELECT END_DATE FROM OS_PRCH_PROD_DETAIL_TB WHERE PRCH_SEQ = ? AND SOURCE_ID = ? AND END_DATE >= TO_CHAR(SYSDATE, 'YYYYMMDD') AND ROWNUM = 1) \n" + 
				"              ) \n" + 
				"FROM OS_PRCH_PROD_DETAIL_TB \n" + 
				"WHERE PRCH_SEQ = ? \n" + 
				"AND SOURCE_ID = ?";

		try {
			pstmt = conn.prepareStatement(query);
			// The query uses the same ID pair three times, so odd indexes take purchaseID and even
			// ones take sourceID.
			pstmt.setInt(1, purchaseID);
			pstmt.setInt(2, sourceID);
			pstmt.setInt(3, purchaseID);
			pstmt.setInt(4, sourceID);
			pstmt.setInt(5, purchaseID);
			pstmt.setInt(6, sourceID);

			rs = pstmt.executeQuery();

			// Only the first row is read; any further rows for this purchase and source are
			// ignored.
			if (rs != null) {
				rs.next();
				result = rs.getString(1);
			}
		} catch (SQLException e) {
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
				}
			}
		}

		return result;
	}
}
