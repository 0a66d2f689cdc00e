/*
 * Base manager that opens a database connection when built, copies request parameters into a
 * PolicyEntity and works out paging indexes for list pages. The actions build it with an entity,
 * call init with the request, run their queries and then call release, which closes the
 * connection. init derives the current page, its place within its page group and the record ranges
 * from the pg and displayCnt parameters and the COMMON.MAINLINECNT and COMMON.PAGECNT settings.
 * Failures in the connection step and in init are logged rather than thrown, so a caller sees only
 * the values set before the failure.
 */
package com.evbenix.wmsp.pmws.pms.policy.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.pmws.common.PagingUtil;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.ResourceImpl;
import com.evbenix.wmsp.pmws.pms.policy.PolicyEntity;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;

public class GenericPolicyManager extends ResourceImpl {
    /**
     * Contains the Connection.
     */
    protected Connection conn = null;

    /**
     * Contains SQLExecutor, a class to aid SQL execution.
     */
    protected SQLExecutor sqlExecutor = null;

    /**
     * Contains SQLColumns, which contains Column Infomation.
     */
    protected SQLColumns sqlColumns = null;

    /**
     * String Buffer used as temporary space while the command is executed.
     */
    protected StringBuffer sql = null;

    /**
     * This contains client requests.
     */
    protected HttpServletRequest hsRequest;
    /**
     * Supplied only through the one-argument constructor; with the no-argument constructor it
     * stays null, and init then fails on its first setter and only logs the error.
     */
    protected PolicyEntity entity;

    //  String util
    protected StringUtil strUtil = null;

    //  Paging util
    protected PagingUtil pageUtil = null;

    private String displayCount = "";   //  한 페이지당 표시될 카운트
    /**
     * After init this holds the current page's position within its group, from 1 to pgCnt, while
     * the requested page number itself is kept in currPg.
     */
    private String pg           = "";   //  페이지값(Record Index)
    private String totalCount   = "";   //  리스트 전체 카운트

    private String currPg       = "";   //  Current Page Value
    private int startIdx        = 0;    //  Start Record Index
    private int endIdx          = 0;    //  End Record Index
    private int startGpIdx      = 0;    //  Group Page Start Index Value
    private int endGpIdx        = 0;    //  Group Page End Index Value
    private int gpIdx           = 0;    //  Group Page Index Value
    private int pgCnt           = 0;    //  한 그룹 당 페이지 카운트

    /**
     * Both constructors set the pmws_conf configuration before getConnection, which passes this
     * object to WebToolKit.getConnection.
     */
    public GenericPolicyManager()  {
        setConfig("pmws_conf");
        getConnection();
    }

    public GenericPolicyManager(PolicyEntity entity) {
        setConfig("pmws_conf");
        getConnection();
        this.entity = entity;
    }

    /**
     * Call once after construction and before reading the paging getters; it keeps the request and
     * overwrites the entity's fields from its parameters, passing null for any absent parameter.
     */
    public void init(HttpServletRequest hsRequest_) {
        hsRequest = hsRequest_;

        // Any exception, such as a non-numeric pg or COMMON.PAGECNT, stops init at that step and
        // is only logged; fields not yet reached keep their earlier values.
        try {
            entity.setIsUpdate(this.hsRequest.getParameter("isUpdate"));
            entity.setDrmName(this.hsRequest.getParameter("drmName"));
            entity.setAttrSelect(this.hsRequest.getParameter("attrSelect"));
            entity.setSiteCd(this.hsRequest.getParameter("siteCd"));
            entity.setProdTypeCd(this.hsRequest.getParameter("prodTypeCd"));
            entity.setSourceTypeFlg(this.hsRequest.getParameter("sourceTypeFlg"));
            entity.setSrchCmd(this.hsRequest.getParameter("srchCmd"));
            entity.setProdConfId(this.hsRequest.getParameter("prodConfId"));
            entity.setProdConfNm(this.hsRequest.getParameter("prodConfNm"));
            entity.setSiteCd(this.hsRequest.getParameter("siteCd"));
            entity.setProdTypeCd(this.hsRequest.getParameter("prodTypeCd"));
            entity.setSourceTypeFlg(this.hsRequest.getParameter("sourceTypeFlg"));
            entity.setProdConfDesc(this.hsRequest.getParameter("prodConfDesc"));
            entity.setProdDfltFlg(this.hsRequest.getParameter("prodDfltFlg"));
            entity.setPrice(this.hsRequest.getParameter("price"));
            entity.setDlWebRightGrpId(this.hsRequest.getParameter("dlWebRightGrpId"));
            entity.setDlWapRightGrpId(this.hsRequest.getParameter("dlWapRightGrpId"));
            entity.setStRightGrpId(this.hsRequest.getParameter("stRightGrpId"));
            entity.setDlWebContType(this.hsRequest.getParameter("dlWebContType"));
            entity.setDlWapContType(this.hsRequest.getParameter("dlWapContType"));
            entity.setStContType(this.hsRequest.getParameter("stContType"));
            // An absent parameter leaves its array unset and does not abort the rest of init.
            entity.setDlWebRightGrpIdArray(entity.getDlWebRightGrpId() == null ? null : entity.getDlWebRightGrpId().split(","));
            entity.setDlWapRightGrpIdArray(entity.getDlWapRightGrpId() == null ? null : entity.getDlWapRightGrpId().split(","));
            entity.setStRightGrpIdArray(entity.getStRightGrpId() == null ? null : entity.getStRightGrpId().split(","));
            entity.setDlWebContTypeArray(entity.getDlWebContType() == null ? null : entity.getDlWebContType().split(","));
            entity.setDlWapContTypeArray(entity.getDlWapContType() == null ? null : entity.getDlWapContType().split(","));
            entity.setStContTypeArray(entity.getStContType() == null ? null : entity.getStContType().split(","));
            entity.setRegFlg(this.hsRequest.getParameter("regFlg"));
            entity.setDelFlg(this.hsRequest.getParameter("delFlg"));
            entity.setDcFlg(this.hsRequest.getParameter("dcFlg"));
            //판매정책 조건구성 등록 정보
            entity.setCondTypeCd(this.hsRequest.getParameter("condTypeCd"));
            entity.setProdCnt(this.hsRequest.getParameter("prodCnt"));
            //판매정책 행위구성 등록 정보
            entity.setActionFlg(this.hsRequest.getParameter("actCd"));
            entity.setDcBillCd(this.hsRequest.getParameter("dcBillCd"));
            entity.setBonusProdTypeCd(this.hsRequest.getParameter("bonusProdTypeCd"));
            entity.setBonusProdNo(this.hsRequest.getParameter("bonusProdNo"));
            //판매정책 등록 정보
            entity.setCondTmpIdArray(this.hsRequest.getParameterValues("condTmpId"));
            entity.setActTmpIdArray(this.hsRequest.getParameterValues("actTmpId"));

            // Joins the values into a comma-separated string appended to the entity's current
            // value, so values a and b append a and then ,b; if both condTmpId and actTmpId are
            // sent, only condTmpId is joined.
            if(this.hsRequest.getParameterValues("condTmpId") != null) {
                for(int i = 0; i < entity.getCondTmpIdArray().length; i++) {
                    entity.setCondTmpId(entity.getCondTmpId() + (i==0?"":",") + entity.getCondTmpIdArray()[i]);
                }
            }else if(this.hsRequest.getParameterValues("actTmpId") != null) {
                for(int i = 0; i < entity.getActTmpIdArray().length; i++) {
                    entity.setActTmpId(entity.getActTmpId() + (i==0?"":",") + entity.getActTmpIdArray()[i]);
                }
            }

            this.setPg(strUtil.nvl(this.hsRequest.getParameter("pg"), "1"));
            this.setDisplayCount(strUtil.nvl(this.hsRequest.getParameter("displayCnt"), (String)this.getConfig("COMMON.MAINLINECNT")));

            // pgCnt is the number of pages per group; a value of 0 makes the modulo below throw
            // ArithmeticException, which the catch only logs.
            this.setPgCnt(Integer.parseInt((String)this.getConfig("COMMON.PAGECNT")));

            //  Null 체크
            if( "".equals(this.getPg()) || this.getPg() == null ) this.setPg("1");
            //  현재 페이지 값 설정
            this.setCurrPg(this.getPg());
            //  페이지 결과 생성(한 페이지 당 보여질 카운트 값을 나누어서 0으로 떨어질 경우 0을 반환한다.)
            this.setPg(Integer.toString(Integer.parseInt(this.getCurrPg()) % this.getPgCnt()));

            // currPg keeps the requested page before pg is reused for its position inside the
            // group. With pgCnt 10, page 23 gives 23 % 10 = 3, while page 20 gives 0, so this line
            // uses (20 - 1) % 10 + 1 = 10, the last slot of its group.
            if(Integer.parseInt(this.getPg()) == 0) this.setPg(Integer.toString((Integer.parseInt(this.getCurrPg())-1) % this.getPgCnt() + 1));

            //  Null 체크
            if("".equals(this.getDisplayCount()) || this.getDisplayCount() == null) this.setDisplayCount((String)this.getConfig("COMMON.MAINLINECNT"));

            // The record range of the page over all records, as SQLExecutor.getSplitRows takes it.
            // With currPg 2 and displayCount 5, records 6 to 10 are selected.
            int tmpPgMuxDispcnt = Integer.parseInt(this.getCurrPg()) * Integer.parseInt(this.getDisplayCount()); // 1 * 5  2 * 5

            // Both bounds are inclusive and counted from 1, so page 1 with 5 rows per page covers
            // records 1 to 5.
            this.setStartIdx(tmpPgMuxDispcnt - Integer.parseInt(this.getDisplayCount()) + 1);
            this.setEndIdx(tmpPgMuxDispcnt);

            //  GROUP PAGING INDEX VALUE SETTING
            this.setGpIdx(Integer.parseInt(this.getCurrPg()) / this.getPgCnt());
            // gpIdx is the 1-based group of the current page: page 23 with pgCnt 10 gives 23 / 10
            // = 2, and the nonzero remainder raises it to 3, while page 20 stays in group 2.
            if(Integer.parseInt(this.getCurrPg()) % this.getPgCnt() != 0) this.setGpIdx(this.getGpIdx() + 1);
            // endGpIdx and startGpIdx bound the records of the whole group, with the end
            // exclusive: group 3 with pgCnt 10 and 5 rows per page gives 3 * 10 * 5 + 1 = 151 and
            // 151 - 50 = 101, so records 101 to 150.
            this.setEndGpIdx((this.getGpIdx() * this.getPgCnt()) * Integer.parseInt(this.getDisplayCount()) + 1);
            this.setStartGpIdx(this.getEndGpIdx() - (this.getPgCnt() * Integer.parseInt(this.getDisplayCount())));

            MsgLog.log(this, "init(HttpServletRequest)", "PMS000PS");
        }catch(Exception e) {
            MsgLog.log(this, "init(HttpServletRequest)", "PMS000PE", e.toString());
        }
    }

    /**
     * On failure the error is only logged, conn and sqlExecutor stay null, and nothing is thrown
     * to the constructor.
     */
    public void getConnection() {
        try {
            conn = WebToolKit.getConnection(this);
            sqlExecutor = new SQLExecutor(conn);
        }catch(Exception e) {
            MsgLog.log(this, "getConnection()", "DB000GCE", e.toString());
        }
    }

    /**
     * Closes the connection opened by the constructor, skipping it when getConnection left conn
     * null; an SQLException from close is only logged.
     */
    public void release() {
        try {
            if( conn != null ) conn.close();
        }catch (SQLException e) {
            MsgLog.log(this, "release()", "DB0000CE", e.toString());
        }
    }

    /**
     * <p>Description : Decoding to "UTF-8"
     */
    public String decodeUtf8(String data) throws IOException {
        // Turns each char back into its ISO-8859-1 byte and decodes those bytes as UTF-8, which
        // recovers text whose UTF-8 bytes were read as Latin-1; a null data throws
        // NullPointerException.
        return new String(data.getBytes("iso-8859-1"), "utf-8");
    }

    /**
     * 페이지 인덱스 접근 Setter/Getter
     */

    public String getCurrPg() {
        return currPg;
    }
    public void setCurrPg(String currPg) {
        this.currPg = currPg;
    }
    public String getDisplayCount() {
        return displayCount;
    }
    public void setDisplayCount(String displayCount) {
        this.displayCount = displayCount;
    }
    public int getEndGpIdx() {
        return endGpIdx;
    }
    public void setEndGpIdx(int endGpIdx) {
        this.endGpIdx = endGpIdx;
    }
    public int getEndIdx() {
        return endIdx;
    }
    public void setEndIdx(int endIdx) {
        this.endIdx = endIdx;
    }
    public int getGpIdx() {
        return gpIdx;
    }
    public void setGpIdx(int gpIdx) {
        this.gpIdx = gpIdx;
    }
    public String getPg() {
        return pg;
    }
    public void setPg(String pg) {
        this.pg = pg;
    }
    public int getPgCnt() {
        return pgCnt;
    }
    public void setPgCnt(int pgCnt) {
        this.pgCnt = pgCnt;
    }
    public int getStartGpIdx() {
        return startGpIdx;
    }
    public void setStartGpIdx(int startGpIdx) {
        this.startGpIdx = startGpIdx;
    }
    public int getStartIdx() {
        return startIdx;
    }
    public void setStartIdx(int startIdx) {
        this.startIdx = startIdx;
    }
    /**
     * Empty until a caller sets it, as PolicySearchAction does with the TOTCNT column; init does
     * not compute it.
     */
    public String getTotalCount() {
        return totalCount;
    }
    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public PagingUtil getPageUtil() {
        return pageUtil;
    }
}
