/*
 * Builds Oracle SQL text for source records in CM_SOURCE_TB, its side tables CM_MOD_SOURCE_TB,
 * CM_RT_SOURCE_TB and CM_MV_SOURCE_TB, and related track, album, product, code and action-log
 * tables; every method only returns a string and none runs it. The caller must bind each ? in the
 * order it appears in the text. Optional filters change both the text and that bind list, so
 * whoever binds must repeat the same tests on the same inputs. Search builders come in count and
 * list pairs that share a private builder, and most list forms cut a page from a ROWNUM window
 * with an upper and a lower row number. Insert and update builders take SOURCE_ID, MOD_ORD, GRP_ID
 * and ACT_ID from Oracle sequences, and getSourceCurrSeq reads back the SOURCE_ID the session's
 * last insert took.
 */
package com.evbenix.wmsp.pmws.cm.source;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.pmws.cm.source.data.SearchData;

/**
 * <pre>
 * SourceQuery 클래스는 Source 관리를 위한 Query 담당한다::
 * 
 * </pre>
 */
public final class SourceQuery {
    /**
     * TO_DATE uses this mask for the two date binds in getInsertSource, so those values must be
     * eight-digit strings with year, then month, then day. A value in another layout fails in the
     * database when the insert runs, not while the text is built.
     */
    private static final String DATE_FORMAT = "YYYYMMDD";

    /**
     * Count form, queryType 0: its binds are only the filter values chosen by the three search
     * types, in artist, album, track order, with no paging or flag binds.
     */
    public static String getSearchMetaTotalCount(String trackArtistSearchType, String albumSearchType,
            String trackSearchType) {
        return getSearchMeta(trackArtistSearchType, albumSearchType, trackSearchType, 0);
    }

    /**
     * Delegates with bpId -1, the same value the count path passes through the private
     * four-argument overload.
     */
    public static String getSearchMetaData(String trackArtistSearchType, String albumSearchType, String trackSearchType) {
        return getSearchMetaData(trackArtistSearchType, albumSearchType, trackSearchType, -1L);
    }

    public static String getSearchMetaData(String trackArtistSearchType, String albumSearchType, String trackSearchType,
            long bpId) {
        return getSearchMeta(trackArtistSearchType, albumSearchType, trackSearchType, 1, bpId);
    }

    private static String getSearchMeta(String trackArtistSearchType, String albumSearchType, String trackSearchType,
            int queryType) {
        return getSearchMeta(trackArtistSearchType, albumSearchType, trackSearchType, queryType, -1L);
    }

    /**
     * Joins CM_TRACK_TB A, CM_ALBUM_TB B, CM_ARTIST_TB C, CC_DTL_TB E and a grouped view D of
     * CM_SOURCE_TB. queryType 0 selects COUNT(1). queryType 1 selects track rows with album disk
     * count, artist name, first source id, genre name and the F flag, all inside a ROWNUM window.
     * Each search type adds at most one condition. With "A0" and "C1" the list binds run: artist
     * id, title text, type flag, GRP_CD, CP_ID, artist id, title text, type flag, upper row, lower
     * row.
     */
    private static String getSearchMeta(String trackArtistSearchType, String albumSearchType, String trackSearchType,
            int queryType, long bpId) {
        final StringBuffer query;
        final StringBuffer queryWhere;
        // connector starts as "WHERE " and becomes "AND " after the first condition is written, so
        // whichever condition comes first opens the WHERE clause.
        final String MAIN_WHERE = "WHERE ";
        String connector = MAIN_WHERE;
        query = new StringBuffer();
        queryWhere = new StringBuffer();

        if (queryType == 0) {
            query.append("SELECT /*CM: SourceManager.java*/ ");
            query.append("COUNT(1) ");
        } else {
            // Two nested SELECTs are needed because ROWNUM can only cap the top of a result;
            // naming it ROWIDX in the middle layer lets the outermost WHERE also cut the rows
            // below the page.
            if (queryType == 1) {
                query.append("SELECT * FROM ( ");
                query.append("SELECT ROWNUM ROWIDX, TEMPTB.* FROM ( ");
            }
            query.append("SELECT /*CM: SourceManager.java*/ ");
            query.append("A.*, B.").append("TOT_DISK_CNT");
            query.append(", C.").append("ARTIST_NM");
            query.append(", D.").append("SOURCE_ID").append(" ");
            query.append(", E.DTL_NM TRACK_GENRE, F.SOURCE_TYPE_EXIST ");
        }

        query.append("FROM ");
        query.append("CM_TRACK_TB").append(" A, ");
        query.append("CM_ALBUM_TB").append(" B, ");
        query.append("CM_ARTIST_TB").append(" C, ");
        query.append(" CC_DTL_TB E, ");
        // D collapses CM_SOURCE_TB to one row per artist, album, track and type flag, keeping the
        // lowest SOURCE_ID, so a track joins once per type flag rather than once per source file.
        query.append("(SELECT ");
        query.append(" ").append("ARTIST_ID").append(", ");
        query.append("ALBUM_ID").append(", ");
        query.append("TRACK_ID").append(", ");
        query.append("MIN(").append("SOURCE_ID").append(") ");
        query.append("SOURCE_ID").append(", ");
        query.append("SOURCE_TYPE_FLG").append(" ");
        query.append(" FROM ").append("CM_SOURCE_TB").append(" D");
        query.append(" GROUP BY ").append("ARTIST_ID").append(", ");
        query.append("ALBUM_ID").append(", ");
        query.append("TRACK_ID").append(", ");
        query.append("SOURCE_TYPE_FLG").append(" ) D ");

        // "A0" matches the artist id exactly. "A1" does a case-insensitive substring match on the
        // name, where a '/' in the bound text makes a following % or _ literal. Any other value,
        // null included, adds no condition and no bind.
        if ("A0".equals(trackArtistSearchType)) {
            queryWhere.append(connector).append("A.").append("TRACK_ARTIST_ID").append(" = ? ");
            connector = "AND ";
        } else if ("A1".equals(trackArtistSearchType)) {
            queryWhere.append(connector).append("UPPER(").append("A.").append("TRACK_ARTIST_NM").append(") LIKE '%'||UPPER(?)||'%' ESCAPE '/' ");
            connector = "AND ";
        }

        // "B0" matches the album id exactly and "B1" matches text inside the album title; the same
        // rules as the artist filter apply.
        if ("B0".equals(albumSearchType)) {
            queryWhere.append(connector).append("A.").append("ALBUM_ID").append(" = ? ");
            connector = "AND ";
        } else if ("B1".equals(albumSearchType)) {
            queryWhere.append(connector).append("UPPER(").append("B.").append("ALBUM_TITLE").append(") LIKE '%'||UPPER(?)||'%' ESCAPE '/' ");
            connector = "AND ";
        }

        // "C0" matches the track id exactly and "C1" matches text inside the track title; other
        // values add nothing.
        if ("C0".equals(trackSearchType)) {
            queryWhere.append(connector).append("A.").append("TRACK_ID").append(" = ? ");
            connector = "AND ";
        } else if ("C1".equals(trackSearchType)) {
            queryWhere.append(connector).append("UPPER(").append("A.").append("TRACK_TITLE").append(") LIKE '%'||UPPER(?)||'%' ESCAPE '/' ");
            connector = "AND ";
        }
        // F is a one-row view over DUAL placed in the FROM list with no join condition, so it adds
        // its column to every result row without adding rows. SOURCE_TYPE_EXIST is 1 when any
        // source matches the same filters plus the bound type flag, GRP_CD and CP_ID, and 0
        // otherwise. Because F reuses queryWhere, the filter binds appear here first and again in
        // the outer WHERE.
        if (queryType == 1) {
            query.append(",(  SELECT   CASE WHEN EXISTS ");
            query.append("\t\t\t\t( \tSELECT  " + 1 + " ");
            query.append("\t\t\t\t\tFROM\tCM_TRACK_TB A, CM_ALBUM_TB B, CM_ARTIST_TB C, CM_SOURCE_TB D ");
            query.append(queryWhere.toString());
            query.append(connector).append("D.SOURCE_TYPE_FLG = ? ");
            query.append(" AND D.GRP_CD = ? ");
            query.append("AND D.CP_ID = ? ");
            // The type flag condition takes the connector, so it opens the WHERE when no filter is
            // set. The conditions after it always start with AND.
            query.append("AND ").append("A.").append("TRACK_ARTIST_ID").append(" = C.").append("ARTIST_ID").append(" ");
            query.append("AND ").append("A.").append("TRACK_ARTIST_ID").append(" = D.").append("ARTIST_ID").append("(+) ");
            query.append("AND ").append("A.").append("ALBUM_ID").append(" = D.").append("ALBUM_ID").append("(+) ");
            query.append("AND ").append("A.").append("TRACK_ID").append(" = D.").append("TRACK_ID").append("(+) ");
            query.append(") THEN 1 ");
            query.append("\t\t\t\t\tELSE 0 END SOURCE_TYPE_EXIST FROM DUAL ) F ");

        }

        // The outer filters are written after F, so their binds follow F's three binds in the
        // parameter order.
        query.append(queryWhere.toString());
        // This join is written with connector and connector is then forced to "AND ". When no
        // filter was set, this join opens the WHERE clause.
        query.append(connector).append("A.").append("ALBUM_ID").append(" = B.").append("ALBUM_ID").append(" ");
        connector = "AND ";
        query.append(connector).append("A.").append("TRACK_ARTIST_ID").append(" = C.").append("ARTIST_ID").append(" ");
        query.append(connector).append("A.").append("TRACK_ARTIST_ID").append(" = D.").append("ARTIST_ID").append("(+) ");
        query.append(connector).append("A.").append("ALBUM_ID").append(" = D.").append("ALBUM_ID").append("(+) ");
        query.append(connector).append("A.").append("TRACK_ID").append(" = D.").append("TRACK_ID").append("(+) ");
        query.append(connector).append("A.GNR_CD = E.FULL_CC_CD ");

        if (queryType == 1) {
            // The (+) keeps tracks that have no source of the bound type flag; for those tracks
            // the D columns, SOURCE_ID included, come back null.
            query.append(connector).append("D.SOURCE_TYPE_FLG(+) = ? ");
            query.append(") TEMPTB ");
            // The upper bound is bound before the lower one, so binding 20 and then 10 returns
            // ROWIDX 11 through 20.
            query.append("WHERE ROWNUM <= ?) ");
            query.append("WHERE ROWIDX > ?");
        }
        return query.toString();
    }

    /**
     * Passes "" so none of the four group columns are added; the result has 16 placeholders.
     */
    public static String getInsertSource() {
        return getInsertSource("");
    }

    /**
     * srcType must not be null, because equals is called on it. The base form has 16 binds: name,
     * type flag, status, artist, album and track names, start date, end date, CP id, registering
     * user, album id, track id, artist id, codec, file size and original path. SOURCE_ID and
     * MOD_ORD come from sequences and REG_DT and MOD_DT from SYSDATE, so they take no bind. "B"
     * adds GRP_ID, GRP_CD, GRP_NM and MUSIC_FLG, for 20 binds in all.
     */
    public static String getInsertSource(String srcType) {
        final StringBuffer query;
        query = new StringBuffer();

        query.append("INSERT INTO ").append("CM_SOURCE_TB").append(" (");
        query.append("SOURCE_ID").append(", ");
        query.append("SOURCE_NM").append(", ");
        query.append("SOURCE_TYPE_FLG").append(", ");
        query.append("STATUS_CD").append(", ");
        query.append("ARTIST_NM").append(", ");
        query.append("ALBUM_NM").append(", ");
        query.append("TRACK_NM").append(", ");
        query.append("START_DT").append(", ");
        query.append("END_DT").append(", ");
        query.append("CP_ID").append(", ");
        query.append("REG_DT").append(", ");
        query.append("REG_USR_ID").append(", ");
        query.append("MOD_DT").append(", ");
        query.append("ALBUM_ID").append(", ");
        query.append("TRACK_ID").append(", ");
        query.append("ARTIST_ID").append(", ");
        query.append("CODEC_TYPE_CD").append(", ");
        query.append("MOD_ORD").append(", ");
        query.append("SOURCE_FILE_SIZE").append(", ");
        query.append("ORG_SRC_PATH").append(" ");
        // The column list and the VALUES list are extended under the same test, which keeps the
        // column count equal to the value count.
        if (srcType.equals("B")) {
            query.append(",").append("GRP_ID").append(", ");
            query.append("GRP_CD").append(", ");
            query.append("GRP_NM").append(", ");
            query.append("MUSIC_FLG").append(" ");
		}
		query.append(") ");
        query.append("VALUES (");
        query.append("CM_SOURCE_SQ").append(".NEXTVAL, ");
        query.append("?, ");
        query.append("?, ");
        query.append("?, ");
        query.append("?, ");
        query.append("?, ");
        query.append("?, ");
        query.append("TO_DATE(?, '").append(DATE_FORMAT).append("'), ");
        query.append("TO_DATE(?, '").append(DATE_FORMAT).append("'), ");
        query.append("?, ");
        query.append("SYSDATE, ");
        query.append("?, ");
        query.append("SYSDATE, ");
        query.append("?, ");
        query.append("?, ");
        query.append("?, ");
        query.append("?, ");
        query.append("CM_SOURCE_ORD_SQ"+".NEXTVAL, ");
        query.append("?, ");
        query.append("? ");
        // These four placeholders match the four group columns added to the column list, in the
        // same order.
        if (srcType.equals("B")) {
            query.append(",?, ");
            query.append("?, ");
            query.append("?, ");
            query.append("? ");
		}
		query.append(")");
        return query.toString();
    }

    /**
     * CURRVAL returns the value this session last took from CM_SOURCE_SQ. This query must
     * therefore run on the same connection after the getInsertSource insert to read that row's
     * SOURCE_ID. Oracle raises an error if the session has not yet called NEXTVAL, and inserts on
     * other connections do not change the value.
     */
    public static String getSourceCurrSeq() {
        final StringBuffer query;

        query = new StringBuffer();
        query.append("SELECT /* CM:SourceManager.java */ ");
        query.append("CM_SOURCE_SQ").append(".CURRVAL AS ").append("SOURCE_ID").append(" ");
        query.append("FROM DUAL");
        return query.toString();
    }

    /**
     * Each run takes a new value from CM_SOURCE_GRP_SQ and returns it as GRP_ID. Oracle does not
     * hand a sequence value out twice, even when the transaction rolls back.
     */
    public static String getGrpIdSeq() {
        final StringBuffer query;

        query = new StringBuffer();
        query.append("SELECT /* CM:SourceManager.java */ ");
        query.append("CM_SOURCE_GRP_SQ").append(".NEXTVAL AS ").append("GRP_ID").append(" ");
        query.append("FROM DUAL");
        return query.toString();
    }

    /**
     * Binds source path, prelisten path and source id, in that order.
     */
    public static String getUpdateSourceFile() {
        final StringBuffer query;
        query = new StringBuffer();

        query.append("UPDATE ").append("CM_SOURCE_TB").append(" ");
        query.append("SET ").append("SOURCE_PATH").append(" = ?, ");
        query.append("PRELISTEN_PATH").append(" = ? ");
        query.append("WHERE ").append("SOURCE_ID").append(" = ? ");
        return query.toString();
    }

    /**
     * Binds source path, prelisten path, group name and source id, in that order.
     */
    public static String getUpdateSourceFiles() {
        final StringBuffer query;
        query = new StringBuffer();

        query.append("UPDATE ").append("CM_SOURCE_TB").append(" ");
        query.append("SET ").append("SOURCE_PATH").append(" = ?, ");
        query.append("PRELISTEN_PATH").append(" = ?, ");
        query.append("GRP_NM").append(" = ? ");
        query.append("WHERE ").append("SOURCE_ID").append(" = ? ");

        return query.toString();
    }
    /**
     * Three binds: source id, bit rate and play time. The sample rate and version columns get a
     * single space instead of a bind.
     */
    public static String getInsertMod() {
        final StringBuffer query;

        query = new StringBuffer();
        query.append("INSERT INTO ").append("CM_MOD_SOURCE_TB").append(" (");
        query.append("SOURCE_ID").append(", ");
        query.append("SOURCE_BIT_RATE").append(", ");
        query.append("SOURCE_SAMPLE_RATE").append(", ");
        query.append("SOURCE_PLAY_TIME").append(", ");
        query.append("SOURCE_VERSION").append(" ");
        query.append(") ");
        query.append("VALUES (");
        query.append("?, ");
        query.append("?, ");
        query.append("' ', ");
        query.append("?, ");
        query.append("' ' ");
        query.append(")");
        return query.toString();
    }

    /**
     * Binds source id and category code.
     */
    public static String getInsertRt() {
        final StringBuffer query;

        query = new StringBuffer();
        query.append("INSERT INTO ").append("CM_RT_SOURCE_TB").append(" (");
        query.append("SOURCE_ID").append(", ");
        query.append("CAT_CD").append(" ");
        query.append(") ");
        query.append("VALUES (");
        query.append("?, ");
        query.append("? ");
        query.append(")");
        return query.toString();
    }

    /**
     * Seven binds: source id, director, studio, issue date, staff, still image path and review.
     * CAT_CD is written as a single space here, while getUpdateMv binds it.
     */
    public static String getInsertMv() {
        final StringBuffer query;

        query = new StringBuffer();
        query.append("INSERT INTO ").append("CM_MV_SOURCE_TB").append(" (");
        query.append("SOURCE_ID").append(", ");
        query.append("CAT_CD").append(",");
        query.append("DIRECTOR_NM").append(",");
        query.append("STUDIO_NM").append(",");
        query.append("ISSUE_DT").append(",");
        query.append("STAFF").append(",");
        query.append("STILL_IMG_PATH").append(",");
        query.append("REVIEW").append(" ");
        query.append(") ");
        query.append("VALUES (");
        query.append("?, ");
        query.append("' ', ");
        query.append("?, ");
        query.append("?, ");
        query.append("?, ");
        query.append("?, ");
        query.append("?, ");
        query.append("? ");
        query.append(")");
        return query.toString();
    }

    /**
     * The genre label is DTL_NM followed by ' (Domestic)' when REF_NO is 1, and by ' (Foreign)'
     * for any other value or for a null from the outer join. A source whose TRACK_ID has no
     * CM_TRACK_TB row is dropped by the inner join.
     */
    public static String getSourceData() {
        final StringBuffer query;

        query = new StringBuffer();
        query.append("SELECT  A.*, C.DTL_NM || DECODE( C.REF_NO,1,' (Domestic)',' (Foreign)') TRACK_GENRE ");
        query.append("FROM ").append("CM_SOURCE_TB").append(" A, CM_TRACK_TB B, CC_DTL_TB C ");
        query.append("WHERE   A.TRACK_ID = B.TRACK_ID ");
        query.append("AND     B.GNR_CD = C.FULL_CC_CD(+) ");
        query.append("AND\t\tA.SOURCE_ID = ? ");
        return query.toString();
    }

    public static String getModData() {
        final StringBuffer query;

        query = new StringBuffer();
        query.append("SELECT * FROM ").append("CM_MOD_SOURCE_TB").append(" ");
        query.append("WHERE ").append("SOURCE_ID").append(" = ?");
        return query.toString();
    }

    public static String getRtData() {
        final StringBuffer query;

        query = new StringBuffer();
        query.append("SELECT * FROM ").append("CM_RT_SOURCE_TB").append(" ");
        query.append("WHERE ").append("SOURCE_ID").append(" = ?");
        return query.toString();
    }

    public static String getMvData() {
        final StringBuffer query;

        query = new StringBuffer();
        query.append("SELECT * FROM ").append("CM_MV_SOURCE_TB").append(" ");
        query.append("WHERE ").append("SOURCE_ID").append(" = ?");
        return query.toString();
    }

    /**
     * Passes "" for both arguments, so neither the file size nor the group columns are set; that
     * leaves 16 binds.
     */
    public static String getUpdateSource() {
        return getUpdateSource("", "");
    }

    /**
     * srcType must not be null. A size of null, "" or the text "null" leaves SOURCE_FILE_SIZE out.
     * The size is only tested here, so the caller still binds its value for the extra placeholder.
     * Bind order is 15 column values, the optional size, the optional GRP_CD, GRP_NM and
     * MUSIC_FLG, then SOURCE_ID. With size "2048" and srcType "B" that is 15 + 1 + 3 + 1 = 20
     * binds. Every run also gives the row a new MOD_ORD.
     */
    public static String getUpdateSource(final String srcType, final String size) {
        final StringBuffer query;

        query = new StringBuffer();
        query.append("UPDATE ").append("CM_SOURCE_TB").append(" SET ");
        query.append("SOURCE_NM").append(" = ?, ");
        query.append("SOURCE_TYPE_FLG").append(" = ?, ");
        query.append("SOURCE_PATH").append(" = ?, ");
        query.append("STATUS_CD").append(" = ?, ");
        query.append("ARTIST_NM").append(" = ?, ");
        query.append("ALBUM_NM").append(" = ?, ");
        query.append("TRACK_NM").append(" = ?, ");
        query.append("CP_ID").append(" = ?, ");
        query.append("PRELISTEN_PATH").append(" = ?, ");
        query.append("MOD_DT").append(" = SYSDATE, ");
        query.append("MOD_USR_ID").append(" = ?, ");
        query.append("ALBUM_ID").append(" = ?, ");
        query.append("TRACK_ID").append(" = ?, ");
        query.append("ARTIST_ID").append(" = ?, ");
        query.append("CODEC_TYPE_CD").append(" = ?, ");
        query.append("ORG_SRC_PATH").append(" = ?, ");
        query.append("MOD_ORD").append(" = ").append("CM_SOURCE_ORD_SQ").append(".NEXTVAL ");
        if (size != null && !size.equals("") && !size.equals("null")) {
            query.append(", ").append("SOURCE_FILE_SIZE").append(" = ? ");
        }
        if (srcType.equals("B")) {
            query.append(",").append("GRP_CD").append(" = ?, ");
            query.append("GRP_NM").append(" = ?, ");
            query.append("MUSIC_FLG").append(" = ? ");
        }
        query.append("WHERE ").append("SOURCE_ID").append(" = ?");
        return query.toString();
    }

    /**
     * Binds bit rate, play time and source id. Sample rate and version are reset to a single
     * space, as on insert.
     */
    public static String getUpdateMod() {
        final StringBuffer query;

        query = new StringBuffer();
        query.append("UPDATE ").append("CM_MOD_SOURCE_TB").append(" SET ");
        query.append("SOURCE_BIT_RATE").append(" = ?, ");
        query.append("SOURCE_SAMPLE_RATE").append(" = ' ', ");
        query.append("SOURCE_PLAY_TIME").append(" = ?, ");
        query.append("SOURCE_VERSION").append(" = ' ' ");
        query.append("WHERE ").append("SOURCE_ID").append(" = ?");
        return query.toString();
    }

    public static String getUpdateRt() {
        final StringBuffer query;

        query = new StringBuffer();
        query.append("UPDATE ").append("CM_RT_SOURCE_TB").append(" SET ");
        query.append("CAT_CD").append(" = ? ");
        query.append("WHERE ").append("SOURCE_ID").append(" = ?");
        return query.toString();
    }
    /**
     * Every row that shares the bound GRP_ID gets the new name, so renaming one group renames all
     * of its sources.
     */
    public static String getUpdateGrpNm() {
        final StringBuffer query;

        query = new StringBuffer();
        query.append("UPDATE ").append("CM_SOURCE_TB").append(" SET ");
        query.append("GRP_NM").append(" = ? ");
        query.append("WHERE ").append("GRP_ID").append(" = ?");
        return query.toString();
    }

    /**
     * Eight binds: category, director, studio, issue date, staff, still image path, review, then
     * source id.
     */
    public static String getUpdateMv() {
        final StringBuffer query;
        query = new StringBuffer();
        query.append("UPDATE ").append("CM_MV_SOURCE_TB").append(" SET ");
        query.append("CAT_CD").append(" = ?, ");
        query.append("DIRECTOR_NM").append(" = ?, ");
        query.append("STUDIO_NM").append(" = ?, ");
        query.append("ISSUE_DT").append(" = ?, ");
        query.append("STAFF").append(" = ?, ");
        query.append("STILL_IMG_PATH").append(" = ?, ");
        query.append("REVIEW").append(" = ? ");
        query.append("WHERE ").append("SOURCE_ID").append(" = ?");
        return query.toString();
    }

    /**
     * Count form of the CM_SOURCE_TB search; see getSearchSource for the bind order.
     */
    public static String getSearchSourceTotalCount(String srcType, String status, String type, long bpId) {
        return getSearchSource(srcType, status, type, 0, bpId);
    }

    /**
     * List form. A SOURCE_ID search uses a plain filtered select; every other type uses the
     * MOD_ORD cutoff paging.
     */
    public static String getSearchSourceData(String srcType, String status, String type, long bpId) {
        return getSearchSource(srcType, status, type, 1, bpId);
    }

    /**
     * Reads pmws_conf on every call. COMMON.MAINLINECNT must parse as an int, or
     * NumberFormatException is thrown before any text is built. A status of "" or "ALL" adds no
     * status condition. A bpId above -1 limits rows to that CP_ID; otherwise rows with CP_ID 7 are
     * excluded and no CP bind is used.
     */
    private static String getSearchSource(String srcType, String status, String type, int queryType, long bpId) {
        final Config conf = WebToolKit.getConfig("pmws_conf");
        final StringBuffer query;
        final int MAXLINECNT = Integer.parseInt(conf.get("COMMON.MAINLINECNT"));
        query = new StringBuffer();

        // Count binds: type flag, source id when type is SOURCE_ID, status when set, search text
        // when type names one of the four name columns, and CP id when bpId > -1.
        if (queryType == 0) {
            if ("SOURCE_NM".equals(type) || "ALBUM_NM".equals(type) || "TRACK_NM".equals(type)
                    || "ARTIST_NM".equals(type)) {
                // For the four name searches the hint asks for a fast full scan of a CM_SOURCE_TB
                // index. For other searches with a CP id it names the CP_ID index. Hints steer the
                // plan only; they do not change the count.
                query.append("SELECT /*CM: ModManager.java*/ /*+ INDEX_FFS(").append("CM_SOURCE_TB").append(") */ COUNT(*) AS CNT \n");
            } else {
            	if(bpId > -1) {
	            	query.append("SELECT /*CM: ModManager.java*/ /*+ INDEX(");
	        		query.append("CM_SOURCE_TB");
	        		query.append(" IDX_CM_SOURCE_IDX_CP_ID) */ COUNT(*) AS CNT \n");
            	}
            	else {
            		query.append("SELECT /*CM: ModManager.java*/ COUNT(*) AS CNT \n");
            	}
            }
            query.append("FROM ").append("CM_SOURCE_TB").append(" \n");
            query.append("WHERE ").append("SOURCE_TYPE_FLG").append(" = ? \n");
            if ("SOURCE_ID".equals(type)) {
                query.append("AND ").append("SOURCE_ID").append(" = ? \n");
            }

            if (!"".equals(status) && !"ALL".equals(status)) {
                query.append("AND ").append("STATUS_CD").append(" = ? \n");
            }

            if ("SOURCE_NM".equals(type)) {
                query.append("AND UPPER(").append("SOURCE_NM").append(") LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");
            } else if ("TRACK_NM".equals(type)) {
                query.append("AND UPPER(").append("TRACK_NM").append(") LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");
            } else if ("ALBUM_NM".equals(type)) {
                query.append("AND UPPER(").append("ALBUM_NM").append(") LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");
            } else if ("ARTIST_NM".equals(type)) {
                query.append("AND UPPER(").append("ARTIST_NM").append(") LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");
            }
            if(bpId > -1) {
            	query.append("AND CP_ID = ? \n");
            }
            else {
            	query.append("AND CP_ID <> 7 \n");
            }
            
        } else if (queryType == 1) {

            // A SOURCE_ID search has no paging. Its binds are type flag, source id, then status
            // when set; the CP id, when given, is written into the text.
            if ("SOURCE_ID".equals(type)) {
                query.append("SELECT SOURCE_ID, SOURCE_NM, SOURCE_PATH, STATUS_CD, \n");
                query.append("ARTIST_NM, ALBUM_NM, TRACK_NM, TO_CHAR(START_DT,'YYYY-MM-DD'), START_DT, TO_CHAR(END_DT,'YYYY-MM-DD') END_DT, \n");
                query.append("CODEC_TYPE_CD BITRATE, CP_ID, SOURCE_TYPE_FLG, \n");
                query.append("PRELISTEN_PATH, REG_DT, REG_USR_ID, MOD_DT, MOD_USR_ID, \n");
                query.append("ALBUM_ID, ARTIST_ID, TRACK_ID, ' ' DESCRIPTION, CODEC_TYPE_CD \n");
                query.append("FROM CM_SOURCE_TB A \n");
                query.append("WHERE ").append("SOURCE_TYPE_FLG").append(" = ? \n");
                query.append("AND A.").append("SOURCE_ID").append(" = ? \n");

                if (!"".equals(status) && !"ALL".equals(status)) {
                    query.append("AND A.").append("STATUS_CD").append(" = ? \n");
                }
                // The same CP rule as the count query. The CP id is written as a number, not bound.
                if(bpId > -1) {
                	query.append("AND A.CP_ID = ").append(bpId).append(" \n");
                }
                else {
                	query.append("AND A.CP_ID <> 7 \n");
                }

            } else {
                // Paging here uses a MOD_ORD cutoff instead of a ROWNUM window. The subquery reads
                // up to a*(b-1)+1 matching rows, where a and b are its two numeric binds, and
                // takes their smallest MOD_ORD. The outer query keeps rows at or below that cutoff
                // that pass the same filters, capped by one more ROWNUM bind. Read in falling
                // MOD_ORD, as the hints ask, a = 10 and b = 3 read 21 rows, and the 21st row's
                // MOD_ORD becomes the first row of the page.
                query.append("SELECT /*+ INDEX_DESC(A IDX_CM_SOURCE_MODORD) */ SOURCE_ID, SOURCE_NM, SOURCE_PATH, STATUS_CD, \n");
                query.append("ARTIST_NM, ALBUM_NM, TRACK_NM, TO_CHAR(START_DT,'YYYY-MM-DD'), START_DT, TO_CHAR(END_DT,'YYYY-MM-DD') END_DT, \n");
                query.append("CODEC_TYPE_CD BITRATE, CP_ID, SOURCE_TYPE_FLG, \n");
                query.append("PRELISTEN_PATH, REG_DT, REG_USR_ID, MOD_DT, MOD_USR_ID, \n");
                query.append("ALBUM_ID, ARTIST_ID, TRACK_ID, ' ' DESCRIPTION, CODEC_TYPE_CD \n");
                query.append("FROM CM_SOURCE_TB A \n");

                query.append("WHERE MOD_ORD <= (SELECT /*+ INDEX_DESC(CM_SOURCE_TB IDX_CM_SOURCE_MODORD) */ MIN(MOD_ORD) \n");
                query.append("                 FROM CM_SOURCE_TB \n");
                // Rows whose MOD_ORD is null, zero or negative never take part in setting the
                // cutoff.
                query.append("                 WHERE MOD_ORD > 0 \n");
                query.append("                 AND SOURCE_TYPE_FLG = ? \n");

                if (!"".equals(status) && !"ALL".equals(status)) {
                    query.append("                 AND ").append("STATUS_CD").append(" = ? \n");
                }

                if ("SOURCE_NM".equals(type)) {
                    query.append("                 AND UPPER(").append("SOURCE_NM").append(") LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");
                } else if ("TRACK_NM".equals(type)) {
                    query.append("                 AND UPPER(").append("TRACK_NM").append(") LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");
                } else if ("ALBUM_NM".equals(type)) {
                    query.append("                 AND UPPER(").append("ALBUM_NM").append(") LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");
                } else if ("ARTIST_NM".equals(type)) {
                    query.append("                 AND UPPER(").append("ARTIST_NM").append(") LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");
                }
                if(bpId > -1) {
                	query.append("                 AND CP_ID = ? \n");
                }
                else {
                	query.append("                 AND CP_ID <> 7 \n");
                }
                query.append("                 AND ROWNUM <= ? ").append(" * (? - 1) + 1) \n");

                // The filters are repeated outside the subquery because the cutoff alone would
                // admit rows of other types, statuses or CPs. Full bind order: type flag, optional
                // status, search text and CP, a, b, the same optional binds again, the row cap,
                // and the type flag again.
                if (!"".equals(status) && !"ALL".equals(status)) {
                    query.append("AND ").append("STATUS_CD").append(" = ? \n");
                }

                if ("SOURCE_NM".equals(type)) {
                    query.append("AND UPPER(").append("SOURCE_NM").append(") LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");
                } else if ("TRACK_NM".equals(type)) {
                    query.append("AND UPPER(").append("TRACK_NM").append(") LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");
                } else if ("ALBUM_NM".equals(type)) {
                    query.append("AND UPPER(").append("ALBUM_NM").append(") LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");
                } else if ("ARTIST_NM".equals(type)) {
                    query.append("AND UPPER(").append("ARTIST_NM").append(") LIKE '%'||UPPER(?)||'%' ESCAPE '/' \n");
                }
                if(bpId > -1) {
                	query.append("AND CP_ID = ? \n");
                }
                else {
                	query.append("AND CP_ID <> 7 \n");
                }
				query.append("AND ROWNUM <= ? \n");
                query.append("AND SOURCE_TYPE_FLG = ? \n");
            }
        }
		return query.toString();
	}

	/**
	 * 고급 검색의 결과 카운트 쿼리를 작성한다.
	 * 
	 * @param searchData
	 *            고급검색용 데이터
	 * @return 고급검색용 쿼리
	 */
	public static String getAdvSearchSourceCount(final SearchData searchData) {
        final StringBuffer query;
        boolean isUseWhere;
        isUseWhere = false;
        query = new StringBuffer();

		// Each SearchData field that is not "" adds one condition and one bind. A getter that
		// returns null counts as set, since only equality with "" is tested. Bind order: album
		// genre, track genre, category (for the inline views), type flag, source id, source name,
		// album id, track id, artist id, status, CP id, codec text.
		query.append("SELECT /*CM: SourceManager.java*/ \n");
        query.append("COUNT(1)  \n");
        query.append("FROM "+"CM_SOURCE_TB"+" A  \n");

        // Each genre or category filter joins an inline view of matching ids. A source with no
        // match drops out, and a source that matches several view rows is counted once per
        // matching row.
        if (!"".equals(searchData.getAlbumGenre()))
            query.append(" , (SELECT /*+ INDEX(CM_ALBUM_TB IDX_CM_ALBUM_GNR_CD)*/ ALBUM_ID FROM "+"CM_ALBUM_TB"+" WHERE GNR_CD = ?) B \n");
        if (!"".equals(searchData.getTrackGenre()))
            query.append(" , (SELECT /*+ INDEX(CM_TRACK_TB IDX_CM_TRACK_GNR_CD)*/ TRACK_ID FROM "+"CM_TRACK_TB"+" WHERE GNR_CD = ?) C \n");
        if (!"".equals(searchData.getCategory()))
            query.append(" , (SELECT /*+ INDEX(CM_RT_SOURCE_TB IDX_CM_RT_SOURCE_CAT_CD)*/ SOURCE_ID FROM "+"CM_RT_SOURCE_TB"+" WHERE CAT_CD = ?) D \n");

        // isUseWhere records whether WHERE has been written. The join conditions come first, and
        // the type-flag test after them is always present, so every later filter can start with
        // AND.
        if (!"".equals(searchData.getAlbumGenre())) {
            query.append((isUseWhere) ? "AND" : "WHERE").append(" A.ALBUM_ID = B.ALBUM_ID \n");
            isUseWhere = true;
        }
        if (!"".equals(searchData.getTrackGenre())) {
            query.append((isUseWhere) ? "AND" : "WHERE").append(" A.TRACK_ID = C.TRACK_ID \n");
            isUseWhere = true;
        }
        if (!"".equals(searchData.getCategory())) {
            query.append((isUseWhere) ? "AND" : "WHERE").append(" A.SOURCE_ID = D.SOURCE_ID \n");
            isUseWhere = true;
        }
       query.append((isUseWhere) ? "AND" : "WHERE").append(" ").append("SOURCE_TYPE_FLG").append(" = ? ");

        if (!"".equals(searchData.getSourceID()))
            query.append(" AND A.").append("SOURCE_ID").append(" =? \n");

        if (!"".equals(searchData.getSourceName()))
            query.append(" AND UPPER(").append("SOURCE_NM").append(") LIKE '%'||UPPER(?)||'%' ESCAPE '/' ");
       if (!"".equals(searchData.getAlbumID()))
            query.append(" AND A.").append("ALBUM_ID").append(" = ? ");
        if (!"".equals(searchData.getTrackID()))
            query.append(" AND A.").append("TRACK_ID").append(" = ? ");
        if (!"".equals(searchData.getArtistID()))
            query.append(" AND ").append("ARTIST_ID").append(" = ? ");

        // "ALL" is not skipped here and would be bound as a literal status; only
        // getSearchSourceForExcel leaves it out.
        if (!"".equals(searchData.getStatus()))
            query.append(" AND ").append("STATUS_CD").append(" =? \n");

        if (!"".equals(searchData.getCpId()))
            query.append(" AND ").append("CP_ID").append(" =? \n");
		
		// The leading '%' makes this an ends-with match: a bound "64" matches any codec code that
		// ends in 64.
		if(!"".equals(searchData.getPoly()))
			query.append(" AND ").append("CODEC_TYPE_CD").append(" LIKE '%' || ? ");

		return query.toString();
	}

	/**
	 * 고급 검색시의 해당 Source 정보 리스트 쿼리를 리턴
	 * 
	 * @param searchData
	 *            고급검색용 데이터
	 * @return 고급검색용 쿼리
	 */
	public static String getAdvSearchSource(final SearchData searchData) {
        final StringBuffer query;
		boolean isUseWhere;
		isUseWhere = false;
        query = new StringBuffer();

        // Uses the same filters and bind order as getAdvSearchSourceCount, followed by the upper
        // and lower row numbers of the page. BITRATE and DESCRIPTION are selected as a single
        // space.
        query.append("SELECT  SOURCE_ID, SOURCE_NM, SOURCE_PATH, STATUS_CD,  \n");
        query.append("ARTIST_NM, ALBUM_NM, TRACK_NM, TO_CHAR(START_DT,'YYYY-MM-DD'), START_DT, TO_CHAR(END_DT,'YYYY-MM-DD') END_DT, \n");
        query.append("' ' BITRATE, CP_ID, SOURCE_TYPE_FLG, \n");
        query.append("PRELISTEN_PATH, REG_DT, REG_USR_ID, MOD_DT, MOD_USR_ID,  \n");
        query.append("ALBUM_ID, ARTIST_ID, TRACK_ID, ' ' DESCRIPTION, CODEC_TYPE_CD \n");
        query.append("FROM ( \n");
        query.append("SELECT ROWNUM ROWIDX, TEMPTB.* FROM (  \n");
        // ORDERED keeps the FROM order for the joins, and INDEX_DESC asks to read CM_SOURCE_TB in
        // falling MOD_ORD. ROWNUM numbers rows in the order they come back, which these hints
        // steer.
        query.append("SELECT /*+ ORDERED INDEX_DESC(A IDX_CM_SOURCE_MODORD) */ A.* \n");
        query.append("FROM  \n");
        query.append("CM_SOURCE_TB").append(" A ");

        if (!"".equals(searchData.getAlbumGenre()))
            query.append(" , (SELECT /*+ INDEX(CM_ALBUM_TB IDX_CM_ALBUM_GNR_CD)*/ ALBUM_ID FROM "+"CM_ALBUM_TB"+" WHERE GNR_CD = ?) B \n");
        if (!"".equals(searchData.getTrackGenre()))
            query.append(" , (SELECT /*+ INDEX(CM_TRACK_TB IDX_CM_TRACK_GNR_CD)*/ TRACK_ID FROM "+"CM_TRACK_TB"+" WHERE GNR_CD = ?) C \n");
        if (!"".equals(searchData.getCategory()))
            query.append(" , (SELECT /*+ INDEX(CM_RT_SOURCE_TB IDX_CM_RT_SOURCE_CAT_CD)*/ SOURCE_ID FROM "+"CM_RT_SOURCE_TB"+" WHERE CAT_CD = ?) D \n");

        if (!"".equals(searchData.getAlbumGenre())) {
            query.append((isUseWhere) ? "AND" : "WHERE").append(" A.ALBUM_ID = B.ALBUM_ID \n");
            isUseWhere = true;
        }
        if (!"".equals(searchData.getTrackGenre())) {
            query.append((isUseWhere) ? "AND" : "WHERE").append(" A.TRACK_ID = C.TRACK_ID \n");
            isUseWhere = true;
        }
        if (!"".equals(searchData.getCategory())) {
            query.append((isUseWhere) ? "AND" : "WHERE").append(" A.SOURCE_ID = D.SOURCE_ID \n");
            isUseWhere = true;
        }
       query.append((isUseWhere) ? "AND" : "WHERE").append(" ").append("SOURCE_TYPE_FLG").append(" = ? ");

        if (!"".equals(searchData.getSourceID()))
            query.append(" AND A.").append("SOURCE_ID").append(" =? \n");

        if (!"".equals(searchData.getSourceName()))
            query.append(" AND UPPER(").append("SOURCE_NM").append(") LIKE '%'||UPPER(?)||'%' ESCAPE '/' ");
       if (!"".equals(searchData.getAlbumID()))
            query.append(" AND A.").append("ALBUM_ID").append(" = ? ");
        if (!"".equals(searchData.getTrackID()))
            query.append(" AND A.").append("TRACK_ID").append(" = ? ");
        if (!"".equals(searchData.getArtistID()))
            query.append(" AND ").append("ARTIST_ID").append(" = ? ");

        if (!"".equals(searchData.getStatus()))
            query.append(" AND ").append("STATUS_CD").append(" =? \n");

        if (!"".equals(searchData.getCpId()))
            query.append(" AND ").append("CP_ID").append(" =? \n");
		
		if(!"".equals(searchData.getPoly()))
			query.append(" AND ").append("CODEC_TYPE_CD").append(" LIKE '%' || ? ");

		// Binding 30 and then 20 keeps ROWIDX 21 through 30.
		query.append(") TEMPTB  \n");
		query.append("WHERE ROWNUM <= ?)  \n");
		query.append("WHERE ROWIDX > ?  \n");
        return query.toString();
    }
    /**
     * 엑셀다운로드 시의 해당 Source 정보 리스트 쿼리를 리턴
     * 
     * @param searchData 고급검색용 데이터
     * @return 고급검색용 쿼리
     */
    public static String getSearchSourceForExcel(final SearchData searchData) {
        final StringBuffer query;
		boolean isUseWhere;
		isUseWhere = false;
		query = new StringBuffer();

		// Filters on album, track and artist name substrings rather than the ids the advanced
		// search uses, and skips status when it is "ALL". Bind order: album genre, track genre,
		// category, type flag, source id, source name, album name, track name, artist name,
		// status, CP id, codec text, upper row, lower row.
		query.append("SELECT SOURCE_ID, SOURCE_NM, SOURCE_PATH, STATUS_CD,\n");
		query.append("ARTIST_NM, ALBUM_NM, TRACK_NM, START_DT, END_DT,\n");
		query.append("' ' BITRATE, CP_ID, SOURCE_TYPE_FLG,\n");
		query.append("PRELISTEN_PATH, REG_DT, REG_USR_ID, MOD_DT, MOD_USR_ID,\n");
		query.append("ALBUM_ID, ARTIST_ID, TRACK_ID, ' ' DESCRIPTION FROM (");
        query.append("SELECT ROWNUM ROWIDX, TEMPDB.* FROM(\n");
        query.append("\tSELECT /*+ ORDERED INDEX_DESC(A IDX_CM_SOURCE_MODORD) */ A.SOURCE_ID, SOURCE_NM, SOURCE_PATH, STATUS_CD, \n");
        query.append("\tARTIST_NM, ALBUM_NM, TRACK_NM, TO_CHAR(START_DT,'YYYY-MM-DD'), START_DT, TO_CHAR(END_DT,'YYYY-MM-DD') END_DT,\n");
		query.append("\t' ' BITRATE, CP_ID, SOURCE_TYPE_FLG, \n");
		query.append("\tPRELISTEN_PATH, REG_DT, REG_USR_ID, MOD_DT, MOD_USR_ID, \n");
		query.append("\tA.ALBUM_ID, ARTIST_ID, A.TRACK_ID, ' ' DESCRIPTION  \n");
		query.append("\tFROM " ).append("CM_SOURCE_TB").append(" A \n");

        if (!"".equals(searchData.getAlbumGenre())) query.append(" , (SELECT ALBUM_ID FROM "+"CM_ALBUM_TB"+" WHERE GNR_CD = ?) B \n");

        if (!"".equals(searchData.getTrackGenre())) query.append(" , (SELECT TRACK_ID FROM "+"CM_TRACK_TB"+" WHERE GNR_CD = ?) C \n");

        if (!"".equals(searchData.getCategory())) query.append(" , (SELECT SOURCE_ID FROM "+"CM_RT_SOURCE_TB"+" WHERE CAT_CD = ?) D \n");

        if (!"".equals(searchData.getAlbumGenre())) {
            query.append((isUseWhere) ? "AND" : "WHERE").append(" A.ALBUM_ID = B.ALBUM_ID \n");
            isUseWhere = true;
        }
		if(!"".equals(searchData.getTrackGenre())) {
			query.append((isUseWhere) ? "AND":"WHERE").append(" A.TRACK_ID = C.TRACK_ID \n");
            isUseWhere = true;
        }
		if(!"".equals(searchData.getCategory())) {
			query.append((isUseWhere) ? "AND":"WHERE").append(" A.SOURCE_ID = D.SOURCE_ID \n");
            isUseWhere = true;
        }
		query.append((isUseWhere) ? "AND":"WHERE").append(" ").append("SOURCE_TYPE_FLG").append(" = ? ");
		
		if(!"".equals(searchData.getSourceID()))
			query.append(" AND A.").append("SOURCE_ID").append(" =? \n");
				
		if(!"".equals(searchData.getSourceName()))
			query.append(" AND UPPER(") .append("SOURCE_NM").append(") LIKE '%'||UPPER(?)||'%' ESCAPE '/' ");
		if(!"".equals(searchData.getAlbumName()))
			query.append(" AND UPPER(") .append("ALBUM_NM").append(") LIKE '%'||UPPER(?)||'%' ESCAPE '/' ");
		if(!"".equals(searchData.getTrackName()))
			query.append(" AND UPPER(") .append("TRACK_NM").append(") LIKE '%'||UPPER(?)||'%' ESCAPE '/' ");
		if(!"".equals(searchData.getArtistName()))
			query.append(" AND UPPER(") .append("ARTIST_NM").append(") LIKE '%'||UPPER(?)||'%' ESCAPE '/' ");
		
		if(!"".equals(searchData.getStatus()) && !"ALL".equals(searchData.getStatus()))
			query.append(" AND ").append("STATUS_CD").append(" =? \n");
		
		if(!"".equals(searchData.getCpId())) 
			query.append(" AND ").append("CP_ID").append(" =? \n");
		
		if(!"".equals(searchData.getPoly()))
			query.append(" AND ").append("CODEC_TYPE_CD").append(" LIKE '%' || ? ");
		query.append(") TEMPDB WHERE ROWNUM <= ?) WHERE ROWIDX > ?");
		return query.toString();
	}
	
	/**
	 * Returns at most one row, the bound SOURCE_ID, when it exists in CM_SOURCE_TB; an empty
	 * result means no such source exists.
	 */
	public static String getRemovableCheckMod() {
        final StringBuffer query;

        query = new StringBuffer();
        query.append("SELECT /*CM: ModManager.java*/ ");
        query.append("SOURCE_ID").append(" ");
        query.append("FROM ").append("CM_SOURCE_TB").append(" ");
        query.append("WHERE  ").append("SOURCE_ID").append(" = ? ");
        query.append("AND ROWNUM = 1");
        return query.toString();
    }

    /**
     * Deletes only the CM_SOURCE_TB row; the mod and RT rows have their own delete builders below.
     */
    public static String getDeleteSource() {
        final StringBuffer query;

        query = new StringBuffer();
        query.append("DELETE FROM ").append("CM_SOURCE_TB").append(" ");
        query.append("WHERE ").append("SOURCE_ID").append(" = ?");
        return query.toString();
    }

    public static String getDeleteMod() {
        final StringBuffer query;

        query = new StringBuffer();
        query.append("DELETE FROM ").append("CM_MOD_SOURCE_TB").append(" ");
        query.append("WHERE ").append("SOURCE_ID").append(" = ?");
        return query.toString();
    }

    public static String getDeleteRt() {
        final StringBuffer query;

        query = new StringBuffer();
        query.append("DELETE FROM ").append("CM_RT_SOURCE_TB").append(" ");
        query.append("WHERE ").append("SOURCE_ID").append(" = ?");
        return query.toString();
    }

    /**
     * Binds the same source id twice. A has one row per distinct GRP_NM on that source's track,
     * 'Y' only for A1S1P1. B has one row, 'Y' when the largest GRP_NM group has exactly three
     * rows, taken through the nested MAX(COUNT). Every A row pairs with B and is grouped on the
     * joined result, so the query can return a 'Y' row, an 'N' row, or both. Example: an A1S1P1
     * group of three rows plus another group gives YY and NY, so both rows come back.
     */
    public static String getRequestCheckMod() {
        final StringBuffer query;
        query = new StringBuffer();
        
        query.append("     SELECT DECODE( A.RESULT || B.RESULT, 'YY', 'Y', 'N') STATUS FROM \n");
        query.append("         (SELECT DECODE(GRP_NM, 'A1S1P1', 'Y', 'N') RESULT \n");
        query.append("         FROM CM_SOURCE_TB \n");
        query.append("         WHERE TRACK_ID = ( \n");
        query.append("     \t\tSELECT TRACK_ID  FROM CM_SOURCE_TB \n");
        query.append("    \t\t\tWHERE SOURCE_ID = ? )\n");
        query.append("         GROUP BY GRP_NM) A, \n");
        query.append("         (SELECT DECODE(MAX(COUNT(GRP_NM)), 3, 'Y', 'N') RESULT \n");
        query.append("         FROM CM_SOURCE_TB \n");
        query.append("         WHERE TRACK_ID = ( \n");
        query.append("     \t\tSELECT TRACK_ID  FROM CM_SOURCE_TB \n");
        query.append("    \t\t\tWHERE SOURCE_ID = ? )\n");
        query.append("         GROUP BY GRP_NM) B \n");
        query.append("      GROUP BY DECODE( A.RESULT || B.RESULT, 'YY', 'Y', 'N') \n");
        
        return query.toString();
    }

    /**
     * ROWNUM=1 limits COUNT(1) to 0 or 1. DEPLOY_FLG is 'N' when any source in the bound source's
     * album has DEPLOY_FLG 'N', and 'Y' when none does.
     */
    public static String getApprovableCheckMod() {
        final StringBuffer query;
        query = new StringBuffer(); 
        query.append(" SELECT DECODE(COUNT(1),1,'N','Y') DEPLOY_FLG \n");
        query.append(" FROM CM_SOURCE_TB \n");
        query.append(" WHERE ALBUM_ID=( \n");
        query.append("     SELECT ALBUM_ID \n");
        query.append("     FROM CM_SOURCE_TB \n");
        query.append("     WHERE SOURCE_ID=? ) \n");
        query.append(" AND DEPLOY_FLG='N' \n");
        query.append(" AND ROWNUM=1 ");
        return query.toString();
  }
  
	/**
	 * Same pattern on CM_TRACK_TB. PRICE_FLG is 'N' when the album of the bound source has a track
	 * with ALBUM_ONLY_FLG 'N' and no TRACK_PRICE_CD, and 'Y' otherwise.
	 */
	public static String getExistPriceCDCheckMod() {
        final StringBuffer query;
        query = new StringBuffer();
        query.append(" SELECT DECODE(COUNT(1), 1, 'N', 'Y') PRICE_FLG \n");
        query.append(" FROM CM_TRACK_TB \n");        
        query.append(" WHERE ALBUM_ID=(SELECT ALBUM_ID \n");
        query.append("     FROM CM_SOURCE_TB \n");
		query.append("     WHERE SOURCE_ID=? ) \n" );
        query.append(" AND ALBUM_ONLY_FLG='N' \n");
        query.append(" AND TRACK_PRICE_CD IS NULL \n ");
        query.append(" AND ROWNUM=1 ");        
		return query.toString();
	}
	
	/**
	 * Lists every source with status LC000040 in the album of the bound source, including the
	 * bound source itself when it has that status.
	 */
	public static String getRejectSource() {
		StringBuffer query = new StringBuffer();
        query.append(" SELECT SOURCE_ID \n");
		query.append(" FROM CM_SOURCE_TB \n");
        query.append(" WHERE STATUS_CD='LC000040' \n");
		query.append(" AND ALBUM_ID = ( \n");
        query.append("     SELECT ALBUM_ID \n");
		query.append("     FROM CM_SOURCE_TB \n");
		query.append("     WHERE SOURCE_ID=? ) ");
		return query.toString();
	}
	
    /**
     * Updates every source of the bound track, not just one source. Oracle takes a new
     * CM_SOURCE_ORD_SQ value for each updated row, so each row gets its own MOD_ORD, the value the
     * list queries page on. Binds status, then track id.
     */
    public static String getUpdateSourceStatus() {
        final StringBuffer query;
        query = new StringBuffer();

        query.append("UPDATE ").append("CM_SOURCE_TB").append(" SET ");
        query.append("STATUS_CD").append(" = ?, ");
        query.append("MOD_DT").append(" = SYSDATE, ");
        query.append("MOD_ORD").append(" = ").append("CM_SOURCE_ORD_SQ").append(".NEXTVAL ");
        query.append("WHERE ").append("TRACK_ID").append(" = ?");
        return query.toString();
    }
    

	/**
	 * Binds status, deploy flag and track id. As in getUpdateSourceStatus, each updated row takes
	 * its own new MOD_ORD.
	 */
	public static String getUpdatePackagingResult() {
		StringBuffer query = new StringBuffer();

		query.append(" UPDATE CM_SOURCE_TB SET \n");
		query.append(" STATUS_CD = ?, \n");
		query.append(" MOD_DT = SYSDATE, \n");
		query.append(" DEPLOY_FLG = ?, \n");
		query.append(" MOD_ORD = CM_SOURCE_ORD_SQ.NEXTVAL \n");
		query.append(" WHERE TRACK_ID = ?");
		return query.toString();
	}

    /**
     * Binds the key id, then the source id.
     */
    public static String getUpdateSourceKeyId() {
        final StringBuffer query;
        query = new StringBuffer();

        query.append("UPDATE ").append("CM_MOD_SOURCE_TB").append(" SET ");
        query.append("SOURCE_KEY_ID").append(" = ? ");
        query.append("WHERE ").append("SOURCE_ID").append(" = ?");
        return query.toString();
    }

    /**
     * Five binds: action code, user id, description code, description, source id. ACT_ID and
     * ACT_DT are filled in by the database.
     */
    public static String getInsertActionLog() {
        final StringBuffer query;
        query = new StringBuffer();

        query.append("INSERT INTO ").append("CM_ACTION_LOG_TB").append(" (");

        query.append("ACT_ID").append(", ");
        query.append("ACT_CD").append(", ");
        query.append("ACT_USR_ID").append(", ");
        query.append("ACT_DT").append(", ");
        query.append("DESC_CD").append(", ");
        query.append("DESCRIPT").append(", ");
        query.append("SOURCE_ID").append(") ");

        query.append("VALUES ( ");

        query.append("CM_ACTION_LOG_SQ").append(".NEXTVAL, ");
        query.append("?, ");
        query.append("?, ");
        query.append("SYSDATE, ");
        query.append("?, ");
        query.append("?, ");
        query.append("?) ");

        return query.toString();
    }

    /**
     * Binds EXT_CD. Each _ in the pattern matches exactly one character, so only eight-character
     * codes that start with AR001 and are marked available come back, sorted by code.
     */
    public static String getReasonCodeList() {
        final StringBuffer query;
        query = new StringBuffer();

        query.append("SELECT ");
        query.append("CC_CD").append(", ");
        query.append("FULL_CC_CD").append(", ");
        query.append("DTL_NM").append(", ");
        query.append("REF_NO").append(", ");
        query.append("EXT_CD").append(", ");
        query.append("ALIAS_NM").append(" ");
        query.append("FROM ").append("CC_DTL_TB").append(" ");
        query.append("WHERE ").append("EXT_CD").append(" = ? ");
        query.append("AND ").append("AVAIL_FLG").append(" = 'Y'");
        query.append("AND ").append("FULL_CC_CD").append(" LIKE 'AR001___' ");
        query.append("ORDER BY FULL_CC_CD");

        return query.toString();
    }

    /**
     * Binds artist, album and track ids. The inner join drops any source that has no
     * CM_MOD_SOURCE_TB row.
     */
    public static String getMultiModSourceData() {
        final StringBuffer query;
        query = new StringBuffer();

        query.append("SELECT A.*, ");
        query.append("B.").append("SOURCE_BIT_RATE").append(", ");
        query.append("B.").append("SOURCE_SAMPLE_RATE").append(", ");
        query.append("B.").append("SOURCE_PLAY_TIME").append(", ");
        query.append("B.").append("SOURCE_VERSION").append(" ");
        query.append("FROM ").append("CM_SOURCE_TB").append(" A, ");
        query.append("CM_MOD_SOURCE_TB").append(" B ");
        query.append("WHERE A.").append("ARTIST_ID").append(" = ? ");
        query.append("AND A.").append("ALBUM_ID").append(" = ? ");
        query.append("AND A.").append("TRACK_ID").append(" = ? ");
        query.append("AND A.").append("SOURCE_ID").append(" = B.").append("SOURCE_ID").append(" ");
        return query.toString();
    }

    /**
     * Binds artist, album and track ids, the type flag, and a source id whose GRP_ID limits rows
     * to that group. A source id with a null GRP_ID matches nothing, since IN never matches null.
     * The genre label is built as in getSourceData.
     */
    public static String getMultiRtSourceData() {
        final StringBuffer query;
        query = new StringBuffer();

        query.append("SELECT  A.*, D.DTL_NM || DECODE( D.REF_NO,1,' (Domestic)',' (Foreign)') TRACK_GENRE, ");
        query.append("B.").append("CAT_CD").append(" ");
        query.append("FROM ").append("CM_SOURCE_TB").append(" A, ");
        query.append("CM_RT_SOURCE_TB").append(" B, ");
        query.append("CM_TRACK_TB C, CC_DTL_TB D ");
        query.append("WHERE A.").append("ARTIST_ID").append(" = ? ");
        query.append("AND A.").append("ALBUM_ID").append(" = ? ");
        query.append("AND A.").append("TRACK_ID").append(" = ? ");
        query.append("AND A.").append("TRACK_ID").append(" = C.").append("TRACK_ID").append(" ");
        query.append("AND A.SOURCE_TYPE_FLG = ? ");
        query.append("AND A.").append("SOURCE_ID").append(" = B.").append("SOURCE_ID").append(" ");
        query.append("AND C.GNR_CD = D.FULL_CC_CD(+) ");
        query.append("AND A.GRP_ID IN ( SELECT GRP_ID FROM CM_SOURCE_TB WHERE SOURCE_ID = ? )");
        
        return query.toString();
    }

    public static String getMultiMvSourceData() {
        final StringBuffer query;
        query = new StringBuffer();

        query.append("SELECT  A.*, D.DTL_NM || DECODE( D.REF_NO,1,' (Domestic)',' (Foreign)') TRACK_GENRE, ");
        query.append("B.").append("CAT_CD").append(", ");
        query.append("B.").append("DIRECTOR_NM").append(", ");
        query.append("B.").append("STUDIO_NM").append(", ");
        query.append("B.").append("ISSUE_DT").append(", ");
        query.append("B.").append("STAFF").append(", ");
        query.append("B.").append("STILL_IMG_PATH").append(", ");
        query.append("B.").append("REVIEW").append(" ");
        query.append("FROM ").append("CM_SOURCE_TB").append(" A, ");
        query.append("CM_MV_SOURCE_TB").append(" B, ");
        query.append("CM_TRACK_TB C, CC_DTL_TB D ");
        query.append("WHERE A.").append("ARTIST_ID").append(" = ? ");
        query.append("AND A.").append("ALBUM_ID").append(" = ? ");
        query.append("AND A.").append("TRACK_ID").append(" = ? ");
        query.append("AND A.").append("TRACK_ID").append(" = C.").append("TRACK_ID").append(" ");
        query.append("AND A.SOURCE_TYPE_FLG = ? ");
        query.append("AND A.").append("SOURCE_ID").append(" = B.").append("SOURCE_ID").append(" ");
        query.append("AND C.GNR_CD = D.FULL_CC_CD(+) ");
        // This reads CM_MV_SOURCE_TB and uses the same five binds as getMultiRtSourceData.
        query.append("AND A.GRP_ID IN ( SELECT GRP_ID FROM CM_SOURCE_TB WHERE SOURCE_ID = ? )");

        return query.toString();
    }


    /**
     * The ids go into the SQL text through toSourceIdList instead of being bound, so the result
     * has no placeholders.
     */
    public static String getActionCodeList(final String sourceIDStr) {
        final StringBuffer query;
        query = new StringBuffer();

		query.append(" SELECT S.SOURCE_ID, B.DTL_NM, DESCRIPT \n");
		query.append(" FROM CC_DTL_TB B, CM_SOURCE_TB S \n");
		query.append(" WHERE B.FULL_CC_CD = S.STATUS_CD \n");
        query.append(" AND SOURCE_ID IN (\n");
        query.append(toSourceIdList(sourceIDStr)).append(") \n");

        return query.toString();
    }
	
    /**
     * Uses the same id-list handling as getActionCodeList, so the result has no binds.
     */
    public static String getBitrateList(final String sourceIDStr) {
        final StringBuffer query;
        query = new StringBuffer();

        query.append("SELECT ").append("SOURCE_ID").append(", ").append("SOURCE_BIT_RATE").append(" ");
        query.append("FROM ").append("CM_MOD_SOURCE_TB").append(" ");
		query.append("WHERE ").append("SOURCE_ID").append(" IN (").append(toSourceIdList(sourceIDStr)).append(") ");

		return query.toString();
	}

    /**
     * Splits on commas, trims each item and strips one pair of surrounding single quotes before
     * parsing a long. Each number is written back with its quotes kept or left off as it came, so
     * " 12, '034' " gives "12, '34'". An empty input or an empty item between commas throws
     * NumberFormatException. String.split drops trailing empty items, so "12," still gives "12".
     */
    private static String toSourceIdList(final String sourceIDStr) {
        final StringBuffer list = new StringBuffer();
        final String[] items = sourceIDStr.split(",");
        for (int i = 0; i < items.length; i++) {
            String item = items[i].trim();
            // Requiring a length above 1 stops a lone "'" from counting as quoted; it then fails
            // to parse.
            final boolean quoted = item.length() > 1 && item.startsWith("'") && item.endsWith("'");
            if (quoted) {
                item = item.substring(1, item.length() - 1).trim();
            }
            // The parsed number is what gets written back, so leading zeros and spaces inside the
            // quotes do not reach the SQL.
            final long id = Long.parseLong(item);
            if (i > 0) {
                list.append(", ");
            }
            if (quoted) {
                list.append("'").append(id).append("'");
            } else {
                list.append(id);
            }
        }
        return list.toString();
    }
	
    public static String getBpNm(final String bpId) {
        final StringBuffer query;
        query = new StringBuffer();

        query.append("SELECT BP_NM FROM BPM_BP_TB WHERE BP_ID = ?");
		return query.toString();
	}

	// I/F 시작
	public static String getTrackList() {
		StringBuffer query = new StringBuffer();

		// GROUP BY returns each album and track pair once, however many of its sources have status
		// LC000020 and DEPLOY_FLG 'N'.
		query.append(" SELECT ALBUM_ID, TRACK_ID  \n");
		query.append(" FROM "+"CM_SOURCE_TB"+" \n");
        query.append(" WHERE STATUS_CD = 'LC000020' AND DEPLOY_FLG = 'N' \n");
		query.append(" GROUP BY ALBUM_ID, TRACK_ID \n");
        query.append(" ORDER BY ALBUM_ID, TRACK_ID \n");
		return query.toString();
	}

	public static String getTrackID() {
		StringBuffer query = new StringBuffer();

		// Binds a source id and returns its track id.
		query.append(" SELECT TRACK_ID FROM "+"CM_SOURCE_TB"+" \n");
        query.append(" WHERE SOURCE_ID = ? \n");

		return query.toString();
	}

	public static String getInsertQueue() {
		StringBuffer query = new StringBuffer();

		// Binds track id and ACT_FLG; REG_DT is set by the database.
		query.append(" INSERT INTO CM_WDP_ACT_TB(TRACK_ID, REG_DT, ACT_FLG) \n");
		query.append(" VALUES(?,SYSDATE,?) \n");

		return query.toString();
	}

	public static String getSngProdID() {
		StringBuffer query = new StringBuffer();

		// Binds a source id. Returns single products with status LC000030 on the same track, but
		// only where the product configuration has a REF_CONF_ID.
		query.append(" SELECT PROD_ID, P.ALBUM_ID, P.CP_ID, P.PROD_CONF_ID, R.REF_CONF_ID \n");
		query.append(" FROM PM_PROD_SNG_TB P, "+"CM_SOURCE_TB"+" C, PM_PROD_CONF_TB R \n");
        query.append(" WHERE P.STATUS_CD = 'LC000030'");
		query.append(" AND P.TRACK_ID = C.TRACK_ID \n");
		query.append(" AND P.PROD_CONF_ID = R.PROD_CONF_ID \n");
        query.append(" AND R.REF_CONF_ID IS NOT NULL \n");
        query.append(" AND C.SOURCE_ID = ?");

		return query.toString();
	}

	public static String getProdCnt() {
		StringBuffer query = new StringBuffer();

		// Binds album id, then product configuration id.
		query.append(" SELECT COUNT(PROD_ID) CNT FROM PM_PROD_SNG_TB \n");
        query.append(" WHERE ALBUM_ID = ? \n");
        query.append(" AND PROD_CONF_ID = ? \n");

		return query.toString();
	}

	public static String getAlbumProdID() {
		StringBuffer query = new StringBuffer();

		// Binds product configuration id before album id, the reverse of getProdCnt.
		query.append(" SELECT PROD_ID FROM PM_PROD_ALB_TB \n");
        query.append(" WHERE STATUS_CD = 'LC000030'");
        query.append(" AND PROD_CONF_ID = ?");
        query.append(" AND ALBUM_ID = ? \n");

		return query.toString();
	}
	
	// 반려사유 
	public static String getRejectReason() {
		StringBuffer query = new StringBuffer();

		// Returns no row when the source's status is none of the three listed codes.
		query.append(" SELECT REJECT_CD, REJECT_DESC \n");
		query.append(" FROM "+"CM_SOURCE_TB"+" \n");
        query.append(" WHERE SOURCE_ID = ? \n");
        query.append(" AND (STATUS_CD = 'LC000040' OR STATUS_CD ='LC000050' OR STATUS_CD = 'LC000060') \n");
		
		return query.toString();
	}
	
	// update File Check 결과 
	public static String getUpdateFileCheck() {
        final StringBuffer query;
        query = new StringBuffer();

        query.append(" UPDATE CM_SOURCE_TB \n");
        // This applies the same group test as getRequestCheckMod to one track: A is 'N' when any
        // group is not A1S1P1. It sets LC000020 when the test gives "YY" and LC000040 otherwise.
        // The track id is bound three times: for A, for B, and for the rows to update.
        query.append(" SET STATUS_CD = ( \n");
        query.append("     SELECT DECODE( A.RESULT || B.RESULT, 'YY', 'LC000020', 'LC000040') STATUS FROM \n");
        query.append("         (SELECT MIN(DECODE(GRP_NM, 'A1S1P1', 'Y', 'N')) RESULT \n");
        query.append("         FROM CM_SOURCE_TB \n");
        query.append("         WHERE TRACK_ID = ? \n");
        query.append("         ) A, \n");
        query.append("         (SELECT DECODE(MAX(COUNT(GRP_NM)), 3, 'Y', 'N') RESULT \n");
        query.append("         FROM CM_SOURCE_TB \n");
        query.append("         WHERE TRACK_ID = ? \n");
        query.append("         GROUP BY GRP_NM) B \n");
        query.append("      GROUP BY DECODE( A.RESULT || B.RESULT, 'YY', 'LC000020', 'LC000040') \n");
        query.append(" ) \n");
		query.append(" WHERE TRACK_ID = ? \n");

		return query.toString();
	}
	
	// update File Check 결과 Fail일 경우 TRACK 단위 업데이트
	public static String getUpdateAlbumCheck() {
        final StringBuffer query;
        query = new StringBuffer();
        
        // Sets every source row of the bound track, not just one album row.
        query.append(" UPDATE CM_SOURCE_TB \n");
        query.append(" SET STATUS_CD = 'LC000040' \n");
		query.append(" WHERE TRACK_ID=? \n");
	
		return query.toString();
	}

	// FILE Check fail 시 ACTION LOG 생성
	public static String getFileCheckInsertActionLog() {
		StringBuffer query = new StringBuffer();
		
		// Inserts one action-log row for each source of the track, taking DESC_CD and DESCRIPT
		// from the CC_DTL_TB row whose code the subquery picks. The user column is a fixed
		// literal. Binds: action code, track id for the subquery, track id for the rows. No row is
		// inserted when the picked code is not in CC_DTL_TB.
		query.append(" INSERT INTO CM_ACTION_LOG_TB( ACT_ID, ACT_CD, ACT_USR_ID, ACT_DT, DESC_CD, DESCRIPT, SOURCE_ID)\n");
		query.append(" \t\tSELECT CM_ACTION_LOG_SQ.NEXTVAL, ?, 'admin', SYSDATE, FULL_CC_CD, DTL_NM, SOURCE_ID FROM CC_DTL_TB, CM_SOURCE_TB \n");
		query.append(" \t\tWHERE FULL_CC_CD = ( \n");
		// For each source of the track, characters 2, 4 and 6 of GRP_NM are joined and the
		// smallest such string is taken. SUBSTR from position 0 reads the first character in
		// Oracle. A first character 0 picks RJ000030; otherwise a second character 0 picks
		// RJ000040; otherwise RJ000050. Names A1S1P1 and A0S1P1 give 111 and 011, the minimum is
		// 011, so the result is RJ000030.
		query.append("     \t\tSELECT DECODE(SUBSTR(MIN(SUBSTR(GRP_NM,2,1)||SUBSTR(GRP_NM,4,1)||SUBSTR(GRP_NM,6,1)),0,1),0,'RJ000030', \n");
		query.append("                (DECODE(SUBSTR(MIN(SUBSTR(GRP_NM,2,1)||SUBSTR(GRP_NM,4,1)||SUBSTR(GRP_NM,6,1)),2,1),0,'RJ000040', 'RJ000050' )))\n");
		query.append("     \t\tFROM CM_SOURCE_TB \n");
		query.append("     \t\tWHERE TRACK_ID =  ?) \n");
		query.append(" \t\tAND TRACK_ID = ? \n");
	
		return query.toString();

	}

	// Approval 실패시 Action Log
	public static String getApprovalFailInsertActionLog() {
		StringBuffer query = new StringBuffer();
		
		// Writes one log row for each source of the track. Binds: action code, description code,
		// description, track id.
		query.append(" INSERT INTO CM_ACTION_LOG_TB( ACT_ID, ACT_CD, ACT_USR_ID, ACT_DT, DESC_CD, DESCRIPT, SOURCE_ID) \n");
		query.append(" \t\tSELECT CM_ACTION_LOG_SQ.NEXTVAL, ?, 'admin', SYSDATE, ?, ?, SOURCE_ID FROM CM_SOURCE_TB \n");
		query.append(" \t\tWHERE TRACK_ID = ? \n");
	
		return query.toString();

	}


	// Source 주소
	public static String getSourcePath() {
		StringBuffer query = new StringBuffer();

		// Binds a track id; returns only deployed sources whose codec is CTM00064 or CTM10192.
		query.append(" SELECT ORG_SRC_PATH FROM CM_SOURCE_TB \n");
		query.append(" WHERE TRACK_ID = ? \n");
		query.append(" AND DEPLOY_FLG = 'Y' \n");
		query.append(" AND (CODEC_TYPE_CD = 'CTM00064' OR CODEC_TYPE_CD = 'CTM10192') \n");

		return query.toString();
	}

	// 앨범 코드
	public static String getUPC() {
		StringBuffer query = new StringBuffer();
		// Binds an album id.
		query.append(" SELECT UPC FROM CM_ALBUM_TB \n");
        query.append(" WHERE ALBUM_ID = ? \n");

		return query.toString();
	}

	// 앨범 커버 이미지
	public static String getAlbumImage() {
		StringBuffer query = new StringBuffer();
		// Binds an album id; IMG_PATH1 is returned under the name IMG_PATH.
		query.append(" SELECT IMG_PATH1 IMG_PATH FROM CM_ALBUM_TB \n");
        query.append(" WHERE ALBUM_ID = ? \n");

		return query.toString();
	}



	public static String getRejectReasonData() {
        final StringBuffer query;
        query = new StringBuffer();

        // Sets REJECT_CD and REJECT_DESC on every source of the track from the same GRP_NM test as
        // getFileCheckInsertActionLog, with one more step: if neither the first nor the second
        // character is 0, a third character 0 picks RJ000050 and anything else picks AN000038. For
        // example, a smallest string of 110 gives RJ000050 and 111 gives AN000038. The track id is
        // bound three times: for the code, for the description, and for the rows to update.
        query.append(" UPDATE CM_SOURCE_TB A");
        query.append(" SET REJECT_CD = ( \n");
        query.append(" \t    SELECT FULL_CC_CD FROM CC_DTL_TB, CM_SOURCE_TB \n");
        query.append(" \t\tWHERE FULL_CC_CD = ( \n");
        query.append("     \t\tSELECT DECODE(SUBSTR(MIN(SUBSTR(GRP_NM,2,1)||SUBSTR(GRP_NM,4,1)||SUBSTR(GRP_NM,6,1)),0,1),0,'RJ000030', \n");
        query.append("                (DECODE(SUBSTR(MIN(SUBSTR(GRP_NM,2,1)||SUBSTR(GRP_NM,4,1)||SUBSTR(GRP_NM,6,1)),2,1),0,'RJ000040', \n");
        query.append("                (DECODE(SUBSTR(MIN(SUBSTR(GRP_NM,2,1)||SUBSTR(GRP_NM,4,1)||SUBSTR(GRP_NM,6,1)),3,1),0,'RJ000050', 'AN000038'))))) \n");
        query.append("     \t\tFROM CM_SOURCE_TB \n");
        query.append("     \t\tWHERE TRACK_ID =  ?) \n");
        // Joining CM_SOURCE_TB on A.SOURCE_ID ties the cross join to the row being updated, so the
        // CC_DTL_TB row is not repeated once for every source in the table.
        query.append(" \t\tAND SOURCE_ID = A.SOURCE_ID ) \n");
        query.append(" , REJECT_DESC = ( \n");
        query.append(" \t    SELECT DTL_NM FROM CC_DTL_TB, CM_SOURCE_TB \n");
		query.append(" \t\tWHERE FULL_CC_CD = ( \n");
        query.append("     \t\tSELECT DECODE(SUBSTR(MIN(SUBSTR(GRP_NM,2,1)||SUBSTR(GRP_NM,4,1)||SUBSTR(GRP_NM,6,1)),0,1),0,'RJ000030', \n");
        query.append("                (DECODE(SUBSTR(MIN(SUBSTR(GRP_NM,2,1)||SUBSTR(GRP_NM,4,1)||SUBSTR(GRP_NM,6,1)),2,1),0,'RJ000040', \n");
        query.append("                (DECODE(SUBSTR(MIN(SUBSTR(GRP_NM,2,1)||SUBSTR(GRP_NM,4,1)||SUBSTR(GRP_NM,6,1)),3,1),0,'RJ000050', 'AN000038'))))) \n");
        query.append("     \t\tFROM CM_SOURCE_TB \n");
        query.append("     \t\tWHERE TRACK_ID =  ?) \n");
		query.append(" \t\tAND SOURCE_ID = A.SOURCE_ID ) \n");
		query.append(" WHERE TRACK_ID = ? \n");

		return query.toString();
	}

	
	public static String getUpdateSourceRejectReason() {
        final StringBuffer query;
        query = new StringBuffer();

        // Binds reject code, reject description and track id; every source of the track gets the
        // same reason.
        query.append(" UPDATE CM_SOURCE_TB \n");
        query.append(" SET REJECT_CD = ?, \n");
        query.append(" REJECT_DESC = ? \n");
		query.append(" WHERE TRACK_ID = ?\n");

		return query.toString();

	}
    
	
}
