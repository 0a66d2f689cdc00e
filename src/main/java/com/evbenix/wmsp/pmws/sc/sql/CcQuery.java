/*
 * Builds SQL text for CC_CODE_TB in the same pattern as CcDtlQuery. It provides fixed record,
 * insert, update and delete statements, plus list, count and paged-list queries whose optional
 * filters come from getClause.
 */
package com.evbenix.wmsp.pmws.sc.sql;

/**
 * CC 기준 코드(CC_CODE_TB)와 관련된 query mode.
 * <p>
 */
public final class CcQuery extends GenericQuery {
    private static final String record = "SELECT /*+ SC:CcManager.java +*/ "
            + " CC_CD,"
            + " CC_NM,"
            + " AVAIL_FLG,"
            + " DESCRIPT,"
            + " TO_CHAR(REG_DT,'YYYYMMDDHH24MISS') REG_DT"
            + " FROM CC_CODE_TB WHERE CC_CD=?";

    /**
     * CC_CODE_TB TABLE RECORD LIST
     */
    private static final String list = "SELECT /*+ INDEX_ASC(CC_CODE_TB CC_CODE_PK) SC:CcManager.java+*/  "
            + " CC_CD,"
            + " CC_NM,"
            + " AVAIL_FLG,"
            + " DESCRIPT,"
            + " TO_CHAR(REG_DT,'YYYYMMDDHH24MISS') REG_DT"
            + " FROM CC_CODE_TB";

    /**
     * CC_CODE_TB TABLE RECORD 의 전체 건수
     */
    private static final String count = "SELECT /*+ SC:CcManager.java +*/ COUNT(CC_CD) TOT_CNT FROM CC_CODE_TB";

    /**
     * CC_CODE_TB TABLE RECORD INSERT
     */
    private static final String insert = "INSERT INTO CC_CODE_TB( "
            + " CC_CD,"
            + " CC_NM,"
            + " AVAIL_FLG,"
            + " DESCRIPT,"
            + " REG_DT"
            + ") VALUES ( "
            + " ?, ?, ?, ?, SYSDATE)";

    /**
     * CC_CODE_TB TABLE UPDATE
     */
    private static final String update = "UPDATE CC_CODE_TB SET "
            + " CC_NM=?,"
            + " AVAIL_FLG=?,"
            + " DESCRIPT=?"
            + " WHERE CC_CD=?";

    /**
     * CC_CODE_TB TABLE DELETE
     */
    private static final String delete = "DELETE FROM CC_CODE_TB "
            + " WHERE CC_CD=?";

    public static final String getCount(String ccCd, String ccNm, String availFlg) {
        StringBuffer sql = getClause(ccCd, ccNm, availFlg);
        // Count and list take the same filter arguments through the same clause, so a count and
        // its list bind identical values.
        sql.insert(0, CcQuery.count);
        return sql.toString();
    }

    public static final String getDelete() {
        return CcQuery.delete;
    }

    /**
     * Four placeholders bind CC_CD, CC_NM, AVAIL_FLG and DESCRIPT; REG_DT comes from SYSDATE.
     */
    public static final String getInsert() {
        return CcQuery.insert;
    }

    public static final String getList(String ccCd, String ccNm, String availFlg) {
        StringBuffer sql = getClause(ccCd, ccNm, availFlg);
        sql.insert(0, CcQuery.list);
        return sql.toString();
    }

    /**
     * Filter placeholders come before the two row bounds that GenericQuery appends.
     */
    public static final String getOffsetList(String ccCd, String ccNm, String availFlg) {
        return GenericQuery.getOffsetQuery(getList(ccCd, ccNm, availFlg));
    }

    public static final String getRecord() {
        return CcQuery.record;
    }

    /**
     * Binds CC_NM, AVAIL_FLG and DESCRIPT, then CC_CD for the WHERE; no modification date or user
     * is written.
     */
    public static final String getUpdate() {
        return CcQuery.update;
    }

    /**
     * Null or blank arguments are skipped, and the rest are joined in the order CC_CD, CC_NM,
     * AVAIL_FLG. For example, ccNm "Ab%" with availFlg "Y" gives " WHERE CC_NM LIKE ? AND
     * AVAIL_FLG=?". CC_CD and AVAIL_FLG match exactly, while CC_NM's wildcards must be in the
     * bound value.
     */
    private static final StringBuffer getClause(String ccCd, String ccNm, String availFlg) {
        StringBuffer wh = new StringBuffer();
        if (ccCd != null && !ccCd.trim().equals("")) {
            wh.append(" WHERE CC_CD=?");
        }
        if (ccNm != null && !ccNm.trim().equals("")) {
            if (wh.length() > 0) {
                wh.append(" AND");
            } else {
                wh.append(" WHERE");
            }
            wh.append(" CC_NM LIKE ?");
        }

        if (availFlg != null && !availFlg.trim().equals("")) {
            if (wh.length() > 0) {
                wh.append(" AND");
            } else {
                wh.append(" WHERE");
            }
            wh.append(" AVAIL_FLG=?");
        }
        return wh;
    }
}
