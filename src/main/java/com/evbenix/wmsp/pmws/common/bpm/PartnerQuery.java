/*
 * Builds Oracle SQL text for reading business partners joined to their contact email, as static
 * methods that share no state. Each method returns a string with ? placeholders that the caller
 * binds in order, and the search option or partner type decides which filters appear, so the
 * number of parameters changes with it.
 */
package com.evbenix.wmsp.pmws.common.bpm;

public final class PartnerQuery {
	
	public static String searchPartner(String searchOption) {
	    StringBuffer query = null;

	    query = new StringBuffer();
	    query.append("SELECT B.BP_ID, B.BP_NM, B.BP_URL, B.ZIP_CD, B.ADDR, TO_CHAR(B.REG_DT,'YYYY-MM-DD') REG_DATE, \n");
	    query.append("\t\t B.PHONE_NO, B.FAX_NO, B.START_CDT, B.END_CDT, B.DESCRIPT, C.EMAIL\n");
	    query.append("FROM BPM_BP_TB B, BPM_BP_CONTACT_TB C \n");
	    // The Oracle (+) outer join keeps partners that have no contact row, giving them a null
	    // EMAIL.
	    query.append("WHERE C.BP_ID (+)= B.BP_ID \n");
	    // Any option other than these two labels adds no filter, so the query takes no parameter
	    // and returns every partner.
	    if( "LABEL_ID".equals(searchOption)){
	    	query.append("AND B.BP_ID = ? ");
	    } else if( "LABEL_NAME".equals(searchOption)){
	    	// Only the column is uppercased, so the bound text is compared as given, wrapped in %
	    	// on both sides, with / as the escape character.
	    	query.append("AND UPPER(B.BP_NM)LIKE '%'||?||'%' ESCAPE '/' ");
	    }
	    query.append("\nORDER BY BP_ID DESC ");

	    return query.toString();
	}
	
	public static String searchPartnerCnt(String searchOption, String searchText) {
	    StringBuffer query = null;

	    query = new StringBuffer();
	    // Counts BPM_BP_TB alone without the contact join, so a partner with several contact rows
	    // counts once here but can appear more than once in searchPartner.
	    query.append("SELECT COUNT(1) CNT \n");
	    query.append("FROM BPM_BP_TB \n");
	    if( "LABEL_ID".equals(searchOption)){
	    	query.append("WHERE BP_ID = ? ");
	    } else if( "LABEL_NAME".equals(searchOption)){
	    	query.append("WHERE UPPER(BP_NM) LIKE '%'||?||'%' ESCAPE '/' ");
	    }

	    return query.toString();
	}
	
    public static String listPartnerAll() {
	    StringBuffer query = null;

	    query = new StringBuffer();
	    query.append("SELECT /*+ INDEX_DESC(B BPM_BP_PK) */ B.BP_ID, B.BP_NM, B.BP_URL, B.ZIP_CD, B.ADDR, TO_CHAR(B.REG_DT,'YYYY.MM.DD') REG_DATE, \n");
	    query.append("\t\t B.PHONE_NO, B.FAX_NO, B.START_CDT, B.END_CDT, B.DESCRIPT, C.EMAIL\n");
	    query.append("FROM BPM_BP_TB B, BPM_BP_CONTACT_TB C \n");
	    query.append("WHERE C.BP_ID (+)= B.BP_ID \n");
	    query.append("ORDER BY BP_ID DESC \n");

	    return query.toString();
    }
    
    public static String listPartner(String partnerType) {
	    StringBuffer query = null;
	    query = new StringBuffer();
	    
	    query.append("SELECT r$o$w$i$d$x CNT, BP_ID, BP_NM, BP_URL, ZIP_CD, ADDR, REG_DATE, \n");
	    query.append("PHONE_NO, FAX_NO, START_CDT, END_CDT, DESCRIPT, EMAIL \n");
	    query.append("    FROM ( \n");
	    query.append("    SELECT rownum r$o$w$i$d$x, t$m$p$t$a$b$l$e.* \n");
	    query.append("    FROM ( \n");
	    query.append("        SELECT /*+ INDEX_DESC(B BPM_BP_PK) */ B.BP_ID, B.BP_NM, B.BP_URL, B.ZIP_CD, B.ADDR, TO_CHAR(B.REG_DT,'YYYY.MM.DD') REG_DATE, \n");
	    query.append("\t\t \t\t B.PHONE_NO, B.FAX_NO, B.START_CDT, B.END_CDT, B.DESCRIPT, C.EMAIL\n");
	    query.append("\t\t  FROM BPM_BP_TB B, BPM_BP_CONTACT_TB C \n");
	    query.append("\t\t  WHERE C.BP_ID (+)= B.BP_ID \n");
 	    // The type is bound first unless partnerType is "ALL". Example: "ALL" with limit 10 binds
 	    // only 10 and returns the ten highest BP_IDs, while any other type binds the type and then
 	    // the limit.
 	    if (!"ALL".equals(partnerType)) {
	    	query.append("\t\t  AND B.BP_TYPE_CD =? \n");
	    }
   	    query.append("        ORDER BY BP_ID DESC \n");
	    query.append("         ) t$m$p$t$a$b$l$e \n");
	    query.append("    WHERE rownum<=? \n");
	    query.append(") \n");
	    query.append("WHERE r$o$w$i$d$x>=1 \n");

	    return query.toString();
    }
}
