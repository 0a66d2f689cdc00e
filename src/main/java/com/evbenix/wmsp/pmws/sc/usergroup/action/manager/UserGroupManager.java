/*
 * Reads and writes user-group records and each group's links to service sites and permissions
 * through JDBC. The SQL text comes from UserGroupQuery, and EntityDataPacker copies result rows
 * into data objects. Nearly every operation comes as a pair. One overload borrows a connection
 * from WebToolKit, delegates to the Connection-taking overload and closes the connection in a
 * finally block. The Connection-taking overload leaves the connection open for the caller who owns
 * it. Write wrappers turn off auto-commit and commit only when commitAfter is true, so several
 * Connection-taking calls can share one transaction. Failures reach callers as WMSPException:
 * existing ones pass through, SQLException becomes DB0000CE and other exceptions become COM00NDE.
 */
package com.evbenix.wmsp.pmws.sc.usergroup.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.sc.sql.UserGroupQuery;
import com.evbenix.wmsp.pmws.sc.usergroup.data.UserGroupData;
import com.evbenix.wmsp.pmws.sc.usergroup.data.UserGroupListData;
import com.evbenix.wmsp.pmws.sc.usergroup.data.UserGroupPermData;
import com.evbenix.wmsp.pmws.sc.usergroup.data.UserGroupSiteData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

/**
 * Declares no fields, so every method works only on its arguments and on the connection it borrows
 * or is given.
 */
public class UserGroupManager  {

    /**
     * Loads one group by id on a connection of its own and returns null when no row matches; the
     * connection is closed whether or not the lookup succeeds.
     */
    public UserGroupData getData(String usrGrpId) throws Exception{
        UserGroupData rslt = null;
        Connection conn = null;

        try{
            conn = WebToolKit.getConnection(this);
            // Exceptions from the Connection-taking overload are already WMSPException, so the
            // first catch passes them on unchanged.
            rslt = getData(conn, usrGrpId);
        }catch(WMSPException e){
            throw e;
        }catch(SQLException e){
            throw new WMSPException("DB0000CE", e);
        }catch(Exception e){
            throw new WMSPException("COM00NDE", e);
        }finally{
            // A throw from this finally block replaces any exception already leaving the try
            // block, so a close failure hides the original cause.
            try{
                if (conn != null)
                    conn.close();
            }catch(SQLException e){
                throw new WMSPException("DB0000CE", e);
            }catch(Exception e){
                throw new WMSPException("COM00NDE", e);
            }
        }

        return rslt;
    }

    /**
     * Runs the single-record query and packs only the first row, so a match yields one object and
     * no match yields null; any further rows are never read.
     */
    public UserGroupData getData(Connection conn, String usrGrpId) throws Exception{

        UserGroupData rslt = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try{
        	// The null-connection check sits inside the try so its WMSPException leaves through
        	// the first catch clause unchanged instead of being rewrapped.
        	if (conn == null)
        		throw new WMSPException("DB000GCE");
        	
            pstmt = conn.prepareStatement(UserGroupQuery.getRecord());

            // The record query has two placeholders that both take the group id, so the same value
            // is bound to positions 1 and 2.
            pstmt.setString(1, usrGrpId);
            pstmt.setString(2, usrGrpId);
        	rs = pstmt.executeQuery();

        	if (rs.next()){
        		UserGroupData data = new UserGroupData();

                // Copies the current row's columns into the fresh data object before it becomes
                // the result.
                EntityDataPacker.pack(rs, data, true);
        		rslt = data;

                MsgLog.log(this, "getData", "COM000SI", "Fetch size: 1");
        	}else{
                MsgLog.log(this, "getData", "COM000SI", "Fetch size: 0");
        	}

        }catch(WMSPException e){
        	throw e;
        }catch(SQLException e){
            throw new WMSPException("DB0000CE", e);
        }catch(Exception e){
        	throw new WMSPException("COM00NDE", e);
        }finally{
        	// Each close runs in its own try so the statement is closed even when closing the
        	// result set fails; if both fail, the later exception is the one kept and wrapped in
        	// DB0000CE.
        	Exception te = null;

        	try{ if (rs != null) rs.close(); }catch(Exception e){ te = e; }
        	try{ if (pstmt != null) pstmt.close(); }catch(Exception e){ te = e; }

        	if (te != null)
        		throw new WMSPException("DB0000CE", te);
        }

        return rslt;
    }

    /**
     * Borrows a connection, fetches the site rows for the given group ids and closes the
     * connection afterwards, including on failure.
     */
    public ArrayList getSiteListByGrp(String usrGrpIds) throws Exception{
        ArrayList listData = null;
        Connection conn = null;

        try{
            conn = WebToolKit.getConnection(this);
            listData = getSiteListByGrp(conn, usrGrpIds);
        }catch(WMSPException e){
            throw e;
        }catch(SQLException e){
            throw new WMSPException("DB0000CE", e);
        }catch(Exception e){
            throw new WMSPException("COM00NDE", e);
        }finally{
            try{
                if (conn != null)
                    conn.close();
            }catch(SQLException e){
                throw new WMSPException("DB0000CE", e);
            }catch(Exception e){
                throw new WMSPException("COM00NDE", e);
            }
        }

        return listData;
    }

    /**
     * Returns the site rows for the groups in usrGrpIds as a list that is created before the query
     * runs, so the method returns an empty list rather than null when nothing matches.
     */
    public ArrayList getSiteListByGrp(Connection conn, String usrGrpIds) throws Exception{
        if (conn == null)
            throw new WMSPException("DB000GCE");

        // Serves as the row template handed to EntityDataPacker along with the list it fills.
        UserGroupSiteData data = new UserGroupSiteData();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList listData = null;

        try{
            listData = new ArrayList();
            
            // usrGrpIds is given to the query builder instead of being bound, so no setString call
            // follows and the statement runs with no parameters.
            pstmt = conn.prepareStatement(UserGroupQuery.getListGroupSite(usrGrpIds));

            rs = pstmt.executeQuery();
            EntityDataPacker.pack(rs, data, listData);

            // The logged size is the number of entries the packer added to the list.
            MsgLog.log(this, "getSiteListByGrp", "COM000SI", "Fetch size:" +
                    listData.size());
        }catch(SQLException e){
            throw new WMSPException("DB0000CE", e);
        }catch(Exception e){
            throw new WMSPException("COM00NDE", e);
        }finally{
            Exception te = null;

            try{ if (rs != null) rs.close(); }catch(Exception e){ te = e; }
            try{ if (pstmt != null) pstmt.close(); }catch(Exception e){ te = e; }

            if (te != null)
                throw new WMSPException("DB0000CE", te);
        }

        return listData;
    }

    /**
     * Fetches the site rows for one group through the sub-group query, using a connection it
     * borrows and closes itself.
     */
    public ArrayList getSiteListBySubGrp(String usrGrpId) throws Exception{
        ArrayList listData = null;
        Connection conn = null;

        try{
            conn = WebToolKit.getConnection(this);
            listData = getSiteListBySubGrp(conn, usrGrpId);
        }catch(WMSPException e){
            throw e;
        }catch(SQLException e){
            throw new WMSPException("DB0000CE", e);
        }catch(Exception e){
            throw new WMSPException("COM00NDE", e);
        }finally{
            try{
                if (conn != null)
                    conn.close();
            }catch(SQLException e){
                throw new WMSPException("DB0000CE", e);
            }catch(Exception e){
                throw new WMSPException("COM00NDE", e);
            }
        }

        return listData;
    }

    /**
     * Binds usrGrpId as the only parameter of the sub-group site query and returns a non-null list
     * of UserGroupSiteData rows, empty when nothing matches.
     */
    public ArrayList getSiteListBySubGrp(Connection conn, String usrGrpId) throws Exception{
        if (conn == null)
            throw new WMSPException("DB000GCE");

        UserGroupSiteData data = new UserGroupSiteData();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList listData = null;

        try{
            listData = new ArrayList();
            
            pstmt = conn.prepareStatement(UserGroupQuery.getListSubGroupSite());
            pstmt.setString(1, usrGrpId);

            rs = pstmt.executeQuery();
            EntityDataPacker.pack(rs, data, listData);

            MsgLog.log(this, "getSiteListBySubGrp", "COM000SI", "Fetch size:" +
                    listData.size());
        }catch(SQLException e){
            throw new WMSPException("DB0000CE", e);
        }catch(Exception e){
            throw new WMSPException("COM00NDE", e);
        }finally{
            Exception te = null;

            try{ if (rs != null) rs.close(); }catch(Exception e){ te = e; }
            try{ if (pstmt != null) pstmt.close(); }catch(Exception e){ te = e; }

            if (te != null)
                throw new WMSPException("DB0000CE", te);
        }

        return listData;
    }

    /**
     * Fetches the permission rows for one group through the sub-group permission query, using a
     * connection it borrows and closes itself.
     */
    public ArrayList getPermListBySubGrp(String usrGrpId) throws Exception{
        ArrayList listData = null;
        Connection conn = null;

        try{
            conn = WebToolKit.getConnection(this);
            listData = getPermListBySubGrp(conn, usrGrpId);
        }catch(WMSPException e){
            throw e;
        }catch(SQLException e){
            throw new WMSPException("DB0000CE", e);
        }catch(Exception e){
            throw new WMSPException("COM00NDE", e);
        }finally{
            try{
                if (conn != null)
                    conn.close();
            }catch(SQLException e){
                throw new WMSPException("DB0000CE", e);
            }catch(Exception e){
                throw new WMSPException("COM00NDE", e);
            }
        }

        return listData;
    }

    /**
     * Same flow as the sub-group site lookup, with UserGroupPermData as the row template and the
     * permission query; usrGrpId is its single bound parameter.
     */
    public ArrayList getPermListBySubGrp(Connection conn, String usrGrpId) throws Exception{
        if (conn == null)
            throw new WMSPException("DB000GCE");

        UserGroupPermData data = new UserGroupPermData();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList listData = null;

        try{
            listData = new ArrayList();

            pstmt = conn.prepareStatement(UserGroupQuery.getListSubGroupPerm());

            pstmt.setString(1, usrGrpId);

            rs = pstmt.executeQuery();
            EntityDataPacker.pack(rs, data, listData);

            MsgLog.log(this, "getPermListBySubGrp", "COM000SI", "Fetch size:" +
                    listData.size());
        }catch(SQLException e){
            throw new WMSPException("DB0000CE", e);
        }catch(Exception e){
            throw new WMSPException("COM00NDE", e);
        }finally{
            Exception te = null;

            try{ if (rs != null) rs.close(); }catch(Exception e){ te = e; }
            try{ if (pstmt != null) pstmt.close(); }catch(Exception e){ te = e; }

            if (te != null)
                throw new WMSPException("DB0000CE", te);
        }

        return listData;
    }

    /**
     * Counts with every filter null, so the builder gets no filter values and no parameter is
     * bound.
     */
    public int getCount()
                 throws Exception{

        return getCount(null, null, null, null, null);

    }

    /**
     * Counts matching groups on a borrowed connection; the five filters go to the
     * Connection-taking overload unchanged.
     */
    public int getCount(String usrGrpNm,
                        String grpTypeCd,
                        String svcSiteCds,
                        String usrGrpId,
                        String permIds)
                 throws Exception{

        int rslt = 0;
        Connection conn = null;

        try{
            conn = WebToolKit.getConnection(this);
            rslt = getCount(conn, usrGrpNm, grpTypeCd, svcSiteCds, usrGrpId,
                    permIds);
        }catch(WMSPException e){
            throw e;
        }catch(SQLException e){
            throw new WMSPException("DB0000CE", e);
        }catch(Exception e){
            throw new WMSPException("COM00NDE", e);
        }finally{
            try{
                if (conn != null)
                    conn.close();
            }catch(SQLException e){
                throw new WMSPException("DB0000CE", e);
            }catch(Exception e){
                throw new WMSPException("COM00NDE", e);
            }
        }

        return rslt;

    }

    /**
     * Returns the number of groups matching the filters, read from the first result row, or 0 when
     * the query returns no row.
     */
    public int getCount(Connection conn,
                        String usrGrpNm,
                        String grpTypeCd,
                        String svcSiteCds,
                        String usrGrpId,
                        String permIds)
                 throws Exception{

        int rslt = 0;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try{
            if (conn == null)
                throw new WMSPException("DB000GCE");

            // The builder receives all five filters so it can shape the SQL text. Only name, type
            // and id are bound below. svcSiteCds and permIds reach the database only through the
            // builder.
            pstmt = conn.prepareStatement(
                    UserGroupQuery.getCount(usrGrpNm, grpTypeCd, svcSiteCds, usrGrpId, permIds));

            // idx counts only the placeholders actually filled. For example, name "adm" and id
            // "G1" with no type put the name pattern at 1 and the id at 2. This order must match
            // the order in which the builder emits placeholders.
            int idx = 0;

            // A null or empty filter skips both the binding and the increment. A name becomes an
            // upper-cased pattern wrapped in percent signs, so "adm" is bound as "%ADM%".
            if (usrGrpNm != null && !usrGrpNm.equals(""))
                pstmt.setString(++idx, "%" + usrGrpNm.toUpperCase() + "%");
            
            if (grpTypeCd != null && !grpTypeCd.equals(""))
            	pstmt.setString(++idx, grpTypeCd);
            
            if (usrGrpId != null && !usrGrpId.equals(""))
            	pstmt.setString(++idx, usrGrpId);

            rs = pstmt.executeQuery();

            // The total is read by the column label TOT_CNT, so the count query must expose that
            // label.
            if (rs.next())
                rslt = rs.getInt("TOT_CNT");

            MsgLog.log(this, "getCount", "COM000SI", "Count: " + rslt);
        }catch(WMSPException e){
            throw e;
        }catch(SQLException e){
            throw new WMSPException("DB0000CE", e);
        }catch(Exception e){
            throw new WMSPException("COM00NDE", e);
        }finally{
            Exception te = null;

        	try{ if (rs != null) rs.close(); }catch(Exception e){ te = e; }
        	try{ if (pstmt != null) pstmt.close(); }catch(Exception e){ te = e; }

        	if (te != null)
        		throw new WMSPException("DB0000CE", te);
        }

        return rslt;
    }

    /**
     * Returns every matching group without paging: offset -1 makes the offset method pick the
     * unpaged query, and the size of 0 is then not used.
     */
    public UserGroupListData getListData(String usrGrpNm,
                                         String grpTypeCd,
                                         String svcSiteCds,
                                         String usrGrpId,
                                         String permIds)
                             throws Exception{

        return getOffsetListData(usrGrpNm, grpTypeCd, svcSiteCds,
                usrGrpId, permIds, -1, 0);

    }

    /**
     * Unpaged listing on the caller's connection; the -1 offset selects the unpaged query just as
     * in the overload above.
     */
    public UserGroupListData getListData(Connection conn,
                                         String usrGrpNm,
                                         String grpTypeCd,
                                         String svcSiteCds,
                                         String usrGrpId,
                                         String permIds)
                             throws Exception{

        return getOffsetListData(conn, usrGrpNm, grpTypeCd, svcSiteCds,
                usrGrpId, permIds, -1, 0);

    }


    /**
     * Converts a 1-based page number and a page size into a row offset before listing.
     */
    public UserGroupListData getListData(String usrGrpNm,
    									 String grpTypeCd,
    									 String svcSiteCds,
    									 String usrGrpId,
    									 String permIds,
                                         int page,
                                         int size)
                             throws Exception{


        // A negative page means no paging (-1). Otherwise the offset is size*(page-1), raised to 0
        // when negative. Page 3 of size 10 gives 20; page 0 of size 10 gives -10, which becomes 0;
        // page 1 gives 0.
        int offset = page < 0 ? -1 : 
                     size * (page - 1) < 0 ? 0 :
                     size * (page - 1);

        return getOffsetListData(usrGrpNm, grpTypeCd, svcSiteCds,
                usrGrpId, permIds, offset, size);

    }

    /**
     * Borrows a connection, lists the groups from offset for size rows, and closes the connection
     * afterwards, including on failure.
     */
    public UserGroupListData getOffsetListData(String usrGrpNm,
											   String grpTypeCd,
											   String svcSiteCds,
											   String usrGrpId,
											   String permIds,
                                               int offset,
                                               int size)
                             throws Exception{

        UserGroupListData rslt = null;
        Connection conn = null;

        try{
            conn = WebToolKit.getConnection(this);
            rslt = getOffsetListData(conn, usrGrpNm, grpTypeCd, svcSiteCds,
                    usrGrpId, permIds, offset, size);
        }catch(WMSPException e){
            throw e;
        }catch(SQLException e){
            throw new WMSPException("DB0000CE", e);
        }catch(Exception e){
            throw new WMSPException("COM00NDE", e);
        }finally{
            try{
                if (conn != null)
                    conn.close();
            }catch(SQLException e){
                throw new WMSPException("DB0000CE", e);
            }catch(Exception e){
                throw new WMSPException("COM00NDE", e);
            }
        }

        return rslt;

    }

    /**
     * Builds the query from the filters, binds the filter values and, for paged calls, the window
     * bounds, then packs every returned row into the list held by the result.
     */
    public UserGroupListData getOffsetListData(Connection conn,
											   String usrGrpNm,
											   String grpTypeCd,
											   String svcSiteCds,
											   String usrGrpId,
											   String permIds,
                                               int offset,
                                               int size)
                             throws Exception{

        if (conn == null)
            throw new WMSPException("DB000GCE");

        UserGroupListData rslt = new UserGroupListData();
        UserGroupData data = new UserGroupData();
        // The window runs from start to end = offset + size. Offset 20 and size 10 give start 20
        // and end 30; a size of 0 makes end equal start.
        int start = offset;
        int end = offset + size;
        ArrayList listData = new ArrayList();
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try{

            String sql = "";

            // A negative offset chooses the unpaged list query; zero or more chooses the offset
            // query, which takes two extra placeholders after the filters.
            if (offset < 0)
                sql = UserGroupQuery.getList(usrGrpNm, grpTypeCd, svcSiteCds, usrGrpId, permIds);
            else
                sql = UserGroupQuery.getOffsetList(usrGrpNm, grpTypeCd, svcSiteCds, usrGrpId, permIds);

            pstmt = conn.prepareStatement(sql);

            int idx = 0;

            // The filters are bound in the same name, type, id order as in getCount, with the same
            // upper-cased "%...%" pattern for the name.
            if (usrGrpNm != null && !usrGrpNm.equals(""))
                pstmt.setString(++idx, "%" + usrGrpNm.toUpperCase() + "%");

            if (grpTypeCd != null && !grpTypeCd.equals(""))
            	pstmt.setString(++idx, grpTypeCd);

            if (usrGrpId != null && !usrGrpId.equals(""))
            	pstmt.setString(++idx, usrGrpId);


            // The window bounds follow the filters, end before start. With only a name filter, the
            // name is at 1, end at 2 and start at 3.
            if (offset >= 0){
                pstmt.setInt(++idx, end);
                pstmt.setInt(++idx, start);
            }

            rs = pstmt.executeQuery();
            // Fills listData from every row the statement returns; the row count depends only on
            // the SQL, so the unpaged query returns all matches.
            EntityDataPacker.pack(rs, data, listData);

            MsgLog.log(this, "getOffsetListData", "COM000SI", "Fetch size:" +
                       listData.size());

            // Only the list is stored on the result; no count is set by this method.
            rslt.setList(listData);
        }catch(SQLException e){
            throw new WMSPException("DB0000CE", e);
        }catch(Exception e){
            throw new WMSPException("COM00NDE", e);
        }finally{
            Exception te = null;

        	try{ if (rs != null) rs.close(); }catch(Exception e){ te = e; }
        	try{ if (pstmt != null) pstmt.close(); }catch(Exception e){ te = e; }

        	if (te != null)
        		throw new WMSPException("DB0000CE", te);
        }

        return rslt;

    }


    /**
     * Inserts one group and commits at once.
     */
    public void insert(UserGroupData data)
                throws Exception{

        insert(data, true);

    }

    /**
     * Inserts one group on a connection it borrows. A null argument is rejected before any
     * connection is taken. With auto-commit off, the commitAfter flag alone decides whether this
     * call commits.
     */
    public void insert(UserGroupData data, boolean commitAfter)
                throws Exception{

        if (data == null)
            throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

        Connection conn = null;

        try{
            conn = WebToolKit.getConnection(this);
            // Turns off auto-commit so the insert stays uncommitted until the commit below.
            conn.setAutoCommit(false);

            insert(conn, data);

            // When commitAfter is false, no commit is issued before the connection is closed.
            if (commitAfter == true)
                conn.commit();
        }catch(WMSPException e){
            throw e;
        }catch(Exception e){
            // Only non-WMSPException failures reach this rollback, and only when this call owns
            // the commit.
            if (conn != null && commitAfter == true)
                conn.rollback();

            throw new WMSPException("COM00NDE", e);
        }finally{
            try{
                if (conn != null)
                    conn.close();
            }catch(Exception e){
                if (conn != null && commitAfter == true)
                    conn.rollback();

                throw new WMSPException("DB0000CE", e);
            }
        }

    }

    /**
     * Validates the required fields, binds eight parameters in the order the insert query expects,
     * and throws when no row is reported as inserted. The connection is left open and uncommitted
     * for the caller.
     */
    public void insert(Connection conn, UserGroupData data)
                throws Exception{

        PreparedStatement pstmt = null;
        ResultSet rs  = null;

        try{
            if (conn == null)
                throw new WMSPException("DB000GCE");

            if (data == null)
                throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

            // Group id, name and type code are required; a value of only spaces counts as blank
            // because the check trims it first.
            if (data.getUsrGrpId() == null || data.getUsrGrpId().trim().equals(""))
                throw new WMSPException("COM00MPE", null, "Parameter-USR_GRP_ID is null or null string");

            if (data.getUsrGrpNm() == null || data.getUsrGrpNm().trim().equals(""))
                throw new WMSPException("COM00MPE", null, "Parameter-USR_NM is null or null string");

            if (data.getGrpTypeCd() == null || data.getGrpTypeCd().trim().equals(""))
                throw new WMSPException("COM00MPE", null, "Parameter-GRP_TYPE_CD is null or null string");
            
            // Parameter order is id, parent id, default URL, type code, name, reference id,
            // reference table name and registering user id.
            pstmt = conn.prepareStatement(UserGroupQuery.getInsert());
            pstmt.setString(1, data.getUsrGrpId());

            // Blank optional text is stored as SQL NULL rather than an empty string, so a parent
            // id of "  " becomes NULL. Non-blank values are stored untrimmed.
            if (data.getParentGrpId() == null || data.getParentGrpId().trim().equals(""))
                pstmt.setNull(2, Types.VARCHAR);
            else
                pstmt.setString(2, data.getParentGrpId());

            if (data.getDfltUrl() == null || data.getDfltUrl().trim().equals(""))
                pstmt.setNull(3, Types.VARCHAR);
            else
                pstmt.setString(3, data.getDfltUrl());

            // The type code was checked for blank above, so it is bound directly; the trim in that
            // check does not change the stored value.
            pstmt.setString(4, data.getGrpTypeCd());

            if (data.getUsrGrpNm() == null || data.getUsrGrpNm().trim().equals(""))
                pstmt.setNull(5, Types.VARCHAR);
            else
                pstmt.setString(5, data.getUsrGrpNm());

            // A reference id of zero or less is stored as NULL with INTEGER type; a positive value
            // is bound as a long.
            if (data.getRefId() <= 0)
            	pstmt.setNull(6, Types.INTEGER);
            else
                pstmt.setLong(6, data.getRefId());

            if (data.getRefTbNm() == null || data.getRefTbNm().trim().equals(""))
                pstmt.setNull(7, Types.VARCHAR);
            else
            	pstmt.setString(7, data.getRefTbNm());

            if (data.getRegUsrId() == null || data.getRegUsrId().trim().equals(""))
                pstmt.setNull(8, Types.VARCHAR);
            else
            	pstmt.setString(8, data.getRegUsrId());

            // A reported count below 1 is treated as a failed insert and raises SC0000RF; success
            // is only logged.
            int rslt = pstmt.executeUpdate();

            if (rslt < 1)
                throw new WMSPException("SC0000RF");

            MsgLog.log(this, "insert", "SC0000RS");

        }catch(WMSPException e){
            throw e;
        }catch(SQLException e){
            throw new WMSPException("DB0000CE", e);
        }catch(Exception e){
            throw new WMSPException("COM00NDE", e);
        }finally{
            Exception te = null;

        	try{ if (rs != null) rs.close(); }catch(Exception e){ te = e; }
        	try{ if (pstmt != null) pstmt.close(); }catch(Exception e){ te = e; }

        	if (te != null)
        		throw new WMSPException("DB0000CE", te);
        }

    }

    /**
     * Inserts a whole list of groups on one borrowed connection, so with commitAfter true they are
     * committed together. Any failure, including a WMSPException, is rolled back first.
     */
    public void insert(ArrayList usrGrpListData, boolean commitAfter)
                throws Exception{

        if (usrGrpListData == null)
            throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

        Connection conn = null;

        try{
            conn = WebToolKit.getConnection(this);
            conn.setAutoCommit(false);

            insert(conn, usrGrpListData);

            if (commitAfter == true)
                conn.commit();
        }catch(WMSPException e){
            if (conn != null && commitAfter == true)
                conn.rollback();

            throw e;
        }catch(Exception e){
            if (conn != null && commitAfter == true)
                conn.rollback();

            throw new WMSPException("COM00NDE", e);
        }finally{
            try{
                if (conn != null)
                    conn.close();
            }catch(Exception e){
                if (conn != null && commitAfter == true)
                    conn.rollback();

                throw new WMSPException("DB0000CE", e);
            }
        }

    }

    /**
     * Inserts the list elements in index order through the single-record insert. It stops at the
     * first failure and leaves the earlier rows pending in the caller's transaction; an empty list
     * inserts nothing.
     */
    public void insert(Connection conn, ArrayList usrGrpListData)
                throws Exception{

        if (conn == null)
            throw new WMSPException("DB000GCE");

        if (usrGrpListData == null)
            throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

        try{
            int num = usrGrpListData.size();

            // Each element is cast to UserGroupData; any other element type raises
            // ClassCastException, which is wrapped in COM00NDE.
            for (int i = 0; i < num; i++)
                insert(conn, 
                              (UserGroupData)usrGrpListData.get(i));
        }catch(WMSPException e){
            throw e;
        }catch(SQLException e){
            throw new WMSPException("DB0000CE", e);
        }catch(Exception e){
            throw new WMSPException("COM00NDE", e);
        }

    }
    
    /**
     * Links one service site to a group and commits at once.
     */
    public void insertSite(String usrGrpId, String svcSiteCd)
    throws Exception{

    	insertSite(usrGrpId, svcSiteCd, true);
    }

    /**
     * Links every site code in the array to the group on the caller's connection, one insert per
     * code. An empty array inserts nothing, and the first failing code stops the loop.
     */
    public void insertSite(Connection conn, String usrGrpId, String[] svcSiteCd)
    throws Exception{

    	if (conn == null)
    		throw new WMSPException("DB000GCE");

    	if (usrGrpId == null)
    		throw new WMSPException("COM00MPE", null, "Parameter-usrGrpId is null or null string");

    	if (svcSiteCd == null)
    		throw new WMSPException("COM00MPE", null, "Parameter-svcSiteCd is null or null string");

    	try{
    		int num = svcSiteCd.length;

    		for (int i = 0; i < num; i++)
            insertSite(conn,
                              usrGrpId,
                              svcSiteCd[i]);
    	}catch(WMSPException e){
    		throw e;
    	}catch(SQLException e){
    		throw new WMSPException("DB0000CE", e);
    	}catch(Exception e){
    		throw new WMSPException("COM00NDE", e);
    	}

    }
    
    /**
     * Links each site code to the group on one borrowed connection. With commitAfter true, all
     * links are committed together after the loop, so a failure before that point leaves none of
     * them committed.
     */
    public void insertSite(String usrGrpId, String[] svcSiteCd, boolean commitAfter)
    throws Exception{

    	Connection conn = null;

    	if (usrGrpId == null)
    		throw new WMSPException("COM00MPE", null, "Parameter-usrGrpId is null or null string");

    	if (svcSiteCd == null)
    		throw new WMSPException("COM00MPE", null, "Parameter-svcSiteCd is null or null string");

    	try{
    		conn = WebToolKit.getConnection(this);
    		// Turns off auto-commit so the inserts of the loop stay in one transaction until the
    		// commit below.
    		conn.setAutoCommit(false);

    		int num = svcSiteCd.length;
    		
    		for (int i = 0; i < num; i++)
            insertSite(conn,
            				usrGrpId,
                              svcSiteCd[i]);

    		if (commitAfter == true)
    			conn.commit();
    	}catch(WMSPException e){
    		throw e;
    	}catch(Exception e){
    		if (conn != null && commitAfter == true)
    			conn.rollback();

    		throw new WMSPException("COM00NDE", e);
    	}finally{
    		try{
    			if (conn != null)
    				conn.close();
    		}catch(Exception e){
    			if (conn != null && commitAfter == true)
    				conn.rollback();

        		throw new WMSPException("DB0000CE", e);
        	}
        }

    }    
    
    /**
     * Links one service site to a group on a borrowed connection; the null checks happen in the
     * Connection-taking overload after the connection is obtained.
     */
    public void insertSite(String usrGrpId, String svcSiteCd, boolean commitAfter)
    throws Exception{

        Connection conn = null;

        try{
            conn = WebToolKit.getConnection(this);
            conn.setAutoCommit(false);

            insertSite(conn, usrGrpId, svcSiteCd);

            if (commitAfter == true)
                conn.commit();
        }catch(WMSPException e){
            throw e;
        }catch(Exception e){
            if (conn != null && commitAfter == true)
                conn.rollback();

            throw new WMSPException("COM00NDE", e);
        }finally{
            try{
                if (conn != null)
                    conn.close();
            }catch(Exception e){
                if (conn != null && commitAfter == true)
                    conn.rollback();

                throw new WMSPException("DB0000CE", e);
            }
        }

    }

    /**
     * Inserts a single group-to-site link. Unlike the group insert, it does not check the update
     * count, so any count the driver reports is accepted.
     */
    public void insertSite(Connection conn, String usrGrpId, String svcSiteCd)
    throws Exception{

        PreparedStatement pstmt = null;

        if (conn == null)
            throw new WMSPException("DB000GCE");

        if (usrGrpId == null)
            throw new WMSPException("COM00MPE", null, "Parameter-usrGrpId is null or null string");

        if (svcSiteCd == null)
            throw new WMSPException("COM00MPE", null, "Parameter-svcSiteCd is null or null string");

        try{
            // The site insert query takes the group id first and the site code second.
            pstmt = conn.prepareStatement(UserGroupQuery.getInsertSite());

            pstmt.setString(1, usrGrpId);
            pstmt.setString(2, svcSiteCd);

            pstmt.executeUpdate();

            MsgLog.log(this, "insertSite", "SC0000RS");
        }catch(SQLException e){
            throw new WMSPException("DB0000CE", e);
        }catch(Exception e){
            throw new WMSPException("COM00NDE", e);
        }finally{
            // Only the statement needs closing here, since this method opens no result set.
            try{
                if (pstmt != null)
                    pstmt.close();
            }catch(Exception e){
                throw e;
            }
        }

    }

    /**
     * Links one permission to a group and commits at once.
     */
    public void insertPerm(String usrGrpId, String permId)
    throws Exception{

    	insertPerm(usrGrpId, permId, true);
    }

    /**
     * Links every permission id in the array to the group on the caller's connection, one insert
     * per id in array order, stopping at the first failure.
     */
    public void insertPerm(Connection conn, String usrGrpId, String[] permsId)
    throws Exception{

    	if (conn == null)
    		throw new WMSPException("DB000GCE");

    	if (usrGrpId == null)
    		throw new WMSPException("COM00MPE", null, "Parameter-usrGrpId is null or null string");

    	if (permsId == null)
    		throw new WMSPException("COM00MPE", null, "Parameter-permId is null or null string");

    	try{
    		int num = permsId.length;

    		for (int i = 0; i < num; i++)
            insertPerm(conn,
                              usrGrpId,
                              permsId[i]);
    	}catch(WMSPException e){
    		throw e;
    	}catch(SQLException e){
    		throw new WMSPException("DB0000CE", e);
    	}catch(Exception e){
    		throw new WMSPException("COM00NDE", e);
    	}

    }
    
    /**
     * Links each permission id to the group on one borrowed connection. The nulls are checked
     * before the connection is taken, and the commit happens only after the whole loop when
     * commitAfter is true.
     */
    public void insertPerm(String usrGrpId, String[] permsId, boolean commitAfter)
    throws Exception{

    	Connection conn = null;

    	if (usrGrpId == null)
    		throw new WMSPException("COM00MPE", null, "Parameter-usrGrpId is null or null string");

    	if (permsId == null)
    		throw new WMSPException("COM00MPE", null, "Parameter-permId is null or null string");

    	try{
    		conn = WebToolKit.getConnection(this);
    		conn.setAutoCommit(false);

    		int num = permsId.length;

    		for (int i = 0; i < num; i++)
            insertPerm(conn,
            				usrGrpId,
                              permsId[i]);

    		if (commitAfter == true)
    			conn.commit();
    	}catch(WMSPException e){
    		throw e;
    	}catch(Exception e){
    		if (conn != null && commitAfter == true)
    			conn.rollback();

    		throw new WMSPException("COM00NDE", e);
    	}finally{
    		try{
    			if (conn != null)
    				conn.close();
    		}catch(Exception e){
    			if (conn != null && commitAfter == true)
    				conn.rollback();

        		throw new WMSPException("DB0000CE", e);
        	}
        }

    }    
    
    /**
     * Links one permission to a group on a connection it borrows and, when commitAfter is true,
     * commits it.
     */
    public void insertPerm(String usrGrpId, String permsId, boolean commitAfter)
    throws Exception{

        Connection conn = null;

        try{
            conn = WebToolKit.getConnection(this);
            conn.setAutoCommit(false);

            insertPerm(conn, usrGrpId, permsId);

            if (commitAfter == true)
                conn.commit();
        }catch(WMSPException e){
            throw e;
        }catch(Exception e){
            if (conn != null && commitAfter == true)
                conn.rollback();

            throw new WMSPException("COM00NDE", e);
        }finally{
            try{
                if (conn != null)
                    conn.close();
            }catch(Exception e){
                if (conn != null && commitAfter == true)
                    conn.rollback();

                throw new WMSPException("DB0000CE", e);
            }
        }

    }

    /**
     * Inserts a single group-to-permission link with the group id at position 1 and the permission
     * id at position 2; the update count is not checked.
     */
    public void insertPerm(Connection conn, String usrGrpId, String permsId)
    throws Exception{

        PreparedStatement pstmt = null;

        if (conn == null)
            throw new WMSPException("DB000GCE");

        if (usrGrpId == null)
            throw new WMSPException("COM00MPE", null, "Parameter-usrGrpId is null or null string");

        if (permsId == null)
            throw new WMSPException("COM00MPE", null, "Parameter-permId is null or null string");

        try{
            pstmt = conn.prepareStatement(UserGroupQuery.getInsertPerm());

            pstmt.setString(1, usrGrpId);
            pstmt.setString(2, permsId);

            pstmt.executeUpdate();

            MsgLog.log(this, "insertPerm", "SC0000RS");
        }catch(SQLException e){
            throw new WMSPException("DB0000CE", e);
        }catch(Exception e){
            throw new WMSPException("COM00NDE", e);
        }finally{
            try{
                if (pstmt != null)
                    pstmt.close();
            }catch(Exception e){
                throw e;
            }
        }

    }
    
    /**
     * Updates one group and commits at once.
     */
    public void update(UserGroupData data)
                throws Exception{

        update(data, true);

    }

    /**
     * Updates one group on a borrowed connection; the commit and rollback rules are the same as
     * for the single-record insert wrapper.
     */
    public void update(UserGroupData data, boolean commitAfter)
                throws Exception{

        if (data == null)
            throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

        Connection conn = null;

        try{
            conn = WebToolKit.getConnection(this);
            conn.setAutoCommit(false);

            update(conn, data);

            if (commitAfter == true)
                conn.commit();
        }catch(WMSPException e){
            throw e;
        }catch(Exception e){
            if (conn != null && commitAfter == true)
                conn.rollback();

            throw new WMSPException("COM00NDE", e);
        }finally{
            try{
                if (conn != null)
                    conn.close();
            }catch(Exception e){
            	if (conn != null && commitAfter == true)
                    conn.rollback();

                throw new WMSPException("DB0000CE", e);
            }
        }

    }

    /**
     * Applies the same required-field checks as insert, then binds seven column values followed by
     * the group id that selects the row. The connection is left open and uncommitted.
     */
    public void update(Connection conn, 
    		UserGroupData data)
    throws Exception{

        PreparedStatement pstmt = null;
        ResultSet rs  = null;

        try{
            if (conn == null)
                throw new WMSPException("DB000GCE");

            if (data == null)
                throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

            if (data.getUsrGrpId() == null || data.getUsrGrpId().trim().equals(""))
                throw new WMSPException("COM00MPE", null, "Parameter-USR_GRP_ID is null or null string");

            if (data.getUsrGrpNm() == null || data.getUsrGrpNm().trim().equals(""))
                throw new WMSPException("COM00MPE", null, "Parameter-USR_NM is null or null string");

            if (data.getGrpTypeCd() == null || data.getGrpTypeCd().trim().equals(""))
                throw new WMSPException("COM00MPE", null, "Parameter-GRP_TYPE_CD is null or null string");
            
            pstmt = conn.prepareStatement(UserGroupQuery.getUpdate());

            // Parameter order is parent id, default URL, type code, name, reference id, reference
            // table name and modifying user id, with the key at 8; blank text becomes NULL here as
            // on insert.
            if (data.getParentGrpId() == null || data.getParentGrpId().trim().equals(""))
                pstmt.setNull(1, Types.VARCHAR);
            else
                pstmt.setString(1, data.getParentGrpId());

            if (data.getDfltUrl() == null || data.getDfltUrl().trim().equals(""))
                pstmt.setNull(2, Types.VARCHAR);
            else
                pstmt.setString(2, data.getDfltUrl());

            pstmt.setString(3, data.getGrpTypeCd());

            if (data.getUsrGrpNm() == null || data.getUsrGrpNm().trim().equals(""))
                pstmt.setNull(4, Types.VARCHAR);
            else
                pstmt.setString(4, data.getUsrGrpNm());

            // As on insert, a reference id of zero or less clears the column to NULL instead of
            // storing the number.
            if (data.getRefId() <= 0)
            	pstmt.setNull(5, Types.INTEGER);
            else
                pstmt.setLong(5, data.getRefId());

            if (data.getRefTbNm() == null || data.getRefTbNm().trim().equals(""))
                pstmt.setNull(6, Types.VARCHAR);
            else
            	pstmt.setString(6, data.getRefTbNm());

            // The update records the modifying user id in place of the registering user id used by
            // insert.
            if (data.getModUsrId() == null || data.getModUsrId().trim().equals(""))
                pstmt.setNull(7, Types.VARCHAR);
            else
            	pstmt.setString(7, data.getModUsrId());

            // The group id is bound last as the key, so it cannot be changed through this method.
            pstmt.setString(8, data.getUsrGrpId());

            // An id that matches no row updates nothing and raises SC0000MF, so the update does
            // not pass silently.
            int rslt = pstmt.executeUpdate();
      
            if (rslt < 1)
                throw new WMSPException("SC0000MF");

            MsgLog.log(this, "update", "SC0000MS");

        }catch(WMSPException e){
            throw e;
        }catch(SQLException e){
            throw new WMSPException("DB0000CE", e);
        }catch(Exception e){
            throw new WMSPException("COM00NDE", e);
        }finally{
            Exception te = null;

        	try{ if (rs != null) rs.close(); }catch(Exception e){ te = e; }
        	try{ if (pstmt != null) pstmt.close(); }catch(Exception e){ te = e; }

        	if (te != null)
        		throw new WMSPException("DB0000CE", te);
        }

    }
    
    /**
     * Updates a list of groups on one borrowed connection. Any failure, including a WMSPException,
     * rolls the whole batch back when commitAfter is true.
     */
    public void update(ArrayList usrGrpListData, boolean commitAfter)
                throws Exception{

        if (usrGrpListData == null)
            throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

        Connection conn = null;

        try{
            conn = WebToolKit.getConnection(this);
            conn.setAutoCommit(false);

            update(conn, usrGrpListData);

            if (commitAfter == true)
                conn.commit();
        }catch(WMSPException e){
            if (conn != null && commitAfter == true)
                conn.rollback();

            throw e;
        }catch(Exception e){
            if (conn != null && commitAfter == true)
                conn.rollback();

            throw new WMSPException("COM00NDE", e);
        }finally{
            try{
                if (conn != null)
                    conn.close();
            }catch(Exception e){
                if (conn != null && commitAfter == true)
                    conn.rollback();

                throw new WMSPException("DB0000CE", e);
            }
        }

    }

    /**
     * Updates the list elements in index order through the single-record update. A missing id in
     * any element stops the loop with SC0000MF; each element must be a UserGroupData.
     */
    public void update(Connection conn, ArrayList usrGrpListData)
                throws Exception{

        if (conn == null)
            throw new WMSPException("DB000GCE");

        if (usrGrpListData == null)
            throw new WMSPException("COM00MPE", null, "Parameter entity data is empty or null");

        try{
            int num = usrGrpListData.size();

            for (int i = 0; i < num; i++)
                update(conn, 
                                (UserGroupData)usrGrpListData.get(i));
        }catch(WMSPException e){
            throw e;
        }catch(SQLException e){
            throw new WMSPException("DB0000CE", e);
        }catch(Exception e){
            throw new WMSPException("COM00NDE", e);
        }

    }

    /**
     * Deletes one group by id and commits at once.
     */
    public void delete(String usrGrpId)
                throws Exception{

        delete(usrGrpId, true);

    }

    /**
     * Deletes one group on a borrowed connection; this wrapper rejects only null ids, and blank
     * ids are rejected with the same code in the Connection-taking overload.
     */
    public void delete(String usrGrpId, boolean commitAfter)
                throws Exception{

        if (usrGrpId  == null)
            throw new WMSPException("COM00KPE");

        Connection conn = null;

        try{
            conn = WebToolKit.getConnection(this);
            conn.setAutoCommit(false);

            delete(conn, usrGrpId);

            if (commitAfter == true)
                conn.commit();
        }catch(WMSPException e){
            throw e;
        }catch(Exception e){
            if (conn != null && commitAfter == true)
                conn.rollback();

            throw new WMSPException("COM00NDE", e);
        }finally{
            try{
                if (conn != null)
                    conn.close();
            }catch(Exception e){
                if (conn != null && commitAfter == true)
                    conn.rollback();

                throw new WMSPException("DB0000CE", e);
            }
        }

    }
    
    /**
     * Deletes the group row with the given id on the caller's connection and throws when no row is
     * removed.
     */
    public void delete(Connection conn, String usrGrpId)
                throws Exception{

        PreparedStatement pstmt = null;
        ResultSet rs  = null;

        try{
            if (conn == null)
                throw new WMSPException("DB000GCE");

            if( usrGrpId == null || usrGrpId.trim().equals("")){
                throw new WMSPException("COM00KPE");
            }

            pstmt = conn.prepareStatement(UserGroupQuery.getDelete());

            pstmt.setString(1,usrGrpId); 
            int rslt = pstmt.executeUpdate();

            // A missing group raises SC0000DF instead of returning quietly.
            if (rslt < 1)
                throw new WMSPException("SC0000DF");

            MsgLog.log(this, "delete", "SC0000DS");

        }catch(WMSPException e){
            throw e;
        }catch(SQLException e){
            throw new WMSPException("DB0000CE", e);
        }catch(Exception e){
            throw new WMSPException("COM00NDE", e);
        }finally{
            Exception te = null;

        	try{ if (rs != null) rs.close(); }catch(Exception e){ te = e; }
        	try{ if (pstmt != null) pstmt.close(); }catch(Exception e){ te = e; }

        	if (te != null)
        		throw new WMSPException("DB0000CE", te);
        }

    }
    
    /**
     * Deletes every permission link of a group and commits at once.
     */
    public void deletePerm(String usrGrpId)
                throws Exception{

        deletePerm(usrGrpId, true);

    }

    /**
     * Deletes a group's permission links on a borrowed connection, with the same null check and
     * commit rules as the group delete wrapper.
     */
    public void deletePerm(String usrGrpId, boolean commitAfter)
                throws Exception{

        if (usrGrpId  == null)
            throw new WMSPException("COM00KPE");

        Connection conn = null;

        try{
            conn = WebToolKit.getConnection(this);
            conn.setAutoCommit(false);

            deletePerm(conn, usrGrpId);

            if (commitAfter == true)
                conn.commit();
        }catch(WMSPException e){
            throw e;
        }catch(Exception e){
            if (conn != null && commitAfter == true)
                conn.rollback();

            throw new WMSPException("COM00NDE", e);
        }finally{
            try{
                if (conn != null)
                    conn.close();
            }catch(Exception e){
                if (conn != null && commitAfter == true)
                    conn.rollback();

                throw new WMSPException("DB0000CE", e);
            }
        }

    }
    
    /**
     * Removes the group's permission links with one statement keyed by group id. If no link
     * exists, it raises SC0000DF, so calling it for a group without permissions throws.
     */
    public void deletePerm(Connection conn, String usrGrpId)
                throws Exception{

        PreparedStatement pstmt = null;
        ResultSet rs  = null;

        try{
            if (conn == null)
                throw new WMSPException("DB000GCE");

            if( usrGrpId == null || usrGrpId.trim().equals("")){
                throw new WMSPException("COM00KPE");
            }

            pstmt = conn.prepareStatement(UserGroupQuery.getDeletePerm());
            pstmt.setString(1,usrGrpId); 
            int rslt = pstmt.executeUpdate();

            if (rslt < 1)
                throw new WMSPException("SC0000DF");

            MsgLog.log(this, "deletePerm", "SC0000DS");
        }catch(WMSPException e){
            throw e;
        }catch(SQLException e){
            throw new WMSPException("DB0000CE", e);
        }catch(Exception e){
            throw new WMSPException("COM00NDE", e);
        }finally{
            Exception te = null;

        	try{ if (rs != null) rs.close(); }catch(Exception e){ te = e; }
        	try{ if (pstmt != null) pstmt.close(); }catch(Exception e){ te = e; }

        	if (te != null)
        		throw new WMSPException("DB0000CE", te);
        }

    }

    /**
     * Deletes every site link of a group and commits at once.
     */
    public void deleteSite(String usrGrpId)
                throws Exception{

        deleteSite(usrGrpId, true);

    }

    /**
     * Deletes a group's site links on a borrowed connection, with the same null check and commit
     * rules as the other delete wrappers.
     */
    public void deleteSite(String usrGrpId, boolean commitAfter)
                throws Exception{

        if (usrGrpId  == null)
            throw new WMSPException("COM00KPE");

        Connection conn = null;

        try{
            conn = WebToolKit.getConnection(this);
            conn.setAutoCommit(false);

            deleteSite(conn, usrGrpId);

            if (commitAfter == true)
                conn.commit();
        }catch(WMSPException e){
            throw e;
        }catch(Exception e){
            if (conn != null && commitAfter == true)
                conn.rollback();

            throw new WMSPException("COM00NDE", e);
        }finally{
            try{
                if (conn != null)
                    conn.close();
            }catch(Exception e){
                if (conn != null && commitAfter == true)
                    conn.rollback();

                throw new WMSPException("DB0000CE", e);
            }
        }

    }
    
    /**
     * Removes the group's site links with one statement keyed by group id. As with permissions, it
     * raises SC0000DF when the group has no site links.
     */
    public void deleteSite(Connection conn, String usrGrpId)
                throws Exception{

        PreparedStatement pstmt = null;
        ResultSet rs  = null;

        try{
            if (conn == null)
                throw new WMSPException("DB000GCE");

            if( usrGrpId == null || usrGrpId.trim().equals("")){
                throw new WMSPException("COM00KPE");
            }

            pstmt = conn.prepareStatement(UserGroupQuery.getDeleteSite());
            pstmt.setString(1,usrGrpId); 
            int rslt = pstmt.executeUpdate();

            if (rslt < 1)
                throw new WMSPException("SC0000DF");

            MsgLog.log(this, "deleteSite", "SC0000DS");
        }catch(WMSPException e){
            throw e;
        }catch(SQLException e){
            throw new WMSPException("DB0000CE", e);
        }catch(Exception e){
            throw new WMSPException("COM00NDE", e);
        }finally{
            Exception te = null;

        	try{ if (rs != null) rs.close(); }catch(Exception e){ te = e; }
        	try{ if (pstmt != null) pstmt.close(); }catch(Exception e){ te = e; }

        	if (te != null)
        		throw new WMSPException("DB0000CE", te);
        }

    }
    
}
