/*
 * Builds the SQL text for maintaining and looking up partner rows in BPM_BP_TB and their contacts
 * in BPM_BP_CONTACT_TB. Each static method returns a fresh string with positional placeholders
 * that the caller binds in the order they appear. The joins use the (+) outer-join form, so
 * partners without a contact still appear, with null contact columns. Search and count builders
 * add optional filters by option name, which changes how many values the caller binds and in what
 * order.
 */
package com.evbenix.wmsp.pmws.bpm.partner;

public final class PartnerQuery {
	
	/**
	 * Insert 제휴 협력사 정보
	 * 
	 * @return
	 */
	
	public static String insertPartner() {
		StringBuffer query = null;
		query = new StringBuffer();
		
		query.append("INSERT INTO BPM_BP_TB \n");
		query.append("(BP_ID, BP_TYPE_CD, BP_NM, BP_URL, ZIP_CD, ADDR, PHONE_NO, \n");
		query.append("FAX_NO, START_CDT, END_CDT, DESCRIPT, REG_DT, REG_USR_ID) \n");
		// Twelve values are bound: the first eleven fill BP_ID through DESCRIPT, REG_DT is set to
		// sysdate, and the twelfth is REG_USR_ID.
		query.append("VALUES (?,?,?,?,?,?,?,?,?,?,?, sysdate,?)");		
		
		return query.toString();
	}
	/**
	 * Insert 제휴 협력사 담당자 정보
	 * 
	 * @return
	 */
	public static String insertContact() {
		StringBuffer query = null;
		query = new StringBuffer();
		
		query.append("INSERT INTO BPM_BP_CONTACT_TB \n");
		query.append("(CONTACT_ID, CONTACT_NM, CONTACT_POSITOIN, \n");
		query.append("EMAIL, PHONE_NO, FAX_NO, BP_ID) \n");
		// CONTACT_ID comes from the BPM_BP_CONTACT_SQ sequence, so the caller binds six values,
		// CONTACT_NM through BP_ID.
		query.append("VALUES (BPM_BP_CONTACT_SQ.NEXTVAL,?,?,?,?,?,?)");		
		
		return query.toString();
	}
	
	
	/**
	 * 제휴 협력사 Delete
	 * 
	 * @return
	 */
	public static String deletePartner() {
		
		StringBuffer query = null;
		query = new StringBuffer();
		query.append("DELETE BPM_BP_TB WHERE BP_ID=?");
		
		return query.toString();
	}

	/**
	 * 제휴 협력사 담당자 정보 Delete
	 * 
	 * @return
	 */
	public static String deleteContact() {
		StringBuffer query = null;
		query = new StringBuffer();
		// Removes every contact row of the partner, not a single contact.
		query.append("DELETE BPM_BP_CONTACT_TB WHERE BP_ID=?");
		return query.toString();
	}
	
	/**
	 * UPDATE 제휴 협력사 정보
	 * 
	 * @return
	 */
	public static String updatePartner() {
	    StringBuffer query = null;
	    query = new StringBuffer();
	    
	    query.append("UPDATE BPM_BP_TB \n");
	    query.append("SET BP_NM=?, BP_URL=?, ZIP_CD=?, ADDR=?, PHONE_NO=?,\n");
	    // Eleven binds: ten SET values ending in MOD_USR_ID, then BP_ID; MOD_DT is set to sysdate.
	    query.append("FAX_NO=?, START_CDT=?, END_CDT=?, DESCRIPT=?, MOD_DT =sysdate, MOD_USR_ID=? \n");
	    query.append("WHERE BP_ID=?");
	    
	    return query.toString();
	}

	/**
	 * UPDATE 제휴 협력사 담당자 정보
	 * 
	 * @return
	 */
	public static String updateContact() {
	    StringBuffer query = null;
	    query = new StringBuffer();
	    
	    query.append("UPDATE BPM_BP_CONTACT_TB \n");
	    query.append("SET CONTACT_NM=?, CONTACT_POSITOIN=?, EMAIL=?, PHONE_NO=?, FAX_NO=? \n");
	    // Every contact of the partner gets the same five values, since the filter is BP_ID only.
	    query.append("WHERE BP_ID=?");
	    
	    return query.toString();
	}

	 
	
	/**
	 * 제휴 협력사 정보 view
	 * 
	 * @return
	 */
	public static String viewPartner(){
		StringBuffer query = null;
		query = new StringBuffer();
		
		query.append("SELECT B.BP_ID, B.BP_NM, B.BP_URL, B.ZIP_CD, B.ADDR, \n");
		query.append("\t\t B.PHONE_NO, B.FAX_NO, B.START_CDT, TO_CHAR(B.REG_DT,'YYYYMMDDHH24MISS') REG_DATE, \n");
		query.append("\t\t B.REG_USR_ID, B.MOD_USR_ID, TO_CHAR(B.MOD_DT,'YYYYMMDDHH24MISS') MOD_DATE, \n");
		query.append("\t\t B.END_CDT, B.DESCRIPT, GET_LABEL_USE_CNT(B.BP_ID) USE_CNT, \n");
		query.append("\t\t C.CONTACT_ID, C.CONTACT_NM, C.CONTACT_POSITOIN, C.EMAIL, \n");
		// Contact phone and fax are aliased so they don't clash with the partner's own PHONE_NO
		// and FAX_NO columns.
		query.append("\t\t C.PHONE_NO C_PHONE_NO, C.FAX_NO C_FAX_NO \n");		
		query.append("FROM BPM_BP_TB B, BPM_BP_CONTACT_TB C \n");
		query.append("WHERE C.BP_ID (+)= B.BP_ID \n");		
		query.append("AND B.BP_ID = ?");
		return query.toString();
	}
	
	/**
	 * 제휴 협력사 목록 From 정보 조회 
	 * @param searchOption
	 * @return
	 */
	public static String searchPartner(String searchOption){
		StringBuffer query = null;
		query = new StringBuffer();
		
		query.append("SELECT B.BP_ID, B.BP_NM, B.BP_URL, B.ZIP_CD, B.ADDR, TO_CHAR(B.REG_DT,'YYYYMMDD') REG_DATE, \n");
		query.append("\t\t B.PHONE_NO, B.FAX_NO, B.START_CDT, B.END_CDT, B.DESCRIPT, C.EMAIL\n");
		query.append("FROM BPM_BP_TB B, BPM_BP_CONTACT_TB C \n");
		query.append("WHERE C.BP_ID (+)= B.BP_ID \n");
		// "LABEL_ID" binds the id then the type code. "LABEL_NAME" binds the name text then the
		// type code. Any other value, null included, binds only the type code.
		if("LABEL_ID".equals(searchOption)){
		query.append("AND B.BP_ID = ? ");
		}else if("LABEL_NAME".equals(searchOption)){
		// UPPER applies only to the column, so the bound text matches only if it is already upper
		// case. "/" is the escape character, so a literal % or _ must be sent as "/%" or "/_".
		query.append("AND UPPER(B.BP_NM)LIKE '%'||?||'%' ESCAPE '/' ");
		}
		query.append("\nAND B.BP_TYPE_CD = ?");
		query.append("\nORDER BY BP_ID DESC ");
		
		return query.toString();
	}
	
	/**
	 * 제휴 협력사 List Count 조회
	 * 
	 * @param 
	 * @return
	 */
	public static String searchPartnerCnt(String searchOption, String searchText){
		StringBuffer query = null;
		query = new StringBuffer();
		query.append("SELECT COUNT(1) CNT \n");
		query.append("FROM BPM_BP_TB \n");
		// Here the type code is always the first bind and the optional filter value second, the
		// reverse of searchPartner.
		query.append("WHERE BP_TYPE_CD = ? \n");
		if("LABEL_ID".equals(searchOption)){
			query.append("AND BP_ID = ? ");
		}else if("LABEL_NAME".equals(searchOption)){
			query.append("AND UPPER(BP_NM) LIKE '%'||?||'%' ESCAPE '/' ");
		}
		return query.toString();
	}
	
	/**
	 * PartnerID 조회
	 * 
	 * @return
	 */
	public static String getPartnerID() {
	    StringBuffer query = null;
	    query = new StringBuffer();
	    // Each execution draws a new value from the BPM_BP_SQ sequence.
	    query.append("SELECT BPM_BP_SQ.NEXTVAL BP_ID FROM DUAL");
	    return query.toString();
	}
	
	/**
	 * Check PartnerName 
	 * 
	 * @param PartnerID 신규등록시는 0, 수정시는 Default Partner ID
	 * @return
	 */
	public static String checkPartnerName(int PartnerID) {
		StringBuffer query = null;
		query = new StringBuffer();
		query.append("SELECT COUNT(1) CNT  \n");
		query.append("FROM BPM_BP_TB \n ");
		query.append("WHERE BP_NM =? \n");
		// For an existing partner the caller binds the name then its id, so the partner's own row
		// isn't counted; for 0 or less only the name is bound.
		if(PartnerID > 0){
			query.append("AND BP_ID <> ? \n");
		}
		return query.toString();
	}

	/**
	 * Partner Bill Code 조회
	 * 
	 * @param 
	 * @return
	 */
	public static String listPartnerBill(int PartnerID){
		StringBuffer query = null;
		query = new StringBuffer();
		// The only bind is BP_ID; there is no ORDER BY, only the descending index hint.
		query.append("SELECT /*+ INDEX_DESC(PM_BILL_CD_TB PM_BILL_CD_PK) */ \n");
		query.append("GET_CODE_NAME(SVC_SITE_CD) SVC_SITE, BILL_CD, GET_CODE_NAME(SVC_TYPE_CD) SVC_TYPE, BILL_PRICE, \n");
		query.append("GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE, STATUS_FLG, REG_DT, REG_USR_ID, SOURCE_TYPE_FLG \n");
		query.append("FROM \n");
		query.append("PM_BILL_CD_TB \n");
		query.append("WHERE BP_ID =? \n");
		return query.toString();
	}
	
	/**
	 * Partner 전체 출력
	 * 
	 * @param 
	 * @return
	 */
	public static String listPartnerAll(){
		StringBuffer query = null;
		query = new StringBuffer();
		query.append("SELECT /*+ INDEX_DESC(B BPM_BP_PK) */ B.BP_ID, B.BP_NM, B.BP_URL, B.ZIP_CD, B.ADDR, TO_CHAR(B.REG_DT,'YYYY.MM.DD') REG_DATE, \n");
		query.append("\t\t B.PHONE_NO, B.FAX_NO, B.START_CDT, B.END_CDT, B.DESCRIPT, C.EMAIL\n");
		query.append("FROM BPM_BP_TB B, BPM_BP_CONTACT_TB C \n");
		query.append("WHERE C.BP_ID (+)= B.BP_ID \n");
		query.append("ORDER BY BP_ID DESC \n");
		return query.toString();
	}
	
	/**
	 * Partner 리스트 조회(제휴 상세 검색 조회용)
	 * 
	 * @param  partnerType
	 * @return
	 */
	
	public static String listPartner(String partnerType) {
	    StringBuffer query = null;
	    
	    query = new StringBuffer();
	    
	    // CNT holds the row's position in the sorted list, not a count.
	    query.append("SELECT r$o$w$i$d$x CNT, BP_ID, BP_NM, BP_URL, ZIP_CD, ADDR, REG_DATE, \n");
	    query.append("PHONE_NO, FAX_NO, START_CDT, END_CDT, DESCRIPT, EMAIL \n");
	    query.append("    FROM ( \n");
	    query.append("    SELECT rownum r$o$w$i$d$x, t$m$p$t$a$b$l$e.* \n");
	    query.append("    FROM ( \n");
	    query.append("        SELECT /*+ INDEX_DESC(B BPM_BP_PK) */ B.BP_ID, B.BP_NM, B.BP_URL, B.ZIP_CD, B.ADDR, TO_CHAR(B.REG_DT,'YYYY.MM.DD') REG_DATE, \n");
	    query.append("\t\t \t\t B.PHONE_NO, B.FAX_NO, B.START_CDT, B.END_CDT, B.DESCRIPT, C.EMAIL\n");
	    query.append("\t\t  FROM BPM_BP_TB B, BPM_BP_CONTACT_TB C \n");
	    query.append("\t\t  WHERE C.BP_ID (+)= B.BP_ID \n");
	    
	    // Binds are the type code unless partnerType is "ALL", then the maximum row number. For
	    // example, "ALL" with 20 bound returns rows 1 through 20 of the BP_ID-descending list.
	    if (!"ALL".equals(partnerType)) {
	    	query.append("\t\t  AND B.BP_TYPE_CD =? \n");	
	    }
	    
	    query.append("        ORDER BY BP_ID DESC \n");
	    query.append("         ) t$m$p$t$a$b$l$e \n");
	    query.append("    WHERE rownum<=? \n");
	    query.append(") \n");
	    // The lower bound is fixed at 1, so the page always starts from the highest BP_ID.
	    query.append("WHERE r$o$w$i$d$x>=1 \n");
	    return query.toString();
	}

}
