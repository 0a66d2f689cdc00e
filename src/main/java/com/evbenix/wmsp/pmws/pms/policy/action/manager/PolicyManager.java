/*
 * Runs the database work behind the product-configuration screens. It pages and counts
 * configurations in PM_PROD_CONF_TB, looks up codes, bill codes, right groups and DRM systems, and
 * creates or updates a configuration together with its attribute rows in PM_PROD_CONF_ATTR_TB
 * inside one transaction. Queries read their inputs from the inherited entity and run through the
 * inherited sqlExecutor, and most methods rebuild the inherited sql and sqlColumns fields first,
 * so calls on one instance must not overlap. Attribute rows under PROD_CONF_ID 0 form a shared
 * feature-definition set that regPolicyAttr rewrites, getAttrData, getCodecType and
 * getDrmArrayPerChnl read, and the search leaves out. regPolicy and updPolicy write with
 * auto-commit off on the inherited conn, check for an equivalent configuration, cross-link through
 * updPolicyRefId, then commit or roll back.
 */
package com.evbenix.wmsp.pmws.pms.policy.action.manager;

import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.policy.PolicyEntity;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * PolicyManager 는 Policy관리에서 필요한  DB처리를 담당한다.
 */
public class PolicyManager extends GenericPolicyManager {

	public PolicyManager(){

	}

	/**
	 * 생성자
	 * @param entity
	 */
	public PolicyManager(PolicyEntity entity){
		// Hands the entity to the superclass; the search, register, update and sale methods all
		// read their filters and values from it.
		super(entity);
	}


	/**
	 * PM_PROD_CONF_SEQ 조회<br>
	 * 상품설정 > 상품목록->상품추가->추가
	 * @return PM_PROD_CONF_SEQ.NextVal
	 * @throws SQLException
	 * @throws Exception
	 */
	protected int getProdConfSeqId() throws SQLException, Exception{
		// Builds the query in a local buffer instead of the shared sql field, so a caller can
		// fetch an ID while it is still filling sql and sqlColumns for another statement. Each
		// call consumes one sequence value, and Oracle does not return it on rollback.
		StringBuffer sql = new StringBuffer();
		sql.append(" SELECT PM_PROD_CONF_SEQ.NextVal FROM DUAL ");
		return sqlExecutor.getAIntData(sql);
	}

	/**
	 * PM_PROD_CONF_ATTR_SEQ 조회<br>
	 * 상품설정 > 상품목록->상품추가->추가
	 * @return PM_PROD_CONF_ATTR_SEQ.NextVal
	 * @throws SQLException
	 * @throws Exception
	 */
	protected int getProdConfAttrSeqId() throws SQLException, Exception{
		// Called once for each attribute row that regPolicyAttr and regPolicy insert, and by
		// updPolicy for rows that carry no existing ID. Like getProdConfSeqId, it works on a local
		// buffer, so the caller's half-built sqlColumns stays intact.
		StringBuffer sql = new StringBuffer();
		sql.append(" SELECT PM_PROD_CONF_ATTR_SEQ.NextVal FROM DUAL ");
		return sqlExecutor.getAIntData(sql);
	}

	/**
	 * 판매조건 임시 SEQ 조회<br>
	 * 상품설정 > 상품목록->판매조건->판매조건 추가
	 * @return PM_COND_TMP_SEQ.NextVal
	 * @throws SQLException
	 * @throws Exception
	 */
	protected int getCondTmpSeqId() throws SQLException, Exception{
		// Supplies COND_TMP_ID to regSaleCondition, which reads it only after its duplicate count
		// finds no match, so a duplicate request uses up no sequence value.
		StringBuffer sql = new StringBuffer();
		sql.append(" SELECT PM_COND_TMP_SEQ.NextVal FROM DUAL ");
		return sqlExecutor.getAIntData(sql);
	}

	/**
	 * 판매작용 임시 SEQ 조회<br>
	 * 상품설정 > 상품목록->판매조건->판매작용 추가
	 * @return PM_ACT_TMP_SEQ.NextVal
	 * @throws SQLException
	 * @throws Exception
	 */
	protected int getActTmpSeqId() throws SQLException, Exception{
		// Supplies ACT_TMP_ID to regSaleAction in the same way, after that method's duplicate
		// count comes back zero.
		StringBuffer sql = new StringBuffer();
		sql.append(" SELECT PM_ACT_TMP_SEQ.NextVal FROM DUAL ");
		return sqlExecutor.getAIntData(sql);
	}

	/**
	 * 상품설정 대분류, 중분류조회<br>
	 * 상품설정 > 상품목록->상품추가->상품종류선택(대분류), 상품종류선택(중분류)
	 * @param ccCd 공통Code Code
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 */
	public SQLRows getCodeLists(String ccCd) throws Exception, SQLException{

		// Returns the detail codes of the given common code whose availability flag is Y, minus
		// one fixed full code, sorted by full code.
		sql = new StringBuffer();
		// sqlColumns is reset together with sql, because values left over from an earlier call
		// would become extra bind values.
		sqlColumns = new SQLColumns();

		sql.append("\n SELECT /*+ [PM:PolicyManager.java] */ B.FULL_CC_CD, B.DTL_NM ");
		sql.append("\n FROM CC_CODE_TB A, CC_DTL_TB B ");
		sql.append("\n WHERE A.CC_CD=? ");
		sql.append("\n    AND B.AVAIL_FLG=? ");
		sql.append("\n    AND B.CC_CD=A.CC_CD ");
		sql.append("\n    AND B.FULL_CC_CD <> 'PT000003' ORDER BY FULL_CC_CD ");


		// The two values fill the two placeholders in the order they are added, which is why the
		// label USE_AVAIL_FLG does not have to match the SQL column AVAIL_FLG.
		sqlColumns.addColumn("CC_CD", ccCd);
		sqlColumns.addColumn("USE_AVAIL_FLG", "Y");

		return sqlExecutor.getRows(sql, sqlColumns);
	}

	/**
	 * 빌링코드 조회<br>
	 * 상품설정 > 상품목록->상품추가->요금
	 * @return
	 * @throws SQLException
	 */
	public SQLRows getBillCd() throws SQLException{
		// Lists every billing code whose STATUS_FLG is Y, with the channel name resolved in SQL.
		// There are no bind values, so the getRows overload without columns is used.
		sql = new StringBuffer();
		sql.append("\n SELECT BILL_CD, BILL_PRICE, BILL_CD_NM, SVC_CHNL_CD, GET_CODE_NAME(SVC_CHNL_CD) SVC_CHNL_NM, BP_BILL_CD, BP_PRICE ");
		sql.append("\n FROM PM_BILL_CD_TB ");
		sql.append("\n WHERE STATUS_FLG='Y' ");

		return sqlExecutor.getRows(sql);
	}

	/**
	 * 서비스채널 Map을 생성하여 반환<br>
	 * 상품설정 > 상품목록->상품추가->DRM
	 * @return
	 * @throws Exception
	 */
	public Map getDrmList() throws Exception{
		// Builds a two-level map from configuration. DRM_SORT is a semicolon list of DRM names,
		// each name's own setting is a semicolon list of tokens, and each token's label is read
		// from the key name_token. For example, DRM_SORT=A;B, A=x;y, A_x=L1 and A_y=L2 give
		// {A={L1=x, L2=y}, B=...}.
		Map drmList = null;
		Map subList = null;
		StringTokenizer token = null;
		StringTokenizer token1 = null;

		try{
			// HashMap keeps no order, so callers cannot rely on DRM_SORT order when they iterate
			// the result.
			drmList = new HashMap();

			token = new StringTokenizer((String)getConfig("DRM_SORT"),";");
			while(token.hasMoreTokens()){
				String drmName = token.nextToken();

				subList = new HashMap();
				int i = 0;
				token1 = new StringTokenizer((String)getConfig(drmName),";");
				while(token1.hasMoreTokens()){
					String tmpToken = token1.nextToken();
					// The inner map is keyed by label, so two tokens with the same label collapse
					// into one entry and the later token wins.
					subList.put(getConfig(drmName+"_"+tmpToken), tmpToken);
					i++;
				}
				drmList.put(drmName, subList);
			}

		}catch(Exception e){
			// Any failure while reading or splitting the settings surfaces as WMSPException
			// PMS00CCF with the cause attached. One example is a null setting reaching the
			// StringTokenizer constructor.
			throw new WMSPException("PMS00CCF",e);
		}
		return drmList;
	}

	/**
	 * 상품설정 > 상품목록->상품추가->DRM 추가<br>
	 * PROD_CONF_ID 가 0 인 기능정의 목록을 조회한다.<br>
	 * @return
	 * @throws Exception
	 */
	public SQLRows getAttrData() throws Exception{
		// Reads the feature-definition set, which is the attribute rows stored under PROD_CONF_ID
		// 0 by regPolicyAttr, with the channel and DRM names resolved in SQL.
		sql = new StringBuffer();
		sqlColumns = new SQLColumns();

		sql.append("\n SELECT PROD_CONF_ATTR_ID, PROD_CONF_ID, GET_CODE_NAME(SVC_CHNL_CD) CHANNEL, ");
		sql.append("\n     GET_DRM_SYS_NAME(DRM_SYS_ID) DRM_SYS_NAME, CODEC_TYPE_CD ");
		sql.append("\n FROM PM_PROD_CONF_ATTR_TB ");
		sql.append("\n WHERE PROD_CONF_ID=? ");

		sqlColumns.addColumn("PROD_CONF_ID", "0");

		return sqlExecutor.getRows(sql, sqlColumns);
	}

	/**
	 * 상품설정 상품목록 > 기능정의 > 적용 > 적용하기버튼<br>
	 *  PM_PROD_CONF_ATTR_TB 테이블에 DELETE/INSERT<br>
	 * @throws Exception
	 * @throws SQLException
	 */
	public void regPolicyAttr() throws Exception, SQLException{
		// Replaces the whole PROD_CONF_ID 0 set in one transaction. When attrSelect holds a
		// non-empty comma list, the method deletes the set and inserts one row per item; otherwise
		// it only deletes. The DRM, channel and codec of each row all come from the item text.
		StringTokenizer token = null;
		String[] attrArray = null;
		String drmSysId = "";
		SQLRows drmList = null;

		try {	//commit, rollback을 위한 설정
			// Auto-commit is switched off so the delete and all inserts land together or not at
			// all. It is switched back on only after a successful commit, not in the catch blocks.
			conn.setAutoCommit(false);

			if(entity.getAttrSelect() != null && !"".equals(entity.getAttrSelect())) {	//기능정의 중 CheckBox에서 추가할 항목이 존재 할 때
				/*
				 * 1. PM_PROD_CONF_TB.PROD_CONF_ID
				 * 2. SVC_CHNL_CD
				 * 3. DRM
				 * 4. CODEC_TYPE_CD
				 */

				sql = new StringBuffer();
				// Loaded once before the loop and rewound for each item, so every item is matched
				// against all DRM system names.
				sql.append(" SELECT DRM_SYS_ID, DRM_SYS_NM FROM DRM_SYSTEM_TB ");
				drmList = sqlExecutor.getRows(sql);

				sql = new StringBuffer();
				// The DELETE goes through insertData like the inserts do, and its return value is
				// not used.
				sql.append(" DELETE FROM PM_PROD_CONF_ATTR_TB WHERE PROD_CONF_ID=0 ");
				sqlExecutor.insertData(sql);

				// split keeps any space that follows a comma as part of the next item, and that
				// text is then matched and used for the codec key as it stands.
				attrArray = entity.getAttrSelect().split(","); 	//기능정의 CHECK BOX 항목 쪼개기 ex.) WEBAAA,WEBBBB, MOBAAA로 넘어온다.
				for (int i = 0; i < attrArray.length; i++) {

					//단말의 암호화 정보 START
						drmList.goFirst(); //DRM 목록을 처음부터 다시 탐색

						// Scans all DRM systems and keeps the ID of the last one whose name occurs
						// anywhere in the item. When no name occurs, drmSysId keeps the value from
						// the previous item, or stays empty for the first item.
						int j = 0;
						while(drmList.next()) {
							if(attrArray[i].indexOf(drmList.getString("DRM_SYS_NM")) >= 0)
								drmSysId = drmList.getString("DRM_SYS_ID");
							j++;
						}
					//단말의 암호화 정보 END


					sql = new StringBuffer();
					sqlColumns = new SQLColumns();

					sql.append("\n INSERT INTO PM_PROD_CONF_ATTR_TB ");
					sql.append("\n (PROD_CONF_ID, PROD_CONF_ATTR_ID, SVC_CHNL_CD, DRM_SYS_ID, CODEC_TYPE_CD) ");
					sql.append("\n VALUES ");
					sql.append("\n (?, ?, ?, ?, ?) ");

					sqlColumns.addColumn("PROD_CONF_ID", "0");
					// getProdConfAttrSeqId builds its own local query, so calling it here does not
					// disturb the sql and sqlColumns being prepared for this insert.
					sqlColumns.addColumn("PROD_CONF_ATTR_ID", getProdConfAttrSeqId());
					//attrArray[i] 에 "WEB" 이 포함되어 있으면 WEB 채널로 본다.
					if(attrArray[i].indexOf("WEB") >= 0) sqlColumns.addColumn("SVC_CHNL_CD", "SC000003");//서비스채널이 WEB 일때
					else sqlColumns.addColumn("SVC_CHNL_CD", "SC000005"); //서비스채널이 WEB 아닐때

					sqlColumns.addColumn("DRM_SYS_ID", drmSysId);
																																			//코덱타입 설정키를 구하기 위해 마지막 4자리를 잘라낸다.
					sqlColumns.addColumn("CODEC_TYPE_CD", (String)getConfig(attrArray[i].substring(0, attrArray[i].length()-4)));
					// The codec setting key is the item minus its last four characters; for
					// example, an eight-character item ABCDWXYZ reads setting ABCD. An item
					// shorter than four characters throws StringIndexOutOfBoundsException, which
					// rolls everything back as PMS000CF.
					sqlExecutor.insertData(sql, sqlColumns);
				}
			} else { //기능정의 중 CheckBox에서 추가할 항목이 존재하지 않을 때 (즉, 값이 들어오지 않으므로 맨 처음의 상태로 초기화된다.)
				// An empty or null attrSelect clears the set entirely, and getAttrData then
				// returns no rows.
				sql = new StringBuffer();

				sql.append(" DELETE FROM PM_PROD_CONF_ATTR_TB WHERE PROD_CONF_ID=0 ");

				sqlExecutor.insertData(sql);
			}

			try{
				conn.commit();
			}catch(SQLException e2){
				throw new WMSPException("DB000CWE", e2);
			}
			conn.setAutoCommit(true);//오토커밋 복원

		}catch(SQLException sqle) {
			try{
				// Both catch paths roll back before wrapping: a SQLException becomes DB0000CE and
				// anything else becomes PMS000CF. If the rollback itself fails, DB000RWE is thrown
				// instead and the original cause is not attached.
				conn.rollback();	//롤백
			}catch(SQLException e2){
				throw new WMSPException("DB000RWE", e2);
			}
			throw new WMSPException("DB0000CE",sqle);
		}catch(Exception e){
			try{
				conn.rollback();	//롤백
			}catch(SQLException e2){
				throw new WMSPException("DB000RWE", e2);
			}
			throw new WMSPException("PMS000CF",e);
		}
	}



	/**
	 * 상품설정  상품목록 리스트 조회<br>
	 * 상품설정 > 상품목록<br>
	 * Pagination처리를 위해 ROWNUM 사용<br>
	 * @return
	 * @throws SQLException
	 */
	public SQLRows getSrchList() throws SQLException{
		// Builds one page of configurations, newest ID first, with optional filters. Each filter
		// test appears twice, once to add its SQL and once to bind its value. The two copies must
		// stay identical, or the values shift onto the wrong placeholders.
		sql = new StringBuffer();
		sqlColumns = new SQLColumns();

		sql.append("\n SELECT r$o$w$i$d$x CNT, PROD_CONF_ID, PROD_CONF_NM, PROD_TYPE_NAME, PROD_TYPE_CD, SOURCE_TYPE_NAME, PROD_CONF_DESC, SVC_SITE_NAME, PRICE, PROD_DFLT_FLG, BILL_CD, CP_ID, CP_NM FROM ( SELECT rownum r$o$w$i$d$x, t$m$p$t$a$b$l$e.* FROM ( ");
		sql.append("\n     SELECT PROD_CONF_ID, PROD_CONF_NM, GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NAME, PROD_TYPE_CD, PROD_CONF_DESC, ");
		sql.append("\n         DECODE(SOURCE_TYPE_FLG,'M','MOD','R','RBT','B','RT','V','VOD','X','MIXED',SOURCE_TYPE_FLG) SOURCE_TYPE_NAME, ");
		//서비스 시스템이 null 일 경우 기본값(SV000001)의 이름을 보여준다.
		sql.append("\n \t       NVL(GET_CODE_NAME(SVC_SITE_CD),GET_CODE_NAME('SV000001')) SVC_SITE_NAME, PRICE, PROD_DFLT_FLG, BILL_CD, CP_ID, CP_NM ");
		sql.append("\n     FROM PM_PROD_CONF_TB ");
		// The feature-definition set under PROD_CONF_ID 0 never appears in the list.
		sql.append("\n     WHERE PROD_CONF_ID<>? ");
		// A null site code passes the empty-string test, so it adds the filter and binds null, and
		// under SQL rules that compares true for no row.
		if(!"".equals(entity.getSiteCd()))//서비스 시스템 선택
			sql.append("\n         AND SVC_SITE_CD=? ");
		// For product type and source type, both ALL and the empty string mean no filter.
		if(!"".equals(entity.getProdTypeCd()) && !"ALL".equals(entity.getProdTypeCd()))//상품분류 선택
			sql.append("\n         AND PROD_TYPE_CD=? ");
		if(!"".equals(entity.getSourceTypeFlg()) && !"ALL".equals(entity.getSourceTypeFlg()))//서비스 종류 코드 선택
			sql.append("\n         AND SOURCE_TYPE_FLG=? ");
		if(!"".equals(entity.getSrchCmd())) {//검색어 입력시
			// The search text is wrapped in % on both sides in SQL, so the bound value must have
			// its own wildcard characters escaped with / (see the binding below).
			sql.append("\n         AND UPPER(PROD_CONF_NM) LIKE '%'"+"||?"+"||'%' ESCAPE '/' ");
		}
		sql.append("\n     ORDER BY PROD_CONF_ID DESC ");
		// The inner ROWNUM cut keeps rows 1 to END_IDX of the sorted result, and the outer filter
		// drops those below START_IDX. With start 11 and end 20 the page is rows 11 to 20, and CNT
		// carries each row's position.
		sql.append("\n ) t$m$p$t$a$b$l$e    WHERE rownum<=? ) WHERE r$o$w$i$d$x>=? ");

		sqlColumns.addColumn("PROD_CONF_ID", "0");
		if(!"".equals(entity.getSiteCd()))//서비스 시스템 선택
			sqlColumns.addColumn("SVC_SITE_CD", entity.getSiteCd());
		if(!"".equals(entity.getProdTypeCd()) && !"ALL".equals(entity.getProdTypeCd()))//상품분류 선택
			sqlColumns.addColumn("PROD_TYPE_CD", entity.getProdTypeCd());
		if(!"".equals(entity.getSourceTypeFlg()) && !"ALL".equals(entity.getSourceTypeFlg()))//서비스 종류 코드 선택
			sqlColumns.addColumn("SOURCE_TYPE_FLG", entity.getSourceTypeFlg());
		if(!"".equals(entity.getSrchCmd())) {//검색어 입력시
			// Escapes / first so that the slashes added for _ and % are not doubled, then
			// upper-cases to match UPPER(PROD_CONF_NM). For example, 50%_off becomes 50/%/_OFF and
			// matches those characters literally.
			sqlColumns.addColumn("PROD_CONF_NM", entity.getSrchCmd().replaceAll("/","//").replaceAll("_","/_").replaceAll("%","/%").toUpperCase() );
		}

		// END_IDX is added before START_IDX because rownum<=? comes before r$o$w$i$d$x>=? in the
		// SQL.
		sqlColumns.addColumn("END_IDX", getEndIdx());
		sqlColumns.addColumn("START_IDX", getStartIdx());

		return sqlExecutor.getRows(sql, sqlColumns);
	}

	/**
	 * 상품설정  상품목록 리스트 조회 시 전체 건수 표기<br>
	 * @return
	 * @throws SQLException
	 */
	public SQLColumns getSrchListTotCnt() throws SQLException{
		// Counts the rows that the same filters select, without paging, so the screen can work out
		// its page count. The WHERE clause and bindings must stay in step with getSrchList, or the
		// total and the page will disagree.
		sql = new StringBuffer();
		sqlColumns = new SQLColumns();

		sql.append("\n SELECT COUNT(1) TOTCNT FROM ( ");
		sql.append("\n     SELECT PROD_CONF_ID, PROD_CONF_NM, GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NAME, ");
		sql.append("\n         DECODE(SOURCE_TYPE_FLG,'M','MOD','R','RBT','B','RT','V','VOD','X','MIXED',SOURCE_TYPE_FLG) SOURCE_TYPE_NAME, ");
		//서비스 시스템이 null 일 경우 기본값(SV000001)의 이름을 보여준다.
		sql.append("\n \t       NVL(GET_CODE_NAME(SVC_SITE_CD),GET_CODE_NAME('SV000001')) SVC_SITE_NAME, PRICE, PROD_DFLT_FLG, BILL_CD, CP_ID, CP_NM ");
		sql.append("\n     FROM PM_PROD_CONF_TB ");
		sql.append("\n     WHERE PROD_CONF_ID<>? ");
		if(!"".equals(entity.getSiteCd()))//서비스 시스템 선택
			sql.append("\n         AND SVC_SITE_CD=? ");
		if(!"".equals(entity.getProdTypeCd()) && !"ALL".equals(entity.getProdTypeCd()))//상품분류 선택
			sql.append("\n         AND PROD_TYPE_CD=? ");
		if(!"".equals(entity.getSourceTypeFlg()) && !"ALL".equals(entity.getSourceTypeFlg()))//서비스 종류 코드 선택
			sql.append("\n         AND SOURCE_TYPE_FLG=? ");
		if(!"".equals(entity.getSrchCmd())) {//검색어 입력시
			sql.append("\n         AND UPPER(PROD_CONF_NM) LIKE '%'"+"||?"+"||'%' ESCAPE '/' ");
		}
		sql.append("\n ) ");

		sqlColumns.addColumn("PROD_CONF_ID", "0");
		if(!"".equals(entity.getSiteCd()))//서비스 시스템 선택
			sqlColumns.addColumn("SVC_SITE_CD", entity.getSiteCd());
		if(!"".equals(entity.getProdTypeCd()) && !"ALL".equals(entity.getProdTypeCd()))//상품분류 선택
			sqlColumns.addColumn("PROD_TYPE_CD", entity.getProdTypeCd());
		if(!"".equals(entity.getSourceTypeFlg()) && !"ALL".equals(entity.getSourceTypeFlg()))//서비스 종류 코드 선택
			sqlColumns.addColumn("SOURCE_TYPE_FLG", entity.getSourceTypeFlg());
		if(!"".equals(entity.getSrchCmd())) {//검색어 입력시
			sqlColumns.addColumn("PROD_CONF_NM", entity.getSrchCmd().replaceAll("/","//").replaceAll("_","/_").replaceAll("%","/%").toUpperCase() );
		}


		// getRow returns a single row, and its TOTCNT column holds the count.
		return sqlExecutor.getRow(sql, sqlColumns);
	}

	/**
	 * 권리관리시스템, Right group 조회 - 상품설정 목록 - 상품추가 - 다운로드 탭의 WEB/APP 추가 레이어 팝업
	 * @return
	 * @throws SQLException
	 */
	public SQLRows getRightGrp() throws SQLException{
		// Delegates with null; the one-argument form never reads its argument, so both forms
		// return the same list.
		return getRightGrp(null);
	}

	/**
	 * 권리관리시스템, Right group 조회 - 상품설정 목록 - 상품추가 - 다운로드 탭의 WEB/APP 추가 레이어 팝업
	 * @param drmSysName 사용하지 않음
	 * @return
	 * @throws SQLException
	 */
	public SQLRows getRightGrp(String drmSysName) throws SQLException{
		// Returns every right group whose STATUS_FLG is Y, ordered by ID.
		sql = new StringBuffer();
		sqlColumns = new SQLColumns();

		sql.append("\n SELECT \tRIGHT_GRP_ID, RIGHT_GRP_NM ");
		sql.append("\n FROM \tRM_RIGHT_GRP_TB ");
		sql.append("\n WHERE\tSTATUS_FLG=? ");

		sql.append("\n ORDER BY RIGHT_GRP_ID ");

		sqlColumns.addColumn("STATUS_FLG", "Y");

		return sqlExecutor.getRows(sql, sqlColumns);
	}

	/**
	 * 권리관리시스템, Apply Drm Name 조회<br>
	 * 상품설정 > 상품목록->기능정의->적용
	 * @return
	 * @throws SQLException
	 */
	public SQLRows getApplyDrmName() throws SQLException{
		// Lists the name of every DRM system without filtering; regPolicyAttr matches its items
		// against these same names.
		sql = new StringBuffer();

		sql.append(" SELECT DRM_SYS_NM FROM DRM_SYSTEM_TB ");

		return sqlExecutor.getRows(sql);
	}

	/**
	 * 서비스 채널, 코덱타입 조회<br>
	 * 상품설정 > 상품목록->상품수정->Usage Right
	 * @return
	 * @throws SQLException
	 */
	public SQLRows getCodecType(String channel) throws SQLException{
		// Delegates with null as the second argument, which the two-argument form does not read.
		return getCodecType(channel, null);
	}

	/**
	 * 서비스 채널 및 코덱타입 조회<br>
	 * 상품설정 > 상품목록->상품수정->Usage Right
	 * @param drmSysName 사용하지 않음
	 * @return
	 * @throws SQLException
	 */
	public SQLRows getCodecType(String channel, String drmSysName) throws SQLException{
		// Reads channels and codecs from the PROD_CONF_ID 0 set, sorted by channel code. The
		// channel arrives as a name, and GET_CODE_CD turns it into a code in SQL.
		sql = new StringBuffer();
		sqlColumns = new SQLColumns();

		sql.append("\n SELECT \tGET_CODE_NAME(SVC_CHNL_CD) SVC_CHNL_NM, ");
		sql.append("\n         \tSVC_CHNL_CD, ");
		sql.append("\n \t   \t\tGET_CODE_NAME(CODEC_TYPE_CD) CODEC_TYPE_NM, CODEC_TYPE_CD ");
		sql.append("\n FROM \t(SELECT * FROM PM_PROD_CONF_ATTR_TB WHERE PROD_CONF_ID=0) ");

		// A null channel drops both the WHERE clause and its bind value and returns every channel.
		// The two null checks must match so the number of placeholders fits the number of values.
		if(channel!=null) {
			sql.append("\n WHERE\tSVC_CHNL_CD=GET_CODE_CD(?) ");
		}

		sql.append("\n ORDER BY SVC_CHNL_CD ");

		if(channel!=null) {
			sqlColumns.addColumn("SVC_CHNL_CD", channel);
		}

		return sqlExecutor.getRows(sql, sqlColumns);
	}

	/**
	 *  [Update/Information] 상품 기능 추가/수정 레이어 LIST
	 *  권리관리 시스템 목록 Data 구성
	 * @param channel
	 * @return
	 * @throws SQLException
	 */
	public Object[] getDrmArrayPerChnl(String channel) throws SQLException{
		// Returns the distinct DRM system names that the PROD_CONF_ID 0 set pairs with the named
		// channel, as an Object array.
		Object[] tmpArray = null;
		sql = new StringBuffer();
		sqlColumns = new SQLColumns();

		/**
		 * 상품 기능 추가 레이어 : 해당 서비스채널셀렉트박스 선택시,
		 * 해당 서비스 채널에만 Apply 적용되고 있는 DRM 목록 추출
		 */
		sql.append(" SELECT DISTINCT DRM_SYS_NM ");
		sql.append(" FROM ( ");
		sql.append("    SELECT GET_CODE_NAME(A.SVC_CHNL_CD) SVC_CHNL_NM, B.DRM_SYS_NM ");
		sql.append("    FROM (SELECT * FROM PM_PROD_CONF_ATTR_TB WHERE PROD_CONF_ID=0) A, DRM_SYSTEM_TB B ");
		sql.append("    WHERE A.DRM_SYS_ID=B.DRM_SYS_ID ");
		sql.append("       AND A.SVC_CHNL_CD=GET_CODE_CD(?) ");
		sql.append("    ORDER BY SVC_CHNL_CD ");
		sql.append(" ) ");

		sqlColumns.addColumn("SVC_CHNL_CD", channel);
		SQLRows tmpRows = sqlExecutor.getRows(sql, sqlColumns);
		// The array is sized from the row count before iterating, so each DRM_SYS_NM fills one
		// slot. No matches give an empty array, never null.
		tmpArray = new Object[tmpRows.size()];

		int i=0;
		while(tmpRows.next()){
			tmpArray[i] = tmpRows.getString("DRM_SYS_NM");
			i++;
		}

		return tmpArray;
	}

	/**
	 * 상품설정 상품목록->상품추가->상품등록<br>
	 * PM_PROD_CONF_TB, PM_PROD_CONF_ATTR_TB INSERT - 트랜잭션 처리<br>
	 * @return 0: 정상, 1/2: 처리 실패, 3: 동일 설정 존재, 4: 상품명 중복
	 * @throws Exception
	 * @throws SQLException
	 */
	public int regPolicy() throws Exception, SQLException{
		// Inserts a new configuration and its attribute rows in one transaction, then keeps it
		// only if no equivalent configuration exists and its name is unique. Result codes: 0 means
		// committed, 1 a non-SQL failure, 2 a SQL failure, 3 an equivalent configuration found or
		// nothing inserted, and 4 a name now used more than once.
		StringTokenizer token = null;
		String[] attrArray = null;
		String drmSysId = "";
		SQLRows drmList = null;
		int registCnt = 0;
		boolean commitFlg = false;
		/*
		 * 1. 상품 기본정보 등록.               -> PM_PROD_CONF_TB
		 * 2. 각 상세정보(SVC_CHNL_CD, DRM ...) -> PM_PROD_CONF_ATTR_TB
		 */

		try {	//commit, rollback을 위한 설정

			// All inserts, both checks and updPolicyRefId share this uncommitted transaction, so
			// the checks see the new rows and a rollback removes them. Auto-commit is restored
			// only on the path that reaches the end of the try.
			conn.setAutoCommit(false);

			// The same ID keys the main row, every attribute row and both checks.
			int sequence = getProdConfSeqId();	//등록할 상품 설정 ID를 시퀀스로 받아옴

			sql = new StringBuffer();
			sqlColumns = new SQLColumns();

			sql.append("\n INSERT INTO PM_PROD_CONF_TB ( ");
			sql.append("\n    PROD_CONF_ID, PROD_CONF_NM, PROD_TYPE_CD, SVC_SITE_CD, PRICE, BILL_CD, PROD_DFLT_FLG, SOURCE_TYPE_FLG, PROD_CONF_DESC) ");
			sql.append("\n VALUES ( ");
			sql.append("\n    ?, ?, ?, ?, GET_BILL_CODE_NAME(?), ?, ?, ?, ?) ");

			sqlColumns.addColumn("PROD_CONF_ID", sequence);
			sqlColumns.addColumn("PROD_CONF_NM", entity.getProdConfNm());
			sqlColumns.addColumn("PROD_TYPE_CD", entity.getProdTypeCd());
			sqlColumns.addColumn("SVC_SITE_CD", entity.getSiteCd());
			sqlColumns.addColumn("PRICE", entity.getPrice());
			sqlColumns.addColumn("BILL_CD", entity.getPrice());
			sqlColumns.addColumn("PROD_DFLT_FLG", entity.getProdDfltFlg());
			sqlColumns.addColumn("SOURCE_TYPE_FLG", entity.getSourceTypeFlg());
			sqlColumns.addColumn("PROD_CONF_DESC", entity.getProdConfDesc());


			// registCnt first holds the number of inserted rows; the attribute inserts and the
			// equivalence check run only when it is positive.
			registCnt = sqlExecutor.insertData(sql, sqlColumns);

			/*
			 * PM_PROD_CONF_ATTR_TB 저장
			 * 단말타입 / 권리관리시스템ID / 권리그룹ID / 서비스종류
			 */
			if(registCnt > 0) {
				/**
				 * WEB 설정 등록
				 */
				if(entity.getDlWebContType()!=null && !"".equals(entity.getDlWebContType())) {
					// Each content-type entry is a semicolon list: field 0 is the service type, 1
					// the channel name, 2 the DRM system name and 4 the codec. Field 3 is not
					// read.
					for(int i=0; i<entity.getDlWebContTypeArray().length; i++) {
						String tmpDataArray[] = entity.getDlWebContTypeArray()[i].split(";");
						String tmpRightGrpId = "";
						// Looks for a right-group entry whose first three fields equal the content
						// entry's. The last such entry wins and its field 4 becomes RIGHT_GRP_ID;
						// with no match it stays empty. For example, content DL;CH;D;x;C1 with
						// right entry DL;CH;D;y;G7 gives right group G7 and codec C1.
						for(int j=0; j<entity.getDlWebRightGrpIdArray().length; j++) {
							String tmpRightArray[] = entity.getDlWebRightGrpIdArray()[j].split(";");
							if(tmpRightArray[0].equals(tmpDataArray[0]) && tmpRightArray[1].equals(tmpDataArray[1]) && tmpRightArray[2].equals(tmpDataArray[2])) {
								tmpRightGrpId = tmpRightArray[4];
							}
						}

						sql = new StringBuffer();
						sqlColumns = new SQLColumns();

						sql.append(" INSERT INTO PM_PROD_CONF_ATTR_TB ( ");
						sql.append("    PROD_CONF_ATTR_ID, PROD_CONF_ID, SVC_CHNL_CD, DRM_SYS_ID, SVC_TYPE_CD, RIGHT_GRP_ID, CODEC_TYPE_CD, SOURCE_TYPE_FLG) ");
						sql.append(" VALUES ( ");
						// The channel and DRM are bound as names and converted to codes in SQL by
						// GET_CODE_CD and GET_DRM_SYS_CD.
						sql.append("     ?, ?, GET_CODE_CD(?), GET_DRM_SYS_CD(?), ?, ?, ?, ?)  ");

						sqlColumns.addColumn("PROD_CONF_ATTR_ID", getProdConfAttrSeqId());
						sqlColumns.addColumn("PROD_CONF_ID", sequence);
						sqlColumns.addColumn("SVC_CHNL_CD", tmpDataArray[1]);
						sqlColumns.addColumn("DRM_SYS_ID", tmpDataArray[2]);
						// Service type is ST000001 when field 0 is exactly DL and ST000002 for any
						// other value.
						sqlColumns.addColumn("SVC_TYPE_CD", "DL".equals(tmpDataArray[0]) ? "ST000001" : "ST000002");
						sqlColumns.addColumn("RIGHT_GRP_ID", tmpRightGrpId);
						// An entry with fewer than five fields throws
						// ArrayIndexOutOfBoundsException here, which rolls everything back and
						// returns 1.
						sqlColumns.addColumn("CODEC_TYPE_CD", tmpDataArray[4]);
						sqlColumns.addColumn("SOURCE_TYPE_FLG", entity.getSourceTypeFlg());

						sqlExecutor.updateData(sql, sqlColumns);
					}
				}

				/**
				 * WAP 설정 등록
				 */
				if(entity.getDlWapContType()!=null && !"".equals(entity.getDlWapContType())) {
					// WAP entries use the same field layout and right-group matching as WEB, but
					// against their own right-group array.
					for(int i=0; i<entity.getDlWapContTypeArray().length; i++) {
						String tmpDataArray[] = entity.getDlWapContTypeArray()[i].split(";");
						String tmpRightGrpId = "";
						for(int j=0; j<entity.getDlWapRightGrpIdArray().length; j++) {
							String tmpRightArray[] = entity.getDlWapRightGrpIdArray()[j].split(";");
							if(tmpRightArray[0].equals(tmpDataArray[0]) && tmpRightArray[1].equals(tmpDataArray[1]) && tmpRightArray[2].equals(tmpDataArray[2])) {
								tmpRightGrpId = tmpRightArray[4];
							}
						}

						sql = new StringBuffer();
						sqlColumns = new SQLColumns();

						sql.append(" INSERT INTO PM_PROD_CONF_ATTR_TB ( ");
						sql.append("    PROD_CONF_ATTR_ID, PROD_CONF_ID, SVC_CHNL_CD, DRM_SYS_ID, SVC_TYPE_CD, RIGHT_GRP_ID, CODEC_TYPE_CD, SOURCE_TYPE_FLG) ");
						sql.append(" VALUES ( ");
						sql.append("     ?, ?, GET_CODE_CD(?), GET_DRM_SYS_CD(?), ?, ?, ?, ?)  ");

						sqlColumns.addColumn("PROD_CONF_ATTR_ID", getProdConfAttrSeqId());
						sqlColumns.addColumn("PROD_CONF_ID", sequence);
						sqlColumns.addColumn("SVC_CHNL_CD", tmpDataArray[1]);
						sqlColumns.addColumn("DRM_SYS_ID", tmpDataArray[2]);
						sqlColumns.addColumn("SVC_TYPE_CD", "DL".equals(tmpDataArray[0]) ? "ST000001" : "ST000002");
						sqlColumns.addColumn("RIGHT_GRP_ID", tmpRightGrpId);
						sqlColumns.addColumn("CODEC_TYPE_CD", tmpDataArray[4]);
						sqlColumns.addColumn("SOURCE_TYPE_FLG", entity.getSourceTypeFlg());

						sqlExecutor.updateData(sql, sqlColumns);
					}
				}

				/**
				 * 스트리밍 설정 등록
				 */
				if(entity.getStContType()!=null && !"".equals(entity.getStContType())) {
					// Streaming entries are handled the same way, and their field 0 decides
					// between ST000001 and ST000002 just as it does for downloads.
					for(int i=0; i<entity.getStContTypeArray().length; i++) {
						String tmpDataArray[] = entity.getStContTypeArray()[i].split(";");
						String tmpRightGrpId = "";
						for(int j=0; j<entity.getStRightGrpIdArray().length; j++) {
							String tmpRightArray[] = entity.getStRightGrpIdArray()[j].split(";");
							if(tmpRightArray[0].equals(tmpDataArray[0]) && tmpRightArray[1].equals(tmpDataArray[1]) && tmpRightArray[2].equals(tmpDataArray[2])) {
								tmpRightGrpId = tmpRightArray[4];
							}
						}

						sql = new StringBuffer();
						sqlColumns = new SQLColumns();

						sql.append(" INSERT INTO PM_PROD_CONF_ATTR_TB ( ");
						sql.append("    PROD_CONF_ATTR_ID, PROD_CONF_ID, SVC_CHNL_CD, DRM_SYS_ID, SVC_TYPE_CD, RIGHT_GRP_ID, CODEC_TYPE_CD, SOURCE_TYPE_FLG) ");
						sql.append(" VALUES ( ");
						sql.append("     ?, ?, GET_CODE_CD(?), GET_DRM_SYS_CD(?), ?, ?, ?, ?)  ");

						sqlColumns.addColumn("PROD_CONF_ATTR_ID", getProdConfAttrSeqId());
						sqlColumns.addColumn("PROD_CONF_ID", sequence);
						sqlColumns.addColumn("SVC_CHNL_CD", tmpDataArray[1]);
						sqlColumns.addColumn("DRM_SYS_ID", tmpDataArray[2]);
						sqlColumns.addColumn("SVC_TYPE_CD", "DL".equals(tmpDataArray[0]) ? "ST000001" : "ST000002");
						sqlColumns.addColumn("RIGHT_GRP_ID", tmpRightGrpId);
						sqlColumns.addColumn("CODEC_TYPE_CD", tmpDataArray[4]);
						sqlColumns.addColumn("SOURCE_TYPE_FLG", entity.getSourceTypeFlg());

						sqlExecutor.updateData(sql, sqlColumns);
					}
				}
			}

			//prod_conf_tb, prod_conf_attr_tb 동일 정보 체크
			if(registCnt>0) {
				// Looks for other configurations with the same site, product type and CP_ID whose
				// attribute set has as many rows as the new one and shares at least one row on all
				// six compared columns. For example, new rows {r1,r2} and an existing set {r1,r3}
				// of equal size match on r1, so any returned row means rollback and code 3.
				commitFlg = false;

				sql = new StringBuffer();
				sqlColumns = new SQLColumns();

				sql.append("\n SELECT A.PROD_CONF_ID FROM ");
				sql.append("\n ( ");
				sql.append("\n \tSELECT  ");
				sql.append("\n \tPROD_CONF_ID, SVC_CHNL_CD, DRM_SYS_ID, SVC_TYPE_CD ");
				sql.append("\n \t, RIGHT_GRP_ID, CODEC_TYPE_CD, SOURCE_TYPE_FLG ");
				// COUNT(*) OVER gives each row its configuration's total number of attribute rows,
				// which the join below uses to pair only sets of equal size.
				sql.append("\n \t, COUNT(*) OVER(PARTITION BY PROD_CONF_ID) AS CNT ");
				sql.append("\n \tFROM PM_PROD_CONF_ATTR_TB ");
				sql.append("\n \tWHERE PROD_CONF_ID IN ( ");
				sql.append("\n \t\tSELECT C1.PROD_CONF_ID ");
				sql.append("\n \t\tFROM PM_PROD_CONF_TB C1 ");
				sql.append("\n \t\t, (SELECT * FROM PM_PROD_CONF_TB WHERE PROD_CONF_ID=?) C2 ");
				sql.append("\n \t\t\tWHERE C1.PROD_CONF_ID<>C2.PROD_CONF_ID ");
				// CP_ID is compared with plain equality, so under SQL rules a null CP_ID on either
				// side matches nothing.
				sql.append("\n \t\t\tAND C1.SVC_SITE_CD= C2. SVC_SITE_CD ");
				sql.append("\n \t\t\tAND C1.PROD_TYPE_CD= C2. PROD_TYPE_CD ");
				sql.append("\n \t\t\tAND C1.CP_ID=C2.CP_ID ");
				sql.append("\n \t\t) ");
				sql.append("\n ) A, ( ");
				sql.append("\n \tSELECT  ");
				sql.append("\n \tPROD_CONF_ID, SVC_CHNL_CD, DRM_SYS_ID, SVC_TYPE_CD ");
				sql.append("\n \t, RIGHT_GRP_ID, CODEC_TYPE_CD, SOURCE_TYPE_FLG ");
				sql.append("\n \t, COUNT(*) OVER(PARTITION BY PROD_CONF_ID) AS CNT ");
				sql.append("\n \tFROM PM_PROD_CONF_ATTR_TB ");
				sql.append("\n \tWHERE PROD_CONF_ID=? ");
				sql.append("\n ) B ");
				sql.append("\n WHERE A.SVC_CHNL_CD=B.SVC_CHNL_CD ");
				sql.append("\n \tAND A.DRM_SYS_ID=B.DRM_SYS_ID ");
				sql.append("\n \tAND A.SVC_TYPE_CD=B.SVC_TYPE_CD ");
				sql.append("\n \tAND A.RIGHT_GRP_ID=B.RIGHT_GRP_ID ");
				sql.append("\n \tAND A.CODEC_TYPE_CD=B.CODEC_TYPE_CD ");
				sql.append("\n \tAND A.SOURCE_TYPE_FLG=B.SOURCE_TYPE_FLG ");
				sql.append("\n \tAND A.CNT=B.CNT ");
				sql.append("\n GROUP BY A.PROD_CONF_ID ");

				// Both placeholders take the new ID, filled in the order added: first the C2
				// lookup, then subquery B.
				sqlColumns.addColumn("PROD_CONF_ID", sequence);
				sqlColumns.addColumn("PROD_CONF_ID", sequence);

				sqlColumns = sqlExecutor.getRow(sql, sqlColumns);
				// Only a null or empty result leads on to commit. When the main insert counted
				// zero, commitFlg stays false and the method rolls back with code 3.
				if(sqlColumns == null || sqlColumns.size()==0) commitFlg = true;
			}

			if(commitFlg==true) {

				// Links matching configurations of the other product type before the name check
				// and inside the same transaction, so a later rollback also undoes the links.
				updPolicyRefId(sequence);

				registCnt = 0;

				MsgLog.log(this, "regPolicy()", "PMS000RS");

				sql = new StringBuffer();
				sqlColumns = new SQLColumns();

				sql.append(" SELECT COUNT(1) CNT FROM PM_PROD_CONF_TB WHERE PROD_CONF_NM=? ");

				sqlColumns.addColumn("PROD_CONF_NM", entity.getProdConfNm());

				sqlColumns = sqlExecutor.getRow(sql, sqlColumns);
				// The count includes the row just inserted, so one other configuration with the
				// same name makes it 2, and the whole registration is rolled back with 4.
				if(sqlColumns.getInt("CNT") > 1) {
					try{
						conn.rollback();

					}catch(SQLException e2){
						throw new WMSPException("DB000RWE", e2);
					}
					registCnt = 4; 	//'Duplication Policy Name'
					MsgLog.log(this, "regPolicy()", "PMS000RE");
				} else {	/**commit*/
					try{
						conn.commit();
						registCnt = 0;	//0을 넘기면 정상 처리된 것 이다.
					}catch(SQLException e2){
						throw new WMSPException("DB000CWE", e2);
					}
				}
			} else {
				try{
					conn.rollback();

				}catch(SQLException e2){
					throw new WMSPException("DB000RWE", e2);
				}
				registCnt = 3; 	//'This Policy is already existed'.
				MsgLog.log(this, "regPolicy()", "PMS000RE");
			}

			conn.setAutoCommit(true);//오토커밋 복원

		}catch(SQLException sqle) {
			// A SQLException anywhere above is logged and becomes 2, and any other exception
			// becomes 1. Both roll back first, and only a failed rollback escapes, as
			// WMSPException DB000RWE.
			try{
				conn.rollback();
			}catch(SQLException e2){
				throw new WMSPException("DB000RWE", e2);
			}
			MsgLog.log(this, "regPolicy()", "DB0000CE", sqle.toString());
			registCnt = 2; 	//'PROGRESS_FAIL');
		}catch(Exception e){
			try{
				conn.rollback();
			}catch(SQLException e2){
				throw new WMSPException("DB000RWE", e2);
			}
			MsgLog.log(this, "regPolicy()", "PMS000RE", e.toString());
			registCnt = 1; 	//'PROGRESS_FAIL');
		}

		return registCnt;
	}


	/**
	 * 상품설정 상품목록->상품추가->수정<br>
	 * @return 0: 정상, 1/2: 처리 실패, 3: 동일 설정 존재
	 * @throws Exception
	 * @throws SQLException
	 */
	public int updPolicy() throws Exception, SQLException{
		// Rewrites the configuration named by entity.getProdConfId: it updates the main row,
		// deletes and reinserts the attribute rows, and keeps the change only if no equivalent
		// configuration exists. Results are 0 committed, 1 non-SQL failure, 2 SQL failure, and 3
		// equivalent found or no row updated. There is no name check here.
		StringTokenizer token = null;
		String[] attrArray = null;
		String drmSysId = "";
		SQLRows drmList = null;
		int registCnt = 0;
		boolean commitFlg = false;
		try {	//commit, rollback을 위한 설정

			// The update, the delete, the reinserts, the check and updPolicyRefId all share one
			// transaction.
			conn.setAutoCommit(false);

			@SuppressWarnings("unused")
			int sequence = getProdConfSeqId();	//시퀀스 값을 조회하나 사용하지 않음

			sql = new StringBuffer();
			sqlColumns = new SQLColumns();

			sql.append("\n UPDATE PM_PROD_CONF_TB SET ");
			sql.append("\n    PROD_CONF_NM=?, PROD_TYPE_CD=?, SVC_SITE_CD=?, PRICE=GET_BILL_CODE_NAME(?), BILL_CD=?, PROD_DFLT_FLG=?, SOURCE_TYPE_FLG=?, PROD_CONF_DESC=? ");
			sql.append("\n WHERE PROD_CONF_ID=? ");

			sqlColumns.addColumn("PROD_CONF_NM", entity.getProdConfNm());
			sqlColumns.addColumn("PROD_TYPE_CD", entity.getProdTypeCd());
			sqlColumns.addColumn("SVC_SITE_CD", entity.getSiteCd());
			sqlColumns.addColumn("PRICE", entity.getPrice());
			sqlColumns.addColumn("BILL_CD", entity.getPrice());
			sqlColumns.addColumn("PROD_DFLT_FLG", entity.getProdDfltFlg());
			sqlColumns.addColumn("SOURCE_TYPE_FLG", entity.getSourceTypeFlg());
			sqlColumns.addColumn("PROD_CONF_DESC", entity.getProdConfDesc());
			sqlColumns.addColumn("PROD_CONF_ID", entity.getProdConfId());

			// The count of matched rows decides the rest: an unknown ID updates nothing, skips the
			// attribute work and ends in rollback with 3.
			registCnt = sqlExecutor.insertData(sql, sqlColumns);

			/*
			 * PM_PROD_CONF_ATTR_TB 저장
			 * 단말타입 / 권리관리시스템ID / 권리그룹ID / 서비스종류
			 */
			if(registCnt > 0) {

				sql = new StringBuffer();
				sqlColumns = new SQLColumns();

				// Every current attribute row is removed first, so the entity must carry the
				// complete new set; any row not resubmitted is gone after commit.
				sql.append("\n DELETE FROM PM_PROD_CONF_ATTR_TB WHERE PROD_CONF_ID=? ");

				sqlColumns.addColumn("PROD_CONF_ID", entity.getProdConfId());

				sqlExecutor.updateData(sql, sqlColumns);

				/**
				 * WEB 설정 등록
				 */
				if(entity.getDlWebContType()!=null && !"".equals(entity.getDlWebContType())) {
					for(int i=0; i<entity.getDlWebContTypeArray().length; i++) {
						String tmpDataArray[] = entity.getDlWebContTypeArray()[i].split(";");
						String tmpRightGrpId = "";
						for(int j=0; j<entity.getDlWebRightGrpIdArray().length; j++) {
							String tmpRightArray[] = entity.getDlWebRightGrpIdArray()[j].split(";");
							if(tmpRightArray[0].equals(tmpDataArray[0]) && tmpRightArray[1].equals(tmpDataArray[1]) && tmpRightArray[2].equals(tmpDataArray[2])) {
								tmpRightGrpId = tmpRightArray[4];
							}
						}

						sql = new StringBuffer();
						sqlColumns = new SQLColumns();

						sql.append(" INSERT INTO PM_PROD_CONF_ATTR_TB ( ");
						sql.append("    PROD_CONF_ATTR_ID, PROD_CONF_ID, SVC_CHNL_CD, DRM_SYS_ID, SVC_TYPE_CD, RIGHT_GRP_ID, CODEC_TYPE_CD, SOURCE_TYPE_FLG) ");
						sql.append(" VALUES ( ");
						sql.append("     ?, ?, GET_CODE_CD(?), GET_DRM_SYS_CD(?), ?, ?, ?, ?)  ");

						// A six-field entry carries its existing attribute ID in field 5 and keeps
						// it. Five-field entries are treated as new and draw an ID from the
						// sequence.
						if(tmpDataArray.length==6) sqlColumns.addColumn("PROD_CONF_ATTR_ID", tmpDataArray[5]); //기존 DB값을 그대로 사용
						else sqlColumns.addColumn("PROD_CONF_ATTR_ID", getProdConfAttrSeqId());

						sqlColumns.addColumn("PROD_CONF_ID", entity.getProdConfId());
						sqlColumns.addColumn("SVC_CHNL_CD", tmpDataArray[1]);
						sqlColumns.addColumn("DRM_SYS_ID", tmpDataArray[2]);
						sqlColumns.addColumn("SVC_TYPE_CD", "DL".equals(tmpDataArray[0]) ? "ST000001" : "ST000002");
						sqlColumns.addColumn("RIGHT_GRP_ID", tmpRightGrpId);
						sqlColumns.addColumn("CODEC_TYPE_CD", tmpDataArray[4]);
						sqlColumns.addColumn("SOURCE_TYPE_FLG", entity.getSourceTypeFlg());

						sqlExecutor.updateData(sql, sqlColumns);
					}
				}

				/**
				 * WAP 설정 등록
				 */
				if(entity.getDlWapContType()!=null && !"".equals(entity.getDlWapContType())) {
					for(int i=0; i<entity.getDlWapContTypeArray().length; i++) {
						String tmpDataArray[] = entity.getDlWapContTypeArray()[i].split(";");
						String tmpRightGrpId = "";
						for(int j=0; j<entity.getDlWapRightGrpIdArray().length; j++) {
							String tmpRightArray[] = entity.getDlWapRightGrpIdArray()[j].split(";");
							if(tmpRightArray[0].equals(tmpDataArray[0]) && tmpRightArray[1].equals(tmpDataArray[1]) && tmpRightArray[2].equals(tmpDataArray[2])) {
								tmpRightGrpId = tmpRightArray[4];
							}
						}

						sql = new StringBuffer();
						sqlColumns = new SQLColumns();

						sql.append(" INSERT INTO PM_PROD_CONF_ATTR_TB ( ");
						sql.append("    PROD_CONF_ATTR_ID, PROD_CONF_ID, SVC_CHNL_CD, DRM_SYS_ID, SVC_TYPE_CD, RIGHT_GRP_ID, CODEC_TYPE_CD, SOURCE_TYPE_FLG) ");
						sql.append(" VALUES ( ");
						sql.append("     ?, ?, GET_CODE_CD(?), GET_DRM_SYS_CD(?), ?, ?, ?, ?)  ");

						if(tmpDataArray.length==6) sqlColumns.addColumn("PROD_CONF_ATTR_ID", tmpDataArray[5]); //기존 DB값을 그대로 사용
						else sqlColumns.addColumn("PROD_CONF_ATTR_ID", getProdConfAttrSeqId());

						sqlColumns.addColumn("PROD_CONF_ID", entity.getProdConfId());
						sqlColumns.addColumn("SVC_CHNL_CD", tmpDataArray[1]);
						sqlColumns.addColumn("DRM_SYS_ID", tmpDataArray[2]);
						sqlColumns.addColumn("SVC_TYPE_CD", "DL".equals(tmpDataArray[0]) ? "ST000001" : "ST000002");
						sqlColumns.addColumn("RIGHT_GRP_ID", tmpRightGrpId);
						sqlColumns.addColumn("CODEC_TYPE_CD", tmpDataArray[4]);
						sqlColumns.addColumn("SOURCE_TYPE_FLG", entity.getSourceTypeFlg());

						sqlExecutor.updateData(sql, sqlColumns);
					}
				}

				/**
				 * 스트리밍 설정 등록
				 */
				if(entity.getStContType()!=null && !"".equals(entity.getStContType())) {
					for(int i=0; i<entity.getStContTypeArray().length; i++) {
						String tmpDataArray[] = entity.getStContTypeArray()[i].split(";");
						String tmpRightGrpId = "";
						for(int j=0; j<entity.getStRightGrpIdArray().length; j++) {
							String tmpRightArray[] = entity.getStRightGrpIdArray()[j].split(";");
							if(tmpRightArray[0].equals(tmpDataArray[0]) && tmpRightArray[1].equals(tmpDataArray[1]) && tmpRightArray[2].equals(tmpDataArray[2])) {
								tmpRightGrpId = tmpRightArray[4];
							}
						}

						sql = new StringBuffer();
						sqlColumns = new SQLColumns();

						sql.append(" INSERT INTO PM_PROD_CONF_ATTR_TB ( ");
						sql.append("    PROD_CONF_ATTR_ID, PROD_CONF_ID, SVC_CHNL_CD, DRM_SYS_ID, SVC_TYPE_CD, RIGHT_GRP_ID, CODEC_TYPE_CD, SOURCE_TYPE_FLG) ");
						sql.append(" VALUES ( ");
						sql.append("     ?, ?, GET_CODE_CD(?), GET_DRM_SYS_CD(?), ?, ?, ?, ?)  ");

						if(tmpDataArray.length==6) sqlColumns.addColumn("PROD_CONF_ATTR_ID", tmpDataArray[5]); //기존 DB값을 그대로 사용
						else sqlColumns.addColumn("PROD_CONF_ATTR_ID", getProdConfAttrSeqId());

						sqlColumns.addColumn("PROD_CONF_ID", entity.getProdConfId());
						sqlColumns.addColumn("SVC_CHNL_CD", tmpDataArray[1]);
						sqlColumns.addColumn("DRM_SYS_ID", tmpDataArray[2]);
						sqlColumns.addColumn("SVC_TYPE_CD", "DL".equals(tmpDataArray[0]) ? "ST000001" : "ST000002");
						sqlColumns.addColumn("RIGHT_GRP_ID", tmpRightGrpId);
						sqlColumns.addColumn("CODEC_TYPE_CD", tmpDataArray[4]);
						sqlColumns.addColumn("SOURCE_TYPE_FLG", entity.getSourceTypeFlg());

						sqlExecutor.updateData(sql, sqlColumns);
					}
				}
			}

			//prod_conf_tb, prod_conf_attr_tb 동일 정보 체크
			if(registCnt>0) {
				// Uses the same equivalence test as regPolicy; C1.PROD_CONF_ID<>C2.PROD_CONF_ID
				// stops the configuration from matching its own reinserted rows.
				commitFlg = false;

				sql = new StringBuffer();
				sqlColumns = new SQLColumns();

				sql.append("\n SELECT A.PROD_CONF_ID FROM ");
				sql.append("\n ( ");
				sql.append("\n \tSELECT  ");
				sql.append("\n \tPROD_CONF_ID, SVC_CHNL_CD, DRM_SYS_ID, SVC_TYPE_CD ");
				sql.append("\n \t, RIGHT_GRP_ID, CODEC_TYPE_CD, SOURCE_TYPE_FLG ");
				sql.append("\n \t, COUNT(*) OVER(PARTITION BY PROD_CONF_ID) AS CNT ");
				sql.append("\n \tFROM PM_PROD_CONF_ATTR_TB ");
				sql.append("\n \tWHERE PROD_CONF_ID IN ( ");
				sql.append("\n \t\tSELECT C1.PROD_CONF_ID ");
				sql.append("\n \t\tFROM PM_PROD_CONF_TB C1 ");
				sql.append("\n \t\t, (SELECT * FROM PM_PROD_CONF_TB WHERE PROD_CONF_ID=?) C2 ");
				sql.append("\n \t\t\tWHERE C1.PROD_CONF_ID<>C2.PROD_CONF_ID ");
				sql.append("\n \t\t\tAND C1.SVC_SITE_CD= C2. SVC_SITE_CD ");
				sql.append("\n \t\t\tAND C1.PROD_TYPE_CD= C2. PROD_TYPE_CD ");
				sql.append("\n \t\t\tAND C1.CP_ID=C2.CP_ID ");
				sql.append("\n \t\t) ");
				sql.append("\n ) A, ( ");
				sql.append("\n \tSELECT  ");
				sql.append("\n \tPROD_CONF_ID, SVC_CHNL_CD, DRM_SYS_ID, SVC_TYPE_CD ");
				sql.append("\n \t, RIGHT_GRP_ID, CODEC_TYPE_CD, SOURCE_TYPE_FLG ");
				sql.append("\n \t, COUNT(*) OVER(PARTITION BY PROD_CONF_ID) AS CNT ");
				sql.append("\n \tFROM PM_PROD_CONF_ATTR_TB ");
				sql.append("\n \tWHERE PROD_CONF_ID=? ");
				sql.append("\n ) B ");
				sql.append("\n WHERE A.SVC_CHNL_CD=B.SVC_CHNL_CD ");
				sql.append("\n \tAND A.DRM_SYS_ID=B.DRM_SYS_ID ");
				sql.append("\n \tAND A.SVC_TYPE_CD=B.SVC_TYPE_CD ");
				sql.append("\n \tAND A.RIGHT_GRP_ID=B.RIGHT_GRP_ID ");
				sql.append("\n \tAND A.CODEC_TYPE_CD=B.CODEC_TYPE_CD ");
				sql.append("\n \tAND A.SOURCE_TYPE_FLG=B.SOURCE_TYPE_FLG ");
				sql.append("\n \tAND A.CNT=B.CNT ");
				sql.append("\n GROUP BY A.PROD_CONF_ID ");

				// Both placeholders take the configuration's own ID, bound as the entity string,
				// first for C2 and then for B.
				sqlColumns.addColumn("PROD_CONF_ID", entity.getProdConfId());
				sqlColumns.addColumn("PROD_CONF_ID", entity.getProdConfId());

				sqlColumns = sqlExecutor.getRow(sql, sqlColumns);
				if(sqlColumns == null || sqlColumns.size()==0) commitFlg = true;
			}

			if(commitFlg==true) {

				// parseInt throws NumberFormatException on a non-numeric ID, which lands in the
				// generic catch and produces a rollback and result 1.
				updPolicyRefId(Integer.parseInt(entity.getProdConfId()));

				/**commit*/
				try{
					conn.commit();
				}catch(SQLException e2){
					throw new WMSPException("DB000CWE", e2);
				}
				registCnt = 0;	//0을 넘기면 정상 처리된 것 이다.
				MsgLog.log(this, "updPolicy()", "PMS000MS");
			} else {
				try{
					conn.rollback();

				}catch(SQLException e2){
					throw new WMSPException("DB000RWE", e2);
				}
				registCnt = 3; 	//'This Policy is already existed'.
				MsgLog.log(this, "updPolicy()", "PMS000MF");
			}

			conn.setAutoCommit(true);//오토커밋 복원

		}catch(SQLException sqle) {
			// Same handling as regPolicy: a SQLException gives 2 and other exceptions give 1,
			// after a rollback, and only a failed rollback escapes as DB000RWE.
			try{
				conn.rollback();
			}catch(SQLException e2){
				throw new WMSPException("DB000RWE", e2);
			}
			MsgLog.log(this, "updPolicy()", "DB0000CE", sqle.toString());
			registCnt = 2; 	//'PROGRESS_FAIL');
		}catch(Exception e){
			try{
				conn.rollback();
			}catch(SQLException e2){
				throw new WMSPException("DB000RWE", e2);
			}
			MsgLog.log(this, "updPolicy()", "PMS000MF", e.toString());
			registCnt = 1; 	//'PROGRESS_FAIL');
		}

		return registCnt;
	}



	/**
	 * 같은 서비스 시스템/CP 의 다른 상품분류(PT000001, PT000002) 상품설정 중
	 * 상세정보가 동일한 상품설정을 찾아 서로의 REF_CONF_ID 로 등록한다.
	 * @param prodConfId 상품설정 ID
	 * @return 갱신한 참조 상품설정 건수
	 * @throws Exception
	 */
	public int updPolicyRefId(int prodConfId) throws Exception {

		// Finds configurations at the same site and CP whose product type is the other of PT000001
		// and PT000002 and whose attribute set is equivalent (same size, at least one row equal on
		// all six columns), then points each pair's REF_CONF_ID at each other. It runs on the
		// caller's connection without committing, so its updates belong to the caller's
		// transaction.
		int rslt = 0;

		//REF_CONF_ID 로 서로 연결할 상품설정 목록 조회
		StringBuffer sql1 = new StringBuffer();

		sql1.append(" SELECT ");
		sql1.append(" A.PROD_CONF_ID ");
		sql1.append(" FROM ");
		sql1.append(" (");
		sql1.append("              SELECT ");
		sql1.append("              PROD_CONF_ID, SVC_CHNL_CD, DRM_SYS_ID, SVC_TYPE_CD");
		sql1.append("              , RIGHT_GRP_ID, CODEC_TYPE_CD, SOURCE_TYPE_FLG");
		sql1.append("              , COUNT(*) OVER(PARTITION BY PROD_CONF_ID) AS CNT");
		sql1.append("              FROM PM_PROD_CONF_ATTR_TB");
		sql1.append("              WHERE PROD_CONF_ID IN (");
		sql1.append(" SELECT C1.PROD_CONF_ID");
		sql1.append(" FROM PM_PROD_CONF_TB C1");
		sql1.append(" , (SELECT * FROM PM_PROD_CONF_TB WHERE PROD_CONF_ID=?) C2");
		sql1.append("                            WHERE C1.SVC_SITE_CD= C2.SVC_SITE_CD");
		// NVL(...,0) lets two null CP_IDs, or a null and a 0, count as the same CP.
		sql1.append("                            AND NVL(C1.CP_ID,0)=NVL(C2.CP_ID,0)");
		// Candidates must be of type PT000001 or PT000002 and differ in type from this
		// configuration; if this one is PT000001, only PT000002 configurations qualify.
		sql1.append("                            AND C1.PROD_TYPE_CD IN ('PT000001','PT000002')");
		sql1.append("                            AND C1.PROD_TYPE_CD<>C2.PROD_TYPE_CD");
		// 자기 자신은 참조 대상에서 제외
		sql1.append(" \t\t\t   AND C1.PROD_CONF_ID<>C2.PROD_CONF_ID");
		sql1.append("              )");
		sql1.append(" ) A");

		sql1.append(" , (");
		sql1.append("              SELECT ");
		sql1.append("              PROD_CONF_ID, SVC_CHNL_CD, DRM_SYS_ID, SVC_TYPE_CD");
		sql1.append("              , RIGHT_GRP_ID, CODEC_TYPE_CD, SOURCE_TYPE_FLG");
		sql1.append("              , COUNT(*) OVER(PARTITION BY PROD_CONF_ID) AS CNT");
		sql1.append("              FROM PM_PROD_CONF_ATTR_TB");
		sql1.append("              WHERE PROD_CONF_ID=?");
		sql1.append(" ) B");
		sql1.append(" WHERE A.SVC_CHNL_CD=B.SVC_CHNL_CD");
		sql1.append(" AND A.DRM_SYS_ID=B.DRM_SYS_ID");
		sql1.append(" AND A.SVC_TYPE_CD=B.SVC_TYPE_CD");
		sql1.append(" AND A.RIGHT_GRP_ID=B.RIGHT_GRP_ID");
		sql1.append(" AND A.CODEC_TYPE_CD=B.CODEC_TYPE_CD");
		sql1.append(" AND A.SOURCE_TYPE_FLG=B.SOURCE_TYPE_FLG");
		sql1.append(" AND A.CNT=B.CNT");
		sql1.append(" GROUP BY A.PROD_CONF_ID");

		//REF_ID 를 업데이트 해주기 위한 쿼리
		StringBuffer sql2 = new StringBuffer();
		// One statement serves both directions of the link; only the order of the bound values
		// changes.
		sql2.append("UPDATE PM_PROD_CONF_TB SET REF_CONF_ID=? WHERE PROD_CONF_ID=?");


		SQLColumns param1 = new SQLColumns();
		param1.addColumn("PROD_CONF_ID", prodConfId);
		// The same ID is bound twice, first for the C2 lookup and then for subquery B.
		param1.addColumn("PROD_CONF_ID", prodConfId);

		SQLRows rows = sqlExecutor.getRows(sql1, param1);

		if( rows!=null && rows.size()>0 ){
			while( rows.next() ){

				// Reads the matched PROD_CONF_ID, which is the query's only column.
				int refConfId = rows.getInt(1);

				SQLColumns param2 = new SQLColumns();
				// param2 sets this configuration's REF_CONF_ID to the match, and param3 sets the
				// match's REF_CONF_ID to this one. With several matches, this configuration ends
				// up pointing at whichever row comes last, and the query has no ORDER BY.
				param2.addColumn("REF_CONF_ID", refConfId);
				param2.addColumn("PROD_CONF_ID", prodConfId);

				SQLColumns param3 = new SQLColumns();
				param3.addColumn("PROD_CONF_ID", prodConfId);
				param3.addColumn("REF_CONF_ID", refConfId);
				sqlExecutor.updateData(sql2, param2);
				sqlExecutor.updateData(sql2, param3);

				// The return value counts linked partners, not updated rows; each partner costs
				// two updates.
				rslt++;
			}
			return rslt;
		}else{
			return rslt;
		}

	}

	/**
	 * 기존 등록된 상품설정의 정보를 보여지게 한다.<br>
	 * 상품설정 > 상품목록->상품추가->수정
	 * @return
	 * @throws SQLException
	 */
	public SQLRows getDetailData() throws SQLException{
		// Returns one row per attribute row of the configuration, joined to its main row and
		// sorted by channel. The Oracle (+) outer join still gives one row with null attribute
		// columns when there are no attributes, and an unknown ID gives no rows.
		sql = new StringBuffer();
		sqlColumns = new SQLColumns();

		sql.append("\n SELECT A.PROD_CONF_ID, A.PROD_CONF_NM, A.PROD_TYPE_CD, A.SVC_SITE_CD, A.PRICE, A.PROD_DFLT_FLG, ");
		sql.append("\n    A.SOURCE_TYPE_FLG, A.PROD_CONF_DESC, ");
		sql.append("\n    B.PROD_CONF_ATTR_ID, B.SVC_CHNL_CD, GET_CODE_NAME(B.SVC_CHNL_CD) SVC_CHNL_NM,  ");
		sql.append("\n    B.DRM_SYS_ID,GET_DRM_SYS_NAME(B.DRM_SYS_ID) DRM_SYS_NAME, B.SVC_TYPE_CD, B.RIGHT_GRP_ID, ");
		sql.append("\n    B.CODEC_TYPE_CD, GET_CODE_NAME(B.CODEC_TYPE_CD) CODEC_TYPE_NM ");
		sql.append("\n FROM PM_PROD_CONF_TB A, PM_PROD_CONF_ATTR_TB B ");
		sql.append("\n WHERE A.PROD_CONF_ID=B.PROD_CONF_ID(+) ");
		sql.append("\n    AND A.PROD_CONF_ID=? ");
		sql.append("\n ORDER BY B.SVC_CHNL_CD");

		sqlColumns.addColumn("PROD_CONF_ID", entity.getProdConfId());

		return sqlExecutor.getRows(sql, sqlColumns);
	}

	/**
	 * 상품설정 > 상품목록->판매조건<br>
	 * 임시성 DB 처리<br>
	 * @return
	 * @throws SQLException
	 */
	public SQLRows getSaleConditionRows() throws SQLException{
		// Lists all temporary sale conditions, newest ID first, with REG_DT formatted as YYYYMMDD.
		sql = new StringBuffer();

		sql.append("\n SELECT COND_TMP_ID, COND_TYPE_CD, GET_CODE_NAME(COND_TYPE_CD) COND_TYPE_NM, DC_FLG, PROD_TYPE_CD, GET_CODE_NAME(PROD_TYPE_CD) PROD_TYPE_NM, PROD_CNT, ");
		sql.append("\n    TO_CHAR(REG_DT,'YYYYMMDD') REG_DT ");
		sql.append("\n FROM PM_COND_TMP_TB ");
		sql.append("\n ORDER BY COND_TMP_ID DESC ");

		return sqlExecutor.getRows(sql);
	}

	/**
	 * 상품설정 > 상품목록->판매조건<br>
	 * 임시성 DB 처리<br>
	 * @return
	 * @throws SQLException
	 */
	public SQLRows getSaleActionRows() throws SQLException{
		// Lists all temporary sale actions in the same way, newest ID first.
		sql = new StringBuffer();

		sql.append("\n SELECT ACT_TMP_ID, ACT_CD, DC_PRICE, DC_BILL_CD, BONUS_PROD_TYPE_CD, GET_CODE_NAME(BONUS_PROD_TYPE_CD) BONUS_PROD_NM, ");
		sql.append("\n    BONUS_PROD_NO, TO_CHAR(REG_DT,'YYYYMMDD') REG_DT ");
		sql.append("\n FROM PM_ACT_TMP_TB ");
		sql.append("\n ORDER BY ACT_TMP_ID DESC ");

		return sqlExecutor.getRows(sql);
	}

	/**
	 * 상품설정 > 상품목록->판매조건 판매적용하기<br>
	 * 임시성 DB 처리 - 동일 조건이 없을 때 PM_COND_TMP_TB 에 INSERT<br>
	 * @return 등록 건수, 중복시 10000
	 * @throws SQLException
	 * @throws Exception
	 */
	public int regSaleCondition() throws SQLException, Exception{
		// Inserts a temporary condition unless an identical one exists. It returns 10000 for a
		// duplicate and otherwise the number of inserted rows.
		sql = new StringBuffer();
		sqlColumns = new SQLColumns();

		sql.append("\n SELECT COUNT(1) CNT FROM PM_COND_TMP_TB ");
		sql.append("\n WHERE COND_TYPE_CD=? AND DC_FLG=? AND PROD_TYPE_CD=? ");
		// An empty or null product count is compared with IS NULL, because = NULL matches nothing
		// in SQL. The bind value is added only in the = form, which keeps the placeholder count
		// right.
		if(entity.getProdCnt()!=null && !"".equals(entity.getProdCnt()))
			sql.append("\n    AND PROD_CNT=? ");
		else sql.append("\n    AND PROD_CNT IS NULL ");

		sqlColumns.addColumn("COND_TYPE_CD", entity.getCondTypeCd());
		sqlColumns.addColumn("DC_FLG", entity.getDcFlg());
		sqlColumns.addColumn("PROD_TYPE_CD", entity.getProdTypeCd());
		if(entity.getProdCnt()!=null && !"".equals(entity.getProdCnt()))
			sqlColumns.addColumn("PROD_CNT", entity.getProdCnt());

		sqlColumns = sqlExecutor.getRow(sql, sqlColumns);
		// A positive count ends the method here, so no sequence value is drawn and nothing is
		// inserted.
		if(sqlColumns.getInt("CNT") > 0) {
			return 10000;
		}

		sql = new StringBuffer();
		sqlColumns = new SQLColumns();

		sql.append("\n INSERT INTO PM_COND_TMP_TB(COND_TMP_ID, COND_TYPE_CD, DC_FLG, PROD_TYPE_CD, PROD_CNT, REG_DT) ");
		sql.append("\n VALUES ");
		sql.append("\n (?, ?, ?, ?, ?, SYSDATE) ");

		// The sequence is read only now, after the duplicate test has passed.
		sqlColumns.addColumn("COND_TMP_ID", getCondTmpSeqId());
		sqlColumns.addColumn("COND_TYPE_CD", entity.getCondTypeCd());
		sqlColumns.addColumn("DC_FLG", entity.getDcFlg());
		sqlColumns.addColumn("PROD_TYPE_CD", entity.getProdTypeCd());
		sqlColumns.addColumn("PROD_CNT", entity.getProdCnt());

		return sqlExecutor.insertData(sql, sqlColumns);
	}

	/**
	 * 상품설정 > 상품목록->판매조건 판매적용하기<br>
	 * 임시성 DB 처리<br>
	 * @return 등록 건수, 중복시 10000
	 * @throws SQLException
	 * @throws Exception
	 */
	public int regSaleAction() throws SQLException, Exception{
		// Applies the same pattern to actions: a row with identical ACT_CD, bonus type, discount
		// and bonus number counts as a duplicate and returns 10000.
		sql = new StringBuffer();
		sqlColumns = new SQLColumns();

		sql.append("\n SELECT COUNT(1) CNT FROM PM_ACT_TMP_TB ");
		sql.append("\n WHERE ACT_CD=? AND BONUS_PROD_TYPE_CD=? ");
		if(entity.getDcBillCd()!=null && !"".equals(entity.getDcBillCd())) {
			// The discount bill code is bound twice: GET_BILL_PRICE turns one copy into the price
			// to compare, and the other is compared as the code itself. Without a bill code, both
			// columns must be null.
			sql.append("\n    AND DC_PRICE=GET_BILL_PRICE(?) AND DC_BILL_CD=? ");
		} else {
			sql.append("\n    AND DC_PRICE IS NULL AND DC_BILL_CD IS NULL ");
		}
		if(entity.getBonusProdNo()!=null && !"".equals(entity.getBonusProdNo())) {
			sql.append("\n    AND BONUS_PROD_NO=? ");
		}else {
			sql.append("\n    AND BONUS_PROD_NO IS NULL ");
		}


		sqlColumns.addColumn("ACT_CD", entity.getActionFlg());
		sqlColumns.addColumn("BONUS_PROD_TYPE_CD", entity.getBonusProdTypeCd());
		if(entity.getDcBillCd()!=null && !"".equals(entity.getDcBillCd())) {	//할인가격, 할인 빌링코드 Parameter
			sqlColumns.addColumn("DC_PRICE", entity.getDcBillCd());
			sqlColumns.addColumn("DC_BILL_CD", entity.getDcBillCd());
		}
		if(entity.getBonusProdNo()!=null && !"".equals(entity.getBonusProdNo()))
			sqlColumns.addColumn("BONUS_PROD_NO", entity.getBonusProdNo());

		sqlColumns = sqlExecutor.getRow(sql, sqlColumns);
		if(sqlColumns.getInt("CNT") > 0) {
			return 10000;
		}


		sql = new StringBuffer();
		sqlColumns = new SQLColumns();

		sql.append("\n INSERT INTO PM_ACT_TMP_TB(ACT_TMP_ID, ACT_CD, DC_PRICE, DC_BILL_CD, BONUS_PROD_TYPE_CD, BONUS_PROD_NO, REG_DT) ");
		sql.append("\n VALUES ");
		// As in the check, DC_PRICE is derived from the bill code by GET_BILL_PRICE in SQL, and
		// the code itself is stored in DC_BILL_CD.
		sql.append("\n (?, ?, GET_BILL_PRICE(?), ?, ?, ?, SYSDATE) ");

		sqlColumns.addColumn("ACT_TMP_ID", getActTmpSeqId());
		sqlColumns.addColumn("ACT_CD", entity.getActionFlg());
		sqlColumns.addColumn("DC_PRICE", entity.getDcBillCd());
		sqlColumns.addColumn("DC_BILL_CD", entity.getDcBillCd());
		sqlColumns.addColumn("BONUS_PROD_TYPE_CD", entity.getBonusProdTypeCd());
		sqlColumns.addColumn("BONUS_PROD_NO", entity.getBonusProdNo());

		return sqlExecutor.insertData(sql, sqlColumns);
	}

	/**
	 * 상품설정 > 상품목록->판매조건 삭제<br>
	 * 임시성 DB 처리<br>
	 * @return
	 * @throws SQLException
	 * @throws Exception
	 */
	public int delSaleCondition() throws SQLException, Exception{
		// Deletes the temporary conditions whose IDs arrive as a comma list, with one bind
		// placeholder per ID. For example, "3, 7,9" builds IN (?, ?, ?) bound to 3, 7 and 9 after
		// trimming.
		sql = new StringBuffer();
		sqlColumns = new SQLColumns();

		//쉼표로 구분된 ID 목록을 바인드 변수로 전달
		String[] ids = String.valueOf(entity.getCondTmpId()).split(",");
		StringBuilder marks = new StringBuilder();
		for(int i=0; i<ids.length; i++) {
			marks.append(i==0 ? "?" : ", ?");
			sqlColumns.addColumn("COND_TMP_ID", ids[i].trim());
		}

		// Only placeholder marks are joined into the SQL; the IDs themselves are always bound. An
		// empty list still produces one placeholder, bound to an empty string.
		sql.append("\n DELETE FROM PM_COND_TMP_TB WHERE COND_TMP_ID IN ("+marks+") ");

		return sqlExecutor.insertData(sql, sqlColumns);
	}

	/**
	 * 상품설정 > 상품목록->판매조건 삭제<br>
	 * 임시성 DB 처리<br>
	 * @return
	 * @throws SQLException
	 * @throws Exception
	 */
	public int delSaleAction() throws SQLException, Exception{
		// Runs the same comma-list delete for temporary actions, one placeholder per trimmed ID.
		sql = new StringBuffer();
		sqlColumns = new SQLColumns();

		//쉼표로 구분된 ID 목록을 바인드 변수로 전달
		String[] ids = String.valueOf(entity.getActTmpId()).split(",");
		StringBuilder marks = new StringBuilder();
		for(int i=0; i<ids.length; i++) {
			marks.append(i==0 ? "?" : ", ?");
			sqlColumns.addColumn("ACT_TMP_ID", ids[i].trim());
		}

		sql.append("\n DELETE FROM PM_ACT_TMP_TB WHERE ACT_TMP_ID IN ("+marks+") ");

		return sqlExecutor.insertData(sql, sqlColumns);
	}

	//----------------------------------기타-----------------------------------

	/**
	 *  WEB(Unicode)용 디코딩
	 * @param data
	 * @return
	 * @throws IOException
	 */
	@Override
	public String decodeUtf8(String data) throws IOException {
		// Turns the string back into bytes with the FU.ORGIN.ENCODING charset and decodes those
		// bytes with FU.ENCODING, the usual way to re-read text that was first decoded with the
		// wrong charset. An unknown charset name raises UnsupportedEncodingException, which is an
		// IOException.
		return new String(data.getBytes((String)getConfig("FU.ORGIN.ENCODING")), (String)getConfig("FU.ENCODING"));
	}


	//----------------------------------getter&setter-----------------------------------
	/**
	 * @return Returns the entity.
	 */
	public PolicyEntity getEntity() {
		// Returns the entity instance itself, the same object the query methods read, so changes
		// made through it affect later calls.
		return entity;
	}
}
