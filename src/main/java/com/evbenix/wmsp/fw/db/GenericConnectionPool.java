/*
 * Keeps a pool of JDBC connections opened through DriverManager and hands each caller a
 * ConnectionWrapper around a real connection. Idle connections sit in freeConnections and
 * handed-out wrappers in usedConnections, while the created, dropped and checkedOut counters feed
 * each log line from getStats. The synchronized getConnection(long) may first shrink the idle
 * list, then takes or grows idle connections, waiting on the pool monitor until wrapperClosed or
 * freeConnection calls notifyAll. A FindNDropExpConnection thread closes wrappers held past the
 * expiry time, and an optional periodic test query checks a connection before it is handed out.
 */
package com.evbenix.wmsp.fw.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * <p>Title: Framework</p>
 * <p>Description: Generic Connection Pool algorithm </p>
 *
 */
public class GenericConnectionPool extends ConnectionPool{

    /**
     * Counts each connection newConnection opened successfully; nothing decreases it, so it is a
     * running total rather than the current pool size.
     */
    private int created = 0;     /* number of created connections */
    /**
     * Counts connections closed as bad by isConnectionOK or as expired by the scan thread.
     */
    private int dropped = 0;     /* number of dropped connections */
    /**
     * Real connections handed out and not yet returned; getPooledConnection compares it with
     * maxConns to decide whether new connections may be opened.
     */
    private int checkedOut = 0;  /* number of borrowed connections  */

    /**
     * Idle real connections are taken from index 0 and appended at the end, so the oldest idle
     * connection is the first handed out or closed.
     */
    private Vector freeConnections = new Vector();
    /**
     * Wrappers currently held by callers; the expiry scan walks this list and wrapperClosed
     * removes from it.
     */
    private Vector usedConnections = new Vector();  

    /*
     * variables and counters for testing and shrinking connections.
     */
    private long testConnStartTime = 0;
    /**
     * Number of whole test cycles already seen since testConnStartTime; see isTestConnNeeded.
     */
    private long currentTestConnRotation = 0;    
    private long shrinkConnStartTime = 0;
    /**
     * Number of whole shrink cycles already seen since shrinkConnStartTime; see
     * isShrinkConnNeeded.
     */
    private long currentShrinkConnRotation = 0;
    /**
     * Set by the FindNDropExpConnection constructor and cleared when its run ends, so a new scan
     * is skipped while one is running.
     */
    private boolean isFindingExpConn = false;



    /**
     * constructor
     * @param entity ConnectionPoolEntity
     */
    public GenericConnectionPool(ConnectionPoolEntity entity){
        super(entity);      
        // Both cycle clocks start at construction, so the first test or shrink happens only after
        // one full cycle has passed.
        testConnStartTime = System.currentTimeMillis();
        shrinkConnStartTime = System.currentTimeMillis();
        // Opens initConns connections up front; any that fail are only printed, so the pool may
        // start with fewer or none.
        initPool(this.entity.getInitConns());          
    }

    private void initPool(int num){
        
        // Each connection is opened on its own, so one failure skips only that connection and
        // callers must check whether anything was added.
        for (int i = 0; i < num; i++){
            try {
                Connection realConn = newConnection();
                freeConnections.addElement(realConn);                                             
            } catch(SQLException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * @see com.evbenix.wmsp.fw.db.ConnectionPool#getConnection(java.lang.Object)
     */
    public Connection getConnection(Object invoker) throws SQLException{     
        try{
            long start = System.currentTimeMillis();
            // deliveryWait is in seconds, so a value of 5 waits up to 5000 ms for a free
            // connection.
            Connection realConn = getConnection(entity.getDeliveryWait() * 1000);
            // The caller gets the wrapper, built with this pool so the real connection can come
            // back through wrapperClosed.
            ConnectionWrapper connWrapper = new ConnectionWrapper(realConn,invoker, this);                        
            usedConnections.addElement(connWrapper);
            // The logged elapsed time runs from the request to the wrapper's start time, so it
            // shows how long the caller waited.
            super.log(getStats("Called", connWrapper.getInvokerName(), (connWrapper.getStartedTime() - start)));
            return connWrapper;        
        } catch (SQLException e){ 
            System.out.println(e.getMessage());
            throw e;
        }
    }



    /**
     * @see com.evbenix.wmsp.fw.db.ConnectionPool#wrapperClosed(java.sql.Connection, com.evbenix.wmsp.fw.db.ConnectionWrapper)
     */
    protected synchronized void wrapperClosed(Connection realConn, ConnectionWrapper connWrapper){

        try{
            // Uncommitted work on a manual-commit connection is rolled back and autocommit
            // restored, so the next borrower does not inherit open work; a failure here is printed
            // and the connection is still returned.
            if (realConn != null && !realConn.getAutoCommit()){
                realConn.rollback();
                realConn.setAutoCommit(true);
            }
        }catch(SQLException e){
            e.printStackTrace();
        }

        if (usedConnections.contains(connWrapper)){
            usedConnections.remove(connWrapper);    
        }    

        // The contains check keeps a connection from being listed twice, and checkedOut falls only
        // when the connection really rejoins the idle list.
        if (realConn != null && !freeConnections.contains(realConn)){
            freeConnections.addElement(realConn);
            checkedOut--;
        }   
       
        super.log(getStats("Released", connWrapper.getInvokerName(), (System.currentTimeMillis() - connWrapper.getStartedTime())));
        // Wakes threads blocked in getConnection(long) so they can take the returned connection.
        notifyAll();
    }


    private synchronized Connection getConnection(long timeout)
                                           throws SQLException{             
        // At most once per autoShrinkConnCycle, and only with auto shrink on, the pool starts an
        // expiry scan and then closes idle connections beyond initConns.
        if (isShrinkConnNeeded()){
            long startShrink = System.currentTimeMillis();
            int numConn = usedConnections.size();

            // The scan runs on its own thread and needs this pool's monitor, so it proceeds only
            // once this thread waits or leaves the method.
            findExpiredConnection();
        
            int initNumConn = entity.getInitConns();
            int shrinkNumConn = 0;
            startShrink = System.currentTimeMillis();
            // Example: with initConns 2 and 5 idle connections the three oldest are closed; a
            // close that throws is logged and still counted, since the connection is already out
            // of the list.
            while (freeConnections.size() > initNumConn){
                try{
                    Connection realConn = (Connection) freeConnections.firstElement();                    
                    freeConnections.removeElementAt(0);     
                    // Manual-commit connections are rolled back before closing so pending work is
                    // discarded, not left to the driver.
                    if (!realConn.getAutoCommit())
                        realConn.rollback();
                    realConn.close();                
                }catch(Exception se){
                    super.log("[Exception occured while shriking the number of connections]\n" + se.getMessage());
                }
                shrinkNumConn++;        
            }
            super.log("[Shrank "+ shrinkNumConn + " connections] " + "[Elapsed:"+(System.currentTimeMillis() - startShrink) + "]");
        }

        long startTime = System.currentTimeMillis();
        long remaining = timeout;
        Connection realConn = null;

        // Loops until getPooledConnection yields a connection; wait releases the monitor so
        // wrapperClosed, freeConnection and the expiry thread can run meanwhile.
        while ((realConn = getPooledConnection()) == null){
            try{
                // Once remaining has run out the wait falls back to the full timeout; a timeout of
                // zero makes wait block until notified, and interrupts are ignored.
                wait (remaining > 0 ? remaining : timeout);
            }catch(InterruptedException e){
            }
            // Example: timeout 5000 with 3200 ms gone since startTime leaves 1800 ms for the next
            // wait.
            remaining = timeout - (System.currentTimeMillis() - startTime);     

            // When time is up and an expiry time is set, the loop continues only if
            // findExpiredConnection returns true, which happens only while a scan is already
            // running; with expiredWait zero the call fails with a timeout.
            if (remaining <= 0){
                if (entity.getExpiredWait() > 0){
                    if (!findExpiredConnection())
                            throw new SQLException("Cannot release timed-out connection");
                }else{
                    throw new SQLException("getConnection() timed-out");
                }          
            }
        }
        
        // A test runs only with testing on and a new test cycle begun, so at most one handed-out
        // connection per cycle is checked; a bad one is already closed and counted, and the
        // request restarts with the full timeout.
        if (entity.getIsTest() && isTestConnNeeded() && !isConnectionOK(realConn)){
            return getConnection(timeout);
        }
        
        // Counted only after a connection passes, so a connection dropped by the test never
        // touches checkedOut.
        checkedOut++;        
        return realConn;
    }

    private boolean findExpiredConnection(){
        boolean rslt = false;
        // Returns true only when a scan is already running; otherwise it starts a new scan thread
        // and returns false.
        if (isFindingExpConn){
            super.log("Find Expired Connections --> [Skipping]");
            rslt = true;
        }            
        else{
            try{
                super.log("Finding Expired Connections --> [Starting]");                                
                FindNDropExpConnection fnd = new FindNDropExpConnection(entity.getExpiredWait());
                // The scan runs asynchronously, so expired connections are not yet freed when this
                // method returns.
                Thread th = new Thread(fnd);
                th.start();
            }catch(Exception e){
                rslt = false;            
            }
        }        
        return rslt;
    }


    /**
     * Returns true only when the connection is open and, if test SQL is set, the query ran; a
     * closed connection adds one to dropped.
     */
    private boolean isConnectionOK(Connection realConn){
        Statement testStmt = null;
        ResultSet testRs = null;
        try{
            if (realConn.isClosed()){                   
                if (realConn != null){
                    realConn.close();                
                }                    
                dropped++;                
                return false;
            }

            testStmt = realConn.createStatement();
                // Failure to create or close the statement or to run the test SQL marks the connection bad.
                if (entity.getIsTest() && entity.getTestSql() != null && entity.getTestSql().length() > 0){
                    try{
                        // Only that the query runs matters; its rows are never read.
                        testRs = testStmt.executeQuery(entity.getTestSql());                                 
                        testRs.close();
                    }catch(SQLException e){ throw e; }
                }        
                testStmt.close();        
        }catch(SQLException sqlex){
            System.out.println(sqlex.getMessage());
            // If a cleanup close throws, the exception is swallowed and dropped is not increased,
            // but the result is still false.
            try{
                if (testRs != null)
                    testRs.close();
                if (testStmt != null)
                    testStmt.close();
                if (realConn != null)
                    realConn.close();     
                dropped++;
            }catch(SQLException e){}
            return false;
        }
        return true;
         
    }  
    
    private boolean isTestConnNeeded(){
        // Whole cycles since the start: a 10000 ms cycle gives rotation 2 at 25000 ms, true the
        // first time a rotation exceeds the stored one, then false until rotation 3 at 30000 ms; a
        // zero cycle throws ArithmeticException.
        long newRotation = ((System.currentTimeMillis() - testConnStartTime) / entity.getTestConnCycle());        
                
        if (newRotation > currentTestConnRotation){
            currentTestConnRotation  = newRotation;        
            return true;
        }
        else
            return false;
        
        
    }

    private boolean isShrinkConnNeeded(){
        if (!entity.isAutoShrinkConn())
            return false;
                
        // Same rotation scheme as isTestConnNeeded, using autoShrinkConnCycle.
        long newRotation = ((System.currentTimeMillis() - shrinkConnStartTime)/entity.getAutoShrinkConnCycle());
        if (newRotation > currentShrinkConnRotation){
            currentShrinkConnRotation  = newRotation;        
            return true;
        }
        else
            return false;
    }

    private Connection getPooledConnection() throws SQLException {
        Connection conn = null;
        // An idle connection is reused first; new ones are opened only when none is idle and
        // checkedOut is below maxConns.
        if (freeConnections.size() > 0){
           conn = (Connection) freeConnections.firstElement();          
           freeConnections.removeElementAt(0);
        }else if (entity.getMaxConns() == 0 || checkedOut < entity.getMaxConns()){
            // a max of 0 means no upper limit
            int creatable = entity.getMaxConns() == 0 ? entity.getIncrementBy() : entity.getMaxConns() - checkedOut;
            // Opens at most incrementBy and never more than maxConns minus checkedOut: maxConns
            // 10, checkedOut 7, incrementBy 5 opens 3; checkedOut 2 opens 5; maxConns 0 opens
            // incrementBy.
            creatable = (creatable > 0 && (creatable > entity.getIncrementBy())) ? entity.getIncrementBy(): creatable;
            initPool(creatable);
            // initPool swallows failures, so the list may still be empty and null is returned,
            // which makes the caller wait.
            if (freeConnections.size() > 0){
                conn = (Connection) freeConnections.firstElement();          
                freeConnections.removeElementAt(0);
            }
        }
        return conn;
    }

    private Connection newConnection() throws SQLException{
        Connection conn = null;
        
        Properties props = new Properties();
        // Properties is a Hashtable, so a null user or password makes put throw
        // NullPointerException.
        props.put("user", entity.getUser());
        props.put("password",  entity.getPasswd());              
        /*
         * driver property that lets large strings be bound as CLOBs
         */                                        
        props.put("SetBigStringTryClob","true"); 

        // created grows only after DriverManager actually returns a connection.
        conn = DriverManager.getConnection(entity.getDbUrl(), props);
        created++;
        
        return conn;
    }

    /**
     * @see com.evbenix.wmsp.fw.db.ConnectionPool#freeConnection(java.sql.Connection)
     */
    public synchronized void freeConnection(Connection realConn){
        // Adds the connection as given, with no duplicate check or rollback, and lowers checkedOut
        // by one before waking waiters.
        freeConnections.addElement(realConn);
        checkedOut--;
        notifyAll();
    }


    /**
     * @see com.evbenix.wmsp.fw.db.ConnectionPool#release()
     */
    public synchronized void release(){
        // Closes only the idle connections, ignoring close failures; wrappers still in
        // usedConnections are not touched.
        Enumeration allConnections = freeConnections.elements();
        while (allConnections.hasMoreElements()){
            Connection con = (Connection) allConnections.nextElement();
            try{
                con.close();
            }catch(SQLException e){}
        }
        freeConnections.removeAllElements();
    }

    private String getStats(String mode, String invoker, long elapsed){
        // Array positions match the log pattern placeholders {0} to {8}: pool name, mode, invoker,
        // elapsed ms, created, idle count, checkedOut, dropped and wrappers in use.
        Object[] objs = {entity.getPoolName(), mode, invoker, new Long(elapsed), new Integer(created),
                         new Integer(freeConnections.size()), new Integer(checkedOut), new Integer(dropped),
                         new Integer(usedConnections.size())};

        return msgForm.format(objs);
    }


    /**
     * <p>Title: Framework</p>
     * <p>Description: thread for finding  the time-over used connections </p>
     *
     */
    class FindNDropExpConnection implements Runnable{

        long expWait = 1000;    

        FindNDropExpConnection(long expWait){       
            // The constructor runs inside the caller's locked getConnection, so the flag is up
            // before the thread starts and a second request meanwhile skips.
            isFindingExpConn = true;
            // expWait arrives in seconds; 30 becomes 30000 ms before being passed to isExpired.
            this.expWait = expWait * 1000;
        }

        public void run(){
        
            ConnectionWrapper connWrapper = null;
        
            try{
            // Holds the pool monitor for the whole walk, so no connection is handed out or
            // returned while expired wrappers are removed.
            synchronized (GenericConnectionPool.this){
            for (int i=0;i<usedConnections.size();i++){
                connWrapper = (ConnectionWrapper) usedConnections.elementAt(i);
                if (connWrapper.isExpired(expWait)){
                    connWrapper.closeRealConnection();
                    usedConnections.removeElement(connWrapper);        
                    // checkedOut is clamped at zero, and i steps back because removal shifts the
                    // next wrapper into the current index.
                    checkedOut = (checkedOut - 1 >= 0) ? checkedOut -1 : 0;
                    dropped++;
                    i -= 1 ;
                }
            }
            }
            }finally{
                // Cleared in finally so a scan that throws does not block later scans.
                isFindingExpConn = false;
            }
        }
    }   
}
