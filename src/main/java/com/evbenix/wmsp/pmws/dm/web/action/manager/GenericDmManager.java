/*
 * Holds the database and request state that DM managers share, along with the steps that set it
 * up. Each constructor loads the pmws_conf settings and opens a connection, and throws
 * IllegalStateException if that fails. init() then copies ten request parameters into the entity,
 * and release() closes the connection. Subclasses build statements in the shared sql and
 * sqlColumns fields and run them through sqlExecutor.
 */
package com.evbenix.wmsp.pmws.dm.web.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.pmws.dm.web.DmEntity;
import com.evbenix.wmsp.pmws.pms.ResourceImpl;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>Title:GenericDmManager.java</p>
 * <p>Description: generic dm manager.</p>
 */
public class GenericDmManager extends ResourceImpl {
	protected Connection			conn		= null;
	protected SQLExecutor	sqlExecutor	= null;
	/**
	 * Subclasses rebuild this before each statement and replace it with the row that getRow
	 * returns.
	 */
	protected SQLColumns			sqlColumns	= null;
	protected StringBuffer		sql			= null;
	
	protected HttpServletRequest	hsRequest;
	
	protected DmEntity				entity;
	
	/**
	 * <code>GenericDmManager</code> Constructor.
	 */
	public GenericDmManager() {
		// Set property value
		setConfig("pmws_conf");
		
		// This constructor leaves entity null, so setEntity must run before init(), which writes
		// into it.
		getConnection();
	}
	
	/**
	 * <code>GenericDmManager</code> Constructor.
	 */
	public GenericDmManager(DmEntity entity) {
		// Set property value
		setConfig("pmws_conf");
		
		getConnection();
		
		// The entity is stored only after the connection has succeeded.
		this.entity = entity;
	}
	
	/**
	 * request parameter value.
	 * 
	 * @param request
	 */
	public void init(HttpServletRequest request) {
		this.hsRequest = request;

		// getParameter gives null for an absent parameter; it is stored as it is and fails later
		// wherever keyId or serverCnt is parsed as an int.
		this.entity.setActor(hsRequest.getParameter("actor"));
		this.entity.setKeyId(hsRequest.getParameter("keyId"));
		this.entity.setStatus(hsRequest.getParameter("status"));
		this.entity.setSrcRootPath(hsRequest.getParameter("srcRootPath"));
		this.entity.setSrcFullPath(hsRequest.getParameter("srcFullPath"));
		this.entity.setIp(hsRequest.getParameter("ip"));
		this.entity.setPort(hsRequest.getParameter("port"));
		this.entity.setLoginId(hsRequest.getParameter("loginId"));
		this.entity.setLoginPass(hsRequest.getParameter("loginPass"));
		this.entity.setServerCnt(hsRequest.getParameter("serverCnt"));
	}
	
	/**
	 * get the connection.
	 */
	public void getConnection() {
		try {
			conn = WebToolKit.getConnection( this );
			sqlExecutor = new SQLExecutor(conn);
		} catch (Exception e) {
			log("error", "GenericDmManager.getConnection() [DB IS NOT CONNECTED] : " + e,
					null);
			// Rethrowing makes a failed connection abort the constructor instead of leaving conn
			// null.
			throw new IllegalStateException("GenericDmManager.getConnection() [DB IS NOT CONNECTED]", e);
		}
	}
	
	/**
	 * Release DB resource
	 */
	public void release() {
		try {
			// Closes only this class's conn; a subclass that declares its own conn must close it
			// itself, as DmManager.run() does.
			if (conn != null) {
				conn.close();
			}
		} catch (SQLException e) {
			log("error", "GenericDmManager.release() : " + e, null);
		}
	}
	
	/** get entity. */
	public DmEntity getEntity() { return entity; }
	
	/** set entity. */
	public void setEntity(DmEntity entity) { this.entity = entity; }
}
