/*
 * Builds SQL text for rights management as plain strings and never runs it; the caller prepares
 * each statement and binds the ? markers in the order they appear. The instance methods cover
 * rights, rights groups, whether a right or group is still used by a product configuration, and
 * issued licenses, while the static methods cover DRM system configuration rows and new system
 * ids. Several searches add a filter clause and its marker only when the select value is set, and
 * each matching total method adds the same clause, so a list query and its count take the same
 * binds. No state is kept between calls.
 */
package com.evbenix.wmsp.pmws.rm.right;

public class RightQuery {

	/**
	 * Counts the rights in one DRM system that carry a given name, so a result of 0 means the name
	 * is free in that system; binds DRM_SYS_ID, then RIGHT_NM.
	 */
	public String getRightName( String srchSelect )
	{
		StringBuffer query = new StringBuffer();
		query.append("\n SELECT /*RM: RightManager.java*/ COUNT(RIGHT_NM) CNT ");
		query.append("\n FROM \tRM_RIGHT_TB ");
		query.append("\n WHERE \tDRM_SYS_ID = ? ");
		query.append("\n AND \tRIGHT_NM = ? ");
		return query.toString();
	}



	/**
	 * Lists rights joined to their DRM system name, newest right id first; a null or empty
	 * argument leaves out the system filter and its marker, so the statement then takes no binds.
	 */
	public String getRightSearch( String srchSelect )
	{
		StringBuffer query = new StringBuffer();
		query.append(" SELECT /*RM: RightManager.java*/ B.DRM_SYS_NM, B.DRM_SYS_ID, A.RIGHT_ID, A.RIGHT_ATTR,  \n");
		query.append("        A.RIGHT_NM, RIGHT_TYPE, A.DESCRIPT, A.DFT_VAL1, A.DFT_VAL2   \n");
		query.append(" FROM RM_RIGHT_TB A, DRM_SYSTEM_TB B             \n");
		query.append(" WHERE B.DRM_SYS_ID = A.DRM_SYS_ID               \n");

		if ( srchSelect != null && !srchSelect.equals( "" ) )
			query.append("   AND A.DRM_SYS_ID = ?                          \n");

		query.append(" ORDER BY A.RIGHT_ID DESC               \n");
		return query.toString();
	}

	/**
	 * Returns the same columns as the filtered search but for every DRM system, ordered by system
	 * id and then by right id descending within each system.
	 */
	public String getRightSearch( ) // 전체 DRM Type
	{
		StringBuffer query = new StringBuffer();
		query.append(" SELECT /*RM: RightManager.java*/ B.DRM_SYS_NM, B.DRM_SYS_ID, A.RIGHT_ID, A.RIGHT_ATTR,  \n");
		query.append("        A.RIGHT_NM, RIGHT_TYPE, A.DESCRIPT, A.DFT_VAL1, A.DFT_VAL2   \n");
		query.append(" FROM RM_RIGHT_TB A, DRM_SYSTEM_TB B             \n");
		query.append(" WHERE B.DRM_SYS_ID = A.DRM_SYS_ID               \n");
		query.append(" ORDER BY B.DRM_SYS_ID, A.RIGHT_ID DESC               \n");
		return query.toString();
	}

	/**
	 * Counts rows for the same join and filter as getRightSearch(String), so passing the same
	 * argument gives the same bind list.
	 */
	public String getRightSearchTotal( String srchSelect )
	{
		StringBuffer query = new StringBuffer();
		query.append(" SELECT /*RM: RightManager.java*/ COUNT(*) LL_CNT  \n");
		query.append(" FROM RM_RIGHT_TB A, DRM_SYSTEM_TB B             \n");
		query.append(" WHERE B.DRM_SYS_ID = A.DRM_SYS_ID               \n");
		if ( srchSelect != null && !srchSelect.equals( "" ) )
			query.append("   AND A.DRM_SYS_ID = ?                          \n");

		return query.toString();
	}


	/**
	 * Lists rights groups; a non-empty argument adds a STATUS_FLG filter taking one bind, and
	 * otherwise every group is returned.
	 */
	public String getRightgroupSearch( String srchSelect )
	{
		StringBuffer query = new StringBuffer();
		query.append(" SELECT /*RM: RightManager.java*/ RIGHT_GRP_ID, RIGHT_GRP_NM, STATUS_FLG, DESCRIPT  \n");
		query.append(" FROM RM_RIGHT_GRP_TB\t\t\t\t\t            \n");
		if ( srchSelect != null && !srchSelect.equals( "" ) )
			query.append("WHERE STATUS_FLG = ?                          \n");
		query.append(" ORDER BY RIGHT_GRP_ID DESC                     \n");

		return query.toString();
	}


	/**
	 * Pairs with getRightgroupSearch: the same argument gives the same filter and bind.
	 */
	public String getRightgroupSearchTotal( String srchSelect )
	{
		StringBuffer query = new StringBuffer();
		query.append(" SELECT /*RM: RightManager.java*/ COUNT(*) LL_CNT \n");
		query.append(" FROM RM_RIGHT_GRP_TB \n");
		if ( srchSelect != null && !srchSelect.equals( "" ) )
			query.append("WHERE STATUS_FLG = ? \n");

		return query.toString();
	}


	/**
	 * Fetches one right by RIGHT_ID with its audit columns; the dates come back as text in
	 * YYYY-MM-DD HH24:MI:SS form, so callers read strings, not timestamps.
	 */
	public String getOneRightSearch( )
	{
		StringBuffer query = new StringBuffer();
		query.append(" SELECT /*RM: RightManager.java*/ B.DRM_SYS_NM, B.DRM_SYS_ID, A.RIGHT_ID, A.RIGHT_ATTR, \n");
		query.append("        A.RIGHT_NM, RIGHT_TYPE, A.DESCRIPT, A.DFT_VAL1, A.DFT_VAL2, \n");
		query.append("        TO_CHAR( A.REG_DT,'YYYY-MM-DD HH24:MI:SS') REG_DT , A.REG_USR_ID, TO_CHAR( A.MOD_DT, 'YYYY-MM-DD HH24:MI:SS' ) MOD_DT, A.MOD_USR_ID \n");
		query.append(" FROM RM_RIGHT_TB A, DRM_SYSTEM_TB B             \n");
		query.append(" WHERE B.DRM_SYS_ID = A.DRM_SYS_ID               \n");
		query.append("   AND A.RIGHT_ID = ?                            \n");
		query.append(" ORDER BY A.RIGHT_ID DESC               \n");

		return query.toString();
	}



	/**
	 * Returns one row holding 1 when any product configuration uses a rights group that includes
	 * the bound RIGHT_ID, and no rows otherwise, so a caller only checks whether a row came back.
	 * For example, if right 7 sits in group 3 and some PM_PROD_CONF_ATTR_TB row names group 3, the
	 * query yields one row.
	 */
	public String getExistRightPrd()
	{
		StringBuffer query = new StringBuffer();
		query.append( "\n SELECT  1 " )
			 .append( "\n FROM    DUAL " )
			 .append( "\n WHERE   EXISTS " )
			 .append( "\n         ( " )
			 .append( "\n         SELECT  PROD_CONF_ID " )
			 .append( "\n         FROM    PM_PROD_CONF_TB " )
			 .append( "\n         WHERE   PROD_CONF_ID IN " )
			 .append( "\n         (   SELECT  PROD_CONF_ID " )
			 .append( "\n             FROM    PM_PROD_CONF_ATTR_TB A, RM_RIGHT_RIGHTGRP_TB B " )
			 .append( "\n             WHERE   A.RIGHT_GRP_ID = B.RIGHT_GRP_ID " )
			 .append( "\n             AND     B.RIGHT_ID = ? " )
			 .append( "\n             GROUP BY PROD_CONF_ID " )
			 .append( "\n         ) " )
			 .append( "\n ) " );

		return query.toString();
	}


	/**
	 * The inner view pairs the bound group with every right in RM_RIGHT_TB, and the (+) outer
	 * joins then attach RIGHT_VAL1 and RIGHT_VAL2 from the group's own mapping rows. Rights not
	 * mapped to the group still appear, with those two columns null, next to their DFT_VAL1 and
	 * DFT_VAL2 defaults.
	 */
	public String getOneRightGrpRights( )
	{
		StringBuffer query = new StringBuffer();
		query.append(" SELECT /*RM: RightManager.java*/ B.RIGHT_GRP_ID, B.RIGHT_ID, B.RIGHT_ATTR, \n");
		query.append("        B.DRM_SYS_ID, C.DRM_SYS_NM, B.RIGHT_NM, B.RIGHT_TYPE, B.DESCRIPT, \n");
		query.append("\t\t  B.DFT_VAL1, A.RIGHT_VAL1, B.DFT_VAL2, A.RIGHT_VAL2  \t\t\t\t \n");
		query.append(" FROM RM_RIGHT_RIGHTGRP_TB A, DRM_SYSTEM_TB C,                            \n");
		query.append("      (SELECT A.RIGHT_GRP_ID, B.*                                         \n");
		query.append("       FROM RM_RIGHT_GRP_TB A, RM_RIGHT_TB B                              \n");
		query.append("       WHERE A.RIGHT_GRP_ID = ?                                          \n");
		query.append("      ) B                                                                 \n");
		query.append(" WHERE B.RIGHT_GRP_ID = A.RIGHT_GRP_ID(+)                                 \n");
		query.append("   AND B.RIGHT_ID = A.RIGHT_ID(+)                                         \n");
		query.append("   AND B.DRM_SYS_ID = C.DRM_SYS_ID                                         \n");
		query.append(" ORDER BY B.RIGHT_ID DESC\t\t\t                                         \n");
		return query.toString();
	}


	/**
	 * Reads one rights group with its audit fields, with the dates formatted as text in the same
	 * way as getOneRightSearch.
	 */
	public String getOneRightGrp( )
	{
		StringBuffer query = new StringBuffer();
		query.append(" SELECT /*RM: RightManager.java*/ RIGHT_GRP_ID,   \n");
		query.append("        RIGHT_GRP_NM, STATUS_FLG, DESCRIPT,  \n");
		query.append("        TO_CHAR( REG_DT,'YYYY-MM-DD HH24:MI:SS') REG_DT , REG_USR_ID, TO_CHAR( MOD_DT, 'YYYY-MM-DD HH24:MI:SS' ) MOD_DT, MOD_USR_ID \n");
		query.append(" FROM RM_RIGHT_GRP_TB          \n");
		query.append(" WHERE RIGHT_GRP_ID = ?                         \n");

		return query.toString();
	}



	/**
	 * Runs the same existence check as getExistRightPrd, but matches the bound rights group id
	 * directly against the product configuration attributes.
	 */
	public String getExistRightGrpPrd()
	{
		StringBuffer query = new StringBuffer();
		query.append( "\n SELECT  1 " )
			 .append( "\n FROM    DUAL " )
			 .append( "\n WHERE   EXISTS " )
			 .append( "\n         ( " )
			 .append( "\n         SELECT  PROD_CONF_ID " )
			 .append( "\n         FROM    PM_PROD_CONF_TB " )
			 .append( "\n         WHERE   PROD_CONF_ID IN " )
			 .append( "\n         (   SELECT  PROD_CONF_ID " )
			 .append( "\n             FROM    PM_PROD_CONF_ATTR_TB " )
			 .append( "\n             WHERE   RIGHT_GRP_ID = ? " )
			 .append( "\n         ) " )
			 .append( "\n ) " );

		return query.toString();
	}



	/**
	 * Lists issued licenses, joining each purchase detail row to its purchase and to the code
	 * table entry for its sales channel. The binds follow clause order: the two dates when
	 * present, then the search value when srchSelect is MDN or RIGHT_GRP_ID.
	 */
	public String getLicenseIssueSearch( String srchSelect, String issueDtFrom, String issueDtTo )
	{
		StringBuffer query = new StringBuffer(); // 발권 조회
		query.append( "\n SELECT  /*RM: RightManager.java*/ B.PRCH_DETAIL_SEQ LID, " )  // 라이센스 ID
			 .append( "\n         A.MEM_MOBILE_NUM MDN, " )                             // 전화번호
			 .append( "\n         B.PROD_ID PROD_ID, " )                                // 상품 ID
			 .append( "\n         B.RIGHT_GRP_ID RIGHT_GRP_ID, " )                        // 권한그룹 ID
			 .append( "\n         B.REG_DATE ISSUE_DT, " )                              // 라이센스 발권일
			 .append( "\n         A.PRCH_SEQ TID, " )                                   // transaction_id
			 .append( "\n         C.DTL_NM DEVICE_TYPE " )                              // 판매장소
			 .append( "\n FROM    OS_PRCH_TB A, ")
			 .append( "\n         OS_PRCH_PROD_DETAIL_TB  B, ")
			 .append( "\n         CC_DTL_TB C ")
			 .append( "\n WHERE   A.PRCH_SEQ = B.PRCH_SEQ ")
			 .append( "\n AND     A.CHNL_FLG = C.FULL_CC_CD ");
		// Both bounds must be non-null and exactly 8 characters. They are compared with REG_DATE
		// rendered as YYYYMMDD, which sorts in date order, and BETWEEN includes both end days. Any
		// other input drops the filter and its two markers.
		if ( issueDtFrom != null && issueDtTo != null && issueDtFrom.length() == 8 && issueDtTo.length() == 8 )
			query.append( "\n   AND TO_CHAR(B.REG_DATE,'YYYYMMDD') BETWEEN ? AND ? " );

		// MDN matches the bound text anywhere in the mobile number because it is wrapped in % on
		// both sides; RIGHT_GRP_ID needs an exact match, and any other srchSelect adds no clause.
		if ( srchSelect != null && "MDN".equals(srchSelect) )
             query.append("\n   AND A.MEM_MOBILE_NUM LIKE '%' || ? || '%' ");
		else if ( srchSelect != null & "RIGHT_GRP_ID".equals(srchSelect) )
			query.append("\n   AND B.RIGHT_GRP_ID = ? ");

		query.append("\n ORDER BY B.PRCH_DETAIL_SEQ DESC");

		return query.toString();
	}




	/**
	 * Counts rows for getLicenseIssueSearch under the same conditions, so it takes the same binds;
	 * it has no ORDER BY.
	 */
	public String getLicenseIssueSearchTotal( String srchSelect, String issueDtFrom, String issueDtTo  )
  	{
		StringBuffer query = new StringBuffer();
		query.append( " SELECT COUNT(*) LL_CNT " )
		 	 .append( "\n FROM    OS_PRCH_TB A, ")
			 .append( "\n         OS_PRCH_PROD_DETAIL_TB  B, ")
			 .append( "\n         CC_DTL_TB C ")
			 .append( "\n WHERE   A.PRCH_SEQ = B.PRCH_SEQ ")
			 .append( "\n AND     A.CHNL_FLG = C.FULL_CC_CD ");
		if ( issueDtFrom != null && issueDtTo != null && issueDtFrom.length() == 8 && issueDtTo.length() == 8 )
			query.append( "\n   AND TO_CHAR(B.REG_DATE,'YYYYMMDD') BETWEEN ? AND ? " );


		if ( srchSelect != null && "MDN".equals(srchSelect) )
             query.append("\n   AND A.MEM_MOBILE_NUM LIKE '%' || ? || '%' ");
		else if ( srchSelect != null && "RIGHT_GRP_ID".equals(srchSelect) )
			query.append("\n   AND B.RIGHT_GRP_ID = ? ");

		return query.toString();
	}




	/**
	 * Returns one page of the license search for export. The innermost query keeps the same
	 * filters and order, the middle level numbers the sorted rows with rownum and stops at the
	 * upper bound, and the outer level drops rows below the lower bound.
	 */
	public String getLicenseIssueSearchXsl( String srchSelect, String issueDtFrom, String issueDtTo, int excelStartIdx, int excelEndIdx  )
	{
		StringBuffer query = new StringBuffer();
		query.append( "SELECT LID, MDN, PROD_ID, RIGHT_GRP_ID, ISSUE_DT, TID, DEVICE_TYPE")
			 .append( "\n FROM ( " )
			 .append( "\n \t\tSELECT\trownum r$o$w$i$d$x, t$m$p$t$a$b$l$e.* " )
			 .append( "\n \t\tFROM\t( " )
			 .append( "\n \t\t\t\tSELECT  B.PRCH_DETAIL_SEQ LID, " ) // 라이센스 ID
			 .append( "\n         \t\t\t\tA.MEM_MOBILE_NUM MDN, " )                             // 전화번호
			 .append( "\n         \t\t\t\tB.PROD_ID PROD_ID, " )                                // 상품 ID
			 .append( "\n         \t\t\t\tB.RIGHT_GRP_ID RIGHT_GRP_ID, " )                        // 권한그룹 ID
			 .append( "\n         \t\t\t\tB.REG_DATE ISSUE_DT, " )                              // 라이센스 발권일
			 .append( "\n         \t\t\t\tA.PRCH_SEQ TID, " )                                   // transaction_id
			 .append( "\n         \t\t\t\tC.DTL_NM DEVICE_TYPE " )                              // 판매장소
			 .append( "\n \t\t\t\tFROM    OS_PRCH_TB A, ")
			 .append( "\n         \t\t\t\tOS_PRCH_PROD_DETAIL_TB  B, ")
			 .append( "\n         \t\t\t\tCC_DTL_TB C ")
			 .append( "\n \t\t\t\tWHERE   A.PRCH_SEQ = B.PRCH_SEQ ")
			 .append( "\n \t\t\t\tAND     A.CHNL_FLG = C.FULL_CC_CD ");
		if ( issueDtFrom != null && issueDtTo != null && issueDtFrom.length() == 8 && issueDtTo.length() == 8 )
		query.append( "\n   \t\t\tAND TO_CHAR(B.REG_DATE,'YYYYMMDD') BETWEEN ? AND ? " );

		// The search clause matches getLicenseIssueSearch. After it come the two row bounds, upper
		// first: for rows 11 to 20, bind 20 for rownum<=? and then 11 for r$o$w$i$d$x>=?, both
		// counting from 1 in PRCH_DETAIL_SEQ descending order.
		if ( srchSelect != null && "MDN".equals(srchSelect) )
			query.append("\n   \t\t\tAND A.MEM_MOBILE_NUM LIKE '%' || ? || '%' ");
		else if ( srchSelect != null & "RIGHT_GRP_ID".equals(srchSelect) )
			query.append("\n   \t\t\tAND B.RIGHT_GRP_ID = ? ");

			// rownum 범위는 호출 측에서 바인딩
			query.append("\n \t\t\t\t\tORDER BY B.PRCH_DETAIL_SEQ DESC")
			     .append("\n\t\t\t) t$m$p$t$a$b$l$e \n")
			     .append("\n \t\tWHERE rownum<=? \n")
			     .append("\n )WHERE \tr$o$w$i$d$x>=?");


		return query.toString();
	}


	/**
	 * Reads the DRM configuration columns of one DRM system from DRM_CONFIGURATION_1. Takes one
	 * bind value, DRM_SYS_ID.
	 */
	public static String getConfiguration()
	{
		StringBuffer query = null;
		query = new StringBuffer();

		query.append( "\n SELECT  SEED_KEY, " )
			 .append( "\n         PRIVATE_KEY, " )
			 .append( "\n         PUBLIC_KEY, " )
			 .append( "\n         LICENSE_ACQ_URL, " )
			 .append( "\n         LICENSE_ACQ_URL_BREW, " )
			 .append( "\n         DEVIDE_VERSION " )
			 .append( "\n FROM    DRM_CONFIGURATION_1 " )
			 .append( "\n WHERE\tDRM_SYS_ID = ? " );

		return query.toString();
	}


	/**
	 * Looks up the display name of one DRM system by its bound id.
	 */
	public static String getDrmSysNm()
	{
		StringBuffer query = null;
		query = new StringBuffer();

		query.append( "\n SELECT  DRM_SYS_NM " )
			 .append( "\n FROM   DRM_SYSTEM_TB " )
			 .append( "\n WHERE\tDRM_SYS_ID = ? " );

		return query.toString();
	}



	/**
	 * Writes the three bound values to the configuration of one DRM system. Bind order is
	 * LICENSE_ACQ_URL, LICENSE_ACQ_URL_BREW, DEVIDE_VERSION, then DRM_SYS_ID.
	 */
	public static String updateConfiguration()
	{
		StringBuffer query = null;
		query = new StringBuffer();

		// Only the two URLs and DEVIDE_VERSION change; SEED_KEY, PRIVATE_KEY and PUBLIC_KEY keep
		// the values they were inserted with.
		query.append( "\n\tUPDATE\tDRM_CONFIGURATION_1 " )
			 .append( "\n\tSET \tLICENSE_ACQ_URL = ?, " )
			 .append( "\n\t\t\tLICENSE_ACQ_URL_BREW = ?, " )
			 .append( "\n\t\t\tDEVIDE_VERSION = ? " )
			 .append( "\n\tWHERE\tDRM_SYS_ID = ? " );


		return query.toString();
	}

	/**
	 * Each execution advances DRM_SYSTEM_SQ, whether or not the caller later stores the id it
	 * returns.
	 */
	public static String getNewDrmSysID()
	{
		StringBuffer query = null;
		query = new StringBuffer();

		query.append( "\n SELECT  DRM_SYSTEM_SQ.NEXTVAL DRM_SYS_ID FROM DUAL " );

		return query.toString();
	}


	/**
	 * Takes seven bind values, in the same order as the column list.
	 */
	public static String insertConfiguration()
	{
		StringBuffer query = null;
		query = new StringBuffer();

		query.append( "\n\tINSERT\tINTO DRM_CONFIGURATION_1 " )
			 .append( "\n\t\t( DRM_SYS_ID, " )
			 .append( "\n        SEED_KEY, " )
			 .append( "\n        PRIVATE_KEY, " )
			 .append( "\n        PUBLIC_KEY, " )
			 .append( "\n        LICENSE_ACQ_URL, " )
			 .append( "\n        LICENSE_ACQ_URL_BREW, " )
			 .append( "\n        DEVIDE_VERSION ) " )
			 .append( "\n VALUES ( ?, ?, ?, ?, ?, ?, ? )" );


		return query.toString();
	}



}
