package com.evbenix.wmsp.pmws.dm;

import com.evbenix.wmsp.pmws.dm.mgr.DmMemMgr;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Iterator;
import java.util.Map;

/**
 * TCP observer of the retry manager (dm.retry.observer.tcp.port): reports the FAIL log files that
 * DmMemMgr holds (a file is replayed once its size has not changed since the previous scan).
 * One text command a line, each reply ending with an empty line: "list" answers one "path size"
 * line a pending file, "count" the number of pending files, "clear" forgets them; exit, quit or
 * end closes the link.
 * Only one observer listens on the port: a second one, which finds it taken, ends at once.
 */
public class DmObserver implements Runnable {

	private DmMemMgr memMgr;
	private int port;

	public DmObserver(DmMemMgr memMgr, int port) {
		this.memMgr = memMgr;
		this.port = port;
	}

	public void run() {
		ServerSocket serverSocket = null;
		try {
			// If the port is taken, this observer returns here and ends silently.
			serverSocket = new ServerSocket(port);
		} catch (Exception e) {
			return;
		}
		try {
			while (true) {
				// Clients are served one at a time on this thread. A second client waits until the
				// first disconnects.
				Socket socket = serverSocket.accept();
				try {
					serve(socket);
				} catch (Exception e) {
					System.out.println("[DmObserver] " + e);
				} finally {
					// Each connection is closed whatever serve did, and the loop goes on
					// accepting.
					try { socket.close(); } catch (Exception e) {}
				}
			}
		} catch (Exception e) {
			System.out.println("[DmObserver] run() : " + e);
		} finally {
			try { serverSocket.close(); } catch (Exception e) {}
		}
	}

	private void serve(Socket socket) throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		OutputStream os = socket.getOutputStream();
		String line;
		while ((line = in.readLine()) != null) {
			String cmd = line.trim();
			StringBuffer reply = new StringBuffer();
			if ("exit".equalsIgnoreCase(cmd) || "quit".equalsIgnoreCase(cmd) || "end".equalsIgnoreCase(cmd)) {
				break;
			} else if ("list".equalsIgnoreCase(cmd)) {
				// The listing is built while memMgr.hash is locked.
				synchronized (memMgr.hash) {
					Iterator it = memMgr.getFirstObj().entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry e = (Map.Entry) it.next();
						reply.append(e.getKey()).append(" ").append(e.getValue()).append("\n");
					}
				}
			} else if ("count".equalsIgnoreCase(cmd)) {
				reply.append(memMgr.getFirstDataSize()).append("\n");
			} else if ("clear".equalsIgnoreCase(cmd)) {
				memMgr.hash.clear();
				reply.append("0\n");
			} else if (cmd.length() > 0) {
				reply.append("unknown command: ").append(cmd).append("\n");
			}
			reply.append("\n");
			// getBytes uses the platform default charset.
			os.write(reply.toString().getBytes());
			os.flush();
		}
	}
}
