/*
 * Static builders of Oracle SQL text for loading catalog content: artist and album lookups;
 * inserts for artists, albums, disks, tracks, artist links, sources, products and action logs;
 * sequence fetches; and duplicate checks. Each method fills a fresh buffer and keeps no state, so
 * calls are independent. Callers bind the '?' placeholders in order and run the statements
 * themselves. The sequence queries each return one new value for an ID that the inserts take as a
 * bound parameter. Insert builders return StringBuffer, while lookups return String.
 */
package com.evbenix.wmsp.pmws.pms.kam;

public class ContentQuery {
    
    /*
     * 컨텐츠 데이터 조회
     */
    public static String getArtistsql(String searchType, String searchKeyword){
        
        // Returns an empty string when searchKeyword is null or empty, so there is then no
        // statement to run. The keyword only gates the query and is never spliced into the text;
        // it must be bound to the single '?'. searchType is read only inside this branch, and a
        // null value there throws NullPointerException.
        StringBuffer sql = new StringBuffer();
        
        if (searchKeyword != null && !searchKeyword.equals("")){
        	sql.append("\n SELECT ARTIST_ID, ARTIST_NM, GENDER_FLG, GNR_CD, ARTIST_OTHER_NM, ARTIST_TYPE_CD, ")
        	   .append("\n        AKA, ARTIST_CAT_FLG, NATIONALITY_CD, ACTIVE_YEAR, DEBUT_CDT, DEBUT_TITLE, ")
        	   .append("\n        BIRTHDAY_CDT, DECEASE_CDT, PROFILE ")
        	   .append("\n FROM CM_ARTIST_TB ")
            .append("\n WHERE DOMESTIC_FLG='N' ");
        	// Type '0' binds an exact ARTIST_ID. Type '1' is a case-insensitive substring match
        	// with '/' as the escape character, so keyword 'ab' matches 'xABy' and '/%' matches a
        	// literal percent sign. Any other type adds no bind and returns every artist with
        	// DOMESTIC_FLG 'N'.
        	if(searchType.equals("0"))
        		sql.append("\n AND ARTIST_ID=? ");
        	else if(searchType.equals("1"))
        		sql.append("\n AND UPPER(ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/' ");
        }
        
        return sql.toString();
    }
    public static String getAlbumsql(String searchType, String searchKeyword){        
        StringBuffer sql = new StringBuffer();
        
        // Gated the same way as getArtistsql: a null or empty keyword yields an empty string.
        if (searchKeyword != null && !searchKeyword.equals("")){
        	sql.append("\n SELECT ALBUM_ID, ALBUM_TITLE, UPC, ALBUM_OTHER_TITLE, ALBUM_KEYWD, ALBUM_TYPE_CD, ")
        	   .append("\n        TO_CHAR(RELEASE_DT,'YYYY-MM-DD') RELEASE_DT, GNR_CD, SUB_GNR_CD, ")
        	   .append("\n        TOT_DISK_CNT, P_LINE, C_LINE, ALBUM_VERSION, ADULT_FLG ")
        	   .append("\n FROM CM_ALBUM_TB ")
            .append("\n WHERE LABEL_ID = 7 ");
        	// The search types work as in getArtistsql, matching against ALBUM_ID or ALBUM_TITLE,
        	// and every result is limited to LABEL_ID 7. RELEASE_DT is returned as YYYY-MM-DD
        	// text.
        	if(searchType.equals("0"))
        		sql.append("\n AND ALBUM_ID=? ");
        	else if(searchType.equals("1"))
        		sql.append("\n AND UPPER(ALBUM_TITLE) LIKE '%'||UPPER(?)||'%' ESCAPE '/' ");
        }      
       
        return sql.toString();
    }    
    
    /*
     * 컨텐츠 INSERT SQL
     */
    public static StringBuffer insArtistsql(){
        StringBuffer sql = new StringBuffer();
        // Sixteen placeholders fill eighteen columns. REG_DT is SYSDATE and DOMESTIC_FLG is fixed
        // at 'N', the value getArtistsql filters on, so rows inserted here can be found by that
        // search. REG_USR_ID is the last bind.
        sql.append("\n INSERT INTO CM_ARTIST_TB ( ARTIST_ID, ARTIST_NM, ARTIST_OTHER_NM, ARTIST_TYPE_CD, AKA, ")
        	   .append("\n                            GENDER_FLG, ARTIST_CAT_FLG, GNR_CD, NATIONALITY_CD, ACTIVE_YEAR, ")
           	   .append("\n                            DEBUT_CDT, DEBUT_TITLE, BIRTHDAY_CDT, DECEASE_CDT, PROFILE, ")
           	   .append("\n                            REG_DT, REG_USR_ID, DOMESTIC_FLG) ")
           	   .append("\n VALUES (?, ?, ?, ?, ?, ")
           	   .append("\n         ?, ?, ?, ?, ?, ")
        	   .append("\n         ?, ?, ?, ?, ?, ")
        	   .append("\n         SYSDATE, ?, 'N') ");        
        return sql;
    }
    
    public static StringBuffer insAlbumsql(){
        StringBuffer sql = new StringBuffer();
        // Twenty-two placeholders fill twenty-three columns, with REG_DT set to SYSDATE. The
        // seventh bind, RELEASE_DT, must be YYYY-MM-DD text or TO_DATE fails. LABEL_ID is the
        // twentieth bind, and getAlbumsql only finds albums whose label is 7.
        sql.append("\n INSERT INTO CM_ALBUM_TB (ALBUM_ID, ALBUM_TITLE, UPC, ALBUM_OTHER_TITLE, ALBUM_KEYWD, ")
           .append("\n                          ALBUM_TYPE_CD, RELEASE_DT, GNR_CD, SUB_GNR_CD, TOT_DISK_CNT, ")
           .append("\n                          TOT_TRACK_CNT, P_LINE, C_LINE, IMG_PATH, IMG_PATH1, ALBUM_VERSION, ADULT_FLG, ")
           .append("\n                          ALBUM_ARTIST_ID, ALBUM_ARTIST_NM, LABEL_ID, REG_DT, REG_USR_ID, REPORTING_ID) ")
           .append("\n VALUES (?, ?, ?, ?, ?, ")
           .append("\n         ?, TO_DATE( ?, 'YYYY-MM-DD' ), ?, ?, ?, ")
           .append("\n         ?, ?, ?, ?, ?, ?, ?, ")
           .append("\n         ?, ?, ?, SYSDATE, ?, ?) ");
        return sql;
    }
    
    public static StringBuffer insDisksql(){
        StringBuffer sql = new StringBuffer();
        // Three binds in column order: disk number, album ID, then track count.
        sql.append("\n INSERT INTO CM_DISK_TB ( DISK_NO, ALBUM_ID, TOT_TRACK_CNT ) ")
           .append("\n VALUES (?, ?, ?) ");
        return sql;
    }
    
    public static StringBuffer insAlbumArtistsql(){
        StringBuffer sql = new StringBuffer();
        // The link ID comes from CM_ALBUM_ARTIST_SQ, so only the album ID and then the artist ID
        // are bound; running it once per artist links several artists to one album.
        sql.append("\n INSERT INTO\tCM_ALBUM_ARTIST_TB (ALBUM_ARTIST_ID, ALBUM_ID, ARTIST_ID) ")
           .append("\n VALUES (CM_ALBUM_ARTIST_SQ.NEXTVAL, ?, ?) ");
        return sql;
    }
    
    public static StringBuffer insTracksql(){
        StringBuffer sql = new StringBuffer();
		// Twenty-three placeholders fill twenty-four columns. REG_DT is SYSDATE and sits right
		// after C_LINE, so ALBUM_ID is the twelfth bind and LABEL_ID the thirteenth.
		sql.append("\n INSERT INTO CM_TRACK_TB (TRACK_ID, TRACK_TITLE, TRACK_ORDER, TRACK_ARTIST_ID, ")
		   .append("\n     \tTRACK_ARTIST_NM, ISRC, PLAY_TIME, GNR_CD, SUB_GNR_CD, ")
		   .append("\n     \tP_LINE, C_LINE, REG_DT, ALBUM_ID, LABEL_ID, ")
		   .append("\n     \tDISK_NO, REG_USR_ID, ALBUM_TITLE, ADULT_FLG, ALBUM_ONLY_FLG, ")
		   .append("\n      DL_AVAIL_FLG, SUBSRB_AVAIL_FLG, TRACK_PRICE_CD, REPORTING_ID, HIT_TRACK_FLG) ")
		   .append("\n VALUES (?, ?, ?, ?, ")
		   .append("\n         ?, ?, ?, ?, ?, ")
		   .append("\n         ?, ?, SYSDATE, ?, ?, ")
		   .append("\n         ?, ?, ?, ?, ?, ")
		   .append("\n         ?, ?, ?, ?, ?) ");
        return sql;
    }
    
    public static StringBuffer insTrackArtistsql(){
        StringBuffer sql = new StringBuffer();
        // The link ID comes from CM_TRACK_ARTIST_SQ; bind the track ID, the artist ID, then
        // ARTIST_ORDER.
        sql.append("\n INSERT INTO\tCM_TRACK_ARTIST_TB (TRACK_ARTIST_ID, TRACK_ID, ARTIST_ID, ARTIST_ORDER) ")
           .append("\n VALUES (CM_TRACK_ARTIST_SQ.NEXTVAL, ?, ?, ?) ");
        return sql;
    }
    
    /*
     * 음원 INSERT SQL
     */
    public static StringBuffer insSourcesql(){     
        StringBuffer sql = new StringBuffer();
        
        // Nineteen binds. SOURCE_TYPE_FLG is 'M', STATUS_CD is the literal 'LC000030', REG_DT and
        // START_DT are SYSDATE, and MOD_ORD comes from CM_SOURCE_ORD_SQ. The end date is bound
        // twice in a row: DECODE compares the first copy with ''. On a match it uses the current
        // date and time with 100 added to the year, so year Y becomes Y+100 at the same month, day
        // and time. Otherwise the second copy is parsed as YYYYMMDD. Binding the end date only
        // once shifts every later value by one place.
        sql.append("\n INSERT INTO CM_SOURCE_TB (SOURCE_ID, SOURCE_NM, SOURCE_TYPE_FLG, SOURCE_PATH, STATUS_CD, ")
           .append("\n \t     ARTIST_NM, ALBUM_NM, TRACK_NM, PRELISTEN_PATH, REG_DT, ")
           .append("\n \t     ALBUM_ID, TRACK_ID, ARTIST_ID, CODEC_TYPE_CD, MOD_ORD, ")
           .append("\n \t     REG_USR_ID, START_DT, END_DT, CP_ID, GRP_NM, DEPLOY_FLG, ORG_SRC_PATH, SOURCE_FILE_SIZE) ")
           .append("\n VALUES (\t?, ?, 'M', ?, 'LC000030', ")
           .append("\n          ?, ?, ?, ?, SYSDATE, ")
           .append("\n          ?, ?, ?, ?, CM_SOURCE_ORD_SQ.NEXTVAL, ")
           .append("\n\t        ?, SYSDATE, DECODE(?,'',TO_DATE(TO_CHAR(SYSDATE,'yyyy') + 100 || TO_CHAR(SYSDATE,'MMDDHH24MISS'),'YYYYMMDDHH24MISS' ),TO_DATE(?,'YYYYMMDD') ), ?, ?, ?, ?, ?  ) ");         
        
        return sql;
    }
    
    /*
     * CM_MOD_SOURCE_TB INSERT SQL
     */
    public static StringBuffer insModSourcesql(){     
        StringBuffer sql = new StringBuffer();
        // Five binds; NVL stores 0 when the bound sample rate is null, and the other four values
        // are stored as given.
        sql.append("\n INSERT INTO CM_MOD_SOURCE_TB (SOURCE_ID, SOURCE_BIT_RATE, SOURCE_SAMPLE_RATE, SOURCE_PLAY_TIME, CP_ID) ")
           .append("\n VALUES (\t?, ?, NVL(?,0), ?, ?) ");
        return sql;
    }
    
    /*
     * 아티스트, 앨범, 트랙 시퀀스 값 조회
     */
    public static String getArtistSeq(){
        
        StringBuffer sql = new StringBuffer();
        
        // Each run of a NEXTVAL query consumes a new value even if the caller never uses it, so
        // running it twice for one insert skips an ID. DUAL yields exactly one row, which is read
        // under the alias ARTIST_ID.
        sql.append("\n SELECT CM_ARTIST_SQ.NEXTVAL ARTIST_ID ")
       .append("\n FROM DUAL ");
        
        return sql.toString();
    }
    
    public static String getAlbumSeq(){
        
        StringBuffer sql = new StringBuffer();
        
        // Works like getArtistSeq but draws from CM_ALBUM_SQ and returns the value under the alias
        // ALBUM_ID.
        sql.append("\n SELECT CM_ALBUM_SQ.NEXTVAL ALBUM_ID ")
       .append("\n FROM DUAL ");
        
        return sql.toString();
    }
    
    public static String getTrackSeq(){
        
        StringBuffer sql = new StringBuffer();
        
        // Draws from CM_TRACK_SQ and returns the value under the alias TRACK_ID.
        sql.append("\n SELECT CM_TRACK_SQ.NEXTVAL TRACK_ID ")
       .append("\n FROM DUAL ");
        
        return sql.toString();
    }
    
    /*
     * 소스 시퀀스값 조회
     */
    public static String getSourceSeq(){
        
        StringBuffer sql = new StringBuffer();
        
        // Draws from CM_SOURCE_SQ and returns the value under the alias SOURCE_ID.
        sql.append("\n SELECT CM_SOURCE_SQ.NEXTVAL SOURCE_ID ")
       .append("\n FROM DUAL ");
        
        return sql.toString();
    }

    public static String getProductSeq(){
        
        StringBuffer sql = new StringBuffer();
        
        // The alias is PRODUCT_ID, while the product insert names its column PROD_ID, so the value
        // is read by this alias and bound as the first value of insProductsql.
        sql.append("\n SELECT PM_PROD_SNG_SQ.NEXTVAL PRODUCT_ID ")
       .append("\n FROM DUAL ");
        
        return sql.toString();
    }    

    /*
     * Action Log 
     */
    public static StringBuffer getInsertCMActionLog() {
        StringBuffer query = new StringBuffer();

        // Five binds: ACT_CD, ACT_USR_ID, DESC_CD, DESCRIPT, SOURCE_ID. The log ID comes from
        // CM_ACTION_LOG_SQ and ACT_DT is SYSDATE.
        query.append("\n INSERT INTO CM_ACTION_LOG_TB( ACT_ID, ACT_CD, ACT_USR_ID, ACT_DT, DESC_CD, DESCRIPT, SOURCE_ID) ")
             .append("\n VALUES (CM_ACTION_LOG_SQ.NEXTVAL, ?, ?, SYSDATE, ?, ?, ?) ");

        return query;
    }
    
    public static StringBuffer insProductsql(){     
        StringBuffer sql = new StringBuffer();
        // Twenty-two binds fill twenty-nine columns. SALE_START_DT and REG_DT are SYSDATE,
        // SALE_FLG is 'Y', DC_FLG and BATCH_FLG are 'N', STATUS_CD is the same 'LC000030' as in
        // insSourcesql, and MOD_ORD comes from PM_PROD_ORD_SQ. The sale end date is bound only
        // once: when TO_DATE of it yields null, NVL falls back to the current date and time with
        // 100 added to the year.
        sql.append("\n INSERT INTO PM_PROD_SNG_TB (PROD_ID, PROD_TYPE_CD, PROD_CONF_ID, PROD_CONF_NM, PROD_NM, ")
           .append("\n \t     SVC_SITE_CD, TRACK_ID, TRACK_NM, ALBUM_ID, ALBUM_NM, ")
           .append("\n \t     ARTIST_ID, ARTIST_NM, PRICE, BILL_CD, SALE_START_DT, ")
           .append("\n \t     SALE_END_DT, SALE_FLG, DC_FLG, STATUS_CD, REG_USR_ID, ")
           .append("\n \t     REG_DT, CP_ID, LABEL_ID, CP_NM, BATCH_FLG, ")
           .append("\n \t     GNR_CD, LABEL_NM, DEPLOY_FLG, MOD_ORD) ")
           .append("\n VALUES (\t?, ?, ?, ?, ?, ")
           .append("\n          ?, ?, ?, ?, ?, ")
           .append("\n          ?, ?, ?, ?, SYSDATE, ")
           .append("\n\t        NVL(TO_DATE(?,'YYYYMMDD'),TO_DATE(TO_CHAR(SYSDATE,'yyyy') + 100 || TO_CHAR(SYSDATE,'MMDDHH24MISS'),'YYYYMMDDHH24MISS' )), 'Y', 'N', 'LC000030', ?, ")
           .append("\n\t        SYSDATE, ?, ?, ?, 'N', ")
           .append("\n\t        ?, ?, ?, PM_PROD_ORD_SQ.NEXTVAL) ");         
        
        return sql;
    }
    
    public static String getDiskTrack(){
    	StringBuffer sql = new StringBuffer();
    	
    	// Counts the album's tracks at a given TRACK_ORDER and DISK_NO, with binds in that order:
    	// track order, disk number, then album ID. The join also needs the album row itself, so a
    	// missing album counts 0. A count of 0 means that slot is still free.
    	sql.append("\n SELECT COUNT(1) CNT ")
    	.append("\n FROM CM_ALBUM_TB A, CM_TRACK_TB B ")
    	.append("\n WHERE A.ALBUM_ID=B.ALBUM_ID ")
		.append("\n AND B.TRACK_ORDER=? ")
		.append("\n AND B.DISK_NO=? ")
		.append("\n AND A.ALBUM_ID=? ");
   	
    	return sql.toString();
    }
    
    public static String getUPC(){
    	StringBuffer sql = new StringBuffer();
    	
    	// Returns how many albums have the bound UPC; any value above 0 means the UPC is already
    	// in CM_ALBUM_TB.
    	sql.append("\n SELECT COUNT(1) CNT ")
    	.append("\n FROM CM_ALBUM_TB ")
    	.append("\n WHERE UPC=?");
    	
    	return sql.toString();
    }
    
    
}
