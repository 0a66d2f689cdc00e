/*
 * Loads lookup lists from the database, such as codes, genre codes, sub codes, reason codes, CP
 * lists and codec codes, and turns each result row into a CodeData inside an ArrayList. Each list
 * method gets its SQL from MetaQuery or SourceQuery, opens its own connection through
 * getConnection, binds its arguments in list order via DBUtil.getPstmt, reads every row, and
 * closes the result set, statement and connection in a finally block. The list methods do not
 * rethrow SQL or naming failures; they return null if the failure comes before the result set is
 * read. selectGnrTypeData instead runs on a connection the caller owns and throws WMSPException
 * when the query fails.
 */
package com.evbenix.wmsp.pmws.cm.common;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.pmws.cm.common.data.CodeData;
import com.evbenix.wmsp.pmws.cm.meta.MetaQuery;
import com.evbenix.wmsp.pmws.cm.source.SourceQuery;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * 컨텐츠 정보 관련 프로세스를 위한 클래스
 */
public class ContentManager {
    /**
     * Chooses where getConnection takes connections from. This class only initialises it to false
     * and never assigns it again, so every connection here comes from WebToolKit.getConnection.
     */
    private boolean CUSTOM_POOL = false;

    public static final String ALBUM_IMAGE_ORIGINAL = "NULL";
    public static final String ALBUM_IMAGE_96 = "96*96";

    /**
     * <pre>
     * 검색을 위한 키워드가 유효한지 검사한다.
     * </pre>
     */
    protected boolean isValidSearchKeyword(String searchKeyword) {
        boolean isValid = true;

        return isValid;
    }

    /**
     * <pre>
     * 검색을 위한 키워드가 유효한지 검사한다.
     * </pre>
     */
    protected boolean isValidSearchKeyword(String searchType, String searchKeyword) {
        // Only search type "0" is checked; any other type, including null, leaves the keyword
        // valid.
        boolean isValid = true;

        try {
            if ("0".equals(searchType)) {
                // The keyword must be a positive int. For example, "12" is valid, while "0" and
                // "-3" are invalid. A null keyword or one beyond int range, such as "99999999999",
                // makes parseInt throw, and the catch below turns that into false.
                isValid = (Integer.parseInt(searchKeyword) > 0);
            }
        } catch (NumberFormatException nfe) {
            // A non-numeric keyword cannot be parsed, so it is reported as invalid.
            new WMSPException("CMS000CE", nfe);
            isValid = false;
        }

        return isValid;
    }

    /**
     * <pre>
     * DB Connection을 연결 한다.
     * </pre>
     */
    protected Connection getConnection(Object obj) throws NamingException, SQLException {
        // The caller owns the returned connection and must close it, as each list method does in
        // its finally block.
        Connection conn = null;

        if (CUSTOM_POOL) {
            Context ic = new InitialContext();
            // The JNDI name is resolved against the component environment. The obj argument is
            // used only on the WebToolKit path.
            DataSource ds = (DataSource)ic.lookup("java:comp/env/mypool");
            conn = ds.getConnection();
        } else {
            conn = WebToolKit.getConnection(obj);
        }

        return conn;
    }

    /**
     * <pre>
     * 지정된 타입의 code 값 리스트를 가져온다.
     * param code TYPE
     * return code list (CodeData List)
     * </pre>
     */
    public ArrayList getCodeList(String codeType) {
        // Stays null unless the query executes, so a null return means a connection or query
        // failure, while an empty list means the query found no rows.
        ArrayList codeList = null;
        CodeData codeData = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        String query = null;
        ArrayList paramArray = new ArrayList();

        query = MetaQuery.getCodeList();

        try {
            // Passes this manager itself as the context object for the connection lookup.
            conn = getConnection(this);

            // parSQL 객체 설정
            paramArray.add(codeType);
            pstmt = conn.prepareStatement(query);
            // The statement returned by getPstmt, with the parameters bound, replaces the one just
            // prepared and is the one executed and closed later.
            pstmt = DBUtil.getPstmt(pstmt, paramArray);

            // Query실행 및 결과 Set 추출
            rs = pstmt.executeQuery();

            // 결과 Set의 각 Row를 추출하여 List에 맵핑한다.
            if (rs != null) {
                codeList = new ArrayList();

                while (rs.next()) {
                    // Columns are read by name, so the query must return CC_CD, FULL_CC_CD,
                    // DTL_NM, REF_NO, EXT_CD and ALIAS_NM.
                    codeData = new CodeData(rs.getString("CC_CD"), rs.getString("FULL_CC_CD"),
                                            rs.getString("DTL_NM"), rs.getString("REF_NO"));
                    codeData.setExtCd(rs.getString("EXT_CD"));
                    codeData.setAliasNm(rs.getString("ALIAS_NM"));
                    codeList.add(codeData);
                }
            }
        } catch (NamingException ne) {
            // The failure is wrapped but not thrown, so control falls through to the cleanup and
            // the method returns whatever codeList holds at that point.
            new WMSPException("CMS000CE", ne);
        } catch (SQLException sqle) {
            new WMSPException("CMS000CE", sqle);
        } finally {
            // 사용된 자원 해제
            if (rs != null) {
                // Resources close in reverse order of opening: result set, then statement, then
                // connection. Each close has its own try, so a failing close still lets the later
                // ones run.
                try {
                    rs.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }

            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }
        }

        // For example, if the query returns three rows, the list holds three CodeData objects; if
        // getConnection throws, the list is null. A failure in mid-iteration returns the rows read
        // before it.
        return codeList;
    }

    /**
     * <pre>
     * 장르 타입의 code 값 리스트를 가져온다.
     * param code TYPE
     * return genre code list (CodeData List)
     * </pre>
     */
    public ArrayList getGenreCodeList(String codeType) {
        ArrayList codeList = null;
        CodeData codeData = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        String query = null;
        ArrayList paramArray = new ArrayList();

        // Same flow and column mapping as getCodeList; only the query text differs.
        query = MetaQuery.getGenreCodeList();

        try {
            conn = getConnection(this);

            // parSQL 객체 설정
            paramArray.add(codeType);
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);

            // Query실행 및 결과 Set 추출
            rs = pstmt.executeQuery();

            // 결과 Set의 각 Row를 추출하여 List에 맵핑한다.
            if (rs != null) {
                codeList = new ArrayList();

                while (rs.next()) {
                    codeData = new CodeData(rs.getString("CC_CD"), rs.getString("FULL_CC_CD"),
                                            rs.getString("DTL_NM"), rs.getString("REF_NO"));
                    codeData.setExtCd(rs.getString("EXT_CD"));
                    codeData.setAliasNm(rs.getString("ALIAS_NM"));
                    codeList.add(codeData);
                }
            }
        } catch (NamingException ne) {
            new WMSPException("CMS000CE", ne);
        } catch (SQLException sqle) {
            new WMSPException("CMS000CE", sqle);
        } finally {
            // 사용된 자원 해제
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }

            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }
        }

        return codeList;
    }

    /**
     * <pre>
     * 지정된 타입의 code에 속한 하위 code 값 리스트를 가져온다.
     * param code TYPE
     * return code list (CodeData List)
     * </pre>
     */
    public ArrayList getSubCodeList(String codeType) {
        ArrayList codeList = null;
        CodeData codeData = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        String query = null;
        ArrayList paramArray = new ArrayList();

        query = MetaQuery.getSubCodeList();

        try {
            conn = getConnection(this);

            // parSQL 객체 설정
            paramArray.add(codeType);
            // codeType is added a second time, so the query receives the same value for two bind
            // positions, in this order.
            paramArray.add(codeType);

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);

            // Query실행 및 결과 Set 추출
            rs = pstmt.executeQuery();

            // 결과 Set의 각 Row를 추출하여 List에 맵핑한다.
            if (rs != null) {
                codeList = new ArrayList();

                while (rs.next()) {
                    // Columns are read by position, not by name, so this mapping depends on the
                    // select order of MetaQuery.getSubCodeList: the first five go to the
                    // constructor and the sixth becomes the ext code.
                    codeData = new CodeData(rs.getString(1), rs.getString(2), rs.getString(3),
                                            rs.getString(4), rs.getString(5));
                    // Unlike the other list methods, the ext code here is passed through
                    // StringUtil.nvl before it is stored.
                    codeData.setExtCd(StringUtil.nvl(rs.getString(6)));
                    codeList.add(codeData);
                }
            }
        } catch (NamingException ne) {
            new WMSPException("CMS000CE", ne);
        } catch (SQLException sqle) {
            new WMSPException("CMS000CE", sqle);
        } finally {
            // 사용된 자원 해제
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }

            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }
        }

        return codeList;
    }

    /**
     * <pre>
     * 특정 액션 코드에 해당하는 reason code 값 리스트를 가져온다.
     * param action CODE
     * return reason code list (CodeData List)
     * </pre>
     */
    public ArrayList getReasonCodeList(String actionCode) {
        ArrayList codeList = null;
        CodeData codeData = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        String query = null;
        ArrayList paramArray = new ArrayList();

        // The query comes from SourceQuery rather than MetaQuery. The row mapping is the same as
        // in getCodeList.
        query = SourceQuery.getReasonCodeList();

        try {
            conn = getConnection(this);

            // parSQL 객체 설정
            paramArray.add(actionCode);
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);

            // Query실행 및 결과 Set 추출
            rs = pstmt.executeQuery();

            // 결과 Set의 각 Row를 추출하여 List에 맵핑한다.
            if (rs != null) {
                codeList = new ArrayList();

                while (rs.next()) {
                    codeData = new CodeData(rs.getString("CC_CD"), rs.getString("FULL_CC_CD"),
                                            rs.getString("DTL_NM"), rs.getString("REF_NO"));
                    codeData.setExtCd(rs.getString("EXT_CD"));
                    codeData.setAliasNm(rs.getString("ALIAS_NM"));
                    codeList.add(codeData);
                }
            }
        } catch (NamingException ne) {
            new WMSPException("CMS000CE", ne);
        } catch (SQLException sqle) {
            new WMSPException("CMS000CE", sqle);
        } finally {
            // 사용된 자원 해제
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }

            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }
        }

        return codeList;
    }

    // POLY Code
    public ArrayList getPolyCodeList() {
        ArrayList codeList = null;
        CodeData codeData = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        String query = null;
        ArrayList paramArray = new ArrayList();

        query = MetaQuery.getPolyCodeList();

        try {
            conn = getConnection(this);

            // parSQL 객체 설정
            pstmt = conn.prepareStatement(query);
            // No parameters are added, so the query runs with an empty parameter list.
            pstmt = DBUtil.getPstmt(pstmt, paramArray);

            // Query실행 및 결과 Set 추출
            rs = pstmt.executeQuery();

            // 결과 Set의 각 Row를 추출하여 List에 맵핑한다.
            if (rs != null) {
                codeList = new ArrayList();

                while (rs.next()) {
                    // Only FULL_CC_CD and ALIAS_NM are kept from each row.
                    codeData = new CodeData(rs.getString("FULL_CC_CD"), rs.getString("ALIAS_NM"));
                    codeList.add(codeData);
                }
            }
        } catch (NamingException ne) {
            new WMSPException("CMS000CE", ne);
        } catch (SQLException sqle) {
            new WMSPException("CMS000CE", sqle);
        } finally {
            // 사용된 자원 해제
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }

            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }
        }

        return codeList;
    }

    public ArrayList getCpIdList() {
        // Calls the one-argument overload with the fixed type code "BP000001".
        return getCpIdList("BP000001");
    }

    /**
     * <pre>
     * CP사업자 리스트를 가져온다.
     * param code TYPE
     * return CP사업자 list
     * </pre>
     */
    public ArrayList getCpIdList(String bpTypeCd) {
        ArrayList codeList = null;
        CodeData codeData = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        String query = null;
        ArrayList paramArray = new ArrayList();

        query = MetaQuery.getCpIdList();

        try {
            conn = getConnection(this);

            // parSQL 객체 설정
            paramArray.add(bpTypeCd);
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);

            // Query실행 및 결과 Set 추출
            rs = pstmt.executeQuery();

            // 결과 Set의 각 Row를 추출하여 List에 맵핑한다.
            if (rs != null) {
                codeList = new ArrayList();

                while (rs.next()) {
                    // Each entry pairs BP_ID with BP_NM and uses the two-argument CodeData
                    // constructor.
                    codeData = new CodeData(rs.getString("BP_ID"), rs.getString("BP_NM"));
                    codeList.add(codeData);
                }
            }
        } catch (NamingException ne) {
            new WMSPException("CMS000CE", ne);
        } catch (SQLException sqle) {
            new WMSPException("CMS000CE", sqle);
        } finally {
            // 사용된 자원 해제
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }

            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }
        }

        return codeList;
    }

    /**
     * <pre>
     * 외부서비스 환경에서 필요한 code 값 리스트를 가져온다.
     * param code TYPE
     * param service TYPE
     * return code list (CodeData List)
     * </pre>
     */
    public ArrayList getExtCodeList(String codeType, String sourceType) {
        ArrayList codeList = null;
        CodeData codeData = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        String query = null;
        ArrayList paramArray = new ArrayList();

        query = MetaQuery.getExtCodeList();

        try {
            conn = getConnection(this);

            // parSQL 객체 설정
            paramArray.add(codeType);
            // The order matters: codeType fills the first bind position and sourceType the second.
            paramArray.add(sourceType);
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);

            // Query실행 및 결과 Set 추출
            rs = pstmt.executeQuery();

            // 결과 Set의 각 Row를 추출하여 List에 맵핑한다.
            if (rs != null) {
                codeList = new ArrayList();

                while (rs.next()) {
                    codeData = new CodeData(rs.getString("FULL_CC_CD"), rs.getString("DTL_NM"));
                    codeList.add(codeData);
                }
            }
        } catch (NamingException ne) {
            new WMSPException("CMS000CE", ne);
        } catch (SQLException sqle) {
            new WMSPException("CMS000CE", sqle);
        } finally {
            // 사용된 자원 해제
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }

            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }
        }

        return codeList;
    }

    /**
     * <pre>
     * 특정 코덱타입에 따른 코덱 코드 값 리스트를 가져온다.
     * param code TYPE
     * param source TYPE
     * return code list (CodeData List)
     * </pre>
     */
    public ArrayList getCodecCodeList(String codeType, String sourceType) {
        ArrayList codeList = null;
        CodeData codeData = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        String query = null;
        ArrayList paramArray = new ArrayList();

        query = MetaQuery.getCodecCodeList();

        try {
            conn = getConnection(this);

            // parSQL 객체 설정
            paramArray.add(codeType);
            paramArray.add(sourceType);
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);

            // Query실행 및 결과 Set 추출
            rs = pstmt.executeQuery();

            // 결과 Set의 각 Row를 추출하여 List에 맵핑한다.
            if (rs != null) {
                codeList = new ArrayList();

                while (rs.next()) {
                    // The entry is built from FULL_CC_CD and DTL_NM; the remaining fields are set
                    // one by one below.
                    codeData = new CodeData(rs.getString("FULL_CC_CD"), rs.getString("DTL_NM"));
                    codeData.setExtCd(rs.getString("EXT_CD"));
                    codeData.setAliasNm(rs.getString("ALIAS_NM"));
                    // This is the only list method that sets the ref number through a setter
                    // instead of the constructor.
                    codeData.setRefNo(rs.getString("REF_NO"));
                    codeList.add(codeData);
                }
            }
        } catch (NamingException ne) {
            new WMSPException("CMS000CE", ne);
        } catch (SQLException sqle) {
            new WMSPException("CMS000CE", sqle);
        } finally {
            // 사용된 자원 해제
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }

            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }
        }

        return codeList;
    }
    /**
     * <pre>
     * 지정된 장르 코드에 대한 gnr_type 을 가져온다.
     * param DB connection
     * param 장르 코드
     * return gnr_type
     * </pre>
     */
    public int selectGnrTypeData(Connection conn, String gnrCd) throws WMSPException {

        // No connection is opened here: the caller's connection is used and is left open, so the
        // caller must close it.
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        String query = null;
        ArrayList paramArray = null;
        int gnrType = 0;

        // A new parameter list is built on each call, so the method keeps no state between calls.
        query = MetaQuery.getSelectGnrType();
        paramArray = new ArrayList();

        try {
            paramArray.add(gnrCd);
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);

            rs = pstmt.executeQuery();

            while (rs.next()) {
                // If the query returns several rows, the last row's GNR_TYPE wins. With no rows,
                // the method returns 0.
                gnrType = rs.getInt("GNR_TYPE");
            }

        } catch (SQLException sqle) {
            // Unlike the list methods, a query failure is thrown to the caller. Any result set or
            // statement already opened is still closed in the finally block.
            throw new WMSPException("CMS002SE", sqle);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) {
                    // A failing close is wrapped but not thrown, so it does not hide the query
                    // result or an exception thrown above.
                    new WMSPException("DB0000CE", sqle);
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }
        }

        // Returns 0 when the genre code matches no row, so callers cannot tell a missing genre
        // from a stored GNR_TYPE of 0.
        return gnrType;
    }
}
