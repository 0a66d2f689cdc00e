package com.lanrenia.proxy.common.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.lanrenia.proxy.common.ProxyConstants;

/**
 * A plain HTTP client: posts form parameters to a URL and gives back the answer text.
 */
public class HTTPConnector {

	public HTTPConnector() {}

	/**
	 * Posts params ("k=v&k=v", already encoded) to url as application/x-www-form-urlencoded and
	 * returns the body of the answer read in charset (null means UTF-8). An answer status of 400 or
	 * more throws an IOException carrying the status and the error body.
	 */
	public String httpConn(String url, String params, String charset) throws IOException {
		String cs = (charset == null) ? ProxyConstants.CD_CHAR_SET_UTF_8 : charset;
		HttpURLConnection conn = null;
		OutputStream out = null;
		InputStream in = null;

		try {
			// A malformed url throws MalformedURLException, which is an IOException, before
			// anything is sent.
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + cs);

			out = conn.getOutputStream();
			// A null params sends an empty body. An unknown charset name throws
			// UnsupportedEncodingException here.
			out.write((params == null ? "" : params).getBytes(cs));
			out.flush();

			int status = conn.getResponseCode();
			if (status >= 400) {
				in = conn.getErrorStream();
				throw new IOException("HTTP " + status + " from " + url + ": " + (in == null ? "" : read(in, cs)));
			}
			in = conn.getInputStream();
			return read(in, cs);
		} finally {
			// Close failures are swallowed so they cannot hide the exception or the returned text.
			if (out != null) try { out.close(); } catch (IOException e) {}
			if (in != null) try { in.close(); } catch (IOException e) {}
			if (conn != null) conn.disconnect();
		}
	}

	private String read(InputStream in, String cs) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) != -1) buf.write(b, 0, n);
		return buf.toString(cs);
	}
}
