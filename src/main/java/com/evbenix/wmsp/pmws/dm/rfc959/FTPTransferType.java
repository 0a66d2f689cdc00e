package com.evbenix.wmsp.pmws.dm.rfc959;

/**
 * Transfer type of {@link FTPClient}: the edtFTPj type.
 */
public class FTPTransferType {

	public static final FTPTransferType BINARY = new FTPTransferType(com.enterprisedt.net.ftp.FTPTransferType.BINARY);

	final com.enterprisedt.net.ftp.FTPTransferType type;

	/**
	 * The constructor is private, so BINARY is the only type available.
	 */
	private FTPTransferType(com.enterprisedt.net.ftp.FTPTransferType type) {
		this.type = type;
	}
}
