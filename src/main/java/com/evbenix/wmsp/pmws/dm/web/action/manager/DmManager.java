/*
 * Records one server's deploy-transfer report for a request and, once enough servers have
 * reported, clears the report rows and marks the product or source as deployed. The constructor
 * copies request parameters into the entity through the base class. run() then opens its own
 * connection, which shadows the one the base constructor opened, and dispatches on the actor value
 * to workForSource, workForPM or workForSM. The work methods share the inherited sql and
 * sqlColumns fields and rebuild both before each statement. Each method runs all its steps in one
 * transaction, committed at the end or rolled back on any exception, and run() closes both
 * connections in its finally block.
 */
package com.evbenix.wmsp.pmws.dm.web.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.pmws.dm.web.DmEntity;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Random;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>Title:DmManager.java</p>
 * <p>Description: pmws manager.</p>
 */
public class DmManager extends GenericDmManager implements Runnable {
	
	// own connection, opened in run(); hides the one inherited from GenericDmManager
	private Connection				conn		= null;
	/**
	 * Shadows the inherited executor as well and stays null until run() wraps the new connection,
	 * so getDmTransStatSeqId and the work methods rely on run() having connected first.
	 */
	private SQLExecutor	sqlExecutor	= null;
	
	/**
	 * <code>DmManager</code> Constructor.
	 */
	public DmManager(DmEntity entity, HttpServletRequest hsRequest) {
		// The base constructor loads the pmws_conf settings and opens a connection held only in
		// the base class fields; if it cannot connect it throws IllegalStateException and no
		// object is built.
		super(entity);
		
		//request parameter.
		init(hsRequest);
	}
	
	/**
	 * get DM_TRANS_STAT_SEQ
	 * 
	 * @return next value of DM_TRANS_STAT_SEQ
	 */
	protected int getDmTransStatSeqId() throws SQLException, Exception {
		StringBuffer sql = new StringBuffer();
		sql.append(" SELECT DM_TRANS_STAT_SEQ.NextVal FROM DUAL ");
		
		// Reads the next sequence value through a single-row DUAL query, using the executor that
		// run() creates.
		return sqlExecutor.getAIntData(sql);
	}
	
	
	/*
	 * Thread Method(non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		try {
			/* request parameter log. */
			paramLogging();

			// Connection
			try {
				// This connection, not the one opened in the constructor, carries all the work; a
				// failure here is only logged, and run() goes on to the dispatch with conn still
				// null.
				conn = WebToolKit.getConnection(this);
				sqlExecutor = new SQLExecutor(conn);
			} catch (Exception e) {
				log("error", "DmManager.run() [DB IS NOT CONNECTED]", null);
			}

			
			// The actor value is written both to the log and to standard output.
			log("debug", 
					"ACTOR : "+super.getEntity().getActor());
			System.out.println( 
					"ACTOR : "+super.getEntity().getActor());
			
			// Matching is exact and case-sensitive; an actor with any other value, or null, does
			// no work, and the finally block still closes both connections.
			if("SOURCE".equals(super.getEntity().getActor())){
				// work for source
				workForSource();
				
			}else if("PM".equals(super.getEntity().getActor())){
				// work for ProdMgr itself
				workForPM();
				
			}else if("SM".equals(super.getEntity().getActor())){
				// work for ServerMgr itself
				workForSM();
			}
			
		} catch (Exception e) {
			// The work methods have already rolled back and logged before rethrowing, so this only
			// records the failure again; run() never propagates it and the thread ends normally.
			log("error", "DmManager.run() : " + e);
		} finally {
			// release() closes the connection the base constructor opened; the lines after it
			// close this class's own connection, because the two fields are different.
			release();

			try {
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e) {
				log("error", "DmManager.run() finally : " + e, null);
			}
		}
	}
	
	
	/**
	 * work for PM
	 * 
	 * BATCH - Prod
	 *  
	 * TB Desc.
	 *   DM_TRANS_STAT_TB          : deploy transfer status.
	 *   PM_PROD_TB                : ProdMgr DB main table. 
	 *   									
	 * @pre. List( actor, keyID, status, srcRootPath, port,
	 *             loginID, loginPass )
	 * 
	 * @throws SQLException
	 * @throws Exception
	 */
	public void workForPM() throws SQLException, Exception {
		int registCnt = 0;

		try{
			log("debug", "DmManager.workForPM() Work-in---->");
			
			// connection setAutoCommit(false)
			conn.setAutoCommit(false);
			
			/**************************************************************************
			 * 1) DM_TRANS_STAT_TB(update)
			 */
			registCnt = registTransStat();
			// A positive count means this server's row was inserted or updated; zero goes to the
			// else branch, which throws so that the catch below rolls back.
			if(registCnt>0){
				/**************************************************************************
				 * 2) DM_TRANS_STAT_TB
				 */
				// select
				super.sql = new StringBuffer();
				super.sqlColumns = new SQLColumns();
				
				super.sql.append("\n SELECT COUNT(1) CNT FROM DM_TRANS_STAT_TB ");
				super.sql.append("\n WHERE ACTOR=? AND KEY_ID=? AND STATUS=? AND SRC_FULL_PATH=? ");
				
				super.sqlColumns.addColumn("ACTOR",	super.getEntity().getActor());
				// KEY_ID and SERVER_CNT arrive as request strings; a missing or non-numeric value
				// makes Integer.parseInt throw NumberFormatException, which the generic catch
				// rolls back and rethrows.
				super.sqlColumns.addColumn("KEY_ID",	Integer.parseInt(super.getEntity().getKeyId()));
				super.sqlColumns.addColumn("STATUS", "Y");
				super.sqlColumns.addColumn("SRC_FULL_PATH",	super.getEntity().getSrcFullPath());
				
				super.sqlColumns = 
					sqlExecutor.getRow(super.sql, super.sqlColumns);
				
				log("debug", "2) SELECT COUNT(1) CNT FROM DM_TRANS_STAT_TB:"+super.sqlColumns.getString("CNT"));
				
				// process count
				String cntOfCondition = super.sqlColumns.getString("CNT");
				// A null CNT is read as zero so that the comparison below can still parse it.
				if(cntOfCondition==null)	cntOfCondition = "0";
				
				// Waits for every expected server: with serverCnt 3 and two rows at status Y for
				// this actor, key and path, 3 <= 2 is false and only the registration is
				// committed; the third Y report gives 3 <= 3 and the rows are cleared.
				if(Integer.parseInt(super.getEntity().getServerCnt())<=Integer.parseInt(cntOfCondition)){
					/**************************************************************************
					 * 3) DM_TRANS_STAT_TB
					 */
					// delete
					super.sql = new StringBuffer();
					super.sqlColumns = new SQLColumns();
					
					super.sql.append("\n DELETE FROM DM_TRANS_STAT_TB WHERE ACTOR=? AND KEY_ID=? AND SRC_FULL_PATH=? ");
					super.sqlColumns.addColumn("ACTOR", super.getEntity().getActor());
					super.sqlColumns.addColumn("KEY_ID", Integer.parseInt(super.getEntity().getKeyId()));
					super.sqlColumns.addColumn("SRC_FULL_PATH", super.getEntity().getSrcFullPath());
					// insertData also runs the DELETE and returns the rows affected; it removes
					// every row for this actor, key and path, whatever their status or IP.
					registCnt = sqlExecutor.insertData(super.sql, super.sqlColumns);
					log("debug", "3) DELETE FROM DM_TRANS_STAT_TB:"+registCnt);
					
					if(registCnt>0){
						// all deploy finished?
						super.sql = new StringBuffer();
						super.sqlColumns = new SQLColumns();
						
						super.sql.append("\n SELECT COUNT(1) CNT FROM DM_TRANS_STAT_TB ");
						super.sql.append("\n WHERE ACTOR=? AND KEY_ID=? ");
						
						super.sqlColumns.addColumn("ACTOR", super.getEntity().getActor());
						super.sqlColumns.addColumn("KEY_ID", Integer.parseInt(super.getEntity().getKeyId()));
						
						super.sqlColumns = sqlExecutor.getRow(super.sql, super.sqlColumns);
						
						// The product is flagged only when no row remains for this actor and key
						// across all paths; if other paths are still pending, the method just
						// commits the delete.
						if("0".equals(super.sqlColumns.getString("CNT"))){
							/**************************************************************************
							 * 4) PM_PROD_TB
							 */
							super.sql = new StringBuffer();
							super.sqlColumns = new SQLColumns();
							
							super.sql.append("\n UPDATE PM_PROD_TB SET DEPLOY_FLG=? ");
							super.sql.append("\n WHERE PROD_ID=? ");
							
							super.sqlColumns.addColumn("DEPLOY_FLG", "Y");
							super.sqlColumns.addColumn("PROD_ID", Integer.parseInt(super.getEntity().getKeyId()));
							registCnt = sqlExecutor.insertData(super.sql, super.sqlColumns);
							log("debug", "4) UPDATE PM_PROD_TB:"+registCnt);
							
						}
					}else{
						// Throwing here sends control to the catch below, which also undoes the
						// registration made in step 1.
						throw new Exception(
								"DmManager.workForPM() delete count is zero('0') in DM_TRANS_STAT_TB");
					}
				}
			}else{
				throw new Exception(
						"DmManager.workForPM() insert count is zero('0') in DM_TRANS_STAT_TB");
			}
			
			// connection commit / setAutoCommit(true)
			conn.commit();
			// Auto-commit is restored only on success; on failure, run() closes the connection
			// afterwards.
			conn.setAutoCommit(true);
			
			log("debug", "DmManager.workForPM() ---->Work-out");
			
		} catch (SQLException sqle) {			
			// A SQLException is rolled back and rethrown unchanged; if the rollback itself fails,
			// that rollback error is thrown instead, and the original appears only in the log
			// message.
			try {
				if (conn != null) {
					conn.rollback();
				}
			} catch (SQLException se) {
				log("error", "DmManager.workForPM() when connection rollback : "+sqle);
				
				throw se;
			}
			log("error", "DmManager.workForPM() : "+sqle);
			
			throw sqle;
		} catch (Exception e) {
			// Any other exception, including the ones thrown above for zero counts, gets the same
			// rollback before it is rethrown.
			try {
				if (conn != null) {
					conn.rollback();
				}
			} catch (SQLException se) {
				log("error", "DmManager.workForPM() when connection rollback : "+se);
				
				throw se;
			}
			log("error", "DmManager.workForPM() : "+e);
			
			throw e;
		}
	}
	
	/**
	 * Adds the DM_TRANS_STAT_TB row of the entity, or updates its status when a row of the same
	 * actor, key id and server is already there.
	 * 
	 * @return the number of rows written
	 */
	private int registTransStat() throws SQLException, Exception {
		int registCnt = 0;
		
		// select
		super.sql = new StringBuffer();
		super.sqlColumns = new SQLColumns();
		
		super.sql.append("\n SELECT COUNT(1) CNT FROM DM_TRANS_STAT_TB ");
		super.sql.append("\n WHERE ACTOR=? AND KEY_ID=? AND IP=? ");
		
		super.sqlColumns.addColumn("ACTOR", super.getEntity().getActor());
		// KEY_ID is bound here as the raw string, while every other statement binds it as a parsed
		// int.
		super.sqlColumns.addColumn("KEY_ID", super.getEntity().getKeyId());
		// Existence is checked per IP, so each server reporting for the same actor and key gets
		// its own row.
		super.sqlColumns.addColumn("IP", super.getEntity().getIp());
		
		super.sqlColumns = 
			sqlExecutor.getRow(super.sql, super.sqlColumns);
		
		if("0".equals(super.sqlColumns.getString("CNT"))){
			
			// insert
			super.sql = new StringBuffer();
			super.sqlColumns = new SQLColumns();
			
			super.sql.append("\n INSERT INTO DM_TRANS_STAT_TB ");
			super.sql.append("\n (ACTOR, KEY_ID, STATUS, SRC_ROOT_PATH, SRC_FULL_PATH, IP, PORT, LOGIN_ID, LOGIN_PASS, SERVER_CNT, REG_DATE, SEQ) ");
			super.sql.append("\n VALUES ");
			// REG_DATE takes the database clock through SYSDATE, so it has no placeholder, leaving
			// eleven placeholders for the eleven columns added below.
			super.sql.append("\n (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE, ?) ");
			
			super.sqlColumns.addColumn("ACTOR", super.getEntity().getActor());
			super.sqlColumns.addColumn("KEY_ID", Integer.parseInt(super.getEntity().getKeyId()));
			super.sqlColumns.addColumn("STATUS", super.getEntity().getStatus());
			super.sqlColumns.addColumn("SRC_ROOT_PATH", super.getEntity().getSrcRootPath());
			super.sqlColumns.addColumn("SRC_FULL_PATH", super.getEntity().getSrcFullPath());
			super.sqlColumns.addColumn("IP", super.getEntity().getIp());
			super.sqlColumns.addColumn("PORT", super.getEntity().getPort());
			super.sqlColumns.addColumn("LOGIN_ID", super.getEntity().getLoginId());
			super.sqlColumns.addColumn("LOGIN_PASS", super.getEntity().getLoginPass());
			super.sqlColumns.addColumn("SERVER_CNT", super.getEntity().getServerCnt());
			// SEQ is seven characters cut from the double form of a random long; a value printed
			// as 1.2345678901234567E18 gives characters 3 to 9, that is 3456789.
			super.sqlColumns.addColumn("SEQ", Double.toString(new Random().nextLong()).substring(3,10));
			registCnt = sqlExecutor.insertData(super.sql, super.sqlColumns);
			log("debug", "1-1) INSERT INTO DM_TRANS_STAT_TB:"+registCnt);
		}else {
			// update
			super.sql = new StringBuffer();
			super.sqlColumns = new SQLColumns();
			
			super.sql.append("\n UPDATE DM_TRANS_STAT_TB SET STATUS=? ");
			// The update also matches SRC_FULL_PATH, so an existing row for this server under a
			// different path is left unchanged, the method returns 0, and the callers treat that
			// as failure.
			super.sql.append("\n WHERE ACTOR=? AND KEY_ID=? AND SRC_FULL_PATH=? AND IP=? ");
			
			super.sqlColumns.addColumn("STATUS", super.getEntity().getStatus());
			super.sqlColumns.addColumn("ACTOR", super.getEntity().getActor());
			super.sqlColumns.addColumn("KEY_ID", Integer.parseInt(super.getEntity().getKeyId()));
			super.sqlColumns.addColumn("SRC_FULL_PATH", super.getEntity().getSrcFullPath());
			super.sqlColumns.addColumn("IP", super.getEntity().getIp());
			registCnt = sqlExecutor.insertData(super.sql, super.sqlColumns);
			log("debug", "1-2) UPDATE DM_TRANS_STAT_TB:"+registCnt);
		}
		return registCnt;
	}
	
	/**
	 * work for source
	 * 
	 * BATCH - Source
	 *  
	 * TB Desc.
	 *   DM_TRANS_STAT_TB          : deploy transfer status.
	 *   CM_SOURCE_TB              : source table. 
	 *   									
	 * @pre. List( actor, keyID, status, srcRootPath, port,
	 *             loginID, loginPass )
	 * 
	 * @throws SQLException
	 * @throws Exception
	 */
	public void workForSource() throws SQLException, Exception {
		int registCnt = 0;

		try{
			log("debug", "DmManager.workForSource() Work-in---->");
			
			// connection setAutoCommit(false)
			conn.setAutoCommit(false);
			
			/**************************************************************************
			 * 1) DM_TRANS_STAT_TB(update)
			 */
			registCnt = registTransStat();
			
			// The steps follow workForPM; the differences are noted where they occur.
			if(registCnt>0){
				/**************************************************************************
				 * 2) DM_TRANS_STAT_TB
				 */
				// select
				super.sql = new StringBuffer();
				super.sqlColumns = new SQLColumns();
				
				super.sql.append("\n SELECT COUNT(1) CNT FROM DM_TRANS_STAT_TB ");
				// Unlike workForPM, this count also matches SRC_ROOT_PATH, so Y rows under a
				// different root do not count toward serverCnt.
				super.sql.append("\n WHERE ACTOR=? AND KEY_ID=? AND STATUS=? AND SRC_FULL_PATH=? AND SRC_ROOT_PATH=? ");
				
				super.sqlColumns.addColumn("ACTOR",	super.getEntity().getActor());
				super.sqlColumns.addColumn("KEY_ID",	Integer.parseInt(super.getEntity().getKeyId()));
				super.sqlColumns.addColumn("STATUS", "Y");
				super.sqlColumns.addColumn("SRC_FULL_PATH",	super.getEntity().getSrcFullPath());
				super.sqlColumns.addColumn("SRC_ROOT_PATH",	super.getEntity().getSrcRootPath());
				
				super.sqlColumns = 
					sqlExecutor.getRow(super.sql, super.sqlColumns);
				
				log("debug", "2) SELECT COUNT(1) CNT FROM DM_TRANS_STAT_TB:"+super.sqlColumns.getString("CNT"));
				
				// process count
				String cntOfCondition = super.sqlColumns.getString("CNT");
				if(cntOfCondition==null)	cntOfCondition = "0";
				
				if(Integer.parseInt(super.getEntity().getServerCnt())<=Integer.parseInt(cntOfCondition)){
					/**************************************************************************
					 * 3) DM_TRANS_STAT_TB
					 */
					// delete
					super.sql = new StringBuffer();
					super.sqlColumns = new SQLColumns();
					
					// The delete does not filter on SRC_ROOT_PATH, so it removes rows for this
					// path under any root.
					super.sql.append("\n DELETE FROM DM_TRANS_STAT_TB WHERE ACTOR=? AND KEY_ID=? AND SRC_FULL_PATH=? ");
					super.sqlColumns.addColumn("ACTOR", super.getEntity().getActor());
					super.sqlColumns.addColumn("KEY_ID", Integer.parseInt(super.getEntity().getKeyId()));
					super.sqlColumns.addColumn("SRC_FULL_PATH", super.getEntity().getSrcFullPath());
					registCnt = sqlExecutor.insertData(super.sql, super.sqlColumns);
					log("debug", "3) DELETE FROM DM_TRANS_STAT_TB:"+registCnt);
					
					if(registCnt>0){
						// all deploy finished?
						super.sql = new StringBuffer();
						super.sqlColumns = new SQLColumns();
						
						super.sql.append("\n SELECT COUNT(1) CNT FROM DM_TRANS_STAT_TB ");
						super.sql.append("\n WHERE ACTOR=? AND KEY_ID=? ");
						
						super.sqlColumns.addColumn("ACTOR", super.getEntity().getActor());
						super.sqlColumns.addColumn("KEY_ID", Integer.parseInt(super.getEntity().getKeyId()));
						
						super.sqlColumns = sqlExecutor.getRow(super.sql, super.sqlColumns);
						
						if("0".equals(super.sqlColumns.getString("CNT"))){
							/**************************************************************************
							 * 4) CM_SOURCE_TB
							 */
							super.sql = new StringBuffer();
							super.sqlColumns = new SQLColumns();
							
							// Marks the source with the same keyId as deployed in CM_SOURCE_TB,
							// where workForPM uses the product table.
							super.sql.append("\n UPDATE CM_SOURCE_TB SET DEPLOY_FLG=? ");
							super.sql.append("\n WHERE SOURCE_ID=? ");
							
							super.sqlColumns.addColumn("DEPLOY_FLG", "Y");
							super.sqlColumns.addColumn("SOURCE_ID", Integer.parseInt(super.getEntity().getKeyId()));
							registCnt = sqlExecutor.insertData(super.sql, super.sqlColumns);
							log("debug", "4) UPDATE CM_SOURCE_TB:"+registCnt);
							
						}
					}else{
						throw new Exception(
								"DmManager.workForSource() delete count is zero('0') in DM_TRANS_STAT_TB");
					}
				}
			}else{
				throw new Exception(
						"DmManager.workForSource() insert count is zero('0') in DM_TRANS_STAT_TB");
			}
			
			// connection commit / setAutoCommit(true)
			conn.commit();
			conn.setAutoCommit(true);
			
			log("debug", "DmManager.workForSource() ---->Work-out");
			
		} catch (SQLException sqle) {			
			// Rollback and rethrow work as in workForPM.
			try {
				if (conn != null) {
					conn.rollback();
				}
			} catch (SQLException se) {
				log("error", "DmManager.workForSource() when connection rollback : "+sqle);
				
				throw se;
			}
			log("error", "DmManager.workForSource() : "+sqle);
			
			throw sqle;
		} catch (Exception e) {
			try {
				if (conn != null) {
					conn.rollback();
				}
			} catch (SQLException se) {
				log("error", "DmManager.workForSource() when connection rollback : "+se);
				
				throw se;
			}
			log("error", "DmManager.workForSource() : "+e);
			
			throw e;
		}
	}
	
	/**
	 * work for ServerMgr
	 * 
	 * BATCH - Server
	 * 
	 * @throws SQLException
	 * @throws Exception
	 */
	public void workForSM() throws SQLException, Exception {
		// Turns auto-commit off and commits straight away, with no statements in between; the
		// exception handlers match workForPM's.
		try{
			// connection setAutoCommit(false)
			conn.setAutoCommit(false);

			
			// connection commit / setAutoCommit(true)
			conn.commit();
			conn.setAutoCommit(true);
			
		} catch (SQLException sqle) {			
			try {
				if (conn != null) {
					conn.rollback();
				}
			} catch (SQLException se) {
				log("error", "DmManager.workForSM() when connection rollback : "+sqle);
				
				throw se;
			}
			log("error", "DmManager.workForSM() : "+sqle);
			
			throw sqle;
		} catch (Exception e) {
			try {
				if (conn != null) {
					conn.rollback();
				}
			} catch (SQLException se) {
				log("error", "DmManager.workForSM() when connection rollback : "+se);
				
				throw se;
			}
			log("error", "DmManager.workForSM() : "+e);
			
			throw e;
		}
	}
	
	/**
	 * request parameter log.
	 */
	private void paramLogging() {
		// Logs each request value in the order init() reads them, between two separator lines; a
		// null parameter is passed to log unchanged.
		log("debug", "-----------------------------");
		log("debug", super.getEntity().getActor());
		log("debug", super.getEntity().getKeyId());
		log("debug", super.getEntity().getStatus());
		log("debug", super.getEntity().getSrcRootPath());
		log("debug", super.getEntity().getSrcFullPath());
		log("debug", super.getEntity().getIp());
		log("debug", super.getEntity().getPort());
		log("debug", super.getEntity().getLoginId());
		// password is masked in the log
		log("debug", "********");
		log("debug", super.getEntity().getServerCnt());
		log("debug", "-----------------------------");
	}
}
