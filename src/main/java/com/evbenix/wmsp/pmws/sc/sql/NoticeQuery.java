/*
 * Supplies the SQL text for notices in SC_NOTICE_TB and their attached files in SC_NOTICE_FILE_TB
 * through static getters. Most statements are fixed strings with ? placeholders. The count, list
 * and offset-list getters each build a WHERE clause from optional filters and put their SELECT in
 * front of it. Callers must bind filter values in the order the clause emits placeholders (start
 * date, end date, status, title, description), skipping any filter that was blank.
 */
package com.evbenix.wmsp.pmws.sc.sql;

public class NoticeQuery extends GenericQuery{
	
	/** 글번호 생성 **/
	private static final String nextSeqNo = "SELECT SC_NOTICE_SQ.NEXTVAL FROM DUAL";
	
	/** 조회 **/
	private static final String record= "SELECT /*+ SC:NoticeManager.java +*/  SEQ_NO, TITLE, DESCRIPT, TARGET_MENU, TO_CHAR(REG_DT,'YYYYMMDDHH24MISS') REG_DT, "+
						"TO_CHAR(MOD_DT,'YYYYMMDDHH24MISS') MOD_DT, TO_CHAR(START_DT,'YYYYMMDD') START_DT, TO_CHAR(END_DT,'YYYYMMDD') END_DT, "+
						"STATUS_FLG, READ_CNT, REG_USR_ID, MOD_USR_ID FROM SC_NOTICE_TB " +
						"WHERE SEQ_NO=?";
	
	/** 조회 **/
	private static final String recordAttach= "SELECT /*+ SC:NoticeManager.java+*/   NF_NO, SEQ_NO, FILE_NM, FILE_PATH, FILE_EXT, FILE_SIZE FROM SC_NOTICE_FILE_TB WHERE SEQ_NO=?";
	
	/** 조회 **/
	private static final String nextRecord= "SELECT /*+ SC:NoticeManager.java +*/  SEQ_NO, TITLE, DESCRIPT, TARGET_MENU, TO_CHAR(REG_DT,'YYYYMMDD') REG_DT, "+
						"TO_CHAR(MOD_DT,'YYYYMMDD') MOD_DT, TO_CHAR(START_DT,'YYYYMMDD') START_DT, TO_CHAR(END_DT,'YYYYMMDD') END_DT, "+
						"STATUS_FLG, READ_CNT, REG_USR_ID, MOD_USR_ID FROM SC_NOTICE_TB " +
						"WHERE SEQ_NO= (SELECT MIN(SEQ_NO) FROM SC_NOTICE_TB WHERE SEQ_NO>? AND TARGET_MENU LIKE ?)";
	
	/** 조회 **/
	private static final String prevRecord= "SELECT /*+ SC:NoticeManager.java +*/  SEQ_NO, TITLE, DESCRIPT, TARGET_MENU, TO_CHAR(REG_DT,'YYYYMMDD') REG_DT, "+
						"TO_CHAR(MOD_DT,'YYYYMMDD') MOD_DT, TO_CHAR(START_DT,'YYYYMMDD') START_DT, TO_CHAR(END_DT,'YYYYMMDD') END_DT, "+
						"STATUS_FLG, READ_CNT, REG_USR_ID, MOD_USR_ID FROM SC_NOTICE_TB " +
						"WHERE SEQ_NO= (SELECT MAX(SEQ_NO) FROM SC_NOTICE_TB WHERE SEQ_NO<? AND TARGET_MENU LIKE ?)";
	
	/** 목록 **/
	private static final String list = "SELECT /*+ INDEX_DESC(SC_NOTICE_TB SC_NOTICE_PK)  SC:NoticeManager.java+*/   SEQ_NO, TITLE, DESCRIPT, TARGET_MENU, TO_CHAR(REG_DT,'YYYYMMDD') REG_DT, " +
			      	  "TO_CHAR(MOD_DT,'YYYYMMDD') MOD_DT, TO_CHAR(START_DT,'YYYYMMDD') START_DT, TO_CHAR(END_DT,'YYYYMMDD') END_DT, " +
			          "STATUS_FLG, READ_CNT, REG_USR_ID, MOD_USR_ID FROM SC_NOTICE_TB";
	
	/** 상세 **/
	private static final String listAttach = "SELECT /*+ SC:NoticeManager.java+*/   NF_NO, SEQ_NO, FILE_NM, FILE_PATH, FILE_EXT, FILE_SIZE FROM SC_NOTICE_FILE_TB WHERE SEQ_NO IN";
	
	/** 목록 **/
	private static final String count = "SELECT /*+ SC:NoticeManager.java +*/ COUNT(SEQ_NO) TOT_CNT FROM SC_NOTICE_TB";
	
	/** 등록 **/
	private static final String insert= "INSERT INTO SC_NOTICE_TB (  SEQ_NO, TITLE, DESCRIPT, TARGET_MENU, REG_DT, START_DT, END_DT, STATUS_FLG, READ_CNT, REG_USR_ID) "+
	  			  "VALUES (  ?, ?, ?, ?, SYSDATE, TO_DATE(?,'YYYYMMDDHH24MISS'), TO_DATE(?,'YYYYMMDDHH24MISS'), ?, 0, ?)";
	
	/** 등록 **/
	private static final String insertAttach= "INSERT INTO SC_NOTICE_FILE_TB (  NF_NO,SEQ_NO,FILE_NM, FILE_PATH, FILE_EXT, FILE_SIZE) "+
	  			  "VALUES (  SC_NOTICE_FILE_SQ.NEXTVAL, ?, ?, ?, ?, ?)";
	
	/** 수정 **/
	private static final String update= "UPDATE SC_NOTICE_TB SET  TITLE=?, DESCRIPT=?, TARGET_MENU=?, MOD_DT=SYSDATE,  START_DT=TO_DATE(?,'YYYYMMDDHH24MISS'), "+
						"END_DT=TO_DATE(?,'YYYYMMDDHH24MISS'), STATUS_FLG=?, MOD_USR_ID=? "+
						"WHERE SEQ_NO=?";
	
	/** 수정 **/
	private static final String updateStatus ="UPDATE SC_NOTICE_TB " +
											  "SET STATUS_FLG=(CASE WHEN STATUS_FLG='Y' AND END_DT<SYSDATE THEN 'E' " +
															   "WHEN STATUS_FLG='E' AND END_DT>=SYSDATE THEN 'Y' " +
											                  "ELSE STATUS_FLG END) " +
											  "WHERE (STATUS_FLG='Y' AND END_DT<SYSDATE) "+
											  "OR (STATUS_FLG='E' AND END_DT>=SYSDATE)";

	/** 수정 **/
	private static final String updateAttach= "UPDATE SC_NOTICE_FILE_TB SET  FILE_NM=?, FILE_PATH=?, FILE_EXT=?, FILE_SIZE=? "+
						"WHERE NF_NO=?";
	
	/** 수정 **/
	private static final String updateReadCnt= "UPDATE SC_NOTICE_TB SET  READ_CNT=READ_CNT+1 WHERE SEQ_NO=?";
	
	/** 삭제 **/
	private static final String delete= "DELETE FROM SC_NOTICE_TB  WHERE SEQ_NO=?";
	
	/** 삭제 **/
	private static final String deleteAttach= "DELETE FROM SC_NOTICE_FILE_TB  WHERE SEQ_NO=?";
	
	/** 수정 **/
	private static final String deleteAttachByNfNo= "DELETE FROM SC_NOTICE_FILE_TB  WHERE NF_NO=?";
	
	/**
	 * sql clause 생성 
	 * @param targetMenu
	 * @param startDt
	 * @param endDt
	 * @param statusFlg
	 * @return StringBuffer sql clause
	 */
	private static final StringBuffer getClause(String targetMenu, String startDt, String endDt, String statusFlg,String title,String descript) {
		// The clause starts empty, so each filter checks its length to choose between WHERE and
		// AND.
		StringBuffer wh = new StringBuffer();
		if (targetMenu!=null && !targetMenu.trim().equals("")) {
			// Target menus are inlined as literals with single quotes doubled, so they take no
			// bind parameter; "A%,B%" gives " WHERE (TARGET_MENU LIKE 'A%' OR TARGET_MENU LIKE
			// 'B%')". Pieces are not trimmed.
			String targetMenus[]=targetMenu.split(",");
			if (targetMenus!=null && targetMenus.length>0) {
				for (int i=0; i<targetMenus.length; i++) {
					if (i==0) wh.append(" WHERE (");
					else wh.append(" OR ");
					wh.append("TARGET_MENU LIKE '"+targetMenus[i].replace("'", "''")+"'");
				}
				// With targetMenu "," split returns an empty array, the loop never runs, and this
				// check keeps a lone ")" out of the clause.
				if (wh.length()>0) wh.append(")");
			}
		}
		// Each filter below adds exactly one ? placeholder, and a value made only of whitespace
		// counts as absent.
		if (startDt!=null && !startDt.trim().equals("")) {
			if (wh.length()>0) wh.append(" AND");
			else wh.append(" WHERE");
			wh.append(" START_DT <= TO_DATE(?,'YYYYMMDDHH24MISS')");
		}
		if (endDt!=null && !endDt.trim().equals("")) {
			if (wh.length()>0) wh.append(" AND");
			else wh.append(" WHERE");
			wh.append(" END_DT >= TO_DATE(?,'YYYYMMDDHH24MISS')");
		}
		if (statusFlg!=null && !statusFlg.trim().equals("")) {
			if (wh.length()>0) wh.append(" AND");
			else wh.append(" WHERE");
			wh.append(" STATUS_FLG= ?");
		}
		if (title!=null && !title.trim().equals("")) {
			if (wh.length()>0) wh.append(" AND");
			else wh.append(" WHERE");
			// TITLE is upper-cased before comparison, so only an upper-case bound value can match;
			// no % wildcards are added here, so the caller supplies them.
			wh.append(" UPPER(TITLE) LIKE ?");
		}
		if (descript!=null && !descript.trim().equals("")) {
			if (wh.length()>0) wh.append(" AND");
			else wh.append(" WHERE");
			wh.append(" DESCRIPT LIKE ?");
		}
		return wh ;
	}

	/**
	 * 글번호 생성
	 * @return
	 */
	public static final String getNextSeqNo() {
		// Each execution consumes one number from SC_NOTICE_SQ.
		return nextSeqNo;
	}
	
	/**
	 * 총개수 
	 * @param targetMenu
	 * @param startDt
	 * @param endDt
	 * @param statusFlg
	 * @return
	 */
	public static final String getCount(String targetMenu, String startDt, String endDt, String statusFlg,String title,String descript) {
		StringBuffer sql = getClause(targetMenu, startDt, endDt, statusFlg,title,descript);
		// The clause begins with a space, so the result reads "...FROM SC_NOTICE_TB WHERE ...", or
		// just the bare count when no filter is set.
		sql.insert(0, count);
		return sql.toString();
	}
	/**
	 * 삭제
	 * @return
	 */
	public static final String getDelete() {
		return delete;
	}

	/**
	 * Removes every file row of one notice by SEQ_NO, while getDeleteAttachByNfNo removes a single
	 * file by NF_NO.
	 */
	public static final String getDeleteAttach() {
		return deleteAttach;
	}

	public static final String getDeleteAttachByNfNo() {
		return deleteAttachByNfNo;
	}
	/**
	 * 등록
	 * @return
	 */
	public static final String getInsert() {
		// Binds eight values: SEQ_NO, title, description, target menu, start and end as
		// YYYYMMDDHH24MISS, status, registering user. REG_DT comes from SYSDATE and READ_CNT
		// starts at 0.
		return insert;
	}

	public static final String getInsertAttach() {
		// NF_NO is drawn from SC_NOTICE_FILE_SQ inside the statement; binds SEQ_NO, name, path,
		// extension, size.
		return insertAttach;
	}
	/**
	 * 목록
	 * @param targetMenu
	 * @param startDt
	 * @param endDt
	 * @param statusFlg
	 * @return
	 */
	public static final String getList(String targetMenu, String startDt, String endDt, String statusFlg, String title,String descript) {
		StringBuffer sql = getClause(targetMenu, startDt, endDt, statusFlg,title,descript);
		sql.insert(0, list);
		return sql.toString();
	}

	/**
	 * seqNos is placed verbatim inside the parentheses, so "1,2,3" yields "... WHERE SEQ_NO
	 * IN(1,2,3)".
	 */
	public static final String getListAttach(String seqNos) {
		StringBuilder sql = new StringBuilder(listAttach);
		sql.append("(").append(seqNos).append(")");
		return sql.toString();
	}
	/**
	 * 목록:offset
	 * @param targetMenu
	 * @param startDt
	 * @param endDt
	 * @param statusFlg
	 * @param title
	 * @param descript
	 * @return
	 */
	public static final String getOffsetList(String targetMenu, String startDt, String endDt, String statusFlg,String title,String descript) {
		// Hands the full filtered list to getOffsetQuery from GenericQuery; the filter
		// placeholders keep the same order.
		String sql = getList(targetMenu, startDt, endDt, statusFlg, title,descript);
		return getOffsetQuery(sql);
	}

	/**
	 * Binds the current SEQ_NO, then a TARGET_MENU pattern, and returns the row with the smallest
	 * larger SEQ_NO. When none exists the subquery yields NULL and no row matches. Dates are cut
	 * to YYYYMMDD.
	 */
	public static final String getNextRecord() {
		return nextRecord;
	}

	/**
	 * Mirror of getNextRecord: it returns the row with the largest SEQ_NO below the bound one.
	 */
	public static final String getPrevRecord() {
		return prevRecord;
	}
	
	/**
	 * 조회
	 * @return
	 */
	public static final String getRecord() {
		// Binds SEQ_NO. Unlike the list and neighbour queries, REG_DT and MOD_DT keep time to the
		// second.
		return record;
	}

	public static final String getRecordAttach() {
		return recordAttach;
	}

	/**
	 * Binds name, path, extension and size, then NF_NO last.
	 */
	public static final String getUpdateAttach() {
		return updateAttach;
	}
	
	/**
	 * 수정
	 * @return
	 */
	public static final String getUpdate() {
		// Binds title, description, target menu, start, end, status and modifying user, then
		// SEQ_NO last. MOD_DT is set from SYSDATE.
		return update;
	}

	public static final String getUpdateReadCnt() {
		// Adds one in the database rather than writing back a count read earlier; binds SEQ_NO.
		return updateReadCnt;
	}
	/**
	 * @return String updateStatus 쿼리.
	 */
	public static final String getUpdateStatus() {
		// Takes no parameters. A 'Y' row whose END_DT has passed becomes 'E', and an 'E' row whose
		// END_DT is now or later returns to 'Y'. The WHERE clause limits the update to rows that
		// change, so other status values are never touched.
		return updateStatus;
	}	
}
