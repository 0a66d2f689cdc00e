/*
 * Builds SQL text for an Oracle-style board system covering boards, their filter categories,
 * articles and article attachments. Each static method builds a new StringBuffer, returns its text
 * and shares no state with the others. Read queries put numeric ids straight into the text, while
 * board and article inserts and updates use ? placeholders that the caller binds in column order.
 * Quoted string values pass through escapeLiteral or quoteLiteral, which double single quotes.
 * getInsertFilter depends on call order, because it reads SM_BOARD_SQ.CURRVAL from the board
 * insert that came before it.
 */
package com.evbenix.wmsp.pmws.sm.board;

import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.sm.board.data.NoticeSearchData;

import java.util.ArrayList;

/**
 * Holds no fields; every method is static and returns a complete statement string for the caller
 * to run.
 */
public final class BoardQuery {


    /**
     * 게시판 정보 가져오기
     * @param totCnt boolean
     * @param boardID long
     * @return String
     */
    public static String getBoardInfo(boolean totCnt, long boardID) {

        StringBuffer query = new StringBuffer();

        // totCnt switches the select list to a single row count, but the FROM and WHERE parts stay
        // the same.
        if(totCnt){
            query.append("SELECT COUNT(*) FROM SM_BOARD_TB \n");
        }else{
	        query.append("SELECT BOARD_ID, BOARD_NM, BOARD_DESC \n");
	        query.append(", FILE_LIMIT_CNT, BOARD_ACT_FLG \n");
	        query.append(", TO_CHAR(START_DT, 'YYYYMMDD')START_DT \n");
	        query.append(", TO_CHAR(END_DT, 'YYYYMMDD')END_DT \n");
	        query.append(", TO_CHAR(REG_DT, 'YYYYMMDDHH24MISS')REG_DT \n");
	        query.append(", TO_CHAR(MOD_DT, 'YYYYMMDDHH24MISS')MOD_DT \n");
	        query.append(", REG_USR_ID, MOD_USR_ID FROM SM_BOARD_TB \n");
        }

        // A positive boardID narrows the query to one board, while zero or a negative id selects
        // every board. Only the list form is ordered. For example, getBoardInfo(true, 7) gives
        // "SELECT COUNT(*) FROM SM_BOARD_TB \nWHERE BOARD_ID = 7", and getBoardInfo(false, 0)
        // gives every column ordered by BOARD_ID DESC.
        if(boardID > 0){
            query.append("WHERE BOARD_ID = " + boardID);
        }else if(!totCnt){
            query.append("\nORDER BY BOARD_ID DESC");
        }

        return query.toString();
    }

    /**
     * 게시판 분류 가져오기
     * @param boardID long
     * @return String
     */
    public static String getBoardFilterInfo(long boardID) {

        StringBuffer query = new StringBuffer();

          // boardID is a long, so adding it to the text can only produce digits and possibly a
          // minus sign.
          query.append("SELECT SEQ_NO, FILTER_VAL FROM SM_BOARD_FILTER_TB WHERE BOARD_ID = ")
               .append(boardID);

        return query.toString();
    }

    /**
     * 게시판 게시물 정보 가져오기
     * @param totCnt boolean
     * @param list boolean
     * @param boardID long
     * @param noticeID long
     * @param prevID long
     * @param nextID long
     * @param code String
     * @param noticeSearchData NoticeSearchData
     * @return String
     */
    public static String getNoticeInfo(boolean totCnt, boolean list, long boardID, long noticeID, long prevID, long nextID, String code, NoticeSearchData noticeSearchData) {

        StringBuffer query = new StringBuffer();

        String searchVal = null;
        String searchKey = null;
        String searchFilter = null;

        // One builder serves three shapes: a count (totCnt), a list (list true) and a
        // single-article view that also carries neighbour ids (list false).
        if(totCnt){
            query.append("SELECT COUNT(*) \n");
        }else{
        	query.append("SELECT NOTICE_ID, BOARD_ID, TITLE, DESCRIPT \n");
        	query.append(", EDIT_FLG, PARENT_SEQ_NO, DIRECT_NODE, TYPE_FLG \n");
        	query.append(", FILTER_VAL, NOTICE_ACT_FLG, READ_CNT \n");
        	query.append(", TO_CHAR(START_DT, 'YYYYMMDD')START_DT \n");
        	query.append(", TO_CHAR(END_DT, 'YYYYMMDD')END_DT \n");
        	query.append(", TO_CHAR(REG_DT, 'YYYYMMDDHH24MISS')REG_DT \n");
        	query.append(", TO_CHAR(MOD_DT, 'YYYYMMDDHH24MISS')MOD_DT \n");
        	query.append(", REG_USR_ID, MOD_USR_ID \n");

        	// For the single view, two scalar subqueries within the same board give PREV_ID, the
        	// largest id below the pivot, and NEXT_ID, the smallest id above it. MAX or MIN over
        	// no rows gives NULL, which marks the first or last article.
        	if(!list){
                // This opens the PREV_ID subquery but leaves it unclosed. Each branch below must
                // add the closing condition and ")PREV_ID".
                query.append(", (SELECT MAX(NOTICE_ID) FROM  SM_BOARD_ARTICLE_TB \n");
                query.append("	WHERE BOARD_ID = ").append(boardID).append("\n");

                // The pivot id depends on code: "PREV" uses prevID, "NEXT" uses nextID, and any
                // other value, including null, uses noticeID. For example, with ids 3, 5 and 9,
                // code "NEXT" and nextID 5, the result is PREV_ID 3 and NEXT_ID 9.
                if("PREV".equals(code)){
                    query.append("	AND NOTICE_ID < " + prevID + ")PREV_ID \n");

                    query.append(", (SELECT MIN(NOTICE_ID) FROM SM_BOARD_ARTICLE_TB \n");
                    query.append("	WHERE BOARD_ID = ").append(boardID).append("\n");
                    query.append("	AND NOTICE_ID > " + prevID + ")NEXT_ID \n");
                }else if("NEXT".equals(code)){
                    query.append("	AND NOTICE_ID < " + nextID + ")PREV_ID \n");

                    query.append(", (SELECT MIN(NOTICE_ID) FROM SM_BOARD_ARTICLE_TB \n");
                    query.append("	WHERE BOARD_ID = ").append(boardID).append("\n");
                    query.append("	AND NOTICE_ID > " + nextID + ")NEXT_ID \n");
                }else{
                    query.append("	AND NOTICE_ID < " + noticeID + ")PREV_ID \n");

                    query.append(", (SELECT MIN(NOTICE_ID) FROM SM_BOARD_ARTICLE_TB \n");
                    query.append("	WHERE BOARD_ID = ").append(boardID).append("\n");
                    query.append("	AND NOTICE_ID > " + noticeID + ")NEXT_ID \n");
                }
        	}
        }

        // The count, list and single shapes all share this FROM and board condition, and the
        // branches below only add AND or ORDER BY clauses.
        query.append("FROM SM_BOARD_ARTICLE_TB WHERE BOARD_ID = ").append(boardID).append("\n");

        // When search data is present, the NOTICE_ID equality filter below is not added, even when
        // list is false.
        if(noticeSearchData != null){
        	searchKey = noticeSearchData.getSearchKey();
        	searchFilter = noticeSearchData.getSearchFilter();
        	// The order of these steps matters. The escape character '/' is doubled first so the
        	// escapes added later for _ and % are not doubled again. For example, a_b%' becomes
        	// a/_b/%'' and then matches literally under ESCAPE '/'.
        	searchVal = StringUtil.replace(noticeSearchData.getSearchVal(),"/","//");
        	searchVal = StringUtil.replace(searchVal,"'","''");
        	searchVal = StringUtil.replace(searchVal,"_","/_");
        	searchVal = StringUtil.replace(searchVal,"%","/%");

        	// A null filter or "ALL" adds no category condition. Any other value is compared as a
        	// quoted literal.
        	if(searchFilter != null && !searchFilter.equals("ALL"))
                query.append("AND FILTER_VAL = '").append(escapeLiteral(searchFilter)).append("'\n");

        	// 검색 컬럼명은 식별자 형태만 허용
        	if(searchKey != null && !searchKey.equals("ALL") && searchKey.matches("\\w+")){

	        	// An empty search value skips the LIKE condition, but the ORDER BY on the key is
	        	// still added for non-count queries.
	        	if(searchVal != null && searchVal.length() > 0){
	                query.append("AND UPPER(").append(searchKey);
	                query.append(") LIKE UPPER('%").append(searchVal).append("%') ESCAPE '/' \n");
	            }
	            // The COUNT(*) form (totCnt) is not ordered.
	            if(!totCnt)
	                query.append(" ORDER BY ").append(searchKey).append(" ASC");
        	}
        }else{
            // Without search data, the single view fetches the pivot article itself, chosen by the
            // same PREV, NEXT or default rule as the neighbour subqueries.
            if(!list){
            	if("PREV".equals(code)){
            		query.append("AND NOTICE_ID = ").append(prevID).append("\n");
            	}else if("NEXT".equals(code)){
            		query.append("AND NOTICE_ID = ").append(nextID).append("\n");
            	}else{
                    query.append("AND NOTICE_ID = ").append(noticeID).append("\n");
            	}
            }

            // Lists without search data show the newest articles first, since NOTICE_ID DESC puts
            // higher ids at the top.
            if(!totCnt)
                query.append("ORDER BY NOTICE_ID DESC").append("\n");
        }

        return query.toString();
    }

    /**
     * 게시물 첨부 파일 가져오기
     * @param noticeID long
     * @return String
     */
    public static String getNoticeFileInfo(long noticeID) {

        StringBuffer query = new StringBuffer();

          // FILE_SIZE is shown in kilobytes rounded to two decimals. For example, 2000 bytes gives
          // 1.953125, then 195.3125, rounded to 195, then 1.95.
          query.append("SELECT SEQ_NO, FILE_NM||'.'||FILE_EXT FILE_NM, FILE_PATH, ROUND((FILE_SIZE/1024)*100)/100 FILE_SIZE FROM SM_BOARD_ARTICLE_FILE_TB WHERE NOTICE_ID = ")
               .append(noticeID);

        return query.toString();

    }

    /**
     * 게시판 생성
     * @return String
     */
    public static String getInsertBoard() {

        StringBuffer query = new StringBuffer();
        query.append("INSERT INTO SM_BOARD_TB \n");
        query.append("(BOARD_ID, BOARD_NM, BOARD_DESC, FILE_LIMIT_CNT \n");
        query.append(",BOARD_ACT_FLG, START_DT, END_DT, REG_DT, REG_USR_ID) \n");
        // BOARD_ID comes from SM_BOARD_SQ and REG_DT from sysdate. The seven binds are, in order:
        // name, description, file limit, active flag, start date and end date as YYYYMMDD strings,
        // and the registering user id.
        query.append("VALUES(SM_BOARD_SQ.NEXTVAL, ?, ?, ?, ? \n");
        query.append(", TO_DATE(?,'YYYYMMDD'), TO_DATE(?,'YYYYMMDD'), sysdate, ?)");

        return query.toString();
    }

    /**
     * 게시판 분류 생성
     * @param filter String
     * @return String
     */
    public static String getInsertFilter(String filter) {

        StringBuffer query = new StringBuffer();
        query.append("INSERT INTO SM_BOARD_FILTER_TB \n");
        query.append("(SEQ_NO, BOARD_ID, FILTER_VAL) \n");
        query.append("VALUES(SM_BOARD_FILTER_SQ.NEXTVAL \n");
        // The new filter row is attached to the BOARD_ID last drawn from SM_BOARD_SQ in this
        // session. It must run after getInsertBoard on the same connection.
        query.append(", SM_BOARD_SQ.CURRVAL");
        // escapeLiteral returns null for a null filter, and StringBuffer appends that as the text
        // null, so the stored value becomes 'null'.
        query.append(", '").append(escapeLiteral(filter)).append("') \n");

        return query.toString();
    }

    /**
     * 게시판 분류 수정
     * @param filter String
     * @param boardID long
     * @return String
     */
    public static String getUpdateFilter(String filter, long boardID) {

        StringBuffer query = new StringBuffer();
        query.append("INSERT INTO SM_BOARD_FILTER_TB \n");
        query.append("(SEQ_NO, BOARD_ID, FILTER_VAL) \n");
        query.append("VALUES(SM_BOARD_FILTER_SQ.NEXTVAL \n");
        // The board id is passed in here, so unlike getInsertFilter this statement does not depend
        // on a board insert earlier in the session.
        query.append(", ").append(boardID).append(", '").append(escapeLiteral(filter)).append("') \n");

        return query.toString();
    }

    /**
     * 게시판 수정
     * @return String
     */
    public static String getUpdateBoard() {

        StringBuffer query = new StringBuffer();
        query.append("UPDATE SM_BOARD_TB \n");
        // Seven SET binds come in the order shown, with BOARD_ID as the eighth bind.
        query.append("SET BOARD_NM = ?, BOARD_DESC = ? \n");
        query.append(", FILE_LIMIT_CNT = ?, BOARD_ACT_FLG = ? \n");
        query.append(", START_DT = TO_DATE(?,'YYYYMMDD')");
        query.append(", END_DT = TO_DATE(?,'YYYYMMDD')");
        query.append(", MOD_DT = sysdate, MOD_USR_ID = ? \n");
        query.append("WHERE BOARD_ID = ? \n");

        return query.toString();
    }

    /**
     * 게시판 삭제
     * @param boardID String
     * @return String
     */
    public static String getDeleteBoard(String boardID) {

        StringBuffer query = new StringBuffer();
        // The id is compared as a quoted literal, so "12" becomes '12'. A null id gives BOARD_ID =
        // NULL, which matches no row.
        query.append("DELETE FROM SM_BOARD_TB WHERE BOARD_ID = ").append(quoteLiteral(boardID));

        return query.toString();
    }

    /**
     * 게시물 삭제
     * @param noticeID String
     * @return String
     */
    public static String getDeleteNotice(String noticeID) {

        StringBuffer query = new StringBuffer();
        query.append("DELETE FROM SM_BOARD_ARTICLE_TB \n");
        // Quoting follows the same rule as getDeleteBoard.
        query.append("WHERE NOTICE_ID = ").append(quoteLiteral(noticeID));

        return query.toString();
    }

    /**
     * 게시판 분류 삭제
     * @param boardID String
     * @return String
     */
    public static String getDeleteFilter(String boardID) {

        StringBuffer query = new StringBuffer();
        query.append("DELETE FROM SM_BOARD_FILTER_TB \n");
        // This removes every filter row of the board, using the same quoting as getDeleteBoard.
        query.append("WHERE BOARD_ID = ").append(quoteLiteral(boardID));

        return query.toString();
    }

    /**
     * 게시물 생성
     * @return String
     */
    public static String getInsertNotice() {

        StringBuffer query = new StringBuffer();
        query.append("INSERT INTO SM_BOARD_ARTICLE_TB \n");
        query.append("(NOTICE_ID, BOARD_ID, TITLE, EDIT_FLG \n");
        query.append(", PARENT_SEQ_NO, DIRECT_NODE, TYPE_FLG \n");
        query.append(", FILTER_VAL, NOTICE_ACT_FLG, START_DT, END_DT \n");
        query.append(", READ_CNT, REG_DT, REG_USR_ID, DESCRIPT) \n");
        // NOTICE_ID is a bind, not a sequence call, so the caller supplies it, for example from
        // getSequenceNo. There are fourteen binds, following the column list with REG_DT left out.
        query.append("VALUES(?, ?, ?, ? \n");
        query.append(", ?, ?, ?, ?, ? ");
        query.append(", TO_DATE(?,'YYYYMMDD'), TO_DATE(?,'YYYYMMDD'),?, sysdate, ?, ?)");

        return query.toString();
    }

    /**
     * 게시물 첨부 파일 생성
     * @param fileInfo ArrayList
     * @param noticeID long
     * @return String
     */
    public static String getInsertNoticeFile(ArrayList fileInfo,long noticeID){

        StringBuffer query = new StringBuffer();
        query.append("INSERT INTO SM_BOARD_ARTICLE_FILE_TB \n");
        query.append("(SEQ_NO, NOTICE_ID, FILE_NM, FILE_PATH, FILE_EXT, FILE_SIZE )\n");
        query.append("VALUES(SM_BOARD_ARTICLE_FILE_SQ.NEXTVAL \n");
        query.append(", ").append(noticeID).append(" \n");
        // The list positions map to columns in this order: 0 name, 1 path, 2 extension, 3 size.
        // The size is added unquoted. ArrayList.get throws IndexOutOfBoundsException if the list
        // has fewer than four elements.
        query.append(", '" + escapeLiteral(String.valueOf(fileInfo.get(0))) + "'");
        query.append(", '" + escapeLiteral(String.valueOf(fileInfo.get(1))) + "'");
        query.append(", '" + escapeLiteral(String.valueOf(fileInfo.get(2))) + "'");
        query.append(", " + fileInfo.get(3) + ")");

        return query.toString();
    }

    /**
     * 게시물 수정
     * @return String
     */
    public static String getUpdateNotice(){

        StringBuffer query = new StringBuffer();
        query.append("UPDATE SM_BOARD_ARTICLE_TB \n");
        // There are thirteen binds: eleven SET values in the order shown, then BOARD_ID and
        // NOTICE_ID.
        query.append("SET TITLE = ? \n");
        query.append(", EDIT_FLG = ?, PARENT_SEQ_NO = ? \n");
        query.append(", DIRECT_NODE = ?, FILTER_VAL = ? \n");
        query.append(", NOTICE_ACT_FLG = ? \n");
        query.append(", START_DT = TO_DATE(?,'YYYYMMDD')");
        query.append(", END_DT = TO_DATE(?,'YYYYMMDD')");
        query.append(", READ_CNT = ? \n");
        query.append(", MOD_DT = sysdate, MOD_USR_ID = ?, DESCRIPT = ? \n");
        query.append("WHERE BOARD_ID = ? \n");
        query.append("AND NOTICE_ID = ? \n");

        return query.toString();
    }

    /**
     * 게시물 첨부 파일 명 가져오기
     * @param noticeID String
     * @param seqNO long
     * @return String
     */
    public static String getFileName(String noticeID,long seqNO) {

        StringBuffer query = new StringBuffer();
        // The join supplies BOARD_ID from the article row, and the file name is returned with a
        // leading '/' followed by name.extension.
        query.append("SELECT '/'||FILE_NM||'.'||FILE_EXT FILE_NM, BOARD_ID, SAT.NOTICE_ID \n")
        .append("FROM SM_BOARD_ARTICLE_FILE_TB SAFT, SM_BOARD_ARTICLE_TB SAT WHERE SAFT.NOTICE_ID = SAT.NOTICE_ID \n");
        // A positive seqNO picks one file and ignores noticeID. Otherwise every file of the
        // article is selected. getDeleteFile uses the same rule.
        if(seqNO > 0 )
        query.append("AND SEQ_NO = ").append(seqNO);
        else query.append("AND SAFT.NOTICE_ID = ").append(quoteLiteral(noticeID));

        return query.toString();
    }

    /**
     * 게시물 첨부 파일 삭제
     * @param noticeID String
     * @param seqNO long
     * @return String
     */
    public static String getDeleteFile(String noticeID,long seqNO) {

        StringBuffer query = new StringBuffer();
        query.append("DELETE FROM SM_BOARD_ARTICLE_FILE_TB \n");
        // This applies the same seqNO-over-noticeID choice as getFileName, so a zero seqNO deletes
        // all attachments of the article.
        if(seqNO > 0) query.append("WHERE SEQ_NO = ").append(seqNO);
        else query.append("WHERE NOTICE_ID = ").append(quoteLiteral(noticeID));

        return query.toString();
    }


    /**
     * 게시판 첨부파일 제한 개수 및 게시판 명 가져오기
     * @param boardID long
     * @return String
     */
    public static String getFileCnt(long boardID) {

        StringBuffer query = new StringBuffer();
        query.append("SELECT FILE_LIMIT_CNT, BOARD_NM FROM SM_BOARD_TB \n");
        // This returns the board's attachment limit and name together, read from the board row.
        query.append("WHERE BOARD_ID = ").append(boardID);

        return query.toString();
    }

    /**
     * 시퀀스 번호 가져오기
     * @param sequence String
     * @return String
     */
    public static String getSequenceNo(String sequence) {

        StringBuffer query = new StringBuffer();
        // The sequence name is placed as an identifier, not a literal. Each run advances the
        // sequence. For example, "SM_BOARD_SQ" gives SELECT SM_BOARD_SQ.NEXTVAL FROM DUAL.
        query.append("SELECT ").append(sequence).append(".NEXTVAL FROM DUAL \n");

        return query.toString();
    }


    /**
     * 게시물 존재 개수 가져오기
     * @param boardID String
     * @return String
     */
    public static String getNoticeExist(String boardID) {

        StringBuffer query = new StringBuffer();
        // This counts the articles in one board, with boardID quoted by quoteLiteral.
        query.append("SELECT count(*) from SM_BOARD_ARTICLE_TB WHERE BOARD_ID = ").append(quoteLiteral(boardID));

        return query.toString();
    }

    /**
     * SQL 문자열 리터럴용 작은따옴표 이스케이프 (null은 그대로 반환)
     * @param value String
     * @return String
     */
    private static String escapeLiteral(String value) {
        // Only quotes are doubled, and LIKE wildcards are left alone. For example, it's becomes
        // it''s.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 작은따옴표로 감싼 SQL 문자열 리터럴 (null은 NULL)
     * @param value String
     * @return String
     */
    private static String quoteLiteral(String value) {
        // The result includes the surrounding quotes. For example, o'x becomes 'o''x', and null
        // becomes the unquoted keyword NULL.
        return value == null ? "NULL" : "'" + escapeLiteral(value) + "'";
    }
}
