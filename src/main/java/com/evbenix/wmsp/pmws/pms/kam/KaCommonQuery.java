/*
 * Static builders of shared SQL text: one queues the track behind a source into CM_WDP_ACT_TB, and
 * the others read available entries of one code group from CC_DTL_TB. The methods keep no state;
 * each returns a new string whose '?' placeholders the caller binds in order.
 */
package com.evbenix.wmsp.pmws.pms.kam;

/**
 * <PRE>
 * <b>Description :</b>
 * 
 * kam 관련 공통으로 사용하는 쿼리 class 
 * </PRE>
 */
public class KaCommonQuery {

    /** 
     * source_id 의 트랙을 CM_WDP_ACT_TB 큐에 등록하는 쿼리문
     * 바인드 순서: ACT_FLG, SOURCE_ID
     * */
    public static String insertCmsQueue(){
        StringBuffer sb = new StringBuffer();
        
        // INSERT ... SELECT adds one queue row for each CM_SOURCE_TB row with that SOURCE_ID, so
        // an unknown ID inserts nothing and raises no error.
        sb.append(" INSERT INTO CM_WDP_ACT_TB(TRACK_ID, REG_DT, ACT_FLG) \n");
        sb.append(" SELECT TRACK_ID, SYSDATE, ?  \n");
        sb.append(" FROM CM_SOURCE_TB \n");
        sb.append(" WHERE SOURCE_ID = ? \n");
        
        return sb.toString();
    }

    /**
     * cc_dtl_tb 데이터를 리턴한다. 
     * @return grcodedata
     */
    public static String getGrCodeData(int refNO) {
        StringBuffer sb = new StringBuffer();
        
        // The comment hint asks Oracle to read CC_DTL_TB through the named index.
        sb.append("SELECT  /*+INDEX(CC_DTL_TB IDX_CC_DTL_CC_CD_DTL)*/ FULL_CC_CD, DTL_NM, EXT_CD \n");
        sb.append(", REF_NO, ALIAS_NM \n");
        sb.append("FROM CC_DTL_TB ");
        sb.append("WHERE CC_CD = ? ");
        // refNO is never spliced into the text. Any value of 0 or more adds a second placeholder,
        // which the caller binds after CC_CD, while -1 or lower leaves only CC_CD. So refNO 0
        // needs two binds and -1 needs one.
        if (refNO > -1 ) { 
            sb.append("AND REF_NO = ? ");
        }
        sb.append("AND AVAIL_FLG = 'Y' ");
        
        return sb.toString();
    }

    /**
     * cc_dtl_tb 데이터를 리턴한다. 
     * @return grcodedata
     */
    public static String getGrCodeData(String ccCD, int refNO) {
        StringBuffer sb = new StringBuffer();
        
        sb.append("SELECT  /*+INDEX(CC_DTL_TB IDX_CC_DTL_CC_CD_DTL)*/ FULL_CC_CD, DTL_NM, EXT_CD \n");
        sb.append(", REF_NO, ALIAS_NM \n");
        sb.append("FROM CC_DTL_TB ");
        sb.append("WHERE CC_CD = ? ");
        if (refNO > -1 ) { 
            sb.append("AND REF_NO = ? ");
        }
        // Differs from the single-argument overload only in this AVAIL_FLG value; the placeholders
        // and bind order are the same.
        sb.append("AND AVAIL_FLG = 'K' ");
        
        return sb.toString();
    }
    
}
