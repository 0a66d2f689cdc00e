/*
 * Builds Oracle SQL text for pricing. Two metadata queries read a track's or album's genre, price
 * code, label and configuration as one aggregated row. Several rule queries then select
 * PM_PRICING_RULE_TB rows by BP_ID and product type, each narrowing by a different key: bill code,
 * a bill-code prefix, or play time. The metadata queries rename the price code to BP_BILL_CD and
 * the label to BP_ID, matching the columns the rule queries filter on. The rule queries share one
 * select list, so their results can be read the same way.
 */
package com.evbenix.wmsp.pmws.pms.common;

public class PricingQuery {

	/**
	 * Track 정보 조회하기 위한 Query
	 *  
	 * @return	
     */	
	public String getTrackMetaInfo(){
		// Takes two binds, track id then product configuration id. Because every column is wrapped
		// in MAX with no GROUP BY, exactly one row comes back, with all nulls when nothing
		// matches.
		StringBuffer query = null;
        query = new StringBuffer();
		query.append(" SELECT MAX(C.TRACK_ID) TRACK_ID,                   \n");
		query.append("        MAX(C.PLAY_TIME) PLAY_TIME,                 \n");
		query.append("        MAX(C.GNR_CD) GNR_CD,                       \n");
		query.append("        MAX(C.TRACK_PRICE_CD) BP_BILL_CD,           \n");
	    query.append("        MAX(A.PROD_CONF_ID) PROD_CONF_ID,           \n");
		query.append("        MAX(B.SVC_CHNL_CD) SVC_CHNL_CD,             \n");
	    query.append("        MAX(A.PROD_TYPE_CD) PROD_TYPE_CD,           \n");
		query.append("        MAX(D.LABEL_ID) BP_ID,                      \n");
		query.append("        MAX(C.ALBUM_ONLY_FLG) ALBUM_ONLY_FLG        \n");
		query.append(" FROM PM_PROD_CONF_TB A, PM_PROD_CONF_ATTR_TB B,    \n");
		query.append("      CM_TRACK_TB C, CM_ALBUM_TB D                  \n");
	    query.append(" WHERE B.PROD_CONF_ID = A.PROD_CONF_ID              \n");
	    query.append("   AND D.ALBUM_ID = C.ALBUM_ID                      \n");
		query.append("   AND C.TRACK_ID = ?                               \n");
	    query.append("   AND A.PROD_CONF_ID = ?                           \n");
        return query.toString();
    }

	/**
	 * Album 정보 조회하기 위한 Query
	 *  
	 * @return	
     */	
	public String getAlbumMetaInfo(){
		// Takes two binds, album id then configuration id, and returns one aggregated row.
		// PRICE_CD appears twice: once as BP_BILL_CD for the rule lookup and once under its own
		// name.
		StringBuffer query = null;
        query = new StringBuffer();
        query.append(" SELECT MAX(D.ALBUM_ID) ALBUM_ID,                   \n");
        query.append("        MAX(D.GNR_CD) GNR_CD,                     \n");
        query.append("        MAX(D.PRICE_CD) BP_BILL_CD,               \n");
        query.append("        MAX(A.PROD_CONF_ID) PROD_CONF_ID,         \n");
        query.append("        MAX(B.SVC_CHNL_CD) SVC_CHNL_CD,           \n");
        query.append("        MAX(A.PROD_TYPE_CD) PROD_TYPE_CD,         \n");
        query.append("        MAX(D.LABEL_ID) BP_ID,                    \n");
        query.append("        MAX(D.TOT_TRACK_CNT) TOT_TRACK_CNT,       \n");
        query.append("        MAX(D.TOT_DISK_CNT) TOT_DISK_CNT,         \n");
        query.append("        MAX(D.PRICE_CD) PRICE_CD                  \n");
        query.append(" FROM PM_PROD_CONF_TB A, PM_PROD_CONF_ATTR_TB B,  \n");
        query.append("      CM_TRACK_TB C, CM_ALBUM_TB D                \n");
        query.append(" WHERE B.PROD_CONF_ID = A.PROD_CONF_ID            \n");
        query.append("   AND D.ALBUM_ID = C.ALBUM_ID                    \n");
        query.append("   AND D.ALBUM_ID = ?                             \n");
        query.append("   AND A.PROD_CONF_ID = ?                         \n");
        return query.toString();
    }

    /**
     * Takes four binds in order: BP_ID, PROD_TYPE_CD, SVC_CHNL_CD, BP_BILL_CD. It can return
     * several rules, one per matching row.
     */
    public String getTrackPrice(){
        StringBuffer query = null;
        query = new StringBuffer();        
		query.append(" SELECT PRICING_RULE_ID, BILL_CD,BP_BILL_CD, BP_ID, BILL_CD_NM,            \n");
		query.append("        SVC_CHNL_CD, PROD_TYPE_CD, WHOLESALE,RETAIL,STATUS_FLG             \n");
		query.append(" FROM PM_PRICING_RULE_TB                                                   \n");
		query.append(" WHERE BP_ID = ?                                                           \n");
		query.append("   AND PROD_TYPE_CD = ?                                                    \n");
		query.append("   AND SVC_CHNL_CD = ?                                                     \n");
		query.append("   AND BP_BILL_CD = ?                                                      \n");
        return query.toString();
    }

    /**
     * Takes two binds, BP_ID and PROD_TYPE_CD. Instead of an exact bill code, it keeps rules whose
     * BP_BILL_CD starts with ALBONLY.
     */
    public String getAlbumOnlyPrice(){
        StringBuffer query = null;
        query = new StringBuffer();
		query.append(" SELECT PRICING_RULE_ID, BILL_CD,BP_BILL_CD, BP_ID, BILL_CD_NM,            \n");
		query.append("        SVC_CHNL_CD, PROD_TYPE_CD, WHOLESALE,RETAIL,STATUS_FLG             \n");
		query.append(" FROM PM_PRICING_RULE_TB                                                   \n");
		query.append(" WHERE BP_ID = ?                                                           \n");
		query.append("   AND PROD_TYPE_CD = ?                                                    \n");
		query.append("   AND BP_BILL_CD LIKE 'ALBONLY%'                                          \n");
        return query.toString();
    }

    /**
     * Same two binds as getAlbumOnlyPrice, but it keeps rules whose BP_BILL_CD starts with
     * DUMMYALB.
     */
    public String getWapDefaultAlbum(){
        StringBuffer query = null;
        query = new StringBuffer();
		query.append(" SELECT PRICING_RULE_ID, BILL_CD,BP_BILL_CD, BP_ID, BILL_CD_NM,            \n");
		query.append("        SVC_CHNL_CD, PROD_TYPE_CD, WHOLESALE,RETAIL,STATUS_FLG             \n");
		query.append(" FROM PM_PRICING_RULE_TB                                                   \n");
		query.append(" WHERE BP_ID = ?                                                           \n");
		query.append("   AND PROD_TYPE_CD = ?                                                    \n");
		query.append("   AND BP_BILL_CD LIKE 'DUMMYALB%'                                         \n");
        return query.toString();
    }

    public String getEMITrackPrice(){
        // Takes seven binds: BP_ID, PROD_TYPE_CD, SVC_CHNL_CD, then the same play-time text four
        // times, once for each ? in the conversion.
        StringBuffer query = null;
        query = new StringBuffer();
		query.append(" SELECT PRICING_RULE_ID, BILL_CD,BP_BILL_CD, BP_ID, BILL_CD_NM,            \n");
		query.append("        SVC_CHNL_CD, PROD_TYPE_CD, WHOLESALE,RETAIL,STATUS_FLG             \n");
		query.append(" FROM PM_PRICING_RULE_TB                                                   \n");
		query.append(" WHERE BP_ID = ?                                                           \n");
		query.append("   AND PROD_TYPE_CD = ?                                                    \n");
		query.append("   AND SVC_CHNL_CD = ?                                                     \n");
		// Converts minutes:seconds text to seconds. For '3:45', INSTR gives 2, SUBSTR(...,0,1)
		// gives '3', times 60 is 180, and SUBSTR(...,3) adds 45, giving 225. Text without a colon
		// makes the length -1, so SUBSTR yields null and the row cannot match.
		query.append("   AND SUBSTR(?,0,INSTR(?,':')-1)*60 +                                     \n");
		query.append("        SUBSTR(?,INSTR(?,':')+1)                                           \n");
		// Both rule bounds are converted the same way, and BETWEEN includes both ends, so a time
		// equal to PT_BTW_START or PT_BTW_END matches.
		query.append("           BETWEEN SUBSTR(PT_BTW_START,0,INSTR(PT_BTW_START,':')-1)*60 +   \n");
		query.append("                    SUBSTR(PT_BTW_START,INSTR(PT_BTW_START,':')+1)         \n");
		query.append("               AND SUBSTR(PT_BTW_END,0,INSTR(PT_BTW_END,':')-1)*60 +       \n");
		query.append("                    SUBSTR(PT_BTW_END,INSTR(PT_BTW_END,':')+1)             \n");
        return query.toString();
    }

    public String getEMIAlbumPrice(){
        // Takes two binds, BP_ID and PROD_TYPE_CD, with no further narrowing, so every rule for
        // that pair is returned.
        StringBuffer query = null;
        query = new StringBuffer();
		query.append(" SELECT PRICING_RULE_ID, BILL_CD,BP_BILL_CD, BP_ID, BILL_CD_NM,            \n");
		query.append("        SVC_CHNL_CD, PROD_TYPE_CD, WHOLESALE,RETAIL,STATUS_FLG             \n");
		query.append(" FROM PM_PRICING_RULE_TB                                                   \n");
		query.append(" WHERE BP_ID = ?                                                           \n");
		query.append("   AND PROD_TYPE_CD = ?                                                    \n");
        return query.toString();
    }
	
	// 소니가격정책 검색 Query [소니 계약만으로 최대가격정책을 받아와 적용 시킨다]
    public String getSonyBillCd(){
        // Takes three binds in order: BP_ID, WHOLESALE, PROD_TYPE_CD. MAX returns one row holding
        // the greatest code by string comparison, or null when no rule matches.
        StringBuffer query = null;
        query = new StringBuffer();        
		query.append(" SELECT MAX(BP_BILL_CD) BILL_CD \n");
		query.append(" FROM PM_PRICING_RULE_TB    \n");
		query.append(" WHERE BP_ID = ?            \n");
		query.append("   AND WHOLESALE = ?        \n");
		query.append("   AND PROD_TYPE_CD = ?     \n");
        return query.toString();
    }
}
