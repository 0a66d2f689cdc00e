/*
 * Reports a transfer's result to a URL read from the context. It POSTs the transfer's details as a
 * form-encoded body and returns the reply text. The context argument must be a DmContextImpl: it
 * supplies the URL and the server count, and it receives the error logs.
 */
package com.evbenix.wmsp.pmws.dm.net;

import com.evbenix.wmsp.pmws.dm.conf.DmContextImpl;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class URLConnector  {
	
	DmContextImpl superObj = null;
	/**
	 * Each call to getUrlConnection overwrites both fields, so concurrent calls on one instance
	 * share them.
	 */
	String callUrl = null;
	String queryString = null;
	
	public URLConnector() {

	}

	public void run() {

	}

	public String getUrlConnection(String actor, String keyId, String status, String srcRootPath,
			String srcFullPath, String ip, String port, String loginId, String loginPass, Object context) {
		StringBuffer retstr = new StringBuffer();
		URLConnection urlconn = null;
		URL url = null;
		DataOutputStream out = null;
		BufferedReader in = null;
		String charset = "utf-8";

		try {
			
			callUrl = ((DmContextImpl)context).getPropString("DM.RESULT.URL");
			
			// Each value is encoded as UTF-8. A null argument makes encode throw, and the catch
			// below turns that into the "500" result.
			queryString = new StringBuilder()
			.append("actor=" + URLEncoder.encode(actor, charset))
			.append("&")
			.append("keyId=" + URLEncoder.encode(keyId, charset))
			.append("&")
			.append("status=" + URLEncoder.encode(status, charset))
			.append("&")
			.append("srcRootPath="	+ URLEncoder.encode(srcRootPath, charset))
			.append("&")
			.append("srcFullPath="	+ URLEncoder.encode(srcFullPath, charset))
			.append("&")
			.append("ip="	+ URLEncoder.encode(ip, charset))
			.append("&")
			.append("port="	+ URLEncoder.encode(port, charset))
			.append("&")
			.append("loginId="	+ URLEncoder.encode(loginId, charset))
			.append("&")
			.append("loginPass="	+ URLEncoder.encode(loginPass, charset))
			.append("&")
			.append("serverCnt="	+ URLEncoder.encode(((DmContextImpl)context).getPropString("dm.publish.server.cnt"), charset))
			.toString();

			url = new URL(callUrl);
			urlconn = url.openConnection();
			// setDoOutput makes the connection send a request body, which turns an HTTP request
			// into a POST.
			urlconn.setDoOutput(true);
			urlconn.setUseCaches(false);
			
			// url connection 속성 지정
			urlconn.setRequestProperty("content-type","application/x-www-form-urlencoded");

			out = new DataOutputStream(urlconn.getOutputStream());
			
			out.writeBytes(queryString);
			out.flush();
			out.close();

			in = new BufferedReader(new InputStreamReader(urlconn.getInputStream()));
			String aLine;
			// Lines are joined with no separator, so a reply of "OK" then "DONE" returns "OKDONE".
			while ((aLine = in.readLine()) != null) {
				retstr.append(aLine);
			}

			System.out.println("[DM URLConnector.getUrlConnection()] retstr.toString() : "+retstr.toString());

		} catch (Exception e) {
			((DmContextImpl)context)
				.logWriter("[DM URLConnector.getUrlConnection()] : "+retstr.toString()+", "+e);	
			((DmContextImpl)context)
				.log("error",
						"[DM URLConnector.getUrlConnection()] : "+retstr.toString()+", "+e);
			// Any failure returns the literal "500" instead of the reply. This includes an HTTP
			// error status, which makes getInputStream throw for an HTTP URL.
			return "500";

		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
			}
		}

		return retstr.toString();
	}
}
