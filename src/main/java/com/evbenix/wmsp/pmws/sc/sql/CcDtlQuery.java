/*
 * Builds SQL text for CC_DTL_TB. It offers fixed statements for one record, insert, update and
 * delete, plus list and count queries whose WHERE clause getClause assembles from optional
 * filters. A paged list is made by wrapping the list query through GenericQuery. Callers receive
 * only strings and must bind values in the order the placeholders appear.
 */
package com.evbenix.wmsp.pmws.sc.sql;

/**
 * CC 상세 기준 코드(CC_DTL_TB)와 관련된 query mode.
 * <p>
 */
public final class CcDtlQuery extends GenericQuery {
    /**
     * The record query keys on FULL_CC_CD and returns both dates as YYYYMMDDHH24MISS text, while
     * the list query returns REG_DT as YYYYMMDD only.
     */
    private static final String record = "SELECT /*+ SC:CcDtlManager.java +*/ "
            + " FULL_CC_CD,"
            + "DTL_CD,"
            + "CC_CD,"
            + "DTL_NM,"
            + " AVAIL_FLG,"
            + "EXT_CD,"
            + "REF_NO,"
            + "DESCRIPT,"
            + " TO_CHAR(REG_DT,'YYYYMMDDHH24MISS') REG_DT,"
            + " ALIAS_NM,"
            + " TO_CHAR(MOD_DT,'YYYYMMDDHH24MISS') MOD_DT,"
            + " REG_USR_ID,"
            + " MOD_USR_ID"
            + " FROM CC_DTL_TB WHERE FULL_CC_CD=?";

    /**
     * CC_DTL_TB TABLE RECORD LIST
     */
    private static final String list = "SELECT /*+ INDEX_ASC(CC_DTL_TB CC_DTL_PK) SC:CcDtlManager.java+*/  "
            + " FULL_CC_CD,"
            + "DTL_CD,"
            + "CC_CD,"
            + "DTL_NM,"
            + " AVAIL_FLG,"
            + "EXT_CD,"
            + "REF_NO,"
            + "DESCRIPT,"
            + " TO_CHAR(REG_DT,'YYYYMMDD') REG_DT,"
            + " ALIAS_NM"
            + " FROM CC_DTL_TB";

    /**
     * CC_DTL_TB TABLE RECORD 의 전체 건수
     */
    private static final String count = "SELECT /*+ SC:CcDtlManager.java +*/ COUNT(FULL_CC_CD) TOT_CNT FROM CC_DTL_TB";

    /**
     * CC_DTL_TB TABLE RECORD INSERT
     */
    private static final String insert = "INSERT INTO CC_DTL_TB( "
            + " FULL_CC_CD,DTL_CD,CC_CD,DTL_NM,"
            + " AVAIL_FLG,EXT_CD,REF_NO,DESCRIPT,"
            + " REG_DT,"
            + " ALIAS_NM,"
            + " REG_USR_ID)"
            + " VALUES ( "
            + " ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE, ?, ?)";

    /**
     * CC_DTL_TB TABLE UPDATE
     */
    private static final String update = "UPDATE CC_DTL_TB SET "
            + " DTL_NM=?,"
            + " AVAIL_FLG=?,"
            + " EXT_CD=?,"
            + " REF_NO=?,"
            + " DESCRIPT=?,"
            + " ALIAS_NM=?,"
            + " MOD_DT=SYSDATE,"
            + " MOD_USR_ID=?"
            + " WHERE FULL_CC_CD=?";

    /**
     * CC_DTL_TB TABLE DELETE
     */
    private static final String delete = "DELETE FROM CC_DTL_TB "
            + " WHERE FULL_CC_CD=?";

    public static final String getCount(String fullCcCd, String ccCd, String dtlCd, String dtlNm) {
        // The clause is built first and the base query inserted at position 0, giving for example
        // "...FROM CC_DTL_TB WHERE CC_CD=?".
        StringBuffer sql = getClause(fullCcCd, ccCd, dtlCd, dtlNm);
        sql.insert(0, CcDtlQuery.count);
        return sql.toString();
    }

    public static final String getDelete() {
        return CcDtlQuery.delete;
    }

    /**
     * Ten placeholders bind FULL_CC_CD, DTL_CD, CC_CD, DTL_NM, AVAIL_FLG, EXT_CD, REF_NO,
     * DESCRIPT, ALIAS_NM and REG_USR_ID in that order; REG_DT comes from SYSDATE.
     */
    public static final String getInsert() {
        return CcDtlQuery.insert;
    }

    public static final String getList(String fullCcCd, String ccCd, String dtlCd, String dtlNm) {
        StringBuffer sql = getClause(fullCcCd, ccCd, dtlCd, dtlNm);
        sql.insert(0, CcDtlQuery.list);
        return sql.toString();
    }

    /**
     * Paging adds two placeholders after the filter placeholders, so bind the filter values first
     * and then the two row bounds.
     */
    public static final String getOffsetList(String fullCcCd, String ccCd, String dtlCd, String dtlNm) {
        return GenericQuery.getOffsetQuery(getList(fullCcCd, ccCd, dtlCd, dtlNm));
    }

    public static final String getRecord() {
        return CcDtlQuery.record;
    }

    /**
     * Eight placeholders: six data columns, then MOD_USR_ID, then FULL_CC_CD for the WHERE; MOD_DT
     * comes from SYSDATE.
     */
    public static final String getUpdate() {
        return CcDtlQuery.update;
    }

    /**
     * A filter counts only when it is non-null and not blank after trimming. Conditions follow the
     * fixed order FULL_CC_CD, CC_CD, DTL_CD, DTL_NM, with WHERE before the first and AND before
     * the rest. For example, ccCd "A" with dtlNm "x%" gives " WHERE CC_CD=? AND DTL_NM LIKE ?",
     * and only those two values are bound. When every argument is blank the result is empty and no
     * rows are filtered out.
     */
    private static final StringBuffer getClause(String fullCcCd, String ccCd, String dtlCd, String dtlNm) {
        StringBuffer wh = new StringBuffer();
        if (fullCcCd != null && !fullCcCd.trim().equals("")) {
            wh.append(" WHERE FULL_CC_CD=?");
        }
        if (ccCd != null && !ccCd.trim().equals("")) {
            if (wh.length() > 0) {
                wh.append(" AND");
            } else {
                wh.append(" WHERE");
            }
            wh.append(" CC_CD=?");
        }

        if (dtlCd != null && !dtlCd.trim().equals("")) {
            if (wh.length() > 0) {
                wh.append(" AND");
            } else {
                wh.append(" WHERE");
            }
            wh.append(" DTL_CD=?");
        }

        if (dtlNm != null && !dtlNm.trim().equals("")) {
            if (wh.length() > 0) {
                wh.append(" AND");
            } else {
                wh.append(" WHERE");
            }
            // The bound value reaches LIKE unchanged, so any wildcard must be part of the value
            // itself.
            wh.append(" DTL_NM LIKE ?");
        }
        return wh;
    }
}
