/*
 * Supplies JDBC connections by looking up a DataSource under JNDI, using the pool entity's driver
 * name as the lookup name. The naming context is built once in the constructor. Each getConnection
 * wraps a fresh connection with its invoker and logs the acquisition time. Closing the wrapper
 * returns through wrapperClosed, which closes the real connection and logs how long it was held.
 */
package com.evbenix.wmsp.fw.db;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class WLConnectionPool extends ConnectionPool {

	/**
	 * Null when the context could not be built, which makes every getConnection fail.
	 */
	private Context context = null;

	public WLConnectionPool(ConnectionPoolEntity entity) {
		super(entity);
		this.init();
	}

	public java.sql.Connection getConnection(Object invoker) throws SQLException {
		long start = System.currentTimeMillis();
		if (this.context == null) {
			throw new SQLException("Naming Exception occured");
		}
		if (super.entity.getDriverName() == null) {
			throw new SQLException("JNDI does not set");
		}
		DataSource ds = null;
		java.sql.Connection realConn = null;
		ConnectionWrapper connWrapper = null;
		try {
			ds = (DataSource) this.context.lookup(super.entity.getDriverName());
			realConn = ds.getConnection();
			connWrapper = new ConnectionWrapper(realConn, invoker, this);

		} catch (NamingException e) {
			e.printStackTrace();
			throw new SQLException(e.getMessage());
		} catch (SQLException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new SQLException(e.getMessage());
		}
		// The elapsed time logged is the wrapper's recorded start time minus the time at entry.
		super.log(this.getStats("Called", connWrapper.getInvokerName(), connWrapper.getStartedTime() - start));
		return connWrapper;
	}

	protected void wrapperClosed(java.sql.Connection realConn, ConnectionWrapper connWrapper) {

		try {
			realConn.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		super.log(this.getStats("Released", connWrapper.getInvokerName(), System.currentTimeMillis() - connWrapper.getStartedTime()));
	}

	public void freeConnection(java.sql.Connection realConn) {

		try {
			realConn.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void release() {
	}

	private void init() {

		Hashtable env = new Hashtable();
		try {
			// A blank URL leaves env empty, so InitialContext uses the JVM's default JNDI settings
			// instead of the WebLogic factory.
			if (super.entity.getDbUrl() != null && !super.entity.getDbUrl().trim().equals("")) {
				env.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
				env.put(Context.PROVIDER_URL, super.entity.getDbUrl());
			}
			this.context = new InitialContext(env);
		} catch (NamingException e) {
			e.printStackTrace();
			this.context = null;
		}
	}

	private String getStats(String mode, String invoker, long elapsed) {
		// Pool name, mode, invoker and elapsed time fill the first four format arguments; the
		// remaining five are always zero here.
		Object[] objs = new Object[] { super.entity.getPoolName(), mode, invoker, new Long(elapsed), new Integer(0), new Integer(0), new Integer(0), new Integer(0), new Integer(0) };
		return msgForm.format(objs);
	}
}
