/*
 * The pool creates one wrapper per checkout, recording who borrowed the connection and when. A
 * pool can use getStartedTime and isExpired to find connections held too long, and
 * closeRealConnection to end the driver connection itself. A single closed flag joins the two ways
 * of closing, so a wrapper returns its connection at most once.
 */
package com.evbenix.wmsp.fw.db;

import java.sql.*;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * The connection a pool hands out: every call goes to the real connection, and close() gives the
 * real connection back to its pool instead of closing it.
 */
public class ConnectionWrapper implements Connection {

	/**
	 * The driver connection; this wrapper closes it only through closeRealConnection.
	 */
	private Connection realConn = null;
	/**
	 * Any object naming the borrower; getInvokerName turns it into text.
	 */
	private Object invoker = null;
	private ConnectionPool pool = null;
	/**
	 * Set at construction and never reset, so the age counts from checkout.
	 */
	private long startedTime = 0L;
	/**
	 * Once true it stays true, for both close() and closeRealConnection.
	 */
	private boolean closed = false;

	public ConnectionWrapper(Connection realConn, Object invoker, ConnectionPool pool) {
		this.realConn = realConn;
		this.invoker = invoker;
		this.pool = pool;
		this.startedTime = System.currentTimeMillis();
	}

	public String getInvokerName() {
		if (invoker == null) return "unknown";
		// Example: the String "OrderDao" gives "OrderDao", an object of class a.b.Foo gives
		// "a.b.Foo", and null gives "unknown".
		return (invoker instanceof String) ? (String) invoker : invoker.getClass().getName();
	}

	public long getStartedTime() {
		return startedTime;
	}

	/**
	 * The comparison is strict: started at 1,000 ms and checked at 31,000 ms, isExpired(30000) is
	 * false, and at 31,001 ms it is true.
	 */
	public boolean isExpired(long ms) {
		return System.currentTimeMillis() - startedTime > ms;
	}

	public void closeRealConnection() {
		// Setting the flag first makes a later close() do nothing, so a closed driver connection
		// is not handed back to the pool. A SQLException from the driver is printed, not thrown.
		closed = true;
		try {
			realConn.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Trace and log calls go through the owning pool, so a wrapper uses its pool's trace flag and
	 * logger.
	 */
	public boolean isTrace() {
		return pool.isTrace();
	}

	public void log(String msg) {
		pool.log(msg);
	}

	/**
	 * The lock and the flag together let only the first of several or concurrent calls give the
	 * real connection and this wrapper to the pool.
	 */
	public synchronized void close() throws SQLException {
		if (!closed) {
			closed = true;
			pool.wrapperClosed(realConn, this);
		}
	}

	public boolean isClosed() throws SQLException {
		// True after the wrapper went back to the pool, and also when the driver connection was
		// closed by other means.
		return closed || realConn.isClosed();
	}

	/**
	 * From here on each method passes its arguments and result straight to the real connection
	 * without looking at the closed flag, and any SQLException comes from the driver.
	 */
	public void setReadOnly(boolean a0) throws SQLException {
		realConn.setReadOnly(a0);
	}
	public boolean isReadOnly() throws SQLException {
		return realConn.isReadOnly();
	}
	public void commit() throws SQLException {
		realConn.commit();
	}
	public boolean isValid(int a0) throws SQLException {
		return realConn.isValid(a0);
	}
	/**
	 * abort acts on the driver connection directly and does not go through the pool.
	 */
	public void abort(Executor a0) throws SQLException {
		realConn.abort(a0);
	}
	public Statement createStatement(int a0, int a1) throws SQLException {
		return realConn.createStatement(a0, a1);
	}
	public Statement createStatement(int a0, int a1, int a2) throws SQLException {
		return realConn.createStatement(a0, a1, a2);
	}
	public Statement createStatement() throws SQLException {
		return realConn.createStatement();
	}
	public PreparedStatement prepareStatement(String a0, String[] a1) throws SQLException {
		return realConn.prepareStatement(a0, a1);
	}
	public PreparedStatement prepareStatement(String a0, int[] a1) throws SQLException {
		return realConn.prepareStatement(a0, a1);
	}
	public PreparedStatement prepareStatement(String a0, int a1) throws SQLException {
		return realConn.prepareStatement(a0, a1);
	}
	public PreparedStatement prepareStatement(String a0) throws SQLException {
		return realConn.prepareStatement(a0);
	}
	public PreparedStatement prepareStatement(String a0, int a1, int a2, int a3) throws SQLException {
		return realConn.prepareStatement(a0, a1, a2, a3);
	}
	public PreparedStatement prepareStatement(String a0, int a1, int a2) throws SQLException {
		return realConn.prepareStatement(a0, a1, a2);
	}
	public CallableStatement prepareCall(String a0) throws SQLException {
		return realConn.prepareCall(a0);
	}
	public CallableStatement prepareCall(String a0, int a1, int a2) throws SQLException {
		return realConn.prepareCall(a0, a1, a2);
	}
	public CallableStatement prepareCall(String a0, int a1, int a2, int a3) throws SQLException {
		return realConn.prepareCall(a0, a1, a2, a3);
	}
	public String nativeSQL(String a0) throws SQLException {
		return realConn.nativeSQL(a0);
	}
	/**
	 * Settings such as auto-commit, isolation, catalog or schema change the real connection
	 * itself, not the wrapper.
	 */
	public void setAutoCommit(boolean a0) throws SQLException {
		realConn.setAutoCommit(a0);
	}
	public boolean getAutoCommit() throws SQLException {
		return realConn.getAutoCommit();
	}
	public void rollback() throws SQLException {
		realConn.rollback();
	}
	public void rollback(Savepoint a0) throws SQLException {
		realConn.rollback(a0);
	}
	public DatabaseMetaData getMetaData() throws SQLException {
		return realConn.getMetaData();
	}
	public void setCatalog(String a0) throws SQLException {
		realConn.setCatalog(a0);
	}
	public String getCatalog() throws SQLException {
		return realConn.getCatalog();
	}
	public void setTransactionIsolation(int a0) throws SQLException {
		realConn.setTransactionIsolation(a0);
	}
	public int getTransactionIsolation() throws SQLException {
		return realConn.getTransactionIsolation();
	}
	public SQLWarning getWarnings() throws SQLException {
		return realConn.getWarnings();
	}
	public void clearWarnings() throws SQLException {
		realConn.clearWarnings();
	}
	public Map<String, Class<?>> getTypeMap() throws SQLException {
		return realConn.getTypeMap();
	}
	public void setTypeMap(Map<String, Class<?>> a0) throws SQLException {
		realConn.setTypeMap(a0);
	}
	public void setHoldability(int a0) throws SQLException {
		realConn.setHoldability(a0);
	}
	public int getHoldability() throws SQLException {
		return realConn.getHoldability();
	}
	public Savepoint setSavepoint() throws SQLException {
		return realConn.setSavepoint();
	}
	public Savepoint setSavepoint(String a0) throws SQLException {
		return realConn.setSavepoint(a0);
	}
	public void releaseSavepoint(Savepoint a0) throws SQLException {
		realConn.releaseSavepoint(a0);
	}
	public Clob createClob() throws SQLException {
		return realConn.createClob();
	}
	public Blob createBlob() throws SQLException {
		return realConn.createBlob();
	}
	public NClob createNClob() throws SQLException {
		return realConn.createNClob();
	}
	public SQLXML createSQLXML() throws SQLException {
		return realConn.createSQLXML();
	}
	/**
	 * Declared to throw SQLClientInfoException, as the Connection interface does for both
	 * setClientInfo forms.
	 */
	public void setClientInfo(Properties a0) throws SQLClientInfoException {
		realConn.setClientInfo(a0);
	}
	public void setClientInfo(String a0, String a1) throws SQLClientInfoException {
		realConn.setClientInfo(a0, a1);
	}
	public Properties getClientInfo() throws SQLException {
		return realConn.getClientInfo();
	}
	public String getClientInfo(String a0) throws SQLException {
		return realConn.getClientInfo(a0);
	}
	public Array createArrayOf(String a0, Object[] a1) throws SQLException {
		return realConn.createArrayOf(a0, a1);
	}
	public Struct createStruct(String a0, Object[] a1) throws SQLException {
		return realConn.createStruct(a0, a1);
	}
	public void setSchema(String a0) throws SQLException {
		realConn.setSchema(a0);
	}
	public String getSchema() throws SQLException {
		return realConn.getSchema();
	}
	public void setNetworkTimeout(Executor a0, int a1) throws SQLException {
		realConn.setNetworkTimeout(a0, a1);
	}
	public int getNetworkTimeout() throws SQLException {
		return realConn.getNetworkTimeout();
	}
	/**
	 * The JDBC 4.3 request boundary hints reach the driver unchanged.
	 */
	public void beginRequest() throws SQLException {
		realConn.beginRequest();
	}
	public void endRequest() throws SQLException {
		realConn.endRequest();
	}
	/**
	 * Sharding key calls go to the driver unchanged, including its own validation and timeout.
	 */
	public boolean setShardingKeyIfValid(ShardingKey a0, ShardingKey a1, int a2) throws SQLException {
		return realConn.setShardingKeyIfValid(a0, a1, a2);
	}
	public boolean setShardingKeyIfValid(ShardingKey a0, int a1) throws SQLException {
		return realConn.setShardingKeyIfValid(a0, a1);
	}
	public void setShardingKey(ShardingKey a0) throws SQLException {
		realConn.setShardingKey(a0);
	}
	public void setShardingKey(ShardingKey a0, ShardingKey a1) throws SQLException {
		realConn.setShardingKey(a0, a1);
	}
	/**
	 * unwrap and isWrapperFor answer for the real connection only, not for this wrapper.
	 */
	public <T> T unwrap(Class<T> a0) throws SQLException {
		return realConn.unwrap(a0);
	}
	public boolean isWrapperFor(Class<?> a0) throws SQLException {
		return realConn.isWrapperFor(a0);
	}
}
