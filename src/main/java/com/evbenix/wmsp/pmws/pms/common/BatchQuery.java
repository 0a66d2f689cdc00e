package com.evbenix.wmsp.pmws.pms.common;

/**
 * SQL of the product lifecycle batch (BatchManager). Each method returns SQL text with ?
 * placeholders; the caller binds values in the order the placeholders appear.
 */
public final class BatchQuery {

	/**
	 * 단품 auto register 대상 : tracks x default single configurations that have no product yet.
	 * No binds. Columns TRACK_ID, PROD_CONF_ID, BILL_CD, SVC_SITE_CD.
	 *
	 * @return
	 */
	public String getSingleTargetSearch() {
		// Pairs each track with each default single configuration (PT000001), keeping only pairs
		// the track can serve and that have no product yet.
		StringBuffer query = null;
		query = new StringBuffer();
		query.append(" SELECT /*PM: BatchManager.java*/                                         \n");
		query.append("        A.TRACK_ID, C.PROD_CONF_ID, C.BILL_CD, C.SVC_SITE_CD              \n");
		query.append(" FROM CM_TRACK_TB A, CM_ALBUM_TB B, PM_PROD_CONF_TB C                     \n");
		// The album join only requires the track's album to exist in CM_ALBUM_TB. No album column
		// is selected.
		query.append(" WHERE B.ALBUM_ID = A.ALBUM_ID                                            \n");
		query.append("   AND C.PROD_TYPE_CD = 'PT000001'                                        \n");
		query.append("   AND C.PROD_DFLT_FLG = 'Y'                                              \n");
		// only tracks that have a source of one of the configuration's codecs
		query.append("   AND EXISTS (SELECT '1' FROM CM_SOURCE_TB S                             \n");
		query.append("               WHERE S.TRACK_ID = A.TRACK_ID                              \n");
		// A track qualifies when any of its sources has a codec the configuration lists. One
		// matching codec is enough.
		query.append("                 AND S.CODEC_TYPE_CD IN (SELECT DISTINCT CODEC_TYPE_CD    \n");
		query.append("                                         FROM PM_PROD_CONF_ATTR_TB        \n");
		query.append("                                         WHERE PROD_CONF_ID = C.PROD_CONF_ID)) \n");
		// Pairs that already have a single product drop out, so running the query again returns
		// only new pairs.
		query.append("   AND NOT EXISTS (SELECT '1' FROM PM_PROD_SNG_TB P                       \n");
		query.append("                   WHERE P.TRACK_ID = A.TRACK_ID                          \n");
		query.append("                     AND P.PROD_CONF_ID = C.PROD_CONF_ID)                 \n");
		query.append(" ORDER BY A.TRACK_ID, C.PROD_CONF_ID                                      \n");
		return query.toString();
	}

	/**
	 * 앨범 auto register 대상 : albums x default album configurations that have no product yet.
	 * No binds. Columns ALBUM_ID, PROD_CONF_ID, BILL_CD, SVC_SITE_CD.
	 *
	 * @return
	 */
	public String getAlbumTargetSearch() {
		StringBuffer query = null;
		query = new StringBuffer();
		query.append(" SELECT /*PM: BatchManager.java*/                                         \n");
		query.append("        B.ALBUM_ID, C.PROD_CONF_ID, C.BILL_CD, C.SVC_SITE_CD              \n");
		query.append(" FROM CM_ALBUM_TB B, PM_PROD_CONF_TB C                                    \n");
		query.append(" WHERE C.PROD_TYPE_CD = 'PT000002'                                        \n");
		query.append("   AND C.PROD_DFLT_FLG = 'Y'                                              \n");
		// Albums without any track are left out.
		query.append("   AND EXISTS (SELECT '1' FROM CM_TRACK_TB T WHERE T.ALBUM_ID = B.ALBUM_ID) \n");
		query.append("   AND NOT EXISTS (SELECT '1' FROM PM_PROD_ALB_TB P                       \n");
		query.append("                   WHERE P.ALBUM_ID = B.ALBUM_ID                          \n");
		query.append("                     AND P.PROD_CONF_ID = C.PROD_CONF_ID                  \n");
		// Unlike the single query, this existence check also filters on the product type.
		query.append("                     AND P.PROD_TYPE_CD = 'PT000002')                     \n");
		query.append(" ORDER BY B.ALBUM_ID, C.PROD_CONF_ID                                      \n");
		return query.toString();
	}

	/**
	 * 단품 REG -> REQ 대상 : batch registered singles in the given status.
	 * Binds PROD_TYPE_CD, STATUS_CD. Column PROD_ID.
	 *
	 * @return
	 */
	public String getTargetSngProdReqSearch() {
		// The SQL is the same as getTargetSngProductSearch. Only the bound status tells the two
		// apart.
		return getTargetProductSearch("PM_PROD_SNG_TB", false);
	}

	/**
	 * 단품 REQ -> AVAIL 대상 : batch singles in the given status whose sale period has begun.
	 * Binds PROD_TYPE_CD, STATUS_CD. Column PROD_ID.
	 *
	 * @return
	 */
	public String getTargetSngProdAvailSearch() {
		return getTargetProductSearch("PM_PROD_SNG_TB", true);
	}

	/**
	 * 단품 대상 : batch singles in the given status.
	 * Binds PROD_TYPE_CD, STATUS_CD. Column PROD_ID.
	 *
	 * @return
	 */
	public String getTargetSngProductSearch() {
		return getTargetProductSearch("PM_PROD_SNG_TB", false);
	}

	/**
	 * 앨범 REG -> REQ 대상 : batch registered albums in the given status.
	 * Binds PROD_TYPE_CD, STATUS_CD. Column PROD_ID.
	 *
	 * @return
	 */
	public String getTargetAlbProdReqSearch() {
		// The SQL is the same as getTargetAlbProductSearch. Only the bound status tells the two
		// apart.
		return getTargetProductSearch("PM_PROD_ALB_TB", false);
	}

	/**
	 * 앨범 REQ -> AVAIL 대상 : batch albums in the given status whose sale period has begun.
	 * Binds PROD_TYPE_CD, STATUS_CD. Column PROD_ID.
	 *
	 * @return
	 */
	public String getTargetAlbProdAvailSearch() {
		return getTargetProductSearch("PM_PROD_ALB_TB", true);
	}

	/**
	 * 앨범 대상 : batch albums in the given status.
	 * Binds PROD_TYPE_CD, STATUS_CD. Column PROD_ID.
	 *
	 * @return
	 */
	public String getTargetAlbProductSearch() {
		return getTargetProductSearch("PM_PROD_ALB_TB", false);
	}

	/**
	 * album only 단품 대상 : singles in status LC000050 whose last refusal reason is album only
	 * (AR000110), once the single and its album's album product are queued for settlement as
	 * registered. Binds STATUS_CD, DESC_CD, PROD_TYPE_CD, ACT_FLG (single), ACT_FLG (album).
	 * Column PROD_ID.
	 *
	 * @return
	 */
	public String getAlbumOnlyTargetSngProductSearch() {
		StringBuffer query = null;
		query = new StringBuffer();
		query.append(" SELECT /*PM: BatchManager.java*/ A.PROD_ID                               \n");
		query.append(" FROM PM_PROD_SNG_TB A                                                    \n");
		query.append(" WHERE A.STATUS_CD = ?                                                    \n");
		query.append("   AND A.BATCH_FLG = 'Y'                                                  \n");
		query.append("   AND EXISTS (SELECT '1' FROM PM_ACTION_LOG_TB L                         \n");
		query.append("               WHERE L.PROD_ID = A.PROD_ID                                \n");
		query.append("                 AND L.DESC_CD = ?                                        \n");
		// Only the latest log entry (highest ACT_ID) for the product counts. An album only refusal
		// followed by any later action does not qualify.
		query.append("                 AND L.ACT_ID = (SELECT MAX(ACT_ID) FROM PM_ACTION_LOG_TB \n");
		query.append("                                 WHERE PROD_ID = A.PROD_ID))              \n");
		query.append("   AND A.PROD_TYPE_CD = ?                                                 \n");
		query.append("   AND EXISTS (SELECT '1' FROM PM_WDP_ACT_TB W                            \n");
		// The first ACT_FLG is matched on the single's own PM_WDP_ACT_TB rows.
		query.append("               WHERE W.PROD_ID = A.PROD_ID AND W.ACT_FLG = ?)             \n");
		// Any album product of the single's album with a matching ACT_FLG qualifies. The album
		// product's type and status are not checked.
		query.append("   AND EXISTS (SELECT '1' FROM PM_PROD_ALB_TB B, PM_WDP_ACT_TB W          \n");
		query.append("               WHERE B.ALBUM_ID = A.ALBUM_ID                              \n");
		query.append("                 AND W.PROD_ID = B.PROD_ID AND W.ACT_FLG = ?)             \n");
		query.append(" ORDER BY A.PROD_ID                                                       \n");
		return query.toString();
	}

	/**
	 * Binds PROD_TYPE_CD, STATUS_CD. With saleStarted only products whose sale start date has
	 * come and whose end date has not passed.
	 */
	private String getTargetProductSearch(String table, boolean saleStarted) {
		StringBuffer query = null;
		query = new StringBuffer();
		query.append(" SELECT /*PM: BatchManager.java*/ PROD_ID                                 \n");
		// The table name is concatenated into the SQL. Within this class only PM_PROD_SNG_TB and
		// PM_PROD_ALB_TB are passed.
		query.append(" FROM " + table + "                                                        \n");
		query.append(" WHERE PROD_TYPE_CD = ?                                                   \n");
		query.append("   AND STATUS_CD = ?                                                      \n");
		query.append("   AND BATCH_FLG = 'Y'                                                    \n");
		// SYSDATE is evaluated by the database, so the database clock decides. A start equal to
		// now counts as begun, and an end equal to now counts as ended.
		if (saleStarted) {
			query.append("   AND SALE_START_DT <= SYSDATE                                       \n");
			// A null end date means the sale has no end.
			query.append("   AND (SALE_END_DT IS NULL OR SALE_END_DT > SYSDATE)                 \n");
		}
		query.append(" ORDER BY PROD_ID                                                         \n");
		return query.toString();
	}
}
