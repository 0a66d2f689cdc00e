package com.evbenix.wmsp.pmws.dm.rfc959;

/**
 * Data connection mode of {@link FTPClient}: the edtFTPj mode.
 */
public class FTPConnectMode {

	public static final FTPConnectMode ACTIVE = new FTPConnectMode(com.enterprisedt.net.ftp.FTPConnectMode.ACTIVE);

	final com.enterprisedt.net.ftp.FTPConnectMode mode;

	/**
	 * The constructor is private, so ACTIVE is the only mode available.
	 */
	private FTPConnectMode(com.enterprisedt.net.ftp.FTPConnectMode mode) {
		this.mode = mode;
	}
}
