/*
 * Runs unattended lifecycle jobs for single and album products. Each public job opens its own
 * database connection, uses one of the search methods to collect a capped number of target rows,
 * hands each row to a register or status-change manager, and closes the connection in a finally
 * block. Register jobs return one result string per target, while request and approval jobs return
 * a single summary string with a count. The search methods take their SQL text from the shared
 * BatchQuery instance and turn the rows into ArrayLists of HashMaps or of product-id strings.
 * albumBatchRegister ends by calling singleAlbumOnlyApproval, and every failure leaves as a
 * WMSPException with code DB0000CE.
 */
package com.evbenix.wmsp.pmws.pms.common.action.manager;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.ResourceImpl;
import com.evbenix.wmsp.pmws.pms.album.register.action.manager.AlbumRegManager;
import com.evbenix.wmsp.pmws.pms.album.search.action.manager.AlbumManager;
import com.evbenix.wmsp.pmws.pms.common.BatchQuery;
import com.evbenix.wmsp.pmws.pms.single.register.action.manager.SingleRegManager;
import com.evbenix.wmsp.pmws.pms.single.search.action.manager.SingleManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * this class is used to process Product lifecycle batch program
 *
 */
public class BatchManager extends ResourceImpl
{
    //set batch query
    BatchQuery batchquery = new BatchQuery();
    /**
     * Upper bound on rows read by singleTargetSearch. The counter is pre-incremented before the
     * comparison, so row 10000 is still taken (Cnt becomes 10000, and 10000 >= 10000 holds).
     * Reading stops at the row that would make Cnt 10001.
     */
    int _MAX_SINGLE_REGISTER_CNT = 10000;
    /**
     * Same kind of cap for albumTargetSearch, so one albumBatchRegister run tries at most 5000
     * album inserts.
     */
    int _MAX_ALBUM_REGISTER_CNT = 5000;
    /**
     * Shared by targetProductSearch and albumOnlyTargetProductSearch, so each request, approval or
     * album-only approval run changes the status of at most 5000 products.
     */
    int _MAX_STATUS_CHANGE_CNT = 5000;
    
    /**
     * 단품 auto register를 수행
     *
     * @return resultarr - new ArrayList.
     * @throws Exception
     */
    public ArrayList singleBatchRegister() throws Exception
    {
        //1. set variables
        ArrayList resultarr = new ArrayList();
        // Replaced by the list that singleTargetSearch returns; the initial empty list is never
        // read.
        ArrayList targetarr = new ArrayList();
        HashMap targethm = new HashMap();
        Connection conn = null;
        // One manager instance serves every insert in this run, and each insert receives the same
        // connection.
        SingleRegManager srm = new SingleRegManager();

        // The search and all inserts share one connection, which the finally block closes whether
        // the loop completes or throws.
        try
        {
            //2. get Connection
            conn = SysToolKit.getConnection(this);

            //3. call method to search batch target records
            targetarr = singleTargetSearch(conn);

            //4. call method to insert single product           
            int successCnt = 0;
            // Taken after the search, so the logged time span covers only the insert loop and not
            // the target query.
            long startmillis = System.currentTimeMillis();
            // Targets are processed in the order the search query returned them. An empty target
            // list skips the loop and still logs a zero count.
            for(int i=0; i < targetarr.size(); i++)
            {
                // Each element is a map built by singleTargetSearch whose values were stored as
                // Strings, so the String casts below hold.
                targethm = (HashMap)targetarr.get(i);
                // A false return goes to the else branch and processing continues with the next
                // target. An exception from the insert aborts the whole loop, and the collected
                // resultarr is lost because the catch blocks rethrow.
                if( srm.insertOneProduct(conn,
                                         (String)targethm.get("TRACK_ID"),
                                         (String)targethm.get("PROD_CONF_ID"),
                                         (String)targethm.get("BILL_CD"),
                                         "N",   //RBT_ASGN_MTHD_CD
                                         "", //PROD_EXT_NUM
                                         "", //SALS_LCHG_CAUS_CD
                                         "",  //SALS_PROD_CD
                                         "", //PRICE_AMT
                                         (String)targethm.get("SVC_SITE_CD"),
                                         "0", //RETRY_CNT
                                         "batch_usr",
                                         "Y") == true )
                {
                    // Success entry, e.g. TRACK_ID "12" and PROD_CONF_ID "3" give
                    // "auto.pm.single.register.track_id=12,prod_conf_id=3 success".
                    resultarr.add( "auto.pm.single.register.track_id="
                                   + targethm.get("TRACK_ID")
                                 + ",prod_conf_id="
                                   + targethm.get("PROD_CONF_ID")
                                 + " success" );
                    // Counts only inserts that returned true. Failures are not counted separately
                    // but equal TARGET minus SUCCESSCNT in the debug line below.
                    successCnt++;
                    /** ### MSG LOG ### */
                    MsgLog.log( this, "singleBatchRegister()", "PMS000SS",
                                "auto.pm.single.register.track_id=" + targethm.get("TRACK_ID")
                                        + ",prod_conf_id=" + targethm.get("PROD_CONF_ID")
                                        + " success" );

                }
                else
                {
                    // Failure entry with the same id prefix as the success entry, so the caller
                    // can match results to targets by track and configuration id.
                    resultarr.add( "auto.pm.single.register.track_id="
                                   + targethm.get("TRACK_ID")
                                   + ",prod_conf_id="
                                   + targethm.get("PROD_CONF_ID")
                                   + "] REGISTER FAILED" );
                    /** ### MSG LOG ### */
                    MsgLog.log( this, "singleBatchRegister()", "PMS000SF",
                                "auto.pm.single.register.track_id=" + targethm.get("TRACK_ID")
                                        + ",prod_conf_id=" + targethm.get("PROD_CONF_ID")
                                        + " failed" );

                }
            }
            // Example: 10 targets with 8 true returns log [TARGET][10] and [SUCCESSCNT][8], which
            // means 2 failures.
            long endmillis = System.currentTimeMillis();
            this.log("debug", "BatchManager.singleBatchRegister() : "
                            + "[TARGET]"+"["+targetarr.size()+"]" +
                              "[STARTMILLIS]"+"["+startmillis+"]" +
                              "[ENDMILLIS]"+"["+endmillis+"]" +
                              "[SUCCESSCNT]"+"["+successCnt+"]" ) ;

        }
        catch(SQLException sqle)
        {
            // Database errors from the connection, search or inserts are wrapped under code
            // DB0000CE.
            throw new WMSPException("DB0000CE", sqle);
        }
        catch(Exception e)
        {
            // Any other exception is also wrapped under the same code, so callers see one
            // exception type for every failure.
            throw new WMSPException("DB0000CE", e);
        }
        finally
        {
            // conn stays null if getConnection itself threw, and then there is nothing to close.
            if(conn != null)
            {
                // An exception thrown here replaces any exception already propagating from the try
                // block.
                try{ conn.close(); }
                catch(SQLException sqle) { throw new WMSPException("DB0000CE", sqle); }
            }
        }

        // Holds one string per target in target order, and is reached only when no exception
        // escaped.
        return resultarr;
    }

    /**
     * method to search batch target records.
     *
     * @return arr    ArrayList.
     * @throws Exception
     */
    public ArrayList singleTargetSearch(Connection conn) throws Exception
    {
        // 1. set variables
        ArrayList targetarr = new ArrayList();
        // Placeholder only; the loop assigns a fresh map for every row.
        HashMap targethm = new HashMap();
        PreparedStatement pstmt = null;
        ResultSet result = null;
        // Left empty, so the target query is run with no bind values.
        ArrayList paramArray = new ArrayList();
        String query = batchquery.getSingleTargetSearch();
        int Cnt = 0;

        try {
            // 2. set variables to array
            pstmt = conn.prepareStatement(query);
            // The statement returned by DBUtil.getPstmt replaces the one just prepared and is the
            // one executed.
            pstmt = DBUtil.getPstmt( pstmt, paramArray );

            result = pstmt.executeQuery();
            // result.next() runs before the counter check, so once the cap is reached the cursor
            // has already moved one row past the last row read.
            while (result.next() && _MAX_SINGLE_REGISTER_CNT >= ++Cnt )
            {
                // A new map per row keeps list entries independent; reusing one map would make
                // every element the same object.
                targethm = new HashMap();
                // getInt returns 0 for SQL NULL, so a null TRACK_ID becomes "0". Ids are stored as
                // decimal strings because insertOneProduct is called with Strings.
                targethm.put("TRACK_ID", result.getInt("TRACK_ID")+"");
                targethm.put("PROD_CONF_ID", result.getInt("PROD_CONF_ID")+"");
                // Billing and site codes are copied as returned and may be null when the column is
                // NULL.
                targethm.put("BILL_CD", result.getString("BILL_CD"));
                targethm.put("SVC_SITE_CD", result.getString("SVC_SITE_CD"));
                targetarr.add(targethm);
            }
            /** ### MSG LOG ### */
            MsgLog.log( this, "singleTargetSearch()", "PMS000SS" );
            // Returning inside try still runs the finally block. The connection stays open because
            // it belongs to the caller.
            return targetarr;
        }
        catch (SQLException se) {
            throw new WMSPException("DB0000CE", se);
        } 
        finally
        {
            //Close JDBC objects
            if (result != null) { try {result.close();} catch (SQLException se) {throw new WMSPException("DB0000CE", se);}}
            // The result set is closed before its statement, and a close failure here replaces the
            // method's return value with an exception.
            if (pstmt != null) { try {pstmt.close();} catch (SQLException se) {throw new WMSPException("DB0000CE", se);}}            
        }
    }

    /**
     * 단품 auto request를 수행
     *
     * @return String - new String.
     * @throws Exception
     */
    public String singleBatchRequest() throws Exception
    {
        //1. set variables
        String resultstr = new String();
        // Replaced by the id list from targetProductSearch.
        ArrayList targetproductarr = new ArrayList();
        Connection conn = null;
        SingleManager sm = new SingleManager();
        int succCnt = 0;
        
        try
        {
            //2. get Connection
            conn = WebToolKit.getConnection(this);
            // Taken before the search, so this job's logged span includes query time, unlike the
            // register jobs.
            long startmillis = System.currentTimeMillis();
            //3. call method to search batch target records
            targetproductarr = targetProductSearch(conn, "PT000001", "LC000010");
            // Each id is a product selected by targetProductSearch for type PT000001 in status
            // LC000010, and each is moved from LC000010 to LC000020.
            for(int i=0; i < targetproductarr.size(); i++)
            {
                //4. call method to change product status
                sm.singleSelfChange( conn,
                                     (String)targetproductarr.get(i), 
                                     "LC000010",
                                     "LC000020",
                                     "",  //ENC_KEY_ID
                                     "",  //PEND_CAUS_CD
                                     "batch_usr",
                                     "Y");
                // Counts every singleSelfChange call that returned without throwing; the call's
                // return value is not examined. The first exception stops the loop.
                succCnt++;
            }
            /** ### MSG LOG ### */
            MsgLog.log( this, "singleBatchRequest()", "PMS000SS" );   
            long endmillis = System.currentTimeMillis();
            this.log("debug", "BatchManager.singleBatchRequest() : "
                            +"[STARTMILLIS]"+"["+startmillis+"]"
                            +"[ENDMILLIS]"+"["+endmillis+"]"
                            +"[SUCCESSCNT]"+"["+succCnt+"]" ) ;
        }
        catch(SQLException sqle)
        {
            throw new WMSPException("DB0000CE", sqle);
        }
        catch(Exception e)
        {
            throw new WMSPException("DB0000CE", e);
        }
        finally
        {
            if(conn != null)
            {
                try{ conn.close(); }
                catch(SQLException sqle) { throw new WMSPException("DB0000CE", sqle); }
            }
        }        

        // Built only after the connection is closed, and never reached when an exception escapes.
        // Three changed products give "auto.pm.single.request.cnt=3 success."
        resultstr = "auto.pm.single.request.cnt=" + succCnt +" success.";

        return resultstr;
    }

    /**
     * 단품 auto approval 수행
     *
     * @return String - new String.
     * @throws Exception
     */
    public String singleBatchApproval() throws Exception
    {
        //1. set variables
        String resultstr = new String();
        // Replaced by the id list for the approval step.
        ArrayList targetproductarr = new ArrayList();
        Connection conn = null;
        SingleManager sm = new SingleManager();
        int succCnt = 0;

        try
        {
            //2. get Connection
            conn = WebToolKit.getConnection(this);
            // Covers search and status changes together, as in singleBatchRequest.
            long startmillis = System.currentTimeMillis();
            //3. call method to search batch target records
            targetproductarr = targetProductSearch(conn, "PT000001", "LC000020");

            // Selects singles in status LC000020, the status that singleBatchRequest writes, and
            // moves each to LC000030. Running request before approval lets the same product pass
            // both steps.
            for(int i=0; i < targetproductarr.size(); i++)
            {
                //4. call method to change product status
                sm.singleSelfChange( conn,
                                     (String)targetproductarr.get(i),
                                     "LC000020",
                                     "LC000030",
                                     "",  //ENC_KEY_ID
                                     "",  //PEND_CAUS_CD
                                     "batch_usr",
                                     "Y");
                // Counts calls that did not throw, not confirmed status changes.
                succCnt++;
            }
            /** ### MSG LOG ### */
            MsgLog.log( this, "singleBatchApproval()", "PMS000SS" );
            long endmillis = System.currentTimeMillis();
            this.log("debug", "BatchManager.singleBatchApproval() : "
                            +"[STARTMILLIS]"+"["+startmillis+"]"
                            +"[ENDMILLIS]"+"["+endmillis+"]"
                            +"[SUCCESSCNT]"+"["+succCnt+"]" ) ;
        }
        catch(SQLException sqle)
        {
            throw new WMSPException("DB0000CE", sqle);
        }
        catch(Exception e)
        {
            throw new WMSPException("DB0000CE", e);
        }
        finally
        {
            if(conn != null)
            {
                try{ conn.close(); }
                catch(SQLException sqle) { throw new WMSPException("DB0000CE", sqle); }
            }
        }

        // Same summary format as the request job, e.g. "auto.pm.single.approval.cnt=5 success."
        resultstr = "auto.pm.single.approval.cnt=" + succCnt +" success.";

        return resultstr;
    }

    /**
     * 앨범 auto register를 최대 max값만큼 수행
     *
     * @return resultarr
     * @throws Exception
     */
    public ArrayList albumBatchRegister() throws Exception
    {
        //1. set variables
        ArrayList resultarr = new ArrayList();
        // Replaced by the map list from albumTargetSearch.
        ArrayList targetarr = new ArrayList();
        HashMap targethm = new HashMap();
        Connection conn = null;
        // Album inserts go through the album register manager with the same argument layout as the
        // single inserts, keyed by ALBUM_ID instead of TRACK_ID.
        AlbumRegManager arm = new AlbumRegManager();

        // If the album loop throws, the follow-up singleAlbumOnlyApproval call is skipped.
        try
        {
            //2. get Connection
            conn = WebToolKit.getConnection(this);

            //3. call method to search batch target records
            targetarr = albumTargetSearch(conn);

            //4. call method to insert album product
            int successCnt = 0;
            // Measures only the album insert loop and not the later single album-only approval.
            long startmillis = System.currentTimeMillis();
            for(int i=0; i < targetarr.size(); i++)
            {
                // Maps come from albumTargetSearch, whose values were stored as Strings.
                targethm = (HashMap)targetarr.get(i);
                // True goes to the success branch and false to the failure branch. An exception
                // ends the run before the follow-up approval.
                if( arm.insertOneProduct(  conn,
                                         (String)targethm.get("ALBUM_ID"),
                                         (String)targethm.get("PROD_CONF_ID"),
                                         (String)targethm.get("BILL_CD"),
                                         "N",   //RBT_ASGN_MTHD_CD
                                         "", //PROD_EXT_NUM
                                         "", //SALS_LCHG_CAUS_CD
                                         "",  //SALS_PROD_CD
                                         "", //PRICE_AMT
                                         (String)targethm.get("SVC_SITE_CD"),
                                         "0", //RETRY_CNT
                                         "batch_usr",
                                         "Y") == true )
                {
                    // Success entry, e.g. "auto.pm.album.register.album_id=7,prod_conf_id=2
                    // success."
                    resultarr.add( "auto.pm.album.register.album_id="
                            + targethm.get("ALBUM_ID")
                            + ",prod_conf_id="
                            + targethm.get("PROD_CONF_ID")
                            + " success." );
                    successCnt++;
                    /** ### MSG LOG ### */
                    MsgLog.log( this, "albumBatchRegister()", "PMS000SS",
                                "auto.pm.album.register.album_id=" + targethm.get("ALBUM_ID")
                                          + ",prod_conf_id=" + targethm.get("PROD_CONF_ID")
                                          + " success." );


                }
                else
                {
                    // Failure entry that ends in " failed." and is logged with the same message
                    // code as the success case.
                    resultarr.add( "auto.pm.album.register.album_id="
                                   + targethm.get("ALBUM_ID")
                                   + ",prod_conf_id="
                                   + targethm.get("PROD_CONF_ID")
                                   + " failed." );
                    /** ### MSG LOG ### */
                    MsgLog.log( this, "albumBatchRegister()", "PMS000SS",
                                "auto.pm.album.register.album_id=" + targethm.get("ALBUM_ID")
                                          + ",prod_conf_id=" + targethm.get("PROD_CONF_ID")
                                          + " failed." );

                }
            }
            long endmillis = System.currentTimeMillis();
            // After this log line, singleAlbumOnlyApproval runs on its own connection while this
            // method's connection is still open, and its summary string is not added to resultarr.
            this.log("debug", "BatchManager.albumBatchRegister() : "
                            + "[TARGET]"+"["+targetarr.size()+"]"
                            + "[STARTMILLIS]"+"["+startmillis+"]"
                            + "[ENDMILLIS]"+"["+endmillis+"]"
                            + "[SUCCESSCNT]"+"["+successCnt+"]" ) ;
            //call singleAlbumOnlyApproval()
            singleAlbumOnlyApproval();
        }
        catch(SQLException sqle)
        {
            // Covers failures from the album inserts and from the nested approval call.
            throw new WMSPException("DB0000CE", sqle);
        }
        catch(Exception e)
        {
            throw new WMSPException("DB0000CE", e);
        }
        finally
        {
            // Closes only this method's connection; the nested approval call closes its own.
            if(conn != null)
            {
                try{ conn.close(); }
                catch(SQLException sqle) { throw new WMSPException("DB0000CE", sqle); }
            }
        }

        // Contains only album insert results.
        return resultarr;
    }

    /**
     * method to search album batch target records.
     *
     * @return arr object.
     * @throws Exception
     */
    public ArrayList albumTargetSearch(Connection conn) throws Exception
    {
        // 1. set variables
        ArrayList targetarr = new ArrayList();
        HashMap targethm = new HashMap();
        PreparedStatement pstmt = null;
        ResultSet result = null;
        // Empty, so the album target query runs without bind values.
        ArrayList paramArray = new ArrayList();
        String query = batchquery.getAlbumTargetSearch();
        int Cnt = 0;

        try {
            // 2. set variables to array
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt( pstmt, paramArray );

            result = pstmt.executeQuery();
            // Caps the album targets at _MAX_ALBUM_REGISTER_CNT, with the same pre-increment
            // counting as singleTargetSearch.
            while (result.next() && _MAX_ALBUM_REGISTER_CNT >= ++Cnt )
            {
                targethm = new HashMap();
                // A NULL ALBUM_ID would be read as 0 and stored as "0".
                targethm.put("ALBUM_ID", result.getInt("ALBUM_ID")+"");
                targethm.put("PROD_CONF_ID", result.getInt("PROD_CONF_ID")+"");
                targethm.put("BILL_CD", result.getString("BILL_CD"));
                targethm.put("SVC_SITE_CD", result.getString("SVC_SITE_CD"));
                targetarr.add(targethm);
            }
            /** ### MSG LOG ### */
            MsgLog.log( this, "albumTargetSearch()", "PMS000SS" );
            // The finally block closes the result set and statement, while the caller keeps the
            // connection.
            return targetarr;
        }
        catch (SQLException se) {
            throw new WMSPException("DB0000CE", se);
        }
        finally
        {
            //Close JDBC objects
            if (result != null) { try {result.close();} catch (SQLException se) {throw new WMSPException("DB0000CE", se);}}
            if (pstmt != null) { try {pstmt.close();} catch (SQLException se) {throw new WMSPException("DB0000CE", se);}}
        }
    }

    /**
     * 앨범 auto request를 수행
     *
     * @return String - new String.
     * @throws Exception
     */
    public String albumBatchRequest() throws Exception
    {
        //1. set variables
        String resultstr = new String();
        // Replaced by the ids of albums in status LC000010.
        ArrayList targetproductarr = new ArrayList();
        Connection conn = null;
        // The album manager performs each status change from LC000010 to LC000020.
        AlbumManager am = new AlbumManager();        
        int succCnt = 0;
        
        try
        {
            //2. get Connection
            conn = WebToolKit.getConnection(this);
            long startmillis = System.currentTimeMillis();
            //3. call method to search batch target records
            targetproductarr = targetProductSearch(conn, "PT000002", "LC000010");
            // Iterates album ids for type PT000002 in status LC000010, at most
            // _MAX_STATUS_CHANGE_CNT of them.
            for(int i=0; i < targetproductarr.size(); i++)
            {
                //4. call method to change product status
                am.albumSelfChange(conn,
                                     (String)targetproductarr.get(i),
                                     "LC000010",
                                     "LC000020",
                                     "",  //ENC_KEY_ID
                                     "",  //PEND_CAUS_CD
                                     "batch_usr",
                                     "Y");
                // Incremented after each albumSelfChange call that returned without throwing.
                succCnt++;
            }
            /** ### MSG LOG ### */
            MsgLog.log( this, "albumBatchRequest()", "PMS000SS" ); 
            long endmillis = System.currentTimeMillis();
            this.log("debug", "BatchManager.albumBatchRequest() : "
                            +"[STARTMILLIS]"+"["+startmillis+"]"
                            +"[ENDMILLIS]"+"["+endmillis+"]"
                            +"[SUCCESSCNT]"+"["+succCnt+"]" ) ;
        }
        catch(SQLException sqle)
        {
            throw new WMSPException("DB0000CE", sqle);
        }
        catch(Exception e)
        {
            throw new WMSPException("DB0000CE", e);
        }
        finally
        {
            if(conn != null)
            {
                try{ conn.close(); }
                catch(SQLException sqle) { throw new WMSPException("DB0000CE", sqle); }
            }
        }        

        // For example, four changes give "auto.pm.album.request.cnt=4 success."
        resultstr = "auto.pm.album.request.cnt=" + succCnt +" success.";

        return resultstr;
    }

    /**
     * 앨범 auto approval 처리하는 함수
     *
     * @return String - new String.
     * @throws Exception
     */
    public String albumBatchApproval() throws Exception
    {
        //1. set variables
        String resultstr = new String();
        ArrayList targetproductarr = new ArrayList();
        Connection conn = null;
        // Same manager type as the request step; only the source and target statuses differ.
        AlbumManager am = new AlbumManager();        
        int succCnt = 0;
        
        try
        {
            //2. get Connection
            conn = WebToolKit.getConnection(this);
            long startmillis = System.currentTimeMillis();
            //3. call method to search batch target records
            targetproductarr = targetProductSearch(conn, "PT000002", "LC000020");
            // Picks albums in LC000020, the status written by albumBatchRequest, and moves each to
            // LC000030.
            for(int i=0; i < targetproductarr.size(); i++)
            {
                //4. call method to change product status
                am.albumSelfChange(conn,
                                     (String)targetproductarr.get(i),
                                     "LC000020",
                                     "LC000030",
                                     "",  //ENC_KEY_ID
                                     "",  //PEND_CAUS_CD
                                     "batch_usr",
                                     "Y");
                // Counts completed calls; the first exception ends the loop and the summary is
                // never built.
                succCnt++;
            }
            /** ### MSG LOG ### */
            MsgLog.log( this, "albumBatchApproval()", "PMS000SS" );
            long endmillis = System.currentTimeMillis();
            this.log("debug", "BatchManager.albumBatchApproval() : "
                            +"[STARTMILLIS]"+"["+startmillis+"]"
                            +"[ENDMILLIS]"+"["+endmillis+"]"
                            +"[SUCCESSCNT]"+"["+succCnt+"]" ) ;
        }
        catch(SQLException sqle)
        {
            throw new WMSPException("DB0000CE", sqle);
        }
        catch(Exception e)
        {
            throw new WMSPException("DB0000CE", e);
        }
        finally
        {
            if(conn != null)
            {
                try{ conn.close(); }
                catch(SQLException sqle) { throw new WMSPException("DB0000CE", sqle); }
            }
        }

        // Built after the connection is closed, so it reports only runs that finished without an
        // exception.
        resultstr = "auto.pm.album.approval.cnt=" + succCnt +" success.";

        return resultstr;
    }

    /**
     * method to search batch target records.
     *
     * @param conn
     * @param prodTypeCd : single/album
     * @param statusCd : Lifecycle status code
     * @return arr    ArrayList.
     * @throws Exception
     */
    public ArrayList targetProductSearch( Connection conn,
                                          String prodTypeCd,
                                          String statusCd )
        throws Exception
    {
        // 1. set variables
        ArrayList targetarr = new ArrayList();
        PreparedStatement pstmt = null;
        ResultSet result = null;
        ArrayList paramArray = new ArrayList();
        // Stays an empty string when prodTypeCd is neither PT000001 nor PT000002, because no
        // branch assigns it.
        String query = new String();
        //단품 REG->REQ, REQ->AVAIL 구별
        if(prodTypeCd.equals("PT000001"))
        {
            // With PT000001, LC000010 selects the request query and LC000020 the approval query;
            // any other status uses the general single query.
            if(statusCd.equals("LC000010"))
            {
                query = batchquery.getTargetSngProdReqSearch();
            }
            else if(statusCd.equals("LC000020"))
            {
                query = batchquery.getTargetSngProdAvailSearch();
            }
            else
            {
                // The general query still receives both bind values below, so it must accept type
                // and status in that order.
                query = batchquery.getTargetSngProductSearch();                
            }
        }
        //앨범 REG->REQ, REQ->AVAIL 구별
        else if(prodTypeCd.equals("PT000002"))
        {
            if(statusCd.equals("LC000010"))
            {
                // The album branch mirrors the single branch with the album query variants.
                query = batchquery.getTargetAlbProdReqSearch();
            }
            else if(statusCd.equals("LC000020"))
            {
                query = batchquery.getTargetAlbProdAvailSearch();
            }
            else
            {
                query = batchquery.getTargetAlbProductSearch();
            }
        }

        // Counts rows read so that at most _MAX_STATUS_CHANGE_CNT ids are returned.
        int Cnt = 0;
        
        try {
            // 2. set variables to array
            paramArray.add(prodTypeCd);
            paramArray.add(statusCd);
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt( pstmt, paramArray );

            result = pstmt.executeQuery();
            // With the cap at 5000, a query returning 6000 rows yields exactly 5000 ids, taken in
            // query order.
            while(result.next() && _MAX_STATUS_CHANGE_CNT >= ++Cnt)
            {
                // Ids become decimal strings, such as 1024 to "1024", matching the String id that
                // singleSelfChange and albumSelfChange receive. A NULL PROD_ID becomes "0".
                targetarr.add(result.getInt("PROD_ID")+"");
            }
            /** ### MSG LOG ### */
            MsgLog.log( this, "targetProductSearch()", "PMS000SS" );
            // The returned list may be empty, and callers then make no status changes.
            return targetarr;
        }
        catch (SQLException se) {
            throw new WMSPException("DB0000CE", se);
        }
        finally
        {
            //Close JDBC objects
            if (result != null) { try {result.close();} catch (SQLException se) {throw new WMSPException("DB0000CE", se);}}
            if (pstmt != null) { try {pstmt.close();} catch (SQLException se) {throw new WMSPException("DB0000CE", se);}}
        }
    }

    /**
     * Batch로 Target Product Id를 찾아오는 메소드
     * @param conn
     * @return arr
     * @throws Exception
     */
    public ArrayList albumOnlyTargetProductSearch(Connection conn)
        throws Exception
    {
        // 1. set variables
        ArrayList targetarr = new ArrayList();
        PreparedStatement pstmt = null;
        ResultSet result = null;
        ArrayList paramArray = new ArrayList();
        // Replaced immediately by the album-only query text.
        String query = new String();

        query = batchquery.getAlbumOnlyTargetSngProductSearch();
        int Cnt = 0;

        try {
            // 2. set variables to array
            paramArray.add("LC000050");
            paramArray.add("AR000110");
            paramArray.add("PT000001");
            paramArray.add("C");
            paramArray.add("C");
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt( pstmt, paramArray );

            result = pstmt.executeQuery();
            // Shares the status-change cap, so one run approves at most 5000 album-only singles.
            while(result.next() && _MAX_STATUS_CHANGE_CNT >= ++Cnt)
            {
                // Same int-to-string id conversion as targetProductSearch.
                targetarr.add(result.getInt("PROD_ID")+"");
            }
            /** ### MSG LOG ### */
            MsgLog.log( this, "albumOnlyTargetProductSearch()", "PMS000SS" );
            // The finally block releases the JDBC objects, and the connection stays with
            // singleAlbumOnlyApproval.
            return targetarr;
        }
        catch (SQLException se) {
            throw new WMSPException("DB0000CE", se);
        }
        finally
        {
            //Close JDBC objects
            if (result != null) { try {result.close();} catch (SQLException se) {throw new WMSPException("DB0000CE", se);}}
            if (pstmt != null) { try {pstmt.close();} catch (SQLException se) {throw new WMSPException("DB0000CE", se);}}
        }
    }

    /**
     * album only 대상 단품 중 LC000050 상태인 것에 대하여
     * approval되도록 처리하는 function
     *
     * @return String - new String.
     * @throws Exception
     */
    public String singleAlbumOnlyApproval() throws Exception
    {
        //1. set variables
        String resultstr = new String();
        // Replaced by the ids from albumOnlyTargetProductSearch.
        ArrayList targetproductarr = new ArrayList();
        Connection conn = null;
        SingleManager sm = new SingleManager();
        int succCnt = 0;

        try
        {
            //2. get Connection
            conn = WebToolKit.getConnection(this);
            // Timed from before the search, as in the other request and approval jobs.
            long startmillis = System.currentTimeMillis();
            //3. call method to search batch target records
            targetproductarr = albumOnlyTargetProductSearch(conn);

            // Each id is a single product in status LC000050 selected by the album-only query, and
            // each is moved straight to LC000030.
            for(int i=0; i < targetproductarr.size(); i++)
            {
                //4. call method to change product status
                sm.singleSelfChange( conn,
                                     (String)targetproductarr.get(i),
                                     "LC000050",
                                     "LC000030",
                                     "",  //ENC_KEY_ID
                                     "",  //PEND_CAUS_CD
                                     "batch_usr",
                                     "Y");
                // Counts calls that returned; the first exception stops the loop and propagates
                // into albumBatchRegister when called from there.
                succCnt++;
            }
            /** ### MSG LOG ### */
            MsgLog.log( this, "singleAlbumOnlyApproval()", "PMS000SS" );
            long endmillis = System.currentTimeMillis();
            // Uses the fully qualified class name in the debug prefix, unlike the other jobs.
            this.log("debug", "com.evbenix.wmsp.pmws.pms.common.action.manager.BatchManager.singleAlbumOnlyApproval() : "
                            +"[STARTMILLIS]"+"["+startmillis+"]"
                            +"[ENDMILLIS]"+"["+endmillis+"]"
                            +"[SUCCESSCNT]"+"["+succCnt+"]" ) ;

        }
        catch(SQLException sqle)
        {
            throw new WMSPException("DB0000CE", sqle);
        }
        catch(Exception e)
        {
            throw new WMSPException("DB0000CE", e);
        }
        finally
        {
            if(conn != null)
            {
                try{ conn.close(); }
                catch(SQLException sqle) { throw new WMSPException("DB0000CE", sqle); }
            }
        }        

        // Has no "auto.pm" prefix, e.g.
        // "com.evbenix.wmsp.pmws.pms.common.action.manager.BatchManager.singleAlbumOnlyApproval()
        // cnt=2."
        resultstr = "com.evbenix.wmsp.pmws.pms.common.action.manager.BatchManager.singleAlbumOnlyApproval() cnt="+succCnt+".";

        // albumBatchRegister ignores this value, so it reaches a caller only when this method is
        // called directly.
        return resultstr;
    }
}
