/*
 * Looks up pricing and bill-code data for track and album products in the database and fills a
 * shared CommonPricingMetaData record with the result. Each lookup takes a connection that the
 * caller owns and fetches its SQL from a PricingQuery. It builds a positional parameter list from
 * fields the caller has already set on the record, runs the query and copies the first row's
 * columns back onto that same record, which it then returns. Statements and result sets are closed
 * here, but connections are not, apart from the bill-code overload that opens its own. Every
 * SQLException is rethrown as a WMSPException with one error code.
 */
package com.evbenix.wmsp.pmws.pms.common.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.ResourceImpl;
import com.evbenix.wmsp.pmws.pms.common.PricingQuery;
import com.evbenix.wmsp.pmws.pms.common.data.CommonPricingMetaData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class PricingLabelManager extends ResourceImpl {
	
	/**
	 * Source of the SQL text; each querying method reads its query string from here once per call.
	 */
	PricingQuery pricingquery = new PricingQuery();

	/**
	 * Reads bpId, prodTypeCd, svcChnlCd and bpBillCd from cpmd, so the caller must set these
	 * first, as PricingManager does from track metadata. It fills bill code, pricing rule,
	 * bill-code name, wholesale, retail and status on the same object. The connection stays open
	 * for the caller to reuse and close.
	 */
	public CommonPricingMetaData getTrackPriceInfo(Connection conn, CommonPricingMetaData cpmd) throws Exception {

		PreparedStatement pstmt = null;
		ResultSet result = null;
		ArrayList<Object> paramArray = new ArrayList<Object>();
		String query = pricingquery.getTrackPrice();
		
		try {
			// The list order is the only binding information passed to DBUtil.getPstmt, so it must
			// match the order of the placeholders in the query.
			paramArray.add(cpmd.getBpId());
			paramArray.add(cpmd.getProdTypeCd());
			paramArray.add(cpmd.getSvcChnlCd());
			// The bill code is both a query key and one of the fields that the matching row
			// overwrites.
			paramArray.add(cpmd.getBpBillCd());
			
			pstmt = conn.prepareStatement(query);
			// The statement returned by DBUtil.getPstmt replaces the prepared one, and that
			// returned statement is the one executed and later closed.
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			result = pstmt.executeQuery();

			// Only the first row is used. With no row, cpmd comes back with its price fields
			// untouched, so callers cannot tell a miss from a record that was already filled.
			if (result.next()) {
				cpmd.setBpBillCd(result.getString("BP_BILL_CD"));
				// Under JDBC, getInt returns 0 when the column is SQL NULL, so a missing rule id
				// shows up as 0.
				cpmd.setPricingRuleId(result.getInt("PRICING_RULE_ID"));
				cpmd.setBillCdNm(result.getString("BILL_CD_NM"));
				cpmd.setWholesale(result.getString("WHOLESALE"));
				cpmd.setRetail(result.getString("RETAIL"));
				cpmd.setStatusFlg(result.getString("STATUS_FLG"));
			}

			MsgLog.log(this, "getEMITrackPriceInfo()", "PMS000SS");

		} catch (SQLException se) {
			// Only SQLException is wrapped here; any other exception thrown by DBUtil.getPstmt
			// passes through unchanged under the declared throws Exception.
			throw new WMSPException("DB0000CE", se);
		} finally {
			// Runs on both success and failure, closing the result set before its statement.
			if (result != null) {
				try {
					result.close();
				} catch (SQLException se) {
					throw new WMSPException("DB0000CE", se);
				}
			}

			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException se) {
					throw new WMSPException("DB0000CE", se);
				}
			}		
		}
		return cpmd;
	}
	
	/**
	 * Album-only price lookup for a track, keyed only by bpId and prodTypeCd. PricingManager calls
	 * it when the track has no bill code and its album-only flag is "Y".
	 */
	public CommonPricingMetaData getAlbumOnlyPriceInfo(Connection conn, CommonPricingMetaData cpmd) throws Exception {

		PreparedStatement pstmt = null;
		ResultSet result = null;
		ArrayList<Object> paramArray = new ArrayList<Object>();
		String query = pricingquery.getAlbumOnlyPrice();
		
		try {
			paramArray.add(cpmd.getBpId());
			paramArray.add(cpmd.getProdTypeCd());
			
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			result = pstmt.executeQuery();

			// Maps the same six columns as the track lookup, so every price lookup leaves cpmd in
			// the same shape.
			if (result.next()) {
				cpmd.setBpBillCd(result.getString("BP_BILL_CD"));
				cpmd.setPricingRuleId(result.getInt("PRICING_RULE_ID"));
				cpmd.setBillCdNm(result.getString("BILL_CD_NM"));
				cpmd.setWholesale(result.getString("WHOLESALE"));
				cpmd.setRetail(result.getString("RETAIL"));
				cpmd.setStatusFlg(result.getString("STATUS_FLG"));
			}

			MsgLog.log(this, "getAlbumOnlyPriceInfo()", "PMS000SS");

		} catch (SQLException se) {
			throw new WMSPException("DB0000CE", se);
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (SQLException se) {
					throw new WMSPException("DB0000CE", se);
				}
			}

			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException se) {
					throw new WMSPException("DB0000CE", se);
				}
			}		
		}
		return cpmd;
	}

	/**
	 * Default album price keyed by bpId and prodTypeCd. PricingManager calls it only for the one
	 * service channel it checks, when the album already has a bill code or has no price code.
	 */
	public CommonPricingMetaData getWapDefaultAlbumInfo(Connection conn, CommonPricingMetaData cpmd) throws Exception {

		PreparedStatement pstmt = null;
		ResultSet result = null;
		ArrayList<Object> paramArray = new ArrayList<Object>();
		String query = pricingquery.getWapDefaultAlbum();
		
		try {
			paramArray.add(cpmd.getBpId());
			paramArray.add(cpmd.getProdTypeCd());
			
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			result = pstmt.executeQuery();

			if (result.next()) {
				cpmd.setBpBillCd(result.getString("BP_BILL_CD"));
				cpmd.setPricingRuleId(result.getInt("PRICING_RULE_ID"));
				cpmd.setBillCdNm(result.getString("BILL_CD_NM"));
				cpmd.setWholesale(result.getString("WHOLESALE"));
				cpmd.setRetail(result.getString("RETAIL"));
				cpmd.setStatusFlg(result.getString("STATUS_FLG"));
			}

			MsgLog.log(this, "getWapDefaultAlbumInfo()", "PMS000SS");

		} catch (SQLException se) {
			throw new WMSPException("DB0000CE", se);
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (SQLException se) {
					throw new WMSPException("DB0000CE", se);
				}
			}

			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException se) {
					throw new WMSPException("DB0000CE", se);
				}
			}		
		}
		return cpmd;
	}
	
	public CommonPricingMetaData getBMGTrackPriceInfo(Connection conn, CommonPricingMetaData cpmd) throws Exception {

		return cpmd;
	}

	public CommonPricingMetaData getBMGAlbumPriceInfo(Connection conn, CommonPricingMetaData cpmd) throws Exception {

		return cpmd;
	}
	
	/**
	 * Track price lookup that uses play time, the one used for bpId 1 tracks. It needs bpId,
	 * prodTypeCd, svcChnlCd and playTime from the track metadata.
	 */
	public CommonPricingMetaData getEMITrackPriceInfo(Connection conn, CommonPricingMetaData cpmd) throws Exception {

		PreparedStatement pstmt = null;
		ResultSet result = null;
		ArrayList<Object> paramArray = new ArrayList<Object>();
		String query = pricingquery.getEMITrackPrice();
		
		try {
			paramArray.add(cpmd.getBpId());
			paramArray.add(cpmd.getProdTypeCd());
			paramArray.add(cpmd.getSvcChnlCd());
			// Play time is bound four times, so the list has seven entries, for example [1, type,
			// channel, t, t, t, t], and the query must hold four play-time placeholders after the
			// first three keys.
			paramArray.add(cpmd.getPlayTime());
			paramArray.add(cpmd.getPlayTime());
			paramArray.add(cpmd.getPlayTime());
			paramArray.add(cpmd.getPlayTime());
			
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			result = pstmt.executeQuery();

			if (result.next()) {
				cpmd.setBpBillCd(result.getString("BP_BILL_CD"));
				cpmd.setPricingRuleId(result.getInt("PRICING_RULE_ID"));
				cpmd.setBillCdNm(result.getString("BILL_CD_NM"));
				cpmd.setWholesale(result.getString("WHOLESALE"));
				cpmd.setRetail(result.getString("RETAIL"));
				cpmd.setStatusFlg(result.getString("STATUS_FLG"));
			}

			MsgLog.log(this, "getEMITrackPriceInfo()", "PMS000SS");

		} catch (SQLException se) {
			throw new WMSPException("DB0000CE", se);
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (SQLException se) {
					throw new WMSPException("DB0000CE", se);
				}
			}

			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException se) {
					throw new WMSPException("DB0000CE", se);
				}
			}		
		}
		return cpmd;
	}

	/**
	 * Album price lookup for bpId 1 albums, keyed by bpId and prodTypeCd. It fills the same six
	 * fields as the other lookups.
	 */
	public CommonPricingMetaData getEMIAlbumPriceInfo(Connection conn, CommonPricingMetaData cpmd) throws Exception {

		PreparedStatement pstmt = null;
		ResultSet result = null;
		ArrayList<Object> paramArray = new ArrayList<Object>();
		String query = pricingquery.getEMIAlbumPrice();
		
		try {
			paramArray.add(cpmd.getBpId());
			paramArray.add(cpmd.getProdTypeCd());
			
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			result = pstmt.executeQuery();

			if (result.next()) {
				cpmd.setBpBillCd(result.getString("BP_BILL_CD"));
				cpmd.setPricingRuleId(result.getInt("PRICING_RULE_ID"));
				cpmd.setBillCdNm(result.getString("BILL_CD_NM"));
				cpmd.setWholesale(result.getString("WHOLESALE"));
				cpmd.setRetail(result.getString("RETAIL"));
				cpmd.setStatusFlg(result.getString("STATUS_FLG"));
			}

			MsgLog.log(this, "getMetaInfo()", "PMS000SS");

		} catch (SQLException se) {
			throw new WMSPException("DB0000CE", se);
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (SQLException se) {
					throw new WMSPException("DB0000CE", se);
				}
			}

			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException se) {
					throw new WMSPException("DB0000CE", se);
				}
			}		
		}
		return cpmd;
	}
	
	public CommonPricingMetaData getSonyTrackPriceInfo(Connection conn, CommonPricingMetaData cpmd) throws Exception {

		return cpmd;
	}

	public CommonPricingMetaData getSonyAlbumPriceInfo(Connection conn, CommonPricingMetaData cpmd) throws Exception {

		return cpmd;
	}
	
	public CommonPricingMetaData getUMGTrackPriceInfo(Connection conn, CommonPricingMetaData cpmd) throws Exception {

		return cpmd;
		
	}
	
	public CommonPricingMetaData getUMGAlbumPriceInfo(Connection conn, CommonPricingMetaData cpmd) throws Exception {

		return cpmd;
		
	}
	
	public CommonPricingMetaData getWMGTrackPriceInfo(Connection conn, CommonPricingMetaData cpmd) throws Exception {

		return cpmd;
		
	}

	public CommonPricingMetaData getWMGAlbumPriceInfo(Connection conn, CommonPricingMetaData cpmd) throws Exception {

		return cpmd;
		
	}
	
	public CommonPricingMetaData getCDBabyTrackPriceInfo(Connection conn, CommonPricingMetaData cpmd) throws Exception {

		return cpmd;
		
	}

	public CommonPricingMetaData getCDBabyAlbumPriceInfo(Connection conn, CommonPricingMetaData cpmd) throws Exception {

		return cpmd;
		
	}
	
	public CommonPricingMetaData getOrchardTrackPriceInfo(Connection conn, CommonPricingMetaData cpmd) throws Exception {

		return cpmd;
		
	}
	
	public CommonPricingMetaData getOrchardAlbumPriceInfo(Connection conn, CommonPricingMetaData cpmd) throws Exception {

		return cpmd;
		
	}
	
	public CommonPricingMetaData getKAMusicTrackPriceInfo(Connection conn, CommonPricingMetaData cpmd) throws Exception {

		return cpmd;
		
	}
	
	public CommonPricingMetaData getKAMusicAlbumPriceInfo(Connection conn, CommonPricingMetaData cpmd) throws Exception {

		return cpmd;
		
	}
	
	
	// sony bill code 조회
	public String getSonyBillCodeInfo(int bpId, String wholesale, String prodTypeCd) throws Exception {

		// Variant that owns its connection: it opens one, delegates to the connection-taking
		// overload and closes the connection in finally, even when the lookup fails.
		Connection conn = null;
		
		String billCd = new String();
		
		try {	
			// The connection comes from WebToolKit for this resource instance and must be closed
			// here because nothing else holds it.
			conn = WebToolKit.getConnection(this);

			billCd = getSonyBillCodeInfo(conn, bpId, wholesale, prodTypeCd);

			MsgLog.log(this, "getSonyBillCodeInfo()", "PMS000SS");

		} catch (Exception se) {
			// Exception is caught broadly, so a WMSPException from the inner overload is wrapped
			// again in a new WMSPException with the same code.
			throw new WMSPException("DB0000CE", se);
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}			
		}
		return billCd;
	}
	
	// sony bill code 조회
	public String getSonyBillCodeInfo(Connection conn, int bpId, String wholesale, String prodTypeCd) throws Exception {

		// Works on a caller-owned connection and binds bpId, wholesale and prodTypeCd in that
		// order. It returns BILL_CD from the first row, or an empty string when no row matches. If
		// the column is SQL NULL, the result is null instead.
		PreparedStatement pstmt = null;
		ResultSet result = null;
		ArrayList<Object> paramArray = new ArrayList<Object>();
		String query = pricingquery.getSonyBillCd();
		String billCd = new String();
		
		try {
			// The int bpId is autoboxed to an Integer before it goes into the parameter list.
			paramArray.add(bpId);
			paramArray.add(wholesale);
			paramArray.add(prodTypeCd);
			
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			result = pstmt.executeQuery();

			if (result.next()) {
				billCd = result.getString("BILL_CD");
			}
			
			MsgLog.log(this, "getSonyBillCodeInfo(Connection)", "PMS000SS");

		} catch (SQLException se) {
			throw new WMSPException("DB0000CE", se);
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (SQLException se) {
					throw new WMSPException("DB0000CE", se);
				}
			}

			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException se) {
					throw new WMSPException("DB0000CE", se);
				}
			}		
		}
		
		return billCd;
	}

}
