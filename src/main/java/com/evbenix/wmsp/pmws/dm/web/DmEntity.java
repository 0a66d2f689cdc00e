/*
 * Plain mutable holder with one getter and setter per field and no checks. Every value, port and
 * serverCnt included, is kept as a String, so any number parsing is left to the code that reads
 * it.
 */
package com.evbenix.wmsp.pmws.dm.web;

/**
 * <p>Title:DmEntity.java</p>
 * <p>Description: the parameters of the DM.RESULT.URL call (URLConnector) that DmManager works on.</p>
 */
public class DmEntity {
	private String actor;
	private String keyId;
	private String status;
	private String srcRootPath;
	private String srcFullPath;
	private String ip;
	/**
	 * Stored as given: a blank or non-numeric port is not rejected here.
	 */
	private String port;
	private String loginId;
	private String loginPass;
	/**
	 * A count held as text. It is not converted here, so a caller comparing it with a number must
	 * parse it first and handle a null or malformed value.
	 */
	private String serverCnt;

	public String getActor() { return actor; }
	public void setActor(String actor) { this.actor = actor; }

	public String getKeyId() { return keyId; }
	public void setKeyId(String keyId) { this.keyId = keyId; }

	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }

	public String getSrcRootPath() { return srcRootPath; }
	public void setSrcRootPath(String srcRootPath) { this.srcRootPath = srcRootPath; }

	public String getSrcFullPath() { return srcFullPath; }
	public void setSrcFullPath(String srcFullPath) { this.srcFullPath = srcFullPath; }

	public String getIp() { return ip; }
	public void setIp(String ip) { this.ip = ip; }

	public String getPort() { return port; }
	public void setPort(String port) { this.port = port; }

	public String getLoginId() { return loginId; }
	public void setLoginId(String loginId) { this.loginId = loginId; }

	public String getLoginPass() { return loginPass; }
	public void setLoginPass(String loginPass) { this.loginPass = loginPass; }

	public String getServerCnt() { return serverCnt; }
	public void setServerCnt(String serverCnt) { this.serverCnt = serverCnt; }
}
