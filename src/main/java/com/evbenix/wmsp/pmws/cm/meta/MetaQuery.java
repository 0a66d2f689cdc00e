package com.evbenix.wmsp.pmws.cm.meta;

/**
 * <PRE>
 * 앨범, 트랙, 코드 메타 정보 쿼리문을 관리한다.
 * (AlbumManager, TrackManager, ContentManager, BatchConfirm)
 * </PRE>
 * Every placeholder is bound by the caller in the order the statement lists it; the builders that
 * take arguments emit a placeholder only where the caller binds a value for the same arguments.
 * Dates are written as 'YYYYMMDD' text (TO_DATE) and read back as TO_CHAR text.
 */
public final class MetaQuery {

	private MetaQuery() {}

	// 앨범 상세 컬럼
	private static final String ALBUM_COLUMNS =
		  "A.ALBUM_ID, A.ALBUM_TITLE, A.ALBUM_OTHER_TITLE, A.ALBUM_TYPE_CD, A.ALBUM_VERSION, \n"
		+ "A.ALBUM_ARTIST_ID, A.ALBUM_ARTIST_NM, A.TOT_DISK_CNT, A.TOT_TRACK_CNT, A.GNR_CD, A.SUB_GNR_CD, \n"
		+ "A.CAT_CD, A.IMG_PATH, A.IMG_PATH1, A.IMG_PATH2, A.IMG_PATH3, A.INTRO, A.REVIEW, A.ALBUM_KEYWD, \n"
		+ "A.LABEL_ID, A.SUB_LABEL_NM, A.P_LINE, A.C_LINE, A.UPC, A.ADULT_FLG, \n"
		+ "TO_CHAR(A.RELEASE_DT, 'YYYYMMDD') RELEASE_DT, TO_CHAR(A.REG_DT, 'YYYYMMDDHH24MISS') REG_DT, A.REG_USR_ID, \n"
		+ "TO_CHAR(A.MOD_DT, 'YYYYMMDDHH24MISS') MOD_DT, A.MOD_USR_ID, A.CODEC_TYPE_VAL, A.AMG_FLG \n";

	// 앨범 검색 결과 컬럼
	private static final String ALBUM_LIST_COLUMNS =
		  "A.ALBUM_ID, A.ALBUM_TITLE, A.ALBUM_ARTIST_ID, A.ALBUM_ARTIST_NM, A.GNR_CD, GET_CODE_NAME(A.GNR_CD) GNR_NM, \n"
		+ "A.SUB_GNR_CD, GET_CODE_NAME(A.SUB_GNR_CD) SUB_GNR_NM, A.CAT_CD, A.UPC, A.LABEL_ID, A.TOT_DISK_CNT, A.TOT_TRACK_CNT, \n"
		+ "TO_CHAR(A.RELEASE_DT, 'YYYYMMDD') RELEASE_DT, TO_CHAR(A.REG_DT, 'YYYYMMDDHH24MISS') REG_DT, A.AMG_FLG \n";

	// 트랙 상세 컬럼
	private static final String TRACK_COLUMNS =
		  "T.TRACK_ID, T.TRACK_TITLE, T.TRACK_OTHER_TITLE, T.TRACK_ORDER, T.TRACK_KEYWD, T.TRACK_VERSION, \n"
		+ "T.TRACK_ARTIST_ID, T.TRACK_ARTIST_NM, T.ISRC, T.PLAY_TIME, T.GNR_CD, T.SUB_GNR_CD, T.CAT_CD, \n"
		+ "T.TRACK_SUB_LABEL_NM, T.P_LINE, T.C_LINE, T.ADULT_FLG, T.HIT_TRACK_FLG, \n"
		+ "TO_CHAR(T.REG_DT, 'YYYYMMDDHH24MISS') REG_DT, T.REG_USR_ID, TO_CHAR(T.MOD_DT, 'YYYYMMDDHH24MISS') MOD_DT, T.MOD_USR_ID, \n"
		+ "T.ALBUM_ID, T.DISK_NO, T.CODEC_TYPE_VAL, T.ALBUM_ONLY_FLG, TO_CHAR(T.EXPIRE_DT, 'YYYYMMDD') EXPIRE_DT, \n"
		+ "T.ALBUM_TITLE, A.TOT_DISK_CNT \n";

	// 트랙 검색 결과 컬럼
	private static final String TRACK_LIST_COLUMNS =
		  "T.TRACK_ID, T.TRACK_TITLE, T.TRACK_ARTIST_ID, T.TRACK_ARTIST_NM, T.ALBUM_ID, T.ALBUM_TITLE, \n"
		+ "T.DISK_NO, T.TRACK_ORDER, T.ISRC, T.GNR_CD, GET_CODE_NAME(T.GNR_CD) GNR_NM, T.PLAY_TIME, \n"
		+ "TO_CHAR(T.REG_DT, 'YYYYMMDDHH24MISS') REG_DT \n";

	// 코드 컬럼
	private static final String CODE_COLUMNS = "CC_CD, FULL_CC_CD, DTL_NM, REF_NO, EXT_CD, ALIAS_NM \n";

	private static final String LIKE_UPPER = " LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n";

	private static boolean has(String value) {
		return value != null && value.trim().length() > 0;
	}

	/**
	 * Wraps a sorted select in the page window bound as (end row, start row): rows start+1 to end.
	 */
	private static String window(String select) {
		StringBuffer query = new StringBuffer();
		query.append("SELECT * FROM ( \n");
		query.append("SELECT rownum r$o$w$i$d$x, t$m$p$t$a$b$l$e.* FROM ( \n");
		query.append(select);
		query.append(") t$m$p$t$a$b$l$e WHERE rownum <= ? \n");
		query.append(") WHERE r$o$w$i$d$x > ? \n");
		return query.toString();
	}

	// The windows of the simple searches (keywordPage, plainPage) are SQL over the two bound
	// numbers START_NUM and ROW_CNT. The rows a page holds: ROW_CNT as the track searches bind
	// it; one less as the album searches bind it, which ask one row more than a page shows.
	private static final String TRACK_ROWS = "P.ROW_CNT";
	private static final String ALBUM_ROWS = "(P.ROW_CNT - 1)";
	// The rows before the window: a list binds the page number as START_NUM (page p holds rows
	// (p - 1) * n + 1 to p * n), an Excel range the rows before its start page.
	private static String pageStart(String rows) {
		return "(P.START_NUM - 1) * " + rows;
	}
	private static final String ROW_START = "P.START_NUM";

	/**
	 * Wraps a sorted select (which binds the keyword once) in a window of the simple searches,
	 * bound after it as (START_NUM, keyword, ROW_CNT): the rows after the first skipped, rows of
	 * them. The keyword comes back as SEARCH_KEYWORD.
	 */
	private static String keywordPage(String select, String skipped, String rows) {
		StringBuffer query = new StringBuffer();
		query.append("SELECT X.*, P.SEARCH_KEYWORD FROM ( \n");
		query.append("SELECT rownum r$o$w$i$d$x, t$m$p$t$a$b$l$e.* FROM ( \n");
		query.append(select);
		query.append(") t$m$p$t$a$b$l$e \n");
		query.append(") X, (SELECT CAST(? AS NUMBER) START_NUM, CAST(? AS VARCHAR2(400)) SEARCH_KEYWORD, CAST(? AS NUMBER) ROW_CNT FROM DUAL) P \n");
		query.append("WHERE X.r$o$w$i$d$x > ").append(skipped).append(" \n");
		query.append("AND X.r$o$w$i$d$x <= ").append(skipped).append(" + ").append(rows).append(" \n");
		query.append("ORDER BY X.r$o$w$i$d$x \n");
		return query.toString();
	}

	/** The same window without a keyword, bound as (START_NUM, ROW_CNT). */
	private static String plainPage(String select, String skipped, String rows) {
		StringBuffer query = new StringBuffer();
		query.append("SELECT X.* FROM ( \n");
		query.append("SELECT rownum r$o$w$i$d$x, t$m$p$t$a$b$l$e.* FROM ( \n");
		query.append(select);
		query.append(") t$m$p$t$a$b$l$e \n");
		query.append(") X, (SELECT CAST(? AS NUMBER) START_NUM, CAST(? AS NUMBER) ROW_CNT FROM DUAL) P \n");
		query.append("WHERE X.r$o$w$i$d$x > ").append(skipped).append(" \n");
		query.append("AND X.r$o$w$i$d$x <= ").append(skipped).append(" + ").append(rows).append(" \n");
		query.append("ORDER BY X.r$o$w$i$d$x \n");
		return query.toString();
	}

	//------------------------------------------------------------------
	// 앨범
	//------------------------------------------------------------------

	// 앨범 등록 (ALBUM_TITLE ... REG_USR_ID, 21 values)
	public static String getInsertAlbum() {
		StringBuffer query = new StringBuffer();
		query.append("INSERT INTO CM_ALBUM_TB ( \n");
		query.append("ALBUM_ID, ALBUM_TITLE, ALBUM_OTHER_TITLE, ALBUM_TYPE_CD, ALBUM_VERSION, \n");
		query.append("ALBUM_ARTIST_ID, ALBUM_ARTIST_NM, TOT_DISK_CNT, TOT_TRACK_CNT, GNR_CD, SUB_GNR_CD, \n");
		query.append("CAT_CD, INTRO, ALBUM_KEYWD, LABEL_ID, SUB_LABEL_NM, P_LINE, C_LINE, UPC, ADULT_FLG, \n");
		query.append("RELEASE_DT, REG_USR_ID, REG_DT, CODEC_TYPE_VAL ) \n");
		query.append("VALUES ( CM_ALBUM_SQ.NEXTVAL, ?, ?, ?, ?, \n");
		query.append("?, ?, ?, ?, ?, ?, \n");
		query.append("?, ?, ?, ?, ?, ?, ?, ?, ?, \n");
		query.append("TO_DATE(?, 'YYYYMMDD'), ?, SYSDATE, 0 ) \n");
		return query.toString();
	}

	// 앨범 수정 (ALBUM_TITLE ... MOD_USR_ID, then ALBUM_ID)
	public static String getUpdateAlbum() {
		StringBuffer query = new StringBuffer();
		query.append("UPDATE CM_ALBUM_TB \n");
		query.append("SET ALBUM_TITLE=?, ALBUM_OTHER_TITLE=?, ALBUM_TYPE_CD=?, ALBUM_VERSION=?, \n");
		query.append("    ALBUM_ARTIST_ID=?, ALBUM_ARTIST_NM=?, TOT_DISK_CNT=?, TOT_TRACK_CNT=?, \n");
		query.append("    GNR_CD=?, SUB_GNR_CD=?, CAT_CD=?, \n");
		query.append("    IMG_PATH=?, IMG_PATH1=?, IMG_PATH2=?, IMG_PATH3=?, \n");
		query.append("    INTRO=?, ALBUM_KEYWD=?, SUB_LABEL_NM=?, P_LINE=?, C_LINE=?, UPC=?, ADULT_FLG=?, \n");
		query.append("    RELEASE_DT=TO_DATE(?, 'YYYYMMDD'), MOD_DT=SYSDATE, MOD_USR_ID=? \n");
		query.append("WHERE ALBUM_ID=? \n");
		return query.toString();
	}

	public static String getDeleteAlbum() {
		return "DELETE FROM CM_ALBUM_TB WHERE ALBUM_ID = ? \n";
	}

	public static String getSelectAlbum() {
		StringBuffer query = new StringBuffer();
		query.append("SELECT ").append(ALBUM_COLUMNS);
		query.append("FROM CM_ALBUM_TB A \n");
		query.append("WHERE A.ALBUM_ID = ? \n");
		return query.toString();
	}

	// 삭제 가능 여부: 트랙이 없는 앨범만 삭제할 수 있다 (1 = 삭제 가능)
	public static String getCheckAlbum() {
		return "SELECT DECODE(COUNT(*), 0, 1, 0) IS_REMOVABLE FROM CM_TRACK_TB WHERE ALBUM_ID = ? \n";
	}

	// UPC 사용 가능 여부 (1 = 다른 앨범이 쓰지 않음)
	public static String getCheckUpc() {
		return "SELECT DECODE(COUNT(*), 0, 1, 0) IS_USABLE FROM CM_ALBUM_TB WHERE UPC = ? \n";
	}

	// 방금 등록한 앨범 아이디 (같은 세션)
	public static String getAlbumCurrSeq() {
		return "SELECT CM_ALBUM_SQ.CURRVAL ALBUM_ID FROM DUAL \n";
	}

	// 디스크 (ALBUM_ID, DISK_NO, TOT_TRACK_CNT)
	public static String getInsertDisk() {
		return "INSERT INTO CM_DISK_TB (ALBUM_ID, DISK_NO, TOT_TRACK_CNT) VALUES (?, ?, ?) \n";
	}

	// 디스크별 트랙 수와 마지막 트랙 순서
	public static String getSelectDisk() {
		StringBuffer query = new StringBuffer();
		query.append("SELECT D.DISK_NO, D.TOT_TRACK_CNT, NVL(MAX(T.TRACK_ORDER), 0) TRACK_ORDER \n");
		query.append("FROM CM_DISK_TB D LEFT OUTER JOIN CM_TRACK_TB T \n");
		query.append("  ON T.ALBUM_ID = D.ALBUM_ID AND T.DISK_NO = D.DISK_NO \n");
		query.append("WHERE D.ALBUM_ID = ? \n");
		query.append("GROUP BY D.DISK_NO, D.TOT_TRACK_CNT \n");
		query.append("ORDER BY D.DISK_NO \n");
		return query.toString();
	}

	public static String getDeleteDisk() {
		return "DELETE FROM CM_DISK_TB WHERE ALBUM_ID = ? \n";
	}

	// 앨범 작가 (ALBUM_ID, ARTIST_ID, ARTIST_ORDER)
	public static String getInsertAlbumArtist() {
		StringBuffer query = new StringBuffer();
		query.append("INSERT INTO CM_ALBUM_ARTIST_TB (ALBUM_ARTIST_ID, ALBUM_ID, ARTIST_ID, ARTIST_ORDER) \n");
		query.append("VALUES (CM_ALBUM_ARTIST_SQ.NEXTVAL, ?, ?, ?) \n");
		return query.toString();
	}

	public static String getSelectAlbumArtist() {
		StringBuffer query = new StringBuffer();
		query.append("SELECT AA.ARTIST_ID, AR.ARTIST_NM, AA.ARTIST_ORDER \n");
		query.append("FROM CM_ALBUM_ARTIST_TB AA, CM_ARTIST_TB AR \n");
		query.append("WHERE AA.ALBUM_ID = ? \n");
		query.append("AND AR.ARTIST_ID = AA.ARTIST_ID \n");
		query.append("ORDER BY AA.ARTIST_ORDER \n");
		return query.toString();
	}

	public static String getDeleteAlbumArtist() {
		return "DELETE FROM CM_ALBUM_ARTIST_TB WHERE ALBUM_ID = ? \n";
	}

	// 앨범 이미지 (IMG_PATH, IMG_PATH1, IMG_PATH2, IMG_PATH3, ALBUM_ID)
	public static String getUpdateAlbumImage() {
		return "UPDATE CM_ALBUM_TB SET IMG_PATH=?, IMG_PATH1=?, IMG_PATH2=?, IMG_PATH3=? WHERE ALBUM_ID=? \n";
	}

	// 앨범 리뷰 (REVIEW blob, ALBUM_ID)
	public static String updateAlbumReview() {
		return "UPDATE CM_ALBUM_TB SET REVIEW=? WHERE ALBUM_ID=? \n";
	}

	// 앨범의 음원에 바뀐 앨범명을 반영한다 (ALBUM_ID, ALBUM_ID)
	public static String getUpdateSource() {
		StringBuffer query = new StringBuffer();
		query.append("UPDATE CM_SOURCE_TB \n");
		query.append("SET ALBUM_NM = (SELECT ALBUM_TITLE FROM CM_ALBUM_TB WHERE ALBUM_ID = ?) \n");
		query.append("WHERE ALBUM_ID = ? \n");
		return query.toString();
	}

	// 앨범의 타이틀곡 (HIT_TRACK_FLG = 'Y' 중 첫 곡)
	public static String getTrackPick() {
		StringBuffer query = new StringBuffer();
		query.append("SELECT * FROM ( \n");
		query.append("SELECT TO_CHAR(TRACK_ID) TRACK_ID, TRACK_TITLE FROM CM_TRACK_TB \n");
		query.append("WHERE ALBUM_ID = ? AND HIT_TRACK_FLG = 'Y' \n");
		query.append("ORDER BY DISK_NO, TRACK_ORDER \n");
		query.append(") WHERE rownum = 1 \n");
		return query.toString();
	}

	//------------------------------------------------------------------
	// 앨범 검색: searchType 0 앨범아이디, 1 앨범명, 2 (3) 앨범 작가명, 그 외 전체
	//------------------------------------------------------------------

	private static String albumKeywordWhere(String searchType) {
		if ("0".equals(searchType)) {
			return "WHERE A.ALBUM_ID = ? \n";
		} else if ("1".equals(searchType)) {
			return "WHERE UPPER(A.ALBUM_TITLE)" + LIKE_UPPER;
		} else if ("2".equals(searchType) || "3".equals(searchType)) {
			return "WHERE UPPER(A.ALBUM_ARTIST_NM)" + LIKE_UPPER;
		}
		return "";
	}

	private static String albumSearchSelect(String searchType) {
		StringBuffer query = new StringBuffer();
		query.append("SELECT ").append(ALBUM_LIST_COLUMNS);
		query.append("FROM CM_ALBUM_TB A \n");
		query.append(albumKeywordWhere(searchType));
		query.append("ORDER BY A.ALBUM_ID DESC \n");
		return query.toString();
	}

	// 0: (ALBUM_ID); 1, 2: (keyword, page, keyword, rows + 1); 3 likewise; else (page, rows + 1)
	public static String getSearchAlbumData(String searchType) {
		return albumSearch(searchType, pageStart(ALBUM_ROWS));
	}

	private static String albumSearch(String searchType, String skipped) {
		if ("0".equals(searchType)) {
			return albumSearchSelect(searchType);
		} else if ("1".equals(searchType) || "2".equals(searchType) || "3".equals(searchType)) {
			return keywordPage(albumSearchSelect(searchType), skipped, ALBUM_ROWS);
		}
		return plainPage(albumSearchSelect(searchType), skipped, ALBUM_ROWS);
	}

	// 0: (ALBUM_ID); 1, 2: (keyword); else none
	public static String getSearchAlbumTotalCount(String searchType) {
		return "SELECT COUNT(*) FROM CM_ALBUM_TB A \n" + albumKeywordWhere("3".equals(searchType) ? "" : searchType);
	}

	// Excel: as getSearchAlbumData, bound (keyword, START_NUM, keyword, END_NUM) with START_NUM
	// the rows before the range and END_NUM its rows + 1
	public static String getSearchAlbumDataExcel(String searchType) {
		return albumSearch(searchType, ROW_START);
	}

	// 앨범 작가 팝업: 0 작가아이디, 그 외 작가명; then (end, start)
	public static String getSearchAlbumArtistData(String searchType) {
		StringBuffer query = new StringBuffer();
		query.append("SELECT ARTIST_ID, ARTIST_NM, ARTIST_OTHER_NM, GENDER_FLG, ARTIST_TYPE_CD, GNR_CD \n");
		query.append("FROM CM_ARTIST_TB \n");
		if ("0".equals(searchType)) {
			query.append("WHERE ARTIST_ID = ? \n");
		} else {
			query.append("WHERE UPPER(ARTIST_NM)").append(LIKE_UPPER);
		}
		query.append("ORDER BY ARTIST_NM, ARTIST_ID \n");
		return window(query.toString());
	}

	// 0: (ARTIST_ID); 1: (keyword); else none
	public static String getSearchAlbumArtistTotalCount(String searchType) {
		StringBuffer query = new StringBuffer();
		query.append("SELECT COUNT(*) FROM CM_ARTIST_TB \n");
		if ("0".equals(searchType)) {
			query.append("WHERE ARTIST_ID = ? \n");
		} else if ("1".equals(searchType)) {
			query.append("WHERE UPPER(ARTIST_NM)").append(LIKE_UPPER);
		}
		return query.toString();
	}

	//------------------------------------------------------------------
	// 앨범 고급 검색: searchType 0 앨범아이디, 1 앨범명 (2: 키워드 없음)
	//------------------------------------------------------------------

	private static String albumAdvancedWhere(boolean keywordFirst, String searchType, String searchKeyword, String artistID, String trackID,
			String artistName, String trackName, String genre, String subGenre, String category, String sReleaseDate, String eReleaseDate) {
		StringBuffer where = new StringBuffer();
		where.append("WHERE 1 = 1 \n");
		String keyword = "";
		if ("0".equals(searchType)) {
			keyword = "AND A.ALBUM_ID = ? \n";
		} else if ("1".equals(searchType)) {
			keyword = "AND UPPER(A.ALBUM_TITLE)" + LIKE_UPPER;
		}
		if (keywordFirst) where.append(keyword);
		if (has(artistID)) where.append("AND A.ALBUM_ID IN (SELECT ALBUM_ID FROM CM_ALBUM_ARTIST_TB WHERE ARTIST_ID = ?) \n");
		if (!keywordFirst) where.append(keyword);
		if (has(trackID)) where.append("AND A.ALBUM_ID IN (SELECT ALBUM_ID FROM CM_TRACK_TB WHERE TRACK_ID = ?) \n");
		if (has(artistName)) where.append("AND UPPER(A.ALBUM_ARTIST_NM)").append(LIKE_UPPER);
		if (has(trackName)) where.append("AND A.ALBUM_ID IN (SELECT ALBUM_ID FROM CM_TRACK_TB WHERE UPPER(TRACK_TITLE)").append(LIKE_UPPER).append(") \n");
		if (has(genre)) where.append("AND A.GNR_CD = ? \n");
		if (has(subGenre)) where.append("AND A.SUB_GNR_CD = ? \n");
		if (has(category)) where.append("AND A.CAT_CD = ? \n");
		if (has(sReleaseDate)) where.append("AND A.RELEASE_DT >= TO_DATE(?, 'YYYYMMDD') \n");
		if (has(eReleaseDate)) where.append("AND A.RELEASE_DT < TO_DATE(?, 'YYYYMMDD') + 1 \n");
		return where.toString();
	}

	// (artistID, keyword, trackID, artist name, track name, genre, subGenre, category, start date, end date) as given, then (end, start)
	public static String getAdvancedSearchAlbumData(String searchType, String searchKeyword, String artistID, String trackID,
			String artistName, String trackName, String genre, String subGenre, String category, String sReleaseDate, String eReleaseDate) {
		StringBuffer query = new StringBuffer();
		query.append("SELECT ").append(ALBUM_LIST_COLUMNS);
		query.append("FROM CM_ALBUM_TB A \n");
		query.append(albumAdvancedWhere(false, searchType, searchKeyword, artistID, trackID, artistName, trackName, genre, subGenre, category, sReleaseDate, eReleaseDate));
		query.append("ORDER BY A.ALBUM_ID DESC \n");
		return window(query.toString());
	}

	public static String getAdvancedSearchAlbumTotalCount(String searchType, String searchKeyword, String artistID, String trackID,
			String artistName, String trackName, String genre, String subGenre, String category, String sReleaseDate, String eReleaseDate) {
		return "SELECT COUNT(*) FROM CM_ALBUM_TB A \n"
			+ albumAdvancedWhere(false, searchType, searchKeyword, artistID, trackID, artistName, trackName, genre, subGenre, category, sReleaseDate, eReleaseDate);
	}

	// Excel: the keyword comes before the artist; then (END_NUM, START_NUM)
	public static String getAdvancedSearchAlbumDataExcel(String searchType, String searchKeyword, String artistID, String trackID,
			String artistName, String trackName, String genre, String subGenre, String category, String sReleaseDate, String eReleaseDate) {
		StringBuffer query = new StringBuffer();
		query.append("SELECT ").append(ALBUM_LIST_COLUMNS);
		query.append("FROM CM_ALBUM_TB A \n");
		query.append(albumAdvancedWhere(true, searchType, searchKeyword, artistID, trackID, artistName, trackName, genre, subGenre, category, sReleaseDate, eReleaseDate));
		query.append("ORDER BY A.ALBUM_ID DESC \n");
		return window(query.toString());
	}

	//------------------------------------------------------------------
	// 트랙
	//------------------------------------------------------------------

	// 트랙 등록 (TRACK_TITLE ... ALBUM_TITLE, 23 values)
	public static String getInsertTrack() {
		StringBuffer query = new StringBuffer();
		query.append("INSERT INTO CM_TRACK_TB ( \n");
		query.append("TRACK_ID, TRACK_TITLE, TRACK_OTHER_TITLE, TRACK_ORDER, TRACK_KEYWD, TRACK_VERSION, \n");
		query.append("TRACK_ARTIST_ID, TRACK_ARTIST_NM, ISRC, PLAY_TIME, GNR_CD, SUB_GNR_CD, CAT_CD, \n");
		query.append("TRACK_SUB_LABEL_NM, P_LINE, C_LINE, ADULT_FLG, HIT_TRACK_FLG, REG_USR_ID, \n");
		query.append("ALBUM_ID, DISK_NO, CODEC_TYPE_VAL, EXPIRE_DT, ALBUM_TITLE, REG_DT ) \n");
		query.append("VALUES ( CM_TRACK_SQ.NEXTVAL, ?, ?, ?, ?, ?, \n");
		query.append("?, ?, ?, ?, ?, ?, ?, \n");
		query.append("?, ?, ?, ?, ?, ?, \n");
		query.append("?, ?, ?, TO_DATE(?, 'YYYYMMDD'), ?, SYSDATE ) \n");
		return query.toString();
	}

	// 트랙 수정 (TRACK_TITLE ... ALBUM_TITLE, then TRACK_ID)
	public static String getUpdateTrack() {
		StringBuffer query = new StringBuffer();
		query.append("UPDATE CM_TRACK_TB \n");
		query.append("SET TRACK_TITLE=?, TRACK_OTHER_TITLE=?, TRACK_ORDER=?, \n");
		query.append("    TRACK_KEYWD=?, TRACK_VERSION=?, TRACK_ARTIST_ID=?, \n");
		query.append("    TRACK_ARTIST_NM=?, ISRC=?, PLAY_TIME=?, \n");
		query.append("    GNR_CD=?, SUB_GNR_CD=?, CAT_CD=?, TRACK_SUB_LABEL_NM=?, \n");
		query.append("    P_LINE=?, C_LINE=?, ADULT_FLG=?, ALBUM_ONLY_FLG=?, HIT_TRACK_FLG=?, \n");
		query.append("    MOD_DT=SYSDATE, MOD_USR_ID=?, ALBUM_ID=?, DISK_NO=?, \n");
		query.append("    EXPIRE_DT=TO_DATE(?, 'YYYYMMDD'), ALBUM_TITLE=? \n");
		query.append("WHERE TRACK_ID=? \n");
		return query.toString();
	}

	public static String getDeleteTrack() {
		return "DELETE FROM CM_TRACK_TB WHERE TRACK_ID = ? \n";
	}

	public static String getSelectTrack() {
		StringBuffer query = new StringBuffer();
		query.append("SELECT ").append(TRACK_COLUMNS);
		query.append("FROM CM_TRACK_TB T LEFT OUTER JOIN CM_ALBUM_TB A ON A.ALBUM_ID = T.ALBUM_ID \n");
		query.append("WHERE T.TRACK_ID = ? \n");
		return query.toString();
	}

	// 삭제 가능 여부: 음원이 없는 트랙만 삭제할 수 있다 (1 = 삭제 가능)
	public static String getCheckTrack() {
		return "SELECT DECODE(COUNT(*), 0, 1, 0) IS_REMOVABLE FROM CM_SOURCE_TB WHERE TRACK_ID = ? \n";
	}

	// ISRC 사용 가능 여부 (1 = 다른 트랙이 쓰지 않음)
	public static String getCheckIsrc() {
		return "SELECT DECODE(COUNT(*), 0, 1, 0) IS_USABLE FROM CM_TRACK_TB WHERE ISRC = ? \n";
	}

	// 방금 등록한 트랙 아이디 (같은 세션)
	public static String getTrackCurrSeq() {
		return "SELECT CM_TRACK_SQ.CURRVAL TRACK_ID FROM DUAL \n";
	}

	// 트랙 작가 (TRACK_ID, ARTIST_ID)
	public static String getInsertTrackArtist() {
		StringBuffer query = new StringBuffer();
		query.append("INSERT INTO CM_TRACK_ARTIST_TB (TRACK_ARTIST_ID, TRACK_ID, ARTIST_ID, ARTIST_ORDER) \n");
		query.append("VALUES (CM_TRACK_ARTIST_SQ.NEXTVAL, ?, ?, 1) \n");
		return query.toString();
	}

	public static String getDeleteTrackArtist() {
		return "DELETE FROM CM_TRACK_ARTIST_TB WHERE TRACK_ID = ? \n";
	}

	public static String getDeleteTrackArtistRole() {
		StringBuffer query = new StringBuffer();
		query.append("DELETE FROM CM_ARTIST_ROLE_TB \n");
		query.append("WHERE TRACK_ARTIST_ID IN (SELECT TRACK_ARTIST_ID FROM CM_TRACK_ARTIST_TB WHERE TRACK_ID = ?) \n");
		return query.toString();
	}

	// 앨범의 트랙들 (ALBUM_ID)
	public static String getSelectMultipleTrack() {
		StringBuffer query = new StringBuffer();
		query.append("SELECT ").append(TRACK_COLUMNS);
		query.append("FROM CM_TRACK_TB T LEFT OUTER JOIN CM_ALBUM_TB A ON A.ALBUM_ID = T.ALBUM_ID \n");
		query.append("WHERE T.ALBUM_ID = ? \n");
		query.append("ORDER BY T.DISK_NO, T.TRACK_ORDER, T.TRACK_ID \n");
		return query.toString();
	}

	public static String getSelectMultipleTrackFromAlbum() {
		return getSelectMultipleTrack();
	}

	//------------------------------------------------------------------
	// 트랙 검색: searchType 0 트랙아이디, 1 트랙명, 2 작가명, 3 앨범명, 그 외 전체
	//------------------------------------------------------------------

	private static String trackKeywordWhere(String searchType) {
		if ("0".equals(searchType)) {
			return "WHERE T.TRACK_ID = ? \n";
		} else if ("1".equals(searchType)) {
			return "WHERE UPPER(T.TRACK_TITLE)" + LIKE_UPPER;
		} else if ("2".equals(searchType)) {
			return "WHERE UPPER(T.TRACK_ARTIST_NM)" + LIKE_UPPER;
		} else if ("3".equals(searchType)) {
			return "WHERE UPPER(T.ALBUM_TITLE)" + LIKE_UPPER;
		}
		return "";
	}

	private static String trackSearchSelect(String searchType) {
		StringBuffer query = new StringBuffer();
		query.append("SELECT ").append(TRACK_LIST_COLUMNS);
		query.append("FROM CM_TRACK_TB T \n");
		query.append(trackKeywordWhere(searchType));
		query.append("ORDER BY T.TRACK_ID DESC \n");
		return query.toString();
	}

	// 0: (TRACK_ID); 1 - 3: (keyword, page, keyword, rows); else (page, rows)
	public static String getSearchTrackData(String searchType) {
		return trackSearch(searchType, pageStart(TRACK_ROWS));
	}

	private static String trackSearch(String searchType, String skipped) {
		if ("0".equals(searchType)) {
			return trackSearchSelect(searchType);
		} else if ("1".equals(searchType) || "2".equals(searchType) || "3".equals(searchType)) {
			return keywordPage(trackSearchSelect(searchType), skipped, TRACK_ROWS);
		}
		return plainPage(trackSearchSelect(searchType), skipped, TRACK_ROWS);
	}

	// 0: (TRACK_ID); 1 - 3: (keyword); else none
	public static String getSearchTrackTotalCount(String searchType) {
		return "SELECT COUNT(*) FROM CM_TRACK_TB T \n" + trackKeywordWhere(searchType);
	}

	// Excel: as getSearchTrackData, bound (keyword, START_NUM, keyword, END_NUM) with START_NUM
	// the rows before the range and END_NUM its rows
	public static String getSearchTrackDataExcel(String searchType) {
		return trackSearch(searchType, ROW_START);
	}

	// 작가(A0 아이디, A1 이름)와 앨범(B0 아이디, B1 앨범명)으로 앨범 찾기
	private static String artistAlbumWhere(String artistSearchType, String albumSearchType) {
		StringBuffer where = new StringBuffer();
		where.append("WHERE 1 = 1 \n");
		if ("A0".equals(artistSearchType)) {
			where.append("AND A.ALBUM_ID IN (SELECT ALBUM_ID FROM CM_ALBUM_ARTIST_TB WHERE ARTIST_ID = ?) \n");
		} else if ("A1".equals(artistSearchType)) {
			where.append("AND UPPER(A.ALBUM_ARTIST_NM)").append(LIKE_UPPER);
		}
		if ("B0".equals(albumSearchType)) {
			where.append("AND A.ALBUM_ID = ? \n");
		} else if ("B1".equals(albumSearchType)) {
			where.append("AND UPPER(A.ALBUM_TITLE)").append(LIKE_UPPER);
		}
		return where.toString();
	}

	// (artist, album) as the types give, then (end, start)
	public static String getSearchTrackArtistAlbumData(String artistSearchType, String albumSearchType) {
		StringBuffer query = new StringBuffer();
		query.append("SELECT ").append(ALBUM_LIST_COLUMNS);
		query.append("FROM CM_ALBUM_TB A \n");
		query.append(artistAlbumWhere(artistSearchType, albumSearchType));
		query.append("ORDER BY A.ALBUM_ID DESC \n");
		return window(query.toString());
	}

	public static String getSearchTrackArtistAlbumTotalCount(String artistSearchType, String albumSearchType) {
		return "SELECT COUNT(*) FROM CM_ALBUM_TB A \n" + artistAlbumWhere(artistSearchType, albumSearchType);
	}

	// 작가(A0, A1), 앨범(B0, B1), 트랙(C0 아이디, C1 트랙명)으로 트랙 찾기
	private static String albumArtistTrackWhere(String artistSearchType, String albumSearchType, String trackSearchType) {
		StringBuffer where = new StringBuffer();
		where.append("WHERE 1 = 1 \n");
		if ("A0".equals(artistSearchType)) {
			where.append("AND T.TRACK_ID IN (SELECT TRACK_ID FROM CM_TRACK_ARTIST_TB WHERE ARTIST_ID = ?) \n");
		} else if ("A1".equals(artistSearchType)) {
			where.append("AND UPPER(T.TRACK_ARTIST_NM)").append(LIKE_UPPER);
		}
		if ("B0".equals(albumSearchType)) {
			where.append("AND T.ALBUM_ID = ? \n");
		} else if ("B1".equals(albumSearchType)) {
			where.append("AND UPPER(T.ALBUM_TITLE)").append(LIKE_UPPER);
		}
		if ("C0".equals(trackSearchType)) {
			where.append("AND T.TRACK_ID = ? \n");
		} else if ("C1".equals(trackSearchType)) {
			where.append("AND UPPER(T.TRACK_TITLE)").append(LIKE_UPPER);
		}
		return where.toString();
	}

	// (artist, album, track) as the types give, then (end, start)
	public static String getSearchTrackAlbumArtistData(String artistSearchType, String albumSearchType, String trackSearchType) {
		StringBuffer query = new StringBuffer();
		query.append("SELECT ").append(TRACK_LIST_COLUMNS);
		query.append("FROM CM_TRACK_TB T \n");
		query.append(albumArtistTrackWhere(artistSearchType, albumSearchType, trackSearchType));
		query.append("ORDER BY T.ALBUM_ID DESC, T.DISK_NO, T.TRACK_ORDER \n");
		return window(query.toString());
	}

	public static String getSearchTrackAlbumArtistTotalCount(String artistSearchType, String albumSearchType, String trackSearchType) {
		return "SELECT COUNT(*) FROM CM_TRACK_TB T \n" + albumArtistTrackWhere(artistSearchType, albumSearchType, trackSearchType);
	}

	//------------------------------------------------------------------
	// 트랙 고급 검색: searchType 0 트랙아이디, 1 트랙명 (2, 3: 키워드 없음)
	//------------------------------------------------------------------

	private static String trackAdvancedWhere(String searchType, String searchKeyword, String artistID, String albumID,
			String artistName, String albumName, String genre, String subGenre, String category, String sReleaseDate, String eReleaseDate) {
		StringBuffer where = new StringBuffer();
		where.append("WHERE 1 = 1 \n");
		if (has(artistID)) where.append("AND T.TRACK_ID IN (SELECT TRACK_ID FROM CM_TRACK_ARTIST_TB WHERE ARTIST_ID = ?) \n");
		if (has(albumID)) where.append("AND T.ALBUM_ID = ? \n");
		if (has(artistName)) where.append("AND UPPER(T.TRACK_ARTIST_NM)").append(LIKE_UPPER);
		if (has(albumName)) where.append("AND UPPER(T.ALBUM_TITLE)").append(LIKE_UPPER);
		if ("0".equals(searchType)) {
			where.append("AND T.TRACK_ID = ? \n");
		} else if ("1".equals(searchType)) {
			where.append("AND UPPER(T.TRACK_TITLE)").append(LIKE_UPPER);
		}
		if (has(genre)) where.append("AND T.GNR_CD = ? \n");
		if (has(subGenre)) where.append("AND T.SUB_GNR_CD = ? \n");
		if (has(category)) where.append("AND T.CAT_CD = ? \n");
		if (has(sReleaseDate)) where.append("AND T.ALBUM_ID IN (SELECT ALBUM_ID FROM CM_ALBUM_TB WHERE RELEASE_DT >= TO_DATE(?, 'YYYYMMDD')) \n");
		if (has(eReleaseDate)) where.append("AND T.ALBUM_ID IN (SELECT ALBUM_ID FROM CM_ALBUM_TB WHERE RELEASE_DT < TO_DATE(?, 'YYYYMMDD') + 1) \n");
		return where.toString();
	}

	// (artistID, albumID, artist name, album name, keyword, genre, subGenre, category, start date, end date) as given, then (end, start)
	public static String getAdvancedSearchTrackData(String searchType, String searchKeyword, String artistID, String albumID,
			String artistName, String albumName, String genre, String subGenre, String category, String sReleaseDate, String eReleaseDate) {
		StringBuffer query = new StringBuffer();
		query.append("SELECT ").append(TRACK_LIST_COLUMNS);
		query.append("FROM CM_TRACK_TB T \n");
		query.append(trackAdvancedWhere(searchType, searchKeyword, artistID, albumID, artistName, albumName, genre, subGenre, category, sReleaseDate, eReleaseDate));
		query.append("ORDER BY T.TRACK_ID DESC \n");
		return window(query.toString());
	}

	public static String getAdvancedSearchTrackTotalCount(String searchType, String searchKeyword, String artistID, String albumID,
			String artistName, String albumName, String genre, String subGenre, String category, String sReleaseDate, String eReleaseDate) {
		return "SELECT COUNT(*) FROM CM_TRACK_TB T \n"
			+ trackAdvancedWhere(searchType, searchKeyword, artistID, albumID, artistName, albumName, genre, subGenre, category, sReleaseDate, eReleaseDate);
	}

	// Excel: same order, then (END_NUM, START_NUM)
	public static String getAdvancedSearchTrackDataExcel(String searchType, String searchKeyword, String artistID, String albumID,
			String artistName, String albumName, String genre, String subGenre, String category, String sReleaseDate, String eReleaseDate) {
		return getAdvancedSearchTrackData(searchType, searchKeyword, artistID, albumID, artistName, albumName, genre, subGenre, category, sReleaseDate, eReleaseDate);
	}

	//------------------------------------------------------------------
	// 코드 (CC_DTL_TB)
	//------------------------------------------------------------------

	// (CC_CD)
	public static String getCodeList() {
		StringBuffer query = new StringBuffer();
		query.append("SELECT ").append(CODE_COLUMNS);
		query.append("FROM CC_DTL_TB \n");
		query.append("WHERE CC_CD = ? AND AVAIL_FLG = 'Y' \n");
		query.append("ORDER BY FULL_CC_CD \n");
		return query.toString();
	}

	// 상위 장르 (EXT_CD 없음) (CC_CD)
	public static String getGenreCodeList() {
		StringBuffer query = new StringBuffer();
		query.append("SELECT ").append(CODE_COLUMNS);
		query.append("FROM CC_DTL_TB \n");
		query.append("WHERE CC_CD = ? AND AVAIL_FLG = 'Y' AND EXT_CD IS NULL \n");
		query.append("ORDER BY FULL_CC_CD \n");
		return query.toString();
	}

	// 하위 장르와 그 상위 장르 (CC_CD, CC_CD): CC_CD, FULL_CC_CD, DTL_NM, 상위 FULL_CC_CD, 상위 DTL_NM, EXT_CD
	public static String getSubCodeList() {
		StringBuffer query = new StringBuffer();
		query.append("SELECT S.CC_CD, S.FULL_CC_CD, S.DTL_NM, P.FULL_CC_CD PARENT_CC_CD, P.DTL_NM PARENT_DTL_NM, S.EXT_CD \n");
		query.append("FROM CC_DTL_TB S, CC_DTL_TB P \n");
		query.append("WHERE S.CC_CD = ? AND P.CC_CD = ? \n");
		query.append("AND S.EXT_CD = P.FULL_CC_CD \n");
		query.append("AND S.AVAIL_FLG = 'Y' \n");
		query.append("ORDER BY P.FULL_CC_CD, S.FULL_CC_CD \n");
		return query.toString();
	}

	// 코덱(폴리) 코드: FULL_CC_CD, ALIAS_NM
	public static String getPolyCodeList() {
		StringBuffer query = new StringBuffer();
		query.append("SELECT FULL_CC_CD, ALIAS_NM FROM CC_DTL_TB \n");
		query.append("WHERE CC_CD = 'CT' AND AVAIL_FLG = 'Y' \n");
		query.append("ORDER BY FULL_CC_CD \n");
		return query.toString();
	}

	// 파트너 (BP_TYPE_CD): BP_ID, BP_NM
	public static String getCpIdList() {
		return "SELECT BP_ID, BP_NM FROM BPM_BP_TB WHERE BP_TYPE_CD = ? ORDER BY BP_ID \n";
	}

	// 음원 유형별 코드 (CC_CD, 음원 유형 = DTL_CD 첫 글자)
	public static String getExtCodeList() {
		StringBuffer query = new StringBuffer();
		query.append("SELECT ").append(CODE_COLUMNS);
		query.append("FROM CC_DTL_TB \n");
		query.append("WHERE CC_CD = ? AND SUBSTR(DTL_CD, 1, 1) = ? AND AVAIL_FLG = 'Y' \n");
		query.append("ORDER BY FULL_CC_CD \n");
		return query.toString();
	}

	public static String getCodecCodeList() {
		return getExtCodeList();
	}

	// 장르 유형 (REF_NO: 1 국내, 2 해외) (FULL_CC_CD)
	public static String getSelectGnrType() {
		return "SELECT TO_NUMBER(NVL(REF_NO, '0')) GNR_TYPE FROM CC_DTL_TB WHERE FULL_CC_CD = ? \n";
	}

	//------------------------------------------------------------------
	// 작가
	//------------------------------------------------------------------

	// 작가 이미지 (ARTIST_IMG_PATH, ARTIST_IMG_PATH1, ARTIST_IMG_PATH2, ARTIST_IMG_PATH3, ARTIST_ID)
	public static String getUpdateArtistImage() {
		return "UPDATE CM_ARTIST_TB SET ARTIST_IMG_PATH=?, ARTIST_IMG_PATH1=?, ARTIST_IMG_PATH2=?, ARTIST_IMG_PATH3=? WHERE ARTIST_ID=? \n";
	}
}
