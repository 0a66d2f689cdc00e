/*
 * Thin adapter over the edtFTPj client: each method forwards to one held client and rethrows its
 * checked FTP exception as this package's FTPException, keeping the original as the cause. The
 * connection is opened in the constructor. Callers then log in, set type and mode, change, create
 * or list directories, put files and quit. chdir is the one exception, turning an FTP error into
 * false instead of throwing.
 */
package com.evbenix.wmsp.pmws.dm.rfc959;

import java.io.IOException;

/**
 * FTP client of the file transfer manager: hands every call on to the edtFTPj client
 * (com.enterprisedt.net.ftp.FTPClient). chdir answers whether the directory could be entered,
 * as DmRemoteSender uses it.
 */
public class FTPClient {

	/**
	 * Opened once in the constructor and used for the object's whole life; no method here
	 * reconnects it.
	 */
	private final com.enterprisedt.net.ftp.FTPClient ftp;

	public FTPClient(String remoteHost, int controlPort) throws IOException, FTPException {
		try {
			ftp = new com.enterprisedt.net.ftp.FTPClient(remoteHost, controlPort);
		} catch (com.enterprisedt.net.ftp.FTPException e) {
			// The edtFTPj exception stays as the cause, so its message and stack trace are still
			// visible.
			throw new FTPException(e);
		}
	}

	public void setTimeout(int millis) throws IOException {
		ftp.setTimeout(millis);
	}

	public void debugResponses(boolean on) {
		ftp.debugResponses(on);
	}

	public void login(String user, String password) throws IOException, FTPException {
		try {
			ftp.login(user, password);
		} catch (com.enterprisedt.net.ftp.FTPException e) {
			throw new FTPException(e);
		}
	}

	public void setType(FTPTransferType type) throws IOException, FTPException {
		try {
			// The wrapper types have private constructors and only the constants BINARY and
			// ACTIVE, so those are the only values that can reach the client.
			ftp.setType(type.type);
		} catch (com.enterprisedt.net.ftp.FTPException e) {
			throw new FTPException(e);
		}
	}

	public void setConnectMode(FTPConnectMode mode) {
		ftp.setConnectMode(mode.mode);
	}

	/**
	 * @return false when the server refuses the directory
	 */
	public boolean chdir(String dir) throws IOException {
		// Only FTP errors map to false; an IOException from the link still propagates.
		try {
			ftp.chdir(dir);
			return true;
		} catch (com.enterprisedt.net.ftp.FTPException e) {
			return false;
		}
	}

	public String pwd() throws IOException, FTPException {
		try {
			return ftp.pwd();
		} catch (com.enterprisedt.net.ftp.FTPException e) {
			throw new FTPException(e);
		}
	}

	public void mkdir(String dir) throws IOException, FTPException {
		try {
			ftp.mkdir(dir);
		} catch (com.enterprisedt.net.ftp.FTPException e) {
			throw new FTPException(e);
		}
	}

	public void put(String localPath, String remoteFile) throws IOException, FTPException {
		try {
			ftp.put(localPath, remoteFile);
		} catch (com.enterprisedt.net.ftp.FTPException e) {
			throw new FTPException(e);
		}
	}

	public String[] dir() throws IOException, FTPException {
		try {
			return ftp.dir();
		} catch (com.enterprisedt.net.ftp.FTPException e) {
			throw new FTPException(e);
		}
	}

	public String[] dir(String dirname, boolean full) throws IOException, FTPException {
		try {
			// full asks edtFTPj for a detailed listing of dirname, while the no-argument dir lists
			// the current directory.
			return ftp.dir(dirname, full);
		} catch (com.enterprisedt.net.ftp.FTPException e) {
			throw new FTPException(e);
		}
	}

	public void resume() throws FTPException {
		try {
			ftp.resume();
		} catch (com.enterprisedt.net.ftp.FTPException e) {
			throw new FTPException(e);
		}
	}

	public void cancelResume() throws IOException, FTPException {
		try {
			ftp.cancelResume();
		} catch (com.enterprisedt.net.ftp.FTPException e) {
			throw new FTPException(e);
		}
	}

	public void quit() throws IOException, FTPException {
		try {
			ftp.quit();
		} catch (com.enterprisedt.net.ftp.FTPException e) {
			throw new FTPException(e);
		}
	}
}
