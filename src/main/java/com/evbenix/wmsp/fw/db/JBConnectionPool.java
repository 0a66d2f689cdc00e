/*
 * Hands out connections from a DataSource looked up through JNDI, wrapping each in a
 * ConnectionWrapper and closing the real connection when the wrapper is released. The pool keeps
 * no connections or counters of its own: driverName holds the JNDI name, the lookup repeats on
 * every request, and release does nothing.
 */
package com.evbenix.wmsp.fw.db;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * <p>Title: Framework</p>
 * <p>Description: JNDI Connection Pool algorithm </p>
 *
 */
public class JBConnectionPool extends ConnectionPool{

    /**
     * Null when the InitialContext could not be created, in which case every getConnection call
     * fails.
     */
    private Context context = null;


    /**
     * constructor
     * @param entity ConnectionPoolEntity
     */
    public JBConnectionPool(ConnectionPoolEntity entity){
        super(entity);      
        init();
    }


    /**
     * @see com.evbenix.wmsp.fw.db.ConnectionPool#getConnection(java.lang.Object)
     */
    public Connection getConnection(Object invoker) throws SQLException{
        Connection realConn = null;
        ConnectionWrapper connWrapper = null;   

        long start = System.currentTimeMillis();

        if (context == null)
            throw new SQLException("Naming Exception occured");

        if (entity.getDriverName() == null)
            throw new SQLException("JNDI does not set");

        DataSource ds = null;
        try{
            // The name is looked up on each call, so a rebinding takes effect on the next request;
            // naming and other failures are rethrown as SQLException carrying their message.
            ds = (DataSource) context.lookup(entity.getDriverName());            
            realConn = ds.getConnection();

            connWrapper = new ConnectionWrapper(realConn, invoker, this);        
        }catch (NamingException e){
            e.printStackTrace();
            throw new SQLException(e.getMessage());
        }catch (SQLException se){
            throw se;
        }catch(Exception e){
            e.printStackTrace();
            throw new SQLException(e.getMessage());
        }            
        // Elapsed time is measured up to the wrapper's start time, covering both lookup and
        // connection.
        super.log(getStats("Called", connWrapper.getInvokerName(), (connWrapper.getStartedTime() - start)));
        return connWrapper;
    }



    /**
     * @see com.evbenix.wmsp.fw.db.ConnectionPool#wrapperClosed(java.sql.Connection, com.evbenix.wmsp.fw.db.ConnectionWrapper)
     */
    protected void wrapperClosed(Connection realConn, ConnectionWrapper connWrapper){
        try{
            // The real connection is closed rather than kept, as this pool has no idle list to
            // return it to.
            realConn.close();
        }catch(SQLException e){
            e.printStackTrace();
        }                   
        super.log(getStats("Released", connWrapper.getInvokerName(), (System.currentTimeMillis() - connWrapper.getStartedTime())));
    }

   
    /**
     * @see com.evbenix.wmsp.fw.db.ConnectionPool#freeConnection(java.sql.Connection)
     */
    public void freeConnection(Connection realConn){
        try{
            realConn.close();
        }catch(SQLException e){
            e.printStackTrace();                           
        }
    }


    /**
     * @see com.evbenix.wmsp.fw.db.ConnectionPool#release()
     */
    public void release(){
    }

    private void init(){
        // An empty environment means InitialContext takes its settings from system properties and
        // resource files, as standard JNDI does.
        Hashtable env = new Hashtable();
                
        try{
            
            context = new InitialContext(env);
        }catch(NamingException e){
            e.printStackTrace();
            context = null;
        }
    }

    private String getStats(String mode, String invoker, long elapsed){
        // Counter slots are filled with zeros so the shared log pattern still receives all nine
        // arguments.
        Object[] objs = {entity.getPoolName(), mode, invoker, new Long(elapsed), new Integer(0),
                         new Integer(0), new Integer(0), new Integer(0), new Integer(0)};

        return msgForm.format(objs);
    }
}
