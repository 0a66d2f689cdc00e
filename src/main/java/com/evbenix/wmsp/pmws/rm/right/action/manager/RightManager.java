/*
 * Reads and writes rights, right groups, the DRM system list, license issue records and per-system
 * configuration in the database. Most public methods take a connection from
 * WebToolKit.getConnection(this), build a query (inline, from the shared RightQuery instance, or
 * from static RightQuery methods) and bind an ArrayList of values through DBUtil.getPstmt in list
 * order. They map rows into RightData, LicenseIssueData or ConfigurationData, log through MsgLog,
 * and close what they opened in finally blocks. Paged lists use SQLExecutor.getSplitRows with
 * named SQLColumns and have matching count methods for the total. Group registration and
 * modification turn auto-commit off so the group row and its right links are committed or rolled
 * back together, and comma-separated selections are split by getTokenedArray into parallel lists
 * that are read by the same index.
 */
package com.evbenix.wmsp.pmws.rm.right.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.ResourceImpl;
import com.evbenix.wmsp.pmws.rm.right.RightQuery;
import com.evbenix.wmsp.pmws.rm.right.data.ConfigurationData;
import com.evbenix.wmsp.pmws.rm.right.data.LicenseIssueData;
import com.evbenix.wmsp.pmws.rm.right.data.RightData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <pre>
 * Rights DB作業を実行するManager(Tx処理)
 * </pre>
 */
@SuppressWarnings("unchecked")
public class RightManager extends ResourceImpl {

    /**
     * Shared query builder for the instance-based search, count and single-row queries below. The
     * configuration methods call RightQuery through the class instead, so they do not use this
     * instance.
     */
    RightQuery rightquery = new RightQuery();          // SQL文のためのRightQuery

    public RightManager() {
    }

    /**
     * Lists the DRM systems as RightData objects with only the system id, name and description
     * filled. The other right fields stay unset. An empty table gives an empty list, and an SQL
     * error is wrapped in WMSPException.
     */
    public ArrayList drmSearch()  throws Exception{

        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;
        ArrayList rightarr = null;

        ResultSet result = null;

        RightData resultrightdata = null;

        try {
            // The query has no placeholders, so the parameter list passed to DBUtil.getPstmt is
            // left empty.
            query = "SELECT DRM_SYS_ID, DRM_SYS_NM, DESCRIPT FROM  DRM_SYSTEM_TB";
            paramArray = new ArrayList();
            conn = WebToolKit.getConnection(this);
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);

            result =pstmt.executeQuery();

            // The list is created before the loop, so a query with no rows returns an empty list
            // rather than null.
            rightarr = new ArrayList();
            if ( result != null ) {
                while (result.next()) {
                    resultrightdata = new RightData();
                    resultrightdata.setDrmSysId( result.getInt("DRM_SYS_ID") );
                    resultrightdata.setDrmSysNm( result.getString("DRM_SYS_NM") );
                    resultrightdata.setDrmSysDescript( result.getString("DESCRIPT") );
                    rightarr.add( resultrightdata );
                }
            }

            MsgLog.log(this, "drmSearch()","RMS000SS");

        } catch (SQLException se) {
            throw new WMSPException("DB0000CE", se);
        }

        finally  {
            // Resources are released in the reverse order of opening: result set, then statement,
            // then connection.
            if( result != null ) {
                try { result.close();  }   catch (SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            }
            if ( pstmt != null ) {
                try { pstmt.close();  }   catch (SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            }
            if ( conn != null ) {
                try { conn.close();  }   catch (SQLException se) {
                    throw new WMSPException("DB0000CE",se);
                }
            }
        }
        return rightarr;
    }

    /**
     * DRMシステムIDと権利名に一致する権利の件数を照会
     */
    public int rightsNameSearchCount(String drmSysId, String rightName)  throws Exception{

        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;

        ResultSet result = null;

        // Total Count
        query = rightquery.getRightName(drmSysId);
        // Values are bound by position, so the list must follow the placeholder order of the query
        // returned by getRightName.
        paramArray = new ArrayList();
        int totalCount =0;

        try {
            conn = WebToolKit.getConnection(this);

            // The DRM system id goes in first and the right name second, matching the order in
            // which getRightName's query expects them.
            paramArray.add(drmSysId);
            paramArray.add(rightName);

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);

            result = pstmt.executeQuery();
            // The count is read from the first column of the first row. A query that returns no
            // row leaves the count at 0.
            if ( result != null ) {
                if( result.next()) {
                    totalCount = result.getInt(1);
                }
                else {
                    totalCount = 0;
                }
            }
            else {
                totalCount = 0;
            }

            MsgLog.log(this, "rightsNameSearchCount()","RMS000SS");
        } catch (SQLException e) {
            if (conn != null)
                try {
                    conn.rollback();
                } catch (java.sql.SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
        }

        finally {
            if( result != null ) {
                try { result.close();  }     catch(java.sql.SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            }
            if( pstmt != null) {
                try { pstmt.close();   }     catch(java.sql.SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            }
            if( conn != null) {
                try { conn.close();    }     catch(java.sql.SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return totalCount;
    }

    /**
     * Returns one page of rights for the list screen. getSplitRows receives blockSize as the page
     * size and pageNumber as the page to fetch. Each element is a RightData with the DRM system
     * and right fields but no audit or group fields. rightsSearchTotalCount gives the matching
     * total for the same srchSelect.
     */
    public ArrayList rightsSearch(String srchSelect, int pageNumber, int blockSize)  throws Exception{

        RightData resultrightdata = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList rightarr = new ArrayList();

        SQLRows sqlRows = null;
        SQLColumns sqlColumns = null;

        // getRightSearch builds the query text from the same srchSelect value that decides below
        // whether a DRM_SYS_ID value is supplied. The query text and the supplied columns
        // therefore both depend on that one value.
        query = rightquery.getRightSearch(srchSelect);

        try {
            conn = WebToolKit.getConnection(this);

            sqlColumns = new SQLColumns();

            // A null or empty srchSelect adds no column, so no DRM system value is handed to the
            // executor. Any other value is passed unchanged as the DRM_SYS_ID value.
            if ( srchSelect != null && !srchSelect.equals("")) {
                sqlColumns.addColumn("DRM_SYS_ID", srchSelect);
            }

            SQLExecutor sqlExecutor = new SQLExecutor(conn);
            // The executor takes the page size before the page number, the reverse of this
            // method's own parameter order.
            sqlRows = sqlExecutor.getSplitRows(new StringBuffer(query), sqlColumns, blockSize, pageNumber);

            // Values are read by column name, so the query built by getRightSearch must return
            // every one of these columns.
            if ( sqlRows != null ) {
                while (sqlRows.next()) {
                    resultrightdata = new RightData();
                    resultrightdata.setDrmSysId( sqlRows.getInt("DRM_SYS_ID") );
                    resultrightdata.setDrmSysNm( sqlRows.getString("DRM_SYS_NM") );
                    resultrightdata.setRightId( sqlRows.getInt("RIGHT_ID") );
                    resultrightdata.setRightAttr( sqlRows.getString("RIGHT_ATTR") );
                    resultrightdata.setRightNm( sqlRows.getString("RIGHT_NM") );
                    resultrightdata.setRightType( sqlRows.getString("RIGHT_TYPE") );
                    resultrightdata.setRightDescript( sqlRows.getString("DESCRIPT") );
                    resultrightdata.setDftVal1( sqlRows.getString("DFT_VAL1") );
                    resultrightdata.setDftVal2( sqlRows.getString("DFT_VAL2") );
                    rightarr.add( resultrightdata );
                }
            }

            MsgLog.log(this, "rightsSearch()","RMS000SS");
        } catch (SQLException e) {
            if (conn != null)
                try {
                    conn.rollback();
                } catch (java.sql.SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            // After the rollback attempt the SQL error is rethrown as WMSPException, so the caller
            // sees the failure instead of an empty page.
            throw new WMSPException("DB0000CE", e);

        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (java.sql.SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch (java.sql.SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return rightarr;
    }

    /**
     * Counts the rights that match the same DRM system filter as the paged rightsSearch, so a page
     * count can be derived from the total.
     */
    public int rightsSearchTotalCount(String srchSelect)  throws Exception{

        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;
        ResultSet result = null;

        query = rightquery.getRightSearchTotal(srchSelect);

        paramArray = new ArrayList();
        int totalCount = 0;
        try {
            conn = WebToolKit.getConnection(this);

            // The DRM system id is bound only when srchSelect is non-empty. This is the same test
            // the paged search uses, so both queries filter the same way.
            if ( srchSelect != null && !srchSelect.equals("")) {
                paramArray.add(srchSelect);
            }

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);

            result = pstmt.executeQuery();

            if ( result != null ) {
                // The total comes from the first column. A query that returns no row gives 0.
                if( result.next() ) { totalCount = result.getInt(1); } else { totalCount = 0; }
            }
            else { totalCount = 0; }

            MsgLog.log(this, "rightsSearchTotalCount()","RMS000SS");
        } catch (SQLException e) {
            if (conn != null)
                try {
                    conn.rollback();
                } catch (java.sql.SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
        }

        finally {
            if (result != null) {
                try { result.close(); } catch(java.sql.SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            }
            if (pstmt != null) {
                try { pstmt.close();} catch(java.sql.SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            }
            if (conn != null) {
                try { conn.close();} catch(java.sql.SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return totalCount;
    }

	/*
	 * 全権利一覧を照会
	 */
	public ArrayList rightsSearch() throws Exception{

        RightData resultrightdata = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList rightarr = new ArrayList();
        ResultSet result = null;
        ArrayList paramArray = null;

        // Unlike the paged rightsSearch, this overload fetches every right at once, without a
        // filter or paging, and reads a plain ResultSet.
        query = rightquery.getRightSearch();
        paramArray = new ArrayList();
        try {
            conn = WebToolKit.getConnection(this);
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);

            result =pstmt.executeQuery();

            // The column mapping matches the paged rightsSearch, so both overloads fill the same
            // RightData fields.
            if ( result != null ) {
                while (result.next()) {
                    resultrightdata = new RightData();
                    resultrightdata.setDrmSysId( result.getInt("DRM_SYS_ID") );
                    resultrightdata.setDrmSysNm( result.getString("DRM_SYS_NM") );
                    resultrightdata.setRightId( result.getInt("RIGHT_ID") );
                    resultrightdata.setRightAttr( result.getString("RIGHT_ATTR"));
                    resultrightdata.setRightNm( result.getString("RIGHT_NM") );
                    resultrightdata.setRightType( result.getString("RIGHT_TYPE") );
                    resultrightdata.setRightDescript( result.getString("DESCRIPT") );
                    resultrightdata.setDftVal1( result.getString("DFT_VAL1") );
                    resultrightdata.setDftVal2( result.getString("DFT_VAL2") );
                    rightarr.add( resultrightdata );
                }
            }

            MsgLog.log(this, "rightsSearch()", "RMS000SS");
        } catch (SQLException e) {
            if (conn != null)
                try {
                    conn.rollback();
                } catch (java.sql.SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
        }
        finally {
            if ( result != null ) {
                try { result.close(); }
                catch (java.sql.SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            }
            if ( pstmt != null ) {
                try { pstmt.close(); } catch (java.sql.SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            }
            if ( conn != null ) {
                try { conn.close(); } catch (java.sql.SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return rightarr;
    }

    /**
     * Returns one page of right groups. Each RightData holds only the group id, name, status flag
     * and description. rightgroupSearchTotalCount gives the matching total.
     */
    public ArrayList rightgroupSearch(String srchSelect, int pageNumber, int blockSize)  throws Exception{

        RightData resultrightdata = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList rightarr = new ArrayList();

        SQLRows sqlRows = null;
        SQLColumns sqlColumns = null;

        query = rightquery.getRightgroupSearch(srchSelect);
        try {
            conn = WebToolKit.getConnection(this);
            sqlColumns = new SQLColumns();

            // A non-empty srchSelect is passed as the STATUS_FLG value. A null or empty one
            // supplies no status filter.
            if (srchSelect != null && !srchSelect.equals("")) {
                sqlColumns.addColumn("STATUS_FLG", srchSelect);
            }
            SQLExecutor sqlExecutor = new SQLExecutor(conn);
            sqlRows = sqlExecutor.getSplitRows(new StringBuffer(query), sqlColumns, blockSize, pageNumber);

            if ( sqlRows != null ) {
                while (sqlRows.next()) {
                    // Group rows fill only the group fields of RightData. The right and DRM system
                    // fields stay unset.
                    resultrightdata = new RightData();

                    resultrightdata.setRightGrpId( sqlRows.getInt("RIGHT_GRP_ID") );
                    resultrightdata.setRightGrpNm( sqlRows.getString("RIGHT_GRP_NM") );
                    resultrightdata.setStatusFlg( sqlRows.getString("STATUS_FLG") );
                    resultrightdata.setRightGrpDescript( sqlRows.getString("DESCRIPT") );

                    rightarr.add( resultrightdata );
                }
            }

            MsgLog.log(this, "rightgroupSearch()","RMS000SS");
        }

        catch (SQLException e) {
            if (conn != null)
                try {
                    conn.rollback();
                } catch (java.sql.SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
        }

        finally {
            if( pstmt != null) { try { pstmt.close(); } catch(java.sql.SQLException e) {throw new WMSPException("DB0000CE",e);}}
            if( conn != null) { try { conn.close(); } catch(java.sql.SQLException e) {throw new WMSPException("DB0000CE",e);}}
        }
        return rightarr;
    }

    /**
     * Counts the right groups matching the same status filter as rightgroupSearch.
     */
    public int rightgroupSearchTotalCount(String srchSelect)  throws Exception{

        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;

        ResultSet result = null;

        query = rightquery.getRightgroupSearchTotal(srchSelect);
        paramArray = new ArrayList();
        int totalCount = 0;
        try {
            conn = WebToolKit.getConnection(this);

            // The status value is bound only when it is non-empty, which matches the STATUS_FLG
            // column logic of the paged search.
            if ( srchSelect != null && !srchSelect.equals("")) {
                paramArray.add(srchSelect);
            }

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);

            result = pstmt.executeQuery();
            if ( result != null ) {
                if ( result.next()) { totalCount = result.getInt(1); } else { totalCount = 0; }
            }
            else { totalCount = 0; }

            MsgLog.log(this, "rightgroupSearchTotalCount()","RMS000SS");
        } catch (SQLException e) {
            if (conn != null)
                try {
                    conn.rollback();
                } catch (java.sql.SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
        }

        finally {
            if( result != null ) {
                try { result.close(); } catch(java.sql.SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            }
            if( pstmt != null) {
                try { pstmt.close(); } catch(java.sql.SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            }
            if( conn != null) {
                try { conn.close(); } catch(java.sql.SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return totalCount;
    }

    /**
     * Inserts one right and returns the executeUpdate row count, which is 1 when the row is
     * stored. The new RIGHT_ID and the registration time are produced by the database, not by the
     * caller.
     */
    public int rightsRegister(String drmSysId, String rightNm, String rightAttr, String rightType, String DftVal, String descript, String regUsrId)  throws Exception{

    	int updInt;
        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;

        updInt =0;

        try {

            conn = WebToolKit.getConnection(this);

            paramArray = new ArrayList();
            paramArray.add(drmSysId);
            paramArray.add(rightNm);
            paramArray.add(rightAttr);
            paramArray.add(rightType);
            // DftVal is bound twice, so DFT_VAL1 and DFT_VAL2 are always stored with the same
            // value by this method.
            paramArray.add(DftVal);
            paramArray.add(DftVal);
            paramArray.add(descript);
            paramArray.add(regUsrId);

            // RIGHT_ID comes from RM_RIGHT_SQ.NEXTVAL and REG_DT from SYSDATE. The eight
            // placeholders map, in order, to the eight values added above.
            query =" INSERT INTO RM_RIGHT_TB " +
					"(RIGHT_ID, DRM_SYS_ID, RIGHT_NM, RIGHT_ATTR, RIGHT_TYPE, DFT_VAL1, DFT_VAL2, DESCRIPT, REG_DT, REG_USR_ID ) " +
					"VALUES" +
					"(RM_RIGHT_SQ.NEXTVAL, ?, ?, ?, ?, ?, ?, ?, SYSDATE, ?)";
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);

            // executeUpdate returns the inserted row count, which is passed back unchanged to the
            // caller.
            updInt = pstmt.executeUpdate();
            MsgLog.log(this, "rightsRegister()","RMS000RS");
        } catch (SQLException se) {
        	throw new WMSPException("DB0000CE", se);
        }
        finally  {
            if( pstmt != null) { try { pstmt.close();  } catch ( SQLException se ) { throw new WMSPException("DB0000CE", se);  }}
            if( conn != null) { try { conn.close();  } catch ( SQLException e ) { throw new WMSPException("DB0000CE", e);  }}
        }
        return updInt;
    }

    /**
     * Updates one right by its id and returns the number of rows changed. When no row has that
     * RIGHT_ID, the result is 0.
     */
    public int rightsUpdate(String rightId, String drmSysId, String rightNm, String rightAttr, String rightType, String DftVal, String descript, String modUsrId) throws Exception{

        int updInt;
        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;

        updInt =0;
        try {
            conn = WebToolKit.getConnection(this);
            paramArray = new ArrayList();
            // The SET values come first in column order, with DftVal twice for DFT_VAL1 and
            // DFT_VAL2. They are followed by the modifying user, and rightId goes last for the
            // WHERE clause.
            paramArray.add(rightNm);
            paramArray.add(rightAttr);
            paramArray.add(rightType);
            paramArray.add(DftVal);
            paramArray.add(DftVal);
            paramArray.add(descript);
            paramArray.add(modUsrId);
            paramArray.add(rightId);

            query =" UPDATE RM_RIGHT_TB " +
				   "SET RIGHT_NM = ?, RIGHT_ATTR = ?, RIGHT_TYPE = ?, DFT_VAL1 = ?, DFT_VAL2 = ?, DESCRIPT = ?, MOD_DT = SYSDATE, MOD_USR_ID = ? WHERE RIGHT_ID = ? ";
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);

            // The row count is 1 when the id exists, since RIGHT_ID selects a single row.
            updInt = pstmt.executeUpdate();
            MsgLog.log(this, "rightsRegister()","RMS000MS");
        }
        catch (SQLException se) {
        	log("error", "RightManager.rightsUpdate() : " + se);
        }

        finally {
            if( pstmt != null) { try { pstmt.close(); } catch ( SQLException se ) {throw new WMSPException("DB0000CE", se);} }
            if( conn != null) { try { conn.close();  } catch ( SQLException e ) {throw new WMSPException("DB0000CE", e);} }
        }
        return updInt;
    }

    /**
     * Deletes each selected right and returns one HashMap per id reporting success. Both arguments
     * are comma-separated lists read by the same index. For example, "10,11" with "A,B", where
     * only right 10 is deleted, gives [{PROC_COMPLETE=Y, RIGHT_ID=10, RIGHT_NM=A},
     * {PROC_COMPLETE=N, RIGHT_ID=11, RIGHT_NM=B}].
     */
    public ArrayList rightDelete(String selectedRight, String selectedRightNm)throws Exception{
        Connection conn = null;
        ArrayList rightarr = null;
        ArrayList rightnmarr = null;
        HashMap resulthm = new HashMap();
        ArrayList resultarr = new ArrayList();
        try {
            // One connection is shared by every delete in the loop. No commit or rollback is
            // issued here, so each delete is kept according to the connection's own commit mode.
            conn = WebToolKit.getConnection(this);
            // getTokenedArray keeps duplicates and empty entries, so the id list and the name list
            // line up position by position.
            rightarr = getTokenedArray(selectedRight);
            rightnmarr = getTokenedArray(selectedRightNm);

            // The name list is read at the same index as the id list, so it must have at least as
            // many entries. Otherwise get(i) throws, and the catch below wraps that as
            // WMSPException.
            for (int i = 0; i < rightarr.size(); i++) {
                resulthm = new HashMap();
                if( oneRightDelete(conn, (String)rightarr.get(i)) ) {
                    resulthm.put("PROC_COMPLETE", "Y");
                }
                else {
                    resulthm.put("PROC_COMPLETE", "N");
                }
                // The result keys are RIGHT_ID and RIGHT_NM here. rightGroupDelete uses
                // RIGHT_GRP_ID and RIGHT_GRP_NM instead.
                resulthm.put("RIGHT_ID", rightarr.get(i));
                resulthm.put("RIGHT_NM", rightnmarr.get(i));
                resultarr.add(resulthm);
                }

                MsgLog.log(this, "rightDelete()","RMS000DS");
                return resultarr;
        }
        catch(Exception  e) {
            throw new WMSPException("DB0000CE", e);
        }
        finally {
            if( conn != null)    { try { conn.close();  } catch ( SQLException e ) { throw new WMSPException("DB0000CE", e);  }}
        }
    }

    /**
     * Deletes a single right on the caller's connection. It returns true when at least one row was
     * removed, and false when no row matched or the statement failed with an SQL error.
     */
    public boolean oneRightDelete(Connection conn,  String rightId)throws Exception{
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;
        int updInt =0;
        boolean resultbool = false;

        try {

            paramArray = new ArrayList();
            paramArray.add(rightId);

                // RIGHT_ID is the only condition, so at most the rows carrying that id are
                // removed.
                query =" DELETE FROM RM_RIGHT_TB WHERE RIGHT_ID = ?";
                pstmt = conn.prepareStatement(query);
                pstmt = DBUtil.getPstmt(pstmt, paramArray);
                updInt = pstmt.executeUpdate();

                // A count of 0 means no right had that id, which rightDelete reports as
                // PROC_COMPLETE N.
                if( updInt > 0 ) {
                    resultbool = true;
                }

                MsgLog.log(this, "oneRightDelete()","RMS000DS");
        }
        catch (SQLException se) {
            resultbool = false;
        }
        finally {
            // Only the statement is closed here. The connection belongs to the caller, which goes
            // on using it for the remaining ids.
            if( pstmt != null) { try { pstmt.close();  } catch ( SQLException se ) {
                throw new WMSPException("DB0000CE", se);
            } }
        }
        return resultbool;
    }


	/**
	 * [説明]
	 *  権利グループ削除REQ時、削除可能な権利グループを削除し結果一覧を返す
	 */
	public ArrayList rightGroupDelete(String selectedRight, String selectedRightNm) throws Exception {
		// The connection is opened here and passed to both per-group helpers, so the check and the
		// delete for an id run on the same connection.
		Connection conn = null;
		ArrayList rightarr = null;
		ArrayList rightnmarr = null;
		HashMap resulthm = new HashMap();
		ArrayList resultarr = new ArrayList();
		try {
			//==========================================
			// conn宣言
			//==========================================
			conn = WebToolKit.getConnection(this);

			rightarr = getTokenedArray(selectedRight); //権利グループID
			rightnmarr = getTokenedArray(selectedRightNm); // 権利グループ名

			// A group is deleted only after oneRightGroupIsDelete finds no product configuration
			// referring to it. Groups that are still referenced are reported as N and left
			// untouched.
			for (int i = 0; i < rightarr.size(); i++) {
				resulthm = new HashMap();

				// IF 削除有無チェック
				if( oneRightGroupIsDelete(conn, (String)rightarr.get(i)) ) {

					//  IF　権利グループ削除
					if ( oneRightGroupDelete(conn, (String)rightarr.get(i)) ) {
						resulthm.put("PROC_COMPLETE", "Y");    //正常
					}
					else {
						resulthm.put("PROC_COMPLETE", "N");    //異常
					}
				}
				else {
					resulthm.put("PROC_COMPLETE", "N");        //異常
				}

				// The id and name are stored as the split strings, in the same position as in the
				// input lists.
				resulthm.put("RIGHT_GRP_ID", rightarr.get(i));
				resulthm.put("RIGHT_GRP_NM", rightnmarr.get(i));
				resultarr.add(resulthm);

			}

			MsgLog.log(this, "rightGroupDelete()", "RMS000DS");
			return resultarr;
		} catch (Exception e) {
			throw new WMSPException("DB0000CE", e);
		} finally {
			// The connection is closed whether or not the loop finished, after the last per-group
			// helper has released its statement.
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
	}


	/**
	 * [説明]
	 *  権利グループ削除REQ時、削除有無をチェック
	 *  | 商品構成属性から参照されている場合は削除しない
	 */
	public boolean oneRightGroupIsDelete(Connection conn, String rightGrpId) throws Exception {

		// The check runs on the caller's connection, and the caller is responsible for closing it.
		PreparedStatement pstmt = null;
		ResultSet result = null;
		String query = null;
		ArrayList paramArray = null;
		boolean resultbool = false;

		try {

			paramArray = new ArrayList();
			paramArray.add(rightGrpId);

			// 許可変数権利グループ_ID　VALIDATION
			query =
			" SELECT COUNT(*) LL_CNT "
			+ " FROM PM_PROD_CONF_ATTR_TB "
			+ "WHERE RIGHT_GRP_ID = ? ";


			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);

			result = pstmt.executeQuery();

			// COUNT(*) without GROUP BY always returns exactly one row, so the result is true only
			// when LL_CNT is 0, meaning no product configuration attribute uses this group.
			if (result != null ) {
				if ( result.next() ) {

					//　カウントが 0 である場合　OK...TRUE
					if( result.getInt("LL_CNT") == 0 ) {
						resultbool = true;
					}
				}
        	}

			MsgLog.log(this, "oneRightGroupIsDelete()", "RMS000SS");
		} catch (SQLException se) {
			throw new WMSPException("DB0000CE", se);
		} finally {

			if (result != null) {
				try {
					result.close();
				} catch (SQLException se) {
					throw new WMSPException("DB0000CE", se);
				}
			}
			// The result set and statement are closed, but the connection stays open because
			// rightGroupDelete uses it next for the delete.
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException se) {
					throw new WMSPException("DB0000CE", se);
				}
			}
		}
		return resultbool;
	}


	/**
	 * [説明]
	 *  権利グループ削除 - ALL
	 */
	public boolean oneRightGroupDelete(Connection conn, String rightGrpId) throws Exception {

		// Removes the group's right links and then the group itself, on the caller's connection.
		PreparedStatement pstmt = null;
		PreparedStatement pstmt_s = null;
		String query = null;
		ArrayList paramArray = null;
		boolean resultbool = false;
		try {

			// Both DELETE statements take the group id as their only parameter, so the same list
			// is bound to both.
			paramArray = new ArrayList();
			paramArray.add(rightGrpId);

			// 権限グループが削除される時　権利情報も一緒に削除
			query = " DELETE FROM RM_RIGHT_RIGHTGRP_TB WHERE RIGHT_GRP_ID = ?";

			// The link rows in RM_RIGHT_RIGHTGRP_TB are deleted before the group row, so no link
			// is left pointing at a group that no longer exists.
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			pstmt.executeUpdate();

			query =	" DELETE FROM RM_RIGHT_GRP_TB WHERE RIGHT_GRP_ID = ?";
			pstmt_s = conn.prepareStatement(query);
			pstmt_s = DBUtil.getPstmt(pstmt_s, paramArray);
			pstmt_s.executeUpdate();

			// The result is set to true once both statements have run, whatever their row counts.
			// SQL errors leave the method as WMSPException before this point.
			resultbool = true;
			MsgLog.log(this, "oneRightGroupDelete()", "RMS000SS");
		} catch (SQLException se) {
			throw new WMSPException("DB0000CE", se);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException se) {
					throw new WMSPException("DB0000CE", se);
				}
			}

			if (pstmt_s != null) {
				try {
					pstmt_s.close();
				} catch (SQLException se) {
					throw new WMSPException("DB0000CE", se);
				}
			}
		}
		return resultbool;
	}

    /*
     * 権利グループを登録し、選択されたDRMシステムID・権利ID・値を一括登録
     */
    public String rightgroupRegister(String selectedDrmSysId, String rightGrpNm, String statusFlg, String rightGrpDescript,
    								String selectedRight, String selectedDftVal1, String selectedDftVal2, String regUsrId) throws Exception{

        // The group row and all its right links are written on this single connection inside one
        // transaction.
        Connection conn = null;
        ArrayList rightarr = new ArrayList();
        ArrayList rightvalarr1 = new ArrayList();
        ArrayList rightvalarr2 = new ArrayList();
        ArrayList drmarr = new ArrayList();

        // The four comma-separated strings become parallel lists, and each index forms one link
        // row. For example, DRM "1,2", rights "5,7", values "a,b" and "x,y" give the links
        // (5,1,a,x) and (7,2,b,y). A null string throws NullPointerException here, before any
        // connection is opened.
        rightarr = getTokenedArray(selectedRight);
        rightvalarr1 = getTokenedArray(selectedDftVal1);
        rightvalarr2 = getTokenedArray(selectedDftVal2);
        drmarr = getTokenedArray(selectedDrmSysId);

        String rightGrpId = null;

        try {

            conn = WebToolKit.getConnection(this);
            // Auto-commit is turned off so that the group insert and the batch of links are
            // committed together or rolled back together.
            conn.setAutoCommit(false);

            // The new group id is fetched from the sequence and inserted first, because every link
            // row needs it.
            rightGrpId = insertRightGroupRegister(conn, rightGrpNm, statusFlg, rightGrpDescript, regUsrId);

            if( rightGrpId != null ) {

                // The commit happens only when the batch reports at least one entry. Otherwise the
                // group insert is rolled back as well.
                if (insertRightBatch(conn, rightGrpId,  drmarr, rightarr, rightvalarr1, rightvalarr2) > 0) {

                    conn.commit();
                }
                else {
                    conn.rollback();
                    rightGrpId = null;
                }
            }
            else {
                // After a rollback, null is returned so the caller can tell that no group was
                // created.
                conn.rollback();
                rightGrpId = null;
            }

            MsgLog.log(this, "rightgroupRegister()","RMS000RS");

        } catch (SQLException se) {
            throw new WMSPException("DB0000CE", se);
        } catch (Exception e) {
            // Any other exception, including one raised by the helpers, rolls back the open
            // transaction and is then rethrown unchanged.
            if (conn != null) { try { conn.rollback(); } catch ( SQLException se ) {throw new WMSPException("DB0000CE", se);}}
            throw e;
        }

        finally  {
            if( conn != null) { try { conn.close();  } catch ( SQLException e ) {throw new WMSPException("DB0000CE", e);}}
        }

        return rightGrpId;
    }

    /**
     * Creates the group row on the caller's transaction and returns its id as a string, or null
     * when nothing was inserted.
     */
    private String insertRightGroupRegister(Connection conn, String rightGrpNm, String statusFlg, String rightGrpDescript, String regUsrId) throws Exception{
        PreparedStatement pstmt = null;
        PreparedStatement pstmt_S = null;

        ResultSet result = null;

        int Cnt = 0;
        ArrayList paramArray = new ArrayList();

        String rightGrpId = new String();
        String query = " INSERT INTO RM_RIGHT_GRP_TB "
                    + "(RIGHT_GRP_ID, RIGHT_GRP_NM, STATUS_FLG, DESCRIPT, REG_DT, REG_USR_ID ) "
                    + "VALUES"
                    + "(?, ?, ?, ?, SYSDATE, ? ) ";

        try {
            // The id is drawn from RM_RIGHT_GRP_SQ before the insert so that it can be returned to
            // the caller for the link rows.
            pstmt_S = conn.prepareStatement("SELECT RM_RIGHT_GRP_SQ.NEXTVAL RIGHT_GRP_ID FROM DUAL ");
            pstmt_S = DBUtil.getPstmt(pstmt_S, paramArray);
            result =pstmt_S.executeQuery();
            // A NEXTVAL select from DUAL yields exactly one row, so next() is called without
            // checking its result.
            result.next();
            rightGrpId = result.getString("RIGHT_GRP_ID");

            //Seq_setting
            paramArray = new ArrayList();
            // The sequence query used the empty list, so a new list is built here. The id goes
            // first to match RIGHT_GRP_ID in the column list, and REG_DT is set by SYSDATE.
            paramArray.add(rightGrpId);
            paramArray.add(rightGrpNm);
            paramArray.add(statusFlg);
            paramArray.add(rightGrpDescript);
            paramArray.add(regUsrId);

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            Cnt = pstmt.executeUpdate();

            // A count below 1 turns the id into null, which makes rightgroupRegister roll back.
            if (Cnt < 1) {
                rightGrpId = null;
            }

            MsgLog.log(this, "insertRightGroupRegister()", "RMS000RS");

        } catch (SQLException se) {
            throw new WMSPException("DB0000CE", se);
        } finally {
            if (result != null) {
                try {
                    result.close();
                } catch (SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            }

            if (pstmt_S != null) {
                try {
                    pstmt_S.close();
                } catch (SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            }
        }

        return rightGrpId;
    }

    /**
     * Replaces a group's fields and its whole set of right links inside one transaction, and
     * returns true only when the transaction was committed.
     */
    public boolean rightgroupModify(String rightGrpId, String rightGrpNm, String statusFlg, String rightGrpDescript,
    		String selectedDrmSysId, String selectedRight, String selectedDftVal1, String selectedDftVal2, String modUsrId)  throws Exception{

        Connection conn = null;

        ArrayList rightarr = new ArrayList();
        ArrayList rightvalarr1 = new ArrayList();
        ArrayList rightvalarr2 = new ArrayList();
        ArrayList drmarr = new ArrayList();

        // Same parallel-list split as in registration: each index of the four lists forms one link
        // row.
        rightarr = getTokenedArray(selectedRight);
        rightvalarr1 = getTokenedArray(selectedDftVal1);
        rightvalarr2 = getTokenedArray(selectedDftVal2);
        drmarr = getTokenedArray(selectedDrmSysId);

        boolean isSuccess = false;

        try {
            conn = WebToolKit.getConnection(this);
            // Auto-commit is off so that the group update, the removal of the old links and the
            // insertion of the new ones are committed or rolled back as one unit.
            conn.setAutoCommit(false);

            // An update count of 0 means no group has this id. In that case the links are not
            // touched and the transaction is rolled back.
            if( updateRightGroup(conn, rightGrpId, rightGrpNm, statusFlg, rightGrpDescript, modUsrId) > 0 ) {
                // The old links are removed before the submitted set is inserted, so the group
                // ends up with exactly the new selection. For example, old links 5 and 6 with
                // submitted "6,7" leave links 6 and 7.
                deleteRights(conn, rightGrpId);
                if (insertRightBatch(conn, rightGrpId,  drmarr, rightarr, rightvalarr1, rightvalarr2) > -1) {
                    conn.commit();
                    isSuccess = true;
                }
                else {
                    conn.rollback();
                }
            }
            else{
                // Rolling back here undoes nothing but ends the transaction, and the method
                // returns false.
                conn.rollback();
            }

            MsgLog.log(this, "rightgroupModify()","RMS000MS");
        }

         catch (SQLException se) {
            throw new WMSPException("DB0000CE", se);
        }
        catch (Exception e) {
            // The transaction is rolled back before the exception is rethrown, so a partial
            // replacement of the links is never committed.
            if( conn != null) { try { conn.rollback(); } catch ( SQLException se ) {throw new WMSPException("DB0000CE", se);}}
            throw e;
        }
        finally {
            if( conn != null) { try { conn.close();  } catch ( SQLException e ) {throw new WMSPException("DB0000CE", e);}}
        }
        return isSuccess;
    }

    /**
     * Updates the group's name, status flag, description and modifier, and returns the number of
     * rows changed.
     */
    private int updateRightGroup(Connection conn, String rightGrpId, String rightGrpNm, String statusFlg, String rightGrpDescript, String modUsrId) throws Exception{

        PreparedStatement pstmt = null;
        int Cnt = 0;
        ArrayList paramArray = new ArrayList();
        String query = " UPDATE RM_RIGHT_GRP_TB "
                    + "SET RIGHT_GRP_NM= ? , STATUS_FLG = ? , DESCRIPT = ?, MOD_DT = SYSDATE, MOD_USR_ID = ? "
                    + "WHERE RIGHT_GRP_ID = ? ";

        try {

            paramArray = new ArrayList();
            // The SET values are bound in column order, followed by the modifying user, and the
            // group id comes last for the WHERE clause.
            paramArray.add(rightGrpNm);
            paramArray.add(statusFlg);
            paramArray.add(rightGrpDescript);
            paramArray.add(modUsrId);
            paramArray.add(rightGrpId);

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            // rightgroupModify treats a result of 0 as a missing group and rolls back.
            Cnt = pstmt.executeUpdate();

            MsgLog.log(this, "updateRightGroup()", "RMS000MS");

        } catch (SQLException se) {
            throw new WMSPException("DB0000CE", se);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            }
        }

        return Cnt;
    }

    /**
     * Removes every link row of a group on the caller's transaction. It returns the number
     * removed, which is 0 when the group had none.
     */
    private int deleteRights(Connection conn, String rightGrpId) throws Exception{
        PreparedStatement pstmt = null;

        int Cnt = 0;

        ArrayList paramArray = new ArrayList();

        String query = " DELETE FROM RM_RIGHT_RIGHTGRP_TB "
                    + "WHERE RIGHT_GRP_ID = ? ";

        try {
            paramArray = new ArrayList();
            paramArray.add(rightGrpId);

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            // The count is not checked by rightgroupModify, so a group without any links is also
            // valid.
            Cnt = pstmt.executeUpdate();

            MsgLog.log(this, "deleteRights()", "RMS000DS");

        } catch (SQLException se) {
            throw new WMSPException("DB0000CE", se);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            }

        }

        return Cnt;
    }

    /**
     * Inserts one link row per index of the parallel lists, using a single prepared statement run
     * as a JDBC batch on the caller's transaction.
     */
    private int insertRightBatch(Connection conn, String rightGrpId,  ArrayList drmarr, ArrayList rightarr, ArrayList valarr1, ArrayList valarr2) throws Exception{
        PreparedStatement pstmt = null;
        int totCnt = 0;

        String query = " INSERT INTO RM_RIGHT_RIGHTGRP_TB "
                    + "(RIGHT_GRP_ID, RIGHT_ID, DRM_SYS_ID, RIGHT_VAL1, RIGHT_VAL2  ) "
                    + "VALUES"
                    + "(?, ?, ?, ?, ? ) ";

        try {

            int[] updInt = null;
            pstmt = conn.prepareStatement(query);

            // The loop runs over drmarr, so rightarr, valarr1 and valarr2 must each have at least
            // as many entries. A shorter list throws IndexOutOfBoundsException, which is not
            // wrapped here.
            for (int i=0;i<drmarr.size(); i++) {
                System.out.println(" valarr2 : " + (String)valarr2.get(i));
                // All five values, including the ids, are bound as strings in the column order of
                // the INSERT.
                pstmt.setString(1, rightGrpId);
                pstmt.setString(2, (String)rightarr.get(i));
                pstmt.setString(3, (String)drmarr.get(i));
                pstmt.setString(4, (String)valarr1.get(i));
                pstmt.setString(5, (String)valarr2.get(i));
                pstmt.addBatch();
            }
            // executeBatch returns one entry per batched statement, so the total is the number of
            // rows queued (drmarr.size()), not a sum of update counts.
            updInt = pstmt.executeBatch();
            totCnt = updInt.length;
            rightGrpId = null;
            MsgLog.log(this, "insertRightBatch()", "RMS000RS");
        } catch (SQLException se) {
            throw new WMSPException("DB0000CE", se);
        } finally {
            // Only the statement is closed. The caller commits or rolls back and closes the
            // connection.
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            }
        }
        return totCnt;
    }

    /**
     * Loads one right with its audit fields, and sets existPrd when getExistRightPrd returns any
     * row for it. When no right has this id, null is returned.
     */
    public RightData oneRightSearch(String rightId) throws Exception{

        RightData resultrightdata = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;

        ResultSet result = null;
        ArrayList paramArray = null;

        query = rightquery.getOneRightSearch();
        paramArray = new ArrayList();
        try {
            conn = WebToolKit.getConnection(this);

            paramArray.add(rightId);

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);

            result =pstmt.executeQuery();
            // At most one row is read. The id is expected to match a single right, and any further
            // rows are ignored.
            if ( result != null ) {
                if (result.next()) {
                    resultrightdata = new RightData();
                    resultrightdata.setDrmSysId( result.getInt("DRM_SYS_ID") );
                    resultrightdata.setDrmSysNm( result.getString("DRM_SYS_NM") );
                    resultrightdata.setRightId( result.getInt("RIGHT_ID") );
                    resultrightdata.setRightAttr( result.getString("RIGHT_ATTR") );
                    resultrightdata.setRightNm( result.getString("RIGHT_NM") );
                    resultrightdata.setRightType( result.getString("RIGHT_TYPE") );
                    resultrightdata.setRightDescript( result.getString("DESCRIPT") );
                    resultrightdata.setDftVal1( result.getString("DFT_VAL1") );
                    resultrightdata.setDftVal2( result.getString("DFT_VAL2") );
                    resultrightdata.setRegDt( result.getString("REG_DT") );
                    resultrightdata.setRegUsrId( result.getString("REG_USR_ID") );
                    resultrightdata.setModDt( result.getString("MOD_DT") );
                    resultrightdata.setModUsrId( result.getString("MOD_USR_ID") );
                }
            }



            // The first result set and statement are closed before the variables are reused,
            // because the finally block only sees the second pair.
            if ( result != null ) { result.close(); }
            pstmt.close();

            // The second query takes the same right id. Its result is used only for an existence
            // check, not for its column values.
            query = rightquery.getExistRightPrd();
            paramArray = new ArrayList();
            paramArray.add(rightId);

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);

            result = pstmt.executeQuery();
            // The flag is set only when the right was found. Otherwise the second query runs, but
            // its result is not used.
            if ( result != null && resultrightdata != null ) {
                if ( result.next() ) {
                    resultrightdata.setExistPrd(true);
                }
                else {
                    resultrightdata.setExistPrd(false);
                }
            }

            MsgLog.log(this, "oneRightSearch()","RMS000SS");
        } catch (SQLException e) {
            if (conn != null)
                try {
                    conn.rollback();
                } catch (java.sql.SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
        }
        finally {
            if( result != null ) {
                try { result.close();  }
                catch (java.sql.SQLException e) {throw new WMSPException("DB0000CE", e);}
            }
            if ( pstmt != null ) {
                try { pstmt.close();  } catch (java.sql.SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            if ( conn != null ) {
                try { conn.close();  } catch (java.sql.SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return resultrightdata;
    }

    /**
     * Delegates to the duplicate-keeping comma split, which the delete, register and modify
     * methods rely on to keep their parallel lists aligned.
     */
    public ArrayList getTokenedArray(String ori) {
        return getTokenedArrayDup(ori);
    }

    /**
     * Splits on commas and drops repeated tokens, but the final piece is appended without a check.
     * For example, "a,b,a,b" gives [a, b, b], because the loop sees a, b, a and the last "b" is
     * added unconditionally.
     */
    public ArrayList getTokenedArrayNoDup(String ori) {
        ArrayList arr = new ArrayList();
        String tokenedID = new String();

        while(ori.indexOf(",") > -1) {
            tokenedID = ori.substring(0, ori.indexOf(","));
            ori = ori.substring(ori.indexOf(",") + 1);

            // The first token is added directly because the scan below would not run at all on an
            // empty list.
            if (arr.size() == 0 ) {
                arr.add(tokenedID);
            }
            else {
                // The scan stops on a match, and adds the token only after reaching the last
                // element with no match, so each kept token appears once among those seen in the
                // loop.
                for(int i=0; i<arr.size();i++) {
                    if( tokenedID.equals((String)arr.get(i)) ) {
                        break;
                    }
                    if( i+1 == arr.size() ) {
                        arr.add(tokenedID);
                        break;
                    }
                }
            }
        }

        // The text after the last comma, or the whole string when there is no comma, is always
        // appended.
        arr.add(ori);
        return arr;
    }

    /**
     * Splits on commas, keeping every piece, including repeats and empty ones. The result is never
     * empty: "" gives [""], "a,,b" gives [a, "", b], and "a," gives [a, ""]. Null input throws
     * NullPointerException.
     */
    public ArrayList getTokenedArrayDup(String ori) {
        ArrayList arr = new ArrayList();
        String tokenedID = new String();

        while(ori.indexOf(",") > -1) {
            tokenedID = ori.substring(0, ori.indexOf(","));
            ori = ori.substring(ori.indexOf(",") + 1);
            arr.add(tokenedID);
        }

        // The remainder after the last separator becomes the final element, so n commas always
        // yield n+1 elements.
        arr.add(ori);
        return arr;
    }


    /**
     * Same split with a separator of any length. The remainder is advanced past sep.length()
     * characters, so "a::b" with "::" gives [a, b]. sep must be non-empty, since indexOf of an
     * empty string is always 0 and the loop would never end.
     */
    public ArrayList getTokenedArrayDup(String ori, String sep) {
        ArrayList arr = new ArrayList();
        String tokenedID = new String();

        // Each round cuts the text before the first separator and continues after it, so the
        // pieces keep their input order.
        while(ori.indexOf(sep) > -1) {
            tokenedID = ori.substring(0, ori.indexOf(sep));
            ori = ori.substring(ori.indexOf(sep) + sep.length());
            arr.add(tokenedID);
        }

        arr.add(ori);

        return arr;
    }

    /**
     * Loads one right group with its audit fields, and sets existPrd when getExistRightGrpPrd
     * returns any row. When no group has this id, null is returned.
     */
    public RightData oneRightGrpSearch(String rightGrpId) throws Exception{
        RightData resultrightgrpdata = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;

        ResultSet result = null;

        ArrayList paramArray = null;
        query = rightquery.getOneRightGrp();
        paramArray = new ArrayList();
        try {
            conn = WebToolKit.getConnection(this);
            paramArray.add(rightGrpId);

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            result =pstmt.executeQuery();

            if ( result != null ) {
                if ( result.next() ) {
                    resultrightgrpdata = new RightData();
                    resultrightgrpdata.setRightGrpId( result.getInt("RIGHT_GRP_ID") );
                    resultrightgrpdata.setRightGrpNm( result.getString("RIGHT_GRP_NM") );
                    resultrightgrpdata.setStatusFlg( result.getString("STATUS_FLG") );
                    resultrightgrpdata.setRightGrpDescript( result.getString("DESCRIPT") );
                    resultrightgrpdata.setRegDt( result.getString("REG_DT") );
                    resultrightgrpdata.setRegUsrId( result.getString("REG_USR_ID") );
                    resultrightgrpdata.setModDt( result.getString("MOD_DT") );
                    resultrightgrpdata.setModUsrId( result.getString("MOD_USR_ID") );
                }
            }

            // The first statement is closed before the variable is reused for the existence query,
            // since the finally block closes only the last one.
            if ( result != null ) { result.close(); }
            pstmt.close();

            query = rightquery.getExistRightGrpPrd();
            paramArray = new ArrayList();
            paramArray.add(rightGrpId);

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            result = pstmt.executeQuery();

            // As with a single right, the product flag is set only when the group itself was
            // found.
            if ( result != null && resultrightgrpdata != null ) {
                if ( result.next() ) {
                    resultrightgrpdata.setExistPrd(true);
                }
                else{
                    resultrightgrpdata.setExistPrd(false);
                }
            }

            MsgLog.log(this, "oneRightGrpSearch()","RMS000SS");
        } catch (SQLException e) {
            if (conn != null)
                try {
                    conn.rollback();
                } catch (java.sql.SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
        }
        finally  {
            if( result != null ) {
                try { result.close();  }
                catch (java.sql.SQLException e) {throw new WMSPException("DB0000CE", e);}
            }
            if ( pstmt != null ) {
                try { pstmt.close();  } catch (java.sql.SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            if ( conn != null ) {
                try { conn.close();  } catch (java.sql.SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return resultrightgrpdata;
    }

    /**
     * Returns every right linked to a group. Each element carries the right's default values and
     * the group's own values for it.
     */
    public ArrayList oneRightGrpRightsSearch(String rightGrpId) throws Exception{
        RightData resultrightdata = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList rightarr = new ArrayList();
        ResultSet result = null;
        ArrayList paramArray = null;
        //権利グループIDにて設定してる権利などの一覧を照会
        query = rightquery.getOneRightGrpRights();
        paramArray = new ArrayList();
        try {
            conn = WebToolKit.getConnection(this);
            paramArray.add(rightGrpId);
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            result = pstmt.executeQuery();

            if ( result != null ) {
                // DFT_VAL1 and DFT_VAL2 are the right's default values, while RIGHT_VAL1 and
                // RIGHT_VAL2 are the values stored on the group link, so the caller can show both
                // side by side.
                while (result.next()) {
                    resultrightdata = new RightData();
                    resultrightdata.setRightGrpId( result.getInt("RIGHT_GRP_ID") );
                    resultrightdata.setDrmSysId( result.getInt("DRM_SYS_ID") );
                    resultrightdata.setDrmSysNm( result.getString("DRM_SYS_NM") );
                    resultrightdata.setRightId( result.getInt("RIGHT_ID") );
                    resultrightdata.setRightAttr( result.getString("RIGHT_ATTR") );
                    resultrightdata.setRightNm( result.getString("RIGHT_NM") );
                    resultrightdata.setRightType( result.getString("RIGHT_TYPE") );
                    resultrightdata.setRightDescript( result.getString("DESCRIPT") );
                    resultrightdata.setDftVal1( result.getString("DFT_VAL1") );
                    resultrightdata.setRightVal1( result.getString("RIGHT_VAL1") );
                    resultrightdata.setDftVal2( result.getString("DFT_VAL2") );
                    resultrightdata.setRightVal2( result.getString("RIGHT_VAL2") );
                    rightarr.add( resultrightdata );
                }
            }

            MsgLog.log(this, "oneRightGrpRightsSearch()","RMS000SS");
        } catch (SQLException e) {
            if (conn != null)
                try {
                    conn.rollback();
                } catch (java.sql.SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
        }

        finally {
            if( result != null ) {
                try { result.close(); }
                catch (java.sql.SQLException se) {throw new WMSPException("DB0000CE", se);}
            }
            if ( pstmt != null ) {
                try { pstmt.close(); } catch (java.sql.SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            }
            if ( conn != null ) {
                try { conn.close(); } catch (java.sql.SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return rightarr;
    }

    /**
     * Returns one page of license issue records, optionally filtered by an issue date range and by
     * one search field. licenseIssueSearchTotalCount gives the matching total for the same
     * arguments.
     */
    public ArrayList licenseIssueSearch(String srchSelect, String srchTxt, String issueDtFrom, String issueDtTo,
    									int pageNumber, int blockSize)  throws Exception{

        LicenseIssueData resultlogdata = null;

        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList albumSearchArray = new ArrayList();

        SQLRows sqlRows = null;
        SQLColumns sqlColumns = null;

        // The query text is built from the search field and the dates. srchTxt is not part of the
        // text and only enters as a bound column value.
        query = rightquery.getLicenseIssueSearch(srchSelect, issueDtFrom, issueDtTo);

        try {
            conn = WebToolKit.getConnection(this);

            sqlColumns = new SQLColumns();
            // The date range applies only when both dates are non-null and exactly eight
            // characters long. Otherwise neither date is supplied, and no date filter applies.
            if ( issueDtFrom != null && issueDtTo != null && issueDtFrom.length() == 8 && issueDtTo.length() == 8) {
                sqlColumns.addColumn("ISSUEDTFROM", issueDtFrom);
                sqlColumns.addColumn("ISSUEDTTO", issueDtTo);
            }

            // Only "MDN" and "RIGHT_GRP_ID" bind srchTxt, each under its own column name. Any
            // other srchSelect, including null, adds no text filter.
            if ( srchSelect != null && "MDN".equals(srchSelect)) {
                sqlColumns.addColumn("MDN", srchTxt);
            }
            else if( srchSelect != null && "RIGHT_GRP_ID".equals(srchSelect)) {
                sqlColumns.addColumn("RIGHT_GRP_ID", srchTxt);
            }
            SQLExecutor sqlExecutor = new SQLExecutor(conn);

            // The page size is passed before the page number, the same argument order as in the
            // other paged searches.
            sqlRows = sqlExecutor.getSplitRows(new StringBuffer(query), sqlColumns, blockSize, pageNumber);

            if ( sqlRows != null ) {
                while (sqlRows.next()) {
                    resultlogdata = new LicenseIssueData();
                    resultlogdata.setLID( sqlRows.getInt("LID") );
                    resultlogdata.setMDN( sqlRows.getString("MDN") );
                    resultlogdata.setProdId( sqlRows.getInt("PROD_ID") );
                    resultlogdata.setRightGrpId( sqlRows.getInt("RIGHT_GRP_ID") );
                    resultlogdata.setIssueDt( sqlRows.getString("ISSUE_DT") );
                    resultlogdata.setTID( sqlRows.getString("TID") );
                    resultlogdata.setDeviceType( sqlRows.getString("DEVICE_TYPE") );
                    albumSearchArray.add( resultlogdata );
                }
            }

            MsgLog.log(this, "licenseIssueSearch()","RMS000SS");
        } catch (SQLException e) {
            if (conn != null)
                try {
                    conn.rollback();
                } catch (java.sql.SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
        }
        finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (java.sql.SQLException se) {
                    throw new WMSPException("DB0000CE", se);
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch (java.sql.SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return albumSearchArray;
    }

    /**
     * Counts the license issue records that match the same date and search field tests as
     * licenseIssueSearch.
     */
    public int licenseIssueSearchTotalCount(String srchSelect, String srchTxt, String issueDtFrom, String issueDtTo) throws Exception {

        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;
        ResultSet result = null;
        int totalCount = 0;

        try {
            query = rightquery.getLicenseIssueSearchTotal(srchSelect, issueDtFrom, issueDtTo);
            paramArray = new ArrayList();

            conn = WebToolKit.getConnection(this);
            // Values are bound by position: the start date first, then the end date, then the
            // search text. With both dates valid and "MDN", the list is [from, to, srchTxt];
            // without valid dates it is [srchTxt].
            if (issueDtFrom != null && issueDtTo != null && issueDtFrom.length() == 8 && issueDtTo.length() == 8) {
                paramArray.add(issueDtFrom);
                paramArray.add(issueDtTo);
            }
            // Both branches bind the same srchTxt. Which column it filters on is decided by the
            // query text built from srchSelect.
            if( srchSelect != null && "MDN".equals(srchSelect)) {
                paramArray.add(srchTxt);
            }
            else if( srchSelect != null && "RIGHT_GRP_ID".equals(srchSelect)) {
                paramArray.add(srchTxt);
            }

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);

            result = pstmt.executeQuery();
            if (result != null) {
                if (result.next()) {
                    totalCount = result.getInt(1);
                } else {
                    totalCount = 0;
                }
            } else {
                totalCount = 0;
            }

            MsgLog.log(this, "licenseIssueSearchTotalCount()","RMS000SS");
        } catch (SQLException e) {
            if (conn != null)
                try {
                    conn.rollback();
                } catch (java.sql.SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
        }

        finally {
            if (result != null) {
                try {
                    result.close();
                } catch (java.sql.SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (java.sql.SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch (java.sql.SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return totalCount;
    }

    /**
     * Returns the raw SQLRows for the export range instead of mapped objects. The filters follow
     * the same rules as licenseIssueSearch.
     */
    public SQLRows licenseIssueSearchXls(String srchSelect, String srchTxt, String issueDtFrom, String issueDtTo, int excelStartIdx, int excelEndIdx) throws Exception {

        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;

        SQLRows sqlRows = null;
        SQLColumns sqlColumns = null;

        // The start and end indexes go both into the query builder and, below, into named columns,
        // so the query text and the bound values describe the same range.
        query = rightquery.getLicenseIssueSearchXsl(srchSelect, issueDtFrom, issueDtTo, excelStartIdx, excelEndIdx);
        try {
            conn = WebToolKit.getConnection(this);

            sqlColumns = new SQLColumns();

            if (issueDtFrom != null && issueDtTo != null && issueDtFrom.length() == 8 && issueDtTo.length() == 8) {
                sqlColumns.addColumn("ISSUEDTFROM", issueDtFrom);
                sqlColumns.addColumn("ISSUEDTTO", issueDtTo);
            }

            if (srchSelect != null && "MDN".equals(srchSelect)) {
                sqlColumns.addColumn("MDN", srchTxt);
            } else if( srchSelect != null && "RIGHT_GRP_ID".equals(srchSelect)) {
                sqlColumns.addColumn("RIGHT_GRP_ID", srchTxt);
            }

            // The row range is supplied as the named values excelStartIdx and excelEndIdx, in
            // addition to the date and search filters.
            sqlColumns.addColumn("excelEndIdx", excelEndIdx);
            sqlColumns.addColumn("excelStartIdx", excelStartIdx);

            SQLExecutor sqlExecutor = new SQLExecutor(conn);
            // getRows is used instead of getSplitRows, because the range comes from the two index
            // values rather than from page settings.
            sqlRows = sqlExecutor.getRows(new StringBuffer(query), sqlColumns);

            MsgLog.log(this, "licenseIssueSearchXls()","RMS000SS");
        } catch (SQLException e) {
            if (conn != null)
                try {
                    conn.rollback();
                } catch (java.sql.SQLException e1) {
                    throw new WMSPException("DB0000CE", e1);
                }
        }

        finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (java.sql.SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch (java.sql.SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return sqlRows;
    }
   /**
    * 암호화된 파라미터값과 인증하기 위해 필요한 데이터 조회
    */
   public ConfigurationData getConfigurationDetail(String drmSysID) throws Exception {

       // Reads the DRM system's name and then its configuration rows, both by the same system id,
       // into one ConfigurationData.
       Connection conn = null;
       PreparedStatement pstmt = null;
       String query = null;
       ArrayList paramArray = null;
       ResultSet result = null;
       ConfigurationData confData = null;
       try {
           // The object is created before any query runs, so an unknown system id returns an
           // object with unset fields rather than null.
           confData = new ConfigurationData();
           conn = WebToolKit.getConnection(this);

           query = RightQuery.getDrmSysNm();
           paramArray = new ArrayList();
           paramArray.add(drmSysID);

           pstmt = conn.prepareStatement(query);
           pstmt = DBUtil.getPstmt(pstmt, paramArray);
           result = pstmt.executeQuery();

           // Only the first matching row's name is used.
           if (result.next()) {
               confData.setDrmSysName(result.getString("DRM_SYS_NM"));
           }

           // The first result set and statement are closed before the variables are reused for the
           // configuration query.
           result.close();
           pstmt.close();

           // The configuration query is bound with the same single system id as the name query.
           query = RightQuery.getConfiguration();
           paramArray = new ArrayList();
           paramArray.add(drmSysID);
           pstmt = conn.prepareStatement(query);
           pstmt = DBUtil.getPstmt(pstmt, paramArray);
           result = pstmt.executeQuery();

           if (result != null) {
               // Each row overwrites the previous values, so with several configuration rows of
               // the system the last one read wins.
               while (result.next()) {
                   confData.setSeedKey(result.getString("SEED_KEY"));
                   confData.setPrivateKey(result.getString("PRIVATE_KEY"));
                   confData.setPublicKey(result.getString("PUBLIC_KEY"));
                   confData.setLicenseAcqUrl(result.getString("LICENSE_ACQ_URL"));
                   confData.setLicenseAcqUrlBrew(result.getString("LICENSE_ACQ_URL_BREW"));
                   confData.setDevideVersion(result.getString("DEVIDE_VERSION"));
               }
           }
           MsgLog.log(this, "getConfigurationDetail()", "RMS000SS");
       } catch (SQLException se) {
           throw new WMSPException("DB0000CE", se);
       }
       finally {
           if (result != null) {
               try {
                   result.close();
               } catch (SQLException se) {
                   throw new WMSPException("DB0000CE", se);
               }
           }

           if (pstmt != null) {
               try {
                   pstmt.close();
               } catch (SQLException se) {
                   throw new WMSPException("DB0000CE", se);
               }
           }
           if (conn != null) {
               try {
                   conn.close();
               } catch (SQLException e) {
                   throw new WMSPException("DB0000CE", e);
               }
           }
       }
       return confData;
   }
   /**
    * Updates the stored configuration of one DRM system in its own transaction, and returns the
    * number of rows changed.
    */
   public int updateConfigurationInfo(ConfigurationData configurationData) throws Exception{
       Connection conn = null;
       PreparedStatement pstmt = null;
       String query = null;
       ArrayList paramArray = null;
       int nResultCnt = 0;
       try {
           paramArray = new ArrayList();
           // Only the two acquisition URLs and the version are bound, then the DRM system. The
           // three key values are not changed by this update.
           paramArray.add(configurationData.getLicenseAcqUrl());
           paramArray.add(configurationData.getLicenseAcqUrlBrew());
           paramArray.add(configurationData.getDevideVersion());
           paramArray.add(new Integer(configurationData.getDrmSysId()));

           conn = WebToolKit.getConnection(this);
           // Auto-commit is off, and the commit follows the update directly, so the change is
           // stored only when executeUpdate succeeds.
           conn.setAutoCommit(false);

           query = RightQuery.updateConfiguration();
           pstmt = conn.prepareStatement(query);
           pstmt = DBUtil.getPstmt(pstmt, paramArray);

           // A count of 0 means no configuration row matched the system id. The commit still runs,
           // but it stores nothing.
           nResultCnt = pstmt.executeUpdate();
           conn.commit();

           MsgLog.log(this, "updateConfigurationInfo()", "RMS000MS");
       } catch (SQLException se) {
           throw new WMSPException("DB0000CE", se);
       }
       finally {
           if (pstmt != null) {
               try {
                   pstmt.close();
               } catch (SQLException se) {
                   throw new WMSPException("DB0000CE", se);
               }
           }
           if (conn != null) {
               try {
                   conn.close();
               } catch (SQLException se) {
                   throw new WMSPException("DB0000CE", se);
               }
           }
       }
       return nResultCnt;
   }


   /**
    * Inserts a configuration row for one DRM system, including the key values, in its own
    * transaction, and returns the inserted row count.
    */
   public int insertConfigurationInfo(ConfigurationData configurationData) throws Exception{
       Connection conn = null;
       PreparedStatement pstmt = null;
       String query = null;
       ArrayList paramArray = null;
       int nResultCnt = 0;
       try {
           paramArray = new ArrayList();
           // The parameter order is DRM system, seed key, private key, public key, the two URLs,
           // then the version. It must match the placeholders of insertConfiguration.
           paramArray.add(new Integer(configurationData.getDrmSysId()));
           paramArray.add(configurationData.getSeedKey());
           paramArray.add(configurationData.getPrivateKey());
           paramArray.add(configurationData.getPublicKey());
           paramArray.add(configurationData.getLicenseAcqUrl());
           paramArray.add(configurationData.getLicenseAcqUrlBrew());
           paramArray.add(configurationData.getDevideVersion());

           conn = WebToolKit.getConnection(this);
           // The insert is committed explicitly right after it runs, so nothing is stored when
           // executeUpdate throws.
           conn.setAutoCommit(false);

           query = RightQuery.insertConfiguration();
           pstmt = conn.prepareStatement(query);
           pstmt = DBUtil.getPstmt(pstmt, paramArray);

           // executeUpdate reports 1 when the configuration row was added, and that count is
           // returned unchanged.
           nResultCnt = pstmt.executeUpdate();
           conn.commit();

           MsgLog.log(this, "insertConfigurationInfo()", "RMS000RS");
       } catch (SQLException se) {
           throw new WMSPException("DB0000CE", se);
       }
       finally {
           if (pstmt != null) {
               try {
                   pstmt.close();
               } catch (SQLException se) {
                   throw new WMSPException("DB0000CE", se);
               }
           }
           if (conn != null) {
               try {
                   conn.close();
               } catch (SQLException se) {
                   throw new WMSPException("DB0000CE", se);
               }
           }
       }
       return nResultCnt;
   }
}
