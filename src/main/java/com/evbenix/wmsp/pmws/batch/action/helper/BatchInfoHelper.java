/*
 * Sends one text command to a batch manager controller over a socket and returns its reply as a
 * deserialized object. getDataObject switches the session to object mode, sends the command and
 * reads the reply, then writes exit and closes the streams and the socket. main uses it to ask for
 * the task count.
 */
package com.evbenix.wmsp.pmws.batch.action.helper;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.conf.Config;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.ConnectException;
import java.net.Socket;

/** <p>
 * Batch Manager 基本資訊取得器 <br>
 * </p>
 */
public class BatchInfoHelper {
	/**
	 * 向Server送出請求，並取得其回應的物件
	 * 
	 * @param ip
	 *            : Server端的IP
	 * @param port
	 *            : Server 監聽Port
	 * @param cmd
	 *            :請求資訊
	 * @return Object : Server的回應結果，無法連線時為 null
	 * @throws Exception
	 */
	public static Object getDataObject(String ip, int port, String cmd) throws Exception {
		Object rslt = null;
		// Socket連線
		Socket socket = null;
		InputStream is = null;
		OutputStream os = null;
		byte[] modeBytes = null;
		byte[] exitBytes = null;

		// Only ConnectException is swallowed, which leaves socket null so the method returns null;
		// any other error from connecting reaches the caller.
		try {
			socket = new Socket(ip, port);
			socket.setTcpNoDelay(true);
		} catch (ConnectException cex) {
			// 無法連線時回傳 null
		}

		if (socket != null) {
			try {
				// 送出請求
				os = socket.getOutputStream();
				is = socket.getInputStream();

				// A null command sends and reads nothing, so the result is null.
				if (cmd != null) {
					modeBytes = "setmode object\n".getBytes();
					os = socket.getOutputStream();
					os.write(modeBytes, 0, modeBytes.length);
					os.flush();

					modeBytes = (cmd + "\n").getBytes();
					os = socket.getOutputStream();
					os.write(modeBytes, 0, modeBytes.length);
					os.flush();

					// 控制器對 setmode 及無回傳值的指令只回一個換行：略過，無回傳值時結果為空字串
					PushbackInputStream pis = new PushbackInputStream(is);
					// The first byte is dropped without being checked, and the next one decides
					// the result: a newline gives "", end of stream gives null, and anything else
					// is pushed back so ObjectInputStream reads the full stream header.
					pis.read();
					int first = pis.read();
					if (first == '\n') {
						rslt = "";
					} else if (first != -1) {
						pis.unread(first);
						ObjectInputStream ois = new ObjectInputStream(pis);
						Object obj = ois.readObject();
						rslt = obj;
					}
				}

			} catch (Exception ex) {
				throw ex;
			} finally {
				if (os != null) {
					try {
						// Written whenever the output stream was obtained, even after an
						// exception, and before any stream is closed.
						exitBytes = "exit\n".getBytes();
						os = socket.getOutputStream();
						os.write(exitBytes, 0, exitBytes.length);
						os.flush();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (socket != null) {
					if (os != null) {
						try {
							os.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (is != null) {
						try {
							is.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					try {
						socket.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		return rslt;
	}

	/**
	 * 詢問一個 Batch Manager 的 Task 數：args 為 [ip [port]]，未指定時取 pmws_conf 的
	 * BATCH.MANAGER.AUTO.PROCESSING.CONTROLLER.IP / PORT
	 */
	public static void main(String[] args) {
		try {
			Config conf = SysToolKit.getConfig("pmws_conf");
			String ip = args.length > 0 ? args[0] : conf.get("BATCH.MANAGER.AUTO.PROCESSING.CONTROLLER.IP");
			// Arguments override the configured IP and port; any failure, including a non-numeric
			// port, is printed by the catch.
			int port = Integer.parseInt(args.length > 1 ? args[1] : conf.get("BATCH.MANAGER.AUTO.PROCESSING.CONTROLLER.PORT"));
			Object obj = getDataObject(ip, port, "gettaskcount");
			System.out.println(obj.getClass().getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
