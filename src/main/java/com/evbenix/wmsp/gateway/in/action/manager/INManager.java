/*
 * Answers whether a channel, MDN, purchase and source combination has a purchase on record, as an
 * XML descriptor written to the given stream. The constructor loads the namespace and the download
 * and notify URIs from the gw_conf configuration into inherited fields. Each response method
 * stores the request values on the instance, validates them, opens a connection through
 * getConnection(this), looks up the purchase with getPurchasedProduct and serialises a
 * SingleDescriptor. The request values live in instance fields, so calls on one manager must not
 * overlap.
 */
package com.evbenix.wmsp.gateway.in.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.gateway.common.data.PurchasedSong;
import com.evbenix.wmsp.gateway.common.manager.CommonManager;
import com.evbenix.wmsp.gateway.dd.action.manager.SingleDescriptor;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.NamingException;
import javax.servlet.ServletOutputStream;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

public final class INManager extends CommonManager {
	Config conf = null;

	public INManager() {
		// The values are read only here, so configuration changes after construction do not reach
		// this manager.
		conf = WebToolKit.getConfig("gw_conf");
		xmlns = conf.get("XMLNS");
		objectURI = conf.get("OBJECT_DOWNLOAD_URI");
		objectInstallNotifyURI = conf.get("OBJECT_NOTIFY_URI");
		licenseObjectURI = conf.get("LICENSE_DOWNLOAD_URI");
		installNotifyURI = conf.get("LICENSE_NOTIFY_URI");
	}

	public void responseLicenseDD(ServletOutputStream outputStream, int channel,
			String mdn, int purchaseID, int sourceID) {
		// 1.1 get params
		Connection conn = null;
		SingleDescriptor singleDescriptor = null;
		PurchasedSong purchasedSong = null;
		String downloadableStatus = "200";

		// 1.2 set params
		this.channel = channel;
		this.mdn = mdn;
		this.purchaseID = purchaseID;
		this.sourceID = sourceID;

		// 1.3 set Descriptor information
		singleDescriptor = new SingleDescriptor(channel, 2);
		singleDescriptor.setNameSpace(xmlns);

		try {
			// 3.1 check parameters
			if ((channel != 1 && channel != 2) || purchaseID == -1 || sourceID == -1) {
				singleDescriptor.setStatus("801");
				singleDescriptor.setMsg("unauthorized");
			} else {
				try {
					// 2.1 get DB connection
					conn = getConnection(this);
				} catch (NamingException e) {
					e.printStackTrace();
				} catch (SQLException sqle) {
					sqle.printStackTrace();
				}

				singleDescriptor.setStatus("200");
				singleDescriptor.setMsg("success");

				// downloadableStatus is only ever "200" in this method, so the lookup runs
				// whenever the parameter check passes.
				if ("200".equals(downloadableStatus)) {
					// 2.5 get user download history
					purchasedSong = getPurchasedProduct(conn, sourceID, channel, mdn, purchaseID);

					// Only a found purchase gets content details: type text/plain, size 1000, and
					// license and notification URIs built from the channel, purchase and source
					// IDs.
					if (purchasedSong != null) {
						singleDescriptor.setType("text/plain");
						singleDescriptor.setSize(1000);

						// 2.6 set uris
						singleDescriptor.setObjectURI(getLicenseObjectURI(channel, purchaseID, sourceID));
						singleDescriptor.setInstallNotifyURI(getInstallNotifyURI(channel, purchaseID, sourceID));
					} else { // 구매되지 않은 상태
						// This overwrites the 200 set above, so a valid request with no purchase
						// record is written out with status 802.
						singleDescriptor.setStatus("802");
						singleDescriptor.setMsg("unauthorized");
					}
				}
			}

			singleDescriptor.toXml(outputStream);
		} catch (ParserConfigurationException e) {
			singleDescriptor.setStatus("809");
			singleDescriptor.setMsg("error : internal server error");
		} catch (TransformerException e) {
			singleDescriptor.setStatus("809");
			singleDescriptor.setMsg("error : internal server error");
		} catch (Exception e) {
		} finally {
			// The connection is closed on every path, including when toXml fails, and a failed
			// close is ignored.
			try {
				if (conn != null)
					conn.close();
			} catch (SQLException e) {
			}
		}
	}

	/**
	 * Uses the same validation and lookup as responseLicenseDD, but the descriptor carries only a
	 * status and message: 200 with a purchase, 802 without one, and 801 for bad parameters.
	 */
	public void responseLicenseIN(ServletOutputStream outputStream, int channel, String mdn, int purchaseID,
			int sourceID) {

		// 1.1 get params
		Connection conn = null;
		SingleDescriptor singleDescriptor = null;
		PurchasedSong purchasedSong = null;
		String downloadableStatus = "200";

		// 1.2 set params
		this.channel = channel;
		this.mdn = mdn;
		this.purchaseID = purchaseID;
		this.sourceID = sourceID;

		// 1.3 set Descriptor information
		singleDescriptor = new SingleDescriptor(channel, 2);
		singleDescriptor.setNameSpace(xmlns);

		try {
			// 3.1 check parameters
			if ((channel != 1 && channel != 2) || purchaseID == -1 || sourceID == -1) {
				singleDescriptor.setStatus("801");
				singleDescriptor.setMsg("unauthorized");
			} else {
				try {
					// 2.1 get DB connection
					conn = getConnection(this);
				} catch (NamingException e) {
					e.printStackTrace();
				} catch (SQLException sqle) {
					sqle.printStackTrace();
				}

				singleDescriptor.setStatus("200");
				singleDescriptor.setMsg("success");

				if ("200".equals(downloadableStatus)) {
					// 2.5 get user download history
					purchasedSong = getPurchasedProduct(conn, sourceID, channel, mdn, purchaseID);

					if (purchasedSong == null) { // 구매되지 않은 상태
						singleDescriptor.setStatus("802");
						singleDescriptor.setMsg("unauthorized");
					}
				}
			}

			singleDescriptor.toXml(outputStream);
		} catch (ParserConfigurationException e) {
			singleDescriptor.setStatus("809");
			singleDescriptor.setMsg("error : internal server error");
		} catch (TransformerException e) {
			singleDescriptor.setStatus("809");
			singleDescriptor.setMsg("error : internal server error");
		} catch (Exception e) {
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (SQLException e) {
			}
		}
	}
}
