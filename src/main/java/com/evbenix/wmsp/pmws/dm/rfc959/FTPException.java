package com.evbenix.wmsp.pmws.dm.rfc959;

/**
 * FTP failure of {@link FTPClient}: carries the edtFTPj exception it stands for.
 */
public class FTPException extends Exception {

	public FTPException(String msg) {
		super(msg);
	}

	public FTPException(com.enterprisedt.net.ftp.FTPException e) {
		// Keeps the edtFTPj exception as the cause, along with its message.
		super(e.getMessage(), e);
	}
}
