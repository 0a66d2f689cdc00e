/*
 * Builds Oracle SQL text for a set of pages that list, inspect, update and log upload transactions
 * kept in CM_PP_INFO_TB, and the album, track, source and error rows tied to a TR_ID. Every method
 * is static, creates its own StringBuffer and returns a string with ? markers, so no state is
 * shared and nothing runs here; the caller prepares the statement and binds values by position.
 * Several builders add or drop predicates or SET items according to their arguments, so the caller
 * must bind exactly the markers that the same arguments produced. The three paged list queries
 * share one rownum wrapper whose last two markers are the end row and then the start row.
 */
package com.evbenix.wmsp.pmws.cm.meta;

/**
 * <PRE>
 * 전시단말 페이지에서 사용하는 쿼리문을 관리한다.
 * </PRE>
 */
public final class PPQuery 
{
    /**
     * 전시단말 UI 작업내역 리스트 SELECT 쿼리를 반환한다.
     * @param statusCD String status_cd 값
     * @param labelID String label_id 값
     * @param actionFlg String action_flg 값
     * @return String
     */
	public static String getTransDataList( String statusCD, String labelID, String actionFlg ) 
	{

        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query  = new StringBuffer();
	    
		// The innermost select joins each transaction to its label name and its status detail name
		// with inner joins, so a row whose LABEL_ID or STATUS_CD has no match in BPM_BP_TB or
		// CC_DTL_TB is not listed. The dates come back as 14-character YYYYMMDDHH24MISS strings
		// rather than DATE values.
		query.append( "SELECT * " )
				 .append( "\n FROM ( " )
				 .append( "\n \t\tSELECT	rownum r$o$w$i$d$x, t$m$p$t$a$b$l$e.* " )
				 .append( "\n \t\tFROM	( " )
				 .append( "\n\t\t\t\tSELECT  CPIT.TR_ID, " )
        		 .append( "\n        		\t\t\tBBT.BP_NM LABEL_NM, " )
	        	 .append( "\n	        		\t\t\tCPIT.FILE_NM, " )
	        	 .append( "\n	        		\t\t\tCPIT.STATUS_CD, " )
			     .append( "\n    	    		\t\t\tCDT.DTL_NM STATUS_NM, " )
			     .append( "\n        		\t\t\tTO_CHAR( CPIT.REG_DT, 'YYYYMMDDHH24MISS') REG_DT, " )
			     .append( "\n        		\t\t\tNVL(DWN_USER_ID,'') DWN_USER_ID, " )
			     .append( "\n        		\t\t\tUPLOAD_FILE_NM, " )
			     .append( "\n        		\t\t\tTO_CHAR( CPIT.UPLOAD_DT, 'YYYYMMDDHH24MISS') UPLOAD_DT, " )   
			     .append( "\n        		\t\t\tCPIT.ACTION_FLG " )
				 .append( "\n\t\t\t\tFROM    CM_PP_INFO_TB CPIT, BPM_BP_TB BBT, CC_DTL_TB CDT  " ) 
		         .append( "\n \t\t\t\tWHERE\tCPIT.LABEL_ID = BBT.BP_ID " )
			     .append( "\n\t\t\t\tAND\t\tCPIT.STATUS_CD = CDT.FULL_CC_CD " ); 
		//release가 전체일경우
		if("LP999999".equals(statusCD)){
			// LP999999 writes a fixed list of seven codes and adds no marker, so no statusCD value
			// is bound in this case.
			query.append( "\n \t\t\t\tAND\t\tCPIT.STATUS_CD IN ( 'LP000001', 'LP000002', 'LP000004', 'LP000005', 'LP000006', 'LP000008', 'LP000010' ) " );
		}else if( !"".equals(statusCD)){
			// Only an empty string skips the status filter: a null statusCD fails both equals
			// tests, still reaches this branch and adds a marker that the caller must bind.
			query.append( "\n \t\t\t\tAND\t\tCPIT.STATUS_CD = ? " );
		}

		//대기중일경우
		if("LP000005".equals(statusCD)){
			// This test is separate from the status chain above, so it only narrows the LP000005
			// case, which has already written its STATUS_CD marker; it adds no marker of its own.
			query.append( "\n \t\t\t\tAND\t\tCPIT.CONFIRM_FLG = 1 " );
		}
		
		//label 선택 시 
		if( !"".equals(labelID)){
			// Markers are written in the fixed order status, label, action flag, and the caller
			// binds in that order; e.g. statusCD "" with labelID and actionFlg both set gives two
			// markers, label first. As with status, a null labelID counts as given.
			query.append( "\n\t\t\t\tAND\t\tCPIT.LABEL_ID = ? " );
		}
		//action_flg 선택 시 
		if( !"".equals(actionFlg)){
			query.append( "\n\t\t\t\tAND\t\tCPIT.ACTION_FLG = ? " );
		}
		// Oracle numbers rows before an ORDER BY at the same level, so the rows are ordered in the
		// inline view first, numbered in the middle query and capped at the end row there; the
		// start row can only be tested in the outer query, because a test of rownum against a
		// value above 1 at its own level never matches. The last two markers are the end row then
		// the start row, e.g. binding 20 then 11 returns rows 11 to 20 of the TR_ID-descending
		// list.
		query.append( "\n \t\t\t\t\tORDER BY	CPIT.TR_ID DESC " )
			 .append( "\n\t\t\t) t$m$p$t$a$b$l$e \n" )
		     .append( "\n \t\tWHERE rownum<=? \n")
			 .append( "\n )WHERE \tr$o$w$i$d$x>=?" )
			 .append( "\n")
		;
		return query.toString();
	}
	
    /**
     * 전시단말 UI 작업내역 총 카운트 SELECT 쿼리를 반환한다.
     * @param statusCD String status_cd 값
     * @param labelID String label_id 값
     * @param actionFlg String action_flg 값
     * @return String
     */
	public static String getTransDataTotalCount( String statusCD, String labelID, String actionFlg ) 
	{

        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query  = new StringBuffer();
		// Counts the predicates written so far; once it is above 0, any further predicate must
		// start with AND instead of WHERE.
		int	nCon = 0;

        // COUNT(TR_ID) always returns one row, 0 when nothing matches, and reads CM_PP_INFO_TB
        // alone, without the joins of getTransDataList.
        query.append( "\n SELECT  	COUNT(TR_ID) CNT " )
		     .append( "\n FROM	CM_PP_INFO_TB " )
		;
		//release가 전체일경우
		if("LP999999".equals(statusCD)){
			 // The code list here has eight entries and is written inline, so this case binds no
			 // statusCD value.
			 query.append( "\n WHERE	STATUS_CD IN ( 'LP000001', 'LP000002', 'LP000003', 'LP000004', 'LP000005', 'LP000006', 'LP000008', 'LP000010' ) " );
    		 nCon++;
		}else if(!"".equals(statusCD)){
			query.append( "\n WHERE	STATUS_CD = ? " );
			nCon++;
		}
		
		//label 선택 시 
		if(!"".equals(labelID)){
			// Example: statusCD "" with labelID given writes WHERE LABEL_ID = ?, while a non-empty
			// statusCD first writes WHERE STATUS_CD = ? and this line then becomes AND LABEL_ID =
			// ?.
			if(nCon > 0){
				query.append( "\n AND	LABEL_ID = ? " );
			}else{
				query.append( "\n WHERE LABEL_ID = ? " );
			}
	    	nCon++;
		}
		//action_flg 선택 시 
		if(!"".equals(actionFlg)){
			// This is the last possible predicate, so its branch leaves nCon unchanged; the
			// markers bind in the order status, label, action flag, with no paging markers.
			if(nCon > 0){
				query.append( "\n AND	ACTION_FLG = ? " );
			}else{
				query.append( "\n WHERE ACTION_FLG = ? " );
			}
		}
		
		// Returns the count SQL with one marker per filter written, from none up to three.
		return query.toString();
	}

    /**
     * 전시단말 label select box select query
     * @param
     * @return String
     */
	public static String getLabelList() 
	{
        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query  = null;
        query  = new StringBuffer();
        
		// Takes no markers and returns BP_ID and BP_NM for ids 0 through 7 inclusive; with no
		// ORDER BY, the row order is whatever the database yields.
		query.append( "\n SELECT	BP_ID, BP_NM " )
			 .append( "\n FROM	BPM_BP_TB " )
			 .append( "\n WHERE	BP_ID BETWEEN 0 AND 7 " )
		;
		
		return query.toString();
	}

    /**
     * Download시 statuscd, dwn_user_id update query
     * @param
     * @return String
     */
	public static String updateDwnInfo() 
	{

        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query  = null;
        query  = new StringBuffer();

        // Markers in order: the new STATUS_CD, the DWN_USER_ID, then the TR_ID of the one row to
        // change.
        query.append( "\n	UPDATE	CM_PP_INFO_TB " )
			 .append( "\n	SET 	STATUS_CD = ?, " )
			 .append( "\n			DWN_USER_ID = ? " )
			 .append( "\n	WHERE	TR_ID = ?" )
		;
		
		return query.toString();
	}

    /**
     * 전시단말 작업상세 정보 select query
     * @param
     * @return String
     */
	public static String getTransDetail() 
	{

        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query  = null;
        query  = new StringBuffer();

        // The inner join to BPM_BP_TB means a transaction whose LABEL_ID has no label row returns
        // no row at all. UPLOAD_CNT is reported as 0 when null, and the three timestamps use the
        // same 14-character format as the list query. One marker: TR_ID.
        query.append( "\n SELECT  BBT.BP_NM LABEL_NM, " )
			 .append( "\n        CPIT.FILE_NM, " )
			 .append( "\n        CPIT.UPLOAD_FILE_NM, " )
			 .append( "\n        TO_CHAR( CPIT.REG_DT, 'YYYYMMDDHH24MISS' ) REG_DT, " )
			 .append( "\n		TO_CHAR( CPIT.UPLOAD_DT, 'YYYYMMDDHH24MISS' ) UPLOAD_DT, " )
			 .append( "\n \t\tTO_CHAR( CPIT.EXE_DT, 'YYYYMMDDHH24MISS' ) EXE_DT, " )
			 .append( "\n		SUCCESS_CNT, " )
			 .append( "\n		FAIL_CNT, " )
			 .append( "\n		DWN_USER_ID, ")
			 .append( "\n		NVL( UPLOAD_CNT, 0 ) UPLOAD_CNT, " )
			 .append( "\n		ACTION_FLG " )
			 .append( "\n FROM    CM_PP_INFO_TB CPIT, BPM_BP_TB BBT " )
			 .append( "\n WHERE   CPIT.LABEL_ID = BBT.BP_ID " )
			 .append( "\n AND     TR_ID = ? " )
        ;
        
        return query.toString();
	}
	
    /**
     * 전시단말 total album count select query
     * @param
     * @return String
     */
	public static String getTransAlbumCnt() 
	{

        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query  = null;
        query  = new StringBuffer();

        // One marker, TR_ID; the result is always one row, 0 when the transaction has no albums.
        // The track and artist counters below follow the same shape over their own tables.
        query.append( "\n SELECT  COUNT(ALBUM_ID) TOT_ALBUM_CNT " )
			 .append( "\n FROM    CM_PP_ALBUM_TB " )
			 .append( "\n WHERE   TR_ID = ? " )
        ;
        
        return query.toString();
	}
	
    /**
     * 전시단말 total track count select query
     * @param
     * @return String
     */
	public static String getTransTrackCnt() 
	{

        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query  = null;
        query  = new StringBuffer();

        // Same single-marker shape as getTransAlbumCnt, counting the non-null TRACK_ID values of
        // the transaction's tracks.
        query.append( "\n SELECT  COUNT(TRACK_ID) TOT_TRACK_CNT " )
			 .append( "\n FROM    CM_PP_TRACK_TB " )
			 .append( "\n WHERE   TR_ID = ? " )
        ;
        
        return query.toString();
	}
	
    /**
     * 전시단말 total artist count select query
     * @param
     * @return String
     */
	public static String getTransArtistCnt() 
	{

        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query  = null;
        query  = new StringBuffer();

        // Same single-marker shape again, counting the non-null ARTIST_ID values in
        // CM_PP_ARTIST_TB for the TR_ID.
        query.append( "\n SELECT  COUNT(ARTIST_ID) TOT_ARTIST_CNT " )
			 .append( "\n FROM    CM_PP_ARTIST_TB " )
			 .append( "\n WHERE   TR_ID = ? " )
        ;
        
        return query.toString();
	}

    /**
     * 전시단말 앨범리스트 총 카운트
     * @param
     * @return String
     */
	public static String getAlbumTotalCount() 
	{

		//--------------------------------------------------------------
		// 변수 정의
		//--------------------------------------------------------------
		StringBuffer query  = new StringBuffer();
		int	nCon = 0;

		// Counts the same rows that getAlbumList pages through, under the alias CNT, with one
		// marker: TR_ID.
		query.append( "\n SELECT  	COUNT(ALBUM_ID) CNT " )
		.append( "\n FROM	CM_PP_ALBUM_TB " )
		.append( "\n WHERE	TR_ID = ? " )
		;

		return query.toString();
	}

    /**
     * 전시단말 album list select query
     * @param
     * @return String
     */
	public static String getAlbumList() 
	{

        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query  = null;
        query  = new StringBuffer();

        // Three markers: TR_ID, then the end row and the start row of the rownum wrapper described
        // for getTransDataList. Albums are ordered by ALBUM_ID before numbering, so page
        // boundaries stay put while the rows do not change.
        query.append( "SELECT * " )
        	 .append( "\n FROM ( " )
			 .append( "\n \t\tSELECT	rownum r$o$w$i$d$x, t$m$p$t$a$b$l$e.* " )
			 .append( "\n \t\tFROM	( " )
			 .append( "\n \t\t\t\tSELECT 	ALBUM_ID, " )
			 .append( "\n        		\t\t\tALBUM_TITLE, " )
			 .append( "\n       		\t\t \t\tUPC, " ) 
			 .append( "\n        		\t\t\tALBUM_ARTIST_NM, " ) 
             .append( "\n						TOT_TRACK_CNT " )     
             .append( "\n \t\t\t\tFROM	CM_PP_ALBUM_TB " )
             .append( "\n \t\t\t\tWHERE	TR_ID = ? " )     
             .append( "\n \t\t\t\tORDER BY	ALBUM_ID " )     
             .append( "\n\t\t\t) t$m$p$t$a$b$l$e \n" )
			 .append( "\n \t\tWHERE rownum<=? \n")
			 .append( "\n )WHERE \tr$o$w$i$d$x>=?" )
			 .append( "\n")
        ;
        
        return query.toString();
	}

    /**
     * 전시단말 album detail select query
     * @param
     * @return String
     */
	public static String getAlbumDetail() 
	{

        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query  = null;
        query  = new StringBuffer();

        // The (+) marks CC_DTL_TB as the optional side of an Oracle outer join, so an album whose
        // GNR_CD has no code row still comes back with GENRE null. One marker: ALBUM_ID.
        // RELEASE_DT is returned as an 8-character YYYYMMDD string.
        query.append( "\n SELECT  ALBUM_TITLE, " )
			 .append( "\n         ALBUM_OTHER_TITLE, " )
			 .append( "\n         CPAL.UPC, " )
			 .append( "\n         TO_CHAR( RELEASE_DT, 'YYYYMMDD' ) RELEASE_DT, " )
			 .append( "\n         ALBUM_ARTIST_ID, " )
			 .append( "\n         ALBUM_ARTIST_NM, " )
			 .append( "\n         DTL_NM GENRE, ")
			 .append( "\n         ALBUM_TYPE_CD, " )
			 .append( "\n         SUB_LABEL_NM, " )
			 .append( "\n         P_LINE, " )
			 .append( "\n         C_LINE, " )
			 .append( "\n         TOT_DISK_CNT, " )
			 .append( "\n         TOT_TRACK_CNT " )
			 .append( "\n FROM    CM_PP_ALBUM_TB CPAL, " )
			 .append( "\n         CC_DTL_TB CDT " )
			 .append( "\n WHERE   GNR_CD = CDT.FULL_CC_CD(+) " )
			 .append( "\n AND     ALBUM_ID = ? " )
        ;
        
        return query.toString();
	}

    /**
     * 전시단말 album tracklist select query
     * @param
     * @return String
     */
	public static String getTrackList() 
	{

        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query  = null;
        query  = new StringBuffer();

        // Two markers, both the ALBUM_ID: the first filters the track list A, the second filters
        // the per-track source summary B. B is outer-joined, so a track with no source rows is
        // still listed with SOURCE_BIT_RATE null, and rows come ordered by disk and then track
        // order.
        query.append( "\n SELECT  A.DISK_NO, ")
			 .append( "\n         A.TRACK_ORDER, " )
			 .append( "\n         A.TRACK_TITLE, " )
			 .append( "\n         A.TRACK_ARTIST_NM, " )
			 .append( "\n         A.PLAY_TIME, " )
			 .append( "\n         A.GENRE, " )
			 .append( "\n         A.ISRC ISRC, " )
			 .append( "\n         A.TRACK_SUB_LABEL_NM, " )
			 .append( "\n         A.P_LINE, " )
			 .append( "\n         A.C_LINE, " )
			 .append( "\n         A.HIT_TRACK_FLG, " )
			 .append( "\n         B.SOURCE_BIT_RATE " )
			 .append( "\n FROM    ( " )
			 .append( "\n         SELECT  CPTR.TRACK_ID, " )
			 .append( "\n         		 CPTR.DISK_NO, " )
			 .append( "\n                 CPTR.TRACK_ORDER, " )
			 .append( "\n                 CPTR.TRACK_TITLE, " )
			 .append( "\n                 CPTR.TRACK_ARTIST_NM, " )
			 .append( "\n                 CPTR.PLAY_TIME, " )
			 .append( "\n                 CDT.DTL_NM GENRE, " )
			 .append( "\n                 CPTR.ISRC ISRC, " )
			 .append( "\n                 CPTR.TRACK_SUB_LABEL_NM, " )
			 .append( "\n                 CPTR.P_LINE, " )
			 .append( "\n                 CPTR.C_LINE, " )
			 .append( "\n                 CPTR.HIT_TRACK_FLG " )
			 .append( "\n         FROM    CM_PP_TRACK_TB CPTR, " )
			 .append( "\n                 CC_DTL_TB CDT " )
			 .append( "\n         WHERE   CPTR.GNR_CD = CDT.FULL_CC_CD(+) " )
			 .append( "\n         AND     ALBUM_ID = ? " )
			 .append( "\n ) A, ( " )
			 .append( "\n         SELECT  TRACK_ID, DECODE(WMA_192,NULL,'',WMA_192||',') || DECODE(WMA_64,NULL,'',WMA_64||',') || AAC_64 SOURCE_BIT_RATE " )		// WMA(192)doubleVal, WMA(64)doubleVal, AAC(64)doubleVal
			 .append( "\n         FROM    ( " )
			 .append( "\n                 SELECT SRC.TRACK_ID, " )
			 .append( "\n                        MAX( DECODE( SOURCE_BIT_RATE||SUBSTR(SOURCE_NM,LENGTH(SOURCE_NM)-2,3), '192wma', SUBSTR(SOURCE_NM,LENGTH(SOURCE_NM)-2,3)||' '||SOURCE_BIT_RATE )) WMA_192, " )
			 .append( "\n                        MAX( DECODE( SOURCE_BIT_RATE||SUBSTR(SOURCE_NM,LENGTH(SOURCE_NM)-2,3), '64wma', SUBSTR(SOURCE_NM,LENGTH(SOURCE_NM)-2,3)||' '||SOURCE_BIT_RATE )) WMA_64, " )
			 .append( "\n                        MAX(DECODE( SUBSTR(SOURCE_NM,LENGTH(SOURCE_NM)-2,3), 'wma', NULL, 'AAC'||' '||SOURCE_BIT_RATE )) AAC_64 " )
			 .append( "\n                 FROM   CM_PP_SOURCE_TB SRC, CM_PP_TRACK_TB TR " )
			 .append( "\n                 WHERE	SRC.TRACK_ID = TR.TRACK_ID " )
			 .append( "\n                 AND	TR.ALBUM_ID = ? " )
			 .append( "\n                 GROUP BY SRC.TRACK_ID " )
			 .append( "\n         ) " )
			 .append( "\n ) B " )
			 .append( "\n WHERE A.TRACK_ID = B.TRACK_ID(+) " )
			 .append( "\n ORDER BY A.DISK_NO, A.TRACK_ORDER " )
		;
        
        // In B, the last three characters of SOURCE_NM, taken by SUBSTR from LENGTH-2, choose the
        // column. A row at rate 192 whose name ends in wma yields 'wma 192' in WMA_192, rate 64
        // with wma fills WMA_64, a wma name at any other rate fills no column, and any other
        // ending yields 'AAC <rate>' in AAC_64; MAX keeps one value per column per track. The
        // pieces are joined with commas, and because Oracle treats '' as NULL a missing piece
        // drops out, e.g. 'wma 192,AAC 64'.
        return query.toString();
	}


    /**
     * 전시단말 error data total count SELECT 쿼리를 반환한다.
     * @return String
     */
	public static String getErrorDataTotalCount() 
	{

        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query  = new StringBuffer();
		int	nCon = 0;

        // One marker, TR_ID; the count covers the same error rows that getErrorList pages through
        // for that transaction.
        query.append( "\n SELECT  	COUNT(TR_ID) CNT " )
		     .append( "\n FROM	CM_PP_ERROR_LOG_TB " )
	         .append( "\n WHERE	TR_ID = ? " )
		;
		
		return query.toString();
	}

    /**
     * 전시단말 error list select query
     * @param
     * @return String
     */
	public static String getErrorList() 
	{

        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query  = null;
        query  = new StringBuffer();

        // Three markers: TR_ID, end row, start row, in the same rownum wrapper as the other paged
        // lists. Ordering by album, disk and track number keeps each album's errors together
        // before the page is cut.
        query.append( "SELECT * " )
        	 .append( "\n FROM ( " )
			 .append( "\n \t\tSELECT	rownum r$o$w$i$d$x, t$m$p$t$a$b$l$e.* " )
			 .append( "\n \t\tFROM	( " )
			 .append( "\n \t\t\t\tSELECT	ERR_CD, ")
			 .append( "\n \t\t\t\t\t\tALBUM_NUM, ") 
			 .append( "\n \t\t\t\t\t\tALBUM_TITLE, ")  
			 .append( "\n \t\t\t\t\t\tALBUM_ARTIST_ID, ")  
			 .append( "\n \t\t\t\t\t\tALBUM_ARTIST_NM, ")  
			 .append( "\n \t\t\t\t\t\tALBUM_TYPE, ")  
			 .append( "\n \t\t\t\t\t\tGENRE, " )  
			 .append( "\n                        SUB_LABEL_NM, ")  
			 .append( "\n \t\t\t\t\t\tP_LINE, ")  
			 .append( "\n \t\t\t\t\t\tC_LINE, ")  
			 .append( "\n \t\t\t\t\t\tUPC, ")  
			 .append( "\n \t\t\t\t\t\tRELEASE_DATE, ")  
			 .append( "\n \t\t\t\t\t\tIMG_PATH, ")  
			 .append( "\n \t\t\t\t\t\tDISK_CNT, ")  
			 .append( "\n \t\t\t\t\t\tTRACK_CNT, ")  
			 .append( "\n \t\t\t\t\t\tTOTAL_DURATION, ")  
			 .append( "\n \t\t\t\t\t\tTRACK_TITLE, ")  
			 .append( "\n \t\t\t\t\t\tTRACK_ARTIST_ID, ")  
			 .append( "\n \t\t\t\t\t\tTRACK_ARTIST_NM, ")  
			 .append( "\n \t\t\t\t\t\tDISK_NUM, ")  
			 .append( "\n \t\t\t\t\t\tTRACK_ORDER, ")  
			 .append( "\n \t\t\t\t\t\tISRC, ")   
			 .append( "\n \t\t\t\t\t\tPLAY_TIME, ")  
			 .append( "\n                        TRACK_SUB_LABEL_NM, ")  
			 .append( "\n \t\t\t\t\t\tTRACK_P_LINE, ")  
			 .append( "\n \t\t\t\t\t\tTRACK_C_LINE, ")  
			 .append( "\n \t\t\t\t\t\tTRACK_VERSION, ")  
			 .append( "\n \t\t\t\t\t\tSOURCE, ")  
			 .append( "\n \t\t\t\t\t\tADULT_FLG, ")  
			 .append( "\n \t\t\t\t\t\tSALE_START_DT, ")  
			 .append( "\n \t\t\t\t\t\tSALE_END_DT, ")  
			 .append( "\n \t\t\t\t\t\tALBUM_ONLY_FLG, ")  
			 .append( "\n \t\t\t\t\t\tDL_AVAIL_FLG, ")  
			 .append( "\n \t\t\t\t\t\tSUBSRB_AVAIL_FLG " )
			 .append( "\n \t\t\t\tFROM	CM_PP_ERROR_LOG_TB " )
			 .append( "\n \t\t\t\tWHERE	TR_ID = ? " )
             .append( "\n \t\t\t\tORDER BY	ALBUM_NUM, DISK_NUM, TRACK_ORDER " )
             .append( "\n\t\t\t) t$m$p$t$a$b$l$e \n" )
			 .append( "\n \t\tWHERE rownum<=? \n")
			 .append( "\n )WHERE \tr$o$w$i$d$x>=?" )
			 .append( "\n")
        ;
        
        return query.toString();
	}

    /**
     * 전시단말 error list excel select query
     * @param
     * @return String
     */
	public static String getErrorListExcel() 
	{

        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query  = null;
        query  = new StringBuffer();

       // No paging here: one marker, TR_ID, returns every error row of the transaction. Columns
       // are renamed to export headings, and the sale dates are formatted as YYYY/MM/DD strings,
       // so the reader gets text rather than DATE values.
       query.append( "\n SELECT	" )
       		 .append( "\n \t\tALBUM_NUM, ") 
			 .append( "\n \t\tALBUM_TITLE, ")  
			 .append( "\n \t\tALBUM_ARTIST_ID, ")  
			 .append( "\n \t\tALBUM_ARTIST_NM, ")  
			 .append( "\n \t\tALBUM_TYPE ALBUM_VERSION, ")  
			 .append( "\n \t\tGENRE, " )  
			 .append( "\n        SUB_LABEL_NM SUB_LABEL, ")  
			 .append( "\n \t\tP_LINE, ")  
			 .append( "\n \t\tC_LINE, ")  
			 .append( "\n \t\tUPC, ")  
			 .append( "\n \t\tRELEASE_DATE, ")  
			 .append( "\n \t\tIMG_PATH, ")  
			 .append( "\n \t\tDISK_CNT, ")  
			 .append( "\n \t\tTRACK_CNT, ")  
			 .append( "\n \t\tTOTAL_DURATION, ")  
			 .append( "\n \t\tALBUM_PRICE_CD, ")  
			 .append( "\n \t\tALBUM_GRID, ")  
			 .append( "\n \t\tALBUM_EXPLICIT_FLAG, ")  
			 .append( "\n \t\tDRMFREE_ALBUM_PRICE_CD, ")  
			 .append( "\n \t\tTRACK_TITLE, ")  
			 .append( "\n \t\tTRACK_ARTIST_ID, ")  
			 .append( "\n \t\tTRACK_ARTIST_NM, ")  
			 .append( "\n \t\tDISK_NUM, ")  
			 .append( "\n \t\tTRACK_ORDER, ")  
			 .append( "\n \t\tTRACK_GENRE, " )  
			 .append( "\n \t\tISRC, ")   
			 .append( "\n \t\tPLAY_TIME, ")  
			 .append( "\n        TRACK_SUB_LABEL_NM TRACK_SUB_LABEL, ")  
			 .append( "\n \t\tTRACK_P_LINE, ")
			 .append( "\n \t\tTRACK_C_LINE, ")  
			 .append( "\n \t\tTRACK_VERSION, ")  
			 .append( "\n \t\tTO_CHAR(SALE_START_DT,'YYYY/MM/DD') SALE_START_DATE, ")  
			 .append( "\n \t\tTO_CHAR(SALE_END_DT,'YYYY/MM/DD') SALE_END_DATE, ")  
			 .append( "\n \t\tADULT_FLG TRACK_EXPLICIT_FLAG, ")  
			 .append( "\n \t\tALBUM_ONLY_FLG ALBUM_ONLY_FLAG, ")  
			 .append( "\n \t\tDL_AVAIL_FLG DOWNLOAD_AVAILABLE_FLAG, ")  
			 .append( "\n \t\tSUBSRB_AVAIL_FLG SUBSCRIBE_AVAILABLE_FLAG, ")  
			 .append( "\n \t\tSOURCE, ")  
			 .append( "\n \t\tPRE_LISTEN, ")  
			 .append( "\n \t\tTRACK_PRICE_CD, ")  
			 .append( "\n \t\tACTION_FLG TRACK_ACTION_FLAG, ")  
			 .append( "\n \t\tTRACK_GRID, ")  
			 .append( "\n \t\tLABEL_UNIQUE_ID, ")  
			 .append( "\n \t\tDRMFREE_TRACK_PRICE_CD, ")  
			 .append( "\n \t\tTO_CHAR(DRMFREE_SALE_START_DT,'YYYY/MM/DD') DRMFREE_SALE_START_DATE, ")  
			 .append( "\n \t\tTO_CHAR(DRMFREE_SALE_END_DT,'YYYY/MM/DD') DRMFREE_SALE_END_DATE " )  
			 .append( "\n FROM	CM_PP_ERROR_LOG_TB " )
			 .append( "\n WHERE	TR_ID = ? " )
             .append( "\n ORDER BY	ALBUM_NUM, DISK_NUM, TRACK_ORDER " )
        ;       
        return query.toString();
	}

    /**
     * 전시단말 error detail select query
     * @param
     * @return String
     */
	public static String getErrorDetail() 
	{

        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query  = null;
        query  = new StringBuffer();

       // One marker, a FULL_CC_CD; returns the DTL_NM text for that code, or no row when the code
       // is not in CC_DTL_TB.
       query.append( "SELECT DTL_NM " )
			 .append( "\n FROM CC_DTL_TB " )
			 .append( "\n WHERE 	FULL_CC_CD = ? " )
        ;
        
        return query.toString();
	}

    /**
     * 전시단말 작업 Status_cd, dwn_user_id update query
     * @param statusCD String update 값
     * @return String
     */
	public static String updateTransInfo( String statusCD ) 
	{

        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query  = null;
        query  = new StringBuffer();

       // Markers: STATUS_CD, DWN_USER_ID, then UPLOAD_FILE_NM only when statusCD is LP000002, then
       // TR_ID. statusCD only shapes the SQL and must still be bound as the first value; e.g.
       // LP000002 gives four markers, any other value three. MOD_DT takes the database clock.
       query.append( "\n\tUPDATE	CM_PP_INFO_TB " )
			 .append( "\n\tSET 	STATUS_CD = ?, " )
			 .append( "\n\t\t\tMOD_DT = SYSDATE, " )
			 .append( "\n\t\t\tDWN_USER_ID = ? " )
		;  
		//upload인경우만
		if("LP000002".equals(statusCD)){
			// The leading comma lets this item follow the DWN_USER_ID item, which carries no
			// trailing comma.
			query.append( "\n \t\t\t, UPLOAD_FILE_NM = ? " );
		}
			
	   query.append( "\n\tWHERE	TR_ID = ?" )
		;
		
		return query.toString();
	}
	
    /**
     * 전시단말 Upload시 Status_cd update query
     * @param
     * @return String
     */
	public static String updateUploadInfo() 
	{

        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		
		StringBuffer query = null;
		query  = new StringBuffer();
		
		// Seven markers in order: STATUS_CD, CONFIRM_FLG, UPLOAD_FILE_NM, FILE_NM, TR_ID for the
		// counter subquery, ACTION_FLG, and TR_ID for the WHERE; both TR_ID markers take the same
		// value. The subquery reads the row's current UPLOAD_CNT and adds 1, treating null as 0,
		// so a first upload stores 1 and a count of 4 becomes 5.
		query.append( "\n\tUPDATE	CM_PP_INFO_TB " )
			 .append( "\n\tSET 	STATUS_CD = ?, " )
			 .append( "\n\t\t\tCONFIRM_FLG = ?, " )
			 .append( "\n\t\t\tUPLOAD_FILE_NM = ?, " )
			 .append( "\n\t\t\tFILE_NM = ?, " )
			 .append( "\n\t\t\tUPLOAD_CNT = (SELECT NVL(UPLOAD_CNT,0) + 1 FROM CM_PP_INFO_TB WHERE TR_ID = ? ), " )
			 .append( "\n\t\t\tUPLOAD_DT = sysdate, " )  
			 .append( "\n\t\t\tMOD_DT = sysdate, " ) 
			 .append( "\n\t\t\tACTION_FLG = ? " ) 
		;
        
                  
		 query.append( "\n\tWHERE	TR_ID = ?" )
		 ;
		
		return query.toString();
	}

    /**
     * 전시단말 Error후 Error table 정보 삭제 query
     * @param
     * @return String
     */
	public static String deleteError() 
	{
        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		
		StringBuffer query = null;
		query  = new StringBuffer();
		
	   // Oracle accepts DELETE without FROM. One marker, TR_ID; every error log row of the
	   // transaction is removed, and finding zero rows is not an error.
	   query.append( "\n\tDELETE	CM_PP_ERROR_LOG_TB " )
	   	 	.append( "\n\tWHERE	TR_ID = ?" )
		;
		
		return query.toString();
	}

    /**
     * 전시단말 Cancel시 지울 정보들 Status_cd update query
     * @param statusCD String update 값
     * @return String
     */
	public static String updateCancelInfo( String statusCD ) 
	{

        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query  = null;
        query  = new StringBuffer();

        // Each fixed SET item ends with a comma, and the final MOD_DT item has none, so the
        // optional DWN_USER_ID line can slot in between without breaking the list.
        query.append( "\n\tUPDATE	CM_PP_INFO_TB " )
        	 .append( "\n\tSET 	STATUS_CD = ?, " )
        	 .append( "\n\t\t\tUPLOAD_FILE_NM = NULL, " )
        	 .append( "\n\t\t\tCONFIRM_FLG = NULL, " )
        ;
        // Only when statusCD is LP000001 is the downloader cleared as well; the markers are always
        // two, STATUS_CD then TR_ID, and statusCD still has to be bound to the first.
        if("LP000001".equals(statusCD)){
			query.append( "\n\t\t\tDWN_USER_ID = NULL, " );
		}
			
	   	 query.append( "\n\t\t\tUPLOAD_DT = NULL, " )
	   	 	  .append( "\n\t\t\tMOD_DT = SYSDATE " )
			  .append( "\n\tWHERE	TR_ID = ?" )
		;
		
		return query.toString();
	}	

    /**
     * 전시단말 server 처리로그 table insert query
     * @param
     * @return String
     */
	public static String insertTrAction() 
	{
        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query = null;
		query  = new StringBuffer();
		
		// ACT_ID comes from CM_PP_TR_ACTION_SQ and ACT_DT from SYSDATE, so three markers remain:
		// TR_ID, ACT_CD, ACT_USR_ID.
		query.append( "\n\tINSERT INTO	CM_PP_TR_ACTION_TB " )
			 .append( "\n\t\t\t( ACT_ID, TR_ID, ACT_CD, ACT_USR_ID, ACT_DT ) " )
			 .append( "\n\tVALUES	" )
			 .append( "\n\t\t\t( CM_PP_TR_ACTION_SQ.NEXTVAL, ?, ?, ?, SYSDATE )" )
		;
		
		return query.toString();
	}
	
    /**
     * get next tr_id sequence query
     * @param
     * @return String
     */
	public static String getTransSeq() 
	{
        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query  = null;
        query  = new StringBuffer();
        
		// No markers. Each execution consumes a sequence value, and Oracle does not give a value
		// back to the sequence if the caller never uses it.
		query.append( "\n SELECT CM_PP_INFO_SQ.NEXTVAL TR_ID FROM DUAL" );
		
		return query.toString();
	}

    /**
     * 전시단말 컨펌요청 데이터 복제 쿼리
     * @param
     * @return String
     */
	public static String insertTransaction() 
	{

        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query  = null;
        query  = new StringBuffer();

        // Copies one existing row into a new row in a single statement. Seven markers: the new
        // TR_ID, FILE_NM, STATUS_CD, CONFIRM_FLG, ORG_TR_ID, UPLOAD_FILE_NM, then the TR_ID of the
        // row being copied. LABEL_ID, DWN_USER_ID and ACTION_FLG are taken from that row, REG_DT
        // and UPLOAD_DT are set to SYSDATE, and nothing is inserted when no row has the source
        // TR_ID. A value from getTransSeq can serve as the new TR_ID.
        query.append( "\n INSERT INTO 	CM_PP_INFO_TB " )
			 	 .append( "\n 			(TR_ID, LABEL_ID, FILE_NM, STATUS_CD, CONFIRM_FLG, REG_DT, ORG_TR_ID, DWN_USER_ID, UPLOAD_DT, UPLOAD_FILE_NM, ACTION_FLG ) " )
			 	 .append( "\n 			SELECT 	?, LABEL_ID, ?, ?, ?, SYSDATE, ?, DWN_USER_ID, SYSDATE, ?, ACTION_FLG " )
			 	 .append( "\n			FROM 	CM_PP_INFO_TB " )
			 	 .append( "\n			WHERE	TR_ID = ? " )
        ; 
        
		return query.toString();
	}
	
	/**
     * 전시단말 source path, file size update query
     * @return String
     */
	public static String getUpdateSourcePath()
	{
        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query  = null;
        query  = new StringBuffer();
        
		// Five markers: SOURCE_PATH, PRELISTEN_PATH, ORG_SRC_PATH, SOURCE_FILE_SIZE, SOURCE_ID.
		// The overload that takes srcsize drops the size item when that argument is 0.
		query.append( "\n UPDATE	CM_SOURCE_TB " )
			 .append( "\n SET	SOURCE_PATH = ?, " )
			 .append( "\n 		PRELISTEN_PATH = ?, " )
			 .append( "\n 		ORG_SRC_PATH = ?, " )
			 .append( "\n 		SOURCE_FILE_SIZE = ? " )
			 .append( "\n WHERE	SOURCE_ID = ? " )
		;
		
		return query.toString();
	} 

	 /**
     * 전시단말  SOURCE_FILE_SIZE = ? 값에 따라 쿼리 동적 쿼리 생성
     * @param
     * @return String
     */
	public static String getUpdateSourcePath(int srcsize)
	{
        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query  = null;
        query  = new StringBuffer();
	
		// Items are written with leading commas, so the optional size item can be appended without
		// changing the line before it.
		query.append( "\n UPDATE	CM_SOURCE_TB " )
			 .append( "\n SET	SOURCE_PATH = ? " )
			 .append( "\n 		,PRELISTEN_PATH = ? " )
			 .append( "\n 		,ORG_SRC_PATH = ? " );
		
		// srcsize only decides the shape and is never written into the SQL: 0 gives four markers
		// (three paths, then SOURCE_ID), and any other value gives five, with the size bound just
		// before SOURCE_ID.
		if(srcsize != 0 )
			query.append( "\n 		,SOURCE_FILE_SIZE = ? " );
		
			// Although it is indented under the if, this append lies outside it, because an if
			// without braces covers only the line above; the WHERE clause is therefore always
			// added.
			query.append( "\n WHERE	SOURCE_ID = ? " );

		return query.toString();
	}
	
	/**
     * 전시단말 success count select query
     * @param
     * @return String
     */
	public static String getSuccessCnt()
	{
        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query  = null;
        query  = new StringBuffer();
        
		// One marker, TR_ID; the query returns no row when the transaction does not exist.
		query.append( "\n SELECT SUCCESS_CNT FROM CM_PP_INFO_TB WHERE TR_ID = ?" )
		;
		return query.toString();
	}
	
	/**
     * 전시단말  status_cd 값 update query 
     * @param
     * @return String
     */
	public static String getUpdateFileCheck()
	{
        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query = null;
		query = new StringBuffer();
		
		// The TRACK_ID is bound three times. A is Y only when every GRP_NM of the track is
		// A1S1P1. B is Y when the largest group holds exactly 3 rows. The status becomes
		// LC000010 only for the pair YY; every other pair gives LC000040.
		query.append(" UPDATE CM_SOURCE_TB \n")
			.append(" SET STATUS_CD = ( \n")
			.append("     SELECT DECODE( A.RESULT || B.RESULT, 'YY', 'LC000010', 'LC000040') STATUS FROM \n")
			.append("         (SELECT MIN(DECODE(GRP_NM, 'A1S1P1', 'Y', 'N')) RESULT \n")
			.append("         FROM CM_SOURCE_TB \n")
			.append("         WHERE TRACK_ID = ? \n")
			.append("         ) A, \n")
			.append("         (SELECT DECODE(MAX(COUNT(GRP_NM)), 3, 'Y', 'N') RESULT \n")
			.append("         FROM CM_SOURCE_TB \n")
			.append("         WHERE TRACK_ID = ? \n")
			.append("         GROUP BY GRP_NM) B \n")
			.append("      GROUP BY DECODE( A.RESULT || B.RESULT, 'YY', 'LC000010', 'LC000040') \n")
			.append(" ) \n")
			.append(" WHERE TRACK_ID = ? \n");
		
		// The inner select yields a single row, since A is an ungrouped aggregate and B a nested
		// MAX(COUNT) aggregate, which a SET subquery needs. It does not refer to the row being
		// updated, so every source row of the track gets the same status; e.g. three rows all
		// named A1S1P1 give LC000010.
		return query.toString();
	}	

	/**
     * 전시단말  action log insert query 
     * @param
     * @return String
     */
	public static String getInsertActionLog()
	{
        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query = new StringBuffer();

		// For each group name, the 2nd, 4th and 6th characters are joined, e.g. A1S0P1 gives 101,
		// and MIN takes the smallest such string over the track's rows. That string's first,
		// second and third characters are then tested against 0 in turn, giving RJ000030, RJ000040
		// or RJ000050 for the first zero found and AN000038 when none is 0; Oracle treats a SUBSTR
		// start of 0 as 1. With rows giving 111 and 101, the minimum is 101, so the code is
		// RJ000040.
		query.append(" INSERT INTO CM_ACTION_LOG_TB( ACT_ID, ACT_CD, ACT_USR_ID, ACT_DT, DESC_CD, DESCRIPT, SOURCE_ID)\n")
			.append(" 		SELECT CM_ACTION_LOG_SQ.NEXTVAL, 'AN000011', 'admin', SYSDATE, FULL_CC_CD, DTL_NM, SOURCE_ID FROM CC_DTL_TB, CM_SOURCE_TB \n")
			.append(" 		WHERE FULL_CC_CD = ( \n")
			.append("     		SELECT DECODE(SUBSTR(MIN(SUBSTR(GRP_NM,2,1)||SUBSTR(GRP_NM,4,1)||SUBSTR(GRP_NM,6,1)),0,1),0,'RJ000030', \n")
			.append("                (DECODE(SUBSTR(MIN(SUBSTR(GRP_NM,2,1)||SUBSTR(GRP_NM,4,1)||SUBSTR(GRP_NM,6,1)),2,1),0,'RJ000040', \n")
			.append("                (DECODE(SUBSTR(MIN(SUBSTR(GRP_NM,2,1)||SUBSTR(GRP_NM,4,1)||SUBSTR(GRP_NM,6,1)),3,1),0,'RJ000050', 'AN000038'))))) \n")
			.append("     		FROM CM_SOURCE_TB \n")
			.append("     		WHERE TRACK_ID =  ?) \n")
			.append(" 		AND TRACK_ID = ? \n");
		
		
		// The chosen code row of CC_DTL_TB is joined to every CM_SOURCE_TB row of the track, so
		// one log row is inserted per matching code row and source row, each with its own sequence
		// ACT_ID. There are two markers, both the TRACK_ID, while ACT_CD and ACT_USR_ID are
		// literals.
		return query.toString();
	}

	/**
     * 전시단말  Reject 시 action log insert query 
     * @param
     * @return String
     */
	public static String getRejectInsertActionLog()
	{
        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query = new StringBuffer();

		// Same statement as getInsertActionLog except for the literal ACT_CD AN000024; the same
		// two TRACK_ID markers apply.
		query.append(" INSERT INTO CM_ACTION_LOG_TB( ACT_ID, ACT_CD, ACT_USR_ID, ACT_DT, DESC_CD, DESCRIPT, SOURCE_ID)\n")
			.append(" 		SELECT CM_ACTION_LOG_SQ.NEXTVAL, 'AN000024', 'admin', SYSDATE, FULL_CC_CD, DTL_NM, SOURCE_ID FROM CC_DTL_TB, CM_SOURCE_TB \n")
			.append(" 		WHERE FULL_CC_CD = ( \n")
			.append("     		SELECT DECODE(SUBSTR(MIN(SUBSTR(GRP_NM,2,1)||SUBSTR(GRP_NM,4,1)||SUBSTR(GRP_NM,6,1)),0,1),0,'RJ000030', \n")
			.append("                (DECODE(SUBSTR(MIN(SUBSTR(GRP_NM,2,1)||SUBSTR(GRP_NM,4,1)||SUBSTR(GRP_NM,6,1)),2,1),0,'RJ000040', \n")
			.append("                (DECODE(SUBSTR(MIN(SUBSTR(GRP_NM,2,1)||SUBSTR(GRP_NM,4,1)||SUBSTR(GRP_NM,6,1)),3,1),0,'RJ000050', 'AN000038'))))) \n")
			.append("     		FROM CM_SOURCE_TB \n")
			.append("     		WHERE TRACK_ID =  ?) \n")
			.append(" 		AND TRACK_ID = ? \n");
		
		return query.toString();
	}
	
	
	/**
     * 전시단말  status_cd 값 가져오기 query  
     * @param
     * @return String
     */
	public static String getcheckStatus()
	{
        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query = new StringBuffer();
		
		// This is the select that getUpdateFileCheck uses as its SET value, returned on its own so
		// the status can be read without updating anything. Two markers, both the TRACK_ID, and
		// the result is one row with the column STATUS.
		query.append("     SELECT DECODE( A.RESULT || B.RESULT, 'YY', 'LC000010', 'LC000040') STATUS FROM \n")
			.append("         (SELECT MIN(DECODE(GRP_NM, 'A1S1P1', 'Y', 'N')) RESULT \n")
			.append("         FROM CM_SOURCE_TB \n")
			.append("         WHERE TRACK_ID = ? \n")
			.append("         ) A, \n")
			.append("         (SELECT DECODE(MAX(COUNT(GRP_NM)), 3, 'Y', 'N') RESULT \n")
			.append("         FROM CM_SOURCE_TB \n")
			.append("         WHERE TRACK_ID = ? \n")
			.append("         GROUP BY GRP_NM) B \n")
			.append("      GROUP BY DECODE( A.RESULT || B.RESULT, 'YY', 'LC000010', 'LC000040') \n");
			
		
		
		return query.toString();
	}

	/**
     * 전시단말  reject_cd, reject_desc 값 update query 
     * @param
     * @return String
     */
	public static String getRejectReason()
	{
        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query = new StringBuffer();
		
				
		// Two correlated subqueries compute the reject code and its text for each updated row,
		// tying CM_SOURCE_TB to the outer row through SOURCE_ID = A.SOURCE_ID. Both use the code
		// chain described for getInsertActionLog, so REJECT_CD and REJECT_DESC come from the same
		// CC_DTL_TB code. Three markers, all the TRACK_ID: one per subquery and one for the WHERE.
		query.append(" UPDATE CM_SOURCE_TB A")
			.append(" SET REJECT_CD = ( \n")
			.append(" 	    SELECT FULL_CC_CD FROM CC_DTL_TB, CM_SOURCE_TB \n")
			.append(" 		WHERE FULL_CC_CD = ( \n")
			.append("     		SELECT DECODE(SUBSTR(MIN(SUBSTR(GRP_NM,2,1)||SUBSTR(GRP_NM,4,1)||SUBSTR(GRP_NM,6,1)),0,1),0,'RJ000030', \n")
			.append("                (DECODE(SUBSTR(MIN(SUBSTR(GRP_NM,2,1)||SUBSTR(GRP_NM,4,1)||SUBSTR(GRP_NM,6,1)),2,1),0,'RJ000040', \n")
			.append("                (DECODE(SUBSTR(MIN(SUBSTR(GRP_NM,2,1)||SUBSTR(GRP_NM,4,1)||SUBSTR(GRP_NM,6,1)),3,1),0,'RJ000050', 'AN000038'))))) \n")
			.append("     		FROM CM_SOURCE_TB \n")
			.append("     		WHERE TRACK_ID =  ?) \n")
			.append(" 		AND SOURCE_ID = A.SOURCE_ID ) \n")
		    .append(" , REJECT_DESC = ( \n")
			.append(" 	    SELECT DTL_NM FROM CC_DTL_TB, CM_SOURCE_TB \n")
			.append(" 		WHERE FULL_CC_CD = ( \n")
			.append("     		SELECT DECODE(SUBSTR(MIN(SUBSTR(GRP_NM,2,1)||SUBSTR(GRP_NM,4,1)||SUBSTR(GRP_NM,6,1)),0,1),0,'RJ000030', \n")
			.append("                (DECODE(SUBSTR(MIN(SUBSTR(GRP_NM,2,1)||SUBSTR(GRP_NM,4,1)||SUBSTR(GRP_NM,6,1)),2,1),0,'RJ000040', \n")
			.append("                (DECODE(SUBSTR(MIN(SUBSTR(GRP_NM,2,1)||SUBSTR(GRP_NM,4,1)||SUBSTR(GRP_NM,6,1)),3,1),0,'RJ000050', 'AN000038'))))) \n")
			.append("     		FROM CM_SOURCE_TB \n")
			.append("     		WHERE TRACK_ID =  ?) \n")
			.append(" 		AND SOURCE_ID = A.SOURCE_ID ) \n")
			.append(" WHERE TRACK_ID = ? \n");
		
		return query.toString();
	}
	
	/**
     * 전시단말  album adult_flg update query
     * @param
     * @return String
     */
	public static String getAdultFlg()
	{
        //--------------------------------------------------------------
        // 변수 정의
        //--------------------------------------------------------------
		StringBuffer query = new StringBuffer();

		// Two markers, ADULT_FLG then ALBUM_ID; this statement updates CM_ALBUM_TB, not the
		// CM_PP_ALBUM_TB read by the album queries above.
		query.append(" UPDATE CM_ALBUM_TB \n")
			.append(" SET ADULT_FLG = ? \n")
			.append(" WHERE ALBUM_ID = ? \n");
		
		return query.toString();
	}
	
}
