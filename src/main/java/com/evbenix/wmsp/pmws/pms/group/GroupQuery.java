package com.evbenix.wmsp.pmws.pms.group;

/**
 * GroupQuery.
 * 그룹 관리를 위한 쿼리문
 */
public class GroupQuery {
	/**
	 * 그룹 정보 검색 쿼리
	 * @param srchSelect 검색어 조건(그룹ID 또는 그룹이름)
	 * @param statusCD 그룹 상태 코드
	 * @param CpID CP ID
	 * @param labelID 레이블 id
	 * @param grpTypeCD 그룹 유형
	 * @return 그룹 정보 검색 가능한 쿼리문 String 
	 * */
	public static String getGroupSearch(String srchSelect, String statusCD, String CpID, String labelID, String grpTypeCD) {
		// The caller binds placeholders in the order they are appended here. First come the inner
		// subquery filters, then the page number, then the outer filters (the same filters again),
		// then the row limit. Adding or reordering a condition shifts every later bind index.
		StringBuffer query = new StringBuffer();
		query.append("SELECT /*+ FIRST_ROWS */ PROD_ID, PROD_NM,   \n");
		query.append("  TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT, TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT,   \n");
		query.append("  GRP_TYPE_CD, SALE_FLG, TO_CHAR(PRICE,'FM9,990.00') PRICE, STATUS_CD ");
		query.append("FROM ( \n");
		// The inner block keeps rows whose MOD_ORD is at most the MIN found by the nested
		// subquery. The outer conditions then filter those rows again and cap the count.
		query.append(" SELECT /*PM: GroupManager.java*/ /*+ INDEX(PM_PROD_GRP_TB IDX_PM_PROD_GRP_MOD_ORD)*/ * \n");
		query.append("  FROM PM_PROD_GRP_TB  \n");
		// Rows with a negative MOD_ORD are never returned. The nested MIN subquery applies the
		// same bound, so the two stay consistent.
		query.append("  WHERE MOD_ORD > -1 \n");
		query.append("    AND MOD_ORD <= (SELECT /*+ INDEX(PM_PROD_GRP_TB IDX_PM_PROD_GRP_MOD_ORD) */ MIN(MOD_ORD)  \n");
		query.append("                    FROM PM_PROD_GRP_TB    \n");
		query.append("                    WHERE MOD_ORD > -1  \n");
		// With no status given, rows with STATUS_CD 'LC000070' are left out instead of all
		// statuses being returned. This branch appends no placeholder, so nothing is bound for it.
		if (statusCD != null && !statusCD.equals("")) 
			query.append("                       AND STATUS_CD = ?  \n");//검색 상태 
		else 
			query.append("                        AND STATUS_CD <> 'LC000070'  \n");//상태가 삭제되지 않은 것 중

		if (CpID != null && !CpID.equals(""))
			query.append("                       AND CP_ID = ?  \n"); //검색 CP
		if (labelID  != null && !labelID.equals(""))
		    	query.append("                       AND LABEL_ID = ?  \n");//검색 레이블
		if (grpTypeCD  != null && !grpTypeCD.equals(""))
		    	query.append("                       AND GRP_TYPE_CD = ?  \n");//검색 그룹유형
		    	
		// Only the exact values "PROD_ID" and "PROD_NM" add a condition and a placeholder. Any
		// other value, including null, adds neither.
		if ("PROD_ID".equals(srchSelect))
			query.append("                       AND PROD_ID = ?  \n"); //검색 그룹ID
		else if ("PROD_NM".equals(srchSelect))
			query.append("                       AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");//검색
																											// 그룹이름
		query.append("                      AND ROWNUM <= 10 * (? - 1) + 1 )       \n");

		// This repeats the inner filters on the outer rows, in the same order. Both copies need
		// their own bound values, so each filter set is bound twice.
		if (statusCD != null && !statusCD.equals(""))
			query.append("   AND STATUS_CD = ?  \n"); //검색 상태
		else 
			query.append("    AND STATUS_CD <> 'LC000070'  \n");//상태가 삭제되지 않은 것 중

		if (CpID != null && !CpID.equals(""))
			query.append("   AND CP_ID = ?  \n");//검색 CP
		if (labelID  != null && !labelID.equals(""))
		    	query.append("   AND LABEL_ID = ?  \n");//검색 레이블
		if (grpTypeCD  != null && !grpTypeCD.equals(""))
		    	query.append("   AND GRP_TYPE_CD = ?  \n");//검색 그룹 유형
		    	
		if ("PROD_ID".equals(srchSelect))
			query.append("   AND PROD_ID = ?  \n");//검색 그룹ID
		else if ("PROD_NM".equals(srchSelect))
			query.append("   AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");//검색 그룹 이름

		// This is the final row limit, bound last.
		query.append("   AND ROWNUM <= ? \n");
		query.append(") ");
		return query.toString();
	}

	/**
	 * 그룹 정보 검색 쿼리(파티셔닝 적용)
	 * @param srchSelect
	 *            검색어 조건(그룹ID 또는 그룹이름)
	 * @param statusCD
	 *            그룹 상태 코드
	 * @param CpID
	 *            CP ID
	 * @param labelID
	 *            레이블 id
	 * @param grpTypeCD
	 *            그룹 유형
	 * @return 그룹 정보 검색 가능한 쿼리문 String
	 * */
	public static String getGroupSearchwPTT(String srchSelect, String statusCD,
			String CpID, String labelID, String grpTypeCD) {
		StringBuffer query = new StringBuffer();
		query.append("SELECT /*+ FIRST_ROWS */ PROD_ID, PROD_NM,   \n");
		query.append("  TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT, TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT,   \n");
		query.append("  GRP_TYPE_CD, SALE_FLG, TO_CHAR(PRICE,'FM9,990.00') PRICE, STATUS_CD ");
		query.append("FROM ( \n");
		// This mirrors getGroupSearch on the PM_PROD_GRP_TB partition of PM_PROD_TB. The
		// placeholders and their bind order are identical, so the same binding code fits both.
		query.append(" SELECT /*PM: GroupManager.java*/ /*+ INDEX(PM_PROD_TB IDX_PM_PROD_MOD_ORD)*/ * \n");
		query.append("  FROM PM_PROD_TB PARTITION(PM_PROD_GRP_TB)  \n");
		query.append("  WHERE MOD_ORD > -1 \n");
		query.append("    AND MOD_ORD <= (SELECT /*+ INDEX(PM_PROD_TB IDX_PM_PROD_MOD_ORD) */ MIN(MOD_ORD)  \n");
		query.append("                    FROM PM_PROD_TB PARTITION(PM_PROD_GRP_TB)    \n");
		query.append("                    WHERE MOD_ORD > -1  \n");
		if (statusCD != null && !statusCD.equals(""))
			query.append("                       AND STATUS_CD = ?  \n");// 검색
																		// 그룹
																		// 상태
		else
			query.append("                        AND STATUS_CD <> 'LC000070'  \n");// 삭제되지 않은 상태 중

		if (CpID != null && !CpID.equals(""))
			query.append("                       AND CP_ID = ?  \n");// 검색
																		// CP
		if (labelID != null && !labelID.equals(""))
			query.append("                       AND LABEL_ID = ?  \n");// 검색
																			// 레이블
		if (grpTypeCD != null && !grpTypeCD.equals(""))
			query.append("                       AND GRP_TYPE_CD = ?  \n");// 검색
																			// 그룹유형

		if ("PROD_ID".equals(srchSelect))
			query.append("                       AND PROD_ID = ?  \n"); // 그룹
																			// ID
																			// 검색
		else if ("PROD_NM".equals(srchSelect))
			query.append("                       AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");// 그룹
																												// 이름으로
																												// 검색
		query.append("                      AND ROWNUM <= 10 * (? - 1) + 1 )       \n");

		if (statusCD != null && !statusCD.equals(""))
			query.append("   AND STATUS_CD = ?  \n"); // 검색 그룹 상태
		else
			query.append("    AND STATUS_CD <> 'LC000070'  \n");// 삭제되지
																			// 않은
																			// 상태
																			// 중

		if (CpID != null && !CpID.equals(""))
			query.append("   AND CP_ID = ?  \n");// 검색 CP
		if (labelID != null && !labelID.equals(""))
			query.append("   AND LABEL_ID = ?  \n");// 검색 레이블
		if (grpTypeCD != null && !grpTypeCD.equals(""))
			query.append("   AND GRP_TYPE_CD = ?  \n");// 검색 그룹유형

		if ("PROD_ID".equals(srchSelect))
			query.append("   AND PROD_ID = ?  \n");// 그룹ID로 검색
		else if ("PROD_NM".equals(srchSelect))
			query.append("   AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");// 그룹
																											// 이름으로
																											// 검색

		query.append("   AND ROWNUM <= ? \n");
		query.append(") ");
		return query.toString();
	}

	/**
	 *  그룹 정보 조회 쿼리
	 * @param srchSelect 검색어 조건(그룹ID 또는 그룹이름)
	 * @param statusCD 그룹 상태 코드
	 * @param CpID CP ID
	 * @param labelID 레이블 id
	 * @param grpTypeCD 그룹 유형
	 * @return 그룹 정보 검색된 레코드 수를 포함한 쿼리문
	 */
	public static String getGroupSearchTotal(String srchSelect, String statusCD,
			String CpID, String labelID, String grpTypeCD) {
		StringBuffer query = new StringBuffer();
		// The count applies the same filters as getGroupSearch without the MOD_ORD window or row
		// limits, so it gives the total for paging. Filters changed there must be changed here
		// too, or page counts drift.
		query.append(" SELECT /*PM: GroupManager.java*/ /*+ INDEX_FFS(PM_PROD_GRP_TB IDX_PM_PROD_GRP_MOD_ORD) */  COUNT(PROD_ID) LL_CNT \n");
		query.append("  FROM PM_PROD_GRP_TB  \n");
		query.append("  WHERE MOD_ORD > -1  \n");
		if (statusCD != null && !statusCD.equals(""))
			query.append("   AND STATUS_CD = ?  \n");//검색 상태
		else 
			query.append("    AND STATUS_CD <> 'LC000070'  \n");//상태가 삭제되지 않은 것 중

		if (CpID != null && !CpID.equals(""))
			query.append("   AND CP_ID = ?  \n");//검색 CP
		if (labelID  != null && !labelID.equals(""))
		    	query.append("   AND LABEL_ID = ?  \n");//검색 레이블
		if (grpTypeCD  != null && !grpTypeCD.equals(""))
		    	query.append("   AND GRP_TYPE_CD = ?  \n");//검색 그룹 유형
		    	
		if ("PROD_ID".equals(srchSelect))
			query.append("   AND PROD_ID = ?  \n");//그룹 ID로 검색
		else if ("PROD_NM".equals(srchSelect))
			query.append("   AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");//그룹 이름으로 검색

		return query.toString();	
	}
	/**
	 *  그룹 정보 조회 쿼리(파티션 적용)
	 * @param srchSelect 검색어 조건(그룹ID 또는 그룹이름)
	 * @param statusCD 그룹 상태 코드
	 * @param CpID CP ID
	 * @param labelID 레이블 id
	 * @param grpTypeCD 그룹 유형
	 * @return 그룹 정보 검색된 레코드 수를 포함한 쿼리문
	 */
	public static String getGroupSearchTotalwPTT(String srchSelect,
			String statusCD, String CpID, String labelID, String grpTypeCD) {
		StringBuffer query = new StringBuffer();
		// This is the partition form of getGroupSearchTotal, with the same placeholders in the
		// same order.
		query.append(" SELECT /*PM: GroupManager.java*/ /*+ INDEX_FFS(PM_PROD_TB IDX_PM_PROD_MOD_ORD) */  COUNT(PROD_ID) LL_CNT \n");
		query.append("  FROM PM_PROD_TB PARTITION(PM_PROD_GRP_TB)  \n");
		query.append("  WHERE MOD_ORD > -1  \n");
		if (statusCD != null && !statusCD.equals(""))
			query.append("   AND STATUS_CD = ?  \n"); // 검색 상태
		else
			query.append("    AND STATUS_CD <> 'LC000070'  \n");// 삭제되지 않은 상태 중

		if (CpID != null && !CpID.equals(""))
			query.append("   AND CP_ID = ?  \n");// 검색 CP
		if (labelID != null && !labelID.equals(""))
			query.append("   AND LABEL_ID = ?  \n");// 검색 레이블
		if (grpTypeCD != null && !grpTypeCD.equals(""))
			query.append("   AND GRP_TYPE_CD = ?  \n");// 검색 그룹 유형

		if ("PROD_ID".equals(srchSelect))
			query.append("   AND PROD_ID = ?  \n");// 그룹 ID로 검색
		else if ("PROD_NM".equals(srchSelect))
			query.append("   AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");// 그룹
																											// 이름으로
																											// 검색

		return query.toString();
	}
	
	/**
	 * 그룹 정보 검색 쿼리(상세 검색)
	 * @param prodNM 검색 그룹 이름
	 * @param price 검색 그룹 가격
	 * @param saleDTFrom 판매일 from
	 * @param saleDTTo 판매일 to
	 * @param statusCD 검색 그룹 상태 코드
	 * @param CpID 검색 CP ID
	 * @param labelID 검색 레이블 ID
	 * @param grpTypeCD 검색 그룹 유형
	 * @return 검색된 그룹 정보
	 * */
	 public static String getGroupAdvSearch(String prodNM, String price, String saleDTFrom, String saleDTTo,
			 String statusCD, String CpID, String labelID, String grpTypeCD) {
		 // The binds run as follows. Inner filters: name, price, sale from, sale to, status, CP,
		 // label, type, each only when non-empty. Then the page number, the same filters again for
		 // the outer rows, and finally the row limit.
		 StringBuffer query = new StringBuffer();
		 query.append("SELECT /*+ FIRST_ROWS */ PROD_ID, PROD_NM,   \n");
		 query.append(" TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT, TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT,  \n");
		 // GET_CODE_NAME is called per returned row to add the status name as DTL_NM.
		 query.append(" GRP_TYPE_CD, SALE_FLG, TO_CHAR(PRICE,'FM9,990.00') PRICE, STATUS_CD, GET_CODE_NAME(STATUS_CD) DTL_NM  ");
		 query.append("FROM ( ");
		 query.append(" SELECT /*PM: GroupManager.java*/ /*+ INDEX(PM_PROD_GRP_TB IDX_PM_PROD_GRP_MOD_ORD)*/ *  \n");
		 query.append(" FROM PM_PROD_GRP_TB \n");
		 query.append(" WHERE MOD_ORD > -1  \n");
		 query.append("    AND MOD_ORD <= (SELECT /*+ INDEX(PM_PROD_GRP_TB IDX_PM_PROD_GRP_MOD_ORD) */ MIN(MOD_ORD)  \n");
		 query.append("                    FROM PM_PROD_GRP_TB    \n");
		 query.append("                    WHERE MOD_ORD > -1  \n");
		 if (prodNM != null && !prodNM.equals(""))
			 query.append("                       AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");// 검색  그룹 이름
		 if (price != null && !price.equals(""))
			 query.append("                       AND BILL_CD = ?  \n");//검색  그룹 가격
		 // Dates are compared as 'YYYYMMDD' strings, which order the same as the dates they stand
		 // for. Together, the end >= from and start <= to conditions keep groups whose sale period
		 // overlaps the requested range. Either bound may be omitted.
		 if (saleDTFrom != null && !saleDTFrom.equals(""))
			 query.append("                       AND TO_CHAR(SALE_END_DT,'YYYYMMDD') >= ?  \n");//검색  판매일
		 if (saleDTTo != null && !saleDTTo.equals(""))
			 query.append("                       AND TO_CHAR(SALE_START_DT,'YYYYMMDD') <= ? \n");//검색  판매일
		 if (statusCD != null && !statusCD.equals("")) 
			 query.append("                       AND STATUS_CD = ?  \n");//상태 조건
		 else 
			 query.append("                       AND STATUS_CD <> 'LC000070'   \n");//상태 조건	
		 if (CpID  != null && !CpID.equals(""))
			 query.append("                       AND CP_ID = ?  \n");//CP 조건
		 if (labelID  != null && !labelID.equals(""))
			 query.append("                       AND LABEL_ID = ?  \n");// 레이블 조건	 
		 if (grpTypeCD  != null && !grpTypeCD.equals(""))
			 query.append("                       AND GRP_TYPE_CD = ?  \n");//그룹 유형 조건
		 // The page number is bound here, giving 10 * (page - 1) + 1 rows for the MIN subquery, as
		 // in getGroupSearch.
		 query.append("                      AND ROWNUM <= 10 * (? - 1) + 1 )       \n");
		 if (prodNM != null && !prodNM.equals(""))
			 query.append("   AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");//그룹 이름 조건
		 if (price != null && !price.equals(""))
			 query.append("   AND BILL_CD = ?  \n");//가격 조건
		 if (saleDTFrom != null && !saleDTFrom.equals(""))
			 query.append("   AND TO_CHAR(SALE_END_DT,'YYYYMMDD') >= ?  \n");//판매일 A조건
		 if (saleDTTo != null && !saleDTTo.equals(""))
			 query.append("   AND TO_CHAR(SALE_START_DT,'YYYYMMDD') <= ? \n");//판매일 B조건
		 if (statusCD != null && !statusCD.equals("")) 
			 query.append("   AND STATUS_CD = ?  \n");//상태 조건
		 else 
			 query.append("   AND STATUS_CD <> 'LC000070'   \n");//상태 조건	
		 if (CpID  != null && !CpID.equals(""))
			 query.append("   AND CP_ID = ?  \n");//CP 조건
		 if (labelID  != null && !labelID.equals(""))
			 query.append("   AND LABEL_ID = ?  \n");//레이블 조건 
		 if (grpTypeCD  != null && !grpTypeCD.equals(""))
			 query.append("   AND GRP_TYPE_CD = ?  \n");//그룹 유형 조건
		 query.append("   AND ROWNUM <= ? \n");
		 query.append(") ");
		 return query.toString();
	 }
	 /**
	  * 그룹 정보 검색 쿼리(상세 검색시 파티션 적용)
	  * @param prodNM 검색 그룹 이름
	  * @param price 검색 그룹 가격
	  * @param saleDTFrom 판매일 from
	  * @param saleDTTo 판매일 to
	  * @param statusCD 검색 그룹 상태 코드
	  * @param CpID 검색 CP ID
	  * @param labelID 검색 레이블 ID
	  * @param grpTypeCD 검색 그룹 유형
	  * @return 검색된 그룹 정보
	  * */
	 public static String getGroupAdvSearchwPTT(String prodNM, String price,
			String saleDTFrom, String saleDTTo, String statusCD, String CpID,
			String labelID, String grpTypeCD) {
		// This is the partition form of getGroupAdvSearch, with identical placeholders and bind
		// order.
		StringBuffer query = new StringBuffer();
		query.append("SELECT /*+ FIRST_ROWS */ PROD_ID, PROD_NM,   \n");
		query.append(" TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT, TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT,  \n");
		query.append(" GRP_TYPE_CD, SALE_FLG, TO_CHAR(PRICE,'FM9,990.00') PRICE, STATUS_CD, GET_CODE_NAME(STATUS_CD) DTL_NM  ");
		query.append("FROM ( ");
		query.append(" SELECT /*PM: GroupManager.java*/ /*+ INDEX(PM_PROD_TB IDX_PM_PROD_MOD_ORD)*/ *  \n");
		query.append(" FROM PM_PROD_TB PARTITION(PM_PROD_GRP_TB) \n");
		query.append(" WHERE MOD_ORD > -1  \n");
		query
				.append("    AND MOD_ORD <= (SELECT /*+ INDEX(PM_PROD_TB IDX_PM_PROD_MOD_ORD) */ MIN(MOD_ORD)  \n");
		query
				.append("                    FROM PM_PROD_TB PARTITION(PM_PROD_GRP_TB)    \n");
		query.append("                    WHERE MOD_ORD > -1  \n");
		if (prodNM != null && !prodNM.equals(""))
			query
					.append("                       AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");// 검색
																												// 이름
		if (price != null && !price.equals(""))
			query.append("                       AND BILL_CD = ?  \n");// 검색
																			// 그룹
																			// 가격
		if (saleDTFrom != null && !saleDTFrom.equals(""))
			query
					.append("                       AND TO_CHAR(SALE_END_DT,'YYYYMMDD') >= ?  \n");// 검색
																												// 판매일
																												// A
		if (saleDTTo != null && !saleDTTo.equals(""))
			query
					.append("                       AND TO_CHAR(SALE_START_DT,'YYYYMMDD') <= ? \n");// 검색
																												// 판매일
																												// B
		if (statusCD != null && !statusCD.equals(""))
			query.append("                       AND STATUS_CD = ?  \n");// 검색
																			// 그룹
																			// 상태
		else
			query.append("                       AND STATUS_CD <> 'LC000070'   \n");// 삭제되지 않은 상태

		if (CpID != null && !CpID.equals(""))
			query.append("                       AND CP_ID = ?  \n");// 검색
																		// CP
		if (labelID != null && !labelID.equals(""))
			query.append("                       AND LABEL_ID = ?  \n");// 검색
																			// 레이블
		if (grpTypeCD != null && !grpTypeCD.equals(""))
			query.append("                       AND GRP_TYPE_CD = ?  \n");// 검색
																			// 그룹
																			// 유형
		query.append("                      AND ROWNUM <= 10 * (? - 1) + 1 )       \n");
		if (prodNM != null && !prodNM.equals(""))
			query.append("   AND UPPER(PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");// 검색
																							// 그룹
																							// 이름
		if (price != null && !price.equals(""))
			query.append("   AND BILL_CD = ?  \n");// 검색 그룹 가격
		if (saleDTFrom != null && !saleDTFrom.equals(""))
			query
					.append("   AND TO_CHAR(SALE_END_DT,'YYYYMMDD') >= ?  \n");// 검색
																						// 판매일
																						// A
		if (saleDTTo != null && !saleDTTo.equals(""))
			query
					.append("   AND TO_CHAR(SALE_START_DT,'YYYYMMDD') <= ? \n");// 검색
																						// 판매일
																						// B
		if (statusCD != null && !statusCD.equals(""))
			query.append("   AND STATUS_CD = ?  \n");// 검색 그룹 상태
		else
			query.append("   AND STATUS_CD <> 'LC000070'   \n");// 삭제되지
																					// 않은
																					// 상태
																					// 중
		if (CpID != null && !CpID.equals(""))
			query.append("   AND CP_ID = ?  \n");// 검색 CP
		if (labelID != null && !labelID.equals(""))
			query.append("   AND LABEL_ID = ?  \n");// 검색 레이블
		if (grpTypeCD != null && !grpTypeCD.equals(""))
			query.append("   AND GRP_TYPE_CD = ?  \n");// 검색 그룹 유형
		query.append("   AND ROWNUM <= ? \n");
		query.append(") ");
		return query.toString();
	}
	/**
	 * 그룹 정보 검색 건수 쿼리
	 * @param prodNM 그룹 제품 명
	 * @param price 그룹 가격
	 * @param saleDTFrom 판매 시작일
	 * @param saleDTTo 판매 마감일
	 * @param statusCD 상태 코드
	 * @param CpID CP ID
	 * @param labelID 레이블 ID
	 * @param grpTypeCD 그룹 유형
	 * @return 그룹 정보 검색 쿼리문 String
	 * */
	public static String getGroupAdvSearchTotal(String prodNM, String price, String saleDTFrom, String saleDTTo,
			 String statusCD, String CpID, String labelID, String grpTypeCD) {
		 StringBuffer query = new StringBuffer();
		 // The exclusion of 'LC000070' is always appended here. When a status is given, the
		 // STATUS_CD = ? condition is added on top of it, not in place of it. This method has no
		 // page or row-limit placeholder.
		 query.append(" SELECT /*PM: GroupManager.java*/ /*+ INDEX(PM_PROD_GRP_TB IDX_PM_PROD_GRP_MOD_ORD)*/ COUNT(*) LL_CNT \n");
		 query.append(" FROM PM_PROD_GRP_TB A  \n");
		 query.append(" WHERE MOD_ORD > -1  \n");
		 query.append("   AND A.STATUS_CD <> 'LC000070'   \n");//상태 조건
		 if (prodNM != null && !prodNM.equals(""))
			 query.append("   AND UPPER(A.PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");//그룹 이름 조건
		 if (price != null && !price.equals(""))
			 query.append("   AND A.BILL_CD = ?  \n");//가격 조건
		 if (saleDTFrom != null && !saleDTFrom.equals(""))
			 query.append("   AND TO_CHAR(A.SALE_END_DT,'YYYYMMDD') >= ?  \n"); //판매일 A조건
		 if (saleDTTo != null && !saleDTTo.equals(""))
			 query.append("   AND TO_CHAR(A.SALE_START_DT,'YYYYMMDD') <= ? \n");//판매일 B조건
		 // This is the only status placeholder in this query. In the else branch it repeats the
		 // fixed exclusion and binds nothing.
		 if (statusCD != null && !statusCD.equals(""))
			 query.append("   AND A.STATUS_CD = ?  \n");//상태 조건
		 else
			 query.append("   AND A.STATUS_CD <> 'LC000070'   \n");//상태 조건
		 if (CpID  != null && !CpID.equals(""))
			 query.append("   AND A.CP_ID = ?  \n");//CP 조건
		 if (labelID  != null && !labelID.equals(""))
			 query.append("   AND A.LABEL_ID = ?  \n");//레이블 조건
		 if (grpTypeCD  != null && !grpTypeCD.equals(""))
			 query.append("   AND A.GRP_TYPE_CD = ?  \n");//그룹 유형 조건
		 return query.toString();
	 }
	 /**
	  * 그룹 정보 검색 건수 쿼리(파티셔닝 적용)
	  * @param prodNM
	  *            그룹 제품 명
	  * @param price
	  *            그룹 가격
	  * @param saleDTFrom
	  *            판매 시작일
	  * @param saleDTTo
	  *            판매 마감일
	  * @param statusCD
	  *            상태 코드
	  * @param CpID
	  *            CP ID
	  * @param labelID
	  *            레이블 ID
	  * @param grpTypeCD
	  *            그룹 유형
	  * @return 그룹 정보 검색 쿼리문 String
	  * */
	 public static String getGroupAdvSearchTotalwPTT(String prodNM,
			String price, String saleDTFrom, String saleDTTo, String statusCD,
			String CpID, String labelID, String grpTypeCD) {
		StringBuffer query = new StringBuffer();
		// This is the partition form of getGroupAdvSearchTotal, with the same conditions and bind
		// order.
		query.append(" SELECT /*PM: GroupManager.java*/ /*+ INDEX(PM_PROD_TB IDX_PM_PROD_MOD_ORD)*/ COUNT(*) LL_CNT \n");
		query.append(" FROM PM_PROD_TB PARTITION(PM_PROD_GRP_TB) A  \n");
		query.append(" WHERE MOD_ORD > -1  \n");
		query.append("   AND A.STATUS_CD <> 'LC000070'   \n");// 상태
																				// 조
																				// 건
		if (prodNM != null && !prodNM.equals(""))
			query
					.append("   AND UPPER(A.PROD_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");// 그룹
																																// 이름
																																// 조건
		if (price != null && !price.equals(""))
			query.append("   AND A.BILL_CD = ?  \n");// 가격 조건
		if (saleDTFrom != null && !saleDTFrom.equals(""))
			query
					.append("   AND TO_CHAR(A.SALE_END_DT,'YYYYMMDD') >= ?  \n");// 판매일
																								// A조건
		if (saleDTTo != null && !saleDTTo.equals(""))
			query
					.append("   AND TO_CHAR(A.SALE_START_DT,'YYYYMMDD') <= ? \n");// 판매일
																								// B조건
		if (statusCD != null && !statusCD.equals(""))
			query.append("   AND A.STATUS_CD = ?  \n");// 상태 조건
		else
			query.append("   AND A.STATUS_CD <> 'LC000070'   \n");// 상태
																					// 조
																					// 건
		if (CpID != null && !CpID.equals(""))
			query.append("   AND A.CP_ID = ?  \n");// CP 조건
		if (labelID != null && !labelID.equals(""))
			query.append("   AND A.LABEL_ID = ?  \n");// 레이블 조건
		if (grpTypeCD != null && !grpTypeCD.equals(""))
			query.append("   AND A.GRP_TYPE_CD = ?  \n");// 그룹 유형 조건
		return query.toString();
	}
	 /**
	  * 그룹 상태를 변경하는 쿼리
	  * @param statusCD 상태 코드 선행
	  * @param CpID CP ID 조건문
	  * @param isMaster 마스터 여부
	  * @return 그룹 상태를 변경하는 쿼리문을 가지고 있는 String
	  */
	 public static String getGroupSelf(String statusCD, String CpID, String isMaster) {
		// Binds run: new status, modifying user, then the current status when statusCD is
		// non-empty, then PROD_ID, then CP_ID when CpID is non-empty. MOD_ORD takes a fresh
		// sequence value on every update.
		StringBuffer query = new StringBuffer();
		// Only the exact value "Y" selects the master table. Null or any other value updates
		// PM_PROD_GRP_TB.
		if(isMaster != null && isMaster.equals("Y")) {
			query.append(" UPDATE /*PM: GroupManager.java*/ PM_PROD_GRP_MASTER_TB  \n");
		} else {
			query.append(" UPDATE PM_PROD_GRP_TB  \n");
		}
		query.append(" SET STATUS_CD = ?, MOD_USR_ID = ?, MOD_DT = SYSDATE, MOD_ORD = PM_PROD_ORD_SQ.NEXTVAL  \n");
		// A non-null value other than "Y" limits the update to PROD_TYPE_CD 'PT000003'. A null
		// isMaster falls to the else branch, so the same table is updated without that type
		// condition. WHERE 1=1 lets the following lines all start with AND.
		if (isMaster != null && !isMaster.equals("Y")) {
			query.append(" WHERE PROD_TYPE_CD = 'PT000003'  \n");
		} else {
			query.append(" WHERE 1=1  \n");
		}
		// The status given here is the current status a row must have for the update to apply. It
		// is separate from the new status bound first.
		if (statusCD != null && !"".equals(statusCD)) { //상태 선행검색
			query.append("   AND STATUS_CD = ?  \n");
		}
		query.append("   AND PROD_ID = ?  \n");
		if (CpID != null && !"".equals(CpID)) { //CP 선행검색
			query.append("   AND CP_ID = ?  \n");
		}

		return query.toString();
	}
	 /**
	  * 그룹 상태를 변경하는 쿼리(파티셔닝 적용)
	  * @param statusCD
	  *            상태 코드 선행
	  * @param CpID
	  *            CP ID 조건문
	  * @param isMaster
	  *            마스터 여부
	  * @return 그룹 상태를 변경하는 쿼리문을 가지고 있는 String
	  */
	 public static String getGroupSelfwPTT(String statusCD, String CpID,
			String isMaster) {
		// This mirrors getGroupSelf, but the non-master branch updates PM_PROD_TB as a whole
		// rather than one partition. The bind order is the same.
		StringBuffer query = new StringBuffer();
		if (isMaster != null && isMaster.equals("Y")) {
			query.append(" UPDATE /*PM: GroupManager.java*/ PM_PROD_GRP_MASTER_TB  \n");
		} else {
			query.append(" UPDATE PM_PROD_TB  \n");
		}
		query
				.append(" SET STATUS_CD = ?, MOD_USR_ID = ?, MOD_DT = SYSDATE, MOD_ORD = PM_PROD_ORD_SQ.NEXTVAL  \n");
		if (isMaster != null && !isMaster.equals("Y")) {
			query.append(" WHERE PROD_TYPE_CD = 'PT000003'  \n");
		} else {
			query.append(" WHERE 1=1  \n");
		}
		if (statusCD != null && !"".equals(statusCD)) { // 상태 선행검색
			query.append("   AND STATUS_CD = ?  \n");
		}
		query.append("   AND PROD_ID = ?  \n");
		if (CpID != null && !"".equals(CpID)) { // CP 선행검색
			query.append("   AND CP_ID = ?  \n");
		}

		return query.toString();
	}
	/**
	 * 그룹에 추가하려는 제품 조회
	 * @param srchSelect 조건검색 선행조건
	 * @param selectedGrpTypeCD 그룹 유형
	 * @param selectedProduct 검색 제품
	 * @param availDTFrom 시작일
	 * @param availDTTo 마감일
	 * @param CpID CP ID
	 * @return 제품 조회 쿼리 String
	 * */
	public static String getProductSearch(String srchSelect, String selectedGrpTypeCD, String selectedProduct,
			String availDTFrom, String availDTTo,  String CpID) {
		// Binds run: sale from and sale to (each only when exactly 8 characters), CP, then the
		// search term when srchSelect is one of the four recognised values. The product ID list is
		// inlined, not bound.
		StringBuffer query = null;
		query =  new StringBuffer();
		
		query.append(" SELECT /*PM: GroupManager.java*/ PROD_ID, PROD_NM, PROD_TYPE_CD, ARTIST_ID, ARTIST_NM, ALBUM_ID, ALBUM_NM, \n");
		query.append("        TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT,  \n");
		query.append("        TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT, \n");
		query.append("        SALE_FLG, TO_CHAR(PRICE,'FM9,990.00') PRICE, CP_ID \n");
		// UNION merges single and album rows and drops rows that are identical across both tables.
		// This needs both tables to have matching column lists for SELECT *.
		query.append(" FROM (SELECT * FROM PM_PROD_SNG_TB UNION SELECT * FROM PM_PROD_ALB_TB) \n");
		// "GT000001" restricts to 'PT000001' and "GT000002" to 'PT000002'. Null or any other group
		// type allows both.
		if ( selectedGrpTypeCD != null && selectedGrpTypeCD.equals("GT000001")) {
			query.append(" WHERE PROD_TYPE_CD = 'PT000001' \n");	
		} else if ( selectedGrpTypeCD != null && selectedGrpTypeCD.equals("GT000002")) {
			query.append(" WHERE PROD_TYPE_CD = 'PT000002' \n");
		} else {
			query.append(" WHERE (PROD_TYPE_CD = 'PT000001' OR PROD_TYPE_CD = 'PT000002') \n");
		}
		
		if ( selectedProduct != null && !selectedProduct.equals("")) {
			// The comma-separated IDs are written into the SQL as quoted literals via toInList, so
			// they add no placeholders.
			query.append("   AND PROD_ID IN (" + toInList(selectedProduct) + ") \n");//그룹으로 선택한 제품 
		}
		// A date that is not exactly 8 characters, such as an empty string or '2020-1-1', is
		// silently ignored rather than rejected, and then has no placeholder to bind.
		if ( availDTFrom != null && availDTFrom.length() == 8 ) {
			query.append("    AND TO_CHAR(SALE_END_DT,'YYYYMMDD') >= ?  \n");//판매일 A조건
		}
		if ( availDTTo != null && availDTTo.length() == 8 ) {
			query.append("    AND TO_CHAR(SALE_START_DT,'YYYYMMDD') <= ? \n");//판매일 B조건
		}
		if ( CpID != null && !CpID.equals("") ) { 
			query.append("   AND CP_ID = ?  \n");//CP 조건
		}
		
		if ("ARTIST_ID".equals(srchSelect)) {
			query.append("   AND ARTIST_ID = ?  \n");//가수 ID 검색
		} else if ("ARTIST_NM".equals(srchSelect)) {
			query.append("   AND UPPER(ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");//가수 이름 검색
		} else if ("ALBUM_ID".equals(srchSelect)) {
			query.append("   AND ALBUM_ID = ?  \n");//앨범 ID 검색
		} else if ("ALBUM_NM".equals(srchSelect)) {
			query.append("   AND UPPER(ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");//앨범 이름 검색
		}
	
		return query.toString();
	}

/**
 * 그룹에 추가하려는 제품 조회(파티셔닝 적용)
 * @param srchSelect
 *            조건검색 선행조건
 * @param selectedGrpTypeCD
 *            그룹 유형
 * @param selectedProduct
 *            검색 제품
 * @param availDTFrom
 *            시작일
 * @param availDTTo
 *            마감일
 * @param CpID
 *            CP ID
 * @return 제품 조회 쿼리 String
 * */
public static String getProductSearchwPTT(String srchSelect,
			String selectedGrpTypeCD, String selectedProduct,
			String availDTFrom, String availDTTo, String CpID) {
		// This reads PM_PROD_TB directly, with the same type, ID-list and date conditions. It adds
		// no CP condition, so the caller must not bind a CP value here.
		StringBuffer query = null;
		query = new StringBuffer();

		query
				.append(" SELECT /*PM: GroupManager.java*/ PROD_ID, PROD_NM, PROD_TYPE_CD, ARTIST_ID, ARTIST_NM, ALBUM_ID, ALBUM_NM, \n");
		query
				.append("        TO_CHAR(SALE_START_DT,'YYYYMMDD') SALE_START_DT,  \n");
		query
				.append("        TO_CHAR(SALE_END_DT,'YYYYMMDD') SALE_END_DT, \n");
		query
				.append("        SALE_FLG, TO_CHAR(PRICE,'FM9,990.00') PRICE, CP_ID \n");
		query.append(" FROM PM_PROD_TB \n");
		if (selectedGrpTypeCD != null
				&& selectedGrpTypeCD.equals("GT000001")) {
			query.append(" WHERE PROD_TYPE_CD = 'PT000001' \n");
		} else if (selectedGrpTypeCD != null
				&& selectedGrpTypeCD.equals("GT000002")) {
			query.append(" WHERE PROD_TYPE_CD = 'PT000002' \n");
		} else {
			query.append(" WHERE (PROD_TYPE_CD = 'PT000001' OR PROD_TYPE_CD = 'PT000002') \n");
		}

		if (selectedProduct != null && !selectedProduct.equals("")) {
			query.append("   AND PROD_ID IN (" + toInList(selectedProduct) + ") \n");// 그룹으로
																					// 선택한
																					// 제품

		}
		if (availDTFrom != null && availDTFrom.length() == 8) {
			query
					.append("    AND TO_CHAR(SALE_END_DT,'YYYYMMDD') >= ?  \n");// 판매일
																						// A조건
		}
		if (availDTTo != null && availDTTo.length() == 8) {
			query
					.append("    AND TO_CHAR(SALE_START_DT,'YYYYMMDD') <= ? \n");// 판매일
																						// B조건
		}
		if ("ARTIST_ID".equals(srchSelect)) {
			query.append("   AND ARTIST_ID = ?  \n");// 가수 ID 검색
		} else if ("ARTIST_NM".equals(srchSelect)) {
			query
					.append("   AND UPPER(ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");// 가수
																											// 이름
																											// 검색
		} else if ("ALBUM_ID".equals(srchSelect)) {
			query.append("   AND ALBUM_ID = ?  \n");// 앨범 ID 검색
		} else if ("ALBUM_NM".equals(srchSelect)) {
			query
					.append("   AND UPPER(ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'  \n");// 앨범
																											// 이름
																											// 검색
		}

		return query.toString();
	}
	/**
	 * 제품 정보 페이징을 위한 레코드 총 개수 반환 쿼리
	 * @param srchSelect 조건검색 선행조건
	 * @param selectedGrpTypeCD 그룹 유형
	 * @param selectedProduct 검색 제품
	 * @param availDTFrom 시작일
	 * @param availDTTo 마감일
	 * @param CpID CP ID
	 * @return 쿼리 String 
	 * */
	public static String getProductSearchTotal(String srchSelect,
			String selectedGrpTypeCD, String selectedProduct,
			String availDTFrom, String availDTTo, String CpID) {
		StringBuffer query = null;
		query = new StringBuffer();
		// The conditions here match getProductSearch, including the CP condition, so this count
		// matches the rows that search returns.
		query.append(" SELECT /*PM: GruopManager.java*/ \n");
		query.append("        COUNT(*) LL_CNT  \n");
		query.append(" FROM (SELECT * FROM PM_PROD_SNG_TB UNION SELECT * FROM PM_PROD_ALB_TB) \n");
		if ( selectedGrpTypeCD != null && selectedGrpTypeCD.equals("GT000001")) {
			query.append(" WHERE PROD_TYPE_CD = 'PT000001' \n");	
		} else if ( selectedGrpTypeCD != null && selectedGrpTypeCD.equals("GT000002")) {
			query.append(" WHERE PROD_TYPE_CD = 'PT000002' \n");
		} else {
			query.append(" WHERE (PROD_TYPE_CD = 'PT000001' OR PROD_TYPE_CD = 'PT000002') \n");
		}
		if ( selectedProduct != null && !selectedProduct.equals("")) {//그룹으로 선택한 제품
			// No newline follows the IN list. The next fragment begins with spaces, which still
			// keeps the SQL tokens apart.
			query.append("   AND PROD_ID IN (" + toInList(selectedProduct) + ")");
		}
		if ( availDTFrom != null && availDTFrom.length() == 8 ) {
			query.append("    AND TO_CHAR(SALE_END_DT,'YYYYMMDD') >= ?  \n");//판매일 A조건
		}
		if ( availDTTo != null && availDTTo.length() == 8 ) {
			query.append("    AND TO_CHAR(SALE_START_DT,'YYYYMMDD') <= ? \n");//판매일 B조건
		}
		if ( CpID != null && !CpID.equals("") ) { 
			query.append("   AND CP_ID = ?  \n");//CP 조건
		}
		if ("ARTIST_ID".equals(srchSelect) ) {
			query.append("   AND ARTIST_ID = ?  \n");//가수 ID 검색
		
		} else if ("ARTIST_NM".equals(srchSelect) ) {
			query.append("   AND UPPER(ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");//가수 이름 검색
		} else if ("ALBUM_ID".equals(srchSelect)) {
			query.append("   AND ALBUM_ID = ?  \n");//앨범 ID 검색
		} else if ("ALBUM_NM".equals(srchSelect)) {
			query.append("   AND UPPER(ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");//앨범 이름 검색
		}
		
		return query.toString();
		
	}
/**
 * 제품 정보 페이징을 위한 레코드 총 개수 반환 쿼리(파티셔닝 적용)
 * @param srchSelect
 *            조건검색 선행조건
 * @param selectedGrpTypeCD
 *            그룹 유형
 * @param selectedProduct
 *            검색 제품
 * @param availDTFrom
 *            시작일
 * @param availDTTo
 *            마감일
 * @param CpID
 *            CP ID
 * @return 쿼리 String
 * */
public static String getProductSearchTotalwPTT(String srchSelect,
			String selectedGrpTypeCD, String selectedProduct,
			String availDTFrom, String availDTTo, String CpID) {
		// This is the partition form of getProductSearchTotal, with the same conditions and no CP
		// condition.
		StringBuffer query = null;
		query = new StringBuffer();
		query.append(" SELECT /*PM: GruopManager.java*/ \n");
		query.append("        COUNT(*) LL_CNT  \n");
		query.append(" FROM PM_PROD_TB \n");
		if (selectedGrpTypeCD != null
				&& selectedGrpTypeCD.equals("GT000001")) {
			query.append(" WHERE PROD_TYPE_CD = 'PT000001' \n");
		} else if (selectedGrpTypeCD != null
				&& selectedGrpTypeCD.equals("GT000002")) {
			query.append(" WHERE PROD_TYPE_CD = 'PT000002' \n");
		} else {
			query.append(" WHERE (PROD_TYPE_CD = 'PT000001' OR PROD_TYPE_CD = 'PT000002') \n");
		}
		if (selectedProduct != null && !selectedProduct.equals("")) {// 그룹으로
																			// 선택한
																			// 제품
			query.append("   AND PROD_ID IN (" + toInList(selectedProduct) + ")");
		}
		if (availDTFrom != null && availDTFrom.length() == 8) {
			query
					.append("    AND TO_CHAR(SALE_END_DT,'YYYYMMDD') >= ?  \n");// 판매일
																						// A조건
		}
		if (availDTTo != null && availDTTo.length() == 8) {
			query
					.append("    AND TO_CHAR(SALE_START_DT,'YYYYMMDD') <= ? \n");// 판매일
																						// B조건
		}
		if ("ARTIST_ID".equals(srchSelect)) {
			query.append("   AND ARTIST_ID = ?  \n");// 가수 ID 검색

		} else if ("ARTIST_NM".equals(srchSelect)) {
			query
					.append("   AND UPPER(ARTIST_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");// 가수
																										// 이름
																										// 검색
		} else if ("ALBUM_ID".equals(srchSelect)) {
			query.append("   AND ALBUM_ID = ?  \n");// 앨범 ID 검색
		} else if ("ALBUM_NM".equals(srchSelect)) {
			query
					.append("   AND UPPER(ALBUM_NM) LIKE '%'||UPPER(?)||'%' ESCAPE '/'   \n");// 앨범
																										// 이름
																										// 검색
		}

		return query.toString();

	}
	/**
	 * 쉼표로 구분된 제품 ID 목록을 IN 절에 쓸 문자열 리터럴 목록으로 변환
	 * @param values 제품 ID 목록
	 * @return IN 절 목록 String
	 * */
	private static String toInList(String values) {
		// Each comma-separated item is trimmed. If it is already wrapped in single quotes, one
		// pair is removed and doubled quotes are undone, and the item is then quoted again with
		// any quotes doubled. For example, "A1, 'B''2'" becomes 'A1','B''2', and "a'b" becomes
		// 'a''b'. An empty item, as in "A,,B", becomes ''. A comma inside a quoted item splits it.
		// values must not be null; every caller checks that first.
		StringBuffer list = new StringBuffer();
		String[] items = values.split(",");
		for (int i = 0; i < items.length; i++) {
			String item = items[i].trim();
			// The length check keeps a lone "'" from being treated as both opening and closing
			// quote.
			if (item.length() >= 2 && item.startsWith("'") && item.endsWith("'")) {
				item = item.substring(1, item.length() - 1).replace("''", "'");
			}
			if (list.length() > 0) {
				list.append(",");
			}
			list.append("'").append(item.replace("'", "''")).append("'");
		}
		return list.toString();
	}
	/**
	 * 같은 CP의 가격 조회
	 * @param CpID CP ID
	 * @return 쿼리 String
	 * */
	public static String getPriceByCP(String CpID) {
		// The CP ID is matched against BP_ID. Only billing codes of type 'PT000003' with
		// STATUS_FLG 'Y' are listed, and one placeholder is bound only when CpID is non-empty.
		StringBuffer query = null;
		query = new StringBuffer();
		query.append(" SELECT BILL_CD, BP_ID, BILL_CD_NM, PROD_TYPE_CD, \n");
		query.append("        GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM, TO_CHAR(BILL_PRICE,'FM9,990.00') BILL_PRICE \n");

		query.append(" FROM PM_BILL_CD_TB \n");
		query.append(" WHERE PROD_TYPE_CD = 'PT000003' \n");
		query.append("    AND STATUS_FLG = 'Y' \n");
		if (CpID != null && !"".equals(CpID)) { // CP 선행검색
			query.append("   AND BP_ID = ? \n");
		}
		
		return query.toString();
	}
	
}
