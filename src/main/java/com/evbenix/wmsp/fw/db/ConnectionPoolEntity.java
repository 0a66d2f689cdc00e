package com.evbenix.wmsp.fw.db;

import com.evbenix.wmsp.fw.log.Logger;

import java.util.Properties;

/**
 * <p>Title: Framework</p>
 * <p>Description: Entity of ConnectionPool</p> 
 *
 */
public class ConnectionPoolEntity implements Cloneable{


    /**
     * Used as the pool's key in PoolManager. Hashtable rejects null keys, so an enabled pool needs
     * a name.
     */
    private String poolName = null;     /* the name of the pool        */ 
    private String poolType = null;     /* WL, JB or others (generic pool)                              */  

    private boolean enabled = false;    /* TRUE means the pool is enabled                                */
    private boolean isDefault = false;  /* TRUE means the pool is selected when no pool name specified    */

    private String user = null;         /* username for database                       */
    private String passwd = null;       /* password for database                       */
    private String dbUrl = null;        /* url of database                             */
    /**
     * PoolManager loads this as a driver class only for pool type "GL".
     */
    private String driverName = null;   /* driver class name for GENERIC connections, JNDI name for JB pools */
    private Properties dbProps = null;  /* database property                           */

    /**
     * 0 means no upper limit on checked-out connections in the generic pool.
     */
    private int maxConns = 1;           /* max number of connections                    */
    private int initConns = 1;          /* initial number of connections                */
    /**
     * Caps how many connections one attempt may open. For example, maxConns 10, 7 checked out and
     * incrementBy 5 gives min(3, 5) = 3.
     */
    private int incrementBy = 1;        /* number of additional connections when no    */
                                        /* free connection is available                 */
    private boolean isTest = false;     /* determine whether the pool tests connections */
    /**
     * Run only when isTest is set and the string is non-empty. An error from this query is
     * ignored.
     */
    private String testSql = null;      /* sql statement for testing connection         */

    /**
     * Seconds, passed to DriverManager.setLoginTimeout, which applies to every driver.
     */
    private int loginWait = 1;     /* login timeout                             */
    /**
     * Seconds. The generic pool multiplies by 1000, so 5 waits 5000 ms. With 0 the wait has no
     * limit until another thread frees a connection.
     */
    private int deliveryWait = 1;  /* timeout in getting a connection (seconds) */
    /**
     * When 0 or less, a delivery timeout fails at once instead of searching for expired
     * connections.
     */
    private int expiredWait = 1;   /* seconds after which a used connection is treated as expired */
 
    private Logger logger = null; 
    private boolean trace = false;    

    /**
     * Must not be 0: the generic pool divides elapsed time by it.
     */
    private long testConnCycle = 10000; /* the cycle of testing connection  ( unit : millisecond )           */
    private boolean isAutoShrinkConn = false; /* it determines whether the pool shrinks the number of connection                  */
    /**
     * Also a divisor, so it must be non-zero when auto shrink is on. Shrinking closes free
     * connections down to initConns.
     */
    private long autoShrinkConnCycle = 600000; /* the cycle of shrinking the number of connection ( unit : millisecond)             */
    /**
     * Arguments are: 0 pool name, 1 mode, 2 invoker, 3 elapsed ms, 4 created, 5 free, 6 checked
     * out, 7 dropped, 8 in use. Both getStats methods fill exactly these nine.
     */
    private String logPattern = "[{0} pool] {1} by {2} [Elapsed:{3,number,###,###}][Created:{4,number,##}][Avaiable:{5,number,##}][Checkedout:{6,number,##}]" +
                                "[Expiration:{7,number,##}][Using:{8,number,##}]";
    private String traceLevel = "DEBUG";                              


    public String getDbUrl() {
        return dbUrl;
    }    

    public int getDeliveryWait() {
        return deliveryWait;
    }

    public String getDriverName() {
        return driverName;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public int getIncrementBy() {
        return incrementBy;
    }

    public int getInitConns() {
        return initConns;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public boolean getIsTest() {
        return isTest;
    }

    public int getLoginWait() {
        return loginWait;
    }

    public int getMaxConns() {
        return maxConns;
    }

    public String getPoolName() {
        return poolName;
    }

    public String getPoolType() {
        return poolType;
    }

    public String getPasswd() {
        return passwd;
    }

    public int getExpiredWait() {
        return expiredWait;
    }

    public String getTestSql() {
        return testSql;
    }

    public String getUser() {
        return user;
    }

    public Logger getLogger(){
        return logger;
    }

    public boolean isTrace(){
        return trace;
    }

    public String getTraceLevel(){
        return traceLevel;
    }

    public String getLogPattern(){
        return logPattern;
    }

    public void  setDbUrl(String dbUrl) {
        this.dbUrl = dbUrl;
    }

    public void setDeliveryWait(int deliveryWait) {
        this.deliveryWait = deliveryWait;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIncrementBy(int incrementBy) {
        this.incrementBy = incrementBy;
    }

    public void setInitConns(int initConns) {
        this.initConns = initConns;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsTest(boolean isTest) {
        this.isTest = isTest;
    }

    public void setLoginWait(int loginWait) {
        this.loginWait = loginWait;
    }

    public void setMaxConns(int maxConns) {
        this.maxConns = maxConns;
    }

    public void setPoolName(String poolName) {
        this.poolName = poolName;
    }

    public void setPoolType(String poolType) {
        this.poolType = poolType;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setExpiredWait(int expiredWait) {
        this.expiredWait = expiredWait;
    }

    public void setTestSql(String testSql) {
        this.testSql = testSql;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setLogger(Logger logger){
        this.logger = logger;
    }

    public void setTrace(boolean trace) {
        this.trace = trace;
    }

    public void setTraceLevel(String traceLevel){
        this.traceLevel = traceLevel;
    }

    public void setLogPattern(String logPattern){
        this.logPattern = logPattern;
    }             

    /**
     * Shallow copy via Object.clone. InternalError is unreachable because the class implements
     * Cloneable.
     */
    @Override
    public synchronized Object clone(){
        try{
            return super.clone();
        }catch(CloneNotSupportedException e){
            throw new InternalError();
        }        
    }


    public long getTestConnCycle(){
        return testConnCycle;
    }


    public void setTestConnCycle(long testConnCycle){
        this.testConnCycle = testConnCycle;
    }


    public long getAutoShrinkConnCycle(){
        return autoShrinkConnCycle;
    }


    public void setAutoShrinkConnCycle(long autoShrinkConnCycle){
        this.autoShrinkConnCycle = autoShrinkConnCycle;
    }


    public boolean isAutoShrinkConn(){
        return isAutoShrinkConn;
    }


    public void setAutoShrinkConn(boolean isAutoShrinkConn){
        this.isAutoShrinkConn = isAutoShrinkConn;
    }


    public Properties getDbProps() {
        return dbProps;
    }


    public void setDbProps(Properties dbProps) {
        this.dbProps = dbProps;
    }
}
