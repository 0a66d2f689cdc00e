/*
 * Stores and reads shop data for a management back end: it lists, creates, edits, moves, copies
 * and deletes shop rows, keeps each shop's policy elements, fills, reorders and activates a shop's
 * products, and builds paged product previews and common code lists. Most public methods borrow a
 * connection from WebToolKit.getConnection and pass that same connection to private helpers. Write
 * paths turn off auto-commit, so each public call is one transaction that commits at its end or
 * rolls back on SQLException. SQL text comes from ShopQuery, parameters are bound in list order by
 * DBUtil.getPstmt, and paged reads use SQLExecutor.getSplitRows plus a separate count query
 * through getMaxCnt. Public methods mostly report failures as WMSPException with a message code,
 * while many helpers throw plain SQLException so the caller's rollback branch handles them.
 */
package com.evbenix.wmsp.pmws.sm.shop.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.sm.shop.ShopQuery;
import com.evbenix.wmsp.pmws.sm.shop.data.ActivationSetListData;
import com.evbenix.wmsp.pmws.sm.shop.data.ArtistSearchData;
import com.evbenix.wmsp.pmws.sm.shop.data.DisplayProdData;
import com.evbenix.wmsp.pmws.sm.shop.data.PolicyElementData;
import com.evbenix.wmsp.pmws.sm.shop.data.PreviewProdData;
import com.evbenix.wmsp.pmws.sm.shop.data.ShopData;
import com.evbenix.wmsp.pmws.sm.shop.data.ShopListData;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Holds no fields, so every call works only on its own local connection and statements and on the
 * data objects passed in. All ordering rules come from the transaction that each writing public
 * method opens and from the helpers it hands that connection to.
 */
public class ShopManager {
    

    /**
     * This method search the shop list data by looking at DB.
     * 
     * @param shopListData -- shop list search conditions
     * @return shopListData
     * @throws Exception
     */
    public ShopListData searchShop(ShopListData shopListData)
    throws Exception {
        
        // Reads every shop row that matches the site code and CP filter into shopListData.shopInfo
        // as a list of twelve-String rows. The connection is opened and closed inside this call.
        // SQL errors come back as WMSPException DB0000CE and any other failure as COM00NDE, and
        // the passed object itself is returned.
        Connection    conn     = null;
        PreparedStatement    pstmt = null;
        ResultSet            rs = null;        

        String         query     = null;
        
        ArrayList      tempArr      = null;
        ArrayList      tempVct      = null;
        
        String         svcSiteCD = null; 
        
        int          i      = 0;
        // -1 is the value handed to ShopQuery.getShopInfos when the CP ID cannot be read. Any
        // exception from getCpID is swallowed below and this fallback is used, so a bad CP value
        // never aborts the search.
        long          cpID     = -1;
        
        // get CP ID
        try {
            cpID = shopListData.getCpID();
        } catch(Exception e) {
            cpID = -1;
        }        
        
        // Both branches of the conditional yield the same value, so svcSiteCD is simply
        // getSvcSiteCD(), and a null site code reaches getShopInfos unchanged.
        svcSiteCD = shopListData.getSvcSiteCD() == null ? null : shopListData.getSvcSiteCD();
        
        // The query is complete text built from the two filters and is executed with no bound
        // parameters, so the way a null site code or a CP ID of -1 narrows the result is decided
        // entirely inside ShopQuery.getShopInfos.
        query = ShopQuery.getShopInfos(svcSiteCD, cpID);
        
        try {
            // tempArr holds the columns of the row being read and tempVct collects finished rows
            // in result-set order. The list is created inside the try, so a failure before this
            // point still leaves the finally block with nothing open except what was assigned.
            tempArr      = new ArrayList();
            tempVct      = new ArrayList();
            
            // get DB connection from ConnectionPool
            conn = WebToolKit.getConnection(this);
            // This WMSPException is thrown inside the try, so one of the catch blocks below wraps
            // it again in a new WMSPException with its own code. Callers see the connection
            // failure only inside that outer exception.
            if(conn == null) {
                throw new WMSPException("DB000GCE");
            }
            
            // get PreparedStatement
            pstmt = conn.prepareStatement(query);
            // execute SQL statement
            rs = pstmt.executeQuery();
            
            while(rs.next()) {
                // Row layout by index: 0, 3, 6 and 9 are longs turned into text, 7 is an int as
                // text, 8 is kept as read and may be null, and the remaining columns are trimmed
                // Strings. Result-set columns 2, 3, 5, 6, 11 and 12 are trimmed directly, so a
                // NULL in any of them raises NullPointerException, which the general catch reports
                // as COM00NDE.
                tempArr.add(0, String.valueOf(rs.getLong(1)));
                tempArr.add(1, rs.getString(2).trim());
                tempArr.add(2, rs.getString(3).trim());
                tempArr.add(3, String.valueOf(rs.getLong(4)));
                tempArr.add(4, rs.getString(5).trim());
                tempArr.add(5, rs.getString(6).trim());
                tempArr.add(6, String.valueOf(rs.getLong(7)));
                tempArr.add(7, String.valueOf(rs.getInt(8)));
                tempArr.add(8, rs.getString(9));
                tempArr.add(9, String.valueOf(rs.getLong(10)));
                tempArr.add(10, rs.getString(11).trim());
                tempArr.add(11, rs.getString(12).trim());
                // i always equals the current size of tempVct, so add(i, row) appends. After the
                // loop i is the number of rows read, which is what the log line reports.
                tempVct.add(i, tempArr);
                
                // A new list is needed for every row; if tempArr were reused, every entry of
                // tempVct would be the same list holding only the columns of the last row, padded
                // by earlier inserts.
                tempArr = null;
                tempArr = new ArrayList();
                i++;
            }
            
            shopListData.setShopInfo(tempVct);
            
            // Runs only after all rows have been stored on the data object, so a logged count
            // always matches the size of shopInfo.
            MsgLog.log(this, "[searchShop]", "COM000SI", "[COUNT:" + i + "]");
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {

            // Resources are closed in reverse order of opening: result set, statement, then the
            // connection, which goes back to the pool. Each close is guarded by a null check
            // because an earlier failure may have left later resources unassigned.
            if(rs != null) {
                try {
                    // close ResultSet
                    rs.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
                                    
            if(conn != null) {
                try {
                    // close DBConnection by returning back to ConnectionPool
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
    
        // The same object that was passed in is returned, now carrying the row list; callers may
        // keep using either reference.
        return shopListData;
    }
    
    /**
     * This method insert the shop list data to DB.
     * 
     * @param ShopData -- shop information
     * @return ShopData
     * @throws WMSPException
     */
    public ShopData insertShop(ShopData shopData)
    throws WMSPException {

        // Creates one shop row in a single transaction: a new ID is taken from the SM_SHOP_SQ
        // sequence, the row is inserted, and when the insert added a row updateDisplayNO renumbers
        // display order on the same connection. Both steps commit together, and the generated ID
        // is written back into shopData, which is returned.
        Connection    conn     = null;
        PreparedStatement    pstmt = null;
        
        String         query       = null;
        ArrayList      paramArray  = null;
        int          updCheck     = 0;
        
        // The insert SQL depends on the parent ID and channel type flag. Its placeholders must
        // match the parameter list built below, which has 18 entries, or 20 when the parent ID is
        // greater than 3.
        query = ShopQuery.getInsertShop(shopData.getParentID(), shopData.getChnlTypeFlag());
        
        paramArray = new ArrayList();                
        
        try {
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                throw new WMSPException("DB000GCE");
            }
            
            // set the Auto commit property to false for using transaction
            conn.setAutoCommit(false);
            // get shopID in order to insert to DB
            shopData.setShopID(getSeqNo(conn, ShopQuery.getSeqNo("SM_SHOP_SQ")));
            
            // The ID is set on shopData before binding, so index 0 here and the later
            // updateDisplayNO call both use the sequence value. getSeqNo returns 0 if the sequence
            // query yields no row.
            paramArray.add(0, new Long(shopData.getShopID()));
            // Double and single quotes in the shop name are replaced with backticks before
            // binding. A null name throws NullPointerException, which ends in the general catch as
            // COM00NDE.
            paramArray.add(1, shopData.getShopName().replace("\"", "`").replace("'", "`"));
            paramArray.add(2, shopData.getShopDesc());
            paramArray.add(3, shopData.getProdTbName());
            // The parent ID is bound twice, at indexes 4 and 5, so both placeholders in the insert
            // receive the same value.
            paramArray.add(4, new Long(shopData.getParentID()));
            paramArray.add(5, new Long(shopData.getParentID()));
            paramArray.add(6, shopData.getShopTypeCode());
            paramArray.add(7, shopData.getDisplayFlag());
            // Start and end dates are converted from the screen format with
            // WebToolKit.inDateString; searchShopData reverses this with outDateString when the
            // row is read back.
            paramArray.add(8, WebToolKit.inDateString(shopData.getStartDate()));
            paramArray.add(9, WebToolKit.inDateString(shopData.getEndDate()));
            paramArray.add(10, shopData.getPeriodTypeFlag());
            paramArray.add(11, new Long(shopData.getDeployDay()));
            paramArray.add(12, new Long(shopData.getDeployTime()));
            paramArray.add(13, shopData.getDeployCondFlag());            
            paramArray.add(14, shopData.getRegUsrID());
            paramArray.add(15, shopData.getProdType());
            paramArray.add(16, Long.valueOf(shopData.getCpID()));
            paramArray.add(17, shopData.getSvcTypeCd());     
            
            // grand shop parameters are only bound when the parent shop id is greater than 3
            if(shopData.getParentID() > 3) {
                // Worked example: parent ID 7 gives a 20-entry list that ends with 7 and 7, while
                // parent ID 3 stops at 18 entries. The extra entries are appended after the
                // service type code at index 17.
                paramArray.add(18, new Long(shopData.getParentID()));
                paramArray.add(19, new Long(shopData.getParentID()));
            }
            
            pstmt = conn.prepareStatement(query);
            // The statement returned by DBUtil.getPstmt replaces pstmt, so that returned object is
            // the one executed here and closed in the finally block.
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            
            // execute SQL statement
            updCheck = pstmt.executeUpdate();
            
            // updateDisplayNO runs only when at least one row was inserted. With zero rows the
            // failure code is logged, but the method still commits and returns normally, so
            // callers cannot tell the two cases apart from the result.
            if(updCheck > 0) {                
                updateDisplayNO(conn, shopData, shopData.getShopID());
                MsgLog.log(this, "[insertShop]", "SHM000RS", "[shopID:" + shopData.getShopID() + "]");
            } else {
                MsgLog.log(this, "[insertShop]", "SHM000RF", "[shopID:" + shopData.getShopID() + "]");
            }            
            
            // commit the transaction
            conn.commit();
            
        } catch (WMSPException e) {
            // This branch receives the missing-connection error and any WMSPException raised by
            // updateDisplayNO; both are wrapped again in a new WMSPException.
            throw new WMSPException("SHM000RS", e);
        } catch (SQLException e) {
            // An SQLException from getSeqNo, the insert or updateDisplayNO rolls back the whole
            // transaction, so neither the new row nor the renumbering persists. If the rollback
            // itself fails, the original exception is reported under DB000RWF.
            if(conn != null) {
                // rollback for transaction
                try {
                    conn.rollback();
                } catch (SQLException e1) {
                    throw new WMSPException("DB000RWF", e);
                }
            }
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            
            if(conn != null) {
                try {
                    // close DBConnection by returning back to ConnectionPool
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        
        return shopData;
    }
    
    /**
     * This method get the shopID(sequence) from DB.
     * 
     * @param Connection
     * @param String query
     * @return the sequence no. (shopID)
     * @throws SQLException
     */
    private long getSeqNo(Connection conn, String query)
    throws SQLException {
        
        // Runs a one-column query on the caller's connection and returns the first row's long, or
        // 0 when there is no row. It neither commits nor closes the connection, so it takes part
        // in the caller's transaction, and it closes only its own result set and statement.
        PreparedStatement    pstmt     = null;
        ResultSet            rs        = null;
                
        long         shopID        = 0;        

        try {
            // get PreparedStatement
            pstmt = conn.prepareStatement(query);
            // execute SQL statement
            rs = pstmt.executeQuery();
            
            if(rs.next()) {
                shopID = rs.getLong(1);
            }
        } catch (SQLException e) {
            // Every failure is rethrown as a new SQLException holding only the message; the
            // SQLState, vendor code and original cause are not carried over. Throwing SQLException
            // keeps the caller's SQLException branch, with its rollback, in charge.
            throw new SQLException(e.getMessage());
        } catch (Exception e) {
            throw new SQLException(e.getMessage());
        } finally {
            if(rs != null) {
                try {
                    // close ResultSet
                    rs.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }
            
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }
        }
        
        return shopID;
    }
    
    /**
     * This method get the CurrentID from DB.(SM_SHOP)
     * 
     * @param Connection
     * @return the current shopID
     * @throws WMSPException
     */
    private long getShopCurID(Connection conn)
    throws WMSPException {
        
        // Reads one long from the query supplied by ShopQuery.getShopID on the caller's
        // connection. Unlike getSeqNo, an empty result is an error here and ends as WMSPException
        // DB0000CE. Only the statement and result set are closed; the connection stays with the
        // caller.
        PreparedStatement    pstmt     = null;
        ResultSet             rs        = null;
        
        String         query     = null;
        long         shopID    = 0;        
        
        query = ShopQuery.getShopID();        
        
        try {            
            // get PreparedStatement
            pstmt = conn.prepareStatement(query);
            // execute SQL statement
            rs = pstmt.executeQuery();
            
            if(rs.next()) {
                shopID = rs.getLong(1);
            } else {
                // Throwing SQLException here sends the no-row case through the DB0000CE branch
                // below.
                throw new SQLException("Search information fail");
            }
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            if(rs != null) {
                try {
                    // close ResultSet
                    rs.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        
        return shopID;
    }
    
    /**
     * This method update the DisplayNO column on DB.(SM_SHOP)
     * 
     * @param Connection
     * @return void
     * @throws WMSPException, SQLException
     */
    private void updateDisplayNO(Connection conn, ShopData shopData, long shopNO)
    throws WMSPException, SQLException {
                
        // Runs the display-order update that ShopQuery builds from the parent ID, the channel type
        // flag and the given shop number. It runs on the caller's connection without committing,
        // so it succeeds or rolls back together with the insert or copy that called it. The
        // affected-row count is ignored.
        PreparedStatement    pstmt     = null;
        
        String         query     = null;
        
        query = ShopQuery.getUpdShopDisplayNO(shopData.getParentID(), shopData.getChnlTypeFlag(), shopNO);
        try {            
            // get PreparedStatement
            pstmt = conn.prepareStatement(query);
            // execute SQL statement
            pstmt.executeUpdate();
        } catch (SQLException e) {
            // SQL failures are rethrown as a plain SQLException with a fixed message so the
            // caller's rollback branch runs; the database's own message is dropped.
            throw new SQLException("Sorry, your modify request is failed.");
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
    }
    
    /**
     * This method search the SHOP data from DB.
     * 
     * @param long -- shop ID
     * @return ShopData -- shop information
     * @throws Exception
     */
    public ShopData searchShopData(long shopID)
    throws Exception {
        
        // Loads one shop by ID into a new ShopData. The ID is the only bound parameter. If no row
        // matches, nothing is thrown and the returned object holds only the defaults ShopData
        // starts with.
        Connection    conn     =    null;
        PreparedStatement    pstmt     = null;
        ResultSet            rs        = null;
        
        String         query     = null;        
        ShopData     shopData     = null;
        ArrayList    paramArray     = null;
        
        query = ShopQuery.getShopData();
        
        shopData = new ShopData();
        paramArray = new ArrayList();
        paramArray.add(0, new Long(shopID));
        
        try {
            // get DB connection from ConnectionPool
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                throw new WMSPException("DB000GCE");
            }
            
            // get PreparedStatement
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            // execute SQL statement
            rs = pstmt.executeQuery();
            
            // Seventeen columns map in order onto setters. Start and end dates pass through
            // WebToolKit.outDateString, deploy day, deploy time and CP ID are read as int, and the
            // shop ID and the product table name come back from the row itself.
            if(rs.next()) {
                shopData.setParentName(rs.getString(1));
                shopData.setShopName(rs.getString(2));
                shopData.setShopDesc(rs.getString(3));
                shopData.setShopTypeCode(rs.getString(4));
                shopData.setPeriodTypeFlag(rs.getString(5));
                shopData.setDeployDay(rs.getInt(6));
                shopData.setDeployTime(rs.getInt(7));
                shopData.setDeployCondFlag(rs.getString(8));
                shopData.setStartDate(WebToolKit.outDateString(rs.getString(9)));
                shopData.setEndDate(WebToolKit.outDateString(rs.getString(10)));
                shopData.setDisplayFlag(rs.getString(11));
                shopData.setShopID(rs.getLong(12));
                shopData.setProdType(rs.getString(13));
                shopData.setChnlTypeFlag(rs.getString(14));
                shopData.setCpID(rs.getInt(15));
                shopData.setSvcTypeCd(rs.getString(16));
                shopData.setProdTbName(rs.getString(17));
                MsgLog.log(this, "[searchShopData]", "COM000SI", "[shopID:" + shopData.getShopID() + "]");
            } else {                
                MsgLog.log(this, "[searchShopData]", "COM00NDE", "[shopID:" + shopData.getShopID() + "]");
            }
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            if(rs != null) {
                try {
                    // close ResultSet
                    rs.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
                                    
            if(conn != null) {
                try {
                    // close DBConnection by returning back to ConnectionPool
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            
        }
        
        return shopData;
    }
    
    /**
     * This method update a shop by issuing the request from JSP.
     * 
     * @param ShopData -- shop information (inputted from JSP)
     * @return ShopData -- shop information
     * @throws WMSPException
     */
    public ShopData modifyShop(ShopData shopData)
    throws WMSPException {

        // Updates one shop's editable fields by ID with a single statement inside a transaction.
        // The same ShopData is returned, so the caller's object is not refreshed from the
        // database.
        Connection    conn     = null;
        PreparedStatement    pstmt = null;
        
        String         query       = null;
        ArrayList      paramArray  = null;
        
        query = ShopQuery.getModifyShop();
        
        paramArray = new ArrayList();
                        
        // Parameter order: name with quotes replaced by backticks as on insert, description,
        // period type flag, deploy day, deploy time, deploy condition flag, start and end dates
        // converted by inDateString, display flag, user ID, and the shop ID last for matching the
        // row. Deploy day and time are bound as Integer here but as Long on insert.
        paramArray.add(0, shopData.getShopName().replace("\"", "`").replace("'", "`"));
        paramArray.add(1, shopData.getShopDesc());
        paramArray.add(2, shopData.getPeriodTypeFlag());
        paramArray.add(3, new Integer(shopData.getDeployDay()));
        paramArray.add(4, new Integer(shopData.getDeployTime()));
        paramArray.add(5, shopData.getDeployCondFlag());
        paramArray.add(6, WebToolKit.inDateString(shopData.getStartDate()));
        paramArray.add(7, WebToolKit.inDateString(shopData.getEndDate()));
        paramArray.add(8, shopData.getDisplayFlag());
        // getUsrID is bound here, whereas insertShop binds getRegUsrID; the two methods read
        // different fields of ShopData.
        paramArray.add(9, shopData.getUsrID());
        paramArray.add(10, new Long(shopData.getShopID()));
        
        try {
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                throw new WMSPException("DB000GCE");
            }
            
            // set the Auto commit property to false for using transaction
            conn.setAutoCommit(false);
            
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            
            // execute SQL statement
            if(pstmt.executeUpdate() > -1) {
                // executeUpdate returns zero or more for an update statement, so this branch is
                // taken whether or not a row matched, and the transaction is committed in both
                // cases.
                MsgLog.log(this, "[searchShopData]", "SHM000MS", "[shopID:" + shopData.getShopID() + "]");
            } else {
                MsgLog.log(this, "[searchShopData]", "SHM000MF", "[shopID:" + shopData.getShopID() + "]");
            }            
            
            // commit the transaction
            conn.commit();
            
        } catch (SQLException e) {
            if(conn != null) {
                // rollback for transaction
                try {
                    conn.rollback();
                } catch (SQLException e1) {
                    throw new WMSPException("DB000RWF", e);
                }
            }
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            
            if(conn != null) {
                try {
                    // close DBConnection by returning back to ConnectionPool
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        
        return shopData;
    }
    
    /**
     * This method delete the shop
     * 
     * @param ShopListData shopListData -- holds the shop ID to delete
     * @return void
     * @throws WMSPException
     */
    public void deleteShop(ShopListData shopListData)
    throws WMSPException {
        
        // Deletes a shop in one transaction after two guards: checkChild must report no child rows
        // and checkPolicy no policy elements, otherwise SHM000DF is logged and the method aborts
        // through the rollback branch. When both pass it runs the display-number update from
        // getDisplayNoUp, then calls the stored procedure SM_SHOP_DEL_PROC with the same ID, and
        // commits.
        Connection        conn     =    null;
        PreparedStatement        pstmt     =    null;
        CallableStatement        cstmt    =    null;
        
        String             query     =    null;
        ArrayList         paramArray    =    null;
        
        boolean            chkFlag =    false;
        
        query = ShopQuery.getDisplayNoUp();
        
        paramArray = new ArrayList();                
        // getDisplayNoUp takes the shop ID as its only bound parameter; it runs before the delete
        // procedure, inside the same transaction.
        paramArray.add(0, new Long(shopListData.getShopID()));
        
        try {
            // get DB connection from ConnectionPool
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                throw new WMSPException("DB000GCE");
            }
            
            // set the Auto commit property to false for using transaction
            conn.setAutoCommit(false);

            // checkChild also returns false when its own query fails, so a database error during
            // checking refuses the deletion just like existing children do.
            chkFlag = checkChild(conn, shopListData.getShopID());

            if(!chkFlag) {
                MsgLog.log(this, "[deleteShop]", "SHM000DF", "[shopID:" + shopListData.getShopID() + "]");
                // refuse the deletion, because related information exists
                throw new SQLException("Selected items are not deleted.");
            }

            // Checked only after the child check has passed, so a shop with children is refused
            // before the policy table is queried.
            chkFlag = checkPolicy(conn, shopListData.getShopID());
            
            if(!chkFlag) {
                MsgLog.log(this, "[deleteShop]", "SHM000DF", "[shopID:" + shopListData.getShopID() + "]");
                // refuse the deletion, because related information exists
                throw new SQLException("Selected items are not deleted.");
            }
            
            // get PreparedStatement
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            
            /** UPDATE DISPLAYNO */
            // execute SQL statement
            pstmt.executeUpdate();
            
            query = ShopQuery.getDeleteShop();
            
            // JDBC call escape syntax: the procedure gets the shop ID as its single parameter and
            // runs on the same connection, so its changes commit or roll back together with the
            // display-number update.
            cstmt = conn.prepareCall("{ Call SM_SHOP_DEL_PROC(?) }");
            cstmt.setLong(1, shopListData.getShopID());
            cstmt.executeUpdate();
            
            MsgLog.log(this, "[deleteShop]", "SHM000DS", "[shopID:" + shopListData.getShopID() + "]");
                    
            // commit the transaction
            conn.commit();
            
        } catch (SQLException e) {
            // Rollback covers the guards' aborts as well, though nothing has been written at that
            // point; after the display-number update it undoes that update when the procedure
            // fails.
            if(conn != null) {
                // rollback for transaction
                try {
                    conn.rollback();
                } catch (SQLException e1) {
                    throw new WMSPException("DB000RWF", e);
                }
            }
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            
            if(cstmt != null) {
                try {
                    // close CallableStatement
                    cstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            
            if(conn != null) {
                try {
                    // close DBConnection by returning back to ConnectionPool
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
    }
    
    /**
     * This method delete the products and the policy of a shop
     * 
     * @param ShopData shopData -- shop information
     * @return ShopData
     * @throws WMSPException
     */
    public ShopData deletePolicy(ShopData shopData)
    throws WMSPException {
        
        // Removes a shop's products from the table named by shopData.getProdTbName and then its
        // policy elements, both by shop ID, in one transaction. The product table name goes into
        // the SQL text through ShopQuery, so it must name a table that the delete statement can
        // address. The data object is returned unchanged.
        Connection        conn     =    null;
        PreparedStatement        pstmt     =   null;
        
        String             query     =    null;
        ArrayList         paramArray    =    null;
        
        query = ShopQuery.getDeleteProd(shopData.getProdTbName());
        
        paramArray = new ArrayList();                
        // The single parameter list holds the shop ID and serves both deletes.
        paramArray.add(0, new Long(shopData.getShopID()));
        
        try {
            // get DB connection from ConnectionPool
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                throw new WMSPException("DB000GCE");
            }
            
            // set the Auto commit property to false for using transaction
            conn.setAutoCommit(false);
            
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            
            // Zero deleted products is accepted; a shop with no products still goes on to the
            // policy delete.
            if(pstmt.executeUpdate() > -1) {
                MsgLog.log(this, "[deletePolicy]", "SHM000DS", "[shopID:" + shopData.getShopID() + ".products]");
            } else {
                MsgLog.log(this, "[deletePolicy]", "SHM000DF", "[shopID:" + shopData.getShopID() + "]");
                throw new SQLException("Selected items are not deleted.");
            }
            
            // clear object
            if(pstmt != null) {
                // The first statement is closed and nulled before pstmt is reused, so the finally
                // block closes only the second statement and no statement is closed twice.
                pstmt.close();
                pstmt = null;
            }
            
            query = ShopQuery.getDeletePolicy();
            
            pstmt = conn.prepareStatement(query);
            // paramArray is reused unchanged, since the policy delete also takes the shop ID as
            // its only parameter.
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            
            if(pstmt.executeUpdate() > -1) {
                MsgLog.log(this, "[deletePolicy]", "SHM000DS", "[shopID:" + shopData.getShopID() + "].policy");
            } else {
                MsgLog.log(this, "[deletePolicy]", "SHM000DF", "[shopID:" + shopData.getShopID() + "]");
                throw new SQLException("Selected items are not deleted.");
            }
                    
            // commit the transaction
            conn.commit();
            
        } catch (SQLException e) {
            if(conn != null) {
                // rollback for transaction
                try {
                    conn.rollback();
                } catch (SQLException e1) {
                    throw new WMSPException("DB000RWF", e);
                }
            }
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            
            if(conn != null) {
                try {
                    // close DBConnection by returning back to ConnectionPool
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        
        return shopData;
    }
    
    /**
     * This method delete the policy
     * 
     * @param long -- shop ID
     * @return void
     * @throws WMSPException
     */
    public void deletePolicy(long shopID)
    throws WMSPException {
        
        // Deletes a shop's policy elements in a transaction only on the branch where checkPolicy
        // returns false, which it does when matching rows exist or when its own query fails. When
        // checkPolicy returns true, meaning no elements, the method only logs SHM000DF and commits
        // an empty transaction.
        Connection        conn     =    null;
        PreparedStatement        pstmt     =   null;
        
        String             query     =    null;
        ArrayList         paramArray    =    null;
        
        query = ShopQuery.getDeletePolicy();
        
        paramArray = new ArrayList();                
        paramArray.add(0, new Long(shopID));
        
        try {
            // get DB connection from ConnectionPool
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                throw new WMSPException("DB000GCE");
            }
            
            // set the Auto commit property to false for using transaction
            conn.setAutoCommit(false);
            
            // delete only when policy information exists
            if(!checkPolicy(conn, shopID)) {
                pstmt = conn.prepareStatement(query);
                pstmt = DBUtil.getPstmt(pstmt, paramArray);
                
                // Zero or more deleted rows count as success here, and the delete is committed
                // below.
                if(pstmt.executeUpdate() > -1) {
                    MsgLog.log(this, "[deletePolicy]", "SHM000DS", "[shopID:" + shopID + "].policy");
                } else {
                    MsgLog.log(this, "[deletePolicy]", "SHM000DF", "[shopID:" + shopID + "]");
                    throw new SQLException("Selected items are not deleted.");
                }
            } else {
                MsgLog.log(this, "[deletePolicy]", "SHM000DF", "[shopID:" + shopID + "]");
            }
                    
            // commit the transaction
            conn.commit();
            
        } catch (SQLException e) {
            if(conn != null) {
                // rollback for transaction
                try {
                    conn.rollback();
                } catch (SQLException e1) {
                    throw new WMSPException("DB000RWF", e);
                }
            }
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            
            if(conn != null) {
                try {
                    // close DBConnection by returning back to ConnectionPool
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
    }
    
    /**
     * This method check whether child info exists or not
     * 
     * @param Connection conn -- connection object
     * @param long shopID -- shop ID
     * @return boolean, true if no child info was found
     */
    private boolean checkChild(Connection conn, long shopID) {
        
        // Returns true only when the count query from getChkChild yields zero or no row; a
        // positive count returns false. Every exception, including a failure to close, also yields
        // false, so callers treat errors as if children existed and refuse the change. It uses the
        // caller's connection and does not commit.
        PreparedStatement        pstmt     =    null;
        ResultSet                 rs         =    null;
        
        String             query       =   null;        
        int                 chkCount  =    0;
        
        query = ShopQuery.getChkChild(shopID);
        
        try {            
            pstmt = conn.prepareStatement(query);
            
            // execute SQL statement
            rs = pstmt.executeQuery();
                        
            if(rs.next()) {
                // Example: a count of 2 returns false; an empty result leaves chkCount at 0 and
                // returns true.
                chkCount = rs.getInt(1);
            }
            
            if(chkCount > 0) {
                // find simliar info
                return false;
            }            
        } catch(SQLException e) {
            // errors are treated as if info was found
            return false;
        } catch(Exception e) {
            return false;                
        } finally {
            if(rs != null) {
                try {
                    // close ResultSet
                    rs.close();
                } catch (SQLException e) {
                    // A return inside finally replaces whatever the try block was returning, so a
                    // failed close turns an earlier true into false.
                    return false;
                }
            }
            
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    return false;
                }
            }
        }
        
        // didn't find simliar info
        return true;
    }
    
    /**
     * This method check whether the shop is a CP shop or not
     * 
     * @param Connection conn -- connection object
     * @param long shopID -- shop ID
     * @return boolean, true if no CP info was found
     */
    private boolean checkCP(Connection conn, long shopID) {
        
        // Same pattern as checkChild, but with the query from getChkCP: true only for a zero count
        // or no row, false for a positive count or any exception. moveShop and copyShop call it to
        // refuse shops it reports on.
        PreparedStatement        pstmt     =    null;
        ResultSet                 rs         =    null;
        
        String             query       =   null;        
        int                 chkCount  =    0;
        
        query = ShopQuery.getChkCP(shopID);
        
        try {            
            pstmt = conn.prepareStatement(query);
            
            // execute SQL statement
            rs = pstmt.executeQuery();
                        
            if(rs.next()) {
                chkCount = rs.getInt(1);
            }
            
            if(chkCount > 0) {
                // find simliar info
                return false;
            }            
        } catch(SQLException e) {
            // errors are treated as if info was found
            return false;
        } catch(Exception e) {
            return false;                
        } finally {
            if(rs != null) {
                try {
                    // close ResultSet
                    rs.close();
                } catch (SQLException e) {
                    return false;
                }
            }
            
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    return false;
                }
            }
        }
        
        // didn't find simliar info
        return true;
    }
    
    /**
     * This method check whether policy exists or not
     * 
     * @param Connection conn    --    connection object to get connection
     * @param long shopID        --    shop ID
     * @return boolean, true if no policy was found
     */
    private boolean checkPolicy(Connection conn, long shopID) {
        
        // Counts rows of SM_POLICY_ELEMENT_TB for the shop and returns true for zero or no row,
        // false for a positive count or an SQLException. Unlike checkChild it has no general
        // Exception catch, so a runtime exception from binding or reading reaches the caller.
        PreparedStatement        pstmt     =    null;
        ResultSet                 rs         =    null;
        
        String             query       =   null;        
        ArrayList         paramArray    =    null;
        int                 chkCount  =    0;
        
        query = ShopQuery.getChkExist();
        
        // The table name and condition are concatenated directly onto the prefix from getChkExist,
        // so the prefix must supply any separator; chkExist extends the same prefix with a
        // different table.
        query += "SM_POLICY_ELEMENT_TB WHERE SHOP_ID = ?";
        
        paramArray = new ArrayList();
        paramArray.add(0, new Long(shopID));
        
        try {            
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            
            // execute SQL statement
            rs = pstmt.executeQuery();
                        
            if(rs.next()) {
                chkCount = rs.getInt(1);
            }
            
            if(chkCount > 0) {
                // find simliar info
                return false;
            }            
        } catch(SQLException e) {
            // errors are treated as if info was found
            return false;
        } finally {
            if(rs != null) {
                try {
                    // close ResultSet
                    rs.close();
                } catch (SQLException e) {
                    return false;
                }
            }
            
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    return false;
                }
            }
        }
        
        // didn't find simliar info
        return true;
    }
    
    /**
     * This method insert policy
     * 
     * @param ArrayList policyKey     --    policy key value
     * @param ArrayList policyVal     --     policy value
     * @param ArrayList policySubVal --    policy sub value
     * @param PolicyElementData policyElementData
     * @param long shopID         -- shopID
     * @return void
     * @throws WMSPException
     */
    public void insertPolicy(ArrayList policyKey, ArrayList policyVal, ArrayList policySubVal, PolicyElementData policyElementData, long shopID)
    throws WMSPException {
        
        // Inserts one policy element per key for the shop in a single transaction. policyKey,
        // policyVal and policySubVal are read in parallel by index, so the value lists need at
        // least as many entries as the keys, and a shorter list ends with
        // IndexOutOfBoundsException reported as COM00NDE. Each insert also rewrites the shop's
        // count condition and display count, once per key.
        Connection         conn     = null;
        String              query     = null;
        ArrayList          paramArray = null;
        
        query = ShopQuery.getInsertPolicy();
        
        try {
            // get DB connection from ConnectionPool
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                throw new WMSPException("DB000GCE");
            }
            
            // set the Auto commit property to false for using transaction
            conn.setAutoCommit(false);
            
            // With an empty key list the loop does nothing and an empty transaction is committed.
            for(int i=0; i < policyKey.size(); i++) {
                paramArray = new ArrayList();
                
                // Parameter order for each element: shop ID, key, value, sub value. A new list is
                // made for every key so earlier bindings do not shift.
                paramArray.add(0, new Long(shopID));
                paramArray.add(1, policyKey.get(i));
                paramArray.add(2, policyVal.get(i));
                paramArray.add(3, policySubVal.get(i));
                
                // insert the policy info
                insertPolicy(conn, query, paramArray, policyElementData.getCountCondFlag(), policyElementData.getDisplayCount(), shopID);
            }
            
            // commit the transaction
            conn.commit();
            
        } catch (SQLException e) {
            if(conn != null) {
                // rollback for transaction
                try {
                    conn.rollback();
                } catch (SQLException e1) {
                    throw new WMSPException("DB000RWF", e);
                }
            }
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {            
            if(conn != null) {
                try {
                    // close DBConnection by returning back to ConnectionPool
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
    }
    
    /**
     * This method insert policy
     * 
     * @param Connection conn     --    connection object to get connection
     * @param String     query     --    query property to execute
     * @param ArrayList paramArray--    parameters to apply to the query
     * @param String confFlg      --     count condition check flag
     * @param long dplyCnt         --    display count
     * @return void
     * @throws WMSPException
     */
    private void insertPolicy(Connection conn, String query, ArrayList paramArray, String confFlg, long dplyCnt, long shopID)
    throws WMSPException {
        
        // Inserts one policy element and, when at least one row was added, writes the count
        // condition flag and display count onto the shop through insertPolicyAdd. On SQLException
        // it rolls back the caller's whole transaction itself before throwing WMSPException
        // DB0000CE, so elements inserted earlier in the loop are undone as well.
        PreparedStatement        pstmt = null;
        int                     updCnt = 0;
        
        try {
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            
            updCnt = pstmt.executeUpdate();
            
            // A zero insert count is turned into SQLException so that it takes the rollback path
            // of this method.
            if(updCnt < 1) {
                MsgLog.log(this, "[insertPolicy]", "SHM000RF", "[shopID:" + shopID + ",policy:" + paramArray.get(1) + "]");
                throw new SQLException("The request is not submitted.");
            } else {
                // insert flag, count condition to the SHOP_TB
                insertPolicyAdd(conn, confFlg, dplyCnt, shopID);
            }
            
            MsgLog.log(this, "[insertPolicy]", "SHM000RS", "[shopID:" + shopID + ",policy:" + paramArray.get(1) + "]");
            
        } catch (SQLException e) {
            // insertPolicyAdd throws SQLException when no shop row was updated, which also lands
            // here and rolls back.
            if(conn != null) {
                // rollback for transaction
                try {
                    conn.rollback();
                } catch (SQLException e1) {
                    throw new WMSPException("DB000RWF", e);
                }
            }
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
    }
    
    /**
     * This method update policy
     * 
     * @param ArrayList policySeqNo    --    policy sequence no
     * @param ArrayList policyVal    --     which value is chosen from JSP
     * @param ArrayList policySubVal--    sub value of 'policyVal'
     * @return void
     * @throws WMSPException
     */
    public void modifyPolicy(ArrayList policySeqNo, ArrayList policyVal, ArrayList policySubVal)
    throws WMSPException {
        
        // Updates existing policy elements in one transaction, taking value, sub value and
        // sequence number from the three lists at the same index; the sequence number is bound
        // last. If any single update matches no row, updatePolicy rolls back the whole batch and
        // the call fails.
        Connection         conn     = null;
        String              query     = null;
        ArrayList          paramArray = null;
        
        query = ShopQuery.getUpdatePolicy();
                
        try {
            // get DB connection from ConnectionPool
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                throw new WMSPException("DB000GCE");
            }
            
            // set the Auto commit property to false for using transaction
            conn.setAutoCommit(false);
            
            for(int i=0; i < policySeqNo.size(); i++) {
                paramArray = new ArrayList();
               
                // Order matches the update statement: value, sub value, then sequence number.
                // policyVal and policySubVal must be at least as long as policySeqNo.
                paramArray.add(0, policyVal.get(i));
                paramArray.add(1, policySubVal.get(i));
                paramArray.add(2, policySeqNo.get(i));
                
                // update the policy info
                updatePolicy(conn, query, paramArray);
            }
            
            // commit the transaction
            conn.commit();
            
        } catch (SQLException e) {
            if(conn != null) {
                // rollback for transaction
                try {
                    conn.rollback();
                } catch (SQLException e1) {
                    throw new WMSPException("DB000RWF", e);
                }
            }
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {            
            if(conn != null) {
                try {
                    // close DBConnection by returning back to ConnectionPool
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
    }
    
    /**
     * This method update policy
     * 
     * @param Connection conn    --    connection object to get connection
     * @param String query        --    query property to execute
     * @param ArrayList paramArray
     * @return void
     * @throws WMSPException
     */
    private void updatePolicy(Connection conn, String query, ArrayList paramArray)
    throws WMSPException {
        
        // Executes one policy update on the caller's connection. Fewer than one affected row
        // becomes an SQLException, so the transaction is rolled back here and the caller then
        // receives WMSPException DB0000CE.
        PreparedStatement         pstmt = null;
        
        try {
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            
            // A sequence number that matches nothing therefore fails the whole modifyPolicy call
            // rather than being skipped.
            if(pstmt.executeUpdate() < 1) {
                MsgLog.log(this, "[modifyPolicy]", "SHM000MF");
                throw new SQLException("Sorry, your modify request is failed.");
            }
            
            MsgLog.log(this, "[modifyPolicy]", "SHM000MS");
        } catch (SQLException e) {
            if(conn != null) {
                // rollback for transaction
                try {
                    conn.rollback();
                } catch (SQLException e1) {
                    throw new WMSPException("DB000RWF", e);
                }
            }
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
    }
    
    /**
     * This method search the POLICY info from DB.
     * 
     * @param long shopID        --    shop ID
     * @return PolicyElementData
     * @throws WMSPException
     */
    public PolicyElementData searchPoliicyData(long shopID)
    throws WMSPException {
        
        // Loads all policy elements of a shop as eight-value rows into a new PolicyElementData,
        // then adds the shop's product type from getProdType on the same connection. No
        // transaction is opened because only reads take place.
        Connection         conn     =    null;
        PreparedStatement         pstmt    = null;
        
        ResultSet                 rs        = null;
        
        String              query    = null;        
        PolicyElementData    policyElementData = null;
        ArrayList          paramArray    = null;        
        ArrayList          tmpArray1    = null;
        ArrayList          tmpArray2    = null;
        
        query = ShopQuery.getPolicyData();        
        policyElementData = new PolicyElementData();
        
        paramArray = new ArrayList();
        paramArray.add(0, new Long(shopID));
        
        try {
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                // connection cannot be obtained.
                throw new WMSPException("DB000GCE");
            }
            
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            
            rs = pstmt.executeQuery();
            
            tmpArray1 = new ArrayList();
            tmpArray2 = new ArrayList();
                                    
            while(rs.next()) {
                // Row layout: index 0 is an Integer from column 1, indexes 1 to 6 are Strings from
                // columns 2 to 7, and index 7 is a Long from column 8.
                tmpArray1.add(0, new Integer(rs.getInt(1)));
                tmpArray1.add(1, rs.getString(2));
                tmpArray1.add(2, rs.getString(3));
                tmpArray1.add(3, rs.getString(4));
                tmpArray1.add(4, rs.getString(5));
                tmpArray1.add(5, rs.getString(6));
                tmpArray1.add(6, rs.getString(7));
                tmpArray1.add(7, new Long(rs.getLong(8)));
                
                // tmpArray1 is replaced after each add so that every stored row is a separate
                // list.
                tmpArray2.add(tmpArray1);
                
                tmpArray1 = null;
                tmpArray1 = new ArrayList();
            }
            
            // The list is set even when empty, so callers get an empty list rather than null when
            // the shop has no policy elements.
            policyElementData.setPolicyInfos(tmpArray2);
            // get the product type from shop ID
            policyElementData.setProductType(getProdType(conn, shopID));
            
            MsgLog.log(this, "[searchPoliicyData]", "COM000SI", "[shopID:" + shopID + ",COUNT:" + tmpArray2.size() + "]");
            
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            if(rs != null) {
                try {
                    // close ResultSet
                    rs.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
                        
            if(conn != null) {
                try {
                    // close Connection
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        
        return policyElementData;
    }
    
    /**
     * This method search the POLICY info from DB.
     * 
     * @param Connection conn    --    connection object to get connection
     * @param long shopID        --    shop ID
     * @return ArrayList -- policy information
     * @throws SQLException
     */
    public ArrayList searchPoliicyArrData(Connection conn, long shopID)
    throws SQLException {
        
        // Runs the same policy query as searchPoliicyData, but on a connection supplied by the
        // caller, and keeps only columns 2, 3 and 4 of each row as three Strings. It closes only
        // its own statement and result set.
        PreparedStatement         pstmt    = null;
        ResultSet                 rs        = null;
        
        String              query    = null;        
        ArrayList          paramArray    = null;        
        ArrayList          tmpArray1    = null;
        ArrayList          tmpArray2    = null;
        
        query = ShopQuery.getPolicyData();
        
        paramArray = new ArrayList();
        paramArray.add(0, new Long(shopID));
        
        try {            
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            
            rs = pstmt.executeQuery();
            
            tmpArray1 = new ArrayList();
            tmpArray2 = new ArrayList();
                                    
            while(rs.next()) {
                // Column 1 and columns 5 to 8 are skipped here; indexes 0 to 2 hold columns 2 to
                // 4.
                tmpArray1.add(0, rs.getString(2));
                tmpArray1.add(1, rs.getString(3));
                tmpArray1.add(2, rs.getString(4));
                
                tmpArray2.add(tmpArray1);
                
                tmpArray1 = null;
                tmpArray1 = new ArrayList();
            }
            
            MsgLog.log(this, "[searchPoliicyArrData]", "COM000SI", "[shopID:" + shopID + ",COUNT:" + tmpArray2.size() + "]");
            
        } catch (SQLException e) {
            throw new SQLException(e.getMessage());
        } catch (Exception e) {
            throw new SQLException(e.getMessage());
        } finally {
            if(rs != null) {
                try {
                    // close ResultSet
                    rs.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }
            
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }
        }
        
        return tmpArray2;
    }
    
    /**
     * This method move the SHOP info from DB.
     * 
     * @param ShopData shopData --     shop information
     * @return void
     * @throws WMSPException
     */
    public void moveShop(ShopData shopData)
    throws WMSPException {
        
        // Moves a shop under a new parent in one transaction. It refuses shops with children or
        // those checkCP reports on, reads two display numbers, shifts neighbouring display numbers
        // with one ShopQuery statement, and finally rewrites the moved shop's parent and display
        // number. The two write helpers roll back the transaction themselves when they fail.
        Connection         conn         = null;
        PreparedStatement         pstmt    = null;
        ResultSet                 rs         = null;
        
        String              query     = null;
        
        long                parentNO = 0;
        long                shopNO     = 0;
        
        ArrayList          paramArray    = null;
        
        boolean             upFlag = false;
        
        query = ShopQuery.getDisplayNO();
        
        paramArray = new ArrayList();
        // Bound as parent ID then shop ID for getDisplayNO; the query's first column is read as
        // shopNO and its second as parentNO.
        paramArray.add(0, new Long(shopData.getParentID()));
        paramArray.add(1, new Long(shopData.getShopID()));
        
        try {
            // get DB connection from ConnectionPool
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                throw new WMSPException("DB000GCE");
            }
            
            // set the Auto commit property to false for using transaction
            conn.setAutoCommit(false);
            
            // Both guards throw SQLException before anything is written, so the rollback branch
            // has nothing to undo.
            if(!checkChild(conn, shopData.getShopID())) {
                throw new SQLException("Child shop exist");
            }
            
            if(!checkCP(conn, shopData.getShopID())) {
                throw new SQLException("This is CP Shop");
            }
            
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            
            rs = pstmt.executeQuery();
            
            // get the displayNO from shopNO and parentNO
            if(rs.next()) {
                // If the query returns no row both numbers stay 0, and the comparison below then
                // selects the down query.
                shopNO = rs.getLong(1);
                parentNO = rs.getLong(2);
            }
            
            // move visual position of moving Shop
            if(shopNO > parentNO) {
                // Direction rule: when shopNO is greater than parentNO, parent IDs 2 and 3 still
                // get the down query and every other parent gets the up query with upFlag set;
                // otherwise the down query is used. Example: shopNO 12, parentNO 5 and parent ID 9
                // select the up query, and the moved shop later gets display number 6.
                if(shopData.getParentID() == 2) {
                    query = ShopQuery.getMoveShopDisplayNoDown(shopData.getParentID(), shopData.getShopID());
                } else if(shopData.getParentID() == 3) {
                    query = ShopQuery.getMoveShopDisplayNoDown(shopData.getParentID(), shopData.getShopID());
                } else {
                    query = ShopQuery.getMoveShopDisplayNoUP(shopData.getParentID(), shopData.getShopID());
                    upFlag = true;
                }
            } else {
                query = ShopQuery.getMoveShopDisplayNoDown(shopData.getParentID(), shopData.getShopID());    
            }
            
            moveShopDisplayNo(conn, query);
            
            MsgLog.log(this, "[moveShop]", "SHM000SS", "[shopID:" + shopData.getShopID() + ",parentID:" + shopData.getParentID() + "]");
            
            // update the moved shop
            if(upFlag) {
                // With upFlag the moved shop is placed one after the parent's number, otherwise at
                // the parent's number itself; the number is built into the SQL text by
                // getMoveShopUpdate.
                query = ShopQuery.getMoveShopUpdate(shopData.getParentID(), parentNO + 1);
            } else {
                query = ShopQuery.getMoveShopUpdate(shopData.getParentID(), parentNO);
            }
            
            paramArray = null;
            paramArray = new ArrayList();
            
            // Parent IDs of 3 or less are bound as null in the first position, the same cutoff
            // insertShop uses for its extra parameters.
            if(shopData.getParentID() > 3) {
                paramArray.add(0, new Long(shopData.getParentID()));
            } else {
                paramArray.add(0, null);
            }
            
            paramArray.add(1, new Long(shopData.getShopID()));
                        
            // Runs after the shift so the moved shop's new number is written once the neighbours
            // have already been moved.
            moveShopUpdate(conn, query, paramArray);
            
            MsgLog.log(this, "[moveShop]", "SHM000SS", "[shopID:" + shopData.getShopID() + "]");
            
            // commit the transaction
            conn.commit();
            
        } catch (SQLException e) {
            if(conn != null) {
                // rollback for transaction
                try {
                    conn.rollback();
                } catch (SQLException e1) {
                    throw new WMSPException("DB000RWF", e);
                }
            }
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            // rs and pstmt here belong only to the display-number read; the helpers close their
            // own statements.
            if(rs != null) {
                try {
                    // close ResultSet
                    rs.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
                        
            if(conn != null) {
                try {
                    // close Connection
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
    }
    
    /**
     * This method move the SHOP info from DB.
     * 
     * @param Connection conn    --    connection object to get connection
     * @param String query        --    query property to execute
     * @param ArrayList paramArray
     * @return void
     * @throws WMSPException
     */
    private void moveShopUpdate(Connection conn, String query, ArrayList paramArray)
    throws WMSPException {
        
        // Executes the prepared move update with bound parameters on the caller's connection. On
        // SQLException it rolls back the whole transaction itself before throwing WMSPException
        // DB0000CE, and the row count is ignored.
        PreparedStatement        pstmt = null;
        
        try {                        
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            
            pstmt.executeUpdate();
        } catch (SQLException e) {
            if(conn != null) {
                // rollback for transaction
                try {
                    conn.rollback();
                } catch (SQLException e1) {
                    throw new WMSPException("DB000RWF", e);
                }
            }
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {                        
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
    }
    
    /**
     * This method move the SHOP's displayNO.
     * 
     * @param Connection conn    --    connection object to get connection
     * @param String query        --    query property to execute
     * @return void
     * @throws WMSPException
     */
    private void moveShopDisplayNo(Connection conn, String query)
    throws WMSPException {
        
        // Same as moveShopUpdate for the parameterless shift statement; the affected-row count is
        // ignored, so shifting zero rows is not an error.
        PreparedStatement        pstmt = null;
        
        try {                        
            pstmt = conn.prepareStatement(query);
            pstmt.executeUpdate();
        } catch (SQLException e) {
            if(conn != null) {
                // rollback for transaction
                try {
                    conn.rollback();
                } catch (SQLException e1) {
                    throw new WMSPException("DB000RWF", e);
                }
            }
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {                        
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
    }
    
    /**
     * This method copy the SHOP info from DB.
     * 
     * @param ShopData shopData --     shop information
     * @param ArrayList policyVal -- policy information
     * @return void
     * @throws WMSPException
     */
    public void copyShop(ShopData shopData, ArrayList policyVal)
    throws WMSPException {
        
        // Duplicates a shop under shopData's parent in one transaction. After the same guards as
        // moveShop it takes a new ID from the sequence, inserts the copy through getCopyShop, then
        // copies policy elements, copies products and renumbers display order on one connection.
        // An SQLException from any of these steps rolls back everything, including the new shop
        // row.
        Connection conn =     null;
        PreparedStatement pstmt = null;
        String query = null;
        
        long shopNO =         0;
        
        ArrayList paramArray = null;
        
        try {
            // get DB connection from ConnectionPool
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                throw new WMSPException("DB000GCE");
            }
            
            // set the Auto commit property to false for using transaction
            conn.setAutoCommit(false);
            
            // The guards run before the sequence is read, so a refused copy does not touch
            // anything but the checks.
            if(!checkChild(conn, shopData.getShopID())) {
                throw new SQLException("Child shop exist");
            }
            
            if(!checkCP(conn, shopData.getShopID())) {
                throw new SQLException("This is CP Shop");
            }
            
            // get the new shopID
            shopNO = getSeqNo(conn, ShopQuery.getSeqNo("SM_SHOP_SQ"));
            
            // get the insert query
            query = ShopQuery.getCopyShop(shopData.getParentID(), shopNO);
            
            // The new ID is built into the copy SQL by getCopyShop, so only the parent, the
            // registering user and the source shop ID are bound, in that order. A sequence query
            // with no row would give ID 0.
            paramArray = new ArrayList();
            
            if(shopData.getParentID() < 4) {
                // Parent IDs below 4 are bound as null, the same cutoff as moveShop's test for 3
                // or less.
                paramArray.add(0, null);
            } else {
                paramArray.add(0, new Long(shopData.getParentID()));
            }
            
            paramArray.add(1, shopData.getRegUsrID());
            paramArray.add(2, new Long(shopData.getShopID()));
            
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            
            // policyVal must hold three lists at indexes 0, 1 and 2, which istPolicyShop reads as
            // keys, values and sub values; any other element type fails the casts with
            // ClassCastException, reported under COM00NDE.
            if(pstmt.executeUpdate() > 0) {
                //istPolicy
                istPolicyShop(conn, (ArrayList)policyVal.get(0), (ArrayList)policyVal.get(1), (ArrayList)policyVal.get(2), shopNO);
                //istProducts
                istProducts(conn, shopData, shopNO);
                //update displayNO            
                updateDisplayNO(conn, shopData, shopNO);
                
                MsgLog.log(this, "[copyShop]", "SHM000SS", "[new shopID:" + shopNO + "]");
            } else {
                MsgLog.log(this, "[copyShop]", "SHM000SF", "[shopID:" + shopNO + "]");
                // A copy that inserted no shop row becomes SQLException so that nothing from this
                // call is committed.
                throw new SQLException("Database common error.");
            }
            
            conn.commit();
            
        } catch (SQLException e) {
            // Reached by failures from istPolicyShop, istProducts and updateDisplayNO as well as
            // the insert, since they all throw SQLException on this connection.
            if(conn != null) {
                // rollback for transaction
                try {
                    conn.rollback();
                } catch (SQLException e1) {
                    throw new WMSPException("DB000RWF", e);
                }
            }
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            
            if(conn != null) {
                try {
                    // close DBConnection by returning back to ConnectionPool
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
    }
    
    /**
     * This method copy the SHOP info from DB.(istPolicyShop)
     * 
     * @param Connection conn    --    connection object to get connection
     * @param ArrayList policyKey -- policy keys
     * @param ArrayList policyVal -- policy values
     * @param ArrayList policySubVal -- policy sub values
     * @param long shopNO -- new ID of copied shop
     * @return void
     * @throws SQLException
     */
    public void istPolicyShop(Connection conn, ArrayList policyKey, ArrayList policyVal, ArrayList policySubVal, long shopNO)
    throws SQLException {
        
        // Inserts one policy element per key for the shop numbered shopNO, whose ID is built into
        // the SQL by getInsertPolicy(shopNO), so only key, value and sub value are bound. It works
        // on the caller's connection without committing or rolling back. Any zero-row insert
        // throws SQLException, so copyShop's rollback covers every element.
        String     query = null;
        ArrayList paramArray = null;
        
        int         updCnt = 0;
        
        query = ShopQuery.getInsertPolicy(shopNO);
        
        try {
            for(int i=0; i < policyKey.size(); i++) {
                paramArray = new ArrayList();
                
                paramArray.add(0, policyKey.get(i));
                paramArray.add(1, policyVal.get(i));
                paramArray.add(2, policySubVal.get(i));
                
                // The three-argument private overload is chosen here by argument count; it only
                // executes and returns the row count.
                updCnt = insertPolicy(conn, query, paramArray);
                
                if(updCnt < 1) {
                    MsgLog.log(this, "[istPolicyShop]", "SHM000SF", "[policy:" + policyKey.get(i) + "]");
                    throw new SQLException("Database common error.");
                }
                
                MsgLog.log(this, "[istPolicyShop]", "SHM000SS", "[policy:" + policyKey.get(i) + "]");
            }
        } catch (SQLException e) {
            // Every exception, including IndexOutOfBoundsException from uneven lists, is raised
            // again as SQLException carrying only its message, so the caller rolls back.
            throw new SQLException(e.getMessage());
        } catch (Exception e) {
            throw new SQLException(e.getMessage());
        }
    }
    
    /**
     * This method insert the policy
     * 
     * @param Connection conn    --    connection object to get connection
     * @param String query        --    query statement to get
     * @param ArrayList paramArray -- policy info
     * @return int -- updated record counts
     * @throws SQLException
     */
    private int insertPolicy(Connection conn, String query, ArrayList paramArray)
    throws SQLException {
        // Executes one bound insert and returns its row count, leaving it to the caller to decide
        // what a zero count means. It closes only its statement.
        PreparedStatement pstmt = null;
                
        int updCnt = 0;
        
        try {
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            
            updCnt = pstmt.executeUpdate();
            
        } catch (SQLException e) {            
            throw new SQLException(e.getMessage());
        } catch (Exception e) {
            throw new SQLException(e.getMessage());
        } finally {
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }
        }
        
        return updCnt;        
    }
    
    /**
     * This method copy the PRODUCTS from DB.(istProdShop)
     * 
     * @param Connection conn -- connection object to get connection
     * @param ShopData shopData -- shopData
     * @param long shopNO -- shop ID of copied shop
     * @return void
     * @throws SQLException
     */
    private void istProducts(Connection conn, ShopData shopData, long shopNO)
    throws SQLException {        
        
        // Copies the source shop's product rows to the copy by running the statement from
        // ShopQuery.istProdShop, built from the source ID, the product table name and the new ID
        // as text, so nothing is bound. Zero copied products is not an error; only SQL failures
        // are.
        PreparedStatement pstmt = null;
        String query = null;
        
        query = ShopQuery.istProdShop(shopData.getShopID(), shopData.getProdTbName(), shopNO);
        
        try {
            pstmt = conn.prepareStatement(query);
            pstmt.executeUpdate();
            
            MsgLog.log(this, "[istProducts]", "SHM000SS", "[shopID:" + shopData.getShopID() + "]");
        } catch (SQLException e) {            
            throw new SQLException(e.getMessage());
        } finally {            
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }            
        }
    }
    
    /**
     * This method get the Common services and genre from DB.
     * 
     * @param long shopID -- shopID
     * @return ArrayList resultArr -- common information
     * @throws WMSPException
     */
    public ArrayList searchCommonUsage(long shopID)
    throws WMSPException {        
        // Returns seven code lists in fixed positions, all read on one connection that is closed
        // at the end. Each entry is a list of row lists built by the matching helper below, so
        // callers must read the result by index. The product type and configuration lists are
        // built from the shop's product type.
        Connection conn = null;
        
        ArrayList<Object> resultArr = new ArrayList<Object>();
        String prodType = null;
        
        try {
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                throw new WMSPException("DB000GCE");
            }
            
            // Shop ID 0 skips the product type lookup, so getCommPtCode and getCommProdConfCode
            // receive null, the same argument searchCommonProdType passes.
            if(shopID != 0) {
                prodType = getProdType(conn, shopID);
            }
            
            // 0: Genre Information
            resultArr.add(0, getGenreCode(conn, ShopQuery.getCommGrCode("GR")));
            // 1: product Type Information
            resultArr.add(1, getProdTpCode(conn, ShopQuery.getCommPtCode(prodType)));
            // 2: prod conf Code information
            resultArr.add(2, getProdConfCode(conn, ShopQuery.getCommProdConfCode(prodType)));
            // 3: channel Code Information
            resultArr.add(3, getChnlCode(conn, ShopQuery.getCommChnlCode()));       
            // 4: Label Information
            resultArr.add(4, getLabelCode(conn, ShopQuery.getCommLabelCode()));
            // 5: Category Information
            resultArr.add(5, getCategoryCode(conn, ShopQuery.getCommRtCode()));
            // 6: Service Information
            resultArr.add(6, getCommServiceCode(conn, ShopQuery.getCommServiceCode()));            
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
                        
            if(conn != null) {
                try {
                    // close DBConnection by returning back to ConnectionPool
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        
        return resultArr;
    }
    
    /**
     * This method get the Common Genre infos.
     * 
     * @return ArrayList resultArr
     * @throws WMSPException
     */
    public ArrayList searchCommonGenre()
    throws WMSPException {
        // Returns only the genre list, with the same query and five-String rows as entry 0 of
        // searchCommonUsage. The initial empty list is replaced by the helper's result.
        Connection conn = null;
        
        ArrayList resultArr = new ArrayList();
        
        try {
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                throw new WMSPException("DB000GCE");
            }            
            
            resultArr = getGenreCode(conn, ShopQuery.getCommGrCode("GR"));
            
            MsgLog.log(this, "[searchCommonGenre]", "COM000SI", "[COUNT:" + resultArr.size() + "]");
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {                        
            if(conn != null) {
                try {
                    // close DBConnection by returning back to ConnectionPool
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        
        return resultArr;
    }
    
    /**
     * This method get the Common Product type infos.
     * 
     * @return ArrayList resultArr
     * @throws WMSPException
     */
    public ArrayList searchCommonProdType()
    throws WMSPException {
        // Returns the product type list built with a null product type, each row two Strings; the
        // connection is opened just for this query.
        Connection conn = null;
        
        ArrayList resultArr = new ArrayList();
        
        try {
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                throw new WMSPException("DB000GCE");
            }            
            
            resultArr = getProdTpCode(conn, ShopQuery.getCommPtCode(null));
            
            MsgLog.log(this, "[searchCommonProdType]", "COM000SI", "[COUNT:" + resultArr.size() + "]");
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {                        
            if(conn != null) {
                try {
                    // close DBConnection by returning back to ConnectionPool
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        
        return resultArr;
    }
    
    /**
     * This method get the Service code infos
     * 
     * @param Connection conn -- connection object for connection
     * @param String query     -- query
     * @return ArrayList resultArr -- Service code infos
     * @throws SQLException
     */
    private ArrayList getCommServiceCode(Connection conn, String query)
        throws SQLException {
        // Reads every row of the given query into four-String row lists. The code helpers below
        // share this pattern and differ only in row shape; none of them commits or closes the
        // caller's connection.
        ArrayList<Object> tmpArr = null;
        ArrayList<Object> resultArr = null;

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        int         count     = 0;

        tmpArr = new ArrayList<Object>();
        resultArr = new ArrayList<Object>();

        try {
            pstmt = conn.prepareStatement(query);
            rs = pstmt.executeQuery();

            while (rs.next()) {                
                tmpArr.add(0, rs.getString(1));
                tmpArr.add(1, rs.getString(2));
                tmpArr.add(2, rs.getString(3));
                tmpArr.add(3, rs.getString(4));                

                // count always equals the list size, so add(count, row) appends, and after the
                // loop it is the number of rows that is logged.
                resultArr.add(count, tmpArr);
                tmpArr = null;
                tmpArr = new ArrayList<Object>();
                count++;
            }
            
            MsgLog.log(this, "[getCommServiceCode]", "COM000SI", "[COUNT:" + count + "]");
        } catch (SQLException e) {
            throw new SQLException(e.getMessage());
        } catch (Exception e) {
            throw new SQLException(e.getMessage());
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }
        }

        return resultArr;
    }
    
    
    /**
     * This method get the label code infos
     * 
     * @param Connection conn -- connection object for connection
     * @param String query     -- query
     * @return ArrayList resultLabelArr -- Label Informations
     * @throws SQLException
     */
    private ArrayList getLabelCode(Connection conn, String query)
    throws SQLException {
        // Label rows have two entries: a Long from column 1 and a String from column 2. A SQL NULL
        // in column 1 is read by getLong as 0.
        ArrayList tmpArr = null;
        ArrayList resultLabelArr = null;

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        int         count     = 0;

        tmpArr = new ArrayList();
        resultLabelArr = new ArrayList();

        try {
            pstmt = conn.prepareStatement(query);
            rs = pstmt.executeQuery();

            while (rs.next()) {
                tmpArr.add(0, new Long(rs.getLong(1)));
                tmpArr.add(1, rs.getString(2));                

                resultLabelArr.add(count, tmpArr);
                tmpArr = null;
                tmpArr = new ArrayList();
                count++;
            }
            
            MsgLog.log(this, "[getLabelCode]", "COM000SI", "[COUNT:" + count + "]");
        } catch (SQLException e) {
            throw new SQLException(e.getMessage());
        } catch (Exception e) {
            throw new SQLException(e.getMessage());
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }
        }

        return resultLabelArr;
    }
    
    /**
     * This method get the Category code infos
     * 
     * @param Connection conn -- connection object for connection
     * @param String query     -- query
     * @return ArrayList resultArr -- Category code infos
     * @throws SQLException
     */
    private ArrayList getCategoryCode(Connection conn, String query)
    throws SQLException {
        // Category rows hold four Strings from columns 1 to 4, the same shape as the service rows.
        ArrayList tmpArr = null;
        ArrayList resultArr = null;

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        int         count     = 0;

        tmpArr = new ArrayList();
        resultArr = new ArrayList();

        try {
            pstmt = conn.prepareStatement(query);
            rs = pstmt.executeQuery();

            while (rs.next()) {                
                tmpArr.add(0, rs.getString(1));
                tmpArr.add(1, rs.getString(2));
                tmpArr.add(2, rs.getString(3));
                tmpArr.add(3, rs.getString(4));                

                resultArr.add(count, tmpArr);
                tmpArr = null;
                tmpArr = new ArrayList();
                count++;
            }
            
            MsgLog.log(this, "[getCategoryCode]", "COM000SI", "[COUNT:" + count + "]");
        } catch (SQLException e) {
            throw new SQLException(e.getMessage());
        } catch (Exception e) {
            throw new SQLException(e.getMessage());
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }
        }

        return resultArr;
    }
    
    /**
     * This method get the channel code infos
     * 
     * @param Connection conn -- connection object for connection
     * @param String query     -- query
     * @return ArrayList resultChnlArr -- channel List
     * @throws SQLException
     */
    private ArrayList getChnlCode(Connection conn, String query)
    throws SQLException {
        // Channel rows hold two Strings, columns 1 and 2.
        ArrayList tmpArr = null;
        ArrayList resultChnlArr = null;

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        int         count     = 0;

        tmpArr = new ArrayList();
        resultChnlArr = new ArrayList();

        try {
            pstmt = conn.prepareStatement(query);
            rs = pstmt.executeQuery();

            while (rs.next()) {
                tmpArr.add(0, rs.getString(1));
                tmpArr.add(1, rs.getString(2));

                resultChnlArr.add(count, tmpArr);
                tmpArr = null;
                tmpArr = new ArrayList();
                count++;
            }
            
            MsgLog.log(this, "[getChnlCode]", "COM000SI", "[COUNT:" + count + "]");
        } catch (SQLException e) {
            throw new SQLException(e.getMessage());
        } catch (Exception e) {
            throw new SQLException(e.getMessage());
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }
        }

        return resultChnlArr;
    }
    
    /**
     * This method get the product confirmation code
     * 
     * @param Connection conn -- connection object for connection
     * @param String query     -- query
     * @return ArrayList resultPcArr -- product confirmation code
     * @throws SQLException
     */
    private ArrayList getProdConfCode(Connection conn, String query)
    throws SQLException {
        // Configuration rows have seven entries: Strings from columns 1 to 4, a Long from column 5
        // at index 4, then Strings from columns 6 and 7.
        ArrayList tmpArr = null;
        ArrayList resultPcArr = null;

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        int         count     = 0;

        tmpArr = new ArrayList();
        resultPcArr = new ArrayList();

        try {
            pstmt = conn.prepareStatement(query);
            rs = pstmt.executeQuery();

            while (rs.next()) {
                tmpArr.add(0, rs.getString(1));
                tmpArr.add(1, rs.getString(2));
                tmpArr.add(2, rs.getString(3));
                tmpArr.add(3, rs.getString(4));
                tmpArr.add(4, new Long(rs.getLong(5)));
                tmpArr.add(5, rs.getString(6));
                tmpArr.add(6, rs.getString(7));

                resultPcArr.add(count, tmpArr);
                tmpArr = null;
                tmpArr = new ArrayList();
                count++;
            }
            
            MsgLog.log(this, "[getProdConfCode]", "COM000SI", "[COUNT:" + count + "]");
        } catch (SQLException e) {
            throw new SQLException(e.getMessage());
        } catch (Exception e) {
            throw new SQLException(e.getMessage());
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }
        }

        return resultPcArr;
    }
    
     /**
     * This method get the product type infos
     * 
     * @param Connection conn -- connection object for connection
     * @param String query     -- query
     * @return ArrayList resultPtArr -- Product Type infos
     * @throws SQLException
     */
    private ArrayList getProdTpCode(Connection conn, String query)
    throws SQLException {
        // Product type rows hold two Strings, columns 1 and 2; searchCommonProdType returns this
        // list directly.
        ArrayList tmpArr = null;
        ArrayList resultPtArr = null;

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        int         count     = 0;

        tmpArr = new ArrayList();
        resultPtArr = new ArrayList();

        try {
            pstmt = conn.prepareStatement(query);
            rs = pstmt.executeQuery();

            while (rs.next()) {
                tmpArr.add(0, rs.getString(1));
                tmpArr.add(1, rs.getString(2));

                resultPtArr.add(count, tmpArr);
                tmpArr = null;
                tmpArr = new ArrayList();
                count++;
            }
            
            MsgLog.log(this, "[getProdTpCode]", "COM000SI", "[COUNT:" + count + "]");
        } catch (SQLException e) {
            throw new SQLException(e.getMessage());
        } catch (Exception e) {
            throw new SQLException(e.getMessage());
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }
        }

        return resultPtArr;        
    }
    
    /**
     * This method get the Genre code infos
     * 
     * @param Connection conn -- connection object for connection
     * @param String query     -- query
     * @return ArrayList resultGrArr -- Genre infos
     * @throws SQLException
     */
    private ArrayList getGenreCode(Connection conn, String query)
    throws SQLException {
        // Genre rows hold five Strings, columns 1 to 5; searchCommonUsage and searchCommonGenre
        // both use this helper with the same query.
        ArrayList tmpArr = null;
        ArrayList resultGrArr = null;

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        int         count     = 0;

        tmpArr = new ArrayList();
        resultGrArr = new ArrayList();

        try {
            pstmt = conn.prepareStatement(query);
            rs = pstmt.executeQuery();

            while (rs.next()) {
                tmpArr.add(0, rs.getString(1));
                tmpArr.add(1, rs.getString(2));
                tmpArr.add(2, rs.getString(3));
                tmpArr.add(3, rs.getString(4));
                tmpArr.add(4, rs.getString(5));

                resultGrArr.add(count, tmpArr);
                tmpArr = null;
                tmpArr = new ArrayList();
                count++;
            }
            
            MsgLog.log(this, "[getGenreCode]", "COM000SI", "[COUNT:" + count + "]");
        } catch (SQLException e) {
            throw new SQLException(e.getMessage());
        } catch (Exception e) {
            throw new SQLException(e.getMessage());
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }
        }

        return resultGrArr;        
    }
    
    /**
     * This method update policy Add
     * 
     * @param Connection conn    --    connection object to get connection
     * @param string countCondFlag    -- Count condition Flag
     * @param long displayCount          -- display count
     * @param long shopID             -- shop id
     * @return void
     * @throws SQLException
     */
    public void insertPolicyAdd(Connection conn, String countCondFlag, long displayCount, long shopID)
    throws SQLException {
        // Writes the count condition flag and display count onto the shop row through
        // getUpdateShopCond, bound in that order with the shop ID last. It runs on the caller's
        // connection without committing.
        String        query = null;
        PreparedStatement pstmt = null;
        ArrayList    paramArray = null;
        query = ShopQuery.getUpdateShopCond();
        
        int         updCnt = 0;
        
        paramArray = new ArrayList();
        paramArray.add(0, countCondFlag);
        paramArray.add(1, new Long(displayCount));
        paramArray.add(2, new Long(shopID));
        
        try {
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            
            updCnt = pstmt.executeUpdate();
            
            // A zero-row update, meaning no shop matched, throws SQLException, which makes the
            // calling policy insert roll back.
            if(updCnt < 1) {
                throw new SQLException("Database common error.");
            }        
        } catch(SQLException se) {
            throw new SQLException(se.getMessage());
        } catch(Exception se) {
            throw new SQLException(se.getMessage());
        } finally {
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }
        }
    }
    
    /**
     * This method search the Artist information from JSP
     * 
     * @param ArtistSearchData artistSearchData -- VO Class of ArtistShop
     * @return ArtistSearchData artistSearchData -- VO Class of ArtistShop
     * @throws WMSPException
     */
    public ArtistSearchData searchArtist(ArtistSearchData artistSearchData)
    throws WMSPException {
        
        // Runs a paged artist search. getSearchArtist(false, ...) builds the row query and
        // getSearchArtist(true, ...) with the same genre, key and value builds the count query, so
        // the page and the total count use the same filters. getSplitRows returns only the page
        // selected by block size and current page.
        ArrayList  resultArtist = null;
        ArrayList  tempArtist      = null;
                
        Connection conn = null;
        String query = null;
        
        SQLRows sqlRows = null;
        SQLColumns sqlColumns = null;
        
        sqlColumns = new SQLColumns();
        
        // The query is built before a connection is taken, so a failure inside ShopQuery reaches
        // the caller without any connection to close.
        query = ShopQuery.getSearchArtist(false, artistSearchData.getGenreCD(), artistSearchData.getSearchKey(), artistSearchData.getSearchVal());
        
        try {
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                // connection cannot be obtained.
                throw new WMSPException("DB000GCE");
            }
            
            SQLExecutor sqlExecutor = new SQLExecutor(conn);
            sqlRows = sqlExecutor.getSplitRows(new StringBuffer(query), sqlColumns, artistSearchData.getBSize(), artistSearchData.getCurPage());
            
            resultArtist = new ArrayList();
            tempArtist      = new ArrayList();
                                    
            // A null result leaves artistInfos and the total count on the data object as they
            // were, and only a zero count is logged.
            if(sqlRows != null) {
                while(sqlRows.next()) {
                    // Columns are read by name, so the query must expose ARTIST_ID, ARTIST_NM,
                    // GNR_NM, ALBUM_NM and RELEASE_DT; each row list holds them in that order with
                    // the ID as Long.
                    tempArtist.add(0, new Long(sqlRows.getLong("ARTIST_ID")));
                    tempArtist.add(1, sqlRows.getString("ARTIST_NM"));
                    tempArtist.add(2, sqlRows.getString("GNR_NM"));
                    tempArtist.add(3, sqlRows.getString("ALBUM_NM"));
                    tempArtist.add(4, sqlRows.getString("RELEASE_DT"));
                    
                    resultArtist.add(tempArtist);
                    
                    tempArtist = null;
                    tempArtist = new ArrayList();
                }
                
                artistSearchData.setArtistInfos(resultArtist);
                // The total count is read only when a page came back, on the same connection.
                artistSearchData.setTotCnt(getMaxCnt(conn, ShopQuery.getSearchArtist(true, artistSearchData.getGenreCD(), 
                                            artistSearchData.getSearchKey(), artistSearchData.getSearchVal())));
                
                MsgLog.log(this, "[searchArtist]", "COM000SI", "[COUNT:" + artistSearchData.getTotCnt() + "]");    
            } else {
                MsgLog.log(this, "[searchArtist]", "COM000SI", "[COUNT:0]");    
            }
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            if(conn != null) {
                try {
                    // close DBConnection by returning back to ConnectionPool
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        
        return artistSearchData;
    }
    
    /**
     * This method searches the preview products by the rule query of a shop
     * 
     * @param PreviewProdData previewProdData -- preview data
     * @param long shopID -- shop ID
     * @param String prodType -- product type
     * @param String svcTypeCd -- service type code
     * @return PreviewProdData
     * @throws WMSPException
     */
    public PreviewProdData getProdData(PreviewProdData previewProdData, long shopID, String prodType, String svcTypeCd)
    throws WMSPException {
        
        // Previews what a shop's stored rule selects. getRuleSql fetches the rule's SQL text,
        // which is wrapped as a subquery named RK inside an outer SELECT chosen by product type
        // and, for PT000004, by service type code. The result is paged through getSplitRows and
        // counted with getRuleSqlCnt over the same outer text.
        ArrayList  resultArtist = null;
        ArrayList  tempArtist      = null;
                
        Connection conn = null;
        String query = null;
        
        SQLRows sqlRows = null;
        SQLColumns sqlColumns = null;
        
        sqlColumns = new SQLColumns();
        
        try {
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                // connection cannot be obtained.
                throw new WMSPException("DB000GCE");
            }
            
            // prodType must not be null, or equals throws NullPointerException. For PT000004,
            // svcTypeCd is trimmed and must be B, V or R. Any other combination leaves query null,
            // and new StringBuffer(null) then throws NullPointerException, reported under
            // COM00NDE.
            if(prodType.equals("PT000001")) {
                // Null sale dates are replaced by the day before the current database date and
                // formatted as YYYYMMDD, so every row has both dates for outDateString.
                query = "SELECT RK.PROD_ID, RK.PROD_NM, RK.PROD_TYPE_CD, \n" +
                        "RK.PROD_CONF_NM, RK.SOURCE_TYPE_FLG, \n" +
                        "TO_CHAR(NVL(RK.SALE_START_DT,sysdate-1),'YYYYMMDD')SALE_START_DT, \n" +
                        "TO_CHAR(NVL(RK.SALE_END_DT,sysdate-1),'YYYYMMDD')SALE_END_DT, RK.GNR_NM, ARTIST_NM \n" +
                        "FROM (" + getRuleSql(conn, ShopQuery.getRuleSql(shopID)) + ") RK\n";
                        
            } else if(prodType.equals("PT000002")) {
                query = "SELECT RK.PROD_ID, RK.PROD_NM, RK.PROD_TYPE_CD, RK.PROD_CONF_NM, RK.SOURCE_TYPE_FLG, TO_CHAR(NVL(RK.SALE_START_DT,sysdate-1),'YYYYMMDD')SALE_START_DT, \n" +
                        "TO_CHAR(NVL(RK.SALE_END_DT,sysdate-1),'YYYYMMDD')SALE_END_DT, \n" +
                        "RK.GNR_NM, ARTIST_NM FROM (" + getRuleSql(conn, ShopQuery.getRuleSql(shopID)) + ") RK\n";
            } else if(prodType.equals("PT000003")) {
                // For PT000003 the configuration name and source type flag are fixed literals
                // rather than columns of the rule result.
                query = "SELECT RK.PROD_ID, RK.PROD_NM, RK.PROD_TYPE_CD, 'GROUP' PROD_CONF_NM, 'X' SOURCE_TYPE_FLG, TO_CHAR(NVL(RK.SALE_START_DT,sysdate-1),'YYYYMMDD')SALE_START_DT, TO_CHAR(NVL(RK.SALE_END_DT,sysdate-1),'YYYYMMDD')SALE_END_DT, RK.GNR_NM, ARTIST_NM FROM (" + getRuleSql(conn, ShopQuery.getRuleSql(shopID)) + ") RK ";                        
            } else if(prodType.equals("PT000004") && svcTypeCd.trim().equals("B")) {
                // The three PT000004 variants differ only in the literal configuration name and in
                // the default source type flag, which is the same letter as the service code;
                // GNR_NM is looked up in CC_DTL_TB by the rule's CAT_CD.
                query = "SELECT RK.PROD_ID, RK.PROD_NM, RK.PROD_TYPE_CD ,'RT' PROD_CONF_NM, " +
                            "NVL(RK.SOURCE_TYPE_FLG,'B') SOURCE_TYPE_FLG ," +
                            "TO_CHAR(NVL(RK.SALE_START_DT,sysdate-1),'YYYYMMDD')SALE_START_DT ," +
                            "TO_CHAR(NVL(RK.SALE_END_DT,sysdate-1),'YYYYMMDD')SALE_END_DT , " +
                            "(SELECT DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD = CAT_CD) GNR_NM, ARTIST_NM " +
                            "FROM (" + getRuleSql(conn, ShopQuery.getRuleSql(shopID)) + ") RK\n";    
            } else if(prodType.equals("PT000004") && svcTypeCd.trim().equals("V")) {
                query = "SELECT RK.PROD_ID, RK.PROD_NM, RK.PROD_TYPE_CD ,'MV' PROD_CONF_NM, " +
                        "NVL(RK.SOURCE_TYPE_FLG,'V') SOURCE_TYPE_FLG ," +
                        "TO_CHAR(NVL(RK.SALE_START_DT,sysdate-1),'YYYYMMDD')SALE_START_DT ," +
                        "TO_CHAR(NVL(RK.SALE_END_DT,sysdate-1),'YYYYMMDD')SALE_END_DT , " +
                        "(SELECT DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD = CAT_CD) GNR_NM, ARTIST_NM " +
                        "FROM (" + getRuleSql(conn, ShopQuery.getRuleSql(shopID)) + ") RK\n";
            } else if(prodType.equals("PT000004") && svcTypeCd.trim().equals("R")) {
                query = "SELECT RK.PROD_ID, RK.PROD_NM, RK.PROD_TYPE_CD ,'RBT' PROD_CONF_NM, " +
                        "NVL(RK.SOURCE_TYPE_FLG,'R') SOURCE_TYPE_FLG ," +
                        "TO_CHAR(NVL(RK.SALE_START_DT,sysdate-1),'YYYYMMDD')SALE_START_DT ," +
                        "TO_CHAR(NVL(RK.SALE_END_DT,sysdate-1),'YYYYMMDD')SALE_END_DT , " +
                        "(SELECT DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD = CAT_CD) GNR_NM, ARTIST_NM " + 
                        "FROM (" + getRuleSql(conn, ShopQuery.getRuleSql(shopID)) + ") RK\n";
            }
            
            // The outer query is wrapped in a new StringBuffer for getSplitRows, which pages it
            // with the block size and current page from previewProdData.
            SQLExecutor sqlExecutor = new SQLExecutor(conn);
            sqlRows = sqlExecutor.getSplitRows(new StringBuffer(query), sqlColumns, previewProdData.getBSize(), previewProdData.getCurPage());
            
            resultArtist = new ArrayList();
            tempArtist      = new ArrayList();
                                    
            if(sqlRows != null) {
                while(sqlRows.next()) {
                    // Row layout: 0 product ID as Long, 1 name, 2 type code, 3 configuration name,
                    // 4 source type flag, 5 and 6 sale dates through outDateString, 7 genre name,
                    // 8 artist name.
                    tempArtist.add(0, new Long(sqlRows.getLong("PROD_ID")));
                    tempArtist.add(1, sqlRows.getString("PROD_NM"));
                    tempArtist.add(2, sqlRows.getString("PROD_TYPE_CD"));
                    tempArtist.add(3, sqlRows.getString("PROD_CONF_NM"));
                    tempArtist.add(4, sqlRows.getString("SOURCE_TYPE_FLG"));
                    tempArtist.add(5, WebToolKit.outDateString(sqlRows.getString("SALE_START_DT")));
                    tempArtist.add(6, WebToolKit.outDateString(sqlRows.getString("SALE_END_DT")));
                    tempArtist.add(7, sqlRows.getString("GNR_NM"));
                    tempArtist.add(8, sqlRows.getString("ARTIST_NM"));
                    
                    resultArtist.add(tempArtist);
                    
                    // setProdData receives the same list after every row, so the data object holds
                    // the full page once the loop ends; with no rows on the page prodData keeps
                    // its earlier value.
                    previewProdData.setProdData(resultArtist);
                    
                    tempArtist = null;
                    tempArtist = new ArrayList();
                }                                
                // The count wraps the full outer query, so it gives the total across all pages,
                // not only the current one.
                previewProdData.setTotCnt(getMaxCnt(conn, ShopQuery.getRuleSqlCnt(query)));                
                
                MsgLog.log(this, "[getProdData]", "COM000SI", "[COUNT:" + previewProdData.getTotCnt() + "]");    
            } else {
                MsgLog.log(this, "[getProdData]", "COM000SI", "[COUNT:0]");    
            }
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            if(conn != null) {
                try {
                    // close DBConnection by returning back to ConnectionPool
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        
        return previewProdData;
    }
    
    /**
     * This method searches the preview products by the policy
     * 
     * @param PreviewProdData previewProdData -- preview data
     * @param PolicyElementData policyElementData -- policy data
     * @param String cpID -- CP ID
     * @return PreviewProdData
     * @throws WMSPException
     */
    public PreviewProdData getProdData(PreviewProdData previewProdData, PolicyElementData policyElementData, String cpID)
    throws WMSPException {
        
        // Previews products for the given policy data. ShopQuery.getPreviewData builds the row
        // query with false and the count query with true from the same policy data, preview paging
        // and CP ID, so the page and the total agree.
        ArrayList  resultArtist = null;
        ArrayList  tempArtist      = null;
                
        Connection conn = null;
        String query = null;
        
        SQLRows sqlRows = null;
        SQLColumns sqlColumns = null;
        
        sqlColumns = new SQLColumns();
        
        try {
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                // connection cannot be obtained.
                throw new WMSPException("DB000GCE");
            }
            
            // The query is built after the connection is taken, so a failure in ShopQuery still
            // passes through the finally block that closes it.
            query = ShopQuery.getPreviewData(false, policyElementData, previewProdData, cpID);
            
            SQLExecutor sqlExecutor = new SQLExecutor(conn);
            sqlRows = sqlExecutor.getSplitRows(new StringBuffer(query), sqlColumns, previewProdData.getBSize(), previewProdData.getCurPage());
            
            resultArtist = new ArrayList();
            tempArtist      = new ArrayList();
                                    
            if(sqlRows != null) {
                while(sqlRows.next()) {
                    // Row layout has twelve entries: 0 product ID as Long, 1 to 4 name, type,
                    // configuration name and source flag, 5 and 6 START_DT and END_DT, 7 genre
                    // name, 8 and 9 sale dates, 10 artist name, 11 ALBUM_ONLY_FLG. All four dates
                    // pass through outDateString.
                    tempArtist.add(0, new Long(sqlRows.getLong("PROD_ID")));
                    tempArtist.add(1, sqlRows.getString("PROD_NM"));
                    tempArtist.add(2, sqlRows.getString("PROD_TYPE"));
                    tempArtist.add(3, sqlRows.getString("PROD_CONF_NM"));
                    tempArtist.add(4, sqlRows.getString("SOURCE_TYPE_FLG"));
                    tempArtist.add(5, WebToolKit.outDateString(sqlRows.getString("START_DT")));
                    tempArtist.add(6, WebToolKit.outDateString(sqlRows.getString("END_DT")));
                    tempArtist.add(7, sqlRows.getString("GNR_NM"));
                    tempArtist.add(8, WebToolKit.outDateString(sqlRows.getString("SALE_START_DT")));
                    tempArtist.add(9, WebToolKit.outDateString(sqlRows.getString("SALE_END_DT")));
                    tempArtist.add(10, sqlRows.getString("ARTIST_NM"));
                    tempArtist.add(11, sqlRows.getString("ALBUM_ONLY_FLG"));
                    
                    resultArtist.add(tempArtist);
                    
                    previewProdData.setProdData(resultArtist);
                    
                    tempArtist = null;
                    tempArtist = new ArrayList();
                }                                
                // Counted only when a page came back; an empty but non-null page still triggers
                // the count query.
                previewProdData.setTotCnt(getMaxCnt(conn, ShopQuery.getPreviewData(true, policyElementData, previewProdData, cpID)));                
                
                MsgLog.log(this, "[getProdData]", "COM000SI", "[COUNT:" + previewProdData.getTotCnt() + "]");    
            } else {
                MsgLog.log(this, "[getProdData]", "COM000SI", "[COUNT:0]");    
            }
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            if(conn != null) {
                try {
                    // close DBConnection by returning back to ConnectionPool
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        
        return previewProdData;
    }
    
    /**
     * Search rule sql
     * 
     * @param Connection conn . DB Connection
     * @param String query . SQL Query
     * @return rule query
     * @throws SQLException
     */
    private String getRuleSql(Connection conn, String query)
    throws SQLException {        
        
        // Returns column 1 of the first row as a String, or null when there is no row. Callers use
        // it both to fetch a shop's stored rule SQL, which they place inside larger queries, and
        // to read single values such as SVC_TYPE_CD.
        PreparedStatement        pstmt     = null;
        ResultSet        rs         = null;
        
        String             resQuery = null;
        
        try {                
            pstmt = conn.prepareStatement(query);
            
            // execute query
            rs = pstmt.executeQuery();
            
            // Only the first row is read; any further rows are ignored.
            if(rs.next()) {
                resQuery = rs.getString(1);
            }
        } catch(SQLException se) {
            throw new SQLException(se.getMessage());
        } catch(Exception se) {
            throw new SQLException(se.getMessage());
        } finally {
            if(rs != null) {
                try {
                    rs.close();
                } catch(SQLException se) {
                    throw new SQLException(se.getMessage());
                }
            }
            if(pstmt != null) {
                try {
                    pstmt.close();
                } catch(SQLException se) {
                    throw new SQLException(se.getMessage());
                }
            }
        }
        
        return resQuery;
    }
    
    /**
     * Get the products from SHOP id
     * 
     * @param PreviewProdData previewProdData . product level
     * @param long shopID . shop id
     * @throws WMSPException
     */
    public PreviewProdData getProducts(PreviewProdData previewProdData, long shopID)
    throws WMSPException {
        
        // Lists, page by page, the products currently stored for a shop. The product type and
        // service type code are read on the same connection before getProducts(false, ...) builds
        // the row query, and getProducts(true, ...) with the same arguments gives the total.
        ArrayList  resultArtist = null;
        ArrayList  tempArtist      = null;
                
        Connection conn = null;
        
        String query         = null;
        String prodType     = null;
        String svcTypeCd     = null;
        
        SQLRows sqlRows        = null;
        SQLColumns sqlColumns = null;
        
        sqlColumns = new SQLColumns();
        
        int i = 0;
        
        try {
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                // connection cannot be obtained.
                throw new WMSPException("DB000GCE");
            }
            
            // get the product type of the shop
            prodType = getProdType(conn, shopID);
            // The shop ID is concatenated into this SQL, which is read through getRuleSql because
            // that helper returns column 1 of the first row as a String; a shop without a row
            // gives null.
            svcTypeCd = getRuleSql(conn, "SELECT SVC_TYPE_CD FROM SM_SHOP_TB WHERE SHOP_ID = " + shopID);
            
            // The same prodType and svcTypeCd go into both the row and the count query, so they
            // describe the same product set.
            query = ShopQuery.getProducts(false, prodType, shopID, svcTypeCd);
            
            SQLExecutor sqlExecutor = new SQLExecutor(conn);
            sqlRows = sqlExecutor.getSplitRows(new StringBuffer(query), sqlColumns, previewProdData.getBSize(), previewProdData.getCurPage());
            
            resultArtist = new ArrayList();
            tempArtist      = new ArrayList();
                                    
            if(sqlRows != null) {
                while(sqlRows.next()) {
                    // Row layout: 0 product ID as Long, 1 name, 2 FIX_FLG, 3 PROD_TYPE, 4
                    // configuration name, 5 source type flag, 6 and 7 START_DT and END_DT through
                    // outDateString, 8 genre name, 9 artist name; getProdListData uses the same
                    // first ten entries.
                    tempArtist.add(0, new Long(sqlRows.getLong("PROD_ID")));
                    tempArtist.add(1, sqlRows.getString("PROD_NM"));
                    tempArtist.add(2, sqlRows.getString("FIX_FLG"));
                    tempArtist.add(3, sqlRows.getString("PROD_TYPE"));
                    tempArtist.add(4, sqlRows.getString("PROD_CONF_NM"));
                    tempArtist.add(5, sqlRows.getString("SOURCE_TYPE_FLG"));
                    tempArtist.add(6, WebToolKit.outDateString(sqlRows.getString("START_DT")));
                    tempArtist.add(7, WebToolKit.outDateString(sqlRows.getString("END_DT")));
                    tempArtist.add(8, sqlRows.getString("GNR_NM"));
                    tempArtist.add(9, sqlRows.getString("ARTIST_NM"));
                    
                    resultArtist.add(i, tempArtist);
                    
                    tempArtist = null;
                    tempArtist = new ArrayList();
                    i++;
                }                                
                
                // Unlike the preview methods, prodData is set once after the loop, so an empty
                // page sets an empty list.
                previewProdData.setProdData(resultArtist);
                previewProdData.setTotCnt(getMaxCnt(conn, ShopQuery.getProducts(true, prodType, shopID, svcTypeCd)));
                
                MsgLog.log(this, "[getProducts]", "COM000SI", "[COUNT:" + previewProdData.getTotCnt() + "]");    
            } else {
                MsgLog.log(this, "[getProducts]", "COM000SI", "[COUNT:0]");    
            }
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            if(conn != null) {
                try {
                    // close DBConnection by returning back to ConnectionPool
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        
        return previewProdData;        
    }
    
    /**
     * This method get the product type of a shop.
     * 
     * @param conn . DB Connection object
     * @param shopID . shop ID
     * @return product type
     */
    private String getProdType(Connection conn, long shopID) 
    throws SQLException {
        
        // Returns column 1 of the first row of ShopQuery.getProdType(shopID), or null when the
        // shop has no row, using the caller's connection. Callers pass the value on to ShopQuery
        // to choose columns and tables.
        String prodType = null;
        
        PreparedStatement        pstmt     = null;
        ResultSet        rs         = null;
        
        String query = null;
        
        query = ShopQuery.getProdType(shopID);
        
        try {
            pstmt = conn.prepareStatement(query);
            rs = pstmt.executeQuery();
            
            if(rs.next()) {
                prodType = rs.getString(1);
            }
        } catch(SQLException se) {
            throw new SQLException(se.getMessage());
        } catch(Exception se) {
            throw new SQLException(se.getMessage());
        } finally {
            if(rs != null) {
                try {
                    rs.close();
                } catch(SQLException se) {
                    throw new SQLException(se.getMessage());
                }
            }
            
            if(pstmt != null) {
                try {
                    pstmt.close();
                } catch(SQLException se) {
                    throw new SQLException(se.getMessage());
                }
            }
        }
        
        return prodType;
    }
    
    /**
     * This method insert the products into ShopProduct.
     * Insert occurs by selecting the products according to the policy.
     * 
     * @param long shopID . shopID
     * @param String prodTbName . shop product table name
     * @return boolean . true or false
     * @throws WMSPException
     */
    public boolean insertProd(long shopID, String prodTbName)
    throws WMSPException {
        // Rebuilds a shop's product list from its rule. The stored rule SQL is fetched and
        // combined by ShopQuery.getInsertProd with the insert condition and target table into one
        // statement whose single parameter is the shop ID. The shop's existing rows are deleted
        // first, and delete and insert commit together.
        Connection conn = null;
        
        PreparedStatement        pstmt = null;
                
        String query = null;
        
        int updCnt = 0;
        
        try {
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                // connection cannot be obtained.
                throw new WMSPException("DB000GCE");
            }            
            
            // The rule is read before auto-commit is turned off; only the delete and the insert
            // below belong to the transaction.
            query = ShopQuery.getInsertProd(getRuleSql(conn, ShopQuery.getRuleSql(shopID)), 
                                            ShopQuery.getInsertCond(), 
                                            prodTbName);
            
            // set the Auto commit property to false for using transaction
            conn.setAutoCommit(false);
            
            // delete the previous products
            deleteProd(conn, shopID, prodTbName);
            
            // Because the delete runs first on the same uncommitted connection, a failed insert
            // rolls back to the old product list.
            pstmt = conn.prepareStatement(query);
            
            // insert products
            pstmt.setLong(1, shopID);
            // Only the shop ID is bound, at position 1; everything else is already in the
            // statement text.
            updCnt = pstmt.executeUpdate();
            
            // Zero inserted rows is accepted and committed, leaving the shop with no products;
            // only a negative count is treated as failure.
            if(updCnt < 0) {
                // if false
                MsgLog.log(this, "[insertProd]", "SHM000SF", "[shopID:" + shopID + "]");
                throw new SQLException("The request is not submitted.");
            }
            
            MsgLog.log(this, "[insertProd]", "SHM000SS", "[shopID:" + shopID + "]");
            
            conn.commit();
            
        } catch (SQLException e) {
            if(conn != null) {
                // rollback for transaction
                try {
                    conn.rollback();
                } catch (SQLException e1) {
                    throw new WMSPException("DB000RWF", e);
                }
            }
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            
            if(conn != null) {
                try {
                    // close Connection
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        
        // Every other path throws, so the returned boolean is true whenever the method returns
        // normally.
        return true;
    }
    
    /**
     * This method delete the products according to the shop id in shop products
     * 
     * @param Connection conn . Connection
     * @param long shopID . shopID
     * @param String prodTbName . shop product table name
     * @throws SQLException
     */
    private void deleteProd(Connection conn, long shopID, String prodTbName)
    throws SQLException {
        
        // Deletes the shop's rows from the named product table with ShopQuery.getDeleteProd, the
        // same statement deletePolicy(ShopData) uses, with the shop ID at position 1. It runs
        // inside the caller's transaction.
        PreparedStatement        pstmt = null;        
        
        String query = null;
        
        try {            
            query = ShopQuery.getDeleteProd(prodTbName);
            
            pstmt = conn.prepareStatement(query);
            pstmt.setLong(1, shopID);
            
            pstmt.executeUpdate();
            
            MsgLog.log(this, "[deleteProd]", "SHM000DS", "[shopID:" + shopID + "]");
        } catch(SQLException se) {
            throw new SQLException(se.getMessage());
        } catch(Exception e) {
            throw new SQLException(e.getMessage());
        } finally {
            if(pstmt != null) {
                try {
                    pstmt.close();
                } catch(SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }            
        }
        
        return;
    }
    
    /**
     * This method insert the products under Shop level
     * 
     * @param boolean deleteFlag . selects the registration queries and the display number and count updates
     * @param long shopID . shopID
     * @param String prodTbName . Shop product table name
     * @throws WMSPException
     */
    public void insertProd(boolean deleteFlag, long shopID, String prodTbName)
    throws WMSPException {
        // Regenerates the product rows under a shop with the statement from ShopQuery.getTPProd.
        // In one transaction it deletes previous rows with deleteTPProd and inserts; when
        // deleteFlag is true it also updates display numbers before the insert and the product
        // count after an insert that added rows.
        Connection conn = null;
        
        PreparedStatement        pstmt = null;
                
        String query = null;
        
        int updCnt = 0;
        
        query = ShopQuery.getTPProd(deleteFlag, shopID, prodTbName);
        
        try {
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                // connection cannot be obtained.
                throw new WMSPException("DB000GCE");
            }            
                      
            conn.setAutoCommit(false);
                        
            // delete the previous products
            deleteTPProd(conn, deleteFlag, shopID, prodTbName);
            
            // This update runs after deleteTPProd and before the insert, inside the same
            // uncommitted transaction.
            if(deleteFlag) {
                // update  the displayNo
                updateQuery(conn, ShopQuery.getUpdateDpNo(shopID, prodTbName));
            }
            
            // The insert statement has no bound parameters; shop, flag and table were built into
            // it before the connection was taken.
            pstmt = conn.prepareStatement(query);
            updCnt = pstmt.executeUpdate();
            
            // The count is refreshed only when rows were inserted; with zero inserted rows the
            // previous count value stays.
            if((updCnt > 0) && deleteFlag) {
                // update  the product Count
                updateQuery(conn, ShopQuery.getUpdateProdCnt(shopID, prodTbName));
            }
            
            MsgLog.log(this, "[insertProd]", "SHM000SS", "[shopID:" + shopID + "]");
            conn.commit();
            
        } catch (SQLException e) {
            if(conn != null) {
                // rollback for transaction
                try {
                    conn.rollback();
                } catch (SQLException e1) {
                    throw new WMSPException("DB000RWF", e);
                }
            }
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            
            if(conn != null) {
                try {
                    // close Connection
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
    }
    
    /**
     * update Query
     * 
     * @param Connection conn . Connection
     * @param String query
     * @throws SQLException
     */
    private void updateQuery(Connection conn, String query) 
    throws SQLException {
        
        // Runs one parameterless statement on the caller's connection and logs SHM000MS. The row
        // count is ignored, so a statement that matches nothing passes, and only SQL failures
        // surface as SQLException for the caller's rollback.
        PreparedStatement        pstmt = null;
        
        try {
            pstmt = conn.prepareStatement(query);
            pstmt.executeUpdate();
            
            MsgLog.log(this, "[updateQuery]", "SHM000MS");
        } catch(SQLException se) {
            throw new SQLException(se.getMessage());
        } catch(Exception e) {
            throw new SQLException(e.getMessage());
        } finally {
            if(pstmt != null) {
                try {
                    pstmt.close();
                } catch(SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }
            
        }
    }
    
    /**
     * This method delete the products under Shop level
     * 
     * @param Connection conn . Connection
     * @param boolean deleteFlag . selects the delete query
     * @param long shopID . shopID
     * @param String prodTbName . Shop product table name
     * @throws SQLException
     */
    private void deleteTPProd(Connection conn, boolean deleteFlag, long shopID, String prodTbName) 
    throws SQLException {
        
        // Runs the delete built by ShopQuery.getDeleteTPProd for the flag, shop ID and table on
        // the caller's connection; updateOrderProd calls it with false and TP_SHOP_PROD_TB.
        PreparedStatement        pstmt = null;
        String query = null;
        
        query = ShopQuery.getDeleteTPProd(deleteFlag, shopID, prodTbName);
        
        try {                                    
            pstmt = conn.prepareStatement(query);
            pstmt.executeUpdate();
            
            MsgLog.log(this, "[deleteTPProd]", "SHM000DS", "[shopID:" + shopID + "]");
        } catch(SQLException se) {
            throw new SQLException(se.getMessage());
        } catch(Exception e) {
            throw new SQLException(e.getMessage());
        } finally {
            if(pstmt != null) {
                try {
                    pstmt.close();
                } catch(SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }
            
        }        
        
        return;
    }
    
    /**
     * This method update the products
     * 
     * @param String flagVal . flag value
     * @param String prodID . product ID
     * @param String startDT . starting Dt
     * @param String endDT . ending Dt
     * @param DisplayProdData displayProdData . DisplayProduct level VO class
     * @param String prodTbName . TP shop product table
     * @return boolean . true or false
     * @throws WMSPException
     */
    public boolean updateProd(String flagVal, String prodID, String startDT, String endDT, DisplayProdData displayProdData, String prodTbName)
    throws WMSPException {
        
        // Applies one product change described by flagVal, using SQL that ShopQuery.getUpdateProd
        // builds with every value in the text. Any SQL or other failure is rolled back and
        // reported as false instead of an exception; the method throws only when closing fails.
        Connection conn = null;
        PreparedStatement        pstmt = null;
        String query = null;
        
        // The statement is built before the connection is taken, so the duplicate check below does
        // not affect its text.
        query = ShopQuery.getUpdateProd(flagVal, prodID, startDT, endDT, displayProdData);
        
        try {
            // get DB connection from ConnectionPool
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                throw new WMSPException("DB000GCE");
            }
            
            // set the Auto commit property to false for using transaction
            conn.setAutoCommit(false);
            
            // For DPADD and DPNU the product must not already be in TP_SHOP_PROD_TB for the shop;
            // a duplicate aborts with rollback and a false return. chkExist also returns false
            // when its own query fails, and in that case the change goes ahead.
            if(flagVal.equals("DPADD") || flagVal.equals("DPNU")) {
                if(chkExist(conn, ShopQuery.getChkExist(), prodID, displayProdData.getShopID())) {
                    MsgLog.log(this, "[updateProd]", "SHM000MF", "[productID:" + prodID + "]");
                    throw new SQLException("This product exist.");
                } else {
                    MsgLog.log(this, "[updateProd]", "SHM000MS", "[productID:" + prodID + "]");
                }
            }
            
            pstmt = conn.prepareStatement(query);
            pstmt.executeUpdate();
            
            conn.commit();            
        } catch (SQLException se) {
            if(conn != null) {
                // rollback for transaction
                try {
                    // Rollback failures are ignored here so that the method can still return
                    // false.
                    conn.rollback();
                } catch (SQLException e1) {
                }
            }            
            // Returning from the catch still runs the finally block, which closes the statement
            // and connection before false reaches the caller.
            return false;
        } catch (Exception e) {
            if(conn != null) {
                // rollback for transaction
                try {
                    conn.rollback();
                } catch (SQLException e1) {
                }
            }            
            return false;
        } finally {
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            
            if(conn != null) {
                try {
                    // close DBConnection by returning back to ConnectionPool
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        
        return true;
    }

    
    /**
     * This method checks product exist.
     * 
     * @param Connection conn
     * @param String query
     * @param String prodID
     * @param long shopID
     * @return boolean
     * @throws SQLException
     */
    private boolean chkExist(Connection conn, String query, String prodID, long shopID) 
    throws SQLException {
        
        // Counts rows of TP_SHOP_PROD_TB with the given product and shop by appending that table
        // and condition to the prefix from getChkExist, the same prefix checkPolicy extends. A
        // positive count returns true; zero, no row or any exception during the query returns
        // false.
        PreparedStatement        pstmt = null;
        ResultSet                rs = null;
                
        int         count    = 0;
        
        boolean result = false;
        
        // += builds a new String, so the caller's query text is not changed.
        query += "TP_SHOP_PROD_TB WHERE PROD_ID=? AND SHOP_ID=?";
        
        try {
            pstmt = conn.prepareStatement(query);
            pstmt.setString(1, prodID);
            pstmt.setLong(2, shopID);
            rs = pstmt.executeQuery();
            
            if(rs.next()) {
                count = rs.getInt(1);
            }
            
            if(count > 0) {
                result = true;
            }
                        
        } catch (SQLException e) {
            // A failed check reports false, meaning no duplicate was found.
            return false;            
        } catch (Exception e) {
            return false;
        } finally {
            if (rs != null) {
                try {
                    // close ResultSet
                    rs.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }

            if (pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }
        }
        
        return result;
    }
    
    /**
     * This method searches the products registered in the shop.
     * 
     * @param PreviewProdData previewProdData . preview data
     * @param ShopData shopData . shopData
     * @throws WMSPException
     */
    public PreviewProdData getProdListData(PreviewProdData previewProdData, ShopData shopData)
    throws WMSPException {
        // Lists, page by page, the products stored for a shop in the table named by
        // shopData.getProdTbName. ShopQuery.getProdList chooses columns from the product type read
        // from the database and the service type code taken from shopData, and the count query
        // uses the same arguments with true.
        Connection conn = null;        
        String query = null;
        
        SQLRows sqlRows = null;
        SQLColumns sqlColumns = null;        
        sqlColumns = new SQLColumns();
        
        ArrayList resultProd = null;
        ArrayList temArr = null;
        
        String prodType = null;        
        int i = 0;        
        
        try {
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                // connection cannot be obtained.
                throw new WMSPException("DB000GCE");
            }
            
            // The product type is looked up from the database instead of taken from shopData, so
            // it reflects the stored shop row.
            prodType = getProdType(conn, shopData.getShopID());
            
            query = ShopQuery.getProdList(false, prodType, shopData.getShopID(), shopData.getProdTbName(), shopData.getSvcTypeCd());
            
            SQLExecutor sqlExecutor = new SQLExecutor(conn);
            sqlRows = sqlExecutor.getSplitRows(new StringBuffer(query), sqlColumns, previewProdData.getBSize(), previewProdData.getCurPage());
            
            resultProd = new ArrayList();
            temArr = new ArrayList();
                   
            if(sqlRows != null) {
                while(sqlRows.next()) {
                    temArr.add(0, new Long(sqlRows.getLong("PROD_ID")));
                    temArr.add(1, sqlRows.getString("PROD_NM"));
                    temArr.add(2, sqlRows.getString("FIX_FLG"));
                    temArr.add(3, sqlRows.getString("PROD_TYPE"));
                    temArr.add(4, sqlRows.getString("PROD_CONF_NM"));
                    temArr.add(5, sqlRows.getString("SOURCE_TYPE_FLG"));
                    temArr.add(6, WebToolKit.outDateString(sqlRows.getString("START_DT")));
                    temArr.add(7, WebToolKit.outDateString(sqlRows.getString("END_DT")));
                    temArr.add(8, sqlRows.getString("GNR_NM"));
                    temArr.add(9, sqlRows.getString("ARTIST_NM"));
                    
                    // Rows from SM_RK_SHOP_PROD_TB carry three extra Strings at indexes 10 to 12,
                    // so a row has 13 entries for that table and 10 for any other.
                    if(shopData.getProdTbName().equals("SM_RK_SHOP_PROD_TB")) {
                        temArr.add(10, sqlRows.getString("RANK_JUMPUP"));
                        temArr.add(11, sqlRows.getString("PERIOD_TYPE_FLG"));
                        temArr.add(12, sqlRows.getString("DESCRIPT"));
                    }
                    
                    resultProd.add(i, temArr);
                    
                    temArr = null;
                    temArr = new ArrayList();
                    i++;
                }                                
                
                previewProdData.setProdData(resultProd);
                // The count query repeats every argument of the row query, so the total matches
                // the listing filters.
                previewProdData.setTotCnt(getMaxCnt(conn, ShopQuery.getProdList(true, prodType, shopData.getShopID(), shopData.getProdTbName(), shopData.getSvcTypeCd())));
                
                MsgLog.log(this, "[getProdListData]", "COM000SI", "[COUNT:" + previewProdData.getTotCnt() + "]");    
            } else {
                MsgLog.log(this, "[getProdListData]", "COM000SI", "[COUNT:0]");    
            }            
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        }  finally {
            if(conn != null) {
                try {
                    // close DBConnection by returning back to ConnectionPool
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        
        return previewProdData;
    } 
    
    /**
     * This method selects the actvation set list.
     * 
     * @param String code .    Insert infos
     * @param ActivationSetListData activationSetListData . VO object that has ActivationSet info
     * @return ActivationSetListData activationSetListData with its ActivationSet info
     * @throws WMSPException
     */
    public ActivationSetListData getActvationProdList (String code, ActivationSetListData activationSetListData) 
    throws WMSPException {
        
        // Pages through activation-set products for one shop. Product type, product table name and
        // service type code are each read from the database, and ShopQuery.getActivationProdList
        // combines them with the ordering, the action code and the data object's product IDs into
        // a row query with false and a count query with true.
        Connection conn = null;        
        String query        = null;
        
        SQLRows sqlRows                 = null;
        SQLColumns sqlColumns         = null;        
        sqlColumns = new SQLColumns();
        
        ArrayList resultProd     = null;
        ArrayList temArr         = null;
        
        long shopID     = 0;
        String prodType = null;
        String prodTbName = null;        
        String ordering = null;
        String svcTypeCd = null;
        
        ordering = activationSetListData.getOrdering();
        shopID = activationSetListData.getShopID();
        
        int i = 0;
        
        try {
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                // connection cannot be obtained.
                throw new WMSPException("DB000GCE");
            }
                        
            // Three separate lookups on the same connection; a shop with no row yields null for
            // each, and those nulls go into the query builder.
            prodType = getProdType(conn, shopID);
            prodTbName = getProdTbName(conn, shopID);
            svcTypeCd = getRuleSql(conn, "SELECT SVC_TYPE_CD FROM SM_SHOP_TB WHERE SHOP_ID = " + shopID);
            
            query = ShopQuery.getActivationProdList(false, prodType, prodTbName, shopID, ordering, code, activationSetListData.getProdID(), svcTypeCd);
            SQLExecutor sqlExecutor = new SQLExecutor(conn);
            sqlRows = sqlExecutor.getSplitRows(new StringBuffer(query), sqlColumns, activationSetListData.getBSize(), activationSetListData.getCurPage());
            
            resultProd = new ArrayList();
            temArr = new ArrayList();
            
            if(sqlRows != null) {
                while(sqlRows.next()) {
                    // Row layout has eleven entries: 0 shop ID as Long, 1 shop name, 2 product ID
                    // as Long, 3 product name, 4 type code, 5 configuration name, 6 source type
                    // flag, 7 and 8 START_DT and END_DT through outDateString, 9 DISPLAY_FLG, 10
                    // ARTIST_NM; getActSearchProd builds the same shape.
                    temArr.add(0, new Long(sqlRows.getLong("SHOP_ID")));
                    temArr.add(1, sqlRows.getString("SHOP_NM"));
                    temArr.add(2, new Long(sqlRows.getLong("PROD_ID")));                    
                    temArr.add(3, sqlRows.getString("PROD_NM"));
                    temArr.add(4, sqlRows.getString("PROD_TYPE_CD"));
                    temArr.add(5, sqlRows.getString("PROD_CONF_NM"));                    
                    temArr.add(6, sqlRows.getString("SOURCE_TYPE_FLG"));
                    temArr.add(7, WebToolKit.outDateString(sqlRows.getString("START_DT")));
                    temArr.add(8, WebToolKit.outDateString(sqlRows.getString("END_DT")));
                    temArr.add(9, sqlRows.getString("DISPLAY_FLG"));
                    temArr.add(10, sqlRows.getString("ARTIST_NM"));
                    
                    resultProd.add(i, temArr);
                    
                    temArr = null;
                    temArr = new ArrayList();
                    i++;
                }
                
                activationSetListData.setProdList(resultProd);
                // The count query gets the same eight arguments with true, so the total matches
                // the listed rows.
                activationSetListData.setTotCnt(getMaxCnt(conn, ShopQuery.getActivationProdList(true, prodType, prodTbName, shopID, ordering, code, activationSetListData.getProdID(), svcTypeCd)));
                MsgLog.log(this, "[getActvationProdList]", "COM000SI", "[COUNT:" + activationSetListData.getTotCnt() + "]");    
            } else {
                MsgLog.log(this, "[getActvationProdList]", "COM000SI", "[COUNT:0]");
            }
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        }  finally {
            if(conn != null) {
                try {
                    // close DBConnection by returning back to ConnectionPool
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        
        return activationSetListData;
    }
    
    /**
     * This method searchs the count of query.
     * 
     * @param Connection conn . Connection object
     * @param String query . query test to run
     * @return count of query
     * @throws SQLException
     */
    private int getMaxCnt(Connection conn, String query)
    throws SQLException {
        // Returns column 1 of the first row as an int, or 0 when the query returns no row. Every
        // paged reader here uses it for its total count, on the caller's connection.
        int     totCnt         = 0;
        
        PreparedStatement pstmt = null;
        ResultSet        rs = null;
        
        try {
            pstmt = conn.prepareStatement(query);
            rs = pstmt.executeQuery();
            
            if(rs.next()) {
                totCnt = rs.getInt(1);
            }
            
        } catch (SQLException e) {
            throw new SQLException(e.getMessage());
        } catch (Exception e) {            
            throw new SQLException(e.getMessage());
        } finally {
            if (rs != null) {
                try {
                    // close ResultSet
                    rs.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }

            if (pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }
        }
        
        return totCnt;             
    }

    /**
     * Get the shop product table name of a shop
     * 
     * @param Connection conn . Connection
     * @param long shopID . shopID
     * @return String prodTbName
     * @throws SQLException
     */
    private String getProdTbName(Connection conn, long shopID) 
    throws SQLException {
                
        // Returns the shop's product table name from column 1, or null when the shop is not found.
        // The name later becomes part of SQL text built by ShopQuery.
        PreparedStatement        pstmt = null;        
        
        ResultSet                rs = null;
        
        String prodTbName = null;
        String query = ShopQuery.getProdTbName(shopID);
        
        try {            
            pstmt = conn.prepareStatement(query);
            rs = pstmt.executeQuery();
            
            if(rs.next()) {
                prodTbName = rs.getString(1);
            }            
        } catch(SQLException se) {
            throw new SQLException(se.getMessage());
        } catch(Exception e) {
            throw new SQLException(e.getMessage());
        } finally {
            if(rs != null) {
                try {
                    rs.close();
                } catch(SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }
            if(pstmt != null) {
                try {
                    pstmt.close();
                } catch(SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }            
        }
        
        return prodTbName;
    }
    
    /**
     * This method update the product information in ActivationSet.
     * 
     * @param String code . action Code
     * @param ActivationSetListData activationSetListData . VO class that has the activation set information which is subject to update
     * @throws WMSPException
     */
    public void updateActivation(String code, ActivationSetListData activationSetListData)
    throws WMSPException {
        
        // Applies an activation action code to products in one transaction. For ACTALL and DTALL
        // only the first shop ID is used and the product ID is passed as null to both ShopQuery
        // builders; for any other code, shopId[i] is paired with prodId[i]. Each target gets the
        // product update and then the fixed-flag update, both through updateQuery.
        Connection conn = null;
        
        String prodType            = null;
        String prodTbName        = null;
        String[] shopId        = null;
        String[] prodId        = null;
        
        try {
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                // connection cannot be obtained.
                throw new WMSPException("DB000GCE");
            }
            
            conn.setAutoCommit(false);
            
            shopId = new String[activationSetListData.getShopId().length];
            prodId = new String[activationSetListData.getProdID().length];                        
            
            shopId              = activationSetListData.getShopId();
            prodId              = activationSetListData.getProdID();
                        
            if(code.equals("ACTALL") || code.equals("DTALL")) {
                // Long.parseLong throws NumberFormatException for a non-numeric ID, and an empty
                // shop ID array fails at index 0; both are reported as COM00NDE.
                prodType = getProdType(conn, Long.parseLong(shopId[0]));
                prodTbName = getProdTbName(conn, Long.parseLong(shopId[0]));
                
                updateQuery(conn, ShopQuery.updateActProd(code, prodType , prodTbName, activationSetListData, shopId[0], null));
                updateQuery(conn, ShopQuery.getUpdateFixed(code, prodTbName, shopId[0], null));
                
                MsgLog.log(this, "[updateActivation]", "SHM000MS");
            } else {
                // prodId must be at least as long as shopId because both are indexed by i. Product
                // type and table name are looked up per shop, so one call can cover shops with
                // different product tables.
                for(int i=0; i < shopId.length; i++) {
                
                    prodType = getProdType(conn, Long.parseLong(shopId[i]));
                    prodTbName = getProdTbName(conn, Long.parseLong(shopId[i]));
                
                    updateQuery(conn, ShopQuery.updateActProd(code, prodType , prodTbName, activationSetListData, shopId[i], prodId[i]));
                    updateQuery(conn, ShopQuery.getUpdateFixed(code, prodTbName, shopId[i], prodId[i]));
                    
                    MsgLog.log(this, "[updateActivation]", "SHM000MS", "[shopID:" + shopId[i] + ",productID:" + prodId[i] + "]");
                }
            }
            conn.commit();
            
        } catch (SQLException e) {
            if(conn != null) {
                // rollback for transaction
                try {
                    conn.rollback();
                } catch (SQLException e1) {
                    throw new WMSPException("DB000RWF", e);
                }
            }
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            if(conn != null) {
                try {
                    // close Connection
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        
        return;
    }
    
    /**
     * This method searches the products of the activation set.
     * 
     * @param ActivationSetListData activationSetListData . VO object with the search conditions
     * @return ActivationSetListData with the product list
     * @throws WMSPException
     */
    public ActivationSetListData getActSearchProdList(ActivationSetListData activationSetListData) 
    throws WMSPException {
        // Gathers activation-set search results from five queries, ShopQuery.getActSearchProd with
        // the numbers 1 to 5 as first argument, and flattens them into one list in that order. The
        // total is the list size rather than a separate count query, and no paging is applied.
        Connection conn = null;
        ArrayList resProdArr = null;
        ArrayList tmpProdArr = null;
        ArrayList resultProdArr = null;
        
        String prodTypeCD = null;
        
        prodTypeCD = activationSetListData.getProdTypeCD();  
        
        try {
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                // connection cannot be obtained.
                throw new WMSPException("DB000GCE");
            }            
           
            resProdArr = new ArrayList();
            int arrCnt = 0;
            
            // Example: if queries 1 and 4 return 2 and 3 rows, resProdArr holds two lists and the
            // flattened result has 5 rows, the two from query 1 first.
            for(int i=0; i < 5; i++) {
                tmpProdArr = getActSearchProd(conn, ShopQuery.getActSearchProd((i + 1), prodTypeCD, activationSetListData.getProdID(), activationSetListData.getSvcTypeCd()));
                if(tmpProdArr.size() > 0) {
                    resProdArr.add(arrCnt, tmpProdArr);
                    arrCnt++;
                }
                tmpProdArr = new ArrayList();
            }
            
            arrCnt = 0;
            resultProdArr = new ArrayList();
            
            for(int j=0; j < resProdArr.size(); j++) {
                tmpProdArr = (ArrayList)resProdArr.get(j);
                
                for(int k=0; k < tmpProdArr.size(); k++) {                                        
                    resultProdArr.add(arrCnt, tmpProdArr.get(k));
                    arrCnt++;
                }
            }            
            
            activationSetListData.setProdList(resultProdArr);
            // The total is set from the flattened list, so it equals the number of rows handed
            // back.
            activationSetListData.setTotCnt(resultProdArr.size());
            
            MsgLog.log(this, "[getActSearchProdList]", "COM000SI", "[COUNT:" + activationSetListData.getTotCnt() + "]");
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        }  finally {
            if(conn != null) {
                try {
                    // close DBConnection by returning back to ConnectionPool
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        
        return activationSetListData;
    }
    
    /**
     * This method gets products information by searching the DB ActivationProduct table.
     * 
     * @param Connection conn . Connection
     * @param String query . for search
     * @return resArr . array
     * @throws SQLException
     */
    private ArrayList getActSearchProd(Connection conn, String query)
    throws SQLException {
        
        // Reads every row of the query by column name into eleven-entry lists, the same layout as
        // getActvationProdList; nothing is filtered or paged here.
        PreparedStatement pstmt = null;
        ResultSet      rs       = null;
        
        ArrayList resArr = new ArrayList();
        ArrayList tmpArr = new ArrayList();
        
        try {
            pstmt = conn.prepareStatement(query);
            rs = pstmt.executeQuery();            
            
            while(rs.next()) {
                tmpArr.add(0, new Long(rs.getLong("SHOP_ID")));
                tmpArr.add(1, rs.getString("SHOP_NM"));
                tmpArr.add(2, new Long(rs.getLong("PROD_ID")));
                tmpArr.add(3, rs.getString("PROD_NM"));
                tmpArr.add(4, rs.getString("PROD_TYPE_CD"));
                tmpArr.add(5, rs.getString("PROD_CONF_NM"));
                tmpArr.add(6, rs.getString("SOURCE_TYPE_FLG"));
                tmpArr.add(7, WebToolKit.outDateString(rs.getString("START_DT")));
                tmpArr.add(8, WebToolKit.outDateString(rs.getString("END_DT")));
                tmpArr.add(9, rs.getString("DISPLAY_FLG"));
                tmpArr.add(10, rs.getString("ARTIST_NM"));                
                resArr.add(tmpArr);
                
                tmpArr = null;
                tmpArr = new ArrayList();
            }
        } catch(SQLException se) {
            throw new SQLException(se.getMessage());
        } catch(Exception e) {
            throw new SQLException(e.getMessage());
        } finally {
            if(rs != null) {
                try {
                    rs.close();
                } catch(SQLException se) {
                    throw new SQLException(se.getMessage());
                }
            }
            
            if(pstmt != null) {
                try {
                    pstmt.close();
                } catch(SQLException se) {
                    throw new SQLException(se.getMessage());
                }
            }
        }        
        
        return resArr;
    }
    

    /**
     * This method updates the order of the shop products.
     * 
     * @param long shopID . shopID
     * @param String orderVal . ordering
     * @throws WMSPException
     */
    public void updateOrderProd(long shopID, String orderVal)
    throws WMSPException {
        
        // Rewrites the product order of a shop in TP_SHOP_PROD_TB. The SQL from
        // ShopQuery.getGET_SM_TP_ORDER_SQL returns, through getRuleSql, the text of the ordering
        // query. Its rows are read fully into memory, then deleteTPProd runs and the rows are
        // inserted again one by one, all in one transaction.
        Connection conn                = null;        
        PreparedStatement pstmt            = null;
        ResultSet         rs                = null;        
        
        ArrayList resArr        = new ArrayList();        
        ArrayList tmpArr        = new ArrayList();
        
        String query                = null;
        
        try {
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                // connection cannot be obtained.
                throw new WMSPException("DB000GCE");
            }
            
            // set the Auto commit property to false for using transaction
            conn.setAutoCommit(false);
            
            // Two steps: the first query yields SQL text, and that text is prepared and executed
            // next. A null text from getRuleSql ends in the catch blocks.
            query = getRuleSql(conn, ShopQuery.getGET_SM_TP_ORDER_SQL(shopID, orderVal));
            
            pstmt = conn.prepareStatement(query);
            rs = pstmt.executeQuery();
            
            // Row layout: two Longs, an Integer, then four Strings; insertTPProd binds them in
            // this order as the seven parameters of getInsertTPProd.
            while(rs.next()) {
                tmpArr.add(0, new Long(rs.getLong(1)));
                tmpArr.add(1, new Long(rs.getLong(2)));
                tmpArr.add(2, new Integer(rs.getInt(3)));
                tmpArr.add(3, rs.getString(4));
                tmpArr.add(4, rs.getString(5));
                tmpArr.add(5, rs.getString(6));
                tmpArr.add(6, rs.getString(7));
                
                resArr.add(tmpArr);
                tmpArr = new ArrayList();
            }
            // delete products from shop prod table
            deleteTPProd(conn, false, shopID, "TP_SHOP_PROD_TB");
            
            // insert to the table
            insertTPProd(conn, resArr, ShopQuery.getInsertTPProd());
            
            // An empty ordering result still runs the delete and commits it with nothing inserted
            // again.
            MsgLog.log(this, "[updateOrderProd]", "SHM000MS");
            conn.commit();            
        } catch (SQLException e) {
            if(conn != null) {
                // rollback for transaction
                try {
                    conn.rollback();
                } catch (SQLException e1) {
                    throw new WMSPException("DB000RWF", e);
                }
            }
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            if(rs != null) {
                try {
                    // close ResultSet
                    rs.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }

            if(conn != null) {
                try {
                    // close Connection
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
    }
    
    /**
     * This method inserts the reordered shop products.
     * 
     * @param Connection conn . connection
     * @param ArrayList resArr . VO object that has a product info
     * @param String query . query
     * @throws SQLException
     */    
    private void insertTPProd(Connection conn, ArrayList resArr, String query) 
    throws SQLException {
        
        // Copies seven values from each read row into a new parameter list and runs the insert
        // once per row through executeUpdate. A failing row aborts the loop with SQLException, so
        // updateOrderProd rolls back the delete and every earlier insert.
        ArrayList tmpArr = new ArrayList();
        ArrayList paramArray = new ArrayList();
        
        try {
            for(int i=0; i < resArr.size(); i++) {
                tmpArr = (ArrayList)resArr.get(i);
                
                paramArray.add(0, tmpArr.get(0));
                paramArray.add(1, tmpArr.get(1));
                paramArray.add(2, tmpArr.get(2));
                paramArray.add(3, tmpArr.get(3));
                paramArray.add(4, tmpArr.get(4));
                paramArray.add(5, tmpArr.get(5));
                paramArray.add(6, tmpArr.get(6));
                
                executeUpdate(conn, query, paramArray);
                
                // New lists per row are required because add(index, value) inserts rather than
                // replaces; reusing paramArray would grow it to 14 entries on the second row.
                tmpArr = new ArrayList();
                paramArray = new ArrayList();
            }
            
            MsgLog.log(this, "[insertTPProd]", "SHM000SS");
        } catch(SQLException se) {
            throw new SQLException(se.getMessage());
        } catch(Exception e) {
            throw new SQLException(e.getMessage());
        }
    }
    
    /**
     * This method executes an update query with parameters.
     * 
     * @param Connection conn . connection
     * @param String query . query String
     * @param ArrayList paramArray . paramArray
     * @throws SQLException
     */    
    private void executeUpdate(Connection conn, String query, ArrayList paramArray)
    throws SQLException {
        
        // Prepares the statement, binds it through DBUtil.getPstmt and executes it on the caller's
        // connection; the row count is discarded.
        PreparedStatement        pstmt = null;
        
        try {
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            
            pstmt.executeUpdate();
        } catch(SQLException se) {
            throw new SQLException(se.getMessage());
        } catch(Exception e) {
            throw new SQLException(e.getMessage());
        } finally {
            if(pstmt != null) {
                try {
                    // close PreparedStatement
                    pstmt.close();
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage());
                }
            }
        }
    }
    
    /**
     * For Preview
     * This method searches the products of the rule query joined with the product master tables.
     * 
     * @param PreviewProdData previewProdData . preview data
     * @param long shopID . shop ID
     * @param String prodType . product type
     * @param String svcTypeCd . service type code
     * @return PreviewProdData
     * @throws Exception
     */
    public PreviewProdData getProdDataRk(PreviewProdData previewProdData, long shopID, String prodType, String svcTypeCd)
    throws Exception {
        
        // Works like the rule-based getProdData, but joins the rule's result to the master table
        // for the product type and takes names, dates and artist from that table; only PROD_ID
        // comes from the rule result. The method declares Exception, yet every failure leaves it
        // as WMSPException.
        ArrayList  resultArtist = null;
        ArrayList    tempArtist     = null;
                
        Connection conn         = null;
        
        String query = null;
        
        SQLRows sqlRows = null;
        SQLColumns sqlColumns = null;
        
        sqlColumns = new SQLColumns();
        
        try {
            conn = WebToolKit.getConnection(this);
            if(conn == null) {
                // connection cannot be obtained.
                throw new WMSPException("DB000GCE");
            }
            
            // The branches differ in the master table and, for PT000003 and PT000004, in the
            // literal configuration name. An unmatched product type or service code leaves query
            // null, and new StringBuffer(null) then throws NullPointerException, reported under
            // COM00NDE.
            if(prodType.equals("PT000001")) {
                query = "SELECT PPMT.PROD_ID, PPMT.PROD_NM, PPMT.PROD_TYPE_CD, PPMT.PROD_CONF_NM, PPMT.SOURCE_TYPE_FLG, " +
                        "TO_CHAR(NVL(PPMT.SALE_START_DT,sysdate-1),'YYYYMMDD') SALE_START_DT, " +
                        "TO_CHAR(NVL(PPMT.SALE_END_DT,sysdate-1),'YYYYMMDD') SALE_END_DT, PPMT.GNR_NM, PPMT.ARTIST_NM " +
                        "FROM PM_PROD_SNG_MASTER_TB PPMT, (" + getRuleSql(conn, ShopQuery.getRuleSql(shopID)) + ") RK WHERE PPMT.PROD_ID = RK.PROD_ID";    
            } else if(prodType.equals("PT000002")) {
                query = "SELECT PPMT.PROD_ID, PPMT.PROD_NM, PPMT.PROD_TYPE_CD, PPMT.PROD_CONF_NM, PPMT.SOURCE_TYPE_FLG, " +
                        "TO_CHAR(NVL(PPMT.SALE_START_DT,sysdate-1),'YYYYMMDD') SALE_START_DT, " +
                        "TO_CHAR(NVL(PPMT.SALE_END_DT,sysdate-1),'YYYYMMDD') SALE_END_DT, PPMT.GNR_NM, PPMT.ARTIST_NM " +
                        "FROM PM_PROD_ALB_MASTER_TB PPMT, (" + getRuleSql(conn, ShopQuery.getRuleSql(shopID)) + ") RK WHERE PPMT.PROD_ID = RK.PROD_ID";    
            } else if(prodType.equals("PT000003")) {
                query = "SELECT PPMT.PROD_ID, PPMT.PROD_NM, PPMT.PROD_TYPE_CD, 'GROUP' PROD_CONF_NM, PPMT.SOURCE_TYPE_FLG, " +
                        "TO_CHAR(NVL(PPMT.SALE_START_DT,sysdate-1),'YYYYMMDD') SALE_START_DT, " +
                        "TO_CHAR(NVL(PPMT.SALE_END_DT,sysdate-1),'YYYYMMDD') SALE_END_DT, PPMT.GNR_NM, PPMT.ARTIST_NM " +
                        "FROM PM_PROD_GRP_MASTER_TB PPMT, (" + getRuleSql(conn, ShopQuery.getRuleSql(shopID)) + ") RK WHERE PPMT.PROD_ID = RK.PROD_ID";    
            } else if(prodType.equals("PT000004") && svcTypeCd.trim().equals("B")) {
                query = "SELECT PPMT.PROD_ID, PPMT.PROD_NM, PPMT.PROD_TYPE_CD, 'RT' PROD_CONF_NM, PPMT.SOURCE_TYPE_FLG, " +
                        "TO_CHAR(NVL(PPMT.SALE_START_DT,sysdate-1),'YYYYMMDD') SALE_START_DT, " +
                        "TO_CHAR(NVL(PPMT.SALE_END_DT,sysdate-1),'YYYYMMDD') SALE_END_DT, " +
                        "(SELECT DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD = PPMT.CAT_CD) GNR_NM, PPMT.ARTIST_NM " +
                        "FROM PM_PROD_SRC_MASTER_TB PPMT, (" + getRuleSql(conn, ShopQuery.getRuleSql(shopID)) + ") RK WHERE PPMT.PROD_ID = RK.PROD_ID";    
            } else if(prodType.equals("PT000004") && svcTypeCd.trim().equals("V")) {
                query = "SELECT PPMT.PROD_ID, PPMT.PROD_NM, PPMT.PROD_TYPE_CD, 'MV' PROD_CONF_NM, PPMT.SOURCE_TYPE_FLG, " +
                        "TO_CHAR(NVL(PPMT.SALE_START_DT,sysdate-1),'YYYYMMDD') SALE_START_DT, " +
                        "TO_CHAR(NVL(PPMT.SALE_END_DT,sysdate-1),'YYYYMMDD') SALE_END_DT, " +
                        "(SELECT DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD = PPMT.CAT_CD) GNR_NM, PPMT.ARTIST_NM " +
                        "FROM PM_PROD_MV_MASTER_TB PPMT, (" + getRuleSql(conn, ShopQuery.getRuleSql(shopID)) + ") RK WHERE PPMT.PROD_ID = RK.PROD_ID";    
            } else if(prodType.equals("PT000004") && svcTypeCd.trim().equals("R")) {
                query = "SELECT PPMT.PROD_ID, PPMT.PROD_NM, PPMT.PROD_TYPE_CD, 'RBT' PROD_CONF_NM, PPMT.SOURCE_TYPE_FLG, " +
                        "TO_CHAR(NVL(PPMT.SALE_START_DT,sysdate-1),'YYYYMMDD') SALE_START_DT, " +
                        "TO_CHAR(NVL(PPMT.SALE_END_DT,sysdate-1),'YYYYMMDD') SALE_END_DT, " +
                        "(SELECT DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD = PPMT.CAT_CD) GNR_NM, PPMT.ARTIST_NM " +
                        "FROM PM_PROD_RBT_MASTER_TB PPMT, (" + getRuleSql(conn, ShopQuery.getRuleSql(shopID)) + ") RK WHERE PPMT.PROD_ID = RK.PROD_ID";
            }
            
            // The text passes through two StringBuffer copies before getSplitRows; its content is
            // unchanged.
            StringBuffer test = new StringBuffer(query);

            SQLExecutor sqlExecutor = new SQLExecutor(conn);
            sqlRows = sqlExecutor.getSplitRows(new StringBuffer(test.toString()), sqlColumns, previewProdData.getBSize(), previewProdData.getCurPage());
            
            resultArtist = new ArrayList();
            tempArtist      = new ArrayList();
                                    
            if(sqlRows != null) {
                while(sqlRows.next()) {
                    tempArtist.add(0, new Long(sqlRows.getLong("PROD_ID")));
                    tempArtist.add(1, sqlRows.getString("PROD_NM"));
                    tempArtist.add(2, sqlRows.getString("PROD_TYPE_CD"));
                    tempArtist.add(3, sqlRows.getString("PROD_CONF_NM"));
                    tempArtist.add(4, sqlRows.getString("SOURCE_TYPE_FLG"));
                    tempArtist.add(5, WebToolKit.outDateString(sqlRows.getString("SALE_START_DT")));
                    tempArtist.add(6, WebToolKit.outDateString(sqlRows.getString("SALE_END_DT")));
                    tempArtist.add(7, sqlRows.getString("GNR_NM"));
                    tempArtist.add(8, sqlRows.getString("ARTIST_NM"));
                    
                    resultArtist.add(tempArtist);
                    
                    previewProdData.setProdData(resultArtist);
                    
                    tempArtist = null;
                    tempArtist = new ArrayList();
                }                                
                // The count covers the same join through getRuleSqlCnt, so it spans all pages.
                previewProdData.setTotCnt(getMaxCnt(conn, ShopQuery.getRuleSqlCnt(query)));                
                
                MsgLog.log(this, "[getActSearchProdList]", "COM000SI", "[COUNT:" + previewProdData.getTotCnt() + "]");    
            } else {
                // Unlike getProdData, a null page result is an error here: after logging, the
                // SQLException ends as WMSPException DB0000CE for the caller.
                MsgLog.log(this, "[getActSearchProdList]", "COM000SI", "[COUNT:0]");
                throw new SQLException("A exception is not defined yet.");
            }
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
            if(conn != null) {
                try {
                    // close DBConnection by returning back to ConnectionPool
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        
        return previewProdData;
    }    
}
