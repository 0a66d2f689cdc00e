/*
 * Builds one ConnectionPool per enabled ConnectionPoolEntity at construction, registering JDBC
 * drivers first, and routes getConnection and freeConnection calls to pools by name. Pool type
 * picks the class: WL and JB get their own pools, and any other type a GenericConnectionPool that
 * needs a database URL. A null or "default" name resolves to the default pool, and release tears
 * down pools and drivers once the client count reaches zero.
 */
package com.evbenix.wmsp.fw.db;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <p>Title: Framework </p>
 * <p>Description: the connection pool manager</p>
 * The manager handles all kinds of pools and manages the pools.
 *
 */
public class PoolManager{
    
    private transient ConnectionPoolEntity[] entities;

    private int clients;

    private Hashtable drivers;
    private Hashtable pools;
    /**
     * Used as the default pool name when no enabled entity is marked default.
     */
    private String defaultPoolName = "svc_jb";


    /**
     * constructor
     * @param entities array of ConnectionPoolEntity
     */
    public PoolManager(ConnectionPoolEntity[] entities){        
        this.entities = entities;
        init();
    }

    private void init(){
        drivers = new Hashtable();
        pools = new Hashtable();
        // Drivers are registered before pools are built, so generic pools can open connections
        // through DriverManager in their constructors.
        loadDrivers();
        createPools();
    }

    private void loadDrivers(){
        Driver driver = null;
        try{
            // The try surrounds the loop, so an exception for one entity stops driver loading for
            // all remaining entities.
            for (int i=0;i < entities.length;i++){          
                // Only entities of type GL, in any case, load a driver, and each driver class name
                // is registered once.
                if ("GL".equalsIgnoreCase(entities[i].getPoolType()) && 
                    entities[i].getDriverName() != null && 
                    !drivers.containsKey(entities[i].getDriverName())){
                        driver = (Driver) Class.forName(entities[i].getDriverName()).newInstance();                     
                        DriverManager.registerDriver(driver);       
                        // The login timeout is global to DriverManager, so the value from the last
                        // registered entity is the one in force.
                        DriverManager.setLoginTimeout(entities[i].getLoginWait());                                     
                        drivers.put(entities[i].getDriverName(), driver);
                 }                               
            }                   
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void createPools(){
        ConnectionPool pool = null; 
        ConnectionPoolEntity entity = null; 
        boolean defaultSet = false;
    
        // A later entity with the same pool name replaces the earlier pool in the table, and a
        // null pool name makes Hashtable.put throw.
        for (int i = 0; i < entities.length; i++){
            entity = entities[i];
            
            if (entity.getEnabled()){                           
                // The first enabled entity marked default wins; later ones marked default are
                // ignored.
                if (entity.getIsDefault() && !defaultSet){
                    defaultPoolName = entity.getPoolName();
                    defaultSet = true;
                }
            
                // Type names here match exactly after trimming, unlike the case-insensitive GL
                // check in loadDrivers; an entity lacking the needed URL or name is skipped
                // without a message.
                if (entity.getPoolType() != null && entity.getPoolType().trim().equals("WL")){
                    if ((entity.getDbUrl() != null && !entity.getDbUrl().trim().equals("")) ||
                        (entity.getDriverName() != null && !entity.getDriverName().trim().equals("")) ){
                        pool = new WLConnectionPool(entity);
                        pools.put(entity.getPoolName(), pool);
                    }               
                }else if (entity.getPoolType() != null && entity.getPoolType().trim().equals("JB")) { 
                    if ((entity.getDbUrl() != null && !entity.getDbUrl().trim().equals("")) ||
                         (entity.getDriverName() != null && !entity.getDriverName().trim().equals("")) ){
                        pool = new JBConnectionPool(entity);
                        pools.put(entity.getPoolName(), pool);
                    }
                }else{
                    if (entity.getDbUrl() != null && !entity.getDbUrl().trim().equals("")){          
                        pool = new GenericConnectionPool(entity);
                        pools.put(entity.getPoolName(), pool);
                    }
                }
            }
        }                
    }    

  
    /**
     * returns a connection from default pool with invoker
     * @param object to identify widely who invoked the method
     * @return connection
     */
    public Connection getConnection(Object object){
        return getConnection(null, object);
    }

    /**
     * returns a connection with the pool name and invoker
     * @param poolName the name of pool
     * @param object to identify widely who invoked the method
     * @return connection
     */
    public Connection getConnection(String poolName, Object object){
        // Example: a null name and "DEFAULT" both resolve to defaultPoolName.
        if (poolName == null || (poolName != null && poolName.equalsIgnoreCase("default")))
            poolName = defaultPoolName;

        Connection con = null;

        ConnectionPool pool = (ConnectionPool) pools.get(poolName);
        // An unknown pool name or a SQLException from the pool yields null, so callers must check
        // the result.
        if (pool != null){        
            try{
                con = pool.getConnection(object);
            }catch(SQLException e){
                e.printStackTrace();
            }
        }    
        return con;
    }

    /**
     * release the connection into default pool
     * @param con
     */
    public void freeConection(Connection con){
        // Routes to the default pool through the null name.
        freeConnection(null, con);
    }

    /**
     * release the connection into the named pool
     * @param name
     * @param realConn
     */
    public void freeConnection(String name, Connection realConn) {
        if (name == null || (name != null &&name.equalsIgnoreCase("default")))
            name = defaultPoolName;

        ConnectionPool pool = (ConnectionPool) pools.get(name);
        if (pool != null){
            // A name with no matching pool is ignored and the connection is left as it is.
            pool.freeConnection(realConn);
        }
    }

    /**
     * support dummy termination
     */
    public synchronized void release(){
        // Each call lowers clients by one, and only a result of exactly zero closes the idle
        // connections of every pool and deregisters the drivers loaded here.
        if (--clients != 0){
            return;
        }

        Enumeration allPools = pools.elements();
        while (allPools.hasMoreElements()){
            ConnectionPool pool = (ConnectionPool) allPools.nextElement();
            pool.release();
        }
        pools.clear();

        Enumeration allDrivers = drivers.elements();
        while (allDrivers.hasMoreElements()){
            Driver driver = (Driver) allDrivers.nextElement();
            try{
                DriverManager.deregisterDriver(driver);
            }catch(SQLException e){}            
        }

        drivers.clear();
    }
}
