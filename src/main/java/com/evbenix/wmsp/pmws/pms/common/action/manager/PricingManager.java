/*
 * Works out the pricing record for a track or an album from its id and product configuration id.
 * Each public entry point opens one connection and loads product metadata into a new
 * CommonPricingMetaData. Using that metadata, it chooses one PricingLabelManager lookup, passing
 * the same connection and record, and then closes the connection in finally. The promotion and
 * plain variants end in the same three-argument method and differ only in the boolean they pass.
 * Every failure surfaces as a WMSPException with one error code.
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

public class PricingManager extends ResourceImpl {
	
	/**
	 * Used only for the two metadata queries; the price queries live in PricingLabelManager's own
	 * PricingQuery.
	 */
	PricingQuery pricingquery = new PricingQuery();
	/**
	 * One label manager per instance. Its lookups all run on the connection this class opens and
	 * never close it.
	 */
	PricingLabelManager plm = new PricingLabelManager();
	
	/*===================================================================================================
	 * Track
	 *===================================================================================================
	 */
	
	public CommonPricingMetaData getTrackPromotionPricingCode(String trackId, String prodConfId) throws Exception {
		return getTrackPricingCode(trackId, prodConfId, true);
	}

	public CommonPricingMetaData getTrackPricingCode(String trackId, String prodConfId) throws Exception {
		return getTrackPricingCode(trackId, prodConfId, false);
	}

	/**
	 * Loads track metadata, then picks a price lookup in a fixed priority order. The record
	 * returned is the one the lookup filled, or the bare metadata when no branch matches or the
	 * lookup finds no row.
	 */
	public CommonPricingMetaData getTrackPricingCode(String trackId, String prodConfId, boolean isPromotion) throws Exception {

		CommonPricingMetaData cpmd = new CommonPricingMetaData();
		Connection conn = null;
		
		try {	
			conn = WebToolKit.getConnection(this);

			cpmd = getTrackMetaInfo(conn, trackId, prodConfId, cpmd);
			
			// Priority example: a non-empty bill code wins even when the album-only flag is "Y".
			// With bill code "" and the flag "Y", the album-only lookup runs. With bill code ""
			// and the flag "N", bpId decides.
			if (cpmd.getBpBillCd() != null && !cpmd.getBpBillCd().equals("")) {		
				cpmd = plm.getTrackPriceInfo(conn, cpmd);
			} else if (cpmd.getAlbumOnlyFlg() != null && cpmd.getAlbumOnlyFlg().equals("Y")) {
				cpmd = plm.getAlbumOnlyPriceInfo(conn, cpmd);
			} else if (cpmd.getBpId() == 0) {
				cpmd = plm.getBMGTrackPriceInfo(conn, cpmd);
			} else if (cpmd.getBpId() == 1) {
				cpmd = plm.getEMITrackPriceInfo(conn, cpmd);
			} else if (cpmd.getBpId() == 2) {
				cpmd = plm.getSonyTrackPriceInfo(conn, cpmd);
			} else if (cpmd.getBpId() == 3) {
				cpmd = plm.getUMGTrackPriceInfo(conn, cpmd);
			} else if (cpmd.getBpId() == 4) {
				cpmd = plm.getWMGTrackPriceInfo(conn, cpmd);
			} else if (cpmd.getBpId() == 5) {
				cpmd = plm.getCDBabyTrackPriceInfo(conn, cpmd);
			} else if (cpmd.getBpId() == 6) {
				cpmd = plm.getOrchardTrackPriceInfo(conn, cpmd);
			} else if (cpmd.getBpId() == 30) {
				cpmd = plm.getKAMusicTrackPriceInfo(conn, cpmd);
			}

			MsgLog.log(this, "getTrackPricingCode()", "PMS000SS");

		} catch (Exception se) {
			// Wraps every exception, including WMSPExceptions from the helpers, so callers see one
			// outer WMSPException.
			throw new WMSPException("DB0000CE", se);
		} finally {
			// The connection is closed here, after all helper calls, because neither the metadata
			// helper nor the label manager closes it.
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}			
		}
		return cpmd;
	}
	
/**
 * Fills the track fields that later steps read: bill code, album-only flag and bpId steer the
 * dispatch, while playTime, svcChnlCd and prodTypeCd become lookup keys. With no matching row,
 * cpmd is returned as it was passed in.
 */
private CommonPricingMetaData getTrackMetaInfo(Connection conn, String trackId, String prodConfId, CommonPricingMetaData cpmd) throws Exception {

		PreparedStatement pstmt = null;
		ResultSet result = null;
		ArrayList<Object> paramArray = new ArrayList<Object>();
		String query = pricingquery.getTrackMetaInfo();
		
		try {
			paramArray.add(trackId);
			paramArray.add(prodConfId);
			
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			result = pstmt.executeQuery();

			if (result.next()) {
				cpmd.setTrackId(result.getInt("TRACK_ID"));
				// Play time is kept as a string and later bound four times by the bpId 1 track
				// lookup.
				cpmd.setPlayTime(result.getString("PLAY_TIME"));
				cpmd.setGnrCd(result.getString("GNR_CD"));
				cpmd.setBpBillCd(result.getString("BP_BILL_CD"));
				cpmd.setProdConfId(result.getInt("PROD_CONF_ID"));
				cpmd.setSvcChnlCd(result.getString("SVC_CHNL_CD"));
				cpmd.setProdTypeCd(result.getString("PROD_TYPE_CD"));
				cpmd.setBpId(result.getInt("BP_ID"));
				cpmd.setAlbumOnlyFlg(result.getString("ALBUM_ONLY_FLG"));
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
	
	/*===================================================================================================
	 * Album
	 *===================================================================================================
	 */
	
	public CommonPricingMetaData getAlbumPromotionPricingCode(String albumId, String prodConfId) throws Exception {
		return getAlbumPricingCode(albumId, prodConfId, true);
	}

	public CommonPricingMetaData getAlbumPricingCode(String albumId, String prodConfId) throws Exception {
		return getAlbumPricingCode(albumId, prodConfId, false);
	}

	/**
	 * Loads album metadata, then either asks for the channel default price or dispatches by bpId.
	 * Both albumId and prodConfId are passed through as strings to the metadata query.
	 */
	public CommonPricingMetaData getAlbumPricingCode(String albumId, String prodConfId, boolean isPromotion) throws Exception {

		CommonPricingMetaData cpmd = new CommonPricingMetaData();
		Connection conn = null;
		
		try {	
			conn = WebToolKit.getConnection(this);

			cpmd = getAlbumMetaInfo(conn, albumId, prodConfId, cpmd);

			// Bill code already set or no price code: only the WAP channel gets a default album price
			if ((cpmd.getBpBillCd() != null && !cpmd.getBpBillCd().equals("")) || 
					(cpmd.getPriceCd() == null || cpmd.getPriceCd().equals(""))){	
				if (cpmd.getSvcChnlCd() != null && cpmd.getSvcChnlCd().equals("SC000005")) {
					cpmd = plm.getWapDefaultAlbumInfo(conn, cpmd);
				}
			} else { 
				// Reached only when the bill code is null or empty and the price code is
				// non-empty. For example, a bill code of null, a price code present and bpId 1 run
				// the bpId 1 album lookup; bpIds other than those listed get no price lookup.
				if (cpmd.getBpId() == 0) {
					cpmd = plm.getBMGAlbumPriceInfo(conn, cpmd);
				} else if (cpmd.getBpId() == 1) {
					cpmd = plm.getEMIAlbumPriceInfo(conn, cpmd);
				} else if (cpmd.getBpId() == 2) {
					cpmd = plm.getSonyAlbumPriceInfo(conn, cpmd);
				} else if (cpmd.getBpId() == 3) {
					cpmd = plm.getUMGAlbumPriceInfo(conn, cpmd);
				} else if (cpmd.getBpId() == 4) {
					cpmd = plm.getWMGAlbumPriceInfo(conn, cpmd);
				} else if (cpmd.getBpId() == 5) {
					cpmd = plm.getCDBabyAlbumPriceInfo(conn, cpmd);
				} else if (cpmd.getBpId() == 6) {
					cpmd = plm.getOrchardAlbumPriceInfo(conn, cpmd);
				} else if (cpmd.getBpId() == 30) {
					cpmd = plm.getKAMusicAlbumPriceInfo(conn, cpmd);
				}	
			}

			MsgLog.log(this, "getAlbumPricingCode()", "PMS000SS");

		} catch (Exception se) {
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
		return cpmd;
	}
	
/**
 * Sets priceCd and svcChnlCd, which steer the album branch, plus track and disk counts. It sets
 * neither playTime nor the album-only flag. With no matching row, cpmd stays as constructed.
 */
private CommonPricingMetaData getAlbumMetaInfo(Connection conn, String albumId, String prodConfId, CommonPricingMetaData cpmd) throws Exception {

		PreparedStatement pstmt = null;
		ResultSet result = null;
		ArrayList<Object> paramArray = new ArrayList<Object>();
		String query = pricingquery.getAlbumMetaInfo();
		
		try {
			paramArray.add(albumId);
			paramArray.add(prodConfId);
			
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			result = pstmt.executeQuery();

			if (result.next()) {
				cpmd.setAlbumId(result.getInt("ALBUM_ID"));
				cpmd.setGnrCd(result.getString("GNR_CD"));
				cpmd.setBpBillCd(result.getString("BP_BILL_CD"));
				cpmd.setProdConfId(result.getInt("PROD_CONF_ID"));
				cpmd.setSvcChnlCd(result.getString("SVC_CHNL_CD"));
				cpmd.setProdTypeCd(result.getString("PROD_TYPE_CD"));
				cpmd.setBpId(result.getInt("BP_ID"));
				cpmd.setTotTrackCnt(result.getInt("TOT_TRACK_CNT"));
				cpmd.setTotDiskCnt(result.getInt("TOT_DISK_CNT"));
				cpmd.setPriceCd(result.getString("PRICE_CD"));
			}

			MsgLog.log(this, "getAlbumMetaInfo()", "PMS000SS");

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

}
