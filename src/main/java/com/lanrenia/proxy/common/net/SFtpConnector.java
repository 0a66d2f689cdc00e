package com.lanrenia.proxy.common.net;

import java.io.File;
import java.util.Properties;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

/**
 * An SFTP client over JSch: open a session with user and password, download files, disconnect.
 * The host may be given as "host" or "host:port" (port 22 when none is given).
 */
public class SFtpConnector {

	private String host = null;
	private int port = 22;
	private String user = null;
	private String pwd = null;
	private int[] encryption = new int[] {0, 0, 0};

	private Session session = null;
	private ChannelSftp channel = null;

	public SFtpConnector(String host) {
		// Only a colon after the first character splits off the port. "host:" or a port that is
		// not a number makes parseInt throw NumberFormatException.
		int idx = (host == null) ? -1 : host.lastIndexOf(':');
		if (idx > 0) {
			this.host = host.substring(0, idx);
			this.port = Integer.parseInt(host.substring(idx + 1));
		} else {
			this.host = host;
		}
	}

	public void setConnection(String user, String pwd) {
		this.user = user;
		this.pwd = pwd;
	}

	/**
	 * Kept as the callers give it; JSch negotiates the cipher, MAC and compression with the server
	 * from its own defaults.
	 */
	public void setEncryption(int cipher, int mac, int compression) {
		// Replaces the whole array; the values are stored as given, without checks.
		this.encryption = new int[] {cipher, mac, compression};
	}

	/** Connects and opens the SFTP channel. The host key is not checked. */
	public void open() throws JSchException {
		JSch jsch = new JSch();
		session = jsch.getSession(user, host, port);
		session.setPassword(pwd);

		Properties config = new Properties();
		config.put("StrictHostKeyChecking", "no");
		config.put("PreferredAuthentications", "password,keyboard-interactive");
		session.setConfig(config);
		// If connect throws, session stays set, and disconnect() still closes it.
		session.connect();

		channel = (ChannelSftp) session.openChannel("sftp");
		channel.connect();
	}

	/**
	 * Downloads remoteDir/fileName into localDir/fileName, making localDir when it is missing.
	 * The file is received under a temporary name and then renamed, so a local folder that is a
	 * mount of the remote one (the same file) is not truncated before it is read.
	 * Returns 0 on success, -1 when not open, -2 when the transfer failed.
	 */
	public int getDownload(String fileName, String localDir, String remoteDir) {
		// Covers a connector that was never opened or was already disconnected.
		if (channel == null || !channel.isConnected()) return -1;
		try {
			File dir = new File(localDir);
			// The mkdirs result is not checked; if the folder cannot be made, the get below fails
			// and -2 is returned.
			if (!dir.exists()) dir.mkdirs();
			File part = new File(dir, fileName + ".part");
			channel.get(remoteDir + "/" + fileName, part.getPath());
			// REPLACE_EXISTING overwrites an earlier copy of the file. The final name appears only
			// once the whole file has arrived.
			java.nio.file.Files.move(part.toPath(), new File(dir, fileName).toPath(),
					java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			return 0;
		} catch (Exception e) {
			System.err.println("[SFtpConnector.getDownload] " + remoteDir + "/" + fileName + " -> " + localDir + " : " + e);
			return -2;
		}
	}

	/** Closes the channel and the session; may be called more than once. */
	public void disconnect() {
		// The fields are nulled, so a second call does nothing and getDownload then returns -1.
		if (channel != null) {
			channel.disconnect();
			channel = null;
		}
		if (session != null) {
			session.disconnect();
			session = null;
		}
	}
}
