package com.evbenix.wmsp.fw.db;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;

/**
 * <p>Title: Framework</p>
 * <p>Description: This class should extend to implement a new 
 * 				   connection pool algorithm </p>
 *
 */
public abstract class ConnectionPool{

    protected ConnectionPoolEntity entity = null;
    protected MessageFormat msgForm = null;

    public ConnectionPool(ConnectionPoolEntity entity){
        // The entity is cloned so later changes to the caller's object do not reach the pool. The
        // clone is shallow, so the logger and dbProps are still shared with the caller.
        this.entity = (ConnectionPoolEntity)entity.clone();   
        // The pattern is parsed once here, so calling setLogPattern after construction has no
        // effect on this pool.
        msgForm = new MessageFormat(this.entity.getLogPattern());
    }

    /**
     * return a connection from pool
     * @param invoker
     * @return
     * @throws SQLException
     */
    public abstract Connection getConnection(Object invoker)
                                               throws SQLException;

    /**
     * to determine what action to be done when the wrapper of a connection is closed
     * @param realConn
     * @param connWrapper
     */
    protected abstract void wrapperClosed(Connection realConn,
                                          ConnectionWrapper connWrapper);

    /**
     * to free connection
     * @param realConn
     */
    public abstract void freeConnection(Connection realConn);

    /**
     * to free all connections
     */
    public abstract void release();

    /**
     * to determine whether the pool runs in trace mode
     * @return
     */
    protected boolean isTrace() {
        return entity.isTrace();
    }


    protected void log(String msg){
        if (entity.getLogger() == null)
            System.err.println(msg);
        else
            entity.getLogger().debug(msg);
    }

    /**
     * An unknown priority is logged as debug. Priority must be non-null when a logger is set, or
     * the comparison throws.
     */
    protected void log(String priority, String msg){
        if (entity.getLogger() == null)
            System.err.println(msg);
        else
            if (priority.equalsIgnoreCase("debug"))
                entity.getLogger().debug(msg);  
            else if (priority.equalsIgnoreCase("info"))
                entity.getLogger().info(msg);  
            else if (priority.equalsIgnoreCase("warn"))
                entity.getLogger().warn(msg);
            else if (priority.equalsIgnoreCase("error"))
                entity.getLogger().error(msg);     
            else if (priority.equalsIgnoreCase("fatal"))
                entity.getLogger().fatal(msg);
            else    
                entity.getLogger().debug(msg);
    }
}
